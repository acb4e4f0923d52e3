package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's statement query.
 */
public class StatementQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long customerKey;

    public void setCustomerKey(Long customerKey) {
        this.customerKey = customerKey;
    }
}
