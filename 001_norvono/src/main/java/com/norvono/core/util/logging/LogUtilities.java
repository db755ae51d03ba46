package com.norvono.core.util.logging;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Method tracing for one call: {@link #entering} logs the entry and returns
 * the object through which the method logs its messages (tagged with its
 * class and method name), checkpoints and exit.
 */
public final class LogUtilities {

    private final String sourceClass;
    private final String sourceMethod;

    private LogUtilities(String sourceClass, String sourceMethod) {
        this.sourceClass = sourceClass;
        this.sourceMethod = sourceMethod;
    }

    public static LogUtilities entering(Logger logger, Class type, String method) {
        logger.entering(type.getName(), method);
        return new LogUtilities(type.getName(), method);
    }

    public void exiting(Logger logger, Class type, String method) {
        logger.exiting(type.getName(), method);
    }

    /**
     * Logs at FINEST that the method passed the calling line.
     */
    public void checkpoint(Logger logger) {
        if (logger.isLoggable(Level.FINEST)) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            logger.logp(Level.FINEST, sourceClass, sourceMethod, "checkpoint at line " + caller.getLineNumber());
        }
    }

    public boolean isLoggable(Logger logger, Level level) {
        return logger.isLoggable(level);
    }

    public void severe(Logger logger, Object... message) {
        log(logger, Level.SEVERE, message);
    }

    public void fine(Logger logger, Object... message) {
        log(logger, Level.FINE, message);
    }

    public void finer(Logger logger, Object... message) {
        log(logger, Level.FINER, message);
    }

    public void finest(Logger logger, Object... message) {
        log(logger, Level.FINEST, message);
    }

    /**
     * Logs the parts of the message joined together (arrays shown element by
     * element) if the level is enabled.
     */
    private void log(Logger logger, Level level, Object[] message) {
        if (logger.isLoggable(level)) {
            StringBuilder text = new StringBuilder();
            for (Object part : message) {
                text.append(part instanceof Object[] ? Arrays.deepToString((Object[]) part) : String.valueOf(part));
            }
            logger.logp(level, sourceClass, sourceMethod, text.toString());
        }
    }
}
