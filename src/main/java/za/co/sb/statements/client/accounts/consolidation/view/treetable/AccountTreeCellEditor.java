package za.co.sb.statements.client.accounts.consolidation.view.treetable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * This is the implementation of the TreeCellEditor for the Tree element of the AccountTreePanel.
 * When an accounts balance is expanded/collapsed the account details will be displayed in a
 * JTable in a scroll panel to be retrieved and displayed
*/
public class AccountTreeCellEditor implements TreeCellEditor {

    private SBAccountTreeTable tree;
    private static SBScrollableTable3 scrollTable;
    private SBPanel parentPanel;
    public static final int EXTRA_SPACE = 8;

    /**
     * This gets the component for the cell that is being edited
     * @param tree The tree component
     * @param value The value associated with the cell of the component
     * @param isSelected Whether the cell is selected or not
     * @param isExpanded Whether the node is expanded or not
     * @param leaf Whether it is a leaf
     * @param row The current row index
     * @return The component of the cell relating to the account
     */
    @SuppressWarnings("unchecked")
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean isExpanded, boolean leaf, int row) {

        this.tree = (SBAccountTreeTable) tree;
        String consolidationCurrency = ((AccountTreeCellRenderer) this.tree.getCellRenderer()).getConsolidationCurrency();

        if (scrollTable == null) { // Create the JTable for the first time elements.  This will be reused
            InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(this.tree.getSchemaLocation());
            SBTable3 sbTable3Field = new SBTable3(inputStream);
            sbTable3Field.setAssociatedCurrency(consolidationCurrency);
            scrollTable = new SBScrollableTable3(sbTable3Field);
            JTableHeader header = scrollTable.getSBTable3().getTableHeader();
            header.setReorderingAllowed(false); // Ensure that the user cannot move the columns
            header.setResizingAllowed(false);
            scrollTable.getSBTable3().setRowSorter(null);
            parentPanel = new SBPanel(new GridLayout(1, 1));
            parentPanel.add(scrollTable);
			parentPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));
        }

        // Create the component for the cell to be part of the renderer rather than defined here
        Component c = this.tree.getCellRenderer().getTreeCellRendererComponent(tree, value, false,
                isExpanded, leaf, row, true);

        if (c instanceof SBPanel) {
            SBPanel container = (SBPanel) c;
            Component component = container.getComponent(0);
            if (component instanceof SBScrollableTable3) {
                SBScrollableTable3 editSbTable3 = (SBScrollableTable3) component;
                SBTable3 sbTable3 = scrollTable.getSBTable3();
                JTableHeader tableHeader = sbTable3.getTableHeader();
                tableHeader.setReorderingAllowed(false); // Ensure that the user cannot move the columns
                tableHeader.setResizingAllowed(false);
                sbTable3.setRowSorter(null);
                scrollTable.getSBTable3().setData(editSbTable3.getSBTable3().getTableModel().getData());
                Enumeration<TableColumn> tc = tableHeader.getColumnModel().getColumns();
                // resetting the conversion amount column header
                if (editSbTable3.getSBTable3().getTableModel().getData().size()>0) {
                    while (tc.hasMoreElements()) {
                        TableColumn tableColumn = tc.nextElement();
						String balInColumn = Internationalizer.getInstance().retrieveValue("INIbalanceIn");
						balInColumn = balInColumn.substring(0, balInColumn.length() - 3);
                        if (tableColumn.getHeaderValue().toString().indexOf(balInColumn) != -1) {
                            String dynamicHearder = Internationalizer.getInstance().retrieveValue("INIbalanceIn", new String[]{consolidationCurrency});
                            tableColumn.setHeaderValue(dynamicHearder);
                        }
                    }
                }


                DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) value;
                int rowHeight = sbTable3.getRowHeight(); // Get the row height of the table
                int rowCount = sbTable3.getRowCount();
                int headerHeight = tableHeader.getPreferredSize().height;
                int tableHeight = (rowCount * rowHeight) + headerHeight + EXTRA_SPACE;
                int tableWidth = calculateWidth(childNode.getLevel()); // Do not get the width of the tree as this could have scroll bars

                scrollTable.setPreferredSize(new Dimension(tableWidth, tableHeight)); // Need to set the width and height of the the scroll table else the table header is not visible
                if (parentPanel == null) {
                    parentPanel = new SBPanel(new GridLayout(1, 1));
                    parentPanel.add(scrollTable);
					parentPanel.setBorder(BorderFactory.createLineBorder(Color.white, 3));
                }
                parentPanel.revalidate();
                return parentPanel;
            }

        }

        return c;

    }

    /**
     * A cell is editable only when the selected node in the tree has no children
     * @param anEvent The event to review
     * @return the boolean as to whether it is editable or not
     */
    public boolean isCellEditable(EventObject anEvent) {

        SBAccountTreeTable accountTree = (SBAccountTreeTable) anEvent.getSource();
        if (accountTree.getLastSelectedPathComponent() != null) {
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
                    accountTree.getLastSelectedPathComponent();

            return (!(selectedNode.getChildCount() > 0));
        } else {
            return false;
        }
    }

    public void addCellEditorListener(CellEditorListener arg0) {
    }

    public void cancelCellEditing() {
    } // Nothing to do here

    public Object getCellEditorValue() {
        return null;
    }

    public void removeCellEditorListener(CellEditorListener arg0) {
    } // Nothing to do here

    public boolean shouldSelectCell(EventObject arg0) {
        return true;
    } // We do want to select the cell

    public boolean stopCellEditing() {
        return false;
    } //nothing to do here

    /**
     * Calculates the width of the table resizes based on the tree width and the number of levels
     * deep that the check is.  If the tree cannot be found then assumes a default width
     * @param level The level that the tree is at
     * @return The integer width to set
     */
    private int calculateWidth(int level) {
        int returnSize = 977; // Default
        int pad = 28; // Amount of padding that should be removed from the  width
        if (tree != null && tree.getParent() != null && tree.getUI() != null) {
            BasicTreeUI ui = ((BasicTreeUI) tree.getUI());
            int leftChildIndent = (ui.getLeftChildIndent() + ui.getRightChildIndent()) * level;
            returnSize = new Double(tree.getParentSize().getWidth()).intValue() - leftChildIndent;
        }

        return returnSize - pad;

    }

}
