/*
 * Provides the Swing tab for editing the user account sub-groups of an account group: a tree of
 * sub-groups on the left and a table of the selected node's accounts on the right. Selecting a
 * tree node loads its accounts into the table, enables or disables the buttons and asks the shared
 * UpdateAccountGroup to refill the move drop-downs and the list of accounts still available.
 * UpdateAccountGroup holds a HashMap from each first-level node's name to the accounts still free
 * under it. Assigning, removing and deleting move accounts between a node's own list and that map,
 * and mark the affected NodeSubGroup objects as modified. buildMappingTOForCreateUAG and
 * buildMappingTOForDelteUAG then walk the tree into CRUD transfer objects, one nested object per
 * node.
 */
package za.co.sb.statements.client.useraccountgroups.update;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.common.validations.CheckFAP;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.tree.SBScrollableJtree;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupAccountCRUDTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupListCRUDTO;
import za.co.sb.statements.client.accountgroups.AbstractAccountSubGroupsTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.CellEditorForUpdateUserGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.UserSubGroupNameCellRenderer;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountSubGroupNode;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

public class UpdateUserAccountGroupTabClass extends AbstractAccountSubGroupsTabClass implements TreeSelectionListener {
	
	private SBPanel pnlMain = null;
	private SBPanel pnlTreeView = null;
	private SBPanel pnlCrudPanel = null;
	private SBNavButton btnCreate = null;
	private SBI18NButton btnRename = null;
	private SBI18NButton btnDelete = null;
	private SBScrollableJtree jScrollableJTree = null;
	private JTree jTree = null;
	private SBPanel pnlTableView = null;
	private SBPanel pnlbuttons = null;
	private SBLabel lblFiller = null;
	private SBLabel lblFiller1 = null;
	private SBI18NLabel lblMoveSelSubGroup = null;
	private SBNavButton btnAddAccounts = null;
	private SBI18NButton btnremoveSelected = null;
	private SBJComboBox cbxMoveSelected = null;
	private SBPanel pnlTable = null;
	private SBJComboBox cbxMoveSelectedAdditional = null;
	private SBPanel pnlSubGroupView = null;
	private SBI18NLabel lblinfoForSubGroupCreation = null;
	private SBScrollableTable3 tblCustomerAccSubGroups;
	/**
	 * Titled borders for the tree panel and the table panel; the titles are resource keys, not
	 * display text.
	 */
	private SBI18NTitledBorder borderFilterForTree = new SBI18NTitledBorder("INIlistOfAccountSubGroups");
	private SBI18NTitledBorder borderFilterForTable = new SBI18NTitledBorder("INIlistOfAssociatedAccounts");
	/**
	 * Root of the tree model; its user object is a localized String, not a NodeSubGroup, so the
	 * code below treats level 0 as "nothing editable selected".
	 */
	private DefaultMutableTreeNode rootNode;
	/**
	 * Shared owner of the parent-to-available-accounts HashMap, the move drop-down contents, the
	 * node lookup by name and the move logic that this tab calls into.
	 */
	private UpdateAccountGroup updateAccountGroup;
	private CellEditorForUpdateUserGroup userGroupCellEditor;
	private SBI18NLabel lblSelect = new SBI18NLabel("INIselect");
	/**
	 * Selection model of the accounts table, captured in initialiseComponents so that addListeners
	 * can enable the remove button from the row selection.
	 */
	private ListSelectionModel listModel;
	/**
	 * Set in setup from the user's update or create permission; buildMappingTOForCreateUAG uses it
	 * to decide the list-level action.
	 */
	private boolean hasCreateUpdateFAP;
	
	/**
	 * Constructor to get the instance of UpdateAccountGroup in UpdateUserAccountGroupTabClass, 
	 * this is required so that we can have access to TreeModel and to hashmap built in UpdateAccountGroup.
	 *    
	 * @param updateAccountGroup instance of UpdateAccountGroup
	 */
	public UpdateUserAccountGroupTabClass(UpdateAccountGroup updateAccountGroup){
		
		// Must be assigned before setup runs, because getJScrollableJTree hands it to the tree's
		// cell editor while the panels are built.
		this.updateAccountGroup = updateAccountGroup;
		setup();
	}
	
	public UpdateUserAccountGroupTabClass(){
		setup();
	}

	/**
	 * Order matters: the table must exist before getPnlMain places it and before addListeners
	 * reads listModel; every panel, button and combo is then created lazily by its getter before
	 * the listeners are attached.
	 */
	protected void setup(){
		
		this.setLayout(new GridLayout(1, 1));
		initialiseComponents();
		this.add(getPnlMain());
		addListeners();
		// Either the update or the create permission is enough to mark this tab as able to create
		// or update groups.
		if( AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupUpdate")
				|| (AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupCreate"))){
			
			hasCreateUpdateFAP = true;
		}
		else{
			hasCreateUpdateFAP = false;
		}
	}

	protected void initialiseComponents() {

		// The table's columns come from an XML resource found by the context class loader and
		// parsed by SBTable3.
		final InputStream inputStream = 	Thread.currentThread().
												getContextClassLoader().getResourceAsStream(
														"stat_selectAccountsTableWithoutClick.xml");
		tblCustomerAccSubGroups = 	new SBScrollableTable3(new SBTable3(inputStream));
		listModel = tblCustomerAccSubGroups.getSBTable3().getSelectionModel();
		// With no row sorter the rows stay in model order; the handlers still convert view indices
		// to model indices before reading data.
		tblCustomerAccSubGroups.getSBTable3().setRowSorter(null);

	}

	private SBPanel getPnlMain(){

		if(pnlMain == null){

			// Row 0 holds the info label across the full width; row 1 holds the sub-group view,
			// which takes all extra height and width.
			final GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.insets = new Insets(10, 10,0, 0);
			labelConstraints.gridy = 0;
			labelConstraints.ipadx = 110;
			labelConstraints.anchor = GridBagConstraints.NORTHWEST;
			labelConstraints.weightx = 1.0;
			labelConstraints.fill = GridBagConstraints.HORIZONTAL;
			labelConstraints.gridx = 0;
		
			final GridBagConstraints subGroupViewConstraints = new GridBagConstraints();
			subGroupViewConstraints.insets = new Insets(0, 0, 0, 0);
			subGroupViewConstraints.gridy = 1;
			subGroupViewConstraints.weighty = 1.0;
			subGroupViewConstraints.fill = GridBagConstraints.BOTH;
			subGroupViewConstraints.weightx = 1.0;
			subGroupViewConstraints.gridx = 0;

			lblinfoForSubGroupCreation = new SBI18NLabel("INIinfoForSubGroupCreation");

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(966, 453));
			pnlMain.add(getPnlSubGroupView(), subGroupViewConstraints);
			pnlMain.add(lblinfoForSubGroupCreation, labelConstraints);
		  
		}
		return pnlMain;
	}

	/**
	 *	This method returns the panel containing the tree view.
	 */
	private SBPanel getPnlTreeView(){

		if(pnlTreeView == null){

			// The tree fills the rest of its panel in row 1 below the create, rename and delete
			// buttons in row 0.
			final GridBagConstraints treeConstraints = new GridBagConstraints();
			treeConstraints.fill = GridBagConstraints.BOTH;
			treeConstraints.gridx = 0;
			treeConstraints.gridy = 1;
			treeConstraints.ipadx = 0;
			treeConstraints.ipady = 0;
			treeConstraints.weightx = 1.0;
			treeConstraints.weighty = 1.0;
			treeConstraints.anchor = GridBagConstraints.NORTHWEST;
			treeConstraints.insets = new Insets(5, 5, 5, 5);
			
			final GridBagConstraints crudConstraints = new GridBagConstraints();
			crudConstraints.insets = new Insets(14, 5, 0, 5);
			crudConstraints.gridy = 0;
			crudConstraints.ipadx = 0;
			crudConstraints.ipady = 0;
			crudConstraints.anchor = GridBagConstraints.NORTHWEST;
			crudConstraints.gridx = 0;

			pnlTreeView = new SBPanel();
			pnlTreeView.setLayout(new GridBagLayout());
			pnlTreeView.setBorder(borderFilterForTree);
			pnlTreeView.add(getPnlCrudPanel(), crudConstraints);
			pnlTreeView.add(getJScrollableJTree(), treeConstraints);
		}

		return pnlTreeView;
	}

	/**
	 *  method for creating the buttons panel to contain create/rename/delete  subgroup buttons
	 */
	private SBPanel getPnlCrudPanel(){

		if(pnlCrudPanel == null){

			pnlCrudPanel = new SBPanel();
			// By this point the field is non-null, so calling getPnlCrudPanel here returns the
			// same panel instead of recursing.
			pnlCrudPanel.setLayout(new BoxLayout(getPnlCrudPanel(), BoxLayout.X_AXIS));
			pnlCrudPanel.add(getBtnCreate(), null);
			pnlCrudPanel.add(Box.createHorizontalStrut(30));
			pnlCrudPanel.add(getBtnRename(), null);
			pnlCrudPanel.add(Box.createHorizontalStrut(10));
			pnlCrudPanel.add(getBtnDelete(), null);
			
		}

		return pnlCrudPanel;
	}

	/**
	 *  method for Create sub group button
	 */
	private SBI18NButton getBtnCreate(){

		if(btnCreate == null){
			
			List<String> faps = new ArrayList<String>();
			faps.add("StatementsUserAccountGroupCreate");
			// Created with a navigation key, a label key and the create permission list; no
			// listener is added to it in this class.
			btnCreate = new SBNavButton("CreateSubGroup","INIcreate",faps);
		}

		return btnCreate;
	}

	/**
	 *  method for Rename sub group button
	 */
	public SBI18NButton getBtnRename(){

		if(btnRename == null){
			
			List<String> faps = new ArrayList<String>();
			faps.add("StatementsUserAccountGroupUpdate");
			btnRename = new SBI18NButton("INIrename",faps);

		}

		return btnRename;
	}

	/**
	 * method for Delete sub group button
	 */
	public SBI18NButton getBtnDelete(){

		if(btnDelete == null ){
			
			List<String> faps = new ArrayList<String>();
			faps.add("StatementsUserAccountGroupDelete");
			btnDelete = new SBI18NButton("INIdelete", faps);

		}

		return btnDelete;
	}

	/**
	 * Method to return the scrollable JTree without dotted lines and without node icons.
	 */
	public SBScrollableJtree getJScrollableJTree() {

		if(null == jScrollableJTree ){
			
			rootNode = new DefaultMutableTreeNode();
			// The root shows the localized "all associated accounts" text; all nodes below it
			// carry NodeSubGroup user objects.
			rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance().retrieveValue(
							"INIallAssociatedAccounts"));
			DefaultTreeModel model = new DefaultTreeModel(rootNode);
			jTree = new JTree(model);
			jTree.setRootVisible(true);
			// Single selection lets every handler treat getLastSelectedPathComponent and
			// getSelectionPath as one node.
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

			UserSubGroupNameCellRenderer renderer = new UserSubGroupNameCellRenderer();
			// The editor is given updateAccountGroup so that renaming a node in place goes through
			// the shared state.
			userGroupCellEditor =  new CellEditorForUpdateUserGroup(updateAccountGroup); 
			renderer.setOpenIcon(null);
			renderer.setClosedIcon(null);
			renderer.setLeafIcon(null);
			jTree.setCellRenderer(renderer);
			jTree.putClientProperty("Jtree.lineStyle", "None");
			jTree.setShowsRootHandles(true);
			jTree.addTreeSelectionListener(this);
			jTree.setCellEditor(userGroupCellEditor);
			// When editing is interrupted, for example by selecting another node, the tree calls
			// stopCellEditing, so a half-typed name is committed rather than discarded.
			jTree.setInvokesStopCellEditing(true);
			// Editing is switched on here, but valueChanged turns it off again while the root or
			// nothing is selected.
			jTree.setEditable(true);
			jScrollableJTree = new SBScrollableJtree(jTree);
		}

		return jScrollableJTree;
	}

	/**
	 *  This method returns the Panel Containing Tables and combo boxes
	 */
	private SBPanel getPnlTableView(){

		if(pnlTableView == null){

			// The table takes all spare space in row 1 under the button row.
			final GridBagConstraints tableConstraints = new GridBagConstraints();
			tableConstraints.insets = new Insets(3, 5, 5, 5);
			tableConstraints.gridy = 1;
			tableConstraints.ipadx = 0;
			tableConstraints.ipady = 0;
			tableConstraints.weightx = 1.0;
			tableConstraints.weighty = 1.0;
			tableConstraints.fill = GridBagConstraints.BOTH;
			tableConstraints.anchor = GridBagConstraints.NORTHWEST;
			tableConstraints.gridx = 0;

			final GridBagConstraints buttonsConstraints = new GridBagConstraints();
			buttonsConstraints.insets = new Insets(0, 5, 0, 5);
			buttonsConstraints.gridy = 0;
			buttonsConstraints.ipadx = 0;
			buttonsConstraints.ipady = 0;
			buttonsConstraints.anchor = GridBagConstraints.NORTHWEST;
			buttonsConstraints.weightx = 1.0;
			buttonsConstraints.fill = GridBagConstraints.HORIZONTAL;
			buttonsConstraints.gridx = 0;

			pnlTableView = new SBPanel();
			pnlTableView.setLayout(new GridBagLayout());
			pnlTableView.setBorder(borderFilterForTable);
			pnlTableView.add(getPnlbuttons(), buttonsConstraints);
			pnlTableView.add(getPnlTable(), tableConstraints);
		}

		return pnlTableView;
	}

	/**
	 * This method returns the panel for buttons 
	 * Associated with panel for Table
	 */
	private SBPanel getPnlbuttons(){

		if(pnlbuttons == null){

			// Row 0 has two empty filler labels and the move label over columns 3 and 4; row 1 has
			// add in column 0, remove in column 2 and the move combo in column 4, pushed right by
			// its weight.
			final GridBagConstraints cbxConstraints = new GridBagConstraints();
			cbxConstraints.fill = GridBagConstraints.VERTICAL;
			cbxConstraints.gridx = 4;
			cbxConstraints.gridy = 1;
			cbxConstraints.ipadx = 94;
			cbxConstraints.weightx = 1.0;
			cbxConstraints.anchor = GridBagConstraints.EAST;
			cbxConstraints.insets = new Insets(0, 0, 5, 0);

			final GridBagConstraints removeConstraints = new GridBagConstraints();
			removeConstraints.insets = new Insets(0, 10, 0, 0);
			removeConstraints.gridx = 2;
			removeConstraints.gridy = 1;
			removeConstraints.anchor = GridBagConstraints.NORTHWEST;
			removeConstraints.gridwidth = 1;

			final GridBagConstraints addConstraints = new GridBagConstraints();
			addConstraints.insets = new Insets(0, 0, 0, 10);
			addConstraints.gridx = 0;
			addConstraints.gridy = 1;
			addConstraints.anchor = GridBagConstraints.NORTHWEST;
			addConstraints.gridwidth = 1;

			final GridBagConstraints moveLabelConstraints = new GridBagConstraints();
			moveLabelConstraints.insets = new Insets(0, 0, 0, 0);
			moveLabelConstraints.gridx = 3;
			moveLabelConstraints.gridy = 0;
			moveLabelConstraints.ipadx = 10;
			moveLabelConstraints.anchor = GridBagConstraints.EAST;
			moveLabelConstraints.gridwidth = 2;

			final GridBagConstraints filler1Constraints = new GridBagConstraints();
			filler1Constraints.insets = new Insets(0, 0, 0, 0);
			filler1Constraints.gridx = 1;
			filler1Constraints.gridy = 0;
			filler1Constraints.ipadx = 79;
			filler1Constraints.ipady = 11;
			filler1Constraints.anchor = GridBagConstraints.NORTHWEST;
			filler1Constraints.gridwidth = 2;

			final GridBagConstraints fillerConstraints = new GridBagConstraints();
			fillerConstraints.insets = new Insets(0, 5, 0, 0);
			fillerConstraints.gridy = 0;
			fillerConstraints.ipadx = 61;
			fillerConstraints.ipady = 11;
			fillerConstraints.anchor = GridBagConstraints.NORTHWEST;
			fillerConstraints.gridx = 0;
			
			lblMoveSelSubGroup = new SBI18NLabel("INImoveSelToSubGrp");
			lblFiller1 = new SBLabel();
			lblFiller = new SBLabel();
			pnlbuttons = new SBPanel();
			pnlbuttons.setLayout(new GridBagLayout());
			pnlbuttons.add(lblFiller, fillerConstraints);
			pnlbuttons.add(lblFiller1, filler1Constraints);
			pnlbuttons.add(lblMoveSelSubGroup, moveLabelConstraints);
			pnlbuttons.add(getBtnAddAccounts(), addConstraints);
			pnlbuttons.add(getBtnRemoveSelected(), removeConstraints);
			pnlbuttons.add(getCbxMoveSelected(), cbxConstraints);
		}

		return pnlbuttons;
	}

	/**
	 * Method returns Add Accounts button object  
	 */
	public SBNavButton getBtnAddAccounts() {

		if(btnAddAccounts == null){
			
			btnAddAccounts = new SBNavButton("AddUserAccounts","INIaddAccounts");
		}

		return btnAddAccounts;
	}

	/**
	 * Method returns Remove selected button object
	 */
	public SBI18NButton getBtnRemoveSelected() {

		if(btnremoveSelected == null){

			btnremoveSelected = new SBI18NButton("INIremoveSelected");
		}

		return btnremoveSelected;
	}

	/**
	 * Method returns the combo Box used to move the selected accounts
	 * to another userAccountGroup
	 */
	public SBJComboBox getCbxMoveSelected() {

		if(cbxMoveSelected == null){

			// The fixed 50 by 22 size is widened by the 94 pixel ipadx the button panel applies.
			cbxMoveSelected = new SBJComboBox();
			cbxMoveSelected.setSize(new Dimension(50, 22));
			cbxMoveSelected.setMinimumSize(new Dimension(50, 22));
			cbxMoveSelected.setMaximumSize(new Dimension(50, 22));
			cbxMoveSelected.setPreferredSize(new Dimension(50, 22));
		}

		return cbxMoveSelected;
	}

	/**
	 * Method returns Panel for table
	 * In which the UserAccountGroup is displayed
	 */
	private SBPanel getPnlTable() {

		if(pnlTable == null){

			final GridBagConstraints tableConstraints = new GridBagConstraints();
			tableConstraints.fill = GridBagConstraints.BOTH;
			tableConstraints.gridx = 0;
			tableConstraints.gridy = 0;
			tableConstraints.ipadx = 0;
			tableConstraints.ipady = 0;
			tableConstraints.weightx = 1.0;
			tableConstraints.weighty = 1.0;
			tableConstraints.anchor = GridBagConstraints.NORTHWEST;
			tableConstraints.insets = new Insets(0, 0, 0, 0);

			pnlTable = new SBPanel();
			pnlTable.setLayout(new GridBagLayout());
			pnlTable.add(tblCustomerAccSubGroups, tableConstraints);
		}

		return pnlTable;
	}

	 /**
	 * Method returns the additional combo Box used to move the selected accounts
	 * to another userAccountGroup
	 */
	 public SBJComboBox getCbxMoveSelectedAdditional() {

		 // Created on demand and given a listener in addListeners, but not placed in any panel
		 // built here.
		 if(cbxMoveSelectedAdditional == null){

			 cbxMoveSelectedAdditional = new SBJComboBox();
			 cbxMoveSelectedAdditional.setSize(new Dimension(50, 22));
			 cbxMoveSelectedAdditional.setMinimumSize(new Dimension(50, 22));
			 cbxMoveSelectedAdditional.setMaximumSize(new Dimension(50, 22));
			 cbxMoveSelectedAdditional.setPreferredSize(new Dimension(50, 22));
		}

		return cbxMoveSelectedAdditional;
	}

	/**
	 * set up of the input Panel and output Panel in the main panel 
	 * for dynamic display of the panel.
	 */
	private SBPanel getPnlSubGroupView(){

		if(pnlSubGroupView == null){

			// The tree panel stretches only vertically in column 0; the table panel in column 1
			// takes all extra width.
			final GridBagConstraints treeViewConstraints = new GridBagConstraints();
			treeViewConstraints.insets = new Insets(5, 10, 10, 0);
			treeViewConstraints.gridy = 0;
			treeViewConstraints.ipadx = 0;
			treeViewConstraints.ipady = 0;
			treeViewConstraints.anchor = GridBagConstraints.NORTHWEST;
			treeViewConstraints.weighty = 1.0;
			treeViewConstraints.fill = GridBagConstraints.VERTICAL;
			treeViewConstraints.gridx = 0;

			final GridBagConstraints tableViewConstraints = new GridBagConstraints();
			tableViewConstraints.insets = new Insets(5, 10, 10, 10);
			tableViewConstraints.gridy = 0;
			tableViewConstraints.ipadx = 0;
			tableViewConstraints.ipady = 0;
			tableViewConstraints.anchor = GridBagConstraints.NORTHWEST;
			tableViewConstraints.weightx = 1.0;
			tableViewConstraints.weighty = 1.0;
			tableViewConstraints.fill = GridBagConstraints.BOTH;
			tableViewConstraints.gridwidth = 2;
			tableViewConstraints.gridx = 1;

			pnlSubGroupView = new SBPanel();
			pnlSubGroupView.setLayout(new GridBagLayout());
			pnlSubGroupView.add(getPnlTableView(), tableViewConstraints);
			pnlSubGroupView.add(getPnlTreeView(), treeViewConstraints);
		}

		return pnlSubGroupView;
	}
	
	public static void main(String[] args) {
		
	}

	/**
	 * Set when getJScrollableJTree first builds the tree, which setup triggers through getPnlMain.
	 */
	public DefaultMutableTreeNode getRootNode() {
		
		return rootNode;
	}

	/**
	 * Method called when the valueChanged event is fired on when the node is selected.
	 */
	@Override
	public void valueChanged(final TreeSelectionEvent treeSelectionEvent) {
		
		// The event source is the tree itself, so this reads its current single selection.
		final JTree treeSource = (JTree)treeSelectionEvent.getSource(); 
		final DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode)treeSource.getLastSelectedPathComponent();
		final TreePath path = treeSource.getSelectionPath();
		// A null node means the selection was cleared, and level 0 is the root, whose String user
		// object would fail the NodeSubGroup casts below; both cases disable the node actions,
		// reset the drop-downs to the placeholder and empty the table.
		if(selectednode == null || selectednode.getLevel() == 0){
			
			getBtnAddAccounts().setEnabled(false);
			getBtnRename().setEnabled(false);
			// The delete button's state is changed only when the user holds the delete permission.
			if(isDeleteSubGroupFAPPresent()){ //check that user has right to delete
			
				getBtnDelete().setEnabled(false);
			}
			addDefaultToSubGroupDropDowns();
			// Not editable while the root is selected, so the root label cannot be renamed.
			treeSource.setEditable(false);
			getTblCustomerAccSubGroups().getSBTable3().setData(new ArrayList<>());
		}
		else{
			
			treeSource.setEditable(true);
			getBtnAddAccounts().setEnabled(true);
			getBtnRename().setEnabled(true);
			if(isDeleteSubGroupFAPPresent()){ //check that user has right to delete
				
				getBtnDelete().setEnabled(true);
			}

			// Index 0 of the path is the root and index 1 is the first-level ancestor; for path
			// [root, A, A1] the available accounts are looked up under A's name, and for [root, A]
			// under A itself.
			final Object[] obj = path.getPath();
			final HashMap<String,List<Data>> hashmap = updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen();
			final DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode)obj[1];
			final NodeSubGroup nodeRootChild = (NodeSubGroup)rootChild.getUserObject();
			updateAccountGroup.setListofAccountsAvailableForUAG(hashmap.get(nodeRootChild.getSubGroupName()));

			final NodeSubGroup nodeSelected = (NodeSubGroup)selectednode.getUserObject();
			final SBTable3 table = getTblCustomerAccSubGroups().getSBTable3();
			// A node with no list or an empty list shows an empty table.
			if(nodeSelected != null && nodeSelected.getAccountsAssociatedWithSubGroup() != null 
					&&	nodeSelected.getAccountsAssociatedWithSubGroup().size() != 0){
			
				table.setData(getCopyOfAssociatedAccountsWithUAG(nodeSelected.getAccountsAssociatedWithSubGroup()));	
			}
			else
				table.setData(new ArrayList<>());
			
			// The selected node's trimmed name is removed so the move drop-downs never offer the
			// node as a target for its own accounts; remove takes out only the first equal entry.
			final List totalNodesminusSelectednode = listOfNodes();
			totalNodesminusSelectednode.remove(nodeSelected.getSubGroupName().trim());
			updateAccountGroup.addSubGroupNamesToDropDrowns(totalNodesminusSelectednode);
		}
	}

	/**
	 * This method adds the selected accounts to the selected node from table
	 * adds the updates the selectedAccounts
	 * also updates the object accountsAssociatedWithUAG. 
	 */
	public void assignAccountsToSelectedNode(final List<Data> selectedAccounts) {
		
		// Needs a selected node below the root; the root or an empty selection would fail the cast
		// or the path lookup below.
		List<Data> updatedlistOfAvailableAccounts = new ArrayList<Data>();
		final DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode)jTree.getLastSelectedPathComponent();
		final NodeSubGroup nodeSelected = (NodeSubGroup)selectednode.getUserObject();
		// Both the node and its first-level ancestor are marked modified, so walk later gives each
		// of them the "createupdate" action.
		nodeSelected.setIsModified(true);
		// The node's list is replaced by the selected accounts, not appended to.
		nodeSelected.setAccountsAssociatedWithSubGroup(getCopyOfAssociatedAccountsWithUAG(selectedAccounts));
		selectednode.setUserObject(nodeSelected);
		final TreePath path = jTree.getSelectionPath();
		final Object[] obj = path.getPath();
		final DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode)obj[1];
		final NodeSubGroup nodeRootChild = (NodeSubGroup)rootChild.getUserObject();
		nodeRootChild.setIsModified(true);
		final HashMap<String,List<Data>> mappingHashMap = updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen();
		final List<Data> listofAvailableAccountsBeforeSelection = mappingHashMap.get(nodeRootChild.getSubGroupName());

		// Each selected account removes only the first available entry that compareData matches,
		// then stops. Example: available [a, b, c] and selected [b] leave [a, c], and the node now
		// holds [b].
		if(selectedAccounts != null && selectedAccounts.size() != 0 
				&& listofAvailableAccountsBeforeSelection != null && listofAvailableAccountsBeforeSelection.size() != 0){
		
			for(final Data selectedAccountsData : selectedAccounts){
				
				for(int j = 0; j < listofAvailableAccountsBeforeSelection.size(); j++){
					
					final Data availableAccountsBeforeSelectionData = listofAvailableAccountsBeforeSelection.get(j);
					if(updateAccountGroup.compareData(availableAccountsBeforeSelectionData, selectedAccountsData)){
						
						listofAvailableAccountsBeforeSelection.remove(j);
						break;
					}
				}
			}
		}
		
		// The trimmed list is stored again under the ancestor's name and the map is handed back to
		// updateAccountGroup.
		updatedlistOfAvailableAccounts = getCopyOfAssociatedAccountsWithUAG(listofAvailableAccountsBeforeSelection);
		mappingHashMap.remove(nodeRootChild.getSubGroupName());
		mappingHashMap.put(nodeRootChild.getSubGroupName(), updatedlistOfAvailableAccounts);
		updateAccountGroup.setHashMapForParentASGfromAccountGroupScreen(mappingHashMap);
	}

	/**
	 * method to add listeners for various components 
	 */
	protected void addListeners() {

		// Rename does not show a dialog; it starts in-place editing at the selected node, and the
		// cell editor handles the result.
		getBtnRename().addActionListener(new ThreadedActionListener() {
			
			public void performThreadedAction() {
				
				getJScrollableJTree().getJTree().startEditingAtPath(jTree.getSelectionPath());
			}
		});
		
		getBtnRemoveSelected().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent actionEvnt) {
				
				// Nothing changes unless the user confirms the warning.
				if(AccountGroupsUtil.showWarnMessForRemovalOfAccounts())
				{
					final List<Data> removedData = new ArrayList<Data>();
					final SBTable3 table = tblCustomerAccSubGroups.getSBTable3();
					final SBTableModel3 model = table.getTableModel();
					final List<Data> data = model.getData();
					final DefaultMutableTreeNode  selectednode = (DefaultMutableTreeNode)jTree.getLastSelectedPathComponent();
					final int[] selectedRows = table.getSelectedRows();
					
					if(selectedRows.length != 0){
						
						final int[] modelSelectedRows = new int[selectedRows.length];
						int count = 0;
						// Selected view rows are collected and converted to model rows; the list
						// of rows is then sorted so they can be removed from the highest index
						// down. Example: model rows 3 and 1 remove row 3 first, because removing
						// row 1 first would shift old row 3 to 2.
						for(int i = selectedRows.length-1; i >= 0;  i--)
						{
							int selectedModelRow = table.convertRowIndexToModel(selectedRows[i]);
							removedData.add(data.get(selectedModelRow));
							modelSelectedRows[count] = selectedModelRow;
							count++;
						}
						Arrays.sort(modelSelectedRows);
						for(int i = modelSelectedRows.length-1; i >= 0; i--) 
						{ 
							model.removeRow(modelSelectedRows[i]); 
						}
					}

					// The removed accounts are taken out of the node's own list by equality and
					// the result is stored back on the node, which is marked modified.
					final NodeSubGroup nodeSelected = (NodeSubGroup)selectednode.getUserObject();
					nodeSelected.setIsModified(true);
					final List<Data> listofPreviousAccAssociatedWithNode = nodeSelected.getAccountsAssociatedWithSubGroup();
					listofPreviousAccAssociatedWithNode.removeAll(removedData);
					nodeSelected.setAccountsAssociatedWithSubGroup(getCopyOfAssociatedAccountsWithUAG(listofPreviousAccAssociatedWithNode));
					selectednode.setUserObject(nodeSelected);
					
					// The removed accounts become available again under the first-level ancestor;
					// its list in the map is extended, copied and stored back under the same name.
					final TreePath path = jTree.getSelectionPath();
					final Object[] obj = path.getPath();
					final DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode)obj[1];
					final NodeSubGroup nodeRootChild = (NodeSubGroup)rootChild.getUserObject();
					nodeRootChild.setIsModified(true);
					final HashMap<String,List<Data>> mappingHashMap = updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen();
					final List<Data> listofAvailableAccountsBeforeSelection = mappingHashMap.get(nodeRootChild.getSubGroupName());
					listofAvailableAccountsBeforeSelection.addAll(removedData);
					final List<Data> updatedlistOfAvailableAccounts = getCopyOfAssociatedAccountsWithUAG(listofAvailableAccountsBeforeSelection);
					mappingHashMap.remove(nodeRootChild.getSubGroupName());
					mappingHashMap.put(nodeRootChild.getSubGroupName(), updatedlistOfAvailableAccounts);
					updateAccountGroup.setHashMapForParentASGfromAccountGroupScreen(mappingHashMap);
					
					// Removing the last row disables the remove button, since no row can be
					// selected any more.
					if(model.getData().size() == 0)
						getBtnRemoveSelected().setEnabled(false);
					
					// The table is reloaded from the model and the sorter is cleared again, then
					// updateAccountGroup gets the new available list.
					tblCustomerAccSubGroups.getSBTable3().setData(model.getData());
					tblCustomerAccSubGroups.getSBTable3().setRowSorter(null);
					updateAccountGroup.setListofAccountsAvailableForUAG(updatedlistOfAvailableAccounts);
				}
			} 
		});

		getBtnDelete().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent actionEvnt) {

				final JTree treeSource = getJScrollableJTree().getJTree();
				final DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode)treeSource.getLastSelectedPathComponent();
				
				// The root is never deleted; deletion also needs a confirmed warning naming the
				// sub-group.
				if(selectednode != null && !selectednode.isRoot()){

					final NodeSubGroup nodeSelected = (NodeSubGroup)selectednode.getUserObject();
					
					if(AccountGroupsUtil.showWarningMessageForDeleteAccSubGrp(updateAccountGroup, nodeSelected.getSubGroupName())){
						
						updateAccountGroup.setAccountSubGroupsDeleted(true);
						
						// The node and its index among the root's children are recorded before
						// removeCurrentNode detaches it; for a node that is not a direct child of
						// the root the model returns -1.
						final AccountSubGroupNode accSubGrpNode = new AccountSubGroupNode(selectednode, 
		    													treeSource.getModel().getIndexOfChild(treeSource.getModel().getRoot(),selectednode));
						updateAccountGroup.addDeletedAccountSubGroupToList(accSubGrpNode);
						
						removeCurrentNode();
					}
				} 
			}
		});

		getCbxMoveSelected().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(final ActionEvent actionEvnt) {
				
				// Any earlier message is cleared on each combo action.
				resetMessage();
				final SBTable3 table = tblCustomerAccSubGroups.getSBTable3();
				// The selected item is null while the box is empty, for example after
				// removeAllItems; in that case only the table selection is cleared.
				if(cbxMoveSelected.getSelectedItem()!= null){
					
					// Choosing the placeholder does nothing but clear the table selection.
					if(!cbxMoveSelected.getSelectedItem().equals(Internationalizer.getInstance().retrieveValue("INIselect"))){
						
						// The target node is found by the name shown in the combo, and each
						// selected view row is converted to its model row before its Data is
						// collected for moveSubgroup.
						final DefaultMutableTreeNode destination = updateAccountGroup.findNodeSubGroupObject(cbxMoveSelected.getSelectedItem().toString());
						final DefaultMutableTreeNode source = (DefaultMutableTreeNode)jTree.getLastSelectedPathComponent();	
						final int[] selectedRows = table.getSelectedRows();
						
						if(selectedRows.length > 0 )
						{
							final SBTableModel3 model = table.getTableModel();
							final List<Data> data = model.getData();
							final List<Data> selectedAccData = new ArrayList<Data>();
							for(int i = 0; i < selectedRows.length; i++ ){
								
								selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
							}
							updateAccountGroup.moveSubgroup(source, destination, selectedAccData); 
							table.removeSelection();
						}
						else{
							
							// With no rows selected an error message is shown and the combo goes
							// back to the placeholder, which fires this listener again and takes
							// the placeholder branch.
							final SBMessage message = new SBMessage(0,"ERRnoAccountsSelectedForAccGrps");
							setMessage(message);
							getCbxMoveSelected().setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
							table.removeSelection();
						}
					}
					table.removeSelection();
				}
				else{
					
					table.removeSelection();
				}
			}
		});
	
		// Same move flow as the main combo, except that it leaves the table selection as it is.
		getCbxMoveSelectedAdditional().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(final ActionEvent actionEvnt) {
				
				resetMessage();
				if(cbxMoveSelectedAdditional.getSelectedItem()!= null){
					
					if(!cbxMoveSelectedAdditional.getSelectedItem().equals(Internationalizer.getInstance().retrieveValue("INIselect"))){
		
						final DefaultMutableTreeNode destination = updateAccountGroup.findNodeSubGroupObject(cbxMoveSelectedAdditional.getSelectedItem().toString());
						final DefaultMutableTreeNode source = (DefaultMutableTreeNode)jTree.getLastSelectedPathComponent();
						final SBTable3 table = tblCustomerAccSubGroups.getSBTable3();
						final SBTableModel3 model = table.getTableModel();
						final List<Data> data = model.getData();
						final List<Data> selectedAccData = new ArrayList<Data>();
						final int[] selectedRows = table.getSelectedRows();
						if(selectedRows.length != 0 ){
						
							for(int i = 0; i < selectedRows.length; i++ ){
								
								selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
							}
							updateAccountGroup.moveSubgroup(source, destination, selectedAccData); 
						}
						else{
							
							final SBMessage[] message = new SBMessage[1];
							message[0] = new SBMessage(0,"ERRnoAccountsSelectedForAccGrps");
							setMessage(message[0]);
							getCbxMoveSelectedAdditional().setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
						}
					}
				}
			}
		});

		listModel.addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent lstSelEvnt)
			{
				// The remove button is enabled only while at least one row is selected.
				if(tblCustomerAccSubGroups.getSBTable3().getSelectedRowCount() <= 0) {
					
					 btnremoveSelected.setEnabled(false);
				}
				else{
					
					btnremoveSelected.setEnabled(true);
				}
			}
		});
	}

	/**
	 * This method removes selected node recursively along with its subNodes 
	 * and also updates the hashMap having mapping between parentASG and list of 
	 * available accounts for it.
	 */
	public void removeCurrentNode() {
		
		final JTree tree = getJScrollableJTree().getJTree();
		final TreePath path = tree.getSelectionPath();
		final DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
		// Does nothing without a selection.
		if (path != null) {
			
			final DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) path.getLastPathComponent();
			final Object[] obj = path.getPath();
			// obj[1] is the first-level ancestor of the selected node, or the node itself when a
			// first-level node is selected.
			final DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)obj[1];
			final NodeSubGroup root = (NodeSubGroup)rootNode.getUserObject();
			final NodeSubGroup current = (NodeSubGroup)currentNode.getUserObject();
			// Matching names mean a first-level node is being deleted: its whole
			// available-accounts entry is dropped; any deeper node instead returns its own and its
			// descendants' accounts to the ancestor's entry.
			if(current.getSubGroupName().equals(root.getSubGroupName())){
				
				updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen().remove(root.getSubGroupName());
				traverseTreeAndDeleteUAGNames(treeModel, currentNode, root.getSubGroupName());
			}
			else{
				
				traverseTreeAndDelete(treeModel, currentNode, root.getSubGroupName());
			}
			// removeNodeFromParent notifies the model's listeners, so the tree redraws without the
			// node; the root has no parent and is never removed here.
			if (currentNode.getParent() != null) {
				
				treeModel.removeNodeFromParent(currentNode);
			}
		}
	}

	/**
	 * Method called on delete, removes the node's name from the list of newly added
	 * sub groups and processes its children.
	 */
	protected void traverseTreeAndDeleteUAGNames(TreeModel model, Object node, String rootChildName) {
		
		final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
		final NodeSubGroup nodetree = (NodeSubGroup)treeNode.getUserObject();
		// The node's name is taken out of the newly added list only when that list exists and has
		// entries.
		if(updateAccountGroup.getListOfSubGroupNewlyAdded() != null && updateAccountGroup.getListOfSubGroupNewlyAdded().size() != 0)
			updateAccountGroup.getListOfSubGroupNewlyAdded().remove(nodetree.getSubGroupName());
		int count = model.getChildCount(node);
		for (int i = 0; i < count; i++) {
			
			Object child = model.getChild(node, i);
			// Children are processed with traverseTreeAndDelete; because the ancestor's map entry
			// was removed first, their accounts go into a new list stored under the same name.
			traverseTreeAndDelete(model, child, rootChildName);
		}
	}

	/**
	 * This method removes selected node's children recursively along with its subNodes 
	 * and also updates the hashMap having mapping between parentASG and list of 
	 * available accounts for it.
	 */
	private void traverseTreeAndDelete(TreeModel model, Object node, String rootChildName) {
		
		// Visits the node before its children, so each node's accounts are appended in tree order.
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
		NodeSubGroup nodetree = (NodeSubGroup)treeNode.getUserObject();
		if(updateAccountGroup.getListOfSubGroupNewlyAdded() != null && updateAccountGroup.getListOfSubGroupNewlyAdded().size() != 0)
			updateAccountGroup.getListOfSubGroupNewlyAdded().remove(nodetree.getSubGroupName());
		
		// Example: a node holding [x, y] under an ancestor whose available list is [a] leaves [a,
		// x, y] in the map; a missing entry starts from an empty list.
		if(nodetree.getAccountsAssociatedWithSubGroup() != null && nodetree.getAccountsAssociatedWithSubGroup().size() != 0){
			
			List<Data> accAvailableForSelection = updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen().get(rootChildName);
			if(accAvailableForSelection == null)
				accAvailableForSelection = new ArrayList<Data>();
			for(int count = 0; count < nodetree.getAccountsAssociatedWithSubGroup().size(); count++)
				accAvailableForSelection.add(nodetree.getAccountsAssociatedWithSubGroup().get(count));
			updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen().remove(rootChildName);
			updateAccountGroup.getHashMapForParentASGfromAccountGroupScreen().put(rootChildName,getCopyOFListObject(accAvailableForSelection));
		}
		int count = model.getChildCount(node);
		for (int i = 0; i < count; i++) {
			
			Object child = model.getChild(node, i);
			traverseTreeAndDelete(model, child, rootChildName);
		}
	}

	/**
	 * This method returns the copy of the current list having objects
	 */
	private ArrayList<Data> getCopyOFListObject(List<Data> listOfAssociatedAccountsWithUAG) {
		
		// A shallow copy: the Data objects are shared and only the list is new; a null list gives
		// null.
		ArrayList<Data> copy = new ArrayList<Data>();
		if(listOfAssociatedAccountsWithUAG == null)
			return null;
		for (Iterator<Data> iter = listOfAssociatedAccountsWithUAG.iterator(); iter.hasNext();) {
	    	 
	    	 Data element = iter.next();
	         copy.add(element);
	     }
		return copy;
	}

	/**
	 * This method returns the object of SBScrollableTable3 
	 */
	public SBScrollableTable3 getTblCustomerAccSubGroups() {
		
		return tblCustomerAccSubGroups;
	}

	/**
	 - This method is used for mapping Jtree nodes values and created update userAccountGroup.
	  	It will iterate the JTree and build mapping TO
	 */
	@SuppressWarnings("unchecked")
	public UserAccountGroupListCRUDTO buildMappingTOForCreateUAG() {
		
		final UserAccountGroupListCRUDTO crudTO  = new UserAccountGroupListCRUDTO();
		// Without the create or update permission the list-level action is left null.
		if(hasCreateUpdateFAP){
			
			crudTO.setAction("createupdate");
		}
		else{
			crudTO.setAction(null);
		}
		final TreeModel model = jTree.getModel();
		Object root = model.getRoot();
		int count = model.getChildCount(root);
		// Only the root's children and their subtrees become transfer objects; the root itself is
		// not sent.
		for (int i = 0; i < count; i++) {
			
			Object rootchild = model.getChild(root, i);
			crudTO.addUserAccountGroup(walk(model, rootchild));
		}
		return crudTO;
	}
	
	/**
	 * This is a recursive method to walk the tree
	 */
	protected UserAccountGroupCRUDTO walk(TreeModel model, Object node) {
		
		final DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
		final NodeSubGroup nodetree = (NodeSubGroup)treeNode.getUserObject();
		UserAccountGroupCRUDTO subGroup = new UserAccountGroupCRUDTO();
		 // A node's own action takes precedence; otherwise a modified node gets "createupdate" and
		 // an unmodified one gets no action.
		 if(nodetree != null && nodetree.getAction() != null){
			 
			 subGroup.setAction(nodetree.getAction());
		 }
		 else if(nodetree != null){
			 
			 if( nodetree.isModified())
				 subGroup.setAction("createupdate");
			 else
				 subGroup.setAction(null);
		 }
		 // Every group is tied to the customer account group currently selected in
		 // updateAccountGroup.
		 subGroup.setCustomerAcountGroupKey(updateAccountGroup.getSelectedCusomerAccountGroupDetail().getCustomerAccountGroupKey());
		 subGroup.setUserAccountGroupName(nodetree.getSubGroupName());
		 subGroup.setParentUserAccountGroupKey(nodetree.getParentUserAccountGroupKey());
		 subGroup.setUserAcountGroupKey(nodetree.getUserAcountGroupKey());
  		 subGroup.setVersionNumber(nodetree.getVersionNumber());
  		 // The node's accounts are added before recursing, so the transfer object tree mirrors the
  		 // JTree level by level.
  		 subGroup = assignAccountToSubGroupForTO(subGroup, nodetree.getAccountsAssociatedWithSubGroup());
		int count = model.getChildCount(node);
		for (int i = 0; i < count; i++) {
			
			Object child = model.getChild(node, i);
			subGroup.addSubUserAccountGroup(walk(model, child));
		}
		return subGroup;
	}

	/**
	 * This method sets the subGroup having the account list.
	 */
	private UserAccountGroupCRUDTO assignAccountToSubGroupForTO(UserAccountGroupCRUDTO subGroup, List<Data> listofAccounts) {
		
		if(listofAccounts != null && listofAccounts.size() != 0){
			
			for(int i = 0; i < listofAccounts.size(); i++){
				
				final Data data = listofAccounts.get(i);
				final UserAccountGroupAccountCRUDTO acctgrpAccountCrudTO = new UserAccountGroupAccountCRUDTO();
				// Every associated account is sent with "createupdate", whatever the action of its
				// group.
				acctgrpAccountCrudTO.setAction("createupdate");
				// AgreementAccountKey is required and converted with new Long; the other two keys
				// are set only when the Data holds them with a non-null value.
				acctgrpAccountCrudTO.setAgreementAccountKey((new Long(data.getValue("AgreementAccountKey"))).longValue());
				if(data.hasValueKey("CustomerAccountGroupAccountKey") && data.getValue("CustomerAccountGroupAccountKey") != null){
					
					acctgrpAccountCrudTO.setCustomerAccountGroupAccountKey((new Long(data.getValue("CustomerAccountGroupAccountKey"))).longValue());
				}
				if(data.hasValueKey("UserAccountGroupAccountKey") && data.getValue("UserAccountGroupAccountKey") != null){
					
					acctgrpAccountCrudTO.setUserAccountGroupAccountKey(new Long(data.getValue("UserAccountGroupAccountKey")).longValue());
				}
				subGroup.addUserAccountGroupAccount(acctgrpAccountCrudTO);
			}
		}
		return subGroup;
	}

	/**
	 * This method sets the JscrollableJTree to the Selected Value
	 */
	public void setJScrollableJTree(SBScrollableJtree scrollableJTree) {
		
		// Only the scroll pane field changes: jTree, rootNode and the selection listener stay with
		// the tree built in getJScrollableJTree, while handlers that call
		// getJScrollableJTree().getJTree() use the new pane's tree.
		jScrollableJTree = scrollableJTree;
	}

	/**
	 * This method returns the select string from the internationalization
	 */
	public String getI18Nselect() {

		// The placeholder item for both move combos; the listeners compare items against
		// Internationalizer's value for the same key, so the label text must match that value.
		return lblSelect.getText();
	}

	/**
	 * This method adds default value to drop down boxes
	 */
	public void addDefaultToSubGroupDropDowns() {
		
		// Emptying each combo fires an action with a null item, which the listeners' null branches
		// handle before the placeholder is added as the only item.
		cbxMoveSelectedAdditional.removeAllItems();
		cbxMoveSelectedAdditional.addItem(getI18Nselect());
	    cbxMoveSelected.removeAllItems();
		cbxMoveSelected.addItem(getI18Nselect());
	}

	/**
	 * This method builds TO for delete
	 */
	public UserAccountGroupListCRUDTO buildMappingTOForDelteUAG(Object node) {
		
		final UserAccountGroupListCRUDTO crudTO  = new UserAccountGroupListCRUDTO();
		// The list-level action is "delete", while walk gives each node of the subtree its own
		// action as described above.
		crudTO.setAction("delete");
		final TreeModel model = jTree.getModel();
		crudTO.addUserAccountGroup(walk(model, node));
		return crudTO;
	}

	/**
	 * This method checks FAP is present or not
	 */
	public boolean isDeleteSubGroupFAPPresent() {

		// Checked against the current access permissions on each call rather than cached like
		// hasCreateUpdateFAP.
		boolean bDelteSubGrpFAP = false;
		List<String> faps = new ArrayList<String>();
		faps.add("StatementsUserAccountGroupDelete");
		if(CheckFAP.isFAPSValid(faps, 
				AccessPermissionsSingleton.getInstance().getAccessPermissions())){
			
			bDelteSubGrpFAP = true;
		}
		else
			bDelteSubGrpFAP = false;
		return bDelteSubGrpFAP;
	}

	
}
