package za.co.sb.core.client.components.utility;

/**
 * Stand-in for the framework's components' regex helper; the same work as the utilities' one.
 */
public final class RegexUtility {

    private RegexUtility() {
    }

    public static String quoteReplacement(String text) {
        return text == null ? null : za.co.sb.core.client.utils.regex.RegexUtility.quoteReplacement(text);
    }
}
