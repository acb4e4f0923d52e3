package za.co.sb.core.client.components.table3.xml;

/**
 * Stand-in for the framework's action of a table definition: the action key a table cell or row
 * fires, and whether a screen may replace it with its own.
 */
public class Action {

    private String name;
    private boolean allowScreenOverride;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAllowScreenOverride(boolean allowScreenOverride) {
        this.allowScreenOverride = allowScreenOverride;
    }
}
