/*
 * Writes a list of bank statements as two semicolon-separated ISO-8859-1 text files: a header file
 * with one 18-field line per statement, and a detail file with one 35-field line per movement.
 * Each public export method first rebuilds headerItemList and detailItemList from the given list.
 * It then calls exportReport twice, once with type HEADER and once with DETAIL. exportReport opens
 * the target file into the shared writer field, which writeToFile then fills line by line. Amounts
 * carry 18 integer digits, two decimals and a trailing sign, and dates use dd.MM.yy.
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
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.statements.client.util.StatementsUtil;
import za.co.sb.statements.cva.statementservice.to.MovementExportTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

public class SAPMultiCashExporter
{
  public static final String SEMICOLONDELIMTER = ";";
  public static final String HEADER_FILE = "HEADER";
  public static final String DETAIL_FILE = "DETAIL";
  public static final String HEADER_FILE_NAME = "AUSZUG.TXT";
  public static final String DETAIL_FILE_NAME = "UMSATZ.TXT";
  /**
   * Match the lengths of the arrays built by buildHeaderFileLineArray and
   * buildDetailsFileLineArray.
   */
  public static final int HEADER_RECORDS = 18;
  public static final int DETAILS_RECORDS = 35;
  public static final String NEWLINE = System.getProperty( 
      "line.separator");
  private final String WRITE_EXCEPTION = "Error writing data to report";
  private List<StatementExportTO> statementExportTOList = null;
  private List<String[]> headerItemList;
  private List<String[]> detailItemList;
  /**
   * Shared between exportReport and writeToFile, so one instance must not run two exports at once.
   */
  private Writer writer = null;
  private String delimiter = ";";
  
  public SAPMultiCashExporter() {}
  
  public SAPMultiCashExporter(String delimiter)
  {
      this.delimiter = delimiter;
  }

  /**
   * The path's separator picks the file-name prefix: a backslash path such as D:\out gives
   * D:\out\AUSZUG.TXT and D:\out\UMSATZ.TXT, joined with " and ". A path with no separator writes
   * under C:\, and a null path writes nothing and returns an empty string.
   */
  public String exportMultipleAccountReport(String pathString, List<StatementExportTO> statementExportList) throws IOException
  {
      // With a null list the structures from an earlier call stay in place; if there was none, the
      // lists are null and exportReport writes empty files.
      if (statementExportList != null)
      {
          statementExportTOList = statementExportList;

          buildExportStructures();
      }
      String filePathString = "";
      if (pathString != null)
      {
            // Backslash is tested first, so a path holding both separators takes this branch.
            if (pathString.lastIndexOf("\\") != -1)
            {
            filePathString = filePathString + exportMultiAccReport(pathString, "\\AUSZUG.TXT", "HEADER");
            filePathString = filePathString + " and ";
            filePathString = filePathString + exportMultiAccReport(pathString, "\\UMSATZ.TXT", "DETAIL");
          }
            else if (pathString.lastIndexOf("/") != -1)
            {
            filePathString = filePathString + exportMultiAccReport(pathString, "//AUSZUG.TXT", "HEADER");
            filePathString = filePathString + " and ";
            filePathString = filePathString + exportMultiAccReport(pathString, "//UMSATZ.TXT", "DETAIL");
          }
          else
          {
            filePathString = filePathString + exportMultiAccReport("C:\\", "AUSZUG.TXT", "HEADER");
            filePathString = filePathString + " and ";
            filePathString = filePathString + exportMultiAccReport("C:\\", "UMSATZ.TXT", "DETAIL");
          }
        }
        return filePathString;
    }
  /**
   * Same as exportMultipleAccountReport, except that exportSingleAccReport drops the last segment
   * of the path. For example, C:\data\report.txt yields C:\data\AUSZUG.TXT and C:\data\UMSATZ.TXT.
   */
  public String exportCompleteReport(String path, List<StatementExportTO> statementExportList) throws IOException {
      if (statementExportList != null)
      {
          statementExportTOList = statementExportList;

          buildExportStructures();
      }

      String filePathToReturn = "";
      if (path != null)
      {
          if (path.lastIndexOf("\\") != -1)
          {
              filePathToReturn = filePathToReturn + exportSingleAccReport(path, "\\AUSZUG.TXT", "HEADER");
              filePathToReturn = filePathToReturn + " and ";
              filePathToReturn = filePathToReturn + exportSingleAccReport(path, "\\UMSATZ.TXT", "DETAIL");
          }
          else if (path.lastIndexOf("/") != -1)
          {
              filePathToReturn = filePathToReturn + exportSingleAccReport(path, "//AUSZUG.TXT", "HEADER");
              filePathToReturn = filePathToReturn + " and ";
              filePathToReturn = filePathToReturn + exportSingleAccReport(path, "//UMSATZ.TXT", "DETAIL");
          }
          else
          {
              filePathToReturn = filePathToReturn + exportSingleAccReport("C:\\", "AUSZUG.TXT", "HEADER");
              filePathToReturn = filePathToReturn + " and ";
              filePathToReturn = filePathToReturn + exportSingleAccReport("C:\\", "UMSATZ.TXT", "DETAIL");
          }
      }

      return filePathToReturn;
  }
  
  /**
   * Statements and movements are added in list order, so header line n and its detail lines follow
   * input order. Each movement amount must be non-null, since compareTo is called on it directly.
   */
  private void buildExportStructures()
  {
    headerItemList = new ArrayList<String[]>();
    detailItemList = new ArrayList<String[]>();
    for (StatementExportTO statementExportObj : statementExportTOList)
    {
      BigDecimal ZERO = new BigDecimal(0);
      BigDecimal debits = new BigDecimal(0);
      BigDecimal credits = new BigDecimal(0);
      String[] headerLineItem = buildHeaderFileLineArray(statementExportObj);
      for (MovementExportTO movementExportObj : statementExportObj.getDataList())
      {
        BigDecimal amount = movementExportObj.getAmount();
        // Negative amounts add to debits, while zero and positive amounts add to credits. For
        // amounts -10, 5 and 0, slot 6 becomes 000000000000000010.00- and slot 7 becomes
        // 000000000000000005.00+.
        if (amount.compareTo(ZERO) == -1) {
          debits = debits.add(amount);
        } else {
          credits = credits.add(amount);
        }
        String[] detailLineItem = buildDetailsFileLineArray(statementExportObj, movementExportObj);
        
        detailItemList.add(detailLineItem);
      }
      // Slots 6 and 7 are left blank by buildHeaderFileLineArray and filled only here, after all
      // movements are summed.
      headerLineItem[6] = formatAmount(debits);
      headerLineItem[7] = formatAmount(credits);
      headerItemList.add(headerLineItem);
    }
  }
  
  /**
   * singleSlashOnly is computed before any trimming, so a lone "/" is cut only when the path has
   * neither a backslash nor "//". For example, /home/u/report becomes /home/u, and C:\a\b.txt
   * becomes C:\a.
   */
  private String exportSingleAccReport(String fileDir, String fileName, String type) throws IOException
  {
    File destDir = null;
    File destFile = null;
    if (fileDir != null)
    {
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
      // The result of mkdirs is not checked, so a directory that cannot be made shows up later as
      // the FileNotFoundException from FileOutputStream.
      destDir.mkdirs();
      destFile = new File(destDir, fileName);
    }
    return exportReport(fileDir, fileName, type, destFile);
  }
  
  /**
   * Uses fileDir itself as the directory, and mkdir creates only its last level.
   */
  private String exportMultiAccReport(String fileDir, String fileName, String type) throws IOException
  {
    File destDir = null;
    File destFile = null;
    if (fileDir != null)
    {
      destDir = new File(fileDir);
      destDir.mkdir();
      destFile = new File(destDir, fileName);
    }
    return exportReport(fileDir, fileName, type, destFile);
  }
  
  private String exportReport(String fileDir, String fileName, String type, File destFile)
    throws IOException
  {
    // The StringWriter gives the finally block a non-null writer to flush and close even if
    // opening the file throws.
    writer = new StringWriter();
    OutputStream outptStream = null;
    try
    {
      String encoding = "ISO-8859-1";
      
      if (delimiter == null) {
        delimiter = ";";
      }
      outptStream = new FileOutputStream(destFile);
      writer = new OutputStreamWriter(outptStream, encoding);
      // type selects which list is written, and each line ends with the platform line separator.
      if ((type.equalsIgnoreCase("HEADER")) && (headerItemList != null)) {
        for (String[] headerItemObj : headerItemList)
        {
          writeToFile(buildFileLine(headerItemObj, "H"));
          writeToFile(NEWLINE);
        }
      }
      if ((type.equalsIgnoreCase("DETAIL")) && (detailItemList != null)) {
        for (String[] detailItemObj : detailItemList)
        {
          writeToFile(buildFileLine(detailItemObj, "D"));
          writeToFile(NEWLINE);
        }
      }
    }
    catch (UnsupportedEncodingException ex)
    {

        Logger.getLogger(CVATextExporter.class.getName()).log(Level.SEVERE, null, ex);
    }
    catch (FileNotFoundException ex)
    {

        Logger.getLogger(CVATextExporter.class.getName()).log(Level.SEVERE, null, ex);
        // A missing or unopenable file is rethrown to the caller, while an encoding error is only
        // logged and the path is still returned.
        throw ex;
    }
    finally
    {
      try
      {
        writer.flush();
        writer.close();
        if (outptStream != null) {
          outptStream.close();
        }
      }
      catch (IOException ex)
      {
        Logger.getLogger(CVATextExporter.class.getName()).log(Level.SEVERE, null, ex);
      }
    }
    // Returns the directory and name joined, whether or not any line was written.
    return fileDir + fileName;
  }
  
  /**
   * IOExceptions are logged and swallowed, so a failed line does not stop the remaining lines.
   */
  private void writeToFile(String lineStr)
  {
    try
    {
      writer.write(lineStr);
    }
    catch (IOException e)
    {
      Logger.getLogger(SAPMultiCashExporter.class.getName()).log(Level.SEVERE, "Error writing data to report", e);
    }
  }
  
  public void setDelimiter(String delimtrStr)
  {
    delimiter = delimtrStr;
  }
  
  /**
   * Fields are joined with ";" and no separator follows the last one, except that detail lines get
   * one extra trailing ";". For example, {"a","b"} gives a;b as a header line and a;b; as a detail
   * line.
   */
  private String buildFileLine(String[] dataLine, String type)
  {
    StringBuffer sBuf = new StringBuffer();
    for (int i = 0; i < dataLine.length; i++)
    {
      sBuf.append(dataLine[i]);
      if (i != dataLine.length - 1) {
        sBuf.append(";");
      }
    }
    if (type.equalsIgnoreCase("D")) {
      sBuf.append(";");
    }
    return sBuf.toString();
  }
  
  /**
   * Slot 17 holds the movement count, and getStatementNumber must be non-null because toString is
   * called on it.
   */
  private String[] buildHeaderFileLineArray(StatementExportTO dataObj)
  {
    String[] headerDataLine = new String[18];
    
    headerDataLine[0] = dataObj.getBranchCode();
    headerDataLine[1] = dataObj.getAccountNumber();
    headerDataLine[2] = dataObj.getStatementNumber().toString();
    headerDataLine[3] = formatDate(dataObj.getStatementDate());
    headerDataLine[4] = dataObj.getCurrency();
    headerDataLine[5] = formatAmount(dataObj.getOpeningBalance());
    headerDataLine[6] = "";
    headerDataLine[7] = "";
    headerDataLine[8] = formatAmount(dataObj.getClosingBalance());
    headerDataLine[9] = dataObj.getAccountOwner();
    headerDataLine[10] = "";
    headerDataLine[11] = "";
    headerDataLine[12] = "";
    headerDataLine[13] = "";
    headerDataLine[14] = "";
    headerDataLine[15] = "";
    headerDataLine[16] = "";
    headerDataLine[17] = String.valueOf(dataObj.getDataList().size());
    
    return headerDataLine;
  }
  
  /**
   * For -1234.5 the result is 000000000000001234.50-. Any exception, including one from a null
   * amount, yields the zero value with "+".
   */
  private String formatAmount(BigDecimal amount)
  {
    BigDecimal ZERO = new BigDecimal(0);
    try
    {
      if (amount.compareTo(ZERO) == -1) {
        return new DecimalFormat("000000000000000000.00").format(amount.abs()) + "-";
      }
      return new DecimalFormat("000000000000000000.00").format(amount) + "+";
    }
    catch (Exception e) {}
    return new DecimalFormat("000000000000000000.00").format(ZERO) + "+";
  }
  
  /**
   * The Long is read as epoch milliseconds in the default time zone. A null or unformattable value
   * gives an empty string.
   */
  private String formatDate(Long date)
  {
    try
    {
      DateFormat format = new SimpleDateFormat("dd.MM.yy");
      return format.format(date);
    }
    catch (Exception e) {}
    return "";
  }
  
  private String[] buildDetailsFileLineArray(StatementExportTO statementDataObj, MovementExportTO movementDataObj)
  {
    String[] detailDataLine = new String[35];
    
    detailDataLine[0] = statementDataObj.getBranchCode();
    detailDataLine[1] = statementDataObj.getAccountNumber();
    detailDataLine[2] = statementDataObj.getStatementNumber().toString();
    detailDataLine[3] = StatementsUtil.formatValueDate(movementDataObj.getValueDate(), "dd.MM.yy");
    detailDataLine[4] = "0";
    
    String bankRef = null;
    String remainderBankRef = "";
    if (movementDataObj.getBankRef() != null) {
      bankRef = movementDataObj.getBankRef();
    } else {
      bankRef = "";
    }
    // References longer than 27 characters are split. For a 30-character reference, the first 27
    // go to slot 5 and into the text of slot 6, and the last 3 go to slot 16.
    if (bankRef.length() > 27)
    {
      remainderBankRef = bankRef.substring(27, bankRef.length());
      bankRef = bankRef.substring(0, 27);
    }
    detailDataLine[5] = bankRef;
    // Without a transaction type format, slot 6 starts with a single space before the type.
    if (movementDataObj.getTransactionTypeFormat() != null) {
      detailDataLine[6] = (movementDataObj.getTransactionTypeFormat() + movementDataObj.getType() + " " + bankRef);
    } else {
      detailDataLine[6] = (" " + movementDataObj.getType() + " " + bankRef);
    }
    detailDataLine[7] = "";
    detailDataLine[8] = "";
    detailDataLine[9] = getChequeNumber(movementDataObj);
    detailDataLine[10] = formatAmount(movementDataObj.getAmount());
    detailDataLine[11] = "";
    detailDataLine[12] = "";
    detailDataLine[13] = formatDate(movementDataObj.getMovementDate());
    detailDataLine[14] = "";
    detailDataLine[15] = "";
    detailDataLine[16] = remainderBankRef;
    detailDataLine[17] = "";
    detailDataLine[18] = "";
    detailDataLine[19] = "";
    detailDataLine[20] = "";
    detailDataLine[21] = "";
    detailDataLine[22] = "";
    detailDataLine[23] = "";
    detailDataLine[24] = "";
    detailDataLine[25] = "";
    detailDataLine[26] = "";
    detailDataLine[27] = "";
    detailDataLine[28] = "";
    detailDataLine[29] = "";
    detailDataLine[30] = "";
    detailDataLine[31] = "";
    detailDataLine[32] = "";
    // The movement type appears here and also inside slot 6.
    detailDataLine[33] = movementDataObj.getType();
    detailDataLine[34] = "";
    
    return detailDataLine;
  }
  
  /**
   * Returns an empty string, so slot 9 of every detail line is blank.
   */
  private String getChequeNumber(MovementExportTO movementIn)
  {
    return "";
  }
}
