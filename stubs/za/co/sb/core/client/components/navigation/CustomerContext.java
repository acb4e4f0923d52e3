package za.co.sb.core.client.components.navigation;

import za.co.sb.core.client.authentication.UserSingleton;

/**
 * Stand-in for the framework's customer context: the customer the signed-in user works for.
 */
public class CustomerContext {

    public Long getCustomerId() {
        return UserSingleton.getCustomerKey();
    }

    public String getName() {
        return UserSingleton.getCustomerDetail("name");
    }

    public String getDisplayCode() {
        return UserSingleton.getCustomerDetail("displayCode");
    }

    public String getStatusCode() {
        return UserSingleton.getCustomerDetail("status");
    }
}
