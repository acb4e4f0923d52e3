package za.co.sb.statements.common.client.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;

/**
 * The base of a transactions tab: a main panel whose lower part holds the table of transactions
 * (subclasses put their search panel above it, and may swap the table for one of their own). The
 * table starts as the transactions table of a current or savings account; other kinds of account
 * have tables of their own.
 */
public class CommonTransactionView extends SBPanel {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_TABLE = "stat_transactionsTable.xml";

	private static final String CFC_TABLE = "stat_cfcTransactionsTable.xml";

	private static final String BUSINESS_ACCOUNT_TABLE = "stat_businessCardTransactionsTable.xml";

	private static final String SERVICE_FEE = "ServiceFee";

	/** The panel holding the search panel of the subclass and the table. */
	protected SBPanel pnlMain = new SBPanel();

	/** The table shown. */
	protected SBScrollableTable3 tblTransactions = null;

	/** The table the view starts with. */
	protected SBScrollableTable3 defaultTblTransactions = null;

	/** Where the table goes in the main panel. */
	protected GridBagConstraints gbcTable = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0);

	private boolean serviceFeeVisible = false;

	private boolean transactionDetails = false;

	/**
	 * Creates the main panel with the default table of transactions in it.
	 */
	protected void setup() {
		defaultTblTransactions = createTransactionTable(DEFAULT_TABLE);
		tblTransactions = defaultTblTransactions;
		pnlMain.setLayout(new GridBagLayout());
		pnlMain.add(tblTransactions, gbcTable);
		setLayout(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
		showServiceFee();
	}

	/**
	 * @return the table of transactions shown
	 */
	public SBScrollableTable3 getTransactionTable() {
		return tblTransactions;
	}

	/**
	 * Shows the transactions of a customer foreign currency (or vostro) account, in their own table.
	 */
	public void setupTransactionTableForCFC() {
		replaceTransactionTable(createTransactionTable(CFC_TABLE));
	}

	/**
	 * Shows the transactions of a business credit card account and its subsidiary cards, in their own
	 * table.
	 */
	public void setupTransactionTableForBusinessAccount() {
		replaceTransactionTable(createTransactionTable(BUSINESS_ACCOUNT_TABLE));
	}

	/**
	 * @return whether the service fee of the transactions is shown
	 */
	public boolean isServiceFeeVisible() {
		return serviceFeeVisible;
	}

	/**
	 * Sets whether the service fee of the transactions is shown (for the accounts charged one).
	 * 
	 * @param serviceFeeVisible
	 *            true to show the service fee column
	 */
	public void setServiceFeeVisible(boolean serviceFeeVisible) {
		this.serviceFeeVisible = serviceFeeVisible;
		showServiceFee();
	}

	/**
	 * Sets whether the details of the transactions can be asked for (for the account types that
	 * offer them): their descriptions are then links.
	 * 
	 * @param transactionDetails
	 *            true where the account type offers transaction details
	 */
	public void setTransactionDetails(boolean transactionDetails) {
		this.transactionDetails = transactionDetails;
		showTransactionDetails();
	}

	/**
	 * Keeps the columns of a table in place: its headers can't be dragged, so the transaction type
	 * column stays where the table XML puts it.
	 * 
	 * @param table
	 *            the table
	 */
	protected void setTransactionTypeHeaderNotEditable(SBScrollableTable3 table) {
		table.getSBTable3().getTableHeader().setReorderingAllowed(false);
	}

	private CommonTransactionTable createTransactionTable(String tableDefinition) {
		InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(tableDefinition);
		return new CommonTransactionTable(new SBTable3(input));
	}

	private void replaceTransactionTable(SBScrollableTable3 table) {
		pnlMain.remove(tblTransactions);
		tblTransactions = table;
		pnlMain.add(tblTransactions, gbcTable);
		showServiceFee();
		showTransactionDetails();
		pnlMain.revalidate();
		pnlMain.repaint();
	}

	private void showServiceFee() {
		SBTable3 table = tblTransactions.getSBTable3();
		if (table.getTableModel().getColumnDefinitionIndex(SERVICE_FEE) < 0) {
			return;
		}
		if (serviceFeeVisible) {
			table.showColumn(SERVICE_FEE);
			table.resetColumnOrder();
		}
		else {
			table.hideColumn(SERVICE_FEE);
		}
	}

	private void showTransactionDetails() {
		if (tblTransactions instanceof CommonTransactionTable) {
			((CommonTransactionTable) tblTransactions).setTransactionDetailsShown(transactionDetails);
		}
	}
}
