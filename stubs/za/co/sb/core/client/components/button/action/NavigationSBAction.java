package za.co.sb.core.client.components.button.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's navigation action: its name is a bundle key, and using it fires its
 * action key through the flow controller, as a navigation button does.
 */
public class NavigationSBAction extends AbstractAction {

    private static final long serialVersionUID = 1L;
    private final String actionKey;

    public NavigationSBAction(String actionKey, String labelKey) {
        super(Internationalizer.getInstance().retrieveValue(labelKey));
        this.actionKey = actionKey;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        FlowFactory.getInstance().getFlowController().fireAction(actionKey);
    }
}
