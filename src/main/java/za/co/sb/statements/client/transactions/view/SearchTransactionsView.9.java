package za.co.sb.statements.client.transactions.view;

import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.table.SBAbstractTable3;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.ScreenConfigQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailQueryTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;

public class SearchTransactionsView extends SBPanel implements ScreenComponent {

	private String userAccountGroupName = null;
	private String userAccountGroupKey = null;
	private DefaultMutableTreeNode accountSubGroupHierarchy= null;
	private Long statementKey = null;
	private SBDateRangePanel valueDateRangePanel = null;

	private AccountBalanceListTO accountListTO = null;
	private StatementListTO statementListTO = null;
	private String selectedAccountNumber = "";
	private Long selectedAccountKey = null;
	private String selectedAccountBIC = "";
	private String selectedBranchNumber = "";
	private String selectedCurrency = "";

	private SBLabel lblAccountDetailsAccountIntrestRate;
	private SBLabel lblAccountDetailsAccountInvestmentPeriod;
	private SBLabel lblAccountDetailsAccountMaturityDate;

	private int fieldSize = 100;
	private int fieldSizeBig = 180;
	private Date storeBookFromDate = null;
	private Date storeBookToDate = null;
	private boolean isDataFromPopUp = false;
	protected SBLabel lblDaysOfNotice;
	

	private String accountTypeShortDesc;
	private String accountTypeCode;
	private String tempOpeningBalance = null;
	private String tempClosingBalance = null;
	private String tempAvailableBalance = null;
    private TransactionDetailsTO transactionDetailsTO;
	private String accountType;
	private String accountSerialNumber;
	private BigDecimal accountTotalCapitalAmountValue;
	private BigDecimal accountCapitalIncludingInterestValue;

	private ScreenConfigQueryTO screenConfigforAccountTypeTO = new ScreenConfigQueryTO();

	private TransactionDetailTO transactionDetailTO;

	private RouterTO getRouterTO(){
		RouterTO routerTO = new RouterTO();
		routerTO.setAccountSwiftBicCode(selectedAccountBIC);
		routerTO.setAccountNumber(selectedAccountNumber);
		routerTO.setBranchCode(selectedBranchNumber);
		routerTO.setCurrencyCode(selectedCurrency);
		routerTO.setSerialNumber(accountSerialNumber);
		routerTO.setAccountType(accountType);
		routerTO.setAccountTypeShortDesc(accountTypeShortDesc);
		routerTO.setAccountTypeCode(accountTypeCode);
		return routerTO;
	}
	
	public TransferObject fetchReportTO(Object objectFromSetup, String action) {
 		if(action.equals("ViewStatementAction") || "StatementPrintableBusinessCredit".equals(action) || action.equals("ViewNewStatementAction")){	
 			ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
 			StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchExportStatements", exportQueryTO));
 			if (!statementExportListTO.getStatementExportListTO().isEmpty()) {
 				StatementExportTO statementExportTO =   statementExportListTO.getStatementExportListTO().get(0);
 				statementExportTO = populateInterimStatementExportTO(statementExportTO);	
 				return statementExportTO;
 			 }
 		}
 		
 		return null;
 	}

	private StatementExportTO populateInterimStatementExportTO(StatementExportTO statementExportTO) {
		
		
		
		AccountBalanceTO  account = getAccountData(selectedAccountKey.toString());	
		if(account != null){
			statementExportTO.setAccountName(account.getAccountName());
			statementExportTO.setAccountNumber(account.getAccountNumber());
			statementExportTO.setAccountOwner(account.getAccountOwner());
			statementExportTO.setBankName(account.getBankName());
			statementExportTO.setBic(account.getBic());
			statementExportTO.setBranchCode(account.getBranchNumber());
			statementExportTO.setIban(account.getIban());
			statementExportTO.setCurrency(account.getCurrencyCode());
			statementExportTO.setAccountType(account.getAccountType());
			statementExportTO.setAccountTypeShortDesc(account.getAccountTypeShortDesc());
			statementExportTO.setAccounSerialNo(account.getSerialNumber());
			statementExportTO.setCurrencyNameFirst(CurrencyDetails.getInstance().getCurrency(account.getCurrencyCode()).getCurrencyName());
			// Check if the selected account fits Fixed Deposits
			if((account.getAccountTypeShortDesc()!= null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(account.getAccountTypeShortDesc()))
					|| (account.getAccountType()!= null && account.getAccountType().toLowerCase().contains("fixed"))){
				
				statementExportTO.setFixedDeposit(true);
				if(lblAccountDetailsAccountMaturityDate != null && lblAccountDetailsAccountMaturityDate.getText() != null){
					Date date = new Date(lblAccountDetailsAccountMaturityDate.getText());
					if(date != null)
						statementExportTO.setMaturityDate(date.getTime());
				}
				if(lblAccountDetailsAccountIntrestRate != null && lblAccountDetailsAccountIntrestRate.getText() != null&& !lblAccountDetailsAccountIntrestRate.getText().trim().isEmpty()){
					statementExportTO.setInterestRate(new BigDecimal(lblAccountDetailsAccountIntrestRate.getText()));}
				statementExportTO.setInvestmentPeriod(lblAccountDetailsAccountInvestmentPeriod.getText());
				
				if(getTempOpeningBalance() != null && !getTempOpeningBalance().trim().isEmpty() ){
					statementExportTO.setOpeningBalance(new BigDecimal(getTempOpeningBalance()));}
				if(getTempClosingBalance() != null && !getTempClosingBalance().trim().isEmpty()){
					statementExportTO.setClosingBalance(new BigDecimal(getTempClosingBalance()));}
				if(getTempAvailableBalance() != null && !getTempAvailableBalance().trim().isEmpty() ){
					statementExportTO.setAvailableBalance(new BigDecimal(getTempAvailableBalance()));
					statementExportTO.setIntradayBalance(new BigDecimal(getTempAvailableBalance()));}
			} else
			// Check if the selected account fits Notice Deposits
			if((account.getAccountTypeShortDesc() != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(account.getAccountTypeShortDesc()))) {
				
				statementExportTO.setNoticeDeposit(true);
				if(lblAccountDetailsAccountIntrestRate != null && lblAccountDetailsAccountIntrestRate.getText() != null&& !lblAccountDetailsAccountIntrestRate.getText().trim().isEmpty()){
					statementExportTO.setInterestRate(new BigDecimal(lblAccountDetailsAccountIntrestRate.getText()));}
				statementExportTO.setNoticePeriod(lblDaysOfNotice.getText());
				
				if(getTempOpeningBalance() != null && !getTempOpeningBalance().trim().isEmpty() ){
					statementExportTO.setOpeningBalance(new BigDecimal(getTempOpeningBalance()));}
				if(getTempClosingBalance() != null && !getTempClosingBalance().trim().isEmpty()){
					statementExportTO.setClosingBalance(new BigDecimal(getTempClosingBalance()));}
				if(getTempAvailableBalance() != null && !getTempAvailableBalance().trim().isEmpty() ){
					statementExportTO.setAvailableBalance(new BigDecimal(getTempAvailableBalance()));
					statementExportTO.setIntradayBalance(new BigDecimal(getTempAvailableBalance()));}
			
			} else
			// Check if the selected account fits Call Deposits
			if((account.getAccountTypeShortDesc() != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(account.getAccountTypeShortDesc()))){
				
				statementExportTO.setCallDeposit(true);
				if(lblAccountDetailsAccountIntrestRate != null && lblAccountDetailsAccountIntrestRate.getText() != null&& !lblAccountDetailsAccountIntrestRate.getText().trim().isEmpty()){
					statementExportTO.setInterestRate(new BigDecimal(lblAccountDetailsAccountIntrestRate.getText()));}
				
				
				if(getTempOpeningBalance() != null && !getTempOpeningBalance().trim().isEmpty() ){
					statementExportTO.setOpeningBalance(new BigDecimal(getTempOpeningBalance()));}
				if(getTempClosingBalance() != null && !getTempClosingBalance().trim().isEmpty()){
					statementExportTO.setClosingBalance(new BigDecimal(getTempClosingBalance()));}
				if(getTempAvailableBalance() != null && !getTempAvailableBalance().trim().isEmpty() ){
					statementExportTO.setAvailableBalance(new BigDecimal(getTempAvailableBalance()));
					statementExportTO.setIntradayBalance(new BigDecimal(getTempAvailableBalance()));}
			
			} 
			return statementExportTO;
		
			}
		
		return statementExportTO;
	}
	
	private AccountBalanceTO getAccountData(String accountKey) {
		 
		if(accountListTO != null && accountListTO.getAccountBalances()!= null){
			Iterator <AccountBalanceTO> iter = accountListTO.getAccountBalances().iterator();
			while (iter.hasNext()) {
			AccountBalanceTO element = iter.next();
			if(element.getAccountKey().equals(accountKey)){
				accountSerialNumber = element.getSerialNumber();
				accountTotalCapitalAmountValue = element.getTotalCapitalAmount();
				accountCapitalIncludingInterestValue = element.getCapitalIncludingInterest();
				return element;
			}
		}
		}
		return null;
	}

	public void setupForNotifyReturn(String originalActionKey) {
		
	}

	@Override
	public Object fetchNotifyReturnData(String originalActionKey) {
		return null;
	}
	

	@Override
	public void setNotifyReturnDataOnScreen(String originalActionKey,
			Object dataFromFetch) {
		
		if(originalActionKey.equals("SelectUserGroup")){
			if(selectedAccountNumber.trim().length()>0){
				isDataFromPopUp = true;
				setAccountComboTable(selectedAccountNumber);
			}else{
				selectedAccountKey = null;	
			}
		}else{
		valueDateRangePanel.getFromCalendarTextField().getTxtDate().requestFocusInWindow();
		}

	}

	public void notifyReturn(String actionKey) {
		if ("TransactionDetails".equals(actionKey)) {
			getTransactionTable().getSBTable3().removeEditor();
		}
	}

	public Long getStatementKey() {
		return statementKey;
	}

	public DefaultMutableTreeNode getAccountSubGroupHierarchy() {
    	loadUserAccountGroup();
		return accountSubGroupHierarchy;
	}

	public String getNavigatedFromClass() {
			return Internationalizer.getInstance().retrieveValue(
					"STAT_INIsearchTransaction");
	}

	public DefaultMutableTreeNode getUserAccountGroupHierarchy() {
		loadUserAccountGroup();
		return accountSubGroupHierarchy;
	}

	public String getUserAccountGroupKey() {
		return userAccountGroupKey;
	}

	public void setUserAccountGroupKey(String userAccountGroupKey) {
		if(userAccountGroupKey == null)
			return;
		if (userAccountGroupKey.trim().equals("")){
			this.userAccountGroupKey = null;
			getTxtAccountSubGroup().setText("");
		}
		else
			this.userAccountGroupKey = userAccountGroupKey;

	}

	public void setSelectedAccountKey(Long accKey) {
		selectedAccountKey = accKey;
	}

	public void setSelectedAccountNumber(String accNumber) {
		selectedAccountNumber = accNumber;
		getTxtAccountSubGroup().setText(accNumber);
	}

	public void setSelectedBic(String bic) {
		selectedAccountBIC = bic;
	}

	public void setSelectedBranchNumber(String branchNumber) {
		selectedBranchNumber = branchNumber;
	}

	public String getUserAccountGroupName() {
		return userAccountGroupName;
	}

	public void setUserAccountGroupName(String userAccountGroupName) {
		if(userAccountGroupName == null)
			return;
		if (userAccountGroupName.trim().equals("")){
			this.userAccountGroupName = null;
			getTxtAccountSubGroup().setText("");
		}else{
			this.userAccountGroupName = userAccountGroupName;
			getTxtAccountSubGroup().setText(userAccountGroupName);
		}
	}

	public List<AccountBalanceTO> getAccountsForUAG() {
		if (accountListTO != null) {
			return accountListTO.getAccountBalances();
		}
		return new ArrayList<AccountBalanceTO>();
	}

	

	public AbstractCRUDTO getCRUDTO() {
		return null;
	}

	public void setCRUDTO(TransferObject transferObject) {

	}


	public StatementTO fetchStatementData(String accountKey,
			String accountNumber, String bicCode) {

		final StatementQueryTO queryTO = new StatementQueryTO();
		RouterTO router = new RouterTO();
		router.setAccountNumber(accountNumber);
		router.setAccountSwiftBicCode(bicCode);
		router.setSerialNumber(accountSerialNumber);
		router.setAccountType(accountType);
		router.setBranchCode(selectedBranchNumber);
		router.setAccountTypeShortDesc(accountTypeShortDesc);
		router.setAccountTypeCode(accountTypeCode);
		queryTO.setRouterTO(router);
		queryTO.setAccountKey(accountKey);
		queryTO.setAccountNumber(accountNumber);
		queryTO.setBicCode(bicCode);
		statementListTO = (StatementListTO) TypeCastTransferObject.typeCast(FlowFactory
				.getInstance().getFlowController()
				.getTO("FetchStatementList", queryTO));
		
		if (statementListTO != null && !statementListTO.getList().isEmpty()) {
			
			String investmentPeriod = statementListTO.getList().get(0).getInvestmentPeriod();
			    if(investmentPeriod != null){
			    	// A leading "0" marks a period in months, a leading "1" a period in days
			    	if(investmentPeriod.substring(0, 1).equalsIgnoreCase("0")){
			    		  final String monthString  = Internationalizer.getInstance()
					                  .retrieveValue("STAT_INIfixedDepositsMonth");
			    		  statementListTO.getList().get(0).setInvestmentPeriod(investmentPeriod.substring(1, investmentPeriod.length()).replaceFirst("^0+(?!$)", "") + " " + monthString);
			    	}
			    	if(investmentPeriod.substring(0, 1).equalsIgnoreCase("1")){
			    		  final String dayString  = Internationalizer.getInstance()
					                  .retrieveValue("STAT_INIfixedDepositsDay");
			    		  statementListTO.getList().get(0).setInvestmentPeriod(investmentPeriod.substring(1, investmentPeriod.length()).replaceFirst("^0+(?!$)", "") + " " + dayString);
			    	}
			      	return statementListTO.getList().get(0);
			      }
			 }
		return null;
	}

	public void setAccountComboTable(String accountNumber) {
		SBAbstractTable3 accountTbl = getAccountComboTable().getScrollableTable().getSBAbstractTable3();
        for(int row = 0;row < accountTbl.getRowCount();row++){
           if(accountTbl.getValueAt(row, "AccountNumber").equals(accountNumber) ){
               getAccountComboTable().setSelectedRow(row);
               getAccountComboTable().getScrollableTable().getSBTable3().convertRowIndexToModel(row);
            }
        }
	}

	public TransactionDetailsTO getTransactionDetailsTO() {
		return transactionDetailsTO;
	}

	public void setTempOpeningBalance(String tempOpeningBalance) {
		this.tempOpeningBalance = tempOpeningBalance;
	}

	public String getTempOpeningBalance() {
		return tempOpeningBalance;
	}

	public void setTempClosingBalance(String tempClosingBalance) {
		this.tempClosingBalance = tempClosingBalance;
	}

	public String getTempClosingBalance() {
		return tempClosingBalance;
	}

	public String getTempAvailableBalance() {
		return tempAvailableBalance;
	}

	public void setTempAvailableBalance(String tempAvailableBalance) {
		this.tempAvailableBalance = tempAvailableBalance;
	}

	
	private void setLabelSizes(SBLabel label) {
		label.setSize(fieldSize, 22);
		label.setPreferredSize(new Dimension(fieldSize, 22));
		label.setMaximumSize(new Dimension(fieldSize, 22));
		label.setMinimumSize(new Dimension(fieldSize, 22));
	}

	private void setBigLabelSizes(SBLabel label) {
		label.setSize(fieldSizeBig, 22);
		label.setPreferredSize(new Dimension(fieldSizeBig, 22));
		label.setMaximumSize(new Dimension(fieldSizeBig, 22));
		label.setMinimumSize(new Dimension(fieldSizeBig, 22));
	}


	
	private TransactionDetailQueryTO queryTransactionDetail() {
		TransactionDetailQueryTO detailQueryTO = new TransactionDetailQueryTO();
		// Characters 5-6 of a BIC are the ISO country code
		String countryISO = screenConfigforAccountTypeTO.getAccountBIC().substring(4, 6);
		Data transactionRef = getTransactionTable().getSBTable3().getDataForRow(getTransactionTable().getSBTable3().getSelectedRow());
		detailQueryTO.setTransactionRef(transactionRef.getValue("BankRef"));
		detailQueryTO.setCountryISO(countryISO);
		detailQueryTO.setAccountNumber(selectedAccountNumber);
		detailQueryTO.setUserlocale(UserSingleton.getLocale().getLanguage());
		detailQueryTO.setUsername(UserSingleton.getCustomerName());
		detailQueryTO.setAccountBic(screenConfigforAccountTypeTO.getAccountBIC());
		detailQueryTO.setAccountSortCode(selectedBranchNumber);
		detailQueryTO.setBillerTransaction(Boolean.parseBoolean((String)transactionRef.getValueMap().get("BillerTransaction")));
		return detailQueryTO;
	}


	public TransactionDetailTO getTransactionDetailTO() {
		return transactionDetailTO;
	}

	public void setBordereuxdetailTO(TransactionDetailTO transactionDetailTO) {
		this.transactionDetailTO = transactionDetailTO;
	}

	public Date getStoreBookFromDate() {
		return storeBookFromDate;
	}

	public void setStoreBookFromDate(Date storeBookFromDate) {
		this.storeBookFromDate = storeBookFromDate;
	}

	public Date getStoreBookToDate() {
		return storeBookToDate;
	}

	public void setStoreBookToDate(Date storeBookToDate) {
		this.storeBookToDate = storeBookToDate;
	}


	
}
