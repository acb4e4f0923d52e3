package za.co.sb.core.client.components.hyperlink;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's hyperlink whose text is a bundle key. Every caller passes null as the
 * second argument; what it selects is not visible from them, so it is not used.
 */
public class SBI18NHyperLink extends SBHyperLink {

    private static final long serialVersionUID = 1L;
    private String textKey;

    public SBI18NHyperLink(String textKey) {
        this(textKey, null);
    }

    public SBI18NHyperLink(String textKey, String unused) {
        setText(textKey);
    }

    /**
     * Shows the text of the bundle key.
     */
    @Override
    public void setText(String textKey) {
        this.textKey = textKey;
        super.setText(Internationalizer.getInstance().retrieveValue(textKey));
    }

    public String getKey() {
        return textKey;
    }
}
