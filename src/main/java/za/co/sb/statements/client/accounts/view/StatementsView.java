package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.RowFilter;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.logging.util.CommonLogUtil;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;

/**
 * Statements screen
 */
public class StatementsView extends SBPanel {
	private String className = StatementsView.class.getName();

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(
			className);

	// Components
	private SBPanel pnlMain = new SBPanel();

	protected StatementSearchView pnlStatementsSearch = new StatementSearchView();

	private SBScrollableTable3 tblStatements;

	private static final String STATEMENTS_TABLE_XML = "stat_statementsTable.xml";

	private static final String STATEMENTS_TABLE_XML_GENDEP = "stat_statementsTableGendep.xml";

	private static final String STATEMENT_NUMBER = "StatementNumber";

	private static final String INTRADAY = "Interim";

	// Constraints
	private GridBagConstraints gbcTable;

	/**
	 * Constructor
	 */
	public StatementsView() {
		// This field repeats the table constraints from layoutComponents. The initialize methods
		// use it to put a replacement table back in row 1, below the search panel in row 0.
		gbcTable = new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 2, 0, 2), 0, 0);
		setup();
	}

	/**
	 * Initilase the statements view for a home loan account
	 */
	protected void initializeLounAccountSA() {
		pnlStatementsSearch.initializeLounAccountSA();

		// The old table must be removed first, or the new table would be added to the same grid
		// cell alongside it.
		pnlMain.remove(tblStatements);

		// getResourceAsStream returns null if the named resource is not on the classpath.
		InputStream inputStream = Thread.currentThread()
				.getContextClassLoader().getResourceAsStream(
						"statHomeLoan_statementsTable.xml");

		tblStatements = new SBScrollableTable3(new SBTable3(inputStream));
		tblStatements.setBounds(new Rectangle(50, 50, 841, 301));

		pnlMain.add(tblStatements, gbcTable);
	}

	/**
	 * Initilase the statements view for a gendep account
	 */
	protected void initializeGendep() {

		pnlMain.remove(tblStatements);
		// The search panel is removed as well, so row 0 stays empty for gendep accounts.
		pnlMain.remove(pnlStatementsSearch);

		InputStream inputStream = Thread.currentThread()
				.getContextClassLoader().getResourceAsStream(
						STATEMENTS_TABLE_XML_GENDEP);

		tblStatements = new SBScrollableTable3(new SBTable3(inputStream));
		tblStatements.setBounds(new Rectangle(50, 50, 841, 301));

		pnlMain.add(tblStatements, gbcTable);
	}
	
	
	/**
	 * initialises the Business Account statements view
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void initializeBusinessAccount(){
		pnlMain.remove(tblStatements);
		InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("statBusinessAccount_statementsTable.xml");
		tblStatements = new SBScrollableTable3(new SBTable3(inputStream));
		tblStatements.setBounds(new Rectangle(50, 50, 841, 301));
		
		pnlMain.add(tblStatements, gbcTable);
	}

	/**
	 * Initial entry point
	 */
	private void setup() {
		// The table must exist before layoutComponents adds it to the panel.
		initialiseComponents();
		layoutComponents();

		setLayout(new BorderLayout());
		add(pnlMain, BorderLayout.CENTER);
		setVisible(true);
		repaint();
	}

	/**
	 * Layout the components on the viw
	 */
	private void layoutComponents() {
		GridBagConstraints gbcPnlSearch = new GridBagConstraints(0, 0, 1, 1,
				1.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

		GridBagConstraints gbcTable = new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(5, 2, 0, 2), 0, 0);

		pnlMain.setLayout(new GridBagLayout());
		pnlMain.add(pnlStatementsSearch, gbcPnlSearch);
		pnlMain.add(tblStatements, gbcTable);

	}

	/**
	 * Get the statement search panel for the screen
	 * 
	 * @return
	 */
	public StatementSearchView getStatementSearchPanel() {
		return pnlStatementsSearch;
	}

	/**
	 * Initial objects to be added to the view
	 */
	private void initialiseComponents() {
		InputStream inputStream = Thread.currentThread()
				.getContextClassLoader().getResourceAsStream(
						STATEMENTS_TABLE_XML);

		tblStatements = new SBScrollableTable3(new SBTable3(inputStream));

	}

	/**
	 * Sets associated currency string on SBTableModel3
	 * 
	 * @param currencyCode
	 *            , the currency code
	 */
	public void setCurrency(String currencyCode) {
		getStatementTblMdl().setAssociatedCurrency(currencyCode);
	}

	/**
	 * Get statement query parameters
	 * 
	 * @return StatementQueryTO
	 */
	public StatementQueryTO getStatementQueryParameters() {
		return pnlStatementsSearch.getStatementQueryParameters();
	}

	/**
	 * 
	 * 
	 * @see za.co.sb.statements.client.accounts.view.StatementSearchView#validateValues()
	 * @return
	 */
	public boolean validateValues() {
		return pnlStatementsSearch.validateValues();
	}

	/**
	 * Append list object to table
	 * 
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	public void updateStatements(List data, 
			                     String accountType,
			                     String accountTypeShortDesc) {

		tblStatements.getSBTable3().setData(data);

		for (int i = 0; i < getStatementTblMdl().getRowCount(); i++) {
			// Only non-gendep rows get the Interim translation. A null short description is
			// handled like a gendep account: only the check box is cleared.
			if(accountTypeShortDesc != null && !GendepAccountTypes.isGendepAccount(accountTypeShortDesc))
			{
				String statementNumber = getStatementTblMdl().getValueAt(i,
						STATEMENT_NUMBER).toString();
	
				// Intraday => Interim translation
				if (statementNumber != null
						&& INTRADAY.equalsIgnoreCase(statementNumber)) {
					try {
						// If the key is missing, a warning is logged and the untranslated
						// statement number is written back unchanged.
						statementNumber = Internationalizer
								.getInstance().retrieveValue("INIinterim");
					} catch (UnableToFindInternationalizationKeyException ufike) {
						log
								.logp(Level.WARNING, className,
										"updateStatements ",
										CommonLogUtil.stack2string(ufike));
					}
				}
	
				// Update the displayed statement number and clear the selection
				getStatementTblMdl()
						.setAbsoluteValueAt(statementNumber, i, STATEMENT_NUMBER);
				// Every row's selection is cleared on each reload, whichever branch is taken.
				getStatementTblMdl().setAbsoluteValueAt(false, i, "CheckBox");
			}
			else
			getStatementTblMdl().setAbsoluteValueAt(false, i, "CheckBox");
		}

		// Re - apply filter
		filterTable();
	}

	/**
	 * Get the statements table
	 * 
	 * @return
	 */
	public SBScrollableTable3 getTable() {
		return tblStatements;
	}

	/**
	 * This only swaps the reference. The new table is not added to pnlMain, but later remove and
	 * filter calls act on it.
	 */
	public void setTable(SBScrollableTable3 tableStatements) {
		this.tblStatements = tableStatements;
	}

	/**
	 * Get the filters for filtering the table based on the values entered
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getFilters() {
		ArrayList filters = new ArrayList();

		// If the FROM filter was entered, we want all
		// Statements THAT COME AFTER THE FROM NUMBER, because e.g
		// if fromNumber is 10 and there is an element that exists with
		// 10 as the value for the column, then it would be greater
		// than number 9 and we would want to include that in our range
		if (getStatementNumberFromValue() != null
				&& !getStatementNumberFromValue().trim().equals("")) {
			// Parsing uses Double.valueOf, so text that is not a number throws
			// NumberFormatException out of this method. AFTER is exclusive, so one is subtracted
			// to keep the FROM number itself: FROM 10 becomes AFTER 9, and statement 10 stays in.
			Double value = Double.valueOf(getStatementNumberFromValue());
			filters.add(RowFilter.numberFilter(
					RowFilter.ComparisonType.AFTER, value - 1, getStatementTblMdl()	
							.getColumnDefinitionIndex(STATEMENT_NUMBER)));
		}

		// If the TO filter was entered, we want all
		// Statements THAT COME BEFORE THE TO NUMBER, because e.g
		// if toNumber is 10 and there is an element that exists with
		// 10 as the value for the column, then it would be lesser
		// than number 11 and we would want to include that in our range
		if (getStatementNumberToValue() != null
				&& !getStatementNumberToValue().trim().equals("")) {
			// BEFORE is exclusive, so one is added to keep the TO number itself: TO 10 becomes
			// BEFORE 11, and statement 10 stays in.
			Double value = Double.valueOf(getStatementNumberToValue());
			filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE,
					value + 1, getStatementTblMdl()
							.getColumnDefinitionIndex(STATEMENT_NUMBER)));
		}		
		// Filter according to Interim/Final selection
		if (getStatementSearchPanel().getStatementStatus() != null) {
			String filterCriteria = "Interim";
			// RowFilter.regexFilter matches if the pattern is found anywhere in the value. The
			// (?i) flag makes "interim", "Interim" and "INTERIM" all match.
			String regEx = "(?i).{0,}";
			if (getStatementSearchPanel().getStatementStatus().equals("I")) {
				filters.add(RowFilter.regexFilter(regEx + filterCriteria,
						getStatementTblMdl()
								.getColumnDefinitionIndex(STATEMENT_NUMBER)));
			} else if (getStatementSearchPanel().getStatementStatus().equals(
					"F")) {
				String negRegEx = "[^";
				filters.add(RowFilter.regexFilter(regEx + negRegEx + filterCriteria + "]",
						getStatementTblMdl()
								.getColumnDefinitionIndex(STATEMENT_NUMBER)));
			}
		}
		
		addAccountNumberFilter(filters);

		return filters;
	}

	
	private void addAccountNumberFilter(ArrayList filters) {
		if (getStatementSearchPanel()
				.getCmbSubsidiaryAccountNoForStatements().getSelectedItem() != null) {
			
			String accountNumber = getStatementSearchPanel()
					.getCmbSubsidiaryAccountNoForStatements().getSelectedItem().toString();

			String filterCriteria = null;
			String regEx = "(?i).{0,}";
			if (accountNumber != null && !accountNumber.trim().equals("") &&
					!"ALL".equals(accountNumber)) {
				// The number is quoted so that any regex characters in it match as plain text.
				// "ALL", blank or no selection adds no account filter.
				filterCriteria = RegexUtility.quoteReplacement(accountNumber);
				filters.add(RowFilter.regexFilter(
						regEx + filterCriteria, getStatementTblMdl()
								.getColumnDefinitionIndex("SubsidiaryAccountNo")));


			}

		}
	}
	
	public boolean isFilteringRequired() {
		return pnlStatementsSearch.isFilteringRequired();
	}

	/**
	 * Filter the table based on the values provided on the screen
	 */
	public void filterTable() {
		// Filters are rebuilt from the current search fields on each call, so new data is always
		// shown under the active criteria.
		tblStatements.getSBTable3().filter(getFilters());
		// The row count is checked after filtering, so the message means no row passed the
		// filters, not that the data was empty.
		if (tblStatements.getSBTable3().getRowCount() == 0) {
			setMessage(new SBMessage(1,
					"gMSGnoMatchingResults"));
		}
	}

	private SBTableModel3 getStatementTblMdl() {
		return tblStatements.getSBTable3().getTableModel();
	}

	/**
	 * Get value for the FROM statement number
	 * 
	 * @return
	 */
	private String getStatementNumberFromValue() {
		return getStatementSearchPanel().getTxtFromStatementNumber();
	}

	/**
	 * Get value for the TO statement number
	 * 
	 * @return
	 */
	private String getStatementNumberToValue() {
		return getStatementSearchPanel().getTxtToStatementNumber();
	}

	/**
	 * 
	 * @return boolean true if either closing balance date is empty or equal to the current date.
	 */
	public boolean refreshAccountBalances() {

		try {
			// Returns true when the TO date is empty or today. Failing that, it returns true when
			// the FROM date is empty or today.
			if (pnlStatementsSearch.getClosingBalanceToDate() == null
					|| isToday(pnlStatementsSearch.getClosingBalanceToDate())) {
				return true;
			} else if (pnlStatementsSearch.getClosingBalanceFromDate() == null
					|| isToday(pnlStatementsSearch.getClosingBalanceFromDate())) {
				return true;
			}

		} catch (TanzaniteBusinessException tBex) {
			// After the dialog is shown, the method falls through and returns false.
			SBI18NDisplayDialog.showInformationDialog(this,
					tBex.getMessage(),	"Information");
		}

		return false;
	}

	/**
	 * @return boolean true if the given date falls on the current day.
	 */
	private boolean isToday(Date date) {
		Calendar today = Calendar.getInstance();
		Calendar other = Calendar.getInstance();
		other.setTime(date);
		// Both dates are compared by year and day of year in the default time zone, so the time of
		// day is ignored.
		return today.get(Calendar.YEAR) == other.get(Calendar.YEAR)
				&& today.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
	}

}
