/*
 * Shows the details of one billing advice for the logged-on customer: a header of account and
 * customer fields above a table of its charges, with a debit-amount line and Print and
 * Back-to-list buttons. initializeAndLayoutComponents builds the widgets lazily through the
 * getters. fetchInitializationData first loads the customer's address record and then the advice
 * itself, and setInitializationDataOnScreen copies the result into the labels and the table. The
 * advice key must already be set through setBillingAdviceTO before the fetch runs. The customer
 * record must be loaded before loadBillingAdviceDetails runs, because the load copies address and
 * status fields from it.
 */
package za.co.sb.statements.client.billingadvice.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceChargeTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceTO;

public class CVACustomerBillingAdviceDetails extends SBPanel implements ScreenComponent {   
	private static final long serialVersionUID = -8120070596802388653L;
	/** TEXT_WIDTH int */
	private final int TEXT_WIDTH = 105;
	// Private Fields
	private SBPanel pnlMain = null;
	/**
	 * These panels and the value labels below start as null and are built on first call to their
	 * getters during layout, so setInitializationDataOnScreen relies on setup having run first.
	 */
	private SBPanel pnlTop = null;
	private SBPanel pnlMiddle = null;
	private SBI18NLabel lblBillingAdviceId;
	private SBLabel valBillingAdviceId = null;
	private SBI18NLabel lblPeriod;
	private SBLabel valPeriod = null;

	private SBI18NLabel lblBillingAccountNumber = null;
	private SBLabel valBillingAccountNumber = null;

	private SBI18NLabel lblSortCode;
	private SBLabel valSortCode = null;

	private SBI18NLabel lblBic;
	private SBLabel valBic = null;
	private SBI18NLabel lblCurrency;
	private SBLabel valCurrency = null;
	/**
	 * Created eagerly and placed under the charges table; its text is only written by
	 * setDebitAmountForAccount.
	 */
	private SBLabel lblDebitAmount = new SBLabel();
	private SBNavButton btnBackToList = null;

	Date initialFromDate = null;
	Date initialToDate = null;
	/**
	 * Holds the advice being shown. The caller sets it with setBillingAdviceTO so that its entity
	 * key can drive the query. loadBillingAdviceDetails then replaces it with the fully loaded
	 * advice, and the screen setters and Print handling read that loaded copy.
	 */
	private BillingAdviceTO billingAdviceTO = null;
	private SBNavButton buttonPrint = null;
	/** tblCVACustomerBillingAdviceDetails SBScrollableTable3 */
	private SBScrollableTable3 tblCVACustomerBillingAdviceDetails = null;
	/**
	 * Titled border for the header panel; the title comes from the i18n key rather than literal
	 * text.
	 */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIbillingAdviceDetails");

	/** chargesListBorderTitle SBI18NTitledBorder */
	private SBI18NTitledBorder chargesListBorderTitle = new SBI18NTitledBorder("INIchargesList");	
	
	private String className = CVACustomerBillingAdviceDetails.class.getName();
	private Logger log= LoggerFactory.getLoggerComponent().getLogger(className);

	/**
	 * Never placed on screen; it only supplies the translated text returned by getI18NAll.
	 */
	private SBI18NLabel lblAll = new SBI18NLabel("INIall");
	/**
	 * Kept apart from billingAdviceTO and only reachable through its getter and setter; the header
	 * label takes its id from billingAdviceTO instead.
	 */
	private String billingAdviceId;
    
	private SBI18NLabel lblCustomerId;
	private SBLabel valCustomerId = null;

	private SBI18NLabel lblCustomerVatNo;
	private SBLabel valCustomerVatNo = null;
	
	/**
	 * Customer record returned by the fetchCustomerAddress flow. Its key, name, address, status
	 * and country are copied into every advice that loadBillingAdviceDetails loads.
	 */
	private BillingAdviceTO billingAdviceCustAddTO = null;
	
	/**
	 * A customer status code equal to "ACT" is shown as "Active"; any other code is passed through
	 * unchanged.
	 */
	public static final String CUSTOMER_STATUSCODE = "ACT";
    public static final String CUSTOMER_STATUS = "Active";
	/**
	 * Charge-code prefix that marks the balance-brought-forward charge, and the "0" text used when
	 * a charge list has no such charge.
	 */
	private static final String BALANCEBROUGHTTFWD = "RL";
    private static final String BALANCEBROUGHTFWD_ZERO = "0";
	

	/**
	 * Sets up the components of the <code>SBPanel</code>.
	 */
    public void initializeAndLayoutComponents() {
        setup();
    }

	/**
	 * Runs in two steps that share state: it fills billingAdviceCustAddTO for the customer, then
	 * loads the advice, which copies from that record. The returned advice is the same object that
	 * is stored in billingAdviceTO.
	 */
	public Object fetchInitializationData() {
		
		log.logp(Level.FINE, className, "fetchInitializationData", "Entering in to fetchInitializationData");
	    log.logp(Level.FINE, className, "fetchInitializationData", "Exiting from fetchInitializationData");
	    
	    
	    // The address query is keyed on the customer key held by UserSingleton, not on the advice
	    // key.
	    final EntityKeyQueryTO billingAdviceEntityKeyQueryTO = new EntityKeyQueryTO();

        // The query is keyed on the logged on customer.
        UserSingleton.getInstance(); 
        final Long customerId = UserSingleton.getCustomerKey(); 
        billingAdviceEntityKeyQueryTO.setEntityKey(customerId);  
        /*** 
         * Retrieve the customer addresses. 
         */   
		
		billingAdviceCustAddTO = new BillingAdviceTO ();
		billingAdviceCustAddTO = (BillingAdviceTO) FlowFactory.getInstance().getFlowController().getTO("fetchCustomerAddress",billingAdviceEntityKeyQueryTO);
	
	    
		// The billing advice key must already be in billingAdviceTO at this point, because the
		// load reads getEntityKey from it.
		return loadBillingAdviceDetails();
	
	}

    /**
     * Populates the JComponents of the <code>SBPanel</code>
     * with the data returned from the flow. Each SBPanel will
     * used the data object appropriate to it, so the implementor
     * will also have to know what <code>SBPanel</code> it is
     * implementing
     * 
     * @param dataFromFetch
     *            as returned from the flow or null if there
     *            was an error.
     */
   
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        // Every value is read from the billingAdviceTO field, not from dataFromFetch; the two are
        // the same object after a normal fetch.
        valBillingAdviceId.setText(String.valueOf(billingAdviceTO.getBillingAdviceId()));
        valPeriod.setText(getPeriod(billingAdviceTO.getBillingAdviceDate()));
        valBillingAccountNumber.setText(billingAdviceTO.getBillingAccountNumber());
        valSortCode.setText(billingAdviceTO.getSortCode());
        valBic.setText(billingAdviceTO.getSwiftBic());
        valCurrency.setText(billingAdviceTO.getCurrency());
        // The customer key was copied in from the address record during the load, so it reflects
        // the logged-on customer.
        valCustomerId.setText(billingAdviceTO.getCustomerKey().toString());
        valCustomerVatNo.setText(billingAdviceTO.getCustomerVatNo());
        // Fills the charges table and, when the advice has charges, the debit-amount label.
        populateBillingAdviceChagreListTable(billingAdviceTO);
    }
	
	
		
	/**
	 * Implement this method to do a fetch for the NotifyReturn action. See the
	 * ScreenComponent interface for more details of NotifyReturn.
	 * 
	 * @param originalActionKey
	 *            The name of the action specified in the notify action
	 * @return ScreenComponent businessData object
	 */
	 	public Object fetchNotifyReturnData(String originalActionKey) {
		
				// Repeats the full load. It reuses the address record from the initial fetch, so
				// fetchInitializationData must have run at least once before this.
				return loadBillingAdviceDetails();
			
		
	}

	/**
	 * Implement this method to set returned data from the fetch of the
	 * NotifyReturn action back onto the screen. See the ScreenComponent
	 * interface for more details of NotifyReturn.
	 * 
	 * @param originalActionKey
	 *            The name of the action specified in the notify action
	 * @param dataFromFetch
	 *            ScreenComponent businessData object
	 */
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		super.setNotifyReturnDataOnScreen(originalActionKey, dataFromFetch);
	}

	/**
	 * initialiseComponents must run before getSBPanel, because getPnlChargesList adds the table
	 * that it creates.
	 */
	protected void setup() {
		
		  log.logp(Level.FINE, className, "setup","Entering into CVACustomerBillingAdviceDetails.Setup() method");
		  initialiseComponents();
		  this.setLayout(new GridLayout(1, 1));
		  // Fixed starting size of 918 by 286; with a 1x1 GridLayout the single main panel fills
		  // whatever size the container gives.
		  this.setSize(new Dimension(918, 286));
		  this.add(getSBPanel());
		  log.logp(Level.FINE, className, "setup","Exiting from CVACustomerBillingAdviceDetails.Setup() method");
		
	}

	/**
	 * Builds the charges table from an XML definition loaded as a resource through the context
	 * class loader; the column keys in that file are the keys that
	 * populateBillingAdviceChagreListTable writes.
	 */
	private void initialiseComponents() {
				log.logp(Level.FINE, className, "setup","Entering into CVACustomerBillingAdviceDetails.initialiseComponents() method");
				InputStream inputStream = Thread.currentThread().getContextClassLoader()
						.getResourceAsStream("stat_cvaCustomerBillingAdviceChargeListTable.xml");
				tblCVACustomerBillingAdviceDetails = new SBScrollableTable3(new SBTable3(inputStream));
				tblCVACustomerBillingAdviceDetails.setPreferredSize(new Dimension(1000, 300));
				
				log.logp(Level.FINE, className, "setup","Exiting from CVACustomerBillingAdviceDetails.initialiseComponents() method");


	}

	/**
	 * Builds the main panel once and returns the cached one on later calls. Row 0 holds the header
	 * panel, row 1 the charges panel and row 2 the back button.
	 */
	private SBPanel getSBPanel() {
			log.logp(Level.FINE, className, "getSBPanel","Entering into CVACustomerBillingAdviceDetails.getSBPanel() method");
			if (pnlMain == null) {

				// The header spans two columns and stretches only horizontally (weighty 0), so
				// extra height goes to the charges panel, whose weighty is 1.0.
				GridBagConstraints pnlTopConstraints = new GridBagConstraints();
				pnlTopConstraints.fill = GridBagConstraints.HORIZONTAL;
				pnlTopConstraints.gridx = 0;
				pnlTopConstraints.gridy = 0;
				pnlTopConstraints.anchor = GridBagConstraints.NORTHWEST;
				pnlTopConstraints.insets = new Insets(4, 15, 7, 13);
				pnlTopConstraints.gridwidth = 2;
				pnlTopConstraints.weightx = 1.0;
				pnlTopConstraints.weighty = 0.0;

				GridBagConstraints pnlMiddleConstraints = new GridBagConstraints();
				pnlMiddleConstraints.fill = GridBagConstraints.BOTH;
				pnlMiddleConstraints.gridx = 0;
				pnlMiddleConstraints.gridy = 1;
				pnlMiddleConstraints.insets = new Insets(5, 15, 10, 10);
				pnlMiddleConstraints.ipadx = 0;
				pnlMiddleConstraints.ipady = 0;
				pnlMiddleConstraints.weightx = 1.0;
				pnlMiddleConstraints.weighty = 1.0;

				// The back button gets no weight and sits at the top-right corner of its cell in
				// the bottom row.
				GridBagConstraints btnBackToListConstraints = new GridBagConstraints();
				btnBackToListConstraints.fill = GridBagConstraints.NORTHEAST;
				btnBackToListConstraints.gridx = 0;
				btnBackToListConstraints.gridy = 2;
				btnBackToListConstraints.insets = new Insets(0, 5, 0, 5);
				btnBackToListConstraints.ipadx = 0;
				btnBackToListConstraints.ipady = 0;
				btnBackToListConstraints.weightx = 0.0;
				btnBackToListConstraints.weighty = 0.0;
				btnBackToListConstraints.anchor = GridBagConstraints.NORTHEAST;
				

				pnlMain = new SBPanel();
				pnlMain.setLayout(new GridBagLayout());
				pnlMain.add(getPnlBillingAdviceDetails(), pnlTopConstraints);
				pnlMain.add(getPnlChargesList(), pnlMiddleConstraints);
				pnlMain.add(getBtnBackToList(), btnBackToListConstraints);
			}
			log.logp(Level.FINE, className, "getSBPanel","Exiting from CVACustomerBillingAdviceDetails.getSBPanel() method");
			return pnlMain;
		

	}

	/**
	 * Lays out a 4-column grid with labels on even rows and values on the row below. Rows 0/1 hold
	 * customer id, VAT number, advice id and account number. Rows 2/3 hold period, sort code, BIC
	 * and currency.
	 */
	private SBPanel getPnlBillingAdviceDetails() {
	
			if (pnlTop == null) {
				pnlTop = new SBPanel();
				pnlTop.setLayout(new GridBagLayout());
				pnlTop.setBorder(borderFilter);
				lblBillingAdviceId = new SBI18NLabel("INIbillingAdviceId");
				lblPeriod = new SBI18NLabel("INIperiod");
				lblBillingAccountNumber = new SBI18NLabel("INIaccountNumber");
				lblSortCode = new SBI18NLabel("INIsortCode");
				lblBic = new SBI18NLabel("INIbicSwift");
				lblCurrency = new SBI18NLabel("INIcurrency");
				lblCustomerId = new SBI18NLabel("INIcustomerId.");
				lblCustomerVatNo = new SBI18NLabel("INIcustomerVatNo");

				// The first three columns use weightx 0.3 and column 3 uses 1.0, so most spare
				// width goes to the last column.
				GridBagConstraints lblCustomerIdConstraints = new GridBagConstraints();
				lblCustomerIdConstraints.fill = GridBagConstraints.NONE;
				lblCustomerIdConstraints.gridx = 0;
				lblCustomerIdConstraints.gridy = 0;
				lblCustomerIdConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblCustomerIdConstraints.insets = new Insets(10, 30, 0, 0);
				lblCustomerIdConstraints.weightx = 0.3;
				lblCustomerIdConstraints.weighty = 1;

				GridBagConstraints valCustomerIdConstraints = new GridBagConstraints();
				valCustomerIdConstraints.fill = GridBagConstraints.NONE;
				valCustomerIdConstraints.gridx = 0;
				valCustomerIdConstraints.gridy = 1;
				valCustomerIdConstraints.anchor = GridBagConstraints.NORTHWEST;
				valCustomerIdConstraints.insets = new Insets(5, 30, 0, 0);
				valCustomerIdConstraints.weightx = 0.3;
				valCustomerIdConstraints.weighty = 1;

				GridBagConstraints lblCustomerVatNoConstraints = new GridBagConstraints();
				lblCustomerVatNoConstraints.fill = GridBagConstraints.NONE;
				lblCustomerVatNoConstraints.gridx = 1;
				lblCustomerVatNoConstraints.gridy = 0;
				lblCustomerVatNoConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblCustomerVatNoConstraints.insets = new Insets(10, 30, 0, 0);
				lblCustomerVatNoConstraints.weightx = 0.3;
				lblCustomerVatNoConstraints.weighty = 1;

				GridBagConstraints valCustomerVatNoConstraints = new GridBagConstraints();
				valCustomerVatNoConstraints.fill = GridBagConstraints.NONE;
				valCustomerVatNoConstraints.gridx = 1;
				valCustomerVatNoConstraints.gridy = 1;
				valCustomerVatNoConstraints.anchor = GridBagConstraints.NORTHWEST;
				valCustomerVatNoConstraints.insets = new Insets(5, 30, 0, 0);
				valCustomerVatNoConstraints.weightx = 0.3;
				valCustomerVatNoConstraints.weighty = 1;

				// The advice id and period cells set no weighty, unlike the other cells, so they
				// take no share of spare height.
				GridBagConstraints lblBillingAdviceIdConstraints = new GridBagConstraints();
				lblBillingAdviceIdConstraints.fill = GridBagConstraints.NONE;
				lblBillingAdviceIdConstraints.gridx = 2;
				lblBillingAdviceIdConstraints.gridy = 0;
				lblBillingAdviceIdConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblBillingAdviceIdConstraints.insets = new Insets(10, 30, 0, 0);
				lblBillingAdviceIdConstraints.weightx = 0.3;
				lblBillingAdviceIdConstraints.gridwidth = 1;

				GridBagConstraints valBillingAdviceIdConstraints = new GridBagConstraints();
				valBillingAdviceIdConstraints.fill = GridBagConstraints.NONE;
				valBillingAdviceIdConstraints.gridx = 2;
				valBillingAdviceIdConstraints.gridy = 1;
				valBillingAdviceIdConstraints.anchor = GridBagConstraints.NORTHWEST;
				valBillingAdviceIdConstraints.insets = new Insets(5, 30, 0, 0);
				valBillingAdviceIdConstraints.weightx = 0.3;
				valBillingAdviceIdConstraints.gridwidth = 1;

				GridBagConstraints lblPeriodConstraints = new GridBagConstraints();
				lblPeriodConstraints.fill = GridBagConstraints.NONE;
				lblPeriodConstraints.gridx = 0;
				lblPeriodConstraints.gridy = 2;
				lblPeriodConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblPeriodConstraints.insets = new Insets(10, 30, 0, 0);
				lblPeriodConstraints.weightx = 0.3;
				lblPeriodConstraints.gridwidth = 1;

				GridBagConstraints valPeriodConstraints = new GridBagConstraints();
				valPeriodConstraints.fill = GridBagConstraints.NONE;
				valPeriodConstraints.gridx = 0;
				valPeriodConstraints.gridy = 3;
				valPeriodConstraints.anchor = GridBagConstraints.NORTHWEST;
				valPeriodConstraints.insets = new Insets(5, 30, 0, 0);
				valPeriodConstraints.weightx = 0.3;
				valPeriodConstraints.gridwidth = 1;
				
				GridBagConstraints lblBillingAccountNumberConstraints = new GridBagConstraints();
				lblBillingAccountNumberConstraints.fill = GridBagConstraints.NONE;
				lblBillingAccountNumberConstraints.gridx = 3;
				lblBillingAccountNumberConstraints.gridy = 0;
				lblBillingAccountNumberConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblBillingAccountNumberConstraints.insets = new Insets(10, 30, 0, 0);
				lblBillingAccountNumberConstraints.weightx = 1.0;
				lblBillingAccountNumberConstraints.weighty = 1;

				GridBagConstraints valBillingAccountNumberConstraints = new GridBagConstraints();
				valBillingAccountNumberConstraints.fill = GridBagConstraints.NONE;
				valBillingAccountNumberConstraints.gridx = 3;
				valBillingAccountNumberConstraints.gridy = 1;
				valBillingAccountNumberConstraints.anchor = GridBagConstraints.NORTHWEST;
				valBillingAccountNumberConstraints.insets = new Insets(5, 30, 0, 0);
				valBillingAccountNumberConstraints.weightx = 1.0;
				valBillingAccountNumberConstraints.weighty = 1;
				
				GridBagConstraints lblSortCodeConstraints = new GridBagConstraints();
				lblSortCodeConstraints.fill = GridBagConstraints.NONE;
				lblSortCodeConstraints.gridx = 1;
				lblSortCodeConstraints.gridy = 2;
				lblSortCodeConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblSortCodeConstraints.insets = new Insets(10, 30, 0, 0);
				lblSortCodeConstraints.weightx = 1.0;
				lblSortCodeConstraints.weighty = 1;

				GridBagConstraints valSortCodeConstraints = new GridBagConstraints();
				valSortCodeConstraints.fill = GridBagConstraints.NONE;
				valSortCodeConstraints.gridx = 1;
				valSortCodeConstraints.gridy = 3;
				valSortCodeConstraints.anchor = GridBagConstraints.NORTHWEST;
				valSortCodeConstraints.insets = new Insets(5, 30, 0, 0);
				valSortCodeConstraints.weightx = 1.0;
				valSortCodeConstraints.weighty = 1;

				GridBagConstraints lblBicConstraints = new GridBagConstraints();
				lblBicConstraints.fill = GridBagConstraints.NONE;
				lblBicConstraints.gridx = 2;
				lblBicConstraints.gridy = 2;
				lblBicConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblBicConstraints.insets = new Insets(10, 30, 0, 0);
				lblBicConstraints.weightx = 1.0;
				lblBicConstraints.weighty = 1;

				GridBagConstraints valBicConstraints = new GridBagConstraints();
				valBicConstraints.fill = GridBagConstraints.NONE;
				valBicConstraints.gridx = 2;
				valBicConstraints.gridy = 3;
				valBicConstraints.anchor = GridBagConstraints.NORTHWEST;
				valBicConstraints.insets = new Insets(5, 30, 0, 0);
				valBicConstraints.weightx = 1.0;
				valBicConstraints.weighty = 1;

				GridBagConstraints lblCurrencyConstraints = new GridBagConstraints();
				lblCurrencyConstraints.fill = GridBagConstraints.NONE;
				lblCurrencyConstraints.gridx = 3;
				lblCurrencyConstraints.gridy = 2;
				lblCurrencyConstraints.anchor = GridBagConstraints.NORTHWEST;
				lblCurrencyConstraints.insets = new Insets(10, 30, 0, 0);
				lblCurrencyConstraints.weightx = 1.0;
				lblCurrencyConstraints.weighty = 1;

				GridBagConstraints valCurrencyConstraints = new GridBagConstraints();
				valCurrencyConstraints.fill = GridBagConstraints.NONE;
				valCurrencyConstraints.gridx = 3;
				valCurrencyConstraints.gridy = 3;
				valCurrencyConstraints.anchor = GridBagConstraints.NORTHWEST;
				valCurrencyConstraints.insets = new Insets(5, 30, 0, 0);
				valCurrencyConstraints.weightx = 1.0;
				valCurrencyConstraints.weighty = 1;

				// The order of these add calls does not change the layout; each cell's position
				// comes from its constraints.
				pnlTop.add(lblBillingAdviceId, lblBillingAdviceIdConstraints);
				pnlTop.add(getvalBillingAdviceId(), valBillingAdviceIdConstraints);

				pnlTop.add(lblPeriod, lblPeriodConstraints);
				pnlTop.add(getvalPeriod(), valPeriodConstraints);
				
				pnlTop.add(lblBillingAccountNumber, lblBillingAccountNumberConstraints);
				pnlTop.add(getvalBillingAccountNumber(), valBillingAccountNumberConstraints);

				pnlTop.add(lblSortCode, lblSortCodeConstraints);
				pnlTop.add(getvalSortCode(), valSortCodeConstraints);

				pnlTop.add(lblBic, lblBicConstraints);
				pnlTop.add(getvalBic(), valBicConstraints);

				pnlTop.add(lblCurrency, lblCurrencyConstraints);
				pnlTop.add(getvalCurrency(), valCurrencyConstraints);

				pnlTop.add(lblCustomerId, lblCustomerIdConstraints);
				pnlTop.add(getvalCustomerId(), valCustomerIdConstraints);

				pnlTop.add(lblCustomerVatNo, lblCustomerVatNoConstraints);
				pnlTop.add(getvalCustomerVatNo(), valCustomerVatNoConstraints);
			}
			return pnlTop;
		
	}


	/**
	 * Builds the charges panel once: the table fills row 0, and the debit label (row 1) and Print
	 * button (row 2) are placed at the line end.
	 */
	private SBPanel getPnlChargesList() {
		
			if (pnlMiddle == null) {
				pnlMiddle = new SBPanel();
				pnlMiddle.setLayout(new GridBagLayout());
				pnlMiddle.setBorder(chargesListBorderTitle);
				
				GridBagConstraints tblCustomerListConstraints = new GridBagConstraints();
				tblCustomerListConstraints.fill = GridBagConstraints.BOTH;
				tblCustomerListConstraints.gridx = 0;
				tblCustomerListConstraints.gridy = 0;
				tblCustomerListConstraints.insets = new Insets(10, 15, 10, 10);
				tblCustomerListConstraints.ipadx = 0;
				tblCustomerListConstraints.ipady = 0;
				tblCustomerListConstraints.weightx = 1.0;
				tblCustomerListConstraints.weighty = 1.0;
				
				GridBagConstraints lblDebitAmountConstraints = new GridBagConstraints();
				lblDebitAmountConstraints.fill = GridBagConstraints.EAST;
				lblDebitAmountConstraints.gridx = 0;
				lblDebitAmountConstraints.gridy = 1;
				lblDebitAmountConstraints.insets = new Insets(5, 0, 5, 0);
				lblDebitAmountConstraints.ipadx = 0;
				lblDebitAmountConstraints.ipady = 0;
				lblDebitAmountConstraints.anchor = GridBagConstraints.LINE_END;
				
				GridBagConstraints btnPrintConstraints = new GridBagConstraints();
				btnPrintConstraints.fill = GridBagConstraints.EAST;
				btnPrintConstraints.gridx = 0;
				btnPrintConstraints.gridy = 2;
				btnPrintConstraints.insets = new Insets(5, 5, 5, 0);
				btnPrintConstraints.ipadx = 0;
				btnPrintConstraints.ipady = 0;
				btnPrintConstraints.anchor = GridBagConstraints.LINE_END;

				pnlMiddle.add(tblCVACustomerBillingAdviceDetails, tblCustomerListConstraints);
				pnlMiddle.add(lblDebitAmount, lblDebitAmountConstraints);
				pnlMiddle.add(getBtnPrint(), btnPrintConstraints);
			}
			
			return pnlMiddle;
		

	}


	/**
	 * Each value label gets its own fixed width, such as 220 here and 130 for the sort code,
	 * through the utility class's sizing method.
	 */
	private SBLabel getvalBillingAccountNumber() {
		
			if (valBillingAccountNumber == null) {
				valBillingAccountNumber = new SBLabel();
				CVACustomerBillingAdviceUtility.setSBComponetsDimension(valBillingAccountNumber, 220);
			}
			
			return valBillingAccountNumber;
	
	}


	private SBLabel getvalSortCode() {

			if (valSortCode == null) {
				valSortCode = new SBLabel();
				CVACustomerBillingAdviceUtility.setSBComponetsDimension(valSortCode, 130);
			}
			
			return valSortCode;
	}

	/**
	 * Unlike the other value labels, this one is public and is sized by this class's own static
	 * method, using TEXT_WIDTH (105).
	 */
	public SBLabel getvalCurrency() {
	
			if (valCurrency == null) {
				valCurrency = new SBLabel();
				setSBComponetsDimension(valCurrency, TEXT_WIDTH);
			}
			
			return valCurrency;
	
	}

	private SBLabel getvalBic() {
		
			if (valBic == null) {
				valBic = new SBLabel();
				CVACustomerBillingAdviceUtility.setSBComponetsDimension(valBic, 200);
			}
			
			return valBic;
	
	}


	private SBLabel getvalPeriod() {

			if (valPeriod == null) {
				valPeriod = new SBLabel();
				CVACustomerBillingAdviceUtility.setSBComponetsDimension(valPeriod, 100);
			}
			
			return valPeriod;
	
	}


	private SBLabel getvalBillingAdviceId() {
	
			if (valBillingAdviceId == null) {
				valBillingAdviceId = new SBLabel();
				CVACustomerBillingAdviceUtility.setSBComponetsDimension(valBillingAdviceId, 200);
			}
			
			return valBillingAdviceId;
	
	}

	private SBLabel getvalCustomerId() {
		if (valCustomerId == null) {
			valCustomerId = new SBLabel();
			CVACustomerBillingAdviceUtility.setSBComponetsDimension(valCustomerId, 200);
		}
		return valCustomerId;
	}

	private SBLabel getvalCustomerVatNo() {
		
		if (valCustomerVatNo == null) {
			valCustomerVatNo = new SBLabel();
			CVACustomerBillingAdviceUtility.setSBComponetsDimension(valCustomerVatNo, 200);
		}
		
		return valCustomerVatNo;
	}
	
	/**
	 * The first argument is the action key and the second is the i18n text key.
	 */
	private SBNavButton getBtnBackToList() {
		
		if (btnBackToList == null) {
			btnBackToList = new SBNavButton("BackToList","INIbackToList");
		}
		
		return btnBackToList;

	}

	/**
	 * return the Print Button for Billing Advice Details.
	 * 
	 * @return
	 */
	private SBNavButton getBtnPrint() {

		if (buttonPrint == null) {
			// The action key "Print" is the same string that notifyAction tests for.
			buttonPrint = new SBNavButton("Print","INIprint");
		}
		
		return buttonPrint;
	
	}

	public void initializeScreen() {
		// Not Used
	}

	/**
	 * Clears any message currently shown on the panel.
	 */
	public void removeMessage() {
		resetMessage();
	}

	/**
	 * A null or empty key does nothing. Otherwise the advice is reloaded and only the charges
	 * table and debit label are refreshed; the header labels keep their earlier text.
	 */
	public void notifyReturn(String notifyReturn) {
		if(notifyReturn!= null)
		{
			if (!notifyReturn.equals("")) {
				resetMessage();
				
				populateBillingAdviceChagreListTable(loadBillingAdviceDetails());
			}
		}
	}
	public String getI18NAll() {
		
		return lblAll.getText();
	}

	/**
	 * Handles the Print action.
	 * 
	 * @param notifyAction
	 *            String
	 */
	public void notifyAction(String notifyAction) {
		// Only the "Print" action key is acted on; every other key is ignored.
		if ("Print".equals(notifyAction)) {
			// Setting the data to display in the report.
			billingAdviceTO.setCustomerVatNo(billingAdviceTO.getCustomerVatNo());
			billingAdviceTO.setBillingAdviceId(billingAdviceTO.getBillingAdviceId());
			billingAdviceTO.setBillingAdviceDate(billingAdviceTO.getBillingAdviceDate());
			billingAdviceTO.setBillingAccountNumber(billingAdviceTO.getBillingAccountNumber());
			billingAdviceTO.setSortCode(billingAdviceTO.getSortCode());
			billingAdviceTO.setSwiftBic(billingAdviceTO.getSwiftBic());
			billingAdviceTO.setCurrency(billingAdviceTO.getCurrency());
		}
	}

	/**
	 * This is the implementation of the abstract method.
	 * 
	 * @return AbstractCRUDTO
	 */
	
		public AbstractCRUDTO getCRUDTO() {
			// Always returns null.
			return null;
		}
	
		/**
		 * This is the implementation of the abstract method.
		 * 
		 * @param transferObject
		 *            reference
		 */
		public void setCRUDTO(TransferObject transferObject) {
	}


	/**
	 * Loads the required data.
	 * 
	 * @return TransferObject with results set
	 */

	private BillingAdviceTO loadBillingAdviceDetails() {
		
		// Replaces billingAdviceTO with the advice fetched by its own entity key, then copies
		// customer details into it from billingAdviceCustAddTO. Both objects must be non-null
		// before the call.
		EntityKeyQueryTO billingAdviceEntityKeyQueryTO = new EntityKeyQueryTO();
		billingAdviceEntityKeyQueryTO.setEntityKey(billingAdviceTO.getEntityKey());
		billingAdviceTO = (BillingAdviceTO) FlowFactory.getInstance().getFlowController().getTO("BillingAdviceDetails",billingAdviceEntityKeyQueryTO);
		
		// setting up the customer address values from the billing advice details for display
		
		billingAdviceTO.setCustomerKey(billingAdviceCustAddTO.getCustomerKey());
		billingAdviceTO.setCustomerName(billingAdviceCustAddTO.getCustomerName());
		billingAdviceTO.setCustAddressLine1(billingAdviceCustAddTO.getCustAddressLine1());
		billingAdviceTO.setCustAddressLine2(billingAdviceCustAddTO.getCustAddressLine2());
		billingAdviceTO.setCustCity(billingAdviceCustAddTO.getCustCity());
		billingAdviceTO.setCustPostalcode(billingAdviceCustAddTO.getCustPostalcode());
		billingAdviceTO.setCustState(billingAdviceCustAddTO.getCustState());
		
		// Example: a stored status of "ACT" becomes "Active". Any other value, including null, is
		// copied unchanged.
		if(CUSTOMER_STATUSCODE.equals(billingAdviceCustAddTO.getStatus()))
		{		
			billingAdviceTO.setStatus(CUSTOMER_STATUS);
		}
		else {
			
			billingAdviceTO.setStatus(billingAdviceCustAddTO.getStatus());
		}	
		
		// The country code is turned into a display name. If no country matches, the name is null.
		String customerCountry=billingAdviceCustAddTO.getCustCountry();				
		billingAdviceTO.setCustCountry(countryCodeToCountryName(customerCountry));
		// Scans the charges in order. Every charge before the first one whose code starts with
		// "RL" sets the balance to "0". When an "RL" charge is found, its total including VAT is
		// stored and the scan stops. Example: for charges [X, RL01, Y], X writes "0", then RL01
		// overwrites it with its total and Y is never visited. With an empty list the balance is
		// left untouched.
		if(billingAdviceTO!=null && billingAdviceTO.getBillingAdviceCharges()!=null)
		{
			Iterator itrChargesList=billingAdviceTO.getBillingAdviceCharges().iterator();
			while(itrChargesList.hasNext())
			{
				BillingAdviceChargeTO chargeTO=(BillingAdviceChargeTO)itrChargesList.next();	
				if(chargeTO.getChargeCode().startsWith(BALANCEBROUGHTTFWD))
				{
					
					billingAdviceTO.setBalanceBroughtForward(chargeTO.getTotalIncludingVat().toString());
					
					// display the balance brought forward using the variable
					break;
				}
				
				else {
					
					billingAdviceTO.setBalanceBroughtForward(BALANCEBROUGHTFWD_ZERO);
				}
				
			}
		}
		return billingAdviceTO;
	}
	
	
	/**
	 * Fills the charges table from the given billing advice.
	 * 
	 * @param billingAdviceTO
	 */
	
	private void populateBillingAdviceChagreListTable(BillingAdviceTO billingAdviceTO) {
		
		// Builds one Data row per charge, with keys that match the table's column definitions;
		// numbers go in as text produced by String.valueOf.
		List<Data> dataListForBillingAdvicesChagre = new ArrayList<Data>();
		
		if(billingAdviceTO!=null && billingAdviceTO.getBillingAdviceCharges()!=null)
		{
			Iterator itrChargesList=billingAdviceTO.getBillingAdviceCharges().iterator();
			while(itrChargesList.hasNext())
			{
				BillingAdviceChargeTO charegeTO=(BillingAdviceChargeTO)itrChargesList.next();
				final Data data = new DataImpl();
				data.addValue("ChargeCode", charegeTO.getChargeCode());
				data.addValue("Description", charegeTO.getDescription());
				data.addValue("ChargeQuantity", String.valueOf(charegeTO.getChargeQuantity()));
				data.addValue("VatAmount", String.valueOf(charegeTO.getVatAmount()));
				data.addValue("BasicCharge", String.valueOf(charegeTO.getBasicCharge()));
				data.addValue("TotalExcludingVAT", String.valueOf(charegeTO.getTotalExcludingVat()));
				data.addValue("TotalIncludingVAT", String.valueOf(charegeTO.getTotalIncludingVat()));
			
				dataListForBillingAdvicesChagre.add(data);
				
			}
			// The debit label is only updated when a charge list is present; otherwise it keeps
			// its previous text.
			setDebitAmountForAccount(billingAdviceTO.getAmount());
		}
			// Always runs, so a null advice or a null charge list leaves the table empty rather
			// than showing old rows.
			tblCVACustomerBillingAdviceDetails.getSBTable3().setData(dataListForBillingAdvicesChagre);
			
	}
	
	/**
	 * @param billingadviceTO the billingAdviceTO to set
	 */
	public void setBillingAdviceTO(BillingAdviceTO billingadviceTO) {
		// Must be called with an advice whose entity key is set before the screen fetches data.
		this.billingAdviceTO = billingadviceTO;
	}	
	

	/**
	 * @return the billingAdviceTO
	 */
	public BillingAdviceTO getBillingAdviceTO() {
		return billingAdviceTO;
	}

	/**
	 * When the issues include the ApplicationSecurity code "40300", it removes every issue and
	 * shows a single no-access message instead. It returns false in all cases.
	 */
	public boolean overrideIssues(String actionKey, List<IssueTO> issues) {
		if (issues != null && issues.size() > 0) {
			// CO-ORDINATOR FOR APPLICATION SECURITY ISSUES
			if (IssueFinder.hasIssue("ApplicationSecurity", "40300", issues)) {
				resetMessage();
				issues.clear();
				SBMessage messageSuccess = new SBMessage(0, "gERRNoDataAccessPermission");
				setMessage(messageSuccess);
			}
		}
		return false;  

	}
	public String getBillingAdviceId() {
		return billingAdviceId;
	}

	public void setBillingAdviceId(String billingAdviceId) {
		this.billingAdviceId = billingAdviceId;
	}
	
	
	/**
	 * 
	 * Sets the dimension for the sb components. Sets the preferred width and
	 * height of the sb components.
	 **/
	public static synchronized void setSBComponetsDimension(JComponent component, int WIDTH) {
		// Fixes the height at 22 pixels and uses the given width for preferred, maximum and
		// current size; the minimum width is 1, so the layout can shrink the component.
		component.setPreferredSize(new Dimension(WIDTH, 22));
		component.setMaximumSize(new Dimension(WIDTH, 22));
		component.setMinimumSize(new Dimension(1, 22));
		component.setSize(new Dimension(WIDTH, 22));

	}
	/**
	 * sets the debit amount for the entered account.
	 * 
	 * @param amount
	 *            double value.
	 */
	private void setDebitAmountForAccount(Double amount) {
		
		// The amount is written with two decimals after the translated prefix text. Example:
		// 1234.5 is shown as "1234.50", with the decimal separator of the default locale. The
		// amount must not be null, because doubleValue is called on it.
		lblDebitAmount.setText(Internationalizer.getInstance().retrieveValue("INIdebitAmountForAccount")+ String.format("%.2f", amount.doubleValue()));
		

	}

	
	/**
	 * Formats the date as the full month name followed by a four-digit year, in the user's locale;
	 * a null date gives an empty string.
	 */
	private String getPeriod(Date date) {
		String monthName = "";
		if(date!=null) {
			final String pattern = "MMMMM yyyy";
			SimpleDateFormat format = new SimpleDateFormat(pattern, UserSingleton.getLocale());
			monthName = format.format(date);
		}
		return monthName;
	}
	/**
	 * Scans the cached country list and returns the name of the first country whose code matches,
	 * ignoring case. It returns null when nothing matches. countryCode must be non-null, because
	 * equalsIgnoreCase is called on it.
	 */
	public String countryCodeToCountryName(String countryCode) {
        Collection<CountryTO> countryTOList = CountryDetails.getInstance().getCountryList();
        String name = null;
        Iterator<CountryTO> iter = countryTOList.iterator();
        while (iter.hasNext()) {
            CountryTO country = (CountryTO) iter.next();
            if (countryCode.equalsIgnoreCase(country.getCountryCode())) {
                name = country.getCountryName();
                break;
            }
        }
        return (name);
    }
	
	
}
