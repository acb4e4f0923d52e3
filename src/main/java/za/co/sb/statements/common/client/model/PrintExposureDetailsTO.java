package za.co.sb.statements.common.client.model;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.cva.statementservice.to.ExposureTO;

/**
 * The report transfer object of the exposure print of the account detail screen:
 * the account's details and the exposures shown in its exposure tab.
 */
public class PrintExposureDetailsTO implements TransferObject {

	private static final long serialVersionUID = 1L;

	/** The account's name. */
	private String accountName;

	/** The account's number. */
	private String accountNumber;

	/** The account's owner. */
	private String accountOwner;

	/** The name of the account's bank. */
	private String bankName;

	/** The BIC of the account's bank. */
	private String bic;

	/** The account's branch (sort) code. */
	private String branchCode;

	/** The account's currency code. */
	private String currency;

	/** The account's type. */
	private String accountType;

	/** The short description of the account's type. */
	private String accountTypeShortDesc;

	/** The pledged amount, as text. */
	private String pledgedAmount;

	/** The exposures shown. */
	private List<ExposureTO> exposureList = new ArrayList<>();

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAccountOwner() {
		return accountOwner;
	}

	public void setAccountOwner(String accountOwner) {
		this.accountOwner = accountOwner;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountTypeShortDesc() {
		return accountTypeShortDesc;
	}

	public void setAccountTypeShortDesc(String accountTypeShortDesc) {
		this.accountTypeShortDesc = accountTypeShortDesc;
	}

	public String getPledgedAmount() {
		return pledgedAmount;
	}

	public void setPledgedAmount(String pledgedAmount) {
		this.pledgedAmount = pledgedAmount;
	}

	public List<ExposureTO> getExposureList() {
		return exposureList;
	}

	public void setExposureList(List<ExposureTO> exposureList) {
		this.exposureList = exposureList;
	}
}
