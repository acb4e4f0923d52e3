package za.co.sb.core.client.components.field;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;

import za.co.sb.core.client.components.containers.SBPanel;

/**
 * Stand-in for the framework's panel of named fields (added through FluentGridBagHelper.addSimpleField),
 * laid out in a grid bag. A field is found by its name, also inside the panels it holds.
 */
public class SimpleFieldContainer extends SBPanel {

    private static final long serialVersionUID = 1L;

    public SimpleFieldContainer() {
        super(new GridBagLayout());
    }

    /**
     * The component of the field of that name, or null.
     */
    public Component findComponent(String name) {
        SimpleField field = findField(name);
        return field == null ? null : field.getComponent();
    }

    /**
     * The field of that name, or null.
     */
    public SimpleField findField(String name) {
        return findField(this, name);
    }

    private static SimpleField findField(Container container, String name) {
        for (Component child : container.getComponents()) {
            if (child instanceof SimpleField && name.equals(child.getName())) {
                return (SimpleField) child;
            }
            if (child instanceof Container) {
                SimpleField found = findField((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
