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

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

	private String userAccountGroupName = null;
	private String userAccountGroupKey = null;
	private SBScrollableTable3 transactionTable = null;
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(getClass().getName());
	private DefaultMutableTreeNode accountSubGroupHierarchy = null;
	private Long statementKey = null;
	private SBPanel searchCriteriaPanel = null;
	private SBPanel simpleSearchPanel = null;
	private SBPanel advancedSearchPanel = null;

	private SBDateRangePanel valueDateRangePanel = null;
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
	private AccountBalanceListTO accountListTO = null;
	private StatementListTO statementListTO = null;
	private SBI18NNavHyperLink selectUserAccountGroupHyperlink = null;

	private SBI18NHyperLink moreSearchOptions = new SBI18NHyperLink("INImoreSearchOptions", null);
	private SBI18NHyperLink fewerSearchOptions = new SBI18NHyperLink("INIfewerSearchOptions", null);

	private UserAccountGroupListTO userAccountGroupList = null;
	private List<SBMessage> listMessages = new ArrayList<SBMessage>();
	private final SBMessage defaultMsg = new SBMessage(1, "MSGadvancedSearch");
	private TreeMap<String, String[]> map = new TreeMap<String, String[]>();
	private boolean flag = false;
	private ArrayList<String> otherTransTypes = new ArrayList<String>();
	private final String OTHER = Internationalizer.getInstance().retrieveValue("INIboth");

	private String selectedAccountNumber = "";
	private Long selectedAccountKey;
	private String selectedAccountBIC = "";
	private String selectedBranchNumber = "";
	private String selectedCurrency = "";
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
	private SBLabel lblCapitalIncludingInterest=new SBLabel();
	private SBLabel lblTotalCapitalAmount=new SBLabel();
	private SBLabel lblSerialNumber=new SBLabel();
	private SBLabel lblAccountOwner=new SBLabel();
	
	private int fieldSize = 100;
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

	AccountBillingTO accountBillingTo = new AccountBillingTO();

	private static final String FIND_TRANSACTION = "FT";

	private final static String TRANSACTION = "Transactions";

	private Date storeValueFromDate = null;
	private Date storeValueToDate = null;
	private Date storeBookFromDate = null;
	private Date storeBookToDate = null;
	private String storeAccountNumber = "";
	private String storeStatementType = "";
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
	
	

	private static final String REGRESSION_VALUE = "(?i).{0,}";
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
	private String accountTypeValue;
	private String accountTypeShortDesc;
	private String accountTypeCode;
	
	private String branchName;
	private String tempOpeningBalance = null;
	private String tempClosingBalance = null;
	private String tempAvailableBalance = null;
	
	private TransactionDetailsTO transactionDetailsTO;
	private String accountType;
	private String accountSerialNumber;
	private BigDecimal accountTotalCapitalAmountValue;
	private BigDecimal accountCapitalIncludingInterestValue;
	private static final String FETCH_TRANSACTION_CONFIG = "fetchTransactionConfig";
	private StatmentAcntScreenConfigTO statmentAcntScreenConfigTO = new StatmentAcntScreenConfigTO();
	private ScreenConfigQueryTO screenConfigforAccountTypeTO = new ScreenConfigQueryTO();
	
	
	private static final String TRANSACTION_DETAIL_REPORT_ACTION = "PrintCVATransactionDetails";
	private static final String TRANSACTION_DESCRIPTION_ACTION = "TransactionDescriptionAction";
	private TransactionDetailTO transactionDetailTO; 
	
	private static final String TRANSACTION_DETAIL_ENABLED = "TransactionDetailEnabled";
	
	
	
	@Override
    public void initializeAndLayoutComponents() {
		initialize();
		addHyperLinkListeners();
	}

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

	private SBPanel getTablePanel() {
		if (tablePanel == null) {
			tablePanel = new SBPanel();
			tablePanel.setLayout(new GridBagLayout());
			GridBagConstraints layout = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
			tablePanel.add(getTransactionTable(), layout);
		}
		return tablePanel;
	}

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

}
