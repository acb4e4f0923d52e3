package za.co.sb.core.client.authentication;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Locale;
import java.util.Properties;

/**
 * Stand-in for the sign-in service's signed-in user: the person, locale, time zone, customer and
 * the permissions granted are read from the settings file signin.properties instead of a sign-in. This is no licence check.
 */
public final class UserSingleton {

    private static final Properties SETTINGS = load();
    private static final UserSingleton INSTANCE = new UserSingleton();

    private UserSingleton() {
    }

    public static UserSingleton getInstance() {
        return INSTANCE;
    }

    static Properties getSettings() {
        return SETTINGS;
    }

    private static Properties load() {
        Properties settings = new Properties();
        try (InputStream stream = UserSingleton.class.getClassLoader().getResourceAsStream("signin.properties")) {
            settings.load(stream);
        }
        catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return settings;
    }

    public static Long getCustomerKey() {
        return Long.valueOf(SETTINGS.getProperty("customer.key"));
    }

    public static String getCustomerName() {
        return getCustomerDetail("name");
    }

    public static Long getPersonId() {
        return Long.valueOf(SETTINGS.getProperty("person.id"));
    }

    public static Locale getLocale() {
        return Locale.forLanguageTag(SETTINGS.getProperty("user.locale"));
    }

    public static String getTimezone() {
        return SETTINGS.getProperty("user.timezone");
    }

    /**
     * A detail of the signed-in user's customer: its name, display code or status.
     */
    public static String getCustomerDetail(String name) {
        return SETTINGS.getProperty("customer." + name);
    }
}
