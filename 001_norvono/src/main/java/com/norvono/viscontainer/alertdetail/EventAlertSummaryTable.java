/*
 * Shows one event situation as a read-only table with one row and two columns: the reason
 * description and the system creation date. The constructor installs the inner model, gives both
 * columns one shared renderer and binds Ctrl+C to CustomCopyAction. That action forwards the key
 * event to the listeners registered through addCustomCopyActionListener, so copying is left to
 * whoever registers rather than done by the table itself.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.swing.table.EASDefaultTableCellRenderer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

/**
 * Single-row table showing the description and date of an event situation.
 */
public class EventAlertSummaryTable extends JTable  {

    private SepConflictInfo sepConflictInfo;

    /**
     * One renderer instance, built with a reference to this table, renders every cell in both
     * columns.
     */
    private EASDefaultTableCellRenderer cellRenderer;

    /**
     * Created lazily on the first registration, so null means no listener was ever added; the
     * remove and fire methods both check for it.
     */
    private ArrayList copyListenerList;

    /**
     * Creates a new instance of EventAlertSummaryTable
     *
     * @param tableData The event situation to show.
     */
    public EventAlertSummaryTable(GemEventSituationInfo tableData) {
        setModel(new AlertSummaryTableModel(tableData));
        cellRenderer = new EASDefaultTableCellRenderer(this);
        getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(1).setCellRenderer(cellRenderer);

        setShowGrid(true);
        setMinimumSize(new Dimension(10, 10));
        getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Row selection is switched off, so clicking the single row does not highlight it as a
        // whole row.
        setRowSelectionAllowed(false);

        ActionMap actionMap = getActionMap();
        actionMap.put("EASTableCopy", new CustomCopyAction());
        // Putting the stroke in this component's own focused input map takes precedence over the
        // Ctrl+C binding the table UI supplies, so the key fires CustomCopyAction while the table
        // has focus.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "EASTableCopy");
    }

    /**
     * Returns a viewport size tall enough for all rows.
     *
     * @return The preferred size of the viewport for this table
     */
    @Override
    public Dimension getPreferredScrollableViewportSize() {
        // Sums the actual row heights, so rows of varying height still fit; with the single row at
        // a height of 16 the result is 250 by 16.
        int fullHeight = 0;
        for (int iter = 0; iter < getRowCount(); iter++) {
            fullHeight += getRowHeight(iter);
        }

        // Arbitrary width
        return new Dimension(250, fullHeight);
    }

    public void addCustomCopyActionListener(ActionListener listener) {
        if (copyListenerList == null) {
            copyListenerList = new ArrayList();
        }

        // A listener already in the list is not added again, so each registered listener is
        // notified at most once per copy.
        if (!copyListenerList.contains(listener)) {
            copyListenerList.add(listener);
        }

    }

    public void removeCopyActionListener(ActionListener listener) {
        if ((copyListenerList != null) && copyListenerList.contains(listener)) {
            copyListenerList.remove(listener);
        }
        
    }

    private void fireCopyActionPerformed(ActionEvent evt) {
        if (copyListenerList != null && copyListenerList.size() > 0) {
            // Walks from the end of the list to the start, so the most recently added listener is
            // notified first.
            for (int i = copyListenerList.size() - 1; i >= 0; i--) {
                ((ActionListener) copyListenerList.get(i)).actionPerformed(evt);
            }
        }
    }
    
    private class CustomCopyAction extends AbstractAction {

        public CustomCopyAction() {
        }

        public void actionPerformed(ActionEvent evt) {
            fireCopyActionPerformed(evt);
        }
    }
    
    private class AlertSummaryTableModel extends AbstractTableModel {

        private GemEventSituationInfo tableData;

        public AlertSummaryTableModel(GemEventSituationInfo tableData) {
            this.tableData = tableData;
        }

        public int getColumnCount() {
            return 2;
        }

        /**
         * The row index is ignored because the model always holds exactly one row.
         */
        public Object getRowData(int row) {
            return tableData;
        }

        public String getColumnName(int column) {
            // Headers are looked up in the resource bundle on every call; any column index other
            // than 0 or 1 yields a null header.
            String columnHeader = null;

            switch (column) {
                case 0:
                    columnHeader = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
                    break;
                case 1:
                    columnHeader = ResourceBundle.getBundle("resource/easVisualizer").getString("Date");
                    break;

            }
            
            return columnHeader;
        }

        public int getRowCount() {
            return 1;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Object colData = null;

            // With no event situation, every cell shows an empty string instead of throwing.
            if (tableData == null) {
                return "";
            }

            switch (columnIndex) {
                case 0:
                    colData = tableData.getReasonDesc() != null ? tableData.getReasonDesc() : "";
                    break;
                case 1:
                    // The creation date is returned as it is, so a null date reaches the renderer
                    // unchanged.
                    colData = tableData.getSysCreateDate();
                    break;
            }

            return colData;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }
    }

}
