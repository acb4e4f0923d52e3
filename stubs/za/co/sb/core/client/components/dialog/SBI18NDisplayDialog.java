package za.co.sb.core.client.components.dialog;

import java.awt.Component;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's message dialogs whose message and title are bundle keys.
 */
public class SBI18NDisplayDialog extends SBDisplayDialog {

    public static void showI18NInformationDialog(Component parent, String messageKey, String titleKey) {
        showInformationDialog(parent, Internationalizer.getInstance().retrieveValue(messageKey),
                Internationalizer.getInstance().retrieveValue(titleKey));
    }
}
