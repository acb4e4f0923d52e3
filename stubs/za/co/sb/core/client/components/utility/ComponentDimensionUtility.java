/*
 * Sets a component's size, preferred, minimum and maximum sizes to one value.
 */
package za.co.sb.core.client.components.utility;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Stand-in for the framework's utility that fixes a component's size.
 */
public final class ComponentDimensionUtility {

    private ComponentDimensionUtility() {
    }

    public static void setDimensions(Component component, int width, int height) {
        Dimension size = new Dimension(width, height);
        component.setSize(size);
        component.setPreferredSize(size);
        component.setMinimumSize(size);
        component.setMaximumSize(size);
    }
}
