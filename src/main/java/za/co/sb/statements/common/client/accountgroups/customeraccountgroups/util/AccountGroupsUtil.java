package za.co.sb.statements.common.client.accountgroups.customeraccountgroups.util;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import za.co.sb.core.client.components.containers.SBPanel;
import za.co.sb.core.client.components.dialog.SBI18NDisplayDialog;
import za.co.sb.core.client.components.navigation.SBMessage;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.core.datamodel.Data;

/**
 * The rules the customer account group screens and their sub group (user account group) tabs and
 * popups share: the checks of a group's and a sub group's name, the confirmations asked before data is
 * lost or removed, and the comparison and copying of the account rows.
 */
public final class AccountGroupsUtil
{
    /** The key of an account row, which identifies the agreement's account */
    private static final String AGREEMENT_ACCOUNT_KEY = "AgreementAccountKey";

    /** Message type of an error shown on the screen */
    private static final int ERROR_MESSAGE = 0;

    private static final String INI_WARNING = "INIwarning";

    private static String className = AccountGroupsUtil.class.getName();

    private static Logger log = LoggerFactory.getLoggerComponent().getLogger(className);

    private AccountGroupsUtil()
    {
    }

    /**
     * Checks the name given to a customer account group: it must not be empty and no other group of the
     * customer may have it already (ignoring case and surrounding blanks). When the check fails, the
     * reason is shown as the screen's error message.
     *
     * @param screen the screen that shows the error
     * @param accountGroupNames the names of the customer's other account groups, may be null
     * @param accountGroupName the name entered
     * @return true if the name may be used
     */
    public static boolean validateAccountGroupName(SBPanel screen, List<?> accountGroupNames, String accountGroupName)
    {
        String name = accountGroupName == null ? "" : accountGroupName.trim();
        if ("".equals(name))
        {
            showError(screen, "ERRaccountGroupNameMandatory", new String[0]);
            return false;
        }
        if (containsIgnoringCase(accountGroupNames, name))
        {
            log.logp(Level.FINE, className, "validateAccountGroupName", "Account group name already in use: " + name);
            showError(screen, "ERRaccountGroupNameExists", new String[] { name });
            return false;
        }
        return true;
    }

    /**
     * Checks the name given to an account sub group: it must not be empty and no other sub group of the
     * customer account group may have it already, whatever its case. When the check fails, the reason is
     * shown as the screen's error message.
     *
     * @param screen the screen (or popup) that shows the error
     * @param subGroupNames the names of the sub groups already in the customer account group, may be null
     * @param subGroupName the name entered
     * @return true if the name may be used
     */
    public static boolean validateAccountSubGroupNameCaseInsensitive(SBPanel screen, List<String> subGroupNames,
            String subGroupName)
    {
        String name = subGroupName == null ? "" : subGroupName.trim();
        if ("".equals(name))
        {
            showError(screen, "ERRsubGroupNameMandatory", new String[0]);
            return false;
        }
        if (containsIgnoringCase(subGroupNames, name))
        {
            log.logp(Level.FINE, className, "validateAccountSubGroupNameCaseInsensitive",
                    "Sub group name already in use: " + name);
            showError(screen, "ERRsubGroupNameExists", new String[] { name });
            return false;
        }
        return true;
    }

    /**
     * Warns that the data entered on the screen is not saved and asks whether to leave the screen.
     *
     * @param screen the screen being left
     * @return true if the user chooses to leave and lose the data
     */
    public static boolean showWarningMessforUnsavedData(Component screen)
    {
        int optionSelected = SBI18NDisplayDialog.showI18NWarningDialog(screen, "gWRNunsavedAccountGroupData",
                INI_WARNING, JOptionPane.YES_NO_OPTION);
        return optionSelected == JOptionPane.YES_OPTION;
    }

    /**
     * Asks whether to remove the selected accounts from the sub group.
     *
     * @return true if the user confirms the removal
     */
    public static boolean showWarnMessForRemovalOfAccounts()
    {
        String[] options = { "INIyes", "INIno" };
        int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog("gWRNremoveAccountsFromSubGroup", INI_WARNING,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, options);
        return optionSelected == 0;
    }

    /**
     * Asks whether to delete the sub group, with the sub groups beneath it.
     *
     * @param screen the account group screen the sub group belongs to
     * @param subGroupName the name of the sub group to delete
     * @return true if the user confirms the deletion
     */
    public static boolean showWarningMessageForDeleteAccSubGrp(SBPanel screen, String subGroupName)
    {
        if (screen != null)
        {
            screen.resetMessage();
        }
        String[] options = { "INIdelete", "INIcancel" };
        SBMessage message = new SBMessage(ERROR_MESSAGE, "gWRNdeleteAccSubGroupConfirmMessage",
                new String[] { subGroupName == null ? "" : subGroupName.trim() });
        int optionSelected = SBI18NDisplayDialog.showI18NOptionsDialog(message, INI_WARNING, JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, options);
        return optionSelected == 0;
    }

    /**
     * Compares two account rows: they are the same account when their agreement account keys are equal.
     *
     * @param data1 the first account row
     * @param data2 the second account row
     * @return true if both rows are the same agreement account
     */
    public static boolean compareData(Data data1, Data data2)
    {
        if (data1 == null || data2 == null)
        {
            return false;
        }
        String key1 = data1.getValue(AGREEMENT_ACCOUNT_KEY);
        String key2 = data2.getValue(AGREEMENT_ACCOUNT_KEY);
        if (key1 == null || key2 == null)
        {
            return false;
        }
        try
        {
            return Long.valueOf(key1.trim()).equals(Long.valueOf(key2.trim()));
        }
        catch (NumberFormatException e)
        {
            return key1.trim().equals(key2.trim());
        }
    }

    /**
     * Makes a shallow copy of a list of account rows.
     *
     * @param listOfAccounts the list to copy
     * @return the copy, or null if the list is null
     */
    public static ArrayList<Data> getCopyOFListObject(List<Data> listOfAccounts)
    {
        if (listOfAccounts == null)
        {
            return null;
        }
        return new ArrayList<Data>(listOfAccounts);
    }

    /**
     * Whether one of the names equals the given name, ignoring case and surrounding blanks.
     */
    private static boolean containsIgnoringCase(List<?> names, String name)
    {
        if (names != null)
        {
            for (Object existing : names)
            {
                if (existing != null && name.equalsIgnoreCase(existing.toString().trim()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the error on the screen, if there is one.
     */
    private static void showError(SBPanel screen, String messageKey, String[] params)
    {
        if (screen != null)
        {
            screen.setMessage(new SBMessage(ERROR_MESSAGE, messageKey, params));
        }
    }
}
