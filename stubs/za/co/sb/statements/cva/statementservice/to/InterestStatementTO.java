package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's interest statement of an account: the interest amounts and the balance rates they were computed from.
 */
public class InterestStatementTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String statementDate;
    private String currencyCode;
    private BigDecimal creditInterest;
    private BigDecimal debitInterest;
    private BigDecimal interestDueCurrentMonth;
    private BigDecimal adjustedInterestPreviousMonth;
    private BigDecimal totalInterestDue;
    private List<BalanceRateTO> balanceRateList = new ArrayList<>();

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public BigDecimal getCreditInterest() {
        return creditInterest;
    }

    public void setCreditInterest(BigDecimal creditInterest) {
        this.creditInterest = creditInterest;
    }

    public BigDecimal getDebitInterest() {
        return debitInterest;
    }

    public void setDebitInterest(BigDecimal debitInterest) {
        this.debitInterest = debitInterest;
    }

    public BigDecimal getInterestDueCurrentMonth() {
        return interestDueCurrentMonth;
    }

    public void setInterestDueCurrentMonth(BigDecimal interestDueCurrentMonth) {
        this.interestDueCurrentMonth = interestDueCurrentMonth;
    }

    public BigDecimal getAdjustedInterestPreviousMonth() {
        return adjustedInterestPreviousMonth;
    }

    public void setAdjustedInterestPreviousMonth(BigDecimal adjustedInterestPreviousMonth) {
        this.adjustedInterestPreviousMonth = adjustedInterestPreviousMonth;
    }

    public BigDecimal getTotalInterestDue() {
        return totalInterestDue;
    }

    public void setTotalInterestDue(BigDecimal totalInterestDue) {
        this.totalInterestDue = totalInterestDue;
    }

    public List<BalanceRateTO> getBalanceRateList() {
        return balanceRateList;
    }

    public void setBalanceRateList(List<BalanceRateTO> balanceRateList) {
        this.balanceRateList = balanceRateList;
    }
}
