package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's user account group (a sub-group of a customer account group):
 * its key, name, version, the keys of its customer account group and parent sub-group, its accounts and
 * its own sub-groups.
 */
public class UserAccountGroupDetailTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long userAcountGroupKey;
    private String userAccountGroupName;
    private Long versionNumber;
    private Long customerAcountGroupKey;
    private Long parentUserAccountGroupKey;
    private List<CustomerAccountGroupAccountTO> userAccountGroupAccounts = new ArrayList<>();
    private List<UserAccountGroupDetailTO> subUserAccountGroups = new ArrayList<>();

    public Long getUserAcountGroupKey() {
        return userAcountGroupKey;
    }

    public void setUserAcountGroupKey(Long userAcountGroupKey) {
        this.userAcountGroupKey = userAcountGroupKey;
    }

    public String getUserAccountGroupName() {
        return userAccountGroupName;
    }

    public void setUserAccountGroupName(String userAccountGroupName) {
        this.userAccountGroupName = userAccountGroupName;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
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

    public List<CustomerAccountGroupAccountTO> getUserAccountGroupAccounts() {
        return userAccountGroupAccounts;
    }

    public void setUserAccountGroupAccounts(List<CustomerAccountGroupAccountTO> userAccountGroupAccounts) {
        this.userAccountGroupAccounts = userAccountGroupAccounts;
    }

    public List<UserAccountGroupDetailTO> getSubUserAccountGroups() {
        return subUserAccountGroups;
    }

    public void setSubUserAccountGroups(List<UserAccountGroupDetailTO> subUserAccountGroups) {
        this.subUserAccountGroups = subUserAccountGroups;
    }
}
