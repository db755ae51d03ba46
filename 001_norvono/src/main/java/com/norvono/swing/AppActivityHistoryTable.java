/*
 * Shows activity history records in a read-only five-column table: date, code, status, user and
 * comment. The records sit in an inner AppActivityHistoryModel wrapped by a SortedTableModel,
 * starting sorted on column 0. Callers push records through setData and a code lookup map through
 * setCodeMap. Both reach through the sorting wrapper to the inner model, which fires a
 * data-changed event; tableChanged then clears the selection and resets the shared renderer before
 * Swing repaints. Code and status come from the map, so setCodeMap must run before rows render.
 * Long comments appear as wrapped HTML tooltips.
 */
package com.norvono.swing;

import com.norvono.appactivitycode.AppActivityCodeVO;
import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table of App Activity History
 *  
 */
public class AppActivityHistoryTable extends JTable {

    private EASDefaultTableCellRenderer cellRenderer;

    public AppActivityHistoryTable() {

        // Column 0 is the date column; the false direction flag is passed straight to the wrapper.
        SortedTableModel model = new SortedTableModel(new AppActivityHistoryModel(), this);
        model.setSortColumn(0);
        model.setSortDirection(false);
        setModel(model);

        // One renderer instance serves all five columns, so the single resetRenderer call in
        // tableChanged covers every column.
        cellRenderer = new EASDefaultTableCellRenderer(this);

        TableColumn column = null;

        // The columns exist only because setModel above built them from the model, so this setup
        // must stay after setModel. Under JTable's default auto-resize the preferred widths act as
        // shares: 30 each for the first four and 300 for the comment.
        column = this.columnModel.getColumn(0);
        column.setPreferredWidth(30);
        column.setCellRenderer(cellRenderer);

        column = this.columnModel.getColumn(1);
        column.setPreferredWidth(30);
        column.setCellRenderer(cellRenderer);

        column = this.columnModel.getColumn(2);
        column.setPreferredWidth(30);
        column.setCellRenderer(cellRenderer);

        column = this.columnModel.getColumn(3);
        column.setPreferredWidth(30);
        column.setCellRenderer(cellRenderer);

        column = this.columnModel.getColumn(4);
        column.setPreferredWidth(300);
        column.setCellRenderer(cellRenderer);

    }

    /**
     * Only the Comment column gets a tooltip. It is found by comparing the view column's header
     * text with the same bundle key that getColumnName uses for column 4, so it still matches
     * after the user drags columns around.
     */
    public String getToolTipText(MouseEvent evt) {
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");

        String result = null;

        int row = rowAtPoint(evt.getPoint());
        int col = columnAtPoint(evt.getPoint());

        Object activeCommentHeader = rb.getString("Comment");
        Object temp = this.getTableHeader().getColumnModel().getColumn(col).getHeaderValue();

        int newWidth;

        if (activeCommentHeader.equals(temp.toString())) {

            // The wrap width is the column width minus 100, held within 100 to 800. For example
            // 450 gives 350, 150 gives 50 and is raised to 100, and 1000 gives 900 and is cut to
            // 800.
            newWidth = getColumnModel().getColumn(col).getWidth() - 100;
            if (newWidth < 100)
                newWidth = 100;
            if (newWidth > 800)
                newWidth = 800;

            Object tempResult = getValueAt(row, col);
            String comment = null;
            if (tempResult != null)
                comment = tempResult.toString();

            // A null or empty comment leaves the result null, so no tooltip pops up for that cell.
            if ((comment != null) && (comment.length() > 0)) {
                // The HTML paragraph width makes Swing wrap the comment text at the computed pixel
                // width instead of drawing one long line.
                result = "<HTML><p width=" + Integer.toString(newWidth) + "px>" + comment + "</p></HTML>";
            }

            return result;
        }

        return null;
    }

    // If your table is in a scrollpane, implementing these two methods can help
    // manage the size of the table correctly.
    public Dimension getPreferredScrollableViewportSize() {
        // The height is the sum of every row's own height plus the header height, and the width is
        // kept from the superclass. For example, three rows of 16 and a 20 pixel header give 68.
        Dimension d = super.getPreferredScrollableViewportSize();
        int rowsHeight = 0;
        for (int a = 0; a < getRowCount(); a++) {
            rowsHeight += getRowHeight(a);
        }

        int headerHeight = getTableHeader().getHeight();
        rowsHeight += headerHeight;

        // just set the height. keep the original width
        d.setSize(d.getWidth(), rowsHeight);
        return d;
    }

    /**
     * The minimum is the header plus the first row, or the header alone when there are no rows.
     * The width comes from the preferred size computed just above.
     */
    public Dimension getMinimumScrollableViewportSize() {
        // start from the PreferredScrollableViewportSize
        Dimension d = getPreferredScrollableViewportSize();

        int headerHeight = getTableHeader().getHeight();

        int rowHeight = 0;
        if (getRowCount() >= 1)
            rowHeight = getRowHeight(0);
        int totalHeight = headerHeight + rowHeight;

        // just set the height and keep the width considered in
        // getPreferredScrollableViewportSize
        d.setSize(d.getWidth(), totalHeight);

        return d;
    }

    /**
     * setCodeMap - sets the Code Map variable
     */
    public void setCodeMap(Map codeMap) {
        // The cast assumes the table model is still the SortedTableModel set in the constructor.
        // If the inner model is some other type, the call does nothing.
        TableModel temp = ((SortedTableModel) getModel()).getTableModel();
        if (temp instanceof AppActivityHistoryModel)
            ((AppActivityHistoryModel) temp).setCodeMap(codeMap);
    }

    /**
     * setData - passes the object data to the internal table model
     */
    public void setData(Collection data) {
        TableModel temp = ((SortedTableModel) getModel()).getTableModel();
        if (temp instanceof AppActivityHistoryModel)
            ((AppActivityHistoryModel) temp).setData(data);
    }

    /**
     * Selection is cleared because old row indices may point at different or missing rows after
     * the data changes. The null check matters because setModel in the constructor fires this
     * method before cellRenderer is assigned.
     */
    public void tableChanged(TableModelEvent e) {
        this.clearSelection();

        if (cellRenderer != null) {
            cellRenderer.resetRenderer();
        }

        super.tableChanged(e);

    }

    private class ActivityHistoryTableMouseListener extends MouseAdapter {

        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);

            if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {

                AppActivityHistoryTable table = AppActivityHistoryTable.this;

                int rowAtPoint = table.rowAtPoint(e.getPoint());
                int colAtPoint = table.columnAtPoint(e.getPoint());

                String html;

                if (rowAtPoint >= 0) {

                    ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
                    StringBuffer sb = new StringBuffer();

                    sb.append(rb.getString("CommentLabel"));
                    sb.append("\n");
                    sb.append("\n");

                    sb.append(table.getValueAt(rowAtPoint, 4));

                    html = "<HTML><p width=300px>" + sb.toString();
                    html = html + "\n</p></HTML>";

                    EASJOptionPane.showMessageDialog(table, html);
                }
            }
        }
    }

    /**
     * AppActivityHistoryModel - model for the activity history table
     */

    public class AppActivityHistoryModel extends AbstractTableModel {

        /**
         * This list is created once and then only cleared and refilled, never replaced.
         */
        private ArrayList data;

        /**
         * Keys are Long activity code ids and values are AppActivityCodeVO entries. Columns 1 and
         * 2 are read from this map.
         */
        private Map codeMap;

        public AppActivityHistoryModel() {
            super();
            data = new ArrayList();
        }

        /**
         * Each appended row fires a full data-changed event, so the whole table refreshes and its
         * selection is cleared.
         */
        public void addRow(AppActivityHistoryVO dsd) {
            data.add(dsd);
            fireTableDataChanged();
        }

        /**
         * All five indices report String, and any other index returns null.
         */
        public Class getColumnClass(int column) {
            Class columnClass = null;
            switch (column) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // The String class is resolved once through classForName and cached in the static field.
                columnClass = (stringClass == null ? (stringClass = AppActivityHistoryTable.classForName("java.lang.String"))
                        : stringClass);
                break;
            }
            return columnClass;

        }

        public int getColumnCount() {
            return 5;
        }

        /**
         * The bundle is looked up on every call; an index outside 0 to 4 yields an empty name.
         */
        public String getColumnName(int i) {
            ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");

            String s = "";
            switch (i) {
            case 0: // Date
                s = rb.getString("Date");
                break;
            case 1: // Code
                s = rb.getString("Code");
                break;
            case 2: // Status
                s = rb.getString("Status");
                break;
            case 3: // User
                s = rb.getString("User");
                break;
            case 4: // Comment
                s = rb.getString("Comment");
                break;
            }

            return s;
        }

        public int getRowCount() {
            int dataSize = 0;

            if (data != null) {
                dataSize = data.size();
            }

            return dataSize;
        }

        public Object getValueAt(int row, int col) {
            Object ret = null;
            // The row is a model index into the unsorted list; the sorting wrapper maps view rows
            // to these indices.
            AppActivityHistoryVO vo = (AppActivityHistoryVO) data.get(row);

            switch (col) {
            case 0:
                if (vo.getSysCreateDate() != null) {
                    // The Date itself, so the column sorts by time; the renderer shows it in
                    // medium date-time style, and a null date leaves the cell null.
                    ret = vo.getSysCreateDate();
                } else {
                    ret = null;
                }
                break;
            case 1:
                // The id is boxed as a Long so it equals the map's keys. Status in column 2 goes
                // through the same lookup.
                ret = ((AppActivityCodeVO) codeMap.get(new Long(vo.getActCodeId()))).getCode();
                break;
            case 2:
                ret = ((AppActivityCodeVO) codeMap.get(new Long(vo.getActCodeId()))).getStatusCode();
                break;
            case 3:
                ret = vo.getUser();
                break;
            case 4:
                ret = vo.getComment();
                break;
            }
            return ret;

        }

        /**
         * setCodeMap - sets the Code Map variable
         */
        public void setCodeMap(Map codeMap) {
            // The change event makes the code and status columns render again using the new map.
            this.codeMap = codeMap;
            fireTableDataChanged();
        }

        /**
         * setData - sets the object data in the table model to the data
         * collection
         */
        public void setData(Collection data) {
            // The caller's records are copied into the existing list rather than the collection
            // being kept, so later changes to that collection do not reach the table. A single
            // event fires after the list is refilled.
            this.data.clear();
            this.data.addAll(data);
            fireTableDataChanged();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries it as the
     * cause, so callers need no try block.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError()
                    .initCause(classnotfoundexception);
        }
    }

    /**
     * A static cache shared by every instance, filled on the first getColumnClass call.
     */
    static Class stringClass;
}
