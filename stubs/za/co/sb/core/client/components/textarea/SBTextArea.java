package za.co.sb.core.client.components.textarea;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Stand-in for the framework's text area: text of several lines, wrapped at word ends, that holds no
 * more than its maximum number of characters (typing or pasting beyond it keeps what fits).
 */
public class SBTextArea extends JTextArea {

    private static final long serialVersionUID = 1L;

    /**
     * @param maxLength the most characters the text can have
     */
    public SBTextArea(int maxLength) {
        super();
        setLineWrap(true);
        setWrapStyleWord(true);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass bypass, int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                replace(bypass, offset, 0, text, attributes);
            }

            @Override
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - bypass.getDocument().getLength() + length;
                String allowed = text == null || text.length() <= room ? text : text.substring(0, Math.max(room, 0));
                super.replace(bypass, offset, length, allowed, attributes);
            }
        });
    }
}
