package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's savings account data of an account inquiry: the notice period for withdrawals and the general data.
 */
public class SbCustomDataTo implements TransferObject {

    private static final long serialVersionUID = 1L;
    private String wdNoticePeriodDays;
    private GdCustomDataTo gdCustomDataTo;

    public String getWdNoticePeriodDays() {
        return wdNoticePeriodDays;
    }

    public void setWdNoticePeriodDays(String wdNoticePeriodDays) {
        this.wdNoticePeriodDays = wdNoticePeriodDays;
    }

    public GdCustomDataTo getGdCustomDataTo() {
        return gdCustomDataTo;
    }

    public void setGdCustomDataTo(GdCustomDataTo gdCustomDataTo) {
        this.gdCustomDataTo = gdCustomDataTo;
    }
}
