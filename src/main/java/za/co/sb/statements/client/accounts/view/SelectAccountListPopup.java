/*
 * Lets the user pick a subset of a customer's accounts: a table lists the available accounts, and
 * a list beside it holds the chosen account numbers. fetchInitializationData requests the
 * customer's accounts through the flow controller. setInitializationDataOnScreen fills the table,
 * moving any account whose number is already in selectedAccountNumbers straight into the chosen
 * list. Add (button or double-click) and Remove move rows between the table and the list and keep
 * selectedRowsDataMap in step, so each listed number maps to its full row. On the "Close" action,
 * the list is copied out into selectedAccounts (account keys) and selectedAccountNumbers.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.list.SBList;
import za.co.sb.core.client.components.list.SBListModel;
import za.co.sb.core.client.components.list.SBScrollableList;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.common.to.EntityKeyQueryTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.statements.cva.statementservice.to.AccountListTO;
import za.co.sb.statements.cva.statementservice.to.AccountTO;

public class SelectAccountListPopup extends SBPanel implements ScreenComponent {

	private static final long serialVersionUID = -9136769518238401986L;

	/**
	 * Data keys shared by populateAccountListTable, the move helpers and notifyAction; a row's
	 * account number is also its entry in the chosen list and its key in selectedRowsDataMap.
	 */
	private static final String ACCOUNT_NUMBER = "AccountNumber";

	private static final String ACCOUNT_KEY = "AccountKey";

	/**
	 * Classpath resource that defines the account table, read in getAccountListTable.
	 */
	private static final String ACCOUNTS_LIST_TABLE_XML = "stat_SelectAccountSubGroupAccounts.xml";

	private SBPanel mainPanel;

	private SBPanel accountListPanel;

	private SBPanel selectedAccountsPanel;

	private SBScrollableTable3 accountListTable;

	private SBScrollableList selectedAccountsListView;

	private SBPanel buttonPanel;

	private SBI18NButton addSelectedBtn;

	private SBI18NButton removeBtn;

	private SBNavButton closeBtn;

	/**
	 * Numbers to preselect on load and, after Close, the numbers chosen; index i here matches
	 * index i in selectedAccounts.
	 */
	private List<String> selectedAccountNumbers;

	/**
	 * Account keys of the chosen accounts, filled only when the Close action is handled.
	 */
	private List<String> selectedAccounts;

	/**
	 * Full row data for each number currently in the chosen list, keyed by account number; add and
	 * remove update it together with the list model, and notifyAction relies on every listed
	 * number having an entry.
	 */
	private Map<String, Data> selectedRowsDataMap;

	public void initializeAndLayoutComponents() {
		this.setLayout(new GridLayout());
		add(getMainPanel());
		// Multiple-interval selection lets several rows be moved in a single add.
		getAccountListTable().getSBTable3().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	private SBPanel getMainPanel() {
		if (mainPanel == null) {
			mainPanel = new SBPanel();
			mainPanel.setLayout(new GridLayout());
			FluentGridBagHelper helper = new FluentGridBagHelper(mainPanel);
			// Both list panels share the first row at full weight; a new row with weight 0.1 and a
			// 10 px top inset holds the add and remove buttons, followed in the same row by the
			// close button, anchored east with no fill.
			helper.fillBoth().weightY(1).weightX(1).add(getAccountListPanel()).add(getSelectedAccountsPanel()).newRow().weightY(0.1F).insetTop(10).add(getButtonPanel());
			helper.insetTop(0).insetBottom(10).weightY(0.1F).fillNone().anchorE().add(getCloseBtn());
		}
		return mainPanel;
	}

	private SBPanel getSelectedAccountsPanel() {
		if (selectedAccountsPanel == null) {
			selectedAccountsPanel = new SBPanel();
			selectedAccountsPanel.setBorder(new SBI18NTitledBorder("STAT_INIaccountsList"));
			FluentGridBagHelper helper = new FluentGridBagHelper(selectedAccountsPanel);
			helper.fillBoth().weightX(1).weightY(1).add(getSelectedAccountsListView());
			
		}
		return selectedAccountsPanel;

	}

	private SBPanel getAccountListPanel() {
		if (accountListPanel == null) {
			accountListPanel = new SBPanel();
			accountListPanel.setBorder(new SBI18NTitledBorder("STAT_INIselectedAccountsList"));
			FluentGridBagHelper helper = new FluentGridBagHelper(accountListPanel);
			helper.fillBoth().weightX(1).weightY(1).add(getAccountListTable());
		}
		return accountListPanel;
	}

	public Object fetchInitializationData() {

		EntityKeyQueryTO queryTO = new EntityKeyQueryTO();

		// The query is scoped to the customer key held by UserSingleton.
		queryTO.setEntityKey(UserSingleton.getCustomerKey());

		return FlowFactory.getInstance().getFlowController().getTO("FetchAccountsForTheCustomer", queryTO);

	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {

		// The cast assumes the fetch returned an AccountListTO; a null argument fails with a
		// NullPointerException on the next line.
		AccountListTO accountListTO = (AccountListTO) dataFromFetch;

		populateAccountListTable(accountListTO.getAccountList());

		// The message appears only when nothing is available and nothing is preselected; a
		// customer whose accounts were all preselected sees an empty table but no dialog.
		if (getAccountListTable().getSBTable3().getRowCount() == 0 && getElementsListFromScrollablePanel().isEmpty()) {
			FlowFactory.getInstance().getFlowController().deactivateGlasspane();
			SBI18NDisplayDialog.showInformationDialog(mainPanel, Internationalizer.getInstance().retrieveValue("STAT_MSGnoAccountsAvailable"), Internationalizer.getInstance()
					.retrieveValue("INIinformationMessage"));
		}

	}

	private void populateAccountListTable(List<AccountTO> accountList) {

		List<Data> selectedAccountsData = new ArrayList<Data>();

		List<Data> dataList = new ArrayList<Data>();

		// A null list leaves the table's data untouched, and the later move call gets an empty
		// list, so nothing is preselected.
		if (accountList != null) {

			for (Iterator iterator = accountList.iterator(); iterator.hasNext();) {
				AccountTO accountTO = (AccountTO) iterator.next();
				Data data = new DataImpl();
				data.addValue(ACCOUNT_NUMBER, accountTO.getDomesticAccountNumber());
				data.addValue("Bic", accountTO.getSwiftBicCode());
				data.addValue("BranchNumber", accountTO.getDomesticBranchIdentifier());
				data.addValue("AccountName", accountTO.getAccountName());
				data.addValue("CurrencyCode", accountTO.getCurrency());
				data.addValue(ACCOUNT_KEY, accountTO.getAccountKey());
				// Example: with selectedAccountNumbers ["123"] and accounts 123 and 456, 123 goes
				// to the chosen list and only 456 appears in the table; the preselection list must
				// therefore be set before this runs.
				if (getSelectedAccountNumbers().contains(accountTO.getDomesticAccountNumber())) {
					selectedAccountsData.add(data);
					continue;
				}
				dataList.add(data);
			}

			getAccountListTable().getSBTable3().setData(dataList);

		}

		moveSelectedDataToSelectedAccountsList(selectedAccountsData);
	}

	public void notifyAction(String actionKey) {
		// Other action keys are ignored. Both output lists are cleared in place, so lists passed
		// in through the setters are the ones refilled, in the order the chosen list shows.
		if ("Close".equals(actionKey)) {
			getSelectedAccounts().clear();
			getSelectedAccountNumbers().clear();
			for (Object accountNumber : getElementsListFromScrollablePanel()) {
				// A listed number without a map entry would give null data and a
				// NullPointerException on the next line.
				Data data = getSelectedRowsDataMap().get((String) accountNumber);
				getSelectedAccounts().add(data.getValue(ACCOUNT_KEY));
				getSelectedAccountNumbers().add(data.getValue(ACCOUNT_NUMBER));
			}
		}

	}

	private List<Object> getElementsListFromScrollablePanel() {
		return ((SBListModel) getSelectedAccountsListView().getList().getModel()).getElementsList();
	}

	public SBScrollableTable3 getAccountListTable() {
		if (accountListTable == null) {
			// The table definition is read from the classpath through the current thread's context
			// class loader.
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(ACCOUNTS_LIST_TABLE_XML);
			accountListTable = new SBScrollableTable3(new SBTable3(inputStream));
			accountListTable.setPreferredSize(new Dimension(350, 270));
			accountListTable.setMaximumSize(new Dimension(350, 270));

			accountListTable.getSBTable3().addMouseListener(new MouseListener() {

				public void mouseClicked(MouseEvent mouseEvnt) {
					// A double-click acts on the table's current selection, just as the Add button
					// does.
					if (mouseEvnt.getClickCount() == 2) {
						addSelectedAccounts();
					}
				}

				// The remaining MouseListener methods are required by the interface and do
				// nothing.
				public void mousePressed(MouseEvent e) {
				}

				public void mouseReleased(MouseEvent e) {

				}

				public void mouseEntered(MouseEvent e) {

				}

				public void mouseExited(MouseEvent e) {

				}
			});
		}
		return accountListTable;
	}

	public SBScrollableList getSelectedAccountsListView() {
		if (selectedAccountsListView == null) {
			selectedAccountsListView = new SBScrollableList(new SBList(new SBListModel()));
			selectedAccountsListView.setPreferredSize(new Dimension(300, 270));
			selectedAccountsListView.setMaximumSize(new Dimension(300, 270));
		}
		return selectedAccountsListView;
	}

	public SBPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new BorderLayout());

			SBPanel westPanel = new SBPanel();
			westPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
			westPanel.add(getAddSelectedBtn());
			westPanel.add(getRemoveBtn());
			buttonPanel.add(westPanel, BorderLayout.WEST);
		}
		return buttonPanel;
	}

	public SBI18NButton getAddSelectedBtn() {
		if (addSelectedBtn == null) {
			addSelectedBtn = new SBI18NButton("INIaddSelected");
			addSelectedBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					addSelectedAccounts();
				}
			});

		}
		return addSelectedBtn;
	}

	private void addSelectedAccounts() {
		resetMessage();
		// Rows are read before removeSelectedRows deletes them; with nothing selected, the error
		// message is shown and neither view changes.
		List<Data> dataList = getAccountListTable().getSBTable3().getDataForSelectedRows();
		if (dataList.isEmpty()) {
			displayErrorMessage();
			return;
		}

		moveSelectedDataToSelectedAccountsList(dataList);
		getAccountListTable().getSBTable3().removeSelectedRows();
	}

	private void moveSelectedDataToSelectedAccountsList(List<Data> dataList) {
		for (Iterator iterator = dataList.iterator(); iterator.hasNext();) {
			Data data = (Data) iterator.next();
			((SBListModel) getSelectedAccountsListView().getList().getModel()).addElement(data.getValue(ACCOUNT_NUMBER));
			// A repeated account number adds a second list entry but overwrites the single map
			// entry.
			getSelectedRowsDataMap().put((String) data.getValue(ACCOUNT_NUMBER), data);
		}
	}

	public SBI18NButton getRemoveBtn() {
		if (removeBtn == null) {
			removeBtn = new SBI18NButton("STAT_INIremove");
			removeBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					resetMessage();
					List<Data> dataListToBeRemoved = new ArrayList<Data>();

					// With no selection, the error message is shown and nothing moves.
					if (getSelectedAccountsListView().getList().getSelectedValues().length == 0) {
						displayErrorMessage();
						return;
					}

					// The for-each evaluates getSelectedValues once into an array, so removing
					// elements from the model inside the loop does not disturb the iteration.
					for (Object selectedAccount : getSelectedAccountsListView().getList().getSelectedValues()) {
						((SBListModel) getSelectedAccountsListView().getList().getModel()).removeElement(selectedAccount);
						dataListToBeRemoved.add(getSelectedRowsDataMap().get(selectedAccount));
						getSelectedRowsDataMap().remove(selectedAccount);
					}
					// The removed rows go back into the table so they can be chosen again.
					getAccountListTable().getSBTable3().insertData(dataListToBeRemoved);
				}

			});
		}
		return removeBtn;
	}

	public SBNavButton getCloseBtn() {
		if (closeBtn == null) {
			// Its action key is the same "Close" string that notifyAction tests for.
			closeBtn = new SBNavButton("Close", "INIclose");
		}
		return closeBtn;
	}

	public List<String> getSelectedAccounts() {
		if (selectedAccounts == null) {
			selectedAccounts = new ArrayList<String>();
		}
		return selectedAccounts;
	}

	private void displayErrorMessage() {
		// Shown by both add and remove when the view they move from has no selection.
		setMessage(new SBMessage(0, "STAT_ERRnoAccountSelected"));
	}

	/**
	 * Replaces the list instance that the Close action clears and refills.
	 */
	public void setSelectedAccounts(List<String> selectedAccounts) {
		this.selectedAccounts = selectedAccounts;
	}

	public Map<String, Data> getSelectedRowsDataMap() {
		if (selectedRowsDataMap == null) {
			selectedRowsDataMap = new HashMap<String, Data>();
		}
		return selectedRowsDataMap;
	}

	public List<String> getSelectedAccountNumbers() {
		if (selectedAccountNumbers == null) {
			selectedAccountNumbers = new ArrayList<String>();
		}
		return selectedAccountNumbers;
	}

	/**
	 * Must be set before setInitializationDataOnScreen runs for these accounts to be preselected;
	 * Close then clears and refills this same list.
	 */
	public void setSelectedAccountNumbers(List<String> selectedAccountNumbers) {
		this.selectedAccountNumbers = selectedAccountNumbers;
	}

}
