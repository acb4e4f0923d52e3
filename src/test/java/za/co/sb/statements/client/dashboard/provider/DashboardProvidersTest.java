/*
 * Opens the dashboard through a new Shell and waits until at least seven SBPanel widgets exist.
 * Widgets are found by panel name, and their figures are read from each one's first text area. act
 * presses a widget button and waits for the screen it opens in the same window; openDashboard is
 * called again whenever a test needs the dashboard back after moving away. Other tests build
 * providers directly, feed them parameter wrappers, and check the fetched data, the checks on
 * their parameters, and their getter maps, without the dashboard.
 */
package za.co.sb.statements.client.dashboard.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.onEdt;

import java.awt.Container;
import java.awt.Window;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AccountOverviewParameterWrapper;
import za.co.sb.core.client.components.navigation.CashFlowParameterWrapper;
import za.co.sb.core.client.components.navigation.CashFlowWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.shell.Dashboard;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accounts.consolidation.view.ConsolidatedBalancesView;
import za.co.sb.statements.client.accounts.view.AccountDetailView;
import za.co.sb.statements.client.accounts.view.AccountListView;
import za.co.sb.statements.client.accountmanagement.noticeaccount.AuditAuthoriseNoticeListScreen;
import za.co.sb.statements.cva.statementservice.to.AuditAuthoriseNoticeActionsListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeInstructionsQueryTO;

/**
 * The dashboard's widgets with the server's figures for the settings' accounts and dates, the
 * screens their actions open with the values of their getter maps, and the frequent-task links.
 */
class DashboardProvidersTest {

    private Dashboard dashboard;
    private Window frame;

    @BeforeEach
    void openDashboard() throws Exception {
        dashboard = onEdt(() -> (Dashboard) new Shell().open("Dashboard"));
        frame = onEdt(() -> SwingUtilities.getWindowAncestor(dashboard));
        // Seven or more panels is taken as the sign that the widgets are built.
        await(() -> find(dashboard, SBPanel.class).size() >= 7);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void eachWidgetShowsTheServersFigures() throws Exception {
        String accounts = text("AccountList");
        // Splitting on the entry marker leaves one more piece than there are entries, so the count
        // is matched against the eleven accounts.
        assertEquals(11, accounts.split("  Entry").length - 1, accounts);
        assertTrue(accounts.contains("AccountNumber: 0910012345"), accounts);
        String overview = text("AccountOverview");
        // The figures agree with each other: 142819.27 + 11806.38 - 2285.10 = 152340.55, the
        // closing balance.
        for (String line : Arrays.asList("OpeningBalanceAmount: 142819.27", "ClosingBalanceAmount: 152340.55", "IncomingFundsAmount: 11806.38",
            "IncomingFundsNumber: 1", "OutgoingFundsAmount: 2285.10", "OutgoingFundsNumber: 3")) {
            assertTrue(overview.contains(line), line);
        }
        assertTrue(text("CashFlow").contains("InFlowsListAmount:"));
        // Runs of whitespace are collapsed to single spaces so that the several fields of one
        // country match as one string, however the text area breaks its lines.
        String consolidated = text("ConsolidatedBalances").replaceAll("\\s+", " ");
        assertTrue(consolidated.contains("CountryCode: BW BaseCurrency: ZAR BaseAmount: -351000.00 LocalCurrency: BWP LocalAmount: -260000.00"),
            consolidated);
        assertTrue(consolidated.contains("TotalAmount: 1255091.80 TotalCurrency: ZAR"), consolidated);
        // The widget's number is checked against the length of the list the flow controller
        // returns for the same status.
        assertEquals(String.valueOf(listed("ACI")), text("NoticeActionsAudit"), "as many as the bulk screen lists awaiting audit");
        assertEquals(String.valueOf(listed("ACA")), text("NoticeActionsAuthorise"));
    }

    @Test
    void accountWidgetsOpenTheAccountDetailWithTheirAccountAndDates() throws Exception {
        AccountDetailView detail = act("AccountOverview", "ViewAccountBalances", AccountDetailView.class);
        assertEquals("0012345678", onEdt(detail::getSelectedAccountNumber));
        // Month 10 is November, so the detail opens from 8 November 2026 on the first tab.
        assertEquals(new GregorianCalendar(2026, 10, 8).getTime(), onEdt(detail::getFromDate));
        assertEquals(0, onEdt(() -> find(detail, JTabbedPane.class).get(0).getSelectedIndex()));
        onEdt(() -> {
            button(detail, "Back to list").doClick();
            return null;
        });
        // Back to list returns to the same dashboard instance rather than a new one.
        await(() -> find(frame, Dashboard.class).contains(dashboard));

        AccountDetailView statements = act("CashFlow", "ViewAccountStatements", AccountDetailView.class);
        assertEquals("0910012345", onEdt(statements::getSelectedAccountNumber));
        // The statements action opens the detail on its second tab.
        assertEquals(1, onEdt(() -> find(statements, JTabbedPane.class).get(0).getSelectedIndex()));
    }

    @Test
    void consolidatedAndNoticeWidgetsOpenTheirScreens() throws Exception {
        ConsolidatedBalancesView country = act("ConsolidatedBalances", "ViewConsolidatedBalancesForCountry", ConsolidatedBalancesView.class);
        assertEquals(Arrays.asList("NA", "NAD"), onEdt(() -> Arrays.asList(country.getCountryFromDashboard(), country.getCurrencyFromDashboard())));

        // The dashboard was left for the consolidated screen, so a fresh one is opened and the
        // fields are reset before the next widget is used.
        openDashboard();
        ConsolidatedBalancesView all = act("ConsolidatedBalances", "ViewConsolidatedBalances", ConsolidatedBalancesView.class);
        assertEquals(Arrays.asList(null, "ZAR", "closingbalance"),
            onEdt(() -> Arrays.asList(all.getCountryFromDashboard(), all.getCurrencyFromDashboard(), all.getBalanceTypeFromDashboard())));

        openDashboard();
        act("NoticeActionsAuthorise", "ViewAuthorise", AuditAuthoriseNoticeListScreen.class);
    }

    @Test
    void frequentTaskLinksNeedTheirPermissions() throws Exception {
        StatementsDashboardItemProvider provider = new StatementsDashboardItemProvider();
        // This is the shared permission vector, changed in place, so the finally block puts the
        // balance permission back for the rest of the run.
        Vector<String> permissions = AccessPermissionsSingleton.getInstance().getAccessPermissions();
        assertEquals(2, provider.getFrequentTasks().size());
        try {
            permissions.remove(StatementsDashboardItemProvider.VIEW_CONSOLIDATED_BALANCE_FAP);
            assertEquals(1, provider.getFrequentTasks().size());
            permissions.add(StatementsDashboardItemProvider.VIEW_CONSOLIDATED_BALANCE_FAP);
            permissions.remove(StatementsDashboardItemProvider.VIEW_ACCOUNT_BALANCE_FAP);
            // With the consolidated permission restored but the balance one removed, no links are
            // left: the consolidated link also needs the balance permission.
            assertEquals(0, provider.getFrequentTasks().size(), "the consolidated balances link also needs the balances permission");
        }
        finally {
            permissions.add(StatementsDashboardItemProvider.VIEW_ACCOUNT_BALANCE_FAP);
        }

        onEdt(() -> {
            button(item("Statements"), "View account balances").doClick();
            return null;
        });
        await(() -> !find(frame, AccountListView.class).isEmpty());
    }

    @Test
    void cashFlowDaysAddUpToTheBalances() throws Exception {
        CVACashFlowFxDashboardItemProvider provider = new CVACashFlowFxDashboardItemProvider();
        CashFlowParameterWrapper parameters = new CashFlowParameterWrapper();
        parameters.setAccountKey(10003L);
        // Months start at zero: 8 October to 7 November 2026 is 24 October days plus 7 November
        // days, 31 in all. The last day sits at index 30.
        parameters.setFromDate(new GregorianCalendar(2026, 9, 8).getTime());
        parameters.setToDate(new GregorianCalendar(2026, 10, 7).getTime());
        provider.setComplexParameter(parameters);
        CashFlowWrapper cashFlow = (CashFlowWrapper) provider.fetchData().getItem();

        List<Date> days = cashFlow.getNetflowDateList();
        assertEquals(31, days.size());
        assertEquals(new GregorianCalendar(2026, 10, 7).getTime(), days.get(30));
        // Starts at day 1, since each closing balance is checked against the day before it. For
        // example: closing[d] = closing[d-1] + in[d] - out[d].
        for (int day = 1; day < days.size(); day++) {
            BigDecimal net = cashFlow.getInFlowsListAmount().get(day).subtract(cashFlow.getOutFlowsListAmount().get(day));
            assertEquals(net, cashFlow.getNetFlowsListAmount().get(day));
            assertEquals(cashFlow.getClosingBalanceListAmount().get(day - 1).add(net), cashFlow.getClosingBalanceListAmount().get(day));
        }
        assertEquals(new BigDecimal("1968.51"), cashFlow.getInFlowsListAmount().get(2));
        assertEquals(new BigDecimal("23812.59"), cashFlow.getClosingBalanceListAmount().get(30), "the second statement's closing balance");
    }

    @Test
    void providersRefuseWrongParametersAndActionsOutsideTheirOwnClearTheGetterMap() {
        CVAAccountOverviewFxDashboardItemProvider overview = new CVAAccountOverviewFxDashboardItemProvider();
        // With no parameter set, the fetch is refused.
        assertThrows(IllegalArgumentException.class, overview::fetchData, "no parameters yet");
        assertThrows(IllegalArgumentException.class, () -> overview.setComplexParameter(new CashFlowParameterWrapper()));
        assertThrows(IllegalArgumentException.class, () -> new CVACashFlowFxDashboardItemProvider()
            .setComplexParameter(new AccountOverviewParameterWrapper()));
        // The consolidated provider rejects a single parameter.
        assertThrows(IllegalArgumentException.class, () -> new CVAConsolidatedBalancesFxDashboardItemProvider().setSingleParameter(1L));

        AccountOverviewParameterWrapper parameters = new AccountOverviewParameterWrapper();
        parameters.setAccountKey(10001L);
        overview.setComplexParameter(parameters);
        // An action of this provider's own puts the parameter's account key into the getter map.
        // Any other action leaves the map empty.
        overview.notifyAction("ViewAccountBalances");
        assertEquals(10001L, overview.getGetterMap().get("SelectedAccountKey"));
        overview.notifyAction("SomethingElse");
        assertTrue(overview.getGetterMap().isEmpty());
    }

    /**
     * Presses the widget's action button and waits for the screen it opens.
     */
    private <T> T act(String itemName, String action, Class<T> screen) throws Exception {
        // The click runs on the event thread, and the test then waits until a component of the
        // given class appears anywhere in the dashboard's window.
        onEdt(() -> {
            button(item(itemName), action).doClick();
            return null;
        });
        await(() -> !find(frame, screen).isEmpty());
        return onEdt(() -> find(frame, screen).get(0));
    }

    /**
     * The number of notice actions of the status that the bulk audit and authorise screen lists.
     */
    private static int listed(String noticeStatus) {
        // Queries the flow controller directly with only the status set, so the count does not
        // depend on any screen being open.
        NoticeInstructionsQueryTO query = new NoticeInstructionsQueryTO();
        query.setNoticeStatus(noticeStatus);
        return ((AuditAuthoriseNoticeActionsListTO) FlowFactory.getInstance().getFlowController().getTO("FetchNoticeAuditAuthoriseActions", query))
            .getAuditAuthoriseNoticeActionsTOList().size();
    }

    private Container item(String name) {
        // Takes the first panel with that name. If none exists, Optional.get throws and the test
        // fails.
        return find(dashboard, SBPanel.class).stream().filter(panel -> name.equals(panel.getName())).findFirst().get();
    }

    private String text(String itemName) throws Exception {
        return onEdt(() -> find(item(itemName), JTextArea.class).get(0).getText());
    }
}
