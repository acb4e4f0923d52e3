package za.co.sb.core.client.components.navigation;

import java.util.Date;

/**
 * Stand-in for the framework's parameters of an account widget: the account, as the dashboard's account
 * list gives it, and the value-date range.
 */
public abstract class AccountParameterWrapper extends ParameterWrapper {

    private String accountNumber;
    private String accountType;
    private String accountTypeCode;
    private String accountTypeShortDesc;
    private String branchName;
    private Long accountKey;
    private String accountBIC;
    private String accountCurrencyCode;
    private String accountSortCode;
    private String accountName;
    private String accountOwner;
    private String accountIBAN;
    private String serialNumber;
    private Date fromDate;
    private Date toDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public void setAccountTypeCode(String accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public String getAccountTypeShortDesc() {
        return accountTypeShortDesc;
    }

    public void setAccountTypeShortDesc(String accountTypeShortDesc) {
        this.accountTypeShortDesc = accountTypeShortDesc;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public Long getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountBIC() {
        return accountBIC;
    }

    public void setAccountBIC(String accountBIC) {
        this.accountBIC = accountBIC;
    }

    public String getAccountCurrencyCode() {
        return accountCurrencyCode;
    }

    public void setAccountCurrencyCode(String accountCurrencyCode) {
        this.accountCurrencyCode = accountCurrencyCode;
    }

    public String getAccountSortCode() {
        return accountSortCode;
    }

    public void setAccountSortCode(String accountSortCode) {
        this.accountSortCode = accountSortCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public String getAccountIBAN() {
        return accountIBAN;
    }

    public void setAccountIBAN(String accountIBAN) {
        this.accountIBAN = accountIBAN;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
