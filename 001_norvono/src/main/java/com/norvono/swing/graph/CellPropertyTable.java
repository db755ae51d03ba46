package com.norvono.swing.graph;

import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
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
 * CellPropertyTable is a JTable that shows properties for a cell.
 */
public class CellPropertyTable extends JTable {
    
    //some constants
    private final int TYPE_COLUMN = 0;
    /**
     * The column indices also index each row's String array: element 0 is the type and element 1
     * is the value.
     */
    private final int VALUE_COLUMN = 1;
    
    //the model
    private CellPropertyModel model;
    
    //the column names
    private String col_1_name;
    private String col_2_name;
    
    //action listeners
    private ArrayList copyListenerList;
    
    /**
     * Standard Constructor for a CellPropertyTable.
     */
    public CellPropertyTable () {
        //super
        super();
        
        //internationalization setup
        ResourceBundle cellPropertyBundle = ResourceBundle.getBundle("resource/easVisualizer");
        
        //create objects
        model = new CellPropertyModel();
        // The resource bundle must define the keys Type and Value. Otherwise getString throws
        // MissingResourceException and the table cannot be constructed.
        col_1_name = cellPropertyBundle.getString("Type");
        col_2_name = cellPropertyBundle.getString("Value");
        
        //add properties to the tables
        this.setModel(model);
        
        //set the column renderers
        this.setupColumns();
        this.setRowSelectionAllowed(false);
        
        //set table properties
        this.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        
        //register action map & listeners
        this.getActionMap().put("EASTableCopy", new CustomCopyAction());
        // The binding goes into the table's focused input map. While the table has focus, Ctrl+C
        // runs the custom action and notifies the registered copy listeners instead of using the
        // look-and-feel copy binding.
        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "EASTableCopy");
    }
    
    /**
     * Set the tables data model.
     * 
     * @param data The tables data model.
     */
    public void setModelData(Collection data) {
        model.setData(data);
    }
    
    /**
     * Setup the columns with their rendering information.
     */
    private void setupColumns() {
        //one renderer shared by both columns
        EASDefaultTableCellRenderer rend = new EASDefaultTableCellRenderer(this);
        
        //column 1
        TableColumn titleCol = this.getColumnModel().getColumn(TYPE_COLUMN);
        // getColumn depends on the columns that setModel has already created, so setupColumns must
        // run after the model is installed.
        titleCol.setCellRenderer(rend);
        titleCol.sizeWidthToFit();
        
        //column 2
        TableColumn createDateCol = this.getColumnModel().getColumn(VALUE_COLUMN);
        createDateCol.setCellRenderer(rend);
        createDateCol.sizeWidthToFit();        
    }
    
    /**
     * Give the table properties column names.
     * 
     * @param name_1 The name of the first column.
     * @param name_2 The name of the second column.
     */
    public void setColumnNames(String name_1, String name_2) {
        // No model event is fired here. The existing columns get the new header values directly.
        col_1_name = name_1;
        col_2_name = name_2;
        this.getColumnModel().getColumn(TYPE_COLUMN).setHeaderValue(name_1);
        this.getColumnModel().getColumn(VALUE_COLUMN).setHeaderValue(name_2);
        if (this.getTableHeader() != null) {
            this.getTableHeader().repaint();
        }
    }
    
    //************************************************************************//
    //  ACTION LISTENER METHODS                                               //
    //************************************************************************//
    /**
     * Add another ActionListener that is to be fired when a custom copy event happens.
     * 
     * @param listener The ActionListener that is to be added.
     */
    public void addCustomCopyActionListener(ActionListener listener) {
        // The list is created on first registration; a null list means no listener has been added.
        if (copyListenerList == null) {
            copyListenerList = new ArrayList();
        }
        // A listener is registered at most once, as judged by equals.
        if (! copyListenerList.contains(listener)) {
            copyListenerList.add(listener);
        }
    }
    
    /**
     * Fires all of the action listeners a custom copy action has occurred.
     * 
     * @param cpevent The copy event.
     */
    private void fireCopyActionPerformed(ActionEvent cpevent) {
        if (copyListenerList != null) {
            if (copyListenerList.size() > 0) {
                int listcnt = copyListenerList.size();
                // Listeners are notified newest first, and all of them receive the same event
                // object.
                for (int i = listcnt - 1; i >= 0; i--) {
                    ActionListener listener = (ActionListener) copyListenerList.get(i);
                    listener.actionPerformed(cpevent);
                }
            }
        }
    }
    
    //************************************************************************//
    //  INNER CLASS:  CUSTOM COPY ACTION                                      //
    //************************************************************************//
    /**
     * CustomCopyAction is an action that fires off a custom copy event with the
     * table.
     */
    private class CustomCopyAction extends AbstractAction {
        
        /**
         * Standard Constructor.  
         */
        public CustomCopyAction() {
            super();
        }
        
        /**
         * Process the copy action.
         * 
         * @param event The ActionEvent that instigated the copy
         */
        public void actionPerformed(ActionEvent event) {
            // The event from the key binding is forwarded unchanged.
            fireCopyActionPerformed(event);
        }
    }

    
    //************************************************************************//
    //  INNER CLASS:  CellPropertyModel                                       //
    //************************************************************************//
    /**
     * CellPropertyModel is the data model for a CellPropertyTable.  This holds
     * the data in rows and the column count.  It also finds the corresponding data
     * for each column in a row.
     */
    public class CellPropertyModel extends AbstractTableModel {
        //the data list
        private ArrayList data = null;
        
        /**
         * Standard Constructor.  This will make the data available for the table.
         * 
         */
        public CellPropertyModel() {
            //create data
            data = new ArrayList();
        }
        
        /**
         * Return the class information.
         * 
         * @param columnIndex Index of the column in question.
         * 
         * @return The class type.
         */
        public Class getColumnClass(int columnIndex) {
            Class retVal = null;

            // Both columns report String; any other index yields null.
            switch (columnIndex) {
                case TYPE_COLUMN :
                    retVal = String.class;
                    break;
                case VALUE_COLUMN :
                    retVal = String.class;
                    break;                    
            }

            return retVal;
        }
        
        /**
         * Return the count of the number of columns in the table.
         * 
         * @return The count of the number of columns (Type & Value)
         */
        public int getColumnCount() {
            //send back 2 - the type and the value
            return 2;
        }
        
        /**
         * Return the name of the column in the table.
         * 
         * @param columnIndex The index of the column.
         * 
         * @return The name of the column.
         */
        public String getColumnName(int columnIndex) {
            // An unknown column index yields an empty name.
            String retVal = "";
            switch (columnIndex) {
                case TYPE_COLUMN:
                    retVal = col_1_name;
                    break;
                case VALUE_COLUMN:
                    retVal = col_2_name;
                    break;
            }
            return retVal;
        }
        
        /**
         * Return the row count of this table.
         * 
         * @return The row count of this table (size of data list).
         */
        public int getRowCount() {
            //send back size of list
            int retVal = 0;
            if (data != null) {
                retVal = data.size();
            }
            return retVal;
        }
        
        /**
         * Get the value at the specified row & column.
         * 
         * @param rowIndex The row to search.
         * @param columnIndex The column to search.
         * 
         * @return The type or value string of the row, empty if the row holds no string array.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            //get the object
            Object retVal = null;
            // rowIndex must lie within the data list, or ArrayList.get throws.
            Object data_obj = this.data.get(rowIndex);
            
            //drill down based upon the column
            switch (columnIndex) {
                case TYPE_COLUMN:
                case VALUE_COLUMN:
                    // For the row {"Color", "Red"}, column 0 gives "Color" and column 1 gives
                    // "Red". Rows that are not String arrays display as empty, and a column index
                    // outside 0 and 1 yields null.
                    if (data_obj instanceof String []) {
                        retVal = ((String [])data_obj)[columnIndex];
                    } else {
                        retVal = "";
                    }
                    break;
            }
            return retVal;
        }
        
        /**
         * Set the data of this model.
         * 
         * @param vector The collection of objects to put into this model.
         */
        public void setData (Collection vector) {
            //add to data list
            this.data.clear();
            // This call replaces the contents rather than appending. Elements are copied into the
            // model's own list, so later changes to the passed collection are not shown.
            this.data.addAll(vector);
            
            //fire changed event
            this.fireTableDataChanged();
        }
    }
}
