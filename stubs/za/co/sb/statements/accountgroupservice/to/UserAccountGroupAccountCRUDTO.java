package za.co.sb.statements.accountgroupservice.to;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the account group service's account to hold in a user account group being saved: what to do
 * with it, the agreement account and, where known, its place in the customer and user account group.
 */
public class UserAccountGroupAccountCRUDTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private String action;
    private Long agreementAccountKey;
    private Long customerAccountGroupAccountKey;
    private Long userAccountGroupAccountKey;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getAgreementAccountKey() {
        return agreementAccountKey;
    }

    public void setAgreementAccountKey(Long agreementAccountKey) {
        this.agreementAccountKey = agreementAccountKey;
    }

    public Long getCustomerAccountGroupAccountKey() {
        return customerAccountGroupAccountKey;
    }

    public void setCustomerAccountGroupAccountKey(Long customerAccountGroupAccountKey) {
        this.customerAccountGroupAccountKey = customerAccountGroupAccountKey;
    }

    public Long getUserAccountGroupAccountKey() {
        return userAccountGroupAccountKey;
    }

    public void setUserAccountGroupAccountKey(Long userAccountGroupAccountKey) {
        this.userAccountGroupAccountKey = userAccountGroupAccountKey;
    }
}
