/*
 * Writes a list of account balance records as a delimited text file: a title line with today's
 * date, a row of column titles, then one row per record. Callers build the exporter with a
 * delimiter and an available-balance flag, supply rows through setData, then call exportReport.
 * exportReport opens the file in ISO-8859-1, writes everything through the shared writer field and
 * closes it. The column list and each row's cell array follow the same layout, so titles and
 * values line up, and the Available balance column appears only when the flag is set. A comma
 * delimiter gives a .csv file with quoted names, owners and balances; other delimiters give .txt
 * with unquoted cells.
 */
package za.co.sb.statements.client.export;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.statements.cva.statementservice.to.AccountBalanceTO;

/**
 * Exports account balance report to type of file which is represented by
 * seperator
 * 
 */
public class AccountBalancesExporter {
	/**
	 * Class logger returns the implementation of Logging API
	 */
	private static Logger log = Logger.getLogger(AccountBalancesExporter.class
			.getName());
	/**
	 * DELIMITER for file export
	 */
	public static final String SEMICOLONDELIMTER = ";";
	/**
	 * Comma delimiter; besides separating cells it selects the .csv extension and the quoting of
	 * names, owners and balances.
	 */
	public static final String COMMADELIMTER = ",";
	/**
	 * Tab delimiter; like any delimiter other than a comma it gives a .txt file with unquoted
	 * cells.
	 */
	public static final String TABDELIMTER = "\t";

	/**
	 * NEWLINE
	 */
	public static final String NEWLINE = System.getProperty("line.separator");

	/**
	 * WRITE_EXCEPTION
	 */
	private static final String WRITE_EXCEPTION = "Error writing data to report";

	/**
	 * Column titles, written as they stand in the header row in the order set by
	 * createCustomBodyHeader.
	 */
	private static final String ACCOUNTNUMBER = "Account number";
	private static final String ACCOUNTTYPE = "Account type";
	private static final String BIC = "BIC(SWIFT)";
	private static final String SORTCODE = "Sort Code";
	private static final String ACCOUNTNAME = "Account name";
	private static final String OPENINGBALANCE = "Opening balance";
	private static final String CLEAREDBALANCE = "Cleared balance";
	private static final String INTERIMBALANCE = "Interim balance";
	private static final String AVAILABLEBALANCE = "Available balance";
	private static final String CURRENCY = "Currency";
	private static final String ACCOUNTOWNER = "Account owner";

	/**
	 * Report file writer
	 */
	private Writer writer = null;

	/**
	 * Record delimiter (optional)
	 */
	private String recordDelimiter = null;

	/**
	 * Rows to export, read only when exportReport runs; if left empty, the file holds just the
	 * title and the column title row.
	 */
	private List<AccountBalanceTO> data = new ArrayList<AccountBalanceTO>();

	/**
	 * DELIMITER for file export
	 */
	private String delimiter = SEMICOLONDELIMTER;

	/**
	 * Set only by the two-argument constructor; decides whether an Available balance column sits
	 * between Interim balance and Currency, giving 11 columns instead of 10.
	 */
	private boolean isShowAvailableBalance = false;

	/**
	 * Report field List
	 */
	private ArrayList<String> reportFieldList;

	/**
	 * Cell buffer rebuilt for each row; index 0 holds the bare first value and every later cell
	 * carries its leading delimiter, so the cells are written back to back.
	 */
	private String[] headerData;

	/**
	 * Maps each column title to its zero-based position; filled only by the two-argument
	 * constructor.
	 */
	private HashMap<String, Integer> bodyHeaderMap = null;
	private static final String EMPTY_STRING = "";

	/**
	 * Constructor for account balances exporter
	 * 
	 */
	public AccountBalancesExporter() {
		super();
		// Keeps the semicolon delimiter and no Available balance column, giving the 10-column
		// layout.
		createCustomBodyHeader();
	}

	/**
	 * The flag is stored before the builders run because both of them read it.
	 */
	public AccountBalancesExporter(String delim, boolean isShowAvailableBal) {
		super();
		this.delimiter = delim;
		this.isShowAvailableBalance = isShowAvailableBal;
		createBodyHeaderMap();
		createCustomBodyHeader();

	}

	/**
	 * Positions match writeAccountBalances: with the flag set, Currency is 9 and Account owner 10;
	 * without it they shift down to 8 and 9.
	 */
	private void createBodyHeaderMap() {
		bodyHeaderMap = new HashMap<String, Integer>();
		bodyHeaderMap.put(ACCOUNTNUMBER, 0);
		bodyHeaderMap.put(ACCOUNTTYPE, 1);
		bodyHeaderMap.put(BIC, 2);
		bodyHeaderMap.put(SORTCODE, 3);
		bodyHeaderMap.put(ACCOUNTNAME, 4);
		bodyHeaderMap.put(OPENINGBALANCE, 5);
		bodyHeaderMap.put(CLEAREDBALANCE, 6);
		bodyHeaderMap.put(INTERIMBALANCE, 7);
		if (isShowAvailableBalance) {
			bodyHeaderMap.put(AVAILABLEBALANCE, 8);
			bodyHeaderMap.put(CURRENCY, 9);
			bodyHeaderMap.put(ACCOUNTOWNER, 10);
		} else {
			bodyHeaderMap.put(CURRENCY, 8);
			bodyHeaderMap.put(ACCOUNTOWNER, 9);
		}
	}

	/**
	 * Fixed column order for the header row; its size also sizes each row's cell array, so a
	 * column added here needs a matching cell in writeAccountBalances.
	 */
	private void createCustomBodyHeader() {
		reportFieldList = new ArrayList<String>();
		reportFieldList.add(ACCOUNTNUMBER);
		reportFieldList.add(ACCOUNTTYPE);
		reportFieldList.add(BIC);
		reportFieldList.add(SORTCODE);
		reportFieldList.add(ACCOUNTNAME);
		reportFieldList.add(OPENINGBALANCE);
		reportFieldList.add(CLEAREDBALANCE);
		reportFieldList.add(INTERIMBALANCE);
		if (isShowAvailableBalance) {
			reportFieldList.add(AVAILABLEBALANCE);
		} else {
			reportFieldList.remove(AVAILABLEBALANCE);
		}
		reportFieldList.add(CURRENCY);
		reportFieldList.add(ACCOUNTOWNER);
	}

	/**
	 * This is the function to use to write the report to a file
	 * 
	 * @param fileName
	 * @throws IOException
	 */
	public void exportReport(String fileName) throws IOException {

		writer = new StringWriter();
		OutputStream outptStream = null;
		// The extension follows the delimiter in force now, e.g. the name balances with a comma
		// delimiter becomes balances.csv.
		fileName = fileName + getFileExtension();

		try {

			// Text is encoded as ISO-8859-1, so characters outside that set are replaced when
			// written.
			String encoding = "ISO-8859-1";

			if (delimiter == null) {
				delimiter = COMMADELIMTER;
			}

			if (recordDelimiter == null) {
				recordDelimiter = NEWLINE;
			}

			File destFile = null;
			if (!fileName.isEmpty()) {
				destFile = new File(fileName);
			}

			// Throws FileNotFoundException if the file cannot be created or opened; the handler
			// below logs it and rethrows it to the caller.
			outptStream = new FileOutputStream(destFile);

			writer = new OutputStreamWriter(outptStream, encoding);

			exportReportToWriter();

			writer.close();

		} catch (UnsupportedEncodingException ex) {
			// An unsupported encoding is only logged, so the call returns without writing a
			// report.
			log.log(Level.SEVERE, null, ex);
		} catch (FileNotFoundException ex) {
			log.log(Level.SEVERE, null, ex);
			throw ex;
		} finally {
			try {
				// Closing the stream here also covers the path where flushing failed before
				// writer.close ran; closing an already closed FileOutputStream has no effect.
				if (outptStream != null) {
					outptStream.close();
				}
			} catch (IOException ex) {
				log.log(Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * getFileExtension
	 * 
	 * @return
	 */
	private String getFileExtension() {
		// Exact match only: a comma gives .csv, and any other delimiter such as semicolon or tab
		// gives .txt.
		if (delimiter.equals(COMMADELIMTER)) {
			return ".csv";
		} else {
			return ".txt";
		}
	}

	/**
	 * This is the core Business logic
	 * 
	 * @throws IOException
	 */
	private void exportReportToWriter() throws IOException {

		writeReport();
		// Pushes buffered characters through the encoder to the stream before exportReport closes
		// it.
		writer.flush();
	}

	/**
	 * Writes the report title with the current date
	 */
	private void writePageHeader() {
		writeToFile(NEWLINE);
		writeToFile(NEWLINE);
		// After two blank lines, the title is the localized text for key STAT_INIbalanceReport, a
		// hyphen and today's date in the short format for the server time zone.
		writeToFile(Internationalizer.getInstance().retrieveValue(
				"STAT_INIbalanceReport")
				+ "-"
				+ DateConverter2.renderDateAsString(new Date(),
						SBDateFormats.SHORT, SBDateFormats.NONE,
						SBTimeZones.SERVER));
		writeToFile(NEWLINE);
	}

	/**
	 * writeBodyHeader
	 */
	private void writeBodyHeader() {
		// Write first field
		writeToFile(NEWLINE);
		// The first title has no delimiter before it and each later one is prefixed, e.g. with a
		// semicolon the row starts Account number;Account type;BIC(SWIFT).
		writeToFile((reportFieldList.get(0)).toString());

		// Write delimiter and next field
		for (int i = 1; i < reportFieldList.size(); i++) {
			writeToFile(delimiter + (reportFieldList.get(i)).toString());
		}
		writeToFile(NEWLINE);
	}

	/**
	 * writeToFile
	 * 
	 * @param lineStr
	 */
	private void writeToFile(String lineStr) {
		try {
			// Write failures are logged and swallowed, so an export carries on and can leave a
			// partial file without throwing.
			writer.write(lineStr);
		} catch (IOException e) {
			log.log(Level.SEVERE, WRITE_EXCEPTION, e);
		}
	}

	/**
	 * Sets the delimiter for the export
	 * 
	 * @param delimeter
	 */
	public void setDelimiter(String delimeter) {
		this.delimiter = delimeter;
	}

	/**
	 * writeReport
	 */
	private void writeReport() {

		writePageHeader();
		writeBodyHeader();

		// Rows are written in list order after the title and the column titles.
		for (int i = 0; i < data.size(); i++) {

			AccountBalanceTO accountBalanceTO = (AccountBalanceTO) data.get(i);
			writeAccountBalances(accountBalanceTO);
		}
	}

	private void writeAccountBalances(AccountBalanceTO accountBalanceTO) {
		// Array length follows the column list, 10 or 11, so the owner index headerData.length - 1
		// is always the last column.
		headerData = new String[reportFieldList.size()];

		String openBal = EMPTY_STRING;
		String clearedBal = EMPTY_STRING;
		String intrimBal = EMPTY_STRING;
		String availableBal = EMPTY_STRING;

		if (accountBalanceTO.getClosingBalance() != null) {
			// The Opening balance column is filled from the record's closing balance; a missing
			// balance stays an empty string.
			openBal = accountBalanceTO.getClosingBalance().toString();
		}
		if (accountBalanceTO.getClearedBalance() != null) {
			clearedBal = accountBalanceTO.getClearedBalance().toString();
		}
		if (accountBalanceTO.getIntradayBalance() != null) {
			intrimBal = accountBalanceTO.getIntradayBalance().toString();
		}
		if (accountBalanceTO.getAvailableBalance() != null) {
			availableBal = accountBalanceTO.getAvailableBalance().toString();
		}

		// The serial number is appended after a hyphen when present, e.g. 12345 and 001 give
		// 12345-001; a null account number leaves the cell empty even if a serial exists.
		headerData[0] = accountBalanceTO.getAccountNumber() == null ? EMPTY_STRING
				: accountBalanceTO.getAccountNumber()
						+ (accountBalanceTO.getSerialNumber() == null ? EMPTY_STRING
								: "-" + accountBalanceTO.getSerialNumber());

		headerData[1] = delimiter
				+ (accountBalanceTO.getAccountType() == null ? EMPTY_STRING
						: accountBalanceTO.getAccountType());
		headerData[2] = delimiter
				+ (accountBalanceTO.getBic() == null ? EMPTY_STRING
						: accountBalanceTO.getBic());
		headerData[3] = delimiter
				+ (accountBalanceTO.getBranchNumber() == null ? EMPTY_STRING
						: accountBalanceTO.getBranchNumber());

		// For comma files, name and owner are wrapped in double quotes with inner quotes doubled,
		// so commas inside them do not split the cell, e.g. Smith "Trading" becomes "Smith
		// ""Trading"""; a null value stays an empty, unquoted cell.
		if (COMMADELIMTER.equals(delimiter)) {
			String accName = accountBalanceTO.getAccountName();
			if (accName != null && (accName.indexOf("\"") != -1)) {
				accName = accName.replace("\"", "\"\"");
			}
			headerData[4] = delimiter
					+ (accName == null ? EMPTY_STRING : "\"" + accName + "\"");

			String accOwner = accountBalanceTO.getAccountOwner();
			if (accOwner != null && (accOwner.indexOf("\"") != -1)) {
				accOwner = accOwner.replace("\"", "\"\"");
			}
			headerData[headerData.length - 1] = delimiter
					+ (accOwner == null ? EMPTY_STRING : "\"" + accOwner + "\"");
		} else {
			headerData[4] = delimiter
					+ (accountBalanceTO.getAccountName() == null ? EMPTY_STRING
							: accountBalanceTO.getAccountName());
			headerData[headerData.length - 1] = delimiter
					+ (accountBalanceTO.getAccountOwner() == null ? EMPTY_STRING
							: accountBalanceTO.getAccountOwner());
		}

		// Balances go through wrapCommaText, so in comma files even an empty balance is written as
		// a pair of quotes.
		headerData[5] = delimiter + wrapCommaText(openBal);
		headerData[6] = delimiter + wrapCommaText(clearedBal);
		headerData[7] = delimiter + wrapCommaText(intrimBal);

		// Currency goes to index 9 or 8 depending on the flag, the slot right before the owner in
		// both layouts.
		if (isShowAvailableBalance) {
			headerData[8] = delimiter + wrapCommaText(availableBal);
			headerData[9] = delimiter
					+ (accountBalanceTO.getCurrencyCode() == null ? EMPTY_STRING
							: accountBalanceTO.getCurrencyCode());
		} else {
			headerData[8] = delimiter
					+ (accountBalanceTO.getCurrencyCode() == null ? EMPTY_STRING
							: accountBalanceTO.getCurrencyCode());
		}

		// Cells already carry their delimiters, so writing them in index order gives one line per
		// record.
		for (String dataVal : headerData) {
			writeToFile(dataVal);
		}
		writeToFile(NEWLINE);
	}

	/**
	 * @return the data
	 */
	public List<AccountBalanceTO> getData() {
		// Returns the held list itself, so changes made to it before export show up in the file.
		return data;
	}

	/**
	 * @param list
	 *            the data to set
	 */
	public void setData(List<AccountBalanceTO> list) {
		// Replaces the list reference; rows are read when exportReport runs, not here.
		this.data = list;
	}

	private String wrapCommaText(String text) {
		if (delimiter != null) {
			// Quotes text only for a comma delimiter, ignoring case; a null delimiter or null text
			// is returned unchanged.
			if (delimiter.equalsIgnoreCase(COMMADELIMTER)) {
				if (text != null) {
					return "\"" + text + "\"";
				} else {
					return text;
				}
			} else {
				return text;
			}
		} else {
			return text;
		}
	}

}
