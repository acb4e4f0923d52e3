package za.co.sb.statements.accountgroupservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's customer account group: its key, name, version, service
 * agreement, number of accounts, its accounts and its user account groups (sub-groups).
 */
public class CustomerAccountGroupDetailTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long customerAccountGroupKey;
    private String customerAccountGroupName;
    private Long versionNumber;
    private Long agreementKey;
    private String agreementName;
    private Long numberOfAccounts;
    private List<CustomerAccountGroupAccountTO> customerAccountGroupAccounts = new ArrayList<>();
    private List<UserAccountGroupDetailTO> userAccountGroups = new ArrayList<>();

    public Long getCustomerAccountGroupKey() {
        return customerAccountGroupKey;
    }

    public void setCustomerAccountGroupKey(Long customerAccountGroupKey) {
        this.customerAccountGroupKey = customerAccountGroupKey;
    }

    public String getCustomerAccountGroupName() {
        return customerAccountGroupName;
    }

    public void setCustomerAccountGroupName(String customerAccountGroupName) {
        this.customerAccountGroupName = customerAccountGroupName;
    }

    public Long getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public Long getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public void setNumberOfAccounts(Long numberOfAccounts) {
        this.numberOfAccounts = numberOfAccounts;
    }

    public List<CustomerAccountGroupAccountTO> getCustomerAccountGroupAccounts() {
        return customerAccountGroupAccounts;
    }

    public void setCustomerAccountGroupAccounts(List<CustomerAccountGroupAccountTO> customerAccountGroupAccounts) {
        this.customerAccountGroupAccounts = customerAccountGroupAccounts;
    }

    public List<UserAccountGroupDetailTO> getUserAccountGroups() {
        return userAccountGroups;
    }

    public void setUserAccountGroups(List<UserAccountGroupDetailTO> userAccountGroups) {
        this.userAccountGroups = userAccountGroups;
    }
}
