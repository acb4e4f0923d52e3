package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the account group service's customer account group to create, update or delete: what to do
 * ("create", "update", "delete" or none), its key and version when it exists, its name, its service
 * agreement, its accounts and the user account groups (sub-groups) to save with it.
 */
public class CustomerAccountGroupCRUDTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private String action;
    private Long customerAccountGroupKey;
    private Long versionNumber;
    private String customerAccountGroupName;
    private Long agreementKey;
    private List<CustomerAccountGroupAccountCRUDTO> customerAccountGroupAccounts = new ArrayList<>();
    private List<UserAccountGroupCRUDTO> userAccountGroups = new ArrayList<>();

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getCustomerAccountGroupKey() {
        return customerAccountGroupKey;
    }

    public void setCustomerAccountGroupKey(Long customerAccountGroupKey) {
        this.customerAccountGroupKey = customerAccountGroupKey;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getCustomerAccountGroupName() {
        return customerAccountGroupName;
    }

    public void setCustomerAccountGroupName(String customerAccountGroupName) {
        this.customerAccountGroupName = customerAccountGroupName;
    }

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public List<CustomerAccountGroupAccountCRUDTO> getCustomerAccountGroupAccounts() {
        return customerAccountGroupAccounts;
    }

    public void setCustomerAccountGroupAccounts(List<CustomerAccountGroupAccountCRUDTO> customerAccountGroupAccounts) {
        this.customerAccountGroupAccounts = customerAccountGroupAccounts;
    }

    public List<UserAccountGroupCRUDTO> getUserAccountGroups() {
        return userAccountGroups;
    }

    public void setUserAccountGroups(List<UserAccountGroupCRUDTO> userAccountGroups) {
        this.userAccountGroups = userAccountGroups;
    }

    /**
     * Adds a user account group (sub-group) to save with the customer account group; a list set to none is made anew.
     */
    public void addUserAccountGroup(UserAccountGroupCRUDTO userAccountGroup) {
        if (userAccountGroups == null) {
            userAccountGroups = new ArrayList<>();
        }
        userAccountGroups.add(userAccountGroup);
    }
}
