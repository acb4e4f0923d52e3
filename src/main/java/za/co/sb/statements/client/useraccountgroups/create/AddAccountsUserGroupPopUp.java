/*
 * Builds a Swing pop-up that lists the accounts available to a user account group in a table. The
 * user can filter the table by account name, number, serial number and currency, then pick rows to
 * move out of the list. The screen must be built with initializeAndLayoutComponents before
 * setInitializationDataOnScreen runs, because that method uses buttons created during setup. The
 * available-accounts list must be set through its setter first, since loading, filtering and
 * selection all read that field. validateScreen records the chosen rows in the selected list and
 * rebuilds the available list without them, so the table shrinks after each add.
 */
package za.co.sb.statements.client.useraccountgroups.create;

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
import java.util.logging.Level;
import java.util.logging.Logger;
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
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util.AccountGroupsUtil;

/**
 * This screen is used for to add the customer account to user defined account
 * group.
 * 
 */
public class AddAccountsUserGroupPopUp	extends SBPanel
										implements ScreenComponent {

	private static final long serialVersionUID = 1L;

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
	private SBScrollableTable3 tblAccountsForSelectedUAG;
	/**
	 * Titled border drawn around the search criteria panel.
	 */
	private SBI18NTitledBorder borderFilter = new SBI18NTitledBorder("INIsearchAccounts");
	private Long selectedAgreementKey;
	/**
	 * This label is never placed in the layout. Its localized text is the "all currencies" entry
	 * in the currency combo, and getFilters compares against the same text to skip the currency
	 * filter.
	 */
	private SBI18NLabel lblAll=new SBI18NLabel("INIall");
	private String className = AddAccountsUserGroupPopUp.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent()
	.getLogger(className);
	/**
	 * Accounts shown in the table. validateScreen replaces it with a new list that leaves out the
	 * rows just selected, so it always matches the table data after an add.
	 */
	private List<Data> listofAccountsAvailableForUAG;
	/**
	 * Rows picked at the last validateScreen call for an add action; it is reset to an empty list
	 * when nothing was selected.
	 */
	private List<Data>	listOfAccountsSelectedForUAG;
	/**
	 * Selection model of the accounts table, captured in initialiseComponents. Its listener
	 * enables the Add button, and validateScreen clears it after moving rows.
	 */
	private ListSelectionModel	listModel;

	/**
	 * Builds all components and listeners; it must run before setInitializationDataOnScreen, which
	 * uses btnAddSelected.
	 */
	public void initializeAndLayoutComponents() {

		setup();

	}

	
	/**
	 * The accounts reach this screen through setListofAccountsAvailableForUAG, so nothing is
	 * fetched and setInitializationDataOnScreen ignores its argument.
	 */
	public Object fetchInitializationData() {

		return null;
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Add stays disabled until the selection listener sees at least one selected row.
		btnAddSelected.setEnabled(false);
		resetMessage();
		// This runs even for a null or empty list, so the combo is always emptied first.
		addValuesToCurrencyDropDown(getListofAccountsAvailableForUAG());
		if (getListofAccountsAvailableForUAG() != null
				&& getListofAccountsAvailableForUAG().size() != 0) {
			tblAccountsForSelectedUAG.getSBTable3().setData(
					getListofAccountsAvailableForUAG());
		}
		else {
			// With no accounts, the table keeps its previous data and only the error message is
			// shown.
			SBMessage message[] = new SBMessage[1];
			message[0] = new SBMessage(0, "ERRnoAccForSubGrp");
			setMessage(message[0]);
			
		}
	}

	public void initializeScreen() {

	}

	/**
	 * The steps run in a fixed order. initialiseComponents must come first because getPnlMain adds
	 * the table and addListeners registers on listModel. Building pnlMain creates the hide link
	 * and the search buttons, and getHyperlinkShow creates the show link. addListeners reads those
	 * fields directly, so it would hit null if any of them were still missing.
	 */
	protected void setup() {
		log.logp(	Level.FINE, className, "setup",
					"Entering into Setup method");
		initialiseComponents();
		setLayout(new GridLayout(1, 1));
		setSize(new Dimension(710, 560));
		setMaximumSize(new Dimension(710, 560));
		setMinimumSize(new Dimension(580, 560));
		setPreferredSize(new Dimension(580, 560));
		add(getPnlMain());
		// Called only for its side effect: the show link is not part of pnlMain yet, and
		// addListeners needs the field set.
		getHyperlinkShow();
		addListeners();
		// Fires the hide listener once, so the screen opens with the search criteria collapsed and
		// the show link in their place.
		getHyperlinkHidden().doClick();
		log.logp(Level.FINE, className, "setup",
				"Exiting from Setup method");
	}
	/**
	 * Reads the table definition from a classpath resource through the context class loader. The
	 * selection model is then taken from the finished table so listeners can attach to it.
	 */
	protected void initialiseComponents(){
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
		"stat_selectAccountsTableForUAG.xml");
		tblAccountsForSelectedUAG = new SBScrollableTable3(new SBTable3(inputStream));
		listModel = tblAccountsForSelectedUAG.getSBTable3().getSelectionModel();
	}

	/**
	 * Lazily builds the main grid as one column with rows 0 (link bar), 1 (search criteria), 3
	 * (table) and 12 (Add/Close). Empty rows in between take no height. Only the table has weighty
	 * 1, so it absorbs all extra vertical space.
	 */
	private SBPanel getPnlMain() {
		
		if (pnlMain == null) {
			
			GridBagConstraints gbcAddClosePanel = new GridBagConstraints();
			gbcAddClosePanel.gridx = 0;
			gbcAddClosePanel.gridy = 12;
			gbcAddClosePanel.insets = new Insets(10, 10, 10, 10);
			gbcAddClosePanel.gridheight = 1;
			gbcAddClosePanel.gridwidth = 1;
			gbcAddClosePanel.ipadx = 0;
			gbcAddClosePanel.ipady = 0;
			gbcAddClosePanel.weightx = 1.0;
			gbcAddClosePanel.weighty = 0.0;
			gbcAddClosePanel.anchor = GridBagConstraints.NORTHWEST;
			gbcAddClosePanel.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gbcTable = new GridBagConstraints();
			gbcTable.insets = new Insets(5, 10, 0, 10);
			gbcTable.gridy = 3;
			gbcTable.gridx = 0;
			gbcTable.gridheight = 1;
			gbcTable.gridwidth = 1;
			gbcTable.ipadx = 0;
			gbcTable.ipady = 0;
			gbcTable.weightx = 1.0;
			gbcTable.weighty = 1.0;
			gbcTable.fill = GridBagConstraints.BOTH;
			gbcTable.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcSearchCriteria = new GridBagConstraints();
			gbcSearchCriteria.insets = new Insets(0, 8, 0, 10);
			gbcSearchCriteria.gridx = 0;
			gbcSearchCriteria.gridy = 1;
			gbcSearchCriteria.ipadx = 0;
			gbcSearchCriteria.ipady = 0;
			gbcSearchCriteria.gridwidth = 1;
			gbcSearchCriteria.gridheight = 1;
			gbcSearchCriteria.weightx = 1.0;
			gbcSearchCriteria.anchor = GridBagConstraints.NORTHWEST;
			gbcSearchCriteria.fill = GridBagConstraints.HORIZONTAL;

			GridBagConstraints gbcHyperlinkPanel = new GridBagConstraints();
			gbcHyperlinkPanel.insets = new Insets(0, 0, 0, 10);
			gbcHyperlinkPanel.gridx = 0;
			gbcHyperlinkPanel.gridy = 0;
			gbcHyperlinkPanel.ipadx = 0;
			gbcHyperlinkPanel.ipady = 0;
			gbcHyperlinkPanel.gridheight = 1;
			gbcHyperlinkPanel.gridwidth = 1;
			gbcHyperlinkPanel.weightx = 1.0;
			gbcHyperlinkPanel.anchor = GridBagConstraints.NORTHWEST;
			gbcHyperlinkPanel.fill = GridBagConstraints.HORIZONTAL;
			
			pnlMain = new SBPanel();
			pnlMain.setLayout(new GridBagLayout());
			pnlMain.setSize(new Dimension(734, 527));
			
			pnlMain.add(getPnlhyperlinkpanel(), gbcHyperlinkPanel);
			pnlMain.add(getPnlSearchCriteria(), gbcSearchCriteria);
			pnlMain.add(tblAccountsForSelectedUAG, gbcTable);
			pnlMain.add(getPnlAddClosePanel(), gbcAddClosePanel);
		}
		return pnlMain;
	}

	/**
	 * Link bar shown while the search criteria are visible, holding the "hide" link. It places the
	 * label in column 0 and the link in column 1. An empty label in column 2 with weightx 1 takes
	 * the spare width, so the link stays next to the label.
	 */
	private SBPanel getPnlhyperlinkpanel() {

		if (pnlhyperlinkhiddenpanel == null) {
			
			GridBagConstraints gbcFillSpace = new GridBagConstraints(	2, 0, 0, 0, 1.0, 0.0,
																		GridBagConstraints.NORTHWEST,
																		GridBagConstraints.HORIZONTAL,
																		new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcHideLink = new GridBagConstraints();
			gbcHideLink.insets = new Insets(8, 10, 0, 0);
			gbcHideLink.gridy = 0;
			gbcHideLink.ipadx = 0;
			gbcHideLink.ipady = 0;
			gbcHideLink.anchor = GridBagConstraints.NORTHWEST;
			gbcHideLink.fill = GridBagConstraints.NONE;
			gbcHideLink.gridx = 1;

			GridBagConstraints gbcHideLabel = new GridBagConstraints();
			gbcHideLabel.insets = new Insets(10, 10, 0, 0);
			gbcHideLabel.gridy = 0;
			gbcHideLabel.ipadx = 0;
			gbcHideLabel.ipady = 0;
			gbcHideLabel.anchor = GridBagConstraints.NORTHWEST;
			gbcHideLabel.gridx = 0;

			pnlhyperlinkhiddenpanel = new SBPanel();
			pnlhyperlinkhiddenpanel.setLayout(new GridBagLayout());

			pnlhyperlinkhiddenpanel.add(getLblListofAccounts(), gbcHideLabel);
			pnlhyperlinkhiddenpanel.add(getHyperlinkHidden(), gbcHideLink);
			pnlhyperlinkhiddenpanel.add(new SBLabel(""), gbcFillSpace);

		}
		return pnlhyperlinkhiddenpanel;
	}

	/**
	 * Mirror of the hide bar, holding the "show" link. The listeners swap it into row 0 while the
	 * search criteria are hidden.
	 */
	private SBPanel getPnlhyperlinkpanelShow() {
		
		if (pnlhyperlinkshowpanel == null) {
			
			GridBagConstraints gbcFillSpace = new GridBagConstraints(	2, 0, 0, 0, 1.0, 0.0,
																		GridBagConstraints.NORTHWEST,
																		GridBagConstraints.HORIZONTAL,
																		new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcShowLink = new GridBagConstraints();
			gbcShowLink.insets = new Insets(8, 10, 0, 0);
			gbcShowLink.gridy = 0;
			gbcShowLink.ipadx = 0;
			gbcShowLink.ipady = 0;
			gbcShowLink.anchor = GridBagConstraints.NORTHWEST;
			gbcShowLink.fill = GridBagConstraints.NONE;
			gbcShowLink.gridx = 1;

			GridBagConstraints gbcShowLabel = new GridBagConstraints();
			gbcShowLabel.insets = new Insets(10, 10, 0, 0);
			gbcShowLabel.gridy = 0;
			gbcShowLabel.ipadx = 0;
			gbcShowLabel.ipady = 0;
			gbcShowLabel.anchor = GridBagConstraints.NORTHWEST;
			gbcShowLabel.gridx = 0;

			pnlhyperlinkshowpanel = new SBPanel();
			pnlhyperlinkshowpanel.setLayout(new GridBagLayout());

			pnlhyperlinkshowpanel.add(getLblListofAccountsforShow(), gbcShowLabel);
			pnlhyperlinkshowpanel.add(getHyperlinkShow(), gbcShowLink);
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

	/**
	 * A separate label with the same key is needed, because a Swing component can sit in only one
	 * parent and both bars are built once and reused.
	 */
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

	/**
	 * Lays the criteria out in two columns. Column 0 holds account name (label row 0, field row 1)
	 * and account number (rows 2 and 3). Column 1 holds currency (rows 0 and 1) and serial number
	 * (rows 2 and 3). The Search/Reset buttons sit in row 4 across both columns. ipadx 190 widens
	 * the text fields beyond their preferred width.
	 */
	private SBPanel getPnlSearchCriteria() {

		if (pnlSearchCriteria == null) {
			
			GridBagConstraints gbcBtnPanel = new GridBagConstraints();
			gbcBtnPanel.insets = new Insets(10, 10, 10, 20);
			gbcBtnPanel.gridx = 0;
			gbcBtnPanel.gridy = 4;
			gbcBtnPanel.gridwidth = 2;
			gbcBtnPanel.anchor = GridBagConstraints.NORTHWEST;
			GridBagConstraints gbcTxtSerialNumber = new GridBagConstraints(	1, 3, 1, 1, 0.0, 0.0,
																				GridBagConstraints.NORTHWEST,
																				GridBagConstraints.NONE,
																				new Insets(0, 10, 0, 20), 190,
																				0);
			GridBagConstraints gbcCbxCurrency = new GridBagConstraints();
			gbcCbxCurrency.gridx = 1;
			gbcCbxCurrency.gridy = 1;
			gbcCbxCurrency.ipadx = 60;
			gbcCbxCurrency.ipady = 0;
			gbcCbxCurrency.gridwidth = 1;
			gbcCbxCurrency.anchor = GridBagConstraints.NORTHWEST;
			gbcCbxCurrency.insets = new Insets(0, 10, 0, 116);

			GridBagConstraints gbcTxtAccountNumber = new GridBagConstraints();
			gbcTxtAccountNumber.gridx = 0;
			gbcTxtAccountNumber.gridy = 3;
			gbcTxtAccountNumber.ipadx = 190;
			gbcTxtAccountNumber.ipady = 0;
			gbcTxtAccountNumber.gridwidth = 1;
			gbcTxtAccountNumber.anchor = GridBagConstraints.NORTHWEST;
			gbcTxtAccountNumber.insets = new Insets(0, 10, 0, 20);

			GridBagConstraints gbcTxtAccountName = new GridBagConstraints();
			gbcTxtAccountName.gridx = 0;
			gbcTxtAccountName.gridy = 1;
			gbcTxtAccountName.ipadx = 190;
			gbcTxtAccountName.weightx = 0.0;
			gbcTxtAccountName.gridwidth = 1;
			gbcTxtAccountName.anchor = GridBagConstraints.NORTHWEST;
			gbcTxtAccountName.insets = new Insets(0, 10, 0, 20);

			GridBagConstraints gbcFillSpace = new GridBagConstraints();
			gbcFillSpace.gridwidth = 1;
			gbcFillSpace.weightx = 1.0;
			gbcFillSpace.gridx = 1;
			gbcFillSpace.gridy = 2;
			gbcFillSpace.fill = GridBagConstraints.HORIZONTAL;
			gbcFillSpace.anchor = GridBagConstraints.NORTHWEST;

			GridBagConstraints gbcLblSerialNumber = new GridBagConstraints(	1, 2, 1, 1, 0.0, 0.0,
																				GridBagConstraints.NORTHWEST,
																				GridBagConstraints.NONE,
																				new Insets(10, 10, 0, 10), 0,
																				0);
			GridBagConstraints gbcLblCurrency = new GridBagConstraints();
			gbcLblCurrency.insets = new Insets(0, 10, 0, 10);
			gbcLblCurrency.gridy = 0;
			gbcLblCurrency.anchor = GridBagConstraints.NORTHWEST;
			gbcLblCurrency.gridx = 1;
			gbcLblCurrency.gridwidth = 1;

			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints();
			gbcLblAccountNumber.insets = new Insets(10, 10, 0, 10);
			gbcLblAccountNumber.gridy = 2;
			gbcLblAccountNumber.anchor = GridBagConstraints.NORTHWEST;
			gbcLblAccountNumber.gridx = 0;
			gbcLblAccountNumber.gridwidth = 1;

			GridBagConstraints gbcLblAccountName = new GridBagConstraints();
			gbcLblAccountName.insets = new Insets(0, 10, 0, 10);
			gbcLblAccountName.gridy = 0;
			gbcLblAccountName.anchor = GridBagConstraints.NORTHWEST;
			gbcLblAccountName.gridx = 0;
			gbcLblAccountName.gridwidth = 1;

			lblCurrency = new SBI18NLabel("INIcurrency");
			lblAccountName = new SBI18NLabel("INIaccountName");
			lblAccountNumber = new SBI18NLabel("INIaccountNumber");
			lblSerialNumber = new SBI18NLabel("INIserialNumber");

			pnlSearchCriteria = new SBPanel();
			pnlSearchCriteria.setLayout(new GridBagLayout());
			pnlSearchCriteria.setBorder(borderFilter);

			pnlSearchCriteria.add(lblAccountName, gbcLblAccountName);
			pnlSearchCriteria.add(lblAccountNumber, gbcLblAccountNumber);
			pnlSearchCriteria.add(lblCurrency, gbcLblCurrency);
			pnlSearchCriteria.add(new SBLabel(""), gbcFillSpace);
			pnlSearchCriteria.add(getTxtAccountNumber(), gbcTxtAccountNumber);
			pnlSearchCriteria.add(getTxtAccountName(), gbcTxtAccountName);
			pnlSearchCriteria.add(getCbxCurrency(), gbcCbxCurrency);
			pnlSearchCriteria.add(getBtnPanel(), gbcBtnPanel);
			lblSerialNumber =  new SBI18NLabel("INIserialNumber");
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

	/**
	 * All four size hints are fixed at 150x22, so layout managers cannot stretch or shrink the
	 * combo.
	 */
	private SBJComboBox getCbxCurrency() {

		if (cbxCurrency == null) {
		
			cbxCurrency = new SBJComboBox();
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
			// btnPanel is already assigned at this point, so the nested getBtnPanel() returns it
			// instead of recursing.
			btnPanel.setLayout(new BoxLayout(getBtnPanel(), BoxLayout.X_AXIS));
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

			// Add sits at column 0 and Close at column 2, anchored to the east. The empty label
			// between them has weightx 1 and pushes the two buttons to opposite edges.
			GridBagConstraints gbcAddBtn = new GridBagConstraints(	0, 0, 0, 0, 0.0, 0.0,
																		GridBagConstraints.NORTHWEST,
																		GridBagConstraints.NONE,
																		new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcFillSpace = new GridBagConstraints(	1, 0, 0, 0, 1.0, 0.0,
																			GridBagConstraints.NORTHWEST,
																			GridBagConstraints.HORIZONTAL,
																			new Insets(0, 0, 0, 0), 0, 0);
			GridBagConstraints gbcCloseBtn = new GridBagConstraints(	2, 0, 0, 0, 0.0, 0.0,
																			GridBagConstraints.NORTHEAST,
																			GridBagConstraints.NONE,
																			new Insets(0, 0, 0, 0), 0, 0);

			pnlAddClosePanel.setLayout(new GridBagLayout());

			pnlAddClosePanel.add(getBtnAddSelected(), gbcAddBtn);
			pnlAddClosePanel.add(new SBLabel(""), gbcFillSpace);
			pnlAddClosePanel.add(getBtnClose(), gbcCloseBtn);

		}
		return pnlAddClosePanel;
	}

	private SBNavButton getBtnAddSelected() {
		
		if (btnAddSelected == null) {
		
			// Its action name matches one of the two actions validateScreen treats as an add.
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
	 * Main method for local run of the program
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		// Opens the panel in a plain 800x200 frame that ends the JVM when closed.
		AddAccountsUserGroupPopUp main = new AddAccountsUserGroupPopUp();
		JFrame frame = new JFrame("Customer Accounts Group");
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(main, "Center");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setSize(800, 200);
		frame.setVisible(true);
		
	}

	/**
	 * The ScreenComponent callbacks from here down have no behavior; getCRUDTO always returns
	 * null.
	 */
	public AbstractCRUDTO getCRUDTO() {
		
		return null;
	}

	public void notifyAction(String action) {
		
	}

	public void notifyReturn(String returnValue) {
		
	}

	public void setCRUDTO(TransferObject transferObject) {
		
	}

	public void setPreviousScreenData(NavigationDataModel previousScreenData) {
		
	}
	/**
	 * Wires the links, buttons and table selection. It must run after the components exist,
	 * because it reads the fields directly rather than through the lazy getters.
	 */
	private void addListeners() {

		hyperlinkHidden.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvnt) {

				GridBagConstraints gbcHyperlinkPanel = new GridBagConstraints();
				gbcHyperlinkPanel.insets = new Insets(0, 0, 5, 10);
				gbcHyperlinkPanel.gridx = 0;
				gbcHyperlinkPanel.gridy = 0;
				gbcHyperlinkPanel.ipadx = 0;
				gbcHyperlinkPanel.ipady = 0;
				gbcHyperlinkPanel.gridheight = 1;
				gbcHyperlinkPanel.gridwidth = 1;
				gbcHyperlinkPanel.weightx = 1.0;
				gbcHyperlinkPanel.anchor = GridBagConstraints.NORTHWEST;
				gbcHyperlinkPanel.fill = GridBagConstraints.HORIZONTAL;

				// Removing the hide bar also removes the link that was just clicked; the show bar
				// takes row 0 instead.
				getPnlMain().remove(getPnlhyperlinkpanel());
				getPnlMain().remove(getPnlSearchCriteria());
				getPnlMain().add(getPnlhyperlinkpanelShow(), gbcHyperlinkPanel);

				// The component tree changed after layout, so revalidate recomputes the grid and
				// repaint clears stale pixels.
				revalidate();
				repaint();
				// Moves focus to the link that is still visible, since the clicked one has left
				// the window.
				getHyperlinkShow().requestFocusInWindow();
				
			}
		});
		hyperlinkShow.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvnt) {

				GridBagConstraints gbcHyperlinkPanel = new GridBagConstraints();
				gbcHyperlinkPanel.insets = new Insets(0, 0, 5, 10);
				gbcHyperlinkPanel.gridx = 0;
				gbcHyperlinkPanel.gridy = 0;
				gbcHyperlinkPanel.ipadx = 0;
				gbcHyperlinkPanel.ipady = 0;
				gbcHyperlinkPanel.gridheight = 1;
				gbcHyperlinkPanel.gridwidth = 1;
				gbcHyperlinkPanel.weightx = 1.0;
				gbcHyperlinkPanel.anchor = GridBagConstraints.NORTHWEST;
				gbcHyperlinkPanel.fill = GridBagConstraints.HORIZONTAL;

				GridBagConstraints gbcSearchCriteria = new GridBagConstraints();
				gbcSearchCriteria.insets = new Insets(0, 8, 5, 10);
				gbcSearchCriteria.gridx = 0;
				gbcSearchCriteria.gridy = 1;
				gbcSearchCriteria.ipadx = 0;
				gbcSearchCriteria.ipady = 0;
				gbcSearchCriteria.gridwidth = 1;
				gbcSearchCriteria.gridheight = 1;
				gbcSearchCriteria.weightx = 1.0;
				gbcSearchCriteria.anchor = GridBagConstraints.NORTHWEST;
				gbcSearchCriteria.fill = GridBagConstraints.HORIZONTAL;

				// Restores the criteria panel at row 1 and the hide bar at row 0. A 5-pixel bottom
				// inset now applies, where the initial layout used 0.
				getPnlMain().remove(getPnlhyperlinkpanelShow());

				getPnlMain().add(getPnlSearchCriteria(), gbcSearchCriteria);
				getPnlMain().add(getPnlhyperlinkpanel(), gbcHyperlinkPanel);

				revalidate();
				repaint();
				getTxtAccountName().requestFocusInWindow();
				
			}
		});
		btnShow.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvnt) {

				filter();
				
			}
		});
		btnreset.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent actionEvnt) {

				// Clearing the fields first and then filtering again shows every row once more.
				reset();
				filter();
				
			}
		});
		listModel.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent lstSelEvnt) {

				// Any selected row, including one from a multi-row selection, enables Add. An
				// empty selection, such as the one made by clearSelection in validateScreen,
				// disables it.
				if (tblAccountsForSelectedUAG.getSBTable3().getSelectedRowCount() <= 0)
					btnAddSelected.setEnabled(false);
				else
					btnAddSelected.setEnabled(true);
				
			}
		});
		
	}

	/**
	 * The agreement key is only stored and returned here; nothing else in this class reads it.
	 */
	public Long getSelectedAgreementKey() {
		return selectedAgreementKey;
	}

	public void setSelectedAgreementKey(Long selectedAgreementKey) {
		this.selectedAgreementKey = selectedAgreementKey;
	}

	/**
	 * Returns the localized "all" text, which is both an item in the currency combo and the
	 * sentinel that turns the currency filter off.
	 */
	public String getI18NAll() {
		return lblAll.getText();
	}

	/**
	 * Builds one RowFilter per non-empty criterion, on columns 0 (name), 2 (number), 3 (serial)
	 * and 5 (currency). The prefix "(?i).{0,}" makes each match case-insensitive and lets any text
	 * come before the value. RowFilter.regexFilter uses find, so the value may occur anywhere in
	 * the cell. For example, name "abc" becomes "(?i).{0,}\Qabc\Eabc" and matches "My ABC Ltd".
	 * The emptiness check trims, but the untrimmed text is quoted, so surrounding spaces must
	 * match too.
	 */
	public ArrayList getFilters() {

		ArrayList filters = new ArrayList();
		String regEx = "(?i).{0,}";
		 //To allow all chars
		// To filter Account Number
		if (!getTxtAccountNumber().getText().trim().equals("")) {
			filters.add(RowFilter.regexFilter(regEx + Pattern.quote(getTxtAccountNumber().getText()) , 2));
		}
		// To filter Serial Number
		if (!getTxtSerialNumber().getText().trim().equals("")) {
			filters.add(RowFilter.regexFilter(regEx + Pattern.quote(getTxtSerialNumber().getText()) , 3));
		}
		// To filter Account Name
		if (!getTxtAccountName().getText().trim().equals("")) {
			filters.add(RowFilter.regexFilter(regEx + Pattern.quote(getTxtAccountName().getText()), 0));
		}
		// The currency is null when the combo is empty. It equals the "all" text when every
		// currency should pass, so either case adds no filter.
		if (getSelectedCurrency() != null && !getSelectedCurrency().equals(getI18NAll())) {
			// The currency is not passed through Pattern.quote, so regex characters in it keep
			// their special meaning.
			filters.add(RowFilter.regexFilter(regEx + getSelectedCurrency(), 5));
		}
		return filters;
	}
	
	/**
	 * The selected combo item is cast to String, which holds because addValuesToCurrencyDropDown
	 * only adds strings; it is null when the combo is empty.
	 */
	public String getSelectedCurrency() {
		return (String) getCbxCurrency().getSelectedItem();
	
	}
	/**
	 * Clears the three text fields and selects the "all" currency entry; it does not refilter the
	 * table, so callers run filter afterwards.
	 */
	public void reset() {

		getTxtAccountName().setText("");
		getTxtAccountNumber().setText("");
		getCbxCurrency().setSelectedItem(getI18NAll());
		getTxtSerialNumber().setText("");
	}
	/**
	 * Applies the current criteria to the table. It shows a message when nothing matches, or when
	 * there are no accounts to filter.
	 */
	public void filter() {
		
		if (getListofAccountsAvailableForUAG() != null
				&& getListofAccountsAvailableForUAG().size() != 0) {
			
				tblAccountsForSelectedUAG.getSBTable3().filter(getFilters());
				// The old message is cleared before the row count is checked, so a no-match
				// message from an earlier search does not linger.
				resetMessage();
				// Counts the rows in the sorter's view, meaning the rows left after filtering
				// rather than the size of the underlying list.
				if (tblAccountsForSelectedUAG.getSBTable3().getSorter().getViewRowCount() == 0) {
					
					SBMessage message[] = new SBMessage[1];
					message[0] = new SBMessage(	1,
												"MSGnoCustAccount");
				setMessage(message[0]);
				
				}
		}
		else {
			resetMessage();
			SBMessage message[] = new SBMessage[1];
			message[0] = new SBMessage(0, "ERRnoAccForSubGrp");
			setMessage(message[0]);
		}
	}
	/**
	 * Only "AddSelectedAccounts" and "DoubleClickAction" are checked; every other action passes
	 * with true. For those two, it returns true only when at least one row was selected. In that
	 * case the selected accounts have been removed from the available list and the table.
	 */
	public boolean validateScreen(String action) {
		if("AddSelectedAccounts".equals(action) || "DoubleClickAction".equals(action)){
			SBTable3 table=tblAccountsForSelectedUAG.getSBTable3();
			SBTableModel3 model=table.getTableModel();
			List<Data> data=model.getData();
			List<Data> selectedAccData=new ArrayList<Data>();
			int []selectedRows=table.getSelectedRows();
			if(selectedRows.length !=0){
				for(int i=0;i<selectedRows.length;i++){
					// Selected indices refer to the sorted and filtered view.
					// convertRowIndexToModel maps each one back to its position in the model's
					// data list before the lookup.
					selectedAccData.add(data.get(table.convertRowIndexToModel(selectedRows[i])));
				}
			}
			setListOfAccountsSelectedForUAG(selectedAccData);
			List<Data> tempList=new ArrayList<Data>();
			boolean flag=false;
			if(getListOfAccountsSelectedForUAG() != null && getListOfAccountsSelectedForUAG().size() !=0){
				Data availColumnData;
				Data selectColumnData;
				int nonMatchCount;
				// Keeps each available account that matches none of the selected ones.
				// nonMatchCount rises on every mismatch, and a break on a match stops it early. An
				// account is kept only when the count reaches the selected list's size. For
				// example, with selected [A, B] and available [A, C], A breaks on the first
				// comparison and is dropped. C mismatches twice, reaches 2 and is kept, so the
				// result is [C].
				for (int avialCount = 0; avialCount < listofAccountsAvailableForUAG.size(); avialCount++) {
					availColumnData = listofAccountsAvailableForUAG.get(avialCount);
					nonMatchCount = 0;
					for (int selectCount = 0; selectCount < listOfAccountsSelectedForUAG.size(); selectCount++) {
						selectColumnData = listOfAccountsSelectedForUAG.get(selectCount);
						if (AccountGroupsUtil.compareData(selectColumnData, availColumnData))
							break;
						nonMatchCount++;
						if (nonMatchCount == listOfAccountsSelectedForUAG.size()) {
							tempList.add(availColumnData);
						}
					}
				}
				// The field now points to a new list, so a list the caller passed to the setter is
				// left unchanged and no longer tracked.
				listofAccountsAvailableForUAG=tempList;
				// Clearing the selection fires the selection listener, which disables Add before
				// the table gets its new data.
				listModel.clearSelection();
				tblAccountsForSelectedUAG.getSBTable3().setData(listofAccountsAvailableForUAG);
				tblAccountsForSelectedUAG.repaint();
				tblAccountsForSelectedUAG.validate();
				
				flag=true;
			}
			else{
				// With nothing selected, the available list and the table stay as they were.
				flag=false;
			}
			return flag;
		}else{
		
			return true;
		}
	}
	/**
	 * Returns the live field, which validateScreen replaces after each add.
	 */
	public List<Data> getListofAccountsAvailableForUAG() {
		return listofAccountsAvailableForUAG;
	}

	/**
	 * The parameter is an ArrayList while the getter returns List; the reference is stored
	 * directly, not copied.
	 */
	public void setListofAccountsAvailableForUAG(
			ArrayList<Data> listofAccountsAvailableForUAG) {
		this.listofAccountsAvailableForUAG = listofAccountsAvailableForUAG;
	}

	public List<Data> getListOfAccountsSelectedForUAG() {
		return listOfAccountsSelectedForUAG;
	}

	public void setListOfAccountsSelectedForUAG(
			List<Data> listOfAccountsSelectedForUAG) {
		this.listOfAccountsSelectedForUAG = listOfAccountsSelectedForUAG;
	}


	/**
	 * Populates the currency type combo box with the distinct currencies available in the list 
	 * @param listofAccountsAvailableForUAG
	 */
	private void addValuesToCurrencyDropDown(List<Data> listofAccountsAvailableForUAG) {
		Data selectedData;
		getCbxCurrency().removeAllItems();
		if(listofAccountsAvailableForUAG !=null && listofAccountsAvailableForUAG.size() !=0){
			
			List<String> sortedList=new ArrayList<String>();
			for (int count = 0; count < listofAccountsAvailableForUAG.size(); count++) {
				selectedData = listofAccountsAvailableForUAG.get(count);
			
				// Each account contributes its "Currency" value, duplicates included. A null value
				// among two or more accounts makes Collections.sort throw.
				sortedList.add(selectedData.getValue("Currency"));
			}
			Collections.sort(sortedList);
			
			if(sortedList.size()!=0){
				if(sortedList.size()!=1){
					getCbxCurrency().addItem(getI18NAll());
					getCbxCurrency().setSelectedItem(getI18NAll());
				}
			
				// Removing any existing copy before appending keeps one entry per currency.
				// Because the list is sorted, duplicates are adjacent and the order holds. For
				// example, [USD, EUR, USD] sorts to [EUR, USD, USD] and yields the items [all,
				// EUR, USD].
				for (int i=0;i<sortedList.size(); i++){
				getCbxCurrency().removeItem(sortedList.get(i));
				getCbxCurrency().addItem(sortedList.get(i));
				}
			}
		}
		
	}


}
