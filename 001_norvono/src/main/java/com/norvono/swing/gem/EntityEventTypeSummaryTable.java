/*
 * Shows one row per event type with its name, count, value, quantity and unit of measure, using a
 * private array-backed model wrapped in a SortedTableModel for display. Each setData call builds a
 * new inner model, wraps it, and then sets the column widths and renderers again. The `model`
 * field always points to the inner model that the current sorted model wraps. Selection lookups
 * rely on this: they turn the selected view row into a base row and read it from `model`.
 */
package com.norvono.swing.gem;

import com.norvono.entity.EventSummaryByTypeInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class EntityEventTypeSummaryTable extends JTable {

   private EntityEventTypeSummaryTableModel model = new EntityEventTypeSummaryTableModel();

   public static final int EVENT_TYPE = 0;
   public static final int COUNT = 1;
   public static final int VALUE = 2;
   public static final int QUANTITY = 3;
   public static final int UNIT_OF_MEASURE = 4;

   /**
    * No column widths or renderers are set here, so the table keeps its default column setup until
    * setData is first called.
    */
   public EntityEventTypeSummaryTable() {
      super();
      this.setModel(new SortedTableModel(model, this));
   }

   /**
    * Sets the Entity Event Type Summary table data
    *
    * @param entityEventTypeSummaryInfoArray the array of EventSummaryByTypeInfo
    *    objects to use in the table
    */
   public void setData(EventSummaryByTypeInfo[] entityEventTypeSummaryInfoArray) {
      // The field is replaced before the wrap so that getSelectedEventSummaryByTypeInfo reads from
      // the same model the new SortedTableModel wraps.
      model = new EntityEventTypeSummaryTableModel();
      model.setData(entityEventTypeSummaryInfoArray);
      this.setModel(new SortedTableModel(model, this));
      // Column settings must come after setModel, because JTable rebuilds its columns from the new
      // model when auto-creation is on and would drop any earlier settings. One renderer instance
      // is shared by all five columns.
      EASDefaultTableCellRenderer rightCellRenderer = new EASDefaultTableCellRenderer(this);
      TableColumn col = null;
      col = columnModel.getColumn(EVENT_TYPE);
         col.setPreferredWidth(150); // event type
         col.setCellRenderer(rightCellRenderer);
      col = columnModel.getColumn(COUNT);
         col.setPreferredWidth(50);
         col.setCellRenderer(rightCellRenderer);
      col = columnModel.getColumn(VALUE);
         col.setPreferredWidth(10); // value
         col.setCellRenderer(rightCellRenderer);
      col = columnModel.getColumn(QUANTITY);
         col.setPreferredWidth(50); // quantity
         col.setCellRenderer(rightCellRenderer);
      col = columnModel.getColumn(UNIT_OF_MEASURE);
         col.setPreferredWidth(50); // UOM
         col.setCellRenderer(rightCellRenderer);
   }

   /**
    * Gets the selected event summary by type
    *
    * @return the selected event summary by type, or null if no row is selected
    */
   public EventSummaryByTypeInfo getSelectedEventSummaryByTypeInfo() {
      // If no row is selected, return null
      int selectedRow = this.getSelectedRow();
      // JTable reports -1 when no row is selected.
      if (selectedRow == -1) {
         return null;
      }
      else {
         SortedTableModel sortedTableModel = (SortedTableModel)this.getModel();
         // Once the table is sorted, the view row can differ from the array index, so it is mapped
         // back to base-model coordinates first.
         int baseTableModelRow = sortedTableModel.getBaseTableRow(selectedRow);
         return model.getEventSummaryByTypeInfo(baseTableModelRow);
      }
   }

   // =============================================================
   // === Table Model Code for the Entity Event Type Summary Table
   // =============================================================
   private static class EntityEventTypeSummaryTableModel extends AbstractTableModel {

      private EventSummaryByTypeInfo [] eventTypeSummaryInfoArray;
      /**
       * Static, so one formatter serves every instance; for example, 1234.5 becomes "1,234.50",
       * and 0.5 becomes ".50" because the integer digits are optional.
       */
      private static DecimalFormat currencyValueFormatter = new DecimalFormat("###,###.00"); 

      // Column names
      private String[] columnNames = {
         Utilities.getNLS("EventType"),      // 0
         Utilities.getNLS("Count"),          // 1
         Utilities.getNLS("Value"),          // 2
         Utilities.getNLS("Quantity"),       // 3
         Utilities.getNLS("UnitOfMeasure")   // 4
      };
      
      public void setData(EventSummaryByTypeInfo[] eventTypeSummaryInfoArray) {
         this.eventTypeSummaryInfoArray = eventTypeSummaryInfoArray;
      }

      /**
       * The row must be a base-model index, not a view row.
       */
      public EventSummaryByTypeInfo getEventSummaryByTypeInfo(int row) {
         return eventTypeSummaryInfoArray[row];
      }
      
      public int getColumnCount() {
         return columnNames.length;
      }

      public String getColumnName(int column) {
         return columnNames[column];
      }

      public Class getColumnClass(int column) {
         switch (column) {
            case VALUE :
            case QUANTITY :
               return Integer.class;
            default :
               return String.class;
         }
      }
   
      /**
       * A null array counts as zero rows, so the table shows nothing until setData supplies data.
       */
      public int getRowCount() {
         if (eventTypeSummaryInfoArray == null) {
            return 0;
         }
         return eventTypeSummaryInfoArray.length;
      }

      public Object getValueAt(int row, int column) {
         if(eventTypeSummaryInfoArray == null) {
            return "";
         }
         switch (column) {
            case EVENT_TYPE:
               return eventTypeSummaryInfoArray[row].getEventTypeName();
            case COUNT:
               // The count is returned as a String by concatenating it with an empty string.
               return "" + eventTypeSummaryInfoArray[row].getCount();
            case VALUE:
               // Value and quantity use the same two-decimal pattern and come back as formatted
               // Strings.
               return currencyValueFormatter.format(eventTypeSummaryInfoArray[row].getValue()); 
            case QUANTITY:
               return currencyValueFormatter.format(eventTypeSummaryInfoArray[row].getQuantity());
            case UNIT_OF_MEASURE:
               return eventTypeSummaryInfoArray[row].getUnitOfMeasure();
            default:
               break;
         }
         return "";
      }

   }

}
