package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of the signed-in customer's notice deposit accounts.
 */
public class NoticeActionListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<NoticeActionTO> noticeActionTOs = new ArrayList<>();

    public List<NoticeActionTO> getNoticeActionTOs() {
        return noticeActionTOs;
    }

    public void setNoticeActionTOs(List<NoticeActionTO> noticeActionTOs) {
        this.noticeActionTOs = noticeActionTOs;
    }
}
