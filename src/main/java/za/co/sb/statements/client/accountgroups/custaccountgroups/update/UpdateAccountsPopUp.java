/*
 * Loads the accounts of one service agreement from the server and shows those not already chosen
 * for the group in a filterable table, so the user can pick more to add. The agreement key must be
 * set before fetchInitializationData, because the query carries it. The already-chosen list must
 * be set before setInitializationDataOnScreen, because that list is subtracted from the loaded
 * rows. setup builds the table and selection model first, then the lazily created panels, then the
 * listeners, which use the fields those panels create. When Add Selected is pressed,
 * validateScreen stores the picked rows and removes them from the table.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups.update;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.accountgroupservice.to.AgreementAccountDetailListTO;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;

public class UpdateAccountsPopUp extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = 1L;
	private SBPanel 	pnlMain =null;
	private SBPanel		pnlhyperlinkhiddenpanel =null;
	private SBPanel		pnlhyperlinkshowpanel =null;
	private SBI18NLabel lblListofAccounts =null;
	private SBI18NLabel lblListofAccountsforShow =null;
	private SBI18NHyperLink hyperlinkHidden =null;
	private SBI18NHyperLink hyperlinkShow =null;
	private SBPanel pnlSearchCriteria=null;
	private SBI18NLabel lblAccountNumber=null;
	private SBI18NLabel lblAccountName=null;
	private SBI18NLabel lblCurrency=null;
	private SBTextField txtAccountNumber=null;
	private SBTextField txtAccountName=null;
	private SBJComboBox cbxCurrency=null;
	private SBI18NLabel lblSerialNumber=null;
	private SBTextField txtSerialNumber=null;
	private SBPanel btnPanel=null;
	private SBI18NButton btnShow=null;
	private SBI18NButton btnreset=null;
	private SBPanel pnlAddClosePanel=null;
	private SBNavButton btnAddSelected=null;
	private SBNavButton btnClose=null;
	/**
	 * Built in initialiseComponents from an XML table definition; getFilters addresses its columns
	 * by index (0 name, 2 account number, 3 serial number, 5 currency), so those indices must
	 * match the column order the table is built with.
	 */
	private SBScrollableTable3 tblAccountsForServiceAgreement;
	private SBI18NTitledBorder borderFilter=new SBI18NTitledBorder("INIsearchAccounts");
	/**
	 * Data tree converted from the transfer object, one child per account;
	 * setupAccountForAgreement and filter both check it to decide whether the agreement has any
	 * accounts at all.
	 */
	private Data dataListForAccountForAgreements;
	private Long selectedAgreementKey;
	private AgreementAccountDetailListTO agreementAccountListTO;
	private SBI18NLabel lblAll= new SBI18NLabel("INIall");
	/**
	 * Supplied from outside to hold accounts already in the group, which setupAccountForAgreement
	 * hides; validateScreen later overwrites it with the rows picked in this table, even with an
	 * empty list when nothing was picked.
	 */
	private List<Data> selectedAccountsDataList;
	/**
	 * All converted rows of the agreement; stays null until a non-null transfer object has been
	 * loaded.
	 */
	private List <Data> accountsAssociatedwithServiceAgreement;
	/**
	 * Rows left after removing already-chosen accounts; filter only shows its no-match message
	 * while this list has entries, so an empty list keeps the load message on screen.
	 * validateScreen replaces the table data without updating this field.
	 */
	private List<Data> accountsAvailableForSelection = new ArrayList ();
	private String className = UpdateAccountsPopUp.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * Selection model of the table, captured in initialiseComponents; addListeners attaches the
	 * listener that enables Add Selected, so it must not be null by then.
	 */
	private ListSelectionModel listModel;
	
	/**
	 * Lays out the components and keeps the add button disabled until a row is selected.
	 */
	@Override
	public void initializeAndLayoutComponents() {
		// Must follow setup, because btnAddSelected is only created while setup lays out the
		// add/close panel; until a row is selected the selection listener keeps it off.
		setup();
		btnAddSelected.setEnabled(false);
	}
	
	/**
	 * Fetching data from the server
	 * @return Fetched Data from the server
	 */
	@Override
	public Object fetchInitializationData() {
		// Sends an EntityKeyQueryTO holding selectedAgreementKey to the flow controller under the
		// named request and casts the reply; if the key was never set the query carries null.
		return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("CVAAgreementAccountsByAgreementKey",getQueryParmeters()));
	}
	/**
	 * Setting the data on the screen which is retrieved from the server
	 * @param dataFromFetch Data from the server
	 *
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// A null result passes the cast, skips the row building and ends in the no-accounts
		// message; a reply of another type fails here with a ClassCastException.
		agreementAccountListTO = (AgreementAccountDetailListTO) dataFromFetch;
		setupAccountForAgreement();
	}
	/**
	 * Not used.
	 */
	@Override
	public void initializeScreen() {}
	
	/**
	 * This method is used for setting the data on the account accountForAgreement popultated on the table.
	 */
	private void setupAccountForAgreement(){
		// Each account is copied into a new DataImpl, so the country value can be replaced by a
		// display name without changing the converted source tree.
		List<Data> dataListOfAccounts = new ArrayList ();
		try{
			if(agreementAccountListTO != null ){
				dataListForAccountForAgreements=TransferObjectUtil.returnAsData(agreementAccountListTO);
				if(dataListForAccountForAgreements!=null){
					// Fills the currency combo from the transfer object before the rows are built,
					// so the combo matches the accounts about to be shown.
					setupCurrencies(agreementAccountListTO.getAccountCurrencies());
					for (Data child : dataListForAccountForAgreements.getChildrenList()) {
						StringBuffer dataValues=new StringBuffer("");
						DataImpl data = new DataImpl();

						for (String key : child.getValueKeyList()) {
							// The Country key is the one value rewritten: a non-null code is
							// swapped for its country name via CountryDetails, and a null code
							// leaves the key out of the row entirely, whereas every other key is
							// copied even when its value is null.
							if("Country".equals(key)){
								if(child.getValue(key)!=null){
									data.addValue(key,(CountryDetails.getInstance().getCountry(child.getValue(key))).getCountryName());
								}
							}
							else{
								data.addValue(key,child.getValue(key));
							}
							// The log line records the raw source values, so it shows the country
							// code rather than the name placed in the row.
							dataValues.append(key).append("=").append(child.getValue(key)).append(" ");
						}
						dataListOfAccounts.add(data);
						log.logp(Level.FINE, className, "setupAccountForAgreement",dataValues.toString());
					}
				}
				// Assigned even when the converted tree was null, in which case the list is empty
				// and the table is cleared.
				this.accountsAssociatedwithServiceAgreement = dataListOfAccounts;
				// Subtracts the accounts already in the group; for example four agreement accounts
				// with one already chosen leave three rows in the table.
				this.accountsAvailableForSelection = filterAccountsForDisplay(accountsAssociatedwithServiceAgreement, getSelectedAccountsDataList());
				tblAccountsForServiceAgreement.getSBTable3().setData(accountsAvailableForSelection);
			}
			// No converted tree or no children means the agreement has no accounts, which gets an
			// informational message with severity 1 after any earlier message is cleared.
			if(dataListForAccountForAgreements== null || dataListForAccountForAgreements.getChildrenList().isEmpty()){
				resetMessage();
				SBMessage message[]=new SBMessage[1];
				message[0]= new SBMessage(1,"INInoAcctWithServiceAggrement");
				setMessage(message[0]);
			}
			else {
				// Repeats the subtraction to detect that every account is already in the group;
				// for example two agreement accounts, both already chosen, give size 0 and the
				// ERRnoAvailAccForCAG message with severity 0.
				if(filterAccountsForDisplay(accountsAssociatedwithServiceAgreement, getSelectedAccountsDataList()).size()==0 ){
					resetMessage();
					SBMessage message[]=new SBMessage[1];
					message[0]= new SBMessage(0,"ERRnoAvailAccForCAG");
					setMessage(message[0]);
				}
			}
		}
		catch(Exception e){
		// Any failure in conversion, lookup or table setup surfaces as a TanzaniteRuntimeException
		// with the loading-failure key; the original exception is not attached.
		throw new TanzaniteRuntimeException("ERRloadingFailure");
	  }
	}
	/**
	 * This is used to initialize of the screen with panel and its components
	 */
	protected void setup(){
		log.logp(Level.FINE, className, "setup","Entering into Setup method");
		// Runs first because getPnlMain adds the table and addListeners uses listModel, both of
		// which it creates.
		initialiseComponents();
		setLayout(new GridLayout(1,1));
		setSize(new Dimension(710, 560));
		setMaximumSize(new Dimension(710, 560));
		setMinimumSize(new Dimension(580, 560));
		setPreferredSize(new Dimension(580, 560));
		add(getPnlMain());
		// Forces creation of the show link, which is otherwise only built when the collapsed panel
		// is first needed; addListeners reads the hyperlinkShow field directly and would find it
		// null.
		getHyperlinkShow();
		addListeners();
		// Fires the hide listener registered just above, so the popup opens with the search
		// criteria collapsed and the show link in row 0; it must come after addListeners or the
		// click would do nothing.
		getHyperlinkHidden().doClick();		
		log.logp(Level.FINE, className, "setup","Exiting from Setup method");
	}
	/**
	 * This is used to initialize the components which are used in the panel
	 */
	protected void initialiseComponents(){
		// The table definition is read from the classpath through the context class loader; the
		// stream is handed straight to SBTable3.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_selectAccountsTable.xml");
		tblAccountsForServiceAgreement = new SBScrollableTable3(new SBTable3(inputStream));
		listModel=tblAccountsForServiceAgreement.getSBTable3().getSelectionModel();
	}


	/**
	 * This method initializes pnlMain	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlMain() {
		// Rows used are 0 for the link panel, 1 for the search criteria, 3 for the table and 12
		// for the buttons; empty grid rows take no height, so the gaps only set order, and the
		// table is the only child with weighty, so it takes all spare height.
		if (pnlMain == null) {
			GridBagConstraints addClosePanelConstraints = new GridBagConstraints();
			addClosePanelConstraints.gridx = 0;
			addClosePanelConstraints.gridy = 12;
			addClosePanelConstraints.insets = new Insets(10, 10, 10, 10);
			addClosePanelConstraints.gridheight =1;
			addClosePanelConstraints.gridwidth = 1;
			addClosePanelConstraints.ipadx = 0;
			addClosePanelConstraints.ipady = 0;
			addClosePanelConstraints.weightx = 1.0;
			addClosePanelConstraints.weighty = 0.0;
			addClosePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			addClosePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints tableConstraints = new GridBagConstraints();
			tableConstraints.insets = new Insets(5, 10, 0, 10);
			tableConstraints.gridy = 3;
			tableConstraints.gridx = 0;
			tableConstraints.gridheight=1;
			tableConstraints.gridwidth = 1;
			tableConstraints.ipadx = 0;
			tableConstraints.ipady = 0;
			tableConstraints.weightx = 1.0;
			tableConstraints.weighty = 1.0;
			tableConstraints.fill = GridBagConstraints.BOTH;
			tableConstraints.anchor = GridBagConstraints.NORTHWEST;
			
			GridBagConstraints searchCriteriaConstraints = new GridBagConstraints();
			searchCriteriaConstraints.insets= new Insets(0,8,0,10);
			searchCriteriaConstraints.gridx = 0;
			searchCriteriaConstraints.gridy = 1;
			searchCriteriaConstraints.ipadx = 0;
			searchCriteriaConstraints.ipady = 0;
			searchCriteriaConstraints.gridwidth = 1;
			searchCriteriaConstraints.gridheight=1;
			searchCriteriaConstraints.weightx = 1.0;
			searchCriteriaConstraints.anchor = GridBagConstraints.NORTHWEST;
			searchCriteriaConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints hyperlinkConstraints = new GridBagConstraints();
			hyperlinkConstraints.insets = new Insets(0, 0, 0, 10);
			hyperlinkConstraints.gridx = 0;
			hyperlinkConstraints.gridy = 0;
			hyperlinkConstraints.ipadx = 0;
			hyperlinkConstraints.ipady = 0;
			hyperlinkConstraints.gridheight=1;
			hyperlinkConstraints.gridwidth=1;
			hyperlinkConstraints.weightx = 1.0;
			hyperlinkConstraints.anchor = GridBagConstraints.NORTHWEST;
			hyperlinkConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			// The link panel and search panel placed here are later removed and re-added by the
			// hide and show listeners, which reuse rows 0 and 1.
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.add(getPnlhyperlinkpanel(), hyperlinkConstraints);
			pnlMain.add(getPnlSearchCriteria(), searchCriteriaConstraints);
			pnlMain.add(tblAccountsForServiceAgreement, tableConstraints);
			pnlMain.add(getPnlAddClosePanel(), addClosePanelConstraints);
		}
		return pnlMain;
	}
	
	/**
	 * This method initializes pnlhyperlinkhiddenpanel	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlhyperlinkpanel() {
		if (pnlhyperlinkhiddenpanel == null) {
			// Arguments are gridx 2, gridy 0, gridwidth and gridheight 0 (REMAINDER), weightx 1.0;
			// the empty filler label takes the spare width so the label and hide link stay at the
			// left.
			GridBagConstraints gbcFillSpace= new GridBagConstraints(2,0,0,0,1.0,0.00,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0);
			GridBagConstraints hyperlinkConstraints = new GridBagConstraints();
			hyperlinkConstraints.insets = new Insets(8, 10, 0, 0);
			hyperlinkConstraints.gridy = 0;
			hyperlinkConstraints.ipadx = 0;
			hyperlinkConstraints.ipady = 0;
			hyperlinkConstraints.anchor = GridBagConstraints.NORTHWEST;
			hyperlinkConstraints.fill = GridBagConstraints.NONE;
			hyperlinkConstraints.gridx = 1;
			
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.insets = new Insets(10, 10, 0, 0);
			labelConstraints.gridy = 0;
			labelConstraints.ipadx = 0;
			labelConstraints.ipady = 0;
			labelConstraints.anchor = GridBagConstraints.NORTHWEST;
			labelConstraints.gridx = 0;
			
			pnlhyperlinkhiddenpanel =new SBPanel();
			pnlhyperlinkhiddenpanel.setLayout(new GridBagLayout());
			pnlhyperlinkhiddenpanel.add(getLblListofAccounts(), labelConstraints);
			pnlhyperlinkhiddenpanel.add(getHyperlinkHidden(), hyperlinkConstraints);
			pnlhyperlinkhiddenpanel.add(new SBLabel(""), gbcFillSpace);
		}
		return pnlhyperlinkhiddenpanel;
	}
	
	/**
	 * This method initializes pnlhyperlinkshowpanel	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlhyperlinkpanelShow() {
		// Mirror of the expanded-state panel holding the show link; it occupies row 0 of the main
		// panel only while the search criteria are hidden.
		if (pnlhyperlinkshowpanel == null) {
			
			GridBagConstraints gbcFillSpace= new GridBagConstraints(2,0,0,0,1.0,0.00,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0);
			GridBagConstraints hyperlinkConstraints = new GridBagConstraints();
			hyperlinkConstraints.insets = new Insets(8, 10, 0, 0);
			hyperlinkConstraints.gridy = 0;
			hyperlinkConstraints.ipadx = 0;
			hyperlinkConstraints.ipady = 0;
			hyperlinkConstraints.anchor = GridBagConstraints.NORTHWEST;
			hyperlinkConstraints.fill = GridBagConstraints.NONE;
			hyperlinkConstraints.gridx = 1;
			
			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.insets = new Insets(10, 10, 0, 0);
			labelConstraints.gridy = 0;
			labelConstraints.ipadx = 0;
			labelConstraints.ipady = 0;
			labelConstraints.anchor = GridBagConstraints.NORTHWEST;
			labelConstraints.gridx = 0;
			pnlhyperlinkshowpanel =new SBPanel();
			pnlhyperlinkshowpanel.setLayout(new GridBagLayout());
			pnlhyperlinkshowpanel.add(getLblListofAccountsforShow(), labelConstraints);
			pnlhyperlinkshowpanel.add(getHyperlinkShow(), hyperlinkConstraints);
			pnlhyperlinkshowpanel.add(new SBLabel(""), gbcFillSpace);
		}
		return pnlhyperlinkshowpanel;
	}
	
	/**
	 * This method initializes lblListofAccounts	
	 * 	
	 * @return SBI18NLabel	
	 */
	private SBI18NLabel getLblListofAccounts() {
		if (lblListofAccounts == null) {
			lblListofAccounts = new SBI18NLabel("INIlistOfAccounts");
		}
		return lblListofAccounts;
	}

	/**
	 * This method initializes lblListofAccountsforShow	
	 * 	
	 * @return SBI18NLabel	
	 */
	private SBI18NLabel getLblListofAccountsforShow(){
		if (lblListofAccountsforShow == null) {
			// A separate label instance is needed because a Swing component can belong to only one
			// parent, and both link panels show the same text.
			lblListofAccountsforShow = new SBI18NLabel("INIlistOfAccounts");
		}
		return lblListofAccountsforShow;
	}
	
	/**
	 * This method initializes hyperlinkHidden	
	 * 	
	 * @return SBI18NHyperLink
	 */
	private SBI18NHyperLink getHyperlinkHidden() {
		if (hyperlinkHidden == null) {
			hyperlinkHidden = new SBI18NHyperLink("INIhideSearchOptions",null);
		}
		return hyperlinkHidden;
	}
	/**
	 * This method initializes hyperlinkShow	
	 * 	
	 * @return SBI18NHyperlink
	 */
	private SBI18NHyperLink getHyperlinkShow() {
		if (hyperlinkShow == null) {
			hyperlinkShow = new SBI18NHyperLink("INIshowSearchOptions",null);
		}
		return hyperlinkShow;
	}
	/**
	 * This method initializes pnlSearchCriteria	
	 * 	
	 * @return SBPanel
	 */
	private SBPanel getPnlSearchCriteria(){
		// Cells are: row 0 name and currency labels, row 1 name field and currency combo, row 2
		// account-number and serial labels, row 3 their fields, row 4 the button panel across both
		// columns; ipadx 190 widens the text fields beyond their natural size.
		if (pnlSearchCriteria == null) {
			GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
			buttonPanelConstraints.insets = new Insets(10, 10, 10, 20);
			buttonPanelConstraints.gridx = 0;
			buttonPanelConstraints.gridy = 4;
			buttonPanelConstraints.gridwidth = 2;
			buttonPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			
			// Arguments are gridx 1, gridy 3, width and height 1, zero weights, NORTHWEST, no
			// fill, insets, ipadx 190 and ipady 0, matching the account-number field in column 0.
			GridBagConstraints gbcTxtSerialNumber=new GridBagConstraints(1,3,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,10,0,116),190,0);
			GridBagConstraints currencyConstraints = new GridBagConstraints();
			currencyConstraints.gridx = 1;
			currencyConstraints.gridy = 1;
			currencyConstraints.ipadx = 60;
			currencyConstraints.ipady = 0;
			currencyConstraints.gridwidth = 1;
			currencyConstraints.anchor = GridBagConstraints.NORTHWEST;
			currencyConstraints.insets = new Insets(0,10,0,116);
			
			GridBagConstraints accountNumberConstraints = new GridBagConstraints();
			accountNumberConstraints.gridx = 0;
			accountNumberConstraints.gridy = 3;
			accountNumberConstraints.ipadx = 190;
			accountNumberConstraints.ipady = 0;
			accountNumberConstraints.gridwidth = 1;
			accountNumberConstraints.anchor = GridBagConstraints.NORTHWEST;
			accountNumberConstraints.insets = new Insets(0,10,0,20);
			
			GridBagConstraints accountNameConstraints = new GridBagConstraints();
			accountNameConstraints.gridx = 0;
			accountNameConstraints.gridy = 1;
			accountNameConstraints.ipadx = 190;
			accountNameConstraints.weightx = 0.0;
			accountNameConstraints.gridwidth = 1;
			accountNameConstraints.anchor = GridBagConstraints.NORTHWEST;
			accountNameConstraints.insets = new Insets(0,10,0,20);
			
			GridBagConstraints gbcFillSpace= new GridBagConstraints();
			gbcFillSpace.gridwidth=1;
			gbcFillSpace.weightx=1.0;
			gbcFillSpace.gridx=1;
			gbcFillSpace.gridy=2;
			gbcFillSpace.fill=GridBagConstraints.HORIZONTAL;
			gbcFillSpace.anchor=GridBagConstraints.NORTHWEST;
			
			GridBagConstraints gbcLblSerialNumber=new GridBagConstraints(1,2,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(10,10,0,10),0,0);
			
			GridBagConstraints currencyLabelConstraints = new GridBagConstraints();
			currencyLabelConstraints.insets = new Insets(0, 10, 0, 10);
			currencyLabelConstraints.gridy = 0;
			currencyLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			currencyLabelConstraints.gridx = 1;
			currencyLabelConstraints.gridwidth = 1;
			
			GridBagConstraints accountNumberLabelConstraints = new GridBagConstraints();
			accountNumberLabelConstraints.insets = new Insets(10, 10, 0, 10);
			accountNumberLabelConstraints.gridy = 2;
			accountNumberLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			accountNumberLabelConstraints.gridx = 0;
			accountNumberLabelConstraints.gridwidth = 1;
			
			GridBagConstraints accountNameLabelConstraints = new GridBagConstraints();
			accountNameLabelConstraints.insets = new Insets(0, 10, 0, 10);
			accountNameLabelConstraints.gridy = 0;
			accountNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			accountNameLabelConstraints.gridx = 0;
			accountNameLabelConstraints.gridwidth = 1;
			lblCurrency= new SBI18NLabel("INIcurrency");
			lblAccountName=new SBI18NLabel("INIaccountName");
			lblAccountNumber=new SBI18NLabel("INIaccountNumber");
			pnlSearchCriteria=new SBPanel();
			pnlSearchCriteria.setLayout(new GridBagLayout());
			pnlSearchCriteria.setBorder(borderFilter);
			pnlSearchCriteria.add(lblAccountNumber,accountNumberLabelConstraints);
			pnlSearchCriteria.add(lblAccountName,accountNameLabelConstraints);
			pnlSearchCriteria.add(lblCurrency,currencyLabelConstraints);	
			pnlSearchCriteria.add(new SBLabel(""), gbcFillSpace);
			pnlSearchCriteria.add(getTxtAccountNumber(),accountNumberConstraints);
			pnlSearchCriteria.add(getTxtAccountName(),accountNameConstraints);
			pnlSearchCriteria.add(getCbxCurrency(), currencyConstraints);
			pnlSearchCriteria.add(getBtnPanel(), buttonPanelConstraints);
			lblSerialNumber=new SBI18NLabel("INIserialNumber");
			pnlSearchCriteria.add(lblSerialNumber, gbcLblSerialNumber);
			pnlSearchCriteria.add(getTxtSerialNumber(), gbcTxtSerialNumber);
			}
		return pnlSearchCriteria;
	}
	/**
	 * This method initializes txtAccountNumber	
	 * 	
	 * @return SBTextField
	 */
	private SBTextField getTxtAccountNumber() {
		if (txtAccountNumber == null) {
			txtAccountNumber= new SBTextField("txtAccountNumber");
		}
		return txtAccountNumber;
	}
	
	/**
	 * This method initializes txtAccountName	
	 * 	
	 * @return SBTextField
	 */
	private SBTextField getTxtAccountName() {
		if (txtAccountName == null) {
			txtAccountName= new SBTextField("txtAccountName");
		}
		return txtAccountName;
	}
	
	/**
	 * This method initializes cbxCurrency	
	 * 	
	 * @return SBJComboBox	
	 */
	private SBJComboBox getCbxCurrency() {
		if (cbxCurrency == null) {
			cbxCurrency=new SBJComboBox();
			// Size, minimum, maximum and preferred size are all 150 by 22, so layout managers
			// cannot stretch or shrink the combo.
			cbxCurrency.setSize(new Dimension(150, 22));
			cbxCurrency.setMinimumSize(new Dimension(150, 22));
			cbxCurrency.setMaximumSize(new Dimension(150, 22));
			cbxCurrency.setPreferredSize(new Dimension(150, 22));
		}
		return cbxCurrency;
	}
	/**
	 * This method initializes txtSerialNumber	
	 * 	
	 * @return SBTextField	
	 */
	private SBTextField getTxtSerialNumber() {
		if (txtSerialNumber == null) {
			txtSerialNumber= new  SBTextField("txtSerialNumber");
		}
		return txtSerialNumber;
	}
	/**
	 * This method initializes btnPanel	
	 * 	
	 * @return SBPanel
	 */
	private SBPanel getBtnPanel() {
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			// btnPanel is assigned on the line above, so the nested call returns it at once;
			// BoxLayout must be given the very container it lays out.
			btnPanel.setLayout(new BoxLayout(getBtnPanel(), BoxLayout.X_AXIS));
			btnPanel.add(getBtnShow(), null);
			btnPanel.add(Box.createHorizontalStrut(10));
			btnPanel.add(getBtnreset(), null);
		}
		return btnPanel;
	}
	/**
	 * This method initializes btnShow	
	 * 	
	 * @return SBI18NButton	
	 */
	private SBI18NButton getBtnShow() {
		if (btnShow == null) {
			btnShow=new SBI18NButton("INIsearch");
		}
		return btnShow;
	}
	/**
	 * This method initializes btnreset	
	 * 	
	 * @return SBI18NButton	
	 */
	private SBI18NButton getBtnreset() {
		if (btnreset == null) {
			btnreset=new SBI18NButton("INIreset");
		}
		return btnreset;
	}
	/**
	 * This method initializes pnlAddClosePanel	
	 * 	
	 * @return SBPanel	
	 */
	private SBPanel getPnlAddClosePanel() {
		if (pnlAddClosePanel == null) {
			pnlAddClosePanel = new SBPanel();
			GridBagConstraints gbcAddBtn = new GridBagConstraints(0,0,0,0,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);
			GridBagConstraints gbcFillSpace= new GridBagConstraints(1,0,0,0,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0);
			// Only the filler label in column 1 has horizontal weight, so it takes the spare width
			// and pushes the close button to the right while the add button stays left.
			GridBagConstraints gbcCloseBtn= new GridBagConstraints(2,0,0,0,0.0,0.0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);
			pnlAddClosePanel.setLayout(new GridBagLayout());
			pnlAddClosePanel.add(getBtnAddSelected(), gbcAddBtn);
			pnlAddClosePanel.add(new SBLabel(""), gbcFillSpace);
			pnlAddClosePanel.add(getBtnClose(), gbcCloseBtn);
		}
		return pnlAddClosePanel;
	}
	/**
	 * This method initializes btnAddSelected	
	 * 	
	 * @return SBNavButton	
	 */
	private SBNavButton getBtnAddSelected() {
		if (btnAddSelected == null) {
			// The action name AddSelectedAccounts is the string validateScreen tests for before
			// moving the picked rows.
			btnAddSelected = new SBNavButton("AddSelectedAccounts","INIaddSelected");
		}
		return btnAddSelected;
	}
	/**
	 * This method initializes btnClose	
	 * 	
	 * @return SBNavButton	
	 */
	private SBNavButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new SBNavButton("Close","INIclose");
		}
		return btnClose;
	}

	/**
	 * Shows the popup in a standalone frame.
	 */
	public static void main(String[] args) {
		// Only constructs the panel and frames it; initializeAndLayoutComponents and the data
		// loading steps are not called here.
		UpdateAccountsPopUp main = new UpdateAccountsPopUp();
		JFrame frame = new JFrame("Customer Accounts Group");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
	}

	/**
	 * Invoked by the navigation engine; not used.
	 */
	@Override
	public void notifyAction(String action) {
	}

	/**
	 * Invoked by the navigation engine; not used.
	 */
	@Override
	public void notifyReturn(String dataSentbyEnabler) {
	}

	/**
	 * Invoked by the navigation engine; not used.
	 */
	@Override
	public void setPreviousScreenData(NavigationDataModel navigationDataModel) {
		
	}
	/**
	 * Registers the listeners of the hyperlinks, the buttons and the table selection.
	 */
	private void addListeners() {
		hyperlinkHidden.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				// Collapses the search: both the link panel and the criteria are taken out, and
				// the show panel goes into row 0 with a 5-pixel bottom inset; revalidate
				// recomputes the layout after the child change and focus moves to the show link so
				// the keyboard can reopen it.
				GridBagConstraints hyperlinkConstraints = new GridBagConstraints();
				hyperlinkConstraints.insets = new Insets(0, 0, 5, 10);
				hyperlinkConstraints.gridx = 0;
				hyperlinkConstraints.gridy = 0;
				hyperlinkConstraints.ipadx = 0;
				hyperlinkConstraints.ipady = 0;
				hyperlinkConstraints.gridheight=1;
				hyperlinkConstraints.gridwidth=1;
				hyperlinkConstraints.weightx = 1.0;
				hyperlinkConstraints.anchor = GridBagConstraints.NORTHWEST;
				hyperlinkConstraints.fill = GridBagConstraints.HORIZONTAL;
				getPnlMain().remove(getPnlhyperlinkpanel());
				getPnlMain().remove(getPnlSearchCriteria());
				getPnlMain().add(getPnlhyperlinkpanelShow(),hyperlinkConstraints);
				revalidate();
				repaint();
				getHyperlinkShow().requestFocusInWindow();
			}    
		});

		hyperlinkShow.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				
				// Expands the search: the show panel is removed and the criteria and hide-link
				// panel are put back at rows 1 and 0; focus goes to the account name field.
				GridBagConstraints hyperlinkConstraints = new GridBagConstraints();
				hyperlinkConstraints.insets = new Insets(0, 0, 5, 10);
				hyperlinkConstraints.gridx = 0;
				hyperlinkConstraints.gridy = 0;
				hyperlinkConstraints.ipadx = 0;
				hyperlinkConstraints.ipady = 0;
				hyperlinkConstraints.gridheight=1;
				hyperlinkConstraints.gridwidth=1;
				hyperlinkConstraints.weightx = 1.0;
				hyperlinkConstraints.anchor = GridBagConstraints.NORTHWEST;
				hyperlinkConstraints.fill = GridBagConstraints.HORIZONTAL;
				GridBagConstraints searchCriteriaConstraints = new GridBagConstraints();
				searchCriteriaConstraints.insets= new Insets(0, 8, 5, 10);
				searchCriteriaConstraints.gridx = 0;
				searchCriteriaConstraints.gridy = 1;
				searchCriteriaConstraints.ipadx = 0;
				searchCriteriaConstraints.ipady = 0;
				searchCriteriaConstraints.gridwidth = 1;
				searchCriteriaConstraints.gridheight=1;
				searchCriteriaConstraints.weightx = 1.0;
				searchCriteriaConstraints.anchor = GridBagConstraints.NORTHWEST;
				searchCriteriaConstraints.fill = GridBagConstraints.HORIZONTAL;
				getPnlMain().remove(getPnlhyperlinkpanelShow());
				getPnlMain().add(getPnlSearchCriteria(),searchCriteriaConstraints);
				getPnlMain().add(getPnlhyperlinkpanel(),hyperlinkConstraints);
				revalidate();
				repaint();
				getTxtAccountName().requestFocusInWindow();				
				}    
			});
		
		btnShow.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				// Applies the current criteria as row filters on the table.
				filter();
			}    
		});
		
		btnreset.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				// Clears the criteria first, so the filter that follows runs with no text filters
				// and, when the all entry exists, no currency filter; with a single loaded
				// currency there is no all entry to select.
				reset();
				filter();
			}    
		});
		
		listModel .addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent lstSelEvnt) {
				// Add Selected is enabled only while at least one row is selected; this also runs
				// when validateScreen clears the selection, which turns the button off again.
				if (tblAccountsForServiceAgreement.getSBTable3().getSelectedRowCount() <= 0 ) {
					btnAddSelected.setEnabled(false);
				} else {
					btnAddSelected.setEnabled(true);
				}
			}
		});
	}
	/**
	 * This method loads the selected agreement key into the query transfer object for the server to retrieve data.
	 * @return queryTO
	 */
	private EntityKeyQueryTO getQueryParmeters() {
		EntityKeyQueryTO entityTo = new EntityKeyQueryTO();
		entityTo.setEntityKey(getSelectedAgreementKey());
		return entityTo;
	}
	/**
	 * Method getSelectedAgreementKey
	 * @return selectedAgreementKey
	 */
	
	public Long getSelectedAgreementKey() {
		return selectedAgreementKey;
	}
	/**
	 * Method setSelectedAgreementKey
 	 * @param selectedAgreementKey
	 * 
	 */
	public void setSelectedAgreementKey(Long selectedAgreementKey) {
		this.selectedAgreementKey = selectedAgreementKey;
	}
	/**
	 * This method is for set up the currencies for the agreement.
	 * @param currencies
	 */
	public void setupCurrencies(String [] currencies){
		// Clearing first stops repeated loads from stacking items; Arrays.asList is backed by the
		// passed array, so the sort also reorders the caller's array. For example {"ZAR","USD"}
		// yields all, USD, ZAR with all selected, while {"ZAR"} yields just ZAR.
		getCbxCurrency().removeAllItems();
		List listCurrencies= Arrays.asList(currencies);
		Collections.sort(listCurrencies);
		if(listCurrencies!=null){
			if(listCurrencies.size()!=0){
				// "all" is only offered when there is more than one currency
				if(listCurrencies.size()!=1){
					getCbxCurrency().addItem(getI18NAll());
					getCbxCurrency().setSelectedItem(getI18NAll());
				}
				for(int i=0; i<listCurrencies.size(); i++){
					getCbxCurrency().addItem(listCurrencies.get(i));
				}
			}
		}
	}	
	/**
	 * Returns the localised text for "all".
	 * @return i18nall
	 */
	public String getI18NAll(){
		// The same text is both the combo item and the value getFilters compares against, so the
		// all entry is recognised by string equality.
		return lblAll.getText();		
	}
	
	/**
	 * This method is used to fetch the filters set on the screen
	 * returns the List of filters set for searching.
	 * @return	list of active filters
	 */
	public ArrayList getFilters() {
		ArrayList filters = new ArrayList();
		// Prefix for every pattern: (?i) makes matching case-insensitive and .{0,} allows any
		// leading text; for example typing abc in the name field gives (?i).{0,}abc, which matches
		// the name XYZABC1.
		String regEx = "(?i).{0,}";
		String filterCriteria = null;
		// Blank input adds no filter; the test trims, but the untrimmed text is what goes into the
		// pattern, so surrounding spaces become part of it.
		if(!getTxtAccountNumber().getText().trim().equals("")){
			filterCriteria=RegexUtility.quoteReplacement(getTxtAccountNumber().getText());
			filters.add(RowFilter.regexFilter(regEx+filterCriteria, 2));
		}
		if(!getTxtSerialNumber().getText().trim().equals("")){
			filterCriteria=RegexUtility.quoteReplacement(getTxtSerialNumber().getText());
			filters.add(RowFilter.regexFilter(regEx+filterCriteria, 3));
		}
		if(!getTxtAccountName().getText().trim().equals("")){
			filterCriteria=RegexUtility.quoteReplacement(getTxtAccountName().getText());
			filters.add(RowFilter.regexFilter(regEx+filterCriteria, 0));
		}
		// No currency filter when nothing is selected (for instance no currencies loaded) or when
		// the all entry is selected.
		if(getSelectedCurrency()!=null){
			if(!getSelectedCurrency().equals(getI18NAll())){
				filterCriteria=RegexUtility.quoteReplacement(getSelectedCurrency());
				filters.add(RowFilter.regexFilter(regEx+filterCriteria, 5));
			}
		}
		return filters;
	}
	/**
	 * Method getSelectedCurrency
	 * @return (currency)
	 */
	public String getSelectedCurrency(){
		// Combo items are the all text and the currency strings added in setupCurrencies, so the
		// cast holds for them.
		return (String)getCbxCurrency().getSelectedItem();
	}
	/**
	 * This method is to reset the search criteria on this popup.
	 * 
	 */
	public void reset() {
		getTxtAccountName().setText("");
		getTxtAccountNumber().setText("");
		getCbxCurrency().setSelectedItem(getI18NAll());
		getTxtSerialNumber().setText("");
	}
	
	/**
	 * This method is to filter the data for account for agreement populated on the table with the fields that are used in the filter criteria.
	 * 
	 */

	public void filter(){
		// The table is filtered first, then a message is considered only when the agreement had
		// accounts and some remained available; otherwise the message from loading is left in
		// place. MSGnoCustAccount appears when the filtered view has zero rows.
		tblAccountsForServiceAgreement.getSBTable3().filter(getFilters());
		if(dataListForAccountForAgreements!=null && !dataListForAccountForAgreements.getChildrenList().isEmpty() && accountsAvailableForSelection !=null && accountsAvailableForSelection.size()!=0){
			resetMessage();
			if(tblAccountsForServiceAgreement.getSBTable3().getSorter().getViewRowCount()==0){
				SBMessage message[]=new SBMessage[1];
				message[0]= new SBMessage(1,"MSGnoCustAccount");
				setMessage(message[0]);
			}
		}
	}
	
	/**
	 * Returns the accounts selected in the table.
	 */
	public List<Data> getSelectedAccountsDataList() {
		return selectedAccountsDataList;
	}
	/**
	 * Sets the accounts selected in the table.
	 * @param selectedAccountsDataList
	 */
	public void setSelectedAccountsDataList(ArrayList<Data> selectedAccountsDataList) {
		this.selectedAccountsDataList = selectedAccountsDataList;
	}
	/**
	 * When the action is "AddSelectedAccounts" or "DoubleClickAction", keeps the selected accounts
	 * and removes them from the table; returns false if nothing is selected.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean validateScreen(String action) {
		// Only the add and double-click actions move rows; every other action is passed with true.
		if("AddSelectedAccounts".equals(action) || "DoubleClickAction".equals(action)){
			SBTable3 table=tblAccountsForServiceAgreement.getSBTable3();
			SBTableModel3 model=table.getTableModel();
			List<Data> data=model.getData();
			ArrayList<Data> selectedAccData = new ArrayList<Data>();
			// Selected indices are view positions, which filtering or sorting can reorder, so each
			// is converted to a model index before reading the data list; for example view row 0
			// may be model row 4.
			int selectedRows[] = table.getSelectedRows();
			if(selectedRows.length!=0){
				for (int i = 0; i < selectedRows.length; i++) {
					selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
				}
			}
			setSelectedAccountsDataList(selectedAccData);
			List<Data> tempList = new ArrayList();
			if(getSelectedAccountsDataList() !=null && getSelectedAccountsDataList().size()!=0){
				int avialCount = 0;
				// Keeps each table row that differs from every picked row: nonMatchCount reaches
				// the picked count only when all comparisons fail, and the first match breaks out;
				// for example five rows with two picked leave three.
				while( avialCount< data.size()){
					Data availColumnData =data.get(avialCount);
					int nonMatchCount =0;
					for (int selectCount=0;selectCount<selectedAccountsDataList.size(); selectCount++) {
						Data selectColumnData =selectedAccountsDataList.get(selectCount);
						// Comparing the previous selected data with the data available for selection.
						if(!AccountGroupsUtil.compareData(selectColumnData, availColumnData)){
							nonMatchCount++;
							if(nonMatchCount == selectedAccountsDataList.size())
							{
								tempList.add(availColumnData);
							}
						}
						else{
							break;
						}
				    }
					avialCount++;
				}
				data=tempList;
				// Selection is cleared before the data is replaced, which fires the selection
				// listener and disables Add Selected.
				listModel.clearSelection();
				tblAccountsForServiceAgreement.getSBTable3().setData(data);
				tblAccountsForServiceAgreement.repaint();
				tblAccountsForServiceAgreement.validate();
				return true;
			}
			else {
				// Nothing picked returns false and leaves the table and its selection unchanged.
				return false;
			}
		}
		return true;
	}

	/**
	 * Unsupported Operation
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}
	/**
	 * Unsupported Operation
	 */
	@Override
	public void setCRUDTO(TransferObject transferObject) {
	}
	/**
	 * Returns the accounts of the service agreement that are not already added to the group.
	 * @param accountsWithServiceAggrement
	 * @param accountsAddedinCAG
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	private List<Data> filterAccountsForDisplay(List<Data> accountsWithServiceAggrement, List<Data> accountsAddedinCAG) {
		// Same keep-if-matches-none rule as in validateScreen: an account is kept only when
		// compareData is false against every added account. For example accounts A, B, C with B
		// already added give A and C.
		List<Data> remainingAccounts = new ArrayList();
		if(accountsAddedinCAG!=null && accountsAddedinCAG.size()!=0){
			if(accountsWithServiceAggrement!=null && accountsWithServiceAggrement.size()!=0){
				int count = 0;
				while( count< accountsWithServiceAggrement.size()){
					Data columnDataofServiceAggrements =accountsWithServiceAggrement.get(count);
					int nonMatchCount =0;
					for (int j=0;j<accountsAddedinCAG.size(); j++)
					{
						Data columnDataForCAG =accountsAddedinCAG.get(j);
						// Comparing the previous selected data with the data available for selection.
						if(!AccountGroupsUtil.compareData(columnDataofServiceAggrements, columnDataForCAG))
						{
							nonMatchCount++;
							// if not same adding that data to the valid selection data list
							if(nonMatchCount == accountsAddedinCAG.size())
							{
								remainingAccounts.add(columnDataofServiceAggrements);
							}
						}
						else
						{
							break;
						}
					}
					count++;
				}
			}
		}
		else
		{
			if(accountsWithServiceAggrement !=null && accountsWithServiceAggrement.size()!=0){
				// With nothing added, the input list itself is returned rather than a copy, so the
				// caller shares it; a null or empty input gives a new empty list.
				remainingAccounts = accountsWithServiceAggrement;
			}
		}
		return remainingAccounts;
	}


}
