/*
 * Exports an account's selected statements in each format offered by the export popup and checks
 * the text of the files it writes. selectStatements opens the account, searches its statements and
 * ticks rows; export then opens the popup, chooses a format, answers the file chooser and
 * completion message, and reads the resulting file back from the temporary folder. Customizer
 * tests change options shared by later exports and set them back afterwards. Clicks that open
 * modal dialogs are queued with invokeLater or fireLater, which lets the test thread find and
 * answer the dialog through awaitDialogPart.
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
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.openAccountDetail;
import static za.co.sb.statements.ScreenTestSupport.saveAs;

import java.awt.Window;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.statements.client.accounts.view.AccountDetailView;
import za.co.sb.statements.client.accounts.view.StatementsView;
import za.co.sb.statements.clients.downloadreport.view.DownloadReportView;
import za.co.sb.statements.common.client.export.CATsConfiguration;
import za.co.sb.statements.common.client.export.CustomizerGeneral;
import za.co.sb.statements.common.client.export.DelimitedFormatConfiguration;

/**
 * Export of an account's statements, from the account detail's Statements tab.
 */
class ExportStatementsPopUpTest {

    /**
     * Filled by JUnit with an empty folder for each test; every export writes into it, and read
     * lists it to find the written file.
     */
    @TempDir
    Path folder;

    /**
     * The account detail opened by selectStatements; openPopup fires its export action.
     */
    private AccountDetailView detail;

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void eachFormatWritesTheServersStatements() throws Exception {
        selectStatements("10001", 1, 2);
        // Each row holds the radio group, the combo item text and the expected fragments,
        // separated by "|"; each fragment must be found somewhere in the written file.
        String[][] formats = {
            {"Delimited export formats", "Semicolon delimited (*.txt)",
                "2026/10/10;2026/10/10;Customer payment received;11,806.38;145,104.37;DEP|;Debit order insurance;-761.70;144,342.67;DBO"},
            {"Delimited export formats", "Tab delimited (*.txt)", "2026/10/10\t2026/10/10\tCustomer payment received\t11,806.38"},
            {"Delimited export formats", "Comma delimited Version1 (*.csv)", "Customer payment received"},
            {"Delimited export formats", "Comma delimited Version2 (*.csv)", "Customer payment received"},
            {"Delimited export formats", "Comma delimited WTS (*.csv)", "\"Customer payment received\",\"11806.38\",\"145104.37\",DEP"},
            {"CATs export formats", "Semicolon delimited (*.txt)", ";2026/10/10;2026/10/10;Customer payment received;|;Debit order insurance;-761,70;"},
            {"Proprietary export formats", "BOL Generic FormatTab delimited (*.txt)", "0012345678|Z     Customer payment received"},
            {"Standard export formats", "SWIFT standard (*.txt)", ":62F:C261107ZAR142819,27"},
            {"Custom template", "Movements per line (CSV)", "0012345678,2,2026-10-10,C,11806.38,Customer payment received"},
            {"Standard export formats", "Legacy MT940 format", ":60F:C261008ZAR133297,99"},
            {"Standard export formats", "Legacy FIXED format", "T20261107"},
            {"Standard export formats", "Adope PDF file Version 1 (*.pdf)", "ClosingBalance: 142819.27"}};
        for (String[] format : formats) {
            // The file name is the format text stripped of non-word characters: "Semicolon
            // delimited (*.txt)" becomes "Semicolondelimitedtxt", unique per row here.
            String text = export(format[0], format[1], format[1].replaceAll("\\W", ""));
            // The regex escape splits on a literal pipe, not on every character.
            for (String expected : format[2].split("\\|")) {
                assertTrue(text.contains(expected), format[1] + ":\n" + text);
            }
        }
        // The SAP export is given the name UMSATZ, the same name the migrated SAP export is given
        // next.
        String sap = export("Proprietary export formats", "SAP Multicash (*.txt)", "UMSATZ");
        assertTrue(sap.contains("051001;0012345678;2;10.10.26;0;BR900005"), sap);
        // read returns the first file whose name starts with UMSATZ, so the first SAP file is
        // removed before the migrated one is exported.
        Files.delete(folder.resolve("UMSATZ.TXT"));
        String migratedSap = export("Migrated proprietary export", "SAP Multicash (*.txt)", "UMSATZ");
        // The migrated format writes the field as 0002 where the standard one writes 2.
        assertTrue(migratedSap.contains("051001;0012345678;0002;10.10.26;0;BR900005"), migratedSap);
    }

    @Test
    void migratedFormatsWriteTheStatementsWithTheVatIndicatorTheirCustomizerSets() throws Exception {
        selectStatements("10001", 1, 2);
        for (String format : new String[] {"Current (DDMM)", "Single (CCYYMMDD)"}) {
            String text = export("Migrated proprietary export", format, format.replaceAll("\\W", ""));
            assertTrue(text.contains("133297.99") && text.contains("142819.27"), format + ":\n" + text);
            assertTrue(text.contains("\"DBO ") && text.contains(",-0000000000761.70,"), "a debit's type and sign, " + format + ":\n" + text);
        }
        // With the default options the migrated format writes the "##" marker beside the fee line.
        String withVat = export("Migrated proprietary export", "Current (DDMM)", "withVat");
        assertTrue(withVat.contains("Monthly account fee         ##"), withVat);

        openPopup();
        // Queued after the popup's own action, so the customizer opens over the popup.
        fireLater("CustomizeStmMigrated");
        MigratedPropFormatCustomizerPopUp customizer = awaitDialogPart(MigratedPropFormatCustomizerPopUp.class);
        onEdt(() -> {
            // Unticks the customizer's first check box and saves it.
            find(customizer, JCheckBox.class).get(0).setSelected(false);
            button(customizer, "Save").doClick();
            return null;
        });
        // The customizer must be gone before the popup is cancelled, or cancelPopup could act
        // under it.
        await(() -> !customizer.isShowing());
        cancelPopup();
        String withoutVat = export("Migrated proprietary export", "Current (DDMM)", "withoutVat");
        // The option is static and lasts beyond this test, so it is set back before the assertion
        // that could fail.
        CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.setMigratedPropFormatVatIndicator(true);
        assertFalse(withoutVat.contains("##"), withoutVat);
    }

    @Test
    void theDelimitedAndCatsCustomizersChangeTheColumnsOfTheNextExport() throws Exception {
        selectStatements("10001", 1, 2);
        // With default options the delimited export writes a Balance column heading.
        assertTrue(export("Delimited export formats", "Semicolon delimited (*.txt)", "before").contains(";Balance;"));

        openPopup();
        fireLater("CustomizeNBol");
        DelimitedFormatCustomizer customizer = awaitDialogPart(DelimitedFormatCustomizer.class);
        onEdt(() -> {
            // The check box is picked by its label, not its place.
            find(customizer, JCheckBox.class).stream().filter(box -> "Balance".equals(box.getText())).findFirst().get().setSelected(false);
            button(customizer, "Save").doClick();
            return null;
        });
        await(() -> !customizer.isShowing());
        cancelPopup();
        String after = export("Delimited export formats", "Semicolon delimited (*.txt)", "after");
        // Sets the shared static flag back before asserting, keeping later tests on the default
        // columns.
        DelimitedFormatConfiguration.balance = true;
        assertFalse(after.contains(";Balance;"), after);
        assertTrue(after.contains("Customer payment received"), after);

        assertTrue(export("CATs export formats", "Semicolon delimited (*.txt)", "catsBefore").contains(";Balance;"));
        openPopup();
        fireLater("CustomizeCATs");
        CATsCustomizer catsCustomizer = awaitDialogPart(CATsCustomizer.class);
        onEdt(() -> {
            find(catsCustomizer, JCheckBox.class).stream().filter(box -> "Balance".equals(box.getText())).findFirst().get().setSelected(false);
            button(catsCustomizer, "Save").doClick();
            return null;
        });
        await(() -> !catsCustomizer.isShowing());
        cancelPopup();
        String catsAfter = export("CATs export formats", "Semicolon delimited (*.txt)", "catsAfter");
        // Same static reset for the CATs configuration.
        CATsConfiguration.balance = true;
        assertFalse(catsAfter.contains(";Balance;"), catsAfter);
    }

    @Test
    void anExportWithoutAFileNameIsRefused() throws Exception {
        selectStatements("10001", 1);
        openPopup();
        ExportStatementsPopUp popup = awaitDialogPart(ExportStatementsPopUp.class);
        // Waits until at least six combo boxes have items, which tells that the popup has loaded
        // its format lists.
        await(() -> find(popup, JComboBox.class).stream().filter(combo -> combo.getItemCount() > 0).count() >= 6);
        choose(popup, "Delimited export formats", "Semicolon delimited (*.txt)");
        // Export opens a modal file chooser; queuing the click keeps the test thread free to
        // answer it.
        SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
        // Choosing the folder itself gives the chooser a selection with no file name.
        saveAs(folder.toFile());
        await(() -> !popup.getMessages().isEmpty());
        assertEquals("Please enter a file name.", onEdt(() -> popup.getMessages().get(0).getMessage()));
    }

    @Test
    void aPdfOverTheMovementLimitAsksForABulkReportListedInDownloadedReports() throws Exception {
        // Row 0 is counted from the bottom, so the last listed statement is ticked.
        selectStatements("10002", 0);
        Window frame = onEdt(() -> SwingUtilities.getWindowAncestor(detail));
        openPopup();
        ExportStatementsPopUp popup = awaitDialogPart(ExportStatementsPopUp.class);
        await(() -> find(popup, JComboBox.class).stream().filter(combo -> combo.getItemCount() > 0).count() >= 6);
        // No format is chosen, so the export runs in whichever format the popup selected by
        // default.
        SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
        BulkDownloadInfoPopUp notice = awaitDialogPart(BulkDownloadInfoPopUp.class);
        onEdt(() -> {
            button(notice, "Downloaded reports").doClick();
            return null;
        });
        await(() -> !find(frame, DownloadReportView.class).isEmpty());
        DownloadReportView reports = onEdt(() -> find(frame, DownloadReportView.class).get(0));
        SBTable3 table = find(reports, SBTable3.class).get(0);
        // Six rows are expected, the request just made being the sixth.
        await(() -> table.getRowCount() == 6);
        assertEquals("Generation pending", table.getDataForRow(5).getValue("reportStatus"));
    }

    /**
     * Searches from month index 8, which Calendar reads as September; the rows given count from
     * the bottom of the three listed.
     */
    private void selectStatements(String accountKey, int... rows) throws Exception {
        detail = openAccountDetail(accountKey);
        StatementsView statements = find(detail, StatementsView.class).get(0);
        onEdt(() -> {
            find(detail, JTabbedPane.class).get(0).setSelectedIndex(1);
            statements.getStatementSearchPanel().getPnlDateRange().setFromDate(new GregorianCalendar(2026, 8, 1).getTime());
            statements.getStatementSearchPanel().getBtnSearch().doClick();
            return null;
        });
        SBTable3 table = find(statements, SBTable3.class).get(0);
        await(() -> table.getRowCount() == 3);
        onEdt(() -> {
            for (int row : rows) {
                // With three rows, row 0 ticks index 2 and row 2 ticks index 0.
                table.setValueAt(true, table.getRowCount() - 1 - row, 0);
            }
            return null;
        });
    }

    /**
     * Only fires the action; callers find the popup afterwards with awaitDialogPart.
     */
    private void openPopup() {
        fireLater("ExportStatements");
    }

    private void cancelPopup() throws Exception {
        ExportStatementsPopUp popup = awaitDialogPart(ExportStatementsPopUp.class);
        onEdt(() -> {
            button(popup, "Cancel").doClick();
            return null;
        });
        // Waits for the popup to close, so the next awaitDialogPart cannot find this one.
        await(() -> !popup.isShowing());
    }

    /**
     * Exports the selected statements in the format of the given group and returns the file's text.
     */
    private String export(String group, String format, String name) throws Exception {
        // The steps run in this order because each awaitDialogPart needs the dialog the step
        // before it opened.
        openPopup();
        ExportStatementsPopUp popup = awaitDialogPart(ExportStatementsPopUp.class);
        await(() -> find(popup, JComboBox.class).stream().filter(combo -> combo.getItemCount() > 0).count() >= 6);
        choose(popup, group, format);
        SwingUtilities.invokeLater(() -> button(popup, "Export").doClick());
        saveAs(folder.resolve(name).toFile());
        // Answers the message shown once the export ends with OK.
        answerMessage();
        // Waiting for the popup to close keeps the next export from finding this popup.
        await(() -> !popup.isShowing());
        return read(name);
    }

    /**
     * The name is matched as a prefix, because the written name may carry more than the name
     * given, such as an extension.
     */
    private String read(String name) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            List<Path> written = files.collect(Collectors.toList());
            Path file = written.stream().filter(path -> path.getFileName().toString().startsWith(name)).findFirst()
                .orElseThrow(() -> new AssertionError("No file " + name + " in " + written));
            // ISO-8859-1 maps every byte to one character, so any file decodes without error.
            return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
        }
    }
}
