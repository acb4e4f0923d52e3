package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's wrapper of a single yes/no answer.
 */
public class BooleanTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
