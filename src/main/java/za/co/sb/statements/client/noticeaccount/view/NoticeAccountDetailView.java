/*
 * Shows one notice-deposit account: a header grid of account fields, a tab holding the
 * notice-instruction table and its action buttons, and print and back buttons beneath. The caller
 * must supply a NoticeActionTO before initializeAndLayoutComponents, because setup reads its BIC
 * and account key. The layout must also exist before fetchInitializationData, which writes into
 * the header labels. Instructions are loaded through the flow controller, given day counts and
 * translated status text, then shown in the table. The table's selection listener enables the
 * repair, audit, authorise and cancel buttons by status, type and permission. notifyAction records
 * which row and action key a sub-flow works on, and the notify-return methods confirm cancel,
 * decline or delete by dialog, then reload the table unless invokeBackToScreen was set.
 */
package za.co.sb.statements.client.noticeaccount.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang.StringUtils;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.pattern.observer.Subject;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.AuditRecordListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsCRUDTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsTO;
import za.co.sb.statements.cva.statementservice.to.PrintNoticeInstructionsTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;

/**
 * This Class is used for notice deposit details view in Notice Action and
 * Validation.
 */
public class NoticeAccountDetailView extends SBPanel implements Observer, ScreenComponent {
	private static final long serialVersionUID = 9083534882143068203L;

	private SBPanel accountviewPanel;
	private SBI18NLabel lblAccountNumber;
	private SBLabel accountNumber;
	private SBI18NLabel lblAccounttype;
	private SBLabel accountType;
	private SBI18NLabel lblAccountName;
	private SBLabel accountName;
	private SBI18NLabel lblSortCode;
	private SBLabel sortCode;
	private SBLabel bic;
	private SBI18NLabel lblBic;
	private SBLabel currencyLabel;
	private SBI18NLabel lblCurrencyCode;
	private SBLabel noticePeriod;
	private SBI18NLabel lblNoticePeriod;
	private SBLabel interestRate;
	private SBI18NLabel lblInterestRate;
	protected SBLabel balance;
	protected SBI18NLabel lblbalance;
	private SBI18NTabbedPane tabbedPane;
	/**
	 * Only the balance label uses WIDTH; the other value labels write the same 150 inline.
	 */
	protected static final int WIDTH = 150;
	/**
	 * Created during field initialisation because the search and reset button fields further down
	 * are read from it then, so this declaration must stay above theirs.
	 */
	private NoticeActionView pnlNoticeAction = new NoticeActionView();
	private SBPanel pnlButtons;

	private SBNavButton printSelectedInstructions;

	protected SBNavButton backToListBtn = null;

	/**
	 * The latest list returned by "loadNoticeDetailsInstruction". It is replaced on each load and
	 * read by loadNoticeInstructions.
	 */
	private NoticeInstructionsListTO noticeInstructionsListTO = null;
	private NoticeInstructionsQueryTO noticeInstructionsQueryTO = null;
	private static final String REPAIR_NOTICE = "RepairNotice";
	private static final String GIVE_NOTICE = "NoticeAction";
	private static final String VALIDATE_ACTION_GIVE = "ValidateActionGive";
	private static final String VALIDATE_ACTION_REPAIR = "ValidateActionRepair";
	private static final String VALIDATE_ACTION_AUDIT = "ValidateActionAudit";
	private static final String VALIDATE_ACTION_AUTHORISE = "ValidateActionAuthorise";
	private static final String CANCEL_NOTICE = "CancelNotice";
	private static final String AUDIT_NOTICE = "AuditNotice";
	private static final String DELETE_NOTICE = "DeleteNotice";
	private static final String AUTHORISE_NOTICE = "AuthoriseNotice";
	private static final String CANCEL_NOTICE_REASON = "CancelNoticeReason";
	private static final String DECLINE_NOTICE_REASON = "DeclineNoticeReason";
	private static final String INI_CANCEL = "INIcancel";
	private static final String INI_PROCEED = "INIproceed";
	private static final String INI_WARNING = "INIwarning";
	private static final String SERIAL_NUMBER_DELIMITER = "/";
	private static final String NAMIBIA_BIC = "SBNMNANX";

	/**
	 * The instruction from the row chosen for repair, cancel, audit or authorise. The confirmation
	 * dialogs and the delete request read its amount, maturity date and key.
	 */
	private NoticeInstructionsTO noticeInstructionsTO = null;
	private String selectedAccountNoticePeriod;
	private String currencyCode = null;
	private String noticeActionKey;
	private String noticeActionLabel;
	/**
	 * Set through setIsSubmitted and read by setupForNotifyReturn as the cancel flag after a
	 * cancel, and as the decline flag after audit, authorise or repair. Every setupForNotifyReturn
	 * clears it at the end.
	 */
	private boolean isCancelNoticeSubmitted;
	private boolean deleteNotice;
	/**
	 * When true, the next notify return skips reloading the table. It is set when the user backs
	 * out of a confirmation and cleared by setNotifyReturnDataOnScreen.
	 */
	private boolean invokeBackToScreen;
	private boolean isNoticeViewFapAvailable;
	/**
	 * This pattern is shared by the confirmation dialogs and getMaturityDateForMessage.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
	private String maturityDateForMessage;
	private List<String> noticePermittedCountries = new ArrayList<String>();
	private Logger LOG = LoggerFactory.getLoggerComponent().getLogger(NoticeAccountDetailView.class.getName());
	private NoticeInstructionsCRUDTO noticeInstructionsCRUDTO;
	private PrintNoticeInstructionsTO printNoticeInstructionsTO = null;
	private static final String PRINT_NOTICE_INSTRUCTIONS = "PrintSelectedNoticeInstruction";
	private static final String ACCOUNT_TYPE = "Notice deposit";
	/**
	 * Routing account types that set finacleSourceSystem. HashSet.contains matches them
	 * case-sensitively, and an empty type counts as well.
	 */
	private static final Set<String> FINACLE_SOURCE_SYSTEM_SET = new HashSet<String>(
			Arrays.asList(new String[] { "UNKNOWN", "Finacle" }));
	private Long accountKey = null;
	private String className = NoticeAccountDetailView.class.getName();
	/**
	 * True while the latest load came from fetchInitializationData rather than a user search; it
	 * selects the default no-results message.
	 */
	private boolean defaultNoticeInstructionSearch = false;
	/**
	 * Set by setupFinacleSourceSystem. While true, the selection listener keeps the cancel button
	 * disabled.
	 */
	private boolean finacleSourceSystem;
	/**
	 * These buttons belong to the action panel's search view; addListeners attaches the threaded
	 * handlers to them.
	 */
	private SBI18NButton btnSearchNoticeInstructions = pnlNoticeAction.getPnlNoticeSearchView().getBtnSearch();
	private SBI18NButton btnResetNoticeInstructions = pnlNoticeAction.getPnlNoticeSearchView().getBtnReset();
	/**
	 * A default empty TO until setNoticeActionTO replaces it. All header, query and request values
	 * come from whichever object is held here.
	 */
	private NoticeActionTO noticeActionTO = new NoticeActionTO();
	public static final String LESS_VALUE = "STAT_ERRNoticeAmountLessThanMinimum";
	public static final String NO_VALUE = "STAT_ERRNoBalanceAvailable";
	/**
	 * Copied from each list load. While false, validateScreen rejects every action and the table
	 * isn't filled.
	 */
	private boolean noticeInstructionEntityActive = false;
	private static final String SOUTH_AFRICA_COUNTRY_CODE = "ZA";

	/**
	 * This method Initializes and layout the Components
	 */
	public void initializeAndLayoutComponents() {

		// Three rows: account details across eight columns at the top, the tabbed pane taking the
		// spare vertical weight, and the button strip stretched horizontally at the bottom.
		setLayout(new GridBagLayout());
		GridBagConstraints gcDetailsPnl = new GridBagConstraints(0, 0, 8, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(20, 10, 20, 10), 0, 0);
		getAccountDetailsPnl().setBorder(new SBI18NTitledBorder("INIaccountDetails"));
		add(getAccountDetailsPnl(), gcDetailsPnl);

		GridBagConstraints gcTabbedPane = new GridBagConstraints(0, 1, 4, 1, 1.0, 0.2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0);
		add(getTabbedPane(), gcTabbedPane);

		GridBagConstraints gcButtonPnl = new GridBagConstraints(0, 2, 4, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0, 0);

		add(getButtonPnl(), gcButtonPnl);

		// setup runs after the panels are added. It reads noticeActionTO's BIC, so that TO must
		// already be set.
		setup();
	}

	/**
	 * This Method creates and returns the accountDetailsPnl object.
	 *
	 * @return SBPanel
	 */
	private SBPanel getAccountDetailsPnl() {

		if (accountviewPanel == null) {
			accountviewPanel = new SBPanel();
			accountviewPanel.setLayout(new GridBagLayout());

			// Labels sit in grid rows 0 and 2, with their values directly below in rows 1 and 3.
			// There are five columns in the top pair and four in the bottom pair, and the 60-pixel
			// right inset on most labels spaces the columns apart.
			GridBagConstraints gcAccNumberLbl = new GridBagConstraints(0, 0, 1, 1, 0.01, 0.01,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			accountviewPanel.add(getAccountNumberLbl(), gcAccNumberLbl);

			GridBagConstraints gcAccNumber = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getAccountNumber(), gcAccNumber);

			GridBagConstraints gcAccTypeLbl = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 60), 0, 0);
			accountviewPanel.add(getAccountTypeLbl(), gcAccTypeLbl);

			GridBagConstraints gcAccType = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getAccountType(), gcAccType);

			GridBagConstraints gcAccNameLbl = new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 60), 0, 0);
			accountviewPanel.add(getAccountNameLbl(), gcAccNameLbl);

			GridBagConstraints gcAccName = new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getAccountName(), gcAccName);

			GridBagConstraints gcSortCodeLbl = new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 5, 0, 60), 0, 0);
			accountviewPanel.add(getSortCodeLbl(), gcSortCodeLbl);

			GridBagConstraints gcSortCode = new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getSortCode(), gcSortCode);

			GridBagConstraints gcTotalDepositsLbl = new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 60), 0, 0);
			accountviewPanel.add(getBalanceLbl(), gcTotalDepositsLbl);

			GridBagConstraints gcTotalDeposits = new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getBalance(), gcTotalDeposits);

			GridBagConstraints gcBicLbl = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 0, 0, 60), 0, 0);
			accountviewPanel.add(getBicLbl(), gcBicLbl);

			GridBagConstraints gcBic = new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getBic(), gcBic);

			GridBagConstraints gcCurrencyLbl = new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 5, 0, 60), 0, 0);
			accountviewPanel.add(getCurrencyLbl(), gcCurrencyLbl);

			GridBagConstraints gcCurrency = new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getCurrency(), gcCurrency);

			GridBagConstraints gcNoticePeriodLbl = new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 60), 0, 0);
			accountviewPanel.add(getNoticePeriodLbl(), gcNoticePeriodLbl);

			GridBagConstraints gcNoticePeriod = new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getNoticePeriod(), gcNoticePeriod);

			GridBagConstraints gcInterestLbl = new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(10, 5, 0, 60), 0, 0);
			accountviewPanel.add(getInterestRateLbl(), gcInterestLbl);

			GridBagConstraints gcInterest = new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10), 0, 0);
			accountviewPanel.add(getInterestRate(), gcInterest);
		}
		return accountviewPanel;
	}

	/**
	 * This Method creates and returns the tab objects.
	 *
	 * @return SBI18NTabbedPane
	 */
	public SBI18NTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new SBI18NTabbedPane();
			// There is a single tab: the action panel, which holds the search view, the
			// instruction table and the action buttons.
			tabbedPane.addTab("INInoticeActions", pnlNoticeAction);
		}
		return tabbedPane;
	}

	/**
	 * This Method creates and returns button panel ojects.
	 *
	 * @return SBPanel
	 */
	public SBPanel getButtonPnl() {

		if (pnlButtons == null) {
			pnlButtons = new SBPanel();
			GridBagConstraints gbcPrintNoticeInstruction = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcBackToList = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0);

			// The print button is pinned to the west edge and the back button to the east. Each
			// sits in its own GridBagLayout panel so that BorderLayout doesn't stretch it.
			SBPanel leftPanel = new SBPanel(new GridBagLayout());
			leftPanel.add(getPrintSelectedBtn(), gbcPrintNoticeInstruction);

			SBPanel rightPanel = new SBPanel(new GridBagLayout());
			rightPanel.add(getBackToList(), gbcBackToList);

			pnlButtons.setLayout(new BorderLayout());
			pnlButtons.add(leftPanel, BorderLayout.WEST);
			pnlButtons.add(rightPanel, BorderLayout.EAST);

		}

		return pnlButtons;
	}

	/**
	 * The query TO is prepared before the listeners that reload through it. The four action
	 * buttons and print start disabled until the selection listener enables them for a chosen row.
	 */
	protected void setup() {

		populateNoticeInstructionsQueryTO();
		addListeners();
		pnlNoticeAction.getBtnRepairNotice().setEnabled(false);
		pnlNoticeAction.getBtnAuditNotice().setEnabled(false);
		pnlNoticeAction.getBtnAuthoriseNotice().setEnabled(false);
		pnlNoticeAction.getBtnCancelNotice().setEnabled(false);
		getPrintSelectedBtn().setEnabled(false);
		// Characters at indexes 4 and 5 of a BIC are its country code, so a BIC such as "ABCDZAJJ"
		// passes "ZA". A BIC shorter than six characters makes substring throw.
		hideButtonsForSA(noticeActionTO.getBicCode().substring(4, 6));
		initializeListeners();
	}

	/**
	 * This Method creates and returns accountNumerlbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getAccountNumberLbl() {
		if (lblAccountNumber == null) {
			lblAccountNumber = new SBI18NLabel("INIaccountNumber");
		}
		return lblAccountNumber;
	}

	/**
	 * This Method creates and returns accountnumber object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getAccountNumber() {
		// Each value label gets the same fixed 150 by 22 size for minimum, preferred and maximum,
		// so a long value is clipped by the label rather than widening its grid column.
		if (accountNumber == null) {
			accountNumber = new SBLabel();
			accountNumber.setMinimumSize(new Dimension(150, 22));
			accountNumber.setPreferredSize(new Dimension(150, 22));
			accountNumber.setMaximumSize(new Dimension(150, 22));
		}
		return accountNumber;
	}

	/**
	 * This Method creates and returns accountTypelbl object.
	 *
	 * @return SBI18NLabel
	 */

	public SBI18NLabel getAccountTypeLbl() {
		if (lblAccounttype == null) {
			lblAccounttype = new SBI18NLabel("INIaccountType");
		}
		return lblAccounttype;
	}

	/**
	 * This Method creates and returns accountType object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getAccountType() {
		if (accountType == null) {
			accountType = new SBLabel();
			accountType.setMinimumSize(new Dimension(150, 22));
			accountType.setPreferredSize(new Dimension(150, 22));
			accountType.setMaximumSize(new Dimension(150, 22));
		}
		return accountType;
	}

	/**
	 * This Method creates and returns accountNamelbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getAccountNameLbl() {
		if (lblAccountName == null) {
			lblAccountName = new SBI18NLabel("INIaccountName");
		}
		return lblAccountName;
	}

	/**
	 * This Method creates and returns accountName object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getAccountName() {
		if (accountName == null) {
			accountName = new SBLabel();
			accountName.setMinimumSize(new Dimension(150, 22));
			accountName.setPreferredSize(new Dimension(150, 22));
			accountName.setMaximumSize(new Dimension(150, 22));
		}
		return accountName;
	}

	/**
	 * This Method creates and returns sortCodelbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getSortCodeLbl() {
		if (lblSortCode == null) {
			lblSortCode = new SBI18NLabel("INIsortCode");
		}
		return lblSortCode;
	}

	/**
	 * This Method creates and returns sortcode object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getSortCode() {
		if (sortCode == null) {
			sortCode = new SBLabel();
			sortCode.setMinimumSize(new Dimension(150, 22));
			sortCode.setPreferredSize(new Dimension(150, 22));
			sortCode.setMaximumSize(new Dimension(150, 22));
		}
		return sortCode;
	}

	/**
	 * This Method creates and returns biclbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getBicLbl() {
		if (lblBic == null) {
			lblBic = new SBI18NLabel("INIbicCodeSwift");
		}
		return lblBic;
	}

	/**
	 * This Method creates and returns bic object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getBic() {
		if (bic == null) {
			bic = new SBLabel();
			bic.setMinimumSize(new Dimension(150, 22));
			bic.setPreferredSize(new Dimension(150, 22));
			bic.setMaximumSize(new Dimension(150, 22));
		}
		return bic;
	}

	/**
	 * This Method creates and returns currencylbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getCurrencyLbl() {
		if (lblCurrencyCode == null) {
			lblCurrencyCode = new SBI18NLabel("INIcurrency");
		}
		return lblCurrencyCode;
	}

	/**
	 * This Method creates and returns currency object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getCurrency() {
		if (currencyLabel == null) {
			currencyLabel = new SBLabel();
			currencyLabel.setMinimumSize(new Dimension(150, 22));
			currencyLabel.setPreferredSize(new Dimension(150, 22));
			currencyLabel.setMaximumSize(new Dimension(150, 22));
		}
		return currencyLabel;
	}

	/**
	 * This Method creates and returns noticePeriodlbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getNoticePeriodLbl() {
		if (lblNoticePeriod == null) {
			lblNoticePeriod = new SBI18NLabel("INInoticePeriod");
		}
		return lblNoticePeriod;
	}

	/**
	 * This Method creates and returns noticePeriod object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getNoticePeriod() {
		if (noticePeriod == null) {
			noticePeriod = new SBLabel();
			noticePeriod.setMinimumSize(new Dimension(150, 22));
			noticePeriod.setPreferredSize(new Dimension(150, 22));
			noticePeriod.setMaximumSize(new Dimension(150, 22));
		}
		return noticePeriod;
	}

	/**
	 * This Method creates and returns interestlbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getInterestRateLbl() {
		if (lblInterestRate == null) {
			lblInterestRate = new SBI18NLabel("INIinterestRates");
		}
		return lblInterestRate;
	}

	/**
	 * This Method creates and returns interest-rate object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getInterestRate() {
		if (interestRate == null) {
			interestRate = new SBLabel();
			interestRate.setMinimumSize(new Dimension(150, 22));
			interestRate.setPreferredSize(new Dimension(150, 22));
			interestRate.setMaximumSize(new Dimension(150, 22));
		}
		return interestRate;
	}

	/**
	 * This Method creates and returns balancelbl object.
	 *
	 * @return SBI18NLabel
	 */
	public SBI18NLabel getBalanceLbl() {
		if (lblbalance == null) {
			lblbalance = new SBI18NLabel("INIBalance");
		}
		return lblbalance;
	}

	/**
	 * This Method creates and returns balance object.
	 *
	 * @return SBLabel
	 */
	public SBLabel getBalance() {
		if (balance == null) {
			balance = new SBLabel();
			balance.setMinimumSize(new Dimension(WIDTH, 22));
			balance.setPreferredSize(new Dimension(WIDTH, 22));
			balance.setMaximumSize(new Dimension(WIDTH, 22));
		}
		return balance;
	}

	/**
	 * To create Print Selected button object.
	 *
	 * @return SBNavButton
	 */
	public SBNavButton getPrintSelectedBtn() {
		if (printSelectedInstructions == null) {
			// The first argument equals PRINT_NOTICE_INSTRUCTIONS, the key notifyAction handles
			// for printing; the second is the text key.
			printSelectedInstructions = new SBNavButton("PrintSelectedNoticeInstruction", "INIPrintNoticeInstructions");
		}
		return printSelectedInstructions;
	}

	/**
	 * To create Back to list button object.
	 *
	 * @return SBNavButton
	 */
	public SBNavButton getBackToList() {
		if (backToListBtn == null) {
			backToListBtn = new SBNavButton("Close", "INIspBackBtn");
			backToListBtn.setPreferredSize(new Dimension(100, 22));
		}
		return backToListBtn;
	}

	/**
	 * This Method loads the notice instructions of the selected account.
	 */
	public Object fetchInitializationData() {

		// Marks this as the default load, so an empty result shows the default no-results message.
		// A user search clears the flag before filtering.
		defaultNoticeInstructionSearch = true;
		FlowFactory.getInstance().getFlowController()
				.refreshBreadCrumbTitle(getNoticeActionTO().getAccountNumber());
		// Only the account number is added here. The account key and BIC were set on the same
		// query TO by populateNoticeInstructionsQueryTO during setup.
		noticeInstructionsQueryTO.setAccountNumber(getNoticeActionTO().getAccountNumber());
		noticeInstructionsListTO = (NoticeInstructionsListTO) FlowFactory.getInstance().getFlowController()
				.getTO("loadNoticeDetailsInstruction", noticeInstructionsQueryTO);
		// Header labels are filled even for an inactive entity. The day counts, status text, table
		// rows and source-system flag are worked out only when the entity is active.
		noticeInstructionEntityActive = noticeInstructionsListTO.isEntityActive();
		populateAccountDetails();
		if (noticeInstructionEntityActive) {
			calculateDaysToNotice(noticeInstructionsListTO);
			fetchNoticeStatusByAuthorizeCode(noticeInstructionsListTO);
			List<Data> noticeInstructions = DataTranslator
					.getListOfDataFromTOList(noticeInstructionsListTO.getNoticeInstructionsTOList());
			processNoticeInstructionsResult(noticeInstructions);
			// The selection listener reads this flag when a row is picked, so it is set here as
			// part of the load.
			setupFinacleSourceSystem();
		}
		// Returns null. setInitializationDataOnScreen ignores its argument and works only from
		// noticeActionTO.
		return null;
	}

	/**
	 * This Method is used to map the notice Status value
	 */
	public void fetchNoticeStatusByAuthorizeCode(NoticeInstructionsListTO noticeInstructionsListTO) {
		// Replaces each non-empty status code in place with its translated text, looked up under
		// "STAT_ININotice" plus the code; code "ACR" becomes a lookup of "STAT_ININoticeACR". A
		// missing key gives "Not Available", and null or empty statuses stay as they are. The
		// selection listener compares against these translated strings, so this must run before
		// the rows reach the table.
		if (noticeInstructionsListTO.getNoticeInstructionsTOList() != null) {
			for (NoticeInstructionsTO noticeTO : noticeInstructionsListTO.getNoticeInstructionsTOList()) {
				if (StringUtils.isNotEmpty(noticeTO.getNoticeStatus())) {
					String noticeStatusfromProp = "";
					try {
						noticeStatusfromProp = Internationalizer.getInstance()
								.retrieveValue("STAT_ININotice" + noticeTO.getNoticeStatus());
					} catch (UnableToFindInternationalizationKeyException e) {
						noticeStatusfromProp = "Not Available";
					}
					noticeTO.setNoticeStatus(noticeStatusfromProp);
				}
			}
		}
	}

	/**
	 * Setting the finacle source system
	 */
	private void setupFinacleSourceSystem() {

		// Reset first, so an account whose BIC isn't NAMIBIA_BIC never keeps a flag from an
		// earlier load.
		finacleSourceSystem = false;
		if (NAMIBIA_BIC.equalsIgnoreCase(getNoticeActionTO().getBicCode())) {
			RouterTO paramRouterTO = new RouterTO();
			// With account "123" and serial "4", the routing number is "123/4"; a null or empty
			// serial sends "123" alone.
			paramRouterTO.setAccountNumber(
					StringUtils.isEmpty(getNoticeActionTO().getSerialNumber()) ? getNoticeActionTO().getAccountNumber()
							: (getNoticeActionTO().getAccountNumber() + SERIAL_NUMBER_DELIMITER
									+ getNoticeActionTO().getSerialNumber()));
			paramRouterTO.setAccountSwiftBicCode(getNoticeActionTO().getBicCode());
			RouterTO routerTO = (RouterTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController().getTO("getCoreBankingTypeForAccount",
							paramRouterTO));
			// True when the routing service returns no account type, or a type found in
			// FINACLE_SOURCE_SYSTEM_SET. Any other type leaves it false.
			finacleSourceSystem = StringUtils.isEmpty(routerTO.getAccountType())
					|| FINACLE_SOURCE_SYSTEM_SET.contains(routerTO.getAccountType());
		}
	}

	/**
	 * This Method is used to populate the Account details.
	 */
	private void populateAccountDetails() {

		// Writes straight into the label fields, so getAccountDetailsPnl must have created them
		// first. A null balance or interest rate leaves that label's earlier text in place.
		accountName.setText(getNoticeActionTO().getAccountName());
		accountNumber.setText(getNoticeActionTO().getAccountNumber());
		bic.setText(getNoticeActionTO().getBicCode());
		accountType.setText(ACCOUNT_TYPE);
		currencyLabel.setText(getNoticeActionTO().getCurrency());
		noticePeriod.setText(getNoticeActionTO().getNoticePeriod());
		sortCode.setText(getNoticeActionTO().getSortCode());
		if (getNoticeActionTO().getAvailableBalance() != null) {
			balance.setText(getNoticeActionTO().getAvailableBalance().toString());
		}
		if (getNoticeActionTO().getInterestRate() != null) {
			interestRate.setText(getNoticeActionTO().getInterestRate().toString());
		}
	}

	/**
	 * This Method is used to set the notice instruction data on the screen
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		// calling the method to get suitable balance message
		if (noticeActionTO != null) {

			// The currency code stored here is what the confirmation dialogs show as their first
			// parameter.
			getValidationforBalance();
			setCurrencyCode(noticeActionTO.getCurrency());
		}

	}

	/**
	 * This Method is used to add action Listeners.
	 */
	private void addListeners() {

		// Listener added for Search button in notice search screen
		btnSearchNoticeInstructions.addActionListener(new ThreadedActionListener() {

			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				// Clearing the default flag makes an empty filter result show a filtered-search
				// message instead. The method returns false when the search values fail
				// validation, and otherwise filters the table, showing a message and disabling
				// print if no row is left.
				resetMessage();
				defaultNoticeInstructionSearch = false;
				if (pnlNoticeAction.validateValues()) {
					pnlNoticeAction.filterTable();

					if (pnlNoticeAction.getTblNoticeAction().getSBTable3().getRowCount() == 0) {
						displayResultsErrorMessage();
						getPrintSelectedBtn().setEnabled(false);
					}
					return true;
				}
				return false;
			}

			// An empty filtered table is left as it is. Otherwise its rows are removed and the
			// account is reloaded through fetchInitializationData, which sets the default-search
			// flag back to true.
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				if (pnlNoticeAction.getTblNoticeAction().getSBTable3().getRowCount() == 0)
					return null;
				else {
					SBTable3 table = pnlNoticeAction.getTblNoticeAction().getSBTable3();
					table.removeAllRows();
					return fetchInitializationData();
				}
			}

			public void updateScreen(ThreadedActionContext actionContext) {

			}
		});

		// Listener added for Reset button in notice search screen
		btnResetNoticeInstructions.addActionListener(new ThreadedActionListener() {

			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {

				// Clears the search values, then filters as search does. Unlike search, this
				// returns true even when validation fails.
				pnlNoticeAction.getPnlNoticeSearchView().reset();
				resetMessage();
				if (pnlNoticeAction.validateValues()) {
					pnlNoticeAction.filterTable();

					if (pnlNoticeAction.getTblNoticeAction().getSBTable3().getRowCount() == 0) {
						displayResultsErrorMessage();
						getPrintSelectedBtn().setEnabled(false);
					}
				}

				return true;
			}

			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				// Uses the same reload rule as search, but calls fetchInitializationData without
				// first removing the table rows.
				if (pnlNoticeAction.getTblNoticeAction().getSBTable3().getRowCount() == 0) {
					return null;
				} else
					return fetchInitializationData();
			}

			public void updateScreen(ThreadedActionContext actionContext) {

			}
		});

	}

	/**
	 * This Method is used to take action based on the button event.
	 */
	public void notifyAction(String action) {

		// Print is checked on its own, before the else-if chain below. It only builds
		// printNoticeInstructionsTO from the selected row; with no selection (row -1), nothing
		// changes.
		if (PRINT_NOTICE_INSTRUCTIONS.equals(action)) {
			int selectedRow = pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectedRow();

			if (selectedRow >= 0) {
				Data data = pnlNoticeAction.getTblNoticeAction().getSBTable3().getDataForRow(selectedRow);
				setUpPrintNoticeInstructionsTO(data);
			}
		}
		// Give acts on the whole account, so no row is read; only the key and label are recorded.
		if (GIVE_NOTICE.equals(action)) {
			setNoticeActionKey(GIVE_NOTICE);
			setNoticeActionLabel("Give notice");
		}

		else if (REPAIR_NOTICE.equals(action)) {
			/*
			 * This action is taken when the user clicks on Repair Notice button
			 * retrieve data from the selected row and convert it into
			 * NoticeInstructionsTO.
			 */

			int selectedRow = pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectedRow();
			Data row = pnlNoticeAction.getTblNoticeAction().getSBTable3().getDataForRow(selectedRow);

			// When the selected row yields no data, the previously held noticeInstructionsTO stays
			// in place, but the key and label are still set.
			if (row != null) {
				if (noticeInstructionsTO == null) {
					noticeInstructionsTO = new NoticeInstructionsTO();
				}
				// The held TO is passed as the target, and the field is replaced by whatever
				// returnInstanceFromData returns. Cancel, audit and authorise below map the row
				// the same way.
				noticeInstructionsTO = (NoticeInstructionsTO) TransferObjectUtil
						.returnInstanceFromData(noticeInstructionsTO, row);
			}
			setNoticeActionKey(REPAIR_NOTICE);
			setNoticeActionLabel("Repair notice");
		} else if (CANCEL_NOTICE.equals(action)) {
			// retrieve data from the selected row and convert it into
			// NoticeInstructionsTO
			int selectedRow = pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectedRow();
			Data row = pnlNoticeAction.getTblNoticeAction().getSBTable3().getDataForRow(selectedRow);

			if (row != null) {
				if (noticeInstructionsTO == null) {
					noticeInstructionsTO = new NoticeInstructionsTO();
				}
				noticeInstructionsTO = (NoticeInstructionsTO) TransferObjectUtil
						.returnInstanceFromData(noticeInstructionsTO, row);
			}
			setNoticeActionKey(CANCEL_NOTICE);
			setNoticeActionLabel("Cancel notice");
		} else if (AUDIT_NOTICE.equals(action)) {
			// retrieve data from the selected row and convert it into
			// NoticeInstructionsTO
			int selectedRow = pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectedRow();
			Data row = pnlNoticeAction.getTblNoticeAction().getSBTable3().getDataForRow(selectedRow);

			if (row != null) {
				if (noticeInstructionsTO == null) {
					noticeInstructionsTO = new NoticeInstructionsTO();
				}
				noticeInstructionsTO = (NoticeInstructionsTO) TransferObjectUtil
						.returnInstanceFromData(noticeInstructionsTO, row);
			}
			setNoticeActionKey(AUDIT_NOTICE);
			setNoticeActionLabel("Audit notice");
		} else if (AUTHORISE_NOTICE.equals(action)) {
			// retrieve data from the selected row and convert it into
			// NoticeInstructionsTO
			int selectedRow = pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectedRow();
			Data row = pnlNoticeAction.getTblNoticeAction().getSBTable3().getDataForRow(selectedRow);

			if (row != null) {
				if (noticeInstructionsTO == null) {
					noticeInstructionsTO = new NoticeInstructionsTO();
				}
				noticeInstructionsTO = (NoticeInstructionsTO) TransferObjectUtil
						.returnInstanceFromData(noticeInstructionsTO, row);
			}
			setNoticeActionKey(AUTHORISE_NOTICE);
			setNoticeActionLabel("Authorise notice");
		} else if (DELETE_NOTICE.equals(action)) {
			try {
				if (noticeInstructionsCRUDTO == null) {
					noticeInstructionsCRUDTO = new NoticeInstructionsCRUDTO();
				}

				// Built from the instruction captured by the earlier repair, cancel, audit or
				// authorise action, which setupForNotifyReturn follows with DELETE_NOTICE. The
				// CRUD TO is created once and reused on later deletes.
				noticeInstructionsCRUDTO.setNoticeInstructionsKey(noticeInstructionsTO.getNoticeInstructionsKey());
				noticeInstructionsCRUDTO.setNoticeType(noticeInstructionsTO.getNoticeType());
				noticeInstructionsCRUDTO.setBalance(noticeInstructionsTO.getBalance());
				noticeInstructionsCRUDTO.setNoticeCreationData(noticeInstructionsTO.getNoticeCreationDate());
				noticeInstructionsCRUDTO.setAccountKey(noticeInstructionsTO.getAccountKey());
				// A non-null serial number is appended after a slash, so account "123" with serial
				// "4" becomes "123/4".
				if (noticeActionTO.getSerialNumber() != null)
					noticeInstructionsCRUDTO.setAccountNumber(
							noticeActionTO.getAccountNumber() + "/" + noticeActionTO.getSerialNumber());
				else
					noticeInstructionsCRUDTO.setAccountNumber(noticeActionTO.getAccountNumber());
				noticeInstructionsCRUDTO.setBicCode(noticeActionTO.getBicCode());
				noticeInstructionsCRUDTO.setNoticeStatus(noticeInstructionsTO.getNoticeStatus());
				noticeInstructionsCRUDTO.setNoticeAmount(noticeInstructionsTO.getNoticeAmount());
				noticeInstructionsCRUDTO.setMaturityDate(noticeInstructionsTO.getMaturityDate());
				// The status copied a few lines above is overwritten here, so the request carries
				// "Deleted".
				noticeInstructionsCRUDTO.setNoticeStatus("Deleted");
			} catch (Exception exception) {
				// Any exception while filling the request is logged at INFO and not rethrown,
				// which can leave the CRUD TO partly filled.
				LOG.log(Level.INFO, "Exception Occurred" + exception.getMessage(), exception);
			}
		} else if ("NoticeInstructionView".equals(action)) {
			int selectedRow = pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectedRow();

			if (selectedRow >= 0) {
				// setUpPrintNoticeInstructionsTO must come first, because fetchAuditRecordLog
				// attaches its audit records to the print TO created there.
				Data data = pnlNoticeAction.getTblNoticeAction().getSBTable3().getDataForRow(selectedRow);
				setUpPrintNoticeInstructionsTO(data);
				fetchAuditRecordLog(data);
			}
		}

		// NoticeInstruction Actions validation for Give, Repair, Audit and
		// Authorise
		if (VALIDATE_ACTION_GIVE.equals(action)) {
			// The VALIDATE_ACTION_* keys form a separate chain. Each one fires its plain action
			// key again through the flow controller, so VALIDATE_ACTION_GIVE fires GIVE_NOTICE.
			FlowFactory.getInstance().getFlowController().fireAction(GIVE_NOTICE);
		} else if (VALIDATE_ACTION_REPAIR.equals(action)) {
			FlowFactory.getInstance().getFlowController().fireAction(REPAIR_NOTICE);
		} else if (VALIDATE_ACTION_AUDIT.equals(action)) {
			FlowFactory.getInstance().getFlowController().fireAction(AUDIT_NOTICE);
		} else if (VALIDATE_ACTION_AUTHORISE.equals(action)) {
			FlowFactory.getInstance().getFlowController().fireAction(AUTHORISE_NOTICE);
		}

	}

	/**
	 * This Method is used to validate the screen
	 */
	public boolean validateScreen(String action) {

		// Messages are cleared on every call, so an old error doesn't stay after a later valid
		// action.
		getMessages().clear();
		boolean isValid = true;
		// An inactive entity blocks every action with an error, whatever the key.
		if (!noticeInstructionEntityActive) {
			setMessage(new SBMessage(0, "STAT_ERRNoticeInstructionInactive"));
			return false;
		}
		if (VALIDATE_ACTION_GIVE.equals(action) || VALIDATE_ACTION_REPAIR.equals(action)
				|| VALIDATE_ACTION_AUDIT.equals(action) || VALIDATE_ACTION_AUTHORISE.equals(action)) {
			// Only the four VALIDATE_ACTION_* keys ask the server, and every other key is valid.
			// The KYC check passes when "ValidateNoticeAccountByKYCInstruction" returns any TO and
			// fails when it returns null.
			NoticeInstructionsQueryTO queryTO = new NoticeInstructionsQueryTO();
			queryTO.setAccountKey(noticeActionTO.getAccountKey());
			queryTO.setBicCode(noticeActionTO.getBicCode());
			TransferObject to = FlowFactory.getInstance().getFlowController()
					.getTO("ValidateNoticeAccountByKYCInstruction", queryTO);
			isValid = (to != null);
		}
		return isValid;

	}

	/**
	 * This Method is used to set the Data returned from TO to the table model
	 * and to be displayed on the screen.
	 */
	public void processNoticeInstructionsResult(List<Data> transactions) {
		// The list must not be null, since its size is logged. A table left empty after the update
		// shows the no-results message and disables print.
		pnlNoticeAction.updateNoticeinstructions(transactions);

		String size = String.valueOf(transactions.size());
		LOG.logp(Level.FINE, className, "processNoticeInstructionsResult - Total Notices:", size);
		if (pnlNoticeAction.getTblNoticeAction().getSBTable3().getRowCount() == 0) {
			displayResultsErrorMessage();
			getPrintSelectedBtn().setEnabled(false);
		}

	}

	@Override
	public void update(Subject subject, Object object) {

	}

	/**
	 * This Method is used to populate the queryTO.
	 */
	private void populateNoticeInstructionsQueryTO() {
		// The freshly built TO is replaced at once by the object the action panel returns, and the
		// account key and BIC are set on that object.
		noticeInstructionsQueryTO = new NoticeInstructionsQueryTO();
		noticeInstructionsQueryTO = pnlNoticeAction.getNoticeInstructionsQueryTO();
		noticeInstructionsQueryTO.setAccountKey(noticeActionTO.getAccountKey());
		noticeInstructionsQueryTO.setBicCode(noticeActionTO.getBicCode());
	}

	/**
	 * This Method is used to set up the printNoticeInstructionsTO.
	 */
	private PrintNoticeInstructionsTO setUpPrintNoticeInstructionsTO(Data data) {
		// Header values are copied only when non-null, so the print TO leaves unset whatever the
		// account TO lacks. The result is also kept in printNoticeInstructionsTO for
		// getPrintNoticeInstructionsTO.
		NoticeInstructionsTO noticeInsTO = new NoticeInstructionsTO();
		noticeInsTO = (NoticeInstructionsTO) TransferObjectUtil.returnInstanceFromData(noticeInsTO, data);

		printNoticeInstructionsTO = new PrintNoticeInstructionsTO();

		if (getNoticeActionTO().getAccountKey() != null) {
			printNoticeInstructionsTO.setAccountKey(noticeActionTO.getAccountKey());
		}
		if (getNoticeActionTO().getAccountName() != null) {
			printNoticeInstructionsTO.setAccountName(noticeActionTO.getAccountName());
		}
		if (getNoticeActionTO().getSerialNumber() != null) {
			printNoticeInstructionsTO.setSerialNo(noticeActionTO.getSerialNumber());
		}
		printNoticeInstructionsTO.setAccountType(ACCOUNT_TYPE);
		if (getNoticeActionTO().getSortCode() != null) {
			printNoticeInstructionsTO.setSortCode(noticeActionTO.getSortCode());
		}
		if (noticeActionTO.getNoticePeriod() != null) {
			printNoticeInstructionsTO.setNoticePeriod(noticeActionTO.getNoticePeriod());
		}
		if (getNoticeActionTO().getInterestRate() != null
				&& !getNoticeActionTO().getInterestRate().toString().isEmpty()) {
			// The rate gets a percent sign, so 7.5 prints as "7.5%".
			printNoticeInstructionsTO.setInterestRate(noticeActionTO.getInterestRate().toString() + "%");
		}
		// The account's available balance wins; the instruction's own balance is used only when
		// the account has none.
		if (getNoticeActionTO().getAvailableBalance() != null) {
			printNoticeInstructionsTO.setBalance(noticeActionTO.getAvailableBalance());
		} else if (noticeInsTO != null && noticeInsTO.getBalance() != null)
			printNoticeInstructionsTO.setBalance(noticeInsTO.getBalance());
		if (getNoticeActionTO().getCurrency() != null) {
			printNoticeInstructionsTO.setCurrency(noticeActionTO.getCurrency());
		}
		if (getNoticeActionTO().getBicCode() != null) {
			printNoticeInstructionsTO.setBic(noticeActionTO.getBicCode());
		}
		if (getNoticeActionTO().getAccountNumber() != null) {
			printNoticeInstructionsTO.setAccountNumber(noticeActionTO.getAccountNumber());
		}
		if (getNoticeActionTO().getBranchInfo() != null) {
			printNoticeInstructionsTO.setBranchName(noticeActionTO.getBranchInfo());
		}
		if (noticeInsTO != null) {
			printNoticeInstructionsTO.setNoticeInstructionsTO(noticeInsTO);
		}

		return printNoticeInstructionsTO;
	}

	private void fetchAuditRecordLog(Data data) {
		NoticeInstructionsTO noticeInsTO = new NoticeInstructionsTO();
		noticeInsTO = (NoticeInstructionsTO) TransferObjectUtil.returnInstanceFromData(noticeInsTO, data);

		// Looks up the audit records for the row's instruction and stores them on the current
		// print TO, so printNoticeInstructionsTO must already exist.
		AuditRecordListTO auditRecordListTO = (AuditRecordListTO) FlowFactory.getInstance().getFlowController()
				.getTO("fetchAuditRecordDetailsInstruction", noticeInsTO);
		printNoticeInstructionsTO.setAuditRecordListTO(auditRecordListTO);
	}

	public PrintNoticeInstructionsTO getPrintNoticeInstructionsTO() {
		return this.printNoticeInstructionsTO;
	}

	/**
	 * This Method is used to calculate days to notice
	 */
	private void calculateDaysToNotice(NoticeInstructionsListTO noticeInstructionsListTO) {
		// Builds a new list in the same order. Days to notice is set only on entries with both a
		// creation and a maturity date; other entries, nulls included, are kept unchanged.
		List<NoticeInstructionsTO> noticeInsTOList = new ArrayList<>();

		for (NoticeInstructionsTO noticeInsTO : noticeInstructionsListTO.getNoticeInstructionsTOList()) {
			if (null != noticeInsTO && noticeInsTO.getNoticeCreationDate() != null
					&& noticeInsTO.getMaturityDate() != null) {
				// The day count from DateUtilities is turned into an Integer through its string
				// form.
				noticeInsTO
						.setDaysToNotice(
								Integer.valueOf(String.valueOf(DateUtilities.daysBetween(
										noticeInsTO.getNoticeCreationDate(), noticeInsTO.getMaturityDate(),
										DateUtilities.TIME_FIELD.DAYS))));
			}
			noticeInsTOList.add(noticeInsTO);
		}
		// Written back to the field. Both callers pass that same list TO as the parameter, so the
		// new list replaces the old one on it.
		this.noticeInstructionsListTO.setNoticeInstructionsTOList(noticeInsTOList);
	}

	public NoticeInstructionsTO getNoticeInstructionsTO() {
		return noticeInstructionsTO;
	}

	public void setNoticeInstructionsTO(NoticeInstructionsTO noticeInstructionsTO) {
		this.noticeInstructionsTO = noticeInstructionsTO;
	}

	public String getNoticeActionKey() {
		return this.noticeActionKey;
	}

	public void setNoticeActionKey(String noticeActionKey) {
		this.noticeActionKey = noticeActionKey;
	}

	public boolean getIsCancelNoticeSubmitted() {
		return this.isCancelNoticeSubmitted;
	}

	public void setIsSubmitted(boolean isCancelNoticeSubmitted) {
		// This is the same flag that getIsCancelNoticeSubmitted reads and setupForNotifyReturn
		// clears.
		this.isCancelNoticeSubmitted = isCancelNoticeSubmitted;
	}

	public String getNoticeActionLabel() {
		return this.noticeActionLabel;
	}

	public void setNoticeActionLabel(String noticeActionLabel) {
		this.noticeActionLabel = noticeActionLabel;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public void setCurrencyCode(String selCurrencyCode) {
		this.currencyCode = selCurrencyCode;
	}

	public boolean getIsNoticeViewFapAvailable() {
		return this.isNoticeViewFapAvailable;
	}

	public void setNoticeViewFapAvailable(boolean isNoticeViewFapAvailable) {
		this.isNoticeViewFapAvailable = isNoticeViewFapAvailable;
	}

	public String getMaturityDateForMessage() {

		// Needs noticeInstructionsCRUDTO, filled by the delete action or by setCRUDTO, together
		// with its maturity date. The result uses yyyy/MM/dd and is also stored in
		// maturityDateForMessage.
		Date date = noticeInstructionsCRUDTO.getMaturityDate();
		maturityDateForMessage = format.format(date);
		return maturityDateForMessage;

	}

	public void setMaturityDateForMessage(String maturityDateForMessage) {
		this.maturityDateForMessage = maturityDateForMessage;
	}

	public boolean isDeleteNotice() {
		return this.deleteNotice;
	}

	public void setDeleteNotice(boolean deleteNotice) {
		this.deleteNotice = deleteNotice;
	}

	public boolean isInvokeBackToScreen() {
		return this.invokeBackToScreen;
	}

	public void setInvokeBackToScreen(boolean invokeBackToScreen) {
		this.invokeBackToScreen = invokeBackToScreen;
	}

	public String getSelectedAccountNoticePeriod() {
		return this.selectedAccountNoticePeriod;
	}

	public void setSelectedAccountNoticePeriod(String selectedAccountNoticePeriod) {
		this.selectedAccountNoticePeriod = selectedAccountNoticePeriod;
	}

	public void setSelectedAccountKey(Long accountkey) {
		this.accountKey = accountkey;
	}

	public Long getSelectedAccountKey() {
		return this.accountKey;
	}

	public boolean isNoticePermittedCountries(String currencyCode) {
		return noticePermittedCountries.contains(currencyCode);
	}

	/**
	 * This Method is used to display error message
	 */
	private void displayResultsErrorMessage() {

		// Picks one of three info messages: the default one after a fetchInitializationData load,
		// a no-data one when no filter is set, and a no-matching-results one for a filtered
		// search.
		if (defaultNoticeInstructionSearch) {
			showInformationMessage("MSGnoMatchingResultsDefault");
		} else if (noFilterNoticeInstructions()) {
			showInformationMessage("MSGnoData");
		} else
			showInformationMessage("gMSGnoMatchingResults");
	}

	/**
	 * Function to check whether no search filter is set
	 *
	 */
	public boolean noFilterNoticeInstructions() {
		// True when there is no query TO, or when none of its four filters (maturity date range,
		// status, type) is set. A filter holding an empty string still counts as set.
		return noticeInstructionsQueryTO == null
				|| (noticeInstructionsQueryTO.getFromMaturityDate() == null
						&& noticeInstructionsQueryTO.getToMaturityDate() == null
						&& noticeInstructionsQueryTO.getNoticeStatus() == null
						&& noticeInstructionsQueryTO.getNoticeType() == null);
	}

	public void showInformationMessage(String infoMessage) {
		SBMessage message[] = new SBMessage[1];
		message[0] = new SBMessage(1, infoMessage);
		setMessage(message[0]);
	}

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		// Reloads the table only when the user hasn't backed out and the returning action may have
		// changed instructions. The flag is cleared every time, so the next return can reload
		// again. The reload uses noticeInstructionsListTO, which fetchNotifyReturnData refreshes
		// under nearly the same conditions.
		if (!invokeBackToScreen && (GIVE_NOTICE.equals(originalActionKey) || REPAIR_NOTICE.equals(originalActionKey)
				|| CANCEL_NOTICE_REASON.equals(originalActionKey) || AUDIT_NOTICE.equals(originalActionKey)
				|| AUTHORISE_NOTICE.equals(originalActionKey)
				|| DECLINE_NOTICE_REASON.equalsIgnoreCase(originalActionKey)
				|| DELETE_NOTICE.equalsIgnoreCase(originalActionKey)
				|| REPAIR_NOTICE.equalsIgnoreCase(originalActionKey))) {
			loadNoticeInstructions();
		}
		setInvokeBackToScreen(false);
	}

	public void setupForNotifyReturn(String originalActionKey) {
		if (CANCEL_NOTICE.equals(originalActionKey)) {
			// The glasspane is lifted around the dialog. Cancel-reason fires only when the cancel
			// was submitted and confirmed; otherwise the next return skips the reload.
			FlowFactory.getInstance().getFlowController().deactivateGlasspane();
			if (getIsCancelNoticeSubmitted() && confirmCancellationDialog()) {
				FlowFactory.getInstance().getFlowController().fireAction(CANCEL_NOTICE_REASON);
			} else {
				invokeBackToScreen = true;
			}

			FlowFactory.getInstance().getFlowController().activateGlasspane();
		}
		if (AUDIT_NOTICE.equals(originalActionKey) || AUTHORISE_NOTICE.equals(originalActionKey)
				|| REPAIR_NOTICE.equals(originalActionKey)) {
			FlowFactory.getInstance().getFlowController().deactivateGlasspane();
			// After audit, authorise or repair, the submitted flag stands for a decline, which
			// must be confirmed before DECLINE_NOTICE_REASON fires.
			if (getIsCancelNoticeSubmitted()) {
				if (confirmDeclineDialog()) {
					FlowFactory.getInstance().getFlowController().fireAction(DECLINE_NOTICE_REASON);
				} else {
					invokeBackToScreen = true;
				}
			}
			// The delete dialog runs only when setDeleteNotice set the flag. The flag is cleared
			// afterwards, whatever the answer.
			if (isDeleteNotice()) {
				if (confirmDeleteDialog()) {
					FlowFactory.getInstance().getFlowController().fireAction(DELETE_NOTICE);
				} else {
					invokeBackToScreen = true;
				}
				setDeleteNotice(false);
				FlowFactory.getInstance().getFlowController().activateGlasspane();
			}
		}
		// Reset for every key, so a submitted flag never carries over to the next return.
		setIsSubmitted(false);
	}

	private boolean confirmDeleteDialog() {
		boolean returnCancel = false;
		String[] options = { INI_PROCEED, INI_CANCEL };
		// The dialog parameters are the currency code, the notice amount and the maturity date as
		// yyyy/MM/dd, so noticeInstructionsTO must hold the instruction being acted on.
		String[] params = { getCurrencyCode(), noticeInstructionsTO.getNoticeAmount().toString(),
				format.format(noticeInstructionsTO.getMaturityDate()) };
		SBMessage sbMessage = new SBMessage(2, "gINIdeleteNotice", params);

		int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(sbMessage, INI_WARNING, params, 0, 2, options);

		// Index 0 is the first option, INI_PROCEED. Any other return value gives false and here
		// also clears deleteNotice.
		if (returnValue == 0) {
			returnCancel = true;
		} else {
			deleteNotice = false;
		}
		return returnCancel;
	}

	@Override
	public SBPanel fetchNotifyReturnData(String originalActionKey) {

		if (!invokeBackToScreen && (GIVE_NOTICE.equals(originalActionKey) || REPAIR_NOTICE.equals(originalActionKey)
				|| CANCEL_NOTICE_REASON.equals(originalActionKey) || AUDIT_NOTICE.equals(originalActionKey)
				|| AUTHORISE_NOTICE.equals(originalActionKey)
				|| DECLINE_NOTICE_REASON.equalsIgnoreCase(originalActionKey)
				|| DELETE_NOTICE.equalsIgnoreCase(originalActionKey))) {
			// The selection is cleared before the reload. The list is then refetched with the
			// stored query TO and its day counts recomputed, while status text and table rows are
			// left to setNotifyReturnDataOnScreen.
			pnlNoticeAction.getTblNoticeAction().getSBTable3().removeSelection();
			noticeInstructionsListTO = (NoticeInstructionsListTO) FlowFactory.getInstance().getFlowController()
					.getTO("loadNoticeDetailsInstruction", noticeInstructionsQueryTO);

			noticeInstructionEntityActive = noticeInstructionsListTO.isEntityActive();
			if (noticeInstructionEntityActive) {
				calculateDaysToNotice(noticeInstructionsListTO);
			}
		}
		// Returns the action panel whether or not a reload happened.
		return pnlNoticeAction;
	}

	public void loadNoticeInstructions() {
		// Nothing happens before a first load. Otherwise the held list gets its status text and is
		// pushed into the table.
		if (noticeInstructionsListTO != null) {
			fetchNoticeStatusByAuthorizeCode(noticeInstructionsListTO);
			List<Data> noticeInstructions = DataTranslator
					.getListOfDataFromTOList(noticeInstructionsListTO.getNoticeInstructionsTOList());
			processNoticeInstructionsResult(noticeInstructions);
		}
	}

	/**
	 * This method asks the user to confirm the cancellation of the selected
	 * Notice order.
	 *
	 * @return true if the user confirms the operation, false otherwise.
	 */
	private boolean confirmCancellationDialog() {
		boolean returnCancel = false;
		String[] options = { INI_PROCEED, INI_CANCEL };
		String[] params = { getCurrencyCode(), noticeInstructionsTO.getNoticeAmount().toString(),
				format.format(noticeInstructionsTO.getMaturityDate()) };
		SBMessage sbMessage = new SBMessage(2, "gINIcancelNotice", params);

		int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(sbMessage, INI_WARNING, params, 0, 2, options);

		// Only the first option, INI_PROCEED, confirms the cancellation.
		if (returnValue == 0) {
			returnCancel = true;
		}
		return returnCancel;
	}

	/**
	 * This method asks the user to confirm the decline of the selected
	 * Notice order.
	 *
	 * @return true if the user confirms the operation, false otherwise.
	 */
	private boolean confirmDeclineDialog() {
		boolean returnDecline = false;
		String[] options = { INI_PROCEED, INI_CANCEL };
		String[] params = { getCurrencyCode(), noticeInstructionsTO.getNoticeAmount().toString(),
				format.format(noticeInstructionsTO.getMaturityDate()) };
		SBMessage sbMessage = new SBMessage(2, "gINIdeclineNotice", params);

		int returnValue = SBI18NDisplayDialog.showI18NOptionsDialog(sbMessage, INI_WARNING, params, 0, 2, options);

		if (returnValue == 0) {
			returnDecline = true;
		}
		return returnDecline;
	}

	/**
	 * @return the noticeActionTO
	 */
	public NoticeActionTO getNoticeActionTO() {
		return noticeActionTO;
	}

	/**
	 * @param noticeActionTO
	 *            the noticeActionTO to set
	 */
	public void setNoticeActionTO(NoticeActionTO noticeActionTO) {
		this.noticeActionTO = noticeActionTO;
	}

	public AbstractCRUDTO getCRUDTO() {
		// Holds the delete request built in notifyAction or the object given to setCRUDTO; it is
		// null before either.
		return noticeInstructionsCRUDTO;

	}

	public void setCRUDTO(TransferObject transferObject) {
		// The cast throws ClassCastException for any TransferObject that isn't a
		// NoticeInstructionsCRUDTO.
		noticeInstructionsCRUDTO = (NoticeInstructionsCRUDTO) transferObject;

	}

	private void initializeListeners() {

		// Attached once in setup, so every change of table selection re-runs the button rules in
		// EnableDisableButtonLitener.
		pnlNoticeAction.getTblNoticeAction().getSBTable3().getSelectionModel()
				.addListSelectionListener(new EnableDisableButtonLitener());
	}

	public boolean isFinacleSourceSystem() {
		return finacleSourceSystem;
	}

	public void setFinacleSourceSystem(boolean finacleSourceSystem) {
		this.finacleSourceSystem = finacleSourceSystem;
	}

	private class EnableDisableButtonLitener implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent e) {

			// Any row with data enables print. Each status group enables at most one action
			// button, only for users with the matching permission, and disables the other three.
			// This listener never disables print.
			SBTable3 table = pnlNoticeAction.getTblNoticeAction().getSBTable3();
			NoticeInstructionsTO noticeInsTO = new NoticeInstructionsTO();
			int selectedRow = table.getSelectedRow();

			SBNavButton repairBtn = pnlNoticeAction.getBtnRepairNotice();
			SBNavButton auditBtn = pnlNoticeAction.getBtnAuditNotice();
			SBNavButton authoriseBtn = pnlNoticeAction.getBtnAuthoriseNotice();
			SBNavButton cancelBtn = pnlNoticeAction.getBtnCancelNotice();

			if (selectedRow > -1) {
				Data row = table.getDataForRow(selectedRow);
				if (row != null) {
					getPrintSelectedBtn().setEnabled(true);
					noticeInsTO = (NoticeInstructionsTO) noticeInsTO.returnInstanceFromData(row);
					String status = noticeInsTO.getNoticeStatus();
					String type = noticeInsTO.getNoticeType();

					// The row status is the translated text written by
					// fetchNoticeStatusByAuthorizeCode, so it is compared, ignoring case, with the
					// translated value of each status key.
					if (Internationalizer.getInstance().retrieveValue("STAT_ININoticeACR").equalsIgnoreCase(status)) {
						Vector accessPermissions = AccessPermissionsSingleton.getInstance().getAccessPermissions();
						NoticeActionView view = pnlNoticeAction;
						// Repair needs the repair permission and type Give, Cancel or Repair.
						// setVisible(true) also shows a button that hideButtonsForSA hid.
						if (accessPermissions.contains("SelfAdminNoticeInstructionsRepair")
								&& (("Give".equals(type) || "Cancel".equals(type) || "Repair".equals(type)))) {
							repairBtn.setVisible(true);
							repairBtn.setEnabled(true);
						} else {
							repairBtn.setEnabled(false);
						}
						auditBtn.setEnabled(false);
						authoriseBtn.setEnabled(false);
						cancelBtn.setEnabled(false);
					} else if (Internationalizer.getInstance().retrieveValue("STAT_ININoticeACI")
							.equalsIgnoreCase(status)) {

						Vector accessPermissions = AccessPermissionsSingleton.getInstance().getAccessPermissions();
						NoticeActionView view = pnlNoticeAction;
						// Audit is refused to the instruction's initiator, even when the user has
						// the audit permission.
						if (accessPermissions.contains("SelfAdminNoticeInstructionsAudit")
								&& !noticeInsTO.getInitiator()) {
							auditBtn.setVisible(true);
							auditBtn.setEnabled(true);
						} else {
							auditBtn.setEnabled(false);
						}
						repairBtn.setEnabled(false);
						authoriseBtn.setEnabled(false);
						cancelBtn.setEnabled(false);
					} else if (Internationalizer.getInstance().retrieveValue("STAT_ININoticeACA")
							.equalsIgnoreCase(status)
							|| Internationalizer.getInstance().retrieveValue("STAT_ININoticePCA")
									.equalsIgnoreCase(status)) {

						Vector accessPermissions = AccessPermissionsSingleton.getInstance().getAccessPermissions();
						NoticeActionView view = pnlNoticeAction;
						// Besides the permission and not being the initiator, authorise also needs
						// the instruction's own canAuthorise flag.
						if (accessPermissions.contains("SelfAdminNoticeInstructionsAuthorise")
								&& !noticeInsTO.getInitiator() && noticeInsTO.getCanAuthorise()) {
							authoriseBtn.setVisible(true);
							authoriseBtn.setEnabled(true);
						} else {
							authoriseBtn.setEnabled(false);
						}
						cancelBtn.setEnabled(false);
						repairBtn.setEnabled(false);
						auditBtn.setEnabled(false);
					} else if (Internationalizer.getInstance().retrieveValue("STAT_ININoticeRFP")
							.equalsIgnoreCase(status)
							|| Internationalizer.getInstance().retrieveValue("STAT_ININoticeDFP")
									.equalsIgnoreCase(status)) {

						Vector accessPermissions = AccessPermissionsSingleton.getInstance().getAccessPermissions();
						NoticeActionView view = pnlNoticeAction;
						// Cancel is offered for RFP and DFP rows whose type isn't Cancel, but
						// stays disabled when finacleSourceSystem is set.
						if (accessPermissions.contains("SelfAdminNoticeInstructionsCancel")
								&& !("Cancel".equals(type))) {
							if (finacleSourceSystem) {
								cancelBtn.setEnabled(false);
							} else {
								cancelBtn.setVisible(true);
								cancelBtn.setEnabled(true);
							}
						} else {
							cancelBtn.setEnabled(false);
						}
						repairBtn.setEnabled(false);
						auditBtn.setEnabled(false);
						authoriseBtn.setEnabled(false);
					} else {
						// Any other status disables all four action buttons.
						repairBtn.setEnabled(false);
						auditBtn.setEnabled(false);
						authoriseBtn.setEnabled(false);
						cancelBtn.setEnabled(false);
					}
				}
			} else {
				// With no selection, the four action buttons are disabled and print keeps its
				// state.
				repairBtn.setEnabled(false);
				auditBtn.setEnabled(false);
				authoriseBtn.setEnabled(false);
				cancelBtn.setEnabled(false);
			}
		}

	}

	private void getValidationforBalance() {
		// Applies only to BICs whose country code at indexes 4 and 5 is ZA. No balance gives
		// NO_VALUE and a balance below 250 gives LESS_VALUE, and both disable give notice.
		// compareTo ignores scale, so 249.99 fails and 250.00 passes.
		if (SOUTH_AFRICA_COUNTRY_CODE.equalsIgnoreCase(noticeActionTO.getBicCode().substring(4, 6))) {
			if (noticeActionTO.getAvailableBalance() == null) {
				setMessage(new SBMessage(1, NO_VALUE));
				pnlNoticeAction.getBtnGiveNotice().setEnabled(false);
			} else if (noticeActionTO.getAvailableBalance().compareTo(new BigDecimal("250")) < 0) {
				setMessage(new SBMessage(0, LESS_VALUE));
				pnlNoticeAction.getBtnGiveNotice().setEnabled(false);
			}
		}
	}

	/**
	 * Hiding the audit, authorise, repair button for SA.
	 *
	 * @param countryCode
	 *            country code taken from the BIC
	 */
	private void hideButtonsForSA(String countryCode) {
		// StringUtils.equalsIgnoreCase ignores case and accepts null, so "za" also matches. Other
		// countries keep all three buttons visible.
		if (StringUtils.equalsIgnoreCase(SOUTH_AFRICA_COUNTRY_CODE, countryCode)) {
			pnlNoticeAction.getBtnAuditNotice().setVisible(false);
			pnlNoticeAction.getBtnAuthoriseNotice().setVisible(false);
			pnlNoticeAction.getBtnRepairNotice().setVisible(false);
		}
	}

}
