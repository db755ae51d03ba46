package com.norvono.viscontainer.common;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Wraps the Locale for one language choice; toString gives the label that is shown for it.
 */
public class AppLanguage {
	Locale theLocale = null;
	
	// This flag is set to true only by the no-argument constructor, which
	// uses the default Locale.  In this way, toString() knows to return the
	// resource-bundle String that describes the default locale, instead of
	// just returning the locale's display string.
	boolean isDefault = false;
	
	public AppLanguage() {
		theLocale = Locale.getDefault();
		isDefault = true;
	}
	
	public AppLanguage(String theLanguage) {
		try		{
			// An underscore at index 0 or no underscore takes the one-argument path; "en_US"
			// splits into language and country, and "en_" splits to one part.
			if (theLanguage.indexOf("_") > 0) {
				String[] localeBits = theLanguage.split("_");
				switch (localeBits.length) {
				case 1:
					theLocale = new Locale(localeBits[0]);
					break;
				case 2:
					theLocale = new Locale(localeBits[0], localeBits[1]);
					break;
				case 3:
					theLocale = new Locale(localeBits[0], localeBits[1], localeBits[2]);
					break;
				case 0:
				// Four or more parts leave theLocale null, so toString then returns null.
				default:
					break;
				}
			} else {
				theLocale = new Locale(theLanguage);
			}
		} catch (Exception ex) {
			theLocale = Locale.getDefault();
			
		}
	}

	public Locale getLocale() {
		return theLocale;
	}
	
	@Override
	public String toString() {
		String theString = null;
		
		if (theLocale != null) {
			if (isDefault == false) {
				theString = theLocale.getDisplayLanguage();
			} else {
				theString = getUseDefaultLabel();
			}
		}
		
		return theString;
	}

	private String getUseDefaultLabel() {
		String value = null;
		ResourceBundle resources = ResourceBundle.getBundle("resource/easVisualizer");
		value = resources.getString("UseOperatingSystem");
		return value;
	}
	

}
