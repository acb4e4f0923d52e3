package za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An account sub group the user deleted from the tree of the update screen. It keeps the removed tree
 * node, with the sub groups beneath it, and the position it had under the customer account group, so
 * that the deletions can be sent to the server in that order when the group is saved.
 */
public class AccountSubGroupNode
{
    /** The tree node removed from the tree, with its own sub groups */
    private DefaultMutableTreeNode accountSubGroupNode;

    /** The position of the node among the children of the tree's root, -1 for a deeper node */
    private int index;

    /**
     * Constructor for a deleted account sub group.
     *
     * @param accountSubGroupNode the tree node removed from the tree
     * @param index the position of the node among the children of the tree's root
     */
    public AccountSubGroupNode(DefaultMutableTreeNode accountSubGroupNode, int index)
    {
        this.accountSubGroupNode = accountSubGroupNode;
        this.index = index;
    }

    /**
     * @return the tree node removed from the tree
     */
    public DefaultMutableTreeNode getAccountSubGroupNode()
    {
        return accountSubGroupNode;
    }

    /**
     * @return the position of the node among the children of the tree's root
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * @return the key of the saved user account group of the node, null when the sub group was never saved
     *         (such a sub group needs no delete on the server)
     */
    public Long getUserAccountGroupKey()
    {
        if (accountSubGroupNode != null && accountSubGroupNode.getUserObject() instanceof NodeSubGroup)
        {
            return ((NodeSubGroup) accountSubGroupNode.getUserObject()).getUserAcountGroupKey();
        }
        return null;
    }
}
