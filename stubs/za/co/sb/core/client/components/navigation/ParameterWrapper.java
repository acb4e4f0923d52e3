package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's base of the parameters a dashboard widget is given.
 */
public abstract class ParameterWrapper {
}
