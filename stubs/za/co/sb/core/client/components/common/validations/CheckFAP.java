package za.co.sb.core.client.components.common.validations;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the framework's permission (FAP) check: whether the permissions a user holds, as
 * {@link za.co.sb.core.client.authentication.AccessPermissionsSingleton} gives them, include one of
 * the permissions an action needs.
 */
public final class CheckFAP {

    private CheckFAP() {
    }

    /**
     * @return true when the held permissions include at least one of the FAPs asked for
     */
    public static boolean isFAPSValid(List<String> faps, Collection<String> accessPermissions) {
        if (faps == null || accessPermissions == null) {
            return false;
        }
        for (String fap : faps) {
            if (accessPermissions.contains(fap)) {
                return true;
            }
        }
        return false;
    }
}
