package za.co.sb.statements.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.printreport.to.NoBlobReportListTO;
import za.co.sb.core.printreport.to.NoBlobReportTO;
import za.co.sb.core.printreport.to.ReportTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ReportQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountListTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

/**
 * Stand-in for the statements server: one handler per action name, each computing its answer from
 * the sample data and the query, for the customer of the signed-in user. Queries and answers travel
 * as copies, as they would over the wire.
 */
public final class StatementsServer {

    private static final StatementsServer INSTANCE = new StatementsServer();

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
}
