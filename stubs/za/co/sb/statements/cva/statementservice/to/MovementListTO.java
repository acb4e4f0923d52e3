package za.co.sb.statements.cva.statementservice.to;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;

/**
 * Stand-in for the statements service's list of movements of an account, with the number of movements
 * found (which may exceed the rows sent) and the nett value of the real-time movements.
 */
public class MovementListTO implements TransferObject {

    private static final long serialVersionUID = 1L;
    private List<MovementTO> movements = new ArrayList<>();
    private long movementCount;
    private int rowCount;
    private BigDecimal nettValue;

    public List<MovementTO> getMovements() {
        return movements;
    }

    public void setMovements(List<MovementTO> movements) {
        this.movements = movements;
    }

    /**
     * The movements as the list of rows for a table.
     */
    public List<MovementTO> getList() {
        return movements;
    }

    public void addMovement(MovementTO movement) {
        movements.add(movement);
    }

    public long getMovementCount() {
        return movementCount;
    }

    public void setMovementCount(long movementCount) {
        this.movementCount = movementCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public BigDecimal getNettValue() {
        return nettValue;
    }

    public void setNettValue(BigDecimal nettValue) {
        this.nettValue = nettValue;
    }
}
