package za.co.sb.statements.accountgroupservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the account group service's empty query.
 */
public class EmptyTO implements TransferObject {

    private static final long serialVersionUID = 1L;
}
