package za.co.sb.core.client.components.containers;

import java.awt.Component;

/**
 * Stand-in for the framework's wizard pane: a tabbed pane whose tab titles are bundle keys, one tab
 * a step of the wizard. Only the current step's tab is enabled, so the user goes from step to step
 * by the screen's own buttons (next, back), which move the pane with {@link #moveNext()} and
 * {@link #movePrevious()}.
 */
public class SBI18NCustomUIWizardPane extends SBI18NTabbedPane {

    private static final long serialVersionUID = 1L;

    /**
     * Adds a step after those the pane holds; it is enabled only if it is the current step.
     */
    @Override
    public Component add(String titleKey, Component component) {
        super.add(titleKey, component);
        int index = indexOfComponent(component);
        setEnabledAt(index, index == getSelectedIndex());
        return component;
    }

    /**
     * Makes the step at the index the current one, the only one enabled.
     */
    public void setSelectedWizardIndex(int index) {
        setEnabledAt(index, true);
        setSelectedIndex(index);
        for (int tab = 0; tab < getTabCount(); tab++) {
            setEnabledAt(tab, tab == index);
        }
    }

    /**
     * Goes to the next step; on the last step it stays there.
     */
    public void moveNext() {
        if (getSelectedIndex() < getTabCount() - 1) {
            setSelectedWizardIndex(getSelectedIndex() + 1);
        }
    }

    /**
     * Goes back to the step before; on the first step it stays there.
     */
    public void movePrevious() {
        if (getSelectedIndex() > 0) {
            setSelectedWizardIndex(getSelectedIndex() - 1);
        }
    }
}
