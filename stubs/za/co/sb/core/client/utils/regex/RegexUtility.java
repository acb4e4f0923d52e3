package za.co.sb.core.client.utils.regex;

/**
 * Stand-in for the framework's regex helper: makes user text safe to put in a regular expression,
 * so that it is matched literally.
 */
public final class RegexUtility {

    private static final String SPECIAL_CHARACTERS = "\\^$.|?*+()[]{}";

    private RegexUtility() {
    }

    public static String quoteReplacement(String text) {
        StringBuilder quoted = new StringBuilder();
        for (char character : text.toCharArray()) {
            if (SPECIAL_CHARACTERS.indexOf(character) >= 0) {
                quoted.append('\\');
            }
            quoted.append(character);
        }
        return quoted.toString();
    }
}
