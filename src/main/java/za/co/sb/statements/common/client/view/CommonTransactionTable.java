package za.co.sb.statements.common.client.view;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import za.co.sb.core.client.components.hyperlink.SBHyperLink;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.table.ExternalTableCellRendererProvider;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.renderers.SBExternalRenderer3;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;

/**
 * The table of transactions (movements) of the account detail and transaction search screens. A
 * double click on a transaction fires the table's row action (TransactionDetails), for which
 * {@link #setupTransactionDetailsTO()} gathers the chosen transaction. Where the details of a
 * transaction can be fetched (the row's TransactionDetailEnabled is "Y") and the table shows them,
 * its description is a link that fires TransactionDescriptionAction.
 */
public class CommonTransactionTable extends SBScrollableTable3 {

	private static final long serialVersionUID = 1L;

	private static final String DESCRIPTION = "Description";

	private static final String TRANSACTION_DETAIL_ENABLED = "TransactionDetailEnabled";

	private static final String TRANSACTION_DESCRIPTION_ACTION = "TransactionDescriptionAction";

	private boolean transactionDetailsShown = false;

	private final SBHyperLink descriptionLink = new SBHyperLink();

	private final JLabel descriptionText = new JLabel();

	/**
	 * Creates the table around a table read from its table XML.
	 * 
	 * @param table
	 *            the table
	 */
	public CommonTransactionTable(SBTable3 table) {
		super(table);
		table.setExternalTableCellRendererProvider(new DescriptionRenderer());
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() == 1 && isDescriptionLinkAt(event.getPoint())) {
					FlowFactory.getInstance().getFlowController().fireAction(TRANSACTION_DESCRIPTION_ACTION);
				}
			}
		});
	}

	/**
	 * Sets whether the descriptions of the transactions whose details can be fetched are links.
	 * 
	 * @param transactionDetailsShown
	 *            true to show the links
	 */
	public void setTransactionDetailsShown(boolean transactionDetailsShown) {
		this.transactionDetailsShown = transactionDetailsShown;
		getSBTable3().repaint();
	}

	/**
	 * Gathers the values of the chosen (selected) transaction.
	 * 
	 * @return the transaction's details; without a chosen transaction, a details object without values
	 */
	public TransactionDetailsTO setupTransactionDetailsTO() {
		TransactionDetailsTO transactionDetailsTO = new TransactionDetailsTO();
		SBTable3 table = getSBTable3();
		if (table.getSelectedRow() < 0) {
			return transactionDetailsTO;
		}
		Data row = table.getDataForRow(table.getSelectedRow());
		transactionDetailsTO.setValueDate(row.getValue("ValueDate"));
		transactionDetailsTO.setBookDate(row.getValue("BookDate"));
		transactionDetailsTO.setTransactionType(row.getValue("TransactionType"));
		transactionDetailsTO.setDescription(row.getValue(DESCRIPTION));
		transactionDetailsTO.setCustomerRef(row.getValue("CustomerRef"));
		transactionDetailsTO.setAmount(row.getValue("SignedAmount"));
		transactionDetailsTO.setCurrency(row.getValue("Currency"));
		transactionDetailsTO.setStatementNumber(row.getValue("StatementNumber"));
		return transactionDetailsTO;
	}

	private boolean isDetailLinked(Data row) {
		return transactionDetailsShown && "Y".equalsIgnoreCase(row.getValue(TRANSACTION_DETAIL_ENABLED));
	}

	private boolean isDescriptionLinkAt(Point point) {
		SBTable3 table = getSBTable3();
		int row = table.rowAtPoint(point);
		int column = table.columnAtPoint(point);
		return row >= 0 && column >= 0 && DESCRIPTION.equals(table.getColumnKey(column))
				&& isDetailLinked(table.getDataForRow(row));
	}

	/**
	 * Draws the description column (renderer "external"): a link where the transaction's details can
	 * be fetched, plain text elsewhere.
	 */
	private class DescriptionRenderer implements ExternalTableCellRendererProvider {

		@Override
		public Component getTableCellRendererComponent(SBAbstractTable3 table, Object value, String columnName,
				Data dataForRow, SBExternalRenderer3 externalRenderer) {
			String text = value == null ? "" : value.toString();
			if (isDetailLinked(dataForRow)) {
				descriptionLink.setText(text);
				return descriptionLink;
			}
			descriptionText.setText(text);
			return descriptionText;
		}
	}
}
