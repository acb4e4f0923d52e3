package za.co.sb.statements.cva.statementservice.to;

/**
 * Stand-in for the statements service's balances of one account as its detail screen shows them: the list's balances with the closing balance date, the balance status and the screen configuration of the account's type.
 */
public class AccountBalanceDetailTO extends AccountBalanceTO {

    private static final long serialVersionUID = 1L;
    private Long closingBalanceDate;
    private String balanceStatus;
    private StatmentAcntScreenConfigTO stmtAccntScrConfigTO;

    public Long getClosingBalanceDate() {
        return closingBalanceDate;
    }

    public void setClosingBalanceDate(Long closingBalanceDate) {
        this.closingBalanceDate = closingBalanceDate;
    }

    public String getBalanceStatus() {
        return balanceStatus;
    }

    public void setBalanceStatus(String balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public StatmentAcntScreenConfigTO getStmtAccntScrConfigTO() {
        return stmtAccntScrConfigTO;
    }

    public void setStmtAccntScrConfigTO(StatmentAcntScreenConfigTO stmtAccntScrConfigTO) {
        this.stmtAccntScrConfigTO = stmtAccntScrConfigTO;
    }
}
