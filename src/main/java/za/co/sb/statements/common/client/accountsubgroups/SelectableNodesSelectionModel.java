/*
 * Limits an account group tree to single selection and rejects any path ending in a
 * SelectModifyingTreeNode marked unselectable. Other nodes, and null or empty arrays, pass
 * through. Adding delegates to setting, so adding replaces the selection instead of extending it.
 */
package za.co.sb.statements.common.client.accountsubgroups;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Single selection of an account group tree that leaves out the nodes that can't be selected.
 */
class SelectableNodesSelectionModel extends DefaultTreeSelectionModel {

	private static final long serialVersionUID = -2858171395520441437L;

	SelectableNodesSelectionModel() {
		setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	@Override
	public void setSelectionPaths(TreePath[] paths) {
		// Only the first path is checked, since single selection keeps just that one; a rejected
		// click leaves the earlier selection in place.
		if (paths == null || paths.length == 0 || isSelectable(paths[0])) {
			super.setSelectionPaths(paths);
		}
	}

	@Override
	public void addSelectionPaths(TreePath[] paths) {
		setSelectionPaths(paths);
	}

	private static boolean isSelectable(TreePath path) {
		Object node = path.getLastPathComponent();
		return !(node instanceof SelectModifyingTreeNode) || ((SelectModifyingTreeNode) node).isSelectable();
	}
}
