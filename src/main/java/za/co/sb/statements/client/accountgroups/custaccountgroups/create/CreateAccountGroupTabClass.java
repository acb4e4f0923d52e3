/*
 * Builds a Swing panel for entering a new account group: a name field, a service agreement combo
 * box, a row of account buttons and an accounts table, stacked in one GridBagLayout column. The
 * constructor calls setup, which must build the table in initialiseComponents before
 * getPnlMainPanel places it, because the table getter does not create it. Most other widgets are
 * created lazily by their getters and cached in fields, so repeated calls return the same
 * instance. validateScreen performs no checks and reports success.
 */
package za.co.sb.statements.client.accountgroups.custaccountgroups.create;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;

import za.co.sb.core.client.components.button.SBI18NButton;
import za.co.sb.core.client.components.button.SBNavButton;
import za.co.sb.core.client.components.combobox.SBJComboBox;
import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.label.SBI18NLabel;
import za.co.sb.core.client.components.table.SBScrollableTable3;
import za.co.sb.core.client.components.table.SBTable3;
import za.co.sb.core.client.components.textfield.SBTextField;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.statements.common.client.accountgroups.AbstractAccountGroupsTabClass;

/**
 * This class represents the GUI screen used for creating a new account group
 */
public class CreateAccountGroupTabClass extends AbstractAccountGroupsTabClass
{
    /**
     * Root container, built once by getPnlMainPanel and then reused on later calls.
     */
    private SBPanel pnlMainPanel = null;

    private SBI18NLabel lblProvideAccGroupDetails = null;
    
    private SBI18NLabel lblAccountgroupName = null;
    
    private SBTextField txtAccountGroupName= null;

    private SBI18NLabel lblServiceAgreement = null;
   
    private SBJComboBox cbxServiceAgreement = null;

    private SBNavButton btnAddAccounts = null;

    private SBI18NButton btnRemoveSelected = null;

    private SBPanel pnlSelectAccountPanel = null;

    /**
     * Unlike the other widgets this has no lazy getter; it stays null until initialiseComponents
     * runs.
     */
    private SBScrollableTable3 tblCustomerAccGroups  ;
    
    private SBI18NLabel lblselectAccForAgreement = null;
    
    private String className = CreateAccountGroupTabClass.class.getName();
   
    /**
     * Never reassigned here, so validateScreen always reports success.
     */
    private boolean returnValue= true;
    
    /**
     * Field initialisers run after super() returns but before the constructor body, so the logger
     * is ready by the time setup logs.
     */
    private Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    /**
     * Constructor for Create Account Group Tab
     */
    public CreateAccountGroupTabClass()
    {
        super () ;
        // Builds the whole screen at construction, so callers get a fully populated panel.
        setup();
    }

    /**
     * Initialize the application by building the panel
     */
    protected void setup()
    {
        log.logp(Level.FINE, className, "setup", "Entering into Setup method");
        // Must come first: getPnlMainPanel adds the table, and a null table would reach the layout
        // otherwise.
        initialiseComponents();
        // A one-cell grid makes the main panel fill this tab completely.
        setLayout(new GridLayout(1, 1));
        setSize(new Dimension(918, 286));
        add(getPnlMainPanel());
        log.logp(Level.FINE, className, "setup", "Exiting from Setup method");

    }

    /**
     * Initiates the components in the class.
     */
    protected void initialiseComponents()
    {
      //Initializing the account table with necessary columns.
        InputStream inputStream = Thread.currentThread().getContextClassLoader()
        .getResourceAsStream("stat_selectAccountsTableWithoutClick.xml");
        // The column layout comes from an XML classpath resource loaded through the thread's
        // context class loader.
        tblCustomerAccGroups = new SBScrollableTable3(new SBTable3(inputStream));
        // Clearing the row sorter leaves rows in model order, so header clicks do not reorder
        // them.
        tblCustomerAccGroups.getSBTable3().setRowSorter(null);
    }

    /**
     * Returns the panel that holds all the user interface elements for the new
     * account group creation.
     */
  private SBPanel getPnlMainPanel()
    {
        // Assembled only on the first call; later calls return the cached panel unchanged.
        if (pnlMainPanel == null)
        {
        	// All children share gridx 0, so the form is one column whose rows run from gridy 0
        	// (heading) to 7 (table); this label sits in row 3.
        	GridBagConstraints selectAccForAgreementConstraints = new GridBagConstraints();
        	selectAccForAgreementConstraints.gridx = 0;
        	selectAccForAgreementConstraints.anchor = GridBagConstraints.NORTHWEST;
        	selectAccForAgreementConstraints.insets = new Insets(10, 10, 10, 10);
        	selectAccForAgreementConstraints.gridy = 3;
        	lblselectAccForAgreement = new SBI18NLabel("INIselectAccForAgreement");
        	// The table is the only child given weights and BOTH fill, so it absorbs all spare
        	// space, and gridwidth 2 lets it span beyond the single form column.
        	GridBagConstraints tableConstraints = new GridBagConstraints();
        	tableConstraints.insets = new Insets(10, 10, 10, 10);
        	tableConstraints.gridy = 7;
        	tableConstraints.ipadx = 0;
        	tableConstraints.ipady = 0;
        	tableConstraints.anchor = GridBagConstraints.NORTHWEST;
        	tableConstraints.weightx = 1.0;
        	tableConstraints.weighty = 1.0;
        	tableConstraints.fill = GridBagConstraints.BOTH;
        	tableConstraints.gridwidth = 2;
        	tableConstraints.gridx = 0;
            // Row 6 holds the button strip; ipadx 14 widens it by 14 pixels over its natural
            // width.
            GridBagConstraints selectPanelConstraints = new GridBagConstraints();
            selectPanelConstraints.insets = new Insets(10, 10, 0, 10);
            selectPanelConstraints.gridy = 6;
            selectPanelConstraints.ipadx = 14;
            selectPanelConstraints.ipady = 0;
            selectPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
            selectPanelConstraints.gridx = 0;
            GridBagConstraints cbxConstraints = new GridBagConstraints();
            cbxConstraints.fill = GridBagConstraints.NONE;
            cbxConstraints.gridx = 0;
            cbxConstraints.gridy = 5;
            // ipadx is added to the combo's 150-pixel size, so it is laid out about 150 + 121 =
            // 271 pixels wide.
            cbxConstraints.ipadx = 121;
            cbxConstraints.ipady = 0;
            cbxConstraints.weightx = 0.0;
            cbxConstraints.anchor = GridBagConstraints.NORTHWEST;
            cbxConstraints.insets = new Insets(0, 10, 0, 10);
            GridBagConstraints serviceAgreementLabelConstraints = new GridBagConstraints();
            serviceAgreementLabelConstraints.insets = new Insets(0, 10, 0, 10);
            serviceAgreementLabelConstraints.gridy = 4;
            serviceAgreementLabelConstraints.ipadx = 72;
            serviceAgreementLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            serviceAgreementLabelConstraints.gridx = 0;
            GridBagConstraints txtConstraints = new GridBagConstraints();
            // VERTICAL fill stretches only the height within its row, so with ipadx 118 the field
            // stays near 150 + 118 = 268 pixels wide despite weightx 1.0.
            txtConstraints.fill = GridBagConstraints.VERTICAL;
            txtConstraints.gridx = 0;
            txtConstraints.gridy = 2;
            txtConstraints.ipadx = 118;
            txtConstraints.weightx = 1.0;
            txtConstraints.anchor = GridBagConstraints.NORTHWEST;
            txtConstraints.insets = new Insets(0, 10, 0, 10);
            GridBagConstraints accountGroupNameLabelConstraints = new GridBagConstraints();
            accountGroupNameLabelConstraints.insets = new Insets(0, 10, 0, 10);
            accountGroupNameLabelConstraints.gridy = 1;
            accountGroupNameLabelConstraints.ipadx = 120;
            accountGroupNameLabelConstraints.ipady = 2;
            accountGroupNameLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            accountGroupNameLabelConstraints.gridx = 0;
            // Top heading in row 0, padded 243 by 17 pixels so it reserves room above the form.
            GridBagConstraints detailsLabelConstraints = new GridBagConstraints();
            detailsLabelConstraints.insets = new Insets(10, 10, 0, 10);
            detailsLabelConstraints.gridy = 0;
            detailsLabelConstraints.ipadx = 243;
            detailsLabelConstraints.ipady = 17;
            detailsLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            detailsLabelConstraints.gridx = 0;
            lblServiceAgreement = new SBI18NLabel("INIserviceAgreement", true, 0);
            lblProvideAccGroupDetails = new SBI18NLabel("INIprovideAccGroupDetail");
            pnlMainPanel = new SBPanel();
            pnlMainPanel.setLayout(new GridBagLayout());
            pnlMainPanel.setSize(new Dimension(969, 443));
            // The order of add calls does not set position; each constraint's gridy decides the
            // row.
            pnlMainPanel.add(lblProvideAccGroupDetails, detailsLabelConstraints);
            pnlMainPanel.add(getLblAccountgroupName(), accountGroupNameLabelConstraints);
            pnlMainPanel.add(getTxtAccountGroupName(), txtConstraints);
            pnlMainPanel.add(lblServiceAgreement, serviceAgreementLabelConstraints);
            pnlMainPanel.add(getCbxServiceAgreement(), cbxConstraints);
            pnlMainPanel.add(getPnlSelectAccountPanel(), selectPanelConstraints);
            pnlMainPanel.add(getTblCustomerAccGroups(), tableConstraints);
            pnlMainPanel.add(lblselectAccForAgreement, selectAccForAgreementConstraints);
            
            
            }
        // Returns the same panel on every call once built.
        return pnlMainPanel;
   }

   /**
    * lblAccountgroupName, the label of the account group name field
    */
   private SBI18NLabel getLblAccountgroupName()
   {
       // Lazy creation, so the label is built once and shared by every caller.
       if(lblAccountgroupName == null)
       {
           lblAccountgroupName = new SBI18NLabel("INIaccountGroupName", true, 0);
       }
       return lblAccountgroupName;
   }
   
   
   /**
    * Account Group Name text field instance, used to create getTxtAccountGroupName
    */
   public SBTextField getTxtAccountGroupName()
   {
       if(txtAccountGroupName == null)
       {
           txtAccountGroupName = new SBTextField("txtAccountGroupName");
           // Setting size, minimum, maximum and preferred to the same 150 by 22 stops layouts from
           // resizing the field.
           txtAccountGroupName.setSize(new Dimension(150, 22));
           txtAccountGroupName.setMinimumSize(new Dimension(150, 22));
           txtAccountGroupName.setMaximumSize(new Dimension(150, 22));
           txtAccountGroupName.setPreferredSize(new Dimension(150, 22));
       }
       return txtAccountGroupName;
}
   
   
   
  /**
   * cbxServiceAgreement instance, used to create ComboBox
   */
   @Override
   public SBJComboBox getCbxServiceAgreement()
   {
       if(cbxServiceAgreement == null)
       {
           // Fixed at 150 by 22 pixels like the name field, so only the GridBag ipadx widens it.
           cbxServiceAgreement = new SBJComboBox();
           cbxServiceAgreement.setSize(new Dimension(150, 22));
           cbxServiceAgreement.setMinimumSize(new Dimension(150, 22));
           cbxServiceAgreement.setMaximumSize(new Dimension(150, 22));
           cbxServiceAgreement.setPreferredSize(new Dimension(150, 22));
       }
       return cbxServiceAgreement;
}
   
   /**
    * btnRemoveSelected instance, created hidden
    */
   public SBI18NButton getBtnRemoveSelected()
    {
       if(btnRemoveSelected == null)
       {
           btnRemoveSelected = new SBI18NButton("INIremoveSelected");
           // Created hidden, so only the add button shows until some caller makes this visible.
           btnRemoveSelected.setVisible(false);
       }
       return btnRemoveSelected;
    }

   
    /**
     * btnAddAccounts instance, used to create NavigatorButton
     */
    public SBNavButton getBtnAddAccounts()
    {
        // The first constructor argument is kept as given alongside the label key.
        if (btnAddAccounts == null)
            btnAddAccounts = new SBNavButton("AddAccounts", "INIaddAccounts");
        return btnAddAccounts ;
    }

    /**
     * Returns SBScrollableTable3 as TblCustomerAccGroups
     */
    public SBScrollableTable3 getTblCustomerAccGroups()
    {
        // Returns the table built in initialiseComponents, or null if that has not yet run.
        return tblCustomerAccGroups;
    }
    
    /**
     * Returns  panel (which is having two buttons add account and remove selected) as pnlSelectAccountPanel
     */
    private SBPanel getPnlSelectAccountPanel()
    {
        if(pnlSelectAccountPanel == null)
        {
            pnlSelectAccountPanel = new SBPanel();
            // The field was assigned just above, so this nested getter call returns the same panel
            // rather than building another one.
            pnlSelectAccountPanel.setLayout(new BoxLayout(getPnlSelectAccountPanel(), BoxLayout.X_AXIS));
            pnlSelectAccountPanel.add(getBtnAddAccounts(), null);
            // A fixed 10-pixel gap separates the two buttons along the horizontal box.
            pnlSelectAccountPanel.add(Box.createHorizontalStrut(10));
            pnlSelectAccountPanel.add(getBtnRemoveSelected(), null);
        }
        return pnlSelectAccountPanel;
    }

    /**
     * Returns the validation result of the screen; no checks are performed here.
     * @param action - the action being validated
     * @return returnValue, which is always true
     */
    public boolean validateScreen(String action)
    {
        // The action argument is ignored, so every action validates the same way.
        return returnValue;
    }

}
