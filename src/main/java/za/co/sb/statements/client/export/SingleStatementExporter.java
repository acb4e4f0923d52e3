package za.co.sb.statements.client.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import za.co.sb.core.to.TransferObject;
import za.co.sb.statements.client.constants.ExportReportConstants;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * Writes statements as a text file of seven-field rows: a BRANCH and an ACC-NO header, then per
 * statement number an OPENING row, its transactions and a CLOSING row.
 */
public class SingleStatementExporter {


	private List<String[]> detailItemList;

	/**
	 * Holds the row being built. Each builder allocates a new array because finished rows stay in
	 * detailItemList by reference.
	 */
	private String[] detailDataLine;

	private List data = new ArrayList();

	/**
	 * The LOG.
	 */
	private static Logger log = Logger.getLogger(SingleStatementExporter.class.getName());

	private String delimiter = null;

	protected Writer writer = null;

	/** Character delimiting each record. By default a newline. */
	protected String recordDelimiter = null;

	/**
	 * Constructor for SingleStatementExporter.
	 */
	public SingleStatementExporter() {
	}

	/**
	 * Constructor for SingleStatementExporter.
	 * 
	 * @param delimiter
	 *          the value that delimits each field.
	 */
	public SingleStatementExporter(String delimiter) {
		this.delimiter = delimiter;
	}

	/**
	 * Sets the delimiter.
	 * 
	 * @param delimtrStr
	 *          the value that delimits each field.
	 */
	public void setDelimiter(String delimtrStr) {
		this.delimiter = delimtrStr;
	}

	/**
	 * @return value date as yyyyMMdd, or an empty string if it cannot be formatted
	 */
	private String getValueDate(Object date) {

		try {
			// A new instance per call, as SimpleDateFormat is not thread-safe.
			DateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
			return inputFormat.format(date);
		} catch (Exception e) {
			return "";
		}
	}

	private List<String[]> buildDetailsFileLineArray(StatementExportTO statementDataObj, boolean isHeader) {
		if (!isHeader) {
			// Header rows are added only for the first statement; later statements pass isHeader
			// as true.
			detailItemList.add(getHeaderValues(statementDataObj));
			detailItemList.add(getSecondHeaderValues(statementDataObj));
		}
		//Check for transactions if any movements build movement details, otherwise build an opening closing balance record

		detailItemList = getTransactionsValues(statementDataObj);
		return detailItemList;
	}

	/**
	 * Gets the Header Values as string array
	 * @param statementDataObj
	 * @return the header Values
	 */
	public String[] getHeaderValues(StatementExportTO statementDataObj) {
		detailDataLine = new String[7];

		detailDataLine[0] = getDetailDataLineZero(data);

		// A short branch code is zero-padded to nine characters, e.g. "123" becomes "000000123";
		// longer codes are kept whole.
		if (statementDataObj.getBranchCode().length() < 9) {
			detailDataLine[1] = StringUtils.leftPad(statementDataObj.getBranchCode(), 9, '0');
		} else {
			detailDataLine[1] = statementDataObj.getBranchCode();
		}

		detailDataLine[2] = "\"BRANCH\"";
		detailDataLine[3] = " 0000000000000.00";

		detailDataLine[4] = '"' + (StringUtils.isNotEmpty(statementDataObj.getBranchName()) ? 	String.format("%-38.38s", statementDataObj.getBranchName()) : String.format("%-38.38s", "")) + '"';
		detailDataLine[5] = "000000";
		detailDataLine[6] = "000.00";
		return detailDataLine;
	}

	/**
	 * Formats statement Details 02.
	 * 
	 * @param desc
	 *          Description
	 */
	private String formatDescription02(String desc) {
		String shortDesc = "";
		if (StringUtils.isNotEmpty(desc)) {
			// Both branches yield exactly 38 characters inside the quotes.
			shortDesc = desc.length() > 38 ? desc.substring(0, 38) : String.format("%-38.38s", desc);
		} else {
			shortDesc = String.format("%-38.38s", "");
		}
		return '"' + shortDesc + '"';
	}

	public List<String[]> getTransactionValues(StatementExportTO statementDataObj, MovementExportTO movementDataObj) {

		detailDataLine = new String[7];
		getStatementNumber(movementDataObj);

		//Set Value date
		detailDataLine[1] = NumberUtils.INTEGER_ZERO + getValueDate(movementDataObj.getValueDate());

		/** BIC = SBZAZAJJ (SA) */
		if (statementDataObj.getBic().equals("SBZAZAJJ")) {
			getTransactionForSA(movementDataObj);
		} else {
			//get Type for it
			transactionForOthers(movementDataObj);
		}

		//Get amount
		if (("C".equalsIgnoreCase(movementDataObj.getMovementType())) || ("D".equalsIgnoreCase(movementDataObj.getMovementType()))) {
			detailDataLine[3] = ExportStatementsUtil.formatAmountinRequiredPattern(movementDataObj.getAmount(), "0000000000000.00", true);
		}

		// A missing service fee is written as zero.
		BigDecimal serviceFeeValue = (movementDataObj.getServiceFee() == null) ? new BigDecimal(0) : movementDataObj.getServiceFee();
		detailDataLine[5] = ExportStatementsUtil.formatStatementCodeOrNumber(movementDataObj, true);
		detailDataLine[6] = ExportStatementsUtil.formatAmountinRequiredPattern(serviceFeeValue, "000.00", false);
		detailItemList.add(detailDataLine);
		return detailItemList;
	}

	private void getStatementNumber(MovementExportTO movementDataObj) {
		// A statement number of "-1" is written as "PROV" instead of a formatted number.
		if ("-1".equals(movementDataObj.getStatementNumberOfMovement())) {
			detailDataLine[0] = "\"PROV\"";
		} else {
			detailDataLine[0] = '"' + ExportStatementsUtil.formatStatementCodeOrNumber(movementDataObj, false) + '"';
		}
	}

	/**
	 * Does transactions for others record
	 * @param movementDataObj
	 */
	private void transactionForOthers(MovementExportTO movementDataObj) {
		String type = null;
		String desc = null;
		if (StringUtils.isNotEmpty(movementDataObj.getType())) {
			type = String.format("%-6.6s", movementDataObj.getType());
			detailDataLine[2] = '"' + type + '"';
		} else {
			type = String.format("%-6.6s", "");
			detailDataLine[2] = '"' + type + '"';
		}
		// The reference is taken from descriptions 04, 03 and 02, in that order, then fitted to 38
		// characters.
		String custRef = ExportStatementsUtil.getCustomerReferenceNamValue(Arrays.asList(movementDataObj.getDescription04(),
				movementDataObj.getDescription03(), movementDataObj.getDescription02()));

		desc = custRef.length() > 38 ? custRef.substring(0, 38) : String.format("%-38.38s", custRef);
		detailDataLine[4] = '"' + desc + '"';

	}

	/**
	 * Generates statement details for SA account (BIC = SBZAZAJJ)
	 */
	private void getTransactionForSA(MovementExportTO movementDataObj) {
		String type = null;

		// get Type : 
		if (ExportStatementsUtil.chequeTransaction(movementDataObj)) {
			type = String.format("%-6.6s", movementDataObj.getDescription03());
			detailDataLine[2] = '"' + type + '"';
		} else {
			type = String.format("%-6.6s", movementDataObj.getDescription07());
			detailDataLine[2] = '"' + type + '"';
		}

		// Get Details 04:
		if (ExportStatementsUtil.chequeTransaction(movementDataObj)) {
			detailDataLine[4] = '"' + String.format("%-38.38s", "") + '"';
		} else {
			detailDataLine[4] = formatDescription02(movementDataObj.getDescription02());
		}

	}

	/**
	 * Gets the other header Values as string array
	 * @param statementDataObj
	 * @return the header Values
	 */
	public String[] getSecondHeaderValues(StatementExportTO statementDataObj) {
		if ((statementDataObj.getAccountNumber() != null) || (statementDataObj.getAccountName() != null)) {
			detailDataLine = new String[7];

			detailDataLine[0] = '"' + String.format("%-4.4s", "") + '"';
			// Unlike the branch code, an account number longer than nine characters is cut to its
			// first nine; shorter ones are zero-padded.
			detailDataLine[1] = StringUtils.defaultString(statementDataObj.getAccountNumber()).length() > 9
			    ? statementDataObj.getAccountNumber().substring(0, 9)
			    : StringUtils.leftPad(StringUtils.defaultString(statementDataObj.getAccountNumber()), 9, '0');
			detailDataLine[2] = "\"ACC-NO\"";
			detailDataLine[3] = " 0000000000000.00";
			// "%-38.38s" pads or truncates to exactly 38 characters, so the quoted field is always
			// 40 wide.
			detailDataLine[4] = '"' + String.format("%-38.38s", statementDataObj.getAccountName()) + '"';
			detailDataLine[5] = "000000";
			detailDataLine[6] = "000.00";
		}
		return detailDataLine;
	}

	/**
	 * Returns the reportData.
	 * 
	 * @return List.
	 */
	public List getData() {
		return data;
	}

	/**
	 * Sets the reportData.
	 * 
	 * @param data
	 *          the report data.
	 */
	public void setData(List data) {
		this.data = data;
	}

	/**
	 * Exports report values to a text file.
	 * 
	 * @param nameTxt
	 *          The file name without extension.
	 * @throws IOException
	 */
	public String exportReport(String nameTxt) throws IOException {

		// Rows start empty on every export, so a reused exporter does not repeat earlier output.
		detailItemList = new ArrayList();
		writer = new StringWriter();

		// The file is written as ISO-8859-1, so characters outside Latin-1 cannot be encoded as
		// themselves.
		String encoding = "ISO-8859-1";

		if (delimiter == null) {
			delimiter = ",";
		}

		if (recordDelimiter == null) {
			recordDelimiter = ExportReportConstants.NEWLINE_CONST;
		}
		File fileObj = null;
		// A non-empty name is required; otherwise fileObj stays null and no file can be opened.
		if (StringUtils.isNotEmpty(nameTxt)) {
			fileObj = new File(nameTxt + ".txt");
		}

		// Try-with-resources closes the writer and then the stream; the flush in
		// exportReportToWriter happens before that.
		try (OutputStream stream = new FileOutputStream(fileObj); OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream, encoding)) {
			writer = new OutputStreamWriter(stream, encoding);
			exportReportToWriter(outputStreamWriter);
		}

		return nameTxt;
	}

	/**
	 * Writes all rows of the report and flushes the writer.
	 * 
	 * @param outputStreamWriter
	 *          the target writer
	 * @exception IOException
	 *              when writing fails
	 */
	protected void exportReportToWriter(OutputStreamWriter outputStreamWriter) throws IOException {

		writeReport(outputStreamWriter);
		outputStreamWriter.flush();
	}

	private void writeReport(OutputStreamWriter writer) throws IOException {
		if (data != null) {
			boolean isHeader = false;
			for (int i = 0; i < data.size(); i++) {

				StatementExportTO statementExportTO = (StatementExportTO) data.get(i);

				// Set empty movement properties
				ExportStatementsUtil.mapEmptyMovementData(statementExportTO);
				detailItemList = buildDetailsFileLineArray(statementExportTO, isHeader);
				isHeader = true;
				writeToFile(ExportReportConstants.NEWLINE_CONST);

			}
			// Rows of all statements are collected first and written only after the loop.
			if (detailItemList != null) {
				for (String[] detailItemObj : detailItemList) {

					try {
						writer.append(ExportStatementsUtil.buildFileLine(detailItemObj));
						writer.append(ExportReportConstants.NEWLINE_CONST);
					} catch (IOException e) {
						// A failed row is logged and the remaining rows are still written.
						log.log(Level.SEVERE, null, e.getMessage());
					}
				}
			}
		}
	}

	
	/**
	 * Writes program string to file
	 * @param lineStr
	 * @throws IOException
	 */
	private void writeToFile(String lineStr) throws IOException {
		try {
			writer.write(lineStr);
		} catch (IOException e) {
			log.log(Level.SEVERE, "Error writing data to report", e.getMessage());
			writer.close();
		}
	}

	/**
	 * Orders movements by statement number; the flag selects ascending (true) or descending (false) order
	 */
	private static class PrintListComparator implements Comparator<MovementExportTO> {
		private final boolean flag;

		public PrintListComparator(boolean flag) {
			this.flag = flag;
		}

		public int compare(MovementExportTO firstMovement, MovementExportTO secondMovement) {
			MovementExportTO m1;
			MovementExportTO m2;
			// descending : flag = false
			if (flag) {
				m1 = firstMovement;
				m2 = secondMovement;
			} else {
				m1 = secondMovement;
				m2 = firstMovement;
			}

			// Statement numbers are compared as strings, so "10" sorts before "9". Every movement
			// must carry a non-null statement number.
			return m1.getStatementNumberOfMovement().compareTo(m2.getStatementNumberOfMovement());

		}
	}
	
	/**
	 * Main method that receives a Statement list of object and mapped them 
	 * to the correct sequence for the fixed length file raw format
	 * @param statementDataObj
	 */
	public List<String[]> getTransactionsValues(StatementExportTO statementDataObj) {

		// Sorting the statement's own list in place makes movements with the same statement number
		// adjacent. The OPENING and CLOSING grouping below relies on this.
		Collections.sort(statementDataObj.getDataList(), new PrintListComparator(true));
		// Movements to be exported as transaction lines
		List<MovementExportTO> databaseMovements = ExportStatementsUtil.filterRealTimeMovements(statementDataObj.getDataList());

		// With no movements, both rows come from the statement-level balances, carried on a
		// stand-alone MovementExportTO.
		if (CollectionUtils.isEmpty(databaseMovements)) {
			// empty statement with no transactions
			MovementExportTO movementDataObj = prepareMovementExportFromStatementDataObj(statementDataObj);
			// build move date for opening movement
			detailItemList.add(getClosingOrOpeningRow(movementDataObj, "OPENING"));
			
			// build move date for closing movement
			detailItemList.add(getClosingOrOpeningRow(movementDataObj, "CLOSING"));
		} else {
			buildLineForStatementWithTransaction(statementDataObj, databaseMovements);
		}

		return detailItemList;
	}


	/**
	 * Generate opening or closing move data 
	 * @param movementDataObj
	 * @param balanceType
	 * @return the opening or closing balance line
	 */
	public String[] getClosingOrOpeningRow(MovementExportTO movementDataObj, String balanceType) {
		boolean isClosingBalanceType = StringUtils.equalsIgnoreCase("CLOSING", balanceType);
		detailDataLine = new String[7];
		// Column 0 is filled only when the chosen balance amount is present and the statement
		// number is "-1" or non-empty; otherwise it stays null.
		if(isClosingBalanceType? movementDataObj.getClosingBalanceAmount()!=null:movementDataObj.getOpeningBalanceAmount()!=null) {
		
			if ("-1".equals(movementDataObj.getStatementNumberOfMovement())) {
				detailDataLine[0] = "\"PROV\"";
			} else if (StringUtils.isNotEmpty(movementDataObj.getStatementNumberOfMovement())) {
				detailDataLine[0] = '"' + ExportStatementsUtil.formatStatementCodeOrNumber(movementDataObj, false) + '"';
			}
		}

		detailDataLine[1] = NumberUtils.INTEGER_ZERO + getValueDate(isClosingBalanceType? movementDataObj.getClosingBalanceDate():movementDataObj.getOpeningBalanceDate());
		// Both type labels are padded to six characters, matching the "%-6.6s" type column of
		// transaction rows.
		detailDataLine[2] = '"' + (isClosingBalanceType ? "CLOSE " : "OPEN  ") + '"';
		detailDataLine[3] = ExportStatementsUtil.formatAmountinRequiredPattern(isClosingBalanceType?movementDataObj.getClosingBalanceAmount():movementDataObj.getOpeningBalanceAmount(), "0000000000000.00", true);
		detailDataLine[4] = '"' + (isClosingBalanceType ? "CLOSING BALANCE                       " : "OPENING BALANCE                       ") + '"';
		detailDataLine[5] = "000000";
		detailDataLine[6] = "000.00";
		return detailDataLine;
		
	}



	/**
	 * Determines the header tag (all, credits or debits) from the statements' movement counts
	 * @return the header tag
	 */
	private String  getDetailDataLineZero(List<TransferObject> exportList) {
		String headerTag = null;
		
		long debitTransactionsCounter	= exportList.stream().filter(item -> ((StatementExportTO) item).getDebitMovementCount() > 0).count();	
		long creditTransactionsCounter	= exportList.stream().filter(item -> ((StatementExportTO) item).getCreditMovementCount() > 0).count();	
		// Counts statements, not movements. Both kinds or neither give "ALL ", only credits "CR
		// ", only debits "DR  ", all four characters wide. Every element of data must be a
		// StatementExportTO.
		if ((debitTransactionsCounter > 0 && creditTransactionsCounter > 0) || (debitTransactionsCounter == 0 && creditTransactionsCounter == 0)) {
			headerTag = "\"ALL \"";
		} else if (creditTransactionsCounter > 0) {
			headerTag = "\"CR  \"";
		} else if (debitTransactionsCounter > 0) {
			headerTag = "\"DR  \"";
		}
		return headerTag;
	}

	/**
	 * Generates and prepare a move data dummy object to be used for opening and closing balances with empty list of transactions
	 * @param statementDataObj
	 * @return MovementExportTO
	 */
	private MovementExportTO prepareMovementExportFromStatementDataObj(StatementExportTO statementDataObj) {
		MovementExportTO movementExportTO = new MovementExportTO();
		movementExportTO.setOpeningBalanceDate(statementDataObj.getOpeningBalanceDate());
		movementExportTO.setOpeningBalanceAmount(statementDataObj.getOpeningBalance());
		movementExportTO.setClosingBalanceDate(statementDataObj.getClosingBalanceDate());
		movementExportTO.setClosingBalanceAmount(statementDataObj.getClosingBalance());
		movementExportTO.setMovementStatus(statementDataObj.getStatementType());
		movementExportTO.setStatementNumberOfMovement(""+statementDataObj.getStatementNumber());
		return movementExportTO;
	}

	/**
	 * Builds the lines of statement with list of transactions 
	 * Prior to Build an opening balance line and after build a closing balance line
	 * @param statementDataObj
	 * @param databaseMovements
	 */
	private void buildLineForStatementWithTransaction(StatementExportTO statementDataObj, List<MovementExportTO> databaseMovements) {
		List<String> transValues = new ArrayList<>();
		Set<String> transValueSet = new HashSet<>();
		int count = 0;
		for (MovementExportTO movementDataObj : databaseMovements) {

			// The set both spots a new statement number and registers it, so when the number
			// changes the previous movement's CLOSING row is written first. Example: statement
			// numbers 5, 5, 6 give OPEN 5, T, T, CLOSE 5, OPEN 6, T, CLOSE 6.
			if ((databaseMovements.size() > 1 && transValueSet.add(movementDataObj.getStatementNumberOfMovement())) && count > 0) {
				detailItemList.add(getClosingOrOpeningRow(databaseMovements.get(count-1), "CLOSING"));
			}

			// A single movement always gets OPENING, transaction and CLOSING rows and skips the
			// counting below.
			if (databaseMovements.size() == 1) {
				detailItemList.add(getClosingOrOpeningRow(movementDataObj, "OPENING"));
				detailItemList = getTransactionValues(statementDataObj, movementDataObj);
				detailItemList.add(getClosingOrOpeningRow(movementDataObj, "CLOSING"));
				continue;
			} else if (!transValues.contains(movementDataObj.getStatementNumberOfMovement())) {
				detailItemList.add(getClosingOrOpeningRow(movementDataObj, "OPENING"));
			}
			detailItemList = getTransactionValues(statementDataObj, movementDataObj);
			transValues.add(movementDataObj.getStatementNumberOfMovement());
			transValueSet.add(movementDataObj.getStatementNumberOfMovement());
			count++;

			// The last movement always closes its statement number, since no later number change
			// will trigger the CLOSING row.
			if (count == databaseMovements.size()) {
				detailItemList.add(getClosingOrOpeningRow(movementDataObj, "CLOSING"));
			}
		}
	}

}
