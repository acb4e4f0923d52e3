/*
 * Exports the transactions shown on an account's Transactions tab. Before each test, account
 * 10001's detail is opened. A test may then search November's value dates, open the export popup
 * through its flow action, choose a format and save under a name in the temporary folder. The file
 * is found again by that name prefix and read. The customizer test changes the static delimited
 * configuration and sets it back.
 */
package za.co.sb.statements.client.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.sb.statements.ScreenTestSupport.answerMessage;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.choose;
import static za.co.sb.statements.ScreenTestSupport.columnValues;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.openAccountDetail;
import static za.co.sb.statements.ScreenTestSupport.saveAs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.statements.client.accounts.view.TransactionsView;
import za.co.sb.statements.common.client.export.DelimitedFormatConfiguration;

/**
 * Export of an account's listed transactions, from the account detail's Transactions tab.
 */
class TransactionExportPopupTest {

    @TempDir
    Path folder;

    private TransactionsView transactions;

    @BeforeEach
    void openTheAccount() throws Exception {
        // Opens account 10001's detail and keeps its Transactions view for searching and
        // exporting.
        transactions = find(openAccountDetail("10001"), TransactionsView.class).get(0);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void eachFormatWritesTheListedTransactions() throws Exception {
        // November 2026's transactions, which is four rows.
        listNovembersTransactions();
        String delimited = export("Delimited export formats", "Semicolon delimited (*.txt)", "semicolon");
        // Counts lines that start with a November date. The four listed transactions give 4.
        assertEquals(4, lines(delimited, "2026/11/"), delimited);
        assertTrue(delimited.contains("Customer payment received"), delimited);
        assertTrue(export("Delimited export formats", "Tab delimited (*.txt)", "tab").contains("Debit order insurance\t"));
        assertTrue(export("Delimited export formats", "Comma delimited (*.csv)", "comma").contains("Card purchase"));
        String current = export("Migrated proprietary export", "Current (DDMM)", "current");
        assertTrue(current.contains("11806.38") && current.contains("\"Monthly account fee "), current);
        assertTrue(export("Migrated proprietary export", "Single Account (CCYYMMDD)", "single").contains("11806.38"));
    }

    @Test
    void theMigratedFormatLeavesTodaysRealTimeMovementOut() throws Exception {
        SBTable3 table = find(transactions, SBTable3.class).get(0);
        // With no search, the tab lists today's movements. The test waits until the interim one is
        // shown.
        await(() -> columnValues(table, "Description").contains("Interim customer payment"));
        String current = export("Migrated proprietary export", "Current (DDMM)", "today");
        // The migrated file is written, as its header shows, but without the amount of today's
        // movement.
        assertTrue(current.contains("\"ACC-NO\"") && !current.contains("3529.50"), current);
    }

    @Test
    void theCustomizerChangesTheColumnsWritten() throws Exception {
        listNovembersTransactions();
        String before = export("Delimited export formats", "Semicolon delimited (*.txt)", "before");
        assertTrue(before.contains(";Value Date;"), before);
        fireLater("ExportTransactions");
        // The customizer is fired from inside an open export popup, so the popup is opened first.
        awaitDialogPart(TransactionExportPopup.class);
        fireLater("CustomizeNBol");
        DelimitedFormatCustomizerTransactions customizer = awaitDialogPart(DelimitedFormatCustomizerTransactions.class);
        onEdt(() -> {
            // The box is found by its text, "Value date", not by its position.
            find(customizer, JCheckBox.class).stream().filter(box -> "Value date".equals(box.getText())).findFirst().get().setSelected(false);
            button(customizer, "Save").doClick();
            return null;
        });
        await(() -> !customizer.isShowing());
        // The export popup is still open after the customizer closes, so it is cancelled before
        // export opens a new one.
        TransactionExportPopup popup = awaitDialogPart(TransactionExportPopup.class);
        onEdt(() -> {
            button(popup, "Cancel").doClick();
            return null;
        });
        await(() -> !popup.isShowing());
        String after = export("Delimited export formats", "Semicolon delimited (*.txt)", "after");
        // The flag is set back before the assertions, so a failure does not leave the column off
        // for later tests.
        DelimitedFormatConfiguration.valueDate = true;
        assertFalse(after.contains("Value Date"), after);
        assertTrue(after.contains("Customer payment received"), after);
    }

    private String export(String group, String format, String name) throws Exception {
        fireLater("ExportTransactions");
        TransactionExportPopup popup = awaitDialogPart(TransactionExportPopup.class);
        choose(popup, group, format);
        // Export opens a modal save dialog. Clicking it later on the event thread frees this
        // thread to answer that dialog.
        SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
        saveAs(folder.resolve(name).toFile());
        answerMessage();
        await(() -> !popup.isShowing());
        try (Stream<Path> files = Files.list(folder)) {
            // Takes the first file whose name starts with name. get() fails the test if the export
            // wrote no such file.
            Path file = files.filter(path -> path.getFileName().toString().startsWith(name)).findFirst().get();
            return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
        }
    }

    private void listNovembersTransactions() throws Exception {
        onEdt(() -> {
            // GregorianCalendar months start at 0, so 10 is November. The range is the 1st to the
            // 30th.
            transactions.getPnlTransactionsSearch().getPnlValueDateRange().setFromDate(new GregorianCalendar(2026, 10, 1).getTime());
            transactions.getPnlTransactionsSearch().getPnlValueDateRange().setToDate(new GregorianCalendar(2026, 10, 30).getTime());
            transactions.getPnlTransactionsSearch().getBtnSearch().doClick();
            return null;
        });
        SBTable3 table = find(transactions, SBTable3.class).get(0);
        await(() -> table.getRowCount() == 4);
    }

    private static long lines(String text, String start) {
        // Splits on LF or CRLF, so the count does not depend on the line ending the export uses.
        return Stream.of(text.split("\\r?\\n")).filter(line -> line.startsWith(start)).count();
    }
}
