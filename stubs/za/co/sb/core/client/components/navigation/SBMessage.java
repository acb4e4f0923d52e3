package za.co.sb.core.client.components.navigation;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's screen message: a type and a bundle key with its parameters, shown in the shell's
 * message bar.
 */
public class SBMessage {

    private final int type;
    private final String key;
    private final String[] params;

    public SBMessage(int type, String key) {
        this(type, key, new String[0]);
    }

    public SBMessage(int type, String key, String[] params) {
        this.type = type;
        this.key = key;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    /**
     * The parameters the bundle text is formatted with.
     */
    public String[] getParams() {
        return params;
    }

    public String getMessage() {
        return Internationalizer.getInstance().retrieveValue(key, params);
    }
}
