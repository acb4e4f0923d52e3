/*
 * A Swing panel that lists statement reports fetched through the flow controller, lets the user
 * filter them by report name and status, and saves a chosen report as a PDF.
 * initializeAndLayoutComponents must run first, because it creates the table and the lazily built
 * search field, combo box and buttons that later methods use directly. Each search reloads the
 * whole report list from the service and turns each report into a row with a localized status
 * label and a hidden raw status code, then applies regex row filters. The double-click action
 * stores the row's report id in a field, and downloadReport reads that field to fetch the report
 * body and write it to the file the user picks.
 */
package za.co.sb.statements.clients.downloadreport.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.RowFilter;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDisplayDialog;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowController;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.regex.RegexUtility;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.printreport.to.NoBlobReportListTO;
import za.co.sb.core.printreport.to.NoBlobReportTO;
import za.co.sb.core.printreport.to.ReportTO;
import za.co.sb.statements.cva.statementservice.to.ReportQueryTO;

public class DownloadReportView extends SBPanel implements ScreenComponent {

    private static final long serialVersionUID = 2187369617209294855L;
    protected final String className = DownloadReportView.class.getName();
    /**
     * Marked transient so the logger is left out when the panel is serialized.
     */
    transient Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBPanel infoMessagePanel = null;
    private SBPanel searchReportsPanel = null;
    private SBPanel pnlSearch = null;
    private SBJComboBox cmbSearchCriteria = null;
    private SBTextField txtSearchFor = null;
    private SBPanel pnlButtons = null;
    private SBI18NButton btnSearch = null;
    private SBPanel tablePanel = null;
    private SBScrollableTable3 reportTable = null;
    private SBI18NButton btnReset = null;
    /**
     * When set before fetchInitializationData runs, the screen starts a search on its own instead
     * of waiting for the Search button.
     */
    private boolean bulkDownloadSearchAction = false;
    /**
     * Replaced with a new list on every generateDataForTable call, so it only ever holds the rows
     * of the latest load.
     */
    private List<Data> tableData = new ArrayList<>();
    private static final String DOUBLE_CLICK_ACTION = "DoubleClickAction";
    private static final String STATUS_CONST = "status";
    /**
     * Used as the key of the report id in each row; notifyAction reads the id back under this same
     * key.
     */
    private String reportNumber = "reportNumber";

    /**
     * These localized status labels are loaded once, when the panel is built. getStatus maps codes
     * to them, the combo box offers them, and getFilters compares against them.
     */
    private String statIniDownloadAvailable = Internationalizer.getInstance().retrieveValue("STAT_INIdownloadAvailable");
    private String statIniGenerationFailed = Internationalizer.getInstance().retrieveValue("STAT_INIgenerationFailed");
    private String statIniGenerationPending = Internationalizer.getInstance().retrieveValue("STAT_INIgenerationPending");
    private String statIniAll = Internationalizer.getInstance().retrieveValue("STAT_INIall");
    private String statIniTimedOut = Internationalizer.getInstance().retrieveValue("STAT_INItimedOut");
    /**
     * Set by notifyAction and read by downloadReport, so it always holds the id of the last row
     * double-clicked.
     */
    private Long reportID = null;
    /**
     * Pattern for the default save-file name: date and time parts joined by underscores, followed
     * by the time-zone name.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_z");
    /**
     * Alias of this, used as the parent component of the success dialog.
     */
    private DownloadReportView thisPopup = this;

    public void initializeAndLayoutComponents() {
        // The table is built before the panels so that getTablePanel finds it ready.
        initialiseComponents();
        GridBagConstraints gbcSearchAccountPanel = new GridBagConstraints();
        gbcSearchAccountPanel.insets = new Insets(5, 10, 5, 10);
        gbcSearchAccountPanel.gridx = 0;
        // The rows used here (3, 10, 14) only set the order of the three parts from top to bottom;
        // GridBagLayout leaves out the empty rows in between.
        gbcSearchAccountPanel.gridy = 10;
        gbcSearchAccountPanel.ipady = 0;
        gbcSearchAccountPanel.weightx = 5;
        gbcSearchAccountPanel.weighty = 0;
        gbcSearchAccountPanel.anchor = GridBagConstraints.NORTHWEST;
        gbcSearchAccountPanel.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints infoMsgConstraints = new GridBagConstraints();
        infoMsgConstraints.gridx = 0;
        infoMsgConstraints.gridy = 3;
        infoMsgConstraints.ipadx = 0;
        infoMsgConstraints.ipady = 0;
        infoMsgConstraints.anchor = GridBagConstraints.NORTHEAST;
        infoMsgConstraints.insets = new Insets(0, 7, 0, 20);

        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER. Together with
        // weights of 1 and BOTH fill, this makes the table take all the space left over.
        GridBagConstraints gbcTablePanel = new GridBagConstraints(0, 14, 0, 0, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0);
        setLayout(new GridBagLayout());
        add(getInfoMessagePanel(), infoMsgConstraints);
        add(getSearchReportsPanel(), gbcSearchAccountPanel);
        add(getTablePanel(), gbcTablePanel);
    }

    private void initialiseComponents() {
        getReportTable();
    }

    /**
     * A new formatter is made on each call. The result has the day, the month and the four-digit
     * year, separated by slashes.
     */
    private String getPeriod(final Date date) {
        final String pattern = "dd/MM/yyyy";
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public Object fetchInitializationData() {

        // Clicking the button runs the same filter() path as a user click, so the table is filled
        // and filtered straight away. Null is returned because setInitializationDataOnScreen does
        // nothing with it.
        if (isBulkDownloadSearchAction()) {
            getBtnSearch().doClick();
        }
        return null;
    }

    /**
     * The status must not be null, because a switch on a null String throws NullPointerException.
     * Codes not listed here are shown as raw text.
     */
    private String getStatus(String status) {
        switch (status) {
            case "S":
                return statIniDownloadAvailable;
            case "DFP":
                return statIniGenerationPending;
            case "GF":
                return statIniGenerationFailed;
            case "FT":
                return statIniTimedOut;
            default:
                return status;
        }
    }

    /**
     * @return statement report
     */
    public byte[] getReport(Long reportID) {
        // Only the report id is set on the query, so the flow controller looks up a single report
        // by id. Its body holds the bytes that downloadReport writes to disk.
        ReportQueryTO reportQueryTO = new ReportQueryTO();
        reportQueryTO.setReportId(reportID);
        ReportTO reportTO = (ReportTO) FlowFactory.getInstance().getFlowController().getTO("getStatementsReportTO", reportQueryTO);
        return reportTO.getReportBody();
    }

    /**
     * @return list of reports without their bodies
     */
    public NoBlobReportListTO getDataForTable() {
        // The query has no criteria set, so the call asks for the full report list without report
        // bodies. The result is passed through the shared type-cast helper before it is cast.
        return (NoBlobReportListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("getStatementsReportListTO", new ReportQueryTO()));
    }

    /**
     * @param noBlobReportListTO reports to show
     * @return reportTableData
     */
    public List<Data> generateDataForTable(final NoBlobReportListTO noBlobReportListTO) {
        // A null list and an empty list both give an empty row list.
        tableData = new ArrayList<>();
        if ((noBlobReportListTO != null) && !noBlobReportListTO.getReportListTO().isEmpty()) {
            Iterator iterator = noBlobReportListTO.getReportListTO().iterator();
            while (iterator.hasNext()) {
                NoBlobReportTO noBlobReportTO = (NoBlobReportTO) iterator.next();
                Data data = new DataImpl();
                // The id is stored as a String, and notifyAction parses it back with Long.valueOf.
                data.addValue(reportNumber, String.valueOf(noBlobReportTO.getReportId()));
                data.addValue("reportName", noBlobReportTO.getReportTemplateName());
                data.addValue("dateCreated", getPeriod(noBlobReportTO.getRequestTime()));
                // reportStatus holds the localized label that is shown and that the status filter
                // matches. The status column below keeps the raw code and stays hidden.
                data.addValue("reportStatus", getStatus(noBlobReportTO.getReportStatus()));
                data.addValue(STATUS_CONST, noBlobReportTO.getReportStatus());
                noBlobReportTO.getProduct();
                tableData.add(data);

            }
        }
        return tableData;
    }

    public void populateDataTable() {
        // The data is fetched from the service again each time; none of it is cached.
        reportTable.getSBTable3().setData(generateDataForTable(getDataForTable()));
        reportTable.getSBTable3().setRowSelectionAllowed(false);

    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    public void notifyAction(final String actionKey) {
        // Any other action key is ignored.
        if (actionKey.equals(DOUBLE_CLICK_ACTION)) {
            int selectedRow = reportTable.getSBTable3().getSelectedRow();
            Data row = reportTable.getSBTable3().getDataForRow(selectedRow);
            // The selected view row is turned into its data row and the id is kept in the field
            // for downloadReport. A value that is not a number would throw NumberFormatException
            // from Long.valueOf.
            reportID = Long.valueOf(row.getValue(reportNumber));
            try {
                downloadReport();
            }
            catch (IOException exception) {
                // Only an IOException that gets out of downloadReport ends up here; write failures
                // are caught and reported inside downloadReport.
                Logger.getLogger(DownloadReportView.class.getName()).log(Level.SEVERE, null, exception);
            }
        }
    }

    private void downloadReport() throws IOException {
        Timestamp time = new Timestamp(System.currentTimeMillis());
        // The default file name is the current time formatted by simpleDateFormat, with no
        // extension.
        String defFileName = simpleDateFormat.format(time);
        SBFileChooser fileChooserValues = new SBFileChooser(defFileName, "Adobe PDF file (*.pdf)");
        FlowController controller = FlowFactory.getInstance().getFlowController();
        try {
            // The glass pane is turned off while the modal save dialog is open. The finally block
            // turns it back on even if an exception is thrown.
            controller.deactivateGlasspane();

            if (fileChooserValues.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {

                File file = fileChooserValues.getSelectedFile();
                try {
                    // ".pdf" is always appended to the chosen path. A name that already ends in
                    // .pdf therefore becomes name.pdf.pdf.
                    File pdfFile = new File(file + ".pdf");
                    byte[] getReport = getReport(reportID);
                    // Files.write with no options creates the file, or truncates and overwrites it
                    // if it already exists.
                    Files.write(pdfFile.toPath(), getReport);
                    String[] params = new String[1];
                    // The success message shows the path the user chose, without the appended
                    // ".pdf".
                    params[0] = fileChooserValues.getSelectedFile().toString();
                    String message = Internationalizer.getInstance().retrieveValue("STAT_MSGstatementSuccessfullyExportedPDF", params);
                    String title = Internationalizer.getInstance().retrieveValue("INIexportSuccessful");
                    SBDisplayDialog.showInformationDialog(thisPopup, message, title);
                }
                catch (IOException exception) {
                    // This catch covers the report write; the error is shown to the user and
                    // logged, and the panel stays open.
                    SBI18NDisplayDialog.showI18NInformationDialog(this, "STAT_MSGstatementUnsuccessfullyExportedPDF", "STAT_INIexportPDFFormat");
                    Logger.getLogger(DownloadReportView.class.getName()).log(Level.SEVERE, null, exception);
                }

            }
        }
        finally {
            controller.activateGlasspane();
        }
    }

    private SBTextField getTxtSearchFor() {
        // Created only once. The field is kept at a fixed 200 x 22 size so the layout does not
        // stretch it.
        if (txtSearchFor == null) {
            txtSearchFor = new SBTextField();
            txtSearchFor.setPreferredSize(new Dimension(200, 22));
            txtSearchFor.setMaximumSize(new Dimension(200, 22));
            txtSearchFor.setMinimumSize(new Dimension(200, 22));
            txtSearchFor.setSize(new Dimension(200, 22));
        }
        return txtSearchFor;
    }

    private SBJComboBox getCmbSearchCriteria() {
        if (cmbSearchCriteria == null) {

            cmbSearchCriteria = new SBJComboBox(true);
            cmbSearchCriteria.setPreferredSize(new Dimension(210, 22));
            cmbSearchCriteria.setMaximumSize(new Dimension(210, 22));
            cmbSearchCriteria.setMinimumSize(new Dimension(210, 22));
            cmbSearchCriteria.setSize(new Dimension(200, 22));

            // The order of the items matters: index 0 must be the "all" label, because reset()
            // selects index 0 to clear the status filter.
            cmbSearchCriteria.addItem(statIniAll);
            cmbSearchCriteria.addItem(statIniGenerationFailed);
            cmbSearchCriteria.addItem(statIniGenerationPending);
            cmbSearchCriteria.addItem(statIniDownloadAvailable);
            cmbSearchCriteria.addItem(statIniTimedOut);

        }
        return cmbSearchCriteria;
    }

    public String getSelectedStatus() {
        // This reads the field directly, so it needs the combo box to exist already, which happens
        // when initializeAndLayoutComponents runs.
        return (String) cmbSearchCriteria.getSelectedItem();
    }

    /**
     * This method defines infoMessagePanel
     *
     * @return SBPanel
     */
    private SBPanel getInfoMessagePanel() {
        if (infoMessagePanel == null) {
            int anchor = GridBagConstraints.NORTHEAST;
            int nofill = GridBagConstraints.NONE;
            GridBagConstraints gbcPnlInfoMsg = new GridBagConstraints(0, 0, 0, 0, 0.0, 0.0, anchor, nofill, new Insets(0, 0, 0, 0), 0, 0);
            infoMessagePanel = new SBPanel();
            infoMessagePanel.setLayout(new GridBagLayout());
            infoMessagePanel.add(new SBI18NLabel("STAT_MSGreportsAvailable"), gbcPnlInfoMsg);
        }
        return infoMessagePanel;
    }

    /**
     * This method initializes pnlSearch
     *
     * @return SBPanel
     */
    private SBPanel getSearchPanel() {
        if (pnlSearch == null) {
            pnlSearch = new SBPanel();
            int anchor = GridBagConstraints.NORTHWEST;
            int nofill = GridBagConstraints.NONE;
            int hzFill = GridBagConstraints.HORIZONTAL;
            // The labels sit in row 0 above their inputs in row 1. The large left insets on the
            // status label and combo box push them to the right of the name field.
            GridBagConstraints gbcFiller1 = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, anchor, nofill, new Insets(5, 20, 0, 0), 0, 0);
            GridBagConstraints gbcTxtSearchFor = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, anchor, nofill, new Insets(5, 0, 0, 0), 0, 0);
            GridBagConstraints gbcFiller2 = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, anchor, nofill, new Insets(5, 265, 0, 0), 0, 0);
            GridBagConstraints gbcCmbSearchCriteria = new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, anchor, hzFill, new Insets(5, 250, 0, 0), 0, 0);
            pnlSearch.setLayout(new GridBagLayout());
            pnlSearch.add(new SBI18NLabel("INIreportName"), gbcFiller1);
            pnlSearch.add(getTxtSearchFor(), gbcTxtSearchFor);
            pnlSearch.add(new SBI18NLabel("INIreportStatus"), gbcFiller2);
            pnlSearch.add(getCmbSearchCriteria(), gbcCmbSearchCriteria);
        }
        return pnlSearch;
    }

    /**
     * This method defines searchReportsPanel
     *
     * @return SBPanel
     */
    private SBPanel getSearchReportsPanel() {
        if (searchReportsPanel == null) {
            int anchor = GridBagConstraints.NORTHWEST;
            int nofill = GridBagConstraints.NONE;
            int hzFill = GridBagConstraints.HORIZONTAL;
            GridBagConstraints gbcPnlSimpleSearch = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, anchor, nofill, new Insets(5, 5, 0, 0), 0, 0);
            // The button row has weights of 1.0 and horizontal fill, so it spreads across the
            // width of the search box.
            GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, anchor, hzFill, new Insets(0, 0, 0, 0), 0, 0);
            searchReportsPanel = new SBPanel();
            searchReportsPanel.setLayout(new GridBagLayout());
            searchReportsPanel.setBorder(new SBI18NTitledBorder("INIsearchOptions"));
            searchReportsPanel.add(getSearchPanel(), gbcPnlSimpleSearch);
            searchReportsPanel.add(getButtonPanel(), gbcBtnPanel);
        }
        return searchReportsPanel;
    }

    /**
     * This method initializes the buttons panel
     *
     * @return SBPanel
     */
    private SBPanel getButtonPanel() {
        if (pnlButtons == null) {
            int anchor = GridBagConstraints.NORTHWEST;
            int nofill = GridBagConstraints.NONE;
            int hzFill = GridBagConstraints.HORIZONTAL;
            GridBagConstraints gbcBtnSearch = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, anchor, nofill, new Insets(10, 5, 5, 0), 0, 0);
            GridBagConstraints gbcBtnReset = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, anchor, nofill, new Insets(10, 10, 5, 0), 0, 0);
            // The empty label in column 3 takes up the spare width, which keeps the two buttons
            // packed on the left.
            GridBagConstraints gbcBtnFiller = new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, anchor, hzFill, new Insets(0, 0, 0, 0), 0, 0);
            pnlButtons = new SBPanel();
            pnlButtons.setLayout(new GridBagLayout());
            pnlButtons.add(getBtnSearch(), gbcBtnSearch);
            pnlButtons.add(getBtnReset(), gbcBtnReset);
            pnlButtons.add(new SBLabel(""), gbcBtnFiller);
        }
        return pnlButtons;
    }

    public void filter() {
        // Any earlier message is cleared first, so the "no reports" notice only reflects the
        // current search.
        resetMessage();
        // getFilters also reloads the table from the service, so each search works on fresh data.
        reportTable.getSBTable3().filter(getFilters());
        // Validation for no rows shown.
        if (reportTable.getSBTable3().getSorter().getViewRowCount() == 0) {
            SBMessage[] message = new SBMessage[1];
            // The message is set only when the sorter shows no rows after filtering.
            message[0] = new SBMessage(1, "STAT_MSGnoReportsFound");
            setMessage(message[0]);
        }
    }

    public void resetTableData() {
        // The status column is shown before resetColumnOrder runs and hidden again afterwards, so
        // it ends up hidden whatever the reset does to it.
        reportTable.getSBTable3().removeAllRows();
        reportTable.getSBTable3().showColumn(STATUS_CONST);
        reportTable.getSBTable3().resetColumnOrder();
        reportTable.getSBTable3().hideColumn(STATUS_CONST);
    }

    public List getFilters() {
        // Building the filters also reloads the table, so the filters are applied to rows that
        // were just fetched.
        resetTableData();
        populateDataTable();
        String regEx;
        List filters = new ArrayList();
        // Case-insensitive match of the search text anywhere after the start
        regEx = "(?i).{0,}";
        // The search text is passed through RegexUtility before it is joined to the prefix.
        // RowFilter.regexFilter uses find(), so a match is found anywhere in the name. For
        // example, "daily" matches "Monthly Daily Report".
        String filterCriteria = RegexUtility.quoteReplacement(getTxtSearchFor().getText());
        // Text that is empty or only spaces adds no name filter, so every name passes.
        if (!getTxtSearchFor().getText().trim().equals("")) {
            filters.add(RowFilter.regexFilter(regEx + filterCriteria, getReportTable().getSBTable3().getTableModel().getColumnDefinitionIndex("reportName")));
        }
        // "All", or no selection, adds no status filter. Any other label is used as a regex
        // against the localized reportStatus column, not against the raw code.
        if ((getSelectedStatus() != null) && !getSelectedStatus().equals(statIniAll)) {
            filters.add(RowFilter.regexFilter(getSelectedStatus(), getReportTable().getSBTable3().getTableModel().getColumnDefinitionIndex("reportStatus")));
        }
        return filters;
    }

    /**
     * This method initializes btnSearch
     *
     * @return SBI18NButton
     */

    private SBI18NButton getBtnSearch() {
        if (btnSearch == null) {
            btnSearch = new SBI18NButton("INIsearch");
            // The search button runs filter(), which reloads the data, builds the filters and
            // applies them.
            btnSearch.addActionListener((e) -> {
                filter();
            });
        }
        return btnSearch;
    }

    private SBI18NButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new SBI18NButton("INIreset");
            btnReset.addActionListener((e) -> {
                // The rows are cleared and the column order restored first; reset() then sets null
                // table data and clears both search inputs.
                resetTableData();
                reset();
            });
        }
        return btnReset;
    }

    public void reset() {
        resetMessage();
        reportTable.getSBTable3().setData(null);
        getTxtSearchFor().setText("");
        // Index 0 is the "all" label added first in getCmbSearchCriteria.
        cmbSearchCriteria.setSelectedIndex(0);
    }

    /**
     * This method initializes the table panel
     *
     * @return SBPanel
     */
    private SBPanel getTablePanel() {
        if (tablePanel == null) {
            tablePanel = new SBPanel();
            tablePanel.setLayout(new GridBagLayout());
            // The table has the full weight and BOTH fill, so it grows with the panel.
            GridBagConstraints layout = new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
            tablePanel.add(getReportTable(), layout);
        }
        return tablePanel;
    }

    private SBScrollableTable3 getReportTable() {
        if (reportTable == null) {
            // The table's column layout is read from an XML resource on the classpath through the
            // thread's context class loader.
            InputStream inputStream = (Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_downloadedReportTable.xml"));
            reportTable = new DownloadReportTable(new SBTable3(inputStream));
            // The raw status code column is hidden right away. It stays in the data so that rows
            // keep the code, while users only see the localized label.
            reportTable.getSBTable3().hideColumn(STATUS_CONST);
        }
        return reportTable;
    }

    public boolean isBulkDownloadSearchAction() {
        return bulkDownloadSearchAction;
    }

    /**
     * This must be set before fetchInitializationData is called to trigger the automatic search.
     */
    public void setBulkDownloadSearchAction(boolean bulkDownloadSearchAction) {
        this.bulkDownloadSearchAction = bulkDownloadSearchAction;
    }
}
