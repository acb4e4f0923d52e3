package za.co.sb.statements.accountgroupservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's service agreement of the customer: its key and its name.
 */
public class ServiceAgreementTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long entityKey;
    private String agreementName;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }
}
