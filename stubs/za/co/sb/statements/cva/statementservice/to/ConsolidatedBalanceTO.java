package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's balance of one account in a consolidation: the account, its balance
 * in its own currency, the rate to the consolidation currency and the balance converted; an account left
 * out of the consolidation carries the reason (a reason code of one character, or a text).
 */
public class ConsolidatedBalanceTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long accountKey;
    private String accountNumber;
    private String accountName;
    private String accountType;
    private String accountTypeShortDesc;
    private String accountTypeCode;
    private String serialNumber;
    private String bic;
    private String customerName;
    private String branchCode;
    private String branchName;
    private String currency;
    private BigDecimal balance;
    private BigDecimal conversionRate;
    private BigDecimal consolidatedBalance;
    private String excludedReason;

    public Long getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountTypeShortDesc() {
        return accountTypeShortDesc;
    }

    public void setAccountTypeShortDesc(String accountTypeShortDesc) {
        this.accountTypeShortDesc = accountTypeShortDesc;
    }

    public String getAccountTypeCode() {
        return accountTypeCode;
    }

    public void setAccountTypeCode(String accountTypeCode) {
        this.accountTypeCode = accountTypeCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public BigDecimal getConsolidatedBalance() {
        return consolidatedBalance;
    }

    public void setConsolidatedBalance(BigDecimal consolidatedBalance) {
        this.consolidatedBalance = consolidatedBalance;
    }

    public String getExcludedReason() {
        return excludedReason;
    }

    public void setExcludedReason(String excludedReason) {
        this.excludedReason = excludedReason;
    }
}
