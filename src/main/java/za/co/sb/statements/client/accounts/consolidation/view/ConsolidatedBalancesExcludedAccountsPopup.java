/*
 * Popup panel listing the accounts excluded from a consolidated balance, in a table whose columns
 * are defined by an XML resource, with a Close button at the bottom right. The caller hands over
 * the list through setExcludedAccounts before the navigation framework calls
 * setInitializationDataOnScreen, which is where the list is copied into the table. Components are
 * built lazily by their getters and cached in fields, so repeated layout reuses the same
 * instances. The remaining ScreenComponent hooks do nothing or return null.
 */
package za.co.sb.statements.client.accounts.consolidation.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceTO;

public class ConsolidatedBalancesExcludedAccountsPopup extends SBPanel implements ScreenComponent {

	private SBPanel southPanel = null;
	private SBNavButton btnClose = null;
	private SBScrollableTable3 excludedTable = null;
	/**
	 * Read only when setInitializationDataOnScreen runs, so setting it afterwards does not refresh
	 * the table.
	 */
	private ArrayList<ConsolidatedBalanceTO> excludedAccounts = null;

	public ConsolidatedBalancesExcludedAccountsPopup() {
	}

	@Override
	public void initializeAndLayoutComponents() {
		setLayout(new BorderLayout(5, 5));
		add(getExcludedTable(), BorderLayout.CENTER);
		add(getSouthPanel(), BorderLayout.SOUTH);
		setPreferredSize(new Dimension(700, 500));
	}

	@Override
	public Object fetchInitializationData() {
		return null;
	}

	@Override
	public void initializeScreen() {
	}

	@Override
	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// The fetched data is ignored, since fetchInitializationData returns null; rows come from
		// the list given to setExcludedAccounts.
		populateTable();
		revalidate();
	}

	@Override
	public void notifyAction(String key) {
    }

	@Override
	public void notifyReturn(String key) {
    }

	@Override
	public void setPreviousScreenData(NavigationDataModel dataModel, String key) {
    }

	@Override
	public void setPreviousScreenData(NavigationDataModel dataModel) {
    }

	@Override
	public NavigationDataModel storeScreenData(String key, Map data) {
	     return null;
	}
	
	private void populateTable(){
		// With a null or empty list the table is not cleared, so any rows it already holds stay.
		if(this.excludedAccounts != null && this.excludedAccounts.size() > 0){
			getExcludedTable().getSBTable3().setData(DataTranslator.getListOfDataFromTOList(this.excludedAccounts));
		}
	}

	private SBPanel getSouthPanel() {
		if (southPanel == null) {
			southPanel = new SBPanel();
			southPanel.setLayout(new BorderLayout(20, 20));
			SBPanel eastPanel = new SBPanel();
			eastPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
			eastPanel.add(getBtnClose());
			// Putting the button panel in EAST keeps Close at the right edge however wide the
			// popup is.
			southPanel.add(eastPanel, BorderLayout.EAST);
		}
		return southPanel;
	}
	
	private SBScrollableTable3 getExcludedTable(){
		if(excludedTable == null){
			// The table's column definition is read from this classpath resource through the
			// thread's context class loader.
			InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_excludedAccountTable.xml");
			excludedTable = new SBScrollableTable3(new SBTable3(inputStream));
		}
		return excludedTable;
	}

	private SBNavButton getBtnClose() {
		if (btnClose == null) {
			btnClose = new SBNavButton("Close","INIclose");
		}
		return btnClose;
	}

	@Override
	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	@Override
	public void setCRUDTO(TransferObject to) {
	}

	public void setExcludedAccounts(
			ArrayList<ConsolidatedBalanceTO> excludedAccounts) {
		// Keeps the caller's list itself, not a copy, so later changes to it appear the next time
		// the table is populated.
		this.excludedAccounts = excludedAccounts;
	}
}
