package za.co.sb.statements.to.export;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's balance and interest rate from a value date, as the interest
 * statement print shows it.
 */
public class BalanceRatePrExpTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String valueDate;
    private BigDecimal balanceAmount;
    private BigDecimal interestRate;

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(BigDecimal balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }
}
