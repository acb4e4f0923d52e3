package za.co.sb.statements.common.client.accountsubgroups;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the account group tree that says whether the user may select it and whether it is drawn
 * as disabled.
 */
public class SelectModifyingTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 2386415906215327443L;

	private boolean selectable = true;
	private boolean displayedAsDisabled = false;

	public SelectModifyingTreeNode(Object userObject) {
		super(userObject);
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isDisplayedAsDisabled() {
		return displayedAsDisabled;
	}

	public void setDisplayedAsDisabled(boolean displayedAsDisabled) {
		this.displayedAsDisabled = displayedAsDisabled;
	}
}
