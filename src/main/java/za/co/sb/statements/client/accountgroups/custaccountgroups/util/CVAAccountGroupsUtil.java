package za.co.sb.statements.client.accountgroups.custaccountgroups.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.country.CountryDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;
import za.co.sb.statements.client.accountgroups.AbstractAccountGroupsCRUD;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * Helpers of the customer account group screens: the tree of sub groups built from the user account
 * groups the server sends, and the renaming of a sub group in that tree.
 */
public final class CVAAccountGroupsUtil
{
    private static String className = CVAAccountGroupsUtil.class.getName();

    private static Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    private CVAAccountGroupsUtil()
    {
    }

    /**
     * Builds the tree of sub groups of a customer account group. The root holds the group's name; beneath
     * it come the user account groups without parent, each with its own sub groups beneath it, every level
     * sorted by name. Each node holds a NodeSubGroup with the sub group's name, keys, version and accounts
     * (as table rows, the country code turned into the country's name).
     *
     * @param userAccountGroups the user account groups of the customer account group, may be null
     * @param customerAccountGroupName the name of the customer account group
     * @return the root of the tree
     */
    public static DefaultMutableTreeNode buildUserAccountGroup(List<UserAccountGroupDetailTO> userAccountGroups,
            String customerAccountGroupName)
    {
        log.logp(Level.FINE, className, "buildUserAccountGroup", "Building the sub group tree of " + customerAccountGroupName);
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(customerAccountGroupName);
        if (userAccountGroups != null)
        {
            for (UserAccountGroupDetailTO uag : sortByName(userAccountGroups))
            {
                if (uag.getParentUserAccountGroupKey() == null)
                {
                    DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(createNode(uag));
                    rootNode.add(addChildrenNodes(childNode, uag.getSubUserAccountGroups()));
                }
            }
        }
        return rootNode;
    }

    /**
     * Adds beneath the node the user account groups of the list whose parent is the node's group, each
     * with its own sub groups beneath it.
     */
    private static DefaultMutableTreeNode addChildrenNodes(DefaultMutableTreeNode parentNode,
            List<UserAccountGroupDetailTO> subUserAccountGroups)
    {
        NodeSubGroup parent = (NodeSubGroup) parentNode.getUserObject();
        if (subUserAccountGroups != null)
        {
            for (UserAccountGroupDetailTO uag : sortByName(subUserAccountGroups))
            {
                if (uag.getParentUserAccountGroupKey() != null
                        && uag.getParentUserAccountGroupKey().equals(parent.getUserAcountGroupKey()))
                {
                    NodeSubGroup node = createNode(uag);
                    node.setParentUserAccountGroupKey(uag.getParentUserAccountGroupKey());
                    DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(node);
                    parentNode.add(addChildrenNodes(childNode, uag.getSubUserAccountGroups()));
                }
            }
        }
        return parentNode;
    }

    /**
     * The node of a user account group: its name, keys, version and accounts.
     */
    private static NodeSubGroup createNode(UserAccountGroupDetailTO uag)
    {
        NodeSubGroup node = new NodeSubGroup();
        node.setSubGroupName(uag.getUserAccountGroupName());
        List<?> accounts = uag.getUserAccountGroupAccounts();
        if (accounts != null && accounts.size() != 0)
        {
            ArrayList<Data> listOfAssociatedAccounts = new ArrayList<Data>();
            for (Object account : accounts)
            {
                CustomerAccountGroupAccountTO custAccgrpAccTo = (CustomerAccountGroupAccountTO) account;
                String country = custAccgrpAccTo.getCountry();
                if (country != null && country.trim().length() == 2
                        && CountryDetails.getInstance().getCountry(country.trim()) != null)
                {
                    custAccgrpAccTo.setCountry(CountryDetails.getInstance().getCountry(country.trim()).getCountryName());
                }
                listOfAssociatedAccounts.add(TransferObjectUtil.returnAsData(custAccgrpAccTo));
            }
            node.setAccountsAssociatedWithSubGroup(listOfAssociatedAccounts);
        }
        node.setVersionNumber(uag.getVersionNumber());
        node.setUserAcountGroupKey(uag.getUserAcountGroupKey());
        node.setCustomerAcountGroupKey(uag.getCustomerAcountGroupKey());
        return node;
    }

    /**
     * A copy of the list sorted by the user account groups' names.
     */
    private static List<UserAccountGroupDetailTO> sortByName(List<UserAccountGroupDetailTO> userAccountGroups)
    {
        List<UserAccountGroupDetailTO> sorted = new ArrayList<UserAccountGroupDetailTO>(userAccountGroups);
        Collections.sort(sorted, new Comparator<UserAccountGroupDetailTO>()
        {
            public int compare(UserAccountGroupDetailTO uag1, UserAccountGroupDetailTO uag2)
            {
                String name1 = uag1.getUserAccountGroupName() == null ? "" : uag1.getUserAccountGroupName();
                String name2 = uag2.getUserAccountGroupName() == null ? "" : uag2.getUserAccountGroupName();
                return name1.compareTo(name2);
            }
        });
        return sorted;
    }

    /**
     * Renames the sub group of a tree node, as the sub group tabs' cell editors do when the user ends the
     * editing of a name. The name must not be empty and no other sub group in the tree may have it,
     * whatever its case; otherwise the reason is shown on the screen and nothing changes. The new name
     * takes the old one's place in the screen's list of sub group names, in its map of the accounts still
     * available under each top level sub group, and in the move drop downs.
     *
     * @param screen the account group screen, may be null when the tab stands alone
     * @param subGroupNames the screen's list of the sub group names, may be null
     * @param tree the tree of sub groups
     * @param editedNode the tree node being renamed
     * @param newName the name entered
     * @param markModified whether the renamed sub group is to be sent as changed
     * @return true if the name was accepted
     */
    static boolean renameSubGroup(AbstractAccountGroupsCRUD screen, List<String> subGroupNames, JTree tree,
            DefaultMutableTreeNode editedNode, String newName, boolean markModified)
    {
        NodeSubGroup nodeSubGroup = (NodeSubGroup) editedNode.getUserObject();
        String oldName = nodeSubGroup.getSubGroupName() == null ? "" : nodeSubGroup.getSubGroupName().trim();
        String name = newName == null ? "" : newName.trim();
        List<String> otherNames = getOtherSubGroupNames(editedNode, editedNode);
        if (name.equals(oldName))
        {
            return true;
        }
        if (screen != null)
        {
            screen.resetMessage();
        }
        if (!AccountGroupsUtil.validateAccountSubGroupNameCaseInsensitive(screen, otherNames, name))
        {
            return false;
        }
        log.logp(Level.FINE, className, "renameSubGroup", "Sub group " + oldName + " renamed to " + name);
        nodeSubGroup.setSubGroupName(name);
        if (markModified)
        {
            nodeSubGroup.setIsModified(true);
        }
        if (subGroupNames != null)
        {
            subGroupNames.remove(oldName);
            subGroupNames.add(name);
        }
        if (screen != null)
        {
            if (editedNode.getLevel() == 1)
            {
                HashMap<String, List<Data>> hashMapForParentASG = screen.getHashMapForParentASGfromAccountGroupScreen();
                if (hashMapForParentASG != null && hashMapForParentASG.containsKey(oldName))
                {
                    hashMapForParentASG.put(name, hashMapForParentASG.remove(oldName));
                    screen.setHashMapForParentASGfromAccountGroupScreen(hashMapForParentASG);
                }
            }
            // the move drop downs list the sub groups other than the selected one
            Object selectedNode = tree == null ? null : tree.getLastSelectedPathComponent();
            if (selectedNode instanceof DefaultMutableTreeNode
                    && ((DefaultMutableTreeNode) selectedNode).getUserObject() instanceof NodeSubGroup)
            {
                screen.addSubGroupNamesToDropDrowns(getOtherSubGroupNames(editedNode, (DefaultMutableTreeNode) selectedNode));
            }
        }
        return true;
    }

    /**
     * The names of the sub groups of the node's tree other than the one of the excluded node.
     */
    private static List<String> getOtherSubGroupNames(DefaultMutableTreeNode editedNode,
            DefaultMutableTreeNode excludedNode)
    {
        List<String> names = new ArrayList<String>();
        Enumeration<?> nodes = ((DefaultMutableTreeNode) editedNode.getRoot()).breadthFirstEnumeration();
        while (nodes.hasMoreElements())
        {
            DefaultMutableTreeNode current = (DefaultMutableTreeNode) nodes.nextElement();
            if (current != excludedNode && current.getUserObject() instanceof NodeSubGroup)
            {
                String subGroupName = ((NodeSubGroup) current.getUserObject()).getSubGroupName();
                if (subGroupName != null)
                {
                    names.add(subGroupName.trim());
                }
            }
        }
        return names;
    }
}
