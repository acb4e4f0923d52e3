package za.co.sb.core.client.components.border;

import javax.swing.border.TitledBorder;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's titled border whose title is a bundle key.
 */
public class SBI18NTitledBorder extends TitledBorder {

    private static final long serialVersionUID = 1L;

    public SBI18NTitledBorder(String titleKey) {
        super(Internationalizer.getInstance().retrieveValue(titleKey));
    }
}
