package com.clear2pay.bph.logging;

import java.util.logging.Level;

/**
 * Stand-in for the payments platform's logger, writing through java.util.logging.
 */
public class Logger {

    private final java.util.logging.Logger logger;

    Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public void error(String message) {
        logger.log(Level.SEVERE, message);
    }
}
