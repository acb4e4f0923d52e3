/*
 * Drives the downloaded-reports screen as a user would: the screen is opened through the Shell by
 * name, and the first SBTable3 in it is taken as the list of reports. The search helper sets the
 * name text and the status choice and clicks Search on the event thread, without waiting
 * afterwards; the tests read the table as soon as onEdt returns. The download test double-clicks a
 * row and saves the report through the file chooser. It then compares the saved file with the
 * report body that the flow controller returns for the same query.
 */
package za.co.sb.statements.clients.downloadreport.view;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.onEdt;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.core.printreport.to.ReportTO;
import za.co.sb.statements.ScreenTestSupport;
import za.co.sb.statements.cva.statementservice.to.ReportQueryTO;

/**
 * Downloaded reports, opened from the shell's menu as a user would.
 */
class DownloadReportViewTest {

    private DownloadReportView view;
    private SBTable3 table;

    @BeforeEach
    void openScreen() throws Exception {
        view = onEdt(() -> (DownloadReportView) new Shell().open("DownloadReportView"));
        // The first table found in the view is the list of reports; it is used by every test.
        table = find(view, SBTable3.class).get(0);
    }

    @Test
    void searchFilterAndDownloadAnAvailableReport(@TempDir Path folder) throws Exception {
        search("", "All");
        assertEquals(5, table.getRowCount(), "the signed-in customer's reports only");

        // "range" matches "RangePrint_0123456789" despite the case difference, and the status
        // narrows the result to that one row; column 1 holds the name.
        search("range", "Download available");
        assertEquals(1, table.getRowCount());
        assertEquals("RangePrint_0123456789", table.getValueAt(0, 1));

        Rectangle cell = table.getCellRect(0, 1, true);
        // The events are posted rather than dispatched on the spot, so the test thread is free to
        // wait for the file chooser that the double-click opens.
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // A click count of 2 on each event makes the row see a double-click, at 5 pixels
                // inside the name cell.
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
            }
        });
        JFileChooser chooser = awaitDialogPart(JFileChooser.class);
        // The name is given without an extension; the saved file is expected at "report.pdf", so
        // the screen adds ".pdf".
        File chosen = folder.resolve("report").toFile();
        onEdt(() -> {
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
            return null;
        });
        JOptionPane confirmation = awaitDialogPart(JOptionPane.class);
        // The message is read first; setting the value then answers the pane as if OK had been
        // pressed.
        String message = onEdt(() -> {
            String text = String.valueOf(confirmation.getMessage());
            confirmation.setValue(JOptionPane.OK_OPTION);
            return text;
        });

        ReportQueryTO query = new ReportQueryTO();
        query.setReportId(5002L);
        // The same report is fetched from the flow controller by ID 5002; the test passes only if
        // its body matches the saved bytes exactly.
        byte[] serverBytes = ((ReportTO) FlowFactory.getInstance().getFlowController().getTO("getStatementsReportTO", query))
                .getReportBody();
        assertArrayEquals(serverBytes, Files.readAllBytes(folder.resolve("report.pdf")));
        // The chosen path "report" is a prefix of the saved ".../report.pdf", so this holds
        // whether the message names the file with or without the extension.
        assertTrue(message.contains(chosen.getPath()), message);
    }

    @Test
    void statusCodesShowAsTheirTexts() throws Exception {
        search("", "All");
        List<String> shown = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            shown.add(table.getDataForRow(row).getValue("status") + "=" + table.getDataForRow(row).getValue("reportStatus"));
        }
        // Each row pairs the stored status code with the text the table shows, in table order.
        assertEquals(Arrays.asList("S=Download available", "S=Download available", "DFP=Generation pending",
                "GF=Generation failed", "FT=Timed out"), shown);
    }

    @Test
    void nameFilterIgnoresCaseAndTakesTheTextLiterally() throws Exception {
        search("PRINT_0123", "All");
        assertEquals(2, table.getRowCount());

        // If the dot were taken as a regex wildcard, it would match the "P" in "RangePrint"; no
        // rows shows that the text is matched literally.
        search("Range.rint", "All");
        assertEquals(0, table.getRowCount());
        assertEquals("No reports found.", onEdt(() -> view.getMessages().get(0).getMessage()));
    }

    @Test
    void statusFilterKeepsThatStatusAndResetClearsTheSearch() throws Exception {
        search("", "Generation failed");
        assertEquals(1, table.getRowCount());
        assertEquals("StatementPrint_2233445566", table.getValueAt(0, 1));

        onEdt(() -> {
            // Reset empties the table and puts the name field and the status choice back to empty
            // and "All".
            button("Reset").doClick();
            return null;
        });
        assertEquals(0, table.getRowCount());
        assertEquals("", find(view, JTextField.class).get(0).getText());
        assertEquals("All", find(view, JComboBox.class).get(0).getSelectedItem());
    }

    private void search(String name, String status) throws Exception {
        onEdt(() -> {
            find(view, JTextField.class).get(0).setText(name);
            // On a combo box that cannot be edited, an item that is not in its list leaves the
            // selection as it was, so the status must match one of the shown texts exactly.
            find(view, JComboBox.class).get(0).setSelectedItem(status);
            button("Search").doClick();
            return null;
        });
    }

    private AbstractButton button(String text) {
        return ScreenTestSupport.button(view, text);
    }
}
