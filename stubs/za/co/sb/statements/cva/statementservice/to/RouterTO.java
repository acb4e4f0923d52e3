package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's routing details, which name the account and the core banking system that holds it.
 */
public class RouterTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountNumber;
    private String accountSwiftBicCode;
    private String branchCode;
    private String currencyCode;
    private String serialNumber;
    private String accountType;
    private String accountTypeShortDesc;
    private String accountTypeCode;
    private String accountCapabilityGroupKey;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountSwiftBicCode() {
        return accountSwiftBicCode;
    }

    public void setAccountSwiftBicCode(String accountSwiftBicCode) {
        this.accountSwiftBicCode = accountSwiftBicCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public String getAccountCapabilityGroupKey() {
        return accountCapabilityGroupKey;
    }

    public void setAccountCapabilityGroupKey(String accountCapabilityGroupKey) {
        this.accountCapabilityGroupKey = accountCapabilityGroupKey;
    }
}
