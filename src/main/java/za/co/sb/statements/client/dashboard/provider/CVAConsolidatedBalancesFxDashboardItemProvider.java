/*
 * Loads consolidated balances for one balance type and remembers what was shown, so later actions
 * can pass it on. setSingleParameter must first supply the balance type as a String. fetchData
 * then records it, queries the "FetchConsolidatedBalancesForDashboard" flow, builds a
 * ConsolidatedBalancesWrapper with the total and one entry per country, and records the total
 * currency. notifyAction fills getterMap either with the action parameters set through
 * setActionParameters or with the recorded currency and balance type.
 */
package za.co.sb.statements.client.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.ConsolidatedBalancesWrapper;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalanceDashboardQueryTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesDashboardTO;
import za.co.sb.statements.cva.statementservice.to.ConsolidatedBalancesEntryTO;

public class CVAConsolidatedBalancesFxDashboardItemProvider extends AbstractFxDashboardItemProvider {

	/**
	 * Serves as both key and value in actionMap, and notifyAction compares the looked-up value
	 * against it.
	 */
	private static final String VIEW_CONSOLIDATED_BALANCES_FOR_COUNTRY = "ViewConsolidatedBalancesForCountry";

	// Logger instance
	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVAConsolidatedBalancesFxDashboardItemProvider.class.getName());

	// Internal variables
	private String balanceType;
	private Map<String, Object> getterMap;
	
	private Map<String, String> actionMap;
	
	/**
	 * A private copy of the map given to setActionParameters, with its contents replaced on each
	 * call.
	 */
	private Map<String, Object> actionParameters;
	
	/**
	 * Set from the total currency of the last fetch that completed.
	 */
	private String currencyFromDashboard;
	
	/**
	 * Set from the balance type at the start of each fetch.
	 */
	private String balanceTypeFromDashboard;

	/**
	 * Constructor
	 */
	public CVAConsolidatedBalancesFxDashboardItemProvider() {
		super("ConsolidatedBalances");
		this.getterMap = new HashMap<>();
	    this.actionMap = new HashMap<>();
	    this.actionParameters = new HashMap<>();
	    this.actionMap.put(VIEW_CONSOLIDATED_BALANCES_FOR_COUNTRY, VIEW_CONSOLIDATED_BALANCES_FOR_COUNTRY);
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
		if (key != null) {
			// An unknown key makes get return null, so equals is false and the else branch runs;
			// neither branch clears getterMap, so entries from earlier actions stay.
			if(VIEW_CONSOLIDATED_BALANCES_FOR_COUNTRY.equals(this.actionMap.get(key))) {
				getterMap.putAll(actionParameters);
			} else {
				getterMap.put("CurrencyFromDashboard", currencyFromDashboard);
				getterMap.put("BalanceTypeFromDashboard", balanceTypeFromDashboard);
			}
		}
	}
	
	/**
	 * Fetch Data
	 */
    @Override
    public DashboardItemWrapper fetchData()
    {
	if (balanceType == null) {
	    throw new IllegalArgumentException("Wrong value for parameter balanceType");
	}
	ConsolidatedBalanceDashboardQueryTO consolidatedBalanceDashboardQueryTO = new ConsolidatedBalanceDashboardQueryTO();
	consolidatedBalanceDashboardQueryTO.setBalanceType(balanceType);
	// Recorded before the service call, so after a failed fetch it holds the new balance type
	// while currencyFromDashboard keeps the previous total currency.
	setBalanceTypeFromDashboard(balanceType);
	try {
	    ConsolidatedBalancesDashboardTO result = (ConsolidatedBalancesDashboardTO) TypeCastTransferObject
		    .typeCast(FlowFactory.getInstance().getFlowController()
			    .getTOAsync("FetchConsolidatedBalancesForDashboard", consolidatedBalanceDashboardQueryTO));
	    ConsolidatedBalancesWrapper consolidatedBalancesWrapper = new ConsolidatedBalancesWrapper(
		    result.getTotalCurrency(), result.getTotalAmount());
	    // Adds one wrapper entry per country entry, in the order the service returns them.
	    for (ConsolidatedBalancesEntryTO consolidatedBalancesEntryTO : result.getEntries()) {
		consolidatedBalancesWrapper.addEntry(consolidatedBalancesEntryTO.getCountryCode(),
			consolidatedBalancesEntryTO.getBaseCurrency(), consolidatedBalancesEntryTO.getBaseAmount(),
			consolidatedBalancesEntryTO.getLocalCurrency(), consolidatedBalancesEntryTO.getLocalAmount());
	    }
	    setCurrencyFromDashboard(consolidatedBalancesWrapper.getTotalCurrency());
	    return new DashboardItemWrapper(consolidatedBalancesWrapper);
	} catch (Exception e) {
	    LOG.warning("Error while running CVAConsolidatedBalancesFxDashboardItemProvider.fetchData() "+e.getMessage());
	    throw e;
	}
    }

    	/**
	 * Sets singleParameter
	 */
	@Override
	public void setSingleParameter(Object param) {
		// Only a String is accepted; null fails the instanceof test and is rejected.
		if(param instanceof String) {
		this.balanceType = (String)param;
	}else {
		 throw new IllegalArgumentException("Wrong value for parameter balanceType");
	}
	}
	
	@Override
	public void setActionParameters(Map<String, Object> param) {
		// Clearing first drops keys that are missing from the new map, so the stored copy holds
		// exactly the entries of param.
		this.actionParameters.clear();
		this.actionParameters.putAll(param);
	}

		/**
	 * @return the currencyFromDashboard
	 */
		public String getCurrencyFromDashboard() {
			return currencyFromDashboard;
		}

		/**
		 * @param currencyFromDashboard the currencyFromDashboard to set
		 */
		public void setCurrencyFromDashboard(String currencyFromDashboard) {
			this.currencyFromDashboard = currencyFromDashboard;
		}

		/**
		 * @return the balanceTypeFromDashboard
		 */
		public String getBalanceTypeFromDashboard() {
			return balanceTypeFromDashboard;
		}

		/**
		 * @param balanceTypeFromDashboard the balanceTypeFromDashboard to set
		 */
		public void setBalanceTypeFromDashboard(String balanceTypeFromDashboard) {
			this.balanceTypeFromDashboard = balanceTypeFromDashboard;
		}

}
