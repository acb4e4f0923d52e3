package za.co.sb.core.client.components.table;

import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's per-cell switch of a table: whether a cell shows enabled, and whether
 * an editable column's cell may be edited.
 */
public interface EditableCellController {

    boolean shouldCellBeEnabled(int row, String colDataKey, Object value, Data dataForRow, SBAbstractTable3 source);

    boolean shouldCellBeEditable(int row, String colDataKey, Object value, Data dataForRow, SBAbstractTable3 source);
}
