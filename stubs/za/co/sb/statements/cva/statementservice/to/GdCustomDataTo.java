package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's general interest data of an account inquiry: interest accrued, last and next payment dates and total paid, as the host sends them.
 */
public class GdCustomDataTo implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String intAccrued;
    private String intLastPaidDt;
    private String intrstNextPaidDt;
    private String totIntrstPaid;

    public String getIntAccrued() {
        return intAccrued;
    }

    public void setIntAccrued(String intAccrued) {
        this.intAccrued = intAccrued;
    }

    public String getIntLastPaidDt() {
        return intLastPaidDt;
    }

    public void setIntLastPaidDt(String intLastPaidDt) {
        this.intLastPaidDt = intLastPaidDt;
    }

    public String getIntrstNextPaidDt() {
        return intrstNextPaidDt;
    }

    public void setIntrstNextPaidDt(String intrstNextPaidDt) {
        this.intrstNextPaidDt = intrstNextPaidDt;
    }

    public String getTotIntrstPaid() {
        return totIntrstPaid;
    }

    public void setTotIntrstPaid(String totIntrstPaid) {
        this.totIntrstPaid = totIntrstPaid;
    }
}
