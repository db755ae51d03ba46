/*
 * Shows one summary row per event type, with its name, count, value, quantity and unit of measure,
 * in a sortable read-only table. The data sits in a private array-backed model that is wrapped in
 * a SortedTableModel, and the wrapper is what the JTable sees. Each setData call builds a fresh
 * model and wrapper, then sets column widths and renderers again. To read the selected record, the
 * view row is mapped back to a row of the inner model, so the result stays right after sorting.
 */
package com.norvono.viscontainer.views.gem.entityevents;

import com.norvono.entity.EventSummaryByTypeInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class EntityEventsOfTypeSummaryTable extends JTable {
   
  /**
   * Model column indices. getColumnClass uses VALUE and QUANTITY, while getValueAt and setData use
   * the plain numbers 0 to 4 in this same order.
   */
  public static final int EVENT_TYPE = 0;
  public static final int COUNT = 1;
  public static final int VALUE = 2;
  public static final int QUANTITY = 3;
  public static final int UNIT_OF_MEASURE = 4;
  
  // note: the following table model is a read-only table model
  private EntityEventTypeSummaryTableModel entityEventTypeSummaryTableModel = new EntityEventTypeSummaryTableModel();
  
  public EntityEventsOfTypeSummaryTable() {
    // Starts with an empty model, so the table has its five header columns and zero rows before
    // any setData call.
    setModel(new SortedTableModel(entityEventTypeSummaryTableModel, this));
  }
  
  public void setData(EventSummaryByTypeInfo[] data) {
    // The field is replaced along with the wrapper, so getSelectedEventSummaryByTypeInfo reads
    // from the same model the table now shows.
    entityEventTypeSummaryTableModel = new EntityEventTypeSummaryTableModel();
    entityEventTypeSummaryTableModel.setData(data);
    setModel(new SortedTableModel(entityEventTypeSummaryTableModel, this));
    
    // setModel rebuilds the columns from the new model, which drops earlier widths and renderers,
    // so they must be set after each setModel. One renderer instance is shared by all five
    // columns.
    EASDefaultTableCellRenderer leftTableCellRenderer = new EASDefaultTableCellRenderer(this);
    TableColumn tableColumn = null;
    
    // Index 0 is EVENT_TYPE and index 4 is UNIT_OF_MEASURE, matching the header order in
    // columnNames.
    tableColumn = getColumnModel().getColumn(0);
    tableColumn.setPreferredWidth(150);
    tableColumn.setCellRenderer(leftTableCellRenderer);
     
    tableColumn = getColumnModel().getColumn(1);
    tableColumn.setPreferredWidth(50);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(2);
    tableColumn.setPreferredWidth(10);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(3);
    tableColumn.setPreferredWidth(50);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(4);
    tableColumn.setPreferredWidth(50);
    tableColumn.setCellRenderer(leftTableCellRenderer);
  }
  
  public EventSummaryByTypeInfo getSelectedEventSummaryByTypeInfo() {
    int selectedRow = this.getSelectedRow();
    // -1 means no row is selected, and callers get null.
    if (selectedRow == -1) {
      return null;
    }
    // Sorting reorders view rows. For example, view row 0 may be base row 3, and the base row is
    // what indexes the data array.
    int baseRow = ((SortedTableModel)getModel()).getBaseTableRow(selectedRow);
    return entityEventTypeSummaryTableModel.getEventSummaryByTypeInfo(baseRow);
  }
  
  private static class EntityEventTypeSummaryTableModel extends AbstractTableModel {
    
    //Prepare formater
    private static DecimalFormat currencyValueFormatter = new DecimalFormat("###,###.00");
    
    private EventSummaryByTypeInfo[] eventTypeSummaryInfoArray;
    /**
     * Localized headers. The array's length sets the column count of five.
     */
    private String columnNames[] = 
      {Utilities.getNLS("EventType"), Utilities.getNLS("Count"), Utilities.getNLS("Value"),
       Utilities.getNLS("Quantity"), Utilities.getNLS("UnitOfMeasure")};
    
    public EntityEventTypeSummaryTableModel() {}
    
    public void setData(EventSummaryByTypeInfo[] data) {
      // Keeps the caller's array as it is. A null array yields zero rows.
      eventTypeSummaryInfoArray = data;
    }
    
    public EventSummaryByTypeInfo getEventSummaryByTypeInfo(int index) {
      // index must be a base-model row, as produced by getBaseTableRow, not a view row.
      return eventTypeSummaryInfoArray[index];
    }
    
    /**
     * Get number of columns of the table.
     */
    public int getColumnCount() {
      return columnNames.length;
    }
    
    /*
     * Name of the column
     */
    public String getColumnName(int col) {
      return columnNames[col];
    }
    
    public Class getColumnClass(int columnIndex) {
      switch (columnIndex) {
        case EntityEventsOfTypeSummaryTable.VALUE:
          return Integer.class;
        case EntityEventsOfTypeSummaryTable.QUANTITY:
          return Integer.class;
        default:
          return String.class;
      }
    }
    
    /**
     * Get number of rows in the table.
     */
    public int getRowCount() {
      // A null array is shown as an empty table rather than failing.
      if(eventTypeSummaryInfoArray == null) {
        return 0;
      } else {
        return eventTypeSummaryInfoArray.length;
      }
    }
    
    /**
     * Get the object at a particular row/column in the table.
     */
    public Object getValueAt(int row, int col) {
      
      if(eventTypeSummaryInfoArray == null) {
        return "";
      }
      
      switch (col) {
        case 0:
          return eventTypeSummaryInfoArray[row].getEventTypeName();
        case 1:
          // String concatenation turns the numeric count into display text.
          return "" + eventTypeSummaryInfoArray[row].getCount();
        case 2:
          // Value and quantity both go through the two-decimal formatter, so a quantity of 3 shows
          // as "3.00".
          return currencyValueFormatter.format(eventTypeSummaryInfoArray[row].getValue());
        case 3:
          return currencyValueFormatter.format(eventTypeSummaryInfoArray[row].getQuantity());
        case 4:
          return eventTypeSummaryInfoArray[row].getUnitOfMeasure();
        default:
          return "";
      }
    }
  }
}
