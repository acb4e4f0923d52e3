package za.co.sb.statements.client.accountgroups;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.tree.SBScrollableJtree;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * Common super class for the account sub group tabs
 */
public abstract class AbstractAccountSubGroupsTabClass extends SBPanel
{
    /**
     * Returns the reference of customer jtree
     */
    public abstract SBScrollableJtree getJScrollableJTree ();
    
    
    /**
     * Returns the reference of combo box
     */
    public abstract SBJComboBox getCbxMoveSelected ();
    
    
   /**
    * Additional combo box
    */
    public abstract SBJComboBox getCbxMoveSelectedAdditional ();


    /**
     * Returns the reference of customer account Groups table
     */
    public abstract SBScrollableTable3 getTblCustomerAccSubGroups ();
    

    /**
     * Returns reference to Add accounts button
     */
    public abstract SBNavButton getBtnAddAccounts ();
    
    
    /**
     * Returns reference to Remove button
     */
    protected abstract SBI18NButton getBtnRemoveSelected () ;

    /**
     * Returns the I18N select string
     */
   public abstract String getI18Nselect () ;
     
   
    /**
     * Assigns list of associated accounts to selected node
     */
     public abstract void assignAccountsToSelectedNode (List<Data> accounts ) ;
      

   /*
    * method returns a copy of the list of associated accounts with UAG 
    * 
    * @param listOfAssociatedAccountsWithUAG
    * 
    * @return copy of the list
    */
   protected ArrayList<Data> getCopyOfAssociatedAccountsWithUAG (List<Data> listOfAssociatedAccountsWithUAG) {
   
       ArrayList<Data> copy = new ArrayList <Data> () ;
       
       for (Data element : listOfAssociatedAccountsWithUAG) {
           copy.add(element);
       }
          
       return copy ;
    }


  /**
   * Removes all the rows in the SBTable3
   */
   synchronized public void clearTable (SBTable3 table) {
     
       SBTableModel3 model = table.getTableModel() ;
      
        int numrows = model.getRowCount() ;
        
        for (int i = numrows - 1 ; i >= 0 ; i--) {
            model.removeRow(i) ;
               
        }
     }
   
   
   /**
    *  returns list of node names below the root node of the tree 
    */
   public List<String> listOfNodes () {
       
        List<String> listofNodes = new ArrayList <String> () ; 
       
        DefaultTreeModel model = (DefaultTreeModel) getJScrollableJTree().getJTree().getModel() ;
        
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot () ;
        
        // return empty list if the root is null
        if (root != null) {
            
          NodeSubGroup nodeCurrent = null ;
          DefaultMutableTreeNode current = null ;
          
          Enumeration e = root.breadthFirstEnumeration () ;
          while (e.hasMoreElements()) {
              
                 current = (DefaultMutableTreeNode) e.nextElement() ;
               
                // If the current node is root node ignore else get the instance of node in current node
                nodeCurrent = (current.equals(root)) ? null : (NodeSubGroup) current.getUserObject() ;
              
                if (nodeCurrent != null && nodeCurrent.getSubGroupName() != null)
                   listofNodes.add(nodeCurrent.getSubGroupName().trim()) ;
          
          } 
      }
     
    return listofNodes ;
}
    

}
