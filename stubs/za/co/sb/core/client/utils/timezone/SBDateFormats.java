package za.co.sb.core.client.utils.timezone;

/**
 * Stand-in for the framework's date and time formats: each gives a pattern for the date part and one
 * for the time part; NONE leaves that part out.
 */
public enum SBDateFormats {
    SHORT("yyyy/MM/dd", "HH:mm"),
    NONE("", "");

    private final String datePattern;
    private final String timePattern;

    SBDateFormats(String datePattern, String timePattern) {
        this.datePattern = datePattern;
        this.timePattern = timePattern;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public String getTimePattern() {
        return timePattern;
    }
}
