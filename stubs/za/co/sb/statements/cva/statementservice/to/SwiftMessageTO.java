package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's statement rendered as a SWIFT message, with the issues met
 * while rendering it.
 */
public class SwiftMessageTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Integer statementNumber;
    private Long statementDate;
    private String message;
    private List<String> issues = new ArrayList<>();

    public Integer getStatementNumber() {
        return statementNumber;
    }

    public void setStatementNumber(Integer statementNumber) {
        this.statementNumber = statementNumber;
    }

    public Long getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(Long statementDate) {
        this.statementDate = statementDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getIssues() {
        return issues;
    }

    public void setIssues(List<String> issues) {
        this.issues = issues;
    }

    public boolean hasIssues() {
        return issues != null && !issues.isEmpty();
    }
}
