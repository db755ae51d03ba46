package com.norvono.swing.gem;

import com.norvono.gemeventsituation.AssociatedAlertTableInfo;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Table used to display Associated Alerts
 *
 */
public class AssociatedAlertsTable extends JTable  {

   private AssociatedAlertsTableModel associatedAlertsTableModel = new AssociatedAlertsTableModel();

   /**
    * Column indexes, used both for the column model and in getValueAt; they must match the order
    * of columnNames.
    */
   public static final int DATE = 0;
   public static final int ALERT_ID = 1;
   public static final int STATUS = 2;

   public AssociatedAlertsTable() {
      super();
      this.setModel(new SortedTableModel(associatedAlertsTableModel, this));
      // The columns set up below stay when setData sets the next model.
      this.setAutoCreateColumnsFromModel(false);
      EASDefaultTableCellRenderer tableCellRenderer = new EASDefaultTableCellRenderer(this);
      TableColumn col = null;
      col = columnModel.getColumn(DATE);
         col.setPreferredWidth(100); // date
         col.setCellRenderer(tableCellRenderer);
      col = columnModel.getColumn(ALERT_ID);
         col.setPreferredWidth(40); // alert id
         col.setCellRenderer(tableCellRenderer);
      col = columnModel.getColumn(STATUS);
         col.setPreferredWidth(150); // status
         col.setCellRenderer(tableCellRenderer);
   }
   
   /**
    * Sets the Associated Alerts Table Data
    *
    * @param associatedAlertTableInfo the array of AssociatedAlertTableInfo
    *    objects to use in the table
    */
   public void setData(AssociatedAlertTableInfo[] associatedAlertTableInfo) {
      // A fresh model replaces the field before it is wrapped, so the field always backs the
      // sorted model that getSelectedAssociatedAlertTableInfo reads from.
      associatedAlertsTableModel = new AssociatedAlertsTableModel();
      associatedAlertsTableModel.setData(associatedAlertTableInfo);
      this.setModel(new SortedTableModel(associatedAlertsTableModel, this));
   }
   
   /**
    * Gets the selected associated alert
    *
    * @return the selected associated alert, or null if no row is selected
    */
   public AssociatedAlertTableInfo getSelectedAssociatedAlertTableInfo() {
      // If no row is selected, return null
      int selectedRow = this.getSelectedRow();
      // getSelectedRow returns -1 when nothing is selected.
      if (selectedRow == -1) {
         return null;
      }
      else {
         SortedTableModel sortedTableModel = (SortedTableModel)this.getModel();
         // selectedRow is a row of the sorted view; it must be mapped to the base model row before
         // indexing the data array, or a sorted table returns the wrong alert.
         int baseTableModelRow = sortedTableModel.getBaseTableRow(selectedRow);
         return associatedAlertsTableModel.getAssociatedAlertTableInfo(baseTableModelRow);
      }
   }

   // =============================================================
   // === Table Model Code for the Associated Alerts Table
   // =============================================================
   private static class AssociatedAlertsTableModel extends AbstractTableModel {

      private AssociatedAlertTableInfo [] data;

      // Column names
      private String[] columnNames = {
         "Alert Date", // 0
         "Alert ID",   // 1
         "Status"      // 2
      };
      
      public void setData(AssociatedAlertTableInfo [] data) {
         this.data = data;
      }

      public AssociatedAlertTableInfo getAssociatedAlertTableInfo(int row) {
         // No bounds check: a row outside the data array throws ArrayIndexOutOfBoundsException.
         return data[row];
      }
      
      public int getColumnCount() {
         return columnNames.length;
      }

      public String getColumnName(int column) {
         return columnNames[column];
      }

      public int getRowCount() {
         if (data == null) {
            return 0;
         }
         return data.length;
      }

      public Object getValueAt(int row, int column) {
         // A model without data reports 0 rows and an empty string for any cell.
         if(data == null) {
            return "";
         }
         switch (column) {
            case DATE:
               return data[row].getSysCreateDate();
            case ALERT_ID:
               return "" + data[row].getEventSitId();
            case STATUS:
               return data[row].getStatus();
            default:
               break;
         }
         return "";
      }

   }

}
