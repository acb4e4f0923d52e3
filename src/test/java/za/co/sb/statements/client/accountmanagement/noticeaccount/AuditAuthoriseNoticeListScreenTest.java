/*
 * Drives the notice-action list screen through its combo boxes, tables and buttons on the Swing
 * event thread, then waits for the outcome. Each test opens the screen in a new shell and waits
 * for the first instruction keys to load. search switches the list to one status, tickAndPress
 * ticks one instruction's row and presses a button that opens a popup, and the test then answers
 * that popup. The helpers tables and keys look the tables up inside the screen on every call, so
 * they reflect the latest search.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.columnValues;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.type;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;

/**
 * Notice actions audited, authorised, cancelled or declined in bulk, on the instructions
 * another user gave on the Botswana notice account.
 */
class AuditAuthoriseNoticeListScreenTest {

    private AuditAuthoriseNoticeListScreen screen;

    @BeforeEach
    void openScreen() throws Exception {
        // Opened on the event thread; the cast holds only if the shell returns this screen type
        // for that name, otherwise setup fails with a ClassCastException.
        screen = onEdt(() -> (AuditAuthoriseNoticeListScreen) new Shell().open("AuditAuthoriseNoticeListScreen"));
        // Waits until some table lists at least one instruction key, so every test starts from a
        // loaded list.
        await(() -> !keys().isEmpty());
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void tickedActionsAreAuditedAndLeaveTheListOfThoseAwaitingAudit() throws Exception {
        search("Awaiting Audit");
        tickAndPress("806", "Audit notice");
        ConsolidationPopupForNoticeAuditAuth popup = awaitDialogPart(ConsolidationPopupForNoticeAuditAuth.class);
        // The popup's first table must still show the ticked action as Awaiting Audit before it is
        // approved.
        assertTrue(onEdt(() -> columnValues(find(popup, SBTable3.class).get(0), "Status").contains("Awaiting Audit")));
        onEdt(() -> {
            button(popup, "Approve").doClick();
            return null;
        });
        // Once approved, instruction 806 must drop out of the Awaiting Audit list, and the next
        // search must find it awaiting authorisation.
        await(() -> !keys().contains("806"));
        search("Awaiting Authorisation");
        assertTrue(keys().contains("806"));
    }

    @Test
    void aDeclineAsksForAReasonAndIsRefusedWithoutOne() throws Exception {
        search("Awaiting Authorisation");
        tickAndPress("807", "Decline notice");
        NoticePromptReasonPopup reason = awaitDialogPart(NoticePromptReasonPopup.class);
        onEdt(() -> {
            button(reason, "Submit").doClick();
            return null;
        });
        // With the text area still empty, Submit leaves the reason popup open.
        assertTrue(onEdt(reason::isShowing), "no reason, no decline");
        // Typing and submitting are posted with invokeLater so the test can go on to await the
        // consolidation popup that an accepted reason brings up.
        SwingUtilities.invokeLater(() -> {
            type(find(reason, JTextArea.class).get(0), "Wrong amount");
            button(reason, "Submit").doClick();
        });
        ConsolidationPopupForNoticeAuditAuth popup = awaitDialogPart(ConsolidationPopupForNoticeAuditAuth.class);
        onEdt(() -> {
            button(popup, "Decline").doClick();
            return null;
        });
        await(() -> !keys().contains("807"));
    }

    /**
     * Searches the actions of the status and waits for the details panel's new tables.
     */
    private void search(String status) throws Exception {
        // Tables shown before the search, kept so the old result can be told from the new one.
        List<SBTable3> before = onEdt(this::tables);
        onEdt(() -> {
            for (JComboBox<?> combo : find(screen, JComboBox.class)) {
                for (int item = 0; item < combo.getItemCount(); item++) {
                    // Every matching item in every combo is selected; if no item matches, the
                    // search runs with the combos unchanged.
                    if (status.equals(String.valueOf(combo.getItemAt(item)))) {
                        combo.setSelectedIndex(item);
                    }
                }
            }
            button(screen, "Search").doClick();
            return null;
        });
        // Done once no table from before remains and each current table's Status column holds only
        // the searched status; with no tables at all, both conditions hold at once.
        await(() -> tables().stream().noneMatch(before::contains)
            && tables().stream().allMatch(table -> columnValues(table, "Status").stream().allMatch(status::equals)));
    }

    /**
     * Ticks the action of the instruction and presses the button, which opens a popup.
     */
    private void tickAndPress(String key, String buttonText) throws Exception {
        await(() -> keys().contains(key));
        onEdt(() -> {
            for (SBTable3 table : tables()) {
                // Row of the key in this table, or -1 when the table doesn't list it; every table
                // that lists the key gets that row ticked.
                int row = columnValues(table, "NoticeInstructionsKey").indexOf(key);
                if (row >= 0) {
                    table.setValueAt(Boolean.TRUE, row, table.getColumnModel().getColumnIndex("Selected"));
                }
            }
            return null;
        });
        // Pressed later rather than through onEdt, so this method returns and the caller can await
        // the popup while the press is still being handled.
        SwingUtilities.invokeLater(() -> button(screen, buttonText).doClick());
    }

    private List<SBTable3> tables() {
        return find(screen, SBTable3.class);
    }

    /**
     * Keys of all tables in screen order, duplicates kept.
     */
    private List<String> keys() throws Exception {
        List<String> keys = new ArrayList<>();
        for (SBTable3 table : tables()) {
            keys.addAll(columnValues(table, "NoticeInstructionsKey"));
        }
        return keys;
    }
}
