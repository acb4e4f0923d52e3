package za.co.sb.core.client.components.list;

import javax.swing.JList;

/**
 * Stand-in for the framework's list, shown from its {@link SBListModel}.
 */
public class SBList extends JList<Object> {

    private static final long serialVersionUID = 1L;

    public SBList(SBListModel model) {
        super(model);
    }
}
