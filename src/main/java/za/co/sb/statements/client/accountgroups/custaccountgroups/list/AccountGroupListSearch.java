/*
 * A Swing screen that lists customer account groups in a table and narrows the rows by a group
 * name typed into a text field and a service agreement picked from a combo box.
 * initializeAndLayoutComponents builds the widgets and wires the buttons. fetchInitializationData
 * pulls the agreement list and the group list from the flow controller into fields, and
 * setInitializationDataOnScreen reads those fields to fill the combo, the table and the cached
 * list of group names. A double-click turns the selected row into a navigation model. Returning
 * from a create or edit refetches the group list, reloads the table and, after a create, selects
 * the last model row.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups.list;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.RowFilter;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.coreexceptions.TanzaniteRuntimeException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.core.common.to.StringParamQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.to.TransferObjectUtil;
import za.co.sb.statements.accountgroupservice.to.CustomerAccountGroupListTO;
import za.co.sb.statements.accountgroupservice.to.EmptyTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementListTO;
import za.co.sb.statements.accountgroupservice.to.ServiceAgreementTO;
import za.co.sb.statements.client.accountgroups.navmodel.CustomerAccGroupNavModel;

public class AccountGroupListSearch extends SBPanel implements ScreenComponent {
	private static final long serialVersionUID = -8120070596802388653L;
	/**
	 * Root panel, built lazily by getSBPanel, holding the create button, the filter area and the
	 * table; the field shares its name with its type.
	 */
	private SBPanel SBPanel = null;
	private SBPanel pnlTop = null;
	private SBNavButton btnCreateGroup = null;
	private SBI18NLabel lblAccountGroupName = null;
	private SBTextField txtAccountGroupName = null;
	private SBI18NLabel lblServiceAgreement = null;
	private SBJComboBox cbxServiceAgreement = null;
	private SBI18NButton buttonSearch = null;
	private SBI18NButton buttonReset = null;
	private SBScrollableTable3 tblAccountGroup = null;
	private SBPanel btnPanel = null;
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchAccountGroups");
	private String className = AccountGroupListSearch.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	/**
	 * Set from serviceAgreementListTO in setupServiceAgreementList; its list supplies the combo
	 * entries.
	 */
	private ServiceAgreementListTO agreementListTO;
	/**
	 * Data tree whose children become the table rows; it is replaced on initialization and again
	 * after a create or edit returns.
	 */
	private Data dataListForAccountGroups;
	/**
	 * Used only for its localized text, which serves both as the combo's catch-all entry and as
	 * the value meaning no agreement filter.
	 */
	private SBI18NLabel lblAll = new SBI18NLabel("INIall");
	/**
	 * Built fresh on each double-click from the selected row and exposed through
	 * getCustomerAccGroupNavModel.
	 */
	private CustomerAccGroupNavModel custAccGroupNavModel;
	private String selectedAccountGroupName;
	/**
	 * Group names taken from every table model row, rebuilt by setAccountGroupNameList after each
	 * table load.
	 */
	private List listAccountGroupNames;

	/**
	 * Recreated with the same parameter string at initialization and when a create or edit
	 * returns.
	 */
	private StringParamQueryTO agreementsQueryTO = null;
	private CustomerAccountGroupListTO customerAccountGroupListTO = null;
	private ServiceAgreementListTO serviceAgreementListTO = null;

	/**
	 * Initialize and lay out the components and UI elements.
	 */
	public void initializeAndLayoutComponents() {
		// setup must run first, because the text field that gets focus is only created inside it,
		// through getSBPanel and getPnlTop.
		setup();
		txtAccountGroupName.requestFocus();
		agreementsQueryTO = new StringParamQueryTO();
		agreementsQueryTO.setInputStringParam("customeraccountgroup_agreements");

	}

	/**
	 * Fetches the service agreements and the customer account groups needed
	 * to populate this screen.
	 * 
	 */
	public Object fetchInitializationData() {
		// Both transfer objects are requested by key with an EmptyTO and kept in fields, because
		// setInitializationDataOnScreen reads the fields rather than its argument.
		serviceAgreementListTO = (ServiceAgreementListTO) TypeCastTransferObject
				.typeCast(FlowFactory.getInstance().getFlowController()
						.getTO("CVAAgreementsForCustomerAccountGroups", new EmptyTO()));

		customerAccountGroupListTO = (CustomerAccountGroupListTO) TypeCastTransferObject
				.typeCast(FlowFactory.getInstance().getFlowController()
						.getTO("CVACustomerAccountGroupList", new EmptyTO()));

		return serviceAgreementListTO;
	}

	/**
	 * Binds the fetched data to the widgets.
	 * 
	 * @param dataFromFetch
	 *            - the same data returned from the fetch.
	 */
	public void setInitializationDataOnScreen(Object dataFromFetch) {

		// When the group list is null, dataListForAccountGroups keeps whatever value it already
		// held.
		if (customerAccountGroupListTO != null) {
			dataListForAccountGroups = TransferObjectUtil.returnAsData(customerAccountGroupListTO);
		}

		// The order matters: setupServiceAgreementList fills the combo and then loads the table,
		// and setAccountGroupNameList reads the table model, so it has to run after the load.
		setupServiceAgreementList();
		setAccountGroupNameList();
		log.logp(Level.FINE, className, "setInitializationDataOnScreen", "Exiting from setInitializationDataOnScreen");

	}

	public void initializeScreen() {

	}

	private void setupServiceAgreementList() {
		try {
			log.logp(Level.FINE, className, "setupServiceAgreementList", "Entering");

			agreementListTO = serviceAgreementListTO;
			List<String> serviceAgreementNames = new ArrayList<String>();
			List aggrementTos = agreementListTO.getList();
			this.cbxServiceAgreement.removeAllItems();
			// The catch-all entry is added only when there are more than one agreement TOs,
			// counted before empty names are dropped. With three TOs the combo shows the catch-all
			// entry and then three names. With a single TO it shows only that name.
			if (aggrementTos != null && aggrementTos.size() > 1) {
				this.addDefaultserviceAgreement();
			}

			// TOs that are null, or whose name is null or empty, are skipped, so they never become
			// combo entries.
			for (Iterator iterator = aggrementTos.iterator(); iterator.hasNext();) {
				ServiceAgreementTO aggrementTo = (ServiceAgreementTO) iterator.next();
				if (aggrementTo != null && aggrementTo.getAgreementName() != null
						&& !"".equals(aggrementTo.getAgreementName())) {
					serviceAgreementNames.add(aggrementTo.getAgreementName());
				}
			}
			if (serviceAgreementNames.size() != 0) {
				// Names are sorted by String.compareTo, which is case-sensitive, so "Zeta" comes
				// before "alpha".
				Collections.sort(serviceAgreementNames);
				for (int i = 0; i < serviceAgreementNames.size(); i++) {
					cbxServiceAgreement.addItem(serviceAgreementNames.get(i));
				}
			}
			// The table is loaded from here, so any failure while loading it reaches the catch
			// below and produces the error dialog.
			setupAccountGroupsList();
			log.logp(Level.FINE, className, "setupServiceAgreementList", "Exiting");

		} catch (Exception e) {
			// Any failure is logged with its stack trace and shown in an error dialog. It is then
			// rethrown as a runtime exception with the same message key, which aborts the rest of
			// the screen setup.
			log.logp(Level.SEVERE, className, "setupServiceAgreementList ", CommonLogUtil.stack2string(e));
			SBI18NDisplayDialog.showI18NErrorDialog(this, "ERRloadingFailure", "INIerror");
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}

	}

	private void setupAccountGroupsList() {
		try {
			log.logp(Level.FINE, className, "setupAccountGroupsList", "Entering");

			// At FINE level, each row is logged as its key=value pairs separated by spaces, for
			// example "CustomerAccountGroupName=Payroll AgreementName=Main ".
			for (Data child : dataListForAccountGroups.getChildrenList()) {
				StringBuffer dataValues = new StringBuffer("");
				for (String key : child.getValueKeyList()) {
					dataValues.append(key).append("=").append(child.getValue(key)).append(" ");
				}

				log.logp(Level.FINE, className, "setupAccountGroupsList ", dataValues.toString());
			}

			// The children list is cast to ArrayList for the table. If it is another List type,
			// the cast throws and is reported through the catch below.
			tblAccountGroup.getSBTable3()
					.setData((ArrayList) dataListForAccountGroups.getChildrenList());
			log.logp(Level.FINE, className, "setupAccountGroupsList", "Entering");

		} catch (Exception e) {
			log.logp(Level.SEVERE, className, "setupAccountGroupsList ", CommonLogUtil.stack2string(e));
			// Unlike setupServiceAgreementList, this shows no dialog; when it is called from
			// there, the outer catch shows the dialog.
			throw new TanzaniteRuntimeException("ERRloadingFailure");
		}
	}

	protected void setup() {

		log.logp(Level.FINE, className, "setup", "Entering into Setup method");

		// The table must exist before getSBPanel adds it to the root panel.
		initialiseComponents();
		// A one-cell grid makes the single root panel fill the whole screen.
		this.setLayout(new GridLayout(1, 1));
		this.setSize(new java.awt.Dimension(918, 286));
		this.add(getSBPanel());

		// make sure listeners are the last to be added
		addListeners();

		log.logp(Level.FINE, className, "setup", "Exiting from Setup method");

	}

	private void initialiseComponents() {
		// The table's column definitions are read from a classpath resource through the thread's
		// context class loader.
		final InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("stat_accountGroupListTable.xml");
		tblAccountGroup = new SBScrollableTable3(new SBTable3(inputStream));
		// keep the third column as wide as the table on resize
		tblAccountGroup.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// On every resize, column index 2 gets the table's full width as both its maximum
				// and preferred width, so it absorbs the spare space. The same column is the one
				// filtered by service agreement in getFilters.
				tblAccountGroup.getSBTable3().getColumnModel().getColumn(2).setMaxWidth(
						tblAccountGroup.getSBTable3().getWidth());
				tblAccountGroup.getSBTable3().getColumnModel().getColumn(2).setPreferredWidth(
						tblAccountGroup.getSBTable3().getWidth());
			}
		});

	}

	/**
	 * This method initializes SBPanel
	 */
	private SBPanel getSBPanel() {
		log.logp(Level.FINE, className, "getSBPanel", "Entering into getSBPanel method");
		// The panel is built once. Row 0 holds the create button, row 1 the filter panel and row 2
		// the table. The table is the only row with a vertical weight, so it takes all the extra
		// height.
		if (SBPanel == null) {
			GridBagConstraints tblConstraints = new GridBagConstraints();
			tblConstraints.insets = new java.awt.Insets(10, 15, 10, 10);
			tblConstraints.gridy = 2;
			tblConstraints.ipadx = 0;
			tblConstraints.ipady = 0;
			tblConstraints.fill = java.awt.GridBagConstraints.BOTH;
			tblConstraints.weightx = 1.0D;
			tblConstraints.weighty = 1.0D;
			tblConstraints.gridx = 0;

			GridBagConstraints btnCreateConstraints = new GridBagConstraints();
			// The large right inset keeps the create button pinned at the left instead of centred.
			btnCreateConstraints.insets = new java.awt.Insets(5, 15, 6, 508);
			btnCreateConstraints.gridy = 0;
			btnCreateConstraints.ipadx = 10;
			btnCreateConstraints.ipady = 1;
			btnCreateConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			btnCreateConstraints.fill = java.awt.GridBagConstraints.NONE;
			btnCreateConstraints.weightx = 0.0D;
			btnCreateConstraints.gridx = 0;

			GridBagConstraints pnlTopConstraints = new GridBagConstraints();
			pnlTopConstraints.insets = new java.awt.Insets(4, 15, 7, 13);
			pnlTopConstraints.gridy = 1;
			pnlTopConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			pnlTopConstraints.gridwidth = 1;
			pnlTopConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			pnlTopConstraints.weightx = 1.0D;
			pnlTopConstraints.weighty = 0.0D;
			pnlTopConstraints.gridx = 0;

			// This label must be created before getPnlTop runs, because that method adds it to the
			// filter panel.
			lblServiceAgreement = new SBI18NLabel("INIserviceAgreement");
			SBPanel = new SBPanel();
			SBPanel.setLayout(new java.awt.GridBagLayout());
			SBPanel.add(getPnlTop(), pnlTopConstraints);
			SBPanel.add(getBtnCreateGroup(), btnCreateConstraints);
			SBPanel.add(tblAccountGroup, tblConstraints);
		}

		log.logp(Level.FINE, className, "getSBPanel", "Exiting from getSBPanel method");
		return SBPanel;
	}

	/**
	 * This method initializes pnlTop
	 */
	private SBPanel getPnlTop() {
		// In the filter panel's grid, the labels sit in row 2, columns 0 and 1, with the text
		// field and combo below them in row 5. An empty inner panel fills column 2 of row 2, and
		// the button panel sits in column 2 of row 5. Rows 3 and 4 hold nothing, so the row
		// numbers only set the order.
		if (pnlTop == null) {
			GridBagConstraints btnPanelConstraints = new GridBagConstraints();
			btnPanelConstraints.gridx = 2;
			btnPanelConstraints.gridheight = 3;
			btnPanelConstraints.insets = new java.awt.Insets(0, 14, 8, 0);
			btnPanelConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			btnPanelConstraints.weightx = 1.0D;
			btnPanelConstraints.anchor = java.awt.GridBagConstraints.WEST;
			btnPanelConstraints.gridy = 5;

			GridBagConstraints innerConstraints = new GridBagConstraints();
			innerConstraints.gridx = 2;
			innerConstraints.gridheight = 1;
			innerConstraints.insets = new java.awt.Insets(15, 8, 0, 0);
			innerConstraints.anchor = java.awt.GridBagConstraints.NORTH;
			innerConstraints.fill = java.awt.GridBagConstraints.NONE;
			innerConstraints.weighty = 0.0;
			innerConstraints.gridy = 2;

			GridBagConstraints cbxConstraints = new GridBagConstraints();
			cbxConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			cbxConstraints.gridx = 1;
			cbxConstraints.gridy = 5;
			cbxConstraints.ipadx = 0;
			cbxConstraints.ipady = 0;
			cbxConstraints.weightx = 1.0D;
			cbxConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			cbxConstraints.insets = new java.awt.Insets(0, 7, 5, 30);

			GridBagConstraints lblAgreementConstraints = new GridBagConstraints();
			lblAgreementConstraints.insets = new java.awt.Insets(6, 7, 0, 30);
			lblAgreementConstraints.gridy = 2;
			lblAgreementConstraints.ipadx = 0;
			lblAgreementConstraints.ipady = 0;
			lblAgreementConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			lblAgreementConstraints.fill = java.awt.GridBagConstraints.BOTH;
			lblAgreementConstraints.gridx = 1;

			GridBagConstraints txtConstraints = new GridBagConstraints();
			txtConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
			txtConstraints.gridx = 0;
			txtConstraints.gridy = 5;
			txtConstraints.ipadx = 0;
			txtConstraints.ipady = 0;
			txtConstraints.weightx = 1.0D;
			txtConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			txtConstraints.insets = new java.awt.Insets(0, 10, 7, 30);

			GridBagConstraints lblNameConstraints = new GridBagConstraints();
			lblNameConstraints.insets = new java.awt.Insets(6, 10, 0, 30);
			lblNameConstraints.gridy = 2;
			lblNameConstraints.ipadx = 0;
			lblNameConstraints.ipady = 0;
			lblNameConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
			lblNameConstraints.fill = java.awt.GridBagConstraints.BOTH;
			lblNameConstraints.gridx = 0;

			lblAccountGroupName = new SBI18NLabel("INIaccountGroupName");
			pnlTop = new SBPanel();
			pnlTop.setLayout(new java.awt.GridBagLayout());

			pnlTop.setBorder(borderFilter);
			SBPanel innerPanel = new SBPanel(new BorderLayout());

			pnlTop.add(lblAccountGroupName, lblNameConstraints);
			pnlTop.add(getTxtAccountGroupName(), txtConstraints);
			pnlTop.add(lblServiceAgreement, lblAgreementConstraints);
			pnlTop.add(getCbxServiceAgreement(), cbxConstraints);
			pnlTop.add(innerPanel, innerConstraints);
			pnlTop.add(getBtnPanel(), btnPanelConstraints);
		}
		return pnlTop;
	}

	/**
	 * This method initializes btnCreateGroup
	 */
	private SBNavButton getBtnCreateGroup() {
		if (btnCreateGroup == null) {
			// The nav button carries the action key "CreateGroup", the same key that
			// setupForNotifyReturn, fetchNotifyReturnData and setNotifyReturnDataOnScreen check
			// when the flow returns.
			btnCreateGroup = new SBNavButton("CreateGroup", "INIcreateGroup"); //$NON-NLS-1$ //$NON-NLS-2$
			btnCreateGroup.setSize(new java.awt.Dimension(150, 22));

		}
		return btnCreateGroup;
	}

	/**
	 * This method initializes txtAccountGroupName
	 */
	private SBTextField getTxtAccountGroupName() {
		if (txtAccountGroupName == null) {
			txtAccountGroupName = new SBTextField("txtAccountGroupName");
			// All four size hints are set to 150 by 22 pixels.
			txtAccountGroupName.setSize(new java.awt.Dimension(150, 22));
			txtAccountGroupName.setMinimumSize(new java.awt.Dimension(150, 22));
			txtAccountGroupName.setMaximumSize(new java.awt.Dimension(150, 22));
			txtAccountGroupName.setPreferredSize(new java.awt.Dimension(150, 22));
		}
		return txtAccountGroupName;
	}

	/**
	 * This method initializes cbxServiceAgreement
	 */
	private SBJComboBox getCbxServiceAgreement() {
		if (cbxServiceAgreement == null) {
			cbxServiceAgreement = new SBJComboBox();
			cbxServiceAgreement.setSize(new java.awt.Dimension(150, 22));
			cbxServiceAgreement.setMinimumSize(new java.awt.Dimension(150, 22));
			cbxServiceAgreement.setMaximumSize(new java.awt.Dimension(150, 22));
			cbxServiceAgreement.setPreferredSize(new java.awt.Dimension(150, 22));
		}
		return cbxServiceAgreement;
	}

	/**
	 * This method initializes buttonSearch
	 */
	private SBI18NButton getButtonSearch() {
		if (buttonSearch == null) {
			buttonSearch = new SBI18NButton("INIsearch");
			buttonSearch.setPreferredSize(new java.awt.Dimension(150, 22));
		}
		return buttonSearch;
	}

	/**
	 * This method initializes buttonReset
	 */
	private SBI18NButton getButtonReset() {
		if (buttonReset == null) {
			buttonReset = new SBI18NButton("INIreset");
			buttonReset.setPreferredSize(new java.awt.Dimension(150, 22));
		}
		return buttonReset;
	}

	/**
	 * This method initializes btnPanel
	 */
	private SBPanel getBtnPanel() {
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			// The buttons are laid out horizontally: search, then a 10-pixel gap, then reset.
			btnPanel.setLayout(new javax.swing.BoxLayout(btnPanel, javax.swing.BoxLayout.X_AXIS));
			btnPanel.add(getButtonSearch(), null);
			btnPanel.add(javax.swing.Box.createHorizontalStrut(10));
			btnPanel.add(getButtonReset(), null);
		}
		return btnPanel;
	}

	public static void main(String[] args) {

		// Shows the panel in an 800 by 200 frame that exits on close. It never calls
		// initializeAndLayoutComponents and never fetches data.
		AccountGroupListSearch main = new AccountGroupListSearch();
		JFrame frame = new JFrame("Customer Accounts Group");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, BorderLayout.CENTER);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800,200);
		frame.setVisible(true);
	}

	public void removeMessage() {
		resetMessage();
	}

	public void notifyAction(String actionKey) {
		// Any shown message is cleared before every action, not only before a double-click.
		removeMessage();
		
		// A double-click copies the selected row's values into a new navigation model. A numeric
		// field that is null is left unset, but a non-numeric value makes the Long constructor
		// throw a NumberFormatException. The agreement name and group name are copied even when
		// they are null.
		if("DoubleClickAction".equals(actionKey)){
			int selectedRow = tblAccountGroup.getSBTable3().getSelectedRow();
			Data row = tblAccountGroup.getSBTable3().getDataForRow(selectedRow);

			custAccGroupNavModel = new CustomerAccGroupNavModel();

			if (row.getValue("AgreementKey") != null)
				custAccGroupNavModel.setAgreementKey(new Long(row.getValue("AgreementKey")));

			custAccGroupNavModel.setAgreementName(row.getValue("AgreementName"));

			custAccGroupNavModel.setCustomerAccountGroupName(row.getValue("CustomerAccountGroupName"));

			setSelectedAccountGroupName(custAccGroupNavModel.getCustomerAccountGroupName());

			if (row.getValue("NumberOfAccounts") != null)
				custAccGroupNavModel.setNumberOfAccounts(new Long(row.getValue("NumberOfAccounts")));

			if (row.getValue("CustomerAccountGroupKey") != null)
				custAccGroupNavModel.setCustomerAccountGroupKey(new Long(row.getValue("CustomerAccountGroupKey")));

		}
	}

	public void setupForNotifyReturn(String originalActionKey) {

		// Only returns from a create or an edit refresh anything; other action keys leave the
		// screen untouched.
		if ("CreateGroup".equals(originalActionKey) || "Edit".equals(originalActionKey)) {

			agreementsQueryTO = new StringParamQueryTO();
			agreementsQueryTO.setInputStringParam("customeraccountgroup_agreements");
		}
	}

	public Object fetchNotifyReturnData(String originalActionKey) {

		if ("CreateGroup".equals(originalActionKey) || "Edit".equals(originalActionKey)) {
			// Only the group list is refetched here; the agreement combo keeps its items. The
			// result is passed on through fields, which is why the method returns null.
			customerAccountGroupListTO = (CustomerAccountGroupListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("CVACustomerAccountGroupList", new EmptyTO()));
			dataListForAccountGroups = TransferObjectUtil.returnAsData(customerAccountGroupListTO);

		}
		return null;
	}

	public void setNotifyReturnDataOnScreen(String originalActionKey, Object dataFromFetch) {

		txtAccountGroupName.requestFocus();
		if ("CreateGroup".equals(originalActionKey) || "Edit".equals(originalActionKey)) {
			// The table is reloaded from the refetched Data, and then the cached name list is
			// rebuilt from the new model.
			setupAccountGroupsList();
			setAccountGroupNameList();
			// After a create, the last model row is selected at its on-screen position. For
			// example, if the model has 5 rows and model row 4 sorts to view row 1, view row 1 is
			// selected.
			if ("CreateGroup".equals(originalActionKey)) {
				// select the last row of the model, shown at its sorted position
				SBTable3 table = tblAccountGroup.getSBTable3();
				if (table.getTableModel().getRowCount() > 0) {
					int pos = tblAccountGroup.getSBTable3().convertRowIndexToView(
							table.getTableModel().getRowCount() - 1);
					table.getSelectionModel().setSelectionInterval(pos, pos);
				}
			}

		}

	}

	public void notifyReturn(String actionKey) {

	}

	public void setPreviousScreenData(NavigationDataModel navigationData) {

	}

	public void setPreviousScreenData(NavigationDataModel navigationData, String key) {

	}

	public NavigationDataModel storeScreenData(String key, Map data) {
		return null;
	}

	protected void addListeners() {
		// This needs both buttons to exist, which is why setup calls it only after getSBPanel has
		// built them.
		buttonSearch.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvnt) {
				filter();
			}
		});
		buttonReset.addActionListener(new ActionListener() {
			// Reset clears the name and selects the catch-all entry, then filters again, so the
			// table is shown with neither filter applied.
			public void actionPerformed(ActionEvent actionEvnt) {
				reset();
				filter();
			}
		});
	}

	public String getI18NAll() {
		// Because the combo entry and the comparisons in reset and getFilters all use this one
		// text, they stay consistent in any language.
		return lblAll.getText();
	}

	/**
	 * Clears the combo, so any entries added earlier are lost and this entry becomes the first
	 * item.
	 */
	private void addDefaultserviceAgreement() {
		cbxServiceAgreement.removeAllItems();
		cbxServiceAgreement.addItem(getI18NAll());
	}

	public void reset() {
		txtAccountGroupName.setText("");
		cbxServiceAgreement.setSelectedItem(getI18NAll());
	}

	/***************************************************************************
	 * This method has been used to create filter specific to each column.
	 * 
	 * @return the row filters for the entered search criteria
	 ***************************************************************************/

	public ArrayList getFilters() {

		log.logp(Level.FINE, className, "getFilters", "Entering");

		ArrayList filters = new ArrayList();
		// The prefix makes the name match case-insensitive. Because RowFilter.regexFilter matches
		// with find, "pay" also matches "Payroll Group" in column 0.
		final String regEx = "(?i).{0,}";

		String filterCriteria;
		// filter for the account group name

		filterCriteria = RegexUtility.quoteReplacement(getTxtAccountGroupName().getText());

		// The blank check uses trimmed text, so input of only spaces adds no filter, while
		// non-blank input is used untrimmed.
		if (!(getTxtAccountGroupName().getText().trim().equals(""))) {
			// set column 0 for account filter on grid.
			filters.add(RowFilter.regexFilter(regEx + filterCriteria, 0));

			log.logp(Level.FINE, className, "getFilters", "Value of account Name For Filter is: "
					+ getTxtAccountGroupName().getText());
		}
		// filter for the service agreement
		if (getSelectedServiceAgreement() != null
				&& !(getSelectedServiceAgreement().equals(getI18NAll()))) {
			// set column 2 for the service agreement filter on grid
			filters.add(RowFilter.regexFilter(Pattern.quote(getSelectedServiceAgreement()), 2));
			log.logp(Level.FINE, className, "getFilters", "Value of Service Agreement For Filter is: "
					+ getSelectedServiceAgreement());
		}

		// The list is empty when the name is blank and the catch-all entry (or nothing) is
		// selected.
		return filters;
	}

	public String getSelectedServiceAgreement() {
		return (String) cbxServiceAgreement.getSelectedItem();
	}

	public void filter() {
		resetMessage();
		tblAccountGroup.getSBTable3().filter(getFilters());
		// The row count is read from the sorter after filtering. When no rows remain, an info
		// message keyed MSGnoCustAccountGroups is shown in place of the cleared one.
		if (tblAccountGroup.getSBTable3().getSorter().getViewRowCount() == 0) {
			SBMessage message[] = new SBMessage[1];
			message[0] = new SBMessage(1, "MSGnoCustAccountGroups");
			setMessage(message[0]);
		}
	}

	public String getSelectedAccountGroupName() {

		return selectedAccountGroupName;
	}

	public void setSelectedAccountGroupName(String selectedAccountGroupName) {

		this.selectedAccountGroupName = selectedAccountGroupName;
	}

	public CustomerAccGroupNavModel getCustomerAccGroupNavModel() {
		return custAccGroupNavModel;
	}

	public List getListAccountGroupNames() {
		return listAccountGroupNames;
	}

	public void setListAccountGroupNames(List listAccountGroupNames) {
		this.listAccountGroupNames = listAccountGroupNames;
	}

	/**
	 * Names are read from the model, not the view, so rows hidden by the current filter are
	 * included. They keep model order, and null names are kept.
	 */
	private void setAccountGroupNameList() {
		SBTable3 table = tblAccountGroup.getSBTable3();
		SBTableModel3 model = table.getTableModel();
		List accountGroupNames = new ArrayList();
		List<Data> dataList = model.getData();
		for (int i = 0; i < dataList.size(); i++) {
			Data data = dataList.get(i);
			accountGroupNames.add(data.getValue("CustomerAccountGroupName"));
		}
		setListAccountGroupNames(accountGroupNames);
	}

	/**
	 * There is no CRUD transfer object for this screen; this returns null and setCRUDTO ignores
	 * its argument.
	 */
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {

	}

}
