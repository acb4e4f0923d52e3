package za.co.sb.core.client.internationalizer;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the framework's internationalizer: reads the product's bundle (statements.properties)
 * and formats a value with its parameters through MessageFormat.
 */
public final class Internationalizer {

    private static final Internationalizer INSTANCE = new Internationalizer();

    private final ResourceBundle bundle = ResourceBundle.getBundle("statements");

    private Internationalizer() {
    }

    public static Internationalizer getInstance() {
        return INSTANCE;
    }

    public String retrieveValue(String key, String... params) {
        String value;
        try {
            value = bundle.getString(key);
        }
        catch (MissingResourceException | NullPointerException exception) {
            throw new UnableToFindInternationalizationKeyException(key);
        }
        return params.length == 0 ? value : MessageFormat.format(value, (Object[]) params);
    }

    /**
     * The status text of an entity that can be suspended: the bundle key "gINIentityStatus" followed by
     * the entity's action (e.g. N) and its suspended flag (T or F); null for an entity without action.
     */
    public String retreiveSuspendableEntityStatus(String action, String suspendedFlag) {
        return action == null ? null : retrieveValue("gINIentityStatus" + action + suspendedFlag);
    }

    /**
     * The status text of an entity under authorisation: the bundle key "gINIauthorisationStatus"
     * followed by the entity's action (e.g. U) and its authorise status (e.g. A); null for an entity
     * without action.
     */
    public String retreiveAuthorisationStatus(String action, String authoriseStatus) {
        return action == null ? null
                : retrieveValue("gINIauthorisationStatus" + action + (authoriseStatus == null ? "" : authoriseStatus));
    }
}
