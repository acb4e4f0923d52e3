package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's notice instructions of an account, with whether the account's
 * entity may act on notice instructions at all.
 */
public class NoticeInstructionsListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private boolean entityActive;
    private List<NoticeInstructionsTO> noticeInstructionsTOList = new ArrayList<>();

    public boolean isEntityActive() {
        return entityActive;
    }

    public void setEntityActive(boolean entityActive) {
        this.entityActive = entityActive;
    }

    public List<NoticeInstructionsTO> getNoticeInstructionsTOList() {
        return noticeInstructionsTOList;
    }

    public void setNoticeInstructionsTOList(List<NoticeInstructionsTO> noticeInstructionsTOList) {
        this.noticeInstructionsTOList = noticeInstructionsTOList;
    }
}
