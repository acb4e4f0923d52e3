package za.co.sb.statements.client.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import za.co.sb.statements.client.constants.ExportReportConstants;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * This class produces the Print statements and its utility functions.
 */
public class TransactionSingleStatementExporter
{

	/**
	 * used for semicolonDelimiter.
	 */
	public static final String SEMICOLONDELIMTER = ";";

	/**
	 * detailItemList used for transaction item list object List for keep
	 * transaction data .
	 */
	private List<String[]> detailItemList;
	/**
	 * The detail line currently being built.
	 */
	private String[] detailDataLine;
	/**
	 * data .
	 */
	private List data = new ArrayList();
	/**
	 * Padding used when the statement code is empty.
	 */
	private static String alignTransactionFee = "      ";
	/**
	 * log for Logger .
	 */
	private static Logger log = Logger
			.getLogger(TransactionSingleStatementExporter.class.getName());
	/**
	 * default semicolon separated.
	 */
	private String delimiter = SEMICOLONDELIMTER;
	/**
	 * writer.
	 */
	protected Writer writer = null;
	/**
	 * recordDelimiter.
	 */
	protected String recordDelimiter = null;
	/**
	 * Transaction types check for creditOnly .
	 */
	private boolean creditOnly = false;
	/**
	 * Transaction types check for debitOnly .
	 */
	private boolean debitOnly = false;
	/**
	 * Transaction types check for bothCreditDebit.
	 */
	private boolean bothCreditDebit = false;
	/**
	 * This is constant used as empty branchName.
	 */
	public static final String BRANCHNAME_SPACE = "                                      ";

	/**
	 * Default constructor.
	 */
	public TransactionSingleStatementExporter()
	{
	}

	/**
	 * Constructor with a custom delimiter.
	 * 
	 * @param delimtrStr
	 *            delimtrStr.
	 */
	public TransactionSingleStatementExporter(final String delimtrStr)
	{
		this.delimiter = delimtrStr;
	}

	/**
	 * This function set's the delimiter of the data.
	 * 
	 * @param delimtrStr
	 *            delimtrStr.
	 */
	public void setDelimiter(final String delimtrStr)
	{
		this.delimiter = delimtrStr;
	}

	/**
	 * This function builds file line list.
	 * 
	 * @param dataLine
	 *            dataLine.
	 * 
	 * @return the string
	 */
	private String buildFileLine(final String[] dataLine)
	{
		StringBuilder sBuf = new StringBuilder();
		for (int i = 0; i < dataLine.length; i++)
		{
			// Always joins with a comma, whatever delimiter is set.
			sBuf.append(dataLine[i]);
			if (i != dataLine.length - 1)
			{
				sBuf.append(",");
			}
		}
		return sBuf.toString();
	}

	/**
	 * Function to create Zero paded Statement Number.
	 * 
	 * @param statementNumber
	 *            statementNumber.
	 * 
	 * @return the string
	 */
	private String formatStatementNumber(final String statementNumber)
	{
		// Pads to four digits, e.g. "7" gives "0007". Text that is not numeric throws
		// NumberFormatException, which is not caught here.
		return String.format("%04d",
				Integer.parseInt(statementNumber));

	}

	/**
	 * Function to create Zero paded Transaction Amount.
	 * 
	 * @param amount
	 *            amount.
	 * 
	 * @return the string
	 */
	private String formatAmount(final BigDecimal amount)
	{
		BigDecimal zeroDECIMAL = new BigDecimal(0);
		try
		{
			if (amount.compareTo(zeroDECIMAL) < 0)
			{
				// The sign is dropped here because getTransactionValues puts '+' or '-' in front,
				// e.g. -12.5 gives "0000000000012.50" and the column becomes "-0000000000012.50".
				return new DecimalFormat("0000000000000.00")
						.format(amount.abs());
			}
			else
			{
				return new DecimalFormat("0000000000000.00")
						.format(amount);
			}
		}
		catch (Exception e)
		{
			// A null amount throws inside the try, so the column becomes all zeros rather than
			// failing the export.
			return
					new DecimalFormat("0000000000000.00").format(zeroDECIMAL);
		}
	}

	/**
	 * Function to create Details data into each Line.
	 * 
	 * @param statementDataObj
	 *            statementDataObj.
	 * @param counter
	 *            counter .
	 * 
	 * @return the list
	 */
    private List<String []> buildDetailsFileLineArray(final StatementExportTO statementDataObj,
                                            final boolean counter)
    {
		// Only the first statement in data builds lines, because writeReport passes true for every
		// later one, so those later entries leave the list unchanged.
		if (!counter) {
			detailItemList.add(getHeaderValues(statementDataObj));
			detailItemList.add(getSecondHeaderValues(statementDataObj));
			detailItemList = getTransactionsValues(statementDataObj);
			// The two header rows must be added before the movements so that index 0 is the branch
			// header; its type column is overwritten here from the flags that getTransactionValues
			// set while adding movements.
			String[] headerValues = detailItemList.get(0);
			if (creditOnly && !bothCreditDebit) {
				headerValues[0] = "\"CR  \"";
			}
			else if (debitOnly && !bothCreditDebit) {
				headerValues[0] = "\"DR  \"";
			}
			else {
				headerValues[0] = "\"ALL \"";
			}
			detailItemList.set(0, headerValues);
		}

		return detailItemList;
	}

	/**
	 * Function to create Header data into each Line.
	 * 
	 * @param statementDataObj
	 *            statementDataObj.
	 * 
	 * @return the header line
	 */
	public String[] getHeaderValues(final StatementExportTO statementDataObj)
	{

		detailDataLine = new String[7];
		if (statementDataObj.getCreditMovementCount() > 0)
		{
			detailDataLine[0] = "\"CR  \"";
		}
		else if (statementDataObj.getDebitMovementCount() > 0)
		{
			detailDataLine[0] = "\"DR  \"";
		}
        else if ((statementDataObj.getCreditMovementCount() > 0) &&
                (statementDataObj.getDebitMovementCount() > 0)) {
			detailDataLine[0] = "\"ALL \"";
		}
        if (statementDataObj.getBranchCode().length() < 9) {
			// Short branch codes are zero-filled to nine characters, e.g. "1234" gives
			// "000001234". Longer codes are kept whole.
			detailDataLine[1] =
                StringUtils.leftPad(statementDataObj.getBranchCode(), 9, '0');
		}
		else
		{
			detailDataLine[1] = statementDataObj.getBranchCode();
		}
		detailDataLine[2] = "\"BRANCH\"";
		detailDataLine[3] = " 0000000000000.00";
		if (StringUtils.isNotEmpty(statementDataObj.getBranchName()))
		{
			// "%-38.38s" pads the value to 38 characters and cuts anything longer, so the quoted
			// field is always 38 wide.
			detailDataLine[4] = "\""
					+ String.format("%-38.38s",
							statementDataObj.getBranchName()) + "\"";
		}
		else
		{
			detailDataLine[4] = "\"                                      \"";
		}
		detailDataLine[5] = "000000";
		detailDataLine[6] = "000.00";
		return detailDataLine;
	}

	/**
	 * Function to Check Cheque Transactions.
	 * 
	 * @param movementDataObj
	 *            movementDataObj.
	 * 
	 * @return true for a cheque transaction
	 */
	private boolean chequeTransaction(final MovementExportTO movementDataObj)
	{
		return "CHK".equals(movementDataObj.getType());
	}

	/**
	 * Function Padding Description02 Data.
	 * 
	 * @param desc
	 *            desc.
	 * 
	 * @return the string
	 */
	private String formatDescription02(final String desc)
	{
		if (StringUtils.isNotEmpty(desc))
		{
			if (desc.length() > 38)
			{
				String desc1 = desc
						.substring(0, 38);
				return '"' + desc1 + '"';
			}
			else
			{
				return '"'
						+ String.format("%-38.38s", desc)
						+ '"';
			}
		}
		else
		{
			return '"' + String.format("%-38.38s", "")
					+ '"';
		}

	}

	/**
	 * Function to create Transaction data into each Line.
	 * 
	 * @param statementDataObj
	 *            statementDataObj.
	 * @param movementDataObj
	 *            movementDataObj.
	 * 
	 * @return the list of detail lines
	 */
	public List<String[]>  getTransactionValues(
			final StatementExportTO statementDataObj,
			final MovementExportTO movementDataObj)
	{
		// A fresh array is needed for each movement: getStatementNumber and the transactionFor
		// methods write into this field, and each row in detailItemList must be a separate array.
		detailDataLine = new String[7];
		getStatementNumber(movementDataObj);
		detailDataLine[1] = NumberUtils.INTEGER_ZERO
				+ ExportStatementsUtil.getValueDate(movementDataObj
						.getValueDate());
		// Statements with this BIC take their type and description from the movement descriptions.
		// All other statements use the movement type and a customer reference.
		if (statementDataObj.getBic().equals("SBZAZAJJ"))
		{
			transactionForSA(movementDataObj);
		}
		else
		{
			transactionForOthers(movementDataObj);
		}
		if ("C".equalsIgnoreCase(movementDataObj.getMovementType()))
		{
			detailDataLine[3] = '+'
					+ formatAmount(movementDataObj.getAmount());
			// The flags build up over all movements: a credit after any debit, or a debit after
			// any credit, sets bothCreditDebit, which makes the header show ALL.
			if (!creditOnly)
			{
				creditOnly = true;
			}
			if (debitOnly)
			{

				bothCreditDebit = true;
			}

		}
		else if ("D".equalsIgnoreCase(movementDataObj.getMovementType()))
		{
			detailDataLine[3] = '-'
					+ formatAmount(movementDataObj.getAmount());
			if (!debitOnly)
			{
				debitOnly = true;
			}
			if (creditOnly)
			{

				bothCreditDebit = true;
			}
		}
		// A missing service fee is written as "000.00".
		BigDecimal serviceFeeValue = movementDataObj.getServiceFee() == null ? new BigDecimal(
				0) : movementDataObj.getServiceFee();

		detailDataLine[5] = formatStatementCode(movementDataObj
				.getStatementCode());
		detailDataLine[6] = serviceFeeFormat(serviceFeeValue,
				"000.00");
		detailItemList.add(detailDataLine);
		return detailItemList;
	}

	/**
	 * Function to Generate sequence Number for Printing Transactions.
	 * 
	 * @param movementDataObj
	 *            movementDataObj.
	 */
	private void getStatementNumber(final MovementExportTO movementDataObj)
	{
		if (StringUtils.isNotEmpty(movementDataObj.getMovementStatus())
				&& movementDataObj.getMovementStatus().equalsIgnoreCase(
						"I"))
		{
			// The four-letter PROV marker fills the same four characters as a padded statement
			// number.
			detailDataLine[0] = "\"PROV\"";
		}
		else
		{

			detailDataLine[0] = '"'
					+ formatStatementNumber(movementDataObj
							.getStatementNumberOfMovement()) + '"';
		}

	}

	/**
	 * Function for generate Transaction type and Transaction Description for
	 * Others.
	 * 
	 * @param movementDataObj
	 *            movementDataObj.
	 * 
	 */
	private void transactionForOthers(final MovementExportTO movementDataObj)
	{
		if (StringUtils.isNotEmpty(movementDataObj.getType()))
		{
			detailDataLine[2] = '"'
					+ String.format(
							"%-6.6s",
							movementDataObj.getType())
					+ '"';
		}
		else
		{
			detailDataLine[2] = '"'
					+ String.format(
							"%-6.6s",
							"") + '"';
		}

		// The descriptions are passed in the order 04, 03, 02 to build the customer reference.
		String customerRef = ExportStatementsUtil.getCustomerReferenceNamValue(
				Arrays.asList(movementDataObj.getDescription04(),
						movementDataObj.getDescription03(), movementDataObj
								.getDescription02()));
		if (customerRef.length() > 38)
		{
			String customerRefSubstering = customerRef.substring(0,
					38);
			detailDataLine[4] = '"' + customerRefSubstering + '"';
		}
		else
		{
			detailDataLine[4] = '"'
					+ String.format("%-38.38s",
							customerRef) + '"';
		}
	}

	/**
	 * Function for generate Transaction type and Transaction Description for
	 * South Africa.
	 * 
	 * @param movementDataObj
	 *            movementDataObj.
	 * 
	 */
	private void transactionForSA(final MovementExportTO movementDataObj)
	{
		// Cheques take their six-character type from description03 and get a blank description.
		// Other movements take the type from description07.
		if (chequeTransaction(movementDataObj))
		{
			detailDataLine[2] = '"'
					+ String.format(
							"%-6.6s",
							movementDataObj.getDescription03())
					+ '"';
		}
		else
		{
			detailDataLine[2] = '"'
					+ String.format(
							"%-6.6s",
							movementDataObj.getDescription07())
					+ '"';
		}
		if (chequeTransaction(movementDataObj))
		{
			detailDataLine[4] = '"'
					+ String.format("%-38.38s", "")
					+ '"';
		}
		else
		{
			detailDataLine[4] = formatDescription02(movementDataObj
					.getDescription02());
		}
	}

	/**
	 * Function to create second Header data into each Line.
	 * 
	 * @param statementDataObj
	 *            statementDataObj.
	 * 
	 * @return the second header line
	 */
	public String[] getSecondHeaderValues(
			final StatementExportTO statementDataObj)
	{
       
		if ((statementDataObj.getAccountNumber() != null) ||
                (statementDataObj.getAccountName() != null)) {

			detailDataLine = new String[7];
			detailDataLine[0] = "\"    \"";

			// Account numbers longer than nine characters keep only the first nine. Shorter ones
			// are left-padded with zeros, and a null number becomes "000000000".
			detailDataLine[1] =
                    StringUtils.defaultString(statementDataObj.getAccountNumber()).length() > 9 ? statementDataObj
					.getAccountNumber().substring(0,
							9) : StringUtils.leftPad(StringUtils.defaultString(statementDataObj
									.getAccountNumber()), 9, '0');
			detailDataLine[2] = "\"ACC-NO\"";
			detailDataLine[3] = " 0000000000000.00";
			detailDataLine[4] = '"'
					+ String.format("%-38.38s",
							statementDataObj.getAccountName()) + '"';
			detailDataLine[5] = "000000";
			detailDataLine[6] = "000.00";
		}
		return detailDataLine;
	}

	/**
	 * Function to Build data from Array List Data.
	 * 
	 * @return the data
	 */
	public List getData()
	{
		return data;
	}

	/**
	 * Function to Set data from Printrequest.
	 * 
	 * @param dataL
	 *            dataL.
	 */
	public void setData(final List dataL)
	{
		this.data = dataL;
	}

	/**
	 * This method is used to export the Print data from the DataStrutures to
	 * text file.
	 * 
	 * @param fileName
	 *            fileName.
	 * @return the string
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public String exportReport(final String fileName) throws IOException
	{
		detailItemList = new ArrayList<String[]>();
		writer = new StringWriter();
		// OutputStreamWriter replaces characters that ISO-8859-1 cannot hold, so such characters
		// do not come through unchanged.
		String encoding = "ISO-8859-1";
		if (this.delimiter == null)
		{
			this.delimiter = ",";
		}
		if (recordDelimiter == null)
		{
			recordDelimiter = ExportReportConstants.NEWLINE_CONST;
		}
        File destFile = null;
		if (StringUtils.isNotEmpty(fileName)) {
			destFile = new File(fileName);
		}
        // The resources close in reverse order, so the writer is flushed and closed before the
        // file stream.
        try (OutputStream outptStream = new FileOutputStream(destFile);
             OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outptStream, encoding)) {
			writer = new OutputStreamWriter(outptStream, encoding);
			exportReportToWriter(outputStreamWriter);
		}
		return fileName;
	}

	/**
	 * This method is used to Write the Data for Report to the file.
	 * 
	 * @param writer
	 *            writer.
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	protected void exportReportToWriter(
			final OutputStreamWriter writer) throws IOException
	{
		writeReport(writer);
		writer.flush();
	}

	/**
	 * This method writes the data.
	 * 
	 * @param writer
	 *            writer.
	 */
	private void writeReport(final OutputStreamWriter writer)
	{
		if (data != null)
		{
			boolean counter = false;
			for (int i = 0; i < data.size(); i++)
			{
				StatementExportTO statementExportTO = (StatementExportTO) data
						.get(i);
				detailItemList = buildDetailsFileLineArray(statementExportTO,
						counter);
				counter = true;

				writeToFile(ExportReportConstants.NEWLINE_CONST);

			}
           if (detailItemList != null) {

                // All rows are written only after every statement has been processed. A failed row
                // is logged, and the remaining rows are still attempted.
                for (String[] detailItemObj : detailItemList) {
					try
					{
						writer.append(buildFileLine(detailItemObj));
						writer.append(ExportReportConstants.NEWLINE_CONST);
					}
					catch (IOException e)
					{
						log.log(Level.SEVERE, null, e);
					}
				}
			}

		}
	}

	/**
	 * Method to write the Data to the file.
	 * 
	 * @param lineStr
	 *            lineStr.
	 */
	private void writeToFile(final String lineStr)
	{
		try
		{
			writer.write(lineStr);

		}
		catch (IOException e)
		{
			log.log(Level.SEVERE, "Error writing data to report", e);
		}
	}

	/**
	 * The Class PrintListComparator.
	 */
	private static class PrintListComparator implements
			Comparator<MovementExportTO>
	{

		/**
		 * flag.
		 */
		private final boolean flag;

		/**
		 * Instantiates a new prints the list comparator.
		 * 
		 * @param aFlag
		 *            the new boolean flag in value
		 */
		public PrintListComparator(final boolean aFlag)
		{
			flag = aFlag;
		}

		@Override
		public int compare(final MovementExportTO cntrPartyDtlTo1,
				final MovementExportTO cntrPartyDtlTo2)
		{
			/** cntrPartyDtlTo p. */
			MovementExportTO p;
			/** cntrPartyDtlTo p1. */
			MovementExportTO p1;
			// When flag is true the order is ascending; when it is false the arguments are
			// swapped, which gives descending order.
			if (flag)
			{
				p = cntrPartyDtlTo1;
				p1 = cntrPartyDtlTo2;
			}
			else
			{
				p = cntrPartyDtlTo2;
				p1 = cntrPartyDtlTo1;
			}
			// NumberUtils.toInt gives 0 for null or non-numeric text, so this comparison does not
			// throw.
			return Integer.compare(
					NumberUtils.toInt(p.getStatementNumberOfMovement()),
					NumberUtils.toInt(p1.getStatementNumberOfMovement()));


		}
	}

	/**
	 * Function to create Transaction data lines for a statement.
	 * 
	 * @param statementDataObj
	 *            statementDataObj.
	 * 
	 * @return the list of detail lines
	 */
	public List<String[]> getTransactionsValues(final StatementExportTO statementDataObj)
	{
		// The sort is ascending by statement number and changes the order of the list that
		// getDataList returns. Numbers that do not parse count as 0, and because the sort is
		// stable, equal numbers keep their order.
		Collections.sort(statementDataObj.getDataList(),
				new PrintListComparator(true));
		List<MovementExportTO> databaseMovements = ExportStatementsUtil
				.filterRealTimeMovements(statementDataObj.getDataList());
		// The field is reassigned on each call, but getTransactionValues returns the same list it
		// appends to.
		databaseMovements.stream().forEach(
				movementDataObj -> detailItemList = getTransactionValues(
						statementDataObj, movementDataObj));
		return detailItemList;
	}

	/**
	 * This function formats the absolute Service Fee value.
	 * 
	 * @param value
	 *            value.
	 * @param format
	 *            format.
	 * 
	 * @return the string
	 */
	private String serviceFeeFormat(final BigDecimal value,
			final String format)
	{
		BigDecimal zeroDECIMAL = new BigDecimal(0);
		try
		{
			if (value.compareTo(zeroDECIMAL) < 0)
			{
				// "000.00" sets only a minimum of three integer digits, so 1.5 gives "001.50"
				// while 1234 gives "1234.00".
				return new DecimalFormat(format).format(value.abs());
			}
			else
			{
				return new DecimalFormat(format).format(value);
			}
		}
		catch (Exception e)
		{
			return new DecimalFormat(format).format(zeroDECIMAL);
		}
	}

	/**
	 * This function will set StatementCode For All transactions.
	 * 
	 * @param statementCode
	 *            the String statementCode
	 * @return the String value
	 */
	private String formatStatementCode(final String statementCode)
	{
		// Pads to six digits, e.g. "42" gives "000042". An empty code becomes six spaces, so the
		// column keeps its width.
		return StringUtils.isNotEmpty(statementCode) ? String.format(
				"%06d", Integer.parseInt(statementCode))
				: alignTransactionFee;
	}
}
