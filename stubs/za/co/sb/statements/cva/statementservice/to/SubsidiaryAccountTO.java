package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's subsidiary account of a business credit card.
 */
public class SubsidiaryAccountTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String subsidiaryAccountNumber;
    private String accountName;
    private BigDecimal balance;

    public String getSubsidiaryAccountNumber() {
        return subsidiaryAccountNumber;
    }

    public void setSubsidiaryAccountNumber(String subsidiaryAccountNumber) {
        this.subsidiaryAccountNumber = subsidiaryAccountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
