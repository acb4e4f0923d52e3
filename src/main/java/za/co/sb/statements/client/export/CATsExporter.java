/*
 * Writes a list of account statements as a delimited text report, one statement after another, to
 * a file encoded in ISO-8859-1. exportReport opens the file and hands the writer to writeReport.
 * writeReport fills in missing bank names from a BIC lookup and calls writeStatement for each
 * statement. writeStatement loads the page header, balances and movement values into shared fields
 * (headerData, balData, bodyDataMap, the running totals), and the small write methods turn those
 * fields into rows. Which body columns appear, and in which order, comes from static
 * CATsConfiguration switches mapped to fixed bodyDataMap keys. In CSV mode, instance flags that
 * are never cleared keep the title, page header and column header to one copy per file, so a
 * second export through the same instance would leave them out.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.components.navigation.FlowFactory;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.core.reference.to.BICCodeListTO;
import za.co.sb.core.reference.to.BICCodeQueryTO;
import za.co.sb.core.reference.to.BICCodeTO;
import za.co.sb.platform.common.utils.currency.CurrencyDetails;
import za.co.sb.statements.common.client.export.CATsConfiguration;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * Holds per-export state; the write methods pass data through the fields below rather than through
 * parameters, so they must run in the order writeStatement uses.
 */
public class CATsExporter {

	public static final String SEMICOLONDELIMTER = ";";
	public static final String COMMADELIMTER = ",";
	public static final String TABDELIMTER = "\t";
	/**
	 * Row terminator for every line; it is the platform separator, so the file's line endings
	 * depend on the machine that runs the export.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");
	
	/*************************************** Exceptions ***************************************/
	private static final String WRITE_EXCEPTION = "Error writing data to report";
	
	/*************************************** Body Header ***************************************/
	private static final String DATE = "Date";
	private static final String VALUE_DATE = "Value Date";
	private static final String DESCRIPTION = "Description";
	private static final String STATEMENT_NO = "Statement Number";
	private static final String AMOUNT = "Amount";
	private static final String BALANCE = "Balance";
	private static final String BANK_REF = "Bank Reference No.";
	private static final String TRANS_TYPE = "Transaction Type Code";
	private static final String BRANCH_NO = "Input Branch No.";
	private static final String ACC_OWNER_REF = "Account Owner Reference";
	private static final String CUSTOMER_REF = "Customer Reference";
	private static final String SUP_DETAILS = "Supplementary Details";
	private static final String TOTAL_DEBITS = "Total Debits";
	private static final String TOTAL_CREDITS = "Total Credits";
	/**
	 * Statement number the data uses for an interim statement; populateStatementNumber prints it
	 * as ZERO_CONST.
	 */
	private static final Integer INTERIM_STMT_NUMBER = -1;
	private static final String ZERO_CONST = "0";


	/**
	 * When set, and the statement BIC matches the code in populateAccountOwnerRefForNamCsvNew, the
	 * account owner reference column takes description09 instead.
	 */
	private boolean isNewCSV = false;
	private Writer writer = null;
	private String recordDelimiter = null;
	private boolean isInterimStatement = false;
	private boolean isCsv = false;
	/**
	 * These four flags are set but never cleared; in CSV mode they keep the title, page header,
	 * column header and opening balance to a single occurrence across all statements of the file.
	 */
	private boolean isReportTitleWritten = false;
	private boolean isOpeningBalanceWritten = false;
	private boolean isHeaderWritten = false;
	private boolean isBodyHeaderWritten = false;
	/**
	 * Empty means dates go through DateConverter2; otherwise this is one of the pattern names
	 * understood by getDateAsString.
	 */
	private String dateFormat = "";
	
	/**
	 * Raw list whose elements writeReport casts to StatementExportTO; an element of any other type
	 * fails with ClassCastException.
	 */
	private List data = new ArrayList();

	/**
	 * Default is semicolon; exportReport falls back to comma only when it has been set to null.
	 */
	private String delimiter = SEMICOLONDELIMTER;
	
	private static final String RPT_TITLE = "Statement of Account";

	//Statement Header table data.
	private static final String[] CATS_PAGE_HEADER = {"Account Name:", "Account No:", "A/C Type:", "BIC Code:", "Bank Name:", "Currency:"};
	/**
	 * Names of the enabled body columns in output order; catsBodyHeader holds, at the same
	 * positions, the bodyDataMap key for each name.
	 */
	private List catsCustomBodyHeader;
	private Integer[] catsBodyHeader;
	/**
	 * Labels picked by index in writeBalancesElement: 0 for the opening row, 1 for a normal
	 * closing row, 2 for an interim closing row.
	 */
	private static final String[] CATS_BALANCES = {"Opening Balance", "Last Uncleared Balance", "Interim Balance"};

	/**
	 * One value per CATS_PAGE_HEADER label in the same order; rebuilt for each statement.
	 */
	private String[] headerData = new String[CATS_PAGE_HEADER.length];
	/**
	 * Per statement: 0 formatted opening balance, 1 formatted closing balance, 2 opening date, 3
	 * closing date; the balance writers rely on this order.
	 */
	private List<String> balData = new ArrayList();
	/**
	 * Values of the current row, keyed by column number 0 to 11; replaced for every movement and
	 * totals row.
	 */
	private Map<Integer, String> bodyDataMap = null;
	/**
	 * Column name to bodyDataMap key; STATEMENT_NO is present only for CSV.
	 */
	private Map<String, Integer> bodyHeaderMap = null;
	
	private final BigDecimal ZERO = new BigDecimal(0);
    /**
     * Running sums for the current statement: negative amounts go to debits, so that total stays
     * negative, and zero or positive amounts go to credits.
     */
    private BigDecimal debits = ZERO;
    private BigDecimal credits = ZERO;

	/**
	 * Chooses between the composite and plain variants of description, account owner reference and
	 * supplementary details in createDataMapping.
	 */
	private boolean compositeDescription = true;

	
	/**
	 * Leaves the column maps unbuilt; writeStatement builds them for each statement before any row
	 * is written.
	 */
	public CATsExporter() {
	}

	/**
	 * Builds the column maps for CSV straight away, so STATEMENT_NO can appear if configured;
	 * writeStatement rebuilds them per statement anyway.
	 */
	public CATsExporter(String delimiter) {
		
		this.delimiter = delimiter;
		
		createBodyHeaderMap(true);
		
		createCustomBodyHeader(true);
	}
	
	/**
	 * Keys are fixed column numbers shared with createDataMapping and createEODDataMapping, not
	 * output positions, which is why key 2 can be absent while keys 3 onwards stay put.
	 */
	private void createBodyHeaderMap(boolean iscsv) {
		bodyHeaderMap = new HashMap();
		bodyHeaderMap.put(DATE, 0);
		bodyHeaderMap.put(VALUE_DATE, 1);
		if (iscsv) {
			bodyHeaderMap.put(STATEMENT_NO, 2);
		}
		bodyHeaderMap.put(DESCRIPTION, 3);
		bodyHeaderMap.put(AMOUNT, 4);
		bodyHeaderMap.put(BALANCE, 5);
		bodyHeaderMap.put(BANK_REF, 6);
		bodyHeaderMap.put(TRANS_TYPE, 7);
		bodyHeaderMap.put(BRANCH_NO, 8);
		bodyHeaderMap.put(ACC_OWNER_REF, 9);
		bodyHeaderMap.put(SUP_DETAILS, 10);
		bodyHeaderMap.put(CUSTOMER_REF, 11);
	}
	
	/**
	 * Each column joins only when its CATsConfiguration switch is on, and statement number also
	 * needs iscsv, matching its absence from bodyHeaderMap outside CSV. Must run after
	 * createBodyHeaderMap, since it reads that map.
	 */
	private void createCustomBodyHeader(boolean iscsv) {
		
		//The order of the inserts to the list below must always comply with the bodyHeaderMap.

		catsCustomBodyHeader = new ArrayList();
		if (CATsConfiguration.date) {
			catsCustomBodyHeader.add(DATE);
		}
		if (CATsConfiguration.valueDate) {
			catsCustomBodyHeader.add(VALUE_DATE);
		}
		if (iscsv && CATsConfiguration.statementNo){
			catsCustomBodyHeader.add(STATEMENT_NO);
		}
		if (CATsConfiguration.description) {
			catsCustomBodyHeader.add(DESCRIPTION);
		}
		if (CATsConfiguration.amount) {
			catsCustomBodyHeader.add(AMOUNT);
		}
		if (CATsConfiguration.balance) {
			catsCustomBodyHeader.add(BALANCE);
		}
		if (CATsConfiguration.bankRef) {
			catsCustomBodyHeader.add(BANK_REF);
		}
		if (CATsConfiguration.transType) {
			catsCustomBodyHeader.add(TRANS_TYPE);
		}
		if (CATsConfiguration.branchNo) {
			catsCustomBodyHeader.add(BRANCH_NO);
		}
		if (CATsConfiguration.accOwnerRef) {
			catsCustomBodyHeader.add(ACC_OWNER_REF);
		}
		if (CATsConfiguration.customerRef) {
			catsCustomBodyHeader.add(CUSTOMER_REF);
		}
		if (CATsConfiguration.supDetails) {
			catsCustomBodyHeader.add(SUP_DETAILS);
		}
		
		// Translates each chosen name to its data key; for example, with only Date, Amount and
		// Balance enabled the array is {0, 4, 5}, so every row prints keys 0, 4 and 5 in that
		// order.
		catsBodyHeader = new Integer[catsCustomBodyHeader.size()];
		for (int j = 0; j < catsCustomBodyHeader.size(); j++) {
			catsBodyHeader[j] = bodyHeaderMap.get(catsCustomBodyHeader.get(j));
		}
	}
	
	/**
	 * Writes to fileName plus .csv or .txt. An unsupported encoding is only logged, and an
	 * unopenable file is logged and rethrown. Flush and close errors propagate, while write errors
	 * are logged inside writeToFile. The stream is closed in finally either way.
	 */
	public void exportReport(String fileName) throws IOException {
		writer = new StringWriter();
		OutputStream outptStream = null;
		try {
			String encoding = "ISO-8859-1";
            // Checked before getFileExtension, which calls equals on the delimiter.
            if (delimiter == null) {
                delimiter = COMMADELIMTER;
            }
            String fileNameWithExtn = fileName + getFileExtension();
            if (recordDelimiter == null) {
                recordDelimiter = NEWLINE;
            }
            File destFile = null;
            if (fileNameWithExtn != null) {
                destFile = new File (fileNameWithExtn);
            }

            outptStream = new FileOutputStream(destFile);

            // Every write method reaches this writer through the field, so it must be assigned
            // before exportReportToWriter runs.
            writer = new OutputStreamWriter(outptStream, encoding);
			
			exportReportToWriter();
			// Closing the writer also closes outptStream, so the close in finally has nothing left
			// to do on this path.
			writer.close();
		} catch (UnsupportedEncodingException ex) {
			Logger.getLogger(CVATextExporter.class.getName()).log(
					Level.SEVERE, null, ex);
		} catch (FileNotFoundException ex) {
			Logger.getLogger(CVATextExporter.class.getName()).log(
					Level.SEVERE, null, ex);
			throw ex;
		} finally {
            try {
                if (outptStream != null) {
                    outptStream.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(CVATextExporter.class.getName()).log(
                        Level.SEVERE, null, ex);
            }
        }
	}

    //TODO: Implement proper delimiters for all files non COMMA == TXT
    private String getFileExtension() {
        // Comma gives .csv; semicolon, tab or any other delimiter gives .txt.
        if (delimiter.equals(COMMADELIMTER)) {
            return ".csv";
        }
        return ".txt";
    }



	/**
	 * Writes all statements and flushes; the writer field must already be set.
	 */
	protected void exportReportToWriter() throws IOException {
		writeReport();
		writer.flush();
	}

	/**
	 * Each row is preceded by a line break, which leaves a blank line between rows. The label sits
	 * in the second column and, because headerData values already start with a delimiter, the
	 * value lands in the fourth.
	 */
	private void writePageHeader() {

		for (int i=0; i < CATS_PAGE_HEADER.length; i++){
			writeToFile(NEWLINE);
			writeToFile(delimiter + CATS_PAGE_HEADER[i] + delimiter + headerData[i]);
			writeToFile(NEWLINE);
		}
	}

	/**
	 * Each name is preceded by the delimiter, so the first column stays empty, matching the
	 * leading delimiter of body rows.
	 */
	private void writeBodyHeader() {
		
		for (int i=0; i < catsCustomBodyHeader.size(); i++) {
			writeToFile(delimiter + catsCustomBodyHeader.get(i).toString());
		}
		
		writeToFile(NEWLINE);
	}
	
	/**
	 * If the line break column number is greater than 0 then the body record is wrapped after that column. 
	 */
	private void writeBodyRecord() {
		
		String record = "";
		// lineBreakColumn is 1-based; zero or less gives -1 and the single-line branch below, and
		// a value at or past the last column never triggers a break.
		int lineBreak = CATsConfiguration.lineBreakColumn - 1;
		
		if (lineBreak > -1) {
			// Filler reproduces the columns before the continuation: it starts at two delimiters
			// and gains one per column written before the break. Example with comma, columns A, B,
			// C, D and lineBreakColumn 2: the output is ,A,B then ,,,C,D so C keeps the same
			// position as on an unbroken row.
			String lineBreakDelimiterFiller = "";
			lineBreakDelimiterFiller = lineBreakDelimiterFiller + delimiter + delimiter;
			for (int i=0; i < catsBodyHeader.length; i++) {
				record = record + bodyDataMap.get(catsBodyHeader[i]);
				if (i < catsBodyHeader.length - 1) {
					if(lineBreak == i) {
						record = record + NEWLINE + lineBreakDelimiterFiller;
					}else {			
						record = record + delimiter;
						lineBreakDelimiterFiller = lineBreakDelimiterFiller + delimiter;
					}
				}
			}
			// Unlike the other branch, this writes a row even when no columns are enabled.
			writeToFile(delimiter + record + NEWLINE);
			record = "";
		}else {
			for (int i=0; i < catsBodyHeader.length; i++) {
				// A key missing from bodyDataMap is printed as the text null.
				record = record + bodyDataMap.get(catsBodyHeader[i]);
				if (i < catsBodyHeader.length - 1) {
					record = record + delimiter;
				}
			}
			// Skips the row entirely when no body column is enabled.
			if (catsBodyHeader.length > 0) {
				writeToFile(delimiter + record + NEWLINE);
			}
			record = "";
		}
	}
	
	/**
	 * Puts description and amount in the first two data columns whatever the configured order,
	 * then pads with one delimiter per column beyond the fourth; with seven columns the row is
	 * ,Total Debits,X,,, where X is the amount.
	 */
	private void writeTotalsRecord() {
		
		String record = "";
		
		// Reads through bodyHeaderMap, so bodyDataMap must already have been filled by
		// createEODDataMapping.
		String description = bodyDataMap.get(bodyHeaderMap.get(DESCRIPTION));
		String amount = bodyDataMap.get(bodyHeaderMap.get(AMOUNT));
		
		record = delimiter + description + delimiter + amount;
		
		for (int i=0; i < catsBodyHeader.length; i++) {
			if (i > 3) {
				record = record + delimiter;
			}
		}
		
		writeToFile(record + NEWLINE);
		record = "";
	}


	/**
	 * Label 0, amount balData[0] and date balData[2].
	 */
	private void writeOpeningBalance() {
		writeBalancesElement(0, 0, 2);
	}

	private void writeClosingBalance() {
		
		// Amount balData[1] and date balData[3]; only the label depends on isInterimStatement.
		if (isInterimStatement) {
			writeBalancesElement(2, 1, 3);
		}else {
			writeBalancesElement(1, 1, 3);
		}	
	}
	
	/**
	 * Parameters are indexes: fieldType into CATS_BALANCES, and dataType and date into balData.
	 * The row puts the date in the second column, the label in the fourth and the amount in the
	 * sixth, followed by two empty columns.
	 */
	private void writeBalancesElement(int fieldType, int dataType, int date) {
		String dateData = balData.get(date);
		String balanceAmtData = balData.get(dataType);
		String description = CATS_BALANCES[fieldType];
		writeToFile(delimiter + dateData + delimiter + delimiter + description + delimiter + delimiter + balanceAmtData + delimiter + delimiter);
		writeToFile(NEWLINE);
	}

	/**
	 * Write failures are logged and swallowed, so the export carries on and the caller is not
	 * told.
	 */
	private void writeToFile(String lineStr) {
		try {
			writer.write(lineStr);
		} catch (IOException e) {
			Logger.getLogger(CATsExporter.class.getName()).log(Level.SEVERE, CATsExporter.WRITE_EXCEPTION, e);
		}
	}
	
	/**
	 * Affects column separation, quoting and the file extension; set it before exportReport.
	 */
	public void setDelimiter(String delimtrStr) {
		delimiter = delimtrStr;
	}

	private void writeReport() {

		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				StatementExportTO statementExportTO = (StatementExportTO) data.get(i);
                // Fills a missing bank name from the first match of a BIC lookup through the flow
                // controller; no match leaves it null, which prints as null in the page header.
                if (statementExportTO.getBankName() == null) {
                    BICCodeQueryTO queryTO = new BICCodeQueryTO();
                    queryTO.setBicSwift(statementExportTO.getBic());
                    BICCodeListTO list = (BICCodeListTO) FlowFactory.getInstance().getFlowController().getTO("SwiftBICList", queryTO);
									if (list != null && list.getList() != null && !list.getList().isEmpty()) {
										BICCodeTO bankDetails = (BICCodeTO) list.getList().get(0);
										if (bankDetails != null) {
                    	statementExportTO.setBankName(bankDetails.getInstitutionName());
										}
									}
                }

				writeStatement(statementExportTO);
				// In CSV mode the closing balance is written once, after the last statement, using
				// the balData that writeStatement left from that last statement.
				if (statementExportTO.isCsv() && statementExportTO.isShowBalance()) {
					if (data.size() - 1 == i) {
						writeClosingBalance();
					}
				}
			}
		}
	}

	/**
	 * Writes one statement in this order: title, page header, column header, opening balance,
	 * movement rows, closing balance, end-of-day totals, then a blank line. Column maps and header
	 * and balance data are rebuilt first, because the write methods read them from fields.
	 */
	private void writeStatement(StatementExportTO statementExportTO) {

		setCsv(statementExportTO.isCsv());						//If set to true, then we are writing in csv format.
		headerData = new String[CATS_PAGE_HEADER.length];	
		balData = new ArrayList();
		CurrencyDetails currDtls = CurrencyDetails.getInstance();
		String CURRENCY_CODE = statementExportTO.getCurrency();
		String CURRENCY_NAME_FIRST = statementExportTO.getCurrencyNameFirst();
		// Rebuilt per statement because CSV and non-CSV statements differ in whether the statement
		// number column exists.
		createBodyHeaderMap(statementExportTO.isCsv());
		createCustomBodyHeader(statementExportTO.isCsv());
		
		if (!statementExportTO.isCsv()) {		
			writeToFile(NEWLINE);
			writeToFile(delimiter + RPT_TITLE);
			writeToFile(NEWLINE);
			writeToFile(NEWLINE);	
		}else if (!isReportTitleWritten) {
			writeToFile(NEWLINE);
			writeToFile(delimiter + RPT_TITLE);
			writeToFile(NEWLINE);
			isReportTitleWritten = true;
		}
		
		//Declare page header variables
		String accountType =  statementExportTO.getAccountType();
		if (accountType != null) {
			// Account type code 400 prints as Current; other codes print as given, and null prints
			// as empty.
			if ("400".equals(accountType)) {
				accountType = "Current";
			}
		}else {
			accountType = "";
		}

		// Each value starts with the delimiter, and writePageHeader adds another, leaving an empty
		// column between label and value.
		headerData[0] = delimiter + wrapCommaText(statementExportTO.getAccountName());
		headerData[1] = delimiter + statementExportTO.getAccountNumber() + " - " + statementExportTO.getBic();
		headerData[2] = delimiter + wrapCommaText(accountType);
		headerData[3] = delimiter + statementExportTO.getBic();
		headerData[4] = delimiter + wrapCommaText(statementExportTO.getBankName());
		headerData[5] = delimiter + CURRENCY_CODE + " - " + CURRENCY_NAME_FIRST;

		//Write report header.
		if (statementExportTO.isCsv()) {
			if (!isHeaderWritten) {
				writePageHeader();
				isHeaderWritten = true;
			}
		}else {
			writePageHeader();
		}

		writeToFile(NEWLINE);	//Allow space for balances

		//Write report body headers.	
		if (statementExportTO.isCsv()) {
			if (!isBodyHeaderWritten) {
				writeBodyHeader();
				isBodyHeaderWritten = true;
			}
		}else {
			writeBodyHeader();
		}

		String openBal = "";
		String closingBal = "";
		// Null balances become empty text; otherwise they are formatted for the user's locale and
		// the statement currency.
		if (statementExportTO.getOpeningBalance() != null) {
			openBal = currDtls.getFormattedAmount(UserSingleton.getLocale()
				, statementExportTO.getOpeningBalance().toString()
				, CURRENCY_CODE);
		}
		if (statementExportTO.getClosingBalance() != null) {
			closingBal = currDtls.getFormattedAmount(UserSingleton.getLocale()
					, statementExportTO.getClosingBalance().toString()
					, CURRENCY_CODE);
		}

		// The order of these adds fixes the balData indexes used by writeOpeningBalance and
		// writeClosingBalance.
		balData.add(wrapCommaText(openBal));
		balData.add(wrapCommaText(closingBal));


        // Dates are epoch milliseconds rendered in the short format of the server time zone;
        // missing dates give empty text, so indexes 2 and 3 always exist.
        if (statementExportTO.getOpeningBalanceDate() != null
                && !(statementExportTO.getOpeningBalanceDate().toString().equals(""))) {
            balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getOpeningBalanceDate().longValue()),SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
        } else {
            balData.add("");
        }

        if (statementExportTO.getClosingBalanceDate() != null
                && !(statementExportTO.getClosingBalanceDate().toString().equals(""))) {
            balData.add(DateConverter2.renderDateAsString(new Date(statementExportTO.getClosingBalanceDate().longValue()),SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER));
        } else {
            balData.add("");
        }

		// With the openingBal switch on, every non-CSV statement gets an opening balance, without
		// checking the flag.
		if (statementExportTO.isShowBalance() || CATsConfiguration.openingBal) {
			if (CATsConfiguration.openingBal) {
				if (!statementExportTO.isCsv()) {
					writeOpeningBalance();
					isOpeningBalanceWritten = true;
				}
			}
		}

		//Write Opening Balance
		if (statementExportTO.isShowBalance()) {
			if (!isOpeningBalanceWritten) {
				writeOpeningBalance();
				isOpeningBalanceWritten = true;
			}
		}

		//Reset the end of day totals
		debits = ZERO;
		credits = ZERO;
		
		/*
		 * For a CFC ACCOUNT, movements without a Customer Reference
		 * get the Originator Reference as their Customer Reference.
		 */
		if (!statementExportTO.getDataList().isEmpty()) {		
			for (int i = 0; i < statementExportTO.getDataList().size(); i++) {
				MovementExportTO movementExportTO = (MovementExportTO) statementExportTO.getDataList().get(i);
				
				// Changes the movement objects themselves, so the copied reference stays on them
				// after the export.
				if ("CFC ACCOUNT".equalsIgnoreCase(statementExportTO.getAccountType())) {				
					if (StringUtils.isEmpty(movementExportTO.getCustomerReference())) {
						movementExportTO.setCustomerReference(movementExportTO.getOriginatorReference());	//Populate CustomerReference with OriginatorReference
					}
				}			
			}
		}

		if (!statementExportTO.getDataList().isEmpty()) {

			MovementExportTO firstMovementExportTO = (MovementExportTO)statementExportTO.getDataList().get(0);
			// The first movement always gets its dates and statement number, whatever
			// CATsConfiguration.allDates says.
			createDataMapping(firstMovementExportTO, CURRENCY_CODE, true, statementExportTO, true); 

			writeBodyRecord();

			if (statementExportTO.getDataList().size() > 1) {

				for (int i = 1; i < statementExportTO.getDataList().size(); i++) {
					MovementExportTO movementExportTO = (MovementExportTO)statementExportTO.getDataList().get(i);

					// Later movements show dates only when CATsConfiguration.allDates is on, and
					// never the statement number.
					createDataMapping(movementExportTO, CURRENCY_CODE, CATsConfiguration.allDates, statementExportTO, false); 
					
					writeBodyRecord();
				}
			}

			//Write Closing Balance
			if (!statementExportTO.isCsv()) {	//only write the closing balance here if it is not a csv. (end of statement)
				writeClosingBalance();
			}

			//Write EOD Totals
			if (CATsConfiguration.eodTotals) {
				
				// Debits stay negative; for example, movements of -100 and -25.50 give -125.50
				// before formatting.
				String debitStr = wrapCommaText(currDtls.getFormattedAmount(UserSingleton.getLocale(),
						debits.toString(), CURRENCY_CODE));
				String creditStr = wrapCommaText(currDtls.getFormattedAmount(UserSingleton.getLocale(),
						credits.toString(), CURRENCY_CODE));
				
				// Debits row, then credits row; each call rebuilds bodyDataMap before
				// writeTotalsRecord reads it.
				createEODDataMapping('D', debitStr);
				writeTotalsRecord();

				createEODDataMapping('C', creditStr);
				writeTotalsRecord();
			}

		}else {	//We have a balance update with no Movements. 
			//If we are dealing with a csv then don't write a balance. 
			if (!statementExportTO.isCsv()) { //if we are dealing with csv then only write the closing balance at the end of all the statements.
				// Without movements no totals are written, and in CSV mode nothing but the closing
				// blank line follows the column header.
				writeClosingBalance();	//add closing balance.
			} 
		}

		//Close Report
		writeToFile(NEWLINE);
	}


	/*
	 * NEW CSV FORMAT ADDITIONS
	 */

	private void populateAccountOwnerRefForNamCsvNew(MovementExportTO movementExportTO, StatementExportTO statementExportTO) {
		// Runs last in createDataMapping, so for the given BIC with isNewCSV on, key 9 is replaced
		// by description09, quoted if present and empty if null.
		if ("SBNMNANX".equalsIgnoreCase(statementExportTO.getBic()) && isNewCSV()) {
			bodyDataMap.put(9, ((movementExportTO.getDescription09() != null) 
					? wrapCommaText(movementExportTO.getDescription09()) : ""));
		}		
	}

    /**
     * Fills bodyDataMap keys 0 to 11 for one movement and adds its amount to debits or credits;
     * keys 5 and 8 are always empty. The movement amount must be non-null, since it is compared
     * with ZERO.
     */
    private void createDataMapping( MovementExportTO movementExportTO,
    		String CURRENCY_CODE, boolean allDates,
    		StatementExportTO statementExportTO,
    		boolean firstMovementPerStatement) {

    	CurrencyDetails currDtls = CurrencyDetails.getInstance();
    	// A fresh map per movement, so no value carries over from the previous row.
    	bodyDataMap = new HashMap();

    	populateMovementDates(movementExportTO, allDates);

    	populateStatementNumber(statementExportTO, firstMovementPerStatement);
    	
    	bodyDataMap.put(3, wrapCommaText(isCompositeDescription() ? 
    			movementExportTO.getCompositeDescription() : movementExportTO.getDescription())); //Description
				
		BigDecimal amount = movementExportTO.getAmount();
		// Zero counts as a credit.
		if (amount.compareTo(ZERO) < 0) {
			debits = debits.add(amount);	
		}else {
			credits = credits.add(amount);
		}
		bodyDataMap.put(4, wrapCommaText(currDtls.getFormattedAmount(UserSingleton.getLocale(), amount.toString(), CURRENCY_CODE))); //Amount
		bodyDataMap.put(5, ""); //BALANCE UPDATE
		bodyDataMap.put(6, (movementExportTO.getBankRef() != null) ? wrapCommaText(movementExportTO.getBankRef()) : ""); //BANK REFERENCE NUMBER
		bodyDataMap.put(7, (movementExportTO.getType() != null) ? movementExportTO.getType() : ""); //TRANSACTION TYPE CODE
		bodyDataMap.put(8, ""); //INPUT BRANCH NUMBER
		
		// Empty whenever the originator reference is null, even when description09 is the value
		// selected.
		bodyDataMap.put(9, (movementExportTO.getOriginatorReference() != null) ? wrapCommaText(isCompositeDescription() ? 
				movementExportTO.getOriginatorReference() : movementExportTO.getDescription09()) : ""); //ACCOUNT OWNER REFERENCE
		
		// Same null rule: a null supplementary info gives empty text even when the formatted
		// variant is selected.
		bodyDataMap.put(10, (movementExportTO.getSupplementaryInfo() != null) ? wrapCommaText(isCompositeDescription() ? 
				movementExportTO.getSupplementaryInfo() : movementExportTO.getFormattedSupplementaryInfo()) : ""); //SUPPLEMENTARY DETAILS (VARIABLE)
		bodyDataMap.put(11, (movementExportTO.getCustomerReference() != null) ? wrapCommaText(movementExportTO.getCustomerReference()) : ""); //CUSTOMER REFERENCE
    	populateAccountOwnerRefForNamCsvNew(movementExportTO, statementExportTO);
    }

	/**
	 * A non-empty dateFormat routes both dates through the SimpleDateFormat helpers; otherwise
	 * DateConverter2 renders them in short server time-zone format, and the movement date must
	 * then be non-null because longValue is called on it.
	 */
	private void populateMovementDates(MovementExportTO movementExportTO, boolean allDates) {
		if (allDates) {	
			if (dateFormat != null && !"".equals(dateFormat)) {
				bodyDataMap.put(0, getDateAsString(movementExportTO.getMovementDate(),dateFormat)); //movementDate
				bodyDataMap.put(1, getValueDateAsString(movementExportTO.getValueDate(), dateFormat));		
			}else {
				bodyDataMap.put(0, DateConverter2.renderDateAsString(new Date(movementExportTO.getMovementDate().longValue()),SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER)); //movementDate
				bodyDataMap.put(1, DateConverter2.renderDateAsString(movementExportTO.getValueDate(), SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER)); //valueDate
			}
			
		}else {
			bodyDataMap.put(0, "");
			bodyDataMap.put(1, "");
		}
	}
	
	/**
	 * Only the first row of a statement carries the number, and only when it is non-null; the
	 * interim marker -1 prints as 0, while 123 prints as 123.
	 */
	private void populateStatementNumber(StatementExportTO statementExportTO, boolean firstMovementPerStatement) {
		if (firstMovementPerStatement && statementExportTO.getStatementNumber() != null) {
			/**
			 * Interim statements are shown with statement number 0
			 */
    		bodyDataMap.put(2, INTERIM_STMT_NUMBER.equals(statementExportTO.getStatementNumber()) ? 
    				ZERO_CONST : statementExportTO.getStatementNumber().toString());
		}else {
			bodyDataMap.put(2, "");
		}
	}

	/**
	 * Any char other than C is treated as debits. All twelve keys are set, so any column
	 * configuration finds a value.
	 */
	private void createEODDataMapping(char DebitOrCredit, String value) {
		
		bodyDataMap = new HashMap();

		bodyDataMap.put(0, ""); //movementDate
		bodyDataMap.put(1, ""); //valueDate
		bodyDataMap.put(2, ""); //Statement Number
		if (DebitOrCredit == 'C') { //Credits
			bodyDataMap.put(3, TOTAL_CREDITS); //Description		
		}else {			//Debits
			bodyDataMap.put(3, TOTAL_DEBITS); //Description	
		}
		bodyDataMap.put(4, value); //Amount
		bodyDataMap.put(5, ""); //BALANCE UPDATE
		bodyDataMap.put(6, ""); //BANK REFERENCE NUMBER
		bodyDataMap.put(7, ""); //TRANSACTION TYPE CODE
		bodyDataMap.put(8, ""); //INPUT BRANCH NUMBER
		bodyDataMap.put(9, ""); //ACCOUNT OWNER REFERENCE
		bodyDataMap.put(10, ""); //SUPPLEMENTARY DETAILS
		bodyDataMap.put(11, ""); //CUSTOMER REFERENCE
	}

	/**
	 * Only the comma delimiter quotes values, by wrapping them in double quotes; null stays null,
	 * and other delimiters leave the text unchanged.
	 */
	private String wrapCommaText(String text) {
		if (delimiter!= null) {
			if (delimiter.equalsIgnoreCase(COMMADELIMTER)) {
				if (text != null) {
					return "\"" + text + "\"";
				} else {
					return text;
				}
			}else {
				return text;
			}
		}else {
			return text;
		}
	}


	public List getData() {
		return data;
	}

	/**
	 * Expected to hold StatementExportTO elements; the list itself is kept, not copied.
	 */
	public void setData(List data) {
		this.data = data;
	}
	
	public boolean getCsv() {
		return isCsv;
	}
	
	/**
	 * writeStatement overwrites this from each statement it writes.
	 */
	public void setCsv(boolean isCsv) {
		this.isCsv = isCsv;
	}

	/**
	 * Maps the two recognised pattern names to SimpleDateFormat patterns and falls back to
	 * yyyy/MM/dd for anything else. It formats in the JVM default time zone and returns empty text
	 * for null; for example, DD/MM for 5 March gives 05/03.
	 */
	private String getDateAsString (Long dateLongValue, String format) {
	    String defaultFormat = "yyyy/MM/dd";

        if ("DD/MM/YYYY".equals(format)) {
            defaultFormat = "dd/MM/yyyy";
        } else {
        	if ("DD/MM".equals(format)) {
        		defaultFormat = "dd/MM";
        	}
        }

        SimpleDateFormat simpleFormat = new SimpleDateFormat(defaultFormat);
        return (dateLongValue != null) ? simpleFormat.format(new Date(dateLongValue.longValue())) : ""; 
	}

    /**
     * Same pattern choice as getDateAsString, but takes a Date instead of milliseconds.
     */
    private String getValueDateAsString (Date dateLongValue, String format) {
        String defaultFormat = "yyyy/MM/dd";

        if ("DD/MM/YYYY".equals(format)) {
            defaultFormat = "dd/MM/yyyy";
        } else {
        	if ("DD/MM".equals(format)) {
        		defaultFormat = "dd/MM";
        	}
        }

        SimpleDateFormat simpleFormat = new SimpleDateFormat(defaultFormat);
        return (dateLongValue != null) ? simpleFormat.format(dateLongValue) : ""; 
    }

    public String getDateFormat() {
        return dateFormat;
    }
	
    /**
     * Recognised values are DD/MM/YYYY and DD/MM; any other non-empty value gives yyyy/MM/dd, and
     * null or empty uses DateConverter2.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public boolean isCompositeDescription() {
		return compositeDescription;
	}

	public void setCompositeDescription(boolean compositeDescription) {
		this.compositeDescription = compositeDescription;
	}

	public boolean isNewCSV() {
		return isNewCSV;
	}

	/**
	 * Takes effect only for statements whose BIC matches the code in
	 * populateAccountOwnerRefForNamCsvNew.
	 */
	public void setNewCSV(boolean isNewCSV) {
		this.isNewCSV = isNewCSV;
	}


}
