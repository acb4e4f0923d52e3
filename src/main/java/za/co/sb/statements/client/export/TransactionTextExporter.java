/*
 * Writes bank statement transactions as delimited text, to a file ending in .csv for a comma
 * delimiter and .txt for any other. exportReport opens the file in ISO-8859-1, and writeReport
 * walks the list set through setData, one statement at a time. For each statement, writeStatement
 * prints a title, a label-per-line page header and a column header row, then one record per
 * movement. The body columns are fixed at construction from the DelimitedFormatConfiguration
 * flags. The writer, headerData and bodyDataMap fields are shared state that later steps read, so
 * setData and the delimiter must be set before exportReport.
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.reference.to.BICCodeListTO;
import za.co.sb.core.reference.to.BICCodeQueryTO;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.statements.common.client.export.DelimitedFormatConfiguration;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

public class TransactionTextExporter {
	/**
	 * The delimiter, line separator, labels and title constants below feed every write; the body
	 * column labels double as keys into bodyHeaderMap.
	 */
	private static Logger log = Logger.getLogger(TransactionTextExporter.class.getName());
	public static final String SEMICOLONDELIMTER = ";";
	public static final String COMMADELIMTER = ",";
	public static final String TABDELIMTER = "\t";
	public final static String NEWLINE = System.getProperty("line.separator");
	private static final String WRITE_EXCEPTION = "Error writing data to report";
	private static final String BOOK_DATE = "Date";
	private static final String VALUE_DATE = "Value Date";
	private static final String DESCRIPTION = "Description";
	private static final String DEBIT = "Debit";
	private static final String CREDIT = "Credit";
	private static final String TRANSACTION_TYPE = "Type";

	private static final String ACC_OWNER_REF = "Originator Reference";

	/**
	 * Replaced by exportReport with a file writer; every write helper goes through this field, so
	 * nothing can be written before exportReport runs.
	 */
	protected Writer writer = null;
	protected String recordDelimiter = null;
	/**
	 * Holds StatementExportTO items; writeReport casts each element, so other types fail with a
	 * ClassCastException.
	 */
	private List data = new ArrayList();
	private String delimiter = SEMICOLONDELIMTER;
	private static final String RPT_TITLE = "Transactions Report";
	/*
	 * Page Header Section
	 */
	private static final String[] PAGE_HEADER = { "Account Name:", "Account No:", "BIC (SWIFT):", "Bank Name:", "Sort Code:", "Currency:", "IBAN:",
			"Account Owner:", "Range From:", "Range To:" };
	/**
	 * Reallocated by writeStatement for each statement, sized to whichever page header layout that
	 * statement uses.
	 */
	private String[] headerData = new String[PAGE_HEADER.length];

	private static final String[] PAGE_HEADER_FIXED_DEPOSIT = { "Account Name:", "Account No:", "BIC (SWIFT):", "Bank Name:", "Sort Code:", "Maturity Date:",
			"Interest Rate:", "Investment Period:", "Currency:", "IBAN:", "Account Owner:", "Range From:", "Range To:" };

	/**
	 * Labels of the enabled body columns, in output order; bodyHeader holds the matching column
	 * ids at the same positions.
	 */
	private ArrayList customBodyHeader;
	private Integer[] bodyHeader;
	private HashMap<String, Integer> bodyHeaderMap = null;
	/**
	 * Rebuilt by createDataMapping for each movement, mapping column id to cell text, and read by
	 * writeBodyRecord.
	 */
	private HashMap<Integer, String> bodyDataMap = null;
	private static final String FIXED_DEPOSIT = "FIXED DEPOSIT";

	/**
	 * Both constructors build the id map before the custom header, because the custom header looks
	 * its labels up in that map.
	 */
	public TransactionTextExporter() {
		createBodyHeaderMap();
		createCustomBodyHeader();
	}

	public TransactionTextExporter(String delimiter) {
		this.delimiter = delimiter;
		createBodyHeaderMap();
		createCustomBodyHeader();
	}

	/**
	 * Gives each body column a fixed id from 0 to 6; createDataMapping stores cells under these
	 * ids, and bodyHeader lists the ids of the enabled ones.
	 */
	private void createBodyHeaderMap() {
		bodyHeaderMap = new HashMap<String, Integer>();
		bodyHeaderMap.put(BOOK_DATE, 0);
		bodyHeaderMap.put(DESCRIPTION, 1);
		bodyHeaderMap.put(VALUE_DATE, 2);
		bodyHeaderMap.put(DEBIT, 3);
		bodyHeaderMap.put(CREDIT, 4);
		bodyHeaderMap.put(ACC_OWNER_REF, 5);
		bodyHeaderMap.put(TRANSACTION_TYPE, 6);
	}

	/**
	 * The configuration flags are read only here, so flag changes made after construction do not
	 * affect this exporter. The column order is fixed. For example, with bookDate, description and
	 * amount on and the rest off, the labels are Date, Description, Debit, Credit and bodyHeader
	 * is 0, 1, 3, 4.
	 */
	private void createCustomBodyHeader() {

		this.customBodyHeader = new ArrayList();
		if (DelimitedFormatConfiguration.bookDate) {
			customBodyHeader.add(BOOK_DATE);
		}

		if (DelimitedFormatConfiguration.description) {
			customBodyHeader.add(DESCRIPTION);
		}

		if (DelimitedFormatConfiguration.valueDate) {
			customBodyHeader.add(VALUE_DATE);
		}

		// A single amount flag controls both the Debit and the Credit column, so they always
		// appear together.
		if (DelimitedFormatConfiguration.amount) {
			customBodyHeader.add(DEBIT);
		}

		if (DelimitedFormatConfiguration.amount) {
			customBodyHeader.add(CREDIT);
		}

		if (DelimitedFormatConfiguration.accOwnerRef) {
			customBodyHeader.add(ACC_OWNER_REF);
		}

		if (DelimitedFormatConfiguration.transactionType) {
			customBodyHeader.add(TRANSACTION_TYPE);
		}

		bodyHeader = new Integer[customBodyHeader.size()];

		for (int j = 0; j < customBodyHeader.size(); j++) {
			bodyHeader[j] = bodyHeaderMap.get(customBodyHeader.get(j));
		}

	}

	/**
	 * The missing delimiter and line separator defaults are applied before the extension is
	 * chosen, because getFileExtension needs a non-null delimiter. A missing encoding is only
	 * logged, so the method returns without output. A missing or unwritable file is logged and
	 * rethrown.
	 */
	public void exportReport(String fileName) throws IOException {
		writer = new StringWriter();
		OutputStream outptStream = null;
		try {

			final String encoding = "ISO-8859-1";
			if (delimiter == null) {
				delimiter = COMMADELIMTER;
			}
			// The extension is appended to whatever name is given, so the caller passes the name
			// without an extension.
			fileName += getFileExtension();
			if (recordDelimiter == null) {
				recordDelimiter = NEWLINE;
			}

			File destFile = null;
			if (fileName != null) {
				destFile = new File(fileName);
			}

			outptStream = new FileOutputStream(destFile);
			writer = new OutputStreamWriter(outptStream, encoding);

			exportReportToWriter();

			// Closing the writer flushes the encoder and closes the stream; the finally block
			// closes the stream again as a fallback when an exception skips this line.
			writer.close();
		} catch (java.io.UnsupportedEncodingException ex) {
			log.log(Level.SEVERE, null, ex);
		} catch (java.io.FileNotFoundException ex) {
			log.log(Level.SEVERE, null, ex);
			throw ex;
		} finally {
			try {
				if (outptStream != null) {
					outptStream.close();
				}

			} catch (IOException ex) {
				log.log(Level.SEVERE, null, ex);
			}
		}
	}

	private String getFileExtension() {
		if (delimiter.equals(COMMADELIMTER)) {
			return ".csv";
		} else {
			return ".txt";
		}
	}

	/**
	 * writeToFile logs and swallows its own failures, so only the final flush can throw an
	 * IOException here.
	 */
	protected void exportReportToWriter() throws IOException {
		writeReport();
		writer.flush();
	}

	/**
	 * Each label line is wrapped in newlines, which leaves a blank line between entries. A null
	 * value prints as the text null, because it is joined by string concatenation.
	 */
	private void writePageHeader() {
		for (int i = 0; i < PAGE_HEADER.length; i++) {
			writeToFile(NEWLINE);
			writeToFile(PAGE_HEADER[i] + " " + delimiter + headerData[i]);
			writeToFile(NEWLINE);
		}
		writeToFile(NEWLINE);
	}

	/**
	 * Same layout as writePageHeader but with the thirteen fixed deposit labels; headerData must
	 * have been sized to thirteen by writeStatement.
	 */
	private void writeFixedDepostPageHeader() {
		for (int i = 0; i < PAGE_HEADER_FIXED_DEPOSIT.length; i++) {
			writeToFile(NEWLINE);
			writeToFile(PAGE_HEADER_FIXED_DEPOSIT[i] + " " + delimiter + headerData[i]);
			writeToFile(NEWLINE);
		}
		writeToFile(NEWLINE);
	}

	/**
	 * The header row is written only when more than one column is enabled; with one column or
	 * none, only a blank line is written.
	 */
	private void writeBodyHeader() {
		if (customBodyHeader.size() > 1) {
			writeToFile(customBodyHeader.get(0).toString());

			for (int i = 1; i < customBodyHeader.size(); i++) {
				writeToFile(delimiter + customBodyHeader.get(i).toString());
			}
			writeToFile(NEWLINE);

		} else {
			writeToFile(NEWLINE);
		}

	}

	/**
	 * Joins the cells in bodyHeader order, with no trailing delimiter, so createDataMapping must
	 * run first for the same movement. A missing cell prints as null.
	 */
	private void writeBodyRecord() {
		String record = "";

		for (int i = 0; i < bodyHeader.length; i++) {
			record += bodyDataMap.get(bodyHeader[i]);
			if (i < bodyHeader.length - 1) {
				record += delimiter;
			}
		}
		writeToFile(record + NEWLINE);
		record = "";
	}

	/**
	 * IO errors are logged and the export carries on, so a failed write can leave a partial file
	 * without an exception reaching the caller.
	 */
	private void writeToFile(String lineStr) {
		try {
			writer.write(lineStr);
		} catch (IOException e) {
			log.log(Level.SEVERE, WRITE_EXCEPTION, e);
		}
	}

	public void setDelimiter(String delimtrStr) {
		this.delimiter = delimtrStr;
	}

	/**
	 * A null data list writes nothing.
	 */
	private void writeReport() {
		if (data != null) {
			String bankName = null;
			for (int i = 0; i < data.size(); i++) {
				StatementExportTO statementExportTO = (StatementExportTO) data.get(i);

				bankName = statementExportTO.getBankName();
				// When the statement has no bank name, the first institution returned by the
				// SwiftBICList lookup for its BIC is used; with no result, the name stays null and
				// the header prints an empty bank name.
				if (bankName == null) {
					BICCodeQueryTO queryTO = new BICCodeQueryTO();
					queryTO.setBicSwift(statementExportTO.getBic());
					final BICCodeListTO list = (BICCodeListTO) FlowFactory.getInstance().getFlowController().getTO("SwiftBICList", queryTO);
					if (list != null && list.getList() != null && CollectionUtils.isNotEmpty(list.getList())) {
						BICCodeTO bankDetails = (BICCodeTO) list.getList().get(0);
						if (bankDetails != null) {
							bankName = bankDetails.getInstitutionName();
						}
					}
				}

				// The resolved name is stored back on the caller's object before the statement is
				// written.
				statementExportTO.setBankName(bankName);

				writeStatement(statementExportTO);
			}
		}
	}

	private void writeStatement(StatementExportTO statementExportTO) {
		// An account type containing FIXED DEPOSIT, compared in upper case, selects the
		// thirteen-entry header; any other type, or null, selects the ten-entry header.
		if (statementExportTO.getAccountType() != null && statementExportTO.getAccountType().toUpperCase().contains(FIXED_DEPOSIT)) {
			headerData = new String[PAGE_HEADER_FIXED_DEPOSIT.length];
		} else {
			headerData = new String[PAGE_HEADER.length];
		}
		ArrayList<String> balData = new ArrayList<String>();
		final CurrencyDetails currDetls = CurrencyDetails.getInstance();
		final String CURRENCY_CODE = statementExportTO.getCurrency();
		writeToFile(NEWLINE);
		writeToFile(NEWLINE);
		writeToFile(RPT_TITLE);
		writeToFile(NEWLINE);

		headerData[0] = wrapCommaText(statementExportTO.getAccountName());
		// The Account No entry joins the account number and the BIC, for example 123456 -
		// ABCDZAJJ.
		headerData[1] = statementExportTO.getAccountNumber() + " - " + statementExportTO.getBic();
		headerData[2] = statementExportTO.getBic();

		if (statementExportTO.getBankName() != null) {
			headerData[3] = wrapCommaText(statementExportTO.getBankName());
		} else {
			headerData[3] = "";
		}

		headerData[4] = statementExportTO.getBranchCode();

		// The fixed deposit layout inserts maturity date, interest rate and investment period at
		// indexes 5 to 7, which shifts currency through range to indexes 8 to 12 instead of 5 to
		// 9.
		if (statementExportTO.getAccountType() != null && statementExportTO.getAccountType().toUpperCase().contains(FIXED_DEPOSIT)) {
			if (statementExportTO.getMaturityDate() != null) {
				headerData[5] = DateConverter2.renderDateAsString(new Date(statementExportTO.getMaturityDate().longValue()), SBDateFormats.SHORT,
						SBDateFormats.NONE, SBTimeZones.SERVER);
			} else {
				headerData[5] = "";
			}

			headerData[6] = String.valueOf(statementExportTO.getInterestRate());
			headerData[7] = statementExportTO.getInvestmentPeriod();
			headerData[8] = CURRENCY_CODE + " - " + statementExportTO.getCurrencyNameFirst();
			headerData[9] = statementExportTO.getIban();
			headerData[10] = wrapCommaText(statementExportTO.getAccountOwner());
			headerData[11] = statementExportTO.getRangeFromDate();
			headerData[12] = statementExportTO.getRangeToDate();
		} else {
			headerData[5] = CURRENCY_CODE + " - " + statementExportTO.getCurrencyNameFirst();
			headerData[6] = statementExportTO.getIban();
			headerData[7] = wrapCommaText(statementExportTO.getAccountOwner());
			headerData[8] = statementExportTO.getRangeFromDate();
			headerData[9] = statementExportTO.getRangeToDate();
		}

		if (statementExportTO.getAccountType() != null && statementExportTO.getAccountType().toUpperCase().contains(FIXED_DEPOSIT)) {
			writeFixedDepostPageHeader();
		} else {
			writePageHeader();
		}

		writeBodyHeader();

		String openBal = "";
		String closingBal = "";
		MovementExportTO firstMovementExportTO;

		if (statementExportTO.getOpeningBalance() != null) {
			openBal = currDetls.getFormattedAmount(statementExportTO.getOpeningBalance().toString(), CURRENCY_CODE);
		}

		if (statementExportTO.getClosingBalance() != null) {
			closingBal = currDetls.getFormattedAmount(statementExportTO.getClosingBalance().toString(), CURRENCY_CODE);
		}

		balData.add(wrapCommaText(openBal));
		balData.add(wrapCommaText(closingBal));

		if (statementExportTO.getOpeningBalanceDate() != null && !statementExportTO.getOpeningBalanceDate().toString().equals("")) {

			balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getOpeningBalanceDate().longValue()), SBDateFormats.SHORT,
					SBDateFormats.NONE, SBTimeZones.SERVER));

		} else {

			balData.add("");

		}

		if (statementExportTO.getClosingBalanceDate() != null && !statementExportTO.getClosingBalanceDate().toString().equals("")) {

			balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getClosingBalanceDate().longValue()), SBDateFormats.SHORT,
					SBDateFormats.NONE, SBTimeZones.SERVER));

		} else {

			balData.add("");

		}

		// A statement with no movements gets headers and a trailing blank line only.
		if (CollectionUtils.isNotEmpty(statementExportTO.getDataList())) {
			firstMovementExportTO = (MovementExportTO) statementExportTO.getDataList().get(0);

			MovementExportTO movementExportTO = firstMovementExportTO;

			// The first movement always shows its dates, whatever the allDates setting.
			createDataMapping(movementExportTO, CURRENCY_CODE, true);

			writeBodyRecord();

			if (statementExportTO.getDataList().size() > 1) {

				for (int i = 1; i < statementExportTO.getDataList().size(); i++) {

					movementExportTO = (MovementExportTO) statementExportTO.getDataList().get(i);

					// When allDates is off, every movement after the first gets blank date cells,
					// so dates appear on the first row only.
					createDataMapping(movementExportTO, CURRENCY_CODE, DelimitedFormatConfiguration.allDates);

					writeBodyRecord();

				}
			}
		}

		writeToFile(NEWLINE);

	}

	/**
	 * All seven columns are filled even when disabled, and writeBodyRecord then picks only the
	 * enabled ones.
	 */
	private void createDataMapping(MovementExportTO movementExportTO, String CURRENCY_CODE, boolean allDates) {
		bodyDataMap = new HashMap<Integer, String>();

		if (allDates) {
			bodyDataMap
					.put(bodyHeaderMap.get(BOOK_DATE),
							movementExportTO.getMovementDate() == null ? "" : DateConverter2.renderDateAsString(new Date(
									movementExportTO.getMovementDate().longValue()), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
			bodyDataMap.put(bodyHeaderMap.get(VALUE_DATE), DateConverter2.renderDateAsString(movementExportTO.getValueDate(), SBDateFormats.SHORT,
					SBDateFormats.NONE, SBTimeZones.SERVER));

		} else {
			bodyDataMap.put(bodyHeaderMap.get(BOOK_DATE), ""); // Book Date
			bodyDataMap.put(bodyHeaderMap.get(VALUE_DATE), ""); // or value date.
		}

		if (movementExportTO.getDescription() != null) {
			bodyDataMap.put(bodyHeaderMap.get(DESCRIPTION), wrapCommaText(movementExportTO.getDescription())); // Description
		} else {
			bodyDataMap.put(bodyHeaderMap.get(DESCRIPTION), "");
		}

		final BigDecimal amount = movementExportTO.getAmount();

		// A movement type starting with D in any case counts as a debit, for example amount 150.00
		// with type debit gives Debit -150.00 and an empty Credit. Any other type, including null,
		// puts the amount in Credit.
		if (movementExportTO.getMovementType() != null && movementExportTO.getMovementType().toUpperCase().startsWith("D")) {

			bodyDataMap.put(bodyHeaderMap.get(DEBIT), wrapCommaText("-" + amount.toString())); // Debit Amount

			bodyDataMap.put(bodyHeaderMap.get(CREDIT), ""); // Credit Amount

		} else {

			bodyDataMap.put(bodyHeaderMap.get(CREDIT), wrapCommaText(amount.toString())); // Credit Amount

			bodyDataMap.put(bodyHeaderMap.get(DEBIT), ""); // Debit Amount
		}
		if (movementExportTO.getOriginatorReference() != null) {
			bodyDataMap.put(bodyHeaderMap.get(ACC_OWNER_REF), wrapCommaText(movementExportTO.getOriginatorReference()));
		} else {
			bodyDataMap.put(bodyHeaderMap.get(ACC_OWNER_REF), "");
		}

		// The cell takes getType, but only when getMovementType is set; otherwise it is left
		// empty.
		if (movementExportTO.getMovementType() != null) {
			bodyDataMap.put(bodyHeaderMap.get(TRANSACTION_TYPE), movementExportTO.getType());
		} else {
			bodyDataMap.put(bodyHeaderMap.get(TRANSACTION_TYPE), "");
		}
	}

	public List getData() {
		return data;
	}

	/**
	 * Replaces the list by reference; changes the caller makes later show up in the next export.
	 */
	public void setData(List data) {
		this.data = data;
	}

	/**
	 * Only with a comma delimiter, compared ignoring case, is non-null text put in double quotes,
	 * for example Smith, J becomes "Smith, J". Null text stays null, and other delimiters leave
	 * the text as is.
	 */
	private String wrapCommaText(final String text) {
		String value = null;

		if (delimiter != null) {

			if (delimiter.equalsIgnoreCase(COMMADELIMTER)) {

				if (text != null) {
					value = "\"" + text + "\"";
				} else {
					value = text;
				}
			} else {
				value = text;
			}

		} else {
			value = text;
		}

		return value;
	}

}
