package za.co.sb.core.client.components.dialog;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's message dialogs whose message and title are bundle keys.
 */
public class SBI18NDisplayDialog extends SBDisplayDialog {

    public static void showI18NInformationDialog(Component parent, String messageKey, String titleKey) {
        showInformationDialog(parent, translate(messageKey), translate(titleKey));
    }

    public static void showI18NErrorDialog(Component parent, String messageKey, String titleKey) {
        showErrorDialog(parent, translate(messageKey), translate(titleKey));
    }

    /**
     * Asks over the active window with the options (bundle keys) as buttons.
     *
     * @return the index of the chosen option, or JOptionPane.CLOSED_OPTION when the dialog is closed
     */
    public static int showI18NOptionsDialog(String messageKey, String titleKey, int optionType, int messageType,
            String[] optionKeys) {
        String[] options = new String[optionKeys.length];
        for (int i = 0; i < optionKeys.length; i++) {
            options[i] = translate(optionKeys[i]);
        }
        return JOptionPane.showOptionDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                translate(messageKey), translate(titleKey), optionType, messageType, null, options, options[0]);
    }

    private static String translate(String key) {
        return Internationalizer.getInstance().retrieveValue(key);
    }
}
