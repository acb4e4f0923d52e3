/*
 * Fetches the list of account balances through the flow controller's
 * "FetchAccountListForDashboard" flow and turns each returned AccountBalanceTO into one row of an
 * AccountListWrapper, which fetchData returns inside a DashboardItemWrapper. The provider takes no
 * parameters and reacts to no actions, so fetchData can be called at any time.
 */
package za.co.sb.statements.client.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.cashmanutils.to.TypeCastTransferObject;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.AccountListWrapper;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceListTO;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;

public class CVAAccounListBalancesFxDashboardItemProvider extends AbstractFxDashboardItemProvider {
	
	// Logger instance
	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(CVAAccounListBalancesFxDashboardItemProvider.class.getName());
	
	/**
	 * Default constructor
	 */
	public CVAAccounListBalancesFxDashboardItemProvider()
	{
		super("AccountList");
	}
	
	/**
	 * Get Getter Map
	 */
	@Override
	public Map<String, Object> getGetterMap() {
		// A new empty map is built on every call, so this provider never hands selection values on
		// to other screens, and anything a caller puts into the returned map is lost.
		HashMap<String, Object> getterMap = new HashMap<String, Object>();
		return getterMap;
	}
	
	/**
	 * Notify Action
	 */
	@Override
	public void notifyAction(String action) {
	}
	
    @Override
    public DashboardItemWrapper fetchData() {
	try {
	    AccountBalanceListTO result = (AccountBalanceListTO) TypeCastTransferObject.typeCast(
		    FlowFactory.getInstance().getFlowController().getTOAsync("FetchAccountListForDashboard"));

	    AccountListWrapper accountListWrapper = new AccountListWrapper();
	    for (AccountBalanceTO accountBalanceTO : result.getAccountBalances()) {
		// The account key arrives as text and is parsed to a long, so "12345" becomes 12345L; a
		// non-numeric or empty key throws NumberFormatException, which the catch below logs and
		// rethrows.
		accountListWrapper.addEntry(accountBalanceTO.getAccountNumber(), accountBalanceTO.getAccountName(),
			accountBalanceTO.getBic(), Long.parseLong(accountBalanceTO.getAccountKey()),
			accountBalanceTO.getAccountType(), accountBalanceTO.getAccountTypeCode(),
			accountBalanceTO.getAccountTypeShortDesc(), accountBalanceTO.getBranchName(),
			accountBalanceTO.getCurrencyCode(), accountBalanceTO.getAccountOwner(),
			accountBalanceTO.getBranchNumber(), accountBalanceTO.getIban(), accountBalanceTO.getSerialNumber());
	    }

	    return new DashboardItemWrapper(accountListWrapper);
	} catch (Exception e) {
	    // The failure is logged with its message and then rethrown unchanged, so the dashboard
	    // still sees the exception.
	    LOG.warning("Error while running CVAAccounListBalancesFxDashboardItemProvider.fetchData() "+e.getMessage());
	    throw e;
	}
    }

}
