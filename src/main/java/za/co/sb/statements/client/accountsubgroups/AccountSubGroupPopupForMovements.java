/*
 * Builds a tree of account groups for the transaction search screen on top of
 * AccountSubGroupPopupForMovementsCommon. fetchInitializationData returns the raw flow result, and
 * createTree walks the top-level groups (blank or missing parent key), recursively attaching
 * children by parent key and recording each group's account keys in the inherited map. The
 * sub-groups table is filled from the account list last passed to setAccountsForUAG, and tree
 * nodes are resolved back to group keys through getAccountKeyFromNodeObject.
 */
package za.co.sb.statements.client.accountsubgroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.common.client.accountsubgroups.AccountSubGroupPopupForMovementsCommon;
import za.co.sb.statements.common.client.accountsubgroups.SelectModifyingTreeNode;
import za.co.sb.statements.common.client.accountsubgroups.UserAccountGroupCellRendererCommon;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.EmptyTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

public class AccountSubGroupPopupForMovements extends AccountSubGroupPopupForMovementsCommon {
	private final String CVA_SERACH_TRANSACTION = "CVASearchTransaction";
	private static final long serialVersionUID = -5399114609148826641L;
	/**
	 * Account rows for the sub-groups table; null until setAccountsForUAG is called.
	 */
	private ArrayList<AccountBalanceTO> accountsForUAG;

	public Object fetchInitializationData() {
		// The constant is compared first, so a null navigatedFromClass returns null here without
		// an exception.
		if (CVA_SERACH_TRANSACTION.equals(this.navigatedFromClass)) {
			return FlowFactory.getInstance().getFlowController().getTO("GetAllCVACustomerAndUserAccountGroupsForMovements", new EmptyTO());
		}
		return null;
	}

	@Override
	protected void populateSubGroups(SBTable3 subGroupsTable) {
		// Translates whatever list setAccountsForUAG last stored.
		subGroupsTable.getTableModel().setData(DataTranslator.getListOfDataFromTOList(this.accountsForUAG));
	}
	

	@Override
	protected String getAccountKeyFromNodeObject(Object nodeUserObject) {
		// Only group objects carry a key; any other user object, or null, gives null.
		if (nodeUserObject instanceof UserAccountGroupDetailsTO) {
			UserAccountGroupDetailsTO account = (UserAccountGroupDetailsTO) nodeUserObject;
			return account.getKey();
		}

		return null;
	}

	@Override
	protected void createTree(Object dataFromFetch) {
		// Expects a non-null UserAccountGroupListTO whose group list, if present, is an ArrayList,
		// since both are used without a check.
		UserAccountGroupListTO userAccountGroupList = (UserAccountGroupListTO) dataFromFetch;
		ArrayList<UserAccountGroupDetailsTO> list = (ArrayList<UserAccountGroupDetailsTO>) userAccountGroupList.getUserAccountGroups();
		if (list != null) {
			sortUserAccountGroupsByGroupName(list);
			// Copy handed to the recursion, which sorts its own list argument; sorting the list
			// this loop iterates would change it mid-iteration.
			ArrayList<UserAccountGroupDetailsTO> newList = new ArrayList<UserAccountGroupDetailsTO>(list);
			for (UserAccountGroupDetailsTO account : list) {
				// A missing or whitespace-only parent key marks a top-level group, e.g. "  " trims
				// to empty.
				if (account.getParentUserAccountGroupKey() == null || account.getParentUserAccountGroupKey().trim().equals("")) {
					if (account.getUserAccountGroupAccountKeys() != null) {
						map.put(account.getKey(), account.getUserAccountGroupAccountKeys());
					}
					SelectModifyingTreeNode childNode = new SelectModifyingTreeNode(account);
					getRootNode(account.getRootAccountGroupName()).add(getChildrenNodes(childNode, newList));
				}
			}
		}
	}

	/**
	 * Creates the children node which further has children.
	 * 
	 * @param rootNode
	 *            - the root node from which the children nodes are created
	 * @param list
	 *            - account groups in the list
	 * @return - the newly created nodes converted from account groups
	 */
	public SelectModifyingTreeNode getChildrenNodes(SelectModifyingTreeNode rootNode, ArrayList<UserAccountGroupDetailsTO> list) {
		// Sorts its list argument in place on every call, so children are attached in group-name
		// order.
		sortUserAccountGroupsByGroupName(list);
		UserAccountGroupDetailsTO rootAccount = (UserAccountGroupDetailsTO) rootNode.getUserObject();
		rootNode.setSelectable(rootAccount.getHasLinkedAccounts());
		// Copy for the recursive call, so that call's in-place sort never touches the list this
		// loop walks.
		ArrayList<UserAccountGroupDetailsTO> newList = new ArrayList<UserAccountGroupDetailsTO>(list);
		for (UserAccountGroupDetailsTO account : list) {
			// Children are found by scanning the whole list for a parent key equal to this node's
			// key.
			if (account.getParentUserAccountGroupKey() != null && account.getParentUserAccountGroupKey().equals(rootAccount.getKey())) {
				SelectModifyingTreeNode childNode = new SelectModifyingTreeNode(account);
				if (account.getUserAccountGroupAccountKeys() != null) {
					map.put(account.getKey(), account.getUserAccountGroupAccountKeys());
				}
				childNode = getChildrenNodes(childNode, newList);
				rootNode.add(childNode);
			}
		}
		return rootNode;
	}

	/**
	 * Takes the list of account groups and sorts them alphabetically by group name
	 * 
	 * @param list
	 *            - list of account groups.
	 */
	private void sortUserAccountGroupsByGroupName(final List<UserAccountGroupDetailsTO> list) {
		Collections.sort(list, new Comparator<UserAccountGroupDetailsTO>() {

			
			public int compare(UserAccountGroupDetailsTO userAcctGrpDtl1, UserAccountGroupDetailsTO userAcctGrpDtl2) {
				// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
				return userAcctGrpDtl1.getAccountGroup().compareTo(userAcctGrpDtl2.getAccountGroup());
			}
		});
	}

	public void setAccountsForUAG(ArrayList<AccountBalanceTO> accountsForUAGs) {
		this.accountsForUAG = accountsForUAGs;
	}
	
	/**
	 * Gives the common base the renderer that reads UserAccountGroupDetailsTO names.
	 */
	protected UserAccountGroupCellRendererCommon<UserAccountGroupDetailsTO> createCellRenderer() {
		return new CVAUserAccountGroupCellRenderer();
	}
}
