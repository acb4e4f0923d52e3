package za.co.sb.core.common.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's log of the issues a service met answering a request.
 */
public class IssueLogTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<IssueTO> issues = new ArrayList<>();

    public List<IssueTO> getIssues() {
        return issues;
    }

    public void setIssues(List<IssueTO> issues) {
        this.issues = issues;
    }
}
