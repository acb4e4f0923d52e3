package za.co.sb.statements.common.client.export;

/**
 * The options of the delimited statement and transaction exports: the columns written and the
 * statement options. They are chosen in the delimited format customizers and kept for the session.
 */
public final class DelimitedFormatConfiguration {

	/* Columns */
	public static boolean date = true;
	public static boolean valueDate = true;
	public static boolean description = true;
	public static boolean amount = true;
	public static boolean balance = true;
	public static boolean bankRef = false;
	public static boolean transType = true;
	public static boolean branchNo = false;
	public static boolean accOwnerRef = true;
	public static boolean customerRef = true;
	public static boolean supDetails = false;

	/* Columns of the transaction exports */
	public static boolean bookDate = true;
	public static boolean transactionType = true;

	/* Statement options */
	/** Whether every movement shows its dates, or only the first movement of a statement. */
	public static boolean allDates = true;
	/** Whether the totals of the debits and the credits follow each statement. */
	public static boolean eodTotals = false;
	/** Whether each statement starts with its opening balance. */
	public static boolean openingBal = true;

	// To avoid instantiation.
	private DelimitedFormatConfiguration() {
	}
}
