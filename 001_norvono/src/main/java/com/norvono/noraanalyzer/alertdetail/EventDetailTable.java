package com.norvono.noraanalyzer.alertdetail;

import com.norvono.gemevent.GemEventInfo;
import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Display the tabular representation of the information about the event in the situation and detail view
 */

class EventDetailTable extends JTable {
	
	/**
	 * Field initialisers run only after super() returns. The JTable constructor installs a model
	 * and calls tableChanged, so at that point this field is still null.
	 */
	private EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(this);
	private EASDefaultTableCellRenderer rightCellRenderer;	
	// add support for copy to clipboard events		
	private ArrayList copyListenerList;	
	/**
	 * One static formatter is shared by every instance. It gives two decimals and groups by
	 * thousands without a leading zero. For example, 1234.5 becomes "1,234.50" and 0.5 becomes
	 * ".50".
	 */
	private static DecimalFormat twoDigitsToRightOfDecimalFormatter = new DecimalFormat("###,###.00");
	
	/**
	 * Create the table using the table model, the table cell renderer and an alignment renderer 
	 * @see com.norvono.swing.table.EASDefaultTableCellRenderer
	 * @param eventList a list of event detail data objects
	 */						
	public EventDetailTable(List eventList) {
		super();
		
		// set the data model
		EventDetailsTableModel model = new EventDetailsTableModel(eventList);
		this.setModel(model);
		
		// set the cell renderer and alignment
		cellRenderer.resetRenderer();
		rightCellRenderer = new EASDefaultTableCellRenderer(this);
		rightCellRenderer.setAlignment(SwingConstants.RIGHT);
		TableColumnModel columnModel = this.getColumnModel();				
		// Columns 0 to 4 share the left renderer and columns 5 and 6 use the right-aligned one.
		// These indices must match the seven columns of the model.
		columnModel.getColumn(0).setCellRenderer(cellRenderer);
		columnModel.getColumn(1).setCellRenderer(cellRenderer);
		columnModel.getColumn(2).setCellRenderer(cellRenderer);
		columnModel.getColumn(3).setCellRenderer(cellRenderer);
		columnModel.getColumn(4).setCellRenderer(cellRenderer);		

		// Quantity and value are right-aligned so that the decimal points line up.
		columnModel.getColumn(5).setCellRenderer(rightCellRenderer);		
		columnModel.getColumn(6).setCellRenderer(rightCellRenderer);		
		
		// turn on test cell grid lines
		this.setShowGrid(true);
			
		Dimension min = new Dimension(10,10);
		this.setMinimumSize(min);
		
		ListSelectionModel selectionModel = this.getSelectionModel();
		// Several separate row ranges can be selected at once.
		selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// Do not show horizontal lines
		this.setShowHorizontalLines(false);
		
		// wire up support for copy to clipboard
		CustomCopyAction copyAction = new CustomCopyAction();
		// Add the Action to the KeyBoard mapping to enable keyboard accelerators
		this.getActionMap().put("EASTableCopy", copyAction);
		// add keyboard hot key for [key c] to invoke the action
		this.getInputMap().put( javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK), "EASTableCopy");		
	}
	
	
   /**
    * Same sizing rule as the summary table. An empty or null list gives 250 x 0.
    */
   public Dimension getPreferredScrollableViewportSize() { 	
		// The height of the viewport is the sum of the height of the rows in the table
        Dimension size = new Dimension(250, 0);
        int nRows = getRowCount();
    	for (int i=0; i<nRows; i++) {
        	size.height += getRowHeight(i);    		
    	}
    	return size;
      } 
   
   /**
    * Respond to table changes by resetting the cell renderer
    * @param evt -  representation of the change that occured
    */   
	public void tableChanged(TableModelEvent evt) {
		// Guards the call that the JTable constructor makes before field initialisation. After
		// that, every model change resets the renderer before the table repaints.
		if (cellRenderer != null) {
			cellRenderer.resetRenderer();
		}
		super.tableChanged(evt);
	}
	
	//********************************************   Copy to clipboard support
	
	/**
	 * Register a function to be called when the user enters the keystroke to copy the data in the table to the system clipboard
	 * @param aListener the copy function
	 */
	public void addCustomCopyActionListener(ActionListener aListener) {
		if (copyListenerList == null) {
			copyListenerList = new ArrayList();
		}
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
	 * Class representing the content of the table - each row represent a different detail event
	 */ 	
	private class EventDetailsTableModel extends AbstractTableModel {
		private List tableData;
		
		//*********************************************   Class Constructor	
        public EventDetailsTableModel(List data) {        	
            super();     
            tableData = data;
        }
        
        //********************************************   Implement inherited methods	
        
		public int getColumnCount() {
			return 7;
		}     
        
        public Object getRowData(int rowIndex) {        	
        	// A row past the end of the list gives null instead of throwing. A negative index is
        	// still passed to List.get.
        	if (tableData != null && rowIndex < tableData.size()) {
        		return tableData.get(rowIndex);
        	} else {
        		return null;
        	}
        }			
        
		public String getColumnName(int column) {
			String columnName = null;
			
			switch (column) {
				case 0:
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Date");
					break;
					
				case 1:					
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("EventType");							
					break;

				case 2:
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCodeDescription");							
					break;
								
				case 3:
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID");							
					break;
					
				case 4:
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("EventReference");							
					break;
					
				case 5:
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Quantity");							
					break;
					
				case 6:
					columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");							
					break;
	
				default:
					break;
			}
			return columnName;			
		} 		
        		
		public int getRowCount() {
			if (tableData != null) {
				// The list is kept by reference. Later changes to it raise no model event, so the
				// owner builds a new table for new data.
				return tableData.size();							
			} else {
				return 0;
			}
		}     
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			Object value = null;
			String valueStr = null;	
			// Every element of the list must be a GemEventInfo, or this cast throws
			// ClassCastException.
			GemEventInfo info = (GemEventInfo) getRowData(rowIndex);
			// A null or out-of-range row leaves every cell null.
			if (info != null) {				
				switch (columnIndex) {
					case 0:
						if (info.getSysCreateDate() != null) {
							valueStr = info.getSysCreateDate().toString();
						}
						else {
							valueStr= "";
						}						
						break;
						
					case 1:
						valueStr = info.getEventTypeDesc();
						break;
							
					case 2:
						valueStr = info.getDsrcCode() + " - " + info.getDsrcDesc();
						break;

					case 3:
						valueStr = info.getDsrcAcct();
						break;

					case 4:
						valueStr = info.getEventRef();
						break;

					case 5:
						
						valueStr = twoDigitsToRightOfDecimalFormatter.format(info.getEventQty());
						break;
						
					case 6:						
						valueStr = twoDigitsToRightOfDecimalFormatter.format(info.getEventValue());
						break;
						
					default:
						break;
				}
			}
			value = valueStr;					
			return value;
		}
		
        public boolean isCellEditable(int row, int col) {
            return false;
        }		
	}
}
