/*
 * Builds a Swing account-detail screen with three parts: a summary panel, a tabbed pane whose tabs
 * depend on the account type, and a bar of ten report buttons. initializeAndLayoutComponents lays
 * out the panels and creates the query objects. fetchInitializationData then sends those to the
 * flow controller in batched synchronous calls. setInitializationDataOnScreen takes that result,
 * fills the panels and starts asynchronous real-time calls; their ids wait in asyncCallMap until
 * getTOCompleted routes each reply. A tab change runs one State per tab to show that tab's
 * buttons, and report actions pass through validateScreen, notifyAction, setupForFetchReportTO and
 * fetchReportTO.
 */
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceDetailTO;
import za.co.sb.statements.cva.statementservice.to.BooleanTO;
import za.co.sb.statements.cva.statementservice.to.LongTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.threadrunner.SwingWorkerExecutor;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.client.export.BankStatementExporter;
import za.co.sb.statements.client.export.ExportStatementsPopUp;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceAndStatementsTO;
import za.co.sb.statements.cva.statementservice.to.RealTimeBalanceTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import java.math.RoundingMode;
import java.util.TreeSet;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import java.text.SimpleDateFormat;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountListTO;
import java.awt.GridBagLayout;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;
import za.co.sb.core.client.components.button.SBButton;
import za.co.sb.core.client.components.button.action.NavigationSBAction;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.statements.common.client.view.CommonTransactionTable;
import java.text.DateFormat;
import org.apache.commons.collections.CollectionUtils;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.statements.client.export.ExportStatementsUtil;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.BalanceRateTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.to.export.BalanceRatePrExpTO;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.reference.to.CurrencyTO;
import java.util.Collections;
import java.util.Iterator;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.pattern.observer.Subject;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportAccountGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.StatementBulkReportTO;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.statements.client.statementsDateRange.StatementsSBDateRangePanel;
import java.text.ParseException;
import javax.swing.table.TableColumn;
import za.co.sb.core.client.components.navigation.AsyncTOResult;
import za.co.sb.core.client.components.navigation.AsyncTOsResult;
import za.co.sb.core.client.components.table.renderers.SBHyperlinkRenderer3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryTo;
import za.co.sb.statements.cva.statementservice.to.GdCustomDataTo;
import za.co.sb.statements.cva.statementservice.to.RTMovementandInterestTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailQueryTO;

/**
 * Observer lets update receive hyperlink clicks from the two search panels this view registers
 * with. ScreenComponent and AsyncScreenComponent supply the report, action-notification and
 * async-completion callbacks implemented below.
 */
public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {
	
	/** The serial version UID. */
	private static final long serialVersionUID = -8514842070762950703L;
	
	/** The Transaction details. */
	private static final String TRANSACTION_DETAILS = "TransactionDetails";
	
	/** The ZERO. */
	private static final int ZERO = 0;
	/**
	 * Short description that the loan checks compare against, ignoring case. isLAAccount,
	 * isDefaultLAAccount and the report builders write the same text inline rather than reading
	 * this constant.
	 */
	private static final String LOANACCOUNTS = "Loan Account";
	/**
	 * Type code that isCFCAccount compares with exactly; the method uses the literal value.
	 */
	private static final String CFCACCOUNT_CODE = "910";
	/**
	 * isVostroAccount requires this text in two places: inside the upper-cased short description,
	 * and as the exact type code.
	 */
	private static final String VOSTROACCOUNT_CODE = "VOSTRO";
	/**
	 * Full account-type text that layoutComponents and getSelectedStatementKeys compare against,
	 * ignoring case, to single out business credit cards.
	 */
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
	
	/**
	 * Shows the account header and balances. It also serves as the store the report builders read
	 * back as text (getTempClosingBalance, getInterestRate, getMaturityDate and others). Numeric
	 * strings set here are later parsed with new BigDecimal or Long.parseLong, so they must stay
	 * plain numbers without grouping.
	 */
	private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
	
	/** The class name must be used by the class logger. */
	private String className = AccountDetailView.class.getName();
	
	/** The log. */
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	
	private Long statementKey = null;
	/**
	 * Set through setSelectedAccountKey. It must be non-null before initializeAndLayoutComponents,
	 * because query setup and most fetches call toString on it.
	 */
	private Long accountKey = null;
	/**
	 * Placed in the last grid column of the button bar, right of the stretching spacer.
	 */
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
	
	/**
	 * Built by populateAccountAccountInquiryQueryTo. It is sent asynchronously only when the BIC
	 * equals the value held in NAMIBIABIC.
	 */
	private AccountInquiryQueryTo accountInquiryQueryTo;
	/**
	 * Movements from the database load. Real-time movements are appended to this same object by
	 * combineMovements, and the search and reset handlers may replace it.
	 */
	private MovementListTO trnMovementListTO = null;
	/**
	 * Statements from the database load. A real-time interim statement is inserted at its front,
	 * and the key helpers use its list to expand selected statement keys.
	 */
	private StatementListTO statementListTO = null;
	/**
	 * Built by setupExposureDetailsTO when PrintExposure is notified, and returned for the
	 * exposure report.
	 */
	private PrintExposureDetailsTO printExposureDetailsTO = null;
	
	/** The <code>TransactionTypeListTO</code>. */
	private TransactionTypeListTO transactionTypesList = null;

	/** Button indices used by the button state arrays. */
	private static final int BTN_PRINT_TX = 0;
	/**
	 * These indices are the positions in stateButtons and in each STATE_* array: 0 print
	 * transactions, 1 print selected statements, 2 print date range, 3 print exposure, 4 export
	 * statements, 5 export transactions, 6 print interest statement, 7 export interest statement,
	 * 8 print Gendep interest, 9 send to host. Most code indexes stateButtons with the literal
	 * numbers.
	 */
	private static final int BTN_PRINT_STMT = 1;
	private static final int BTN_PRINT_DATE_RANGE = 2;
	private static final int BTN_PRINT_EXPOSURE = 3;
	private static final int BTN_EXPORT = 4;
	private static final int BTN_EXPORT_TX = 5;
	private static final int BTN_PRINT_INTEREST = 6;
	private static final int BTN_EXPORT_INTEREST_STMT = 7;
	private static final int BTN_PRINT_GENDEP_INTEREST = 8;
	private static final int BTN_SEND_TO_HOST = 9;
	/**
	 * Backing field for getExportBankStatementLink, which creates it on first use and hides it.
	 */
	private SBI18NHyperLink exportBankStatmentLink;
	
	/** The <code>SBI18NHyperLink</code> for export bank statements. */
	private SBI18NHyperLink BTN_EXP_STAT = getExportBankStatementLink();
	
	/**
	 * Action name that notifyAction handles by jumping from a subsidiary row to the statements
	 * tab.
	 */
	private static final String STATEMENT_TAB_BCC = "StatementTabBusinessCredit";
	/**
	 * MASTER, SUBSIDIARY and MASTER_SUBSIDIARY name the values and the column used to label combo
	 * and table rows. The methods below write the same text inline.
	 */
	private static final String MASTER = "Master";
	private static final String SUBSIDIARY = "Subsidiary";
	private static final String MASTER_SUBSIDIARY = "MasterSub";
	/**
	 * Column and data keys for the row maps used by the combo tables and the transaction table.
	 */
	private static final String ACCOUNT_NAME = "AccountName";
	private static final String DESCRIPTION_02 = "Description02";
	private static final String DESCRIPTION_01 = "Description01";
	private static final String DESCRIPTION_03 = "Description03";
	private static final String DESCRIPTION_04 = "Description04";
	private static final String STATEMENT_NUMBER = "StatementNumber";
	private static final String VALUE_DATE = "ValueDate";
	private static final String SIGNED_AMOUNT = "SignedAmount";
	/**
	 * Flow key for posting a billing record. notifyAction and triggerBillingEvent use the same
	 * literal.
	 */
	private static final String SET_ACC_BILLING_TBL = "setAccountBillingTable";
	/**
	 * Substring looked for in the lower-cased account type to treat an account as a fixed deposit.
	 */
	private static final String FIXED_CONST = "fixed";
	
	/** The Constant PRINT_DATE_RANGE_STAT_INI. */
	private static final String PRINT_DATE_RANGE_STAT_INI = "STAT_INIprintDateRangeStatements";
	
	/** The Constant PRINT_SELECTED_STAT_INI. */
	private static final String PRINT_SELECTED_STAT_INI = "STAT_INIprintSelectedStatements";
	/**
	 * Strips leading zeros but keeps a lone zero: "0030" becomes "30" and "000" becomes "0",
	 * because the lookahead stops the match from reaching the end.
	 */
	private static final String REGEX_CONST = "^0+(?!$)";
	private static final String SUBSIDIARY_ACC_NO = "SubsidiaryAccountNo";
	private static final String ACCOUNTNUMBER = "Accountnumber";
	private static final String ACC_LIMIT_UNDER_SUBSIDIARY = "AccountLimitUnderSubsidiary";
	private static final String CHECKBOX_CONST = "CheckBox";
	/**
	 * Action given to the print-transactions button for loan accounts. validateScreen and
	 * notifyAction treat it like the other transaction prints.
	 */
	private static final String PRINT_LA_STATEMENT = "PrintLAStatement";
	
	/** The reportValueDateInMilliSec. */
	private Date reportValueDateInMilliSec = null;
	
	/** The statementNumberLA. */
	private String statementNumberLA = null;
	/**
	 * CURRENT and SAVINGS are substrings that layoutComponents looks for, case-sensitively, in the
	 * account type to choose the PrintTransactionsNew action.
	 */
	private static final String CURRENT = "CURRENT";
	private static final String SAVINGS = "SAVINGS";
	/**
	 * The ten buttons created in layoutComponents. It stays null until then, so setButtonsState,
	 * the State objects and every button toggle need layout to have run.
	 */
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
	
	/**
	 * Built by setupPrintTransactionsTO and returned by getDateRangeTransactionReportTO for the
	 * transactions report.
	 */
	private PrintTransactionsTO transactionsPrintTO = null;
	
	/** The statementExportListTO. */
	private StatementExportListTO statementExportListTO = null;
	
	/** The Bank name. */
	private String bankName =null;
	
	/**
	 * True while the transactions table shows the initial or reset query.
	 * displayResultsErrorMessage then picks MSGnoMatchingResultsDefault instead of the
	 * filter-based messages.
	 */
	private boolean defaultMovementSearch = false;
	/**
	 * Same role as defaultMovementSearch, for the statements table.
	 */
	private boolean defaultStatementSearch = false;
	/**
	 * Set by setUpBulkDownloadExportDetails when a statement export has to go through bulk
	 * download, and cleared when ExportStatements returns.
	 */
	private boolean movemetnsLimitExceed = false;
	/** The Selected Statement keys for export. */
	private List<StringTO> selectedStatementKeysForBulkReport;
	/**
	 * Set true when BulkDownloadLinkOut is notified and false when BulkDownloadInfoPopUpCall
	 * returns.
	 */
	private boolean bulkDownloadSearchAction;
	/**
	 * The statementExportQueryTO.
	 */
	 private ExportStatementQueryTO statementExportQueryTO = null;
	/** The <code>StatementPrintList</code> The Bulk Report. */
	 private ReportTO statementPrintList = new ReportTO(); 
	 /**
	  * Built by setupPrintDateRangeStatementsTO and returned by getDateRangeStatementsReportTO.
	  */
	 private PrintDateRangeStatementsTO printDateRangeStatementsTO = null;
	 
	/** The Local 'Search' Button of the Transaction Panel. */
	private SBI18NButton btnSearchTransactions = pnlTransactions.getPnlTransactionsSearch().getBtnSearch();
	
	/** The Local 'Search' Button of the Statement Panel. */
	 private SBI18NButton btnSearchStatements = pnlStatements.getStatementSearchPanel().getBtnSearch();
	
	/** The Local 'Reset' Button of the Transaction Panel. */
	private SBI18NButton btnResetTransactions = pnlTransactions.getPnlTransactionsSearch().getBtnReset();
	/** The Local 'Reset' Button of the Statement Panel. */
	private SBI18NButton btnResetStatements = pnlStatements.getStatementSearchPanel().getBtnReset();
	/**
	 * Created by getRouterTO during fetchInitializationData and set on the statement, transaction
	 * and exposure queries. The export paths write account BIC, number and branch onto this object
	 * before each request.
	 */
	private RouterTO routerTO=null;
	/**
	 * Filled from the getCoreBankingTypeForAccount reply. That call is only made for the BIC held
	 * in NAMIBIABIC, so the field stays null otherwise.
	 */
	private String coreBankingName =null;
	 /** The Selected Account Number. */
    private String selectedAccountNumber = null;
    /** The <code>selectedAccountType</code>. */
    protected String selectedAccountType = null;
    /**
     * Drives most of the type branches: Gendep, business card, loan, CFC, FCA and Vostro checks
     * all read it.
     */
    protected String selectedAccountTypeShortDesc = null;
    /** The <code>selectedAccountTypeCode</code>. */
    protected String selectedAccountTypeCode = null;
    /**
     * Shown on the summary and copied into date-range and export reports.
     */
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
    /**
     * Single access key given to the send-to-host button.
     */
    private List<String> sendToHostFap = Arrays.asList(new String[]{"StatementsHostToHostStatementsSendToHost"});
    /**
     * Loaded from checkIsH2HCustomer. The statements State hides button 9 unless this is true.
     */
    private boolean isH2HCustomerView = false;
    /**
     * Default file name preset in the export save dialog.
     */
    private String FILENAME = "ExportBankStatement";
    /**
     * Restricts the export save dialog to .csv files, labelled with the localized
     * PAY_INIcommaDelimited text.
     */
    private static final FileFilter CSV_FILTER = new FileNameExtensionFilter(Internationalizer.getInstance()
            .retrieveValue("PAY_INIcommaDelimited"), "csv");
    
    /** The thousandSeparater to set to decimal converter. */
    private boolean thousandSeparater = true;
    /**
     * Closing-balance range captured when the statements search runs, readable through the export
     * date getters.
     */
    private Date exportFromDate = null;
    private Date exportToDate = null;
    /**
     * Action fired once a transaction's detail has loaded and it has a beneficiary account.
     */
    private static final String TRANSACTION_DETAIL_REPORT_ACTION = "PrintCVATransactionDetails";
    private static final String TRANSACTION_DESCRIPTION_ACTION = "TransactionDescriptionAction";
    /**
     * Label key appended to month counts by formatInvestmentPeriod and by the fixed-deposit
     * inquiry reply.
     */
    private static final String INI_FIXED_DEPOSIT_MONTHS = "STAT_INIfixedDepositsMonth";
    /**
     * Detail fetched by setupDataForTransDescrAction and returned for the
     * PrintCVATransactionDetails report.
     */
    private TransactionDetailTO transactionDetailTO;
    /**
     * Read by prepareNewDateRangeStatement. When true the merged statement is tagged
     * DATE_RANGE_STATEMENT with the service fee on; fetchReportTO sets it false for
     * selected-statement prints and true for new-template date ranges.
     */
    private boolean isDateRange = true;
    /**
     * Maps one-letter interest frequency codes to display labels. It is filled once in the static
     * block and read by updateAccountInquiryDetails.
     */
    private static HashMap<String, String> dataMap = new HashMap<>();

    // One state per tab: transactions, statements, exposure, interest transactions, interest details
    private final State[] states = {new State() {
        // ChangeTabListener indexes this array by tab, shifting an interest-details tab. Entry 0
        // is the transactions tab.
        @Override
        public void doAction() {
            // STATE_TX shows only print transactions (0) and export transactions (5). The table is
            // then rebuilt from the cached movements.
            setButtonsState(STATE_TX);
            loadTransactions();
        }
    }, new State() {
        // Entry 1, statements tab.
        @Override
        public void doAction() {
            // STATE_STMT shows buttons 1, 2, 4 and 9. The next line must follow it, or
            // send-to-host would stay visible for customers who are not host-to-host.
            setButtonsState(STATE_STMT);
            stateButtons[9].setVisible(isH2HCustomer());
            loadStatements();
        }
    }, new State() {
        // Entry 2, exposure tab.
        @Override
        public void doAction() {
            // Only print exposure (3) is shown. loadExposure then refreshes its enablement and the
            // exposure panel.
            setButtonsState(STATE_EXPL);
            loadExposure();
        }
    }, new State() {
        // Entry 3, interest transactions tab.
        @Override
        public void doAction() {
            // Only the interest print and export buttons (6 and 7) are shown, and
            // loadInterestTransactions refreshes them.
            setButtonsState(STATE_INTR);
            loadInterestTransactions();
        }
    }, new State() {
        // Entry 4, interest details.
        @Override
        public void doAction() {
            // Only button 8 is shown, with no reload, since the details panel is filled by the
            // account-inquiry reply or setupAccountDetails.
            setButtonsState(STATE_INTREST);
        }
    }};

    static {
        // Each interest frequency code gets its label. A code not listed here yields null when
        // looked up.
        dataMap.put("D", "Daily");
        dataMap.put("W", "Weekly");
        dataMap.put("M", "Monthly");
        dataMap.put("Y", "Yearly");
        dataMap.put("H", "Half Yearly");
        dataMap.put("Q", "Quarterly");
        dataMap.put("F", "Fortnightly");
    }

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
		// When true and both dates are set, initializeAndLayoutComponents opens the statements tab
		// with that range.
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
		// Together with setToDate, prefills the transactions date range, and the statements range
		// when statementFlag is set.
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

	/**
	 * Built by populateAccountBalanceQueryTO. It is reused for the database load, the real-time
	 * balance call and balance refreshes during statement searches.
	 */
	private AccountBalanceQueryTO accountBalanceQueryTO = null;
	/**
	 * Built only for FCA, CFC and Vostro accounts in fetchInitializationData.
	 */
	private ExposureQueryTO exposureQueryTO = null;
	/**
	 * Built alongside exposureQueryTO for the same account types.
	 */
	private InterestQueryTO interestQueryTO = null;
	/**
	 * Exposure reply. setupAccountDetails reads its first entry for the pledged amount, and
	 * loadExposure passes it to the exposure panel.
	 */
	private ExposureListTO exposureListTO = null;

	/**
	 * Current intraday amount.
	 */
	private BigDecimal currentIntradayAmount = null;
	/**
	 * Set true in setupAccountDetails when the configuration asks for the intraday time. Later
	 * intraday updates read it so they keep the first format.
	 */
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
	/**
	 * One billing object reused for each post, then replaced by the flow controller's reply.
	 */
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
	/**
	 * Maturity in epoch milliseconds from the fixed-deposit or loan statement. Report builders
	 * prefer it to re-parsing the displayed maturity text.
	 */
	private Long reportMturityDateInMilliSec = null;

    /** The <code>TransactionDetailsTO</code>. */
    private TransactionDetailsTO transactionDetailsTO;
	private static final String PRINT_INTEREST_STATEMENT = "PrintInterestStatement";
	private InterestStatementPrExpTO interestStatementPrExpTO;
	/**
	 * Holds the Gendep interest print data. setupGendepInterestTO fills it and
	 * getPrintGendepInterest returns it.
	 */
	private AccountBalanceListTO accountBalanceListTO = new AccountBalanceListTO();
	
	/** The interestStatementTO. */
	private InterestStatementTO interestStatementTO;
		
	private static final String INI_PRINT_SELECTED_STMNTS = "INIprintSelectedStmnts";
	private static final String GET_EXPOSURE_CFC = "GetExposureCFC";
	private static final String GET_CVA_INTEREST_DETAILS = "GetCVAInterestDetails";
	private static final String CHECK_IS_H2H_CUSTOMER = "checkIsH2HCustomer";
	/**
	 * Status combo text at the time of the statements search, exposed through
	 * getExportedStatementType.
	 */
	private String exportedStatementType;
	public static final String STATEMENT_PRINTABLE_VERSION_ACTION_NEW = "StatementPrintableVersionAction_New";
	public static final String VIEW_STATEMENT_ACTION = "ViewStatementAction";
	public static final String PRINT_DATE_RANGE_STATEMENTS_NEW = "PrintDateRangeStatements_New";
	
	/**
	 * Per-account-type screen configuration from the balance record. Several methods
	 * (loadTransactions, updateMovements, updateRealTimeBalance and the reset handler) call
	 * getStmtAccTypeConfig on it without a null check, so those paths need it loaded.
	 */
	private StatmentAcntScreenConfigTO stmtAccntScrConfigTO; 
	/**
	 * Flow keys for the initial and real-time loads. The load methods write the same values as
	 * literals, and getTOCompleted matches replies against them.
	 */
	private static final String GET_ACC_BAL_DETAILS_FROM_DB = "GetCVAAccountBalanceDetailsFromDB";
	private static final String GET_ACC_BAL_DETAILS_FROM_RT = "GetCVAAccountBalanceDetailsFromRealTime";
	private static final String FETCH_MOVEMENT_LIST_FROM_DB = "GetCVAMovementsFromDBForAccountDetails";
	private static final String FETCH_MOVEMENT_AND_INT_LIST_FROM_RT = "GetCVAMovementsAndInterestFromRTAccountDetails";
	private static final String FETCH_STATEMENT_LIST_FROM_DB = "GetCVAStatementsFromDBForAccountDetails";
	private static final String FETCH_STATEMENT_LIST_FROM_RT = "GetCVAStatementsFromRealTimeForAccountDetails";
	/**
	 * Account-inquiry flow keys chosen by getAccountInquiryType from the account type text.
	 */
	private static final String FETCH_ACCOUNT_INQUIRY_DETAILS_CA = "FetchAccountInquiryDetailsForCA";
	private static final String GET_COREBANKING_TYPE_FOR_ACC = "getCoreBankingTypeForAccount";
	private static final String FETCH_ACCOUNT_INQUIRY_DETAILS_ND = "FetchAccountInquiryDetailsForND";
	private static final String FETCH_ACCOUNT_INQUIRY_DETAILS_FD = "FetchAccountInquiryDetailsForFD";
	
	/** Pending asynchronous calls, keyed by call id. */
	private Map<UUID, String> asyncCallMap = new HashMap<>();
       
     /**
      * Movement limit. The movement checks compare against the same value, 7000, written as a
      * literal.
      */
     private static final int MAX_RECORDS_ALLOWED = 7000;
    
    /** TRANSACTION_DETAIL_ENABLED. **/
	private static final String TRANSACTION_DETAIL_ENABLED = "TransactionDetailEnabled";
	
     /** The Constant NAMIBIABIC - Namibia BIC. */
     private static final String NAMIBIABIC = "SBNMNANX";
     
     /** The Constant SA_BIC - South Africa BIC. */
     private static final String SA_BIC = "SBZAZAJJ";

    /**
     * Must run after the selected-account setters and before fetchInitializationData. It lays out
     * the screen for the account type, then builds the balance, account-inquiry, transaction and
     * statement queries from the selected-* fields. The selected account type and key must be
     * non-null here, since layout and query setup call methods on them.
     */
    public void initializeAndLayoutComponents() {
    	
    // Runs first because it creates the tabs, search panels and stateButtons that the following
    // steps read and change.
    setup();
		populateAccountBalanceQueryTO();
		populateAccountAccountInquiryQueryTo();
		// Preset dates go into the transactions date panel before getMovementQueryParameters reads
		// it, so the first query uses them. Both dates are needed; one alone is ignored.
		if(null!=toDate && null!=fromDate){
			pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().setToDate(toDate);
			pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().setFromDate(fromDate);
			
		}
		// With statementFlag set, the second tab is selected and given the same preset range.
		if(statementFlag && null!=toDate && null!=fromDate){
			pnlTabs.setSelectedIndex(1);
			pnlStatements.getStatementSearchPanel().getPnlDateRange().setToDate(toDate);
			pnlStatements.getStatementSearchPanel().getPnlDateRange().setFromDate(fromDate);
		}
		transactionQueryTO = pnlTransactions.getMovementQueryParameters();
		// Created empty here. popuulateMomentAndInterestRTMRequest fills it just before the
		// real-time movements call.
		movmentAndInterestQueryyTO = new RTMovementandInterestQueryTO();
		// Loan accounts search by book date, so their value dates are cleared here.
		// setBookDateForLA does the same move for later searches.
		if(isLAAccount()){
			transactionQueryTO.setValueStartDate(null);
			transactionQueryTO.setValueEndDate(null);
		}
		transactionQueryTO.setAccountNumber(selectedAccountNumber);
		transactionQueryTO.setBic(selectedAccountBIC);
		transactionQueryTO.setBranchCode(selectedAccountSortCode);
		transactionQueryTO.setCurrency(selectedAccountCurrencyCode);
		transactionQueryTO.setAccountKey(getSelectedAccountKey());
		
		// null leaves the statement query without a router for now. fetchInitializationData sets
		// it once the router has been built.
		populateStatementQueryTO(null);
		statementQueryTO.setAccountKey(getSelectedAccountKey()
				.toString());
		// Both tables count as showing the default query, so an empty first result shows the
		// default no-match message rather than the filter-based ones.
		defaultMovementSearch = true;
		defaultStatementSearch = true;
		
		// The summary is laid out again now that it knows the account type and short description.
		pnlAccountSummary.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
		pnlAccountSummary.setAccountType(getSelectedAccountType());
		pnlAccountSummary.layoutComponents();
		
		pnlAccountSummary.repaint();
		pnlAccountSummary.revalidate();
		
    }

   

    /**
     * @see za.co.sb.core.client.components.navigation.AsyncScreenComponent#fetchInitializationData()
     */
    public Object fetchInitializationData()
    {
        // Makes up to three synchronous batch calls through the flow controller. The first gets
        // the host-to-host flag, database balance details and transaction types. The second gets
        // database movements and statements, plus the core-banking type for the BIC in NAMIBIABIC.
        // The third gets exposure and interest for FCA, CFC and Vostro accounts. A reply is read
        // only when its key is present. The balance record is returned and must be non-null, since
        // its fields are read without checks.
        Map<String,TransferObject> request = new HashMap<String, TransferObject>();
        LongTO customerKey = new LongTO();
        customerKey.setValue(UserSingleton.getCustomerKey());
        AccountBalanceDetailTO accountBalanceTO = null;
        request.put("checkIsH2HCustomer",customerKey);
        request.put("GetCVAAccountBalanceDetailsFromDB",accountBalanceQueryTO);
        // The transaction-types request takes no query object, so its value is null.
        request.put("TransactionTypesList",null);
        Map<String, TransferObject> response = FlowFactory.getInstance().getFlowController().getTOs(request);
        if (response.containsKey("checkIsH2HCustomer"))
        {
            setH2HCustomer(((BooleanTO)response.get("checkIsH2HCustomer")).getValue());
        }
        if (response.containsKey("GetCVAAccountBalanceDetailsFromDB"))
        {
            accountBalanceTO = (AccountBalanceDetailTO) response.get("GetCVAAccountBalanceDetailsFromDB");
        }
        if (response.containsKey("TransactionTypesList"))
        {
            this.transactionTypesList = (TransactionTypeListTO) response.get("TransactionTypesList");
        }
        // Account number and BIC given by the caller win. The balance record fills them only when
        // they are empty.
        if (StringUtils.isEmpty(this.getSelectedAccountNumber()))
        {
            setSelectedAccountNumber(accountBalanceTO.getAccountNumber());
        }
        if (StringUtils.isEmpty(this.getSelectedAccountBIC()))
        {
            setSelectedAccountBIC(accountBalanceTO.getBic());
        }
        // Built after the fallback above so the router carries the final account number and BIC.
        // The same router is then set on both query objects.
        this.routerTO = getRouterTO(accountBalanceTO);
        this.statementQueryTO.setRouterTO(routerTO);
        this.transactionQueryTO.setRouterTO(routerTO);
        this.stmtAccntScrConfigTO = accountBalanceTO.getStmtAccntScrConfigTO();
        // Gendep accounts keep the account number the query already has; other accounts get the
        // selected number again after the fallback.
        if (!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
        {
            transactionQueryTO.setAccountNumber(getSelectedAccountNumber());
        }
        transactionQueryTO.setAccountTypeDesc(getSelectedAccountType());
        if (!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
        {
            statementQueryTO.setAccountNumber(getSelectedAccountNumber());
        }
        statementQueryTO.setAccountTypeDesc(getSelectedAccountType());
        statementQueryTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        // The maps are cleared and reused for the second batch, so first-batch replies can no
        // longer be read from response.
        request.clear();
        response.clear();
        request.put("GetCVAMovementsFromDBForAccountDetails",transactionQueryTO);
        request.put("GetCVAStatementsFromDBForAccountDetails",statementQueryTO);
        // The core-banking type is requested only when the BIC equals the value in NAMIBIABIC;
        // otherwise coreBankingName stays null.
        if ("SBNMNANX".equals(getSelectedAccountBIC()))
        {
        	request.put("getCoreBankingTypeForAccount",routerTO);
        }
        
        response = FlowFactory.getInstance().getFlowController().getTOs(request);
        if (response.containsKey("GetCVAMovementsFromDBForAccountDetails"))
        {
            this.trnMovementListTO = (MovementListTO) response.get("GetCVAMovementsFromDBForAccountDetails");
        }
        if (response.containsKey("GetCVAStatementsFromDBForAccountDetails"))
        {
            this.statementListTO = (StatementListTO) response.get("GetCVAStatementsFromDBForAccountDetails");
        }
        if (response.containsKey("getCoreBankingTypeForAccount"))
        {
        	RouterTO coreBankingDetails = (RouterTO) response.get("getCoreBankingTypeForAccount");
        	this.coreBankingName = coreBankingDetails.getAccountType();
        }
        // GENDEP accounts 
        if (statementListTO != null && statementListTO.getList() != null && !statementListTO.getList().isEmpty() && GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
        {
        	for(StatementTO statementTO : statementListTO.getList())
            {
                if (accountBalanceTO.getAvailableBalance() != null)
                {
                    statementTO.setClosingBalanceAmount(accountBalanceTO.getAvailableBalance());
                }
            }

        }
        // Only these account types get exposure and interest tabs, so only they make the third
        // round trip. exposureListTO and interestStatementTO stay null for the others.
        if (isFCAAccount() || isCFCAccount() || isVostroAccount() )
        {
            //exposure details
            exposureQueryTO = new ExposureQueryTO();
            exposureQueryTO.setRouterTO(routerTO);
            exposureQueryTO.setAccountKey(getSelectedAccountKey().toString());
            exposureQueryTO.setAccountNumber(getSelectedAccountNumber());
            exposureQueryTO.setCurrenyCode(getSelectedAccountCurrencyCode());
            // The exposure query carries the available balance from the first batch.
            exposureQueryTO.setAvailableBalance(accountBalanceTO.getAvailableBalance());
            interestQueryTO = new InterestQueryTO();
            interestQueryTO.setAccountNumber(getSelectedAccountNumber());
            interestQueryTO.setCurrencyCode(getSelectedAccountCurrencyCode());
            interestQueryTO.setAccountBIC(getSelectedAccountBIC());
            request.clear();
            response.clear();
            request.put("GetExposureCFC",exposureQueryTO);
            request.put("GetCVAInterestDetails",interestQueryTO);
            response = FlowFactory.getInstance().getFlowController().getTOs(request);
            if (response.containsKey("GetExposureCFC"))
            {
                this.exposureListTO = (ExposureListTO) response.get("GetExposureCFC");
            }
            if (response.containsKey("GetCVAInterestDetails"))
            {
                this.interestStatementTO = (InterestStatementTO) response.get("GetCVAInterestDetails");
            }
        }
        return accountBalanceTO;
    }

    /**
     *This method collects the distinct master and subsidiary account numbers of the movements
     * @param list of movements
     * @return Accountnumber set
     */
    private  Set<String> setMasterAndSubAccountNumber(List<MovementTO> list)
    {
    	
    	 // Returns each distinct account number found on the movements. For example, movements on
    	 // accounts A, B and A give {A, B}. A null list gives an empty set.
    	 Set<String> Accountnumber = new HashSet<String>();
         if (list!=null)
         { 
        	 for (MovementTO movement: list ) 
             {
             if (!Accountnumber.contains(movement.getAccountnumber())) 
             {  				
            	 Accountnumber.add(movement.getAccountnumber());
             }	
             }
           return Accountnumber;
         }
        return Accountnumber;
    }

    
    /**
     * This method is used to process movementList for subsidiary account no
     * @param trnMovementListTO
     */
    public void processAccountNumberComboBoxForTransactions(MovementListTO trnMovementListTO)
    {
        // Builds the subsidiary-account choices for the transactions search. The first populate
        // call puts the master row into transAcctNumberList itself; the loop then appends
        // subsidiary rows, and the list is shown again. trnMovementListTO must be non-null.
        List<Data> transAcctNumberList = new ArrayList<Data>();
        populateAccountNumberComboBox(transAcctNumberList);
        if (trnMovementListTO.getMovements() != null)
        {
            Data data = new DataImpl();
            for(MovementTO transaction : trnMovementListTO.getMovements())
            {
                // A movement on another account overwrites the pending row's fields, so after a
                // run of such movements the row holds the last one. The row is added to the list
                // only when a movement of the selected account comes next. Each movement's account
                // number must be non-null.
                if (!transaction.getAccountnumber().equals(getSelectedAccountNumber()))
                {
                    data.addValue("SubsidiaryAccountNo", transaction.getAccountnumber());
                    data.addValue("AccountName", transaction.getAccountName());
                    data.addValue("MasterSub", "Subsidiary");
                    continue;
                }
                if (data.hasValueKey("SubsidiaryAccountNo"))
                {
                    transAcctNumberList.add(data);
                    data = new DataImpl();
                }
            }
            // The list now starts with the master row, so this call adds no second master row.
            populateAccountNumberComboBox(transAcctNumberList);
        }
    }


    /**
     * To populate account no for the transactions tab.
     * @param addAccountNumber List<Data>
     */
    public void populateAccountNumberComboBox(List<Data> addAccountNumber)
    {
        
        // An empty list gets one master row for the selected account at index 0; a non-empty list
        // is shown as given. The row goes into the caller's list, so whatever the caller appends
        // next lands after it.
        if(addAccountNumber.isEmpty())
        {
            Data data = new DataImpl();
            data.addValue("SubsidiaryAccountNo", selectedAccountNumber);
            data.addValue("AccountName", selectedAccountName);
            data.addValue("MasterSub", "Master");
            addAccountNumber.add(0,data);
        }

        pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().getScrollableTable().getSBTable3().setData(addAccountNumber);
    }


    /**
     * this method is used to set account no. for the statements tab.
     * @param statementListTO StatementListTO
     */
    public void processAccountNumberComboBoxForStatements(StatementListTO statementListTO)
    {
        // Same scheme as the transactions version, for the statements combo. statementListTO must
        // be non-null.
        List<Data> acctNumbersList = new ArrayList<Data>();

        populateAccountNumberComboBoxForStatements(acctNumbersList);
        if (statementListTO.getStatementListTO() != null)
        {
            Data data = new DataImpl();
            for (StatementTO statement : statementListTO.getStatementListTO())
            {
                // A statement with no subsidiary number, or one on the selected account, counts as
                // a master entry and closes the pending subsidiary row.
                if (statement.getSubsidiaryAccountNo() != null && !statement.getSubsidiaryAccountNo().equals(getSelectedAccountNumber()))
                {
                    data.addValue("SubsidiaryAccountNo", statement.getSubsidiaryAccountNo());
                    data.addValue("AccountName", statement.getAccountName());
                    data.addValue("MasterSub", "Subsidiary");
                    continue;
                }
                if (data.hasValueKey("SubsidiaryAccountNo"))
                {
                    acctNumbersList.add(data);
                    data = new DataImpl();
                }
            }
            populateAccountNumberComboBoxForStatements(acctNumbersList);
        }
    }


    /**
     * To populate account no for the statement tab.
     * @param accountNumberList List<Data>
     */
    public void populateAccountNumberComboBoxForStatements(List<Data> accountNumberList)
    {

        // Puts the master row into an empty list in place, as the transactions version does,
        // before handing the list to the statements combo.
        if (accountNumberList.isEmpty())
        {
            Data data = new DataImpl();
            data.addValue("SubsidiaryAccountNo", selectedAccountNumber);
            data.addValue("AccountName", selectedAccountName);
            data.addValue("MasterSub", "Master");
            accountNumberList.add(0, data);
        }
        pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements().getScrollableTable().getSBTable3()
            .setData(accountNumberList);
    }


    /**
     * Fills the screen from the balance record that fetchInitializationData returned and adjusts
     * the search fields per account type. Only the selected tab's table is filled. The button bar
     * is re-laid out for business credit cards. Last, the asynchronous real-time calls start for
     * balance, movements, statements and, for the BIC in NAMIBIABIC, account inquiry.
     */
    public void setInitializationDataOnScreen(Object dataFromFetch) {
        AccountBalanceDetailTO accountBalanceDetailTO = (AccountBalanceDetailTO)dataFromFetch;
        setupAccountDetails(accountBalanceDetailTO);
        
        // Set before any statement rows are shown so they format in the account currency.
        pnlStatements.setCurrency(getSelectedAccountCurrencyCode());// setting the currency on load for statements

        // Report range labels come from the queries' epoch-millisecond bounds, rendered in the
        // user's time zone. The Long bounds are unboxed, so they must be set; loan accounts skip
        // this step because their value dates were cleared.
        if(!isLAAccount()){
            transactionsRangeFromDate = DateConverter2.renderDateAsString(new Date(transactionQueryTO.getValueStartDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
            transactionsRangeToDate = DateConverter2.renderDateAsString(new Date(transactionQueryTO.getValueEndDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
            statementRangeFromDate = DateConverter2.renderDateAsString(new Date(statementQueryTO.getFromStatementDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
            statementRangeToDate = DateConverter2.renderDateAsString(new Date(statementQueryTO.getToStatementDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
        }
        
        // Gendep accounts, and accounts whose type text contains "fixed", cannot filter
        // transactions by statement status. All other accounts can.
        if(null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.isGendepAccount( getSelectedAccountTypeShortDesc() )){
        	
        	pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(false);
        	
    		//Gendep Integration - Load the account details for GENDEP
            pnlAccountSummary.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
            pnlAccountSummary.setAccountType(getSelectedAccountType());
            pnlAccountSummary.layoutComponents();
            pnlAccountSummary.repaint();
            pnlAccountSummary.revalidate();
        } else if(null != getSelectedAccountType() && getSelectedAccountType().toLowerCase().contains("fixed")){
        	pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(false);
        } else {
        	pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(true);
        }

        // Default loan accounts switch both tabs to their own loan layout.
        if(isDefaultLAAccount()){
            pnlTransactions.initializeLounAccountSA();
            pnlStatements.initializeLounAccountSA();
        }
        
        // Gendep accounts also reset the transaction columns and the statements search layout,
        // then attach a statements table listener.
        if(null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.isGendepAccount( getSelectedAccountTypeShortDesc() )){
        	checkGendepCardAccount();
        	pnlStatements.pnlStatementsSearch.initializeGendep();
        	pnlStatements.initializeGendep();
        	setupStatementsTableListener();
        }
        
        // Statement status filtering on the statements tab follows the same Gendep-or-fixed rule
        // as on the transactions tab.
        if( (null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.isGendepAccount( getSelectedAccountTypeShortDesc() )) || (null != getSelectedAccountType() && getSelectedAccountType().toLowerCase().contains("fixed")) ){
        	pnlStatements.getStatementSearchPanel().getCmbStatementStatus().setEnabled(false);
        } else {
        	pnlStatements.getStatementSearchPanel().getCmbStatementStatus().setEnabled(true);
        }
        
        // A null type list fails inside setupTransactionTypes and surfaces as a
        // TanzaniteRuntimeException.
        setupTransactionTypes(transactionTypesList);
        // Only the visible tab is filled now. The other tab loads from the cached lists through
        // its State when the user switches to it.
        if(pnlTabs.getSelectedIndex() == 0){
            
            // The configuration decides the service-fee column and the transaction-detail links.
            // Without a configuration, both keep the panel's defaults.
            if ((null != stmtAccntScrConfigTO) && (null != stmtAccntScrConfigTO.getStmtAccTypeConfig())){
                pnlTransactions.setServiceFeeVisible(stmtAccntScrConfigTO.getStmtAccTypeConfig().isServiceFee());
            }
            
            if ((null != stmtAccntScrConfigTO) && (null != stmtAccntScrConfigTO.getStmtAccTypeConfig())){
            	pnlTransactions.setTransactionDetails(stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails());
        	}

            // The table and the intraday balance come from the database movements. Real-time
            // movements are merged in later, when getTOCompleted receives them.
            if( (null != trnMovementListTO)){
            	updateMovements(trnMovementListTO);
                updateIntrdayBalance(trnMovementListTO.getNettValue());
            }


            pnlTransactions.getSearchPanel().getFocusOnDateField();
        }else{
            updateStatements(statementListTO);
            pnlStatements.getStatementSearchPanel().getFocusOnDateField();
        }
        
        // Business credit card searches offer no type, description, reference, status or
        // debit/credit filter.
        if(null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase( getSelectedAccountTypeShortDesc() )){
            pnlStatements.initializeBusinessAccount();
            pnlStatements.pnlStatementsSearch.getCmbStatementStatus().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getCmbTransactionType().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getTxtDescription().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getCmbDebitCreditType().setEnabled(false);
        }
        boolean checkIfBusinessCard = false;
        checkIfBusinessCard = GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase( getSelectedAccountTypeShortDesc() );
        
        
        // Business credit cards have no export buttons: buttons 5 and 4 are removed, and the
        // statement print and send-to-host buttons are re-added at the start of the bar.
        if(checkIfBusinessCard) {
        	
        	pnlButtons.remove(stateButtons[5]);
        	pnlButtons.remove(stateButtons[4]);

        	GridBagConstraints gbcPrintStmtBtn = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,5,0), 0, 0);
        	GridBagConstraints gbcPrintDateRangeStmtBtn = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,5,0), 0, 0);
        	GridBagConstraints gbcSendToHostBtn = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,5,0), 0, 0);
        	
        	pnlButtons.add(stateButtons[1], gbcPrintStmtBtn);
        	pnlButtons.add(stateButtons[2], gbcPrintDateRangeStmtBtn);
        	pnlButtons.add(stateButtons[9], gbcSendToHostBtn);
        	
        	
        	
        }

        // checkIfBusinessCard is false inside this block, so each call hides a subsidiary-account
        // or merchant field and then removes it from its search panel.
        if(!checkIfBusinessCard) {
        	pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo());
        	pnlTransactions.getPnlTransactionsSearch().getLblSubsidiaryAccountNo().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getLblSubsidiaryAccountNo());
        	
        	pnlTransactions.getPnlTransactionsSearch().getLblMerchantName().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getLblMerchantName());
        	pnlTransactions.getPnlTransactionsSearch().getTxtMerchantName().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getTxtMerchantName());
        	
        	pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements().setVisible(checkIfBusinessCard);
        	pnlStatements.getStatementSearchPanel().remove(pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements());

        	pnlStatements.getStatementSearchPanel().getLblSubsidiaryAccountNoForStatements().setVisible(checkIfBusinessCard);
        	pnlStatements.getStatementSearchPanel().remove(pnlStatements.getStatementSearchPanel().getLblSubsidiaryAccountNoForStatements());
        }

        setupStatementsTableListener();
        // The statement links are rewired only when the new report template applies.
        updateHyperLink();
        //Asynchronous call
        UUID universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, "GetCVAAccountBalanceDetailsFromRealTime", accountBalanceQueryTO);
        asyncCallMap.put(universalAsycCallId, "GetCVAAccountBalanceDetailsFromRealTime");
        // Loan accounts skip the real-time movements call, whose request needs the value dates
        // they do not have.
        if(!isLAAccount()){
        	popuulateMomentAndInterestRTMRequest(transactionQueryTO);
        	universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, "GetCVAMovementsAndInterestFromRTAccountDetails", movmentAndInterestQueryyTO);
        	asyncCallMap.put(universalAsycCallId, "GetCVAMovementsAndInterestFromRTAccountDetails");
        }
        universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, "GetCVAStatementsFromRealTimeForAccountDetails", statementQueryTO);
        asyncCallMap.put(universalAsycCallId, "GetCVAStatementsFromRealTimeForAccountDetails");
        
        // Account inquiry runs only for the BIC in NAMIBIABIC, with the flow key taken from the
        // account type text.
        if(getSelectedAccountBIC().equalsIgnoreCase("SBNMNANX")){
        	 universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, getAccountInquiryType(), accountInquiryQueryTo);
        	 asyncCallMap.put(universalAsycCallId, getAccountInquiryType());
        }
    }

    

    /**
     * Chooses the account-inquiry key from the upper-cased account type. CALL is checked first,
     * then NOTICE, then FIXED, and the first match wins; for example, "Fixed Deposit" gives the FD
     * key. A null or unmatched type returns null.
     */
    private String getAccountInquiryType(){
    	String accountInqType = null;
    	if(null!= getSelectedAccountType() && getSelectedAccountType().toUpperCase().contains("CALL")){
    		accountInqType = "FetchAccountInquiryDetailsForCA";
    	}else if(null!= getSelectedAccountType() && getSelectedAccountType().toUpperCase().contains("NOTICE")){
    		accountInqType = "FetchAccountInquiryDetailsForND";
    	}else if(null!= getSelectedAccountType() && getSelectedAccountType().toUpperCase().contains("FIXED")){
    		accountInqType = "FetchAccountInquiryDetailsForFD";
    	}
    	return accountInqType;
    }


	/**
	 * Builds the real-time request from the transaction query: account, BIC, branch, router and
	 * currency, plus the value-date range turned from epoch milliseconds into Date objects. Both
	 * value dates are unboxed, so they must be set; setInitializationDataOnScreen calls this only
	 * for non-loan accounts.
	 */
	public void popuulateMomentAndInterestRTMRequest(
			MovementQueryTO transactionQueryTO) {
		rtmDetailQueryTO = new RTMDetailQueryTO();
		rtmDetailQueryTO.setAccountNumber(transactionQueryTO.getAccountNumber());
		rtmDetailQueryTO.setAcctBranch(transactionQueryTO.getBic());
		rtmDetailQueryTO.setBranchCode(transactionQueryTO.getBranchCode());
		rtmDetailQueryTO.setRouterTO(transactionQueryTO.getRouterTO());
		rtmDetailQueryTO.setLastTrnBalanceCurr(transactionQueryTO.getCurrency());
    	Date FromDate = new Date(transactionQueryTO.getValueStartDate().longValue());
		rtmDetailQueryTO.setFromDate(FromDate);
		Date toDate = new Date(transactionQueryTO.getValueEndDate().longValue());
    	rtmDetailQueryTO.setToDate(toDate);
    	movmentAndInterestQueryyTO.setRtmDetailQueryTO(rtmDetailQueryTO);
    	movmentAndInterestQueryyTO.setMovementQueryTO(transactionQueryTO);
	}

    
    /**
     * True only for accounts that are none of these: Gendep or business card, CFC, loan, FCA,
     * Vostro, or with "fixed" in the type. These accounts get the New and _New report actions, the
     * statement links and the new date-range flow in fetchReportTO.
     */
    private boolean isShowNewTemplate(){
        return !GendepAccountTypes.isGendepAccountsAndBusinessAccount( getSelectedAccountTypeShortDesc() ) && !isCFCAccount() && !"Loan Account".equalsIgnoreCase(getSelectedAccountTypeShortDesc()) && !isFCAAccount() && !isVostroAccount() && !isFixedAccount();
    }


    /**
     * Clears the transaction rows and shows the columns Gendep accounts use, hiding StatementKey.
     */
    private void checkGendepCardAccount(){
    	pnlTransactions.getTransactionTable().getSBAbstractTable3().getTableModel().removeAllRows();
    	
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
        
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("TransactionType");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("CustomerRef");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("Description");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
    }


    /**
     * Fetches Gendep interest details synchronously through GetCVAInterestDetailsGendep. Returns
     * the first statement, or null when the reply is null or empty. The router carries the sort
     * code as branch code plus the selected type fields. When a reply comes back, its list must be
     * non-null.
     */
    public StatementTO fetchInterestData(String accountNumber, String bicCode, String accountType){
    	StatementQueryTO queryTO = new StatementQueryTO();

    	RouterTO router = new RouterTO();
    	router.setAccountNumber(accountNumber);
    	router.setAccountSwiftBicCode(bicCode);
    	router.setAccountSwiftBicCode(bicCode);
        // the branch code carries the sort code
        router.setBranchCode(getSelectedAccountSortCode());
        router.setAccountType(getSelectedAccountType());
        router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        router.setAccountTypeCode (getSelectedAccountTypeCode());

        // The serial number goes out only when it is real text: null, empty and the literal "null"
        // are all skipped.
        if( null != getSelectedSerialNumber() && !"".equals(getSelectedSerialNumber()) && !"null".equals(getSelectedSerialNumber()) ) {
        	router.setSerialNumber(getSelectedSerialNumber());
        }
        
    	queryTO.setRouterTO(router);
    	queryTO.setAccountNumber(accountNumber);
    	queryTO.setBicCode(bicCode);
    	queryTO.setAccountTypeDesc(accountType);


    	StatementListTO listTo = (StatementListTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetCVAInterestDetailsGendep",queryTO));
    	if (null != listTo && !listTo.getList().isEmpty()) {
    		return(StatementTO)listTo.getList().get(0);
    	}
    	return null;
    }


    /**
     * @param rtmsNettAmount
     */
    private void updateIntrdayBalance(BigDecimal rtmsNettAmount){
        // Adds the movements' nett amount to currentIntradayAmount when that is set, and otherwise
        // shows the nett alone. For example, a nett of 150.00 with 1000.00 gives 1150.00. A null
        // nett leaves the display untouched; the date shown is the current time.
        BigDecimal newIntradayBalance = null;
        if(rtmsNettAmount != null)
        	newIntradayBalance = (currentIntradayAmount!= null)?rtmsNettAmount.add(currentIntradayAmount):rtmsNettAmount;
        if( newIntradayBalance != null)
            updateIntradayBalance(new Date(), newIntradayBalance);
    }


    /**
     * A null date or amount clears its field. The time part appears only when setupAccountDetails
     * found the configuration asking for it.
     */
    private void updateIntradayBalance(Date intradayBalanceDate, BigDecimal intradayBalance){
        if(intradayBalanceDate == null){
            pnlAccountSummary.setIntradayBalanceDate("");
        }else{
            if(isIntradayBalanceTimeRequired){
                pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
            }else{
                pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
            }         
        }

        if (intradayBalance == null){
            pnlAccountSummary.setIntradayBalance("");
        }else{
            pnlAccountSummary.setIntradayBalance(intradayBalance.toString());
        }
    }


    /***********************************************************************************************************************************
     * Nested Setup Methods
     ***********************************************************************************************************************************/
    public void initializeScreen(){

    }


    /**
     * Order matters here. layoutComponents creates the tabs and stateButtons that the listeners
     * and States use, and initialiseComponents registers this view with both search panels before
     * any search runs.
     */
    protected void setup(){
        layoutComponents();
        initialiseComponents();
        setLayout(new BorderLayout());
        add(pnlMain,BorderLayout.CENTER);
        addListeners();
        setupStatementsTableListener();
        setVisible(true);
        repaint();
    }

    
    /**
     * This view observes both search panels, so update receives their hyperlink clicks. A tab
     * change runs ChangeTabListener.
     */
    private void initialiseComponents(){
        pnlTransactions.getSearchPanel().addObserver(this);
        pnlStatements.getStatementSearchPanel().addObserver(this);
        pnlTabs.addChangeListener(new ChangeTabListener());
    }

	
	
	
	/**
	 * Adds Listener to the List and buttons components of the Same Screen
	 */
	private void addListeners() {
		
		// Transactions search. setupForBackgroundTask returns true to let performBackgroundTask
		// query the server and false to stop. When the panel reports that filtering is enough, the
		// current table is filtered locally and no query is sent.
		this.btnSearchTransactions.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				resetMessage();
				defaultMovementSearch=false;
				// Both the general values and the loan payment dates must validate before any
				// search or filter runs.
				if (pnlTransactions.validateValues() && pnlTransactions.validatePaymentDateForLA()) {
				
					if (!pnlTransactions.isFilteringRequired()) {
						transactionQueryTO = pnlTransactions.getMovementQueryParameters();
						// For loan accounts, the chosen dates move into the book-date range before
						// the query is sent.
						setBookDateForLA();
						
					 // Non-Gendep accounts search by the number on the summary panel. Gendep
					 // accounts keep the number from the panel's query parameters.
					 if(!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
						 transactionQueryTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
						transactionQueryTO.setBic(selectedAccountBIC);
						transactionQueryTO.setBranchCode(selectedAccountSortCode);
						transactionQueryTO.setCurrency(selectedAccountCurrencyCode);
						// The summary panel holds the account key as text, and it must parse as a
						// long.
						transactionQueryTO.setAccountKey(Long.parseLong(pnlAccountSummary.getAccountKey()));
						
					 	String serialNumberValue = pnlAccountSummary.getSerialNumber();
						if (!("null".equals(serialNumberValue)) && !("".equals(serialNumberValue))) {
						transactionQueryTO.setSerialNumber(serialNumberValue);
						}
				
						transactionQueryTO.setRouterTO(routerTO);
						
						transactionQueryTO.setAccountTypeDesc(getSelectedAccountType());
						
						return true;
					} else {
						if(isLAAccount()){
							pnlTransactions.filterTableforLoanAccount();
						} else {
						pnlTransactions.filterTable();
						}
						
						// Print and export stay enabled only if the local filter left rows.
						if(pnlTransactions.rowsAfterFilter()){
							stateButtons[0].setEnabled(true);
							stateButtons[5].setEnabled(true);
						}else{
							stateButtons[0].setEnabled(false);
							stateButtons[5].setEnabled(false);
						}
						
					}
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				// Sends the transactionQueryTO prepared in the setup step.
				return TypeCastTransferObject
						.typeCast(FlowFactory
								.getInstance()
								.getFlowController()
								.getTO(
										"FetchMovementListForAccountDetails", transactionQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				if (pnlTransactions.isFilteringRequired()){
					// update table when nothing returned from server and show
					// error message
					trnMovementListTO = (MovementListTO) actionContext.getResultOfBackgroundTask();
				}
				// With movements, the table and intraday balance are refreshed. Otherwise the
				// table is cleared and print and export are disabled. A count above 7000 then gets
				// the too-many-records message; anything else gets a no-results message.
				if (trnMovementListTO != null && trnMovementListTO.getMovements()!=null) {
					updateMovements(trnMovementListTO);
					updateIntrdayBalance(trnMovementListTO.getNettValue());
				} else {
					pnlTransactions.getTransactionTable().getSBTable3().getTableModel().removeAllRows();
					stateButtons[0].setEnabled(false);
					stateButtons[5].setEnabled(false);
					if (trnMovementListTO != null && trnMovementListTO.getMovementCount() > 7000) {
						showMovementsExceedLimitMessage(trnMovementListTO.getMovementCount());
					} else {
					displayResultsErrorMessage('T');
					}
				}
			}
		});
		// Statements search. The closing-balance range is captured for export first; a failure
		// here is only printed. The search then either filters locally or builds a
		// balances-and-statements query whose balance refresh follows the panel's choice.
		this.btnSearchStatements.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				resetMessage();
				try {
					exportFromDate = pnlStatements.getStatementSearchPanel().getClosingBalanceFromDate();
					exportToDate = pnlStatements.getStatementSearchPanel().getClosingBalanceToDate();
				} catch (TanzaniteBusinessException e) {
					e.printStackTrace();
				}	
				defaultStatementSearch =false;
				if (pnlStatements.validateValues()) {
					// Kept so the export can report which statement status was searched.
					exportedStatementType = pnlStatements.getStatementSearchPanel().getCmbStatementStatus().getUiValue();
					if (!pnlStatements.isFilteringRequired()) {
						populateBalancesAndStatementsQueryTO(pnlStatements.refreshAccountBalances(),routerTO);
						return true;
					} else {
						pnlStatements.filterTable();
					}
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject.typeCast(FlowFactory.getInstance()
								.getFlowController().getTO(
										"FetchBalancesAndStatementList", balancesAndStatementsQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				// update table when nothing returned from server and show
				// error message
				AccountBalanceAndStatementsTO accountBalanceAndStatementsTO = (AccountBalanceAndStatementsTO)actionContext.getResultOfBackgroundTask();
				
				// The reply must be non-null. Its statements and real-time balance are applied
				// independently, so a missing statement list still lets fresh balances through.
				RealTimeBalanceTO realTimeBalanceTO = accountBalanceAndStatementsTO.getRealTimeBalanceTO();
				statementListTO = accountBalanceAndStatementsTO.getStatementListTO();
					if (statementListTO != null) {
						updateStatements(statementListTO);
					} else {
						// With no statements, the no-results message is chosen and export, print,
						// date-range print and send-to-host are disabled.
						displayResultsErrorMessage('S');
						stateButtons[4].setEnabled(false);
						stateButtons[1].setEnabled(false);
						stateButtons[2].setEnabled(false);
						stateButtons[9].setEnabled(false);
					}
					if (realTimeBalanceTO != null) {
						updateAccountBalances(realTimeBalanceTO);
					} 

					
			}
		});
		
			// Reset for transactions. The search panel goes back to its defaults, and then the
			// search runs like the search button's, without the Gendep and serial-number handling.
			this.btnResetTransactions.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				resetMessage();
				
				pnlTransactions.getPnlTransactionsSearch().reset();

				if (pnlTransactions.validateValues() && pnlTransactions.validatePaymentDateForLA()) {
					if (!pnlTransactions.isFilteringRequired()) {
						transactionQueryTO = pnlTransactions.getMovementQueryParameters();
						setBookDateForLA();
						transactionQueryTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
						transactionQueryTO.setBic(selectedAccountBIC);
						transactionQueryTO.setBranchCode(selectedAccountSortCode);
						transactionQueryTO.setCurrency(selectedAccountCurrencyCode);
						transactionQueryTO.setAccountKey(Long.parseLong(pnlAccountSummary.getAccountKey()));
						transactionQueryTO.setRouterTO(routerTO);
						return true;
						
					} else {
						if(isLAAccount()){
							pnlTransactions.filterTableforLoanAccount();
						} else {
						pnlTransactions.filterTable();
						}
						// After a local re-filter, the table counts as the default view again, and
						// an empty table shows the default no-results message.
						defaultMovementSearch = true;
						if(pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getData().size()==0){
							displayResultsErrorMessage('T');
						}
					}
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject
						.typeCast(FlowFactory
								.getInstance()
								.getFlowController()
								.getTO(
										"FetchMovementListForAccountDetails", transactionQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				if (pnlTransactions.isFilteringRequired()){
					// update table when nothing returned from server and show
					// error message
					trnMovementListTO = (MovementListTO) actionContext.getResultOfBackgroundTask();
				}
				if (trnMovementListTO != null) {
					// A positive count with no rows is treated as a result too large to list: the
					// table is emptied and the too-many-records message shows the count.
					if (trnMovementListTO.getMovementCount() > 0 && (trnMovementListTO.getList()==null || trnMovementListTO.getList().size() == 0)) {
						SBTableModel3 tmodel = pnlTransactions.getTransactionTable().getSBTable3().getTableModel();
						if (tmodel.getRowCount() > 0) {
							tmodel.removeAllRows();
						}
						showMovementsExceedLimitMessage(trnMovementListTO.getMovementCount());
					}else{
					updateIntrdayBalance(trnMovementListTO.getNettValue());
                    setMasterAndSubAccountNumber(trnMovementListTO.getMovements());
					List<Data> transactions = DataTranslator.getListOfDataFromTOList(trnMovementListTO
							.getList());
					defaultMovementSearch = true;
					// When the configuration enables transaction details, each row gets
					// TransactionDetailEnabled set to Y. stmtAccntScrConfigTO must be loaded here.
					if (stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails()) {
						for (Data data : transactions) {
							data.addValue("TransactionDetailEnabled", stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails()?"Y":"N");
						}
					}
					processMovementsResults(transactions);
					resetFocus();
					}
				} else {
					pnlTransactions.getTransactionTable().getSBTable3().getTableModel().removeAllRows();
					stateButtons[0].setEnabled(false);
					stateButtons[5].setEnabled(false);
					displayResultsErrorMessage('T');
				}
			}
		});
		
			// Reset for statements. The search panel is cleared, statementQueryTO is rebuilt with
			// the summary's account key and the router, and balances are always refreshed along
			// with the statements.
			this.btnResetStatements.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				pnlStatements.getStatementSearchPanel().reset();
				if (pnlStatements.validateValues()) {
					statementQueryTO = pnlStatements.getStatementQueryParameters();
					statementQueryTO.setAccountKey(pnlAccountSummary.getAccountKey());
					statementQueryTO.setRouterTO(routerTO);
					populateBalancesAndStatementsQueryTO(true,routerTO);
					return true;
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject.typeCast(FlowFactory.getInstance()
								.getFlowController().getTO(
										"FetchBalancesAndStatementList", balancesAndStatementsQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				// update table when nothing returned from server and show
				// error message
				AccountBalanceAndStatementsTO accountBalanceAndStatementsTO = (AccountBalanceAndStatementsTO)actionContext.getResultOfBackgroundTask();

				
				RealTimeBalanceTO realTimeBalanceTO = accountBalanceAndStatementsTO.getRealTimeBalanceTO();
				statementListTO = accountBalanceAndStatementsTO.getStatementListTO();
	
				
				// Balances are applied first. The statement range labels then come from the panel
				// text, so reports show the reset range.
				if (realTimeBalanceTO != null) {
					updateAccountBalances(realTimeBalanceTO);
				} 
				if (statementListTO != null) {
					List<Data> statements = DataTranslator.getListOfDataFromTOList(statementListTO.getStatementListTO());
					statementRangeFromDate=pnlStatements.getStatementSearchPanel().getPnlDateRange().getFromDateText();
					statementRangeToDate=pnlStatements.getStatementSearchPanel().getPnlDateRange().getToDateText();	
					defaultStatementSearch = true;
					processStatementsResults(statements);
					 resetFocus();
				} else {
					displayResultsErrorMessage('S');
					stateButtons[4].setEnabled(false);
					stateButtons[1].setEnabled(false);
					stateButtons[2].setEnabled(false);
					stateButtons[9].setEnabled(false);
				}
			
				
			}

		});

		
		
		
		//Setup click listener for exporting bank statement pop up
				BTN_EXP_STAT.addActionListener(new ThreadedActionListener() {
					// Export link. It overrides actionPerformed, asks for a CSV file in a save
					// dialog and, on approval, exports the checked statements inside a
					// SwingWorker.
					@Override
					public void actionPerformed(ActionEvent actionEvnt) {

						// setup file chooser
						String defaultname = FILENAME;
						SBFileChooser fileChser = new SBFileChooser();
				        fileChser.setName("fileTest"); 
						// The dialog offers only the CSV filter, preset to the default export file
						// name.
						fileChser.setSelectedFile(new File(defaultname)); //Sets the selected file. 
					    fileChser.setAcceptAllFileFilterUsed(false);//Disables the 'All files' option. 
					    fileChser.addChoosableFileFilter(CSV_FILTER);
					    fileChser.setFileFilter(CSV_FILTER); 
						
						
				        
				        
						 
							// Cancel or a dialog error ends here with nothing exported.
							if  (fileChser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION) {
				            	
								
								FlowFactory.getInstance().getFlowController().deactivateGlasspane();
								SwingWorkerExecutor.execute(new SwingWorker<Void, Void> () {

									@Override
									protected Void doInBackground() throws Exception {

										statementExportQueryTO = new ExportStatementQueryTO();
										

										pnlStatements
										.getStatementSearchPanel()
										.getClosingBalanceFromDate();
										pnlStatements
										.getStatementSearchPanel().
										getClosingBalanceToDate();
									
										
										// The export query uses the checked statements' keys and
										// the router, refreshed with the selected account's BIC,
										// number, sort code and currency.
										statementExportQueryTO.setAccountKey(getSelectedAccountKey().toString());
										
										routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
										routerTO.setAccountNumber(getSelectedAccountNumber());
										routerTO.setBranchCode(getSelectedAccountSortCode());
										routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
										statementExportQueryTO.setStatementKeys(getSelectedStatementKeys());
										statementExportQueryTO.setRouterTO(routerTO);
										StatementExportListTO statementExportListTO = (StatementExportListTO)TypeCastTransferObject.
												typeCast((FlowFactory.getInstance()
												.getFlowController()
												.getTO(
														"FetchExportStatements", statementExportQueryTO)));
										List<StatementExportTO> statementExportTOList = statementExportListTO.getStatementExportListTO();
											   
												// write the statements to the selected file
									            File file = fileChser.getSelectedFile();
								
												// The exporter writes comma-separated output to the
												// chosen path, with the statement range taken from
												// the closing-balance dates.
												BankStatementExporter txtExprtr = new BankStatementExporter(",");
												txtExprtr.setStatementRangeFromDate(pnlStatements
														.getStatementSearchPanel()
														.getClosingBalanceFromDate());
												txtExprtr.setStatementRangeToDate(pnlStatements
														.getStatementSearchPanel()
														.getClosingBalanceToDate());
												
												
												txtExprtr.setData(statementExportTOList);
												
												try {
													// An IOException is logged at SEVERE, and the worker
													// still returns normally.
													txtExprtr.exportReport(file.getAbsolutePath(), thousandSeparater);
												} catch (IOException ex) {
													Logger.getLogger(
															ExportStatementsPopUp.class
																	.getName()).log(
															Level.SEVERE, null, ex);
												}
												
										
										return null;
									}

								
								}); 
							}
							
							
						
					}

				});
				}


    /**
     * Maps the selected tab to an entry of states. Tab indexes map directly, except that a tab
     * past index 1 titled "Interest Details" is shifted: by 0 for CFC, 1 for FCA and 2 otherwise.
     * Example: if a Gendep account's interest-details tab sits at index 2 with that title, it maps
     * to 2 + 2 = 4, the interest-details state.
     */
    class ChangeTabListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent changeEvnt) {
            resetMessage();
            int selectedIndex = pnlTabs.getSelectedIndex();
            int index = 2;
            if (isCFCAccount()) {
                index = 0;
            }
            if (isFCAAccount()) {
                index = 1;
            }
            if (selectedIndex > 1 && "Interest Details".equals(pnlTabs.getTitleAt(pnlTabs.getSelectedIndex()))) {
                selectedIndex += index;
            }
            states[selectedIndex].doAction();
        }
    }


    /**
     * One action per tab: show that tab's buttons and, for most tabs, reload its content.
     */
    interface State {
        public void doAction();
    }


    /**
     * Applies the cached exposure: print exposure follows whether the list has rows, and the
     * exposure panel is filled. With no cached list, nothing changes.
     */
    public void loadExposure() {
        if (exposureListTO != null) {
            processExposureResults(exposureListTO.getList());
            pnlExposure.setInitializationDataOnScreen(exposureListTO);
        }
    }


    /**
     * Applies the cached interest statement: the interest buttons follow whether balance rates
     * exist, and the interest panel is filled.
     */
    protected void loadInterestTransactions() {
        if (interestStatementTO != null) {
            processInterestResults(interestStatementTO.getBalanceRateList());
            interestTransactionsPnl.setInitializationDataOnScreen(interestStatementTO);

        }
    }


    /**
     * Fills the interest details panel from a fresh GetCVAInterestDetailsGendep call. Accrued
     * interest is rounded up to two decimals, so 12.341 becomes 12.35. Other values are shown as
     * returned, and absent ones leave their field unchanged.
     */
    protected void loadInterestDetailsForGendep() {
        StatementTO statementTO = null;
        statementTO = fetchInterestData(getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
        if (statementTO != null) {

            if (statementTO.getInterestAccrued() != null) {
                pnlINterestDetails.setInterestAccrued(statementTO.getInterestAccrued().setScale(2, RoundingMode.CEILING).toString());
            }
            if (statementTO.getInterestCycle() != null) {
                pnlINterestDetails.setInterestCycle(statementTO.getInterestCycle());
            }
            if (statementTO.getInterestDisplacementInstruxn() != null) {
                pnlINterestDetails.setInterestDisplacementInstruction(statementTO.getInterestDisplacementInstruxn());
            }
            if (statementTO.getCapitalDisplacementInstruxn() != null) {
                pnlINterestDetails.setCapitalDisplacementInstruction(statementTO.getCapitalDisplacementInstruxn());
            }
            if (statementTO.getInterestDue() != null) {
                pnlINterestDetails.setInterestDue(statementTO.getInterestDue().toString());
            }
            if (statementTO.getInterestLastPaid() != null) {
                pnlINterestDetails.setInterestLastPaid(statementTO.getInterestLastPaid().toString());
            }
            if (statementTO.getInterestNextPaid() != null) {
                pnlINterestDetails.setInterestNextPaid(statementTO.getInterestNextPaid().toString());
            }
            if (statementTO.getInterestPaid() != null) {
                pnlINterestDetails.setInterestPaid(statementTO.getInterestPaid().toString());
            }
        }

        pnlINterestDetails.revalidate();
        pnlINterestDetails.repaint();
    }


    private void setupStatementsTableListener() {
        final SBTable3 statementsTable = pnlStatements.getTable().getSBTable3();
        if (statementsTable != null) {
            statementsTable.getTableModel().addTableModelListener(new TableModelListener() {
                @Override
                public void tableChanged(TableModelEvent tblMdlEvnt) {
                    String strSelected = Boolean.FALSE.toString();
                    Set<String> statementTypes = new TreeSet<>();
                    for (int tblRow = 0; tblRow < statementsTable.getRowCount(); tblRow++) {
                        Object checkbox = statementsTable.getValueAt(tblRow, "CheckBox");
                        if (checkbox != null) {
                            strSelected = checkbox.toString();
                            if (strSelected.equals(Boolean.TRUE.toString())) {
                                // statement Type in the pnlstatements
                                int colValue = 9;
                                // Model column 9 holds the statement type. The view row is
                                // converted to the model row first, so sorting cannot pick the
                                // wrong row.
                                if (statementsTable.getTableModel().getAbsoluteValueAt(statementsTable.convertRowIndexToModel(tblRow), colValue) != null) {
                                    statementTypes.add(statementsTable.getTableModel().getAbsoluteValueAt(statementsTable.convertRowIndexToModel(tblRow), colValue).toString());
                                }
                                break;
                            }
                        }
                    }
                    if (strSelected.equals(Boolean.TRUE.toString())) {
                        stateButtons[1].setEnabled(true);
                        stateButtons[4].setEnabled(true);
                        if (!statementTypes.contains("I") && (getSelectedAccountTypeShortDesc() == null || !GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))) {
                            stateButtons[9].setEnabled(true);
                        } else {
                            // disable for statement Type: I(interest)
                            stateButtons[9].setEnabled(false);
                        }
                    } else {
                        stateButtons[1].setEnabled(false);
                        stateButtons[4].setEnabled(false);
                        stateButtons[9].setEnabled(false);
                    }
                }
            });
        }
    }


    /**
     * May be empty; fetchInitializationData then fills it from the balance record.
     */
    public void setSelectedAccountNumber(String selectedAccountNo) {
        this.selectedAccountNumber = selectedAccountNo;
    }


    /**
     * @return the selectedSubsidiaryAccountNumber
     */
    public String getSelectedSubsidiaryAccountNumber() {
        return selectedSubsidiaryAccountNumber;
    }


    /**
     * @param selectedSubsidiaryAccountNumber the selectedSubsidiaryAccountNumber to set
     */
    public void setSelectedSubsidiaryAccountNumber(String selectedSubsidiaryAccountNumber) {
        this.selectedSubsidiaryAccountNumber = selectedSubsidiaryAccountNumber;
    }


    public String getSelectedAccountNumber() {
        return selectedAccountNumber;
    }


    /**
     * Must be set before initializeAndLayoutComponents, because layoutComponents calls
     * equalsIgnoreCase on it.
     */
    public void setSelectedAccountType(String selectedAccType) {
        this.selectedAccountType = selectedAccType;
    }


    public String getSelectedAccountType() {
        return selectedAccountType;
    }


    /**
     * @return the selectedAccountTypeShortDesc
     */
    public String getSelectedAccountTypeShortDesc() {
        return selectedAccountTypeShortDesc;
    }


    /**
     * @param selectedAccountTypeShortDesc the selectedAccountTypeShortDesc to set
     */
    public void setSelectedAccountTypeShortDesc(String selectedAccountTypeShortDesc) {
        this.selectedAccountTypeShortDesc = selectedAccountTypeShortDesc;
    }


    public String getSelectedAccountTypeCode() {
        return selectedAccountTypeCode;
    }


    public void setSelectedAccountTypeCode(String selectedAccountTypeCode) {
        this.selectedAccountTypeCode = selectedAccountTypeCode;
    }


    public void setSelectedBranchName(String selectedBranchName) {
        this.selectedBranchName = selectedBranchName;
    }


    public String getSelectedBranchName() {
        return selectedBranchName;
    }


    /**
     * Must be set before initializeAndLayoutComponents, because query setup and the statement
     * fetches call toString on this key.
     */
    public void setSelectedAccountKey(Long accountkey) {
        this.accountKey = accountkey;
    }


    public Long getSelectedAccountKey() {
        return this.accountKey;
    }


    public Long getStatementKey() {
        return this.statementKey;
    }


    /**
     * May be left empty for fetchInitializationData to fill. It also chooses the loan variant when
     * no configuration is loaded, and it gates the inquiry flows tied to NAMIBIABIC.
     */
    public void setSelectedAccountBIC(String selectedAccountBIC) {
        this.selectedAccountBIC = selectedAccountBIC;
    }


    public void setSelectedAccountCurrencyCode(String selectedAccountCurrencyCode) {
        this.selectedAccountCurrencyCode = selectedAccountCurrencyCode;
    }


    public String getSelectedAccountCurrencyCode() {
        return this.selectedAccountCurrencyCode;
    }


    public void setSelectedAccountSortCode(String selectedAccountSortCode) {
        this.selectedAccountSortCode = selectedAccountSortCode;
    }


    public String getSelectedAccountSortCode() {
        return this.selectedAccountSortCode;
    }


    public String getSelectedAccountBIC() {
        return selectedAccountBIC;
    }


    public String getSelectedAccountName() {
        return selectedAccountName;
    }


    public void setSelectedAccountName(String selectedAccountName) {
        this.selectedAccountName = selectedAccountName;
    }


    /**
     * @return the selectedAccountOwner
     */
    public String getSelectedAccountOwner() {
        return selectedAccountOwner;
    }


    /**
     * @param selectedAccountOwner the selectedAccountOwner to set
     */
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


    /**
     * May arrive as the text "null". Routers and statement queries skip that value, while the
     * balance query passes it on unchanged.
     */
    public void setSelectedSerialNumber(String selectedSerialNumber) {
        this.selectedSerialNumber = selectedSerialNumber;
    }


    /**
     * Redraws the statements table from the cached list. For Gendep accounts it hides the
     * date-range print button again, since STATE_STMT has just made it visible.
     */
    public void loadStatements() {
        if (statementListTO != null) {
            List<Data> statements = DataTranslator.getListOfDataFromTOList(statementListTO.getStatementListTO());
            processStatementsResults(statements);
            pnlStatements.getStatementSearchPanel().getFocusOnDateField();
        }

        if (getSelectedAccountTypeShortDesc() != null && GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) {
            stateButtons[2].setVisible(false);
        }
    }


    /**
     * Redraws the transactions table from the cached movements and flags rows for detail links
     * when configured. stmtAccntScrConfigTO must be loaded.
     */
    public void loadTransactions() {

        if (trnMovementListTO != null) {

            List<Data> transactions = DataTranslator.getListOfDataFromTOList(trnMovementListTO.getList());
            if (stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails()) {

                for (Data tableData : transactions) {
                    tableData.addValue("TransactionDetailEnabled", stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails() ? "Y" : "N");
                }
            }
            processMovementsResults(transactions);
        }
    }


    /**
     * Any failure loading the types, including a null list, is logged with its stack trace and
     * rethrown as TanzaniteRuntimeException with key ERRloadingTransactionTypes.
     */
    private void setupTransactionTypes(TransactionTypeListTO transactionTypesList) {
        try {
            pnlTransactions.setupTransactionTypes(transactionTypesList.getTransactionTypes());
        } catch (Exception e) {
            log.logp(Level.SEVERE, className, "getTransactionTypes", CommonLogUtil.stack2string(e));
            throw new TanzaniteRuntimeException("ERRloadingTransactionTypes");
        }
    }


    /**
     * True when there is no statement query, or it has no from date, to date or from number.
     * displayResultsErrorMessage then shows MSGnoData instead of the no-match message.
     */
    public boolean noFilterStatements() {
        return statementQueryTO == null || (statementQueryTO.getFromStatementDate() == null
                && statementQueryTO.getToStatementDate() == null
                && statementQueryTO.getFromStatementNumber() == null);
    }


    /**
     * True when there is no transaction query or every criterion is blank: dates, description,
     * customer reference, the first transaction type, status, movement type and amounts.
     * Description and customer reference are trimmed, so they must be non-null.
     */
    public boolean noFilterTransactions() {
        return transactionQueryTO == null
                || (transactionQueryTO.getValueStartDate() == null
                && transactionQueryTO.getValueEndDate() == null
                && transactionQueryTO.getDescription().trim().isEmpty()
                && transactionQueryTO.getCustomerRef().trim().isEmpty()
                && transactionQueryTO.getBookStartDate() == null
                && transactionQueryTO.getBookEndDate() == null
                && (transactionQueryTO.getTransactionType() == null || transactionQueryTO.getTransactionType()[0].trim().isEmpty())
                && (transactionQueryTO.getMovementStatus() == null || transactionQueryTO.getMovementStatus().trim().isEmpty())
                && (transactionQueryTO.getMovementType() == null || transactionQueryTO.getMovementType().trim().isEmpty())
                && transactionQueryTO.getStartAmount() == null
                && transactionQueryTO.getEndAmount() == null);
    }

    
    /**
     * Fills the summary and interest panels from the balance record, adding extra synchronous
     * fetches for some types. Fixed deposits, notice and call deposits, business credit cards
     * (statements and subsidiary accounts) and both loan variants each fetch statement data.
     * Common balances, balance dates and CFC exposure figures follow, and the summary is laid out
     * again at the end.
     */
    private void setupAccountDetails(AccountBalanceDetailTO accountBalanceDetailTO) {
        
        // This record's configuration is used locally; fetchInitializationData has already stored
        // the same object in the field.
        StatmentAcntScreenConfigTO stmtAccntScrConfigTO = accountBalanceDetailTO.getStmtAccntScrConfigTO();
        String currencyName = CurrencyDetails.getInstance().getCurrency(getSelectedAccountCurrencyCode())
               .getCurrencyName();
        
        if(getSelectedAccountTypeShortDesc() != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(getSelectedAccountTypeShortDesc()) ||
                ((getSelectedAccountType()!=null) && (getSelectedAccountType().toLowerCase().contains("fixed")))) {
            pnlAccountSummary.isFixedDeposit(true);
        }
        
        if(getSelectedAccountTypeShortDesc() != null 
                &&  GendepAccountTypes.NOTICEDEPOSIT.toString().equals(getSelectedAccountTypeShortDesc())) {
            pnlAccountSummary.isNoticeDeposit(true);
        }
        
        if(getSelectedAccountTypeShortDesc() != null 
                &&  GendepAccountTypes.CALLDEPOSIT.toString().equals(getSelectedAccountTypeShortDesc())) {
            pnlAccountSummary.isCallDeposit(true);
        }
        
        if(getSelectedSerialNumber() !=null){
        pnlAccountSummary.setSerialNumber(getSelectedSerialNumber());
        }else{
            pnlAccountSummary.setSerialNumber("");
        }
        
        // Screen layout driven by the account type configuration
        if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                stmtAccntScrConfigTO.getStmtAccTypeConfig().isCurrencyCode()){
            pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
        } else {
            // Without the currency-code-only setting, the code is followed by the currency name
            // localized through gINI, as in "USD - " plus the localized name.
            pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode() + " - " +Internationalizer.getInstance().retrieveValue("gINI",currencyName));
        }
        if (null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig()) {
            pnlAccountSummary.isFinalBalanceRequired(stmtAccntScrConfigTO.getStmtAccTypeConfig().isFinalBalance());
        }
        if (accountBalanceDetailTO.getClearedBalance() != null) {
            pnlAccountSummary.setClearedBalance(accountBalanceDetailTO.getClearedBalance().toString());
        }
        if (null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig()) {
            pnlAccountSummary.setAvailableBalanceReq(stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance());
            pnlAccountSummary.setSummaryPanelType(stmtAccntScrConfigTO.getStmtAccTypeConfig().getSummaryPanel());
        }
        pnlAccountSummary.setAccountType(getSelectedAccountType());
        pnlAccountSummary.layoutComponents();
        if (getSelectedAccountCurrencyCode() == null) {
            setSelectedAccountCurrencyCode(accountBalanceDetailTO.getCurrencyCode());
        }
        pnlAccountSummary.setAccountTypeCode(getSelectedAccountTypeShortDesc());
        pnlAccountSummary.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        pnlAccountSummary.setBranchName(getSelectedBranchName());
        pnlAccountSummary.setAccountKey(getSelectedAccountKey().toString());
        pnlAccountSummary.setAccountNumber(getSelectedAccountNumber());
        pnlAccountSummary.setMasterAccountNumber(getSelectedAccountNumber());
        pnlAccountSummary.layoutComponents();
        pnlAccountSummary.setAccountName(getSelectedAccountName());
        pnlAccountSummary.setAccountOwner(getSelectedAccountOwner());
        pnlAccountSummary.setIban(getSelectedAccountIBAN());
        
        pnlAccountSummary.setBic(getSelectedAccountBIC());
        pnlAccountSummary.setBranchCode(getSelectedAccountSortCode());
        pnlAccountSummary.setSortCode(getSelectedAccountSortCode());
        
        // Any exception in the fixed-deposit block is logged as a warning, so the rest of the
        // summary still gets filled.
        try {
            if(pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) ||
                       ((pnlAccountSummary.getAccountType()!=null) && (pnlAccountSummary.getAccountType().toLowerCase().contains("fixed deposit")))){
                
                StatementTO statementTO = null;
                statementTO = fetchStatementData(getSelectedAccountKey().toString(),getSelectedAccountNumber(),getSelectedAccountBIC(), getSelectedAccountType());
            // With the Gendep account-number setting, the number is shown with its serial: number
            // 123 with serial 01 gives "123 - 01".
            if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                    stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountNumberGendep()){
                if(getSelectedAccountNumber() !=null && getSelectedSerialNumber() !=null){
                    pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber().concat(" - ").concat(getSelectedSerialNumber()));
                }else{
                    pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber());
                }
            }
            if(accountBalanceDetailTO.getClosingBalance() != null){
                
                pnlAccountSummary.setBalance(accountBalanceDetailTO.getClosingBalance().toString());
                pnlAccountSummary.setTempClosingBalance(accountBalanceDetailTO.getClosingBalance().toString());
            }
            
            if(statementTO != null){
                try{
                if(statementTO.getInterestRate() != null){
                    pnlAccountSummary.setInterestRate(statementTO.getInterestRate().toString());
                    // The displayed rate is rounded up to three decimals, so 7.2501 shows as
                    // "7.251 %". The unrounded value is kept separately for the report builders.
                    pnlAccountSummary.setInterestRateValue(statementTO.getInterestRate().setScale(3, RoundingMode.CEILING).toString().concat(" %"));
                }
                else  { 
                    pnlAccountSummary.setInterestRate(null); 
                    pnlAccountSummary.setInterestRateValue(null);
                }

                if(statementTO.getInterestAccrued() != null){
                    pnlINterestDetails.setInterestAccrued(statementTO.getInterestAccrued().setScale(2, RoundingMode.CEILING).toString());
                }else{
                    pnlINterestDetails.setInterestAccrued(null);
                }
                if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                        stmtAccntScrConfigTO.getStmtAccTypeConfig().isInvestmentPeriod()){
                    // With the investment-period setting, the coded period is turned into text by
                    // formatInvestmentPeriod; otherwise the raw code is shown.
                    pnlAccountSummary.setInvestmentPeriod(formatInvestmentPeriod(statementTO.getInvestmentPeriod())); 
                }else{
                    pnlAccountSummary.setInvestmentPeriod(statementTO.getInvestmentPeriod());
                }
                
                // Maturity text uses yyyy/MM/dd, the pattern stringToDate parses when reports read
                // it back.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                if(statementTO.getMaturityDate() !=null){
                    pnlAccountSummary.setMaturityDate(format.format(new Date(statementTO.getMaturityDate().longValue())));
                  
                }
                // The millisecond value is kept so reports need not parse the displayed text.
                reportMturityDateInMilliSec = statementTO.getMaturityDate();
                
                if (accountBalanceDetailTO.getCapitalIncludingInterest() != null) {
                    pnlAccountSummary.setCapitalIncludingInterest(accountBalanceDetailTO.getCapitalIncludingInterest().toString());
                }
                if (accountBalanceDetailTO.getTotalCapitalAmount() != null) {
                    pnlAccountSummary.setTotalCapitalAmount(accountBalanceDetailTO.getTotalCapitalAmount().toString());
                }
                } catch(Exception ex) {
                    // Only this inner block stops on a conversion error; the account-key check
                    // below still runs.
                    log.warning("Error in Fixed Deposit Screen Field Conversions : "+ ex.getMessage());
                }
                // The opening balance comes from the fetched statement only when the statement
                // belongs to this account key. The statement's key must be non-null.
                if(statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())){
                        if(statementTO.getOpeningBalanceAmount() != null)  {
                            pnlAccountSummary.setOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                            pnlAccountSummary.setTempOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                        }
                        pnlAccountSummary.setSortCode(getSelectedAccountSortCode());
                        pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
                }
                
            }else{
                pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());    
            }
            }
        } catch(Exception e) {
              log.warning("Fixed Deposit Screen Issue in Account Detail View : "+e.getMessage());  
        }
        
        // Notice and call deposits: fetch the latest statement, show the number with its serial,
        // then choose where the balance comes from.
        if(pnlAccountSummary.getAccountTypeShortDesc() != null && (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) ||
                GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) ){  
              StatementTO statementTO = null;
                  statementTO = fetchStatementData(getSelectedAccountKey().toString(),getSelectedAccountNumber(),getSelectedAccountBIC(), getSelectedAccountType());
                  if(getSelectedAccountNumber() !=null && getSelectedSerialNumber() !=null){
                      pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber().concat(" - ").concat(getSelectedSerialNumber()));
                  }else if(getSelectedAccountNumber() !=null){
                      pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber());
                  }
                pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
               // Use the available balance when present, otherwise the latest statement's closing balance
               if (((GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) 
                       || (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())))
                                                     && accountBalanceDetailTO.getAvailableBalance() != null) {
                   pnlAccountSummary.setBalance(accountBalanceDetailTO.getAvailableBalance().toString());
                   pnlAccountSummary.setTempClosingBalance(accountBalanceDetailTO.getAvailableBalance().toString());
                   pnlAccountSummary.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance().toString());
               }else if (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) && accountBalanceDetailTO.getAvailableBalance() ==null) {
                           if(null != statementListTO && statementListTO.getList() != null  && !(statementListTO.getList().isEmpty())) {
                                StatementTO stmtTO = (StatementTO)statementListTO.getList().get(0);
                                if(stmtTO != null     && stmtTO.getClosingBalanceAmount() != null) {
                                       pnlAccountSummary.setBalance(stmtTO.getClosingBalanceAmount().toString());
                                       pnlAccountSummary.setTempClosingBalance(stmtTO.getClosingBalanceAmount().toString());
                                }
                          }
               } else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) && (accountBalanceDetailTO.getAvailableBalance() ==null)) {
                           if(null != statementListTO && statementListTO.getList() != null   && !(statementListTO.getList().isEmpty())) {
                                  StatementTO stmtTO = (StatementTO)statementListTO.getList().get(0);
                                 if(stmtTO != null && stmtTO.getClosingBalanceAmount() != null) {
                                        pnlAccountSummary.setBalance(stmtTO.getClosingBalanceAmount().toString());
                                        pnlAccountSummary.setTempClosingBalance(stmtTO.getClosingBalanceAmount().toString());
                                 }
                           }
               }
               if (statementTO != null) {
                   if (statementTO.getInterestRate() != null) {
                       pnlAccountSummary.setInterestRate(statementTO.getInterestRate().toString());
                       pnlAccountSummary.setInterestRateValue(statementTO.getInterestRate().setScale(3, RoundingMode.CEILING).toString().concat(" %"));
                   } else {
                       pnlAccountSummary.setInterestRate(null);
                       pnlAccountSummary.setInterestRateValue(null);
                   }

               if(statementTO.getInterestAccrued() != null){
                   pnlINterestDetails.setInterestAccrued(statementTO.getInterestAccrued().setScale(2, RoundingMode.CEILING).toString());
               }else{
                   pnlINterestDetails.setInterestAccrued(null);
               }
               
               // The configuration-gated fields apply only when the statement belongs to this
               // account. stmtAccntScrConfigTO and its type configuration must be present.
               if(null != stmtAccntScrConfigTO && statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())){
                    
                     if(statementTO.getDepositExcludingNotice() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isTotalDepexcUnderNotice()){
                         pnlAccountSummary.setTotaldepositsexcludingundernoticeValue(statementTO.getDepositExcludingNotice().toString());
                         pnlAccountSummary.setTotaldepositsexcludingundernotice(statementTO.getDepositExcludingNotice().toString());
                    }

                    if(statementTO.getTotalPerNoticePeriod() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isNoticePeriod()) {
                       pnlAccountSummary.setTotalNoticePeriod(statementTO.getTotalPerNoticePeriod().toString());
                    }

                    if(statementTO.getNoticePeriod()  != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isNoticePeriod()) {
                        // strip leading zeros from the notice period
                        pnlAccountSummary.setDaysofNotice(statementTO.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days"));
                    }

                    pnlAccountSummary.setSortCode(getSelectedAccountSortCode());

                    if(statementTO.getInvestmentPeriod() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isInvestmentPeriod()) {
                        pnlAccountSummary.setInvestmentPeriod(statementTO.getInvestmentPeriod());
                    }
                    if(accountBalanceDetailTO.getAvailableBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance())  {
                        pnlAccountSummary.setClearedBalance((accountBalanceDetailTO.getAvailableBalance()).toString());
                        pnlAccountSummary.setAvailableBalance((accountBalanceDetailTO.getAvailableBalance()).toString());
                    }
                    if(accountBalanceDetailTO.getAvailableBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance())  {
                        pnlAccountSummary.setTotalAvailableBalance((accountBalanceDetailTO.getAvailableBalance()).toString());
                    }
                    if(accountBalanceDetailTO.getFinalBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isFinalBalance()){
                        pnlAccountSummary.setTotalFinalBalance((accountBalanceDetailTO.getFinalBalance()).toString());
                     }


                     if(statementTO.getOpeningBalanceAmount() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isOpeningBalance()) {
                         pnlAccountSummary.setOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                         pnlAccountSummary.setTempOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                     }   else {
                         // Without an opening amount, or with the opening-balance setting off,
                         // both opening fields become "0", which the report builders later parse
                         // as zero.
                         pnlAccountSummary.setOpeningBalance("0");
                         pnlAccountSummary.setTempOpeningBalance("0");
                     }
                    pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());

                 }
               
               }else{
               pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
             }
            
        }
          

        // Business credit cards use the cached statement whose subsidiary number equals the
        // account number; if several match, the last one wins. When nothing is cached, the list is
        // fetched and its first statement used. A cached statementListTO must have a non-null
        // list.
        if (getSelectedAccountTypeShortDesc() != null
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc())) {
            StatementTO statementTO = null;
            SubsidiaryAccountListTO  subsidiaryAccountListTO = null;
            
            if (null != statementListTO && !statementListTO.getList().isEmpty()) {

                for (StatementTO statementTO1 : statementListTO.getList()) {
                    if (getSelectedAccountNumber().equals(statementTO1.getSubsidiaryAccountNo())) {
                                statementTO = statementTO1;
                    }
                }
            }else {
                statementListTO = fetchStatementList(getSelectedAccountKey().toString(),
                        getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
                if(statementListTO != null && statementListTO.getList() != null && !(statementListTO.getList().isEmpty())){
                         statementTO = (StatementTO)statementListTO.getList().get(0);
                }
            }
            if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() && statementTO !=null &&
                             statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())){
                if (getSelectedAccountNumber() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isMasterAccntNum()) {
                    pnlAccountSummary.setMasterAccountNumber(getSelectedAccountNumber());
                }
                if (statementTO.getMasterAccountCreditLimit() != null
                        && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountLimit()) {
                    pnlAccountSummary.setAccountLimit(statementTO.getMasterAccountCreditLimit().toString());
                }
                if (statementTO.getAvailableBalance() != null ) {
                    if(stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance() ){
                            pnlAccountSummary.setAvailableBalance(statementTO.getAvailableBalance().toString());
                    }
                    
                    if(stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountBalance()) {
                       // The account balance is formatted for the user's locale before it is
                       // shown.
                       pnlAccountSummary.setAccountBalance((CurrencyDetails.getInstance().getformattedAmount(
                                      UserSingleton.getLocale(), statementTO.getAvailableBalance().toString())));
                    }
                }                    
             }
            
            // Subsidiary accounts come from another synchronous fetch. A null or empty reply
            // leaves the subsidiary table as it is.
            subsidiaryAccountListTO = fetchSubsidiaryAccountList(getSelectedAccountKey().toString(),
                                        getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
            
                if (subsidiaryAccountListTO != null) {
                    List<Data> subsidiaryStatements = DataTranslator.getListOfDataFromTOList(subsidiaryAccountListTO.getSubsidiaryAccountListTO());
                    for(Data data : subsidiaryStatements) {
                                   // Blank limits are replaced with empty text, so each row ends
                                   // up with a non-null value in that column.
                                   if(!StringUtils.isBlank(data.getValue("AccountLimitUnderSubsidiary"))){
                                            data.addValue("AccountLimitUnderSubsidiary", data.getValue("AccountLimitUnderSubsidiary"));
                                    }else{
                                            data.addValue("AccountLimitUnderSubsidiary", "");
                                    }
                    }
                    pnlSubsidiaryAccounts.updateSubsidiary(subsidiaryStatements);
                }
        }
        pnlAccountSummary.setAccountName(getSelectedAccountName());
        pnlAccountSummary.setAccountOwner(getSelectedAccountOwner());
      // The bank name is kept for every report object built later.
      bankName = accountBalanceDetailTO.getBankName();
       // A NotAvailable status replaces the available and final balances with the localized
       // not-available text.
       if(accountBalanceDetailTO.getBalanceStatus() !=null && accountBalanceDetailTO.getBalanceStatus().equals("NotAvailable")){
            String NOT_AVAILABLE = Internationalizer.getInstance().retrieveValue("STAT_INInotAvailable");
            pnlAccountSummary.setAvailableBalance(NOT_AVAILABLE);
            pnlAccountSummary.setFinalBalance(NOT_AVAILABLE);
        }else{
            if(accountBalanceDetailTO.getFinalBalance() != null){
                pnlAccountSummary.setFinalBalance(accountBalanceDetailTO.getFinalBalance().toString());
            }
            pnlAccountSummary.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance() == null ? "" : accountBalanceDetailTO.getAvailableBalance().toString());
        }
       
       // Balance dates include the time only when the configuration asks for it
       if(accountBalanceDetailTO.getClosingBalanceDate() == null){
           pnlAccountSummary.setAccountBalancesDate("");
       }
       else
       {
           // The closing-balance date includes the time when the account-balance setting is on.
           if( null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                   stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountBalance() ){
             pnlAccountSummary.setAccountBalancesDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getClosingBalanceDate()
                     .longValue()), SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
           } else {
             pnlAccountSummary.setAccountBalancesDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getClosingBalanceDate()
                     .longValue()),SBDateFormats.SHORT,SBDateFormats.NONE, SBTimeZones.SERVER));
           }
       }
       
       if(accountBalanceDetailTO.getIntradayBalanceDate() == null){
           pnlAccountSummary.setIntradayBalanceDate("");
       } else
       {
           // The intraday-time setting also sets isIntradayBalanceTimeRequired, so later nett and
           // real-time updates keep the same format.
           if( null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                   stmtAccntScrConfigTO.getStmtAccTypeConfig().isIntradayBalanceTime()){
           pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getIntradayBalanceDate()
                    .longValue()), SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
           isIntradayBalanceTimeRequired = true;
           }else{
               pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getIntradayBalanceDate()
                       .longValue()), SBDateFormats.SHORT,SBDateFormats.NONE, SBTimeZones.SERVER));
           }
       }
       
         
        // For CFC accounts, the opening-balance field shows the record's closing balance and the
        // pledged amount comes from the first exposure. The intraday balance adds the movements'
        // nett: 500.00 and -120.00 give 380.00. trnMovementListTO must be set when an intraday
        // balance is present.
        if (isCFCAccount()) {
            ExposureTO exposure= null;
            if(exposureListTO != null && exposureListTO.getList() != null && exposureListTO.getList().size() > 0)
                        exposure=(ExposureTO)this.exposureListTO.getList().get(0);
            pnlAccountSummary.setOpeningBalance(accountBalanceDetailTO.getClosingBalance() == null ? "" : accountBalanceDetailTO.getClosingBalance().toString());
            if (exposure != null && accountBalanceDetailTO.getClosingBalance() != null)
                pnlAccountSummary.setPledgedAmount(exposure.getPledgeAmount() == null ? "" : String.valueOf(exposure.getPledgeAmount()));
            if(accountBalanceDetailTO.getIntradayBalance() != null) 
            pnlAccountSummary.setIntradayBalance(trnMovementListTO.getNettValue() != null ? 
                    accountBalanceDetailTO.getIntradayBalance().add(trnMovementListTO.getNettValue()).toString() : 
                    accountBalanceDetailTO.getIntradayBalance().toString());
            else {
                pnlAccountSummary.setIntradayBalance("");
            }
            pnlAccountSummary.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance() == null ? "" : accountBalanceDetailTO.getAvailableBalance().toString());
        }
        else{
             // Non-Gendep accounts also show the closing balance as the opening balance. Every
             // account shows its intraday balance, or empty text when there is none.
             if(pnlAccountSummary.getAccountTypeShortDesc() != null && !(GendepAccountTypes.isGendepAccount(pnlAccountSummary.getAccountTypeShortDesc()))){
                        pnlAccountSummary.setOpeningBalance(accountBalanceDetailTO.getClosingBalance() == null ? "" : accountBalanceDetailTO.getClosingBalance().toString());
                        pnlAccountSummary.setIntradayBalance(accountBalanceDetailTO.getIntradayBalance() == null ? "" : accountBalanceDetailTO.getIntradayBalance().toString());
                  }else {
                               pnlAccountSummary.setIntradayBalance(accountBalanceDetailTO.getIntradayBalance() == null ? "" : accountBalanceDetailTO.getIntradayBalance().toString());
                  }
            
        }
        
        if(isCFCAccount() && (this.exposureListTO != null && !(this.exposureListTO.getList().isEmpty()) && this.exposureListTO.getList().get(0) != null)) {
            pnlAccountSummary.setPledgedAmount((((ExposureTO)(this.exposureListTO.getList()).get(0)).getPledgeAmount() == null)? "" : String.valueOf(((ExposureTO)(this.exposureListTO.getList()).get(0)).getPledgeAmount()));
        }
        
        // Loan accounts take maturity, commencement and opening balance from the latest statement,
        // with dates shown as dd/MM/yyyy. The millisecond values are kept for the reports.
        if(isLAAccount()) {
                StatementTO statementTO = fetchStatementData(getSelectedAccountKey().toString(), getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
                if(statementTO != null && statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())) {
                               SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                               if(statementTO.getMaturityDate()  != null ) {
                                    pnlAccountSummary.setMaturityDate(format.format(new Date(statementTO.getMaturityDate().longValue())));
                               }
                                reportMturityDateInMilliSec = statementTO.getMaturityDate();
                                if(statementTO.getSubsidiaryAccountNo() != null) {
                                    pnlAccountSummary.setAccountNumberRef(statementTO.getSubsidiaryAccountNo());
                                }
                                if(statementTO.getCommencementDate() != null) {
                                    pnlAccountSummary.setValueDate(format.format(new Date(statementTO.getCommencementDate().longValue())));
                                }
                                reportValueDateInMilliSec = statementTO.getCommencementDate() == null ? null : new Date(statementTO.getCommencementDate().longValue());
                                if(statementTO.getOpeningBalanceAmount() != null) {
                                      pnlAccountSummary.setOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                                }
                                if(statementTO.getSubsidiaryAccountNo() != null) {
                                    pnlAccountSummary.setAccountNumberRef(statementTO.getSubsidiaryAccountNo());
                                }
                                // The loan statement number is kept for the transactions report,
                                // which parses it as an int.
                                if(statementTO.getSubsidiaryAccountNo() != null) {
                                    statementNumberLA = statementTO.getStatementNumber();
                                }
                }
        }

        // Default loan accounts show the fetched statement's balances when the statement belongs
        // to this account.
        if (isDefaultLAAccount()) {
            StatementTO statementTO =  fetchStatementData(getSelectedAccountKey().toString(),getSelectedAccountNumber(),getSelectedAccountBIC(), getSelectedAccountType() );
            if(statementTO != null && statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())) {
                    if(statementTO.getOpeningBalanceAmount() != null) {
                        pnlAccountSummary.setOpeningBalance(statementTO.getClosingBalanceAmount().toString());
                    }
                    
                    if(statementTO.getAvailableBalance() != null) {
                          pnlAccountSummary.setAvailableBalance(statementTO.getAvailableBalance().toString());
                     }
            }
        } 
       
        pnlAccountSummary.layoutComponents();
        pnlAccountSummary.repaint();
        pnlAccountSummary.revalidate();
    }


    /**
     * Builds the tabs and the button bar. ChangeTabListener relies on this tab order:
     * transactions, then statements unless loan. CFC accounts then get exposure and interest,
     * Vostro accounts interest only, FCA accounts exposure. Gendep accounts add interest details
     * and business cards subsidiary accounts. Because the configuration is not loaded yet, the
     * loan checks here go by the BIC, unless setStmtAccntScrConfigTO was called earlier.
     */
    private void layoutComponents() {

        List<String> fapList = new ArrayList<String>();
        fapList.add("StatementsMovementView");
        // The transactions tab is added under the StatementsMovementView access key.
        pnlTabs.add("INItransactions", pnlTransactions, fapList);
        if (!isLAAccount()) {
            pnlTabs.add("INIstatements", pnlStatements);
        }

		if (isCFCAccount() || isVostroAccount()) {			
			pnlTransactions.setupTransactionTableForCFC();
			if (!isVostroAccount()) {
				pnlTabs.add("INIexposure", pnlExposure);
                }
			pnlTabs.add("INIinterest", interestTransactionsPnl);			
		}

        if (isFCAAccount()) {
            pnlTabs.add("INIexposure", pnlExposure);

        }

        if (isLAAccount()) {
            pnlTransactions.setupTransactionTableForLA();
            // Loan book dates default to the last seven days: 1000 * 60 * 60 * 24 * 7 =
            // 604,800,000 ms, which still fits in an int.
            pnlTransactions.getSearchPanel().getPnlBookDateRange()
                    .setFromDate(new Date((new Date()).getTime() - 1000 * 60 * 60 * 24 * 7));
            pnlTransactions.getSearchPanel().getPnlBookDateRange().setToDate(new Date());
        }

        if ((getSelectedAccountTypeShortDesc() != null)
                && (GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))) {
            pnlTabs.add("STAT_INIinterestDetails", pnlINterestDetails);
        }

        if ((getSelectedAccountTypeShortDesc() != null)
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc())) {

            pnlTransactions.setupTransactionTableForBusinessAccount();

            pnlTabs.add("STAT_INIsubsidiaryAccounts", pnlSubsidiaryAccounts);
        }

        pnlButtons.setLayout(new GridBagLayout());
        pnlButtons.setBorder(new EmptyBorder(0, 0, 0, 0));
        // Buttons take grid columns 0 to 9. The spacer at column 11 has weightx 1, so it absorbs
        // the slack and pushes Back to the right edge at column 12.
        GridBagConstraints gbcPrintTransBtn = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcExportTransBtn = new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcExportBtn = new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcPrintStmtBtn = new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcPrintDateRangeStmtBtn = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcPrintExposureBtn = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints printInterestStatementBtnGbc = new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints exportInterestStatementBtnGbc = new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints printGendepIntrestBtnGbc = new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints sendToHostBtnGbc = new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0);
        GridBagConstraints gbcSpace = new GridBagConstraints(11, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GridBagConstraints gbcBackBtn = new GridBagConstraints(12, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0);

        if (isDefaultBCCAccount()) {
            pnlTransactions.initializeBCCAccount();           
        }

        // Print-transactions action by type: CFC and Vostro use PrintCFCTransactions, loans
        // PrintLAStatement with the statement-report label, and business cards
        // PrintBCCTransactions. Gendep accounts, or types containing CURRENT or SAVINGS
        // (case-sensitive), use PrintTransactionsNew; the rest use PrintTransactions.
        SBButton printTxBtn = null;
        if (isCFCAccount() || isVostroAccount()) {
            printTxBtn = new SBButton(new NavigationSBAction("PrintCFCTransactions", "INIgenerateTransactionsReport"));
        } else if (isLAAccount()) {
            printTxBtn = new SBButton(new NavigationSBAction("PrintLAStatement", "INIgenerateStatementReport"));
        } else {
            if ((getSelectedAccountTypeShortDesc() != null)
                    && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc())) {
                printTxBtn = new SBButton(new NavigationSBAction("PrintBCCTransactions",
                        "INIgenerateTransactionsReport"));
            } else if (((getSelectedAccountTypeShortDesc() != null) && GendepAccountTypes
                    .isGendepAccount(getSelectedAccountTypeShortDesc()))
                    || ((getSelectedAccountType() != null) && ((getSelectedAccountType().contains("CURRENT")) || (getSelectedAccountType()
                            .contains("SAVINGS"))))) {
                printTxBtn = new SBButton(new NavigationSBAction("PrintTransactionsNew",
                        "INIgenerateTransactionsReport"));
            } else {
                printTxBtn = new SBButton(new NavigationSBAction("PrintTransactions",
                        "INIgenerateTransactionsReport"));
            }
        }

        // Print-selected-statements action, tested in this order: business cards, then Gendep,
        // then the new template, else the legacy action.
        SBNavButton printStatementBtn = null;

        if ((getSelectedAccountTypeShortDesc() != null)
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc())) {
            printStatementBtn = new SBNavButton("PrintBCCStatements", "STAT_INIprintSelectedStatements");
        } else if (GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) {
            printStatementBtn = new SBNavButton("StatementPrintableVersionAction", "STAT_INIprintSelectedStatements");
        } else if (isShowNewTemplate()) {
            printStatementBtn = new SBNavButton("PrintStatementsNew", "STAT_INIprintSelectedStatements");
        } else {
            printStatementBtn = new SBNavButton("PrintStatements", "STAT_INIprintSelectedStatements");
        }

        // Date-range print action: business cards first, then the new template, else the legacy
        // action.
        SBNavButton printDateRangeStmtBtn = null;

        if ((getSelectedAccountTypeShortDesc() != null)
                && (GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(getSelectedAccountTypeShortDesc()))) {
            printDateRangeStmtBtn = new SBNavButton("PrintBCCDateRangeStatements",
                    "STAT_INIprintDateRangeStatements");
        } else if (isShowNewTemplate()) {
            printDateRangeStmtBtn = new SBNavButton("PrintDateRangeStatements_New", "STAT_INIprintDateRangeStatements");
        } else {
            printDateRangeStmtBtn = new SBNavButton("PrintDateRangeStatements", "STAT_INIprintDateRangeStatements");
        }

        // Both branches build the same ten buttons in index order; only the label of button 3
        // differs for business credit card accounts.
        if (getSelectedAccountType().equalsIgnoreCase("business crdt card account")) {
            stateButtons = new JButton[10];
            stateButtons[0] = printTxBtn;
            stateButtons[1] = printStatementBtn;
            stateButtons[2] = printDateRangeStmtBtn;
            stateButtons[3] = new SBNavButton("PrintExposure", "INIprintSelectedStmnts");
            stateButtons[4] = new SBNavButton("ExportStatements", "INIexportSelectedStatements");
            stateButtons[5] = new SBNavButton("ExportTransactions", "STAT_INIexportSelectedTransactions");
            stateButtons[6] = new SBNavButton("PrintInterestStatement", "STAT_INIprintInterestStatement");
            stateButtons[7] = new SBNavButton("ExportInterestStatement", "STAT_INIexportInterestStatement");
            stateButtons[8] = new SBNavButton("PrintGendepInterest", "STAT_INIprint");
            stateButtons[9] = new SBNavButton("SendStatements", "STAT_INIsendStatementsToHostUser", sendToHostFap);
        } else {
            stateButtons = new JButton[10];
            stateButtons[0] = printTxBtn;
            stateButtons[1] = printStatementBtn;
            stateButtons[2] = printDateRangeStmtBtn;
            stateButtons[3] = new SBNavButton("PrintExposure", "INIprintSelectedExposure");
            stateButtons[4] = new SBNavButton("ExportStatements", "INIexportSelectedStatements");
            stateButtons[5] = new SBNavButton("ExportTransactions", "STAT_INIexportSelectedTransactions");
            stateButtons[6] = new SBNavButton("PrintInterestStatement", "STAT_INIprintInterestStatement");
            stateButtons[7] = new SBNavButton("ExportInterestStatement", "STAT_INIexportInterestStatement");
            stateButtons[8] = new SBNavButton("PrintGendepInterest", "STAT_INIprint");
            stateButtons[9] = new SBNavButton("SendStatements", "STAT_INIsendStatementsToHostUser", sendToHostFap);
        }

        // Loan accounts get no export-transactions button in the bar.
        pnlButtons.add(stateButtons[0], gbcPrintTransBtn);
        if (!isLAAccount()) {
            pnlButtons.add(stateButtons[5], gbcExportTransBtn);
        }
        pnlButtons.add(stateButtons[4], gbcExportBtn);
        pnlButtons.add(stateButtons[1], gbcPrintStmtBtn);
        pnlButtons.add(stateButtons[2], gbcPrintDateRangeStmtBtn);
        pnlButtons.add(stateButtons[3], gbcPrintExposureBtn);
        pnlButtons.add(stateButtons[6], printInterestStatementBtnGbc);
        pnlButtons.add(stateButtons[7], exportInterestStatementBtnGbc);
        pnlButtons.add(stateButtons[8], printGendepIntrestBtnGbc);
        pnlButtons.add(stateButtons[9], sendToHostBtnGbc);
        pnlButtons.add(new SBLabel(" "), gbcSpace);
        pnlButtons.add(btnBack, gbcBackBtn);
        // The screen starts in the transactions state with the actions disabled until data
        // arrives. Business card accounts start with button 3 enabled. Button 8 is hidden but
        // enabled, ready for when the interest-details state shows it.
        setButtonsState(STATE_TX);
        stateButtons[4].setEnabled(false);
        stateButtons[1].setEnabled(false);
        stateButtons[2].setEnabled(false);
        stateButtons[0].setEnabled(false);
        stateButtons[5].setEnabled(false);
        if (getSelectedAccountType().equalsIgnoreCase("business crdt card account")) {
            stateButtons[3].setEnabled(true);
        } else {
            stateButtons[3].setEnabled(false);
        }
        stateButtons[6].setEnabled(false);
        stateButtons[7].setEnabled(false);
        stateButtons[9].setEnabled(false);

        stateButtons[8].setVisible(false);
        stateButtons[8].setEnabled(true);

        // set the layout for the panels.
        GridBagConstraints gbcPnlAccSum = new GridBagConstraints();
        // The main panel stacks summary, tabs and buttons in rows 0 to 2. Only the tabs row has
        // weighty, so it takes any extra height.
        gbcPnlAccSum.insets = new Insets(5, 3, 0, 3);
        gbcPnlAccSum.gridy = 0;
        gbcPnlAccSum.anchor = GridBagConstraints.NORTHWEST;
        gbcPnlAccSum.gridx = 0;
        gbcPnlAccSum.weightx = 1.0;
        gbcPnlAccSum.fill = GridBagConstraints.HORIZONTAL;

        GridBagConstraints gbcPnlTabs = new GridBagConstraints();
        gbcPnlTabs.insets = new Insets(5, 5, 5, 5);
        gbcPnlTabs.gridy = 1;
        gbcPnlTabs.anchor = GridBagConstraints.NORTHWEST;
        gbcPnlTabs.gridx = 0;
        gbcPnlTabs.weightx = 1.0;
        gbcPnlTabs.weighty = 1.0;
        gbcPnlTabs.fill = GridBagConstraints.BOTH;

        GridBagConstraints gbcPnlButtons = new GridBagConstraints();
        gbcPnlButtons.insets = new Insets(0, 0, 0, 0);
        gbcPnlButtons.gridy = 2;
        gbcPnlButtons.anchor = GridBagConstraints.NORTHWEST;
        gbcPnlButtons.gridx = 0;
        gbcPnlButtons.weightx = 1.0;
        gbcPnlButtons.fill = GridBagConstraints.HORIZONTAL;

        pnlMain.setLayout(new GridBagLayout());
        pnlMain.add(pnlAccountSummary, gbcPnlAccSum);
        pnlMain.add(pnlTabs, gbcPnlTabs);
        pnlMain.add(pnlButtons, gbcPnlButtons);
    }


    /**
     * As written, this is true when a short description is set and the type code equals "910".
     * Code "910" gives true; "911" or a null code gives false; a null short description gives
     * false.
     */
    public boolean isCFCAccount() {
        return getSelectedAccountTypeShortDesc() == null ? false : getSelectedAccountTypeShortDesc().toUpperCase().contains("CFC") && getSelectedAccountTypeCode() == null ? false : "910".equals(getSelectedAccountTypeCode());
    }


    /**
     * Loan accounts split two ways by checkLAPanelOrBic: those it rejects are LA accounts, those
     * it accepts are default loan accounts.
     */
    public boolean isLAAccount() {
        return "Loan Account".equalsIgnoreCase(getSelectedAccountTypeShortDesc()) &&  !checkLAPanelOrBic();
    }

    
    private boolean isDefaultLAAccount(){
        return "Loan Account".equalsIgnoreCase(getSelectedAccountTypeShortDesc()) &&  checkLAPanelOrBic();
    }

    
    private boolean isDefaultBCCAccount(){        
        return getSelectedAccountTypeShortDesc() != null  && GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc());
    }

    
    /**
     * With a type configuration loaded, a summary panel of LOAN_DEFAULT decides; without one, a
     * BIC equal to SA_BIC's value does. Checks made before the configuration loads can therefore
     * answer differently from later ones.
     */
    private  boolean checkLAPanelOrBic() {        
        if (stmtAccntScrConfigTO != null && stmtAccntScrConfigTO.getStmtAccTypeConfig() != null){          
                return "LOAN_DEFAULT".equalsIgnoreCase(stmtAccntScrConfigTO.getStmtAccTypeConfig()
                    .getSummaryPanel());            
        }else {
            return "SBZAZAJJ".equals(selectedAccountBIC);
        }
    }


    /**
     * For LA accounts the chosen range moves from value dates to book dates: a value range from A
     * to B becomes a book range from A to B, with the value dates set to null.
     */
    private void setBookDateForLA() {
        if (isLAAccount()) {
            transactionQueryTO.setBookStartDate(transactionQueryTO.getValueStartDate());
            transactionQueryTO.setBookEndDate(transactionQueryTO.getValueEndDate());
            transactionQueryTO.setValueStartDate(null);
            transactionQueryTO.setValueEndDate(null);
        }
    }


    /**
     * True when the short description contains FCA in any case.
     */
    private boolean isFCAAccount() {
        return getSelectedAccountTypeShortDesc() == null ? false : getSelectedAccountTypeShortDesc()
                .toUpperCase().contains("FCA");
    }


    /**
     * Moves the focus to the date field of the selected tab's search panel.
     */
    private void resetFocus() {
        if (pnlTabs.getSelectedIndex() == 0) {
            pnlTransactions.getSearchPanel().getFocusOnDateField();
        } else {
            pnlStatements.getStatementSearchPanel().getFocusOnDateField();
        }
    }


    /**
     * Transaction-report actions ask for confirmation first. Only the first option (result 0)
     * continues, so No or closing the dialog returns false.
     */
    public boolean validateScreen(String action) {
        if (action.equals("PrintTransactions") || action.equals("PrintCFCTransactions") || action.equals("PrintBCCTransactions") || action.equals("PrintTransactionsNew") || action.equals("PrintLAStatement")) {
            String[] options = { "INIyes", "INIno" };
            int result = SBI18NDisplayDialog.showI18NOptionsDialog("WRNgenerateRangeReport", "INIwarning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
            if ((0 != result)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Prepares data before an action runs: report objects for transaction, exposure and interest
     * prints, export queries, transaction details and tab jumps. Transaction and exposure actions
     * also post a synchronous billing record, and the reply replaces accountBillingTo.
     */
    public void notifyAction(String arg0) {
    	if (pnlTabs.getSelectedIndex() == 0
    			&& (arg0.equals("PrintTransactions") || arg0.equals("PrintCFCTransactions") || arg0.equals("PrintBCCTransactions") || arg0
    					.equals("PrintTransactionsNew") || arg0.equals("PrintLAStatement"))) {
    		setupPrintTransactionsTO();
    		accountBillingTo.setEntityType("Transactions");
    		accountBillingTo.setAction("PT");
    		accountBillingTo.setAccountType(getSelectedAccountType());
    		accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory
    				.getInstance().getFlowController()
    				.getTO("setAccountBillingTable", accountBillingTo));
    	}

        if (pnlTabs.getSelectedIndex() == 0 && arg0.equals("ExportTransactions")) {
            setupExportTransactionsTO();
            accountBillingTo.setEntityType("Transactions");
            accountBillingTo.setAction("ET");
            accountBillingTo.setAccountType(getSelectedAccountType());
            accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable", accountBillingTo));
        }

        // Export statements. The query takes the checked keys and the refreshed router, then
        // setUpBulkDownloadExportDetails decides whether a bulk download is needed.
        if (arg0.equals("ExportStatements")) {
            statementExportQueryTO = new ExportStatementQueryTO();
            statementExportQueryTO.setAccountKey(getSelectedAccountKey().toString());
            routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
            routerTO.setAccountNumber(getSelectedAccountNumber());
            routerTO.setBranchCode(getSelectedAccountSortCode());
            routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
            statementExportQueryTO.setStatementKeys(getSelectedStatementKeys());
            statementExportQueryTO.setRouterTO(routerTO);
            setUpBulkDownloadExportDetails();
        }

        // Transaction details come from the selected transaction row; the table must be a
        // CommonTransactionTable.
        if ("TransactionDetails".equals(arg0)) {
            transactionDetailsTO = ((CommonTransactionTable) pnlTransactions.getTransactionTable())
                    .setupTransactionDetailsTO();
            transactionDetailsTO.setAccountTypeDescription(getSelectedAccountType());
            transactionDetailsTO.setBic(getSelectedAccountBIC());
        }

        if ("PrintExposure".equals(arg0)) {
            setupExposureDetailsTO();
            accountBillingTo.setEntityType("Exposures");
            accountBillingTo.setAction("VE");
            accountBillingTo.setAccountType(getSelectedAccountType());
            accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable", accountBillingTo));
        }

        if ("PrintInterestStatement".equals(arg0)) {
            setupInterestStatementTO();
        }
        if ("ExportInterestStatement".equals(arg0)) {
            setupInterestStatementTO();
        }
        if ("PrintGendepInterest".equals(arg0)) {
            setupGendepInterestTO();
        }

        // Jump from a subsidiary row to its statements. The from date goes one month back; Date is
        // lenient, so month -1 rolls into the previous year. The subsidiary combo is set from the
        // first selected row, which must exist, and the statements tab is filtered and shown.
        if ("StatementTabBusinessCredit".equals(arg0)) {
            fromDate = new Date();
            fromDate.setMonth(fromDate.getMonth() - 1);
            List<Data> data = pnlSubsidiaryAccounts.getSubsidiaryTable().getSBTable3().getDataForSelectedRows();
            pnlStatements.getStatementSearchPanel().getPnlDateRange().setFromDate(fromDate);
            pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements()
                    .setSelectedItem(data.get(0).getValue("SubsidiaryAccountNumber"));
            pnlStatements.filterTable();
            pnlTabs.setSelectedComponent(pnlStatements);
        }
        if ("TransactionDescriptionAction".equals(arg0)) {
            setupDataForTransDescrAction();
        }
        if ("BulkDownloadLinkOut".equals(arg0)) {
            setBulkDownloadSearchAction(true);
        }
    }


    /**
     * Method for setting up bulk download report details.
     *
     */
    private void setUpBulkDownloadExportDetails() {

        // Bulk mode is set only on the statements tab, when the export utility reports too many
        // movements; otherwise the bulk state is cleared.
        if (pnlTabs != null && pnlTabs.getSelectedComponent() instanceof StatementsView && (ExportStatementsUtil.exportMovementLimitExceed(statementExportQueryTO, statementListTO))) {

            setMovemetnsLimitExceed(true);
            setSelectedStatementKeysForBulkReport(ExportStatementsUtil.getStatementKeysForBulkDownload(statementExportQueryTO));
        } else {
            setMovemetnsLimitExceed(false);
            setSelectedStatementKeysForBulkReport(null);
        }
    }

    /**
     * Fetches the transaction detail and fires the print action when a beneficiary account is present.
     */
    private void setupDataForTransDescrAction() {
        // Loads the selected transaction's detail synchronously. Issue ValidationErrorCMPAY with
        // code 3000 shows a service-down error; other issues show nothing. With no issues and a
        // beneficiary account, the BIC and generation time are added and
        // PrintCVATransactionDetails fires. The reply must be non-null.
        transactionDetailTO =
                (TransactionDetailTO) FlowFactory.getInstance().getFlowController().getTO("fetchTransactionDetail",
                        queryTransactionDetail());
        if (transactionDetailTO.getIssueLog() != null && !transactionDetailTO.getIssueLog().getIssues().isEmpty()) {
            if (IssueFinder.hasIssue("ValidationErrorCMPAY", "3000", transactionDetailTO.getIssueLog().getIssues())) {
                SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRTransactionDetailServiceDown", "INIerror");
            }
        } else {
            if (transactionDetailTO.getBeneficiaryAccount() != null) {
                transactionDetailTO.setBic(getSelectedAccountBIC());
                transactionDetailTO.setStatementGenerationDate(new Date().getTime());
                FlowFactory.getInstance().getFlowController().fireAction("PrintCVATransactionDetails");
            }
        }
    }


    /**
     * Sets up the GenDep Interest statement TO.
     */
    private void setupGendepInterestTO() {
        // Builds the Gendep interest print object by reading back the summary and interest panels
        // as text. Numeric text is parsed with new BigDecimal, so it must be a plain number, and
        // blank text becomes null.
        AccountBalanceTO abTO = new AccountBalanceTO();
        abTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
        abTO.setAccountType(pnlAccountSummary.getAccountType());
        abTO.setAccountTypeShortDesc(pnlAccountSummary.getAccountTypeShortDesc());
        abTO.setAccountTypeCode(pnlAccountSummary.getAccountTypeCode());
        abTO.setBranchName(pnlAccountSummary.getBranchName());
        abTO.setAccountName(pnlAccountSummary.getAccountName());
        abTO.setCurrencyCode(pnlAccountSummary.getCurrencyCode());
        abTO.setSortCode(pnlAccountSummary.getBranchCode());
        abTO.setBranchNumber(pnlAccountSummary.getBranchCode());
        abTO.setAccountOwner(pnlAccountSummary.getAccountOwner());
        abTO.setBic(pnlAccountSummary.getBic());
        if ((pnlAccountSummary.getTempClosingBalance() != null) && !pnlAccountSummary.getTempClosingBalance().trim().isEmpty()) {
            abTO.setClosingBalance(new BigDecimal(pnlAccountSummary.getTempClosingBalance()));
        } else {
            abTO.setClosingBalance(null);
        }

        abTO.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
        abTO.setSerialNumber(pnlAccountSummary.getSerialNumber());
        if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().trim().isEmpty()) {
            abTO.setOpeningBalance(new BigDecimal(pnlAccountSummary.getTempOpeningBalance()));
        } else {
            abTO.setOpeningBalance(null);
        }

        if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
            // The rate is rounded up to three decimals, so 4.1234 becomes 4.124.
            abTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()).setScale(3, RoundingMode.CEILING));
        } else {
            abTO.setInterestRate(null);
        }
        abTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
        abTO.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
        abTO.setDaysOfNotice(pnlAccountSummary.getDaysofNotice());
        // The maturity text is parsed with the legacy Date(String) constructor and reformatted as
        // yyyy/MM/dd. Text that constructor cannot parse throws IllegalArgumentException.
        if (pnlAccountSummary.getMaturityDate() != null && !pnlAccountSummary.getMaturityDate().isEmpty()) {
            DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            Date maturityDT = new Date(formatter.format(new Date(pnlAccountSummary.getMaturityDate())));
            abTO.setMaturityDate(maturityDT);
            abTO.setMaturityDateValue(formatter.format(maturityDT));
        } else {
            abTO.setMaturityDate(null);
            abTO.setMaturityDateValue(null);
        }
        if (pnlINterestDetails.getInterestAccrued() != null && !pnlINterestDetails.getInterestAccrued().trim().isEmpty()) {
            abTO.setInterestAccrued(new BigDecimal(pnlINterestDetails.getInterestAccrued()));
        } else {
            abTO.setInterestAccrued(null);
        }
        abTO.setInterestCycle(pnlINterestDetails.getInterestCycle());
        abTO.setInterestDisplacementInstruxn(pnlINterestDetails.getInterestDisplacementInstruction());
        if (pnlINterestDetails.getInterestDue() != null && !pnlINterestDetails.getInterestDue().trim().isEmpty()) {
            abTO.setInterestDue(new BigDecimal(pnlINterestDetails.getInterestDue()));
        } else {
            abTO.setInterestDue(null);
        }

        if (pnlINterestDetails.getInterestLastPaid() != null && !pnlINterestDetails.getInterestLastPaid().trim().isEmpty()) {
            // Last-paid and next-paid dates stay as text and go through the *Date setters.
            abTO.setInterestLastPaidDate(pnlINterestDetails.getInterestLastPaid());
        } else {
            abTO.setInterestLastPaid(null);
        }

        if (pnlINterestDetails.getInterestNextPaid() != null && !pnlINterestDetails.getInterestNextPaid().trim().isEmpty()) {
            abTO.setInterestNextPaidDate(pnlINterestDetails.getInterestNextPaid());
        } else {
            abTO.setInterestNextPaid(null);
        }

        if (pnlINterestDetails.getInterestPaid() != null && !pnlINterestDetails.getInterestPaid().trim().isEmpty()) {
            abTO.setInterestPaid(new BigDecimal(pnlINterestDetails.getInterestPaid()));
        } else {
            abTO.setInterestPaid(null);
        }
        abTO.setCapitalDisplacementInstruxn(pnlINterestDetails.getCapitalDisplacementInstruction());
        // The object is added to the list, and the list's balances are then set to a one-element
        // list holding it.
        accountBalanceListTO.addAccountBalanceTO(abTO);
        String bic = pnlAccountSummary.getBic();
        accountBalanceListTO.setBic(bic);
        List accountBalances = new ArrayList<AccountBalanceTO>();
        accountBalances.add(abTO);
        accountBalanceListTO.setAccountBalances(accountBalances);
    }


    /**
     * Sets up the exposure details TO.
     */
    private void setupExposureDetailsTO() {
        // Builds the exposure print object from the account fields and the visible exposure rows.
        // The pledged amount is empty text when the first exposure has none, and a single space
        // when there is no exposure list.
        printExposureDetailsTO = new PrintExposureDetailsTO();
        printExposureDetailsTO.setAccountName(getSelectedAccountName());
        printExposureDetailsTO.setAccountNumber(getSelectedAccountNumber());
        printExposureDetailsTO.setAccountOwner(getSelectedAccountOwner());
        printExposureDetailsTO.setBankName(bankName);
        printExposureDetailsTO.setBic(getSelectedAccountBIC());
        printExposureDetailsTO.setBranchCode(getSelectedAccountSortCode());
        printExposureDetailsTO.setCurrency(getSelectedAccountCurrencyCode());
        printExposureDetailsTO.setAccountType(getSelectedAccountType());
        printExposureDetailsTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        if (exposureListTO != null) {
            if (exposureListTO.getList().size() != 0 && (exposureListTO.getList().get(0) != null)) {
                printExposureDetailsTO
                        .setPledgedAmount(((ExposureTO) exposureListTO.getList().get(0)).getPledgeAmount() == null ? ""
                                : String.valueOf(((ExposureTO) exposureListTO.getList().get(0)).getPledgeAmount()));
            }
        } else {
            printExposureDetailsTO.setPledgedAmount(" ");
        }
        List<ExposureTO> exposureTOList = filterExposure();
        printExposureDetailsTO.setExposureList(exposureTOList);
    }


    /**
     * gets the exposure data from the exposure table and adds it to the ExposureTO objects
     * @return list of ExposureTO objects
     */
    private List<ExposureTO> filterExposure() {

        // Copies visible exposure rows in view order, converting each to its model row. Amounts
        // are cast to BigDecimal. The value date becomes text with a trailing space, so a missing
        // date becomes "null ".
        List<ExposureTO> filterExposureList = new ArrayList<ExposureTO>();
        int rowCount = pnlExposure.getExposureTable().getSBTable3().getRowCount();

        for (int i = 0; i < rowCount; i++) {
            ExposureTO exposureTo = new ExposureTO();
            int modelrow = pnlExposure.getExposureTable().getSBTable3().convertRowIndexToModel(i);
            HashMap<String, Object> map = pnlExposure.getExposureTable().getSBTable3().getTableModel().getAbsoluteValueAtRow(modelrow);
            if (map != null) {
                exposureTo.setValueDate(map.get("ValueDate") + " ");
                exposureTo.setAvailableBalance(map.get("AvailableBalance") != null
                        ? (BigDecimal) map.get("AvailableBalance") : null);
                exposureTo.setUnClearedDebits(map.get("UnClearedDebits") != null
                        ? (BigDecimal) map.get("UnClearedDebits") : null);
                exposureTo.setExposure(map.get("Exposure") != null
                        ? (BigDecimal) map.get("Exposure") : null);
                filterExposureList.add(exposureTo);
            }
        }
        return filterExposureList;
    }


    /**
     * builds the statement export TOs from the filtered movements and the selected account's statement data
     */
    private void setupExportTransactionsTO() {

        // Builds one StatementExportTO from the visible movements plus the latest statement and
        // stores it as statementExportListTO. The statement is fetched synchronously and must be
        // non-null.
        statementExportListTO = new StatementExportListTO();
        StatementTO statementTO =
                fetchStatementData(getSelectedAccountKey().toString(), getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
        List<StatementExportTO> statementExportTOList = new ArrayList<StatementExportTO>();
        StatementExportTO statementExportTO = new StatementExportTO();
        List<MovementExportTO> movementExportTOList = new ArrayList<MovementExportTO>();
        List<MovementTO> movementTOList = filterMovements();
        MovementExportTO movementExportTO = null;
        if (CollectionUtils.isNotEmpty(movementTOList)) {
            for (int i = 0; i < movementTOList.size(); i++) {
                movementExportTO = new MovementExportTO();
                MovementTO movementTO = movementTOList.get(i);
                movementExportTO.setAmount(movementTO.getAmount());
                movementExportTO.setMovementKey(movementTO.getTxEntityKey());
                movementExportTO.setValueDate(movementTO.getValueDate());
                movementExportTO.setDescription(movementTO.getDescription());
                movementExportTO.setType(movementTO.getTransactionType());
                movementExportTO.setMovementType(movementTO.getMovementType());
                movementExportTO.setOriginatorReference(movementTO.getCustomerRef());
                movementExportTO.setMovementDate(movementTO.getBookDate());
                movementExportTO.setStatementNumberOfMovement(movementTO.getStatementNumber());
                movementExportTO.setStatementCode(movementTO.getStatementCode());
                movementExportTO.setDescription01(movementTO.getDescription01());
                movementExportTO.setDescription02(movementTO.getDescription02());
                movementExportTO.setDescription03(movementTO.getDescription03());
                movementExportTO.setDescription04(movementTO.getDescription04());
                movementExportTO.setDescription07(movementTO.getDescription07());
                movementExportTO.setDescription10(movementTO.getDescription10());
                movementExportTO.setMovementStatus(movementTO.getMovementStatus());
                if ("I".equalsIgnoreCase(movementTO.getMovementStatus())) {
                    movementExportTO.setOpeningBalanceAmount(statementTO.getOpeningBalanceAmount());
                    movementExportTO.setClosingBalanceAmount(statementTO.getClosingBalanceAmount());
                    movementExportTO.setOpeningBalanceDate(statementTO.getOpeningBalanceDate());
                    movementExportTO.setClosingBalanceDate(statementTO.getClosingBalanceDate());
                } else {
                    movementExportTO.setOpeningBalanceAmount(movementTO.getOpeningBalanceAmount());
                    movementExportTO.setClosingBalanceAmount(movementTO.getClosingBalanceAmount());
                    movementExportTO.setOpeningBalanceDate(movementTO.getOpeningBalanceDate());
                    movementExportTO.setClosingBalanceDate(movementTO.getClosingBalanceDate());
                }
                // Marks the export as having credit or debit movements.
                this.getMovementType(movementTO, statementExportTO);
                movementExportTOList.add(movementExportTO);
            }
        }
        statementExportTO.setDataList(movementExportTOList);
        statementExportTO.setAccountName(pnlAccountSummary.getAccountName());
        statementExportTO.setAccountType(pnlAccountSummary.getAccountType());
        statementExportTO.setAccountTypeShortDesc(pnlAccountSummary.getAccountTypeShortDesc());
        statementExportTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
        statementExportTO.setAccountOwner(pnlAccountSummary.getAccountOwner());
        statementExportTO.setBankName(bankName);
        statementExportTO.setBranchCode(pnlAccountSummary.getBranchCode());
        statementExportTO.setBic(pnlAccountSummary.getBic());
        statementExportTO.setBranchCode(pnlAccountSummary.getBranchCode());
        statementExportTO.setCurrencyNameFirst(
                CurrencyDetails.getInstance().getCurrency(getSelectedAccountCurrencyCode()).getCurrencyName());
        statementExportTO.setCurrency(getSelectedAccountCurrencyCode());
        statementExportTO.setIban(pnlAccountSummary.getIban() != null ? pnlAccountSummary.getIban() : "");
        statementExportTO.setAccountOwner(pnlAccountSummary.getAccountOwner());
        statementExportTO.setRangeFromDate(transactionsRangeFromDate);
        statementExportTO.setRangeToDate(transactionsRangeToDate);
        statementExportTO.setOpeningBalance(statementTO.getOpeningBalanceAmount());
        statementExportTO.setClosingBalance(statementTO.getClosingBalanceAmount());
        statementExportTO.setOpeningBalanceDate(statementTO.getOpeningBalanceDate());
        statementExportTO.setClosingBalanceDate(statementTO.getClosingBalanceDate());
        statementExportTO.setBranchName(getSelectedBranchName());
        // The maturity comes from the summary text, unless reportMturityDateInMilliSec is set,
        // which overrides it a few lines below.
        Date maturityDate = stringToDate(pnlAccountSummary.getMaturityDate());
        if (maturityDate != null) {
            statementExportTO.setMaturityDate(maturityDate.getTime());
        }
        statementExportTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
        if (StringUtils.isNotEmpty(pnlAccountSummary.getInterestRate())) {
            statementExportTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
        }
        if (reportMturityDateInMilliSec != null) {
            statementExportTO.setMaturityDate(reportMturityDateInMilliSec);
        }
        // Statement numbers that are not integers become 0, so "042" gives 42 and text gives 0.
        if (!StringUtils.isEmpty(statementTO.getStatementNumber())) {
            String statNum = statementTO.getStatementNumber();
            Integer convertStatNum = 0;
            try {
                convertStatNum = Integer.parseInt(statNum);
            } catch (NumberFormatException e) {
                convertStatNum = 0;
            }
            statementExportTO.setStatementNumber(convertStatNum);
        }
        statementExportTO.setStatementType(statementTO.getStatementType());
        statementExportTOList.add(statementExportTO);
        statementExportListTO.setStatementExportListTO(statementExportTOList);
        setStatementExportListTO(statementExportListTO);
    }


    /**
     * Sets up the interest statement TO.
     */
    private void setupInterestStatementTO() {
        // Builds the interest statement object. Its closing balance is the summary's
        // opening-balance field, which for CFC accounts holds the record's closing balance.
        interestStatementPrExpTO = new InterestStatementPrExpTO();
        interestStatementPrExpTO.setAccountName(pnlAccountSummary.getAccountName());
        interestStatementPrExpTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
        interestStatementPrExpTO.setAccountOwner(pnlAccountSummary.getAccountOwner());
        interestStatementPrExpTO.setAccountType(getSelectedAccountType());
        interestStatementPrExpTO.setBankName(bankName);
        interestStatementPrExpTO.setBranchCode(pnlAccountSummary.getBranchCode());
        interestStatementPrExpTO.setBic(pnlAccountSummary.getBic());
        interestStatementPrExpTO.setCurrency(getSelectedAccountCurrencyCode());
        interestStatementPrExpTO.setIban(pnlAccountSummary.getIban() != null ? pnlAccountSummary.getIban() : "");
        interestStatementPrExpTO.setClosingBalanceDate(pnlAccountSummary.getIntradayBalanceDate());
        interestStatementPrExpTO.setClosingBalance(pnlAccountSummary.getOpeningBalance());

        if (interestStatementTO != null) {
            interestStatementPrExpTO.setStatementDate(interestStatementTO.getStatementDate());
            interestStatementPrExpTO.setBalanceRateList(buildBalanceRatePrExpList(interestStatementTO
                    .getBalanceRateList()));
            interestStatementPrExpTO.setCreditInterest(interestStatementTO
                    .getCreditInterest());
            interestStatementPrExpTO.setDebitInterest(interestStatementTO
                    .getDebitInterest());
            interestStatementPrExpTO.setInterestDueCurrentMonth(interestStatementTO
                    .getInterestDueCurrentMonth());
            interestStatementPrExpTO.setAdjustedInterestPreviousMonth(interestStatementTO
                    .getAdjustedInterestPreviousMonth());
            interestStatementPrExpTO.setTotalInterestDue(interestStatementTO
                    .getTotalInterestDue());
        }

    }


    /**
     * Helper to convert the balance rate transfer objects to printable
     * versions
     * @param balanceRateList the original list to convert
     * @return the converted list
     * */
    private List<BalanceRatePrExpTO> buildBalanceRatePrExpList(List<BalanceRateTO> balanceRateList) {
        // Null or empty input gives an empty list.
        List<BalanceRatePrExpTO> result = new ArrayList<BalanceRatePrExpTO>();
        if (!CollectionUtils.isEmpty(balanceRateList)) {
            BalanceRatePrExpTO item;
            for (BalanceRateTO balanceRateTO : balanceRateList) {
                item = new BalanceRatePrExpTO();
                item.setBalanceAmount(balanceRateTO.getBalanceAmount());
                item.setInterestRate(balanceRateTO.getInterestRate());
                item.setValueDate(balanceRateTO.getValueDate());
                result.add(item);
            }
        }
        return result;
    }

    
    private List<MovementTO> filterMovements()
    {
       // Turns each visible transactions row, in view order, into a MovementTO. Amount is the
       // absolute value of SignedAmount, so -250.00 gives a signed amount of -250.00 and an amount
       // of 250.00. Book date falls back to value date. Loan rows hold BigDecimal description
       // columns, rounded up to two decimals; other rows take descriptions and balances from the
       // row data.
       List<MovementTO> filteredMovementTOList= new ArrayList<MovementTO>();
       int rowCount= pnlTransactions.getTransactionTable().getSBTable3().getRowCount();
       for(int i= 0 ; i<rowCount; i++)
       {
           MovementTO movemntTo= new MovementTO();
           int modelrow=pnlTransactions.getTransactionTable().getSBTable3().convertRowIndexToModel(i);
           Data data= pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getDataForRow(modelrow);
           HashMap<String,Object> map=pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getAbsoluteValueAtRow(modelrow);
           if(map==null)
           {
               continue;
           }
           // StatementKey is held as text in the table and parsed to Long here.
           movemntTo.setStatementKey(map.get("StatementKey")!=null?Long.valueOf((String) map.get("StatementKey")):null);
           movemntTo.setServiceFee(map.get("ServiceFee")!=null?(BigDecimal) map.get("ServiceFee"):null);
           movemntTo.setDescription((String) map.get("Description"));
           movemntTo.setItemizedDescription((String) map.get("ItemizedDescription"));
           Date valueDate=(Date) map.get("ValueDate");
           movemntTo.setValueDate(valueDate!=null?valueDate:null);
           movemntTo.setMovementType((String) map.get("MovementType"));
           movemntTo.setTransactionType((String) map.get("TransactionType"));
           movemntTo.setCustomerRef((String) map.get("CustomerRef"));
           movemntTo.setMovementStatus((String) map.get("MovementStatus"));
           movemntTo.setCurrency((String) map.get("Currency"));
           movemntTo.setSignedAmount(map.get("SignedAmount")!=null?(BigDecimal) map.get("SignedAmount"):null);
           movemntTo.setAmount(map.get("SignedAmount")!=null?((BigDecimal) map.get("SignedAmount")).abs():null);
           movemntTo.setBankRef((String) map.get("BankRef"));
           movemntTo.setInstructionKey((Long)map.get("InstructionKey")!=null?(Long)map.get("InstructionKey"):null);
           movemntTo.setBic(selectedAccountBIC);
           movemntTo.setStatementNumber(data.getValue("StatementNumber"));
           Date bookDate=(Date) map.get("BookDate");
           if(StringUtils.isNotEmpty(data.getValue("TxEntityKey"))){
        	   movemntTo.setTxEntityKey(Long.parseLong(data.getValue("TxEntityKey")));
           }
           if(bookDate!=null){
        	   movemntTo.setBookDate((bookDate!=null)?Long.valueOf(bookDate.getTime()):null);
           }else{
        	   movemntTo.setBookDate((valueDate!=null)?Long.valueOf(valueDate.getTime()):null);
           }
           if(isLAAccount())
           {
            movemntTo.setDescription01(map.get("Description01")!=null?((BigDecimal) map.get("Description01")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription02(map.get("Description02")!=null?((BigDecimal) map.get("Description02")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription03(map.get("Description03")!=null?((BigDecimal) map.get("Description03")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription04(map.get("Description04")!=null?((BigDecimal) map.get("Description04")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription05(map.get("Description05")!=null?((BigDecimal) map.get("Description05")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription06(map.get("Description06")!=null?((BigDecimal) map.get("Description06")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setRunningBalanceAmount(map.get("RunningBalanceAmount")!=null?((BigDecimal) (map.get("RunningBalanceAmount"))).setScale(2, RoundingMode.CEILING):null);
           }
           else
           {
              movemntTo.setDescription01(data.getValue("Description01"));
              movemntTo.setDescription02(data.getValue("Description02"));
              movemntTo.setDescription03(data.getValue("Description03"));
              movemntTo.setDescription04(data.getValue("Description04"));
              movemntTo.setDescription07(data.getValue("Description07"));
              movemntTo.setDescription10(data.getValue("Description10"));
              movemntTo.setStatementCode(data.getValue("StatementCode"));
              Date openingBalanceDate=(Date) map.get("OpeningBalanceDate");
              movemntTo.setOpeningBalanceDate((openingBalanceDate!=null)?Long.valueOf(openingBalanceDate.getTime()):null);
              movemntTo.setOpeningBalanceAmount((BigDecimal) map.get("OpeningBalanceAmount"));
              Date closingBalanceDate=(Date) map.get("ClosingBalanceDate");
              movemntTo.setClosingBalanceDate((closingBalanceDate!=null)?Long.valueOf(closingBalanceDate.getTime()):null);
              movemntTo.setClosingBalanceAmount((BigDecimal) map.get("ClosingBalanceAmount"));
           }
           movemntTo.setAccountnumber((String) map.get("Accountnumber"));
          filteredMovementTOList.add(movemntTo);
       }
       
    return  filteredMovementTOList;
       
   }

    
    
    
   /**
    * Builds the transactions report from the summary panel and adds fields per account type; each
    * of those blocks logs and swallows its own errors. It then sorts the visible movements and
    * takes the opening and closing running balances from the first and last.
    */
   private void setupPrintTransactionsTO() {
       transactionsPrintTO= new PrintTransactionsTO();
       transactionsPrintTO.setAccountName(pnlAccountSummary.getAccountName());
       transactionsPrintTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
       
       transactionsPrintTO.setTransactionAccountNumber(pnlAccountSummary.getAccountNumber());
       if (pnlAccountSummary.getSerialNumber() != null) {
        transactionsPrintTO.setSerialNumber(pnlAccountSummary.getSerialNumber());
       }
       transactionsPrintTO.setAccountType(getI18NAccountType(pnlAccountSummary.getAccountType()));
       transactionsPrintTO.setAccountTypeShortDesc(pnlAccountSummary.getAccountTypeShortDesc());
       
       // Gendep reports carry the latest statement's opening and closing dates, so the fetch must
       // return a statement.
       if(GendepAccountTypes.isGendepAccount(pnlAccountSummary.getAccountTypeShortDesc())){
    	   StatementTO statementTO = fetchStatementData(getSelectedAccountKey().toString(), getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
    	   transactionsPrintTO.setOpeningBalanceDate(statementTO.getOpeningBalanceDate());
    	   transactionsPrintTO.setClosingBalanceDate(statementTO.getClosingBalanceDate());
       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) || (pnlAccountSummary.getAccountType() != null && pnlAccountSummary.getAccountType().toLowerCase().contains("fixed"))) {
        try {
          transactionsPrintTO.setFixedDeposit(true);
          transactionsPrintTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
          if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
           transactionsPrintTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
          } else {
           transactionsPrintTO.setInterestRate(null);
          }
          if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().isEmpty()) {
           transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getTempOpeningBalance());
          } else {
           transactionsPrintTO.setOpeningBalance("");
          }
          if (pnlAccountSummary.getTempClosingBalance() != null && !pnlAccountSummary.getTempClosingBalance().isEmpty()) {
           transactionsPrintTO.setClosingBalance(pnlAccountSummary.getTempClosingBalance());
          } else {
           transactionsPrintTO.setClosingBalance("");
          }
           // The maturity prefers the stored milliseconds. Otherwise the summary text is parsed,
           // and text that stringToDate cannot parse ends in the catch below.
           if(reportMturityDateInMilliSec!=null)
           {
             transactionsPrintTO.setMaturityDate(reportMturityDateInMilliSec);
           }
           else
           {
             transactionsPrintTO.setMaturityDate(stringToDate(pnlAccountSummary.getMaturityDate()).getTime());
           }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "FIXED Deposit ERRROR :", e.getMessage());
        }
       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
        try {
         if (pnlAccountSummary.getTotalNoticePeriod() != null) {
          transactionsPrintTO.setTotalPerNoticePeriod(new BigDecimal(pnlAccountSummary.getTotalNoticePeriod()));
         } else {
          transactionsPrintTO.setTotalPerNoticePeriod(null);
         }
         if (pnlAccountSummary.getDaysofNotice() != null) {
          transactionsPrintTO.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
         }
         if (pnlAccountSummary.getTotaldepositsexcludingundernotice() != null) {
          transactionsPrintTO.setDepositExcludingNotice(new BigDecimal(pnlAccountSummary.getTotaldepositsexcludingundernotice()));
         } else {
          transactionsPrintTO.setDepositExcludingNotice(null);
         }
         if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
          transactionsPrintTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
         } else {
          transactionsPrintTO.setInterestRate(null);
         }
         if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().isEmpty()) {
          transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getTempOpeningBalance());
         } else {
          transactionsPrintTO.setOpeningBalance("");
         }
         if (pnlAccountSummary.getTempClosingBalance() != null && !pnlAccountSummary.getTempClosingBalance().isEmpty()) {
          transactionsPrintTO.setClosingBalance(pnlAccountSummary.getTempClosingBalance());
         } else {
          transactionsPrintTO.setClosingBalance("");
         }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "NOTICE Deposit ERRROR :", e.getMessage());
        }

       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
        try {
         if (pnlAccountSummary.getTotalAvailableBalance() != null && !pnlAccountSummary.getTotalAvailableBalance().isEmpty()) {
          transactionsPrintTO.setTotalAvailableBalance(new BigDecimal(pnlAccountSummary.getTotalAvailableBalance()));
         } else {
          transactionsPrintTO.setTotalAvailableBalance(null);
         }
         if (pnlAccountSummary.getTotalFinalBalance() != null && !pnlAccountSummary.getTotalFinalBalance().isEmpty()) {
          transactionsPrintTO.setTotalFinalBalance(new BigDecimal(pnlAccountSummary.getTotalFinalBalance()));
         } else {
          transactionsPrintTO.setTotalFinalBalance(null);
         }
         if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
          transactionsPrintTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
         } else {
          transactionsPrintTO.setInterestRate(null);
         }
         if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().isEmpty()) {
          transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getTempOpeningBalance());
         } else {
          transactionsPrintTO.setOpeningBalance("");
         }
         if (pnlAccountSummary.getTempClosingBalance() != null && !pnlAccountSummary.getTempClosingBalance().isEmpty()) {
          transactionsPrintTO.setClosingBalance(pnlAccountSummary.getTempClosingBalance());
         } else {
          transactionsPrintTO.setClosingBalance("");
         }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "CALL Deposit ERRROR :", e.getMessage());
        }

       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
        try {
         if (pnlAccountSummary.getAccountBalance() != null && !pnlAccountSummary.getAccountBalance().isEmpty()) {
          transactionsPrintTO.setCurrentBalance(pnlAccountSummary.getAccountBalance());
         } else {
          transactionsPrintTO.setCurrentBalance(null);
         }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "CALL Deposit ERRROR :", e.getMessage());
        }

       }
       if(pnlAccountSummary.getAccountTypeShortDesc() != null && "Loan Account".equals(pnlAccountSummary.getAccountTypeShortDesc()))
       {
         if(pnlAccountSummary.getAccountNumberRef() != null && !pnlAccountSummary.getAccountNumberRef().isEmpty())
         {
           transactionsPrintTO.setAccountNumberRef(pnlAccountSummary.getAccountNumberRef());
         }
         else
         {
           transactionsPrintTO.setAccountNumberRef(null);
         }
         
         if(reportMturityDateInMilliSec!=null)
         {
           transactionsPrintTO.setMaturityDate(reportMturityDateInMilliSec);
         }
         
         if(reportValueDateInMilliSec!=null)
         {
           transactionsPrintTO.setValueDate(reportValueDateInMilliSec);
         }
         if(pnlAccountSummary.getOpeningBalance() != null && !pnlAccountSummary.getOpeningBalance().isEmpty())
         {
          transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getOpeningBalance());
         }
  
         // Loan statement number: non-numeric text, or no number at all, gives -1.
         if(statementNumberLA!=null)
         {
           int statementNumber;
           try {
            statementNumber = Integer.parseInt(statementNumberLA);
            transactionsPrintTO.setStatementNumber(statementNumber);
           } catch (NumberFormatException numberFormatException) {
            transactionsPrintTO.setStatementNumber(-1);
            log.logp(Level.INFO, className, "STATEMENT NUMBER ERRROR :", numberFormatException.getMessage());
           }
         }
         else
         {
           transactionsPrintTO.setStatementNumber(-1);
         }
       }
       transactionsPrintTO.setAccountOwner(pnlAccountSummary.getAccountOwner());
       transactionsPrintTO.setBankName(bankName);
       transactionsPrintTO.setBic(pnlAccountSummary.getBic());
       transactionsPrintTO.setTransactionBic(pnlAccountSummary.getBic());
       transactionsPrintTO.setBranchCode(pnlAccountSummary.getBranchCode());
       transactionsPrintTO.setCurrency(pnlAccountSummary.getCurrencyCode());
       transactionsPrintTO.setTransactionCurrency(getSelectedAccountCurrencyCode());
       CurrencyTO currencyTONew =  CurrencyDetails.getInstance().getCurrency(getSelectedAccountCurrencyCode());
       transactionsPrintTO.setCurrencyCodeDesc(currencyTONew !=null ? currencyTONew.getCurrencyName() : null );
       transactionsPrintTO.setIban(pnlAccountSummary.getIban());
       
       transactionsPrintTO.setDateRangeFrom(transactionsRangeFromDate);
       transactionsPrintTO.setDateRangeTo(transactionsRangeToDate);
       
       List<MovementTO> movementTOList=filterMovements();
       
       if(!movementTOList.isEmpty())
       {
           // Sorted by book date, or by value date for default loans; opening and closing then
           // come from the ends. Running balances 100, 80 and 130 give an opening of 100 and a
           // closing of 130. Movement dates must be non-null.
           sortMovementsForTransactionsReport(movementTOList);
           BigDecimal openingBalance=movementTOList.get(0).getRunningBalanceAmount();
           if(openingBalance!=null)
           {
           transactionsPrintTO.setDateRangeOpeningBalance(openingBalance.toString());
           }
           else
           {
             transactionsPrintTO.setDateRangeOpeningBalance(null);
           }
           BigDecimal closingBalance=movementTOList.get(movementTOList.size()-1).getRunningBalanceAmount();
           if(closingBalance!=null)
           {
           transactionsPrintTO.setDateRangeClosingBalance(closingBalance.toString());
           }
           else
           {
             transactionsPrintTO.setDateRangeClosingBalance(null);  
           }
           transactionsPrintTO.setMovements(movementTOList);
           transactionsPrintTO.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
       }
       
    }

   
    /**
     * Null gives empty text, and a type with no gINI key is returned unchanged.
     */
    public String getI18NAccountType(String accountType)
    {
       try {
        if (accountType == null) {
            return "";
        }
        return Internationalizer.getInstance().retrieveValue("gINI", accountType);

    } catch (UnableToFindInternationalizationKeyException e) {
        
        
        return accountType;
    }
    }

    
    
    /**
     * This method builds the PrintDateRangeStatementsTO for a date range statements report.
     *
     * @param statements the statements in the selected date range
     * @return the populated PrintDateRangeStatementsTO
     */
    private PrintDateRangeStatementsTO setupPrintDateRangeStatementsTO(List<StatementExportTO> statements) {
        // Builds the legacy date-range statement object. The list must be non-empty, since its
        // first and last statements define the range's dates, number and balances. It also
        // rebuilds statementExportListTO through setupExportTransactionsTO.
        statements = sortStatementsForDateRangeReport(statements);
        printDateRangeStatementsTO = new PrintDateRangeStatementsTO();
        printDateRangeStatementsTO.setAccountName(pnlAccountSummary.getAccountName());
        printDateRangeStatementsTO.setAccountType(getI18NAccountType(pnlAccountSummary.getAccountType()));
        if (((pnlAccountSummary.getAccountTypeShortDesc() != null)
                && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()))
                || ((pnlAccountSummary.getAccountType() != null) && (pnlAccountSummary.getAccountType().toLowerCase().contains("fixed")))) {
            try {
                printDateRangeStatementsTO.setFixedDeposit(true);
                if ((pnlAccountSummary.getInterestRate() != null) && !(pnlAccountSummary.getInterestRate().trim().isEmpty())) {
                    printDateRangeStatementsTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
                } else {
                    printDateRangeStatementsTO.setInterestRate(null);
                }
                printDateRangeStatementsTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
                if (reportMturityDateInMilliSec != null) {
                    printDateRangeStatementsTO.setMaturityDate(reportMturityDateInMilliSec);
                }
            } catch (Exception e) {
                log.logp(Level.INFO, className, "FIXED Deposit ERRROR :", e.getMessage());
            }
        }
        if ((pnlAccountSummary.getAccountTypeShortDesc() != null)
                && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
            if ((pnlAccountSummary.getInterestRate() != null) && !(pnlAccountSummary.getInterestRate().trim().isEmpty())) {
                printDateRangeStatementsTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
            } else {
                printDateRangeStatementsTO.setInterestRate(null);
            }
            printDateRangeStatementsTO.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
        }
        if ((pnlAccountSummary.getAccountTypeShortDesc() != null)
                && GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
            if ((pnlAccountSummary.getTotalAvailableBalance() != null) && !(pnlAccountSummary.getTotalAvailableBalance().trim().isEmpty())) {
                printDateRangeStatementsTO.setAvailableBalance(new BigDecimal(pnlAccountSummary.getTotalAvailableBalance()));
            } else {
                printDateRangeStatementsTO.setAvailableBalance(null);
            }
            if ((pnlAccountSummary.getInterestRate() != null) && !(pnlAccountSummary.getInterestRate().trim().isEmpty())) {
                printDateRangeStatementsTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
            } else {
                printDateRangeStatementsTO.setInterestRate(null);
            }
        }
        if ((pnlAccountSummary.getAccountTypeShortDesc() != null)
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
            if ((pnlAccountSummary.getAccountLimit() != null) && !(pnlAccountSummary.getAccountLimit().trim().isEmpty())) {
                // The limit must be a whole number: "50000" parses, while "50000.00" throws
                // NumberFormatException.
                printDateRangeStatementsTO.setMasterAccCreditLimit(Long.parseLong(pnlAccountSummary.getAccountLimit()));
            } else {
                printDateRangeStatementsTO.setMasterAccCreditLimit(null);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date d = new Date();
            format.format(d);
            // The cycle date is the current time.
            printDateRangeStatementsTO.setStatementCycleDate(d.getTime());
        }
        printDateRangeStatementsTO.setAccountNumber(getSelectedAccountNumber());
        printDateRangeStatementsTO.setAccountOwner(getSelectedAccountOwner());
        printDateRangeStatementsTO.setBankName(bankName);
        printDateRangeStatementsTO.setBic(getSelectedAccountBIC());
        printDateRangeStatementsTO.setBranchCode(getSelectedAccountSortCode());
        printDateRangeStatementsTO.setBranchName(getSelectedBranchName());
        printDateRangeStatementsTO.setIban(getSelectedAccountIBAN());
        printDateRangeStatementsTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        printDateRangeStatementsTO.setIntradayBalance(pnlAccountSummary.getIntradayBalanceAmount());
        StatementExportTO firstStatement = statements.get(0);
        StatementExportTO lastStatement = statements.get(statements.size() - 1);
        printDateRangeStatementsTO.setOpeningBalanceDate(firstStatement.getOpeningBalanceDate());
        printDateRangeStatementsTO.setClosingBalanceDate(lastStatement.getClosingBalanceDate());
        printDateRangeStatementsTO.setStatementNumber(firstStatement.getStatementNumber());
        printDateRangeStatementsTO.setCurrency(getSelectedAccountCurrencyCode());
        printDateRangeStatementsTO.setCurrencyNameFirst(CurrencyDetails.getInstance().getCurrency(
                getSelectedAccountCurrencyCode()).getCurrencyName());
        printDateRangeStatementsTO.setStatementDate(null);
        printDateRangeStatementsTO.setStatementGenerationDate(firstStatement.getStatementGenerationDate());
        printDateRangeStatementsTO.setRangeFromDate(statementRangeFromDate);
        printDateRangeStatementsTO.setRangeToDate(statementRangeToDate);
        printDateRangeStatementsTO.setAccounSerialNo(getSelectedSerialNumber());
        setupExportTransactionsTO();
        BigDecimal openingBalance = firstStatement.getOpeningBalance();
        if (openingBalance != null) {
            printDateRangeStatementsTO.setOpeningBalance(openingBalance);
        } else {
            printDateRangeStatementsTO.setOpeningBalance(null);
        }
        BigDecimal closingBalance = lastStatement.getClosingBalance();
        if (closingBalance != null) {
            printDateRangeStatementsTO.setClosingBalance(closingBalance);
        } else {
            printDateRangeStatementsTO.setClosingBalance(null);
        }
        // The first and last statements are flagged, and each statement's number is written onto
        // its first movement.
        showOpenClosingBalance(statements);
        populateMovements(statements);
        printDateRangeStatementsTO.setDataList(statements);
        return printDateRangeStatementsTO;
    }


	/**
     * This method is used to populate StatementExportTOs for
     * exporting statements.
     *
     * @param statementExportTOs the StatementExportTOs to populate
     * @return a list of StatementExportTO objects
     */
    private List<StatementExportTO> populateStatementExportTOs(List<StatementExportTO> statementExportTOs) {
        // Enriches each export object in place: localized account type, service-fee flag and
        // type-specific deposit fields. The -1 placeholder also gets the full account header.
        // Statement key and number must be non-null.
        Iterator iter = statementExportTOs.iterator();
        while (iter.hasNext()) {
            StatementExportTO element = (StatementExportTO) iter.next();
            element.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
            if ((element.getAccountType() != null) && (!element.getAccountType().isEmpty())) {
                element.setAccountType(getI18NAccountType(element.getAccountType()));
            } else {
                element.setAccountType(getI18NAccountType(pnlAccountSummary.getAccountType()));
            }
            if (((pnlAccountSummary.getAccountTypeShortDesc() != null)
                    && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()))
                    || ((pnlAccountSummary.getAccountType() != null) && (pnlAccountSummary.getAccountType().toLowerCase().contains("fixed deposit")))) {
                element.setFixedDeposit(true);
                if ((pnlAccountSummary.getInterestRate() != null) && !(pnlAccountSummary.getInterestRate().trim().isEmpty())) {
                    element.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
                } else {
                    element.setInterestRate(null);
                }

                try {
                    element.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
                    if (reportMturityDateInMilliSec != null) {
                        element.setMaturityDate(reportMturityDateInMilliSec);
                    } else if ((pnlAccountSummary.getMaturityDate()) != null) {
                        Date result = stringToDate(pnlAccountSummary.getMaturityDate());
                        element.setMaturityDate((result != null) ? result.getTime() : null);
                    }
                } catch (Exception ex) {
                    log.warning("Error in AccountDetailView populateStatementExportTOs Fixed Deposit Screen Field Conversions : " + ex.getMessage());
                }
                // Fixed deposits at the BICs held in SA_BIC and NAMIBIABIC have the service fee
                // switched on.
                if ((element.getBic() != null) && ((element.getBic().equalsIgnoreCase("SBZAZAJJ")) || (element.getBic().equalsIgnoreCase("SBNMNANX")))) {
                    element.setServiceFeeRequired(true);
                }
            } else if (((pnlAccountSummary.getAccountTypeShortDesc() != null)
                    && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()))
                    || ((pnlAccountSummary.getAccountType() != null) && (pnlAccountSummary.getAccountType().toLowerCase().contains("notice")))) {
                element.setNoticeDeposit(true);
                if ((pnlAccountSummary.getInterestRate() != null) && !(pnlAccountSummary.getInterestRate().trim().isEmpty())) {
                    element.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
                } else {
                    element.setInterestRate(null);
                }

                if (element.getBic() != null) {
                    if (element.getBic().equalsIgnoreCase("SBZAZAJJ") || (element.getBic().equalsIgnoreCase("SBNMNANX"))) {
                        element.setServiceFeeRequired(true);
                    }
                    element.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
                }
            } else if (((pnlAccountSummary.getAccountTypeShortDesc() != null)
                    && GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()))
                    || ((pnlAccountSummary.getAccountType() != null) && (pnlAccountSummary.getAccountType().toLowerCase().contains("call")))) {
                element.setCallDeposit(true);
                if ((pnlAccountSummary.getInterestRate() != null) && !(pnlAccountSummary.getInterestRate().trim().isEmpty())) {
                    element.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
                } else {
                    element.setInterestRate(null);
                }
                if (element.getBic() != null) {
                    if (element.getBic().equalsIgnoreCase("SBZAZAJJ") || (element.getBic().equalsIgnoreCase("SBNMNANX"))) {
                        element.setServiceFeeRequired(true);
                    }
                    if ((pnlAccountSummary.getTotalAvailableBalance() != null) && !(pnlAccountSummary.getTotalAvailableBalance().trim().isEmpty())) {
                        element.setAvailableBalance(new BigDecimal(pnlAccountSummary.getTotalAvailableBalance()));
                    } else {
                        element.setAvailableBalance(null);
                    }
                }
            } else if ((pnlAccountSummary.getAccountTypeShortDesc() != null)
                    && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                Date d = new Date();
                format.format(d);
                element.setStatementCycleDate(d.getTime());
            }


            // A key or number of -1 marks the placeholder from getStatementInfoForExport, which
            // carries no account details of its own.
            if ((element.getStatementKey().longValue() == -1) || (element.getStatementNumber().intValue() == -1)) {
                element.setAccountName(pnlAccountSummary.getAccountName());
                element.setAccountNumber(pnlAccountSummary.getAccountNumber());
                element.setAccountOwner(pnlAccountSummary.getAccountOwner());
                element.setBankName(bankName);
                element.setBic(pnlAccountSummary.getBic());
                element.setBranchCode(pnlAccountSummary.getBranchCode());
                element.setIban(pnlAccountSummary.getIban());
                element.setAccountType(pnlAccountSummary.getAccountType());
                element.setCurrency(getSelectedAccountCurrencyCode());

                element.setCurrencyNameFirst(CurrencyDetails.getInstance().getCurrency(
                        getSelectedAccountCurrencyCode()).getCurrencyName());
                element.setIntradayBalance(pnlAccountSummary.getIntradayBalanceAmount());
                element.setAccountTypeShortDesc(pnlAccountSummary.getAccountTypeShortDesc());
                element.setAccounSerialNo(pnlAccountSummary.getSerialNumber());

            }
            element.setBranchName(pnlAccountSummary.getBranchName());
        }
        return statementExportTOs;
    }

    /**
     * This method creates a StatementExportTO and adds it to a list and then calls the populateStatementExportTOs
     * method passing in a list with the populated StatementExportTO
     *
     * @return StatementExportTO
     */
    public StatementExportTO getStatementInfoForExport() {

        // Returns a placeholder export object, with key and number -1, filled with the current
        // account header.
        List<StatementExportTO> statementExportTOs = new ArrayList<StatementExportTO>();
        StatementExportTO element = new StatementExportTO();
        element.setStatementKey(-1L);
        element.setStatementNumber(-1);
        statementExportTOs.add(element);
        populateStatementExportTOs(statementExportTOs);

        return statementExportTOs.get(0);
    }

    /**
     * This method sorts a list of MovementTO objects for the transactions report
     *
     * @param movementTOList This is the list on which to run the sort
     *
     * @return A sorted list of MovementTO objects
     */
    private List<MovementTO> sortMovementsForTransactionsReport(List<MovementTO> movementTOList) {

        // Orders by book date, or by value date for default loan accounts. A null date throws
        // NullPointerException.
        Collections.sort(movementTOList, (MovementTO obj1, MovementTO obj2) -> {
            if (!isDefaultLAAccount()) {
                return obj1.getBookDate().compareTo(obj2.getBookDate());
            }
            return obj1.getValueDate().compareTo(obj2.getValueDate());
        });

        return movementTOList;
    }

    /**
     * This method sorts a list of StatementExportTO objects into a list in order to
     * show a date range statements report in the correct order
     *
     * @param statementList This is the list on which to run the sort
     *
     * @return A sorted list of StatementExportTO objects
     */
    private List sortStatementsForDateRangeReport(List<StatementExportTO> statementList) {

        // Orders by opening date, with closing date breaking ties. When either opening date is
        // missing, the opening comparison counts as a tie, so the closing dates decide.
        Collections.sort(statementList, (StatementExportTO obj1, StatementExportTO obj2) -> {
            int returnVal = 0;
            if ((obj1.getOpeningBalanceDate() != null) && (obj2.getOpeningBalanceDate() != null)) {
                returnVal = obj1.getOpeningBalanceDate().compareTo(obj2.getOpeningBalanceDate());
            }
            if ((returnVal == 0) && (obj1.getClosingBalanceDate() != null) && (obj2.getClosingBalanceDate() != null)) {
                return obj1.getClosingBalanceDate().compareTo(obj2.getClosingBalanceDate());
            }
            return returnVal;
        });
        return statementList;

    }

    /**
     * This method sets up and returns various report objects
     * depending on the report name
     *
     * @param action This method returns a report object depending on what report name is supplied here
     * @return an ExportStatementQueryTO, exposure details, interest details or transaction details, or null
     */
    public Object setupForFetchReportTO(String action) {
        // Returns the object that fetchReportTO later receives. View and link actions post a
        // billing event first, then get a query for the clicked statement. Print actions get
        // queries for the checked or all visible statement keys. Other actions return prepared
        // objects or null.
        if (action.equals("StatementPrintableVersionAction_New") || action.equals("StatementPrintableVersionAction")
		|| action.equals("DoubleClickAction")
		|| "StatementPrintableBusinessCredit".equals(action)
		|| "ViewStatementAction".equals(action)) {
            triggerBillingEvent();
            return createExportStatementQueryTOForHyperLink();
        } else if ("PrintStatementsNew".equals(action) || "PrintStatements".equals(action)) {
            return createExportStatementQueryTO(getSelectedStatementKeys());
        } else if ("PrintBCCStatements".equals(action)) {
            return createExportStatementQueryTO(getSelectedStatementKeys());
        } else if ("PrintDateRangeStatements_New".equals(action) || "PrintDateRangeStatements".equals(action)) {
            return createExportStatementQueryTO(getAllStatementKeys());
        } else if ("PrintBCCDateRangeStatements".equals(action)) {
            return createExportStatementQueryTO(getAllStatementKeys());
        } else if (action.equals("PrintExposure")) {
            return getPrintExposureDetails();
        } else if ("PrintInterestStatement".equals(action)) {
            return getPrintInterestStatement();
        } else if ("PrintGendepInterest".equals(action)) {
            return getPrintGendepInterest();
        } else if ("PrintCVATransactionDetails".equalsIgnoreCase(action)) {
            return getTransactionDetailTO();
        }

        return null;
    }

    /**
     * This method creates a ExportStatementQueryTO object
     *
     * @param statementKeys This is the list of statement keys to use for the ExportStatementQueryTO
     * @return ExportStatementQueryTO
     */
    private ExportStatementQueryTO createExportStatementQueryTO(String[] statementKeys) {
        // Writes the account BIC, number and sort code onto routerTO before attaching it.
        ExportStatementQueryTO exportQueryTO = new ExportStatementQueryTO();
        exportQueryTO.setStatementKeys(statementKeys);
        exportQueryTO.setAccountKey(getSelectedAccountKey().toString());
        routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
        routerTO.setAccountNumber(getSelectedAccountNumber());
        routerTO.setBranchCode(getSelectedAccountSortCode());
        exportQueryTO.setRouterTO(routerTO);
        return exportQueryTO;
    }


    /**
     * Takes the StatementKey of the selected row on the visible tab, converting the view row to a
     * model row, and expands it with ExportStatementsUtil against the cached statements.
     */
    private ExportStatementQueryTO createExportStatementQueryTOForHyperLink() {
        SBTable3 table = null;
        String[] stmntKey = new String[1];
        int selectedRow = 0;
        if (pnlTabs.getSelectedIndex() == 0) {
            table = pnlTransactions.getTransactionTable().getSBTable3();
            selectedRow = table.convertRowIndexToModel(table.getSelectedRow());
            stmntKey[0] = (String) table.getTableModel().
                    getAbsoluteValueAt(selectedRow, "StatementKey");
        } else {
            table = pnlStatements.getTable().getSBTable3();
            selectedRow = table.convertRowIndexToModel(table.getSelectedRow());
            stmntKey[0] = (String) table.getTableModel().
                    getAbsoluteValueAt(selectedRow, "StatementKey");
        }
        ExportStatementQueryTO exportQueryTO = new ExportStatementQueryTO();
        exportQueryTO.setStatementKeys(ExportStatementsUtil.getUpdatedStatementKeys(stmntKey, this.statementListTO.getList()));
        exportQueryTO.setAccountKey(getSelectedAccountKey().toString());
        routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
        routerTO.setAccountNumber(getSelectedAccountNumber());
        routerTO.setBranchCode(getSelectedAccountSortCode());
        routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
        exportQueryTO.setRouterTO(routerTO);
        return exportQueryTO;
    }


    /**
     * Records a view-statement billing event. A statement number containing "Interim" is billed as
     * interim; anything else as final.
     */
    private void triggerBillingEvent() {
        SBTable3 table = null;
        String stmtNum = null;
        int selectedRow = 0;
        if (pnlTabs.getSelectedIndex() == 0) {
            table = pnlTransactions.getTransactionTable().getSBTable3();
            selectedRow = table.convertRowIndexToModel(table.getSelectedRow());
            
        } else {
            table = pnlStatements.getTable().getSBTable3();
            selectedRow = table.convertRowIndexToModel(table.getSelectedRow());
        }
        stmtNum = (String) table.getTableModel().
                getAbsoluteValueAt(selectedRow, "StatementNumber");
		// If statement number has the featureName as Interim then set the
        // featureName in Billing
        if (stmtNum != null && stmtNum.contains("Interim")) {
            accountBillingTo.setEntityType("Interim statements ");
        } else {
            accountBillingTo.setEntityType("Final statements");
        }
        accountBillingTo.setAction("VS");
        accountBillingTo.setAccountType(AccountDetailView.this.getSelectedAccountType());
        accountBillingTo.setAccountNumber(AccountDetailView.this.getSelectedAccountNumber());
        accountBillingTo = (AccountBillingTO) TypeCastTransferObject.typeCast(
                FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable", accountBillingTo));
    }

    
    /**
     * Turns a prepared query into a report object. Single-statement views, multi-statement prints
     * and date-range prints each divert first to a bulk download, returning null, when on the
     * statements tab and the export utility reports too many movements.
     */
    public TransferObject fetchReportTO(Object objectFromSetup, String action) 
    {
    	boolean statementTab = pnlTabs != null &&
    			   pnlTabs.getSelectedComponent() instanceof StatementsView;

        if(action.equals("StatementPrintableVersionAction") 
        		|| action.equals("DoubleClickAction") || "StatementPrintableBusinessCredit".equals(action))
        {
            ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
        	exportQueryTO.setPageSize(-1);
			
        	if (statementTab && ExportStatementsUtil.exportMovementLimitExceed(exportQueryTO, statementListTO)) 
        	{
        		sendBulkDownloadFlow(exportQueryTO, "PDF", 
        					action, action);
        		return null;
            }
            StatementExportTO statementExportTO = null;
            StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject
                    .typeCast(FlowFactory.getInstance().getFlowController()
                            .getTO("FetchExportStatements", exportQueryTO));

            if (statementExportListTO != null) 
            {
            	List<StatementExportTO> statementExportTOs = statementExportListTO.getStatementExportListTO();
            	statementExportTOs = populateStatementExportTOs(statementExportTOs);
            	// Only the first exported statement is used for these single-statement actions.
            	statementExportTO = statementExportTOs.get(0);
            }

            if(statementExportTO != null)
			{
            	if(pnlAccountSummary.getIntradayBalanceAmount() != null)
            	{
            		statementExportTO.setIntradayBalance(pnlAccountSummary.getIntradayBalanceAmount());
				}
            	else
				{
					statementExportTO.setIntradayBalance(null);
				}
            	
            	// An empty serial is cleared to null.
            	if(statementExportTO.getAccounSerialNo() != null && statementExportTO.getAccounSerialNo().isEmpty())
				{
            		statementExportTO.setAccounSerialNo(null);
				}
			}
			return statementExportTO;
        }
 
        if(action.equals("StatementPrintableVersionAction_New") 
				|| action.equals("PrintStatementsNew")
				|| action.equals("PrintStatements")
				|| action.equals("PrintBCCStatements")
				|| action.equals("ViewStatementAction"))
		{
			ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
			if (statementTab && ExportStatementsUtil.exportMovementLimitExceed(exportQueryTO, statementListTO)) 
			{
        		sendBulkDownloadFlow(exportQueryTO, "PDF", 
        					action, action);
        		return null;
            }
			
			Boolean isPrintNew =false;//Flag to check pdf is printing from new action or old action 
			
			StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("FetchExportStatements", exportQueryTO));
			//Get statements for each row of report 
			List<StatementExportTO> statementExportTOList = statementExportListTO.getStatementExportListTO();

			//Populate statement export TOs
			statementExportTOList = populateStatementExportTOs(statementExportTOList);
			
			// The same ReportTO is reused for every multi-statement print and given the enriched
			// statements.
			statementPrintList.setMultireport(true);
			statementPrintList.setModule("Balances and Statements");
			statementPrintList.setMultiReportTransferObjects(statementExportTOList);
			
			// Selected-statement prints are not tagged as date-range reports.
			isDateRange = false;
			
			// For PrintStatementsNew the first statement keeps its own data. For the other actions
			// it takes the last statement's closing balance and all movements.
			if(action.equalsIgnoreCase("PrintStatementsNew"))
			{
				isPrintNew = true;
			}
			prepareNewDateRangeStatement(statementExportListTO, isPrintNew);

			return statementPrintList;
		}

		if("PrintDateRangeStatements_New".equals(action)
				|| "PrintDateRangeStatements".equals(action)
				|| "PrintBCCDateRangeStatements".equals(action))
		{
			ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
			if (statementTab && ExportStatementsUtil.exportMovementLimitExceed(exportQueryTO, statementListTO)) 
			{
        		// Bulk date-range downloads use the RangePrint template type, which also adds the
        		// range dates.
        		sendBulkDownloadFlow(exportQueryTO, "PDF", 
        					"RangePrint", action);
        		return null;
            }
			StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("FetchExportStatements", exportQueryTO));
			
			// New-template accounts: statements are sorted, merged into one date-range statement
			// and then enriched.
			if(isShowNewTemplate())
			{
				statementExportListTO.setStatementExportListTO(sortStatementsForDateRangeReport(statementExportListTO.getList()));
				isDateRange = true;

				Boolean isPrintNew =false;//Flag to check pdf is printing from new action or old action 
				prepareNewDateRangeStatement(statementExportListTO, isPrintNew);

				List<StatementExportTO> statementExportTOList = statementExportListTO.getStatementExportListTO();
				//Populate statement export TOs
				statementExportTOList = populateStatementExportTOs(statementExportTOList);
				statementPrintList.setMultireport(true);
				statementPrintList.setModule("Balances and Statements");
				statementPrintList.setMultiReportTransferObjects(statementExportTOList);

				return statementPrintList;
			}

			printDateRangeStatementsTO = setupPrintDateRangeStatementsTO(statementExportListTO.getStatementExportListTO());
			//Populate statement export TOs
			List<StatementExportTO> statementList = populateStatementExportTOs(statementExportListTO.getStatementExportListTO());
			printDateRangeStatementsTO = setupPrintDateRangeStatementsTO(statementList);
			// The service-fee flag follows the visibility of the transactions table's service-fee
			// column.
			printDateRangeStatementsTO.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
			return printDateRangeStatementsTO;
		}
    	else if(action.equals("PrintExposure"))
    		return getPrintExposureDetails();
    	else if("PrintInterestStatement".equals(action))
    	{
    		return getPrintInterestStatement();
    	}
    	else if("PrintGendepInterest".equals(action))
    	{
    		return getPrintGendepInterest();
    	}
    	else if ("PrintCVATransactionDetails".equals(action))
		{
			return this.getTransactionDetailTO();
		}
    	return null;
    }

    
	/**
	 * Builds a bulk request from the query, the report file mapped to the action, and the account
	 * data. It sends the request synchronously, then fires the info popup action.
	 */
	private void sendBulkDownloadFlow(ExportStatementQueryTO exportStatementQueryTO, String format, String reportTemplName,
			String action)
	{
		StatementBulkReportTO statementBulkReportTO = ExportStatementsUtil.getBulkDownloadRequestTO(exportStatementQueryTO,
			format, ExportStatementsUtil.BULK_DOWNLOAD_ACTION_RPT_FILE_MAP.get(action), geBulkReportAccountGeneralDataTO(),
				getGeneralBulkReportData(reportTemplName));
		FlowFactory.getInstance().getFlowController().getTO("sendBulkReportRequest", statementBulkReportTO);
		FlowFactory.getInstance().getFlowController().fireAction("BulkDownloadInfoPopUpCall");
	}


	/**
	 * Collects account values for bulk reports from the summary panel. Blank text becomes null,
	 * and the limit must parse as a long.
	 */
	private BulkReportAccountGeneralDataTO geBulkReportAccountGeneralDataTO()
	{
		BulkReportAccountGeneralDataTO additionalDataTO = new BulkReportAccountGeneralDataTO();
		additionalDataTO.setNewTemplate(isShowNewTemplate());
		additionalDataTO.setInterestRate(StringUtils.isNotBlank(pnlAccountSummary.getInterestRate()) ?
			new BigDecimal(pnlAccountSummary.getInterestRate()) : null);
		additionalDataTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
		additionalDataTO.setDaysOfNotice(pnlAccountSummary.getDaysofNotice());
		additionalDataTO.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
		additionalDataTO.setBranchName(pnlAccountSummary.getBranchName());
		additionalDataTO.setIntradayBalanceAmount(pnlAccountSummary.getIntradayBalanceAmount());
		additionalDataTO.setTotalAvailableBalance(StringUtils.isNotBlank(pnlAccountSummary.getTotalAvailableBalance())
			? new BigDecimal(pnlAccountSummary.getTotalAvailableBalance()) : null);
		additionalDataTO.setMasterAccCreditLimit(StringUtils.isNotBlank(pnlAccountSummary.getAccountLimit()) ?
			Long.parseLong(pnlAccountSummary.getAccountLimit()) : null);
		
		if (reportMturityDateInMilliSec != null) 
		{
			additionalDataTO.setMaturityDate(reportMturityDateInMilliSec);
		}
		else
		{
			Date result = stringToDate(pnlAccountSummary.getMaturityDate());
			additionalDataTO.setMaturityDate(result != null ? result.getTime() : null);
		}
		return additionalDataTO;
	}

	
	/**
	 * Range dates are added only for RangePrint, from the statements date panel in the user's time
	 * zone. Errors are logged and the dates left unset.
	 */
	private BulkReportGeneralDataTO getGeneralBulkReportData(String reportTemplName)
	{
		BulkReportGeneralDataTO bulkReportGeneralDataTO = new BulkReportGeneralDataTO();
		bulkReportGeneralDataTO.setBulkReportType(ExportStatementsUtil.BULK_DOWNLOAD_REPORT_TYPE_MAP.get(reportTemplName));
		if ("RangePrint".equals(reportTemplName)) 
		{
			try
			{
				bulkReportGeneralDataTO.setFromDate(DateConverter2.renderDateAsString(pnlStatements
						.getStatementSearchPanel().getPnlDateRange().getFromDate(), SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.USER));
				bulkReportGeneralDataTO.setToDate(DateConverter2.renderDateAsString(pnlStatements
						.getStatementSearchPanel().getPnlDateRange().getToDate(), SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.USER));
			}
			catch (TanzaniteBusinessException e)
			{
				log.info(e.getMessage());
			}
		}
		return bulkReportGeneralDataTO;
	}

	
	/**
	 * Merges the statements of the list into a single date range statement.
	 * @param statementExportListTO
	 * @param isPrintNew
	 */ 
	private void prepareNewDateRangeStatement(StatementExportListTO statementExportListTO, Boolean isPrintNew)
	{
		// Collapses the list to one statement for the PDF. Unless isPrintNew, the first statement
		// takes the last one's closing balance and date plus all movements: closings 100, 200 and
		// 300 leave 300 on it. Credit and debit totals are then summed, date-range tagging follows
		// isDateRange, and range labels come from the statements date panel.
		if (statementExportListTO != null && statementExportListTO.getStatementExportListTO() != null
				&& !statementExportListTO.getStatementExportListTO().isEmpty())
		{ 
            //create a new List as PDF take list as data source
			List<StatementExportTO> dateRangeStmtList = new ArrayList<StatementExportTO>();
			StatementExportTO firststatement = statementExportListTO.getStatementExportListTO().get(0);
			StatementExportTO lastStatement = statementExportListTO.getStatementExportListTO().get(statementExportListTO.getStatementExportListTO().size() - 1);

			//Addding all movement into one list for DATE_RANGE and setting last statement closing date
			if(isPrintNew == Boolean.FALSE)
			{
				firststatement.setClosingBalance(lastStatement.getClosingBalance());
				firststatement.setClosingBalanceDate(lastStatement.getClosingBalanceDate());
				firststatement.setDataList(extractMovements(statementExportListTO));
			}
			
			updateCreditDebitTotalAmount(firststatement);
	       
				if (isDateRange) 
				{
					if (firststatement != null)
					{	
						firststatement.setServiceFeeRequired(true);
						firststatement.setReportType("DATE_RANGE_STATEMENT");
					}
				}
				// Errors reading the range labels are ignored, and the labels stay unset.
				try 
				{
					if (firststatement != null)
	                {
	                	firststatement.setRangeFromDate(DateConverter2.renderDateAsString(pnlStatements.getStatementSearchPanel().getPnlDateRange().getFromDate(), 
	                			SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER));
	                	firststatement.setRangeToDate(DateConverter2.renderDateAsString(pnlStatements.getStatementSearchPanel().getPnlDateRange().getToDate(), 
	                			SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER));
	                }
				} 
				catch (TanzaniteBusinessException e) 
				{
					
				}
				dateRangeStmtList.add(firststatement);
				statementExportListTO.setStatementExportListTO(dateRangeStmtList);
		}
	}

	
	private List<MovementExportTO> extractMovements(StatementExportListTO statementExportListTO)
	{
		// Joins the movements of every statement, skipping empty lists, then sorts them.
		List<MovementExportTO> allMovementExportList = new ArrayList<MovementExportTO>();
		
		if (statementExportListTO != null && statementExportListTO.getStatementExportListTO() != null
				&& !statementExportListTO.getStatementExportListTO().isEmpty())
		{
			for (StatementExportTO statementExportTO : statementExportListTO.getStatementExportListTO()) 
			{
				if (statementExportTO != null && statementExportTO.getDataList() != null
						&& !statementExportTO.getDataList().isEmpty())
				{
					allMovementExportList.addAll(statementExportTO.getDataList());
				}
			}
		}
		
		//sort collection according to movement date or value date
		return sortMovementsForDateRangeReport(allMovementExportList);
	}

	
	private List<MovementExportTO> sortMovementsForDateRangeReport(List<MovementExportTO> movementExportTOList)
	{
		// Default loans sort by value date and others by movement date; a null date throws.
		Collections.sort(movementExportTOList, (objParam1, objParam2) -> 
		{
			if (isDefaultLAAccount())
			{
                return objParam1.getValueDate().compareTo(objParam2.getValueDate());
            }
            else
			{
                return objParam1.getMovementDate().compareTo(objParam2.getMovementDate());
            }

		});

		return movementExportTOList;
	}

     
	private void updateCreditDebitTotalAmount(StatementExportTO statementExportTO)
	{
		// Sums amounts by movement type: C counts as credit and any other type as debit. Movements
		// C 100, D 40 and C 10 give credit 110 and debit 40. Amounts must be non-null, and with no
		// movements the totals are left unset.
		BigDecimal totalCreditAmount = new BigDecimal(0);
		BigDecimal totalDebitAmount = new BigDecimal(0);
		
		if (statementExportTO != null && statementExportTO.getDataList() != null && !statementExportTO.getDataList().isEmpty()) 
		{
			List<MovementExportTO> movementExportList = statementExportTO.getDataList();
			
			if (movementExportList != null && !movementExportList.isEmpty()) 
			{
				for (MovementExportTO movementExportTO : movementExportList) 
				{
					if ("C".equals(movementExportTO.getMovementType())) 
					{
						totalCreditAmount = totalCreditAmount.add(movementExportTO.getAmount());
					}
					else
					{
						totalDebitAmount = totalDebitAmount.add(movementExportTO.getAmount());
					}
				}
			}

			statementExportTO.setTotalCreditAmount(totalCreditAmount);
			statementExportTO.setTotalDebitAmount(totalDebitAmount);
		}
	}


	public PrintExposureDetailsTO getPrintExposureDetails()
	{
    	return printExposureDetailsTO;
    }

    
    public String[] getSelectedStatementKeys()
    {
    	// Collects the statement keys of the checked rows and expands them with
    	// ExportStatementsUtil against the cached statements. The key column is 9, or found by
    	// name for Gendep and business card accounts.
    	List<String> selectedKeys = new ArrayList<>();
    	String[] keys = null;
    	
    	SBTable3 table = pnlStatements.getTable().getSBTable3();
    	String strSelected = "";
    	int totalRowCount = table.getRowCount();
    	
    	int colValue = 8;
    	if(getSelectedAccountTypeShortDesc() == null || !GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) 
    	{
			colValue = 9;
		}
    	
    	//gendep acct to get proper index value
		if (GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) 
		{
			colValue = table.getTableModel().getColumnDefinitionIndex("StatementKey");
		}
		
		//business crdt card accounts to get proper index value
		if(getSelectedAccountType() != null && getSelectedAccountType().equalsIgnoreCase("business crdt card account"))
    	{
			colValue = table.getTableModel().getColumnDefinitionIndex("StatementKey");
    	}
		
		for(int tblRow = 0; tblRow < totalRowCount; tblRow++)
    	{
    		if(table.getValueAt(tblRow, "CheckBox") != null)
    		{
    			strSelected = table.getValueAt(tblRow, "CheckBox").toString();
        		if(strSelected.equals(Boolean.TRUE.toString()))
        		{
        			selectedKeys.add(table.getTableModel().getAbsoluteValueAt(
        					table.convertRowIndexToModel(tblRow), colValue).toString());
        		}
    		}
    	}
		keys = new String[selectedKeys.size()];
    	selectedKeys.toArray(keys);
    	
    	return ExportStatementsUtil.getUpdatedStatementKeys(keys, statementListTO.getList());
    }

    
	private String[] getAllStatementKeys()
	{
		// Collects StatementKey from each visible row whose first column is set, then expands the
		// keys as getSelectedStatementKeys does.
		ArrayList<String> allKeys = new ArrayList<String>();
		String[] keys = null;

		SBTable3 table = pnlStatements.getTable().getSBTable3();
		int totalRowCount = table.getRowCount();
		
		for (int tblRow = 0; tblRow < totalRowCount; tblRow++)
		{
			if (table.getValueAt(tblRow, 0) != null)
			{
				Data rowData = table.getDataForRow(tblRow);
				allKeys.add((String) rowData.getValue("StatementKey"));
			}
		}
		keys = new String[allKeys.size()];
		allKeys.toArray(keys);

		return ExportStatementsUtil.getUpdatedStatementKeys(keys, statementListTO.getList());
	}


    /**
     * Cleans up after an action returns: stops the transactions cell editor, clears the bulk state
     * after an export, and ends the bulk search after the info popup.
     */
    public void notifyReturn(String arg0)
    {
    	if("TransactionDetails".equals(arg0)) 
    	{
    		pnlTransactions.getTransactionTable().getSBTable3().removeEditor();
		}
    	//reset the bulk download state
    	if("ExportStatements".equals(arg0))
		{
    		setMovemetnsLimitExceed(false);
    		setSelectedStatementKeysForBulkReport(null);
    	}
    	if ("BulkDownloadInfoPopUpCall".equals(arg0))
    	{
			setBulkDownloadSearchAction(false);
		}
    }


    /**
     * The screen exposes no data model, so this returns null.
     */
    public Object getDataModel()
    {
        return null;
    }


    public void setPreviousScreenData(NavigationDataModel navigationDataModel)
    {
    	// no code
    }


    public AbstractCRUDTO getCRUDTO() 
    {
    	return null;
    }


    public void setCRUDTO(TransferObject transferObject) 
    {
    	// no code
    }


	/**
	 * Handles the search panels' links. Fewer options collapses the transactions search; more
	 * options expands it and hides fields per type. Focus then returns to the date field and the
	 * view repaints.
	 */
	@Override
	public void update(Subject arg0, Object object) 
	{
		if (object instanceof SBI18NHyperLink)
		{

			if (((SBI18NHyperLink) object).getKey().equals("INIfewerSearchOptions")) 
			{
				pnlTransactions.switchView(false);
			}
			else if (((SBI18NHyperLink) object).getKey().equals("INImoreSearchOptions")) {
				updatesAfterClickMoreSearch();
			}
			// Set focus when fewer or more search options are clicked
			resetFocus();
			pnlTransactions.getSearchPanel().getFocusOnDateField();
		}
		revalidate();
		repaint();
	}


	/**
	 * The expanded search hides fields that do not apply. CFC and Vostro lose the reference.
	 * Business cards lose the text and type filters but show merchant and subsidiary fields.
	 * Default loans lose reference, type and book dates.
	 */
	private void updatesAfterClickMoreSearch()
	{
		pnlTransactions.switchView(true);
		if (isCFCAccount() || isVostroAccount())
		{
			pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblOrigReference().setVisible(false);
		}
		if (GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc()))
		{
			pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblDescription().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getTxtDescription().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblTransactionTypes().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getCmbTransactionType().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblMerchantName().setVisible(true);
			pnlTransactions.getPnlTransactionsSearch().getTxtMerchantName().setVisible(true);
			pnlTransactions.getPnlTransactionsSearch().getLblSubsidiaryAccountNo().setVisible(true);
			pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().setVisible(true);
		}
		if (isDefaultLAAccount())
		{
			pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblTransactionTypes().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getCmbTransactionType().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getPnlBookDateRange().setVisible(false);
		}
	}

		
	/**
	 * Replaces the current message with the given key, using the same message type as
	 * showInformationMessage.
	 */
	public void showWarningMessage(String warningMessage) {
		
		resetMessage();
		
		SBMessage message[] = new SBMessage[1];
		message[0] = new SBMessage(1, warningMessage);
		setMessage(message[0]);
		
	}

	
	public void showInformationMessage(String infoMessage) {
		
		resetMessage();
		
		SBMessage message[] = new SBMessage[1];
		message[0] = new SBMessage(1, infoMessage);
		setMessage(message[0]);
		
	}
	
	
	/**
	 * Shows STAT_ERRinstructionTooManyRecords with the movement count as its parameter.
	 */
	public void showMovementsExceedLimitMessage(Long numMovements) {
		
		resetMessage();
		SBMessage message[] = new SBMessage[1];

		String params[] = { numMovements.toString() };
		message[0] = new SBMessage(0,
				"STAT_ERRinstructionTooManyRecords", params);
		setMessage(message[0]);
		
	}

	
	private void displayResultsErrorMessage(char tab) {
		 
		resetMessage();

		switch (tab) {
		case 'T':
			if (defaultMovementSearch)
				showInformationMessage("MSGnoMatchingResultsDefault");
			else if (noFilterTransactions())
				showInformationMessage("MSGnoData");				
			else
				showInformationMessage("gMSGnoMatchingResults");
			break;
		case 'S':
			if (defaultStatementSearch)
				showInformationMessage("MSGnoMatchingResultsDefault");					
			else if (noFilterStatements())
				showInformationMessage("MSGnoData");
			else
				showInformationMessage("gMSGnoMatchingResults");
			
			break;
		case 'E':
			showInformationMessage("INInoExposureAvailable");
			break;
		case 'I':
			showInformationMessage("STAT_MSGnoInterestAvailable");
			break;
		}
	}


	/**
	 * Replaces the statements table and labels business card rows Master or Subsidiary. An empty
	 * list shows a message and disables date-range print. Otherwise date-range print is enabled
	 * when both dates are set and the account is not Gendep. Print and export wait for a checkbox.
	 */
	public void processStatementsResults(List<Data> statements) {
		String size = String.valueOf(statements.size());
		 log.logp(Level.FINE, className, "processStatementsResults - Total Statements:", size);
		if ((pnlStatements.getTable().getSBTable3().getRowCount()) > 0) {
			pnlStatements.getTable().getSBTable3().getTableModel()
					.emptyTable();
		}
		pnlStatements.updateStatements(statements, getSelectedAccountType(),
                getSelectedAccountTypeShortDesc());
		if(getSelectedAccountTypeShortDesc()!=null && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc())  && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(pnlAccountSummary.getAccountTypeShortDesc())){
			for(int i=0; i<pnlStatements.getTable().getSBTable3().getRowCount();i++)
		{
			if((pnlStatements.getTable().getSBTable3().getValueAt(i,"SubsidiaryAccountNo")).equals(getSelectedAccountNumber()))
			{
				pnlStatements.getTable().getSBTable3().setValueAt("Master",i,"MasterSub");
				pnlStatements.getTable().getSBTable3().setValueAt(selectedAccountName,i,"AccountName");
			}
			else{
				pnlStatements.getTable().getSBTable3().setValueAt("Subsidiary",i,"MasterSub");
			}
		}
		}
		
		
		if (statements.size() == 0)
		{
			displayResultsErrorMessage('S');
			stateButtons[2].setEnabled(false);
		}
        else{
			StatementsSBDateRangePanel valueDatePnl = pnlStatements
					.getStatementSearchPanel().getPnlDateRange();
			try {
				if (valueDatePnl.getFromDate() != null
						&& valueDatePnl.getToDate() != null) {
					if (!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) {
						stateButtons[2].setEnabled(true);
					} else
						stateButtons[2].setEnabled(false);
				} else
					stateButtons[2].setEnabled(false);
			} catch (TanzaniteBusinessException e) {

				stateButtons[2].setEnabled(false);
			}
		}
		stateButtons[4].setEnabled(false);
		stateButtons[1].setEnabled(false);

	}



	/**
	 * Print exposure is enabled only when exposures exist; an empty list shows the no-exposure
	 * message.
	 */
	public void processExposureResults(List<ExposureTO> list) {

		if(CollectionUtils.isEmpty(list)) {
			displayResultsErrorMessage('E');
			stateButtons[3].setEnabled(false);
		}
		else {
			
			stateButtons[3].setEnabled(true);		
		}
	}



	/**
	 * Print and export interest are enabled only when balance rates exist; an empty list shows the
	 * no-interest message.
	 */
	public void processInterestResults(List<BalanceRateTO> list) {
		
		if(CollectionUtils.isEmpty(list)) {
			displayResultsErrorMessage('I');	
			stateButtons[6].setEnabled(false);
			stateButtons[7].setEnabled(false);
		}
		else {
			stateButtons[6].setEnabled(true);
			stateButtons[7].setEnabled(true);
			
		}
		
	}

	
	

	/**
	 * Fills the transactions table and labels business card rows Master or Subsidiary, then sets
	 * print (0) and export (5). Both are disabled when the list is empty. For non-loans both need
	 * a to-date. For loans, print needs both book dates and export is left alone.
	 */
	public void processMovementsResults(List<Data> transactions) {

		if (isLAAccount()) {
			pnlTransactions.updateTransactionsForLoanAccount(transactions);
		} else {
			pnlTransactions.updateTransactions(transactions);
		}
		if(getSelectedAccountTypeShortDesc()!=null && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc())  && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(pnlAccountSummary.getAccountTypeShortDesc())){
			for(int i=0; i<pnlTransactions.getTransactionTable().getSBTable3().getRowCount();i++)
		{
			if((pnlTransactions.getTransactionTable().getSBTable3().getValueAt(i,"Accountnumber")).equals(getSelectedAccountNumber()))
			{
				pnlTransactions.getTransactionTable().getSBTable3().setValueAt("Master",i,"MasterSub");
			}
			else{
				pnlTransactions.getTransactionTable().getSBTable3().setValueAt("Subsidiary",i,"MasterSub");
			}
		}
		}
		String size = String.valueOf(transactions.size());
		 log.logp(Level.FINE, className, "processMovementsResults - Total Movements:", size);
		if (transactions.size() == 0 )
		{
			stateButtons[0].setEnabled(false);
			stateButtons[5].setEnabled(false);
			displayResultsErrorMessage('T');
		}	
		else if (!isLAAccount()) {
			SBDateRangePanel valueDatePnl = pnlTransactions
					.getPnlTransactionsSearch().getPnlValueDateRange();			
			try {
				if (valueDatePnl.getToDate() != null) {
					stateButtons[0].setEnabled(true);
					stateButtons[5].setEnabled(true);
				}
				else {
					stateButtons[0].setEnabled(false);
					stateButtons[5].setEnabled(false);
				}
			} catch (TanzaniteBusinessException e) {
			
				stateButtons[0].setEnabled(false);
				stateButtons[5].setEnabled(false);
			}
		}
		else { //LA account
			SBDateRangePanel bookDatePnl = pnlTransactions
					.getPnlTransactionsSearch().getPnlBookDateRange();
			try {
				if (bookDatePnl.getFromDate() != null
						&& bookDatePnl.getToDate() != null) {
					stateButtons[0].setEnabled(true);
				}
				else {
					stateButtons[0].setEnabled(false);
				}
			} catch (TanzaniteBusinessException e) {
			
				stateButtons[0].setEnabled(false);
			}			
		}
	}

	
	public ReportTO getStatementPrintList() {
		return statementPrintList;
	}


	public ExportStatementQueryTO getExportStatementQueryTO() {
		return statementExportQueryTO;
	}



    public PrintTransactionsTO getDateRangeTransactionReportTO() {
        return transactionsPrintTO;
    }


    public PrintDateRangeStatementsTO getDateRangeStatementsReportTO() {
        return printDateRangeStatementsTO;
    }


    /**
     * Builds a router from the selected account fields and the capability group key, stores it in
     * routerTO and returns it. The serial goes in only when it is real text.
     */
    private RouterTO getRouterTO(AccountBalanceTO accountBalanceTO) {
        routerTO = new RouterTO();
        routerTO.setAccountNumber(getSelectedAccountNumber());
        routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
        routerTO.setAccountCapabilityGroupKey(accountBalanceTO.getAccountCapabilityGroupKey());
        routerTO.setBranchCode(getSelectedAccountSortCode());
        routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
        if ((getSelectedSerialNumber() != null) && (!("".equals(getSelectedSerialNumber()))) && (!("null".equals(getSelectedSerialNumber()))))
            routerTO.setSerialNumber(getSelectedSerialNumber());
        routerTO.setAccountType(getSelectedAccountType());
        routerTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        routerTO.setAccountTypeCode(getSelectedAccountTypeCode());
        return routerTO;
    }


    private void updateAccountBalances(RealTimeBalanceTO realTimeBalanceTO) {
        pnlAccountSummary.updateAccountBalances(realTimeBalanceTO);
    }


    /**
     * Builds the balance query used by the database load, the real-time balance call and the
     * balance refreshes made with statement searches.
     */
    private void populateAccountBalanceQueryTO() {
        accountBalanceQueryTO = new AccountBalanceQueryTO();
        accountBalanceQueryTO.setAccountKey(getSelectedAccountKey());
        accountBalanceQueryTO.setAccountNumber(getSelectedAccountNumber());
        accountBalanceQueryTO.setBic(getSelectedAccountBIC());
        accountBalanceQueryTO.setCurrencyCode(getSelectedAccountCurrencyCode());
        accountBalanceQueryTO.setSortCode(getSelectedAccountSortCode());
        accountBalanceQueryTO.setAccountTypeCode(getSelectedAccountTypeCode());
        accountBalanceQueryTO.setSerialNumber(getSelectedSerialNumber());
    }


    /**
     * Builds the query for the account inquiry made for the BIC in NAMIBIABIC.
     */
    private void populateAccountAccountInquiryQueryTo(){
        accountInquiryQueryTo = new AccountInquiryQueryTo();
        accountInquiryQueryTo.setAccountNumber(getSelectedAccountNumber());
        accountInquiryQueryTo.setBankBic(getSelectedAccountBIC());
        accountInquiryQueryTo.setCurrency(getSelectedAccountCurrencyCode());
        accountInquiryQueryTo.setSortCode(getSelectedAccountSortCode());
    }


    /**
     * refreshBalances decides whether the balance query is attached. The statement query is
     * rebuilt from the panel with the given router.
     */
    private void populateBalancesAndStatementsQueryTO(boolean refreshBalances, RouterTO routerTO) {
        balancesAndStatementsQueryTO = new BalancesAndStatementsQueryTO();
        // Populate statement & balance boolean value and read the
        // pnlStatements querymapobject
        balancesAndStatementsQueryTO.setRefreshBalances(refreshBalances);
        if (refreshBalances) {
            balancesAndStatementsQueryTO
                    .setAccBalanceQueryTO(accountBalanceQueryTO);
        } else {
            balancesAndStatementsQueryTO.setAccBalanceQueryTO(null);
        }

        populateStatementQueryTO(routerTO);
        statementQueryTO.setAccountTypeDesc(getSelectedAccountType());
        statementQueryTO.setAccountNumber(getSelectedAccountNumber());
        statementQueryTO.setAccountNumber(getSelectedAccountNumber());
        balancesAndStatementsQueryTO.setStatementQueryTO(statementQueryTO);
    }


    /**
     * The panel's query parameters replace the new object, and then the key and router are set on
     * them.
     */
    private void populateStatementQueryTO(RouterTO routerTO) {
        statementQueryTO = new StatementQueryTO();
        statementQueryTO = pnlStatements.getStatementQueryParameters();
        statementQueryTO.setAccountKey(getSelectedAccountKey().toString());
        statementQueryTO.setRouterTO(routerTO);
    }


    public StatementExportListTO getStatementExportListTO() {
        return statementExportListTO;
    }


    public void setStatementExportListTO(StatementExportListTO statementExportListTO) {
        this.statementExportListTO = statementExportListTO;
    }


    /**
     * Synchronous FetchStatementList call; returns the first statement, or null.
     */
    public StatementTO fetchStatementData(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = prepareStmtQueryTO(accountKey, accountNumber, bicCode, accountType);

        StatementListTO listTo = (StatementListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchStatementList",queryTO));
        if (listTo != null && listTo.getList() != null && !listTo.getList().isEmpty())
        {
            return (StatementTO) listTo.getList().get(0);
        }else {
            return null;
        }
    }


    public StatementListTO fetchStatementList(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = prepareStmtQueryTO(accountKey, accountNumber, bicCode, accountType);

        StatementListTO listTo = (StatementListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchStatementList",queryTO));
        return listTo;
    }


    /**
     * Returns null unless the reply holds subsidiary accounts.
     */
    private SubsidiaryAccountListTO fetchSubsidiaryAccountList(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = prepareStmtQueryTO(accountKey, accountNumber, bicCode, accountType);

        SubsidiaryAccountListTO subsidiaryAccountList = (SubsidiaryAccountListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchSubsidiaryAccountList",queryTO));
        if (subsidiaryAccountList != null && subsidiaryAccountList.getList() != null && !subsidiaryAccountList.getList().isEmpty())
        {
            return subsidiaryAccountList;
        }else {
            return null;
        }
    }


    /**
     * Builds a statement query whose router carries the selected account's type fields, sort code,
     * currency and serial, the serial only when it is real text.
     */
    private StatementQueryTO prepareStmtQueryTO(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = new StatementQueryTO();

        RouterTO router = new RouterTO();
        router.setAccountNumber(accountNumber);
        router.setAccountSwiftBicCode(bicCode);
        router.setBranchCode(getSelectedAccountSortCode());
        router.setAccountType(getSelectedAccountType());
        router.setAccountTypeCode(getSelectedAccountTypeCode());
        router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        router.setCurrencyCode(getSelectedAccountCurrencyCode());
        if ((getSelectedSerialNumber() != null) && (!("".equals(getSelectedSerialNumber()))) && (!("null".equals(getSelectedSerialNumber()))))
            router.setSerialNumber(getSelectedSerialNumber());
        queryTO.setRouterTO(router);
        queryTO.setAccountKey(accountKey);
        queryTO.setAccountNumber(accountNumber);
        queryTO.setBicCode(bicCode);
        queryTO.setAccountTypeDesc(accountType);
        queryTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        return queryTO;
    }


    /**
     * Decodes a coded investment period. A first character of 0 means months, 1 means days, and
     * the rest loses its leading zeros: "0012" gives "12" plus the month label, "1090" gives "90"
     * plus the day label. Other codes and null come back unchanged; empty text throws.
     */
    private String formatInvestmentPeriod(String investmentPeriod) {
        if(investmentPeriod!=null){
            if (investmentPeriod.substring(0, 1).equalsIgnoreCase("0")) {
                final String monthString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsMonth");
                return investmentPeriod.substring(1, investmentPeriod.length())
                        .replaceFirst("^0+(?!$)", "") + " " + monthString;
            } else if (investmentPeriod.substring(0, 1).equalsIgnoreCase("1")) {
                final String dayString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsDay");
                return investmentPeriod.substring(1, investmentPeriod.length())
                        .replaceFirst("^0+(?!$)", "") + " " + dayString;
            } else
                return investmentPeriod;
        } else
            return investmentPeriod;
    }


    public TransactionDetailsTO getTransactionDetailsTO() {
        return transactionDetailsTO;
    }


    public InterestStatementPrExpTO getInterestStatementExportTO() {
	    return interestStatementPrExpTO;
    }


    public AccountBalanceListTO getPrintGendepInterest() {
        return accountBalanceListTO;
    }


    public InterestStatementPrExpTO getPrintInterestStatement() {
        return interestStatementPrExpTO;
    }


    /**
     * Sets each button's visibility from the matching flag, so the array needs at least ten
     * entries.
     */
    private void setButtonsState(boolean[] state) {
		for(int i=0; i<stateButtons.length; i++)
			stateButtons[i].setVisible(state[i]);
	}


    /**
     * Flags the first and last statements; a single statement gets both flags.
     */
    List<StatementExportTO> showOpenClosingBalance(List<StatementExportTO> statements) {
        for (int i = 0; i < statements.size(); i++) {
            if (i == 0) {
                StatementExportTO to = statements.get(0);
                to.setFirstElement(true);
            }
            if (i == statements.size() - 1) {
                StatementExportTO to = statements.get(statements.size()-1);
                to.setLastElement(true);
            }
        }
        return statements;
    }


    /**
     * Writes each statement's number onto its first movement only. Statements 5 and 6 with two
     * movements each mark the first movement of each. Data lists and numbers must be non-null.
     */
    private List<StatementExportTO> populateMovements(List<StatementExportTO> statements) {

        String statementNo = "";
        for(StatementExportTO statementExTO : statements) {
            if(statementExTO.getDataList().size() > 0) {
                for(MovementExportTO movementExTO : statementExTO.getDataList()) {
                    if(!statementNo.equals(statementExTO.getStatementNumber().toString())) {
                        movementExTO.setStatementNumberOfMovement(statementExTO.getStatementNumber().toString());
                        statementNo = statementExTO.getStatementNumber().toString();
                    }
                }
            }
        }
        return statements;
    }

    public boolean isShowBalance() {
        return showBalance;
    }


    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }


    /**
     * Needs both the short description containing VOSTRO and the type code being exactly VOSTRO.
     */
    private boolean isVostroAccount() {
        return ((getSelectedAccountTypeShortDesc() != null)
                && getSelectedAccountTypeShortDesc().toUpperCase().contains("VOSTRO")
                && "VOSTRO".equals(getSelectedAccountTypeCode()));
    }


    private boolean isFixedAccount() {
        return ((getSelectedAccountType() != null)
                && getSelectedAccountType().toLowerCase().contains("fixed"));
    }


    public String getExportedStatementType() {
        return exportedStatementType;
    }


    public AccountBalanceListTO getAccountBalanceListTO() {
        return accountBalanceListTO;
    }


    public void setAccountBalanceListTO(AccountBalanceListTO accountBalanceListTO) {
        this.accountBalanceListTO = accountBalanceListTO;
    }


    public boolean isH2HCustomer() {
        return isH2HCustomerView;
    }


    public void setH2HCustomer(boolean isH2HCustomer) {
        this.isH2HCustomerView = isH2HCustomer;
    }


    /**
     * Created on first use and hidden; the BTN_EXP_STAT field initializer calls this during
     * construction.
     */
    public SBI18NHyperLink getExportBankStatementLink()
    {
    	if(null == exportBankStatmentLink)
    	{
    		exportBankStatmentLink= new SBI18NHyperLink("INIExportbankstatements", null);
    		exportBankStatmentLink.setVisible(false);
    	}
       return exportBankStatmentLink;
    }

    /**
     * Refreshes the subsidiary combo, then either shows the too-many-records state (count above
     * 7000) or normalizes and shows the rows. Default loans turn D and C into Debit and Credit.
     * CFC, FCA and Vostro accounts drop the first character of four-character transaction types,
     * so "X123" becomes "123".
     */
    private void updateMovements(MovementListTO movementList)
    {
        processAccountNumberComboBoxForTransactions(movementList);
        
        // Too many movements to display
        if (movementList != null && movementList.getMovementCount() > 7000 )
        {
            stateButtons[0].setEnabled(false);
            stateButtons[5].setEnabled(false);
            
            showMovementsExceedLimitMessage(trnMovementListTO.getMovementCount());
        }
        else if (movementList != null&& movementList.getMovements() != null)
        {
        	int movementSize=movementList.getMovements().size();
        	if(isDefaultLAAccount())
            {
        		for(int i=0;i<movementSize;i++)
                {
        			if(movementList.getMovements().get(i).getMovementType().equals("D"))
        			{
        				movementList.getMovements().get(i).setMovementType("Debit");
        			}
        			if(movementList.getMovements().get(i).getMovementType().equals("C"))
        			{
        				movementList.getMovements().get(i).setMovementType("Credit");
        			}
                }
            }
        	if(isCFCAccount()||isFCAAccount()||isVostroAccount())
        	{
        		for(int i=0;i<movementList.getMovements().size();i++)
                {
        			if(movementList.getMovements().get(i).getTransactionType() != null && movementList.getMovements().get(i).getTransactionType().length() == 4)
        				movementList.getMovements().get(i).setTransactionType(movementList.getMovements().get(i).getTransactionType().substring(1, 4));
                }
        	}
            // The range labels come from the transactions date panel text.
            List<Data> transactions = DataTranslator.getListOfDataFromTOList(movementList.getList());
            transactionsRangeFromDate = pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().getFromDateText();
            transactionsRangeToDate = pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().getToDateText();
            if(stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails())
            {
               for(Data tableData : transactions) { 
            	tableData.addValue("TransactionDetailEnabled", stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails() ? "Y" : "N");
               }
            }
            processMovementsResults(transactions);
        }
    }

    private void updateStatements(StatementListTO statementList)
    {
       if (statementList != null)
       {
          processAccountNumberComboBoxForStatements(statementList);
          List<Data> statements = DataTranslator.getListOfDataFromTOList(statementList.getStatementListTO());
          statementRangeFromDate = pnlStatements.getStatementSearchPanel().getPnlDateRange().getFromDateText();
          statementRangeToDate = pnlStatements.getStatementSearchPanel().getPnlDateRange().getToDateText();
          processStatementsResults(statements);
       }
    }

    /**
     * Lays a real-time balance reply over the database values. Available and final balances follow
     * the configuration, which must be loaded. Absent values leave their fields unchanged.
     */
    private void updateRealTimeBalance(Object realTimeAccountBalance)
    { 
        AccountBalanceDetailTO accountBalanceDetailRTData=(AccountBalanceDetailTO) realTimeAccountBalance;
        if (accountBalanceDetailRTData != null)
        {
           if(accountBalanceDetailRTData.getAvailableBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance())
           {
              pnlAccountSummary.setAvailableBalance(accountBalanceDetailRTData.getAvailableBalance().toString());
              pnlAccountSummary.setTotalAvailableBalance(accountBalanceDetailRTData.getAvailableBalance().toString());
           }
           if(accountBalanceDetailRTData.getFinalBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isFinalBalance())
           {
              pnlAccountSummary.setFinalBalance(accountBalanceDetailRTData.getFinalBalance().toString());
           }
           if(accountBalanceDetailRTData.getIntradayBalanceDate() != null)
           {
        	   Date intradayBalanceDate=new Date(accountBalanceDetailRTData.getIntradayBalanceDate());
        	   if(isIntradayBalanceTimeRequired){
        	   pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
        	   }else{
        		   pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));}

              
           }
           if(accountBalanceDetailRTData.getIntradayBalance() != null)
           {
              pnlAccountSummary.setIntradayBalance(accountBalanceDetailRTData.getIntradayBalance().toString());
           }
           if(accountBalanceDetailRTData.getClearedBalance() != null)
           {
             pnlAccountSummary.setClearedBalance(accountBalanceDetailRTData.getClearedBalance().toString());
           }
        }
    }

    
    /**
     * Merges the real-time movements into the database list and redraws; the reply must be
     * non-null.
     */
    private void updateRealTimeMovements(Object realTimeMovementList)
    {
        RTMovementandInterestTO rtData=(RTMovementandInterestTO) realTimeMovementList;
        MovementListTO movementListRTData= rtData.getMvmntlistTO();
        if (movementListRTData != null)
        {
        	updateMovements(combineMovements(trnMovementListTO, movementListRTData));
        }        
    }

    
    /**
     * Applies an account-inquiry reply: the rate rounded up to three decimals, the interest-cycle
     * label from dataMap, then the call (CA), notice (SB) or fixed (TD) specifics and the interest
     * details. The interest frequency and the type's custom data must be present.
     */
    private void updateAccountInquiryDetails(Object accountInquiryTo,String accountType)
    { 
    	 AccountInquiryTo resultAccountInqTo=(AccountInquiryTo)accountInquiryTo; 
    	 GdCustomDataTo resultgdCustomData=null;
    	 if(resultAccountInqTo != null)
    	 {
    		 if(resultAccountInqTo.getNetIntRate() !=null){
	    		BigDecimal intRate = new BigDecimal(resultAccountInqTo.getNetIntRate());
	    		pnlAccountSummary.setInterestRate(""+intRate.setScale(3, RoundingMode.CEILING));
	    		pnlAccountSummary.setInterestRateValue(""+intRate.setScale(3, RoundingMode.CEILING)+" %");
    		 }
    		 // An unknown frequency code gives a null label.
    		 pnlINterestDetails.setInterestCycle(dataMap.get(resultAccountInqTo.getInterestFrequency().getType()));
    		 
    		 if("CAAcctInq".equals(accountType)){
    			 resultgdCustomData=resultAccountInqTo.getCaCustomData().getGdCustomDataTo();
    		 }
    		 
    		 if("SBAcctInq".equals(accountType)){
    			 String noticePeriodDays= resultAccountInqTo.getSbCustomData().getWdNoticePeriodDays();
    			 resultgdCustomData=resultAccountInqTo.getSbCustomData().getGdCustomDataTo();
    			 // Notice days get " days" appended; null or empty becomes empty text.
    			 noticePeriodDays=noticePeriodDays!=null && !noticePeriodDays.equals("") ? noticePeriodDays+" days" : "";
    			 pnlAccountSummary.setDaysofNotice(noticePeriodDays);
    		 }
    		 
    		 if("TDAcctInq".equals(accountType)){
    			 resultgdCustomData= resultAccountInqTo.getTdCustomData().getGdCustomDataTo();
    			 if(resultAccountInqTo.getMaturityDate() != null)
                 {
                     SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                     pnlAccountSummary.setMaturityDate(format.format(resultAccountInqTo.getMaturityDate()));
                 }
                 // The deposit term in months with the month label, or empty text when absent.
                 pnlAccountSummary.setInvestmentPeriod((resultAccountInqTo.getDepositTermMonths()!=null ? resultAccountInqTo.getDepositTermMonths().toString()+" "
                         +Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsMonth") : ""));
    		 }
    		 updateInterestDetails(resultgdCustomData);
    	 }
    	}

	/**
	 * Accrued interest is rounded up to two decimals; the other fields are shown as text when
	 * present.
	 */
	private void updateInterestDetails(GdCustomDataTo resultgdCustomData) {
		if( resultgdCustomData != null)
		 {
			 if(resultgdCustomData.getIntAccrued() != null){
	     		BigDecimal intAccrd = new BigDecimal(resultgdCustomData.getIntAccrued());
	     		pnlINterestDetails.setInterestAccrued(""+ intAccrd.setScale(2, RoundingMode.CEILING).toString());
			 }
		     if(resultgdCustomData.getIntLastPaidDt()!= null)
		     {
		     	pnlINterestDetails.setInterestLastPaid(resultgdCustomData.getIntLastPaidDt());
		     }
		     if(resultgdCustomData.getIntrstNextPaidDt()!= null)
		     {
		     	pnlINterestDetails.setInterestNextPaid(resultgdCustomData.getIntrstNextPaidDt());
		     }
		     if(resultgdCustomData.getTotIntrstPaid()!= null)
		     {
		     	pnlINterestDetails.setInterestPaid(resultgdCustomData.getTotIntrstPaid());
		     }
		 }
	}

    /**
     * Appends the real-time movements to the local list, marking each with TxEntityKey -1 and
     * raising the movement and row counts by one each, so 10 local plus 3 real-time gives 13. The
     * nett value becomes the real-time one when present. With no local list, the real-time list is
     * returned unmarked.
     */
    private MovementListTO combineMovements(MovementListTO localMovements,MovementListTO realTimeMovements)
    {
        // Do we have any movements at all?
        if (localMovements == null)
        {
            return realTimeMovements;
        }
        // Now add any real time movements to the movement list            
        if(realTimeMovements != null && CollectionUtils.isNotEmpty(realTimeMovements.getList()))
        {
            for(MovementTO movementTO:realTimeMovements.getMovements() )
            {
                movementTO.setTxEntityKey(-1L);
                localMovements.addMovement(movementTO);
                localMovements.setMovementCount(localMovements.getMovementCount()+1);
                localMovements.setRowCount(localMovements.getRowCount()+1);
            }
            if(realTimeMovements.getNettValue()!= null){
            	localMovements.setNettValue(realTimeMovements.getNettValue());
            }
        }
        return localMovements;
       
    }

    /**
     * Uses the first real-time statement as the interim statement and redraws from the cached
     * list.
     */
    private void updateRealTimeStatements(Object realTimeStatementList)
    {
        StatementListTO statementListRTData=(StatementListTO) realTimeStatementList;
        if (statementListRTData != null && statementListRTData.getStatementListTO() !=null && !statementListRTData.getStatementListTO().isEmpty())
        {
           updateInterimStatements(statementListRTData.getStatementListTO().get(0));// only the first real-time statement is used
           updateStatements(statementListTO);
        }
    }

    /**
     * The interim statement goes first in the list; with no cached statements it is dropped.
     */
    private void updateInterimStatements(StatementTO interimStatementTO)
    {
       if (interimStatementTO != null && statementListTO != null && statementListTO.getStatementListTO() !=null && !statementListTO.getStatementListTO().isEmpty())
       {
          List<StatementTO> statementList = statementListTO.getStatementListTO();
          // remove an old interim statement from the list if there is one
          removeOldInterimStatements(statementList);
          
          // add fresh one to the list
          statementList.add(0, interimStatementTO);
       }
    }

    /**
     * Removes the first statement whose number is exactly "Interim"; statement numbers must be
     * non-null.
     */
    private void removeOldInterimStatements(List<StatementTO> statementList)
    {
       Iterator<?> iter = statementList.iterator();
       while (iter.hasNext())
       {
          StatementTO element = (StatementTO) iter.next();
          if (element.getStatementNumber().equals("Interim"))
          {
             iter.remove();
             break;
          }
       }
    }

    /**
     * Routes each async reply by its flow key, accepting it only when its call id was stored for
     * that key. Map entries are not removed after use.
     */
    @Override
    public void getTOCompleted(AsyncTOResult result)
    {
        UUID callId = result.getCallId();
        if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("GetCVAAccountBalanceDetailsFromRealTime") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateRealTimeBalance(result.getResult());
        }
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("GetCVAMovementsAndInterestFromRTAccountDetails") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        { 
            updateRealTimeMovements(result.getResult());
        }
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("GetCVAStatementsFromRealTimeForAccountDetails") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateRealTimeStatements(result.getResult());
        } 
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("FetchAccountInquiryDetailsForCA") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateAccountInquiryDetails(result.getResult(),"CAAcctInq");
        } 
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("FetchAccountInquiryDetailsForND") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateAccountInquiryDetails(result.getResult(),"SBAcctInq");
        } 
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("FetchAccountInquiryDetailsForFD") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateAccountInquiryDetails(result.getResult(),"TDAcctInq");
        } 
    }

    /**
     * Batch replies are ignored.
     */
    @Override
    public void getTOsCompleted(AsyncTOsResult result)
    { 
    }

    /**
     * Failures are ignored, so the database values stay on screen.
     */
    @Override
    public void getTOFailure(UUID callId, Throwable t)
    {
    }

    public Date getExportFromDate()
    {
        return exportFromDate;
    }

    public Date getExportToDate()
    {
        return exportToDate;
    }

    public void setExportFromDate(Date exportFromDate)
    {
        this.exportFromDate = exportFromDate;
    }

    public void setExportToDate(Date exportToDate)
    {
        this.exportToDate = exportToDate;
    }

    
    /**
     * For new-template accounts, the StatementKey column on transactions and the StatementNumber
     * column on statements open ViewStatementAction.
     */
    private void updateHyperLink()
    {
        if(isShowNewTemplate()){
        TableColumn hyperLinkColumn = null;
        hyperLinkColumn = pnlTransactions.getTransactionTable().getSBTable3().getColumnModel().getColumn(
        		pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex("StatementKey"));
        updateColumnHyperLink(hyperLinkColumn);
        hyperLinkColumn = pnlStatements.getTable().getSBTable3().getColumnModel().getColumn(
        		pnlStatements.getTable().getSBTable3().getTableModel().getColumnDefinitionIndex("StatementNumber"));
        updateColumnHyperLink(hyperLinkColumn);
        }
    }

    /**
     * The column's renderer must be an SBHyperlinkRenderer3; screen override is turned off for the
     * link's action.
     */
    private void updateColumnHyperLink(TableColumn hyperLinkColumn)
    {
        Action hyperLinkAction = new Action();
        hyperLinkAction.setName("ViewStatementAction");
        hyperLinkAction.setAllowScreenOverride(false);

        SBHyperlinkRenderer3 stmtNumberLinkRenderer = (SBHyperlinkRenderer3) hyperLinkColumn.getCellRenderer();
        stmtNumberLinkRenderer.getHyperlinkEditor().setAction(hyperLinkAction);
    }

    public StatmentAcntScreenConfigTO getStmtAccntScrConfigTO() {
		return stmtAccntScrConfigTO;
	}

	public void setStmtAccntScrConfigTO(
			StatmentAcntScreenConfigTO stmtAccntScrConfigTO) {
		this.stmtAccntScrConfigTO = stmtAccntScrConfigTO;
	}

	public void setTransactionDetailsTO(TransactionDetailsTO transactionDetailsTO) {
		this.transactionDetailsTO = transactionDetailsTO;
	}

	/**
	 * Builds the detail query for the first selected row. The country comes from BIC characters 5
	 * and 6, so SA_BIC's value gives "ZA". A row must be selected and the BIC must have at least
	 * six characters. A missing biller flag parses as false.
	 */
	private TransactionDetailQueryTO queryTransactionDetail() {
		TransactionDetailQueryTO detailQueryTO =new TransactionDetailQueryTO();
		String countryISO=this.getSelectedAccountBIC().substring(4, 6);
		List<Data> list=pnlTransactions.getTransactionTable().getSBAbstractTable3().getDataForSelectedRows();
		String bankRef=(String) list.get(0).getValueMap().get("BankRef");
		detailQueryTO.setTransactionRef(bankRef);
		detailQueryTO.setCountryISO(countryISO);
		detailQueryTO.setAccountNumber(this.getSelectedAccountNumber());
	    detailQueryTO.setUserlocale(UserSingleton.getLocale().getLanguage());
	    detailQueryTO.setUsername(UserSingleton.getCustomerName());
	    detailQueryTO.setAccountBic(this.getSelectedAccountBIC());
	    detailQueryTO.setAccountSortCode(this.getSelectedAccountSortCode());
	    detailQueryTO.setBillerTransaction(Boolean.parseBoolean((String) list.get(0).getValueMap().get("BillerTransaction")));
		return detailQueryTO;
	}

	public TransactionDetailTO getTransactionDetailTO() {
		return transactionDetailTO;
	}

	public void setTransactionDetailTO(TransactionDetailTO transactionDetailTO) {
		this.transactionDetailTO = transactionDetailTO;
	}

	public String getCoreBankingName() {
		return coreBankingName;
	}

	public void setCoreBankingName(String coreBankingName) {
		this.coreBankingName = coreBankingName;
	}

	/**
	 * Parses yyyy/MM/dd text. Null, empty or unparsable text gives null, and a parse failure is
	 * also logged.
	 */
	private Date stringToDate(String stringDate)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		if (null != stringDate && !stringDate.equals(""))
		{
			try {
				return dateFormat.parse(stringDate);
			} catch (ParseException e) {
				log.info(e.getMessage());
			}
		}
		return null;
	}

	/**
	 * Sets the credit or debit count to 1 for C or D, ignoring case; the movement type must be
	 * non-null.
	 */
	public void getMovementType(MovementTO movementTO,
			StatementExportTO statementTO)
	{
	 if(movementTO.getMovementType().equalsIgnoreCase("C")) {
		 statementTO.setCreditMovementCount(1);
	 }
	 if(movementTO.getMovementType().equalsIgnoreCase("D")) {
		 statementTO.setDebitMovementCount(1);
	 }
	}

	public boolean isMovemetnsLimitExceed() {
		return movemetnsLimitExceed;
	}

	public void setMovemetnsLimitExceed(boolean movemetnsLimitExceed) {
		this.movemetnsLimitExceed = movemetnsLimitExceed;
	}

	public List<StringTO> getSelectedStatementKeysForBulkReport() {
		return selectedStatementKeysForBulkReport;
	}

	public void setSelectedStatementKeysForBulkReport(
			List<StringTO> selectedStatementKeysForBulkReport) {
		this.selectedStatementKeysForBulkReport = selectedStatementKeysForBulkReport;
	}

	public boolean isBulkDownloadSearchAction() {
		return bulkDownloadSearchAction;
	}

	public void setBulkDownloadSearchAction(boolean bulkDownloadSearchAction) {
		this.bulkDownloadSearchAction = bulkDownloadSearchAction;
	}
}
