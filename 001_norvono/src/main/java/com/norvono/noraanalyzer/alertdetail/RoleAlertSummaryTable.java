package com.norvono.noraanalyzer.alertdetail;

import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This is a small one-row JTable that summarizes a separation conflict.
 */
public class RoleAlertSummaryTable
    extends JTable {

    private AlertSummaryTableCellRenderer cellRenderer = new AlertSummaryTableCellRenderer();

    private SepConflictInfo sepConflictInfo;

    /**
     * Created on the first addCustomCopyActionListener call, so it is null until a listener has
     * been added.
     */
    private ArrayList copyListenerList;

    /**
     * This inner class is a TableModel class for Resolution detail summary
     * JTable.
     * Customized the way of how to display a row.
     */
    private class AlertSummaryTableModel
        extends AbstractTableModel {

        /**
         * tableData may be null, in which case every cell shows an empty string.
         */
        private SepConflictInfo tableData;
        private SepConflictSummary sepConflictSummary;

        /**
         * Constructor for AlertSummaryTableModel.
         * @param tableDataList the conflict info shown in the single row
         * @param summaryCounts the conflict summary
         */
        public AlertSummaryTableModel(SepConflictInfo tableDataList,
                                      SepConflictSummary summaryCounts) {

            tableData = tableDataList;
            sepConflictSummary = summaryCounts;
        }

        public int getColumnCount() {
            // The column count must stay in step with the cases in getColumnName and getValueAt
            // and with the renderers set on columns 2 and 3 in the constructor.
            return 4;
        }

        /**
         * Returns the contents of the table.
         */
        public Object getRowData(int row) {
            // The row index is ignored, so any index returns the same single conflict info.
            return tableData;
        }

        /**
         * Retrieves the proper resource bundle name of the column passed in
         */
        public String getColumnName(int column) {

            // Columns outside 0 to 3 get a null name.
            String returnValue = null;       //Value to return.

            switch (column) {

                //  Description Column
                case 0: {
                    returnValue = ResourceBundle.getBundle(
                                          "resource/easVisualizer").
                                          getString("Description");
                    break;
                }

                // Resolution Rule
                case 1: {
                    returnValue = ResourceBundle.getBundle(
                                          "resource/easVisualizer").
                                          getString("ResolutionRule");
                    break;
                }

                // Resolution Score
                case 2: {
                    returnValue = ResourceBundle.getBundle(
                                          "resource/easVisualizer").
                                          getString("ResolutionScore");
                    break;
                }

                // Relationship Score
                case 3: {
                    returnValue = ResourceBundle.getBundle(
                                          "resource/easVisualizer").
                                          getString("RelationshipScore");
                    break;
                }

                default:
                    break;
            }

            return returnValue;
        }

        /**
         * Returns the number of rows of data available for viewing by the
         * table.
         */
        public int getRowCount() {
            // There is always exactly one row, even when tableData is null.
            return 1; //Always 1 (only one.)
        }

        public Object getValueAt(int row,
                                 int column) {
            Object returnValue = null;    //Value to return.

            if (tableData == null) {
                return "";
            }

            switch (column) {

                // Col Description
                case 0: {
                    // Null rule descriptions are shown as empty text rather than left as null.
                    returnValue = (tableData.getConflictRuleDescript() != null) ?
                                  tableData.getConflictRuleDescript() : "";
                    break;
                }

                // Res Rule
                case 1: {
                    returnValue = (tableData.getMatchMergeRuleDescript() != null) ?
                                  tableData.getMatchMergeRuleDescript() : "";
                    break;
                }

                // Res Score
                case 2: {
                    // The scores are boxed as Long for display. Column 3 uses the display variant
                    // of the relationship score.
                    returnValue = new Long(tableData.getWeakLikeScore());
                    break;
                }

                // Rel Score
                case 3: {
                    returnValue = new Long(tableData.getWeakRelationshipScoreForDisplay());
                    break;
                }

                default:
                    break;
            }

            return returnValue;
        }

        public boolean isCellEditable(int row,
                                      int column) {
            // The cells are read-only.
            return false;
        }

    }

    /**
     * Sets each row's height once, from the rendered cell's preferred height plus 2. Row indexes
     * already sized are kept as strings in rowHeightList.
     */
    private class AlertSummaryTableCellRenderer
        extends DefaultTableCellRenderer {

      private int counter = 0;
      private List rowHeightList = new ArrayList();
      private Font previousFont = null;

      public void resetRenderer() {
        rowHeightList = new ArrayList();
      }

      public AlertSummaryTableCellRenderer() {
          super();
      }

      public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column) {

          // A new panel is made on every call to give the cell a 2 pixel inset on each side.
          JPanel componentPanel = new JPanel();
          componentPanel.setLayout(new GridBagLayout());

          UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

          Component c  = super.getTableCellRendererComponent(
              table, value, isSelected, hasFocus, row, column);

          Color foregroundColor = c.getForeground();

          // The font is compared by reference. Any new Font instance clears the sized rows so they
          // are measured again.
          if (previousFont != c.getFont()) {
            previousFont = c.getFont();
            resetRenderer();
          }

          c.setForeground(foregroundColor);

          // Even rows are white and odd rows light grey, so the single row 0 is white.
          if ((row%2) == 0) {
              c.setBackground(java.awt.Color.WHITE);
              componentPanel.setBackground(java.awt.Color.WHITE);
          } else {
              c.setBackground(new Color(248, 248, 248));
              componentPanel.setBackground(new Color(248, 248, 248));
          }

          GridBagConstraints gbc = new GridBagConstraints();
          gbc.gridx = 0;
          gbc.gridy = 0;
          gbc.anchor = GridBagConstraints.NORTHWEST;
          gbc.fill = GridBagConstraints.BOTH;
          gbc.weightx = 1;
          gbc.weighty = 1;
          gbc.insets = new Insets(2, 2, 2, 2);

          componentPanel.add(c, gbc);

          // Size each row once to fit its content.
          if (rowHeightList != null && 
              !rowHeightList.contains(Integer.toString(row))) {
            int height = (int)c.getPreferredSize().getHeight();
            // For example, a preferred height of 16 gives a row height of 18.
            height = height + 2;
            table.setRowHeight(row, height);
            rowHeightList.add(Integer.toString(row));
          }

          return componentPanel;
      }
    } // end private class AlertSummaryTableCellRenderer

    /**
     * Constructor for the AlertSummaryTable
     * This method sets the table model for the given conflict info and
     * summary, and binds Ctrl-C to the custom copy action.
     */
    public RoleAlertSummaryTable(SepConflictInfo info,
                                  SepConflictSummary summaryCounts) {

        // The model must be set first, because setModel creates the columns that getColumn(2) and
        // getColumn(3) look up below.
        setModel(new AlertSummaryTableModel(info, summaryCounts));

        // Right-align the score columns.
        DefaultTableCellRenderer rightCenterRenderer = new
            DefaultTableCellRenderer();
        rightCenterRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        // Both score columns share one right-aligned renderer.
        getColumnModel().getColumn(2).setCellRenderer(rightCenterRenderer);
        getColumnModel().getColumn(3).setCellRenderer(rightCenterRenderer);

        // Show grid lines
        setShowGrid(true);

        // Small minimum size
        setMinimumSize(new Dimension(10, 10));

        getSelectionModel().setSelectionMode(ListSelectionModel.
                                             SINGLE_SELECTION);
        setRowSelectionAllowed(false);

        // Add the listener for our own ctrl-c action
        // Cut/Copy/Paste
        this.getActionMap().put(
            "EASTableCopy",
            new CustomCopyAction());

        // Bind control-c to perform copy
        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C,
            InputEvent.CTRL_MASK), "EASTableCopy");
    }

    /**
     * Returns the preferred viewport size: a fixed width of 250 and the
     * sum of the row heights.
     * @return Dimension the preferred size of the table.
     */
    public Dimension getPreferredScrollableViewportSize() {

        // The width is fixed at 250 and the height is the sum of the per-row heights the renderer
        // set. For example, one row of 18 gives 250x18.
        int height = 0;

        for (int i = 0; i < getRowCount(); i++) {
            int rowHeight = getRowHeight(i);
            height += rowHeight;
        }

        return new Dimension(250, height);
    }

    public void addCustomCopyActionListener(ActionListener listener) {
      if (copyListenerList == null)
        copyListenerList = new ArrayList();

      // Adding the same listener twice has no effect.
      if (!copyListenerList.contains(listener))
        copyListenerList.add(listener);
    }

    public void removeCopyActionListener(ActionListener listener) {
      // Removing a listener that was never added, or removing before any add, does nothing.
      if (copyListenerList != null &&
          copyListenerList.contains(listener))
        copyListenerList.remove(listener);
    }

    /**
     * This method returns the contents of the rows as a String array,
     * one tab-separated line per row.
     * @param getAll If true return all the rows, if false get only the
     * selected rows.
     * @return the rows' contents in a String array, or null if there are
     * no rows.
     */
    public String[] getContentsForClipboard(boolean getAll) {

        int[] selectedRows = null;
        // Collect the indexes of all rows or of the selected ones.
        if (getAll) {
            selectedRows = new int[getRowCount()];
            for (int i = 0; i < getRowCount(); i++) {
                selectedRows[i] = i;
            }
        }
        else {
            selectedRows = getSelectedRows();
        }

        // No rows to copy returns null, not an empty array.
        if (selectedRows.length == 0) {
            return null;
        }

        String[] rowsList = new String[selectedRows.length];
        AlertSummaryTableModel model = (AlertSummaryTableModel) getModel();

        for (int i = 0; i < selectedRows.length; i++) {
            // Negative indexes are skipped, which leaves a null entry at that position.
            if (selectedRows[i] >= 0) {
                StringBuffer tempBuffer = new StringBuffer();
                SepConflictInfo aSepConflictInfo = 
                        (SepConflictInfo) model.getRowData(
                                selectedRows[i]);

                // Each row becomes one tab-separated line. The last field uses
                // getWeakRelationshipScore, not the display variant shown in column 3.
                tempBuffer.append((aSepConflictInfo.getConflictRuleDescript() != null) ?
                                  aSepConflictInfo.getConflictRuleDescript() : "");
                tempBuffer.append("\t");
                tempBuffer.append((aSepConflictInfo.getMatchMergeRuleDescript() != null) ?
                                  aSepConflictInfo.getMatchMergeRuleDescript() : "");
                tempBuffer.append("\t");
                tempBuffer.append(aSepConflictInfo.getWeakLikeScore());
                tempBuffer.append("\t");
                tempBuffer.append(aSepConflictInfo.getWeakRelationshipScore());
                rowsList[i] = tempBuffer.toString();
            }
        }

        if (rowsList.length > 0) {
            return rowsList;
        }
        else {
            return new String[0];
        }
    }

    private void fireCopyActionPerformed(ActionEvent e) {
      // Notify the copy listeners, most recently added first.
      if (copyListenerList != null && 
          copyListenerList.size() > 0) {
        // Walking backwards means a listener that removes itself during the call does not shift
        // the ones still to be notified.
        for (int i = copyListenerList.size()-1; i >=0; i--) {
          ((ActionListener)copyListenerList.get(i)).actionPerformed(e);
        }
      }
    }

    /**
     * This inner class is used to bind the action listener to Ctrl-C
     * action - that is, the registered copy listeners are notified.
     */
    private class CustomCopyAction extends AbstractAction {

        /*
         * Constructor. Does nothing.
         */
        public CustomCopyAction() {
            super();
        }

        /**
         * The ActionListener. This notifies the registered copy listeners.
         */
        public void actionPerformed(ActionEvent e) {

          // Notify the listeners who care enough to be called
          fireCopyActionPerformed(e);
        }
    }
}
