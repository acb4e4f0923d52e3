package za.co.sb.statements.client.accounts.view;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.table.TableColumn;

import org.apache.commons.collections.CollectionUtils;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.AsyncTOResult;
import za.co.sb.core.client.components.navigation.AsyncTOsResult;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.table.renderers.SBHyperlinkRenderer3;
import za.co.sb.core.client.components.table3.xml.Action;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.StringTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceDetailTO;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryTo;
import za.co.sb.statements.cva.statementservice.to.GdCustomDataTo;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.RTMovementandInterestTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailQueryTO;
import za.co.sb.statements.cva.statementservice.to.TransactionDetailTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent
{
    private TransactionsView pnlTransactions = new TransactionsView();
    private StatementsView pnlStatements = new StatementsView();
    private InterestDetailsView pnlINterestDetails = new InterestDetailsView();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private MovementListTO trnMovementListTO = null;
    private StatementListTO statementListTO = null;
    private SBI18NHyperLink exportBankStatmentLink;
    private JButton stateButtons[];
    private boolean movemetnsLimitExceed = false;
    private List<StringTO> selectedStatementKeysForBulkReport;
    private boolean bulkDownloadSearchAction;

    private String coreBankingName = null;

    private Date exportFromDate = null;
    private Date exportToDate = null;
    private TransactionDetailTO transactionDetailTO;
    
    private static HashMap<String, String> dataMap = new HashMap<String, String>();
    
    private String transactionsRangeFromDate = null;
    private String transactionsRangeToDate = null;
    private String statementRangeFromDate = null;
    private String statementRangeToDate = null;
    private boolean isIntradayBalanceTimeRequired=false;
    private TransactionDetailsTO transactionDetailsTO;
    private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;
    private Map<UUID, String> asyncCallMap = new HashMap<UUID, String>();

    public SBI18NHyperLink getExportBankStatementLink()
    {
    	if(null == exportBankStatmentLink)
    	{
    		exportBankStatmentLink= new SBI18NHyperLink("INIExportbankstatements", null);
    		exportBankStatmentLink.setVisible(false);
    	}
       return exportBankStatmentLink;
    }
    private void updateMovements(MovementListTO movementList)
    {
        processAccountNumberComboBoxForTransactions(movementList);
        
        // Too many movements to display
        if (movementList != null && movementList.getMovementCount() > 7000 )
        {
            stateButtons[0].setEnabled(false);
            stateButtons[5].setEnabled(false);
            
            showMovementsExceedLimitMessage(trnMovementListTO.getMovementCount());
        }
        else if (movementList != null&& movementList.getMovements() != null)
        {
        	int movementSize=movementList.getMovements().size();
        	if(isDefaultLAAccount())
            {
        		for(int i=0;i<movementSize;i++)
                {
        			if(movementList.getMovements().get(i).getMovementType().equals("D"))
        			{
        				movementList.getMovements().get(i).setMovementType("Debit");
        			}
        			if(movementList.getMovements().get(i).getMovementType().equals("C"))
        			{
        				movementList.getMovements().get(i).setMovementType("Credit");
        			}
                }
            }
        	if(isCFCAccount()||isFCAAccount()||isVostroAccount())
        	{
        		for(int i=0;i<movementList.getMovements().size();i++)
                {
        			if(movementList.getMovements().get(i).getTransactionType() != null && movementList.getMovements().get(i).getTransactionType().length() == 4)
        				movementList.getMovements().get(i).setTransactionType(movementList.getMovements().get(i).getTransactionType().substring(1, 4));
                }
        	}
            List<Data> transactions = DataTranslator.getListOfDataFromTOList(movementList.getList());
            transactionsRangeFromDate = pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().getFromDateText();
            transactionsRangeToDate = pnlTransactions.getPnlTransactionsSearch().getPnlValueDateRange().getToDateText();
            if(stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails())
            {
               for(Data tableData : transactions) { 
            	tableData.addValue("TransactionDetailEnabled", stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails() ? "Y" : "N");
               }
            }
            processMovementsResults(transactions);
        }
    }
    private void updateStatements(StatementListTO statementList)
    {
       if (statementList != null)
       {
          processAccountNumberComboBoxForStatements(statementList);
          List<Data> statements = DataTranslator.getListOfDataFromTOList(statementList.getStatementListTO());
          statementRangeFromDate = pnlStatements.getStatementSearchPanel().getPnlDateRange().getFromDateText();
          statementRangeToDate = pnlStatements.getStatementSearchPanel().getPnlDateRange().getToDateText();
          processStatementsResults(statements);
       }
    }
    private void updateRealTimeBalance(Object realTimeAccountBalance)
    { 
        AccountBalanceDetailTO accountBalanceDetailRTData=(AccountBalanceDetailTO) realTimeAccountBalance;
        if (accountBalanceDetailRTData != null)
        {
           if(accountBalanceDetailRTData.getAvailableBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance())
           {
              pnlAccountSummary.setAvailableBalance(accountBalanceDetailRTData.getAvailableBalance().toString());
              pnlAccountSummary.setTotalAvailableBalance(accountBalanceDetailRTData.getAvailableBalance().toString());
           }
           if(accountBalanceDetailRTData.getFinalBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isFinalBalance())
           {
              pnlAccountSummary.setFinalBalance(accountBalanceDetailRTData.getFinalBalance().toString());
           }
           if(accountBalanceDetailRTData.getIntradayBalanceDate() != null)
           {
        	   Date intradayBalanceDate=new Date(accountBalanceDetailRTData.getIntradayBalanceDate());
        	   if(isIntradayBalanceTimeRequired){
        	   pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
        	   }else{
        		   pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(intradayBalanceDate, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));}

              
           }
           if(accountBalanceDetailRTData.getIntradayBalance() != null)
           {
              pnlAccountSummary.setIntradayBalance(accountBalanceDetailRTData.getIntradayBalance().toString());
           }
           if(accountBalanceDetailRTData.getClearedBalance() != null)
           {
             pnlAccountSummary.setClearedBalance(accountBalanceDetailRTData.getClearedBalance().toString());
           }
        }
    }
    
    private void updateRealTimeMovements(Object realTimeMovementList)
    {
        RTMovementandInterestTO rtData=(RTMovementandInterestTO) realTimeMovementList;
        MovementListTO movementListRTData= rtData.getMvmntlistTO();
        if (movementListRTData != null)
        {
        	updateMovements(combineMovements(trnMovementListTO, movementListRTData));
        }        
    }
    
    private void updateAccountInquiryDetails(Object accountInquiryTo,String accountType)
    { 
    	 AccountInquiryTo resultAccountInqTo=(AccountInquiryTo)accountInquiryTo; 
    	 GdCustomDataTo resultgdCustomData=null;
    	 if(resultAccountInqTo != null)
    	 {
    		 if(resultAccountInqTo.getNetIntRate() !=null){
	    		BigDecimal intRate = new BigDecimal(resultAccountInqTo.getNetIntRate());
	    		pnlAccountSummary.setInterestRate(""+intRate.setScale(3, RoundingMode.CEILING));
	    		pnlAccountSummary.setInterestRateValue(""+intRate.setScale(3, RoundingMode.CEILING)+" %");
    		 }
    		 pnlINterestDetails.setInterestCycle(dataMap.get(resultAccountInqTo.getInterestFrequency().getType()));
    		 
    		 if("CAAcctInq".equals(accountType)){
    			 resultgdCustomData=resultAccountInqTo.getCaCustomData().getGdCustomDataTo();
    		 }
    		 
    		 if("SBAcctInq".equals(accountType)){
    			 String noticePeriodDays= resultAccountInqTo.getSbCustomData().getWdNoticePeriodDays();
    			 resultgdCustomData=resultAccountInqTo.getSbCustomData().getGdCustomDataTo();
    			 noticePeriodDays=noticePeriodDays!=null && !noticePeriodDays.equals("") ? noticePeriodDays+" days" : "";
    			 pnlAccountSummary.setDaysofNotice(noticePeriodDays);
    		 }
    		 
    		 if("TDAcctInq".equals(accountType)){
    			 resultgdCustomData= resultAccountInqTo.getTdCustomData().getGdCustomDataTo();
    			 if(resultAccountInqTo.getMaturityDate() != null)
                 {
                     SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                     pnlAccountSummary.setMaturityDate(format.format(resultAccountInqTo.getMaturityDate()));
                 }
                 pnlAccountSummary.setInvestmentPeriod((resultAccountInqTo.getDepositTermMonths()!=null ? resultAccountInqTo.getDepositTermMonths().toString()+" "
                         +Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsMonth") : ""));
    		 }
    		 updateInterestDetails(resultgdCustomData);
    	 }
    	}
	private void updateInterestDetails(GdCustomDataTo resultgdCustomData) {
		if( resultgdCustomData != null)
		 {
			 if(resultgdCustomData.getIntAccrued() != null){
	     		BigDecimal intAccrd = new BigDecimal(resultgdCustomData.getIntAccrued());
	     		pnlINterestDetails.setInterestAccrued(""+ intAccrd.setScale(2, RoundingMode.CEILING).toString());
			 }
		     if(resultgdCustomData.getIntLastPaidDt()!= null)
		     {
		     	pnlINterestDetails.setInterestLastPaid(resultgdCustomData.getIntLastPaidDt());
		     }
		     if(resultgdCustomData.getIntrstNextPaidDt()!= null)
		     {
		     	pnlINterestDetails.setInterestNextPaid(resultgdCustomData.getIntrstNextPaidDt());
		     }
		     if(resultgdCustomData.getTotIntrstPaid()!= null)
		     {
		     	pnlINterestDetails.setInterestPaid(resultgdCustomData.getTotIntrstPaid());
		     }
		 }
	}
    private MovementListTO combineMovements(MovementListTO localMovements,MovementListTO realTimeMovements)
    {
        // Do we have any movements at all?
        if (localMovements == null)
        {
            return realTimeMovements;
        }
        // Now add any real time movements to the movement list            
        if(realTimeMovements != null && CollectionUtils.isNotEmpty(realTimeMovements.getList()))
        {
            for(MovementTO movementTO:realTimeMovements.getMovements() )
            {
                movementTO.setTxEntityKey(-1L);
                localMovements.addMovement(movementTO);
                localMovements.setMovementCount(localMovements.getMovementCount()+1);
                localMovements.setRowCount(localMovements.getRowCount()+1);
            }
            if(realTimeMovements.getNettValue()!= null){
            	localMovements.setNettValue(realTimeMovements.getNettValue());
            }
        }
        return localMovements;
       
    }
    private void updateRealTimeStatements(Object realTimeStatementList)
    {
        StatementListTO statementListRTData=(StatementListTO) realTimeStatementList;
        if (statementListRTData != null && statementListRTData.getStatementListTO() !=null && !statementListRTData.getStatementListTO().isEmpty())
        {
           updateInterimStatements(statementListRTData.getStatementListTO().get(0));// only the first real-time statement is used
           updateStatements(statementListTO);
        }
    }
    private void updateInterimStatements(StatementTO interimStatementTO)
    {
       if (interimStatementTO != null && statementListTO != null && statementListTO.getStatementListTO() !=null && !statementListTO.getStatementListTO().isEmpty())
       {
          List<StatementTO> statementList = statementListTO.getStatementListTO();
          // remove an old interim statement from the list if there is one
          removeOldInterimStatements(statementList);
          
          // add fresh one to the list
          statementList.add(0, interimStatementTO);
       }
    }
    private void removeOldInterimStatements(List<StatementTO> statementList)
    {
       Iterator<?> iter = statementList.iterator();
       while (iter.hasNext())
       {
          StatementTO element = (StatementTO) iter.next();
          if (element.getStatementNumber().equals("Interim"))
          {
             iter.remove();
             break;
          }
       }
    }
    @Override
    public void getTOCompleted(AsyncTOResult result)
    {
        UUID callId = result.getCallId();
        if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("GetCVAAccountBalanceDetailsFromRealTime") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateRealTimeBalance(result.getResult());
        }
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("GetCVAMovementsAndInterestFromRTAccountDetails") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        { 
            updateRealTimeMovements(result.getResult());
        }
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("GetCVAStatementsFromRealTimeForAccountDetails") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateRealTimeStatements(result.getResult());
        } 
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("FetchAccountInquiryDetailsForCA") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateAccountInquiryDetails(result.getResult(),"CAAcctInq");
        } 
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("FetchAccountInquiryDetailsForND") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateAccountInquiryDetails(result.getResult(),"SBAcctInq");
        } 
        else if (result.getDataModuleKey() != null && result.getDataModuleKey().equals("FetchAccountInquiryDetailsForFD") && asyncCallMap.containsKey(callId)
                && result.getDataModuleKey().equals(asyncCallMap.get(callId)))
        {
            updateAccountInquiryDetails(result.getResult(),"TDAcctInq");
        } 
    }
    @Override
    public void getTOsCompleted(AsyncTOsResult result)
    { 
    }
    @Override
    public void getTOFailure(UUID callId, Throwable t)
    {
    }
    public Date getExportFromDate()
    {
        return exportFromDate;
    }
    public Date getExportToDate()
    {
        return exportToDate;
    }
    public void setExportFromDate(Date exportFromDate)
    {
        this.exportFromDate = exportFromDate;
    }
    public void setExportToDate(Date exportToDate)
    {
        this.exportToDate = exportToDate;
    }
    
    private void updateHyperLink()
    {
        if(isShowNewTemplate()){
        TableColumn hyperLinkColumn = null;
        hyperLinkColumn = pnlTransactions.getTransactionTable().getSBTable3().getColumnModel().getColumn(
        		pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getColumnDefinitionIndex("StatementKey"));
        updateColumnHyperLink(hyperLinkColumn);
        hyperLinkColumn = pnlStatements.getTable().getSBTable3().getColumnModel().getColumn(
        		pnlStatements.getTable().getSBTable3().getTableModel().getColumnDefinitionIndex("StatementNumber"));
        updateColumnHyperLink(hyperLinkColumn);
        }
    }
    private void updateColumnHyperLink(TableColumn hyperLinkColumn)
    {
        Action hyperLinkAction = new Action();
        hyperLinkAction.setName("ViewStatementAction");
        hyperLinkAction.setAllowScreenOverride(false);

        SBHyperlinkRenderer3 stmtNumberLinkRenderer = (SBHyperlinkRenderer3) hyperLinkColumn.getCellRenderer();
        stmtNumberLinkRenderer.getHyperlinkEditor().setAction(hyperLinkAction);
    }
    public StatmentAcntScreenConfigTO getStmtAccntScrConfigTO() {
		return stmtAccntScrConfigTO;
	}
	public void setStmtAccntScrConfigTO(
			StatmentAcntScreenConfigTO stmtAccntScrConfigTO) {
		this.stmtAccntScrConfigTO = stmtAccntScrConfigTO;
	}
	public void setTransactionDetailsTO(TransactionDetailsTO transactionDetailsTO) {
		this.transactionDetailsTO = transactionDetailsTO;
	}
	private TransactionDetailQueryTO queryTransactionDetail() {
		TransactionDetailQueryTO detailQueryTO =new TransactionDetailQueryTO();
		String countryISO=this.getSelectedAccountBIC().substring(4, 6);
		List<Data> list=pnlTransactions.getTransactionTable().getSBAbstractTable3().getDataForSelectedRows();
		String bankRef=(String) list.get(0).getValueMap().get("BankRef");
		detailQueryTO.setTransactionRef(bankRef);
		detailQueryTO.setCountryISO(countryISO);
		detailQueryTO.setAccountNumber(this.getSelectedAccountNumber());
	    detailQueryTO.setUserlocale(UserSingleton.getLocale().getLanguage());
	    detailQueryTO.setUsername(UserSingleton.getCustomerName());
	    detailQueryTO.setAccountBic(this.getSelectedAccountBIC());
	    detailQueryTO.setAccountSortCode(this.getSelectedAccountSortCode());
	    detailQueryTO.setBillerTransaction(Boolean.parseBoolean((String) list.get(0).getValueMap().get("BillerTransaction")));
		return detailQueryTO;
	}
	public TransactionDetailTO getTransactionDetailTO() {
		return transactionDetailTO;
	}
	public void setTransactionDetailTO(TransactionDetailTO transactionDetailTO) {
		this.transactionDetailTO = transactionDetailTO;
	}
	public String getCoreBankingName() {
		return coreBankingName;
	}
	public void setCoreBankingName(String coreBankingName) {
		this.coreBankingName = coreBankingName;
	}
	private Date stringToDate(String stringDate)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		if (null != stringDate && !stringDate.equals(""))
		{
			try {
				return dateFormat.parse(stringDate);
			} catch (ParseException e) {
				log.info(e.getMessage());
			}
		}
		return null;
	}
	public void getMovementType(MovementTO movementTO,
			StatementExportTO statementTO)
	{
	 if(movementTO.getMovementType().equalsIgnoreCase("C")) {
		 statementTO.setCreditMovementCount(1);
	 }
	 if(movementTO.getMovementType().equalsIgnoreCase("D")) {
		 statementTO.setDebitMovementCount(1);
	 }
	}
	public boolean isMovemetnsLimitExceed() {
		return movemetnsLimitExceed;
	}
	public void setMovemetnsLimitExceed(boolean movemetnsLimitExceed) {
		this.movemetnsLimitExceed = movemetnsLimitExceed;
	}
	public List<StringTO> getSelectedStatementKeysForBulkReport() {
		return selectedStatementKeysForBulkReport;
	}
	public void setSelectedStatementKeysForBulkReport(
			List<StringTO> selectedStatementKeysForBulkReport) {
		this.selectedStatementKeysForBulkReport = selectedStatementKeysForBulkReport;
	}
	public boolean isBulkDownloadSearchAction() {
		return bulkDownloadSearchAction;
	}
	public void setBulkDownloadSearchAction(boolean bulkDownloadSearchAction) {
		this.bulkDownloadSearchAction = bulkDownloadSearchAction;
	}
}
