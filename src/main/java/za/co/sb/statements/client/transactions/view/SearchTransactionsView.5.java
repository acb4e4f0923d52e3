package za.co.sb.statements.client.transactions.view;

import java.awt.Dimension;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.statements.cva.statementservice.to.EmptyTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {
	private SBI18NNavHyperLink selectUserAccountGroupHyperlink = null;
	private UserAccountGroupListTO userAccountGroupList = null;

    private void checkBusinessCreditCardAccount(){
		getTransactionTable().getSBAbstractTable3().getTableModel().removeAllRows();
		//Show columns
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn("Accountnumber");
		getTransactionTable().getSBAbstractTable3().showColumn("Description01");
		getTransactionTable().getSBAbstractTable3().showColumn("BusinessCreditCardKey");
		if ("Action".equalsIgnoreCase(getTransactionTable().getSBAbstractTable3().getColumnName(3)))
			getTransactionTable().getSBAbstractTable3().moveColumn(3, 5);
		//Hide columns
		getTransactionTable().getSBAbstractTable3().hideColumn("Description");
		getTransactionTable().getSBAbstractTable3().hideColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().hideColumn("TransactionType");
		getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
		getTransactionTable().getSBAbstractTable3().hideColumn("CurrentSavingsKey");
	}

	private void checkOtherBusinessCreditCardAccount() {
		getTransactionTable().getSBAbstractTable3().getTableModel().removeAllRows();
		//Show columns
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn("TransactionType");
		getTransactionTable().getSBAbstractTable3().showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().showColumn("StatementKey");
		if ("Action".equalsIgnoreCase(getTransactionTable().getSBAbstractTable3().getColumnName(3)))
			getTransactionTable().getSBAbstractTable3().moveColumn(3, 6);
		//Hide columns
		getTransactionTable().getSBAbstractTable3().hideColumn("Accountnumber");
		getTransactionTable().getSBAbstractTable3().hideColumn("Description01");
		getTransactionTable().getSBAbstractTable3().hideColumn("BusinessCreditCardKey");
	}
	/**
	 * This method initializes the user account group hyperlink.
	 *
	 * @return SBI18NNavHyperLink
	 */
	private SBI18NNavHyperLink getUserAccountGroupHyperlink() {
		// Check if the user has Access to change user account group
		if (AccessPermissionsSingleton.getInstance().hasPermission("StatementsUserAccountGroupView")
				&& AccessPermissionsSingleton.getInstance().hasPermission("StatementsAccountBalanceView")) {
			// If the user has access, call the Transfer
			// Object to get user accounts and user accounts subgroups.
			userAccountGroupList = (UserAccountGroupListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("GetAllCVACustomerAndUserAccountGroupsForMovements", new EmptyTO()));
		}

		if (selectUserAccountGroupHyperlink == null) {
			selectUserAccountGroupHyperlink = new SBI18NNavHyperLink(
					"STAT_INIselectFromAccountSubGroup", "SelectUserGroup");
			selectUserAccountGroupHyperlink.setSize(new Dimension(155, 22));
			selectUserAccountGroupHyperlink.setMinimumSize(new Dimension(155,
					22));
			selectUserAccountGroupHyperlink
					.setPreferredSize(new Dimension(155, 22));
			selectUserAccountGroupHyperlink
					.setMaximumSize(new Dimension(155, 22));

			if ((userAccountGroupList == null) || (userAccountGroupList.getUserAccountGroups() == null)) {
				selectUserAccountGroupHyperlink.setEnabled(false);
			} else {
				selectUserAccountGroupHyperlink.setEnabled(true);
			}
		}
		return selectUserAccountGroupHyperlink;
	}
}
