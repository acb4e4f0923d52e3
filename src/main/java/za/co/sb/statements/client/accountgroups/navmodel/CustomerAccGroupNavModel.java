package za.co.sb.statements.client.accountgroups.navmodel;

import java.util.Map;

import za.co.sb.core.client.components.navigation.NavigationDataModel;

/**
 * Navigation model for the CustomerAccountGroupList screen.
 */

public class CustomerAccGroupNavModel extends NavigationDataModel {

	/** Map consists of row data. */
	private Map rowData;

	/** Agreement Key for selected Customer Account group. */
	private Long agreementKey;

	/** Agreement Name for selected Customer Account group. */
	private String agreementName;

	/** Name of selected Customer Account group. */
	private String customerAccountGroupName;

	/** AccountGroup Key for selected Customer Account group details. */
	private Long customerAccountGroupKey;

	/** Number Of Accounts in the selected customer account group. */
	private Long numberOfAccounts;

	/** Number Of Sub Accounts in the selected customer account group. */
	private Long numberOfSubAccounts;

	/**
	 * Constructor.
	 * 
	 * @param rowData
	 *            the rowData Map
	 */
	public CustomerAccGroupNavModel(Map rowData) {
		this.rowData = rowData;
	}

	/** Constructor. */
	public CustomerAccGroupNavModel() {
	}

	/**
	 * Getter for rowData.
	 * 
	 * @return Map
	 */
	public Map getRowData() {
		return rowData;
	}

	/**
	 * Setter for rowData.
	 * 
	 * @param rowData
	 *            the rowData to set
	 */
	public void setRowData(Map rowData) {
		this.rowData = rowData;
	}

	/**
	 * Retrieve the agreement key for customer account group.
	 * 
	 * @return the agreementKey
	 */
	public Long getAgreementKey() {
		return agreementKey;
	}

	/**
	 * Set the agreement key for customer account group.
	 * 
	 * @param agreementKey
	 *            the agreementKey to set
	 */
	public void setAgreementKey(Long agreementKey) {
		this.agreementKey = agreementKey;
	}

	/**
	 * Retrieve the agreement name for customer account group.
	 * 
	 * @return the agreementName
	 */
	public String getAgreementName() {
		return agreementName;
	}

	/**
	 * Set the agreement name for customer account group.
	 * 
	 * @param agreementName
	 *            the agreementName to set
	 */
	public void setAgreementName(String agreementName) {
		this.agreementName = agreementName;
	}

	/**
	 * Retrieve the customer account group key for customer account group details.
	 * 
	 * @return the customerAccountGroupKey
	 */
	public Long getCustomerAccountGroupKey() {
		return customerAccountGroupKey;
	}

	/**
	 * Set the customer account group key for customer account group details.
	 * 
	 * @param customerAccountGroupKey
	 *            the customerAccountGroupKey to set
	 */
	public void setCustomerAccountGroupKey(Long customerAccountGroupKey) {
		this.customerAccountGroupKey = customerAccountGroupKey;
	}

	/**
	 * Retrieve the customer account group name.
	 * 
	 * @return the customerAccountGroupName
	 */
	public String getCustomerAccountGroupName() {
		return customerAccountGroupName;
	}

	/**
	 * Set the customer account group name.
	 * 
	 * @param customerAccountGroupName
	 *            the customerAccountGroupName to set
	 */
	public void setCustomerAccountGroupName(String customerAccountGroupName) {
		this.customerAccountGroupName = customerAccountGroupName;
	}

	/**
	 * Retrieve the number of accounts in customer account group details.
	 * 
	 * @return the numberOfAccounts
	 */
	public Long getNumberOfAccounts() {
		return numberOfAccounts;
	}

	/**
	 * Set the number of accounts in customer account group details.
	 * 
	 * @param numberOfAccounts
	 *            the numberOfAccounts to set
	 */
	public void setNumberOfAccounts(Long numberOfAccounts) {
		this.numberOfAccounts = numberOfAccounts;
	}

	/**
	 * Retrieve the number of sub accounts in customer account group details.
	 * 
	 * @return the numberOfSubAccounts
	 */
	public Long getNumberOfSubAccounts() {
		return numberOfSubAccounts;
	}

	/**
	 * Set the number of sub accounts in customer account group details.
	 * 
	 * @param numberOfSubAccounts
	 *            the numberOfSubAccounts to set
	 */
	public void setNumberOfSubAccounts(Long numberOfSubAccounts) {
		this.numberOfSubAccounts = numberOfSubAccounts;
	}
}
