package za.co.sb.statements.client.accounts.view;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.ReportTO;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.statements.common.client.model.PrintDateRangeStatementsTO;
import za.co.sb.statements.common.client.model.PrintExposureDetailsTO;
import za.co.sb.statements.common.client.model.PrintTransactionsTO;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryQueryTo;
import za.co.sb.statements.cva.statementservice.to.BalancesAndStatementsQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.ExposureQueryTO;
import za.co.sb.statements.cva.statementservice.to.InterestQueryTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RTMDetailQueryTO;
import za.co.sb.statements.cva.statementservice.to.RTMovementandInterestQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;
import za.co.sb.statements.to.export.InterestStatementPrExpTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {
	
	/** The serial version UID. */
	private static final long serialVersionUID = -8514842070762950703L;
	
	/** The Transaction details. */
	private static final String TRANSACTION_DETAILS = "TransactionDetails";
	
	/** The ZERO. */
	private static final int ZERO = 0;
	private static final String LOANACCOUNTS = "Loan Account";
	private static final String CFCACCOUNT_CODE = "910";
	private static final String VOSTROACCOUNT_CODE = "VOSTRO";
	private static final String BUSINESS_CRDT_CARD_ACCOUNT = "business crdt card account";
	
	/** The main panel. */
	private SBPanel pnlMain = new SBPanel();
	
	/** The transactions view. */
	private TransactionsView pnlTransactions = new TransactionsView();
   
	/** The exposure view. */
	private AccountExposureView pnlExposure = new AccountExposureView();
	
	/** The statements view. */
	private StatementsView pnlStatements = new StatementsView();
	
	 /** The statements interest panel */
    private StatementInterestView interestTransactionsPnl= new StatementInterestView();
	
	/** The Interest details view. */
	private InterestDetailsView pnlINterestDetails = new InterestDetailsView();
	
	/** The subsidiary accounts view. */
	private SubsidiaryAccountsView pnlSubsidiaryAccounts = new SubsidiaryAccountsView();
	
	/** Tabs Panel. */
	private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
	
	private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
	
	/** The class name must be used by the class logger. */
	private String className = AccountDetailView.class.getName();
	
	/** The log. */
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	
	private Long statementKey = null;
	private Long accountKey = null;
	private SBNavButton btnBack = new SBNavButton("Close", "INIbackToList");
	private SBPanel pnlButtons = new SBPanel();
	
	/** The <code>Subsidiary Number</code>. */
	private String selectedSubsidiaryAccountNumber = null;
	
	/** The <code>MovementQueryTO</code>. */
	private MovementQueryTO transactionQueryTO = null;
	
	/** The <code>RTMDetailQueryTO</code>. */
	private RTMDetailQueryTO rtmDetailQueryTO = null;
	
	/** The <code>RTMovementandInterestQueryTO</code>. */
	private RTMovementandInterestQueryTO movmentAndInterestQueryyTO = null;
		
	/** The <code>StatementQueryTO</code>. */
	private StatementQueryTO statementQueryTO = null;
	
	/** The <code>BalancesAndStatementsQueryTO</code>. */
	private BalancesAndStatementsQueryTO balancesAndStatementsQueryTO = null;
	
	private AccountInquiryQueryTo accountInquiryQueryTo;
	private MovementListTO trnMovementListTO = null;
	private StatementListTO statementListTO = null;
	private PrintExposureDetailsTO printExposureDetailsTO = null;
	
	/** The <code>TransactionTypeListTO</code>. */
	private TransactionTypeListTO transactionTypesList = null;

	/** Button indices used by the button state arrays. */
	private static final int BTN_PRINT_TX = 0;
	private static final int BTN_PRINT_STMT = 1;
	private static final int BTN_PRINT_DATE_RANGE = 2;
	private static final int BTN_PRINT_EXPOSURE = 3;
	private static final int BTN_EXPORT = 4;
	private static final int BTN_EXPORT_TX = 5;
	private static final int BTN_PRINT_INTEREST = 6;
	private static final int BTN_EXPORT_INTEREST_STMT = 7;
	private static final int BTN_PRINT_GENDEP_INTEREST = 8;
	private static final int BTN_SEND_TO_HOST = 9;
	private SBI18NHyperLink exportBankStatmentLink;
	
	/** The <code>SBI18NHyperLink</code> for export bank statements. */
	private SBI18NHyperLink BTN_EXP_STAT = getExportBankStatementLink();
	
	private static final String STATEMENT_TAB_BCC = "StatementTabBusinessCredit";
	private static final String MASTER = "Master";
	private static final String SUBSIDIARY = "Subsidiary";
	private static final String MASTER_SUBSIDIARY = "MasterSub";
	private static final String ACCOUNT_NAME = "AccountName";
	private static final String DESCRIPTION_02 = "Description02";
	private static final String DESCRIPTION_01 = "Description01";
	private static final String DESCRIPTION_03 = "Description03";
	private static final String DESCRIPTION_04 = "Description04";
	private static final String STATEMENT_NUMBER = "StatementNumber";
	private static final String VALUE_DATE = "ValueDate";
	private static final String SIGNED_AMOUNT = "SignedAmount";
	private static final String SET_ACC_BILLING_TBL = "setAccountBillingTable";
	private static final String FIXED_CONST = "fixed";
	
	/** The Constant PRINT_DATE_RANGE_STAT_INI. */
	private static final String PRINT_DATE_RANGE_STAT_INI = "STAT_INIprintDateRangeStatements";
	
	/** The Constant PRINT_SELECTED_STAT_INI. */
	private static final String PRINT_SELECTED_STAT_INI = "STAT_INIprintSelectedStatements";
	private static final String REGEX_CONST = "^0+(?!$)";
	private static final String SUBSIDIARY_ACC_NO = "SubsidiaryAccountNo";
	private static final String ACCOUNTNUMBER = "Accountnumber";
	private static final String ACC_LIMIT_UNDER_SUBSIDIARY = "AccountLimitUnderSubsidiary";
	private static final String CHECKBOX_CONST = "CheckBox";
	private static final String PRINT_LA_STATEMENT = "PrintLAStatement";
	
	/** The reportValueDateInMilliSec. */
	private Date reportValueDateInMilliSec = null;
	
	/** The statementNumberLA. */
	private String statementNumberLA = null;
	private static final String CURRENT = "CURRENT";
	private static final String SAVINGS = "SAVINGS";
	private JButton[] stateButtons;
	
	/** The Constant STATE_TX. */
	private static final boolean[] STATE_TX = { true, false, false,
            false, false, true, false, false, false, false };
	
	/** The Constant STATE_STMT. */
	private static final boolean[] STATE_STMT = { false, true, true,
            false, true, false, false, false, false, true };
	
	/** The Constant STATE_EXPL. */
	private static final boolean[] STATE_EXPL = { false, false, false,
            true, false, false, false, false, false, false };
	
	/** The Constant STATE_INTR. */
	private static final boolean[] STATE_INTR = { false, false, false,
            false, false, false, true, true, false, false };
	
	/** The Constant STATE_INTREST. */
	private static final boolean[] STATE_INTREST = { false, false, false,
            false, false, false, false, false, true, false };
	
	private PrintTransactionsTO transactionsPrintTO = null;
	
	/** The statementExportListTO. */
	private StatementExportListTO statementExportListTO = null;
	
	/** The Bank name. */
	private String bankName =null;
	
	private boolean defaultMovementSearch = false;
	private boolean defaultStatementSearch = false;
	private boolean movemetnsLimitExceed = false;
	/** The Selected Statement keys for export. */
	private List<StringTO> selectedStatementKeysForBulkReport;
	private boolean bulkDownloadSearchAction;
	/**
	 * The statementExportQueryTO.
	 */
	 private ExportStatementQueryTO statementExportQueryTO = null;
	/** The <code>StatementPrintList</code> The Bulk Report. */
	 private ReportTO statementPrintList = new ReportTO(); 
	 private PrintDateRangeStatementsTO printDateRangeStatementsTO = null;
	 
	/** The Local 'Search' Button of the Transaction Panel. */
	private SBI18NButton btnSearchTransactions = pnlTransactions.getPnlTransactionsSearch().getBtnSearch();
	
	/** The Local 'Search' Button of the Statement Panel. */
	 private SBI18NButton btnSearchStatements = pnlStatements.getStatementSearchPanel().getBtnSearch();
	
	/** The Local 'Reset' Button of the Transaction Panel. */
	private SBI18NButton btnResetTransactions = pnlTransactions.getPnlTransactionsSearch().getBtnReset();
	/** The Local 'Reset' Button of the Statement Panel. */
	private SBI18NButton btnResetStatements = pnlStatements.getStatementSearchPanel().getBtnReset();
	private RouterTO routerTO=null;
	private String coreBankingName =null;
	 /** The Selected Account Number. */
    private String selectedAccountNumber = null;
    /** The <code>selectedAccountType</code>. */
    protected String selectedAccountType = null;
    protected String selectedAccountTypeShortDesc = null;
    /** The <code>selectedAccountTypeCode</code>. */
    protected String selectedAccountTypeCode = null;
    private String selectedBranchName = null;
    /** The <code>selectedAccountBIC</code>. */
    private String selectedAccountBIC = null;
    /** The <code>selectedAccountCurrencyCode</code>. */
    private String selectedAccountCurrencyCode = null;
    /** The <code>Customer Sort Code</code>. */
    private String selectedAccountSortCode = null;
    /** The <code>Account Name</code>. */
    private String selectedAccountName = null;
    /** The <code>Account Owner</code>. */
    private String selectedAccountOwner = null;
    /** The <code>AccountIBAN</code>. */
    private String selectedAccountIBAN = null;
    /** The <code>AccountSerialNumber</code>. */
    private String selectedSerialNumber = null;
	
    /** The <code>fromDate</code>. */
    private Date fromDate = null;
    /** The <code>toDate</code>. */
    private Date toDate = null;
    
    /** The <code>statementFlag</code>. */
    private boolean statementFlag=false;
    private List<String> sendToHostFap = Arrays.asList(new String[]{"StatementsHostToHostStatementsSendToHost"});
    private boolean isH2HCustomerView = false;
    private String FILENAME = "ExportBankStatement";
    private static final FileFilter CSV_FILTER = new FileNameExtensionFilter(Internationalizer.getInstance()
            .retrieveValue("PAY_INIcommaDelimited"), "csv");
    
    /** The thousandSeparater to set to decimal converter. */
    private boolean thousandSeparater = true;
    private Date exportFromDate = null;
    private Date exportToDate = null;
    private static final String TRANSACTION_DETAIL_REPORT_ACTION = "PrintCVATransactionDetails";
    private static final String TRANSACTION_DESCRIPTION_ACTION = "TransactionDescriptionAction";
    private static final String INI_FIXED_DEPOSIT_MONTHS = "STAT_INIfixedDepositsMonth";
    private TransactionDetailTO transactionDetailTO;
    private boolean isDateRange = true;
    private static HashMap<String, String> dataMap = new HashMap<>();

	/**
	 * @return the statementFlag
	 */
	public boolean isStatementFlag() {
		return statementFlag;
	}

	/**
	 * @param statementFlag the statementFlag to set
	 */
	public void setStatementFlag(boolean statementFlag) {
		this.statementFlag = statementFlag;
	}

	/**
	 * @return the fromDate
	 */
	public Date getFromDate() {
		return fromDate;
	}

	/**
	 * @param fromDate the fromDate to set
	 */
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
   
	/**
	 * @return the toDate
	 */
	public Date getToDate() {
		return toDate;
	}

	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
	
	/** The transactions tab date range from date.*/
    private String transactionsRangeFromDate = null;
    
    /** The transactions tab date range to date.*/
    private String transactionsRangeToDate = null;
    
    /** The Statement tab date range from date.*/
    private String statementRangeFromDate = null;
    
    /** The Statement tab date range to date.*/
    private String statementRangeToDate = null;

	private AccountBalanceQueryTO accountBalanceQueryTO = null;
	private ExposureQueryTO exposureQueryTO = null;
	private InterestQueryTO interestQueryTO = null;
	private ExposureListTO exposureListTO = null;

	/**
	 * Current intraday amount.
	 */
	private BigDecimal currentIntradayAmount = null;
	private boolean isIntradayBalanceTimeRequired = false;
	private boolean showBalance = false;
	private static final String BALANCES_STATEMENTS = "Balances and Statements";
	private static final String EXPORT_STATEMENTS = "ExportStatements";
	private static final String EXPORT_TRANSACTIONS = "ExportTransactions";
	private static final String FETCH_EXPORT_STATEMENTS = "FetchExportStatements";
	private static final String FETCH_MOVEMENT_LIST = "FetchMovementListForAccountDetails";
	private static final String FETCH_BALANCES_STATEMENT_LIST = "FetchBalancesAndStatementList";
	public static final String PRINT_DATE_RANGE_STATEMENTS = "PrintDateRangeStatements";
	public static final String PRINT_STATEMENTS = "PrintStatements";
	public static final String PRINT_STATEMENTS_NEW = "PrintStatementsNew";
	private static final String PRINT_TRANSACTIONS_NEW = "PrintTransactionsNew";
	private static final String PRINT_TRANSACTIONS = "PrintTransactions";
	private static final String PRINT_CFC_TRANSACTIONS = "PrintCFCTransactions";
	private static final String PRINT_BCC_TRANSACTIONS = "PrintBCCTransactions";
	private static final String PRINT_EXPOSURE = "PrintExposure";
	private static final String EXPORT_INTEREST_STATEMENT = "ExportInterestStatement";
	private static final String PRINT_GENDEP_INTEREST = "PrintGendepInterest";
	
	/** The Constant STATEMENT_KEY. */
	private static final String STATEMENT_KEY = "StatementKey";	
	
	 /** The Constant DATE_FORMAT. */
     private static final String DATE_FORMAT = "yyyy/MM/dd";
	public static final String STATEMENT_PRINTABLE_VERSION_ACTION = "StatementPrintableVersionAction";
	public static final String STATEMENT_PRINTABLE_BCC = "StatementPrintableBusinessCredit";
	public static final String PRINT_STATEMENTS_BCC = "PrintBCCStatements";
	public static final String PRINT_DATERANGESTATEMENTS_BCC = "PrintBCCDateRangeStatements";
	private static final String TRANS_TYPE_LIST = "TransactionTypesList";
	private static final String STATEMENTS_MOVEMENT_VIEW = "StatementsMovementView";
	private static final String INI_TRANSACTIONS = "INItransactions";
	private static final String INI_STATEMENTS = "INIstatements";
	private static final String INI_EXPOSURE = "INIexposure";
	private static final String INI_INTEREST = "INIinterest";
	private static final String INI_GENERATE_TRANSACTION_REPORT = "INIgenerateTransactionsReport";
	private static final String INI_GENERATE_STATEMENT_REPORT = "INIgenerateStatementReport";
	private static final String INI_PRINT_SELECTED_EXPOSURE = "INIprintSelectedExposure";
	private static final String INI_EXPORT_SELECTED_STATEMENTS = "INIexportSelectedStatements";
	private static final String WRN_GENERATE_RANGE_REPORT = "WRNgenerateRangeReport";
	private static final String STAT_INI_NOTAVAILABLE = "STAT_INInotAvailable";
	private static final String INI_EXPORT_SELECTED_TRANSACTIONS = "STAT_INIexportSelectedTransactions";
	private static final String FIXED_DEPOSIT_LOWER = "fixed deposit";
	private static final String FIXED_DEP_MONTH_IND = "0";
	private static final String FIXED_DEP_DAY_IND = "1";
	private static final String MSG_NO_EXPOSURE_AVAILABLE = "INInoExposureAvailable";
	private static final String MSG_NO_INTEREST_AVAILABLE = "STAT_MSGnoInterestAvailable";
	AccountBillingTO accountBillingTo = new AccountBillingTO();
	private static final String VIEW_STATEMENT = "VS";
	private static final String PRINT_TRANSACTION = "PT";
	private static final String EXPORT_TRANSACTION = "ET";
	private static final String VIEW_EXPOSURE = "VE";
	private static final String TRANSACTION = "Transactions";
	private static final String EXPOSURE = "Exposures";
	private static final String FINAL_STATEMENTS = "Final statements";
	private static final String INTERIM_STATEMENTS = "Interim statements ";
	public static final String INTERIM_STATEMENT_INDICATOR = "Interim";
	private Long reportMturityDateInMilliSec = null;

    /** The <code>TransactionDetailsTO</code>. */
    private TransactionDetailsTO transactionDetailsTO;
	private static final String PRINT_INTEREST_STATEMENT = "PrintInterestStatement";
	private InterestStatementPrExpTO interestStatementPrExpTO;
	private AccountBalanceListTO accountBalanceListTO = new AccountBalanceListTO();
	
	/** The interestStatementTO. */
	private InterestStatementTO interestStatementTO;
		
	private static final String INI_PRINT_SELECTED_STMNTS = "INIprintSelectedStmnts";
	private static final String GET_EXPOSURE_CFC = "GetExposureCFC";
	private static final String GET_CVA_INTEREST_DETAILS = "GetCVAInterestDetails";
	private static final String CHECK_IS_H2H_CUSTOMER = "checkIsH2HCustomer";
	private String exportedStatementType;
	public static final String STATEMENT_PRINTABLE_VERSION_ACTION_NEW = "StatementPrintableVersionAction_New";
	public static final String VIEW_STATEMENT_ACTION = "ViewStatementAction";
	public static final String PRINT_DATE_RANGE_STATEMENTS_NEW = "PrintDateRangeStatements_New";
	
	private StatmentAcntScreenConfigTO stmtAccntScrConfigTO; 
	private static final String GET_ACC_BAL_DETAILS_FROM_DB = "GetCVAAccountBalanceDetailsFromDB";
	private static final String GET_ACC_BAL_DETAILS_FROM_RT = "GetCVAAccountBalanceDetailsFromRealTime";
	private static final String FETCH_MOVEMENT_LIST_FROM_DB = "GetCVAMovementsFromDBForAccountDetails";
	private static final String FETCH_MOVEMENT_AND_INT_LIST_FROM_RT = "GetCVAMovementsAndInterestFromRTAccountDetails";
	private static final String FETCH_STATEMENT_LIST_FROM_DB = "GetCVAStatementsFromDBForAccountDetails";
	private static final String FETCH_STATEMENT_LIST_FROM_RT = "GetCVAStatementsFromRealTimeForAccountDetails";
	private static final String FETCH_ACCOUNT_INQUIRY_DETAILS_CA = "FetchAccountInquiryDetailsForCA";
	private static final String GET_COREBANKING_TYPE_FOR_ACC = "getCoreBankingTypeForAccount";
	private static final String FETCH_ACCOUNT_INQUIRY_DETAILS_ND = "FetchAccountInquiryDetailsForND";
	private static final String FETCH_ACCOUNT_INQUIRY_DETAILS_FD = "FetchAccountInquiryDetailsForFD";
	
	/** Pending asynchronous calls, keyed by call id. */
	private Map<UUID, String> asyncCallMap = new HashMap<>();
       
     private static final int MAX_RECORDS_ALLOWED = 7000;
    
    /** TRANSACTION_DETAIL_ENABLED. **/
	private static final String TRANSACTION_DETAIL_ENABLED = "TransactionDetailEnabled";
	
     /** The Constant NAMIBIABIC - Namibia BIC. */
     private static final String NAMIBIABIC = "SBNMNANX";
     
     /** The Constant SA_BIC - South Africa BIC. */
     private static final String SA_BIC = "SBZAZAJJ";

    public void initializeAndLayoutComponents() {
    	
    setup();
		populateAccountBalanceQueryTO();
		populateAccountAccountInquiryQueryTo();
		if(null!=toDate && null!=fromDate){
			pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().setToDate(toDate);
			pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().setFromDate(fromDate);
			
		}
		if(statementFlag && null!=toDate && null!=fromDate){
			pnlTabs.setSelectedIndex(1);
			pnlStatements.getStatementSearchPanel().getPnlDateRange().setToDate(toDate);
			pnlStatements.getStatementSearchPanel().getPnlDateRange().setFromDate(fromDate);
		}
		transactionQueryTO = pnlTransactions.getMovementQueryParameters();
		movmentAndInterestQueryyTO = new RTMovementandInterestQueryTO();
		if(isLAAccount()){
			transactionQueryTO.setValueStartDate(null);
			transactionQueryTO.setValueEndDate(null);
		}
		transactionQueryTO.setAccountNumber(selectedAccountNumber);
		transactionQueryTO.setBic(selectedAccountBIC);
		transactionQueryTO.setBranchCode(selectedAccountSortCode);
		transactionQueryTO.setCurrency(selectedAccountCurrencyCode);
		transactionQueryTO.setAccountKey(getSelectedAccountKey());
		
		populateStatementQueryTO(null);
		statementQueryTO.setAccountKey(getSelectedAccountKey()
				.toString());
		defaultMovementSearch = true;
		defaultStatementSearch = true;
		
		pnlAccountSummary.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
		pnlAccountSummary.setAccountType(getSelectedAccountType());
		pnlAccountSummary.layoutComponents();
		
		pnlAccountSummary.repaint();
		pnlAccountSummary.revalidate();
		
    }
}
