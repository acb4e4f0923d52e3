package za.co.sb.statements.accountgroupservice.to;

import za.co.sb.core.to.AbstractCRUDTO;

/**
 * Stand-in for the account group service's account to hold in a customer account group being saved: the
 * agreement account and its agreement.
 */
public class CustomerAccountGroupAccountCRUDTO extends AbstractCRUDTO {

    private static final long serialVersionUID = 1L;
    private Long agreementAccountKey;
    private Long agreementKey;

    public Long getAgreementAccountKey() {
        return agreementAccountKey;
    }

    public void setAgreementAccountKey(Long agreementAccountKey) {
        this.agreementAccountKey = agreementAccountKey;
    }

    public Long getAgreementKey() {
        return agreementKey;
    }

    public void setAgreementKey(Long agreementKey) {
        this.agreementKey = agreementKey;
    }
}
