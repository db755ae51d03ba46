package com.norvono.common;

import com.norvono.viscontainer.common.AppState;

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
 * Utilities for dealing with Java logging.
 */
public class LoggingUtilities
{
   private static Logger logger = 
      Logger.getLogger(LoggingUtilities.class.getName());

   private static StreamHandler memoryStreamHandler;
   private static ByteArrayOutputStream memoryByteArrayOutputStream;

   private static FileHandler fileHandler;
   
   public static String getMemoryLoggerString()
   {
      memoryStreamHandler.flush();
      return new String(memoryByteArrayOutputStream.toByteArray(),
                        StandardCharsets.UTF_8);
   }
   
   public static String getLogDirectoryPathName()
   {
      return(AppState.getInstance().getMuffin("logSettingFileDirectoryPath"));
   }   

   public static boolean isLoggingEnabledMuffinTrue()
   {
      return("true".equalsIgnoreCase
             (AppState.getInstance().getMuffin("logSettingLoggingEnabled")));
   }   
   
   public static boolean isLogDirectoryValid()
   {
      return(isDirectoryNameValid(getLogDirectoryPathName()));
   }
   
   public static boolean isDirectoryNameValid(String name)
   {
      if (name == null) return(false);
      
      File file = new File(name);
      return(file.isDirectory());
   }

   /**
    * Determines the desired API level for the API loggers based on the
    * setting of <code>logSettingDetailLevelAPIName</code>. The API name is
    * converted into the appropriate <code>Level</code>. If the name of API
    * was illegal, we default to the level of
    * <code>LogDetailLevelEnum.ERRORS</code>.
    * 
    * @return <code>Level</code> for the API logging based on the
    * <code>logSettingDetailLevelAPIName</code> muffin setting.
    */
   public static Level getUserSpecifiedAPILevel()
   {
      LogDetailLevelEnum level = 
         LogDetailLevelEnum.getByAPILevelName
         (AppState.getInstance().getMuffin("logSettingDetailLevelAPIName"));
      if (level == null)
      {
         level = LogDetailLevelEnum.ERRORS;
      }
      
      return(level.getAPILevel());
   }
   
   public static void setLevelForAllLoggers(Level level)
   {
      logger.severe("Setting level for all loggers to " + level);
      Logger.getLogger("").setLevel(level);
   }
   
   /**
    *  Method to be called when the application is started so that the
    *  loggers can be used for feedback during startup.
    */
   public static void setupLoggingOnAppStart()
   {
      setLevelForAllLoggers(Level.FINEST);
      startMemoryLogging();
      if (isLoggingEnabledMuffinTrue())
      {
         if (isLogDirectoryValid())
         {
            startFileLogging();
         }
         else
         {
            ResourceBundle resBundle = 
               ResourceBundle.getBundle
               ("resource/easVisualizer");
            String msg = 
               MessageFormat.format
               (resBundle.getString("LoggingWillBeShutoff"), 
                getLogDirectoryPathName());
            logger.severe(msg);
            JOptionPane.showMessageDialog(null, msg);
         }
      }
   }

   /**
    * Start writing log messages into the file at the level specified
    * by the user.
    */
   public static void startFileLogging()
   {
      fileHandler = null;
      try
      {
         String logDirName = AppState.getInstance().
         getMuffin("logSettingFileDirectoryPath");
         String logFileName = 
            logDirName + File.separator + "visualizer.log";
         // up to 1000000 bytes per file, rotating over 2 files
         fileHandler = new FileHandler(logFileName, 1000000, 2);
         fileHandler.setFormatter(new SimpleFormatter());
         fileHandler.setLevel(getUserSpecifiedAPILevel());
      
         Logger.getLogger("").addHandler(fileHandler);
         logger.severe("Start file logging");
      }
      catch (SecurityException e)
      {
         e.printStackTrace();
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }
   
   /**
    * Adjusts the level at which we will log to the given file.
    * @param level The new <code>Level</code> for file logging.
    */
   public static void adjustFileLoggingLevel(Level level)
   {
      // This adjusts the amount of API logging
      fileHandler.setLevel(level);
      
      logger.severe("Verifying visibility of file logging level messages up to Errors");
      logger.warning("Verifying visibility of file logging level messages up to Warnings");
      logger.info("Verifying visibility of file logging level messages up to Informational");
      logger.finest("Verifying visibility of file logging level messages up to Debugging");
      
     }

   /**
    * Stop writing log messages into the file.
    */
   public static void stopFileLogging()
   {
      if (fileHandler != null)
      {
         logger.severe("Stop file logging");
         fileHandler.close();
         Logger.getLogger("").removeHandler(fileHandler);
      }
      fileHandler = null;
   }

   /**
    * Log messages at the <code>FINEST</code> level and start writing them
    * into a memory buffer.
    */
   public static void startMemoryLogging()
   {
      memoryByteArrayOutputStream = new ByteArrayOutputStream();
      memoryStreamHandler = new StreamHandler
      (memoryByteArrayOutputStream, new SimpleFormatter());
      memoryStreamHandler.setLevel(Level.FINEST);
      try
      {
         memoryStreamHandler.setEncoding("UTF-8");
      }
      catch (SecurityException e)
      {
         e.printStackTrace();
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
      }
      
      Logger.getLogger("").addHandler(memoryStreamHandler);
      logger.severe("Start memory logging");
   }
   
   /**
    * Stop writing log messages into the memory buffer.
    */
   public static void stopMemoryLogging()
   {
      logger.severe("Stop memory logging");
      Logger.getLogger("").removeHandler(memoryStreamHandler);
      memoryStreamHandler = null;
      memoryByteArrayOutputStream = null;
   }
}
