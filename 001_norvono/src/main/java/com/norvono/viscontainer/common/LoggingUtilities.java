package com.norvono.viscontainer.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import javax.swing.JOptionPane;

/**
 * This contains utility functions for working with logging
 */
public class LoggingUtilities {
    private static Logger logger = Logger.getLogger(LoggingUtilities.class.getName());

    /**
     * Handler that keeps the logger messages in memory.
     */
    private static StreamHandler memoryStreamHandler;

    /**
     * byte array that stores the messages logged
     */
    private static ByteArrayOutputStream memoryByteArrayOutputStream;

    /**
     * Handles logging output to a file.
     */
    private static FileHandler fileHandler;

    /**
     * Returns any messages that were logged since the application was started
     * @return Any messages that were logged since the application was started
     */
    public static String getMemoryLoggerString() {
        memoryStreamHandler.flush();
        return new String(memoryByteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * This examines the muffin to determine the directory for the log file
     * @return The name of the directory specified in the logging tab.
     */
    public static String getLogDirectoryPathName() {
        String strLogDirectoryPath =
                AppState.getInstance().getMuffin(
                        "logSettingFileDirectoryPath");

        return strLogDirectoryPath;
    }

    /**
     * This examines the muffin to detemine if logging should be performed
     * @return true if logging should be performed; otherwise false
     */
    public static boolean isLoggingEnabledMuffinTrue() {
        String strLogSettingLoggingEnabled =
                AppState.getInstance().getMuffin(
                        "logSettingLoggingEnabled");

        return "true".equalsIgnoreCase(strLogSettingLoggingEnabled);
    }

    /**
     * This examines the directory path in the logging setup tab and determines if it is valid.
     * @return true if the directory path is valid; otherwise false
     */
    public static boolean isLogDirectoryValid() {
        String strDirectoryPath = getLogDirectoryPathName();
        return isDirectoryNameValid(strDirectoryPath);
    }

    /**
     * This examines the directory name to see if it is valid.
     * @return true if the directory name is valid; otherwise false
     */
    public static boolean isDirectoryNameValid(String directory) {
        boolean retVal = false;

        if (directory != null) {
            File file = new File(directory);
            if (file.isDirectory()) {
                retVal = true;
            }
        }

        return retVal;
    }

    /**
     * This examines the muffin for the detail level and returns the level
     * @return The level that was retrieved from the muffin.
     */
    public static Level getUserSpecifiedAPILevel() {
        // If the user chose values not known, then we default the level to ERROR.
        LogDetailLevelEnum logDetailLevelEnum = LogDetailLevelEnum.getByAPILevelName(
                        AppState.getInstance().getMuffin("logSettingDetailLevelAPIName"));

        if (logDetailLevelEnum == null) {
           logDetailLevelEnum = LogDetailLevelEnum.ERRORS;
        }

        return logDetailLevelEnum.getAPILevel();
    }

    /**
     * This sets the level of the root logger, which applies to all loggers.
     */
    public static void setLevelForAllLoggers(Level logDetailLevel) {
        logger.severe("Setting level for all loggers to " + logDetailLevel);
        Logger myLogger = Logger.getLogger("");
        myLogger.setLevel(logDetailLevel);
    }

    /**
     * This should be called at the start of the application to initialize logging.
     * Memory logging is always turned on. Depending on if the directory is
     * valid and if logging to a file is enabled, file logging may be turned on.
     */
    public static void setupLoggingOnAppStart() {
        // We want to handle everything at the appropriate level
        setLevelForAllLoggers(Level.FINEST);
        startMemoryLogging();
        boolean isLoggingEnabled = isLoggingEnabledMuffinTrue();

        if (isLoggingEnabled) {
            if (isLogDirectoryValid()) {
                startFileLogging();
            }
            else {
                // The message will contain the directory name.
                String userMessage = MessageFormat.format(ResourceBundle.getBundle(
                        "resource/easVisualizer").getString("LoggingWillBeShutoff"),
                        LoggingUtilities.getLogDirectoryPathName());

                logger.severe(userMessage);
                JOptionPane.showMessageDialog(null, userMessage);
            }
        }
    }

    /**
     * This programmatically creates a file handler and sets
     * the level depending on the values in the muffin.
     * This should be called once to initialize file logging.
     */
    public static void startFileLogging() {
        fileHandler = null;

        try {
            // file name as the log directory path + "visualizer.log"
            String strLogSettingFileDirectoryPath =
                AppState.getInstance().getMuffin("logSettingFileDirectoryPath");

            String fileName = strLogSettingFileDirectoryPath
                                  + File.separator
                                  + "visualizer.log";

            // The fileHandler rotates over 2 files of up to 1MB each.
            int fileSize = 1000000;
            int filesRotated = 2;
            fileHandler = new FileHandler(fileName, fileSize, filesRotated);
            // For now we default the format to SimpleFormatter as opposed to XMLFormatter
            SimpleFormatter formatter = new SimpleFormatter();
            fileHandler.setFormatter(formatter);
            // Set file logging level
            fileHandler.setLevel(getUserSpecifiedAPILevel());
            Logger myLogger = Logger.getLogger("");
            myLogger.addHandler(fileHandler);
            logger.severe("Start file logging");
        }
        catch (SecurityException secExp) {
            secExp.printStackTrace();
        }
        catch (IOException ioExp) {
            ioExp.printStackTrace();
        }
    }

    /**
     * This sets the level for the file handler only.
     */
    public static void adjustFileLoggingLevel(Level level) {
        fileHandler.setLevel(level);

        // For testing purposes, these commands cause messages to be logged to all levels
        logger.severe("Verifying visibility of file logging level messages up to Errors");
        logger.warning("Verifying visibility of file logging level messages up to Warnings");
        logger.info("Verifying visibility of file logging level messages up to Informational");
        logger.finest("Verifying visibility of file logging level messages up to Debugging");
    }

    /**
     * This stops file logging.
     * This should be called once to stop file logging.
     */
    public static void stopFileLogging() {
        if (fileHandler != null) {
            logger.severe("Stop file logging");
            fileHandler.close();
            Logger myLogger = Logger.getLogger("");
            myLogger.removeHandler(fileHandler);
        }

        fileHandler = null;
    }

    /**
     * This programmatically creates a memory logger and adds it to the root Logger.
     * This should be called once to start the memory logging
     */
    public static void startMemoryLogging() {
        // This is the place holder for the log messages. It gets written to as messages are logged.
        memoryByteArrayOutputStream = new ByteArrayOutputStream();

        memoryStreamHandler = new StreamHandler(
                                          memoryByteArrayOutputStream,
                                          new SimpleFormatter());

        memoryStreamHandler.setLevel(Level.FINEST);
        try {
            memoryStreamHandler.setEncoding("UTF-8");
        }
        catch (SecurityException secExp) {
            secExp.printStackTrace();
        }
        catch (UnsupportedEncodingException unsupportedEncExp) {
            unsupportedEncExp.printStackTrace();
        }

        Logger myLogger = Logger.getLogger("");
        myLogger.addHandler(memoryStreamHandler);
        logger.severe("Start memory logging");
    }

    /**
     * This stops the memory logging.
     * This should be called once to stop memory logging after logging has started;
     */
    public static void stopMemoryLogging() {
        logger.severe("Stop memory logging");
        Logger myLogger = Logger.getLogger("");
        myLogger.removeHandler(memoryStreamHandler);
        memoryStreamHandler = null;
        memoryByteArrayOutputStream = null;
    }
}
