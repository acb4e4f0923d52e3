/*
 * Builds the transactions tab: a search panel on top of a swappable transactions table, and the
 * row filters that narrow the loaded rows to what the user entered. The constructor runs the
 * inherited setup and then lays out the search panel; the account-specific initialisers replace
 * the default table with one defined by an XML resource on the classpath. Callers hand rows to
 * updateTransactions or updateTransactionsForLoanAccount, which load the table, rebuild the filter
 * list from the panel's current values, apply it, and show a no-match message when nothing is
 * left. Every search value is read from the single search panel field, so panel state drives each
 * filter pass.
 */
package za.co.sb.statements.client.accounts.view;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.RowFilter;
import javax.swing.RowFilter.ComparisonType;

import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.transactiontypes.to.TransactionTypeTO;
import za.co.sb.statements.common.client.RangeFilter;
import za.co.sb.statements.common.client.view.CommonTransactionView;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;

/**
 * GUI for the transactions tab
 * 
 */
public class TransactionsView extends CommonTransactionView
{
	/**
	 * The one search panel shared by every getter, validator and filter builder below; the
	 * loan-account and home-loan initialisers reconfigure it before their tables are installed.
	 */
	private AccountTransactionSearchView pnlTransactionsSearch = new AccountTransactionSearchView();
	
	private static final String SIGNED_AMOUNT = "SignedAmount";
	private static final String TRANSACTION_TYPE = "TransactionType";
	private static final String MOVEMENT_STATUS = "MovementStatus";
	private static final String DESCRIPTION = "Description";
	private static final String CUSTOMER_REF = "CustomerRef";
	private static final String VALUEDATE = "ValueDate";
	private static final String BOOKDATE = "BookDate";
	/**
	 * Prefix added to each text filter: (?i) makes the match case-insensitive and .{0,} allows any
	 * leading text, so "(?i).{0,}" + "pos" matches a cell such as "ATM POS Purchase".
	 */
	private static final String REGRESSION_VALUES = "(?i).{0,}";
	
	/**
	 * Creates a new TransactionsView object.
	 */
	public TransactionsView() 
	{
		// The inherited setup runs first, then layoutComponents adds the search panel at grid cell
		// 0,0 of pnlMain.
		super.setup();
		layoutComponents();
	}

	public void initializeGendep() 
	{
		// Table columns come from an XML definition loaded through the thread's context class
		// loader, so the file must be on the runtime classpath.
		InputStream	inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("statGendep_transactionsTable.xml"); 
		
		tblTransactions = new SBScrollableTable3(new SBTable3(inputStream));
		tblTransactions.setBounds(new Rectangle(50, 50, 841, 301));
	
		// The default table is removed before the new one is added with gbcTable, so only one
		// table holds that grid slot.
		pnlMain.remove(defaultTblTransactions);
		pnlMain.add(tblTransactions,gbcTable);		
	}

	public void setupTransactionTableForLA() 
	{
		// The search panel is switched to loan-account mode before the loan table replaces the
		// default one.
		pnlTransactionsSearch.initializeLoanAccount(true);
		InputStream input = Thread.currentThread().getContextClassLoader().getResourceAsStream("stat_laTransactionsTable.xml"); 
		tblTransactions = new SBScrollableTable3(new SBTable3(input));
		
		tblTransactions.setBounds(new Rectangle(50, 50, 841, 301));
	
		pnlMain.remove(defaultTblTransactions);		
		pnlMain.add(tblTransactions, gbcTable);
	}

	public void initializeLounAccountSA() 
	{
		// Same swap as the other initialisers, but the default table is removed before the
		// home-loan table is built.
		pnlTransactionsSearch.initializeLounAccountSA();

		pnlMain.remove(defaultTblTransactions);
		InputStream	input = Thread.currentThread().getContextClassLoader().getResourceAsStream("statHomeLoan_transactionsTable.xml");
	
		tblTransactions = new SBScrollableTable3(new SBTable3(input));
		tblTransactions.setBounds(new Rectangle(50, 50, 841, 301));

		pnlMain.add(tblTransactions, gbcTable);	
	}

	public void initializeBCCAccount() 
	{
		// Only the search panel changes here; the current table stays in place.
		pnlTransactionsSearch.initializeBCCAccount();
	}
	
	public void initialize() 
	{
		pnlTransactionsSearch.initialize();
	}

	private void layoutComponents() 
	{
		GridBagConstraints gbcPnlSearch = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
	      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	      new Insets(0, 0, 0, 0), 0, 0);
		
		pnlMain.add(pnlTransactionsSearch, gbcPnlSearch);
	}

	/**
	 * revalidate and repaint follow the show or hide so the layout is recomputed for the changed
	 * set of search fields.
	 */
	public void switchView(boolean switchToAdvanced) 
	{
	  if (switchToAdvanced)
	  {
	    pnlTransactionsSearch.showAdvancedFields(true);
	  }
	  else
	  {
	    pnlTransactionsSearch.showAdvancedFields(false);
	  }
	  revalidate();
	  repaint();
	}
	
	public AccountTransactionSearchView getSearchPanel() 
	{
		return pnlTransactionsSearch;
	}
	
	public MovementQueryTO getMovementQueryParameters() 
	{
		return pnlTransactionsSearch.getMovementQueryParameters();
	}
	
	public boolean validateValues() 
	{
		return pnlTransactionsSearch.validateValues();
	}

	public boolean validatePaymentDateForLA()
	{
		return pnlTransactionsSearch.validatePaymentDateForLA();
	}
	/**
	 * Data is set before filtering so the filters act on the new rows; the transaction-type header
	 * is then made non-editable again on the same table.
	 */
	public void updateTransactions(List data) 
	{
		getTransactionTable().getSBTable3().setData(data);

		filterTable();

		setTransactionTypeHeaderNotEditable(getTransactionTable());
	}
	
	/**
	 * Uses the reduced loan-account filter set of book date and amount only.
	 */
	public void updateTransactionsForLoanAccount(List data) 
	{
		getTransactionTable().getSBTable3().setData(data);

		filterTableforLoanAccount();

		setTransactionTypeHeaderNotEditable(getTransactionTable());
	}
	
	public void setupTransactionTypes(List<TransactionTypeTO> transactionTypes) 
	{
		pnlTransactionsSearch.setupTransactionTypes(transactionTypes);
	}
	
	public AccountTransactionSearchView getPnlTransactionsSearch() 
	{
		return pnlTransactionsSearch;
	}

	/**
	 * Each search criterion the user filled in adds its own filter to the list; blank or null
	 * criteria add nothing, so an empty panel yields an empty list.
	 */
	protected ArrayList<RowFilter> getFilters() 
	{
		ArrayList<RowFilter> filters = new ArrayList<RowFilter>();

		String filterCriteria = null;
		// Set regular expression to basic any character value
		String regEx = REGRESSION_VALUES;

		// We want to filter based on selected amount options
		addFromToAmountFilter(filters, getFromAmountValue(), getToAmountValue());

		// We want to filter based on VALUEDATE
		addFromToDateFilter(filters, VALUEDATE);

		// We want to filter based on BOOKDATE
		addFromToDateFilter(filters, BOOKDATE);

		// We want to filter based on Account Number
		addAccountNumberFilter(filters);
		
		//We want to filter based on Merchant Name
		addMerchantName(filters);

		// For the transaction type we have to filter on a list of values

		if (getPnlTransactionsSearch().getTransactionTypes() != null) 
		{
			// Each non-null selected type adds its own regex filter on the transaction-type
			// column; null entries in the array are skipped.
			String[] selectedTransactionTypes = getPnlTransactionsSearch()
					.getTransactionTypes();

			for (int i = 0; i < selectedTransactionTypes.length; i++) 
			{
				if (selectedTransactionTypes[i] != null) 
				{
					filterCriteria = selectedTransactionTypes[i];

					filters.add(RowFilter.regexFilter(regEx + filterCriteria,
							getTransactionTable().getSBTable3().getTableModel()
									.getColumnDefinitionIndex(TRANSACTION_TYPE)));

				}
			}
		}

		// Filtering based on debit/credit
		if (getPnlTransactionsSearch().getDebitCreditType() != null)
		{
			String debitCredit = getPnlTransactionsSearch().getDebitCreditType();

			if (debitCredit != null && !debitCredit.trim().equals(""))
			{
				// Zero is the dividing value: AFTER keeps amounts strictly above it (credits),
				// BEFORE keeps amounts strictly below it (debits), so a row of exactly 0.00 passes
				// neither, and "Both" adds no filter.
				Double myDouble = 0.00;
				
				if (!debitCredit.equalsIgnoreCase("Both"))	
				{
					if (debitCredit.equalsIgnoreCase("C"))	
					{
						// greater than 0 is credit thus
						filters.add(RowFilter.numberFilter(
								ComparisonType.AFTER, myDouble,
								getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(SIGNED_AMOUNT)));
					}
						
					if (debitCredit.equalsIgnoreCase("D"))	
					{
						// less than 0 is debit
						filters.add(RowFilter.numberFilter(ComparisonType.BEFORE, myDouble,
										getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(SIGNED_AMOUNT)));
					}
				}
			}
				
		}

		// Filtering for description value
		if (getPnlTransactionsSearch().getMovementDescription() != null && !getPnlTransactionsSearch().getMovementDescription().trim().equals(""))
		{
			// Pattern.quote makes the typed text literal, so a description such as "A+B" matches
			// those three characters rather than a regex.
			filterCriteria = Pattern.quote(getPnlTransactionsSearch().getMovementDescription());

			filters.add(RowFilter.regexFilter(regEx + filterCriteria,
							getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(DESCRIPTION)));
		}

		// Filtering for reference value
		if (getPnlTransactionsSearch().getMovementOriginatorReference() != null && !getPnlTransactionsSearch().getMovementOriginatorReference().trim().equals(""))
		{
			filterCriteria = Pattern.quote(getPnlTransactionsSearch().getMovementOriginatorReference());

			filters.add(RowFilter.regexFilter(regEx + filterCriteria,
							getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(CUSTOMER_REF)));
		}
		// Filtering for Statement status
		if (getPnlTransactionsSearch().getStatementStatus() != null)
		{
			// Status "I" or "F" becomes the criterion matched against the movement-status column.
			if (getPnlTransactionsSearch().getStatementStatus().equals("I"))	
			{
				filterCriteria = "I";
			}
			else if (getPnlTransactionsSearch().getStatementStatus().equals("F"))	
			{
				filterCriteria = "F";
			}
			
			filters.add(RowFilter.regexFilter(regEx + filterCriteria,
							getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(MOVEMENT_STATUS)));
		}

		return filters;
	}
	
	/**
	 * Book date runs first, then the amount range narrows the result.
	 */
	protected List<RowFilter> getFiltersForLoanAccount() 
	{
		List<RowFilter> filters = new ArrayList<RowFilter>();
		
		addFromToDateFilter(filters, BOOKDATE);

		addFromToAmountFilter(filters, getFromAmountValue(), getToAmountValue()); // narrow down the results further.
		
		return filters;
	}

	private void addAccountNumberFilter(ArrayList<RowFilter> filters) 
	{
		// No filter is added when nothing is selected, the text is blank, or the entry is "ALL".
		if (getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().getSelectedItem() != null)
		{
			String accountNumber = getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().getSelectedItem().toString();
			String filterCriteria = null;
			String regEx = REGRESSION_VALUES;
			
			if (accountNumber != null && !accountNumber.trim().equals("") && !"ALL".equals(accountNumber))
			{
				filterCriteria = RegexUtility.quoteReplacement(accountNumber);
				
				filters.add(RowFilter.regexFilter(regEx + filterCriteria,
		        getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex("Accountnumber")));
			}
		}
	}
	
	private void addMerchantName(ArrayList<RowFilter> filters) 
	{
		// Merchant text is matched against the "Description01" column, not the main description
		// column.
		String merchantName = getPnlTransactionsSearch().getTxtMerchantName().getText();
		String filterCriteria = null;
		String regEx = REGRESSION_VALUES;
		
		if (merchantName != null && !merchantName.trim().equals(""))
		{
			filterCriteria = RegexUtility.quoteReplacement(merchantName);
			
			filters.add(RowFilter.regexFilter(regEx + filterCriteria,
	        getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex("Description01")));
		}
	}

	/**
	 * VALUEDATE selects the value-date column and its date range; any other type falls through to
	 * the book-date column and range.
	 */
	private void addFromToDateFilter(List<RowFilter> filters, String type) 
	{
		if (type.equalsIgnoreCase(VALUEDATE)) 
		{
			if(getFromDateValue(type) != null)
			{
				// The from date has already been moved back one day by getFromDateValue, so a row
				// on the chosen start day can pass this strict AFTER test.
				filters.add(RowFilter.dateFilter(ComparisonType.AFTER,
               getFromDateValue(type),
                getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(VALUEDATE)));
			}

			if (getToDateValue(type) != null) 
			{
				// The to date is used unchanged with strict BEFORE, so a row equal to the to date
				// is excluded.
				filters.add(RowFilter.dateFilter(ComparisonType.BEFORE,
               getToDateValue(type),
                getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(VALUEDATE)));
			}
		} 
		
		else 
		{
			if(getFromDateValue(type) != null)
			{
				filters.add(RowFilter.dateFilter(ComparisonType.AFTER,
               getFromDateValue(type),
                getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(BOOKDATE)));
			}

			if (getToDateValue(type) != null) 
			{
				filters.add(RowFilter.dateFilter(ComparisonType.BEFORE,
               getToDateValue(type),
                getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(BOOKDATE)));
			}
		}
	}

	/**
	 * Filters on the size of the signed amount, ignoring sign: each bound gets a positive filter
	 * and a mirrored negative one built by prefixing "-".
	 */
	private void addFromToAmountFilter(List<RowFilter> filters,
	    String fromAmountValueStr, String toAmountValueStr)
	{
		RangeFilter filter = null;
		RangeFilter filter1 = null;

		if(fromAmountValueStr != null && !fromAmountValueStr.trim().equals(""))
		{
			filter = new RangeFilter(
	        RangeFilter.ComparisonTypeEnum.AFTER_OR_EQUALS, new BigDecimal(fromAmountValueStr),
	        getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(SIGNED_AMOUNT));
			
			filter1 = new RangeFilter(
	        RangeFilter.ComparisonTypeEnum.BEFORE_OR_EQUALS, new BigDecimal("-"+fromAmountValueStr),
	        getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(SIGNED_AMOUNT));
		}
	
		
		RangeFilter filter2 = null;
		RangeFilter filter3 = null;

		if(toAmountValueStr != null && !toAmountValueStr.trim().equals(""))
		{
			filter2 = new RangeFilter(
      RangeFilter.ComparisonTypeEnum.BEFORE_OR_EQUALS, new BigDecimal(toAmountValueStr),
      getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(SIGNED_AMOUNT));
			
			filter3 = new RangeFilter(
        RangeFilter.ComparisonTypeEnum.AFTER_OR_EQUALS, new BigDecimal("-"+toAmountValueStr),
      getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex(SIGNED_AMOUNT));
		}

		// With both bounds, a row passes if its amount lies in [from, to] or in [-to, -from]; for
		// from 100 and to 500, 250 and -250 pass while 50 and -600 fail.
		if (filter != null && filter2 != null) 
		{
			final List<RowFilter<Object, Object>> positiveAndList = new ArrayList<RowFilter<Object, Object>>(
			    2);
			positiveAndList.add(filter);
			positiveAndList.add(filter2);

			final List<RowFilter<Object, Object>> negativeAndList = new ArrayList<RowFilter<Object, Object>>(
			    2);
			negativeAndList.add(filter1);
			negativeAndList.add(filter3);

			final List<RowFilter<Object, Object>> orList = new ArrayList<RowFilter<Object, Object>>(
			    2);
			orList.add(RowFilter.andFilter(positiveAndList));
			orList.add(RowFilter.andFilter(negativeAndList));

			filters.add(RowFilter.orFilter(orList));
		} 
		else
		{
			// From bound only: amount >= from OR amount <= -from, so for 100, both 150 and -150
			// pass but 40 fails.
			if (filter != null)
			{
				final List<RowFilter<Object, Object>> orList = new ArrayList<RowFilter<Object, Object>>(
				    2);
				orList.add(filter);
				orList.add(filter1);
				filters.add(RowFilter.orFilter(orList));
			}

			// To bound only: -to <= amount <= to, so for 500, -300 and 300 pass but 700 fails.
			if (filter2 != null) 
			{
				final List<RowFilter<Object, Object>> andList = new ArrayList<RowFilter<Object, Object>>(
				    2);
				andList.add(filter2);
				andList.add(filter3);
				filters.add(RowFilter.andFilter(andList));
			}
		}

	}

	/**
	 * Rebuilds the full filter list on each call, so the table always reflects the panel's current
	 * values.
	 */
	public void filterTable() 
	{
		getTransactionTable().getSBTable3().filter(getFilters());
		// An empty table after filtering shows the no-matching-results message.
		if(getTransactionTable().getSBTable3().getRowCount() == 0)
		{
			setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
		}
}
	
	public void filterTableforLoanAccount() 
	{
		getTransactionTable().getSBTable3().filter(getFiltersForLoanAccount());
		if(getTransactionTable().getSBTable3().getRowCount() == 0)
		{
			setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
		}
	}
	
	/**
	 * True when at least one row remains visible after the last filter pass.
	 */
	public boolean rowsAfterFilter()
	{
		if (getTransactionTable().getSBTable3().getRowCount() == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Helper method to determine if the user has entered some values or not.
	 * 
	 * If the user has chosen to filter on something, then we return true. Else,
	 * we return false at the end.
	 */
	public boolean isFilteringRequired() 
	{
		return pnlTransactionsSearch.isFilteringRequired();
	}
	
	/**
	 * Amounts stay as raw text here; addFromToAmountFilter treats blank or null as no bound.
	 */
	private String getToAmountValue() 
	{
		return getPnlTransactionsSearch().getPnlAmountRange().getToAmount();
	}

	private String getFromAmountValue() 
	{
		return getPnlTransactionsSearch().getPnlAmountRange().getFromAmount();
	}

	/**
	 * Returns the chosen from date minus one calendar day, keeping its time of day, or null when
	 * no date is set or the panel throws, in which case the exception is logged.
	 */
	private Date getFromDateValue(String type) 
	{
		try 
		{
			if (type.equalsIgnoreCase(VALUEDATE))
			{
				Calendar fromCal = Calendar.getInstance();			
				Date fromDate = getPnlTransactionsSearch().getPnlValueDateRange().getFromDate();
				
				if (fromDate != null)
				{
					fromCal.setTime(fromDate);
					fromCal.add(Calendar.DATE, -1);
					return fromCal.getTime();
				}
				else
				{
					return null;
				}

			}

			else 
			{
				Calendar fromCal = Calendar.getInstance();			
				Date fromDate = getPnlTransactionsSearch().getPnlBookDateRange().getFromDate();
				
				if (fromDate == null)
				{
					return null;
				}
				else
				{
					fromCal.setTime(fromDate);
					fromCal.add(Calendar.DATE, -1);
					return fromCal.getTime();
				}
			}
		} 
		catch (TanzaniteBusinessException ex) 
		{
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(
			    Level.SEVERE, null, ex);
		}

		return null;
	}

	/**
	 * Unlike the from date, the to date is returned without adjustment; null means no upper bound.
	 */
	private Date getToDateValue(String type) 
	{
		try 
		{
			if (type.equalsIgnoreCase(VALUEDATE))
			{
				return getPnlTransactionsSearch().getPnlValueDateRange().getToDate();
			}

			else 
			{
				return getPnlTransactionsSearch().getPnlBookDateRange().getToDate();
			}
		} 
		catch (TanzaniteBusinessException ex) 
		{
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}

		return null;
	}
}
