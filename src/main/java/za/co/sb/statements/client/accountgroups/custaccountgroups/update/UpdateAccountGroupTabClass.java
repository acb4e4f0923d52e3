package za.co.sb.statements.client.accountgroups.custaccountgroups.update;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import za.co.sb.core.client.components.border.SBI18NTitledBorder;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.label.SBLabel;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.statements.client.accountgroups.custaccountgroups.create.CreateAccountGroupTabClass;

/**
 * This class represents the accounts tab of the GUI screen used for updating an existing account group:
 * the accounts tab of the create screen, holding the group's name, service agreement and accounts, and
 * the value pane the update screen shows above its tabs, with the name and agreement the group was
 * saved with.
 */
public class UpdateAccountGroupTabClass extends CreateAccountGroupTabClass
{
    private static final long serialVersionUID = 1L;

    private SBPanel pnlValuePane = null;

    private SBI18NLabel lblGroupName = null;

    private SBI18NLabel lblServiceAgreementName = null;

    private SBLabel lblGroupNameValue = null;

    private SBLabel lblServiceAgreementValue = null;

    private SBI18NTitledBorder borderValuePane = new SBI18NTitledBorder("INIdetails");

    /**
     * Account Group Name text field instance, holding the name the group is to be saved with
     */
    public SBTextField getTxtGroupName()
    {
        return getTxtAccountGroupName();
    }

    /**
     * Returns the pane the update screen shows above its tabs: the name and the service agreement the
     * account group was saved with.
     */
    public SBPanel getPnlValuePane()
    {
        if (pnlValuePane == null)
        {
            GridBagConstraints agreementValueConstraints = new GridBagConstraints();
            agreementValueConstraints.insets = new Insets(0, 0, 10, 5);
            agreementValueConstraints.gridy = 1;
            agreementValueConstraints.ipadx = 0;
            agreementValueConstraints.ipady = 0;
            agreementValueConstraints.anchor = GridBagConstraints.NORTHWEST;
            agreementValueConstraints.weightx = 1.0D;
            agreementValueConstraints.fill = GridBagConstraints.HORIZONTAL;
            agreementValueConstraints.gridx = 1;
            GridBagConstraints groupNameValueConstraints = new GridBagConstraints();
            groupNameValueConstraints.insets = new Insets(0, 10, 10, 5);
            groupNameValueConstraints.gridy = 1;
            groupNameValueConstraints.ipadx = 0;
            groupNameValueConstraints.ipady = 0;
            groupNameValueConstraints.anchor = GridBagConstraints.NORTHWEST;
            groupNameValueConstraints.gridx = 0;
            GridBagConstraints agreementLabelConstraints = new GridBagConstraints();
            agreementLabelConstraints.insets = new Insets(6, 0, 2, 5);
            agreementLabelConstraints.gridy = 0;
            agreementLabelConstraints.ipadx = 0;
            agreementLabelConstraints.ipady = 0;
            agreementLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            agreementLabelConstraints.gridx = 1;
            GridBagConstraints groupNameLabelConstraints = new GridBagConstraints();
            groupNameLabelConstraints.insets = new Insets(6, 10, 2, 5);
            groupNameLabelConstraints.gridy = 0;
            groupNameLabelConstraints.ipadx = 0;
            groupNameLabelConstraints.ipady = 0;
            groupNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            groupNameLabelConstraints.gridx = 0;
            lblGroupName = new SBI18NLabel("INIgroupName");
            lblServiceAgreementName = new SBI18NLabel("INIserviceAgreement");
            pnlValuePane = new SBPanel();
            pnlValuePane.setLayout(new GridBagLayout());
            pnlValuePane.setBorder(borderValuePane);
            pnlValuePane.add(lblGroupName, groupNameLabelConstraints);
            pnlValuePane.add(lblServiceAgreementName, agreementLabelConstraints);
            pnlValuePane.add(getLblGroupNameValue(), groupNameValueConstraints);
            pnlValuePane.add(getLblServiceAgreementValue(), agreementValueConstraints);
        }
        return pnlValuePane;
    }

    /**
     * lblGroupNameValue, the saved name of the account group shown in the value pane
     */
    public SBLabel getLblGroupNameValue()
    {
        if (lblGroupNameValue == null)
        {
            lblGroupNameValue = new SBLabel("");
            lblGroupNameValue.setSize(new Dimension(300, 22));
            lblGroupNameValue.setMaximumSize(new Dimension(300, 22));
            lblGroupNameValue.setMinimumSize(new Dimension(300, 22));
            lblGroupNameValue.setPreferredSize(new Dimension(300, 22));
        }
        return lblGroupNameValue;
    }

    /**
     * lblServiceAgreementValue, the saved service agreement of the account group shown in the value pane
     */
    public SBLabel getLblServiceAgreementValue()
    {
        if (lblServiceAgreementValue == null)
        {
            lblServiceAgreementValue = new SBLabel("");
        }
        return lblServiceAgreementValue;
    }
}
