/*
 * Passes each cell, its column key and its row's data to the table's external provider, or renders
 * it as default text without one.
 */
package za.co.sb.core.client.components.table.renderers;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import za.co.sb.core.client.components.table.ExternalTableCellRendererProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;

/**
 * Stand-in for the framework's renderer that hands a cell to the table's external renderer provider.
 */
public class SBExternalRenderer3 extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        SBAbstractTable3 sbTable = (SBAbstractTable3) table;
        ExternalTableCellRendererProvider provider = sbTable.getExternalTableCellRendererProvider();
        if (provider == null) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        return provider.getTableCellRendererComponent(sbTable, value, sbTable.getColumnKey(column),
                sbTable.getDataForRow(row), this);
    }
}
