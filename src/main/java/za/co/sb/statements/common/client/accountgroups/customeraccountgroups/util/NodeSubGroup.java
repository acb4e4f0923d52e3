package za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util;

import java.util.List;

import za.co.sb.core.datamodel.Data;

/**
 * The user object of a node in the tree of account sub groups (user account groups) of a customer
 * account group. It holds the sub group's name, the accounts linked to it and, once the sub group is
 * saved, its keys and version number. The node is drawn and edited by its name.
 */
public class NodeSubGroup
{
    /** The name of the sub group, unique (ignoring case) within the customer account group */
    private String subGroupName;

    /** The accounts (rows of the accounts table) linked to the sub group */
    private List<Data> accountsAssociatedWithSubGroup;

    /** The key of the saved user account group; null while the sub group is new */
    private Long userAcountGroupKey;

    /** The key of the customer account group the sub group belongs to */
    private Long customerAcountGroupKey;

    /** The key of the parent user account group; null for a sub group directly under the customer account group */
    private Long parentUserAccountGroupKey;

    /** The version number of the saved user account group */
    private Long versionNumber;

    /** The CRUD action to send for the sub group; when null, the modified flag decides */
    private String action;

    /** Whether the sub group was created, renamed or given other accounts since it was loaded */
    private boolean modified = false;

    /**
     * Constructor for an empty sub group node
     */
    public NodeSubGroup()
    {
        super();
    }

    /**
     * @return the name of the sub group
     */
    public String getSubGroupName()
    {
        return subGroupName;
    }

    /**
     * @param subGroupName the name of the sub group to set
     */
    public void setSubGroupName(String subGroupName)
    {
        this.subGroupName = subGroupName;
    }

    /**
     * @return the accounts linked to the sub group, null when none were linked
     */
    public List<Data> getAccountsAssociatedWithSubGroup()
    {
        return accountsAssociatedWithSubGroup;
    }

    /**
     * @param accountsAssociatedWithSubGroup the accounts linked to the sub group to set
     */
    public void setAccountsAssociatedWithSubGroup(List<Data> accountsAssociatedWithSubGroup)
    {
        this.accountsAssociatedWithSubGroup = accountsAssociatedWithSubGroup;
    }

    /**
     * @return the key of the saved user account group, null while the sub group is new
     */
    public Long getUserAcountGroupKey()
    {
        return userAcountGroupKey;
    }

    /**
     * @param userAcountGroupKey the key of the user account group to set
     */
    public void setUserAcountGroupKey(Long userAcountGroupKey)
    {
        this.userAcountGroupKey = userAcountGroupKey;
    }

    /**
     * @return the key of the customer account group the sub group belongs to
     */
    public Long getCustomerAcountGroupKey()
    {
        return customerAcountGroupKey;
    }

    /**
     * @param customerAcountGroupKey the key of the customer account group to set
     */
    public void setCustomerAcountGroupKey(Long customerAcountGroupKey)
    {
        this.customerAcountGroupKey = customerAcountGroupKey;
    }

    /**
     * @return the key of the parent user account group, null for a sub group directly under the customer account group
     */
    public Long getParentUserAccountGroupKey()
    {
        return parentUserAccountGroupKey;
    }

    /**
     * @param parentUserAccountGroupKey the key of the parent user account group to set
     */
    public void setParentUserAccountGroupKey(Long parentUserAccountGroupKey)
    {
        this.parentUserAccountGroupKey = parentUserAccountGroupKey;
    }

    /**
     * @return the version number of the saved user account group
     */
    public Long getVersionNumber()
    {
        return versionNumber;
    }

    /**
     * @param versionNumber the version number to set
     */
    public void setVersionNumber(Long versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    /**
     * @return the CRUD action to send for the sub group, null when the modified flag decides
     */
    public String getAction()
    {
        return action;
    }

    /**
     * @param action the CRUD action to send for the sub group
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * @return whether the sub group was changed since it was loaded
     */
    public boolean isModified()
    {
        return modified;
    }

    /**
     * @param modified whether the sub group was changed since it was loaded
     */
    public void setIsModified(boolean modified)
    {
        this.modified = modified;
    }

    /**
     * The tree shows, compares and edits the node by the sub group's name.
     */
    @Override
    public String toString()
    {
        return subGroupName == null ? "" : subGroupName;
    }
}
