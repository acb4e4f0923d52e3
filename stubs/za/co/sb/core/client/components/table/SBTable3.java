package za.co.sb.core.client.components.table;

import java.io.InputStream;
import java.util.List;

import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's plain table, defined by its table XML.
 */
public class SBTable3 extends SBAbstractTable3 {

    private static final long serialVersionUID = 1L;

    public SBTable3(InputStream tableDefinition) {
        super(tableDefinition);
    }

    /**
     * Adds the rows after those the table holds.
     */
    public void insertData(List<Data> data) {
        List<Data> rows = getTableModel().getData();
        rows.addAll(data);
        setData(rows);
    }

    /**
     * The currency the table's currency columns format their amounts in.
     */
    public void setAssociatedCurrency(String currencyCode) {
        getTableModel().setAssociatedCurrency(currencyCode);
    }

    /**
     * The framework's tracking mode notes the rows the user edits; nothing in the client reads those
     * notes, so turning it on changes nothing here.
     */
    public void enableTracking(boolean tracking) {
        // nothing reads the tracked rows
    }
}
