/*
 * Builds a Swing search panel that collects statement search criteria (a closing-balance date
 * range, a statement-number range, a statement-status choice and an editable subsidiary-account
 * combo table) and shows Search and Reset buttons that callers reach through getters. The
 * constructor creates the two range panels and the titled border, then initialize places every
 * control in a GridBagLayout. Subclasses can call initializeLounAccountSA, initializeHomeLoan or
 * initializeGendep to hide the controls an account type does not use. getStatementQueryParameters
 * copies the current fields into a StatementQueryTO and caches the dates it read.
 * isFilteringRequired later compares the live date fields with that cache, so it only means
 * something after a query has been built.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.core.client.components.containers.NumberRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.pattern.observer.Subject;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.statements.client.statementsDateRange.StatementsSBDateRangePanel;
import za.co.sb.statements.common.client.components.StatementStatusComboBox;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;

/**
 * Acts as an observer subject by keeping registered observers in a list, alongside the search form
 * it lays out.
 */
public class StatementSearchView extends SBPanel implements Subject {

    private SBPanel pnlButtons = null;
    private NumberRangePanel pnlStatementRange;
    private StatementsSBDateRangePanel pnlDateRange;
    private StatementStatusComboBox cbxStatementStatus;
    private SBI18NLabel lblStatementStatus = new SBI18NLabel("STAT_INIstatementStatus");
    private SBComboTable3 cbxSubsidiaryAccountnoForStatements;
    private SBI18NButton btnSearch = new SBI18NButton("INIsearch");
    private SBI18NButton btnReset = new SBI18NButton("INIreset");
    private SBI18NTitledBorder borderFilter;
    /**
     * Raw list filled and emptied only through addObserver and removeObserver.
     */
    private ArrayList observers = new ArrayList();
    private String className = StatementSearchView.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private SBI18NComboBoxModel statementStatusModel = null;
    /**
     * From and to dates read by the last getStatementQueryParameters call, kept so
     * isFilteringRequired can tell whether the date fields changed since then; null means that
     * bound was empty or no query has been built yet.
     */
    private Date storeFromDate = null;
    private Date storeToDate = null;
    protected static final String STATEMENTS = "Statements";
    protected static final String INI_CREDIT = "INIcredit";
    protected static final String INI_DEBIT = "INIdebit";
    private static final String INI_FINAL = "INIfinal";
    private static final String STAT_INI_STATEMENT_STATUS = "STAT_INIstatementStatus";
    private static final String STAT_INI_STATEMENT_SEARCH = "STAT_INIstatementSearch";
    private static final String INI_STATEMENT_DATE = "INIclosingBalanceDate";
    private static final String INI_STATEMENT_NUMBER = "INIstatementNumber";
    private SBI18NLabel lblSubsidiaryAccountNoForStatements = new SBI18NLabel("INIsubsidiaryAccountNumber");

    public StatementSearchView() {

        // Both range panels must exist before initialize runs, because initialize adds them to
        // this panel directly and not through lazy getters.
        pnlStatementRange =
                new NumberRangePanel(INI_STATEMENT_NUMBER, 1);
        // The date range panel is given the current time and the server time zone when it is
        // built.
        pnlDateRange =
                new StatementsSBDateRangePanel(INI_STATEMENT_DATE,
                null, new Date(), true,
                SBTimeZones.SERVER);
        // The border is created before initialize because initialize installs it with setBorder.
        borderFilter = new SBI18NTitledBorder(STAT_INI_STATEMENT_SEARCH);
        initialize();


    }

    private void initialize() {
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(800, 400));

        this.setBorder(borderFilter);

        //       To add pnlDateRange
        GridBagConstraints gbc1stDateRange =
                new GridBagConstraints(0, 0, 2, 2, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 10, 0, 0), 0, 0);
        this.add(pnlDateRange, gbc1stDateRange);

        //        To add pnlStatementRange
        GridBagConstraints gbcAmtRange =
                new GridBagConstraints(2, 0, 2, 2, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 70, 0, 0), 0, 3);
        // Setting a minimum size stops GridBagLayout from shrinking the number range below 260x75
        // when the panel is too narrow for preferred sizes.
        pnlStatementRange.setMinimumSize(new Dimension(260, 75));
        this.add(pnlStatementRange, gbcAmtRange);

        //        To add Statement Status Label
        GridBagConstraints gbclblStatementStatus =
                new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(2, 69, 0, 0), 0, 0);
        this.add(lblStatementStatus, gbclblStatementStatus);

        //To add Statement Status Combo
        GridBagConstraints gbccbxStatementStatus =
                new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(7, 66, 0, 0), 0, 0);
        // Calling the lazy getter here creates cbxStatementStatus during construction, which
        // getStatementStatus relies on because it reads the field directly.
        this.add(getCmbStatementStatus(), gbccbxStatementStatus);

        //       To add subsidiary Account number Label
        GridBagConstraints gbclblSubsidiaryAccountNoForStatements =
                new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(4, 66, 0, 0), 0, 0);
        this.add(lblSubsidiaryAccountNoForStatements,
                gbclblSubsidiaryAccountNoForStatements);

        //To add subsidiary Account number COmbo
        GridBagConstraints gbccbxSubsidiaryAccountNoForStatements =
                new GridBagConstraints(-1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(4, 66, 0, 0), 8, 0);
        // The gridx of -1 is GridBagConstraints.RELATIVE, so the combo goes to the first free
        // column in row 1. The status combo fills column 4 of that row, so the account combo lands
        // in column 5, under its label.
        this.add(getCmbSubsidiaryAccountNoForStatements(),
                gbccbxSubsidiaryAccountNoForStatements);


        //        To add Button Panel
        GridBagConstraints gbcbtnPnl = new GridBagConstraints(0, 6, 1, 1, 0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        //       To add Blank Label
        GridBagConstraints gbclbl = new GridBagConstraints(2, 6, 1, 1, 0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        //    To add Blank label
        GridBagConstraints gbclbl2 = new GridBagConstraints(6, 6, 1, 1, 1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        // The buttons sit in row 6 with the blank labels. Only the label in column 6 has weightx
        // 1.0, so it takes all spare width and the other controls stay packed to the left.
        this.add(getBtnPanel(), gbcbtnPnl);
        this.add(new SBLabel(), gbclbl);
        this.add(new SBLabel(), gbclbl2);
    }

    /**
     * Hides the status label, the status combo and the statement-number range, leaving the date
     * range and the account controls as initialize placed them.
     */
    protected void initializeLounAccountSA() {
        this.lblStatementStatus.setVisible(false);
        this.getCmbStatementStatus().setVisible(false);
        this.getPnlStatementRange().setVisible(false);
        this.pnlStatementRange.setVisible(false);
    }

    /**
     * Installs a fresh GridBagLayout and re-adds only the date range and the button row, then sets
     * which controls are visible.
     */
    protected void initializeHomeLoan() {
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(800, 400));

        this.setBorder(borderFilter);

        //       To add pnlDateRange
        GridBagConstraints gbc1stDateRange =
                new GridBagConstraints(0, 0, 2, 2, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 10, 0, 0), 0, 0);
        this.add(pnlDateRange, gbc1stDateRange);

        //        To add Button Panel
        GridBagConstraints gbcbtnPnl = new GridBagConstraints(0, 6, 1, 1, 0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        //       To add Blank Label
        GridBagConstraints gbclbl = new GridBagConstraints(2, 6, 1, 1, 0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        //    To add Blank label
        GridBagConstraints gbclbl2 = new GridBagConstraints(6, 6, 1, 1, 1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        this.add(getBtnPanel(), gbcbtnPnl);
        this.add(new SBLabel(), gbclbl);
        this.add(new SBLabel(), gbclbl2);

        // Status and number-range controls are hidden and the date range is shown explicitly, so
        // the result does not depend on what an earlier call left visible.
        this.getCmbStatementStatus().setVisible(false);
        this.lblStatementStatus.setVisible(false);
        this.getPnlStatementRange().setVisible(false);
        this.pnlStatementRange.setVisible(false);
        this.getPnlDateRange().setVisible(true);
        this.pnlDateRange.setVisible(true);
        // pnlButtons is non-null here because getBtnPanel was called above. Revalidating both
        // panels makes the layout and visibility changes take effect on screen.
        pnlButtons.revalidate();
        pnlButtons.repaint();
        this.revalidate();
        this.repaint();
    }

    /**
     * Same rebuild as initializeHomeLoan, but it also re-adds the status label and combo and
     * leaves them visible, hiding only the number range.
     */
    protected void initializeGendep() {
        this.setLayout(new GridBagLayout());
        this.setSize(new Dimension(800, 400));

        this.setBorder(borderFilter);

        //       To add pnlDateRange
        GridBagConstraints gbc1stDateRange =
                new GridBagConstraints(0, 0, 2, 2, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 10, 0, 0), 0, 0);
        this.add(pnlDateRange, gbc1stDateRange);

        //        To add Statement Status Label
        GridBagConstraints gbclblStatementStatus =
                new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(2, 69, 0, 0), 0, 0);
        this.add(lblStatementStatus, gbclblStatementStatus);

        //To add Statement Status Combo
        GridBagConstraints gbccbxStatementStatus =
                new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(7, 66, 0, 0), 0, 0);
        this.add(getCmbStatementStatus(), gbccbxStatementStatus);

        //        To add Button Panel
        GridBagConstraints gbcbtnPnl = new GridBagConstraints(0, 6, 1, 1, 0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        //       To add Blank Label
        GridBagConstraints gbclbl = new GridBagConstraints(2, 6, 1, 1, 0.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        //    To add Blank label
        GridBagConstraints gbclbl2 = new GridBagConstraints(6, 6, 1, 1, 1.0,
                0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0);

        this.add(getBtnPanel(), gbcbtnPnl);
        this.add(new SBLabel(), gbclbl);
        this.add(new SBLabel(), gbclbl2);

        this.getCmbStatementStatus().setVisible(true);
        this.lblStatementStatus.setVisible(true);
        this.getPnlStatementRange().setVisible(false);
        this.pnlStatementRange.setVisible(false);
        this.getPnlDateRange().setVisible(true);
        this.pnlDateRange.setVisible(true);
        pnlButtons.revalidate();
        pnlButtons.repaint();
        this.revalidate();
        this.repaint();
    }

    /**
     * Creates the button panel on first call and returns that same instance afterwards, so the
     * initialize methods re-add one shared panel instead of making duplicate buttons.
     */
    private SBPanel getBtnPanel() {
        if (pnlButtons == null) {
            pnlButtons = new SBPanel();
            pnlButtons.setLayout(new GridBagLayout());
            GridBagConstraints gbcbtnSearch = new GridBagConstraints(0, 1, 1, 1,
                    0.0, 0.0,
                    GridBagConstraints.SOUTHWEST,
                    GridBagConstraints.NONE,
                    new java.awt.Insets(0, 10, 0, 0), 0, 0);
            GridBagConstraints gbcbtnReset = new GridBagConstraints(1, 1, 1, 1,
                    0.0, 0.0,
                    GridBagConstraints.SOUTHWEST,
                    GridBagConstraints.NONE,
                    new java.awt.Insets(0, 10, 0, 0), 0, 0);
            // Search goes in column 0 and Reset in column 1 of row 1, each 10 pixels from its left
            // neighbour.
            pnlButtons.add(btnSearch, gbcbtnSearch);
            pnlButtons.add(btnReset, gbcbtnReset);
        }

        return pnlButtons;
    }

    public void removeObserver(Observer obsrvr) {

        this.observers.remove(obsrvr);

    }

    public void addObserver(Observer obsrvr) {
        this.observers.add(obsrvr);
    }

    /**
     * Creates the status combo on first use. Later calls return the same combo, so its selection
     * survives layout rebuilds.
     */
    protected StatementStatusComboBox getCmbStatementStatus() {
        if (cbxStatementStatus == null) {

            statementStatusModel = new SBI18NComboBoxModel();
            statementStatusModel.addElement(INI_FINAL);
            statementStatusModel.addElement("INIinterim");
            // Inserting at index 0 after the two appends gives the order both, final, interim,
            // with both selected as the default.
            statementStatusModel.insertElementAt("INIboth", 0);
            statementStatusModel.setSelectedItem("INIboth");
            cbxStatementStatus = new StatementStatusComboBox(statementStatusModel);
            // Setting minimum, maximum and preferred sizes to the same 129x22 fixes the combo's
            // size under any layout manager.
            cbxStatementStatus.setSize(new Dimension(129, 22));
            cbxStatementStatus.setMinimumSize(new Dimension(129, 22));
            cbxStatementStatus.setMaximumSize(new Dimension(129, 22));
            cbxStatementStatus.setPreferredSize(new Dimension(129, 22));
        }
        return cbxStatementStatus;
    }

    /**
     * Creates the account combo table on first use, starting with an empty row list and a table
     * definition taken from the named XML resource.
     */
    protected SBComboTable3 getCmbSubsidiaryAccountNoForStatements() {
        if (cbxSubsidiaryAccountnoForStatements == null) {

            cbxSubsidiaryAccountnoForStatements =
                    new SBComboTable3(new ArrayList(),
                    "stat_selectAccountNumberTable.xml", 0, 0);
            cbxSubsidiaryAccountnoForStatements.setSize(new Dimension(180, 22));
            cbxSubsidiaryAccountnoForStatements.setMinimumSize(new Dimension(180,
                    22));
            cbxSubsidiaryAccountnoForStatements.setMaximumSize(new Dimension(180,
                    22));
            cbxSubsidiaryAccountnoForStatements.setPreferredSize(new Dimension(180,
                    22));
            // Making the combo editable lets the user type an account number as well as pick a
            // row.
            cbxSubsidiaryAccountnoForStatements.setEditable(true);
        }
        return cbxSubsidiaryAccountnoForStatements;
    }

    /**
     * Reads the field without the lazy getter, which is safe after construction because initialize
     * has already created the combo.
     */
    public String getStatementStatus() {
        return cbxStatementStatus.getTOValue();
    }

    /**
     * Builds the query from the current fields. Empty dates and an unselected account leave those
     * parts of the TO unset instead of filling them with defaults.
     */
    public StatementQueryTO getStatementQueryParameters() {

        StatementQueryTO queryTO = new StatementQueryTO();
        // The cache is refreshed from the panel here. If getFromDate throws, neither cached date
        // changes, so the query falls back to the dates from the previous call.
        try {
            if (pnlDateRange.getFromDate() != null) {
                storeFromDate = pnlDateRange.getFromDate();
            } else {
                storeFromDate = null;
            }
            if (pnlDateRange.getToDate() != null) {
                storeToDate = pnlDateRange.getToDate();
            } else {
                storeToDate = null;
            }
        } catch (TanzaniteBusinessException tanzaniteBusinessException) {
            // The exception is only logged, so a caller still gets a query object and cannot tell
            // from it that reading the dates failed.
            log.logp(Level.SEVERE, className, "getStatementQueryParameters ",
                    CommonLogUtil.stack2string(tanzaniteBusinessException));
        }
        // Dates go into the TO as epoch milliseconds through Date.getTime.
        if (storeFromDate != null) {
            queryTO.setFromStatementDate(storeFromDate.getTime());
        }
        if (storeToDate != null) {
            queryTO.setToStatementDate(storeToDate.getTime());
        }

        // The status is always set, taken from the combo's current choice, which defaults to both.
        queryTO.setStatementType(getCmbStatementStatus().getTOValue());

        // A selected row index of -1 means no table row is chosen, and then no account number is
        // sent. The number comes from the combo's selected item as text.
        if (getCmbSubsidiaryAccountNoForStatements().getScrollableTable().getSBTable3().getSelectedRow() != -1) {
            queryTO.setAccountNumber(getCmbSubsidiaryAccountNoForStatements().getSelectedItem().toString());
        }
        log.logp(Level.FINE, className, "getStatementQueryParameters",
                "Statement values statement from date:" + queryTO.getFromStatementDate() + "to date:" + queryTO.getToStatementDate() + "from amount:" + queryTO.getFromStatementNumber() + "to amount:" + queryTO.getToStatementNumber());
        return queryTO;
    }

    /**
     * Returns every criterion to its starting state: both ranges cleared, status back to both,
     * focus moved to the from-date field and the account combo reset.
     */
    public void reset() {

        pnlStatementRange.reset();
        pnlDateRange.reset();
        getCmbStatementStatus().setSelectedItem("INIboth");
        getFocusOnDateField();
        getCmbSubsidiaryAccountNoForStatements().reset();
    }

    /**
     * Returns true only when neither the date panel nor the number range reports a problem.
     * Otherwise it shows the messages and returns false.
     */
    public boolean validateValues() {

        try {
            List<SBMessage> listMessages = new ArrayList<SBMessage>();


            List<SBMessage> listDatePnl1 = pnlDateRange.validateFieldValues();

            // Collects date errors first so they appear ahead of the number-range error in the
            // shown list.
            if (listDatePnl1.size() > 0) {
                listMessages.addAll(listDatePnl1);


            }

            if (pnlStatementRange.validateRange() != null) {

                listMessages.add(pnlStatementRange.validateRange());

            }






            if (listMessages.size() == 0) {
                return true;
            }


            // A single problem goes to setMessage and several go to setMessages, so one message is
            // shown on its own and not as a one-item list.
            if (listMessages.size() == 1) {
                setMessage(listMessages.get(0));
            } else {
                setMessages(listMessages);
            }
            return false;




        } catch (TanzaniteBusinessException tanzaniteBusinessException) {
            // A business exception raised during validation is shown as an information dialog and
            // counts as a failed validation.
            SBI18NDisplayDialog.showInformationDialog(this,
                    tanzaniteBusinessException.getMessage(), "Information");
            return false;
        }

    }

    public StatementsSBDateRangePanel getPnlDateRange() {
        return pnlDateRange;
    }

    /**
     * Sends keyboard focus to the text field of the from-date calendar. reset uses this to put the
     * cursor back at the start of the form.
     */
    public void getFocusOnDateField() {
        pnlDateRange.getFromCalendarTextField().getTxtDate().requestFocusInWindow();


    }

    public NumberRangePanel getPnlStatementRange() {
        return pnlStatementRange;
    }

    public SBI18NButton getBtnSearch() {
        return btnSearch;
    }

    public SBI18NButton getBtnReset() {
        return btnReset;
    }

    /**
     * Returns true only when both live date fields match the dates cached by the last
     * getStatementQueryParameters call, with two nulls counting as a match. For example, clearing
     * the to-date after a search makes it null against a cached non-null date, so the result is
     * false.
     */
    public boolean isFilteringRequired() {
        boolean comparisonResult = true;
        try {
            // The from-date is checked first and the method returns false on a mismatch, so the
            // to-date is read only when the from-dates match.
            comparisonResult = compareDates(pnlDateRange.getFromDate(),
                    storeFromDate);
            if (!comparisonResult) {
                return false;
            }

            comparisonResult = compareDates(pnlDateRange.getToDate(),
                    storeToDate);
            if (comparisonResult) {
                return true;
            }
            return false;
        } catch (TanzaniteBusinessException ex) {
            Logger.getLogger(StatementSearchView.class.getName()).log(
                    Level.SEVERE, null, ex);
            // If reading a date throws, the method logs it and returns true, as if the dates had
            // not changed.
            return true;
        }
    }

    /**
     * Treats two nulls as equal and one null as different, and otherwise compares with
     * Date.compareTo. Two Dates at the same millisecond give 0 and so true.
     */
    private boolean compareDates(Date date1, Date date2) {
        int comparisonResult = 0;
        if (date1 == null) {

            if (date2 == null) {
                return true;
            }
            return false;
        } else {

            if (date2 == null) {
                return false;
            }
            comparisonResult = date1.compareTo(date2);
            return isResultEqual(comparisonResult);

        }

    }

    /**
     * Maps a compareTo result to equality: only 0 gives true, and any negative or positive value
     * gives false.
     */
    private boolean isResultEqual(int result) {
        if (result == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the number range's from bound as text, without parsing or checking it.
     */
    public String getTxtFromStatementNumber() {
        return pnlStatementRange.getFromInteger();
    }

    public String getTxtToStatementNumber() {
        return pnlStatementRange.getToInteger();
    }

    /**
     * Passes through the date panel's TanzaniteBusinessException instead of logging it as
     * getStatementQueryParameters does, so callers must handle it.
     */
    public Date getClosingBalanceToDate()
            throws TanzaniteBusinessException {
        return pnlDateRange.getToDate();
    }

    public Date getClosingBalanceFromDate()
            throws TanzaniteBusinessException {
        return pnlDateRange.getFromDate();
    }

    /**
     * @return the lblSubsidiaryAccountNoForStatements
     */
    public SBI18NLabel getLblSubsidiaryAccountNoForStatements() {
        return lblSubsidiaryAccountNoForStatements;
    }

    /**
     * @param lblSubsidiaryAccountNoForStatements the
     * lblSubsidiaryAccountNoForStatements to set
     */
    public void setLblSubsidiaryAccountNoForStatements(
            SBI18NLabel lblSubsidiaryAccountNoForStatements) {
        // Only the field is replaced. The label that initialize already added to the panel stays
        // on screen, so the new label is not displayed unless it is added separately.
        this.lblSubsidiaryAccountNoForStatements =
                lblSubsidiaryAccountNoForStatements;
    }
}
