package za.co.sb.core.client.components.textarea;

import javax.swing.JScrollPane;

/**
 * Stand-in for the framework's scrolling text area: a text area of several lines, wrapped at word ends,
 * in a scroll pane that shows a vertical scroll bar when the text grows beyond its height. Its text is
 * the text area's.
 */
public class SBScrollableTextArea extends JScrollPane {

    private static final long serialVersionUID = 1L;
    private final SBTextArea textArea;

    public SBScrollableTextArea() {
        super(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
        textArea = new SBTextArea(Integer.MAX_VALUE);
        setViewportView(textArea);
    }

    public SBTextArea getTextArea() {
        return textArea;
    }

    public String getText() {
        return textArea.getText();
    }
}
