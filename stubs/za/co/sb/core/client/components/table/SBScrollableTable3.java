package za.co.sb.core.client.components.table;

import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.core.client.components.table.paging.SBPagingTable3;

/**
 * Stand-in for the framework's scrolling holder of a table.
 */
public class SBScrollableTable3 extends JScrollPane implements TableModelListener {

    private static final long serialVersionUID = 1L;
    private SBAbstractTable3 table;

    public SBScrollableTable3() {
    }

    public SBScrollableTable3(SBAbstractTable3 table) {
        super(table);
        this.table = table;
    }

    public SBTable3 getSBTable3() {
        return (SBTable3) table;
    }

    public SBPagingTable3 getSBPaginTable3() {
        return (SBPagingTable3) table;
    }

    public SBAbstractTable3 getSBAbstractTable3() {
        return table;
    }

    /**
     * The table when it is an error table (see SBErrorTable).
     */
    public SBErrorTable getSBErrorTable() {
        return (SBErrorTable) table;
    }

    /**
     * The scroll pane the table scrolls in: this holder itself.
     */
    public JScrollPane getTableScrollPanel() {
        return this;
    }

    /**
     * No validate root, as the framework's holder is a panel around its scroll pane: showing or hiding
     * it lays out the screen it is on again, which gives a table shown in place of another its place.
     */
    @Override
    public boolean isValidateRoot() {
        return false;
    }

    /**
     * Lays the table out again when its rows change.
     */
    @Override
    public void tableChanged(TableModelEvent event) {
        revalidate();
        repaint();
    }
}
