package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the account group service's user account group (sub-group) to save or delete: what to do
 * with it ("createupdate", "delete" or none), its key and version when it exists, its name, the keys of
 * its customer account group and parent sub-group, its accounts and its own sub-groups.
 */
public class UserAccountGroupCRUDTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private String action;
    private Long userAcountGroupKey;
    private Long versionNumber;
    private String userAccountGroupName;
    private Long customerAcountGroupKey;
    private Long parentUserAccountGroupKey;
    private List<UserAccountGroupAccountCRUDTO> userAccountGroupAccounts = new ArrayList<>();
    private List<UserAccountGroupCRUDTO> subUserAccountGroups = new ArrayList<>();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getUserAcountGroupKey() {
        return userAcountGroupKey;
    }

    public void setUserAcountGroupKey(Long userAcountGroupKey) {
        this.userAcountGroupKey = userAcountGroupKey;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getUserAccountGroupName() {
        return userAccountGroupName;
    }

    public void setUserAccountGroupName(String userAccountGroupName) {
        this.userAccountGroupName = userAccountGroupName;
    }

    public Long getCustomerAcountGroupKey() {
        return customerAcountGroupKey;
    }

    public void setCustomerAcountGroupKey(Long customerAcountGroupKey) {
        this.customerAcountGroupKey = customerAcountGroupKey;
    }

    public Long getParentUserAccountGroupKey() {
        return parentUserAccountGroupKey;
    }

    public void setParentUserAccountGroupKey(Long parentUserAccountGroupKey) {
        this.parentUserAccountGroupKey = parentUserAccountGroupKey;
    }

    public List<UserAccountGroupAccountCRUDTO> getUserAccountGroupAccounts() {
        return userAccountGroupAccounts;
    }

    public void setUserAccountGroupAccounts(List<UserAccountGroupAccountCRUDTO> userAccountGroupAccounts) {
        this.userAccountGroupAccounts = userAccountGroupAccounts;
    }

    public List<UserAccountGroupCRUDTO> getSubUserAccountGroups() {
        return subUserAccountGroups;
    }

    public void setSubUserAccountGroups(List<UserAccountGroupCRUDTO> subUserAccountGroups) {
        this.subUserAccountGroups = subUserAccountGroups;
    }

    /**
     * Adds an account to the sub-group; a list set to none is made anew.
     */
    public void addUserAccountGroupAccount(UserAccountGroupAccountCRUDTO userAccountGroupAccount) {
        if (userAccountGroupAccounts == null) {
            userAccountGroupAccounts = new ArrayList<>();
        }
        userAccountGroupAccounts.add(userAccountGroupAccount);
    }

    /**
     * Adds a sub-group beneath this one; a list set to none is made anew.
     */
    public void addSubUserAccountGroup(UserAccountGroupCRUDTO subUserAccountGroup) {
        if (subUserAccountGroups == null) {
            subUserAccountGroups = new ArrayList<>();
        }
        subUserAccountGroups.add(subUserAccountGroup);
    }
}
