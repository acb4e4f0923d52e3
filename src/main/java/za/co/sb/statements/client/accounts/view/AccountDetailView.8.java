package za.co.sb.statements.client.accounts.view;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.common.to.IssueFinder;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.client.export.ExportStatementsUtil;
import za.co.sb.statements.common.client.model.PrintExposureDetailsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.BalanceRateTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;
import za.co.sb.statements.to.export.BalanceRatePrExpTO;
import za.co.sb.statements.to.export.InterestStatementPrExpTO;

/**
 * CVA Account detail view, responsible for displaying account summary, details, exposure and
 * interest details
 *
 */
public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {
    private AccountExposureView pnlExposure = new AccountExposureView();
    private InterestDetailsView pnlINterestDetails = new InterestDetailsView();
    private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private StatementListTO statementListTO = null;
    /**
     * The printable exposure details transfer object.
     */
    private PrintExposureDetailsTO printExposureDetailsTO = null;
    /**
     * transfer object for the printable transaction details.
     */
    private StatementExportListTO statementExportListTO = null;
    private String bankName = null;
    private ExportStatementQueryTO statementExportQueryTO = null;
    private TransactionDetailTO transactionDetailTO;

    // range from date
    private String transactionsRangeFromDate = null;
    // range to date
    private String transactionsRangeToDate = null;
    /**
     * The exposure transfer object.
     *
     */
    private ExposureListTO exposureListTO = null;
    /**
     * Maturity date value in milliseconds; when set it overrides the maturity date taken from the summary.
     */
    private Long reportMturityDateInMilliSec = null;
    /**
     * The interest statement export transfer object.
     */
    private InterestStatementPrExpTO interestStatementPrExpTO;
    /**
     * The account balance list transfer object.
     */
    private AccountBalanceListTO accountBalanceListTO = new AccountBalanceListTO();
    /**
     * The interest statement transfer object.
     *
     */
    private InterestStatementTO interestStatementTO;

    /**
     * Method for setting up bulk download report details.
     *
     */
    private void setUpBulkDownloadExportDetails() {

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
            abTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()).setScale(3, RoundingMode.CEILING));
        } else {
            abTO.setInterestRate(null);
        }
        abTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
        abTO.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
        abTO.setDaysOfNotice(pnlAccountSummary.getDaysofNotice());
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
}
