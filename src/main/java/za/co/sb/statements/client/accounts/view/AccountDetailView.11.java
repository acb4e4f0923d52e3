package za.co.sb.statements.client.accounts.view;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.common_utils.StringUtils;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.containers.SBI18NTabbedPane;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.NavigationDataModel;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.pattern.observer.Subject;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.common.to.ReportTO;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.to.AbstractCRUDTO;
import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.export.ExportStatementsUtil;
import za.co.sb.statements.common.client.model.PrintDateRangeStatementsTO;
import za.co.sb.statements.common.client.model.PrintExposureDetailsTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportAccountGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.BulkReportGeneralDataTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementBulkReportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;

/**
 * This is a view for account and statements details view. It has 2 tabs.
 * 1.Transactions tab
 * 2.Statements tab
 */
public class AccountDetailView extends SBPanel implements Observer,
		ScreenComponent, AsyncScreenComponent 
{
	private TransactionsView pnlTransactions = new TransactionsView();
    private StatementsView pnlStatements = new StatementsView();
    private SBI18NTabbedPane pnlTabs = new SBI18NTabbedPane();
    private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);
    private StatementListTO statementListTO = null;
    private PrintExposureDetailsTO printExposureDetailsTO = null;
    private StatementExportListTO statementExportListTO = null;
    private ReportTO statementPrintList = new ReportTO();
    private PrintDateRangeStatementsTO printDateRangeStatementsTO = null;
    private boolean isDateRange = true;
    private Long reportMturityDateInMilliSec = null;
    
    public TransferObject fetchReportTO(Object objectFromSetup, String action) 
    {
    	boolean statementTab = pnlTabs != null &&
    			   pnlTabs.getSelectedComponent() instanceof StatementsView;

        if(action.equals("StatementPrintableVersionAction") 
        		|| action.equals("DoubleClickAction") || "StatementPrintableBusinessCredit".equals(action))
        {
            ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
        	exportQueryTO.setPageSize(-1);
			
        	if (statementTab && ExportStatementsUtil.exportMovementLimitExceed(exportQueryTO, statementListTO)) 
        	{
        		sendBulkDownloadFlow(exportQueryTO, "PDF", 
        					action, action);
        		return null;
            }
            StatementExportTO statementExportTO = null;
            StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject
                    .typeCast(FlowFactory.getInstance().getFlowController()
                            .getTO("FetchExportStatements", exportQueryTO));

            if (statementExportListTO != null) 
            {
            	List<StatementExportTO> statementExportTOs = statementExportListTO.getStatementExportListTO();
            	statementExportTOs = populateStatementExportTOs(statementExportTOs);
            	statementExportTO = statementExportTOs.get(0);
            }

            if(statementExportTO != null)
			{
            	if(pnlAccountSummary.getIntradayBalanceAmount() != null)
            	{
            		statementExportTO.setIntradayBalance(pnlAccountSummary.getIntradayBalanceAmount());
				}
            	else
				{
					statementExportTO.setIntradayBalance(null);
				}
            	
            	if(statementExportTO.getAccounSerialNo() != null && statementExportTO.getAccounSerialNo().isEmpty())
				{
            		statementExportTO.setAccounSerialNo(null);
				}
			}
			return statementExportTO;
        }
 
        if(action.equals("StatementPrintableVersionAction_New") 
				|| action.equals("PrintStatementsNew")
				|| action.equals("PrintStatements")
				|| action.equals("PrintBCCStatements")
				|| action.equals("ViewStatementAction"))
		{
			ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
			if (statementTab && ExportStatementsUtil.exportMovementLimitExceed(exportQueryTO, statementListTO)) 
			{
        		sendBulkDownloadFlow(exportQueryTO, "PDF", 
        					action, action);
        		return null;
            }
			
			Boolean isPrintNew =false;//Flag to check pdf is printing from new action or old action 
			
			StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("FetchExportStatements", exportQueryTO));
			//Get statements for each row of report 
			List<StatementExportTO> statementExportTOList = statementExportListTO.getStatementExportListTO();

			//Populate statement export TOs
			statementExportTOList = populateStatementExportTOs(statementExportTOList);
			
			statementPrintList.setMultireport(true);
			statementPrintList.setModule("Balances and Statements");
			statementPrintList.setMultiReportTransferObjects(statementExportTOList);
			
			isDateRange = false;
			
			if(action.equalsIgnoreCase("PrintStatementsNew"))
			{
				isPrintNew = true;
			}
			prepareNewDateRangeStatement(statementExportListTO, isPrintNew);

			return statementPrintList;
		}

		if("PrintDateRangeStatements_New".equals(action)
				|| "PrintDateRangeStatements".equals(action)
				|| "PrintBCCDateRangeStatements".equals(action))
		{
			ExportStatementQueryTO exportQueryTO = (ExportStatementQueryTO) objectFromSetup;
			if (statementTab && ExportStatementsUtil.exportMovementLimitExceed(exportQueryTO, statementListTO)) 
			{
        		sendBulkDownloadFlow(exportQueryTO, "PDF", 
        					"RangePrint", action);
        		return null;
            }
			StatementExportListTO statementExportListTO = (StatementExportListTO) TypeCastTransferObject
					.typeCast(FlowFactory.getInstance().getFlowController()
							.getTO("FetchExportStatements", exportQueryTO));
			
			if(isShowNewTemplate())
			{
				statementExportListTO.setStatementExportListTO(sortStatementsForDateRangeReport(statementExportListTO.getList()));
				isDateRange = true;

				Boolean isPrintNew =false;//Flag to check pdf is printing from new action or old action 
				prepareNewDateRangeStatement(statementExportListTO, isPrintNew);

				List<StatementExportTO> statementExportTOList = statementExportListTO.getStatementExportListTO();
				//Populate statement export TOs
				statementExportTOList = populateStatementExportTOs(statementExportTOList);
				statementPrintList.setMultireport(true);
				statementPrintList.setModule("Balances and Statements");
				statementPrintList.setMultiReportTransferObjects(statementExportTOList);

				return statementPrintList;
			}

			printDateRangeStatementsTO = setupPrintDateRangeStatementsTO(statementExportListTO.getStatementExportListTO());
			//Populate statement export TOs
			List<StatementExportTO> statementList = populateStatementExportTOs(statementExportListTO.getStatementExportListTO());
			printDateRangeStatementsTO = setupPrintDateRangeStatementsTO(statementList);
			printDateRangeStatementsTO.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
			return printDateRangeStatementsTO;
		}
    	else if(action.equals("PrintExposure"))
    		return getPrintExposureDetails();
    	else if("PrintInterestStatement".equals(action))
    	{
    		return getPrintInterestStatement();
    	}
    	else if("PrintGendepInterest".equals(action))
    	{
    		return getPrintGendepInterest();
    	}
    	else if ("PrintCVATransactionDetails".equals(action))
		{
			return this.getTransactionDetailTO();
		}
    	return null;
    }
    
	private void sendBulkDownloadFlow(ExportStatementQueryTO exportStatementQueryTO, String format, String reportTemplName,
			String action)
	{
		StatementBulkReportTO statementBulkReportTO = ExportStatementsUtil.getBulkDownloadRequestTO(exportStatementQueryTO,
			format, ExportStatementsUtil.BULK_DOWNLOAD_ACTION_RPT_FILE_MAP.get(action), geBulkReportAccountGeneralDataTO(),
				getGeneralBulkReportData(reportTemplName));
		FlowFactory.getInstance().getFlowController().getTO("sendBulkReportRequest", statementBulkReportTO);
		FlowFactory.getInstance().getFlowController().fireAction("BulkDownloadInfoPopUpCall");
	}

	private BulkReportAccountGeneralDataTO geBulkReportAccountGeneralDataTO()
	{
		BulkReportAccountGeneralDataTO additionalDataTO = new BulkReportAccountGeneralDataTO();
		additionalDataTO.setNewTemplate(isShowNewTemplate());
		additionalDataTO.setInterestRate(StringUtils.isNotBlank(pnlAccountSummary.getInterestRate()) ?
			new BigDecimal(pnlAccountSummary.getInterestRate()) : null);
		additionalDataTO.setInvestmentPeriod(pnlAccountSummary.getInvestmentPeriod());
		additionalDataTO.setDaysOfNotice(pnlAccountSummary.getDaysofNotice());
		additionalDataTO.setServiceFeeRequired(pnlTransactions.isServiceFeeVisible());
		additionalDataTO.setBranchName(pnlAccountSummary.getBranchName());
		additionalDataTO.setIntradayBalanceAmount(pnlAccountSummary.getIntradayBalanceAmount());
		additionalDataTO.setTotalAvailableBalance(StringUtils.isNotBlank(pnlAccountSummary.getTotalAvailableBalance())
			? new BigDecimal(pnlAccountSummary.getTotalAvailableBalance()) : null);
		additionalDataTO.setMasterAccCreditLimit(StringUtils.isNotBlank(pnlAccountSummary.getAccountLimit()) ?
			Long.parseLong(pnlAccountSummary.getAccountLimit()) : null);
		
		if (reportMturityDateInMilliSec != null) 
		{
			additionalDataTO.setMaturityDate(reportMturityDateInMilliSec);
		}
		else
		{
			Date result = stringToDate(pnlAccountSummary.getMaturityDate());
			additionalDataTO.setMaturityDate(result != null ? result.getTime() : null);
		}
		return additionalDataTO;
	}
	
	private BulkReportGeneralDataTO getGeneralBulkReportData(String reportTemplName)
	{
		BulkReportGeneralDataTO bulkReportGeneralDataTO = new BulkReportGeneralDataTO();
		bulkReportGeneralDataTO.setBulkReportType(ExportStatementsUtil.BULK_DOWNLOAD_REPORT_TYPE_MAP.get(reportTemplName));
		if ("RangePrint".equals(reportTemplName)) 
		{
			try
			{
				bulkReportGeneralDataTO.setFromDate(DateConverter2.renderDateAsString(pnlStatements
						.getStatementSearchPanel().getPnlDateRange().getFromDate(), SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.USER));
				bulkReportGeneralDataTO.setToDate(DateConverter2.renderDateAsString(pnlStatements
						.getStatementSearchPanel().getPnlDateRange().getToDate(), SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.USER));
			}
			catch (TanzaniteBusinessException e)
			{
				log.info(e.getMessage());
			}
		}
		return bulkReportGeneralDataTO;
	}
	
	/**
	 * Merges the statements of the list into a single date range statement.
	 * @param statementExportListTO
	 * @param isPrintNew
	 */ 
	private void prepareNewDateRangeStatement(StatementExportListTO statementExportListTO, Boolean isPrintNew)
	{
		if (statementExportListTO != null && statementExportListTO.getStatementExportListTO() != null
				&& !statementExportListTO.getStatementExportListTO().isEmpty())
		{ 
            //create a new List as PDF take list as data source
			List<StatementExportTO> dateRangeStmtList = new ArrayList<StatementExportTO>();
			StatementExportTO firststatement = statementExportListTO.getStatementExportListTO().get(0);
			StatementExportTO lastStatement = statementExportListTO.getStatementExportListTO().get(statementExportListTO.getStatementExportListTO().size() - 1);

			//Addding all movement into one list for DATE_RANGE and setting last statement closing date
			if(isPrintNew == Boolean.FALSE)
			{
				firststatement.setClosingBalance(lastStatement.getClosingBalance());
				firststatement.setClosingBalanceDate(lastStatement.getClosingBalanceDate());
				firststatement.setDataList(extractMovements(statementExportListTO));
			}
			
			updateCreditDebitTotalAmount(firststatement);
	       
				if (isDateRange) 
				{
					if (firststatement != null)
					{	
						firststatement.setServiceFeeRequired(true);
						firststatement.setReportType("DATE_RANGE_STATEMENT");
					}
				}
				try 
				{
					if (firststatement != null)
	                {
	                	firststatement.setRangeFromDate(DateConverter2.renderDateAsString(pnlStatements.getStatementSearchPanel().getPnlDateRange().getFromDate(), 
	                			SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER));
	                	firststatement.setRangeToDate(DateConverter2.renderDateAsString(pnlStatements.getStatementSearchPanel().getPnlDateRange().getToDate(), 
	                			SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.USER));
	                }
				} 
				catch (TanzaniteBusinessException e) 
				{
					
				}
				dateRangeStmtList.add(firststatement);
				statementExportListTO.setStatementExportListTO(dateRangeStmtList);
		}
	}
	
	private List<MovementExportTO> extractMovements(StatementExportListTO statementExportListTO)
	{
		List<MovementExportTO> allMovementExportList = new ArrayList<MovementExportTO>();
		
		if (statementExportListTO != null && statementExportListTO.getStatementExportListTO() != null
				&& !statementExportListTO.getStatementExportListTO().isEmpty())
		{
			for (StatementExportTO statementExportTO : statementExportListTO.getStatementExportListTO()) 
			{
				if (statementExportTO != null && statementExportTO.getDataList() != null
						&& !statementExportTO.getDataList().isEmpty())
				{
					allMovementExportList.addAll(statementExportTO.getDataList());
				}
			}
		}
		
		//sort collection according to movement date or value date
		return sortMovementsForDateRangeReport(allMovementExportList);
	}
	
	private List<MovementExportTO> sortMovementsForDateRangeReport(List<MovementExportTO> movementExportTOList)
	{
		Collections.sort(movementExportTOList, (objParam1, objParam2) -> 
		{
			if (isDefaultLAAccount())
			{
                return objParam1.getValueDate().compareTo(objParam2.getValueDate());
            }
            else
			{
                return objParam1.getMovementDate().compareTo(objParam2.getMovementDate());
            }

		});

		return movementExportTOList;
	}
     
	private void updateCreditDebitTotalAmount(StatementExportTO statementExportTO)
	{
		BigDecimal totalCreditAmount = new BigDecimal(0);
		BigDecimal totalDebitAmount = new BigDecimal(0);
		
		if (statementExportTO != null && statementExportTO.getDataList() != null && !statementExportTO.getDataList().isEmpty()) 
		{
			List<MovementExportTO> movementExportList = statementExportTO.getDataList();
			
			if (movementExportList != null && !movementExportList.isEmpty()) 
			{
				for (MovementExportTO movementExportTO : movementExportList) 
				{
					if ("C".equals(movementExportTO.getMovementType())) 
					{
						totalCreditAmount = totalCreditAmount.add(movementExportTO.getAmount());
					}
					else
					{
						totalDebitAmount = totalDebitAmount.add(movementExportTO.getAmount());
					}
				}
			}

			statementExportTO.setTotalCreditAmount(totalCreditAmount);
			statementExportTO.setTotalDebitAmount(totalDebitAmount);
		}
	}

	public PrintExposureDetailsTO getPrintExposureDetails()
	{
    	return printExposureDetailsTO;
    }
    
    public String[] getSelectedStatementKeys()
    {
    	List<String> selectedKeys = new ArrayList<>();
    	String[] keys = null;
    	
    	SBTable3 table = pnlStatements.getTable().getSBTable3();
    	String strSelected = "";
    	int totalRowCount = table.getRowCount();
    	
    	int colValue = 8;
    	if(getSelectedAccountTypeShortDesc() == null || !GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) 
    	{
			colValue = 9;
		}
    	
    	//gendep acct to get proper index value
		if (GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc())) 
		{
			colValue = table.getTableModel().getColumnDefinitionIndex("StatementKey");
		}
		
		//business crdt card accounts to get proper index value
		if(getSelectedAccountType() != null && getSelectedAccountType().equalsIgnoreCase("business crdt card account"))
    	{
			colValue = table.getTableModel().getColumnDefinitionIndex("StatementKey");
    	}
		
		for(int tblRow = 0; tblRow < totalRowCount; tblRow++)
    	{
    		if(table.getValueAt(tblRow, "CheckBox") != null)
    		{
    			strSelected = table.getValueAt(tblRow, "CheckBox").toString();
        		if(strSelected.equals(Boolean.TRUE.toString()))
        		{
        			selectedKeys.add(table.getTableModel().getAbsoluteValueAt(
        					table.convertRowIndexToModel(tblRow), colValue).toString());
        		}
    		}
    	}
		keys = new String[selectedKeys.size()];
    	selectedKeys.toArray(keys);
    	
    	return ExportStatementsUtil.getUpdatedStatementKeys(keys, statementListTO.getList());
    }
    
	private String[] getAllStatementKeys()
	{
		ArrayList<String> allKeys = new ArrayList<String>();
		String[] keys = null;

		SBTable3 table = pnlStatements.getTable().getSBTable3();
		int totalRowCount = table.getRowCount();
		
		for (int tblRow = 0; tblRow < totalRowCount; tblRow++)
		{
			if (table.getValueAt(tblRow, 0) != null)
			{
				Data rowData = table.getDataForRow(tblRow);
				allKeys.add((String) rowData.getValue("StatementKey"));
			}
		}
		keys = new String[allKeys.size()];
		allKeys.toArray(keys);

		return ExportStatementsUtil.getUpdatedStatementKeys(keys, statementListTO.getList());
	}

    public void notifyReturn(String arg0)
    {
    	if("TransactionDetails".equals(arg0)) 
    	{
    		pnlTransactions.getTransactionTable().getSBTable3().removeEditor();
		}
    	//reset the bulk download state
    	if("ExportStatements".equals(arg0))
		{
    		setMovemetnsLimitExceed(false);
    		setSelectedStatementKeysForBulkReport(null);
    	}
    	if ("BulkDownloadInfoPopUpCall".equals(arg0))
    	{
			setBulkDownloadSearchAction(false);
		}
    }

    public Object getDataModel()
    {
        return null;
    }

    public void setPreviousScreenData(NavigationDataModel navigationDataModel)
    {
    	// no code
    }

    public AbstractCRUDTO getCRUDTO() 
    {
    	return null;
    }

    public void setCRUDTO(TransferObject transferObject) 
    {
    	// no code
    }

	@Override
	public void update(Subject arg0, Object object) 
	{
		if (object instanceof SBI18NHyperLink)
		{

			if (((SBI18NHyperLink) object).getKey().equals("INIfewerSearchOptions")) 
			{
				pnlTransactions.switchView(false);
			}
			else if (((SBI18NHyperLink) object).getKey().equals("INImoreSearchOptions")) {
				updatesAfterClickMoreSearch();
			}
			// Set focus when fewer or more search options are clicked
			resetFocus();
			pnlTransactions.getSearchPanel().getFocusOnDateField();
		}
		revalidate();
		repaint();
	}

	private void updatesAfterClickMoreSearch()
	{
		pnlTransactions.switchView(true);
		if (isCFCAccount() || isVostroAccount())
		{
			pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblOrigReference().setVisible(false);
		}
		if (GendepAccountTypes.BUSINESSCREDITCARD.toString().equalsIgnoreCase(getSelectedAccountTypeShortDesc()))
		{
			pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblDescription().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getTxtDescription().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblTransactionTypes().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getCmbTransactionType().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblMerchantName().setVisible(true);
			pnlTransactions.getPnlTransactionsSearch().getTxtMerchantName().setVisible(true);
			pnlTransactions.getPnlTransactionsSearch().getLblSubsidiaryAccountNo().setVisible(true);
			pnlTransactions.getPnlTransactionsSearch().getCmbSubsidiaryAccountNo().setVisible(true);
		}
		if (isDefaultLAAccount())
		{
			pnlTransactions.getPnlTransactionsSearch().getTxtOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblOrigReference().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getLblTransactionTypes().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getCmbTransactionType().setVisible(false);
			pnlTransactions.getPnlTransactionsSearch().getPnlBookDateRange().setVisible(false);
		}
	}

}
