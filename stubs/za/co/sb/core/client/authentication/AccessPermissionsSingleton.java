package za.co.sb.core.client.authentication;

import java.util.Arrays;
import java.util.Vector;

/**
 * Stand-in for the sign-in service's permissions of the signed-in user (FAPs), read from the
 * "permissions" line of signin.properties.
 */
public final class AccessPermissionsSingleton {

    private static final AccessPermissionsSingleton INSTANCE = new AccessPermissionsSingleton();

    private final Vector<String> accessPermissions = new Vector<>(
            Arrays.asList(UserSingleton.getSettings().getProperty("permissions", "").trim().split("\\s*,\\s*")));

    private AccessPermissionsSingleton() {
    }

    public static AccessPermissionsSingleton getInstance() {
        return INSTANCE;
    }

    public Vector<String> getAccessPermissions() {
        return accessPermissions;
    }

    public boolean hasPermission(String permission) {
        return accessPermissions.contains(permission);
    }
}
