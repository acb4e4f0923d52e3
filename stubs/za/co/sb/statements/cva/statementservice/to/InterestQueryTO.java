package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the interest statement of a foreign currency account.
 */
public class InterestQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountNumber;
    private String currencyCode;
    private String accountBIC;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getAccountBIC() {
        return accountBIC;
    }

    public void setAccountBIC(String accountBIC) {
        this.accountBIC = accountBIC;
    }
}
