package za.co.sb.core.client.components.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Stand-in for the framework's message dialogs, with texts already translated.
 */
public class SBDisplayDialog {

    public static void showInformationDialog(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showErrorDialog(Component parent, String message, String title) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
