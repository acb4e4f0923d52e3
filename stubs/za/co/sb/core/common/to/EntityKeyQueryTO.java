package za.co.sb.core.common.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's query by the key of one entity (a customer, an account group, an agreement
 * ...).
 */
public class EntityKeyQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long entityKey;

    public Long getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(Long entityKey) {
        this.entityKey = entityKey;
    }
}
