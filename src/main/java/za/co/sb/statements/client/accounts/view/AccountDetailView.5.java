package za.co.sb.statements.client.accounts.view;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {
    private TransactionsView pnlTransactions = new TransactionsView();
    private AccountExposureView pnlExposure = new AccountExposureView();
    private StatementsView pnlStatements = new StatementsView();
    private StatementInterestView interestTransactionsPnl = new StatementInterestView();
    private InterestDetailsView pnlINterestDetails = new InterestDetailsView();
    private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
    private String className = AccountDetailView.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private Long statementKey = null;
    private Long accountKey = null;
    private String selectedSubsidiaryAccountNumber = null;
    private MovementQueryTO transactionQueryTO = null;
    private StatementQueryTO statementQueryTO = null;
    private MovementListTO trnMovementListTO = null;
    private StatementListTO statementListTO = null;
    private JButton[] stateButtons;
    private static final boolean[] STATE_TX = {true, false, false, false, false, true, false, false, false, false};
    private static final boolean[] STATE_STMT = {false, true, true, false, true, false, false, false, false, true};
    private static final boolean[] STATE_EXPL = {false, false, false, true, false, false, false, false, false, false};
    private static final boolean[] STATE_INTR = {false, false, false, false, false, false, true, true, false, false};
    private static final boolean[] STATE_INTREST = {false, false, false, false, false, false, false, false, true, false};
    private String selectedAccountNumber = null;
    protected String selectedAccountType = null;
    protected String selectedAccountTypeShortDesc = null;
    protected String selectedAccountTypeCode = null;
    private String selectedBranchName = null;
    private String selectedAccountBIC = null;
    private String selectedAccountCurrencyCode = null;
    private String selectedAccountSortCode = null;
    private String selectedAccountName = null;
    private String selectedAccountOwner = null;
    private String selectedAccountIBAN = null;
    private String selectedSerialNumber = null;
    private static HashMap<String, String> dataMap = new HashMap<>();
    private ExposureListTO exposureListTO = null;
    private InterestStatementTO interestStatementTO;
    private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;

    // One state per tab: transactions, statements, exposure, interest transactions, interest details
    private final State[] states = {new State() {
        @Override
        public void doAction() {
            setButtonsState(STATE_TX);
            loadTransactions();
        }
    }, new State() {
        @Override
        public void doAction() {
            setButtonsState(STATE_STMT);
            stateButtons[9].setVisible(isH2HCustomer());
            loadStatements();
        }
    }, new State() {
        @Override
        public void doAction() {
            setButtonsState(STATE_EXPL);
            loadExposure();
        }
    }, new State() {
        @Override
        public void doAction() {
            setButtonsState(STATE_INTR);
            loadInterestTransactions();
        }
    }, new State() {
        @Override
        public void doAction() {
            setButtonsState(STATE_INTREST);
        }
    }};

    static {
        dataMap.put("D", "Daily");
        dataMap.put("W", "Weekly");
        dataMap.put("M", "Monthly");
        dataMap.put("Y", "Yearly");
        dataMap.put("H", "Half Yearly");
        dataMap.put("Q", "Quarterly");
        dataMap.put("F", "Fortnightly");
    }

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

    interface State {
        public void doAction();
    }

    public void loadExposure() {
        if (exposureListTO != null) {
            processExposureResults(exposureListTO.getList());
            pnlExposure.setInitializationDataOnScreen(exposureListTO);
        }
    }

    protected void loadInterestTransactions() {
        if (interestStatementTO != null) {
            processInterestResults(interestStatementTO.getBalanceRateList());
            interestTransactionsPnl.setInitializationDataOnScreen(interestStatementTO);

        }
    }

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

    public void setSelectedAccountKey(Long accountkey) {
        this.accountKey = accountkey;
    }

    public Long getSelectedAccountKey() {
        return this.accountKey;
    }

    public Long getStatementKey() {
        return this.statementKey;
    }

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

    public void setSelectedSerialNumber(String selectedSerialNumber) {
        this.selectedSerialNumber = selectedSerialNumber;
    }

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

    private void setupTransactionTypes(TransactionTypeListTO transactionTypesList) {
        try {
            pnlTransactions.setupTransactionTypes(transactionTypesList.getTransactionTypes());
        } catch (Exception e) {
            log.logp(Level.SEVERE, className, "getTransactionTypes", CommonLogUtil.stack2string(e));
            throw new TanzaniteRuntimeException("ERRloadingTransactionTypes");
        }
    }

    public boolean noFilterStatements() {
        return statementQueryTO == null || (statementQueryTO.getFromStatementDate() == null
                && statementQueryTO.getToStatementDate() == null
                && statementQueryTO.getFromStatementNumber() == null);
    }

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
}
