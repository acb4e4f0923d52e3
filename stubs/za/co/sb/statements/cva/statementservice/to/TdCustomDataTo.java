package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's term deposit data of an account inquiry.
 */
public class TdCustomDataTo implements TransferObject {

    private static final long serialVersionUID = 1L;
    private GdCustomDataTo gdCustomDataTo;

    public GdCustomDataTo getGdCustomDataTo() {
        return gdCustomDataTo;
    }

    public void setGdCustomDataTo(GdCustomDataTo gdCustomDataTo) {
        this.gdCustomDataTo = gdCustomDataTo;
    }
}
