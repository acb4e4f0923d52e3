package za.co.sb.statements.client.accounts.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.datamodel.DataImpl;
import za.co.sb.core.to.TransferObject;
import za.co.sb.core.transactiontypes.to.TransactionTypeListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceDetailTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.BooleanTO;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.ExposureQueryTO;
import za.co.sb.statements.cva.statementservice.to.InterestQueryTO;
import za.co.sb.statements.cva.statementservice.to.InterestStatementTO;
import za.co.sb.statements.cva.statementservice.to.LongTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent
{
    private TransactionsView pnlTransactions = new TransactionsView();
    private StatementsView pnlStatements = new StatementsView();


    private MovementQueryTO transactionQueryTO = null;
    private StatementQueryTO statementQueryTO = null;

    private MovementListTO trnMovementListTO = null;
    private StatementListTO statementListTO = null;

    private TransactionTypeListTO transactionTypesList = null;

    private RouterTO routerTO = null;

    private String coreBankingName = null;

    private String selectedAccountNumber = null;
    private String selectedAccountName = null;

    private AccountBalanceQueryTO accountBalanceQueryTO = null;

    //CFC Exposure
    private ExposureQueryTO exposureQueryTO = null;
    private InterestQueryTO interestQueryTO = null;
    private ExposureListTO exposureListTO = null;
    private InterestStatementTO interestStatementTO;
    private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;
   

    /**
     * @see za.co.sb.core.client.components.navigation.AsyncScreenComponent#fetchInitializationData()
     */
    public Object fetchInitializationData()
    {
        Map<String,TransferObject> request = new HashMap<String, TransferObject>();
        LongTO customerKey = new LongTO();
        customerKey.setValue(UserSingleton.getCustomerKey());
        AccountBalanceDetailTO accountBalanceTO = null;
        request.put("checkIsH2HCustomer",customerKey);
        request.put("GetCVAAccountBalanceDetailsFromDB",accountBalanceQueryTO);
        request.put("TransactionTypesList",null);
        Map<String, TransferObject> response = FlowFactory.getInstance().getFlowController().getTOs(request);
        if (response.containsKey("checkIsH2HCustomer"))
        {
            setH2HCustomer(((BooleanTO)response.get("checkIsH2HCustomer")).getValue());
        }
        if (response.containsKey("GetCVAAccountBalanceDetailsFromDB"))
        {
            accountBalanceTO = (AccountBalanceDetailTO) response.get("GetCVAAccountBalanceDetailsFromDB");
        }
        if (response.containsKey("TransactionTypesList"))
        {
            this.transactionTypesList = (TransactionTypeListTO) response.get("TransactionTypesList");
        }
        if (StringUtils.isEmpty(this.getSelectedAccountNumber()))
        {
            setSelectedAccountNumber(accountBalanceTO.getAccountNumber());
        }
        if (StringUtils.isEmpty(this.getSelectedAccountBIC()))
        {
            setSelectedAccountBIC(accountBalanceTO.getBic());
        }
        this.routerTO = getRouterTO(accountBalanceTO);
        this.statementQueryTO.setRouterTO(routerTO);
        this.transactionQueryTO.setRouterTO(routerTO);
        this.stmtAccntScrConfigTO = accountBalanceTO.getStmtAccntScrConfigTO();
        if (!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
        {
            transactionQueryTO.setAccountNumber(getSelectedAccountNumber());
        }
        transactionQueryTO.setAccountTypeDesc(getSelectedAccountType());
        if (!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
        {
            statementQueryTO.setAccountNumber(getSelectedAccountNumber());
        }
        statementQueryTO.setAccountTypeDesc(getSelectedAccountType());
        statementQueryTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        request.clear();
        response.clear();
        request.put("GetCVAMovementsFromDBForAccountDetails",transactionQueryTO);
        request.put("GetCVAStatementsFromDBForAccountDetails",statementQueryTO);
        if ("SBNMNANX".equals(getSelectedAccountBIC()))
        {
        	request.put("getCoreBankingTypeForAccount",routerTO);
        }
        
        response = FlowFactory.getInstance().getFlowController().getTOs(request);
        if (response.containsKey("GetCVAMovementsFromDBForAccountDetails"))
        {
            this.trnMovementListTO = (MovementListTO) response.get("GetCVAMovementsFromDBForAccountDetails");
        }
        if (response.containsKey("GetCVAStatementsFromDBForAccountDetails"))
        {
            this.statementListTO = (StatementListTO) response.get("GetCVAStatementsFromDBForAccountDetails");
        }
        if (response.containsKey("getCoreBankingTypeForAccount"))
        {
        	RouterTO coreBankingDetails = (RouterTO) response.get("getCoreBankingTypeForAccount");
        	this.coreBankingName = coreBankingDetails.getAccountType();
        }
        // GENDEP accounts 
        if (statementListTO != null && statementListTO.getList() != null && !statementListTO.getList().isEmpty() && GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
        {
        	for(StatementTO statementTO : statementListTO.getList())
            {
                if (accountBalanceTO.getAvailableBalance() != null)
                {
                    statementTO.setClosingBalanceAmount(accountBalanceTO.getAvailableBalance());
                }
            }

        }
        if (isFCAAccount() || isCFCAccount() || isVostroAccount() )
        {
            //exposure details
            exposureQueryTO = new ExposureQueryTO();
            exposureQueryTO.setRouterTO(routerTO);
            exposureQueryTO.setAccountKey(getSelectedAccountKey().toString());
            exposureQueryTO.setAccountNumber(getSelectedAccountNumber());
            exposureQueryTO.setCurrenyCode(getSelectedAccountCurrencyCode());
            exposureQueryTO.setAvailableBalance(accountBalanceTO.getAvailableBalance());
            interestQueryTO = new InterestQueryTO();
            interestQueryTO.setAccountNumber(getSelectedAccountNumber());
            interestQueryTO.setCurrencyCode(getSelectedAccountCurrencyCode());
            interestQueryTO.setAccountBIC(getSelectedAccountBIC());
            request.clear();
            response.clear();
            request.put("GetExposureCFC",exposureQueryTO);
            request.put("GetCVAInterestDetails",interestQueryTO);
            response = FlowFactory.getInstance().getFlowController().getTOs(request);
            if (response.containsKey("GetExposureCFC"))
            {
                this.exposureListTO = (ExposureListTO) response.get("GetExposureCFC");
            }
            if (response.containsKey("GetCVAInterestDetails"))
            {
                this.interestStatementTO = (InterestStatementTO) response.get("GetCVAInterestDetails");
            }
        }
        return accountBalanceTO;
    }
    /**
     *This method collects the distinct master and subsidiary account numbers of the movements
     * @param list of movements
     * @return Accountnumber set
     */
    private  Set<String> setMasterAndSubAccountNumber(List<MovementTO> list)
    {
    	
    	 Set<String> Accountnumber = new HashSet<String>();
         if (list!=null)
         { 
        	 for (MovementTO movement: list ) 
             {
             if (!Accountnumber.contains(movement.getAccountnumber())) 
             {  				
            	 Accountnumber.add(movement.getAccountnumber());
             }	
             }
           return Accountnumber;
         }
        return Accountnumber;
    }
    
    /**
     * This method is used to process movementList for subsidiary account no
     * @param trnMovementListTO
     */
    public void processAccountNumberComboBoxForTransactions(MovementListTO trnMovementListTO)
    {
        List<Data> transAcctNumberList = new ArrayList<Data>();
        populateAccountNumberComboBox(transAcctNumberList);
        if (trnMovementListTO.getMovements() != null)
        {
            Data data = new DataImpl();
            for(MovementTO transaction : trnMovementListTO.getMovements())
            {
                if (!transaction.getAccountnumber().equals(getSelectedAccountNumber()))
                {
                    data.addValue("SubsidiaryAccountNo", transaction.getAccountnumber());
                    data.addValue("AccountName", transaction.getAccountName());
                    data.addValue("MasterSub", "Subsidiary");
                    continue;
                }
                if (data.hasValueKey("SubsidiaryAccountNo"))
                {
                    transAcctNumberList.add(data);
                }
            }
            populateAccountNumberComboBox(transAcctNumberList);
        }
    }

    /**
     * To populate account no for the transactions tab.
     * @param addAccountNumber List<Data>
     */
    public void populateAccountNumberComboBox(List<Data> addAccountNumber)
    {
        
        if(addAccountNumber.isEmpty())
        {
            Data data = new DataImpl();
            data.addValue("SubsidiaryAccountNo", selectedAccountNumber);
            data.addValue("AccountName", selectedAccountName);
            data.addValue("MasterSub", "Master");
            addAccountNumber.add(0,data);
        }

        pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().getScrollableTable().getSBTable3().setData(addAccountNumber);
    }

    /**
     * this method is used to set account no. for the statements tab.
     * @param statementListTO StatementListTO
     */
    public void processAccountNumberComboBoxForStatements(StatementListTO statementListTO)
    {
        List<Data> acctNumbersList = new ArrayList<Data>();

        populateAccountNumberComboBoxForStatements(acctNumbersList);
        if (statementListTO.getStatementListTO() != null)
        {
            Data data = new DataImpl();
            for (StatementTO statement : statementListTO.getStatementListTO())
            {
                if (statement.getSubsidiaryAccountNo() != null && !statement.getSubsidiaryAccountNo().equals(getSelectedAccountNumber()))
                {
                    data.addValue("SubsidiaryAccountNo", statement.getSubsidiaryAccountNo());
                    data.addValue("AccountName", statement.getAccountName());
                    data.addValue("MasterSub", "Subsidiary");
                    continue;
                }
                if (data.hasValueKey("SubsidiaryAccountNo"))
                {
                    acctNumbersList.add(data);
                }
            }
            populateAccountNumberComboBoxForStatements(acctNumbersList);
        }
    }

    /**
     * To populate account no for the statement tab.
     * @param accountNumberList List<Data>
     */
    public void populateAccountNumberComboBoxForStatements(List<Data> accountNumberList)
    {

        if (accountNumberList.isEmpty())
        {
            Data data = new DataImpl();
            data.addValue("SubsidiaryAccountNo", selectedAccountNumber);
            data.addValue("AccountName", selectedAccountName);
            data.addValue("MasterSub", "Master");
            accountNumberList.add(0, data);
        }
        pnlStatements.getStatementSearchPanel().getCmbSubsidiaryAccountNoForStatements().getScrollableTable().getSBTable3()
            .setData(accountNumberList);
    }
}
