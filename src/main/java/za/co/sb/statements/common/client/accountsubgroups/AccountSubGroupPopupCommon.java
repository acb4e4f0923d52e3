package za.co.sb.statements.common.client.accountsubgroups;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.RowFilter;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * The account sub-group picker: a tree of the customer's account groups with their user account
 * groups (sub-groups) beneath them, and a table of the accounts of the chosen sub-group. Only the
 * nodes marked selectable (the sub-groups that hold accounts) can be chosen. "OkAction" hands the
 * chosen sub-group's name and key back to the caller; "Close" hands nothing back.
 * 
 * @param <A>
 *            the account type of the table rows
 * @param <U>
 *            the user account group type
 */
public abstract class AccountSubGroupPopupCommon<A, U> extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = 6243051795516418870L;
	private static final String ACCOUNT_KEY = "AccountKey";
	private static final String OK_ACTION = "OkAction";
	private static final String CLOSE = "Close";

	/** The screen that opened the picker, which decides which groups are fetched */
	protected String navigatedFromClass;
	/** The account keys of each user account group, by group key */
	protected TreeMap<String, String[]> map = new TreeMap<String, String[]>();
	/** The customer account group nodes, by group name */
	protected Map<String, DefaultMutableTreeNode> rootGroupNodes = new TreeMap<String, DefaultMutableTreeNode>();
	/** The accounts the caller lists */
	protected List<A> accountsForUAG;
	protected SBScrollableTable3 tblCustomerAccSubGroups;

	private JTree tree;
	private String userAccountGroupName;
	private String userAccountGroupKey;

	protected abstract boolean isUserAccountGroupDetailsTO(Object object);

	protected abstract String getKeyFromUserAccountGroupDetailsTO(U uagd);

	protected abstract String getAccountGroupFromUserAccountGroupDetailsTO(U uagd);

	protected abstract UserAccountGroupCellRendererCommon<U> createCellRenderer();

	public void initializeAndLayoutComponents() {
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountSubGroupAccountsTable.xml");
		tblCustomerAccSubGroups = new SBScrollableTable3(new SBTable3(inputStream));
		SBPanel pnlGroups = new SBPanel();
		pnlGroups.setLayout(new GridLayout(1, 2, 10, 0));
		pnlGroups.add(new JScrollPane(getTree()));
		pnlGroups.add(tblCustomerAccSubGroups);
		SBPanel pnlButtons = new SBPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlButtons.add(new SBNavButton(OK_ACTION, "INIselect"));
		pnlButtons.add(new SBNavButton(CLOSE, "INIcancel"));
		setLayout(new BorderLayout(0, 10));
		setPreferredSize(new Dimension(760, 360));
		add(pnlGroups, BorderLayout.CENTER);
		add(pnlButtons, BorderLayout.SOUTH);
	}

	public JTree getTree() {
		if (tree == null) {
			tree = new JTree(new DefaultTreeModel(null));
			tree.setCellRenderer(createCellRenderer());
			tree.setSelectionModel(new SelectableNodesSelectionModel());
			tree.addTreeSelectionListener(new TreeSelectionListener() {

				public void valueChanged(TreeSelectionEvent event) {
					chooseGroup(event.getNewLeadSelectionPath());
				}
			});
		}
		return tree;
	}

	/**
	 * @return the node of the customer account group of the given name, made on first use
	 */
	protected DefaultMutableTreeNode getRootNode(String rootAccountGroupName) {
		DefaultMutableTreeNode rootGroupNode = rootGroupNodes.get(rootAccountGroupName);
		if (rootGroupNode == null) {
			SelectModifyingTreeNode node = new SelectModifyingTreeNode(rootAccountGroupName);
			node.setSelectable(false);
			rootGroupNode = node;
			rootGroupNodes.put(rootAccountGroupName, rootGroupNode);
		}
		return rootGroupNode;
	}

	/**
	 * Takes the user account group of the chosen node, and lists its accounts.
	 */
	@SuppressWarnings("unchecked")
	private void chooseGroup(TreePath path) {
		userAccountGroupName = null;
		userAccountGroupKey = null;
		Object userObject = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		if (!isUserAccountGroupDetailsTO(userObject)) {
			tblCustomerAccSubGroups.getSBTable3().filter(Arrays.asList());
			return;
		}
		userAccountGroupKey = getKeyFromUserAccountGroupDetailsTO((U) userObject);
		userAccountGroupName = getAccountGroupFromUserAccountGroupDetailsTO((U) userObject);
		String[] accountKeys = map.get(userAccountGroupKey);
		final List<String> groupAccountKeys = Arrays.asList(accountKeys == null ? new String[0] : accountKeys);
		final int keyColumn = tblCustomerAccSubGroups.getSBTable3().getTableModel().getColumnDefinitionIndex(ACCOUNT_KEY);
		tblCustomerAccSubGroups.getSBTable3().filter(Arrays.asList(new RowFilter<Object, Object>() {

			public boolean include(Entry<? extends Object, ? extends Object> entry) {
				return groupAccountKeys.contains(entry.getStringValue(keyColumn));
			}
		}));
	}

	public void notifyAction(String actionKey) {
		if (CLOSE.equals(actionKey)) {
			userAccountGroupName = null;
			userAccountGroupKey = null;
		}
	}

	public void setNavigatedFromClass(String navigatedFromClass) {
		this.navigatedFromClass = navigatedFromClass;
	}

	public void setAccountsForUAG(List<A> accountsForUAG) {
		this.accountsForUAG = accountsForUAG;
	}

	public String getUserAccountGroupName() {
		return userAccountGroupName;
	}

	public String getUserAccountGroupKey() {
		return userAccountGroupKey;
	}
}
