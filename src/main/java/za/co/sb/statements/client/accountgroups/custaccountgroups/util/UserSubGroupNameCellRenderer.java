package za.co.sb.statements.client.accountgroups.custaccountgroups.util;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * Draws a node of the tree of account sub groups: a sub group by its name, and the root (the
 * customer account group) by its text.
 */
public class UserSubGroupNameCellRenderer extends DefaultTreeCellRenderer
{
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof DefaultMutableTreeNode)
        {
            Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
            if (userObject instanceof NodeSubGroup)
            {
                NodeSubGroup node = (NodeSubGroup) userObject;
                setText(node.getSubGroupName() == null ? "" : node.getSubGroupName().trim());
            }
            else
            {
                setText(userObject == null ? "" : userObject.toString());
            }
        }
        return this;
    }
}
