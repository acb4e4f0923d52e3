package za.co.sb.core.client.components.navigation;

import java.util.Map;

/**
 * Stand-in for the framework's base of a dashboard widget: the widget's name, its data, the values its
 * actions hand on to the screen they open, and the parameters the dashboard gives it. A widget takes
 * only the kinds of parameters it overrides the setter of.
 */
public abstract class AbstractFxDashboardItemProvider {

    private final String name;

    protected AbstractFxDashboardItemProvider(String name) {
        this.name = name;
    }

    public abstract DashboardItemWrapper fetchData();

    public abstract Map<String, Object> getGetterMap();

    public abstract void notifyAction(String actionKey);

    public void setComplexParameter(ParameterWrapper parameter) {
        throw new UnsupportedOperationException(name + " takes no complex parameter");
    }

    public void setSingleParameter(Object parameter) {
        throw new UnsupportedOperationException(name + " takes no single parameter");
    }

    public void setActionParameters(Map<String, Object> parameters) {
        throw new UnsupportedOperationException(name + " takes no action parameters");
    }
}
