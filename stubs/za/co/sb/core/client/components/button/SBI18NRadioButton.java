package za.co.sb.core.client.components.button;

import javax.swing.JRadioButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's radio button whose label is a bundle key.
 */
public class SBI18NRadioButton extends JRadioButton {

    private static final long serialVersionUID = 1L;

    public SBI18NRadioButton(String labelKey) {
        this(labelKey, false);
    }

    public SBI18NRadioButton(String labelKey, boolean selected) {
        super(Internationalizer.getInstance().retrieveValue(labelKey), selected);
    }
}
