package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's wrapper of a single number sent as a query.
 */
public class LongTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long value;

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
