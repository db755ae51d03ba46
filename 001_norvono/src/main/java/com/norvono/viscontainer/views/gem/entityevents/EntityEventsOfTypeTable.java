/*
 * Lists individual events, with date, data source, external ID, reference, value, quantity and
 * memo, in a sortable read-only table. It follows the same pattern as the summary table: an
 * array-backed model wrapped in a SortedTableModel, rebuilt by setData, with widths and renderers
 * set again afterwards. The memo column header is taken from the first record's display label when
 * one is present. Ctrl+C copies the selected row as text to the system clipboard through
 * Utilities.
 */
package com.norvono.viscontainer.views.gem.entityevents;

import com.norvono.gemevent.GemEventInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class EntityEventsOfTypeTable extends JTable {
  
  /**
   * Model column indices, used by setData, getColumnClass and getValueAt. Their order must match
   * columnNames.
   */
  public static final int DATE = 0;
  public static final int DATA_SOURCE__DESCRIPTION = 1;
  public static final int EXTERNAL_ID = 2;
  public static final int EVENT_REFERENCE = 3;
  public static final int VALUE = 4;
  public static final int QUANTITY = 5;
  public static final int MEMO = 6;
  
  /**
   * Equals the number of index constants above, 0 through 6.
   */
  public static final int COLUMNS = 7;
  
  // note: the following table model is a read-only table model
  private EntityEventsOfTypeTableModel entityEventsOfTypeTableModel = new EntityEventsOfTypeTableModel();
  
  public EntityEventsOfTypeTable() {
    
    // The empty initial model gives seven header columns and no rows until setData is called.
    setModel(new SortedTableModel(entityEventsOfTypeTableModel, this));
    // Ctrl+C copies the selected row
    getActionMap().put("EASTableCopy", new CustomCopyAction());
    // The binding goes in the WHEN_FOCUSED map, which Swing checks before the ancestor maps, so
    // while the table has focus Ctrl+C runs CustomCopyAction under the shared "EASTableCopy" key.
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK), "EASTableCopy");
  }
  
  public void setData(GemEventInfo[] data) {
    // A fresh model and wrapper are built, and the field is updated so selection lookups use the
    // data now on screen.
    entityEventsOfTypeTableModel = new EntityEventsOfTypeTableModel();
    entityEventsOfTypeTableModel.setData(data);
    setModel(new SortedTableModel(entityEventsOfTypeTableModel, this));
    
    // setModel recreated the columns, so each width and renderer is set again here, with one left
    // renderer shared by all seven.
    EASDefaultTableCellRenderer leftTableCellRenderer = new EASDefaultTableCellRenderer(this);
    TableColumn tableColumn = null;
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.DATE);
    tableColumn.setPreferredWidth(90);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.DATA_SOURCE__DESCRIPTION);
    tableColumn.setPreferredWidth(150);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.EXTERNAL_ID);
    tableColumn.setPreferredWidth(150);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.EVENT_REFERENCE);
    tableColumn.setPreferredWidth(80);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.VALUE);
    tableColumn.setPreferredWidth(50);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.QUANTITY);
    tableColumn.setPreferredWidth(50);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    
    tableColumn = getColumnModel().getColumn(EntityEventsOfTypeTable.MEMO);
    tableColumn.setPreferredWidth(150);
    tableColumn.setCellRenderer(leftTableCellRenderer);
    // Only the first record decides the memo header. If data[0].getDisplayMemo1() is "Note", the
    // header reads "Note". Null data, an empty array, or a null or empty label fall back to the
    // localized "Memo".
    if (data != null && 
        data.length != 0 && 
         data[0].getDisplayMemo1() != null && 
          data[0].getDisplayMemo1().length() != 0) {
      tableColumn.setHeaderValue(data[0].getDisplayMemo1());
    } else {
      tableColumn.setHeaderValue(Utilities.getNLS("Memo"));
    }
  }
  public GemEventInfo getSelectedGemEventInfo() {
    int selectedRow = this.getSelectedRow();
    // No selection gives null.
    if (selectedRow == -1) {
      return null;
    }
    // Maps the sorted view row to the inner model's row before indexing the array.
    int baseRow = ((SortedTableModel)getModel()).getBaseTableRow(selectedRow);
    return entityEventsOfTypeTableModel.getGemEventInfo(baseRow);
  }
  
  private class CustomCopyAction extends AbstractAction {
    
    public CustomCopyAction() { }
    
    public void actionPerformed(ActionEvent e) {
      // Copying is the same whichever event fired the action, because the event itself is ignored.
      addSelectedRowToClipboard();
    }
  }
  
  private void addSelectedRowToClipboard() {
    // Passes the view row from getSelectedRow, so the text copied is the row as displayed in its
    // sorted position.
    Utilities.setClipboard(Utilities.getClipboardTextForTableRow(this, getSelectedRow(), false));
  }
  
  private static class EntityEventsOfTypeTableModel extends AbstractTableModel {
    
    //Prepare formater
    private static DecimalFormat currencyValueFormatter = new DecimalFormat("###,###.00");
    
    /**
     * The icon is loaded from the classpath each time a model is created.
     */
    private final Icon alertedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));
    
    private GemEventInfo[] gemEventInfoArray;
    /**
     * Default headers. setData may replace the memo header on the column, but this array stays
     * unchanged.
     */
    private String columnNames[] = 
      {Utilities.getNLS("Date"), Utilities.getNLS("DataSource_Description"), Utilities.getNLS("ExternalID"), 
       Utilities.getNLS("EventReference"), Utilities.getNLS("Value"), Utilities.getNLS("Quantity"),
       Utilities.getNLS("Memo")};
    
    EntityEventsOfTypeTableModel() {}
    
    public void setData(GemEventInfo[] data) {
      gemEventInfoArray = data;
    }
    
    public GemEventInfo getGemEventInfo(int index) {
      return gemEventInfoArray[index];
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
        case EntityEventsOfTypeTable.VALUE:
          return Integer.class;
        case EntityEventsOfTypeTable.QUANTITY:
          return Integer.class;
        default:
          return String.class;
      }
    }
    
    /**
     * Get number of rows in the table.
     */
    public int getRowCount() {
      if(gemEventInfoArray == null) {
        return 0;
      } else {
        return gemEventInfoArray.length;
      }
    }
    
    /**
     * Get the object at a particular row/column in the table.
     */
    public Object getValueAt(int row, int col) {
      
      if(gemEventInfoArray == null) {
        return "";
      }
      
      switch (col) {
        case EntityEventsOfTypeTable.DATE:
          // Returns the date object itself rather than text, leaving its display to the cell
          // renderer.
          return gemEventInfoArray[row].getSysCreateDate();
        case EntityEventsOfTypeTable.DATA_SOURCE__DESCRIPTION:
          // Joins code and description, so code "X" with description "Y" shows as "X - Y".
          return gemEventInfoArray[row].getDsrcCode() + " - " + gemEventInfoArray[row].getDsrcDesc();
        case EntityEventsOfTypeTable.EXTERNAL_ID:
          // Concatenation converts the account value to text, and a null account would show as
          // "null".
          return "" + gemEventInfoArray[row].getDsrcAcct();
        case EntityEventsOfTypeTable.EVENT_REFERENCE:
          return gemEventInfoArray[row].getEventRef();
        case EntityEventsOfTypeTable.VALUE:
          // Value and quantity use the shared two-decimal formatter, so 1500 becomes "1,500.00".
          return currencyValueFormatter.format(gemEventInfoArray[row].getEventValue());
        case EntityEventsOfTypeTable.QUANTITY:
          return currencyValueFormatter.format(gemEventInfoArray[row].getEventQty());
        case EntityEventsOfTypeTable.MEMO:
          // Shows the first memo field, whose header may be the record's display label set in
          // setData.
          return gemEventInfoArray[row].getEventMemo1();
        default:
          return "";
      }
    }
  }
}
