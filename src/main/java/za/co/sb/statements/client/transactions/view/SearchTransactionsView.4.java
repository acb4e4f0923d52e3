package za.co.sb.statements.client.transactions.view;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.components.border.SBI18NMandatoryTitledBorder;
import za.co.sb.core.client.components.combobox.SBComboTable3;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.combobox.SBI18NComboBoxModel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.statements.common.client.components.StatementStatusComboBox;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {
	private SBPanel accountNumberPanel = null;
	private SBComboTable3 accountComboTable = null;
	private SBI18NComboBox cmbTransactionType = null;
	private SBI18NComboBox cmbTransactionStatus = null;
	private SBI18NComboBox cmbDebitCredit = null;
	private SBTextField txtOriginatorReference = null;
	private SBTextField txtDescription = null;

	private SBTextField txtAccountSubGroup = null;
	private Long selectedAccountKey = null;
	// Account Details Panel
	private SBLabel lblAccountDetailsAccountNumber;
	private SBLabel lblAccountDetailsAccountBic;
	private SBLabel lblAccountDetailsAccountType;
	private SBLabel lblAccountDetailsAccountIntrestRate;
	private SBLabel lblAccountDetailsAccountInvestmentPeriod;
	private SBLabel lblAccountDetailsAccountMaturityDate;
	private SBLabel lblAccountDetailsAccountIntrestRateHEAD;
	private SBLabel lblAccountDetailsAccountInvestmentPeriodHEAD;
	private SBLabel lblAccountDetailsAccountMaturityDateHEAD;

	private SBI18NLabel lblStatementStatus;

	private boolean isDataFromPopUp = false;

	/** Branch Name label. */
	private SBLabel lblBranchName;
	/** Branch Name label. */
	protected SBLabel lblBranchNameHEAD;

	/** Sort Code label. */
	private SBLabel lblSortCode;
	/** Sort Code label. */
	protected SBLabel lblSortCodeHEAD;

	/** BIC SWIFT Label. */
	protected SBLabel lblBicSwiftHEAD;
	/** BIC SWIFT Label. */
	protected SBLabel lblBicSwift;

	/** Days Of Notice label. */
	protected SBLabel lblDaysOfNotice;
	/** Days Of Notice label. */
	protected SBLabel lblDaysOfNoticeHEAD;

	/** Total Deposits Excluding Under Notice label. */
	protected SBLabel lblTotalDepositsExcludingUnderNotice;
	/** Total Deposits Excluding Under Notice label. */
	protected SBLabel lblTotalDepositsExcludingUnderNoticeHEAD;

	/** Balance label. */
	protected SBLabel lblBalance;
	/** Balance label. */
	protected SBLabel lblBalanceHEAD;

	/** Total Notice Period label. */
	protected SBLabel lblTotalNoticePeriod;
	/** Total Notice Period label. */
	protected SBLabel lblTotalNoticePeriodHEAD;

	/** Available Balance label. */
	protected SBLabel lblAvailableBalance;
	/** Available Balance label. */
	protected SBLabel lblAvailableBalanceHEAD;

	/** Total Available Balance label. */
	protected SBLabel lblTotalAvailableBalance;
	/** Total Available Balance label. */
	protected SBLabel lblTotalAvailableBalanceHEAD;

	/** Total Final Balance label. */
	protected SBLabel lblTotalFinalBalance;
	/** Total Final Balance label. */
	protected SBLabel lblTotalFinalBalanceHEAD;

	/** Master Account Number label. */
	protected SBLabel lblMasterAccountNumber;
	/** Master Account Number label. */
	protected SBLabel lblMasterAccountNumberHEAD;
	/** Account Limit label. */
	protected SBLabel lblAccountLimit;
	/** Account Limit label. */
	protected SBLabel lblAccountLimitHEAD;
	/** Account Balance label. */
	protected SBLabel lblAccountBalance;
	/** Account Balance label. */
	protected SBLabel lblAccountBalanceHEAD;
	/** Account Number label. */
	protected SBLabel lblAccountNumberHEAD;

	/** Opening Balance label. */
	protected SBLabel lblOpeningBalance;

	/** Closing Balance label. */
	protected SBLabel lblClosingBalance;

	private String accountTypeValue;
	private String accountTypeShortDesc;
	private String accountTypeCode;

	private void setFixedDepositFieldVisibility(boolean isVisible) {
		lblAccountDetailsAccountIntrestRateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountIntrestRate.setVisible(isVisible);
		lblAccountDetailsAccountInvestmentPeriodHEAD.setVisible(isVisible);
		lblAccountDetailsAccountInvestmentPeriod.setVisible(isVisible);
		lblAccountDetailsAccountMaturityDateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountMaturityDate.setVisible(isVisible);
		lblBranchNameHEAD.setVisible(isVisible);
		lblBranchName.setVisible(isVisible);
		lblSortCodeHEAD.setVisible(isVisible);
		lblSortCode.setVisible(isVisible);
		lblBicSwiftHEAD.setVisible(isVisible);
		lblAccountDetailsAccountBic.setVisible(isVisible);
		lblOpeningBalance.setVisible(isVisible);
		lblClosingBalance.setVisible(isVisible);
	}

	private void setNoticeDepositFieldVisibility(boolean isVisible) {
		lblAccountDetailsAccountIntrestRateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountIntrestRate.setVisible(isVisible);
		lblDaysOfNoticeHEAD.setVisible(isVisible);
		lblDaysOfNotice.setVisible(isVisible);
		lblTotalDepositsExcludingUnderNoticeHEAD.setVisible(isVisible);
		lblTotalDepositsExcludingUnderNotice.setVisible(isVisible);
		lblBalanceHEAD.setVisible(isVisible);
		lblBalance.setVisible(isVisible);
		lblTotalNoticePeriodHEAD.setVisible(isVisible);
		lblTotalNoticePeriod.setVisible(isVisible);
		lblBranchNameHEAD.setVisible(isVisible);
		lblBranchName.setVisible(isVisible);
		lblSortCodeHEAD.setVisible(isVisible);
		lblSortCode.setVisible(isVisible);
		lblBicSwiftHEAD.setVisible(isVisible);
		lblAccountDetailsAccountBic.setVisible(isVisible);
		lblBicSwift.setVisible(isVisible);
		lblOpeningBalance.setVisible(isVisible);
		lblClosingBalance.setVisible(isVisible);
	}

	private void setCallDepositFieldVisibility(boolean isVisible) {
		lblAccountDetailsAccountIntrestRateHEAD.setVisible(isVisible);
		lblAccountDetailsAccountIntrestRate.setVisible(isVisible);
		lblAvailableBalanceHEAD.setVisible(isVisible);
		lblAvailableBalance.setVisible(isVisible);
		lblTotalAvailableBalanceHEAD.setVisible(isVisible);
		lblTotalAvailableBalance.setVisible(isVisible);
		lblAvailableBalance.setVisible(isVisible);
		lblTotalFinalBalanceHEAD.setVisible(isVisible);
		lblTotalFinalBalance.setVisible(isVisible);
		lblBranchNameHEAD.setVisible(isVisible);
		lblBranchName.setVisible(isVisible);
		lblSortCodeHEAD.setVisible(isVisible);
		lblSortCode.setVisible(isVisible);
		lblBicSwiftHEAD.setVisible(isVisible);
		lblAccountDetailsAccountBic.setVisible(isVisible);
		lblOpeningBalance.setVisible(isVisible);
		lblClosingBalance.setVisible(isVisible);
	}

	private void setBusinessCardFieldVisibility(boolean isVisible) {
		lblMasterAccountNumberHEAD.setVisible(isVisible);
		lblMasterAccountNumber.setVisible(isVisible);
		lblAccountLimitHEAD.setVisible(isVisible);
		lblAccountLimit.setVisible(isVisible);
		lblAccountBalanceHEAD.setVisible(isVisible);
		lblAccountBalance.setVisible(isVisible);
		lblAccountNumberHEAD.setVisible(!isVisible);
		lblAccountDetailsAccountNumber.setVisible(!isVisible);
		lblBicSwiftHEAD.setVisible(!isVisible);
		lblAccountDetailsAccountBic.setVisible(!isVisible);
	}

	// ======================================
	// UI Elements
	// ======================================

	/**
	 * Account number panel used to select an account from the combo table.
	 */
	private SBPanel getAccountNumberPanel() {
		if (accountNumberPanel == null) {
			// Create the panel
			accountNumberPanel = new SBPanel();
			accountNumberPanel.setLayout(new GridBagLayout());

			// Set the border
			accountNumberPanel.setBorder(new SBI18NMandatoryTitledBorder(
					"INIselectAccount"));

			// Create constraints
			GridBagConstraints gbcLblAccountNumber = new GridBagConstraints(0,
					0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcLblFill = new GridBagConstraints(1, 0, 1, 1,
					1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0);
			GridBagConstraints gbcAccountComboTable = new GridBagConstraints(0,
					1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);
			GridBagConstraints gbcASGHyperlink = new GridBagConstraints(1, 1,
					1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);

			// Add the label
			SBI18NLabel lblAccountNumber = new SBI18NLabel("INIaccountNumber");
			accountNumberPanel.add(lblAccountNumber, gbcLblAccountNumber);

			// Add a filler label
			accountNumberPanel.add(new SBLabel(), gbcLblFill);

			// Add the combo table
			accountNumberPanel.add(getAccountComboTable(),
					gbcAccountComboTable);

			// Add the ASG hyperlink
			accountNumberPanel.add(getUserAccountGroupHyperlink(),
					gbcASGHyperlink);
		}
		return accountNumberPanel;
	}

	/**
	 * Account combo table used to select the applicable account.
	 */
	private SBComboTable3 getAccountComboTable() {
		if (accountComboTable == null) {
			// Create an empty list
			List<AccountBalanceTO> accountBalanceTOList = new ArrayList<AccountBalanceTO>();

			// Create the combo table
			accountComboTable = new SBComboTable3(accountBalanceTOList,
					"stat_selectAccountTable.xml", 1, 0);
			accountComboTable.setSize(new Dimension(160, 22));
			accountComboTable.setMinimumSize(new Dimension(160, 22));
			accountComboTable.setPreferredSize(new Dimension(160, 22));
			accountComboTable.setMaximumSize(new Dimension(160, 22));
			accountComboTable.setEditable(true);
			accountComboTable.setDisplayColumn(0);
			accountComboTable.setDataColumn(4);

			// Add action listener
			accountComboTable.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int selectedRow = 0;
					String accountKey = "";

					AccountBalanceTO account = null;
					if (isDataFromPopUp) {
						account = getAccountData(selectedAccountKey.toString());
						isDataFromPopUp = false;
					} else {
						if (getAccountComboTable().getScrollableTable()
								.getSBTable3().getSelectedRow() == -1) {
							return;
						}
						selectedRow = getAccountComboTable()
								.getScrollableTable().getSBTable3()
								.getSelectRowOnModel();
						// store selected account id
						accountKey = (String) getAccountComboTable()
								.getScrollableTable().getSBTable3()
								.getTableModel()
								.getAbsoluteValueAt(selectedRow, "AccountKey");
						// get selected account
						if (accountKey != null) {
							account = getAccountData(accountKey);
						}
					}
					// Set account details
					if (account != null) {
						lblAccountDetailsAccountType.setText(account
								.getAccountType());
						accountTypeValue = account.getAccountType();
						accountTypeShortDesc = account
								.getAccountTypeShortDesc();
						accountTypeCode = account.getAccountTypeCode();
					}

					if (accountTypeShortDesc != null
							&& GendepAccountTypes
									.isGendepAccount(accountTypeShortDesc)) {
						checkGendepCardAccount();
					}

					else {
						checkNotGendepAccount();

					}

					if ((accountTypeShortDesc != null && GendepAccountTypes
							.isGendepAccountsAndBusinessAccount(accountTypeShortDesc))
							|| (accountTypeValue != null && accountTypeValue
									.toUpperCase().contains("FIXED DEPOSIT"))) {
						getCmbTransactionStatus().setEnabled(false);
						lblStatementStatus.setEnabled(false);
					} else {
						getCmbTransactionStatus().setEnabled(true);
						lblStatementStatus.setEnabled(true);
					}

					if (accountTypeShortDesc != null
							&& accountTypeShortDesc
									.equalsIgnoreCase("BUSINESSCREDITCARD")) {
						checkBusinessCreditCardAccount();
					}

					if (accountTypeShortDesc != null
							&& !accountTypeShortDesc
									.equalsIgnoreCase("BUSINESSCREDITCARD")) {
						checkOtherBusinessCreditCardAccount();
					}

					if (accountTypeShortDesc != null
							&& !accountTypeShortDesc
									.equalsIgnoreCase("BUSINESSCREDITCARD")
							&& !GendepAccountTypes
									.isGendepAccount(accountTypeShortDesc)
							&& (accountTypeValue != null
									&& (accountTypeValue.toUpperCase()
											.contains("SAVINGS") || accountTypeValue
											.toUpperCase().contains("CURRENT")))) {
						showNewFormatCurrentSavings();
					}

					getAccountDetailsPanel();
				}// end actionperformed
			});

		}
		return accountComboTable;
	}

	/**
	 * Combo box to select the transaction type.
	 */
	private SBI18NComboBox getCmbTransactionType() {
		if (cmbTransactionType == null) {
			// Create the combo box
			cmbTransactionType = new SBI18NComboBox(true);
			cmbTransactionType.setSize(new Dimension(205, 22));
			cmbTransactionType.setMinimumSize(new Dimension(205, 22));
			cmbTransactionType.setPreferredSize(new Dimension(205, 22));
			cmbTransactionType.setMaximumSize(new Dimension(205, 22));
		}

		return cmbTransactionType;
	}

	private void checkGendepCardAccount() {
		getTransactionTable().getSBAbstractTable3().getTableModel()
				.removeAllRows();
		// Display relevant columns.
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"TransactionType");
		getTransactionTable().getSBAbstractTable3()
				.showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
		getTransactionTable().getSBAbstractTable3().hideColumn(
				"CurrentSavingsKey");
	}

	private void checkNotGendepAccount() {
		getTransactionTable().getSBAbstractTable3().getTableModel()
				.removeAllRows();
		// Display relevant columns.
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"TransactionType");
		getTransactionTable().getSBAbstractTable3()
				.showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().showColumn("StatementKey");
	}

	private void showNewFormatCurrentSavings() {
		getTransactionTable().getSBAbstractTable3().getTableModel()
				.removeAllRows();
		// Display relevant columns.
		getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
		getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
		getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"TransactionType");
		getTransactionTable().getSBAbstractTable3()
				.showColumn("CustomerRef");
		getTransactionTable().getSBAbstractTable3().showColumn("Description");
		getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
		getTransactionTable().getSBAbstractTable3().showColumn(
				"CurrentSavingsKey");
	}

	/**
	 * Combo box to select the transaction status.
	 */
	private SBI18NComboBox getCmbTransactionStatus() {
		if (cmbTransactionStatus == null) {
			// Create the combo box model
			SBI18NComboBoxModel statementStatusModel = new SBI18NComboBoxModel(
					true);
			statementStatusModel.addElement("INIfinal");
			statementStatusModel.addElement("INIinterim");
			statementStatusModel.insertElementAt("INIboth", 0);
			statementStatusModel.setSelectedItem("INIboth");

			// Create the combo box
			cmbTransactionStatus = new StatementStatusComboBox(
					statementStatusModel);
			cmbTransactionStatus.setSize(new Dimension(95, 22));
			cmbTransactionStatus.setMinimumSize(new Dimension(95, 22));
			cmbTransactionStatus.setPreferredSize(new Dimension(95, 22));
			cmbTransactionStatus.setMaximumSize(new Dimension(95, 22));
		}
		return cmbTransactionStatus;
	}

	/**
	 * Combo box to select debit, credit or both.
	 */
	private SBI18NComboBox getCmbDebitCredit() {
		if (cmbDebitCredit == null) {
			// Create the combo box model
			SBI18NComboBoxModel debitCreditModel = new SBI18NComboBoxModel(true);
			debitCreditModel.addElement("INIcredit");
			debitCreditModel.addElement("INIdebit");
			debitCreditModel.insertElementAt("INIboth", 0);
			debitCreditModel.setSelectedItem("INIboth");

			// Create the combo box
			cmbDebitCredit = new SBI18NComboBox(debitCreditModel);
			cmbDebitCredit.setSize(new Dimension(95, 22));
			cmbDebitCredit.setMinimumSize(new Dimension(95, 22));
			cmbDebitCredit.setPreferredSize(new Dimension(95, 22));
			cmbDebitCredit.setMaximumSize(new Dimension(95, 22));
		}
		return cmbDebitCredit;
	}

	/**
	 * Text field for the originator reference.
	 */
	private SBTextField getTxtOriginatorReference() {
		if (txtOriginatorReference == null) {
			txtOriginatorReference = new SBTextField();
			txtOriginatorReference.setSize(new Dimension(265, 22));
			txtOriginatorReference.setMinimumSize(new Dimension(265, 22));
			txtOriginatorReference.setPreferredSize(new Dimension(265, 22));
			txtOriginatorReference.setMaximumSize(new Dimension(265, 22));
		}
		return txtOriginatorReference;
	}

	/**
	 * Text field for the description.
	 */
	private SBTextField getTxtDescription() {
		if (txtDescription == null) {
			txtDescription = new SBTextField();
			txtDescription.setSize(new Dimension(265, 22));
			txtDescription.setMinimumSize(new Dimension(265, 22));
			txtDescription.setPreferredSize(new Dimension(265, 22));
			txtDescription.setMaximumSize(new Dimension(265, 22));
		}
		return txtDescription;
	}

	/**
	 * Text field displaying account sub group
	 */
	private SBTextField getTxtAccountSubGroup() {
		if (txtAccountSubGroup == null) {
			txtAccountSubGroup = new SBTextField();
			txtAccountSubGroup.setEditable(false);
			txtAccountSubGroup.setSize(new Dimension(160, 22));
			txtAccountSubGroup.setMinimumSize(new Dimension(160, 22));
			txtAccountSubGroup.setPreferredSize(new Dimension(160, 22));
			txtAccountSubGroup.setMaximumSize(new Dimension(160, 22));
		}
		return txtAccountSubGroup;
	}

}
