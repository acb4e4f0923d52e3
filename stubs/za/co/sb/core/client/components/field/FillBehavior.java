package za.co.sb.core.client.components.field;

import java.awt.GridBagConstraints;

/**
 * Stand-in for the framework's choice of how a field's component fills the room of its field.
 */
public enum FillBehavior {
    NONE(GridBagConstraints.NONE),
    HORIZONTAL(GridBagConstraints.HORIZONTAL),
    VERTICAL(GridBagConstraints.VERTICAL),
    BOTH(GridBagConstraints.BOTH);

    private final int gridBagFill;

    FillBehavior(int gridBagFill) {
        this.gridBagFill = gridBagFill;
    }

    /**
     * The grid bag fill constant of the behaviour.
     */
    public int getGridBagFill() {
        return gridBagFill;
    }
}
