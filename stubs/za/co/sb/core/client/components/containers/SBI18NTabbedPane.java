package za.co.sb.core.client.components.containers;

import java.awt.Component;
import java.util.List;

import javax.swing.JTabbedPane;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.core.client.internationalizer.Internationalizer;

/**
 * Stand-in for the framework's tabbed pane whose tab titles are bundle keys. A tab added with a
 * list of permissions (FAPs) is enabled only when the signed-in user has one of them.
 */
public class SBI18NTabbedPane extends JTabbedPane {

    private static final long serialVersionUID = 1L;

    /**
     * Adds a tab titled with the text of the key; add(key, component) comes here too.
     */
    @Override
    public void addTab(String titleKey, Component component) {
        super.addTab(Internationalizer.getInstance().retrieveValue(titleKey), component);
    }

    public Component add(String titleKey, Component component, List<String> fapList) {
        add(titleKey, component);
        boolean permitted = false;
        for (String fap : fapList) {
            permitted |= AccessPermissionsSingleton.getInstance().hasPermission(fap);
        }
        setEnabledAt(indexOfComponent(component), permitted);
        return component;
    }
}
