/*
 * Swing panel used as a pop-up for adding a named sub group under a chosen node of an
 * account-group tree. setup builds a fixed layout with a name field, a single-selection tree and
 * Save and Close buttons. When validateScreen receives "OkAction", addSubGroupNodes checks the
 * typed name against the names already added. It then inserts a NodeSubGroup node under the
 * selected node, or under the root when nothing is selected, and marks the affected top-level
 * group as modified. The caller hands in and reads back shared state through the setters and
 * getters: the tree root, the map of account lists keyed by top-level group name, the associated
 * accounts list and the list of added names.
 */
package za.co.sb.statements.client.useraccountgroups.update;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.tree.SBScrollableJtree;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.UserSubGroupNameCellRenderer;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

public class UpdateSubGroupPopUp extends SBPanel implements ScreenComponent

{
	
	
	
	private SBPanel pnlMain = null;

	private SBI18NLabel lblsubGroupName = null;

	private SBTextField txtsubGroupName = null;

	private JTree tree = null;

	private SBScrollableJtree jScrollableJtree;

	private SBPanel pnlButtons = null;

    private SBNavButton btnSave = null ;

    
	private SBNavButton btnClose = null ;

	private SBI18NLabel lblselectTheParentGroup = null;

	private SBLabel	lblFiller			= null;

	private DefaultTreeModel model;

    private DefaultMutableTreeNode rootNode;

    private List<Data> listOfAssociatedAccountsWithCAG;

    /**
     * Keyed by the name of a sub group that sits directly under the root; each value is a separate
     * list holding the same Data elements as listOfAssociatedAccountsWithCAG at the time that
     * group was added.
     */
    private HashMap<String, List<Data>> hashMapForParentUAG = new HashMap<String, List<Data>>();

    /**
     * Names added so far, passed to the name validator so that a repeated name can be rejected;
     * the setter replaces this with the caller's own list.
     */
    private List<String> listOfSubGroupNewlyAdded = new ArrayList<String>();
    
   




	public void initializeAndLayoutComponents() {
		setup();
   }

	public Object fetchInitializationData() {
		return null;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
	}

	public void initializeScreen() {
	}

	protected void setup() {
		// A 1x1 grid makes pnlMain fill the whole panel, and all size hints are pinned to 300x400
		// so the pop-up does not resize.
		setLayout(new java.awt.GridLayout(1, 1));
		setSize(new java.awt.Dimension(300, 400));
		setMaximumSize(new java.awt.Dimension(300, 400));
		setMinimumSize(new java.awt.Dimension(300, 400));
		setPreferredSize(new java.awt.Dimension(300, 400));
        

		add(getPnlMain());
	   
    }

	/**
	 * Builds the main panel once and caches it. Rows are 0 name label, 1 name field, 2
	 * parent-selection label, 3 tree and 4 buttons; the constraints, not the order of the add
	 * calls, decide where each part appears.
	 */
	private SBPanel getPnlMain() {
		if (pnlMain == null) {
			java.awt.GridBagConstraints selectParentLabelConstraints = new java.awt.GridBagConstraints();
            selectParentLabelConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
            selectParentLabelConstraints.gridy = 2;
            selectParentLabelConstraints.ipadx = 0;
            selectParentLabelConstraints.ipady = 1;
            selectParentLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            selectParentLabelConstraints.gridx = 0;

            java.awt.GridBagConstraints buttonsConstraints = new java.awt.GridBagConstraints();
            buttonsConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
            buttonsConstraints.gridy = 4;
            buttonsConstraints.ipadx = 0;
            buttonsConstraints.ipady = 0;
            buttonsConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            buttonsConstraints.weightx = 1.0;
            buttonsConstraints.weighty = 0;
            buttonsConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            buttonsConstraints.gridx = 0;

            java.awt.GridBagConstraints treeConstraints = new java.awt.GridBagConstraints();
            treeConstraints.fill = java.awt.GridBagConstraints.BOTH;
            treeConstraints.gridx = 0;
            treeConstraints.gridy = 3;
            treeConstraints.ipadx = 0;
            treeConstraints.ipady = 0;
            treeConstraints.weightx = 1.0;
            // Only the tree row has weighty 1.0, so it takes all spare vertical space and the
            // other rows keep their natural height.
            treeConstraints.weighty = 1.0;
            treeConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            treeConstraints.insets = new java.awt.Insets(0, 10, 10, 10);

            java.awt.GridBagConstraints textFieldConstraints = new java.awt.GridBagConstraints();
            textFieldConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
            textFieldConstraints.gridx = 0;
            textFieldConstraints.gridy = 1;
            textFieldConstraints.ipadx = 0;
            textFieldConstraints.weightx = 1.0;
            textFieldConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            textFieldConstraints.insets = new java.awt.Insets(0, 10, 0, 10);

            java.awt.GridBagConstraints subGroupNameLabelConstraints = new java.awt.GridBagConstraints();
            subGroupNameLabelConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
            subGroupNameLabelConstraints.gridy = 0;
            subGroupNameLabelConstraints.ipadx = 0;
            subGroupNameLabelConstraints.ipady = 1;
            subGroupNameLabelConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
            subGroupNameLabelConstraints.gridx = 0;
            
            lblselectTheParentGroup = new SBI18NLabel("INIselectTheParentGroup");
			lblsubGroupName = new SBI18NLabel("INIsubGroupName");

			pnlMain = new SBPanel();
			pnlMain.setLayout(new java.awt.GridBagLayout());
			pnlMain.setSize(new java.awt.Dimension(800, 200));
            pnlMain.add(lblsubGroupName, subGroupNameLabelConstraints);
            pnlMain.add(getTxtsubGroupName(), textFieldConstraints);
            pnlMain.add(getJScrollableJtree(), treeConstraints);
            pnlMain.add(getPnlButtons(), buttonsConstraints);
            pnlMain.add(lblselectTheParentGroup, selectParentLabelConstraints);
            
            
		}
		return pnlMain;
	}

    private SBTextField getTxtsubGroupName() {
        if (txtsubGroupName == null) {
            txtsubGroupName = new SBTextField("txtsubGroupName");
        }
        return txtsubGroupName;
    }

    
    private SBScrollableJtree getJScrollableJtree() {

        if (jScrollableJtree == null) {

            // The root shows a localised text string rather than a NodeSubGroup; getUltimateParent
            // stops below the root, so the root's user object is never cast.
            rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance().retrieveValue("INIallAssociatedAccounts"));
            model = new DefaultTreeModel(rootNode);
            tree = new JTree(model);
            tree.setRootVisible(true);
            // Single selection makes getLastSelectedPathComponent name exactly one parent for the
            // new node.
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            
            UserSubGroupNameCellRenderer renderer = new UserSubGroupNameCellRenderer();
            tree.setCellRenderer(renderer);
            // Null icons leave only the renderer's text on each row.
            renderer.setOpenIcon(null);
            renderer.setClosedIcon(null);
            renderer.setLeafIcon(null);
            tree.putClientProperty("Jtree.lineStyle", "None");

            tree.setShowsRootHandles(true);
            jScrollableJtree = new SBScrollableJtree(tree);
            

        }
        return jScrollableJtree;
    }

    private SBPanel getPnlButtons() {

        if (pnlButtons == null) {

        	 // The filler sits in column 1 with weightx 1.0 and absorbs the spare width. This
        	 // keeps Save at the left in column 0 and pushes Close to the right edge in column 2.
        	 java.awt.GridBagConstraints fillerConstraints = new java.awt.GridBagConstraints();
             fillerConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
             fillerConstraints.gridy = 0;
             fillerConstraints.ipadx = 0;
             fillerConstraints.ipady = 0;
             fillerConstraints.weightx = 1.0;
             fillerConstraints.weighty = 1.0;
             fillerConstraints.fill = java.awt.GridBagConstraints.BOTH;
             fillerConstraints.gridx = 1;

        	 java.awt.GridBagConstraints closeButtonConstraints = new java.awt.GridBagConstraints();
             closeButtonConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
             closeButtonConstraints.gridy = 0;
             closeButtonConstraints.ipady = 0;
             closeButtonConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
             closeButtonConstraints.gridx = 2;

             java.awt.GridBagConstraints saveButtonConstraints = new java.awt.GridBagConstraints();
             saveButtonConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
             saveButtonConstraints.gridy = 0;
             saveButtonConstraints.ipady = 0;
             saveButtonConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
             saveButtonConstraints.gridx = 0;

             lblFiller = new SBLabel();
             pnlButtons = new SBPanel();
            
        	pnlButtons.setLayout(new java.awt.GridBagLayout());
        	pnlButtons.add(getBtnSave(), saveButtonConstraints);
			pnlButtons.add(getBtnClose(), closeButtonConstraints);
			pnlButtons.add(lblFiller, fillerConstraints);
        	
		}
		return pnlButtons;

	}

    private SBI18NButton getBtnSave() {
        if (btnSave == null) {
            // "OkAction" is the same action string that validateScreen checks before adding a
            // node.
            btnSave = new SBNavButton("OkAction", "INIsave");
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
	    * Shows the pop-up alone in a frame; setSize after pack overrides the packed size with
	    * 800x200.
	    */
	   public static void main(String[] args)
	    {
	        UpdateSubGroupPopUp main = new UpdateSubGroupPopUp();
	        JFrame frame = new JFrame("Customer Accounts Group");
	        Container contentPane = frame.getContentPane();
            contentPane.setLayout(new BorderLayout());
	        contentPane.add(main, BorderLayout.CENTER);
	        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	        frame.pack();
	        frame.setSize(800, 200);
	        frame.setVisible(true);
	    }

   /**
    * The ScreenComponent callbacks below do nothing and return null, so this screen keeps no
    * navigation or CRUD data of its own.
    */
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
     * Returns null when no row is selected. It reads the tree field, which is set only when
     * getJScrollableJtree builds the tree.
     */
    private DefaultMutableTreeNode getSelectedNode()
    {
        return (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    }
    
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {
	}
	
	
	/**
	 * Walks up from child until the next parent is the root or absent, and returns the ancestor
	 * sitting directly under the root. For root > A > B > C, passing C moves to B, then to A, and
	 * stops because A's parent is the root, so A is returned. The root itself or a node without a
	 * parent is returned unchanged.
	 */
	public DefaultMutableTreeNode getUltimateParent(DefaultMutableTreeNode child)
    {
        DefaultMutableTreeNode toReturn = child;
        boolean flag = true;
        DefaultMutableTreeNode prevChild = (DefaultMutableTreeNode)child.getParent();

        while (flag)
        {
            if (prevChild != null && !(prevChild.isRoot()))
            {
                child = prevChild;
                prevChild = (DefaultMutableTreeNode)child.getParent();
            }
            else
                flag = false;
        }
        toReturn = child;
        return toReturn;
    }
/**
 * Returns false, leaving the tree unchanged, when the validator rejects the name.
 */
private boolean addSubGroupNodes()
    {

        DefaultMutableTreeNode parent = getSelectedNode();
        if(parent == null)
        {
            parent = (DefaultMutableTreeNode) tree.getModel().getRoot();
        }
        else
        {
            DefaultMutableTreeNode ultParent = getUltimateParent(parent);
            // The top-level group is flagged only when the selected node lies below it. When the
            // selected node is itself a top-level group, both strings match and no flag is set;
            // the new node carries its own modified flag.
            if(!ultParent.getUserObject().toString().equals(parent.getUserObject().toString()))
            {
                // Every direct child of the root must hold a NodeSubGroup, or this cast throws
                // ClassCastException.
                NodeSubGroup parentNode = (NodeSubGroup)ultParent.getUserObject();
                parentNode.setIsModified(true);
            }
        }
        String subGroupName = getTxtsubGroupName().getText().trim();
        resetMessage();
        if(AccountGroupsUtil.validateAccountSubGroupNameCaseInsensitive(this, listOfSubGroupNewlyAdded,getTxtsubGroupName().getText().trim()))
        {
            // Recording the name before insertion lets the next call reject the same name again.
            listOfSubGroupNewlyAdded.add(subGroupName);
            NodeSubGroup node = new NodeSubGroup();
            node.setSubGroupName(subGroupName);
            node.setIsModified(true);
            // Appending at parent.getChildCount() places the new node after all of its existing
            // siblings.
            model.insertNodeInto(new DefaultMutableTreeNode(node) ,parent , parent.getChildCount());
            
            // Wrapping the same root in a fresh model makes the tree redisplay. The insert above
            // went through the model field, which is not the tree's model once
            // setRootNodeFromSubGroupParent has installed a new one.
            getJScrollableJtree().getJTree().setModel(new DefaultTreeModel((DefaultMutableTreeNode)getJScrollableJtree().getJTree().getModel().getRoot()));
            // getRowCount is read again on every pass. Rows revealed by expanding one row are
            // therefore visited as well, and the whole tree ends up expanded.
            for (int counter = 0; counter != getJScrollableJtree().getJTree().getRowCount(); counter++) {
                getJScrollableJtree().getJTree().expandRow(counter);
         }
    
     
            //If the new sub group sits directly under the root, store a copy of the associated accounts
            //in the hashmap with the sub group name as the key.
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) getJScrollableJtree().getJTree().getModel().getRoot();
            // Every direct child of the root is cast to NodeSubGroup below, so the same rule as
            // the cast above applies.
            Enumeration rootChilds = root.children();
            while (rootChilds.hasMoreElements())
            {
                Object subGroupUserObject = ((DefaultMutableTreeNode)rootChilds.nextElement()).getUserObject();
                String subGroupNameFromRootChildList = ((NodeSubGroup)subGroupUserObject).getSubGroupName();
                // A match by name means the new group sits at the top level. Its entry is taken as
                // a copy, so later changes to the shared accounts list do not alter what was
                // stored.
                if (subGroupName.equals(subGroupNameFromRootChildList))
                {
                 hashMapForParentUAG.put(subGroupName,getCopyOfAssociatedAccountsWithCAG(listOfAssociatedAccountsWithCAG));
                }
            }

            return true;
        }
        else
        {
          return false;
        }
    }
    /**
     * Shallow copy: a new list holding the same Data references. A null argument throws
     * NullPointerException in the for-each, so setListOfAssociatedAccountsWithCAG must be called
     * before a top-level group is saved.
     */
    private List<Data> getCopyOfAssociatedAccountsWithCAG(List<Data> listOfAssociatedAccountsWithCAG) {
        List<Data> copy = new ArrayList<Data>();
        for (Data element : listOfAssociatedAccountsWithCAG) {
            copy.add(element);
        }
        return copy;
    }

    /**
     * Any action other than "OkAction", such as "Close", passes without touching the tree.
     */
    public boolean validateScreen(String action)
    {
        if("OkAction".equals(action))
            return addSubGroupNodes();
        return true;

    }
	
   public DefaultMutableTreeNode getRootNodeFromSubGroupPopup() {
    return (DefaultMutableTreeNode)getJScrollableJtree().getJTree().getModel().getRoot();
   }

  /**
   * Shows the caller's tree in this pop-up and expands every row, using the same growing-row loop
   * as in addSubGroupNodes.
   */
  public void setRootNodeFromSubGroupParent(DefaultMutableTreeNode rootNodeFromSubGroupParent) {
    getJScrollableJtree().getJTree().setModel(new DefaultTreeModel(rootNodeFromSubGroupParent));
    for (int counter = 0; counter != getJScrollableJtree().getJTree().getRowCount(); counter++) {
        getJScrollableJtree().getJTree().expandRow(counter);
    }

 }

  /**
   * Stores the caller's map itself, so entries added by addSubGroupNodes are visible to the caller
   * without copying back.
   */
  public void setHashMapForParentASGfromAccountGroupScreen(HashMap<String, List<Data>> hashMapForParentUAG) {
    this.hashMapForParentUAG = hashMapForParentUAG;
 }

  /**
   * Returns the live map, not a copy.
   */
  public HashMap<String, List<Data>> getHashMapForParentUAGFromCreateSubGroupPopup() {
      return hashMapForParentUAG;
  }

  public void setListOfAssociatedAccountsWithCAG(ArrayList<Data> listOfAssociatedAccountsWithCAG) {
 this.listOfAssociatedAccountsWithCAG = listOfAssociatedAccountsWithCAG;
 }
  /**
   * Returns the live list, so the caller sees every name added in this pop-up.
   */
  public List<String> getListOfSubGroupNewlyAdded() {
    return listOfSubGroupNewlyAdded;
   }

  public void setListOfSubGroupNewlyAdded(ArrayList<String> listOfSubGroupNewlyAdded) {
    this.listOfSubGroupNewlyAdded = listOfSubGroupNewlyAdded;
  }

  /**
   * Replaces the scroll wrapper used by getJScrollableJtree, which then returns it without
   * building a new tree. getSelectedNode still reads the tree field, not this wrapper's tree.
   */
  public void setJScrollableJtree(SBScrollableJtree scrollableJtree) {
    jScrollableJtree  = scrollableJtree;
   }
}
