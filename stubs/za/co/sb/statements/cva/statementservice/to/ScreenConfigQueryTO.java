package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for the screen configuration of an account type (its short
 * description) at a bank (its BIC).
 */
public class ScreenConfigQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String accountType;
    private String accountBIC;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountBIC() {
        return accountBIC;
    }

    public void setAccountBIC(String accountBIC) {
        this.accountBIC = accountBIC;
    }
}
