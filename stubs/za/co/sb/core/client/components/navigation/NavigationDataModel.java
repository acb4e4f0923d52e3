package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's navigation data. Screens receive their values by matching getters and
 * setters instead; nothing reads this.
 */
public class NavigationDataModel {
}
