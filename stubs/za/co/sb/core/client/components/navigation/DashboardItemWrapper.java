package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's dashboard item: what a provider gives the dashboard to show, its data
 * or a component such as a link.
 */
public class DashboardItemWrapper {

    private final Object item;

    public DashboardItemWrapper(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
