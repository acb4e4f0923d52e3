/*
 * A Swing screen that lists notice-account actions in a table under a search panel and filters
 * that table on demand. fetchInitializationData asks the flow controller for a NoticeActionListTO,
 * passing the current noticeActionTO as the request. setInitializationDataOnScreen casts that
 * result, turns each entry into a table row, fills the advanced-search combo boxes with sorted
 * distinct column values, and indexes every entry by account key in noticeActionsMap. The Search
 * and Reset buttons rebuild a list of regex RowFilters from whichever search mode is active and
 * apply it to the table. A double-click looks the chosen row up in noticeActionsMap and makes it
 * the current noticeActionTO.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.awt.CardLayout;
import java.awt.GridBagLayout;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.RowFilter;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.FluentGridBagHelper;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.utility.RegexUtility;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.cva.statementservice.to.NoticeActionListTO;
import za.co.sb.statements.cva.statementservice.to.NoticeActionTO;

/**
 * Screen component whose search panel and table are created lazily by their getters, so layout,
 * data loading and filtering all work on the same instances.
 */
public class NoticeAccountListScreen extends SBPanel implements
		ScreenComponent {
	private static final long serialVersionUID = 9210224107235421745L;

	/**
	 * Used only to record business exceptions raised while the screen is being built.
	 */
	private static final Logger LOGGER = LoggerFactory.getLoggerComponent()
			.getLogger(NoticeAccountListScreen.class.getName());

	/**
	 * Created once by getSearchPanel and reused by the data-loading and filter code.
	 */
	private NoticeActionSearchPanel noticeActionSearchPanel = null;

	private SBScrollableTable3 tblNoticeSearch = null;

	private SBPanel tablePanel = null;

	private static final String NOTICE_TABLE = "Notice Action Search Panel";		

	/**
	 * Opened when the screen is constructed and read when getNoticeTable first builds the table;
	 * the table is built only once, so the stream is consumed only once.
	 */
	InputStream noticeTableInputStream = Thread.currentThread()
			.getContextClassLoader()
			.getResourceAsStream("stat_noticeactionTable.xml");

	/**
	 * Sent as the request argument by fetchInitializationData; starts empty and is replaced when a
	 * row is double-clicked.
	 */
	private NoticeActionTO noticeActionTO = new NoticeActionTO();
	
	/**
	 * Maps each account key to its loaded entry so a double-clicked row can be resolved back to
	 * the full object. An entry with a repeated key replaces the earlier one, and the map is never
	 * cleared between loads.
	 */
	private Map<String, NoticeActionTO> noticeActionsMap = new HashMap<String, NoticeActionTO>();

	/**
	 * The leading space matters: combo items get " %" while table cells get the trimmed "%", so a
	 * rate that prints as 7.5 shows as "7.5 %" in the combo and "7.5%" in the table.
	 */
	private static final String PERCENTAGE = " %";
	
	/**
	 * Builds the layout, then wires the buttons. A TanzaniteBusinessException from either step is
	 * logged as a warning and not rethrown, so if initialize fails the listeners are never added.
	 */
	public void initializeAndLayoutComponents() {

		try {
			initialize();
			addListeners();
		} catch (TanzaniteBusinessException e) {
			LOGGER.log(
					Level.WARNING,
					"TanzaniteBusinessException in NoticeAccountListScreen.initializeAndLayoutComponents()"
							+ e.getMessage(), e);

		}

	}

	/**
	 * This method initializes this.
	 * 
	 * @throws TanzaniteBusinessException
	 */

	private void initialize() throws TanzaniteBusinessException {
		this.setLayout(new GridBagLayout());
		final FluentGridBagHelper helper = new FluentGridBagHelper(this);
		// Row 0 holds the search panel, stretched horizontally with no vertical weight. Row 1
		// holds the table panel, whose weight of 20 in both directions gives it the extra space.
		helper.x(0)
				.y(0)
				.weightX(1.0f)
				.weightY(0.0f)
				.gridWidth(1)
				.gridHeight(1)
				.anchorNW()
				.insets(3, 5, 5, 5)
				.fillHoriz()
				.add(getSearchPanel())
				.newRow()
				.weightX(20.0f)
				.weightY(20.0f)
				.fillBoth()
				.add(getTablePanel());
		this.setVisible(true);
	}

	/**
	 * This method initializes the SearchPanel.
	 * 
	 * @return NoticeActionSearchPanel
	 */

	public NoticeActionSearchPanel getSearchPanel() {
		// Passes this screen into the panel the first time it is requested; later calls return the
		// same panel.
		if (noticeActionSearchPanel == null) {
			noticeActionSearchPanel = new NoticeActionSearchPanel(this);
			noticeActionSearchPanel
					.setBorder(new SBI18NTitledBorder("INIsearchAccounts"));
		}
		return noticeActionSearchPanel;
	}

	/**
	 * 
	 * @see za.co.sb.core.client.components.navigation.ScreenComponent#fetchInitializationData()
	 */
	public Object fetchInitializationData() {
		// Looks up the "FetchNoticeAccountDetailsInstruction" result for the current
		// noticeActionTO. setInitializationDataOnScreen casts the object it receives to
		// NoticeActionListTO.
		return FlowFactory.getInstance().getFlowController()
				.getTO("FetchNoticeAccountDetailsInstruction", noticeActionTO);
	}

	public void setInitializationDataOnScreen(Object dataFromFetch) {
		// Anything other than a NoticeActionListTO fails this cast with a ClassCastException.
		NoticeActionListTO listTO = (NoticeActionListTO)dataFromFetch;
		
		// TreeSets de-duplicate and sort each column's values for the combos. Interest-rate
		// entries are strings, so they sort as text: "10 %" comes before "7.5 %".
		Set currency = new TreeSet();
		Set interestrate = new TreeSet();
		Set noticeperiod = new TreeSet();
		Set bic = new TreeSet();
		Set accountnumber = new TreeSet();
		
		List<Data> dataList = new ArrayList<Data>();
		Data rowData = null;
		for(NoticeActionTO to : listTO.getNoticeActionTOs()) {
			if (to.getCurrency() != null) {
				currency.add(to.getCurrency());
			}
			if (to.getInterestRate() != null) {
				interestrate.add(to.getInterestRate() + PERCENTAGE);
			}			
			if (to.getNoticePeriod() != null) {
				noticeperiod.add(to.getNoticePeriod());
			}
			if (to.getBicCode() != null) {
				bic.add(to.getBicCode());
			}
			if (to.getAccountNumber() != null) {
				accountnumber.add(to.getAccountNumber());
			}
			// Replaces the row's InterestRate value with the rate followed by "%" and no space, so
			// the table text lines up with the combo value once filterTable strips " %".
			rowData = to.returnAsData();
			if (to.getInterestRate() != null) {
				rowData.addValue("InterestRate", to.getInterestRate().toString() + PERCENTAGE.trim());
			}
			dataList.add(rowData);
			noticeActionsMap.put(to.getAccountKey(), to);
		}	
		// Empties these two combos before refilling them.
		getSearchPanel().getAdvSrchPnl().getNoticeActionCurrencyCmbox()
				.removeAllItems();
		getSearchPanel().getAdvSrchPnl().getNoticeActionInterestRateCmbox()
				.removeAllItems();

		Iterator currencyitr = currency.iterator();
		while (currencyitr.hasNext()) {
			getSearchPanel().getAdvSrchPnl().getNoticeActionCurrencyCmbox()
					.addItem(currencyitr.next());
		}

		// Currency gets no "All" entry; selecting index -1 leaves it blank, and filterTable skips
		// a combo with nothing selected.
		getSearchPanel().getAdvSrchPnl().getNoticeActionCurrencyCmbox()
				.setSelectedIndex(-1);

		Iterator interestrateitr = interestrate.iterator();
		
		// The looked-up "All" text goes first and is selected by default. filterTable skips a
		// combo whose selection equals "All" ignoring case.
		getSearchPanel().getAdvSrchPnl().getNoticeActionInterestRateCmbox()
		.addItem(Internationalizer.getInstance().retrieveValue(
				"INIinterestRateAll"));
		getSearchPanel().getAdvSrchPnl().getNoticeActionInterestRateCmbox()
		.setSelectedIndex(0);

		while (interestrateitr.hasNext()) {
			getSearchPanel().getAdvSrchPnl().getNoticeActionInterestRateCmbox()
					.addItem(interestrateitr.next());
		}
		
		Iterator noticeperioditr = noticeperiod.iterator();
		
		// Notice period, BIC and account number follow the same pattern: the "All" entry is
		// selected first, then the sorted values are appended.
		getSearchPanel().getAdvSrchPnl().getNoticeActionNoticePeriodCmbox()
		.addItem(Internationalizer.getInstance().retrieveValue(
				"INInoticePeriodAll"));
		getSearchPanel().getAdvSrchPnl().getNoticeActionNoticePeriodCmbox()
		.setSelectedIndex(0);

while (noticeperioditr.hasNext()) {
	getSearchPanel().getAdvSrchPnl().getNoticeActionNoticePeriodCmbox()
	.addItem(noticeperioditr.next());
}
Iterator bicitr = bic.iterator();

getSearchPanel().getAdvSrchPnl().getNoticeActionBicCmbox()
		.addItem(Internationalizer.getInstance().retrieveValue(
				"INIbicAll"));
getSearchPanel().getAdvSrchPnl().getNoticeActionBicCmbox()
		.setSelectedIndex(0);

while (bicitr.hasNext()) {
	getSearchPanel().getAdvSrchPnl().getNoticeActionBicCmbox()
			.addItem(bicitr.next());
}

Iterator accountnumberitr = accountnumber.iterator();

getSearchPanel().getAdvSrchPnl().getNoticeActionAccountNumberCmbox()
		.addItem(Internationalizer.getInstance().retrieveValue(
				"INIAccountNumberAll"));
getSearchPanel().getAdvSrchPnl().getNoticeActionAccountNumberCmbox()
		.setSelectedIndex(0);

while (accountnumberitr.hasNext()) {
	getSearchPanel().getAdvSrchPnl().getNoticeActionAccountNumberCmbox()
			.addItem(accountnumberitr.next());
}

			// Rows are handed to the table only after every combo has been filled.
			getNoticeTable().getSBAbstractTable3().setData(dataList);
	}

	/**
	 * Handles only "DoubleClickAction", compared ignoring case. The row's AccountKey value picks
	 * the entry from noticeActionsMap; a key not in the map sets noticeActionTO to null.
	 */
	public void notifyAction(String actionKey) {			
		if("DoubleClickAction".equalsIgnoreCase(actionKey)) {				
				Data rowData = getNoticeTable().getSBAbstractTable3().getTableDataForAction();		
				setNoticeActionTO(noticeActionsMap.get(rowData.getValue("AccountKey")));							
		}
		
	}

	/**
	 * This method initializes the TablePanel.
	 * 
	 * @return SBPanel
	 */

	private SBPanel getTablePanel() {
		// A CardLayout holding a single card, shown at once under the NOTICE_TABLE name it was
		// added with.
		if (tablePanel == null) {
			tablePanel = new SBPanel();
			CardLayout cardLayout = new CardLayout();
			tablePanel.setLayout(cardLayout);
			tablePanel.add(getNoticeTable(), NOTICE_TABLE);

			cardLayout.show(tablePanel, NOTICE_TABLE);
		}
		return tablePanel;
	}

	/**
	 * This method initializes the tblNoticeSearch.
	 *
	 * @return SBScrollableTable3
	 */
	public SBScrollableTable3 getNoticeTable() {
		// Builds the table from the XML resource stream and hides the Category and Country
		// columns.
		if (tblNoticeSearch == null) {
			tblNoticeSearch = new SBScrollableTable3(new SBTable3(
					noticeTableInputStream));
			tblNoticeSearch.getSBTable3().hideColumn("Category");
			tblNoticeSearch.getSBTable3().hideColumn("Country");
			tblNoticeSearch.getSBTable3().getSelectionModel()
					.addListSelectionListener(new ListSelectionListener() {

						public void valueChanged(ListSelectionEvent e) {
						}
					});
		}
		return tblNoticeSearch;
	}
	
	/**
	 * Called once from initializeAndLayoutComponents; a second call would add each listener again,
	 * so every click would filter twice.
	 */
	public void addListeners() {
		
		getSearchPanel().getSearchBtn().addActionListener(
				new ThreadedActionListener() {
					// Clears any previous message and returns true so the action carries on.
					public boolean setupForBackgroundTask(
							ThreadedActionContext actionContext) {
						super.setupForBackgroundTask(actionContext);
						resetMessage();
						return true;
					}

					public Object performBackgroundTask(
							ThreadedActionContext actionContext) {
						super.performBackgroundTask(actionContext);
						return null;
					}

					public void updateScreen(
							ThreadedActionContext actionContext) {
						super.updateScreen(actionContext);
						// Applies a fresh filter list to the table. When no rows remain visible, a
						// message with code 1 and the key "gMSGnoMatchingResults" is shown.
						getNoticeTable().getSBTable3().filter(
								filterTable());
						if (getNoticeTable().getSBTable3().getRowCount() == 0) {
							setMessage(new SBMessage(1,
									"gMSGnoMatchingResults"));
						}
					}
				});
		
		getSearchPanel().getResetBtn().addActionListener(new ThreadedActionListener() {
			public boolean setupForBackgroundTask(
					ThreadedActionContext actionContext) {
				super.setupForBackgroundTask(actionContext);
				resetMessage();
				return true;
			}

			public Object performBackgroundTask(
					ThreadedActionContext actionContext) {
				super.performBackgroundTask(actionContext);
				return null;
			}

			public void updateScreen(
					ThreadedActionContext actionContext) {
				super.updateScreen(actionContext);
				// The search fields are reset before filtering, so the filter is built from the
				// cleared inputs. The field is used directly because initialize has already
				// created the panel.
				noticeActionSearchPanel.reset();
				getNoticeTable().getSBTable3().filter(
						filterTable());
				if (getNoticeTable().getSBTable3().getRowCount() == 0) {
					setMessage(new SBMessage(1,
							"gMSGnoMatchingResults"));
				}
			}
		});
	
	}

		/**
		 * Builds one RowFilter for each active criterion. In advanced mode these are combos not on
		 * "All" or blank, plus non-blank text fields; in simple mode it is one type and text pair.
		 * The "(?i).{0,}" prefix makes each pattern case-insensitive and lets any text come before
		 * the criterion. For example, typing 123 gives "(?i).{0,}123", which matches a cell
		 * holding "00123456". An empty list means no criterion was set.
		 */
		public List filterTable() {
			List filters = new ArrayList();
			String filterCriteria = null;
			String regEx = "(?i).{0,}";
	
			NoticeActionSimpleSearchPanel simpleSearchPanel = getSearchPanel()
					.getSmplSrchPnl();
			NoticeActionAdvancedSearchPanel advanceSearchPanel = getSearchPanel()
					.getAdvSrchPnl();
			if (getSearchPanel().isSimple() == false) {				
				// Filters for AdvanceSearch Panel			
				if (advanceSearchPanel.getNoticeActionAccountNumberCmbox()
						.getSelectedIndex() != -1) {
					if (!"All"
							.equalsIgnoreCase(advanceSearchPanel
									.getNoticeActionAccountNumberCmbox()
									.getSelectedItem().toString())) {
						filterCriteria = RegexUtility
								.quoteReplacement(advanceSearchPanel
										.getNoticeActionAccountNumberCmbox()
										.getSelectedItem().toString());						
						filters.add(RowFilter.regexFilter(regEx + filterCriteria,
								getNoticeTable().getSBTable3().getTableModel()
										.getColumnDefinitionIndex("AccountNumber")));
					}
				}	
				

				// Text fields are skipped when they are blank after trimming, but the untrimmed
				// text goes into the pattern.
				if (!"".equals(advanceSearchPanel.getNoticeActionAccountNameTxtField()
						.getText().trim())) {
					filterCriteria = RegexUtility
							.quoteReplacement(advanceSearchPanel.getNoticeActionAccountNameTxtField()
									.getText());
					filters.add(RowFilter.regexFilter(regEx + filterCriteria,
							getNoticeTable().getSBTable3().getTableModel()
									.getColumnDefinitionIndex("AccountName")));
				}				
				
				if (advanceSearchPanel.getNoticeActionNoticePeriodCmbox()
						.getSelectedIndex() != -1) {
					if (!"All"
							.equalsIgnoreCase(advanceSearchPanel
									.getNoticeActionNoticePeriodCmbox()
									.getSelectedItem().toString())) {
						filterCriteria = RegexUtility
								.quoteReplacement(advanceSearchPanel
										.getNoticeActionNoticePeriodCmbox()
										.getSelectedItem().toString());						
						filters.add(RowFilter.regexFilter(regEx + filterCriteria,
								getNoticeTable().getSBTable3().getTableModel()
										.getColumnDefinitionIndex("NoticePeriod")));
					}
				}
				
				// The selected item has " %" removed before it is compared and matched, so "7.5 %"
				// becomes "7.5" and matches the table cell "7.5%".
				String selectedInterestRate = 
										advanceSearchPanel
										.getNoticeActionInterestRateCmbox()
										.getSelectedItem().toString();
				selectedInterestRate = selectedInterestRate.replace(PERCENTAGE, "");
				
				if (advanceSearchPanel.getNoticeActionInterestRateCmbox().getSelectedIndex() != -1) {
					if (!"All"
							.equalsIgnoreCase(selectedInterestRate)) {
						filterCriteria = RegexUtility
								.quoteReplacement(selectedInterestRate);						
						filters.add(RowFilter.regexFilter(regEx + filterCriteria,
								getNoticeTable().getSBTable3().getTableModel()
										.getColumnDefinitionIndex("InterestRate")));
					}
				}
				

				if (advanceSearchPanel.getNoticeActionBicCmbox()
						.getSelectedIndex() != -1) {
					if (!"All"
							.equalsIgnoreCase(advanceSearchPanel
									.getNoticeActionBicCmbox()
									.getSelectedItem().toString())) {
						filterCriteria = RegexUtility
								.quoteReplacement(advanceSearchPanel
										.getNoticeActionBicCmbox()
										.getSelectedItem().toString());						
						filters.add(RowFilter.regexFilter(regEx + filterCriteria,
								getNoticeTable().getSBTable3().getTableModel()
										.getColumnDefinitionIndex("BicCode")));
					}
				}
				

				if (advanceSearchPanel.getNoticeActionCurrencyCmbox()
						.getSelectedIndex() != -1) {
					if (!"All"
							.equalsIgnoreCase(advanceSearchPanel
									.getNoticeActionCurrencyCmbox()
									.getSelectedItem().toString())) {
						filterCriteria = RegexUtility
								.quoteReplacement(advanceSearchPanel
										.getNoticeActionCurrencyCmbox()
										.getSelectedItem().toString());						
						filters.add(RowFilter.regexFilter(regEx + filterCriteria,
								getNoticeTable().getSBTable3().getTableModel()
										.getColumnDefinitionIndex("Currency")));
					}
				}	
								

				// The sort code text field follows the same blank-or-match rule as the account
				// name field.
				if (!"".equals(advanceSearchPanel.getNoticeActionSortCodeTxtField()
						.getText().trim())) {
					filterCriteria = RegexUtility
							.quoteReplacement(advanceSearchPanel.getNoticeActionSortCodeTxtField()
									.getText());
					filters.add(RowFilter.regexFilter(regEx + filterCriteria,
							getNoticeTable().getSBTable3().getTableModel()
									.getColumnDefinitionIndex("SortCode")));
				}						
					
			} else {
				// Filter for simple search panel
				if (simpleSearchPanel.getNoticeActionNameTypeCmbox().getSelectedIndex() != -1) {
					// Simple mode filters only when a type is chosen and the text is not blank.
					// Only the item "Account number" targets the AccountNumber column; any other
					// choice filters AccountType.
					if (!"".equals(simpleSearchPanel.getNoticeActionAccountNumberTypeTxtField()
							.getText().trim())) {
						filterCriteria = RegexUtility
								.quoteReplacement(simpleSearchPanel.getNoticeActionAccountNumberTypeTxtField()
										.getText());
						
						if(simpleSearchPanel.getNoticeActionNameTypeCmbox().getSelectedItem()
								.equals("Account number")){
							filters.add(RowFilter.regexFilter(regEx + filterCriteria,
									getNoticeTable().getSBTable3().getTableModel()
											.getColumnDefinitionIndex("AccountNumber")));
						}else{
							filters.add(RowFilter.regexFilter(regEx + filterCriteria,
									getNoticeTable().getSBTable3().getTableModel()
											.getColumnDefinitionIndex("AccountType")));
						}
					}							
				}
			}
			return filters;
		}

		/**
		 * Returns the entry that fetchInitializationData will send next.
		 */
		public NoticeActionTO getNoticeActionTO() {
			return noticeActionTO;
		}

		/**
		 * Called by notifyAction with the entry from a double-clicked row.
		 */
		public void setNoticeActionTO(NoticeActionTO noticeActionTO) {
			this.noticeActionTO = noticeActionTO;
		}
	
}
