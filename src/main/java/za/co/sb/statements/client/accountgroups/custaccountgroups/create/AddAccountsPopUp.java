package za.co.sb.statements.client.accountgroups.custaccountgroups.create;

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
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.accountgroupservice.to.AgreementAccountDetailListTO;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;

/**
 * AddAccountsPopUp used to select accounts of an agreement to add to a customer account group.
 * 
 */
public class AddAccountsPopUp extends SBPanel implements ScreenComponent {

	/** The panl main. */
	private SBPanel pnlMain = null;
	/** The pnlhyperlink panel for hidden lable. */
	private SBPanel pnlhyperlinkhiddenpanel = null;
	/** The pnlhyperlink panel for showing lable. */
	private SBPanel pnlhyperlinkshowpanel = null;
	/** The ListOfaccounts lable. */
	private SBI18NLabel lblListofAccounts = null;
	/** The ListOfaccounts lable for show. */
	private SBI18NLabel lblListofAccountsforShow = null;
	/** The Hidden hyper link. */
	private SBI18NHyperLink hyperlinkHidden = null;
	/** The Show hyper link. */
	private SBI18NHyperLink hyperlinkShow = null;
	/** The search criteria panel. */
	private SBPanel pnlSearchCriteria = null;
	/** The lbl aceount number. */
	private SBI18NLabel lblAccountNumber = null;
	/** The aceount name. */
	private SBI18NLabel lblAccountName = null;
	/** The lbl currency. */
	private SBI18NLabel lblCurrency = null;
	/** The text field aceount number. */
	private SBTextField txtAccountNumber = null;
	/** The text field account name. */
	private SBTextField txtAccountName = null;
	/** The lbl Serial number. */
	private SBI18NLabel lblSerialNumber = null;
	/** The text field Serial number. */
	private SBTextField txtSerialNumber = null;
	/** The combo box currency. */
	private SBJComboBox cbxCurrency = null;
	/** The panel for the show and reset button. */
	private SBPanel btnPanel = null;
	/** The show button. */
	private SBI18NButton btnShow = null;
	/** The reset button. */
	private SBI18NButton btnreset = null;
	/** The panel for add selected and close button. */
	private SBPanel pnlAddClosePanel = null;
	/** The AddSelectedAccounts button. */
	private SBNavButton btnAddSelected = null;
	/** The close button. */
	private SBNavButton btnClose = null;
	/** The accounts for service agreements table. */
	private SBScrollableTable3 tblAccountsForServiceAgreement;
	/** The border for the  Filter panel*/
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchAccounts");
	/** The holds the account details available for an agreement. */
	private  Data dataListForAccountForAgreements = null;
	/** The selected agreement key*/
	private Long selectedAgreementKey;
	/** This hold the list of all accounts of the agreement as fetched*/
	private AgreementAccountDetailListTO agreementAccountListTO;
	/** The lbl All Label (supplies the "all" entry of the currency combo box). */
	private SBI18NLabel lblAll = new SBI18NLabel("INIall");
	/** The selected accounts data list. */
	private List<Data> selectedAccountsDataList;
	/** The class Name */
	private String className = AddAccountsPopUp.class.getName();
	/** The log (Logger) */
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/** The list model. */
	private ListSelectionModel listModel ;
	
	/**This list holds all the Account which has the service Aggrements with selected agreement */
	private List<Data> accountsAssociatedwithServiceAgreement;
	/**This list holds all the account Available For Selection*/
	private List <Data> accountsAvailableForSelection = new ArrayList<Data>();

	public void initializeAndLayoutComponents() {
		setup();
	}

	public Object fetchInitializationData() {
	return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("CVAAgreementAccountsByAgreementKey",getQueryParmeters()));
	}
	/** This method returns the query parameters for the selected agreement key
	 * @return the query parmeters */
	private EntityKeyQueryTO getQueryParmeters() {
		EntityKeyQueryTO entityTo=new EntityKeyQueryTO();
		entityTo.setEntityKey(getSelectedAgreementKey());
		return entityTo;
	}
	
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		agreementAccountListTO=(AgreementAccountDetailListTO)dataFromFetch;
		btnAddSelected.setEnabled(false);
		setupAccountForAgreement();
	}
	

	
	
	/* Empty method intionally.*/
	public void initializeScreen(){}
	
	/**
	 * This method loads the accounts of the agreement which are not already selected
	 * into the table and shows a message when none are available.
	 */
	private void setupAccountForAgreement() 
	{
		final String methodName = "setupAccountForAgreement ";
		List<Data> dataListOfAccounts = new ArrayList<Data>();
		try 
		{
			log.logp(Level.FINE, className, "setupAccountForAgreement", "Entering into setupAccountForAgreement method");
			if (agreementAccountListTO != null)
			{
				dataListForAccountForAgreements = TransferObjectUtil.returnAsData(agreementAccountListTO);
				if (dataListForAccountForAgreements != null) 
				{
					setupCurrencies(agreementAccountListTO.getAccountCurrencies());
					for (Data child : dataListForAccountForAgreements.getChildrenList()) 
					{
						StringBuffer dataValues=new StringBuffer("");
						DataImpl data = new DataImpl();
						for (String key : child.getValueKeyList()) 
						{
							if("Country".equals(key))
							{
								if(child.getValue(key)!=null)
								{
									data.addValue(key, CountryDetails.getInstance().getCountry(
									child.getValue(key)).getCountryName());
								}
							}
							else
							{
								data.addValue(key, child.getValue(key));
							}
							dataValues.append(key);
							dataValues.append("=");
							dataValues.append(child.getValue(key));
							dataValues.append(" ");
						}
						dataListOfAccounts.add(data);
						log.logp(Level.FINE, className, methodName, dataValues.toString());
					}
				}
				this.accountsAssociatedwithServiceAgreement= dataListOfAccounts;
				
				this.accountsAvailableForSelection = filterAccountsForDisplay(this.accountsAssociatedwithServiceAgreement,getSelectedAccountsDataList());
			
				tblAccountsForServiceAgreement.getSBTable3().setData(accountsAvailableForSelection);
				
			}
			if(dataListForAccountForAgreements == null || dataListForAccountForAgreements.getChildrenList().isEmpty())
			{
				resetMessage();
				SBMessage[] message = new SBMessage[1];
				message[0]=new SBMessage(1,"INInoAcctWithServiceAggrement");
				setMessage(message[0]);
			}
			
			else if (filterAccountsForDisplay(this.accountsAssociatedwithServiceAgreement,getSelectedAccountsDataList()).size()==0)
			{
				resetMessage();
				SBMessage[] message = new SBMessage[1];
				message[0]=new SBMessage(0,"ERRnoAvailAccForCAG");
				setMessage(message[0]);
			}
			log.logp(Level.FINE, className, methodName, "Exiting");
		} 

		catch (Exception e) 
		{
			
			log.logp(Level.SEVERE, className, methodName, CommonLogUtil.stack2string(e) );
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
	}
	
	/** This method setup the pop up.*/
	protected void setup() 
	{
		final String methodName = "setup";
		log.logp(Level.FINE, className, methodName, "Entering into Setup method");

		initialiseComponents();
		
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(400, 400));
		setMaximumSize(new Dimension(400, 400));
		setMinimumSize(new Dimension(400, 400));
		setPreferredSize(new Dimension(400, 400));
		add(getPnlMain());
		
		getHyperlinkShow(); // Simply to instantiate the attribute
		addListeners();
		getHyperlinkHidden().doClick();

		log.logp(Level.FINE, className, methodName, "Exiting from Setup method");

	}

	/** This method used to initiallise the all the components of AddAccountPopUp.
	 */
	protected void initialiseComponents() 
	{

		InputStream inputStream = Thread.currentThread().getContextClassLoader()
		.getResourceAsStream("stat_selectAccountsTable.xml");
		tblAccountsForServiceAgreement = new SBScrollableTable3(new SBTable3(inputStream));
		listModel = tblAccountsForServiceAgreement.getSBTable3().getSelectionModel();
	}

	
	/** This method used to initiallise the main panel.
	 * @return the main panel
	 */
	private SBPanel getPnlMain() 
	{
		if (pnlMain == null) 
		{
			GridBagConstraints gbcAddClosePanel = new GridBagConstraints();
			gbcAddClosePanel.gridx = 0;
			gbcAddClosePanel.gridy = 12;
			gbcAddClosePanel.insets = new Insets(10, 10, 10, 10);
			gbcAddClosePanel.gridheight = 1;
			gbcAddClosePanel.gridwidth = 1;
			gbcAddClosePanel.ipadx = 0;
			gbcAddClosePanel.ipady = 0;
			gbcAddClosePanel.weightx = 1.0;
			gbcAddClosePanel.weighty = 0.0;
			gbcAddClosePanel.anchor = GridBagConstraints.NORTHWEST;
			gbcAddClosePanel.fill = GridBagConstraints.HORIZONTAL;
			
			GridBagConstraints gbcTable = new GridBagConstraints();
			gbcTable.insets = new Insets(5, 10, 0, 10);
			gbcTable.gridy = 3;
			gbcTable.gridx = 0;
			gbcTable.gridheight = 1;
			gbcTable.gridwidth = 1;
			gbcTable.ipadx = 0;
			gbcTable.ipady = 0;
			gbcTable.weightx = 1.0;
			gbcTable.weighty = 1.0;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcSearchCriteria = new GridBagConstraints();
			gbcSearchCriteria.insets = new Insets(0, 8, 0, 10);
			gbcSearchCriteria.gridx = 0;
			gbcSearchCriteria.gridy = 1;
			gbcSearchCriteria.ipadx = 0;
			gbcSearchCriteria.ipady = 0;
			gbcSearchCriteria.gridwidth = 1;
			gbcSearchCriteria.gridheight = 1;
			gbcSearchCriteria.weightx = 1.0;
			gbcSearchCriteria.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchCriteria.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gbcHyperlinkPanel = new GridBagConstraints();
			gbcHyperlinkPanel.insets = new Insets(0, 0, 0, 10);
			gbcHyperlinkPanel.gridx = 0;					
			gbcHyperlinkPanel.gridy = 0;
			gbcHyperlinkPanel.ipadx = 0;
			gbcHyperlinkPanel.ipady = 0;
			gbcHyperlinkPanel.gridheight = 1;
			gbcHyperlinkPanel.gridwidth = 1;
			gbcHyperlinkPanel.weightx = 1.0;
			gbcHyperlinkPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcHyperlinkPanel.fill = GridBagConstraints.HORIZONTAL;

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());

			pnlMain.add(getPnlhyperlinkpanel(), gbcHyperlinkPanel);
			pnlMain.add(getPnlSearchCriteria(), gbcSearchCriteria);
			pnlMain.add(tblAccountsForServiceAgreement, gbcTable);
			pnlMain.add(getPnlAddClosePanel(), gbcAddClosePanel);

		}
		return pnlMain;
	}

	/**
	 * This method used to initiallise the pnl hyper link panel.
	 * @return pnl hyper link panel
	 */
	private SBPanel getPnlhyperlinkpanel() 
	{
		if (pnlhyperlinkhiddenpanel == null) 
		{

			GridBagConstraints gbcFillSpace = new GridBagConstraints(2, 0, 0, 0,
			1.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0,
			0);

			GridBagConstraints gbcHyperlinkHidden = new GridBagConstraints();
			gbcHyperlinkHidden.insets = new Insets(8, 10, 0, 0);
			gbcHyperlinkHidden.gridy = 0;
			gbcHyperlinkHidden.ipadx = 0;
			gbcHyperlinkHidden.ipady = 0;
			gbcHyperlinkHidden.anchor = GridBagConstraints.NORTHWEST;
			gbcHyperlinkHidden.fill = GridBagConstraints.NONE;
			gbcHyperlinkHidden.gridx = 1;

			GridBagConstraints gbcLblListOfAccounts = new GridBagConstraints();
			gbcLblListOfAccounts.insets = new Insets(10, 10, 0, 0);
			gbcLblListOfAccounts.gridy = 0;
			gbcLblListOfAccounts.ipadx = 0;
			gbcLblListOfAccounts.ipady = 0;
			gbcLblListOfAccounts.anchor = GridBagConstraints.NORTHWEST;
			gbcLblListOfAccounts.gridx = 0;

			pnlhyperlinkhiddenpanel = new SBPanel();
			pnlhyperlinkhiddenpanel.setLayout(new GridBagLayout());

			pnlhyperlinkhiddenpanel.add(getLblListofAccounts(),gbcLblListOfAccounts);
			pnlhyperlinkhiddenpanel.add(getHyperlinkHidden(),gbcHyperlinkHidden);
			pnlhyperlinkhiddenpanel.add(new SBLabel(""), gbcFillSpace);

		}
		return pnlhyperlinkhiddenpanel;
	}

	/**
	 * This method used to initiallise the pnl hyper link show panel.
	 * @return the pnl hyper link show panel
	 */
	private SBPanel getPnlhyperlinkpanelShow() 
	{
		if (pnlhyperlinkshowpanel == null) 
		{

			GridBagConstraints gbcFillSpace = new GridBagConstraints(2, 0, 0, 0,
			1.0, 0.0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0,
			0);

			GridBagConstraints gbcHyperlinkShow = new GridBagConstraints();
			gbcHyperlinkShow.insets = new Insets(8, 10, 0, 0);
			gbcHyperlinkShow.gridy = 0;
			gbcHyperlinkShow.ipadx = 0;
			gbcHyperlinkShow.ipady = 0;
			gbcHyperlinkShow.anchor = GridBagConstraints.NORTHWEST;
			gbcHyperlinkShow.fill = GridBagConstraints.NONE;
			gbcHyperlinkShow.gridx = 1;

			GridBagConstraints gbcLblListOfAccountsForShow = new GridBagConstraints();
			gbcLblListOfAccountsForShow.insets = new Insets(10, 10, 0, 0);
			gbcLblListOfAccountsForShow.gridy = 0;
			gbcLblListOfAccountsForShow.ipadx = 0;
			gbcLblListOfAccountsForShow.ipady = 0;
			gbcLblListOfAccountsForShow.anchor = GridBagConstraints.NORTHWEST;
			gbcLblListOfAccountsForShow.gridx = 0;

			pnlhyperlinkshowpanel = new SBPanel();
			pnlhyperlinkshowpanel.setLayout(new GridBagLayout());

			pnlhyperlinkshowpanel.add(getLblListofAccountsforShow(),gbcLblListOfAccountsForShow);
			pnlhyperlinkshowpanel.add(getHyperlinkShow(),gbcHyperlinkShow);
			pnlhyperlinkshowpanel.add(new SBLabel(""), gbcFillSpace);

		}
		return pnlhyperlinkshowpanel;
	}
	
	/** This Method used to initialise the  list of accounts label.
	 * @return the lbl list of accounts */
	private SBI18NLabel getLblListofAccounts()
	{
		if(lblListofAccounts==null)
		{
			lblListofAccounts=new SBI18NLabel("INIlistOfAccounts");
		}
		return lblListofAccounts;
	}
	
	/** This Method used to initialise the  list of accounts label for the Show panel.
	 * @return the lbl list of accounts for show*/
	private SBI18NLabel getLblListofAccountsforShow()
	{
		if(lblListofAccountsforShow==null)
		{
			lblListofAccountsforShow=new SBI18NLabel("INIlistOfAccounts");
		}
		return lblListofAccountsforShow;
	}
	
	/** This method used to get the hidden Hyper link.
	 * @return the hidden Hyper link*/
	private SBI18NHyperLink getHyperlinkHidden()
	{
		if(hyperlinkHidden==null)
		{
			hyperlinkHidden=new SBI18NHyperLink("INIhideSearchOptions",null);
	
		}
		return hyperlinkHidden;
	}
	
	/** This method  used to get the Show Hyper link.
	 * @return the Hyper link*/
	private SBI18NHyperLink getHyperlinkShow()
	{
		if(hyperlinkShow==null)
		{
			hyperlinkShow=new SBI18NHyperLink("INIshowSearchOptions",null);			
		}
		return hyperlinkShow;
	}

	/** This method used to get the search criteria panel.
	 * @return the search criteria panel*/
	private SBPanel getPnlSearchCriteria() 
	{
		if (pnlSearchCriteria == null) 
		{

			GridBagConstraints gbcBtnPanel = new GridBagConstraints();
			gbcBtnPanel.insets = new Insets(10, 10, 10, 20);
			gbcBtnPanel.gridx = 0;
			gbcBtnPanel.gridy = 4;
			gbcBtnPanel.gridwidth = 2;
			gbcBtnPanel.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcTxtSerialNumber = new GridBagConstraints(1,3,1,1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0, 10, 0, 116), 190, 0);
			
			GridBagConstraints gbcCbxCurrency = new GridBagConstraints();
			gbcCbxCurrency.gridx = 1;
			gbcCbxCurrency.gridy = 1;
			gbcCbxCurrency.ipadx = 60;
			gbcCbxCurrency.ipady = 0;
			gbcCbxCurrency.gridwidth = 1;
			gbcCbxCurrency.anchor = GridBagConstraints.NORTHWEST;
			gbcCbxCurrency.insets = new Insets(0,10, 0, 116);

			GridBagConstraints gbcTxtAccountNumber = new GridBagConstraints();
			gbcTxtAccountNumber.gridx = 0;
			gbcTxtAccountNumber.gridy = 3;
			gbcTxtAccountNumber.ipadx = 190;
			gbcTxtAccountNumber.ipady = 0;
			gbcTxtAccountNumber.gridwidth = 1;
			gbcTxtAccountNumber.anchor = GridBagConstraints.NORTHWEST;
			gbcTxtAccountNumber.insets = new Insets(0, 10, 0, 20);

			GridBagConstraints gbcTxtAccountName = new GridBagConstraints();
			gbcTxtAccountName.gridx = 0;
			gbcTxtAccountName.gridy = 1;
			gbcTxtAccountName.ipadx = 190;
			gbcTxtAccountName.weightx = 0;
			gbcTxtAccountName.gridwidth = 1;
			gbcTxtAccountName.anchor = GridBagConstraints.NORTHWEST;
			gbcTxtAccountName.insets = new Insets(0, 10, 0, 20);

			GridBagConstraints gbcFillSpace = new GridBagConstraints();
			gbcFillSpace.gridwidth = 1;
			gbcFillSpace.weightx = 1.0;
			gbcFillSpace.gridx = 1;
			gbcFillSpace.gridy = 2;
			gbcFillSpace.fill = GridBagConstraints.HORIZONTAL;
			gbcFillSpace.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcLblSerialNumber = new GridBagConstraints(1,2,1,1, 0.0, 0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10, 0, 10), 0, 0);
			
			GridBagConstraints gbcLblCurrency = new GridBagConstraints();
			gbcLblCurrency.insets = new Insets(0, 10, 0, 10);
			gbcLblCurrency.gridy = 0;
			gbcLblCurrency.anchor = GridBagConstraints.NORTHWEST;
			gbcLblCurrency.gridx = 1;
			gbcLblCurrency.gridwidth = 1;

			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints();
			gbcLblAccountNumber.insets = new Insets(10, 10, 0, 10);
			gbcLblAccountNumber.gridy = 2;
			gbcLblAccountNumber.anchor = GridBagConstraints.NORTHWEST;
			gbcLblAccountNumber.gridx = 0;
			gbcLblAccountNumber.gridwidth = 1;

			GridBagConstraints gbcLblAccountName = new GridBagConstraints();
			gbcLblAccountName.insets = new Insets(0, 10, 0, 10);
			gbcLblAccountName.gridy = 0;
			gbcLblAccountName.anchor = GridBagConstraints.NORTHWEST;
			gbcLblAccountName.gridx = 0;
			gbcLblAccountName.gridwidth = 1;

			lblCurrency = new SBI18NLabel("INIcurrency");
			lblAccountName = new SBI18NLabel("INIaccountName");
			lblAccountNumber = new SBI18NLabel("INIaccountNumber");

			pnlSearchCriteria =  new SBPanel();
			pnlSearchCriteria.setLayout(new GridBagLayout());
			pnlSearchCriteria.setBorder(borderFilter);
			pnlSearchCriteria.add(lblAccountNumber, gbcLblAccountNumber);
			pnlSearchCriteria.add(lblAccountName, gbcLblAccountName);
			pnlSearchCriteria.add(lblCurrency, gbcLblCurrency);
			pnlSearchCriteria.add(new SBLabel(""), gbcFillSpace);
			pnlSearchCriteria.add(getTxtAccountNumber(), gbcTxtAccountNumber);
			pnlSearchCriteria.add(getTxtAccountName(), gbcTxtAccountName);
			pnlSearchCriteria.add(getCbxCurrency(), gbcCbxCurrency);
			pnlSearchCriteria.add(getBtnPanel(), gbcBtnPanel);
			lblSerialNumber = new SBI18NLabel("INIserialNumber");
			pnlSearchCriteria.add(lblSerialNumber, gbcLblSerialNumber);
			pnlSearchCriteria.add(getTxtSerialNumber(),gbcTxtSerialNumber);
		}
		return pnlSearchCriteria;

	}

	/** This method is used to display search Criteria TextField for the  account Number.
	 * @return the txt aceount number */
	private SBTextField getTxtAccountNumber() 
	{
		if (txtAccountNumber == null) 
		{
			txtAccountNumber =  new SBTextField("txtAccountNumber");
			txtAccountNumber.setFocusable(true);

		}
		return txtAccountNumber;
	}

	/** This method is used to display search Criteria TextField for the  account Name.
	 * @return the txt account name */
	private SBTextField getTxtAccountName() 
	{
		if (txtAccountName == null) 
		{

			txtAccountName = new SBTextField("txtAccountName");

		}
		return txtAccountName;
	}

	/** This method is used to display search Criteria ComboBox for the  Currencies.
	 * @return the cbx currency */
	private SBJComboBox getCbxCurrency() 
	{
		if (cbxCurrency == null) 
		{
			cbxCurrency = new SBJComboBox();
			cbxCurrency.setSize(new Dimension(150, 22));
			cbxCurrency.setMinimumSize(new Dimension(150, 22));
			cbxCurrency.setMaximumSize(new Dimension(150, 22));
			cbxCurrency.setPreferredSize(new Dimension(150, 22));

		}
		return cbxCurrency;
	}

	/** This method is used to display The Search Criteria TextField for the SerialNumber.
	 * @return the txt Serial number */
	private SBTextField getTxtSerialNumber() 
	{
		if (txtSerialNumber == null) 
		{
			txtSerialNumber = new SBTextField("txtSerialNumber");

		}
		return txtSerialNumber;
	}
	
	/**  This method is used to Display the Button Panel for the Search Criteria.
	 * @return the btn panel*/
	private SBPanel getBtnPanel() 
	{
		if (btnPanel == null) 
		{
			btnPanel = new SBPanel();
			btnPanel.setLayout(new BoxLayout(getBtnPanel(),BoxLayout.X_AXIS));
			btnPanel.add(getBtnShow(),null);
			btnPanel.add(Box.createHorizontalStrut(10));
			btnPanel.add(getBtnreset(),null);
			
		}
		return btnPanel;
	}
	/** This method used to display Show button.
	 * @return the btn show*/
	private SBI18NButton getBtnShow()
	{
		if(btnShow==null)
		{
			btnShow=new SBI18NButton("INIsearch");
		}
		return btnShow;
	}
		
	/** This method used to reset button.
	 * @return the btn reset*/
	private SBI18NButton getBtnreset()
	{
		if(btnreset==null)
		{
			btnreset=new SBI18NButton("INIreset");
		}
		return btnreset;
		
	}

	/**This method used to Display the AddCloseButton panel.
 	* @return the add and close button panel */
	private SBPanel getPnlAddClosePanel()
	{
		if(pnlAddClosePanel==null)
		{
			pnlAddClosePanel=new SBPanel();
			
			GridBagConstraints gbcAddBtn=new GridBagConstraints(0,0,0,0,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);
			GridBagConstraints gbcFillSpace=new GridBagConstraints(1,0,0,0,1.0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0);
			GridBagConstraints gbcCloseBtn=new GridBagConstraints(2,0,0,0,0,0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);
			
			pnlAddClosePanel.setLayout(new GridBagLayout());
			pnlAddClosePanel.add(getBtnAddSelected(),gbcAddBtn);
			pnlAddClosePanel.add(new SBLabel(""), gbcFillSpace);
			pnlAddClosePanel.add(getBtnClose(),gbcCloseBtn);
		}
		return pnlAddClosePanel;
	}
	
	/** This method used to display AddSelected button.
	 * @return the button add selected */
	private SBNavButton getBtnAddSelected()
	{
		if(btnAddSelected==null)
			{
				btnAddSelected=new SBNavButton("AddSelectedAccounts","INIaddSelected");
			}
		return btnAddSelected;
	}
 
	/**This method is used to display to close button.
	 * @return the btn close */
	private SBNavButton getBtnClose()
	{
		if(btnClose==null)
		{
			btnClose=new SBNavButton("Close","INIclose");
		}
		return btnClose;
	}
	
	/** This main method used to test the Accounts for Service Agreement.
	 * @param args the arguments */
 public static void main(String[] args){
		
		AddAccountsPopUp main=new AddAccountsPopUp();
			
		JFrame frame=new JFrame("Customer Accounts Group");
		Container contentPane=frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main,BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
		
	}

public void notifyAction(String returnValue) {}


public void notifyReturn(String returnValue) {}

public void setPreviousScreenData(NavigationDataModel previousScreenData) {}


/**This method is to add all listeners .*/
private void  addListeners()
{
	hyperlinkHidden.addActionListener(new ActionListener() 
	{
	
	public void actionPerformed(ActionEvent actionEvnt) 
	{
		GridBagConstraints gbcHyperlinkPanel = new GridBagConstraints();
		gbcHyperlinkPanel.insets = new Insets(0, 0, 5, 10);
		gbcHyperlinkPanel.gridx = 0;
		gbcHyperlinkPanel.gridy = 0;
		gbcHyperlinkPanel.ipadx = 0;
		gbcHyperlinkPanel.ipady = 0;
		gbcHyperlinkPanel.gridheight = 1;
		gbcHyperlinkPanel.gridwidth = 1;
		gbcHyperlinkPanel.weightx = 1.0;
		gbcHyperlinkPanel.anchor = GridBagConstraints.NORTHWEST;
		gbcHyperlinkPanel.fill = GridBagConstraints.HORIZONTAL;
		
		getPnlMain().remove(getPnlhyperlinkpanel());
		getPnlMain().remove(getPnlSearchCriteria());
		getPnlMain().add(getPnlhyperlinkpanelShow(),gbcHyperlinkPanel);
		AddAccountsPopUp.this.revalidate();
		AddAccountsPopUp.this.repaint();
		getHyperlinkShow().requestFocusInWindow();
	}

});
	hyperlinkShow.addActionListener(new ActionListener() 
	{
	   
	public void actionPerformed(ActionEvent actionEvnt) 
	{
		
		GridBagConstraints gbcHyperlinkPanel = new GridBagConstraints();
		gbcHyperlinkPanel.insets = new Insets(0, 0, 5, 10);
		gbcHyperlinkPanel.gridx = 0;
		gbcHyperlinkPanel.gridy = 0;
		gbcHyperlinkPanel.ipadx = 0;
		gbcHyperlinkPanel.ipady = 0;
		gbcHyperlinkPanel.gridheight = 1;
		gbcHyperlinkPanel.gridwidth = 1;
		gbcHyperlinkPanel.weightx = 1.0;
		gbcHyperlinkPanel.anchor = GridBagConstraints.NORTHWEST;
		gbcHyperlinkPanel.fill = GridBagConstraints.HORIZONTAL;

		GridBagConstraints gbcSearchCriteria = new GridBagConstraints();
		gbcSearchCriteria.insets = new Insets(0, 8, 5, 10);
		gbcSearchCriteria.gridx = 0;
		gbcSearchCriteria.gridy = 1;
		gbcSearchCriteria.ipadx = 0;
		gbcSearchCriteria.ipady = 0;
		gbcSearchCriteria.gridwidth = 1;
		gbcSearchCriteria.gridheight = 1;
		gbcSearchCriteria.weightx = 1.0;
		gbcSearchCriteria.anchor = GridBagConstraints.NORTHWEST;
		gbcSearchCriteria.fill = GridBagConstraints.HORIZONTAL;
		
		getPnlMain().remove(getPnlhyperlinkpanelShow());
		getPnlMain().add(getPnlSearchCriteria(),gbcSearchCriteria);
		getPnlMain().add(getPnlhyperlinkpanel(),gbcHyperlinkPanel);
		AddAccountsPopUp.this.revalidate();
		AddAccountsPopUp.this.repaint();
		getTxtAccountName().requestFocusInWindow();
		}
		
  });
		
	/*Following listener is to enable or disable the AddSelectedAccounts button   
	 * depending on row selection from the table.*/
	
	listModel.addListSelectionListener(new ListSelectionListener() 
	{
		
			public void valueChanged(ListSelectionEvent lstSelEvnt) 
			{
				if(tblAccountsForServiceAgreement.getSBTable3().getSelectedRowCount()<= 0)
				{
					btnAddSelected.setEnabled(false);
				}
				else
				{
					btnAddSelected.setEnabled(true);
				}
			}
		});
	
	
	btnShow.addActionListener(new ActionListener() 
	{
				
		public void actionPerformed(ActionEvent actionEvnt) 
		{
                filter();
        }
    });
	
	btnreset.addActionListener(new ActionListener() 
	{
			
			public void actionPerformed(ActionEvent actionEvnt) 
			{
				reset();
				filter();
	        }
	   });
	}

/** This method returns the selected agreement key.
 * @return the selected agreement key */

 public Long getSelectedAgreementKey() 
 {
    return selectedAgreementKey;
 }

 
/** This method used to set selected agreement key.
 * @param selectedAgreementKey the selected agreement key */
public void setSelectedAgreementKey(Long selectedAgreementKey)
 {
	 this.selectedAgreementKey = selectedAgreementKey;
 }

 /**This method is used to set up dropdown list for currencies.
	 * @param currencies the new up currencies */
	public void setupCurrencies(String[] currencies) 
	{
		
		getCbxCurrency().removeAllItems();
		List listCurrencies = Arrays.asList(currencies);
		Collections.sort(listCurrencies);
		if (listCurrencies != null && listCurrencies.size() != 0) 
		{
			if (listCurrencies.size() != 1) {
				getCbxCurrency().addItem(getI18NAll());
				getCbxCurrency().setSelectedItem(getI18NAll());
			}
			for (int i = 0; i < listCurrencies.size(); i++) 
			{
				getCbxCurrency().addItem(listCurrencies.get(i));
			}
		}
	}
	
	/** This method used to get the All labels.
	 * @return the i18 n all */
	public String getI18NAll() 
	{
		return lblAll.getText();
	}
	
	/**This method builds the row filters for the table from the search criteria.
	 * @return the the filter*/
	public ArrayList getFilters() 
	{
		ArrayList filters = new ArrayList();
		String regEx = "(?i).{0,}";
		String filterCriteria = null;
		
		if (!getTxtAccountNumber().getText().trim().equals(""))
		{		
			filterCriteria = RegexUtility.quoteReplacement(getTxtAccountNumber().getText());
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, 2));
		}
		if (!getTxtSerialNumber().getText().trim().equals(""))
		{
			filterCriteria = RegexUtility.quoteReplacement(getTxtSerialNumber().getText());
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, 3));
		}
		if (!getTxtAccountName().getText().trim().equals("")) 
		{
			filterCriteria = RegexUtility.quoteReplacement(getTxtAccountName().getText());
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, 0));
		}

		if (getSelectedCurrency() != null	&& !getSelectedCurrency().equals(getI18NAll())) 
		{
			filterCriteria = RegexUtility.quoteReplacement(getSelectedCurrency());
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, 5));
		}
		
		return filters;
	}
		
	/** This method is used to get the selected currencies.
	 * @return the selected currency */
	public String getSelectedCurrency() 
	{
		return (String) getCbxCurrency().getSelectedItem();
	}
	
	/**This method is used to reset the SearchCriteria value.
	 * */
	public void reset()
	{
		getTxtAccountName().setText("");
		getTxtAccountNumber().setText("");
		getCbxCurrency().setSelectedItem(getI18NAll());
		getTxtSerialNumber().setText("");
		
	}
	
	/** This method used to filter the values in the table according to the search criteria.
	 * */
	public void filter() 
	{

		tblAccountsForServiceAgreement.getSBTable3().filter(getFilters());
		if (dataListForAccountForAgreements != null
				&& dataListForAccountForAgreements.getChildrenList() != null
				&& !dataListForAccountForAgreements.getChildrenList().isEmpty()
				&& accountsAvailableForSelection != null
				&& accountsAvailableForSelection.size() != 0 ) 
		{
			resetMessage();
			if (tblAccountsForServiceAgreement.getSBTable3().getSorter()
					.getViewRowCount() == 0) 
			{
				SBMessage[] message = new SBMessage[1];
				message[0] = new SBMessage(1,
						"MSGnoCustAccount");
				setMessage(message[0]);
			}
		}

	}
    
	/**This Method is used to return the selected Accounts while add selected button pressed
	 * @return the selected accounts data list */
    public List<Data>  getSelectedAccountsDataList() 
	{
		return selectedAccountsDataList;
	}
    
  
    /** This method sets the selected accounts data list.
	 * @param selectedAccountsDataList the new selected accounts data list */
	public void setSelectedAccountsDataList(ArrayList<Data> selectedAccountsDataList)
	{
		this.selectedAccountsDataList = selectedAccountsDataList;
	}
   
	/** This method stores the selected accounts and removes them from the table
	 * when the add action is triggered.
	 * @param action the action
	 * @return true, if successful */
	public boolean validateScreen(String action) 
    {
		
		
			if ("AddSelectedAccounts".equals(action) || "DoubleClickAction".equals(action))	
			{
			   SBTable3 table = tblAccountsForServiceAgreement.getSBTable3();
			   SBTableModel3 model=table.getTableModel();
			   List<Data> data = model.getData();
			   ArrayList <Data> selectedAccData = new ArrayList <Data>();
			   int[] selectedRows = table.getSelectedRows();
			   if(selectedRows.length !=0)
			   {
			        for (int i =0;i<selectedRows.length;i++)
			        {
			         selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
			        }
			   }
		       setSelectedAccountsDataList(selectedAccData);
		       List<Data> tempList = new ArrayList<Data>();
		       if(getSelectedAccountsDataList()!= null && getSelectedAccountsDataList().size()!=0)
		       {
		    	   for(int avialCount=0; avialCount< data.size();avialCount++)
		    	   {
		    		   Data availColumnData = data.get(avialCount);
		    		   int nonMatchCount = 0;
		    		   for (int selectCount=0; selectCount < selectedAccountsDataList.size(); selectCount++)
		    		   {
		    			   Data selectColumnData = selectedAccountsDataList.get(selectCount);
		    			   if(AccountGroupsUtil.compareData(selectColumnData,availColumnData))
		    			   {
		    				   break;
		    			   }		    			   
		    			   else
		    			   {
		    				   nonMatchCount++; 
		    				   if(nonMatchCount==selectedAccountsDataList.size())
		    				   {
		    					   tempList.add(availColumnData);
		    				   }
		    			   }
		    		   }
		    	   }
		    	   data=tempList;
		    	   listModel.clearSelection();
		    	   tblAccountsForServiceAgreement.getSBTable3().setData(data);
		    	   tblAccountsForServiceAgreement.repaint();
		    	   tblAccountsForServiceAgreement.validate();
		    	   
		       }
		       
		       else
		       {
		    	   return false;
		       }			
			}
			
         return true;
      }
	
   public AbstractCRUDTO getCRUDTO() {
		return null;
	}
	
	public void setCRUDTO(TransferObject crudto) {
		
	}
	
	/**
	 * This method filters out the accounts which are already added to the customer account 
	 * group and returns the remaining.
	 * @param accountsWithServiceAggrement
	 *            the accounts of the service agreement
	 * @param accountsAddedinCAG
	 *            the accounts already added to the customer account group
	 * @return the list of Data containing the accounts available for selection
	 */
	private List<Data> filterAccountsForDisplay(List<Data> accountsWithServiceAggrement, List<Data> accountsAddedinCAG) {

		List<Data> remainingAccounts = new ArrayList<Data>();
		if (accountsAddedinCAG != null && accountsAddedinCAG.size() != 0) 
		{
			if (accountsWithServiceAggrement != null
					&& accountsWithServiceAggrement.size() != 0)
			{
				for (int count = 0; count < accountsWithServiceAggrement.size(); count++) 
				{
					Data columnDataofServiceAggrements = accountsWithServiceAggrement.get(count);
					 
					int nonMatchCount = 0;
					for (int j = 0; j < accountsAddedinCAG.size(); j++) 
					{
						Data columnDataForCAG = accountsAddedinCAG.get(j);
						if (AccountGroupsUtil.compareData(columnDataofServiceAggrements, columnDataForCAG)) 
						{
							break;
							
						} 
						else 
						{
							nonMatchCount++;
							if (nonMatchCount == accountsAddedinCAG.size())
							{
								remainingAccounts.add(columnDataofServiceAggrements);
								
							}
						}

					}

				}
			}
		}
		else if(accountsWithServiceAggrement!=null && accountsWithServiceAggrement.size()!=0)
		{
			remainingAccounts= accountsWithServiceAggrement;
		}
		
		
		return remainingAccounts;
	}
}
