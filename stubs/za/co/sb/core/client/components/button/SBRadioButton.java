package za.co.sb.core.client.components.button;

import javax.swing.JRadioButton;

/**
 * Stand-in for the framework's radio button without a label of its own.
 */
public class SBRadioButton extends JRadioButton {

    private static final long serialVersionUID = 1L;

    public SBRadioButton() {
        super();
    }
}
