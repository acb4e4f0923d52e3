package za.co.sb.core.client.components.table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's table model: one column per column definition of the table XML,
 * one row per {@link Data}, a cell being the row's value under the column's key.
 */
public class SBTableModel3 extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private final List<ColumnDefinition> columnDefinitions;
    private final List<Data> rows = new ArrayList<>();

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

    @Override
    public Object getValueAt(int row, int column) {
        return rows.get(row).getValue(columnDefinitions.get(column).key);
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

    public Object getAbsoluteValueAt(int row, String key) {
        return rows.get(row).getValue(key);
    }

    public Map<String, Object> getAbsoluteValueAtRow(int row) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : rows.get(row).getValueKeyList()) {
            values.put(key, rows.get(row).getValue(key));
        }
        return values;
    }

    public Data getDataForRow(int row) {
        return rows.get(row);
    }

    public void setData(List<Data> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        fireTableDataChanged();
    }

    public void removeAllRows() {
        setData(null);
    }
}
