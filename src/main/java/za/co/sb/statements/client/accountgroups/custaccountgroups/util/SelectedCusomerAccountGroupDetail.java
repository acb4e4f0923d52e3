package za.co.sb.statements.client.accountgroups.custaccountgroups.util;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import za.co.sb.core.datamodel.Data;
import za.co.sb.statements.accountgroupservice.to.UserAccountGroupDetailTO;

/**
 * The customer account group shown on the view screen, as the update screen takes it over: its name,
 * key, version and service agreement, its accounts, its user account groups (sub groups) as the server
 * sent them and the tree the view built of them.
 */
public class SelectedCusomerAccountGroupDetail
{
    /** The name of the customer account group */
    private String selectedCustomerAccountGroupName;

    /** The name of the service agreement the group is linked to */
    private String selectedServiceAgreementName;

    /** The key of the customer account group */
    private Long customerAccountGroupKey;

    /** The version number of the customer account group */
    private Long versionNumber;

    /** The accounts of the customer account group, as rows of the accounts table */
    private List<Data> dataListForAccountGroupDetail;

    /** The user account groups of the customer account group, as the server sent them */
    private List<UserAccountGroupDetailTO> listOfUserAccountGroupsAsswithSelectedCAG;

    /** The tree of the sub groups: the group's name at the root, a NodeSubGroup in every other node */
    private DefaultMutableTreeNode userAccountGroupHierarchy;

    /**
     * @return the name of the customer account group
     */
    public String getSelectedCustomerAccountGroupName()
    {
        return selectedCustomerAccountGroupName;
    }

    /**
     * @param selectedCustomerAccountGroupName the name of the customer account group to set
     */
    public void setSelectedCustomerAccountGroupName(String selectedCustomerAccountGroupName)
    {
        this.selectedCustomerAccountGroupName = selectedCustomerAccountGroupName;
    }

    /**
     * @return the name of the service agreement the group is linked to
     */
    public String getSelectedServiceAgreementName()
    {
        return selectedServiceAgreementName;
    }

    /**
     * @param selectedServiceAgreementName the name of the service agreement to set
     */
    public void setSelectedServiceAgreementName(String selectedServiceAgreementName)
    {
        this.selectedServiceAgreementName = selectedServiceAgreementName;
    }

    /**
     * @return the key of the customer account group
     */
    public Long getCustomerAccountGroupKey()
    {
        return customerAccountGroupKey;
    }

    /**
     * @param customerAccountGroupKey the key of the customer account group to set
     */
    public void setCustomerAccountGroupKey(Long customerAccountGroupKey)
    {
        this.customerAccountGroupKey = customerAccountGroupKey;
    }

    /**
     * @return the version number of the customer account group
     */
    public Long getVersionNumber()
    {
        return versionNumber;
    }

    /**
     * @param versionNumber the version number of the customer account group to set
     */
    public void setVersionNumber(Long versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    /**
     * @return the accounts of the customer account group
     */
    public List<Data> getDataListForAccountGroupDetail()
    {
        return dataListForAccountGroupDetail;
    }

    /**
     * @param dataListForAccountGroupDetail the accounts of the customer account group to set
     */
    public void setDataListForAccountGroupDetail(List<Data> dataListForAccountGroupDetail)
    {
        this.dataListForAccountGroupDetail = dataListForAccountGroupDetail;
    }

    /**
     * @return the user account groups of the customer account group
     */
    public List<UserAccountGroupDetailTO> getListOfUserAccountGroupsAsswithSelectedCAG()
    {
        return listOfUserAccountGroupsAsswithSelectedCAG;
    }

    /**
     * @param listOfUserAccountGroupsAsswithSelectedCAG the user account groups of the customer account group to set
     */
    public void setListOfUserAccountGroupsAsswithSelectedCAG(
            List<UserAccountGroupDetailTO> listOfUserAccountGroupsAsswithSelectedCAG)
    {
        this.listOfUserAccountGroupsAsswithSelectedCAG = listOfUserAccountGroupsAsswithSelectedCAG;
    }

    /**
     * @return the tree of the sub groups
     */
    public DefaultMutableTreeNode getUserAccountGroupHierarchy()
    {
        return userAccountGroupHierarchy;
    }

    /**
     * @param userAccountGroupHierarchy the tree of the sub groups to set
     */
    public void setUserAccountGroupHierarchy(DefaultMutableTreeNode userAccountGroupHierarchy)
    {
        this.userAccountGroupHierarchy = userAccountGroupHierarchy;
    }
}
