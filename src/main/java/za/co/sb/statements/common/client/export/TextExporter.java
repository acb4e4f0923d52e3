package za.co.sb.statements.common.client.export;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the delimited text exporters of statements. A subclass writes its report in
 * {@link #writeReport()} with the parts offered here: the page header (description and value
 * pairs), the body header (the columns chosen in {@link DelimitedFormatConfiguration}), a body
 * record for each movement, the opening and closing balance lines and the totals of the debits and
 * credits. {@link #exportReport(String, boolean)} writes the report to a file: a .csv file for the
 * comma delimiter, a .txt file for the others.
 */
public abstract class TextExporter implements TextDelimiters {

	private static final Logger LOG = Logger.getLogger(TextExporter.class.getName());

	private static final String ENCODING = "ISO-8859-1";
	private static final String WRITE_EXCEPTION = "Error writing data to report";
	private static final String CSV_EXTENSION = ".csv";
	private static final String TXT_EXTENSION = ".txt";

	/* Body header */
	private static final String DATE = "Date";
	private static final String VALUE_DATE = "Value Date";
	private static final String STATEMENT_NO = "Statement Number";
	private static final String DESCRIPTION = "Description";
	private static final String AMOUNT = "Amount";
	private static final String BALANCE = "Balance";
	private static final String BANK_REF = "Bank Reference No.";
	private static final String TRANS_TYPE = "Transaction Type Code";
	private static final String BRANCH_NO = "Input Branch No.";
	private static final String ACC_OWNER_REF = "Account Owner Reference";
	private static final String SUP_DETAILS = "Supplementary Details";
	private static final String CUSTOMER_REF = "Customer Reference";
	private static final String TOTAL_DEBITS = "Total Debits";
	private static final String TOTAL_CREDITS = "Total Credits";

	/**
	 * The columns of a movement; a column's position is the key of its value in {@link #bodyDataMap}.
	 */
	private static final String[] COLUMNS = { DATE, VALUE_DATE, STATEMENT_NO, DESCRIPTION, AMOUNT, BALANCE, BANK_REF,
			TRANS_TYPE, BRANCH_NO, ACC_OWNER_REF, SUP_DETAILS, CUSTOMER_REF };

	/** The description and value pairs of the page header. */
	protected List<HeaderValueHolder> headerData = new ArrayList<>();

	/** The opening balance, the closing balance, the opening balance date and the closing balance date. */
	protected List<String> balData = new ArrayList<>();

	/** The values of the record being written, by column index. */
	protected Map<Integer, String> bodyDataMap = new HashMap<>();

	/** The column index of each column name. */
	protected Map<String, Integer> bodyHeaderMap = new HashMap<>();

	/** The names of the columns written, in their order. */
	protected List<String> customBodyHeader = new ArrayList<>();

	/** The column indexes of the columns written, in their order. */
	protected Integer[] bodyHeader = new Integer[0];

	/** Whether amounts are written with thousand separators. */
	protected boolean thousandSeparater = true;

	private final String delimiter;
	private final Map<String, String> enableDisableMap;
	private boolean csv;
	private Writer writer;

	/**
	 * Creates an exporter writing comma delimited text.
	 */
	public TextExporter() {
		this(COMMADELIMTER);
	}

	/**
	 * @param delimiter the delimiter between the values of a line
	 */
	public TextExporter(String delimiter) {
		this(delimiter, null);
	}

	/**
	 * @param delimiter the delimiter between the values of a line
	 * @param enableDisableMap options of the subclass, e.g. whether a column is written
	 */
	public TextExporter(String delimiter, Map<String, String> enableDisableMap) {
		this.delimiter = delimiter == null ? COMMADELIMTER : delimiter;
		this.enableDisableMap = enableDisableMap;
	}

	/**
	 * Writes the report with {@link #writeToFile(String)} and the other parts of this class.
	 */
	protected abstract void writeReport();

	/**
	 * Writes the report to the file with the given name and the delimiter's extension.
	 *
	 * @param fileName the path of the file, without extension
	 * @param thousandSeparater whether amounts are written with thousand separators
	 * @throws IOException when the file cannot be written
	 */
	public void exportReport(String fileName, boolean thousandSeparater) throws IOException {
		this.thousandSeparater = thousandSeparater;
		try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(withExtension(fileName)), ENCODING)) {
			writer = fileWriter;
			writeReport();
			writer.flush();
		} finally {
			writer = null;
		}
	}

	/**
	 * Writes a text, as it is, to a .txt file.
	 *
	 * @param fileName the path of the file, without extension
	 * @param text the text to write
	 * @throws IOException when the file cannot be written
	 */
	public void exportText(String fileName, String text) throws IOException {
		String name = fileName.toLowerCase().endsWith(TXT_EXTENSION) ? fileName : fileName + TXT_EXTENSION;
		try (Writer fileWriter = new OutputStreamWriter(new FileOutputStream(name), ENCODING)) {
			fileWriter.write(text == null ? "" : text);
		}
	}

	private String withExtension(String fileName) {
		String extension = COMMADELIMTER.equals(delimiter) ? CSV_EXTENSION : TXT_EXTENSION;
		return fileName.toLowerCase().endsWith(extension) ? fileName : fileName + extension;
	}

	/**
	 * Writes a piece of text to the report.
	 */
	protected void writeToFile(String text) {
		try {
			writer.write(text);
		} catch (IOException e) {
			LOG.log(Level.SEVERE, WRITE_EXCEPTION, e);
		}
	}

	/**
	 * Maps the column names to the indexes of their values; the statement number column is only
	 * in a csv file, where all statements are written as one table.
	 *
	 * @param showBalance whether the statements' balances are shown
	 * @param iscsv whether the statements are written as one table
	 */
	protected void createBodyHeaderMap(boolean showBalance, boolean iscsv) {
		bodyHeaderMap = new HashMap<>();
		for (int i = 0; i < COLUMNS.length; i++) {
			if (!STATEMENT_NO.equals(COLUMNS[i]) || iscsv) {
				bodyHeaderMap.put(COLUMNS[i], i);
			}
		}
	}

	/**
	 * Chooses the columns written, as set in {@link DelimitedFormatConfiguration}. In a csv file the
	 * statement number is written, and the balance only when the statements' balances are shown.
	 *
	 * @param showBalance whether the statements' balances are shown
	 * @param iscsv whether the statements are written as one table
	 */
	protected void createCustomBodyHeader(boolean showBalance, boolean iscsv) {
		customBodyHeader = new ArrayList<>();
		addColumn(DATE, DelimitedFormatConfiguration.date);
		addColumn(VALUE_DATE, DelimitedFormatConfiguration.valueDate);
		addColumn(STATEMENT_NO, iscsv);
		addColumn(DESCRIPTION, DelimitedFormatConfiguration.description);
		addColumn(AMOUNT, DelimitedFormatConfiguration.amount);
		addColumn(BALANCE, DelimitedFormatConfiguration.balance && (showBalance || !iscsv));
		addColumn(BANK_REF, DelimitedFormatConfiguration.bankRef);
		addColumn(TRANS_TYPE, DelimitedFormatConfiguration.transType);
		addColumn(BRANCH_NO, DelimitedFormatConfiguration.branchNo);
		addColumn(ACC_OWNER_REF, DelimitedFormatConfiguration.accOwnerRef);
		addColumn(CUSTOMER_REF, DelimitedFormatConfiguration.customerRef);
		addColumn(SUP_DETAILS, DelimitedFormatConfiguration.supDetails);

		bodyHeader = new Integer[customBodyHeader.size()];
		for (int i = 0; i < customBodyHeader.size(); i++) {
			bodyHeader[i] = bodyHeaderMap.get(customBodyHeader.get(i));
		}
	}

	private void addColumn(String column, boolean shown) {
		if (shown && bodyHeaderMap.containsKey(column)) {
			customBodyHeader.add(column);
		}
	}

	/**
	 * Writes the page header: a line for each description and value pair, then an empty line.
	 */
	protected void writePageHeader() {
		for (HeaderValueHolder holder : headerData) {
			writeToFile(holder.getDescription() + delimiter + (holder.getValue() == null ? "" : holder.getValue()));
			writeToFile(NEWLINE);
		}
		writeToFile(NEWLINE);
	}

	/**
	 * Writes the names of the columns.
	 */
	protected void writeBodyHeader() {
		writeToFile(String.join(delimiter, customBodyHeader));
		writeToFile(NEWLINE);
	}

	/**
	 * Writes the record in {@link #bodyDataMap}.
	 */
	protected void writeBodyRecord() {
		writeRecord(bodyDataMap);
	}

	private void writeRecord(Map<Integer, String> values) {
		if (bodyHeader.length == 0) {
			return;
		}
		StringBuilder record = new StringBuilder();
		for (int i = 0; i < bodyHeader.length; i++) {
			if (i > 0) {
				record.append(delimiter);
			}
			String value = values.get(bodyHeader[i]);
			record.append(value == null ? "" : value);
		}
		writeToFile(record.toString());
		writeToFile(NEWLINE);
	}

	/**
	 * Writes the opening balance line.
	 */
	protected void writeOpeningBalance() {
		writeBalancesElement(0, 0, 2);
	}

	/**
	 * Writes the closing balance line.
	 */
	protected void writeClosingBalance() {
		writeBalancesElement(1, 1, 3);
	}

	/**
	 * Writes a balance line: its date in the date column (the value date column when the date is not
	 * written), its description and its amount in the balance column (the amount column when the
	 * balance is not written).
	 *
	 * @param fieldType the index of the description in {@link #BALANCES}
	 * @param dataType the index of the amount in {@link #balData}
	 * @param date the index of the date in {@link #balData}
	 */
	protected void writeBalancesElement(int fieldType, int dataType, int date) {
		Map<Integer, String> line = new HashMap<>();
		putColumn(line, customBodyHeader.contains(DATE) ? DATE : VALUE_DATE, balData.get(date));
		putColumn(line, DESCRIPTION, BALANCES[fieldType]);
		putColumn(line, customBodyHeader.contains(BALANCE) ? BALANCE : AMOUNT, balData.get(dataType));
		writeRecord(line);
	}

	private void putColumn(Map<Integer, String> values, String column, String value) {
		Integer index = bodyHeaderMap.get(column);
		if (index != null) {
			values.put(index, value);
		}
	}

	/**
	 * Puts the total of the debits or the credits in {@link #bodyDataMap}: its description at the
	 * index of the description column, its value at the index of the amount column.
	 *
	 * @param debitOrCredit 'D' for the debits, 'C' for the credits
	 * @param value the total, formatted
	 */
	protected void createEODDataMapping(char debitOrCredit, String value) {
		bodyDataMap = new HashMap<>();
		bodyDataMap.put(Arrays.asList(COLUMNS).indexOf(DESCRIPTION), debitOrCredit == 'C' ? TOTAL_CREDITS : TOTAL_DEBITS);
		bodyDataMap.put(Arrays.asList(COLUMNS).indexOf(AMOUNT), value);
	}

	/**
	 * Quotes a text in a comma delimited file, so that its commas stay in one value.
	 */
	protected String wrapCommaText(String text) {
		if (text != null && COMMADELIMTER.equals(delimiter)) {
			return "\"" + text + "\"";
		}
		return text;
	}

	/**
	 * @return the options of the subclass given at creation, or null
	 */
	public Map<String, String> getEnableDisableMap() {
		return enableDisableMap;
	}

	/**
	 * @param csv whether the statements are written as one table
	 */
	public void setCsv(boolean csv) {
		this.csv = csv;
	}

	/**
	 * A description and its value in the page header.
	 */
	public static class HeaderValueHolder {

		private final String description;
		private final String value;

		/**
		 * @param description the description, e.g. "Account Name:"
		 * @param value the value
		 */
		public HeaderValueHolder(String description, String value) {
			this.description = description;
			this.value = value;
		}

		/**
		 * @param exporter the exporter whose page header holds the pair
		 * @param description the description, e.g. "Account Name:"
		 * @param value the value
		 */
		public HeaderValueHolder(TextExporter exporter, String description, String value) {
			this(description, value);
		}

		public String getDescription() {
			return description;
		}

		public String getValue() {
			return value;
		}
	}
}
