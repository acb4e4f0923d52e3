package za.co.sb.statements;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import za.co.sb.core.client.components.navigation.FlowController;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.statements.client.accounts.view.AccountDetailView;
import za.co.sb.statements.client.accounts.view.AccountListView;
import za.co.sb.statements.client.accounts.view.TransactionsView;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;

/**
 * Helpers of the screen tests: finding a screen's parts, waiting for what the screens do in the
 * background or in dialogs, and running code on the event thread.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    public static <T> List<T> find(Container container, Class<T> type) {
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

    public static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class).stream().filter(button -> text.equals(button.getText())).findFirst().get();
    }

    /**
     * Waits for a part of the given type in a dialog on show.
     */
    public static <T> T awaitDialogPart(Class<T> type) throws Exception {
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

    /**
     * Waits, checking on the event thread, until the condition holds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int attempt = 0; attempt < 100; attempt++) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("The screen did not get there in time");
    }

    public static void disposeWindows() throws Exception {
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    /**
     * Waits until the asynchronous server calls under way have answered and their answers are on screen.
     */
    public static void awaitAsynchronousCalls() throws Exception {
        for (Thread call : Thread.getAllStackTraces().keySet()) {
            if (call.getName().startsWith(FlowController.ASYNCHRONOUS_CALL)) {
                call.join();
            }
        }
        // each call handed its answer to the event thread before it ended
        onEdt(() -> null);
    }

    /**
     * Opens the accounts list, double clicks the account and waits for its detail screen.
     */
    public static AccountDetailView openAccountDetail(String accountKey) throws Exception {
        AccountListView list = onEdt(() -> (AccountListView) new Shell().open("AccountListView"));
        SBTable3 accounts = find(list, SBTable3.class).get(0);
        await(() -> accounts.getRowCount() == 11);
        Window frame = SwingUtilities.getWindowAncestor(list);
        onEdt(() -> {
            for (int row = 0; row < accounts.getRowCount(); row++) {
                if (accountKey.equals(accounts.getDataForRow(row).getValue("AccountKey"))) {
                    accounts.setRowSelectionInterval(row, row);
                }
            }
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        AccountDetailView detail = onEdt(() -> find(frame, AccountDetailView.class).get(0));
        // the last week's transactions are listed, or the message that there are none; then the real-time ones join them
        await(() -> find(detail, JTabbedPane.class).get(0).getTabCount() > 0
            && (find(find(detail, TransactionsView.class).get(0), SBTable3.class).get(0).getRowCount() > 0 || !detail.getMessages().isEmpty()));
        awaitAsynchronousCalls();
        return detail;
    }

    /**
     * Answers the file chooser on show with the given file.
     */
    public static void saveAs(File file) throws Exception {
        JFileChooser chooser = awaitDialogPart(JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    /**
     * Answers the message dialog on show with OK and gives its message.
     */
    public static String answerMessage() throws Exception {
        JOptionPane dialog = awaitDialogPart(JOptionPane.class);
        return onEdt(() -> {
            String message = String.valueOf(dialog.getMessage());
            dialog.setValue(JOptionPane.OK_OPTION);
            return message;
        });
    }

    /**
     * Answers the options dialog on show with its first option (Yes where it has no options of its own).
     */
    public static void chooseFirstOption() throws Exception {
        JOptionPane dialog = awaitDialogPart(JOptionPane.class);
        onEdt(() -> {
            dialog.setValue(dialog.getOptions() == null ? Integer.valueOf(JOptionPane.YES_OPTION) : dialog.getOptions()[0]);
            return null;
        });
    }

    /**
     * Types the text into the field: sets it and tells the field's key listeners of a key released.
     */
    public static void type(JTextComponent field, String text) {
        field.setText(text);
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
        }
    }

    /**
     * The values of the key in the table's rows, in the order shown.
     */
    public static List<String> columnValues(SBTable3 table, String key) {
        List<String> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(table.getDataForRow(row).getValue(key));
        }
        return values;
    }

    /**
     * Double clicks the table's row whose value of the key is the given one, as the user does with the mouse.
     */
    public static void doubleClick(SBTable3 table, String key, String value) throws Exception {
        onEdt(() -> {
            Rectangle cell = table.getCellRect(columnValues(table, key).indexOf(value), 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 1, cell.y + 1, 2, false,
                MouseEvent.BUTTON1));
            return null;
        });
    }

    /**
     * Clicks the radio button of the text and chooses the item of the text in a combo box on show.
     */
    public static void choose(Container container, String radioText, String itemText) throws Exception {
        onEdt(() -> {
            if (radioText != null) {
                find(container, JRadioButton.class).stream().filter(radio -> radioText.equals(radio.getText())).findFirst().get().doClick();
            }
            for (JComboBox<?> combo : find(container, JComboBox.class)) {
                for (int index = 0; combo.isEnabled() && index < combo.getItemCount(); index++) {
                    if (itemText.equals(String.valueOf(combo.getItemAt(index)).split(" \u2014 ")[0].trim())) {
                        combo.setSelectedIndex(index);
                        return null;
                    }
                }
            }
            throw new AssertionError("No item " + itemText);
        });
    }

    /**
     * The path of the account group of the name in a sub-group picker's tree.
     */
    public static TreePath groupPath(JTree tree, String groupName) {
        for (int row = 0; row < tree.getRowCount(); row++) {
            Object group = ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
            if (group instanceof UserAccountGroupDetailsTO && ((UserAccountGroupDetailsTO) group).getAccountGroup().equals(groupName)) {
                return tree.getPathForRow(row);
            }
        }
        throw new AssertionError("No group " + groupName);
    }

    /**
     * Fires an action key later on the event thread, for one that opens a modal dialog.
     */
    public static void fireLater(String actionKey) {
        SwingUtilities.invokeLater(() -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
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
