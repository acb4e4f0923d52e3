package za.co.sb.statements.common.client.export;

/**
 * The delimiters and fixed texts shared by the delimited text exporters.
 */
public interface TextDelimiters {

	/**
	 * The comma delimiter: a comma delimited file is a csv file and its texts are quoted.
	 */
	String COMMADELIMTER = ",";

	/**
	 * The OS-specific line separator.
	 */
	String NEWLINE = System.getProperty("line.separator");

	/**
	 * The descriptions of the balance lines: the opening and the closing balance.
	 */
	String[] BALANCES = { "Opening Balance", "Closing Balance" };
}
