package za.co.sb.core.client.components.button;

import za.co.sb.core.client.components.navigation.FlowFactory;

/**
 * Stand-in for the framework's navigation button: a click fires its action key through the flow
 * controller.
 */
public class SBNavButton extends SBI18NButton {

    private static final long serialVersionUID = 1L;

    public SBNavButton(String actionKey, String labelKey) {
        super(labelKey);
        addActionListener(event -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
    }
}
