package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's parameters of the account overview widget.
 */
public class AccountOverviewParameterWrapper extends AccountParameterWrapper {
}
