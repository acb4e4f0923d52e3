package za.co.sb.statements.client.export;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

import za.co.sb.core.client.authentication.UserSingleton;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.statements.client.util.StatementsUtil;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

public class SAPMultiCashLegacyExporter{
    public static final String SEMICOLONDELIMTER = ";";
    public static final String HEADER_FILE = "HEADER";
    public static final String DETAIL_FILE = "DETAIL";
    public static final String HEADER_FILE_NAME = "AUSZUG.TXT";
    public static final String DETAIL_FILE_NAME = "UMSATZ.TXT";
    public static final int HEADER_RECORDS = 18;
    public static final int DETAILS_RECORDS = 35;    

    public static final String NEWLINE = System.getProperty("line.separator");

    private static final String WRITE_EXCEPTION = "Error writing data to report";
    private static final String AND_ADDITION = " and ";
    private static final String NAMIBIA_BIC = "SBNMNANX";

    private List<StatementExportTO> statementExportTOList = null;
    public static final String FORMAT_AMOUNT = "0000000000000.00";
    private List<String[]> headerItemList;
    private List<String[]> detailItemList;
    private String delimiter = SEMICOLONDELIMTER; 

    public SAPMultiCashLegacyExporter() {
    }
    
    public SAPMultiCashLegacyExporter(String delimiter) {
        this.delimiter = delimiter;
    }
    
    public String exportMultipleAccountReport(String filePath, List<StatementExportTO> statementExportList) throws IOException {
        
        // A null list keeps whatever was built by an earlier call. If nothing was built before,
        // both files are still created but left empty.
        if (statementExportList != null) {
            statementExportTOList = statementExportList;

            buildExportStructures();

        }

        String filePathString = "";
        if (filePath != null) {

            // A backslash is checked before a forward slash. A path with neither separator writes
            // both files under C:\.
            if (filePath.lastIndexOf("\\") != -1) {
                
                filePathString += exportMultiAccReport(filePath, "\\" + HEADER_FILE_NAME, HEADER_FILE);
                filePathString += AND_ADDITION;
                filePathString += exportMultiAccReport(filePath, "\\" + DETAIL_FILE_NAME, DETAIL_FILE);

            } else if (filePath.lastIndexOf("/") != -1) {

                filePathString += exportMultiAccReport(filePath, "//" + HEADER_FILE_NAME, HEADER_FILE);
                filePathString += AND_ADDITION;
                filePathString += exportMultiAccReport(filePath, "//" + DETAIL_FILE_NAME, DETAIL_FILE);

            } else {

                filePathString += exportMultiAccReport("C:\\", HEADER_FILE_NAME, HEADER_FILE);
                filePathString += AND_ADDITION;
                filePathString += exportMultiAccReport("C:\\", DETAIL_FILE_NAME, DETAIL_FILE);
            }
        }
        // The result names both written files joined by " and ".
        return filePathString;
    }
    public String exportCompleteReport(String filePath, List<StatementExportTO> statementExportList) throws IOException {
        
        if (statementExportList != null) {
            statementExportTOList = statementExportList;

            buildExportStructures();

        }

        String filePathString = "";
        if (filePath != null) {

            if (filePath.lastIndexOf("\\") != -1) {
                
                filePathString += exportSingleAccReport(filePath, "\\" + HEADER_FILE_NAME, HEADER_FILE);
                filePathString += AND_ADDITION;
                filePathString += exportSingleAccReport(filePath, "\\" + DETAIL_FILE_NAME, DETAIL_FILE);

            } else if (filePath.lastIndexOf("/") != -1) {

                filePathString += exportSingleAccReport(filePath, "//" + HEADER_FILE_NAME, HEADER_FILE);
                filePathString += AND_ADDITION;
                filePathString += exportSingleAccReport(filePath, "//" + DETAIL_FILE_NAME, DETAIL_FILE);

            } else {

                filePathString += exportSingleAccReport("C:\\", HEADER_FILE_NAME, HEADER_FILE);
                filePathString += AND_ADDITION;
                filePathString += exportSingleAccReport("C:\\", DETAIL_FILE_NAME, DETAIL_FILE);
            }
        }
        return filePathString;
    }
    
    /**
     * This builds the header and the detail line structures. It processes the data
     * passed from the entire scope of the export.
     */
    private void buildExportStructures() {

        headerItemList = new ArrayList<>();
        detailItemList = new ArrayList<>();
        String[] headerLineItem;
        for (StatementExportTO statementExportObj : statementExportTOList) {
            BigDecimal zeroDecimal = new BigDecimal(0);
            BigDecimal debits = new BigDecimal(0);
            BigDecimal credits = new BigDecimal(0);
            headerLineItem = buildHeaderFileLineArray(statementExportObj);
            for (MovementExportTO movementExportObj : statementExportObj.getDataList()) {

                // build the amounts, the credit and the debit
                BigDecimal amount = movementExportObj.getAmount();
                // A null movement amount throws here, because it is not caught the way it is in
                // formatAmount. Debits add up as negatives, so the debit total is written with a
                // "-" sign.
                if (amount.compareTo(zeroDecimal) == -1) {//amount is a debit
                    debits = debits.add(amount);
                } else {//amount is a credit
                    credits = credits.add(amount);
                }

                //build the details lines
                String[] detailLineItem = buildDetailsFileLineArray(statementExportObj, movementExportObj);
                // Detail lines are appended in statement order across all statements, so each
                // statement's movements stay together in the detail file.
                detailItemList.add(detailLineItem);
            }

            //build the header item overwriting the blank amount fields 
            headerLineItem[6] = formatAmount(debits);
            headerLineItem[7] = formatAmount(credits);

            headerItemList.add(headerLineItem);
        }
    }

    /**
     * This generates file and writes the text
     *
     * @param fileDir the directory to write to
     * @param fileName the filename to write to
     * @param type Can be either Header or details
     * @return
     * @throws IOException
     */
    private String exportSingleAccReport(String fileDir, String fileName, String type) throws IOException {

        File destDir = null;
        File destFile = null;

        if (fileDir != null) {

            // Only the text before the last "\" or "//" (or, failing both, the last "/") is kept
            // as the directory. For example "C:\out\stmt.txt" becomes "C:\out", so the caller's
            // file name is dropped and the fixed file name is used instead.
            boolean singleSlashOnly = fileDir.lastIndexOf("\\") == -1 && fileDir.lastIndexOf("//") == -1;
            if (fileDir.lastIndexOf("\\") != -1) {
                fileDir = fileDir.substring(0, fileDir.lastIndexOf("\\"));
            }

            if (fileDir.lastIndexOf("//") != -1) {
                fileDir = fileDir.substring(0, fileDir.lastIndexOf("//"));
            }

            if (singleSlashOnly && fileDir.lastIndexOf("/") != -1) {
                fileDir = fileDir.substring(0, fileDir.lastIndexOf("/"));
            }

            destDir = new File(fileDir);
            // mkdirs creates any missing parent directories. A false result is ignored, and the
            // write below fails if the directory is still missing.
            destDir.mkdirs();
            destFile = new File(destDir, fileName);
        }
        return destFile == null ? "" : exportReport(fileDir, fileName, type, destFile);
    }

    /**
     * This generates file and writes the text
     *
     * @param fileDir the directory to write to
     * @param fileName the filename to write to
     * @param type Can be either Header or details
     * @return
     * @throws IOException
     */
    private String exportMultiAccReport(String fileDir, String fileName, String type) throws IOException {

        File destDir = null;
        File destFile = null;

        if (fileDir != null) {
            // The given path is used as the directory itself. mkdir creates only its last level,
            // so the parent must already exist.
            destDir = new File(fileDir);
            destDir.mkdir();
            destFile = new File(destDir, fileName);
        }
        return destFile == null ? "" : exportReport(fileDir, fileName, type, destFile);
    }

    /**
     * This writes the bytes to the file
     *
     * @param fileDir
     * @param fileName
     * @param type
     * @param destFile
     * @return
     * @throws IOException
     */
    private String exportReport(String fileDir, String fileName, String type, File destFile) throws IOException {
        // Characters that ISO-8859-1 cannot hold are replaced by the writer's encoder rather than
        // causing a failure.
        String encoding = "ISO-8859-1";
        // An existing file with the same name is truncated and overwritten.
        try (OutputStream outptStream = Files.newOutputStream(Paths.get(destFile.toURI()));
                Writer writer = new OutputStreamWriter(outptStream, encoding);) {

            if (this.delimiter == null) {
                this.delimiter = SEMICOLONDELIMTER;
            }

            // A type that matches neither constant leaves the created file empty.
            if (type.equalsIgnoreCase(HEADER_FILE)) {
                if (headerItemList != null) {
                    for (String[] headerItemObj : headerItemList) {
                        writeToFile(buildFileLine(headerItemObj, "H"), writer);
                        writeToFile(NEWLINE, writer);
                    }
                }
            }

            if (type.equalsIgnoreCase(DETAIL_FILE)) {
                if (detailItemList != null) {
                    for (String[] detailItemObj : detailItemList) {
                        writeToFile(buildFileLine(detailItemObj, "D"), writer);
                        writeToFile(NEWLINE, writer);
                    }
                }
            }

        }
        return fileDir + fileName;
    }

    /**
     * A failed write is only logged. The export carries on, and the path is still returned as if
     * it had been written.
     */
    private void writeToFile(String lineStr, Writer writer) {
        try {
            writer.write(lineStr);
        } catch (IOException e) {
            Logger.getLogger(SAPMultiCashLegacyExporter.class.getName()).log(Level.SEVERE, WRITE_EXCEPTION, e);
        }
    }
    
    public void setDelimiter(String delimtrStr) {
        this.delimiter = delimtrStr;
    }

    /**
     * Test method
     * @param args
     */
    public static void main(String[] args) {

        try {
            SAPMultiCashLegacyExporter sapMultiCashExptr = new SAPMultiCashLegacyExporter();
            sapMultiCashExptr.setDelimiter(";");
            // With no structures built, both calls create empty files under c:/deleteme.
            sapMultiCashExptr.exportSingleAccReport("c:/deleteme/kakhuis/", "AUSZUG.TXT", "HEADER");
            sapMultiCashExptr.exportSingleAccReport("c:/deleteme/kakhuis/", "UMSATZ.TXT", "DETAIL");
        } catch (IOException ex) {
            Logger.getLogger(SAPMultiCashLegacyExporter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private String buildFileLine(String[] dataLine, String type) {
        StringBuilder sBuf = new StringBuilder();
        for (int i = 0; i < dataLine.length; i++) {
            sBuf.append(dataLine[i]);
            if (i != dataLine.length - 1) {
                sBuf.append(SEMICOLONDELIMTER);
            }
        }
        // Detail lines end with a trailing separator, and header lines do not. For example, the 35
        // detail fields give 35 separators, while the 18 header fields give 17.
        if (type.equalsIgnoreCase("D")) {
            sBuf.append(SEMICOLONDELIMTER);
        }
        return sBuf.toString();
    }
    
     /**
     * to turn an int into a 4 digit string, 5 gets turned into 0005
     *
     * @param dataValue
     * @return
     */
    private String formatStatementNumber(String dataValue) {
        // Numbers with more than four digits are not cut, so 12345 stays five digits. A
        // non-numeric value throws NumberFormatException.
        return String.format("%04d", Integer.parseInt(dataValue));
    }

    /**
     * to turn an int into a 5 digit string, 7 gets turned into 00007
     *
     * @param dataValue
     * @return
     */
    private String formatMemoEntries(String dataValue) {
        // Counts over 99999 keep all their digits, so the field grows past five characters.
        return String.format("%05d", Integer.parseInt(dataValue));
    }

    private String[] buildHeaderFileLineArray(StatementExportTO dataObj) {
        String[] headerDataLine = new String[HEADER_RECORDS];

        headerDataLine[0] = dataObj.getBranchCode();//Branch code
        headerDataLine[1] = dataObj.getAccountNumber();//Account number
        headerDataLine[2] = formatStatementNumber(dataObj.getStatementNumber().toString());//Statement number
        // The statement date is a millisecond value rendered as dd.MM.yy in the server time zone.
        // A missing date leaves the field empty.
        headerDataLine[3] = dataObj.getStatementDate() != null ? StatementsUtil.formatDateToString(new Date(dataObj.getStatementDate()), "dd.MM.yy", DateConverter2.getTimeZone(SBTimeZones.SERVER), UserSingleton.getLocale()) : "";//Statement date
        headerDataLine[4] = dataObj.getCurrency();//Currency
        headerDataLine[5] = formatAmount(dataObj.getOpeningBalance());//Start balance for statement        
        headerDataLine[6] = "";//Total debits in statement, filled in once the movements are processed
        headerDataLine[7] = "";//Total credits in statement, filled in once the movements are processed
        headerDataLine[8] = formatAmount(dataObj.getClosingBalance());//Final balance for statement
        headerDataLine[9] = formatAcountOwner(dataObj.getAccountOwner());//Account owner
        headerDataLine[10] = "";//Filler for future use
        headerDataLine[11] = "";//Filler adverts
        headerDataLine[12] = "";//Filler adverts
        headerDataLine[13] = "";//Filler adverts
        headerDataLine[14] = "";//Filler adverts
        headerDataLine[15] = "";//Filler adverts
        headerDataLine[16] = "";//Filler adverts
        // The count is of all movements for the statement, and it must match the number of detail
        // lines written for it.
        headerDataLine[17] = formatMemoEntries(String.valueOf(dataObj.getDataList().size())); //Number of movement records
        return headerDataLine;
    }

    private String formatAcountOwner(String accountOwner) {
        return padRight(accountOwner, 35);
    }


    /**
     * Space pad the string to n character
     *
     * @param string
     * @param padding
     * @return
     */
    public static String padRight(String string, int padding) {
        // Longer strings are cut to the pad width, so padRight("ABCDEF", 3) gives "ABC". Shorter
        // strings get trailing spaces, so padRight("AB", 5) gives "AB   ".
        if (string != null) {
            if (string.length() > padding) {
                return string.substring(0, padding);
            }
        } else {
            string = "";
        }
        // A null string becomes a field of blanks of the full width.
        return String.format("%1$-" + padding + "s", string); //Fail-safe, putting blank entries when string is null
    }


    /**
     * Formats the amount as a zero padded absolute value followed by "+" or "-"
     *
     * @param amount
     * @return
     */
    private String formatAmount(BigDecimal amount) {
        BigDecimal zeroDECIMAL = new BigDecimal(0);
        try {
            // The sign goes after the number. The value is padded to 13 integer digits and given
            // exactly 2 decimals. For example, -1234.5 gives "0000000001234.50-" and 0 gives
            // "0000000000000.00+".
            if (amount.compareTo(zeroDECIMAL) == -1) {// Negative amount, sign after the number
                return new DecimalFormat(FORMAT_AMOUNT).format(amount.abs()) + "-";
            } else // Zero or positive amount
            {
                return new DecimalFormat(FORMAT_AMOUNT).format(amount) + "+";
            }
        } catch (Exception e) {
            return new DecimalFormat(FORMAT_AMOUNT).format(zeroDECIMAL) + "+"; // Fall back to a zero amount
        }
    }

    /**
     * ----------------------------------------------------------------------------------------------------
     * Section on helpers for movement formatting for Details
     * ----------------------------------------------------------------------------------------------------
     */
    /**
     * To pad the input string up to 3 characters
     *
     * @param businessTransaction
     * @return
     */
    private String formatBusinessTransaction(String businessTransaction) {
        return padRight(businessTransaction, 3);
    }
    
    /**
     * To pad the input string up to 16 characters
     *
     * @param chequeNumber
     * @return
     */
    private String formatChequeNumber(String chequeNumber) {    
        return padRight(chequeNumber, 16);
    }
    
    
    /**
     * To pad the input string up to 27 characters
     * @param bankRef
     * @return
     */
    private String formatBankRef(String bankRef) {
        return padRight(bankRef, 27);

    }

        /**
     * To zero pad the numeric input to 6 digits and space pad it up to 27 characters
     *
     * @param movementData
     * @return
     */
    private String formatBankPostingText(String movementData) {

        // A numeric code is zero-padded to six digits and then space-padded to 27. For example,
        // "42" becomes "000042" followed by 21 spaces. A null or empty code gives 27 spaces, and a
        // non-numeric code throws NumberFormatException.
        String leftPadding = StringUtils.isNotEmpty(movementData) ? String.format("%06d", Integer.parseInt(movementData)) : "";
        return padRight(leftPadding, 27);
    }
    
    private String[] buildDetailsFileLineArray(StatementExportTO statementDataObj, MovementExportTO movementDataObj) {
        String[] detailDataLine = new String[DETAILS_RECORDS];
        
        detailDataLine[0] = statementDataObj.getBranchCode();
        detailDataLine[1] = statementDataObj.getAccountNumber();
        detailDataLine[2] = formatStatementNumber(statementDataObj.getStatementNumber().toString());
        detailDataLine[3] = movementDataObj.getValueDate() != null ? StatementsUtil.formatDateToString(movementDataObj.getValueDate(), "dd.MM.yy", DateConverter2.getTimeZone(SBTimeZones.SERVER), UserSingleton.getLocale()) : "";//Value date
        detailDataLine[4] = "0";        
        String transactionReference = null;
        String remainderReference = "";
        // Only this exact BIC builds the reference from the customer reference plus description04.
        // A description04 of "-" is skipped. Every other BIC uses the bank reference.
        if(statementDataObj.getBic().equals(NAMIBIA_BIC)) {
            if (movementDataObj.getCustomerReference() != null) {
                transactionReference = movementDataObj.getCustomerReference();
            } else {
                transactionReference = "";
            }

            if (movementDataObj.getDescription04() != null && !movementDataObj.getDescription04().equals("-")) {
                transactionReference = transactionReference + " " + movementDataObj.getDescription04();
                transactionReference = transactionReference.trim();
            }
        } else {
            if (movementDataObj.getBankRef() != null) {
                transactionReference = movementDataObj.getBankRef();
            } else {
                transactionReference = "";
            }
        }


        // A reference over 27 characters is split. The first 27 go in field 5 and the rest go in
        // field 16. For example, a 30-character reference puts 27 characters in field 5 and 3 in
        // field 16. Shorter references leave field 16 empty.
        if (transactionReference.length() > 27) {

            remainderReference = transactionReference.substring(27,transactionReference.length());

            transactionReference = transactionReference.substring(0, 27);

        }

        detailDataLine[5] = formatBankRef(transactionReference);
        detailDataLine[6] = formatBankPostingText(movementDataObj.getStatementCode());//statement code       
        detailDataLine[7] = "";//description
        detailDataLine[8] = "";//Filler advice 
        detailDataLine[9] = formatChequeNumber("");//cheque number
        detailDataLine[10] = formatAmount(movementDataObj.getAmount()); //SIGN AFTER THE NUMBER        
        detailDataLine[11] = "";//effective date
        detailDataLine[12] = "";//Filler
        detailDataLine[13] = movementDataObj.getMovementDate() != null ? StatementsUtil.formatDateToString(new Date(movementDataObj.getMovementDate()), "dd.MM.yy", DateConverter2.getTimeZone(SBTimeZones.SERVER), UserSingleton.getLocale()) : ""; // Movement date        
        detailDataLine[14] = ""; //Filler 1 account rate        
        detailDataLine[15] = ""; //Filler 2 amountIna
        detailDataLine[16] = remainderReference; //Part of the transaction reference beyond 27 characters
        detailDataLine[17] = ""; //Filler
        detailDataLine[18] = ""; //Filler FolioNr
        detailDataLine[19] = ""; //Filler        
        detailDataLine[20] = ""; //Filler 
        detailDataLine[21] = ""; //Filler 
        detailDataLine[22] = ""; //Filler 
        detailDataLine[23] = ""; //Filler 
        detailDataLine[24] = ""; //Filler 
        detailDataLine[25] = ""; //Filler 
        detailDataLine[26] = ""; //Filler 
        detailDataLine[27] = ""; //Filler 
        detailDataLine[28] = ""; //Filler 
        detailDataLine[29] = ""; //Filler 
        detailDataLine[30] = ""; //Filler 
        detailDataLine[31] = ""; //Filler 
        detailDataLine[32] = ""; //Filler 
        detailDataLine[33] = formatBusinessTransaction("");//businessTransactionCode        
        detailDataLine[34] = ""; //Filler for future use

        return detailDataLine;
    }

}
