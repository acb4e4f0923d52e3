package za.co.sb.core.client.logging.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the framework's logging helpers.
 */
public final class CommonLogUtil {

    private CommonLogUtil() {
    }

    /**
     * The throwable's stack trace as text, for a log line.
     */
    public static String stack2string(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
