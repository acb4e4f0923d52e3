package za.co.sb.core.client.components.table;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Stand-in for the framework's table model: one column per column definition of the table XML,
 * one row per {@link Data}, a cell being the row's value under the column's key (a check box column
 * shows "true" or "false" as a check box). Its amounts may be of one currency, whose decimals the
 * currency renderer shows.
 */
public class SBTableModel3 extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private final List<ColumnDefinition> columnDefinitions;
    private final List<Data> rows = new ArrayList<>();
    private String associatedCurrency;

    /**
     * One column of the table XML.
     */
    public static class ColumnDefinition {

        final String key;
        final String titleKey;
        final boolean hidden;
        final boolean editable;
        final String renderer;

        ColumnDefinition(String key, String titleKey, boolean hidden, boolean editable, String renderer) {
            this.key = key;
            this.titleKey = titleKey;
            this.hidden = hidden;
            this.editable = editable;
            this.renderer = renderer;
        }
    }

    SBTableModel3(List<ColumnDefinition> columnDefinitions) {
        this.columnDefinitions = columnDefinitions;
    }

    public int getColumnDefinitionIndex(String key) {
        for (int index = 0; index < columnDefinitions.size(); index++) {
            if (columnDefinitions.get(index).key.equals(key)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columnDefinitions.size();
    }

    @Override
    public String getColumnName(int column) {
        return Internationalizer.getInstance().retrieveValue(columnDefinitions.get(column).titleKey);
    }

    /**
     * A check box column (renderer="checkbox") holds "true" or "false" and shows a check box.
     */
    @Override
    public Class<?> getColumnClass(int column) {
        return isCheckBox(column) ? Boolean.class : Object.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        String key = columnDefinitions.get(column).key;
        return isCheckBox(column) ? Boolean.valueOf(rows.get(row).getValue(key)) : rows.get(row).getValueMap().get(key);
    }

    private boolean isCheckBox(int column) {
        return "checkbox".equals(columnDefinitions.get(column).renderer);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return columnDefinitions.get(column).editable;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        rows.get(row).addValue(columnDefinitions.get(column).key, value == null ? null : String.valueOf(value));
        fireTableCellUpdated(row, column);
    }

    /**
     * A row's value under a key, shown or not.
     */
    public Object getValueAt(int row, String key) {
        return getAbsoluteValueAt(row, key);
    }

    /**
     * A row's value under a key, shown or not; null for a row the table doesn't hold.
     */
    public Object getAbsoluteValueAt(int row, String key) {
        return row < 0 || row >= rows.size() ? null : typed(key, rows.get(row).getValueMap().get(key));
    }

    /**
     * An amount column's (renderer="currency") value given as text is an amount.
     */
    private Object typed(String key, Object value) {
        int column = getColumnDefinitionIndex(key);
        if (column < 0 || !"currency".equals(columnDefinitions.get(column).renderer) || !(value instanceof String)) {
            return value;
        }
        try {
            return new BigDecimal((String) value);
        }
        catch (NumberFormatException exception) {
            return value;
        }
    }

    /**
     * A row's value in a column of the table XML, shown or not.
     */
    public Object getAbsoluteValueAt(int row, int columnDefinitionIndex) {
        return getAbsoluteValueAt(row, columnDefinitions.get(columnDefinitionIndex).key);
    }

    /**
     * Sets a row's value under a key, shown or not, keeping its type.
     */
    public void setAbsoluteValueAt(Object value, int row, String key) {
        ((DataImpl) rows.get(row)).addObjectValue(key, value);
        fireTableRowsUpdated(row, row);
    }

    /**
     * Tells the listeners in the order they were added (the list holds the newest first), so that the table hears of a change before
     * the listeners that screens add, and they see its rows as they now are.
     */
    @Override
    public void fireTableChanged(TableModelEvent event) {
        TableModelListener[] listeners = getTableModelListeners();
        for (int index = listeners.length - 1; index >= 0; index--) {
            listeners[index].tableChanged(event);
        }
    }

    public HashMap<String, Object> getAbsoluteValueAtRow(int row) {
        HashMap<String, Object> values = new LinkedHashMap<>();
        for (String key : rows.get(row).getValueKeyList()) {
            values.put(key, getAbsoluteValueAt(row, key));
        }
        return values;
    }

    /**
     * The model's own rows: what a screen does to the list it does to the model.
     */
    public List<Data> getData() {
        return rows;
    }

    public Data getDataForRow(int row) {
        return rows.get(row);
    }

    /**
     * Holds the given rows, which may be the model's own list.
     */
    public void setData(List<Data> data) {
        List<Data> given = data == null ? new ArrayList<>() : new ArrayList<>(data);
        rows.clear();
        rows.addAll(given);
        fireTableDataChanged();
    }

    /**
     * Adds the rows after those the model holds.
     */
    public void insertData(List<Data> data) {
        if (data != null && !data.isEmpty()) {
            int first = rows.size();
            rows.addAll(data);
            fireTableRowsInserted(first, rows.size() - 1);
        }
    }

    /**
     * Takes the row at the model index out; the rows after it move up.
     */
    public void removeRow(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    /**
     * Takes the rows from the first model index up to (not including) the end index out.
     */
    public void removeRows(int firstRow, int endRow) {
        if (endRow > firstRow) {
            rows.subList(firstRow, endRow).clear();
            fireTableRowsDeleted(firstRow, endRow - 1);
        }
    }

    public void removeAllRows() {
        setData(null);
    }

    public void emptyTable() {
        removeAllRows();
    }

    public String getAssociatedCurrency() {
        return associatedCurrency;
    }

    public void setAssociatedCurrency(String associatedCurrency) {
        this.associatedCurrency = associatedCurrency;
        if (!rows.isEmpty()) {
            fireTableRowsUpdated(0, rows.size() - 1);
        }
    }
}
