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
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * The sub-group or account picker of Find a transaction: a tree of the customer's account groups with
 * their user account groups (sub-groups) beneath them, and a table of the accounts the caller lists.
 * The user chooses either a sub-group that holds accounts (only those nodes can be selected; the table
 * then shows the sub-group's accounts) or one account in the table. "OkAction" hands the choice back to
 * the caller: the sub-group's key and name with a blank account, or the account's key, number, BIC and
 * branch number with a blank sub-group key. "Close" hands nothing back.
 */
public abstract class AccountSubGroupPopupForMovementsCommon extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -3318127694850176403L;
	private static final String ACCOUNT_KEY = "AccountKey";
	private static final String OK_ACTION = "OkAction";
	private static final String CLOSE = "Close";

	/** The screen that opened the picker, which decides which groups are fetched */
	protected String navigatedFromClass;
	/** The account keys of each user account group, by group key */
	protected TreeMap<String, String[]> map = new TreeMap<String, String[]>();
	/** The customer account group nodes, by group name */
	protected Map<String, DefaultMutableTreeNode> rootGroupNodes = new TreeMap<String, DefaultMutableTreeNode>();
	protected SBScrollableTable3 tblAccounts;

	private JTree tree;
	private UserAccountGroupCellRendererCommon<Object> cellRenderer;
	private String userAccountGroupName;
	private String userAccountGroupKey;
	private Long selectedAccountKey;
	private String selectedAccountNumber;
	private String selectedBic;
	private String selectedBranchNumber;
	private boolean accountChosen;

	/**
	 * Puts the accounts the user may pick from into the table.
	 */
	protected abstract void populateSubGroups(SBTable3 subGroupsTable);

	/**
	 * @return the key of the user account group a tree node stands for, null for a node that is no user
	 *         account group
	 */
	protected abstract String getAccountKeyFromNodeObject(Object nodeUserObject);

	/**
	 * Builds the user account group nodes from the fetched data under the customer account group nodes
	 * ({@link #getRootNode(String)}), and records the account keys of each group in {@link #map}.
	 */
	protected abstract void createTree(Object dataFromFetch);

	protected abstract UserAccountGroupCellRendererCommon<?> createCellRenderer();

	public void initializeAndLayoutComponents() {
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_accountSubGroupMovementsAccountsTable.xml");
		tblAccounts = new SBScrollableTable3(new SBTable3(inputStream));
		tblAccounts.getSBTable3().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tblAccounts.getSBTable3().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent event) {
				if (!event.getValueIsAdjusting()) {
					chooseAccount();
				}
			}
		});
		SBPanel pnlGroups = new SBPanel();
		pnlGroups.setLayout(new GridLayout(1, 2, 10, 0));
		pnlGroups.add(new JScrollPane(getTree()));
		pnlGroups.add(tblAccounts);
		SBPanel pnlButtons = new SBPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlButtons.add(new SBNavButton(OK_ACTION, "INIselect"));
		pnlButtons.add(new SBNavButton(CLOSE, "INIcancel"));
		setLayout(new BorderLayout(0, 10));
		setPreferredSize(new Dimension(860, 360));
		add(pnlGroups, BorderLayout.CENTER);
		add(pnlButtons, BorderLayout.SOUTH);
	}

	/**
	 * Shows the fetched groups as a tree, fully expanded, under one root, and the accounts in the table.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		SelectModifyingTreeNode rootNode = new SelectModifyingTreeNode(Internationalizer.getInstance().retrieveValue("STAT_INIaccountGroup"));
		rootNode.setSelectable(true);
		rootNode.setDisplayedAsDisabled(true);
		map.clear();
		rootGroupNodes.clear();
		if (dataFromFetch != null) {
			createTree(dataFromFetch);
		}
		for (DefaultMutableTreeNode groupNode : rootGroupNodes.values()) {
			rootNode.add(groupNode);
		}
		getTree().setModel(new DefaultTreeModel(rootNode));
		for (int counter = 0; counter != getTree().getRowCount(); counter++) {
			getTree().expandRow(counter);
		}
		populateSubGroups(tblAccounts.getSBTable3());
		if (getTree().getRowCount() == 1 && tblAccounts.getSBTable3().getRowCount() == 0) {
			setMessage(new SBMessage(1, "MSGnoData"));
		}
	}

	@SuppressWarnings("unchecked")
	public JTree getTree() {
		if (tree == null) {
			cellRenderer = (UserAccountGroupCellRendererCommon<Object>) createCellRenderer();
			tree = new JTree(new DefaultTreeModel(null));
			tree.setCellRenderer(cellRenderer);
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
	 * Takes the user account group of the chosen node in place of any chosen account, and lists only its
	 * accounts; a node that is no user account group lists all accounts and leaves nothing chosen.
	 */
	private void chooseGroup(TreePath path) {
		tblAccounts.getSBTable3().clearSelection();
		clearChoice();
		Object userObject = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		String groupKey = getAccountKeyFromNodeObject(userObject);
		if (groupKey == null) {
			tblAccounts.getSBTable3().filter(Arrays.asList());
			return;
		}
		String[] accountKeys = map.get(groupKey);
		final List<String> groupAccountKeys = Arrays.asList(accountKeys == null ? new String[0] : accountKeys);
		final int keyColumn = tblAccounts.getSBTable3().getTableModel().getColumnDefinitionIndex(ACCOUNT_KEY);
		tblAccounts.getSBTable3().filter(Arrays.asList(new RowFilter<Object, Object>() {

			public boolean include(Entry<? extends Object, ? extends Object> entry) {
				return groupAccountKeys.contains(entry.getStringValue(keyColumn));
			}
		}));
		userAccountGroupKey = groupKey;
		userAccountGroupName = cellRenderer.isUserAccountGroupDetailsTO(userObject) ? cellRenderer.getAccountGroup(userObject) : groupKey;
		selectedAccountNumber = "";
		selectedBic = "";
		selectedBranchNumber = "";
	}

	/**
	 * Takes the account of the selected table row in place of any chosen group; taking the row's selection
	 * away leaves nothing chosen.
	 */
	private void chooseAccount() {
		SBTable3 table = tblAccounts.getSBTable3();
		int row = table.getSelectedRow();
		if (row < 0) {
			if (accountChosen) {
				clearChoice();
			}
			return;
		}
		accountChosen = true;
		userAccountGroupKey = "";
		userAccountGroupName = null;
		Object accountKey = table.getValueAt(row, ACCOUNT_KEY);
		selectedAccountKey = accountKey == null ? null : Long.valueOf(accountKey.toString());
		selectedAccountNumber = (String) table.getValueAt(row, "AccountNumber");
		selectedBic = (String) table.getValueAt(row, "Bic");
		selectedBranchNumber = (String) table.getValueAt(row, "BranchNumber");
	}

	/**
	 * Forgets the chosen group or account, so that nothing is handed back.
	 */
	private void clearChoice() {
		accountChosen = false;
		userAccountGroupName = null;
		userAccountGroupKey = null;
		selectedAccountKey = null;
		selectedAccountNumber = null;
		selectedBic = null;
		selectedBranchNumber = null;
	}

	public void notifyAction(String actionKey) {
		if (CLOSE.equals(actionKey)) {
			clearChoice();
		}
	}

	public void setNavigatedFromClass(String navigatedFromClass) {
		this.navigatedFromClass = navigatedFromClass;
	}

	/**
	 * @return the chosen group's name, null when an account was chosen (the caller shows the account number
	 *         then) or nothing is handed back
	 */
	public String getUserAccountGroupName() {
		return userAccountGroupName;
	}

	/**
	 * @return the chosen group's key, blank when an account was chosen, null when nothing is handed back
	 */
	public String getUserAccountGroupKey() {
		return userAccountGroupKey;
	}

	/**
	 * @return the chosen account's key, null when a group was chosen or nothing is handed back
	 */
	public Long getSelectedAccountKey() {
		return selectedAccountKey;
	}

	/**
	 * @return the chosen account's number, blank when a group was chosen, null when nothing is handed back
	 */
	public String getSelectedAccountNumber() {
		return selectedAccountNumber;
	}

	/**
	 * @return the chosen account's BIC, blank when a group was chosen, null when nothing is handed back
	 */
	public String getSelectedBic() {
		return selectedBic;
	}

	/**
	 * @return the chosen account's branch number, blank when a group was chosen, null when nothing is
	 *         handed back
	 */
	public String getSelectedBranchNumber() {
		return selectedBranchNumber;
	}
}
