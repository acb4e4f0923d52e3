package za.co.sb.statements.cva.statementservice.to;

import java.util.Date;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for an account's real-time details over a date range.
 */
public class RTMDetailQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private RouterTO routerTO;
    private String accountNumber;
    private String acctBranch;
    private String branchCode;
    private String lastTrnBalanceCurr;
    private Date fromDate;
    private Date toDate;

    public RouterTO getRouterTO() {
        return routerTO;
    }

    public void setRouterTO(RouterTO routerTO) {
        this.routerTO = routerTO;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAcctBranch() {
        return acctBranch;
    }

    public void setAcctBranch(String acctBranch) {
        this.acctBranch = acctBranch;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getLastTrnBalanceCurr() {
        return lastTrnBalanceCurr;
    }

    public void setLastTrnBalanceCurr(String lastTrnBalanceCurr) {
        this.lastTrnBalanceCurr = lastTrnBalanceCurr;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
