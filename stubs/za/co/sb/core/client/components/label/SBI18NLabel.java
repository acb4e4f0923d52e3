package za.co.sb.core.client.components.label;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's label whose text is a bundle key.
 */
public class SBI18NLabel extends SBLabel {

    private static final long serialVersionUID = 1L;

    public SBI18NLabel() {
        super();
    }

    public SBI18NLabel(String textKey) {
        super(Internationalizer.getInstance().retrieveValue(textKey));
    }
}
