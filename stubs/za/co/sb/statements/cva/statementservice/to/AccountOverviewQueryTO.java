package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's account overview query: the account and the value-date range (milliseconds).
 */
public class AccountOverviewQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private Long accountKey;
    private long fromDate;
    private long toDate;

    public Long getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(Long accountKey) {
        this.accountKey = accountKey;
    }

    public long getFromDate() {
        return fromDate;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }
}
