package za.co.sb.core.client.components.tooltip.factory;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JToolTip;

/**
 * Stand-in for the framework's factory of the tooltip its components show (error reasons among
 * others): a pale yellow tip with a dark border.
 */
public class ToolTipFactory {

    private static final Color BACKGROUND = new Color(255, 255, 225);

    public JToolTip createToolTip() {
        JToolTip toolTip = new JToolTip();
        toolTip.setBackground(BACKGROUND);
        toolTip.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        return toolTip;
    }
}
