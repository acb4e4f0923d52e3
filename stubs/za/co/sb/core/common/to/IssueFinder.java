package za.co.sb.core.common.to;

import java.util.List;

/**
 * Stand-in for the framework's look-up of an issue among the issues a service reported.
 */
public final class IssueFinder {

    private IssueFinder() {
    }

    /**
     * Tells whether one of the issues has the given category and code.
     */
    public static boolean hasIssue(String category, String code, List<IssueTO> issues) {
        if (issues != null) {
            for (IssueTO issue : issues) {
                if (issue != null && category.equals(issue.getCategory()) && code.equals(issue.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }
}
