/*
 * Builds an eight-column text export of current-account statements and writes it to a .txt file in
 * ISO-8859-1. Callers pass a list of StatementExportTO through setData and then call exportReport.
 * exportReport hands control to writeReport, which builds rows for each statement in turn. Branch
 * and account header rows are added once, before the first statement. Each statement's movements
 * are then sorted by statement number, with opening and closing balance rows around each group.
 * All rows collect in the shared detailItemList and are written only after every statement has
 * been processed.
 */
package za.co.sb.statements.client.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

import za.co.sb.statements.client.constants.ExportReportConstants;
import za.co.sb.statements.common.client.export.CustomizerGeneral;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

public class CurrentStatementExporter {
	
	/**
	 * Holds every row of the whole export in output order. exportReport replaces it with a new
	 * list, and the public builders that append to it throw a NullPointerException if it has not
	 * been created.
	 */
	private List<String[]> detailItemList;
	/**
	 * Holds the row built most recently. Each builder assigns a new eight-element array before
	 * filling it, so rows already added to detailItemList are not overwritten.
	 */
	private String[] detailDataLine;
	/**
	 * Holds the input statements; writeReport casts every element to StatementExportTO.
	 */
	private List writeDataValues = new ArrayList();
	private static Logger log = Logger.getLogger(CurrentStatementExporter.class.getName());

	/**
	 * Set to a comma when exportReport runs and this is still unset.
	 */
	private String delimiter = null;
	/**
	 * writeToFile writes through this field. exportReport points it at a second OutputStreamWriter
	 * on the same output stream that receives the rows.
	 */
	protected Writer writer = null;
	protected String recordDelimiter = null;
	
	public CurrentStatementExporter() {
	}

	public CurrentStatementExporter(String delimiter) {
		this.delimiter = delimiter;
	}

	public void setDelimiter(String delimtrStr) {
		this.delimiter = delimtrStr;
	}
	
	/**
	 * When isHeader is false, the branch and account header rows go in first. The movement and
	 * balance rows are then appended to the same list, which is the one returned.
	 */
	private List<String[]> buildDetailsFileLineArray(StatementExportTO statementDataObj, boolean isHeader) {
		if(!isHeader){
			detailItemList.add(getHeaderValues(statementDataObj));
			detailItemList.add(getSecondHeaderValues(statementDataObj));
		}
		
		detailItemList = getTransactionsValues(statementDataObj);
		
		return detailItemList;
	}
	
	/**
	 * A non-empty branch code shorter than 9 characters must be numeric, or Integer.parseInt
	 * throws. "1234" becomes "000001234", while an empty code or one of 9 or more characters gives
	 * "000000000".
	 */
	public String[] getHeaderValues(StatementExportTO statementDataObj){
		detailDataLine = new String[8];
		
		detailDataLine[0] = "\"ALL \"";
		detailDataLine[1] = (StringUtils.isNotEmpty(statementDataObj.getBranchCode()) && statementDataObj.getBranchCode().length() < 9)?
								String.format("%09d", Integer.parseInt(statementDataObj.getBranchCode())) :
									String.format("%09d", 0);
		detailDataLine[2] = "\"BRANCH\"";
		detailDataLine[3] = " 0000000000000.00";
		detailDataLine[4] = '"'+String.format("%-30.30s", "")+'"';
		detailDataLine[5] = '"'+(StringUtils.isNotEmpty(statementDataObj.getBranchName())?
				String.format("%-38.38s", statementDataObj.getBranchName()) : String.format("%-38.38s", "")) + '"';
		detailDataLine[6] = "000000";
		detailDataLine[7] = "000.00";	//decimal format
		
		return detailDataLine;
	}
	
	private String getTransactionTypeSA(MovementExportTO movementDataObj){
		// If cheque - 3rd, else 7th
		String transactionType = ExportStatementsUtil.chequeTransaction(movementDataObj)?
				movementDataObj.getDescription03() : movementDataObj.getDescription07();
		// %-8s pads but never cuts, so a longer type is kept whole. "DEBIT" is written as "DEBIT
		// " inside quotes.
		return '"'+String.format("%-8s", StringUtils.isNotEmpty(transactionType) ? transactionType : "")+'"';
	}
	
	private String getTransactionCodeDescription(MovementExportTO movementDataObj){
		return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), movementDataObj.getDescription01(), 30, 
				CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());															
	}
	
	private String getCustomerStatementReference(MovementExportTO movementDataObj){
		// Cheque movements, and movements with no description 2, get 38 blanks. Otherwise a
		// 45-character description keeps only its first 38 characters.
		if(!ExportStatementsUtil.chequeTransaction(movementDataObj)
				&& movementDataObj.getDescription02() != null)
			// Description2 cut or padded to 38 chars
			return '"'+(movementDataObj.getDescription02().length() > 38?
					movementDataObj.getDescription02().substring(0, 38) : String.format("%-38.38s", movementDataObj.getDescription02()))+'"';
		else
			return '"'+String.format("%-38.38s", "")+'"';
	}
	
	private String getStatementNumberProv(MovementExportTO movementDataObj){
		// A statement number of "-1" is written as the literal PROV. Any other value is formatted
		// by formatStatementCodeOrNumber with false.
		return ("-1".equals(movementDataObj.getStatementNumberOfMovement())) ? "\"PROV\"" : 
			'"'+ExportStatementsUtil.formatStatementCodeOrNumber(movementDataObj, false)+'"';
	}
	private String getTransactionType(MovementExportTO movementDataObj){
		if(StringUtils.isNotEmpty(movementDataObj.getType())){
			// Unlike getTransactionTypeSA, this pads or cuts the type to exactly 8 characters.
			return '"'+String.format("%-8.8s",movementDataObj.getType())+'"';
		}
		
		return '"'+String.format("%-8.8s","")+'"';
	}
	
	private String getDetailDataLine4(MovementExportTO movementDataObj){
		// If description7 contains '_' - up until '_' else full Description7
		String description07 = "";
		if(StringUtils.isNotEmpty(movementDataObj.getDescription07())){
			int separatorIndex = movementDataObj.getDescription07().indexOf('_');
			description07 = separatorIndex != -1? movementDataObj.getDescription07().substring(0, separatorIndex): 
				movementDataObj.getDescription07(); 
		}
		
		// if Description1 & Description10 populated - use vat indicator property to format them
		if(StringUtils.isNotEmpty(movementDataObj.getDescription01()) && StringUtils.isNotEmpty(movementDataObj.getDescription10()))
			return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), movementDataObj.getDescription01(), 30, 
							CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
		if(StringUtils.isNotEmpty(movementDataObj.getDescription01()) && StringUtils.isEmpty(movementDataObj.getDescription10()))
			return ExportStatementsUtil.getVatDescrPropMigratedFormat("", movementDataObj.getDescription01(), 30, 
							CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
		if(StringUtils.isEmpty(movementDataObj.getDescription01()) && StringUtils.isNotEmpty(movementDataObj.getDescription10()))
			return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), description07, 30, 
					CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
		if(StringUtils.isEmpty(movementDataObj.getDescription01()) && StringUtils.isEmpty(movementDataObj.getDescription10())
				&& StringUtils.isNotEmpty(description07))
			return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), description07, 30, 
					CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
		if(StringUtils.isEmpty(movementDataObj.getDescription01()) && StringUtils.isEmpty(movementDataObj.getDescription10())
				&& StringUtils.isEmpty(description07))
			return '"'+String.format("%-30.30s", "")+'"';
		
		return "";
	}
	
	/**
	 * A BIC of SBZAZAJJ, compared without case, selects the rules for columns 2, 4 and 5. The
	 * other columns are built the same way for every BIC. The row is appended to detailItemList,
	 * and that list is returned.
	 */
	public List<String[]> getTransactionValues(StatementExportTO statementDataObj, MovementExportTO movementDataObj){
		detailDataLine = new String[8];
		detailDataLine[0] = getStatementNumberProv(movementDataObj);

		detailDataLine[1] = ExportStatementsUtil.getTransactionDate(movementDataObj.getValueDate());
		if(StringUtils.equalsIgnoreCase("SBZAZAJJ", statementDataObj.getBic())){
			detailDataLine[2] = getTransactionTypeSA(movementDataObj);
			detailDataLine[4] = getTransactionCodeDescription(movementDataObj);
			detailDataLine[5] = getCustomerStatementReference(movementDataObj);
		}				
		else{
			detailDataLine[2] = getTransactionType(movementDataObj);
			detailDataLine[4] = getDetailDataLine4(movementDataObj);
			// Descriptions 4, 3 and 2 are passed in that order to build the customer reference.
			String customerReference = ExportStatementsUtil.getCustomerReferenceNamValue(Arrays.asList(movementDataObj.getDescription04(), movementDataObj.getDescription03(), movementDataObj.getDescription02()));
			detailDataLine[5] = '"'+(StringUtils.isNotEmpty(customerReference)?
					String.format("%-38.38s", customerReference): String.format("%-38.38s","")) + '"'; 
		}
		//decimal format
		detailDataLine[3] = ExportStatementsUtil.formatAmountinRequiredPattern(movementDataObj.getAmount(), "0000000000000.00", true);
		detailDataLine[6] = ExportStatementsUtil.formatStatementCodeOrNumber(movementDataObj, true);
		//decimal format
		BigDecimal serviceFeeValue = (movementDataObj.getServiceFee() == null? BigDecimal.ZERO : movementDataObj.getServiceFee());
		detailDataLine[7] = ExportStatementsUtil.formatAmountinRequiredPattern(serviceFeeValue, "000.00", false);
		
		detailItemList.add(detailDataLine);
				
		return detailItemList;
	}

	public String[] getSecondHeaderValues(StatementExportTO statementDataObj){
		if (statementDataObj.getAccountNumber()!=null || statementDataObj.getAccountName()!=null){
			detailDataLine = new String[8];
			detailDataLine[0] = '"'+String.format("%-4.4s", "")+'"';
			// An account number longer than 9 characters keeps its first 9; a shorter one is
			// left-padded with zeros, so "12345" becomes "000012345".
			detailDataLine[1] = StringUtils.defaultString(statementDataObj.getAccountNumber()).length() > 9?
									statementDataObj.getAccountNumber().substring(0, 9) :
									StringUtils.leftPad(StringUtils.defaultString(statementDataObj.getAccountNumber()), 9, '0');
			detailDataLine[2] = "\"ACC-NO\"";
			detailDataLine[3] = " 0000000000000.00";
			detailDataLine[4] = '"'+String.format("%-30.30s", "")+'"';
			// String.format prints a null account name as "null", padded to 38 characters.
			detailDataLine[5] = '"'+String.format("%-38.38s", statementDataObj.getAccountName())+'"';
			detailDataLine[6] = "000000";
			detailDataLine[7] = "000.00";	//decimal format		
		}
		
		return detailDataLine;
	}

	public List getData() {
		return writeDataValues;
	}

	@SuppressWarnings("rawtypes") 
	public void setData(List data) {
		this.writeDataValues = data;
	}
	
	/**
	 * Writes fileName plus ".txt" and returns fileName without the extension. Each call starts a
	 * new row list, so header rows appear once per file.
	 */
	public String exportReport(String fileName) throws IOException	{
		detailItemList = new ArrayList<String[]>();
		writer = new StringWriter();
		File destFile = null;
		String encoding = "ISO-8859-1";
		
		if (delimiter == null) {
			delimiter = ",";
		}
	
		if(recordDelimiter == null) {
			recordDelimiter = ExportReportConstants.NEWLINE_CONST;
		}
		

		if (StringUtils.isNotEmpty(fileName)) {
			destFile = new File(fileName+".txt");
		}

		// try-with-resources closes the writer and then the stream once exportReportToWriter
		// returns.
		try (OutputStream outputStream = new FileOutputStream(destFile);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, encoding);) {

			writer = new OutputStreamWriter(outputStream, encoding);
			exportReportToWriter(outputStreamWriter);
		}
		
		return fileName;
	}
	
	/**
	 * Flushes after writing so the encoded text reaches the underlying stream; subclasses may
	 * override this hook.
	 */
	protected void exportReportToWriter(OutputStreamWriter writer) throws IOException {
		
		writeReport(writer);
		writer.flush();
	}
	
	private void writeReport(OutputStreamWriter writer) {
		if (writeDataValues != null) {
			boolean isHeader = false;
			
			for (int i = 0; i < writeDataValues.size(); i++) {
				StatementExportTO statementExportTO = (StatementExportTO) writeDataValues.get(i);
				ExportStatementsUtil.mapEmptyMovementData(statementExportTO);
				// isHeader becomes true after the first statement, so only that statement gets
				// header rows.
				detailItemList = buildDetailsFileLineArray(statementExportTO, isHeader);
				isHeader = true;
				
				try {
					writeToFile(ExportReportConstants.NEWLINE_CONST);
				}catch (IOException e) {
					log.log(Level.SEVERE, null, e.getMessage());
				}
			}
			
			// Rows are written only after every statement has added its rows, each as one line
			// from buildFileLine.
			if(detailItemList != null){
				for (String[] detailItemObj : detailItemList) {
					try{
						writer.append(ExportStatementsUtil.buildFileLine(detailItemObj));
						writer.append(ExportReportConstants.NEWLINE_CONST);
					}catch (IOException e) {
						log.log(Level.SEVERE, null, e.getMessage());
					}
				}
			}
		}
	}
	/**
	 * On failure this logs the error and closes the field writer, so any later write through it
	 * also fails.
	 */
	private void writeToFile(String lineStr) throws IOException {
		try {
			writer.write(lineStr);

		} catch (IOException e) {
			log.log(Level.SEVERE, "Error writing data to report", e.getMessage());
			writer.close();
		}
	}
	
	public List<String[]> getTransactionsValues(StatementExportTO statementDataObj){
		List<String> transactionValues = new ArrayList<String>();
		Set<String> transactionValuesSet = new HashSet<String>();
		int count = 0;
		// Sorts the caller's data list in place by statement number, so movements of one statement
		// sit next to each other. The loop's group-boundary logic relies on that adjacency.
		Collections.sort(statementDataObj.getDataList(), new PrintListComparator());
		List<MovementExportTO> databaseMovements = ExportStatementsUtil.filterRealTimeMovements(statementDataObj.getDataList());
		for (MovementExportTO movementDataObj : databaseMovements) {
			
			// Example with statement numbers A, A, B. The first A adds OPENING and its row. The
			// second A adds only its row. At B, the first sighting with count 2, the loop adds
			// CLOSING for the second A, then OPENING, B's row and, being last, B's CLOSING.
			if(databaseMovements.size() > 1 && transactionValuesSet.add(movementDataObj.getStatementNumberOfMovement())){
				if(count > 0) //if statement number unique - add closing balance of the preceding statement number
					detailItemList.add(getClosingOrOpeningRow(databaseMovements.get(count - 1), "CLOSING"));
			}
			// A single movement gets an opening row, its own row and a closing row, with both
			// balances read from that one movement.
			if(databaseMovements.size() == 1){
				detailItemList.add(getClosingOrOpeningRow(movementDataObj, "OPENING"));
				detailItemList = getTransactionValues(statementDataObj, movementDataObj);
				detailItemList.add(getClosingOrOpeningRow(movementDataObj, "CLOSING"));  
			}else{
				if(!transactionValues.contains(movementDataObj.getStatementNumberOfMovement()))
					detailItemList.add(getClosingOrOpeningRow(movementDataObj, "OPENING"));
				detailItemList = getTransactionValues(statementDataObj, movementDataObj);
				transactionValues.add(movementDataObj.getStatementNumberOfMovement());
				transactionValuesSet.add(movementDataObj.getStatementNumberOfMovement());
				count ++;
				if(count == databaseMovements.size())
					detailItemList.add(getClosingOrOpeningRow(movementDataObj, "CLOSING"));
			}
		}
		return detailItemList;
	}

	private static class PrintListComparator implements Comparator<MovementExportTO>{
		@Override
		public int compare(MovementExportTO movementDetail1, MovementExportTO movementDetail2) {
			// Compares as plain strings, so "10" sorts before "9"; a null statement number throws
			// a NullPointerException.
			return  movementDetail1.getStatementNumberOfMovement().compareTo(movementDetail2.getStatementNumberOfMovement());
		}
	}
	
	/**
	 * balanceType is compared with "CLOSING" without case; any other value gives the opening row.
	 * Column 0 stays null when the chosen balance amount is null or the statement number is empty.
	 */
	public String[] getClosingOrOpeningRow(MovementExportTO movementDataObj, String balanceType){
		boolean isClosingBalanceType = StringUtils.equalsIgnoreCase("CLOSING", balanceType);

		detailDataLine = new String[8];
		if(isClosingBalanceType ? movementDataObj.getClosingBalanceAmount() != null 
				: movementDataObj.getOpeningBalanceAmount() != null){
			if("-1".equals(movementDataObj.getStatementNumberOfMovement()))
				detailDataLine[0] = "\"PROV\"";
			else if(StringUtils.isNotEmpty(movementDataObj.getStatementNumberOfMovement()))
				detailDataLine[0] = '"'+ExportStatementsUtil.formatStatementCodeOrNumber(movementDataObj, false)+'"';
		}
		
		detailDataLine[1] = ExportStatementsUtil.getTransactionDate(isClosingBalanceType?movementDataObj.getClosingBalanceDate():movementDataObj.getOpeningBalanceDate());
		
		detailDataLine[2] = '"'+(isClosingBalanceType?
				"CLOSE   "
				:"OPEN    ")+'"';
		
		//decimal format
		detailDataLine[3] = ExportStatementsUtil.formatAmountinRequiredPattern(isClosingBalanceType?
				movementDataObj.getClosingBalanceAmount()
				:movementDataObj.getOpeningBalanceAmount(), "0000000000000.00", true);
		
		detailDataLine[4] = '"'+String.format("%-30.30s", "")+'"';
		detailDataLine[5] = '"'+(isClosingBalanceType?
				"CLOSING BALANCE                       "
				:"OPENING BALANCE                       ")+'"';
		detailDataLine[6] = "000000";
		detailDataLine[7] = "000.00";	//decimal format
		
		return detailDataLine;
	}
}
