package za.co.sb.core.client.components.button;

import javax.swing.JButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's button whose label is a bundle key.
 */
public class SBI18NButton extends JButton {

    private static final long serialVersionUID = 1L;

    public SBI18NButton(String labelKey) {
        super(Internationalizer.getInstance().retrieveValue(labelKey));
    }
}
