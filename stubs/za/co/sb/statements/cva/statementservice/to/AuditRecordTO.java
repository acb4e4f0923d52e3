package za.co.sb.statements.cva.statementservice.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's audit record of a notice instruction: what was done to it (for
 * instance created, audited, authorised, declined, cancelled), by which user and when.
 */
public class AuditRecordTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String action;
    private String userName;
    private Date actionDate;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }
}
