/*
 * A read-only Swing table with one row and two columns, showing a search result's code description
 * and user text under localized "Description" and "Case" headers. The inner model reads both
 * values from the SearchResultInfo given to the constructor and turns nulls into empty strings.
 * Pressing Ctrl+C runs an inner action that only forwards the key event to the registered copy
 * listeners, last added first. The table puts nothing on the clipboard itself;
 * getContentsForClipboard builds the tab-joined lines a caller can place there. The preferred
 * viewport height is the sum of the row heights, at a fixed width of 250.
 */
package com.norvono.noraanalyzer.alertdetail;

import com.norvono.searchresult.SearchResultInfo;
import com.norvono.sepconflict.SepConflictInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class AttributeAlertSummaryTable extends JTable {
  private AlertSummaryTableCellRenderer cellRenderer = new AlertSummaryTableCellRenderer();
    private SepConflictInfo sepConflictInfo;
    /**
     * Created lazily by the first addCustomCopyActionListener call; the remove and fire methods
     * check it for null before use.
     */
    private ArrayList copyListenerList;

    public AttributeAlertSummaryTable( SearchResultInfo visualizationDataVO ) {
        super();
        this.setModel( new AlertSummaryTableModel(visualizationDataVO));
        this.setShowGrid(true);
        this.setMinimumSize(new Dimension(10,10));
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setRowSelectionAllowed(false);
        // The action map key and the input map key must both be "EASTableCopy", so that Ctrl+C
        // pressed while the table has focus reaches CustomCopyAction.
        getActionMap().put("EASTableCopy", new CustomCopyAction());
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK), "EASTableCopy");
    } // End AttributeAlertSummaryTable constructor

    /**
     * Adds up each row's own height, so heights set per row by a renderer are counted. For
     * example, one row of 16 pixels gives 250 by 16. The width is always 250.
     */
    public Dimension getPreferredScrollableViewportSize(){
        int actualRowHeight;
        int totalTableHeight = 0;
        for (int i = 0; i < getRowCount(); i++){
            actualRowHeight = getRowHeight(i);
            totalTableHeight = totalTableHeight + actualRowHeight;
        }

        return new Dimension(250, totalTableHeight);
    }

    /**
     * A listener that is already registered is not added again, so it is notified at most once for
     * each copy.
     */
    public void addCustomCopyActionListener(ActionListener listener) {
        if (copyListenerList == null) {
            copyListenerList = new ArrayList();
        }

        if (!copyListenerList.contains(listener)) {
            copyListenerList.add(listener);
        }
    }

    /**
     * Does nothing if no listener was ever added or if this listener is not registered.
     */
    public void removeCopyActionListener(ActionListener listener) {
        if (copyListenerList != null) {
            if (copyListenerList.contains(listener)) {
                copyListenerList.remove(listener);
            }
        }
    }

    /**
     * With copyAllRows true, takes every row index from 0 to rowCount-1; otherwise takes the
     * selected rows. Returns null when there are no indexes, and otherwise one string per index.
     */
    public String[] getContentsForClipboard(boolean copyAllRows) {

        int[] selectedRowArray;
        if (copyAllRows) {
            selectedRowArray = new int[getRowCount()];
            for (int i = 0; i < getRowCount(); i++) {
                selectedRowArray[i] = i;
            }
        } else {
            selectedRowArray = getSelectedRows();
        }

        if (selectedRowArray.length == 0) {return null;}

        String[] returnArray = new String[selectedRowArray.length];
        AlertSummaryTableModel model = (AlertSummaryTableModel)getModel();
        for (int i = 0; i < selectedRowArray.length; i++) {
            // A negative index leaves its slot in the returned array null.
            if (selectedRowArray[i] >= 0) {
                StringBuffer temp = new StringBuffer();

                // The two shown cells, description and case, are joined by a tab with no trailing
                // tab, for example "a\tb", so a pasted line fills two spreadsheet cells.
                temp.append(model.getValueAt(selectedRowArray[i], 0));
                temp.append("\t");
                temp.append(model.getValueAt(selectedRowArray[i], 1));

                returnArray[i] = temp.toString();
            }
        }

        if (returnArray.length > 0) {
            return returnArray;
        }else {
            return new String[0];
        }
    }

    /**
     * Calls the listeners in reverse order of registration and passes the original key event to
     * each one unchanged.
     */
    private void fireCopyActionPerformed(ActionEvent e) {
        if (copyListenerList != null) {
            if (copyListenerList.size() > 0) {
                for (int i = copyListenerList.size() - 1; i >= 0; i--) {
                    ((ActionListener)copyListenerList.get(i)).actionPerformed(e);
                }
            }
        }
    }

    /**
     * Bound to Ctrl+C in the constructor. It copies nothing itself and only hands the event to
     * fireCopyActionPerformed.
     */
    private class CustomCopyAction extends AbstractAction {
        public CustomCopyAction() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            fireCopyActionPerformed(e);
        }

    } // End class CustomCopyAction

    /**
     * Presents the single SearchResultInfo as exactly one row of two columns, whatever row index
     * is asked for.
     */
    private class AlertSummaryTableModel extends AbstractTableModel {
      private SearchResultInfo tableData;

      public AlertSummaryTableModel( SearchResultInfo item ) {
        tableData = item;
      }

      public int getColumnCount(){
          return 2;
      }

      /**
       * Returns the whole record for any index, because the table has only one row.
       */
      public Object getRowData( int rowIndex ){
        return tableData;
      }
      /**
       * Both headers come from the resource/easVisualizer bundle, which ResourceBundle.getBundle
       * loads each time. Any index other than 0 or 1 gives null.
       */
      public String getColumnName(int columnIndex){
        String columnName = null;
        switch (columnIndex){
        case 0:
          columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
            break;
        case 1:
          columnName = ResourceBundle.getBundle("resource/easVisualizer").getString("Case");
            break;

        }
        return columnName;
      }

      public int getRowCount(){
          return 1;
      }

      /**
       * When the record is null, every cell is an empty string. Otherwise column 0 holds the code
       * description and column 1 holds the user text, with null mapped to "". A column index
       * outside 0 and 1 gives null.
       */
      public Object getValueAt(int rowIndex, int columnIndex){
          String value = null;

          if( tableData == null ) { return "" ; }

          switch(columnIndex){
          case 0:
            value = tableData.getCodeDescription()!=null?tableData.getCodeDescription():"";
            break;
          case 1:
            value = tableData.getUserText1()!=null?tableData.getUserText1():"";
            break;
          }
          return value;
      }

      public boolean isCellEditable(int rowIndex, int columnIndex){
          return false;
      }

    } // End class AlertSummaryTableModel

    private class AlertSummaryTableCellRenderer extends DefaultTableCellRenderer {
        /**
         * Rows, stored as decimal strings, whose height has already been set. It is emptied when
         * the font changes, so that every row is measured again.
         */
        private List rowHeightList;
        private Font previousFont;
        private int counter = 0;
        public AlertSummaryTableCellRenderer() {
            super();
            rowHeightList = new ArrayList();
            previousFont = null;
        }

        public void resetRenderer() {
            rowHeightList = new ArrayList();
        }

        /**
         * Wraps the default label in a new GridBagLayout panel on each call. The label fills the
         * panel inside a 2-pixel margin.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JPanel renderer = new JPanel();
            renderer.setLayout(new GridBagLayout());
            Color foreground = UIManager.getLookAndFeelDefaults().getColor("Label.foreground");
            Component value_instance = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            foreground = value_instance.getForeground();

            // Fonts are compared by reference, so any different Font object clears the record of
            // sized rows.
            if (previousFont != value_instance.getFont()) {
                previousFont = value_instance.getFont();
                resetRenderer();
            }

            value_instance.setForeground(foreground);

                // Even rows are white and odd rows are light gray (248,248,248). Both the label
                // and the panel get the color so the margin matches the cell.
                if (row % 2 == 0) {
                    value_instance.setBackground(Color.WHITE);
                    renderer.setBackground(Color.WHITE);
                } else {
                    value_instance.setBackground(new Color(248, 248, 248));
                    renderer.setBackground(new Color(248, 248, 248));
                }

            GridBagConstraints c = new GridBagConstraints();

            c.gridx = 0;
            c.gridy = 0;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.insets = new Insets(2, 2, 2, 2);
            renderer.add(value_instance, c);

                // Size each row once to fit its rendered content
                if (rowHeightList != null) {
                    if (!rowHeightList.contains(Integer.toString(row))) {

                        // The row height is the label's preferred height plus 2, so a 16-pixel
                        // label makes an 18-pixel row. It is set only the first time a row is
                        // rendered.
                        int preferredRowHeight = (int)value_instance.getPreferredSize().getHeight();
                        preferredRowHeight += 2;

                        table.setRowHeight(row, preferredRowHeight);
                        rowHeightList.add(Integer.toString(row));
                    }
                }

            return renderer;
        }

    } // End class AlertSummaryTableCellRenderer

} // End class AttributeAlertSummaryTable
