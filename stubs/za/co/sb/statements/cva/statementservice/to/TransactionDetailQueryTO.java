package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the details of one transaction, by its bank reference.
 */
public class TransactionDetailQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String transactionRef;
    private String countryISO;
    private String accountNumber;
    private String accountBic;
    private String accountSortCode;
    private boolean billerTransaction;
    private String userlocale;
    private String username;

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountBic() {
        return accountBic;
    }

    public void setAccountBic(String accountBic) {
        this.accountBic = accountBic;
    }

    public String getAccountSortCode() {
        return accountSortCode;
    }

    public void setAccountSortCode(String accountSortCode) {
        this.accountSortCode = accountSortCode;
    }

    public boolean isBillerTransaction() {
        return billerTransaction;
    }

    public void setBillerTransaction(boolean billerTransaction) {
        this.billerTransaction = billerTransaction;
    }

    public String getUserlocale() {
        return userlocale;
    }

    public void setUserlocale(String userlocale) {
        this.userlocale = userlocale;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
