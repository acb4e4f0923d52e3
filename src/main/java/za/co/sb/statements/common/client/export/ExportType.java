package za.co.sb.statements.common.client.export;

/**
 * The kinds of statements an export holds: only interim statements, only final statements or both.
 */
public enum ExportType {

	INTERIM("STAT_INIexportTypeInterim"),
	FINAL("STAT_INIexportTypeFinal"),
	BOTH("STAT_INIexportTypeBoth");

	private final String i18nKey;

	ExportType(String i18nKey) {
		this.i18nKey = i18nKey;
	}

	/**
	 * @return the internationalization key of the kind's caption
	 */
	public String getI18nKey() {
		return i18nKey;
	}
}
