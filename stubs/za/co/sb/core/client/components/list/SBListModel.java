package za.co.sb.core.client.components.list;

import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Stand-in for the framework's list model: the elements of a list, added and removed one by one.
 */
public class SBListModel extends DefaultListModel<Object> {

    private static final long serialVersionUID = 1L;

    public SBListModel() {
        super();
    }

    /**
     * The elements in their order, as a list of their own.
     */
    public List<Object> getElementsList() {
        return Collections.list(elements());
    }
}
