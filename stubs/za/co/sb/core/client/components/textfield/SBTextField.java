package za.co.sb.core.client.components.textfield;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's text field, which can limit the length of its text. It can be marked in
 * error, shown by a red border and the reason as its tooltip.
 */
public class SBTextField extends JTextField {

    private static final long serialVersionUID = 1L;
    private Border normalBorder;
    private boolean inError;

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

    /**
     * A text field whose text holds no more than the given number of characters.
     */
    public SBTextField(int maxLength) {
        super();
        setMaxLength(maxLength);
    }

    public void setMaxLength(int maxLength) {
        limitText(maxLength, "");
    }

    /**
     * Keeps the text to the given number of characters, and drops the characters typed or pasted that
     * match the pattern.
     */
    protected void limitText(int maxLength, String droppedCharacters) {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass bypass, int offset, int length, String typed, AttributeSet attributes)
                    throws BadLocationException {
                String text = typed == null || droppedCharacters.isEmpty() ? typed : typed.replaceAll(droppedCharacters, "");
                int room = maxLength - bypass.getDocument().getLength() + length;
                String allowed = text == null || text.length() <= room ? text : text.substring(0, Math.max(room, 0));
                super.replace(bypass, offset, length, allowed, attributes);
            }
        });
    }

    /**
     * Marks the field in error with the text of the bundle key.
     */
    public void setInError(String messageKey) {
        if (!inError) {
            normalBorder = getBorder();
            inError = true;
        }
        setBorder(BorderFactory.createLineBorder(Color.RED, 2));
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey));
    }

    public void resetError() {
        if (inError) {
            inError = false;
            setBorder(normalBorder);
            setToolTipText(null);
        }
    }
}
