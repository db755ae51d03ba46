/*
 * Shows a list of event records as a read-only seven-column table, wrapped in a SortedTableModel
 * that starts sorted on column 0, and opens an EventDetailsDialog for the selected row on Enter or
 * a left double-click. The inner model reads each cell from the row object at that list index.
 * Sorting reorders rows, so view rows are mapped back to base rows before the row object is looked
 * up. Ctrl+C puts the selected row's text on the clipboard and then calls registered copy
 * listeners. The single cell renderer shared by every column is reset on each model change.
 */
package com.norvono.viscontainer.alertdetail;

import com.norvono.entity.EntityInfo;
import com.norvono.gemevent.GemEventInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;
import com.norvono.viscontainer.views.gem.eventdetails.EventDetailsDialog;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

class EventDetailTable extends JTable{
    /**
     * One renderer instance serves all seven columns, so its state is reset in tableChanged before
     * each model change is applied.
     */
    private EASDefaultTableCellRenderer cellRenderer = new EASDefaultTableCellRenderer(this);
    /**
     * Created on the first add and null until then, which is why the remove and fire methods check
     * for null.
     */
    private ArrayList copyListenerList;
    /**
     * Always two decimals with grouping, e.g. 1234.5 gives "1,234.50" and 0 gives "0.00"; shared
     * by every instance because it is static.
     */
    private static DecimalFormat currencyValueFormatter = new DecimalFormat("###,##0.00");
    private EntityInfo entityInfo = null;
    private Frame parentFrame = null;

    public EventDetailTable(List tableData, EntityInfo entityInfo, Frame parentFrame){
        super();
        this.entityInfo = entityInfo;
        this.parentFrame = parentFrame;
        EventDetailsTableModel model = new EventDetailsTableModel(tableData);
        SortedTableModel sortedModel = new SortedTableModel(model,this);
        sortedModel.setSortColumn(0);
        sortedModel.setSortDirection(false);
        // setModel rebuilds the column model from the sorted model's seven columns, so the
        // renderers below must be assigned after this call.
        setModel(sortedModel);

        cellRenderer.resetRenderer();
        getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(5).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(6).setCellRenderer(cellRenderer);



        setShowGrid(true);
        this.setMinimumSize(new Dimension(10,10));
        // Several rows can be selected, but copy and the dialog use getSelectedRow, which returns
        // only the lowest selected index.
        getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setShowHorizontalLines(false);
        // Bound in the focused-component input map, so while the table has focus Ctrl+C runs
        // CustomCopyAction.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK ), "EASTableCopy");

        // Enter opens the details dialog for the selected row, the same as a left double-click.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0 ), "showInfo");
        getActionMap().put("showInfo", new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                showEventDetailDialog();
            }
        });


        addMouseListener(new EventDetailTableMouseListener());

    }

    // Viewport is tall enough to show every row
    public Dimension getPreferredScrollableViewportSize() {
        // Sums each row's height, e.g. three rows of 16 px give 250x48; an empty table gives
        // height 0, and the width is always 250 whatever the column widths.
        int height = 0;
        for (int i = 0;i<getRowCount();i++){
            height += getRowHeight(i);
        }

        return new Dimension(250, height);
    }


    public void tableChanged(TableModelEvent e) {
        // JTable's own constructor calls setModel and so tableChanged before this class's field
        // initializers run, when cellRenderer is still null.
        if (cellRenderer != null)
            cellRenderer.resetRenderer();
        super.tableChanged(e);
    }


    /**
     * Adds a listener that will be called after the default
     * copy to clipboard action is executed.  By default the
     * selected row is placed on the clipboard.
     *
     * @param action ActionListener The action listener to call after the copy action
     */
    public void addCustomCopyActionListener(ActionListener action) {
        // Duplicates (by equals) are ignored, so a listener added twice is still called once per
        // copy.
        if (copyListenerList == null)
            copyListenerList = new ArrayList();
        if (!copyListenerList.contains(action))
            copyListenerList.add(action);
    }

    /**
     * Removes a listener that will be called after the default
     * copy to clipboard action is executed.
     *
     * @param action ActionListener The ActionListener to remove
     */
    public void removeCopyActionListener(ActionListener action) {
        // Removes only if present; removing from a list that was never created does nothing.
        if (copyListenerList != null && copyListenerList.contains(action))
            copyListenerList.remove(action);
    }


    /**
     * Fires the copy action listeners
     *
     * @param event ActionEvent
     */
    private void fireCopyActionPerformed(ActionEvent event) {
        if (copyListenerList != null && copyListenerList.size() > 0) {
            // Walks from the end, so the most recently added listener is called first, e.g. adding
            // A then B calls B then A; an exception from one listener stops the rest.
            for (int i = copyListenerList.size() - 1; i >= 0; i--) {
                ActionListener listener = (ActionListener) copyListenerList.get(i);
                listener.actionPerformed(event);
            }
        }
    }


    private void addSelectedRowToClipboard() {
        // Only the lowest selected row is copied, even when several rows are selected.
        String tableRowText = Utilities.getClipboardTextForTableRow(this, getSelectedRow(), false);
        Utilities.setClipboard(tableRowText);

    }

    private void showEventDetailDialog(){
        try {
            // -1 means nothing is selected, and then nothing happens.
            if (getSelectedRow() >= 0) {
                SortedTableModel sortedModel = (SortedTableModel) getModel();
                // The view index must be converted to the base index, since after sorting, view
                // row 0 can be any list element and using it directly would open the wrong event.
                int tableRow = sortedModel.getBaseTableRow(getSelectedRow());
                // getRowData returns null when the index is past the list end, so the instanceof
                // check then skips the dialog.
                Object rowObj = ( (EventDetailsTableModel) (sortedModel).getTableModel()).getRowData(tableRow);
                if (rowObj instanceof GemEventInfo){
                    // The dialog gets the parent frame and entity passed to this table's
                    // constructor, along with the chosen event.
                    EventDetailsDialog eventDetails = new EventDetailsDialog(parentFrame, entityInfo, (GemEventInfo) rowObj);
                }

            }
        } catch (Exception e) {
            // Any failure while resolving the row or building the dialog is printed, and the table
            // stays usable.
            e.printStackTrace();
        }
    }


    /**
     * Adapts the list to the table; the list reference is kept as given, not copied, so the rows
     * read from whatever it holds when asked.
     */
    private class EventDetailsTableModel extends AbstractTableModel{
        private List tableData;

        public EventDetailsTableModel(List tableData){
            super();
            this.tableData = tableData;
        }

        public int getColumnCount() {
            // Fixed at 7 to match the cases in getColumnName and getValueAt and the seven renderer
            // assignments in the constructor.
            return 7;
        }

        /**
         *getRowData
         *
         * @param rowNumber int
         * @return Object
         */
        public Object getRowData(int rowNumber){
            Object returnVal = null;
            // Returns null when the list is null or the index is at or past its size.
            if (tableData != null && rowNumber < tableData.size()){
                returnVal = tableData.get(rowNumber);
            }
            return returnVal;
        }

        public String getColumnName(int columnIndex) {
            String columnName = null;
            switch (columnIndex){
                case 0:
                    // The resource bundle is looked up on each call; an index outside 0 to 6
                    // returns null.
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
            }
            return columnName;
        }

        public int getRowCount() {
            if (tableData != null)
                return tableData.size();
            else return 0;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Object returnVal = null;
            // Every list element must be a GemEventInfo, or this cast throws.
            GemEventInfo currItem = (GemEventInfo)getRowData(rowIndex);
            if (currItem != null){
                switch (columnIndex){
                    case 0:
                        returnVal = currItem.getSysCreateDate();
                        break;
                    case 1:
                        returnVal = currItem.getEventTypeDesc();
                        break;
                    case 2:
                        // Joins code and description with " - ", e.g. code "A1" and description
                        // "Main" give "A1 - Main"; a null part is appended as "null".
                        returnVal = new StringBuffer().append(currItem.getDsrcCode()).append(" - ").append(currItem.getDsrcDesc()).toString();
                        break;
                    case 3:
                        returnVal = currItem.getDsrcAcct();
                        break;
                    case 4:
                        returnVal = currItem.getEventRef();
                        break;
                    case 5:
                        // Quantity uses the same two-decimal format as value, so 3 shows as
                        // "3.00"; both columns hold formatted strings, not numbers.
                        returnVal = currencyValueFormatter.format(currItem.getEventQty());
                        break;
                    case 6:
                        returnVal = currencyValueFormatter.format(currItem.getEventValue());
                        break;
                }
            }

            return returnVal;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Every cell is read-only, so double-clicks reach the mouse listener instead of
            // starting an edit.
            return false;
        }
    }

    private class EventDetailTableMouseListener implements MouseListener{
        public void mouseClicked(MouseEvent e) {
            // Only a left click with a click count of exactly 2 opens the dialog; a triple click,
            // with count 3, does not open it again.
            if (e.getButton() == MouseEvent.BUTTON1){
                if (e.getClickCount() == 2){
                    showEventDetailDialog();
                }
            }
        }

        public void mousePressed(MouseEvent e) {

        }

        public void mouseReleased(MouseEvent e) {

        }

        public void mouseEntered(MouseEvent e) {

        }

        public void mouseExited(MouseEvent e) {

        }
    }

    private class CustomCopyAction extends AbstractAction {
        public CustomCopyAction() {
            super();
        }

        public void actionPerformed(ActionEvent event) {
            // The clipboard is set before the listeners fire, so a listener can read or replace
            // what was just copied.
            addSelectedRowToClipboard();
            fireCopyActionPerformed(event);
        }
    }
}
