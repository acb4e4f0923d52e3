package za.co.sb.core.client.components.hyperlink;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.font.TextAttribute;
import java.util.Collections;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * Stand-in for the framework's hyperlink: a button drawn as underlined blue text.
 */
public class SBHyperLink extends JButton {

    private static final long serialVersionUID = 1L;

    public SBHyperLink() {
        setBorder(BorderFactory.createEmptyBorder());
        setContentAreaFilled(false);
        setHorizontalAlignment(LEFT);
        setForeground(Color.BLUE);
        setFont(getFont().deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
