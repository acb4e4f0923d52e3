/*
 * Holds an account's interest statement as a plain bean: account details, closing balance and
 * statement date as strings, interest amounts as BigDecimal values, and a list of balance-and-rate
 * entries, each with a getter and setter that store or return the value with no checks. The list
 * starts empty, its getter returns the held list itself, and its setter replaces that list.
 */
package za.co.sb.statements.to.export;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's interest statement of an account as its print shows it: the account,
 * the balances and rates, and the interest.
 */
public class InterestStatementPrExpTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountName;
    private String accountNumber;
    private String accountOwner;
    private String accountType;
    private String bankName;
    private String branchCode;
    private String bic;
    private String currency;
    private String iban;
    private String closingBalanceDate;
    private String closingBalance;
    private String statementDate;
    private List<BalanceRatePrExpTO> balanceRateList = new ArrayList<>();
    private BigDecimal creditInterest;
    private BigDecimal debitInterest;
    private BigDecimal interestDueCurrentMonth;
    private BigDecimal adjustedInterestPreviousMonth;
    private BigDecimal totalInterestDue;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getClosingBalanceDate() {
        return closingBalanceDate;
    }

    public void setClosingBalanceDate(String closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public List<BalanceRatePrExpTO> getBalanceRateList() {
        return balanceRateList;
    }

    public void setBalanceRateList(List<BalanceRatePrExpTO> balanceRateList) {
        this.balanceRateList = balanceRateList;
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
}
