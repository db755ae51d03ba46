package com.norvono.swing.table;

import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A view of a base table model that orders rows by one column. sortedRows maps each view row to a
 * model row and is rebuilt lazily after structural changes.
 */
public class SortedTableModel extends BaseTableFilter {

      public static final boolean ASCENDING = true;
      public static final boolean DESCENDING = false;
      public static final int DEFAULT_COLUMN = 0;
      /**
       * NO_COLUMN turns sorting off; view rows then map straight to model rows.
       */
      public static final int NO_COLUMN = -1;

      // current column used for sorting
      private int sortColumn = DEFAULT_COLUMN;

      // the current sort direction
      private boolean sortDirection = ASCENDING;

      /**
       * Selects java.text.Collator or the ICU Collator for values that are neither Comparable,
       * Number nor Date.
       */
      private boolean javaCollator = true;

      // table model cache plus the index for each row
      private RowInfo[] sortedRows = null;

      // Allows certain columns to have a special Comparator
      private Comparator[] specialColumnComparators;

      public SortedTableModel() {
      }

      public SortedTableModel(TableModel tableModel, JTable table) {
            this();
            setTableModel(tableModel);
            setTable(table);
      }

      public SortedTableModel(TableModel tableModel, JTable table, String collator) {
            this();
            setTableModel(tableModel);
            setTable(table);
            // Any name other than "java collator", in any case, selects the ICU collator. A null
            // name throws NullPointerException.
            if (!collator.equalsIgnoreCase("java collator")) {
                  javaCollator = false;

            }

            else
                  javaCollator = true;
      }

      /**
       * If the default comparison among rows isn't appropriate for a specific column,
       * a special Comparator can be registered through this method for comparison of
       * two rows' objects in that column.  The table model must implement
       * SpecialSortableTableModel.
       */
      public void setSpecialColumnComparator(int column, Comparator comparator) {
            // Throws unless the wrapped model implements SpecialSortableTableModel.
            if (!(getTableModel() instanceof SpecialSortableTableModel)) {
                  throw new RuntimeException("In order for RowInfo.compareTo(...) to be able to use " +
                  "the given 'comparator', the TableModel in this " +
                  "SortedTableModel must implement the " +
                  "SortedTableModel.SpecialSortableTableModel interface");
            }

            // The array is sized from the column count at the first call only, so column must be
            // below that count.
            if (specialColumnComparators == null)
                  specialColumnComparators = new Comparator[getColumnCount()];

            specialColumnComparators[column] = comparator;
      }

      /**
       * The object contained in a particular row.  However, this depends on what is
       * allowed by the caller for tables of this class...
       */
      private Object getRowObject(int row) {
            // Throws ClassCastException if the model does not implement SpecialSortableTableModel.
            return ((SpecialSortableTableModel) getTableModel()).
            getRowObject(row);
      }

      /**
       * @see BaseTableFilter#setTable(JTable)
       */
      public void setTable(JTable table) {
            // restore original table cell renderer
            if (this.table != null) {
                  // Unwraps the old table's header renderer first, so calling setTable repeatedly
                  // does not stack sorting renderers.
                  TableCellRenderer tableCellRenderer = this.table.getTableHeader().getDefaultRenderer();
                  if (tableCellRenderer instanceof SortedTableCellRenderer)
                        this.table.getTableHeader().setDefaultRenderer(
                              ( (SortedTableCellRenderer) tableCellRenderer).getOldTableCellRenderer());
            }

            // reset the table
            super.setTable(table);

            // if the table is not null, then display the table cell renderer that adds the sorting indication
            if (this.table != null)
                  this.table.getTableHeader().setDefaultRenderer(new SortedTableCellRenderer(this.table.getTableHeader().getDefaultRenderer()));
      }

      /**
       * @see BaseTableFilter#getBaseTableRow(int)
       */
      public int getBaseTableRow(int row) {
            // if the table is not sorted then return the row unchanged
            if (sortColumn == NO_COLUMN)
                  return row;

            // The cache is cleared by tableChanged; the rows are sorted again on first access.
            if (sortedRows == null)
                  sortRows(sortColumn, sortDirection);

            // Rows beyond the cached array map to themselves.
            if (row >= sortedRows.length)
                  return row;

            return sortedRows[row].getRow();
      }

      /**
       * Sorts the rows based on the given column and direction.
       */
      public void sortRows(int column, boolean direction) {
            //reset the sort column
            sortColumn = column;
            // Stored before sorting because RowInfo.compareTo reads sortColumn and sortDirection.
            sortDirection = direction;

            // create a sorted model
            int rowCount = getRowCount();

            // create a sorted rows array
            sortedRows = new RowInfo[rowCount];

            // Fill table
            for (int i = 0; i < rowCount; i++) {
                  // Each RowInfo keeps only its model row index; the values are read from the
                  // model on every comparison.
                  sortedRows[i] = new RowInfo(i);
            }

            // Sort table. requires to implement Comparable in RowInfo
            Arrays.sort(sortedRows);

            // Tells listeners that all data changed, so the table reads everything again through
            // the new mapping.
            fireTableDataChanged();
            //repaint the table
            if ( (table) != null && (table.getTableHeader() != null))
                  table.getTableHeader().repaint();
      }

      /**
       * Returns the current column to sort on.
       */
      public int getSortColumn() {
            return sortColumn;
      }

      /**
       * Returns the current sort direction.
       * @see #ASCENDING
       * @see #DESCENDING
       */
      public boolean getSortDirection() {
            return sortDirection;
      }

      /**
       * Sets the sort column for this table model.
       */
      public void setSortColumn(int column) {
            // Does not re-sort; the change takes effect at the next sortRows, or after
            // tableChanged clears the cache.
            sortColumn = column;
      }

      /**
       * Sets the sort direction for this table.
       * @see #ASCENDING
       * @see #DESCENDING
       */
      public void setSortDirection(boolean direction) {
            sortDirection = direction;
      }

      /**
       * @see TableModelListener#tableChanged(TableModelEvent)
       */
      public void tableChanged(TableModelEvent event) {
            // The superclass handles the event before the sort cache is considered.
            super.tableChanged(event);
            // if the table is not sorted
            if (sortColumn == NO_COLUMN)
                  return;

            // a change confined to a single column of specific rows keeps the current sort
            if ( ( (event.getFirstRow() != TableModelEvent.HEADER_ROW))
                 && event.getColumn() != TableModelEvent.ALL_COLUMNS)
                  return;

            // set the sorted rows to null
            sortedRows = null;
            // The event is forwarded after the cache is cleared, so the rows are sorted again on
            // the next getBaseTableRow.
            fireTableChanged(event);
      }

      /**
       * Performs the sorting action when the mouse button is clicked on one of the table header columns.
       * @see MouseListener#mouseClicked(MouseEvent)
       */
      public void mouseClicked(MouseEvent mouseEvent) {

            //get the column that was clicked on
            TableColumnModel colModel = ((JTableHeader) mouseEvent.getSource()).getColumnModel();
            // The click's X position gives a view column, which is converted to the model index,
            // so sorting follows model columns after columns are reordered.
            int viewColumn = colModel.getColumnIndexAtX(mouseEvent.getX());
            int column = viewColumn < 0 ? NO_COLUMN : colModel.getColumn(viewColumn).getModelIndex();

            // only sort if the requested sort column is allowed
            if (column != NO_COLUMN) {
                  // if column is the same as sort column clicked on
                  if (sortColumn == column) {
                        // toggle direction
                        if (sortDirection == ASCENDING)
                              sortDirection = DESCENDING;
                        else
                              sortDirection = ASCENDING;
                  }
                  else {
                        // first time reset to ascending
                        sortDirection = ASCENDING;
                  }

                  // set the sort column to the new column value
                  sortColumn = column;

                  // Sort table. requires to implement Comparable in RowInfo
                  sortRows(sortColumn, sortDirection);
            }

            // The superclass handling runs after the rows have been sorted.
            super.mouseClicked(mouseEvent);
      }

      /**
       * A class to remember the starting position of every row before sorting.
       */
      private class RowInfo implements Comparable {
            // row this rowinfo represents
            public int row;

            /**
             * Creates a row info object.
             */
            RowInfo(int row) {
                  this.row = row;
            }

            /**
             * Comparable implementation.
             */
            public int compareTo(Object object) {
                  // Nulls sort before any value; because the result is negated for descending
                  // order, they come last then.
                  int comparison = 0;
                  Object value2 = ( (RowInfo) object).getValue();
                  Object value = getValue();

                  // if value is null that it is less than value2
                  if (value == null) {
                        // if both are null then they are equal, otherwise value is less
                        if (value2 == null)
                              comparison = 0;
                        else
                              comparison = -1;
                  }
                  else if (value2 == null)
                        comparison = 1;
                  else if (value instanceof Comparable)
                        comparison = ( (Comparable) value).compareTo(value2);
                  else if (value2 instanceof Number) {
                        if (((Number) value).doubleValue() > ((Number) value2).doubleValue())
                              comparison = 1;
                        else if (((Number) value).doubleValue() < ((Number) value2).doubleValue())
                              comparison = -1;
                        else
                              comparison = 0;
                  }
                  else if (value2 instanceof Date) {
                        if (((Date) value).after((Date) value2))
                              comparison = 1;
                        else if (((Date) value).before((Date) value2))
                              comparison = -1;
                        else
                              comparison = 0;
                  }
                  else {
                        // assumes that the non null object is a string, may be inaccurate
                        String s1 = value.toString();
                        String s2 = value2.toString();
                        comparison = s1.compareTo(s2);

                        // The collator choice is fixed at construction time.
                        if(javaCollator)
						{
                              comparison = Collator.getInstance().compare(s1,
                                    s2);
						}
						else
						{
                              comparison = com.ibm.icu.text.Collator.getInstance().compare(s1,
                                    s2);
						}
					}                      

                  // if sort direction is descending
                  if (sortDirection == DESCENDING)
                        // reverse comparison
                        comparison = -comparison;

                  // A descending sort negates the whole result, including the null ordering and
                  // the collator result.
                  return comparison;
            }

            /**
             * Returns the current value of the sort column.
             */
            public Object getValue() {
                  // Reads the live model value in the current sort column, so a comparison always
                  // uses sortColumn as it is at call time.
                  return getTableModel().getValueAt(row, sortColumn);
            }

            /**
             * Returns the row.
             */
            public int getRow() {
                  return row;
            }
      }

      /**
       * An interface with a method through which the comparator of this class
       * can get the special object relating to a certain row (so that better
       * facilities for the comparator can be provided).
       */
      public static interface SpecialSortableTableModel {
            public Object getRowObject(int row);
      }
}
