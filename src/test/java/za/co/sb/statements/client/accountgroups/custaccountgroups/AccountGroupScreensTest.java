/*
 * Drives the customer account group screens through their real Swing components. Each test opens
 * the list from a new Shell, and every window is disposed after it. Components are touched inside
 * onEdt, while waits for loading use await. Actions that open a popup are fired with fireLater,
 * and the popup is then fetched with awaitDialogPart. Groups are found by their name in the list's
 * CustomerAccountGroupName column, never by row position. openGroup and edit go from the list to
 * the detail screen and then to the update screen, all within the list's frame.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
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

import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.shell.Shell;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupCRUDTO;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.AddAccountsPopUp;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroupTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.list.AccountGroupListSearch;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountGroupTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.update.UpdateAccountsPopUp;
import za.co.sb.statements.client.accountgroups.custaccountgroups.view.AccountGroupDetailView;

/**
 * Customer account groups: the list, create with the agreement's accounts, view, update and
 * delete, opened from the shell's menu as a user would.
 */
class AccountGroupScreensTest {

    /**
     * Set again by openList before each test. Every helper that reads groups searches this screen,
     * so it must be reopened after the windows are disposed.
     */
    private AccountGroupListSearch list;
    /**
     * The window holding the list. The create, detail and update screens are looked up under it,
     * so those screens must open inside this same window.
     */
    private Window frame;

    @BeforeEach
    void openList() throws Exception {
        // The cast relies on the shell returning the list screen for this name. Building it inside
        // onEdt keeps Swing construction on the event dispatch thread.
        list = onEdt(() -> (AccountGroupListSearch) new Shell().open("AccountGroupListSearch"));
        frame = SwingUtilities.getWindowAncestor(list);
        // At least two rows must load before a test starts, because the tests read seeded groups
        // such as Africa.
        await(() -> groups().getRowCount() >= 2);
    }

    @AfterEach
    void closeWindows() throws Exception {
        disposeWindows();
    }

    @Test
    void listsTheGroupsWithAgreementAndAccountsAndFiltersByAgreementAndName() throws Exception {
        // Africa is one of the seeded groups. Its row is found by name, so the order of the list
        // does not matter.
        Data africa = group("Africa");
        assertEquals("Namibia agreement", africa.getValue("AgreementName"));
        assertEquals("1", africa.getValue("NumberOfAccounts"));

        onEdt(() -> {
            // The first combo box on the list is used as the agreement filter. Searching on
            // Namibia agreement should leave only Africa.
            find(list, JComboBox.class).get(0).setSelectedItem("Namibia agreement");
            button(list, "Search").doClick();
            return null;
        });
        // Comparing the whole list, not just checking that Africa is in it, also proves every
        // other group was filtered out.
        assertEquals(Arrays.asList("Africa"), onEdt(this::names));

        onEdt(() -> {
            // Reset clears the agreement filter first, so the name search below covers every group
            // and not only Namibia's.
            button(list, "Reset").doClick();
            find(list, JTextField.class).get(0).setText("oper");
            button(list, "Search").doClick();
            return null;
        });
        List<String> found = onEdt(this::names);
        // At least one group must match, and every match must contain oper in any case, so the
        // name filter behaves as a substring search. The found names are printed if the assertion
        // fails.
        assertTrue(!found.isEmpty() && found.stream().allMatch(name -> name.toLowerCase().contains("oper")), found.toString());
    }

    @Test
    void createsAGroupOfTheAccountsPickedByCurrencyLessARemovedOneAndRefusesAnEmptyOrUsedName() throws Exception {
        onEdt(() -> {
            button(list, "Create group").doClick();
            return null;
        });
        CreateAccountGroup create = onEdt(() -> find(frame, CreateAccountGroup.class).get(0));
        CreateAccountGroupTabClass accountsTab = find(create, CreateAccountGroupTabClass.class).get(0);
        // The agreement combo must hold two items before accounts are added, so the screen has
        // finished loading.
        await(() -> accountsTab.getCbxServiceAgreement().getItemCount() == 2);
        fireLater("AddAccounts");
        AddAccountsPopUp popup = awaitDialogPart(AddAccountsPopUp.class);
        SBTable3 available = find(popup, SBTable3.class).get(0);
        // Eight accounts are offered before any filter is applied.
        await(() -> available.getRowCount() == 8);
        onEdt(() -> {
            // The currency combo is found only after Show search options is pressed, as the first
            // combo box in the popup.
            button(popup, "Show search options").doClick();
            JComboBox<?> currency = find(popup, JComboBox.class).get(0);
            currency.setSelectedItem("USD");
            button(popup, "Search").doClick();
            return null;
        });
        assertEquals(1, available.getRowCount());
        onEdt(() -> {
            // Reset brings back all eight rows, so rows 0 and 1 are the first two of the full
            // list, not of the USD result.
            button(popup, "Reset").doClick();
            available.setRowSelectionInterval(0, 1);
            button(popup, "Add selected").doClick();
            return null;
        });
        SBTable3 chosen = accountsTab.getTblCustomerAccGroups().getSBTable3();
        await(() -> chosen.getRowCount() == 2);
        // The account number in row 0 is kept before that row is removed, so the helper can check
        // that this account is offered again.
        String removed = onEdt(() -> {
            String accountNumber = chosen.getDataForRow(0).getValue("AccountNumber");
            chosen.setRowSelectionInterval(0, 0);
            button(create, "Remove selected").doClick();
            return accountNumber;
        });
        assertOfferedAgainAndLeftOutOnClose(AddAccountsPopUp.class, removed, chosen);

        // An empty name returns no message. The real check is that Finish stays disabled, on the
        // next line.
        assertEquals(null, finish(create, accountsTab, ""));
        assertTrue(!button(create, "Finish").isEnabled(), "no name, no finish");
        // Africa already exists, so the screen shows a duplicate-name message and stays open.
        assertEquals("An account group named Africa already exists.", finish(create, accountsTab, "Africa"));
        // A new name lets Finish close the screen. Two accounts were added and one was removed, so
        // the group reports 1 account.
        finish(create, accountsTab, "Exporters");
        await(() -> names().contains("Exporters"));
        assertEquals("1", group("Exporters").getValue("NumberOfAccounts"));
    }

    @Test
    void aDoubleClickedGroupShowsItsAccountsAndSubGroups() throws Exception {
        // Africa's seeded data is one account and one sub-group, Namibia. Both are checked on the
        // detail screen.
        AccountGroupDetailView detail = openGroup("Africa");
        SBTable3 accounts = find(detail, SBTable3.class).get(0);
        await(() -> accounts.getRowCount() == 1);
        assertEquals("0045678901", accounts.getDataForRow(0).getValue("AccountNumber"));
        assertEquals("Namibia", accounts.getDataForRow(0).getValue("Country"));
        // The root of the tree is the group itself, and its first child is the sub-group.
        TreeNode root = (TreeNode) find(detail, JTree.class).get(0).getModel().getRoot();
        assertEquals("Africa", root.toString());
        assertEquals("Namibia", root.getChildAt(0).toString());
    }

    @Test
    void anEditedGroupIsSavedWithItsNewNameAndAccountsAndADeletedOneIsGone() throws Exception {
        // Sales is created directly through the flow controller, with two agreement accounts, so
        // it does not depend on the create screen.
        CustomerAccountGroupCRUDTO sales = new CustomerAccountGroupCRUDTO();
        sales.setAction("create");
        sales.setCustomerAccountGroupName("Sales");
        sales.setAgreementKey(501L);
        for (long accountKey : new long[] {10001L, 10002L}) {
            CustomerAccountGroupAccountCRUDTO account = new CustomerAccountGroupAccountCRUDTO();
            account.setAgreementAccountKey(accountKey);
            sales.getCustomerAccountGroupAccounts().add(account);
        }
        FlowFactory.getInstance().getFlowController().getTO("CustomerAccountGroupCRUD", sales);
        // The list already on show was loaded before Sales existed, so the windows are disposed
        // and the list is opened again to reload it.
        disposeWindows();
        openList();

        UpdateAccountGroupTabClass accountsTab = edit("Sales");
        SBTable3 accounts = accountsTab.getTblCustomerAccGroups().getSBTable3();
        await(() -> accounts.getRowCount() == 2);
        onEdt(() -> {
            // Renaming and removing row 0 happen in one EDT task. The helper call below checks
            // that the removed account is 0012345678.
            accountsTab.getTxtGroupName().setText("Sales ZA");
            accounts.setRowSelectionInterval(0, 0);
            accountsTab.getBtnRemoveSelected().doClick();
            return null;
        });
        assertOfferedAgainAndLeftOutOnClose(UpdateAccountsPopUp.class, "0012345678", accounts);
        // A second popup adds 0910012345. Its row is found by account number, not by a fixed
        // position.
        fireLater("AddAccounts");
        UpdateAccountsPopUp popup = awaitDialogPart(UpdateAccountsPopUp.class);
        SBTable3 available = find(popup, SBTable3.class).get(0);
        await(() -> available.getRowCount() > 0);
        onEdt(() -> {
            for (int row = 0; row < available.getRowCount(); row++) {
                if ("0910012345".equals(available.getDataForRow(row).getValue("AccountNumber"))) {
                    available.setRowSelectionInterval(row, row);
                }
            }
            button(popup, "Add selected").doClick();
            return null;
        });
        // One account removed and one added brings the table back to two rows.
        await(() -> accounts.getRowCount() == 2);
        onEdt(() -> {
            button(find(frame, UpdateAccountGroup.class).get(0), "Save").doClick();
            return null;
        });
        // The new name showing in the list confirms that the save finished and the screen went
        // back to the list.
        await(() -> names().contains("Sales ZA"));

        AccountGroupDetailView detail = openGroup("Sales ZA");
        SBTable3 saved = find(detail, SBTable3.class).get(0);
        await(() -> saved.getRowCount() == 2);
        // The saved group holds the account that was kept, followed by the one that was added.
        assertEquals(Arrays.asList("0012345679", "0910012345"),
            Arrays.asList(saved.getDataForRow(0).getValue("AccountNumber"), saved.getDataForRow(1).getValue("AccountNumber")));

        onEdt(() -> {
            button(detail, "Edit").doClick();
            return null;
        });
        UpdateAccountGroup update = onEdt(() -> find(frame, UpdateAccountGroup.class).get(0));
        // Delete is clicked through invokeLater rather than onEdt. This keeps the test thread free
        // to answer the confirmation with chooseFirstOption.
        SwingUtilities.invokeLater(() -> find(update, SBNavButton.class).stream().filter(nav -> "Delete".equals(nav.getText()))
            .findFirst().get().doClick());
        chooseFirstOption();
        // The list counts as back once it is showing or is again inside the frame. Sales ZA must
        // also be gone from it.
        await(() -> isOnShow(list) && !names().contains("Sales ZA"));
    }

    /**
     * Opens "Add accounts": the account removed from the group is offered again, and Close leaves it out.
     */
    private void assertOfferedAgainAndLeftOutOnClose(Class<? extends Container> popupType, String removed, SBTable3 accounts)
            throws Exception {
        // This uses whichever popup type the calling screen opens from AddAccounts:
        // AddAccountsPopUp on create, UpdateAccountsPopUp on update.
        fireLater("AddAccounts");
        Container popup = awaitDialogPart(popupType);
        SBTable3 available = find(popup, SBTable3.class).get(0);
        // The removed account must appear among the offered accounts again, which shows that
        // removing it returned it to the pool.
        await(() -> columnValues(available, "AccountNumber").contains(removed));
        onEdt(() -> {
            button(popup, "Close").doClick();
            return null;
        });
        // Waits for the popup to close before reading the group's table, so the check sees the
        // state after Close.
        await(() -> !popup.isShowing());
        assertTrue(!onEdt(() -> columnValues(accounts, "AccountNumber")).contains(removed), "left out on Close");
    }

    /**
     * Types the group's name and presses Finish; gives the screen's first message, if any.
     */
    private String finish(CreateAccountGroup create, CreateAccountGroupTabClass accountsTab, String name) throws Exception {
        onEdt(() -> {
            type(accountsTab.getTxtAccountGroupName(), name);
            button(create, "Finish").doClick();
            return null;
        });
        // With an empty name Finish is disabled, so no message appears and the window does not
        // close. The wait is therefore skipped.
        if (!name.isEmpty()) {
            // A message means Finish was refused. The screen leaving its window means Finish
            // succeeded, and null is then returned.
            await(() -> !create.getMessages().isEmpty() || SwingUtilities.getWindowAncestor(create) == null);
        }
        return onEdt(() -> create.getMessages().isEmpty() ? null : create.getMessages().get(0).getMessage());
    }

    private AccountGroupDetailView openGroup(String name) throws Exception {
        onEdt(() -> {
            List<String> names = names();
            // Selects the row by its name and fires DoubleClickAction on the flow controller,
            // which opens the detail screen.
            groups().setRowSelectionInterval(names.indexOf(name), names.indexOf(name));
            FlowFactory.getInstance().getFlowController().fireAction("DoubleClickAction");
            return null;
        });
        return onEdt(() -> find(frame, AccountGroupDetailView.class).get(0));
    }

    private UpdateAccountGroupTabClass edit(String name) throws Exception {
        AccountGroupDetailView detail = openGroup(name);
        // Edit is pressed only after the detail screen has loaded at least one account.
        await(() -> find(detail, SBTable3.class).get(0).getRowCount() > 0);
        onEdt(() -> {
            button(detail, "Edit").doClick();
            return null;
        });
        return onEdt(() -> find(frame, UpdateAccountGroupTabClass.class).get(0));
    }

    private boolean isOnShow(AccountGroupListSearch screen) {
        // The list may be back inside the frame before it is actually showing, so either condition
        // counts.
        return screen.isShowing() || SwingUtilities.isDescendingFrom(screen, frame);
    }

    private SBTable3 groups() {
        return find(list, SBTable3.class).get(0);
    }

    private Data group(String name) throws Exception {
        // group runs on the EDT because it reads the table by the row index of the name.
        return onEdt(() -> groups().getDataForRow(names().indexOf(name)));
    }

    private List<String> names() {
        return columnValues(groups(), "CustomerAccountGroupName");
    }
}
