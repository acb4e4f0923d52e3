package za.co.sb.core.client.components.field;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import za.co.sb.core.client.components.label.SBI18NLabel;

/**
 * Stand-in for the framework's named field: a component, with a label before it where a label key is
 * given (its text formatted with the label parameters where given, ending in " *" for a mandatory field), filling the field's room as its fill behaviour says
 * (a component that fills vertically or both ways takes the field's spare height).
 */
public class SimpleField extends JPanel {

    private static final long serialVersionUID = 1L;
    private final Component component;

    public SimpleField(String name, Component component, boolean mandatory, FillBehavior fillBehavior, String labelKey) {
        this(name, component, mandatory, fillBehavior, labelKey, new String[0]);
    }

    /**
     * @param labelParams the values the label's text is formatted with
     */
    public SimpleField(String name, Component component, boolean mandatory, FillBehavior fillBehavior, String labelKey,
            String[] labelParams) {
        super(new GridBagLayout());
        setName(name);
        setOpaque(false);
        this.component = component;
        component.setName(name);
        int column = 0;
        if (labelKey != null) {
            SBI18NLabel label = new SBI18NLabel(labelKey);
            label.setText(labelKey, labelParams);
            if (mandatory) {
                label.setText(label.getText() + " *");
            }
            add(label, new GridBagConstraints(column++, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        }
        FillBehavior fill = fillBehavior == null ? FillBehavior.NONE : fillBehavior;
        double weightY = fill == FillBehavior.BOTH || fill == FillBehavior.VERTICAL ? 1.0 : 0.0;
        add(component, new GridBagConstraints(column, 0, 1, 1, 1.0, weightY,
                GridBagConstraints.WEST, fill.getGridBagFill(), new Insets(0, 0, 0, 0), 0, 0));
    }

    public Component getComponent() {
        return component;
    }

    /**
     * Gives the component the size it asks for and keeps at least.
     */
    public void setComponentDimensions(int width, int height) {
        Dimension size = new Dimension(width, height);
        component.setPreferredSize(size);
        component.setMinimumSize(size);
        if (component instanceof JComponent) {
            ((JComponent) component).revalidate();
        }
    }
}
