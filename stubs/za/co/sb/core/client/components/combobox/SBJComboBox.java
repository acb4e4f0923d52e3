package za.co.sb.core.client.components.combobox;

import javax.swing.JComboBox;

/**
 * Stand-in for the framework's combo box. What the flag of the framework's constructor selects is not
 * visible from its callers; the box behaves as a plain combo box.
 */
public class SBJComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;

    public SBJComboBox() {
        super();
    }

    public SBJComboBox(boolean flag) {
        super();
    }
}
