package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's audit trail of a notice instruction: its audit records, oldest first.
 */
public class AuditRecordListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<AuditRecordTO> auditRecordTOList = new ArrayList<>();

    public List<AuditRecordTO> getAuditRecordTOList() {
        return auditRecordTOList;
    }

    public void setAuditRecordTOList(List<AuditRecordTO> auditRecordTOList) {
        this.auditRecordTOList = auditRecordTOList;
    }
}
