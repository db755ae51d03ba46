/*
 * Shows data source account records in a table whose model is a SortedTableModel wrapped around
 * the inner DataSourceTableModel, so view rows and base rows differ and are converted with
 * getBaseTableRow. Column 0 is computed on each read: the pointer icon appears only in the base
 * row that matches the current single selection. Every model change clears the selection and
 * resets the shared renderer. Callers read the selection back as a DataSourceAccountInfo or its
 * id, and Ctrl+C copies the selected row to the clipboard.
 */
package com.norvono.viscontainer.entityresume;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * An EntityResumeDataSourceTable is a table used to display a list of 'selected' data source records.
 */

public class EntityResumeDataSourceTable extends JTable {

    /**
     * Returned by the model for column 0 of the selected row.
     */
    private Icon selectedIcon;
    private Icon unselectedIcon;
    private EASDefaultTableCellRenderer cellRenderer;

    public EntityResumeDataSourceTable(List theData, List theRoles) {
        this.cellRenderer = new EASDefaultTableCellRenderer(this);
        this.selectedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
        this.unselectedIcon = new ImageIcon(getClass().getResource("/image/transparent_6x7.gif"));
 	DataSourceTableModel theModel = new DataSourceTableModel(theData, theRoles);
        SortedTableModel sModel = new SortedTableModel(theModel, this);
        // Column 2 holds the display date, so the table opens sorted by that column in descending
        // order.
        sModel.setSortColumn(2);
		// descending
		sModel.setSortDirection(false);
	    this.setModel(sModel);
	    // Column 0 gets the icon renderer; columns 1 to 4 share one renderer instance, which is
	    // the one tableChanged resets.
	    this.getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
	    this.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
	    this.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
	    this.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
	    this.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
            // Keeps the icon column only a few pixels wide.
            this.getColumnModel().getColumn(0).setMaxWidth(5);
            this.getColumnModel().getColumn(0).setPreferredWidth(3);
            this.setMinimumSize(new Dimension(10, 10));
            // Single selection keeps at most one row showing the pointer icon and lets
            // getSelectedRow alone identify the row for lookups and copying.
            this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.getActionMap().put("EASTableCopy", new CustomCopyAction());
            this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");
    }

	/**
	 * Sizes the viewport to fit every row. For example, 3 rows of 16 pixels give 250 x 48. An
	 * empty table gives a height of 0.
	 */
	public Dimension getPreferredScrollableViewportSize() { 
	    int the_height = 0;
	    int the_width = 250;
	    for (int i=0; i<getRowCount(); i++) {
	    	the_height += (getRowHeight(i));
	    }

	    return new Dimension(the_width, the_height);
	}

	/**
	 * The selection is cleared first so that an old view index cannot end up pointing at a
	 * different record after the data or sort order changes. The renderer is then reset before
	 * super.tableChanged repaints.
	 */
	public void tableChanged(TableModelEvent e) {
	    this.clearSelection();
	    if (cellRenderer != null) {
	    	cellRenderer.resetRenderer();
	    }
	    
	    super.tableChanged(e);
	}

	/**
	 * Returns the same text wherever the mouse is.
	 */
	public String getToolTipText(MouseEvent e) {
        	return ResourceBundle.getBundle("resource/tooltip").getString("entityResumeDataSourceTable.table.row").toString();
	}

    	private class DataSourceTableModel extends AbstractTableModel {

	    private List theData;
	    private List theRoles;

	    public DataSourceTableModel(List theData, List theRoles) {
	    	this.theData=theData;
	    	this.theRoles=theRoles;
	    }

	    public int getColumnCount() {
	    	return 5;

	    }

	    /**
	     * Only the upper bound is checked; an index past the end yields null.
	     */
	    public Object getRowData(int rowIndex) {
	    	Object rowData = null;
	    	if (rowIndex < this.theData.size()) {
	    		rowData = this.theData.get(rowIndex);
	    	}

			return rowData;
	    }

		public Class getColumnClass(int col)  {
		   	// Any column outside 0 to 4 falls back to String.
		   	Class columnClass = String.class;
		   	switch(col)
		   	{
	   		case 0:
	   			columnClass = Icon.class;
	   			break;	   	
	   		case 1:
		   		columnClass = String.class;
		   		break;
	   		case 2:
	   			columnClass = Date.class;
	   			break;
	   		case 3:
	   		case 4:
		   		columnClass = String.class;
		   		break;
	   		}
	   		return columnClass; 
		}

	    public String getColumnName(int col) {
	        String colName = null;
	    	switch(col)
	    	{
	    	case 0:
	    		colName="";
	    		break;
	        		
	    	case 1:
	    		colName = ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_Description");
	    		break;
	    	case 2:
	    		colName = ResourceBundle.getBundle("resource/easVisualizer").getString("CreationDate");
	    		break;
	    	case 3:
	    		colName = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID");
	        	break;
	    	case 4:
	    		colName = ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalReference");
	    		break;
	    	}
	    	return colName;
	    }

		public int getRowCount() {
		    if (this.theData != null){
		        return this.theData.size();
		    }
		    return 0;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
		    return false;
		}

	    /**
	     * rowIndex is a base-model row. The cast requires every list element to be a
	     * DataSourceAccountInfo.
	     */
	    public Object getValueAt(int rowIndex, int columnIndex) {
	    	Object value = null;
	    	DataSourceAccountInfo info = (DataSourceAccountInfo)this.theData.get(rowIndex);
	    	switch(columnIndex){
	    
	    	case 0:
                // Which row is currently selected
                int selectedRow = getSelectionModel().getMinSelectionIndex();
                int selRow = -1;
                if (selectedRow > -1)
                    selRow = ((SortedTableModel)getModel()).getBaseTableRow(selectedRow);

                // Should the selected icon be displayed in this row?
                if (rowIndex == selRow)
                    value = selectedIcon;
                else
                    value = null;
	    		break;
	    		
	    	case 1:
				// Shows the code and the description joined by " - ".
				value = new StringBuffer()
				.append(info.getDsrcCode())
				.append(" - ")
				.append(info.getDescript())
				.toString();
	    		break;
	    		
	    	case 2:
	    		value = info.getDisplayDate();
	    		break;
	    		
	    	case 3:
	    		value = info.getAcct();
	    		break;
	    		
	    	case 4:
	    		value = info.getRef();
	    		break;
	    	}
	    	return value;
	    	
	    }

    } // End Class DataSourceTableModel

    /**
     * Maps the selected view row to its base row, then reads from the inner model under the sorted
     * wrapper. Returns null when nothing is selected.
     */
    public DataSourceAccountInfo getSelectedRowInfo() {
    	DataSourceAccountInfo info = null;
		if (this.getSelectedRow() >= 0) {
		    int modelRow = ((SortedTableModel)getModel()).getBaseTableRow(this.getSelectedRow());
	        info = (DataSourceAccountInfo)((DataSourceTableModel)((SortedTableModel)getModel()).getTableModel()).getRowData(modelRow);
		}
		return info;
    }

    // returns the dataSourceVO ID of the selected dataSourceAccount in the table.
    public long getSelectedRowDataSourceVOID() {
    	// A result of -1 means that no row is selected.
    	long id = -1;
        
    	DataSourceAccountInfo info = this.getSelectedRowInfo();
        if (info != null)
            id = info.getId();
            
        return id;
    }

    private class CustomCopyAction extends AbstractAction {

       public CustomCopyAction() {
           super();
       }

       public void actionPerformed(ActionEvent e) {                
            addSelectedRowToClipboard();
       }

    }
    

   private void addSelectedRowToClipboard() {
   	
   		// Copies only the single selected row, in the text form built by Utilities.
   		String clipBoardText = Utilities.getClipboardTextForTableRow(this, this.getSelectedRow(), false);
   		Utilities.setClipboard(clipBoardText);
   		
   }

	
}
