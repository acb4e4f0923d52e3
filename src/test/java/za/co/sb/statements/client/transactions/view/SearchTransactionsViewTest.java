/*
 * Drives the transaction search screen as a user would and checks what it shows. Each test opens
 * the screen through the Shell by its name and selects an account in the account combo. It then
 * fills the value-date and amount ranges and clicks Search, and reads the results table, the
 * view's messages or the text area of a dialog that opens. Every component is read or changed
 * inside onEdt. Actions that open a dialog are started with fireLater, and the test then waits for
 * the dialog with awaitDialogPart. The view field is replaced before each test, and all windows
 * are disposed after it.
 */
package za.co.sb.statements.client.transactions.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.doubleClick;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;

import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.containers.NumberRangePanel;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accountsubgroups.AccountSubGroupPopupForMovements;

/**
 * Find a transaction, opened from the shell's menu as a user would.
 */
class SearchTransactionsViewTest {

    /**
     * The screen under test, opened again before each test so no selection or message carries over
     * from one test to the next.
     */
    private SearchTransactionsView view;

    @BeforeEach
    void openScreenOnTheOperatingAccount() throws Exception {
        view = onEdt(() -> (SearchTransactionsView) new Shell().open("SearchTransactionsView"));
        // Every test starts on this account; a test that needs another one calls chooseAccount
        // again.
        chooseAccount("0012345678");
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Without this, dialogs and frames left by one test could be matched by find or
        // awaitDialogPart in the next one.
        disposeWindows();
    }

    @Test
    void aValueDateRangeFindsTheAccountsMovementsAndAnAmountRangeNarrowsThem() throws Exception {
        search(2026, 11, 1, 2026, 11, 30, "", "");
        // All of November 2026 with both amount fields empty, so no amount bound applies and every
        // movement of the account is listed.
        assertEquals(4, transactions().getRowCount());
        for (int row = 0; row < 4; row++) {
            assertEquals("0012345678", transactions().getDataForRow(row).getValue("Accountnumber"));
        }

        // With 700 to 800, the three debits of 761.70 stay in the table, and the fourth movement,
        // whose amount lies outside that range, drops out.
        search(2026, 11, 1, 2026, 11, 30, "700", "800");
        assertEquals(3, transactions().getRowCount(), "the three debits of 761.70");
    }

    @Test
    void aToDateBeforeTheFromDateOrNothingFoundShowsTheCodesMessage() throws Exception {
        // The dates are given in the wrong order (30 November to 1 November), so the first message
        // must be the validation text.
        search(2026, 11, 30, 2026, 11, 1, "", "");
        assertTrue(onEdt(() -> view.getMessages().get(0).getMessage()).contains("may not be after"));

        search(2025, 1, 1, 2025, 1, 31, "", "");
        assertEquals(0, transactions().getRowCount());
        // search clears the messages before it clicks, so this checks only the message from the
        // empty January search, not the earlier one.
        assertTrue(onEdt(() -> !view.getMessages().isEmpty()));
    }

    @Test
    void aTransactionsStatementIsPrinted() throws Exception {
        search(2026, 11, 1, 2026, 11, 30, "", "");
        // Both actions below work on the selected row, so the row must be selected before the
        // action is fired.
        select("Debit order insurance");
        fireLater("ViewStatementAction");
        String statement = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(statement.contains("StatementNumber: 3"), statement);
    }

    @Test
    void anAccountChosenInThePickerIsTheOneSearched() throws Exception {
        fireLater("SelectUserGroup");
        AccountSubGroupPopupForMovements picker = awaitDialogPart(AccountSubGroupPopupForMovements.class);
        SBTable3 accounts = find(picker, SBTable3.class).get(0);
        // The picker's table may still be empty when the dialog appears; selecting before it fills
        // would match no row.
        await(() -> accounts.getRowCount() > 0);
        onEdt(() -> {
            for (int row = 0; row < accounts.getRowCount(); row++) {
                if ("0012345679".equals(accounts.getDataForRow(row).getValue("AccountNumber"))) {
                    accounts.setRowSelectionInterval(row, row);
                }
            }
            button(picker, "Select").doClick();
            return null;
        });
        // The combo shows the chosen account only after the picker has closed, so the test waits
        // for both in turn.
        await(() -> !picker.isShowing());
        SBTable3 combo = find(view, SBComboTable3.class).get(0).getScrollableTable().getSBTable3();
        await(() -> combo.getSelectedRow() >= 0 && "0012345679".equals(combo.getDataForRow(combo.getSelectedRow()).getValue("AccountNumber")));

        search(2026, 11, 1, 2026, 11, 30, "", "");
        assertEquals(4, transactions().getRowCount());
        assertEquals("0012345679", transactions().getDataForRow(0).getValue("Accountnumber"));
    }

    @Test
    void aDebitOrdersPaymentDetailIsPrinted() throws Exception {
        search(2026, 11, 1, 2026, 11, 30, "", "");
        select("Debit order insurance");
        fireLater("TransactionDescriptionAction");
        String detail = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(detail.contains("BeneficiaryName: Karoo Insurance Brokers"), detail);
    }

    @Test
    void aDoubleClickedTransactionShowsItsDetails() throws Exception {
        search(2026, 11, 1, 2026, 11, 30, "", "");
        doubleClick(transactions(), "Description", "Debit order insurance");
        String details = onEdt(awaitDialogPart(JTextArea.class)::getText);
        // The dialog text starts with the transfer object's name, followed by lines of the form
        // "Field: value".
        assertTrue(details.startsWith("TransactionDetailsTO"), details);
        assertTrue(details.contains("Description: Debit order insurance"), details);
        assertTrue(details.contains("AccountTypeDescription: Current account"), details);
    }

    @Test
    void aCallDepositsInterestRateIsShownWithItsMovements() throws Exception {
        chooseAccount("0023456782");
        search(2026, 11, 1, 2026, 11, 30, "", "");
        // For a call deposit account, the screen also shows the interest rate as a label, here
        // with three decimals and a percent sign.
        assertTrue(onEdt(() -> find(view, JLabel.class).stream().anyMatch(label -> "6.100 %".equals(label.getText()))));
    }

    /**
     * Waits until the combo holds all 11 accounts, then selects the index of the row with that
     * number. This relies on the combo's items and its table's rows being in the same order. If no
     * row matches, the selection is left unchanged.
     */
    private void chooseAccount(String accountNumber) throws Exception {
        SBComboTable3 accounts = find(view, SBComboTable3.class).get(0);
        await(() -> accounts.getItemCount() == 11);
        onEdt(() -> {
            SBTable3 rows = accounts.getScrollableTable().getSBTable3();
            for (int row = 0; row < rows.getRowCount(); row++) {
                if (accountNumber.equals(rows.getDataForRow(row).getValue("AccountNumber"))) {
                    accounts.setSelectedIndex(row);
                }
            }
            return null;
        });
    }

    /**
     * Selects the last row whose description matches. If no row matches, the current selection
     * stays.
     */
    private void select(String description) throws Exception {
        onEdt(() -> {
            for (int row = 0; row < transactions().getRowCount(); row++) {
                if (description.equals(transactions().getDataForRow(row).getValue("Description"))) {
                    transactions().setRowSelectionInterval(row, row);
                }
            }
            return null;
        });
    }

    /**
     * Months are given from 1 to 12 and changed to Calendar's months, which start at 0 (11 becomes
     * 10, November). The first text field of the amount panel is the lower bound and the second is
     * the upper bound; an empty string leaves that side open.
     */
    private void search(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay, String fromAmount, String toAmount)
            throws Exception {
        onEdt(() -> {
            SBDateRangePanel valueDates = find(view, SBDateRangePanel.class).get(0);
            valueDates.setFromDate(new GregorianCalendar(fromYear, fromMonth - 1, fromDay).getTime());
            valueDates.setToDate(new GregorianCalendar(toYear, toMonth - 1, toDay).getTime());
            NumberRangePanel amounts = find(view, NumberRangePanel.class).get(0);
            find(amounts, JTextField.class).get(0).setText(fromAmount);
            find(amounts, JTextField.class).get(1).setText(toAmount);
            view.resetMessage();
            button(view, "Search").doClick();
            return null;
        });
        // The frame's glass pane is up while the search runs, so it being hidden marks the results
        // as loaded. The cast assumes that the view sits in a JFrame.
        await(() -> !((JFrame) SwingUtilities.getWindowAncestor(view)).getGlassPane().isVisible());
    }

    private SBTable3 transactions() {
        // The results table is the one with an "Accountnumber" column, which tells it apart from
        // the combo's table with its "AccountNumber" column. It is looked up afresh on every call.
        // get() throws NoSuchElementException if no such table exists.
        return find(view, SBTable3.class).stream().filter(table -> table.getTableModel().getColumnDefinitionIndex("Accountnumber") >= 0)
            .findFirst().get();
    }
}
