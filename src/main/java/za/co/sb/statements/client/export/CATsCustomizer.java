/*
 * Builds a settings panel where the user picks which statement columns are shown, a few statement
 * display options and an optional line-break column, and writes those choices into the static
 * fields of CATsConfiguration. The statement query list should be set before
 * initializeAndLayoutComponents runs, because setup derives isCFCAccount from it. That flag
 * decides, once, whether the customer reference or the account owner reference checkbox and combo
 * item is used. initialiseComponents copies the configuration into the widgets and builds
 * visibleColumns, a list of translated column labels that the checkbox listeners keep in step.
 * Save checks the line-break column against visibleColumns, copies widget state back and fires the
 * Close action; Reset restores defaults in the configuration and reloads the widgets from it.
 */
package za.co.sb.statements.client.export;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.common.client.export.CATsConfiguration;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;

/**
 * {@code CATsCustomizer} This class is used to customize the columns present in
 * the statement.
 */

public class CATsCustomizer extends SBPanel implements ScreenComponent {

    private static final String CLASS_NAME = CATsCustomizer.class.getName();
    /**
     * Logger named after the fully qualified class name; setup logs its entry and exit at FINE
     * level with CLASS_NAME as the source class.
     */
    private Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CATsCustomizer.CLASS_NAME);

    /**
     * Panels start null and are built lazily by their getters, so each is created at most once
     * however often its getter runs.
     */
    private SBPanel pnlMain          = null;
    private SBPanel pnlColumns       = null;
    private SBPanel pnlStatement     = null;
    private SBPanel btnPanel         = null;
    
    /**
     * Statement option checkboxes; the constructor arguments are internationalization keys, not
     * display text. chkDispAllDates can only be enabled while both date column checkboxes are
     * ticked, as enforced by checkDates.
     */
    private SBI18NCheckbox chkDispAllDates          = new SBI18NCheckbox("INIdisplayAllPostingAndValueDates");
    private SBI18NCheckbox chkDispEODTotals         = new SBI18NCheckbox("INIdisplayEndOfDayTotals");
    private SBI18NCheckbox chkDispOpeningBalance    = new SBI18NCheckbox("INIdisplayOpeningBalance");

    /**
     * Created lazily in their getters, where Save and Reset also receive their action listeners.
     */
    private SBI18NButton   btnSave     = null;
    private SBNavButton    btnCancel   = null;
    private SBI18NButton   btnReset    = null;

    /**
     * One checkbox per statement column; each listener mirrors its state into visibleColumns, and
     * updateCATsConfiguration copies it into the matching CATsConfiguration field on save.
     */
    private SBI18NCheckbox  chkDate     = new SBI18NCheckbox("INIdate");
    private SBI18NCheckbox  chkValueDate    = new SBI18NCheckbox("INIvalueDate");
    private SBI18NCheckbox  chkDescription  = new SBI18NCheckbox("INIdescription");
    private SBI18NCheckbox  chkTransTypeCode  = new SBI18NCheckbox("INItransactionTypeCode");
    private SBI18NCheckbox  chkAmount   = new SBI18NCheckbox("INIamount");
    private SBI18NCheckbox  chkBankRefNo = new SBI18NCheckbox("INIbankReferenceNumber");
    private SBI18NCheckbox  chkBranchNo  = new SBI18NCheckbox("INIinputBranchNumber");
    private SBI18NCheckbox  chkAccOwnerRef = new SBI18NCheckbox("INIaccountOwnerReference");
    private SBI18NCheckbox  chkSupDetails = new SBI18NCheckbox("INIsupplementaryDetails");
    private SBI18NCheckbox  chkBalance = new SBI18NCheckbox("INIbalance");
    /**
     * Toggles the enabled state of the line-break column combo box through its listener.
     */
    private SBI18NCheckbox  chkLineBreak    =  new SBI18NCheckbox("STAT_INIlineBreak");
    /**
     * Built lazily by getColumnBreakComboBox; its selected item is the column chosen for the
     * line-break option.
     */
    private SBI18NComboBox cboColumnBreak   = null;
    /**
     * Translated labels of the currently ticked columns; rebuilt by initialiseComponents and used
     * on save to require that the line-break column is one of them.
     */
    private List visibleColumns = null;

    /**
     * Must stay above the constants below: static fields initialise in text order, so moving this
     * lower would leave it null when they call retrieveValue.
     */
    private static Internationalizer internationalizerInstance = Internationalizer.getInstance();
    /**
     * Translated labels fixed once at class load from whatever retrieveValue returns then. They
     * are the shared keys of visibleColumns, lineBreakMap and columnDataMap.
     */
    private static final String  DATE = internationalizerInstance.retrieveValue("INIdate");
    private static final String  VALUE_DATE = internationalizerInstance.retrieveValue("INIvalueDate");
    private static final String  DESCRIPTION = internationalizerInstance.retrieveValue("INIdescription");
    private static final String  AMOUNT = internationalizerInstance.retrieveValue("INIamount");
    private static final String  BALANCE = internationalizerInstance.retrieveValue("INIbalance");
    private static final String  BANK_REF = internationalizerInstance.retrieveValue("INIbankReferenceNumber");
    private static final String  TRANS_TYPE = internationalizerInstance.retrieveValue("INItransactionTypeCode");
    private static final String  BRANCH_NO = internationalizerInstance.retrieveValue("INIinputBranchNumber");
    private static final String  ACC_OWNER_REF = internationalizerInstance.retrieveValue("INIaccountOwnerReference");
   private static final String  CUSTOMER_REF = internationalizerInstance.retrieveValue("INIcustomerReference");
    private static final String  SUP_DETAILS = internationalizerInstance.retrieveValue("INIsupplementaryDetails");

    /**
     * Maps a translated column label to the number saved in CATsConfiguration.lineBreakColumn,
     * from 1 to 11; filled in setup.
     */
    private Map<String, Integer> lineBreakMap = new HashMap<String, Integer>();
    /**
     * Maps a translated column label back to the key it came from; that key is saved as
     * CATsConfiguration.selectedItem and later used to reselect the combo item.
     */
    private Map<String, String> columnDataMap = new HashMap<String, String>();
    /**
     * Used instead of chkAccOwnerRef when isCFCAccount is true.
     */
    private SBI18NCheckbox chkCustomerRef = new SBI18NCheckbox("INIcustomerReference");
    /**
     * Only stored and returned by its accessor pair within this class.
     */
    private ExportStatementQueryTO exportQueryTO = null;
   
    /**
     * Read by setup to decide isCFCAccount, so it has to be set before
     * initializeAndLayoutComponents.
     */
    private StatementQueryListTO statementQueryListTO = null;
    /**
     * True when any query in the list has account type description "CFC ACCOUNT", ignoring case.
     * It chooses between customer reference and account owner reference for the checkboxes, the
     * combo items, the defaults and the saved settings.
     */
    private boolean isCFCAccount = false;
       
    /**
     * Screen entry point; all building happens in setup.
     */
    @Override
    public void initializeAndLayoutComponents() {
        setup();
    }

    /**
     * Nothing is fetched; the screen reads CATsConfiguration directly instead.
     */
    @Override
    public Object fetchInitializationData() {
        return null;
    }

    /**
     * Empty: the screen receives nothing from a fetch step and does all its initialisation in
     * setup.
     */
    @Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
    }

    @Override
    public void initializeScreen() {
    }

    /**
     * Order matters: the CFC flag must be known before initialiseComponents, because that call
     * creates the line-break combo box once with the matching reference item and populates the
     * matching reference checkbox; the layout built afterwards reads the flag too.
     */
    private void setup(){
        // With a null or empty list the flag stays false and the account owner reference variant
        // is used.
        if(getStatementQueryListTO() != null && !getStatementQueryListTO().getStatementQueryListTO().isEmpty()){
            List<StatementQueryTO> queryToLIst = getStatementQueryListTO().getStatementQueryListTO();
            for(StatementQueryTO statementQueryTO : queryToLIst){
                // The first match settles the flag, so the loop stops there.
                if("CFC ACCOUNT".equalsIgnoreCase(statementQueryTO.getAccountTypeDesc())){
                    isCFCAccount = true;
                    break;
                }
            }
        }
        // Can run before the maps are filled because initialiseComponents, its listeners and
        // checkDates never read them; only updateCATsConfiguration does.
        initialiseComponents();
        
        // Numbers follow this fixed order, not the combo order: for example, the transaction type
        // code is the sixth combo item but is saved as lineBreakColumn 7.
        lineBreakMap.put(DATE, 1);
        lineBreakMap.put(VALUE_DATE, 2);
        lineBreakMap.put(DESCRIPTION, 3);
        lineBreakMap.put(AMOUNT, 4);
        lineBreakMap.put(BALANCE, 5);
        lineBreakMap.put(BANK_REF, 6);
        lineBreakMap.put(TRANS_TYPE, 7);
        lineBreakMap.put(BRANCH_NO, 8);
        lineBreakMap.put(ACC_OWNER_REF, 9);
        lineBreakMap.put(SUP_DETAILS, 10);
        lineBreakMap.put(CUSTOMER_REF, 11);
        
        // Each label maps back to the key it was translated from, the same keys that
        // getColumnBreakComboBox adds as items.
        columnDataMap.put(DATE, "INIdate");
        columnDataMap.put(VALUE_DATE, "INIvalueDate");
        columnDataMap.put(DESCRIPTION, "INIdescription");
        columnDataMap.put(AMOUNT, "INIamount");
        columnDataMap.put(BALANCE, "INIbalance");
        columnDataMap.put(BANK_REF, "INIbankReferenceNumber");
        columnDataMap.put(TRANS_TYPE, "INItransactionTypeCode");
        columnDataMap.put(BRANCH_NO, "INIinputBranchNumber");
        columnDataMap.put(ACC_OWNER_REF, "INIaccountOwnerReference");
        columnDataMap.put(SUP_DETAILS, "INIsupplementaryDetails");
        columnDataMap.put(CUSTOMER_REF, "INIcustomerReference");

        LOG.logp(Level.FINE, CLASS_NAME, "setup", "Entering into Setup method");

        // A one-by-one grid lets the main panel fill the whole screen.
        this.setLayout(new GridLayout(1, 1));

        this.add(getPnlMain());

        LOG.logp(Level.FINE, CLASS_NAME, "setup", "Exiting from Setup method");
    }

    /**
     * Copies CATsConfiguration into every widget, rebuilds visibleColumns and refreshes the combo
     * selection. Reset calls it again after restoring defaults, so it reads only the configuration
     * and never the current widget state.
     */
    protected void initialiseComponents(){

        //Columns: Retrive data from config and set the checkboxes
        chkDate.setSelected(CATsConfiguration.date);
        chkValueDate.setSelected(CATsConfiguration.valueDate);

        //check whether the AllDates checkbox needs to be enabled
        checkDates();
        
        chkDescription.setSelected(CATsConfiguration.description);
        chkAmount.setSelected(CATsConfiguration.amount);
        chkBalance.setSelected(CATsConfiguration.balance);
        chkBankRefNo.setSelected(CATsConfiguration.bankRef);
        chkTransTypeCode.setSelected(CATsConfiguration.transType);
        chkBranchNo.setSelected(CATsConfiguration.branchNo);
        // Only the reference option that matches the account type takes the saved value; the
        // hidden one is cleared.
        if(isCFCAccount){
            chkCustomerRef.setSelected(CATsConfiguration.customerRef);
            chkAccOwnerRef.setSelected(false);
        }else{
            chkAccOwnerRef.setSelected(CATsConfiguration.accOwnerRef);
            chkCustomerRef.setSelected(false);
        }
        chkSupDetails.setSelected(CATsConfiguration.supDetails);

        //Statement options
        chkDispAllDates.setSelected(CATsConfiguration.allDates);
        chkDispEODTotals.setSelected(CATsConfiguration.eodTotals);
        chkDispOpeningBalance.setSelected(CATsConfiguration.openingBal);
        chkLineBreak.setSelected(CATsConfiguration.lineBreak);

        // A fresh list built from the configuration, so a Reset discards any toggles made since
        // the screen opened; the order matches the combo items.
        visibleColumns = new ArrayList<>();
        if(CATsConfiguration.date){ visibleColumns.add(DATE); }
        if(CATsConfiguration.valueDate){ visibleColumns.add(VALUE_DATE); }
        if(CATsConfiguration.description){ visibleColumns.add(DESCRIPTION); }
        if(CATsConfiguration.amount){ visibleColumns.add(AMOUNT); }
        if(CATsConfiguration.balance){ visibleColumns.add(BALANCE); }
        if(CATsConfiguration.transType){ visibleColumns.add(TRANS_TYPE); }
        if(isCFCAccount){
            if(CATsConfiguration.customerRef){ visibleColumns.add(CUSTOMER_REF); }
        }else{
            if(CATsConfiguration.accOwnerRef){ visibleColumns.add(ACC_OWNER_REF); }
        }
               
        if(CATsConfiguration.bankRef){
            visibleColumns.add(BANK_REF);
        }
        if(CATsConfiguration.branchNo){
            visibleColumns.add(BRANCH_NO);
        }
        if(CATsConfiguration.supDetails){
            visibleColumns.add(SUP_DETAILS);
        }
       
        // Called for its side effect: it refreshes the combo selection and enabled state from the
        // configuration and ignores the returned box. On the first call it also creates the box
        // that getStatementPanel later adds.
        getColumnBreakComboBox();
       
        // Listeners keep visibleColumns in step with each column checkbox and toggle the combo's
        // enabled state.
        addListeners();
    }

    private void addListeners(){

        // Both date listeners also rerun checkDates, because the all-dates option depends on both
        // of them.
        chkDate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkDate.isSelected()){
                    updatedVisibleColumns(DATE, true);
                }else{
                    updatedVisibleColumns(DATE, false);
                }

                checkDates();
            }
        });

        chkValueDate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkValueDate.isSelected()){
                    updatedVisibleColumns(VALUE_DATE, true);
                }else{
                    updatedVisibleColumns(VALUE_DATE, false);
                }

                checkDates();
            }
        });

        chkDescription.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkDescription.isSelected()){
                    updatedVisibleColumns(DESCRIPTION, true);
                }else{
                    updatedVisibleColumns(DESCRIPTION, false);
                }
            }
        });

        chkAmount.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkAmount.isSelected()){
                    updatedVisibleColumns(AMOUNT, true);
                }else{
                    updatedVisibleColumns(AMOUNT, false);
                }
            }
        });

        chkBalance.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkBalance.isSelected()){
                    updatedVisibleColumns(BALANCE, true);
                }else{
                    updatedVisibleColumns(BALANCE, false);
                }
            }
        });

        chkBankRefNo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkBankRefNo.isSelected()){
                    updatedVisibleColumns(BANK_REF, true);
                }else{
                    updatedVisibleColumns(BANK_REF, false);
                }
            }
        });

        chkTransTypeCode.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkTransTypeCode.isSelected()){
                    updatedVisibleColumns(TRANS_TYPE, true);
                }else{
                    updatedVisibleColumns(TRANS_TYPE, false);
                }
            }
        });

        // Same behaviour as the other column listeners, written as a lambda.
        ActionListener actionListener =(actionEvnt) -> {  
                     if(chkBranchNo.isSelected()){
                    updatedVisibleColumns(BRANCH_NO, true);
                }else{
                    updatedVisibleColumns(BRANCH_NO, false);
                    } 
                };
               
        chkBranchNo.addActionListener(actionListener); 

        chkAccOwnerRef.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkAccOwnerRef.isSelected()){
                    updatedVisibleColumns(ACC_OWNER_REF, true);
                }else{
                    updatedVisibleColumns(ACC_OWNER_REF, false);
                }
            }
        });
        
        chkCustomerRef.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkCustomerRef.isSelected()){
                    updatedVisibleColumns(CUSTOMER_REF, true);
                }else{
                    updatedVisibleColumns(CUSTOMER_REF, false);
                }
            }
        });
        
        chkSupDetails.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkSupDetails.isSelected()){
                    updatedVisibleColumns(SUP_DETAILS, true);
                }else{
                    updatedVisibleColumns(SUP_DETAILS, false);
                }
            }
        });

        // Only the enabled state changes here; the chosen column is validated on save.
        chkLineBreak.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvnt) {
                if(chkLineBreak.isSelected()){
                    cboColumnBreak.setEnabled(true);
                }else{
                    cboColumnBreak.setEnabled(false);
                }
            }
        });
    }

    /**
     * The all-dates option is offered only while both date columns are ticked; otherwise it is
     * unticked as well as disabled, so unticking Date clears a previously ticked all-dates box.
     */
    private void checkDates(){
        if(chkDate.isSelected() && chkValueDate.isSelected()){
            chkDispAllDates.setEnabled(true);
        }else{
            chkDispAllDates.setSelected(false);
            chkDispAllDates.setEnabled(false);
        }
    }

    /**
     * Adds or removes a label without creating duplicates: adding a label that is already present,
     * or removing one that is absent, does nothing. The Boolean is unboxed, so it must not be
     * null; every caller passes a literal.
     */
    private void updatedVisibleColumns(String element, Boolean addElement){
        if(addElement){
            if(!visibleColumns.contains(element)){
                visibleColumns.add(element);
            }
        }else{
            if(visibleColumns.contains(element)){
                visibleColumns.remove(element);
            }
        }
    }
   
    /**
     * Stacks the columns panel, the statement options panel and the button row in rows 0 to 2 of a
     * grid bag, each spanning two cells and stretching horizontally.
     */
    private SBPanel getPnlMain(){

        if(pnlMain == null){
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());

            //pane1
            GridBagConstraints gbcPnlColumns = new GridBagConstraints(0,0,2,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10, 10, 0, 10),0,0);
            //pane2
            GridBagConstraints gbcPnlStatement = new GridBagConstraints(0,1,2,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10, 10, 0, 10),0,0);
            //pane3
            GridBagConstraints gbcBtnPanel = new GridBagConstraints(0,2,2,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10, 10, 10, 10),0,0);

            pnlMain.add(getColumnsPanel(), gbcPnlColumns);
            pnlMain.add(getStatementPanel(), gbcPnlStatement);
            pnlMain.add(getBtnPanel(), gbcBtnPanel);
        }
        return pnlMain;
    }

    /**
     * Save sits at the left; the empty label in column 1 takes all spare width with weightx 1.0,
     * pushing Reset and Cancel to the right with a 10-pixel gap between them.
     */
    private SBPanel getBtnPanel(){

        if(btnPanel == null){
            btnPanel = new SBPanel();
            btnPanel.setLayout(new GridBagLayout());

            //Row 0
            //button save: Save
            GridBagConstraints gbcBtnSave = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);

            //filler between save and reset
            GridBagConstraints gbcFill = new GridBagConstraints(1,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0);

            //button reset: Reset
            GridBagConstraints gbcBtnReset = new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);
            //button cancel: Cancel
            GridBagConstraints gbcBtnCancel = new GridBagConstraints(3,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0,10,0,0),0,0);

            btnPanel.add(getBtnSave(), gbcBtnSave);
            btnPanel.add(new SBLabel(""), gbcFill);
            btnPanel.add(getBtnReset(), gbcBtnReset);
            btnPanel.add(getBtnCancel(), gbcBtnCancel);
        }
        return btnPanel;
    }

    /**
     * Four rows of statement options, with the line-break checkbox and its combo box sharing row
     * 3.
     */
    private SBPanel getStatementPanel(){

        if(pnlStatement == null){
            pnlStatement = new SBPanel();
            pnlStatement.setLayout(new GridBagLayout());

            pnlStatement.setBorder(new SBI18NTitledBorder("INIstatement"));

            //Row 0
            GridBagConstraints gbcChkDispAllDates = new GridBagConstraints(0,0,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 0, 0),0,0);
            //Row 1
            GridBagConstraints gbcChkDispEODTotals = new GridBagConstraints(0,1,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10,10,0, 0),0,0);
            //Row 2
            GridBagConstraints gbcChkDispOpenBal = new GridBagConstraints(0,2,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 0, 0),0,0);
            
            //Row 3
            GridBagConstraints gbcChkLineBreak = new GridBagConstraints(0,3,1,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 10, 0),0,0);
            GridBagConstraints gbcCboLineBreak = new GridBagConstraints(1,3,1,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 10, 10),0,0);

            pnlStatement.add(chkDispAllDates, gbcChkDispAllDates);
            pnlStatement.add(chkDispEODTotals, gbcChkDispEODTotals);
            pnlStatement.add(chkDispOpeningBalance, gbcChkDispOpenBal);
            pnlStatement.add(chkLineBreak, gbcChkLineBreak);
            // Reuses the box already created by initialiseComponents and refreshes its selection
            // once more.
            pnlStatement.add(getColumnBreakComboBox(), gbcCboLineBreak);
        }
        return pnlStatement;
    }

    /**
     * Two columns of checkboxes, the second shifted right by a 200-pixel left inset. Customer
     * reference and account owner reference share one cell, row 2 of column 1, and only the one
     * matching the account type is added.
     */
    private SBPanel getColumnsPanel(){

        if(pnlColumns == null){
            pnlColumns = new SBPanel();
            pnlColumns.setLayout(new GridBagLayout());

            pnlColumns.setBorder(new SBI18NTitledBorder("INIcolumnsVisibleInvisible"));

            //Row 1
            GridBagConstraints gbcChkDate = new GridBagConstraints(0,0,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 0, 0),0,0);
            //Row 2
            GridBagConstraints gbcChkValueDates = new GridBagConstraints(0,1,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 0, 0),0,0);
            //Row 3
            GridBagConstraints gbcChkDescription = new GridBagConstraints(0,2,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 0, 0),0,0);
            //Row 4
            GridBagConstraints gbcChkTransTypeCode = new GridBagConstraints(0,3,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 0, 0),0,0);
            //Row 5
            GridBagConstraints gbcChkAmount = new GridBagConstraints(0,4,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 10, 10, 0),0,0);
            //Row 1, Col 2
            GridBagConstraints gbcChkBankRefNo = new GridBagConstraints(1,0,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 200, 0, 0),0,0);
            //Row 2, Col 2
            GridBagConstraints gbcChkBranchNo = new GridBagConstraints(1,1,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 200, 0, 0),0,0);
            //Row 3, Col 2
            GridBagConstraints gbcChkCustomerRef = new GridBagConstraints(1,2,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 200, 0, 0),0,0);
           //Row 3, Col 2
            GridBagConstraints gbcChkAccOwnerRef = new GridBagConstraints(1,2,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 200, 0, 0),0,0);
            //Row 4, Col 2
            GridBagConstraints gbcChkSupDetails = new GridBagConstraints(1,3,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 200, 0, 0),0,0);
             //Row 5, Col 2
            GridBagConstraints gbcChkBalance = new GridBagConstraints(1,4,2,1,1.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(10, 200, 10, 0),0,0);
            pnlColumns.add(chkDate, gbcChkDate);
            pnlColumns.add(chkValueDate, gbcChkValueDates);
            pnlColumns.add(chkDescription, gbcChkDescription);
            pnlColumns.add(chkTransTypeCode, gbcChkTransTypeCode);
            pnlColumns.add(chkAmount, gbcChkAmount);
            pnlColumns.add(chkBankRefNo, gbcChkBankRefNo);
            pnlColumns.add(chkBranchNo, gbcChkBranchNo);
            // Decided once, when the panel is first built; a later change to the query list does
            // not swap the checkbox.
            if(isCFCAccount){
                pnlColumns.add(chkCustomerRef, gbcChkCustomerRef);
            }else{
                pnlColumns.add(chkAccOwnerRef, gbcChkAccOwnerRef);
            }
            pnlColumns.add(chkSupDetails, gbcChkSupDetails);
            pnlColumns.add(chkBalance, gbcChkBalance);

        }
        return pnlColumns;
    }

    /**
     * Creates the combo box once, with one item per column key and the reference item chosen by
     * account type, but resets its selection and enabled state on every call.
     */
    private SBI18NComboBox getColumnBreakComboBox(){

        if(cboColumnBreak == null){
            cboColumnBreak = new SBI18NComboBox(true);
            cboColumnBreak.addItem("INIdate");
            cboColumnBreak.addItem("INIvalueDate");
            cboColumnBreak.addItem("INIdescription");
            cboColumnBreak.addItem("INIamount");
            cboColumnBreak.addItem("INIbalance");
            cboColumnBreak.addItem("INItransactionTypeCode");
            if(isCFCAccount){
                cboColumnBreak.addItem("INIcustomerReference");
            }else{
            cboColumnBreak.addItem("INIaccountOwnerReference");
            }
            cboColumnBreak.addItem("INIbankReferenceNumber");
            cboColumnBreak.addItem("INIinputBranchNumber");
            cboColumnBreak.addItem("INIsupplementaryDetails");
            // Enabled only while the line-break option is on in the configuration; the
            // chkLineBreak listener changes it afterwards.
            cboColumnBreak.setEnabled(CATsConfiguration.lineBreak);
           
            //set dimension
            Dimension dimension = new Dimension(160,22);
            // Setting size, preferred, minimum and maximum to the same 160 by 22 keeps the grid
            // bag layout from resizing the box.
            cboColumnBreak.setSize(dimension);
            cboColumnBreak.setPreferredSize(dimension);
            cboColumnBreak.setMaximumSize(dimension);
            cboColumnBreak.setMinimumSize(dimension);
        }

        // The saved key is reselected; an empty key, as left by Reset, falls back to the amount
        // column. Both branches set the enabled state because this part runs on every call, not
        // only at creation.
        if(!"".equals(CATsConfiguration.selectedItem)){
            cboColumnBreak.setSelectedItem(CATsConfiguration.selectedItem);
            cboColumnBreak.setEnabled(CATsConfiguration.lineBreak);
        }else{
            cboColumnBreak.setSelectedItem("INIamount"); 
            cboColumnBreak.setEnabled(CATsConfiguration.lineBreak);
        }

        return cboColumnBreak;
    }

    /**
     * On success the settings are stored and the flow controller is told to close the screen; if
     * validation fails, the error message is shown and the screen stays open.
     */
    private SBI18NButton getBtnSave(){

        if(btnSave == null){
            btnSave = new SBI18NButton("INIsave");
            btnSave.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent actionEvnt) {
                    // Clears any earlier error before validating again.
                    resetMessage();
                    boolean advance = updateCATsConfiguration();
                    if(advance){
                        // Same action name that the Cancel button is built with.
                        FlowFactory.getInstance().getFlowController().fireAction("Close");
                    }
                }
            });
        }
        return btnSave;
    }

    /**
     * No listener is added here, so pressing Cancel writes nothing to CATsConfiguration from this
     * class.
     */
    private SBNavButton getBtnCancel(){
        if(btnCancel == null){
            btnCancel = new SBNavButton("Close", "INIcancel");
        }
        return btnCancel;
    }

    /**
     * Restores defaults in the shared configuration first, then reloads every widget from it so
     * the screen and configuration match; the defaults remain in CATsConfiguration even if the
     * user then cancels.
     */
    private SBI18NButton getBtnReset(){
        if(btnReset == null){
            btnReset = new SBI18NButton("INIreset");
            btnReset.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent actionEvnt) {
                    //reset config values to default/blank
                    resetCATsConfiguration();
                    //reset messages
                    resetMessage();
                    //update checkbox
                    initialiseComponents();
                }
            });
        }
        return btnReset;
    }

    /**
     * Defaults turn on date, value date, description, amount, balance, transaction type and the
     * account's reference column; bank reference, branch and supplementary details are off; all
     * dates and opening balance are on; end-of-day totals and line break are off.
     */
    private void resetCATsConfiguration(){
        CATsConfiguration.date = true;
        CATsConfiguration.valueDate = true;
        CATsConfiguration.description = true;
        CATsConfiguration.amount = true;
        CATsConfiguration.balance = true;
        CATsConfiguration.bankRef = false;
        CATsConfiguration.transType = true;
        CATsConfiguration.branchNo = false;
        if(isCFCAccount){
            CATsConfiguration.customerRef = true;
            CATsConfiguration.accOwnerRef = false;
        }else{
            CATsConfiguration.accOwnerRef = true;
            CATsConfiguration.customerRef = false;
        }
        
        CATsConfiguration.supDetails = false;

        CATsConfiguration.allDates = true;
        CATsConfiguration.eodTotals = false;
        CATsConfiguration.openingBal = true;
        CATsConfiguration.lineBreak = false;
        // Zero matches what save writes when the line break is off; the empty selectedItem makes
        // getColumnBreakComboBox select the amount column.
        CATsConfiguration.lineBreakColumn = 0;
        CATsConfiguration.selectedItem = "";
    }


    /**
     * Returns false, keeping the screen open, when the line break is on but its column is not
     * ticked. Every field above that check is written before validation, so those values stay in
     * the configuration even when false is returned.
     */
    private boolean updateCATsConfiguration(){
       
        //set checkbox values to config
        CATsConfiguration.date = chkDate.isSelected();
        CATsConfiguration.valueDate = chkValueDate.isSelected();
        CATsConfiguration.description = chkDescription.isSelected();
        CATsConfiguration.amount = chkAmount.isSelected();
        CATsConfiguration.balance = chkBalance.isSelected();
        CATsConfiguration.bankRef = chkBankRefNo.isSelected();
        CATsConfiguration.transType = chkTransTypeCode.isSelected();
        CATsConfiguration.branchNo = chkBranchNo.isSelected();
        if(isCFCAccount){
            CATsConfiguration.customerRef = chkCustomerRef.isSelected();
            CATsConfiguration.accOwnerRef = false;
        }else{
            CATsConfiguration.accOwnerRef = chkAccOwnerRef.isSelected();
            CATsConfiguration.customerRef = false;
        }
        
        CATsConfiguration.supDetails = chkSupDetails.isSelected();

        CATsConfiguration.allDates = chkDispAllDates.isSelected();
        CATsConfiguration.eodTotals = chkDispEODTotals.isSelected();
        CATsConfiguration.openingBal = chkDispOpeningBalance.isSelected();
        CATsConfiguration.lineBreak = chkLineBreak.isSelected();
        if(chkLineBreak.isSelected()){
            Object selectedItem = cboColumnBreak.getSelectedItem();

            // Every entry of visibleColumns is a label present in both maps, so passing this check
            // means both lookups below find a value; to pass, the selected item must equal one of
            // those translated labels.
            if(!visibleColumns.contains(selectedItem)){
                //display error message
                setMessage(new SBMessage(0, "STAT_ERRlineBreakColumnInvalid"));
                return false;
            }
            CATsConfiguration.selectedItem = columnDataMap.get(selectedItem);  //Pass the key to CATs
            // Example: with Description ticked and chosen, lineBreakColumn becomes 3 and
            // selectedItem becomes the description key.
            CATsConfiguration.lineBreakColumn = lineBreakMap.get(selectedItem);
        }else{
            // selectedItem is left unchanged, so the combo still shows the last chosen column next
            // time.
            CATsConfiguration.lineBreakColumn = 0;
        }
        return true;
    }

    /**
     * Returns null: this screen exchanges no transfer object.
     */
    @Override
    public AbstractCRUDTO getCRUDTO() {
        return null;
    }

    @Override
    public void setCRUDTO(TransferObject to) {
    }

    @Override
    public void notifyAction(String string) {
    }

    @Override
    public void notifyReturn(String string) {
    }

    /**
     * Stored for callers; nothing else in this class reads it.
     */
    public void setExportStatementQueryTO(ExportStatementQueryTO exportQueryTO) {
        this.exportQueryTO = exportQueryTO;
    }

    public ExportStatementQueryTO getExportStatementQueryTO() {
        return exportQueryTO;
    }
   
     /**
     * Getter for StatementQueryListTO
     *
     * @return StatementQueryListTO
     */
    public StatementQueryListTO getStatementQueryListTO() {
        return statementQueryListTO;
    }

    /**
     * Setter for StatementQueryListTO
     *
     * @param statementQueryListTO.
     */
    public void setStatementQueryListTO(StatementQueryListTO statementQueryListTO) {
        // Call before initializeAndLayoutComponents; setting it later does not change isCFCAccount
        // or the layout already built.
        this.statementQueryListTO = statementQueryListTO;
    }

}
