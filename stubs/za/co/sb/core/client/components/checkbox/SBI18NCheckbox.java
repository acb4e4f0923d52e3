package za.co.sb.core.client.components.checkbox;

import javax.swing.JCheckBox;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's check box whose label is a bundle key.
 */
public class SBI18NCheckbox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    public SBI18NCheckbox(String labelKey) {
        super(Internationalizer.getInstance().retrieveValue(labelKey));
    }
}
