package za.co.sb.core.client.components.label;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's label whose text is a bundle key, formatted with parameters where given.
 * The label of a mandatory field is marked with an asterisk.
 */
public class SBI18NLabel extends SBLabel {

    private static final long serialVersionUID = 1L;
    private String key;
    private boolean mandatory;

    public SBI18NLabel() {
        super();
    }

    public SBI18NLabel(String textKey) {
        this(textKey, false, LEADING);
    }

    public SBI18NLabel(String textKey, boolean mandatory, int horizontalAlignment) {
        super("", horizontalAlignment);
        this.mandatory = mandatory;
        setText(textKey, new String[0]);
    }

    /**
     * Shows the text of the bundle key formatted with the parameters.
     */
    public void setText(String textKey, String[] params) {
        key = textKey;
        String text = Internationalizer.getInstance().retrieveValue(textKey, params);
        setText(mandatory ? text + " *" : text);
    }

    public String getKey() {
        return key;
    }
}
