/*
 * Shows a read-only Swing table of DataSourceAccountInfo records, with a selection-pointer column,
 * a code-and-description column, an account column and a creation date-time column. The
 * constructor wraps an inner list-backed model in a SortedTableModel set to sort on column 3 and
 * installs the renderers. Columns 1 to 3 share one renderer that pads each cell, stripes rows and
 * sets each row's height once from its rendered content. Every model change clears the selection
 * and that renderer's height memory, and getSelectedRowInfo maps the selected view row back
 * through the sorted model to its record.
 */
package com.norvono.noraanalyzer.alertdetail;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.swing.table.SortedTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class EntityBriefResumeDataSourceTable extends JTable 
{
    /**
     * One instance serves columns 1 to 3, so they share a single record of which rows already have
     * a height, and tableChanged can reset it in one place.
     */
    private EntityBriefResumeDataSourceTableCellRenderer cellRenderer =
            new EntityBriefResumeDataSourceTableCellRenderer();

    private Icon selectedIcon = new ImageIcon(getClass().getResource("/image/rr_pointer.gif"));

    private Icon unselectedIcon =
        new ImageIcon(getClass().getResource("/image/transparent_6x7.gif"));

    /**
     * Each element of data must be a DataSourceAccountInfo, because getValueAt casts it. The list
     * is held by reference, so later changes to it only appear after a model event.
     */
    public EntityBriefResumeDataSourceTable(List data, List roles) {
        TableModel tableModel = new DataSourceTableModel(data, roles);
        SortedTableModel sModel = new SortedTableModel(tableModel, this);
        sModel.setSortColumn(3);
        sModel.setSortDirection(false);
        setModel(sModel);

        getColumnModel().getColumn(0).setCellRenderer(new DataSourceTableIconRenderer());
        getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
        getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
        // Column 0 holds only the pointer icon, so it is capped at 5 pixels wide.
        getColumnModel().getColumn(0).setMaxWidth(5);
        getColumnModel().getColumn(0).setPreferredWidth(3);
        setShowGrid(true);
        setSelectionForeground(Color.BLACK);
        setMinimumSize(new Dimension(10, 10));
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Sums the actual per-row heights, which the renderer may have changed, so the viewport fits
     * every row. For example, rows of 18, 18 and 34 give 250 by 70. An empty table gives a height
     * of 0.
     */
    public Dimension getPreferredScrollableViewportSize() {
        int totalHeight = 0;
        for (int i = 0; i < this.getRowCount(); i++) {
            totalHeight += this.getRowHeight(i);
        }
        return new Dimension(250, totalHeight);
    }

    /**
     * JTable's own constructor runs setModel, which calls this method before this class's field
     * initializers have run. That is why cellRenderer can still be null here.
     */
    public void tableChanged(TableModelEvent e) {
        // The selection is cleared before the model change is applied, so a selected index never
        // outlives the data it pointed to.
        clearSelection();

        if (cellRenderer != null) {
            cellRenderer.resetRenderer();
        }

        super.tableChanged(e);
    }

    private class DataSourceTableIconRenderer extends DefaultTableCellRenderer {

        public DataSourceTableIconRenderer() {
            super();
        }

        public java.awt.Component getTableCellRendererComponent(JTable table, Object value,
                                                                boolean isSelected, boolean hasFocus,
                                                                int row, int column) {

            // A new label is built on every call. It has no text, only the pointer icon for the
            // selected row or a transparent icon otherwise.
            Component theReturn = new JLabel("");
            if (isSelected) {
                ((JLabel) theReturn).setIcon(selectedIcon);
            } else {
                ((JLabel) theReturn).setIcon(unselectedIcon);
            }
            ((JLabel) theReturn).setHorizontalAlignment(SwingConstants.CENTER);
            ((JLabel) theReturn).setVerticalTextPosition(SwingConstants.BOTTOM);

            return theReturn;
        }
    }



    /**
     * Takes the place of the default component in selected cells, showing the text in dark-blue
     * bold. It gets the focus border only for the focused cell.
     */
    private class BoldRendererComponent extends JLabel {
        private boolean hasFocus = false;
        public BoldRendererComponent(boolean hasFocus) {
            this.hasFocus = hasFocus;
            initializeLabel();
        }

        public BoldRendererComponent(String theText, boolean hasFocus) {
            super(theText);
            this.hasFocus = hasFocus;
            initializeLabel();
        }

        private void initializeLabel() {
            this.setFont(getFont().deriveFont(Font.BOLD));
            this.setForeground(new Color(55, 55, 170));
            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            }
        }
    }

    /**
     * Wraps each cell in a panel with 2-pixel insets and alternating row backgrounds. On the first
     * render of each row, it also sets that row's height from the content.
     */
    private class EntityBriefResumeDataSourceTableCellRenderer extends DefaultTableCellRenderer {

        private int counter = 0;
        /**
         * Holds row indexes as strings. A row in this list is not resized again until the list is
         * replaced.
         */
        private List rowHeightList = new ArrayList();
        /**
         * The last font seen, compared by reference. A new font object means the recorded heights
         * no longer match the text.
         */
        private Font previousFont = null;

        public EntityBriefResumeDataSourceTableCellRenderer() {
        }

        public void resetRenderer() {
            rowHeightList = new ArrayList();
        }

        public java.awt.Component getTableCellRendererComponent(JTable table, Object value,
                                                                boolean isSelected, boolean hasFocus,
                                                                int row, int column) {
            // create a panel so we have some padding around the cell content
            JPanel thePanel = new JPanel();
            GridBagConstraints constraints = null;
            thePanel.setLayout(new GridBagLayout());

            Color theColor =
                UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

            // Passes false for isSelected, so the default component never takes selection colours.
            // Selection is shown by swapping in the bold component below.
            Component theReturn =
                super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
            theReturn.setForeground(theColor);

            if (previousFont != theReturn.getFont()) {
                previousFont = theReturn.getFont();
                resetRenderer();
            }

            if (isSelected) {
                // The value must be non-null here, since its toString text becomes the label.
                theReturn = new BoldRendererComponent(value.toString(), hasFocus);
            }

            // The row index is a view index, so the stripes follow the sorted order: even rows are
            // white, odd rows light grey.
            if ((row % 2 == 0)) {
                theReturn.setBackground(Color.white);
                thePanel.setBackground(Color.white);
            }
            else {
                theReturn.setBackground(new Color(248, 248, 248));
                thePanel.setBackground(new Color(248, 248, 248));
            }
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            constraints.insets = new Insets(2, 2, 2, 2);
            thePanel.add(theReturn, constraints);
            


            // now let's check to see if we should resize the row height
            if (rowHeightList != null && !(rowHeightList.contains(Integer.toString(row)))) {
                // Uses the preferred height of the inner component plus 2. For example, a 16-pixel
                // label gives an 18-pixel row. Because columns 1 to 3 share the list, whichever of
                // them renders a row first fixes that row's height.
                int rowHeight = (int) theReturn.getPreferredSize().getHeight();
                rowHeight += 2; // add padding (the offset is needed)
                table.setRowHeight(row, rowHeight);
                rowHeightList.add(Integer.toString(row));
            }

            return thePanel;
        }
    }

    /**
     * Serves the raw, unsorted list. Row indexes here are base-model indexes, not view indexes.
     */
    private class DataSourceTableModel
        extends AbstractTableModel {

        private List theData;
        private List theRoles;

        public DataSourceTableModel(List data, List roles) {
            theData = data;
            theRoles = roles;
        }

        public int getColumnCount() {
            return 4;
        }

        /**
         * Returns null when the index is at or past the end of the list, instead of throwing.
         */
        public Object getRowData(int rowIndex) {
            Object rData = null;
            if (rowIndex < theData.size()) {
                rData = theData.get(rowIndex);
            }
            return rData;
        }

        @SuppressWarnings("unchecked") // Implements AbstractTableModel
        public Class getColumnClass(int column) {
            Class theReturn = String.class;
          switch (column) {
            case 0:
              theReturn = String.class;
              break;
            case 1:
              theReturn = String.class;
              break;
            case 2:
              theReturn = String.class;
              break;
            case 3:
              theReturn = String.class;
              break;
          }
          return theReturn;
        }

        /**
         * Headers come from the resource/easVisualizer bundle, and column 0 has a blank header. An
         * index outside 0 to 3 gives null.
         */
        public String getColumnName(int column) {
        String theReturn = null;
        switch (column) {
          case 0:
            theReturn = "";
            break;
          case 1:
            theReturn =
                ResourceBundle.getBundle("resource/easVisualizer").getString("DataSourceCode_Description");
            break;
          case 2:
            theReturn =
                ResourceBundle.getBundle("resource/easVisualizer").getString("ExternalID");
            break;
          case 3:
            theReturn =
                ResourceBundle.getBundle("resource/easVisualizer").getString("CreationDate");
            break;
        }
        return theReturn;
      }

        /**
         * A null list is treated as empty rather than failing.
         */
        public int getRowCount() {
            int numRows = 0;
            if (theData != null) {
                numRows = theData.size();
            }
            return numRows;
        }

    public Object getValueAt(int rowIndex, int columnIndex) {

      Object returnObject = null;
      String returnString = null;
      DataSourceAccountInfo theInfo = (DataSourceAccountInfo) theData.get(rowIndex);
      switch (columnIndex) {
        case 0:
          returnString = null;
          break;
        case 1:
          // Formed as the code, then " - ", then the description.
          returnString = theInfo.getDsrcCode() + " - " + theInfo.getDescript();
          break;
        case 2:
          returnString = theInfo.getAcct();
          break;
        case 3:
          DateFormat formatter = DateFormat.getDateInstance();
          formatter.format(theInfo.getSysCreateDate());
          // Short date and short time in the default locale. The sorted model sees only this
          // string, since every column reports String.
          returnString =
              DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).
              format(theInfo.getSysCreateDate());
          break;
      }
      returnObject = returnString;
      return returnObject;
    }


        /**
         * No cell can be edited, so the table is display-only.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }
    }
    
    /**
     * Returns the same bundle text wherever the mouse is over the table.
     */
    public String getToolTipText(MouseEvent event) {
      String theToolTip = 
          ResourceBundle.getBundle("resource/tooltip").getString("entityBriefResumeDataSourceTable.table.row");
      return theToolTip.toString();
    }

    /**
     * Returns null when no row is selected.
     */
    public DataSourceAccountInfo getSelectedRowInfo() {
      DataSourceAccountInfo returnValue = null;
      if (this.getSelectedRow() >= 0) {
          // getSelectedRow gives a position in the sorted view. getBaseTableRow converts it to the
          // row in the inner model that getRowData expects.
          int viewIdx = ((SortedTableModel) this.getModel()).getBaseTableRow(this.getSelectedRow());                           
          DataSourceTableModel tModel = 
            (DataSourceTableModel) ((SortedTableModel) this.getModel()).getTableModel();
          returnValue = (DataSourceAccountInfo) tModel.getRowData(viewIdx);
      }
      return returnValue;
      
    }

}
