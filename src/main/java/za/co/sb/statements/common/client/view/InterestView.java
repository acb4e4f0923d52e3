package za.co.sb.statements.common.client.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;

import javax.swing.JTextField;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;

/**
 * The base of an interest tab: the interest statement of an account, its date and interest amounts
 * (credit and debit interest, the adjustment of the month before, the interest due this month and in
 * total) above the table of the balances and interest rates by value date. Subclasses fill it.
 */
public class InterestView extends SBPanel {

	private static final long serialVersionUID = 1L;

	private static final String INTEREST_TABLE = "stat_interestTable.xml";

	/** The date of the interest statement. */
	protected SBLabel statementDateValue = new SBLabel("");

	/** The credit interest. */
	protected SBTextField creditInterestTxt = createAmountField();

	/** The debit interest. */
	protected SBTextField debitInterestTxt = createAmountField();

	/** The adjustment of the interest of the month before. */
	protected SBTextField adjustedInterestPreviousMonthTxt = createAmountField();

	/** The interest due for the month. */
	protected SBTextField interestDueMonthTxt = createAmountField();

	/** The interest due in total. */
	protected SBTextField totalInterestTxt = createAmountField();

	private final SBScrollableTable3 tblTransactions;

	/**
	 * Creates the tab, empty.
	 */
	public InterestView() {
		InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream(INTEREST_TABLE);
		tblTransactions = new SBScrollableTable3(new SBTable3(input));
		layoutComponents();
	}

	private void layoutComponents() {
		SBPanel pnlInterest = new SBPanel();
		pnlInterest.setLayout(new GridBagLayout());
		pnlInterest.setBorder(new SBI18NTitledBorder("STAT_INIinterestStatement"));
		addRow(pnlInterest, 0, "STAT_INIstatementDate", statementDateValue);
		addRow(pnlInterest, 1, "STAT_INIcreditInterest", creditInterestTxt);
		addRow(pnlInterest, 2, "STAT_INIdebitInterest", debitInterestTxt);
		addRow(pnlInterest, 3, "STAT_INIadjustedInterestPreviousMonth", adjustedInterestPreviousMonthTxt);
		addRow(pnlInterest, 4, "STAT_INIinterestDueCurrentMonth", interestDueMonthTxt);
		addRow(pnlInterest, 5, "STAT_INItotalInterestDue", totalInterestTxt);
		pnlInterest.add(new SBPanel(), new GridBagConstraints(2, 0, 1, 6, 1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		setLayout(new BorderLayout(0, 5));
		add(pnlInterest, BorderLayout.NORTH);
		add(tblTransactions, BorderLayout.CENTER);
	}

	private static void addRow(SBPanel panel, int row, String labelKey, Component value) {
		panel.add(new SBI18NLabel(labelKey), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 10, 2, 10), 0, 0));
		panel.add(value, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
	}

	private static SBTextField createAmountField() {
		SBTextField field = new SBTextField();
		field.setEditable(false);
		field.setColumns(12);
		field.setHorizontalAlignment(JTextField.RIGHT);
		return field;
	}

	/**
	 * @return the table of balances and interest rates by value date
	 */
	public SBScrollableTable3 getTransactionsTable() {
		return tblTransactions;
	}
}
