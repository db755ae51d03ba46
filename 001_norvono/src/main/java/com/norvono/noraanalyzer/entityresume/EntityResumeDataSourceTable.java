/*
 * Shows the data source accounts behind an entity in a read-only, single-selection table whose
 * first column marks the selected row with a pointer icon. The account list is wrapped first in
 * DataSourceTableModel and then in a SortedTableModel set to sort on the creation date column.
 * Because of that, view rows and base rows differ, and the selection is translated through
 * getBaseTableRow both when the icon is drawn and in getSelectedRowInfo. Every model change clears
 * the selection and resets the shared cell renderer before JTable handles the change.
 */
package com.norvono.noraanalyzer.entityresume;

import com.ibm.icu.text.DateFormat;
import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.swing.table.EASDefaultSelectedIconTableCellRenderer;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 *
 * A table that shows the contributing data sources.
 * The user will be able to set the selected data source.
 *
 */
public class EntityResumeDataSourceTable extends JTable {
    /**
     * One renderer instance is shared by columns 1 to 4 and reset on every model change.
     */
    private EASDefaultTableCellRenderer cellRenderer =
        new EASDefaultTableCellRenderer(this);
    /**
     * Drawn in column 0 of the selected row.
     */
    private Icon selectedIcon = new ImageIcon(this.getClass().getResource("/image/rr_pointer.gif"));
    private Icon unselectedIcon = new ImageIcon(this.getClass().getResource("/image/transparent_6x7.gif"));
/**
 * Cached column classes shared by all instances and loaded once through loadClass.
 */
static Class stringClass;
static Class iconClass;

    //-----------------------------------------------------------------
    /**
     * Constructor
     */
    public EntityResumeDataSourceTable(List theData, List theRoles) {
        super(); 

        DataSourceTableModel dsrcTableModel =
            new DataSourceTableModel(theData, theRoles);

        SortedTableModel sortedTableModel = new SortedTableModel(dsrcTableModel, this);
        // Rows start sorted on column 2, the creation date, with the direction flag set to false.
        sortedTableModel.setSortColumn(2);
        sortedTableModel.setSortDirection(false);

        setModel(sortedTableModel);

        // Column 0 gets the icon renderer, and the other four share one default renderer.
        this.getColumnModel().getColumn(0).setCellRenderer(new EASDefaultSelectedIconTableCellRenderer(this));
        this.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        this.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        this.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
        this.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
        // Column 2 holds the creation Date itself, so it sorts by time; the renderer shows it as a
        // short date and time.
        cellRenderer.setDateFormat(DateFormat.SHORT);
        // Column 0 holds only the small pointer icon, so it is kept about 5 pixels wide.
        this.getColumnModel().getColumn(0).setMaxWidth(5);
        this.getColumnModel().getColumn(0).setPreferredWidth(3);
        this.setMinimumSize(new Dimension(10, 10));
        // Single selection means at most one pointer icon is shown and at most one account is
        // selected.
        this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    //----------------------------------------
    /**
     * Get the preferred scrollable size.
     */
    public Dimension getPreferredScrollableViewportSize() {
        // Height covers every row so no vertical scrolling is needed, for example four 16-pixel
        // rows ask for 64 pixels; the width is fixed at 250.
        int height = 0;
        for (int row=0; row<getRowCount(); row++) {
            height = height + getRowHeight(row);
        }
        return new Dimension(250, height);
    }

   //----------------------------------------
   public void tableChanged (TableModelEvent e) {
      // The selection is cleared first, so a view index chosen before the change is never applied
      // to the new rows.
      clearSelection();
      // The null check is needed because JTable's constructor calls tableChanged through setModel
      // before this class's field initializers have run, while cellRenderer is still null.
      if( cellRenderer != null ) {
         cellRenderer.resetRenderer();
      }
      super.tableChanged(e);
   }

    //----------------------------------------
    public String getToolTipText(MouseEvent event) {
        // The same tooltip text is returned wherever the mouse is.
        return (ResourceBundle.getBundle("resource/tooltip"))
           .getString("entityResumeDataSourceTable.table.row").toString();
    }

   //----------------------------------------
   public DataSourceAccountInfo getSelectedRowInfo() {
      DataSourceAccountInfo dataSourceVO = null;
      if (getSelectedRow() >= 0) {
           // The selected index is in view order; getBaseTableRow maps it to its index in the
           // unsorted account list.
           int rowIndex = ((SortedTableModel)getModel()).
              getBaseTableRow(getSelectedRow());
           dataSourceVO = (DataSourceAccountInfo)(((DataSourceTableModel)((SortedTableModel)getModel())
              .getTableModel()).getRowData(rowIndex));
      } // if
      // Null when nothing is selected or when the mapped row is past the end of the list.
      return dataSourceVO;
   }

   //----------------------------------------
   public long getSelectedRowDataSourceVOID() {
      // -1 stands for no selection.
      long returnID = -1;
      DataSourceAccountInfo dsrcInfo = getSelectedRowInfo();
      // check for null (no selection)
      if (dsrcInfo != null) {
          returnID = dsrcInfo.getId();
      }
      return returnID;
   }

    //----------------------------------------
    private class DataSourceTableModel extends AbstractTableModel {
        /**
         * The caller's list is kept by reference, not copied.
         */
        private List theData;
        private List theRoles;
        //-----------------------------------------------------------------
        /**
         * Constructor
         */
        public DataSourceTableModel(List theData,
                                    List theRoles) {
            this.theData = theData;
            this.theRoles = theRoles;
        }

        //----------------------------------------
        /**
         * Return the number of columns
         */
        public int getColumnCount() {
            return 5;
        }

        //-----------------------------------------------------------------
        /**
         * Returns the row data for the given base table row.
         */
        public Object getRowData(int rowID) {
            Object returnObject = null;
            // A row past the end gives null instead of an exception.
            if (rowID < theData.size()) {
               returnObject = (theData.get(rowID));
            } // else go with null
            return returnObject;
        }

        //-----------------------------------------------------------------
        public Class getColumnClass(int columnIndex) {
            // String is the default for every index, including those outside 0 to 4; only column 0
            // reports Icon.
            Class returnObject = null;
            if (stringClass == null) {
                returnObject = stringClass = loadClass("java.lang.String");
            } else {
                returnObject = stringClass;
            }
            switch (columnIndex) {
                case 0:
                    if (iconClass == null) {
                        returnObject = iconClass = loadClass("javax.swing.Icon");
                    } else {
                        returnObject = iconClass;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    if (stringClass == null) {
                        returnObject = stringClass = loadClass("java.lang.String");
                    } else {
                        returnObject = stringClass;
                    }
                    break;
                default :
            }
            return returnObject;
        }

        //-----------------------------------------------------------------
        public String getColumnName(int columnIndex) {
            // Headers come from resource/easVisualizer; column 0 has an empty header, and an index
            // outside 0 to 4 gets null.
            String returnValue = null;
            switch (columnIndex) {
                case 0:
                    returnValue = "";//Selection icon;
                    break;

                case 1:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer"))
                                   .getString("DataSourceCode_Description");
                    break;

                case 2:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer")).getString(
                        "CreationDate");
                    break;

                case 3:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer")).getString(
                        "ExternalID");
                    break;

                case 4:
                    returnValue = (ResourceBundle.getBundle("resource/easVisualizer")).getString(
                        "ExternalReference");
                    break;

                default:
                    break;
            }
            return returnValue;
        }

        //-----------------------------------------------------------------
        public int getRowCount() {
            // A null list counts as no rows.
            if (theData != null) {
                return theData.size();
            }
            return 0;
        }

        //-----------------------------------------------------------------
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object returnValue = null;
            DataSourceAccountInfo dataSourceAccountInfo =
                (DataSourceAccountInfo)(theData.get(rowIndex));
            switch (columnIndex) {
                case 0:
                    // rowIndex here is a base-model row, so the view selection is mapped to its
                    // base row before the comparison. If view row 0 shows base row 3, only base
                    // row 3 gets the icon.
                    int selectedModelRow = EntityResumeDataSourceTable.this.getSelectionModel().getMinSelectionIndex();
                    int selectedBaseRow = -1;
                    // check for selected row
                    if (selectedModelRow > -1) {
                        selectedBaseRow = ((SortedTableModel)EntityResumeDataSourceTable.this.getModel())
                            .getBaseTableRow(selectedModelRow);
                    }
                    if (rowIndex == selectedBaseRow) {
                        returnValue = selectedIcon;
                    }
                    else {
                        // Every other row leaves column 0 empty.
                        returnValue = null;
                    }
                    break;

                case 1:
                    // Joins code and description with a dash, so code ABC and description Branch
                    // give ABC - Branch. The leading empty string forces string concatenation, so
                    // a null part shows as null.
                    returnValue = "" + dataSourceAccountInfo.getDsrcCode()
                    + " - " + dataSourceAccountInfo.getDescript();
                    break;
                case 2:
                    // The creation value is returned as stored, not formatted.
                    returnValue = dataSourceAccountInfo.getSysCreateDate();
                    break;
                case 3:
                    returnValue = dataSourceAccountInfo.getAcct();
                    break;
                case 4:
                    returnValue = dataSourceAccountInfo.getRef();
                    break;
                default:
                    break;
            }
            return returnValue;
        }

        //-----------------------------------------------------------------
        public boolean isCellEditable(final int row, final int col) {
            return false;
        }
    }

   //-----------------------------------------------------------------
   private static Class loadClass(String className)
   {
       try {
           // A lookup failure is rethrown as an unchecked NoClassDefFoundError with the original
           // exception as its cause.
           return Class.forName(className);
       } catch (ClassNotFoundException ex) {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
       }
   }
}
