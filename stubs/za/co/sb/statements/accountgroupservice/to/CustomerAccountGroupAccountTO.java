package za.co.sb.statements.accountgroupservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's account of a service agreement, as offered for a customer
 * account group or held by one or by a user account group: its keys (agreement account, and its place in
 * the customer and user account group where it is in one), number, serial number, name, type, currency and
 * country code.
 */
public class CustomerAccountGroupAccountTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long agreementAccountKey;
    private Long customerAccountGroupAccountKey;
    private Long userAccountGroupAccountKey;
    private String accountNumber;
    private String serialNumber;
    private String accountName;
    private String accountType;
    private String currency;
    private String country;

    public Long getAgreementAccountKey() {
        return agreementAccountKey;
    }

    public void setAgreementAccountKey(Long agreementAccountKey) {
        this.agreementAccountKey = agreementAccountKey;
    }

    public Long getCustomerAccountGroupAccountKey() {
        return customerAccountGroupAccountKey;
    }

    public void setCustomerAccountGroupAccountKey(Long customerAccountGroupAccountKey) {
        this.customerAccountGroupAccountKey = customerAccountGroupAccountKey;
    }

    public Long getUserAccountGroupAccountKey() {
        return userAccountGroupAccountKey;
    }

    public void setUserAccountGroupAccountKey(Long userAccountGroupAccountKey) {
        this.userAccountGroupAccountKey = userAccountGroupAccountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
