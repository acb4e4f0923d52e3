package za.co.sb.core.client.components.button;

import java.util.List;

import javax.swing.JButton;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's button whose label is a bundle key. A button given FAPs shows only to
 * a user who holds one of them.
 */
public class SBI18NButton extends JButton {

    private static final long serialVersionUID = 1L;
    private boolean permitted = true;

    public SBI18NButton(String labelKey) {
        super(Internationalizer.getInstance().retrieveValue(labelKey));
    }

    public SBI18NButton(String labelKey, List<String> faps) {
        this(labelKey);
        permitted = faps.stream().anyMatch(AccessPermissionsSingleton.getInstance()::hasPermission);
        super.setVisible(permitted);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible && permitted);
    }
}
