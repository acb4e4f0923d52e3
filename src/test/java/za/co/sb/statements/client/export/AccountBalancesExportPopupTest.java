/*
 * Opens the account list and waits for its eleven rows before each export. export fires the export
 * action, sets the popup's delimiter and sort choices, clicks Export, saves into JUnit's temporary
 * folder, answers the message that follows, and returns the written file's text. Account rows are
 * told apart from other lines because they start with a ten-digit number.
 */
package za.co.sb.statements.client.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static za.co.sb.statements.ScreenTestSupport.answerMessage;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.choose;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.saveAs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accounts.view.AccountListView;

/**
 * Export of the balance report, from the accounts list.
 */
class AccountBalancesExportPopupTest {

    @TempDir
    Path folder;

    @BeforeEach
    void openAccounts() throws Exception {
        AccountListView list = onEdt(() -> (AccountListView) new Shell().open("AccountListView"));
        SBTable3 accounts = find(list, SBTable3.class).get(0);
        await(() -> accounts.getRowCount() == 11 && accounts.getDataForRow(0).getValue("AccountKey") != null);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void theReportHoldsTheListedAccountsInTheChosenOrderAndDelimiter() throws Exception {
        List<String> byNumber = accountNumbers(export("Semicolon delimited (*.txt)", "Account number", "Ascending", "number"), ";");
        List<String> sorted = byNumber.stream().sorted().collect(Collectors.toList());
        // String order matches numeric order here because every account number has exactly ten
        // digits.
        assertEquals(sorted, byNumber);
        assertEquals(11, byNumber.size());

        List<String> descending = accountNumbers(export("Tab delimited (*.txt)", "Account number", "Descending", "descending"), "\t");
        // Descending order puts the highest number first, the last item of the ascending copy.
        assertEquals(sorted.get(sorted.size() - 1), descending.get(0));

        String byName = export("Comma delimited (*.csv)", "Account name", "Ascending", "name");
        assertEquals(Arrays.asList("Business credit card", "Call deposit", "Export proceeds"), names(byName).subList(0, 3));
    }

    private String export(String delimiter, String sortBy, String order, String name) throws Exception {
        // The action is fired without waiting, because the popup it opens must be found while it
        // is up.
        fireLater("ExportReport");
        AccountBalancesExportPopup popup = awaitDialogPart(AccountBalancesExportPopup.class);
        choose(popup, null, delimiter);
        choose(popup, order, sortBy);
        // Queued so the test can handle the save dialog that Export opens.
        SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
        saveAs(folder.resolve(name).toFile());
        answerMessage();
        await(() -> !popup.isShowing());
        try (Stream<Path> files = Files.list(folder)) {
            // The file is matched by prefix because its saved name may carry an extension; each
            // export's name must therefore not be a prefix of another's.
            Path file = files.filter(path -> path.getFileName().toString().startsWith(name)).findFirst().get();
            // ISO-8859-1 maps every byte to a character, so decoding never fails, whatever the
            // file's encoding.
            return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
        }
    }

    private static List<String> accountNumbers(String report, String delimiter) {
        // Splits on either line ending. For example, "0012345678;..." is kept and split on the
        // delimiter, while header lines are dropped.
        return Stream.of(report.split("\\r?\\n")).filter(line -> line.matches("\\d{10}.*")).map(line -> line.split(delimiter)[0])
            .collect(Collectors.toList());
    }

    private static List<String> names(String report) {
        // In the CSV the account name is the fifth field; its surrounding quotes are removed
        // before comparing.
        return Stream.of(report.split("\\r?\\n")).filter(line -> line.matches("\\d{10}.*")).map(line -> line.split(",")[4].replace("\"", ""))
            .collect(Collectors.toList());
    }
}
