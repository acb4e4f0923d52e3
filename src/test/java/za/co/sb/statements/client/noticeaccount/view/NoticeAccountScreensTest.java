/*
 * Drives the notice account screens through the shell. Before each test, the list is opened and
 * the test waits for its three accounts. openAccount selects an account by number and fires the
 * double-click flow action. It then waits until the detail view shows that account and enough
 * instructions. Actions on an instruction are started by selecting it by key and firing the
 * action's flow name. The test then fills and submits the popup that opens, and polls the
 * instruction's table values until its status or type changes. Searches and reloads run in the
 * background behind the frame's glass pane, so the tests poll with await instead of asserting at
 * once.
 */
package za.co.sb.statements.client.noticeaccount.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.chooseFirstOption;
import static za.co.sb.statements.ScreenTestSupport.columnValues;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.type;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.time.DateUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.calendar.SBDateFormattedField;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accountmanagement.noticeaccount.NoticeAccountListScreen;

/**
 * Notice accounts: the list, an account's notice instructions and the actions on them,
 * opened from the shell's menu as a user would. Each test works on instructions of its own.
 */
class NoticeAccountScreensTest {

    /**
     * The list screen opened by the shell. accounts() reads the table from it each time it is
     * called.
     */
    private NoticeAccountListScreen list;
    /**
     * The shell's window. It is cast to JFrame where a visible glass pane means the screen is
     * still busy.
     */
    private Window frame;

    @BeforeEach
    void openList() throws Exception {
        list = onEdt(() -> (NoticeAccountListScreen) new Shell().open("NoticeAccountListScreen"));
        frame = SwingUtilities.getWindowAncestor(list);
        await(() -> accounts().getRowCount() == 3);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void listsTheNoticeAccountsAndTheSearchNarrowsThem() throws Exception {
        // The first listed account and its notice period in days.
        assertEquals("0023456783", accounts().getDataForRow(0).getValue("AccountNumber"));
        assertEquals("32", accounts().getDataForRow(0).getValue("NoticePeriod"));
        onEdt(() -> {
            // The first text field is the search box. "9999" matches no account.
            find(list, JTextField.class).get(0).setText("9999");
            button(list, "Search").doClick();
            return null;
        });
        await(() -> accounts().getRowCount() == 0);
        onEdt(() -> {
            button(list, "Reset").doClick();
            return null;
        });
        await(() -> accounts().getRowCount() == 3);
        // the advanced search with every box on its all-entry lists them all
        onEdt(() -> {
            // The advanced search, run with its boxes left at their defaults.
            button(list, "More search options").doClick();
            button(list, "Search").doClick();
            return null;
        });
        // A hidden glass pane means the search has finished, so the count can be checked directly.
        await(() -> !((JFrame) frame).getGlassPane().isVisible());
        assertEquals(3, accounts().getRowCount());
    }

    @Test
    void anAccountsInstructionsAreFilteredByStatusAndOnesAuditTrailIsPrinted() throws Exception {
        SBTable3 instructions = openAccount();
        onEdt(() -> {
            // The first combo with more than five items is used as the status filter.
            find(detail(), JComboBox.class).stream().filter(combo -> combo.getItemCount() > 5).findFirst().get()
                .setSelectedItem("Ready for Processing");
            button(detail(), "Search").doClick();
            return null;
        });
        // chosen and printed in one step on the event thread, once the search's list is on show; the search
        // fills the table in the background behind the busy glass pane, so the list is read once it is lifted
        await(() -> {
            if (((JFrame) frame).getGlassPane().isVisible()) {
                return false;
            }
            // Instruction 804 must be listed and every row must be Ready for Processing. Otherwise
            // the table still shows the previous list, and returning false keeps polling.
            int row = columnValues(instructions, "NoticeInstructionsKey").indexOf("804");
            if (row < 0 || !columnValues(instructions, "NoticeStatus").stream().allMatch("Ready for Processing"::equals)) {
                return false;
            }
            instructions.setRowSelectionInterval(row, row);
            FlowFactory.getInstance().getFlowController().fireAction("NoticeInstructionView");
            return true;
        });
        // The audit trail opens in a dialog with a text area, whose text is read on the event
        // thread.
        String report = onEdt(awaitDialogPart(JTextArea.class)::getText);
        assertTrue(report.contains("AuditRecordTO") && report.contains("Action: Give"), report);
    }

    @Test
    void aNoticeIsGivenWithAnAmountAndRefusedWithout() throws Exception {
        SBTable3 instructions = openAccount();
        // The row count before giving notice, so exactly one new instruction can be detected.
        int before = instructions.getRowCount();
        fireLater("ValidateActionGive");
        NoticeInstructionPopUp popup = awaitDialogPart(NoticeInstructionPopUp.class);
        onEdt(() -> {
            // Submits with no amount to get the mandatory message.
            button(popup, "Submit").doClick();
            return null;
        });
        assertTrue(onEdt(() -> popup.getMessages().stream().anyMatch(message -> message.getMessage().contains(
            "The notice amount is mandatory."))));
        onEdt(() -> {
            // The same popup is then given 30000 and submitted again.
            type(find(popup, JTextField.class).get(0), "30000");
            button(popup, "Submit").doClick();
            return null;
        });
        await(() -> instructions.getRowCount() == before + 1);
        assertTrue(onEdt(() -> columnValues(instructions, "NoticeAmount").contains("30000")
            && columnValues(instructions, "NoticeStatus").contains("Awaiting Audit")));
    }

    @Test
    void noNoticeIsGivenOnAnAccountWhoseKnowYourCustomerChecksAreIncomplete() throws Exception {
        // Account 0067890124 with no instructions expected.
        openAccount("0067890124", 0);
        // validateScreen refuses the Give action, so no popup needs to be opened.
        assertFalse(onEdt(() -> detail().validateScreen("ValidateActionGive")));
    }

    @Test
    void outsideSouthAfricaAMaturityDateWithinTheNoticePeriodIsRefused() throws Exception {
        // Account 0067890123, expected to have at least two instructions.
        SBTable3 instructions = openAccount("0067890123", 2);
        int before = instructions.getRowCount();
        fireLater("ValidateActionGive");
        NoticeInstructionPopUp popup = awaitDialogPart(NoticeInstructionPopUp.class);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // A maturity date 10 days ahead falls within the notice period and must be refused with
        // the BWP message.
        assertTrue(onEdt(() -> giveNotice(popup, format.format(DateUtils.addDays(new Date(), 10))).contains(
            "A notice of BWP 1000 needs a maturity date after the notice period.")));
        // Keys are taken before the valid notice, so the new row can be told apart as the one
        // whose key was not listed before.
        List<String> keys = onEdt(() -> columnValues(instructions, "NoticeInstructionsKey"));
        // 40 days ahead is accepted, and the new instruction must show exactly this date.
        String maturityDate = format.format(DateUtils.addDays(new Date(), 40));
        giveNotice(popup, maturityDate);
        await(() -> instructions.getRowCount() == before + 1);
        // the date typed is the date shown, in whatever time zone the machine runs
        assertTrue(onEdt(() -> columnValues(instructions, "NoticeInstructionsKey").stream().filter(key -> !keys.contains(key))
            .allMatch(key -> maturityDate.equals(value(instructions, key, "MaturityDate")))));
    }

    @Test
    void aNoticeAwaitingRepairIsRepairedAndADeclinedOneDeleted() throws Exception {
        SBTable3 instructions = openAccount();
        // Instruction 805 is repaired with 6000, which sets its type to Repair and its status to
        // Awaiting Audit.
        select(instructions, "805");
        fireLater("ValidateActionRepair");
        NoticeInstructionPopUp repair = awaitDialogPart(NoticeInstructionPopUp.class);
        onEdt(() -> {
            type(find(repair, JTextField.class).get(0), "6000");
            button(repair, "Submit").doClick();
            return null;
        });
        await(() -> "Awaiting Audit".equals(value(instructions, "805", "NoticeStatus")));
        assertEquals("Repair", onEdt(() -> value(instructions, "805", "NoticeType")));

        // 803 is declined first, which puts it into Awaiting Repair, where the repair popup offers
        // Delete.
        decline(instructions, "803", "Amount is wrong");
        select(instructions, "803");
        fireLater("ValidateActionRepair");
        NoticeInstructionPopUp delete = awaitDialogPart(NoticeInstructionPopUp.class);
        // Delete asks for confirmation in a modal dialog, so it is clicked later and
        // chooseFirstOption answers it.
        SwingUtilities.invokeLater(() -> button(delete, "Delete").doClick());
        chooseFirstOption();
        await(() -> "Deleted".equals(value(instructions, "803", "NoticeStatus")));
    }

    @Test
    void aNoticeIsCancelledWithAReasonButNotOnItsMaturityDay() throws Exception {
        SBTable3 instructions = openAccount();
        // 804 matures today, so its cancel is refused at submit.
        select(instructions, "804");
        fireLater("CancelNotice");
        NoticeCancelInstructionView today = awaitDialogPart(NoticeCancelInstructionView.class);
        onEdt(() -> {
            button(today, "Submit").doClick();
            return null;
        });
        assertEquals("The cut-off for this notice has passed: it matures today.", onEdt(() -> today.getMessages().get(0).getMessage()));
        // Cancel asks for confirmation before closing the popup.
        SwingUtilities.invokeLater(() -> button(today, "Cancel").doClick());
        chooseFirstOption();
        // back on the screen, which resets what the refused cancel left behind the busy glass pane
        await(() -> !today.isShowing() && !((JFrame) frame).getGlassPane().isVisible());

        select(instructions, "801");
        fireLater("CancelNotice");
        NoticeCancelInstructionView cancel = awaitDialogPart(NoticeCancelInstructionView.class);
        // Submitting the cancel of 801 first asks for confirmation, then opens the reason popup.
        SwingUtilities.invokeLater(() -> button(cancel, "Submit").doClick());
        chooseFirstOption();
        giveReason("Funds needed elsewhere");
        await(() -> "Cancel".equals(value(instructions, "801", "NoticeType")));
        assertEquals("Awaiting Audit", onEdt(() -> value(instructions, "801", "NoticeStatus")));
    }

    @Test
    void aNoticeIsAuditedThenAuthorised() throws Exception {
        SBTable3 instructions = openAccount();
        // 802 is audited, which moves it to Awaiting Authorisation, and is then authorised to
        // Ready for Processing.
        approve(instructions, "802", "ValidateActionAudit");
        await(() -> "Awaiting Authorisation".equals(value(instructions, "802", "NoticeStatus")));
        approve(instructions, "802", "ValidateActionAuthorise");
        await(() -> "Ready for Processing".equals(value(instructions, "802", "NoticeStatus")));
    }

    private SBTable3 openAccount() throws Exception {
        // The default account 0023456783, expected to list at least four instructions.
        return openAccount("0023456783", 4);
    }

    /**
     * Selects the account's row by number and fires the double-click action. It then waits for the
     * detail view, for at least instructionCount rows and for a label showing the account number
     * once trimmed. The label check makes sure the detail shows this account. instructionCount is
     * a minimum, so 0 waits only for the label.
     */
    private SBTable3 openAccount(String accountNumber, int instructionCount) throws Exception {
        onEdt(() -> {
            int row = columnValues(accounts(), "AccountNumber").indexOf(accountNumber);
            accounts().setRowSelectionInterval(row, row);
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        await(() -> !find(frame, NoticeAccountDetailView.class).isEmpty());
        SBTable3 instructions = onEdt(() -> find(detail(), SBTable3.class).get(0));
        await(() -> instructions.getRowCount() >= instructionCount && find(detail(), JLabel.class).stream()
            .anyMatch(label -> accountNumber.equals(String.valueOf(label.getText()).trim())));
        return instructions;
    }

    /**
     * Gives notice of 1000 maturing on the date in the popup; gives the popup's messages.
     */
    private static String giveNotice(NoticeInstructionPopUp popup, String maturityDate) {
        type(find(popup, JTextField.class).get(0), "1000");
        find(popup, SBDateFormattedField.class).get(0).setText(maturityDate);
        button(popup, "Submit").doClick();
        return popup.getMessages().stream().map(SBMessage::getMessage).collect(Collectors.joining(" "));
    }

    /**
     * Selects the instruction and fires the audit or authorise action. These open a
     * NoticeCancelInstructionView whose Approve needs no confirmation, so it is clicked directly.
     */
    private void approve(SBTable3 instructions, String key, String action) throws Exception {
        select(instructions, key);
        fireLater(action);
        NoticeCancelInstructionView popup = awaitDialogPart(NoticeCancelInstructionView.class);
        onEdt(() -> {
            button(popup, "Approve").doClick();
            return null;
        });
    }

    /**
     * Decline asks for confirmation and then a reason. The test waits for Awaiting Repair and then
     * for the reload to finish, so the next select finds the refreshed rows.
     */
    private void decline(SBTable3 instructions, String key, String reason) throws Exception {
        select(instructions, key);
        fireLater("ValidateActionAuthorise");
        NoticeCancelInstructionView popup = awaitDialogPart(NoticeCancelInstructionView.class);
        SwingUtilities.invokeLater(() -> button(popup, "Decline").doClick());
        chooseFirstOption();
        giveReason(reason);
        await(() -> "Awaiting Repair".equals(value(instructions, key, "NoticeStatus")));
        // the screen reloads its instructions behind the busy glass pane
        await(() -> !((JFrame) frame).getGlassPane().isVisible());
    }

    /**
     * Types the reason into the reason popup on show and submits it.
     */
    private void giveReason(String reason) throws Exception {
        // Waits for the reason popup that a decline or cancel opens, then types the reason and
        // submits it on the event thread.
        CancelNoticeInstructionPopUp popup = awaitDialogPart(CancelNoticeInstructionPopUp.class);
        onEdt(() -> {
            type(find(popup, JTextArea.class).get(0), reason);
            button(popup, "Submit").doClick();
            return null;
        });
    }

    /**
     * Selects the row holding key. It must be listed, since indexOf gives -1 otherwise.
     */
    private static void select(SBTable3 instructions, String key) throws Exception {
        onEdt(() -> {
            int row = columnValues(instructions, "NoticeInstructionsKey").indexOf(key);
            instructions.setRowSelectionInterval(row, row);
            return null;
        });
    }

    private static String value(SBTable3 instructions, String key, String column) {
        int row = columnValues(instructions, "NoticeInstructionsKey").indexOf(key);
        // Returns null when the key is not listed. Checks written as "X".equals(value(...)) then
        // return false and keep polling instead of failing.
        return row < 0 ? null : instructions.getDataForRow(row).getValue(column);
    }

    private NoticeAccountDetailView detail() {
        // Reads the notice account detail view from the frame. It must already be open, since
        // get(0) fails on an empty list.
        return find(frame, NoticeAccountDetailView.class).get(0);
    }

    private SBTable3 accounts() {
        return find(list, SBTable3.class).get(0);
    }
}
