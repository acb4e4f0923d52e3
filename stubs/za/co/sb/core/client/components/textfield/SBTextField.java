package za.co.sb.core.client.components.textfield;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Stand-in for the framework's text field, which can limit the length of its text.
 */
public class SBTextField extends JTextField {

    private static final long serialVersionUID = 1L;

    public SBTextField() {
        super();
    }

    /**
     * A text field with a component name.
     */
    public SBTextField(String name) {
        super();
        setName(name);
    }

    public void setMaxLength(int maxLength) {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass bypass, int offset, int length, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - bypass.getDocument().getLength() + length;
                String allowed = text == null || text.length() <= room ? text : text.substring(0, Math.max(room, 0));
                super.replace(bypass, offset, length, allowed, attributes);
            }
        });
    }

    /**
     * The framework's field can be marked in error; nothing in the client marks this one, so there is no
     * mark to clear.
     */
    public void resetError() {
        // no caller marks a text field in error
    }
}
