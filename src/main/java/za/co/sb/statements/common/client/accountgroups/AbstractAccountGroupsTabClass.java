package za.co.sb.statements.common.client.accountgroups;

import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;

/**
 * Common super class for the accounts tab of the customer account group screens (create and update).
 * The tab holds the group's name, its service agreement and the accounts of that agreement that belong
 * to the group; the screen fills the service agreement drop down through this class.
 */
public abstract class AbstractAccountGroupsTabClass extends SBPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor for the accounts tab
     */
    public AbstractAccountGroupsTabClass()
    {
        super();
    }

    /**
     * Returns the drop down holding the names of the service agreements the group can be linked to
     */
    public abstract SBJComboBox getCbxServiceAgreement();
}
