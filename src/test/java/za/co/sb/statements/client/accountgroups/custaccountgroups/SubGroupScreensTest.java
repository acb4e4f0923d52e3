/*
 * Tests sub-groups inside a customer account group on the create, update and detail screens. The
 * setup matches the account group tests: the list is opened in one frame and screens are touched
 * through onEdt. Sub-groups are shown in a JTree whose DefaultMutableTreeNode nodes carry
 * NodeSubGroup objects. path finds a node by name breadth-first; subGroup and childNames read a
 * node's accounts and its direct children. The groups these tests create, Importers and Traders,
 * are deleted after each test through the flow controller. storedSubGroupNames reads the stored
 * sub-groups back the same way, without going through the screens.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static za.co.sb.statements.ScreenTestSupport.await;
import static za.co.sb.statements.ScreenTestSupport.awaitDialogPart;
import static za.co.sb.statements.ScreenTestSupport.button;
import static za.co.sb.statements.ScreenTestSupport.chooseFirstOption;
import static za.co.sb.statements.ScreenTestSupport.columnValues;
import static za.co.sb.statements.ScreenTestSupport.disposeWindows;
import static za.co.sb.statements.ScreenTestSupport.find;
import static za.co.sb.statements.ScreenTestSupport.fireLater;
import static za.co.sb.statements.ScreenTestSupport.onEdt;
import static za.co.sb.statements.ScreenTestSupport.type;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupListTO;
import za.co.sb.statements.accountgroupservice.to.EmptyTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupAccountCRUDTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.AddAccountsPopUp;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroupTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.list.AccountGroupListSearch;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountGroupTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.view.AccountGroupDetailView;
import za.co.sb.statements.client.useraccountgroups.create.AddAccountsUserGroupPopUp;
import za.co.sb.statements.client.useraccountgroups.create.CreateSubGroupPopUp;
import za.co.sb.statements.client.useraccountgroups.create.CreateUserAccountGroupTabClass;
import za.co.sb.statements.client.useraccountgroups.update.UpdateUserAccountGroupTabClass;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * Sub-groups inside a customer account group: made on the create screen's Sub-groups tab,
 * changed on the update screen's, shown read-only on the group's detail.
 */
class SubGroupScreensTest {

    /**
     * Set again by openList before each test. Both tests call openList a second time after seeding
     * or saving.
     */
    private AccountGroupListSearch list;
    /**
     * The window holding the list. The create, update and detail screens are found under it.
     */
    private Window frame;

    @BeforeEach
    void openList() throws Exception {
        list = onEdt(() -> (AccountGroupListSearch) new Shell().open("AccountGroupListSearch"));
        frame = SwingUtilities.getWindowAncestor(list);
        // Two or more rows must load before a test starts. The update test later needs some group
        // other than Traders to exist.
        await(() -> groups().getRowCount() >= 2);
    }

    /**
     * Deletes the groups the tests made, whose sub-groups the other screens' pickers would show.
     */
    @AfterEach
    void closeWindowsAndDeleteGroups() throws Exception {
        disposeWindows();
        // Fetches every customer group through the flow controller. Only groups named exactly
        // Importers or Traders are deleted; seeded groups are left alone.
        CustomerAccountGroupListTO groups = (CustomerAccountGroupListTO) FlowFactory.getInstance().getFlowController()
            .getTO("CVACustomerAccountGroupList", new EmptyTO());
        for (CustomerAccountGroupDetailTO group : groups.getList()) {
            if (Arrays.asList("Importers", "Traders").contains(group.getCustomerAccountGroupName())) {
                CustomerAccountGroupCRUDTO delete = new CustomerAccountGroupCRUDTO();
                delete.setAction("delete");
                // A delete request needs only the action and the group's key.
                delete.setCustomerAccountGroupKey(group.getCustomerAccountGroupKey());
                FlowFactory.getInstance().getFlowController().getTO("CustomerAccountGroupCRUD", delete);
            }
        }
    }

    @Test
    void subGroupsMadeWhileCreatingAreStoredWithTheirAccountsAndShownOnTheDetail() throws Exception {
        onEdt(() -> {
            button(list, "Create group").doClick();
            return null;
        });
        CreateAccountGroup create = onEdt(() -> find(frame, CreateAccountGroup.class).get(0));
        CreateAccountGroupTabClass accountsTab = find(create, CreateAccountGroupTabClass.class).get(0);
        // Waits for the two agreements to load before the accounts popup is opened.
        await(() -> accountsTab.getCbxServiceAgreement().getItemCount() == 2);
        fireLater("AddAccounts");
        AddAccountsPopUp accountsPopup = awaitDialogPart(AddAccountsPopUp.class);
        SBTable3 available = find(accountsPopup, SBTable3.class).get(0);
        await(() -> available.getRowCount() == 8);
        onEdt(() -> {
            // Adds rows 0 and 1, names the group and presses Next to reach the Sub-groups tab, all
            // in one EDT task.
            available.setRowSelectionInterval(0, 1);
            button(accountsPopup, "Add selected").doClick();
            type(accountsTab.getTxtAccountGroupName(), "Importers");
            button(create, "Next").doClick();
            return null;
        });
        CreateUserAccountGroupTabClass subGroupsTab = find(create, CreateUserAccountGroupTabClass.class).get(0);
        JTree tree = subGroupsTab.getJScrollableJTree().getJTree();

        // An empty name is refused with a message. Asia is created at the root (null parent) and
        // China under Asia. asia then clashes with Asia, so the name check ignores case.
        assertEquals("Give the sub-group a name.", createSubGroup("", null));
        assertEquals(null, createSubGroup("Asia", null));
        assertEquals(null, createSubGroup("China", "Asia"));
        assertEquals("A sub-group named asia already exists.", createSubGroup("asia", null));
        onEdt(() -> {
            tree.setSelectionPath(path(tree, "China"));
            // Rename starts an edit in the tree. Setting the editor's text field and calling
            // stopEditing commits the new name into China's NodeSubGroup, which is checked on the
            // next step.
            subGroupsTab.getBtnRename().doClick();
            ((JTextField) ((DefaultCellEditor) tree.getCellEditor()).getComponent()).setText("Japan");
            tree.stopEditing();
            return null;
        });
        assertEquals("Japan", onEdt(() -> subGroup(path(tree, "Japan")).getSubGroupName()));
        onEdt(() -> {
            tree.setSelectionPath(path(tree, "Japan"));
            return null;
        });
        // Delete is clicked through invokeLater so the test thread can answer the confirmation
        // with chooseFirstOption.
        SwingUtilities.invokeLater(() -> button(subGroupsTab, "Delete").doClick());
        chooseFirstOption();
        // Once Japan is deleted, Asia has no children left.
        await(() -> childNames(tree, "Asia").isEmpty());

        onEdt(() -> {
            // Asia is selected so that the accounts added next are attached to it.
            tree.setSelectionPath(path(tree, "Asia"));
            return null;
        });
        fireLater("AddUserAccounts");
        AddAccountsUserGroupPopUp subGroupAccounts = awaitDialogPart(AddAccountsUserGroupPopUp.class);
        SBTable3 groupAccounts = find(subGroupAccounts, SBTable3.class).get(0);
        // The sub-group picker offers only the two accounts that were added to the group, not all
        // eight from the agreement.
        await(() -> groupAccounts.getRowCount() == 2);
        onEdt(() -> {
            groupAccounts.setRowSelectionInterval(0, 0);
            button(subGroupAccounts, "Add selected").doClick();
            return null;
        });
        // The account count is read from Asia's NodeSubGroup, because the accounts live on the
        // tree node.
        await(() -> subGroup(path(tree, "Asia")).getAccountsAssociatedWithSubGroup().size() == 1);

        onEdt(() -> {
            button(create, "Finish").doClick();
            return null;
        });
        await(() -> names().contains("Importers"));
        // After Finish, the detail tree is read back: the root should have Asia as its only child,
        // holding the one account.
        JTree stored = detailTree("Importers");
        assertEquals(Arrays.asList("Asia"), onEdt(() -> childNames(stored, null)));
        assertEquals(1, onEdt(() -> subGroup(path(stored, "Asia")).getAccountsAssociatedWithSubGroup().size()));
    }

    @Test
    void anAccountMovedAndASubGroupDeletedOnUpdateAreSaved() throws Exception {
        // Traders is seeded directly with two accounts. Sub-group North holds both accounts and
        // South holds none.
        CustomerAccountGroupCRUDTO traders = new CustomerAccountGroupCRUDTO();
        traders.setAction("create");
        traders.setCustomerAccountGroupName("Traders");
        traders.setAgreementKey(501L);
        for (long accountKey : new long[] {10001L, 10002L}) {
            CustomerAccountGroupAccountCRUDTO account = new CustomerAccountGroupAccountCRUDTO();
            account.setAgreementAccountKey(accountKey);
            traders.getCustomerAccountGroupAccounts().add(account);
        }
        traders.getUserAccountGroups().add(userGroup("North", 10001L, 10002L));
        traders.getUserAccountGroups().add(userGroup("South"));
        FlowFactory.getInstance().getFlowController().getTO("CustomerAccountGroupCRUD", traders);
        disposeWindows();
        openList();

        // detailTree is called only to open the detail screen and wait for it to load. The tree it
        // returns is not used here.
        detailTree("Traders");
        onEdt(() -> {
            button(find(frame, AccountGroupDetailView.class).get(0), "Edit").doClick();
            return null;
        });
        UpdateAccountGroup update = onEdt(() -> find(frame, UpdateAccountGroup.class).get(0));
        UpdateUserAccountGroupTabClass subGroupsTab = find(update, UpdateUserAccountGroupTabClass.class).get(0);
        JTree tree = subGroupsTab.getJScrollableJTree().getJTree();
        // The first table on the Sub-groups tab is used as the list of the selected sub-group's
        // accounts.
        SBTable3 accounts = find(subGroupsTab, SBTable3.class).get(0);
        await(() -> childNames(tree, null).equals(Arrays.asList("North", "South")));
        onEdt(() -> {
            // Selecting North's first account and choosing South in the move combo moves that
            // account. No button is pressed, so the selection alone makes the move.
            tree.setSelectionPath(path(tree, "North"));
            accounts.setRowSelectionInterval(0, 0);
            subGroupsTab.getCbxMoveSelected().setSelectedItem("South");
            return null;
        });
        // South now holds one account, and North keeps the other.
        await(() -> subGroup(path(tree, "South")).getAccountsAssociatedWithSubGroup().size() == 1);
        onEdt(() -> {
            tree.setSelectionPath(path(tree, "North"));
            return null;
        });
        // Deletes North together with the one account it still holds, answering the confirmation
        // as before.
        SwingUtilities.invokeLater(() -> button(subGroupsTab, "Delete").doClick());
        chooseFirstOption();
        await(() -> childNames(tree, null).equals(Arrays.asList("South")));
        JTextField groupName = find(update, UpdateAccountGroupTabClass.class).get(0).getTxtGroupName();
        // Any group other than Traders gives a name that is already taken, so Save is refused.
        String otherGroup = names().stream().filter(name -> !"Traders".equals(name)).findFirst().get();
        onEdt(() -> {
            type(groupName, otherGroup);
            button(update, "Save").doClick();
            return null;
        });
        await(() -> !update.getMessages().isEmpty());
        // storedSubGroupNames reads the stored data. It still lists North and South, so the
        // refused save did not apply the sub-group delete.
        assertEquals(Arrays.asList("North", "South"), storedSubGroupNames("Traders"), "a refused save deletes nothing");
        onEdt(() -> {
            // Putting the name back to Traders lets Save succeed, and the list then returns inside
            // the frame.
            type(groupName, "Traders");
            button(update, "Save").doClick();
            return null;
        });
        await(() -> SwingUtilities.isDescendingFrom(list, frame));

        JTree stored = detailTree("Traders");
        assertEquals(Arrays.asList("South"), onEdt(() -> childNames(stored, null)));
        // The account that was moved, 0012345678, is South's only stored account.
        assertEquals("0012345678",
            onEdt(() -> subGroup(path(stored, "South")).getAccountsAssociatedWithSubGroup().get(0).getValue("AccountNumber")));
    }

    /**
     * Opens the create sub-group popup, names the sub-group, chooses its parent and saves; gives the
     * popup's message when it stays.
     */
    private String createSubGroup(String name, String parent) throws Exception {
        // The Save click and the reading of the message happen in one EDT task. When a message
        // appears, Close dismisses the popup so the next call can open a fresh one.
        fireLater("CreateSubGroup");
        CreateSubGroupPopUp popup = awaitDialogPart(CreateSubGroupPopUp.class);
        return onEdt(() -> {
            find(popup, JTextField.class).get(0).setText(name);
            JTree parents = find(popup, JTree.class).get(0);
            // The parent is chosen in the popup's own tree, using the same path helper. A null
            // parent selects that tree's root.
            parents.setSelectionPath(path(parents, parent));
            button(popup, "Save").doClick();
            String message = popup.getMessages().isEmpty() ? null : popup.getMessages().get(0).getMessage();
            if (message != null) {
                button(popup, "Close").doClick();
            }
            return message;
        });
    }

    private JTree detailTree(String groupName) throws Exception {
        onEdt(() -> {
            // Selects the group's row by name and fires DoubleClickAction to open its detail
            // screen.
            groups().setRowSelectionInterval(names().indexOf(groupName), names().indexOf(groupName));
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        AccountGroupDetailView detail = onEdt(() -> find(frame, AccountGroupDetailView.class).get(0));
        JTree tree = find(detail, JTree.class).get(0);
        // Waiting until the root reads the group's name makes sure the detail has loaded this
        // group before its tree is used.
        await(() -> groupName.equals(tree.getModel().getRoot().toString()));
        return tree;
    }

    /**
     * Reads stored data, not the screen. It finds the group's key by name in the full list,
     * fetches the group's details and returns its sub-group names sorted, so the server's order
     * does not matter. An unknown name makes findFirst().get() throw.
     */
    private static List<String> storedSubGroupNames(String groupName) {
        CustomerAccountGroupListTO groups = (CustomerAccountGroupListTO) FlowFactory.getInstance().getFlowController()
            .getTO("CVACustomerAccountGroupList", new EmptyTO());
        EntityKeyQueryTO key = new EntityKeyQueryTO();
        key.setEntityKey(groups.getList().stream().filter(group -> groupName.equals(group.getCustomerAccountGroupName()))
            .findFirst().get().getCustomerAccountGroupKey());
        CustomerAccountGroupDetailTO group = (CustomerAccountGroupDetailTO) FlowFactory.getInstance().getFlowController()
            .getTO("CustomerAccountGroupDetails", key);
        return group.getUserAccountGroups().stream().map(UserAccountGroupDetailTO::getUserAccountGroupName).sorted()
            .collect(Collectors.toList());
    }

    /**
     * With no account keys the sub-group is created empty, as South is.
     */
    private static UserAccountGroupCRUDTO userGroup(String name, long... accountKeys) {
        UserAccountGroupCRUDTO group = new UserAccountGroupCRUDTO();
        group.setAction("create");
        group.setUserAccountGroupName(name);
        for (long accountKey : accountKeys) {
            UserAccountGroupAccountCRUDTO account = new UserAccountGroupAccountCRUDTO();
            account.setAgreementAccountKey(accountKey);
            group.getUserAccountGroupAccounts().add(account);
        }
        return group;
    }

    private static NodeSubGroup subGroup(TreePath path) {
        // The cast throws ClassCastException if the node's user object is not a NodeSubGroup.
        return (NodeSubGroup) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }

    /**
     * The path of the sub-group of the name, or of the root for a null name.
     */
    private static TreePath path(JTree tree, String name) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // A null name returns the root's path without searching.
        if (name == null) {
            return new TreePath(root);
        }
        // Visits nodes breadth-first, root included. A NodeSubGroup is compared by its sub-group
        // name and any other user object by its string form, both case-sensitively. The first
        // match wins, so a shallower node beats a deeper one with the same name.
        for (java.util.Enumeration<?> nodes = root.breadthFirstEnumeration(); nodes.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (name.equals(node.getUserObject() instanceof NodeSubGroup ? ((NodeSubGroup) node.getUserObject()).getSubGroupName()
                : String.valueOf(node.getUserObject()))) {
                return new TreePath(node.getPath());
            }
        }
        // No match fails the test with an AssertionError instead of returning null.
        throw new AssertionError("No sub-group " + name);
    }

    private static List<String> childNames(JTree tree, String name) {
        // Lists only the direct children, in tree order, and expects each of them to carry a
        // NodeSubGroup. A null name lists the root's children.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path(tree, name).getLastPathComponent();
        List<String> names = new ArrayList<>();
        for (int child = 0; child < node.getChildCount(); child++) {
            names.add(((NodeSubGroup) ((DefaultMutableTreeNode) node.getChildAt(child)).getUserObject()).getSubGroupName());
        }
        return names;
    }

    private SBTable3 groups() {
        return find(list, SBTable3.class).get(0);
    }

    private List<String> names() {
        // Group names are read from the list's CustomerAccountGroupName column, in row order.
        return columnValues(groups(), "CustomerAccountGroupName");
    }
}
