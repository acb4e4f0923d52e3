package za.co.sb.core.client.utils.timezone;

/**
 * Stand-in for the framework's time zones a date is shown and read in: the server's (the bank's,
 * South Africa) and the signed-in user's (the machine's).
 */
public enum SBTimeZones {
    SERVER,
    USER
}
