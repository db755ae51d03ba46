/*
 * Shows SearchInfo records in a read-only six-column table: expiration date, creation date, entity
 * id, reason, minimum score and case number. Rows live in SearchModel, which the constructor wraps
 * in a SortedTableModel. getRow and getSearchModel unwrap a BaseTableFilter, so the indices they
 * take are the table's own row indices, mapped back to model rows. Ctrl+C copies the selected row
 * to the clipboard through CustomCopyAction. Column classes are looked up lazily and cached in
 * static fields.
 */
package com.norvono.viscontainer.views.attributealertgenerator;

import com.norvono.search.SearchInfo;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.BaseTableFilter;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.swing.table.SortedTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table used for attribute alert generator list.
 */
public class AttributeAlertGeneratorTable extends JTable {

    public AttributeAlertGeneratorTable() {
        super();
        SearchModel baseModel = new SearchModel();
        // After this, getModel returns the wrapper rather than baseModel, which is why
        // getSearchModel and getRow unwrap it.
        setModel(new SortedTableModel(baseModel, this));

        // Each of the six columns gets its own renderer. The loop uses baseModel's count because
        // the column model has one column per model column.
        for (int index = 0; index < baseModel.getColumnCount(); ++index) {
            TableColumn col = getColumnModel().getColumn(index);
            col.setCellRenderer(new EASDefaultTableCellRenderer(this));
        }

        // The action name links the Ctrl+C keystroke in the input map to CustomCopyAction in the
        // action map.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK),
                "EASTableCopy");
    }

    /**
     * index is a table row index. When the model is a BaseTableFilter it becomes a base row,
     * otherwise it is used as is. A row outside the data list throws IndexOutOfBoundsException.
     */
    public SearchInfo getRow(int index) {
        int row = index;

        if (getModel() instanceof BaseTableFilter) {
            row = ((BaseTableFilter)getModel()).getBaseTableRow(index);
        }

        return (SearchInfo) getSearchModel().data.get(row);
    }

    public SearchModel getSearchModel() {
        TableModel model = getModel();

        if (model instanceof BaseTableFilter) {
            model = ((BaseTableFilter)model).getTableModel();
        }

        // Throws ClassCastException if the model, once unwrapped, is not a SearchModel.
        return (SearchModel) model;
    }

    public void setData(Collection collection) {
        getSearchModel().setData(collection);
    }

    private class CustomCopyAction extends AbstractAction {
        public CustomCopyAction() {
        }

        public void actionPerformed(ActionEvent e) {
            addSelectedRowToClipboard();
        }
    }

    /**
     * getSelectedRow gives the first selected row, so only that one row is copied even when
     * several are selected.
     */
    private void addSelectedRowToClipboard() {
        Utilities.setClipboard(Utilities.getClipboardTextForTableRow(this,
                getSelectedRow(), false));
    }

    /**
     * Table model for the attribute alert generator list.
     */
    public class SearchModel extends AbstractTableModel {

        /**
         * Holds SearchInfo objects in the order given to setData. getRow and getValueAt cast its
         * entries.
         */
        private ArrayList data = new ArrayList();

        /**
         * Columns 0 and 1 are Date and columns 2 to 5 are String. Any other index returns null.
         */
        public Class getColumnClass(int index) {
           Class columnClass = null;
           switch (index) {
               case 0:
               // The first call stores the Class in dateClass and later calls reuse it. Any
               // SearchModel instance shares this cache.
               case 1: columnClass = dateClass == null ? (dateClass = classForName
                     ("java.util.Date")) : dateClass;
               break;
               case 2:
               case 3:
               case 4:
               case 5: columnClass = stringClass == null ? (stringClass = classForName
                     ("java.lang.String")) : stringClass;
               break;
               default:
            }
            return columnClass;
        }

        public int getColumnCount() {
            return 6;
        }

        /**
         * The bundle is looked up on every call. An index outside 0 to 5 gives an empty string.
         */
        public String getColumnName(int columnIndex) {
            String colName = "";

            switch (columnIndex) {
                case 0:
                    colName = ResourceBundle
                            .getBundle("resource/easVisualizer").getString(
                                    "ExpirationDate");
                    break;
                case 1:
                    colName = ResourceBundle
                            .getBundle("resource/easVisualizer").getString(
                                    "CreationDate");
                    break;
                case 2:
                    colName = ResourceBundle
                            .getBundle("resource/easVisualizer").getString(
                                    "EntityID");
                    break;
                case 3:
                    colName = ResourceBundle
                            .getBundle("resource/easVisualizer").getString(
                                    "Reason");
                    break;
                case 4:
                    colName = ResourceBundle
                            .getBundle("resource/easVisualizer").getString(
                                    "MinimumScore");
                    break;
                case 5:
                    colName = ResourceBundle
                            .getBundle("resource/easVisualizer").getString(
                                    "CaseNumber");
                    break;
            }

            return colName;
        }

        public int getRowCount() {
            int rowCount = 0;

            if (data != null) {
                rowCount = data.size();
            }

            return rowCount;
        }

        /**
         * rowIndex must be below data size. A column outside 0 to 5 gives null.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            Object object = null;
            SearchInfo searchInfo = (SearchInfo) data.get(rowIndex);

            switch (columnIndex) {
                case 0:
                    object = searchInfo.getSysExpireDate();
                    break;
                case 1:
                    object = searchInfo.getSysCreateDate();
                    break;
                case 2:
                    // The numeric id becomes text to match the String class that getColumnClass
                    // reports for column 2, for example 42 becomes "42".
                    object = String.valueOf(searchInfo.getEntityId());
                    break;
                case 3:
                    object = searchInfo.getReasonDescript();
                    break;
                case 4:
                    // The minimum score is also turned into text, to match the String class of
                    // column 4.
                    object = String.valueOf(searchInfo.getMinLikeScore());
                    break;
                case 5:
                    object = searchInfo.getUserText1();
                    break;
            }

            return object;
        }

        /**
         * No cell can be edited, so values change only through setData.
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        /**
         * The old rows are cleared before the new ones are copied in, so a null collection leaves
         * the table empty and then throws NullPointerException. fireTableDataChanged lets
         * listeners, such as the wrapping sorted model, rebuild.
         */
        public void setData(Collection collection) {
            data.clear();
            data.addAll(collection);
            fireTableDataChanged();
        }
    }

    /**
     * Caches shared by getColumnColumnClass calls across all SearchModel instances, filled on
     * first use.
     */
    static Class dateClass;
    static Class stringClass;

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError and keeps the original as
   * its cause.
   */
  static Class classForName(String className) {
     try {
        return Class.forName(className);
     } catch (ClassNotFoundException ex) {
        NoClassDefFoundError error = new NoClassDefFoundError();
        error.initCause(ex);
        throw error;
     }
  }
}
