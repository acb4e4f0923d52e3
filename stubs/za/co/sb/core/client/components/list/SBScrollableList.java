package za.co.sb.core.client.components.list;

import javax.swing.JScrollPane;

/**
 * Stand-in for the framework's list in a scroll pane.
 */
public class SBScrollableList extends JScrollPane {

    private static final long serialVersionUID = 1L;
    private final SBList list;

    public SBScrollableList(SBList list) {
        super(list);
        this.list = list;
    }

    public SBList getList() {
        return list;
    }
}
