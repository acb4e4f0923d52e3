package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's real-time balances of an account as the core banking system reports them.
 */
public class RealTimeBalanceTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String balanceStatus;
    private BigDecimal openingBalance;
    private BigDecimal clearedBalance;
    private BigDecimal finalBalance;
    private BigDecimal intradayBalance;
    private Long intradayBalanceDate;

    public String getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(String balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public BigDecimal getClearedBalance() {
        return clearedBalance;
    }

    public void setClearedBalance(BigDecimal clearedBalance) {
        this.clearedBalance = clearedBalance;
    }

    public BigDecimal getFinalBalance() {
        return finalBalance;
    }

    public void setFinalBalance(BigDecimal finalBalance) {
        this.finalBalance = finalBalance;
    }

    public BigDecimal getIntradayBalance() {
        return intradayBalance;
    }

    public void setIntradayBalance(BigDecimal intradayBalance) {
        this.intradayBalance = intradayBalance;
    }

    public Long getIntradayBalanceDate() {
        return intradayBalanceDate;
    }

    public void setIntradayBalanceDate(Long intradayBalanceDate) {
        this.intradayBalanceDate = intradayBalanceDate;
    }
}
