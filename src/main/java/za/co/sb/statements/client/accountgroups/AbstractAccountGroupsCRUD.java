package za.co.sb.statements.client.accountgroups;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.StringParamQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementListTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;
import za.co.sb.statements.common.client.accountgroups.AbstractAccountGroupsTabClass;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * This shared panel logic keeps the sub group tree, the node account lists and the
 * per-top-level-group hash map of available accounts in step. Subclasses supply the tab panels,
 * the transport objects and the hash map.
 */
public abstract class AbstractAccountGroupsCRUD extends SBPanel {

  /**
   * This hash map is to get the service agreement name to service agreement key
   * from backend
   */
  protected Map<String, Long> hmapforAggrementTo = new HashMap<String, Long>();

  /**
   * Get the Account Group tab panel object For associating Service Agreement
   * Name in Service Agreement Drop Down
   * 
   */
  protected abstract AbstractAccountGroupsTabClass getPnlAccountGroup();

  /**
   * Get the Account SubGroups tab panel object
   * 
   */
  protected abstract AbstractAccountSubGroupsTabClass getPnlAccountSubGroup();

  /**
   * Method To Set Service agreement Name in the combobox
   * 
   */
  protected void setupServiceAgreementList(ServiceAgreementListTO list) {
    try {
      setServiceAgreementListTO(list);
      List<ServiceAgreementTO> aggrementTos = getServiceAgreementListTO().getList();
      List<String> serviceAgreementNames = new ArrayList<String>();
      // Agreements with an empty name are left out of both the map and the combo box. When two
      // agreements share a name, the map keeps the later key, but the name is added twice.
      // Existing map entries and combo box items are kept, and only new ones are added.
      for (ServiceAgreementTO aggrementTo : aggrementTos) {
        if (StringUtils.isNotEmpty(aggrementTo.getAgreementName())) {
          hmapforAggrementTo.put(aggrementTo.getAgreementName(), aggrementTo.getEntityKey());
          serviceAgreementNames.add(aggrementTo.getAgreementName());
        }
      }
      if (serviceAgreementNames.size() != 0) {
        // sort options
        Collections.sort(serviceAgreementNames);
        for (int i = 0; i < serviceAgreementNames.size(); i++) {
          getPnlAccountGroup().getCbxServiceAgreement().addItem(serviceAgreementNames.get(i));
        }
      }
    } catch (Exception e) {
      // Any failure while loading is shown to the user and then rethrown, so the caller stops as
      // well.
      SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
      throw new TanzaniteRuntimeException("ERRloadingFailure");
    }
  }

  /**
   * Get the list cast transport object
   * 
   * @return casted transport object
   */
  protected abstract ServiceAgreementListTO getServiceAgreementListTO();

  /**
   * Sets the list cast transport object
   * 
   */
  protected abstract void setServiceAgreementListTO(ServiceAgreementListTO list);

  /**
   * Utility method to perform a shallow copy of the passed in list
   * 
   * @param listOfAssociatedAccountsWithUAG
   *          List to be copied.
   * @return copied list, or null if the passed in list is null
   */
  protected ArrayList<Data> getCopyOfListObject(List<Data> listOfAssociatedAccountsWithUAG) {

    // This is a shallow copy: the list is new, but the Data elements are the same objects. Callers
    // store these copies so that later removeAll or addAll calls on the source list do not change
    // what a node or the hash map holds.
    ArrayList<Data> copy = new ArrayList<Data>();

    // A null input gives null, not an empty list.
    if (listOfAssociatedAccountsWithUAG == null) {
      return null;
    }

    for (Data element : listOfAssociatedAccountsWithUAG) {
      copy.add(element);
    }
    return copy;
  }

  /**
   * Method to compare 2 Data object.
   *
   * @param data1 :- First Data object which is to match.
   * @param data2 :- Second Data object which is to match.
   */
  public boolean compareData(Data data1, Data data2) {

    boolean result = false;

    // Two accounts are equal when their AgreementAccountKey values parse to the same long, so
    // "007" and "7" match. A missing or non-numeric key makes Long.parseLong throw
    // NumberFormatException.
    String sAgreementAccountKey1 = data1.getValue("AgreementAccountKey");
    String sAgreementAccountKey2 = data2.getValue("AgreementAccountKey");

    Long lAgreementAccountKey1 = Long.parseLong(sAgreementAccountKey1);
    Long lAgreementAccountKey2 = Long.parseLong(sAgreementAccountKey2);

    if (lAgreementAccountKey1.equals(lAgreementAccountKey2)) {
      result = true;
      return result;

    } else {

      return result;
    }
  }

  /**
   * Method to check whether list 2 is 'subset' of list 1
   * 
   * @param masterList :- List from which list2 should be a subset.
   * @param subList :- List to match.
   */
  public boolean checkSubSet(List<Data> masterList, List<Data> subList) {

    // A null or empty master list always gives false, even for an empty sub list. An empty sub
    // list against a non-empty master gives true. Each entry of the sub list is counted on its
    // own, so a repeated account matches as long as the master holds it once.
    if (masterList == null || masterList.size() == 0) {
      return false;
    } else { 
      int matchCount = 0;
      // subList should be 'subset' of masterList
      for (int count = 0; count < subList.size(); count++) {
        Data subData = subList.get(count);
        for (int j = 0; j < masterList.size(); j++) {
          Data masterData = masterList.get(j);
          if (compareData(subData, masterData)) {
            matchCount = matchCount + 1;
            break;
          }
        }
      }
      if (matchCount == subList.size()) {
        // 'subset'
        return true;
      } else {
        // not 'subset'
        return false;
      }
    }
  }

  /**
   * Method to fetch account names of the given list of accounts and concatenate
   * them
   * 
   * @param accountsList :- accountsList from which the account names to be
   *         derived
   */
  public String buildListOfAccounts(List<Data> accountsList) {
    // For accounts A, B and C the result is "A, B, C". An empty list gives "".
    StringBuffer strBuff = new StringBuffer();
    // List with no accounts
    if (accountsList.size() != 0) {
      for (int i = 0; i < accountsList.size(); i++) {
        // get the current accounts
        Data acctData = accountsList.get(i);
        strBuff.append(acctData.getValue("AccountName"));
        if (i != accountsList.size() - 1) {
          strBuff.append(", ");
        }
      }
    }
    return strBuff.toString();
  }

  /**
   * Method to return the hashmap corresponding to the parent screen holding the
   * list of available accounts corresponding to each sub group available.
   * 
   */
  public abstract HashMap<String, List<Data>> getHashMapForParentASGfromAccountGroupScreen();

  /**
   * Method to set the hashmap to the parent screen holding the list of
   * available accounts corresponding to each sub group available.
   * 
   */
  public abstract void setHashMapForParentASGfromAccountGroupScreen(HashMap<String, List<Data>> hashMap);

  /**
   * Method to set the list of accounts available for UAG.
   * 
   */
  public abstract void setListofAccountsAvailableForUAG(List<Data> accounts);

  /**
   * Method to return the root node from Sub Group tab screen for creating pop up with all sub groups to be displayed.
   * 
   */
  public DefaultMutableTreeNode getRootNodeFromSubGroupParent() {
    return (DefaultMutableTreeNode) getPnlAccountSubGroup().getJScrollableJTree().getJTree().getModel().getRoot();
  }

  /**
   * Method to set the root node to Sub Group tab screen for  populating the popup with all sub groups.
   * 
   */
  public void setRootNodeFromSubGroupPopup(DefaultMutableTreeNode rootNodeFromSubGroupPopup) {

    // to move the nodes successfully from one sub group to other sub group
    getPnlAccountSubGroup().getJScrollableJTree().getJTree().
    setModel(new DefaultTreeModel(rootNodeFromSubGroupPopup));
    int counter = 0;
    // The row count is read again on every pass because expanding a row adds its children as new
    // rows below it, so the loop also reaches and expands every descendant. Caching the count
    // first would expand only the rows visible at the start.
    for (; counter != getPnlAccountSubGroup().getJScrollableJTree().getJTree().
    getRowCount(); counter++) {
      getPnlAccountSubGroup().getJScrollableJTree().getJTree().expandRow(counter);
    }
  }

  /**
   * Common processing for Drag and Drop of node and Move from Context Menu
   * @param source   Source Node
   * @param destination  Destination Node
   * @param accountsToBeMoved  Accounts to be moved, i.e., selected accounts in case the accounts have been moved by context menu and all accounts will be added to destination 
   * in case of drag and drop of node
   */
  public void moveSubgroup(DefaultMutableTreeNode source, DefaultMutableTreeNode destination,
      List<Data> accountsToBeMoved) {
    // get the source and target access groups
    NodeSubGroup nodeSource = (NodeSubGroup) source.getUserObject();
    NodeSubGroup nodeDestination = (NodeSubGroup) destination.getUserObject();
    TreeNode[] sourceTreeNode = source.getPath();
    TreeNode[] destinationTreeNode = destination.getPath();
    // Index 1 of a node's path is its top-level sub group, the child of the root. Both nodes must
    // therefore sit below the root, or this lookup fails. A move inside the same top-level group
    // is always allowed, with no check against the available accounts.
    if (sourceTreeNode[1].equals(destinationTreeNode[1])) {
      // the top level sub group of both the nodes is the same
      // remove the accounts selected from the source access group node
      List<Data> listofAccAssociatedWithNodebeforeMoving = nodeSource.getAccountsAssociatedWithSubGroup();
      // The source node's own list is changed in place before a copy of it is stored. removeAll
      // matches with Data's own equals, not with the key comparison in compareData.
      listofAccAssociatedWithNodebeforeMoving.removeAll(accountsToBeMoved);
      // set the new accounts list list associated with the source node
      nodeSource.setAccountsAssociatedWithSubGroup(getCopyOfListObject(listofAccAssociatedWithNodebeforeMoving));
      nodeSource.setIsModified(true);
      source.setUserObject(nodeSource);
      // append the moved accounts to the previous valid accounts
      List<Data> listofAccAssociatedWithNodebeforeMovingdest = nodeDestination.getAccountsAssociatedWithSubGroup();
      if (listofAccAssociatedWithNodebeforeMovingdest != null) {
        listofAccAssociatedWithNodebeforeMovingdest.addAll(accountsToBeMoved);
      } else {
        // When the destination had no list, the caller's list is taken directly. The copy stored
        // on the next step keeps the node from sharing that list with the caller.
        listofAccAssociatedWithNodebeforeMovingdest = accountsToBeMoved;
      }
      // set the destination access group node
      nodeDestination.setAccountsAssociatedWithSubGroup(getCopyOfListObject(listofAccAssociatedWithNodebeforeMovingdest));
      nodeDestination.setIsModified(true);
      destination.setUserObject(nodeDestination);
      // notify user that accounts have successfully been moved to the destination sub group
      SBMessage[] message = new SBMessage[1];
      // display message
      String[] params = { buildListOfAccounts(accountsToBeMoved), nodeSource.getSubGroupName().trim(),
          nodeDestination.getSubGroupName().trim() };
      message[0] = new SBMessage(1, "INIaccountsMovedSuccessfully", params);
      setMessage(message[0]);
    } else {
      // the top level sub group of the nodes is different
      // get the top level sub group of the destination node
      DefaultMutableTreeNode destRootChildNode = (DefaultMutableTreeNode) destinationTreeNode[1];
      NodeSubGroup nodeDestinationRootChild = (NodeSubGroup) destRootChildNode.getUserObject();
      // get the list of available accounts for UAG held in the hash map on the screen for the top level sub group
      List<Data> listOfAvailalbleAccountsAtDestination = getHashMapForParentASGfromAccountGroupScreen().get(
          nodeDestinationRootChild.getSubGroupName().trim());
      // get the top level sub group of the source node
      DefaultMutableTreeNode sourceRootChildNode = (DefaultMutableTreeNode) sourceTreeNode[1];
      NodeSubGroup nodeSourceRootChild = (NodeSubGroup) sourceRootChildNode.getUserObject();
      // get the list of available accounts for UAG held in the hash map on the screen for the top level sub group
      List<Data> listOfAvailalbleAccountsAtSource = getHashMapForParentASGfromAccountGroupScreen().get(
          nodeSourceRootChild.getSubGroupName().trim());
      // A move between different top-level groups is allowed only if every account being moved is
      // in the destination group's available list, matched by account key. A null or empty
      // available list always rejects the move, even when no accounts are selected.
      if (checkSubSet(listOfAvailalbleAccountsAtDestination, accountsToBeMoved)) {
        // the accounts to be moved are a subset of available accounts in destination
        // so the move can be allowed
        // remove the accounts selected from the source access group node
        List<Data> listofAccAssociatedWithNodebeforeMoving = nodeSource.getAccountsAssociatedWithSubGroup();
        listofAccAssociatedWithNodebeforeMoving.removeAll(accountsToBeMoved);
        // set the new accounts list list associated with the source node
        nodeSource.setAccountsAssociatedWithSubGroup(getCopyOfListObject(listofAccAssociatedWithNodebeforeMoving));
        nodeSource.setIsModified(true);
        source.setUserObject(nodeSource);
        // append the moved accounts to the previous valid accounts
        List<Data> listofAccAssociatedWithNodebeforeMovingdest = nodeDestination
            .getAccountsAssociatedWithSubGroup();
        if (listofAccAssociatedWithNodebeforeMovingdest != null) {
          listofAccAssociatedWithNodebeforeMovingdest.addAll(accountsToBeMoved);
        } else {
          listofAccAssociatedWithNodebeforeMovingdest = accountsToBeMoved;
        }
        // set the destination access group node
        nodeDestination
        .setAccountsAssociatedWithSubGroup(getCopyOfListObject(listofAccAssociatedWithNodebeforeMovingdest));
        nodeDestination.setIsModified(true);
        destination.setUserObject(nodeDestination);
        // remove the accounts for reallocation among immediate sub groups
        listOfAvailalbleAccountsAtDestination.removeAll(accountsToBeMoved);
        listOfAvailalbleAccountsAtSource.addAll(accountsToBeMoved);
        getHashMapForParentASGfromAccountGroupScreen().put(nodeSourceRootChild.getSubGroupName().trim(),
            getCopyOfListObject(listOfAvailalbleAccountsAtSource));
        getHashMapForParentASGfromAccountGroupScreen().put(nodeDestinationRootChild.getSubGroupName().trim(),
            getCopyOfListObject(listOfAvailalbleAccountsAtDestination));
        // notify user that accounts have successfully been moved to the destination sub group
        SBMessage[] message = new SBMessage[1];
        // display message
        String[] params = { buildListOfAccounts(accountsToBeMoved), nodeSource.getSubGroupName().trim(),
            nodeDestination.getSubGroupName().trim() };
        message[0] = new SBMessage(1, "INIaccountsMovedSuccessfully", params);
        setMessage(message[0]);
      } else {
        // the accounts to be moved are not a subset of available accounts in
        // destination so the move cannot be allowed
        // select the selected index of the root children to the first item
        getPnlAccountSubGroup().getCbxMoveSelected().setSelectedItem(
            Internationalizer.getInstance().retrieveValue("INIselect"));
        getPnlAccountSubGroup().getCbxMoveSelectedAdditional().setSelectedItem(
            Internationalizer.getInstance().retrieveValue("INIselect"));
        // notify user about the error
        SBMessage[] message = new SBMessage[1];
        // display message
        String[] params = { buildListOfAccounts(accountsToBeMoved) };
        message[0] = new SBMessage(0, "ERRcannotMoveAccounts", params);
        setMessage(message[0]);
      }
    }
    // check which node was selected source or destination or a default node,
    // to ensure that the table data is updated on screen
    refreshSelectedNodeData();
  }

  /**
   * Whenever a tab change, a selection from jtree or a move has happened, this method selectively updates
   * the screen with the table data for the selected node in JTree and if no item is selected from the JTree, it disables the 'Add' button.
   * 
   */
  protected void refreshSelectedNodeData() {
    JTree treeSource = getPnlAccountSubGroup().getJScrollableJTree().getJTree();
    DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) treeSource.getLastSelectedPathComponent();
    // Nothing selected, or the root selected, disables 'Add'. Any real node enables it and fills
    // the table from a copy of that node's accounts.
    if (selectednode != null && !selectednode.isRoot()) {
      // An actual node in the jTree is selected, hence get the account list
      // associated with that node
      NodeSubGroup nodeSelected = (NodeSubGroup) selectednode.getUserObject();
      SBTable3 table = getPnlAccountSubGroup().getTblCustomerAccSubGroups().getSBTable3();
      if (nodeSelected != null && nodeSelected.getAccountsAssociatedWithSubGroup() != null
          && nodeSelected.getAccountsAssociatedWithSubGroup().size() != 0) {
        // set the model with the new rowData table only if the selected
        // node has valid accounts associated with it
        table.setData(getCopyOfListObject(nodeSelected.getAccountsAssociatedWithSubGroup()));
      } else {
        table.setData(new ArrayList<Data>());
      }
      // get the root of the selected node
      TreePath path = treeSource.getSelectionPath();
      Object[] obj = path.getPath();
      // Element 1 of the selection path is the top-level sub group. Its entry in the hash map
      // becomes the available list, but only when that entry exists.
      DefaultMutableTreeNode rootChild = (DefaultMutableTreeNode) obj[1];
      NodeSubGroup nodeRootChild = (NodeSubGroup) rootChild.getUserObject();
      // if mapping from cag panel has been performed then based on the root of the selected node set the corresponding list of available accounts
      if (getHashMapForParentASGfromAccountGroupScreen().get(nodeRootChild.getSubGroupName()) != null) {
        setListofAccountsAvailableForUAG(getHashMapForParentASGfromAccountGroupScreen().get(
            nodeRootChild.getSubGroupName()));
      }
      getPnlAccountSubGroup().getBtnAddAccounts().setEnabled(true);
    } else {
      // if there is no node selected or the root node is selected,
      // disable the 'Add' button
      getPnlAccountSubGroup().getBtnAddAccounts().setEnabled(false);
    }
  }

  /**
   * If the account is added from Customer account group screen, this method goes through all the immediate sub
   * groups and maps the accounts available for them. 
   * 
   * Only in account names that are passed in by the Customer account group screen will be added to each individual subgroup by going through the hash map.  
   */
  protected void addAvailableAccountsForUAG(List<Data> newAvailableAccounts) {
    // Only the immediate children of the root, the top-level sub groups, are visited. Deeper nodes
    // take their available accounts from their top-level group.
    TreeModel model = getPnlAccountSubGroup().getJScrollableJTree().getJTree().getModel();
    Object root = model.getRoot();
    int count = model.getChildCount(root);
    // go through all the immediate sub groups in the tree to map them with the list of available accounts object
    for (int i = 0; i < count; i++) {
      Object rootchild = model.getChild(root, i);
      // map the root node along with the list of available accounts for UAG at the hash map on the screen and then set them in the hashmap
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) rootchild;
      NodeSubGroup nodeRootChild = (NodeSubGroup) treeNode.getUserObject();
      if (nodeRootChild != null && nodeRootChild.getSubGroupName() != null
          && !"".equals(nodeRootChild.getSubGroupName())) {
        // get the accounts corresponding to the sub group at the root
        List<Data> availableAccountsForSelectionForUAG = getHashMapForParentASGfromAccountGroupScreen().get(
            nodeRootChild.getSubGroupName().trim());
        // An existing list is appended to in place with no duplicate check, so adding the same
        // account twice lists it twice. A group with no entry gets its own copy of the new
        // accounts.
        if (availableAccountsForSelectionForUAG != null) {
          // if account was previously present for the corresponding sb group
          // append the new selected accounts to the old existing list of accounts
          for (int j = 0; j < newAvailableAccounts.size(); j++) {
            // append accounts added for selection for UAG to already existing accounts corresponding to each account group
            availableAccountsForSelectionForUAG.add(newAvailableAccounts.get(j));
          }
          // set the new accounts list corresponding to that sub group in the hashmap
          getHashMapForParentASGfromAccountGroupScreen().put(nodeRootChild.getSubGroupName().trim(),
              availableAccountsForSelectionForUAG);
        } else {
          // if no account was previously present for the corresponding sb
          // group then append the new selected accounts to the nodes
          getHashMapForParentASGfromAccountGroupScreen().put(nodeRootChild.getSubGroupName().trim(),
              getCopyOfListObject(newAvailableAccounts));
        }
      }
    }
  }

  /**
   * This method adds in the node names to drop drown boxes for representing the list of sub group names to be move selected   
   */
  public void addSubGroupNamesToDropDrowns(List<String> listofNodes) {
    // remove all the node names whichever are populated in both the dropdrowns
    getPnlAccountSubGroup().getCbxMoveSelectedAdditional().removeAllItems();
    // the default to select first
    getPnlAccountSubGroup().getCbxMoveSelectedAdditional().addItem(getPnlAccountSubGroup().getI18Nselect());
    // Both combo boxes are emptied and then start with the localized "select" entry. The node
    // names are added in the same order to both, and "select" stays selected. A null or empty list
    // leaves only "select".
    getPnlAccountSubGroup().getCbxMoveSelected().removeAllItems();
    // the default to select first
    getPnlAccountSubGroup().getCbxMoveSelected().addItem(getPnlAccountSubGroup().getI18Nselect());
    if (listofNodes != null && listofNodes.size() != 0) {
      for (int i = 0; i < listofNodes.size(); i++) {
        // add the node names to both the drop drown boxes
        getPnlAccountSubGroup().getCbxMoveSelectedAdditional().addItem(listofNodes.get(i));
        getPnlAccountSubGroup().getCbxMoveSelected().addItem(listofNodes.get(i));
      }
      // the default to select first
      getPnlAccountSubGroup().getCbxMoveSelectedAdditional().setSelectedItem(
          getPnlAccountSubGroup().getI18Nselect());
      getPnlAccountSubGroup().getCbxMoveSelected().setSelectedItem(getPnlAccountSubGroup().getI18Nselect());
    }
  }

  /**
   * Method handles when the user clicks on the 'Add' button on the Customer account sub group screen.
   * The Customer account sub group screen will have list of available accounts with selection for customer accounts of a particular access group.
   * 
   * The accounts selected by the user for the particular access group will be set to the particular access group. If the selected account was previously present,
   * the respective account details will not be added to the table again
   */
  public void setListOfAccountsSelectedForUAG(ArrayList<Data> listOfAccountsSelectedForUAG) {

    List<Data> listOfAccountsSelectedForASG = getCopyOfListObject(listOfAccountsSelectedForUAG);

    // get the table
    SBTable3 table = getPnlAccountSubGroup().getTblCustomerAccSubGroups().getSBTable3();
    SBTableModel3 model = table.getTableModel();
    List<Data> previousData = getCopyOfListObject(model.getData());
    List<Data> newData = listOfAccountsSelectedForASG;
    List<Data> insertUniqueData = new ArrayList<Data>();

    if (newData.size() != 0) {
      // check that the previous data is not empty i.e., the table already has data
      if (previousData != null && previousData.size() != 0) {
        // check that all the rows which are previously present in the new list
        for (int count = 0; count < newData.size(); count++) {
          // get the current columns data
          Data newColumnData = newData.get(count);
          // A new row counts as unique only once it has differed from every previous row, when
          // nonMatchCount reaches previousData.size(). The first match stops the scan. For
          // example, table keys {1, 2} and selected keys {2, 3} insert only 3. Duplicates inside
          // the new selection are not checked against each other.
          int nonMatchCount = 0;
          for (int j = 0; j < previousData.size(); j++) {
            Data preColumnData = previousData.get(j);
            // check if the Data in the new list doenst match any of the previous Data
            // if the new data doesnt match any of the previous data then copy the data to the unique list of items
            if (!compareData(preColumnData, newColumnData)) {
              nonMatchCount = nonMatchCount + 1;
              if (nonMatchCount == previousData.size()) {
                // data item asoociated was never present and hence consider this as a new entry
                insertUniqueData.add(newColumnData);
              }
            } else {
              break;
            }
          }
        }
      } else {
        insertUniqueData = getCopyOfListObject(newData);
      }
    }
    if (insertUniqueData.size() != 0) {
      // A table that already has rows gets the unique rows appended. An empty table gets them as
      // its whole data, and the row sorter is cleared.
      if (previousData != null && previousData.size() != 0) {
        model.insertData(getCopyOfListObject(insertUniqueData));
      } else {
        table.setData(getCopyOfListObject(insertUniqueData));
        table.setRowSorter(null);
      }
    }

    // The model is read from the table again, so the selected node is given every row the table
    // now holds, old and new.
    SBTableModel3 modelnew = table.getTableModel();
    getPnlAccountSubGroup().assignAccountsToSelectedNode(modelnew.getData());
    getPnlAccountSubGroup().getBtnRemoveSelected().setVisible(true);

  }

  /**
   * This method deletes all the rows in the sub group account table       
   */
  public synchronized void clearTable(SBTable3 table) {
    SBTableModel3 model = table.getTableModel();
    int numrows = model.getRowCount();
    // Rows are removed from last to first so that removing one never shifts the index of a row
    // still waiting to be removed.
    for (int i = numrows - 1; i >= 0; i--) {
      model.removeRow(i);
    }
  }

  /**
   * Method will be invoked from Account group screen If user adds new accounts
   * then the corresponding access group nodes success the hashmap should be
   * reinitialized with no Account objects, also in the jtree all the available
   * accounts for access group should also be set to null
   * 
   */
  protected void clearAllAccountsFromHashMapForEveryRootChild() {

    // all account groups will be set to zero available accounts thereby no
    // nodes will be movable when a Destination node is selected
    Object[] keys = getHashMapForParentASGfromAccountGroupScreen().keySet().toArray();
    // The keys are copied into an array before the puts. Each group gets its own new empty list,
    // so a later addAll on one group cannot show up in another.
    if (keys != null && keys.length != 0) {
      for (int i = 0; i < keys.length; i++) {
        List<Data> noAccounts = new ArrayList<Data>();
        getHashMapForParentASGfromAccountGroupScreen().put((String) keys[i], noAccounts);
      }
    }
    // the jtree from access group screen should be parsed and all the account
    // objects for all the access group nodes
    // should be set to null
    JTree treeSource = getPnlAccountSubGroup().getJScrollableJTree().getJTree();
    // The tree's model must be a DefaultTreeModel for this cast. Node account lists are set to
    // null, not to empty lists.
    DefaultTreeModel model = (DefaultTreeModel) treeSource.getModel();
    int count = model.getChildCount(model.getRoot());
    for (int i = 0; i < count; i++) {
      Object child = model.getChild(model.getRoot(), i);
      // all account objects of access group should be set to null
      traverseTreeAndDeleteAllASGAccounts(model, child);
    }

  }

  /**
   * This method will be invoked from Customer Account group tabbed pane in order to handle
   * the removed accounts list.
   * The implementation is provided by the concrete subclasses.
   * 
   * @param removedAccounts  :- The accounts that have been removed.     
   */
  protected abstract void traverseTreeAndUpdate(TreeModel model, Object node, List<Data> removedAccounts);

  /**
   * Method removes the list of 'removedAccountsFromCAG' from the UAG corresponding to each of the sub group
   * 
   * @param removedAccountsFromCAG     
   */
  protected void removeAccountsFromUAG(List<Data> removedAccountsFromCAG) {
    TreeModel model = getPnlAccountSubGroup().getJScrollableJTree().getJTree().getModel();
    Object root = model.getRoot();
    int count = model.getChildCount(root);
    for (int i = 0; i < count; i++) {
      // The subclass updates the nodes of each top-level subtree first. The hash map entry for
      // that group is then replaced by the list the subclass returns, which may have been given a
      // null entry.
      Object rootchild = model.getChild(root, i);
      // go through the jtree and remove the account objects from the particular account groups
      traverseTreeAndUpdate(model, rootchild, removedAccountsFromCAG);
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) rootchild;
      NodeSubGroup nodeRootChild = (NodeSubGroup) treeNode.getUserObject();
      if (nodeRootChild != null && nodeRootChild.getSubGroupName() != null
          && !"".equals(nodeRootChild.getSubGroupName())) {
        // get the accounts corresponding to the sub group at the root from the hash map object of the corresponding account group
        List<Data> availableAccountsForSelectionForUAG = getHashMapForParentASGfromAccountGroupScreen().get(
            nodeRootChild.getSubGroupName().trim());
        // set the new accounts list after removing the removed accounts
        // corresponding to that sub group in the hashmap
        getHashMapForParentASGfromAccountGroupScreen().put(
            nodeRootChild.getSubGroupName().trim(),
            removeAccountsFromListOfAssociatedAccountsForUAG(availableAccountsForSelectionForUAG,
                removedAccountsFromCAG));
      }
    }
  }

  /**
   * Method removes the list of 'removedAccounts' from the passed in list of availableAccounts accordingly if it exists.
   * 
   * @param availableAccountsForUAG  :- The accounts which got activated at UAG level and are available for selection   
   * @param removedAccounts  :- The accounts that have been removed.     
   */
  protected abstract List<Data> removeAccountsFromListOfAssociatedAccountsForUAG(
      List<Data> availableAccountsForUAG,
      List<Data> removedAccounts);

  /**
   * Method clears the accounts associated with the passed in node and all of its descendants. 
   *  
   */
  protected void traverseTreeAndDeleteAllASGAccounts(TreeModel model, Object node) {
    // The search goes depth first from the given node. Nodes with no user object are skipped, but
    // their children are still visited.
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
    NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();
    if (nodetree != null) {
      nodetree.setAccountsAssociatedWithSubGroup(null);
    }
    int count = model.getChildCount(node);
    for (int i = 0; i < count; i++) {
      Object child = model.getChild(node, i);
      traverseTreeAndDeleteAllASGAccounts(model, child);
    }
  }

  /**
   * This method gets the Default Mutable Tree Node object from the passed in
   * Sub Group Node name.
   * 
   * @param nodeName :- Name of the Sub Group to be searched in the tree.
   */
  public DefaultMutableTreeNode findNodeSubGroupObject(String nodeName) {
    DefaultTreeModel model = (DefaultTreeModel) getPnlAccountSubGroup().getJScrollableJTree().getJTree()
        .getModel();

    DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
    DefaultMutableTreeNode node = null;

    if (root != null) {
      // Traverse tree from root
      for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
        DefaultMutableTreeNode current = (DefaultMutableTreeNode) e.nextElement();
        NodeSubGroup nodeCurrent = null;
        if (!current.equals(root)) {
          nodeCurrent = (NodeSubGroup) current.getUserObject();
        }
        // check for null to avoid NPE
        if (nodeCurrent != null) {
          if (nodeName.equals(nodeCurrent.getSubGroupName())) {
            node = current;
            return node;
          }
        }
      }
    }
    return node;

  }
  
  /**
   * Builds the query object used to get the list of agreements for the customer account group.
   */
  protected StringParamQueryTO getAgreementsForCAG() {
    StringParamQueryTO SparamQTO = new StringParamQueryTO();
    // The query is told which list to fetch only through this fixed string parameter.
    SparamQTO.setInputStringParam("customeraccountgroup_agreements");
    return SparamQTO;
  }
  
  /**
   * Get the returned CRUD transport object
   * 
   * @return returned transport object
   */
  protected abstract CustomerAccountGroupDetailTO getReturnedCrudTO();
  
  /**
   * Method searches for the user object corresponding to for the UAG object passed in and updates the tree with the returned UAG object.
   * 
   */
  protected void findAndUpdateTreeNode(Object node, UserAccountGroupDetailTO retUag) {
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
    NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();
    // Only this node is checked, not its descendants. The key and version number are copied only
    // on an exact name match.
    if (nodetree.getSubGroupName().equals(retUag.getUserAccountGroupName())) {
      nodetree.setUserAcountGroupKey(retUag.getUserAcountGroupKey());
      nodetree.setVersionNumber(retUag.getVersionNumber());
      treeNode.setUserObject(nodetree);
    }
  }
}
