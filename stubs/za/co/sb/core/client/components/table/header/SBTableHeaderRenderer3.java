package za.co.sb.core.client.components.table.header;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Stand-in for the framework's renderer of a table column's header: the column's title, centred in the
 * look of the table's header, with an icon beside it that a screen may set or take away.
 */
public class SBTableHeaderRenderer3 extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    public SBTableHeaderRenderer3() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEADING);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null) {
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setFont(header.getFont());
        }
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setText(value == null ? "" : value.toString());
        return this;
    }
}
