/*
 * Searches one account's transactions and shows them with that account's details. The user picks
 * an account in a combo table, or from the sub-group picker that returns through
 * setNotifyReturnDataOnScreen, then sets date, amount, type, status, debit/credit and text
 * criteria. The search button has two listeners. A threaded one builds a MovementQueryTO, fetches
 * movements and the account-type screen config in one getTOs call, loads the rows and narrows them
 * with RowFilters. A plain one fills the details panel, calling fetchStatementData for deposit and
 * business-card types. Report actions build export queries from the selected row and enrich the
 * export with balances kept from the last search.
 */
package za.co.sb.statements.client.transactions.view;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Logger;
import javax.swing.tree.DefaultMutableTreeNode;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.containers.NumberRangePanel;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.EmptyTO;
import za.co.sb.statements.cva.statementservice.to.ScreenConfigQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.statements.common.client.components.StatementStatusComboBox;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;
import java.util.HashMap;
import java.util.Map;
import javax.swing.table.TableCellRenderer;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.table.header.SBTableHeaderRenderer3;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Iterator;
import java.util.logging.Level;
import javax.swing.RowFilter;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.transactiontypes.to.TransactionTypeTO;
import za.co.sb.statements.client.accounts.view.AccountTransactionSearchView;
import za.co.sb.statements.common.client.RangeFilter;
import za.co.sb.statements.common.client.view.CommonTransactionTable;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.cashmanutils.common_utils.domain.TransactionType;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailQueryTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

	/**
	 * Name of the chosen user account group. setUserAccountGroupName ignores null and turns a
	 * blank value into null, clearing the sub-group text field; reset nulls it together with the
	 * key below.
	 */
	private String userAccountGroupName = null;
	private String userAccountGroupKey = null;
	/**
	 * Results table, created lazily by getTransactionTable. Several methods read this field
	 * directly instead of calling the getter, so they rely on initialize having already built the
	 * table panel.
	 */
	private SBScrollableTable3 transactionTable = null;
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(getClass().getName());
	/**
	 * Tree of user account groups built by buildUserAccountGroup; its root label is the translated
	 * INIaccountSubGroup text and its children are the top-level groups.
	 */
	private DefaultMutableTreeNode accountSubGroupHierarchy = null;
	/**
	 * Key of the statement behind the selected table row, taken from its StatementKey cell in
	 * setupForFetchReportTO and exposed through getStatementKey.
	 */
	private Long statementKey = null;
	private SBPanel searchCriteriaPanel = null;
	private SBPanel simpleSearchPanel = null;
	private SBPanel advancedSearchPanel = null;

	private SBDateRangePanel valueDateRangePanel = null;
	/**
	 * Replaced in initialize by the current instant from a calendar in the user's locale, before
	 * the value-date range panel that receives it is built.
	 */
	private Date today = new Date();

	private SBDateRangePanel bookDateRangePanel = null;
	private NumberRangePanel amountRangePanel = null;

	private SBPanel accountNumberPanel = null;
	private SBComboTable3 accountComboTable = null;
	private SBI18NComboBox cmbTransactionType = null;
	private SBI18NComboBox cmbTransactionStatus = null;
	private SBI18NComboBox cmbDebitCredit = null;
	private SBTextField txtOriginatorReference = null;
	private SBTextField txtDescription = null;

	private SBTextField txtAccountSubGroup = null;
	private SBPanel tablePanel = null;

	private SBPanel btnPanel = null;
	private SBI18NButton btnSearch = null;
	private SBI18NButton btnReset = null;
	/**
	 * Account list fetched in fetchInitializationData. It supplies the combo-table rows in
	 * populateAccountComboTable and reset, and it is the only source getAccountData searches; when
	 * null, those two methods show defaultMsg instead.
	 */
	private AccountBalanceListTO accountListTO = null;
	/**
	 * Last statement list returned by fetchStatementData. The search listener reads the maturity
	 * date from its first element, which is the same element fetchStatementData returned.
	 */
	private StatementListTO statementListTO = null;
	private SBI18NNavHyperLink selectUserAccountGroupHyperlink = null;

	/**
	 * Both hyperlinks share one grid cell in the button panel; showAdvancedSearch and
	 * showSimpleSearch keep exactly one of them visible.
	 */
	private SBI18NHyperLink moreSearchOptions = new SBI18NHyperLink("INImoreSearchOptions", null);
	private SBI18NHyperLink fewerSearchOptions = new SBI18NHyperLink("INIfewerSearchOptions", null);

	/**
	 * Groups fetched by getUserAccountGroupHyperlink or getUserAccountGroupDetails.
	 * loadUserAccountGroup fetches only while this is null, and buildUserAccountGroup turns it
	 * into the sub-group tree.
	 */
	private UserAccountGroupListTO userAccountGroupList = null;
	/**
	 * Validation messages collected by validateSearchFields; the list is cleared at the start of
	 * each validation and an empty list means the search may proceed.
	 */
	private List<SBMessage> listMessages = new ArrayList<SBMessage>();
	/**
	 * Shown when no account list was fetched, both at start-up and on reset.
	 */
	private final SBMessage defaultMsg = new SBMessage(1, "MSGadvancedSearch");
	/**
	 * Maps a group key to its account keys. getChildrenNodes fills it only for groups that have a
	 * parent and a non-null key array.
	 */
	private TreeMap<String, String[]> map = new TreeMap<String, String[]>();
	private boolean flag = false;
	/**
	 * Transaction type codes without a translation key, collected in populateTransactionTypes.
	 * getMovementQueryTO sends all of them at once when the selected type item equals OTHER.
	 */
	private ArrayList<String> otherTransTypes = new ArrayList<String>();
	/**
	 * Translated text that getMovementQueryTO compares the selected transaction-type item against
	 * to decide whether to send the collected codes.
	 */
	private final String OTHER = Internationalizer.getInstance().retrieveValue("INIboth");

	/**
	 * Account last chosen for a search. getMovementQueryTO fills these from the selected combo
	 * row; the picker fills them through the setSelected setters. getRouterTO and
	 * queryTransactionDetail read them later.
	 */
	private String selectedAccountNumber = "";
	/**
	 * Set by getMovementQueryTO or setSelectedAccountKey. The search listener falls back to it
	 * when the combo has no selection, and setupForFetchReportTO and
	 * populateInterimStatementExportTO need it to be non-null.
	 */
	private Long selectedAccountKey;
	private String selectedAccountBIC = "";
	private String selectedBranchNumber = "";
	private String selectedCurrency = "";
	/**
	 * Account details panel. The first call to getAccountDetailsPanel creates it, and later calls
	 * clear and rebuild it for the selected account type.
	 */
	private SBPanel pnlAccountDetailsPanel = null;


	private SBLabel lblAccountDetailsAccountNumber;
	private SBLabel lblAccountDetailsAccountBic;
	private SBLabel lblAccountDetailsAccountName;
	private SBLabel lblAccountDetailsAccountCurrency;
	private SBLabel lblAccountDetailsAccountType;
	private SBLabel lblAccountDetailsAccountIntrestRate;
	private SBLabel lblAccountDetailsAccountIntrestRateValue;
	private SBLabel lblAccountDetailsAccountInvestmentPeriod;
	private SBLabel lblAccountDetailsAccountMaturityDate;
	private SBLabel lblAccountDetailsAccountIntrestRateHEAD;
	private SBLabel lblAccountDetailsAccountInvestmentPeriodHEAD;
	private SBLabel lblAccountDetailsAccountMaturityDateHEAD;
	
	// Labels for the statement service

	private SBI18NLabel lblStatementStatus;
	/**
	 * Created at declaration because the panel builder never creates them. They therefore already
	 * exist when the search listener and the fixed and notice branches set their text.
	 */
	private SBLabel lblCapitalIncludingInterest=new SBLabel();
	private SBLabel lblTotalCapitalAmount=new SBLabel();
	private SBLabel lblSerialNumber=new SBLabel();
	private SBLabel lblAccountOwner=new SBLabel();
	
	/**
	 * Fixed width used by setLabelSizes for value labels.
	 */
	private int fieldSize = 100;
	/**
	 * Width used by setBigLabelSizes for the account type and owner labels. Each type branch of
	 * getAccountDetailsPanel sets it again from the length of the account type text.
	 */
	private int fieldSizeBig = 180;

	private static final String INI_FINAL = "INIfinal";
	private static final String INI_ACCOUNT_SUB_GOUP = "INIaccountSubGroup";
	private static final String SELECT_USER_GROUP = "SelectUserGroup";
	private static final String FETCH_MOVEMENT_LIST = "FetchMovementList";
	private static final String FETCH_EXPORT_STATEMENTS = "FetchExportStatements";

	private static final String STATEMENT_KEY = "StatementKey";

	private static final String VIEW_STATEMENT_ACTION = "ViewStatementAction";
	private static final String VIEW_STATEMENT = "View Statement";
	private static final String VIEW_NEW_STATEMENT_ACTION = "ViewNewStatementAction";
	private static final String INI = "INI";
	private static final String SELECT_ACCOUNT_TABLE_XML = "stat_selectAccountTable.xml";
	private static final String FIND_TRANSACTION_TABLE_XML = "stat_findTransactionTable.xml";

	private static final String GET_CUST_USER_ACC_GROUPS_FOR_MOVEMENTS = "GetAllCVACustomerAndUserAccountGroupsForMovements";

	private static final String BUSINESS_CREDIT_CARD = "BUSINESSCREDITCARD";
	private static final String CURRENT = "CURRENT";
	private static final String SAVINGS = "SAVINGS";

	private static final String VALUEDATE = "ValueDate";
	private static final String BOOKDATE = "BookDate";

	/**
	 * Request for the setAccountBillingTable call made by the search listener; the typed response
	 * then replaces this object, so the next request starts from the returned values.
	 */
	AccountBillingTO accountBillingTo = new AccountBillingTO();

	private static final String FIND_TRANSACTION = "FT";

	private final static String TRANSACTION = "Transactions";

	/**
	 * Criteria of the last search that went to the server. The threaded search listener compares
	 * the new criteria with these to decide whether it can just filter the rows it already has.
	 */
	private Date storeValueFromDate = null;
	private Date storeValueToDate = null;
	private Date storeBookFromDate = null;
	private Date storeBookToDate = null;
	private String storeAccountNumber = "";
	private String storeStatementType = "";
	/**
	 * True when the search listener skipped the server fetch, so updateScreen filters the cached
	 * rows instead of clearing them; updateScreen resets it to false every time.
	 */
	private boolean filteringRequired = false;

	private final static String DESCRIPTION = "Description";
	private final static String ORIGINATORREF = "CustomerRef";
	private final static String SIGNED_AMOUNT = "SignedAmount";
	private final static String TRANSACTION_TYPE = "TransactionType";
	private final static String MOVEMENT_STATUS = "MovementStatus";
	private final static String CURRENT_SAVINGS_KEY = "CurrentSavingsKey";
	private final static String CURRENCY_CODE = "CurrencyCode";
	private final static String BIC_CODE = "Bic";
	private final static String BRANCH_NUMBER = "BranchNumber";
	private final static String ACCOUNT_NAME = "AccountName";
	private final static String ACCOUNT_NUMBER = "AccountNumber";
	protected final static String ACCOUNT_TYPE = "AccountType";
	protected final static String ACCOUNT_TYPE_SHORT_DESC = "AccountTypeShortDesc";
	protected final static String ACCOUNT_TYPE_CODE = "AccountTypeCode";
	protected final static String BRANCH_NAME = "BranchName";
	protected final static String SERIAL_NUMBER = "SerialNumber";
	

	protected final static String SORT_CODE = "SortCode";
	protected final static String ACCOUNT_KEY = "AccountKey";
	protected final static String ACCOUNT_INTREST_RATE = "InterestRate";
	protected final static String ACCOUNT_INVESTMENT_PERIOD = "InvestmentPeriod";
	protected final static String ACCOUNT_MATURITY_DATE = "MaturityDate";
	private static final String FIXED_DEP_MONTH_IND = "0";
	private static final String FIXED_DEP_DAY_IND = "1";
	private static final String BANK_REF = "BankRef";

	/**
	 * Set by setNotifyReturnDataOnScreen before it selects a combo row, so the combo's action
	 * listener resolves the account from selectedAccountKey rather than from the table row; the
	 * listener clears it on first use.
	 */
	private boolean isDataFromPopUp = false;
	private static final String TANZANITE_BUSINESS_EXCEPTION = "TanzaniteBusinessException thrown :";
	private static final String DESCRIPTION_01 = "Description01";
	private static final String BUSINESS_CREDIT_CARDKEY = "BusinessCreditCardKey";

	private static final String INI_ACCOUNT_NAME = "INIaccountName";
	private static final String INI_ACCOUNT_NUMBER = "INIaccountNumber";
	private static final String INI_ACCOUNT_TYPE = "INIaccountType";
	// below tags are used with repect to Statement service required in-order to
	// display text in statements
	private static final String STAT_INI_BRANCHNAME = "STAT_INIBranchName";
	private static final String STAT_INISORTCODE_LBL = "STAT_INISortcodelbl";
	private static final String STAT_INIACCOUNT_ONER = "STAT_INIaccounOwner";
	private static final String STAT_INIBIC_SWIFT = "STAT_INIbicSwift";
	private static final String STAT_INICLOSING_BALANCE = "STAT_INIclosingBalance";
	private static final String STAT_INICURRENCY = "STAT_INIcurrency";
	private static final String STAT_INIINTEREST_RATE = "STAT_INIinterestRate1";
	private static final String STAT_INIOPENING_BALANCE = "STAT_INIopeningBalance";
	
	

	/**
	 * Case-insensitive prefix that matches any leading text. The filter methods write the same
	 * literal inline before the value to find.
	 */
	private static final String REGRESSION_VALUE = "(?i).{0,}";
	/**
	 * Strips leading zeros but keeps the last character: "007" becomes "7" and "000" becomes "0",
	 * because the lookahead stops the match from reaching the end of the string. The same literal
	 * is written inline where it is used.
	 */
	private static final String REPLACE_VALUES = "^0+(?!$)";
	private SBLabel lblBranchName;
	protected SBLabel lblBranchNameHEAD;
	
	private SBLabel lblSortCode;
	protected SBLabel lblSortCodeHEAD;
	
	protected SBLabel lblBicSwiftHEAD, lblBicSwift;
	
	protected SBLabel lblDaysOfNotice, lblDaysOfNoticeHEAD, lblDayOfNotice;
	protected SBLabel lblTotalDepositsExcludingUnderNotice, lblTotalDepositsExcludingUnderNoticeHEAD;
	
	protected SBLabel lblBalance,lblBalanceHEAD;
	
	protected SBLabel lblTotalNoticePeriod,lblTotalNoticePeriodHEAD;
	
	protected SBLabel lblAvailableBalance,lblAvailableBalanceHEAD;
	
	protected SBLabel lblTotalAvailableBalance,lblTotalAvailableBalanceHEAD;
	
	protected SBLabel lblTotalFinalBalance,lblTotalFinalBalanceHEAD;
	
	protected SBLabel lblMasterAccountNumber, lblAccountNumberGendep, lblMasterAccountNumberHEAD;
	
	protected SBLabel lblAccountLimit, lblAccountLimitHEAD;
	
	protected SBLabel lblAccountBalance, lblAccountBalanceHEAD;
	
	protected SBLabel lblAccountNumberHEAD;
	
	protected SBLabel lblOpeningBalanceHEAD,lblOpeningBalance;
	
	protected SBLabel lblClosingBalanceHEAD,lblClosingBalance;
	/**
	 * Type fields of the selected account. The combo listener, getAccountDetailsPanel, the search
	 * listener and getMovementQueryTO all write them, and they choose the panel layout, the table
	 * columns and the RouterTO type data.
	 */
	private String accountTypeValue;
	private String accountTypeShortDesc;
	private String accountTypeCode;
	
	private String branchName;
	/**
	 * Unformatted balance strings saved by the search listener. populateInterimStatementExportTO
	 * parses them into BigDecimal; they become "" when the currency label is empty.
	 */
	private String tempOpeningBalance = null;
	private String tempClosingBalance = null;
	private String tempAvailableBalance = null;
	
	/**
	 * Built by notifyAction for the TransactionDetails action from the selected table row.
	 */
	private TransactionDetailsTO transactionDetailsTO;
	private String accountType;
	private String accountSerialNumber;
	/**
	 * Written as a side effect of getAccountData from the matching account; the search listener
	 * shows them as text, or "" when they are null.
	 */
	private BigDecimal accountTotalCapitalAmountValue;
	private BigDecimal accountCapitalIncludingInterestValue;
	private static final String FETCH_TRANSACTION_CONFIG = "fetchTransactionConfig";
	/**
	 * Screen config returned with the last movement fetch. Its stmtAccTypeConfig decides the Y/N
	 * value written into each row's TransactionDetailEnabled cell.
	 */
	private StatmentAcntScreenConfigTO statmentAcntScreenConfigTO = new StatmentAcntScreenConfigTO();
	/**
	 * Query sent with every movement fetch. The plain search listener sets its account type and
	 * BIC, and notifyAction and queryTransactionDetail read the BIC back later.
	 */
	private ScreenConfigQueryTO screenConfigforAccountTypeTO = new ScreenConfigQueryTO();
	
	
	private static final String TRANSACTION_DETAIL_REPORT_ACTION = "PrintCVATransactionDetails";
	private static final String TRANSACTION_DESCRIPTION_ACTION = "TransactionDescriptionAction";
	private TransactionDetailTO transactionDetailTO; 
	
	private static final String TRANSACTION_DETAIL_ENABLED = "TransactionDetailEnabled";
	
	
	
	/**
	 * Builds the layout first, then wires the two search-option hyperlinks.
	 */
	@Override
    public void initializeAndLayoutComponents() {
		initialize();
		addHyperLinkListeners();
	}

	/**
	 * Loads the transaction types and the account list. The account list is kept in accountListTO;
	 * the type list is returned so the framework can hand it to setInitializationDataOnScreen.
	 */
	@Override
    public Object fetchInitializationData() {
		TransactionTypeListTO transTypeList = (TransactionTypeListTO) FlowFactory.getInstance().getFlowController()
				.getTO("TransactionTypesList");
		accountListTO = (AccountBalanceListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance()
				.getFlowController().getTO("FetchFindATransactionScreenDetails", new EmptyTO()));
		if (accountListTO != null) {
			for (int i = 0; i < accountListTO.getAccountBalances().size(); i++) {
			}
		}
		return transTypeList;
	}

	/**
	 * Hides the helper columns, then fills the type combo and the account combo from the fetched
	 * data and puts focus on the account combo.
	 */
	@Override
    public void setInitializationDataOnScreen(Object dataFromFetch) {
		getTransactionTable().getSBAbstractTable3().hideColumn(ACCOUNT_NUMBER);
		getTransactionTable().getSBAbstractTable3().hideColumn(DESCRIPTION_01);
		getTransactionTable().getSBAbstractTable3().hideColumn(BUSINESS_CREDIT_CARDKEY);
		getTransactionTable().getSBAbstractTable3().hideColumn(CURRENT_SAVINGS_KEY);

		TransactionTypeListTO transTypeList = (TransactionTypeListTO) dataFromFetch;
		populateTransactionTypes(transTypeList);
		populateAccountComboTable();
		getAccountComboTable().requestFocusInWindow();
	}

	@Override
    public void initializeScreen() {
	}

	/**
	 * Stacks search criteria, account details and results in one column. Only the table row has
	 * weight 1.0 in both directions, so extra height goes to the results. today is reset first
	 * because the value-date panel, built below through getSearchCriteriaPanel, receives it.
	 */
	private void initialize() {
		GregorianCalendar calendar = new GregorianCalendar(UserSingleton.getLocale());
		calendar.setLenient(false);
		today = calendar.getTime();
		GridBagConstraints gbcSearchCriteriaPanel = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0);
		GridBagConstraints gbcAccountDetailsPanel = new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0);
		GridBagConstraints gbcTablePanel = new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0);
		setLayout(new GridBagLayout());

		add(getSearchCriteriaPanel(), gbcSearchCriteriaPanel);
		add(getAccountDetailsPanel(), gbcAccountDetailsPanel);
		add(getTablePanel(), gbcTablePanel);
	}

	/**
	 * Wraps the results table in a panel where it fills all the space it is given.
	 */
	private SBPanel getTablePanel() {
		if (tablePanel == null) {
			tablePanel = new SBPanel();
			tablePanel.setLayout(new GridBagLayout());
			GridBagConstraints layout = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
			tablePanel.add(getTransactionTable(), layout);
		}
		return tablePanel;
	}

	/**
	 * Lays out search, reset and the search-option links in a row. Both links use the same
	 * constraints, so they sit in one cell and only the visible one shows; the weighted filler in
	 * column 3 keeps the row left-aligned.
	 */
	private SBPanel getBtnPanel() {
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			GridBagConstraints gbcBtnSearch = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0);
			GridBagConstraints gbcBtnReset = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 5, 0), 0, 0);
			GridBagConstraints gbchyperlink = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 0), 0, 0);
			GridBagConstraints gbcFiller = new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

			btnPanel.setLayout(new GridBagLayout());
			btnPanel.add(getBtnSearch(), gbcBtnSearch);
			btnPanel.add(getBtnReset(), gbcBtnReset);
			btnPanel.add(moreSearchOptions, gbchyperlink);
			fewerSearchOptions.setVisible(false);
			btnPanel.add(fewerSearchOptions, gbchyperlink);
			btnPanel.add(new SBLabel(""), gbcFiller);
		}
		return btnPanel;
	}

	/**
	 * Advanced criteria sit on rows 2 and 3 under the simple ones. showSimpleSearch is called once
	 * here, so the screen starts with the advanced panel hidden and the "more options" link shown.
	 */
	private SBPanel getSearchCriteriaPanel() {
		if (searchCriteriaPanel == null) {
			GridBagConstraints gbcSimpleSearchPanel = new GridBagConstraints(0, 0, 7, 2, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0);
			GridBagConstraints gbcAdvancedSearchPanel = new GridBagConstraints(0, 2, 7, 2, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 5, 0), 0, 0);
			GridBagConstraints gbcBtnPanel = new GridBagConstraints(0, 4, 4, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 8, 5, 0), 0, 0);

			searchCriteriaPanel = new SBPanel();
			searchCriteriaPanel.setLayout(new GridBagLayout());
			searchCriteriaPanel.setBorder(new SBI18NTitledBorder("INIsearchCriteria"));
			searchCriteriaPanel.add(getSimpleSearchPanel(), gbcSimpleSearchPanel);
			searchCriteriaPanel.add(getAdvancedSearchPanel(), gbcAdvancedSearchPanel);
			searchCriteriaPanel.add(getBtnPanel(), gbcBtnPanel);
			showSimpleSearch();
		}
		return searchCriteriaPanel;
	}



    /**
     * The plain integers in these constraints are the standard GridBagConstraints values: 18 is
     * NORTHWEST, 0 is NONE and 2 is HORIZONTAL. The weighted filler in column 6 pushes the three
     * sub-panels to the left.
     */
    private SBPanel getSimpleSearchPanel() {
        
        if (simpleSearchPanel == null) {
            simpleSearchPanel = new SBPanel();
            simpleSearchPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbcAccountNumberPanel = new GridBagConstraints (0,0,2,1,0,0,18,0,new Insets(5,0,5,0),0,0);
            GridBagConstraints gbcValueDateRangePanel = new GridBagConstraints (2,0,2,1,0,0,18,0,new Insets(5,15,5,0),20,0);
            GridBagConstraints gbcBookDateRangePanel = new GridBagConstraints (4,0,2,1,0,0,18,0,new Insets(5,15,5,0),20,0);
            GridBagConstraints gbcFill = new GridBagConstraints (6,0,1,1,1.0,1.0,18,2,new Insets(0,0,0,0),0,0);
            simpleSearchPanel.add(getAccountNumberPanel(),gbcAccountNumberPanel);
            
            simpleSearchPanel.add(getValueDateRangePanel(), gbcValueDateRangePanel);
            simpleSearchPanel.add(getBookDateRangePanel(), gbcBookDateRangePanel);
            
            SBLabel fillerLabel = new SBLabel();
            simpleSearchPanel.add(fillerLabel, gbcFill);
        }
       
        return simpleSearchPanel;
    }

    
    /**
     * The controls form a small grid: type in columns 0–1, status and debit/credit in column 2,
     * amount range spanning rows 0–3 in column 3, description and reference in columns 5–6. Fill
     * value 1 on the last filler is BOTH.
     */
    private SBPanel getAdvancedSearchPanel() {
        
        if (advancedSearchPanel == null) {
            advancedSearchPanel = new SBPanel();
            advancedSearchPanel.setLayout(new GridBagLayout());
            
            GridBagConstraints gbcLblStatementStatus = new GridBagConstraints (2,0,1,1,0,0,18,0,new Insets(5, 20, 0, 0),0,0);
            GridBagConstraints gbcCmbStatementStatus = new GridBagConstraints (2,1,1,1,0,0,18,0,new Insets(5, 20, 0, 0),0,0);
            GridBagConstraints gbcAmountRangePanel = new GridBagConstraints (3,0,2,4,0,0,18,0,new Insets(5,25,0,0),0,0);
            GridBagConstraints gbcLblDescription = new GridBagConstraints (5,0,2,1,0,0,18,0,new Insets(5, 30, 0, 5),0,0);
            GridBagConstraints gbcTxtDescription = new GridBagConstraints (5,1,2,1,0,0,18,0,new Insets(5, 30, 0, 5),0,0);
            GridBagConstraints gbcLblTransactionType = new GridBagConstraints (0,0,2,1,0,0,18,0,new Insets(5, 15, 0, 0),0,0);
            GridBagConstraints gbcCmbTransactionType = new GridBagConstraints (0,1,2,1,0,0,18,0,new Insets(5, 15, 0, 0),0,0);
            GridBagConstraints gbcLblDebitCredit = new GridBagConstraints (2,2,1,1,0,0,18,0,new Insets(10, 20, 0, 0),0,0);
            GridBagConstraints gbcCmbDebitCredit = new GridBagConstraints (2,3,1,1,0,0,18,0,new Insets(5, 20, 0, 0),0,0);
            GridBagConstraints gbcLblOriginatorReference = new GridBagConstraints (5,2,2,1,0,0,18,0,new Insets(10, 30, 0, 5),0,0);
            GridBagConstraints gbcTxtOriginatorReference = new GridBagConstraints (5,3,2,1,0,0,18,0,new Insets(5, 30, 0, 5),0,0);
            GridBagConstraints gbcFill = new GridBagConstraints (7,0,1,4,1.0,1.0,18,1,new Insets(0,0,0,0),0,0);

            SBI18NLabel lblTransactionType = new SBI18NLabel("INItransactionType");
            SBI18NLabel lblDebitCredit = new SBI18NLabel("INIdebitCredit");
            lblStatementStatus = new SBI18NLabel("STAT_INIstatementStatus");
            SBI18NLabel lblOriginatorReference = new SBI18NLabel("INIoriginatorReference");
            SBI18NLabel lblDescription = new SBI18NLabel("INIdescription");
            SBLabel fillerLabel = new SBLabel("");

            advancedSearchPanel.add(getAmountRangePanel(), gbcAmountRangePanel);
            advancedSearchPanel.add(lblDescription, gbcLblDescription);
            advancedSearchPanel.add(getTxtDescription(), gbcTxtDescription);
            advancedSearchPanel.add(fillerLabel, gbcFill);
            advancedSearchPanel.add(lblStatementStatus, gbcLblStatementStatus);
            advancedSearchPanel.add(lblDebitCredit, gbcLblDebitCredit);
            advancedSearchPanel.add(lblOriginatorReference, gbcLblOriginatorReference);
            advancedSearchPanel.add(getCmbTransactionStatus(), gbcCmbStatementStatus);
            advancedSearchPanel.add(getCmbDebitCredit(), gbcCmbDebitCredit);
            advancedSearchPanel.add(getTxtOriginatorReference(), gbcTxtOriginatorReference);
            advancedSearchPanel.add(lblTransactionType, gbcLblTransactionType);
            advancedSearchPanel.add(getCmbTransactionType(), gbcCmbTransactionType);
        }
        
        return advancedSearchPanel;
    }

    
    /**
     * Created once, with today as its third argument; the book-date panel below receives null
     * there instead.
     */
    private SBDateRangePanel getValueDateRangePanel() {
        
        if (valueDateRangePanel == null) {
            valueDateRangePanel = new SBDateRangePanel("INIvalueDate", null, today, true, SBTimeZones.SERVER);
        }
        
        return valueDateRangePanel;
        
    }

    
    private SBDateRangePanel getBookDateRangePanel() {
        
        if (bookDateRangePanel == null) {
            bookDateRangePanel = new SBDateRangePanel("INIbookDate", null, null, SBTimeZones.SERVER);
        }
        
        return bookDateRangePanel;
        
    }

    
    /**
     * Single amount range shared by the server query (getMovementQueryTO) and the client filter
     * (addFromToAmountFilter).
     */
    private NumberRangePanel getAmountRangePanel() {
        
        if (amountRangePanel == null) {
            amountRangePanel = new NumberRangePanel("INIamount", 0);
        }
        
        return amountRangePanel;
        
    }


	/**
	 * Reads the type of the selected account, or of model row 0 when nothing is selected, then
	 * builds or rebuilds the details panel for that type. The first call always builds the default
	 * layout and creates every label the later branches and listeners use, so it has to run before
	 * any of them.
	 */
	private SBPanel getAccountDetailsPanel() {
		
		int selectedRow = 0;
		
		// A row counts as selected only when both the table and the combo report one;
		// getSelectRowOnModel turns the view selection into a model row index.
		if (getAccountComboTable().getScrollableTable().getSBAbstractTable3().getSelectedRow() != -1 && getAccountComboTable().getSelectedIndex() != -1) {
			selectedRow = getAccountComboTable().getScrollableTable().getSBTable3().getSelectRowOnModel();
		}
		
		// Read the account type of the selected account
		accountTypeShortDesc = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeShortDesc");
		accountTypeValue = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountType");
		
		// Build The Panel
		
		if (pnlAccountDetailsPanel == null) {
			
			// Runs only on the first call. It creates the default labels, adds them with the
			// default layout and hides every type-specific field.
			pnlAccountDetailsPanel = new SBPanel();
			pnlAccountDetailsPanel.setLayout(new GridBagLayout());
			pnlAccountDetailsPanel.setBorder(new SBI18NTitledBorder("STAT_INIaccountDetails"));
			
			//--> remove
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			// Header constraints use row 0 and value constraints row 1. With gridx RELATIVE each
			// header goes after the previous one in row 0 and each value after the previous one in
			// row 1, so adding them in pairs keeps headers above their values.
			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountInvestmentPeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountInvestmentPeriodValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountMaturityDate = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountMaturityDateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label Init
			/*
			 * Gendep account details
			 */
			
			lblAccountDetailsAccountNumber = new SBLabel();
			lblAccountDetailsAccountName = new SBLabel();
			lblAccountDetailsAccountBic = new SBLabel();
			lblAccountDetailsAccountCurrency = new SBLabel();
			lblAccountDetailsAccountType = new SBLabel();
			lblAccountDetailsAccountIntrestRate = new SBLabel();
			lblAccountDetailsAccountIntrestRateValue = new SBLabel();
			lblAccountDetailsAccountInvestmentPeriod = new SBLabel();
			lblAccountDetailsAccountMaturityDate = new SBLabel();

			lblBranchName = new SBLabel();
			lblSortCode = new SBLabel();
			lblDaysOfNotice = new SBLabel();

			lblTotalDepositsExcludingUnderNotice = new SBLabel();
			lblBalance = new SBLabel();

			lblTotalNoticePeriod = new SBLabel();

			lblBicSwift = new SBLabel();
			
			lblAvailableBalance = new SBLabel();

			lblTotalAvailableBalance = new SBLabel();

			lblTotalFinalBalance = new SBLabel();
			
			lblMasterAccountNumber = new SBLabel();
			lblAccountNumberGendep = new SBLabel();

			lblAccountLimit = new SBLabel();

			lblAccountBalance = new SBLabel();

			lblOpeningBalance = new SBLabel();
			lblClosingBalance = new SBLabel();
			
			lblSerialNumber = new SBLabel();
			
			
			lblAccountDetailsAccountIntrestRateHEAD = new SBI18NLabel("STAT_INIinterestRate1");
			lblAccountDetailsAccountInvestmentPeriodHEAD = new SBI18NLabel("STAT_INIinvestmentPeriod");
			lblAccountDetailsAccountMaturityDateHEAD = new SBI18NLabel("STAT_INImaturityDateFormat");

			lblBicSwiftHEAD = new SBI18NLabel("STAT_INIbicSwift");
			
			lblBranchNameHEAD = new SBI18NLabel("STAT_INIBranchName");
			lblSortCodeHEAD = new SBI18NLabel("STAT_INISortcode");

			lblDaysOfNoticeHEAD = new SBI18NLabel("STAT_INIDaysOfNotice");

			lblTotalDepositsExcludingUnderNoticeHEAD = new SBI18NLabel("STAT_INItotaldespositsexcludingundernotice");
			lblBalanceHEAD = new SBI18NLabel("STAT_INIBalance");

			lblTotalNoticePeriodHEAD = new SBI18NLabel("STAT_INItotalNoticePeriod");

			lblAvailableBalanceHEAD = new SBI18NLabel("STAT_INIavailableBalance");

			lblTotalAvailableBalanceHEAD = new SBI18NLabel("STAT_INItotalAvailableBalance");

			lblTotalFinalBalanceHEAD = new SBI18NLabel("STAT_INItotalFinalBalance");
			
			lblMasterAccountNumberHEAD = new SBI18NLabel("STAT_INIMasterAccountNumber");

			lblAccountLimitHEAD = new SBI18NLabel("STAT_INIaccountLimit");

			lblAccountBalanceHEAD = new SBI18NLabel("STAT_INIAccountBalance");
			
			lblAccountNumberHEAD = new SBI18NLabel("INIaccountNumber");
			
			
			//--> Add the components
			pnlAccountDetailsPanel.add(lblAccountNumberHEAD, gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountNumber, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);


			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateHEAD, gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRate, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblAccountDetailsAccountInvestmentPeriodHEAD, gbcLblAccountInvestmentPeriod);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountInvestmentPeriod, gbcAccountInvestmentPeriodValue);

			pnlAccountDetailsPanel.add(lblAccountDetailsAccountMaturityDateHEAD, gbcLblAccountMaturityDate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountMaturityDate, gbcAccountMaturityDateValue);

			// Hides all type-specific fields. The business-card setter, called last with false,
			// leaves the account number and BIC fields visible.
			setFixedDepositFieldVisibility(false);
			setNoticeDepositFieldVisibility(false);
			setCallDepositFieldVisibility(false);
			setBusinessCardFieldVisibility(false);

			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);


		//gendep switches
		} else if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc)) {
			/*
			 * Fixed deposit GDM
			 */
			lblBicSwiftHEAD = new SBI18NLabel("STAT_INIbicSwift");
			// The new BIC header label is the one placed in this layout and the one the visibility
			// setters act on from now on.
			setFixedDepositFieldVisibility(true);
			
			//Fixed deposit values
			lblAccountDetailsAccountNumber.setText("");
			// Clears every value so the previous account's details do not show until the search
			// listener fills them in.
			lblAccountNumberGendep.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblSortCode.setText("");
			lblAccountDetailsAccountIntrestRateValue.setText("");
			lblAccountDetailsAccountBic.setText("");
			lblSortCode.setText("");
			lblSerialNumber.setText("");
			
			lblClosingBalance.setText("");
			lblOpeningBalance.setText("");
			
			lblBicSwiftHEAD.setText("");
			lblAccountOwner.setText("");
			
			lblAccountDetailsAccountMaturityDate.setText("");
			lblAccountDetailsAccountInvestmentPeriod.setText("");
			
			// Removes the previous layout before rebuilding; without this the new constraints
			// would be added next to the old components.
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			int left = 0;
			// A long type name gets a wider type label and tighter insets. For example, a
			// 25-character type gives fieldSizeBig 285 with left 18 and right 1; 20 characters or
			// fewer gives 100, 40 and 5.
			int right = 0;

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 285;
				left = 18;
				right = 1;
			} else {
				left = 40;
				right = 5;
				fieldSizeBig = 100;
			}

			// Two header-and-value blocks: rows 0–1 hold number, type, name, branch, sort code,
			// rate and BIC; rows 2–3 hold currency, owner, investment period, maturity date and
			// the two balances.
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 1), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 1), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcBranchNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 1), 0, 0);
			GridBagConstraints gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountInvestmentPeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountMaturityDate = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblCapitalIncludingInterest = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblTotalCapitalAmount = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 1), 0, 0);
			GridBagConstraints gbcIbanValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountInvestmentPeriodValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountMaturityDateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcCapitalIncludingInterestValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcTotalCapitalAmountValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label sizes

			setLabelSizes(lblAccountDetailsAccountNumber);
			// Every value label gets a fixed 22-pixel height; the type and owner labels use the
			// variable wide size, the others the fixed 100-pixel width.
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblBranchName);
			setLabelSizes(lblSortCode);		
			setLabelSizes(lblAccountDetailsAccountIntrestRateValue);

			setLabelSizes(lblAccountDetailsAccountBic);
			setLabelSizes(lblAccountDetailsAccountCurrency);
			setBigLabelSizes(lblAccountOwner);

			setLabelSizes(lblAccountDetailsAccountInvestmentPeriod);
			setLabelSizes(lblAccountDetailsAccountMaturityDate);
			
			setLabelSizes(lblClosingBalance);
			setLabelSizes(lblOpeningBalance);
			
			//--> Add the components
			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountNumber"), gbcLblAccountNumber);
			// The account number value comes from lblAccountNumberGendep, which the search
			// listener fills as "number - serial" when there is a serial number.
			pnlAccountDetailsPanel.add(lblAccountNumberGendep, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIBranchName"), gbcLblBranchName);
			pnlAccountDetailsPanel.add(lblBranchName, gbcBranchNameValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INISortcodelbl"), gbcLblSortCode);
			pnlAccountDetailsPanel.add(lblSortCode, gbcSortCode);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinterestRate1"), gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateValue, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccounOwner"), gbcLblIban);
			pnlAccountDetailsPanel.add(lblAccountOwner, gbcIbanValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinvestmentPeriod"), gbcLblAccountInvestmentPeriod);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountInvestmentPeriod, gbcAccountInvestmentPeriodValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INImaturityDateFormat"), gbcLblAccountMaturityDate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountMaturityDate, gbcAccountMaturityDateValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIclosingBalance"), gbcLblCapitalIncludingInterest);
			pnlAccountDetailsPanel.add(lblClosingBalance, gbcCapitalIncludingInterestValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIopeningBalance"), gbcLblTotalCapitalAmount);
			pnlAccountDetailsPanel.add(lblOpeningBalance, gbcTotalCapitalAmountValue);


			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);
			
		} else if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc)) { 
			
			//Notice deposit
			lblBicSwiftHEAD = new SBI18NLabel("STAT_INIbicSwift");
			// Notice deposits use fixed insets with a right inset of 25; only the type label width
			// depends on the type name length.
			setNoticeDepositFieldVisibility(true);
			
			//Notice values
			lblAccountDetailsAccountNumber.setText("");
			lblAccountNumberGendep.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblSortCode.setText("");		
			lblAccountDetailsAccountIntrestRateValue.setText("");
			lblSerialNumber.setText("");
			
			lblClosingBalance.setText("");
			lblOpeningBalance.setText("");

			lblAccountDetailsAccountBic.setText("");

			lblTotalDepositsExcludingUnderNotice.setText("");
			lblAccountOwner.setText("");
			lblDaysOfNotice.setText("");
			
			// Removes the previous layout before the notice layout is added.
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			// Rows 0–1 hold number, type, name, branch, sort code, rate and BIC; rows 2–3 hold
			// currency, owner, opening balance, notice period and closing balance.
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);

			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 25), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcBranchNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblTotalNoticePeriod = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			GridBagConstraints gbcLblClosingBalnce = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 25), 0, 0);
			
			
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 40), 0, 0);
			GridBagConstraints gbcIbanValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcTotalNoticePeriodValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);
			GridBagConstraints gbcClosingBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 25), 0, 0);

			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label sizes

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 285;
			} else {
				fieldSizeBig = 100;
			}

			setLabelSizes(lblAccountDetailsAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblBranchName);
			setLabelSizes(lblSortCode);		
			setLabelSizes(lblAccountDetailsAccountIntrestRateValue);

			setLabelSizes(lblAccountDetailsAccountBic);
			setLabelSizes(lblAccountDetailsAccountCurrency);
			setBigLabelSizes(lblAccountOwner);
			setLabelSizes(lblOpeningBalance);
			setLabelSizes(lblDaysOfNotice);
			setLabelSizes(lblClosingBalance);
			setLabelSizes(new SBLabel());

			//--> Add the components
			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountNumber"), gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountNumberGendep, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIBranchName"), gbcLblBranchName);
			pnlAccountDetailsPanel.add(lblBranchName, gbcBranchNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INISortcodelbl"), gbcLblSortCode);
			pnlAccountDetailsPanel.add(lblSortCode, gbcSortCode);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinterestRate1"), gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateValue, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);


			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccounOwner"), gbcLblIban);
			pnlAccountDetailsPanel.add(lblAccountOwner, gbcIbanValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIopeningBalance"), gbcLblBalance);
			pnlAccountDetailsPanel.add(lblOpeningBalance, gbcBalanceValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INInoticePeriod"), gbcLblTotalNoticePeriod);
			pnlAccountDetailsPanel.add(lblDaysOfNotice, gbcTotalNoticePeriodValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIclosingBalance"), gbcLblClosingBalnce);
			pnlAccountDetailsPanel.add(lblClosingBalance, gbcClosingBalanceValue);
				
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);

		} else if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc)) {
			//Call deposit
			setCallDepositFieldVisibility(true);
			
			// Clears the call-deposit values so stale numbers from another account are not shown
			// before the next search.
			lblAccountDetailsAccountNumber.setText("");
			lblAccountNumberGendep.setText("");
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblSortCode.setText("");		
			lblAccountDetailsAccountIntrestRateValue.setText("");
			lblAvailableBalance.setText("");
			lblSerialNumber.setText("");
			lblClosingBalance.setText("");
			lblOpeningBalance.setText("");
			
			lblAccountOwner.setText("");
			
			pnlAccountDetailsPanel.removeAll();
			//--> Gridbags Init
			int left = 0;
			int right = 0;

			// Call deposits use a narrower wide size than fixed deposits: more than 20 characters
			// gives 180 with left 25 and right 1, otherwise 100, 40 and 5.
			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 180;
				left = 25;
				right = 1;
			} else {
				left = 40;
				right = 5;
				fieldSizeBig = 100;
			}

			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblBranchName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);		
			GridBagConstraints gbcLblAccountIntrestRate = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 25), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcBranchNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcSortCode = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountIntrestRateValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			// new line
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 25), 0, 0);
			GridBagConstraints gbcLblIban = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblAvailableBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);
			GridBagConstraints gbcLblTotalFinalBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, left, 0, right), 0, 0);

			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 25), 0, 0);
			GridBagConstraints gbcIbanValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcAvailableBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);
			GridBagConstraints gbcTotalFinalBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, left, 5, right), 0, 0);


			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label sizes

			setLabelSizes(lblAccountDetailsAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblBranchName);
			setLabelSizes(lblSortCode);		
			setLabelSizes(lblAccountDetailsAccountIntrestRateValue);

			setLabelSizes(lblAccountDetailsAccountBic);
			setLabelSizes(lblAccountDetailsAccountCurrency);
			setBigLabelSizes(lblAccountOwner);

			setLabelSizes(lblOpeningBalance);
			setLabelSizes(lblAvailableBalance);
			setLabelSizes(lblClosingBalance);

			setLabelSizes(lblSerialNumber);
			setLabelSizes(new SBLabel());


			//--> Add the components
			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountNumber"), gbcLblAccountNumber);
			pnlAccountDetailsPanel.add(lblAccountNumberGendep, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIBranchName"), gbcLblBranchName);
			pnlAccountDetailsPanel.add(lblBranchName, gbcBranchNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INISortcodelbl"), gbcLblSortCode);
			pnlAccountDetailsPanel.add(lblSortCode, gbcSortCode);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIinterestRate1"), gbcLblAccountIntrestRate);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountIntrestRateValue, gbcAccountIntrestRateValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccounOwner"), gbcLblIban);
			pnlAccountDetailsPanel.add(lblAccountOwner, gbcIbanValue);
			
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIopeningBalance"), gbcLblAvailableBalance);
			pnlAccountDetailsPanel.add(lblOpeningBalance, gbcAvailableBalanceValue);
				
			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIclosingBalance"), gbcLblTotalFinalBalance);
			pnlAccountDetailsPanel.add(lblClosingBalance, gbcTotalFinalBalanceValue);

			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);
		
		} else if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc)) {
			//credit card
			setBusinessCardFieldVisibility(true);
			
			//Business card values
			lblAccountDetailsAccountNumber.setText("");
			// Business cards show the master account number instead of the plain account number,
			// so that label is cleared too.
			lblAccountDetailsAccountName.setText("");
			lblAccountDetailsAccountCurrency.setText("");
			lblAccountDetailsAccountType.setText("");
			lblBranchName.setText("");
			lblMasterAccountNumber.setText("");
			
			// Single header row with values below it: master number, type, name, limit, balance
			// and currency; this layout adds no filler labels.
			pnlAccountDetailsPanel.removeAll();
			
			//--> Gridbags Init
			GridBagConstraints gbcLblMasterAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountLimit = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountBalance = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);
			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), 0, 0);

			GridBagConstraints gbcMasterAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 40), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountLimitValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountBalanceValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 20), 0, 0);


			//--> Label sizes

			if (accountTypeValue.length() > 20) {
				fieldSizeBig = 230;
			} else {
				fieldSizeBig = 100;
			}

			setLabelSizes(lblMasterAccountNumber);
			setBigLabelSizes(lblAccountDetailsAccountType);
			setLabelSizes(lblAccountDetailsAccountName);
			setLabelSizes(lblAccountLimit);
			setLabelSizes(lblAccountBalance);
			
			setLabelSizes(lblAccountDetailsAccountCurrency);


			//--> Add the components

			pnlAccountDetailsPanel.add(lblMasterAccountNumberHEAD, gbcLblMasterAccountNumber);
			pnlAccountDetailsPanel.add(lblMasterAccountNumber, gbcMasterAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIaccountLimit"), gbcLblAccountLimit);
			pnlAccountDetailsPanel.add(lblAccountLimit, gbcAccountLimitValue);

			pnlAccountDetailsPanel.add(lblAccountBalanceHEAD, gbcLblAccountBalance);
			pnlAccountDetailsPanel.add(lblAccountBalance, gbcAccountBalanceValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);
			
		} else {
			//no gendep
			pnlAccountDetailsPanel.removeAll();

			//--> Gridbags Init
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNumberValue = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountNameValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountCurrencyValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountTypeValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);

			GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
			GridBagConstraints gbcAccountBICValue = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 40, 5, 40), 0, 0);


			GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFiller2 = new GridBagConstraints(GridBagConstraints.RELATIVE, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);		


			//--> Label Init
			lblAccountDetailsAccountNumber = new SBLabel();
			// Fresh value labels replace the ones placed by earlier layouts; the search listener
			// writes to these fields, so the new instances are the ones it fills.
			lblAccountDetailsAccountName = new SBLabel();
			lblAccountDetailsAccountBic = new SBLabel();
			lblAccountDetailsAccountCurrency = new SBLabel();
			lblAccountDetailsAccountType = new SBLabel();


			//--> Add the components
			pnlAccountDetailsPanel.add(lblAccountNumberHEAD, gbcLblAccountNumber);
			// Reuses the number and BIC header labels, so their visibility is still controlled by
			// the setters called below.
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountNumber, gbcAccountNumberValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountName, gbcAccountNameValue);

			pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountBic, gbcAccountBICValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountCurrency, gbcAccountCurrencyValue);

			pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
			pnlAccountDetailsPanel.add(lblAccountDetailsAccountType, gbcAccountTypeValue);

			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);
			pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller2);

			// Resets all type-specific visibility; the business-card setter with false turns the
			// number and BIC fields back on.
			setFixedDepositFieldVisibility(false);
			setNoticeDepositFieldVisibility(false);
			setCallDepositFieldVisibility(false);
			setBusinessCardFieldVisibility(false);
		}

		// Components were swapped on a panel that may already be showing, so layout and painting
		// have to be redone.
		pnlAccountDetailsPanel.revalidate();
		pnlAccountDetailsPanel.repaint();
		
		return pnlAccountDetailsPanel;
	}


	/**
	 * Shows or hides the fixed-deposit fields. Branch, sort code, BIC, rate and balance labels are
	 * shared with the notice and call setters, so a later setter called with false hides fields an
	 * earlier one showed; the search listener therefore hides all types first and then shows one.
	 */
	private void setFixedDepositFieldVisibility(boolean isVisible) {
		lblAccountDetailsAccountIntrestRateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountIntrestRate.setVisible(isVisible);
		lblAccountDetailsAccountInvestmentPeriodHEAD.setVisible(isVisible);
		lblAccountDetailsAccountInvestmentPeriod.setVisible(isVisible);
		lblAccountDetailsAccountMaturityDateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountMaturityDate.setVisible(isVisible);
		lblBranchNameHEAD.setVisible(isVisible);
		lblBranchName.setVisible(isVisible);
		lblSortCodeHEAD.setVisible(isVisible);
		lblSortCode.setVisible(isVisible);
		lblBicSwiftHEAD.setVisible(isVisible);
		lblAccountDetailsAccountBic.setVisible(isVisible);
		lblOpeningBalance.setVisible(isVisible);
		lblClosingBalance.setVisible(isVisible);
	}


	/**
	 * Shows or hides the notice-deposit fields, including the notice period, the total deposits
	 * and the balance labels, plus the same shared fields as the other deposit types.
	 */
	private void setNoticeDepositFieldVisibility(boolean isVisible) {
		lblAccountDetailsAccountIntrestRateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountIntrestRate.setVisible(isVisible);
		lblDaysOfNoticeHEAD.setVisible(isVisible);
		lblDaysOfNotice.setVisible(isVisible);
		lblTotalDepositsExcludingUnderNoticeHEAD.setVisible(isVisible);
		lblTotalDepositsExcludingUnderNotice.setVisible(isVisible);
		lblBalanceHEAD.setVisible(isVisible);
		lblBalance.setVisible(isVisible);
		lblTotalNoticePeriodHEAD.setVisible(isVisible);
		lblTotalNoticePeriod.setVisible(isVisible);
		lblBranchNameHEAD.setVisible(isVisible);
		lblBranchName.setVisible(isVisible);
		lblSortCodeHEAD.setVisible(isVisible);
		lblSortCode.setVisible(isVisible);
		lblBicSwiftHEAD.setVisible(isVisible);
		lblAccountDetailsAccountBic.setVisible(isVisible);
		lblBicSwift.setVisible(isVisible);
		lblOpeningBalance.setVisible(isVisible);
		lblClosingBalance.setVisible(isVisible);
	}


	/**
	 * Shows or hides the call-deposit fields; lblAvailableBalance is set twice with the same
	 * value.
	 */
	private void setCallDepositFieldVisibility(boolean isVisible) {
		lblAccountDetailsAccountIntrestRateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountIntrestRate.setVisible(isVisible);
		lblAvailableBalanceHEAD.setVisible(isVisible);
		lblAvailableBalance.setVisible(isVisible);
		lblTotalAvailableBalanceHEAD.setVisible(isVisible);
		lblTotalAvailableBalance.setVisible(isVisible);
		lblAvailableBalance.setVisible(isVisible);
		lblTotalFinalBalanceHEAD.setVisible(isVisible);
		lblTotalFinalBalance.setVisible(isVisible);
		lblBranchNameHEAD.setVisible(isVisible);
		lblBranchName.setVisible(isVisible);
		lblSortCodeHEAD.setVisible(isVisible);
		lblSortCode.setVisible(isVisible);
		lblBicSwiftHEAD.setVisible(isVisible);
		lblAccountDetailsAccountBic.setVisible(isVisible);
		lblOpeningBalance.setVisible(isVisible);
		lblClosingBalance.setVisible(isVisible);
	}


	/**
	 * Business cards swap the plain account number and BIC for master number, limit and balance:
	 * isVisible turns on the card fields and the negation turns off the plain ones, and false does
	 * the reverse.
	 */
	private void setBusinessCardFieldVisibility(boolean isVisible) {
		lblMasterAccountNumberHEAD.setVisible(isVisible);
		lblMasterAccountNumber.setVisible(isVisible);
		lblAccountLimitHEAD.setVisible(isVisible);
		lblAccountLimit.setVisible(isVisible);
		lblAccountBalanceHEAD.setVisible(isVisible);
		lblAccountBalance.setVisible(isVisible);
		// The negated value means hiding the card fields shows the plain account number and BIC
		// again.
		lblAccountNumberHEAD.setVisible(!isVisible);
		lblAccountDetailsAccountNumber.setVisible(!isVisible);
		lblBicSwiftHEAD.setVisible(!isVisible);
		lblAccountDetailsAccountBic.setVisible(!isVisible);
	}


	// ======================================
	// UI Elements
	// ======================================

	/**
	 * Account number panel used to select an account from the combo table.
	 */
	private SBPanel getAccountNumberPanel() {
		// Built once: label and filler in row 0, account combo and sub-group hyperlink in row 1;
		// the weighted filler and link keep the combo at its fixed width.
		if (accountNumberPanel == null) {
			// Create the panel
			accountNumberPanel = new SBPanel();
			accountNumberPanel.setLayout(new GridBagLayout());

			// Set the border
			accountNumberPanel.setBorder(new SBI18NMandatoryTitledBorder(
					"INIselectAccount"));

			// Create constraints
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0,
					0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcLblFill = new GridBagConstraints(1, 0, 1, 1,
					1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcAccountComboTable = new GridBagConstraints(0,
					1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);
			GridBagConstraints gbcASGHyperlink = new GridBagConstraints(1, 1,
					1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);

			// Add the label
			SBI18NLabel lblAccountNumber = new SBI18NLabel("INIaccountNumber");
			accountNumberPanel.add(lblAccountNumber, gbcLblAccountNumber);

			// Add a filler label
			accountNumberPanel.add(new SBLabel(), gbcLblFill);

			// Add the combo table
			accountNumberPanel.add(getAccountComboTable(),
					gbcAccountComboTable);

			// Add the ASG hyperlink
			accountNumberPanel.add(getUserAccountGroupHyperlink(),
					gbcASGHyperlink);
		}
		return accountNumberPanel;
	}


	/**
	 * Account combo table used to select the applicable account.
	 */
	private SBComboTable3 getAccountComboTable() {
		// Starts with no rows; populateAccountComboTable and reset load the account list later.
		if (accountComboTable == null) {
			// Create an empty list
			List<AccountBalanceTO> accountBalanceTOList = new ArrayList<AccountBalanceTO>();

			// Create the combo table
			accountComboTable = new SBComboTable3(accountBalanceTOList,
					"stat_selectAccountTable.xml", 1, 0);
			// All four size calls use 160 by 22, so the layout can neither stretch nor shrink the
			// combo.
			accountComboTable.setSize(new Dimension(160, 22));
			accountComboTable.setMinimumSize(new Dimension(160, 22));
			accountComboTable.setPreferredSize(new Dimension(160, 22));
			accountComboTable.setMaximumSize(new Dimension(160, 22));
			// Editable, showing model column 0 and reporting model column 4 as its data value.
			accountComboTable.setEditable(true);
			accountComboTable.setDisplayColumn(0);
			accountComboTable.setDataColumn(4);

			// Add action listener
			accountComboTable.addActionListener(new ActionListener() {
				// Runs when the account selection changes. It finds the account, stores its type,
				// chooses table columns and status-combo state for that type and rebuilds the
				// details panel. If no account is found, the type fields keep their previous
				// values and the choices follow the last known type.
				public void actionPerformed(ActionEvent e) {
					int selectedRow = 0;
					String accountKey = "";

					AccountBalanceTO account = null;
					// After a return from the sub-group picker, the account comes from
					// selectedAccountKey; the flag is cleared so later selections use the table
					// row again.
					if (isDataFromPopUp) {
						account = getAccountData(selectedAccountKey.toString());
						isDataFromPopUp = false;
					} else {
						// With no row selected in the table, nothing is changed.
						if (getAccountComboTable().getScrollableTable()
								.getSBTable3().getSelectedRow() == -1) {
							return;
						}
						// getSelectRowOnModel maps the view row to the model row, so sorting the
						// combo table does not pick the wrong account.
						selectedRow = getAccountComboTable()
								.getScrollableTable().getSBTable3()
								.getSelectRowOnModel();
						// store selected account id
						accountKey = (String) getAccountComboTable()
								.getScrollableTable().getSBTable3()
								.getTableModel()
								.getAbsoluteValueAt(selectedRow, "AccountKey");
						// get selected account
						if (accountKey != null) {
							// getAccountData also sets the serial number and capital values as a
							// side effect.
							account = getAccountData(accountKey);
						}
					}
					// Set account details
					if (account != null) {
						// Copies the selected account's type fields; the later decisions and
						// getAccountDetailsPanel read them.
						lblAccountDetailsAccountType.setText(account
								.getAccountType());
						accountTypeValue = account.getAccountType();
						accountTypeShortDesc = account
								.getAccountTypeShortDesc();
						accountTypeCode = account.getAccountTypeCode();
					}

					// Resets the column layout: this branch hides StatementKey and
					// CurrentSavingsKey, the other shows StatementKey. Both clear the current
					// rows.
					if (accountTypeShortDesc != null
							&& GendepAccountTypes
									.isGendepAccount(accountTypeShortDesc)) {
						checkGendepCardAccount();
					}

					else {
						checkNotGendepAccount();

					}

					// The status combo is disabled for gendep and business account types and for
					// any type whose upper-cased name contains "FIXED DEPOSIT"; every other type
					// enables it.
					if ((accountTypeShortDesc != null && GendepAccountTypes
							.isGendepAccountsAndBusinessAccount(accountTypeShortDesc))
							|| (accountTypeValue != null && accountTypeValue
									.toUpperCase().contains("FIXED DEPOSIT"))) {
						getCmbTransactionStatus().setEnabled(false);
						lblStatementStatus.setEnabled(false);
					} else {
						getCmbTransactionStatus().setEnabled(true);
						lblStatementStatus.setEnabled(true);
					}

					// Later column calls override earlier ones. For example, a non-gendep savings
					// account first gets checkNotGendepAccount, then
					// checkOtherBusinessCreditCardAccount, then showNewFormatCurrentSavings, which
					// finally hides StatementKey and shows CurrentSavingsKey.
					if (accountTypeShortDesc != null
							&& accountTypeShortDesc
									.equalsIgnoreCase("BUSINESSCREDITCARD")) {
						checkBusinessCreditCardAccount();
					}

					// Any known type other than a business card gets the standard columns and
					// hides the card-only ones.
					if (accountTypeShortDesc != null
							&& !accountTypeShortDesc
									.equalsIgnoreCase("BUSINESSCREDITCARD")) {
						checkOtherBusinessCreditCardAccount();
					}

					// Non-card, non-gendep accounts whose type name contains SAVINGS or CURRENT in
					// any letter case switch to the CurrentSavingsKey link column.
					if (accountTypeShortDesc != null
							&& !accountTypeShortDesc
									.equalsIgnoreCase("BUSINESSCREDITCARD")
							&& !GendepAccountTypes
									.isGendepAccount(accountTypeShortDesc)
							&& (accountTypeValue != null
									&& (accountTypeValue.toUpperCase()
											.contains("SAVINGS") || accountTypeValue
											.toUpperCase().contains("CURRENT")))) {
						showNewFormatCurrentSavings();
					}

					// Rebuilds the details panel for the type chosen above; the returned panel is
					// the same instance already on screen.
					getAccountDetailsPanel();
				}// end actionperformed
			});

		}
		return accountComboTable;
	}


	/**
	 * Combo box to select the transaction type.
	 */
	private SBI18NComboBox getCmbTransactionType() {
		// Created empty at a fixed 205 by 22; populateTransactionTypes adds the items once the
		// type list is fetched.
		if (cmbTransactionType == null) {
			// Create the combo box
			cmbTransactionType = new SBI18NComboBox(true);
			cmbTransactionType.setSize(new Dimension(205, 22));
			cmbTransactionType.setMinimumSize(new Dimension(205, 22));
			cmbTransactionType.setPreferredSize(new Dimension(205, 22));
			cmbTransactionType.setMaximumSize(new Dimension(205, 22));
		}

		return cmbTransactionType;
	}


	/**
	 * Clears the results and shows the standard columns without any statement link column.
	 */
	private void checkGendepCardAccount() {
		getTransactionTable().getSBAbstractTable3().getTableModel()
				.removeAllRows();
		// Display relevant columns.
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"TransactionType");
		getTransactionTable().getSBAbstractTable3()
				.showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
		getTransactionTable().getSBAbstractTable3().hideColumn(
				"CurrentSavingsKey");
	}


	/**
	 * Clears the results and shows the standard columns with the StatementKey link column.
	 */
	private void checkNotGendepAccount() {
		getTransactionTable().getSBAbstractTable3().getTableModel()
				.removeAllRows();
		// Display relevant columns.
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"TransactionType");
		getTransactionTable().getSBAbstractTable3()
				.showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().showColumn("StatementKey");
	}


	/**
	 * Clears the results and shows the standard columns with CurrentSavingsKey instead of
	 * StatementKey as the link column.
	 */
	private void showNewFormatCurrentSavings() {
		getTransactionTable().getSBAbstractTable3().getTableModel()
				.removeAllRows();
		// Display relevant columns.
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"TransactionType");
		getTransactionTable().getSBAbstractTable3()
				.showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"CurrentSavingsKey");
	}


	/**
	 * Combo box to select the transaction status.
	 */
	private SBI18NComboBox getCmbTransactionStatus() {
		// The model holds keys that are shown translated. INIboth is inserted at index 0 and
		// selected, so reset's setSelectedIndex(0) returns to it.
		if (cmbTransactionStatus == null) {
			// Create the combo box model
			SBI18NComboBoxModel statementStatusModel = new SBI18NComboBoxModel(
					true);
			statementStatusModel.addElement("INIfinal");
			statementStatusModel.addElement("INIinterim");
			statementStatusModel.insertElementAt("INIboth", 0);
			statementStatusModel.setSelectedItem("INIboth");

			// Create the combo box
			cmbTransactionStatus = new StatementStatusComboBox(
					statementStatusModel);
			cmbTransactionStatus.setSize(new Dimension(95, 22));
			cmbTransactionStatus.setMinimumSize(new Dimension(95, 22));
			cmbTransactionStatus.setPreferredSize(new Dimension(95, 22));
			cmbTransactionStatus.setMaximumSize(new Dimension(95, 22));
		}
		return cmbTransactionStatus;
	}


	/**
	 * Combo box to select debit, credit or both.
	 */
	private SBI18NComboBox getCmbDebitCredit() {
		// Same key-based model as the status combo, with INIboth first so reset returns to it.
		if (cmbDebitCredit == null) {
			// Create the combo box model
			SBI18NComboBoxModel debitCreditModel = new SBI18NComboBoxModel(true);
			debitCreditModel.addElement("INIcredit");
			debitCreditModel.addElement("INIdebit");
			debitCreditModel.insertElementAt("INIboth", 0);
			debitCreditModel.setSelectedItem("INIboth");

			// Create the combo box
			cmbDebitCredit = new SBI18NComboBox(debitCreditModel);
			cmbDebitCredit.setSize(new Dimension(95, 22));
			cmbDebitCredit.setMinimumSize(new Dimension(95, 22));
			cmbDebitCredit.setPreferredSize(new Dimension(95, 22));
			cmbDebitCredit.setMaximumSize(new Dimension(95, 22));
		}
		return cmbDebitCredit;
	}


	/**
	 * Text field for the originator reference.
	 */
	private SBTextField getTxtOriginatorReference() {
		// Free-text reference, matched against the CustomerRef column and sent as customerRef when
		// not blank.
		if (txtOriginatorReference == null) {
			txtOriginatorReference = new SBTextField();
			txtOriginatorReference.setSize(new Dimension(265, 22));
			txtOriginatorReference.setMinimumSize(new Dimension(265, 22));
			txtOriginatorReference.setPreferredSize(new Dimension(265, 22));
			txtOriginatorReference.setMaximumSize(new Dimension(265, 22));
		}
		return txtOriginatorReference;
	}


	/**
	 * Text field for the description.
	 */
	private SBTextField getTxtDescription() {
		// Free-text description, matched against the Description column and sent in the query when
		// not blank.
		if (txtDescription == null) {
			txtDescription = new SBTextField();
			txtDescription.setSize(new Dimension(265, 22));
			txtDescription.setMinimumSize(new Dimension(265, 22));
			txtDescription.setPreferredSize(new Dimension(265, 22));
			txtDescription.setMaximumSize(new Dimension(265, 22));
		}
		return txtDescription;
	}


	/**
	 * Text field displaying account sub group
	 */
	private SBTextField getTxtAccountSubGroup() {
		// Read-only display of the chosen sub-group or account number, written by the picker
		// setters and cleared by reset.
		if (txtAccountSubGroup == null) {
			txtAccountSubGroup = new SBTextField();
			txtAccountSubGroup.setEditable(false);
			txtAccountSubGroup.setSize(new Dimension(160, 22));
			txtAccountSubGroup.setMinimumSize(new Dimension(160, 22));
			txtAccountSubGroup.setPreferredSize(new Dimension(160, 22));
			txtAccountSubGroup.setMaximumSize(new Dimension(160, 22));
		}
		return txtAccountSubGroup;
	}


    /**
     * Clears the results and switches to the business-card columns.
     */
    private void checkBusinessCreditCardAccount(){
		getTransactionTable().getSBAbstractTable3().getTableModel().removeAllRows();
		//Show columns
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn("Accountnumber");
		getTransactionTable().getSBAbstractTable3().showColumn("Description01");
		getTransactionTable().getSBAbstractTable3().showColumn("BusinessCreditCardKey");
		// moveColumn uses view indexes. The Action column is moved only while it sits at view
		// index 3, so the move depends on which columns are shown at that moment; the non-card
		// variant moves it to 6 instead of 5.
		if ("Action".equalsIgnoreCase(getTransactionTable().getSBAbstractTable3().getColumnName(3)))
			getTransactionTable().getSBAbstractTable3().moveColumn(3, 5);
		//Hide columns
		getTransactionTable().getSBAbstractTable3().hideColumn("Description");
		getTransactionTable().getSBAbstractTable3().hideColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().hideColumn("TransactionType");
		getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
		getTransactionTable().getSBAbstractTable3().hideColumn("CurrentSavingsKey");
	}


	/**
	 * Clears the results, shows the standard columns with StatementKey and hides the card-only
	 * columns.
	 */
	private void checkOtherBusinessCreditCardAccount() {
		getTransactionTable().getSBAbstractTable3().getTableModel().removeAllRows();
		//Show columns
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn("TransactionType");
		getTransactionTable().getSBAbstractTable3().showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().showColumn("StatementKey");
		if ("Action".equalsIgnoreCase(getTransactionTable().getSBAbstractTable3().getColumnName(3)))
			getTransactionTable().getSBAbstractTable3().moveColumn(3, 6);
		//Hide columns
		getTransactionTable().getSBAbstractTable3().hideColumn("Accountnumber");
		getTransactionTable().getSBAbstractTable3().hideColumn("Description01");
		getTransactionTable().getSBAbstractTable3().hideColumn("BusinessCreditCardKey");
	}

	/**
	 * This method initializes the user account group hyperlink.
	 *
	 * @return SBI18NNavHyperLink
	 */
	private SBI18NNavHyperLink getUserAccountGroupHyperlink() {
		// Check if the user has Access to change user account group
		if (AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupView")
				&& AccessPermissionsSingleton.getInstance().hasPermission("StatementsAccountBalanceView")) {
			// If the user has access, call the Transfer
			// Object to get user accounts and user accounts subgroups.
			userAccountGroupList = (UserAccountGroupListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("GetAllCVACustomerAndUserAccountGroupsForMovements", new EmptyTO()));
		}

		// Created once, with a fixed 155 by 22 size. It is enabled only if the group fetch above
		// ran and returned a list with groups; the group list is fetched only when the user has
		// both statement permissions.
		if (selectUserAccountGroupHyperlink == null) {
			selectUserAccountGroupHyperlink = new SBI18NNavHyperLink(
					"STAT_INIselectFromAccountSubGroup", "SelectUserGroup");
			selectUserAccountGroupHyperlink.setSize(new Dimension(155, 22));
			selectUserAccountGroupHyperlink.setMinimumSize(new Dimension(155,
					22));
			selectUserAccountGroupHyperlink
					.setPreferredSize(new Dimension(155, 22));
			selectUserAccountGroupHyperlink
					.setMaximumSize(new Dimension(155, 22));

			if ((userAccountGroupList == null) || (userAccountGroupList.getUserAccountGroups() == null)) {
				selectUserAccountGroupHyperlink.setEnabled(false);
			} else {
				selectUserAccountGroupHyperlink.setEnabled(true);
			}
		}
		return selectUserAccountGroupHyperlink;
	}



	/**
	 * Two listeners share this button: the threaded one validates, fetches and loads the table,
	 * and the plain one below fills the account details panel.
	 */
	private SBI18NButton getBtnSearch()
	{
		if(btnSearch==null)
		{


			btnSearch = new SBI18NButton("INIsearch");
			// Three steps: setupForBackgroundTask validates and builds the query,
			// performBackgroundTask decides whether to fetch, and updateScreen shows the result.
			btnSearch.addActionListener(new ThreadedActionListener()
			{
				public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
				{
					// Clears earlier messages so old errors do not remain next to the new
					// validation result.
					resetMessage();
					// A failed validation shows the collected messages and returns false, which
					// stops the search there.
					if(validateSearchFields())
					{
						MovementQueryTO queryTO = getMovementQueryTO();
						actionContext.setResultOfsetupForBackgroundTask(queryTO);
						return true;
					}
					else
					{
						setMessages(listMessages);
						return false;
					}
				}

				// Returns the fetched response map, or null when the cached rows only need
				// filtering. getMovementQueryTO, run in setup, has already updated
				// selectedAccountNumber, so the comparison uses the new choice.
				public Object performBackgroundTask(ThreadedActionContext actionContext)
				{
					MovementQueryTO queryTO = (MovementQueryTO)actionContext.getResultOfsetupForBackgroundTask();
					// Status is compared with the stored status ignoring case, using the displayed
					// item text.
					String status = getCmbTransactionStatus().getSelectedItem().toString();
					// For the same account and status, no fetch is needed when the dates are
					// unchanged or fall within the stored windows. For example, stored value days
					// 1 to 31 with new days 5 to 20, and no stored book dates, gives
					// filteringRequired true and no server call.
					if (selectedAccountNumber.equals(storeAccountNumber)  && status.equalsIgnoreCase(storeStatementType))
					{
						if(areDatesSame())
						{
							filteringRequired = true;
						}
						else if(checkValueDates() && checkBookDates())
						{
							// A narrower date window can be answered from the rows already loaded.
							filteringRequired = true;
						}
						else if(!flag)
						{
							// A wider window needs fresh data, so the new criteria are stored as
							// the cached search before the fetch.
							saveValueFromDate();
							saveValueToDate();
							saveBookDateRange();
							storeAccountNumber = selectedAccountNumber;
							filteringRequired = false;
                            // One getTOs call fetches the movement list and the account-type
                            // screen config; updateScreen reads both back by the same keys.
                            Map<String, TransferObject> requestParamMap = new HashMap<>();
                            requestParamMap.put("FetchMovementList", queryTO);
                            requestParamMap.put("fetchTransactionConfig", screenConfigforAccountTypeTO);
                            Map<String, TransferObject> responseParamMap = FlowFactory.getInstance().getFlowController().getTOs(requestParamMap);
                            return responseParamMap;
						}
					}
					else if(!flag)
					{
						// Different account or status always fetches and stores the new status
						// together with the new dates and account.
						saveValueFromDate();
						saveValueToDate();
						saveBookDateRange();
						storeAccountNumber = selectedAccountNumber;
						storeStatementType = getCmbTransactionStatus().getSelectedItem().toString();
						filteringRequired = false;
						Map<String, TransferObject> requestParamMap = new HashMap<>();
						requestParamMap.put("FetchMovementList", queryTO);
						requestParamMap.put("fetchTransactionConfig", screenConfigforAccountTypeTO);
						Map<String, TransferObject> responseParamMap = FlowFactory.getInstance().getFlowController().getTOs(requestParamMap);
						return responseParamMap;
					}
					// Null tells updateScreen to filter the rows it already has instead of loading
					// new ones.
					return null;
				}

				public void updateScreen(ThreadedActionContext actionContext)
				{
					Map<String, TransferObject> responseParamMap = (Map)actionContext.getResultOfBackgroundTask();
					// The BIC is cleared on the current config object; if a response arrives, the
					// returned config replaces the object.
					statmentAcntScreenConfigTO.setBic(null);
					MovementListTO movementListTO = null;
					if(responseParamMap!=null ) {
						 statmentAcntScreenConfigTO = (StatmentAcntScreenConfigTO) responseParamMap.get("fetchTransactionConfig");
						 movementListTO = (MovementListTO)responseParamMap.get("FetchMovementList");
					}

					if (movementListTO != null)
					{
						// A positive count with an empty list means the request asked for a page
						// past the last one, so only the old rows are cleared.
						if ((movementListTO.getMovementCount() > 0) && (movementListTO.getList() == null || movementListTO.getList().isEmpty()))
						{ //its a page after the last page of data
							SBTableModel3 tableModel1 = getTransactionTable().getSBTable3().getTableModel();
							if (tableModel1.getRowCount() > 0)
							{
								tableModel1.removeAllRows();
							}
						}
						else
						{
							// Each row gets "View Statement" in both link columns and Y or N in
							// TransactionDetailEnabled from the fetched config. That config and
							// its stmtAccTypeConfig must therefore be present whenever movements
							// are.
							List<Data> dataList =DataTranslator.getListOfDataFromTOList(movementListTO.getList());
							for(Data data : dataList)
							{
								if(data!=null) {
									data.addValue("BusinessCreditCardKey", "View Statement");
									data.addValue("CurrentSavingsKey", "View Statement");
									data.addValue("TransactionDetailEnabled", statmentAcntScreenConfigTO.getStmtAccTypeConfig().isTransactionDetails()?"Y":"N");
								}
							}
							transactionTable.getSBTable3().setData(dataList);
							// Server results are filtered on the client too, so the date, amount,
							// text and type criteria apply in the same way to fresh and cached
							// rows.
							transactionTable.getSBTable3().filter(getFilters());
							if(transactionTable.getSBTable3().getRowCount()==0)
								setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
						}
					}
					else
					{
						// No list came back. Rows loaded earlier are either cleared with a
						// no-match message, after a fetch that returned nothing, or filtered again
						// when the fetch was skipped.
						if(transactionTable.getSBTable3().getRowCount() > 0 )
						{
							if (!filteringRequired)
							{
								transactionTable.getSBTable3().getTableModel().removeAllRows();
								setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
							}
							else
							{
								transactionTable.getSBTable3().filter(getFilters());
							}
						}
                        else
                        {
							transactionTable.getSBTable3().filter(getFilters());
                        }
					}

					// Final check: an empty table with no other message on screen gets the
					// no-match message.
					if( transactionTable.getSBTable3().getRowCount()==0
							&& getMessages().isEmpty() )
					{
						setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
					}
					// Reset so the next search starts without the filter-only state.
					filteringRequired = false;

					// Removes any icon from the TransactionType header; the instanceof check
					// covers a renderer that is not the framework header renderer.
					int columnIndex=getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex("TransactionType");
					TableCellRenderer renderer = getTransactionTable().getSBTable3().getColumnModel().getColumn(columnIndex).getHeaderRenderer();
					SBTableHeaderRenderer3 headerRenderer = (renderer instanceof SBTableHeaderRenderer3) ? (SBTableHeaderRenderer3)renderer:null;
					if(headerRenderer!=null)
						headerRenderer.setIcon(null);
				}
			});
			// Fills the details panel for the selected account. It also sets the account type and
			// BIC on screenConfigforAccountTypeTO, which the threaded listener sends with its
			// movement fetch.
			btnSearch.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvnt)
				{
					// Hides every type-specific field first, because the four setters share
					// labels; the matching setter is called with true later.
					setFixedDepositFieldVisibility(false);
					setNoticeDepositFieldVisibility(false);
					setCallDepositFieldVisibility(false);
					setBusinessCardFieldVisibility(false);
					String accountKey;
					String accountDetailsAccountNumber = "";
					String accountDetailsAccountName ="";
					String accountDetailsAccountBic = "";
					String accountDetailsAccountCurrency ="";
					String accountDetailsAccountIntrestRate = "";
					String accountDetailsAccountInvestmentPeriod = "";
					String accountDetailsAccountMaturityDate = "";
					String accountDetailsSortCode = "";
					String daysofnotice = "";
					String totalDepositsExcludingUnderNotice = "";
					String accountDetailsBalance = "";
					String totalNoticePeriod = "";
					String availableBalance = "";
					String totalAvailableBalance = "";
					String totalFinalBalance = "";
					String openingBalance = "";
					String closingBalance = "";
					accountKey = null;
                    int selectedRow=0;
					String accountLimit = "";
					String accountBalance = "";
					String bicSwiftCode = "";
					String accountOwner = "";
					// Reads the account key from the selected combo row; with no selection the key
					// stays null and the picker fallback below is used.
					if(getAccountComboTable().getSelectedIndex() != -1 ) {
						selectedRow=getAccountComboTable().getScrollableTable().getSBTable3().getSelectRowOnModel();
						 accountKey = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountKey");
					}
					// Copies every account detail from the selected row's named columns into the
					// locals and type fields that the labels and statement queries use.
					if (accountKey!= null && getAccountComboTable().getSelectedIndex() != -1 ) {
						accountDetailsAccountNumber= (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountNumber");
						accountDetailsAccountName =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountName");
						accountDetailsAccountBic =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "Bic");
						accountDetailsAccountCurrency =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "CurrencyCode");
						accountTypeCode =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeCode");
						accountTypeShortDesc =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeShortDesc");
						accountType =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountType");
						// These two values go with the next movement fetch to select the screen
						// config for this account type and BIC.
						screenConfigforAccountTypeTO.setAccountType(accountTypeShortDesc);
						screenConfigforAccountTypeTO.setAccountBIC(accountDetailsAccountBic);
						branchName =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchName");
						accountSerialNumber =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "SerialNumber");
						selectedBranchNumber =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
						bicSwiftCode =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "Bic");
						accountOwner =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountOwner");
						// Only gendep account types read AvailableBalance from the row; for other
						// types it stays "".
						if(GendepAccountTypes.isGendepAccount(accountTypeShortDesc)){
							availableBalance = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AvailableBalance");
						}

						// Fixed deposits take the sort code from BranchNumber and the rate,
						// period, balances and maturity date from the fetched statement. If a step
						// throws, it is logged and the later fields of this block stay "".
						if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc)) {
							accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							if (statement != null) {
								try {
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getInvestmentPeriod() != null) {accountDetailsAccountInvestmentPeriod = statement.getInvestmentPeriod();}
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
									if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
									// The maturity date is stored in yyyy/MM/dd.
									// populateInterimStatementExportTO parses the label back with
									// the same pattern, so both must change together.
									SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
									// statementListTO was just set by fetchStatementData, so its
									// first element is the statement returned above.
									accountDetailsAccountMaturityDate = format.format(new Date(((StatementTO) statementListTO.getList().get(0)).getMaturityDate()));
									setFixedDepositFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Fixed Deposit Screen Field Conversions : " + ex.getMessage());
								}
							}
						}

						if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc)) {
							accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							if (statement != null) {
								try {
									// The notice period loses its leading zeros and gets " days":
									// "030" becomes "30 days", and "000" becomes "0 days" because
									// the last zero is kept.
									if (statement.getNoticePeriod() != null) {daysofnotice = statement.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days");}
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getDepositExcludingNotice() != null) {totalDepositsExcludingUnderNotice = statement.getDepositExcludingNotice().toString();}
									if (statement.getClosingBalanceAmount() != null) {accountDetailsBalance = statement.getClosingBalanceAmount().toString();}
									if (statement.getTotalPerNoticePeriod() != null) {totalNoticePeriod = statement.getTotalPerNoticePeriod().toString();}
									if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
									if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
									setNoticeDepositFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Notice Deposit Screen Field Conversions : " + ex.getMessage());
								}
							}
						}

						if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc)) {
							accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							// The call-deposit final balance comes from the cached account list,
							// not the statement; the account must be found or the try block logs
							// the failure.
							AccountBalanceTO account = getAccountData(accountKey);
							if (statement != null) {
								try {
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getAvailableBalance() != null) {totalAvailableBalance = statement.getAvailableBalance().toString();}
									if (account.getFinalBalance() != null) {totalFinalBalance = account.getFinalBalance().toString();}
									if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
									if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
									setCallDepositFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Call Deposit Screen Field Conversions : " + ex.getMessage());
								}
							}
						}

						// Business cards read the credit limit and available balance from the
						// statement, then show the card fields.
						if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc)) {
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							if (statement != null) {
								try {
									if (statement.getMasterAccountCreditLimit() != null) {accountLimit = statement.getMasterAccountCreditLimit().toString();
									}
									if (statement.getAvailableBalance() != null) {accountBalance = statement.getAvailableBalance().toString();
									}
									setBusinessCardFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Business card Screen Field Conversions : " + ex.getMessage());
								}
							}
						}
					}

					else if (selectedAccountKey != null) {
						// With no combo selection, an account chosen in the sub-group picker is
						// used: its key is looked up in the cached account list and the same
						// per-type statement reads follow.
						accountKey = selectedAccountKey.toString();
						AccountBalanceTO account = getAccountData(selectedAccountKey.toString());
						if (account != null) {
							accountDetailsAccountNumber = account.getAccountNumber();
							accountDetailsAccountName = account.getAccountName();
							accountDetailsAccountBic = account.getBic();
							accountDetailsAccountCurrency = account.getCurrencyCode();
							accountTypeCode = account.getAccountTypeCode();
							accountTypeShortDesc = account.getAccountTypeShortDesc();
							accountType = account.getAccountType();
							branchName = account.getBranchName();
							accountSerialNumber = account.getSerialNumber();
							// Fixed deposit in the picker path: the sort code is not read here, so
							// that label shows "".
							if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc)) {
								StatementTO statement = fetchStatementData(String.valueOf(selectedAccountKey), accountDetailsAccountNumber, accountDetailsAccountBic);
								if (statement != null) {
									try {
										if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
										if (statement.getInvestmentPeriod() != null) {accountDetailsAccountInvestmentPeriod = statement.getInvestmentPeriod();}
										if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
										if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
										SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
										accountDetailsAccountMaturityDate = format.format(new Date(((StatementTO) statementListTO.getList().get(0)).getMaturityDate()));
										setFixedDepositFieldVisibility(true);
									} catch (Exception ex) {
										log.info("Error in Fixed Deposit Screen Field Conversions : " + ex.getMessage());
									}
								}
							}

							if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc)) {
								accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
								StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
								if (statement != null) {
									try {
										if (statement.getNoticePeriod() != null) {daysofnotice = statement.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days");
										}
										if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
										if (statement.getDepositExcludingNotice() != null) {totalDepositsExcludingUnderNotice = statement.getDepositExcludingNotice().toString();}
										if (statement.getClosingBalanceAmount() != null) {accountDetailsBalance = statement.getClosingBalanceAmount().toString();}
										if (statement.getTotalPerNoticePeriod() != null) {totalNoticePeriod = statement.getTotalPerNoticePeriod().toString();}
										if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
										if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
										setNoticeDepositFieldVisibility(true);
									} catch (Exception ex) {
										log.info("Error in Notice Deposit Screen Field Conversions : " + ex.getMessage());
									}
								}
							}

							if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc)) {
								accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
								StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
								AccountBalanceTO account1 = getAccountData(accountKey);
								if (statement != null) {
									try {
										if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
										if (statement.getAvailableBalance() != null) {availableBalance = statement.getAvailableBalance().toString();totalAvailableBalance = statement.getAvailableBalance().toString();}
										if (account1.getFinalBalance() != null) {totalFinalBalance = account1.getFinalBalance().toString();}
										if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
										if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
										setCallDepositFieldVisibility(true);
									} catch (Exception ex) {
										log.info("Error in Call Deposit Screen Field Conversions : " + ex.getMessage());
									}
								}
							}

							if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc)) {
								StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
								if (statement != null) {
									try {

										if (statement.getMasterAccountCreditLimit() != null) {accountLimit = statement.getMasterAccountCreditLimit().toString();}
										if (statement.getAvailableBalance() != null) {accountBalance = statement.getAvailableBalance().toString();}
										setBusinessCardFieldVisibility(true);

									} catch (Exception ex) {
										log.info("Error in Business Card Screen Field Conversions : " + ex.getMessage());
									}
								}
							}
						}
					}

					// Both number labels get the plain account number; lblAccountNumberGendep gets
					// the serial suffix further down when there is one.
					lblAccountDetailsAccountNumber.setText(accountDetailsAccountNumber);
					lblAccountNumberGendep.setText(accountDetailsAccountNumber);
					lblAccountDetailsAccountName.setText(accountDetailsAccountName);
					lblAccountDetailsAccountBic.setText(accountDetailsAccountBic);
					lblAccountDetailsAccountCurrency.setText(accountDetailsAccountCurrency);
					lblAccountDetailsAccountType.setText(accountType);
					lblBranchName.setText(branchName);
					// The raw rate stays in this label; populateInterimStatementExportTO parses
					// it, so it must remain a plain number without the percent sign.
					lblAccountDetailsAccountIntrestRate.setText(accountDetailsAccountIntrestRate);
					// The displayed rate has three decimals rounded toward positive infinity plus
					// " %": "7.1234" gives "7.124 %" and "5" gives "5.000 %". When there is no
					// rate, this label keeps its previous text.
					if (accountDetailsAccountIntrestRate != null && !accountDetailsAccountIntrestRate.isEmpty()) {
						lblAccountDetailsAccountIntrestRateValue.setText(new java.math.BigDecimal
								(accountDetailsAccountIntrestRate).
								setScale(3,RoundingMode.CEILING).toString().concat(" %"));
					}
					lblAccountDetailsAccountInvestmentPeriod.setText(accountDetailsAccountInvestmentPeriod);
					lblAccountDetailsAccountMaturityDate.setText(accountDetailsAccountMaturityDate);
					lblDaysOfNotice.setText(daysofnotice);
					lblBicSwift.setText(bicSwiftCode);
					// These come from the most recent getAccountData call; null shows as "".
					if (accountCapitalIncludingInterestValue != null) {lblCapitalIncludingInterest.setText(accountCapitalIncludingInterestValue.toString());}
					else{lblCapitalIncludingInterest.setText("");}
					if (accountTotalCapitalAmountValue != null) {lblTotalCapitalAmount.setText(accountTotalCapitalAmountValue.toString());}
					else{lblTotalCapitalAmount.setText("");}
					// Sends the account type with entity type "Transactions" and action "FT"; the
					// typed response replaces accountBillingTo.
					if (accountType != null) {
						accountBillingTo.setEntityType("Transactions");
						accountBillingTo.setAccountType(accountType);
						accountBillingTo.setAction("FT");
						accountBillingTo=(AccountBillingTO)  TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable",accountBillingTo));

					}
					// Shows the matching type's fields once more, after all the label writes
					// above.
					if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc))
					{setFixedDepositFieldVisibility(true);}
					if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc))
					{setNoticeDepositFieldVisibility(true);}
					if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc))
					{setCallDepositFieldVisibility(true);}
					if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc))
					{setBusinessCardFieldVisibility(true);}
					lblSortCode.setText(accountDetailsSortCode);
					lblDaysOfNotice.setText(daysofnotice);
					lblMasterAccountNumber.setText(accountDetailsAccountNumber);
					// Amounts are formatted with the first three characters of the currency label,
					// so that text must have at least three characters; an empty currency clears
					// every amount instead.
					if ( lblAccountDetailsAccountCurrency != null && !"".equals(lblAccountDetailsAccountCurrency.getText())) {
						lblTotalDepositsExcludingUnderNotice.setText(CurrencyDetails.getInstance().getFormattedAmount(totalDepositsExcludingUnderNotice, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(accountDetailsBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblTotalNoticePeriod.setText(CurrencyDetails.getInstance().getFormattedAmount(totalNoticePeriod, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblAvailableBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(availableBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblTotalAvailableBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(totalAvailableBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblTotalFinalBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(totalFinalBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblAccountLimit.setText(CurrencyDetails.getInstance().getFormattedAmount(accountLimit, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblAccountBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(accountBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblOpeningBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(openingBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblClosingBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(closingBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						// Raw unformatted copies are kept so the statement export can parse them
						// as BigDecimal.
						setTempOpeningBalance(openingBalance);
						setTempClosingBalance(closingBalance);
						setTempAvailableBalance(availableBalance);
					}
					else
					{
					// Without a currency every amount label and saved balance is cleared, so an
					// export made later carries no balances.
					lblTotalDepositsExcludingUnderNotice.setText("");
					lblBalance.setText("");
					lblTotalNoticePeriod.setText("");
					lblAvailableBalance.setText("");
					lblTotalAvailableBalance.setText("");
					lblTotalFinalBalance.setText("");
					lblAccountLimit.setText("");
					lblAccountBalance.setText("");
					lblOpeningBalance.setText("");
					lblClosingBalance.setText("");
					setTempOpeningBalance("");
					setTempClosingBalance("");
					setTempAvailableBalance("");
					}
					// A serial number is shown on its own and appended to the number label: number
					// "12345" with serial "001" shows "12345 - 001".
					if (accountSerialNumber != null) {
						lblSerialNumber.setText(accountSerialNumber);
						lblAccountNumberGendep.setText(accountDetailsAccountNumber.concat(" - ").concat(accountSerialNumber));
					}
					else
					{
						lblSerialNumber.setText("");
					}

					// The owner value is read only when a combo row was selected; otherwise it
					// stays "" and the label is cleared.
					if (accountOwner != null) {
						lblAccountOwner.setText(accountOwner);
					}
					else
					{
						lblAccountOwner.setText("");
					}

				}
			});
		}
		return btnSearch;
	}


	// Validates that the new value dates are within the originally stored
	// value date range.
	public boolean checkValueDates() {

		// True when the new value dates lie within the stored window. Nothing stored gives false;
		// both new dates empty gives true; one empty or outside gives false. For example, stored
		// days 1–31 and new days 5–20 gives true, new days 0–20 gives false. A panel exception is
		// logged and counts as true.
		try {
			if (storeValueFromDate == null)
				return false;

			if (storeValueToDate == null)
				return false;

			// Both dates cleared counts as within the stored window.
			if (getValueDateRangePanel().getFromDate() == null && getValueDateRangePanel().getToDate() == null)
				return true;

			// A single missing date, or a from date before the stored one, or a to date after it,
			// means the cached rows cannot cover the new range.
			if (getValueDateRangePanel().getFromDate() == null || getValueDateRangePanel().getToDate() == null
					|| getValueDateRangePanel().getFromDate().compareTo(storeValueFromDate) < 0
					|| getValueDateRangePanel().getToDate().compareTo(storeValueToDate) > 0) {

				return false;
			}
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
			return true;
		}
		return true;
	}


	/**
	 * Checks that the book dates are within the stored book date range.
	 * 
	 * @return true if dates are within valid range else false
	 */
	private boolean checkBookDates() {
		// True when both new book dates lie within the stored book window; a panel exception is
		// logged and counts as within.
		try {
			return (checkFromBookDate() && checkToBookDate());
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(SearchTransactionsView.class.getName()).log(Level.SEVERE, null, ex);
			return true;
		}
	}


	/**
	 * A null stored from date accepts any new value. Otherwise the new from date must be present
	 * and not earlier: stored day 5 with new day 7 gives true, with new day 3 or empty gives
	 * false.
	 */
	private boolean checkFromBookDate() throws TanzaniteBusinessException {
		return (getStoreBookFromDate() == null
				|| ((getBookDateRangePanel().getFromDate() != null)
						&& (getBookDateRangePanel().getFromDate().compareTo(getStoreBookFromDate()) >= 0)));

	}


	/**
	 * A null stored to date accepts any new value. Otherwise the new to date must be present and
	 * not later than the stored one.
	 */
	private boolean checkToBookDate() throws TanzaniteBusinessException {
		return (getStoreBookToDate() == null || ((getBookDateRangePanel().getToDate() != null)
				&& (getBookDateRangePanel().getToDate().compareTo(getStoreBookToDate()) <= 0)));
	}


	/**
	 * Retrieves the filters which will be applied to the transaction table.
	 * 
	 * @return array list which contains the row filters for the screen.
	 */
	private List<RowFilter> getFilters() {
		// Collects the row filters from every criterion, in a fixed order, and passes the list to
		// SBTable3.filter; a criterion left empty adds no filter.
		ArrayList<RowFilter> filters = new ArrayList<RowFilter>();

		addFromToValueDateFilter(filters);

		addFromToBookDateFilter(filters);

		addDescriptionFilter(filters);

		addOriginatorRefFilter(filters);

		addFromToAmountFilter(filters, getAmountRangePanel().getFromAmount(), getAmountRangePanel().getToAmount());

		addDebitCreditFilter(filters);

		addTransactionTypeFilter(filters);

		addStatusFilter(filters);
		
		return filters;
	}


	/**
	 * Looks up a column by name; any exception gives index 0, so the filter then tests the first
	 * column.
	 */
	private int getColumnIndex(String name) {

		try {
			return transactionTable.getSBTable3().getTableModel().getColumnDefinitionIndex(name);
		} catch (Exception e) {
			return 0;
		}
	}


	/**
	 * RowFilter date comparisons are strict. The from date is moved back one day by
	 * getValueDateFromValue so the from day itself passes; the to bound is passed unchanged as
	 * BEFORE.
	 */
	private void addFromToValueDateFilter(ArrayList<RowFilter> filters) {
		if (getValueDateFromValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.AFTER, getValueDateFromValue(),
					getColumnIndex("ValueDate")));
		}
		if (getValueDateToValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.BEFORE, getValueDateToValue(),
					getColumnIndex("ValueDate")));
		}
	}


	/**
	 * Matches the selected text against the translated final and interim values.
	 * RowFilter.regexFilter uses find, so "(?i).{0,}F" keeps any status containing f or F and
	 * "(?i).{0,}I" any containing i or I. Any other selection adds no filter.
	 */
	private void addStatusFilter(ArrayList<RowFilter> filters) {
		if ((getCmbTransactionStatus() != null) && (getCmbTransactionStatus().getSelectedItem() != null)) {
			String finalStatus = Internationalizer.getInstance().retrieveValue("INIfinal");
			if (getCmbTransactionStatus().getSelectedItem().equals(finalStatus)) {
				filters.add(RowFilter.regexFilter("(?i).{0,}F",getColumnIndex("MovementStatus")));
			} else {
				String interimStatus = Internationalizer.getInstance().retrieveValue("INIinterim");
				if (getCmbTransactionStatus().getSelectedItem().equals(interimStatus)) {
					filters.add(RowFilter.regexFilter("(?i).{0,}I",getColumnIndex("MovementStatus")));
				}
			}
		}

	}


	/**
	 * Same strict AFTER and BEFORE scheme as the value dates, with the from date shifted back one
	 * day.
	 */
	private void addFromToBookDateFilter(ArrayList<RowFilter> filters) {
		if (getBookDateFromValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.AFTER, getBookDateFromValue(),
					getColumnIndex("BookDate")));
		}
		if (getBookDateToValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.BEFORE, getBookDateToValue(),
					getColumnIndex("BookDate")));
		}
	}


	/**
	 * Returns the book from date moved back one day, or null when it is empty or the panel throws.
	 * The calendar uses the default time zone.
	 */
	private Date getBookDateFromValue() {
		try {
			Calendar fromCal = Calendar.getInstance();
			Date fromDate = getBookDateRangePanel().getFromDate();

			if (fromDate == null) {
				return null;
			}

			fromCal.setTime(fromDate);
			fromCal.add(Calendar.DATE, -1);
			return fromCal.getTime();
		} catch (TanzaniteBusinessException ex) {
			log.log(Level.SEVERE, null, ex);
		}
		return null;
	}


	/**
	 * Returns the book to date as entered, or null when it is empty or the panel throws.
	 */
	private Date getBookDateToValue() {
		try {
			return getBookDateRangePanel().getToDate();
		} catch (TanzaniteBusinessException ex) {
			log.log(Level.SEVERE, null, ex);
		}
		return null;
	}


	/**
	 * Pattern.quote turns the user's text into a literal, so "a.b" only matches "a.b". With the
	 * case-insensitive prefix and find, it matches anywhere in the Description cell.
	 */
	private void addDescriptionFilter(ArrayList<RowFilter> filters) {
		if ((getTxtDescription().getText() != null) && (!getTxtDescription().getText().trim().equals(""))) {
			filters.add(RowFilter.regexFilter("(?i).{0,}"+Pattern.quote(getTxtDescription().getText()),getColumnIndex("Description")));
		}
	}


	/**
	 * Same literal, case-insensitive contains-match as the description filter, applied to the
	 * CustomerRef column.
	 */
	private void addOriginatorRefFilter(ArrayList<RowFilter> filters) {
		if ((getTxtOriginatorReference().getText() != null)
				&& (!getTxtOriginatorReference().getText().trim().equals(""))) {
			filters.add(RowFilter.regexFilter("(?i).{0,}"+Pattern.quote(getTxtOriginatorReference().getText()),getColumnIndex("CustomerRef")));
		}
	}


	/**
	 * The selected text is mapped back to its key. Debit keeps rows with a negative SignedAmount,
	 * credit keeps positive ones, and both adds no filter; a zero amount fails both comparisons,
	 * so it shows only under both.
	 */
	private void addDebitCreditFilter(ArrayList<RowFilter> filters) {
		if (getCmbDebitCredit() != null) {
			String debitCreditInd = getCmbDebitCredit().lookupKeyFromValue((String) getCmbDebitCredit().getSelectedItem());

			if ("INIdebit".equals(debitCreditInd)) {
				filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, new Double(0),getColumnIndex("SignedAmount")));
			} else if ("INIcredit".equals(debitCreditInd)) {
				filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, new Double(0),getColumnIndex("SignedAmount")));
			}
		}
	}


	/**
	 * Filters on the absolute value of SignedAmount. From 100 to 500 keeps 100 to 500 or -500 to
	 * -100. Only from 100 keeps amounts of at least 100 or at most -100. Only to 500 keeps -500 to
	 * 500.
	 */
	private void addFromToAmountFilter(ArrayList<RowFilter> filters, String fromAmountValueStr,
			String toAmountValueStr) {
		// Amount ranges match both the positive and the negated range of signed amounts
		RangeFilter filter = null;
		RangeFilter filter1 = null;
		// A negated bound is built by putting "-" in front of the text, so the entered amounts are
		// expected to be positive numbers.
		if ((fromAmountValueStr != null) && (!fromAmountValueStr.trim().equals(""))) {
			filter = new RangeFilter(RangeFilter.ComparisonTypeEnum.AFTER_OR_EQUALS, new BigDecimal(fromAmountValueStr), getColumnIndex("SignedAmount"));
			filter1 = new RangeFilter(RangeFilter.ComparisonTypeEnum.BEFORE_OR_EQUALS, new BigDecimal("-"+fromAmountValueStr), getColumnIndex("SignedAmount"));
		}

		RangeFilter filter2 = null;
		RangeFilter filter3 = null;
		if ((toAmountValueStr != null) && (!toAmountValueStr.trim().equals(""))) {
			filter2 = new RangeFilter(RangeFilter.ComparisonTypeEnum.BEFORE_OR_EQUALS, new BigDecimal(toAmountValueStr), getColumnIndex("SignedAmount"));
			filter3 = new RangeFilter(RangeFilter.ComparisonTypeEnum.AFTER_OR_EQUALS, new BigDecimal("-"+toAmountValueStr), getColumnIndex("SignedAmount"));
		}

		// Both bounds given: the row must fall inside the positive range or the mirrored negative
		// range.
		if (filter != null && filter2 != null) {
			List<RowFilter<Object,Object>> positiveAndList = new ArrayList<RowFilter<Object,Object>>(2);
			positiveAndList.add(filter);
			positiveAndList.add(filter2);
			List<RowFilter<Object,Object>> negativeAndList = new ArrayList<RowFilter<Object,Object>>(2);
			negativeAndList.add(filter1);
			negativeAndList.add(filter3);
			List<RowFilter<Object,Object>> orList = new ArrayList<RowFilter<Object,Object>>(2);
			orList.add(RowFilter.andFilter(positiveAndList));
			orList.add(RowFilter.andFilter(negativeAndList));
			filters.add(RowFilter.orFilter(orList));

		} else {
			// From bound only: at least the bound, or at most its negative.
			if (filter != null) {
				List<RowFilter<Object,Object>> orlist = new ArrayList<RowFilter<Object,Object>>(2);
				orlist.add(filter);
				orlist.add(filter1);
				filters.add(RowFilter.orFilter(orlist));
			}
			// To bound only: between the negative bound and the bound, inclusive.
			if (filter2 != null) {
				List<RowFilter<Object,Object>> andlist = new ArrayList<RowFilter<Object,Object>>(2);
				andlist.add(filter2);
				andlist.add(filter3);
				filters.add(RowFilter.andFilter(andlist));
			}
		}
	}


	/**
	 * Maps the selected text back to its key. Keys come from "INI" plus the code, so substring(3)
	 * recovers the code: "INIxyz" gives "xyz". Code "all" adds no filter; any other code keeps
	 * rows whose TransactionType contains it, ignoring case.
	 */
	private void addTransactionTypeFilter(ArrayList<RowFilter> filters) {
		String tempTransType = getCmbTransactionType().lookupKeyFromValue(getCmbTransactionType().getSelectedItem().toString());
		if (tempTransType != null) {
			String typeCode = tempTransType.substring(3, tempTransType.length());
			if (!typeCode.equalsIgnoreCase("all")) {
				filters.add(RowFilter.regexFilter("(?i).{0,}"+typeCode, getColumnIndex("TransactionType")));

			}
		}
	}


	/**
	 * Returns the value from date moved back one day so the strict AFTER filter keeps that day, or
	 * null when it is empty or the panel throws.
	 */
	private Date getValueDateFromValue() {
		try {
			Calendar fromCal = Calendar.getInstance();
			Date fromDate = getValueDateRangePanel().getFromDate();

			if (fromDate == null) {
				return null;
			}

			fromCal.setTime(fromDate);
			fromCal.add(Calendar.DATE, -1);
			return fromCal.getTime();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
		return null;
	}


	/**
	 * Returns the value to date unchanged, or null when it is empty or the panel throws.
	 */
	private Date getValueDateToValue() {
		try {
			return getValueDateRangePanel().getToDate();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
		return null;
	}


	/**
	 * True when all four current dates equal the stored ones, where two nulls count as equal. A
	 * panel exception is logged and the method returns true.
	 */
	public boolean areDatesSame() {
		boolean comparisonResult = true;
		try {
			comparisonResult = compareDates(getValueDateRangePanel().getFromDate(), storeValueFromDate);
			if (comparisonResult == false)
				return false;
			comparisonResult = compareDates(getValueDateRangePanel().getToDate(), storeValueToDate);
			if (comparisonResult == false)
				return false;

			// Book dates are compared through the stored-date getters, with the same null rules as
			// the value dates.
			if (!compareDates(getBookDateRangePanel().getFromDate(), getStoreBookFromDate())
					|| !compareDates(getBookDateRangePanel().getToDate(), getStoreBookToDate()))
				return false;
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}

		return true;
	}


	/**
	 * Two nulls are equal and one null is unequal; otherwise the dates must match to the
	 * millisecond.
	 */
	private boolean compareDates(Date date1, Date date2) {
		int comparisonResult = 0;
		if (date1 == null) {
			return (date2 == null);
		}
		if (date2 == null)
			return false;
		comparisonResult = date1.compareTo(date2);
		return isResultEqual(comparisonResult);
	}


	private boolean isResultEqual(int result) {
		return (result == 0 ? true : false);
	}


	/**
	 * Stores the current value from date as the cached search's start; on a panel exception the
	 * old value stays.
	 */
	private void saveValueFromDate() {
		try {
			storeValueFromDate = getValueDateRangePanel().getFromDate();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
	}


	/**
	 * Stores both current book dates as the cached search's window.
	 */
	private void saveBookDateRange() {
		try {
			setStoreBookFromDate(getBookDateRangePanel().getFromDate());
			setStoreBookToDate(getBookDateRangePanel().getToDate());
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
	}


	/**
	 * Stores the current value to date as the cached search's end.
	 */
	private void saveValueToDate() {
		try {
			storeValueToDate = getValueDateRangePanel().getToDate();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
	}


	/**
	 * Reset clears every criterion, the results and the cached search through reset.
	 */
	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvnt) {
					reset();
				}
			});
		}
		return btnReset;
	}


	/**
	 * Column definitions load from the stat_findTransactionTable.xml resource on the context class
	 * loader. The table is wrapped in CommonTransactionTable, and notifyAction relies on that type
	 * when it casts.
	 */
	private SBScrollableTable3 getTransactionTable() {
		if (transactionTable == null) {
			InputStream inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("stat_findTransactionTable.xml");
			transactionTable = new CommonTransactionTable(new SBTable3(inputStream));
		}
		return transactionTable;
	}


	/**
	 * Rebuilds the type combo from the fetched list; a null list leaves the combo untouched.
	 */
	private void populateTransactionTypes(TransactionTypeListTO transTypeList) {
		boolean addedOther = false;

		if (transTypeList != null) {
			getCmbTransactionType().removeAllItems();

			for (Iterator<TransactionTypeTO> it = transTypeList.getTransactionTypes().iterator(); it.hasNext();) {
				TransactionTypeTO transTypeTO = it.next();
				String code = transTypeTO.getTransactionTypeCode();
				// Adding a key with no translation throws. Such codes are collected in
				// otherTransTypes, and a single INIother item stands for all of them.
				try {
					getCmbTransactionType().addItem("INI"+code);
				} catch (UnableToFindInternationalizationKeyException e) {
					otherTransTypes.add(code);
					if (!addedOther) {
						getCmbTransactionType().addItem("INIother");
						addedOther = true;
					}
				}
			}
			// INIall goes first and is selected, so the default and reset both mean no type
			// criterion.
			getCmbTransactionType().insertItemAt("INIall", 0);
			getCmbTransactionType().setSelectedIndex(0);
			cmbTransactionType.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvnt) {
					getCmbTransactionType().setToolTipText(
							(String) getCmbTransactionType().getSelectedItem());
				}
			});
		}

	}


	/**
	 * Loads the cached account list into the combo table, or shows defaultMsg when the fetch
	 * returned nothing.
	 */
	private void populateAccountComboTable() {
		if (accountListTO != null) {
			getAccountComboTable().setTableData(
					DataTranslator.getListOfDataFromTOList(accountListTO.getAccountBalances()));
		} else {
			this.setMessage(defaultMsg);
		}
	}


	/**
	 * Shows the advanced criteria and swaps the link to "fewer options".
	 */
	private void showAdvancedSearch() {
		getAdvancedSearchPanel().setVisible(true);
		moreSearchOptions.setVisible(false);
		fewerSearchOptions.setVisible(true);
	}


	/**
	 * Hides the advanced criteria and swaps the link to "more options"; the hidden criteria keep
	 * their values and still feed the filters and query.
	 */
	private void showSimpleSearch() {
		getAdvancedSearchPanel().setVisible(false);
		fewerSearchOptions.setVisible(false);
		moreSearchOptions.setVisible(true);
	}


	/**
	 * Each link only toggles the advanced panel through the two show methods.
	 */
	private void addHyperLinkListeners() {
		moreSearchOptions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				showAdvancedSearch();
			}
		});

		fewerSearchOptions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				showSimpleSearch();
			}
		});
	}


	/**
	 * Fetches and builds the group tree only while no group list is held.
	 */
	public void loadUserAccountGroup() {
		if (userAccountGroupList == null)
			getUserAccountGroupDetails();
	}


	/**
	 * Fetches the groups with an empty MovementQueryTO, then builds the tree from them.
	 */
	private void getUserAccountGroupDetails() {

		userAccountGroupList = (UserAccountGroupListTO) FlowFactory.getInstance().getFlowController().getTO(
				"GetAllCVACustomerAndUserAccountGroupsForMovements", new MovementQueryTO());
		buildUserAccountGroup();

	}


	/**
	 * Top-level groups have a null or blank parent key; each becomes a child of a translated root
	 * node, and its subtree is added by getChildrenNodes.
	 */
	public void buildUserAccountGroup() {

		// getUserAccountGroups must return an ArrayList for this cast to succeed.
		ArrayList<UserAccountGroupDetailsTO> list = (ArrayList<UserAccountGroupDetailsTO>) userAccountGroupList
				.getUserAccountGroups();
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance()
				.retrieveValue("INIaccountSubGroup"));
		// Replaces the whole tree each time, so the held hierarchy always matches the current
		// group list.
		for (UserAccountGroupDetailsTO account : list) {
			if (account.getParentUserAccountGroupKey() == null
					|| account.getParentUserAccountGroupKey().trim().equals("")) {
				DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(account);
				rootNode.add(getChildrenNodes(childNode, list));
			}
		}
		accountSubGroupHierarchy = rootNode;
	}


	/*
	 * iterate through account sub group list and construct a ui tree structure
	 */
	public DefaultMutableTreeNode getChildrenNodes(DefaultMutableTreeNode rootNode,
			ArrayList<UserAccountGroupDetailsTO> list) {
		// Adds, as children of the node, every group whose parent key equals the node's key,
		// recursing into each. Each level scans the whole list, and the parent links must form a
		// tree for the recursion to end.
		UserAccountGroupDetailsTO rootAccount = (UserAccountGroupDetailsTO) rootNode.getUserObject();
		for (UserAccountGroupDetailsTO account : list) {
			// For example, groups A (no parent), B (parent A) and C (parent B) give the path A, B,
			// C under the root.
			if (account.getParentUserAccountGroupKey() != null
					&& account.getParentUserAccountGroupKey().equals(rootAccount.getKey())) {
				DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(account);
				// Only child groups with account keys are recorded in map; top-level groups are
				// never added.
				if (account.getUserAccountGroupAccountKeys() != null) {
					map.put(account.getKey(), account.getUserAccountGroupAccountKeys());
				}
				childNode = getChildrenNodes(childNode, list);
				rootNode.add(childNode);
			}
		}

		return rootNode;

	}

	
    /**
     * Restores the screen to its start state: clears messages, results and every criterion,
     * reloads the accounts, drops the cached search so the next search fetches, and rebuilds the
     * header-only details panel.
     */
    public void reset() {
        resetMessage();
        // Setting an empty data list also removes rows the filters had hidden.
        getTransactionTable().getSBTable3().setData(new ArrayList<Data>());
        getValueDateRangePanel().reset();
        getAmountRangePanel().reset();
        getBookDateRangePanel().reset();

        getTxtDescription().setText("");
        getTxtOriginatorReference().setText("");

        if (getCmbTransactionType().getItemCount() > 0) {
            getCmbTransactionType().setSelectedIndex(0);

        }

        if (getCmbTransactionStatus().getItemCount() > 0) {
            getCmbTransactionStatus().setSelectedIndex(0);

        }
        if (getCmbDebitCredit().getItemCount() > 0) {
            getCmbDebitCredit().setSelectedIndex(0);
        }

        // Reloads the account rows before the combo's own reset, or shows defaultMsg when there is
        // no list.
        if (accountListTO != null) {
            getAccountComboTable().setTableData(DataTranslator.getListOfDataFromTOList(accountListTO.getAccountBalances()));

        } else {
            setMessage(defaultMsg);
        }
        // valueDateRangePanel is used directly; initialize has already built it by the time reset
        // can run.
        getAccountComboTable().reset();
        valueDateRangePanel.getFromCalendarTextField().getTxtDate().requestFocusInWindow();

        // Clears the sub-group choice along with its text field and error marks.
        userAccountGroupKey = null;
        userAccountGroupName = null;

        getTxtAccountSubGroup().setText("");

        getTxtAccountSubGroup().resetError();
        resetAccountComboTableError();

        // clear the stored From and To Value and Book dates
        storeValueFromDate = null;
        storeValueToDate = null;
        setStoreBookFromDate(null);
        setStoreBookToDate(null);
        storeAccountNumber = "";
        filteringRequired = false;

        // rebuild the account details header row
        pnlAccountDetailsPanel.removeAll();

        // pnlAccountDetailsPanel was built during initialize, so it exists here. Only the header
        // row is re-added, with a weighted filler at the end.
        GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountName = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountBIC = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountCurrency = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        GridBagConstraints gbcLblAccountType = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 40), 0, 0);
        //filler for end
        GridBagConstraints gbcFiller1 = new GridBagConstraints(GridBagConstraints.RELATIVE, 0, 1, 1, 1.00, 1.00, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        pnlAccountDetailsPanel.add(lblAccountNumberHEAD, gbcLblAccountNumber);
        pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountName"), gbcLblAccountName);
        pnlAccountDetailsPanel.add(lblBicSwiftHEAD, gbcLblAccountBIC);
        pnlAccountDetailsPanel.add(new SBI18NLabel("STAT_INIcurrency"), gbcLblAccountCurrency);
        pnlAccountDetailsPanel.add(new SBI18NLabel("INIaccountType"), gbcLblAccountType);
        pnlAccountDetailsPanel.add(new SBLabel(), gbcFiller1);

        // Hides every type-specific field; the business-card setter with false shows the plain
        // number and BIC headers again.
        setFixedDepositFieldVisibility(false);
        setNoticeDepositFieldVisibility(false);
        setCallDepositFieldVisibility(false);
        setBusinessCardFieldVisibility(false);

    }

    
    /**
     * Disables the table, both date panels, the amount panel, the account combo and the three
     * criteria combo boxes.
     */
    public void setEnabledSubComponents(boolean value) {

        getTransactionTable().setEnabled(false);
        getValueDateRangePanel().setEnabled(false);
        getAmountRangePanel().setEnabled(false);
        getBookDateRangePanel().setEnabled(false);
        getAccountComboTable().setEnabled(false);
        getCmbTransactionType().setEnabled(false);
        getCmbTransactionStatus().setEnabled(false);
        getCmbDebitCredit().setEnabled(false);
    }


    /**
     * Collects date, amount and account errors into listMessages and returns true only when there
     * are none. A TanzaniteBusinessException is logged, and the result reflects the messages
     * collected before it.
     */
    private boolean validateSearchFields() {
        try {
            // Cleared first so messages from an earlier search do not count against this one.
            listMessages.clear();
            SBMessage msg3 = null;

            // initialising the error
            resetAccountComboTableError();

            // Messages from each panel are appended in order: book dates, value dates, then amount
            // range.
            List<SBMessage> msgs1 = getBookDateRangePanel().validateFieldValues();
            if (!msgs1.isEmpty())
                listMessages.addAll(msgs1);

            List<SBMessage> msgs2 = getValueDateRangePanel().validateFieldValues();
            if (!msgs2.isEmpty())
                listMessages.addAll(msgs2);

            msg3 = getAmountRangePanel().validateRange();
            if (msg3 != null)
                listMessages.add(msg3);

            // The account is missing when the combo has neither a data value nor a selected item,
            // or shows empty text. In that case the detail labels are cleared and the combo is
            // marked in error.
            if ((getAccountComboTable().getDataValue() == null && getAccountComboTable().getSelectedItem() == null) || getAccountComboTable().getSelectedItem().toString().isEmpty()) {
                lblAccountDetailsAccountNumber.setText("");
                lblAccountDetailsAccountName.setText("");
                lblAccountDetailsAccountBic.setText("");
                lblAccountDetailsAccountCurrency.setText("");
                lblAccountDetailsAccountType.setText("");
                lblBranchName.setText("");
                lblAccountDetailsAccountIntrestRate.setText("");
                lblAccountDetailsAccountInvestmentPeriod.setText("");
                lblAccountDetailsAccountMaturityDate.setText("");
                lblAccountDetailsAccountIntrestRateHEAD.setText("");
                lblAccountDetailsAccountIntrestRate.setText("");
                lblAccountDetailsAccountInvestmentPeriodHEAD.setText("");
                lblAccountDetailsAccountInvestmentPeriod.setText("");
                lblAccountDetailsAccountMaturityDateHEAD.setText("");
                lblAccountDetailsAccountMaturityDate.setText("");

                lblAccountNumberGendep.setText("");

                // Severity 0 here; the no-results and default messages use 1.
                listMessages.add(new SBMessage(0, "STAT_MSGNoAccountNumber"));
                setAccountComboTableInError("STAT_MSGNoAccountNumber");
            }

        } catch (TanzaniteBusinessException e) {
            log.warning("TanzaniteBusinessException thrown :" + e);
        }
        // An empty list means every check passed.
        return listMessages.isEmpty();
    }


    private void setAccountComboTableInError(String error) {
        getAccountComboTable().setInError(error);
    }


    private void resetAccountComboTableError() {
        getAccountComboTable().resetError();
    }


    /**
     * Builds the movement query from the selected combo row and the criteria. With no row selected
     * it returns a query with only the name and group keys set to null and the selected-account
     * fields unchanged.
     */
    private MovementQueryTO getMovementQueryTO() {
        MovementQueryTO queryTO = new MovementQueryTO();
        queryTO.setAccountName(null);
        queryTO.setUagAccountKeys(null);
        // When the row has a key and the combo reports a selection, all selected-account fields
        // are refreshed from that row. Otherwise the earlier values, for example from the picker,
        // are kept.
        if (getAccountComboTable().getScrollableTable().getSBTable3().getSelectedRow() != -1) {

            int selectedRow = getAccountComboTable().getScrollableTable().getSBTable3().getSelectRowOnModel();
            String accountKey = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountKey");
            // Long.valueOf needs the AccountKey cell to hold a decimal number.
            if (accountKey != null && getAccountComboTable().getSelectedIndex() != -1) {
                selectedAccountKey = Long.valueOf(accountKey);
                selectedAccountNumber = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountNumber");
                selectedAccountBIC = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "Bic");
                selectedBranchNumber = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
                selectedCurrency = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "CurrencyCode");
                accountType = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountType");
                accountTypeCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeCode");
                accountTypeShortDesc = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeShortDesc");
                branchName = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchName");
                accountSerialNumber = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "SerialNumber");
                			
            }
            
            // The account fields and router data below come from the selected-account fields,
            // whichever source set them last.
            queryTO.setAccountKey(selectedAccountKey);
            queryTO.setAccountNumber(selectedAccountNumber);
            queryTO.setBic(selectedAccountBIC);
            queryTO.setCurrency(selectedCurrency);
            queryTO.setBranchCode(selectedBranchNumber);
            queryTO.setRouterTO(getRouterTO());

            // Each date is sent as epoch milliseconds, or null when empty. A panel exception is
            // logged and leaves that field unset.
            try {
                if (getBookDateRangePanel().getFromDate() == null) {
                    queryTO.setBookStartDate(null);
                } else
                    queryTO.setBookStartDate(getBookDateRangePanel().getFromDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown :" + e2);
            }
            try {
                if (getBookDateRangePanel().getToDate() == null)
                    queryTO.setBookEndDate(null);

                else
                    queryTO.setBookEndDate(getBookDateRangePanel().getToDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown :" + e2);
            }

            try {
                if (getValueDateRangePanel().getFromDate() == null)
                    queryTO.setValueStartDate(null);
                else
                    queryTO.setValueStartDate(getValueDateRangePanel().getFromDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown : " + e2);
            }

            try {
                if (getValueDateRangePanel().getToDate() == null)
                    queryTO.setValueEndDate(null);
                else
                    queryTO.setValueEndDate(getValueDateRangePanel().getToDate().getTime());
            } catch (TanzaniteBusinessException e2) {
                log.warning("TanzaniteBusinessException thrown : " + e2);
            }

            // Amounts go to the server as entered, unlike the client filter, which mirrors them
            // into negative ranges.
            if (getAmountRangePanel().getFromAmount() == null)
                queryTO.setStartAmount(null);
            else
                queryTO.setStartAmount(new BigDecimal(getAmountRangePanel().getFromAmount()));

            if (getAmountRangePanel().getToAmount() == null)
                queryTO.setEndAmount(null);
            else
                queryTO.setEndAmount(new BigDecimal(getAmountRangePanel().getToAmount()));

            // Blank text is sent as null; otherwise the untrimmed text is sent.
            if (getTxtOriginatorReference().getText().trim().equals(""))
                queryTO.setCustomerRef(null);
            else
                queryTO.setCustomerRef(getTxtOriginatorReference().getText());
            if (getTxtDescription().getText().trim().equals(""))
                queryTO.setDescription(null);
            else
                queryTO.setDescription(getTxtDescription().getText());

            // Types are sent only when the combo has items. The item matching OTHER sends every
            // untranslated code, INIall sends null, and any other item sends its one code.
            if (getCmbTransactionType().getModel().getSize() > 0) {
                // The selected item is compared with the translated OTHER text.
                if (getCmbTransactionType().getSelectedItem().equals(OTHER)) {
                    String[] codes = new String[otherTransTypes.size()];
                    otherTransTypes.toArray(codes);
                    queryTO.setTransactionType(codes);

                } else {
                    String[] types = new String[1];
                    String tempTransType = getCmbTransactionType().lookupKeyFromValue(getCmbTransactionType().getSelectedItem().toString());
                    // INIall means no type criterion.
                    if (!tempTransType.equals("INIall")) {
                        // strip the three-character key prefix to get the type code
                        types[0] = tempTransType.substring(3, tempTransType.length());
                        queryTO.setTransactionType(types);
                    } else {
                        queryTO.setTransactionType(null);
                    }
                }
            }
            String transStatus = null;
            // Status keys map to the query codes: INIboth gives null, INIfinal gives "F", and any
            // other key gives "I".
            if (getCmbTransactionStatus().getModel().getSize() > 0) {

                // lookupKeyFromValue turns the displayed translation back into its key.
                String tempTransStatus = getCmbTransactionStatus().lookupKeyFromValue((String) getCmbTransactionStatus().getSelectedItem());
                if (!tempTransStatus.equals("INIboth")) {
                    if (tempTransStatus.equals("INIfinal"))
                        transStatus = "F";
                    else
                        transStatus = "I";
                }
            }
            queryTO.setMovementStatus(transStatus);
            String movementType = null;

            // Debit and credit keys map to the TransactionType enum codes; INIboth leaves the
            // movement type null.
            if (getCmbDebitCredit().getModel().getSize() > 0) {
                String tempMovementType = getCmbDebitCredit().lookupKeyFromValue((String) getCmbDebitCredit().getSelectedItem());
                if (!tempMovementType.equals("INIboth")) {
                    if (tempMovementType.equals("INIdebit")) {
                        movementType = TransactionType.DEBIT.getCode();
                    } else {
                        movementType = TransactionType.CREDIT.getCode();
                    }
                }
            }
            queryTO.setMovementType(movementType);
        }

        return queryTO;

    }


    /**
     * No navigation data is stored for this screen.
     */
    public NavigationDataModel storeScreenData(String screenName, Map screenData) {
        return null;
    }


    public void setPreviousScreenData(NavigationDataModel dataModel, String previousScreen) {

    }


    public void setPreviousScreenData(NavigationDataModel dataModel) {

    }


    /**
     * TransactionDetails builds the details TO from the selected row and adds the account type
     * text and the BIC shown in the panel. TransactionDescriptionAction fetches the transaction
     * detail and, on success, starts the print action.
     */
    public void notifyAction(String action) {
        if ("TransactionDetails".equals(action)) {
            // The cast holds because getTransactionTable always creates a CommonTransactionTable.
            transactionDetailsTO = ((CommonTransactionTable) getTransactionTable()).setupTransactionDetailsTO();
            transactionDetailsTO.setAccountTypeDescription(accountTypeValue);

            transactionDetailsTO.setBic(lblAccountDetailsAccountBic.getText());

        } else if ("TransactionDescriptionAction".equals(action)) {
            // queryTransactionDetail needs a selected row and a screen-config BIC of at least six
            // characters.
            transactionDetailTO = (TransactionDetailTO) FlowFactory.getInstance().getFlowController().getTO("fetchTransactionDetail", queryTransactionDetail());
            // issue log checking
            if (transactionDetailTO.getIssueLog() != null && !transactionDetailTO.getIssueLog().getIssues().isEmpty()) {
                // Among issues, only the ValidationErrorCMPAY issue with code 3000 shows an error
                // dialog; other issues show nothing.
                if (IssueFinder.hasIssue("ValidationErrorCMPAY", "3000", transactionDetailTO.getIssueLog().getIssues())) {
                    SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRTransactionDetailServiceDown", "INIerror");
                }
            } else {
                // Printing happens only for details with a beneficiary account, after the BIC and
                // the current time are filled in.
                if(transactionDetailTO.getBeneficiaryAccount() != null){
                    transactionDetailTO.setBic(screenConfigforAccountTypeTO.getAccountBIC());
                    transactionDetailTO.setStatementGenerationDate(new Date().getTime());
                    FlowFactory.getInstance().getFlowController().fireAction("PrintCVATransactionDetails");
                }
            }
        }

    }


    /**
     * For the three statement actions, builds an export query from the selected row's StatementKey
     * and the selected account; any other action returns null.
     */
    public Object setupForFetchReportTO(String action) {

        if (action.equals("ViewStatementAction") || "StatementPrintableBusinessCredit".equals(action) || action.equals("ViewNewStatementAction")) {

            // Needs a selected row with a numeric StatementKey cell, and a non-null
            // selectedAccountKey.
            int selectedRow = transactionTable.getSBTable3().getSelectedRow();
            Data row = transactionTable.getSBTable3().getDataForRow(selectedRow);
            statementKey = Long.valueOf(row.getValue("StatementKey"));

            ExportStatementQueryTO exportQueryTO = new ExportStatementQueryTO();
            RouterTO routerTO = getRouterTO();

            exportQueryTO.setStatementKey(statementKey);
            exportQueryTO.setAccountKey(selectedAccountKey.toString());
            exportQueryTO.setRouterTO(routerTO);

            return exportQueryTO;

        }
        return null;
    }


	/**
	 * Copies the selected account's routing data. The values are whatever the last selection,
	 * search or picker stored in the fields.
	 */
	private RouterTO getRouterTO(){
		RouterTO routerTO = new RouterTO();
		routerTO.setAccountSwiftBicCode(selectedAccountBIC);
		routerTO.setAccountNumber(selectedAccountNumber);
		routerTO.setBranchCode(selectedBranchNumber);
		routerTO.setCurrencyCode(selectedCurrency);
		routerTO.setSerialNumber(accountSerialNumber);
		routerTO.setAccountType(accountType);
		routerTO.setAccountTypeShortDesc(accountTypeShortDesc);
		routerTO.setAccountTypeCode(accountTypeCode);
		return routerTO;
	}

	
	/**
	 * For the statement actions, fetches the exports and returns only the first, enriched from the
	 * cached account data; with no exports or another action it returns null.
	 */
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
 		if(action.equals("ViewStatementAction") || "StatementPrintableBusinessCredit".equals(action) || action.equals("ViewNewStatementAction")){	
 			ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
 			StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchExportStatements", exportQueryTO));
 			// The fetched export list must be non-null; empty gives null.
 			if (!statementExportListTO.getStatementExportListTO().isEmpty()) {
 				StatementExportTO statementExportTO =   statementExportListTO.getStatementExportListTO().get(0);
 				statementExportTO = populateInterimStatementExportTO(statementExportTO);	
 				return statementExportTO;
 			 }
 		}
 		
 		return null;
 	}


	/**
	 * Copies account identity from the cached account list onto the export, then adds deposit data
	 * from the labels and saved balances. Without a matching account the export is returned
	 * unchanged.
	 */
	private StatementExportTO populateInterimStatementExportTO(StatementExportTO statementExportTO) {
		
		
		
		// selectedAccountKey must be set, which setupForFetchReportTO also requires.
		AccountBalanceTO  account = getAccountData(selectedAccountKey.toString());	
		if(account != null){
			statementExportTO.setAccountName(account.getAccountName());
			statementExportTO.setAccountNumber(account.getAccountNumber());
			statementExportTO.setAccountOwner(account.getAccountOwner());
			statementExportTO.setBankName(account.getBankName());
			statementExportTO.setBic(account.getBic());
			statementExportTO.setBranchCode(account.getBranchNumber());
			statementExportTO.setIban(account.getIban());
			statementExportTO.setCurrency(account.getCurrencyCode());
			statementExportTO.setAccountType(account.getAccountType());
			statementExportTO.setAccountTypeShortDesc(account.getAccountTypeShortDesc());
			statementExportTO.setAccounSerialNo(account.getSerialNumber());
			// The currency code must be known to CurrencyDetails, because its name is read
			// directly.
			statementExportTO.setCurrencyNameFirst(CurrencyDetails.getInstance().getCurrency(account.getCurrencyCode()).getCurrencyName());
			// Check if the selected account fits Fixed Deposits
			if((account.getAccountTypeShortDesc()!= null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(account.getAccountTypeShortDesc()))
					|| (account.getAccountType()!= null && account.getAccountType().toLowerCase().contains("fixed"))){
				
				// A fixed deposit is recognized by short description or by any type name
				// containing "fixed" in any letter case, so it is checked before notice and call
				// deposits.
				statementExportTO.setFixedDeposit(true);
				// The maturity date is parsed from the label in the same yyyy/MM/dd pattern the
				// search listener wrote; a parse failure is logged and leaves the date unset.
				if(lblAccountDetailsAccountMaturityDate != null && lblAccountDetailsAccountMaturityDate.getText() != null && !lblAccountDetailsAccountMaturityDate.getText().trim().isEmpty()){
					Date date = null;
					try {
						date = new SimpleDateFormat("yyyy/MM/dd").parse(lblAccountDetailsAccountMaturityDate.getText());
					} catch (ParseException ex) {
						log.log(Level.WARNING, null, ex);
					}
					if(date != null)
						statementExportTO.setMaturityDate(date.getTime());
				}
				// The raw rate label is parsed, not the formatted one with " %", so it must hold a
				// plain number.
				if(lblAccountDetailsAccountIntrestRate != null && lblAccountDetailsAccountIntrestRate.getText() != null&& !lblAccountDetailsAccountIntrestRate.getText().trim().isEmpty()){
					statementExportTO.setInterestRate(new BigDecimal(lblAccountDetailsAccountIntrestRate.getText()));}
				statementExportTO.setInvestmentPeriod(lblAccountDetailsAccountInvestmentPeriod.getText());
				
				// Saved balances are blank when the search had no currency; those fields are then
				// left unset. The available balance also fills the intraday balance.
				if(getTempOpeningBalance() != null && !getTempOpeningBalance().trim().isEmpty() ){
					statementExportTO.setOpeningBalance(new BigDecimal(getTempOpeningBalance()));}
				if(getTempClosingBalance() != null && !getTempClosingBalance().trim().isEmpty()){
					statementExportTO.setClosingBalance(new BigDecimal(getTempClosingBalance()));}
				if(getTempAvailableBalance() != null && !getTempAvailableBalance().trim().isEmpty() ){
					statementExportTO.setAvailableBalance(new BigDecimal(getTempAvailableBalance()));
					statementExportTO.setIntradayBalance(new BigDecimal(getTempAvailableBalance()));}
			} else
			// Check if the selected account fits Notice Deposits
			if((account.getAccountTypeShortDesc() != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(account.getAccountTypeShortDesc()))) {
				
				// Notice deposits carry the rate, the "N days" notice text from the label and the
				// saved balances.
				statementExportTO.setNoticeDeposit(true);
				if(lblAccountDetailsAccountIntrestRate != null && lblAccountDetailsAccountIntrestRate.getText() != null&& !lblAccountDetailsAccountIntrestRate.getText().trim().isEmpty()){
					statementExportTO.setInterestRate(new BigDecimal(lblAccountDetailsAccountIntrestRate.getText()));}
				statementExportTO.setNoticePeriod(lblDaysOfNotice.getText());
				
				if(getTempOpeningBalance() != null && !getTempOpeningBalance().trim().isEmpty() ){
					statementExportTO.setOpeningBalance(new BigDecimal(getTempOpeningBalance()));}
				if(getTempClosingBalance() != null && !getTempClosingBalance().trim().isEmpty()){
					statementExportTO.setClosingBalance(new BigDecimal(getTempClosingBalance()));}
				if(getTempAvailableBalance() != null && !getTempAvailableBalance().trim().isEmpty() ){
					statementExportTO.setAvailableBalance(new BigDecimal(getTempAvailableBalance()));
					statementExportTO.setIntradayBalance(new BigDecimal(getTempAvailableBalance()));}
			
			} else
			// Check if the selected account fits Call Deposits
			if((account.getAccountTypeShortDesc() != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(account.getAccountTypeShortDesc()))){
				
				// Call deposits carry the rate and the saved balances; they have no maturity or
				// notice data.
				statementExportTO.setCallDeposit(true);
				if(lblAccountDetailsAccountIntrestRate != null && lblAccountDetailsAccountIntrestRate.getText() != null&& !lblAccountDetailsAccountIntrestRate.getText().trim().isEmpty()){
					statementExportTO.setInterestRate(new BigDecimal(lblAccountDetailsAccountIntrestRate.getText()));}
				
				
				if(getTempOpeningBalance() != null && !getTempOpeningBalance().trim().isEmpty() ){
					statementExportTO.setOpeningBalance(new BigDecimal(getTempOpeningBalance()));}
				if(getTempClosingBalance() != null && !getTempClosingBalance().trim().isEmpty()){
					statementExportTO.setClosingBalance(new BigDecimal(getTempClosingBalance()));}
				if(getTempAvailableBalance() != null && !getTempAvailableBalance().trim().isEmpty() ){
					statementExportTO.setAvailableBalance(new BigDecimal(getTempAvailableBalance()));
					statementExportTO.setIntradayBalance(new BigDecimal(getTempAvailableBalance()));}
			
			} 
			return statementExportTO;
		
			}
		
		return statementExportTO;
	}

	
	/**
	 * Linear search of the cached account list by key. A match also sets the serial number and
	 * capital values, which the search listener and fetchStatementData read later; no match or no
	 * list gives null.
	 */
	private AccountBalanceTO getAccountData(String accountKey) {
		 
		if(accountListTO != null && accountListTO.getAccountBalances()!= null){
			Iterator <AccountBalanceTO> iter = accountListTO.getAccountBalances().iterator();
			while (iter.hasNext()) {
			AccountBalanceTO element = iter.next();
			// The key is compared with equals, so it must match the stored key text exactly.
			if(element.getAccountKey().equals(accountKey)){
				accountSerialNumber = element.getSerialNumber();
				accountTotalCapitalAmountValue = element.getTotalCapitalAmount();
				accountCapitalIncludingInterestValue = element.getCapitalIncludingInterest();
				return element;
			}
		}
		}
		return null;
	}


	public void setupForNotifyReturn(String originalActionKey) {
		
	}


	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	

	/**
	 * After the sub-group picker returns with an account number, the matching combo row is
	 * selected with the popup flag set; with no number the held key is dropped. Any other return
	 * puts focus on the value from date.
	 */
	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey,
			Object dataFromFetch) {
		
		if(originalActionKey.equals("SelectUserGroup")){
			// The flag makes the combo listener, if it fires, read the account from
			// selectedAccountKey set by the picker.
			if(selectedAccountNumber.trim().length()>0){
				isDataFromPopUp = true;
				setAccountComboTable(selectedAccountNumber);
			}else{
				selectedAccountKey = null;	
			}
		}else{
		valueDateRangePanel.getFromCalendarTextField().getTxtDate().requestFocusInWindow();
		}

	}


	/**
	 * Returning from the details screen removes any cell editor left open on the results table.
	 */
	public void notifyReturn(String actionKey) {
		if ("TransactionDetails".equals(actionKey)) {
			getTransactionTable().getSBTable3().removeEditor();
		}
	}


	public Long getStatementKey() {
		return statementKey;
	}


	/**
	 * Builds the tree on first use; see loadUserAccountGroup for when it fetches.
	 */
	public DefaultMutableTreeNode getAccountSubGroupHierarchy() {
    	loadUserAccountGroup();
		return accountSubGroupHierarchy;
	}


	public String getNavigatedFromClass() {
			return Internationalizer.getInstance().retrieveValue(
					"STAT_INIsearchTransaction");
	}


	public DefaultMutableTreeNode getUserAccountGroupHierarchy() {
		loadUserAccountGroup();
		return accountSubGroupHierarchy;
	}


	public String getUserAccountGroupKey() {
		return userAccountGroupKey;
	}


	/**
	 * Null is ignored; blank clears the key and the sub-group text field, and any other value is
	 * stored.
	 */
	public void setUserAccountGroupKey(String userAccountGroupKey) {
		if(userAccountGroupKey == null)
			return;
		if (userAccountGroupKey.trim().equals("")){
			this.userAccountGroupKey = null;
			getTxtAccountSubGroup().setText("");
		}
		else
			this.userAccountGroupKey = userAccountGroupKey;

	}


	public void setSelectedAccountKey(Long accKey) {
		selectedAccountKey = accKey;
	}


	/**
	 * The account number is shown in the sub-group text field as well as stored.
	 */
	public void setSelectedAccountNumber(String accNumber) {
		selectedAccountNumber = accNumber;
		getTxtAccountSubGroup().setText(accNumber);
	}


	public void setSelectedBic(String bic) {
		selectedAccountBIC = bic;
	}


	public void setSelectedBranchNumber(String branchNumber) {
		selectedBranchNumber = branchNumber;
	}


	public String getUserAccountGroupName() {
		return userAccountGroupName;
	}


	/**
	 * Null is ignored; blank clears the name and the text field, and any other value is stored and
	 * shown.
	 */
	public void setUserAccountGroupName(String userAccountGroupName) {
		if(userAccountGroupName == null)
			return;
		if (userAccountGroupName.trim().equals("")){
			this.userAccountGroupName = null;
			getTxtAccountSubGroup().setText("");
		}else{
			this.userAccountGroupName = userAccountGroupName;
			getTxtAccountSubGroup().setText(userAccountGroupName);
		}
	}


	/**
	 * Returns the cached account balances, or a new empty list when no account list was fetched.
	 */
	public List<AccountBalanceTO> getAccountsForUAG() {
		if (accountListTO != null) {
			return accountListTO.getAccountBalances();
		}
		return new ArrayList<AccountBalanceTO>();
	}


	

	public AbstractCRUDTO getCRUDTO() {
		return null;
	}


	public void setCRUDTO(TransferObject transferObject) {

	}



	/**
	 * Fetches the statements for one account and returns the first with its investment period
	 * rewritten as readable text, or null when none come back. The router takes serial number,
	 * type and branch from the fields, so callers set those first.
	 */
	public StatementTO fetchStatementData(String accountKey,
			String accountNumber, String bicCode) {

		// The router's number and BIC come from the arguments; the other router fields are read
		// from the current field values.
		final StatementQueryTO queryTO = new StatementQueryTO();
		RouterTO router = new RouterTO();
		router.setAccountNumber(accountNumber);
		router.setAccountSwiftBicCode(bicCode);
		router.setSerialNumber(accountSerialNumber);
		router.setAccountType(accountType);
		router.setBranchCode(selectedBranchNumber);
		router.setAccountTypeShortDesc(accountTypeShortDesc);
		router.setAccountTypeCode(accountTypeCode);
		queryTO.setRouterTO(router);
		queryTO.setAccountKey(accountKey);
		queryTO.setAccountNumber(accountNumber);
		queryTO.setBicCode(bicCode);
		// The returned list is kept in statementListTO, which callers read again for the maturity
		// date.
		statementListTO = (StatementListTO) TypeCastTransferObject.typeCast(FlowFactory
				.getInstance().getFlowController()
				.getTO("FetchStatementList", queryTO));
		
		// The list must be non-null whenever the TO is.
		if (statementListTO != null && !statementListTO.getList().isEmpty()) {
			
			// The period is rewritten inside the TO, so later reads of statementListTO see the
			// formatted text too.
			String investmentPeriod = statementListTO.getList().get(0).getInvestmentPeriod();
			    if(investmentPeriod != null){
			    	// A leading "0" marks a period in months, a leading "1" a period in days
			    	if(investmentPeriod.substring(0, 1).equalsIgnoreCase("0")){
			    		  // The digits after the first character lose their leading zeros: "0012"
			    		  // becomes "12" plus the translated month word, "1090" becomes "90" plus
			    		  // the translated day word. Any other first character leaves the period
			    		  // as it was.
			    		  final String monthString  = Internationalizer.getInstance()
					                  .retrieveValue("STAT_INIfixedDepositsMonth");
			    		  statementListTO.getList().get(0).setInvestmentPeriod(investmentPeriod.substring(1, investmentPeriod.length()).replaceFirst("^0+(?!$)", "") + " " + monthString);
			    	}
			    	if(investmentPeriod.substring(0, 1).equalsIgnoreCase("1")){
			    		  final String dayString  = Internationalizer.getInstance()
					                  .retrieveValue("STAT_INIfixedDepositsDay");
			    		  statementListTO.getList().get(0).setInvestmentPeriod(investmentPeriod.substring(1, investmentPeriod.length()).replaceFirst("^0+(?!$)", "") + " " + dayString);
			    	}
			      }
			      return statementListTO.getList().get(0);
			 }
		return null;
	}


	/**
	 * Selects every row whose AccountNumber equals the argument, so with duplicates the last match
	 * stays selected; no match leaves the selection unchanged.
	 */
	public void setAccountComboTable(String accountNumber) {
		SBAbstractTable3 accountTbl = getAccountComboTable().getScrollableTable().getSBAbstractTable3();
        for(int row = 0;row < accountTbl.getRowCount();row++){
           if(accountTbl.getValueAt(row, "AccountNumber").equals(accountNumber) ){
               getAccountComboTable().setSelectedRow(row);
               getAccountComboTable().getScrollableTable().getSBTable3().convertRowIndexToModel(row);
            }
        }
	}


	public TransactionDetailsTO getTransactionDetailsTO() {
		return transactionDetailsTO;
	}


	public void setTempOpeningBalance(String tempOpeningBalance) {
		this.tempOpeningBalance = tempOpeningBalance;
	}


	public String getTempOpeningBalance() {
		return tempOpeningBalance;
	}


	public void setTempClosingBalance(String tempClosingBalance) {
		this.tempClosingBalance = tempClosingBalance;
	}


	public String getTempClosingBalance() {
		return tempClosingBalance;
	}


	public String getTempAvailableBalance() {
		return tempAvailableBalance;
	}


	public void setTempAvailableBalance(String tempAvailableBalance) {
		this.tempAvailableBalance = tempAvailableBalance;
	}


	
	/**
	 * Sets current, preferred, minimum and maximum size to the fixed 100 by 22, so GridBagLayout
	 * keeps the width constant.
	 */
	private void setLabelSizes(SBLabel label) {
		label.setSize(fieldSize, 22);
		label.setPreferredSize(new Dimension(fieldSize, 22));
		label.setMaximumSize(new Dimension(fieldSize, 22));
		label.setMinimumSize(new Dimension(fieldSize, 22));
	}


	/**
	 * Same as setLabelSizes but with fieldSizeBig, which the current panel branch set before
	 * calling this.
	 */
	private void setBigLabelSizes(SBLabel label) {
		label.setSize(fieldSizeBig, 22);
		label.setPreferredSize(new Dimension(fieldSizeBig, 22));
		label.setMaximumSize(new Dimension(fieldSizeBig, 22));
		label.setMinimumSize(new Dimension(fieldSizeBig, 22));
	}



	
	/**
	 * Builds the detail query from the selected results row and the screen-config BIC. The BIC
	 * must have at least six characters: "AAAABBCC" gives country "BB".
	 */
	private TransactionDetailQueryTO queryTransactionDetail() {
		TransactionDetailQueryTO detailQueryTO = new TransactionDetailQueryTO();
		// Characters 5-6 of a BIC are the ISO country code
		String countryISO = screenConfigforAccountTypeTO.getAccountBIC().substring(4, 6);
		// A row must be selected; its BankRef cell becomes the transaction reference.
		Data transactionRef = getTransactionTable().getSBTable3().getDataForRow(getTransactionTable().getSBTable3().getSelectedRow());
		detailQueryTO.setTransactionRef(transactionRef.getValue("BankRef"));
		detailQueryTO.setCountryISO(countryISO);
		detailQueryTO.setAccountNumber(selectedAccountNumber);
		detailQueryTO.setUserlocale(UserSingleton.getLocale().getLanguage());
		detailQueryTO.setUsername(UserSingleton.getCustomerName());
		detailQueryTO.setAccountBic(screenConfigforAccountTypeTO.getAccountBIC());
		detailQueryTO.setAccountSortCode(selectedBranchNumber);
		// Only the text "true", in any letter case, marks a biller transaction; a missing value
		// gives false.
		detailQueryTO.setBillerTransaction(Boolean.parseBoolean((String)transactionRef.getValueMap().get("BillerTransaction")));
		return detailQueryTO;
	}



	public TransactionDetailTO getTransactionDetailTO() {
		return transactionDetailTO;
	}


	public void setBordereuxdetailTO(TransactionDetailTO transactionDetailTO) {
		this.transactionDetailTO = transactionDetailTO;
	}


	public Date getStoreBookFromDate() {
		return storeBookFromDate;
	}


	public void setStoreBookFromDate(Date storeBookFromDate) {
		this.storeBookFromDate = storeBookFromDate;
	}


	public Date getStoreBookToDate() {
		return storeBookToDate;
	}


	public void setStoreBookToDate(Date storeBookToDate) {
		this.storeBookToDate = storeBookToDate;
	}
}
