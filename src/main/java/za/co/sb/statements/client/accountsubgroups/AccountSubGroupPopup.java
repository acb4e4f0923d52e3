/*
 * Loads the user's account groups through a flow call chosen by the screen that opened the popup,
 * then builds them into a tree under one label root. Groups with a blank or missing parent key
 * start a branch under the node getRootNode returns for their root group name, and
 * getChildrenNodes recursively attaches every group whose parent key equals a node's key. Each
 * group's account keys are stored in the inherited map under the group key, and a non-empty map
 * fills the sub-group table. fetchInitializationData runs first, and its result, possibly null, is
 * the input to setInitializationDataOnScreen.
 */
package za.co.sb.statements.client.accountsubgroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.common.client.accountsubgroups.AccountSubGroupPopupCommon;
import za.co.sb.statements.common.client.accountsubgroups.SelectModifyingTreeNode;
import za.co.sb.statements.common.client.accountsubgroups.UserAccountGroupCellRendererCommon;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.EmptyTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

/**
 * Creates a tree structure of account groups and their associated accounts.
 * 
 */
public class AccountSubGroupPopup extends AccountSubGroupPopupCommon<AccountBalanceTO, UserAccountGroupDetailsTO> {

	/**
	 * Default UID
	 */
	private static final long serialVersionUID = -4089901808563679156L;

	/**
	 * Picks the flow call by the calling screen's class name; for any other name the result stays
	 * null, which later yields a tree holding only the label root.
	 */
	public Object fetchInitializationData() {

		UserAccountGroupListTO userAccountGroupList = null;
		// if the popup is called from CVAAccountListView class.
		if (navigatedFromClass.equals("CVAAccountListView")) {
			userAccountGroupList = (UserAccountGroupListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController()
					.getTO("GetAllCVACustomerAndUserAccountGroupsForAccountBalances", new EmptyTO()));
			// if the popup is called from CVAConsolidationView class.
		} else if (navigatedFromClass.equals("CVAConsolidationView")) {
			userAccountGroupList = (UserAccountGroupListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController()
					.getTO("GetAllCVACustomerAndUserAccountGroupsForConsolidatedBalances", new EmptyTO()));
		}
		return userAccountGroupList;
	}

	public void setInitializationDataOnScreen(final Object dataFromFetch) {
		// The label root is always present, so a tree with no groups still has exactly one row,
		// and the no-data check further down relies on that.
		SelectModifyingTreeNode rootNode = new SelectModifyingTreeNode(Internationalizer.getInstance().retrieveValue("STAT_INIaccountGroup"));
		rootNode.setSelectable(true);
		rootNode.setDisplayedAsDisabled(true);
		if (dataFromFetch != null) {
			UserAccountGroupListTO userAccountGroupList = (UserAccountGroupListTO) dataFromFetch;
			// The cast assumes the group list is an ArrayList; a null list leaves only the label
			// root.
			ArrayList<UserAccountGroupDetailsTO> list = (ArrayList<UserAccountGroupDetailsTO>) userAccountGroupList.getUserAccountGroups();
			if (list != null) {
				sortUserAccountGroupsByGroupName(list);
				// Copy handed to the recursion, which sorts its own list argument in place;
				// sorting the list this loop iterates would change it mid-iteration and fail.
				ArrayList<UserAccountGroupDetailsTO> newList = new ArrayList<UserAccountGroupDetailsTO>(list);
				for (UserAccountGroupDetailsTO account : list) {
					// A missing or whitespace-only parent key marks a top-level group, e.g. a
					// parent key of "  " trims to empty and counts as top-level.
					if (account.getParentUserAccountGroupKey() == null || account.getParentUserAccountGroupKey().trim().equals("")) {
						if (account.getUserAccountGroupAccountKeys() != null) {
							map.put(account.getKey(), account.getUserAccountGroupAccountKeys());
						}
						SelectModifyingTreeNode childNode = new SelectModifyingTreeNode(account);
						// The list was sorted just above, so branches are added to their
						// root-group node in group-name order.
						getRootNode(account.getRootAccountGroupName()).add(getChildrenNodes(childNode, newList));
					}
				}
			}
		}
		// Attaches every node collected by getRootNode, in the order rootGroupNodes.values()
		// yields them.
		for (DefaultMutableTreeNode gn : this.rootGroupNodes.values()) {
			rootNode.add(gn);
		}
		getTree().setModel(new DefaultTreeModel(rootNode));
		// getRowCount grows as each expanded row reveals its children, and the != test rereads it
		// on each pass, so the loop reaches and expands every level, not only the rows visible at
		// the start.
		for (int counter = 0; counter != getTree().getRowCount(); counter++) {
			getTree().expandRow(counter);
		}
		// One row means only the label root was drawn, so no group was added.
		if (getTree().getRowCount() == 1) {
			setMessage(new SBMessage(1, "MSGnoData"));
		}
		// The table is filled only if at least one group carried account keys; accountsForUAG is
		// an inherited field.
		if (map.keySet().size() > 0) {
			tblCustomerAccSubGroups.getSBTable3().getTableModel().setData(DataTranslator.getListOfDataFromTOList(accountsForUAG));
		}
	}

	public SelectModifyingTreeNode getChildrenNodes(SelectModifyingTreeNode rootNode, ArrayList<UserAccountGroupDetailsTO> list) {
		// Sorts its list argument in place on every call, so children are attached in group-name
		// order.
		sortUserAccountGroupsByGroupName(list);
		UserAccountGroupDetailsTO rootAccount = (UserAccountGroupDetailsTO) rootNode.getUserObject();
		// Only groups flagged as having linked accounts can be selected; the label root above is
		// set selectable separately.
		rootNode.setSelectable(rootAccount.getHasLinkedAccounts());
		// Copy for the recursive call, so that call's in-place sort never touches the list this
		// loop walks.
		ArrayList<UserAccountGroupDetailsTO> newList = new ArrayList<UserAccountGroupDetailsTO>(list);
		for (UserAccountGroupDetailsTO account : list) {
			// Each call scans the whole list for groups whose parent key equals this node's key,
			// so every level repeats a full scan.
			if (account.getParentUserAccountGroupKey() != null && account.getParentUserAccountGroupKey().equals(rootAccount.getKey())) {
				SelectModifyingTreeNode childNode = new SelectModifyingTreeNode(account);
				if (account.getUserAccountGroupAccountKeys() != null) {
					// Records the child's account keys under its key, the same as for top-level
					// groups.
					map.put(account.getKey(), account.getUserAccountGroupAccountKeys());
				}
				childNode = getChildrenNodes(childNode, newList);
				rootNode.add(childNode);
			}
		}
		return rootNode;
	}

	protected void sortUserAccountGroupsByGroupName(final List<UserAccountGroupDetailsTO> list) {
		Collections.sort(list, new Comparator<UserAccountGroupDetailsTO>() {

			public int compare(UserAccountGroupDetailsTO obj1, UserAccountGroupDetailsTO obj2) {
				// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
				return obj1.getAccountGroup().compareTo(obj2.getAccountGroup());
			}
		});
	}

	protected boolean isUserAccountGroupDetailsTO(Object object) {
		return object instanceof UserAccountGroupDetailsTO;
	}

	protected String getKeyFromUserAccountGroupDetailsTO(UserAccountGroupDetailsTO uagd) {
		return uagd.getKey();
	}

	protected String getAccountGroupFromUserAccountGroupDetailsTO(UserAccountGroupDetailsTO uagd) {
		return uagd.getAccountGroup();
	}
	
	/**
	 * Gives the common base the renderer that reads UserAccountGroupDetailsTO names.
	 */
	protected UserAccountGroupCellRendererCommon<UserAccountGroupDetailsTO> createCellRenderer() {
		return new CVAUserAccountGroupCellRenderer();
	}
}
