package za.co.sb.statements.client.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.validation.constraints.NotNull;

import za.co.sb.statements.cva.statementservice.to.ExportStatementQueryTO;
import za.co.sb.statements.cva.statementservice.to.StatementExportTO;

/**
 * The Class StatementsUtil.
 * 
 *         This class contains some of the common utility methods for statements
 */
public class StatementsUtil {
    
    /** The Constant DATE_NUMERIC_FORMAT. */
    public static final String DATE_NUMERIC_FORMAT = "yyyyMMdd";
    
    /** The Constant DATE_DOT_FORMAT. */
    public static final String DATE_DOT_FORMAT = "dd.MM.yy";


    /**
     * Checks if two more statements selected for export is sequential or consecutive.
     *
     * @param statementKeys
     *            the statementKeys selected on export statements
     * @return true, if is sequential or consecutive otherwise false
     */
    public static boolean isSequential(List<StatementExportTO> statementKeys) {
        boolean showBalance = true;

        String checked[] = new String[statementKeys.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = statementKeys.get(i).getStatementNumber().toString();
        }

        int min = Integer.MAX_VALUE;
        for (int i = 0; i < checked.length; i++) {
            // parseInt throws NumberFormatException for statement numbers outside the int range.
            int aValue = Integer.parseInt(checked[i]);

            min = Math.min(min, aValue);
        }

        int[] ints = new int[checked.length];
        for (int i = 0; i < checked.length; i++) {
            ints[i] = Integer.parseInt(checked[i]);
        }

        // Starting one above the minimum, each of the other n-1 numbers must be found in turn. For
        // example, 5, 3, 4 gives a minimum of 3 and then finds 4 and 5. Duplicates fail: 3, 3
        // looks for 4. An empty or one-item list never enters the loop and returns true, so the
        // overflow of min + 1 on an empty list has no effect.
        min = min + 1;
        int nextNo = min;
        for (int i = 0; i < checked.length - 1; i++) {
            if (!contains(ints, nextNo)) {
                showBalance = false;
                break;
            } else {
                showBalance = true;
                nextNo = nextNo + 1;
            }
        }
        return showBalance;
    }

    /**
     * Returns true if the passed integer is found in an array of integers.
     * The array is sorted in place before searching.
     *
     * @param array
     *            the array
     * @param key
     *            the key
     * @return true, if successful
     */
    private static boolean contains(int[] array, int key) {
        // binarySearch needs a sorted array, so the caller's array is reordered in place on every
        // call. Only membership is read afterwards, so the lost order does not matter.
        Arrays.sort(array);
        if (Arrays.binarySearch(array, key) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if sequential number.
     *
     * @param statementKeys
     *            the statement keys
     * @param exportQueryTO
     *            the export query to
     * @return true, if sequential number
     */
    public static boolean isSequentialNumber(List<StatementExportTO> statementKeys, ExportStatementQueryTO exportQueryTO) {
        List<String> data = new ArrayList<String>();
        
        boolean showBalance = true;

        for (Iterator<StatementExportTO> iter = statementKeys.iterator(); iter.hasNext();) {
            StatementExportTO value = iter.next();
            for (int i = 0; i < exportQueryTO.getStatementKeys().length; i++) {
                String stmtKey = exportQueryTO.getStatementKeys()[i];

                // Only statements whose key appears among the query keys are counted. A key listed
                // twice adds the same number twice, which then fails the sequence check.
                if (value.getStatementKey().longValue() == Long.parseLong(stmtKey)) {
                    data.add(value.getStatementNumber().toString());
                }
            }

        }

        String checked[] = data.toArray(new String[data.size()]);

        int min = Integer.MAX_VALUE;
        for (int i = 0; i < checked.length; i++) {
            int aValue = Integer.parseInt(checked[i]);
            min = Math.min(min, aValue);
        }
        int[] ints = new int[checked.length];

        for (int i = 0; i < checked.length; i++) {
            ints[i] = Integer.parseInt(checked[i]);
        }

        min = min + 1;
        int nextNo = min;
        for (int i = 0; i < checked.length - 1; i++) {
            if (!contains(ints, nextNo)) {
                showBalance = false;
                break;
            } else {
                showBalance = true;
                nextNo = nextNo + 1;
            }
        }
        return showBalance;
    }

    /**
     * Formats the given date with the given format.
     * 
     * @param date
     *            the date to format.
     * @param format
     *            Define format to format the date.
     * @return the formatted string, or an empty string if formatting fails.
     */
    public static String formatValueDate(Date date, String format) {
        try {
            DateFormat dateFormat = new SimpleDateFormat(format);
            return dateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Formats the date with the given format, time zone and locale.
     * @param date the date
     * @param  format the date format
     * @param  timeZone the time zone
     * @param  locale the locale
     * @return the formatted date
     */
    public static String formatDateToString(@NotNull Date date, @NotNull String format,@NotNull TimeZone timeZone, @NotNull Locale locale){
        final DateFormat dateFormat = new SimpleDateFormat(format, locale);
        // Set before formatting so the output uses the given zone rather than the JVM default.
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }
}
