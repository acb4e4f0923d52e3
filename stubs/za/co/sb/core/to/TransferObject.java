package za.co.sb.core.to;

import java.io.Serializable;

/**
 * Stand-in for the framework's transfer object type: every query and result that travels between
 * the client and the statements server is one.
 */
public interface TransferObject extends Serializable {
}
