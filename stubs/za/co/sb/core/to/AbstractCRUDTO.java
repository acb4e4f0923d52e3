package za.co.sb.core.to;

/**
 * Stand-in for the framework's base of the transfer objects a screen hands in for a create, update
 * or delete.
 */
public abstract class AbstractCRUDTO implements TransferObject {

    private static final long serialVersionUID = 1L;
}
