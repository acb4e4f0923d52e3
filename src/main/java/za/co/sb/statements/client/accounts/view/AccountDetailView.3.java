package za.co.sb.statements.client.accounts.view;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceDetailTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryQueryTo;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RTMDetailQueryTO;
import za.co.sb.statements.cva.statementservice.to.RTMovementandInterestQueryTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent{

    //Components
    private SBPanel pnlMain = new SBPanel();
    private TransactionsView pnlTransactions = new TransactionsView();
    private StatementsView pnlStatements = new StatementsView();
    private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private SBPanel pnlButtons = new SBPanel();

    private MovementQueryTO transactionQueryTO=null;
    private RTMDetailQueryTO rtmDetailQueryTO = null;
    private RTMovementandInterestQueryTO movmentAndInterestQueryyTO = null;
    private StatementQueryTO statementQueryTO = null;
    private AccountInquiryQueryTo accountInquiryQueryTo;
    private MovementListTO trnMovementListTO = null;
    private StatementListTO statementListTO = null;
    private TransactionTypeListTO transactionTypesList = null;

    private JButton[] stateButtons;

    //Utility variables
    private String transactionsRangeFromDate = null;
    private String transactionsRangeToDate = null;
    private String statementRangeFromDate = null;
    private String statementRangeToDate = null;
    private AccountBalanceQueryTO accountBalanceQueryTO = null;
    private BigDecimal currentIntradayAmount = null;
    private boolean isIntradayBalanceTimeRequired = false;
    private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;
    private Map<UUID, String> asyncCallMap = new HashMap<UUID, String>();

    class ChangeTabListener implements ChangeListener{
        public void stateChanged(ChangeEvent changeEvnt) {
            resetMessage();
            int selectedIndex = pnlTabs.getSelectedIndex();
            int index = 2;
            if(isCFCAccount()) index = 0;
            if(isFCAAccount()) index = 1;
            if(selectedIndex>1 && "Interest Details".equals(pnlTabs.getTitleAt(pnlTabs.getSelectedIndex())))
                selectedIndex = selectedIndex+index;
            states[selectedIndex].doAction();
        }
    }

    public void setInitializationDataOnScreen(Object dataFromFetch) {
        AccountBalanceDetailTO accountBalanceDetailTO = (AccountBalanceDetailTO)dataFromFetch;
        setupAccountDetails(accountBalanceDetailTO);
        
        pnlStatements.setCurrency(getSelectedAccountCurrencyCode());// setting the currency on load for statements

        if(!isLAAccount()){
            transactionsRangeFromDate = DateConverter2.renderDateAsString(new Date(transactionQueryTO.getValueStartDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
            transactionsRangeToDate = DateConverter2.renderDateAsString(new Date(transactionQueryTO.getValueEndDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
            statementRangeFromDate = DateConverter2.renderDateAsString(new Date(statementQueryTO.getFromStatementDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
            statementRangeToDate = DateConverter2.renderDateAsString(new Date(statementQueryTO.getToStatementDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER);
        }
        
        if(null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.isGendepAccount( getSelectedAccountTypeShortDesc() )){
        	
        	pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(false);
        	
    		//Gendep Integration - Load the account details for GENDEP
            pnlAccountSummary.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
            pnlAccountSummary.setAccountType(getSelectedAccountType());
            pnlAccountSummary.layoutComponents();
            pnlAccountSummary.repaint();
            pnlAccountSummary.revalidate();
        } else if(null != getSelectedAccountType() && getSelectedAccountType().toLowerCase().contains("fixed")){
        	pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(false);
        } else {
        	pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(true);
        }

        if(isDefaultLAAccount()){
            pnlTransactions.initializeLounAccountSA();
            pnlStatements.initializeLounAccountSA();
        }
        
        if(null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.isGendepAccount( getSelectedAccountTypeShortDesc() )){
        	checkGendepCardAccount();
        	pnlStatements.pnlStatementsSearch.initializeGendep();
        	pnlStatements.initializeGendep();
        	setupStatementsTableListener();
        }
        
        if( (null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.isGendepAccount( getSelectedAccountTypeShortDesc() )) || (null != getSelectedAccountType() && getSelectedAccountType().toLowerCase().contains("fixed")) ){
        	pnlStatements.getStatementSearchPanel().getCmbStatementStatus().setEnabled(false);
        } else {
        	pnlStatements.getStatementSearchPanel().getCmbStatementStatus().setEnabled(true);
        }
        
        if(pnlTabs.getSelectedIndex() == 0){
            setupTransactionTypes(transactionTypesList);
            
            if ((null != stmtAccntScrConfigTO) && (null != stmtAccntScrConfigTO.getStmtAccTypeConfig())){
                pnlTransactions.setServiceFeeVisible(stmtAccntScrConfigTO.getStmtAccTypeConfig().isServiceFee());
            }
            
            if ((null != stmtAccntScrConfigTO) && (null != stmtAccntScrConfigTO.getStmtAccTypeConfig())){
            	pnlTransactions.setTransactionDetails(stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails());
        	}

            if( (null != trnMovementListTO)){
            	updateMovements(trnMovementListTO);
                updateIntrdayBalance(trnMovementListTO.getNettValue());
            }


            pnlTransactions.getSearchPanel().getFocusOnDateField();
        }else{
            updateStatements(statementListTO);
            pnlStatements.getStatementSearchPanel().getFocusOnDateField();
        }
        
        if(null != getSelectedAccountTypeShortDesc() && GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase( getSelectedAccountTypeShortDesc() )){
            pnlStatements.initializeBusinessAccount();
            pnlStatements.pnlStatementsSearch.getCmbStatementStatus().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getCmbTransactionType().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getTxtDescription().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getCmbStatementStatus().setEnabled(false);
            pnlTransactions.getPnlTransactionsSearch().getCmbDebitCreditType().setEnabled(false);
        }
        boolean checkIfBusinessCard = false;
        checkIfBusinessCard = GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase( getSelectedAccountTypeShortDesc() );
        
        
        if(checkIfBusinessCard) {
        	
        	pnlButtons.remove(stateButtons[5]);
        	pnlButtons.remove(stateButtons[4]);

        	GridBagConstraints gbcPrintStmtBtn = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,5,0), 0, 0);
        	GridBagConstraints gbcPrintDateRangeStmtBtn = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,5,0), 0, 0);
        	GridBagConstraints gbcSendToHostBtn = new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,5,5,0), 0, 0);
        	
        	pnlButtons.add(stateButtons[1], gbcPrintStmtBtn);
        	pnlButtons.add(stateButtons[2], gbcPrintDateRangeStmtBtn);
        	pnlButtons.add(stateButtons[9], gbcSendToHostBtn);
        	
        	
        	
        }

        if(!checkIfBusinessCard) {
        	pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo());
        	pnlTransactions.getPnlTransactionsSearch().getLblSubsidiaryAccountNo().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getLblSubsidiaryAccountNo());
        	
        	pnlTransactions.getPnlTransactionsSearch().getLblMerchantName().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getLblMerchantName());
        	pnlTransactions.getPnlTransactionsSearch().getTxtMerchantName().setVisible(checkIfBusinessCard);
        	pnlTransactions.getPnlTransactionsSearch().remove(pnlTransactions.getPnlTransactionsSearch().getTxtMerchantName());
        	
        	pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements().setVisible(checkIfBusinessCard);
        	pnlStatements.getStatementSearchPanel().remove(pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements());

        	pnlStatements.getStatementSearchPanel().getLblSubsidiaryAccountNoForStatements().setVisible(checkIfBusinessCard);
        	pnlStatements.getStatementSearchPanel().remove(pnlStatements.getStatementSearchPanel().getLblSubsidiaryAccountNoForStatements());
        }

        setupStatementsTableListener();
        updateHyperLink();
        //Asynchronous call
        UUID universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, "GetCVAAccountBalanceDetailsFromRealTime", accountBalanceQueryTO);
        asyncCallMap.put(universalAsycCallId, "GetCVAAccountBalanceDetailsFromRealTime");
        if(!isLAAccount()){
        	popuulateMomentAndInterestRTMRequest(transactionQueryTO);
        	universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, "GetCVAMovementsAndInterestFromRTAccountDetails", movmentAndInterestQueryyTO);
        	asyncCallMap.put(universalAsycCallId, "GetCVAMovementsAndInterestFromRTAccountDetails");
        }
        universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, "GetCVAStatementsFromRealTimeForAccountDetails", statementQueryTO);
        asyncCallMap.put(universalAsycCallId, "GetCVAStatementsFromRealTimeForAccountDetails");
        
        if(getSelectedAccountBIC().equalsIgnoreCase("SBNMNANX")){
        	 universalAsycCallId = FlowFactory.getInstance().getFlowController().getTOAsync(this, getAccountInquiryType(), accountInquiryQueryTo);
        	 asyncCallMap.put(universalAsycCallId, getAccountInquiryType());
        }
    }
    

    private String getAccountInquiryType(){
    	String accountInqType = null;
    	if(null!= getSelectedAccountType() && getSelectedAccountType().toUpperCase().contains("CALL")){
    		accountInqType = "FetchAccountInquiryDetailsForCA";
    	}else if(null!= getSelectedAccountType() && getSelectedAccountType().toUpperCase().contains("NOTICE")){
    		accountInqType = "FetchAccountInquiryDetailsForND";
    	}else if(null!= getSelectedAccountType() && getSelectedAccountType().toUpperCase().contains("FIXED")){
    		accountInqType = "FetchAccountInquiryDetailsForFD";
    	}
    	return accountInqType;
    }

	public void popuulateMomentAndInterestRTMRequest(
			MovementQueryTO transactionQueryTO) {
		rtmDetailQueryTO = new RTMDetailQueryTO();
		rtmDetailQueryTO.setAccountNumber(transactionQueryTO.getAccountNumber());
		rtmDetailQueryTO.setAcctBranch(transactionQueryTO.getBic());
		rtmDetailQueryTO.setBranchCode(transactionQueryTO.getBranchCode());
		rtmDetailQueryTO.setRouterTO(transactionQueryTO.getRouterTO());
		rtmDetailQueryTO.setLastTrnBalanceCurr(transactionQueryTO.getCurrency());
    	Date FromDate = new Date(transactionQueryTO.getValueStartDate().longValue());
		rtmDetailQueryTO.setFromDate(FromDate);
		Date toDate = new Date(transactionQueryTO.getValueEndDate().longValue());
    	rtmDetailQueryTO.setToDate(toDate);
    	movmentAndInterestQueryyTO.setRtmDetailQueryTO(rtmDetailQueryTO);
    	movmentAndInterestQueryyTO.setMovementQueryTO(transactionQueryTO);
	}
    
    private boolean isShowNewTemplate(){
        return !GendepAccountTypes.isGendepAccountsAndBusinessAccount( getSelectedAccountTypeShortDesc() ) && !isCFCAccount() && !"Loan Account".equalsIgnoreCase(getSelectedAccountTypeShortDesc()) && !isFCAAccount() && !isVostroAccount() && !isFixedAccount();
    }

    private void checkGendepCardAccount(){
    	pnlTransactions.getTransactionTable().getSBAbstractTable3().getTableModel().removeAllRows();
    	
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("ValueDate");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("SignedAmount");
        
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("BookDate");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("TransactionType");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("CustomerRef");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().showColumn("Description");
        pnlTransactions.getTransactionTable().getSBAbstractTable3().hideColumn("StatementKey");
    }

    public StatementTO fetchInterestData(String accountNumber, String bicCode, String accountType){
    	StatementQueryTO queryTO = new StatementQueryTO();

    	RouterTO router = new RouterTO();
    	router.setAccountNumber(accountNumber);
    	router.setAccountSwiftBicCode(bicCode);
    	router.setAccountSwiftBicCode(bicCode);
        // the branch code carries the sort code
        router.setBranchCode(getSelectedAccountSortCode());
        router.setAccountType(getSelectedAccountType());
        router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        router.setAccountTypeCode (getSelectedAccountTypeCode());

        if( null != getSelectedSerialNumber() && !"".equals(getSelectedSerialNumber()) && !"null".equals(getSelectedSerialNumber()) ) {
        	router.setSerialNumber(getSelectedSerialNumber());
        }
        
    	queryTO.setRouterTO(router);
    	queryTO.setAccountNumber(accountNumber);
    	queryTO.setBicCode(bicCode);
    	queryTO.setAccountTypeDesc(accountType);


    	StatementListTO listTo = (StatementListTO)TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("GetCVAInterestDetailsGendep",queryTO));
    	if (null != listTo && !listTo.getList().isEmpty()) {
    		return(StatementTO)listTo.getList().get(0);
    	}
    	return null;
    }

    /**
     * @param rtmsNettAmount
     */
    private void updateIntrdayBalance(BigDecimal rtmsNettAmount){
        BigDecimal newIntradayBalance = null;
        if(rtmsNettAmount != null)
        	newIntradayBalance = (currentIntradayAmount!= null)?rtmsNettAmount.add(currentIntradayAmount):rtmsNettAmount;
        if( newIntradayBalance != null)
            updateIntradayBalance(new Date(), newIntradayBalance);
    }

    private void updateIntradayBalance(Date intradayBalanceDate, BigDecimal intradayBalance){
        if(intradayBalanceDate == null){
            pnlAccountSummary.setIntradayBalanceDate("");
        }else{
            if(isIntradayBalanceTimeRequired){
                pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
            }else{
                pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
            }         
        }

        if (intradayBalance == null){
            pnlAccountSummary.setIntradayBalance("");
        }else{
            pnlAccountSummary.setIntradayBalance(intradayBalance.toString());
        }
    }

    /***********************************************************************************************************************************
     * Nested Setup Methods
     ***********************************************************************************************************************************/
    public void initializeScreen(){

    }

    protected void setup(){
        layoutComponents();
        initialiseComponents();
        setLayout(new BorderLayout());
        add(pnlMain,BorderLayout.CENTER);
        addListeners();
        setupStatementsTableListener();
        setVisible(true);
        repaint();
    }
    
    private void initialiseComponents(){
        pnlTransactions.getSearchPanel().addObserver(this);
        pnlStatements.getStatementSearchPanel().addObserver(this);
        pnlTabs.addChangeListener(new ChangeTabListener());
    }

}
