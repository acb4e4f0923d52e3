package za.co.sb.core.client.components.containers;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Stand-in for the framework's helper that lays components out on a container with a grid bag
 * layout: each added component takes the next column of the current row, a new row starts at the
 * first column.
 */
public class FluentGridBagHelper {

    private final Container container;
    private int column;
    private int row;

    public FluentGridBagHelper(Container container) {
        this.container = container;
    }

    public FluentGridBagHelper add(Component component) {
        container.add(component, new GridBagConstraints(column++, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        return this;
    }

    public FluentGridBagHelper newRow() {
        row++;
        column = 0;
        return this;
    }
}
