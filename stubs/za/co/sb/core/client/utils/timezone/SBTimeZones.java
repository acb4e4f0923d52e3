package za.co.sb.core.client.utils.timezone;

/**
 * Stand-in for the framework's time zones a date is shown and read in: the server's and the signed-in
 * user's, both the signed-in user's time zone here (see {@link DateConverter2#getTimeZone}).
 */
public enum SBTimeZones {
    SERVER,
    USER
}
