package com.norvono.swing;

import com.ibm.icu.text.DateFormat;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class Utilities {
	
	/**
	 * Center the specified dialog in the frame.  If it gets hung under
	 * parts of the main screen due to a large frame, that's just the way
	 * it is.
	 * 
	 * @param frame Frame to be centered under
	 * @param dialog Dialog to be centered
	 */
	public static void centerDialogInFrame(Frame frame, JDialog dialog) {
		// Do nothing if either of the parameters are null
		if ((frame == null) || (dialog == null)) return;
    	
    	// Get the Point representing the frame location onscreen
    	Point frameLocation = frame.getLocationOnScreen();
    	
    	// Do the math, adding the frame location x,y to half of the different
    	// between the height/width frame and dialog
    	int x = (int)frameLocation.getX() + (frame.getWidth() - dialog.getWidth()) / 2;
    	// Example: a frame at (100,50) sized 800x600 and a dialog sized 400x300 give (300,200). A
    	// dialog larger than the frame gives a negative offset, and the clamp only keeps it off
    	// the left and top screen edges. getLocationOnScreen throws if the frame is not showing.
    	int y = (int)frameLocation.getY() + (frame.getHeight() - dialog.getHeight()) / 2;
    	
    	// Finally set location of the dialog, using Math.max to ensure values will not
    	// be less than zero
    	dialog.setLocation(Math.max(0, x), Math.max(0, y));    			
	}	
	
	/**
	 * Convenience method to turn off default selection behavior for a JList,
	 * keeping selected and unselected foregrounds. All cells will appear
	 * to be in an unselected state.
	 * 
	 * @param jlist JList to have selection behavior turned off
	 */
	public static void dontShowListSelection(JList jlist) {
		Color foreground = jlist.getForeground();
    	jlist.setSelectionBackground(jlist.getBackground());
    	jlist.setSelectionForeground(foreground);		
	}
	
     /**
     * Get the main frame for this component.
     *
     * @return Frame of this panel passed in
     */
    public static JFrame getFrameForPanel(Component comp) {
                // Looks at comp's parent first, so comp itself is never returned even if it is a
                // JFrame. Returns null when no JFrame ancestor exists, for example inside a
                // JDialog or before the component is added.
                JFrame f = null;
		Container c = comp.getParent();

		if (c == null)
			return null;

		if (c instanceof JFrame)
			f = (JFrame) c;
		else
			f = getFrameForPanel(c);

		return f;
    }			
	
	/**
	 * @return String representing the tab-spaced text in a table
	 */
	public static String getClipboardTextForTable(JTable theTable) {
		// If there is no model, return empty string
		TableModel model = theTable.getModel();
		// Output is an optional tab-joined header line, then one line per model row, each ending
		// in "\n". Rows and columns follow model order.
		if (model == null)
			return "";

		StringBuffer stringBuffer = new StringBuffer();

		// Obtain the number of rows and columns
		int numberOfRows = theTable.getModel().getRowCount();
		int numberOfColumns = theTable.getModel().getColumnCount();

		// Should we include the column header?
		if (theTable.getTableHeader() != null) {
			for (int col = 0; col < numberOfColumns; col++) {
				if (col != 0)
					stringBuffer.append("\t");
				stringBuffer.append(model.getColumnName(col));
			}
			stringBuffer.append("\n");
		}

		// Go through the row data
		for (int row = 0; row < numberOfRows; row++) {
			// Append data
			for (int col = 0; col < numberOfColumns; col++) {
				if (col != 0)
					stringBuffer.append("\t");
				// Icon columns still produce an empty field, so every line keeps the same number
				// of tabs. Only a column class exactly equal to Icon is skipped.
				if (model.getColumnClass(col) == javax.swing.Icon.class) {
					// Don't save icons
					stringBuffer.append("");
				} else {
					Object dataObject = model.getValueAt(row, col);

					if (dataObject != null) {
						if (dataObject instanceof java.util.Date) {
							// A date goes through the cell's own renderer when it is an
							// EASDefaultTableCellRenderer, so the copied text matches the display;
							// otherwise the medium date-time format is used.
							int viewCol = theTable.convertColumnIndexToView(col);
							TableCellRenderer renderer = (viewCol < 0) ? null : theTable.getCellRenderer(row, viewCol);
							if (renderer instanceof EASDefaultTableCellRenderer) {
								stringBuffer.append(((EASDefaultTableCellRenderer) renderer).getDisplayForObject(dataObject));
							} else {
								stringBuffer.append(DateFormat.getDateTimeInstance(
										DateFormat.MEDIUM, DateFormat.MEDIUM).format(dataObject));
							}
						} else {
							stringBuffer.append(dataObject.toString());
						}
					} else {
						stringBuffer.append("");
					}
				}
			}
			stringBuffer.append("\n");
		}

		// Return the string
		return stringBuffer.toString();
	}

	/**
	 * @return String representing the text of a row of data in a table
	 */
	public static String getClipboardTextForTableRow(JTable theTable, int rowNumber, boolean addColumnHeaders) {
		// If there is no model, return empty string
		TableModel model = theTable.getModel();
		if (model == null)
			return "";

		StringBuffer stringBuffer = new StringBuffer();
			
		// Obtain the number of columns and rows
		int numberOfColumns = theTable.getModel().getColumnCount();
		int numberOfRows = theTable.getModel().getRowCount();
		
		// Should we include the column header?
		if (addColumnHeaders) {
			if (theTable.getTableHeader() != null) {
				for (int col = 0; col < numberOfColumns; col++) {
					if (col != 0)
						stringBuffer.append("\t");
					stringBuffer.append(model.getColumnName(col));
				}
				stringBuffer.append("\n");
			}
		}

		// Only proceed if there is a row at that number
		if (rowNumber < numberOfRows) {
			// Append data
			for (int col = 0; col < numberOfColumns; col++) {
				if (col != 0)
					stringBuffer.append("\t");
				if (model.getColumnClass(col) == javax.swing.Icon.class)
					// Don't save icons
					stringBuffer.append("");
				else {
					Object dataObject = model.getValueAt(rowNumber, col);
					if (dataObject != null) {
						if (dataObject instanceof java.util.Date) {
							int viewCol = theTable.convertColumnIndexToView(col);
							TableCellRenderer renderer = (viewCol < 0) ? null : theTable.getCellRenderer(rowNumber, viewCol);
							if (renderer instanceof EASDefaultTableCellRenderer) {
								stringBuffer.append(((EASDefaultTableCellRenderer) renderer).getDisplayForObject(dataObject));
							} else {
								stringBuffer.append(DateFormat.getDateTimeInstance(
										DateFormat.MEDIUM, DateFormat.MEDIUM).format(dataObject));
							}
						} else {
							stringBuffer.append(dataObject.toString());
						}
					} else {
						stringBuffer.append("");
					}
				}
			}
			stringBuffer.append("\n");
		}

		// Return the string
		return stringBuffer.toString();
	}

	/**
	 * @param inputObject Object to have the string value returned
	 * @param dateFormatStyle Type of date format based on the format constants
	 * @param wantsTime Whether time should be used
	 * @return String of the object's value; type determined whether it is a Date or not
	 */
	public static String getTableDisplayForObject(Object inputObject, 
														int dateFormatStyle, 
														boolean wantsTime) {
		
		// Return an empty string if the inputObject is null
		if (inputObject == null) return "";
		
		// String we are going to provide
		String displayString = null;
		
		// See what type of object this is
		if (inputObject instanceof java.util.Date) {
			// dateFormatStyle is used as an ICU DateFormat style constant such as
			// DateFormat.MEDIUM, and the same style applies to both date and time.
			if (wantsTime)
				displayString = DateFormat.getDateTimeInstance(dateFormatStyle, 
						dateFormatStyle).format(inputObject);
			else
				displayString = DateFormat.getDateInstance(dateFormatStyle).format(inputObject);
		} 
		else if (inputObject instanceof JLabel) {
			// A JLabel gives its visible text instead of the component's toString.
			displayString = ((JLabel) inputObject).getText();
		}
		else {
			displayString = inputObject.toString();
		}		
		
		return displayString;
	}		
	
	/**
	 * Strip HTML breaks and replace with provided replacement
	 * 
	 * @param inputString String to remove breaks from
	 * @param breakReplacement String to put in place of a break
	 * @return null if input was null, otherwise the String with breaks replaced
	 */
	public static String stripHTMLBreaks(String inputString, String breakReplacement) {
		if (inputString == null)
			return null;

		String returnString = null;
		// replaceAll treats its arguments as regular expressions; these tags hold no
		// metacharacters, but a '$' or '\' in breakReplacement is read as replacement syntax. Only
		// these exact spellings are replaced, so "<Br>" or "<br/>" stay.
		returnString = inputString.replaceAll("<br>", breakReplacement);
		returnString = returnString.replaceAll("<BR>", breakReplacement);	
		returnString = returnString.replaceAll("<p>", breakReplacement);
		returnString = returnString.replaceAll("<P>", breakReplacement);
		returnString = returnString.replaceAll("</P>", breakReplacement);
		returnString = returnString.replaceAll("</p>", breakReplacement);	
		
		return returnString;
	}
	
	/**
	 * Strip Visualizer blue linkstyle hyperlink coding
	 * 
	 * @param returnString String to have style removed
	 * @return String with style removed
	 */
	public static String stripVisualizerHyperlinkStyle(String returnString) {
		if (returnString == null)
			return null;
		
		// Only this exact opening tag is removed; anchors with any other href keep their opening
		// tag while every "</a>" is still removed.
		returnString = returnString.replaceAll("<a href=\"empty\">", "");
		returnString = returnString.replaceAll("</a>", "");
		
		return returnString;
	}

	/**
	 * <p>Remove the HTML formatting from a string.
	 * 
	 * @param inputString String to have HTML formatting removed
	 * @param breakReplacement String to put in place of a break
	 * @return String of the substituted text
	 */	
	public static String stripHTML(String inputString, String breakReplacement) {
		// Steps run in this order: html and center tags, font tags, bold, breaks, then the link
		// markup, which is removed with "" rather than breakReplacement.
		if (inputString == null)
			return null;

		String returnText = inputString;
		// Replace HTML and Center tags
		returnText = returnText.replaceAll("<html>", breakReplacement);
		returnText = returnText.replaceAll("</html>", breakReplacement);
		returnText = returnText.replaceAll("<HTML>", breakReplacement);
		returnText = returnText.replaceAll("</HTML>", breakReplacement);
		returnText = returnText.replaceAll("<center>", breakReplacement);
		returnText = returnText.replaceAll("</center>", breakReplacement);
		returnText = returnText.replaceAll("<CENTER>", breakReplacement);
		returnText = returnText.replaceAll("</CENTER>", breakReplacement);

		// Wipe out FONT tags
		Pattern fontPattern = Pattern.compile("</?(?:font|FONT)\\b.*?>");
		returnText = fontPattern.matcher(returnText).replaceAll(breakReplacement);

		// Wipe out bold
		returnText = returnText.replaceAll("<b>", breakReplacement);
		returnText = returnText.replaceAll("</b>", breakReplacement);
		returnText = returnText.replaceAll("<B>", breakReplacement);
		returnText = returnText.replaceAll("</B>", breakReplacement);

		returnText = stripHTMLBreaks(returnText, breakReplacement);

		returnText = stripVisualizerHyperlinkStyle(returnText);

		return returnText;
	}
	
	/**
	 * @param propertyName Name of the property to be returned
	 * @return String representing the property value
	 */
	public static String getNLS(String propertyName) {
		
		// The bundle is loaded for the default locale; an unknown key throws
		// MissingResourceException rather than returning null.
		ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle("resource/easVisualizer");
		
		// Return the property for the provided property name
		return (resourceBundle.getString(propertyName));
	}
	
	/**
	 * @param propertyName Name of the property to be returned
	 * @return String representing the tooltip for a property
	 */
	public static String getNLSToolTip(String propertyName) {		
		ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle("resource/tooltip");
		
		// Return the property for the provided property name
		return (resourceBundle.getString(propertyName));
	}		
	
	/**
	 * Privide an insets panel wrapper for the passed in JComponent.
	 * 
     * @return panel with insets as defined by <code>insets</code>
	 */
	public static JPanel createInsetPanel(JComponent theComponent, Insets insets) {
		JPanel insetsPanel = new JPanel();
		// A single cell with fill BOTH and weight 1.0 lets the component take all space except the
		// insets.
		insetsPanel.setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = insets;

		insetsPanel.add(theComponent, gbc);

		// Make the background color equal to that of the norm
		insetsPanel.setBackground(insetsPanel.getBackground());

		return insetsPanel;
	}

	private class ClipboardStringWrapper implements Transferable {
		
		private DataFlavor theDataFlavor = DataFlavor.stringFlavor;
		private String theWrappedString;
		
		public ClipboardStringWrapper(String wrappedString) {
			super();
			theWrappedString = wrappedString;
		}

		public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException, IOException {
			
			// Flavors are compared by reference, so only the DataFlavor.stringFlavor instance
			// itself gets the string; any other flavor object gets null.
			if (theDataFlavor == dataFlavor)
				return theWrappedString;
			
			return null;
		}
		
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] {theDataFlavor};
		}
		
		public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
			if (theDataFlavor == dataFlavor)
				return true;
			
			return false;
		}
		
	}

	/**
	 * Set the system's clipboard to the passed in string.  String should not be null.
	 * 
     * @param input String to be placed on the clipboard
     * @return boolean whether setting the clipboard succeeded or failed
	 */
	public static boolean setClipboard(String input) {
		boolean returnValue = true;
		
		try {
			Utilities utilities = new Utilities();
			// ClipboardStringWrapper is an inner class, so an enclosing Utilities instance is
			// needed to construct it. Any exception here, including a HeadlessException when no
			// display exists, turns into a false return.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(utilities.new ClipboardStringWrapper(input), null);
		}
		catch (Exception e) {
			returnValue = false;
		}
		
		return returnValue;
	}	
	
    /**
     * Split the link text represented by linkString into two String[] - [0] represents the
     * left side of the string (link name) and [1] represents the right side of the string
     * (the hyperlink url). Any formatting will be provided by Visualizer.
     *
     * @return String[] [0] of the passed in string (link name), [1] of the String[] right, hand
     * side (hyperlink item, i.e. url)
     */
    public static String[] splitLinkText(String linkString) {
    	String[] returnStrings = new String[2];
    	
    	// split("=") drops trailing empty strings, so "name=" gives one element and comes back
    	// unchanged as [0] with [1] = "". "=url" gives an empty link name, and "a=b=c" gives [1] =
    	// "b=c" after the loop rejoins the parts.
    	String[] splitStrings = linkString.split("="); 
    	
    	// Only process if we have a = sign
    	if (splitStrings.length > 1) {
    		// Grab the linkname (which is on the left side of the = sign, but 0)
    		// and create the hyperlink label
    		String linkName = splitStrings[0];
    		// The href value "empty" is the exact marker stripVisualizerHyperlinkStyle removes, so
    		// the two must change together.
    		returnStrings[0] = "<html>" + "<a href=\"empty\">" + linkName + "</a>" + "</html>";
    		
    		// The hyperlink string may contain extra equal signs, so be sure to
    		// attach them back on
    		for (int i = 1; i < splitStrings.length; i++) {
    			if (i == 1) {
    				// Since we always start with the first side and keep appending
    				// equal signs as required, start with element [1]
    				returnStrings[1] = splitStrings[i];
    			}
    			else {
    				// Attach equal sign
    				returnStrings[1] = returnStrings[1] + "=" + splitStrings[i];
    			}
    		}
    	}
    	else {
    		// This wasn't a match, so just return this as [0]
    		returnStrings[0] = linkString;
    		returnStrings[1] = "";
    	}
    	
    	return returnStrings;
    }
    
    /**
     * Recursively traverse the container and print out the hierarchy. Method is used for debugging.
     * 
     * @param container Container to have children printed
     */
    public static void printChildTree(Container container) {
    	// Writes to standard output only.
    	System.out.println(container + " --- " + container);
    	Utilities._printChildTree(container, 1);
    }
    
    /**
     * Recursive method which prints child text and recursively calls _printChildTree()
     * 
     * @param container Container to have children printed
     */
    private static void _printChildTree(Container container, int depth) {
    	Component components[] = container.getComponents();
    	
    	if (components != null) {
    		// Step through all of the child components
    		for (int i = 0; i < components.length; i++) {
    			// Print out a tab corresponding to the depth
    			for (int d = 0; d < depth; d++) {
    				System.out.print("\t");
    			}
    			
    			// Write out the component's Class name and hash code
    			System.out.println(components[i] + " --- " + components[i].hashCode());
    			
    			// Is this a container?  If so, recursively call
    			if (components[i] instanceof Container) {
    				// Every Swing component is a Container, so this descends through the whole
    				// component tree; each level adds one tab.
    				Utilities._printChildTree((Container)components[i], depth + 1);
    			}
    		}
    	}
    }
    
    /**
     * Translate a list of SepConflictSummary or SepConflictInfo objects in the list from their
     * internal code of 'DISCLOSED' to the Disclosure that this means.  Note that existing
     * objects' data in the List will be changed.
     * 
     * @param list List to have internal 'DISCLOSED' translated to 'Disclosure'
     */
    public static void translateDisclosedMMRuleDesc(List list) {
    	// String to contain the match/merge description
    	String ruleDesc;
    	
		// The list itself is not modified, only its elements. A null list throws, elements of
		// other types are skipped, and null descriptions are left as they are.
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			// See whether the object is a SepConflictSummary of a SepConflictInfo
			Object listObject = it.next();
			if (listObject instanceof SepConflictSummary) {
				ruleDesc = ((SepConflictSummary)listObject).getResolutionRuleDesc();
				if (ruleDesc != null) {
					// The match ignores case, so "disclosed" is translated as well.
					if (ruleDesc.equalsIgnoreCase("DISCLOSED"))
						((SepConflictSummary)listObject).setResolutionRuleDesc(Utilities.getNLS("Disclosure"));
				}
			}
			else if (listObject instanceof SepConflictInfo) {
				ruleDesc = ((SepConflictInfo)listObject).getMatchMergeRuleDescript();
				if (ruleDesc != null) {
					if (ruleDesc.equalsIgnoreCase("DISCLOSED"))
						((SepConflictInfo)listObject).setMatchMergeRuleDescript(Utilities.getNLS("Disclosure"));
				}
			}
		}
    	
    }
    
    /**
     * Translate the SepConflictInfo object from its internal code of 'DISCLOSED' 
     * to the Disclosure that this means.  Note that existing objects' data will be changed.
     * 
     * @param sepConflictInfo Info to have the internal 'DISCLOSED' translated to 'Disclosure'
     */
    public static void translateDisclosedMMRuleDesc(SepConflictInfo sepConflictInfo) {
    	if (sepConflictInfo != null) {
    		// Create a list
    		List sepConflictInfoList = new java.util.ArrayList();
    		// Wraps the single object so the list version's matching rules apply to it unchanged;
    		// a null argument does nothing.
    		sepConflictInfoList.add(0, sepConflictInfo);
    		
    		// Now make and call the list
    		Utilities.translateDisclosedMMRuleDesc(sepConflictInfoList);
    	}    	
    }
}
