package za.co.sb.core.client.components.combobox;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.border.Border;

import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's combo box. What the flag of the framework's constructor selects is not
 * visible from its callers; the box behaves as a plain combo box. It can be marked in error, shown by a
 * red border and the reason as its tooltip.
 */
public class SBJComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;
    private Border normalBorder;
    private boolean inError;

    public SBJComboBox() {
        super();
    }

    public SBJComboBox(boolean flag) {
        super();
    }

    /**
     * A box of the given width and height, which it asks for and keeps.
     */
    public SBJComboBox(boolean flag, int width, int height) {
        super();
        Dimension size = new Dimension(width, height);
        setPreferredSize(size);
        setMinimumSize(size);
        setMaximumSize(size);
    }

    /**
     * Marks the box in error with the text of the bundle key.
     */
    public void setInError(String messageKey) {
        if (!inError) {
            normalBorder = getBorder();
            inError = true;
        }
        setBorder(BorderFactory.createLineBorder(Color.RED, 2));
        setToolTipText(Internationalizer.getInstance().retrieveValue(messageKey));
    }

    /**
     * The listeners hear of a choice once the box is placed on its screen, not of one made while the
     * box is set up.
     */
    @Override
    protected void fireActionEvent() {
        if (getParent() != null) {
            super.fireActionEvent();
        }
    }

    public void resetError() {
        if (inError) {
            inError = false;
            setBorder(normalBorder);
            setToolTipText(null);
        }
    }
}
