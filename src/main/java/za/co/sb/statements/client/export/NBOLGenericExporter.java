/*
 * Writes lists of statements to a fixed-width text file encoded as ISO-8859-1. For each statement
 * it writes a header line, one detail line per movement, a FAB line and a trailer line, which both
 * carry the closing balance, and then an empty line. The record builders only return strings.
 * exportReport opens the file into the shared writer field, and writeToFile sends each string
 * through that field. exportCompleteReport must store the statement list before exportReport
 * iterates over it, and padRight, formatAmount, formatNumber and the date helpers give every field
 * its fixed width.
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
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.statements.client.util.StatementsUtil;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * <b>
 * This class is responsible for exporting the NBOL Generic Data as
 * fixed-width header, detail, FAB and trailer records.<br>
 * </b>
 * <br>
 */
public class NBOLGenericExporter {

    public static final String SEMICOLONDELIMTER = ";";
    public static final String HEADER_FILE = "HEADER";
    public static final String DETAIL_FILE = "DETAIL";
    public static final int HEADER_RECORDS = 18;
    public static final int DETAILS_RECORDS = 35;
    /**
     * Line endings follow the host platform, so the same data yields different bytes on different
     * operating systems.
     */
    public final static String NEWLINE = System.getProperty("line.separator");
    private final String WRITE_EXCEPTION = "Error writing data to report";
    /**
     * Kept between calls: exportCompleteReport replaces it only when given a non-null list.
     */
    private List<StatementExportTO> statementExportTOList = null;
    /**
     * Shared by exportReport, which opens it, and writeToFile, which writes through it; it is only
     * valid during an export.
     */
    private Writer writer = null;
    private String delimiter = SEMICOLONDELIMTER;

    /**
     * Default Constructor
     */
    public NBOLGenericExporter() {
    }

    public NBOLGenericExporter(String delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * Export the Complete report to a File with the supplied name
     *
     * @param fileName
     * @param statementExportList
     * @throws IOException
     * @return The name of the exported file
     */
    public String exportCompleteReport(String fileName, List<StatementExportTO> statementExportList) throws IOException {
        // A null list leaves the list from any earlier call in place.
        if (statementExportList != null) {
            statementExportTOList = statementExportList;
        }
        String filePath = "";
        // A null name skips the export entirely and returns an empty string.
        if (fileName != null) {
            if (fileName.lastIndexOf("\\") != -1) {
                filePath += exportReport(fileName);
            } else if (fileName.lastIndexOf("/") != -1) {
                filePath += exportReport(fileName);
            } else {
                // A name with no slash or backslash goes through exportReport twice. Each call
                // opens the same file anew, and the result reads "name and name".
                filePath += exportReport(fileName);
                filePath += " and ";
                filePath += exportReport(fileName);
            }
        }
        return filePath;
    }

    /**
     * Exports the formatted File with all the necessary data
     *
     * @param fileName
     * @return The name of the exported file
     * @throws IOException
     */
    private String exportReport(String fileName) throws IOException {
        // Starting with a StringWriter gives the finally block something to close if the file
        // cannot be opened.
        writer = new StringWriter();
        OutputStream outptStream = null;
        try {
            String encoding = "ISO-8859-1";
            if (delimiter == null) {
                delimiter = SEMICOLONDELIMTER;
            }
            File destFile = null;
            if (fileName != null) {
                // The ".txt" suffix is added here only; the returned name does not carry it.
                destFile = new File(fileName + ".txt");
            }
            outptStream = new FileOutputStream(destFile);
            // OutputStreamWriter replaces characters outside ISO-8859-1 rather than failing.
            writer = new OutputStreamWriter(outptStream, encoding);

            // Block order per statement is header, details, FAB, trailer; a statement with no
            // movements still gets the other three lines.
            for (StatementExportTO stat_obj : statementExportTOList) {
                writeToFile(buildHeaderRecord(stat_obj));
                writeToFile(NEWLINE);
                for (MovementExportTO mov_obj : stat_obj.getDataList()) {
                    writeToFile(buildDetailRecord(mov_obj, stat_obj.getCurrency()));
                    writeToFile(NEWLINE);
                }
                writeToFile(this.buildFABRecord(stat_obj));
                writeToFile(NEWLINE);
                writeToFile(buildTrailerRecord(stat_obj));
                writeToFile(NEWLINE);
                // The second line separator leaves an empty line between statement blocks.
                writeToFile(NEWLINE);
            }
        } catch (UnsupportedEncodingException ex) {
            // Logged and swallowed, so the method returns the name normally even though nothing
            // was written.
            Logger.getLogger(CVATextExporter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(CVATextExporter.class.getName()).log(Level.SEVERE, null, ex);
            // Rethrown after logging so the caller learns the file could not be created.
            throw ex;
        } finally {
            try {
                // Closing the writer flushes its buffered characters into the file stream, so it
                // has to happen before the stream is closed.
                writer.close();
                // the stream is still null when the file could not be opened
                if (outptStream != null) {
                    outptStream.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(CVATextExporter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return fileName;
    }

    /**
     * Build the HeaderRow for a specifc block
     *
     * @param stat_obj
     * @return Header String with Fields
     */
    private String buildHeaderRecord(StatementExportTO stat_obj) {
        StringBuffer sBuf = new StringBuffer();
        sBuf.append("H");//1
        // A statement number of -1 marks the header "I"; any other number gives "F".
        sBuf.append(stat_obj.getStatementNumber().compareTo(new Integer(-1)) == 0 ? "I" : "F");//2
        sBuf.append(padRight(" ", 5));//3
        // formatNumber uses the absolute value, so -1 is written as "0000000001".
        sBuf.append(formatNumber(10, new BigDecimal(stat_obj.getStatementNumber().longValue())));//4
        sBuf.append(formatNumber(5, new BigDecimal(stat_obj.getPageCount())));//5
        sBuf.append(padRight(stat_obj.getBic(), 11));//6
        sBuf.append(padRight(stat_obj.getBankName(), 50));//7
        sBuf.append(padRight(stat_obj.getAccountNumber(), 16));//8
        sBuf.append(padRight(" ", 16));//9
        sBuf.append(formatDateLong(stat_obj.getStatementDate()));//10
        sBuf.append(formatDateLong(new Long((new Date()).getTime())));//11 today
        sBuf.append(formatDateLong(stat_obj.getStatementGenerationDate()));//12
        sBuf.append(formatTime(stat_obj.getStatementGenerationDate()));//13
        // The branch code fills both field 14, at 14 characters, and field 15, at 30 characters.
        sBuf.append(padRight(stat_obj.getBranchCode(), 14));//14
        sBuf.append(padRight(stat_obj.getBranchCode(), 30));//15
        // formatNumber with length 1 writes the digit "5" for a CFC account type, compared without
        // regard to case, and "0" otherwise.
        if (stat_obj.getAccountType().toUpperCase().contains("CFC")) {
            sBuf.append(formatNumber(1, new BigDecimal(5)));//16
        } else {
            sBuf.append(formatNumber(1, new BigDecimal(0)));//16
        }
        sBuf.append(padRight(stat_obj.getAccountNumber(), 35));//17
        sBuf.append(padRight(stat_obj.getAccountName(), 35));//18
        sBuf.append(padRight(stat_obj.getCurrency(), 3));//19
        if (stat_obj.getOpeningBalanceDate() != null) {
            sBuf.append(formatDateLong(stat_obj.getOpeningBalanceDate()));//20
        } else {
            sBuf.append(padRight("", 8));//20
        }
        // When the opening balance is null, neither the sign nor the amount is appended, so the
        // header ends after field 20.
        if (stat_obj.getOpeningBalance() != null) {
            // Only a value below zero gets "D"; zero and positive balances get "C". The amount
            // itself is written unsigned.
            if (stat_obj.getOpeningBalance().compareTo(new BigDecimal(0)) == -1) {
                sBuf.append("D");//21
            } else {
                sBuf.append("C");//21
            }
            sBuf.append(formatAmount(25, stat_obj.getOpeningBalance()));//22
        }

        return sBuf.toString();
    }

    /**
     * Build the DetailRow for a specific block
     *
     * @param mov_obj
     * @param currency
     * @return Detail String with Fields
     */
    private String buildDetailRecord(MovementExportTO mov_obj, String currency) {
        StringBuffer sBuf = new StringBuffer();
        sBuf.append("D");//1
        sBuf.append(formatDateLong(mov_obj.getMovementDate()));//2
        sBuf.append(StatementsUtil.formatValueDate(mov_obj.getValueDate(), "yyyyMMdd"));//3
        sBuf.append(padRight(mov_obj.getType(), 3));//4
        sBuf.append(padRight(" ", 6));//5
        sBuf.append(padRight(" ", 75));//6
        sBuf.append(padRight(mov_obj.getBankRef(), 35));//7

        if (mov_obj.getAmount().compareTo(new BigDecimal(0)) == -1) {
            // Padded to two characters, so the field reads "D " or "C ".
            sBuf.append(padRight("D", 2));//8
        } else {
            sBuf.append(padRight("C", 2));//8
        }
        sBuf.append(padRight(currency, 3));//9
        sBuf.append(formatAmount(18, mov_obj.getAmount()));//10
        sBuf.append(padRight(mov_obj.getOriginatorReference(), 35));//11
        sBuf.append(padRight(" ", 16));//12
        sBuf.append(padRight(" ", 10));//13
        // Null parts become empty strings so the concatenation below never writes the text "null".
        String bankReference = "";
        String transactionType = "";
        if (mov_obj.getBankRef() != null) {
            bankReference = mov_obj.getBankRef();
        }
        if (mov_obj.getType() != null) {
            transactionType = mov_obj.getType();
        }

        if (mov_obj.getTransactionTypeFormat() != null) {
            // With format "X", type "ABC" and reference "R1", the field is "XABC R1" followed by
            // 20 spaces.
            sBuf.append(padRight(mov_obj.getTransactionTypeFormat() + transactionType + " " + bankReference, 27));//14
        } else {
            sBuf.append(padRight(" " + transactionType + " " + bankReference, 27));//14
        }

        // Only the first character of the currency code goes into field 15.
        sBuf.append(currency.substring(0, 1));//15
        // A fee of 2.5 formats as "002.50" and is written as "00250".
        sBuf.append(formatAmount(5, mov_obj.getServiceFee()));//16
        sBuf.append(padRight(mov_obj.getDescription(), 390));//17
        return sBuf.toString();
    }

    /**
     * Build the FabRow for a specific block
     *
     * @param stat_obj
     * @return FAB String with Fields
     */
    private String buildFABRecord(StatementExportTO stat_obj) {
        StringBuffer sBuf = new StringBuffer();

        sBuf.append(padRight("F", 1));//1
        // The FAB line uses the same sign rule as the header: below zero gives "D", otherwise "C".
        if (stat_obj.getClosingBalance().compareTo(new BigDecimal(0)) == -1) {
            sBuf.append(padRight("D", 1));//2
        } else {
            sBuf.append(padRight("C", 1));//2
        }
        sBuf.append(formatDateLong(stat_obj.getStatementDate())); //3
        sBuf.append(formatAmount(18, stat_obj.getClosingBalance()));//4
        sBuf.append(padRight(stat_obj.getCurrency(), 3));//5
        return sBuf.toString();
    }

    /**
     * Build the Trailer Row for a specic block
     *
     * @param stat_obj
     * @return Trailer String with Fields
     */
    private String buildTrailerRecord(StatementExportTO stat_obj) {
        StringBuffer sBuf = new StringBuffer();

        sBuf.append("T");//1
        sBuf.append(formatDateLong(stat_obj.getClosingBalanceDate()));//2

        // The trailer repeats the closing balance sign and amount that the FAB line carries.
        if (stat_obj.getClosingBalance().compareTo(new BigDecimal(0)) == -1) {
            sBuf.append(padRight("D", 1));//3
        } else {
            sBuf.append(padRight("C", 1));//3
        }

        sBuf.append(formatAmount(18, stat_obj.getClosingBalance()));//4
        if (stat_obj.getValueBalanceDate() != null) {
            sBuf.append(formatDateLong(stat_obj.getValueBalanceDate()));//5
        } else {
            sBuf.append(padRight("", 8));//5
        }
        if (stat_obj.getValueBalance() != null) {
            if (stat_obj.getValueBalance().compareTo(new BigDecimal(0)) == -1) {
                sBuf.append(padRight("D", 1));//6
            } else {
                sBuf.append(padRight("C", 1));//6
            }
            sBuf.append(formatAmount(18, stat_obj.getValueBalance()));//7
        } else {
            sBuf.append((" "));//6
            sBuf.append(padRight("", 18));//7
        }

        sBuf.append(padRight("", 390));//8
        // The movement count is left-justified, so 3 becomes "3" followed by nine spaces.
        sBuf.append(padRight(String.valueOf(stat_obj.getDataList().size()), 10));//9
        sBuf.append(padRight("1", 10));
        return sBuf.toString();
    }

    /**
     * Write the row to the File
     *
     * @param lineStr
     */
    private void writeToFile(String lineStr) {
        try {
            // Depends on exportReport having opened the writer field.
            writer.write(lineStr);
        } catch (IOException e) {
            // A failed write is logged and not rethrown, so the export continues with the next
            // record.
            Logger.getLogger(NBOLGenericExporter.class.getName()).log(Level.SEVERE, WRITE_EXCEPTION, e);
        }
    }

    /**
     * @param delimtrStr The delimiter to set.
     */
    public void setDelimiter(String delimtrStr) {
        // null is accepted here, because exportReport turns a null delimiter back into a
        // semicolon.
        delimiter = delimtrStr;
    }

    /**
     * The pattern has length-2 zeros, then ".00"; removing the dot gives length digits. For length
     * 18 and -1234.5, this gives "0000000000001234.50" and then "000000000000123450". An integer
     * part longer than length-2 digits makes the field longer, and a null amount gives length
     * spaces.
     */
    private String formatAmount(int length, BigDecimal amount) {
        if (amount != null) {

            StringBuffer padder = new StringBuffer();
            for (int i = 0; i < length - 2; i++) {
                padder.append("0");
            }
            padder.append(".00");
            String newValue = (new DecimalFormat(padder.toString())).format(amount.abs());
            return newValue.replace(".", "");
        } else {
            return padRight("", length);
        }
    }

    /**
     * A string longer than padding is cut to padding-1 characters and then padded back with one
     * space. With padding 5, "ABCDEFG" becomes "ABCD ". Null becomes all spaces.
     */
    public static String padRight(String string, int padding) {
        if (string != null) {
            if (string.length() > padding) {
                string = string.substring(0, padding - 1);
            }
        } else {
            string = "";
        }

        return String.format("%1$-" + padding + "s", string);
    }

    /**
     * Zero-pads the absolute value to at least length digits with no decimals; page count 3 with
     * length 5 gives "00003".
     */
    private String formatNumber(int length, BigDecimal amount) {
        StringBuffer padder = new StringBuffer();
        for (int i = 0; i < length; i++) {
            padder.append("0");
        }
        return (new DecimalFormat(padder.toString())).format(amount.abs());
    }

    /**
     * DateFormat accepts a Long as epoch milliseconds and formats it in the default time zone;
     * null gives six spaces.
     */
    private String formatTime(Long date) {
        if (date != null) {
            DateFormat format = new SimpleDateFormat("HHmmss");
            return format.format(date);
        } else {
            return "      ";
        }
    }

    /**
     * Uses the same epoch-millisecond and time-zone handling as formatTime; null keeps the
     * eight-character width with spaces.
     */
    private String formatDateLong(Long date) {
        if (date != null) {
            DateFormat format = new SimpleDateFormat("yyyyMMdd");
            return format.format(date);
        } else {
            return "        ";
        }
    }
}
