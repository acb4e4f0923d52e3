package za.co.sb.admin.to.customer;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the admin service's query for a list of customers' data, also used to ask for reference
 * data.
 */
public class CustomerListQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
}
