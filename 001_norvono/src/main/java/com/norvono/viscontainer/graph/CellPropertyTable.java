package com.norvono.viscontainer.graph;

import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Read-only two-column table of type and value pairs. Ctrl+C is routed to copy listeners added by
 * callers.
 */
public class CellPropertyTable extends JTable {
	
	private final int TYPE_COLUMN = 0;	
	private final int VALUE_COLUMN = 1;
	private CellPropertyModel model = new CellPropertyModel();
	/**
	 * Read from the resource bundle when the table is built. A missing bundle or key throws
	 * MissingResourceException.
	 */
	private String col_1_name = ResourceBundle.getBundle("resource/easVisualizer").getString("Type");
	private String col_2_name = ResourceBundle.getBundle("resource/easVisualizer").getString("Value");
	private ArrayList copyListenerList;

    public CellPropertyTable(){
	    super();
	    // The model must be set before setupColumns, because the column objects it reads are
	    // created from the model's column count.
	    setModel(model);
		setupColumns();
		setRowSelectionAllowed(false);
		setAutoResizeMode(AUTO_RESIZE_NEXT_COLUMN);
		getActionMap().put("EASTableCopy", new CustomCopyAction());
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK), "EASTableCopy");

    }
    
    public void setModelData(Collection data) {
		model.setData(data);
    }
    
	private void setupColumns() {
		EASDefaultTableCellRenderer rend = new EASDefaultTableCellRenderer(this);
		TableColumn typeColumn = getColumnModel().getColumn(TYPE_COLUMN);
		typeColumn.setCellRenderer(rend);
		typeColumn.sizeWidthToFit();
		TableColumn valueColumn = getColumnModel().getColumn(VALUE_COLUMN);
		valueColumn.setCellRenderer(rend);
		valueColumn.sizeWidthToFit();
	}
	
	
	
	/**
	 * The new names are returned by the model from now on, and the existing columns get them as
	 * their header values.
	 */
	public void setColumnNames(String col1, String col2) {
		col_1_name = col1;
		col_2_name = col2;
		getColumnModel().getColumn(TYPE_COLUMN).setHeaderValue(col1);
		getColumnModel().getColumn(VALUE_COLUMN).setHeaderValue(col2);
		if (getTableHeader() != null) {
			getTableHeader().repaint();
		}
	}

	public void addCustomCopyActionListener(ActionListener l) {
		if (copyListenerList == null) {
			copyListenerList = new ArrayList();
		}
		if (!copyListenerList.contains(l)) {
			copyListenerList.add(l);
		}
	}
	
	private void fireCopyActionPerformed(ActionEvent e) {
		if ( copyListenerList != null && copyListenerList.size() > 0) {

			// Listeners are called newest first, the same order as in the other copy-enabled
			// views.
			for (int i = copyListenerList.size() -1; i >=0; i--) {
				((ActionListener)copyListenerList.get(i)).actionPerformed(e);
			}
		}
	}
	
	private class CustomCopyAction extends AbstractAction {

		/* (non-Javadoc)
		 * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			fireCopyActionPerformed(e);
		}

	}
	
	public class CellPropertyModel extends AbstractTableModel
	{
		private ArrayList data = new ArrayList();
	
		public CellPropertyModel () { 
			super();   
		}


	
		/**
		 * Get class of cell by column.
		 * @param column The column index.
		 * @return Class object of sepecified column.
		 */
		public Class getColumnClass(int column) {
			Class classType = null;
			switch(column){
				case TYPE_COLUMN :
					// Both columns are String. The class is resolved on first use and cached in
					// the static field.
					classType = stringClass == null ? (stringClass = CellPropertyTable.loadClass("java.lang.String")) : stringClass;
					break;
				case VALUE_COLUMN :
					classType = stringClass == null ? (stringClass = CellPropertyTable.loadClass("java.lang.String")) : stringClass;
					break;
			}
			return classType;
		}
	
		/**
		 * Returns number of columns in this table model.
		 * @return Number of columns currently defined.
		 */
		public int getColumnCount(){
			return 2;
		}
	
		/**
		 * Returns current name of requested 'column'.
		 * @param column The column index.
		 * @return Name of specified column.
		 */
		public String getColumnName(int column){
			String colName = "";
			switch(column){
				case TYPE_COLUMN :
					colName = col_1_name;
					break;
				case VALUE_COLUMN :
					colName = col_2_name;
					break;
			}
			return colName;
		}
	
		/**
		 * Returns number of rows in model.
		 * @return Number of rows in this table.
		 */
		public int getRowCount(){
			int size = 0;
			if(data != null){
				size = data.size();
			}
			return size;
		}

		/**
		 * Returns specified value for requested column.
		 * @param row The row index.
		 * @param column The column index.
		 * @return Object value at specified location.
		 */
		public Object getValueAt(int row, int column){
			String value = null;
			// A String[] row must hold at least two elements. Any other row object shows as an
			// empty cell.
			Object rowData = data.get(row);
			switch(column){
				case TYPE_COLUMN :
				case VALUE_COLUMN :
					if(rowData instanceof String[]){
						value = ((String[])rowData)[column];
					}
					else{
						value = "";
					}
					break;
				default :
					break;
			}
			return value;
		}
		
		/**
		 * The collection's contents are copied, so later changes to the caller's collection are
		 * not shown. A null argument throws from addAll.
		 */
		public void setData(Collection data) {
			this.data.clear();
			this.data.addAll(data);
			fireTableDataChanged();
		} 
	}




	// resolves a class by name, rethrowing a missing class as NoClassDefFoundError
	private static Class resolveClass(String className) {
	  	Class returnClass = null;
	  	try {
	  		returnClass = Class.forName(className);
	  	} catch (ClassNotFoundException ex) {
	  		// A missing class becomes an Error, with the original exception kept as its cause.
	  		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	  	}
	  	return returnClass;
	}
	static Class stringClass;
	static Class loadClass(String inStr) {
		return resolveClass(inStr);
	}
}
