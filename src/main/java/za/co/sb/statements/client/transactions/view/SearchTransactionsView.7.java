package za.co.sb.statements.client.transactions.view;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.RowFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.combobox.SBI18NComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.core.transactiontypes.to.TransactionTypeTO;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.client.accounts.view.AccountTransactionSearchView;
import za.co.sb.statements.common.client.RangeFilter;
import za.co.sb.statements.common.client.view.CommonTransactionTable;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupDetailsTO;
import za.co.sb.statements.cva.statementservice.to.UserAccountGroupListTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

	private SBScrollableTable3 transactionTable = null;
	
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());

	private DefaultMutableTreeNode accountSubGroupHierarchy = null;

	private SBI18NComboBox cmbTransactionType = null;

	private SBI18NButton btnReset = null;

	private AccountBalanceListTO accountListTO = null;

	// hyperlinks....
	private SBI18NHyperLink moreSearchOptions = new SBI18NHyperLink("INImoreSearchOptions", null);
	private SBI18NHyperLink fewerSearchOptions = new SBI18NHyperLink("INIfewerSearchOptions", null);

	private UserAccountGroupListTO userAccountGroupList = null;

	private final SBMessage defaultMsg = new SBMessage(1, "MSGadvancedSearch");

	private TreeMap<String, String[]> map = new TreeMap<String, String[]>();

	private ArrayList<String> otherTransTypes = new ArrayList<String>();

	private Date storeValueFromDate = null;
	private Date storeValueToDate = null;

	// Validates that the new value dates are within the originally stored
	// value date range.
	public boolean checkValueDates() {

		try {
			if (storeValueFromDate == null)
				return false;

			if (storeValueToDate == null)
				return false;

			if (getValueDateRangePanel().getFromDate() == null && getValueDateRangePanel().getToDate() == null)
				return true;

			if (getValueDateRangePanel().getFromDate().compareTo(storeValueFromDate) < 0
					|| getValueDateRangePanel().getToDate().compareTo(storeValueToDate) > 0) {

				return false;
			}
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
			return true;
		}
		return true;
	}

	/**
	 * Checks that the book dates are within the stored book date range.
	 * 
	 * @return true if dates are within valid range else false
	 */
	private boolean checkBookDates() {
		try {
			return (checkFromBookDate() && checkToBookDate());
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(SearchTransactionsView.class.getName()).log(Level.SEVERE, null, ex);
			return true;
		}
	}

	private boolean checkFromBookDate() throws TanzaniteBusinessException {
		return (getStoreBookFromDate() == null
				|| ((getBookDateRangePanel().getFromDate() != null)
						&& (getBookDateRangePanel().getFromDate().compareTo(getStoreBookFromDate()) >= 0)));

	}

	private boolean checkToBookDate() throws TanzaniteBusinessException {
		return (getStoreBookToDate() == null || ((getBookDateRangePanel().getToDate() != null)
				&& (getBookDateRangePanel().getToDate().compareTo(getStoreBookToDate()) <= 0)));
	}

	/**
	 * Retrieves the filters which will be applied to the transaction table.
	 * 
	 * @return array list which contains the row filters for the screen.
	 */
	private List<RowFilter> getFilters() {
		ArrayList<RowFilter> filters = new ArrayList<RowFilter>();

		addFromToValueDateFilter(filters);

		addFromToBookDateFilter(filters);

		addDescriptionFilter(filters);

		addOriginatorRefFilter(filters);

		addFromToAmountFilter(filters, getAmountRangePanel().getFromAmount(), getAmountRangePanel().getToAmount());

		addDebitCreditFilter(filters);

		addTransactionTypeFilter(filters);

		addStatusFilter(filters);
		
		return filters;
	}

	private int getColumnIndex(String name) {

		try {
			return transactionTable.getSBTable3().getTableModel().getColumnDefinitionIndex(name);
		} catch (Exception e) {
			return 0;
		}
	}

	private void addFromToValueDateFilter(ArrayList<RowFilter> filters) {
		if (getValueDateFromValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.AFTER, getValueDateFromValue(),
					getColumnIndex("ValueDate")));
		}
		if (getValueDateToValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.BEFORE, getValueDateToValue(),
					getColumnIndex("ValueDate")));
		}
	}

	private void addStatusFilter(ArrayList<RowFilter> filters) {
		if ((getCmbTransactionStatus() != null) && (getCmbTransactionStatus().getSelectedItem() != null)) {
			String finalStatus = Internationalizer.getInstance().retrieveValue("INIfinal");
			if (getCmbTransactionStatus().getSelectedItem().equals(finalStatus)) {
				filters.add(RowFilter.regexFilter("(?i).{0,}F",getColumnIndex("MovementStatus")));
			} else {
				String interimStatus = Internationalizer.getInstance().retrieveValue("INIinterim");
				if (getCmbTransactionStatus().getSelectedItem().equals(interimStatus)) {
					filters.add(RowFilter.regexFilter("(?i).{0,}I",getColumnIndex("MovementStatus")));
				}
			}
		}

	}

	private void addFromToBookDateFilter(ArrayList<RowFilter> filters) {
		if (getBookDateFromValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.AFTER, getBookDateFromValue(),
					getColumnIndex("BookDate")));
		}
		if (getBookDateToValue() != null) {
			filters.add(RowFilter.dateFilter(RowFilter.ComparisonType.BEFORE, getBookDateToValue(),
					getColumnIndex("BookDate")));
		}
	}

	private Date getBookDateFromValue() {
		try {
			Calendar fromCal = Calendar.getInstance();
			Date fromDate = getBookDateRangePanel().getFromDate();

			if (fromDate == null) {
				return null;
			}

			fromCal.setTime(fromDate);
			fromCal.add(Calendar.DATE, -1);
			return fromCal.getTime();
		} catch (TanzaniteBusinessException ex) {
			log.log(Level.SEVERE, null, ex);
		}
		return null;
	}

	private Date getBookDateToValue() {
		try {
			return getBookDateRangePanel().getToDate();
		} catch (TanzaniteBusinessException ex) {
			log.log(Level.SEVERE, null, ex);
		}
		return null;
	}

	private void addDescriptionFilter(ArrayList<RowFilter> filters) {
		if ((getTxtDescription().getText() != null) && (!getTxtDescription().getText().trim().equals(""))) {
			filters.add(RowFilter.regexFilter("(?i).{0,}"+getTxtDescription().getText(),getColumnIndex("Description")));
		}
	}

	private void addOriginatorRefFilter(ArrayList<RowFilter> filters) {
		if ((getTxtOriginatorReference().getText() != null)
				&& (!getTxtOriginatorReference().getText().trim().equals(""))) {
			filters.add(RowFilter.regexFilter("(?i).{0,}"+getTxtOriginatorReference().getText(),getColumnIndex("CustomerRef")));
		}
	}

	private void addDebitCreditFilter(ArrayList<RowFilter> filters) {
		if (getCmbDebitCredit() != null) {
			String debitCreditInd = getCmbDebitCredit().lookupKeyFromValue((String) getCmbDebitCredit().getSelectedItem());

			if ("INIdebit".equals(debitCreditInd)) {
				filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, new Double(0),getColumnIndex("SignedAmount")));
			} else if ("INIcredit".equals(debitCreditInd)) {
				filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, new Double(0),getColumnIndex("SignedAmount")));
			}
		}
	}

	private void addFromToAmountFilter(ArrayList<RowFilter> filters, String fromAmountValueStr,
			String toAmountValueStr) {
		// Amount ranges match both the positive and the negated range of signed amounts
		RangeFilter filter = null;
		RangeFilter filter1 = null;
		if ((fromAmountValueStr != null) && (!fromAmountValueStr.trim().equals(""))) {
			filter = new RangeFilter(RangeFilter.ComparisonTypeEnum.AFTER_OR_EQUALS, new BigDecimal(fromAmountValueStr), getColumnIndex("SignedAmount"));
			filter1 = new RangeFilter(RangeFilter.ComparisonTypeEnum.BEFORE_OR_EQUALS, new BigDecimal("-"+fromAmountValueStr), getColumnIndex("SignedAmount"));
		}

		RangeFilter filter2 = null;
		RangeFilter filter3 = null;
		if ((toAmountValueStr != null) && (!toAmountValueStr.trim().equals(""))) {
			filter2 = new RangeFilter(RangeFilter.ComparisonTypeEnum.BEFORE_OR_EQUALS, new BigDecimal(toAmountValueStr), getColumnIndex("SignedAmount"));
			filter3 = new RangeFilter(RangeFilter.ComparisonTypeEnum.AFTER_OR_EQUALS, new BigDecimal("-"+toAmountValueStr), getColumnIndex("SignedAmount"));
		}

		if (filter != null && filter2 != null) {
			List<RowFilter<Object,Object>> positiveAndList = new ArrayList<RowFilter<Object,Object>>(2);
			positiveAndList.add(filter);
			positiveAndList.add(filter2);
			List<RowFilter<Object,Object>> negativeAndList = new ArrayList<RowFilter<Object,Object>>(2);
			negativeAndList.add(filter1);
			negativeAndList.add(filter3);
			List<RowFilter<Object,Object>> orList = new ArrayList<RowFilter<Object,Object>>(2);
			orList.add(RowFilter.andFilter(positiveAndList));
			orList.add(RowFilter.andFilter(negativeAndList));
			filters.add(RowFilter.orFilter(orList));

		} else {
			if (filter != null) {
				List<RowFilter<Object,Object>> orlist = new ArrayList<RowFilter<Object,Object>>(2);
				orlist.add(filter);
				orlist.add(filter1);
				filters.add(RowFilter.orFilter(orlist));
			}
			if (filter2 != null) {
				List<RowFilter<Object,Object>> andlist = new ArrayList<RowFilter<Object,Object>>(2);
				andlist.add(filter2);
				andlist.add(filter3);
				filters.add(RowFilter.andFilter(andlist));
			}
		}
	}

	private void addTransactionTypeFilter(ArrayList<RowFilter> filters) {
		String tempTransType = getCmbTransactionType().lookupKeyFromValue(getCmbTransactionType().getSelectedItem().toString());
		if (tempTransType != null) {
			String typeCode = tempTransType.substring(3, tempTransType.length());
			if (!typeCode.equalsIgnoreCase("all")) {
				filters.add(RowFilter.regexFilter("(?i).{0,}"+typeCode, getColumnIndex("TransactionType")));

			}
		}
	}

	private Date getValueDateFromValue() {
		try {
			Calendar fromCal = Calendar.getInstance();
			Date fromDate = getValueDateRangePanel().getFromDate();

			if (fromDate == null) {
				return null;
			}

			fromCal.setTime(fromDate);
			fromCal.add(Calendar.DATE, -1);
			return fromCal.getTime();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
		return null;
	}

	private Date getValueDateToValue() {
		try {
			return getValueDateRangePanel().getToDate();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
		return null;
	}

	public boolean areDatesSame() {
		boolean comparisonResult = true;
		try {
			comparisonResult = compareDates(getValueDateRangePanel().getFromDate(), storeValueFromDate);
			if (comparisonResult == false)
				return false;
			comparisonResult = compareDates(getValueDateRangePanel().getToDate(), storeValueToDate);
			if (comparisonResult == false)
				return false;

			if (!compareDates(getBookDateRangePanel().getFromDate(), getStoreBookFromDate())
					|| !compareDates(getBookDateRangePanel().getToDate(), getStoreBookToDate()))
				return false;
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}

		return true;
	}

	private boolean compareDates(Date date1, Date date2) {
		int comparisonResult = 0;
		if (date1 == null) {
			return (date2 == null);
		}
		if (date2 == null)
			return false;
		comparisonResult = date1.compareTo(date2);
		return isResultEqual(comparisonResult);
	}

	private boolean isResultEqual(int result) {
		return (result == 0 ? true : false);
	}

	private void saveValueFromDate() {
		try {
			storeValueFromDate = getValueDateRangePanel().getFromDate();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void saveBookDateRange() {
		try {
			setStoreBookFromDate(getBookDateRangePanel().getFromDate());
			setStoreBookToDate(getBookDateRangePanel().getToDate());
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private void saveValueToDate() {
		try {
			storeValueToDate = getValueDateRangePanel().getToDate();
		} catch (TanzaniteBusinessException ex) {
			Logger.getLogger(AccountTransactionSearchView.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	private SBI18NButton getBtnReset() {
		if (btnReset == null) {
			btnReset = new SBI18NButton("INIreset");
			btnReset.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvnt) {
					reset();
				}
			});
		}
		return btnReset;
	}

	private SBScrollableTable3 getTransactionTable() {
		if (transactionTable == null) {
			InputStream inputStream = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("stat_findTransactionTable.xml");
			transactionTable = new CommonTransactionTable(new SBTable3(inputStream));
		}
		return transactionTable;
	}

	private void populateTransactionTypes(TransactionTypeListTO transTypeList) {
		boolean addedOther = false;

		if (transTypeList != null) {
			getCmbTransactionType().removeAllItems();

			for (Iterator<TransactionTypeTO> it = transTypeList.getTransactionTypes().iterator(); it.hasNext();) {
				TransactionTypeTO transTypeTO = it.next();
				String code = transTypeTO.getTransactionTypeCode();
				try {
					getCmbTransactionType().addItem("INI"+code);
				} catch (UnableToFindInternationalizationKeyException e) {
					otherTransTypes.add(code);
					if (!addedOther) {
						getCmbTransactionType().addItem("INIother");
						addedOther = true;
					}
				}
			}
			getCmbTransactionType().insertItemAt("INIall", 0);
			getCmbTransactionType().setSelectedIndex(0);
			cmbTransactionType.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent actionEvnt) {
					getCmbTransactionType().setToolTipText(
							(String) getCmbTransactionType().getSelectedItem());
				}
			});
		}

	}

	private void populateAccountComboTable() {
		if (accountListTO != null) {
			getAccountComboTable().setTableData(
					DataTranslator.getListOfDataFromTOList(accountListTO.getAccountBalances()));
		} else {
			this.setMessage(defaultMsg);
		}
	}

	private void showAdvancedSearch() {
		getAdvancedSearchPanel().setVisible(true);
		moreSearchOptions.setVisible(false);
		fewerSearchOptions.setVisible(true);
	}

	private void showSimpleSearch() {
		getAdvancedSearchPanel().setVisible(false);
		fewerSearchOptions.setVisible(false);
		moreSearchOptions.setVisible(true);
	}

	private void addHyperLinkListeners() {
		moreSearchOptions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				showAdvancedSearch();
			}
		});

		fewerSearchOptions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvnt) {
				showSimpleSearch();
			}
		});
	}

	public void loadUserAccountGroup() {
		if (userAccountGroupList == null)
			getUserAccountGroupDetails();
	}

	private void getUserAccountGroupDetails() {

		userAccountGroupList = (UserAccountGroupListTO) FlowFactory.getInstance().getFlowController().getTO(
				"GetAllCVACustomerAndUserAccountGroupsForMovements", new MovementQueryTO());
		buildUserAccountGroup();

	}

	public void buildUserAccountGroup() {

		ArrayList<UserAccountGroupDetailsTO> list = (ArrayList<UserAccountGroupDetailsTO>) userAccountGroupList
				.getUserAccountGroups();
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(Internationalizer.getInstance()
				.retrieveValue("INIaccountSubGroup"));
		for (UserAccountGroupDetailsTO account : list) {
			if (account.getParentUserAccountGroupKey() == null
					|| account.getParentUserAccountGroupKey().trim().equals("")) {
				DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(account);
				rootNode.add(getChildrenNodes(childNode, list));
			}
		}
		accountSubGroupHierarchy = rootNode;
	}

	/*
	 * iterate through account sub group list and construct a ui tree structure
	 */
	public DefaultMutableTreeNode getChildrenNodes(DefaultMutableTreeNode rootNode,
			ArrayList<UserAccountGroupDetailsTO> list) {
		UserAccountGroupDetailsTO rootAccount = (UserAccountGroupDetailsTO) rootNode.getUserObject();
		for (UserAccountGroupDetailsTO account : list) {
			if (account.getParentUserAccountGroupKey() != null
					&& account.getParentUserAccountGroupKey().equals(rootAccount.getKey())) {
				DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(account);
				if (account.getUserAccountGroupAccountKeys() != null) {
					map.put(account.getKey(), account.getUserAccountGroupAccountKeys());
				}
				childNode = getChildrenNodes(childNode, list);
				rootNode.add(childNode);
			}
		}

		return rootNode;

	}

}
