/*
 * Supplies the statements part of the dashboard, in which only the frequent-tasks section has
 * content. That content is built on each call from the current user's permissions in
 * AccessPermissionsSingleton. Every other list section returns a new empty list, and the
 * statistics display name is null. The getter map is a fresh empty map, and notifyAction and
 * fetchInitializationData do nothing.
 */
package za.co.sb.statements.client.dashboard.provider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.components.hyperlink.SBI18NNavHyperLink;
import za.co.sb.core.client.components.navigation.DashboardItemProvider;
import za.co.sb.core.client.components.navigation.DashboardItemWrapper;
import za.co.sb.core.client.components.navigation.SBMessage;

public class StatementsDashboardItemProvider implements DashboardItemProvider {

    /**
     * These permission keys are checked against AccessPermissionsSingleton to decide which
     * frequent-task links appear.
     */
    public static final String VIEW_ACCOUNT_BALANCE_FAP = "StatementsAccountBalanceView";
    public static final String VIEW_CONSOLIDATED_BALANCE_FAP = "StatementsConsolidatedBalanceView";
    
    
    @Override
    public List<SBMessage> getMessages() {
        List<SBMessage> items = new ArrayList<>();
        return items;
    }

    @Override
    public List<DashboardItemWrapper> getActionItems() {
        List<DashboardItemWrapper> items = new ArrayList<>();
        return items;
    }

    @Override
    public List<DashboardItemWrapper> getFrequentTasks() {
        // A new list is built on every call, so a change in permissions shows up the next time it
        // is called.
        List<DashboardItemWrapper> items = new ArrayList<>();
        
        if (AccessPermissionsSingleton.getInstance().hasPermission(VIEW_ACCOUNT_BALANCE_FAP)) {
            SBI18NNavHyperLink linkBalances = new SBI18NNavHyperLink("gINIdashboardViewAccountBalances", "ViewAccountBalances");
            items.add(new DashboardItemWrapper(linkBalances));
        }
        // The consolidated link needs both permissions, so it never appears without the
        // account-balances link. A user holding only the consolidated permission gets an empty
        // list, while one holding both gets two links, with balances first.
        if (AccessPermissionsSingleton.getInstance().hasPermission(VIEW_ACCOUNT_BALANCE_FAP) && AccessPermissionsSingleton.getInstance().hasPermission(VIEW_CONSOLIDATED_BALANCE_FAP)) {
            SBI18NNavHyperLink linkConsolidatedBalances = new SBI18NNavHyperLink("gINIdashboardViewConsolidatedBalances", "ViewConsolidatedBalances");
            items.add(new DashboardItemWrapper(linkConsolidatedBalances));
        }
        
        return items;
    }

    @Override
    public List<DashboardItemWrapper> getGeneralInformation() {
        List<DashboardItemWrapper> items = new ArrayList<>();
        return items;
    }

    @Override
    public List<DashboardItemWrapper> getStatistics() {
        List<DashboardItemWrapper> items = new ArrayList<>();
        return items;
    }

    @Override
    public void fetchInitializationData() {
        
    }

    @Override
    public String getStatisticsDisplayName() {
        return null;
    }

    @Override
    public Map<String, Object> getGetterMap() {
        // A new map is returned on each call, so anything a caller puts into it is not kept.
        return new HashMap();
    }

    /**
     * The action is ignored, which is why getGetterMap stays empty for this provider.
     */
    @Override
    public void notifyAction(String string) {
        
    }
    
}
