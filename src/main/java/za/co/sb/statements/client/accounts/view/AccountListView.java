/*
 * Shows a user's accounts and balances in a main table plus five per-type tables stacked in one
 * grid cell, which the search handlers show one at a time. setInitializationDataOnScreen fills
 * every table with the same fetched rows and indexes them by account key and localized type. It
 * then starts an asynchronous real-time request, and getTOCompleted merges the answer into the
 * same objects before refreshTableRows redraws. Search and reset build RowFilter lists from the
 * simple and advanced panels, and filterAccountBalanceList rebuilds the report list from the
 * visible rows. Row actions copy the selected row into the selectedAccount fields that later
 * queries read.
 */
package za.co.sb.statements.client.accounts.view;

import com.clear2pay.bph.logging.LogFactory;
import com.clear2pay.bph.logging.Logger;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import javax.swing.RowFilter;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.combobox.SBSortedComboBoxModel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.AsyncTOResult;
import za.co.sb.core.client.components.navigation.AsyncTOsResult;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.table.renderers.SBCurrencyRenderer3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.EmptyTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountListTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

/**
 * This class represents the view of the account list screen. This screen
 * displays the list of accounts for a user and their details.
 * 
 */
public class AccountListView extends SBPanel implements ScreenComponent, AsyncScreenComponent
{
	/**
	 * Builds the components and the layout through initialize. It has to run before
	 * setInitializationDataOnScreen, which uses the search field, the tables and the report
	 * buttons created here without null checks.
	 */
	public void initializeAndLayoutComponents()
	{
		initialize();
	}
	  
	private static final String STAT_ERRNO_VALUE = "STAT_ERRnoValue";
	/**
	 * Message keys for the no-results text. The default one is shown when a load brings no rows,
	 * and the other one when a search leaves a table empty.
	 */
	private static final String MS_GNO_MATCHING_RESULTS = "MSGnoMatchingResults";
	private static final String MS_GNO_MATCHING_RESULTS_DEFAULT = "MSGnoMatchingResultsDefault";
	private static final String IN_IACCOUNT_SUB_GROUP = "INIaccountSubGroup";
	/**
	 * Data module key used both to start the asynchronous real-time balance request and, through
	 * asyncCallMap, to recognise its answer in getTOCompleted. The refresh button requests the
	 * same key by a literal string.
	 */
	private static final String GET_CVA_ACCOUNT_BALANCES_FROM_RTB = "GetCVAAccountBalancesFromRTB";
	private static final long serialVersionUID = 7258134501884537192L;
	protected static final Logger LOG = LogFactory.getInstance(AccountListView.class);

	private SBPanel searchAccountsPanel = null;
	private SBPanel pnlButtons = null;
	private SBPanel pnlAdvancedSearch = null;
	private SBPanel pnlSimpleSearch = null;
	private SBPanel pnlPrintExportButtons = null;
	private SBPanel pnlRefreshBalances = null;
	/** Search criteria drop down */
	private SBJComboBox cmbSearchCriteria = null;
	/** Search criteria panel search text field if search criteria is selected */
	private SBTextField txtSearchFor = null;
	/** Panel Button */
	private SBI18NButton btnSearch = null;
	private SBI18NButton btnReset = null;
	private SBI18NButton btnRefresh = null;
	private SBNavButton btnPrint = null;
	private SBNavButton btnExport = null;
	/** Panel Accounts Table */
	private SBScrollableTable3 tblAccounts = null;
	/** Advanced search panel components */
	private final SBI18NLabel lblAccountNumber = new SBI18NLabel("INIaccountNumber");
	private final SBI18NLabel lblAccountName = new SBI18NLabel("INIaccountName");
	private final SBI18NLabel lblAccountOwner = new SBI18NLabel("INIaccountOwner");
	/**
	 * Query for the selected account's balance details. The AccountBalancesListActionId action
	 * rebuilds it from the selectedAccount fields each time it runs and passes it to the
	 * GetAccountBalanceDetails request.
	 */
	private AccountBalanceQueryTO accountBalanceCVAQueryTO=null;
	private final SBI18NLabel lblBic = new SBI18NLabel("INIbicCodeSwift");
	private final SBI18NLabel lblIBANNumber = new SBI18NLabel("INIibanNumber");
	private final SBI18NLabel lblCurrency = new SBI18NLabel("INIcurrency");
	private final SBI18NLabel lblBranchCode = new SBI18NLabel("INIsortCode");
	private final SBI18NLabel lblAccountSubGroup = new SBI18NLabel("INIaccountSubGroup");
	/**
	 * First character of an investment period string, which formatInvestmentPeriod reads as the
	 * unit. This value selects the month word and FIXED_DEP_DAY_IND selects the day word; any
	 * other first character leaves the string untouched.
	 */
	private static final String FIXED_DEP_MONTH_IND="0";
	private static final String FIXED_DEP_DAY_IND="1";
		
	private SBJComboBox cbxAccountNumber = null;
	private SBTextField txtAccountName = null;
	private SBJComboBox cbxAccountOwner = null;
	private SBTextField txtBranchCode = null;
	private SBJComboBox cbxBic = null;
	private SBJComboBox cbxCurrency = null;
	private SBTextField txtAccountSubGroup = null;
	private SBTextField txtIBANNumber = null;
	private SBI18NNavHyperLink selectAccountSubGroupHyperlink = null;
	private SBI18NHyperLink moreSearchOptions = new SBI18NHyperLink("INImoreSearchOptions",null);
	private SBI18NHyperLink fewerSearchOptions = new SBI18NHyperLink("INIfewerSearchOptions",null);
	/**
	 * Shared sizes for the advanced-search inputs. Each lazily created field gets 170 by 22 as its
	 * normal and minimum size and 210 by 22 as its maximum, except the account sub-group field,
	 * which is fixed at 125 by 22.
	 */
	private Dimension fieldDimensions = new Dimension(170, 22);
	private Dimension maxFieldDimensions = new Dimension(210, 22);
	
	/**
	 * Localized labels resolved once, when the class loads. The criteria combo holds these same
	 * strings, and the filter and listener code recognises the chosen criterion by comparing the
	 * selected item to them with equals, so the items and the constants must stay identical.
	 */
	public static final String ACCOUNT_NAME = Internationalizer.getInstance().retrieveValue("INIaccountName");
	public static final String ACCOUNT_NO = Internationalizer.getInstance().retrieveValue("INIaccountNumber");
	public static final String ACCOUNT_OWNER = Internationalizer.getInstance().retrieveValue("INIaccountOwner");
	public static final String BIC = Internationalizer.getInstance().retrieveValue("INIbicCodeSwift");
	public static final String CURRENCY = Internationalizer.getInstance().retrieveValue("INIcurrency");
	public static final String IBAN = Internationalizer.getInstance().retrieveValue("INIibanNumber");
	public static final String SORT_CODE = Internationalizer.getInstance().retrieveValue("INIsortCode");
	public static final String ACCOUNT_SUB_GROUP = Internationalizer.getInstance().retrieveValue("INIaccountSubGroup");
	/**
	 * Localized entry inserted at index 0 of every advanced combo. The filter builders treat a
	 * selection equal to it as no restriction on that column.
	 */
	public static final String ALL = Internationalizer.getInstance().retrieveValue("INIall");

	public static final String CURRENT = Internationalizer.getInstance().retrieveValue("STAT_INIcurrent");
	public static final String SAVINGS = Internationalizer.getInstance().retrieveValue("STAT_INIsavings");
	
		
	/**
	 * Tree of user account groups, built by buildUserAccountGroup and handed out by
	 * getAccountSubGroupHierarchy; it is null until the first load.
	 */
	private DefaultMutableTreeNode accountSubGroupHierarchy = null;
		
	
	/**
	 * True while the advanced combos still need filling from the table. showAdvancedSearch fills
	 * them and clears the flag, and refreshTableRows sets it again after new rows arrive in simple
	 * mode, so the next switch rebuilds the combo lists.
	 */
	private boolean firstRun = true;
	/**
	 * Row count of the main table model, recorded after every load so refreshTableRows can compare
	 * the current count against it.
	 */
	private int tblAccountsSize;
	private UserAccountGroupListTO userAccountGroupList = null;
	private String userAccountGroupName = null;
	private String userAccountGroupKey = null;
	/**
	 * Details of the account the user last acted on. setAccountNumberForBreadCrumb, notifyAction
	 * and getRouterTO copy them from a table row, and the query builders read them back, so a row
	 * must be stored here before fetchStatementData, fetchInterestData or prepareStmtQueryTO run.
	 */
	private Long selectedAccountKey = null;
	private String selectedAccountNumber = null;
	private String selectedAccountType = null;
	private String selectedAccountTypeShortDesc = null;
	private String selectedAccountTypeCode = null;
	private String selectedBranchName = null;
	private String selectedAccountBic = null;
	private String selectedAccountCurrencyCode = null;
	private String selectedAccountSortCode = null;
	private String selectedAccountName = null;
	private String selectedAccountOwner = null;
	private String selectedAccountIBAN = null;
	private String selectedSerialNumber = null;
	/**
	 * The balance list shown and reported; fetchReportTO returns it. After a non-empty initial
	 * load it is the same object as accBalanceListTO, so rewriting either one's balances changes
	 * both. The AccountBalancesListActionId action leaves it holding only the selected account's
	 * detail.
	 */
	private AccountBalanceListTO accountBalanceListTO = null;
	private StatementQueryTO statementQueryTO = null;
	private RouterTO routerTO = null;
	/** Account tables per account type */
	private SBScrollableTable3 tblAccountsBC = null;	
	private SBScrollableTable3 tblAccountsLA = null;	
	private SBScrollableTable3 tblAccountsCD = null;	
	private SBScrollableTable3 tblAccountsND = null;	
	private SBScrollableTable3 tblAccountsFD = null;	
	 
	/**
	 * Column names of the Data rows that DataTranslator builds from AccountBalanceTO. The table
	 * XML definitions and getColumnDefinitionIndex look columns up by these names.
	 */
	private static final String ACCOUNT_KEY = "AccountKey";
	private static final String ACCOUNT_NUMBER = "AccountNumber";
	private static final String ACCOUNT_NUMBER_SERNO = "AccountNumberWithSerialNumber";
	private static final String ACC_TYPE = "AccountType";
	private static final String ACC_TYPE_SHORT_DESC = "AccountTypeShortDesc";
	private static final String ACC_TYPE_CODE = "AccountTypeCode";
	private static final String ACC_BRANCH_NAME = "BranchName";
	private static final String ACCOUNT_BIC = "Bic";
	private static final String BRANCH_NUMBER = "BranchNumber";
	private static final String CURRENCY_CODE = "CurrencyCode";
	private static final String ACC_NAME = "AccountName";
	private static final String ACC_OWNER = "AccountOwner";
	private static final String ACC_IBAN="Iban";
	private static final String ACC_SERIALNUMBER="SerialNumber";
	private static final String UAG_NAMES = "UserAccountGroupNames";
	/**
	 * Account type short description that selects the loan account table. Unlike the other
	 * per-type tables it is matched by this literal rather than by a GendepAccountTypes value, and
	 * selecting it hides or disables the report buttons.
	 */
	private static final String LOANACCOUNTS = "Loan Account";
	
	private static final String DOUBLE_CLICK_ACTION = "DoubleClickAction";	
	private static final String PRINT_REPORT = "PrintReport";
	private static final String EXPORT_REPORT = "ExportReport";
	/**
	 * Report list that filterAccountBalanceList rebuilds from the rows currently visible.
	 * setInitializationDataOnScreen replaces this initial empty object with accountBalanceListTO
	 * itself when rows are loaded.
	 */
	private AccountBalanceListTO accBalanceListTO = new AccountBalanceListTO();
	/**
	 * The balance objects from the initial fetch. The refresh button puts them back into the main
	 * list before asking for real-time balances. The real-time merge writes new values into these
	 * same objects, which are also the values of accountKeyToAccBalanceTOMap.
	 */
	private List<AccountBalanceTO> accountsForUAG = null;
	
	private SBNavButton btnMultipleAccountStatementExport = null; 
	/**
	 * getSimpleSearchFilter sets this true and getAdvancedSearchFilter sets it false, so it
	 * records which builder ran last, and notifyAction uses it to choose how the selected table is
	 * found. Every path through filterTable calls getAdvancedSearchFilter last, so after any
	 * filtering it is false.
	 */
	private boolean filterfewer = true;
	
	/**
	 * Navigation action of the multi-account export button. Like print and export, this button is
	 * enabled and disabled together with the report list.
	 */
	private static final String SELECT_MULTIPLE_ACCOUNT_POPUP ="SelectMultipleAccountPopUp";
	
	private final SBI18NLabel lblAccountType = new SBI18NLabel("INIaccountType");
	private SBJComboBox cbxAccountType = null;
	public static final String ACCOUNT_TYPE = Internationalizer.getInstance().retrieveValue("INIaccountType");
	/**
	 * Maps each asynchronous call id to the data module key it was started with, so getTOCompleted
	 * acts only on answers to calls this view made.
	 */
	private Map<UUID, String> asyncCallMap = new HashMap<UUID, String>();	
	/**
	 * Column that showOrHideAvailableBalance hides or shows, in the main table only.
	 */
	private static final String AVAILABLE_BALANCE="AvailableBalance";
	
	/**
	 * Account key to balance object, filled once by setInitializationDataOnScreen.
	 * filterAccountBalanceList uses it to turn the visible rows back into balance objects. When
	 * keys repeat, the last object wins.
	 */
	private Map<String, AccountBalanceTO> accountKeyToAccBalanceTOMap = new HashMap<String, AccountBalanceTO>();
	
	/**
	 * Localized account type text to its short description. Its keys are the same localized
	 * strings that appear in the type column and the type combo, and filterAccountBalanceList uses
	 * it to learn which table the chosen type belongs to.
	 */
	private Map<String, String> accountTypeToAccTypeShortCodemap = new HashMap<String, String>();

	
	public void initializeScreen(){}

	/**
	 * This method is used to fetch initialization data into the screen
	 */
	public Object fetchInitializationData() 
	{
		// Requests the stored balances for the current customer under the
		// GetCVAAccountBalancesFromDB key with an empty query, typecasting the answer before
		// returning it for setInitializationDataOnScreen.
		return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetCVAAccountBalancesFromDB", new EmptyTO()));
	}
	
	/**
	 * This method is used to set the initialization data into the screen
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch)
	{
		// A null result is allowed: it shows the default no-results message and still starts the
		// real-time request. Keeping the list in accountsForUAG gives the refresh and merge code
		// the original objects to update.
		accountBalanceListTO = (AccountBalanceListTO)dataFromFetch;
		setAccountsForUAG(accountBalanceListTO != null ? accountBalanceListTO.getAccountBalances() : null);
		txtSearchFor.requestFocusInWindow();
		if(accountBalanceListTO!=null)
		{
            List<Data> tableData = DataTranslator.getListOfDataFromTOList(accountBalanceListTO.getAccountBalances());
            // Clears the main table first, so an empty result leaves no rows from a previous load.
            tblAccounts.getSBTable3().setData(new ArrayList <Data>());
			
			if (tableData.isEmpty())
			{				
				showInformationMessage(MS_GNO_MATCHING_RESULTS_DEFAULT);
				btnPrint.setEnabled(false);
				btnExport.setEnabled(false);
				btnMultipleAccountStatementExport.setEnabled(false);
			}
			else
			{
				// Replaces each row's type code with its localized text under the gINI group. The
				// type column, the type combo built from it and the keys of
				// accountTypeToAccTypeShortCodemap then all hold the same displayed string. Only
				// the Data rows change; the transfer objects keep the code.
				Iterator accountList = tableData.iterator();
				while(accountList.hasNext()) {						
						Data accountListData = (Data)accountList.next();
						String accountType = accountListData.getValue(ACC_TYPE);
						
						accountListData.addValue(ACC_TYPE, getI18NaccountType(accountType));
				}
				// All six tables receive the same full row list. The per-type tables differ only
				// in the columns their XML defines, and filterTable narrows each one with a type
				// filter when it is used.
				tblAccounts.getSBTable3().setData(tableData);
				
				tblAccountsBC.getSBTable3().setData(tableData);
				tblAccountsLA.getSBTable3().setData(tableData);
				tblAccountsCD.getSBTable3().setData(tableData);
				tblAccountsND.getSBTable3().setData(tableData);
				tblAccountsFD.getSBTable3().setData(tableData);
				
				// From here on, the report list and the main list are one object, which
				// filterAccountBalanceList later rewrites.
				setAccBalanceListTO(accountBalanceListTO);
				// Indexes every balance by key and records the short description of each localized
				// type. When several accounts share a localized type, the last account's short
				// description wins.
				for(AccountBalanceTO AccBalTo : accountBalanceListTO.getAccountBalances())
				{
					accountKeyToAccBalanceTOMap.put(AccBalTo.getAccountKey(), AccBalTo);
					accountTypeToAccTypeShortCodemap.put(getI18NaccountType(AccBalTo.getAccountType()),AccBalTo.getAccountTypeShortDesc());
				}
				btnPrint.setEnabled(true);
				btnExport.setEnabled(true);
				btnMultipleAccountStatementExport.setEnabled(true);
			}					
			currencyRenderValue(tblAccounts);
		    // The available balance column starts hidden in initialiseComponents and is shown only
		    // when the loaded list asks for it.
		    showOrHideAvailableBalance(accountBalanceListTO.isShowAvailableBalance());
		}
		else
		{
			showInformationMessage(MS_GNO_MATCHING_RESULTS_DEFAULT);
		}
		
		// Recorded for refreshTableRows, which compares the main table's row count against this
		// value.
		tblAccountsSize = tblAccounts.getSBTable3().getTableModel().getRowCount();
		// Real-time balances are fetched asynchronously and merged in getTOCompleted
		UUID universalAsycCallId = null;
		// The id is stored so getTOCompleted ignores answers to other calls. The request is sent
		// even when the load returned null, in which case it carries a null list.
		universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, GET_CVA_ACCOUNT_BALANCES_FROM_RTB, accountBalanceListTO);
		asyncCallMap.put(universalAsycCallId, GET_CVA_ACCOUNT_BALANCES_FROM_RTB);
	}

	public TransferObject fetchReportTO(Object objectFromSetup,String action){
		// Returns the current main list whatever the arguments. After a row's balance details were
		// opened, this list holds only that account.
		return accountBalanceListTO;
	}

	private void initialiseComponents()
	{
		// Each table is built from an XML definition found through the context class loader.
		// Because all six are created here, the lazy getters that initialize calls find the fields
		// already set and return these instances as they are.
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesTable.xml");

		tblAccounts = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
		// Stays hidden until setInitializationDataOnScreen, reset or refreshTableRows see the show
		// flag on the loaded list.
		tblAccounts.getSBTable3().hideColumn(AVAILABLE_BALANCE);
		currencyRenderValue(tblAccounts);
		
		inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesBusinessCardTable.xml");
		
		tblAccountsBC = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));

		inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesLoanAccTable.xml");
		
		tblAccountsLA = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));

		inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesCallDepoTable.xml");
		
		tblAccountsCD = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));

		inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesFixedDepoTable.xml");
		
		tblAccountsFD = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
		
		inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesNoticeDepoTable.xml");
		
		tblAccountsND = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));

		setupSearchCriteria();
	}
	/**
	 * Fills the criteria combo in a fixed order and preselects the account number criterion, the
	 * same item that reset returns to in simple mode.
	 */
	public void setupSearchCriteria() {
		//Search Criteria drop down panel components
		getCmbSearchCriteria();
		
		cmbSearchCriteria.addItem(ACCOUNT_TYPE);
		cmbSearchCriteria.addItem(ACCOUNT_NO);
		cmbSearchCriteria.addItem(ACCOUNT_NAME);
		cmbSearchCriteria.addItem(ACCOUNT_OWNER);
		cmbSearchCriteria.addItem(ACCOUNT_SUB_GROUP);
		cmbSearchCriteria.addItem(BIC);
		cmbSearchCriteria.addItem(CURRENCY);
		cmbSearchCriteria.addItem(IBAN);
		cmbSearchCriteria.addItem(SORT_CODE);
		cmbSearchCriteria.setSelectedItem(ACCOUNT_NO);
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() 
	{
		// Components must exist before layout. The getters below wrap the tables created here, and
		// addListeners at the end registers on fields that exist only after these calls.
		initialiseComponents();

		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.insets = new Insets(5, 10, 5, 10);
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.weightx = 1.0D;
		gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.insets = new Insets(5, 10, 5, 10);
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.ipady = 0;
		gridBagConstraints6.weightx = 1.0D;
		gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.ipadx = 0;
		gridBagConstraints7.ipady = 0;
		gridBagConstraints7.weightx = 1.0D;
		gridBagConstraints7.weighty = 1.0D;
		gridBagConstraints7.insets = new Insets(0, 10, 10, 10);

		GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonConstraints.gridx = 0;
		buttonConstraints.gridy = 3;
		buttonConstraints.ipadx = 0;
		buttonConstraints.ipady = 0;
		buttonConstraints.anchor = GridBagConstraints.WEST;
		buttonConstraints.insets = new Insets(0, 7, 0, 0);

		this.setLayout(new GridBagLayout());
		this.add(getRefreshButtonPanel(),gridBagConstraints5);
		this.add(getSearchAccountsPanel(),gridBagConstraints6);
		// All six tables share one constraints object, so they occupy the same cell in row 2 with
		// full weight. Only the setVisible calls in reset and in the search listeners decide which
		// one is seen.
		this.add(getAccountsTable(), gridBagConstraints7);
				
		this.add(getAccountsTableBC(), gridBagConstraints7);
		this.add(getAccountsTableLA(), gridBagConstraints7);
		this.add(getAccountsTableCD(), gridBagConstraints7);
		this.add(getAccountsTableND(), gridBagConstraints7);
		this.add(getAccountsTableFD(), gridBagConstraints7);
		currencyRenderValue(tblAccounts);
		// Row 3 holds print, export and multi-account export. Their enabled and visible states are
		// driven by the load, filter and search code, not set here.
		this.add(getPrintExportButtonPanel(),buttonConstraints);
		
		// Listeners are registered last because they reference every component created above,
		// including the advanced fields built through getSearchAccountsPanel.
		addListeners();
	}

	private SBPanel getRefreshButtonPanel(){
		
		// Built once; later calls return the same panel with its refresh button.
		if (pnlRefreshBalances == null) 
		{
			GridBagConstraints gbcBtnRefreshBal = new GridBagConstraints(0, 0, 1, 1, 0.05D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5, 5, 0, 0), 0, 0);		
			pnlRefreshBalances = new SBPanel();
			pnlRefreshBalances.setLayout(new GridBagLayout());
			pnlRefreshBalances.add(getBtnRefresh(), gbcBtnRefreshBal);			
		}
		return  pnlRefreshBalances;
	}
	
	private SBPanel getSearchAccountsPanel() 
	{
		if (searchAccountsPanel == null) 
		{
			int anchor = GridBagConstraints.NORTHWEST;
			int nofill = GridBagConstraints.NONE;
			int hzFill = GridBagConstraints.HORIZONTAL;		

			GridBagConstraints gbcPnlSimpleSearch = new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, anchor, nofill,new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcPnlAdvSearch = new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, anchor, nofill,new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, anchor, hzFill,new Insets(0, 0, 0, 0), 0, 0);
			
			searchAccountsPanel = new SBPanel();
			searchAccountsPanel.setLayout(new GridBagLayout());
			searchAccountsPanel.setBorder(new SBI18NTitledBorder("INIsearchAccounts"));
			
			// The simple and advanced panels share cell (0,0) and the advanced one starts hidden,
			// so showAdvancedSearch and showSimpleSearch swap them by visibility alone.
			searchAccountsPanel.add(getSimpleSearchPanel(), gbcPnlSimpleSearch);			
			getAdvancedSearchPanel().setVisible(false);
			searchAccountsPanel.add(getAdvancedSearchPanel(), gbcPnlAdvSearch);
			searchAccountsPanel.add(getButtonPanel(),gbcBtnPanel);
		}
		return searchAccountsPanel;
	}
	private SBPanel getPrintExportButtonPanel() {
		
		if (pnlPrintExportButtons == null) 
		{
			int anchor = GridBagConstraints.WEST;
			int nofill = GridBagConstraints.NONE;

			GridBagConstraints gbcBtnPrint = new GridBagConstraints(0, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(0, 5, 5, 0), 0, 0);
			GridBagConstraints gbcBtnExport = new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(0, 5, 5, 0), 0, 0);
			GridBagConstraints gbcBtnMultipleAccountStatementExport = new GridBagConstraints(2, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(0, 5, 5, 0), 0, 0);
			
			
			pnlPrintExportButtons = new SBPanel();
			pnlPrintExportButtons.setLayout(new GridBagLayout());
			pnlPrintExportButtons.add(getBtnPrint(), gbcBtnPrint);
			pnlPrintExportButtons.add(getBtnExport(), gbcBtnExport);
			pnlPrintExportButtons.add(getBtnMultipleAccountStatementExport(), gbcBtnMultipleAccountStatementExport);
			
		}
		
		return pnlPrintExportButtons;
		
	}
	private SBPanel getButtonPanel() 
	{
		if (pnlButtons == null) 
		{
			int anchor = GridBagConstraints.NORTHWEST;
			int nofill = GridBagConstraints.NONE;
			int hzFill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gbcBtnSearch = new GridBagConstraints(0, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(10, 5, 5, 0), 0, 0);
			GridBagConstraints gbcBtnReset = new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(10, 10, 5, 0), 0, 0);
			GridBagConstraints gbchypAdv = new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D,anchor, nofill, new Insets(15, 89, 0, 0), 0, 0);
			GridBagConstraints gbchypSimple = new GridBagConstraints(2, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(15, 50, 0, 0), 0, 0);
			GridBagConstraints gbcBtnFiller = new GridBagConstraints(3, 0, 1, 1, 1.0D,1.0D, anchor, hzFill,new Insets(0, 0, 0, 0), 0, 0);

			pnlButtons = new SBPanel();
			pnlButtons.setLayout(new GridBagLayout());
			pnlButtons.add(getBtnSearch(), gbcBtnSearch);
			pnlButtons.add(getBtnReset(), gbcBtnReset);
			
			// The more-options link starts visible and fewer-options starts hidden, and
			// showAdvancedSearch and showSimpleSearch flip both. Code elsewhere reads
			// moreSearchOptions.isVisible() as meaning the simple panel is in use.
			pnlButtons.add(moreSearchOptions, gbchypAdv);
			fewerSearchOptions.setVisible(false);
			pnlButtons.add(fewerSearchOptions, gbchypSimple);
			pnlButtons.add(new SBLabel(""), gbcBtnFiller);
		}
		return pnlButtons;
	}
	private SBPanel getSimpleSearchPanel() 
	{
		if (pnlSimpleSearch == null) 
		{
			pnlSimpleSearch = new SBPanel();
			
			int anchor = GridBagConstraints.NORTHWEST;
			int nofill = GridBagConstraints.NONE;
			int hzFill = GridBagConstraints.HORIZONTAL;		

			GridBagConstraints gbcCmbSearchCriteria = new GridBagConstraints(0, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(5, 0, 0, 0), 0, 0);
			GridBagConstraints gbcTxtSearchFor = new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(5, 20, 0, 0), 0, 0);
			GridBagConstraints gbcFiller = new GridBagConstraints(2, 0, 1, 1, 1.0D,1.0D, anchor, hzFill, new Insets(0, 0, 0, 0), 0, 0);
			
			pnlSimpleSearch.setLayout(new GridBagLayout());
			pnlSimpleSearch.add(getCmbSearchCriteria(), gbcCmbSearchCriteria);
			pnlSimpleSearch.add(getTxtSearchFor(), gbcTxtSearchFor);
			pnlSimpleSearch.add(new SBLabel(""),gbcFiller);
		}
		return pnlSimpleSearch;
	}
	private SBPanel getAdvancedSearchPanel() 
	{
		//Advanced Search Panel components
		if (pnlAdvancedSearch == null) 
		{	
			pnlAdvancedSearch = new SBPanel();
			
			int anchor = GridBagConstraints.NORTHWEST;
			int nofill = GridBagConstraints.NONE;
		
			Insets defaultInsets = new Insets(0,0,0,0);
			Insets firstColLblInsets = new Insets(10, 0, 0, 0);
			Insets firstRowLblInsets = new Insets(0, 20, 0, 0);
			Insets firstColValueInsets = new Insets(0, 0, 0, 0);
			Insets labelInsets = new Insets(10, 20, 0, 0);
			Insets valueInsets = new Insets(0, 20, 0, 0);

			// Grid of five columns. Rows 0 and 1 hold the labels and inputs for number, sub-group,
			// name, owner and type; rows 2 and 3 hold the labels and inputs for BIC, currency,
			// IBAN and sort code.
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0D,0.0D, anchor, nofill,defaultInsets, 0, 0);
			GridBagConstraints gbcLblAccSubGroup = new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, anchor, nofill,firstRowLblInsets, 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(2, 0, 1, 1, 0.0D,0.0D, anchor, nofill,firstRowLblInsets, 0, 0);
			GridBagConstraints gbcLblAccountOwner = new GridBagConstraints(3, 0, 1, 1, 0.0D,0.0D, anchor, nofill,firstRowLblInsets, 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(4, 0, 1, 1, 0.0D, 0.0D,anchor, nofill, firstRowLblInsets, 0, 0);
			GridBagConstraints gbcAccountType = new GridBagConstraints(4, 1, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);
			
			GridBagConstraints gbcAccountNumber = new GridBagConstraints(0, 1, 1, 1, 0.0D,0.0D, anchor, nofill,firstColValueInsets, 0, 0);
			GridBagConstraints gbcAccSubGroup = new GridBagConstraints(1, 1, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);
			// The select link shares column 2 of row 1 with the name field. Its negative left
			// inset of 45 pulls it back beside the sub-group field.
			GridBagConstraints gbcAccSubGroupHyper = new GridBagConstraints(2, 1, 1, 1, 0.0D,0.0D, anchor, nofill,new Insets(0, -45, 0, 0), 0, 0);
			GridBagConstraints gbcAccountName = new GridBagConstraints(2, 1, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);
			GridBagConstraints gbcAccountOwner = new GridBagConstraints(3, 1, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);

			GridBagConstraints gbcLblBic = new GridBagConstraints(0, 2, 1, 1, 0.0D,0.0D, anchor, nofill,firstColLblInsets, 0, 0);
			GridBagConstraints gbcLblCurrency = new GridBagConstraints(1, 2, 1, 1, 0.0D,0.0D, anchor, nofill,labelInsets, 0, 0);
			GridBagConstraints gbcLblIBANNumber = new GridBagConstraints(2, 2, 1, 1, 0.0D,0.0D, anchor, nofill,labelInsets, 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(3, 2, 1, 1, 0.0D,0.0D, anchor, nofill,labelInsets, 0, 0);

			GridBagConstraints gbcBic = new GridBagConstraints(0, 3, 1, 1, 0.0D,0.0D, anchor, nofill,firstColValueInsets, 0, 0);
			GridBagConstraints gbcCurrency = new GridBagConstraints(1, 3, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);
			GridBagConstraints gbcIBAN = new GridBagConstraints(2, 3, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(3, 3, 1, 1, 0.0D,0.0D, anchor, nofill,valueInsets, 0, 0);
			
			pnlAdvancedSearch.setLayout(new GridBagLayout());
						
			pnlAdvancedSearch.add(lblAccountNumber,gbcLblAccountNumber);
			pnlAdvancedSearch.add(lblAccountSubGroup,gbcLblAccSubGroup);
			pnlAdvancedSearch.add(lblAccountName,gbcLblAccountName);
			pnlAdvancedSearch.add(lblAccountOwner,gbcLblAccountOwner);
						
			pnlAdvancedSearch.add(lblAccountType,gbcLblAccountType);
			
			
			// This combo is also the simple panel's type selector. The listeners add it to
			// whichever panel is in use, and adding a component to another container removes it
			// from the previous one.
			pnlAdvancedSearch.add(getCbxAccountType(),gbcAccountType);
			
			pnlAdvancedSearch.add(getCbxAccountNumber(), gbcAccountNumber);
			pnlAdvancedSearch.add(getTxtAccountSubGroup(), gbcAccSubGroup);
			pnlAdvancedSearch.add(getAccountSubGroupHyperlink(), gbcAccSubGroupHyper);
			
			pnlAdvancedSearch.add(getTxtAccountName(), gbcAccountName);
			pnlAdvancedSearch.add(getCbxAccountOwner(), gbcAccountOwner);			

			pnlAdvancedSearch.add(lblBic,gbcLblBic);
			pnlAdvancedSearch.add(lblCurrency,gbcLblCurrency);
			pnlAdvancedSearch.add(lblIBANNumber,gbcLblIBANNumber);
			pnlAdvancedSearch.add(lblBranchCode,gbcLblSortCode);

			pnlAdvancedSearch.add(getTxtBranchCode(), gbcSortCode);
			pnlAdvancedSearch.add(getCbxBic(), gbcBic);
			pnlAdvancedSearch.add(getCbxCurrency(), gbcCurrency);
			pnlAdvancedSearch.add(getTxtIBANNumber(), gbcIBAN);
		}

		return pnlAdvancedSearch;
	}
	
	public SBTextField getTxtAccountName() {
		// Created lazily with the shared field sizes. The advanced filter matches its text
		// anywhere in the account name column, ignoring case.
		if(txtAccountName==null)
		{
			txtAccountName=new SBTextField();
			txtAccountName.setSize(fieldDimensions);
			txtAccountName.setMinimumSize(fieldDimensions);
			txtAccountName.setMaximumSize(maxFieldDimensions);
			txtAccountName.setPreferredSize(fieldDimensions);
		}		
		return txtAccountName;
	}

	public SBJComboBox getCbxAccountNumber() {
		if(cbxAccountNumber == null){
			cbxAccountNumber = new SBJComboBox();
			cbxAccountNumber.setSize(fieldDimensions);
			cbxAccountNumber.setMinimumSize(fieldDimensions);
			cbxAccountNumber.setMaximumSize(maxFieldDimensions);
			cbxAccountNumber.setPreferredSize(fieldDimensions);
		}
		return cbxAccountNumber;
	}

	public SBJComboBox getCbxAccountOwner() {
		if(cbxAccountOwner==null)
		{
			cbxAccountOwner = new SBJComboBox();
			cbxAccountOwner.setSize(fieldDimensions);
			cbxAccountOwner.setMinimumSize(fieldDimensions);
			cbxAccountOwner.setMaximumSize(maxFieldDimensions);
			cbxAccountOwner.setPreferredSize(fieldDimensions);
		}		
		return cbxAccountOwner;
	}
	
		public SBJComboBox getCbxAccountType() {
			// Created empty and receives a model later, either from setupAdvancedSearchData or
			// from the criteria listener when the account type criterion is chosen.
			if(cbxAccountType == null){
				cbxAccountType = new SBJComboBox();
				cbxAccountType.setSize(fieldDimensions);
				cbxAccountType.setMinimumSize(fieldDimensions);
				cbxAccountType.setMaximumSize(maxFieldDimensions);
				
				cbxAccountType.setPreferredSize(fieldDimensions);
			}		
			return cbxAccountType;
		}

	public SBTextField getTxtBranchCode() {
		if(txtBranchCode==null)
		{
			txtBranchCode=new SBTextField();
			txtBranchCode.setSize(fieldDimensions);
			txtBranchCode.setMinimumSize(fieldDimensions);
			txtBranchCode.setMaximumSize(maxFieldDimensions);
			txtBranchCode.setPreferredSize(fieldDimensions);
		}		
		return txtBranchCode;
	}

	public SBJComboBox getCbxBic() {
		if(cbxBic==null)
		{
			cbxBic=new SBJComboBox();
			cbxBic.setSize(fieldDimensions);
			cbxBic.setMinimumSize(fieldDimensions);
			cbxBic.setMaximumSize(maxFieldDimensions);
			cbxBic.setPreferredSize(fieldDimensions);
		}		
		return cbxBic;
	}

	public SBJComboBox getCbxCurrency() {
		if(cbxCurrency==null)
		{
			cbxCurrency=new SBJComboBox();
			cbxCurrency.setSize(fieldDimensions);
			cbxCurrency.setMinimumSize(fieldDimensions);
			cbxCurrency.setMaximumSize(maxFieldDimensions);
			cbxCurrency.setPreferredSize(fieldDimensions);
			// Mirrors the selected entry into the tooltip, so the full code and currency name stay
			// readable in the narrow field.
			cbxCurrency.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent actionEvnt)
				{
					cbxCurrency.setToolTipText((String)cbxCurrency.getSelectedItem());
				}
			});
		}
		return cbxCurrency;
	}
	
	public SBTextField getTxtAccountSubGroup() {
		if(txtAccountSubGroup==null)
		{
			txtAccountSubGroup=new SBTextField();
			final Dimension dim = new Dimension(125, 22);
			txtAccountSubGroup.setSize(dim);
			txtAccountSubGroup.setMinimumSize(dim);
			txtAccountSubGroup.setMaximumSize(dim);
			txtAccountSubGroup.setPreferredSize(dim);
			// Disabled so the sub-group can only be set through the select link flow, which calls
			// setUserAccountGroupName.
			txtAccountSubGroup.setEnabled(false);
		}
		return txtAccountSubGroup;
	}
		
	private SBI18NNavHyperLink getAccountSubGroupHyperlink() {
		if(selectAccountSubGroupHyperlink == null){
			selectAccountSubGroupHyperlink = new SBI18NNavHyperLink("INIselect","SelectAccountSubGroup");
			// The link is enabled only for users holding StatementsUserAccountGroupView. Without
			// it the sub-group field stays empty and adds no filter.
			if(AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupView"))
			{
				selectAccountSubGroupHyperlink.setEnabled(true);
			}
			else
			{
				selectAccountSubGroupHyperlink.setEnabled(false);
			}
		}
		return selectAccountSubGroupHyperlink;
	}

	public SBTextField getTxtIBANNumber() {
		if(txtIBANNumber==null)
		{
			txtIBANNumber=new SBTextField();
			txtIBANNumber.setSize(fieldDimensions);
			txtIBANNumber.setMinimumSize(fieldDimensions);
			txtIBANNumber.setMaximumSize(maxFieldDimensions);
			txtIBANNumber.setPreferredSize(fieldDimensions);
		}
		return txtIBANNumber;
	}
	
	private void setupAdvancedSearchData() {
		// Builds each advanced combo from the main table's distinct non-null values in sorted
		// order, then inserts ALL at index 0 so that the first entry means no restriction.
		SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
		
		SortedSet accOwnersList = getColumnData(model, ACC_OWNER);
		SBSortedComboBoxModel accOwners = new SBSortedComboBoxModel(accOwnersList.toArray());
		accOwners.insertElementAt(ALL, 0);
		cbxAccountOwner.setModel(accOwners);
		
		SortedSet accTypeList = getColumnData(model, ACC_TYPE);
		SBSortedComboBoxModel accTypes = new SBSortedComboBoxModel(accTypeList.toArray());
		accTypes.insertElementAt(ALL, 0);
		cbxAccountType.setModel(accTypes);
		
		SortedSet bicList = getColumnData(model, ACCOUNT_BIC);
		SBSortedComboBoxModel bics = new SBSortedComboBoxModel(bicList.toArray());
		bics.insertElementAt(ALL, 0);
		cbxBic.setModel(bics);
	
		SortedSet currencyList = getColumnData(model, CURRENCY_CODE);
			
		// Currency entries become the code, " - " and the localized currency name, for example EUR
		// followed by " - " and its name. getAdvancedSearchFilter keeps only the first three
		// characters to match the currency column.
		Object[] currencyArr = new Object[currencyList.size()];
		currencyList.toArray(currencyArr);
		for (int i = 0; i < currencyArr.length; i++) {
			String code = (String) currencyArr[i];
			String currenyName = CurrencyDetails.getInstance().getCurrency(code).getCurrencyName();
			currencyArr[i] = code + " - " + Internationalizer.getInstance().retrieveValue("gINI",currenyName);
		}
		SBSortedComboBoxModel currencies = new SBSortedComboBoxModel(currencyArr);
		currencies.insertElementAt(ALL, 0);
		cbxCurrency.setModel(currencies);
		
		// Account numbers come from the combined number-and-serial column, the same column that
		// both filter builders search.
		SortedSet accNumList = getColumnData(model, ACCOUNT_NUMBER_SERNO);
		SBSortedComboBoxModel accNumbers = new SBSortedComboBoxModel(accNumList.toArray());
		accNumbers.insertElementAt(ALL, 0);
		cbxAccountNumber.setModel(accNumbers);
	}

	private void setAdvSearchInitialValues() {
		
		// Selecting index 0 picks ALL in each combo. setSelectedIndex throws when a combo has no
		// entries, as it does before setupAdvancedSearchData has run. The exception is logged, the
		// later combos in the block are skipped, and the text fields below are still cleared.
		try {
			cbxAccountType.setSelectedIndex(0);
			
			cbxAccountNumber.setSelectedIndex(0);
			cbxAccountOwner.setSelectedIndex(0);
			cbxBic.setSelectedIndex(0);
			cbxCurrency.setSelectedIndex(0);
		} catch (final Exception e) {
			LOG.error("Entering catch block for exception: " + e.getMessage());
		}
		
		txtAccountName.setText("");
		txtAccountSubGroup.setText("");
		txtBranchCode.setText("");
		txtIBANNumber.setText("");		
		
	}

	/**
	 * Collects distinct values for a combo. The tree set sorts them and drops duplicates, null
	 * cells are skipped, and each cell is cast to String.
	 */
	private SortedSet getColumnData(SBTableModel3 tblModel, String column) {
		SortedSet list = new TreeSet();
		for (int i=0; i<tblModel.getRowCount(); i++) {
			String object = (String)tblModel.getAbsoluteValueAt(i, column);
			if (object != null)
				list.add(object);
		}
		return list;
	}
	
	/**
	 * Keeps one entry per non-null cell in row order, duplicates included. The type matching loops
	 * walk two of these lists in step, so they rely on the type and short description columns
	 * being null on the same rows; a null in only one column pairs later types with the wrong
	 * descriptions.
	 */
	private List getColumnDataList(SBTableModel3 tblModel, String column) {
		List list = new ArrayList();
		for (int i=0; i<tblModel.getRowCount(); i++) {
			Object obj = tblModel.getAbsoluteValueAt(i, column);
			if (obj != null)
				list.add(obj);
		}
		return list;
	}

	private SBJComboBox getCmbSearchCriteria() 
	{
		if(cmbSearchCriteria== null)
		{
        	cmbSearchCriteria = new SBJComboBox(true);
        	cmbSearchCriteria.setPreferredSize(new Dimension(210, 22));
        	cmbSearchCriteria.setMaximumSize(new Dimension(210, 22));
        	cmbSearchCriteria.setMinimumSize(new Dimension(210, 22));
        	cmbSearchCriteria.setSize(new Dimension(200, 22));
		}
		return cmbSearchCriteria;
	}
	
	private SBTextField getTxtSearchFor() 
	{
		if(txtSearchFor == null)
		{
			txtSearchFor = new SBTextField();
			txtSearchFor.setPreferredSize(new Dimension(200, 22));
			txtSearchFor.setMaximumSize(new Dimension(200, 22));
			txtSearchFor.setMinimumSize(new Dimension(200, 22));
			txtSearchFor.setSize(new Dimension(200, 22));
		}
		
		return txtSearchFor;
	}

	private SBI18NButton getBtnSearch() 
	{
		if(btnSearch == null)
		{
			btnSearch = new SBI18NButton("INIsearch");
		}
		
		return btnSearch;
	}
	
	private SBI18NButton getBtnReset() 
	{
		if(btnReset == null)
		{
			btnReset = new SBI18NButton("INIreset");
		}
		
		return btnReset;
	}
	
	private SBI18NButton getBtnRefresh() 
	{
		if(btnRefresh == null)
		{
			btnRefresh = new SBI18NButton("STAT_INIrefreshBalances");
		}
		
		return btnRefresh;
	}
	
	private SBNavButton getBtnPrint() 
	{
		if(btnPrint == null)
		{
			btnPrint = new SBNavButton(PRINT_REPORT,"STAT_INIprintBalanceReport");
		}
		
		return btnPrint;
	}

	private SBNavButton getBtnExport() 
	{
		if(btnExport == null)
		{
			btnExport = new SBNavButton(EXPORT_REPORT,"STAT_INIexportBalanceReport");
		}
		
		return btnExport;
	}
	
	private SBScrollableTable3 getAccountsTable()
	{		
		if(tblAccounts == null)
		{
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesTable.xml");
			tblAccounts = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
			currencyRenderValue(tblAccounts);
		}
		
		return tblAccounts;
	}
	
	private SBScrollableTable3 getAccountsTableLA()
	{		
		if(tblAccountsLA == null)
		{
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesLoanAccTable.xml");
			tblAccountsLA = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
			currencyRenderValue(tblAccountsLA);
		}
		
		return tblAccountsLA;
	}
	
	private SBScrollableTable3 getAccountsTableBC()
	{		
		if(tblAccountsBC == null)
		{
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesBusinessCardTable.xml");
			tblAccountsBC = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
			currencyRenderValue(tblAccountsBC);
		}
		
		return tblAccountsBC;
	}
	
	private SBScrollableTable3 getAccountsTableCD()
	{		
		if(tblAccountsCD == null)
		{
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesCallDepoTable.xml");
			tblAccountsCD = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
			currencyRenderValue(tblAccountsCD);
		}
		
		return tblAccountsCD;
	}
	
	private SBScrollableTable3 getAccountsTableFD()
	{		
		if(tblAccountsFD == null)
		{
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesFixedDepoTable.xml");
			tblAccountsFD = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
			currencyRenderValue(tblAccountsFD);
		}
		
		return tblAccountsFD;
	}
	
	private SBScrollableTable3 getAccountsTableND()
	{		
		if(tblAccountsND == null)
		{
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountBalancesNoticeDepoTable.xml");
			tblAccountsND = new SBScrollableTable3((SBTable3) new SBTable3(inputStream));
			currencyRenderValue(tblAccountsND);
		}
		
		return tblAccountsND;
	}
		
	/**
	 * This method sets the account number for the bread crumb strip
	 */
	
	public void setAccountNumberForBreadCrumb()
	{
		
		// Finds which table holds the selection. Only when the criterion's text contains "type"
		// and a type is chosen does it look up the short description of the first row whose
		// localized type equals the choice. For example, a choice whose rows carry the fixed
		// deposit short description reads the selected row of tblAccountsFD. Every other case
		// reads the main table.
		Data row;
		String acType = null;
		String acTypeShortDesc = null;
		String dropDown = cmbSearchCriteria.getSelectedItem().toString();
		SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
		List accTypeList = getColumnDataList(model, ACC_TYPE);
		List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
		if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
		{
			acType = cbxAccountType.getSelectedItem().toString();
			Iterator i;
			Iterator it = accTypeShortDescList.iterator();
			for (i=accTypeList.iterator(); i.hasNext(); ) {
				
				if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
				{
					acTypeShortDesc = (String)it.next();
					break;
				}
		
				else
				{
					it.next();
				}
			}
		}
		if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc) ){
			int selectedRow = tblAccountsFD.getSBTable3().getSelectedRow();
			row = tblAccountsFD.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsCD.getSBTable3().getSelectedRow();
			row = tblAccountsCD.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsND.getSBTable3().getSelectedRow();
			row = tblAccountsND.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsBC.getSBTable3().getSelectedRow();
			row = tblAccountsBC.getSBTable3().getDataForRow(selectedRow);
		}	
		else if(dropDown.toLowerCase().contains("type") && LOANACCOUNTS.equals(acTypeShortDesc)){
			int selectedRow = tblAccountsLA.getSBTable3().getSelectedRow();
			row = tblAccountsLA.getSBTable3().getDataForRow(selectedRow);
		}
		else{
			int selectedRow = tblAccounts.getSBTable3().getSelectedRow();
			row = tblAccounts.getSBTable3().getDataForRow(selectedRow);
		}
		
		// Long.valueOf throws NumberFormatException when the row's key is missing or not a decimal
		// number. The remaining fields are copied as strings, null where the row has no value.
		setSelectedAccountKey(Long.valueOf(row.getValue(ACCOUNT_KEY)));	
	 	setSelectedAccountNumber(row.getValue(ACCOUNT_NUMBER));		 
		setSelectedAccountBIC(row.getValue(ACCOUNT_BIC));
		setSelectedAccountType(row.getValue(ACC_TYPE));		
		setSelectedAccountCurrencyCode(row.getValue(CURRENCY_CODE));
		setSelectedAccountSortCode(row.getValue(BRANCH_NUMBER));
		setSelectedAccountName(row.getValue(ACC_NAME));
		setSelectedAccountOwner(row.getValue(ACC_OWNER));
		setSelectedAccountIBAN(row.getValue(ACC_IBAN));
		 String accType = row.getValue(ACC_TYPE_SHORT_DESC);
	 	 setSelectedAccountTypeShortDesc(row.getValue(ACC_TYPE_SHORT_DESC));	 	 
	 	 setSelectedAccountTypeCode(row.getValue(ACC_TYPE_CODE));
		 setSelectedBranchName(row.getValue(ACC_BRANCH_NAME));
	 	
		// Generic deposit types take the serial number only when the row has one; otherwise the
		// previous value is kept. Any other type clears it to an empty string here, while
		// notifyAction and getRouterTO clear it to null.
		if(accType!= null && GendepAccountTypes.isGendepAccount(accType))
	 	{
		 if(null != row.getValue(ACC_SERIALNUMBER))
		 {
			 setSelectedSerialNumber(row.getValue(ACC_SERIALNUMBER));
		 }
	 	}
		else
		{
			 setSelectedSerialNumber("");
		}
	}
	
	/**
	 * @param actionName
	 */
	public void notifyAction(String actionName)
	{
		// Handles two actions, and other names do nothing. A double click stores the selected row
		// through setAccountNumberForBreadCrumb and then again below. AccountBalancesListActionId,
		// matched ignoring case, stores the row, fetches its statement, interest, subsidiary and
		// balance details, and replaces the main list with one detail object.
		Data row;
		if(actionName.equals(DOUBLE_CLICK_ACTION))
		{
			setAccountNumberForBreadCrumb();
			// Chooses the lookup. When true, the table is resolved only when the criterion names a
			// type, as in setAccountNumberForBreadCrumb. When false, the table is resolved from
			// the type combo whatever the criterion, because the advanced panel shows that combo
			// directly.
			if(filterfewer)
			{
				String acType = null;
				String acTypeShortDesc = null;
				
				String dropDown = cmbSearchCriteria.getSelectedItem().toString();
				SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
				List accTypeList = getColumnDataList(model, ACC_TYPE);
				List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
				if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
				{
					acType = cbxAccountType.getSelectedItem().toString();
					Iterator i;
					Iterator it = accTypeShortDescList.iterator();
					for (i=accTypeList.iterator(); i.hasNext(); ) {
						
						if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
						{
							acTypeShortDesc = (String)it.next();
							break;
						}
				
						else
						{
							it.next();
						}
					}
				}
				if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc) ){
				int selectedRow = tblAccountsFD.getSBTable3().getSelectedRow();
				row = tblAccountsFD.getSBTable3().getDataForRow(selectedRow);
				}
			
				else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)){
					int selectedRow = tblAccountsCD.getSBTable3().getSelectedRow();
					 row = tblAccountsCD.getSBTable3().getDataForRow(selectedRow);
					
				}
				else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc)){
					int selectedRow = tblAccountsND.getSBTable3().getSelectedRow();
					row = tblAccountsND.getSBTable3().getDataForRow(selectedRow);

				}
				else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc)){
					int selectedRow = tblAccountsBC.getSBTable3().getSelectedRow();
					row = tblAccountsBC.getSBTable3().getDataForRow(selectedRow);
					
				}
				else if(dropDown.toLowerCase().contains("type") && LOANACCOUNTS.equals(acTypeShortDesc)){
					// Choosing the loan table also disables the three report buttons. A later
					// load, filter or reset enables them again.
					int selectedRow = tblAccountsLA.getSBTable3().getSelectedRow();
					 row = tblAccountsLA.getSBTable3().getDataForRow(selectedRow);
					 //Report buttons are not available for loan accounts
					 getBtnPrint().setEnabled(false);
					 getBtnExport().setEnabled(false);
					 getBtnMultipleAccountStatementExport().setEnabled(false);
				}
				else
				{
					int selectedRow = tblAccounts.getSBTable3().getSelectedRow();
					 row = tblAccounts.getSBTable3().getDataForRow(selectedRow);
				}
				
				setSelectedAccountKey(Long.valueOf(row.getValue(ACCOUNT_KEY)));	
			 	setSelectedAccountNumber(row.getValue(ACCOUNT_NUMBER));		 
				setSelectedAccountBIC(row.getValue(ACCOUNT_BIC));
				setSelectedAccountType(row.getValue(ACC_TYPE));		
				setSelectedAccountCurrencyCode(row.getValue(CURRENCY_CODE));
				setSelectedAccountSortCode(row.getValue(BRANCH_NUMBER));
				setSelectedAccountName(row.getValue(ACC_NAME));
				setSelectedAccountOwner(row.getValue(ACC_OWNER));
				setSelectedAccountIBAN(row.getValue(ACC_IBAN));
			 	String accType =row.getValue(ACC_TYPE_SHORT_DESC);
			 	
			 	 setSelectedAccountTypeShortDesc(row.getValue(ACC_TYPE_SHORT_DESC));	 	 
			 	 setSelectedAccountTypeCode(row.getValue(ACC_TYPE_CODE));
				 setSelectedBranchName(row.getValue(ACC_BRANCH_NAME));
			 	
				if(accType!= null && GendepAccountTypes.isGendepAccount(accType))
			 	{
				 if(null != row.getValue(ACC_SERIALNUMBER))
				 {
					 setSelectedSerialNumber(row.getValue(ACC_SERIALNUMBER));
				 }
			 	}
				else
				{
					 // Non-deposit types clear the serial number to null, and prepareStmtQueryTO
					 // then leaves it off the router.
					 setSelectedSerialNumber(null);
				}
			}
			
			else
				if(null!=cbxAccountType.getSelectedItem()){
				
				// With no type selected in the combo, nothing is stored in this branch, and the
				// values from setAccountNumberForBreadCrumb stand.
				String acType = null;
				String acTypeShortDesc = null;
							
				SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
				List accTypeList = getColumnDataList(model, ACC_TYPE);
				List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
				acType = cbxAccountType.getSelectedItem().toString();
				Iterator i;
				Iterator it = accTypeShortDescList.iterator();
				for (i=accTypeList.iterator(); i.hasNext(); ) {
					
					if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
					{
						acTypeShortDesc = (String)it.next();
						break;
					}
			
					else
					{
						it.next();
					}
				}
				if(acTypeShortDesc!=null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc) ){
				int selectedRow = tblAccountsFD.getSBTable3().getSelectedRow();
				row = tblAccountsFD.getSBTable3().getDataForRow(selectedRow);
				}
			
				else if(acTypeShortDesc!=null && GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)){
					int selectedRow = tblAccountsCD.getSBTable3().getSelectedRow();
					 row = tblAccountsCD.getSBTable3().getDataForRow(selectedRow);
					
				}
				else if(acTypeShortDesc!=null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc)){
					int selectedRow = tblAccountsND.getSBTable3().getSelectedRow();
					row = tblAccountsND.getSBTable3().getDataForRow(selectedRow);

				}
				else if(acTypeShortDesc!=null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc)){
					int selectedRow = tblAccountsBC.getSBTable3().getSelectedRow();
					row = tblAccountsBC.getSBTable3().getDataForRow(selectedRow);
					
				}
				else if(acTypeShortDesc!=null && LOANACCOUNTS.equals(acTypeShortDesc)){
					int selectedRow = tblAccountsLA.getSBTable3().getSelectedRow();
					 row = tblAccountsLA.getSBTable3().getDataForRow(selectedRow);
					//Report buttons are not available for loan accounts
					 getBtnPrint().setEnabled(false);
					 getBtnExport().setEnabled(false);
					 getBtnMultipleAccountStatementExport().setEnabled(false);
				}
				else
				{
					int selectedRow = tblAccounts.getSBTable3().getSelectedRow();
					 row = tblAccounts.getSBTable3().getDataForRow(selectedRow);
				}
				
				setSelectedAccountKey(Long.valueOf(row.getValue(ACCOUNT_KEY)));	
			 	setSelectedAccountNumber(row.getValue(ACCOUNT_NUMBER));		 
				setSelectedAccountBIC(row.getValue(ACCOUNT_BIC));
				setSelectedAccountType(row.getValue(ACC_TYPE));		
				setSelectedAccountCurrencyCode(row.getValue(CURRENCY_CODE));
				setSelectedAccountSortCode(row.getValue(BRANCH_NUMBER));
				setSelectedAccountName(row.getValue(ACC_NAME));
				setSelectedAccountOwner(row.getValue(ACC_OWNER));
				setSelectedAccountIBAN(row.getValue(ACC_IBAN));
			 	
			 	String accType =row.getValue(ACC_TYPE_SHORT_DESC);
			 	 setSelectedAccountTypeShortDesc(row.getValue(ACC_TYPE_SHORT_DESC));	 	 
			 	 setSelectedAccountTypeCode(row.getValue(ACC_TYPE_CODE));
				 setSelectedBranchName(row.getValue(ACC_BRANCH_NAME));
			 	
				if(accType!=null && GendepAccountTypes.isGendepAccount(accType))
			 	{
				 if(null != row.getValue(ACC_SERIALNUMBER))
				 {
					 setSelectedSerialNumber(row.getValue(ACC_SERIALNUMBER));
				 }
			 	}
				else
				{
					 setSelectedSerialNumber(null);
				}
			}
		
	
} else if ("AccountBalancesListActionId".equalsIgnoreCase(actionName)){
			
		// Resolves the selected table the same way as the double click with the type criterion.
		// The key, BIC, number, currency and sort code are then stored both through the setters
		// and directly in the fields, with the same values.
		String acType = null;
		String acTypeShortDesc = null;
		String dropDown = cmbSearchCriteria.getSelectedItem().toString();
		SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
		List accTypeList = getColumnDataList(model, ACC_TYPE);
		List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
		if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
		{
			acType = cbxAccountType.getSelectedItem().toString();
			Iterator i;
			Iterator it = accTypeShortDescList.iterator();
			for (i=accTypeList.iterator(); i.hasNext(); ) {
				
				if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
				{
					acTypeShortDesc = (String)it.next();
					break;
				}
		
				else
				{
					it.next();
				}
			}
		}
		if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc) ){
			int selectedRow = tblAccountsFD.getSBTable3().getSelectedRow();
			row = tblAccountsFD.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsCD.getSBTable3().getSelectedRow();
			row = tblAccountsCD.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsND.getSBTable3().getSelectedRow();
			row = tblAccountsND.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsBC.getSBTable3().getSelectedRow();
			row = tblAccountsBC.getSBTable3().getDataForRow(selectedRow);
		}	
		else if(dropDown.toLowerCase().contains("type") && LOANACCOUNTS.equals(acTypeShortDesc)){
			int selectedRow = tblAccountsLA.getSBTable3().getSelectedRow();
			row = tblAccountsLA.getSBTable3().getDataForRow(selectedRow);
		}
		else{
			int selectedRow = tblAccounts.getSBTable3().getSelectedRow();
			row = tblAccounts.getSBTable3().getDataForRow(selectedRow);
		}
		
		// parseLong throws NumberFormatException on a missing or non-numeric key before any field
		// is stored.
		Long acctKey=Long.parseLong(row.getValue(ACCOUNT_KEY));
		
		setSelectedAccountKey(acctKey);
		setSelectedAccountBIC(row.getValue(ACCOUNT_BIC));
		setSelectedAccountNumber(row.getValue(ACCOUNT_NUMBER));
		setSelectedAccountCurrencyCode(row.getValue(CURRENCY_CODE));
		setSelectedAccountSortCode(row.getValue(BRANCH_NUMBER));
		
			 setSelectedAccountType(row.getValue(ACC_TYPE));
		 	 setSelectedAccountTypeShortDesc(row.getValue(ACC_TYPE_SHORT_DESC));	 	 
		 	 setSelectedAccountTypeCode(row.getValue(ACC_TYPE_CODE));
			 setSelectedBranchName(row.getValue(ACC_BRANCH_NAME));
		
		selectedAccountKey = acctKey;
		selectedAccountBic = row.getValue(ACCOUNT_BIC);
		selectedAccountNumber = row.getValue(ACCOUNT_NUMBER);
		selectedAccountCurrencyCode = row.getValue(CURRENCY_CODE);
		selectedAccountSortCode = row.getValue(BRANCH_NUMBER);
		
		
		AccountBalanceTO accountBalanceQueryTO =new AccountBalanceTO();
		accountBalanceQueryTO.setAccountKey(row.getValue(ACCOUNT_KEY));
		accountBalanceQueryTO.setAccountNumber(row.getValue(ACCOUNT_NUMBER));
		accountBalanceQueryTO.setBic(row.getValue(ACCOUNT_BIC));
		accountBalanceQueryTO.setBranchNumber(row.getValue(BRANCH_NUMBER));
		accountBalanceQueryTO.setCurrencyCode(row.getValue(CURRENCY_CODE));
		accountBalanceQueryTO.setAccountName(row.getValue(ACC_NAME));
		
		accountBalanceQueryTO.setAccountType(row.getValue(ACC_TYPE));
		accountBalanceQueryTO.setSerialNumber(row.getValue(ACC_SERIALNUMBER));
		accountBalanceQueryTO.setAccountTypeShortDesc(row.getValue(ACC_TYPE_SHORT_DESC));
		accountBalanceQueryTO.setAccountTypeCode(row.getValue(ACC_TYPE_CODE));
		accountBalanceQueryTO.setBranchName(row.getValue(ACC_BRANCH_NAME));
		
		
		// Built from the fields just stored, so it describes the row read above.
		accountBalanceCVAQueryTO = new AccountBalanceQueryTO();		
		
        accountBalanceCVAQueryTO.setAccountKey(selectedAccountKey);
        accountBalanceCVAQueryTO.setAccountNumber(selectedAccountNumber);
        accountBalanceCVAQueryTO.setBic(selectedAccountBic);
        accountBalanceCVAQueryTO.setSortCode(selectedAccountSortCode);
        accountBalanceCVAQueryTO.setCurrencyCode(selectedAccountCurrencyCode);
        accountBalanceCVAQueryTO.setSerialNumber(row.getValue(ACC_SERIALNUMBER));
      		
        // fetchStatementData reads the sort code, short description and type code from the
        // selected fields, so they must be stored before that call, as they are above. It returns
        // the first statement, or null.
        StatementTO statementTO = null;
		String accType = row.getValue(ACC_TYPE_SHORT_DESC);
		if(accType!=null && GendepAccountTypes.isGendepAccount(accType))
	 	{
		 if(null != row.getValue(ACC_SERIALNUMBER))
		 {
			 setSelectedSerialNumber(row.getValue(ACC_SERIALNUMBER));
		 }
	 	}
		else
		{
			 setSelectedSerialNumber(null);
		}
        
       // fetch statement data from database
		statementTO = fetchStatementData(row.getValue(ACCOUNT_KEY),row.getValue(ACCOUNT_NUMBER),
                row.getValue(ACCOUNT_BIC),row.getValue(ACC_TYPE));
		
			// getRouterTO resolves the selected row again and builds the router that the later
			// statement queries carry.
			AccountBalanceTO accountBalanceDetailTO = (AccountBalanceTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetAccountBalanceDetails", accountBalanceCVAQueryTO));  
			routerTO = getRouterTO(accountBalanceDetailTO);
			statementQueryTO = new StatementQueryTO();

			statementQueryTO.setAccountKey(row.getValue(ACCOUNT_KEY));
			statementQueryTO.setRouterTO(routerTO);
			
       //create TO with the account details and statement data
        AccountBalanceTO abTO = new AccountBalanceTO();
        abTO.setAccountNumber(row.getValue(ACCOUNT_NUMBER));
		abTO.setAccountType(row.getValue(ACC_TYPE));
		abTO.setAccountOwner(row.getValue(ACC_OWNER));
		abTO.setAccountTypeShortDesc(row.getValue(ACC_TYPE_SHORT_DESC)); 
		abTO.setAccountTypeCode(row.getValue(ACC_TYPE_SHORT_DESC));
		abTO.setBranchName(row.getValue(ACC_BRANCH_NAME));
        
        
        abTO.setAccountName(row.getValue(ACC_NAME));
        abTO.setCurrencyCode(row.getValue(CURRENCY_CODE));
        abTO.setSortCode(row.getValue(BRANCH_NUMBER));
        abTO.setBranchNumber(row.getValue(BRANCH_NUMBER));
        abTO.setAccountOwner(row.getValue(ACC_OWNER));
        abTO.setBic(row.getValue(ACCOUNT_BIC));
        
        // The opening balance starts as the detail's closing balance and is replaced below by the
        // statement's opening balance when a statement exists. The closing balance and the balance
        // both take the closing value.
        abTO.setOpeningBalance(accountBalanceDetailTO.getClosingBalance());
        abTO.setClosingBalance(accountBalanceDetailTO.getClosingBalance());
        abTO.setBalance(accountBalanceDetailTO.getClosingBalance());
        abTO.setFinalBalance(accountBalanceDetailTO.getFinalBalance());
        abTO.setNoticePeriod(accountBalanceDetailTO.getDaysOfNotice());
        abTO.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance());
        abTO.setTotalFinalBalance(accountBalanceDetailTO.getFinalBalance());
        abTO.setTotalCapitalAmount(accountBalanceDetailTO.getTotalCapitalAmount());
        abTO.setCapitalIncludingInterest(accountBalanceDetailTO.getCapitalIncludingInterest());
        
        abTO.setSerialNumber(row.getValue(ACC_SERIALNUMBER));
        
        // Customer name, display code and status come from the flow controller's current customer
        // context, not from the row.
        abTO.setCustomerName(FlowFactory.getInstance().getFlowController().getCustomerContext().getName());
        abTO.setCustomerId(FlowFactory.getInstance().getFlowController().getCustomerContext().getDisplayCode());
        
        abTO.setStatus(FlowFactory.getInstance().getFlowController().getCustomerContext().getStatusCode());
        
        if(statementTO!=null)
        {
        	abTO.setOpeningBalance(statementTO.getOpeningBalanceAmount());
	        abTO.setInterestRate(statementTO.getInterestRate());
	        abTO.setDepositExcludingNotice(statementTO.getDepositExcludingNotice());
	        abTO.setInvestmentPeriod(formatInvestmentPeriod(statementTO.getInvestmentPeriod()));
	        if(statementTO.getNoticePeriod()!=null)
	        {
	        	// The regex strips leading zeros but keeps the final digit, so "0030" becomes "30
	        	// days" and "000" becomes "0 days". The same text fills both notice fields.
	        	abTO.setNoticePeriod(statementTO.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days"));
	        	abTO.setDaysOfNotice(statementTO.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days"));
	        }
	        abTO.setTotalPerNoticePeriod(statementTO.getTotalPerNoticePeriod());
	        if(statementTO.getMaturityDate()!=null)
	        {
	        	// The maturity date is a millisecond timestamp. It is stored as a Date and also as
	        	// yyyy/MM/dd text, formatted in the JVM's default time zone.
	        	Date maturityDT = new Date (statementTO.getMaturityDate().longValue());
	    		abTO.setMaturityDate(maturityDT);
                DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                String dateInString = formatter.format(maturityDT);
                abTO.setMaturityDateValue(dateInString);
	        }
	        abTO.setSubsidiaryAccountNo(statementTO.getSubsidiaryAccountNo());
	        
	        
	        // Business credit cards add the master account name and credit limit, plus the
	        // subsidiary list when the fetch returned a non-empty one. That fetch uses the
	        // selected fields stored above.
	        if(accType!=null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accType))
	        {
		        abTO.setMasterAccountName(statementTO.getMasterAccountName());
		        abTO.setAccountLimit(statementTO.getMasterAccountCreditLimit());
		        SubsidiaryAccountListTO subsidiaryAccountListTO = fetchSubsidiaryAccountList(getSelectedAccountKey().toString(), getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
		        if(subsidiaryAccountListTO != null)
		        {
			        List<SubsidiaryAccountTO> subSidiaryRetrieve = subsidiaryAccountListTO.getList();
			        abTO.setSubsidiaryList(subSidiaryRetrieve);
		        }
	        }
	        // Generic deposit types take interest accrued from the statement. When the separate
	        // interest request returns a statement, they also take its cycle, due, last-paid,
	        // next-paid and paid values and both displacement instructions.
	        if(accType!=null && GendepAccountTypes.isGendepAccount(accType))
	        {
	        	StatementTO intrestStatementTO = fetchInterestData(row.getValue(ACCOUNT_NUMBER),row.getValue(ACCOUNT_BIC),
		                row.getValue(ACC_TYPE),row.getValue(ACC_SERIALNUMBER),row.getValue(BRANCH_NUMBER));
	  	      
	  	        abTO.setInterestAccrued(statementTO.getInterestAccrued());
	  	        if(intrestStatementTO != null)
	  	        {
		  	        abTO.setInterestCycle(intrestStatementTO.getInterestCycle());
		  	        abTO.setInterestDisplacementInstruxn(intrestStatementTO.getInterestDisplacementInstruxn());
		  	        abTO.setInterestDue(intrestStatementTO.getInterestDue());
		  	        abTO.setInterestLastPaid(intrestStatementTO.getInterestLastPaid());
		  	        abTO.setInterestNextPaid(intrestStatementTO.getInterestNextPaid());
		  	        
		  	        abTO.setInterestPaid(intrestStatementTO.getInterestPaid());
		  	        
		  	        abTO.setCapitalDisplacementInstruxn(intrestStatementTO.getCapitalDisplacementInstruxn());
	  	        }
	        }
        }
        
        // Adding abTO and then replacing the list with a one-element list leaves the main list
        // holding only abTO, with its BIC set. fetchReportTO then returns just this account.
        accountBalanceListTO.addAccountBalanceTO(abTO);

        String bic = row.getValue(ACCOUNT_BIC);
        
		accountBalanceListTO.setBic(bic);
		List accountBalances = new ArrayList();
		accountBalances.add(abTO);
		accountBalanceListTO.setAccountBalances(accountBalances);
			
		}
	}
	
	
		private String formatInvestmentPeriod(String investmentPeriod) {
			
			  // Reads the first character as the unit and strips leading zeros from the rest,
			  // keeping one digit. "0012" becomes "12" plus the month word, "1090" becomes "90"
			  // plus the day word, and "0000" becomes "0" plus the month word. Null and any other
			  // first character return the input unchanged; an empty string reaches substring(0,
			  // 1), which throws.
			  if(null !=investmentPeriod)
			  {
				  
				  if(investmentPeriod.substring(0, 1).equalsIgnoreCase(FIXED_DEP_MONTH_IND)){	
					  String monthString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsMonth");
					  return investmentPeriod.substring(1,investmentPeriod.length()).replaceFirst("^0+(?!$)", "")+" "+monthString;
				  }
				  else if(investmentPeriod.substring(0,1).equalsIgnoreCase(FIXED_DEP_DAY_IND)){	
					  String dayString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsDay");
					  return investmentPeriod.substring(1,investmentPeriod.length()).replaceFirst("^0+(?!$)", "")+" "+dayString;
				  }
				  else
				  {
					  return investmentPeriod;
				  }
			  }
			  else
			  {
				  return investmentPeriod;
			  }
		}

	private RouterTO getRouterTO(AccountBalanceTO accountBalanceDetailTO)
	{
		// Resolves the selected table in the same way as setAccountNumberForBreadCrumb and
		// refreshes the key, number, BIC and currency from it. The sort code, type, short
		// description and type code come from the selected fields as they already stand, so the
		// caller must store them first.
		RouterTO routerTOLocalVar = new RouterTO();
		Data row;
		String acType = null;
		String acTypeShortDesc = null;
		String dropDown = cmbSearchCriteria.getSelectedItem().toString();
		SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
		List accTypeList = getColumnDataList(model, ACC_TYPE);
		List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
		if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
		{
			acType = cbxAccountType.getSelectedItem().toString();
			Iterator i;
			Iterator it = accTypeShortDescList.iterator();
			for (i=accTypeList.iterator(); i.hasNext(); ) {
				
				if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
				{
					acTypeShortDesc = (String)it.next();
					break;
				}
		
				else
				{
					it.next();
				}
			}
		}
		if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsBC.getSBTable3().getSelectedRow();
			row = tblAccountsBC.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && LOANACCOUNTS.equals(acTypeShortDesc)){
			int selectedRow = tblAccountsLA.getSBTable3().getSelectedRow();
			row = tblAccountsLA.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsFD.getSBTable3().getSelectedRow();
			row = tblAccountsFD.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsCD.getSBTable3().getSelectedRow();
			row = tblAccountsCD.getSBTable3().getDataForRow(selectedRow);
		}
		else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc)){
			int selectedRow = tblAccountsND.getSBTable3().getSelectedRow();
			row = tblAccountsND.getSBTable3().getDataForRow(selectedRow);
		}
		else{
			int selectedRow = tblAccounts.getSBTable3().getSelectedRow();
			row = tblAccounts.getSBTable3().getDataForRow(selectedRow);
		}
		
		setSelectedAccountKey(Long.valueOf(row.getValue(ACCOUNT_KEY)));
		setSelectedAccountNumber(row.getValue(ACCOUNT_NUMBER));
		setSelectedAccountBIC(row.getValue(ACCOUNT_BIC));
		setSelectedAccountCurrencyCode(row.getValue(CURRENCY_CODE));
		// The serial number is kept only when the type combo resolved to a generic deposit type.
		// Otherwise it is cleared to null, including for rows picked from the main table under a
		// text criterion.
		if(acTypeShortDesc!=null && GendepAccountTypes.isGendepAccount(acTypeShortDesc))
		{
			if(null != row.getValue(ACC_SERIALNUMBER))
			{
				setSelectedSerialNumber(row.getValue(ACC_SERIALNUMBER));
			}
		}
		else
		{
			setSelectedSerialNumber(null);
		}
		// The capability group key is copied only when the detail request returned something; the
		// rest of the router is filled either way.
		if(accountBalanceDetailTO!=null)
		{
			routerTOLocalVar.setAccountCapabilityGroupKey(accountBalanceDetailTO.getAccountCapabilityGroupKey());
		}
		routerTOLocalVar.setAccountNumber(getSelectedAccountNumber());
		routerTOLocalVar.setAccountSwiftBicCode(getSelectedAccountBIC());
		routerTOLocalVar.setBranchCode(getSelectedAccountSortCode());
		routerTOLocalVar.setCurrencyCode(getSelectedAccountCurrencyCode());
		routerTOLocalVar.setSerialNumber(getSelectedSerialNumber());
		routerTOLocalVar.setAccountType(getSelectedAccountType());
		routerTOLocalVar.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
		routerTOLocalVar.setAccountTypeCode(getSelectedAccountTypeCode());
		return routerTOLocalVar;
	}

	public StatementTO fetchInterestData(String accountNumber,String bicCode,String accountType,String serialNumber,String branchNumber)
	{
		// Builds a router from the arguments plus the selected short description and type code,
		// then requests GetCVAInterestDetailsGendep. Returns the first statement, or null when the
		// list is null or empty.
		StatementQueryTO queryTO = new StatementQueryTO();
		RouterTO router = new RouterTO();
		router.setAccountNumber(accountNumber);
		router.setAccountSwiftBicCode(bicCode);
		router.setBranchCode(branchNumber);
		router.setAccountType(accountType);
		router.setSerialNumber(serialNumber);
		router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
		router.setAccountTypeCode(getSelectedAccountTypeCode());
		queryTO.setRouterTO(router);
		queryTO.setAccountNumber(accountNumber);
		queryTO.setBicCode(bicCode);
		queryTO.setAccountTypeDesc(accountType);
		StatementListTO listTo = (StatementListTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetCVAInterestDetailsGendep", queryTO));
		if(listTo!=null && !listTo.getList().isEmpty())
		{
			return (StatementTO)listTo.getList().get(0);
		}
		return null;
	}

	public StatementTO fetchStatementData(String accountKey,String accountNumber,String bicCode,String accountType)
	{
		// Requests FetchStatementList for the account. Unlike fetchInterestData, the branch code
		// comes from the selected sort code rather than an argument, and no serial number is set.
		// Returns the first statement or null.
		StatementQueryTO queryTO = new StatementQueryTO();
		RouterTO router = new RouterTO();
		router.setAccountNumber(accountNumber);
		router.setAccountSwiftBicCode(bicCode);
		router.setBranchCode(getSelectedAccountSortCode());
		router.setAccountType(accountType);
		router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
		router.setAccountTypeCode(getSelectedAccountTypeCode());
		queryTO.setRouterTO(router);
		queryTO.setAccountKey(accountKey);
		queryTO.setAccountNumber(accountNumber);
		queryTO.setBicCode(bicCode);
		queryTO.setAccountTypeDesc(accountType);
		StatementListTO listTo = (StatementListTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchStatementList", queryTO));
		if(listTo!=null && !listTo.getList().isEmpty())
		{
			return (StatementTO)listTo.getList().get(0);
		}
		return null;
	}

	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	public void setSelectedAccountNumber(String selectedAccountNumber) {
		this.selectedAccountNumber = selectedAccountNumber;
	}

	public String getSelectedAccountType() {
		return selectedAccountType;
	}

	public void setSelectedAccountType(String selectedAccountType) {
		this.selectedAccountType = selectedAccountType;
	}

	public String getSelectedAccountTypeShortDesc() {
		return selectedAccountTypeShortDesc;
	}

	public void setSelectedAccountTypeShortDesc(String selectedAccountTypeShortDesc) {
		this.selectedAccountTypeShortDesc = selectedAccountTypeShortDesc;
	}

	public String getSelectedAccountTypeCode() {
		return selectedAccountTypeCode;
	}

	public void setSelectedAccountTypeCode(String selectedAccountTypeCode) {
		this.selectedAccountTypeCode = selectedAccountTypeCode;
	}

	public String getSelectedBranchName() {
		return selectedBranchName;
	}

	public void setSelectedBranchName(String selectedBranchName) {
		this.selectedBranchName = selectedBranchName;
	}

	public void setSelectedAccountKey(Long selectedAccountKey) {
		this.selectedAccountKey = selectedAccountKey;
	}

	public Long getSelectedAccountKey() {
		return selectedAccountKey;
	}

	public void setSelectedAccountBIC(String selectedAccountBic) {
		this.selectedAccountBic = selectedAccountBic;
	}

	public String getSelectedAccountBIC() {
		return selectedAccountBic;
	}
	
	public void notifyReturn(String actionName) 
	{
		// NO ACTION REQUIRED
	}
	/**
	 * @param navigationDataModel
	 */
	public void setPreviousScreenData(NavigationDataModel navigationDataModel) {
	}
	
public void setPreviousScreenData(NavigationDataModel navigationDataModel,	String previousScreenName)
	{
	}
	
	public void filterTable()
	{
		// Resolves the chosen type's short description, filters the table for that type, renders
		// the balance columns and rebuilds the report list. With the simple panel showing, the
		// type is resolved only when the criterion text contains "type". With the advanced panel
		// showing, it is always resolved from the type combo, which therefore needs a selection.
		String acType = null;
		String acTypeShortDesc = null;
		String dropDown = cmbSearchCriteria.getSelectedItem().toString();
		SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
		List accTypeList = getColumnDataList(model, ACC_TYPE);
		List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
		if(moreSearchOptions.isVisible()){
		if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
		{
			acType = cbxAccountType.getSelectedItem().toString();
			Iterator i;
			Iterator it = accTypeShortDescList.iterator();
			for (i=accTypeList.iterator(); i.hasNext(); ) {
				
				if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
				{
					acTypeShortDesc = (String)it.next();
					break;
				}
		
				else
				{
					it.next();
				}
			}
		}
		}
		else{
			acType = cbxAccountType.getSelectedItem().toString();
			Iterator i;
			Iterator it = accTypeShortDescList.iterator();
			for (i=accTypeList.iterator(); i.hasNext(); ) {
				
				if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
				{
					acTypeShortDesc = (String)it.next();
					break;
				}
		
				else
				{
					it.next();
				}
			}
		}
		if (moreSearchOptions.isVisible()) {
			// With the simple panel and a type criterion, only the matching per-type table is
			// filtered, combining the simple filters with advanced ones built against that table's
			// columns. An unresolved type, such as ALL, filters the main table.
			if(dropDown.toLowerCase().contains("type") ) {
				if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc) ){
					List<RowFilter> filters = getSimpleSearchFilter();
					filters.addAll(getAdvancedSearchFilter(tblAccountsCD));
					tblAccountsCD.getSBTable3().filter(filters);
					
				}				
				else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc) ){
					List<RowFilter> filters = getSimpleSearchFilter();
					filters.addAll(getAdvancedSearchFilter(tblAccountsFD));
					tblAccountsFD.getSBTable3().filter(filters);
				}
				else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc) ){
					List<RowFilter> filters = getSimpleSearchFilter();
					filters.addAll(getAdvancedSearchFilter(tblAccountsND));
					tblAccountsND.getSBTable3().filter(filters);
				}
				else if(dropDown.toLowerCase().contains("type") && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc) ){
					List<RowFilter> filters = getSimpleSearchFilter();
					filters.addAll(getAdvancedSearchFilter(tblAccountsBC));
					tblAccountsBC.getSBTable3().filter(filters);
				}
				else if(dropDown.toLowerCase().contains("type") && LOANACCOUNTS.equals(acTypeShortDesc) ){
					List<RowFilter> filters = getSimpleSearchFilter();
					filters.addAll(getAdvancedSearchFilter(tblAccountsLA));
					tblAccountsLA.getSBTable3().filter(filters);
				}
				else{
					if(cbxAccountType.getSelectedItem().toString() != null && !cbxAccountType.getSelectedItem().toString().equalsIgnoreCase(ALL)){
						addFilters(tblAccounts);
					}else
					addFilters(tblAccounts);
					
				}
			}
			else
			addFilters(tblAccounts);
			
		} 
		else{	
	
			// With the advanced panel showing, only the advanced filters are applied, which
			// already include the type combo. They go to the table matching the resolved type, or
			// to the main table.
			if(acTypeShortDesc!=null &&  GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)  ) {
				tblAccountsCD.getSBTable3().filter(getAdvancedSearchFilter(tblAccountsCD));
			} 
			else if(acTypeShortDesc!=null &&  GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc)  ) {
				tblAccountsFD.getSBTable3().filter(getAdvancedSearchFilter(tblAccountsFD));
			} 
			else if(acTypeShortDesc!=null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc) ) {
				tblAccountsND.getSBTable3().filter(getAdvancedSearchFilter(tblAccountsND));
			} 
			else
				if(acTypeShortDesc!=null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc) ) {
				tblAccountsBC.getSBTable3().filter(getAdvancedSearchFilter(tblAccountsBC));
				} 
			else
				if(acTypeShortDesc!=null &&LOANACCOUNTS.equals(acTypeShortDesc) ) {			
					tblAccountsLA.getSBTable3().filter(getAdvancedSearchFilter(tblAccountsLA));
				} 
			else {
				tblAccounts.getSBTable3().filter(getAdvancedSearchFilter(tblAccounts));	
			}			
		}
		currencyRenderValue(tblAccounts);
		// Rebuilding the report list after filtering keeps print and export in step with the rows
		// shown.
		filterAccountBalanceList();
		
	}

	private void addFilters(SBScrollableTable3 table) {
		// Column indexes are looked up in the given table, but the filters are applied to
		// tblAccounts. Every caller here passes tblAccounts, so the two agree.
		List<RowFilter> filters = getSimpleSearchFilter();
		filters.addAll(getAdvancedSearchFilter(table));
		tblAccounts.getSBTable3().filter(filters);
	}
	
	private List<RowFilter> getSimpleSearchFilter()
	{
		// Adds a filter only for the criterion chosen in the combo. Each pattern starts with
		// "(?i).{0,}", which makes it case-insensitive, and RowFilter matches with find, so "abc"
		// under the name criterion keeps a row named "My ABC Ltd". Column indexes come from the
		// main table's model.
		List<RowFilter> filters = new ArrayList<RowFilter>();
		
		String filterCriteria = RegexUtility.quoteReplacement(txtSearchFor.getText());
		String selectedItem = (String)cmbSearchCriteria.getSelectedItem();
		String regEx = "(?i).{0,}";
		
		SBTableModel3 tblModel = getAccountsTable().getSBTable3().getTableModel();

		// For account numbers, spaces are removed and each hyphen becomes " - " to match the
		// number-and-serial column, so typing "123 45-6" searches for "12345 - 6".
		if(selectedItem.equals(ACCOUNT_NO))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria.replaceAll("(\\s)", "").replaceAll("-", " - "), getAccountsTable().getSBTable3().getTableModel().getColumnDefinitionIndex(ACCOUNT_NUMBER_SERNO)));
		if(selectedItem.equals(BIC))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(ACCOUNT_BIC)));		
		if(selectedItem.equals(SORT_CODE))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(BRANCH_NUMBER)));
		if(selectedItem.equals(ACCOUNT_NAME))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(ACC_NAME)));
		// The type criterion resolves the short description as filterTable does, then filters the
		// type column by the localized type text; the table named only supplies the column index.
		// With ALL chosen and no type resolved, no filter is added and every row passes.
		if(cmbSearchCriteria.getSelectedItem().equals(ACCOUNT_TYPE))
		{
			String acType = null;
			String acTypeShortDesc = null;
			String dropDown = cmbSearchCriteria.getSelectedItem().toString();
			SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
			List accTypeList = getColumnDataList(model, ACC_TYPE);
			List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
			if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
			{
				acType = cbxAccountType.getSelectedItem().toString();
				Iterator i;
				Iterator it = accTypeShortDescList.iterator();
				for (i=accTypeList.iterator(); i.hasNext(); ) {
					
					if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
					{
						acTypeShortDesc = (String)it.next();
						break;
					}
			
					else
					{
						it.next();
					}
				}
			}
			
			String accType = RegexUtility.quoteReplacement(cbxAccountType.getSelectedItem().toString());
			if(GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acTypeShortDesc)){
				
				filters.add(RowFilter.regexFilter(regEx + accType , tblAccountsBC.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));
			}
			else if(LOANACCOUNTS.equals(acTypeShortDesc)){
				filters.add(RowFilter.regexFilter(regEx + accType , tblAccountsLA.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));
			}
			else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(acTypeShortDesc)){
				filters.add(RowFilter.regexFilter(regEx + accType , tblAccountsCD.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));

			}
			else if(GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acTypeShortDesc)){
				filters.add(RowFilter.regexFilter(regEx + accType , tblAccountsND.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));
			}
			else if(GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acTypeShortDesc)){
				filters.add(RowFilter.regexFilter(regEx + accType , tblAccountsFD.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));
			}
			else{
				if(!ALL.equals(accType)){
				filters.add(RowFilter.regexFilter(regEx + accType , getAccountsTable().getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));				
				}
				
			}
		}
		if(selectedItem.equals(CURRENCY))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(CURRENCY_CODE)));			
		if(selectedItem.equals(ACCOUNT_OWNER))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(ACC_OWNER)));				
		if(selectedItem.equals(IBAN))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(ACC_IBAN)));	
		if(selectedItem.equals(ACCOUNT_SUB_GROUP))
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, tblModel.getColumnDefinitionIndex(UAG_NAMES)));	
		// Marks the simple search as the last filter source; getAdvancedSearchFilter resets the
		// flag when it runs afterwards.
		filterfewer = true;
		return filters;
	}
	
	private List<RowFilter> getAdvancedSearchFilter(SBScrollableTable3 filterTable)
	{
		// Adds one filter for each advanced input that holds a value. Combos showing ALL and empty
		// text fields are skipped, so an untouched panel yields an empty list and keeps every row.
		// Column indexes come from the table passed in.
		String regEx = "(?i).{0,}";
		List filters = new ArrayList();
		if(null != cbxAccountNumber.getSelectedItem())
		{
			String accNumber = RegexUtility.quoteReplacement(cbxAccountNumber.getSelectedItem().toString());
			if(!ALL.equals(accNumber))
				filters.add(RowFilter.regexFilter(regEx + accNumber, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(ACCOUNT_NUMBER_SERNO)));
		}
		
		String accName = RegexUtility.quoteReplacement(txtAccountName.getText());
		if(accName != null && !accName.equals(""))
			filters.add(RowFilter.regexFilter(regEx + accName,filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_NAME)));

		if(null != cbxAccountOwner.getSelectedItem()){
			String accOwner = RegexUtility.quoteReplacement(cbxAccountOwner.getSelectedItem().toString());
			if(!ALL.equals(accOwner))
				filters.add(RowFilter.regexFilter(regEx + accOwner, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_OWNER)));
			}
		if(null != cbxAccountType.getSelectedItem()){
			String accType = RegexUtility.quoteReplacement(cbxAccountType.getSelectedItem().toString());
			if(!ALL.equals(accType))
				filters.add(RowFilter.regexFilter(regEx + accType, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_TYPE)));
		}
		 
		String sortCode = RegexUtility.quoteReplacement(txtBranchCode.getText());
		if(sortCode != null && !sortCode.equals(""))
			filters.add(RowFilter.regexFilter(regEx + sortCode, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(BRANCH_NUMBER)));

		if(null != cbxBic.getSelectedItem())
		{
			String bic = RegexUtility.quoteReplacement(cbxBic.getSelectedItem().toString());

			if(!ALL.equals(bic))
				filters.add(RowFilter.regexFilter(regEx + bic, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(ACCOUNT_BIC)));
		}

		if(null != cbxCurrency.getSelectedItem())
		{
			// Currency entries read as the code, " - " and the name, so the first three characters
			// are the code matched against the currency column.
			String currency = RegexUtility.quoteReplacement(cbxCurrency.getSelectedItem().toString().substring(0,3));
			if(!ALL.equals(currency))
				filters.add(RowFilter.regexFilter(regEx + currency, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(CURRENCY_CODE)));
		}
				
		// The sub-group text is matched against the column that lists each account's user account
		// group names.
		String uag = RegexUtility.quoteReplacement(txtAccountSubGroup.getText());
		if(uag != null && !uag.equals(""))
			filters.add(RowFilter.regexFilter(regEx + uag, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(UAG_NAMES)));
		
		String iban = RegexUtility.quoteReplacement(txtIBANNumber.getText());
		if(iban != null && !iban.equals(""))
			filters.add(RowFilter.regexFilter(regEx + iban, filterTable.getSBTable3().getTableModel().getColumnDefinitionIndex(ACC_IBAN)));
		filterfewer = false;
		return filters;
	}
	
	private void filterAccountBalanceList(){
		// Empties the report list, which after a non-empty load is also the main list, and then
		// refills it from the visible table. The table is chosen from the type combo's short
		// description when the advanced panel is showing or the simple criterion names a type;
		// otherwise it is the main table.
		AccountBalanceListTO accuntBalanceListTO=getAccBalanceListTO();
		accuntBalanceListTO.setAccountBalances(new ArrayList<AccountBalanceTO>());
		SBScrollableTable3 visibleTable;
		String dropDown = cmbSearchCriteria.getSelectedItem().toString();
		if(getAdvancedSearchPanel().isVisible() || (moreSearchOptions.isVisible() && dropDown.toLowerCase().contains("type")) ){
			String acType = "";
			if("All".equals(cbxAccountType.getSelectedItem().toString())){
				acType = "All";
			}
			else{
				acType = accountTypeToAccTypeShortCodemap.get(cbxAccountType.getSelectedItem().toString());
			}
			acType = RegexUtility.quoteReplacement(acType);
			
			if("ALL".equals(acType))
			{
				visibleTable=tblAccounts;	
			}
			else if(GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(acType)){
				visibleTable=tblAccountsBC;
			}else if(LOANACCOUNTS.equals(acType)){
				visibleTable=tblAccountsLA;
			}else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(acType)){
				visibleTable=tblAccountsCD;
			}else if(GendepAccountTypes.NOTICEDEPOSIT.toString().equals(acType)){
				visibleTable=tblAccountsND;
			}else if(GendepAccountTypes.FIXEDDEPOSIT.toString().equals(acType)){
				visibleTable=tblAccountsFD;
			}else{
				tblAccounts.setVisible(true);
				visibleTable=tblAccounts;
			}
		}
		else{
			visibleTable=tblAccounts;
		}
		// Walks the view rows, converting each to its model index to read the full row, and maps
		// the row's key to the stored balance object, so the report list follows the current
		// filter and sort order.
		for(int i=0;i<visibleTable.getSBTable3().getRowCount();i++){
			Map<String, Object> rowData = visibleTable.getSBTable3().getTableModel().getAbsoluteValueAtRow(visibleTable.getSBTable3().convertRowIndexToModel(i));
			
			AccountBalanceTO balanceTO = accountKeyToAccBalanceTOMap.get((String) rowData.get(ACCOUNT_KEY));	 
			accuntBalanceListTO.addAccountBalanceTO(balanceTO);	
		}
		// The report buttons are enabled exactly when at least one visible row was collected.
		if(accuntBalanceListTO.getAccountBalances().isEmpty()){
			btnPrint.setEnabled(false);
			btnExport.setEnabled(false);
			btnMultipleAccountStatementExport.setEnabled(false);
		}else{
			btnPrint.setEnabled(true);
			btnExport.setEnabled(true);
			btnMultipleAccountStatementExport.setEnabled(true);
		}
	}
	
	public void loadUserAccountGroup(){
		// Fetches the group list once and caches it; later calls only rebuild the tree from the
		// cached list.
		if(userAccountGroupList==null){
			requestUserAccountGroupDetails();
		}
		else{
			buildUserAccountGroup();
		}
	}
	private void requestUserAccountGroupDetails() {
		// The request uses an empty query, and its result is cast directly before the tree is
		// built.
		userAccountGroupList=(UserAccountGroupListTO)FlowFactory.getInstance().getFlowController().getTO("GetAllCVACustomerAndUserAccountGroupsForAccountBalances", new AccountBalanceQueryTO());					
		this.buildUserAccountGroup();
	}

	public void buildUserAccountGroup(){
		// Groups with a null or blank parent key become children of a localized root, each with
		// its descendants attached. For A with no parent, B under A and C under B, the tree is
		// root, A, B, C. Groups whose parent is absent from the list do not appear.
		// userAccountGroupList must already be loaded.
		List<UserAccountGroupDetailsTO> list = userAccountGroupList.getUserAccountGroups();
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance().retrieveValue(IN_IACCOUNT_SUB_GROUP));
		
		for (UserAccountGroupDetailsTO account : list) {
		
			if(account.getParentUserAccountGroupKey()==null||account.getParentUserAccountGroupKey().trim().equals(""))
			{
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(account);
			rootNode.add(getChildrenNodes(childNode, list));
			}
		}
		this.accountSubGroupHierarchy = rootNode;
	}
	public DefaultMutableTreeNode getChildrenNodes(DefaultMutableTreeNode rootNode,List<UserAccountGroupDetailsTO> list)
	{
			// Scans the whole list for groups whose parent key equals this node's key and attaches
			// each one with its own subtree, depth first. Each level rescans the full list, so n
			// groups cost on the order of n squared comparisons.
			UserAccountGroupDetailsTO rootAccount = (UserAccountGroupDetailsTO)rootNode.getUserObject();

				for (UserAccountGroupDetailsTO account : list) {
					
					if(account.getParentUserAccountGroupKey()!=null && account.getParentUserAccountGroupKey().equals(rootAccount.getKey()))
					{						
							DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(account);
							childNode = getChildrenNodes(childNode, list);
							rootNode.add(childNode);
					}
				}
		
		
		return rootNode;
	}
	
	private void reset() {
		// Clears both search panels, reruns filterTable, shows only the main table, and sets the
		// report buttons from the main model's row count, which counts every loaded row. With the
		// simple panel showing, it also returns the criterion to account number and focuses the
		// search field.
		getAccountsTable();
		removeMessage();
		if (moreSearchOptions.isVisible()) {
		cmbSearchCriteria.setSelectedItem(ACCOUNT_NO);
		txtSearchFor.setText(null);
		setAdvSearchInitialValues();
		filterTable();
		// Hiding the five per-type tables leaves the main table alone in the shared grid cell.
		tblAccounts.setVisible(true);
		tblAccountsBC.setVisible(false);
		tblAccountsLA.setVisible(false);
		tblAccountsCD.setVisible(false);
		tblAccountsND.setVisible(false);
		tblAccountsFD.setVisible(false);
		txtSearchFor.requestFocusInWindow();
		}else{
			txtSearchFor.setText(null);
			setAdvSearchInitialValues();
			filterTable();
			tblAccounts.setVisible(true);
			tblAccountsBC.setVisible(false);
			tblAccountsLA.setVisible(false);
			tblAccountsCD.setVisible(false);
			tblAccountsND.setVisible(false);
			tblAccountsFD.setVisible(false);
		}
		// displayReportButtons(true) restores buttons that an earlier loan-type search may have
		// hidden.
		if(tblAccounts.getSBTable3().getTableModel().getRowCount() > 0 ){
			displayReportButtons(true);
			btnPrint.setEnabled(true);
			btnExport.setEnabled(true);
			btnMultipleAccountStatementExport.setEnabled(true);
		}
		else{
			
			btnPrint.setEnabled(false);
			btnExport.setEnabled(false);
			btnMultipleAccountStatementExport.setEnabled(false);
		}
		// Reads the show flag from the current main list, which must not be null at this point.
		showOrHideAvailableBalance(accountBalanceListTO.isShowAvailableBalance());
	}
	
	private void showAdvancedSearch() {
		// On the first switch, or after refreshTableRows sets firstRun again, the combos are
		// filled from the table and set to ALL. The table is then refiltered with the advanced
		// values.
		getSimpleSearchPanel().setVisible(false);
		getAdvancedSearchPanel().setVisible(true);
		moreSearchOptions.setVisible(false);
		fewerSearchOptions.setVisible(true);
		if (firstRun) {
			setupAdvancedSearchData();
			setAdvSearchInitialValues();
			firstRun = false;
		}
		filterTable();
	}

	private void showSimpleSearch() {
		// Swaps the panels and links back and refilters. The advanced values still take part,
		// because filterTable combines them with the simple filters in simple mode too.
		getAdvancedSearchPanel().setVisible(false);
		getSimpleSearchPanel().setVisible(true);
		fewerSearchOptions.setVisible(false);
		moreSearchOptions.setVisible(true);
		filterTable();
	}
	
	protected void addListeners() 
	{
		//Simple Search Panel & Advance Search panel Listener	
		cmbSearchCriteria.addActionListener(new ActionListener()
		{ 
			// Each criterion change sets the search field limit: 15 characters for sort code,
			// unlimited otherwise. The account type criterion swaps the text field for the type
			// combo, refilled from the main table's type column with ALL selected; any other
			// criterion restores the text field and hides the combo.
			public void actionPerformed(ActionEvent actionEvnt)
			{	
				if(cmbSearchCriteria.getSelectedItem().equals(SORT_CODE))
				{
					txtSearchFor.setMaxLength(15);
				}
				else
				{
					txtSearchFor.setMaxLength(Integer.MAX_VALUE);
				}
					if(cmbSearchCriteria.getSelectedItem().equals(ACCOUNT_TYPE))
					{
						getSimpleSearchPanel().remove(getTxtSearchFor());
						// Uses the same constraints as the text field, so the combo takes its
						// place in column 1.
						pnlSimpleSearch.add(getCbxAccountType(), new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5, 20, 0, 0), 0, 0));
						getCbxAccountType().setVisible(true);
							
						getTxtSearchFor().setVisible(false);
						SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
						
						SortedSet accTypeList = getColumnData(model, ACC_TYPE);
						SBSortedComboBoxModel accTypes = new SBSortedComboBoxModel(accTypeList.toArray());
						accTypes.insertElementAt(ALL, 0);
						cbxAccountType.setModel(accTypes);
						cbxAccountType.setSelectedItem(ALL);
					}
					else
					{
						pnlSimpleSearch.add(getTxtSearchFor(), new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5, 20, 0, 0), 0, 0));
						getCbxAccountType().setVisible(false);
						getTxtSearchFor().setVisible(true);
					}
			}
		});
		
		// More options, fewer options and search each get several listeners in this method, and
		// all of them run on every click. This one re-adds the type combo to the advanced panel's
		// type cell when fewer options is showing.
		moreSearchOptions.addActionListener(new ActionListener()
		{ 
			public void actionPerformed(ActionEvent e) {
				if(fewerSearchOptions.isVisible()){
					pnlAdvancedSearch.add(getCbxAccountType(), new GridBagConstraints(4, 1, 1, 1, 0.0D,0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(0, 20, 0, 0), 0, 0));
					getCbxAccountType().setVisible(true);
				}					
			}
		});
		
		fewerSearchOptions.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent actionEvnt)
			{
				if(moreSearchOptions.isVisible()){
					pnlSimpleSearch.add(getCbxAccountType(), new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5, 20, 0, 0), 0, 0));
				}
			}
		});
		
		btnSearch.addActionListener(new ActionListener() 
		{
		// Clears the message and filters, then picks which table to show. In simple mode, a type
		// criterion resolves the short description and calls setVisibility. Any other criterion
		// shows the main table and reports an empty search text as an error.
		public void actionPerformed(ActionEvent actionEvnt) 
		{

			removeMessage();
			filterTable();
			if(moreSearchOptions.isVisible()) {
				getCbxAccountType().setVisible(true);
				if(cmbSearchCriteria.getSelectedItem().toString().toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem()){
					
					String acType = null;
					String acTypeShortDesc = null;
					String dropDown = cmbSearchCriteria.getSelectedItem().toString();
					SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
					List accTypeList = getColumnDataList(model, ACC_TYPE);
					List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
					if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
					{
						acType = cbxAccountType.getSelectedItem().toString();
						Iterator i;
						Iterator it = accTypeShortDescList.iterator();
						for (i=accTypeList.iterator(); i.hasNext(); ) {
							
							if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
							{
								acTypeShortDesc = (String)it.next();
								break;
							}
					
							else
							{
								it.next();
							}
						}
						// ALL matches no row's type, so the short description stays null. The
						// combo text is used instead, and setVisibility falls through to its last
						// branch, showing the main table.
						if("ALL".equalsIgnoreCase(acType)&& acTypeShortDesc==null)
						{
							acTypeShortDesc = cbxAccountType.getSelectedItem().toString();
						}
					}
					String accType = RegexUtility.quoteReplacement(acTypeShortDesc);
					String searchKey = txtSearchFor.getText();	
					if((!cmbSearchCriteria.getSelectedItem().toString().toLowerCase().contains("type")) &&(searchKey == null || searchKey.length() == 0)){
						showErrorMessage(STAT_ERRNO_VALUE,cmbSearchCriteria.getSelectedItem().toString());
					}					
					if (accType != null && !(accType.length() == 0)) {
						setVisibility(accType);
					}
					else {
						showErrorMessage(STAT_ERRNO_VALUE, cmbSearchCriteria.getSelectedItem().toString());
					}					
				}
				else
				{
					tblAccounts.setVisible(true);
					tblAccountsBC.setVisible(false);
					tblAccountsLA.setVisible(false);
					tblAccountsCD.setVisible(false);
					tblAccountsND.setVisible(false);
					tblAccountsFD.setVisible(false);
					getCbxAccountType().setVisible(false);
					String searchKey = txtSearchFor.getText();
					if(searchKey == null || searchKey.length() == 0){
						showErrorMessage(STAT_ERRNO_VALUE,cmbSearchCriteria.getSelectedItem().toString());
					}
				}
			}
			else{
				 // Advanced mode: with ALL chosen, the loop stops on the first row and the combo
				 // text replaces that row's short description, so the main table shows again. With
				 // no rows at all, the description stays empty and an error is shown.
				 if(fewerSearchOptions.isVisible())
				 {
					 resetMessage();
					 
					 if(null != cbxAccountType.getSelectedItem())
					 {
						 	String acType = null;
							String acTypeShortDesc = "";					
							SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
							List accTypeList = getColumnDataList(model, ACC_TYPE);
							List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
						
								acType = cbxAccountType.getSelectedItem().toString();
									Iterator i;
									Iterator it = accTypeShortDescList.iterator();
									for (i=accTypeList.iterator(); i.hasNext(); ) {
									
										if (acType.equals((String)i.next()) || "ALL".equalsIgnoreCase(acType))//account type and account type short description are in the same order in the respective lists.
									{
										acTypeShortDesc = (String)it.next();
										if("ALL".equalsIgnoreCase(acType))
										{
											acTypeShortDesc = cbxAccountType.getSelectedItem().toString();
										}
										break;
									}
								
									else
									{
										it.next();
									}
								}
							
							String accType = RegexUtility.quoteReplacement(acTypeShortDesc);
							if (accType != null && !(accType.length() == 0)) {
								setVisibility(accType);
							}
							else {
								showErrorMessage(STAT_ERRNO_VALUE, cmbSearchCriteria.getSelectedItem().toString());
							}
					 }
					 else
					 {
						 tblAccounts.setVisible(true);
						tblAccountsBC.setVisible(false);
						tblAccountsLA.setVisible(false);
						tblAccountsCD.setVisible(false);
						tblAccountsND.setVisible(false);
						tblAccountsFD.setVisible(false);
					 }					
				}
				 else
				 {
					 String searchKey = txtSearchFor.getText();
					 if(searchKey == null || searchKey.length() == 0){
							showErrorMessage(STAT_ERRNO_VALUE,cmbSearchCriteria.getSelectedItem().toString());
						}
				 }
			}			
			
			// Looks only at the main table's row count, whichever table is currently showing.
			if(0 == tblAccounts.getSBTable3().getRowCount())
			{
				showInformationMessage(MS_GNO_MATCHING_RESULTS);
			}
		}

		// Shows only the table belonging to the given account type short description
		private void setVisibility(String accType)
		{
			// Shows the table for the given short description and hides the other five. Loans also
			// hide the report buttons; all other types show them. A per-type table left with no
			// rows after filtering gets the no-match message, while the last branch does not check
			// the main table.
			if(GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accType)){
				tblAccounts.setVisible(false);
				tblAccountsBC.setVisible(true);
				tblAccountsLA.setVisible(false);
				tblAccountsCD.setVisible(false);
				tblAccountsND.setVisible(false);
				tblAccountsFD.setVisible(false);
				displayReportButtons(true);
				 
				if(0 == tblAccountsBC.getSBTable3().getRowCount()){
					showInformationMessage(MS_GNO_MATCHING_RESULTS);
				 }								
			}
			else if(LOANACCOUNTS.equals(accType)){
				tblAccounts.setVisible(false);
				tblAccountsBC.setVisible(false);
				tblAccountsLA.setVisible(true);
				tblAccountsCD.setVisible(false);
				tblAccountsND.setVisible(false);
				tblAccountsFD.setVisible(false);
				displayReportButtons(false);
				 
				if(0 == tblAccountsLA.getSBTable3().getRowCount()){
					showInformationMessage(MS_GNO_MATCHING_RESULTS);
				 }					
			}
			else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(accType)){
				tblAccounts.setVisible(false);
				tblAccountsBC.setVisible(false);
				tblAccountsLA.setVisible(false);
				tblAccountsCD.setVisible(true);
				tblAccountsND.setVisible(false);
				tblAccountsFD.setVisible(false);
				displayReportButtons(true);							 
				if(0 == tblAccountsCD.getSBTable3().getRowCount()){
					showInformationMessage(MS_GNO_MATCHING_RESULTS);
				 }
			}
			else if(GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accType)){
				tblAccounts.setVisible(false);
				tblAccountsBC.setVisible(false);
				tblAccountsLA.setVisible(false);
				tblAccountsCD.setVisible(false);
				tblAccountsND.setVisible(true);
				tblAccountsFD.setVisible(false);
				displayReportButtons(true);
				 
				if(0 == tblAccountsND.getSBTable3().getRowCount()){
					showInformationMessage(MS_GNO_MATCHING_RESULTS);
				 }	
			}
			else if(GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accType)){
				tblAccounts.setVisible(false);
				tblAccountsBC.setVisible(false);
				tblAccountsLA.setVisible(false);
				tblAccountsCD.setVisible(false);
				tblAccountsND.setVisible(false);
				tblAccountsFD.setVisible(true);
				displayReportButtons(true);
				 
				if(0 == tblAccountsFD.getSBTable3().getRowCount()){
					showInformationMessage(MS_GNO_MATCHING_RESULTS);
				 }
			}
			else{
				tblAccounts.setVisible(true);
				tblAccountsBC.setVisible(false);
				tblAccountsLA.setVisible(false);
				tblAccountsCD.setVisible(false);
				tblAccountsND.setVisible(false);
				tblAccountsFD.setVisible(false);
				displayReportButtons(true);
			}
		}
		});
		
		fewerSearchOptions.addActionListener(new ActionListener()
		{
		// In simple mode with the account type criterion, re-adds the type combo and shows the
		// table for the resolved type, as setVisibility does but without touching the report
		// buttons or messages. An unresolved type shows an error.
		public void actionPerformed(ActionEvent actionEvnt)
		{	
		if(moreSearchOptions.isVisible()){
			pnlSimpleSearch.add(getCbxAccountType(), new GridBagConstraints(1, 0, 1, 1, 0.0D,0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,new Insets(5, 20, 0, 0), 0, 0));
			if(cmbSearchCriteria.getSelectedItem().equals(ACCOUNT_TYPE)){
			
			String acType = null;
			String acTypeShortDesc = null;
			String dropDown = cmbSearchCriteria.getSelectedItem().toString();
			SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
			List accTypeList = getColumnDataList(model, ACC_TYPE);
			List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
			if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
			{
				acType = cbxAccountType.getSelectedItem().toString();
				Iterator i;
				Iterator it = accTypeShortDescList.iterator();
				for (i=accTypeList.iterator(); i.hasNext(); ) {
					
					if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
					{
						acTypeShortDesc = (String)it.next();
						break;
					}
			
					else
					{
						it.next();
					}
				}
				if("ALL".equalsIgnoreCase(acType)&& acTypeShortDesc==null)
				{
					acTypeShortDesc = cbxAccountType.getSelectedItem().toString();
				}
			}
			String accType = RegexUtility.quoteReplacement(acTypeShortDesc);
			if (accType != null && !(accType.length() == 0)) {
				if(GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accType)){
					tblAccounts.setVisible(false);
					tblAccountsBC.setVisible(true);
					tblAccountsLA.setVisible(false);
					tblAccountsCD.setVisible(false);
					tblAccountsND.setVisible(false);
					tblAccountsFD.setVisible(false);
				}				
				else if(LOANACCOUNTS.equals(accType)){
					tblAccounts.setVisible(false);
					tblAccountsBC.setVisible(false);
					tblAccountsLA.setVisible(true);
					tblAccountsCD.setVisible(false);
					tblAccountsND.setVisible(false);
					tblAccountsFD.setVisible(false);					
				}
				else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(accType)){
					tblAccounts.setVisible(false);
					tblAccountsBC.setVisible(false);
					tblAccountsLA.setVisible(false);
					tblAccountsCD.setVisible(true);
					tblAccountsND.setVisible(false);
					tblAccountsFD.setVisible(false);
				}
				else if(GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accType)){
					tblAccounts.setVisible(false);
					tblAccountsBC.setVisible(false);
					tblAccountsLA.setVisible(false);
					tblAccountsCD.setVisible(false);
					tblAccountsND.setVisible(true);
					tblAccountsFD.setVisible(false);
				}
				else if(GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accType)){
					tblAccounts.setVisible(false);
					tblAccountsBC.setVisible(false);
					tblAccountsLA.setVisible(false);
					tblAccountsCD.setVisible(false);
					tblAccountsND.setVisible(false);
					tblAccountsFD.setVisible(true);
				}
				else{
					tblAccounts.setVisible(true);
					tblAccountsBC.setVisible(false);
					tblAccountsLA.setVisible(false);
					tblAccountsCD.setVisible(false);
					tblAccountsND.setVisible(false);
					tblAccountsFD.setVisible(false);
				}
			}
			else {
				showErrorMessage(STAT_ERRNO_VALUE, cmbSearchCriteria.getSelectedItem().toString());			
			}
			}
		}
		}
		});
		
		btnSearch.addActionListener(new ActionListener() 
		{
		// In simple mode, repeats the first handler's type resolution and table choice, and
		// disables the report buttons when a text criterion is searched with an empty field.
		// Afterwards, if the main, business card, call deposit, fixed deposit and loan tables all
		// show no rows, it shows the no-match message and disables the report buttons.
		public void actionPerformed(ActionEvent actionEvnt) 
		{
			removeMessage();
			filterTable();
			if(moreSearchOptions.isVisible()) {
				if(cmbSearchCriteria.getSelectedItem().equals(ACCOUNT_TYPE)){
					
					String acType = null;
					String acTypeShortDesc = null;
					String dropDown = cmbSearchCriteria.getSelectedItem().toString();
					SBTableModel3 model = tblAccounts.getSBTable3().getTableModel();
					List accTypeList = getColumnDataList(model, ACC_TYPE);
					List accTypeShortDescList = getColumnDataList(model, ACC_TYPE_SHORT_DESC);
					if(dropDown.toLowerCase().contains("type") && null != cbxAccountType.getSelectedItem())
					{
						acType = cbxAccountType.getSelectedItem().toString();
						Iterator i;
						Iterator it = accTypeShortDescList.iterator();
						for (i=accTypeList.iterator(); i.hasNext(); ) {
							
							if (acType.equals((String)i.next()))//account type and account type short description are in the same order in the respective lists.
							{
								acTypeShortDesc = (String)it.next();
								break;
							}
					
							else
							{
								it.next();
							}
						}
						if("ALL".equalsIgnoreCase(acType)&& acTypeShortDesc==null)
						{
							acTypeShortDesc = cbxAccountType.getSelectedItem().toString();
						}
					}
					String accType = RegexUtility.quoteReplacement(acTypeShortDesc);
					if (accType != null && !(accType.length() == 0)) {
						if(GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accType)){
							tblAccounts.setVisible(false);
							tblAccountsBC.setVisible(true);
							tblAccountsLA.setVisible(false);
							tblAccountsCD.setVisible(false);
							tblAccountsND.setVisible(false);
							tblAccountsFD.setVisible(false);
							displayReportButtons(true);
						}
						else if(LOANACCOUNTS.equals(accType)){
							tblAccounts.setVisible(false);
							tblAccountsBC.setVisible(false);
							tblAccountsLA.setVisible(true);
							tblAccountsCD.setVisible(false);
							tblAccountsND.setVisible(false);
							tblAccountsFD.setVisible(false);
							displayReportButtons(false);
						}
						else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(accType)){
							tblAccounts.setVisible(false);
							tblAccountsBC.setVisible(false);
							tblAccountsLA.setVisible(false);
							tblAccountsCD.setVisible(true);
							tblAccountsND.setVisible(false);
							tblAccountsFD.setVisible(false);
							displayReportButtons(true);
						}
						else if(GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accType)){
							tblAccounts.setVisible(false);
							tblAccountsBC.setVisible(false);
							tblAccountsLA.setVisible(false);
							tblAccountsCD.setVisible(false);
							tblAccountsND.setVisible(true);
							tblAccountsFD.setVisible(false);
							displayReportButtons(true);
						}
						else if(GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accType)){
							tblAccounts.setVisible(false);
							tblAccountsBC.setVisible(false);
							tblAccountsLA.setVisible(false);
							tblAccountsCD.setVisible(false);
							tblAccountsND.setVisible(false);
							tblAccountsFD.setVisible(true);
							displayReportButtons(true);
						}
						else{
							tblAccounts.setVisible(true);
							tblAccountsBC.setVisible(false);
							tblAccountsLA.setVisible(false);
							tblAccountsCD.setVisible(false);
							tblAccountsND.setVisible(false);
							tblAccountsFD.setVisible(false);
							displayReportButtons(true);
						}
					}
					else {
						showErrorMessage(STAT_ERRNO_VALUE, cmbSearchCriteria.getSelectedItem().toString());
					}
				}
				else
				{
					String searchKey = txtSearchFor.getText();
					if(searchKey == null || searchKey.length() == 0){
						showErrorMessage(STAT_ERRNO_VALUE,cmbSearchCriteria.getSelectedItem().toString());
						btnPrint.setEnabled(false);
						btnExport.setEnabled(false);
						btnMultipleAccountStatementExport.setEnabled(false);
					}
				}
			}
			
			 if(
					 (0 == tblAccounts.getSBTable3().getRowCount()) &&
					 (0 == tblAccountsBC.getSBTable3().getRowCount()) &&
					 (0 == tblAccountsCD.getSBTable3().getRowCount()) &&
					 (0 == tblAccountsFD.getSBTable3().getRowCount()) &&
					 (0 == tblAccountsLA.getSBTable3().getRowCount())
				)
			{
				showInformationMessage(MS_GNO_MATCHING_RESULTS);
				btnPrint.setEnabled(false);
				btnExport.setEnabled(false);
				btnMultipleAccountStatementExport.setEnabled(false);
			}
		}});
		
		//Advance Search Panel & Simple Search Panel Listener	 
		btnReset.addActionListener(new ActionListener() 
		{
		public void actionPerformed(ActionEvent actionEvnt) 
		{
			reset();
		}});
		
		btnRefresh.addActionListener(new ThreadedActionListener() 
		{
			
			// The refresh follows the ThreadedActionListener steps. setupForBackgroundTask clears
			// the message and returns true, performBackgroundTask returns the real-time result,
			// and updateScreen reads it back through getResultOfBackgroundTask.
			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				// Puts the original loaded objects back into the main list before the request, so
				// the query covers every account even after a detail view or a filter reduced the
				// list.
				accountBalanceListTO.setAccountBalances(getAccountsForUAG());
				
				return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetCVAAccountBalancesFromRTB", accountBalanceListTO));
			}
			
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
			{
				removeMessage();
				return true;
			}
			
			@Override
			public void updateScreen(ThreadedActionContext actionContext)
			{	
				// The real-time answer becomes the main list. The merge then refills it with the
				// original objects, updated with the non-null real-time values.
				accountBalanceListTO= (AccountBalanceListTO)actionContext.getResultOfBackgroundTask();
				updateInitializationDataOnScreenWithRTBData(accountBalanceListTO);		
			}
		});
		
		//Additional Search Option Listener start
		moreSearchOptions.addActionListener(new ActionListener() {
			// This second more-options handler switches the panels through showAdvancedSearch.
			public void actionPerformed(ActionEvent actionEvnt) {
				showAdvancedSearch();
			}
		});

		fewerSearchOptions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvnt) {
				showSimpleSearch();
			}
		});
		//Additional Search Option Listener ends 
	}

	/**
	 * This method clears the existing rows in the accounts tables,
	 * adds new rows and initializes the screen as required.
	 */	
	private void refreshTableRows() 
	{
		
		// Reloads every table from the main list after a real-time merge and then reapplies the
		// current filters. The rows come from the transfer objects through DataTranslator.
		if(tblAccounts.getSBTable3().getTableModel().getRowCount() > 0)
		{
			tblAccounts.getSBTable3().removeAllRows();
		}
		
		if(accountBalanceListTO!=null)
		{
	        List<Data> tableData = DataTranslator.getListOfDataFromTOList(accountBalanceListTO.getAccountBalances());
			
			if (tableData.isEmpty())
			{
				showInformationMessage(MS_GNO_MATCHING_RESULTS_DEFAULT);					
			}
			else
			{
								
				tblAccounts.getSBTable3().setData(tableData);
				tblAccountsSize = tblAccounts.getSBTable3().getTableModel().getRowCount();
				
				tblAccountsBC.getSBTable3().setData(tableData);
				tblAccountsLA.getSBTable3().setData(tableData);
				tblAccountsCD.getSBTable3().setData(tableData);
				tblAccountsND.getSBTable3().setData(tableData);
				tblAccountsFD.getSBTable3().setData(tableData);
			}
			showOrHideAvailableBalance(accountBalanceListTO.isShowAvailableBalance());
		}
		else
		{
			showInformationMessage(MS_GNO_MATCHING_RESULTS_DEFAULT);
		}
		
		tblAccountsSize = tblAccounts.getSBTable3().getTableModel().getRowCount();		
		
		// While the simple panel is showing, the advanced combos are marked stale, so the next
		// switch to advanced search rebuilds them from the new rows.
		if(moreSearchOptions.isVisible())
		{
			firstRun = true;
		}
		else
		{
			if (tblAccountsSize != tblAccounts.getSBTable3().getTableModel().getRowCount()) {
				setupAdvancedSearchData();
				setAdvSearchInitialValues();
				firstRun = false;
				tblAccountsSize = tblAccounts.getSBTable3().getTableModel().getRowCount();
			}
		}
		// Refiltering applies the current search to the new rows and rebuilds the report list;
		// revalidate and repaint then redraw the panel.
		filterTable();		
		this.revalidate();
		this.repaint();
	}	
	
	public void showInformationMessage(String iniMessage) 
	{
		// Shows a message by key in the screen's message area, using the level this view gives to
		// information. showErrorMessage uses the other level and passes one parameter, the
		// criterion name, into the text.
		setMessage(new SBMessage(1, iniMessage));
	}
	
	public void showErrorMessage(String iniMessage, String value) 
	{
		String[] param = { value };
		setMessage(new SBMessage(0, iniMessage, param));
	}
	
	
	public void removeMessage()
	{
		resetMessage();
	}
		
	public DefaultMutableTreeNode getAccountSubGroupHierarchy()
	{
		// Each call rebuilds the tree, fetching the group list only the first time.
		this.loadUserAccountGroup();
		return this.accountSubGroupHierarchy;
	}
	
	/**
	 * @return
	 */
	public String getNavigatedFromClass() {
		return Internationalizer.getInstance().retrieveValue("STAT_INIaccountListView");
	}
	
	public void setUserAccountGroupName(String userAccountGroupName)
	{
		// A null name is ignored. Otherwise the name is stored and shown in the disabled sub-group
		// field, where the advanced filter picks it up on the next search.
		if(userAccountGroupName!= null){
		this.userAccountGroupName = userAccountGroupName;
		getTxtAccountSubGroup().setText(userAccountGroupName);
		}
	}
	
	public void setUserAccountGroupKey(String userAccountGroupKey)
	{
		// A null key is ignored, so the previous key stays.
		if(userAccountGroupKey!=null){
			this.userAccountGroupKey=userAccountGroupKey;
		}
		
	}
	
	public String getUserAccountGroupName(){
		return userAccountGroupName;
	}
	
	public String getUserAccountGroupKey(){
		return userAccountGroupKey;
	}
	
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}
	
	public void setCRUDTO(TransferObject transferObject) {
	}

	public String getSelectedAccountCurrencyCode() {
		return selectedAccountCurrencyCode;
	}

	public void setSelectedAccountCurrencyCode(String selectedProductCode) {
		this.selectedAccountCurrencyCode = selectedProductCode;
	}
	

	public String getSelectedAccountSortCode() {
		return selectedAccountSortCode;
	}

	public void setSelectedAccountSortCode(String selectedAccountSortCode) {
		this.selectedAccountSortCode = selectedAccountSortCode;
	}
	
	public String getSelectedAccountName() {
		return selectedAccountName;
	}

	public void setSelectedAccountName(String selectedAccountName) {
		this.selectedAccountName = selectedAccountName;
	}

	public String getSelectedAccountOwner() {
		return selectedAccountOwner;
	}

	public void setSelectedAccountOwner(String selectedAccountOwner) {
		this.selectedAccountOwner = selectedAccountOwner;
	}

	public String getSelectedAccountIBAN() {
		return selectedAccountIBAN;
	}

	public void setSelectedAccountIBAN(String selectedAccountIBAN) {
		this.selectedAccountIBAN = selectedAccountIBAN;
	}
	
		public String getSelectedSerialNumber() {
			return selectedSerialNumber;
		}

		public void setSelectedSerialNumber(String selectedSerialNumber) {
			this.selectedSerialNumber = selectedSerialNumber;
		}
		
		 public List<AccountBalanceTO> getAccountsForUAG(){
			 return accountsForUAG;
		 }

		public AccountBalanceListTO getAccBalanceListTO() {
			return accBalanceListTO;
		}

		public void setAccBalanceListTO(AccountBalanceListTO accBalanceListTO) {
			this.accBalanceListTO = accBalanceListTO;
		}

		
	public void setAccountsForUAG(List<AccountBalanceTO> accountBalances) {
		this.accountsForUAG=accountBalances;		
	}

	private SBNavButton getBtnMultipleAccountStatementExport() {
		if(btnMultipleAccountStatementExport == null)
		{
			btnMultipleAccountStatementExport = new SBNavButton(SELECT_MULTIPLE_ACCOUNT_POPUP,"STAT_INImultipleAccountStatementExport");
		}
		
		return btnMultipleAccountStatementExport;
	}
	
	private String getI18NaccountType(String accountType) {
		// Returns null for a null type; otherwise returns the localized text under the gINI group.
		if (accountType!=null) {
			return Internationalizer.getInstance().retrieveValue("gINI",accountType);
		}
		else return null;
	}
	
	private void currencyRenderValue(SBScrollableTable3 tblAcct) {
		// Handles the cleared, intraday and closing balance columns. For each, it looks the column
		// up by its definition index and, when the header shows the given English text, sets "-"
		// on its renderer. The renderer is cast to SBCurrencyRenderer3, so each table's XML must
		// put that renderer on those columns.
		TableColumn clearedBalanceColumn = tblAcct.getSBTable3().getColumnModel().getColumn(tblAcct.getSBTable3().getTableModel().getColumnDefinitionIndex("ClearedBalance"));
		if (clearedBalanceColumn.getHeaderValue().equals("Cleared balance")) {
			((SBCurrencyRenderer3)clearedBalanceColumn.getCellRenderer()).setVal("-");				
		}
		TableColumn intradayBalance = tblAcct.getSBTable3().getColumnModel().getColumn(tblAcct.getSBTable3().getTableModel().getColumnDefinitionIndex("IntradayBalance"));
		if (intradayBalance.getHeaderValue().equals("Interim balance")) {
			((SBCurrencyRenderer3)intradayBalance.getCellRenderer()).setVal("-");				
		}
		TableColumn closingBalance = tblAcct.getSBTable3().getColumnModel().getColumn(tblAcct.getSBTable3().getTableModel().getColumnDefinitionIndex("ClosingBalance"));
		if (closingBalance.getHeaderValue().equals("Opening balance")) {
			((SBCurrencyRenderer3)closingBalance.getCellRenderer()).setVal("-");				
		}
	}
	
	private void displayReportButtons(Boolean display){
		
		// Changes visibility, not the enabled state. Loan-type searches hide the buttons, and
		// other types show them again.
		btnPrint.setVisible(display);
		btnExport.setVisible(display);
		btnMultipleAccountStatementExport.setVisible(display);
	}
	
	
	  private SubsidiaryAccountListTO fetchSubsidiaryAccountList(String accountKey,String accountNumber,String bicCode,String accountType)
	    {
		  // Returns the list only when it is non-empty, so null stands for both no answer and no
		  // subsidiaries.
		  StatementQueryTO queryTO = prepareStmtQueryTO(accountKey,accountNumber,bicCode,accountType);
		  
		  SubsidiaryAccountListTO subsidiaryAccountList =(SubsidiaryAccountListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchSubsidiaryAccountList", queryTO));
			
			if(subsidiaryAccountList != null && subsidiaryAccountList.getList()!=null && !subsidiaryAccountList.getList().isEmpty()){
				return subsidiaryAccountList;
			}
			else{
				return null;
			}
		 
	    }
	  
	  private StatementQueryTO prepareStmtQueryTO(String accountKey,String accountNumber,String bicCode,String accountType) {
		  // The router's sort code, type, type code, short description and currency come from the
		  // selected fields, not from the arguments. The serial number is set only when it is not
		  // null, not empty and not the text "null".
		  StatementQueryTO queryTO = new StatementQueryTO();
			RouterTO router = new RouterTO();
			router.setAccountNumber(accountNumber);
			router.setAccountSwiftBicCode(bicCode);
			router.setBranchCode(getSelectedAccountSortCode());
			router.setAccountType(getSelectedAccountType());
			router.setAccountTypeCode(getSelectedAccountTypeCode());
			router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
			router.setCurrencyCode(getSelectedAccountCurrencyCode());
			if(getSelectedSerialNumber()!=null && !"".equals(getSelectedSerialNumber()) && !"null".equals(getSelectedSerialNumber()))
			router.setSerialNumber(getSelectedSerialNumber());
			queryTO.setRouterTO(router);
			
			queryTO.setAccountKey(accountKey);
			queryTO.setAccountNumber(accountNumber);
			queryTO.setBicCode(bicCode);
			queryTO.setAccountTypeDesc(accountType);
			return queryTO;
	  }
	  
	  /** 
		  * Merges the real time account balance data into the
		  * initialisation data and refreshes the table.
		  * 
		  *@param realTimeAccountBalanceList
		  */
	private void updateInitializationDataOnScreenWithRTBData(Object realTimeAccountBalanceList)
		{
			// A null or empty real-time list changes nothing. Otherwise the original objects are
			// indexed by key and receive the real-time values, and the main list becomes the map's
			// values, one per key, in HashMap order, before the tables reload.
			AccountBalanceListTO accountBalanceListTORTData = 
				(AccountBalanceListTO)realTimeAccountBalanceList;
				if ((null != accountBalanceListTORTData)
						&& (null != accountBalanceListTORTData.getAccountBalances())
						&& (!accountBalanceListTORTData.getAccountBalances().isEmpty())) {
					Map<String, AccountBalanceTO> accountBalanceTOMap = new HashMap<String, AccountBalanceTO>();						
					List<AccountBalanceTO> accountBalanceList = getAccountsForUAG();
					for (AccountBalanceTO accountBalanceTO : accountBalanceList) {
						accountBalanceTOMap.put(accountBalanceTO.getAccountKey(), accountBalanceTO);
					}
										
					List<AccountBalanceTO> accountBalanceRTBList = accountBalanceListTORTData.getAccountBalances();
					copyRealTimeBalances(accountBalanceTOMap, accountBalanceRTBList);
					accountBalanceListTO.setAccountBalances(new ArrayList<AccountBalanceTO>(accountBalanceTOMap.values()));
					refreshTableRows();				
				}
		}

		private void copyRealTimeBalances(Map<String, AccountBalanceTO> accountBalanceTOMap, List<AccountBalanceTO> accountBalanceRTBList) {
			// Copies the available, final, intraday and cleared balances and the two dates only
			// where the real-time value is non-null, so a missing value keeps the stored one. Each
			// real-time account key must be one of the loaded accounts, because the looked-up
			// original is used directly.
			for (AccountBalanceTO accountBalanceRealTimeTO : accountBalanceRTBList) {
				AccountBalanceTO accountBalanceTOOriginal = accountBalanceTOMap.get(accountBalanceRealTimeTO.getAccountKey());
				if (accountBalanceRealTimeTO.getAvailableBalance() != null) {
					accountBalanceTOOriginal.setAvailableBalance(accountBalanceRealTimeTO.getAvailableBalance());
				}
				if (accountBalanceRealTimeTO.getAvailableBalanceDate() != null) {
					accountBalanceTOOriginal.setAvailableBalanceDate(accountBalanceRealTimeTO.getAvailableBalanceDate());
				}
				if (accountBalanceRealTimeTO.getFinalBalance() != null) {
					accountBalanceTOOriginal.setFinalBalance(accountBalanceRealTimeTO.getFinalBalance());
				}
				if (accountBalanceRealTimeTO.getIntradayBalance() != null) {
					accountBalanceTOOriginal.setIntradayBalance(accountBalanceRealTimeTO.getIntradayBalance());
				}
				if (accountBalanceRealTimeTO.getIntradayBalanceDate() !=null) {
					accountBalanceTOOriginal.setIntradayBalanceDate(accountBalanceRealTimeTO.getIntradayBalanceDate());
				}
				if (accountBalanceRealTimeTO.getClearedBalance() !=null) {
					accountBalanceTOOriginal.setClearedBalance(accountBalanceRealTimeTO.getClearedBalance());
				}
			}
		}

		public void getTOCompleted(AsyncTOResult result) {				
			// Acts only when the result's module key is the real-time balance key and the call id
			// was recorded with that same key. The map entry is kept after use.
			UUID callId = result.getCallId();		

			if(result.getDataModuleKey() != null && result.getDataModuleKey().equals(GET_CVA_ACCOUNT_BALANCES_FROM_RTB)){
				if(asyncCallMap.containsKey(callId) && result.getDataModuleKey().equals(asyncCallMap.get(callId)) ) {
					Object showFVAData = result.getResult();
					updateInitializationDataOnScreenWithRTBData(showFVAData);
				}
				
			}
			
		}
  	
		/**
		 * Batch results are not handled by this view.
		 */
		public void getTOsCompleted(AsyncTOsResult result) {
			
		}
		
		/**
		 * Failures are not handled, so a failed real-time call leaves the tables showing the
		 * balances already loaded.
		 */
		public void getTOFailure(UUID callId, Throwable throwable) {
			
		}
		
		private void showOrHideAvailableBalance(boolean isShowAvailableBalance) {
			// Affects only the main table; showing the column is followed by resetColumnOrder on
			// that table.
			if (isShowAvailableBalance) {
				tblAccounts.getSBTable3().showColumn(AVAILABLE_BALANCE);
				tblAccounts.getSBTable3().resetColumnOrder();
				
			} else {
				tblAccounts.getSBTable3().hideColumn(AVAILABLE_BALANCE);
			}
		}
	  
}
