package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's user account group: a sub-group of a customer account group, with the keys of its accounts.
 */
public class UserAccountGroupDetailsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String key;
    private String accountGroup;
    private String parentUserAccountGroupKey;
    private String rootAccountGroupName;
    private String[] userAccountGroupAccountKeys;
    private boolean hasLinkedAccounts;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(String accountGroup) {
        this.accountGroup = accountGroup;
    }

    public String getParentUserAccountGroupKey() {
        return parentUserAccountGroupKey;
    }

    public void setParentUserAccountGroupKey(String parentUserAccountGroupKey) {
        this.parentUserAccountGroupKey = parentUserAccountGroupKey;
    }

    public String getRootAccountGroupName() {
        return rootAccountGroupName;
    }

    public void setRootAccountGroupName(String rootAccountGroupName) {
        this.rootAccountGroupName = rootAccountGroupName;
    }

    public String[] getUserAccountGroupAccountKeys() {
        return userAccountGroupAccountKeys;
    }

    public void setUserAccountGroupAccountKeys(String[] userAccountGroupAccountKeys) {
        this.userAccountGroupAccountKeys = userAccountGroupAccountKeys;
    }

    public boolean getHasLinkedAccounts() {
        return hasLinkedAccounts;
    }

    public void setHasLinkedAccounts(boolean hasLinkedAccounts) {
        this.hasLinkedAccounts = hasLinkedAccounts;
    }
}
