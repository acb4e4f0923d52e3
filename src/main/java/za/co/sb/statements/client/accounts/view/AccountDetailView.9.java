package za.co.sb.statements.client.accounts.view;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.reference.to.CurrencyTO;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.common.client.model.PrintTransactionsTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent,AsyncScreenComponent {
    private TransactionsView pnlTransactions = new TransactionsView();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
	private String className = AccountDetailView.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private Date reportValueDateInMilliSec=null;
    private String statementNumberLA=null;
    private PrintTransactionsTO transactionsPrintTO=null;
    private String bankName=null;
    private String selectedAccountBIC =null;
    
    private String transactionsRangeFromDate=null;
    private String transactionsRangeToDate=null;
    private Long reportMturityDateInMilliSec=null;
    
    private List<MovementTO> filterMovements()
    {
       List<MovementTO> filteredMovementTOList= new ArrayList<MovementTO>();
       int rowCount= pnlTransactions.getTransactionTable().getSBTable3().getRowCount();
       for(int i= 0 ; i<rowCount; i++)
       {
           MovementTO movemntTo= new MovementTO();
           int modelrow=pnlTransactions.getTransactionTable().getSBTable3().convertRowIndexToModel(i);
           Data data= pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getDataForRow(modelrow);
           HashMap<String,Object> map=pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getAbsoluteValueAtRow(modelrow);
           if(map==null)
           {
               continue;
           }
           movemntTo.setStatementKey(map.get("StatementKey")!=null?Long.valueOf((String) map.get("StatementKey")):null);
           movemntTo.setServiceFee(map.get("ServiceFee")!=null?(BigDecimal) map.get("ServiceFee"):null);
           movemntTo.setDescription((String) map.get("Description"));
           movemntTo.setItemizedDescription((String) map.get("ItemizedDescription"));
           Date valueDate=(Date) map.get("ValueDate");
           movemntTo.setValueDate(valueDate!=null?valueDate:null);
           movemntTo.setMovementType((String) map.get("MovementType"));
           movemntTo.setTransactionType((String) map.get("TransactionType"));
           movemntTo.setCustomerRef((String) map.get("CustomerRef"));
           movemntTo.setMovementStatus((String) map.get("MovementStatus"));
           movemntTo.setCurrency((String) map.get("Currency"));
           movemntTo.setSignedAmount(map.get("SignedAmount")!=null?(BigDecimal) map.get("SignedAmount"):null);
           movemntTo.setAmount(map.get("SignedAmount")!=null?((BigDecimal) map.get("SignedAmount")).abs():null);
           movemntTo.setBankRef((String) map.get("BankRef"));
           movemntTo.setInstructionKey((Long)map.get("InstructionKey")!=null?(Long)map.get("InstructionKey"):null);
           movemntTo.setBic(selectedAccountBIC);
           movemntTo.setStatementNumber(data.getValue("StatementNumber"));
           Date bookDate=(Date) map.get("BookDate");
           if(StringUtils.isNotEmpty(data.getValue("TxEntityKey"))){
        	   movemntTo.setTxEntityKey(Long.parseLong(data.getValue("TxEntityKey")));
           }
           if(bookDate!=null){
        	   movemntTo.setBookDate((bookDate!=null)?Long.valueOf(bookDate.getTime()):null);
           }else{
        	   movemntTo.setBookDate((valueDate!=null)?Long.valueOf(valueDate.getTime()):null);
           }
           if(isLAAccount())
           {
            movemntTo.setDescription01(map.get("Description01")!=null?((BigDecimal) map.get("Description01")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription02(map.get("Description02")!=null?((BigDecimal) map.get("Description02")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription03(map.get("Description03")!=null?((BigDecimal) map.get("Description03")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription04(map.get("Description04")!=null?((BigDecimal) map.get("Description04")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription05(map.get("Description05")!=null?((BigDecimal) map.get("Description05")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setDescription06(map.get("Description06")!=null?((BigDecimal) map.get("Description06")).setScale(2, RoundingMode.CEILING).toString():null);
            movemntTo.setRunningBalanceAmount(map.get("RunningBalanceAmount")!=null?((BigDecimal) (map.get("RunningBalanceAmount"))).setScale(2, RoundingMode.CEILING):null);
           }
           else
           {
              movemntTo.setDescription01(data.getValue("Description01"));
              movemntTo.setDescription02(data.getValue("Description02"));
              movemntTo.setDescription03(data.getValue("Description03"));
              movemntTo.setDescription04(data.getValue("Description04"));
              movemntTo.setDescription07(data.getValue("Description07"));
              movemntTo.setDescription10(data.getValue("Description10"));
              movemntTo.setStatementCode(data.getValue("StatementCode"));
              Date openingBalanceDate=(Date) map.get("OpeningBalanceDate");
              movemntTo.setOpeningBalanceDate((openingBalanceDate!=null)?Long.valueOf(openingBalanceDate.getTime()):null);
              movemntTo.setOpeningBalanceAmount((BigDecimal) map.get("OpeningBalanceAmount"));
              Date closingBalanceDate=(Date) map.get("ClosingBalanceDate");
              movemntTo.setClosingBalanceDate((closingBalanceDate!=null)?Long.valueOf(closingBalanceDate.getTime()):null);
              movemntTo.setClosingBalanceAmount((BigDecimal) map.get("ClosingBalanceAmount"));
           }
           movemntTo.setAccountnumber((String) map.get("Accountnumber"));
          filteredMovementTOList.add(movemntTo);
       }
       
    return  filteredMovementTOList;
       
   }
    
    
    
   private void setupPrintTransactionsTO() {
       transactionsPrintTO= new PrintTransactionsTO();
       transactionsPrintTO.setAccountName(pnlAccountSummary.getAccountName());
       transactionsPrintTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
       
       transactionsPrintTO.setTransactionAccountNumber(pnlAccountSummary.getAccountNumber());
       if (pnlAccountSummary.getSerialNumber() != null) {
        transactionsPrintTO.setSerialNumber(pnlAccountSummary.getSerialNumber());
       }
       transactionsPrintTO.setAccountType(getI18NAccountType(pnlAccountSummary.getAccountType()));
       transactionsPrintTO.setAccountTypeShortDesc(pnlAccountSummary.getAccountTypeShortDesc());
       
       if(GendepAccountTypes.isGendepAccount(pnlAccountSummary.getAccountTypeShortDesc())){
    	   StatementTO statementTO = fetchStatementData(getSelectedAccountKey().toString(), getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
    	   transactionsPrintTO.setOpeningBalanceDate(statementTO.getOpeningBalanceDate());
    	   transactionsPrintTO.setClosingBalanceDate(statementTO.getClosingBalanceDate());
       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) || (pnlAccountSummary.getAccountType() != null && pnlAccountSummary.getAccountType().toLowerCase().contains("fixed"))) {
        try {
          transactionsPrintTO.setFixedDeposit(true);
          transactionsPrintTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
          if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
           transactionsPrintTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
          } else {
           transactionsPrintTO.setInterestRate(null);
          }
          if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().isEmpty()) {
           transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getTempOpeningBalance());
          } else {
           transactionsPrintTO.setOpeningBalance("");
          }
          if (pnlAccountSummary.getTempClosingBalance() != null && !pnlAccountSummary.getTempClosingBalance().isEmpty()) {
           transactionsPrintTO.setClosingBalance(pnlAccountSummary.getTempClosingBalance());
          } else {
           transactionsPrintTO.setClosingBalance("");
          }
           if(reportMturityDateInMilliSec!=null)
           {
             transactionsPrintTO.setMaturityDate(reportMturityDateInMilliSec);
           }
           else
           {
             transactionsPrintTO.setMaturityDate(stringToDate(pnlAccountSummary.getMaturityDate()).getTime());
           }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "FIXED Deposit ERRROR :", e.getMessage());
        }
       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
        try {
         if (pnlAccountSummary.getTotalNoticePeriod() != null) {
          transactionsPrintTO.setTotalPerNoticePeriod(new BigDecimal(pnlAccountSummary.getTotalNoticePeriod()));
         } else {
          transactionsPrintTO.setTotalPerNoticePeriod(null);
         }
         if (pnlAccountSummary.getDaysofNotice() != null) {
          transactionsPrintTO.setNoticePeriod(pnlAccountSummary.getDaysofNotice());
         }
         if (pnlAccountSummary.getTotaldepositsexcludingundernotice() != null) {
          transactionsPrintTO.setDepositExcludingNotice(new BigDecimal(pnlAccountSummary.getTotaldepositsexcludingundernotice()));
         } else {
          transactionsPrintTO.setDepositExcludingNotice(null);
         }
         if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
          transactionsPrintTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
         } else {
          transactionsPrintTO.setInterestRate(null);
         }
         if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().isEmpty()) {
          transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getTempOpeningBalance());
         } else {
          transactionsPrintTO.setOpeningBalance("");
         }
         if (pnlAccountSummary.getTempClosingBalance() != null && !pnlAccountSummary.getTempClosingBalance().isEmpty()) {
          transactionsPrintTO.setClosingBalance(pnlAccountSummary.getTempClosingBalance());
         } else {
          transactionsPrintTO.setClosingBalance("");
         }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "NOTICE Deposit ERRROR :", e.getMessage());
        }

       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
        try {
         if (pnlAccountSummary.getTotalAvailableBalance() != null && !pnlAccountSummary.getTotalAvailableBalance().isEmpty()) {
          transactionsPrintTO.setTotalAvailableBalance(new BigDecimal(pnlAccountSummary.getTotalAvailableBalance()));
         } else {
          transactionsPrintTO.setTotalAvailableBalance(null);
         }
         if (pnlAccountSummary.getTotalFinalBalance() != null && !pnlAccountSummary.getTotalFinalBalance().isEmpty()) {
          transactionsPrintTO.setTotalFinalBalance(new BigDecimal(pnlAccountSummary.getTotalFinalBalance()));
         } else {
          transactionsPrintTO.setTotalFinalBalance(null);
         }
         if (pnlAccountSummary.getInterestRate() != null && !pnlAccountSummary.getInterestRate().isEmpty()) {
          transactionsPrintTO.setInterestRate(new BigDecimal(pnlAccountSummary.getInterestRate()));
         } else {
          transactionsPrintTO.setInterestRate(null);
         }
         if (pnlAccountSummary.getTempOpeningBalance() != null && !pnlAccountSummary.getTempOpeningBalance().isEmpty()) {
          transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getTempOpeningBalance());
         } else {
          transactionsPrintTO.setOpeningBalance("");
         }
         if (pnlAccountSummary.getTempClosingBalance() != null && !pnlAccountSummary.getTempClosingBalance().isEmpty()) {
          transactionsPrintTO.setClosingBalance(pnlAccountSummary.getTempClosingBalance());
         } else {
          transactionsPrintTO.setClosingBalance("");
         }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "CALL Deposit ERRROR :", e.getMessage());
        }

       }
       
       if (pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.BUSINESSCREDITCARD.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) {
        try {
         if (pnlAccountSummary.getAccountBalance() != null && !pnlAccountSummary.getAccountBalance().isEmpty()) {
          transactionsPrintTO.setCurrentBalance(pnlAccountSummary.getAccountBalance());
         } else {
          transactionsPrintTO.setCurrentBalance(null);
         }
        }catch (Exception e) {
         log.logp(Level.INFO, className, "CALL Deposit ERRROR :", e.getMessage());
        }

       }
       if(pnlAccountSummary.getAccountTypeShortDesc() != null && "Loan Account".equals(pnlAccountSummary.getAccountTypeShortDesc()))
       {
         if(pnlAccountSummary.getAccountNumberRef() != null && !pnlAccountSummary.getAccountNumberRef().isEmpty())
         {
           transactionsPrintTO.setAccountNumberRef(pnlAccountSummary.getAccountNumberRef());
         }
         else
         {
           transactionsPrintTO.setAccountNumberRef(null);
         }
         
         if(reportMturityDateInMilliSec!=null)
         {
           transactionsPrintTO.setMaturityDate(reportMturityDateInMilliSec);
         }
         
         if(reportValueDateInMilliSec!=null)
         {
           transactionsPrintTO.setValueDate(reportValueDateInMilliSec);
         }
         if(pnlAccountSummary.getOpeningBalance() != null && !pnlAccountSummary.getOpeningBalance().isEmpty())
         {
          transactionsPrintTO.setOpeningBalance(pnlAccountSummary.getOpeningBalance());
         }
  
         if(statementNumberLA!=null)
         {
           int statementNumber;
           try {
            statementNumber = Integer.parseInt(statementNumberLA);
            transactionsPrintTO.setStatementNumber(statementNumber);
           } catch (NumberFormatException numberFormatException) {
            transactionsPrintTO.setStatementNumber(-1);
            log.logp(Level.INFO, className, "STATEMENT NUMBER ERRROR :", numberFormatException.getMessage());
           }
         }
         else
         {
           transactionsPrintTO.setStatementNumber(-1);
         }
       }
       transactionsPrintTO.setAccountOwner(pnlAccountSummary.getAccountOwner());
       transactionsPrintTO.setBankName(bankName);
       transactionsPrintTO.setBic(pnlAccountSummary.getBic());
       transactionsPrintTO.setTransactionBic(pnlAccountSummary.getBic());
       transactionsPrintTO.setBranchCode(pnlAccountSummary.getBranchCode());
       transactionsPrintTO.setCurrency(pnlAccountSummary.getCurrencyCode());
       transactionsPrintTO.setTransactionCurrency(getSelectedAccountCurrencyCode());
       CurrencyTO currencyTONew =  CurrencyDetails.getInstance().getCurrency(getSelectedAccountCurrencyCode());
       transactionsPrintTO.setCurrencyCodeDesc(currencyTONew !=null ? currencyTONew.getCurrencyName() : null );
       transactionsPrintTO.setIban(pnlAccountSummary.getIban());
       
       transactionsPrintTO.setDateRangeFrom(transactionsRangeFromDate);
       transactionsPrintTO.setDateRangeTo(transactionsRangeToDate);
       
       List<MovementTO> movementTOList=filterMovements();
       
       if(!movementTOList.isEmpty())
       {
           sortMovementsForTransactionsReport(movementTOList);
           BigDecimal openingBalance=movementTOList.get(0).getRunningBalanceAmount();
           if(openingBalance!=null)
           {
           transactionsPrintTO.setDateRangeOpeningBalance(openingBalance.toString());
           }
           else
           {
             transactionsPrintTO.setDateRangeOpeningBalance(null);
           }
           BigDecimal closingBalance=movementTOList.get(movementTOList.size()-1).getRunningBalanceAmount();
           if(closingBalance!=null)
           {
           transactionsPrintTO.setDateRangeClosingBalance(closingBalance.toString());
           }
           else
           {
             transactionsPrintTO.setDateRangeClosingBalance(null);  
           }
           transactionsPrintTO.setMovements(movementTOList);
           transactionsPrintTO.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
       }
       
    }
   
    public String getI18NAccountType(String accountType)
    {
       try {
        if (accountType == null) {
            return "";
        }
        return Internationalizer.getInstance().retrieveValue("gINI", accountType);

    } catch (UnableToFindInternationalizationKeyException e) {
        
        
        return accountType;
    }
    }
    
}
