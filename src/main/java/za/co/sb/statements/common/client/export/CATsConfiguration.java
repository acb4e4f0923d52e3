package za.co.sb.statements.common.client.export;

/**
 * The options of the CATs statement exports: the columns written, the statement options and the
 * column after which a movement's line is broken. They are chosen in the CATs customizer and kept
 * for the session.
 */
public final class CATsConfiguration {

	/* Columns */
	public static boolean date = true;
	public static boolean valueDate = true;
	public static boolean statementNo = true;
	public static boolean description = true;
	public static boolean amount = true;
	public static boolean balance = true;
	public static boolean bankRef = false;
	public static boolean transType = true;
	public static boolean branchNo = false;
	public static boolean accOwnerRef = true;
	public static boolean customerRef = true;
	public static boolean supDetails = false;

	/* Statement options */
	/** Whether every movement shows its dates, or only the first movement of a statement. */
	public static boolean allDates = true;
	/** Whether the totals of the debits and the credits follow each statement. */
	public static boolean eodTotals = false;
	/** Whether each statement starts with its opening balance. */
	public static boolean openingBal = true;
	/** Whether a movement's line is broken after a column. */
	public static boolean lineBreak = false;
	/** The column chosen to break the line after, as the customizer shows it; empty for none. */
	public static String selectedItem = "";
	/** The column (counted from 1) after which a movement's line is broken; 0 for no break. */
	public static int lineBreakColumn = 0;

	// To avoid instantiation.
	private CATsConfiguration() {
	}
}
