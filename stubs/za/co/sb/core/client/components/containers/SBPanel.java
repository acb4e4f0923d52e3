package za.co.sb.core.client.components.containers;

import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import za.co.sb.core.client.components.navigation.SBMessage;

/**
 * Stand-in for the framework's panel. A screen's messages are kept here and announced with the
 * property "messages", which the shell shows in its message bar.
 */
public class SBPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private List<SBMessage> messages = Collections.emptyList();

    public SBPanel() {
        super();
    }

    public SBPanel(LayoutManager layout) {
        super(layout);
    }

    public List<SBMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<SBMessage> messages) {
        List<SBMessage> old = this.messages;
        this.messages = new ArrayList<>(messages);
        firePropertyChange("messages", old, this.messages);
    }

    public void setMessage(SBMessage message) {
        setMessages(Collections.singletonList(message));
    }

    public void resetMessage() {
        setMessages(Collections.<SBMessage>emptyList());
    }
}
