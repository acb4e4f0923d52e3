package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the core banking system's inquiry of one account.
 */
public class AccountInquiryQueryTo implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountNumber;
    private String bankBic;
    private String currency;
    private String sortCode;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankBic() {
        return bankBic;
    }

    public void setBankBic(String bankBic) {
        this.bankBic = bankBic;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }
}
