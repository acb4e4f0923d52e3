package za.co.sb.core.client.components.navigation;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's contract of a product's dashboard content: its messages, action items,
 * frequent tasks, general information and statistics, and the values its actions hand on to the
 * screen they open.
 */
public interface DashboardItemProvider {

    List<SBMessage> getMessages();

    List<DashboardItemWrapper> getActionItems();

    List<DashboardItemWrapper> getFrequentTasks();

    List<DashboardItemWrapper> getGeneralInformation();

    List<DashboardItemWrapper> getStatistics();

    void fetchInitializationData();

    String getStatisticsDisplayName();

    Map<String, Object> getGetterMap();

    void notifyAction(String actionKey);
}
