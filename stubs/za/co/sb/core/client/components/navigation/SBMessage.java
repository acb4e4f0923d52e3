package za.co.sb.core.client.components.navigation;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's screen message: a type and a bundle key, shown in the shell's
 * message bar.
 */
public class SBMessage {

    private final int type;
    private final String key;

    public SBMessage(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return Internationalizer.getInstance().retrieveValue(key);
    }
}
