/*
 * Lists event-situation records in a read-only, seven-column table whose inner
 * GemEventSituationModel is wrapped by a SortedTableModel. Callers supply records through setData
 * and a list of ids through setRelatedToList; each call replaces the model's contents and fires a
 * full data change. While it supplies each cell value, the model also recolors the cell renderer
 * blue or black, depending on whether the row's id is in the related-to list. get and
 * getGemEventSituationModel unwrap a BaseTableFilter to reach the inner model, and Ctrl+C copies
 * the selected row's text to the clipboard.
 */
package com.norvono.swing;

import com.norvono.gemeventsituation.GemEventSituationInfo;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class GemEventSituationInfoTable extends JTable {
	private static Logger logger = Logger.getLogger(GemEventSituationInfoTable.class.getName());

	/**
	 * Column indices are chained by +1, so they run from 0 (date) to 6 (status); every switch
	 * below keys on these constants, so reordering the chain reorders the columns everywhere.
	 */
	public static final int EVENT_SITUATION_CREATION_DATE = 0;
    public static final int EVENT_SITUATION_ID            = EVENT_SITUATION_CREATION_DATE + 1;
    public static final int EVENT_SITUATION_REASON_DESC   = EVENT_SITUATION_ID + 1;
    public static final int EVENT_SITUATION_ENTITY_ID     = EVENT_SITUATION_REASON_DESC  + 1;
    public static final int EVENT_SITUATION_BEST_NAME     = EVENT_SITUATION_ENTITY_ID + 1;
    public static final int EVENT_SITUATION_REL_COUNT     = EVENT_SITUATION_BEST_NAME + 1;
    public static final int EVENT_SITUATION_STATUS        = EVENT_SITUATION_REL_COUNT + 1;
    

    /**
     * One past the last index, here 7; getColumnCount returns it. A new column needs a constant
     * before this one and cases in getColumnClass, getColumnName and getValueAt.
     */
    public static final int COLUMNS = EVENT_SITUATION_STATUS + 1;

    public GemEventSituationInfoTable(){
        // Header dragging is off, so the user cannot move columns away from the positions these
        // constants name.
        getTableHeader().setReorderingAllowed( false );
        GemEventSituationModel curModel = new GemEventSituationModel();
        // The sorted model wraps the inner model and is given this table; setModel then builds the
        // column model, which must exist before the columns are configured below.
        SortedTableModel sortedModel = new SortedTableModel( curModel, this );
        sortedModel.setSortDirection(false);
        setModel(sortedModel);
        
        // One renderer instance is shared by all seven columns; getValueAt sets its foreground
        // color before each value is read.
        EASDefaultTableCellRenderer curRenderer = new EASDefaultTableCellRenderer( this );

        TableColumn curColumn = null;
        curColumn = getColumnModel().getColumn(EVENT_SITUATION_CREATION_DATE);
        // Preferred widths are starting sizes relative to each other; the table can still resize
        // columns to fit its width.
        curColumn.setPreferredWidth(50);
        curColumn.setCellRenderer(curRenderer);
        
        curColumn = getColumnModel().getColumn(EVENT_SITUATION_ID);
        curColumn.setPreferredWidth(40);
        curColumn.setCellRenderer(curRenderer);
        
        curColumn = getColumnModel().getColumn(EVENT_SITUATION_REASON_DESC);
        curColumn.setPreferredWidth(150);
        curColumn.setCellRenderer(curRenderer);
        
        curColumn = getColumnModel().getColumn(EVENT_SITUATION_ENTITY_ID);
        curColumn.setPreferredWidth(30);
        curColumn.setCellRenderer(curRenderer);

        curColumn = getColumnModel().getColumn(EVENT_SITUATION_BEST_NAME);
        curColumn.setPreferredWidth(150);
        curColumn.setCellRenderer(curRenderer);

        curColumn = getColumnModel().getColumn(EVENT_SITUATION_REL_COUNT);
        curColumn.setPreferredWidth(30);
        curColumn.setCellRenderer(curRenderer);

        curColumn = getColumnModel().getColumn(EVENT_SITUATION_STATUS);
        curColumn.setPreferredWidth(10);
        curColumn.setCellRenderer(curRenderer);
        
        // Ctrl+C while the table is focused runs CustomCopyAction under the action key
        // EASTableCopy.
        getActionMap().put( "EASTableCopy", new CustomCopyAction());
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");
        
    }
    
    /**
     * Returns the record behind a row of the installed model. When that model is a
     * BaseTableFilter, the row is first mapped to the wrapped model's row, and the wrapped model
     * is used.
     */
    public com.norvono.gemeventsituation.GemEventSituationInfo get(int modelRow) {
        TableModel model = getModel();
        
        if ( model instanceof BaseTableFilter ) {
            modelRow = ((BaseTableFilter)model).getBaseTableRow(modelRow);
            model = ((BaseTableFilter)model).getTableModel();
        }
        
        if ( model instanceof GemEventSituationModel ) {
            return ((GemEventSituationModel)model).get(modelRow);
                    
        }
        // Null comes back when the model reached is not a GemEventSituationModel; an out-of-range
        // row throws from ArrayList.get instead.
        return null;             
    }

    /**
     * Replaces all rows through the inner model; the elements are copied into its own list, so
     * later changes to curData do not show until setData is called again.
     */
    public void setData( Collection curData) {
        GemEventSituationModel curModel = getGemEventSituationModel();
        curModel.setData( curData );
    }
    
    /**
     * Ids given here are matched against each row's event-situation id to color rows blue; any
     * change refreshes the whole table.
     */
    public void setRelatedToList( List curList ) {
        getGemEventSituationModel().setRelatedToList(curList);
    }

    public GemEventSituationModel getGemEventSituationModel() {
        TableModel curModel = getModel();
        if (curModel instanceof BaseTableFilter) {
            curModel = ((BaseTableFilter)curModel).getTableModel();
        }
        // The cast is unchecked, so a model that is neither the inner model nor a BaseTableFilter
        // around it causes a ClassCastException.
        return (GemEventSituationModel)curModel;
    }
    
    private void addSelectedRowToClipboard() {
        // getSelectedRow returns the first selected row, or -1 when nothing is selected; the value
        // is passed to Utilities unchanged, together with this table.
        int modelRow = getSelectedRow();

        String copyString = Utilities.getClipboardTextForTableRow(this, modelRow, true);
        Utilities.setClipboard(copyString);
    }     
    
    /**
     * Bound to Ctrl+C in the constructor; it ignores the event and copies only the row that
     * getSelectedRow reports.
     */
    private class CustomCopyAction extends AbstractAction {
        
        public CustomCopyAction() {
            super();
        }
        
        public void actionPerformed(ActionEvent e){
        	addSelectedRowToClipboard();        
        }
    }     
    
    /**
     * Holds the records in list order and answers cell queries for the seven columns. As an inner
     * class, it reaches the outer table's getCellRenderer while building values.
     */
    public class GemEventSituationModel extends AbstractTableModel {

        /**
         * Row records in model order; the constructor creates the list, and setData only clears
         * and refills it, so it is never null.
         */
        private ArrayList data;
        /**
         * Ids of rows to highlight. getValueAt compares Long objects against it, so only Long
         * entries can match, because Long.equals is false for an Integer of the same value.
         */
        private ArrayList relatedToList;
        
        public GemEventSituationModel(){
            data = new ArrayList();
            relatedToList = new ArrayList();              
        }
        
        /**
         * The cast is unchecked, so data must hold only GemEventSituationInfo objects.
         */
        public com.norvono.gemeventsituation.GemEventSituationInfo get(int modelRow) {
            return (com.norvono.gemeventsituation.GemEventSituationInfo)data.get(modelRow);
        }
        
        /**
         * Reports Date for column 0, Long for columns 1, 3 and 5, and String for columns 2, 4 and
         * 6; any other index falls to default and returns null.
         */
        public Class getColumnClass(int column){
            Class curClass = null;
            switch( column ) {
            
                case EVENT_SITUATION_CREATION_DATE:
                    curClass = java.util.Date.class;
                    break;
                    
                case EVENT_SITUATION_REASON_DESC:
                    curClass = String.class;
                    break;

                case EVENT_SITUATION_ID:
                    curClass = Long.class;
                    break;

                case EVENT_SITUATION_ENTITY_ID:
                    curClass = Long.class;
                    break;
                    
                case EVENT_SITUATION_BEST_NAME:
                    curClass = String.class;
                    break;
                    
                case EVENT_SITUATION_REL_COUNT:
                    curClass = Long.class;
                    break;
                    
                case EVENT_SITUATION_STATUS:
                    curClass = String.class;
                    break;
                    
                default:
                    break;
            }
            
            return curClass;

        }

        public int getColumnCount() {
            return COLUMNS;
        }

        /**
         * Header texts come from Utilities.getNLS by key; an index outside 0 to 6 matches no case
         * and yields an empty name.
         */
        public String getColumnName(int column){

            String columnName = "";

            switch( column ) {

                case EVENT_SITUATION_CREATION_DATE:
                    columnName = Utilities.getNLS("Date");
                    break;
                
                case EVENT_SITUATION_ID:
                    columnName = Utilities.getNLS("AlertID");
                    break;

                case EVENT_SITUATION_REASON_DESC:
                    columnName = Utilities.getNLS("Description");
                    break;

                case EVENT_SITUATION_ENTITY_ID:
                    columnName = Utilities.getNLS("EntityID");
                    break;

                case EVENT_SITUATION_BEST_NAME:
                    columnName = Utilities.getNLS("EntityName");
                    break;
                    
                case EVENT_SITUATION_REL_COUNT:
                    columnName = Utilities.getNLS("Relationships");
                    break;
                    
                case EVENT_SITUATION_STATUS:
                    columnName = Utilities.getNLS("Status");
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

        /**
         * Reads the record for modelRow, recolors the renderer for that cell, then maps the column
         * to one record getter. The primitive ids and the count are boxed as Long to match
         * getColumnClass.
         */
        public Object getValueAt(int modelRow, int column) {

            Object val = null;
            com.norvono.gemeventsituation.GemEventSituationInfo curRow =
            	(com.norvono.gemeventsituation.GemEventSituationInfo)data.get(modelRow);
            
            // rows in the related-to list are drawn in blue
            TableCellRenderer curRenderer = getCellRenderer(modelRow,column);
            // The renderer is recolored only when it is a JLabel: blue when the row's
            // event-situation id is in relatedToList and black otherwise, so every cell of a
            // listed row is drawn blue.
            if ( curRenderer instanceof JLabel ) {
                JLabel curLabel = (JLabel)curRenderer;
                if ( relatedToList.contains( new Long(curRow.getEventSitId()) ) ) {
                    curLabel.setForeground(Color.blue);
                } else {
                    curLabel.setForeground(Color.black);
                }
            }    

            // A column outside 0 to 6 matches no case and leaves val null.
            switch( column ){

                case EVENT_SITUATION_CREATION_DATE:
                    val = curRow.getSysCreateDate();
                    break;
                    
                case EVENT_SITUATION_ID:
                    val = new Long(curRow.getEventSitId());
                    break;
                    
                case EVENT_SITUATION_REASON_DESC:
                    val = curRow.getReasonDesc();
                    break;

                case EVENT_SITUATION_ENTITY_ID:
                    val = new Long(curRow.getEntityId());
                    break;

                case EVENT_SITUATION_BEST_NAME:
                    val = curRow.getBestName();
                    break;

                case EVENT_SITUATION_REL_COUNT:
                    val = new Long(curRow.getRelationCount());
                    break;
                    
                case EVENT_SITUATION_STATUS:
                    val = curRow.getEventSitStatus();
                    break;

            }

            return val;

        }
        
        /**
         * curData must not be null, because ArrayList.addAll throws NullPointerException. Clearing
         * and refilling keeps the same list instance, and listeners then redraw every row.
         */
        public void setData(Collection curData) {
        	data.clear();
            data.addAll( curData );
            fireTableDataChanged();
        }
        
        /**
         * curList must not be null for the same reason; the whole table is redrawn so that row
         * colors follow the new ids.
         */
        public void setRelatedToList( List curList ) {
            relatedToList.clear();
            relatedToList.addAll(curList);
            fireTableDataChanged();
        }
        
        /**
         * Every cell is read-only, so the table never starts an editor.
         */
        public boolean isCellEditable(int row, int col){
            return false;
        }
    }
}
