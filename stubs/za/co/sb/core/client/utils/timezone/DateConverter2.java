package za.co.sb.core.client.utils.timezone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import za.co.sb.core.client.authentication.UserSingleton;

/**
 * Stand-in for the framework's date converter: renders dates in a format and time zone, and gives
 * the time zone and a calendar for an {@link SBTimeZones}.
 */
public final class DateConverter2 {

    private DateConverter2() {
    }

    /**
     * The signed-in user's time zone, for the server's and the user's alike: one zone, so that a date
     * typed is the date shown, stored and printed on any machine.
     */
    public static TimeZone getTimeZone(SBTimeZones timeZone) {
        return TimeZone.getTimeZone(UserSingleton.getTimezone());
    }

    public static Calendar getCalendar(SBTimeZones timeZone) {
        return Calendar.getInstance(getTimeZone(timeZone));
    }

    /**
     * The date's date part in the date format's pattern followed by its time part in the time
     * format's pattern, in the given time zone; an empty text for no date.
     */
    public static String renderDateAsString(Date date, SBDateFormats dateFormat, SBDateFormats timeFormat,
            SBTimeZones timeZone) {
        if (date == null) {
            return "";
        }
        String pattern = (dateFormat.getDatePattern() + " " + timeFormat.getTimePattern()).trim();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(getTimeZone(timeZone));
        return format.format(date);
    }
}
