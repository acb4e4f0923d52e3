package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's notice actions awaiting audit or authorisation, or open to
 * cancellation, of the signed-in customer. Sent back to the service it carries the actions chosen, what
 * to do with them (the user action: AUDIT, AUTHORISE, CANCEL or DECLINE) and the reason given for a cancel
 * or decline.
 */
public class AuditAuthoriseNoticeActionsListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<AuditAuthoriseNoticeActionsTO> auditAuthoriseNoticeActionsTOList = new ArrayList<>();
    private String userAction;
    private String reason;

    public List<AuditAuthoriseNoticeActionsTO> getAuditAuthoriseNoticeActionsTOList() {
        return auditAuthoriseNoticeActionsTOList;
    }

    public void setAuditAuthoriseNoticeActionsTOList(List<AuditAuthoriseNoticeActionsTO> auditAuthoriseNoticeActionsTOList) {
        this.auditAuthoriseNoticeActionsTOList = auditAuthoriseNoticeActionsTOList;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
