package za.co.sb.core.client.coreexceptions;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;

/**
 * Stand-in for the framework's checked exception for a business rule the user broke: a bundle key
 * with its parameters, whose message is the bundle's text.
 */
public class TanzaniteBusinessException extends Exception {

    private static final long serialVersionUID = 1L;
    private final String[] params;

    public TanzaniteBusinessException(String key) {
        this(key, new String[0]);
    }

    public TanzaniteBusinessException(String key, String[] params) {
        super(key);
        this.params = params.clone();
    }

    /**
     * The bundle's text for the key, or the key itself where the bundle lacks it.
     */
    @Override
    public String getMessage() {
        try {
            return Internationalizer.getInstance().retrieveValue(super.getMessage(), params);
        }
        catch (UnableToFindInternationalizationKeyException exception) {
            return super.getMessage();
        }
    }
}
