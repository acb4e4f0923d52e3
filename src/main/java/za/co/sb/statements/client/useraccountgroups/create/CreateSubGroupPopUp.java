/*
 * A fixed-size Swing panel where the user types a sub group name, picks a parent node in a tree of
 * account groups and presses Save to add the name as a child node. The setup step builds the panel
 * lazily through its getter methods. The caller then injects the shared tree root, the
 * per-sub-group account map and the name list through the setters. Pressing Save runs
 * validateScreen("OkAction"), which calls addSubGroupNodes to validate, insert, refresh and expand
 * the tree. For a sub group added directly under the root, it also stores a copy of the associated
 * accounts in the map, which the caller reads back with the getters.
 */
package za.co.sb.statements.client.useraccountgroups.create;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.tree.SBScrollableJtree;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.UserSubGroupNameCellRenderer;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

public class CreateSubGroupPopUp extends SBPanel implements ScreenComponent {

	/**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 748863389765281505L;
	
	private SBPanel pnlMain = null;
	
	private SBI18NLabel lblsubGroupName = null;
	private SBTextField txtsubGroupName = null;
	private JTree tree= null;
    private SBScrollableJtree jScrollableJtree;

    
    private SBPanel pnlButtons = null;

	private SBNavButton btnSave = null;
	
	private SBNavButton btnClose = null;
	
	private SBI18NLabel lblselectTheParentGroup = null;
	
	private SBLabel lblFiller = null;
	
	private DefaultTreeModel model;
	
	private DefaultMutableTreeNode rootNode;
	
	/**
	 * Source list that is copied for each sub group added directly under the root. It must be set
	 * before such a save, because the copy iterates it.
	 */
	private List<Data> listOfAssociatedAccountsWithCAG;
	
	//Associated accounts per sub group added directly under the root node
	private HashMap<String,List<Data>> hashMapForParentUAG = new HashMap<String, List<Data>>();
	/**
	 * Names accepted while this popup is open. The list is passed to the name validator together
	 * with the typed name, and each accepted name is appended.
	 */
	private List<String> listOfSubGroupNewlyAdded = new ArrayList<String>();
	
	//Add logging 
	private String className = CreateSubGroupPopUp.class.getName();	
	/**
	 * Used only by setup, to log entry and exit at FINE level.
	 */
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	
	/**
	 * ScreenComponent entry point; it only delegates to setup, which builds the whole layout.
	 */
	public void initializeAndLayoutComponents() {
		setup();
	}

	public Object fetchInitializationData() {
		return null;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		//Nothing to set
	}

	public void initializeScreen() {
		//Nothing to initialize
	}
	
	/**
	 * Method to setup the screen components
	 */
	protected void setup() {
		
		//Add logging 
		log.logp(Level.FINE,className, "setup","Entering into Setup method");
		
		// A 1x1 grid makes the single main panel fill the whole area. Setting the size, minimum,
		// maximum and preferred size to 300x400 keeps the popup at that fixed size.
		this.setLayout(new GridLayout(1,1));
		this.setSize(new Dimension(300,400));
		this.setMaximumSize(new Dimension(300,400));
		this.setMinimumSize(new Dimension(300,400));
		this.setPreferredSize(new Dimension(300,400));

		
		this.add(getPnlMain());
		
		log.logp(Level.FINE,className, "setup","Exiting from Setup method");
		
	}
	
	/**
	 * Builds the main panel once, with rows placed by gridy: 0 name label, 1 text field, 2
	 * parent-group label, 3 tree, 4 buttons. Components are added in a different order, but gridy
	 * alone decides where each one sits.
	 */
	private SBPanel getPnlMain() {
		
		if (pnlMain == null) {
			
			GridBagConstraints lblSelectParentGroupConstraints = new GridBagConstraints();
			lblSelectParentGroupConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
			lblSelectParentGroupConstraints.gridy = 2;
			lblSelectParentGroupConstraints.ipadx = 0;
			lblSelectParentGroupConstraints.ipady = 1;
			lblSelectParentGroupConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			lblSelectParentGroupConstraints.gridx = 0;
			
			GridBagConstraints pnlButtonsConstraints = new GridBagConstraints();
			pnlButtonsConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
			pnlButtonsConstraints.gridy = 4;
			pnlButtonsConstraints.ipadx = 0;
			pnlButtonsConstraints.ipady = 0;
			pnlButtonsConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			pnlButtonsConstraints.weightx = 1.0d;
			pnlButtonsConstraints.weighty = 0.0d;
			pnlButtonsConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			pnlButtonsConstraints.gridx = 0;
			
			GridBagConstraints treeConstraints = new GridBagConstraints();
			treeConstraints.fill = java.awt.GridBagConstraints.BOTH;
			treeConstraints.gridx = 0;
			treeConstraints.gridy = 3;
			treeConstraints.ipadx = 0;
			treeConstraints.ipady = 0;
			treeConstraints.weightx = 1.0;
			// The tree is the only row with a non-zero weighty, so it takes all extra vertical
			// space.
			treeConstraints.weighty = 1.0;
			treeConstraints.anchor = GridBagConstraints.NORTHWEST;
			treeConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
			
	
			GridBagConstraints txtConstraints = new GridBagConstraints();
			txtConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			txtConstraints.gridx = 0;
			txtConstraints.gridy = 1;
			txtConstraints.ipadx = 0;
			txtConstraints.weightx = 1.0;
			txtConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			txtConstraints.insets = new java.awt.Insets(0, 10, 0, 10);

			GridBagConstraints lblConstraints = new GridBagConstraints();
			lblConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
			lblConstraints.gridy = 0;
			lblConstraints.ipadx = 0;
			lblConstraints.ipady = 1;
			lblConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			lblConstraints.gridx = 0;
			
			lblselectTheParentGroup = new SBI18NLabel("INIselectTheParentGroup");
			lblsubGroupName = new SBI18NLabel("INIsubGroupName");
			
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new java.awt.Dimension(800,200));
			pnlMain.add(lblsubGroupName, lblConstraints);
			pnlMain.add(getTxtsubGroupName(), txtConstraints);
			pnlMain.add(getJScrollableJtree(), treeConstraints);
			pnlMain.add(getPnlButtons(), pnlButtonsConstraints);
			pnlMain.add(lblselectTheParentGroup, lblSelectParentGroupConstraints);
		}
		return pnlMain;
	}

	private SBTextField getTxtsubGroupName() {
		if(txtsubGroupName == null){
			txtsubGroupName = new SBTextField("txtsubGroupName");
		}
		return txtsubGroupName;
	}

	/**
	 * Creates the root node with an internationalized label, the model and the tree on first call.
	 * The model and rootNode fields keep pointing at this first model even after a later setModel
	 * call.
	 */
	private SBScrollableJtree getJScrollableJtree() {
		

		if (jScrollableJtree == null) {
		
			rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance().retrieveValue(
											"INIallAssociatedAccounts"));
			model = new DefaultTreeModel(rootNode);
			
			tree = new JTree(model); 
		
			tree.setRootVisible(true);
			// Single selection means getSelectedNode yields at most one parent for the new sub
			// group.
			tree.getSelectionModel().setSelectionMode(
						    TreeSelectionModel.SINGLE_TREE_SELECTION); 
			
			//Render sub group nodes by name, without icons
			UserSubGroupNameCellRenderer renderer = new UserSubGroupNameCellRenderer();
			tree.setCellRenderer(renderer);
			
			renderer.setOpenIcon(null);
			renderer.setClosedIcon(null);
			renderer.setLeafIcon(null);
	        tree.putClientProperty("Jtree.lineStyle", "None");
	        tree.setShowsRootHandles(true);
	        
	        jScrollableJtree = new SBScrollableJtree(tree);
	        
		}
		
        return jScrollableJtree;
	}
	
	/**
	 * Save sits in column 0 and Close in column 2. The filler label in column 1 has weightx 1.0
	 * and fill BOTH, so it absorbs the spare width and pushes Close to the right edge.
	 */
	private SBPanel getPnlButtons() {
		if (pnlButtons == null) {
			GridBagConstraints lblFillerConstraints = new GridBagConstraints();
			lblFillerConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			lblFillerConstraints.gridy = 0;
			lblFillerConstraints.ipadx = 0;
			lblFillerConstraints.ipady = 0;
			lblFillerConstraints.weightx = 1.0;
			lblFillerConstraints.weighty = 1.0;
			lblFillerConstraints.fill = java.awt.GridBagConstraints.BOTH;
			lblFillerConstraints.gridx = 1;
			
			GridBagConstraints btnCloseConstraints = new GridBagConstraints();
			btnCloseConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			btnCloseConstraints.gridy = 0;
			btnCloseConstraints.ipady = 0;
			btnCloseConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
			btnCloseConstraints.gridx = 2;
		
			GridBagConstraints btnSaveConstraints = new GridBagConstraints();
			btnSaveConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			btnSaveConstraints.gridy = 0;
			btnSaveConstraints.ipady = 0;
			btnSaveConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			btnSaveConstraints.gridx = 0;
						
			lblFiller = new SBLabel();
			
			pnlButtons = new SBPanel();
			pnlButtons.setLayout(new GridBagLayout());
			pnlButtons.add(getBtnSave(), btnSaveConstraints);
			pnlButtons.add(getBtnClose(), btnCloseConstraints);
			pnlButtons.add(lblFiller, lblFillerConstraints);
			
		}
		
		return pnlButtons;
	}

	
	private SBI18NButton getBtnSave() {
		if (btnSave == null) {
			// The action name "OkAction" is the string validateScreen tests for, so pressing this
			// button triggers the add logic.
			btnSave = new SBNavButton("OkAction","INIsave");
		}
		return btnSave;
	}
	
	private SBNavButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new SBNavButton("Close","INIclose");
		}
		return btnClose;
	}
	
	/**
	 * Standalone launcher for viewing the layout in a frame. The frame's explicit 800x200 size
	 * replaces the size computed by pack.
	 */
	public static void main( String[] args ){
		//Create an instance of the popup
        CreateSubGroupPopUp main = new CreateSubGroupPopUp();
        //Create a frame and set it up
        JFrame frame = new JFrame( "Customer Accounts Group" );
        Container contentPane = frame.getContentPane();
        contentPane.setLayout( new java.awt.BorderLayout() );
        contentPane.add( main, java.awt.BorderLayout.CENTER );
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
        frame.pack();
        frame.setSize( 800,200 );
        frame.setVisible( true );
    }

	public void notifyAction(String action) {
		
	}

	public void notifyReturn(String returnValue) {
		
	}

	public void setPreviousScreenData(NavigationDataModel previousScreenData) {
		
	}

	public void setPreviousScreenData(NavigationDataModel previousScreenData, String screenName) {
		
	}

	public NavigationDataModel storeScreenData(String screenName, Map screenData) {
		return null;
	}
	
	/**
	 * Returns null when nothing is selected, in which case addSubGroupNodes falls back to the
	 * root.
	 */
	private DefaultMutableTreeNode getSelectedNode() {
        return (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    }


	public void removeMessage() {
		this.resetMessage();
	}
	
	
	/**
	 * Returns false when validation fails, so validateScreen rejects the Save. For example, if
	 * nothing is selected and " B " is typed, "B" is validated, recorded and appended under the
	 * root, and the map gets the entry "B" mapped to a copy of the accounts. If node "A" is
	 * selected instead, "B" goes under "A" and the map is not touched.
	 */
	private boolean addSubGroupNodes() {

		DefaultMutableTreeNode parent = getSelectedNode();
		if (parent == null) {
			
			parent = (DefaultMutableTreeNode) this.tree.getModel().getRoot();
		
		 }
	
		final String subGroupName = getTxtsubGroupName().getText().trim();
	
		// Clears any earlier message before validating, so an old message does not stay on screen
		// next to the new result.
		removeMessage();
		
		if (za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil.validateAccountSubGroupNameCaseInsensitive
				(this, listOfSubGroupNewlyAdded, getTxtsubGroupName().getText().trim()))
		{

			listOfSubGroupNewlyAdded.add(subGroupName);
			NodeSubGroup node = new NodeSubGroup();
			node.setSubGroupName(subGroupName);
			// Inserting at index getChildCount places the new node after all existing children of
			// the parent.
			model.insertNodeInto(new DefaultMutableTreeNode(node),
	                parent, parent.getChildCount());
	
			// The insert goes through the model field, which stops being the tree's model once
			// setRootNodeFromSubGroupParent has installed another one. Wrapping the current root
			// in a fresh model makes the tree show the new child either way.
			getJScrollableJtree().getJTree().setModel(new DefaultTreeModel((DefaultMutableTreeNode)getJScrollableJtree().getJTree().getModel().getRoot()));
			// getRowCount is re-read on each pass, and expanding a row adds its children as new
			// rows. The loop therefore also reaches nested rows revealed by earlier expansions,
			// leaving the whole tree open.
			for (int counter = 0; counter != getJScrollableJtree().getJTree().getRowCount(); counter++) {
				getJScrollableJtree().getJTree().expandRow(counter);
	  	    }
			//A sub group added directly under the root gets its own copy of the associated accounts
			DefaultMutableTreeNode root = (DefaultMutableTreeNode)this.getJScrollableJtree().getJTree().getModel().getRoot();
			Enumeration rootChilds = root.children();
	        
	        while (rootChilds.hasMoreElements()) {
	      
	          
	          // The cast assumes every direct child of the root holds a NodeSubGroup user object.
	          Object subGroupUserObject = ((DefaultMutableTreeNode)rootChilds.nextElement()).getUserObject();
	          String subGroupNameFromRootChildList = ((NodeSubGroup)subGroupUserObject).getSubGroupName();
	          
	          // Uses a case-sensitive match, and only direct children of the root are checked, so
	          // only a sub group placed at the top level gets a map entry.
	          if(subGroupName.equals(subGroupNameFromRootChildList)){
	        	
	        	  // put replaces any earlier entry stored under the same name.
	        	  hashMapForParentUAG.put(subGroupName, getCopyOfAssociatedAccountsWithCAG(listOfAssociatedAccountsWithCAG));
	        		  
	          }
	          
	      }    
		}
		else{
			return false;
		}
		
		
		return true;
		
	}
	
	/**
	 * Shallow copy: a new list holding the same Data elements. Adding to or removing from one sub
	 * group's list leaves the others unchanged, but the elements themselves are shared. A null
	 * argument makes the for-each throw NullPointerException.
	 */
	private List<Data> getCopyOfAssociatedAccountsWithCAG(
			List<Data> listOfAssociatedAccountsWithCAG) {
		
		List<Data> copy = new ArrayList<Data>();
		for(Data element :listOfAssociatedAccountsWithCAG){
		
			copy.add(element);
			
		}
		
		return copy;
	}

	/**
	 * Only "OkAction" runs the add logic. Any other action, such as Close, passes without checks.
	 */
	public boolean validateScreen(String action) {

		if("OkAction".equals(action)){
		
			return addSubGroupNodes();
			
		}

		return true;
	}
	
	//Gets the data out of the pop up in order to retrieve the data form the tree
	public DefaultMutableTreeNode getRootNodeFromSubGroupPopup(){
		
		// Reads the root from the tree's current model, so it includes every node added in this
		// popup.
		return (DefaultMutableTreeNode)this.getJScrollableJtree().getJTree().getModel().getRoot();
	}
	
	//Sets the tree node root to the popup in order to make cngs of the tree nodes based at root node
	public void setRootNodeFromSubGroupParent(DefaultMutableTreeNode rootNodeFromSubGroupParent) {
		
		// Installs the caller's root in a new model and expands every row using the same
		// growing-row-count loop as after an insert.
		getJScrollableJtree().getJTree().setModel(new DefaultTreeModel(rootNodeFromSubGroupParent));
		 for (int counter = 0; counter != getJScrollableJtree().getJTree().getRowCount(); counter++) {
		 getJScrollableJtree().getJTree().expandRow(counter);
		 
		 } 
		
	}
	public void setHashMapForParentASGfromAccountGroupScreen(HashMap<String,List<Data>> hashMapForParentUAG) {
		
		// Keeps the caller's map by reference, so entries put by addSubGroupNodes appear directly
		// in the caller's map.
		this.hashMapForParentUAG = hashMapForParentUAG;
		 
	}
	
	public HashMap<String,List<Data>> getHashMapForParentUAGFromCreateSubGroupPopup(){
		
		return this.hashMapForParentUAG;
		
	}
	
	public void setListOfAssociatedAccountsWithCAG(ArrayList<Data> listOfAssociatedAccountsWithCAG) {
		
		this.listOfAssociatedAccountsWithCAG = listOfAssociatedAccountsWithCAG;
		
	}
	public List<String> getListOfSubGroupNewlyAdded() {
	
		return listOfSubGroupNewlyAdded;
	}

	public void setListOfSubGroupNewlyAdded(ArrayList<String> listOfSubGroupNewlyAdded) {
		
		// Keeps the caller's list by reference, so names accepted here are appended to the
		// caller's list as well.
		this.listOfSubGroupNewlyAdded = listOfSubGroupNewlyAdded;
	}

	public void setJScrollableJtree(SBScrollableJtree scrollableJtree) {
		
		this.jScrollableJtree = scrollableJtree;
		
	}
	
	/**
	 * Wraps the message key in an SBMessage and shows it with setMessage; removeMessage clears it
	 * again through resetMessage.
	 */
	public void showErrorMessage(String iniMessage) {
		
		SBMessage [] message =  new SBMessage[1];
		message[0] = new SBMessage(0,iniMessage);
		setMessage(message[0]);
	}

	/**
	 * This popup carries no transfer object, so it returns null and setCRUDTO ignores its
	 * argument.
	 */
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {
		
	}
}
