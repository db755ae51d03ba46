/*
 * Shows a read-only table of event alerts for one entity, with date, alert ID and description
 * columns. The inner model keeps EventAlertTableInfo records in a list, and the table installs it
 * inside a SortedTableModel. Lookups by row go through BaseTableFilter, when the installed model
 * is one, to map the view row to a base row and reach the inner model. setData replaces the
 * records and remembers the entity ID. The preferred, minimum and viewport sizes all use the sum
 * of the row heights, so the table is exactly as tall as its rows.
 */
package com.norvono.noraanalyzer.entityresume;

import com.norvono.gemeventsituation.EventAlertTableInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class EventAlertTable
extends JTable
{
   /**
    * Set by setData; it stays -1 until the first call.
    */
   private long currentResumeEntityID = -1;

   /**
    * These column indexes drive the switches in the model and the column-model lookups in the
    * constructor, so COLUMNS must equal their count.
    */
   public static final int DATE                       = 0;  //SYS_CREATE_DATE
   public static final int ALERT_ID                   = 1;  //EVENT_SIT_ID
   public static final int DESCRIPTION                = 2;  //REASON_DESC

   public static final int COLUMNS = 3;
   
   private static Logger logger =
      Logger.getLogger(EventAlertTable.class.getName());

   public class EventAlertModel
   extends AbstractTableModel
   {
      private ArrayList data = new ArrayList();
      private ArrayList relatedToList = new ArrayList();
   
      /**
       * The index is in model order, not view order; an out-of-range index throws
       * IndexOutOfBoundsException.
       */
      public EventAlertTableInfo get(int index) {
         return (EventAlertTableInfo)data.get(index);
      }
      
      /**
       * Date, Long and String match the values that getValueAt returns for each column; an unknown
       * column yields null.
       */
      public Class getColumnClass(int column) {
         Class returnClass = null;
         switch (column) {

            case DATE:
               returnClass = java.util.Date.class;
               break;

            case ALERT_ID:
               returnClass = Long.class;
               break;

            case DESCRIPTION:
               returnClass = String.class;
               break;

         }
         return returnClass;
      }
      

      public int getColumnCount() {
         return COLUMNS;
      }

      /**
       * Headers are localized through Utilities.getNLS; an unknown column gets an empty title.
       */
      public String getColumnName(int column) {
         String returnKey = "";
         switch (column) {
            case DATE:
               returnKey = Utilities.getNLS("Date");
               break;

            case ALERT_ID:
               returnKey = Utilities.getNLS("AlertID");
               break;
   
            case DESCRIPTION:
               returnKey = Utilities.getNLS("Description");
               break;
         }
         return returnKey;
      }

      public int getRowCount() {
         int rowCount = 0;
         if (data != null) {
            rowCount = data.size();
         }
         return rowCount;
      }

      /**
       * The row picks the record and the column picks the field. The alert ID is boxed as a Long
       * to match getColumnClass.
       */
      public Object getValueAt(int rowIndex, int columnIndex) {
         Object value = null;
         if (data == null) {
            return value;
         }

         EventAlertTableInfo eventAlertTableInfo =
            (EventAlertTableInfo)data.get(rowIndex);
                  
         switch (columnIndex) {
            case DATE:
               value = eventAlertTableInfo.getSysCreateDate();
               break;

            case ALERT_ID:
               value = new Long(eventAlertTableInfo.getEventSitId());
               break;

            case DESCRIPTION:
               value = eventAlertTableInfo.getReasonDesc();
               break;
         }
         return value;
      }

      /**
       * Copies the records into the owned list, replacing any old ones, and then notifies
       * listeners. inData must not be null, because addAll throws NullPointerException on null.
       */
      public void setData(Collection inData) {
         data.clear();
         data.addAll(inData);
         fireTableDataChanged();
      }

      /**
       * Replaces the related-to IDs in the same way and fires a full data change.
       */
      public void setRelatedToList(List inData) {
         relatedToList.clear();
         relatedToList.addAll(inData); 
         fireTableDataChanged();
      }

      public boolean isCellEditable(int rowIndex, int columnIndex) {
         return false;
      }

   }

   public EventAlertTable(){
      super();
      
      //COLUMNS CANNOT MOVE!!!!!
      getTableHeader().setReorderingAllowed(false);
      
      // The base model is wrapped for sorting; every lookup below has to unwrap it again.
      EventAlertModel tempModel = new EventAlertModel();
      SortedTableModel sortingTableModel =
         new SortedTableModel(tempModel, this);
      sortingTableModel.setSortDirection(false);
      setModel(sortingTableModel);

      // One renderer instance is shared by all three columns.
      EASDefaultTableCellRenderer defaultTableCellRenderer =
         new EASDefaultTableCellRenderer(this);
      
      TableColumn tableColumn = null;
      
      // Columns are looked up by their fixed indexes, which holds because reordering is disabled.
      // The preferred widths are 100, 40 and 150.
      tableColumn = columnModel.getColumn(DATE);
      tableColumn.setPreferredWidth(100);
      tableColumn.setCellRenderer(defaultTableCellRenderer);

      tableColumn = columnModel.getColumn(ALERT_ID);
      tableColumn.setPreferredWidth(40);
      tableColumn.setCellRenderer(defaultTableCellRenderer);

      tableColumn = columnModel.getColumn(DESCRIPTION);
      tableColumn.setPreferredWidth(150);
      tableColumn.setCellRenderer(defaultTableCellRenderer);
      
   }

   /**
    * With a filter model, the view row is first converted to the base row, so a sorted view still
    * returns the record that is displayed; any other model type gives null.
    */
   public EventAlertTableInfo get(int inRow) {
      TableModel currModel = this.getModel();
      if (currModel instanceof BaseTableFilter) {
         //get the relative row
         inRow = ((BaseTableFilter)currModel).getBaseTableRow(inRow);
         currModel = ((BaseTableFilter)currModel).getTableModel();
      }
      if (currModel instanceof EventAlertModel) {
         return ((EventAlertModel)currModel).get(inRow);
      } else {
         return null;
      }
   }
   
   /**
    * Records the entity whose alerts these are, then reloads the model's rows.
    */
   public void setData(
      Collection entityEventSituationDataSourceListForSelectedEntity,
      long selectedResumeEntityID)
   {
      currentResumeEntityID = selectedResumeEntityID;
      getEventAlertModel().setData(entityEventSituationDataSourceListForSelectedEntity);
   }

   public void setRelatedToList(List selectedAddressCatEntityAttribIDList) {
      getEventAlertModel().setRelatedToList(selectedAddressCatEntityAttribIDList);
   }

   /**
    * Unwraps a BaseTableFilter if one is present. The cast throws ClassCastException if the base
    * model is not an EventAlertModel.
    */
   public EventAlertModel getEventAlertModel() {
      EventAlertModel eventAlertModel = null;
      TableModel currModel = this.getModel();
      if (currModel instanceof BaseTableFilter) {
         currModel = ((BaseTableFilter)currModel).getTableModel();
      }
      eventAlertModel = (EventAlertModel)currModel;
      return eventAlertModel;
   }
   
   /**
    * The height is the sum of all row heights and the width comes from the superclass. For
    * example, 4 rows of 16 pixels give a height of 64.
    */
   public Dimension getPreferredScrollableViewportSize() {
      int tableHeight = 0;
      int additionalDimension = 0;
      for (int rowIndex = 0; rowIndex < getRowCount(); rowIndex++) {
         tableHeight += getRowHeight(rowIndex);
      }      
      int tableWidth =
         (int)super.getPreferredScrollableViewportSize().getWidth();
      return new Dimension(tableWidth, tableHeight);
   }

   /**
    * The preferred and minimum sizes both equal the viewport size, so a layout never gives the
    * table more or less height than its rows need.
    */
   public Dimension getPreferredSize() {
      return getPreferredScrollableViewportSize();
   }  

   public Dimension getMinimumSize() {
      return getPreferredScrollableViewportSize();
   }  
}
