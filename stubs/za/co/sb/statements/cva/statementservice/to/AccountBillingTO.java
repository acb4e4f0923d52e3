package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's billing event: what a user did (action) on which kind of data (entity type) of an account.
 */
public class AccountBillingTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountNumber;
    private String accountType;
    private String action;
    private String entityType;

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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }
}
