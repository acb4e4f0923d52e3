package za.co.sb.statements.client.accounts.view;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.cashmanutils.common_utils.GendepAccountTypes;
import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.filechooser.SBFileChooser;
import za.co.sb.core.client.components.hyperlink.SBI18NHyperLink;
import za.co.sb.core.client.components.navigation.AsyncScreenComponent;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ScreenComponent;
import za.co.sb.core.client.components.navigation.ThreadedActionListener;
import za.co.sb.core.client.components.pattern.observer.Observer;
import za.co.sb.core.client.components.table.SBTableModel3;
import za.co.sb.core.client.components.threadrunner.SwingWorkerExecutor;
import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;
import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;
import za.co.sb.core.translator.DataTranslator;
import za.co.sb.statements.client.export.BankStatementExporter;
import za.co.sb.statements.client.export.ExportStatementsPopUp;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceAndStatementsTO;
import za.co.sb.statements.cva.statementservice.to.BalancesAndStatementsQueryTO;
import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.MovementListTO;
import za.co.sb.statements.cva.statementservice.to.MovementQueryTO;
import za.co.sb.statements.cva.statementservice.to.RealTimeBalanceTO;
import za.co.sb.statements.cva.statementservice.to.RouterTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportListTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementListTO;
import za.co.sb.statements.cva.statementservice.to.StatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatmentAcntScreenConfigTO;

/**
 * This class is the root class for the Account Summary Details Screen in
 * Client. it aggregates of View,Balance&Summary Panel View and Statement view
 * 
 * 
 * @see SBPanel
 * @see ScreenComponent
 * @see Observer
 * 
 */
public class AccountDetailView extends SBPanel implements Observer, ScreenComponent, AsyncScreenComponent {

	/** the TransactionsView */
	private TransactionsView pnlTransactions = new TransactionsView();
	private StatementsView pnlStatements = new StatementsView();
	private AccountSummaryView pnlAccountSummary = new AccountSummaryView();
	
	
	
	private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);



	/**
	 * MovementQueryTO containing the search criteria, this is initialized by
	 * the data colleted from the query search criteria panel
	 */
	private MovementQueryTO transactionQueryTO = null;
	
	private StatementQueryTO statementQueryTO = null;
	private BalancesAndStatementsQueryTO balancesAndStatementsQueryTO = null;

	/**
	 * MovementListTO containing the list movements and original movement count,
	 * this is the list of transactions returned from the server and used as
	 * source for set of transactions on UI
	 */
	private MovementListTO trnMovementListTO = null;

	/**
	 * StatementListTO containing the list of statement and original resulst
	 * set! count, this is the list of statement returned from the server and
	 * used as
	 * * source* for set* of statements on UI!
	 */
	private StatementListTO statementListTO = null;


		
	private SBI18NHyperLink BTN_EXP_STAT = getExportBankStatementLink();
	
	private JButton[] stateButtons;
	private StatementExportListTO statementExportListTO = null;
	
	private boolean defaultMovementSearch = false;
	private boolean defaultStatementSearch = false;

	
	/**
	 * ExportStatementQueryTO containing the search criteria, this is
	 * initialized by the data colleted from the query search criteria panel for
	 * exporting
	 */
	private ExportStatementQueryTO statementExportQueryTO = null;
	/** Search Transactions Button */
	private SBI18NButton btnSearchTransactions = pnlTransactions
			.getPnlTransactionsSearch().getBtnSearch();
	private SBI18NButton btnSearchStatements = pnlStatements.getStatementSearchPanel().getBtnSearch();
	
	
	private SBI18NButton btnResetTransactions = pnlTransactions
			.getPnlTransactionsSearch().getBtnReset();
	private SBI18NButton btnResetStatements = pnlStatements
			.getStatementSearchPanel().getBtnReset();
	
	
	private RouterTO routerTO=null;
	
	private String selectedAccountBIC=null;
	private String selectedAccountCurrencyCode =null; 
	private String selectedAccountSortCode =null;
	
	private String FILENAME ="ExportBankStatement";			
	
	private static final FileFilter CSV_FILTER = new FileNameExtensionFilter( Internationalizer.getInstance().retrieveValue("PAY_INIcommaDelimited"), "csv");

	private boolean thousandSeparater = true;

	private Date exportFromDate =null;

	private Date exportToDate =null;

	private String statementRangeFromDate= null;

	private String statementRangeToDate= null;
	
	private String exportedStatementType;
	
	private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;
	
	
	
	/**
	 * Adds Listener to the List and buttons components of the Same Screen
	 */
	private void addListeners() {
		
		this.btnSearchTransactions.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				resetMessage();
				defaultMovementSearch=false;
				if (pnlTransactions.validateValues() && pnlTransactions.validatePaymentDateForLA()) {
				
					if (!pnlTransactions.isFilteringRequired()) {
						transactionQueryTO = pnlTransactions.getMovementQueryParameters();
						setBookDateForLA();
						
					 if(!GendepAccountTypes.isGendepAccount(getSelectedAccountTypeShortDesc()))
						 transactionQueryTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
						transactionQueryTO.setBic(selectedAccountBIC);
						transactionQueryTO.setBranchCode(selectedAccountSortCode);
						transactionQueryTO.setCurrency(selectedAccountCurrencyCode);
						transactionQueryTO.setAccountKey(Long.parseLong(pnlAccountSummary.getAccountKey()));
						
					 	String serialNumberValue = pnlAccountSummary.getSerialNumber();
						if (!("null".equals(serialNumberValue)) && !("".equals(serialNumberValue))) {
						transactionQueryTO.setSerialNumber(serialNumberValue);
						}
				
						transactionQueryTO.setRouterTO(routerTO);
						
						transactionQueryTO.setAccountTypeDesc(getSelectedAccountType());
						
						return true;
					} else {
						if(isLAAccount()){
							pnlTransactions.filterTableforLoanAccount();
						} else {
						pnlTransactions.filterTable();
						}
						
						if(pnlTransactions.rowsAfterFilter()){
							stateButtons[0].setEnabled(true);
							stateButtons[5].setEnabled(true);
						}else{
							stateButtons[0].setEnabled(false);
							stateButtons[5].setEnabled(false);
						}
						
					}
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject
						.typeCast(FlowFactory
								.getInstance()
								.getFlowController()
								.getTO(
										"FetchMovementListForAccountDetails", transactionQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				if (pnlTransactions.isFilteringRequired()){
					// update table when nothing returned from server and show
					// error message
					trnMovementListTO = (MovementListTO) actionContext.getResultOfBackgroundTask();
				}
				if (trnMovementListTO != null && trnMovementListTO.getMovements()!=null) {
					updateMovements(trnMovementListTO);
					updateIntrdayBalance(trnMovementListTO.getNettValue());
				} else {
					pnlTransactions.getTransactionTable().getSBTable3().getTableModel().removeAllRows();
					stateButtons[0].setEnabled(false);
					stateButtons[5].setEnabled(false);
					if (trnMovementListTO != null && trnMovementListTO.getMovementCount() > 7000) {
						showMovementsExceedLimitMessage(trnMovementListTO.getMovementCount());
					} else {
					displayResultsErrorMessage('T');
					}
				}
			}
		});
		this.btnSearchStatements.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				resetMessage();
				try {
					exportFromDate = pnlStatements.getStatementSearchPanel().getClosingBalanceFromDate();
					exportToDate = pnlStatements.getStatementSearchPanel().getClosingBalanceToDate();
				} catch (TanzaniteBusinessException e) {
					e.printStackTrace();
				}	
				defaultStatementSearch =false;
				if (pnlStatements.validateValues()) {
					exportedStatementType = pnlStatements.getStatementSearchPanel().getCmbStatementStatus().getUiValue();
					if (!pnlStatements.isFilteringRequired()) {
						populateBalancesAndStatementsQueryTO(pnlStatements.refreshAccountBalances(),routerTO);
						return true;
					} else {
						pnlStatements.filterTable();
					}
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject.typeCast(FlowFactory.getInstance()
								.getFlowController().getTO(
										"FetchBalancesAndStatementList", balancesAndStatementsQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				// update table when nothing returned from server and show
				// error message
				AccountBalanceAndStatementsTO accountBalanceAndStatementsTO = (AccountBalanceAndStatementsTO)actionContext.getResultOfBackgroundTask();
				
				RealTimeBalanceTO realTimeBalanceTO = accountBalanceAndStatementsTO.getRealTimeBalanceTO();
				statementListTO = accountBalanceAndStatementsTO.getStatementListTO();
					if (statementListTO != null) {
						updateStatements(statementListTO);
					} else {
						displayResultsErrorMessage('S');
						stateButtons[4].setEnabled(false);
						stateButtons[1].setEnabled(false);
						stateButtons[2].setEnabled(false);
						stateButtons[9].setEnabled(false);
					}
					if (realTimeBalanceTO != null) {
						updateAccountBalances(realTimeBalanceTO);
					} 

					
			}
		});
		
			this.btnResetTransactions.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				resetMessage();
				
				pnlTransactions.getPnlTransactionsSearch().reset();

				if (pnlTransactions.validateValues() && pnlTransactions.validatePaymentDateForLA()) {
					if (!pnlTransactions.isFilteringRequired()) {
						transactionQueryTO = pnlTransactions.getMovementQueryParameters();
						setBookDateForLA();
						transactionQueryTO.setAccountNumber(pnlAccountSummary.getAccountNumber());
						transactionQueryTO.setBic(selectedAccountBIC);
						transactionQueryTO.setBranchCode(selectedAccountSortCode);
						transactionQueryTO.setCurrency(selectedAccountCurrencyCode);
						transactionQueryTO.setAccountKey(Long.parseLong(pnlAccountSummary.getAccountKey()));
						transactionQueryTO.setRouterTO(routerTO);
						return true;
						
					} else {
						if(isLAAccount()){
							pnlTransactions.filterTableforLoanAccount();
						} else {
						pnlTransactions.filterTable();
						}
						defaultMovementSearch = true;
						if(pnlTransactions.getTransactionTable().getSBTable3().getTableModel().getData().size()==0){
							displayResultsErrorMessage('T');
						}
					}
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject
						.typeCast(FlowFactory
								.getInstance()
								.getFlowController()
								.getTO(
										"FetchMovementListForAccountDetails", transactionQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				if (pnlTransactions.isFilteringRequired()){
					// update table when nothing returned from server and show
					// error message
					trnMovementListTO = (MovementListTO) actionContext.getResultOfBackgroundTask();
				}
				if (trnMovementListTO != null) {
					if (trnMovementListTO.getMovementCount() > 0 && (trnMovementListTO.getList()==null || trnMovementListTO.getList().size() == 0)) {
						SBTableModel3 tmodel = pnlTransactions.getTransactionTable().getSBTable3().getTableModel();
						if (tmodel.getRowCount() > 0) {
							tmodel.removeAllRows();
						}
						showMovementsExceedLimitMessage(trnMovementListTO.getMovementCount());
					}else{
					updateIntrdayBalance(trnMovementListTO.getNettValue());
                    setMasterAndSubAccountNumber(trnMovementListTO.getMovements());
					List<Data> transactions = DataTranslator.getListOfDataFromTOList(trnMovementListTO
							.getList());
					defaultMovementSearch = true;
					if (stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails()) {
						for (Data data : transactions) {
							data.addValue("TransactionDetailEnabled", stmtAccntScrConfigTO.getStmtAccTypeConfig().isTransactionDetails()?"Y":"N");
						}
					}
					processMovementsResults(transactions);
					resetFocus();
					}
				} else {
					pnlTransactions.getTransactionTable().getSBTable3().getTableModel().removeAllRows();
					stateButtons[0].setEnabled(false);
					stateButtons[5].setEnabled(false);
					displayResultsErrorMessage('T');
				}
			}
		});
		
			this.btnResetStatements.addActionListener(new ThreadedActionListener() {
			@Override
			public boolean setupForBackgroundTask(ThreadedActionContext actionContext) {
				pnlStatements.getStatementSearchPanel().reset();
				if (pnlStatements.validateValues()) {
					statementQueryTO = pnlStatements.getStatementQueryParameters();
					statementQueryTO.setAccountKey(pnlAccountSummary.getAccountKey());
					statementQueryTO.setRouterTO(routerTO);
					populateBalancesAndStatementsQueryTO(true,routerTO);
					return true;
				}
				return false;
			}

			@Override
			public Object performBackgroundTask(ThreadedActionContext actionContext) {
				return TypeCastTransferObject.typeCast(FlowFactory.getInstance()
								.getFlowController().getTO(
										"FetchBalancesAndStatementList", balancesAndStatementsQueryTO));
			}

			@Override
			public void updateScreen(ThreadedActionContext actionContext) {
				resetMessage();
				// update table when nothing returned from server and show
				// error message
				AccountBalanceAndStatementsTO accountBalanceAndStatementsTO = (AccountBalanceAndStatementsTO)actionContext.getResultOfBackgroundTask();

				
				RealTimeBalanceTO realTimeBalanceTO = accountBalanceAndStatementsTO.getRealTimeBalanceTO();
				statementListTO = accountBalanceAndStatementsTO.getStatementListTO();
	
				
				if (realTimeBalanceTO != null) {
					updateAccountBalances(realTimeBalanceTO);
				} 
				if (statementListTO != null) {
					List<Data> statements = DataTranslator.getListOfDataFromTOList(statementListTO.getStatementListTO());
					statementRangeFromDate=pnlStatements.getStatementSearchPanel().getPnlDateRange().getFromDateText();
					statementRangeToDate=pnlStatements.getStatementSearchPanel().getPnlDateRange().getToDateText();	
					defaultStatementSearch = true;
					processStatementsResults(statements);
					 resetFocus();
				} else {
					displayResultsErrorMessage('S');
					stateButtons[4].setEnabled(false);
					stateButtons[1].setEnabled(false);
					stateButtons[2].setEnabled(false);
					stateButtons[9].setEnabled(false);
				}
			
				
			}

		});

		
		
		
		//Setup click listener for exporting bank statement pop up
				BTN_EXP_STAT.addActionListener(new ThreadedActionListener() {
					@Override
					public void actionPerformed(ActionEvent actionEvnt) {

						// setup file chooser
						String defaultname = FILENAME;
						SBFileChooser fileChser = new SBFileChooser();
				        fileChser.setName("fileTest"); 
						fileChser.setSelectedFile(new File(defaultname)); //Sets the selected file. 
					    fileChser.setAcceptAllFileFilterUsed(false);//Disables the 'All files' option. 
					    fileChser.addChoosableFileFilter(CSV_FILTER);
					    fileChser.setFileFilter(CSV_FILTER); 
						
						
				        
				        
						 
							if  (fileChser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION) {
				            	
								
								FlowFactory.getInstance().getFlowController().deactivateGlasspane();
								SwingWorkerExecutor.execute(new SwingWorker<Void, Void> () {

									@Override
									protected Void doInBackground() throws Exception {

										statementExportQueryTO = new ExportStatementQueryTO();
										

										pnlStatements
										.getStatementSearchPanel()
										.getClosingBalanceFromDate();
										pnlStatements
										.getStatementSearchPanel().
										getClosingBalanceToDate();
									
										
										statementExportQueryTO.setAccountKey(getSelectedAccountKey().toString());
										
										routerTO.setAccountSwiftBicCode(getSelectedAccountBIC());
										routerTO.setAccountNumber(getSelectedAccountNumber());
										routerTO.setBranchCode(getSelectedAccountSortCode());
										routerTO.setCurrencyCode(getSelectedAccountCurrencyCode());
										statementExportQueryTO.setStatementKeys(getSelectedStatementKeys());
										statementExportQueryTO.setRouterTO(routerTO);
										StatementExportListTO statementExportListTO = (StatementExportListTO)TypeCastTransferObject.
												typeCast((FlowFactory.getInstance()
												.getFlowController()
												.getTO(
														"FetchExportStatements", statementExportQueryTO)));
										List<StatementExportTO> statementExportTOList = statementExportListTO.getStatementExportListTO();
											   
												// write the statements to the selected file
									            File file = fileChser.getSelectedFile();
								
												BankStatementExporter txtExprtr = new BankStatementExporter(",");
												txtExprtr.setStatementRangeFromDate(pnlStatements
														.getStatementSearchPanel()
														.getClosingBalanceFromDate());
												txtExprtr.setStatementRangeToDate(pnlStatements
														.getStatementSearchPanel()
														.getClosingBalanceToDate());
												
												
												txtExprtr.setData(statementExportTOList);
												
												try {
													txtExprtr.exportReport(file.getAbsolutePath(), thousandSeparater);
												} catch (IOException ex) {
													Logger.getLogger(
															ExportStatementsPopUp.class
																	.getName()).log(
															Level.SEVERE, null, ex);
												}
												
										
										return null;
									}

								
								}); 
							}
							
							
						
					}

				});
				}

}
