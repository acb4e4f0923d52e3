package za.co.sb.core.client.internationalizer;

/**
 * Stand-in for the framework's exception for a key missing from the product's bundle.
 */
public class UnableToFindInternationalizationKeyException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UnableToFindInternationalizationKeyException(String key) {
        super("No internationalization value for key " + key);
    }
}
