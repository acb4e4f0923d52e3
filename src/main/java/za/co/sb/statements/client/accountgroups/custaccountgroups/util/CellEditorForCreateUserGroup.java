package za.co.sb.statements.client.accountgroups.custaccountgroups.util;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.statements.client.accountgroups.AbstractAccountGroupsCRUD;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroup;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * The editor that renames a sub group in the sub groups tab of the create screen. Only the sub groups
 * can be renamed, not the root (the customer account group). The editing ends only with a valid name:
 * not empty and not the name of another sub group of the tree, whatever its case. The node keeps its
 * sub group, renamed, and the create screen's list of sub group names, its map of the accounts still
 * available under each top level sub group and its move drop downs follow the new name.
 */
public class CellEditorForCreateUserGroup extends DefaultCellEditor
{
    private static final long serialVersionUID = 1L;

    /** The number of characters the text field shows */
    private static final int COLUMNS = 15;

    /** The screen that owns the tree */
    private AbstractAccountGroupsCRUD screen;

    /** Whether a renamed sub group is marked as changed, for a save to send it */
    private boolean markModified;

    /** The tree being edited */
    private JTree editedTree;

    /** The tree node being edited */
    private DefaultMutableTreeNode editedNode;

    /**
     * Constructor for the editor of the create screen's sub groups.
     *
     * @param createAccountGroup the create screen, may be null when the tab stands alone
     */
    public CellEditorForCreateUserGroup(CreateAccountGroup createAccountGroup)
    {
        this(createAccountGroup, false);
    }

    /**
     * Constructor for the editor of a screen's sub groups.
     *
     * @param screen the screen, may be null when the tab stands alone
     * @param markModified whether a renamed sub group is marked as changed
     */
    protected CellEditorForCreateUserGroup(AbstractAccountGroupsCRUD screen, boolean markModified)
    {
        super(new SBTextField("txtSubGroupName"));
        ((SBTextField) getComponent()).setColumns(COLUMNS);
        this.screen = screen;
        this.markModified = markModified;
        setClickCountToStart(2);
    }

    /**
     * The names of the sub groups the screen added, or null without a screen.
     */
    protected List<String> getSubGroupNames()
    {
        return screen == null ? null : ((CreateAccountGroup) screen).getListOfSubGroupNewlyAdded();
    }

    /**
     * A double click on a sub group starts the editing, a click on the root does not.
     */
    @Override
    public boolean isCellEditable(EventObject event)
    {
        if (event instanceof MouseEvent && ((MouseEvent) event).getSource() instanceof JTree)
        {
            MouseEvent mouseEvent = (MouseEvent) event;
            TreePath path = ((JTree) mouseEvent.getSource()).getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
            if (path == null || !isSubGroupNode(path.getLastPathComponent()))
            {
                return false;
            }
        }
        return super.isCellEditable(event);
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
            boolean leaf, int row)
    {
        editedTree = tree;
        editedNode = isSubGroupNode(value) ? (DefaultMutableTreeNode) value : null;
        return super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
    }

    /**
     * Ends the editing when the name entered is valid, renaming the sub group.
     *
     * @return false if the name is refused; the reason then shows on the screen
     */
    @Override
    public boolean stopCellEditing()
    {
        if (editedNode != null)
        {
            String newName = (String) super.getCellEditorValue();
            if (!CVAAccountGroupsUtil.renameSubGroup(screen, getSubGroupNames(), editedTree, editedNode, newName,
                    markModified))
            {
                return false;
            }
        }
        return super.stopCellEditing();
    }

    /**
     * The edited node keeps its sub group (renamed when the editing stopped) as user object.
     */
    @Override
    public Object getCellEditorValue()
    {
        if (editedNode != null)
        {
            return editedNode.getUserObject();
        }
        return super.getCellEditorValue();
    }

    /**
     * Whether the value is a tree node of a sub group.
     */
    private boolean isSubGroupNode(Object value)
    {
        return value instanceof DefaultMutableTreeNode
                && ((DefaultMutableTreeNode) value).getUserObject() instanceof NodeSubGroup;
    }
}
