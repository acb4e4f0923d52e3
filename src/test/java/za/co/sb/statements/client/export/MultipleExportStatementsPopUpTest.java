/*
 * Exports statements of several accounts at once from the accounts list. Before each test, a new
 * shell opens the accounts list, waits for its balances and opens the multiple account picker.
 * openExport ticks the three accounts in ACCOUNTS, applies one date range to all of them and
 * presses the picker's export button, which opens the export popup. Exported files are gathered
 * from the whole temporary folder tree and read as text. The configuration test saves settings in
 * one popup and checks a reopened popup shows them.
 */
package za.co.sb.statements.client.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accounts.view.AccountListView;
import za.co.sb.statements.client.accounts.view.SelectMultipleAccountPopUp;

/**
 * Export of several accounts' statements, from the accounts list.
 */
class MultipleExportStatementsPopUpTest {

    /**
     * Account numbers to tick in the picker. Every exported format must mention each of them.
     */
    private static final List<String> ACCOUNTS = Arrays.asList("0012345678", "0012345679", "0910012345");

    @TempDir
    Path folder;

    private SelectMultipleAccountPopUp picker;

    @BeforeEach
    void openThePicker() throws Exception {
        AccountListView list = onEdt(() -> (AccountListView) new Shell().open("AccountListView"));
        SBTable3 accounts = find(list, SBTable3.class).get(0);
        // Waits for all 11 rows and for a cleared balance on row 1, so balances are loaded and not
        // just the rows.
        await(() -> accounts.getRowCount() == 11 && accounts.getDataForRow(1).getValue("ClearedBalance") != null);
        fireLater("SelectMultipleAccountPopUp");
        picker = awaitDialogPart(SelectMultipleAccountPopUp.class);
        // The picker lists the same 11 accounts. table() rereads the picker each time it is
        // called.
        await(() -> table().getRowCount() == 11);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void eachFormatWritesEveryTickedAccountsStatements() throws Exception {
        String[][] formats = {
            {"Delimited export formats", "Semicolon delimited (*.txt)", "Customer payment received"},
            {"CATs export formats", "Semicolon delimited (*.txt)", "Customer payment received"},
            {"Standard export formats", "Legacy MT940 format", ":28C:2"}};
        for (String[] format : formats) {
            // Each format gets its own subfolder, named from the group and format with non-word
            // characters removed, for example "CATsexportformatsSemicolondelimitedtxt". This keeps
            // each format's files apart.
            Path target = Files.createDirectory(folder.resolve(format[0].replaceAll("\\W", "") + format[1].replaceAll("\\W", "")));
            List<String> files = export(format[0], format[1], target);
            // The files are joined so each account can be looked for across everything the format
            // wrote.
            String all = String.join("\n", files);
            for (String account : ACCOUNTS) {
                assertTrue(all.contains(account), format[1] + " lacks " + account + ":\n" + all);
            }
            assertTrue(all.contains(format[2]), format[0] + " " + format[1] + ":\n" + all);
        }
    }

    @Test
    void theSavedConfigurationIsWhatTheNextExportOpensWith() throws Exception {
        openExport();
        MultipleExportStatementsPopUp popup = awaitDialogPart(MultipleExportStatementsPopUp.class);
        awaitLoaded(popup);
        choose(popup, "CATs export formats", "Semicolon delimited (*.txt)");
        onEdt(() -> {
            // Picks descending order before saving. Save configuration closes the popup without
            // exporting.
            find(popup, JRadioButton.class).stream().filter(radio -> "Descending".equals(radio.getText())).findFirst().get().doClick();
            button(popup, "Save configuration").doClick();
            return null;
        });
        await(() -> !popup.isShowing());

        openExport();
        MultipleExportStatementsPopUp reopened = awaitDialogPart(MultipleExportStatementsPopUp.class);
        awaitLoaded(reopened);
        // The reopened popup must show both the saved group and the saved order.
        await(() -> selected(reopened, "CATs export formats") && selected(reopened, "Descending"));
    }

    @Test
    void noTickedAccountOrAFromDateAfterTheToDateIsRefused() throws Exception {
        // The picker is fresh, so no account is ticked yet.
        onEdt(() -> {
            exportButton().doClick();
            return null;
        });
        await(() -> !picker.getMessages().isEmpty());
        assertEquals("Please tick at least one account.", onEdt(() -> picker.getMessages().get(0).getMessage()));

        // A from date of 1 December after a to date of 1 October must be refused with a message.
        range(2026, 12, 1, 2026, 10, 1);
        await(() -> picker.getMessages().stream().anyMatch(message -> message.getMessage().contains("may not be after")));
    }

    private List<String> export(String group, String format, Path target) throws Exception {
        openExport();
        MultipleExportStatementsPopUp popup = awaitDialogPart(MultipleExportStatementsPopUp.class);
        awaitLoaded(popup);
        choose(popup, group, format);
        SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
        saveAs(target.toFile());
        answerMessage();
        await(() -> !popup.isShowing());
        // the delimited exports join the chosen folder and each account's file name with a Windows
        // separator, so on other systems those files stand beside the folder
        String prefix = target.getFileName() + "\\";
        // The whole tree is walked, because files may land inside target or beside it with names
        // that start with "<folder>\". Both kinds are kept and everything else is ignored.
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(file -> Files.isRegularFile(file)
                && (file.getFileName().toString().startsWith(prefix) || file.getParent().equals(target)))
                .map(MultipleExportStatementsPopUpTest::read).collect(Collectors.toList());
        }
    }

    private void openExport() throws Exception {
        onEdt(() -> {
            // Ticks exactly the rows whose account is in ACCOUNTS and unticks all the others, so
            // nothing ticked before carries over.
            for (int row = 0; row < table().getRowCount(); row++) {
                table().setValueAt(ACCOUNTS.contains(table().getDataForRow(row).getValue("AccountNumber")), row, 0);
            }
            return null;
        });
        // 15 October to 10 December 2026, with months counted from 1 as range expects.
        range(2026, 10, 15, 2026, 12, 10);
        onEdt(() -> {
            exportButton().doClick();
            return null;
        });
    }

    /**
     * Takes months counted from 1 and subtracts one for GregorianCalendar, so 10 becomes October.
     * "Apply to all" then gives the range to every account.
     */
    private void range(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) throws Exception {
        onEdt(() -> {
            SBDateRangePanel dates = find(picker, SBDateRangePanel.class).get(0);
            dates.setFromDate(new GregorianCalendar(fromYear, fromMonth - 1, fromDay).getTime());
            dates.setToDate(new GregorianCalendar(toYear, toMonth - 1, toDay).getTime());
            button(picker, "Apply to all").doClick();
            return null;
        });
    }

    /**
     * Waits for the popup's formats, which come with its saved configuration.
     */
    private static void awaitLoaded(MultipleExportStatementsPopUp popup) throws Exception {
        // The popup counts as loaded once some combo's last item starts with "Legacy". Its lists
        // and saved choices arrive together.
        await(() -> find(popup, JComboBox.class).stream().anyMatch(combo -> combo.getItemCount() > 0
            && String.valueOf(combo.getItemAt(combo.getItemCount() - 1)).startsWith("Legacy")));
    }

    private SBTable3 table() {
        return find(picker, SBTable3.class).get(0);
    }

    /**
     * Skips the navigation button with the same text, so the click reaches the picker's own export
     * button.
     */
    private AbstractButton exportButton() {
        return find(picker, AbstractButton.class).stream()
            .filter(button -> "Export selected statements".equals(button.getText()) && !(button instanceof SBNavButton)).findFirst().get();
    }

    private static boolean selected(MultipleExportStatementsPopUp popup, String radioText) {
        return find(popup, JRadioButton.class).stream().anyMatch(radio -> radioText.equals(radio.getText()) && radio.isSelected());
    }

    /**
     * Wraps the checked IOException so this method can be used inside the stream's map.
     */
    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
        }
        catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
