package za.co.sb.core.client.components.button;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Stand-in for the framework's button that takes its text and behaviour from an action.
 */
public class SBButton extends JButton {

    private static final long serialVersionUID = 1L;

    public SBButton(Action action) {
        super(action);
    }
}
