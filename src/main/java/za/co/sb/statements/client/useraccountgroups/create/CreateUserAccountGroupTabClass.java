/*
 * Builds a Swing tab for editing user account sub-groups, with a tree of sub-groups on the left
 * and, on the right, a table of the accounts tied to the selected node. Selecting a tree node
 * loads that node's accounts into the table. It also asks the owning CreateAccountGroup to refresh
 * the move drop-downs and the list of available accounts for the node's top-level ancestor.
 * Adding, removing and moving accounts keep two lists in step: the node's own account list, and
 * the owner's hash map of available accounts keyed by top-level sub-group name.
 * buildMappingTOForCreateUAG walks the finished tree recursively into transfer objects that all
 * carry the action "createupdate". The constructors run setup once, and the lazy getters build
 * each panel on first use.
 */
package za.co.sb.statements.client.useraccountgroups.create;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.SBMessage;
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
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.CellEditorForCreateUserGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.UserSubGroupNameCellRenderer;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * Acts as its own TreeSelectionListener: getJScrollableJTree registers this instance on the tree,
 * so every selection change lands in valueChanged below.
 */
public class CreateUserAccountGroupTabClass extends AbstractAccountSubGroupsTabClass implements TreeSelectionListener

{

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

	private SBPanel pnlCbxMoveSelected = null;

	private SBI18NLabel llbMoveSelectedAdditional = null;

	private SBJComboBox cbxMoveSelectedAdditional = null;

	private SBPanel pnlSubGroupView = null;

	private SBI18NLabel lblinfoForSubGroupCreation = null;

	/**
	 * Created eagerly in initialiseComponents rather than lazily, because getPnlTable and
	 * addListeners both read this field directly and would otherwise see null.
	 */
	private SBScrollableTable3 tblCustomerAccSubGroups;

	private SBI18NTitledBorder borderFilterForTree = new SBI18NTitledBorder("INIlistOfAccountSubGroups");

	private SBI18NTitledBorder borderFilterForTable = new SBI18NTitledBorder("INIlistOfAssociatedAccounts");

	/**
	 * Holds no user object and sits at level 0, which valueChanged treats the same as having no
	 * selection. Every real sub-group node hangs below it.
	 */
	private DefaultMutableTreeNode rootNode;
	
	/**
	 * Owning screen that holds the shared available-accounts map, the drop-down helpers and the
	 * move and delete operations. Almost every handler in this class calls into it.
	 */
	private CreateAccountGroup createAccountGroup;
	
	private CellEditorForCreateUserGroup userGroupCellEditor;

	/**
	 * Its text is the placeholder returned by getI18Nselect and put into both move combos by
	 * addDefaultToSubGroupDropDowns.
	 */
	private SBI18NLabel lblSelect = new SBI18NLabel("INIselect");

	/**
	 * Selection model of the account table, captured in initialiseComponents. addListeners
	 * attaches the listener that enables or disables the remove button.
	 */
	private ListSelectionModel listModel;	

	/**
	 * The owner must be stored before setup, because setup reaches getJScrollableJTree, which
	 * hands createAccountGroup to the tree's cell editor.
	 */
	public CreateUserAccountGroupTabClass(CreateAccountGroup createAccountGroup) {
		this.createAccountGroup = createAccountGroup;
		setup();

	}
	
	/**
	 * createAccountGroup stays null here, so the cell editor built during setup receives null.
	 */
	public CreateUserAccountGroupTabClass() {		
		setup();

	}

	/**
	 * Lays out the tab and registers its listeners.
	 */
	protected void setup() {
		// A 1x1 grid makes the single main panel fill the whole tab.
		this.setLayout(new GridLayout(1, 1));
		// Must run before getPnlMain and addListeners: the table is placed by getPnlTable, and
		// listModel is read when the listeners are registered.
		this.initialiseComponents();
		this.add(this.getPnlMain());
		// Registered last, so each listener attaches to the components the layout code has already
		// built and stored in fields.
		this.addListeners();
	}

	
	 protected void initialiseComponents(){
	        // Column definition for the account table is read from a resource on the context class
	        // loader.
	        InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_selectAccountsTableWithoutClick.xml");    
	        tblCustomerAccSubGroups = new SBScrollableTable3(new SBTable3(inputStream));
	        listModel = tblCustomerAccSubGroups.getSBTable3().getSelectionModel();
	    }
	

	private SBPanel getPnlMain() {
		if (pnlMain == null) {

			GridBagConstraints labelConstraints = new GridBagConstraints();
			labelConstraints.insets = new Insets(10, 10, 0, 0);
			// The label goes in row 0 and the sub-group view in row 1. Placement follows gridy, so
			// the reversed add order below has no effect.
			labelConstraints.gridy = 0;
			labelConstraints.ipadx = 110;
			labelConstraints.anchor = GridBagConstraints.NORTHWEST;
			labelConstraints.weightx = 1;			
			labelConstraints.fill = GridBagConstraints.HORIZONTAL;
			labelConstraints.gridx = 0;
			
			GridBagConstraints subGroupViewConstraints = new GridBagConstraints();
			subGroupViewConstraints.insets = new Insets(7, 0, 0, 0);
			subGroupViewConstraints.gridy = 1;
			// Only the sub-group view has vertical weight, so extra height goes to the tree and
			// table while the info label keeps its natural height.
			subGroupViewConstraints.weighty = 1;			
			subGroupViewConstraints.fill = GridBagConstraints.BOTH;
			subGroupViewConstraints.weightx = 1;
			subGroupViewConstraints.gridx = 0;
			
			lblinfoForSubGroupCreation = new SBI18NLabel("INIinfoForSubGroupCreation");

			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			// Initial size only; the tab's GridLayout sets the panel's real bounds once the tab is
			// laid out.
			pnlMain.setSize(new Dimension(966, 453));
			
			pnlMain.add(this.getPnlSubGroupView(), subGroupViewConstraints);
			pnlMain.add(lblinfoForSubGroupCreation,labelConstraints);
		}
		return pnlMain;
	}

	private SBPanel getPnlTreeView() {
		if (pnlTreeView == null) {
			// The tree sits in row 1 and takes all spare space with weight 1.0 in both directions.
			// The create, rename and delete row in row 0 keeps its preferred size.
			GridBagConstraints treeConstraints = new GridBagConstraints();
			treeConstraints.fill = GridBagConstraints.BOTH;
			treeConstraints.gridx = 0;
			treeConstraints.gridy = 1;
			treeConstraints.ipadx = 0;
			treeConstraints.ipady = 0;
			treeConstraints.weightx = 1.0;
			treeConstraints.weighty = 1.0;
			treeConstraints.anchor = GridBagConstraints.NORTHWEST;
			treeConstraints.insets = new Insets(5, 5, 5, 5);

			GridBagConstraints crudConstraints = new GridBagConstraints();
			crudConstraints.insets = new Insets(14, 5, 0, 5);
			crudConstraints.gridy = 0;
			crudConstraints.ipadx = 0;
			crudConstraints.ipady = 0;
			crudConstraints.anchor = GridBagConstraints.NORTHWEST;
			crudConstraints.gridx = 0;

			pnlTreeView = new SBPanel();
			pnlTreeView.setLayout(new GridBagLayout());
			pnlTreeView.setBorder(borderFilterForTree);
			pnlTreeView.add(this.getPnlCrudPanel(), crudConstraints);

			pnlTreeView.add(this.getJScrollableJTree(), treeConstraints);
		}
		return pnlTreeView;
	}
	
	private SBPanel getPnlCrudPanel() {
		if (pnlCrudPanel == null) {
			pnlCrudPanel = new SBPanel();
			// The nested getPnlCrudPanel call returns the panel just assigned, because the field
			// is already non-null. BoxLayout needs the same container it will lay out.
			pnlCrudPanel.setLayout(new BoxLayout(getPnlCrudPanel(), BoxLayout.X_AXIS));			
			pnlCrudPanel.add(this.getBtnCreate(), null);
			// Fixed gaps: 30 px after Create, 10 px between Rename and Delete.
			pnlCrudPanel.add(Box.createHorizontalStrut(30));
			pnlCrudPanel.add(this.getBtnRename(), null);
			pnlCrudPanel.add(Box.createHorizontalStrut(10));
			pnlCrudPanel.add(this.getBtnDelete(), null);
		}
		return pnlCrudPanel;
	}

	private SBI18NButton getBtnCreate() {
		if (btnCreate == null) {			
			btnCreate = new SBNavButton("CreateSubGroup","INIcreate");
		}
		return btnCreate;
	}

	public SBI18NButton getBtnRename() {
		if (btnRename == null) {
			btnRename = new SBI18NButton("INIrename");		
		}
		return btnRename;
	}

	public SBI18NButton getBtnDelete() {
		if (btnDelete == null) {

			btnDelete = new SBI18NButton("INIdelete");		

		}
		return btnDelete;
	}

	/**
	 * Builds the tree once: an empty root, single selection, a renderer with no icons, and the
	 * rename editor.
	 */
	@Override
	public SBScrollableJtree getJScrollableJTree() {
		if (jScrollableJTree == null) {

			rootNode = new DefaultMutableTreeNode();

			DefaultTreeModel model = new DefaultTreeModel(rootNode);
			jTree = new JTree(model);
			
			jTree.setRootVisible(true);
			// Single selection guarantees valueChanged and the button handlers deal with at most
			// one path.
			jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			
			UserSubGroupNameCellRenderer renderer = new UserSubGroupNameCellRenderer();
			userGroupCellEditor = new CellEditorForCreateUserGroup(createAccountGroup);
			renderer.setOpenIcon(null);
            renderer.setClosedIcon(null);
            renderer.setLeafIcon(null);
				
			jTree.setCellRenderer(renderer);
			jTree.putClientProperty("Jtree.lineStyle", "None");
			jTree.setShowsRootHandles(true);
			// Registers this tab itself, so selection changes reach valueChanged, which enables
			// the buttons and loads the table.
			jTree.addTreeSelectionListener(this);
			//Editor used when renaming the sub-groups in the tree
			jTree.setCellEditor(userGroupCellEditor);
			// Interrupting an edit, for example by selecting another node, commits the typed name
			// through the editor instead of discarding it.
			jTree.setInvokesStopCellEditing(true);
			// Starts editable; valueChanged turns editing off whenever the root or nothing is
			// selected, so the root cannot be renamed.
			jTree.setEditable(true);
			
			jScrollableJTree = new SBScrollableJtree(jTree);

		}
		return jScrollableJTree;
	}

	private SBPanel getPnlTableView() {
		if (pnlTableView == null) {

			// The table sits in row 1 and fills all spare space; the buttons row in row 0
			// stretches only horizontally.
			GridBagConstraints tableConstraints = new GridBagConstraints();
			tableConstraints.insets = new Insets(3, 5, 5, 5);
			tableConstraints.gridy = 1;
			tableConstraints.ipadx = 0;
			tableConstraints.ipady = 0;
			tableConstraints.weightx = 1.0;
			tableConstraints.weighty = 1.0;
			tableConstraints.fill = GridBagConstraints.BOTH;
			tableConstraints.anchor = GridBagConstraints.NORTHWEST;
			tableConstraints.gridx = 0;

			GridBagConstraints buttonsConstraints = new GridBagConstraints();
			buttonsConstraints.insets = new Insets(0, 5, 0, 5);
			buttonsConstraints.gridy = 0;
			buttonsConstraints.ipadx = 0;
			buttonsConstraints.ipady = 0;
			buttonsConstraints.anchor = GridBagConstraints.NORTHWEST;
			buttonsConstraints.weightx = 1;
			buttonsConstraints.fill = GridBagConstraints.HORIZONTAL;
			buttonsConstraints.gridx = 0;

			pnlTableView = new SBPanel();
			pnlTableView.setLayout(new GridBagLayout());
			pnlTableView.setBorder(borderFilterForTable);
			pnlTableView.add(this.getPnlbuttons(), buttonsConstraints);
			pnlTableView.add(this.getPnlTable(), tableConstraints);
		}
		return pnlTableView;
	}

	private SBPanel getPnlbuttons() {
		if (pnlbuttons == null) {

			// Grid plan: row 0 holds empty spacers at columns 0 and 1-2 and the move label across
			// columns 3-4. Row 1 holds Add at column 0, Remove at column 2 and the move combo at
			// column 4.
			GridBagConstraints moveComboConstraints = new GridBagConstraints();
			moveComboConstraints.fill = GridBagConstraints.VERTICAL;
			moveComboConstraints.gridx = 4;
			moveComboConstraints.gridy = 1;
			// Grid-bag padding is added to the combo's 50 px size, so the combo renders about 50 +
			// 94 = 144 px wide.
			moveComboConstraints.ipadx = 94;
			moveComboConstraints.weightx = 1;
			moveComboConstraints.anchor = GridBagConstraints.EAST;
			moveComboConstraints.insets = new Insets(0, 0, 5, 0);

			GridBagConstraints removeButtonConstraints = new GridBagConstraints();
			removeButtonConstraints.insets = new Insets(0, 10, 0, 0);
			removeButtonConstraints.gridx = 2;
			removeButtonConstraints.gridy = 1;
			removeButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			removeButtonConstraints.gridwidth = 1;
						
			GridBagConstraints addButtonConstraints = new GridBagConstraints();
			addButtonConstraints.insets = new Insets(0, 0, 0, 10);
			addButtonConstraints.gridx = 0;
			addButtonConstraints.gridy = 1;
			addButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
			addButtonConstraints.gridwidth = 1;

			GridBagConstraints moveLabelConstraints = new GridBagConstraints();
			moveLabelConstraints.insets = new Insets(0, 0, 0, 0);
			moveLabelConstraints.gridx = 3;
			moveLabelConstraints.gridy = 0;
			moveLabelConstraints.ipadx = 10;
			moveLabelConstraints.anchor = GridBagConstraints.EAST;
			moveLabelConstraints.gridwidth = 2;
			

			GridBagConstraints filler1Constraints = new GridBagConstraints();
			filler1Constraints.insets = new Insets(0, 0, 0, 0);
			filler1Constraints.gridx = 1;
			filler1Constraints.gridy = 0;
			// Empty labels padded to 61x11 and 79x11 act as fixed spacers that set the offset of
			// the move label.
			filler1Constraints.ipadx = 79;
			filler1Constraints.ipady = 11;
			filler1Constraints.anchor = GridBagConstraints.NORTHWEST;
			filler1Constraints.gridwidth = 2;

			GridBagConstraints fillerConstraints = new GridBagConstraints();
			fillerConstraints.insets = new Insets(0, 5, 0, 0);
			fillerConstraints.gridy = 0;
			fillerConstraints.ipadx = 61;
			fillerConstraints.ipady = 11;
			fillerConstraints.anchor = GridBagConstraints.NORTHWEST;
			fillerConstraints.gridx = 0;
			lblMoveSelSubGroup = new SBI18NLabel("INImoveSelToSubGrp");
			// These filler fields only hold layout spacers. getPnlCbxMoveSelected reassigns them,
			// so nothing should rely on them pointing at these instances.
			lblFiller1 = new SBLabel();
			lblFiller = new SBLabel();
			

			pnlbuttons = new SBPanel();
			pnlbuttons.setLayout(new GridBagLayout());
			pnlbuttons.add(lblFiller, fillerConstraints);
			pnlbuttons.add(lblFiller1, filler1Constraints);
			pnlbuttons.add(lblMoveSelSubGroup, moveLabelConstraints);
			pnlbuttons.add(this.getBtnAddAccounts(), addButtonConstraints);
			pnlbuttons.add(this.getBtnRemoveSelected(), removeButtonConstraints);
			pnlbuttons.add(this.getCbxMoveSelected(), moveComboConstraints);

		}
		return pnlbuttons;

	}

	@Override
	public SBNavButton getBtnAddAccounts() {
		if (btnAddAccounts == null) {
			btnAddAccounts = new SBNavButton("AddUserAccounts","INIaddAccounts");
		}
		return btnAddAccounts;
	}

	@Override
	protected SBI18NButton getBtnRemoveSelected() {
		if (btnremoveSelected == null) {
			btnremoveSelected = new SBI18NButton("INIremoveSelected");
			// Starts disabled. The table's mouse and selection listeners enable it once a row is
			// selected, and the remove handler disables it again when the table empties.
			btnremoveSelected.setEnabled(false);
		}
		return btnremoveSelected;
	}

	@Override
	public SBJComboBox getCbxMoveSelected() {
		if (cbxMoveSelected == null) {
			cbxMoveSelected = new SBJComboBox();

			// Size is pinned to 50x22 in all four size properties, so only the grid-bag ipadx
			// widens it.
			cbxMoveSelected.setSize(new Dimension(50, 22));
			cbxMoveSelected.setMinimumSize(new Dimension(50, 22));
			cbxMoveSelected.setMaximumSize(new Dimension(50, 22));
			cbxMoveSelected.setPreferredSize(new Dimension(50, 22));			
		}
		
		return cbxMoveSelected;
	}

	private SBPanel getPnlTable() {
		if (pnlTable == null) {
			GridBagConstraints tableConstraints = new GridBagConstraints();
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
			// The scrollable table fills the whole panel in both directions.
			pnlTable.add(tblCustomerAccSubGroups, tableConstraints);
			

		}
		return pnlTable;
	}

	public SBPanel getPnlCbxMoveSelected() {
		if (pnlCbxMoveSelected == null) {

			// Same grid plan as getPnlbuttons, but with empty labels at columns 0 and 2 where the
			// add and remove buttons would be. The second combo therefore lines up in column 4.
			GridBagConstraints additionalComboConstraints = new GridBagConstraints();
			additionalComboConstraints.fill = GridBagConstraints.VERTICAL;
			additionalComboConstraints.gridx = 4;
			additionalComboConstraints.gridy = 1;
			additionalComboConstraints.ipadx = 94;
			additionalComboConstraints.weightx = 1;
			additionalComboConstraints.anchor = GridBagConstraints.EAST;
			additionalComboConstraints.insets = new Insets(0, 0, 5, 0);

			GridBagConstraints filler2Constraints = new GridBagConstraints();
			filler2Constraints.insets = new Insets(0, 10, 0, 0);
			filler2Constraints.gridx = 2;
			filler2Constraints.gridy = 1;
			filler2Constraints.anchor = GridBagConstraints.NORTHWEST;
			filler2Constraints.gridwidth = 1;
			
			
			GridBagConstraints filler3Constraints = new GridBagConstraints();
			filler3Constraints.insets = new Insets(0, 0, 0, 10);
			filler3Constraints.gridx = 0;
			filler3Constraints.gridy = 1;
			filler3Constraints.anchor = GridBagConstraints.NORTHWEST;
			filler3Constraints.gridwidth = 1;

			GridBagConstraints moveAdditionalLabelConstraints = new GridBagConstraints();
			moveAdditionalLabelConstraints.insets = new Insets(0, 0, 0, 0);
			moveAdditionalLabelConstraints.gridx = 3;
			moveAdditionalLabelConstraints.gridy = 0;
			moveAdditionalLabelConstraints.ipadx = 10;
			moveAdditionalLabelConstraints.anchor = GridBagConstraints.EAST;
			moveAdditionalLabelConstraints.gridwidth = 2;

			GridBagConstraints filler1Constraints = new GridBagConstraints();
			filler1Constraints.insets = new Insets(0, 0, 0, 0);
			filler1Constraints.gridx = 1;
			filler1Constraints.gridy = 0;
			filler1Constraints.ipadx = 79;
			filler1Constraints.ipady = 11;
			filler1Constraints.anchor = GridBagConstraints.NORTHWEST;
			filler1Constraints.gridwidth = 2;

			GridBagConstraints fillerConstraints = new GridBagConstraints();
			fillerConstraints.insets = new Insets(0, 5, 0, 0);
			fillerConstraints.gridy = 0;
			fillerConstraints.ipadx = 61;
			fillerConstraints.ipady = 11;
			fillerConstraints.anchor = GridBagConstraints.NORTHWEST;
			fillerConstraints.gridx = 0;
			lblFiller1 = new SBLabel();
			lblFiller = new SBLabel();
			llbMoveSelectedAdditional = new SBI18NLabel("INImoveSelToSubGrp");

			pnlCbxMoveSelected = new SBPanel();
			pnlCbxMoveSelected = new SBPanel();			
			pnlCbxMoveSelected.setLayout(new GridBagLayout());
			pnlCbxMoveSelected.add(lblFiller, fillerConstraints);
			pnlCbxMoveSelected.add(lblFiller1, filler1Constraints);
			pnlCbxMoveSelected.add(llbMoveSelectedAdditional, moveAdditionalLabelConstraints);
			pnlCbxMoveSelected.add(new SBLabel(), filler3Constraints);
			pnlCbxMoveSelected.add(new SBLabel(), filler2Constraints);
			pnlCbxMoveSelected.add(this.getCbxMoveSelectedAdditional(), additionalComboConstraints);
		}
		return pnlCbxMoveSelected;
	}
	
	@Override
	public SBJComboBox getCbxMoveSelectedAdditional() {
		if (cbxMoveSelectedAdditional == null) {
			cbxMoveSelectedAdditional = new SBJComboBox();
			
			// Pinned to 50x22 like the first move combo.
			cbxMoveSelectedAdditional.setSize(new Dimension(50, 22));
			cbxMoveSelectedAdditional.setMinimumSize(new Dimension(50, 22));
			cbxMoveSelectedAdditional.setMaximumSize(new Dimension(50, 22));
			cbxMoveSelectedAdditional.setPreferredSize(new Dimension(50, 22));	
		}
		return cbxMoveSelectedAdditional;
	}

	private SBPanel getPnlSubGroupView() {
		if (pnlSubGroupView == null) {
			// The tree view has no horizontal weight, so it keeps its preferred width, and the
			// table view at column 1 takes all extra width.
			GridBagConstraints treeViewConstraints = new GridBagConstraints();
			treeViewConstraints.insets = new Insets(0,10,10,0);
			treeViewConstraints.gridy = 0;
			treeViewConstraints.ipadx = 0;
			treeViewConstraints.ipady = 0;
			treeViewConstraints.anchor = GridBagConstraints.NORTHWEST;
			treeViewConstraints.weighty = 1;			
			treeViewConstraints.fill = GridBagConstraints.VERTICAL;
			treeViewConstraints.gridx = 0;
			

			GridBagConstraints tableViewConstraints = new GridBagConstraints();
			tableViewConstraints.insets = new Insets(0,10,10,10);
			tableViewConstraints.gridy = 0;
			tableViewConstraints.ipadx = 0;
			tableViewConstraints.ipady = 0;
			tableViewConstraints.anchor = GridBagConstraints.NORTHWEST;
			tableViewConstraints.weightx = 1;
			tableViewConstraints.weighty = 1;			
			tableViewConstraints.fill = GridBagConstraints.BOTH;
			// The table view spans two columns starting at column 1; the tree view occupies column
			// 0.
			tableViewConstraints.gridwidth = 2;
			tableViewConstraints.gridx = 1;
			
			
			pnlSubGroupView = new SBPanel();
			pnlSubGroupView.setLayout(new GridBagLayout());
			pnlSubGroupView.add(this.getPnlTableView(), tableViewConstraints);
			pnlSubGroupView.add(this.getPnlTreeView(), treeViewConstraints);
		}
		return pnlSubGroupView;
	}

	public static void main(String[] args) {

	};

	/**
	 * Null until getJScrollableJTree has run, which setup always triggers through the layout
	 * getters.
	 */
	public DefaultMutableTreeNode getRootNode() {
		return rootNode;
	}

	/**
	 * Responds to tree selection. A real sub-group node enables the node buttons and loads its
	 * accounts. Selecting the root or clearing the selection disables them and resets the move
	 * combos.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
		
		JTree treeSource = (JTree) treeSelectionEvent.getSource();

		DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) treeSource.getLastSelectedPathComponent();
		TreePath path = treeSource.getSelectionPath();
		
		// selectednode is null when the selection is cleared. Level 0 is the empty root; both
		// cases go to the else branch.
		if (selectednode != null && selectednode.getLevel() != 0) {			
			//This will set tree to editable
			treeSource.setEditable(true);
			this.getBtnAddAccounts().setEnabled(true);
			this.getBtnRename().setEnabled(true);
			this.getBtnDelete().setEnabled(true);		
			// obj[1] is the top-level sub-group on the selected path. For path [root, A, A1] it is
			// A, and selecting A itself also gives A.
			Object[] obj = path.getPath();
			HashMap<String, List<Data>> hashmap = createAccountGroup.getHashMapForParentASGfromAccountGroupScreen();
			
			//get the rootchild of the subgroup
		     DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode) obj[1];
		     NodeSubGroup nodeRootChild = (NodeSubGroup) rootChild.getUserObject();
		     // Available accounts are tracked per top-level sub-group, so the owner receives the
		     // list stored under the ancestor's name.
		     createAccountGroup.setListofAccountsAvailableForUAG(hashmap.get(nodeRootChild.getSubGroupName()));			
			
			NodeSubGroup nodeSelected = (NodeSubGroup) selectednode.getUserObject();
			SBTable3 table = this.getTblCustomerAccSubGroups().getSBTable3();
			
			
			// A node with a null or empty account list shows an empty table instead of leaving the
			// previous node's rows on screen.
			if (nodeSelected != null && nodeSelected.getAccountsAssociatedWithSubGroup() != null && nodeSelected.getAccountsAssociatedWithSubGroup().size() != 0) {	
				table.setData(this.getCopyOfAssociatedAccountsWithUAG(nodeSelected.getAccountsAssociatedWithSubGroup()));				
			}
			else{
				table.setData(new ArrayList<Data>());				
			}	
			// The selected node's trimmed name is dropped from the drop-down names, so a node is
			// never offered as a move target for its own accounts.
			List totalNodesminusSelectednode =listOfNodes();
			totalNodesminusSelectednode.remove(nodeSelected.getSubGroupName().trim());			
			createAccountGroup.addSubGroupNamesToDropDrowns(totalNodesminusSelectednode);			
		}
		else{
			this.getBtnAddAccounts().setEnabled(false);
			this.getBtnRename().setEnabled(false);	
			this.getBtnDelete().setEnabled(false);	
			// Leaves only the placeholder in both combos; their listeners ignore the placeholder,
			// so the reset fires no move.
			this.addDefaultToSubGroupDropDowns();	
			//This will switch off editing when it is not being used
			treeSource.setEditable(false);
		}				
	}	

	/**
	 * Sets the selected node's account list to exactly selectedAccounts, without merging earlier
	 * entries. It then removes those accounts from the top-level ancestor's available list in the
	 * owner's map. A node must be selected, because the selection path is used without a null
	 * check.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void assignAccountsToSelectedNode(List<Data> selectedAccounts){
		List<Data> updatedlistOfAvailableAccounts = new ArrayList<Data>();	
		DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
		NodeSubGroup nodeSelected = (NodeSubGroup) selectednode.getUserObject();
		nodeSelected.setAccountsAssociatedWithSubGroup(this.getCopyOfAssociatedAccountsWithUAG(selectedAccounts));
		selectednode.setUserObject(nodeSelected);
		
		//Get the path for the selected Node
		TreePath path = jTree.getSelectionPath();
		Object[] obj = path.getPath();
		
		//get the rootchild of the subgroup
	     DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode) obj[1];
	     NodeSubGroup nodeRootChild = (NodeSubGroup) rootChild.getUserObject();
	     
	     HashMap<String, List<Data>> mappingHashMap = createAccountGroup.getHashMapForParentASGfromAccountGroupScreen();
	     List<Data> listofAvailableAccountsBeforeSelection = mappingHashMap.get(nodeRootChild.getSubGroupName()); 
	     
	     if(selectedAccounts != null && selectedAccounts.size() != 0 ){
		     if(listofAvailableAccountsBeforeSelection != null && listofAvailableAccountsBeforeSelection.size() != 0 ){
		    	 
		    	 //remove each selected account from the available accounts
		    	 for(int count = 0; count < selectedAccounts.size(); count++){
		    		 Data selectedAccountsData = selectedAccounts.get(count);
		    		 
		    		 for(int j =0; j<listofAvailableAccountsBeforeSelection.size(); j++){
		    			 
		    			 Data availableAccountsBeforeSelectionData = listofAvailableAccountsBeforeSelection.get(j);
		    			 if(compareDataForUAG(availableAccountsBeforeSelectionData,selectedAccountsData)){
		    				 // The break is needed because remove(j) shifts later elements down
		    				 // one index. Example: available keys [10, 20, 30] with selected [20]
		    				 // leaves [10, 30].
		    				 listofAvailableAccountsBeforeSelection.remove(j);
		    				 break;
		    			 }
		    		 }		    		 
		    	 }		    	 
		     }
	     }	
	     updatedlistOfAvailableAccounts =  this.getCopyOfAssociatedAccountsWithUAG(listofAvailableAccountsBeforeSelection);
	     
	     // The ancestor's map entry is replaced with the updated list and the whole map is handed
	     // back to the owner.
	     mappingHashMap.remove(nodeRootChild.getSubGroupName());
	     mappingHashMap.put(nodeRootChild.getSubGroupName(), updatedlistOfAvailableAccounts);
	     createAccountGroup.setHashMapForParentASGfromAccountGroupScreen(mappingHashMap);		
	}

	protected void addListeners() {

		// Rename opens the tree's cell editor on the selected path. Editing only starts while
		// valueChanged has left the tree editable.
		getBtnRename().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				resetMessage();				
				getJScrollableJTree().getJTree().startEditingAtPath(jTree.getSelectionPath());		
				
			}
		});
		
		// Clicking a selected row enables Remove; the list selection listener below also enables
		// and disables it.
		tblCustomerAccSubGroups.getSBTable3().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent mouseEvnt) {
				int rowNum = tblCustomerAccSubGroups.getSBTable3().getSelectedRow();
				if (rowNum >= 0) {
					btnremoveSelected.setEnabled(true);	
                  }
				}
			});
		
		getBtnRemoveSelected().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				resetMessage();
				// Nothing changes unless the user confirms the removal warning.
				if(AccountGroupsUtil.showWarnMessForRemovalOfAccounts()){
										
					List<Data> removedData = new ArrayList<Data>();
					SBTable3 table = tblCustomerAccSubGroups.getSBTable3();
					SBTableModel3 model = (SBTableModel3) table.getTableModel();
					List<Data> data = getCopyOfAssociatedAccountsWithUAG(model.getData());				
					DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
					int selectedRows[] = table.getSelectedRows();
					if (selectedRows.length != 0) {
						for (int i = 0; i < selectedRows.length; i++) {
							// View indices are converted to model indices, because a sorted or
							// filtered view order differs from the model's.
							selectedRows[i] = table.convertRowIndexToModel(selectedRows[i]);
						}
						// Rows are removed from the highest model index down, so each removeRow
						// leaves the lower indices still valid. Example: model rows [4, 1] sort to
						// [1, 4], then row 4 goes first, then row 1.
						Arrays.sort(selectedRows);
						for (int i = selectedRows.length - 1; i >= 0; i--) {
							// removedData collects each account from data, the list taken before
							// any row was removed, at the model index being removed.
							removedData.add(data.get(selectedRows[i]));
							model.removeRow(selectedRows[i]);
						}
					}		
					
					NodeSubGroup nodeSelected = (NodeSubGroup) selectednode.getUserObject();
					List<Data> listofPreviousAccAssociatedWithNode = nodeSelected.getAccountsAssociatedWithSubGroup();
					// The removed accounts also leave the node's own list, so the tree node
					// matches the table.
					listofPreviousAccAssociatedWithNode.removeAll(removedData);
					
					nodeSelected.setAccountsAssociatedWithSubGroup(getCopyOfAssociatedAccountsWithUAG(listofPreviousAccAssociatedWithNode)); 
					selectednode.setUserObject(nodeSelected);
					//Get the path for the selected Node
					TreePath path = jTree.getSelectionPath();
					Object[] obj = path.getPath();
					
					//get the rootchild of the subgroup
				     DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode) obj[1];
				     NodeSubGroup nodeRootChild = (NodeSubGroup) rootChild.getUserObject();
				     
				     HashMap<String, List<Data>> mappingHashMap = createAccountGroup.getHashMapForParentASGfromAccountGroupScreen();
				     List<Data> listofAvailableAccountsBeforeSelection = getCopyOfAssociatedAccountsWithUAG(mappingHashMap.get(nodeRootChild.getSubGroupName()));
				     
				     // Removed accounts go back to the top-level ancestor's available list so they
				     // can be assigned again. Example: available [10, 30] with removed [20]
				     // becomes [10, 30, 20].
				     listofAvailableAccountsBeforeSelection.addAll(removedData);
				     List<Data> updatedlistOfAvailableAccounts = getCopyOfAssociatedAccountsWithUAG(listofAvailableAccountsBeforeSelection);
				     
				     mappingHashMap.remove(nodeRootChild.getSubGroupName());
				     mappingHashMap.put(nodeRootChild.getSubGroupName(), updatedlistOfAvailableAccounts);
				     createAccountGroup.setHashMapForParentASGfromAccountGroupScreen(mappingHashMap);
				     // The cast requires getCopyOfAssociatedAccountsWithUAG to return an
				     // ArrayList.
				     createAccountGroup.setListofAccountsAvailableForUAG((ArrayList) updatedlistOfAvailableAccounts);
				     
					 // Remove is disabled once the table has no rows left.
					 if(model.getData().size() == 0){
							getBtnRemoveSelected().setEnabled(false);
						}				 
					 tblCustomerAccSubGroups.getSBTable3().setData(model.getData());
				}				
			}
		});
		
		getBtnDelete().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				resetMessage();
				JTree treeSource = getJScrollableJTree().getJTree();
				DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) treeSource.getLastSelectedPathComponent();
				// The root cannot be deleted.
				if (selectednode != null && !selectednode.isRoot()) {
					NodeSubGroup nodeSelected = (NodeSubGroup) selectednode.getUserObject();
					if(AccountGroupsUtil.showWarningMessageForDeleteAccSubGrp(createAccountGroup,nodeSelected.getSubGroupName())){
						// After the user confirms, deletion is left to the owner's deleteUAG,
						// which also handles the tree node.
						createAccountGroup.deleteUAG();
					}	
				}					
			}
		});
		
		getCbxMoveSelected().addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent event) {
				resetMessage();
				// Ignores null and the placeholder, so the events fired while the combo is
				// cleared, refilled or reset do not trigger a move.
				if(cbxMoveSelected.getSelectedItem() != null && !cbxMoveSelected.getSelectedItem().equals(Internationalizer.getInstance().retrieveValue("INIselect"))){	
				
					// The destination node is looked up by the name shown in the combo.
					DefaultMutableTreeNode destination = createAccountGroup.findNodeSubGroupObject(cbxMoveSelected.getSelectedItem().toString());
					DefaultMutableTreeNode source = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
					SBTable3 table = tblCustomerAccSubGroups.getSBTable3();
					SBTableModel3 model = (SBTableModel3) table.getTableModel();
					List<Data> data = model.getData();
					List<Data> selectedAccData = new ArrayList<Data>();
					int selectedRows[] = table.getSelectedRows();
					if (selectedRows.length != 0 ) {
						for (int i =0 ;i<selectedRows.length ;i++) {
							selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
						}			
						
						// Moves only the rows selected in the table, converted to model order,
						// from the selected node to the destination.
						createAccountGroup.moveSubgroup(source, destination, selectedAccData);	
					}					
					else{
						// With no rows selected, an error message is shown and the combo returns
						// to the placeholder, so the same target can be picked again.
						SBMessage[] message = new SBMessage[1];
				        message[0] = new SBMessage(0, "ERRnoAccountsSelectedForAccGrps");
						setMessage(message[0]);
						getCbxMoveSelected().setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
					}							
				}
			}                   	
			});
		
		// Same move logic as the first combo, driven by the second combo.
		getCbxMoveSelectedAdditional().addActionListener(new java.awt.event.ActionListener() {
			
			@Override
			public void actionPerformed(java.awt.event.ActionEvent event) {
				resetMessage();
				
				if(cbxMoveSelectedAdditional.getSelectedItem() != null && !cbxMoveSelectedAdditional.getSelectedItem().equals(Internationalizer.getInstance().retrieveValue("INIselect"))){	
					
					DefaultMutableTreeNode destination = createAccountGroup.findNodeSubGroupObject(cbxMoveSelectedAdditional.getSelectedItem().toString());
					DefaultMutableTreeNode source = (DefaultMutableTreeNode) jTree.getLastSelectedPathComponent();
					SBTable3 table = tblCustomerAccSubGroups.getSBTable3();
					SBTableModel3 model = (SBTableModel3) table.getTableModel();
					List<Data> data = model.getData();
					List<Data> selectedAccData = new ArrayList<Data>();
					int selectedRows[] = table.getSelectedRows();
					if (selectedRows.length != 0 ) {
						for (int i =0 ;i<selectedRows.length ;i++) {
							selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
						}			
						
						createAccountGroup.moveSubgroup(source, destination, selectedAccData);	
					}					
					else{
						SBMessage[] message = new SBMessage[1];
				        message[0] = new SBMessage(0, "ERRnoAccountsSelectedForAccGrps");
						setMessage(message[0]);
						getCbxMoveSelectedAdditional().setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
					}					
				}
			}
		});
		
		// Keeps Remove in step with the table selection: zero selected rows disables it, one or
		// more enables it.
		listModel.addListSelectionListener(new ListSelectionListener() {

			  @Override
			  public void valueChanged(ListSelectionEvent lstSelEvnt) {                
	                if (tblCustomerAccSubGroups.getSBTable3().getSelectedRowCount() <= 0)
	                {      
	                    btnremoveSelected.setEnabled(false);
	                } else {
	                    btnremoveSelected.setEnabled(true);	                    
	                }
	            }
	        });
		
	}
	
	@Override
	public SBScrollableTable3 getTblCustomerAccSubGroups(){
		return tblCustomerAccSubGroups;
	}
	
	/**
	 * Builds one UserAccountGroupCRUDTO per child of the root, which itself is not included.
	 * Example: root with children A (holding A1 and A2) and B gives a list with A and B, where A
	 * carries sub-groups A1 and A2.
	 */
	public UserAccountGroupListCRUDTO buildMappingTOForCreateUAG()
    {
        UserAccountGroupListCRUDTO crudTO = new UserAccountGroupListCRUDTO();
        crudTO.setAction("createupdate");
        TreeModel model = jTree.getModel();     
        
        Object root = model.getRoot();
        int count = model.getChildCount(root);
        for (int i=0; i < count; i++)
        {
            Object rootchild = model.getChild(root, i);
            crudTO.addUserAccountGroup(walk(model, rootchild));             
         }
        return crudTO;
    }
	
	/**
	 * Depth-first: converts this node, then appends a converted TO for every child in tree order.
	 * All TOs get the owner's customer account group key.
	 */
	protected UserAccountGroupCRUDTO walk(TreeModel model, Object node)
    {
         DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;                   
		  NodeSubGroup nodetree = (NodeSubGroup)treeNode.getUserObject(); 
		  UserAccountGroupCRUDTO subGroup = new UserAccountGroupCRUDTO(); 
		  subGroup.setAction("createupdate");
		  subGroup.setCustomerAcountGroupKey(createAccountGroup.getCustomerAccountGroupKey());
		  subGroup.setUserAccountGroupName(nodetree.getSubGroupName());
		  // Only nodes that already carry a key send the key and version; new nodes leave both
		  // unset.
		  if(nodetree.getUserAcountGroupKey() != null)
		  {
			  subGroup.setUserAcountGroupKey(nodetree.getUserAcountGroupKey());	
			  subGroup.setVersionNumber(nodetree.getVersionNumber());
		  }
		  subGroup = assignAccountToSubGroupForTO(subGroup,nodetree.getAccountsAssociatedWithSubGroup());
		  																													  
		  int count = model.getChildCount(node);
        for (int i=0; i<count; i++)
        {
                Object child = model.getChild(node, i);
                subGroup.addSubUserAccountGroup(walk(model, child));                
        }        
        return subGroup;
    }
	
	
	/**
	 * Adds one account TO with action "createupdate" per Data entry, keyed by its
	 * AgreementAccountKey. A null or empty list adds nothing.
	 */
	private UserAccountGroupCRUDTO assignAccountToSubGroupForTO (UserAccountGroupCRUDTO subGroup,List<Data> listofAccounts) { 

		if (listofAccounts != null && listofAccounts.size() != 0){
			for (int i = 0; i < listofAccounts.size(); i++) {			
				Data data = listofAccounts.get(i);						
					UserAccountGroupAccountCRUDTO acctgrpAccountCrudTO= new UserAccountGroupAccountCRUDTO();
					acctgrpAccountCrudTO.setAction("createupdate");					
					// A missing or non-numeric AgreementAccountKey throws NumberFormatException
					// here.
					acctgrpAccountCrudTO.setAgreementAccountKey (new Long(data.getValue("AgreementAccountKey")));
					subGroup.addUserAccountGroupAccount(acctgrpAccountCrudTO);
			}
		}
		
		return subGroup;
	}
	
	/**
	 * Two accounts are equal when their AgreementAccountKey values parse to the same long, so
	 * "007" and "7" match. An unparsable or missing key throws NumberFormatException.
	 */
	public boolean compareDataForUAG(Data data1, Data data2){
		boolean result = false;
		
		String sAgreementAccountKey1 = data1.getValue("AgreementAccountKey");
		String sAgreementAccountKey2 = data2.getValue("AgreementAccountKey");
		
		Long lAgreementAccountKey1 = Long.parseLong(sAgreementAccountKey1);
		Long lAgreementAccountKey2 = Long.parseLong(sAgreementAccountKey2);
		
		if(lAgreementAccountKey1.equals(lAgreementAccountKey2)){
			return true;
		}		
		return result;		
	}

	
	 /**
	  * Replaces only the scroll-pane field. jTree and rootNode still refer to the tree built by
	  * getJScrollableJTree.
	  */
	 public void setJScrollableJTree(SBScrollableJtree scrollableJTree) 
	    {
	          jScrollableJTree = scrollableJTree;
	        
	    }

	@Override
	public String getI18Nselect() {
		
		return lblSelect.getText();
	}

	/**
	 * Clears both move combos and leaves only the placeholder. Both combos exist after setup,
	 * because layout and addListeners call their getters.
	 */
	public void addDefaultToSubGroupDropDowns() {
		cbxMoveSelectedAdditional .removeAllItems();
		cbxMoveSelectedAdditional.addItem(this.getI18Nselect());
		cbxMoveSelected.removeAllItems();
		cbxMoveSelected.addItem(this.getI18Nselect());		
	} 	

}
