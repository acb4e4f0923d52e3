package za.co.sb.core.client.components.navigation;

/**
 * Stand-in for the framework's result of an asynchronous call of several server actions; no call of
 * that kind is made by the client.
 */
public class AsyncTOsResult {
}
