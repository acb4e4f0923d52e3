/*
 * Shows a consolidated balances hierarchy as a Swing tree whose rows are drawn and edited by
 * custom renderer and editor objects. Setting the balances list or the schema location rebuilds
 * the whole model through generateTreeModel, which recurses with buildTree from the list's top
 * node. Tree nodes hold the transfer objects themselves, and each account balance list sits in its
 * own leaf node. The criteria keys and parent size are only stored here for other code to read.
 */
package za.co.sb.statements.client.accounts.consolidation.view.treetable;

import java.awt.Dimension;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesListTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesNodeTO;

public class SBAccountTreeTable extends JTree {
   private ConsolidatedBalancesListTO consolidatedBalancesList;
   private String schemaLocation = null;
   private String level1CriteriaKey;
   private String level2CriteriaKey;
   private Dimension parentSize = new Dimension();

   public SBAccountTreeTable() {
      super();
      this.setCellRenderer(new AccountTreeCellRenderer());
      this.setCellEditor(new AccountTreeCellEditor());
      // A row height of zero lets the renderer set each row's height, so rows can differ in size.
      this.setRowHeight(0);
   }

   public SBAccountTreeTable(ConsolidatedBalancesListTO consolidatedBalancesList, String schemaLocation) {
      super();
      this.schemaLocation = schemaLocation;
      this.consolidatedBalancesList = consolidatedBalancesList;
      this.setCellRenderer(new AccountTreeCellRenderer());
      this.setCellEditor(new AccountTreeCellEditor());
      // Only this constructor turns editing on, so only trees built here use the cell editor.
      this.setEditable(true);
      this.setModel(generateTreeModel());
      this.setRowHeight(0);      
   }

   /**
    * For example, a node with two children and a non-empty balance list gets three children: the
    * balance list leaf first, then the two subtrees.
    */
   private DefaultMutableTreeNode buildTree(ConsolidatedBalancesNodeTO nodeTo) {
      DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
      rootNode.setUserObject(nodeTo);
      if (nodeTo.getChildNodeList() != null && nodeTo.getChildNodeList().size() > 0) {
         if (nodeTo.getAccountBalanceList() != null && nodeTo.getAccountBalanceList().size() > 0) {
            rootNode.add(new DefaultMutableTreeNode(nodeTo.getAccountBalanceList()));
         }
         for (ConsolidatedBalancesNodeTO childNode : nodeTo.getChildNodeList()) {
            rootNode.add(buildTree(childNode));            
         }
      }         
      else if (nodeTo.getAccountBalanceList() != null) {
         rootNode.add(new DefaultMutableTreeNode(nodeTo.getAccountBalanceList()));
      }   
      return rootNode;
   }

   private TreeModel generateTreeModel() {
      // With no list, the tree shows a single root node that holds an empty string.
      if (consolidatedBalancesList == null)
         return new DefaultTreeModel(new DefaultMutableTreeNode(""));
      else
         return new DefaultTreeModel(buildTree(consolidatedBalancesList.getNode()));
   }       

   public ConsolidatedBalancesListTO getConsolidatedBalancesList() {
      return consolidatedBalancesList;
   }

   public void setConsolidatedBalancesList(ConsolidatedBalancesListTO consolidatedBalancesList) {
      this.consolidatedBalancesList = consolidatedBalancesList;
      this.setModel(generateTreeModel());      
   }
   
   public String getSchemaLocation() {
      return schemaLocation;
   }

   public void setSchemaLocation(String schemaLocation) {
      this.schemaLocation = schemaLocation;
      this.setModel(generateTreeModel());
      this.repaint();      
   }
   public String getLevel1CriteriaKey() {
      return level1CriteriaKey;
   }

   public void setLevel1CriteriaKey(String level1CriteriaKey) {
      this.level1CriteriaKey = level1CriteriaKey;
   }

   public Dimension getParentSize() {
      return parentSize;
   }
   
   public void setLevel2CriteriaKey(String level2CriteriaKey) {
      this.level2CriteriaKey = level2CriteriaKey;
   }

   public String getLevel2CriteriaKey() {
      return level2CriteriaKey;
   }
   public void setParentSize(Dimension parentSize) {
      this.parentSize = parentSize;
   }
   
   public void expandAllNodes() {
      // The row count is read again on each pass, so rows revealed by expanding row i are reached
      // later in the same loop.
      for ( int i = 0; i < getRowCount(); i++) {
         this.expandRow(i);
      }         
   }
   
   public void collapseAllNodes() {
      // Going from the last row upward means a collapse never shifts the rows still to be visited.
      for ( int i = this.getRowCount() - 1; i >= 1 ; i--) { //Do not collapse the root node
         this.collapseRow(i);
      }         
   }   

}
