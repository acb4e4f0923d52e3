package za.co.sb.core.common.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the framework's answer to a create, update or delete: the transfer object the service
 * made or changed, or the issues that stopped it.
 */
public class ResultTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private TransferObject transferObject;
    private List<IssueTO> issues = new ArrayList<>();

    public TransferObject getTransferObject() {
        return transferObject;
    }

    public void setTransferObject(TransferObject transferObject) {
        this.transferObject = transferObject;
    }

    public List<IssueTO> getIssues() {
        return issues;
    }

    public void setIssues(List<IssueTO> issues) {
        this.issues = issues;
    }

    public boolean hasIssues() {
        return issues != null && !issues.isEmpty();
    }
}
