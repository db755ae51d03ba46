package com.norvono.noraanalyzer.alertdetail;

import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Table with a single row for one event situation: its reason description and its creation date.
 * Ctrl+C is routed to the copy listeners registered with the table.
 */
public class EventAlertSummaryTable extends JTable {

	private EASDefaultTableCellRenderer cellRenderer;	
	// add support for copy to clipboard events		
	private ArrayList copyListenerList;
	private SepConflictInfo sepConflictInfo;	
		
	
	public EventAlertSummaryTable(GemEventSituationInfo evntSitInfo) {
		super();
		
		// set the data model
		AlertSummaryTableModel model = new AlertSummaryTableModel(evntSitInfo);
		this.setModel(model);
		
		// set the cell renderer and alignment
		cellRenderer = new EASDefaultTableCellRenderer(this);		
		TableColumnModel columnModel = this.getColumnModel();				
		// Only columns 0 and 1 get the shared renderer. Their number has to match the fixed column
		// count of the model.
		columnModel.getColumn(0).setCellRenderer(cellRenderer);
		columnModel.getColumn(1).setCellRenderer(cellRenderer);		
		
		// turn on test cell grid lines
		this.setShowGrid(true);
			
		Dimension min = new Dimension(10,10);
		this.setMinimumSize(min);
		
		// set up the selection mode
		ListSelectionModel selectionModel = this.getSelectionModel();
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		// With row selection off and column selection left at its default, no cell is shown as
		// selected.
		this.setRowSelectionAllowed(false);
		
		// wire up support for copy to clipboard
		CustomCopyAction copyAction = new CustomCopyAction();
		// Add the Action to the KeyBoard mapping to enable keyboard accelerators
		this.getActionMap().put("EASTableCopy", copyAction);
		// add keyboard hot key for [key c] to invoke the action
		this.getInputMap().put( javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK), "EASTableCopy");		
	}		
	
	
    /**
     * Width is fixed at 250. Height is the sum of the row heights, so the viewport fits every row
     * with no slack. For example, one row of height 16 gives 250 x 16.
     */
    public Dimension getPreferredScrollableViewportSize() { 	
        Dimension size = new Dimension(250, 0);
        int nRows = getRowCount();
    	for (int i=0; i<nRows; i++) {
        	size.height += getRowHeight(i);    		
    	}
    	return size;
    }
	
	
	//********************************************   Copy to clipboard support
	
	/**
	 * Register a function to be called when the user enters the keystroke to copy the data in the table to the system clipboard
	 * @param aListener the copy function
	 */
	public void addCustomCopyActionListener(ActionListener aListener) {
		// The list is created on first registration. Null means no listener has been added yet.
		if (copyListenerList == null) {
			copyListenerList = new ArrayList();
		}
		// Duplicates are ignored, so a listener runs at most once per Ctrl+C.
		if (!copyListenerList.contains(aListener)) {
			copyListenerList.add(aListener);
		}
	}
	
	/**
	 * Remove the registered function to be called when the user enters the keystroke to copy the data in the table to the system clipboard
	 * @param aListener the copy function
	 */
	public void removeCopyActionListener(ActionListener aListener) {
		if (copyListenerList != null && copyListenerList.contains(aListener)) {
			copyListenerList.remove(aListener);
		}
	}
	
	/**
	 * Call each of the functions registered with the table to be called when the user enters the keystroke to copy the data in the table to the system clipboard
	 * @param evt the action event used to call the function
	 */
	private void fireCopyActionPerformed(ActionEvent evt) {
		if (copyListenerList != null && copyListenerList.size() > 0) {
			// Listeners run newest first. Walking backwards by index lets a listener remove itself
			// during its call without another listener being skipped.
			for (int i=copyListenerList.size()-1; i>=0; i--) {
				ActionListener listener = (ActionListener) copyListenerList.get(i);
				listener.actionPerformed(evt);
			}
		}
	}
	
	
	/**
	 * Action class for handling copy to clipboard
	 * Call this class directly as the implementation for the keystroke (to enable keyboard accelerators like ctrl+c to work)
	 */
	private class CustomCopyAction extends AbstractAction {
		public CustomCopyAction() {		
		}
		
		public void actionPerformed(ActionEvent evt) {
			fireCopyActionPerformed(evt);
		}
	}		
	
	
	//*******************************************   Inner class representing the data model for the table	
	/**
	 * Class representing the content of the table
	 */ 	
	private class AlertSummaryTableModel extends AbstractTableModel {
		private GemEventSituationInfo tableData;
		
		//*********************************************   Class Constructor	
        public AlertSummaryTableModel(GemEventSituationInfo data) {        	
            super();     
            tableData = data;
        }
        
        //********************************************   Implement inherited methods	        
		public int getColumnCount() {
			return 2;
		}     
        
        /**
         * Every row index maps to the same situation object, because the table has only one row.
         */
        public Object getRowData(int rowIndex) {        	
        	return tableData;
        }			
        
		public String getColumnName(int column) {
			String columnName = null;
			
			switch (column) {
				case 0:
					// The bundle is looked up on every call. A missing key throws
					// MissingResourceException. Any other column gets a null header.
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
					break;
					
				case 1:					
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Date");
					break;							

				default:
					break;
			}
			return columnName;			
		} 		
        		
		public int getRowCount() {
			// There is always exactly one row, even when the situation is null. In that case both
			// cells show empty text.
			return 1;
		}     
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value = null;
			String valueStr = null;	
			
			// A null situation yields empty strings rather than a NullPointerException.
			if (tableData == null) {
				return "";
			}
			
			switch (columnIndex) {
				case 0:					
					if (tableData.getReasonDesc() != null) {						
						valueStr = tableData.getReasonDesc();
					}
					else {
						valueStr = "";
					}
					break;
						
				case 1:
					if (tableData.getSysCreateDate() != null) {
						// The date text comes from toString, so its format depends on the class of
						// the returned date.
						valueStr = tableData.getSysCreateDate().toString();
					}
					else {
						valueStr= "";
					}						
					break;
	
				default:
					break;
			}
			value = valueStr;					
			return value;
		}
		
        public boolean isCellEditable(int row, int col) {
            return false;
        }		
	}
}
