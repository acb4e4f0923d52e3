package za.co.sb.core.client.components.containers;

import javax.swing.JScrollPane;

/**
 * Stand-in for the framework's scroll pane, a plain scroll pane whose view is set later.
 */
public class SBScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    public SBScrollPane() {
        super();
    }
}
