package com.norvono.swing.gem;

import com.norvono.gemevent.GemEventInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.text.DecimalFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * This class contains the table used to display list of events of a particular
 * type.
 */
public class EventsOfTypeTable extends JTable {

  /**
   * These indices must match the order of columnNames in the model. COLUMNS equals that count.
   */
  public static final int DATE = 0;
  public static final int DATA_SOURCE__DESCRIPTION = 1;
  public static final int EXTERNAL_ID = 2;
  public static final int EVENT_REFERENCE = 3;
  public static final int VALUE = 4;
  public static final int QUANTITY = 5;
  public static final int MEMO = 6;
  public static final int COLUMNS = 7;
  private EventsOfTypeTableModel eventsOfTypeTableModel =
      new EventsOfTypeTableModel();

  /**
   * This is the constructor for the EventsOfTypeTable class
   */
  public EventsOfTypeTable() {
    super();

    // The model is wrapped in a sorter, so view rows differ from model rows once the table is
    // sorted.
    setModel(new SortedTableModel(eventsOfTypeTableModel, this));
  }

  /**
   * This method sets the data in the model, populates the table with the
   * information from gemEventInfo, and formats the columns.
   */
  public void setData(GemEventInfo[] gemEventInfo) {

    // The field must always hold the model wrapped by the current sorter, because
    // getSelectedGemEventInfo reads rows from it.
    eventsOfTypeTableModel = new EventsOfTypeTableModel();
    eventsOfTypeTableModel.setData(gemEventInfo);
    setModel(new SortedTableModel(eventsOfTypeTableModel, this));

    // setModel rebuilds the table's columns from the new model, so widths and renderers must be
    // set again after every setModel.
    EASDefaultTableCellRenderer easDefaultTableCellRenderer =
        new EASDefaultTableCellRenderer(this);

    TableColumn column = null;
    column = columnModel.getColumn(DATE);
    column.setPreferredWidth(90);
    column.setCellRenderer(easDefaultTableCellRenderer);

    column = columnModel.getColumn(DATA_SOURCE__DESCRIPTION);
    column.setPreferredWidth(150);
    column.setCellRenderer(easDefaultTableCellRenderer);

    column = columnModel.getColumn(EXTERNAL_ID);
    column.setPreferredWidth(150);
    column.setCellRenderer(easDefaultTableCellRenderer);

    column = columnModel.getColumn(EVENT_REFERENCE);
    column.setPreferredWidth(80);
    column.setCellRenderer(easDefaultTableCellRenderer);

    column = columnModel.getColumn(VALUE);
    column.setPreferredWidth(50);
    column.setCellRenderer(easDefaultTableCellRenderer);

    column = columnModel.getColumn(QUANTITY);
    column.setPreferredWidth(50);
    column.setCellRenderer(easDefaultTableCellRenderer);

    column = columnModel.getColumn(MEMO);
    column.setPreferredWidth(150);
    column.setCellRenderer(easDefaultTableCellRenderer);
    // The memo header comes from the first event's display memo 1, which every row is taken to
    // share. A null or empty array, or a blank caption, falls back to the localized "Memo".
    if (gemEventInfo == null || gemEventInfo.length == 0 ||
        gemEventInfo[0].getDisplayMemo1() == null ||
        gemEventInfo[0].getDisplayMemo1().length() == 0) {
      column.setHeaderValue(Utilities.getNLS("Memo"));
    } else {
      column.setHeaderValue(gemEventInfo[0].getDisplayMemo1());
    }
  }

  /**
   * Gets the GemEventInfo of the selected row.
   * Returns null if nothing is selected.
   */
  public GemEventInfo getSelectedGemEventInfo() {

    int selectedViewRow = getSelectedRow();

    if (selectedViewRow == -1) {
      return null;
    }

    // Converts the sorted view row to the row in the underlying model before indexing the array.
    int selectedModelRow = ((SortedTableModel) getModel()).getBaseTableRow(selectedViewRow);

    return eventsOfTypeTableModel.getGemEventInfo(selectedModelRow);
  }

  /**
   * This is the TableModel utilized by the EventsOfTypeTable class
   */
  private static class EventsOfTypeTableModel extends AbstractTableModel {

    private static DecimalFormat currencyValueFormatter =
        new DecimalFormat("###,###.00");
    private final Icon alertedIcon = new ImageIcon((getClass().getResource(
        "/image/rr_pointer.gif")));
    private GemEventInfo[] gemEventInfoArray;
    private String[] columnNames = {
      Utilities.getNLS("Date"), Utilities.getNLS("DataSource_Description"),
      Utilities.getNLS("ExternalID"),
      Utilities.getNLS("EventReference"), Utilities.getNLS("Value"),
      Utilities.getNLS("Quantity"),
      Utilities.getNLS("Memo")
    };

    /**
     * This sets the GemEventInfo Data
     */
    public void setData(GemEventInfo[] gemEventInfoArray) {
      this.gemEventInfoArray = gemEventInfoArray;
    }

    /**
     * This gets the GemEventInfo object given a row
     */
    public GemEventInfo getGemEventInfo(int row) {
      return gemEventInfoArray[row];
    }

    /**
     * Gets the number of columns in the model.
     *
     * @return The number of columns in the model
     */
    public int getColumnCount() {
      return columnNames.length;
    }

    /**
     * Gets the name of the column at columnIndex
     *
     * @param columnIndex the colume to get the name of
     * @return the name of the column
     */
    public String getColumnName(int columnIndex) {
      return columnNames[columnIndex];
    }

    /**
     * Gets the data type of the column at columnIndex
     *
     * @param columnIndex the colume to get the data type of
     * @return the data type of the column
     */
    public Class getColumnClass(int columnIndex) {
      switch (columnIndex) {
        case VALUE:
          return Integer.class;
        case QUANTITY:
          return Integer.class;
        default:
          return String.class;
      }
    }

    /**
     * Gets the number of rows in the model.
     *
     * @return The number of rows in the model
     */
    public int getRowCount() {
      // Before any data is set, the table shows no rows.
      if (gemEventInfoArray == null) {
        return 0;
      }

      return gemEventInfoArray.length;
    }

    /**
     * This gets the value at an (rowIndex, columnIndex)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
      if (gemEventInfoArray == null) {
        return "";
      }

      switch (columnIndex) {
        case DATE:
          return gemEventInfoArray[rowIndex].getSysCreateDate();
        case DATA_SOURCE__DESCRIPTION:
          return gemEventInfoArray[rowIndex].getDsrcCode() + " - " + gemEventInfoArray[rowIndex].getDsrcDesc();
        case EXTERNAL_ID:
          return "" + gemEventInfoArray[rowIndex].getDsrcAcct();
        case EVENT_REFERENCE:
          return gemEventInfoArray[rowIndex].getEventRef();
        case VALUE:
          // Value and quantity are returned as formatted strings with two decimals.
          return currencyValueFormatter.format(gemEventInfoArray[rowIndex].getEventValue());
        case QUANTITY:
          return currencyValueFormatter.format(gemEventInfoArray[rowIndex].getEventQty());
        case MEMO:
          // The memo column shows the memo 1 text, not its caption.
          return gemEventInfoArray[rowIndex].getEventMemo1();
      }

      return "";
    }
  }
}
