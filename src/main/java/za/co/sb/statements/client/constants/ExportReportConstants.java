package za.co.sb.statements.client.constants;

/**
 * This class is a constant class for defining the values used in export
 * reports.
 * 
 *
 */
public class ExportReportConstants {

	// To avoid instantiation.
	private ExportReportConstants() {

	}

	/**
	 * The OS-specific line separator.
	 */
	public static final String NEWLINE_CONST = System.getProperty("line.separator");

	/**
	 * The string constant C.
	 */

	public static final String CREDIT = "C";
	/**
	 * The string constant D.
	 */

	public static final String DEBIT = "D";

	/**
	 * The string constant CHK.
	 */
	public static final String CHEQUE_TRANSACTION = "CHK";

	/**
	 * Constant for Exception.
	 */
	public static final String WRITE_EXCEPTION_CONST = "Error writing data to report";
	public static final String PLUS_CONST = "+";
	public static final String MINUS_CONST = "-";
	public static final String SEMICOLONDELIMTER = ";";
	public static final String COMMADELIMTER = ",";
	public static final String INTERIM_CONSTANT = "I";
	public static final String SPACE_CONST = " ";
	/**
	 * Constant for detail file.
	 */
	public static final String DETAIL_FILE = "DETAIL";
	public static final String SIXTH_FORMAT_CONST = "%-6.6s";
	public static final String EIGHT_FORMAT_CONST = "%-8.8s";
	public static final String EIGHTH_FORMAT_CONST = "%-8s";
	public static final String THIRTYEIGHT_FORMAT_CONST = "%-38.38s";
	public static final String NINETH_FORMAT_CONSTANT = "%09d";
	public static final String FOURTH_FORMAT_CONSTANT = "%04d";
	public static final String SIXTH_FORMAT_INT_CONSTANT = "%06d";

	/**
	 * For headers.
	 */
	public static final String OPEN_CONSTANT = "OPEN  ";
	public static final String OPENINGBALANCE_CONST = "OPENING BALANCE                       ";
	public static final String CLOSE_CONST = "CLOSE ";

	public static final String CLOSINGBALANCE_CONST = "CLOSING BALANCE                       ";

	/**
	 * For formatting amount as all zeros ,Constant including the decimal.
	 */

	public static final String SERVICE_FEE_CONST = "000.00";

	public static final String ZERO_FORMAT_CONST = "000000";
	public static final String FORMAT_AMOUNT_CONST = "0000000000000.00";
	public static final String FOUR_FORMAT_CONST = "%-4.4s";
	public static final String CREDIT_CONST = "CR  ";
	public static final String DEBIT_CONST = "DR  ";
	public static final String ALL_CONST = "ALL ";
	public static final String THIRTY_FORMAT_CONST = "%-30.30s";
	/**
	 * For date format Constant.
	 */
	public static final String DATE_FORMAT_CONST = "yyyyMMdd";

	public static final String BRANCH_CONST = "BRANCH";
	public static final String PROV_CONST = "PROV";
	public static final String ACCNO_CONST = "ACC-NO";
	public static final String SA_BIC = "SBZAZAJJ";
	public static final String ENCODING_CONST = "ISO-8859-1";

	/**
	 * Padded opening and closing labels.
	 */
	public static final String OPEN_CONSTANT_FOR_CURRENT = "OPEN    ";
	public static final String CLOSE_CONSTANT_FOR_CURRENT = "CLOSE   ";

	/**
	 * Closing string constant.
	 */
	public static final String CLOSING_STRING = "CLOSING";

	/**
	 * Opening string constant.
	 */
	public static final String OPENING_STRING = "OPENING";

	/**
	 * String constant.
	 */
	public static final String INTERIM_CONSTANT_FOR_STATEMENTNUMBER = "-1";

}
