package za.co.sb.core.client.components.field;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Stand-in for the framework's named field that follows the state of its component: a component, with
 * a label before it where a label key is given (an empty key gives no label; " *" ends the label of a
 * mandatory field), filling the field's room as its fill behaviour says. The label is enabled while the
 * component is, and the field shows only while the component does, so a disabled or hidden component
 * takes its label along.
 */
public class StateAwareField extends SimpleField {

    private static final long serialVersionUID = 1L;

    public StateAwareField(String name, Component component, boolean mandatory, FillBehavior fillBehavior,
            String labelKey) {
        super(name, component, mandatory, fillBehavior, labelKey == null || labelKey.isEmpty() ? null : labelKey);
        followState();
        component.addPropertyChangeListener("enabled", event -> followState());
        component.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                followState();
            }

            @Override
            public void componentHidden(ComponentEvent event) {
                followState();
            }
        });
    }

    /**
     * Enables the label as the component is enabled and shows the field as the component is shown.
     */
    private void followState() {
        Component component = getComponent();
        for (Component child : getComponents()) {
            if (child != component) {
                child.setEnabled(component.isEnabled());
            }
        }
        setVisible(component.isVisible());
    }
}
