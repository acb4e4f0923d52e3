package za.co.sb.statements.client.transactions.view;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.table.TableCellRenderer;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.table.header.SBTableHeaderRenderer3;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.AccountBillingTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.ScreenConfigQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent
{
private SBScrollableTable3 transactionTable;

	private Logger log = LoggerFactory.getLoggerComponent().getLogger(this.getClass().getName());


	private SBI18NButton btnSearch;

	private StatementListTO statementListTO;


	private List<SBMessage> listMessages = new ArrayList<>();
	private boolean flag = false;

	private String selectedAccountNumber = "";
	private Long selectedAccountKey = null;
	private String selectedBranchNumber = "";

	private SBLabel lblAccountDetailsAccountNumber;
	private SBLabel lblAccountDetailsAccountBic;
	private SBLabel lblAccountDetailsAccountName;
	private SBLabel lblAccountDetailsAccountCurrency;
	private SBLabel lblAccountDetailsAccountType;
	private SBLabel lblAccountDetailsAccountIntrestRate;
	private SBLabel lblAccountDetailsAccountIntrestRateValue;
	private SBLabel lblAccountDetailsAccountInvestmentPeriod;
	private SBLabel lblAccountDetailsAccountMaturityDate;
	private SBLabel lblCapitalIncludingInterest = new SBLabel();
	private SBLabel lblTotalCapitalAmount = new SBLabel();
	private SBLabel lblSerialNumber = new SBLabel();
	private SBLabel lblAccountOwner = new SBLabel();
	AccountBillingTO accountBillingTo = new AccountBillingTO();

	private String storeAccountNumber = "";
	private String storeStatementType = "";
	private boolean filteringRequired = false;

	private SBLabel lblBranchName;
	private SBLabel lblSortCode;
	protected SBLabel lblBicSwift;
	protected SBLabel lblDaysOfNotice;
	protected SBLabel lblTotalDepositsExcludingUnderNotice;
	protected SBLabel lblBalance;
	protected SBLabel lblTotalNoticePeriod;
	protected SBLabel lblAvailableBalance;
	protected SBLabel lblTotalAvailableBalance;
	protected SBLabel lblTotalFinalBalance;
	protected SBLabel lblMasterAccountNumber;
	protected SBLabel lblAccountNumberGendep;
	protected SBLabel lblAccountLimit;
	protected SBLabel lblAccountBalance;
	protected SBLabel lblOpeningBalance;
	protected SBLabel lblClosingBalance;
	private String accountTypeShortDesc;
	private String accountTypeCode;
	private String branchName;
	private String accountType;
	private String accountSerialNumber;
	private BigDecimal accountTotalCapitalAmountValue;
	private BigDecimal accountCapitalIncludingInterestValue;

	private StatmentAcntScreenConfigTO statmentAcntScreenConfigTO = new StatmentAcntScreenConfigTO();
	private ScreenConfigQueryTO screenConfigforAccountTypeTO = new ScreenConfigQueryTO();


	private SBI18NButton getBtnSearch()
	{
		if(btnSearch==null)
		{


			btnSearch = new SBI18NButton("INIsearch");
			btnSearch.addActionListener(new ThreadedActionListener()
			{
				public boolean setupForBackgroundTask(ThreadedActionContext actionContext)
				{
					resetMessage();
					if(validateSearchFields())
					{
						MovementQueryTO queryTO = getMovementQueryTO();
						actionContext.setResultOfsetupForBackgroundTask(queryTO);
						return true;
					}
					else
					{
						setMessages(listMessages);
						return false;
					}
				}

				public Object performBackgroundTask(ThreadedActionContext actionContext)
				{
					MovementQueryTO queryTO = (MovementQueryTO)actionContext.getResultOfsetupForBackgroundTask();
					String status = getCmbTransactionStatus().getSelectedItem().toString();
					if (selectedAccountNumber.equals(storeAccountNumber)  && status.equalsIgnoreCase(storeStatementType))
					{
						if(areDatesSame())
						{
							filteringRequired = true;
						}
						else if(checkValueDates() && checkBookDates())
						{
							filteringRequired = true;
						}
						else if(!flag)
						{
							saveValueFromDate();
							saveValueToDate();
							saveBookDateRange();
							storeAccountNumber = selectedAccountNumber;
							filteringRequired = false;
                            Map<String, TransferObject> requestParamMap = new HashMap<>();
                            requestParamMap.put("FetchMovementList", queryTO);
                            requestParamMap.put("fetchTransactionConfig", screenConfigforAccountTypeTO);
                            Map<String, TransferObject> responseParamMap = FlowFactory.getInstance().getFlowController().getTOs(requestParamMap);
                            return responseParamMap;
						}
					}
					else if(!flag)
					{
						saveValueFromDate();
						saveValueToDate();
						saveBookDateRange();
						storeAccountNumber = selectedAccountNumber;
						storeStatementType = getCmbTransactionStatus().getSelectedItem().toString();
						filteringRequired = false;
						Map<String, TransferObject> requestParamMap = new HashMap<>();
						requestParamMap.put("FetchMovementList", queryTO);
						requestParamMap.put("fetchTransactionConfig", screenConfigforAccountTypeTO);
						Map<String, TransferObject> responseParamMap = FlowFactory.getInstance().getFlowController().getTOs(requestParamMap);
						return responseParamMap;
					}
					return null;
				}

				public void updateScreen(ThreadedActionContext actionContext)
				{
					Map<String, TransferObject> responseParamMap = (Map)actionContext.getResultOfBackgroundTask();
					statmentAcntScreenConfigTO.setBic(null);
					MovementListTO movementListTO = null;
					if(responseParamMap!=null ) {
						 statmentAcntScreenConfigTO = (StatmentAcntScreenConfigTO) responseParamMap.get("fetchTransactionConfig");
						 movementListTO = (MovementListTO)responseParamMap.get("FetchMovementList");
					}

					if (movementListTO != null)
					{
						if ((movementListTO.getMovementCount() > 0) && (movementListTO.getList() == null || movementListTO.getList().isEmpty()))
						{ //its a page after the last page of data
							SBTableModel3 tableModel1 = getTransactionTable().getSBTable3().getTableModel();
							if (tableModel1.getRowCount() > 0)
							{
								tableModel1.removeAllRows();
							}
						}
						else
						{
							List<Data> dataList =DataTranslator.getListOfDataFromTOList(movementListTO.getList());
							for(Data data : dataList)
							{
								if(data!=null) {
									data.addValue("BusinessCreditCardKey", "View Statement");
									data.addValue("CurrentSavingsKey", "View Statement");
									data.addValue("TransactionDetailEnabled", statmentAcntScreenConfigTO.getStmtAccTypeConfig().isTransactionDetails()?"Y":"N");
								}
							}
							transactionTable.getSBTable3().setData(dataList);
							transactionTable.getSBTable3().filter(getFilters());
							if(transactionTable.getSBTable3().getRowCount()==0)
								setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
						}
					}
					else
					{
						if(transactionTable.getSBTable3().getRowCount() > 0 )
						{
							if (!filteringRequired)
							{
								transactionTable.getSBTable3().getTableModel().removeAllRows();
								setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
							}
							else
							{
								transactionTable.getSBTable3().filter(getFilters());
							}
						}
                        else
                        {
							transactionTable.getSBTable3().filter(getFilters());
                        }
					}

					if( transactionTable.getSBTable3().getRowCount()==0
							&& getMessages().isEmpty() )
					{
						setMessage(new SBMessage(1, "gMSGnoMatchingResults"));
					}
					filteringRequired = false;

					int columnIndex=getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex("TransactionType");
					TableCellRenderer renderer = getTransactionTable().getSBTable3().getColumnModel().getColumn(columnIndex).getHeaderRenderer();
					SBTableHeaderRenderer3 headerRenderer = (renderer instanceof SBTableHeaderRenderer3) ? (SBTableHeaderRenderer3)renderer:null;
					if(headerRenderer!=null)
						headerRenderer.setIcon(null);
				}
			});
			btnSearch.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent actionEvnt)
				{
					setFixedDepositFieldVisibility(false);
					setNoticeDepositFieldVisibility(false);
					setCallDepositFieldVisibility(false);
					setBusinessCardFieldVisibility(false);
					String accountKey;
					String accountDetailsAccountNumber = "";
					String accountDetailsAccountName ="";
					String accountDetailsAccountBic = "";
					String accountDetailsAccountCurrency ="";
					String accountDetailsAccountIntrestRate = "";
					String accountDetailsAccountInvestmentPeriod = "";
					String accountDetailsAccountMaturityDate = "";
					String accountDetailsSortCode = "";
					String daysofnotice = "";
					String totalDepositsExcludingUnderNotice = "";
					String accountDetailsBalance = "";
					String totalNoticePeriod = "";
					String availableBalance = "";
					String totalAvailableBalance = "";
					String totalFinalBalance = "";
					String openingBalance = "";
					String closingBalance = "";
					accountKey = null;
                    int selectedRow=0;
					String accountLimit = "";
					String accountBalance = "";
					String bicSwiftCode = "";
					String accountOwner = "";
					if(getAccountComboTable().getSelectedIndex() != -1 ) {
						selectedRow=getAccountComboTable().getScrollableTable().getSBTable3().getSelectRowOnModel();
						 accountKey = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountKey");
					}
					if (accountKey!= null && getAccountComboTable().getSelectedIndex() != -1 ) {
						accountDetailsAccountNumber= (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountNumber");
						accountDetailsAccountName =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountName");
						accountDetailsAccountBic =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "Bic");
						accountDetailsAccountCurrency =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "CurrencyCode");
						accountTypeCode =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeCode");
						accountTypeShortDesc =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountTypeShortDesc");
						accountType =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountType");
						screenConfigforAccountTypeTO.setAccountType(accountTypeShortDesc);
						screenConfigforAccountTypeTO.setAccountBIC(accountDetailsAccountBic);
						branchName =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchName");
						accountSerialNumber =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "SerialNumber");
						selectedBranchNumber =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
						bicSwiftCode =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "Bic");
						accountOwner =(String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AccountOwner");
						if(GendepAccountTypes.isGendepAccount(accountTypeShortDesc)){
							availableBalance = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "AvailableBalance");
						}

						if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc)) {
							accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							if (statement != null) {
								try {
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getInvestmentPeriod() != null) {accountDetailsAccountInvestmentPeriod = statement.getInvestmentPeriod();}
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
									if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
									SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
									accountDetailsAccountMaturityDate = format.format(new Date(((StatementTO) statementListTO.getList().get(0)).getMaturityDate()));
									setFixedDepositFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Fixed Deposit Screen Field Conversions : " + ex.getMessage());
								}
							}
						}

						if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc)) {
							accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							if (statement != null) {
								try {
									if (statement.getNoticePeriod() != null) {daysofnotice = statement.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days");}
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getDepositExcludingNotice() != null) {totalDepositsExcludingUnderNotice = statement.getDepositExcludingNotice().toString();}
									if (statement.getClosingBalanceAmount() != null) {accountDetailsBalance = statement.getClosingBalanceAmount().toString();}
									if (statement.getTotalPerNoticePeriod() != null) {totalNoticePeriod = statement.getTotalPerNoticePeriod().toString();}
									if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
									if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
									setNoticeDepositFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Notice Deposit Screen Field Conversions : " + ex.getMessage());
								}
							}
						}

						if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc)) {
							accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							AccountBalanceTO account = getAccountData(accountKey);
							if (statement != null) {
								try {
									if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
									if (statement.getAvailableBalance() != null) {totalAvailableBalance = statement.getAvailableBalance().toString();}
									if (account.getFinalBalance() != null) {totalFinalBalance = account.getFinalBalance().toString();}
									if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
									if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
									setCallDepositFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Call Deposit Screen Field Conversions : " + ex.getMessage());
								}
							}
						}

						if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc)) {
							StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
							if (statement != null) {
								try {
									if (statement.getMasterAccountCreditLimit() != null) {accountLimit = statement.getMasterAccountCreditLimit().toString();
									}
									if (statement.getAvailableBalance() != null) {accountBalance = statement.getAvailableBalance().toString();
									}
									setBusinessCardFieldVisibility(true);
								} catch (Exception ex) {
									log.info("Error in Business card Screen Field Conversions : " + ex.getMessage());
								}
							}
						}
					}

					else if (selectedAccountKey != null) {
						accountKey = selectedAccountKey.toString();
						AccountBalanceTO account = getAccountData(selectedAccountKey.toString());
						if (account != null) {
							accountDetailsAccountNumber = account.getAccountNumber();
							accountDetailsAccountName = account.getAccountName();
							accountDetailsAccountBic = account.getBic();
							accountDetailsAccountCurrency = account.getCurrencyCode();
							accountTypeCode = account.getAccountTypeCode();
							accountTypeShortDesc = account.getAccountTypeShortDesc();
							accountType = account.getAccountType();
							branchName = account.getBranchName();
							accountSerialNumber = account.getSerialNumber();
							if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc)) {
								StatementTO statement = fetchStatementData(String.valueOf(selectedAccountKey), accountDetailsAccountNumber, accountDetailsAccountBic);
								if (statement != null) {
									try {
										if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
										if (statement.getInvestmentPeriod() != null) {accountDetailsAccountInvestmentPeriod = statement.getInvestmentPeriod();}
										if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
										if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
										SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
										accountDetailsAccountMaturityDate = format.format(new Date(((StatementTO) statementListTO.getList().get(0)).getMaturityDate()));
										setFixedDepositFieldVisibility(true);
									} catch (Exception ex) {
										log.info("Error in Fixed Deposit Screen Field Conversions : " + ex.getMessage());
									}
								}
							}

							if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc)) {
								accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
								StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
								if (statement != null) {
									try {
										if (statement.getNoticePeriod() != null) {daysofnotice = statement.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days");
										}
										if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
										if (statement.getDepositExcludingNotice() != null) {totalDepositsExcludingUnderNotice = statement.getDepositExcludingNotice().toString();}
										if (statement.getClosingBalanceAmount() != null) {accountDetailsBalance = statement.getClosingBalanceAmount().toString();}
										if (statement.getTotalPerNoticePeriod() != null) {totalNoticePeriod = statement.getTotalPerNoticePeriod().toString();}
										if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
										if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
										setNoticeDepositFieldVisibility(true);
									} catch (Exception ex) {
										log.info("Error in Notice Deposit Screen Field Conversions : " + ex.getMessage());
									}
								}
							}

							if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc)) {
								accountDetailsSortCode = (String) getAccountComboTable().getScrollableTable().getSBTable3().getTableModel().getAbsoluteValueAt(selectedRow, "BranchNumber");
								StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
								AccountBalanceTO account1 = getAccountData(accountKey);
								if (statement != null) {
									try {
										if (statement.getInterestRate() != null) {accountDetailsAccountIntrestRate = statement.getInterestRate().toString();}
										if (statement.getAvailableBalance() != null) {availableBalance = statement.getAvailableBalance().toString();totalAvailableBalance = statement.getAvailableBalance().toString();}
										if (account1.getFinalBalance() != null) {totalFinalBalance = account1.getFinalBalance().toString();}
										if (statement.getOpeningBalanceAmount() != null) {openingBalance = statement.getOpeningBalanceAmount().toString();}
										if (statement.getClosingBalanceAmount() != null) {closingBalance = statement.getClosingBalanceAmount().toString();}
										setCallDepositFieldVisibility(true);
									} catch (Exception ex) {
										log.info("Error in Call Deposit Screen Field Conversions : " + ex.getMessage());
									}
								}
							}

							if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc)) {
								StatementTO statement = fetchStatementData(accountKey, accountDetailsAccountNumber, accountDetailsAccountBic);
								if (statement != null) {
									try {

										if (statement.getMasterAccountCreditLimit() != null) {accountLimit = statement.getMasterAccountCreditLimit().toString();}
										if (statement.getAvailableBalance() != null) {accountBalance = statement.getAvailableBalance().toString();}
										setBusinessCardFieldVisibility(true);

									} catch (Exception ex) {
										log.info("Error in Business Card Screen Field Conversions : " + ex.getMessage());
									}
								}
							}
						}
					}

					lblAccountDetailsAccountNumber.setText(accountDetailsAccountNumber);
					lblAccountNumberGendep.setText(accountDetailsAccountNumber);
					lblAccountDetailsAccountName.setText(accountDetailsAccountName);
					lblAccountDetailsAccountBic.setText(accountDetailsAccountBic);
					lblAccountDetailsAccountCurrency.setText(accountDetailsAccountCurrency);
					lblAccountDetailsAccountType.setText(accountType);
					lblBranchName.setText(branchName);
					lblAccountDetailsAccountIntrestRate.setText(accountDetailsAccountIntrestRate);
					if (accountDetailsAccountIntrestRate != null && !accountDetailsAccountIntrestRate.isEmpty()) {
						lblAccountDetailsAccountIntrestRateValue.setText(new java.math.BigDecimal
								(accountDetailsAccountIntrestRate).
								setScale(3,RoundingMode.CEILING).toString().concat(" %"));
					}
					lblAccountDetailsAccountInvestmentPeriod.setText(accountDetailsAccountInvestmentPeriod);
					lblAccountDetailsAccountMaturityDate.setText(accountDetailsAccountMaturityDate);
					lblDaysOfNotice.setText(daysofnotice);
					lblBicSwift.setText(bicSwiftCode);
					if (accountCapitalIncludingInterestValue != null) {lblCapitalIncludingInterest.setText(accountCapitalIncludingInterestValue.toString());}
					else{lblCapitalIncludingInterest.setText("");}
					if (accountTotalCapitalAmountValue != null) {lblTotalCapitalAmount.setText(accountTotalCapitalAmountValue.toString());}
					else{lblTotalCapitalAmount.setText("");}
					if (accountType != null) {
						accountBillingTo.setEntityType("Transactions");
						accountBillingTo.setAccountType(accountType);
						accountBillingTo.setAction("FT");
						accountBillingTo=(AccountBillingTO)  TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("setAccountBillingTable",accountBillingTo));

					}
					if (accountTypeShortDesc != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(accountTypeShortDesc))
					{setFixedDepositFieldVisibility(true);}
					if (accountTypeShortDesc != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(accountTypeShortDesc))
					{setNoticeDepositFieldVisibility(true);}
					if (accountTypeShortDesc != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(accountTypeShortDesc))
					{setCallDepositFieldVisibility(true);}
					if (accountTypeShortDesc != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(accountTypeShortDesc))
					{setBusinessCardFieldVisibility(true);}
					lblSortCode.setText(accountDetailsSortCode);
					lblDaysOfNotice.setText(daysofnotice);
					lblMasterAccountNumber.setText(accountDetailsAccountNumber);
					if ( lblAccountDetailsAccountCurrency != null && !"".equals(lblAccountDetailsAccountCurrency.getText())) {
						lblTotalDepositsExcludingUnderNotice.setText(CurrencyDetails.getInstance().getFormattedAmount(totalDepositsExcludingUnderNotice, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(accountDetailsBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblTotalNoticePeriod.setText(CurrencyDetails.getInstance().getFormattedAmount(totalNoticePeriod, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblAvailableBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(availableBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblTotalAvailableBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(totalAvailableBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblTotalFinalBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(totalFinalBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblAccountLimit.setText(CurrencyDetails.getInstance().getFormattedAmount(accountLimit, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblAccountBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(accountBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblOpeningBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(openingBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						lblClosingBalance.setText(CurrencyDetails.getInstance().getFormattedAmount(closingBalance, lblAccountDetailsAccountCurrency.getText().substring(0, 3)));
						setTempOpeningBalance(openingBalance);
						setTempClosingBalance(closingBalance);
						setTempAvailableBalance(availableBalance);
					}
					else
					{
					lblTotalDepositsExcludingUnderNotice.setText("");
					lblBalance.setText("");
					lblTotalNoticePeriod.setText("");
					lblAvailableBalance.setText("");
					lblTotalAvailableBalance.setText("");
					lblTotalFinalBalance.setText("");
					lblAccountLimit.setText("");
					lblAccountBalance.setText("");
					lblOpeningBalance.setText("");
					lblClosingBalance.setText("");
					setTempOpeningBalance("");
					setTempClosingBalance("");
					setTempAvailableBalance("");
					}
					if (accountSerialNumber != null) {
						lblSerialNumber.setText(accountSerialNumber);
						lblAccountNumberGendep.setText(accountDetailsAccountNumber.concat(" - ").concat(accountSerialNumber));
					}
					else
					{
						lblSerialNumber.setText("");
					}

					if (accountOwner != null) {
						lblAccountOwner.setText(accountOwner);
					}
					else
					{
						lblAccountOwner.setText("");
					}

				}
			});
		}
		return btnSearch;
	}

}
