/*
 * Drives the account detail screen through the real shell as a user would, checking what the
 * screen lists, shows and prints. Each test opens an account through openAccountDetail, acts on
 * the event thread through onEdt, and waits for background work with await or awaitDialogPart. The
 * fields detail and tabs hold the open screen and are read by the helpers transactions,
 * statements, titles and selectTab. Actions that open a modal dialog are fired with fireLater,
 * which leaves the test thread free to find and answer that dialog.
 */
package za.co.sb.statements.client.accounts.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.columnValues;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.doubleClick;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.openAccountDetail;
import static za.co.sb.statements.ScreenTestSupport.saveAs;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Dashboard;
import za.co.sb.core.client.shell.Shell;

/**
 * Account detail, opened by a double click in the accounts list (or from the
 * dashboard) as a user would.
 */
class AccountDetailViewTest {

    /**
     * The detail screen under test, set by open or directly by the dashboard test; every private
     * helper reads it, so it must be set before any of them runs.
     */
    private AccountDetailView detail;
    /**
     * The detail's first tabbed pane, whose indexes selectTab and titles use; open sets it again
     * for each account, so it never points at a closed screen.
     */
    private JTabbedPane tabs;

    /**
     * Disposing every window after each test means a dialog left by a failed test cannot be picked
     * up by awaitDialogPart in the next one.
     */
    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void opensTheChosenAccountWithItsTransactionsAndStatementsAndADateRangeNarrowsThem() throws Exception {
        open("10001");
        assertEquals("0012345678", detail.getSelectedAccountNumber());
        assertEquals(Long.valueOf(10001), detail.getSelectedAccountKey());
        assertTrue(columnValues(transactions(), "Description").contains("Interim customer payment"), "today's real-time movement");
        assertEquals(2, tabs.getTabCount(), "transactions and statements");
        AccountSummaryView summary = find(detail, AccountSummaryView.class).get(0);
        // Polled on the event thread rather than read once, because asserting straight away could
        // run before the summary has been filled.
        await(() -> "155,870.05".equals(summary.getIntradayBalance()));

        // searchTransactions returns only once the search has finished, so the row count can be
        // asserted directly after it.
        searchTransactions(2026, 9, 1, 2026, 12, 10);
        assertEquals(12, transactions().getRowCount(), "four stored movements a statement");
        searchTransactions(2026, 11, 1, 2026, 11, 30);
        assertEquals(4, transactions().getRowCount());
        // The narrower search changed the list, yet the intraday balance still reads the same
        // text.
        assertEquals("155,870.05", onEdt(summary::getIntradayBalance), "the real-time balance, whatever the search");

        // Index 1 is the Statements tab, the second title the earlier assertion counted.
        selectTab(1);
        searchStatements(2026, 10, 15, 2026, 12, 10);
        assertEquals(2, statements().getRowCount(), "the stored ones closing in the range");
    }

    @Test
    void eachKindOfAccountShowsItsOwnTabs() throws Exception {
        open("10003");
        // openAccountDetail waits only for the first tab to fill, so this account's extra tabs and
        // tables are awaited here before their titles are compared.
        await(() -> find(detail, SBTable3.class).size() > 2 && titles().contains("Exposure"));
        assertEquals(Arrays.asList("Transactions", "Statements", "Exposure", "Interest"), onEdt(this::titles));
        selectTab(2);
        // Index 2 matches the place of Exposure in the titles asserted above.
        SBTable3 exposure = find((Container) tabs.getComponentAt(2), SBTable3.class).get(0);
        await(() -> exposure.getRowCount() == 3);
        await(() -> find(detail, JLabel.class).stream().anyMatch(label -> "5,000.00".equals(label.getText())));
        // Closing every window between accounts leaves only the next account's frame on screen.
        disposeWindows();

        open("10007");
        assertEquals(Arrays.asList("Transactions", "Statements", "Subsidiary accounts"), onEdt(this::titles));
        await(() -> find(detail, JLabel.class).stream().anyMatch(label -> "50000.00".equals(label.getText())));
        disposeWindows();

        open("10008");
        assertEquals(Arrays.asList("Transactions"), onEdt(this::titles), "a loan has no statements tab");
        disposeWindows();

        open("10005");
        AccountSummaryView summary = find(detail, AccountSummaryView.class).get(0);
        await(() -> "112,500.00".equals(summary.getOpeningBalance()));
    }

    @Test
    void aFromDateAfterTheToDateIsRefused() throws Exception {
        open("10001");
        // Row count before the refused search, read on the event thread.
        int listed = onEdt(() -> transactions().getRowCount());
        // The from date falls after the to date, so no search should run.
        searchTransactions(2026, 12, 1, 2026, 11, 1);
        assertEquals(listed, transactions().getRowCount(), "the list stays as it was");
        assertFalse(onEdt(() -> detail.getMessages().isEmpty()));
        // The message itself is passed as the failure text, so a failed run shows what was said
        // instead.
        assertTrue(onEdt(() -> detail.getMessages().get(0).getMessage()).contains("may not be after"),
            onEdt(() -> detail.getMessages().get(0).getMessage()));
    }

    @Test
    void printTransactionsShowsTheListedMovementsWithTheirTotals() throws Exception {
        open("10001");
        searchTransactions(2026, 11, 1, 2026, 11, 30);
        // The action opens a modal confirmation; firing it inside onEdt would block the test
        // thread until the dialog closed, so it is queued instead.
        fireLater("PrintTransactionsNew");
        JOptionPane confirmation = awaitDialogPart(JOptionPane.class);
        onEdt(() -> {
            // Sets the chosen option value directly, which closes the confirmation as if Yes had
            // been clicked.
            confirmation.setValue("Yes");
            return null;
        });
        // awaitDialogPart runs on the test thread; only getText on the found text area is then
        // called on the event thread.
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // occurrences even when the text ends with the word: "aXbX" split on X gives three pieces,
        // two occurrences.
        assertEquals(4, report.split("MovementTO", -1).length - 1, report);
        assertTrue(report.contains("TotalCreditAmount: 11806.38"), report);
        assertTrue(report.contains("TotalDebitAmount: 2285.10"), report);
    }

    @Test
    void printSelectedAndDateRangeStatements() throws Exception {
        open("10001");
        selectTab(1);
        searchStatements(2026, 9, 1, 2026, 12, 10);
        // The statement search is awaited until all three statements of the range are listed.
        await(() -> statements().getRowCount() == 3);
        onEdt(() -> {
            // Column 0 holds each row's selection tick; ticking rows 1 and 2 selects two of the
            // three statements.
            statements().setValueAt(true, 1, 0);
            statements().setValueAt(true, 2, 0);
            return null;
        });
        fireLater("PrintStatementsNew");
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertEquals(2, report.split("StatementExportTO", -1).length - 1, report);
        // Closing this report keeps the next awaitDialogPart from finding its text area in place
        // of the next report's.
        closeReport();

        fireLater("PrintDateRangeStatements_New");
        String rangeReport = onEdt(awaitDialogPart(JTextArea.class)::getText);
        // The date range report holds a single statement carrying the movements of all three
        // listed ones.
        assertEquals(1, rangeReport.split("StatementExportTO", -1).length - 1, "one statement of the range");
        assertEquals(12, rangeReport.split("MovementExportTO", -1).length - 1, "with the movements of the three");
    }

    @Test
    void printExposureAndInterestStatementOfAForeignCurrencyAccount() throws Exception {
        open("10003");
        // The Interest tab appears some time after the detail opens, so it is awaited before tab
        // 2, Exposure, is selected.
        await(() -> titles().contains("Interest"));
        selectTab(2);
        fireLater("PrintExposure");
        String exposure = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(exposure.contains("UnClearedDebits: 1200.00"), exposure);
        closeReport();

        selectTab(3);
        fireLater("PrintInterestStatement");
        String interest = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(interest.contains("TotalInterestDue: 31.75"), interest);
    }

    @Test
    void exportInterestStatementWritesItToTheFileTheUserNames(@TempDir Path folder) throws Exception {
        open("10003");
        await(() -> titles().contains("Interest"));
        selectTab(3);
        fireLater("ExportInterestStatement");
        // The file named here is given to the file chooser by saveAs, standing in for what the
        // user types.
        File file = folder.resolve("interest.pdf").toFile();
        saveAs(file);
        // Polled because the export writes the file after the chooser is answered.
        await(file::exists);
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.startsWith("Report InterestStatementExportTO (format 0)"), written);
        assertTrue(written.contains("AccountNumber: 0910012345"), written);
        assertTrue(written.contains("TotalInterestDue: 31.75"), written);
    }

    /**
     * Waits for the report's text area and disposes the whole dialog window that holds it.
     */
    private static void closeReport() throws Exception {
        JTextArea report = awaitDialogPart(JTextArea.class);
        onEdt(() -> {
            SwingUtilities.getWindowAncestor(report).dispose();
            return null;
        });
    }

    @Test
    void aDebitOrdersDetailIsPrintedAndADownPaymentServiceIsReported() throws Exception {
        open("10001");
        searchTransactions(2026, 11, 1, 2026, 11, 30);
        // Selecting and firing the description action gives the printable detail of the debit
        // order.
        selectAndFireLater("Debit order insurance", "TransactionDescriptionAction");
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(report.contains("BeneficiaryName: Karoo Insurance Brokers"), report);
        disposeWindows();

        // The second account runs the same steps but is expected to answer with an error dialog.
        open("10002");
        searchTransactions(2026, 11, 1, 2026, 11, 30);
        selectAndFireLater("Debit order insurance", "TransactionDescriptionAction");
        JOptionPane error = awaitDialogPart(JOptionPane.class);
        assertTrue(onEdt(() -> String.valueOf(error.getMessage())).contains("not available"));
    }

    @Test
    void aDoubleClickedTransactionShowsItsDetails() throws Exception {
        open("10001");
        searchTransactions(2026, 11, 1, 2026, 11, 30);
        // Dispatches a real two-click mouse event on the row, so the table's own mouse handling
        // opens the details.
        doubleClick(transactions(), "Description", "Debit order insurance");
        String details = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(details.startsWith("TransactionDetailsTO"), details);
        assertTrue(details.contains("Description: Debit order insurance"), details);
        assertTrue(details.contains("Bic: SBZAZAJJ"), details);
    }

    @Test
    void theTransactionTypesAreThereWhenTheDetailOpenedOnItsStatementsTab() throws Exception {
        // Here the detail is reached from the dashboard, not the accounts list, so
        // openAccountDetail is not used.
        Dashboard dashboard = onEdt(() -> (Dashboard) new Shell().open("Dashboard"));
        Window frame = onEdt(() -> SwingUtilities.getWindowAncestor(dashboard));
        await(() -> find(dashboard, SBPanel.class).stream().anyMatch(item -> "CashFlow".equals(item.getName())));
        onEdt(() -> {
            SBPanel cashFlow = find(dashboard, SBPanel.class).stream().filter(item -> "CashFlow".equals(item.getName())).findFirst().get();
            button(cashFlow, "ViewAccountStatements").doClick();
            return null;
        });
        await(() -> !find(frame, AccountDetailView.class).isEmpty());
        detail = onEdt(() -> find(frame, AccountDetailView.class).get(0));
        tabs = find(detail, JTabbedPane.class).get(0);
        // Opened from the dashboard, the detail shows its Statements tab first; the test waits for
        // that tab to be selected and filled.
        await(() -> tabs.getSelectedIndex() == 1 && statements().getRowCount() > 0);
        selectTab(0);
        AccountTransactionSearchView search = find(detail, TransactionsView.class).get(0).getPnlTransactionsSearch();
        // More than one item means the transaction types loaded alongside the All entry.
        assertTrue(onEdt(() -> search.getCmbTransactionType().getItemCount()) > 1, "All and the types");
        assertEquals("All", onEdt(() -> String.valueOf(search.getCmbTransactionType().getSelectedItem())));
    }

    /**
     * Every matching row is selected in turn; each call replaces the selection, so with duplicate
     * descriptions only the last one stays selected.
     */
    private void selectAndFireLater(String description, String actionKey) throws Exception {
        onEdt(() -> {
            for (int row = 0; row < transactions().getRowCount(); row++) {
                if (description.equals(transactions().getDataForRow(row).getValue("Description"))) {
                    transactions().setRowSelectionInterval(row, row);
                }
            }
            return null;
        });
        // Fired outside onEdt, because the action may open a modal dialog.
        fireLater(actionKey);
    }

    /**
     * Sets both fields, so later helpers act on this account's screen.
     */
    private void open(String accountKey) throws Exception {
        detail = openAccountDetail(accountKey);
        tabs = find(detail, JTabbedPane.class).get(0);
    }

    /**
     * Looked up again on each call rather than kept, so it always finds the table inside the
     * current detail's Transactions view.
     */
    private SBTable3 transactions() {
        return find(find(detail, TransactionsView.class).get(0), SBTable3.class).get(0);
    }

    private SBTable3 statements() {
        return find(find(detail, StatementsView.class).get(0), SBTable3.class).get(0);
    }

    /**
     * Called both inside await and through onEdt, so it is read on the event thread.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int index = 0; index < tabs.getTabCount(); index++) {
            titles.add(tabs.getTitleAt(index));
        }
        return titles;
    }

    private void selectTab(int index) throws Exception {
        onEdt(() -> {
            tabs.setSelectedIndex(index);
            return null;
        });
    }

    /**
     * Months are passed counted from 1 and turned into Calendar's months counted from 0: month 11
     * becomes index 10, which Calendar reads as November.
     */
    private void searchTransactions(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) throws Exception {
        TransactionsView view = find(detail, TransactionsView.class).get(0);
        onEdt(() -> {
            view.getPnlTransactionsSearch().getPnlValueDateRange().setFromDate(new GregorianCalendar(fromYear, fromMonth - 1, fromDay).getTime());
            view.getPnlTransactionsSearch().getPnlValueDateRange().setToDate(new GregorianCalendar(toYear, toMonth - 1, toDay).getTime());
            view.getPnlTransactionsSearch().getBtnSearch().doClick();
            return null;
        });
        awaitSearched();
    }

    /**
     * The frame's glass pane is taken as the sign of a running search; the search counts as done
     * once it is hidden again.
     */
    private void awaitSearched() throws Exception {
        await(() -> !((JFrame) SwingUtilities.getWindowAncestor(detail)).getGlassPane().isVisible());
    }

    /**
     * Same steps as searchTransactions, aimed at the Statements tab's own date range and search
     * button.
     */
    private void searchStatements(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) throws Exception {
        StatementsView view = find(detail, StatementsView.class).get(0);
        onEdt(() -> {
            view.getStatementSearchPanel().getPnlDateRange().setFromDate(new GregorianCalendar(fromYear, fromMonth - 1, fromDay).getTime());
            view.getStatementSearchPanel().getPnlDateRange().setToDate(new GregorianCalendar(toYear, toMonth - 1, toDay).getTime());
            view.getStatementSearchPanel().getBtnSearch().doClick();
            return null;
        });
        awaitSearched();
    }
}
