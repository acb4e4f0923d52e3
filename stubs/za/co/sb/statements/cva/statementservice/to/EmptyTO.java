package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's empty query.
 */
public class EmptyTO implements TransferObject {

    private static final long serialVersionUID = 1L;
}
