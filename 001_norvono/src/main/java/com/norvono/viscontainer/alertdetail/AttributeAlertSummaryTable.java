package com.norvono.viscontainer.alertdetail;

import com.norvono.searchresult.SearchResultInfo;
import com.norvono.sepconflict.SepConflictInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class controls the display of the data in the Alert Summary table.
 */
public class AttributeAlertSummaryTable extends JTable {
	private AlertSummaryTableCellRenderer cellRenderer = new AlertSummaryTableCellRenderer();
	private ArrayList copyListenerList;

	private SepConflictInfo sepConflictInfo;
/**
 * AttributeAlertSummaryTable constructor.
 */
public AttributeAlertSummaryTable(SearchResultInfo sri ) {
	super();
	// The model always reports exactly one row, built from this single search result.
	setModel(new AlertSummaryTableModel(sri));
	setShowGrid(true);
	this.setMinimumSize(new Dimension(10,10));
	// Single selection with row selection turned off, so a mouse selection covers at most one
	// cell.
	this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	this.setRowSelectionAllowed(false);
        
	// EAS copy/paste enhancement:
	this.getActionMap().put("EASTableCopy", new CustomCopyAction());
	// Ctrl+C on the focused table runs the custom action. That action only notifies the registered
	// copy listeners and puts nothing on the clipboard itself.
	this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");
}
/**
 * The width is fixed at 250. The height is the sum of the current row heights, so rows of 18 and
 * 22 give 40.
 */
public Dimension getPreferredScrollableViewportSize() {
	int height = 0;

	for (int i = 0; i < this.getRowCount(); i++) {
		height += getRowHeight(i);
	}
	
	return new Dimension(250, height);
}
// EAS copy/paste enhancement:
public void addCustomCopyActionListener(ActionListener l)
{
	// The list is created on first registration. Registering the same listener twice has no
	// effect.
	if (copyListenerList == null)
		copyListenerList = new ArrayList();
	if (copyListenerList.contains(l))
		return;
	copyListenerList.add(l);
}
public void removeCopyActionListener(ActionListener l)
{
	// Removing a listener that was never added, or before any was added, does nothing.
	if (copyListenerList != null && copyListenerList.contains(l))
		copyListenerList.remove(l);
}
// Returns data values for the current selection (or all rows) in
// JTable:  details are separated by tabs
public String[] getContentsForClipboard(boolean copyAll) {
	int[] selectedRows;
	StringBuffer tableValues;
	
	// Copy-all treats every row as selected, so the result does not depend on the current
	// selection.
	if (copyAll) {
		selectedRows = new int[this.getRowCount()];
		
		for (int i = 0; i < this.getRowCount(); i++)
			selectedRows[i] = i;
	} else {
		selectedRows = this.getSelectedRows();
	}
	
	// Null, not an empty array, means there is nothing to copy.
	if (selectedRows.length == 0)
		return null;
	// set up an array in case we have 1 or more detail rows selected.
	// The array elements are Strings representing the contents of each row.
	// Each row contents string has column data separated by tabs:
	String[] selectedRowContents = new String[selectedRows.length];
	
	AlertSummaryTableModel theModel = (AlertSummaryTableModel)this.getModel();
	for (int i = 0; i < selectedRows.length; i++) {
		// A negative index leaves a null entry at that position in the result.
		if (selectedRows[i] >= 0) {
			tableValues = new StringBuffer();
			// The two shown cells, description and case, are joined by a tab with no trailing
			// tab, for example "Watch list\tcase 130".
			tableValues.append(theModel.getValueAt(selectedRows[i], 0));
			tableValues.append("\t");
			
			tableValues.append(theModel.getValueAt(selectedRows[i], 1));

			selectedRowContents[i] = tableValues.toString();
		}
	}
	if (selectedRowContents.length > 0)
		return selectedRowContents;
	else
		return new String[0];
}
private void fireCopyActionPerformed(ActionEvent e) {
	// notify the listeners last to first
	if (copyListenerList != null && copyListenerList.size() > 0) {
		// Listeners are called from last to first, so the most recently added one runs first.
		for (int i = copyListenerList.size() - 1; i >= 0; i--) {
			((ActionListener)copyListenerList.get(i)).actionPerformed(e);
		}
	}
}
private class AlertSummaryTableCellRenderer extends DefaultTableCellRenderer {
	private int counter = 0;
	private List rowHeightList = new ArrayList();
	private Font previousFont = null;
public AlertSummaryTableCellRenderer() {
	super();
}
public void resetRenderer() {
	rowHeightList = new ArrayList();
}
public java.awt.Component getTableCellRendererComponent(JTable table, java.lang.Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	
	// Begin text rendering code
	JPanel returnPanel = new JPanel();
	returnPanel.setLayout(new GridBagLayout());
	
	UIDefaults defaults = UIManager.getLookAndFeelDefaults();
	Color labelColor = defaults.getColor("Label.foreground");
	Component myComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	Color labelFGColor = myComponent.getForeground();
	
	// see if the font changed; if yes, reset the renderer:
	if(previousFont != myComponent.getFont()) {
		previousFont = myComponent.getFont();
		resetRenderer();
	}
	myComponent.setForeground(labelFGColor);

	// Rows alternate in colour, with even rows (row 0 first) white and odd rows light grey.
	if(row%2 == 0) {
		myComponent.setBackground(Color.WHITE);
		returnPanel.setBackground(Color.WHITE);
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
	// The 2-pixel insets pad the wrapped component inside the panel.
	gbc.insets = new Insets(2, 2, 2, 2);

	returnPanel.add(myComponent, gbc);
	
	// Adjust row heights only once for a given row.
	if( rowHeightList != null && !rowHeightList.contains(Integer.toString(row))) {
		
		// The preferred height plus 2 sets the row height, for example 16 becomes 18.
		int preferredHeightPlusInsets = (int) myComponent.getPreferredSize().getHeight();
		preferredHeightPlusInsets +=2;

		table.setRowHeight(row, preferredHeightPlusInsets);
		// The row is remembered as a string key, so setRowHeight runs once per row until the font
		// changes.
		rowHeightList.add(Integer.toString(row));
	}	

	return returnPanel;
	
}
}
private class AlertSummaryTableModel extends AbstractTableModel {

	private SearchResultInfo tableData;

	public AlertSummaryTableModel(SearchResultInfo newData) {
		super();
		tableData = newData;
	}

	public int getColumnCount() {
		// 2 will be the number of columns.
		return 2;
	}

	/**
	 * The row index is ignored and the whole search result is returned.
	 */
	public Object getRowData(int row) {
		return tableData;
	}

	public String getColumnName(int index) {
		String returnVal = null;

		switch (index) {
			case 0 :
				// Column titles come from the "resource/easVisualizer" bundle. Any index other
				// than 0 or 1 gets a null title.
				returnVal = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
				break;
			case 1 :
				returnVal = ResourceBundle.getBundle("resource/easVisualizer").getString("Case");
				break;
		}

		return returnVal;
	}

	public int getRowCount() {
		return 1;
	}

	public Object getValueAt(int row, int column) {
		String returnVal = null;

		// Without data, every cell shows an empty string.
		if(tableData == null) {
			return "";
		}

		switch (column) {
			case 0 :
				// Null fields show as empty strings.
				returnVal = tableData.getCodeDescription() != null ? tableData.getCodeDescription() : "";				
				break;

			case 1 :
				returnVal = tableData.getUserText1() != null ? tableData.getUserText1(): "";
				break;
		}

		return returnVal;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}

// EAS copy/paste enhancement:  Managing the custom copy method in the JTable for EAS changes:
private class CustomCopyAction extends AbstractAction {
	/**
	 * This only forwards the event to the copy listeners. Nothing happens if none are registered.
	 */
	public void actionPerformed(ActionEvent e)	{
		fireCopyActionPerformed(e);
	}
}
}
