package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's interest rate that applied to a balance from a value date on.
 */
public class BalanceRateTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String valueDate;
    private BigDecimal interestRate;
    private BigDecimal balanceAmount;

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }
}
