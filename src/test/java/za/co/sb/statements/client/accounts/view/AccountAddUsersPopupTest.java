/*
 * Opens an account's detail, searches its statements, ticks the first two and opens the users
 * popup that sends them to the customer's users. Setup waits until the popup's paged table shows
 * its first ten users. The tests then either send to two picked users and read the confirmation
 * message from the detail's container, or turn the page and check that a send to nobody is
 * refused.
 */
package za.co.sb.statements.client.accounts.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.answerMessage;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.openAccountDetail;

import java.awt.BorderLayout;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.paging.SBPagingTable3;

/**
 * Sending an account's statements to the customer's host-to-host users, from the account
 * detail's Statements tab.
 */
class AccountAddUsersPopupTest {

    private AccountDetailView detail;
    private AccountAddUsersPopup popup;

    @BeforeEach
    void openTheUsersOfTwoStatements() throws Exception {
        detail = openAccountDetail("10001");
        StatementsView statements = find(detail, StatementsView.class).get(0);
        onEdt(() -> {
            // Tab 1 is the Statements tab.
            find(detail, JTabbedPane.class).get(0).setSelectedIndex(1);
            // Calendar months are zero-based, so 8 sets the ninth month as the start of the range.
            statements.getStatementSearchPanel().getPnlDateRange().setFromDate(new GregorianCalendar(2026, 8, 1).getTime());
            statements.getStatementSearchPanel().getBtnSearch().doClick();
            return null;
        });
        SBTable3 table = find(statements, SBTable3.class).get(0);
        await(() -> table.getRowCount() == 3);
        onEdt(() -> {
            // Column 0 holds the tick box; ticking rows 0 and 1 picks two of the three statements.
            table.setValueAt(true, 0, 0);
            table.setValueAt(true, 1, 0);
            return null;
        });
        // Fired later because the action opens the popup that the next line awaits.
        fireLater("SendStatements");
        popup = awaitDialogPart(AccountAddUsersPopup.class);
        await(() -> users().getRowCount() == 10);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void twoPickedUsersReceiveTheStatementsAsAGeneratedFile() throws Exception {
        onEdt(() -> {
            users().setRowSelectionInterval(0, 1);
            button(popup, "Add selected users").doClick();
            return null;
        });
        // Both selected rows are added as recipients, and the popup carries the keys of both
        // ticked statements.
        assertEquals(2, popup.getSelectedPersons().size());
        assertEquals(2, popup.getSelectedStatementKeys().length);

        onEdt(() -> {
            button(popup, "Send").doClick();
            return null;
        });
        await(() -> !popup.isShowing());
        // The message is read from the label that the detail's parent places in the north of its
        // BorderLayout.
        String message = onEdt(() -> ((JLabel) ((BorderLayout) detail.getParent().getLayout()).getLayoutComponent(BorderLayout.NORTH)).getText());
        // The file name has the fixed prefix, fourteen digits, an underscore and at least one more
        // digit.
        assertTrue(message.matches("The statements were sent as H2H_1001_\\d{14}_\\d+\\.txt\\."), message);
    }

    @Test
    void theUsersArePagedAndSendingToNobodyIsRefused() throws Exception {
        SBPagingTable3 users = users();
        onEdt(() -> {
            // Moves to the next page, which holds only the eleventh user.
            users.setPageDataOnTable(users.getNextPage());
            return null;
        });
        assertEquals(1, users.getRowCount(), "eleven active users, ten a page");

        // Pressed later because the refusal shows a message dialog that answerMessage must answer
        // while the press is still in progress.
        SwingUtilities.invokeLater(() -> button(popup, "Send").doClick());
        assertEquals("Please select at least one user to send the statements to.", answerMessage());
        // The popup stays open after the refusal.
        assertTrue(onEdt(popup::isShowing));
    }

    private SBPagingTable3 users() {
        return find(popup, SBPagingTable3.class).get(0);
    }
}
