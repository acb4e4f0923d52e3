package za.co.sb.core.client.components.hyperlink;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's navigation hyperlink: its text is a bundle key, and a click fires its
 * action key through the flow controller.
 */
public class SBI18NNavHyperLink extends SBHyperLink {

    private static final long serialVersionUID = 1L;

    public SBI18NNavHyperLink(String textKey, String actionKey) {
        setText(Internationalizer.getInstance().retrieveValue(textKey));
        addActionListener(event -> FlowFactory.getInstance().getFlowController().fireAction(actionKey));
    }
}
