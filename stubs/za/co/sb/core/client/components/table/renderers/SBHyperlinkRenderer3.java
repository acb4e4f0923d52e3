package za.co.sb.core.client.components.table.renderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.font.TextAttribute;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import za.co.sb.core.client.components.table.editors.SBHyperlinkEditor3;

/**
 * Stand-in for the framework's hyperlink renderer (renderer="hyperlink" in the table XML): the cell
 * shows as underlined blue text, and a click on it goes to its hyperlink editor, which fires the
 * cell's action.
 */
public class SBHyperlinkRenderer3 extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
    private final transient SBHyperlinkEditor3 hyperlinkEditor = new SBHyperlinkEditor3();

    public SBHyperlinkRenderer3() {
        setForeground(Color.BLUE);
    }

    public SBHyperlinkEditor3 getHyperlinkEditor() {
        return hyperlinkEditor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(getFont().deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
        return this;
    }
}
