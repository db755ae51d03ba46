package com.norvono.viscontainer.views.find;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * This class defines a set of utilities which can be used by other classes.
 * 
 *
 */
public class Utilities {
 
	/**
	 * After you have added your components to the panel, add filler to occupy any
	 * spare room in the x direction
	 */
	public static void addFillerPanelOnRight(JPanel panel, GridBagLayout sectionLayout, int gridX)
	{
		// Width and height are REMAINDER. With weightx 1 the filler takes
		// the spare horizontal room, and being non-opaque it shows the panel background.
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		sectionLayout.setConstraints(filler,
				new GridBagConstraints(gridX, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1.0, 0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
						0, 0));
		panel.add(filler);
	}

	/**
	 * Filler in the space at the bottom of the panel: use this to stop other stuff
	 * from expanding vertically
	 */
	public static void addFillerPanelOnBottom(JPanel panel, GridBagLayout sectionLayout, int gridY)
	{
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		// weighty 1 lets this filler take all the spare vertical room, so the rows above keep
		// their preferred height.
		sectionLayout.setConstraints(filler,
				new GridBagConstraints(0, gridY, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, 1.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel.add(filler);
	}

	/**
	 * This method ensures that a string is appended to another string seperated by a comma in 
	 * cases where the first string already has data in it. This is used by methods that take a string
	 * buffer object and append a string onto it.
	 * @param s1
	 */
	public static void appendString(StringBuffer sb, String s1) {
       // Uses the comma separator.
       appendString(sb, s1, true); // default behaviour
	}
	
	/**
	 * This method ensures that a string is appended to another string seperated by a comma (or by a
	 * space, if string1IsAnEntityName is false) in cases where the first string already has data in it.
	 * This is used by methods that take a string buffer object and append a string onto it.
	 * @param s1
	 */
	public static void appendString(StringBuffer sb, String s1, boolean string1IsAnEntityName) {
		// A null or empty s1 leaves sb unchanged. For example, "Smith" plus "John" gives "Smith,
		// John", or "Smith John" when the flag is false. An empty buffer gets no separator.
		if ((s1 != null) && (s1.length() > 0)) {
			if (sb.length() > 0) { // if the display string is not empty, append a comma
				if(string1IsAnEntityName){
					sb.append(", ");	//$NON-NLS-1$
				} else { // if it is the string is not a entity name, do not use a comma
					sb.append(" ");	//$NON-NLS-1$
				}					
			}
			sb.append(s1);
		}		
	}

	/**
	 * Returns the text of the given message, with parameters embedded (as indicated by the usual
	 * {0} syntax)
	 */
	public static String getErrorMessageForID(String messageID, Object[] parameters)
	{
		// Load in the resource bundle containing the error messages; on failure fall back
		// to the generic error text from our resource bundle (easVisualizer)
		String messageText = null;

		// Any failure, whether a missing bundle or a missing key, falls back to the generic error
		// text. If that fails too, null is returned.
		try {
			ResourceBundle messageRes = ResourceBundle.getBundle("resource/gensrc/MessageData");  //$NON-NLS-1$
			messageText = messageRes.getString(messageID);

			if (messageText != null)
			{
				if (parameters != null && parameters.length > 0)
				{
					// Placeholders are filled only when parameters are given. For example, "Bad
					// value {0}" with {"x"} gives "Bad value x".
					messageText = MessageFormat.format(messageText, parameters);
				}
			}
		} catch (java.lang.Exception e) { 
			// fetch the default message
			try	{
				messageText = ResourceBundle.getBundle("resource/easVisualizer").getString("EQGenericErrorOccurred");	//$NON-NLS-1$	//$NON-NLS-2$
			} catch (java.lang.Exception e2)	{ 
				// do nothing
			}
		}

		return messageText;
	}

	/**
	 * Short hand version of internationalizing a string
	 */
	public static String getNLS(String key) {
		// There is no fallback here: a missing bundle or key throws MissingResourceException to
		// the caller.
		return ResourceBundle.getBundle("resource/easVisualizer").getString(key);	//$NON-NLS-1$
	}

}
