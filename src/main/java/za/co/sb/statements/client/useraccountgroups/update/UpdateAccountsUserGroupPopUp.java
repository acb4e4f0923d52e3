/*
 * Shows a Swing panel where a user narrows a table of accounts with search fields and a currency
 * choice, then picks rows to move into a selected list. A caller supplies the candidates through
 * setListofAccountsAvailableForUAG, and setInitializationDataOnScreen then loads them into the
 * currency drop-down and the table. The search and reset buttons turn the field values into row
 * filters through getFilters and apply them in filter, while two hyperlinks swap the search panel
 * in and out of the main panel. When validateScreen runs for the add or double-click action, the
 * selected rows go into listOfAccountsSelectedForUAG and are removed from the available list,
 * which is then reloaded into the table. setup must run before the data methods, since they use
 * the table and buttons it builds.
 */
package za.co.sb.statements.client.useraccountgroups.update;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;

/**
 * Pop-up panel for selecting accounts to add to a user account group
 */
public class UpdateAccountsUserGroupPopUp extends SBPanel implements ScreenComponent {

	private SBPanel pnlMain = null;
	private SBPanel pnlhyperlinkhiddenpanel = null;
	private SBPanel pnlhyperlinkshowpanel = null;
	private SBI18NLabel lblListofAccounts = null;
	private SBI18NLabel lblListofAccountsforShow = null;
	private SBI18NHyperLink hyperlinkHidden = null;
	private SBI18NHyperLink hyperlinkShow = null;
	private SBPanel pnlSearchCriteria = null;
	private SBI18NLabel lblAccountNumber = null;
	private SBI18NLabel lblAccountName = null;
	private SBI18NLabel lblCurrency = null;
	private SBTextField txtAccountNumber = null;
	private SBTextField txtAccountName = null;
	private SBJComboBox cbxCurrency = null;
	private SBI18NLabel lblSerialNumber = null;
	private SBTextField txtSerialNumber = null;
	private SBPanel btnPanel = null;
	private SBI18NButton btnShow = null;
	private SBI18NButton btnreset = null;
	private SBPanel pnlAddClosePanel = null;
	private SBNavButton btnAddSelected = null;
	private SBNavButton btnClose = null;
	/**
	 * Built in initialiseComponents from a column definition resource; getFilters filters column 0
	 * by the name field, 2 by the account number, 3 by the serial number and 5 by currency.
	 */
	private SBScrollableTable3 tblAccountsForSelectedUAG;
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchAccounts");

	/**
	 * Only stored and returned by its accessors; nothing in this class reads it.
	 */
	private Long selectedAgreementKey;
	/**
	 * Never added to a panel; its translated text serves as the "all currencies" entry in the
	 * drop-down and as the value that getFilters and reset compare against.
	 */
	private SBI18NLabel lblAll = new SBI18NLabel("INIall");
	/**
	 * Selection model of the table, captured once in initialiseComponents; its listener enables
	 * the add button only while at least one row is selected.
	 */
	private ListSelectionModel listModel;
	/**
	 * Accounts still offered in the table; set by the caller and replaced by a smaller list each
	 * time validateScreen moves rows out.
	 */
	private List<Data> listofAccountsAvailableForUAG;
	/**
	 * Rows picked on the last add or double-click action, rebuilt by validateScreen from the table
	 * selection.
	 */
	private List<Data> listOfAccountsSelectedForUAG;

	/**
	 * Initialises and lays out the components of this screen
	 */
	@Override
	public void initializeAndLayoutComponents() {
		setup();
	}

	/**
	 * Used to fetch the initialization data for this screen from server
	 */
	@Override
	public Object fetchInitializationData() {
		// Returns nothing; the accounts arrive through setListofAccountsAvailableForUAG instead,
		// and without that call setInitializationDataOnScreen shows the no-accounts message.
		return null;
	}

	/**
	 * Used for populating the received data onto the screen after fetching
	 */
	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		resetMessage();
		// Starts disabled because nothing is selected yet; the selection listener from
		// addListeners turns it back on.
		btnAddSelected.setEnabled(false);
		// Runs even for a null or empty list, where it only clears the drop-down, so currencies
		// from an earlier load do not remain.
		addValuesToCurrencyDropDown(getListofAccountsAvailableForUAG());
		// With no accounts the table is left untouched and an error message of type 0 is shown
		// instead.
		if (getListofAccountsAvailableForUAG() == null || getListofAccountsAvailableForUAG().size() == 0) {
			SBMessage[] message = { new SBMessage(0, "ERRnoAccForSubGrp") };
			this.setMessage(message[0]);
		} else {
			tblAccountsForSelectedUAG.getSBTable3().setData(getListofAccountsAvailableForUAG());
		}
	}

	/**
	 * Not used
	 */
	@Override
	public void initializeScreen() {
		// Not used
	}

	/**
	 * Used to set up the layout for the UI and add all the components
	 */
	protected void setup() {
		// Must come first: getPnlMain adds the table created here, and addListeners reads its
		// selection model.
		initialiseComponents();
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(710, 560));
		setMaximumSize(new Dimension(710, 560));
		setMinimumSize(new Dimension(580, 560));
		setPreferredSize(new Dimension(580, 560));
		// Building the main panel also creates the hide link, the search fields and the search,
		// reset, add and close buttons as side effects of their getters.
		add(getPnlMain());
		// The show link is otherwise only created when the show panel is built; calling its getter
		// here sets the field before addListeners attaches to it directly.
		getHyperlinkShow();
		// Dereferences the fields directly rather than through getters, so it relies on the
		// previous calls having built every component.
		addListeners();
		// Fires the hide listener once, so the screen opens with the search criteria collapsed and
		// the show link in their place.
		getHyperlinkHidden().doClick();
	}

	/**
	 * Used to initialise the components used on this screen
	 */
	protected void initialiseComponents() {
		// Loads the table's column definition from the classpath; if the resource is absent the
		// stream is null and is passed to SBTable3 unchanged.
		InputStream inputStream = Thread.currentThread().getContextClassLoader()
				.getResourceAsStream("stat_selectAccountsTable.xml");
		tblAccountsForSelectedUAG = new SBScrollableTable3(new SBTable3(inputStream));
		listModel = tblAccountsForSelectedUAG.getSBTable3().getSelectionModel();

	}

	/**
	 * Used to return the main panel for this screen
	 */
	private SBPanel getPnlMain() {
		// Built once and cached. Rows from the top are the link panel (0), search criteria (1),
		// table (3) and the add/close bar (12); GridBagLayout skips empty rows, so the gaps in
		// gridy add no space. Anchor 18 is NORTHWEST, fill 2 is HORIZONTAL and fill 1 is BOTH.
		if (pnlMain == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 12;
			gridBagConstraints11.insets = new Insets(10, 10, 10, 10);
			gridBagConstraints11.gridheight = 1;
			gridBagConstraints11.gridwidth = 1;
			gridBagConstraints11.ipadx = 0;
			gridBagConstraints11.ipady = 0;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.weighty = 0.0D;
			gridBagConstraints11.anchor = 18;
			gridBagConstraints11.fill = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(5, 10, 0, 10);
			gridBagConstraints2.gridy = 3;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridheight = 1;
			gridBagConstraints2.gridwidth = 1;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.weighty = 1.0D;
			// Only the table gets weighty 1, so it takes all extra height when the pop-up grows.
			gridBagConstraints2.fill = 1;
			gridBagConstraints2.anchor = 18;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(0, 8, 0, 10);
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.gridheight = 1;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.anchor = 18;
			gridBagConstraints1.fill = 2;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 0, 0, 10);
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.anchor = 18;
			gridBagConstraints.fill = 2;
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.add(getPnlhyperlinkpanel(), gridBagConstraints);
			pnlMain.add(getPnlSearchCriteria(), gridBagConstraints1);
			pnlMain.add(tblAccountsForSelectedUAG, gridBagConstraints2);
			pnlMain.add(getPnlAddClosePanel(), gridBagConstraints11);
		}
		return pnlMain;
	}

	/**
	 * Used to get the panel with the link that hides the search options
	 */
	private SBPanel getPnlhyperlinkpanel() {
		if (pnlhyperlinkhiddenpanel == null) {
			// In this constructor gridwidth and gridheight 0 mean REMAINDER; the empty label with
			// weightx 1 absorbs spare width so the label and link stay at the left.
			GridBagConstraints gbcFillSpace = new GridBagConstraints(2, 0, 0, 0, 1.0D, 0.0D, 18, 2,
					new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.ipady = 0;
			gridBagConstraints5.anchor = 18;
			gridBagConstraints5.fill = 0;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.anchor = 18;
			gridBagConstraints4.gridx = 0;
			pnlhyperlinkhiddenpanel = new SBPanel();
			pnlhyperlinkhiddenpanel.setLayout(new GridBagLayout());
			pnlhyperlinkhiddenpanel.add(getLblListofAccounts(), gridBagConstraints4);
			pnlhyperlinkhiddenpanel.add(getHyperlinkHidden(), gridBagConstraints5);
			pnlhyperlinkhiddenpanel.add(new SBLabel(""), gbcFillSpace);
		}
		return pnlhyperlinkhiddenpanel;
	}

	/**
	 * Used to get the panel with the link that shows the search options
	 */
	private SBPanel getPnlhyperlinkpanelShow() {
		// Mirror of the hide-link panel holding the show link; the listeners swap the two at row 0
		// of the main panel.
		if (pnlhyperlinkshowpanel == null) {
			GridBagConstraints gbcFillSpace = new GridBagConstraints(2, 0, 0, 0, 1.0D, 0.0D, 18, 2,
					new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(8, 10, 0, 0);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.ipady = 0;
			gridBagConstraints5.anchor = 18;
			gridBagConstraints5.fill = 0;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.anchor = 18;
			gridBagConstraints4.gridx = 0;
			pnlhyperlinkshowpanel = new SBPanel();
			pnlhyperlinkshowpanel.setLayout(new GridBagLayout());
			pnlhyperlinkshowpanel.add(getLblListofAccountsforShow(), gridBagConstraints4);
			pnlhyperlinkshowpanel.add(getHyperlinkShow(), gridBagConstraints5);
			pnlhyperlinkshowpanel.add(new SBLabel(""), gbcFillSpace);
		}
		return pnlhyperlinkshowpanel;
	}

	private SBI18NLabel getLblListofAccounts() {
		if (lblListofAccounts == null) {
			lblListofAccounts = new SBI18NLabel("INIlistOfAccounts");
		}
		return lblListofAccounts;
	}

	private SBI18NLabel getLblListofAccountsforShow() {
		if (lblListofAccountsforShow == null) {
			lblListofAccountsforShow = new SBI18NLabel("INIlistOfAccounts");
		}
		return lblListofAccountsforShow;
	}

	private SBI18NHyperLink getHyperlinkHidden() {
		if (hyperlinkHidden == null) {
			hyperlinkHidden = new SBI18NHyperLink("INIhideSearchOptions", null);
		}
		return hyperlinkHidden;
	}

	private SBI18NHyperLink getHyperlinkShow() {
		if (hyperlinkShow == null) {
			hyperlinkShow = new SBI18NHyperLink("INIshowSearchOptions", null);
		}
		return hyperlinkShow;
	}

	private SBPanel getPnlSearchCriteria() {
		// Two-column grid: row 0 holds the account name and currency labels, row 1 their inputs,
		// row 2 the account number and serial number labels, row 3 their fields, and row 4 the
		// search and reset buttons across both columns. The ipadx of 190 widens the text fields
		// beyond their preferred width.
		if (pnlSearchCriteria == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.insets = new Insets(10, 10, 10, 20);
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.gridy = 4;
			gridBagConstraints14.gridwidth = 2;
			gridBagConstraints14.anchor = 18;
			GridBagConstraints gbcTxtSerialNumber = new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 18, 0,
					new Insets(0, 10, 0, 20), 190, 0);
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 1;
			gridBagConstraints13.ipadx = 60;
			gridBagConstraints13.ipady = 0;
			gridBagConstraints13.gridwidth = 1;
			gridBagConstraints13.anchor = 18;
			gridBagConstraints13.insets = new Insets(0, 10, 0, 116);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 3;
			gridBagConstraints12.ipadx = 190;
			gridBagConstraints12.ipady = 0;
			gridBagConstraints12.gridwidth = 1;
			gridBagConstraints12.anchor = 18;
			gridBagConstraints12.insets = new Insets(0, 10, 0, 20);
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.gridy = 1;
			gridBagConstraints10.ipadx = 190;
			gridBagConstraints10.weightx = 0.0D;
			gridBagConstraints10.gridwidth = 1;
			gridBagConstraints10.anchor = 18;
			gridBagConstraints10.insets = new Insets(0, 10, 0, 20);
			GridBagConstraints gbcFillSpace = new GridBagConstraints();
			gbcFillSpace.gridwidth = 1;
			gbcFillSpace.weightx = 1.0D;
			gbcFillSpace.gridx = 1;
			gbcFillSpace.gridy = 2;
			gbcFillSpace.fill = 2;
			gbcFillSpace.anchor = 18;
			GridBagConstraints gbcLblSerialNumber = new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0,
					new Insets(10, 10, 0, 10), 0, 0);
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.anchor = 18;
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.gridwidth = 1;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints8.gridy = 2;
			gridBagConstraints8.anchor = 18;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridwidth = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(0, 10, 0, 10);
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = 18;
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridwidth = 1;
			// These labels are created only here, not through getters, so they exist only after
			// this panel is first built.
			lblCurrency = new SBI18NLabel("INIcurrency");
			lblAccountName = new SBI18NLabel("INIaccountName");
			lblAccountNumber = new SBI18NLabel("INIaccountNumber");
			pnlSearchCriteria = new SBPanel();
			pnlSearchCriteria.setLayout(new GridBagLayout());
			pnlSearchCriteria.setBorder(borderFilter);
			pnlSearchCriteria.add(lblAccountNumber, gridBagConstraints8);
			pnlSearchCriteria.add(lblAccountName, gridBagConstraints3);
			pnlSearchCriteria.add(lblCurrency, gridBagConstraints9);
			pnlSearchCriteria.add(new SBLabel(""), gbcFillSpace);
			pnlSearchCriteria.add(getTxtAccountNumber(), gridBagConstraints12);
			pnlSearchCriteria.add(getTxtAccountName(), gridBagConstraints10);
			pnlSearchCriteria.add(getCbxCurrency(), gridBagConstraints13);
			pnlSearchCriteria.add(getBtnPanel(), gridBagConstraints14);
			lblSerialNumber = new SBI18NLabel("INIserialNumber");
			pnlSearchCriteria.add(lblSerialNumber, gbcLblSerialNumber);
			pnlSearchCriteria.add(getTxtSerialNumber(), gbcTxtSerialNumber);
		}
		return pnlSearchCriteria;
	}

	private SBTextField getTxtAccountNumber() {
		if (txtAccountNumber == null) {
			txtAccountNumber = new SBTextField("txtAccountNumber");
		}
		return txtAccountNumber;
	}

	private SBTextField getTxtAccountName() {
		if (txtAccountName == null) {
			txtAccountName = new SBTextField("txtAccountName");
		}
		return txtAccountName;
	}

	private SBJComboBox getCbxCurrency() {
		if (cbxCurrency == null) {
			cbxCurrency = new SBJComboBox();
			// All four sizes are pinned to 150 by 22 so the layout cannot stretch or shrink the
			// drop-down.
			cbxCurrency.setSize(new Dimension(150, 22));
			cbxCurrency.setMinimumSize(new Dimension(150, 22));
			cbxCurrency.setMaximumSize(new Dimension(150, 22));
			cbxCurrency.setPreferredSize(new Dimension(150, 22));
		}
		return cbxCurrency;
	}

	private SBTextField getTxtSerialNumber() {
		if (txtSerialNumber == null) {
			txtSerialNumber = new SBTextField("txtSerialNumber");
		}
		return txtSerialNumber;
	}

	private SBPanel getBtnPanel() {
		if (btnPanel == null) {
			btnPanel = new SBPanel();
			// Axis 0 is X_AXIS. The nested getBtnPanel call returns the instance just assigned
			// rather than recursing, because the field is no longer null.
			btnPanel.setLayout(new BoxLayout(getBtnPanel(), 0));
			btnPanel.add(getBtnShow(), null);
			btnPanel.add(Box.createHorizontalStrut(10));
			btnPanel.add(getBtnreset(), null);
		}
		return btnPanel;
	}

	private SBI18NButton getBtnShow() {
		if (btnShow == null) {
			btnShow = new SBI18NButton("INIsearch");
		}
		return btnShow;
	}

	private SBI18NButton getBtnreset() {
		if (btnreset == null) {
			btnreset = new SBI18NButton("INIreset");
		}
		return btnreset;
	}

	private SBPanel getPnlAddClosePanel() {
		if (pnlAddClosePanel == null) {
			pnlAddClosePanel = new SBPanel();
			// Add button at column 0, a weightx 1 filler at column 1 and the close button anchored
			// NORTHEAST (12) at column 2, pushing the two buttons to opposite edges.
			GridBagConstraints gbcAddBtn = new GridBagConstraints(0, 0, 0, 0, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0),
					0, 0);
			GridBagConstraints gbcFillSpace = new GridBagConstraints(1, 0, 0, 0, 1.0D, 0.0D, 18, 2,
					new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcCloseBtn = new GridBagConstraints(2, 0, 0, 0, 0.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0),
					0, 0);
			pnlAddClosePanel.setLayout(new GridBagLayout());
			pnlAddClosePanel.add(getBtnAddSelected(), gbcAddBtn);
			pnlAddClosePanel.add(new SBLabel(""), gbcFillSpace);
			pnlAddClosePanel.add(getBtnClose(), gbcCloseBtn);
		}
		return pnlAddClosePanel;
	}

	private SBNavButton getBtnAddSelected() {
		if (btnAddSelected == null) {
			// The action string is the same one validateScreen tests for before moving the
			// selected rows.
			btnAddSelected = new SBNavButton("AddSelectedAccounts", "INIaddSelected");
		}
		return btnAddSelected;
	}

	private SBNavButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new SBNavButton("Close", "INIclose");
		}
		return btnClose;
	}

	/**
	 * Main Method, used for testing on this Panel
	 */
	public static void main(String[] args) {
		UpdateAccountsUserGroupPopUp main = new UpdateAccountsUserGroupPopUp();
		JFrame frame = new JFrame("Customer Accounts Group");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, "Center");
		// Close operation 3 is EXIT_ON_CLOSE, so closing this frame ends the JVM.
		frame.setDefaultCloseOperation(3);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
	}

	/**
	 * Not used
	 */
	@Override
	public void notifyAction(String action) {
		// Not used
	}

	/**
	 * Not used
	 */
	@Override
	public void notifyReturn(String returnValue) {
		// Not used
	}

	/**
	 * Not used
	 */
	@Override
	public void setPreviousScreenData(NavigationDataModel previousScreenData) {
		// Not used
	}

	/**
	 * Used to add action listeners for fields & buttons existing on screen
	 */
	private void addListeners() {
		// Collapses the search area: the hide-link panel and search criteria leave the main panel
		// and the show-link panel takes row 0.
		hyperlinkHidden.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.insets = new Insets(0, 0, 5, 10);
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.ipadx = 0;
				gridBagConstraints.ipady = 0;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.weightx = 1.0D;
				gridBagConstraints.anchor = 18;
				gridBagConstraints.fill = 2;
				// Both must be removed before adding, or row 0 would hold two components and the
				// search panel would stay visible.
				getPnlMain().remove(getPnlhyperlinkpanel());
				getPnlMain().remove(getPnlSearchCriteria());
				getPnlMain().add(getPnlhyperlinkpanelShow(), gridBagConstraints);
				// Swing does not lay out again after add or remove by itself, so revalidate and
				// repaint are needed for the swap to appear.
				revalidate();
				repaint();
				// Keeps keyboard focus on the link that reverses this action.
				getHyperlinkShow().requestFocusInWindow();
			}
		});
		hyperlinkShow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.insets = new Insets(0, 0, 5, 10);
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.ipadx = 0;
				gridBagConstraints.ipady = 0;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.weightx = 1.0D;
				gridBagConstraints.anchor = 18;
				gridBagConstraints.fill = 2;
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.insets = new Insets(0, 8, 5, 10);
				gridBagConstraints1.gridx = 0;
				gridBagConstraints1.gridy = 1;
				gridBagConstraints1.ipadx = 0;
				gridBagConstraints1.ipady = 0;
				gridBagConstraints1.gridwidth = 1;
				gridBagConstraints1.gridheight = 1;
				gridBagConstraints1.weightx = 1.0D;
				gridBagConstraints1.anchor = 18;
				gridBagConstraints1.fill = 2;
				// Restores the expanded state: search criteria back at row 1 and the hide-link
				// panel at row 0, then focus moves to the account name field.
				getPnlMain().remove(getPnlhyperlinkpanelShow());
				getPnlMain().add(getPnlSearchCriteria(), gridBagConstraints1);
				getPnlMain().add(getPnlhyperlinkpanel(), gridBagConstraints);
				revalidate();
				repaint();
				getTxtAccountName().requestFocusInWindow();
			}
		});
		// Does nothing; the selected rows are moved in validateScreen when it is called with this
		// button's action.
		btnAddSelected.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				// Not used
			}
		});
		btnShow.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				filter();
			}
		});
		btnreset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				// Clears the criteria first so the following filter runs with them empty, bringing
				// back the rows that the last search hid.
				reset();
				filter();
			}
		});
		listModel.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent lstSelEvnt) {
				// Runs on every selection change, including the clearSelection in validateScreen,
				// which therefore disables the button after each move.
				if (tblAccountsForSelectedUAG.getSBTable3().getSelectedRowCount() <= 0) {
					btnAddSelected.setEnabled(false);
				} else {
					btnAddSelected.setEnabled(true);
				}
			}
		});
	}

	public Long getSelectedAgreementKey() {
		return selectedAgreementKey;
	}

	public void setSelectedAgreementKey(Long selectedAgreementKey) {
		this.selectedAgreementKey = selectedAgreementKey;

	}

	/**
	 * Translated text of the label, used as the "all currencies" drop-down entry.
	 */
	public String getI18NAll() {
		return lblAll.getText();
	}

	public ArrayList getFilters() {
		// Builds one RowFilter per non-blank criterion; the list is empty when every field is
		// blank and the currency is null or the all entry.
		ArrayList filters = new ArrayList<>();
		// regexFilter uses find on the cell text, and this case-insensitive prefix of any leading
		// characters makes each criterion a case-insensitive substring match, e.g. "abc" matches a
		// name "My ABC Account".
		String regEx = "(?i).{0,}";
		if (!getTxtAccountNumber().getText().trim().equals("")) {
			// Pattern.quote makes the typed text literal, so "1.2" matches only a real dot. The
			// blank test trims, but the quoted text is the untrimmed value, so surrounding spaces
			// must also be present in the cell.
			filters.add(RowFilter.regexFilter(regEx + Pattern.quote(getTxtAccountNumber().getText()), new int[] { 2 }));
		}
		if (!getTxtSerialNumber().getText().trim().equals("")) {
			filters.add(RowFilter.regexFilter(regEx + Pattern.quote(getTxtSerialNumber().getText()), new int[] { 3 }));
		}
		if (!getTxtAccountName().getText().trim().equals("")) {
			filters.add(RowFilter.regexFilter(regEx + Pattern.quote(getTxtAccountName().getText()), new int[] { 0 }));
		}
		// Null when the drop-down has no items; the all entry means no currency restriction.
		if (getSelectedCurrency() != null && !getSelectedCurrency().equals(getI18NAll())) {
			// The currency is appended without Pattern.quote, so it is read as a regular
			// expression.
			filters.add(RowFilter.regexFilter(regEx + getSelectedCurrency(), new int[] { 5 }));
		}
		return filters;
	}

	public String getSelectedCurrency() {
		// Cast to String because addValuesToCurrencyDropDown adds only strings.
		return (String) getCbxCurrency().getSelectedItem();
	}

	public void reset() {
		getTxtAccountName().setText("");
		getTxtAccountNumber().setText("");
		// The all entry exists only when the last load held more than one account.
		getCbxCurrency().setSelectedItem(getI18NAll());
		getTxtSerialNumber().setText("");
	}

	public void filter() {
		// With no accounts there is nothing to filter, so only the error message is shown again.
		if ((getListofAccountsAvailableForUAG() == null) || (getListofAccountsAvailableForUAG().size() == 0)) {
			resetMessage();
			SBMessage[] message = { new SBMessage(0, "ERRnoAccForSubGrp") };
			this.setMessage(message[0]);
		} else {
			tblAccountsForSelectedUAG.getSBTable3().filter(this.getFilters());
			// The old message is cleared after filtering, so a previous no-match notice does not
			// outlive a search that finds rows.
			resetMessage();
			// Counts rows left in the view after filtering, not rows in the model; zero gives a
			// message of type 1 rather than the type 0 used above.
			if (tblAccountsForSelectedUAG.getSBTable3().getSorter().getViewRowCount() == 0) {
				SBMessage[] message = { new SBMessage(1, "MSGnoMatchingResults") };
				this.setMessage(message[0]);
			}
		}
	}

	@Override
	public boolean validateScreen(String action) {
		// no validation needed unless accounts are being added
		if (!"AddSelectedAccounts".equals(action)
				&& !"DoubleClickAction".equals(action)) {
			// Every other action passes without touching the lists.
			return true;
		}
		SBTable3 table = tblAccountsForSelectedUAG.getSBTable3();
		SBTableModel3 model = table.getTableModel();
		List<Data> data = model.getData();
		List<Data> selectedAccData = new ArrayList<Data>();
		int[] selectedRows = table.getSelectedRows();
		if (selectedRows.length != 0) {
			for (int i = 0; i < selectedRows.length; i++) {
				// Selected indices refer to the sorted and filtered view; converting them reaches
				// the matching model row, e.g. with model rows 0 and 1 filtered out, view row 0 is
				// model row 2.
				int fRow = table.convertRowIndexToModel(selectedRows[i]);
				Data selRow = data.get(fRow);
				selectedAccData.add(selRow);
			}
		}
		// Stored before the empty check, so an action with no selection leaves an empty list here
		// and returns false.
		setListOfAccountsSelectedForUAG(selectedAccData);
		// Removing selected accounts from the available accounts
		List<Data> tempList = new ArrayList<Data>();
		if ((getListOfAccountsSelectedForUAG() == null) || (getListOfAccountsSelectedForUAG().size() == 0)) {
			return false;
		} else {
			// Keeps an available account only when compareData fails against every selected one:
			// nonMatchCount reaches the selection size only if the inner loop never breaks. For
			// available A, B, C and selected B, A and C are kept and B is dropped.
			for (int avialCount = 0; avialCount < listofAccountsAvailableForUAG.size(); avialCount++) {
				Data availColumnData = listofAccountsAvailableForUAG.get(avialCount);
				int nonMatchCount = 0;
				for (int selectCount = 0; selectCount < listOfAccountsSelectedForUAG.size(); selectCount++) {
					Data selectColumnData = listOfAccountsSelectedForUAG.get(selectCount);
					if (AccountGroupsUtil.compareData(selectColumnData, availColumnData)) {
						break;
					} else {
						nonMatchCount++;
						if (nonMatchCount == listOfAccountsSelectedForUAG.size()) {
							tempList.add(availColumnData);
						}
					}
				}
			}
			// The field now points to a new list rather than an edited one, so a reference a
			// caller kept to the old list still holds every account.
			listofAccountsAvailableForUAG = tempList;
			// Cleared before the new data goes in, so no old selection index points at a different
			// row; this also disables the add button through the selection listener.
			listModel.clearSelection();
			tblAccountsForSelectedUAG.getSBTable3().setData(listofAccountsAvailableForUAG);
			tblAccountsForSelectedUAG.repaint();
			tblAccountsForSelectedUAG.validate();
			return true;
		}
	}

	public List<Data> getListofAccountsAvailableForUAG() {
		return listofAccountsAvailableForUAG;
	}

	/**
	 * Takes an ArrayList although the field and getter use List.
	 */
	public void setListofAccountsAvailableForUAG(ArrayList<Data> listofAccountsAvailableForUAG) {
		this.listofAccountsAvailableForUAG = listofAccountsAvailableForUAG;
	}

	public List<Data> getListOfAccountsSelectedForUAG() {
		return listOfAccountsSelectedForUAG;
	}

	public void setListOfAccountsSelectedForUAG(List<Data> listOfAccountsSelectedForUAG) {
		this.listOfAccountsSelectedForUAG = listOfAccountsSelectedForUAG;
	}

	private void addValuesToCurrencyDropDown(List<Data> listofAccountsAvailableForUAG) {
		// Cleared first; a null or empty list then leaves the drop-down empty and
		// getSelectedCurrency returning null.
		getCbxCurrency().removeAllItems();
		if ((listofAccountsAvailableForUAG == null) || (listofAccountsAvailableForUAG.size() == 0)) {
			return;
		}
		List<String> sortedList = new ArrayList<>();
		for (Data selectedData : listofAccountsAvailableForUAG) {
			// Collects one entry per account, so the list can hold duplicates until the loop
			// below.
			sortedList.add(selectedData.getValue("Currency"));
		}
		Collections.sort(sortedList);
		if (sortedList.size() != 0) {
			// The test counts accounts, not distinct currencies: two accounts in the same currency
			// still get the all entry, which is added first and selected.
			if (sortedList.size() != 1) {
				getCbxCurrency().addItem(getI18NAll());
				getCbxCurrency().setSelectedItem(getI18NAll());
			}
			for (String aSortedList : sortedList) {
				// Removing before adding keeps each currency once in sorted order; for USD, ZAR,
				// USD sorted to USD, USD, ZAR the drop-down ends as all, USD, ZAR.
				getCbxCurrency().removeItem(aSortedList);
				getCbxCurrency().addItem(aSortedList);
			}
		}
	}

	/**
	 * Not used
	 */
	@Override
	public AbstractCRUDTO getCRUDTO() {
		// Returns null; this screen supplies no transfer object.
		return null;
	}

	/**
	 * Not used
	 */
	@Override
	public void setCRUDTO(TransferObject transferObject) {
		// Not used
	}
}
