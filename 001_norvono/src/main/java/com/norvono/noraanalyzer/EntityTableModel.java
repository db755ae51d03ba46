/*
 * Read-only Swing table model with four fixed columns, titled first name, middle name, last name
 * and address from the easVisualizer resource bundle. The rows come from a private list that
 * setData replaces.
 */
package com.norvono.noraanalyzer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

public class EntityTableModel extends AbstractTableModel {
    protected static Logger logger = Logger.getLogger(EntitySearchResultTableModel.class.getName());
    private ArrayList data = new ArrayList();

    public int getColumnCount() {
        return 4;
    }

    /**
     * Indexes 0 to 3 map to the headers; any other index gives an empty string.
     */
    public String getColumnName(int col) {
        String columnName = "";

        switch (col) {
        case 0:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("FirstName");
            break;

        case 1:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("MiddleName");
            break;

        case 2:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("LastName");
            break;

        case 3:
            columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Address");
            break;
        }

        return columnName;
    }

    public int getRowCount() {
        int rows = 0;

        if (data != null) {
            rows = data.size();
        }

        return rows;
    }

    public Object getValueAt(int row, int col) {
        return null;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Copies the elements in and fires a full data change so attached tables reload. A null
     * collection throws after the list has been cleared.
     */
    public void setData(Collection list) {
        data.clear();
        data.addAll(list);

        fireTableDataChanged();
    }
}
