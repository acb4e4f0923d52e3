package za.co.sb.core.client.components.containers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;

import za.co.sb.core.client.components.field.FillBehavior;
import za.co.sb.core.client.components.field.SimpleField;

/**
 * Stand-in for the framework's helper that lays components out on a container with a grid bag
 * layout (given to the container when it has another): each added component takes the next column(s)
 * of the current row, a new row starts at the first column; x and y move to a given cell. The grid width
 * and height, weights, anchor, fill and insets set on the helper hold for every component added after
 * them, until set again. A space is an empty cell that many pixels wide (with a weight it takes up the
 * room left over).
 */
public class FluentGridBagHelper {

    private final Container container;
    private int column;
    private int row;
    private int gridWidth = 1;
    private int gridHeight = 1;
    private double weightX;
    private double weightY;
    private int anchor = GridBagConstraints.NORTHWEST;
    private int fill = GridBagConstraints.HORIZONTAL;
    private Insets insets = new Insets(2, 2, 2, 2);

    public FluentGridBagHelper(Container container) {
        this.container = container;
        if (!(container.getLayout() instanceof GridBagLayout)) {
            container.setLayout(new GridBagLayout());
        }
    }

    public FluentGridBagHelper add(Component component) {
        container.add(component, new GridBagConstraints(column, row, gridWidth, gridHeight, weightX, weightY, anchor, fill,
                (Insets) insets.clone(), 0, 0));
        column += gridWidth;
        return this;
    }

    /**
     * Adds an empty cell of that width in pixels, laid out like any component added here.
     */
    public FluentGridBagHelper addSpace(int pixels) {
        return add(Box.createRigidArea(new Dimension(pixels, 0)));
    }

    /**
     * Adds a named field (see SimpleField): the component, with a label before it where a label key is
     * given.
     */
    public FluentGridBagHelper addSimpleField(String name, Component component, boolean mandatory,
            FillBehavior fillBehavior, String labelKey) {
        return add(new SimpleField(name, component, mandatory, fillBehavior, labelKey));
    }

    /**
     * Adds a named field whose label text is formatted with the parameters.
     */
    public FluentGridBagHelper addSimpleField(String name, Component component, boolean mandatory,
            FillBehavior fillBehavior, String labelKey, String[] labelParams) {
        return add(new SimpleField(name, component, mandatory, fillBehavior, labelKey, labelParams));
    }

    public FluentGridBagHelper newRow() {
        row++;
        column = 0;
        return this;
    }

    /**
     * The next component goes in that column of the current row.
     */
    public FluentGridBagHelper x(int column) {
        this.column = column;
        return this;
    }

    /**
     * The next component goes in that row, at the current column.
     */
    public FluentGridBagHelper y(int row) {
        this.row = row;
        return this;
    }

    public FluentGridBagHelper gridWidth(int width) {
        this.gridWidth = width;
        return this;
    }

    public FluentGridBagHelper gridHeight(int height) {
        this.gridHeight = height;
        return this;
    }

    public FluentGridBagHelper weightX(double weight) {
        this.weightX = weight;
        return this;
    }

    public FluentGridBagHelper weightY(double weight) {
        this.weightY = weight;
        return this;
    }

    public FluentGridBagHelper insets(int top, int left, int bottom, int right) {
        this.insets = new Insets(top, left, bottom, right);
        return this;
    }

    public FluentGridBagHelper insetTop(int top) {
        this.insets = new Insets(top, insets.left, insets.bottom, insets.right);
        return this;
    }

    public FluentGridBagHelper insetLeft(int left) {
        this.insets = new Insets(insets.top, left, insets.bottom, insets.right);
        return this;
    }

    public FluentGridBagHelper insetRight(int right) {
        this.insets = new Insets(insets.top, insets.left, insets.bottom, right);
        return this;
    }

    public FluentGridBagHelper insetBottom(int bottom) {
        this.insets = new Insets(insets.top, insets.left, bottom, insets.right);
        return this;
    }

    public FluentGridBagHelper anchorN() {
        this.anchor = GridBagConstraints.NORTH;
        return this;
    }

    public FluentGridBagHelper anchorNW() {
        this.anchor = GridBagConstraints.NORTHWEST;
        return this;
    }

    public FluentGridBagHelper anchorNE() {
        this.anchor = GridBagConstraints.NORTHEAST;
        return this;
    }

    public FluentGridBagHelper anchorW() {
        this.anchor = GridBagConstraints.WEST;
        return this;
    }

    public FluentGridBagHelper anchorE() {
        this.anchor = GridBagConstraints.EAST;
        return this;
    }

    public FluentGridBagHelper fillNone() {
        this.fill = GridBagConstraints.NONE;
        return this;
    }

    public FluentGridBagHelper fillHoriz() {
        this.fill = GridBagConstraints.HORIZONTAL;
        return this;
    }

    public FluentGridBagHelper fillVert() {
        this.fill = GridBagConstraints.VERTICAL;
        return this;
    }

    public FluentGridBagHelper fillBoth() {
        this.fill = GridBagConstraints.BOTH;
        return this;
    }
}
