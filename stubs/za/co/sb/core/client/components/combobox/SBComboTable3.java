package za.co.sb.core.client.components.combobox;

import java.awt.Component;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.datamodel.Data;

/**
 * Stand-in for the framework's combo box that offers the rows of a table, defined by a table XML on the
 * class path. Each item is a row's value in the table's first column and shows with the row's other
 * values; choosing an item selects its row in the table, and new table data gives new items. What the
 * two numbers of the framework's constructor select is not visible from its callers (all pass 0).
 */
public class SBComboTable3 extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;
    private final SBScrollableTable3 scrollableTable;

    public SBComboTable3(List<Data> rows, String tableDefinition, int unused1, int unused2) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        SBTable3 table = new SBTable3(loader.getResourceAsStream(tableDefinition));
        scrollableTable = new SBScrollableTable3(table);
        table.getTableModel().addTableModelListener(event -> refreshItems());
        table.setData(rows);
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, index >= 0 ? rowText(index) : value, index, isSelected,
                        cellHasFocus);
            }
        });
        addActionListener(event -> selectRow());
    }

    public SBScrollableTable3 getScrollableTable() {
        return scrollableTable;
    }

    /**
     * Clears the choice.
     */
    public void reset() {
        setSelectedItem(null);
    }

    /**
     * Makes the table's rows the items, keeping the chosen item.
     */
    private void refreshItems() {
        SBTable3 table = scrollableTable.getSBTable3();
        Object[] items = new Object[table.getTableModel().getRowCount()];
        for (int row = 0; row < items.length; row++) {
            items[row] = table.getTableModel().getValueAt(row, 0);
        }
        Object chosen = getSelectedItem();
        DefaultComboBoxModel<Object> itemModel = new DefaultComboBoxModel<>(items);
        itemModel.setSelectedItem(chosen);
        setModel(itemModel);
    }

    private String rowText(int row) {
        SBTable3 table = scrollableTable.getSBTable3();
        StringBuilder text = new StringBuilder();
        for (int column = 0; column < table.getTableModel().getColumnCount(); column++) {
            Object value = table.getTableModel().getValueAt(row, column);
            if (value != null) {
                text.append(text.length() == 0 ? "" : "  ").append(value);
            }
        }
        return text.toString();
    }

    /**
     * Selects the table row of the chosen item, or none for a typed value no row has.
     */
    private void selectRow() {
        SBTable3 table = scrollableTable.getSBTable3();
        Object chosen = getSelectedItem();
        for (int row = 0; chosen != null && row < table.getTableModel().getRowCount(); row++) {
            if (Objects.equals(String.valueOf(table.getTableModel().getValueAt(row, 0)), String.valueOf(chosen))) {
                int viewRow = table.convertRowIndexToView(row);
                table.setRowSelectionInterval(viewRow, viewRow);
                return;
            }
        }
        table.clearSelection();
    }
}
