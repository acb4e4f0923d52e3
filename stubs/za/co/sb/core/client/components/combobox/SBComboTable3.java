package za.co.sb.core.client.components.combobox;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.border.Border;

import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;

/**
 * Stand-in for the framework's combo box that offers the rows of a table, defined by a table XML on the
 * class path. Each item is a row's value in the display column (a column of the table XML, the first
 * unless set) and shows in the list with the row's shown values; choosing an item selects its row in the
 * table before the box's listeners hear of it, and new table data gives new items. The box gives the
 * chosen row's value in the data column. It can be marked in error, shown by a red border and the reason
 * as its tooltip. What the two numbers of the framework's constructor select is not visible from its
 * callers.
 */
public class SBComboTable3 extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;
    private final SBScrollableTable3 scrollableTable;
    private final Border normalBorder;
    private int displayColumn;
    private int dataColumn;

    /**
     * @param rows the rows, as {@link Data} or as transfer objects that become rows; null for none
     */
    public SBComboTable3(List<?> rows, String tableDefinition, int unused1, int unused2) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        SBTable3 table = new SBTable3(loader.getResourceAsStream(tableDefinition));
        scrollableTable = new SBScrollableTable3(table);
        normalBorder = getBorder();
        table.getTableModel().addTableModelListener(event -> refreshItems());
        table.setData(toRows(rows));
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, index >= 0 ? rowText(index) : value, index, isSelected,
                        cellHasFocus);
            }
        });
    }

    private static List<Data> toRows(List<?> rows) {
        List<Data> data = new ArrayList<>();
        if (rows == null) {
            return data;
        }
        for (Object row : rows) {
            data.add(row instanceof Data ? (Data) row : translated(row));
        }
        return data;
    }

    private static Data translated(Object transferObject) {
        return DataTranslator.getListOfDataFromTOList(Collections.singletonList(transferObject)).get(0);
    }

    public SBScrollableTable3 getScrollableTable() {
        return scrollableTable;
    }

    /**
     * Makes the rows the table's data and so the items.
     */
    public void setTableData(List<Data> rows) {
        scrollableTable.getSBTable3().setData(rows);
    }

    /**
     * @param column the column of the table XML whose values are the items
     */
    public void setDisplayColumn(int column) {
        displayColumn = column;
        refreshItems();
    }

    /**
     * @param column the column of the table XML whose value of the chosen row the box gives
     */
    public void setDataColumn(int column) {
        dataColumn = column;
    }

    /**
     * @return the chosen row's value in the data column, null when no row is chosen
     */
    public Object getDataValue() {
        SBTable3 table = scrollableTable.getSBTable3();
        int row = table.getSelectRowOnModel();
        return row < 0 ? null : table.getTableModel().getAbsoluteValueAt(row, dataColumn);
    }

    /**
     * The chosen row's values under their keys, shown in the table or not.
     *
     * @return the values, empty when no row is chosen
     */
    public Map<String, Object> getSelectedRowValues() {
        SBTable3 table = scrollableTable.getSBTable3();
        int row = table.getSelectRowOnModel();
        return row < 0 ? new HashMap<String, Object>() : table.getTableModel().getAbsoluteValueAtRow(row);
    }

    /**
     * Chooses a row of the table.
     *
     * @param viewRow the row as the table shows it
     */
    public void setSelectedRow(int viewRow) {
        setSelectedIndex(scrollableTable.getSBTable3().convertRowIndexToModel(viewRow));
    }

    /**
     * Clears the choice.
     */
    public void reset() {
        setSelectedItem(null);
    }

    /**
     * Marks the box in error with the text of the bundle key.
     */
    public void setInError(String messageKey) {
        setBorder(BorderFactory.createLineBorder(Color.RED, 2));
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey));
    }

    public void resetError() {
        setBorder(normalBorder);
        setToolTipText(null);
    }

    /**
     * Selects the chosen item's row before the listeners hear of the choice.
     */
    @Override
    protected void fireActionEvent() {
        selectRow();
        super.fireActionEvent();
    }

    /**
     * Makes the table's rows the items, keeping the chosen item and its row.
     */
    private void refreshItems() {
        SBTable3 table = scrollableTable.getSBTable3();
        Object[] items = new Object[table.getTableModel().getRowCount()];
        for (int row = 0; row < items.length; row++) {
            items[row] = table.getTableModel().getValueAt(row, displayColumn);
        }
        Object chosen = getSelectedItem();
        DefaultComboBoxModel<Object> itemModel = new DefaultComboBoxModel<>(items);
        itemModel.setSelectedItem(chosen);
        setModel(itemModel);
        selectRow();
    }

    /**
     * A row's values in the columns the table shows, in their order.
     */
    private String rowText(int row) {
        SBTable3 table = scrollableTable.getSBTable3();
        StringBuilder text = new StringBuilder();
        for (int column = 0; column < table.getColumnCount(); column++) {
            Object value = table.getTableModel().getValueAt(row, table.convertColumnIndexToModel(column));
            if (value != null) {
                text.append(text.length() == 0 ? "" : "  ").append(value);
            }
        }
        return text.toString();
    }

    /**
     * Selects the table row of the chosen item (an item's index is its row in the table's data), or of
     * the typed value, or none when no row has it.
     */
    private void selectRow() {
        SBTable3 table = scrollableTable.getSBTable3();
        int row = getSelectedIndex();
        Object chosen = getSelectedItem();
        for (int candidate = 0; row < 0 && chosen != null && candidate < getItemCount(); candidate++) {
            if (Objects.equals(String.valueOf(getItemAt(candidate)), String.valueOf(chosen))) {
                row = candidate;
            }
        }
        if (row < 0) {
            table.clearSelection();
            return;
        }
        int viewRow = table.convertRowIndexToView(row);
        if (viewRow < 0) {
            table.clearSelection();
        }
        else {
            table.setRowSelectionInterval(viewRow, viewRow);
        }
    }
}
