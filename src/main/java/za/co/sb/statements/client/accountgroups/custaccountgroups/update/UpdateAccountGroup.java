/*
 * Edits one existing customer account group: its name, its service agreement, the table of its
 * accounts and the tree of its account sub groups. It then turns those edits into a
 * CustomerAccountGroupCRUDTO for the navigation flow. setSelectedCusomerAccountGroupDetail must be
 * called before setInitializationDataOnScreen, which fills the fields, table and tree from that
 * detail and builds hashMapForParentUAG. Listeners on the agreement combo, the remove, reset and
 * delete buttons, the name field and the table keep the table, the tree, that map and the modified
 * flags in step. validateScreen("Save") gathers the rows, flags and sub group TOs into
 * customerAccountGroupCRUDTO, which getCRUDTO hands out; setCRUDTO stores what comes back.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups.update;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.IssueTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupAccountCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.EmptyTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementListTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupCRUDTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupListCRUDTO;
import za.co.sb.statements.client.accountgroups.AbstractAccountGroupsCRUD;
import za.co.sb.statements.client.accountgroups.AbstractAccountSubGroupsTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.CVAAccountGroupsUtil;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.CellEditorForUpdateUserGroup;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.SelectedCusomerAccountGroupDetail;
import za.co.sb.statements.client.useraccountgroups.update.UpdateUserAccountGroupTabClass;
import za.co.sb.statements.common.client.accountgroups.AbstractAccountGroupsTabClass;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountSubGroupNode;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

/**
 * This screen is used to edit an existing customer account group, i.e. its name, its service agreement,
 * its associated accounts and its account sub groups.
 */
public class UpdateAccountGroup extends AbstractAccountGroupsCRUD implements ScreenComponent {

    /**
     * Holds the agreement list last passed to setInitializationDataOnScreen, kept as received.
     */
    ServiceAgreementListTO serviceAgreementListTOGlobal;

    private static final long serialVersionUID = 1L;

    /**
     * This panel is to display and group the components of tabs and buttons.
     */
    private SBPanel pnlMainPanel = null;

    private SBI18NTabbedPane pnlTabs = null;

    /**
     * Backs getServiceAgreementListTO and setServiceAgreementListTO, through which the superclass
     * reads and replaces the agreement list.
     */
    protected ServiceAgreementListTO agreementListTO;

    /**
     * Key of the agreement shown in the combo, found by looking up the combo's name in
     * hmapforAggrementTo; on save it is copied into every account TO and into the group TO.
     */
    private Long selectedAgreementKey;

    /**
     * Accounts tab; its value pane with the name field and agreement combo is also placed above
     * the tabs by getPnlMainPanel.
     */
    private UpdateAccountGroupTabClass pnlCustomerAccountGroup = new UpdateAccountGroupTabClass();

    /**
     * Names of existing account groups used for the uniqueness check on save; validateScreen
     * removes this group's saved name from this same list object.
     */
    private List listAccountGroupNames;

    /**
     * Agreement name selected before the latest combo change, restored when the user cancels the
     * clearing prompt.
     */
    private String lastSelectedServiceAgreement;

    /**
     * Saved state of the group being edited; it is the source for loading, reset, change detection
     * on save, delete, and the key and version of the first update.
     */
    private SelectedCusomerAccountGroupDetail selectedCusomerAccountGroupDetail;

    private SBPanel pnlbuttons = null;

    private SBPanel pnlbuttonLeft = null;

    private SBPanel pnlbuttonright = null;

    private SBNavButton btnSave = null;

    private SBI18NButton btnreset = null;

    private SBNavButton btnDelete = null;

    private SBNavButton btnbacktoList = null;

    /**
     * Rows of the accounts table; after setSelectedAccountsDataList it is the model's own list
     * rather than the argument.
     */
    private List<Data> selectedAccountsDataList;

    /**
     * Last non-blank trimmed group name written onto the tree root.
     */
    private String oldAccGrpName = null;

    /**
     * Sub groups tab; it receives this screen so it can read and replace the map and lists held
     * here.
     */
    private UpdateUserAccountGroupTabClass pnlUpdateUserAccountGroup = new UpdateUserAccountGroupTabClass(this);

    /**
     * Request for the flow: built by the delete listener or by validateScreen("Save"), returned by
     * getCRUDTO, and replaced by setCRUDTO when a CustomerAccountGroupCRUDTO comes back.
     */
    private CustomerAccountGroupCRUDTO customerAccountGroupCRUDTO = null;

    /**
     * True only while the reset listener runs, so the agreement listener clears the table without
     * prompting.
     */
    private boolean isResetButtonClicked = false;

    /**
     * Copy of the accounts table rows, reassigned after every add or remove; setUAGHashMap seeds
     * each branch's entry from it.
     */
    private List<Data> listOfAssociatedAccountsWithCAG = new ArrayList<Data>();

    /**
     * Filled once in setInitializationDataOnScreen with the initially associated accounts.
     */
    private List<Data> tempListOfAssociatedAccountsWithCAG = new ArrayList<Data>();

    /**
     * Maps each trimmed top-level sub group name to the group accounts not yet assigned to any
     * node in that branch.
     */
    private HashMap<String, List<Data>> hashMapForParentUAG = new HashMap<String, List<Data>>();

    /**
     * Accounts list exposed through its getter and setter for the sub groups tab.
     */
    private List<Data> listofAccountsAvailableForUAG = new ArrayList<Data>();

    /**
     * Names of sub groups; the tree traversal adds the trimmed name of every visited node, and
     * reset clears it before rebuilding.
     */
    private List<String> listOfSubGroupNewlyAdded = new ArrayList<String>();

    /**
     * When true at save, the sub groups in listAccountSubGroupsDeleted are deleted on the server
     * first.
     */
    private boolean accountSubGroupsDeleted = false;

    /**
     * Sub group nodes removed in the tree and waiting for deletion by deleteUAG on the next save.
     */
    private ArrayList<AccountSubGroupNode> listAccountSubGroupsDeleted = new ArrayList<AccountSubGroupNode>();

    /**
     * This flag and the two below decide the save action: if any is true the action is "update",
     * otherwise null; reset sets all three back to false.
     */
    private boolean accGrpNameModified = false;

    private boolean serviceAgreementModified = false;

    private boolean associatedAccsModified = false;

    /**
     * Last CustomerAccountGroupDetailTO received through setCRUDTO; after the first update its key
     * and version are used instead of the saved detail's.
     */
    private CustomerAccountGroupDetailTO returnedCrudTO = null;

    /**
     * Set true by setup; while true, validateScreen takes key and version from
     * selectedCusomerAccountGroupDetail, otherwise from returnedCrudTO.
     */
    private boolean isFirstUpdate = true;

    /**
     * Lays out the components of this screen and registers its listeners.
     */
    public void initializeAndLayoutComponents() {
        // Builds the panels and registers every listener; the listeners reach into components
        // created during this call.
        setup();
    }

    /**
     * Fetches the service agreements available for customer account groups.
     * @return  Returns the TO containing the related data
     */
    public Object fetchInitializationData() {
        // Asks the flow controller for the agreements model with an empty request and casts the
        // answer through TypeCastTransferObject; setInitializationDataOnScreen casts that value to
        // ServiceAgreementListTO.
        return TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO(
                "CVAAgreementsForCustomerAccountGroups", new EmptyTO()));
    }

    /**
     * Loads the fetched service agreements and the details of the selected account group onto the screen.
     *
     * @param serviceAgreementListTO the fetched service agreement list
     */
    public void setInitializationDataOnScreen(Object serviceAgreementListTO) {
        // Requires selectedCusomerAccountGroupDetail to be set already, because setDataForEditCAG
        // and the hierarchy check below dereference it.
        this.serviceAgreementListTOGlobal = (ServiceAgreementListTO) serviceAgreementListTO;
        setupServiceAgreementList((ServiceAgreementListTO) serviceAgreementListTO);
        // Fills the name, agreement, labels and accounts table before the tree work, which reads
        // the same detail.
        setDataForEditCAG();

        // Without a hierarchy the tree keeps its current model, listOfAssociatedAccountsWithCAG
        // stays as it was and the map is not built.
        if (selectedCusomerAccountGroupDetail.getUserAccountGroupHierarchy() != null) {
            DefaultTreeModel model = new DefaultTreeModel(selectedCusomerAccountGroupDetail.getUserAccountGroupHierarchy());
            pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().setModel(model);
            // The associated accounts are set before setUAGHashMap, which seeds every branch entry
            // from this list.
            listOfAssociatedAccountsWithCAG = getCopyOfListObject(selectedCusomerAccountGroupDetail.getDataListForAccountGroupDetail());
            for (Data child : listOfAssociatedAccountsWithCAG) {
                tempListOfAssociatedAccountsWithCAG.add(child);
            }
            // Builds the branch map from the tree model set above, so it must run after setModel.
            setUAGHashMap();
        }
    }

    @Override
    protected AbstractAccountGroupsTabClass getPnlAccountGroup() {
        // Supplies the accounts tab to the superclass's shared account group logic.
        return pnlCustomerAccountGroup;
    }

    @Override
    protected AbstractAccountSubGroupsTabClass getPnlAccountSubGroup() {
        // Supplies the sub groups tab to the superclass's shared sub group logic.
        return pnlUpdateUserAccountGroup;
    }

    @Override
    protected ServiceAgreementListTO getServiceAgreementListTO() {
        // Returns the list last stored through setServiceAgreementListTO, or null before that.
        return agreementListTO;
    }

    @Override
    protected void setServiceAgreementListTO(ServiceAgreementListTO serviceAgreementListTO) {
        // Replaces the agreement list the superclass reads through getServiceAgreementListTO.
        this.agreementListTO = serviceAgreementListTO;
    }

    /**
     * This method adds all components that are to be visible on the screen to this panel.
     */
    protected void setup() {
        // A one-cell GridLayout makes the main panel fill this screen.
        this.setLayout(new GridLayout(1, 1));
        this.add(getPnlMainPanel());

        // Listeners are added after the main panel exists, since they attach to the combo,
        // buttons, name field and table created inside it.
        addListeners();
        isFirstUpdate = true;
    }

    /**
     * This panel is to display and group the components of tabs and buttons.
     */
    private SBPanel getPnlMainPanel() {
        // Built once; the grid has three rows in one column: the value pane at row 0, the tabs at
        // row 1 and the buttons at row 2.
        if (pnlMainPanel == null) {
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints5.insets = new Insets(0, 10, 10, 10);
            gridBagConstraints5.weightx = 1.0D;
            gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints5.gridheight = 1;
            gridBagConstraints5.ipady = 0;
            gridBagConstraints5.gridy = 2;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.gridx = 0;
            gridBagConstraints11.ipadx = 0;
            gridBagConstraints11.ipady = 0;
            gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints11.insets = new Insets(10, 10, 10, 10);
            gridBagConstraints11.weightx = 1.0D;
            gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints11.gridwidth = 1;
            gridBagConstraints11.gridy = 0;
            // The tabs alone get weighty 1.0 and BOTH fill, so only they grow with the window
            // vertically while the value pane and buttons keep their height.
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.ipadx = 0;
            gridBagConstraints2.weightx = 1.0D;
            gridBagConstraints2.weighty = 1.0D;
            gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints2.insets = new Insets(0, 10, 10, 10);
            pnlMainPanel = new SBPanel();
            pnlMainPanel.setLayout(new GridBagLayout());
            // Fixes an initial size of 982 by 255 before the surrounding layout sizes it.
            pnlMainPanel.setSize(new Dimension(982, 255));
            pnlMainPanel.add(getPnlTabs(), gridBagConstraints2);
            pnlMainPanel.add(pnlCustomerAccountGroup.getPnlValuePane(), gridBagConstraints11);
            pnlMainPanel.add(getPnlbuttons(), gridBagConstraints5);
        }
        return pnlMainPanel;
    }

    /**
     * The tabbed pane holding the accounts tab and the sub groups tab.
     */
    private SBI18NTabbedPane getPnlTabs() {
        if (pnlTabs == null) {
            pnlTabs = new SBI18NTabbedPane();
            // The listener is added before the tabs; adding the first tab selects index 0, which
            // the listener ignores because it only acts on index 1.
            pnlTabs.addChangeListener(new ChangeTabListener());
            pnlTabs.add("INIaccounts", pnlCustomerAccountGroup);
            // The sub groups tab is added with a list holding "StatementsUserAccountGroupUpdate",
            // the same name checked as a permission elsewhere in this class.
            List<String> faps = new ArrayList<String>();
            faps.add("StatementsUserAccountGroupUpdate");
            pnlTabs.add("INIsubGroups", pnlUpdateUserAccountGroup, faps);
        }
        return pnlTabs;
    }

    /**
     * Reacts to tab switches; only the sub groups tab at index 1 is handled.
     */
    class ChangeTabListener implements ChangeListener {

        /**
         * The root label is refreshed first so the tree shows the name currently typed. With a
         * node selected, its data is reloaded. With none, add, remove and rename are disabled, and
         * delete too when the tab reports the delete permission.
         */
        public void stateChanged(ChangeEvent changeEvnt) {

            if (pnlTabs.getSelectedIndex() == 1) {
                updateRootWithCurrentCAG();
                DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().getLastSelectedPathComponent();
                if (selectednode != null) {
                    refreshSelectedNodeData();

                } else {
                    pnlUpdateUserAccountGroup.getBtnAddAccounts().setEnabled(false);
                    pnlUpdateUserAccountGroup.getBtnRemoveSelected().setEnabled(false);
                    pnlUpdateUserAccountGroup.getBtnRename().setEnabled(false);
                    if (pnlUpdateUserAccountGroup.isDeleteSubGroupFAPPresent()) {
                        pnlUpdateUserAccountGroup.getBtnDelete().setEnabled(false);
                    }

                }
            }

        }
    }

    /**
     * The navigation callbacks for actions, returns and previous screen data do nothing on this
     * screen.
     */
    public void notifyAction(String action) {
    }

    public void notifyReturn(String screenName) {
    }

    public void setPreviousScreenData(NavigationDataModel previousData) {
    }

    /**
     * @param selectedAgreementKey the selectedAgreementKey to set
     */
    public void setSelectedAgreementKey(Long selectedAgreementKey) {
        // Kept in step with the combo by the agreement listener; the cancel path restores the
        // previous key here.
        this.selectedAgreementKey = selectedAgreementKey;
    }

    /**
     * @return the selectedAgreementKey
     */
    public Long getSelectedAgreementKey() {
        return selectedAgreementKey;
    }

    /**
     * @return the listAccountGroupNames
     */
    public List getListAccountGroupNames() {
        return listAccountGroupNames;
    }

    /**
     * @param listAccountGroupNames the listAccountGroupNames to set
     */
    public void setListAccountGroupNames(ArrayList listAccountGroupNames) {
        // Must be set before a Save, since validateScreen calls remove on this list without a null
        // check.
        this.listAccountGroupNames = listAccountGroupNames;
    }

    /**
     * @return the selectedCusomerAccountGroupDetail
     */
    public SelectedCusomerAccountGroupDetail getSelectedCusomerAccountGroupDetail() {
        return selectedCusomerAccountGroupDetail;
    }

    /**
     * @param selectedCusomerAccountGroupDetail the selectedCusomerAccountGroupDetail to set
     */
    public void setSelectedCusomerAccountGroupDetail(SelectedCusomerAccountGroupDetail selectedCusomerAccountGroupDetail) {
        // Must be called before setInitializationDataOnScreen and before any reset, delete or
        // save.
        this.selectedCusomerAccountGroupDetail = selectedCusomerAccountGroupDetail;
    }

    /**
     * Save and Delete sit at the left edge and Reset and Close at the right edge of a
     * BorderLayout.
     */
    private SBPanel getPnlbuttons() {
        if (pnlbuttons == null) {
            pnlbuttons = new SBPanel();
            pnlbuttons.setLayout(new BorderLayout());
            pnlbuttons.add(getPnlbuttonLeft(), BorderLayout.WEST);
            pnlbuttons.add(getPnlbuttonright(), BorderLayout.EAST);
        }
        return pnlbuttons;
    }

    private SBPanel getPnlbuttonLeft() {
        if (pnlbuttonLeft == null) {
            pnlbuttonLeft = new SBPanel();
            pnlbuttonLeft.setLayout(new BoxLayout(pnlbuttonLeft, BoxLayout.X_AXIS));
            pnlbuttonLeft.add(getBtnSave(), null);
            // A blank label followed by a 40 pixel strut spaces Delete away from Save.
            pnlbuttonLeft.add(new SBLabel("                                 "), null);
            pnlbuttonLeft.add(Box.createHorizontalStrut(40));
            pnlbuttonLeft.add(getBtnDelete(), null);
        }
        return pnlbuttonLeft;
    }

    private SBPanel getPnlbuttonright() {
        if (pnlbuttonright == null) {
            pnlbuttonright = new SBPanel();
            pnlbuttonright.setLayout(new BoxLayout(pnlbuttonright, BoxLayout.X_AXIS));
            pnlbuttonright.add(getBtnreset(), null);
            pnlbuttonright.add(Box.createHorizontalStrut(20));
            pnlbuttonright.add(getBtnbacktoList(), null);
        }
        return pnlbuttonright;
    }

    /**
     * Permission is checked on every call, so each caller that fetches the button first resets its
     * enabled state to whether either update permission is held.
     */
    private SBNavButton getBtnSave() {
        if (btnSave == null) {
            btnSave = new SBNavButton("Save", "INIsave");
        }
        if (AccessPermissionsSingleton.getInstance().hasPermission("StatementsCustomerAccountGroupUpdate")
                || AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupUpdate")) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }

        return btnSave;
    }

    private SBI18NButton getBtnreset() {
        if (btnreset == null) {
            btnreset = new SBI18NButton("INIreset");
        }
        return btnreset;
    }

    private SBNavButton getBtnDelete() {
        if (btnDelete == null) {
            btnDelete = new SBNavButton("Delete", "INIdelete");
        }
        return btnDelete;
    }

    private SBNavButton getBtnbacktoList() {
        if (btnbacktoList == null) {
            btnbacktoList = new SBNavButton("Close", "INIbackToList");
        }
        return btnbacktoList;
    }

    /**
     * The main is just used to run the screen in case of test debugging.
     *
     */
    public static void main(String[] args) {
        // Opens the screen in a frame without fetching or loading any data.
        UpdateAccountGroup main = new UpdateAccountGroup();
        JFrame frame = new JFrame("Customer Accounts Group");
        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(main, BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setSize(800, 200);
        frame.setVisible(true);
    }

    protected void addListeners() {
        // On an agreement change the new key is looked up and stored. If visible rows exist, the
        // user is asked to confirm before they are cleared. On cancel, the previous agreement is
        // selected again.
        pnlCustomerAccountGroup.getCbxServiceAgreement().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvnt) {
                SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
                SBTableModel3 model = (SBTableModel3) table.getTableModel();
                String selectedAgreementName = (String) pnlCustomerAccountGroup.getCbxServiceAgreement().getSelectedItem();
                Long selectedAgreementKey = (Long) hmapforAggrementTo.get(selectedAgreementName);
                setSelectedAgreementKey(selectedAgreementKey);
                //Clear the table on change of service agreement

                if (!isResetButtonClicked) {
                    // The check uses the sorter's visible row count; with no rows shown, the
                    // agreement changes with no prompt and nothing is cleared.
                    if (table.getSorter().getViewRowCount() != 0) {

                        int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("MSGinfoServiceAgreement",
                                "INIinformation", JOptionPane.OK_CANCEL_OPTION);
                        // Index 0 is the OK button of the OK/Cancel dialog.
                        if (0 == optionSelected) {
                            int numrows = model.getRowCount();
                            // Rows are removed from last to first so each index still points at an
                            // existing row.
                            for (int i = numrows - 1; i >= 0; i--) {
                                model.removeRow(i);
                            }
                            // The sub groups lose their accounts too, since the accounts belonged
                            // to the previous agreement.
                            clearAllAccountsFromHashMapForEveryRootChild();
                            pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(false);
                            refreshSelectedNodeData();

                        } else {
                            selectedAgreementName = lastSelectedServiceAgreement;
                            pnlCustomerAccountGroup.getCbxServiceAgreement().setSelectedItem(lastSelectedServiceAgreement);
                            Long selectedAgreementKeylast = (Long) hmapforAggrementTo.get(lastSelectedServiceAgreement);
                            setSelectedAgreementKey(selectedAgreementKeylast);

                        }
                    }
                } else {
                    // During reset the table is emptied without asking, and the reset listener
                    // then loads the saved rows.
                    if (table.getSorter().getViewRowCount() != 0) {
                        int numrows = model.getRowCount();
                        for (int i = numrows - 1; i >= 0; i--) {
                            model.removeRow(i);
                        }

                        clearAllAccountsFromHashMapForEveryRootChild();
                        pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(true);
                        refreshSelectedNodeData();
                    }
                }
                // Remembers the agreement now in force so a later cancel can restore it.
                lastSelectedServiceAgreement = selectedAgreementName;
            }
        });


        // Removes the selected rows and removes those accounts from every sub group as well. The
        // modified flag is set even when no row is selected.
        pnlCustomerAccountGroup.getBtnRemoveSelected().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvnt) {
                SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
                SBTableModel3 model = (SBTableModel3) table.getTableModel();

                List<Data> removedAccountsFromCAG = new ArrayList<Data>();
                associatedAccsModified = true;
                List<Data> data = model.getData();
                int[] selectedRows = table.getSelectedRows();
                int selectedRowsOnModel[] = new int[selectedRows.length];
                if (selectedRows.length != 0) {
                    for (int i = selectedRows.length - 1; i >= 0; i--) {

                        // View rows are converted to model rows, because sorting can order them
                        // differently from the model.
                        removedAccountsFromCAG.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
                        selectedRowsOnModel[i] = table.convertRowIndexToModel(selectedRows[i]);
                    }
                    // Sorting and then removing from the highest index keeps the lower indices
                    // valid. Example: model rows 5, 1 and 3 become 1, 3, 5 and are removed as 5,
                    // 3, 1.
                    Arrays.sort(selectedRowsOnModel);

                    //descending order to avoid row shifting
                    for (int i = selectedRowsOnModel.length - 1; i >= 0; i--) {
                        model.removeRow(selectedRowsOnModel[i]);
                    }
                    // Reloading the data and dropping the sorter keeps the view rows matching the
                    // model rows.
                    table.setData(model.getData());
                    table.setRowSorter(null);

                }
                // With no rows left there is nothing to remove, so the button is hidden.
                if (model.getData().size() == 0) {
                    pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(false);
                }
                // Removes the accounts from the sub group tree through removeAccountsFromUAG;
                // after that the selected node is refreshed.
                removeAccountsFromUAG(removedAccountsFromCAG);
                refreshSelectedNodeData();

                // The associated list is rebuilt from the table so the branch map seeds stay
                // current.
                if (model.getData() != null && model.getData().size() != 0) {
                    listOfAssociatedAccountsWithCAG = getCopyOfListObject(model.getData());
                } else {
                    listOfAssociatedAccountsWithCAG = new ArrayList<Data>();
                }
            }
        });

        // Prepares the delete request with the saved key, version and name;
        // validateScreen("Delete") asks the user for confirmation.
        getBtnDelete().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvnt) {
                customerAccountGroupCRUDTO = new CustomerAccountGroupCRUDTO();
                customerAccountGroupCRUDTO.setAction("delete");
                customerAccountGroupCRUDTO.setCustomerAccountGroupKey(selectedCusomerAccountGroupDetail.getCustomerAccountGroupKey());
                customerAccountGroupCRUDTO.setVersionNumber(selectedCusomerAccountGroupDetail.getVersionNumber());
                customerAccountGroupCRUDTO.setCustomerAccountGroupName(selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName());

            }
        });
        // Restores the saved name, agreement, accounts and sub group tree, clears all pending
        // changes and returns to the accounts tab.
        getBtnreset().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionEvnt) {
                if (getResetConfirmationMessage()) {
                    // Set before the combo changes, so the agreement listener clears rows silently
                    // instead of prompting.
                    isResetButtonClicked = true;
                    resetMessage();
                    pnlCustomerAccountGroup.getTxtGroupName().setText(selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName());
                    // The agreement is restored before the table is loaded, because the combo
                    // listener empties the table; the reverse order would wipe the restored rows.
                    pnlCustomerAccountGroup.getCbxServiceAgreement().setSelectedItem(selectedCusomerAccountGroupDetail.getSelectedServiceAgreementName());
                    pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3().setData(getCopyOfListObject(selectedCusomerAccountGroupDetail.getDataListForAccountGroupDetail()));
                    // The tree is rebuilt from the saved list of sub groups, with the saved group
                    // name as the root label.
                    DefaultTreeModel model = new DefaultTreeModel(CVAAccountGroupsUtil.buildUserAccountGroup(selectedCusomerAccountGroupDetail.getListOfUserAccountGroupsAsswithSelectedCAG(), selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName()));
                    pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().setModel(model);
                    listOfAssociatedAccountsWithCAG = getCopyOfListObject(selectedCusomerAccountGroupDetail.getDataListForAccountGroupDetail());
                    // The map and name list are cleared before setUAGHashMap, whose traversal adds
                    // every branch entry and node name again.
                    hashMapForParentUAG.clear();
                    listOfSubGroupNewlyAdded.clear();
                    listAccountSubGroupsDeleted.clear();
                    setAccountSubGroupsDeleted(false);
                    setUAGHashMap();
                    refreshSelectedNodeData();
                    // Shows the remove button again, which the agreement listener shows too but
                    // removing the last row may have hidden.
                    pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(true);
                    serviceAgreementModified = false;
                    associatedAccsModified = false;
                    accGrpNameModified = false;
                    isResetButtonClicked = false;
                    // Puts the sub group move combo back on its localized "INIselect" entry.
                    pnlUpdateUserAccountGroup.getCbxMoveSelected().setSelectedItem(Internationalizer.getInstance().retrieveValue("INIselect"));
                    pnlTabs.setSelectedIndex(0);

                }
            }
        });

        // On each key release, a blank trimmed name disables Save and any other name enables it.
        // The tree root then shows the typed name.
        pnlCustomerAccountGroup.getTxtGroupName().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent keyEvnt) {
                resetMessage();
                String accountNameValue = pnlCustomerAccountGroup.getTxtGroupName().getText().trim();
                if ("".equals(accountNameValue)) {
                    getBtnSave().setEnabled(false);
                } else {
                    getBtnSave().setEnabled(true);
                }
                updateRootWithCurrentCAG();
                pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().repaint();

            }
        });


        // Remove is enabled only when at least one row is selected and the customer account group
        // update permission is held.
        pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent lstSelEvnt) {
                if (pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3().getSelectedRowCount() <= 0) {
                    pnlCustomerAccountGroup.getBtnRemoveSelected().setEnabled(false);
                } else {
                    if (AccessPermissionsSingleton.getInstance().hasPermission("StatementsCustomerAccountGroupUpdate")) {
                        pnlCustomerAccountGroup.getBtnRemoveSelected().setEnabled(true);
                    } else {
                        pnlCustomerAccountGroup.getBtnRemoveSelected().setEnabled(false);
                    }
                }
            }
        });

    }

    /**This method displays a confirmation message to reset the screen to the saved account group.
     *@return returnvalue - True if confirmed to reset else False
     */
    protected boolean getResetConfirmationMessage() {
        // Returns true only when the first option, "INIyes", is chosen; any other result gives
        // false.
        boolean returnValue = false;
        String[] options = {"INIyes", "INIno"};
        int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("INIresetAccountConfirmMessage",
                "INIconfirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
        if (optionSelected == 0) {
            returnValue = true;
        }
        return returnValue;
    }

    /**This method display a confirmation message to delete the currently selected Account group.
     *@return returnvalue - True if confirmed to delete else False
     */
    protected boolean getConfirmationMessage() {
        // Returns true only when the first option, "INIdelete", is chosen; any other result keeps
        // the group.
        boolean returnValue = false;
        String[] options = {"INIdelete", "INIcancel"};
        int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNdeleteAccGroupConfirmMessage",
                "INIconfirmAccountGroupDelete", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
        if (optionSelected == 0) {
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Each action is compared ignoring case, and the checks are independent, so one call can run
     * more than one of them. Delete and Close return false when the user declines, and Save
     * returns false when the name check fails.
     */
    public boolean validateScreen(String action) {
        boolean isNavigate = true;
        if (action.equalsIgnoreCase("Delete")) {
            if (!getConfirmationMessage()) {
                isNavigate = false;
            }
        }
        if (action.equalsIgnoreCase("Close")) {
            if (!AccountGroupsUtil.showWarningMessforUnsavedData(this)) {
                isNavigate = false;
            }
        }
        if (action.equalsIgnoreCase("Save")) {
            resetMessage();
            // An open tree cell edit is committed first so a pending rename is included. If the
            // editor rejects its value, the edit is cancelled and the save stops.
            if (pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().isEditing()) {
                CellEditorForUpdateUserGroup ceEditor;
                ceEditor = (CellEditorForUpdateUserGroup) pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().getCellEditor();
                if (ceEditor != null) {

                    if (!ceEditor.stopCellEditing()) {

                        pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().cancelEditing();
                        return false;
                    } else {
                        pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().stopEditing();
                    }
                }
            }
            List accGroupNames = getListAccountGroupNames();
            // The group's own saved name is taken out so keeping the name is not reported as a
            // duplicate.
            accGroupNames.remove(selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName());

            if (AccountGroupsUtil.validateAccountGroupName(this, accGroupNames,
                    pnlCustomerAccountGroup.getTxtGroupName().getText().trim())) {
                // Sub groups removed in the tree are deleted on the server before the update
                // request is built, and the pending list is emptied.
                if (isAccountSubGroupsDeleted()) {
                    deleteUAG(listAccountSubGroupsDeleted);
                    listAccountSubGroupsDeleted.clear();
                    setAccountSubGroupsDeleted(false);
                }
                SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
                SBTableModel3 model = (SBTableModel3) table.getTableModel();
                List agreementAccounts = new ArrayList();
                List<Data> dataList = model.getData();
                // Each table row becomes an account TO: its "AgreementAccountKey" value is parsed
                // to a Long and paired with the current agreement key.
                for (int i = 0; i < dataList.size(); i++) {
                    Data data = dataList.get(i);
                    CustomerAccountGroupAccountCRUDTO acctCrudTO = new CustomerAccountGroupAccountCRUDTO();
                    acctCrudTO.setAgreementAccountKey(new Long(data.getValue("AgreementAccountKey")));
                    acctCrudTO.setAgreementKey(getSelectedAgreementKey());
                    agreementAccounts.add(acctCrudTO);
                }

                // Only one of these comparisons sets a flag: when the name changed, the agreement
                // comparison is skipped, but the action is "update" either way.
                if (!selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName().trim().equals(
                        pnlCustomerAccountGroup.getTxtGroupName().getText().trim())) {
                    accGrpNameModified = true;
                } else if (!selectedCusomerAccountGroupDetail.getSelectedServiceAgreementName().equals(
                        pnlCustomerAccountGroup.getCbxServiceAgreement().getSelectedItem().toString().trim())) {
                    serviceAgreementModified = true;
                }
                customerAccountGroupCRUDTO = new CustomerAccountGroupCRUDTO();
                // With no group-level change the action stays null, so only the sub group TOs
                // below carry changes.
                if (!(serviceAgreementModified || accGrpNameModified || associatedAccsModified)) {
                    customerAccountGroupCRUDTO.setAction(null);
                } else {
                    customerAccountGroupCRUDTO.setAction("update");
                }
                // The first save uses the loaded key and version; later saves use those returned
                // by the previous save through setCRUDTO.
                if (isFirstUpdate) {
                    customerAccountGroupCRUDTO.setVersionNumber(selectedCusomerAccountGroupDetail.getVersionNumber());
                    customerAccountGroupCRUDTO.setCustomerAccountGroupKey(selectedCusomerAccountGroupDetail.getCustomerAccountGroupKey());
                } else {
                    customerAccountGroupCRUDTO.setVersionNumber(this.returnedCrudTO.getVersionNumber());
                    customerAccountGroupCRUDTO.setCustomerAccountGroupKey(this.returnedCrudTO.getCustomerAccountGroupKey());
                }

                customerAccountGroupCRUDTO.setCustomerAccountGroupAccounts(agreementAccounts);
                customerAccountGroupCRUDTO.setAgreementKey(getSelectedAgreementKey());
                customerAccountGroupCRUDTO.setCustomerAccountGroupName(pnlCustomerAccountGroup.getTxtGroupName().getText().trim());


                // Every sub group TO from the tab is marked "createupdate" and attached to the
                // group request.
                UserAccountGroupListCRUDTO uagCrud = pnlUpdateUserAccountGroup.buildMappingTOForCreateUAG();
                List<UserAccountGroupCRUDTO> listUAGcrud = uagCrud.getUserAccountGroupCRUDTOS();
                if (listUAGcrud != null && listUAGcrud.size() != 0) {
                    for (int count = 0; count < listUAGcrud.size(); count++) {
                        UserAccountGroupCRUDTO uag = listUAGcrud.get(count);
                        uag.setAction("createupdate");
                        customerAccountGroupCRUDTO.addUserAccountGroup(uag);
                    }
                }
                isNavigate = true;
            } else {

                isNavigate = false;
            }

        }
        // Actions whose first 11 characters are "generatedHL" trigger the unsaved-data warning;
        // the length check keeps substring from failing on shorter actions.
        if (action.length() >= 11) {
            if ("generatedHL".equals(action.substring(0, 11))) {
                if (!AccountGroupsUtil.showWarningMessforUnsavedData(this)) {
                    isNavigate = false;
                }
            }
        }
        return isNavigate;
    }

    /**
     * @return the selectedAccountsDataList
     */
    public List<Data> getSelectedAccountsDataList() {
        return selectedAccountsDataList;
    }

    /**
     * @param selectedAccountsDataList the selectedAccountsDataList to set
     */
    public void setSelectedAccountsDataList(ArrayList<Data> selectedAccountsDataList) {
        // Adds newly picked accounts to the table, skipping any that compareData matches with an
        // existing row, and marks the accounts modified when something was added.
        this.selectedAccountsDataList = selectedAccountsDataList;

        SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
        SBTableModel3 model = (SBTableModel3) table.getTableModel();
        List<Data> previousData = model.getData();
        List<Data> newData = this.selectedAccountsDataList;

        List<Data> insertUniqueData = new ArrayList<Data>();
        // An empty pick inserts nothing and leaves the modified flag untouched.
        if (newData.size() != 0) {
            if (previousData.size() != 0) {
                // A new account is kept only if it mismatches every existing row. Example: the
                // table holds A and B and the pick is A and C; A breaks on its first match, while
                // C reaches 2 mismatches, equal to the size, and is kept.
                for (int count = 0; count < newData.size(); count++) {
                    Data newColumnData = newData.get(count); // new data

                    int nonMatchCount = 0;

                    for (int j = 0; j < previousData.size(); j++) {
                        Data preColumnData = previousData.get(j);// previous data

                        if (compareData(preColumnData, newColumnData)) {

                            break;
                        } else {
                            nonMatchCount++;

                            if (nonMatchCount == previousData.size()) {
                                insertUniqueData.add(newColumnData);
                            }
                        }
                    }
                }
            } else {
                // With an empty table every picked account is inserted, and duplicates within the
                // pick are not filtered.
                insertUniqueData = newData;
            }
        }
        if (insertUniqueData.size() != 0) {
            if (previousData != null) {
                model.insertData(insertUniqueData);
                // The inserted accounts are also passed to addAvailableAccountsForUAG so the sub
                // groups can draw on them.
                addAvailableAccountsForUAG(insertUniqueData);
            } else {
                table.setData(insertUniqueData);
                table.setRowSorter(null);
                addAvailableAccountsForUAG(insertUniqueData);
            }
            associatedAccsModified = true;
        }
        // The associated list is rebuilt from the table so the branch map seeds stay current.
        if (model.getData() != null && model.getData().size() != 0) {
            listOfAssociatedAccountsWithCAG = getCopyOfListObject(model.getData());
        } else {
            listOfAssociatedAccountsWithCAG = new ArrayList<Data>();
        }
        // From here on the field refers to the model's own list, not the list that was passed in.
        this.selectedAccountsDataList = model.getData();
        pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(true);
    }

    public List<Data> getListOfAssociatedAccountsWithCAG() {

        return listOfAssociatedAccountsWithCAG;
    }

    /**
     * @return the hashMapForParentUAG
     */
    public HashMap<String, List<Data>> getHashMapForParentASGfromAccountGroupScreen() {
        return hashMapForParentUAG;
    }

    /**
     * @param hashMapForParentASG the hashMapForParentUAG to set
     */
    public void setHashMapForParentASGfromAccountGroupScreen(HashMap<String, List<Data>> hashMapForParentASG) {
        // Replaces the branch map with the one edited in the sub groups tab.
        hashMapForParentUAG = hashMapForParentASG;
    }

    /**
     * Replaces the branch map with the one produced by the create sub group popup.
     */
    public void setHashMapForParentUAGFromCreateSubGroupPopup(HashMap<String, List<Data>> hashMapForParentUAG) {
        this.hashMapForParentUAG = hashMapForParentUAG;
    }

    /**
     * @return the listofAccountsAvailableForUAG
     */
    public List<Data> getListofAccountsAvailableForUAG() {
        return listofAccountsAvailableForUAG;
    }

    /**
     * @param listofAccountAvailableForUAG the accounts available for UAG to set
     */
    public void setListofAccountsAvailableForUAG(List<Data> listofAccountAvailableForUAG) {

        // Replaces the list exposed to the sub groups tab.
        listofAccountsAvailableForUAG = listofAccountAvailableForUAG;
    }

    /**
     * @return the listOfSubGroupNewlyAdded
     */
    public List<String> getListOfSubGroupNewlyAdded() {
        return listOfSubGroupNewlyAdded;
    }

    /**
     * @param listOfSubGroupNewlyAdded the listOfSubGroupNewlyAdded to set
     */
    public void setListOfSubGroupNewlyAdded(ArrayList<String> listOfSubGroupNewlyAdded) {
        this.listOfSubGroupNewlyAdded = listOfSubGroupNewlyAdded;
    }

    /**
     * Fills the editable fields and the read-only labels with the saved name and agreement, then
     * loads the saved accounts into the table.
     */
    private void setDataForEditCAG() {
        pnlCustomerAccountGroup.getTxtGroupName().setText(selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName());
        // The combo is set before the table is loaded, so the agreement listener that this
        // selection fires does not count the rows loaded below.
        pnlCustomerAccountGroup.getCbxServiceAgreement().setSelectedItem(selectedCusomerAccountGroupDetail.getSelectedServiceAgreementName());
        pnlCustomerAccountGroup.getLblGroupNameValue().setText(selectedCusomerAccountGroupDetail.getSelectedCustomerAccountGroupName());
        pnlCustomerAccountGroup.getLblServiceAgreementValue().setText(selectedCusomerAccountGroupDetail.getSelectedServiceAgreementName());

        // Set explicitly so a cancel in the agreement prompt can return to the saved agreement.
        lastSelectedServiceAgreement = selectedCusomerAccountGroupDetail.getSelectedServiceAgreementName();

        SBTable3 accgrpAccountsTable = (SBTable3) pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
        accgrpAccountsTable.setData(getCopyOfListObject(selectedCusomerAccountGroupDetail.getDataListForAccountGroupDetail()));
        // Dropping the sorter keeps the view rows matching the model rows.
        accgrpAccountsTable.setRowSorter(null);
        selectedAccountsDataList = accgrpAccountsTable.getTableModel().getData();
        pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(true);

    }

    /**
     * For each direct child of the root, the map entry starts as a full copy of the group's
     * accounts and the branch traversal then subtracts the accounts its nodes hold. Example: with
     * accounts A, B and C, where branch X holds A and its child Y holds C, X maps to B.
     */
    private void setUAGHashMap() {
        TreeModel model = pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().getModel();
        Object root = model.getRoot();
        DefaultMutableTreeNode treeNode;
        NodeSubGroup nodeSubgroup;
        int count = model.getChildCount(root);
        for (int i = 0; i < count; i++) {
            Object rootchild = model.getChild(root, i);
            treeNode = (DefaultMutableTreeNode) rootchild;
            nodeSubgroup = (NodeSubGroup) treeNode.getUserObject();
            // Children with a null or blank name get no entry of their own.
            if (nodeSubgroup != null && nodeSubgroup.getSubGroupName() != null && !"".equals(nodeSubgroup.getSubGroupName().trim())) {
                hashMapForParentUAG.put(nodeSubgroup.getSubGroupName().trim(), getCopyOfListObject(listOfAssociatedAccountsWithCAG));
            }
            traverseTreeFromRootChildAndUpdateHashMap(model, rootchild, nodeSubgroup.getSubGroupName().trim());
        }

    }

    /**
     * Walks the subtree depth-first, starting with the given node itself. Every visited name is
     * added to listOfSubGroupNewlyAdded, and the accounts each node holds are removed from the
     * branch's map entry.
     */
    private void traverseTreeFromRootChildAndUpdateHashMap(TreeModel model, Object node, String rootChildName) {

        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
        NodeSubGroup nodeSubgroup = (NodeSubGroup) treeNode.getUserObject();

        //add to listOfSubGroupNewlyAdded
        if (nodeSubgroup != null) {
            listOfSubGroupNewlyAdded.add(nodeSubgroup.getSubGroupName().trim());
        }

        // Nodes with no accounts leave the entry as it is.
        if (nodeSubgroup != null && nodeSubgroup.getAccountsAssociatedWithSubGroup() != null && nodeSubgroup.getAccountsAssociatedWithSubGroup().size() != 0) {
            List<Data> availableAccountsForSelection = new ArrayList<Data>();
            List<Data> fullAvailableAccountsForSelection = getCopyOfListObject(hashMapForParentUAG.get(rootChildName));
            Data dataWithhashmap;
            Data dataWithnode;

            // An account stays available only if it mismatches every account of this node; the
            // nonMatchCount check works as in setSelectedAccountsDataList.
            for (int count = 0; count < fullAvailableAccountsForSelection.size(); count++) {
                dataWithhashmap = fullAvailableAccountsForSelection.get(count);
                int nonMatchCount = 0;
                for (int i = 0; i < nodeSubgroup.getAccountsAssociatedWithSubGroup().size(); i++) {
                    dataWithnode = (Data) nodeSubgroup.getAccountsAssociatedWithSubGroup().get(i);
                    if (compareData(dataWithhashmap, dataWithnode)) {
                        break;
                    } else {
                        nonMatchCount++;
                        if (nonMatchCount == nodeSubgroup.getAccountsAssociatedWithSubGroup().size()) {
                            availableAccountsForSelection.add(dataWithhashmap);
                        }
                    }
                }
            }
            // The trimmed list replaces the entry, so deeper nodes subtract from what is already
            // left.
            hashMapForParentUAG.remove(rootChildName);
            hashMapForParentUAG.put(rootChildName, getCopyOfListObject(availableAccountsForSelection));
        }
        int count = model.getChildCount(node);
        for (int i = 0; i < count; i++) {
            Object child = model.getChild(node, i);
            traverseTreeFromRootChildAndUpdateHashMap(model, child, rootChildName);
        }
    }

    /**
     * Returns the accounts of the first list that compareData does not match with any removed
     * account, keeping their order.
     */
    protected List<Data> removeAccountsFromListOfAssociatedAccountsForUAG(List<Data> listOfAccountsAssociatedWithUAG, List<Data> removedAccountsFromCAG) {
        List<Data> newListOfAllocatedAccforUAG = new ArrayList<Data>();

        Data removedData;
        Data associatedData;
        for (int j = 0; j < listOfAccountsAssociatedWithUAG.size(); j++) {
            int nonMatchingcount = 0;
            associatedData = listOfAccountsAssociatedWithUAG.get(j);
            for (int i = 0; i < removedAccountsFromCAG.size(); i++) {
                removedData = removedAccountsFromCAG.get(i);
                if (compareData(removedData, associatedData)) {
                    break;
                } else {
                    nonMatchingcount++;
                    if (nonMatchingcount == removedAccountsFromCAG.size()) {
                        newListOfAllocatedAccforUAG.add(associatedData);
                    }
                }
            }
        }
        return newListOfAllocatedAccforUAG;
    }

    /**
     * Strips the removed accounts from every node of the subtree. Nodes whose account list is null
     * or empty are left as they are.
     */
    protected void traverseTreeAndUpdate(TreeModel model, Object node, List<Data> removedAccountsFromCAG) {

        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
        NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();

        if (nodetree.getAccountsAssociatedWithSubGroup() != null && nodetree.getAccountsAssociatedWithSubGroup().size() != 0) {
            nodetree.setAccountsAssociatedWithSubGroup(
                    getCopyOfListObject(removeAccountsFromListOfAssociatedAccountsForUAG(nodetree.getAccountsAssociatedWithSubGroup(), removedAccountsFromCAG)));

        }
        treeNode.setUserObject(nodetree);
        int count = model.getChildCount(node);
        for (int i = 0; i < count; i++) {
            Object child = model.getChild(node, i);
            traverseTreeAndUpdate(model, child, removedAccountsFromCAG);
        }

    }

    /**
     * Deletes the pending sub groups in ascending getIndex order. Nodes without a tree node or
     * user account group key are not sent to the server. The sub group table is cleared for every
     * node either way.
     */
    public void deleteUAG(ArrayList<AccountSubGroupNode> nodes) {
        Collections.sort(nodes, new Comparator<AccountSubGroupNode>() {

            public int compare(AccountSubGroupNode acctSubGrpNode1, AccountSubGroupNode acctSubGrpNode2) {
                Integer acctSubGrpNode1Indx = acctSubGrpNode1.getIndex();
                Integer acctSubGrpNode2Indx = acctSubGrpNode2.getIndex();
                return acctSubGrpNode1Indx.compareTo(acctSubGrpNode2Indx);
            }
        });

        for (AccountSubGroupNode node : nodes) {
            DefaultMutableTreeNode selectednode = node.getAccountSubGroupNode();
            // A delete request is built by the tab from the tree node and sent through the flow
            // model "UserAccountGroupCRUDModel".
            if (selectednode != null && node.getUserAccountGroupKey() != null) {
                try {
                    FlowFactory.getInstance().getFlowController().
                            getTO("UserAccountGroupCRUDModel",
                            pnlUpdateUserAccountGroup.buildMappingTOForDelteUAG(selectednode));
                }
                catch (Exception e) {
                    // A failure is logged and shown, then rethrown as TanzaniteRuntimeException,
                    // which stops the nodes after it and the save that called this.
                    Logger.getLogger(UpdateAccountGroup.class.getName()).log(Level.SEVERE, "An exception occured inside UpdateAccountGroup.deleteUAG(ArrayList<AccountSubGroupNode>", e);
                    SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
                    throw new TanzaniteRuntimeException("ERRloadingFailure");
                }

            }
            clearTable(pnlUpdateUserAccountGroup.getTblCustomerAccSubGroups().getSBTable3());

        }
    }

    /**
     * Writes the trimmed typed name onto the tree root; a blank name leaves the root label as it
     * was.
     */
    private void updateRootWithCurrentCAG() {
        if (pnlCustomerAccountGroup.getTxtGroupName() != null && !"".equals(pnlCustomerAccountGroup.getTxtGroupName().getText().trim())) {
            oldAccGrpName = pnlCustomerAccountGroup.getTxtGroupName().getText().trim();
            ((DefaultMutableTreeNode) pnlUpdateUserAccountGroup.getJScrollableJTree().getJTree().getModel().getRoot()).setUserObject(oldAccGrpName);

        }
    }

    /**
     * Returns the request built by the last Save or Delete, or the one set through setCRUDTO; null
     * before any of these.
     */
    public AbstractCRUDTO getCRUDTO() {
        return customerAccountGroupCRUDTO;
    }

    @Override
    protected CustomerAccountGroupDetailTO getReturnedCrudTO() {
        // Exposes the last detail returned by a save to the superclass.
        return returnedCrudTO;
    }

    /**
     * Sorts a returned TO by type: a detail TO is kept in returnedCrudTO and a CRUD TO replaces
     * customerAccountGroupCRUDTO. Null or any other type clears returnedCrudTO.
     */
    public void setCRUDTO(TransferObject transferObject) {
        if (transferObject != null) {
            try {
                // The test creates a fresh instance of each class and asks whether it is an
                // instance of the argument's runtime class, which holds when that class is the
                // named class or one of its supertypes.
                if ((transferObject.getClass().isInstance(CustomerAccountGroupDetailTO.class.newInstance()))) {
                    returnedCrudTO = (CustomerAccountGroupDetailTO) transferObject;
                } else if (transferObject.getClass().isInstance(CustomerAccountGroupCRUDTO.class.newInstance())) {
                    CustomerAccountGroupCRUDTO thisReturnedCrudTO = (CustomerAccountGroupCRUDTO) transferObject;
                    customerAccountGroupCRUDTO = (CustomerAccountGroupCRUDTO) thisReturnedCrudTO;
                } else {
                    returnedCrudTO = null;
                }
            }
            catch (InstantiationException ex) {
                // If an instance cannot be created, the exception is logged and both fields keep
                // their previous values.
                Logger.getLogger(UpdateAccountGroup.class.getName()).log(Level.SEVERE, null, ex);
            }
            catch (IllegalAccessException ex) {
                Logger.getLogger(UpdateAccountGroup.class.getName()).log(Level.SEVERE, null, ex);
            }


        } else {
            // A null result clears the stored detail, so getReturnedCrudTO then gives null.
            returnedCrudTO = null;
        }

    }

    /**
     * @return the accountSubGroupsDeleted
     */
    public boolean isAccountSubGroupsDeleted() {
        return accountSubGroupsDeleted;
    }

    /**
     * @param accountSubGroupsDeleted the accountSubGroupsDeleted to set
     */
    public void setAccountSubGroupsDeleted(boolean accountSubGroupsDeleted) {
        // Must be set true alongside addDeletedAccountSubGroupToList, since save processes the
        // pending list only while this flag is true.
        this.accountSubGroupsDeleted = accountSubGroupsDeleted;
    }

    /**
     * @param acctSubGrpNode the deleted account sub group to add to listAccountSubGroupsDeleted
     */
    public void addDeletedAccountSubGroupToList(AccountSubGroupNode acctSubGrpNode) {
        // Queues a removed sub group for deletion on the next save; reset empties the queue.
        listAccountSubGroupsDeleted.add(acctSubGrpNode);
    }

    /**
     * Returns false for every action and issue list.
     */
    public boolean overrideIssues(String action, List<IssueTO> issues) {
        return false;
    }

    @Override
    protected void findAndUpdateTreeNode(Object node, UserAccountGroupDetailTO retUag) {

        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
        NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();

        if (nodetree.getSubGroupName().equals(retUag.getUserAccountGroupName())) {
            nodetree.setUserAcountGroupKey(retUag.getUserAcountGroupKey());
            nodetree.setVersionNumber(retUag.getVersionNumber());
            nodetree.setIsModified(true);
            treeNode.setUserObject(nodetree);
        }
    }
}
