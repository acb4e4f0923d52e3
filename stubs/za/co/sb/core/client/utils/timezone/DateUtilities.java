package za.co.sb.core.client.utils.timezone;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stand-in for the framework's date utilities.
 */
public final class DateUtilities {

    private DateUtilities() {
    }

    public static TimeZone resolveTimeZone(SBTimeZones timeZone) {
        return DateConverter2.getTimeZone(timeZone);
    }

    /**
     * Whether the date's day, in the given time zone, comes after today there.
     */
    public static boolean isDateInTheFutureIgnoringTime(Date date, TimeZone timeZone) {
        return dayNumber(date, timeZone) > dayNumber(new Date(), timeZone);
    }

    private static int dayNumber(Date date, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
