/*
 * Supplies a dashboard count of notice actions awaiting authorisation, plus a parameter map for
 * the navigation that follows. fetchData asks the flow controller for a CountTO under
 * "NoticeActionsCVAAuthoriseEventCount" and wraps its count. notifyAction rebuilds the map that
 * getGetterMap returns, so notifyAction must run before the map is read.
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

public class NoticeActionsAuthoriseFxDashboardItemProvider extends AbstractFxDashboardItemProvider {

    private static final Logger LOG = LoggerFactory.getLoggerComponent().getLogger(NoticeActionsAuthoriseFxDashboardItemProvider.class.getName());
    /**
     * Returned as the same instance each time, so a caller holding it sees later changes made by
     * notifyAction.
     */
    private Map<String, Object> getterMap = new HashMap<>();
    private Map<String, String> actionMap =  new HashMap <> ();
    
    
    /**
     * The default constructor
     */
    public NoticeActionsAuthoriseFxDashboardItemProvider() {
        super("NoticeActionsAuthorise");
                
        actionMap.put("ViewAuthorise", "ViewAuthorise");
    }
    
    @Override
    public Map<String, Object> getGetterMap() {
        return getterMap;
    }

    @Override
    public void notifyAction(String action) {
        // Clearing first means a null or unknown action leaves an empty map rather than the
        // previous action's value.
        getterMap.clear();
        
        // For example, "ViewAuthorise" yields DashboardType=ViewAuthorise.
        if ((action != null) && (actionMap.containsKey(action))){
            getterMap.put("DashboardType", actionMap.get(action));
        }
        
    }

    /*
     * Fetches the count of notice actions awaiting authorisation
     */
    @Override
    public DashboardItemWrapper fetchData() {
        try{
            CountTO result =  (CountTO)FlowFactory.getInstance().getFlowController().getTOAsync("NoticeActionsCVAAuthoriseEventCount");
            return new DashboardItemWrapper(new Long(result.getCount()));
        }catch(Exception e){
            // The exception is logged and then rethrown, so the dashboard caller still sees the
            // failure.
            LOG.warning( "Error while running NoticeActionsAuthoriseFxDashboardItemProvider.fetchData() "  + e.getMessage());
            throw e;
        }
    }
}
