package za.co.sb.core.client.components.dialog;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's dialog whose title is a bundle key.
 */
public class SBDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public SBDialog(Window owner, String titleKey, Dialog.ModalityType modalityType) {
        super(owner, Internationalizer.getInstance().retrieveValue(titleKey), modalityType);
    }
}
