package za.co.sb.core.client.components.table;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTableModel3.ColumnDefinition;
import za.co.sb.core.client.components.table.editors.SBExternalEditor3;
import za.co.sb.core.client.components.table.header.SBTableHeaderRenderer3;
import za.co.sb.core.client.components.table.renderers.SBCurrencyRenderer3;
import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.client.components.table.renderers.SBHyperlinkRenderer3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;

/**
 * Stand-in for the framework's table. Its table XML gives each column (attributes key, title,
 * hidden, editable, renderer="external", "currency", "hyperlink", "checkbox" or "date") and the row actions,
 * whose action keys are fired through the flow controller: on a double click (rowAction
 * event="doubleClick"), on a click on a hyperlink cell (event="hyperlink"; a screen may set another
 * action on the column's renderer) or from the row's context menu (event="menu", with the menu item's
 * title). Rows sort on a header click and filter for real.
 */
public abstract class SBAbstractTable3 extends JTable {

    private static final long serialVersionUID = 1L;
    private final SBTableModel3 tableModel;
    private final TableRowSorter<SBTableModel3> sorter;
    private final Map<String, TableColumn> tableColumns = new LinkedHashMap<>();
    private final Map<String, String> rowActions = new HashMap<>();
    private final JPopupMenu rowMenu = new JPopupMenu();
    private transient ExternalTableCellRendererProvider externalTableCellRendererProvider;
    private transient ExternalTableCellEditorProvider externalTableCellEditorProvider;
    private transient EditableCellController editableCellController;

    protected SBAbstractTable3(InputStream tableDefinition) {
        List<ColumnDefinition> columnDefinitions = new ArrayList<>();
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tableDefinition);
            NodeList columns = document.getElementsByTagName("column");
            for (int index = 0; index < columns.getLength(); index++) {
                Element column = (Element) columns.item(index);
                columnDefinitions.add(new ColumnDefinition(column.getAttribute("key"), column.getAttribute("title"),
                        Boolean.parseBoolean(column.getAttribute("hidden")), Boolean.parseBoolean(column.getAttribute("editable")),
                        column.getAttribute("renderer")));
            }
            NodeList actions = document.getElementsByTagName("rowAction");
            for (int index = 0; index < actions.getLength(); index++) {
                Element action = (Element) actions.item(index);
                if ("menu".equals(action.getAttribute("event"))) {
                    addRowMenuItem(action.getAttribute("key"), action.getAttribute("title"));
                }
                rowActions.put(action.getAttribute("event"), action.getAttribute("key"));
            }
        }
        catch (Exception exception) {
            throw new IllegalArgumentException("Unreadable table definition", exception);
        }
        tableModel = new SBTableModel3(columnDefinitions);
        setModel(tableModel);
        setAutoCreateColumnsFromModel(false);
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                setText(DataImpl.text(value));
            }
        });
        sorter = new TableRowSorter<>(tableModel);
        setRowSorter(sorter);
        for (int index = 0; index < columnDefinitions.size(); index++) {
            ColumnDefinition definition = columnDefinitions.get(index);
            TableColumn tableColumn = getColumnModel().getColumn(index);
            tableColumn.setIdentifier(definition.key);
            tableColumn.setHeaderRenderer(new SBTableHeaderRenderer3());
            if ("external".equals(definition.renderer)) {
                tableColumn.setCellRenderer(new SBExternalRenderer3());
                tableColumn.setCellEditor(new SBExternalEditor3());
            }
            if ("currency".equals(definition.renderer)) {
                tableColumn.setCellRenderer(new SBCurrencyRenderer3());
            }
            if ("date".equals(definition.renderer)) {
                tableColumn.setCellRenderer(new DefaultTableCellRenderer() {
                    @Override
                    protected void setValue(Object value) {
                        setText(DataImpl.text(value instanceof Long ? new Date((Long) value) : value));
                    }
                });
            }
            if ("hyperlink".equals(definition.renderer)) {
                tableColumn.setCellRenderer(hyperlinkRenderer(rowActions.get("hyperlink")));
            }
            tableColumns.put(definition.key, tableColumn);
        }
        for (ColumnDefinition definition : columnDefinitions) {
            if (definition.hidden) {
                hideColumn(definition.key);
            }
        }
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                String actionKey = rowActions.get("doubleClick");
                int row = rowAtPoint(event.getPoint());
                int column = columnAtPoint(event.getPoint());
                if (event.getClickCount() == 2 && actionKey != null && row >= 0) {
                    setRowSelectionInterval(row, row);
                    FlowFactory.getInstance().getFlowController().fireAction(actionKey);
                }
                if (event.getClickCount() == 1 && row >= 0 && column >= 0
                        && getColumnModel().getColumn(column).getCellRenderer() instanceof SBHyperlinkRenderer3) {
                    setRowSelectionInterval(row, row);
                    ((SBHyperlinkRenderer3) getColumnModel().getColumn(column).getCellRenderer()).getHyperlinkEditor()
                            .linkClicked();
                }
            }

            @Override
            public void mousePressed(MouseEvent event) {
                showRowMenu(event);
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                showRowMenu(event);
            }
        });
    }

    private static SBHyperlinkRenderer3 hyperlinkRenderer(String actionKey) {
        SBHyperlinkRenderer3 renderer = new SBHyperlinkRenderer3();
        Action action = new Action();
        action.setName(actionKey);
        renderer.getHyperlinkEditor().setAction(action);
        return renderer;
    }

    private void addRowMenuItem(String actionKey, String titleKey) {
        JMenuItem item = new JMenuItem(Internationalizer.getInstance().retrieveValue(titleKey));
        item.addActionListener(event -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
        rowMenu.add(item);
    }

    /**
     * Selects the row under the mouse and shows the row's context menu, where the table XML gives one.
     */
    private void showRowMenu(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        if (event.isPopupTrigger() && row >= 0 && rowMenu.getComponentCount() > 0) {
            setRowSelectionInterval(row, row);
            rowMenu.show(this, event.getX(), event.getY());
        }
    }

    public SBTableModel3 getTableModel() {
        return tableModel;
    }

    public TableRowSorter<SBTableModel3> getSorter() {
        return sorter;
    }

    public String getColumnKey(int viewColumn) {
        return (String) getColumnModel().getColumn(viewColumn).getIdentifier();
    }

    public void setData(List<Data> data) {
        tableModel.setData(data);
    }

    public void removeAllRows() {
        tableModel.removeAllRows();
    }

    public Data getDataForRow(int viewRow) {
        return tableModel.getDataForRow(convertRowIndexToModel(viewRow));
    }

    /**
     * A row's value under a key, shown or not.
     */
    public Object getValueAt(int viewRow, String key) {
        return tableModel.getAbsoluteValueAt(convertRowIndexToModel(viewRow), key);
    }

    /**
     * Sets a row's value under a key, shown or not.
     */
    public void setValueAt(Object value, int viewRow, String key) {
        tableModel.setAbsoluteValueAt(value, convertRowIndexToModel(viewRow), key);
    }

    /**
     * @return the model index of the selected row, -1 when no row is selected
     */
    public int getSelectRowOnModel() {
        int viewRow = getSelectedRow();
        return viewRow < 0 ? -1 : convertRowIndexToModel(viewRow);
    }

    /**
     * The row a row action is for: a row action (double click, hyperlink click, row menu) selects its
     * row before it fires, so this is the selected row.
     *
     * @return the row, null when no row is selected
     */
    public Data getTableDataForAction() {
        int viewRow = getSelectedRow();
        return viewRow < 0 ? null : getDataForRow(viewRow);
    }

    public List<Data> getDataForSelectedRows() {
        List<Data> selected = new ArrayList<>();
        for (int viewRow : getSelectedRows()) {
            selected.add(getDataForRow(viewRow));
        }
        return selected;
    }

    /**
     * Takes the selected rows out of the table.
     */
    public void removeSelectedRows() {
        List<Data> kept = tableModel.getData();
        kept.removeAll(getDataForSelectedRows());
        tableModel.setData(kept);
    }

    /**
     * Leaves no row selected.
     */
    public void removeSelection() {
        clearSelection();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void filter(List filters) {
        sorter.setRowFilter(filters.isEmpty() ? null : RowFilter.andFilter(filters));
    }

    public void hideColumn(String key) {
        TableColumn tableColumn = tableColumns.get(key);
        if (isShown(tableColumn)) {
            removeColumn(tableColumn);
        }
    }

    public void showColumn(String key) {
        TableColumn tableColumn = tableColumns.get(key);
        if (!isShown(tableColumn)) {
            addColumn(tableColumn);
        }
    }

    /**
     * Puts the shown columns back in the order of the table XML.
     */
    public void resetColumnOrder() {
        int target = 0;
        for (TableColumn tableColumn : tableColumns.values()) {
            if (isShown(tableColumn)) {
                moveColumn(getColumnModel().getColumnIndex(tableColumn.getIdentifier()), target++);
            }
        }
    }

    /**
     * Shows the rows in the order they were given, unsorted.
     */
    public void resetSort() {
        getSorter().setSortKeys(null);
    }

    private boolean isShown(TableColumn tableColumn) {
        for (int index = 0; index < getColumnModel().getColumnCount(); index++) {
            if (getColumnModel().getColumn(index) == tableColumn) {
                return true;
            }
        }
        return false;
    }

    public ExternalTableCellRendererProvider getExternalTableCellRendererProvider() {
        return externalTableCellRendererProvider;
    }

    public void setExternalTableCellRendererProvider(ExternalTableCellRendererProvider provider) {
        this.externalTableCellRendererProvider = provider;
    }

    public ExternalTableCellEditorProvider getExternalTableCellEditorProvider() {
        return externalTableCellEditorProvider;
    }

    public void setExternalTableCellEditorProvider(ExternalTableCellEditorProvider provider) {
        this.externalTableCellEditorProvider = provider;
    }

    /**
     * @return the per-cell switch set on the table, null when none was set
     */
    public EditableCellController getEditableCellController() {
        return editableCellController;
    }

    public void setEditableCellController(EditableCellController editableCellController) {
        this.editableCellController = editableCellController;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (!super.isCellEditable(row, column)) {
            return false;
        }
        return editableCellController == null || editableCellController.shouldCellBeEditable(row, getColumnKey(column),
                getValueAt(row, column), getDataForRow(row), this);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        if (editableCellController != null) {
            component.setEnabled(editableCellController.shouldCellBeEnabled(row, getColumnKey(column),
                    getValueAt(row, column), getDataForRow(row), this));
        }
        return component;
    }
}
