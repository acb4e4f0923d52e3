package com.clear2pay.bph.logging;

/**
 * Stand-in for the payments platform's logging factory: hands out loggers that write through
 * java.util.logging.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Logger getInstance(Class<?> owner) {
        return new Logger(java.util.logging.Logger.getLogger(owner.getName()));
    }
}
