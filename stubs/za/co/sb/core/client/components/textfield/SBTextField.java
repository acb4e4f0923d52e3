package za.co.sb.core.client.components.textfield;

import javax.swing.JTextField;

/**
 * Stand-in for the framework's text field.
 */
public class SBTextField extends JTextField {

    private static final long serialVersionUID = 1L;
}
