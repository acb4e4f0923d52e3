/*
 * Builds a two-tab wizard screen that creates a customer account group under a chosen service
 * agreement. The first tab collects a group name and accounts picked from that agreement; the
 * second lets the user arrange sub groups in a tree and give those accounts to them. The agreement
 * list comes from fetchInitializationData and is shown by setInitializationDataOnScreen, while
 * setup builds the panels and registers the listeners. The accounts table feeds the sub group side
 * through listOfAssociatedAccountsWithCAG and hashMapForParentUAG, which the sub group tab reads
 * and replaces through this class. On Finish, validateScreen turns both tabs into a
 * CustomerAccountGroupCRUDTO, which getCRUDTO then returns.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups.create;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.common.validations.CheckFAP;
import za.co.sb.core.client.components.containers.SBI18NCustomUIWizardPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.logging.factory.LoggerFactory;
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
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupListCRUDTO;
import za.co.sb.statements.client.accountgroups.AbstractAccountGroupsCRUD;
import za.co.sb.statements.client.accountgroups.AbstractAccountSubGroupsTabClass;
import za.co.sb.statements.client.accountgroups.custaccountgroups.util.CellEditorForCreateUserGroup;
import za.co.sb.statements.client.useraccountgroups.create.CreateUserAccountGroupTabClass;
import za.co.sb.statements.common.client.accountgroups.AbstractAccountGroupsTabClass;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.NodeSubGroup;

public class CreateAccountGroup extends AbstractAccountGroupsCRUD implements
		ScreenComponent {
	
	private static final long serialVersionUID = 1211555329050711526L;

	private SBPanel pnlMainPanel = null;

	private SBI18NLabel lblwizardstatementforAccGroups = null;

	private SBI18NLabel lblsetupAccountGroupWizard = null;

	private SBI18NCustomUIWizardPane pnlTabs = null;

	private ServiceAgreementListTO agreementListTO;

	/**
	 * Request built by createGroup and returned by getCRUDTO; it stays null until a createGroup
	 * call passes name validation.
	 */
	private CustomerAccountGroupCRUDTO CustomerAccountGroupCRUDTO = null;

	private String accountGroupName = null;

	/**
	 * Key looked up in hmapforAggrementTo for the agreement name picked in the combo; createGroup
	 * copies it onto the group and onto every account request.
	 */
	private Long selectedAgreementKey;

	/*
	 * Tab One Class
	 */
	private CreateAccountGroupTabClass pnlCustomerAccountGroup = new CreateAccountGroupTabClass();

	/*
	 * Tab Two Class
	 */
	private CreateUserAccountGroupTabClass pnlCustUserAccountGroup = new CreateUserAccountGroupTabClass(
			this);

	/**
	 * Names checked by AccountGroupsUtil.validateAccountGroupName on both Next and Finish; null
	 * until setListAccountGroupNames is called.
	 */
	private List listAccountGroupNames;

	/**
	 * Agreement shown before the latest combo change, used to put the combo back when the user
	 * declines to discard accounts; null before the first change.
	 */
	private String lastSelectedServiceAgreement;

	/**
	 * After each setSelectedAccountsDataList call this holds the full table contents, not just the
	 * incoming list.
	 */
	private List<Data> selectedAccountsDataList;

	// Button Panel Attributes

	private SBPanel btnPanel = null;

	private SBPanel pnlleftbuttonPanel = null;

	private SBPanel pnlrightbuttonPanel = null;

	private SBI18NButton btnBack = null;

	private SBI18NButton btnNext = null;

	private SBNavButton btnFinish = null;

	private SBNavButton btnCancel = null;

	private String className = CreateAccountGroup.class.getName();

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(
			this.className);

	/**
	 * Snapshot of the account table rows, taken each time Next reaches updateScreen and read by
	 * the sub group tab through its getter.
	 */
	private List<Data> listOfAssociatedAccountsWithCAG = new ArrayList<Data>();

	/**
	 * Maps the name of each direct child of the tree root to the accounts still free for sub
	 * groups beneath it; deleteUAG and traverseTreeAndDelete return accounts here.
	 */
	private HashMap<String, List<Data>> hashMapForParentUAG = new HashMap<String, List<Data>>();

	private List<Data> listofAccountsAvailableForUAG = new ArrayList<Data>();

	/**
	 * Sub group names collected for this screen; every tree deletion removes the deleted nodes'
	 * names from it.
	 */
	private List<String> listOfSubGroupNewlyAdded = new ArrayList<String>();

	private Long customerAccountGroupKey;

	/**
	 * Group name last written to the tree root; it starts empty, so the first Next with a
	 * non-blank name always relabels the root.
	 */
	private String oldAccGrpName = "";

	// crud to

	private CustomerAccountGroupDetailTO returnedCrudTO = null;

	/**
	 * Chooses a create or update action in createGroup, and setup resets it to true. When it is
	 * false, returnedCrudTO must already be set through setCRUDTO, because its key and version
	 * number are read.
	 */
	private boolean createNewCAG = true;

	/**
	 * Each call registers the listeners again, because setup calls addListeners.
	 */
	public void initializeAndLayoutComponents() {

		setup();

	}

	/**
	 * Asks the flow controller for the agreements usable by customer account groups, passing an
	 * EmptyTO as the request; the result reaches setInitializationDataOnScreen as dataFromFetch.
	 */
	public Object fetchInitializationData() {

		// populate service agreement list
		return TypeCastTransferObject.typeCast(FlowFactory.getInstance()
				.getFlowController().getTO(
						"CVAAgreementsForCustomerAccountGroups",
						new EmptyTO()));

	}

	/**
	 * Fills the agreement combo from the fetched list and disables all three navigation buttons,
	 * since no name has been typed yet; the name field's key listener enables them later.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		pnlCustomerAccountGroup.getTxtAccountGroupName().requestFocusInWindow();

		// dataFromFetch must be a ServiceAgreementListTO or this cast throws ClassCastException.
		setupServiceAgreementList((ServiceAgreementListTO) dataFromFetch);

		getBtnBack().setEnabled(false);

		getBtnFinish().setEnabled(false);

		getBtnNext().setEnabled(false);

	}

	public void initializeScreen() {

	}

	protected AbstractAccountGroupsTabClass getPnlAccountGroup() {
		return this.pnlCustomerAccountGroup;
	}

	protected AbstractAccountSubGroupsTabClass getPnlAccountSubGroup() {
		return this.pnlCustUserAccountGroup;
	}

	protected ServiceAgreementListTO getServiceAgreementListTO() {
		return this.agreementListTO;
	}

	protected void setServiceAgreementListTO(
			ServiceAgreementListTO serviceAgreementListTO) {

		this.agreementListTO = serviceAgreementListTO;
	}

	/**
	 * Puts the whole screen into a single-cell GridLayout, registers listeners and marks the
	 * screen as creating a new group rather than updating one.
	 */
	protected void setup() {

		this.log.logp(Level.FINE,
				this.className, "setup", "Entering inot the setup");
		this.setLayout(new GridLayout(1, 1));
		this.add(this.getPnlMainPanel());
		this.addListeners();
		createNewCAG = true;

		this.log.logp(Level.FINE,
				this.className, "setup", "Exiting from the setup");

	}

	/**
	 * Builds the main panel once as a GridBagLayout column: the intro text in row 0, the bold
	 * title in row 1, the wizard tabs in row 2 taking all spare height through weighty 1.0, and
	 * the button bar from row 3 spanning two rows.
	 */
	private SBPanel getPnlMainPanel() {
		if (this.pnlMainPanel == null) {

			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();

			gridBagConstraints11.gridx = 0;

			gridBagConstraints11.anchor = GridBagConstraints.NORTHWEST;

			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;

			gridBagConstraints11.weightx = 1.0;

			gridBagConstraints11.insets = new Insets(0, 10, 10, 10);

			gridBagConstraints11.ipadx = 0;

			gridBagConstraints11.ipady = 0;

			gridBagConstraints11.gridheight = 2;

			gridBagConstraints11.gridy = 3;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

			gridBagConstraints2.fill = GridBagConstraints.BOTH;

			gridBagConstraints2.gridx = 0;

			gridBagConstraints2.gridy = 2;

			gridBagConstraints2.ipadx = 0;

			gridBagConstraints2.weightx = 1.0;

			gridBagConstraints2.weighty = 1.0;

			gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

			gridBagConstraints2.insets = new Insets(0, 10, 10, 10);

			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

			gridBagConstraints1.insets = new Insets(3, 10, 0, 10);

			gridBagConstraints1.gridy = 1;

			gridBagConstraints1.ipadx = 187;

			gridBagConstraints1.ipady = 0;

			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;

			gridBagConstraints1.gridx = 0;

			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			gridBagConstraints.insets = new Insets(0, 10, 0, 10);

			gridBagConstraints.gridy = 0;

			gridBagConstraints.ipadx = 148;

			gridBagConstraints.ipady = 0;

			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

			gridBagConstraints.weightx = 1.0;

			gridBagConstraints.weighty = 0.0;

			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

			gridBagConstraints.gridx = 0;

			this.lblsetupAccountGroupWizard = new SBI18NLabel(
					"INIsetupAccountGroupWizard");

			// Keeps the label's own font face and size and only switches it to bold.
			this.lblsetupAccountGroupWizard.setFont(new Font(this.lblsetupAccountGroupWizard.getFont().getName(),Font.BOLD, this.lblsetupAccountGroupWizard.getFont().getSize()));
			
			this.lblwizardstatementforAccGroups = new SBI18NLabel(
					"INIwizardTextForAccountGroups");
			
			this.pnlMainPanel = new SBPanel();

			this.pnlMainPanel.setLayout(new GridBagLayout());

			this.pnlMainPanel.setSize(new Dimension(982, 255));

			this.pnlMainPanel.add(this.lblwizardstatementforAccGroups,
					gridBagConstraints);

			this.pnlMainPanel.add(this.lblsetupAccountGroupWizard,
					gridBagConstraints1);

			this.pnlMainPanel.add(this.getPnlTabs(), gridBagConstraints2);

			this.pnlMainPanel.add(this.getBtnPanel(), gridBagConstraints11);
		}

		return this.pnlMainPanel;

	}

	/**
	 * Creates the wizard with the accounts tab at index 0 and the sub group tab at index 1; the
	 * Next and Back listeners step between them with moveNext and movePrevious.
	 */
	private SBI18NCustomUIWizardPane getPnlTabs() {

		if (this.pnlTabs == null) {

			this.pnlTabs = new SBI18NCustomUIWizardPane();

			this.pnlTabs.addChangeListener(new ChangeTabListener());

			this.pnlTabs.add("INIaccounts", this.pnlCustomerAccountGroup);

			this.pnlTabs.add("INIsubGroups", this.pnlCustUserAccountGroup);

			this.pnlTabs.setSelectedWizardIndex(0);
		}

		return this.pnlTabs;

	}

	/**
	 * Back, Next and Finish sit on the left, and Cancel sits alone on the right.
	 */
	private SBPanel getBtnPanel() {

		if (this.btnPanel == null) {

			this.btnPanel = new SBPanel();

			this.btnPanel.setLayout(new BorderLayout());

			this.btnPanel.add(this.getPnlrightbuttonPanel(), BorderLayout.EAST);

			this.btnPanel.add(this.getPnlleftbuttonPanel(), BorderLayout.WEST);

		}

		return this.btnPanel;

	}

	private SBPanel getPnlleftbuttonPanel() {

		if (this.pnlleftbuttonPanel == null) {

			this.pnlleftbuttonPanel = new SBPanel();

			// The field was assigned on the line above, so getPnlleftbuttonPanel returns it here
			// instead of recursing.
			this.pnlleftbuttonPanel.setLayout(new BoxLayout(this
					.getPnlleftbuttonPanel(), BoxLayout.X_AXIS));

			this.pnlleftbuttonPanel.add(this.getBtnBack(), null);

			this.pnlleftbuttonPanel.add(Box.createHorizontalStrut(10));

			this.pnlleftbuttonPanel.add(this.getBtnNext(), null);

			this.pnlleftbuttonPanel.add(Box.createHorizontalStrut(10));

			this.pnlleftbuttonPanel.add(this.getBtnFinish(), null);

		}

		return this.pnlleftbuttonPanel;

	}

	private SBPanel getPnlrightbuttonPanel() {

		if (this.pnlrightbuttonPanel == null) {

			this.pnlrightbuttonPanel = new SBPanel();

			this.pnlrightbuttonPanel.setLayout(new BorderLayout());

			this.pnlrightbuttonPanel.add(this.getBtnCancel(), BorderLayout.EAST);

		}

		return this.pnlrightbuttonPanel;

	}

	private SBI18NButton getBtnBack() {

		if (this.btnBack == null) {

			this.btnBack = new SBI18NButton("INIback");

		}

		return this.btnBack;

	}

	/**
	 * Next carries the same permission key that isCreateSubGroupFAPPresent checks before the
	 * listeners enable it.
	 */
	private SBI18NButton getBtnNext() {

		if (this.btnNext == null) {
			List<String> faps = new ArrayList<String>();
			faps.add("StatementsUserAccountGroupCreate");

			this.btnNext = new SBI18NButton("INInext", faps);

		}

		return this.btnNext;

	}

	private SBNavButton getBtnFinish() {

		if (this.btnFinish == null) {

			// The action key Crud is the one validateScreen handles by building the request
			// through createGroup.
			this.btnFinish = new SBNavButton("Crud", "INIfinish");

		}

		return this.btnFinish;

	}

	private SBNavButton getBtnCancel() {

		if (this.btnCancel == null) {

			// The action key Close makes validateScreen show the unsaved-data warning.
			this.btnCancel = new SBNavButton("Close", "INIcancel");

		}

		return this.btnCancel;

	}

	/**
	 * Wires the first tab's name field, remove button, agreement combo and table selection, then
	 * the Next and Back buttons.
	 */
	protected void addListeners() {

		
		pnlCustomerAccountGroup.getTxtAccountGroupName().addKeyListener(
				new KeyListener() {

					
					public void keyTyped(KeyEvent keyEvnt) {

					}

					
					public void keyPressed(KeyEvent keyEvnt) {

					}

					
					// Runs on every key release, so clearing the name or having no agreement
					// disables Next and Finish again straight away.
					public void keyReleased(KeyEvent keyEvnt) {

						CreateAccountGroup.this.resetMessage();

						String accounNameValue = CreateAccountGroup.this.pnlCustomerAccountGroup
								.getTxtAccountGroupName().getText().trim();

						String selectedAgreementName = (String) CreateAccountGroup.this.pnlCustomerAccountGroup
								.getCbxServiceAgreement().getSelectedItem();

						// navigation is only possible once a name and an agreement are given
						if ("".equals(accounNameValue)
								|| (selectedAgreementName == null || ""
										.equals(selectedAgreementName))) {

							CreateAccountGroup.this.getBtnNext().setEnabled(
									false);

							CreateAccountGroup.this.getBtnFinish().setEnabled(
							         false);
							

						} else {
							
							// Next leads to the sub group tab, so it is enabled only when the user
							// holds the sub group create permission; Finish needs no such check.
							if(CreateAccountGroup.this.isCreateSubGroupFAPPresent())
							{
							   CreateAccountGroup.this.getBtnNext().setEnabled(true);
							}
							CreateAccountGroup.this.getBtnFinish().setEnabled(
									true);
							

						}
					}
				});

		pnlCustomerAccountGroup.getBtnRemoveSelected().addActionListener(
				new ActionListener() {

					
					public void actionPerformed(ActionEvent actionEvnt) {

						CreateAccountGroup.this.resetMessage();
						
						SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
		                
		                SBTableModel3 model = table.getTableModel();
		                
		                List<Data> data = model.getData();

		                List<Data> removedAccountsFromCAG = new ArrayList<Data>();

		                int selectedRows[] = table.getSelectedRows();
		                if(selectedRows.length != 0){
			                // Selected rows are view indices; each is converted to a model index
			                // so the right Data is collected even while the table is sorted.
			                for(int index = selectedRows.length - 1; index >= 0; index --){
			                	selectedRows[index] = table.convertRowIndexToModel(selectedRows[index]);
			                	removedAccountsFromCAG.add(data.get(selectedRows[index]));
			                }
			                
			                // Sorting ascending and then removing from the end keeps the remaining
			                // indices valid: for model rows {1,4}, removing 4 first leaves row 1
			                // in place, whereas removing 1 first would shift the old row 4 to 3.
			                Arrays.sort(selectedRows);
							
							for(int i = selectedRows.length - 1; i >= 0; i--)
								model.removeRow(selectedRows[i]);
							
							table.setData(model.getData());
							
							// With no row sorter, view and model indices are identical again after
							// the data is replaced.
							table.setRowSorter(null);
		                }
	                   
					    
					    // This check also runs when nothing was selected; an empty table hides the
					    // remove button.
					    if(model.getData().size() == 0){
	                    	pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(false);
	                    }
						// The removed accounts are also taken out of the sub groups; with nothing
						// selected the list passed is empty.
						removeAccountsFromUAG(removedAccountsFromCAG);

					}

				});

		pnlCustomerAccountGroup.getCbxServiceAgreement().addActionListener(
				new ActionListener() {

					
					public void actionPerformed(ActionEvent actionEvnt) {

						CreateAccountGroup.this.resetMessage();
						
						SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
						
						SBTableModel3 model = table.getTableModel();

						String selectedAgreementName = (String) CreateAccountGroup.this.pnlCustomerAccountGroup
								.getCbxServiceAgreement().getSelectedItem();

						// hmapforAggrementTo maps display names to agreement keys; a name missing
						// from it yields a null key.
						Long selectedAgreementKeyValue = (Long) CreateAccountGroup.this.hmapforAggrementTo
								.get(selectedAgreementName);

						CreateAccountGroup.this
								.setSelectedAgreementKey(selectedAgreementKeyValue);
						
						// changing the agreement discards already selected accounts, after confirmation
						if(model.getRowCount() > 0){

							// Option 0 means the user agreed to discard the selected accounts; any
							// other answer restores the previous agreement and its key.
							int optionSelected = SBI18NDisplayDialog.showI18NInformationDialog(CreateAccountGroup.this,"MSGinfoServiceAgreement",
				                          "INIinformation",2);
							
							if (0 == optionSelected) {
								
							int numrows = model.getRowCount();
										
							// Rows are removed from last to first so each index is still valid
							// when its row is removed.
							for(int i=numrows-1;i>=0;i--)
								model.removeRow(i);	
							
							clearAllAccountsFromHashMapForEveryRootChild();
							pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(false);
							}
							else
							{
								// Resetting selectedAgreementName makes the final assignment
								// record the restored agreement, not the rejected one.
								selectedAgreementName = CreateAccountGroup.this.lastSelectedServiceAgreement;
								CreateAccountGroup.this.pnlCustomerAccountGroup
								.getCbxServiceAgreement().setSelectedItem(CreateAccountGroup.this.lastSelectedServiceAgreement);
								Long selectedAgreementKeylast = (Long) CreateAccountGroup.this.hmapforAggrementTo
								.get(CreateAccountGroup.this.lastSelectedServiceAgreement);

                              CreateAccountGroup.this
								.setSelectedAgreementKey(selectedAgreementKeylast);
							} 																						
						}
						
						// Also runs when the table was empty, so a plain change is recorded
						// without any dialog.
						CreateAccountGroup.this.lastSelectedServiceAgreement = selectedAgreementName;
					}
				});

		pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3()
				.getSelectionModel()
				.addListSelectionListener(new ListSelectionListener() {

					
					// Remove stays disabled while no row is selected and is enabled as soon as one
					// is.
					public void valueChanged(ListSelectionEvent lstSelEvnt) {

						if (CreateAccountGroup.this.pnlCustomerAccountGroup
								.getTblCustomerAccGroups().getSBTable3()
								.getSelectedRowCount() <= 0) {

							CreateAccountGroup.this.pnlCustomerAccountGroup
									.getBtnRemoveSelected().setEnabled(false);

						} else {

							CreateAccountGroup.this.pnlCustomerAccountGroup
									.getBtnRemoveSelected().setEnabled(true);

						}

					}

				});

		// Next validates the name in setupForBackgroundTask, does no background work, and prepares
		// and shows the sub group tab in updateScreen.
		this.getBtnNext().addActionListener(new ThreadedActionListener() {

			
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {

				CreateAccountGroup.this.resetMessage();

				return AccountGroupsUtil.validateAccountGroupName(CreateAccountGroup.this, 
						CreateAccountGroup.this.getListAccountGroupNames(), 
						CreateAccountGroup.this.pnlCustomerAccountGroup.getTxtAccountGroupName().getText().trim());
			}

			
			public Object performBackgroundTask(
					ThreadedActionContext actionContext) {

				return null;
			}

			
			public void updateScreen(ThreadedActionContext actionContext) {

				SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
                
                SBTableModel3 model = table.getTableModel();
                
                // A null model list becomes an empty list, so the sub group tab never reads null.
                if(model.getData() != null){
                	listOfAssociatedAccountsWithCAG = model.getData();
                }else{
                	listOfAssociatedAccountsWithCAG = new ArrayList<Data>();
                }

				// The root is relabelled only when the name differs from the one last written;
				// going Back and Next again without editing the name leaves the tree root as it
				// is.
				if(!oldAccGrpName.equals(CreateAccountGroup.this.pnlCustomerAccountGroup
						.getTxtAccountGroupName().getText().trim())){
					updateRootWithCurrentCAG();

				}

				// Row 0 is the root, so the sub group details refreshed next belong to the root;
				// the sub group table is then emptied and its Add Accounts, Rename and Delete
				// buttons disabled.
				pnlCustUserAccountGroup.getJScrollableJTree().getJTree()
						.setSelectionRow(0);
				
				refreshSelectedNodeData();
				
				pnlCustUserAccountGroup.getTblCustomerAccSubGroups()
				    .getSBTable3().setData(new ArrayList());
				

				CreateAccountGroup.this.getBtnBack().setVisible(true);

				CreateAccountGroup.this.getBtnBack().setEnabled(true);

				CreateAccountGroup.this.pnlTabs.moveNext();

				CreateAccountGroup.this.getBtnNext().setEnabled(false);

				pnlCustUserAccountGroup.getBtnAddAccounts().setEnabled(false);

				pnlCustUserAccountGroup.getBtnRename().setEnabled(false);

				pnlCustUserAccountGroup.getBtnDelete().setEnabled(false);

			}
		});

		// Back returns to the accounts tab and re-enables Next only for users with the sub group
		// create permission, matching the key listener's rule.
		this.getBtnBack().addActionListener(new ActionListener() {

			
			public void actionPerformed(ActionEvent actionEvnt) {

				CreateAccountGroup.this.resetMessage();
				CreateAccountGroup.this.pnlTabs.movePrevious();
				CreateAccountGroup.this.getBtnBack().setEnabled(false);
				if(CreateAccountGroup.this.isCreateSubGroupFAPPresent())
				{
				  CreateAccountGroup.this.getBtnNext().setEnabled(true);
				}
			}

		});

	}

	/**
	 * Registered on the wizard pane but takes no action on tab changes.
	 */
	class ChangeTabListener implements ChangeListener {

		
		public void stateChanged(ChangeEvent changeEvnt) {
		}
	}

	
	public void notifyAction(String actionKey) {
		this.resetMessage();

	}

	public void notifyReturn(String originalActionKey) {

	}

	public void setupForNotifyReturn(String originalActionKey) {

	}

	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}

	public void setNotifyReturnDataOnScreen(String originalActionKey,
			Object dataFromFetch) {
		this.resetMessage();

	}

	public void setPreviousScreenData(NavigationDataModel previousScreenData) {

	}

	public void setSelectedAgreementKey(Long selectedAgreementKey) {
		this.selectedAgreementKey = selectedAgreementKey;
	}

	public Long getSelectedAgreementKey() {
		return this.selectedAgreementKey;
	}

	/**
	 * Builds CustomerAccountGroupCRUDTO from both tabs and returns true, or returns false without
	 * touching the earlier request when the name fails validation.
	 */
	private boolean createGroup() {

		boolean shouldCAGbeCreated = false;
		
		if(AccountGroupsUtil.validateAccountGroupName(this,
                this.getListAccountGroupNames(), CreateAccountGroup.this.pnlCustomerAccountGroup.getTxtAccountGroupName().getText().trim())){
			
			
		this.CustomerAccountGroupCRUDTO = new za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupCRUDTO();

		SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
        
        SBTableModel3 model = table.getTableModel();

		List agreementAccounts = new ArrayList();

		List<Data> dataList = model.getData();

		if ((dataList!=null) && !(dataList.size() == 0)) {
			
			
			// Each table row becomes one account request carrying its AgreementAccountKey and the
			// selected agreement key.
			for (int i = 0; i < dataList.size(); i++) {

				Data data =  dataList.get(i);

				CustomerAccountGroupAccountCRUDTO acctCrudTO = new CustomerAccountGroupAccountCRUDTO();

				acctCrudTO.setAgreementAccountKey(new Long(data
						.getValue("AgreementAccountKey")));

				acctCrudTO.setAgreementKey(this.getSelectedAgreementKey());
				agreementAccounts.add(acctCrudTO);
			}
		}

		
		// An update reuses the group key and version number from the reply stored by setCRUDTO.
		if (createNewCAG) {
			this.CustomerAccountGroupCRUDTO.setAction("create");
		} else {
			this.CustomerAccountGroupCRUDTO.setAction("update");
			this.CustomerAccountGroupCRUDTO
					.setCustomerAccountGroupKey(this.returnedCrudTO
							.getCustomerAccountGroupKey());
			this.CustomerAccountGroupCRUDTO.setVersionNumber(this.returnedCrudTO
					.getVersionNumber());
		}

		this.CustomerAccountGroupCRUDTO
				.setAgreementKey(this.getSelectedAgreementKey());
		this.CustomerAccountGroupCRUDTO
				.setCustomerAccountGroupAccounts(agreementAccounts);
		this.CustomerAccountGroupCRUDTO
				.setCustomerAccountGroupName(this.pnlCustomerAccountGroup
						.getTxtAccountGroupName().getText().trim());

		// Storing the values of UserAccountGroupCRUDTO in
		// CustomerAccountGroupCRUDTO

		UserAccountGroupListCRUDTO uagCrud = this.pnlCustUserAccountGroup
				.buildMappingTOForCreateUAG();

		// Sub groups built by the second tab are appended one at a time; a null list adds none.
		List<UserAccountGroupCRUDTO> listOfUAGsToCreate = uagCrud
				.getUserAccountGroupCRUDTOS();

		if (listOfUAGsToCreate != null) {

			for (int count = 0; count < listOfUAGsToCreate.size(); count++) {

				UserAccountGroupCRUDTO uag = listOfUAGsToCreate.get(count);

				this.CustomerAccountGroupCRUDTO.addUserAccountGroup(uag);
			}
		}
		
		shouldCAGbeCreated = true;
		
		}
		
		return shouldCAGbeCreated;
				
	}

	public List getListAccountGroupNames() {
		return this.listAccountGroupNames;
	}

	public void setListAccountGroupNames(ArrayList listAccountGroupNames) {
		this.listAccountGroupNames = listAccountGroupNames;
	}

	public List<Data> getSelectedAccountsDataList() {

		return this.selectedAccountsDataList;

	}

	/**
	 * @param selectedAccountsDataList
	 *            the selectedAccountsDataList to set
	 */
	public void setSelectedAccountsDataList(
			ArrayList<Data> selectedAccountsDataList) {
		
		// Merges newly picked accounts into the table, matching rows with compareData. Example:
		// table [A,B], incoming [B,C]: B matches row 1 and breaks, C misses both rows so
		// nonMatchCount reaches 2 and only C is inserted. Incoming entries are not compared with
		// each other, and a null list throws on newData.size().
		this.selectedAccountsDataList = selectedAccountsDataList;

		SBTable3 table = pnlCustomerAccountGroup.getTblCustomerAccGroups().getSBTable3();
        
        SBTableModel3 model = table.getTableModel();
        
        List<Data> previousData = model.getData();
        
        List<Data> newData = this.selectedAccountsDataList;
        
        List<Data> insertUniqueData = new ArrayList<Data>();
        
        Data newColumnData;
        
        // only accounts not already in the table are added
        if((newData.size() != 0)){
        
            if ((previousData != null) && !(previousData.size() == 0)) {
    		
            	
            	for(int count = 0; count < newData.size(); count++){
            		
            		newColumnData = newData.get(count);
            		
            		int nonMatchCount = 0;
            		
            		for(int j = 0; j < previousData.size(); j++){
            			
            			Data preColumnData = previousData.get(j);
            			
            			
            			if(compareData(preColumnData, newColumnData)){
            				break;
                		}else{
                			nonMatchCount++;
                			// nonMatchCount reaches previousData.size() only after every existing
                			// row has failed to match.
                			if(nonMatchCount == previousData.size()){
                				insertUniqueData.add(newColumnData);
                			}
                		}
            		}   		
            	}
            }else{
            	// With an empty table the incoming list itself is used, not a new list.
            	insertUniqueData = newData;
            }
        }
        
        
        if(insertUniqueData.size() != 0){
        
	
            // A filled table gets rows appended, while an empty one gets its data replaced and its
            // sorter dropped; either way only the new rows go to addAvailableAccountsForUAG for
            // the sub groups.
            if ((previousData != null) && !(previousData.size() == 0)) {
            	
            	model.insertData(insertUniqueData);
            	
            	addAvailableAccountsForUAG(insertUniqueData);
            	
            }else{
            	
            	table.setData(insertUniqueData);
            	table.setRowSorter(null);
            	addAvailableAccountsForUAG(insertUniqueData);
            }
        }
		
		// Remove is shown but disabled until the selection listener sees a selected row.
		this.selectedAccountsDataList = model.getData();
		pnlCustomerAccountGroup.getBtnRemoveSelected().setVisible(true);
		pnlCustomerAccountGroup.getBtnRemoveSelected().setEnabled(false);
	}

	
	/**
	 * Returns whether navigation for action may go ahead; action must not be null, since
	 * equalsIgnoreCase is called on it.
	 */
	public boolean validateScreen(String action) {
		boolean isNavigate = true;

		if (action.equalsIgnoreCase("Close")) {

			if(!AccountGroupsUtil.showWarningMessforUnsavedData(this)){
				isNavigate = false;
			}
		}

		if (action.equalsIgnoreCase("Crud")) {
			// An open tree cell edit is finished first: if the editor rejects the value the edit
			// is cancelled and Finish is stopped, otherwise the edit is stopped and the request is
			// built. The cast throws if the tree uses any other editor type.
			if (this.pnlCustUserAccountGroup.getJScrollableJTree().getJTree()
					.isEditing()) {
				CellEditorForCreateUserGroup ceEditor = (CellEditorForCreateUserGroup) this.pnlCustUserAccountGroup
						.getJScrollableJTree().getJTree().getCellEditor();
				if (ceEditor != null) {
					if (!ceEditor.stopCellEditing()) {
						this.pnlCustUserAccountGroup.getJScrollableJTree()
								.getJTree().cancelEditing();
						return false;
					} else
						this.pnlCustUserAccountGroup.getJScrollableJTree()
								.getJTree().stopEditing();
				}
			}

			this.resetMessage();

			// Finish proceeds only when createGroup built a request, so a rejected name keeps the
			// user on the screen.
			isNavigate = createGroup();

		}
		
		// Actions starting with generatedHL also warn about unsaved data; the length check keeps
		// substring from throwing on keys shorter than 11 characters.
		if ((action.length()>=11) && ("generatedHL".equals((action.substring(0, 11)))) ){
			
			if(!AccountGroupsUtil.showWarningMessforUnsavedData(this))		
		       isNavigate = false;
		}

		return isNavigate;
	}

	public List<Data> getListOfAssociatedAccountsWithCAG() {
		return listOfAssociatedAccountsWithCAG;
	}

	public HashMap<String, List<Data>> getHashMapForParentASGfromAccountGroupScreen() {
		return this.hashMapForParentUAG;
	}

	/**
	 * Both setters replace the map reference itself, so later tree deletions change the caller's
	 * map.
	 */
	public void setHashMapForParentASGfromAccountGroupScreen(
			HashMap<String, List<Data>> aHashMapForParentASG) {
		this.hashMapForParentUAG = aHashMapForParentASG;
	}

	public void setHashMapForParentUAGFromCreateSubGroupPopup(
			HashMap<String, List<Data>> hashMapForParentUAG) {
		this.hashMapForParentUAG = hashMapForParentUAG;
	}

	public List<Data> getListofAccountsAvailableForUAG() {
		return listofAccountsAvailableForUAG;
	}

	/**
	 * Replaces the list reference; later reads see the caller's list.
	 */
	public void setListofAccountsAvailableForUAG(
			List<Data> listofAccountAvailableForUAG) {
		this.listofAccountsAvailableForUAG = listofAccountAvailableForUAG;
	}

	public List<String> getListOfSubGroupNewlyAdded() {
		return listOfSubGroupNewlyAdded;
	}

	public void setListOfSubGroupNewlyAdded(
			ArrayList<String> listOfSubGroupNewlyAdded) {
		this.listOfSubGroupNewlyAdded = listOfSubGroupNewlyAdded;
	}

	public Long getCustomerAccountGroupKey() {
		return customerAccountGroupKey;
	}

	public void setCustomerAccountGroupKey(Long customerAccountGroupKey) {
		this.customerAccountGroupKey = customerAccountGroupKey;
	}

	/**
	 * Walks the tree depth first from node, removing the given accounts from every sub group that
	 * holds any. Each visited node's user object must be a NodeSubGroup, or the cast throws.
	 */
	protected void traverseTreeAndUpdate(TreeModel model,
			Object node, List<Data> removedAccountsFromCAG) {
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;

		NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();
		
		if((nodetree.getAccountsAssociatedWithSubGroup() != null) && !(nodetree.getAccountsAssociatedWithSubGroup().size() == 0))
		    nodetree.setAccountsAssociatedWithSubGroup((ArrayList<Data>)removeAccountsFromListOfAssociatedAccountsForUAG(nodetree.getAccountsAssociatedWithSubGroup(), removedAccountsFromCAG));
		int count = model.getChildCount(node);

		for (int i = 0; i < count; i++) {
			Object child = model.getChild(node, i);
			traverseTreeAndUpdate(model, child, removedAccountsFromCAG);
		}
	}

	/**
	 * Returns a copy of listOfAccountsAssociatedWithUAG minus each removed account that
	 * compareData finds in it, leaving the input list untouched. Removal from the copy uses
	 * List.remove, which matches by equals on the removed Data. Example: associated [A,B,C],
	 * removed [B,D]: B is found and removed, D is not, giving [A,C].
	 */
	protected List<Data> removeAccountsFromListOfAssociatedAccountsForUAG(List<Data> listOfAccountsAssociatedWithUAG, List<Data> removedAccountsFromCAG){
		
		List<Data> newListOfAllocatedAccforUAG = getCopyOfListObject(listOfAccountsAssociatedWithUAG);
		
		Data removedData,associatedData;
		
		for(int i = 0; i < removedAccountsFromCAG.size(); i++){
			
			removedData = removedAccountsFromCAG.get(i);
			
			if(listOfAccountsAssociatedWithUAG != null){
			
				for(int j = 0; j < listOfAccountsAssociatedWithUAG.size(); j++){
					
					associatedData = listOfAccountsAssociatedWithUAG.get(j);
					
					if(compareData(removedData, associatedData)){
						newListOfAllocatedAccforUAG.remove(removedData);
						break;
					}
				}
			}
		}
		
	   return newListOfAllocatedAccforUAG;
	}

	/**
	 * Records the current name in oldAccGrpName and makes it the root label of the sub group tree,
	 * replacing the root's user object with that String.
	 */
	private void updateRootWithCurrentCAG() {

		this.oldAccGrpName = pnlCustomerAccountGroup.getTxtAccountGroupName().getText().trim();
		
		((DefaultMutableTreeNode) pnlCustUserAccountGroup.getJScrollableJTree()
				.getJTree().getModel().getRoot()).setUserObject(this.oldAccGrpName);

	}

	/**
	 * Deletes the selected sub group node and hands its accounts back. The tree is left unchanged
	 * when no node or the root is selected, but the sub group table is always cleared.
	 */
	public void deleteUAG() {

		JTree treeSource = pnlCustUserAccountGroup.getJScrollableJTree()
				.getJTree();

		DefaultTreeModel model = (DefaultTreeModel) treeSource.getModel();

		Object node = treeSource.getLastSelectedPathComponent();
		
		
		DefaultMutableTreeNode selectednode  =  (DefaultMutableTreeNode)(treeSource.getLastSelectedPathComponent());
		
		if(selectednode != null && !selectednode.isRoot()){	
		
		NodeSubGroup nodeSelected = (NodeSubGroup)selectednode.getUserObject();
		
		TreePath path =  treeSource.getSelectionPath();
		
		// The root sits at index 0, so index 1 exists for any non-root selection.
		Object[] obj = path.getPath();
		
		// the direct child of the root owning the selected sub group
		DefaultMutableTreeNode rootChild  =  (DefaultMutableTreeNode)obj[1];
		
		NodeSubGroup nodeRootChild = (NodeSubGroup)rootChild.getUserObject();
		
		 // Deleting a root child drops its whole entry from hashMapForParentUAG before the walk;
		 // deleting a deeper node returns the accounts of it and its descendants to the root
		 // child's entry. Names are compared with equals, so a deeper node sharing its root
		 // child's name takes the first branch.
		 if(nodeSelected.getSubGroupName().equals(nodeRootChild.getSubGroupName())){
			 
			 hashMapForParentUAG.remove(nodeRootChild.getSubGroupName());
			 
			 // traverseTreeAndDeleteUAGNames unlists only the root child's own name; its children
			 // go through traverseTreeAndDelete, which puts their accounts back under the name
			 // just removed and creates a new entry for it.
			 traverseTreeAndDeleteUAGNames(model, node, nodeRootChild.getSubGroupName());
			 
		 }else{
			 
			 traverseTreeAndDelete(model, node, nodeRootChild.getSubGroupName());
			 
		 }

		// removeNodeFromParent also notifies the tree model's listeners, so the JTree redraws
		// without the node.
		if (selectednode.getParent() != null) {
			model.removeNodeFromParent(selectednode);
		}
	}
		clearTable(pnlCustUserAccountGroup.getTblCustomerAccSubGroups().getSBTable3());
	}

	/**
	 * Depth first over node and its descendants: each name is removed from
	 * listOfSubGroupNewlyAdded, and each node's accounts are appended to rootChildName's list in
	 * hashMapForParentUAG before that entry is stored again.
	 */
	private void traverseTreeAndDelete(TreeModel model,
			Object node, String rootChildName) {

		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;

		NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();
		
		if((listOfSubGroupNewlyAdded != null) && !(listOfSubGroupNewlyAdded.size() == 0)){
			listOfSubGroupNewlyAdded.remove(nodetree.getSubGroupName());
		}

		// give the accounts of the deleted sub group back to its root child
		if((nodetree.getAccountsAssociatedWithSubGroup() != null) && !(nodetree.getAccountsAssociatedWithSubGroup().size() == 0)){
			
			List<Data> accAvailableForSelection = hashMapForParentUAG
			.get(rootChildName);
			
			// A root child with no entry yet starts from an empty list.
			if (accAvailableForSelection == null)
			accAvailableForSelection = new ArrayList<Data>();
		
			for (int count = 0; count < nodetree.getAccountsAssociatedWithSubGroup()
			.size(); count++) {	
			 accAvailableForSelection.add(nodetree.getAccountsAssociatedWithSubGroup().get(count));	
		}

		this.hashMapForParentUAG.remove(rootChildName);
		this.hashMapForParentUAG.put(rootChildName, getCopyOfListObject(accAvailableForSelection));

	}

		int count = model.getChildCount(node);

		for (int i = 0; i < count; i++) {
			Object child = model.getChild(node, i);
			traverseTreeAndDelete(model, child, rootChildName);
		}

	}

	/**
	 * Removes only node's own name from listOfSubGroupNewlyAdded, leaving its accounts alone, then
	 * hands each child to traverseTreeAndDelete.
	 */
	private void traverseTreeAndDeleteUAGNames(TreeModel model,
			Object node, String rootChildName) {

		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;

		NodeSubGroup nodetree = (NodeSubGroup) treeNode.getUserObject();
		
		if((listOfSubGroupNewlyAdded != null) && !(listOfSubGroupNewlyAdded.size() == 0)){
			listOfSubGroupNewlyAdded.remove(nodetree.getSubGroupName());
		}

		int count = model.getChildCount(node);

		for (int i = 0; i < count; i++) {
			Object child = model.getChild(node, i);
			traverseTreeAndDelete(model, child, rootChildName);
		}

	}

	public String getAccountGroupName() {

		return accountGroupName;
	}

	public void setAccountGroupName(String accountGroupName) {
		this.accountGroupName = accountGroupName;
	}

	/**
	 * Null until createGroup succeeds at least once.
	 */
	public AbstractCRUDTO getCRUDTO() {
		return this.CustomerAccountGroupCRUDTO;
	}

	protected CustomerAccountGroupDetailTO getReturnedCrudTO() {
		
		return this.returnedCrudTO;
	}

	/**
	 * Stores the service's reply, whose key and version number feed update requests in
	 * createGroup; any other TransferObject type throws ClassCastException.
	 */
	public void setCRUDTO(TransferObject transferObject) {

		this.returnedCrudTO = (CustomerAccountGroupDetailTO) transferObject;
	}

	/**
	 * True when the current user's access permissions satisfy StatementsUserAccountGroupCreate;
	 * checked afresh on each call, so a permission change takes effect on the next key release or
	 * Back.
	 */
	public boolean isCreateSubGroupFAPPresent() {
		boolean bDelteSubGrpFAP = false;
		List<String> faps = new ArrayList<String>();
		faps.add("StatementsUserAccountGroupCreate");
		if (CheckFAP.isFAPSValid(faps, AccessPermissionsSingleton.getInstance().getAccessPermissions()) )
			bDelteSubGrpFAP = true;
		return bDelteSubGrpFAP;
	}

	
	/**
	 * Reports that returned issues are not overridden, for any action and issue list.
	 */
	public boolean overrideIssues(String action, List<IssueTO> issues) {
		return false;
	}

}
