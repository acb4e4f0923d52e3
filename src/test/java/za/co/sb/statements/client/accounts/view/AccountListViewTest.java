/*
 * Opens the account list through a new Shell on the event thread and keeps its scrollable tables
 * for the whole test. Setup waits until the first table has eleven rows and account 10001 has a
 * real-time balance, so each test starts from a fully loaded list. Tests drive the screen through
 * its buttons, combo boxes and the flow controller's actions, and read results back from each
 * row's Data by column name. After each test, the open windows are disposed.
 */
package za.co.sb.statements.client.accounts.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.groupPath;
import static za.co.sb.statements.ScreenTestSupport.onEdt;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.client.accountsubgroups.AccountSubGroupPopup;

/**
 * Account balances and the sub-group picker, opened from the shell's menu as a
 * user would.
 */
class AccountListViewTest {

    private AccountListView view;
    /**
     * Found once at setup, so visibleTables only ever filters this fixed list; a table built later
     * would not be seen.
     */
    private List<SBScrollableTable3> tables;

    @BeforeEach
    void openScreen() throws Exception {
        view = onEdt(() -> (AccountListView) new Shell().open("AccountListView"));
        tables = find(view, SBScrollableTable3.class);
        // The row count alone is not enough: the real-time balances arrive after the database
        // rows, so the test also waits for 10001's intraday balance.
        await(() -> table(0).getRowCount() == 11 && row(table(0), "10001").getValue("IntradayBalance") != null);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void listsTheCustomersAccountsWithTheRealTimeBalancesMergedIn() throws Exception {
        Data operating = row(table(0), "10001");
        assertEquals("152340.55", operating.getValue("ClosingBalance"), "from the database");
        // Closing and intraday balances differ here (152340.55 against 155870.05), which shows
        // that the real-time figure was merged in and did not overwrite the database columns.
        assertEquals("155870.05", operating.getValue("IntradayBalance"), "from the real-time call");
        assertEquals("150120.55", operating.getValue("ClearedBalance"));
        Data loan = row(table(0), "10008");
        assertNull(loan.getValue("IntradayBalance"), "no real-time balance for the loan");
        assertEquals("-340000.00", loan.getValue("FinalBalance"), "kept from the database");
        assertTrue(onEdt(() -> table(0).getColumnModel().getColumnIndex("AvailableBalance") >= 0));
        onEdt(() -> {
            button(view, "Refresh balances").doClick();
            return null;
        });
        // The refresh shows the frame's glass pane while it runs, so the test takes a hidden glass
        // pane as the end of the refresh before checking the columns again.
        await(() -> !((JFrame) SwingUtilities.getWindowAncestor(view)).getGlassPane().isVisible());
        assertTrue(onEdt(() -> table(0).getColumnModel().getColumnIndex("AvailableBalance") >= 0), "kept by Refresh balances");
    }

    @Test
    void searchByNumberOrNameNarrowsTheListAndResetRestoresIt() throws Exception {
        // A fragment of an account number is enough: "2345678" matches four of the eleven
        // accounts.
        simpleSearch("Account number", "2345678");
        assertEquals(4, table(0).getRowCount());

        simpleSearch("Account name", "SAVINGS");
        assertEquals(1, table(0).getRowCount());
        assertEquals("10002", table(0).getDataForRow(0).getValue("AccountKey"));

        simpleSearch("Account name", "no such account");
        assertEquals(0, table(0).getRowCount());
        // The empty result also posts a message, and it is the first one in the list.
        assertEquals("No matching results were found.", onEdt(() -> view.getMessages().get(0).getMessage()));

        onEdt(() -> {
            button(view, "Reset").doClick();
            return null;
        });
        // Reset brings back all eleven rows without another search.
        assertEquals(11, table(0).getRowCount());
    }

    @Test
    void anAccountTypeShowsThatTypesTableAndLoansHideTheReportButtons() throws Exception {
        typeSearch("Fixed deposit");
        // A type search shows only the table for that type, so exactly one of the tables found at
        // setup stays visible.
        assertEquals(1, visibleTables().size());
        SBTable3 fixedDeposits = visibleTables().get(0).getSBTable3();
        assertEquals(1, fixedDeposits.getRowCount());
        assertEquals("2027/06/30", fixedDeposits.getDataForRow(0).getValue("MaturityDate"));
        assertTrue(fixedDeposits.getColumnModel().getColumnIndex("MaturityDate") >= 0);
        assertTrue(button(view, "Print balance report").isVisible());

        typeSearch("Loan account");
        assertEquals("10008", visibleTables().get(0).getSBTable3().getDataForRow(0).getValue("AccountKey"));
        // The same button that shows for fixed deposits is hidden once loans are the listed type.
        assertFalse(button(view, "Print balance report").isVisible());
    }

    @Test
    void aDoubleClickedRowOffersItsValuesAndADepositItsSerialNumber() throws Exception {
        // Instead of a real mouse double-click, the row is selected and the flow controller fires
        // the action, which then reads the selected row.
        selectAndFire(table(0), "10005", "DoubleClickAction");
        assertEquals(Long.valueOf(10005), view.getSelectedAccountKey());
        assertEquals("CALLDEPOSIT", view.getSelectedAccountTypeShortDesc());
        assertEquals("002", view.getSelectedSerialNumber());
        // Fires Close before the second account is picked from the same table.
        onEdt(() -> {
            FlowFactory.getInstance().getFlowController().fireAction("Close");
            return null;
        });

        selectAndFire(table(0), "10003", "DoubleClickAction");
        assertEquals("0910012345", view.getSelectedAccountNumber());
        assertEquals("910", view.getSelectedAccountTypeCode());
        // isEmpty accepts both null and "", so the check holds whichever way the screen leaves a
        // non-deposit's serial number.
        assertTrue(StringUtils.isEmpty(view.getSelectedSerialNumber()));
    }

    @Test
    void subGroupPickerOffersOnlyGroupsWithAccountsAndTheChoiceFiltersTheList() throws Exception {
        onEdt(() -> {
            button(view, "More search options").doClick();
            return null;
        });
        // The click is queued instead of run through onEdt, so the test thread is not held while
        // the popup is open and can go on to find it.
        SwingUtilities.invokeLater(() -> button(view, "Select").doClick());
        AccountSubGroupPopup popup = awaitDialogPart(AccountSubGroupPopup.class);
        JTree tree = find(popup, JTree.class).get(0);
        await(() -> tree.getRowCount() == 7);

        onEdt(() -> {
            tree.setSelectionPath(groupPath(tree, "Treasury"));
            return null;
        });
        // Picking a group with no accounts leaves the tree with no selection at all.
        assertNull(onEdt(tree::getSelectionPath), "a group without accounts can't be chosen");

        onEdt(() -> {
            tree.setSelectionPath(groupPath(tree, "Deposits"));
            return null;
        });
        // Choosing Deposits fills the popup's own table with that group's three accounts.
        assertEquals(3, find(popup, SBTable3.class).get(0).getRowCount());
        onEdt(() -> {
            button(popup, "Select").doClick();
            return null;
        });
        // The chosen group's name reaches the view's text field only after the popup closes, so
        // the test waits for it.
        await(() -> "Deposits".equals(view.getTxtAccountSubGroup().getText()));

        onEdt(() -> {
            button(view, "Search").doClick();
            return null;
        });
        assertEquals(3, table(0).getRowCount());
        assertEquals("303", view.getUserAccountGroupKey());
    }

    @Test
    void balanceReportCoversAllAccountsAndTheRowActionOneAccountsDetails() throws Exception {
        onEdt(() -> {
            button(view, "Print balance report").doClick();
            return null;
        });
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        // Each account in the report carries one AccountBalanceTO marker, so eleven markers means
        // every listed account is in it.
        assertEquals(11, occurrences(report, "AccountBalanceTO"));
        assertTrue(report.contains("AccountNumber: 0045678901"), report);
        // Disposes the first report's window so that the next awaitDialogPart finds the text area
        // of the one-account report instead.
        disposeWindows();

        // With 10004 selected, this row action reports only that account, including its deposit
        // fields.
        selectAndFire(table(0), "10004", "AccountBalancesListActionId");
        String accountReport = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertEquals(1, occurrences(accountReport, "AccountBalanceTO"));
        assertTrue(accountReport.contains("CapitalIncludingInterest: 503105.48"), accountReport);
        assertTrue(accountReport.contains("InvestmentPeriod: 12 Months"), accountReport);
        assertTrue(accountReport.contains("InterestCycle: Monthly"), accountReport);
    }

    private SBTable3 table(int index) {
        return tables.get(index).getSBTable3();
    }

    private List<SBScrollableTable3> visibleTables() {
        List<SBScrollableTable3> visible = new ArrayList<>();
        for (SBScrollableTable3 table : tables) {
            if (table.isVisible()) {
                visible.add(table);
            }
        }
        return visible;
    }

    /**
     * Scans every row and compares the AccountKey value as a string, so keys must be passed in
     * their string form. An AssertionError fails the test and names the missing account.
     */
    private static Data row(SBTable3 table, String accountKey) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if (accountKey.equals(table.getDataForRow(row).getValue("AccountKey"))) {
                return table.getDataForRow(row);
            }
        }
        throw new AssertionError("No row for account " + accountKey);
    }

    /**
     * The first combo box is the search criterion and the first text field the search text. All
     * three steps run in one event-thread task, so the search sees both values.
     */
    private void simpleSearch(String criterion, String text) throws Exception {
        onEdt(() -> {
            find(view, JComboBox.class).get(0).setSelectedItem(criterion);
            find(view, JTextField.class).get(0).setText(text);
            button(view, "Search").doClick();
            return null;
        });
    }

    private void typeSearch(String accountType) throws Exception {
        onEdt(() -> {
            find(view, JComboBox.class).get(0).setSelectedItem("Account type");
            view.getCbxAccountType().setSelectedItem(accountType);
            button(view, "Search").doClick();
            return null;
        });
    }

    /**
     * Selects every row whose key matches; setRowSelectionInterval replaces the selection, so the
     * last match wins. If no row matches, the action still fires against whatever was selected
     * before.
     */
    private void selectAndFire(SBTable3 table, String accountKey, String actionKey) throws Exception {
        onEdt(() -> {
            for (int row = 0; row < table.getRowCount(); row++) {
                if (accountKey.equals(table.getDataForRow(row).getValue("AccountKey"))) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            FlowFactory.getInstance().getFlowController().fireAction(actionKey);
            return null;
        });
    }


    /**
     * Counts how many times the part appears. The -1 limit keeps trailing empty pieces:
     * "aXbX".split("X", -1) gives ["a","b",""], which is 3 - 1 = 2. Without it, the result would
     * be ["a","b"] and only 1. The part is read as a regex, so it must have no special characters.
     */
    private static int occurrences(String text, String part) {
        return text.split(part, -1).length - 1;
    }
}
