package za.co.sb.core.client.components.checkbox;

import javax.swing.JCheckBox;

/**
 * Stand-in for the framework's check box without a label of its own: a plain check box that takes the
 * colour of the panel it lies on.
 */
public class SBCheckbox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    public SBCheckbox() {
        super();
        setOpaque(false);
    }
}
