package com.norvono.common;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
	Enumeration for specifying how much detail will be included in the log output.
*/
public class LogDetailLevelEnum
{
	/**
	 * Each constant loads its user-facing name from the resource bundle when the class
	 * initializes. A missing bundle or key stops the class from loading.
	 */
	public static LogDetailLevelEnum
		ERRORS = new LogDetailLevelEnum(ResourceBundle.getBundle("resource/easVisualizer", Locale.getDefault()).getString("Errors"), Level.SEVERE),
		WARNINGS = new LogDetailLevelEnum(ResourceBundle.getBundle("resource/easVisualizer", Locale.getDefault()).getString("Warnings"), Level.WARNING),
		INFORMATIONAL = new LogDetailLevelEnum(ResourceBundle.getBundle("resource/easVisualizer", Locale.getDefault()).getString("Informational"), Level.INFO),
		DEBUGGING = new LogDetailLevelEnum(ResourceBundle.getBundle("resource/easVisualizer", Locale.getDefault()).getString("Debugging"), Level.FINEST);
	private String nameForUsers;
	private Level apiLevel;

	private LogDetailLevelEnum(String nameForUsers, Level apiLevel)
	{
		this.nameForUsers = nameForUsers;
		this.apiLevel = apiLevel;
	}

	/**
	 * The Level to hand to java.util.logging for this choice.
	 */
	public Level getAPILevel()
	{
		return apiLevel;
	}

	public String toString()
	{
		return nameForUsers;
	}

	public static LogDetailLevelEnum getByAPILevelName(String apiLevelName)
	{
		// The user-facing names come from the resource bundle and may be
		// translated; Java logging API level names are not, so match those.
		if (Level.SEVERE.getName().equalsIgnoreCase(apiLevelName))
		{
			return ERRORS;
		}
		if (Level.WARNING.getName().equalsIgnoreCase(apiLevelName))
		{
			return WARNINGS;
		}
		if (Level.INFO.getName().equalsIgnoreCase(apiLevelName))
		{
			return INFORMATIONAL;
		}
		if (Level.FINEST.getName().equalsIgnoreCase(apiLevelName))
		{
			return DEBUGGING;
		}
		// Any other name, including null or a level such as FINE, gives null.
		return null;
	}
}
