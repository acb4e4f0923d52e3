/*
 * Lets the user pick which columns and statement options a delimited statement export includes,
 * using checkboxes that mirror static flags on DelimitedFormatConfiguration. Layout starts in
 * initializeAndLayoutComponents. It first scans the statement query list, which must already be
 * set, to decide whether any account is a CFC account. It then loads the checkboxes from the
 * configuration and builds the panels once. That CFC decision swaps the originator reference
 * checkbox for a customer reference checkbox on screen, on load, on save and on reset. Save copies
 * the checkboxes back into the shared flags and then clicks the cancel button, while reset writes
 * fixed defaults and reloads the checkboxes.
 */
package za.co.sb.statements.client.export;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.checkbox.SBI18NCheckbox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.common.client.export.DelimitedFormatConfiguration;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;

/**
 * Of the ScreenComponent methods, only initializeAndLayoutComponents does any work. The rest are
 * empty or return null, so no data reaches this screen through that interface; it arrives only
 * through the setters at the bottom of the class.
 */
public class DelimitedFormatCustomizer extends SBPanel implements ScreenComponent{

	/** The class name for logging purposes */
    private static final String CLASS_NAME = DelimitedFormatCustomizer.class.getName();
    /** The logger */
    private Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CLASS_NAME);
    /** The main panel */
	private SBPanel pnlMain = null;
	/** The report columns panel */
	private SBPanel pnlColumns = null;
	/** The statement panel */
	private SBPanel pnlStatement = null;
	/** The button panel */
	private SBPanel btnPanel = null;
	
    /** The display all dates checkbox */
	private SBI18NCheckbox chkDispAllDates = new SBI18NCheckbox("INIdisplayAllPostingAndValueDates");
    /** The end of day totals checkbox */
	private SBI18NCheckbox chkDispEODTotals = new SBI18NCheckbox("INIdisplayEndOfDayTotals");
    /** The save button */
    private SBI18NButton btnSave = null;
    /** The cancel button */
    private SBNavButton btnCancel = null;
    /** The reset button */
    private SBI18NButton btnReset = null;
    
    /** The date checkbox */
    private SBI18NCheckbox chkDate = new SBI18NCheckbox("INIdate");
    /** The value date checkbox */
    private SBI18NCheckbox chkValueDate = new SBI18NCheckbox("INIvalueDate");
    /** The description checkbox */
    private SBI18NCheckbox chkDescription = new SBI18NCheckbox("INIdescription");
    /** The transaction type code checkbox */
    private SBI18NCheckbox chkTransTypeCode = new SBI18NCheckbox("INItype");
    /** The amount checkbox */
    private SBI18NCheckbox chkAmount = new SBI18NCheckbox("INIamount");
    /** The bank reference number checkbox */
    private SBI18NCheckbox chkBankRefNo = new SBI18NCheckbox("INIbankReferenceNumber");
    /** The account owner reference checkbox */
    private SBI18NCheckbox chkAccOwnerRef = new SBI18NCheckbox("INIoriginatorReference");
    /** The supplementary details checkbox */
    private SBI18NCheckbox chkSupDetails = new SBI18NCheckbox("INIsupplementaryDetails");
    /** The balance checkbox */
    private SBI18NCheckbox chkBalance = new SBI18NCheckbox("INIbalance");
    /** The customer reference checkbox */
    private SBI18NCheckbox chkCustomerRef = new SBI18NCheckbox("INIcustomerReference");
    
 	/** The export query transfer object **/
    private ExportStatementQueryTO exportQueryTO = null;
    
    /** The statement query list transfer object **/
    private StatementQueryListTO statementQueryListTO = null;
    
    
    /** boolean to indicate whether the account is CFC account**/
    private boolean isCFCAccount = false;

	/**
     * Initializes and lays out the components on the screen
     */
    @Override
	public void initializeAndLayoutComponents()
    {
        // The statement query list must be set before this call. setup decides the CFC layout from
        // it, and the column panel built here is cached and never rebuilt.
        setup();
    }

    /**
     * No initialization data is fetched for this component.
     * 
     * @return always null
     */
    @Override
	public Object fetchInitializationData() 
    {
		// With no data returned, the checkboxes get their state only from the static configuration
		// in initialiseComponents.
		return null;
	}
    
    /**
     * No initialization data is applied to this component.
     * 
     * @param data The initialization data, ignored
     */
    @Override
	public void setInitializationDataOnScreen(Object data) 
    {
    }

    /**
     * Dummy method to satisfy ScreenComponent interface requirement.
     */
    @Override
	public void initializeScreen() 
    {
	}
	
	/**
     * Sets the statement query Transfer Object
     * 
     * @param exportQueryTO The statement query Transfer Object
     */
    public void setExportStatementQueryTO(ExportStatementQueryTO exportQueryTO)
    {
        // Writes the same field as setExportQueryTO, so either setter replaces the value that both
        // getters return.
        this.exportQueryTO = exportQueryTO;
    }
    
    /**
     * Gets the statement query Transfer Object
     * 
     * @return The statement query Transfer Object
     */
    public ExportStatementQueryTO getExportStatementQueryTO()
    {
        // Returns the same field as getExportQueryTO.
        return this.exportQueryTO;
    }
    
    /**
     * Method that performs set-up tasks for the window
     */
    private void setup()
    {
    	/* Treat the selection as CFC when any queried account is a CFC account */
    	if(getStatementQueryListTO() != null && !getStatementQueryListTO().getStatementQueryListTO().isEmpty()){
    		// The list is scanned in order and the loop stops at the first match. For example,
    		// with three accounts where only the second has the description CFC ACCOUNT, the flag
    		// is set on the second pass and the third is never checked. A null or empty list skips
    		// the scan and leaves the non-CFC layout.
    		List<StatementQueryTO> queryToLIst=getStatementQueryListTO().getStatementQueryListTO();
	    	for (StatementQueryTO statementQueryTO : queryToLIst) {
	    	      // The call is made on the literal and ignores case, so Cfc Account matches while
	    	      // a null description simply fails to match.
	    	      if("CFC ACCOUNT".equalsIgnoreCase(statementQueryTO.getAccountTypeDesc())) {
	    	    	  // This is the only assignment to the flag, and it only ever sets true.
	    	    	  // Running setup again after switching to a list with no CFC accounts would
	    	    	  // therefore keep the CFC choice.
	    	    	  isCFCAccount=true;
	    	    	  break;
	    	      }
	    	}
    	}
        // This must run after the CFC scan, because it chooses which of the two reference
        // checkboxes is loaded from the configuration.
        initialiseComponents();
    	
        LOG.logp(Level.FINE, CLASS_NAME, "setup", "Entering into Setup method");
        // A one-by-one grid makes the main panel fill the whole customizer.
        this.setLayout(new GridLayout(1, 1));
        // getPnlMain builds the column panel on first use and reads isCFCAccount at that moment,
        // so the flag must already be final here.
        this.add(getPnlMain());
        LOG.logp(Level.FINE, CLASS_NAME, "setup", "Exiting from Setup method");
    }
    
    
    /**
     * Method that perform set-up tasks for customiser
     */
    
    protected void initialiseComponents() {
    	// Each checkbox takes its state from the shared static flags. The screen therefore opens
    	// showing whatever the last save or reset in this process left there, not a per-instance
    	// copy.
    	chkDate.setSelected(DelimitedFormatConfiguration.date);
    	chkValueDate.setSelected(DelimitedFormatConfiguration.valueDate);
    	chkDescription.setSelected(DelimitedFormatConfiguration.description);
    	chkAmount.setSelected(DelimitedFormatConfiguration.amount);
    	chkBalance.setSelected(DelimitedFormatConfiguration.balance);
    	chkBankRefNo.setSelected(DelimitedFormatConfiguration.bankRef);
    	chkTransTypeCode.setSelected(DelimitedFormatConfiguration.transType);
    	
    	// Only one reference checkbox is on screen, and the one that is not gets cleared here. For
    	// example, with a non-CFC selection and accOwnerRef true, chkAccOwnerRef is ticked and
    	// chkCustomerRef is unticked whatever customerRef holds.
    	if (isCFCAccount) {
    		chkCustomerRef.setSelected(DelimitedFormatConfiguration.customerRef);
    		chkAccOwnerRef.setSelected(false);
    	} else {
    		chkAccOwnerRef.setSelected(DelimitedFormatConfiguration.accOwnerRef);
    		chkCustomerRef.setSelected(false);
    	}
    	
    	chkSupDetails.setSelected(DelimitedFormatConfiguration.supDetails);
    	chkDispAllDates.setSelected(DelimitedFormatConfiguration.allDates);
    	chkDispEODTotals.setSelected(DelimitedFormatConfiguration.eodTotals);
    }
    
    /**
     * Method that gets the main panel
     * 
     * @return The main panel
     */
    private SBPanel getPnlMain() {

        // The panel is built once and cached, so later calls return the same panel without adding
        // its children again.
        if (pnlMain == null) {
        	pnlMain = new SBPanel();
        	pnlMain.setLayout(new GridBagLayout());
            /* Create the constraints to be used for the group panel */
            GridBagConstraints gbcPnlColumns = new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
            GridBagConstraints gbcPnlStatement = new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0);
            GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);
            // Position comes from each constraint's gridy, not from add order. Columns, statement
            // options and buttons sit in rows 0, 1 and 2, each spanning two columns and stretching
            // across. Only the button row gets a bottom inset of 10.
            pnlMain.add(getColumnsPanel(), gbcPnlColumns);
            pnlMain.add(getStatementPanel(), gbcPnlStatement);
            pnlMain.add(getBtnPanel(), gbcBtnPanel);
        }
        return pnlMain;
    }
    
    /**
     * Method that returns the button panel
     * 
     * @return the button panel
     */
    private SBPanel getBtnPanel(){
        // Cached like the other panels, so the listeners on save and reset are attached only once.
        if(btnPanel == null){
        	btnPanel = new SBPanel();
        	btnPanel.setLayout(new GridBagLayout());
            /* Create the constraints to be used for the panel */
            GridBagConstraints gbcBtnSave = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
            // This empty filler label in column 1 has weightx 1.0 and takes all spare width. That
            // keeps save at the left edge and pushes reset and cancel to the right.
            GridBagConstraints gbcFill = new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
            GridBagConstraints gbcBtnReset = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
            // The left inset of 10 on cancel is the only gap between reset and cancel, because the
            // other button constraints use zero insets.
            GridBagConstraints gbcBtnCancel = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0);
            btnPanel.add(getBtnSave(), gbcBtnSave);
            btnPanel.add(new SBLabel(""), gbcFill);
            btnPanel.add(getBtnReset(), gbcBtnReset);
            btnPanel.add(getBtnCancel(), gbcBtnCancel);
        }
        return btnPanel;
    }
    
    
    /**
     * Method that returns the statement panel
     * 
     * @return the statement panel
     */
    private SBPanel getStatementPanel() {
        // Holds the two statement-level options in rows 0 and 1 of a single column, inside a
        // titled border.
        if (pnlStatement == null) {
        	pnlStatement = new SBPanel();
        	pnlStatement.setLayout(new GridBagLayout());
        	pnlStatement.setBorder(new SBI18NTitledBorder("INIstatement"));
            GridBagConstraints gbcChkDispAllDates = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
            GridBagConstraints gbcChkDispEODTotals = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
            pnlStatement.add(chkDispAllDates, gbcChkDispAllDates);
            pnlStatement.add(chkDispEODTotals, gbcChkDispEODTotals);
        }
        return pnlStatement;
    }
    
    /**
     * Method that returns the report columns panel
     * 
     * @return the report columns panel
     */
    private SBPanel getColumnsPanel() {
        if (pnlColumns == null) {
        	pnlColumns = new SBPanel();
        	pnlColumns.setLayout(new GridBagLayout());
        	pnlColumns.setBorder(new SBI18NTitledBorder("INIcolumnsVisibleInvisible"));
            // The left column (gridx 0) holds date, value date, description, type and amount in
            // rows 0 to 4. Amount alone has a bottom inset of 10 to close the bordered area.
            GridBagConstraints gbcChkDate = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
            GridBagConstraints gbcChkValueDates = new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
            GridBagConstraints gbcChkDescription = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
            GridBagConstraints gbcChkTransTypeCode = new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0);
            GridBagConstraints gbcChkAmount = new GridBagConstraints(0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0);
            // The right column uses gridx 1 with a left inset of 200 to sit beside the left one.
            // Both reference checkboxes share cell (1, 0), which works because only one of them is
            // ever added.
            GridBagConstraints gbcChkAccOwnerRef = new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);
            GridBagConstraints gbcChkCustomerRef = new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);
            GridBagConstraints gbcChkBalance = new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);
            GridBagConstraints gbcChkBankRefNo = new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);
            GridBagConstraints gbcChkSupDetails = new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(10, 200, 0, 0), 0, 0);
            pnlColumns.add(chkDate, gbcChkDate);
            pnlColumns.add(chkValueDate, gbcChkValueDates);
            pnlColumns.add(chkDescription, gbcChkDescription);
            pnlColumns.add(chkTransTypeCode, gbcChkTransTypeCode);
            pnlColumns.add(chkAmount, gbcChkAmount);
            // Bank reference is added before the reference checkbox but still lands in row 2 of
            // the right column. Balance and supplementary details fill rows 1 and 3.
            pnlColumns.add(chkBankRefNo, gbcChkBankRefNo);

            /* CFC accounts show the customer reference instead of the originator reference */
            if (isCFCAccount) {
            	// This choice is made once, when the panel is first built, so a later change to
            	// the query list cannot swap the checkbox shown.
            	pnlColumns.add(chkCustomerRef, gbcChkCustomerRef);
            } else {
            	pnlColumns.add(chkAccOwnerRef, gbcChkAccOwnerRef);
            }

            pnlColumns.add(chkSupDetails, gbcChkSupDetails);
            pnlColumns.add(chkBalance, gbcChkBalance);
        }
        return pnlColumns;
    }
    
    /**
     * Returns the save button
     * 
     * @return The save button
     */
    private SBI18NButton getBtnSave() {
        if (btnSave == null) {
            btnSave = new SBI18NButton("INIsave");
            btnSave.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent actionEvnt) {
                	// The flags are written before the cancel click, so the configuration already
                	// holds the new values by the time the cancel button's own action runs.
                	updateDelimitedFormatConfiguration();
                    // doClick fires the cancel button's listeners as if it were pressed, so a save
                    // ends the same way a cancel does.
                    getBtnCancel().doClick();
                }

            });

        }
        return btnSave;
    }
    
    
    /**
     * Returns the cancel button
     * 
     * @return The cancel button
     */
    private SBNavButton getBtnCancel() 
    {
    	if (btnCancel == null)
    	{
    		// Created lazily with the strings Close and INIcancel. No listener is added in this
    		// class, so what a click does is left to SBNavButton.
    		btnCancel = new SBNavButton("Close", "INIcancel");
    	}

        return btnCancel;
    }
    
    
    /**
     * Returns the reset button
     * 
     * @return The reset button
     */
    private SBI18NButton getBtnReset() {
        if (btnReset == null) {
            btnReset = new SBI18NButton("INIreset");
            btnReset.addActionListener(new ActionListener() {

                @Override
				public void actionPerformed(ActionEvent actionEvnt) {
                	/* Doing nothing but resetting the components to their default scenario */
                    DelimitedFormatConfiguration.date = true;
                    // Defaults turn on date, value date, description, amount, balance, type, all
                    // dates and opening balance. They turn off bank reference, branch number,
                    // supplementary details and end-of-day totals.
                    DelimitedFormatConfiguration.valueDate = true;
                	DelimitedFormatConfiguration.description = true;
                	DelimitedFormatConfiguration.amount = true;
                	DelimitedFormatConfiguration.balance = true;
                	DelimitedFormatConfiguration.bankRef = false;
                	DelimitedFormatConfiguration.transType = true;
                	// branchNo and openingBal have no checkbox here. Reset changes them, but save
                	// never touches them, so they keep whatever value they had.
                	DelimitedFormatConfiguration.branchNo = false;

                	// Only the reference flag that applies is set to true, and the other keeps its
                	// current value. initialiseComponents then shows that other checkbox unticked
                	// regardless.
                	if (isCFCAccount) {
                		DelimitedFormatConfiguration.customerRef = true;
                    } else {
                    	DelimitedFormatConfiguration.accOwnerRef = true;
                    }

                	DelimitedFormatConfiguration.supDetails = false;
                	DelimitedFormatConfiguration.allDates = true;
                	DelimitedFormatConfiguration.eodTotals = false;
                	DelimitedFormatConfiguration.openingBal = true;

                	// Reloads the checkboxes from the flags just written so the screen shows the
                	// defaults. The shared flags have already changed at this point, even if the
                	// user then presses cancel instead of save.
                	initialiseComponents();
                }

            });

        }
        return btnReset;
    }
    
    /**
     * Copies the checkbox selections into the delimited format configuration
     */
    private void updateDelimitedFormatConfiguration() {
    	// Checkbox choices reach the shared configuration only here. Toggling checkboxes and then
    	// cancelling leaves the flags as they were, unless reset was pressed first.
    	DelimitedFormatConfiguration.date = chkDate.isSelected();
    	DelimitedFormatConfiguration.valueDate = chkValueDate.isSelected();
    	DelimitedFormatConfiguration.description = chkDescription.isSelected();
    	DelimitedFormatConfiguration.amount = chkAmount.isSelected();
    	DelimitedFormatConfiguration.balance = chkBalance.isSelected();
    	DelimitedFormatConfiguration.bankRef = chkBankRefNo.isSelected();
    	DelimitedFormatConfiguration.transType = chkTransTypeCode.isSelected();

    	// The reference that is not on screen is always stored as false. For example, a CFC save
    	// with customer reference ticked stores customerRef true and accOwnerRef false, whatever
    	// accOwnerRef held before.
    	if (isCFCAccount) {
    		DelimitedFormatConfiguration.customerRef = chkCustomerRef.isSelected();
    		DelimitedFormatConfiguration.accOwnerRef = false;
    	} else {
    		DelimitedFormatConfiguration.accOwnerRef = chkAccOwnerRef.isSelected();
    		DelimitedFormatConfiguration.customerRef = false;
    	}

    	DelimitedFormatConfiguration.supDetails = chkSupDetails.isSelected();
    	DelimitedFormatConfiguration.allDates = chkDispAllDates.isSelected();
    	DelimitedFormatConfiguration.eodTotals = chkDispEODTotals.isSelected();
    }
    
    /**
     * Main method - shows a CATs customizer in a frame
     * 
     * @param args The command line arguments
     */
    public static void main(String[] args) {
    	
    	// Creates a CATsCustomizer and places it in the centre of a new frame with a border
    	// layout.
    	CATsCustomizer catsCustomizer = new CATsCustomizer();
        JFrame frame = new JFrame("CATs Customizer PopUp");
        Container contentPane = frame.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(catsCustomizer, BorderLayout.CENTER);

        // Closing this frame ends the whole JVM, not just the window.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // pack computes a preferred size, but the setSize call that follows replaces it with a
        // fixed 460 by 420.
        frame.pack();
        frame.setSize(460, 420);
        frame.setVisible(true);
    }

	@Override
	public AbstractCRUDTO getCRUDTO() {
	   // Returns null because this screen carries no CRUD transfer object.
	   return null;
	}

	/**
	 * The argument is ignored, so any transfer object passed in has no effect on the checkboxes.
	 */
	@Override
	public void setCRUDTO(TransferObject arg0) {
		
	}

	/**
	 * Navigation actions are ignored by this component.
	 */
	@Override
	public void notifyAction(String action) 
	{
		
	}

	/**
	 * Return values from other screens are ignored by this component.
	 */
	@Override
	public void notifyReturn(String returnValue)
	{
		
	}
	
	
    /**
     * @return the exportQueryTO
     */
    public ExportStatementQueryTO getExportQueryTO() 
    {
        // Returns the same field as getExportStatementQueryTO.
        return exportQueryTO;
    }

    /**
     * @param exportQueryTO the exportQueryTO to set
     */
    public void setExportQueryTO(ExportStatementQueryTO exportQueryTO) 
    {
        this.exportQueryTO = exportQueryTO;
    }

    /**
     * @return the statementQueryListTO
     */
    public StatementQueryListTO getStatementQueryListTO() 
    {
        // Read only by setup to detect CFC accounts. A null list or an empty inner list gives the
        // non-CFC layout.
        return statementQueryListTO;
    }

    /**
     * @param statementQueryListTO the statementQueryListTO to set
     */
    public void setStatementQueryListTO(StatementQueryListTO statementQueryListTO) 
    {
        // Must be called before initializeAndLayoutComponents to affect the layout. Setting it
        // afterwards changes nothing on screen, because the CFC decision and the panels are
        // already fixed.
        this.statementQueryListTO = statementQueryListTO;
    }

}
