/*
 * Shows a popup listing account balances as a checkable table, lets the user apply one
 * closing-balance date range to every row, and requests statement exports for the checked rows.
 * The caller must supply an AccountBalanceListTO through setAccBalanceListTO before
 * setInitializationDataOnScreen turns it into table rows; reset rebuilds the rows from that same
 * field. The export button checks the selected rows and builds a StatementQueryListTO. It then
 * fetches a StatementExportListTO through the flow controller, reformats fixed-deposit periods and
 * clicks a hidden navigation button so notifyAction can hand both lists on. The table, the date
 * range panel and the query and export lists are shared fields used across these listeners.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NEditableColLabel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;

/**
 * As a ScreenComponent, the screen framework drives it through initializeAndLayoutComponents,
 * setInitializationDataOnScreen, notifyAction and the message hooks. Each component is built
 * lazily by a getter guarded by a null check, so repeated calls return the same instance.
 */
public class SelectMultipleAccountPopUp extends SBPanel implements ScreenComponent
{
    /**
     * These panels and buttons start null and are created on first use by their getters.
     */
    private SBPanel pnlMain							= null;
    private SBPanel pnlTop								= null;
    private SBPanel pnlNote                             = null;
    private SBPanel pnlBottom 							= null;
    private SBI18NButton buttonApplyToAll                           = null;
    private SBI18NButton                buttonReset                 = null;
    private SBNavButton btnClose 						= null;
    /**
     * Navigation button with action name ExportSelectedStatements; setup creates it but it is
     * placed in no panel, and it fires only through doClick after a fetch returns exports.
     */
    private SBNavButton btnExportSelectAccountStatements			= null;
    private SBI18NButton btnGetMultipleAccountStatements 				= null;

    private SBScrollableTable3 tblAccountsList 					= null;
    /**
     * Titled border around the top filter panel, keyed by an I18N resource name.
     */
    private SBI18NTitledBorder	borderFilter                            = new SBI18NTitledBorder("STAT_INIapplyDates");
    private String className							= SelectMultipleAccountPopUp.class.getName();
    private Logger log 								= LoggerFactory.getLoggerComponent().getLogger(className);
    private SBPanel buttonPanel                                     = null;


    /**
     * Assigned by getClosingBalanceDateRange while the top panel is built; Apply To All and reset
     * both read it, so they depend on the main panel having been laid out first.
     */
    private SBDateRangePanel pnlValueDateRange;
    private SBI18NLabel lblNote                                     = null;
    private SBI18NEditableColLabel lblEditableLabel                 = null;


    /**
     * Source of the table rows; set by setAccBalanceListTO and read again by reset to rebuild the
     * table.
     */
    private AccountBalanceListTO accBalanceListTO                   = null;
    /**
     * Built afresh by the export button's setup step from the checked rows and sent to the flow
     * controller; notifyAction passes it through its setter again.
     */
    private StatementQueryListTO statementQueryListTO               = null;
    /**
     * Created from the XML table definition in initialiseComponents; tblAccountsList wraps this
     * same instance.
     */
    public SBTable3 table                    	  	          		= null;
    /**
     * Model of the wrapped table; the export step reads its Data rows directly instead of going
     * through the table view.
     */
    private SBTableModel3 model                             		= null;
    /**
     * Result of the background fetch, kept so notifyAction and getStatementExportListTO can expose
     * it.
     */
    private StatementExportListTO statementExportListTO             = null;
    /**
     * Matched against a lowercased export account type, so "Fixed Deposit" becomes "fixed
     * deposit", contains it, and is flagged as a fixed deposit.
     */
    private static final String FIXED_DEPOSIT_STRING_SEARCH     = "fixed";
    /**
     * First character of an investment period marking the rest of the string as a month count.
     */
    private static final String FIXED_DEP_MONTH_IND             = "0";
    /**
     * First character of an investment period marking the rest of the string as a day count.
     */
    private static final String FIXED_DEP_DAY_IND               = "1";
    /**
     * Account type descriptions and these constants are both uppercased before comparison, so
     * "CURRENT ACCOUNT" and "current" both match.
     */
    private static final String CURRENT_ACCOUNT                 = "Current";
    private static final String SAVINGS_ACCOUNT                 = "Savings";
    /**
     * True only when every query row is a current or savings account with a distinct account
     * number; recomputed on each export attempt that passes validation.
     */
    protected boolean currentandSavingsAcct                 = false;

    private static final String ACCOUNTNUMBER = "AccountNumber";

    /**
     * This method is called by the screen framework after the view is created.
     * Comp are created at this stage
     */
    public void initializeAndLayoutComponents ()
    {
        // Builds the components and layout only; no rows appear until
        // setInitializationDataOnScreen runs.
        setup();
    }

    /**
     * This method is invoked before the controller is started via the
     * startScreenControllerFetch() method on the page context.
     * @return Returns any transfer object that should be passed in to the
     *         controller prior to it starting.  If null is returned nothing
     *         is passed into the controller.
     */
    public Object fetchInitializationData ()
    {
        return null;
    }

    /**
     * This method is always called after the controller is started with either
     * the data returned from the controllers fetch() method or, if the
     * fetchInitializationData() method returns non null, with that object.
     * @param dataFromFetch This is the returned object from the controllers
     *        fetch() method.
     */
    public void setInitializationDataOnScreen (Object dataFromFetch)
    {
        // Rows come from the accBalanceListTO field rather than from the passed object, so
        // setAccBalanceListTO has to be called first; a null holder, a null list or an empty list
        // all take the else branch and show the no-results message.
        if (accBalanceListTO != null && accBalanceListTO.getAccountBalances() != null && accBalanceListTO.getAccountBalances().size() > 0)
        {
            List<Data> accountBalanceData = new ArrayList<Data>();
            for (int i = 0; i < accBalanceListTO.getAccountBalances().size(); i++)
            {
                // Each balance becomes one Data row keyed by column name; values that are null on
                // the transfer object are left out of the row rather than stored.
                AccountBalanceTO accountBalanceTO = (AccountBalanceTO) accBalanceListTO.getAccountBalances().get(i);
                Data data = new DataImpl();
                if (accountBalanceTO.getAccountNumber() != null)
                {
                    data.addValue("AccountNumber", accountBalanceTO.getAccountNumber().toString());
                }
                if (accountBalanceTO.getAccountType() != null)
                {
                    data.addValue("AccountType", accountBalanceTO.getAccountType().toString());
                }
                // Every row starts unchecked; selection tests compare against
                // Boolean.TRUE.toString(), which is "true", so "False" is never treated as
                // selected.
                data.addValue("CheckBox", "False");
                if (accountBalanceTO.getBic() != null)
                {
                    data.addValue("Bic", accountBalanceTO.getBic().toString());
                }
                if (accountBalanceTO.getBranchNumber() != null)
                {
                    data.addValue("BranchNumber", accountBalanceTO.getBranchNumber().toString());
                }
                if (accountBalanceTO.getAccountName() != null)
                {
                    data.addValue("AccountName", accountBalanceTO.getAccountName().toString());
                }
                if (accountBalanceTO.getClosingBalance() != null)
                {
                    data.addValue("ClosingBalance", accountBalanceTO.getClosingBalance().toString());
                }
                if (accountBalanceTO.getAvailableBalance() != null)
                {
                    data.addValue("AvailableBalance", accountBalanceTO.getAvailableBalance().toString());
                }
                if (accountBalanceTO.getIntradayBalance() != null)
                {
                    data.addValue("IntradayBalance", accountBalanceTO.getIntradayBalance().toString());
                }
                if (accountBalanceTO.getAccountKey() != null)
                {
                    data.addValue("AccountKey", accountBalanceTO.getAccountKey().toString());
                }
                if (accountBalanceTO.getAccountNumber() != null)
                {
                    data.addValue("AccountNumber", accountBalanceTO.getAccountNumber().toString());
                }
                if (accountBalanceTO.getCurrencyCode() != null)
                {
                    data.addValue("CurrencyCode", accountBalanceTO.getCurrencyCode().toString());
                }
                if (accountBalanceTO.getSerialNumber() != null)
                {
                    // SerialNumber is stored as returned, without the toString call used for the
                    // other values.
                    data.addValue("SerialNumber", accountBalanceTO.getSerialNumber());
                }
                // Both dates start empty, so a checked row cannot be exported until Apply To All
                // fills them.
                data.addValue("ClosingBalanceFromDate", null);
                data.addValue("ClosingBalanceToDate", null);

                accountBalanceData.add(data);
            }
            // Replaces the table's contents with the newly built rows.
            tblAccountsList.getSBTable3().setData(accountBalanceData);
        }
        else
        {
            showInformationMessage("MSGnoMatchingResultsDefault");
        }
    }

    /**
     * The setup method does the layout of all the components on the popup
     */
    protected void setup()
    {
        log.logp(Level.FINE, className, "setup", "Entering into SelectDepartmentsPopupView.setup() method");
        // initialiseComponents must run first, because getMainPanel adds tblAccountsList to the
        // layout and would otherwise add a null component.
        initialiseComponents();
        // A single 1x1 grid makes the main panel fill the whole popup.
        setLayout(new GridLayout(1,1));
        add(getMainPanel());
        // Creates the hidden export navigation button now, so the field is non-null when
        // updateScreen later calls doClick on it.
        getExportSelectedStatements();
        log.logp(Level.FINE, className, "setup", "Exiting from SelectDepartmentsPopupView.setup() method");
    }

    /**
     * This method creates and initializes all the display components
     */
    private void initialiseComponents()
    {
        log.logp(Level.FINE, className, "initialiseComponents", "Entering into SelectDepartmentsPopupView.initialiseComponents() method");


        // The table's columns come from an XML resource loaded through the thread's context class
        // loader; getResourceAsStream returns null when the resource is not on the class path.
        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_selectMultipleAccountTable.xml");

        // Create a table from the inputStream
        table = new SBTable3(inputStream);
        // Create a scrollable table from the newly created table

        tblAccountsList = new SBScrollableTable3(table);

        // Registers the scrollable wrapper as a listener on the table model, so it is notified of
        // model changes.
        table.getModel().addTableModelListener(tblAccountsList);
        // model is the wrapped table's model, holding the same rows that the export listener walks
        // as Data objects.
        model = tblAccountsList.getSBTable3().getTableModel();
        // turn on tracking mode
        table.enableTracking(true);


        log.logp(Level.FINE, className, "initialiseComponents", "Exiting from SelectDepartmentsPopupView.initialiseComponents() method");
    }

    /**
     * This method builds and returns the top main panel of the popup.  It lays out the individual components on the popups display area
     * @return SBPanel Returns the main panel that holds the action/display portions of the popup
     */
    private SBPanel getMainPanel()
    {
        log.logp(Level.FINE, className, "getMainPanel", "Entering into SelectDepartmentsPopupView.getMainPanel() method");
        // Built once; later calls return the cached panel.
        if (pnlMain == null)
        {
            // Main panel grid rows are: 1 the filter panel, 2 the note, 3 the table and 4 the
            // bottom buttons; row 0 holds nothing, so GridBagLayout gives it no height.
            GridBagConstraints btnPnlBottomConstraints = new GridBagConstraints();
            btnPnlBottomConstraints.insets = new Insets(4,15,7,13);
            btnPnlBottomConstraints.gridx = 0;
            btnPnlBottomConstraints.gridy = 4;
            btnPnlBottomConstraints.gridwidth = 1;
            btnPnlBottomConstraints.fill = GridBagConstraints.HORIZONTAL;
            btnPnlBottomConstraints.anchor = GridBagConstraints.NORTHWEST;
            btnPnlBottomConstraints.weightx = 1.0d;
            btnPnlBottomConstraints.weighty = 0.0d;

            GridBagConstraints tblDepartmentListConstraints = new GridBagConstraints();
            tblDepartmentListConstraints.insets = new Insets(0,15,10,10);
            tblDepartmentListConstraints.gridx = 0;
            tblDepartmentListConstraints.gridy = 3;
            tblDepartmentListConstraints.ipadx = 0;
            tblDepartmentListConstraints.ipady = 0;
            // The table is the only cell with weighty 1.0, so it takes all extra vertical space
            // when the popup grows, while the other rows keep their preferred height.
            tblDepartmentListConstraints.fill = GridBagConstraints.BOTH;
            tblDepartmentListConstraints.weightx = 1.0d;
            tblDepartmentListConstraints.weighty = 1.0d;

            GridBagConstraints pnlTopConstraints = new GridBagConstraints();
            pnlTopConstraints.insets = new Insets(0,15,0,13);
            pnlTopConstraints.gridx = 0;
            pnlTopConstraints.gridy = 1;
            pnlTopConstraints.gridwidth = 2;
            pnlTopConstraints.fill = GridBagConstraints.HORIZONTAL;
            pnlTopConstraints.anchor = GridBagConstraints.NORTHWEST;
            pnlTopConstraints.weightx = 1.0d;
            pnlTopConstraints.weighty = 0.0d;

            GridBagConstraints pnlNoteConstraints = new GridBagConstraints();
            pnlNoteConstraints.insets = new Insets(5,15,5,13);
            pnlNoteConstraints.gridx = 0;
            pnlNoteConstraints.gridy = 2;
            // Without a fill the note keeps its preferred size, and the NORTHEAST anchor pushes it
            // to the right edge of its cell.
            pnlNoteConstraints.anchor = GridBagConstraints.NORTHEAST;


            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            pnlMain.add(getPnlTop(), pnlTopConstraints);
            pnlMain.add(getPnlNote(), pnlNoteConstraints);
            pnlMain.add(tblAccountsList, tblDepartmentListConstraints);
            pnlMain.add(getPnlBottom(), btnPnlBottomConstraints);
        }
        log.logp(Level.FINE, className, "getMainPanel", "Exiting from SelectDepartmentsPopupView.getMainPanel() method");
        return pnlMain;
    }

    private SBPanel getPnlBottom()
    {
        if (pnlBottom == null)
        {
            // The fetch button sits at the left edge and Close at the right.
            pnlBottom = new SBPanel();
            pnlBottom.setLayout(new BorderLayout());
            pnlBottom.add(getGetMultipleAccountStatementsBtn(), BorderLayout.WEST);
            pnlBottom.add(getBtnClose(), BorderLayout.EAST);
        }
        return pnlBottom;
    }

    /**
     * Returns the lazily created navigation button whose action name, ExportSelectedStatements, is
     * the one notifyAction responds to.
     */
    private SBNavButton getExportSelectedStatements()
    {
        if (btnExportSelectAccountStatements == null)
        {
            btnExportSelectAccountStatements = new SBNavButton("ExportSelectedStatements", "STAT_INIexportSelectedStatements");
        }
        return btnExportSelectAccountStatements;
    }

    /**
     * This method initializes SBI18NButton
     * @return SBI18NButton
     */
    private SBI18NButton getGetMultipleAccountStatementsBtn()
    {
        // The listener works in three steps: setupForBackgroundTask validates the rows and builds
        // the query, performBackgroundTask fetches the exports, and updateScreen reads that result
        // through getResultOfBackgroundTask.
        if (btnGetMultipleAccountStatements == null)
        {
            // It shares its label key with the hidden navigation button, but this is the button
            // the user presses and that runs the fetch.
            btnGetMultipleAccountStatements = new SBI18NButton("STAT_INIexportSelectedStatements");
            btnGetMultipleAccountStatements.addActionListener(
                    new ThreadedActionListener()
                    {
                        public boolean setupForBackgroundTask (ThreadedActionContext actionContext)
                        {
                            // Old messages are cleared so only this attempt's errors are shown.
                            resetMessage();
                            ArrayList errorMessages = new ArrayList();
                            SBTable3 table = tblAccountsList.getSBTable3();
                            boolean flag = false;
                            int totalRowCount = table.getRowCount();
                            // First pass over the visible table: each checked row must have both
                            // dates and a from date not after its to date; the first failing row
                            // posts one message and returns false.
                            for (int tblRow = 0; tblRow < totalRowCount; tblRow++)
                            {
                                // A null CheckBox value counts as unchecked.
                                if (table.getValueAt(tblRow, "CheckBox") != null)
                                {
                                    String strSelected = table.getValueAt(tblRow, "CheckBox").toString();
                                    if (strSelected.equals(Boolean.TRUE.toString()))
                                    {
                                        flag = true;
                                        // Apply To All writes these as millisecond values, while
                                        // loading and reset leave them null.
                                        Long fromDate = (Long) table.getValueAt(tblRow, "ClosingBalanceFromDate");
                                        Long toDate = (Long) table.getValueAt(tblRow, "ClosingBalanceToDate");
                                        if (fromDate == null || toDate == null)
                                        {
                                            errorMessages.add(new SBMessage(0, "STAT_MSGNoClosingBalance"));
                                            setMessages(errorMessages);
                                            return false;
                                        }
                                        Date closingBalanceFromDate = new Date(fromDate.longValue());
                                        Date closingBalanceToDate = new Date(toDate.longValue());
                                        // The rendered strings are used only as parameters of the
                                        // range error message.
                                        String strclosingBalanceFromDate = DateConverter2.renderDateAsString(closingBalanceFromDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
                                        String strclosingBalanceToDate = DateConverter2.renderDateAsString(closingBalanceToDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
                                        // after is strict, so equal dates pass; a from date of 5
                                        // March with a to date of 4 March fails, and the to date
                                        // is passed as the first message parameter.
                                        if (closingBalanceFromDate.after(closingBalanceToDate))
                                        {
                                            String[] params = {strclosingBalanceToDate, strclosingBalanceFromDate};
                                            errorMessages.add(new SBMessage(0, "STAT_ERRclosingBalanceFromToDate", params));
                                            setMessages(errorMessages);
                                            return false;
                                        }
                                    }
                                }
                            }
                            // flag stays false when no row is checked, including an empty table,
                            // which produces the no-statements-selected error.
                            if(!flag)
                            {
                                errorMessages.add(new SBMessage(0, "STAT_ERRNoStmtsSelect"));
                                setMessages(errorMessages);
                                return false;
                            }
                            // Second pass reads the model's Data rows and turns each checked one
                            // into a StatementQueryTO; it relies on the first pass having checked
                            // those rows' dates before they are parsed with Long.valueOf.
                            List<Data> accountList = model.getData();
                            List<StatementQueryTO> queryToLIst = new ArrayList<StatementQueryTO>();
                            // A new holder replaces any query built by an earlier press.
                            statementQueryListTO = new StatementQueryListTO();
                            for (int tblRow = 0; tblRow < accountList.size(); tblRow++)
                            {
                                Data columnData = accountList.get(tblRow);
                                if (columnData.getValue("CheckBox") != null)
                                {
                                    String strSelected = columnData.getValue("CheckBox").toString();
                                    if (strSelected.equals(Boolean.TRUE.toString()))
                                    {
                                        StatementQueryTO statementQueryTO = new StatementQueryTO();
                                        statementQueryTO.setAccountKey(columnData.getValue("AccountKey"));
                                        statementQueryTO.setFromStatementDate(Long.valueOf(columnData.getValue("ClosingBalanceFromDate")));
                                        statementQueryTO.setToStatementDate(Long.valueOf(columnData.getValue("ClosingBalanceToDate")));
                                        statementQueryTO.setAccountTypeDesc(columnData.getValue("AccountType"));
                                        statementQueryTO.setAccountNumber(columnData.getValue("AccountNumber"));
                                        statementQueryTO.setBicCode(columnData.getValue("Bic"));
                                        // RouterTO groups the row's account number, BIC and
                                        // currency and is attached to that row's query.
                                        RouterTO routerTO = new RouterTO();
                                        routerTO.setAccountNumber(columnData.getValue("AccountNumber"));
                                        routerTO.setAccountSwiftBicCode(columnData.getValue("Bic"));
                                        routerTO.setCurrencyCode(columnData.getValue("CurrencyCode"));
                                        // BranchNumber is present only on rows whose balance had a
                                        // branch number, so the branch code is set only then.
                                        if (columnData.hasValueKey("BranchNumber"))
                                        {
                                            routerTO.setBranchCode(columnData.getValue("BranchNumber"));
                                        }
                                        statementQueryTO.setRouterTO(routerTO);
                                        queryToLIst.add(statementQueryTO);
                                    }
                                }
                            }

                            // Called for its effect on currentandSavingsAcct; the returned flag is
                            // not used here.
                            validateCurrentandSavingsAccount(queryToLIst);
                            // Stored through the setter so getStatementQueryListTO returns the
                            // same query that performBackgroundTask sends.
                            statementQueryListTO.setStatementQueryListTO(queryToLIst);
                            setStatementQueryListTO(statementQueryListTO);
                            return true;
                        }

                        // Collects the distinct account numbers whose type contains CURRENT or
                        // SAVINGS, ignoring case, and sets the flag when their count equals the
                        // number of queries. Two queries for a "Current" and a "Savings" account
                        // with different numbers give 2 == 2 and true. A "Current" plus a "Fixed
                        // Deposit" give 1 != 2 and false, and so does the same current account
                        // listed twice. A null list leaves the flag as it was.
                        public boolean validateCurrentandSavingsAccount(List<StatementQueryTO> queryToLIst)
                        {
                            Set<String> enabledAccounts = new HashSet();
                            if (queryToLIst != null)
                            {
                                for (StatementQueryTO statementQueryTO : queryToLIst)
                                {
                                    String accountType = statementQueryTO.getAccountTypeDesc().toUpperCase();
                                    if (accountType.contains(CURRENT_ACCOUNT.toUpperCase()) || accountType.contains(SAVINGS_ACCOUNT.toUpperCase()))
                                    {
                                        enabledAccounts.add(statementQueryTO.getAccountNumber());
                                    }
                                }
                                if (queryToLIst.size() == enabledAccounts.size())
                                {
                                    currentandSavingsAcct = true;
                                }
                                else {
                                   currentandSavingsAcct = false;
                                }
                                
                            }
                            return currentandSavingsAcct;
                        }

                        public Object performBackgroundTask (ThreadedActionContext actionContext)
                        {
                            // Sends the query list under the flow action
                            // FetchMultipleExportStatements and returns the reply, which becomes
                            // the result updateScreen reads.
                            return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchMultipleExportStatements", statementQueryListTO));
                        }

                        public void updateScreen (ThreadedActionContext actionContext)
                        {
                            // The result is cast to StatementExportListTO; a null result skips the
                            // formatting and falls through to the no-statements message.
                            statementExportListTO = (StatementExportListTO) actionContext.getResultOfBackgroundTask();
                            if (statementExportListTO != null && !statementExportListTO.getList().isEmpty())
                            {
                                for (int i = 0; i < statementExportListTO.getList().size(); i++)
                                {
                                    String accountType = ((StatementExportTO) statementExportListTO.getList().get(i)).getAccountType();
                                    // Only exports whose account type contains "fixed", in any
                                    // case, are flagged and have their investment period
                                    // reformatted.
                                    if ((accountType != null) && (accountType.toLowerCase().contains(FIXED_DEPOSIT_STRING_SEARCH)))
                                    {
                                        ((StatementExportTO) statementExportListTO.getList().get(i)).setFixedDeposit(true);
                                        String investmentPeriod = ((StatementExportTO) statementExportListTO.getList().get(i)).getInvestmentPeriod();
                                        if (investmentPeriod != null)
                                        {
                                            // The first character picks the unit and the rest is
                                            // the number: "012" becomes "12 " plus the localized
                                            // month word, and "130" becomes "30 " plus the day
                                            // word. Both tests read the original string, so at
                                            // most one rewrite happens.
                                            if (investmentPeriod.substring(0, 1).equalsIgnoreCase(FIXED_DEP_MONTH_IND))
                                            {
                                                String monthString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsMonth");
                                                ((StatementExportTO) statementExportListTO.getList().get(i)).setInvestmentPeriod(investmentPeriod.substring(1, investmentPeriod.length()) + " " + monthString);
                                            }
                                            if (investmentPeriod.substring(0, 1).equalsIgnoreCase(FIXED_DEP_DAY_IND))
                                            {
                                                String dayString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsDay");
                                                ((StatementExportTO) statementExportListTO.getList().get(i)).setInvestmentPeriod(investmentPeriod.substring(1, investmentPeriod.length()) + " " + dayString);
                                            }
                                        }
                                    }
                                }
                            }
                            // When exports came back, the hidden navigation button is clicked so
                            // the framework can act on ExportSelectedStatements; otherwise a
                            // no-statements-available error replaces any messages.
                            if (statementExportListTO != null && statementExportListTO.getStatementExportListTO() != null && statementExportListTO.getStatementExportListTO().size() > 0)
                            {
                                btnExportSelectAccountStatements.doClick();
                            }
                            else
                            {
                                resetMessage();
                                ArrayList errorMessages = new ArrayList();
                                errorMessages.add(new SBMessage(0, "STAT_ERRNoStatementsAvail"));
                                setMessages(errorMessages);
                            }

                        }
                    });
        }
        return btnGetMultipleAccountStatements;
    }

    /**
     * This method initializes the Close navigation button
     * @return SBNavButton
     */
    private SBNavButton getBtnClose()
    {
        if (btnClose == null)
        {
            // Its action name Close matches the action that processPopupAddResult fires.
            btnClose = new SBNavButton("Close", "INIclose");
        }
        return btnClose;
    }

    /**
     * This method is called to add the filter panel and the button panel to the top panel
     *
     * @return SBPanel - returns the top panel.
     */
    private SBPanel getPnlTop()
    {
        log.logp(Level.FINE, className, "getPnlTop", "Entering into SelectDepartmentsPopupView.getPnlTop() method");
        // Built once: the closing-balance date range sits in row 0 and the Apply To All and Reset
        // buttons in row 1 at the line start, all inside the titled border.
        if (pnlTop == null)
        {

            GridBagConstraints btnPnlConstraints = new GridBagConstraints();
            btnPnlConstraints.insets = new Insets(0,10,0,0);
            btnPnlConstraints.gridx = 0;
            btnPnlConstraints.gridy = 1;
            btnPnlConstraints.anchor = GridBagConstraints.LINE_START;


            GridBagConstraints gbcClosingBalanceDateRange = new GridBagConstraints();
            gbcClosingBalanceDateRange.gridx = 0;
            gbcClosingBalanceDateRange.gridy = 0;
            gbcClosingBalanceDateRange.anchor = GridBagConstraints.LINE_START;
            gbcClosingBalanceDateRange.weightx = 1.0d;
            gbcClosingBalanceDateRange.insets = new Insets(2,5,0,30);

            pnlTop = new SBPanel();
            pnlTop.setLayout(new GridBagLayout());
            pnlTop.setBorder(borderFilter);
            // getClosingBalanceDateRange assigns pnlValueDateRange here, which the button
            // listeners later read.
            pnlTop.add(getClosingBalanceDateRange(), gbcClosingBalanceDateRange);
            pnlTop.add(getButtonPanel(), btnPnlConstraints);
        }

        log.logp(Level.FINE, className, "getPnlTop", "Exiting from SelectDepartmentsPopupView.getPnlTop() method");

        return pnlTop;
    }

    /**
     * This method is called to add a note to the screen informing the user how to perform closing balances on checked items
     *
     * @return SBPanel - returns the note panel.
     */
    private SBPanel getPnlNote()
    {
        log.logp(Level.FINE, className, "getPnlTop", "Entering into SelectDepartmentsPopupView.getPnlTop() method");
        // The note label and the editable column label share row 0; empty GridBagLayout columns
        // take no width, so columns 9 and 10 only put the note to the left of the editable label.
        if (pnlNote == null)
        {

            GridBagConstraints gbcNoteConstraints = new GridBagConstraints();
            gbcNoteConstraints.gridx = 9;
            gbcNoteConstraints.gridy = 0;
            gbcNoteConstraints.anchor = GridBagConstraints.LINE_END;
            gbcNoteConstraints.insets = new Insets(0,2,0,0);
            
            GridBagConstraints gbcNoteCheckBoxConstraints = new GridBagConstraints();
            gbcNoteCheckBoxConstraints.gridx = 10;
            gbcNoteCheckBoxConstraints.gridy = 0;
            gbcNoteCheckBoxConstraints.anchor = GridBagConstraints.LINE_END;
            gbcNoteCheckBoxConstraints.insets = new Insets(0,0,0,0);


            pnlNote = new SBPanel();
            pnlNote.setLayout(new GridBagLayout());
            pnlNote.add(getLblNote(), gbcNoteConstraints);
            pnlNote.add(getLblEditableLabel(), gbcNoteCheckBoxConstraints);
        }

        log.logp(Level.FINE, className, "getPnlTop", "Exiting from SelectDepartmentsPopupView.getPnlTop() method");

        return pnlNote;
    }

    /**
     * This method is called to build and add the Apply To All and Reset buttons to the button panel.
     *
     * @return SBPanel
     */
    private SBPanel getButtonPanel()
    {

        if (buttonPanel == null)
        {
            buttonPanel = new SBPanel();
            // buttonPanel is already assigned, so the nested getButtonPanel call returns this same
            // panel and the BoxLayout lays the buttons out left to right on it.
            buttonPanel.setLayout(new BoxLayout(getButtonPanel(), BoxLayout.X_AXIS));
            buttonPanel.add(getBtnApplyToAll(), null);
            // A fixed 10-pixel gap separates the two buttons.
            buttonPanel.add(Box.createHorizontalStrut(10));
            buttonPanel.add(getBtnReset(), null);
        }

        return buttonPanel;
    }

    /**
     * This method creates a button that, when pushed, sets the closing balance from and to dates of every table row
     * to the dates entered in the date range panel
     *
     * @return SBI18NButton - returns the button to its parent
     */
    private SBI18NButton getBtnApplyToAll()
    {
        if (buttonApplyToAll == null)
        {
            buttonApplyToAll = new SBI18NButton("STAT_INIapplyToAll");
            // Both buttons use the same fixed preferred size of 85 by 35.
            buttonApplyToAll.setPreferredSize(new Dimension(85,35));

            buttonApplyToAll.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent actionEvnt)
                {
                    List<SBMessage> listDatePnl = null;
                    resetMessage();
                    try
                    {
                        // validateFieldValues returns the date panel's own messages. If it throws,
                        // a dialog shows the error and listDatePnl stays null, so below no rows
                        // change and no messages are set.
                        listDatePnl = pnlValueDateRange.validateFieldValues();
                    }
                    catch (TanzaniteBusinessException tanzaniteBusinessException)
                    {
                        SBI18NDisplayDialog.showInformationDialog(pnlValueDateRange, tanzaniteBusinessException.getMessage(), "Information");
                    }

                    try
                    {
                        // A date panel that passes its own validation but has an empty from or to
                        // date still gets a message, which blocks the apply step.
                        if (listDatePnl != null && (pnlValueDateRange.getFromDate() == null || pnlValueDateRange.getToDate() == null))
                        {

                            listDatePnl.add(new SBMessage(0, "STAT_MSGNoClosingBalance"));
                        }
                                    }
                                    catch (TanzaniteBusinessException validationException)
                                    {
                                        // A failure while reading the dates is only logged, and
                                        // the list keeps what validation returned.
                                        log.log(Level.WARNING, "A TanzaniteBusinessException has occured inside SelectMultipleAccountPopUp.getBtnApplyToAll()", validationException);
                                    }

                    // Only an empty message list applies the dates: every row, checked or not,
                    // gets the same from and to values as millisecond timestamps, which the export
                    // step reads back as Long.
                    if (listDatePnl != null && listDatePnl.size() == 0)
                    {
                        SBTable3 table = tblAccountsList.getSBTable3();
                        int totalRowCount = table .getRowCount();
                        for (int tblRow = 0; tblRow < totalRowCount; tblRow++)
                        {
                            // These stay 0 if reading either date throws.
                            long fromDate = 0;
                            long toDate = 0;
                            try
                            {
                                fromDate = pnlValueDateRange.getFromDate().getTime();
                                toDate = pnlValueDateRange.getToDate().getTime();
                            }
                                    catch (TanzaniteBusinessException dateException)
                                    {
                                        log.log(Level.WARNING, "A TanzaniteBusinessException has occured inside SelectMultipleAccountPopUp.getBtnApplyToAll()", dateException);
                                    }

                            table.setValueAt(fromDate, tblRow, "ClosingBalanceFromDate");
                            table.setValueAt(toDate, tblRow, "ClosingBalanceToDate");

                        }
                    }
                    // Any validation messages are shown instead of changing the table.
                    if (listDatePnl != null && listDatePnl.size() > 0)
                    {
                        setMessages(listDatePnl);
                    }
                }
            });
        }
        return buttonApplyToAll;
    }

    /**
     * This method creates the Reset button, which resets the date range and the table when pushed
     *
     * @return SBI18NButton - returns the button to its parent
     */
    private SBI18NButton getBtnReset()
    {

        if (buttonReset == null)
        {
            buttonReset = new SBI18NButton("INIreset");
            buttonReset.setPreferredSize(new Dimension(85,35));
            buttonReset.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent actionEvnt)
                {
                    reset();
                }
            });
        }
        return buttonReset;
    }

    /**
     * This method is called after the component is created to initialize the component within the context whether it be on a tab
     * or on a page.  This is called before data is set in.
     */
    public void initializeScreen ()
    {

    }

    /**
     * This method is called after a popup or error message is displayed.  This method is overriden to provide any specific
     * functionality.
     */
    public void removeMessage ()
    {
        resetMessage();
    }

    /**
     * This method is called after a popup is displayed and the screen is continuing with control flow(where as in a child screen
     * waiting for abort, this method is called then the screen is re-displayed).  This is called with the
     * value the popup controller passed back in setPopupData().  This method is overriden to provide any specific
     * functionality.
     */
    public void notifyReturn (String returnValue)
    {

    }

    /**
     * This method is called when the Reset Button is pushed
     */
    public void reset ()
    {
        // Clears messages and the date range, then blanks each row's dates and check mark before
        // the model is emptied.
        resetMessage();
        pnlValueDateRange.reset();

        SBTable3 table = tblAccountsList.getSBTable3();
        int totalRowCount = table.getRowCount();
        for (int tblRow = 0; tblRow < totalRowCount; tblRow++)
        {
            table.setValueAt(null, tblRow, "ClosingBalanceFromDate");
            table.setValueAt(null, tblRow, "ClosingBalanceToDate");
            table.setValueAt("false", tblRow, "CheckBox");

        }
        // After emptying, setInitializationDataOnScreen rebuilds every row unchecked with no
        // dates; if accBalanceListTO is null or empty, the table stays empty and the no-results
        // message appears.
        table.getTableModel().emptyTable();
        setInitializationDataOnScreen(accBalanceListTO);
        // updateUI refreshes the table's look after its rows were replaced.
        table.updateUI();
    }

    /**
     * This method returns the CRUDTO data to the controller
     * @return CRUDTO
     */
    public AbstractCRUDTO getCRUDTO ()
    {
        return null;
    }

    /**
     * This method sets the CRUDTO data in the view
     * @param transferObject the CRUDTO data
     */
    public void setCRUDTO (TransferObject transferObject)
    {

    }

    public void notifyAction(String notifyAction)
    {
        // Only the ExportSelectedStatements action is handled, and it passes the current query and
        // export lists back through their setters.
        if (notifyAction != null && !notifyAction.equals("") && "ExportSelectedStatements".equals(notifyAction))
        {
            setStatementQueryListTO(statementQueryListTO);
            setStatementExportListTO(statementExportListTO);
        }
    }


    /**
     * This method is called with the result of a popup and closes this popup.
     * @param result the popup result
     */
    public void processPopupAddResult (Object result)
    {
        // The result is not read; any popup result closes this popup through the flow controller's
        // Close action.
        FlowFactory.getInstance().getFlowController().fireAction("Close");
    }

    private SBDateRangePanel getClosingBalanceDateRange()
    {
        // The range starts with no from date and today as the to date, in the server time zone.
        // Each call makes a new panel, and it is called only from getPnlTop's one-time build.
        pnlValueDateRange = new SBDateRangePanel("STAT_INIclosingBalanceDate", null, new Date(), SBTimeZones.SERVER);
        return pnlValueDateRange;
    }

    /**
     * Label text comes from the gINInote resource key, created on first use.
     */
    private SBI18NLabel getLblNote() {   	     
          if (lblNote == null) {       	  
        	  lblNote = new SBI18NLabel("gINInote");
          }
          return lblNote;
    }

    private SBI18NEditableColLabel getLblEditableLabel(){
        if (lblEditableLabel==null){
            lblEditableLabel = new SBI18NEditableColLabel();
        }
        return lblEditableLabel;
    }
    /**
     * @return the accBalanceListTO
     */
    public AccountBalanceListTO getAccBalanceListTO()
    {
        return accBalanceListTO;
    }

    /**
     * @param accBalanceListTO the accBalanceListTO to set
     */
    public void setAccBalanceListTO(AccountBalanceListTO accBalanceListTO)
    {
        // Must be set before setInitializationDataOnScreen or reset for the table to show any
        // rows.
        this.accBalanceListTO = accBalanceListTO;
    }

    /**
     * This method displays the message passed from the server as an Information message
     * @param iniMessage the message to display
     */
    public void showInformationMessage(String iniMessage)
    {
        // Uses message code 1, whereas the validation errors raised in this class use 0.
        setMessage(new SBMessage(1, iniMessage));
    }

    /**
     * @return the statementQueryListTO
     */
    public StatementQueryListTO getStatementQueryListTO()
    {
        return statementQueryListTO;
    }

    /**
     * @param statementQueryListTO the statementQueryListTO to set
     */
    public void setStatementQueryListTO(StatementQueryListTO statementQueryListTO)
    {
        this.statementQueryListTO = statementQueryListTO;
    }

    /**
     * @return the statementsToExport
     */
    public StatementExportListTO getStatementExportListTO()
    {
        return statementExportListTO;
    }

    /**
     * @param statementsToExport the statementsToExport to set
     */
    public void setStatementExportListTO(StatementExportListTO statementsToExport)
    {
        this.statementExportListTO = statementsToExport;
    }

    /**
     * Reflects the last export attempt that reached validateCurrentandSavingsAccount, and is false
     * until then.
     */
    public boolean isCurrentandSavingsAcct() {
        return currentandSavingsAcct;
    }

    /**
     * Can override the computed flag; the next export attempt that passes validation recomputes
     * it.
     */
    public void setCurrentandSavingsAcct(boolean currentandSavingsAcct) {
        this.currentandSavingsAcct = currentandSavingsAcct;
    }

}
