package com.norvono.viscontainer.common;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * LogDetailLevelEnum enumerates the possible detail levels of log messages. 
 */
public class LogDetailLevelEnum
{
    /**
     * Each label is read from the bundle once, at class load, in the default locale. A missing
     * bundle or key fails class initialisation.
     */
    private String nameForUsers;

    private Level apiLevel;

    /**
     * Enumeration value representing error logging.
     */
    public static LogDetailLevelEnum ERRORS = new LogDetailLevelEnum(ResourceBundle
            .getBundle("resource/easVisualizer", Locale.getDefault()).getString("Errors"), Level.SEVERE);

    /**
     * Enumeration value representing warning logging.
     */
    public static LogDetailLevelEnum WARNINGS = new LogDetailLevelEnum(ResourceBundle
            .getBundle("resource/easVisualizer", Locale.getDefault()).getString("Warnings"),
            Level.WARNING);

    /**
     * Enumeration value representing informational logging.
     */
    public static LogDetailLevelEnum INFORMATIONAL = new LogDetailLevelEnum(ResourceBundle
            .getBundle("resource/easVisualizer", Locale.getDefault()).getString("Informational"),
            Level.INFO);

    /**
     * Enumeration value representing debug logging.
     */
    public static LogDetailLevelEnum DEBUGGING = new LogDetailLevelEnum(ResourceBundle
            .getBundle("resource/easVisualizer", Locale.getDefault()).getString("Debugging"),
            Level.FINEST);

    private LogDetailLevelEnum(String nameForUsers, Level apiLevel)
    {
        this.nameForUsers = nameForUsers;
        this.apiLevel = apiLevel;
    }

    public Level getAPILevel()
    {
        return apiLevel;
    }

    /**
     * Returns the translated label, so it is fit for display but not for matching.
     */
    @Override
    public String toString()
    {
        return nameForUsers;
    }

    /**
     * Gets a <code>LogDetailLevelEnum</code> that is represented by the passed
     * level name.  If the level name does not correspond to a level represented
     * by this enum, then null is returned.
     * 
     * @param levelName A String representing the level name for which a 
     * <code>LogDetailLevelEnum</code> is desired.
     * 
     * @return  The <code>LogDetailLevelEnum</code> that is represented by the
     * passed level name.
     */
    public static LogDetailLevelEnum getByAPILevelName(String levelName)
    {
        // The match ignores case, so "severe" or "SEVERE" gives ERRORS. Null, FINE, FINER and
        // CONFIG give null.
        LogDetailLevelEnum ret = null;
        
        if (Level.SEVERE.getName().equalsIgnoreCase(levelName) == true)
        {
            ret = ERRORS;
        }
        else if (Level.WARNING.getName().equalsIgnoreCase(levelName) == true)
        {
            ret = WARNINGS;
        }
        else if (Level.INFO.getName().equalsIgnoreCase(levelName) == true)
        {
            ret = INFORMATIONAL;
        }
        else if (Level.FINEST.getName().equalsIgnoreCase(levelName) == true)
        {
            ret = DEBUGGING;
        }
        
        return ret;
    } // getByAPILevelName() 
}
