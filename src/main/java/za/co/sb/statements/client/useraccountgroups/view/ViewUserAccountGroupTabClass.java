package za.co.sb.statements.client.useraccountgroups.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.tree.SBScrollableJtree;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.UserSubGroupNameCellRenderer;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * Class ViewUserAccountGroupTabClass is a tab that displays the information relating to a user account group.
 * It has a jtree that displays the sub groups of the user account group and a table with the accounts
 * associated with the selected sub group.
 *
 */
public class ViewUserAccountGroupTabClass extends SBPanel implements TreeSelectionListener {
    
    /** 
     * Generated serial version UID
    */
    private static final long serialVersionUID = -5484382971075984131L;
    
    /** The main panel of this client component */
    private SBPanel pnlMain = null;
    
    /** The panel that includes the Jtree. This panel has a titled border and has a scrollable tree */
    private SBPanel pnlTreeView = null;
    
    /** The jtree component that displays the sub groups of the user account group */
    private SBScrollableJtree jScrollableJTree = null;

    /** The panel that includes the Jtable. This panel has a titled border and has a scrollable table */
    private SBPanel pnlTableView = null;
    
    /** The panel that has the table */
    private SBPanel pnlTable = null;

    /** The panel that includes the sub groups tree and table panel  */
    private SBPanel pnlSubGroupView = null;

    /** The main associated accounts table component. This displays the accounts that are linked to the selected
     * sub group
    */
    private SBScrollableTable3 tblCustomerAccSubGroups;

    /** The titled border of the sub groups tree */
    private SBI18NTitledBorder borderFilterForTree  = new SBI18NTitledBorder("INIlistOfAccountSubGroups");

    /** The titled border of the associated accounts table */
    private SBI18NTitledBorder borderFilterForTable  = new SBI18NTitledBorder("INIlistOfAssociatedAccounts");

    /** The root node of the jtree */
    private DefaultMutableTreeNode rootNode;
    
    /** The class name */
    private String className = ViewUserAccountGroupTabClass.class.getName();

    /** The logger. */
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    
    /**
     * Constructor for ViewUserAccountGroupTabClass.
     */
    public ViewUserAccountGroupTabClass() {
        super();
        setup();
    }
    
    /**
     *To set up graphics for tab
     */
    protected void setup() {
        log.logp(Level.FINE, className, "setup", "Entering into the set up");
        setLayout(new GridLayout(1, 1));
        initialiseComponents();
        add(getPnlMain());
        log.logp(Level.FINE, className, "setup", "Exiting from the Set up method");
    }
    
    /**
     * Method initialiseComponents.
     * This sets up the main table
     */
    protected void initialiseComponents() {
        InputStream tableXml = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_selectAccountsTableWithoutClick.xml");
        tblCustomerAccSubGroups = new SBScrollableTable3(new SBTable3(tableXml));
    }
   
    /**
     * Method getPnlMain.
     * @return SBPanel
     * This returns the main panel of the View User Account group tab.
     */
    private SBPanel getPnlMain() {
        if (pnlMain == null) {
            final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.insets = new Insets(7, 0, 4, 0);
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.weighty = 1.0;
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.gridx = 0;
            pnlMain = new SBPanel();
            pnlMain.setLayout(new GridBagLayout());
            pnlMain.setSize(new Dimension(966, 453));
            pnlMain.add(getPnlSubGroupView(), gridBagConstraints4);           
        }
        return pnlMain;
    }
    
    /**
     * Method getPnlTreeView.
     * @return SBPanel
     * This returns the sub groups tree panel
     */
    private SBPanel getPnlTreeView() {
        if(pnlTreeView == null) {
            
            final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.ipadx = 200;
            gridBagConstraints4.ipady = 0;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.weighty = 1.0;
            gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
            pnlTreeView = new SBPanel();
            pnlTreeView.setLayout(new GridBagLayout());
            pnlTreeView.setBorder(borderFilterForTree);
            pnlTreeView.add(getScrollableJTree(), gridBagConstraints4);
        }
        return pnlTreeView;
    }
    
    /**
     * Method getScrollableJTree.
     * @return SBScrollableJtree
     * This returns the jtree component of type SBScrollableJtree
     */
    public SBScrollableJtree getScrollableJTree() {
        if(jScrollableJTree == null) {
            rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance().retrieveValue("INIallAssociatedAccounts"));
            DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
            JTree jTree = new JTree(treeModel);
            jTree.setRootVisible(true);
            jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            UserSubGroupNameCellRenderer renderer = new UserSubGroupNameCellRenderer();
            /*Remove the normal Tree node icons*/
            renderer.setOpenIcon(null);
            renderer.setClosedIcon(null);
            renderer.setLeafIcon(null);
            jTree.setCellRenderer(renderer);
            jTree.putClientProperty("Jtree.lineStyle","None");
            jTree.setShowsRootHandles(true);
            jTree.addTreeSelectionListener(this);
            jTree.setEditable(false);  
            jScrollableJTree = new SBScrollableJtree(jTree);
        }
        return jScrollableJTree ; 
    }
    
    /**
     * Method getPnlTableView.
     * @return SBPanel
     * This returns the associated accounts table panel
     */
    private SBPanel getPnlTableView() {
        if(pnlTableView == null) {
            
            final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.ipadx = 0;
            gridBagConstraints4.ipady = 0;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.weighty = 1.0;
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints4.gridx = 0;
            pnlTableView = new SBPanel();
            pnlTableView.setLayout(new GridBagLayout());
            pnlTableView.setBorder(borderFilterForTable);
            pnlTableView.add(getPnlTable(), gridBagConstraints4);
        }
        return pnlTableView;
    }
    
    /**
     * Method getPnlTable.
     * @return SBPanel
     */
    private SBPanel getPnlTable() {
        if(pnlTable == null) {
            final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 0;
            gridBagConstraints4.ipadx = 0;
            gridBagConstraints4.ipady = 0;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.weighty = 1.0;
            gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
            pnlTable = new SBPanel();
            pnlTable.setLayout(new GridBagLayout());
            pnlTable.add(tblCustomerAccSubGroups, gridBagConstraints4);
        }
        return pnlTable;
    }
    
    /**
     * Method getPnlSubGroupView.
     * @return SBPanel
     */
    private SBPanel getPnlSubGroupView() {
        if(pnlSubGroupView == null) {
            final GridBagConstraints gridBagConstraintsTree = new GridBagConstraints();
            gridBagConstraintsTree.insets = new Insets(0, 10, 10, 0);
            gridBagConstraintsTree.gridy = 0;
            gridBagConstraintsTree.ipadx = 0;
            gridBagConstraintsTree.ipady = 0;
            gridBagConstraintsTree.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraintsTree.weighty = 1.0;
            gridBagConstraintsTree.fill = GridBagConstraints.VERTICAL;
            gridBagConstraintsTree.gridx = 0;
            
            final GridBagConstraints gridBagConstraintsPnlToggle = new GridBagConstraints();
            gridBagConstraintsPnlToggle.insets = new Insets(0, 10, 10, 10);
            gridBagConstraintsPnlToggle.gridy = 0;
            gridBagConstraintsPnlToggle.ipadx = 0;
            gridBagConstraintsPnlToggle.ipady = 0;
            gridBagConstraintsPnlToggle.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraintsPnlToggle.weightx = 1.0;
            gridBagConstraintsPnlToggle.weighty = 1.0;
            gridBagConstraintsPnlToggle.fill = GridBagConstraints.BOTH;
            gridBagConstraintsPnlToggle.gridwidth = 2;
            gridBagConstraintsPnlToggle.gridx = 1;
            
            pnlSubGroupView = new SBPanel();
            pnlSubGroupView.setLayout(new GridBagLayout());
            pnlSubGroupView.add(getPnlTableView(), gridBagConstraintsPnlToggle);
            pnlSubGroupView.add(getPnlTreeView(), gridBagConstraintsTree);
        }
        return pnlSubGroupView;
    }
    
    
    /* (non-Javadoc)
     * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
     */
    @Override
    public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
        log.logp(Level.FINE, className, "valueChanged", "Inside the value changed method");
        final JTree treeSource = (JTree) treeSelectionEvent.getSource();
        final DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode)treeSource.getLastSelectedPathComponent();
        if (selectednode != null && !selectednode.isRoot()) {
            final NodeSubGroup nodeSelected = (NodeSubGroup)selectednode.getUserObject();
            final SBTable3 table = getTblCustomerAccSubGroups().getSBTable3();
            if (nodeSelected != null && nodeSelected.getAccountsAssociatedWithSubGroup() != null && nodeSelected.getAccountsAssociatedWithSubGroup().size() != 0)
            {
                table.setData(getCopyOfAssociatedAccountsWithUAG(nodeSelected.getAccountsAssociatedWithSubGroup()));
            }
            else
            {
                table.setData(new ArrayList<Data>());
            }
            
        }
        log.logp(Level.FINE, className, "valueChanged", "Exiting from  value changed method");
    }
    
    /**
     * Getter for tblCustomerAccSubGroups property.
     * @return the SBScrollableTable3 instance.
     */
    public SBScrollableTable3 getTblCustomerAccSubGroups() {
        return tblCustomerAccSubGroups;
    }
    
    /**
     * Clear table.
     * @param table the table
     */
    public synchronized void clearTable(SBTable3 table) {
        table.getTableModel().removeRows(0, table.getTableModel().getRowCount());
    }
    
    /**
    * The method getCopyOfAssociatedAccountsWithUAG will get a copy of the accounts
    * associated with a sub group.
    * @param listOfAssociatedAccountsWithUAG
    *            The listOfAssociatedAccountsWithUAG to be copied.
    * @return Copy of the list of accounts.
    */
   private ArrayList<Data> getCopyOfAssociatedAccountsWithUAG(List<Data> listOfAssociatedAccountsWithUAG) {
       ArrayList<Data> copy = new ArrayList<Data>();
       for (Data element: listOfAssociatedAccountsWithUAG) {
           copy.add(element);
       }
       return copy;
   }
    
}
