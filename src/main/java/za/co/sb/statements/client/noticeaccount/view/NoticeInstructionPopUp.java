/*
 * Builds and runs a popup panel in which a user gives a new notice on a notice account or repairs
 * an existing notice instruction, then turns the entered amount, maturity date and optional
 * nominated account into a NoticeInstructionsCRUDTO. Layout reads the account context
 * (noticeActionTO with its BIC, noticeActionKey and the finacleSourceSystem flag), so these must
 * be set before initializeAndLayoutComponents runs; fetchInitializationData and
 * setInitializationDataOnScreen then load the nominated accounts and, for repairs, prefill the
 * form from noticeInstructionsTO. When a button fires, validateScreen checks the inputs and
 * notifyAction fills the CRUD object that getCRUDTO returns. Accounts whose BIC country code is ZA
 * get a fixed maturity date 32 days ahead plus balance checks, while all others pick a date that
 * is checked against the notice period and a 185-day limit. The amount, date and cancel validators
 * add to one shared error list and decide their result from it.
 */
package za.co.sb.statements.client.noticeaccount.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.calendar.SBCalendarTextField;
import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.client.utils.timezone.DateUtilities;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.AccountListTO;
import za.co.sb.statements.cva.statementservice.to.AccountTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsCRUDTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsTO;

/**
 * Screen component for the notice instruction popup. It holds the widgets, the context passed in
 * through setters, and the validation state shared between the validators and notifyAction. Most
 * widgets are created lazily by their getters and cached in fields, so a setter called before
 * layout replaces the widget that layout will add.
 */
public class NoticeInstructionPopUp extends SBPanel implements ScreenComponent {

	/**
	 * Serial id
	 */
	private static final long serialVersionUID = -5086890928256143542L;
	/**
	 * Internationalizer keys used for the border title and field labels, also passed to setInError
	 * and looked up as message parameters.
	 */
	private static final String INI_NOTICE_INSTRUCTION = "INInoticeInstruction";
	private static final String INI_AMOUNT_NOTICE = "INIamountNotice";
	private static final String INI_MATURITY_LBL = "INImaturityLbl";
	/**
	 * Action keys carried by the navigation buttons and matched in notifyAction and
	 * validateScreen: a new notice, a repair, and a delete.
	 */
	private static final String SUBMIT_NOTICE = "submitCreateNoticeAction";
	private static final String REPAIR_NOTICE = "RepairNoticeInstruction";
	private static final String DELETE_NOTICE = "deleteNoticeInstruction";
	private static final String INI_SUBMIT = "INIsubmit";
	private static final String INI_NOMINATED_ACCOUNT = "INInominatedAccount";
	/**
	 * Substrings searched for in an upper-cased account type to decide which accounts appear in
	 * the nominated account list.
	 */
	private static final String CURRENT = "CURRENT";
	private static final String SAVINGS = "SAVINGS";
	private SBI18NTitledBorder borderFilter;

	private SBI18NLabel dateCreatedLbl = null;
	private SBI18NLabel amountNoticeLbl = null;
	private SBI18NLabel mandatoryChangeLbl = null;
	private SBI18NLabel noteChangeLbl = null;
	private SBI18NLabel maturityLbl = null;
	private SBI18NLabel nominatedAccountLbl = null;

	private SBTextField noticeAmount = null;
    private SBComboTable3 nominatedAccountCbx = null;
	
	private SBI18NButton cancel = null;
	private SBNavButton delete = null;
	private SBPanel pnlNote = null;
	private SBPanel pnlNoticeSearch = null;
	private SBPanel pnlBtnAction = null;
	private SBNavButton submit = null;
	private SBCalendarTextField maturityDate;
	private SBLabel maturityDateNew;
	/**
	 * Result of the date text field's own format check. It is kept between validations and only
	 * reassigned when the text field exists.
	 */
	private SBMessage errOnDate = null;
	private String maturityDateForMessage;
	private String noticeType = null;
	private Long selectedAccountKey = null;
	private NoticeInstructionsCRUDTO noticeInstructionsCRUDTO = null;
	/**
	 * Shared yyyy/MM/dd formatter. It renders the creation date label, parses the ZA maturity
	 * label, and strips the time from picker dates by formatting and parsing back.
	 */
	private SimpleDateFormat format = new SimpleDateFormat( "yyyy/MM/dd" );
	// initialize to the current date (SYSDATE)
	// Hard code date format for this field
	private SBLabel creationDateString = new SBLabel( format.format(new Date()) );
	/**
	 * Existing instruction supplied for repairs. Its amount, maturity date and nominated account
	 * prefill the form, and notifyAction copies its key, status, balance, account key and creation
	 * date into the repair request.
	 */
	private NoticeInstructionsTO noticeInstructionsTO = null;
	/**
	 * Set by isRequestDtValid from the creation label text and used as the start of the
	 * notice-period window.
	 */
	private Date creationDate = null;
	private String selectedAccountCurrencyCode = null;
	private BigDecimal selectedBalance = null;
	private String selectedAccountBIC = null;
	/**
	 * Chooses the button layout and the action the submit button fires ("NoticeAction" or
	 * "RepairNotice"). It must be set before layout, because both panels are built only once.
	 */
	private String noticeActionKey = null;
	/**
	 * When set before layout, appended to the border title after "Notice instruction - ".
	 */
	private String noticeActionLabel = null;
	/**
	 * Current time captured by isCancelRequestValid for the cutoff comparison.
	 */
	private Date date = null;
	/**
	 * Trimmed amount text from the last amount check. It is reused as a parameter of the maturity
	 * adjustment message, so the amount check has to run before the date check in the same pass.
	 */
	private String noticeAmt = null;
	private Date maturityDtVal = null;
	/**
	 * End of a check window: in isRequestDtValid the last day still inside the notice period, in
	 * isCancelRequestValid the moment 24 hours before maturity.
	 */
	private Date endDate = null;
	/**
	 * Raised by the delete action for the caller to read through isDeleteNotice.
	 */
	private boolean deleteNotice;
	/**
	 * Parsed amount, or null when the text was blank, rejected or would not parse; the ZA balance
	 * checks return early when it is null.
	 */
	private BigDecimal noticeAmtVal;
	/**
	 * Messages collected during one validation pass. validateScreen clears it first, and the
	 * validators return false whenever it is non-empty, so an amount error also makes the date
	 * check report failure.
	 */
	private List<SBMessage> errorMessages = new ArrayList<>();

	private List<SBMessage> popupErrorMessages = new ArrayList<>();

	// Add Exception details for validations 
	public static final String NEGETIVE_VALUE = "ERRNoticeAmountNegative";
	public static final String LESS_VALUE = "ERRNoticeAmountLessThanMinimum";
	public static final String MINIMUM_AMT = "ERRNoticeMinimumAmount";
	public static final String DATE_IN_PAST = "ERRMaturitydateEnteredisPastDate";
	public static final String DATE_ADJUST = "ERRNoticeInstructionmaturitydateadjustment";
	public static final String NOTICE_CANCEL_EXPIRY = "ERRNoticeInstructioncutoffexpiry";
	public static final String INVALID_DATE = "ERRinvalidDateForm";
	/**
	 * Allows only digits, minus signs, dots and whitespace. A string such as "1-2" passes this and
	 * is then caught when BigDecimal parsing throws.
	 */
	public static final String NUMERIC_REGEX = "[-0-9.\\s]+";
	public static final String MANDATORY_FIELD_KEY = "ERRmandatoryFieldNotice";
	public static final String INVALID_INPUT_KEY = "ERRInvalidInput";
	public static final String EXCEPTIONOCCURED = "Exception Occurred";
	/**
	 * Column key in the nominated account table holding the account number, used both to read the
	 * selected row and to match during prefill.
	 */
	private static final String NOMINATED_ACCOUNT_NUMBER_TABLE_KEY = "DomesticAccountNumber";

	/**
	 * Set when the user confirms cancel in the dialog or when a "cancel" action reaches
	 * notifyAction.
	 */
	private boolean invokeBackToScreen;
	private String selectedAccountNoticePeriod;
	private String selectedAccountNumber = null;
	private String selectedSerialNumber = null;
	/**
	 * Account context for the notice. It starts as an empty object and must be replaced through
	 * setNoticeActionTO with one whose BIC has at least six characters, because layout,
	 * notifyAction and validateScreen all read characters 4 to 6 of it.
	 */
	private NoticeActionTO noticeActionTO = new NoticeActionTO();
    /**
     * When true, the nominated account field is shown, loaded, validated and sent; otherwise it is
     * hidden, nothing is fetched and an empty string is sent.
     */
    private boolean finacleSourceSystem;
    private String selCurrencyCode = null;
    /**
     * Message key used by both ZA balance checks.
     */
    private static final String STAT_INSUFFICIENTFUND = "STAT_ERRinSufficientFund";
    
	private static final Logger LOGGER = LoggerFactory.getLoggerComponent().getLogger(
			NoticeInstructionPopUp.class.getName());

	public NoticeInstructionPopUp() {
		// Only creates the border with its default title key; the widgets are built later by
		// initializeAndLayoutComponents.
		super();
		borderFilter = new SBI18NTitledBorder(INI_NOTICE_INSTRUCTION);
	}

	/**
	 * This method initialize the Notice Instruction Pop Up
	 */
	private void initialize() {
		// Stacks the note area in grid row 0, the input panel in row 2 and the button row in row 4
		// of an 800x370 panel. The input and button panels read noticeActionTO and noticeActionKey
		// while being built. The title override runs last, on the same border object already
		// attached to the input panel.
		GridBagConstraints gbcNotepanel = null;
		GridBagConstraints gbcNoticeActionPnl = null;
		GridBagConstraints gbcBtnPnl = null;
		setLayout( new GridBagLayout() );
		setSize( new Dimension( 800, 370 ) );

		gbcNotepanel = new GridBagConstraints( 0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 20, 10, 0 ), 10, 0 );
		add( getNotePnl(), gbcNotepanel );
		gbcNoticeActionPnl = new GridBagConstraints( 0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 20, 10, 0 ), 10, 0 );
		add( getPnlNoticeActionMain(), gbcNoticeActionPnl );
		gbcBtnPnl = new GridBagConstraints( 0, 4, 2, 6, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 20, 10, 0 ), 0, 0 );
		add( getBtnPnl(), gbcBtnPnl );

		// Set the border panel title
		if (getNoticeActionLabel() != null) {
			borderFilter.setTitle( "Notice instruction - " + getNoticeActionLabel() );
		}
	}

	/**
	 * This method initialize the panel
	 * 
	 * @return pnlNote
	 */
	public SBPanel getNotePnl() {
		// The two labels are added with an unqualified add, so they go onto the popup itself at
		// cell 0,0, offset 450 and 420 pixels from the left, not into pnlNote. The returned
		// pnlNote is a fixed 550x10 panel that is built once and cached.
		GridBagConstraints gbcMandatoryLbl;
		GridBagConstraints gbcNoteLbl;
		if (pnlNote == null) {
			pnlNote = new SBPanel( new GridBagLayout() );
			Dimension dimension = new Dimension( 550, 10 );
			pnlNote.setPreferredSize( dimension );
			pnlNote.setMaximumSize( dimension );
			pnlNote.setMinimumSize( dimension );
			gbcMandatoryLbl = new GridBagConstraints( 0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 450, 0, 0), 0, 0 );
			add( getMandatoryLbl(), gbcMandatoryLbl );
			gbcNoteLbl = new GridBagConstraints( 0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 420, 0, 0 ), 0, 0 );
			add ( getNoteLbl(), gbcNoteLbl );
		}
		return pnlNote;
	}

	/**
	 * This method creates the top half of the panel
	 * 
	 * @return pnlNoticeSearch
	 */
	public SBPanel getPnlNoticeActionMain() {
		// Lays out a two-column grid, built once and then returned from the cache. Column 0 holds
		// the creation date label and value, then the amount label and field, then the nominated
		// account label and combobox. Column 1 holds the maturity label and value on the same rows
		// as the amount.
		if (pnlNoticeSearch == null) {
			pnlNoticeSearch = new SBPanel( new GridBagLayout() );
			pnlNoticeSearch.setBorder( borderFilter );
			Dimension dimension = new Dimension( 550, 150 );
			pnlNoticeSearch.setPreferredSize( dimension );
			pnlNoticeSearch.setMaximumSize( dimension );
			pnlNoticeSearch.setMinimumSize( dimension );
			GridBagConstraints gbcDateCreated;
			GridBagConstraints gbcDateCreatedvalue;
			GridBagConstraints gbcnoticelabel;
			GridBagConstraints gbcnoticetxtbox;
			GridBagConstraints gbcLblMaturitydate;
			GridBagConstraints gbcMaturitydatevalue;
			GridBagConstraints gbcNoticeAccount;
			GridBagConstraints gbcNoticeAccountCbx;
			int anchor = GridBagConstraints.WEST;
			int nofill = GridBagConstraints.NONE;

			// Creation Date Label
			gbcDateCreated = new GridBagConstraints( 0, 0, 2, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 20, 0, 0 ), 0, 0 );
			pnlNoticeSearch.add( getDateCreatedLbl(), gbcDateCreated );

			// Creation Date Value
			gbcDateCreatedvalue = new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 20, 0, 0 ), 0, 0 );
			pnlNoticeSearch.add( creationDateString, gbcDateCreatedvalue );

			// Amount Notice Label
			gbcnoticelabel = new GridBagConstraints( 0, 2, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 20, 0, 0 ), 0, 0 );
			pnlNoticeSearch.add( getAmountNoticeLbl(), gbcnoticelabel );

			// Amount Notice Text Box
			gbcnoticetxtbox = new GridBagConstraints( 0, 3, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 20, 0, 0 ), 0, 0 ); 
			pnlNoticeSearch.add( getNoticeAmount(), gbcnoticetxtbox );

			// Maturity Label
			gbcLblMaturitydate = new GridBagConstraints( 1, 2, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 0, 0, 0 ), 0, 0 );
			pnlNoticeSearch.add( getMaturityLbl(), gbcLblMaturitydate );

			// Maturity value: a fixed date label for ZA accounts, otherwise a date picker
			gbcMaturitydatevalue = new GridBagConstraints( 1, 3, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 0, 0, 0 ), 0, 0 );
			// Characters 4 to 6 of a BIC are its country code. For ZA a read-only label holding
			// today plus 32 days is shown; for any other country an editable date picker is shown.
			if(noticeActionTO.getBicCode().substring(4, 6).equalsIgnoreCase("ZA")){
				pnlNoticeSearch.add( getMaturityDateNew(), gbcMaturitydatevalue );
			}else{
				pnlNoticeSearch.add( getMaturityDate(), gbcMaturitydatevalue );
			}
			// Notice Account Label
			gbcNoticeAccount = new GridBagConstraints( 0, 4, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 20, 0, 0 ), 0, 0 );
			pnlNoticeSearch.add( getNominatedAccountLbl(), gbcNoticeAccount );

			// Notice Account Combo Box
			gbcNoticeAccountCbx = new GridBagConstraints( 0, 5, 1, 1, 1.0, 1.0, anchor, nofill, new Insets( 0, 20, 0, 0 ), 0, 0 );
			pnlNoticeSearch.add( getNominatedAccountCbx(), gbcNoticeAccountCbx );
		}
		return pnlNoticeSearch;
	}

	/**
	 * This method creates the panel for the onscreen buttons.
	 * 
	 * @return pnlBtnAction
	 */
	private SBPanel getBtnPnl() {
		// For "RepairNotice" the row holds submit, delete and cancel. For any other key it holds
		// submit, an empty stretching label as a spacer, and cancel, so delete is only offered on
		// repairs.
		if (pnlBtnAction == null) {
			GridBagConstraints gbcBtnSubmit;
			GridBagConstraints gbcBtnDelete;
			GridBagConstraints gbcBtnSpace;
			GridBagConstraints gbcBtnClose;
			if (getNoticeActionKey() != null && "RepairNotice".equals(getNoticeActionKey())) {
				gbcBtnSubmit = new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 5, 0 ), 0, 0 );
				gbcBtnDelete = new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets( 0, 150, 5, 0 ), 0, 0 );
				gbcBtnClose = new GridBagConstraints( 3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets( 0, 200, 5, 0 ), 0, 0 );
				pnlBtnAction = new SBPanel( new GridBagLayout() );
				pnlBtnAction.add( getSubmit(), gbcBtnSubmit );
				pnlBtnAction.add( getDelete(), gbcBtnDelete );
				pnlBtnAction.add( getCancel(), gbcBtnClose );
			} else {
				gbcBtnSubmit = new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 5, 5, 0 ), 0, 0 );
				gbcBtnSpace = new GridBagConstraints( 1, 0, 1, 1, 1.0, 10.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 400, 5, 0 ), 0, 0 );
				gbcBtnClose = new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets( 0, 5, 5, 0 ), 0, 0 );
				pnlBtnAction = new SBPanel( new GridBagLayout() );
				pnlBtnAction.add( getSubmit(), gbcBtnSubmit );
				pnlBtnAction.add( new SBLabel(), gbcBtnSpace );
				pnlBtnAction.add( getCancel(), gbcBtnClose );
			}
		}
		return pnlBtnAction;
	}

	public SBI18NLabel getMandatoryLbl() {
		if (mandatoryChangeLbl == null) {
			// The second constructor argument differs from the note label's, and both are passed
			// through to SBI18NLabel as they stand.
			mandatoryChangeLbl = new SBI18NLabel("INIquoteMandatoryFields", true, 0);
		}
		return mandatoryChangeLbl;
	}

	public SBI18NLabel getNoteLbl() {
		if (noteChangeLbl == null) {
			noteChangeLbl = new SBI18NLabel("INInoteQuote", false, 0);
		}
		return noteChangeLbl;
	}
	/**
	 * @return amountNoticeLbl
	 */
	public SBI18NLabel getAmountNoticeLbl() {
		if (amountNoticeLbl == null) {
			amountNoticeLbl = new SBI18NLabel( INI_AMOUNT_NOTICE, true, 0 );
		}
		return amountNoticeLbl;
	}

	/**
	 * @param amountNoticeLbl
	 */
	public void setAmountNoticeLbl(SBI18NLabel amountNoticeLbl) {
		this.amountNoticeLbl = amountNoticeLbl;
	}

	/**
	 * @return nominatedAccountLbl
	 */
	public SBI18NLabel getNominatedAccountLbl() {
		if (nominatedAccountLbl == null) {
			nominatedAccountLbl = new SBI18NLabel( INI_NOMINATED_ACCOUNT, true, 0 );
		}
		return nominatedAccountLbl;
	}

	public void setNominatedAccountLbl(SBI18NLabel noticeAccountLbl) {
		this.nominatedAccountLbl = noticeAccountLbl;
	}

	/**
	 * @return maturityLbl
	 */
	public SBI18NLabel getMaturityLbl() {
		if (maturityLbl == null) {
			maturityLbl = new SBI18NLabel( INI_MATURITY_LBL );
		}
		return maturityLbl;
	}

	/**
	 * @param maturityLbl
	 */
	public void setMaturityLbl(SBI18NLabel maturityLbl) {
		this.maturityLbl = maturityLbl;
	}

	/**
	 * @return noticeAmount
	 */
	public SBTextField getNoticeAmount() {
		if (noticeAmount == null) {
			// Fixed at 200x22 pixels preferred and maximum, 160 wide at minimum, matching the
			// maturity and nominated account widgets.
			noticeAmount = new SBTextField( 30 );
			noticeAmount.setPreferredSize( new Dimension( 200, 22 ) );
			noticeAmount.setMaximumSize( new Dimension( 200, 22 ) );
			noticeAmount.setMinimumSize( new Dimension( 160, 22 ) );
			noticeAmount.setSize( new Dimension( 200, 22 ));
		}
		return noticeAmount;
	}
	/**
	 * Sets the default maturity date to current date + 32 days
	 * 
	 * @return maturityDateNew
	 */
	public SBLabel getMaturityDateNew() {
		// The label is created once, but its text is recalculated on every call, so each call
		// moves it to today plus 32 days in yyyy/MM/dd form. notifyAction reads the label text
		// directly and so uses the value from the last call.
		if (maturityDateNew == null) 
		{
			maturityDateNew = new SBLabel();
			maturityDateNew.setPreferredSize( new Dimension( 200, 22 ) );
			maturityDateNew.setMaximumSize( new Dimension( 200, 22 ) );
			maturityDateNew.setMinimumSize( new Dimension( 160, 22 ) );
			maturityDateNew.setSize( new Dimension( 200, 22 ));
		}
		Calendar maturityDateValues = Calendar.getInstance();
		// Fixed maturity date for ZA accounts: 32 days from today
		maturityDateValues.add(Calendar.DATE, 32);
		final String toDate = getDate(maturityDateValues);
		maturityDateNew.setText(toDate);

		return maturityDateNew;
	}
	/**
	 * @param noticeAmount
	 */
	public void setNoticeAmount(SBTextField noticeAmount) {
		this.noticeAmount = noticeAmount;
	}

	/**
	 * @return nominatedAccountCbx
	 */
	public SBComboTable3 getNominatedAccountCbx() {
		if (nominatedAccountCbx == null)
		{
			// Backed by a table whose columns are defined in the named XML resource; its rows are
			// filled by setInitializationDataOnScreen.
			nominatedAccountCbx = new SBComboTable3(null, "stat_NominatedAccountInstructionTable.xml", 0, 6);
			nominatedAccountCbx.setPreferredSize( new Dimension( 200, 22 ) );
			nominatedAccountCbx.setMaximumSize( new Dimension( 200, 22 ) );
			nominatedAccountCbx.setMinimumSize( new Dimension( 160, 22 ) );
			nominatedAccountCbx.setSize( new Dimension( 200, 22 ));
		}
		return nominatedAccountCbx;
	}

	/**
	 * @param nominatedAccountCbx
	 */
	public void setNominatedAccountCbx(SBComboTable3 nominatedAccountCbx) {
		this.nominatedAccountCbx = nominatedAccountCbx;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#initializeAndLayoutComponents()
	 */
	public void initializeAndLayoutComponents() {
		// Layout must come before setup, because setup only changes the visibility of the
		// nominated account widgets that layout has already placed on the panel.
		initialize();
		setup();
	}

/**
 * Sets up the states of the fields on the panel.
 */
private void setup()
{
	// The nominated account label and combobox are shown only when finacleSourceSystem is true, so
	// the flag must be set before this runs.
	getNominatedAccountLbl().setVisible(finacleSourceSystem);
	getNominatedAccountCbx().setVisible(finacleSourceSystem);
}

/**
 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
 */
public Object fetchInitializationData()
{
	// Queries nominated accounts for the logged-in customer's key through the flow controller.
	// When finacleSourceSystem is false nothing is fetched and null is returned, which
	// setInitializationDataOnScreen treats as no account list.
	EntityKeyQueryTO queryTO = new EntityKeyQueryTO();
	queryTO.setEntityKey(UserSingleton.getCustomerKey());

	return finacleSourceSystem ? FlowFactory.getInstance().getFlowController().getTO("FetchNominatedAccountsForTable", queryTO) : null;
}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#setInitializationDataOnScreen(java.lang.Object)
	 */
public void setInitializationDataOnScreen(Object dataFromFetch)
{
	// Casts the fetch result, so it must be an AccountListTO or null. Fills the nominated account
	// table, then for repairs prefills the amount and picker date from the existing instruction,
	// selecting its nominated account only when a list was loaded. Uses the noticeAmount field
	// directly, so the layout step must already have created it.
	AccountListTO listTO = (AccountListTO)dataFromFetch;
	if (listTO != null) {
		getNominatedAccountCbx().getScrollableTable().getSBTable3().setData(getNominatedAccountData(listTO.getAccountList()));
	}
	if (noticeInstructionsTO != null) {
		noticeAmount.setText(String.valueOf(noticeInstructionsTO.getNoticeAmount()));
		// The picker value is set even for ZA accounts, where the picker is not on screen;
		// getMaturityDate creates it if needed.
		getMaturityDate().setSelectedDate(noticeInstructionsTO.getMaturityDate());
		if (listTO != null) {
			setupSelectedNominatedAccountNumber(noticeInstructionsTO);
		}
	}
	if (noticeActionTO != null) {
		// Copies the account currency into selCurrencyCode, which getCurrencyCode returns.
		setCurrencyCode(noticeActionTO.getCurrency());
	}
}

	/**
	 * Selects the nominated account number to highlight as a selected row against the nominated account combobox table
	 * @param noticeInstructionsTO
	 */
private void setupSelectedNominatedAccountNumber(NoticeInstructionsTO noticeInstructionsTO)
{
	// Scans the table rows in order and selects the first one whose account number column equals
	// the instruction's nominated account. When no row matches, the selection is left as it was.
	SBAbstractTable3 accountTbl = getNominatedAccountCbx().getScrollableTable().getSBAbstractTable3();
	for (int row = 0; row < accountTbl.getRowCount(); ++row) {
		if (accountTbl.getValueAt(row, NOMINATED_ACCOUNT_NUMBER_TABLE_KEY).equals(noticeInstructionsTO.getNominatedAccountNumber())) {
			getNominatedAccountCbx().setSelectedRow(row);
			break;
		}
	}
}

	/**
	 * Reads the list of account data from accountList and returns a list containing data representations of the accounts.
	 * 
	 * @return list containing the list of accounts as <code>Data<code> objects, empty if the data parameter is
	 *         <code>null<code> or empty.
	 */
protected List<Data> getNominatedAccountData(List<AccountTO> list) {
	// Keeps accounts whose upper-cased type contains CURRENT or SAVINGS, so "Current Account" and
	// "savings" both qualify. Accounts with a null or empty type are skipped, input order is kept,
	// and a null or empty input gives an empty list.
	List<Data> spList = new ArrayList<>();
	// Only CURRENT and SAVINGS accounts are listed
	if (CollectionUtils.isNotEmpty(list)) 
	{
		for (AccountTO accountTO : list) 
		{
			if (StringUtils.isNotEmpty(accountTO.getAccountType()) && (accountTO.getAccountType().toUpperCase().contains(CURRENT) || accountTO.getAccountType().toUpperCase().contains( SAVINGS )))
			{
				spList.add((accountTO).returnAsData());
			}
		}
	}
	return spList;
}




	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * za.co.sb.core.client.components.navigation.ScreenComponent#notifyAction(java.lang.String)
	 */
	public void notifyAction(String actionKey) 
	{
		// Each action key is handled independently. Only SUBMIT_NOTICE and REPAIR_NOTICE fill the
		// CRUD object, which is created once and then reused, so values set by an earlier action
		// stay unless this action overwrites them.
		Date selectedMaturityDate = null;
		if (SUBMIT_NOTICE.equals(actionKey)) {
			try {

				if (null == noticeInstructionsCRUDTO) {
					noticeInstructionsCRUDTO = new NoticeInstructionsCRUDTO();
				}
				setNoticeType("Give");
				noticeInstructionsCRUDTO.setNoticeType( getNoticeType());
				// The creation date is rebuilt by parsing the label text with Date(String); that
				// text holds the day the popup was constructed, in yyyy/MM/dd form.
				noticeInstructionsCRUDTO.setNoticeCreationData( new Date(creationDateString.getText()));
				noticeInstructionsCRUDTO.setAccountKey( getNoticeActionTO().getAccountKey());
				noticeInstructionsCRUDTO.setBalance( getNoticeActionTO().getAvailableBalance());
				// The amount field text is converted again here, separately from the noticeAmtVal
				// produced during validation.
				noticeInstructionsCRUDTO.setNoticeAmount( new BigDecimal( getNoticeAmount().getText()));
				// ZA takes the fixed label text. Other countries take the picker date and drop its
				// time by formatting to yyyy/MM/dd and parsing back, which gives midnight of that
				// day.
				if (noticeActionTO.getBicCode().substring(4, 6).equalsIgnoreCase("ZA")){
					noticeInstructionsCRUDTO.setMaturityDate(format.parse(maturityDateNew.getText()));
				}else{
					selectedMaturityDate = getMaturityDate().getSelectedDate( SBDateFormattedField.DateType.FROM_DATE );
					noticeInstructionsCRUDTO.setMaturityDate( format.parse(format.format(selectedMaturityDate)));
				}
				noticeInstructionsCRUDTO.setCountryName(getCountryName(noticeActionTO.getBicCode()));
				noticeInstructionsCRUDTO.setBicCode(noticeActionTO.getBicCode());
				// A serial number, when present, is appended after a slash: for example, account
				// 1234567 with serial 02 is sent as 1234567/02.
				if (noticeActionTO.getSerialNumber() != null) {
					noticeInstructionsCRUDTO.setAccountNumber( noticeActionTO.getAccountNumber() + "/" + noticeActionTO.getSerialNumber());
				}
				else
				{
					noticeInstructionsCRUDTO.setAccountNumber( noticeActionTO.getAccountNumber());
				}
				noticeInstructionsCRUDTO.setTotalNoticePeriod(noticeActionTO.getNoticePeriod());
				noticeInstructionsCRUDTO.setCurrencyCode(noticeActionTO.getCurrency());
				// Without finacleSourceSystem an empty string is sent instead of a nominated
				// account.
				noticeInstructionsCRUDTO.setNominatedAccountNumber(finacleSourceSystem ? getNominatedAccountNumberValue() : "");
			} 
			catch (TanzaniteBusinessException | ParseException exception) {
				// A parse or business failure is only logged, leaving the CRUD object filled with
				// whatever was set before the failing step.
				LOGGER.log(Level.INFO,EXCEPTIONOCCURED + exception.getMessage(), exception);
			}
		}

		if (REPAIR_NOTICE.equals(actionKey))
		{
			try {
				// Repair takes key, balance, creation date, account key and status from the
				// existing instruction rather than from the account context, so
				// noticeInstructionsTO must be set. Unlike submit, it marks the request with
				// action REPAIR and does not set the currency code.
				if (null == noticeInstructionsCRUDTO) {
					noticeInstructionsCRUDTO = new NoticeInstructionsCRUDTO();
				}
				setNoticeType("Repair");
				noticeInstructionsCRUDTO.setNoticeInstructionsKey( noticeInstructionsTO.getNoticeInstructionsKey());
				noticeInstructionsCRUDTO.setNoticeType( getNoticeType());
				noticeInstructionsCRUDTO.setBalance(noticeInstructionsTO.getBalance());
				noticeInstructionsCRUDTO.setNoticeCreationData(noticeInstructionsTO.getNoticeCreationDate());
				noticeInstructionsCRUDTO.setAccountKey(noticeInstructionsTO.getAccountKey());
				noticeInstructionsCRUDTO.setNoticeStatus(noticeInstructionsTO.getNoticeStatus());
				noticeInstructionsCRUDTO.setNoticeAmount( new BigDecimal( getNoticeAmount().getText()));
				if (noticeActionTO.getBicCode().substring(4, 6).equalsIgnoreCase("ZA")){
					noticeInstructionsCRUDTO.setMaturityDate(format.parse(maturityDateNew.getText()));
				}else{
					selectedMaturityDate = getMaturityDate().getSelectedDate( SBDateFormattedField.DateType.FROM_DATE );
					noticeInstructionsCRUDTO.setMaturityDate( format.parse(format.format(selectedMaturityDate)));
				}
				noticeInstructionsCRUDTO.setCountryName(getCountryName(noticeActionTO.getBicCode()));
				noticeInstructionsCRUDTO.setAction( "REPAIR");
				noticeInstructionsCRUDTO.setBicCode(noticeActionTO.getBicCode());
				if (noticeActionTO.getSerialNumber() != null) {
					noticeInstructionsCRUDTO.setAccountNumber( noticeActionTO.getAccountNumber() + "/" + noticeActionTO.getSerialNumber());
				}
				else
				{
					noticeInstructionsCRUDTO.setAccountNumber( noticeActionTO.getAccountNumber());
				}
				noticeInstructionsCRUDTO.setTotalNoticePeriod( noticeActionTO.getNoticePeriod());
				noticeInstructionsCRUDTO.setNominatedAccountNumber(finacleSourceSystem ? getNominatedAccountNumberValue() : "");
			} 
			catch (TanzaniteBusinessException | ParseException exception) {
			 	LOGGER.info(EXCEPTIONOCCURED + exception.getMessage());
			}
		} 
		if (DELETE_NOTICE.equals(actionKey)) {
			// Delete and cancel only raise flags that the caller reads through isDeleteNotice and
			// isInvokeBackToScreen; no CRUD data is built for them.
			deleteNotice = true;
		}
		if ("cancel".equals(actionKey))
		{
			invokeBackToScreen = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#getCRUDTO()
	 */
	public AbstractCRUDTO getCRUDTO() {
		// Returns null until a submit or repair action has created the object, and otherwise the
		// same instance each time.
		return noticeInstructionsCRUDTO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent# setCRUDTO(za.co.sb.core.to.TransferObject)
	 */
	public void setCRUDTO(TransferObject transferObject) {

	}

	/**
	 * @return noticeInstructionsCRUDTO
	 */
	public NoticeInstructionsCRUDTO getNoticeInstructionsCRUDTO() {
		return noticeInstructionsCRUDTO;
	}

	/**
	 * @param noticeInstructionsCRUDTO
	 */
	public void setNoticeInstructionsCRUDTO(NoticeInstructionsCRUDTO noticeInstructionsCRUDTO) {
		this.noticeInstructionsCRUDTO = noticeInstructionsCRUDTO;
	}

	/**
	 * This method creates the cancel button
	 * 
	 * @return SBI18NButton
	 */
	public SBI18NButton getCancel() {
		// Asks for confirmation with the options INIyes and INIno. A return of 0 is the first
		// option, and only then is the back flag set and the "cancel" action fired through the
		// flow controller.
		if (cancel == null) {
			cancel = new SBI18NButton("INIcancel");
			cancel.addActionListener(new ActionListener() {

				/*
				 * (non-Javadoc)
				 * 
				 * @see java.awt. event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
				 */
				public void actionPerformed(ActionEvent actionEvent) {
					final String[] options = {"INIyes", "INIno"};
					final int returnValue =
							SBI18NDisplayDialog.showI18NOptionsDialog("gWRNcancel", "INIwarning", 0, 2, options);
					if (returnValue == 0) {
						invokeBackToScreen = true;
						FlowFactory.getInstance().getFlowController().fireAction("cancel");
					}
				}
			});
		}
		return cancel;
	}

	/**
	 * This method creates the delete button
	 * 
	 * @return SBNavButton
	 */
	public SBNavButton getDelete() {
		if (delete == null) {
			// Fires DELETE_NOTICE, which notifyAction turns into the deleteNotice flag.
			delete = new SBNavButton(DELETE_NOTICE, "INIdelete");
		}
		return delete;
	}

	/**
	 * @param delete
	 */
	public void setDelete(SBNavButton delete) {
		this.delete = delete;
	}

	/**
	 * @param cancel
	 */
	public void setCancel(SBNavButton cancel) {
		this.cancel = cancel;
	}

	/**
	 * @return dateCreatedLbl
	 */
	public SBLabel getDateCreatedLbl() {
		if (dateCreatedLbl == null) {
			dateCreatedLbl = new SBI18NLabel( "INIdateCreated" );
		}
		return dateCreatedLbl;
	}

	/**
	 * @param pnlNoticeSearch
	 */
	public void setPnlNoticeSearch(SBPanel pnlNoticeSearch) {
		this.pnlNoticeSearch = pnlNoticeSearch;
	}

	/**
	 * @param pnlBtnSearch
	 */
	public void setPnlBtnSearch(SBPanel pnlBtnSearch) {
		this.pnlBtnAction = pnlBtnSearch;
	}

	/**
	 * @return SBNavButton
	 */
	public SBNavButton getSubmit() {
		// Created on the first call after the action key is set. "NoticeAction" fires
		// SUBMIT_NOTICE and "RepairNotice" fires REPAIR_NOTICE; for any other key no button is
		// created and null is returned.
		if (submit == null) {
			if (getNoticeActionKey() != null && "NoticeAction".equals(getNoticeActionKey())) {
				submit = new SBNavButton( SUBMIT_NOTICE, INI_SUBMIT);
			} 
			else if (getNoticeActionKey() != null && "RepairNotice".equals( getNoticeActionKey())) {
				submit = new SBNavButton( REPAIR_NOTICE, INI_SUBMIT);
			}
		}
		return submit;
	}

	/**
	 * @param submit
	 */
	public void setSubmit(SBNavButton submit) {
		this.submit = submit;
	}

	/**
	 * @return SBCalendarTextField
	 */
	public SBCalendarTextField getMaturityDate() {
		if (maturityDate == null) {
			// The picker interprets its dates in the server time zone.
			maturityDate = new SBCalendarTextField(SBTimeZones.SERVER);
		}
		return maturityDate;
	}

	/**
	 * @param maturityDate
	 */
	public void setMaturityDate(SBCalendarTextField maturityDate) {
		this.maturityDate = maturityDate;
	}

	/**
	 * @return maturityDateForMessage
	 * @throws TanzaniteBusinessException
	 */
	public String getMaturityDateForMessage() throws TanzaniteBusinessException {
		// Reads the picker only if it already exists; otherwise returns the last stored value,
		// which is null until set.
		if (maturityDate != null) {
			Date formattedDate = maturityDate.getSelectedDate( SBDateFormattedField.DateType.FROM_DATE );
			maturityDateForMessage = format.format( formattedDate );
		}
		return maturityDateForMessage;
	}

	/**
	 * @param maturityDateForMessage
	 */
	public void setMaturityDateForMessage(String maturityDateForMessage) {
		this.maturityDateForMessage = maturityDateForMessage;
	}

	/**
	 * @param selectedAccountKey
	 */
	public void setSelectedAccountKey(Long selectedAccountKey) {
		this.selectedAccountKey = selectedAccountKey;
	}

	/**
	 * @return selectedAccountKey
	 */
	public Long getSelectedAccountKey() {
		return selectedAccountKey;
	}

	/**
	 * @return noticeType
	 */
	public String getNoticeType() {
		return noticeType;
	}

	/**
	 * @param noticeType
	 */
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	/**
	 * @return noticeInstructionsTO
	 */
	public NoticeInstructionsTO getNoticeInstructionsTO() {
		return noticeInstructionsTO;
	}

	/**
	 * @param noticeInstructionsTO
	 */
	public void setNoticeInstructionsTO(NoticeInstructionsTO noticeInstructionsTO) {
		this.noticeInstructionsTO = noticeInstructionsTO;
	}

	/**
	 * @return creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return selectedAccountCurrencyCode
	 */
	public String getSelectedAccountCurrencyCode() {
		return selectedAccountCurrencyCode;
	}

	/**
	 * @param selectedAccountCurrencyCode
	 */
	public void setSelectedAccountCurrencyCode(String selectedAccountCurrencyCode) {
		this.selectedAccountCurrencyCode = selectedAccountCurrencyCode;
	}

	/**
	 * @return selectedBalance
	 */
	public BigDecimal getSelectedBalance() {
		return selectedBalance;
	}

	/**
	 * @param selectedBalance
	 */
	public void setSelectedBalance(BigDecimal selectedBalance) {
		this.selectedBalance = selectedBalance;
	}

	/**
	 * @return noticeActionKey
	 */
	public String getNoticeActionKey() {
		return noticeActionKey;
	}

	/**
	 * @param noticeActionKey
	 */
	public void setNoticeActionKey(String noticeActionKey) {
		this.noticeActionKey = noticeActionKey;
	}

	/**
	 * @return noticeActionLabel
	 */
	public String getNoticeActionLabel() {
		return noticeActionLabel;
	}

	/**
	 * @param noticeActionLabel
	 */
	public void setNoticeActionLabel(String noticeActionLabel) {
		this.noticeActionLabel = noticeActionLabel;
	}

	/**
	 * @return selectedAccountBIC
	 */
	public String getSelectedAccountBIC() {
		return selectedAccountBIC;
	}

	/**
	 * @param selectedAccountBIC
	 */
	public void setSelectedAccountBIC(String selectedAccountBIC) {
		this.selectedAccountBIC = selectedAccountBIC;
	}

	/**
	 * @return deleteNotice
	 */
	public boolean isDeleteNotice() {
		return deleteNotice;
	}

	/**
	 * @param deleteNotice
	 */
	public void setDeleteNotice(boolean deleteNotice) {
		// notifyAction only ever sets this flag to true, so clearing it is left to this setter.
		this.deleteNotice = deleteNotice;
	}

	/**
	 * @return boolean value
	 */
	private boolean isRequestDtValid() {
		// Builds the window from the creation day to endDate, then checks the picker date in
		// order: text format, present, not in the past, not inside the window, and at most 185
		// days out. Each failure adds a message and marks the picker in error.
		Calendar calendar = Calendar.getInstance();
		// Create Date from SBLabel value(String)
		creationDate = new Date( creationDateString.getText());
		calendar.setTime( creationDate );
		// The notice period must be a numeric string. For example, a notice period of "32" puts
		// endDate 31 days after the creation day.
		if(noticeActionTO.getNoticePeriod() != null)
		{
			// Add -1 since notice period is a total days 31, 14 latest maturity date will be 30 days 13 days...
			calendar.add(Calendar.DAY_OF_MONTH, Integer.valueOf(noticeActionTO.getNoticePeriod()) - 1);
		}
		else if (isFinacleSourceSystem())
		{
			// Without a notice period, finacleSourceSystem accounts derive the offset from digits
			// in the account type, tested in the order 7, 14, 21, then 32 or "NOTICE DEPOSIT". A
			// type matching none of these, or a null type, leaves endDate equal to the creation
			// date.
			String accountType = getNoticeActionTO().getAccountType();
			if (accountType != null)
			{
				if (accountType.contains("7"))
				{
					calendar.add(Calendar.DAY_OF_MONTH, 6);
				}
				else if (accountType.contains("14"))
				{
					calendar.add(Calendar.DAY_OF_MONTH, 13);
				}
				else if (accountType.contains("21"))
				{
					calendar.add(Calendar.DAY_OF_MONTH, 20);
				}
				else if (accountType.contains("32") || accountType.trim().equalsIgnoreCase("NOTICE DEPOSIT"))
				{
					calendar.add(Calendar.DAY_OF_MONTH, 31);
				}
			}
		}
		else
		{
			// Will assume 31 days if no notice period was returned
			calendar.add(Calendar.DAY_OF_MONTH, 31);
		}
		// Later checks compare the maturity date against this value.
		endDate =  calendar.getTime();
		try 
		{
			// The text field's own check runs first; a format error skips all remaining date
			// checks.
			if ((getMaturityDate().getTxtDate()) != null) {
				errOnDate = getMaturityDate().getTxtDate().validateDate();
			}
			if (errOnDate != null) {
				String[] params = errOnDate.getParams();
				errorMessages.add(new SBMessage(0, "ERRinvalidDateFormat",params));
			} else {
				maturityDtVal = getMaturityDate().getSelectedDate( SBDateFormattedField.DateType.FROM_DATE );
				// Capture the date in past error
				if (maturityDtVal != null)
				{
					// A past date gets DATE_IN_PAST and skips the window check that follows.
					if( DateUtilities.isDateInThePast(maturityDtVal)) {
						String[] params = {Internationalizer.getInstance().retrieveValue(INI_MATURITY_LBL)};
						errorMessages.add( new SBMessage(0,DATE_IN_PAST, params) );
						getMaturityDate().setInError(INI_MATURITY_LBL);
					}

					// Capture the maturity date adjustment error
					else if (DateUtilities.isDateInRange(maturityDtVal, creationDate, endDate))
					{
						// A maturity date inside the window from creation to endDate is too early
						// for the notice period. It gets DATE_ADJUST with the currency, the amount
						// text and the localised label as parameters.
						String[] params = {getNoticeActionTO().getCurrency(), noticeAmt, Internationalizer.getInstance().retrieveValue(INI_MATURITY_LBL)};
						errorMessages.add(new SBMessage(0, DATE_ADJUST, params));
						getMaturityDate().setInError(INI_MATURITY_LBL);
					}
				}
				else
				{
					String[] params = {Internationalizer.getInstance().retrieveValue(INI_MATURITY_LBL)};
					errorMessages.add( new SBMessage(0,MANDATORY_FIELD_KEY, params) );
					getMaturityDate().setInError(INI_MATURITY_LBL);
				}

				// Days from creation to maturity. The result passes through String.valueOf and
				// Integer.valueOf, so it must fit in an int; with no date it stays 0 and the limit
				// check is skipped.
				int diffInDays = 0;
				if (maturityDtVal != null)
				{
					diffInDays = Integer.valueOf(String.valueOf(DateUtilities.daysBetween(creationDate, maturityDtVal, DateUtilities.TIME_FIELD.DAYS)));
				}
				// The 185-day limit is checked independently of the checks above. For example, a
				// date 200 days out adds DATE_ADJUST with the same parameters as the too-early
				// case.
				if (diffInDays > 185)
				{
					String[] params = {getNoticeActionTO().getCurrency(), noticeAmt, Internationalizer.getInstance().retrieveValue(INI_MATURITY_LBL)};
					errorMessages.add(new SBMessage(0, DATE_ADJUST, params));
					getMaturityDate().setInError(INI_MATURITY_LBL);
				}
			}
		}
		catch (TanzaniteBusinessException exception) 
		{
			 LOGGER.info(EXCEPTIONOCCURED + exception.getMessage());
		}
		// The result depends on the shared lists, so errors already added by the amount check in
		// the same pass make this return false too.
		if (errorMessages.isEmpty() && popupErrorMessages.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method verifies the amount that is passed is positive and number is passed.
	 */
	private boolean isRequestAmtValid() {
		// Clears the field's error mark and the previous parsed value first, so a blank, rejected
		// or unparsable entry leaves noticeAmtVal null for the ZA checks.
		getNoticeAmount().resetError();
		noticeAmtVal = null;
		noticeAmt = getNoticeAmount().getText().trim();
		if ( !StringUtils.isBlank( noticeAmt )) {
			// Rejects a lone dot, any character outside the regex, a lone minus, and inner spaces
			// (outer spaces were already trimmed). Anything that passes is still parsed by
			// BigDecimal.
			if ( !(".".equals( noticeAmt ))
					&& ( noticeAmt.matches( NUMERIC_REGEX ))
					&& !( noticeAmt.matches( "-" ))
					&& !( noticeAmt.contains( " " ))) {
				try {
					noticeAmtVal = new BigDecimal( noticeAmt );
				} catch (NumberFormatException e) {
					String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
					errorMessages.add(new SBMessage( 0, INVALID_INPUT_KEY, params ));
					getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
				}

				if (noticeAmtVal != null) {
					// BigDecimal.equals also compares scale, so "0" skips this block but "0.00"
					// enters it and gets MINIMUM_AMT. Below 250: "-5" gets NEGETIVE_VALUE and
					// "100" gets MINIMUM_AMT, while 250 itself passes.
					if (!( noticeAmtVal.equals(new BigDecimal (0))) 
							&& ( noticeAmtVal.compareTo(new BigDecimal (250)) < 0 )) {
						if ( noticeAmtVal.compareTo(new BigDecimal (0)) < 0) {
							String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
							errorMessages.add(new SBMessage( 0, NEGETIVE_VALUE, params ));
							getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
						} else {
							String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
							errorMessages.add(new SBMessage( 0, MINIMUM_AMT, params ));
							getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
						}
					}

					// compareTo ignores scale, so both "0" and "0.00" get LESS_VALUE here.
					if (noticeAmtVal.compareTo(new BigDecimal (0)) == 0) {
						String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
						errorMessages.add(new SBMessage( 0, LESS_VALUE, params ));
						getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
					}
				}
			} else {
				String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
				errorMessages.add(new SBMessage( 0, INVALID_INPUT_KEY, params ));
				getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
			}
		} else {
			String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
			errorMessages.add(new SBMessage( 0, MANDATORY_FIELD_KEY, params ));
			getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
		}
		// to validate the amount for ZA
		if(noticeActionTO.getBicCode().substring(4, 6).equalsIgnoreCase("ZA")){			
			// ZA accounts also get the balance checks, which add to the same error list before the
			// result is decided.
			getAmountValidationSA();
		}
		if (errorMessages.isEmpty() && popupErrorMessages.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	/*
	 * This method consist of all the ZA account amount validation
	 */
	public void getAmountValidationSA(){
		// No parsed amount to check; the amount error has already been reported
		if (noticeAmtVal == null) {
			return;
		}
		// Compares the parsed amount with the account's available balance. An amount above 250
		// that exceeds the balance gets STAT_INSUFFICIENTFUND.
		BigDecimal avilableBalanceAmount = getNoticeActionTO().getAvailableBalance();

        if( (( noticeAmtVal.compareTo(new BigDecimal ("250")) > 0 ) ) &&
        		( noticeAmtVal.compareTo(avilableBalanceAmount ) > 0)  ){
            String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
            errorMessages.add(new SBMessage( 0, STAT_INSUFFICIENTFUND, params ));
            getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
        }
        // When the amount does not exceed the balance, at least 250 must remain. With a balance of
        // 1000, an amount of 800 leaves 200 and gets the error, while 700 leaves 300 and passes.
        if (noticeAmtVal.equals(avilableBalanceAmount)||(noticeAmtVal.compareTo(avilableBalanceAmount) < 0) ) { 
            BigDecimal finalValues=avilableBalanceAmount.subtract(noticeAmtVal);        
            if(finalValues.compareTo(new BigDecimal("250"))<0){
                String[] params = { Internationalizer.getInstance().retrieveValue( INI_AMOUNT_NOTICE) };
                errorMessages.add(new SBMessage( 0, STAT_INSUFFICIENTFUND, params ));
                getNoticeAmount().setInError(INI_AMOUNT_NOTICE);
            }
        }
	}
	

	/**
	 * @return boolean value false if the cancel falls within 24 hours before the maturity date
	 */
	public boolean isCancelRequestValid() {
		// Blocks a cancel in the last 24 hours before maturity. It starts from true, and a
		// business exception skips the check and leaves it true.
		boolean valid = true;
		Calendar calendar = Calendar.getInstance();
		try {
			maturityDtVal = getMaturityDate().getSelectedDate( SBDateFormattedField.DateType.FROM_DATE );
			// Set new maturity date
			calendar.setTime( maturityDtVal );
			// maturity date-24 hour
			calendar.add( Calendar.HOUR , -24);
			// end date of range
			endDate = calendar.getTime();
			// Data Validation check
			date = new Date();
			// Example: for a maturity at midnight, the window opens at midnight the day before,
			// and a request at any moment inside it adds NOTICE_CANCEL_EXPIRY with the selected
			// account currency as parameter.
			if (DateUtilities.isDateInRange(date , endDate ,maturityDtVal)) {
				String[] params = { getSelectedAccountCurrencyCode() };
				errorMessages.add(new SBMessage( 0, NOTICE_CANCEL_EXPIRY, params ));
			}
			// This method does not clear the lists itself, so messages left from an earlier pass
			// also make it return false.
			if (errorMessages.isEmpty() && popupErrorMessages.isEmpty()) {
				return true;
			} else {
				valid = false;
			}
		}
		catch (TanzaniteBusinessException exception) 
		{
			 LOGGER.info(EXCEPTIONOCCURED + exception.getMessage());
		}
		return valid;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#validateScreen(java.lang.String)
	 */
	public boolean validateScreen(String actionKey) 
	{
		// Non-ZA submit and repair check amount, maturity date and nominated account; ZA submit
		// and repair skip the date check through getValidateAccout. Each pass starts by clearing
		// the shown messages and both lists.
		if (!noticeActionTO.getBicCode().substring(4, 6).equalsIgnoreCase("ZA")){
			if (SUBMIT_NOTICE.equals(actionKey) || REPAIR_NOTICE.equals(actionKey)){
				resetMessage();
				errorMessages.clear();
				popupErrorMessages.clear();
				boolean isValidNoticeAmount = isRequestAmtValid();
				boolean isValidMaturityDate = isRequestDtValid();
				// All three checks run before their results are combined, so every error is
				// collected and shown at once; the amount check must stay first because the date
				// check reuses noticeAmt.
				boolean isNominatedAccountValid = finacleSourceSystem ? isNominatedAccountValid() : true;
				if ( !errorMessages.isEmpty() ) {
					final String[] param = { Internationalizer.getInstance().retrieveValue( "INIviewAll")};
					// The individual messages are wrapped in one generic message whose parameter
					// is the localised INIviewAll text.
					setMessages( errorMessages,"ERRNoticeInstructionGeneric", param, 0);
				} else {
					resetMessage();
				} 
				return isValidNoticeAmount && isValidMaturityDate && isNominatedAccountValid;
			}
		} else if (noticeActionTO.getBicCode().substring(4, 6).equalsIgnoreCase("ZA")){
			if ( SUBMIT_NOTICE.equals(actionKey) || REPAIR_NOTICE.equals(actionKey))
			{
				resetMessage();
				errorMessages.clear();
				popupErrorMessages.clear();
				return getValidateAccout();
			}
		}
		// Any other action key, such as delete or cancel, passes without checks.
		return true;
	}
	/*
	 * This method validates the notice amount and nominated account of a ZA account
	 */
	public boolean getValidateAccout(){

		// ZA variant: the maturity date is a fixed label, so only the amount (including the
		// balance checks) and the nominated account are validated.
		boolean isValidNoticeAmount = isRequestAmtValid();
		boolean isNominatedAccountValid = finacleSourceSystem ? isNominatedAccountValid() : true;
		if ( !errorMessages.isEmpty() ) {
			final String[] param = { Internationalizer.getInstance().retrieveValue( "INIviewAll")};
			setMessages( errorMessages,"ERRNoticeInstructionGeneric", param, 0);
		} else {
			resetMessage();
		} 
		return isValidNoticeAmount && isNominatedAccountValid;
	}
	/**
	 * Checks if the nominated account has been selected and is valid.
	 * 
	 * @returns boolean <code>true</code> if the nominated account selected or populated is not empty
	 *          <code>false</code> if the nominated account selected or populated is empty
	 */
	private boolean isNominatedAccountValid()
	{
		// Returns false and marks the combobox when no row is selected or the selected account
		// number is empty.
		getNominatedAccountCbx().resetError();
		if (StringUtils.isEmpty(getNominatedAccountNumberValue())) {
			String[] params = { Internationalizer.getInstance().retrieveValue( INI_NOMINATED_ACCOUNT) };
			errorMessages.add(new SBMessage( 0, MANDATORY_FIELD_KEY, params ));
			getNominatedAccountCbx().setInError(INI_NOMINATED_ACCOUNT);
			return false;
		}
		return true;
	}

	/**
	 * Retrieves the nominated account number from the selected row of accounts in the combobox.
	 * 
	 * @return string containing the nominated account number or <code>null</code> if the selected index is -1
	 */
	private String getNominatedAccountNumberValue()
	{
		// An index of -1 means no selection and yields null; otherwise the value is read from the
		// selected row under the account number column key.
		return getNominatedAccountCbx().getSelectedIndex() == -1 ? null : (String)getNominatedAccountCbx().getSelectedRowValues().get(NOMINATED_ACCOUNT_NUMBER_TABLE_KEY);
	}

	/**
	 * To populate the Country Name 
	 * @param bicCode
	 * @return countryName
	 */
	public String getCountryName(String bicCode)
	{
		String countryCode;
		String countryName;
		if(bicCode != null)
		{
			// Characters 4 to 6 of the BIC give the country code to look up. The method returns
			// null when the BIC is null or the code has no country entry.
			countryCode = bicCode.substring(4, 6);
			CountryTO country = CountryDetails.getInstance().getCountry(countryCode);
			if( country != null)
			{
				countryName = country.getCountryName();
				return countryName;
			}
		}
		return null;
	}

	/**
	 * @return invokeBackToScreen
	 */
	public boolean isInvokeBackToScreen() {
		return invokeBackToScreen;
	}

	/**
	 * @param invokeBackToScreen
	 */
	public void setInvokeBackToScreen(boolean invokeBackToScreen) {
		this.invokeBackToScreen = invokeBackToScreen;
	}

	/**
	 * @return selectedAccountNoticePeriod
	 */
	public String getSelectedAccountNoticePeriod() {
		return selectedAccountNoticePeriod;
	}

	/**
	 * @param selectedAccountNoticePeriod
	 */
	public void setSelectedAccountNoticePeriod(String selectedAccountNoticePeriod) {
		this.selectedAccountNoticePeriod = selectedAccountNoticePeriod;
	}

	/**
	 * @return selectedAccountNumber
	 */
	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	/**
	 * @param selectedAccountNumber The selectedAccountNumber to set.
	 */
	public void setSelectedAccountNumber(String selectedAccountNumber) {
		this.selectedAccountNumber = selectedAccountNumber;
	}

	/**
	 * @return the selectedSerialNumber
	 */
	public String getSelectedSerialNumber() {
		return selectedSerialNumber;
	}

	/**
	 * @param selectedSerialNumber the selectedSerialNumber to set
	 */
	public void setSelectedSerialNumber(String selectedSerialNumber) {
		this.selectedSerialNumber = selectedSerialNumber;
	}

	/**
	 * @return noticeActionTO
	 */
	public NoticeActionTO getNoticeActionTO() {
		return noticeActionTO;
	}

	/**
	 * @param noticeActionTO
	 */
	public void setNoticeActionTO(NoticeActionTO noticeActionTO) {
		this.noticeActionTO = noticeActionTO;
	}

	/**
	 * @return selCurrencyCode
	 */
	public String getCurrencyCode() {
		return selCurrencyCode;
	}

	/**
	 * @param selCurrencyCode The currency code selected
	 */
	
	public void setCurrencyCode(String selCurrencyCode) {
		this.selCurrencyCode = selCurrencyCode;
	}
	
	/**
	 * @return finacleSourceSystem
	 */
	public boolean isFinacleSourceSystem() {
		return finacleSourceSystem;
	}

	/**
	 * @param finacleSourceSystem  The selected finacleSourceSystem to set
	 */
	public void setFinacleSourceSystem(boolean finacleSourceSystem) {
		// Read by setup, fetchInitializationData, validateScreen and notifyAction, so it must be
		// set before layout for the nominated account field to appear.
		this.finacleSourceSystem = finacleSourceSystem;
	}
	
	/**
	 * The method returning the date format of the calendar
	 * @param cal
	 * @return the calendar's date formatted as yyyy/MM/dd
	 */
	public static String getDate(Calendar cal) {
	    // Uses a fresh formatter on each call rather than the shared format field, giving the same
	    // yyyy/MM/dd text.
	    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");		    
	    return dateFormat.format(cal.getTime());
	   }
}
