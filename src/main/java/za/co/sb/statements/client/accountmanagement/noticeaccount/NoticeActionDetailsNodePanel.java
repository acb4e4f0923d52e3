/*
 * A single collapsible node in a list of notice instructions: a column of connector lines with an
 * expand/collapse button, a summary panel holding a select-all checkbox, and a scrollable table of
 * instruction rows. Row selection state lives in each row's Data under the "Selected" key; the row
 * checkboxes, select-all, clearSelections and getSelectedRowsData all read or write that same
 * value. The node mode decides whether any selection is allowed, and filterTable stores the query
 * whose notice status isRowActionable reads, so it needs to run before rows are checked for
 * actionability. setRowsOnError and resetRowsOnError flag failed selected rows by recolouring the
 * summary.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.RowFilter;
import javax.swing.RowFilter.ComparisonType;
import javax.swing.ScrollPaneConstants;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.checkbox.SBCheckbox;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.EditableCellController;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBErrorTable;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.header.SBTableHeaderRenderer3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

class NoticeActionDetailsNodePanel extends SBPanel {
    private static final long             serialVersionUID = 6063992791466613371L;
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());
    /**
     * Background that resetRowsOnError puts back on the summary panel after setRowsOnError has
     * turned it red.
     */
    private static final Color  BG_COLOR = new Color(225, 218, 176);
    private NoticeSummaryPanel summaryPanel;
    private SBPanel                       tablePanel;
    private SBScrollableTable3         detailsTable;

    private SBCheckbox                    checkBox;

    /**
     * Starts PASSIVE, so the "Selected" column stays disabled and uneditable until
     * setMode(Mode.ACTIVE) is called.
     */
    private Mode                          nodeMode         = Mode.PASSIVE;

    private AngledExpandLine              dottedAngle;
    private SBI18NButton                toggleButton;

    private String                        summaryText;

    /**
     * Read by initialize, which the constructor runs, to choose the connector drawn below the
     * toggle button.
     */
    private boolean                       lastNode;

    /**
     * Set at the end of filterTable; isRowActionable takes the notice status from it.
     */
    private NoticeInstructionsQueryTO currentQueryTO;

    public NoticeActionDetailsNodePanel(String summaryText, boolean lastNode) {
        super();
        dottedAngle = new AngledExpandLine();
        this.summaryText = summaryText;
        this.lastNode = lastNode;
        initialize();
    }

    private void initialize() {
        StraightExpandLine topExpandLine = new StraightExpandLine();
        topExpandLine.setPreferredSize(new Dimension(15, 15));
        // The last node gets a 1-pixel strut instead of a line, so no connector runs on below the
        // final node.
        Component bottomExpandLine = lastNode ? Box.createHorizontalStrut(1)
                : new StraightExpandLine();
        SBPanel expandLinePanel = new SBPanel();
        FluentGridBagHelper helper = new FluentGridBagHelper(expandLinePanel);
        // Top line, toggle button and bottom line are stacked; only the bottom line has vertical
        // weight, so it takes up any extra height.
        helper.anchorN().fillBoth().add(topExpandLine).newRow()
                .fillNone().add(getToggleButton()).newRow()
                .weightY(1.0F).fillBoth().add(bottomExpandLine);

        SBPanel detailsPanel = new SBPanel();
        FluentGridBagHelper helperDetails = new FluentGridBagHelper(detailsPanel);
        // The summary stretches across, the table panel takes the spare height, and a trailing
        // spacer with a 15-pixel bottom inset leaves a gap under the node.
        helperDetails.weightX(1.0F).fillHoriz().add(getSummaryPanel())
                .newRow().weightY(1.0F).fillBoth().add(getDetailsTablePanel())
                .newRow().insetBottom(15).addSpace(1);

        FluentGridBagHelper mainHelper = new FluentGridBagHelper(this);
        // The connector column only fills vertically, while the details take all the extra width,
        // starting 16 pixels lower than the connectors.
        mainHelper.anchorNW().insetTop(0).fillVert().add(expandLinePanel)
                .weightX(1.0F).insetTop(16).insetLeft(5).fillBoth().add(detailsPanel);
    }

    private SBI18NButton getToggleButton() {
        if (toggleButton == null) {
            // The label is swapped between the expand and collapse keys by the table panel's
            // component listener, not by this button.
            toggleButton = new SBI18NButton("INIexpandAll");
            toggleButton.setPreferredSize(NoticeActionAuditAuthoriseConstants.SQR_BTN_DIMENSION22);
            toggleButton.setMinimumSize(NoticeActionAuditAuthoriseConstants.SQR_BTN_DIMENSION22);
            toggleButton.setMargin(NoticeActionAuditAuthoriseConstants.BTN_1_INSET);
            toggleButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Flips on the table panel's current visibility, so the toggle stays correct
                    // after an outside call to toggleNode.
                    toggleNode(!getDetailsTablePanel().isVisible());
                }
            });
        }
        return toggleButton;
    }

    public SBScrollableTable3 getDetailsTable() {
        if (detailsTable == null) {
            // The column layout comes from a classpath resource, loaded through the thread's
            // context class loader.
            InputStream stream = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("stat_noticeActionAuditAuthoriseDetails.xml");
            SBErrorTable table = new SBErrorTable(stream) {
                private static final long serialVersionUID = 4826266145048955210L;
                // The message is looked up once, when the table is built.
                private String actionDisabled = Internationalizer.getInstance().retrieveValue("gMSGuserSameAsInitiator");

                @Override
                public String getToolTipText(MouseEvent e) {
                    String tip = null;
                    Point p = e.getPoint();

                    int rowIndex = rowAtPoint(p);
                    int colIndex = columnAtPoint(p);
                    try {
                        Data rowData = getDataForRow(rowIndex);
                        // This asks the same controller, with the "Selected" key, that decides
                        // whether the checkbox is enabled, so the tooltip matches the cell's
                        // state.
                        if (colIndex == 0 && nodeMode == Mode.ACTIVE
                                && !getEditableCellController().shouldCellBeEnabled(rowIndex, "Selected", false,
                                                                                    rowData, this)) {
                            tip = actionDisabled;
                            return tip;
                        }
                        tip = getValueAt(rowIndex, colIndex).toString();
                    }
                    catch (RuntimeException e1) {
                        log.log(Level.FINE, "Error occured when getting tooltip for cell", e1);
                    }
                    return tip;
                }
            };
            // Only the "Selected" column depends on mode and row; all other cells are enabled but
            // never editable.
            table.setEditableCellController(new EditableCellController() {
                @Override
                public boolean shouldCellBeEnabled(int row, String colDataKey, Object value, Data dataForRow,
                                                   SBAbstractTable3 source)
                {
                    if ("Selected".equals(colDataKey))
                    {
                        return nodeMode == Mode.ACTIVE && isRowActionable( dataForRow );
                    }
                    else
                    {
                        return true;
                    }
                }

                @Override
                public boolean shouldCellBeEditable(int row, String colDataKey, Object value, Data dataForRow,
                                                    SBAbstractTable3 source) {
                    if ("Selected".equals(colDataKey)) {
                        return nodeMode == Mode.ACTIVE && isRowActionable(dataForRow);
                    }
                    return false;
                }
            });
            detailsTable = new SBScrollableTable3(table);
            detailsTable.getTableScrollPanel().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            detailsTable.setPreferredSize(new Dimension(450, 90));
        }
        return detailsTable;
    }

    /**
     * Example: with status AWAITING_AUDIT, a row whose Initiator is "true" is not actionable. A
     * missing or non-"true" value parses as false, so that row is actionable. Under CANCEL, rows
     * of type CANCEL are excluded. Every other status leaves all rows actionable.
     */
    private boolean isRowActionable(Data rowData)
    {
        boolean result = true;
        String context = currentQueryTO.getNoticeStatus();

        switch (NoticeActionAuditAuthoriseConstants.NoticeStatus.fromString( context ) )
        {
        case AWAITING_AUDIT:
        case AWAITING_AUTHORISATION:
            result = !Boolean.parseBoolean( rowData.getValue( "Initiator" ) );
            break;
        case CANCEL:
            result = NoticeActionAuditAuthoriseConstants.NoticeType.CANCEL
                    != NoticeActionAuditAuthoriseConstants.NoticeType.fromString( rowData.getValue( "Type" ) );
            break;
        default:
            break;
        }
        return result;
    }

    private SBPanel getDetailsTablePanel() {
        if (tablePanel == null) {
            tablePanel = new SBPanel();
            // The dotted angle sits top-left beside the table, joining the toggle column to the
            // rows.
            this.dottedAngle.setPreferredSize(new Dimension(25, 25));
            FluentGridBagHelper helper = new FluentGridBagHelper(tablePanel);
            helper.weightY(1.0F)
                    .insets(2, 7, 2, 2)
                    .anchorNW()
                    .add(dottedAngle)
                    .weightX(1.0F)
                    .fillBoth()
                    .insetLeft(2)
                    .add(getDetailsTable());
            // Keeps the button label in step with visibility however the panel is shown or hidden.
            // It uses the toggleButton field directly, which initialize has already created,
            // because the expand-line panel is built before the details panel.
            tablePanel.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentHidden(ComponentEvent e) {
                    toggleButton.setText("INIexpandAll");
                    super.componentHidden(e);
                }
                @Override
                public void componentShown( ComponentEvent e ) {
                    toggleButton.setText("INIcollapseAll");
                    super.componentShown(e);
                }
            });
        }
        return tablePanel;
    }

    private NoticeSummaryPanel getSummaryPanel() {
        if (summaryPanel == null) {
            summaryPanel = new NoticeSummaryPanel(getSelectAllCheckBox(), summaryText);
        }
        return summaryPanel;
    }

    private SBCheckbox getSelectAllCheckBox() {
        if (checkBox == null) {
            checkBox = new SBCheckbox();
            checkBox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    // Only rows visible through the current filter are walked. Each view index is
                    // converted to a model index, and only actionable rows are changed. Example:
                    // with 5 model rows and 3 shown, at most those 3 change. fireTableDataChanged
                    // then repaints the checkboxes.
                    boolean selected = (e.getStateChange() == ItemEvent.SELECTED);
                    SBTable3 table = getDetailsTable().getSBTable3();
                    for (int i = 0; i < table.getRowCount(); i++) {
                        Data rowData = table.getTableModel().getDataForRow(table.convertRowIndexToModel(i));
                        if (isRowActionable( rowData ) )
                        {
                            rowData.addValue("Selected", String.valueOf(selected));
                        }
                    }
                    table.getTableModel().fireTableDataChanged();
                }
            });
        }
        return checkBox;
    }

    /**
     * setSelected fires the item listener when the state changes, so the rows are updated as well
     * as the box.
     */
    public void setChecked(boolean check) {
        getSelectAllCheckBox().setSelected(check);
    }

    public void toggleNode(boolean expand) {
       getDetailsTablePanel().setVisible(expand);
    }

    /**
     * The select-all box is enabled only when the mode is ACTIVE; the table's controllers read
     * nodeMode directly.
     */
    public void setMode(Mode mode) {
        nodeMode = mode;
        getSelectAllCheckBox().setEnabled(Mode.ACTIVE == mode);
    }

    /**
     * Each load is followed by removeIcon, so the header icon of the "Selected" column is cleared
     * again.
     */
    public void populateTable(List<Data> data) {
        getDetailsTable().getSBTable3().setData(data);
        removeIcon();
    }

    public void setLastNode(boolean lastNode) {
        this.lastNode = lastNode;
    }

    private void removeIcon() {
        SBTable3 table = getDetailsTable().getSBTable3();
        // The model index is converted to a view index because the header renderer belongs to the
        // view column, which can sit at a different position if columns are reordered. The cast
        // requires that column's renderer to be an SBTableHeaderRenderer3.
        int colModelIdx = table.getTableModel().getColumnDefinitionIndex("Selected");
        SBTableHeaderRenderer3 renderer = (SBTableHeaderRenderer3) table.getColumnModel()
                .getColumn(table.convertColumnIndexToView(colModelIdx))
                .getHeaderRenderer();
        renderer.setIcon(null);
    }

    /**
     * Builds one RowFilter per criterion the query sets. The created-date bounds use only AFTER
     * and BEFORE, so a row dated exactly on a bound is excluded. The maturity bounds are OR-ed
     * with EQUAL, so a row on the bound passes. A null query adds no filters.
     */
    public void filterTable(NoticeInstructionsQueryTO queryTO) {
        List<RowFilter> filters = new ArrayList<RowFilter>();
        if (queryTO != null) {
            if (queryTO.getFromCreatedDate() != null) {
                filters.add(RowFilter.dateFilter(ComparisonType.AFTER, queryTO.getFromCreatedDate(), getColumnModelIndex(Filter.DATE_CREATED)));
            }
            if (queryTO.getToCreatedDate() != null) {
                filters.add(RowFilter.dateFilter(ComparisonType.BEFORE, queryTO.getToCreatedDate(), getColumnModelIndex(Filter.DATE_CREATED)));
            }
            if (queryTO.getFromMaturityDate() != null) {
                filters.add(RowFilter.orFilter(Arrays.asList(RowFilter.dateFilter(ComparisonType.AFTER, queryTO.getFromMaturityDate(), getColumnModelIndex(Filter.DATE_MATURITY)),
                        RowFilter.dateFilter(ComparisonType.EQUAL, queryTO.getFromMaturityDate(), getColumnModelIndex(Filter.DATE_MATURITY)))));
            }
            if (queryTO.getToMaturityDate() != null) {
                filters.add(RowFilter.orFilter(Arrays.asList(RowFilter.dateFilter(ComparisonType.BEFORE, queryTO.getToMaturityDate(), getColumnModelIndex(Filter.DATE_MATURITY)),
                        RowFilter.dateFilter(ComparisonType.EQUAL, queryTO.getToMaturityDate(), getColumnModelIndex(Filter.DATE_MATURITY)))));
            }
            // ALL means no status filter. CANCEL matches rows whose status is RELEASED or
            // DELIVERED; any other value must match the whole Status cell, because of the ^ and $
            // anchors.
            if (queryTO.getNoticeStatus() != null && !queryTO.getNoticeStatus().equals(NoticeActionAuditAuthoriseConstants.ALL)) {
                String regex = "";
                if (queryTO.getNoticeStatus().equals(NoticeActionAuditAuthoriseConstants.CANCEL)) {
                    regex = "(?)^(" + NoticeActionAuditAuthoriseConstants.NoticeStatus.RELEASED.toString() + "|"
                            + NoticeActionAuditAuthoriseConstants.NoticeStatus.DELIVERED.toString() + ")$";
                } else {
                    regex = "(?)^" + queryTO.getNoticeStatus() + "$";
                }
                filters.add(RowFilter.regexFilter(regex, getColumnModelIndex(Filter.STATUS)));
            }
            if (queryTO.getNoticeType() != null && !queryTO.getNoticeType().equals(NoticeActionAuditAuthoriseConstants.ALL)) {
                String regex = "^" + queryTO.getNoticeType() + "$";
                filters.add(RowFilter.regexFilter(regex, getColumnModelIndex(Filter.TYPE)));
            }
        }
        // Selections are cleared before filtering. getSelectedRowsData scans every model row, so a
        // row hidden by the new filter must not stay selected.
        clearSelections();
        getDetailsTable().getSBTable3().filter(filters);
        // Stored after filtering, so any later actionability check uses the new status.
        this.currentQueryTO = queryTO ;
    }

    /**
     * Unchecking select-all can clear only visible actionable rows through its listener. The loop
     * then resets every model row, hidden or not.
     */
    private void clearSelections() {
        getSelectAllCheckBox().setSelected(false);
        for (Data data : getDetailsTable().getSBTable3().getTableModel().getData()) {
            data.addValue("Selected", String.valueOf(false));
        }
    }

    /**
     * Maps a Filter's column key to the model column index, which is what RowFilter entries are
     * indexed by.
     */
    private int getColumnModelIndex(Filter filterKey) {
        return getDetailsTable().getSBTable3().getTableModel().getColumnDefinitionIndex(filterKey.toString());
    }

    /**
     * Each constant's toString returns the column key that getColumnModelIndex looks up.
     */
    enum Filter {
        DATE_CREATED("DateCreated"),
        DATE_MATURITY("MaturityDate"),
        STATUS("Status"),
        TYPE("Type");

        private String columnKey;

        private Filter(String key) {
            this.columnKey = key;
        }

        @Override
        public String toString() {
            return this.columnKey;
        }
    }

    /**
     * All model rows are scanned, not just visible ones. Because "Selected" is stored as text,
     * only a case-insensitive "true" counts.
     */
    public List<Data> getSelectedRowsData() {
        List<Data> selectedRowsData = new ArrayList<Data>();
        for (Data rowData : getDetailsTable().getSBTable3().getTableModel().getData()) {
            if (Boolean.parseBoolean(rowData.getValue("Selected")))
            {
                selectedRowsData.add(rowData);
            }
        }
        return selectedRowsData;
    }

    public Integer rowsCount() {
        return getDetailsTable().getSBTable3().getRowCount();
    }

    /**
     * Returns the action data for the highlighted row, then clears the selection, so a second call
     * gives null until the user selects again. With no row selected it returns null.
     */
    public Data getTableDataForAction() {
        if (getDetailsTable().getSBAbstractTable3().getSelectedRow() != -1) {
            Data returnData = getDetailsTable().getSBAbstractTable3().getTableDataForAction();
            getDetailsTable().getSBAbstractTable3().getSelectionModel().clearSelection();
            return returnData;
        }
        return null;
    }

    /**
     * The summary turns red if any selected row's AccountKey is in the list. Example: keys [101]
     * with a row whose AccountKey is "101" and Selected is "true" gives red; an unselected
     * matching row does not. Long.parseLong throws NumberFormatException for a missing or
     * non-numeric key.
     */
    public void setRowsOnError(List<Long> accountKeys) {
        for (Long accountKey : accountKeys) {
            for (Data rowData : getDetailsTable().getSBErrorTable().getTableModel().getData()) {
                if (accountKey.equals(Long.parseLong(rowData.getValue("AccountKey"))) && Boolean.parseBoolean(rowData.getValue("Selected"))) {
                    this.getSummaryPanel().setBackground(Color.RED);
                }
            }
        }

    }

    public void resetRowsOnError() {
        this.getSummaryPanel().setBackground(BG_COLOR);
    }
}
