package za.co.sb.core.client.components.containers;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Stand-in for the framework's scroll pane, a plain scroll pane whose view is set later or given with
 * the scroll bar policies.
 */
public class SBScrollPane extends JScrollPane {

    private static final long serialVersionUID = 1L;

    public SBScrollPane() {
        super();
    }

    /**
     * @param view the component to scroll
     * @param verticalPolicy when the vertical scroll bar shows (a JScrollPane VERTICAL_SCROLLBAR_ constant)
     * @param horizontalPolicy when the horizontal scroll bar shows (a HORIZONTAL_SCROLLBAR_ constant)
     */
    public SBScrollPane(Component view, int verticalPolicy, int horizontalPolicy) {
        super(view, verticalPolicy, horizontalPolicy);
    }
}
