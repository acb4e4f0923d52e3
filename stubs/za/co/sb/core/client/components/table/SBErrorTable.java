package za.co.sb.core.client.components.table;

import java.io.InputStream;

/**
 * Stand-in for the framework's table that can show rows in error. The client marks no rows through it
 * (a screen colours its own panels instead), so here it is the table of its table XML, with all that
 * table does: columns, row actions, sorting, filtering and the per-cell switch.
 */
public class SBErrorTable extends SBTable3 {

    private static final long serialVersionUID = 1L;

    public SBErrorTable(InputStream tableDefinition) {
        super(tableDefinition);
    }
}
