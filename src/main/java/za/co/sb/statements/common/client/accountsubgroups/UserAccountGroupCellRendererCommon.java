package za.co.sb.statements.common.client.accountsubgroups;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of the account group tree: a user account group by its name, and a node that can't
 * be selected, or is to be shown as disabled, greyed out.
 * 
 * @param <U>
 *            the user account group type
 */
public abstract class UserAccountGroupCellRendererCommon<U> extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = -6020187212693528531L;

	protected abstract String getAccountGroup(U accountGroup);

	protected abstract boolean isUserAccountGroupDetailsTO(Object userObject);

	@SuppressWarnings("unchecked")
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
		if (isUserAccountGroupDetailsTO(userObject)) {
			setText(getAccountGroup((U) userObject));
		}
		if (value instanceof SelectModifyingTreeNode) {
			SelectModifyingTreeNode node = (SelectModifyingTreeNode) value;
			setEnabled(node.isSelectable() && !node.isDisplayedAsDisabled());
		}
		return this;
	}
}
