/*
 * Shows one customer account group: a header with its name and service agreement, a tab with a
 * table of its accounts, a tab with a tree of its user account groups, and Edit and Close buttons.
 * The caller must call setCustomerAccGroupNavModel first, then initializeAndLayoutComponents,
 * which builds the layout and the entity key query. fetchInitializationData sends that query
 * through the flow controller, and setInitializationDataOnScreen passes the result to
 * setupAccountGroupsDetail, which fills the table and builds the tree. buildUserAccountGroup and
 * the recursive getChildrenNodes turn the flat list of user account groups into tree nodes.
 * selectedCusomerAccountGroupDetail gathers the name, key, version, accounts and tree for other
 * screens to read.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.SelectedCusomerAccountGroupDetail;
import za.co.sb.statements.client.accountgroups.navmodel.CustomerAccGroupNavModel;
import za.co.sb.statements.client.useraccountgroups.view.ViewUserAccountGroupTabClass;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * The navigation framework drives this screen through the ScreenComponent callbacks. Besides the
 * initialization trio, only setNotifyReturnDataOnScreen does any work; the other callbacks are
 * empty or return null.
 */
public class AccountGroupDetailView extends SBPanel implements ScreenComponent {

	/**
	 * Serial Version.
	 */
	private static final long serialVersionUID = -731944846536620974L;
	/**
	 * The get methods below build these components lazily. The two value labels stay null until
	 * getPnlDetail runs, which is why initializeAndLayoutComponents calls setup before it sets
	 * their text.
	 */
	private SBPanel pnlMainPanel = null;
	private SBPanel pnlDetail = null;
	private SBI18NTabbedPane pnlTabs = null;
	private SBI18NLabel lblGroupName = null;
	private SBI18NLabel lblServiceAgreement = null;
	private SBLabel lblVlaueGroupName = null;
	private SBLabel lblVlaueServiceAgreement = null;
	/**
	 * One titled border instance, attached to pnlDetail when that panel is first built.
	 */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIdetails");

	/**
	 * Supplies the group name, agreement name and group key. It must be set before
	 * initializeAndLayoutComponents, which dereferences it without a null check.
	 */
	private CustomerAccGroupNavModel custAccGroupNavModel = null;

	/**
	 * Data form of the whole fetched detail TO. Its children are logged, and an empty child list
	 * triggers the no-accounts message.
	 */
	private Data dataListForAccountGroupDetail;

	private String selectedAccountGroupName = null;

	/**
	 * Name of this class, used for logging
	 */
	private String className = AccountGroupDetailView.class.getName();

	/**
	 * Current Logger of this class
	 */
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * Set by setInitializationDataOnScreen and read by setupAccountGroupsDetail.
	 */
	CustomerAccountGroupDetailTO cagdto = null;

	private CustomerAccountTableView pnlCustomerAccountGroupDetailView = new CustomerAccountTableView();

	private ViewUserAccountGroupTabClass viewUserAccountGroupTabClass = new ViewUserAccountGroupTabClass();

	/**
	 * Replaced with a new root node on every buildUserAccountGroup call, never edited in place.
	 */
	private DefaultMutableTreeNode userAccountGroupHierarchy = null;

	private SBPanel btnpanel = null;

	private SBNavButton btnEdit = null;

	private SelectedCusomerAccountGroupDetail selectedCusomerAccountGroupDetail = new SelectedCusomerAccountGroupDetail();

	/**
	 * Kept so setNotifyReturnDataOnScreen can rebuild the tree without a new fetch. It is the same
	 * list instance that is handed to selectedCusomerAccountGroupDetail.
	 */
	private List<UserAccountGroupDetailTO> listOfUserAccountGroupsAsswithSelectedCAG;

	/**
	 * Starts empty and is replaced in setupAccountGroupsDetail by the account Data list.
	 * setNotifyReturnDataOnScreen reads it again.
	 */
	List<Data> listofAccountwithCAG = new ArrayList<Data>();

	private SBNavButton btnBack;

	/**
	 * Stays null until initializeAndLayoutComponents runs, so fetchInitializationData must not be
	 * called before that.
	 */
	private EntityKeyQueryTO entityKeyQueryTO;

	public void initializeAndLayoutComponents() {
		// setup must run first, because it creates the labels that the next two lines write to.
		setup();
		lblVlaueGroupName.setText(custAccGroupNavModel.getCustomerAccountGroupName());
		lblVlaueServiceAgreement.setText(custAccGroupNavModel.getAgreementName());
		selectedCusomerAccountGroupDetail.setSelectedCustomerAccountGroupName(custAccGroupNavModel
				.getCustomerAccountGroupName());
		selectedCusomerAccountGroupDetail.setSelectedServiceAgreementName(custAccGroupNavModel.getAgreementName());
		selectedCusomerAccountGroupDetail.setCustomerAccountGroupKey(custAccGroupNavModel.getCustomerAccountGroupKey());
		entityKeyQueryTO = new EntityKeyQueryTO();
		entityKeyQueryTO.setEntityKey(custAccGroupNavModel.getCustomerAccountGroupKey());
	}

	/**
	 * Requests the "CustomerAccountGroupDetails" TO for the stored entity key.
	 * setInitializationDataOnScreen casts the result to CustomerAccountGroupDetailTO, so any other
	 * type fails with a ClassCastException there.
	 */
	public Object fetchInitializationData() {
		return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController()
				.getTO("CustomerAccountGroupDetails", entityKeyQueryTO));
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {

		cagdto = (CustomerAccountGroupDetailTO) dataFromFetch;
		setupAccountGroupsDetail();
	}

	public void initializeScreen() {

	}

	/**
	 * This method is used for setting the data on the screen.
	 */
	private void setupAccountGroupsDetail() {
		// Any exception in this block is logged with its stack trace and rethrown as
		// TanzaniteRuntimeException carrying only the key ERRloadingFailure.
		try {
			resetMessage();

			log
					.logp(Level.FINE, className, "setupAccountGroupsDetail",
							"Entering to setupAccountGroupsDetail");

			// The version of the fetched group is kept with the shared selection detail.
			selectedCusomerAccountGroupDetail.setVersionNumber(cagdto.getVersionNumber());
			dataListForAccountGroupDetail = TransferObjectUtil.returnAsData(cagdto);

			// At FINE level, logs each child of the detail Data as one line of key=value pairs.
			// For example, keys a and b with values 1 and 2 give "a=1 b=2 " with a trailing space.
			// The buffer is built even when FINE is off.
			Iterator<Data> iterator = dataListForAccountGroupDetail.getChildrenList().iterator();
			while (iterator.hasNext()) {
				StringBuffer dataValues = new StringBuffer("");
				Data child = (Data) iterator.next();
				Iterator<String> iterator1 = child.getValueKeyList().iterator();
				while (iterator1.hasNext()) {
					String key = (String) iterator1.next();
					dataValues.append(key);
					dataValues.append("=");
					dataValues.append(child.getValue(key));
					dataValues.append(" ");
				}
				log.logp(Level.FINE, className, "setupAccountGroupsDetail ", dataValues.toString());
			}

			// here we need only the list of accounts associated with this
			// customer account group
			List<CustomerAccountGroupAccountTO> listOfAccCAG = cagdto.getCustomerAccountGroupAccounts();

			List<Data> listofAssociatedAccwithCAG = new ArrayList<Data>();
			// Each account TO's country code is replaced in place by the country name, so cagdto
			// itself now holds names. Here any non-null code is trimmed and looked up, whatever
			// its length. An exception from the lookup ends in the catch block below.
			for (int j = 0; j < listOfAccCAG.size(); j++) {
				CustomerAccountGroupAccountTO custAccgrpAccTo = (CustomerAccountGroupAccountTO) listOfAccCAG.get(j);

				// convert country Code to Countryname
				String code = custAccgrpAccTo.getCountry();
				if (code != null) {
					String name = CountryDetails.getInstance().getCountry(code.trim()).getCountryName();
					custAccgrpAccTo.setCountry(name);
				}
				listofAssociatedAccwithCAG.add(TransferObjectUtil.returnAsData(custAccgrpAccTo));
			}

			// The field, the shared detail and the table each get the result of a separate
			// getCopyOFListObject call on the same source list.
			setListofAccountwithCAG(AccountGroupsUtil.getCopyOFListObject(listofAssociatedAccwithCAG));

			selectedCusomerAccountGroupDetail.setDataListForAccountGroupDetail(AccountGroupsUtil
					.getCopyOFListObject(listofAssociatedAccwithCAG));

			pnlCustomerAccountGroupDetailView.getTblCustomerAccGroupsDetail().getSBTable3().setData(
					AccountGroupsUtil.getCopyOFListObject(listofAssociatedAccwithCAG));
			// Show a message if no accounts are associated with the
			// customer Account Group
			if (dataListForAccountGroupDetail.getChildrenList().isEmpty()) {
				SBMessage[] message = new SBMessage[1];
				message[0] = new SBMessage(1, "MSGnoAccForSelAccountGrp");
				setMessage(message[0]);
			}

			// This list is passed by reference to both holders. buildUserAccountGroup then sorts
			// it in place, so both see the sorted order afterwards.
			List<UserAccountGroupDetailTO> listOfUserAccountGroups = cagdto.getUserAccountGroups();
			setListOfUserAccountGroupsAsswithSelectedCAG(listOfUserAccountGroups);
			selectedCusomerAccountGroupDetail.setListOfUserAccountGroupsAsswithSelectedCAG(listOfUserAccountGroups);
			buildUserAccountGroup(listOfUserAccountGroups);
			// A new tree model wraps the freshly built root, replacing the tree's previous model.
			DefaultTreeModel model = new DefaultTreeModel(userAccountGroupHierarchy);
			viewUserAccountGroupTabClass.getScrollableJTree().getJTree().setModel(model);
			selectedCusomerAccountGroupDetail.setUserAccountGroupHierarchy(userAccountGroupHierarchy);

		} catch (Exception e) {
			log.logp(Level.SEVERE, className, "setupAccountGroupsDetail ", CommonLogUtil.stack2string(e));
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}

	}

	/**
	 * This will configure methods on the screen level.
	 */
	protected void setup() {
		log.logp(Level.FINE, className, "setup", "Entering into the SetUp Method");
		// A 1x1 grid makes the single main panel fill the whole screen.
		setLayout(new GridLayout(1, 1));
		this.add(getPnlMainPanel());
		log.logp(Level.FINE, className, "setup", "Exiting from the SetUp Method");
	}

	/**
	 * Description:This method will get the Panel for the Main details.
	 * 
	 * @return SBPanel
	 */
	private SBPanel getPnlMainPanel() {
		// Builds the panel once. The header goes in row 0, the tabs in row 1 and the buttons in
		// row 2. Only the tabs have a vertical weight of 1 and fill BOTH, so they take all extra
		// height; the header and button rows only stretch horizontally.
		log.logp(Level.FINE, className, "getPnlMainPanel", "Entering into the getPnlMainPanel");
		if (pnlMainPanel == null) {

			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints6.insets = new Insets(10, 10, 5, 10);
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.ipadx = 0;
			gridBagConstraints6.ipady = 0;
			gridBagConstraints6.gridy = 2;

			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.ipady = 0;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 1.0D;
			gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints5.gridwidth = 1;
			gridBagConstraints5.insets = new Insets(10, 10, 0, 10);

			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;

			pnlMainPanel = new SBPanel();
			pnlMainPanel.setLayout(new GridBagLayout());
			pnlMainPanel.add(getPnlDetail(), gridBagConstraints4);
			pnlMainPanel.add(getPnlTabs(), gridBagConstraints5);
			pnlMainPanel.add(getBtnpanel(), gridBagConstraints6);
		}
		log.logp(Level.FINE, className, "getPnlMainPanel", "Exiting from the getPnlMainPanel ");
		return pnlMainPanel;
	}

	/**
	 * A 2x2 grid with captions in row 0 and values in row 1. The group name value is pinned to
	 * 300x22 by its size, minimum, maximum and preferred size, so its column does not shift with
	 * the text. The agreement value has weight 1 and fills whatever is left.
	 */
	private SBPanel getPnlDetail() {
		if (pnlDetail == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(0, 0, 20, 5);
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.ipadx = 0;
			gridBagConstraints3.ipady = 0;
			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(0, 10, 20, 5);
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(6, 0, 2, 5);
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(6, 10, 2, 5);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.gridx = 0;
			lblVlaueServiceAgreement = new SBLabel("");
			lblVlaueGroupName = new SBLabel("");
			lblVlaueGroupName.setSize(new Dimension(300, 22));
			lblVlaueGroupName.setMaximumSize(new Dimension(300, 22));
			lblVlaueGroupName.setMinimumSize(new Dimension(300, 22));
			lblVlaueGroupName.setPreferredSize(new Dimension(300, 22));
			lblServiceAgreement = new SBI18NLabel("INIserviceAgreement");
			lblGroupName = new SBI18NLabel("INIgroupName");
			pnlDetail = new SBPanel();
			pnlDetail.setLayout(new GridBagLayout());
			pnlDetail.setBorder(borderFilter);
			pnlDetail.add(lblGroupName, gridBagConstraints);
			pnlDetail.add(lblServiceAgreement, gridBagConstraints1);
			pnlDetail.add(lblVlaueGroupName, gridBagConstraints2);
			pnlDetail.add(lblVlaueServiceAgreement, gridBagConstraints3);
		}
		return pnlDetail;
	}

	/**
	 * The details tab uses the plain two-argument add. The sub-groups tab goes through the
	 * overload that also takes a list holding StatementsUserAccountGroupView.
	 */
	private SBI18NTabbedPane getPnlTabs() {
		if (pnlTabs == null) {
			pnlTabs = new SBI18NTabbedPane();

			pnlTabs.addChangeListener(new ChangeTabListener());

			pnlTabs.add("INIdetails", pnlCustomerAccountGroupDetailView);
			List<String> faps = new ArrayList<String>();
			faps.add("StatementsUserAccountGroupView");
			pnlTabs.add("INIsubGroups", viewUserAccountGroupTabClass, faps);
		}
		return pnlTabs;
	}

	private SBPanel getBtnpanel() {
		if (btnpanel == null) {

			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(0);

			btnpanel = new SBPanel();
			btnpanel.setLayout(borderLayout);
			// With BorderLayout, Close sits at the east edge and Edit at the west edge of the row.
			btnpanel.add(getBtnBack(), BorderLayout.EAST);
			btnpanel.add(getBtnEdit(), BorderLayout.WEST);
		}
		return btnpanel;
	}

	/**
	 * The permission check sits outside the null guard, so it is evaluated again on every call,
	 * not just when the button is created.
	 */
	private SBI18NButton getBtnEdit() {
		if (btnEdit == null) {
			btnEdit = new SBNavButton("Edit", "INIedit");
		}
		// Edit is only enabled if the user may update either customer
		// account groups or user account groups.

		if (AccessPermissionsSingleton.getInstance().hasPermission(
				"StatementsCustomerAccountGroupUpdate")
				|| AccessPermissionsSingleton.getInstance().hasPermission(
						"StatementsUserAccountGroupUpdate")) {
			btnEdit.setEnabled(true);
		} else {
			btnEdit.setEnabled(false);
		}

		return btnEdit;

	}

	private SBNavButton getBtnBack() {
		if (btnBack == null) {
			btnBack = new SBNavButton("Close", "INIbackToList");
		}
		return btnBack;
	}

	/**
	 * Opens the panel in a plain frame. Nothing here calls setCustomerAccGroupNavModel or
	 * initializeAndLayoutComponents, so none of the panels built by setup are added.
	 */
	public static void main(String[] arg) {
		AccountGroupDetailView main = new AccountGroupDetailView();
		JFrame frame = new JFrame("Customer Accounts Group");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
	}

	class ChangeTabListener implements ChangeListener {
		public void stateChanged(ChangeEvent changeEvnt) {
		}
	}

	public void setCustomerAccGroupNavModel(CustomerAccGroupNavModel custAccGroupNavModel) {
		this.custAccGroupNavModel = custAccGroupNavModel;
	}

	/**
	 * Returns the live shared object, not a copy; callers see later updates made by this screen.
	 */
	public SelectedCusomerAccountGroupDetail getSelectedCusomerAccountGroupDetail() {
		return selectedCusomerAccountGroupDetail;
	}

	/**
	 * Description: Build the User Account Group Hierarchy thru recursion
	 * 
	 * @param userAccGrouplist
	 * @return void
	 */
	public void buildUserAccountGroup(List<UserAccountGroupDetailTO> userAccGrouplist) {

		// Header Node
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(selectedCusomerAccountGroupDetail
				.getSelectedCustomerAccountGroupName());

		if (userAccGrouplist != null) // Check
		// user
		// account
		// Group list
		{
			// sort the list according to groupName
			sortUserAccountGroupsByGroupName(userAccGrouplist);
			if (userAccGrouplist.size() != 0) {
				for (int i = 0; i < userAccGrouplist.size(); i++) {
					// Get each account group
					UserAccountGroupDetailTO uag = userAccGrouplist.get(i);

					if (uag.getParentUserAccountGroupKey() == null) // Check if
					// Parent
					// User
					// Account
					// Group
					{
						NodeSubGroup node = new NodeSubGroup();
						node.setSubGroupName(uag.getUserAccountGroupName());
						// The accounts list is set only when the group has at least one account;
						// otherwise NodeSubGroup keeps whatever it holds by default.
						if ((uag.getUserAccountGroupAccounts() != null) && (uag.getUserAccountGroupAccounts().size() != 0)) {

							// List of Account associated with User Account
							// Group
							ArrayList<Data> listOfAssociatedAccounts = new ArrayList<Data>();

							for (int j = 0; j < uag.getUserAccountGroupAccounts().size(); j++) {
								CustomerAccountGroupAccountTO custAccgrpAccTo = (CustomerAccountGroupAccountTO) uag
										.getUserAccountGroupAccounts().get(j);
								// Only a trimmed value of exactly two characters is treated as a
								// code. Because conversion writes the name back into the shared
								// TO, a later rebuild finds a longer name and skips it instead of
								// looking it up again.
								if (custAccgrpAccTo.getCountry() != null && custAccgrpAccTo.getCountry().trim().length() == 2) {
									custAccgrpAccTo.setCountry(CountryDetails.getInstance().getCountry(
											custAccgrpAccTo.getCountry()).getCountryName());
								}
								listOfAssociatedAccounts.add(TransferObjectUtil.returnAsData(custAccgrpAccTo));
							}
							node.setAccountsAssociatedWithSubGroup(listOfAssociatedAccounts);
						}
						// Top-level nodes get version and keys but no parent key. getChildrenNodes
						// sets a parent key on the deeper nodes.
						node.setVersionNumber(uag.getVersionNumber());
						node.setUserAcountGroupKey(uag.getUserAcountGroupKey());
						node.setCustomerAcountGroupKey(uag.getCustomerAcountGroupKey());

						DefaultMutableTreeNode childNode = new DefaultMutableTreeNode();
						childNode.setUserObject(node);

						// set the children Nodes
						rootNode.add(getChildrenNodes(childNode, uag.getSubUserAccountGroups()));
					}
				}
			}
		}

		// Replaced even when the list is null, leaving a childless root.
		userAccountGroupHierarchy = rootNode;

	}

	/**
	 * Description: Method to get the Children Nodes in the Traversal of the
	 * user Account Group
	 * 
	 * @param rootNode
	 * @param list
	 * @return DefaultMutableTreeNode
	 */
	public DefaultMutableTreeNode getChildrenNodes(DefaultMutableTreeNode rootNode, List<UserAccountGroupDetailTO> list) {

		NodeSubGroup rootAccount = (NodeSubGroup) rootNode.getUserObject();
		if (list == null) {
			return rootNode;
		} else {

			// sort the list according to groupName
			sortUserAccountGroupsByGroupName(list);
			// Iterate through the subusergroups
			for (UserAccountGroupDetailTO account : list) {
				// create sub-nodes for parent node
				if ((account.getParentUserAccountGroupKey() != null)
						&& account.getParentUserAccountGroupKey().equals(rootAccount.getUserAcountGroupKey())) {
					NodeSubGroup node = new NodeSubGroup();
					node.setSubGroupName(account.getUserAccountGroupName());
					if ((account.getUserAccountGroupAccounts() != null) && (account.getUserAccountGroupAccounts().size() != 0)) {
						// List of Account associated with User Account Group
						ArrayList<Data> listOfAssociatedAccounts = new ArrayList<Data>();
						for (int j = 0; j < account.getUserAccountGroupAccounts().size(); j++) {
							CustomerAccountGroupAccountTO custAccgrpAccTo = (CustomerAccountGroupAccountTO) account
									.getUserAccountGroupAccounts().get(j);

							if (custAccgrpAccTo.getCountry() != null && custAccgrpAccTo.getCountry().trim().length() == 2) {
								custAccgrpAccTo.setCountry(CountryDetails.getInstance().getCountry(
										custAccgrpAccTo.getCountry()).getCountryName());
							}
							listOfAssociatedAccounts.add(TransferObjectUtil.returnAsData(custAccgrpAccTo));
						}
						node.setAccountsAssociatedWithSubGroup(listOfAssociatedAccounts);
					}
					node.setVersionNumber(account.getVersionNumber());
					node.setUserAcountGroupKey(account.getUserAcountGroupKey());
					node.setCustomerAcountGroupKey(account.getCustomerAcountGroupKey());
					// The parent key is copied for every nested node, unlike the top-level nodes
					// built in buildUserAccountGroup.
					node.setParentUserAccountGroupKey(account.getParentUserAccountGroupKey());
					DefaultMutableTreeNode childNode = new DefaultMutableTreeNode();
					childNode.setUserObject(node);
					childNode = getChildrenNodes(childNode, account.getSubUserAccountGroups());
					rootNode.add(childNode);
				}
			}
		}
		return rootNode;
	}

	/**
	 * Sorts the caller's list in place with a raw Comparator using String.compareTo. The order is
	 * case-sensitive, so "Zeta" sorts before "alpha". A null group name on either side throws
	 * NullPointerException.
	 */
	private void sortUserAccountGroupsByGroupName(List<UserAccountGroupDetailTO> list) {
		Collections.sort(list, new Comparator() {
			public int compare(Object object1, Object object2) {

				UserAccountGroupDetailTO userAcctGrpDtlsTo1 = (UserAccountGroupDetailTO) object1;
				UserAccountGroupDetailTO userAcctGrpDtlsTo2 = (UserAccountGroupDetailTO) object2;

				return userAcctGrpDtlsTo1.getUserAccountGroupName().compareTo(
						userAcctGrpDtlsTo2.getUserAccountGroupName());
			}
		});
	}

	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {

	}

	public void notifyReturn(String returnKey)
	{
	}

	public void setupForNotifyReturn(String originalActionKey) {
		
	}

	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	/**
	 * Ignores both arguments and fetches nothing. It rebuilds the tree from the list stored in
	 * setupAccountGroupsDetail and resets the shared account list from the stored account Data.
	 * Before initialization the stored group list is null, so the tree holds only the root.
	 */
	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {
		buildUserAccountGroup(getListOfUserAccountGroupsAsswithSelectedCAG());
		DefaultTreeModel model = new DefaultTreeModel(userAccountGroupHierarchy);
		viewUserAccountGroupTabClass.getScrollableJTree().getJTree().setModel(model);
		selectedCusomerAccountGroupDetail.setUserAccountGroupHierarchy(userAccountGroupHierarchy);
		selectedCusomerAccountGroupDetail.setDataListForAccountGroupDetail(AccountGroupsUtil
				.getCopyOFListObject(getListofAccountwithCAG()));
	
	}

	public void setPreviousScreenData(NavigationDataModel previousScreenData) {
		
	}

	public void setPreviousScreenData(NavigationDataModel previousScreenData, String screenKey) {
		
	}

	public void notifyAction(String actionKey) {
		
	}

	public List<UserAccountGroupDetailTO> getListOfUserAccountGroupsAsswithSelectedCAG() {
		return listOfUserAccountGroupsAsswithSelectedCAG;
	}

	public void setListOfUserAccountGroupsAsswithSelectedCAG(
			List<UserAccountGroupDetailTO> listOfUserAccountGroupsAsswithSelectedCAG) {
		this.listOfUserAccountGroupsAsswithSelectedCAG = listOfUserAccountGroupsAsswithSelectedCAG;
	}

	public List<Data> getListofAccountwithCAG() {
		return listofAccountwithCAG;
	}

	public void setListofAccountwithCAG(List<Data> listofAccountwithCAG) {
		this.listofAccountwithCAG = listofAccountwithCAG;
	}

	public void setSelectedAccountGroupName(String selectedAccountGroupName)
	{
		this.selectedAccountGroupName = selectedAccountGroupName;
	}

	public String getSelectedAccountGroupName()
	{
		return selectedAccountGroupName;
	}

	/**
	 * No screen data is stored; the method returns null.
	 */
	public NavigationDataModel storeScreenData(String screenName, Map screenData)
	{
		return null;
	}
}
