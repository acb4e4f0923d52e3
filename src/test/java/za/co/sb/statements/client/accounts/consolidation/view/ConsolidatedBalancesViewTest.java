/*
 * Opens the consolidated balances view in a new shell and drives its grouping combos, currency
 * combo, account pickers and result tree the way a user would, checking the
 * ConsolidatedBalancesListTO held by the result panel. submit is the core step: it sets the
 * combos, presses Submit and waits until the panel holds a different list object, which it
 * returns. Node helpers read the grouping tree of transfer objects, while shownAccounts and
 * accountsPath read the Swing tree the panel draws from it. The levels and currency chosen in one
 * submit stay selected for the next, so tests that pass null levels depend on what came before.
 */
package za.co.sb.statements.client.accounts.consolidation.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.choose;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.groupPath;
import static za.co.sb.statements.ScreenTestSupport.onEdt;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accounts.consolidation.view.treetable.SBAccountTreePanel;
import za.co.sb.statements.client.accounts.view.AccountDetailView;
import za.co.sb.statements.client.accounts.view.SelectAccountListPopup;
import za.co.sb.statements.client.accountsubgroups.AccountSubGroupPopup;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesListTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesNodeTO;

/**
 * Consolidated balances, opened from the shell's menu as a user would.
 */
class ConsolidatedBalancesViewTest {

    private ConsolidatedBalancesView view;
    /**
     * Panel that holds the latest consolidation result; the tests read it rather than the view.
     */
    private SBAccountTreePanel result;

    @BeforeEach
    void openScreen() throws Exception {
        view = onEdt(() -> (ConsolidatedBalancesView) new Shell().open("ConsolidatedBalancesView"));
        result = find(view, SBAccountTreePanel.class).get(0);
        // Setup waits for the first result, so each later submit can compare against a non-null
        // list.
        await(() -> result.getConsolidatedBalancesList() != null);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void groupsByTwoLevelsAndConvertsTheTotalsAtTheRates() throws Exception {
        ConsolidatedBalancesNodeTO inRand = submit("ZAR", "Currency", "Account type").getNode();
        // Currency nodes come back in this order, so index 2 is USD and index 3 is ZAR in the
        // assertions below.
        assertEquals(Arrays.asList("BWP", "NAD", "USD", "ZAR"), identifiers(inRand));
        ConsolidatedBalancesNodeTO rand = inRand.getChildNodeList().get(3);
        assertEquals(Arrays.asList("Business credit card", "Call deposit", "Current account", "Fixed deposit", "Notice deposit",
            "Savings account"), identifiers(rand));
        // The ZAR node's total must equal the sum of its account-type children's totals.
        assertEquals(rand.getTotalAmount(), sum(identifiersTotals(rand)));
        List<ConsolidatedBalanceTO> shown = shownAccounts();
        // After every node is expanded, the account lists shown in the tree must add up to the
        // number of accounts counted in the top node.
        assertEquals(inRand.getNumberOfAccounts().intValue(), shown.size(), "expanding shows every account");

        ConsolidatedBalancesNodeTO inDollars = submit("USD", "Currency", "Account type").getNode();
        ConsolidatedBalancesNodeTO dollars = inDollars.getChildNodeList().get(2);
        assertEquals(new BigDecimal("18.000000"), inRand.getChildNodeList().get(2).getBaseConversionRate());
        // In a rand consolidation the USD node's total is its dollar total times the rate of 18;
        // for example 100.00 dollars must appear as 1800.00.
        assertEquals(inRand.getChildNodeList().get(2).getTotalAmount(), dollars.getTotalAmount().multiply(new BigDecimal(18)));
        BigDecimal randInDollars = inDollars.getChildNodeList().get(3).getTotalAmount();
        // The reverse conversion is compared with a tolerance: a rand total of 1800.00 divided by
        // 18 and rounded half up to two places gives 100.00, and the dollar result must lie
        // between 99.95 and 100.05.
        assertTrue(randInDollars.subtract(rand.getTotalAmount().divide(new BigDecimal(18), 2, BigDecimal.ROUND_HALF_UP)).abs()
            .compareTo(new BigDecimal("0.05")) <= 0, randInDollars.toString());
    }

    @Test
    void pickedAccountsOrASubGroupRestrictTheConsolidation() throws Exception {
        // Groups by account type only, so the following submits with null levels keep that
        // grouping.
        submit("ZAR", "Account type", null);
        fireLater("SelectAccountListAction");
        SelectAccountListPopup picker = awaitDialogPart(SelectAccountListPopup.class);
        SBTable3 accounts = picker.getAccountListTable().getSBTable3();
        // Waits for all eleven accounts to load before picking.
        await(() -> accounts.getRowCount() == 11);
        onEdt(() -> {
            for (int row = accounts.getRowCount() - 1; row >= 0; row--) {
                // Rows whose AccountKey is 10001 or 10003 are added to the selection, which keeps
                // any rows selected before.
                if (Arrays.asList("10001", "10003").contains(accounts.getDataForRow(row).getValue("AccountKey"))) {
                    accounts.addRowSelectionInterval(row, row);
                }
            }
            button(picker, "Add selected").doClick();
            button(picker, "Close").doClick();
            return null;
        });
        // The picked accounts reach the view asynchronously, so the test waits for both before
        // submitting.
        await(() -> view.getSelectedAccounts().size() == 2);
        ConsolidatedBalancesNodeTO picked = submit("ZAR", null, null).getNode();
        assertEquals(Long.valueOf(2), picked.getNumberOfAccounts());
        // Only the two picked accounts are consolidated, grouped into their two account types.
        assertEquals(Arrays.asList("CFC account", "Current account"), identifiers(picked));

        choose(view, null, "Account sub-group");
        // Pressed later because the press opens the sub-group popup that the next line awaits.
        SwingUtilities.invokeLater(() -> button(view, "Select").doClick());
        AccountSubGroupPopup groups = awaitDialogPart(AccountSubGroupPopup.class);
        JTree tree = find(groups, JTree.class).get(0);
        // Seven rows must be showing before the Deposits group can be found by its path.
        await(() -> tree.getRowCount() == 7);
        onEdt(() -> {
            tree.setSelectionPath(groupPath(tree, "Deposits"));
            button(groups, "Select").doClick();
            return null;
        });
        ConsolidatedBalancesNodeTO deposits = submit("ZAR", null, null).getNode();
        // With the Deposits sub-group chosen, three accounts are consolidated.
        assertEquals(Long.valueOf(3), deposits.getNumberOfAccounts());
    }

    @Test
    void interimBalancesLeaveOutTheLoanWhichIsListedWithItsReasonPrintedAndDoubleClickOpensAnAccount() throws Exception {
        choose(view, null, "Interim balance");
        // An interim consolidation by currency must leave exactly one account out.
        ConsolidatedBalancesListTO interim = submit("ZAR", "Currency", null);
        assertEquals(1, interim.getExcludedAccounts().size());
        assertEquals("0034567890", interim.getExcludedAccounts().get(0).getAccountNumber());
        fireLater("ShowExcludedAccountsAction");
        ConsolidatedBalancesExcludedAccountsPopup excluded = awaitDialogPart(ConsolidatedBalancesExcludedAccountsPopup.class);
        SBTable3 table = find(excluded, SBTable3.class).get(0);
        await(() -> table.getRowCount() == 1);
        // The popup shows why the account was left out.
        assertEquals("No balance of this type on the date", table.getDataForRow(0).getValue("ExcludedReason"));
        onEdt(() -> {
            button(excluded, "Close").doClick();
            return null;
        });

        onEdt(() -> {
            // Pressed through onEdt, so the click is fully handled before the report's text area
            // is awaited.
            button(view, "Print").doClick();
            return null;
        });
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(report.contains("ExcludedReason: No balance of this type on the date"), report);
        assertTrue(report.contains("BalanceType: intradaybalance"), report);
        // Closes the report dialog while leaving the main frame with the view open.
        disposeDialogs();

        JTree tree = find(result, JTree.class).get(0);
        Window frame = SwingUtilities.getWindowAncestor(result);
        onEdt(() -> {
            result.expandAllNodes();
            // First tree row that holds a list of accounts, selected so the panel shows that
            // group's table.
            TreePath accountsPath = accountsPath(tree);
            tree.setSelectionPath(accountsPath);
            Rectangle bounds = tree.getPathBounds(accountsPath);
            // A press and a release at the centre of the row reach the tree's mouse listeners as a
            // real click would, which setSelectionPath alone does not cause.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
                tree.dispatchEvent(new MouseEvent(tree, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                    bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 1, false, MouseEvent.BUTTON1));
            }
            result.getSelectedTable().getSBTable3().setRowSelectionInterval(0, 0);
            // With the table's first row selected, the double-click action opens that account's
            // detail in the same frame.
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        await(() -> !find(frame, AccountDetailView.class).isEmpty());
        // The first account of the selected group becomes the view's selected account number.
        assertEquals("0067890123", view.getSelectedAccountNumber());
    }

    @Test
    void closingBalancesWithoutADateAreRefused() throws Exception {
        ConsolidatedBalancesListTO before = result.getConsolidatedBalancesList();
        onEdt(() -> {
            // Clearing the date field must make Submit refuse before any request is sent.
            find(view, SBDateFormattedField.class).get(0).setText("");
            button(view, "Submit").doClick();
            return null;
        });
        assertEquals("Date * is mandatory.", onEdt(() -> view.getMessages().get(0).getMessage()));
        // The held result stays the one from before the refused submit.
        assertEquals(before, result.getConsolidatedBalancesList());
    }

    /**
     * Chooses the consolidation currency and the levels given, submits and waits for the new result.
     */
    private ConsolidatedBalancesListTO submit(String currency, String level1, String level2) throws Exception {
        // Held by reference so the wait below sees any new list object, even one equal to this
        // one.
        ConsolidatedBalancesListTO before = result.getConsolidatedBalancesList();
        onEdt(() -> {
            List<JComboBox> combos = find(view, JComboBox.class);
            // With level1 null both level combos keep their current choices; with level2 null the
            // second level is set to "(none)".
            if (level1 != null) {
                combos.get(0).setSelectedItem(level1);
                combos.get(1).setSelectedItem(level2 == null ? "(none)" : level2);
            }
            for (int index = 0; index < combos.get(2).getItemCount(); index++) {
                // Picks the currency item whose text starts with the code; if several match, the
                // last one stays selected.
                if (String.valueOf(combos.get(2).getItemAt(index)).startsWith(currency)) {
                    combos.get(2).setSelectedIndex(index);
                }
            }
            button(view, "Submit").doClick();
            return null;
        });
        // Compares references, so the wait ends as soon as the panel replaces the list, whatever
        // its content.
        await(() -> result.getConsolidatedBalancesList() != before);
        return result.getConsolidatedBalancesList();
    }

    private List<ConsolidatedBalanceTO> shownAccounts() throws Exception {
        JTree tree = find(result, JTree.class).get(0);
        return onEdt(() -> {
            // Expands every node so that each account row is counted, not only those already open.
            result.expandAllNodes();
            List<ConsolidatedBalanceTO> shown = new ArrayList<>();
            for (int row = 0; row < tree.getRowCount(); row++) {
                Object value = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
                // Only nodes whose user object is a List hold accounts; grouping nodes are
                // skipped.
                if (value instanceof List) {
                    shown.addAll((List<ConsolidatedBalanceTO>) value);
                }
            }
            return shown;
        });
    }

    private static TreePath accountsPath(JTree tree) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject() instanceof List) {
                return tree.getPathForRow(row);
            }
        }
        // Fails the test when no expanded row holds accounts.
        throw new AssertionError("No accounts shown");
    }


    /**
     * Identifiers of the direct children, in the order the node lists them.
     */
    private static List<String> identifiers(ConsolidatedBalancesNodeTO node) {
        List<String> identifiers = new ArrayList<>();
        node.getChildNodeList().forEach(child -> identifiers.add(child.getNodeIdentifier()));
        return identifiers;
    }

    private static List<BigDecimal> identifiersTotals(ConsolidatedBalancesNodeTO node) {
        List<BigDecimal> totals = new ArrayList<>();
        node.getChildNodeList().forEach(child -> totals.add(child.getTotalAmount()));
        return totals;
    }

    private static BigDecimal sum(List<BigDecimal> amounts) {
        // Starts from zero, so an empty list sums to zero.
        return amounts.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /**
     * Disposes only dialogs, leaving frames open, unlike disposeWindows.
     */
    private static void disposeDialogs() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof javax.swing.JDialog) {
                    window.dispose();
                }
            }
            return null;
        });
    }
}
