package za.co.sb.core.client.components.table.editors;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table3.xml.Action;

/**
 * Stand-in for the framework's handler of a click on a hyperlink cell: fires its action's key
 * through the flow controller.
 */
public class SBHyperlinkEditor3 {

    private Action action;

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Fires the action, where one is set.
     */
    public void linkClicked() {
        if (action != null && action.getName() != null) {
            FlowFactory.getInstance().getFlowController().fireAction(action.getName());
        }
    }
}
