/*
 * Shows a popup where the user picks a delimiter (semicolon, tab or comma), a sort direction and a
 * sort key, then saves the account balances held in accBalanceListTO to a file. Components are
 * built lazily by getters and cached in fields, and setup() arranges them when the screen is
 * initialised. Pressing Export calls getSelectedExportFormat, which sets textType, delimiter and
 * selectedExport; export() then reads these fields. It sorts the list with AccountBalancesSorter
 * and writes it with AccountBalancesExporter. setAccBalanceListTO must be called before Export is
 * pressed, or the button does nothing.
 */
package za.co.sb.statements.client.export;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBI18NRadioButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBDisplayDialog;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.util.AccountBalancesSorter;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;

/**
 * Nearly every ScreenComponent callback here is empty or returns null, so this panel's work
 * happens through its own Swing components and the Export listener.
 */
public class AccountBalancesExportPopup extends SBPanel implements ScreenComponent {

    //Class name
    private static final String CLASS_NAME = AccountBalancesExportPopup.class.getName();
    
    //Logger
    private static final Logger log = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);
    
    /**
     * Each of these stays null until its getter first runs, and every later call returns the same
     * instance, so the layout code and the export code share one set of widgets.
     */
    private SBPanel pnlMain = null;
    private SBPanel pnlExportOptions = null;
    private SBPanel pnlSortOptions = null;
    private SBPanel pnlSortOrder = null;
    private ButtonGroup bgSortOrder = null;
    private SBPanel btnPanel = null;
    private SBI18NRadioButton rdoSortAscending = null;
    private SBI18NRadioButton rdoSortDescending = null;
    private SBJComboBox cbxDelimiterOptions = null;
    private SBJComboBox cbxSortByOptions = null;
    private SBFileChooser fileChooser;
    private SBI18NButton btnExport = null;
    private SBNavButton btnCancel = null;
    /**
     * These labels are created eagerly with fixed text keys rather than through lazy getters.
     */
    private final SBI18NLabel lblDelimitedFormats = new SBI18NLabel("STAT_INIdelimitedFormat");
    private final SBI18NLabel lblSortOrder = new SBI18NLabel("INIsortOrder");
    /**
     * The format and sort-key descriptions are resolved once, when the class loads. They are both
     * the visible combo items and the strings getDelimitedFormat and the sorter compare against.
     */
    private final static String SEMICOLON_FILE_DESCRIPTION = Internationalizer.getInstance().retrieveValue("PAY_INIsemicolonDelimited");

    private final static String TABBED_FILE_DESCRIPTION = Internationalizer.getInstance().retrieveValue("PAY_INItabDelimited");
    private final static String COMMA_FILE_DESCRIPTION = Internationalizer.getInstance().retrieveValue("PAY_INIcommaDelimited");
    private final static String ACCOUNTNUMBER_DESCRIPTION = Internationalizer.getInstance().retrieveValue("INIaccountNumber");
    private final static String ACCOUNTNAME_DESCRIPTION = Internationalizer.getInstance().retrieveValue("INIaccountName");
    /**
     * Stays empty until the first Export click sets it to "DELIMITED"; export() writes nothing
     * while it holds any other value.
     */
    private String textType = "";
    /**
     * Starts as a semicolon and is overwritten by getDelimitedFormat on each Export click, before
     * the file dialog opens.
     */
    private String delimiter = ";";
    /**
     * Holds 2, 3 or 4 for semicolon, tab or comma once a format is matched; before that it keeps
     * the int default of 0.
     */
    protected int selectedExport;
    /**
     * The data to export; null until setAccBalanceListTO is called, and getDefaultFileName returns
     * null in that case.
     */
    private AccountBalanceListTO accBalanceListTO = null;
    
    @Override
    public void initializeAndLayoutComponents() {
        setup();
    }

    @Override
    public Object fetchInitializationData() {
        return null;
    }

    @Override
    public void setInitializationDataOnScreen(Object o) {
    }

    @Override
    public void initializeScreen() {
    }

    private void setup() {
        // The combo boxes and ascending radio button are created and filled here first; the layout
        // getters called next reuse those same cached instances.
        initialiseComponents();
        log.logp(Level.FINE,CLASS_NAME, "setup", "Entering into Setup method");
        // A one-cell grid makes the main panel fill the whole popup.
        setLayout(new GridLayout(1,1));
        this.add(getPnlMain());
        log.logp(Level.FINE,CLASS_NAME, "setup", "Exiting from Setup method");
    }

    protected void initialiseComponents() {
        populateCbxOptions();
        // Both radio buttons share one ButtonGroup, so ascending is the default and descending is
        // left unselected.
        getRdoSortAscending().setSelected(true);
    }

    private SBPanel getPnlMain() {
        if(pnlMain == null) {
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            // Export options sit in row 0 and sort options span rows 1 and 2. The button panel is
            // in row 3 with gridheight 0 (REMAINDER), and it is the only component with non-zero
            // weights, so any extra space goes to it.
            GridBagConstraints gbcPnlExportOptions = new GridBagConstraints(0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0);
            GridBagConstraints gbcPnlSortOptions = new GridBagConstraints(0, 1, 2, 2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,10,10,10), 0, 0);
            GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 3, 2, 0, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
            
            pnlMain.add(getExportOptionsPanel(), gbcPnlExportOptions);
            pnlMain.add(getSortOptionsPanel(), gbcPnlSortOptions);
            pnlMain.add(getBtnPanel(), gbcBtnPanel);
        }
        return pnlMain;
    }
    
    private SBPanel getBtnPanel(){
        if(btnPanel == null){
            btnPanel = new SBPanel();
            btnPanel.setLayout(new GridBagLayout());
            
            GridBagConstraints gbcBtnExport = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0);
            // The empty label in the middle column has weight 1.0, so it takes up the spare width
            // and pushes Export to the left edge and Close to the right.
            GridBagConstraints gbcFill =  new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
            GridBagConstraints gbcBtnClose = new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0);
            
            btnPanel.add(getBtnExport(), gbcBtnExport);
            btnPanel.add(new SBLabel(""), gbcFill);
            btnPanel.add(getBtnCancel(), gbcBtnClose);            
        }
        return btnPanel;
    }
    
    private SBPanel getExportOptionsPanel(){
        if(pnlExportOptions == null){
            pnlExportOptions = new SBPanel();
            pnlExportOptions.setLayout(new GridBagLayout());
            pnlExportOptions.setBorder(new SBI18NMandatoryTitledBorder("INIselectExportFormat"));

            // The label is in row 0 and the combo in row 2; GridBagLayout gives the empty row 1
            // zero height, so the two sit directly on top of each other.
            GridBagConstraints gbcLblExportOptions = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
            GridBagConstraints gbcCbxDelimiterOptions = new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
            
            pnlExportOptions.add(lblDelimitedFormats, gbcLblExportOptions);
            pnlExportOptions.add(getCbxDelimiterOptions(),gbcCbxDelimiterOptions);
            
        }
        return pnlExportOptions;
    }
    
    private SBPanel getSortOptionsPanel(){
        if(pnlSortOptions == null){
            pnlSortOptions = new SBPanel();
            pnlSortOptions.setLayout(new GridBagLayout());
            pnlSortOptions.setBorder(new SBI18NMandatoryTitledBorder("INIselectSortOptions"));

            // The radio-button panel fills the top row; under it comes the sort-by label and then
            // the sort-key combo.
            GridBagConstraints gbcPnlSortOrder = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0);
            GridBagConstraints gbcLblSortOrder = new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0);
            GridBagConstraints gbcCbxSortByOptions = new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
            
            pnlSortOptions.add(getPnlSortOrder(), gbcPnlSortOrder);
            pnlSortOptions.add(lblSortOrder, gbcLblSortOrder);
            pnlSortOptions.add(getCbxSortByOptions(), gbcCbxSortByOptions);
        }
        return pnlSortOptions;
    }
    
    private SBPanel getPnlSortOrder() {
        if(pnlSortOrder == null) {
            pnlSortOrder = new SBPanel();
            pnlSortOrder.setLayout(new GridBagLayout());
            pnlSortOrder.setBorder(new SBI18NTitledBorder("INIsortOrder"));
            
            // Ascending is at gridx 0 and descending at gridx 2, so the two radio buttons sit side
            // by side in one row.
            GridBagConstraints gbcRdoSortAscending = new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,10,0,0), 0, 0);
            GridBagConstraints gbcRdoSortDescending = new GridBagConstraints(2, 0, 2, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1,10,10,0), 0, 0);
            
            pnlSortOrder.add(getRdoSortAscending(), gbcRdoSortAscending);
            pnlSortOrder.add(getRdoSortDescending(), gbcRdoSortDescending);

            // Ascending was already selected in initialiseComponents, so this leaves ascending
            // selected.
            getRdoSortDescending().setSelected(false);
        }
        return pnlSortOrder;
    }
    
    private SBI18NRadioButton getRdoSortAscending() {
        if(rdoSortAscending == null) {
            rdoSortAscending = new SBI18NRadioButton("INIascending");
            // Adding the button to the shared group is what makes ascending and descending
            // mutually exclusive.
            getSortOrderButtonGroup().add(rdoSortAscending);
        }
        return rdoSortAscending;
    }
    
    private SBI18NRadioButton getRdoSortDescending() {
        if(rdoSortDescending == null) {
            rdoSortDescending = new SBI18NRadioButton("INIdescending");
            getSortOrderButtonGroup().add(rdoSortDescending);
        }
        return rdoSortDescending;
    }
    
    private ButtonGroup getSortOrderButtonGroup() {
        if(bgSortOrder == null) {
            bgSortOrder = new ButtonGroup();
        }
        return bgSortOrder;
    }

    /**
     * Builds the suggested file name from the localized "STAT_INIaccountBalances" text followed
     * directly by today's date as ddMMyyyy (two-digit day, two-digit month, four-digit year) with
     * no separator. It returns null when no balance list has been set, which makes the Export
     * button do nothing.
     */
    private String getDefaultFileName() {
        if (accBalanceListTO != null) {
            Date now = new Date(Calendar.getInstance().getTimeInMillis());
            String formattedDate = new SimpleDateFormat("ddMMyyyy").format(now);
            
            String name = Internationalizer.getInstance().retrieveValue("STAT_INIaccountBalances");
            
            
            return name + formattedDate;
        } else {
            return null;
        }
    }
    
    private SBI18NButton getBtnExport(){
        if(btnExport == null){
            btnExport = new SBI18NButton("INIexport");
            // The setup and background steps do no work, so the whole export runs in updateScreen.
            btnExport.addActionListener(new ThreadedActionListener(){

                @Override
                public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
                    return true;
                }

                @Override
                public Object performBackgroundTask(ThreadedActionContext actionContext) {
                    return null;
                }

                @Override
                public void updateScreen(ThreadedActionContext actionContext) {
                    // A null name means there is no data, so no dialog is shown and the popup
                    // stays as it is.
                    String defFileName = getDefaultFileName();
                    if (defFileName != null) {
                        FlowFactory.getInstance().getFlowController().deactivateGlasspane();
                        // getSelectedExportFormat is called for its side effects: it sets
                        // textType, delimiter and selectedExport, which export() relies on later
                        // in this same click.
                        fileChooser = new SBFileChooser(defFileName, getSelectedExportFormat());
                        // If the dialog is cancelled or closed, nothing is exported and the popup
                        // stays open.
                        int ret = fileChooser.showSaveDialog(null);
                        if (ret == JFileChooser.APPROVE_OPTION) {                            
                            File selectedFile = fileChooser.getSelectedFile();
                            // A path that already names a file is exported to directly. Otherwise
                            // a directory or an empty name brings up the "enter a file name"
                            // message, and any other new path is exported to. Each export is
                            // followed by a programmatic click on the Close button.
                            if(selectedFile.isFile()){
                                //we now export
                                export(selectedFile.getAbsolutePath());

                                //we now close the window on the Cancel click
                                getBtnCancel().doClick();
                            }
                            else{
                                //if filePath is a directory and not a file name
                                if(selectedFile.isDirectory() || selectedFile.getName().isEmpty()){
                                    //display message box: Please enter a file name
                                    setMessage(new SBMessage(0, "INIpleaseEnterFileName"));
                                }
                                else{
                                    //we now export
                                    export(selectedFile.getAbsolutePath());

                                    //close the window on the Cancel click
                                    getBtnCancel().doClick();
                                }
                            }                                                      
                        }                        
                    }
                }                
            });
        }
        return btnExport;
    }

    /**
     * Exports only when textType is "DELIMITED". accBalanceListTO is non-null here because the
     * Export listener only reaches this method after getDefaultFileName returned a name.
     */
    private void export(String filePath) {
        if ("DELIMITED".equals(textType)) {
            // The exporter is given the current delimiter and the list's show-available-balance
            // flag.
            AccountBalancesExporter acctBalExprtr = new AccountBalancesExporter(delimiter, accBalanceListTO.isShowAvailableBalance());

            // The sorter receives the direction as the string "asc" or "dsc"; ascending wins
            // whenever its radio button is selected.
            String order = null;
            if (rdoSortAscending.isSelected()) {
                order = "asc";
            } else {
                order = "dsc";
            }
             
            // The sort key passed to the sorter is the combo's localized display text, for example
            // the resolved "INIaccountNumber" value, not an internal code.
            acctBalExprtr.setData(AccountBalancesSorter.sortAccountBalancesList(accBalanceListTO.getAccountBalances(), cbxSortByOptions.getSelectedItem().toString(), order));
            
            try {
                acctBalExprtr.exportReport(filePath); // filePath is absolute including the file name
                // The success dialog shows the full path that was written.
                exportResultMessage(JFileChooser.APPROVE_OPTION, filePath);
            } catch (IOException ex) {
                // On an IOException the error is logged at SEVERE and shown in a modal error
                // dialog. The listener then still clicks Close, so the popup closes after a
                // failure too.
                Logger.getLogger(ExportStatementsPopUp.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, ex.getLocalizedMessage(),
                        Internationalizer.getInstance().retrieveValue("INIexport"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * Shows a dialog only for APPROVE_OPTION; the single parameter is the file path, inserted into
     * the localized success message.
     */
    private void exportResultMessage(int ret, String msg) {

        if (ret == JFileChooser.APPROVE_OPTION) {

            String[] params = new String[1];
            params[0] = msg;
            
            String message = Internationalizer.getInstance().retrieveValue("INIbalanceSuccessfullyExported", params);
            String title =  Internationalizer.getInstance().retrieveValue("INIexportSuccessful");
            
            SBDisplayDialog.showInformationDialog(this,
                    message, title);
        }
    }
    
    private SBNavButton getBtnCancel(){
        if(btnCancel == null){
            // Export calls doClick on this button after each export, so the popup reacts exactly
            // as if the user had pressed it.
            btnCancel = new SBNavButton("Close", "INIcancel");
        }
        return btnCancel;
    }
    
    private SBJComboBox getCbxDelimiterOptions(){
        if(cbxDelimiterOptions == null){
            cbxDelimiterOptions = new SBJComboBox();
            // Setting all four sizes to 180 by 22 keeps the combo the same width whatever the
            // layout offers.
            cbxDelimiterOptions.setSize(new Dimension(180, 22));
            cbxDelimiterOptions.setMinimumSize(new Dimension(180, 22));
            cbxDelimiterOptions.setMaximumSize(new Dimension(180, 22));
            cbxDelimiterOptions.setPreferredSize(new Dimension(180, 22));
        }
        return cbxDelimiterOptions;
    }
    
    private SBJComboBox getCbxSortByOptions(){
        if(cbxSortByOptions == null){
            cbxSortByOptions = new SBJComboBox();
            cbxSortByOptions.setSize(new Dimension(180, 22));
            cbxSortByOptions.setMinimumSize(new Dimension(180, 22));
            cbxSortByOptions.setMaximumSize(new Dimension(180, 22));
            cbxSortByOptions.setPreferredSize(new Dimension(180, 22));
        }
        return cbxSortByOptions;
    }
    
    /**
     * Must run only once: calling it again would add the items a second time. Index 0 is selected,
     * so semicolon and account number are the defaults.
     */
    private void populateCbxOptions(){
        getCbxDelimiterOptions().addItem(SEMICOLON_FILE_DESCRIPTION);
        getCbxDelimiterOptions().addItem(TABBED_FILE_DESCRIPTION);
        getCbxDelimiterOptions().addItem(COMMA_FILE_DESCRIPTION);
        getCbxDelimiterOptions().setSelectedIndex(0);

        getCbxSortByOptions().addItem(ACCOUNTNUMBER_DESCRIPTION);
        getCbxSortByOptions().addItem(ACCOUNTNAME_DESCRIPTION);
        getCbxSortByOptions().setSelectedIndex(0);
    }

    /**
     * Sets textType as well, so any call here marks the export as delimited before the delimiter
     * is resolved.
     */
    private String getSelectedExportFormat() {
        textType = "DELIMITED";
        return getDelimitedFormat(getCbxDelimiterOptions().getSelectedItem().toString());
    }

    /**
     * Matching ignores case and compares against the localized descriptions. For example,
     * selecting the tab description sets delimiter to a tab, sets selectedExport to 3 and returns
     * that description.
     */
    private String getDelimitedFormat(String format) {

        if (format.equalsIgnoreCase(SEMICOLON_FILE_DESCRIPTION)) {
            delimiter = ";";
            selectedExport = 2;
            return SEMICOLON_FILE_DESCRIPTION;
        } else if (format.equalsIgnoreCase(TABBED_FILE_DESCRIPTION)) {
            delimiter = "\t";
            selectedExport = 3;
            return TABBED_FILE_DESCRIPTION;
        } else if (format.equalsIgnoreCase(COMMA_FILE_DESCRIPTION)) {
            delimiter = ",";
            selectedExport = 4;
            return COMMA_FILE_DESCRIPTION;
        } else {
            return SEMICOLON_FILE_DESCRIPTION;
        }
    }
    
    /**
     * Returns null and holds no transfer object; setCRUDTO below ignores its argument.
     */
    public AbstractCRUDTO getCRUDTO() {
        return null;
    }

    public void setCRUDTO(TransferObject transferObject) {
    }

    @Override
    public void notifyAction(String string) {
    }

    @Override
    public void notifyReturn(String string) {
    }

    public AccountBalanceListTO getAccBalanceListTO() {
        return accBalanceListTO;
    }

    /**
     * Must be called with the balances before Export is pressed; a null value makes the Export
     * button do nothing.
     */
    public void setAccBalanceListTO(AccountBalanceListTO accBalanceListTO) {
        this.accBalanceListTO = accBalanceListTO;
    }
}
