/*
 * Turns a list of account statements into comma-joined text rows of eight fields each.
 * exportMultipleAccountReport picks a directory and file name from the given path, and
 * exportReport opens the files and walks the statements. The first statement adds a branch header
 * row and an account header row. Every statement then adds an opening-balance row, one row per
 * movement, and a closing row when a closing balance is present. The row builders share the fields
 * detailItemList and detailDataLine, so they must run in the order buildDetailsFileLineArray calls
 * them, each reading or filling the array the previous step assigned.
 */
package za.co.sb.statements.client.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import za.co.sb.statements.client.util.StatementsUtil;
import za.co.sb.statements.common.client.export.CustomizerGeneral;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * This class is used to export the Proprietary Statement with Multiple format of an Account.
 * 
 */
public class MultipleAccountProprietaryExporter {

	public static final String SEMICOLONDELIMTER = ";";

	public static final String DETAIL_FILE = "DETAIL";

	/**
	 * DETAIL_FILE_NAME only forms the returned path; rows are appended to DETAIL_FILE_NAME_NEW in
	 * the same directory.
	 */
	public static final String DETAIL_FILE_NAME = "multipleSTATEMENT1.TXT";
	public static final String DETAIL_FILE_NAME_NEW = "multipleSTATEMENT.TXT";
	public static final String NEWLINE = System.getProperty("line.separator");

	/**
	 * Replaced only when a non-null list is passed, so a null argument reuses the previous
	 * export's list (or null on a new exporter).
	 */
	private List<StatementExportTO> statementExportTOList = null;
	
	/**
	 * DecimalFormat pattern with 13 integer and 2 fraction digits, e.g. 1234.5 formats as
	 * "0000000001234.50"; header rows also print it literally as a placeholder amount.
	 */
	public static final String FORMAT_AMOUNT = "0000000000000.00";  
	public static final String SERVICE_FEE = "000.00"; 
	public static final String ZEROVALUES ="000000";
	private static final String SIX_SPACE = "      ";
	private static final String SA_BIC="SBZAZAJJ";
	private static final String CHEQUE_TRANSACTION="CHK";

	/**
	 * Accumulates every row of one export; reset at the start of exportReport and grown in place
	 * by all builders.
	 */
	private List<String[]> detailItemList;
	/**
	 * The row currently being built; each builder assigns a fresh eight-slot array here before
	 * filling it.
	 */
	private String[] detailDataLine;
	private static final int NARRATIVE_DESCR=4;
	private static final int CUSTOMER_REF=5; 
	private static final String DATE_VALUES="yyyyMMdd"; 
	private static final String FIXED_LENGTH = "                              ";
	private static final String SPACE_CONST = " ";
	private String delimiter = SEMICOLONDELIMTER;
	
	/**
	 * Left-aligns a value in a field at least 38 characters wide; longer values are not cut by the
	 * pattern itself.
	 */
	private static final String ALIGN_VALUES="%-38s";

	/**
	 * Constructor
	 */
	public MultipleAccountProprietaryExporter() {

	}

	/**
	 * Constructor
	 * 
	 * @param delimiter
	 */
	public MultipleAccountProprietaryExporter(String delimiter) {

		this.delimiter = delimiter;
	}

	/**
	 * This method will create statement detail and statement account multiple file.
	 * 
	 * @param filePath
	 * @param statementExportList
	 * @return entire file path of the file begin created.
	 * @throws IOException
	 *             : if any exception occurs this method will through a IOException
	 */
	public String exportMultipleAccountReport(String filePath, List<StatementExportTO> statementExportList) throws IOException {
		// A null list keeps whatever list a previous call stored.
		if (statementExportList != null) {
			this.statementExportTOList = statementExportList;
		}

		String filePathString = "";
		// This unbraced if governs the whole separator chain below, so a null path skips export
		// and returns "". The separator found is prepended to the name, e.g. "/tmp/out" exports to
		// "/tmp/out" with "/multipleSTATEMENT1.TXT" and returns "/tmp/out/multipleSTATEMENT1.TXT".
		// A path with neither separator falls back to "C:\".
		if (filePath != null)

			// We are checking if the user has provided a download destination path. , if path is non null, we will
			// create a file on the
			// path given by user.
			if (filePath.lastIndexOf(92) != -1) {
				// User running on windows platform
				filePathString += exportMultiAccReport(filePath, "\\" + DETAIL_FILE_NAME);
			} else if (filePath.lastIndexOf("/") != -1) {
				// User running on Apple or Linux platform
				filePathString += exportMultiAccReport(filePath, "/" + DETAIL_FILE_NAME);
			} else {
				// We are here if the file Path provided by user is not valid.
				// So we will directly write the file on C drive of user.
				filePathString += exportMultiAccReport("C:\\", DETAIL_FILE_NAME);
			}

		return filePathString;
	}

	/*
	 * Method to export two files into a folder.
	 */
	private String exportMultiAccReport(String fileDir, String fileName) throws IOException {

		File destDir = null;
		File destFile = null;
		if (fileDir != null) {
			destDir = new File(fileDir);
			// mkdir creates only the last directory level and its result is ignored; an existing
			// directory is left as is.
			destDir.mkdir();
			destFile = new File(destDir, fileName);
		}

		return destFile == null ? "" : exportReport(fileDir, fileName, destFile);
	}

	private String exportReport(String fileDir, String fileName, File destFile) throws IOException {

		String encoding = "ISO-8859-1";
		// Starts a fresh row list so rows from an earlier export are not repeated.
		detailItemList= new ArrayList<String[]>();
		// The first stream truncates the file named by the returned path; the FileOutputStream
		// opens in append mode, so repeated exports keep adding rows to multipleSTATEMENT.TXT.
		// Resources close in reverse order of opening.
		try (OutputStream outptStream = Files.newOutputStream(Paths.get(destFile.toURI()));
				FileOutputStream fos = new FileOutputStream((fileDir + "/" + DETAIL_FILE_NAME_NEW), true);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos, encoding);
				Writer writer = new OutputStreamWriter(outptStream, encoding)) {

			if (delimiter == null) {
				delimiter = SEMICOLONDELIMTER;
			}
			// False only for the first statement, which is the only one that gets the branch and
			// account header rows.
			boolean counter=false;
			// A null statement list throws NullPointerException here; an empty list writes
			// nothing.
			for (StatementExportTO statementExportObj : statementExportTOList) {
				detailItemList=buildDetailsFileLineArray(statementExportObj,counter);
				counter=true;
			}
			

			if (detailItemList!= null) {
				for (String[] detailItemObj : detailItemList) {
					// Only this writer receives rows; the rows are encoded as ISO-8859-1.
					outputStreamWriter.append(buildFileLine(detailItemObj));
					outputStreamWriter.append(NEWLINE);
				}
			}
		} 

		return fileDir + fileName;
	}

	/**
	 * This method allow to set delimiter for each entry in statement export.
	 * 
	 * @param delimtrStr
	 */
	public void setDelimiter(String delimtrStr) {

		this.delimiter = delimtrStr;
	}

	/*
	 * Builds one line of the detail file, joining the values with commas.
	 */
	private String buildFileLine(String[] dataLine) {

		// Joins fields with commas, e.g. {"a","b"} gives "a,b"; a null slot is appended as the
		// text "null".
		StringBuilder sBuf = new StringBuilder();
		for (int i = 0; i < dataLine.length; i++) {
			sBuf.append(dataLine[i]);
			if (i != (dataLine.length - 1)) {
				sBuf.append(",");
			}
		}
		return sBuf.toString();

	}

	/* The statement number is zero-padded to at least 4 digits */
	private String formatStatementNumber(String statementNumber) {

		// Zero-pads to four digits, e.g. "7" becomes "0007" while "12345" stays unchanged;
		// non-numeric input throws NumberFormatException.
		return String.format("%04d", Integer.parseInt(statementNumber));
	}

	/* formats amount field to 13.2 length requirement. */
	private String formatAmount(BigDecimal amount) {

		BigDecimal zeroDECIMAL = new BigDecimal(0);
		try {
			// The sign is dropped because callers prefix "+" or "-", e.g. -25.5 gives
			// "0000000000025.50". A null amount throws inside the try and yields the all-zero
			// string.
			if (amount.compareTo(zeroDECIMAL) < 0) {
				return new DecimalFormat(FORMAT_AMOUNT).format(amount.abs());
			} else {
				return new DecimalFormat(FORMAT_AMOUNT).format(amount);
			}

		} catch (Exception e) {
			return new DecimalFormat(FORMAT_AMOUNT).format(zeroDECIMAL);
		}
	}

	/* formats the absolute value with the given pattern. */
	private String formatPrecession(BigDecimal value,String format) {

		BigDecimal zeroDECIMAL = new BigDecimal(0);
		// Same sign handling for any pattern, e.g. 1.5 with "000.00" gives "001.50"; larger values
		// grow past three integer digits, so 1234 gives "1234.00".
		try {
			if (value.compareTo(zeroDECIMAL) < 0) {
				return new DecimalFormat(format).format(value.abs());
			} else {
				return new DecimalFormat(format).format(value);
			}

		} catch (Exception e) {
			return new DecimalFormat(format).format(zeroDECIMAL);
		}
	}
	
	/* Format date to ccyymmdd */
	private String formatDate(Long date) {

		try {
			// The Long is taken as epoch milliseconds and gives an eight-digit year-month-day
			// string; a null date throws and returns "", leaving callers with just "0".
			DateFormat format = new SimpleDateFormat(DATE_VALUES);
			return format.format(date);
		} catch (Exception e) {
			return "";
		}

	}

	/* Format Bank posting text. if it is empty, then we will set value as six spaces. */
	private String formatBankPostingText(String movementData) {

		// Zero-pads numeric codes to six digits, e.g. "12" becomes "000012"; null or empty gives
		// six spaces, and non-numeric text throws NumberFormatException.
		return StringUtils.isNotEmpty(movementData) ? String.format("%06d", Integer.parseInt(movementData)) : SIX_SPACE;
	}

	
	private List<String[]> buildDetailsFileLineArray(StatementExportTO statementDataObj,boolean counter) {
		// Header rows are added only for the first statement of an export.
		if(!counter) {
		detailItemList.add(getHeaderVales(statementDataObj));
		detailItemList.add(getSecondHeaderVales(statementDataObj));
		}
		detailItemList.add(getThirdHeaderVales(statementDataObj));
		// getTransactionsVales adds to the shared list and returns that same list, so this
		// assignment keeps the reference.
		detailItemList=getTransactionsVales(statementDataObj);
		if (statementDataObj.getClosingBalance() != null) {
			detailItemList.add(getClosingBalance(statementDataObj));
		}
		return detailItemList;
	}
	
	public String[] getHeaderVales(StatementExportTO statementDataObj) {
		detailDataLine= new String[8];
		detailDataLine[0]="\"ALL \"";
		// Short branch codes are zero-padded to nine digits, e.g. "123" becomes "000000123";
		// longer codes are kept whole. A null code throws NullPointerException.
		if (statementDataObj.getBranchCode().length() < 9) {
			detailDataLine[1] = StringUtils.leftPad(statementDataObj.getBranchCode(), 9, '0');
		}
		else {
			detailDataLine[1] = statementDataObj.getBranchCode();
		}
		detailDataLine[2]="\"BRANCH\"";
		// A leading space fills the sign position used by balance and movement rows.
		detailDataLine[3]= SPACE_CONST+FORMAT_AMOUNT;
		detailDataLine[4]='"'+FIXED_LENGTH+'"';
		detailDataLine[5]=StringUtils.isEmpty(statementDataObj.getBranchName()) ? "\"                                      \"" : '"' +String.format(ALIGN_VALUES, statementDataObj.getBranchName()) + '"';
		detailDataLine[6]=ZEROVALUES;
		detailDataLine[7]=SERVICE_FEE;
		return detailDataLine;
	}
	
	
	private boolean chequeTransaction(MovementExportTO movementDataObj) {
		return CHEQUE_TRANSACTION.equals(movementDataObj.getType());
	}
	public List<String[]> getTransactionValues(StatementExportTO statementDataObj, MovementExportTO movementDataObj) {
		
		
		detailDataLine=new String[8];
		// Slot 0 is set only when an opening balance exists; otherwise it stays null and is
		// written as "null". Type "I" gives the unquoted PROV marker.
		if (statementDataObj.getOpeningBalance() != null) {
			if (!StringUtils.isEmpty(statementDataObj.getStatementType()) && statementDataObj.getStatementType().equalsIgnoreCase("I")) {
				detailDataLine[0] = "PROV";
			} else {
				detailDataLine[0] = '"'+formatStatementNumber(statementDataObj.getStatementNumber().toString())+'"';
			}
		}
		detailDataLine[1] = "0" + StatementsUtil.formatValueDate(movementDataObj.getValueDate(), DATE_VALUES);
		// A null BIC throws NullPointerException; only the exact SA_BIC value takes the SA layout.
		if(statementDataObj.getBic().equals(SA_BIC)) {
			transactionTransformForSA(movementDataObj);
		}
		else {
			transactionTransformForOthers(movementDataObj);
		}

		// Credits get "+" and debits get "-"; any other movement type leaves slot 3 null.
		if ("C".equalsIgnoreCase(movementDataObj.getMovementType())) {
			detailDataLine[3] = "+" + this.formatAmount(movementDataObj.getAmount());
		} else if ("D".equalsIgnoreCase(movementDataObj.getMovementType())) {
			detailDataLine[3] = "-" + this.formatAmount(movementDataObj.getAmount());
		}

		detailDataLine[6] = formatBankPostingText(movementDataObj.getStatementCode());
		
		BigDecimal serviceFeeValue = movementDataObj.getServiceFee() == null ? new BigDecimal(0)
				: movementDataObj.getServiceFee();

		detailDataLine[7] = formatPrecession(serviceFeeValue,SERVICE_FEE);

		// Every movement adds its own new array, so rows never share storage.
		detailItemList.add(detailDataLine);
		return detailItemList;
	}
	
	private void transactionTransformForSA(MovementExportTO movementDataObj) {
		if(chequeTransaction(movementDataObj)) {
			// Cheque rows take description03 and others description07, padded to at least six
			// characters inside quotes; a null value prints as "null".
			detailDataLine[2]='"'+String.format("%-6s", movementDataObj.getDescription03())+'"';
		}
		else {
			detailDataLine[2]='"'+String.format("%-6s", movementDataObj.getDescription07())+'"';
		}
		
		detailDataLine[NARRATIVE_DESCR]=ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), movementDataObj.getDescription01(), 30, CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
		// Cheque rows or a missing description02 get 38 blanks. Otherwise the reference is cut to
		// 38 characters or padded to 38, so the quoted field is always 40 characters.
		if(chequeTransaction(movementDataObj) || movementDataObj.getDescription02()==null) {
			detailDataLine[CUSTOMER_REF]='"'+String.format(ALIGN_VALUES, "")+'"';
		}
		else
			detailDataLine[CUSTOMER_REF]=movementDataObj.getDescription02().length()>38?'"'+movementDataObj.getDescription02().substring(0, 38)+'"':'"'+String.format(ALIGN_VALUES, movementDataObj.getDescription02()) +'"';
		
	}
	
	private void transactionTransformForOthers(MovementExportTO movementDataObj) {
		detailDataLine[2]='"'+String.format("%-6s", movementDataObj.getType()!=null?movementDataObj.getType():"")+'"';
		
		String vatDescr="";
		// Falls back to the part of description07 before its first underscore, e.g. "FEE_ABC"
		// gives "FEE".
		if (StringUtils.isNotEmpty(movementDataObj.getDescription01()))
			vatDescr=movementDataObj.getDescription01();
		else {
			vatDescr = movementDataObj.getDescription07() != null ? movementDataObj.getDescription07().split("_")[0] : "";
		}
		
		detailDataLine[NARRATIVE_DESCR] = ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(),
				vatDescr, 30, CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());

		// Candidates are passed in the order description04, description03, description02.
		String customerRef=ExportStatementsUtil.getCustomerReferenceNamValue(Arrays.asList(movementDataObj.getDescription04(),movementDataObj.getDescription03(),movementDataObj.getDescription02()));
		// Same 38-character cut-or-pad rule as the SA layout.
		detailDataLine[CUSTOMER_REF]=customerRef.length()>38? '"'+customerRef.substring(0,38)+'"':'"'+String.format(ALIGN_VALUES, customerRef)+'"';
	}
	
	public String[] getClosingBalance(StatementExportTO statementDataObj) {
		// The caller checks closing balance before calling. A null balance here skips the new
		// array and then throws at the comparison below.
		if (statementDataObj.getClosingBalance() != null) {
			detailDataLine=new String[8];
			if (!StringUtils.isEmpty(statementDataObj.getStatementType()) && statementDataObj.getStatementType().equalsIgnoreCase("I")) {
				detailDataLine[0] = "PROV";
			} else {
				detailDataLine[0] = '"'+formatStatementNumber(statementDataObj.getStatementNumber().toString())+'"';
			}
		}
		detailDataLine[1] = "0" + formatDate(statementDataObj.getClosingBalanceDate());
		detailDataLine[2]="\"CLOSE \"";
		// Zero and positive balances get "+", negatives get "-".
		if ((statementDataObj.getClosingBalance().compareTo(BigDecimal.ZERO)) >= 0) {
			detailDataLine[3] = "+" + this.formatAmount(statementDataObj.getClosingBalance());
		}else {
			detailDataLine[3]="-" + this.formatAmount(statementDataObj.getClosingBalance());
		}
		detailDataLine[4]='"'+FIXED_LENGTH+'"';
		detailDataLine[5]="\"CLOSING BALANCE                       \"";
		detailDataLine[6]=ZEROVALUES;
		detailDataLine[7]=SERVICE_FEE;
		return detailDataLine;
	}
	
	public String[] getSecondHeaderVales(StatementExportTO statementDataObj) {
		// When account number and name are both null, no new array is made and the previous
		// builder's array is returned as is.
		if ( (statementDataObj.getAccountNumber() != null || statementDataObj.getAccountName() != null)) {
			detailDataLine= new String[8];
			detailDataLine[0]="\"    \"";
			// Account numbers longer than nine characters are cut to the first nine; shorter ones
			// are zero-padded, e.g. "12345" becomes "000012345".
			detailDataLine[1] = (StringUtils.defaultString(statementDataObj.getAccountNumber()).length() > 9) ? statementDataObj.getAccountNumber().substring(0, 9)
					: StringUtils.leftPad(StringUtils.defaultString(statementDataObj.getAccountNumber()), 9, '0');
			detailDataLine[2]="\"ACC-NO\"";
			detailDataLine[3]=SPACE_CONST+FORMAT_AMOUNT;
			detailDataLine[4]='"'+FIXED_LENGTH+'"';
			// A null account name prints as "null" padded to 38.
			detailDataLine[5]= '"' +String.format(ALIGN_VALUES, statementDataObj.getAccountName()) + '"';
			detailDataLine[6]=ZEROVALUES;
			detailDataLine[7]=SERVICE_FEE;
		}
		return detailDataLine;
	}
	
	public String[] getThirdHeaderVales(StatementExportTO statementDataObj) {
		// Without either balance the previous array is reused. The opening-balance comparison
		// below then throws if the opening balance is null.
		if (statementDataObj.getOpeningBalance() != null || statementDataObj.getClosingBalance() != null) {
			detailDataLine= new String[8];
			if (!StringUtils.isEmpty(statementDataObj.getStatementType()) && statementDataObj.getStatementType().equalsIgnoreCase("I")) {
				detailDataLine[0] = "PROV";
			} else {
				detailDataLine[0] = '"'+formatStatementNumber(statementDataObj.getStatementNumber().toString())+'"';
			}
		}
		detailDataLine[1] = "0" + formatDate(statementDataObj.getOpeningBalanceDate());
		detailDataLine[2]="\"OPEN  \"";
		// Only negative balances get "-", so zero is written with "+".
		if ((statementDataObj.getOpeningBalance().compareTo(BigDecimal.ZERO)) < 0) {
			detailDataLine[3] = "-" + this.formatAmount(statementDataObj.getOpeningBalance());
		}else {
			detailDataLine[3]="+" + this.formatAmount(statementDataObj.getOpeningBalance());
		}
		
		detailDataLine[4]='"'+FIXED_LENGTH+'"';
		detailDataLine[5]="\"OPENING BALANCE                       \"";
		detailDataLine[6]=ZEROVALUES;
		detailDataLine[7]=SERVICE_FEE;
		
		return detailDataLine;
	}
	
	public List<String[]> getTransactionsVales(StatementExportTO statementDataObj ){
		
		// A null movement list throws NullPointerException; an empty one adds no movement rows.
		for (MovementExportTO movementDataObj : statementDataObj.getDataList()) { 
			detailItemList=getTransactionValues(statementDataObj,movementDataObj);
		}
		return detailItemList;
	}
}
