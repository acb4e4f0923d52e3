/*
 * Loads the overview of one account over a date range and exposes that account's details for
 * navigation. A caller must first hand in an AccountOverviewParameterWrapper through
 * setComplexParameter. fetchData then queries the "FetchAccountOverviewForDashboard" flow and
 * copies the opening, incoming, outgoing and closing figures into an AccountOverviewWrapper. When
 * the "ViewAccountBalances" action is notified, notifyAction copies the stored parameters into
 * getterMap, which getGetterMap returns as the same live map, so the next screen can read the
 * selected account.
 */
package za.co.sb.statements.client.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.AccountOverviewParameterWrapper;
import za.co.sb.core.client.components.navigation.AccountOverviewWrapper;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.components.navigation.ParameterWrapper;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.statements.cva.statementservice.to.AccountOverviewQueryTO;
import za.co.sb.statements.cva.statementservice.to.AccountOverviewTO;
import za.co.sb.statements.cva.statementservice.to.MovementTO;

public class CVAAccountOverviewFxDashboardItemProvider extends AbstractFxDashboardItemProvider {
	
	// Logger instance
	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVAAccountOverviewFxDashboardItemProvider.class.getName());
	
	// Internal variables

	private AccountOverviewParameterWrapper parameters;
	
	/**
	 * Filled only by notifyAction and returned by reference from getGetterMap, so a map obtained
	 * earlier sees later updates and clears.
	 */
	private Map<String, Object> getterMap;
	  
	/**
	 * Holds the action keys this provider answers to; only "ViewAccountBalances" is registered,
	 * and it maps to itself.
	 */
	private Map<String, String> actionMap;
	
	
	
	/**
	 * Constructor
	 */
	public CVAAccountOverviewFxDashboardItemProvider() {
		super("AccountOverview");
	    this.getterMap = new HashMap<String, Object>();
	    this.actionMap = new HashMap<String, String>();
	    this.actionMap.put("ViewAccountBalances", "ViewAccountBalances");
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
		// A null key leaves the getter map as it was.
		if (key != null) {
			if (this.actionMap.containsKey(key)) {
				// Reads the stored parameters, so setComplexParameter must have been called before
				// this action is notified.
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
			} else {
				// Any other non-null key removes every entry, so a selection from an earlier
				// action is not passed on.
				this.getterMap.clear();
			}
		}
	}
	
	/**
	 * Set Complex Parameters
	 */
	@Override
	public void setComplexParameter(ParameterWrapper param) {
		// A null argument also fails this instanceof test and is rejected with the same exception.
		if ((param instanceof AccountOverviewParameterWrapper) == false) {
			throw new IllegalArgumentException("Wrong value for parameters");
		} 
		parameters = (AccountOverviewParameterWrapper) param;
	}
	
	/**
	 * Fetch Data
	 */
    @Override
    public DashboardItemWrapper fetchData()
    {
	// Guards the case where fetchData runs before setComplexParameter.
	if (parameters == null) {
	    throw new IllegalArgumentException("Wrong value for parameters");
	}
	try {
		AccountOverviewQueryTO queryTO = new AccountOverviewQueryTO();
		queryTO.setAccountKey(parameters.getAccountKey());
		// Both dates must be set in the parameters, because the query takes their getTime()
		// values.
		queryTO.setFromDate(parameters.getFromDate().getTime());
		queryTO.setToDate(parameters.getToDate().getTime());

		// The result is cast through TypeCastTransferObject to AccountOverviewTO; a result of
		// another type makes the cast throw, and the catch below logs that failure.
		AccountOverviewTO result = (AccountOverviewTO) TypeCastTransferObject.typeCast(
		    FlowFactory.getInstance().getFlowController().getTOAsync("FetchAccountOverviewForDashboard", queryTO));
		AccountOverviewWrapper accountOverviewWrapper = new AccountOverviewWrapper();
		accountOverviewWrapper.setCurrency(result.getCurrency());
		accountOverviewWrapper.setOpeningBalanceAmount(result.getOpeningBalanceAmount());
		accountOverviewWrapper.setIncomingFundsAmount(result.getIncomingFundsAmount());

		// Entry lists may be null, and then the wrapper gets no rows for that side; the totals set
		// before and after the loop are copied either way.
		if (result.getIncomingFundsEntries() != null) {
		    for (MovementTO incomingFundsEntry : result.getIncomingFundsEntries()) {
		    	accountOverviewWrapper.addIncomingFundsEntry(incomingFundsEntry.getValueDate(),
			    		incomingFundsEntry.getDescription(), incomingFundsEntry.getAmount(),
			    		incomingFundsEntry.getCustomerRef());
		    }
		}

		accountOverviewWrapper.setIncomingFundsNumber(result.getIncomingFundsNumber());
		accountOverviewWrapper.setOutgoingFundsAmount(result.getOutgoingFundsAmount());

		if (result.getOutgoingFundsEntries() != null) {
		    for (MovementTO outgoingFundsEntry : result.getOutgoingFundsEntries()) {
		    	accountOverviewWrapper.addOutgoingFundsEntry(outgoingFundsEntry.getValueDate(),
			    		outgoingFundsEntry.getDescription(), outgoingFundsEntry.getAmount(),
			    		outgoingFundsEntry.getCustomerRef());
		    }
		}
		accountOverviewWrapper.setOutgoingFundsNumber(result.getOutgoingFundsNumber());
		accountOverviewWrapper.setClosingBalanceAmount(result.getClosingBalanceAmount());

		return new DashboardItemWrapper(accountOverviewWrapper);
	} catch (Exception e) {
	    // Logs the failure and rethrows it, so the caller still receives the original exception.
	    LOG.warning("Error while running CVAAccountOverviewFxDashboardItemProvider.fetchData() "+e.getMessage());
		throw e;
	}
    }

}
