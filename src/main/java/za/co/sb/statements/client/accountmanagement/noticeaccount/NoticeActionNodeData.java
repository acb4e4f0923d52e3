package za.co.sb.statements.client.accountmanagement.noticeaccount;

import java.util.List;

import za.co.sb.core.datamodel.Data;

/**
 * The notice actions of one account, as one node of the {@link NoticeActionDetailsPanel}: the account's
 * name and number, which head the node, and the table rows of its notice actions.
 */
class NoticeActionNodeData {

    private final String accountName;

    private final String accountNumber;

    private final List<Data> noticeDetails;

    NoticeActionNodeData(String accountName, String accountNumber, List<Data> noticeDetails) {
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.noticeDetails = noticeDetails;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public List<Data> getNoticeDetails() {
        return noticeDetails;
    }
}
