package za.co.sb.core.client.components.dialog;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's message dialogs whose message and title are bundle keys.
 */
public class SBI18NDisplayDialog extends SBDisplayDialog {

    public static void showI18NInformationDialog(Component parent, String messageKey, String titleKey) {
        showInformationDialog(parent, translate(messageKey), translate(titleKey));
    }

    /**
     * Shows an information with the buttons of the option type (a JOptionPane option type).
     *
     * @return the index of the chosen option, or JOptionPane.CLOSED_OPTION when the dialog is closed
     */
    public static int showI18NInformationDialog(Component parent, String messageKey, String titleKey, int optionType) {
        return JOptionPane.showConfirmDialog(parent, translate(messageKey), translate(titleKey), optionType,
                JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showI18NErrorDialog(Component parent, String messageKey, String titleKey) {
        showErrorDialog(parent, translate(messageKey), translate(titleKey));
    }

    /**
     * Shows a message of the message type (a JOptionPane message type).
     */
    public static void showI18NWarningMessage(Component parent, String messageKey, String titleKey, int messageType) {
        JOptionPane.showMessageDialog(parent, translate(messageKey), translate(titleKey), messageType);
    }

    /**
     * Asks for a confirmation of a warning with the buttons of the option type (a JOptionPane option type).
     *
     * @return the index of the chosen option, or JOptionPane.CLOSED_OPTION when the dialog is closed
     */
    public static int showI18NWarningDialog(Component parent, String messageKey, String titleKey, int optionType) {
        return JOptionPane.showConfirmDialog(parent, translate(messageKey), translate(titleKey), optionType,
                JOptionPane.WARNING_MESSAGE);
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

    /**
     * Asks over the active window with the buttons of the option type (a JOptionPane option type).
     *
     * @return the index of the chosen option, or JOptionPane.CLOSED_OPTION when the dialog is closed
     */
    public static int showI18NOptionsDialog(String messageKey, String titleKey, int optionType) {
        return JOptionPane.showConfirmDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                translate(messageKey), translate(titleKey), optionType, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * The options dialog for a message with its parameters.
     */
    public static int showI18NOptionsDialog(SBMessage message, String titleKey, int optionType, int messageType, String[] optionKeys) {
        String[] options = new String[optionKeys.length];
        for (int i = 0; i < optionKeys.length; i++) {
            options[i] = translate(optionKeys[i]);
        }
        return JOptionPane.showOptionDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                message.getMessage(), translate(titleKey), optionType, messageType, null, options, options[0]);
    }

    /**
     * The options dialog for a message with its parameters, under a title formatted with its own
     * parameters.
     */
    public static int showI18NOptionsDialog(SBMessage message, String titleKey, String[] titleParams, int optionType,
            int messageType, String[] optionKeys) {
        String[] options = new String[optionKeys.length];
        for (int i = 0; i < optionKeys.length; i++) {
            options[i] = translate(optionKeys[i]);
        }
        String title = Internationalizer.getInstance().retrieveValue(titleKey, titleParams);
        return JOptionPane.showOptionDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                message.getMessage(), title, optionType, messageType, null, options, options[0]);
    }

    private static String translate(String key) {
        return Internationalizer.getInstance().retrieveValue(key);
    }
}
