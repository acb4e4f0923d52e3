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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import za.co.sb.statements.client.constants.ExportReportConstants;
import za.co.sb.statements.common.client.export.CustomizerGeneral;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * Class that exports statement report in ASCII format.
 *
 */

public class TransactionCurrentStatementExporter {

    private List<String[]> detailItemList;
    private String[] detailDataLine;
    private List writeDataValues = new ArrayList();
    //Constant for Transaction Fee
    private static String alignTransactionFee = "      ";
    //Constant for Transaction Type
    private static String alignTransactionType = "        ";
    private static Logger log = Logger.getLogger(TransactionCurrentStatementExporter.class.getName());

    /**
     * Character that delimits the columns for each line.
     */
    private String delimiter = null;

    /**
     * Creates instance of exporter with the specified character for delimiting columns.
     *
     * @param newDelimiter string separating column of each row in file i.e. ",".
     */
    public TransactionCurrentStatementExporter(String newDelimiter) {
        super();
        this.delimiter = newDelimiter;
    }

    /**
     * Writer object needed for output location.
     */
    protected Writer writer = null;
    /**
     * Variable that represents string for new line/record.
     */
    protected String recordDelimiter = null;

    /**
     * Creates instance of exporter with default delimiter of comma (",").
     */
    public TransactionCurrentStatementExporter() {
        super();
    }

    /**
     * Sets the column delimiter.
     *
     * @param delimtrStr The column delimiter for this exporter.
     */
    public void setDelimiter(String delimtrStr) {
        this.delimiter = delimtrStr;
    }

    /**
     * Constant for FixedLength field.
     */
    private static final String fixedLength = "                              ";

    /**
     * Builds a comma separated line based on array tokens.
     *
     * @param dataLine String array that contains the items for a line.
     * @return String representing single line with values separated by commas.
     */
    private String buildFileLine(String[] dataLine) {
        // Columns are always joined with a literal comma; the delimiter field is not read here.
        StringBuilder sBuf = new StringBuilder();
        for (int i = 0; i < dataLine.length; i++) {
            sBuf.append(dataLine[i]);
            if (i != (dataLine.length - 1)) {
                sBuf.append(",");
            }
        }
        return sBuf.toString();
    }

    /**
     * Formatting Statement Number with 4 digit.
     *
     * @param statementNumber The Statement Number to be formatted.
     *
     */
    private String formatStatementNumber(String statementNumber) {
        // parseInt throws NumberFormatException on null or non-numeric input. "7" gives "0007",
        // and longer numbers are not truncated.
        return String.format("%04d", Integer.parseInt(statementNumber));
    }

    /**
     * Formatting Amount with 13 digit before decimal point, and 2 digit after.
     *
     * @param amount The Amount to be formatted.
     *
     */
    private String formatAmount(BigDecimal amount) {
        try {
            // The absolute value is used; the caller supplies the sign. Example: -12.5 gives
            // "0000000000012.50".
            if (amount.compareTo(BigDecimal.ZERO) < 0) {
                String parsedValue = (new DecimalFormat("0000000000000.00")).format(amount.abs());
                return parsedValue;
            }
            // DecimalFormat rounds half-even to two places and never truncates integer digits
            // beyond 13. The decimal separator follows the default locale.
            String parsedValue = (new DecimalFormat("0000000000000.00")).format(amount);
            return parsedValue;
        } catch (Exception e) {
        }
        // Any failure, such as a null amount, yields thirteen zeros and ".00".
        return (new DecimalFormat("0000000000000.00")).format(BigDecimal.ZERO);
    }

    /**
     * Formatting Date.
     *
     * @param date The Date Object to be formatted.
     *
     */
    private String getTransactionValueDate(Date date) {
        try {
            String dayVal = "";
            String month = "";
            DateFormat format = new SimpleDateFormat("yyyyMMdd");
            // The date is formatted in the default time zone and the year is dropped. Day 05 and
            // month 03 give "0000503".
            String finalValueDate = format.format(date);
            month = finalValueDate.substring(4, 6);
            dayVal = finalValueDate.substring(6, 8);
            return "000" + dayVal + month;
        } catch (Exception e) {
            // A null date ends up here and yields an empty field.
            return "";
        }
    }

    /**
     * Formatting StatementCode with 6 digit.
     *
     * @param statementCode The StatementCode to be formatted.
     *
     */
    private String formatStatementCode(String statementCode) {
        // A null or empty code gives six spaces, so the column width stays fixed. "42" gives
        // "000042", and non-numeric text throws NumberFormatException.
        return StringUtils.isNotEmpty(statementCode) ? String.format("%06d", Integer.parseInt(statementCode)) : alignTransactionFee;
    }

    /**
     * Method to Build Details File.
     *
     * @param statementDataObj The Statement Object.
     * @return - array of string to print details file.
     */
    private List<String[]> buildDetailsFileLineArray(StatementExportTO statementDataObj, boolean counter) {
        // counter is true for every statement after the first in writeDataValues, so only the
        // first statement's rows are built; later calls return the list unchanged.
        if (!counter) {
            detailItemList.add(getHeaderValues(statementDataObj));
            detailItemList.add(getSecondHeaderValues(statementDataObj));
            // getTransactionsVales appends to this same list and returns it, so after this line
            // the list holds branch header, account header, then one row per movement, in that
            // order.
            detailItemList = getTransactionsVales(statementDataObj);
        }
        return detailItemList;
    }

    /**
     * Method gets Header values for Details File.
     *
     * @param statementDataObj The Statement Object.
     * @return - array of string to reflect Header values in Details File.
     */
    public String[] getHeaderValues(StatementExportTO statementDataObj) {
        detailDataLine = new String[8];
        //Constant value which determines whether the Statement is All movements(true) or movements likely to be printed(false)
        detailDataLine[0] = "\"ALL \"";
        //  This field takes Branch Code in the first header of the Details file
        if (statementDataObj.getBranchCode().length() < 9) {
            detailDataLine[1] = StringUtils.leftPad(statementDataObj.getBranchCode(), 9, '0');
        } else {
            detailDataLine[1] = statementDataObj.getBranchCode();
        }
        //Constant value
        detailDataLine[2] = "\"BRANCH\"";
        //Constant value for 0[Opening Balance]
        detailDataLine[3] = " 0000000000000.00";
        // Fixed Length value- Customer Ref
        detailDataLine[4] = "\"                              \"";
        //This field takes Branch Name in the first header of the Details file.
        if (!StringUtils.isEmpty(statementDataObj.getBranchName())) {
            //Setting value of fixedLength in BranchName field after truncating the branch name
            detailDataLine[5] = "\"" + String.format("%-38.38s", statementDataObj.getBranchName()) + "\"";
        } else {
            detailDataLine[5] = "\"                                      \"";
        }
        //Constant value for Statement Code for first head
        detailDataLine[6] = "000000";
        //Constant value for Service Charges for first head
        detailDataLine[7] = "000.00";
        return detailDataLine;
    }

    /**
     * Method gets Transaction Type,where transactionsType is SA.
     *
     * @param movementDataObj The Movement Object.
     * @return - String representing transaction Type in details file.
     */
    private String getTransactionTypeSA(MovementExportTO movementDataObj) {
        // Cheque movements take Description03, all others Description07, each padded or cut to 8
        // characters.
        if (chequeTransaction(movementDataObj)) {
            //This field takes Description 03 and should be of length 8 characters.

            return "\"" + String.format("%-8.8s", movementDataObj.getDescription03()) + "\"";
        } else {
            return "\"" + String.format("%-8.8s", movementDataObj.getDescription07()) + "\"";
        }
    }

    /**
     * Method gets Transaction Code Description.
     *
     * @param movementDataObj The Movement Object.
     * @return - String representing transaction Code in details file.
     */
    private String getTransactionCodeDescription(MovementExportTO movementDataObj) {
        //This field takes Description 10 and Description 01 formatted to 30 characters.
        return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), movementDataObj.getDescription01(),
                30, CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
    }

    /**
     * Method gets Customer Statement Reference Details.
     *
     * @param movementDataObj The Movement Object.
     * @return - String representing customer statement reference in details file.
     */
    private String getCustomerStatementReference(MovementExportTO movementDataObj) {
        if (!chequeTransaction(movementDataObj) && movementDataObj.getDescription02() != null) {
            // Description 02 value
            return "\"" + (movementDataObj.getDescription02().length() > 38 ? movementDataObj.getDescription02().substring(0, 38) : String.format("%-38.38s", movementDataObj.getDescription02())) + "\"";
        } else {
            return "\"" + String.format("%-38.38s", "") + "\"";
        }

    }

    /**
     * Method to get Statement Reference number that describes whether transaction is Proved or not.
     *
     * @param movementDataObj The Movement Object.
     * @return - String representing Statement Reference number.
     */
    private String getStatementNumberProv(MovementExportTO movementDataObj) {
        //Movement status I means the Movement is not proved and the StatementNumber is set to PROV
        if (!StringUtils.isEmpty(movementDataObj.getMovementStatus()) && movementDataObj.getMovementStatus().equalsIgnoreCase("I")) {
            return "\"PROV\"";
        } else {
            //Otherwise the StatementNumber of the Movement is used
            return "\"" + formatStatementNumber(movementDataObj.getStatementNumberOfMovement()) + "\"";
        }
    }

    /**
     * Method to get Type for transaction.
     *
     * @param movementDataObj The Movement Object.
     * @return - String representing the Type.
     */
    private String getTransactionType(MovementExportTO movementDataObj) {
        if (StringUtils.isNotEmpty(movementDataObj.getType())) {
            return "\"" + String.format("%-8.8s", movementDataObj.getType()) + "\"";
        } else {
            return "\"" + alignTransactionType + "\"";
        }
    }

    /**
     * Method to get Description data for row four in details file.
     *
     * @param movementDataObj The Movement Object.
     * @return - String representing the description field.
     */
    private String getDetailDataLine4(MovementExportTO movementDataObj) {
        String description07 = "";
        if (StringUtils.isNotEmpty(movementDataObj.getDescription07())) {
            //Fetching the value before the first underscore if it exists as description is constructed by concatenating two values seperated by underscore.
            int endvalues = movementDataObj.getDescription07().indexOf('_');
            if (endvalues != -1) {
                description07 = movementDataObj.getDescription07().substring(0, endvalues);
            } else {
                description07 = movementDataObj.getDescription07();
            }
        }
        if (StringUtils.isNotEmpty(movementDataObj.getDescription01()) && StringUtils.isNotEmpty(movementDataObj.getDescription10())) {
            return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), movementDataObj.getDescription01(),
                    30, CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
        } else if (StringUtils.isNotEmpty(movementDataObj.getDescription01()) && StringUtils.isEmpty(movementDataObj.getDescription10())) {
            return ExportStatementsUtil.getVatDescrPropMigratedFormat("", movementDataObj.getDescription01(), 30,
                    CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
        } else if (StringUtils.isEmpty(movementDataObj.getDescription01()) && StringUtils.isNotEmpty(movementDataObj.getDescription10())) {
            // Without Description01, the trimmed Description07 takes its place as the text beside
            // Description10.
            return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), description07, 30,
                    CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());

        } else if (StringUtils.isEmpty(movementDataObj.getDescription01()) && StringUtils.isEmpty(movementDataObj.getDescription10()) && StringUtils.isNotEmpty(description07)) {
            return ExportStatementsUtil.getVatDescrPropMigratedFormat(movementDataObj.getDescription10(), description07, 30, CustomizerGeneral.MIGRATED_PROP_CUSTOMIZE_OPTIONS.isMigratedPropFormatVatIndicator());
        } else if (StringUtils.isEmpty(movementDataObj.getDescription01()) && StringUtils.isEmpty(movementDataObj.getDescription10()) && StringUtils.isEmpty(description07)) {
            // Thirty spaces inside quotes keep this column the same 30-character width as the
            // formatted descriptions.
            return "\"                              \"";
        } else {
            return "";
        }
    }

    /**
     * Constant for the fixed length Customer Reference field.
     */
    private static final String CUSTOMER_REF = "                                      ";

    /**
     * Method to check whether the movement is a cheque transaction based on its Type.
     *
     * @return - true if the movement Type is CHK.
     */
    private boolean chequeTransaction(MovementExportTO movementDataObj) {
        // A null Type counts as not a cheque.
        return "CHK".equals(movementDataObj.getType());
    }

    /**
     * Method to get Transaction Values to be displayed on each row in details file.
     *
     * @param statementDataObj The Statement Object.
     * @return - array of string to reflect transactions in the Details File.
     */
    public List<String[]> getTransactionValues(StatementExportTO statementDataObj, MovementExportTO movementDataObj) {
        // A new array is made for each movement so rows already added to detailItemList are not
        // overwritten.
        detailDataLine = new String[8];
        //This field should be a 4 digit Statement Number
        detailDataLine[0] = getStatementNumberProv(movementDataObj);
        //This field should be a 7 digit Value Date prefixed with three zeros
        detailDataLine[1] = getTransactionValueDate(movementDataObj.getValueDate());
        // Statements with this BIC take the type from descriptions and the reference from
        // Description02. All others use the Type field and the first available of Description04,
        // 03 and 02. getBic must not be null.
        if (statementDataObj.getBic().equals("SBZAZAJJ")) {
            //Method call to get Type for transaction which is of length 8 characters where cheque transaction
            detailDataLine[2] = getTransactionTypeSA(movementDataObj);
            //Method calls to get Transaction Code Description and Customer Reference which is of length 38 characters appended with double quotes
            detailDataLine[4] = getTransactionCodeDescription(movementDataObj);
            detailDataLine[5] = getCustomerStatementReference(movementDataObj);
        } else {
            detailDataLine[2] = getTransactionType(movementDataObj);
            detailDataLine[4] = getDetailDataLine4(movementDataObj);
            /* Transaction values movement description names are Description04, Description03 & Description02*/
            String customerReference = ExportStatementsUtil.getCustomerReferenceNamValue(Arrays.asList(movementDataObj.getDescription04(),
                    movementDataObj.getDescription03(), movementDataObj.getDescription02()));
            if (StringUtils.isNotEmpty(customerReference)) {
                detailDataLine[5] = "\"" + String.format("%-38.38s", customerReference) + "\"";
            } else {
                detailDataLine[5] = "\"                                      \"";
            }

        }

        //Credit movements are prefixed with "+", debit movements with "-".
        if ("C".equalsIgnoreCase(movementDataObj.getMovementType())) {
            detailDataLine[3] = "+" + formatAmount(movementDataObj.getAmount());
        } else if ("D".equalsIgnoreCase(movementDataObj.getMovementType())) {
            detailDataLine[3] = "-" + formatAmount(movementDataObj.getAmount());
        }
        //Statement Code is 6 digit or empty spaces. otherwise 6 digit empty spaces
        detailDataLine[6] = formatStatementCode(movementDataObj.getStatementCode());
        //This field takes ServiceFee Value and in case of empty value considers as zero
        BigDecimal serviceFeeValue = movementDataObj.getServiceFee() == null ? new BigDecimal(0) : movementDataObj.getServiceFee();
        //Service Fee is formatted as 000.00
        detailDataLine[7] = formatPrecession(serviceFeeValue, "000.00");
        detailItemList.add(detailDataLine);
        return detailItemList;
    }

    /**
     * Method gets Second Header values for Details File.
     *
     * @param statementDataObj The Statement Object.
     * @return - array of string to reflect Second Header values in Details File.
     */
    public String[] getSecondHeaderValues(StatementExportTO statementDataObj) {
        // If both account number and name are null, no new array is built and the previous
        // detailDataLine is returned. When called after getHeaderValues, that is the branch header
        // line again.
        if (statementDataObj.getAccountNumber() != null || statementDataObj.getAccountName() != null) {
            detailDataLine = new String[8];
            //Constant value which determines whether the Statement is All movements(true) or movements likely to be printed(false)
            detailDataLine[0] = "\"    \"";
            //This field takes Account Number and its length is of maximum of 9 charcters
            detailDataLine[1] = statementDataObj.getAccountNumber() == null ? String.format("%9s", "") : statementDataObj.getAccountNumber().length() > 9 ? statementDataObj.getAccountNumber().substring(0, 9) : String.format("%09d", Integer.parseInt(statementDataObj.getAccountNumber()));
            //Constant value
            detailDataLine[2] = "\"ACC-NO\"";
            //Constant value for 0
            detailDataLine[3] = " 0000000000000.00";
            // Fixed Length value
            detailDataLine[4] = "\"                              \"";
            //This field takes Account name in the Second header of the Details file.
            //Setting value of fixedLength in AccountName field after truncating the name
            detailDataLine[5] = "\"" + String.format("%-38.38s", statementDataObj.getAccountName()) + "\"";
            //Constant value for Statement Code for second head
            detailDataLine[6] = "000000";
            //Constant value for Service Charges for second head
            detailDataLine[7] = "000.00";
        }
        return detailDataLine;
    }

    /**
     * Gets the data to be stored in report object.
     *
     * @return List of data.
     */
    public List getData() {
        return writeDataValues;
    }

    /**
     * Sets data for report.
     *
     * @param data The list of data to export.
     */
    public void setData(List data) {
        this.writeDataValues = data;
    }

    /**
     * Method that performs export of the report to the specified file.
     *
     * @param fileName The path and filename where the report will be saved.
     * @return The full qualified path and filename that was exported to.
     */
    public String exportReport(final String fileName) throws IOException {
        // A fresh list is needed on every export because the header, second header and movement
        // rows are all appended to this shared field.
        detailItemList = new ArrayList<String[]>();
        writer = new StringWriter();
        File destFile = null;
        // Characters that ISO-8859-1 cannot represent are written as '?' by OutputStreamWriter.
        String encoding = "ISO-8859-1";

        if (delimiter == null) {
            delimiter = ",";
        }
        if (recordDelimiter == null) {
            recordDelimiter = ExportReportConstants.NEWLINE_CONST;
        }
        if (!StringUtils.isEmpty(fileName)) {
            destFile = new File(fileName);
        }
        // Resources close in reverse order, so outputStreamWriter is flushed and closed before the
        // file stream. A null or empty fileName leaves destFile null, and opening the stream then
        // throws.
        try (OutputStream outptStream = new FileOutputStream(destFile);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outptStream, encoding)) {
            writer = new OutputStreamWriter(outptStream, encoding);
            exportReportToWriter(outputStreamWriter);
        }
        return fileName;
    }

    /**
     * Method that exports the specified report to the specified writer object.
     *
     * @param writer The Writer object that will be used for outputting the report.
     */
    protected void exportReportToWriter(OutputStreamWriter writer) throws IOException {

        writeReport(writer);
        writer.flush();
    }

    /**
     * Method to generate the report.
     *
     * @param writer The Writer object that will be used for outputting the report.
     */
    private void writeReport(OutputStreamWriter writer) {
        // Every element must be a StatementExportTO, or the cast below throws ClassCastException.
        if (writeDataValues != null) {
            boolean counter = false;
            for (int i = 0; i < writeDataValues.size(); i++) {
                StatementExportTO statementExportTO = (StatementExportTO) writeDataValues.get(i);
                detailItemList = buildDetailsFileLineArray(statementExportTO, counter);
                counter = true;
                writeToFile(ExportReportConstants.NEWLINE_CONST);
            }
            // A failed write is logged and the loop goes on, so one bad line does not stop the
            // remaining lines.
            if (detailItemList != null) {
                for (String[] detailItemObj : detailItemList) {
                    try {
                        writer.append(buildFileLine(detailItemObj));
                        writer.append(ExportReportConstants.NEWLINE_CONST);
                    } catch (IOException e) {
                        log.log(Level.SEVERE, null, e);
                    }
                }
            }
        }
    }

    /**
     * Method to write csv report to the file.
     *
     * @param lineStr String to write to csv file.
     */
    private void writeToFile(String lineStr) {
        try {
            writer.write(lineStr);
        } catch (IOException e) {
            log.log(Level.SEVERE, "Error writing data to report", e);
        }
    }

    /**
     * Method to get Transactions abstracting Real Time Movements.
     *
     * @param statementDataObj The Statement Object.
     * @return - List of all Transaction Movements.
     */
    public List<String[]> getTransactionsVales(StatementExportTO statementDataObj) {
        //Ordering the fetched movements based on StatementNumber ascending.
        Collections.sort(statementDataObj.getDataList(), new PrintListComparator(true));
        List<MovementExportTO> databaseMovements = ExportStatementsUtil.filterRealTimeMovements(statementDataObj.getDataList());
        // Each call to getTransactionValues adds one row to detailItemList and returns that same
        // list, so the reassignment keeps the field unchanged.
        databaseMovements.stream().forEach(movementDataObj -> detailItemList = getTransactionValues(statementDataObj, movementDataObj));
        return detailItemList;
    }

    /**
     * Method to parse the amount to fixed length decimal data.
     *
     * @param value The amount value that will be parsed.
     * @param format The format of the parsed amount.
     * @return The formatted decimal value as a string.
     */
    private String formatPrecession(final BigDecimal value, final String format) {
        BigDecimal zeroDECIMAL = new BigDecimal(0);
        try {
            if (value.compareTo(zeroDECIMAL) < 0) {
                String parsedValue = (new DecimalFormat(format)).format(value.abs());
                return parsedValue;
            }
            String parsedValue = (new DecimalFormat(format)).format(value);
            return parsedValue;
        } catch (Exception e) {
        }
        return (new DecimalFormat(format)).format(zeroDECIMAL);
    }

    /**
     * Print List Comparator.
     *
     *
     */
    private static class PrintListComparator implements Comparator<MovementExportTO> {

        private final boolean flag;

        /**
         * Print List Comparator.
         *
         *
         */
        public PrintListComparator(final boolean flag) {
            this.flag = flag;
        }

        @Override
        public int compare(final MovementExportTO movementOne, final MovementExportTO movementTwo) {
            MovementExportTO first;
            MovementExportTO second;

            // true compares in ascending statement-number order, false in descending order.
            if (flag) {
                first = movementOne;
                second = movementTwo;
            } else {
                first = movementTwo;
                second = movementOne;
            }
            //Comparing Movement details which are of type MovementExportTO based on StatementnumberOfMovement which is a string.
            return Integer.compare(NumberUtils.toInt(first.getStatementNumberOfMovement()), NumberUtils.toInt(second.getStatementNumberOfMovement()));
        }

    }
}
