/*
 * Each edit gets its component from the table's external provider and keeps both, so
 * getCellEditorValue asks that provider for that component's value.
 */
package za.co.sb.core.client.components.table.editors;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import za.co.sb.core.client.components.table.ExternalTableCellEditorProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;

/**
 * Stand-in for the framework's editor that hands a cell to the table's external editor provider.
 */
public class SBExternalEditor3 extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;
    private transient ExternalTableCellEditorProvider provider;
    private Component component;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        SBAbstractTable3 sbTable = (SBAbstractTable3) table;
        provider = sbTable.getExternalTableCellEditorProvider();
        component = provider.getTableCellEditorComponent(sbTable, value, sbTable.getColumnKey(column),
                sbTable.getDataForRow(row), this);
        return component;
    }

    @Override
    public Object getCellEditorValue() {
        return provider.getCellEditorValue(component);
    }
}
