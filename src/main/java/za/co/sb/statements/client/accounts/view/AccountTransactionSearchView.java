/*
 * Builds a Swing filter panel for account movement searches, with date ranges, an amount range,
 * status, debit/credit, transaction type, subsidiary account and free-text fields laid out on one
 * GridBagLayout. A hyperlink switches between a simple and an advanced set of visible fields.
 * Alternative initializer methods re-place and hide components for particular account layouts, and
 * some of them remove that switch. Observers registered through Subject receive the clicked
 * hyperlink as the event argument. getMovementQueryParameters turns the date ranges into a
 * MovementQueryTO and keeps a snapshot of them in the store* fields, which areDatesSame,
 * checkValueDates, checkBookDates and isFilteringRequired later compare against the current
 * entries.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.core.client.components.containers.NumberRangePanel;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.pattern.observer.Subject;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.transactiontypes.to.TransactionTypeTO;
import za.co.sb.statements.common.client.components.DebitCreditComboBox;
import za.co.sb.statements.common.client.components.StatementStatusComboBox;
import za.co.sb.statements.common.client.components.TransactionTypeComboBox;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;

/**
 * The class provides the search view that will be used for the search options on the movements list screen. Allows for
 * an advanced search option that extends the search to non date ranges. The initial search is based on date ranges only
 * i.e. Book and Value dates
 * <p>
 * The class implements the Subject interface and also provides methods for consumption from within its observers to more
 * specifically extract the required query parameters
 */
public class AccountTransactionSearchView extends SBPanel implements Subject {

    /**
     * Holds the Search and Reset buttons and whichever more/fewer hyperlink is current. It is
     * created lazily by getBtnPanel and has to exist before showAdvancedFields or the home-loan
     * and loan-account initializers add to or remove from it.
     */
    private SBPanel pnlButtons = null;
    /**
     * Created in the constructor before initialize runs, so every layout method can place it.
     */
    private NumberRangePanel pnlAmountRange;
    private SBDateRangePanel pnlValueDateRange;
    private SBDateRangePanel pnlBookDateRange = null;
    private TransactionTypeComboBox cbxTransactionTypes;
    private SBComboTable3 cbxSubsidiaryAccountno;
    private DebitCreditComboBox cbxDebitsCredits;
    private StatementStatusComboBox cbxStatementStatus;
    /**
     * Labels are created with their message keys when the field is declared, so they exist before
     * any initializer adds them to the grid.
     */
    private SBI18NLabel lblTransactionTypes = new SBI18NLabel("INItransactionType");
    private SBI18NLabel lblDebitsCredits = new SBI18NLabel("INIdebitCredit");
    private SBI18NLabel lblStatementStatus = new SBI18NLabel("STAT_INIstatementStatus");
    private SBI18NButton btnSearch = new SBI18NButton("INIsearch");
    private SBI18NButton btnReset = new SBI18NButton("INIreset");
    /**
     * The two hyperlinks are never both in pnlButtons: showAdvancedFields swaps one for the other,
     * and isAdvancedSearchVisible and isSimpleSearchVisible test which one is on screen.
     */
    private SBI18NHyperLink moreSearchOptions = new SBI18NHyperLink("INImoreSearchOptions", null);
    private SBI18NHyperLink fewerSearchOptions = new SBI18NHyperLink("INIfewerSearchOptions",
            null);
    /**
     * Records the requested mode only. showAdvancedFields sets it, and getBtnPanel reads it to
     * choose the first link. Query and validation code use isAdvancedSearchVisible instead, which
     * asks whether the fewer-options link is actually displayed.
     */
    private boolean isAdvancedSearchFlag = false;
    /**
     * Set only by initializeLoanAccount. When true, reset fills the payment (book) range with the
     * last seven days and focuses it instead of the value-date field.
     */
    private boolean isLoanAccountFlag = false;
    /**
     * Titled border that every initializer installs on this panel.
     */
    public SBI18NTitledBorder borderFilter;
    /**
     * Filled through addObserver. notifyObservers casts each element to Observer, so the list
     * should only receive Observer instances.
     */
    private ArrayList<Object> observers = new ArrayList<Object>();
    private String className = AccountTransactionSearchView.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBI18NLabel lblOrigReference = new SBI18NLabel("INIoriginatorReference");
    private SBTextField txtOrigReference = null;
    SBPanel pnlAddSearch = null;
    private SBI18NLabel lblDescription = new SBI18NLabel("INIdescription");
    private SBTextField txtDescription = null;
    private SBI18NLabel lblMerchantName = new SBI18NLabel("INImerchantName");
    private SBTextField txtMerchantName = null;
    private SBI18NLabel lblSubsidiaryAccountNo = new SBI18NLabel("INIsubsidiaryAccountNumber");
    private SBI18NComboBoxModel transTypeComboModel = null;
    private SBI18NComboBoxModel debitCreditModel = null;
    private SBI18NComboBoxModel statementStatusModel = null;
    /**
     * Translated text of the "INIother" key, resolved once per instance. getTransactionTypes
     * compares the combo's selected item with this text, not with the key.
     */
    private final String OTHER = Internationalizer.getInstance().retrieveValue("INIother");
    private SBLabel space = null;
    /**
     * Codes that had no translation key when setupTransactionTypes ran. They sit behind a single
     * "other" combo entry and are returned together when that entry is selected. Each further
     * setupTransactionTypes call appends to this list.
     */
    private ArrayList<String> otherTransTypes = new ArrayList<String>();
    /**
     * Snapshot of the ranges read by the most recent getMovementQueryParameters call. A null entry
     * means that end was blank. The book pair is refreshed only when the advanced fields are on
     * screen, so it can hold values from an older query.
     */
    private Date storeValueFromDate = null;
    private Date storeValueToDate = null;
    private Date storeBookFromDate = null;
    private Date storeBookToDate = null;

    /**
     * Message keys handed to labels, combo models and range panels, which resolve them to display
     * text.
     */
    protected static final String STATEMENTS = "Statements";
    private static final String INI_DESCRIPTION = "INIdescription";
    private static final String TXT_DESCRIPTION = "txtDescription";
    private static final String TXT_ORIG_REFERENCE = "txtOrigReference";
    protected static final String INI_CREDIT = "INIcredit";
    protected static final String INI_DEBIT = "INIdebit";
    private static final String INI_FINAL = "INIfinal";
    private static final String INI_TRANSACTION_TYPE = "INItransactionType";
    private static final String INI_DEBIT_CREDIT = "INIdebitCredit";
    private static final String STAT_INI_STATEMENT_STATUS = "STAT_INIstatementStatus";
    private static final String INI_ORIGINATOR_REFERENCE = "INIoriginatorReference";
    private static final String INI = "INI";
    private static final String INI_BOOK_DATE = "INIbookDate";
    private static final String INI_TRANSACTION_DATE = "STAT_INItransactionDate";
    private static final String INI_PROCESSING_DATE = "STAT_INIprocessingDate";
    private static final String INI_AMOUNT = "INIamount";
    private static final String INI_VALUE_DATE = "INIvalueDate";
    private static final String STAT_INI_POSTING_DATE = "STAT_INIpostingDate";
    private static final String STAT_INI_TRANSACTION_SEARCH = "STAT_INItransactionSearch";

    /*
     * Constructs an account transactions search view
     */
    public AccountTransactionSearchView() {
        // Setting advanced mode before initialize makes getBtnPanel add the spacer and the
        // fewer-options link. The showAdvancedFields(false) call at the end then swaps in the
        // more-options link, so the panel starts in simple mode.
        this.setAdvancedSearch(true);
        // All three range panels must exist before initialize, because initialize adds them to the
        // grid.
        pnlAmountRange = new NumberRangePanel(INI_AMOUNT, 0);
        pnlValueDateRange = new SBDateRangePanel(INI_VALUE_DATE, null, new Date(), true, SBTimeZones.SERVER);
        pnlBookDateRange = new SBDateRangePanel(INI_BOOK_DATE, SBTimeZones.SERVER);
        borderFilter = new SBI18NTitledBorder(STAT_INI_TRANSACTION_SEARCH);
        initialize();
        showAdvancedFields(false);
  }

    /**
     * Standard layout. Rows 0–1 hold the value range, amount range, statement status, debit/credit
     * and subsidiary account. addAdvancedFields fills rows 2–5, and the button panel goes in row
     * 6. Listeners are attached before any component is placed.
     */
    protected void initialize() {
        addListeners();
        setLayout(new GridBagLayout());
        setSize(new java.awt.Dimension(800, 400));
        this.setBorder(borderFilter);

        // Constraint arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor,
        // fill, insets, ipadx and ipady. Here the value range sits at column 0 and spans 2 columns
        // and 2 rows.
        GridBagConstraints gbc1stDateRange = new GridBagConstraints(0, 0, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                0, 10, 0, 0), 0, 0);
        this.add(pnlValueDateRange, gbc1stDateRange);

        GridBagConstraints gbcAmtRange = new GridBagConstraints(2, 0, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 70, 0, 0), 0, 3);
        // A 260x75 minimum keeps the amount range from collapsing when GridBagLayout falls back to
        // minimum sizes in a narrow panel.
        pnlAmountRange.setMinimumSize(new java.awt.Dimension(260, 75));
        this.add(pnlAmountRange, gbcAmtRange);

        GridBagConstraints gbcLblStatementStatus = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 69, 0, 0), 0, 0);
        this.add(lblStatementStatus, gbcLblStatementStatus);

        GridBagConstraints gbcCmbStatementStatus = new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(7, 66, 0, 0), 0, 0);
        this.add(getCmbStatementStatus(), gbcCmbStatementStatus);

        GridBagConstraints gbcLblDebitCredit = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 13, 0, 0), 0, 0);
        this.add(lblDebitsCredits, gbcLblDebitCredit);

        GridBagConstraints gbcCmbDebitCredit = new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(7, 10, 0, 0), 0, 0);
        this.add(getCmbDebitCreditType(), gbcCmbDebitCredit);

        // gridx -1 is GridBagConstraints.RELATIVE, so the subsidiary account label follows the
        // last component added in row 0 (the debit/credit label). The combo does the same in row
        // 1.
        GridBagConstraints gbcLblSubsidiaryAccountNo = new GridBagConstraints(-1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 69, 0, 0), 0, 0);
        this.add(lblSubsidiaryAccountNo, gbcLblSubsidiaryAccountNo);
        GridBagConstraints gbcCmbSubsidiaryAccountNo = new GridBagConstraints(-1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(4, 66, 0, 0), 8, 0);
        this.add(getCmbSubsidiaryAccountNo(), gbcCmbSubsidiaryAccountNo);

        // Every advanced component is added now, whatever the mode. showAdvancedFields later only
        // toggles visibility and moves the subsidiary account pair.
        addAdvancedFields();

        GridBagConstraints gbcBtnPnl = new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0);
        GridBagConstraints gbcBlank2 = new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0);
        // This blank label has weightx 1.0 and takes all spare horizontal width, which keeps the
        // real columns packed to the left.
        GridBagConstraints gbcBlank3 = new GridBagConstraints(7, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0);
        this.add(getBtnPanel(), gbcBtnPnl);
        this.add(new SBLabel(), gbcBlank2);
        this.add(new SBLabel(), gbcBlank3);
    }

    /**
     * Applied on top of an existing layout. It renames the two date-range headers and re-adds the
     * debit/credit pair in column 5 with wider left insets (69/66 instead of 13/10). It also hides
     * statement status and the book range. Adding a component that is already in this container
     * moves it under the new constraints instead of duplicating it.
     */
    protected void initializeLounAccountSA() {
        // Set header for Value Date range
        pnlValueDateRange.setHeader(INI_PROCESSING_DATE);
        // Set header for Book date range
        pnlBookDateRange.setHeader(INI_TRANSACTION_DATE);

        // Debt&Credit type combo
        GridBagConstraints gbcLblDebitCredit = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 69, 0, 0), 0, 0);
        this.add(lblDebitsCredits, gbcLblDebitCredit);

        GridBagConstraints gbcCmbDebitCredit = new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(7, 66, 0, 0), 0, 0);
        this.add(getCmbDebitCreditType(), gbcCmbDebitCredit);

        lblStatementStatus.setVisible(false);
        getCmbStatementStatus().setVisible(false);
        pnlBookDateRange.setVisible(false);
    }

    /**
     *
     * @param transactionsScreen
     */
    protected void initializeHomeLoan(boolean transactionsScreen) {
        // Re-adds components that the constructor's initialize already placed, which moves them to
        // these constraints. Components not re-added stay where they were and are hidden below if
        // needed.
        addListeners();
        setLayout(new GridBagLayout());
        setSize(new java.awt.Dimension(800, 400));
        this.setBorder(borderFilter);

        GridBagConstraints gbc1stDateRange = new GridBagConstraints(0, 0, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                0, 10, 0, 0), 0, 0);
        this.add(pnlValueDateRange, gbc1stDateRange);

        // When false, the debit/credit pair keeps its constraints from initialize, but it is still
        // made visible further down.
        if (transactionsScreen)
        {
            GridBagConstraints gbcLblDebitCredit = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(2, 13, 0, 0), 0, 0);
            this.add(lblDebitsCredits, gbcLblDebitCredit);

            GridBagConstraints gbcCmbDebitCredit = new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(7, 10, 0, 0), 0, 0);
            this.add(getCmbDebitCreditType(), gbcCmbDebitCredit);
        }

        GridBagConstraints gbcBtnPnl = new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0);
        GridBagConstraints gbcBlank2 = new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0);
        // Spare width is absorbed at column 6 here, not column 7 as in initialize.
        GridBagConstraints gbcBlank3 = new GridBagConstraints(6, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0,
                0, 0), 0, 0);
        this.add(getBtnPanel(), gbcBtnPnl);
        this.add(new SBLabel(), gbcBlank2);
        this.add(new SBLabel(), gbcBlank3);

        // Among the components touched here, this leaves only the value range and debit/credit
        // visible. The button panel keeps Search and Reset.
        getCmbStatementStatus().setVisible(false);
        lblStatementStatus.setVisible(false);
        getPnlAmountRange().setVisible(false);
        pnlAmountRange.setVisible(false);
        getPnlBookDateRange().setVisible(false);
        pnlBookDateRange.setVisible(false);
        getPnlValueDateRange().setVisible(true);
        pnlValueDateRange.setVisible(true);
        getCmbDebitCreditType().setVisible(true);
        lblDebitsCredits.setVisible(true);

		/*Hiding advanced search*/
        pnlButtons.remove(moreSearchOptions);
        pnlButtons.remove(fewerSearchOptions);
        pnlButtons.remove(space);
        // After the links and spacer are removed, both the button panel and this panel must
        // revalidate so the freed cells collapse. Removing a component that is not present has no
        // effect.
        pnlButtons.revalidate();
        pnlButtons.repaint();
        revalidate();
        repaint();
    }

    protected void initializeLoanAccount(boolean transactionsScreen) {
        // The argument doubles as the loan flag, so reset seeds a seven-day payment range only
        // when this was called with true.
        isLoanAccountFlag = transactionsScreen;
        addListeners();
        setLayout(new GridBagLayout());
        setSize(new java.awt.Dimension(800, 400));
        this.setBorder(borderFilter);

        GridBagConstraints gbcBookDateRange = new GridBagConstraints(0, 0, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0);
        // Moves the book range out of the advanced rows into row 0, column 0, the cell the value
        // range normally uses. The value range is hidden below.
        this.add(pnlBookDateRange, gbcBookDateRange);

        GridBagConstraints gbcAmtRange = new GridBagConstraints(2, 0, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                70, 0, 0), 0, 3);
        pnlAmountRange.setMinimumSize(new java.awt.Dimension(260, 75));
        this.add(pnlAmountRange, gbcAmtRange);

        GridBagConstraints gbcLblStatementStatus = new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 69, 0, 0), 0, 0);
        this.add(lblStatementStatus, gbcLblStatementStatus);

        GridBagConstraints gbcCmbStatementStatus = new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(7, 66, 0, 0), 0, 0);
        this.add(getCmbStatementStatus(), gbcCmbStatementStatus);

        GridBagConstraints gbcLblDebitCredit = new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 13, 0, 0), 0, 0);
        this.add(lblDebitsCredits, gbcLblDebitCredit);

        GridBagConstraints gbcCmbDebitCredit = new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(7, 10, 0, 0), 0, 0);
        this.add(getCmbDebitCreditType(), gbcCmbDebitCredit);

        GridBagConstraints gbcBtnPnl = new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0);
        GridBagConstraints gbcBlank2 = new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0);
        GridBagConstraints gbcBlank3 = new GridBagConstraints(6, 6, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                0, 0, 0), 0, 0);
        this.add(getBtnPanel(), gbcBtnPnl);
        this.add(new SBLabel(), gbcBlank2);
        this.add(new SBLabel(), gbcBlank3);

        getCmbStatementStatus().setVisible(false);
        lblStatementStatus.setVisible(false);
        getPnlAmountRange().setVisible(true);
        pnlAmountRange.setVisible(true);
        getPnlBookDateRange().setVisible(true);
        pnlBookDateRange.setVisible(true);
        // The book range is relabelled as a payment date. validatePaymentDateForLA validates this
        // same panel.
        pnlBookDateRange.setHeader("STAT_INIpaymentDate");
        getPnlValueDateRange().setVisible(false);
        pnlValueDateRange.setVisible(false);
        getCmbDebitCreditType().setVisible(false);
        lblDebitsCredits.setVisible(false);

        /*Hiding advanced search*/
        pnlButtons.remove(moreSearchOptions);
        pnlButtons.remove(fewerSearchOptions);
        pnlButtons.remove(space);
        pnlButtons.revalidate();
        pnlButtons.repaint();
        revalidate();
        repaint();
    }

    /**
     * Only the value-range header changes. The layout and visibility set by the constructor stay
     * as they were.
     */
    protected void initializeBCCAccount()
    {
        // Set header for Value Date range
        pnlValueDateRange.setHeader(STAT_INI_POSTING_DATE);
    }

    /**
     * All advanced search fields will be added here.
     *
     */
    private void addAdvancedFields() {
        // The book range sits under the value range at column 0 and spans rows 2–5.
        GridBagConstraints grdBagConstrnts = new GridBagConstraints(0, 2, 2, 4, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0);
        this.add(pnlBookDateRange, grdBagConstrnts);

        GridBagConstraints gbcLblMerchantName = new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 76, 0, 0), 0, 0);
        this.add(lblMerchantName, gbcLblMerchantName);

        GridBagConstraints gbcTxtMerchantName = new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(4, 72, 0, 2), 0, 0);
        this.add(getTxtMerchantName(), gbcTxtMerchantName);

        // Transaction type takes column 2, rows 2–3, above merchant name in rows 4–5. Description
        // and originator reference share column 4, in rows 2–3 and 4–5.
        GridBagConstraints gbcLblTransTypes = new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 76, 0, 0), 0, 0);
        this.add(lblTransactionTypes, gbcLblTransTypes);

        GridBagConstraints gbcCmbTransTypes = new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(4, 72, 0, 2), 0, 0);
        this.add(getCmbTransactionType(), gbcCmbTransTypes);

        GridBagConstraints gbcLblDescription = new GridBagConstraints(4, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 69, 0, 0), 0, 0);
        this.add(lblDescription, gbcLblDescription);

        // ipadx 8 adds eight pixels of internal width on top of the field's fixed size.
        GridBagConstraints gbcTxtDescription = new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(4, 66, 0, 0), 8, 0);
        this.add(getTxtDescription(), gbcTxtDescription);

        GridBagConstraints gbcLblOrigRef = new GridBagConstraints(4, 4, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(2, 69, 0, 0), 0, 0);
        this.add(lblOrigReference, gbcLblOrigRef);

        GridBagConstraints gbcOrigRef = new GridBagConstraints(4, 5, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(4, 66, 0, 0), 8, 0);
        this.add(getTxtOrigReference(), gbcOrigRef);

    }

    /**
     * Show the search fields that have been added as part of the advanced search.
     *
     * @param showing
     */
    public void showAdvancedFields(boolean showing) {
        // The flag must be updated first, because the link swap further down branches on
        // isAdvancedSearch.
        setAdvancedSearch(showing);
        lblMerchantName.setVisible(showing);
        getTxtMerchantName().setVisible(showing);
        // The subsidiary account pair is never hidden here. In advanced mode it moves to column 4,
        // rows 2–3. In simple mode it goes back to the RELATIVE slot in rows 0–1 with a 40-pixel
        // right inset.
        if (showing) {
            GridBagConstraints gbcLblSubsidiaryAccountNo = new GridBagConstraints(4, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 69, 0, 0), 0, 0);
            this.add(lblSubsidiaryAccountNo, gbcLblSubsidiaryAccountNo);

            GridBagConstraints gbcCmbSubsidiaryAccountNo = new GridBagConstraints(4, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(4, 66, 0, 0), 8, 0);
            this.add(getCmbSubsidiaryAccountNo(), gbcCmbSubsidiaryAccountNo);
        } else {
            GridBagConstraints gbcLblSubsidiaryAccountNo = new GridBagConstraints(-1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 69, 0, 0), 0, 0);
            this.add(lblSubsidiaryAccountNo, gbcLblSubsidiaryAccountNo);

            GridBagConstraints gbcCmbSubsidiaryAccountNo = new GridBagConstraints(-1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(4, 66, 0, 40), 0, 0);
            this.add(getCmbSubsidiaryAccountNo(), gbcCmbSubsidiaryAccountNo);
        }
        pnlBookDateRange.setVisible(showing);

        // In the standard layout debit/credit follows the mode, so simple mode hides it even
        // though initialize placed it in row 0.
        lblDebitsCredits.setVisible(showing);
        getCmbDebitCreditType().setVisible(showing);

        lblTransactionTypes.setVisible(showing);
        getCmbTransactionType().setVisible(showing);

        lblDescription.setVisible(showing);
        getTxtDescription().setVisible(showing);
        lblOrigReference.setVisible(showing);
        getTxtOrigReference().setVisible(showing);
        // These constraints match the cells getBtnPanel uses: the link in column 2 of row 1, and
        // the spacer across the three columns of row 0.
        GridBagConstraints gbchyperlink = new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10,
                0, 0), 0, 0);
        GridBagConstraints gbcBlank = new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                0, 0, 0, 0), 0, 0);
        // Re-adding a component already in pnlButtons only re-places it, so repeated calls with
        // the same mode do not create duplicate links or spacers.
        if (isAdvancedSearch()) {
            pnlButtons.remove(moreSearchOptions);
            pnlButtons.add(getLblSpace(), gbcBlank);
            pnlButtons.add(fewerSearchOptions, gbchyperlink);
        } else {
            pnlButtons.remove(fewerSearchOptions);
            pnlButtons.remove(space);
            pnlButtons.add(moreSearchOptions, gbchyperlink);
        }
        // Both containers revalidate and repaint so that the swapped link and the changed field
        // visibility take effect.
        pnlButtons.revalidate();
        pnlButtons.repaint();
        revalidate();
        repaint();
    }

    protected SBTextField getTxtDescription() {
        // Created on first call. All four sizes are fixed at 259x22, so GridBagLayout neither
        // stretches nor shrinks the field. getMovementDescription reads the field directly, so
        // this getter must have run first, which addAdvancedFields does.
        if (txtDescription == null) {
            txtDescription = new SBTextField(TXT_DESCRIPTION);
            txtDescription.setSize(new java.awt.Dimension(259, 22));
            txtDescription.setMinimumSize(new java.awt.Dimension(259, 22));
            txtDescription.setMaximumSize(new java.awt.Dimension(259, 22));
            txtDescription.setPreferredSize(new java.awt.Dimension(259, 22));
        }
        return txtDescription;
    }

    protected SBTextField getTxtOrigReference() {
        // Same lazy, fixed 259x22 pattern as the description field. getMovementOriginatorReference
        // depends on this having run.
        if (txtOrigReference == null) {
            txtOrigReference = new SBTextField(TXT_ORIG_REFERENCE);
            txtOrigReference.setSize(new java.awt.Dimension(259, 22));
            txtOrigReference.setMinimumSize(new java.awt.Dimension(259, 22));
            txtOrigReference.setMaximumSize(new java.awt.Dimension(259, 22));
            txtOrigReference.setPreferredSize(new java.awt.Dimension(259, 22));
        }
        return txtOrigReference;
    }

    private SBLabel getLblSpace() {
        // A 100x8 spacer that sits above the buttons only in advanced mode.
        if (space == null) {
            space = new SBLabel();
            space.setSize(100, 8);
            space.setPreferredSize(new Dimension(100, 8));
            space.setMaximumSize(new Dimension(100, 8));
            space.setMinimumSize(new Dimension(100, 8));
        }
        return space;
    }

    private SBPanel getBtnPanel() {
        // Built once. Search and Reset go in columns 0–1 of row 1, with the mode link in column 2.
        // The row-0 cell has both weights at 1.0, so it absorbs spare space and pushes the buttons
        // to the bottom. Later calls return the same panel, so the link chosen here only matters
        // on the first call.
        if (pnlButtons == null) {
            pnlButtons = new SBPanel();
            pnlButtons.setLayout(new GridBagLayout());

            GridBagConstraints gbcBlank = new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0);
            GridBagConstraints gbcbtnSearch = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 10, 0, 0), 0, 0);
            GridBagConstraints gbcbtnReset = new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(
                    0, 10, 0, 0), 0, 0);
            GridBagConstraints gbchyperlink = new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 10, 0, 0), 0, 0);
            pnlButtons.add(btnSearch, gbcbtnSearch);
            pnlButtons.add(btnReset, gbcbtnReset);
            if (isAdvancedSearch()) {
                pnlButtons.add(getLblSpace(), gbcBlank);
                pnlButtons.add(fewerSearchOptions, gbchyperlink);
            } else {
                pnlButtons.add(moreSearchOptions, gbchyperlink);
            }
        }
        return pnlButtons;
    }

    /**
     * Adds the event listerners for the search view.
     */
    private void addListeners() {

        // Each link passes itself as the event argument, so an observer can tell the two clicks
        // apart by identity.
        moreSearchOptions.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent actionEvnt) {
                notifyObservers(moreSearchOptions);
            }
        });

        fewerSearchOptions.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent actionEvnt) {
                notifyObservers(fewerSearchOptions);
        }
        });
    }

    /**
     * Adds an observer to the search panel view.
     */
    @Override
    public void addObserver(Observer obsrver) {
        // Duplicates are not checked. An observer added twice receives two updates per click.
        observers.add(obsrver);
    }

    /**
     * Returns the debit credit type combo box for selecting the debit/credit type.
     *
     * @return
     */
    protected DebitCreditComboBox getCmbDebitCreditType() {
        // The model ends as "both", credit, debit, because the insert at index 0 puts "both"
        // first. "Both" is preselected, and reset relies on index 0 being that entry.
        if (cbxDebitsCredits == null) {
            debitCreditModel = new SBI18NComboBoxModel(true);
            debitCreditModel.addElement(INI_CREDIT);
            debitCreditModel.addElement(INI_DEBIT);
            debitCreditModel.insertElementAt("INIboth", 0);
            debitCreditModel.setSelectedItem("INIboth");
            cbxDebitsCredits = new DebitCreditComboBox(debitCreditModel);
            cbxDebitsCredits.setSize(new java.awt.Dimension(129, 22));
            cbxDebitsCredits.setMinimumSize(new java.awt.Dimension(129, 22));
            cbxDebitsCredits.setMaximumSize(new java.awt.Dimension(129, 22));
            cbxDebitsCredits.setPreferredSize(new java.awt.Dimension(129, 22));
        }
        return cbxDebitsCredits;
    }

    /**
     * Returns the statement status combo box that has been loaded with the final or interim typecodes
     *
     * @return
     */
    protected StatementStatusComboBox getCmbStatementStatus() {
        // The model ends as "both", final, interim, with "both" preselected at index 0, the same
        // arrangement reset assumes.
        if (cbxStatementStatus == null) {
            statementStatusModel = new SBI18NComboBoxModel();
            statementStatusModel.addElement(INI_FINAL);
            statementStatusModel.addElement("INIinterim");
            statementStatusModel.insertElementAt("INIboth", 0);
            statementStatusModel.setSelectedItem("INIboth");
            cbxStatementStatus = new StatementStatusComboBox(statementStatusModel);
            cbxStatementStatus.setSize(new java.awt.Dimension(129, 22));
            cbxStatementStatus.setMinimumSize(new java.awt.Dimension(129, 22));
            cbxStatementStatus.setMaximumSize(new java.awt.Dimension(129, 22));
            cbxStatementStatus.setPreferredSize(new java.awt.Dimension(129, 22));
        }
        return cbxStatementStatus;
    }

    public String getStatementStatus() {
        // Reads the field directly, so getCmbStatementStatus must already have created the combo.
        // Every initializer calls it.
        return cbxStatementStatus.getTOValue();
    }

    protected TransactionTypeComboBox getCmbTransactionType() {
        // Starts empty. setupTransactionTypes fills it, and reset selects index 0.
        if (cbxTransactionTypes == null) {
            transTypeComboModel = new SBI18NComboBoxModel(true);
            cbxTransactionTypes = new TransactionTypeComboBox(transTypeComboModel);
            cbxTransactionTypes.setSize(new java.awt.Dimension(259, 22));
            cbxTransactionTypes.setMinimumSize(new java.awt.Dimension(259, 22));
            cbxTransactionTypes.setMaximumSize(new java.awt.Dimension(259, 22));
            cbxTransactionTypes.setPreferredSize(new java.awt.Dimension(259, 22));
        }
        return cbxTransactionTypes;
    }

    /**
     * Returns a movement query object populated with the selected value and book date ranges.
     *
     * @return
     */
    public MovementQueryTO getMovementQueryParameters() {
        // Only the date ranges are copied into the TO here. The other filter values are read
        // through separate getters.
        MovementQueryTO queryTO = new MovementQueryTO();

        /**
         * Start by extracting the value date parameters
         */
        try {
            // Each call replaces the stored value-range snapshot that areDatesSame and
            // checkValueDates compare against. If reading a date throws, the exception is logged
            // and the store fields left unassigned keep their previous values.
            if (this.pnlValueDateRange.getFromDate() != null) {
                storeValueFromDate = this.pnlValueDateRange.getFromDate();
            } else {
                storeValueFromDate = null;
            }
            if (this.pnlValueDateRange.getToDate() != null) {
                storeValueToDate = this.pnlValueDateRange.getToDate();
            } else {
                storeValueToDate = null;
            }
        } catch (TanzaniteBusinessException tanzaniteBusinessException) {
            this.log.logp(Level.SEVERE, this.className, "getMovementQueryParameters ",
                    CommonLogUtil.stack2string(tanzaniteBusinessException));
        }
        if (storeValueFromDate != null) {
            // Dates go into the TO as epoch milliseconds from getTime. An empty range end is
            // passed as null.
            queryTO.setValueStartDate(storeValueFromDate.getTime());
        } else {
            queryTO.setValueStartDate(null);
        }

        if (storeValueToDate != null) {
            queryTO.setValueEndDate(storeValueToDate.getTime());
        } else {
            queryTO.setValueEndDate(null);
        }

        /*
         * If the advanced search is visible accept the book date range
         */
        if (isAdvancedSearchVisible()) {
            try {
                if (this.pnlBookDateRange.getFromDate() != null) {
                    storeBookFromDate = this.pnlBookDateRange.getFromDate();
                } else {
                    storeBookFromDate = null;
                }
                if (this.pnlBookDateRange.getToDate() != null) {
                    storeBookToDate = this.pnlBookDateRange.getToDate();
                } else {
                    storeBookToDate = null;
                }
            } catch (TanzaniteBusinessException tanzaniteBusinessException) {
                this.log.logp(Level.SEVERE, this.className, "getMovementQueryParameters ",
                        CommonLogUtil.stack2string(tanzaniteBusinessException));
            }
            if (storeBookFromDate != null) {
                queryTO.setBookStartDate(storeBookFromDate.getTime());
            } else {
                queryTO.setBookStartDate(null);
            }

            if (storeBookToDate != null) {
                queryTO.setBookEndDate(storeBookToDate.getTime());
            } else {
                queryTO.setBookEndDate(null);
            }
        }
        // The FINE log line also prints fields this method does not set, so those show whatever a
        // new TO holds.
        StringBuilder queryParams = new StringBuilder();
        queryParams.append("queryTo bookstartdate").append(queryTO.getBookStartDate()).append(" :queryTo BookEndDate")
                .append(queryTO.getBookEndDate()).append(" :queryTo StartAmount").append(queryTO.getStartAmount())
                .append(" :queryTo ValueStartDate").append(queryTO.getValueStartDate()).append(" :queryTo ValueEndDate")
                .append(queryTO.getValueEndDate()).append(" :queryTo OriginatorRef").append(queryTO.getCustomerRef())
                .append(" :queryTo Description").append(queryTO.getDescription()).append(" :queryTo TransactionType")
                .append(queryTO.getTransactionType()).append(" :queryTo DebitCredit").append(queryTO.getMovementType());
        this.log.logp(Level.FINE, this.className, "getTransactionQueryParameters", queryParams.toString());

        return queryTO;
    }

    /**
     * given a selected transaction type it may consist of multiple types therefore provide methods around multiple
     * selections
     *
     * @return
     */
    public String[] getTransactionTypes() {
        String[] codes;
        // The comparison is against the translated OTHER text. For example, if codes A and B had
        // no translation key, choosing the "other" entry returns {A, B}. Any other choice returns
        // a one-element array with the combo's TO value.
        if (getCmbTransactionType().getSelectedItem().equals(OTHER)) {
            codes = new String[otherTransTypes.size()];
            return otherTransTypes.toArray(codes);
        } else {
            String[] types = new String[1];
            types[0] = getCmbTransactionType().getTOValue();
            return types;
        }
    }

    public String getDebitCreditType() {
        return getCmbDebitCreditType().getTOValue();
    }

    public String getMovementDescription() {
        // Reads the field directly, so it relies on getTxtDescription having created it.
        return txtDescription.getText();
    }

    public String getMovementOriginatorReference() {
        // Reads the field directly, so it relies on getTxtOrigReference having created it, or on
        // setTxtOrigReference.
        return txtOrigReference.getText();
    }

    public boolean isAdvancedSearch() {
        return isAdvancedSearchFlag;
    }

    public boolean isAdvancedSearchVisible() {
        // isShowing is true only when the link and all its ancestors are visible and displayed.
        // Both visibility checks therefore return false before the panel is on screen, and after
        // the home-loan or loan-account initializers remove the links.
        return fewerSearchOptions.isShowing();
    }

    public boolean isSimpleSearchVisible() {
        return moreSearchOptions.isShowing();
    }

    /**
     * Notifies all observers of events that occur within the search view
     *
     * @param object
     *            the event that has occured
     */
    private void notifyObservers(Object object) {
        // Observers are notified in registration order with this view as the subject. Adding or
        // removing observers from inside update would make the list iterator fail.
        Iterator<Object> obsrverItr = observers.iterator();
        while (obsrverItr.hasNext()) {
            Observer obsrvr = (Observer) obsrverItr.next();
            obsrvr.update(this, object);
        }
    }

    /**
     * Removes an observer from this subject, if present. The observer does not get notified of any changes made to the
     * Subject again.
     */
    @Override
    public void removeObserver(Observer obsrvr) {
        // Only the first occurrence is removed, so an observer added twice still receives one
        // update per event.
        observers.remove(obsrvr);
    }

    /**
     * Resets the search panel fields.
     */
    public void reset() {
        // Restores every filter to its start state. Range panels are cleared, all combos return to
        // index 0 ("both", "both", and the first transaction item), the subsidiary account combo
        // is reset, and the three text fields are cleared.
        pnlAmountRange.reset();
        pnlValueDateRange.reset();
        // Statement status is reselected through its model, and the model is attached again. The
        // later setSelectedIndex(0) selects that same "both" entry.
        if (cbxStatementStatus != null) {
            statementStatusModel.setSelectedItem("INIboth");
            cbxStatementStatus.setModel(statementStatusModel);
        }
        pnlBookDateRange.reset();
        getCmbDebitCreditType().setSelectedIndex(0);
        getCmbStatementStatus().setSelectedIndex(0);
        getCmbTransactionType().setSelectedIndex(0);
        getCmbSubsidiaryAccountNo().reset();
        txtDescription.setText(null);
        txtMerchantName.setText(null);
        txtOrigReference.setText(null);
        if (isLoanAccountFlag) {
            // 604800000 ms equals 7 × 24 × 60 × 60 × 1000, so the payment range becomes now minus
            // seven days through now. Focus goes to its from-date because the value range is
            // hidden in the loan layout.
            pnlBookDateRange.setFromDate(new Date(new Date().getTime() - 604800000L)); //Seven days before today.
            pnlBookDateRange.setToDate(new Date());
            pnlBookDateRange.getFromCalendarTextField().getTxtDate().requestFocusInWindow();
        } else {
            // Outside the loan layout, focus goes to the value range's from-date, the same field
            // getFocusOnDateField targets.
            pnlValueDateRange.getFromCalendarTextField().getTxtDate().requestFocusInWindow();
        }
    }

    /**
     * Sets the advanced search flag that shows that the advanced search fields should be added
     *
     * @param isAdvancedSearch
     */
    public void setAdvancedSearch(boolean isAdvancedSearch) {
        // Changes only the flag. Use showAdvancedFields to actually switch which fields and link
        // are shown.
        this.isAdvancedSearchFlag = isAdvancedSearch;
    }

    /**
     * To populate transaction type combo box
     *
     */
    public void setupTransactionTypes(List<TransactionTypeTO> transactionTypes) {
        // Each code is tried as the key "INI" plus code. When addItem reports the key as missing,
        // the code goes to otherTransTypes, and a single "INIother" entry is added at the position
        // of the first such code. For example, codes A, B and C with only B untranslated give the
        // items INIall, INIA, INIother, INIC, and the list [B].
        String code;
        boolean addedOther = false;
        // add the all option
        getCmbTransactionType().addItem("INIall");
        Iterator<TransactionTypeTO> iterator = transactionTypes.iterator();
        while (iterator.hasNext()) {
            code = ((TransactionTypeTO) iterator.next()).getTransactionTypeCode().toString();
            try {
                getCmbTransactionType().addItem(INI + code);
            } catch (UnableToFindInternationalizationKeyException e) {
                otherTransTypes.add(code);
                if (!addedOther) {
                    getCmbTransactionType().addItem("INIother");
                    addedOther = true;
                }
            }
        }
        // The tooltip mirrors the selected item. Each call to this method appends the items again
        // and attaches another listener.
        getCmbTransactionType().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent actionEvnt) {
                getCmbTransactionType().setToolTipText((String) getCmbTransactionType().getSelectedItem());
            }
        });
    }

    /**
     * Validates the date fields to ensure valid values and also branches to ensure compliance to the simple or advanced
     * search requirements regarding validation requierements
     *
     * @return
     */
    public boolean validateValues() {
        try {
            List<SBMessage> listMessages = new ArrayList<SBMessage>();

            // Collects messages from the value range, the amount range, and the book range when it
            // is on screen. No messages returns true. One is shown with setMessage, several with
            // setMessages, and both cases return false. A business exception shows an information
            // dialog and also returns false.
            List<SBMessage> listDatePnl1 = pnlValueDateRange.validateFieldValues();
            if (listDatePnl1.size() > 0) {
                listMessages.addAll(listDatePnl1);
            }
            if (pnlAmountRange.validateRange() != null) {
                listMessages.add(pnlAmountRange.validateRange());
            }
            if (isAdvancedSearchVisible()) {
                List<SBMessage> listDatePnl2 = pnlBookDateRange.validateFieldValues();
                if (listDatePnl2.size() > 0) {
                    listMessages.addAll(listDatePnl2);
                }
            }
            if (listMessages.size() == 0) {
                return true;
            } else if (listMessages.size() == 1) {
                this.setMessage(listMessages.get(0));
            } else {
                this.setMessages(listMessages);
            }
            return false;
        } catch (TanzaniteBusinessException tanzaniteBusinessException) {
            SBI18NDisplayDialog.showInformationDialog(this, tanzaniteBusinessException.getMessage(), "Information");
        }
        return false;
    }

    /**
     * Validate the payment date fields for the Loan Account
     *
     * @return
     */
    public boolean validatePaymentDateForLA() {
        try {
            List<SBMessage> listMessages = new ArrayList<SBMessage>();

            // Checks only the book (payment) range. Messages are dispatched the same way as in
            // validateValues: true when there are none, otherwise shown and false.
            List<SBMessage> listDatePnl2 = pnlBookDateRange.validateFieldValues();
            if(!listDatePnl2.isEmpty())
            {
                listMessages.addAll(listDatePnl2);
            }
            if (listMessages.isEmpty()) {
                return true;
            } else if (listMessages.size() == 1) {
                this.setMessage(listMessages.get(0));
            } else {
                this.setMessages(listMessages);
            }
            return false;
        } catch (TanzaniteBusinessException tanzaniteBusinessException) {
            SBI18NDisplayDialog.showInformationDialog(this, tanzaniteBusinessException.getMessage(), "Information");
        }
        return false;
    }

    public SBDateRangePanel getPnlValueDateRange() {
        return pnlValueDateRange;
    }

    public SBDateRangePanel getPnlBookDateRange() {
        return pnlBookDateRange;
    }

    public void getFocusOnDateField() {
        // Puts keyboard focus in the value range's from-date text field.
        pnlValueDateRange.getFromCalendarTextField().getTxtDate().requestFocusInWindow();
    }

    public NumberRangePanel getPnlAmountRange() {
        return pnlAmountRange;
    }

    public SBI18NButton getBtnSearch() {
        return btnSearch;
    }

    public SBI18NButton getBtnReset() {
        return btnReset;
    }

    /**
     * Checks whether the current value and book date ranges are the same as the previously selected ranges.
     *
     * @return
     */
    public boolean areDatesSame() {
        // Compares all four current dates with the snapshot from the last
        // getMovementQueryParameters call and returns false at the first mismatch. Book dates are
        // compared even when the book range is hidden. If reading a date throws, the exception is
        // logged and the result is true.
        boolean comparisonResult = true;
        try {
            comparisonResult = compareDates(pnlValueDateRange.getFromDate(),storeValueFromDate);
            if(!comparisonResult) {
                return false;
            }

            comparisonResult = compareDates(pnlValueDateRange.getToDate(),storeValueToDate);
            if(!comparisonResult) {
                return false;
            }

            comparisonResult = compareDates(pnlBookDateRange.getFromDate(),storeBookFromDate);
            if(!comparisonResult) {
                return false;
            }

            comparisonResult = compareDates(pnlBookDateRange.getToDate(),storeBookToDate);
            if(!comparisonResult) {
                return false;
            }

        } catch (TanzaniteBusinessException ex) {
            Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }

        return true;
    }

    /**
     * Performs the value date from and to range checks
     *
     * @return
     */
    public boolean checkValueDates()
    {
        // True only when the current value range lies inside the stored one. For example, stored
        // day 1–10 with current day 3–8 passes, while current day 0–8 fails on the from-date. A
        // null at any of the four ends gives false.
        if((storeValueFromDate == null) || (storeValueToDate == null)) {
            return false;
        }

        try {
            if((pnlValueDateRange.getFromDate() == null) || (pnlValueDateRange.getToDate() == null)) {
                return false;
            }

            if(pnlValueDateRange.getFromDate().compareTo(storeValueFromDate) < 0) {
                return false;
            }

            if(pnlValueDateRange.getToDate().compareTo(storeValueToDate) > 0) {
                return false;
            }
        } catch (TanzaniteBusinessException ex) {
            Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
        return true;
    }

    /*
     * Checks if the book date range is contained within a previous range fromDate and toDate values
     */
    public boolean checkBookDates()
    {
        try {
            // Same containment rule as checkValueDates, applied to the book range. The null checks
            // run in the other order, but the outcome is the same.
            if((pnlBookDateRange.getFromDate() == null) || (pnlBookDateRange.getToDate() == null)) {
                return false;
            }

            if((storeBookFromDate == null) || (storeBookToDate == null)) {
                return false;
            }

            if(pnlBookDateRange.getFromDate().compareTo(storeBookFromDate) < 0) {
                return false;
            }

            if(pnlBookDateRange.getToDate().compareTo(storeBookToDate) > 0) {
                return false;
            }
        } catch (TanzaniteBusinessException ex) {
            Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
        return true;
    }

    /*
     * Returns true if the dates are the same as the previously selected values, or if both the book and value date
     * ranges are within them
     */
    public boolean isFilteringRequired()
    {
        // No need to requery
        if(areDatesSame()) {
            // Unchanged dates pass here, including the case where all four current and stored
            // dates are null.
            return true;
        }

        // Otherwise both ranges must lie inside their stored ranges. Because checkBookDates fails
        // on any null end, this path needs all book dates, current and stored, filled in.
        if((checkValueDates() == true) && (checkBookDates() == true)) {
            return true;
        }
        return false;
    }

    /*
     * Compares dates taking note and controlling nulls
     */
    private boolean compareDates(Date date1, Date date2)
    {
        // Null-safe equality. Two nulls are equal, and one null is unequal. Otherwise
        // Date.compareTo is used, so both dates must match to the millisecond.
        int comparisonResult = 0;
        if(date1 == null) {
            if(date2 == null) {
                return true;
            } else {
                return false;
            }
        }

        if(date2 == null) {
            return false;
        }

        comparisonResult = date1.compareTo(date2);
        return isResultEqual(comparisonResult);
    }

    /*
     * Performs check on comparison
     */
    private boolean isResultEqual(int result)
    {
        // Maps a compareTo result to equality: only 0 counts as equal.
        if(result == 0) {
            return true;
        }
        return false;
    }

    protected SBI18NLabel getLblOrigReference() {
        return lblOrigReference;
    }

    /**
     * Only the reference changes. The label already placed by the initializers stays in the
     * container, while showAdvancedFields toggles the new one.
     */
    protected void setLblOrigReference(SBI18NLabel lblOrigReference) {
        this.lblOrigReference = lblOrigReference;
    }

    /**
     * @return the lblDescription
     */
    public SBI18NLabel getLblDescription() {
        return lblDescription;
    }

    /**
     * @param lblDescription
     *            the lblDescription to set
     */
    public void setLblDescription(SBI18NLabel lblDescription) {
        // Only the reference changes. The description label placed by addAdvancedFields stays in
        // the layout, and later visibility toggles act on the new label.
        this.lblDescription = lblDescription;
    }

    /**
     * @return the lblTransactionTypes
     */
    public SBI18NLabel getLblTransactionTypes() {
        return lblTransactionTypes;
    }

    /**
     * @param lblTransactionTypes
     *            the lblTransactionTypes to set
     */
    public void setLblTransactionTypes(SBI18NLabel lblTransactionTypes) {
        // Only the reference changes. The transaction-type label placed by addAdvancedFields
        // stays, and showAdvancedFields toggles the new one.
        this.lblTransactionTypes = lblTransactionTypes;
    }

    protected SBComboTable3 getCmbSubsidiaryAccountNo() {
        if (cbxSubsidiaryAccountno == null) {
            // Starts with an empty row list and the named table definition, and is editable so an
            // account number can be typed. The minimum width of 130, against 180 preferred, lets
            // GridBagLayout narrow it when space is short.
            cbxSubsidiaryAccountno = new SBComboTable3(new ArrayList<>(), "stat_selectAccountNumberTable.xml", 0, 0);
            cbxSubsidiaryAccountno.setSize(new java.awt.Dimension(180, 22));
            cbxSubsidiaryAccountno.setMinimumSize(new java.awt.Dimension(130, 22));
            cbxSubsidiaryAccountno.setMaximumSize(new java.awt.Dimension(180, 22));
            cbxSubsidiaryAccountno.setPreferredSize(new java.awt.Dimension(180, 22));
            cbxSubsidiaryAccountno.setEditable(true);
        }
        return cbxSubsidiaryAccountno;
    }

    protected SBTextField getTxtMerchantName() {
        if (txtMerchantName == null) {
            // Fixed at 259x22 like the other text fields. addAdvancedFields creates it, and reset
            // clears it directly.
            txtMerchantName = new SBTextField("txtMerchantName");
            txtMerchantName.setSize(new java.awt.Dimension(259, 22));
            txtMerchantName.setMinimumSize(new java.awt.Dimension(259, 22));
            txtMerchantName.setMaximumSize(new java.awt.Dimension(259, 22));
            txtMerchantName.setPreferredSize(new java.awt.Dimension(259, 22));
        }
        return txtMerchantName;
    }

    public SBI18NLabel getLblMerchantName() {
        return lblMerchantName;
    }

    /**
     * @param lblMerchantName
     *            the lblMerchantName to set
     */
    public void setLblMerchantName(SBI18NLabel lblMerchantName) {
        // Only the reference changes. The merchant-name label placed by addAdvancedFields stays,
        // and showAdvancedFields toggles the new one.
        this.lblMerchantName = lblMerchantName;
    }

    public SBI18NLabel getLblSubsidiaryAccountNo() {
        return lblSubsidiaryAccountNo;
    }

    public void setLblSubsidiaryAccountNo(SBI18NLabel lblSubsidiaryAccountNo) {
        // Unlike the other label setters, the new label does reach the layout: showAdvancedFields
        // adds lblSubsidiaryAccountNo on every call, while the old label remains in the container
        // too.
        this.lblSubsidiaryAccountNo = lblSubsidiaryAccountNo;
    }

    protected void setTxtOrigReference(SBTextField txtOrigReference) {
        // The old field stays in the container. The getter, showAdvancedFields, reset and
        // getMovementOriginatorReference all use the new one from then on.
        this.txtOrigReference = txtOrigReference;
    }
}
