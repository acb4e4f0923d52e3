package za.co.sb.statements.client.accounts.view;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.client.export.ExportStatementsUtil;
import za.co.sb.statements.common.client.model.PrintDateRangeStatementsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {

    private TransactionsView pnlTransactions = new TransactionsView();
    private StatementsView pnlStatements = new StatementsView();
    private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private String className =  AccountDetailView.class.getName();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private StatementListTO statementListTO = null;
    private String bankName = null;
    private PrintDateRangeStatementsTO printDateRangeStatementsTO = null;
    private RouterTO routerTO = null;
    private String statementRangeFromDate = null;
    private String statementRangeToDate = null;
    AccountBillingTO accountBillingTo = new AccountBillingTO();
    private Long reportMturityDateInMilliSec = null;
    
    
    /**
     * This method builds the PrintDateRangeStatementsTO for a date range statements report.
     *
     * @param statements the statements in the selected date range
     * @return the populated PrintDateRangeStatementsTO
     */
    private PrintDateRangeStatementsTO setupPrintDateRangeStatementsTO(List<StatementExportTO> statements) {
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
                printDateRangeStatementsTO.setMasterAccCreditLimit(Long.parseLong(pnlAccountSummary.getAccountLimit()));
            } else {
                printDateRangeStatementsTO.setMasterAccCreditLimit(null);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date d = new Date();
            format.format(d);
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
        ExportStatementQueryTO exportQueryTO = new ExportStatementQueryTO();
        exportQueryTO.setStatementKeys(statementKeys);
        exportQueryTO.setAccountKey(getSelectedAccountKey().toString());
        routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
        routerTO.setAccountNumber(getSelectedAccountNumber());
        routerTO.setBranchCode(getSelectedAccountSortCode());
        exportQueryTO.setRouterTO(routerTO);
        return exportQueryTO;
    }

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
}
