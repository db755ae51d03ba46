package com.norvono.swing;

import javax.swing.JTable;

/**
 * Kept by a panel holding several ValidatingJTables: remembers the table that had the focus
 * last, so a table can check the row the user is leaving in another table before it lets a cell
 * be edited.
 */
public interface TableFocusTracker {

    public JTable getMostRecentlyFocusedTable();

    public void setMostRecentlyFocusedTable(JTable table);
}
