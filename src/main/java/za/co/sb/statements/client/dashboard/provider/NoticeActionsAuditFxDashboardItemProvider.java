/*
 * Shows the count returned by the "NoticeActionsCVAAuditEventCount" flow and, when its "ViewAudit"
 * action is notified, publishes a dashboard type for the next screen. fetchData reads the count,
 * and notifyAction rebuilds getterMap, the live map that getGetterMap returns.
 */
package za.co.sb.statements.client.dashboard.provider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import za.co.sb.admin.to.CountTO;
import za.co.sb.core.client.components.navigation.AbstractFxDashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.logging.factory.LoggerFactory;

public class NoticeActionsAuditFxDashboardItemProvider extends AbstractFxDashboardItemProvider {
	
	// Logger instance
	private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(NoticeActionsAuditFxDashboardItemProvider.class.getName());
	
	// Internal variables
	  private Map<String, Object> getterMap;
	  
	  private Map<String, String> actionMap;
	
	public NoticeActionsAuditFxDashboardItemProvider() {
		super("NoticeActionsAudit");
		  this.getterMap = new HashMap<String, Object>();
		  this.actionMap = new HashMap<String, String>();
		  this.actionMap.put("ViewAudit", "ViewAudit");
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
		// The map is cleared on every call, so a null or unregistered key leaves it empty.
		this.getterMap.clear();
		if (key != null) {
			 if(this.actionMap.containsKey(key)) {
				 // For "ViewAudit" the stored value is that same string, under the key
				 // "DashboardType".
				 this.getterMap.put("DashboardType", this.actionMap.get(key));
			 }
		}
	}
	
	/**
	 * Fetch Data
	 */
    @Override
    public DashboardItemWrapper fetchData()
    {
	try {
	    // The result is cast straight to CountTO, without TypeCastTransferObject, and its count is
	    // boxed into a Long for the wrapper.
	    CountTO result = (CountTO) FlowFactory.getInstance().getFlowController()
		    .getTOAsync("NoticeActionsCVAAuditEventCount");
	    return new DashboardItemWrapper(new Long(result.getCount()));
	} catch (Exception e) {
	    LOG.warning("Error while running NoticeActionsAuditFxDashboardItemProvider.fetchData() "+e.getMessage());
	    throw e;
	}
    }

}
