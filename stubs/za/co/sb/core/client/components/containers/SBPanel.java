package za.co.sb.core.client.components.containers;

import java.awt.LayoutManager;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;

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

    /**
     * Shows the messages; a panel inside a screen shows them as the screen's.
     */
    public void setMessages(List<SBMessage> messages) {
        Container screen = this instanceof ScreenComponent ? null : SwingUtilities.getAncestorOfClass(ScreenComponent.class, this);
        if (screen instanceof SBPanel) {
            ((SBPanel) screen).setMessages(messages);
            return;
        }
        List<SBMessage> old = this.messages;
        this.messages = new ArrayList<>(messages);
        firePropertyChange("messages", old, this.messages);
    }

    /**
     * Shows the messages under a summary of them: the summary's bundle key, formatted with its
     * parameters, as a message of the given type before them.
     */
    public void setMessages(List<SBMessage> messages, String summaryKey, String[] summaryParams, int summaryType) {
        List<SBMessage> shown = new ArrayList<>();
        shown.add(new SBMessage(summaryType, summaryKey, summaryParams));
        shown.addAll(messages);
        setMessages(shown);
    }

    public void setMessage(SBMessage message) {
        setMessages(Collections.singletonList(message));
    }

    /**
     * A screen's override calls this first; the panel has nothing of its own to show from the data.
     */
    public void setNotifyReturnDataOnScreen(String originatingFlowActionKey, Object dataFromFetch) {
    }

    public void resetMessage() {
        setMessages(Collections.<SBMessage>emptyList());
    }
}
