package za.co.sb.core.client.utils.timezone;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stand-in for the framework's date utilities.
 */
public final class DateUtilities {

    /**
     * The unit a span of time is counted in.
     */
    public enum TIME_FIELD {
        /** Calendar days, in the server's time zone. */
        DAYS
    }

    private DateUtilities() {
    }

    /**
     * The span from the first date to the second in the unit: for DAYS, how many days the second
     * date's day (in the server's time zone) comes after the first's, negative when it comes before.
     */
    public static long daysBetween(Date from, Date to, TIME_FIELD unit) {
        ZoneId zone = resolveTimeZone(SBTimeZones.SERVER).toZoneId();
        LocalDate fromDay = from.toInstant().atZone(zone).toLocalDate();
        LocalDate toDay = to.toInstant().atZone(zone).toLocalDate();
        return ChronoUnit.DAYS.between(fromDay, toDay);
    }

    /**
     * Whether the moment has passed (unlike isDateInTheFutureIgnoringTime, the time of day counts).
     */
    public static boolean isDateInThePast(Date date) {
        return date.before(new Date());
    }

    /**
     * Whether the date lies from the start to the end, both included.
     *
     * @return false when one of the dates is missing
     */
    public static boolean isDateInRange(Date date, Date start, Date end) {
        return date != null && start != null && end != null && !date.before(start) && !date.after(end);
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
