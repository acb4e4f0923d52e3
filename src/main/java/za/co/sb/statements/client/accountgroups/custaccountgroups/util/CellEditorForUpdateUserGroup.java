package za.co.sb.statements.client.accountgroups.custaccountgroups.util;

import java.util.EventObject;
import java.util.List;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountGroup;

/**
 * The editor that renames a sub group in the sub groups tab of the update screen. Only a user who may
 * create or update user account groups can rename, and only the sub groups, not the root (the customer
 * account group). The editing ends only with a valid name: not empty and not the name of another sub
 * group of the tree, whatever its case. The node keeps its sub group (with its key and version), renamed
 * and marked as changed so that the save sends it; the update screen's list of sub group names, its map
 * of the accounts still available under each top level sub group and its move drop downs follow the new
 * name.
 */
public class CellEditorForUpdateUserGroup extends CellEditorForCreateUserGroup
{
    private static final long serialVersionUID = 1L;

    /** The update screen that owns the tree */
    private UpdateAccountGroup updateAccountGroup;

    /**
     * Constructor for the editor of the update screen's sub groups.
     *
     * @param updateAccountGroup the update screen, may be null when the tab stands alone
     */
    public CellEditorForUpdateUserGroup(UpdateAccountGroup updateAccountGroup)
    {
        super(updateAccountGroup, true);
        this.updateAccountGroup = updateAccountGroup;
    }

    /**
     * A user without the right to create or update user account groups cannot rename.
     */
    @Override
    public boolean isCellEditable(EventObject event)
    {
        if (!AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupUpdate")
                && !AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupCreate"))
        {
            return false;
        }
        return super.isCellEditable(event);
    }

    @Override
    protected List<String> getSubGroupNames()
    {
        return updateAccountGroup == null ? null : updateAccountGroup.getListOfSubGroupNewlyAdded();
    }
}
