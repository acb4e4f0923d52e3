package za.co.sb.statements.client.accounts.view;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.containers.SBDateRangePanel;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.common.to.ReportTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.client.statementsDateRange.StatementsSBDateRangePanel;
import za.co.sb.statements.common.client.model.PrintDateRangeStatementsTO;
import za.co.sb.statements.common.client.model.PrintTransactionsTO;
import za.co.sb.statements.common.client.model.TransactionDetailsTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;
import za.co.sb.statements.cva.statementservice.to.AccountInquiryQueryTo;
import za.co.sb.statements.cva.statementservice.to.BalanceRateTO;
import za.co.sb.statements.cva.statementservice.to.BalancesAndStatementsQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.RealTimeBalanceTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementTO;
import za.co.sb.statements.cva.statementservice.to.SubsidiaryAccountListTO;
import za.co.sb.statements.to.export.InterestStatementPrExpTO;

public class AccountDetailView extends SBPanel implements Observer,
		ScreenComponent, AsyncScreenComponent {


	private TransactionsView pnlTransactions = new TransactionsView();
	private StatementsView pnlStatements = new StatementsView();
	private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
		
	private String className = AccountDetailView.class.getName();
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
	
	private StatementQueryTO statementQueryTO = null;

	private BalancesAndStatementsQueryTO balancesAndStatementsQueryTO = null;

	private AccountInquiryQueryTo accountInquiryQueryTo;

	private JButton [] stateButtons;
	private PrintTransactionsTO transactionsPrintTO = null;
	private StatementExportListTO statementExportListTO = null;
	private boolean defaultMovementSearch = false;
	private boolean defaultStatementSearch = false;
    private ExportStatementQueryTO statementExportQueryTO = null;
    private ReportTO statementPrintList = new ReportTO();
    private PrintDateRangeStatementsTO printDateRangeStatementsTO = null;
    //for Router
    private RouterTO routerTO = null;

    private String selectedAccountName = null;
    private boolean isH2HCustomerView = false;

	 private AccountBalanceQueryTO accountBalanceQueryTO = null;
	 
	 private boolean showBalance = false;
	 private TransactionDetailsTO transactionDetailsTO;
	 private InterestStatementPrExpTO interestStatementPrExpTO;

    private AccountBalanceListTO accountBalanceListTO = new AccountBalanceListTO();
    
    private String exportedStatementType;
		
	public void showWarningMessage(String warningMessage) {
		
		resetMessage();
		
		SBMessage message[] = new SBMessage[1];
		message[0] = new SBMessage(1, warningMessage);
		setMessage(message[0]);
		
	}
	
	public void showInformationMessage(String infoMessage) {
		
		resetMessage();
		
		SBMessage message[] = new SBMessage[1];
		message[0] = new SBMessage(1, infoMessage);
		setMessage(message[0]);
		
	}	
	
	public void showMovementsExceedLimitMessage(Long numMovements) {
		
		resetMessage();
		SBMessage message[] = new SBMessage[1];

		String params[] = { numMovements.toString() };
		message[0] = new SBMessage(0,
				"STAT_ERRinstructionTooManyRecords", params);
		setMessage(message[0]);
		
	}
	
	private void displayResultsErrorMessage(char tab) {
		 
		resetMessage();

		switch (tab) {
		case 'T':
			if (defaultMovementSearch)
				showInformationMessage("MSGnoMatchingResultsDefault");
			else if (noFilterTransactions())
				showInformationMessage("MSGnoData");				
			else
				showInformationMessage("gMSGnoMatchingResults");
			break;
		case 'S':
			if (defaultStatementSearch)
				showInformationMessage("MSGnoMatchingResultsDefault");					
			else if (noFilterStatements())
				showInformationMessage("MSGnoData");
			else
				showInformationMessage("gMSGnoMatchingResults");
			
			break;
		case 'E':
			showInformationMessage("INInoExposureAvailable");
			break;
		case 'I':
			showInformationMessage("STAT_MSGnoInterestAvailable");
			break;
		}
	}

	public void processStatementsResults(List<Data> statements) {
		String size = String.valueOf(statements.size());
		 log.logp(Level.FINE, className, "processStatementsResults - Total Statements:", size);
		if ((pnlStatements.getTable().getSBTable3().getRowCount()) > 0) {
			pnlStatements.getTable().getSBTable3().getTableModel()
					.emptyTable();
		}
		pnlStatements.updateStatements(statements, getSelectedAccountType(),
                getSelectedAccountTypeShortDesc());
		if(getSelectedAccountTypeShortDesc()!=null && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc())  && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(pnlAccountSummary.getAccountTypeShortDesc())){
			for(int i=0; i<pnlStatements.getTable().getSBTable3().getRowCount();i++)
		{
			if((pnlStatements.getTable().getSBTable3().getValueAt(i,"SubsidiaryAccountNo")).equals(getSelectedAccountNumber()))
			{
				pnlStatements.getTable().getSBTable3().setValueAt("Master",i,"MasterSub");
				pnlStatements.getTable().getSBTable3().setValueAt(selectedAccountName,i,"AccountName");
			}
			else{
				pnlStatements.getTable().getSBTable3().setValueAt("Subsidiary",i,"MasterSub");
			}
		}
		}
		
		
		if (statements.size() == 0)
		{
			displayResultsErrorMessage('S');
			stateButtons[2].setEnabled(false);
		}
        else{
			StatementsSBDateRangePanel valueDatePnl = pnlStatements
					.getStatementSearchPanel().getPnlDateRange();
			try {
				if (valueDatePnl.getFromDate() != null
						&& valueDatePnl.getToDate() != null) {
					if (!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) {
						stateButtons[2].setEnabled(true);
					} else
						stateButtons[2].setEnabled(false);
				} else
					stateButtons[2].setEnabled(false);
			} catch (TanzaniteBusinessException e) {

				stateButtons[2].setEnabled(false);
			}
		}
		stateButtons[4].setEnabled(false);
		stateButtons[1].setEnabled(false);

	}


	public void processExposureResults(List<ExposureTO> list) {

		if(CollectionUtils.isEmpty(list)) {
			displayResultsErrorMessage('E');
			stateButtons[3].setEnabled(false);
		}
		else {
			
			stateButtons[3].setEnabled(true);		
		}
	}


	public void processInterestResults(List<BalanceRateTO> list) {
		
		if(CollectionUtils.isEmpty(list)) {
			displayResultsErrorMessage('I');	
			stateButtons[6].setEnabled(false);
			stateButtons[7].setEnabled(false);
		}
		else {
			stateButtons[6].setEnabled(true);
			stateButtons[7].setEnabled(true);
			
		}
		
	}
	
	

	public void processMovementsResults(List<Data> transactions) {

		if (isLAAccount()) {
			pnlTransactions.updateTransactionsForLoanAccount(transactions);
		} else {
			pnlTransactions.updateTransactions(transactions);
		}
		if(getSelectedAccountTypeShortDesc()!=null && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc())  && (GendepAccountTypes.BUSINESSCREDITCARD).toString().equalsIgnoreCase(pnlAccountSummary.getAccountTypeShortDesc())){
			for(int i=0; i<pnlTransactions.getTransactionTable().getSBTable3().getRowCount();i++)
		{
			if((pnlTransactions.getTransactionTable().getSBTable3().getValueAt(i,"Accountnumber")).equals(getSelectedAccountNumber()))
			{
				pnlTransactions.getTransactionTable().getSBTable3().setValueAt("Master",i,"MasterSub");
			}
			else{
				pnlTransactions.getTransactionTable().getSBTable3().setValueAt("Subsidiary",i,"MasterSub");
			}
		}
		}
		String size = String.valueOf(transactions.size());
		 log.logp(Level.FINE, className, "processMovementsResults - Total Movements:", size);
		if (transactions.size() == 0 )
		{
			stateButtons[0].setEnabled(false);
			stateButtons[5].setEnabled(false);
			displayResultsErrorMessage('T');
		}	
		else if (!isLAAccount()) {
			SBDateRangePanel valueDatePnl = pnlTransactions
					.getPnlTransactionsSearch().getPnlValueDateRange();			
			try {
				if (valueDatePnl.getToDate() != null) {
					stateButtons[0].setEnabled(true);
					stateButtons[5].setEnabled(true);
				}
				else {
					stateButtons[0].setEnabled(false);
					stateButtons[5].setEnabled(false);
				}
			} catch (TanzaniteBusinessException e) {
			
				stateButtons[0].setEnabled(false);
				stateButtons[5].setEnabled(false);
			}
		}
		else { //LA account
			SBDateRangePanel bookDatePnl = pnlTransactions
					.getPnlTransactionsSearch().getPnlBookDateRange();
			try {
				if (bookDatePnl.getFromDate() != null
						&& bookDatePnl.getToDate() != null) {
					stateButtons[0].setEnabled(true);
				}
				else {
					stateButtons[0].setEnabled(false);
				}
			} catch (TanzaniteBusinessException e) {
			
				stateButtons[0].setEnabled(false);
			}			
		}
	}
	
	public ReportTO getStatementPrintList() {
		return statementPrintList;
	}

	public ExportStatementQueryTO getExportStatementQueryTO() {
		return statementExportQueryTO;
	}


    public PrintTransactionsTO getDateRangeTransactionReportTO() {
        return transactionsPrintTO;
    }

    public PrintDateRangeStatementsTO getDateRangeStatementsReportTO() {
        return printDateRangeStatementsTO;
    }

    private RouterTO getRouterTO(AccountBalanceTO accountBalanceTO) {
        routerTO = new RouterTO();
        routerTO.setAccountNumber(getSelectedAccountNumber());
        routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
        routerTO.setAccountCapabilityGroupKey(accountBalanceTO.getAccountCapabilityGroupKey());
        routerTO.setBranchCode(getSelectedAccountSortCode());
        routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
        if ((getSelectedSerialNumber() != null) && (!("".equals(getSelectedSerialNumber()))) && (!("null".equals(getSelectedSerialNumber()))))
            routerTO.setSerialNumber(getSelectedSerialNumber());
        routerTO.setAccountType(getSelectedAccountType());
        routerTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        routerTO.setAccountTypeCode(getSelectedAccountTypeCode());
        return routerTO;
    }

    private void updateAccountBalances(RealTimeBalanceTO realTimeBalanceTO) {
        pnlAccountSummary.updateAccountBalances(realTimeBalanceTO);
    }

    private void populateAccountBalanceQueryTO() {
        accountBalanceQueryTO = new AccountBalanceQueryTO();
        accountBalanceQueryTO.setAccountKey(getSelectedAccountKey());
        accountBalanceQueryTO.setAccountNumber(getSelectedAccountNumber());
        accountBalanceQueryTO.setBic(getSelectedAccountBIC());
        accountBalanceQueryTO.setCurrencyCode(getSelectedAccountCurrencyCode());
        accountBalanceQueryTO.setSortCode(getSelectedAccountSortCode());
        accountBalanceQueryTO.setAccountTypeCode(getSelectedAccountTypeCode());
        accountBalanceQueryTO.setSerialNumber(getSelectedSerialNumber());
    }

    private void populateAccountAccountInquiryQueryTo(){
        accountInquiryQueryTo = new AccountInquiryQueryTo();
        accountInquiryQueryTo.setAccountNumber(getSelectedAccountNumber());
        accountInquiryQueryTo.setBankBic(getSelectedAccountBIC());
        accountInquiryQueryTo.setCurrency(getSelectedAccountCurrencyCode());
        accountInquiryQueryTo.setSortCode(getSelectedAccountSortCode());
    }

    private void populateBalancesAndStatementsQueryTO(boolean refreshBalances, RouterTO routerTO) {
        balancesAndStatementsQueryTO = new BalancesAndStatementsQueryTO();
        // Populate statement & balance boolean value and read the
        // pnlStatements querymapobject
        balancesAndStatementsQueryTO.setRefreshBalances(refreshBalances);
        if (refreshBalances) {
            balancesAndStatementsQueryTO
                    .setAccBalanceQueryTO(accountBalanceQueryTO);
        } else {
            balancesAndStatementsQueryTO.setAccBalanceQueryTO(null);
        }

        populateStatementQueryTO(routerTO);
        statementQueryTO.setAccountTypeDesc(getSelectedAccountType());
        statementQueryTO.setAccountNumber(getSelectedAccountNumber());
        statementQueryTO.setAccountNumber(getSelectedAccountNumber());
        balancesAndStatementsQueryTO.setStatementQueryTO(statementQueryTO);
    }

    private void populateStatementQueryTO(RouterTO routerTO) {
        statementQueryTO = new StatementQueryTO();
        statementQueryTO = pnlStatements.getStatementQueryParameters();
        statementQueryTO.setAccountKey(getSelectedAccountKey().toString());
        statementQueryTO.setRouterTO(routerTO);
    }

    public StatementExportListTO getStatementExportListTO() {
        return statementExportListTO;
    }

    public void setStatementExportListTO(StatementExportListTO statementExportListTO) {
        this.statementExportListTO = statementExportListTO;
    }

    public StatementTO fetchStatementData(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = prepareStmtQueryTO(accountKey, accountNumber, bicCode, accountType);

        StatementListTO listTo = (StatementListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchStatementList",queryTO));
        if (listTo != null && listTo.getList() != null && !listTo.getList().isEmpty())
        {
            return (StatementTO) listTo.getList().get(0);
        }else {
            return null;
        }
    }

    public StatementListTO fetchStatementList(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = prepareStmtQueryTO(accountKey, accountNumber, bicCode, accountType);

        StatementListTO listTo = (StatementListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchStatementList",queryTO));
        return listTo;
    }

    private SubsidiaryAccountListTO fetchSubsidiaryAccountList(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = prepareStmtQueryTO(accountKey, accountNumber, bicCode, accountType);

        SubsidiaryAccountListTO subsidiaryAccountList = (SubsidiaryAccountListTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance().getFlowController().getTO("FetchSubsidiaryAccountList",queryTO));
        if (subsidiaryAccountList != null && subsidiaryAccountList.getList() != null && !subsidiaryAccountList.getList().isEmpty())
        {
            return subsidiaryAccountList;
        }else {
            return null;
        }
    }

    private StatementQueryTO prepareStmtQueryTO(String accountKey, String accountNumber, String bicCode, String accountType) {

        StatementQueryTO queryTO = new StatementQueryTO();

        RouterTO router = new RouterTO();
        router.setAccountNumber(accountNumber);
        router.setAccountSwiftBicCode(bicCode);
        router.setBranchCode(getSelectedAccountSortCode());
        router.setAccountType(getSelectedAccountType());
        router.setAccountTypeCode(getSelectedAccountTypeCode());
        router.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        router.setCurrencyCode(getSelectedAccountCurrencyCode());
        if ((getSelectedSerialNumber() != null) && (!("".equals(getSelectedSerialNumber()))) && (!("null".equals(getSelectedSerialNumber()))))
            router.setSerialNumber(getSelectedSerialNumber());
        queryTO.setRouterTO(router);
        queryTO.setAccountKey(accountKey);
        queryTO.setAccountNumber(accountNumber);
        queryTO.setBicCode(bicCode);
        queryTO.setAccountTypeDesc(accountType);
        queryTO.setAccountTypeShortDesc(getSelectedAccountTypeShortDesc());
        return queryTO;
    }

    private String formatInvestmentPeriod(String investmentPeriod) {
        if(investmentPeriod!=null){
            if (investmentPeriod.substring(0, 1).equalsIgnoreCase("0")) {
                final String monthString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsMonth");
                return investmentPeriod.substring(1, investmentPeriod.length())
                        .replaceFirst("^0+(?!$)", "") + " " + monthString;
            } else if (investmentPeriod.substring(0, 1).equalsIgnoreCase("1")) {
                final String dayString = Internationalizer.getInstance().retrieveValue("STAT_INIfixedDepositsDay");
                return investmentPeriod.substring(1, investmentPeriod.length())
                        .replaceFirst("^0+(?!$)", "") + " " + dayString;
            } else
                return investmentPeriod;
        } else
            return investmentPeriod;
    }

    public TransactionDetailsTO getTransactionDetailsTO() {
        return transactionDetailsTO;
    }

    public InterestStatementPrExpTO getInterestStatementExportTO() {
	    return interestStatementPrExpTO;
    }

    public AccountBalanceListTO getPrintGendepInterest() {
        return accountBalanceListTO;
    }

    public InterestStatementPrExpTO getPrintInterestStatement() {
        return interestStatementPrExpTO;
    }

    private void setButtonsState(boolean[] state) {
		for(int i=0; i<stateButtons.length; i++)
			stateButtons[i].setVisible(state[i]);
	}

    List<StatementExportTO> showOpenClosingBalance(List<StatementExportTO> statements) {
        for (int i = 0; i < statements.size(); i++) {
            if (i == 0) {
                StatementExportTO to = statements.get(0);
                to.setFirstElement(true);
            }
            if (i == statements.size() - 1) {
                StatementExportTO to = statements.get(statements.size()-1);
                to.setLastElement(true);
            }
        }
        return statements;
    }

    private List<StatementExportTO> populateMovements(List<StatementExportTO> statements) {

        String statementNo = "";
        for(StatementExportTO statementExTO : statements) {
            if(statementExTO.getDataList().size() > 0) {
                for(MovementExportTO movementExTO : statementExTO.getDataList()) {
                    if(!statementNo.equals(statementExTO.getStatementNumber().toString())) {
                        movementExTO.setStatementNumberOfMovement(statementExTO.getStatementNumber().toString());
                        statementNo = statementExTO.getStatementNumber().toString();
                    }
                }
            }
        }
        return statements;
    }
    public boolean isShowBalance() {
        return showBalance;
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    private boolean isVostroAccount() {
        return ((getSelectedAccountTypeShortDesc() != null)
                && getSelectedAccountTypeShortDesc().toUpperCase().contains("VOSTRO")
                && "VOSTRO".equals(getSelectedAccountTypeCode()));
    }

    private boolean isFixedAccount() {
        return ((getSelectedAccountType() != null)
                && getSelectedAccountType().toLowerCase().contains("fixed"));
    }

    public String getExportedStatementType() {
        return exportedStatementType;
    }

    public AccountBalanceListTO getAccountBalanceListTO() {
        return accountBalanceListTO;
    }

    public void setAccountBalanceListTO(AccountBalanceListTO accountBalanceListTO) {
        this.accountBalanceListTO = accountBalanceListTO;
    }

    public boolean isH2HCustomer() {
        return isH2HCustomerView;
    }

    public void setH2HCustomer(boolean isH2HCustomer) {
        this.isH2HCustomerView = isH2HCustomer;
    }

}
