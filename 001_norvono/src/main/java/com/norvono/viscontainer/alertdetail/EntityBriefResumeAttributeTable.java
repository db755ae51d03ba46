/*
 * Shows a list of grouped entity details (names, addresses, numbers, generic attributes, e-mail
 * addresses) in a two-column table: a narrow marker-icon column and a text column. The model turns
 * each list element into display text through getDisplayValue, and the two renderers read the
 * shared datasourceAcctID at paint time to bold a row and show a pointer icon when that row's
 * group contains the account id. Mouse listeners make attributes of class LINK behave like
 * hyperlinks: a hand cursor on hover and, on a left-button release, the link target opened through
 * AppState. The text renderer sets each row's height the first time the row is drawn, and the
 * preferred viewport height is the sum of those heights.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.attribute.AttributeInfo;
import com.norvono.swing.EASJOptionPane;
import com.norvono.swing.Utilities;
import com.norvono.swing.entityrelationutil.AddressVOGroup;
import com.norvono.swing.entityrelationutil.AttributeInfoGroup;
import com.norvono.swing.entityrelationutil.EMailAddressVOGroup;
import com.norvono.swing.entityrelationutil.NameVOGroup;
import com.norvono.swing.entityrelationutil.NumberInfoGroup;
import com.norvono.viscontainer.common.AppState;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table showing the attributes of an entity brief resume.
 */
public class EntityBriefResumeAttributeTable extends JTable {
	private EntityBriefResumeAttributeTableCellRenderer cellRenderer = new EntityBriefResumeAttributeTableCellRenderer();
	/**
	 * -1 means no highlighting: getIsHighlighted returns false for any negative id, so rows are
	 * marked only after setHighlightDataSourceAcctID receives zero or more.
	 */
	private long datasourceAcctID = -1;
	/**
	 * The pointer image marks highlighted rows in column 0; the transparent image is used for
	 * every other row.
	 */
	private Icon selectedIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));
	private Icon unselectedIcon = new ImageIcon(this.getClass().getResource("/image/transparent_6x7.gif"));

	/**
	 * AttributeTable constructor.
	 */
	public EntityBriefResumeAttributeTable(List inData) {
		super();
		
		AttributeTableModel theModel = null;

		setModel(theModel = new AttributeTableModel(inData));
		
		// Column 1 gets the text renderer, which also sizes rows; column 0 gets only the marker
		// icon, so it is capped at 5 pixels wide.
		this.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);		
		this.getColumnModel().getColumn(0).setCellRenderer(new AttributeTableIconRenderer());
		this.getColumnModel().getColumn(0).setMaxWidth(5);
		this.getColumnModel().getColumn(0).setPreferredWidth(3);
		this.setShowGrid(false);
		this.setSelectionForeground(Color.BLACK);

		addMouseListener(new LinkAttributeListener());
		addMouseMotionListener(new LinkMouseMotionListener());
	}

	/**
	 * The height is the sum of the current row heights, so it grows once the text renderer has
	 * enlarged rows during painting; the width is fixed at 250 and the superclass size is
	 * discarded.
	 */
	public Dimension getPreferredScrollableViewportSize() {
		Dimension returnVal = super.getPreferredScrollableViewportSize();

		int height = 0;

		for (int i = 0; i < this.getRowCount(); i++) {
			height += getRowHeight(i);
		}

		returnVal = new Dimension(250, height);

		return returnVal;
	}
	
	/**
	 * For a LINK attribute the tip is the second part returned by splitLinkText, which
	 * mouseReleasedHandler then uses as the URL; a link with only one part gives no tip.
	 */
	public String getToolTipText(MouseEvent e) {
		StringBuffer tipText = new StringBuffer();
		int r = rowAtPoint(e.getPoint());
		if (r < 0) {
			return null;
		}
		Object o = ((AttributeTableModel) getModel()).getRowData(r);
		if (o instanceof NameVOGroup)
			tipText.append(((NameVOGroup) o).getNameVO().getFullName());
		if (o instanceof AttributeInfoGroup) {
			AttributeInfo atrib = ((AttributeInfoGroup) o).getAttributeInfo();
			if ((atrib.getAttributeClass() != null)
				&& (atrib.getAttributeClass().equalsIgnoreCase("LINK"))) {
				String[] strParams = Utilities.splitLinkText(atrib.getValue());
				if (strParams.length > 1)
					tipText.append(strParams[1]);
			} else {
				tipText.append(atrib.getValue());
			}
		} else if (o instanceof AddressVOGroup) {
						tipText.append(((AddressVOGroup) o).getAddressVO().getHTMLFormattedAddress(false, false));
		} else if (o instanceof NumberInfoGroup)
			tipText.append(((NumberInfoGroup)o).getNumberInfo().getValue());
		else
        	tipText.append("");
		
		// Returning null instead of an empty string tells Swing to show no tooltip for this row.
		if (tipText.length() > 0)
			return tipText.toString();
		else
			return null;
	}
	/**
	 * @param newDataSourceAcctID long
	 */
	public void setHighlightDataSourceAcctID(long newDataSourceAcctID) {
		// Repainting is needed because both renderers read datasourceAcctID only when they paint.
		datasourceAcctID = newDataSourceAcctID;
		this.repaint();
	}
	/**
	 * @return java.lang.Object
	 * @param value java.lang.Object
	 */
	private Object getDisplayValue(Object value) {
		Object returnVal = null;
		StringBuffer tempString = new StringBuffer();
  
		if(value instanceof NameVOGroup) {
			 tempString.append(((NameVOGroup) value).getNameVO().getFullName());
		} else if(value instanceof AddressVOGroup) {
			 tempString.append(((AddressVOGroup) value).getAddressVO().getInlineFormattedAddress());
		} else if(value instanceof NumberInfoGroup) {
			tempString.append(((NumberInfoGroup)value).getNumberInfo().getValueAndLocation());
		} else if(value instanceof AttributeInfoGroup) {
			AttributeInfo tempAttributeInfo = ((AttributeInfoGroup)value).getAttributeInfo();			
			// attributes with display level 500 are hidden
			if (tempAttributeInfo.getAttributeDisplayLevel() == 500) {
				// An empty string makes the text renderer draw a blank filler label, which hides
				// the attribute.
				tempString = new StringBuffer();
				returnVal = tempString.toString();	//Blank entry
				return returnVal;
			}			
						
			if(tempAttributeInfo.getAttributeClass() != null) {
				if(tempAttributeInfo.getAttributeClass().equalsIgnoreCase("LINK")) {
					String[] strParams = Utilities.splitLinkText(tempAttributeInfo.getValue());
					if ( strParams.length > 1 ) {
						// The href target is never followed; clicks are handled by
						// mouseReleasedHandler, and the anchor only gives the text a link look.
						tempString.append("<html><a href=\"empty\">");
						tempString.append(strParams[0]);
						tempString.append("</a></html>");
					}
					else {
						tempString.append(strParams[0]);
					}
				} else {
					tempString.append(tempAttributeInfo.getValue());
				}
			} else {
				tempString.append(tempAttributeInfo.getValue());
			}
		}
		else if (value instanceof EMailAddressVOGroup) {
			EMailAddressVOGroup eMailAddressVOGroup = ((EMailAddressVOGroup)value);
 			tempString.append( eMailAddressVOGroup.getEMailAddressVO().getAddress() );
		}
		if(tempString.length() == 0) {
			returnVal = value;
		} else {
			returnVal = tempString.toString();
		}
		return returnVal;
	}
	/**
	 * @return java.lang.Object
	 * @param row int
	 */
	private Object getRowData(int row) {
		Object returnVal = null;
		AttributeTableModel theModel = (AttributeTableModel) this.getModel();

		if(theModel != null) {
			returnVal = theModel.getRowData(row);
		}
		return returnVal;
	}
	/**
	 * @return boolean
	 * @param o java.lang.Object
	 */
	private boolean getIsHighlighted(Object o) {
		// A row is highlighted when its group reports that it contains the current account id;
		// element types not listed here are never highlighted.
		boolean isHighlighted = false;
		if(datasourceAcctID < 0)
			return isHighlighted;
			
		if(o instanceof NameVOGroup) {
			if(((NameVOGroup) o).containsDataSourceAcctID(datasourceAcctID)) {
				isHighlighted = true;
			}
		} else if(o instanceof AddressVOGroup) {
			if(((AddressVOGroup) o).containsDataSourceAcctID(datasourceAcctID)) {
				isHighlighted = true;
			}
		} else if(o instanceof NumberInfoGroup) {
			if(((NumberInfoGroup)o).containsDataSourceAcctID(datasourceAcctID))
				isHighlighted = true;
		}else if(o instanceof AttributeInfoGroup) {				
			if(((AttributeInfoGroup)o).containsDataSourceAcctID(datasourceAcctID)) {
				isHighlighted = true;
			}
		} else if ( o instanceof com.norvono.swing.entityrelationutil.EMailAddressVOGroup ) {
			if(((EMailAddressVOGroup) o).containsDataSourceAcctID(datasourceAcctID)) {
				isHighlighted = true;
			}
		}
		return isHighlighted;
	}
/**
 * Acts only on left-button releases in column 1 over a LINK attribute. The URL is re-derived
 * through getToolTipText for the same point, logged to standard output with a timestamp, and
 * passed to AppState.showURL.
 */
private void mouseReleasedHandler(MouseEvent e) {
//Retrieve mouse click on link and launch browser
	if(e.getButton() == MouseEvent.BUTTON1) {
		int column = this.columnAtPoint(e.getPoint());
		int row = this.rowAtPoint(e.getPoint());
		if (column != 1 )
			return;
        
		if (row < 0) {
			return;
		}
		Object o = ((AttributeTableModel) this.getModel()).getRowData(row);
		if(o == null)
			return;
		 
		if (o instanceof AttributeInfoGroup){
			AttributeInfo atrib = ((AttributeInfoGroup) o).getAttributeInfo();
			if ((atrib.getAttributeClass() != null) && (atrib.getAttributeClass().equalsIgnoreCase("LINK"))){
				String tipText = this.getToolTipText(e);
					String str = ResourceBundle.getBundle("resource/easVisualizer").getString("Location");
					String msg = "" + str + " (" + new Date() + "): " + tipText;
					System.out.println(msg);
        
					AppState tmpState = AppState.getInstance();
					try {
						// A false return is turned into an exception, so a refused URL and a
						// thrown error both reach the same warning dialog.
						if(!tmpState.showURL(tipText)) {
								throw new Exception(Utilities.getNLS("showURLReturnedFalse"));
						}
					} catch (Exception e1) {
						e1.printStackTrace();
						
						EASJOptionPane.showMessageDialog(null,
							ResourceBundle.getBundle("resource/easVisualizer").getString("ErrorOpeningBrowser"), 
	            			ResourceBundle.getBundle("resource/easVisualizer").getString("CannotOpenBrowser"),
							JOptionPane.WARNING_MESSAGE); 
					}
			} 
		}		
					
	}
}
/**
 * The cursor falls back to the default outside column 1, below the last row, and over rows that
 * are not LINK attributes; only a LINK attribute in column 1 shows the hand.
 */
private void mouseMovedHandler(MouseEvent e) {
	int row = 0;
	Cursor defaultCursor = Cursor.getDefaultCursor();
	
	int column = this.columnAtPoint(e.getPoint());
	if (column == 1) {
		row = this.rowAtPoint(e.getPoint());
		if (row < 0) {
			this.setCursor(defaultCursor);
			return;
		}
		Object o = ((AttributeTableModel) this.getModel()).getRowData(row);
		if (o != null && o instanceof AttributeInfoGroup) {
			AttributeInfo atrib = ((AttributeInfoGroup) o).getAttributeInfo();
			// show a hand cursor over link attributes
			if ((atrib.getAttributeClass() != null) && (atrib.getAttributeClass().equalsIgnoreCase("LINK"))) {
				defaultCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
			} else {
				defaultCursor = Cursor.getDefaultCursor();
			}
		}
	}
	this.setCursor(defaultCursor);
}
	/**
	 * This class is a simple JLabel with font changed to Bold. We need it to specially
	 * render the highlighted record.
	 */		
	private class BoldRendererComponent extends JLabel {
		private boolean hasFocus = false;
		
		public BoldRendererComponent(boolean b) {
			super();
			hasFocus = b;
			initializeLabel();
		}
		public BoldRendererComponent(String s, boolean b) {
			super(s);
			hasFocus = b;
			initializeLabel();
		}
		private void initializeLabel() {
			setFont(getFont().deriveFont(Font.BOLD));
			setForeground(new Color(55, 55, 170));
			if( hasFocus )
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));	
		}
	}
/**
 * This class is a Renderer for the Attributes Table
 */
private class EntityBriefResumeAttributeTableCellRenderer extends DefaultTableCellRenderer {
	private ArrayList rowHeightList = new ArrayList();
	private Font previousFont = null;

	public EntityBriefResumeAttributeTableCellRenderer() {
		super();
	}
public void resetRenderer() {
	rowHeightList = new ArrayList();
}
public java.awt.Component getTableCellRendererComponent(JTable table, java.lang.Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	
	// Empty values, such as hidden display-level-500 attributes, get a bare label and skip the
	// row-height step, so those rows keep the table's default height.
	if ((value == null) || value.toString().equals("")) {
		JLabel filler = new JLabel();
		return filler;
	}

	// Begin text rendering code
	JPanel returnPanel = new JPanel();
	returnPanel.setLayout(new GridBagLayout());
	
	Color labelColor = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");
	// Selection is always passed as false, so selected rows are not drawn in selection colours;
	// the foreground is then forced to the look-and-feel label colour.
	Component myComponent = super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);

	myComponent.setForeground(labelColor);
	
	// see if the font changed; if yes, reset the renderer:
	if(previousFont != myComponent.getFont()) {
		previousFont = myComponent.getFont();
		resetRenderer();
	}

	if ( EntityBriefResumeAttributeTable.this.getIsHighlighted(EntityBriefResumeAttributeTable.this.getRowData(row)) ) {
		// The bold label is sized by the height step below, so a highlighted row is measured with
		// the bold font.
		myComponent = new BoldRendererComponent(value.toString(),hasFocus);
	}
	
	// Even rows are white and odd rows light grey; the panel gets the same colour so the cell has
	// no visible edge around the label.
	if(row%2 == 0) {
		myComponent.setBackground(java.awt.Color.white);
		returnPanel.setBackground(java.awt.Color.white);
	} else {
		myComponent.setBackground(new Color(248, 248, 248));
		returnPanel.setBackground(new Color(248, 248, 248));
	}
			
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;	

	returnPanel.add(myComponent, gbc);
	
	// Adjust row heights only once for a given row
	if( rowHeightList != null && !rowHeightList.contains(Integer.toString(row))) {
		
		int preferredHeightPlusInsets = (int) myComponent.getPreferredSize().getHeight();
		preferredHeightPlusInsets +=2;

		table.setRowHeight(row, preferredHeightPlusInsets);
		rowHeightList.add(Integer.toString(row));
	}	

	return returnPanel;
}
}
/**
 * This is the Table Model for the Attribute Table.  This table is only responsible for displaying
 * attributes so the number of columns is not a relavent number
 */
private class AttributeTableModel extends AbstractTableModel {
	
	List theData;

	/**
	 * AttributeTableModel constructor.
	 */
	public AttributeTableModel(List data) {
		super();
		theData = data;
	}
	/**
	 * @return int
	 */
	public int getColumnCount() {
		// 2 will be the number of columns.
		return 2;
	}
	/**
	 * @return java.lang.Object
	 * @param row int
	 */
	public Object getRowData(int row) {
		// A row at or past the end of the list gives null rather than an exception, and the mouse
		// handlers check for that null.
		Object returnVal = null;

		if(row < theData.size()) {
			returnVal = theData.get(row);
		}
		
		return returnVal;
	}
	/**
	 * @return java.lang.String
	 * @param index int
	 */
	public String getColumnName(int index) {
		String returnVal = null;
		switch(index) {
			case 0:
				returnVal = "";
				break;
			case 1:
				returnVal = ResourceBundle.getBundle("resource/easVisualizer").getString("Attribute");
				break;
		}
		return returnVal;
	}
	/**
	 * @return int
	 */
	public int getRowCount() {
		int returnVal = 0;

		if(theData != null)
			returnVal = theData.size();
			
		return returnVal;
	}
	/**
	 * @return java.lang.Object
	 * @param row int
	 * @param column int
	 */
	public Object getValueAt(int row, int column) {
		Object returnVal = null;

		switch(column) {
			case 0:
				// Column 0 carries no value because the icon renderer looks up the row object
				// itself.
				returnVal = null;
				break;
			case 1:
				if(theData != null)
					returnVal = EntityBriefResumeAttributeTable.this.getDisplayValue(theData.get(row));
				break;
		} 

		return returnVal;
	}
	public boolean isCellEditable(int row, int column) { return false; }
}
/**
 * This class renders the highlight icon column of the Attributes Table
 */
private class AttributeTableIconRenderer extends DefaultTableCellRenderer {
public AttributeTableIconRenderer() {
	super();
}
public java.awt.Component getTableCellRendererComponent(JTable table, java.lang.Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	// The cell value is ignored; highlighting depends only on the row's object and the current
	// account id.
	Object rowObj = EntityBriefResumeAttributeTable.this.getRowData(row);
 	JLabel returnValue = new JLabel("");
 	 
	if( EntityBriefResumeAttributeTable.this.getIsHighlighted(rowObj) ) {
		returnValue.setIcon(selectedIcon);
	} else {
		returnValue.setIcon(unselectedIcon);
	}
		 
	return returnValue;
}
}
/**
 * This class responds to mouse release events and opens clicked link attributes.
 */

private class LinkAttributeListener extends MouseAdapter {

public void mouseReleased(MouseEvent e) {
	super.mouseReleased(e);
 
	// Clicks are handled on release, through the table's own handler, so the link logic stays in
	// one place.
	EntityBriefResumeAttributeTable.this.mouseReleasedHandler(e);
}
}
/**
 * This class tracks MouseMotionListener events and processes them as appropriated.
 */

private class LinkMouseMotionListener implements MouseMotionListener {
public void mouseMoved(MouseEvent e) {
	EntityBriefResumeAttributeTable.this.mouseMovedHandler(e);
	}
/**
 * Dragging does nothing; only plain moves update the cursor.
 */
public void mouseDragged(MouseEvent e){}	
}
}
