package za.co.sb.core.client.components.label;

import javax.swing.JLabel;

/**
 * Stand-in for the framework's label.
 */
public class SBLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public SBLabel() {
        super();
    }

    public SBLabel(String text) {
        super(text);
    }

    public SBLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }
}
