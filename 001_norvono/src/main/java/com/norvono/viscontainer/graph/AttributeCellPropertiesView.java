package com.norvono.viscontainer.graph;

import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * This class will create a panel containing a table that 
 * lists the properties for an AttributeGraphCell object.
 *  
 * @see AttributeGraphCell
 */
public class AttributeCellPropertiesView extends JPanel {

	/**
	 * Created lazily by addCustomCopyActionListener; null means no listener has been added yet.
	 */
	private ArrayList copyListenerList;
	/**
	 * Stays null until a mapping with at least one list entry has been shown. An empty mapping
	 * sets it back to null.
	 */
	private JTable attributeCellTable;
	private String itemText;

	/**
	 * Constructor that takes no arguments
	 */
	public AttributeCellPropertiesView() {
		this.setLayout(new BorderLayout());
	}

	/**
	 * Sets up the view using the specified AttributeGraphCell object as a 
	 * reference for the data, replacing any previous content of the panel.
	 * 
	 * @param selectedAttributeCell the AttributeGraphCell object to use as a reference for the display.
	 */
	public void setViewData(AttributeGraphCell selectedAttributeCell) {
		// for repopulating the view
		this.removeAll();

		// create a new view panel using the selected attribute cell as the reference
		this.add(setupView(selectedAttributeCell), BorderLayout.CENTER);
	}

	/**
	 * Gets the current selection for the table as a string.
	 * 
	 * @return the selected cell value as a string, can be null
	 */
	public String getClipboardText() {
		if (attributeCellTable == null) {
			return null;
		}

		Object selectedObject;

		// The value is read from the model at the lead row and column. Row selection is turned off
		// in setupTable, so this is a single cell.
		if (attributeCellTable.getSelectedRow() < 0 || attributeCellTable.getSelectedColumn() < 0) {
			return null;
		}
		selectedObject = attributeCellTable.getValueAt(attributeCellTable.getSelectedRow(), attributeCellTable.getSelectedColumn()); 
		if (selectedObject != null) {
			return Utilities.stripHTML(selectedObject.toString(), "");
		}

		return null;
	}

	public String getClipboardTextForScreenCopy() {
		if (attributeCellTable == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer();
		// The first line is the cleaned cell name set by setupView. The table text follows below
		// it.
		buf.append(itemText + "\n");
		buf.append(Utilities.getClipboardTextForTable(attributeCellTable));
		return Utilities.stripHTML(buf.toString(), "");

	}

	public void addCustomCopyActionListener(ActionListener listener) {
		if (copyListenerList == null) {
			copyListenerList = new ArrayList();
		}
		// A listener that is added twice is kept only once, so it is notified once per copy.
		if (!copyListenerList.contains(listener)) {
			copyListenerList.add(listener);
		}
	}

	/**
	 * Creates the view for an AttributeGraphCell object.
	 *  
	 * @param selectedCell the AttributeGraphCell object to use as the reference for the view.
	 * @return a JPanel containing the properties view
	 */
	private JPanel setupView(AttributeGraphCell selectedCell) {
		// for showing attribute information
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));

		JLabel attributeLabel = new JLabel();
		JLabel nameLabel = new JLabel();

		itemText = selectedCell.getName();
		itemText = Utilities.stripHTMLBreaks(itemText, "  ");
		itemText = Utilities.stripVisualizerHyperlinkStyle(itemText);
		nameLabel.setText(itemText);
		
		//** This workaround handles the case where the dataClass is not populated for certain attributes
		String datasourceAttributeClass = (String)selectedCell.getAttributes().get("dataClass");
		String datasourceAttributeType = (String)selectedCell.getAttributes().get("type");
		
		// When the type equals the name, the name label is blanked so the same word is not shown
		// twice in the header.
		if (datasourceAttributeType != null && datasourceAttributeType.equalsIgnoreCase(itemText)) {
			nameLabel.setText("");	
		}
		
		if (datasourceAttributeClass == null || datasourceAttributeClass.length() <= 0) {
			datasourceAttributeClass = "";
		} else {
			datasourceAttributeClass = datasourceAttributeClass.toUpperCase();	
		}
		if (datasourceAttributeType == null || datasourceAttributeType.length() <= 0) {
			datasourceAttributeType = "";
		} else {
			datasourceAttributeType = datasourceAttributeType.toUpperCase();
		}

		String attrDescription;
		// Class "num" and type "NUM" give "NUM - ". Class "NUM", type "DATE" and name "Birth" give
		// "NUM - DATE - ", followed by the name label.
		if (datasourceAttributeClass.equals(datasourceAttributeType)) {
			attrDescription = datasourceAttributeClass + " - ";
		} else {
			attrDescription = datasourceAttributeClass + " - " + datasourceAttributeType;
			// No trailing separator when the type equals the name, because the name label was
			// blanked above.
			if (!datasourceAttributeType.equalsIgnoreCase(itemText)) {
				attrDescription += " - ";
			}
		}
		attributeLabel.setText(attrDescription);

		headerPanel.add(Box.createRigidArea(new Dimension(5, 15)));
		headerPanel.add(attributeLabel);
		
		headerPanel.add(nameLabel);

		headerPanel.add(Box.createHorizontalGlue());
		headerPanel.setBorder(BorderFactory.createEtchedBorder());

		JPanel viewPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// for adding the attribute info
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The header row has zero weight and keeps its preferred height. The table row below takes
		// all extra space.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(3,3,0,3);
		viewPanel.add(headerPanel, gbc);

		viewPanel.setBorder(BorderFactory.createEtchedBorder());

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = .9;
		gbc.weighty = .9;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(1,3,3,3);
		// for placing the table showing the data source mappings
		viewPanel.add(new JScrollPane(setupTable(selectedCell.getDataSourceMapping())), gbc);

		return viewPanel;
	}

	/**
	 * Sets up a table for the data source mappings of an attribute cell.
	 * 
	 * @param selectedAttrCellDataSourceMapping the DataSourceMapping object to use as the reference for the view.
	 * @return a JTable with one column per mapping key, or an empty JTable if there is no data.
	 */
	private JTable setupTable(DataSourceMapping selectedAttrCellDataSourceMapping) {
		Map attrCellMapping = selectedAttrCellDataSourceMapping.getDataSourceMapping();

		// Column order is the map's key iteration order. The fill loop below walks keys in the
		// same order, so j stays equal to the column index.
		String[] columnNames = new String[attrCellMapping.keySet().size()];
		attrCellMapping.keySet().toArray(columnNames);
		for(int i = 0; i < columnNames.length; i++) {
			columnNames[i] = Utilities.stripHTMLBreaks(columnNames[i], " - ");
		}
		// The row count is the longest list. Shorter columns leave null cells at the bottom.
		int maxrows = getMaxRows(attrCellMapping);

		Object[][] dataObjArr = null;

		// With no list values there are no rows. A bare JTable is returned, and attributeCellTable
		// is set to null.
		if (maxrows > 0) {
			dataObjArr = new String[maxrows][columnNames.length];
			int j = 0;
			Iterator colKeys = attrCellMapping.keySet().iterator();
			while (colKeys.hasNext()) {
				/*
				 * so we can put the correct column label next to a value
				 */
				Object item = colKeys.next();
				Object tmpObj = attrCellMapping.get(item);
				// A value that is not an ArrayList still uses a column index, and its column stays
				// empty.
				if (tmpObj instanceof ArrayList) {
					int i = 0;
					ArrayList tmpList = (ArrayList)tmpObj;
					for (int k = 0; k < tmpList.size(); k++) {
						DataSourceMappingInfo dsmArr = (DataSourceMappingInfo)tmpList.get(k);
						// Code "X" and account "7" give "X - (7)". List elements must be
						// DataSourceMappingInfo, or the cast above throws ClassCastException.
						Object value = dsmArr.getDataSourceCode()+" - (" + dsmArr.getDataSourceAcct()+ ")";
						dataObjArr[i][j] = (String)value;
						i++;
					}                    
				}
				j++;
			}

			AttributeCellPropertiesTableModel dataModel = new AttributeCellPropertiesTableModel(dataObjArr, columnNames);
			attributeCellTable = new JTable(dataModel); 

			// BEGIN ENHANCE COPY FUNCTIONALITY ///
			attributeCellTable.getActionMap().put("EASTableCopy", new TableCopyAction());

			// Ctrl+C runs TableCopyAction instead of JTable's own copy binding. What is copied is
			// left to the registered listeners.
			attributeCellTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK), "EASTableCopy");
			/// END ENHANCE COPY FUNCTIONALITY //

			EASDefaultTableCellRenderer cellRenderer =  new EASDefaultTableCellRenderer(attributeCellTable);

			attributeCellTable.setRowSelectionAllowed(false);

			for (int m = 0; m < columnNames.length; m++) {
				attributeCellTable.getColumnModel().getColumn(m).setCellRenderer(cellRenderer);
			}

			return attributeCellTable;
		}
		attributeCellTable = null;
		return new JTable();

	}

	/**
	 * Returns the size of the largest ArrayList value. Returns 0 for an empty map or one without
	 * list values.
	 */
	private int getMaxRows(Map map) {
		int ret = 0;
		Iterator colKeys = map.keySet().iterator();
		while (colKeys.hasNext()) {
			Object item = colKeys.next();
			Object tmpObj = map.get(item);
			if (tmpObj instanceof ArrayList) {
				int size = ((ArrayList)tmpObj).size();
				if (size > ret) {
					ret = size;
				}
			}
		}
		return ret;
	}

	private void fireCopyActionPerformed(ActionEvent e) {
		if ( copyListenerList != null && copyListenerList.size() > 0) {

			// Listeners are called newest first. The loop runs over the live list, so an exception
			// from one listener stops the rest.
			for (int i = copyListenerList.size() -1; i >=0; i--) {
				((ActionListener)copyListenerList.get(i)).actionPerformed(e);
			}
		}
	}

	/**
	 * This helper class extends AbstractAction to notify the registered
	 * copy listeners when a copy is requested from the table.
	 */
	private class TableCopyAction extends AbstractAction {

		/* (non-Javadoc)
		 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			fireCopyActionPerformed(e);
		}

	}

	/**
	 * This helper class overrides the isCellEditable method of the DefaultTableModel class
	 * to prevent any of the cells of the table from being edited.
	 */
	private class AttributeCellPropertiesTableModel extends DefaultTableModel {

		/**
		 * Constructor
		 * 
		 * @param data data to use in the table
		 * @param columnNames the names of the columns in the table
		 */
		public AttributeCellPropertiesTableModel(Object[][] data, Object[] columnNames) {
			super(data, columnNames);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
		 */
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	}

}
