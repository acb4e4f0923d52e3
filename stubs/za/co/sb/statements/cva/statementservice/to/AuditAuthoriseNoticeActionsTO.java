package za.co.sb.statements.cva.statementservice.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's notice action awaiting audit or authorisation (or open to
 * cancellation), one row of the audit/authorise screen: the notice instruction's key, the key of the
 * notice account it is for, its type (Give, Repair, Cancel) and status, the date it was created, its
 * maturity date in milliseconds and whether the user moved that date on, and whether the signed-in user
 * initiated it (an initiator may not audit or authorise it).
 */
public class AuditAuthoriseNoticeActionsTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long noticeInstructionsKey;
    private Long accountKey;
    private String type;
    private String status;
    private Date dateCreated;
    private Long maturityDate;
    private boolean maturityDateModified;
    private boolean initiator;

    public Long getNoticeInstructionsKey() {
        return noticeInstructionsKey;
    }

    public void setNoticeInstructionsKey(Long noticeInstructionsKey) {
        this.noticeInstructionsKey = noticeInstructionsKey;
    }

    public Long getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Long getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Long maturityDate) {
        this.maturityDate = maturityDate;
    }

    public boolean isMaturityDateModified() {
        return maturityDateModified;
    }

    public void setMaturityDateModified(boolean maturityDateModified) {
        this.maturityDateModified = maturityDateModified;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }
}
