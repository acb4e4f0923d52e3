package za.co.sb.statements.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang.time.DateUtils;

import za.co.sb.admin.to.CountTO;
import za.co.sb.admin.to.customer.CustomerListQueryTO;
import za.co.sb.admin.to.customerperson.CustomerPersonFullQueryTO;
import za.co.sb.admin.to.person.PersonTO;
import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.common.to.IssueLogTO;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.common.to.ResultTO;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.filemapper.to.FileMapperExportResultTO;
import za.co.sb.core.filemapper.to.FileMapperTemplateRequestListTO;
import za.co.sb.core.printreport.to.NoBlobReportListTO;
import za.co.sb.core.printreport.to.NoBlobReportTO;
import za.co.sb.core.printreport.to.ReportTO;
import za.co.sb.core.reference.to.BICCodeListTO;
import za.co.sb.core.reference.to.BICCodeQueryTO;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.core.reference.to.CountryListTO;
import za.co.sb.core.reference.to.CountryTO;
import za.co.sb.core.reference.to.CurrencyListTO;
import za.co.sb.core.to.ListQueryTransferObject;
import za.co.sb.core.to.ListResultTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.core.transactiontypes.to.TransactionTypeTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceAndStatementsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceDetailTO;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.accountgroupservice.to.AgreementAccountDetailListTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceListQueryTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceListTO;
import za.co.sb.statements.billingadviceservice.to.BillingAdviceTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupListTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementListTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupListCRUDTO;
import za.co.sb.statements.cva.statementservice.to.AccountOverviewQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountOverviewTO;
import za.co.sb.statements.cva.statementservice.to.AuditRecordListTO;
import za.co.sb.statements.cva.statementservice.to.AuditRecordTO;
import za.co.sb.statements.cva.statementservice.to.CashFlowQueryTO;
import za.co.sb.statements.cva.statementservice.to.CashFlowTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceDashboardQueryTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesDashboardTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesEntryTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsCRUDTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsTO;
import za.co.sb.statements.cva.statementservice.to.AuditAuthoriseNoticeActionsListTO;
import za.co.sb.statements.cva.statementservice.to.AuditAuthoriseNoticeActionsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryQueryTo;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryTo;
import za.co.sb.statements.cva.statementservice.to.AccountListTO;
import za.co.sb.statements.cva.statementservice.to.AccountTO;
import za.co.sb.statements.cva.statementservice.to.BalancesAndStatementsQueryTO;
import za.co.sb.statements.cva.statementservice.to.BooleanTO;
import za.co.sb.statements.cva.statementservice.to.CaCustomDataTo;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesListTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesNodeTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationCRUDTO;
import za.co.sb.statements.cva.statementservice.to.ExportConfigurationTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.ExposureQueryTO;
import za.co.sb.statements.cva.statementservice.to.GdCustomDataTo;
import za.co.sb.statements.cva.statementservice.to.InterestFrequencyTo;
import za.co.sb.statements.cva.statementservice.to.InterestQueryTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;
import za.co.sb.statements.cva.statementservice.to.LegacyExportStatementTO;
import za.co.sb.statements.cva.statementservice.to.LongTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.RTMovementandInterestQueryTO;
import za.co.sb.statements.cva.statementservice.to.RTMovementandInterestTO;
import za.co.sb.statements.cva.statementservice.to.RealTimeBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ReportQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.SbCustomDataTo;
import za.co.sb.statements.cva.statementservice.to.ScreenConfigQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementBulkReportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementH2hListTO;
import za.co.sb.statements.cva.statementservice.to.StatementH2hTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;
import za.co.sb.statements.cva.statementservice.to.StmtAccTypeConfigTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountListTO;
import za.co.sb.statements.cva.statementservice.to.SwiftMessageListTO;
import za.co.sb.statements.cva.statementservice.to.SwiftMessageTO;
import za.co.sb.statements.cva.statementservice.to.TdCustomDataTo;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailQueryTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

/**
 * Stand-in for the statements server: one handler per action name, each computing its answer from
 * the sample data and the query, for the customer of the signed-in user. Queries and answers travel
 * as copies, as they would over the wire.
 */
public final class StatementsServer {

    private static final StatementsServer INSTANCE = new StatementsServer();
    private static final String[] LEGACY_FORMATS = {"MT940", "FIXED"};

    private final SampleData data = new SampleData();
    private final Map<String, Function<TransferObject, TransferObject>> handlers = new HashMap<>();

    private StatementsServer() {
        handlers.put("getStatementsReportListTO", query -> getStatementsReportList());
        handlers.put("getStatementsReportTO", query -> getStatementsReport((ReportQueryTO) query));
        handlers.put("GetCVAAccountBalancesFromDB", query -> getAccountBalancesFromDB());
        handlers.put("GetCVAAccountBalancesFromRTB", query -> getAccountBalancesFromRTB((AccountBalanceListTO) query));
        handlers.put("GetAccountBalanceDetails", query -> getAccountBalanceDetails((AccountBalanceQueryTO) query));
        handlers.put("FetchStatementList", query -> fetchStatementList((StatementQueryTO) query));
        handlers.put("FetchSubsidiaryAccountList", query -> fetchSubsidiaryAccountList((StatementQueryTO) query));
        handlers.put("GetCVAInterestDetailsGendep", query -> getInterestDetailsGendep((StatementQueryTO) query));
        handlers.put("GetAllCVACustomerAndUserAccountGroupsForAccountBalances", query -> getUserAccountGroups());
        handlers.put("checkIsH2HCustomer", query -> checkIsH2HCustomer((LongTO) query));
        handlers.put("GetCVAAccountBalanceDetailsFromDB", query -> getAccountBalanceDetailsFromDB((AccountBalanceQueryTO) query));
        handlers.put("GetCVAAccountBalanceDetailsFromRealTime", query -> getAccountBalanceDetailsFromRealTime((AccountBalanceQueryTO) query));
        handlers.put("TransactionTypesList", query -> getTransactionTypes());
        handlers.put("GetCVAMovementsFromDBForAccountDetails", query -> fetchMovements((MovementQueryTO) query));
        handlers.put("FetchMovementListForAccountDetails", query -> fetchMovements((MovementQueryTO) query));
        handlers.put("GetCVAMovementsAndInterestFromRTAccountDetails",
            query -> getRealTimeMovements((RTMovementandInterestQueryTO) query));
        handlers.put("GetCVAStatementsFromDBForAccountDetails", query -> fetchStatements((StatementQueryTO) query));
        handlers.put("GetCVAStatementsFromRealTimeForAccountDetails", query -> getInterimStatement((StatementQueryTO) query));
        handlers.put("FetchBalancesAndStatementList", query -> fetchBalancesAndStatements((BalancesAndStatementsQueryTO) query));
        handlers.put("getCoreBankingTypeForAccount", query -> getCoreBankingType((RouterTO) query));
        handlers.put("GetExposureCFC", query -> getExposures((ExposureQueryTO) query));
        handlers.put("GetCVAInterestDetails", query -> getInterestStatement((InterestQueryTO) query));
        handlers.put("FetchAccountInquiryDetailsForCA", query -> fetchAccountInquiry((AccountInquiryQueryTo) query));
        handlers.put("FetchAccountInquiryDetailsForND", query -> fetchAccountInquiry((AccountInquiryQueryTo) query));
        handlers.put("FetchAccountInquiryDetailsForFD", query -> fetchAccountInquiry((AccountInquiryQueryTo) query));
        handlers.put("FetchExportStatements", query -> fetchExportStatements((ExportStatementQueryTO) query));
        handlers.put("setAccountBillingTable", query -> setAccountBilling((AccountBillingTO) query));
        handlers.put("fetchTransactionDetail", query -> fetchTransactionDetail((TransactionDetailQueryTO) query));
        handlers.put("SwiftBICList", query -> getBankInstitutions((BICCodeQueryTO) query));
        handlers.put("FetchFindATransactionScreenDetails", query -> getAccountBalancesFromDB());
        handlers.put("FetchMovementList", query -> fetchMovementList((MovementQueryTO) query));
        handlers.put("fetchTransactionConfig", query -> getTransactionConfig((ScreenConfigQueryTO) query));
        handlers.put("GetAllCVACustomerAndUserAccountGroupsForMovements", query -> getUserAccountGroups());
        handlers.put("GetAllCVACustomerAndUserAccountGroupsForConsolidatedBalances", query -> getUserAccountGroups());
        handlers.put("FetchConsolidatedBalancesScreenDetails", query -> getConsolidationScreenDetails());
        handlers.put("GetDefaultCurrencyForTheCustomer", query -> new StringTO(data.defaultCurrency));
        handlers.put("FetchAccountsForTheCustomer", query -> getAccountsForTheCustomer());
        handlers.put("FetchConsolidatedBalances", query -> fetchConsolidatedBalances((ConsolidatedBalanceQueryTO) query));
        handlers.put("CVAAgreementsForCustomerAccountGroups", query -> getServiceAgreements());
        handlers.put("CVACustomerAccountGroupList", query -> getCustomerAccountGroupList());
        handlers.put("CVAAgreementAccountsByAgreementKey", query -> getAgreementAccounts((EntityKeyQueryTO) query));
        handlers.put("CustomerAccountGroupDetails", query -> getCustomerAccountGroupDetails(((EntityKeyQueryTO) query).getEntityKey()));
        handlers.put("CustomerAccountGroupCRUD", query -> saveCustomerAccountGroup((CustomerAccountGroupCRUDTO) query));
        handlers.put("UserAccountGroupCRUDModel", query -> deleteUserAccountGroups((UserAccountGroupListCRUDTO) query));
        handlers.put("FetchNoticeAccountDetailsInstruction", query -> getNoticeAccounts());
        handlers.put("loadNoticeDetailsInstruction", query -> loadNoticeInstructions((NoticeInstructionsQueryTO) query));
        handlers.put("fetchAuditRecordDetailsInstruction", query -> getNoticeAuditTrail((NoticeInstructionsTO) query));
        handlers.put("ValidateNoticeAccountByKYCInstruction", query -> validateKYC((NoticeInstructionsQueryTO) query));
        handlers.put("FetchNominatedAccountsForTable", query -> getNominatedAccounts());
        handlers.put("NoticeInstructionsCRUD", query -> saveNoticeInstruction((NoticeInstructionsCRUDTO) query));
        handlers.put("FetchNoticeAuditAuthoriseActions", query -> getNoticeActionsToApprove((NoticeInstructionsQueryTO) query));
        handlers.put("SubmitNoticeAuditAuthoriseActions", query -> submitNoticeActions((AuditAuthoriseNoticeActionsListTO) query));
        handlers.put("FetchMultipleExportStatements", query -> fetchMultipleExportStatements((StatementQueryListTO) query));
        handlers.put("GetSwiftStatementForMultipleAccounts", query -> getSwiftStatementsForMultipleAccounts((StatementQueryListTO) query));
        handlers.put("DownloadLegacyExportActionForMultiple", query -> downloadLegacyExportForMultiple((StatementH2hListTO) query));
        handlers.put("FetchExportConfiguration", query -> data.exportConfigurations.get(UserSingleton.getPersonId()));
        handlers.put("CreateExportConfiguration", query -> createExportConfiguration((ExportConfigurationCRUDTO) query));
        handlers.put("GetSwiftStatement", query -> getSwiftStatement((ExportStatementQueryTO) query));
        handlers.put("GenerateExportStatements", query -> generateExportStatements((ExportStatementQueryTO) query));
        handlers.put("DownloadLegacyExportAction", query -> downloadLegacyExport((LegacyExportStatementTO) query));
        handlers.put("sendBulkReportRequest", query -> sendBulkReportRequest((StatementBulkReportTO) query));
        handlers.put("createAuditEventForStmtExport", query -> createAuditEvent((StatementExportTO) query));
        handlers.put("LoadCountries", query -> loadCountries((CustomerListQueryTO) query));
        handlers.put("AccountAddUsersModel", query -> findPersons((CustomerPersonFullQueryTO) query));
        handlers.put("AccountSelectUsersModel", query -> selectedPersons((CustomerPersonFullQueryTO) query));
        handlers.put("SendStatementsCRUDModel", query -> sendStatements((StatementH2hTO) query));
        handlers.put("LoadCurrencies", query -> loadCurrencies());
        handlers.put("BillingAdviceList", query -> fetchBillingAdvices((BillingAdviceListQueryTO) query));
        handlers.put("fetchCustomerAddress", query -> customerAddress(((EntityKeyQueryTO) query).getEntityKey()));
        handlers.put("BillingAdviceDetails", query -> billingAdvice(((EntityKeyQueryTO) query).getEntityKey()));
        handlers.put("FetchAccountListForDashboard", query -> getAccountBalancesFromDB());
        handlers.put("FetchAccountOverviewForDashboard", query -> fetchAccountOverview((AccountOverviewQueryTO) query));
        handlers.put("FetchCashFlowForDashboard", query -> fetchCashFlow((CashFlowQueryTO) query));
        handlers.put("FetchConsolidatedBalancesForDashboard",
            query -> fetchConsolidatedBalancesForDashboard((ConsolidatedBalanceDashboardQueryTO) query));
        handlers.put("NoticeActionsCVAAuditEventCount", query -> countNoticeInstructions("ACI"));
        handlers.put("NoticeActionsCVAAuthoriseEventCount", query -> countNoticeInstructions("ACA"));
    }

    public static StatementsServer getInstance() {
        return INSTANCE;
    }

    public synchronized TransferObject handle(String action, TransferObject query) {
        Function<TransferObject, TransferObject> handler = handlers.get(action);
        if (handler == null) {
            throw new TanzaniteRuntimeException("Unknown server action " + action);
        }
        return copy(handler.apply(copy(query)));
    }

    /**
     * A deep copy of a transfer object, made by serialising it.
     */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T object) {
        if (object == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
        catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        catch (ClassNotFoundException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /** The bundle keys of the texts of the notice types, as the screens' search shows them. */
    private static final Map<String, String> NOTICE_TYPE_TEXTS = new HashMap<>();

    static {
        NOTICE_TYPE_TEXTS.put("Give", "INIgiveNotice");
        NOTICE_TYPE_TEXTS.put("Repair", "INIrepairNotice");
        NOTICE_TYPE_TEXTS.put("Cancel", "INIcancel");
    }

    private List<AccountBalanceTO> customerAccounts() {
        return data.accounts.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList());
    }

    private List<UserAccountGroupDetailsTO> customerUserAccountGroups() {
        return data.userAccountGroups.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList());
    }

    private AccountBalanceTO customerAccount(String accountKey) {
        for (AccountBalanceTO account : customerAccounts()) {
            if (account.getAccountKey().equals(accountKey)) {
                return account;
            }
        }
        throw new TanzaniteRuntimeException("No account " + accountKey + " for this customer");
    }

    /**
     * The customer's accounts with the balances of the database, each with the names of the user
     * account groups it is in.
     */
    private AccountBalanceListTO getAccountBalancesFromDB() {
        AccountBalanceListTO list = new AccountBalanceListTO();
        for (AccountBalanceTO account : customerAccounts()) {
            List<String> groupNames = new ArrayList<>();
            for (UserAccountGroupDetailsTO group : customerUserAccountGroups()) {
                if (Arrays.asList(group.getUserAccountGroupAccountKeys()).contains(account.getAccountKey())) {
                    groupNames.add(group.getAccountGroup());
                }
            }
            AccountBalanceTO balance = withDetails(account);
            balance.setUserAccountGroupNames(String.join(", ", groupNames));
            list.addAccountBalanceTO(balance);
        }
        list.setShowAvailableBalance(true);
        list.setShowMultipleAccount(true);
        return list;
    }

    /**
     * A copy of the account with the deposit and card details that the lists show: interest,
     * maturity, notice period and credit limit.
     */
    private AccountBalanceTO withDetails(AccountBalanceTO account) {
        AccountBalanceTO balance = copy(account);
        StatementTO details = data.accountDetails.get(account.getAccountKey());
        if (details != null) {
            balance.setInterestRate(details.getInterestRate());
            balance.setInterestAccrued(details.getInterestAccrued());
            balance.setMaturityDate(details.getMaturityDate() == null ? null : new Date(details.getMaturityDate()));
            balance.setDaysOfNotice(details.getNoticePeriod() == null ? null : String.valueOf(Integer.parseInt(details.getNoticePeriod())));
            balance.setAccountLimit(details.getMasterAccountCreditLimit());
        }
        return balance;
    }

    /**
     * The real-time balances of the asked accounts of the customer that the core banking systems
     * give them for.
     */
    private AccountBalanceListTO getAccountBalancesFromRTB(AccountBalanceListTO query) {
        AccountBalanceListTO list = new AccountBalanceListTO();
        for (AccountBalanceTO asked : query.getAccountBalances()) {
            AccountBalanceTO realTime = data.realTimeBalances.get(asked.getAccountKey());
            if (realTime != null && customerAccounts().stream().anyMatch(account -> account.getAccountKey().equals(asked.getAccountKey()))) {
                list.addAccountBalanceTO(realTime);
            }
        }
        list.setShowAvailableBalance(true);
        return list;
    }

    /**
     * One account's database balances with its real-time ones, and a deposit's capital with and
     * without the interest accrued.
     */
    private AccountBalanceTO getAccountBalanceDetails(AccountBalanceQueryTO query) {
        AccountBalanceTO details = withDetails(customerAccount(String.valueOf(query.getAccountKey())));
        AccountBalanceTO realTime = data.realTimeBalances.get(details.getAccountKey());
        if (realTime != null) {
            details.setAvailableBalance(realTime.getAvailableBalance());
            details.setFinalBalance(realTime.getFinalBalance());
        }
        if (details.getInterestAccrued() != null) {
            details.setTotalCapitalAmount(details.getClosingBalance());
            details.setCapitalIncludingInterest(details.getClosingBalance().add(details.getInterestAccrued()));
        }
        return details;
    }

    /**
     * The account's statements, the latest first.
     */
    private StatementListTO fetchStatementList(StatementQueryTO query) {
        customerAccount(query.getAccountKey());
        StatementListTO list = new StatementListTO();
        list.getList().addAll(data.statements.get(query.getAccountKey()));
        Collections.reverse(list.getList());
        return list;
    }

    private SubsidiaryAccountListTO fetchSubsidiaryAccountList(StatementQueryTO query) {
        customerAccount(query.getAccountKey());
        SubsidiaryAccountListTO list = new SubsidiaryAccountListTO();
        list.getList().addAll(data.subsidiaryAccounts.getOrDefault(query.getAccountKey(), Collections.emptyList()));
        return list;
    }

    /**
     * The interest details of the customer's deposit account of the asked number, BIC and serial number.
     */
    private StatementListTO getInterestDetailsGendep(StatementQueryTO query) {
        StatementListTO list = new StatementListTO();
        for (AccountBalanceTO account : customerAccounts()) {
            StatementTO details = data.accountDetails.get(account.getAccountKey());
            if (details != null && details.getInterestCycle() != null && account.getAccountNumber().equals(query.getAccountNumber())
                    && account.getBic().equals(query.getBicCode())
                    && account.getSerialNumber().equals(query.getRouterTO().getSerialNumber())) {
                list.getList().add(details);
            }
        }
        return list;
    }

    private BooleanTO checkIsH2HCustomer(LongTO customerKey) {
        BooleanTO answer = new BooleanTO();
        answer.setValue(data.hostToHostCustomers.contains(customerKey.getValue()));
        return answer;
    }

    /**
     * One account's details and database balances, with the date of its last statement and the
     * screen settings of its kind of account.
     */
    private AccountBalanceDetailTO getAccountBalanceDetailsFromDB(AccountBalanceQueryTO query) {
        AccountBalanceDetailTO details = new AccountBalanceDetailTO();
        AccountBalanceTO account = withDetails(customerAccount(String.valueOf(query.getAccountKey())));
        for (Field field : AccountBalanceTO.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    field.set(details, field.get(account));
                }
                catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }
        }
        List<StatementTO> accountStatements = data.statements.get(account.getAccountKey());
        details.setClosingBalanceDate(accountStatements.get(accountStatements.size() - 1).getClosingBalanceDate().getTime());
        details.setBalanceStatus("Final");
        details.setStmtAccntScrConfigTO(screenConfig(account));
        return details;
    }

    /**
     * What the account detail screen shows for the kind of account.
     */
    private static StatmentAcntScreenConfigTO screenConfig(AccountBalanceTO account) {
        StmtAccTypeConfigTO config = new StmtAccTypeConfigTO();
        String kind = String.valueOf(account.getAccountTypeCode());
        boolean deposit = GendepAccountTypes.isGendepAccount(account.getAccountTypeShortDesc());
        config.setSummaryPanel(kind);
        config.setAvailableBalance(!"LA".equals(kind));
        config.setFinalBalance(true);
        config.setOpeningBalance(true);
        config.setIntradayBalanceTime(!"LA".equals(kind));
        config.setTransactionDetails("CA".equals(kind) || "SA".equals(kind));
        config.setAccountNumberGendep(deposit);
        config.setInvestmentPeriod("FD".equals(kind));
        config.setNoticePeriod("ND".equals(kind));
        config.setTotalDepexcUnderNotice("ND".equals(kind));
        config.setMasterAccntNum("BCC".equals(kind));
        config.setAccountLimit("BCC".equals(kind));
        config.setAccountBalance("BCC".equals(kind));
        StatmentAcntScreenConfigTO screenConfig = new StatmentAcntScreenConfigTO();
        screenConfig.setStmtAccTypeConfig(config);
        return screenConfig;
    }

    private AccountBalanceDetailTO getAccountBalanceDetailsFromRealTime(AccountBalanceQueryTO query) {
        AccountBalanceTO account = customerAccount(String.valueOf(query.getAccountKey()));
        AccountBalanceDetailTO details = new AccountBalanceDetailTO();
        AccountBalanceTO realTime = data.realTimeBalances.get(account.getAccountKey());
        if (realTime != null) {
            details.setAvailableBalance(realTime.getAvailableBalance());
            details.setFinalBalance(realTime.getFinalBalance());
            details.setIntradayBalance(realTime.getIntradayBalance());
            details.setIntradayBalanceDate(realTime.getIntradayBalanceDate());
            details.setClearedBalance(realTime.getClearedBalance());
        }
        return details;
    }

    /**
     * The transaction types of the movements.
     */
    private TransactionTypeListTO getTransactionTypes() {
        TransactionTypeListTO list = new TransactionTypeListTO();
        data.movements.values().stream().flatMap(List::stream).map(MovementTO::getTransactionType).distinct().sorted()
            .forEach(code -> {
                TransactionTypeTO type = new TransactionTypeTO();
                type.setTransactionTypeCode(code);
                list.getTransactionTypes().add(type);
            });
        return list;
    }

    /**
     * The account's movements, the latest first, filtered as the query asks: book and value date
     * ranges, amount range, transaction types, status, debit or credit, description and reference.
     * No nett value: the client adds it to the interim balance, which the real-time balance already
     * gives.
     */
    private MovementListTO fetchMovements(MovementQueryTO query) {
        AccountBalanceTO account = customerAccount(String.valueOf(query.getAccountKey()));
        MovementListTO list = new MovementListTO();
        for (MovementTO movement : data.movements.get(account.getAccountKey())) {
            if (matches(movement, query)) {
                list.getMovements().add(0, movement);
            }
        }
        list.setMovementCount(list.getMovements().size());
        return list;
    }

    private static boolean matches(MovementTO movement, MovementQueryTO query) {
        long valueDate = movement.getValueDate().getTime();
        return within(movement.getBookDate(), query.getBookStartDate(), query.getBookEndDate())
            && within(valueDate, query.getValueStartDate(), query.getValueEndDate())
            && (query.getStartAmount() == null || movement.getAmount().compareTo(query.getStartAmount()) >= 0)
            && (query.getEndAmount() == null || movement.getAmount().compareTo(query.getEndAmount()) <= 0)
            && (query.getTransactionType() == null || query.getTransactionType().length == 0
                || Arrays.asList(query.getTransactionType()).contains(movement.getTransactionType()))
            && (query.getMovementType() == null || query.getMovementType().equals(movement.getMovementType()))
            && (query.getMovementStatus() == null || query.getMovementStatus().equals(movement.getMovementStatus()))
            && contains(movement.getDescription(), query.getDescription())
            && contains(movement.getCustomerRef(), query.getCustomerRef());
    }

    private static boolean within(long value, Long from, Long to) {
        return (from == null || value >= from) && (to == null || value <= to);
    }

    private static boolean contains(String value, String part) {
        return part == null || part.trim().isEmpty() || value != null && value.toLowerCase().contains(part.trim().toLowerCase());
    }

    /**
     * Today's movements of the account that are not on a statement yet, with no nett value, as the
     * stored movements.
     */
    private RTMovementandInterestTO getRealTimeMovements(RTMovementandInterestQueryTO query) {
        AccountBalanceTO account = customerAccount(String.valueOf(query.getMovementQueryTO().getAccountKey()));
        MovementListTO list = new MovementListTO();
        list.getMovements().addAll(data.realTimeMovements.getOrDefault(account.getAccountKey(), Collections.emptyList()));
        list.setMovementCount(list.getMovements().size());
        RTMovementandInterestTO answer = new RTMovementandInterestTO();
        answer.setMvmntlistTO(list);
        return answer;
    }

    /**
     * The account's statements whose closing date is in the asked range, the latest first.
     */
    private StatementListTO fetchStatements(StatementQueryTO query) {
        customerAccount(query.getAccountKey());
        StatementListTO list = new StatementListTO();
        for (StatementTO statement : data.statements.get(query.getAccountKey())) {
            if (within(statement.getClosingBalanceDate().getTime(), query.getFromStatementDate(), query.getToStatementDate())
                && (query.getStatementType() == null || query.getStatementType().equals(statement.getStatementType()))) {
                list.getList().add(0, statement);
            }
        }
        return list;
    }

    /**
     * The interim statement of today's movements, from the last statement's closing balance to the
     * real-time balance, where there are such movements.
     */
    private StatementListTO getInterimStatement(StatementQueryTO query) {
        AccountBalanceTO account = customerAccount(query.getAccountKey());
        StatementListTO list = new StatementListTO();
        List<MovementTO> today = data.realTimeMovements.get(account.getAccountKey());
        if (today != null) {
            List<StatementTO> accountStatements = data.statements.get(account.getAccountKey());
            StatementTO last = accountStatements.get(accountStatements.size() - 1);
            StatementTO interim = copy(last);
            interim.setStatementKey(null);
            interim.setStatementNumber("Interim");
            interim.setStatementType("I");
            interim.setOpeningBalanceDate(last.getClosingBalanceDate());
            interim.setOpeningBalanceAmount(last.getClosingBalanceAmount());
            interim.setClosingBalanceDate(today.get(0).getValueDate());
            interim.setClosingBalanceAmount(today.get(today.size() - 1).getRunningBalanceAmount());
            list.getList().add(interim);
        }
        return list;
    }

    private AccountBalanceAndStatementsTO fetchBalancesAndStatements(BalancesAndStatementsQueryTO query) {
        AccountBalanceAndStatementsTO answer = new AccountBalanceAndStatementsTO();
        if (query.getAccBalanceQueryTO() != null) {
            AccountBalanceDetailTO realTime = getAccountBalanceDetailsFromRealTime(query.getAccBalanceQueryTO());
            RealTimeBalanceTO balance = new RealTimeBalanceTO();
            balance.setBalanceStatus("Interim");
            balance.setOpeningBalance(customerAccount(String.valueOf(query.getAccBalanceQueryTO().getAccountKey())).getClosingBalance());
            balance.setClearedBalance(realTime.getClearedBalance());
            balance.setFinalBalance(realTime.getFinalBalance());
            balance.setIntradayBalance(realTime.getIntradayBalance());
            balance.setIntradayBalanceDate(realTime.getIntradayBalanceDate());
            answer.setRealTimeBalanceTO(balance);
        }
        answer.setStatementListTO(fetchStatements(query.getStatementQueryTO()));
        return answer;
    }

    /**
     * The core banking system of a Namibian account.
     */
    private RouterTO getCoreBankingType(RouterTO query) {
        RouterTO answer = new RouterTO();
        answer.setAccountType("SBNMNANX".equals(query.getAccountSwiftBicCode()) ? "FINACLE" : "HOGAN");
        return answer;
    }

    private ExposureListTO getExposures(ExposureQueryTO query) {
        customerAccount(query.getAccountKey());
        ExposureListTO list = new ExposureListTO();
        list.getList().addAll(data.exposures.getOrDefault(query.getAccountKey(), Collections.emptyList()));
        return list;
    }

    private InterestStatementTO getInterestStatement(InterestQueryTO query) {
        for (AccountBalanceTO account : customerAccounts()) {
            if (account.getAccountNumber().equals(query.getAccountNumber()) && account.getBic().equals(query.getAccountBIC())) {
                return data.interestStatements.get(account.getAccountKey());
            }
        }
        return null;
    }

    /**
     * The interest details the Namibian core banking system gives for a deposit account.
     */
    private AccountInquiryTo fetchAccountInquiry(AccountInquiryQueryTo query) {
        for (AccountBalanceTO account : customerAccounts()) {
            StatementTO details = data.accountDetails.get(account.getAccountKey());
            if (account.getAccountNumber().equals(query.getAccountNumber()) && account.getBic().equals(query.getBankBic())
                && details != null && details.getInterestRate() != null) {
                GdCustomDataTo interest = new GdCustomDataTo();
                interest.setIntAccrued(details.getInterestAccrued().toPlainString());
                interest.setIntLastPaidDt(details.getInterestLastPaid());
                interest.setIntrstNextPaidDt(details.getInterestNextPaid());
                interest.setTotIntrstPaid(details.getInterestPaid().toPlainString());
                AccountInquiryTo answer = new AccountInquiryTo();
                answer.setNetIntRate(details.getInterestRate().toPlainString());
                InterestFrequencyTo frequency = new InterestFrequencyTo();
                frequency.setType("M");
                answer.setInterestFrequency(frequency);
                answer.setCaCustomData(new CaCustomDataTo());
                answer.getCaCustomData().setGdCustomDataTo(interest);
                answer.setSbCustomData(new SbCustomDataTo());
                answer.getSbCustomData().setGdCustomDataTo(interest);
                answer.getSbCustomData().setWdNoticePeriodDays(details.getNoticePeriod());
                answer.setTdCustomData(new TdCustomDataTo());
                answer.getTdCustomData().setGdCustomDataTo(interest);
                return answer;
            }
        }
        throw new TanzaniteRuntimeException("No deposit account " + query.getAccountNumber() + " for this customer");
    }

    /**
     * The asked statements of the account with their movements, in statement order.
     */
    private StatementExportListTO fetchExportStatements(ExportStatementQueryTO query) {
        AccountBalanceTO account = customerAccount(query.getAccountKey());
        List<String> keys = query.getStatementKeys() != null ? Arrays.asList(query.getStatementKeys())
            : Collections.singletonList(String.valueOf(query.getStatementKey()));
        StatementExportListTO list = new StatementExportListTO();
        for (StatementTO statement : data.statements.get(account.getAccountKey())) {
            if (keys.contains(statement.getStatementKey())) {
                list.getStatementExportListTO().add(exportStatement(account, statement));
            }
        }
        list.setTypes(LEGACY_FORMATS);
        list.setTemplates(new FileMapperTemplateRequestListTO());
        list.getTemplates().getFileTemplateMapperRequestTOList().add(copy(data.exportTemplate));
        return list;
    }

    private StatementExportTO exportStatement(AccountBalanceTO account, StatementTO statement) {
        StatementExportTO export = new StatementExportTO();
        export.setStatementKey(Long.valueOf(statement.getStatementKey()));
        export.setStatementNumber(Integer.valueOf(statement.getStatementNumber()));
        export.setStatementType(statement.getStatementType());
        export.setStatementDate(statement.getClosingBalanceDate().getTime());
        export.setStatementGenerationDate(statement.getClosingBalanceDate().getTime());
        export.setAccountNumber(account.getAccountNumber());
        export.setAccounSerialNo(account.getSerialNumber());
        export.setAccountName(account.getAccountName());
        export.setAccountOwner(account.getAccountOwner());
        export.setAccountType(account.getAccountType());
        export.setAccountTypeShortDesc(account.getAccountTypeShortDesc());
        export.setBankName(account.getBankName());
        export.setBic(account.getBic());
        export.setBranchCode(account.getBranchNumber());
        export.setBranchName(account.getBranchName());
        export.setCountryCode(account.getBic().substring(4, 6));
        export.setIban(account.getIban());
        export.setCurrency(account.getCurrencyCode());
        export.setCurrencyNameFirst(Currency.getInstance(account.getCurrencyCode()).getDisplayName(Locale.ENGLISH));
        export.setOpeningBalanceDate(statement.getOpeningBalanceDate().getTime());
        export.setOpeningBalance(statement.getOpeningBalanceAmount());
        export.setClosingBalanceDate(statement.getClosingBalanceDate().getTime());
        export.setClosingBalance(statement.getClosingBalanceAmount());
        export.setInterestRate(statement.getInterestRate());
        export.setInvestmentPeriod(statement.getInvestmentPeriod());
        export.setNoticePeriod(statement.getNoticePeriod());
        export.setMaturityDate(statement.getMaturityDate());
        export.setFixedDeposit("FD".equals(account.getAccountTypeCode()));
        export.setCallDeposit("CD".equals(account.getAccountTypeCode()));
        export.setNoticeDeposit("ND".equals(account.getAccountTypeCode()));
        export.setServiceFeeRequired(false);
        export.setTotalCreditAmount(BigDecimal.ZERO);
        export.setTotalDebitAmount(BigDecimal.ZERO);
        for (MovementTO movement : data.movements.get(account.getAccountKey())) {
            if (statement.getStatementKey().equals(String.valueOf(movement.getStatementKey()))) {
                MovementExportTO line = new MovementExportTO();
                line.setMovementKey(movement.getTxEntityKey());
                line.setStatementNumberOfMovement(statement.getStatementNumber());
                line.setMovementDate(movement.getBookDate());
                line.setValueDate(movement.getValueDate());
                line.setMovementType(movement.getMovementType());
                line.setMovementStatus(movement.getMovementStatus());
                line.setType(movement.getTransactionType());
                line.setTransactionTypeFormat(movement.getTransactionType());
                line.setAmount(movement.getSignedAmount());
                line.setRunningBalance(movement.getRunningBalanceAmount());
                line.setBankRef(movement.getBankRef());
                line.setCustomerReference(movement.getCustomerRef());
                line.setDescription(movement.getDescription());
                line.setCompositeDescription(movement.getDescription());
                line.setDescription01(movement.getDescription01());
                line.setDescription07(movement.getDescription07());
                line.setDescription10(movement.getDescription10());
                line.setOriginatorReference(movement.getCustomerRef());
                export.getDataList().add(line);
                if ("C".equals(movement.getMovementType())) {
                    export.setTotalCreditAmount(export.getTotalCreditAmount().add(line.getAmount()));
                    export.setCreditMovementCount(export.getCreditMovementCount() + 1);
                }
                else {
                    export.setTotalDebitAmount(export.getTotalDebitAmount().add(line.getAmount()));
                    export.setDebitMovementCount(export.getDebitMovementCount() + 1);
                }
            }
        }
        return export;
    }

    /**
     * The asked statements as SWIFT MT940 messages, one after the other.
     */
    private SwiftMessageTO getSwiftStatement(ExportStatementQueryTO query) {
        SwiftMessageTO message = new SwiftMessageTO();
        message.setMessage(mt940(fetchExportStatements(query).getStatementExportListTO()));
        return message;
    }

    private static String mt940(List<StatementExportTO> statements) {
        SimpleDateFormat date = new SimpleDateFormat("yyMMdd");
        StringBuilder text = new StringBuilder();
        for (StatementExportTO statement : statements) {
            text.append(":20:").append(statement.getStatementKey()).append("\r\n")
                .append(":25:").append(statement.getBic()).append('/').append(statement.getAccountNumber()).append("\r\n")
                .append(":28C:").append(statement.getStatementNumber()).append("\r\n")
                .append(":60F:").append(balance(statement.getOpeningBalance(), date.format(new Date(statement.getOpeningBalanceDate())),
                    statement.getCurrency())).append("\r\n");
            for (MovementExportTO movement : statement.getDataList()) {
                text.append(":61:").append(date.format(movement.getValueDate())).append(movement.getMovementType())
                    .append(movement.getAmount().abs().toPlainString().replace('.', ',')).append("N").append(movement.getTransactionTypeFormat())
                    .append(movement.getCustomerReference()).append("//").append(movement.getBankRef()).append("\r\n")
                    .append(":86:").append(movement.getDescription()).append("\r\n");
            }
            text.append(":62F:").append(balance(statement.getClosingBalance(), date.format(new Date(statement.getClosingBalanceDate())),
                statement.getCurrency())).append("\r\n-\r\n");
        }
        return text.toString();
    }

    private static String balance(BigDecimal amount, String date, String currency) {
        return (amount.signum() < 0 ? "D" : "C") + date + currency + amount.abs().toPlainString().replace('.', ',');
    }

    /**
     * The output of the customer's export template for the statements the client sends: a line a
     * movement with the fields the template names, gzip compressed.
     */
    private FileMapperExportResultTO generateExportStatements(ExportStatementQueryTO query) {
        if (!String.valueOf(data.exportTemplate.getEntityKey()).equals(query.getTemplateKey())) {
            throw new TanzaniteRuntimeException("No export template " + query.getTemplateKey() + " for this customer");
        }
        StringBuilder text = new StringBuilder("Account,Statement,Date,Type,Amount,Description\r\n");
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        for (StatementExportTO statement : query.getStatementExportTOList()) {
            for (MovementExportTO movement : statement.getDataList()) {
                text.append(statement.getAccountNumber()).append(',').append(statement.getStatementNumber()).append(',')
                    .append(date.format(movement.getValueDate())).append(',').append(movement.getMovementType()).append(',')
                    .append(movement.getAmount().toPlainString()).append(',').append(movement.getDescription()).append("\r\n");
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        FileMapperExportResultTO result = new FileMapperExportResultTO();
        result.setResult(bytes.toByteArray());
        return result;
    }

    /**
     * The legacy file of the asked statements: MT940 messages, or fixed-width lines of the
     * statements' balances and movements.
     */
    private ReportTO downloadLegacyExport(LegacyExportStatementTO query) {
        List<StatementExportTO> statements = new ArrayList<>();
        for (StatementTO asked : query.getStatementList()) {
            for (AccountBalanceTO account : customerAccounts()) {
                for (StatementTO statement : data.statements.get(account.getAccountKey())) {
                    if (statement.getStatementKey().equals(asked.getStatementKey())) {
                        statements.add(exportStatement(account, statement));
                    }
                }
            }
        }
        String text = "MT940".equals(query.getFormat()) ? mt940(statements) : fixedWidth(statements);
        ReportTO file = new ReportTO();
        file.setReportBody(text.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    private static String fixedWidth(List<StatementExportTO> statements) {
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
        StringBuilder text = new StringBuilder();
        for (StatementExportTO statement : statements) {
            text.append(String.format("H%-20s%05d%s%18s%n", statement.getAccountNumber(), statement.getStatementNumber(),
                date.format(new Date(statement.getOpeningBalanceDate())), statement.getOpeningBalance().toPlainString()));
            for (MovementExportTO movement : statement.getDataList()) {
                text.append(String.format("D%s%s%18s %-30s%n", date.format(movement.getValueDate()), movement.getMovementType(),
                    movement.getAmount().abs().toPlainString(), movement.getDescription()));
            }
            text.append(String.format("T%s%18s%n", date.format(new Date(statement.getClosingBalanceDate())),
                statement.getClosingBalance().toPlainString()));
        }
        return text.toString();
    }

    /**
     * Adds the asked bulk report to the customer's reports, pending generation.
     */
    private StatementBulkReportTO sendBulkReportRequest(StatementBulkReportTO query) {
        NoBlobReportTO report = new NoBlobReportTO();
        report.setReportId(data.nextReportId++);
        report.setReportTemplateName(query.getTemplateFileOptions().getReportTemplate() + "_"
            + query.getBulkAccounts().get(0).getExportStatementQueryTO().getRouterTO().getAccountNumber());
        report.setRequestTime(new Date());
        report.setReportStatus("DFP");
        report.setProduct("CVA");
        data.reports.computeIfAbsent(UserSingleton.getCustomerKey(), key -> new ArrayList<>()).add(report);
        return query;
    }

    /**
     * Records the audit event of a statement export.
     */
    private StatementExportTO createAuditEvent(StatementExportTO exported) {
        data.auditEvents.add(exported);
        return exported;
    }

    /**
     * The payment detail of a movement of the customer's account: the beneficiary of a debit order;
     * an issue where the payment service that holds the account's payments is marked down.
     */
    private TransactionDetailTO fetchTransactionDetail(TransactionDetailQueryTO query) {
        TransactionDetailTO detail = new TransactionDetailTO();
        detail.setIssueLog(new IssueLogTO());
        if (data.paymentServiceDown.contains(query.getAccountNumber())) {
            IssueTO issue = new IssueTO();
            issue.setCategory("ValidationErrorCMPAY");
            issue.setCode("3000");
            issue.setDescription("The payment service is down");
            detail.getIssueLog().getIssues().add(issue);
            return detail;
        }
        for (AccountBalanceTO account : customerAccounts()) {
            for (MovementTO movement : data.movements.get(account.getAccountKey())) {
                if (movement.getBankRef().equals(query.getTransactionRef()) && account.getAccountNumber().equals(query.getAccountNumber())
                    && "DBO".equals(movement.getTransactionType())) {
                    detail.setBeneficiaryAccount(data.debitOrderBeneficiaries.get(movement.getTxEntityKey())[0]);
                    detail.setBeneficiaryName(data.debitOrderBeneficiaries.get(movement.getTxEntityKey())[1]);
                    detail.setAmount(movement.getAmount());
                    detail.setReference(movement.getCustomerRef());
                }
            }
        }
        return detail;
    }

    /**
     * The movements of the asked account, or of the asked group's accounts, or of all the customer's
     * accounts, the latest first, filtered as the query asks.
     */
    private MovementListTO fetchMovementList(MovementQueryTO query) {
        MovementListTO list = new MovementListTO();
        for (AccountBalanceTO account : customerAccounts()) {
            Long key = Long.valueOf(account.getAccountKey());
            if ((query.getAccountKey() == null || query.getAccountKey().equals(key))
                && (query.getUagAccountKeys() == null || query.getUagAccountKeys().contains(key))) {
                for (MovementTO movement : data.movements.get(account.getAccountKey())) {
                    if (matches(movement, query)) {
                        list.getMovements().add(movement);
                    }
                }
            }
        }
        list.getMovements().sort((first, second) -> Long.compare(second.getBookDate(), first.getBookDate()));
        list.setMovementCount(list.getMovements().size());
        list.setNettValue(list.getMovements().stream().map(MovementTO::getSignedAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
        return list;
    }

    /**
     * What the transaction screens show for the kind of account: current and savings accounts offer
     * their transactions' payment details.
     */
    private StatmentAcntScreenConfigTO getTransactionConfig(ScreenConfigQueryTO query) {
        for (AccountBalanceTO account : customerAccounts()) {
            if (account.getAccountTypeShortDesc().equals(query.getAccountType()) && account.getBic().equals(query.getAccountBIC())) {
                return screenConfig(account);
            }
        }
        return screenConfig(new AccountBalanceTO());
    }

    /**
     * The statements of each asked account that close in its asked date range, with their movements.
     */
    private StatementExportListTO fetchMultipleExportStatements(StatementQueryListTO query) {
        StatementExportListTO list = new StatementExportListTO();
        for (StatementQueryTO accountQuery : query.getStatementQueryListTO()) {
            AccountBalanceTO account = customerAccount(accountQuery.getAccountKey());
            for (StatementTO statement : fetchStatements(accountQuery).getList()) {
                list.getStatementExportListTO().add(0, exportStatement(account, statement));
            }
        }
        list.setTypes(LEGACY_FORMATS);
        list.setTemplates(new FileMapperTemplateRequestListTO());
        return list;
    }

    private SwiftMessageListTO getSwiftStatementsForMultipleAccounts(StatementQueryListTO query) {
        SwiftMessageListTO list = new SwiftMessageListTO();
        for (StatementExportTO statement : fetchMultipleExportStatements(query).getStatementExportListTO()) {
            SwiftMessageTO message = new SwiftMessageTO();
            message.setStatementNumber(statement.getStatementNumber());
            message.setStatementDate(statement.getStatementDate());
            message.setMessage(mt940(Collections.singletonList(statement)));
            list.getSwiftMessageListTO().add(message);
        }
        return list;
    }

    /**
     * A zip of one gzip compressed legacy file an account, each under the file name the client asks.
     */
    private ReportTO downloadLegacyExportForMultiple(StatementH2hListTO query) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (StatementH2hTO account : query.getStatementH2hListTO()) {
                LegacyExportStatementTO accountQuery = new LegacyExportStatementTO();
                accountQuery.setFormat(query.getFormat());
                accountQuery.setStatementList(account.getStatementList());
                zip.putNextEntry(new ZipEntry(account.getFileNameMultiple()));
                GZIPOutputStream gzip = new GZIPOutputStream(zip);
                gzip.write(downloadLegacyExport(accountQuery).getReportBody());
                gzip.finish();
                zip.closeEntry();
            }
        }
        catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        ReportTO file = new ReportTO();
        file.setReportBody(bytes.toByteArray());
        return file;
    }

    /**
     * Keeps the signed-in user's multiple-account export settings, which the next export loads.
     */
    private ExportConfigurationTO createExportConfiguration(ExportConfigurationCRUDTO query) {
        ExportConfigurationTO configuration = new ExportConfigurationTO();
        configuration.setStdExportFormat(query.getStdExportFormat());
        configuration.setFileFormat(query.getFileFormat());
        configuration.setDateFormat(query.getDateFormat());
        configuration.setSortOptions(query.getSortOptions());
        configuration.setSortKey(query.getSortKey());
        data.exportConfigurations.put(UserSingleton.getPersonId(), configuration);
        return configuration;
    }

    /**
     * The customer's accounts with the BICs and currencies they are held in.
     */
    private AccountBalanceListTO getConsolidationScreenDetails() {
        AccountBalanceListTO list = getAccountBalancesFromDB();
        list.setBics(customerAccounts().stream().map(AccountBalanceTO::getBic).distinct().sorted().toArray(String[]::new));
        list.setCurrencies(customerAccounts().stream().map(AccountBalanceTO::getCurrencyCode).distinct().sorted().toArray(String[]::new));
        return list;
    }

    private AccountListTO getAccountsForTheCustomer() {
        AccountListTO list = new AccountListTO();
        for (AccountBalanceTO account : customerAccounts()) {
            AccountTO accountTO = new AccountTO();
            accountTO.setAccountKey(account.getAccountKey());
            accountTO.setDomesticAccountNumber(account.getAccountNumber());
            accountTO.setDomesticBranchIdentifier(account.getBranchNumber());
            accountTO.setSwiftBicCode(account.getBic());
            accountTO.setAccountName(account.getAccountName());
            accountTO.setAccountType(account.getAccountType());
            accountTO.setCurrency(account.getCurrencyCode());
            list.getAccountList().add(accountTO);
        }
        return list;
    }

    /**
     * The balances of the chosen type of the customer's accounts (all, the chosen ones, or a sub-group's)
     * on the date, converted to the consolidation currency at the sample data's rates and grouped by
     * the two consolidation levels; accounts without such a balance are excluded with their reason.
     */
    private ConsolidatedBalancesListTO fetchConsolidatedBalances(ConsolidatedBalanceQueryTO query) {
        List<String> groupAccounts = null;
        for (UserAccountGroupDetailsTO group : customerUserAccountGroups()) {
            if (group.getKey().equals(query.getUserAccountGroupKey())) {
                groupAccounts = Arrays.asList(group.getUserAccountGroupAccountKeys());
            }
        }
        BigDecimal toRate = data.ratesToRand.get(query.getConsolidationCurrency());
        List<ConsolidatedBalanceTO> included = new ArrayList<>();
        ConsolidatedBalancesListTO answer = new ConsolidatedBalancesListTO();
        for (AccountBalanceTO account : customerAccounts()) {
            if (query.getSelectedAccounts() != null && !query.getSelectedAccounts().isEmpty()
                    && !query.getSelectedAccounts().contains(account.getAccountKey())
                || groupAccounts != null && !groupAccounts.contains(account.getAccountKey())
                || query.getAccountCurrency() != null && !query.getAccountCurrency().equals(account.getCurrencyCode())
                || query.getBic() != null && !query.getBic().equals(account.getBic())) {
                continue;
            }
            ConsolidatedBalanceTO balance = new ConsolidatedBalanceTO();
            balance.setAccountKey(Long.valueOf(account.getAccountKey()));
            balance.setAccountNumber(account.getAccountNumber());
            balance.setAccountName(account.getAccountName());
            balance.setAccountType(account.getAccountType());
            balance.setAccountTypeShortDesc(account.getAccountTypeShortDesc());
            balance.setAccountTypeCode(account.getAccountTypeCode());
            balance.setSerialNumber(account.getSerialNumber());
            balance.setBic(account.getBic());
            balance.setCustomerName(account.getAccountOwner());
            balance.setBranchCode(account.getBranchNumber());
            balance.setBranchName(account.getBranchName());
            balance.setCurrency(account.getCurrencyCode());
            balance.setBalance(balanceOn(account, query));
            BigDecimal fromRate = data.ratesToRand.get(account.getCurrencyCode());
            if (balance.getBalance() == null) {
                balance.setExcludedReason("No balance of this type on the date");
                answer.getExcludedAccounts().add(balance);
            }
            else if (fromRate == null || toRate == null) {
                balance.setExcludedReason("No exchange rate for the currency");
                answer.getExcludedAccounts().add(balance);
            }
            else {
                balance.setConversionRate(fromRate.divide(toRate, 6, RoundingMode.HALF_UP));
                balance.setConsolidatedBalance(balance.getBalance().multiply(fromRate).divide(toRate, 2, RoundingMode.HALF_UP));
                included.add(balance);
            }
        }
        answer.setNode(node("", query.getConsolidationCurrency(), included, query.getConsolidationLevel1(), query.getConsolidationLevel2()));
        return answer;
    }

    /**
     * The closing balance of the last statement closing on or before the date, or the real-time
     * interim balance.
     */
    private BigDecimal balanceOn(AccountBalanceTO account, ConsolidatedBalanceQueryTO query) {
        if ("intradaybalance".equalsIgnoreCase(query.getBalanceType())) {
            AccountBalanceTO realTime = data.realTimeBalances.get(account.getAccountKey());
            return realTime == null ? null : realTime.getIntradayBalance();
        }
        BigDecimal closing = null;
        for (StatementTO statement : data.statements.get(account.getAccountKey())) {
            if (query.getDate() == null || statement.getClosingBalanceDate().getTime() <= query.getDate()) {
                closing = statement.getClosingBalanceAmount();
            }
        }
        return closing;
    }

    /**
     * A node of the consolidation: its accounts' total (and their rate, when they share a currency), and
     * a child node for each value of the next consolidation level, or the accounts themselves beneath
     * the last level.
     */
    private ConsolidatedBalancesNodeTO node(String identifier, String currency, List<ConsolidatedBalanceTO> balances, String level,
            String nextLevel) {
        ConsolidatedBalancesNodeTO node = new ConsolidatedBalancesNodeTO();
        node.setNodeIdentifier(identifier);
        node.setConsolidationCurrency(currency);
        node.setNumberOfAccounts((long) balances.size());
        node.setTotalAmount(balances.stream().map(ConsolidatedBalanceTO::getConsolidatedBalance).reduce(BigDecimal.ZERO, BigDecimal::add));
        if (!balances.isEmpty() && balances.stream().allMatch(balance -> balance.getCurrency().equals(balances.get(0).getCurrency()))) {
            node.setBaseConversionRate(balances.get(0).getConversionRate());
        }
        if (level == null || level.trim().isEmpty()) {
            node.setAccountBalanceList(balances);
            return node;
        }
        Map<String, List<ConsolidatedBalanceTO>> groups = new TreeMap<>();
        for (ConsolidatedBalanceTO balance : balances) {
            groups.computeIfAbsent(levelValue(balance, level), key -> new ArrayList<>()).add(balance);
        }
        groups.forEach((value, members) -> node.addChildNode(node(value, currency, members, nextLevel, null)));
        return node;
    }

    private String levelValue(ConsolidatedBalanceTO balance, String level) {
        switch (level) {
            case "accountowner":
                return balance.getCustomerName();
            case "bic":
                return balance.getBic();
            case "currency":
                return balance.getCurrency();
            case "accountgroup":
                String names = getAccountBalancesFromDB().getAccountBalances().stream()
                    .filter(account -> account.getAccountKey().equals(String.valueOf(balance.getAccountKey()))).findFirst().get()
                    .getUserAccountGroupNames();
                return names.isEmpty() ? "-" : names;
            default:
                return balance.getAccountType();
        }
    }

    private ServiceAgreementListTO getServiceAgreements() {
        ServiceAgreementListTO list = new ServiceAgreementListTO();
        list.getList().addAll(data.serviceAgreements.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList()));
        return list;
    }

    private List<CustomerAccountGroupDetailTO> customerAccountGroups() {
        return data.customerAccountGroups.computeIfAbsent(UserSingleton.getCustomerKey(), customer -> new ArrayList<>());
    }

    /**
     * The customer's account groups with their agreement and number of accounts.
     */
    private CustomerAccountGroupListTO getCustomerAccountGroupList() {
        CustomerAccountGroupListTO list = new CustomerAccountGroupListTO();
        for (CustomerAccountGroupDetailTO group : customerAccountGroups()) {
            CustomerAccountGroupDetailTO row = new CustomerAccountGroupDetailTO();
            row.setCustomerAccountGroupKey(group.getCustomerAccountGroupKey());
            row.setCustomerAccountGroupName(group.getCustomerAccountGroupName());
            row.setAgreementKey(group.getAgreementKey());
            row.setAgreementName(agreementName(group.getAgreementKey()));
            row.setNumberOfAccounts((long) group.getCustomerAccountGroupAccounts().size());
            list.getList().add(row);
        }
        return list;
    }

    private String agreementName(Long agreementKey) {
        return getServiceAgreements().getList().stream().filter(agreement -> agreement.getEntityKey().equals(agreementKey))
            .findFirst().map(ServiceAgreementTO::getAgreementName).orElse(null);
    }

    /**
     * The accounts of one of the customer's agreements, with the currencies they are held in.
     */
    private AgreementAccountDetailListTO getAgreementAccounts(EntityKeyQueryTO query) {
        AgreementAccountDetailListTO list = new AgreementAccountDetailListTO();
        if (agreementName(query.getEntityKey()) != null) {
            for (String accountKey : data.agreementAccounts.get(query.getEntityKey())) {
                list.getList().add(groupAccount(Long.valueOf(accountKey)));
            }
        }
        list.setAccountCurrencies(list.getList().stream().map(CustomerAccountGroupAccountTO::getCurrency).distinct().sorted()
            .toArray(String[]::new));
        return list;
    }

    /**
     * An agreement account as the account groups show it, its country taken from its BIC.
     */
    private CustomerAccountGroupAccountTO groupAccount(Long agreementAccountKey) {
        AccountBalanceTO account = customerAccount(String.valueOf(agreementAccountKey));
        CustomerAccountGroupAccountTO groupAccount = new CustomerAccountGroupAccountTO();
        groupAccount.setAgreementAccountKey(agreementAccountKey);
        groupAccount.setCustomerAccountGroupAccountKey(agreementAccountKey);
        groupAccount.setAccountNumber(account.getAccountNumber());
        groupAccount.setSerialNumber(account.getSerialNumber());
        groupAccount.setAccountName(account.getAccountName());
        groupAccount.setAccountType(account.getAccountType());
        groupAccount.setCurrency(account.getCurrencyCode());
        groupAccount.setCountry(account.getBic().substring(4, 6));
        return groupAccount;
    }

    private CustomerAccountGroupDetailTO customerAccountGroup(Long key) {
        return customerAccountGroups().stream().filter(group -> group.getCustomerAccountGroupKey().equals(key)).findFirst()
            .orElseThrow(() -> new TanzaniteRuntimeException("No account group " + key + " for this customer"));
    }

    /**
     * An account group with its accounts and its user account groups, each holding its accounts and its
     * own sub-groups.
     */
    private CustomerAccountGroupDetailTO getCustomerAccountGroupDetails(Long key) {
        CustomerAccountGroupDetailTO group = customerAccountGroup(key);
        CustomerAccountGroupDetailTO detail = new CustomerAccountGroupDetailTO();
        detail.setCustomerAccountGroupKey(key);
        detail.setCustomerAccountGroupName(group.getCustomerAccountGroupName());
        detail.setAgreementKey(group.getAgreementKey());
        detail.setAgreementName(agreementName(group.getAgreementKey()));
        detail.setVersionNumber(group.getVersionNumber());
        for (CustomerAccountGroupAccountTO account : group.getCustomerAccountGroupAccounts()) {
            detail.getCustomerAccountGroupAccounts().add(groupAccount(account.getAgreementAccountKey()));
        }
        detail.getUserAccountGroups().addAll(userAccountGroupDetails(group, null));
        return detail;
    }

    private List<UserAccountGroupDetailTO> userAccountGroupDetails(CustomerAccountGroupDetailTO group, String parentKey) {
        List<UserAccountGroupDetailTO> details = new ArrayList<>();
        for (UserAccountGroupDetailsTO userGroup : customerUserAccountGroups()) {
            if (group.getCustomerAccountGroupName().equals(userGroup.getRootAccountGroupName())
                && Objects.equals(parentKey, userGroup.getParentUserAccountGroupKey())) {
                UserAccountGroupDetailTO detail = new UserAccountGroupDetailTO();
                detail.setUserAcountGroupKey(Long.valueOf(userGroup.getKey()));
                detail.setUserAccountGroupName(userGroup.getAccountGroup());
                detail.setCustomerAcountGroupKey(group.getCustomerAccountGroupKey());
                detail.setParentUserAccountGroupKey(parentKey == null ? null : Long.valueOf(parentKey));
                detail.setVersionNumber(1L);
                for (String accountKey : userGroup.getUserAccountGroupAccountKeys()) {
                    detail.getUserAccountGroupAccounts().add(groupAccount(Long.valueOf(accountKey)));
                }
                detail.getSubUserAccountGroups().addAll(userAccountGroupDetails(group, userGroup.getKey()));
                details.add(detail);
            }
        }
        return details;
    }

    /**
     * Creates, updates or deletes an account group of the customer with its user account groups; a name
     * another group has is refused with an issue. The answer is the group as saved.
     */
    private TransferObject saveCustomerAccountGroup(CustomerAccountGroupCRUDTO crud) {
        if ("delete".equals(crud.getAction())) {
            CustomerAccountGroupDetailTO group = customerAccountGroup(crud.getCustomerAccountGroupKey());
            customerAccountGroups().remove(group);
            customerUserAccountGroups().removeIf(userGroup -> group.getCustomerAccountGroupName().equals(userGroup.getRootAccountGroupName()));
            return null;
        }
        for (CustomerAccountGroupDetailTO other : customerAccountGroups()) {
            if (other.getCustomerAccountGroupName().equalsIgnoreCase(crud.getCustomerAccountGroupName())
                && !other.getCustomerAccountGroupKey().equals(crud.getCustomerAccountGroupKey())) {
                IssueTO issue = new IssueTO();
                issue.setCode("ERRaccountGroupNameUsed");
                issue.setDescription("An account group named " + crud.getCustomerAccountGroupName() + " exists");
                IssueLogTO issues = new IssueLogTO();
                issues.getIssues().add(issue);
                return issues;
            }
        }
        CustomerAccountGroupDetailTO group;
        if ("create".equals(crud.getAction())) {
            group = new CustomerAccountGroupDetailTO();
            group.setCustomerAccountGroupKey(data.nextAccountGroupKey++);
            group.setVersionNumber(0L);
            customerAccountGroups().add(group);
        }
        else {
            group = customerAccountGroup(crud.getCustomerAccountGroupKey());
        }
        if (crud.getAction() != null) {
            String oldName = group.getCustomerAccountGroupName();
            customerUserAccountGroups().stream().filter(userGroup -> userGroup.getRootAccountGroupName().equals(oldName))
                .forEach(userGroup -> userGroup.setRootAccountGroupName(crud.getCustomerAccountGroupName()));
            group.setCustomerAccountGroupName(crud.getCustomerAccountGroupName());
            group.setAgreementKey(crud.getAgreementKey());
            group.getCustomerAccountGroupAccounts().clear();
            for (CustomerAccountGroupAccountCRUDTO account : crud.getCustomerAccountGroupAccounts()) {
                group.getCustomerAccountGroupAccounts().add(groupAccount(account.getAgreementAccountKey()));
            }
            group.setVersionNumber(group.getVersionNumber() + 1);
        }
        for (UserAccountGroupCRUDTO userGroup : crud.getUserAccountGroups()) {
            saveUserAccountGroup(userGroup, group.getCustomerAccountGroupName(), null);
        }
        return getCustomerAccountGroupDetails(group.getCustomerAccountGroupKey());
    }

    /**
     * Stores a user account group (new, or the one of its key) under the parent, with its accounts, and
     * its sub-groups beneath it.
     */
    private void saveUserAccountGroup(UserAccountGroupCRUDTO crud, String rootName, String parentKey) {
        UserAccountGroupDetailsTO userGroup = null;
        for (UserAccountGroupDetailsTO existing : customerUserAccountGroups()) {
            if (crud.getUserAcountGroupKey() != null && existing.getKey().equals(String.valueOf(crud.getUserAcountGroupKey()))) {
                userGroup = existing;
            }
        }
        if (userGroup == null) {
            userGroup = new UserAccountGroupDetailsTO();
            userGroup.setKey(String.valueOf(data.nextAccountGroupKey++));
            data.userAccountGroups.computeIfAbsent(UserSingleton.getCustomerKey(), customer -> new ArrayList<>()).add(userGroup);
        }
        userGroup.setAccountGroup(crud.getUserAccountGroupName());
        userGroup.setRootAccountGroupName(rootName);
        userGroup.setParentUserAccountGroupKey(parentKey);
        userGroup.setUserAccountGroupAccountKeys(crud.getUserAccountGroupAccounts().stream()
            .filter(account -> !"delete".equals(account.getAction())).map(account -> String.valueOf(account.getAgreementAccountKey()))
            .toArray(String[]::new));
        for (UserAccountGroupCRUDTO subGroup : crud.getSubUserAccountGroups()) {
            saveUserAccountGroup(subGroup, rootName, userGroup.getKey());
        }
    }

    /**
     * Deletes the user account groups handed in, with the sub-groups beneath them.
     */
    private TransferObject deleteUserAccountGroups(UserAccountGroupListCRUDTO crud) {
        for (UserAccountGroupCRUDTO userGroup : crud.getUserAccountGroupCRUDTOS()) {
            deleteUserAccountGroup(String.valueOf(userGroup.getUserAcountGroupKey()));
        }
        return null;
    }

    private void deleteUserAccountGroup(String key) {
        List<UserAccountGroupDetailsTO> children = customerUserAccountGroups().stream()
            .filter(userGroup -> key.equals(userGroup.getParentUserAccountGroupKey())).collect(Collectors.toList());
        children.forEach(child -> deleteUserAccountGroup(child.getKey()));
        customerUserAccountGroups().removeIf(userGroup -> userGroup.getKey().equals(key));
    }

    /**
     * The customer's notice deposit accounts with their rate and notice period (in days) from their
     * deposit details.
     */
    private NoticeActionListTO getNoticeAccounts() {
        NoticeActionListTO list = new NoticeActionListTO();
        for (AccountBalanceTO account : customerAccounts()) {
            if (GendepAccountTypes.NOTICEDEPOSIT.name().equals(account.getAccountTypeShortDesc())) {
                NoticeActionTO notice = new NoticeActionTO();
                notice.setAccountKey(account.getAccountKey());
                notice.setAccountNumber(account.getAccountNumber());
                notice.setSerialNumber(account.getSerialNumber());
                notice.setAccountName(account.getAccountName());
                notice.setAccountType(account.getAccountType());
                notice.setBicCode(account.getBic());
                notice.setSortCode(account.getBranchNumber());
                notice.setBranchInfo(account.getBranchName());
                notice.setCurrency(account.getCurrencyCode());
                notice.setInterestRate(data.accountDetails.get(account.getAccountKey()).getInterestRate());
                notice.setNoticePeriod(String.valueOf(Integer.parseInt(data.accountDetails.get(account.getAccountKey()).getNoticePeriod())));
                notice.setAvailableBalance(account.getClosingBalance());
                list.getNoticeActionTOs().add(notice);
            }
        }
        return list;
    }

    /**
     * The query back where the notice account's know-your-customer checks are complete; none where they
     * are not.
     */
    private NoticeInstructionsQueryTO validateKYC(NoticeInstructionsQueryTO query) {
        customerAccount(query.getAccountKey());
        return data.kycIncomplete.contains(query.getAccountKey()) ? null : query;
    }

    /**
     * The notice instructions of the account of the type, status and maturity dates asked (as the
     * screens show them; "All" asks for any), each saying whether the signed-in user initiated it.
     */
    private NoticeInstructionsListTO loadNoticeInstructions(NoticeInstructionsQueryTO query) {
        Internationalizer texts = Internationalizer.getInstance();
        String all = texts.retrieveValue("INIall");
        NoticeInstructionsListTO list = new NoticeInstructionsListTO();
        list.setEntityActive(true);
        for (NoticeInstructionsTO instruction : data.noticeInstructions.getOrDefault(query.getAccountKey(), Collections.emptyList())) {
            String type = texts.retrieveValue(NOTICE_TYPE_TEXTS.get(instruction.getNoticeType()));
            String status = texts.retrieveValue("STAT_ININotice" + instruction.getNoticeStatus());
            if ((query.getNoticeType() == null || all.equals(query.getNoticeType()) || type.equals(query.getNoticeType()))
                && (query.getNoticeStatus() == null || all.equals(query.getNoticeStatus()) || status.equals(query.getNoticeStatus()))
                && (query.getFromMaturityDate() == null || !instruction.getMaturityDate().before(query.getFromMaturityDate()))
                && (query.getToMaturityDate() == null || !instruction.getMaturityDate().after(query.getToMaturityDate()))) {
                NoticeInstructionsTO answer = copy(instruction);
                answer.setInitiator(UserSingleton.getPersonId().equals(data.noticeInitiators.get(instruction.getNoticeInstructionsKey())));
                answer.setCanAuthorise(!answer.getInitiator());
                list.getNoticeInstructionsTOList().add(answer);
            }
        }
        return list;
    }

    private AuditRecordListTO getNoticeAuditTrail(NoticeInstructionsTO query) {
        AuditRecordListTO trail = new AuditRecordListTO();
        trail.getAuditRecordTOList().addAll(data.noticeAuditTrails.getOrDefault(query.getNoticeInstructionsKey(), Collections.emptyList()));
        return trail;
    }

    /**
     * The customer's current and savings accounts, which a notice can pay out to.
     */
    private AccountListTO getNominatedAccounts() {
        AccountListTO list = getAccountsForTheCustomer();
        list.getAccountList().removeIf(account -> !Arrays.asList("Current account", "Savings account").contains(account.getAccountType()));
        list.getAccountList().forEach(account -> account.setAccountType(account.getAccountType().split(" ")[0].toUpperCase(Locale.ROOT)));
        return list;
    }

    /**
     * Gives, repairs, deletes, cancels, audits, authorises or declines a notice instruction: a new one
     * awaits audit, an audited one authorisation, an authorised one is ready for processing, a declined
     * one awaits repair, a repaired or cancelled one awaits audit again, a deleted one is deleted. Who gives,
     * repairs or cancels is its initiator, who may not audit or authorise it. Each change is added to the
     * instruction's audit trail with the signed-in user.
     */
    private NoticeInstructionsCRUDTO saveNoticeInstruction(NoticeInstructionsCRUDTO crud) {
        NoticeInstructionsTO instruction;
        String action;
        if (crud.getNoticeInstructionsKey() == null) {
            instruction = new NoticeInstructionsTO();
            instruction.setNoticeInstructionsKey(data.nextNoticeInstructionKey++);
            instruction.setAccountKey(crud.getAccountKey());
            instruction.setNoticeType("Give");
            instruction.setNoticeCreationDate(new Date());
            instruction.setNoticeAmount(crud.getNoticeAmount());
            instruction.setMaturityDate(crud.getMaturityDate());
            instruction.setBalance(crud.getBalance());
            instruction.setNominatedAccountNumber(crud.getNominatedAccountNumber());
            instruction.setNoticeStatus("ACI");
            data.noticeInstructions.computeIfAbsent(crud.getAccountKey(), account -> new ArrayList<>()).add(instruction);
            data.noticeInitiators.put(instruction.getNoticeInstructionsKey(), UserSingleton.getPersonId());
            action = "Give";
        }
        else {
            instruction = data.noticeInstructions.getOrDefault(crud.getAccountKey(), Collections.emptyList()).stream()
                .filter(notice -> notice.getNoticeInstructionsKey().equals(crud.getNoticeInstructionsKey())).findFirst()
                .orElseThrow(() -> new TanzaniteRuntimeException("No notice instruction " + crud.getNoticeInstructionsKey()));
            if ("Deleted".equals(crud.getNoticeStatus())) {
                action = "Delete";
                instruction.setNoticeStatus("DE");
            }
            else if ("REPAIR".equals(crud.getAction())) {
                action = "Repair";
                instruction.setNoticeType("Repair");
                instruction.setNoticeAmount(crud.getNoticeAmount());
                instruction.setMaturityDate(crud.getMaturityDate());
                instruction.setNoticeStatus("ACI");
            }
            else if (crud.getCancelReason() != null) {
                action = "Cancel: " + crud.getCancelReason();
                instruction.setNoticeType("Cancel");
                instruction.setNoticeStatus("ACI");
            }
            else if (crud.getDeclineReason() != null) {
                action = "Decline: " + crud.getDeclineReason();
                instruction.setNoticeStatus("ACR");
            }
            else if ("ACI".equals(instruction.getNoticeStatus())) {
                action = "Audit";
                instruction.setNoticeStatus("ACA");
            }
            else {
                action = "Authorise";
                instruction.setNoticeStatus("RFP");
            }
            if (action.startsWith("Repair") || action.startsWith("Cancel")) {
                data.noticeInitiators.put(instruction.getNoticeInstructionsKey(), UserSingleton.getPersonId());
            }
        }
        AuditRecordTO record = new AuditRecordTO();
        record.setAction(action);
        record.setUserName(String.valueOf(UserSingleton.getPersonId()));
        record.setActionDate(new Date());
        data.noticeAuditTrails.computeIfAbsent(instruction.getNoticeInstructionsKey(), key -> new ArrayList<>()).add(record);
        crud.setNoticeInstructionsKey(instruction.getNoticeInstructionsKey());
        crud.setNoticeStatus(instruction.getNoticeStatus());
        return crud;
    }

    /**
     * The notice instructions of the customer's notice accounts awaiting audit or authorisation, or of
     * the status asked (by code or as the screens show it; "Cancel" asks for those ready or due for
     * processing that may still be cancelled), each saying whether the signed-in user initiated it.
     */
    private AuditAuthoriseNoticeActionsListTO getNoticeActionsToApprove(NoticeInstructionsQueryTO query) {
        Internationalizer texts = Internationalizer.getInstance();
        AuditAuthoriseNoticeActionsListTO list = new AuditAuthoriseNoticeActionsListTO();
        for (NoticeActionTO account : getNoticeAccounts().getNoticeActionTOs()) {
            for (NoticeInstructionsTO instruction : data.noticeInstructions.getOrDefault(account.getAccountKey(), Collections.emptyList())) {
                String status = texts.retrieveValue("STAT_ININotice" + instruction.getNoticeStatus());
                boolean asked = query == null || query.getNoticeStatus() == null || texts.retrieveValue("INIall").equals(query.getNoticeStatus())
                    ? Arrays.asList("ACI", "ACA").contains(instruction.getNoticeStatus())
                    : "Cancel".equals(query.getNoticeStatus())
                        ? Arrays.asList("RFP", "DFP").contains(instruction.getNoticeStatus()) && !"Cancel".equals(instruction.getNoticeType())
                        : query.getNoticeStatus().equals(instruction.getNoticeStatus()) || query.getNoticeStatus().equals(status);
                if (asked) {
                    AuditAuthoriseNoticeActionsTO action = new AuditAuthoriseNoticeActionsTO();
                    action.setNoticeInstructionsKey(instruction.getNoticeInstructionsKey());
                    action.setAccountKey(Long.valueOf(account.getAccountKey()));
                    action.setType(instruction.getNoticeType());
                    action.setStatus(status);
                    action.setDateCreated(instruction.getNoticeCreationDate());
                    action.setMaturityDate(instruction.getMaturityDate().getTime());
                    action.setInitiator(UserSingleton.getPersonId().equals(data.noticeInitiators.get(instruction.getNoticeInstructionsKey())));
                    list.getAuditAuthoriseNoticeActionsTOList().add(action);
                }
            }
        }
        return list;
    }

    /**
     * Audits, authorises, cancels or declines (with the reason) the instructions handed in, as one at
     * a time would, with the maturity date the user confirmed where it was moved on.
     */
    private TransferObject submitNoticeActions(AuditAuthoriseNoticeActionsListTO actions) {
        for (AuditAuthoriseNoticeActionsTO action : actions.getAuditAuthoriseNoticeActionsTOList()) {
            NoticeInstructionsCRUDTO crud = new NoticeInstructionsCRUDTO();
            crud.setNoticeInstructionsKey(action.getNoticeInstructionsKey());
            crud.setAccountKey(String.valueOf(action.getAccountKey()));
            if ("CANCEL".equals(actions.getUserAction())) {
                crud.setCancelReason(actions.getReason());
            }
            else if ("DECLINE".equals(actions.getUserAction())) {
                crud.setDeclineReason(actions.getReason());
            }
            saveNoticeInstruction(crud);
            if (action.isMaturityDateModified()) {
                data.noticeInstructions.get(crud.getAccountKey()).stream()
                    .filter(notice -> notice.getNoticeInstructionsKey().equals(action.getNoticeInstructionsKey())).findFirst().get()
                    .setMaturityDate(new Date(action.getMaturityDate()));
            }
        }
        return null;
    }

    /**
     * The institution of the asked BIC, from the banks' reference data.
     */
    private BICCodeListTO getBankInstitutions(BICCodeQueryTO query) {
        BICCodeListTO list = new BICCodeListTO();
        String institution = data.bankInstitutions.get(query.getBicSwift());
        if (institution != null) {
            BICCodeTO bank = new BICCodeTO();
            bank.setInstitutionName(institution);
            list.getList().add(bank);
        }
        return list;
    }

    /**
     * Records a billing event of the signed-in customer.
     */
    private AccountBillingTO setAccountBilling(AccountBillingTO event) {
        data.billingEvents.add(event);
        return event;
    }

    /**
     * The customer's user account groups, each saying whether it holds accounts.
     */
    private UserAccountGroupListTO getUserAccountGroups() {
        UserAccountGroupListTO list = new UserAccountGroupListTO();
        for (UserAccountGroupDetailsTO group : customerUserAccountGroups()) {
            UserAccountGroupDetailsTO answer = copy(group);
            answer.setHasLinkedAccounts(group.getUserAccountGroupAccountKeys().length > 0);
            list.getUserAccountGroups().add(answer);
        }
        return list;
    }

    private NoBlobReportListTO getStatementsReportList() {
        NoBlobReportListTO list = new NoBlobReportListTO();
        list.getReportListTO().addAll(data.reports.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList()));
        return list;
    }

    private ReportTO getStatementsReport(ReportQueryTO query) {
        for (NoBlobReportTO report : getStatementsReportList().getReportListTO()) {
            if (report.getReportId().equals(query.getReportId())) {
                ReportTO reportTO = new ReportTO();
                reportTO.setReportBody(data.reportBodies.get(report.getReportId()));
                return reportTO;
            }
        }
        throw new TanzaniteRuntimeException("No report " + query.getReportId() + " for this customer");
    }

    /**
     * The countries of the reference data, by name.
     */
    private CountryListTO loadCountries(CustomerListQueryTO query) {
        CountryListTO list = new CountryListTO();
        data.countries.forEach((code, name) -> {
            CountryTO country = new CountryTO();
            country.setCountryCode(code);
            country.setCountryName(name);
            list.getCountries().add(country);
        });
        list.getCountries().sort((one, other) -> one.getCountryName().compareTo(other.getCountryName()));
        return list;
    }

    /**
     * The currencies the reference data holds, those of the sample exchange rates.
     */
    private CurrencyListTO loadCurrencies() {
        CurrencyListTO list = new CurrencyListTO();
        for (String currencyCode : data.ratesToRand.keySet()) {
            list.getCurrencies().add(CurrencyDetails.getInstance().getCurrency(currencyCode));
        }
        return list;
    }

    /**
     * The customer's billing advices, oldest first, narrowed by the filters the query sets: billing
     * account, sort code, currency, BIC, advice number, amount range and advice date range.
     */
    private BillingAdviceListTO fetchBillingAdvices(BillingAdviceListQueryTO query) {
        BillingAdviceListTO list = new BillingAdviceListTO();
        for (BillingAdviceTO advice : data.billingAdvices.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList())) {
            if ((query.getBillingAccountNumber() == null || query.getBillingAccountNumber().equals(advice.getBillingAccountNumber()))
                && (query.getSortCode() == null || query.getSortCode().equals(advice.getSortCode()))
                && (query.getCurrrency() == null || query.getCurrrency().equals(advice.getCurrency()))
                && (query.getShiftBic() == null || query.getShiftBic().equalsIgnoreCase(advice.getSwiftBic()))
                && (query.getBillingAdviceId() == null || query.getBillingAdviceId() == advice.getBillingAdviceId())
                && (query.getFromAmount() == null || advice.getAmount() >= query.getFromAmount())
                && (query.getToAmount() == null || advice.getAmount() <= query.getToAmount())
                && within(advice.getBillingAdviceDate().getTime(), query.getFromDate() == null ? null : query.getFromDate().getTime(),
                    query.getToDate() == null ? null : query.getToDate().getTime())) {
                list.getBillingAdvices().add(advice);
            }
        }
        return list;
    }

    /**
     * The customer's address and status, in the fields of a billing advice.
     */
    private BillingAdviceTO customerAddress(Long customerKey) {
        if (!UserSingleton.getCustomerKey().equals(customerKey)) {
            throw new TanzaniteRuntimeException("No address of customer " + customerKey + " for this customer");
        }
        return data.customerAddresses.get(customerKey);
    }

    /**
     * The customer's billing advice with its charges.
     */
    private BillingAdviceTO billingAdvice(Long entityKey) {
        return data.billingAdvices.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList()).stream()
            .filter(advice -> advice.getEntityKey().equals(entityKey)).findFirst()
            .orElseThrow(() -> new TanzaniteRuntimeException("No billing advice " + entityKey + " for this customer"));
    }

    /**
     * The account's balance at the end of the time: the balance its last statement closed with, less the
     * statement movements of value dates after the time.
     */
    private BigDecimal balanceAt(AccountBalanceTO account, long time) {
        BigDecimal later = data.movements.get(account.getAccountKey()).stream().filter(movement -> movement.getValueDate().getTime() > time)
            .map(MovementTO::getSignedAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        return account.getClosingBalance().subtract(later);
    }

    private static long endOfDay(long time) {
        return DateUtils.addDays(DateUtils.truncate(new Date(time), Calendar.DATE), 1).getTime() - 1;
    }

    /**
     * The account's balances at the start and end of the value-date range, and its credits and debits in
     * the range with their number and total.
     */
    private AccountOverviewTO fetchAccountOverview(AccountOverviewQueryTO query) {
        AccountBalanceTO account = customerAccount(String.valueOf(query.getAccountKey()));
        AccountOverviewTO overview = new AccountOverviewTO();
        overview.setCurrency(account.getCurrencyCode());
        overview.setOpeningBalanceAmount(balanceAt(account, query.getFromDate() - 1));
        overview.setClosingBalanceAmount(balanceAt(account, endOfDay(query.getToDate())));
        for (MovementTO movement : data.movements.get(account.getAccountKey())) {
            if (within(movement.getValueDate().getTime(), query.getFromDate(), endOfDay(query.getToDate()))) {
                (movement.getSignedAmount().signum() > 0 ? overview.getIncomingFundsEntries() : overview.getOutgoingFundsEntries()).add(movement);
            }
        }
        overview.setIncomingFundsNumber(overview.getIncomingFundsEntries().size());
        overview.setIncomingFundsAmount(overview.getIncomingFundsEntries().stream().map(MovementTO::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
        overview.setOutgoingFundsNumber(overview.getOutgoingFundsEntries().size());
        overview.setOutgoingFundsAmount(overview.getOutgoingFundsEntries().stream().map(MovementTO::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add));
        return overview;
    }

    /**
     * For each day of the value-date range: the account's credits (inflow), its debits (outflow), their
     * difference (net flow) and the balance at the end of the day.
     */
    private CashFlowTO fetchCashFlow(CashFlowQueryTO query) {
        AccountBalanceTO account = customerAccount(query.getAccountKey());
        CashFlowTO cashFlow = new CashFlowTO();
        for (Date day = DateUtils.truncate(new Date(query.getFromDate()), Calendar.DATE); day.getTime() <= query.getToDate();
                day = DateUtils.addDays(day, 1)) {
            long dayStart = day.getTime();
            long dayEnd = endOfDay(dayStart);
            BigDecimal inflow = BigDecimal.ZERO;
            BigDecimal outflow = BigDecimal.ZERO;
            for (MovementTO movement : data.movements.get(account.getAccountKey())) {
                if (within(movement.getValueDate().getTime(), dayStart, dayEnd)) {
                    if (movement.getSignedAmount().signum() > 0) {
                        inflow = inflow.add(movement.getAmount());
                    }
                    else {
                        outflow = outflow.add(movement.getAmount());
                    }
                }
            }
            cashFlow.getInFlowsListAmount().add(inflow);
            cashFlow.getInflowDateList().add(day);
            cashFlow.getOutFlowsListAmount().add(outflow);
            cashFlow.getOutflowDateList().add(day);
            cashFlow.getNetFlowsListAmount().add(inflow.subtract(outflow));
            cashFlow.getNetflowDateList().add(day);
            cashFlow.getClosingBalanceListAmount().add(balanceAt(account, dayEnd));
            cashFlow.getClosingBalDateList().add(day);
        }
        return cashFlow;
    }

    /**
     * The customer's balances of the type, totalled in the customer's consolidation currency and, for
     * each country of the accounts' banks, also in that country's currency; accounts without such a
     * balance are left out.
     */
    private ConsolidatedBalancesDashboardTO fetchConsolidatedBalancesForDashboard(ConsolidatedBalanceDashboardQueryTO query) {
        ConsolidatedBalanceQueryTO balanceQuery = new ConsolidatedBalanceQueryTO();
        balanceQuery.setBalanceType(query.getBalanceType());
        ConsolidatedBalancesDashboardTO answer = new ConsolidatedBalancesDashboardTO();
        answer.setTotalCurrency(data.defaultCurrency);
        answer.setTotalAmount(BigDecimal.ZERO);
        Map<String, ConsolidatedBalancesEntryTO> countries = new TreeMap<>();
        for (AccountBalanceTO account : customerAccounts()) {
            BigDecimal balance = balanceOn(account, balanceQuery);
            if (balance == null) {
                continue;
            }
            String countryCode = account.getBic().substring(4, 6);
            ConsolidatedBalancesEntryTO entry = countries.computeIfAbsent(countryCode, code -> {
                ConsolidatedBalancesEntryTO newEntry = new ConsolidatedBalancesEntryTO();
                newEntry.setCountryCode(code);
                newEntry.setBaseCurrency(data.defaultCurrency);
                newEntry.setBaseAmount(BigDecimal.ZERO);
                newEntry.setLocalCurrency(Currency.getInstance(new Locale("", code)).getCurrencyCode());
                newEntry.setLocalAmount(BigDecimal.ZERO);
                return newEntry;
            });
            BigDecimal inRand = balance.multiply(data.ratesToRand.get(account.getCurrencyCode()));
            BigDecimal baseAmount = inRand.divide(data.ratesToRand.get(data.defaultCurrency), 2, RoundingMode.HALF_UP);
            entry.setBaseAmount(entry.getBaseAmount().add(baseAmount));
            entry.setLocalAmount(entry.getLocalAmount().add(inRand.divide(data.ratesToRand.get(entry.getLocalCurrency()), 2, RoundingMode.HALF_UP)));
            answer.setTotalAmount(answer.getTotalAmount().add(baseAmount));
        }
        answer.getEntries().addAll(countries.values());
        return answer;
    }

    /**
     * The number of notice instructions on the customer's notice accounts in the status.
     */
    private CountTO countNoticeInstructions(String noticeStatus) {
        CountTO count = new CountTO();
        for (NoticeActionTO account : getNoticeAccounts().getNoticeActionTOs()) {
            count.setCount(count.getCount() + data.noticeInstructions.getOrDefault(account.getAccountKey(), Collections.emptyList()).stream()
                .filter(instruction -> noticeStatus.equals(instruction.getNoticeStatus())).count());
        }
        return count;
    }

    private List<PersonTO> customerPersons() {
        return data.persons.getOrDefault(UserSingleton.getCustomerKey(), Collections.emptyList());
    }

    /**
     * The page asked for of the customer's persons of the asked status and country whose name, user ID
     * and e-mail address contain the asked texts (or any one of them, for an "or" search).
     */
    private ListResultTO findPersons(CustomerPersonFullQueryTO query) {
        List<PersonTO> found = new ArrayList<>();
        for (PersonTO person : customerPersons()) {
            List<Boolean> textMatches = new ArrayList<>();
            String[][] texts = {{person.getFirstName(), query.getPersonName()}, {person.getPersonID(), query.getPersonId()},
                {person.getPersonContactDetailsTO().getEmailAddress(), query.getEmailAddress()}};
            for (String[] text : texts) {
                if (text[1] != null && !text[1].trim().isEmpty()) {
                    textMatches.add(contains(text[0], text[1]));
                }
            }
            boolean textMatch = Boolean.TRUE.equals(query.getOrSearch())
                ? textMatches.isEmpty() || textMatches.contains(Boolean.TRUE) : !textMatches.contains(Boolean.FALSE);
            String countryCode = person.getPersonAddressInfoTO() == null ? null : person.getPersonAddressInfoTO().getCountryCode();
            if (textMatch && (query.getStatus() == null || query.getStatus().equals(person.getStatus()))
                    && (query.getCountryCode() == null || query.getCountryCode().equals(countryCode))) {
                found.add(person);
            }
        }
        return page(found, query);
    }

    /**
     * The page asked for of the rows standing for the client's selected persons, as many as the person
     * key says: the n-th row's person ID is n - 1, the position of the person in the client's list.
     */
    private ListResultTO selectedPersons(CustomerPersonFullQueryTO query) {
        List<PersonTO> positions = new ArrayList<>();
        long count = query.getPersonKey() == null ? 0 : query.getPersonKey();
        for (int position = 0; position < count; position++) {
            PersonTO person = new PersonTO();
            person.setPersonID(String.valueOf(position));
            positions.add(person);
        }
        return page(positions, query);
    }

    private static ListResultTO page(List<? extends TransferObject> rows, ListQueryTransferObject query) {
        int from = Math.min(Math.max(query.getStartRow(), 0), rows.size());
        int to = query.getPageSize() <= 0 ? rows.size() : Math.min(from + query.getPageSize(), rows.size());
        ListResultTO result = new ListResultTO();
        result.setResults(new ArrayList<>(rows.subList(from, to)));
        result.setTotalCount(rows.size());
        return result;
    }

    /**
     * Sends the asked statements of the customer's accounts to the asked active persons of the
     * customer, host to host, in a new file; a send that names no person or statement, or one that is
     * not the customer's, or a customer that does not receive statements host to host, is refused.
     */
    private ResultTO sendStatements(StatementH2hTO send) {
        ResultTO result = new ResultTO();
        Long customerKey = UserSingleton.getCustomerKey();
        if (!data.hostToHostCustomers.contains(customerKey)) {
            result.getIssues().add(issue("H2H001", "The customer does not receive statements host to host"));
        }
        if (send.getPersonKeyList().isEmpty() || send.getStatementList().isEmpty()) {
            result.getIssues().add(issue("H2H002", "Choose at least one user and one statement to send"));
        }
        for (LongTO personKey : send.getPersonKeyList()) {
            if (customerPersons().stream().noneMatch(person -> person.getPersonKey().equals(personKey.getValue())
                    && "A".equals(person.getStatus()))) {
                result.getIssues().add(issue("H2H003", "No active user " + personKey.getValue() + " for this customer"));
            }
        }
        for (StatementTO statement : send.getStatementList()) {
            if (customerAccounts().stream().map(account -> data.statements.get(account.getAccountKey())).flatMap(List::stream)
                    .noneMatch(known -> known.getStatementKey().equals(statement.getStatementKey()))) {
                result.getIssues().add(issue("H2H004", "No statement " + statement.getStatementKey() + " for this customer"));
            }
        }
        if (!result.hasIssues()) {
            send.setCustomerKey(customerKey);
            send.setFileName("H2H_" + customerKey + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_"
                + data.nextHostToHostFileNumber++ + ".txt");
            data.hostToHostSends.add(send);
            result.setTransferObject(send);
        }
        return result;
    }

    private static IssueTO issue(String code, String description) {
        IssueTO issue = new IssueTO();
        issue.setCategory("ERROR");
        issue.setCode(code);
        issue.setDescription(description);
        return issue;
    }
}
