package za.co.sb.statements.cva.statementservice.to;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's query for an account's real-time movements and details.
 */
public class RTMovementandInterestQueryTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private MovementQueryTO movementQueryTO;
    private RTMDetailQueryTO rtmDetailQueryTO;

    public MovementQueryTO getMovementQueryTO() {
        return movementQueryTO;
    }

    public void setMovementQueryTO(MovementQueryTO movementQueryTO) {
        this.movementQueryTO = movementQueryTO;
    }

    public RTMDetailQueryTO getRtmDetailQueryTO() {
        return rtmDetailQueryTO;
    }

    public void setRtmDetailQueryTO(RTMDetailQueryTO rtmDetailQueryTO) {
        this.rtmDetailQueryTO = rtmDetailQueryTO;
    }
}
