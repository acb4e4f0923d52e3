package za.co.sb.statements.cva.statementservice.to;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's real-time movements of an account.
 */
public class RTMovementandInterestTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private MovementListTO mvmntlistTO;

    public MovementListTO getMvmntlistTO() {
        return mvmntlistTO;
    }

    public void setMvmntlistTO(MovementListTO mvmntlistTO) {
        this.mvmntlistTO = mvmntlistTO;
    }
}
