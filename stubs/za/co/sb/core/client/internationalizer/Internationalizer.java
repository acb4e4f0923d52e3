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
}
