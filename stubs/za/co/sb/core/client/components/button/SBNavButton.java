package za.co.sb.core.client.components.button;

import java.util.List;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.navigation.FlowFactory;

/**
 * Stand-in for the framework's navigation button: a click fires its action key through the flow
 * controller. A button given FAPs shows only to a user who holds one of them.
 */
public class SBNavButton extends SBI18NButton {

    private static final long serialVersionUID = 1L;
    private boolean permitted = true;

    public SBNavButton(String actionKey, String labelKey) {
        super(labelKey);
        addActionListener(event -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
    }

    public SBNavButton(String actionKey, String labelKey, List<String> faps) {
        this(actionKey, labelKey);
        permitted = faps.stream().anyMatch(AccessPermissionsSingleton.getInstance()::hasPermission);
        super.setVisible(permitted);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible && permitted);
    }
}
