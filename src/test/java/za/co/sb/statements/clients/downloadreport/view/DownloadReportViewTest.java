package za.co.sb.statements.clients.downloadreport.view;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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
import za.co.sb.statements.cva.statementservice.to.ReportQueryTO;

/**
 * Downloaded reports (J30), opened from the shell's menu as a user would.
 */
class DownloadReportViewTest {

    private DownloadReportView view;
    private SBTable3 table;

    @BeforeEach
    void openScreen() throws Exception {
        view = onEdt(() -> (DownloadReportView) new Shell().open("DownloadReportView"));
        table = find(view, SBTable3.class).get(0);
    }

    @Test
    void searchFilterAndDownloadAnAvailableReport(@TempDir Path folder) throws Exception {
        search("", "All");
        assertEquals(5, table.getRowCount(), "the signed-in customer's reports only");

        search("range", "Download available");
        assertEquals(1, table.getRowCount());
        assertEquals("RangePrint_0123456789", table.getValueAt(0, 1));

        Rectangle cell = table.getCellRect(0, 1, true);
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
            }
        });
        JFileChooser chooser = awaitDialogPart(JFileChooser.class);
        File chosen = folder.resolve("report").toFile();
        onEdt(() -> {
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
            return null;
        });
        JOptionPane confirmation = awaitDialogPart(JOptionPane.class);
        String message = onEdt(() -> {
            String text = String.valueOf(confirmation.getMessage());
            confirmation.setValue(JOptionPane.OK_OPTION);
            return text;
        });

        ReportQueryTO query = new ReportQueryTO();
        query.setReportId(5002L);
        byte[] serverBytes = ((ReportTO) FlowFactory.getInstance().getFlowController().getTO("getStatementsReportTO", query))
                .getReportBody();
        assertArrayEquals(serverBytes, Files.readAllBytes(folder.resolve("report.pdf")));
        assertTrue(message.contains(chosen.getPath()), message);
    }

    @Test
    void statusCodesShowAsTheirTexts() throws Exception {
        search("", "All");
        List<String> shown = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            shown.add(table.getDataForRow(row).getValue("status") + "=" + table.getDataForRow(row).getValue("reportStatus"));
        }
        assertEquals(Arrays.asList("S=Download available", "S=Download available", "DFP=Generation pending",
                "GF=Generation failed", "FT=Timed out"), shown);
    }

    @Test
    void nameFilterIgnoresCaseAndTakesTheTextLiterally() throws Exception {
        search("PRINT_0123", "All");
        assertEquals(2, table.getRowCount());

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
            find(view, JComboBox.class).get(0).setSelectedItem(status);
            button("Search").doClick();
            return null;
        });
    }

    private AbstractButton button(String text) {
        return find(view, AbstractButton.class).stream().filter(button -> text.equals(button.getText())).findFirst().get();
    }

    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    private static <T> T awaitDialogPart(Class<T> type) throws Exception {
        for (int attempt = 0; attempt < 100; attempt++) {
            List<T> found = onEdt(() -> {
                List<T> parts = new ArrayList<>();
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        parts.addAll(find(window, type));
                    }
                }
                return parts;
            });
            if (!found.isEmpty()) {
                return found.get(0);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No dialog with a " + type.getSimpleName() + " was shown");
    }

    private static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            }
            catch (Exception exception) {
                failure.set(exception);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }
}
