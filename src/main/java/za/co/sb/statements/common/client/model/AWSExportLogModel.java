package za.co.sb.statements.common.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the export log: which accounts were exported, from which screen,
 * in which format and by which kind of export.
 */
public class AWSExportLogModel {

	/** The numbers of the exported accounts. */
	private List<String> accountNumber = new ArrayList<>();

	/** The BIC of the exported accounts' bank. */
	private String bic;

	/** The type of the exported accounts. */
	private String accountType;

	/** The kind of export, e.g. "Export Selected - Delimited Export". */
	private String descriptionOfExport;

	/** The name of the exported format. */
	private String nameOfTheReport;

	/** The screen the export was started from. */
	private String screenName;

	public List<String> getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(List<String> accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getDescriptionOfExport() {
		return descriptionOfExport;
	}

	public void setDescriptionOfExport(String descriptionOfExport) {
		this.descriptionOfExport = descriptionOfExport;
	}

	public String getNameOfTheReport() {
		return nameOfTheReport;
	}

	public void setNameOfTheReport(String nameOfTheReport) {
		this.nameOfTheReport = nameOfTheReport;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
}
