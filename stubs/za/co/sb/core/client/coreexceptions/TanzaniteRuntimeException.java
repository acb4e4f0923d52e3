package za.co.sb.core.client.coreexceptions;

/**
 * Stand-in for the framework's unchecked exception, thrown among others by the statements server
 * stand-in for an action it does not know.
 */
public class TanzaniteRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TanzaniteRuntimeException(String message) {
        super(message);
    }

    public TanzaniteRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
