package za.co.sb.statements.client.accounts.view;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceDetailTO;
import za.co.sb.statements.cva.statementservice.to.ExposureListTO;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountListTO;

public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {
    
    private InterestDetailsView pnlINterestDetails = new InterestDetailsView();
    private SubsidiaryAccountsView pnlSubsidiaryAccounts = new SubsidiaryAccountsView();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private MovementListTO trnMovementListTO = null;
    private StatementListTO statementListTO = null;
    private Date reportValueDateInMilliSec;
    private String statementNumberLA;
    private String bankName;
    private ExposureListTO exposureListTO = null;
    private boolean isIntradayBalanceTimeRequired = false;
    private  Long reportMturityDateInMilliSec;
    
    private void setupAccountDetails(AccountBalanceDetailTO accountBalanceDetailTO) {
        
        StatmentAcntScreenConfigTO stmtAccntScrConfigTO = accountBalanceDetailTO.getStmtAccntScrConfigTO();
        String currencyName = CurrencyDetails.getInstance().getCurrency(getSelectedAccountCurrencyCode())
               .getCurrencyName();
        
        if(getSelectedAccountTypeShortDesc() != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(getSelectedAccountTypeShortDesc()) ||
                ((getSelectedAccountType()!=null) && (getSelectedAccountType().toLowerCase().contains("fixed")))) {
            pnlAccountSummary.isFixedDeposit(true);
        }
        
        if(getSelectedAccountTypeShortDesc() != null 
                &&  GendepAccountTypes.NOTICEDEPOSIT.toString().equals(getSelectedAccountTypeShortDesc())) {
            pnlAccountSummary.isNoticeDeposit(true);
        }
        
        if(getSelectedAccountTypeShortDesc() != null 
                &&  GendepAccountTypes.CALLDEPOSIT.toString().equals(getSelectedAccountTypeShortDesc())) {
            pnlAccountSummary.isCallDeposit(true);
        }
        
        if(getSelectedSerialNumber() !=null){
        pnlAccountSummary.setSerialNumber(getSelectedSerialNumber());
        }else{
            pnlAccountSummary.setSerialNumber("");
        }
        
        // Screen layout driven by the account type configuration
        if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                stmtAccntScrConfigTO.getStmtAccTypeConfig().isCurrencyCode()){
            pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
        } else {
            pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode() + " - " +Internationalizer.getInstance().retrieveValue("gINI",currencyName));
        }
        if (null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig()) {
            pnlAccountSummary.isFinalBalanceRequired(stmtAccntScrConfigTO.getStmtAccTypeConfig().isFinalBalance());
        }
        if (accountBalanceDetailTO.getClearedBalance() != null) {
            pnlAccountSummary.setClearedBalance(accountBalanceDetailTO.getClearedBalance().toString());
        }
        if (null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig()) {
            pnlAccountSummary.setAvailableBalanceReq(stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance());
            pnlAccountSummary.setSummaryPanelType(stmtAccntScrConfigTO.getStmtAccTypeConfig().getSummaryPanel());
        }
        pnlAccountSummary.setAccountType(getSelectedAccountType());
        pnlAccountSummary.layoutComponents();
        if (getSelectedAccountCurrencyCode() == null) {
            setSelectedAccountCurrencyCode(accountBalanceDetailTO.getCurrencyCode());
        }
        pnlAccountSummary.setAccountTypeCode(getSelectedAccountTypeShortDesc());
        pnlAccountSummary.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        pnlAccountSummary.setBranchName(getSelectedBranchName());
        pnlAccountSummary.setAccountKey(getSelectedAccountKey().toString());
        pnlAccountSummary.setAccountNumber(getSelectedAccountNumber());
        pnlAccountSummary.setMasterAccountNumber(getSelectedAccountNumber());
        pnlAccountSummary.layoutComponents();
        pnlAccountSummary.setAccountName(getSelectedAccountName());
        pnlAccountSummary.setAccountOwner(getSelectedAccountOwner());
        pnlAccountSummary.setIban(getSelectedAccountIBAN());
        
        pnlAccountSummary.setBic(getSelectedAccountBIC());
        pnlAccountSummary.setBranchCode(getSelectedAccountSortCode());
        pnlAccountSummary.setSortCode(getSelectedAccountSortCode());
        
        try {
            if(pnlAccountSummary.getAccountTypeShortDesc() != null && GendepAccountTypes.FIXEDDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) ||
                       ((pnlAccountSummary.getAccountType()!=null) && (pnlAccountSummary.getAccountType().toLowerCase().contains("fixed deposit")))){
                
                StatementTO statementTO = null;
                statementTO = fetchStatementData(getSelectedAccountKey().toString(),getSelectedAccountNumber(),getSelectedAccountBIC(), getSelectedAccountType());
            if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                    stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountNumberGendep()){
                if(getSelectedAccountNumber() !=null && getSelectedSerialNumber() !=null){
                    pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber().concat(" - ").concat(getSelectedSerialNumber()));
                }else{
                    pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber());
                }
            }
            if(accountBalanceDetailTO.getClosingBalance() != null){
                
                pnlAccountSummary.setBalance(accountBalanceDetailTO.getClosingBalance().toString());
                pnlAccountSummary.setTempClosingBalance(accountBalanceDetailTO.getClosingBalance().toString());
            }
            
            if(statementTO != null){
                try{
                if(statementTO.getInterestRate() != null){
                    pnlAccountSummary.setInterestRate(statementTO.getInterestRate().toString());
                    pnlAccountSummary.setInterestRateValue(statementTO.getInterestRate().setScale(3, RoundingMode.CEILING).toString().concat(" %"));
                }
                else  { 
                    pnlAccountSummary.setInterestRate(null); 
                    pnlAccountSummary.setInterestRateValue(null);
                }

                if(statementTO.getInterestAccrued() != null){
                    pnlINterestDetails.setInterestAccrued(statementTO.getInterestAccrued().setScale(2, RoundingMode.CEILING).toString());
                }else{
                    pnlINterestDetails.setInterestAccrued(null);
                }
                if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                        stmtAccntScrConfigTO.getStmtAccTypeConfig().isInvestmentPeriod()){
                    pnlAccountSummary.setInvestmentPeriod(formatInvestmentPeriod(statementTO.getInvestmentPeriod())); 
                }else{
                    pnlAccountSummary.setInvestmentPeriod(statementTO.getInvestmentPeriod());
                }
                
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                if(statementTO.getMaturityDate() !=null){
                    pnlAccountSummary.setMaturityDate(format.format(new Date(statementTO.getMaturityDate().longValue())));
                  
                }
                reportMturityDateInMilliSec = statementTO.getMaturityDate();
                
                if (accountBalanceDetailTO.getCapitalIncludingInterest() != null) {
                    pnlAccountSummary.setCapitalIncludingInterest(accountBalanceDetailTO.getCapitalIncludingInterest().toString());
                }
                if (accountBalanceDetailTO.getTotalCapitalAmount() != null) {
                    pnlAccountSummary.setTotalCapitalAmount(accountBalanceDetailTO.getTotalCapitalAmount().toString());
                }
                } catch(Exception ex) {
                    log.warning("Error in Fixed Deposit Screen Field Conversions : "+ ex.getMessage());
                }
                if(statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())){
                        if(statementTO.getOpeningBalanceAmount() != null)  {
                            pnlAccountSummary.setOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                            pnlAccountSummary.setTempOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                        }
                        pnlAccountSummary.setSortCode(getSelectedAccountSortCode());
                        pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
                }
                
            }else{
                pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());    
            }
            }
        } catch(Exception e) {
              log.warning("Fixed Deposit Screen Issue in Account Detail View : "+e.getMessage());  
        }
        
        if(pnlAccountSummary.getAccountTypeShortDesc() != null && (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) ||
                GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) ){  
              StatementTO statementTO = null;
                  statementTO = fetchStatementData(getSelectedAccountKey().toString(),getSelectedAccountNumber(),getSelectedAccountBIC(), getSelectedAccountType());
                  if(getSelectedAccountNumber() !=null && getSelectedSerialNumber() !=null){
                      pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber().concat(" - ").concat(getSelectedSerialNumber()));
                  }else if(getSelectedAccountNumber() !=null){
                      pnlAccountSummary.setAccountNumberGendep(getSelectedAccountNumber());
                  }
                pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
               // Use the available balance when present, otherwise the latest statement's closing balance
               if (((GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())) 
                       || (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc())))
                                                     && accountBalanceDetailTO.getAvailableBalance() != null) {
                   pnlAccountSummary.setBalance(accountBalanceDetailTO.getAvailableBalance().toString());
                   pnlAccountSummary.setTempClosingBalance(accountBalanceDetailTO.getAvailableBalance().toString());
                   pnlAccountSummary.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance().toString());
               }else if (GendepAccountTypes.NOTICEDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) && accountBalanceDetailTO.getAvailableBalance() ==null) {
                           if(null != statementListTO && statementListTO.getList() != null  && !(statementListTO.getList().isEmpty())) {
                                StatementTO stmtTO = (StatementTO)statementListTO.getList().get(0);
                                if(stmtTO != null     && stmtTO.getClosingBalanceAmount() != null) {
                                       pnlAccountSummary.setBalance(stmtTO.getClosingBalanceAmount().toString());
                                       pnlAccountSummary.setTempClosingBalance(stmtTO.getClosingBalanceAmount().toString());
                                }
                          }
               } else if(GendepAccountTypes.CALLDEPOSIT.toString().equals(pnlAccountSummary.getAccountTypeShortDesc()) && (accountBalanceDetailTO.getAvailableBalance() ==null)) {
                           if(null != statementListTO && statementListTO.getList() != null   && !(statementListTO.getList().isEmpty())) {
                                  StatementTO stmtTO = (StatementTO)statementListTO.getList().get(0);
                                 if(stmtTO != null && stmtTO.getClosingBalanceAmount() != null) {
                                        pnlAccountSummary.setBalance(stmtTO.getClosingBalanceAmount().toString());
                                        pnlAccountSummary.setTempClosingBalance(stmtTO.getClosingBalanceAmount().toString());
                                 }
                           }
               }
               if (statementTO != null) {
                   if (statementTO.getInterestRate() != null) {
                       pnlAccountSummary.setInterestRate(statementTO.getInterestRate().toString());
                       pnlAccountSummary.setInterestRateValue(statementTO.getInterestRate().setScale(3, RoundingMode.CEILING).toString().concat(" %"));
                   } else {
                       pnlAccountSummary.setInterestRate(null);
                       pnlAccountSummary.setInterestRateValue(null);
                   }

               if(statementTO.getInterestAccrued() != null){
                   pnlINterestDetails.setInterestAccrued(statementTO.getInterestAccrued().setScale(2, RoundingMode.CEILING).toString());
               }else{
                   pnlINterestDetails.setInterestAccrued(null);
               }
               
               if(null != stmtAccntScrConfigTO && statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())){
                    
                     if(statementTO.getDepositExcludingNotice() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isTotalDepexcUnderNotice()){
                         pnlAccountSummary.setTotaldepositsexcludingundernoticeValue(statementTO.getDepositExcludingNotice().toString());
                         pnlAccountSummary.setTotaldepositsexcludingundernotice(statementTO.getDepositExcludingNotice().toString());
                    }

                    if(statementTO.getTotalPerNoticePeriod() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isNoticePeriod()) {
                       pnlAccountSummary.setTotalNoticePeriod(statementTO.getTotalPerNoticePeriod().toString());
                    }

                    if(statementTO.getNoticePeriod()  != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isNoticePeriod()) {
                        // strip leading zeros from the notice period
                        pnlAccountSummary.setDaysofNotice(statementTO.getNoticePeriod().replaceFirst("^0+(?!$)", "").concat(" days"));
                    }

                    pnlAccountSummary.setSortCode(getSelectedAccountSortCode());

                    if(statementTO.getInvestmentPeriod() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isInvestmentPeriod()) {
                        pnlAccountSummary.setInvestmentPeriod(statementTO.getInvestmentPeriod());
                    }
                    if(accountBalanceDetailTO.getAvailableBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance())  {
                        pnlAccountSummary.setClearedBalance((accountBalanceDetailTO.getAvailableBalance()).toString());
                        pnlAccountSummary.setAvailableBalance((accountBalanceDetailTO.getAvailableBalance()).toString());
                    }
                    if(accountBalanceDetailTO.getAvailableBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance())  {
                        pnlAccountSummary.setTotalAvailableBalance((accountBalanceDetailTO.getAvailableBalance()).toString());
                    }
                    if(accountBalanceDetailTO.getFinalBalance() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isFinalBalance()){
                        pnlAccountSummary.setTotalFinalBalance((accountBalanceDetailTO.getFinalBalance()).toString());
                     }


                     if(statementTO.getOpeningBalanceAmount() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isOpeningBalance()) {
                         pnlAccountSummary.setOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                         pnlAccountSummary.setTempOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                     }   else {
                         pnlAccountSummary.setOpeningBalance("0");
                         pnlAccountSummary.setTempOpeningBalance("0");
                     }
                    pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());

                 }
               
               }else{
               pnlAccountSummary.setCurrencyCode(getSelectedAccountCurrencyCode());
             }
            
        }
          

        if (getSelectedAccountTypeShortDesc() != null
                && GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc())) {
            StatementTO statementTO = null;
            SubsidiaryAccountListTO  subsidiaryAccountListTO = null;
            
            if (null != statementListTO && !statementListTO.getList().isEmpty()) {

                for (StatementTO statementTO1 : statementListTO.getList()) {
                    if (getSelectedAccountNumber().equals(statementTO1.getSubsidiaryAccountNo())) {
                                statementTO = statementTO1;
                    }
                }
            }else {
                statementListTO = fetchStatementList(getSelectedAccountKey().toString(),
                        getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
                if(statementListTO != null && statementListTO.getList() != null && !(statementListTO.getList().isEmpty())){
                         statementTO = (StatementTO)statementListTO.getList().get(0);
                }
            }
            if(null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() && statementTO !=null &&
                             statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())){
                if (getSelectedAccountNumber() != null && stmtAccntScrConfigTO.getStmtAccTypeConfig().isMasterAccntNum()) {
                    pnlAccountSummary.setMasterAccountNumber(getSelectedAccountNumber());
                }
                if (statementTO.getMasterAccountCreditLimit() != null
                        && stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountLimit()) {
                    pnlAccountSummary.setAccountLimit(statementTO.getMasterAccountCreditLimit().toString());
                }
                if (statementTO.getAvailableBalance() != null ) {
                    if(stmtAccntScrConfigTO.getStmtAccTypeConfig().isAvailableBalance() ){
                            pnlAccountSummary.setAvailableBalance(statementTO.getAvailableBalance().toString());
                    }
                    
                    if(stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountBalance()) {
                       pnlAccountSummary.setAccountBalance((CurrencyDetails.getInstance().getformattedAmount(
                                      UserSingleton.getLocale(), statementTO.getAvailableBalance().toString())));
                    }
                }                    
             }
            
            subsidiaryAccountListTO = fetchSubsidiaryAccountList(getSelectedAccountKey().toString(),
                                        getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
            
                if (subsidiaryAccountListTO != null) {
                    List<Data> subsidiaryStatements = DataTranslator.getListOfDataFromTOList(subsidiaryAccountListTO.getSubsidiaryAccountListTO());
                    for(Data data : subsidiaryStatements) {
                                   if(!StringUtils.isBlank(data.getValue("AccountLimitUnderSubsidiary"))){
                                            data.addValue("AccountLimitUnderSubsidiary", data.getValue("AccountLimitUnderSubsidiary"));
                                    }else{
                                            data.addValue("AccountLimitUnderSubsidiary", "");
                                    }
                    }
                    pnlSubsidiaryAccounts.updateSubsidiary(subsidiaryStatements);
                }
        }
        pnlAccountSummary.setAccountName(getSelectedAccountName());
        pnlAccountSummary.setAccountOwner(getSelectedAccountOwner());
      bankName = accountBalanceDetailTO.getBankName();
       if(accountBalanceDetailTO.getBalanceStatus() !=null && accountBalanceDetailTO.getBalanceStatus().equals("NotAvailable")){
            String NOT_AVAILABLE = Internationalizer.getInstance().retrieveValue("STAT_INInotAvailable");
            pnlAccountSummary.setAvailableBalance(NOT_AVAILABLE);
            pnlAccountSummary.setFinalBalance(NOT_AVAILABLE);
        }else{
            if(accountBalanceDetailTO.getFinalBalance() != null){
                pnlAccountSummary.setFinalBalance(accountBalanceDetailTO.getFinalBalance().toString());
            }
            pnlAccountSummary.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance() == null ? "" : accountBalanceDetailTO.getAvailableBalance().toString());
        }
       
       // Balance dates include the time only when the configuration asks for it
       if(accountBalanceDetailTO.getClosingBalanceDate() == null){
           pnlAccountSummary.setAccountBalancesDate("");
       }
       else
       {
           if( null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                   stmtAccntScrConfigTO.getStmtAccTypeConfig().isAccountBalance() ){
             pnlAccountSummary.setAccountBalancesDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getClosingBalanceDate()
                     .longValue()), SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
           } else {
             pnlAccountSummary.setAccountBalancesDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getClosingBalanceDate()
                     .longValue()),SBDateFormats.SHORT,SBDateFormats.NONE, SBTimeZones.SERVER));
           }
       }
       
       if(accountBalanceDetailTO.getIntradayBalanceDate() == null){
           pnlAccountSummary.setIntradayBalanceDate("");
       } else
       {
           if( null != stmtAccntScrConfigTO && null != stmtAccntScrConfigTO.getStmtAccTypeConfig() &&
                   stmtAccntScrConfigTO.getStmtAccTypeConfig().isIntradayBalanceTime()){
           pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getIntradayBalanceDate()
                    .longValue()), SBDateFormats.SHORT, SBDateFormats.SHORT, SBTimeZones.SERVER));
           isIntradayBalanceTimeRequired = true;
           }else{
               pnlAccountSummary.setIntradayBalanceDate(DateConverter2.renderDateAsString(new Date(accountBalanceDetailTO.getIntradayBalanceDate()
                       .longValue()), SBDateFormats.SHORT,SBDateFormats.NONE, SBTimeZones.SERVER));
           }
       }
       
         
        if (isCFCAccount()) {
            ExposureTO exposure= null;
            if(exposureListTO != null && exposureListTO.getList() != null && exposureListTO.getList().size() > 0)
                        exposure=(ExposureTO)this.exposureListTO.getList().get(0);
            pnlAccountSummary.setOpeningBalance(accountBalanceDetailTO.getClosingBalance() == null ? "" : accountBalanceDetailTO.getClosingBalance().toString());
            if (exposure != null && accountBalanceDetailTO.getClosingBalance() != null)
                pnlAccountSummary.setPledgedAmount(exposure.getPledgeAmount() == null ? "" : String.valueOf(exposure.getPledgeAmount()));
            if(accountBalanceDetailTO.getIntradayBalance() != null) 
            pnlAccountSummary.setIntradayBalance(trnMovementListTO.getNettValue() != null ? 
                    accountBalanceDetailTO.getIntradayBalance().add(trnMovementListTO.getNettValue()).toString() : 
                    accountBalanceDetailTO.getIntradayBalance().toString());
            else {
                pnlAccountSummary.setIntradayBalance("");
            }
            pnlAccountSummary.setAvailableBalance(accountBalanceDetailTO.getAvailableBalance() == null ? "" : accountBalanceDetailTO.getAvailableBalance().toString());
        }
        else{
             if(pnlAccountSummary.getAccountTypeShortDesc() != null && !(GendepAccountTypes.isGendepAccount(pnlAccountSummary.getAccountTypeShortDesc()))){
                        pnlAccountSummary.setOpeningBalance(accountBalanceDetailTO.getClosingBalance() == null ? "" : accountBalanceDetailTO.getClosingBalance().toString());
                        pnlAccountSummary.setIntradayBalance(accountBalanceDetailTO.getIntradayBalance() == null ? "" : accountBalanceDetailTO.getIntradayBalance().toString());
                  }else {
                               pnlAccountSummary.setIntradayBalance(accountBalanceDetailTO.getIntradayBalance() == null ? "" : accountBalanceDetailTO.getIntradayBalance().toString());
                  }
            
        }
        
        if(isCFCAccount() && (this.exposureListTO != null && !(this.exposureListTO.getList().isEmpty()) && this.exposureListTO.getList().get(0) != null)) {
            pnlAccountSummary.setPledgedAmount((((ExposureTO)(this.exposureListTO.getList()).get(0)).getPledgeAmount() == null)? "" : String.valueOf(((ExposureTO)(this.exposureListTO.getList()).get(0)).getPledgeAmount()));
        }
        
        if(isLAAccount()) {
                StatementTO statementTO = fetchStatementData(getSelectedAccountKey().toString(), getSelectedAccountNumber(), getSelectedAccountBIC(), getSelectedAccountType());
                if(statementTO != null && statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())) {
                               SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                               if(statementTO.getMaturityDate()  != null ) {
                                    pnlAccountSummary.setMaturityDate(format.format(new Date(statementTO.getMaturityDate().longValue())));
                               }
                                reportMturityDateInMilliSec = statementTO.getMaturityDate();
                                if(statementTO.getSubsidiaryAccountNo() != null) {
                                    pnlAccountSummary.setAccountNumberRef(statementTO.getSubsidiaryAccountNo());
                                }
                                if(statementTO.getCommencementDate() != null) {
                                    pnlAccountSummary.setValueDate(format.format(new Date(statementTO.getCommencementDate().longValue())));
                                }
                                reportValueDateInMilliSec = statementTO.getCommencementDate() == null ? null : new Date(statementTO.getCommencementDate().longValue());
                                if(statementTO.getOpeningBalanceAmount() != null) {
                                      pnlAccountSummary.setOpeningBalance(statementTO.getOpeningBalanceAmount().toString());
                                }
                                if(statementTO.getSubsidiaryAccountNo() != null) {
                                    pnlAccountSummary.setAccountNumberRef(statementTO.getSubsidiaryAccountNo());
                                }
                                if(statementTO.getSubsidiaryAccountNo() != null) {
                                    statementNumberLA = statementTO.getStatementNumber();
                                }
                }
        }

        if (isDefaultLAAccount()) {
            StatementTO statementTO =  fetchStatementData(getSelectedAccountKey().toString(),getSelectedAccountNumber(),getSelectedAccountBIC(), getSelectedAccountType() );
            if(statementTO != null && statementTO.getAccountKey().equalsIgnoreCase(getSelectedAccountKey().toString())) {
                    if(statementTO.getOpeningBalanceAmount() != null) {
                        pnlAccountSummary.setOpeningBalance(statementTO.getClosingBalanceAmount().toString());
                    }
                    
                    if(statementTO.getAvailableBalance() != null) {
                          pnlAccountSummary.setAvailableBalance(statementTO.getAvailableBalance().toString());
                     }
            }
        } 
       
        pnlAccountSummary.layoutComponents();
        pnlAccountSummary.repaint();
        pnlAccountSummary.revalidate();
    }
}
