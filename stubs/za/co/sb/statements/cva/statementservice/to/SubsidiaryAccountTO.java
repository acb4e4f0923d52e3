package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's subsidiary account of a business credit card.
 */
public class SubsidiaryAccountTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String subsidiarySubsidiaryAccountNumber;
    private String accountName;
    private BigDecimal balance;

    public String getSubsidiaryAccountNumber() {
        return subsidiarySubsidiaryAccountNumber;
    }

    public void setSubsidiaryAccountNumber(String subsidiarySubsidiaryAccountNumber) {
        this.subsidiarySubsidiaryAccountNumber = subsidiarySubsidiaryAccountNumber;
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
