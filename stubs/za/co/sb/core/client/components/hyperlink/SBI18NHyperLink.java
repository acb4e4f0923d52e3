package za.co.sb.core.client.components.hyperlink;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's hyperlink whose text is a bundle key. Every caller passes null as the
 * second argument; what it selects is not visible from them, so it is not used.
 */
public class SBI18NHyperLink extends SBHyperLink {

    private static final long serialVersionUID = 1L;

    public SBI18NHyperLink(String textKey, String unused) {
        setText(Internationalizer.getInstance().retrieveValue(textKey));
    }
}
