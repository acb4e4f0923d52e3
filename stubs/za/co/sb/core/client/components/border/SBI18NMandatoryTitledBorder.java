package za.co.sb.core.client.components.border;

import javax.swing.border.TitledBorder;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's titled border of a group of mandatory fields: its title is a bundle
 * key, marked with an asterisk.
 */
public class SBI18NMandatoryTitledBorder extends TitledBorder {

    private static final long serialVersionUID = 1L;

    public SBI18NMandatoryTitledBorder(String titleKey) {
        super(Internationalizer.getInstance().retrieveValue(titleKey) + " *");
    }
}
