/*
 * Loads cash flow series for one account over a date range and exposes the account's details for
 * navigation to statements. setComplexParameter must first store a CashFlowParameterWrapper.
 * fetchData then builds a query from it, calls the "FetchCashFlowForDashboard" flow, and copies
 * the closing balance, inflow, outflow and net flow amount and date lists into a CashFlowWrapper.
 * The "ViewAccountStatements" action makes notifyAction copy the stored account fields, dates and
 * statement flag into getterMap, the live map that getGetterMap returns.
 */
package za.co.sb.statements.client.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.CashFlowParameterWrapper;
import za.co.sb.core.client.components.navigation.CashFlowWrapper;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ParameterWrapper;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.statements.cva.statementservice.to.CashFlowQueryTO;
import za.co.sb.statements.cva.statementservice.to.CashFlowTO;

public class CVACashFlowFxDashboardItemProvider extends AbstractFxDashboardItemProvider {
	
	// Logger instance
	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVACashFlowFxDashboardItemProvider.class.getName());
	
	// Internal Variables

	private CashFlowParameterWrapper parameters;
	
	private Map<String, Object> getterMap;
	  
	/**
	 * Registers only "ViewAccountStatements"; notifyAction treats any other non-null key as a
	 * reset.
	 */
	private Map<String, String> actionMap;
	
	/**
	 * Default Constructor
	 */
	public CVACashFlowFxDashboardItemProvider() {
		super("CashFlow");
	    this.getterMap = new HashMap<String, Object>();
	    this.actionMap = new HashMap<String, String>();
	    this.actionMap.put("ViewAccountStatements", "ViewAccountStatements");
	}
	  
	/**
	 * Get Getter Map
	 */
	@Override
	public Map<String, Object> getGetterMap() {
		return this.getterMap;
	}
	
	/**
	 * Notify Action
	 */
	@Override
	public void notifyAction(String key) {
		// A null key changes nothing.
		if (key != null) {
			if(this.actionMap.containsKey(key)) {
				// Reads the parameters stored by setComplexParameter, which must therefore run
				// before this action is notified.
				this.getterMap.put("SelectedAccountNumber", parameters.getAccountNumber());
				this.getterMap.put("SelectedAccountType", parameters.getAccountType());
				this.getterMap.put("SelectedAccountTypeCode", parameters.getAccountTypeCode());
				this.getterMap.put("SelectedAccountTypeShortDesc", parameters.getAccountTypeShortDesc());
				this.getterMap.put("SelectedBranchName", parameters.getBranchName());
				this.getterMap.put("SelectedAccountKey", parameters.getAccountKey());
				this.getterMap.put("SelectedAccountBIC", parameters.getAccountBIC());
				this.getterMap.put("SelectedAccountCurrencyCode", parameters.getAccountCurrencyCode());
				this.getterMap.put("SelectedAccountSortCode", parameters.getAccountSortCode());
				this.getterMap.put("SelectedAccountName", parameters.getAccountName());
				this.getterMap.put("SelectedAccountOwner", parameters.getAccountOwner());
				this.getterMap.put("SelectedAccountIBAN", parameters.getAccountIBAN());
				this.getterMap.put("SelectedSerialNumber", parameters.getSerialNumber());
				this.getterMap.put("FromDate", parameters.getFromDate());
				this.getterMap.put("ToDate", parameters.getToDate());
				// The statement flag is passed on together with the account fields and dates.
				this.getterMap.put("StatementFlag", parameters.isStatementFlag());
			} else {
				// An unregistered key empties the map.
				this.getterMap.clear();
			}
		}
	}
	
	/**
	 * Fetch Data
	 */
    @Override
    public DashboardItemWrapper fetchData()
    {
	if (parameters == null) {
	    throw new IllegalArgumentException("Wrong value for parameters");
	}
	// The query is built before the try block, so a failure here, such as a missing date,
	// propagates without the warning log below.
	CashFlowQueryTO cashflowQueryTO = new CashFlowQueryTO();
	// The account key is sent in its string form.
	cashflowQueryTO.setAccountKey(parameters.getAccountKey().toString());
	cashflowQueryTO.setFromDate(parameters.getFromDate().getTime());
	cashflowQueryTO.setToDate(parameters.getToDate().getTime());
	try {
	    // Each amount list is paired with its date list, and the wrapper receives both as the
	    // service returns them, with no length check here.
	    CashFlowTO cashFlowTO = (CashFlowTO) TypeCastTransferObject.typeCast(FlowFactory.getInstance()
		    .getFlowController().getTOAsync("FetchCashFlowForDashboard", cashflowQueryTO));
	    CashFlowWrapper cashFlowWrapper = new CashFlowWrapper();
	    cashFlowWrapper.setClosingBalanceListAmount(cashFlowTO.getClosingBalanceListAmount());
	    cashFlowWrapper.setClosingBalDateList(cashFlowTO.getClosingBalDateList());
	    cashFlowWrapper.setInFlowsListAmount(cashFlowTO.getInFlowsListAmount());
	    cashFlowWrapper.setInflowDateList(cashFlowTO.getInflowDateList());
	    cashFlowWrapper.setOutFlowsListAmount(cashFlowTO.getOutFlowsListAmount());
	    cashFlowWrapper.setOutflowDateList(cashFlowTO.getOutflowDateList());
	    cashFlowWrapper.setNetFlowsListAmount(cashFlowTO.getNetFlowsListAmount());
	    cashFlowWrapper.setNetflowDateList(cashFlowTO.getNetflowDateList());
	    return new DashboardItemWrapper(cashFlowWrapper);
	} catch (Exception e) {
	    LOG.warning("Error while running CVACashFlowFxDashboardItemProvider.fetchData() "+e.getMessage());
	    // Rethrows after logging, so the dashboard still sees the failure.
	    throw e;
	}
    }
	
	/**
	 * Set complex parameters
	 */
	@Override
	public void setComplexParameter(ParameterWrapper param) {
		// A null parameter also fails the instanceof check and is rejected.
		if((param instanceof CashFlowParameterWrapper) == false) {
			throw new IllegalArgumentException("Wrong value for parameters");
		}
		this.parameters = (CashFlowParameterWrapper)param;
	}

}
