package com.norvono.viscontainer.alertdetail;

import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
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
 * Single-row table for one SepConflictInfo. Ctrl+C is forwarded to registered copy listeners
 * rather than copying directly.
 */
public class RoleAlertSummaryTable extends JTable
{
    private SepConflictInfo           sepConflictInfo;
    private AlertSummaryTableCellRenderer cellRenderer = new AlertSummaryTableCellRenderer();
    private ArrayList            copyListenerList;



    public RoleAlertSummaryTable(SepConflictInfo sepConflictInfo, SepConflictSummary sepConflictSummary)
    {
        super();
        // The model must be set before the column model is touched, because columns 1, 3 and 4 are
        // created from it.
        this.setModel(new AlertSummaryTableModel(sepConflictInfo, sepConflictSummary));

        // Create a column renderer for the String objects contained within the table.
        DefaultTableCellRenderer rightColRenderer = new DefaultTableCellRenderer();
        rightColRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        DefaultTableCellRenderer centerColRenderer = new DefaultTableCellRenderer();
        centerColRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        // Configure column renderers
        this.getColumnModel().getColumn(1).setCellRenderer(centerColRenderer);
        // Columns 3 and 4 hold Long scores and are right-aligned. Column 1, the severity, is
        // centered. These indices must stay in step with the model's column order.
        this.getColumnModel().getColumn(3).setCellRenderer(rightColRenderer);
        this.getColumnModel().getColumn(4).setCellRenderer(rightColRenderer);

        // Now set up the table
        this.setShowGrid(true);
        this.setMinimumSize(new Dimension(10, 10));
        this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Only single-cell selection is offered; rows cannot be selected as a whole.
        this.setRowSelectionAllowed(false);

        // Add custom key bindings for copy functionality.
        this.getActionMap().put("EASTableCopy", new CustomCopyAction());
        // Bound in the WHEN_FOCUSED input map, so Ctrl+C fires only while the table itself has
        // focus.
        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "EASTableCopy");
    }

    /**
     * Returns the preferred scrollable viewport size, in pixels. 
     * The calculated Height value covers the case where the severity detail 
     * string is multilined. 
     * 
     * @return The preferred scrollable viewport size, in pixels.
     */
    public Dimension getPreferredScrollableViewportSize()
    {
        int height = 0;
        for (int i = 0; i < this.getRowCount(); i++)
        {
            height = height + this.getRowHeight(i);
        }
        
        // The width is fixed at 250. The height sums each row's own height, so rows resized by the
        // renderer are fully shown.
        return new Dimension(250, height);
    }

    /**
     * Add an ActionListener to this list. This ActionListener will be notified
     * if the user presses Ctrl+C to copy the contents of the table.
     * 
     * @param listener -
     *            The ActionListener that is to be notified
     */
    public void addCustomCopyActionListener(ActionListener listener)
    {
        if (copyListenerList == null)
            copyListenerList = new ArrayList();

        // Registering the same listener twice has no effect.
        if (copyListenerList.contains(listener) == false)
            copyListenerList.add(listener);
    }
    
    public void removeCopyActionListener(ActionListener listener)
    {
        // Removing a listener that was never added, or removing before any add, does nothing.
        if (copyListenerList != null && copyListenerList.contains(listener) == true)
            copyListenerList.remove(listener);
    }
    
    /**
     * Provide the contents of the table to be copied to the clipboard. This
     * method will simply provide the table data in order to populate the
     * information in the clipboard.
     * <p>
     * Each row of data is one element of the returned array, and a tab
     * character will separate the columns.
     * <p>
     * The data provided by this method will be for all rows in the table if
     * selectAll is true, otherwise for the selected rows.
     * 
     * @param selectAll - whether all rows are to be copied
     * @return A String array containing the contents of the rows, or null if
     *         there are no rows.
     */
    public String[] getContentsForClipboard(boolean selectAll)
    {        
        // Create the array that will hold the data
        int[] tableRows;

        if (selectAll == true)
        {
            // With selectAll, every index from 0 to getRowCount()-1 is copied.
            tableRows = new int[this.getRowCount()];
            for (int i = 0; i < this.getRowCount(); i++)
                tableRows[i] = i;
        }
        else
        {
            tableRows = this.getSelectedRows();
        }

        // Returns null, not an empty array, when the table is empty or nothing is selected.
        if (tableRows.length == 0)
            return null;

        String[] rowArray = new String[tableRows.length];
        StringBuffer rowData;
        AlertSummaryTableModel model = (AlertSummaryTableModel) this.getModel();
        SepConflictInfo sepConflictInfo;
        
        // Loop through each row, and extract all of the data
        for (int i = 0; i < tableRows.length; i++)
        {
            // A negative index is skipped and leaves a null entry at that position in the result.
            if (tableRows[i] >= 0)
            {
                // This is a valid table row, so let's construct the Strings
                // which will make up this row, and place it in the array
                rowData = new StringBuffer();
                // getRowData ignores the index, so every row yields the same SepConflictInfo.
                sepConflictInfo =  (SepConflictInfo) model.getRowData(tableRows[i]);
                rowData.append(sepConflictInfo.getConflictRuleDescript());
                rowData.append("\t");
                rowData.append(sepConflictInfo.getMatchMergeRuleDescript());
                rowData.append("\t");
                rowData.append(sepConflictInfo.getWeakLikeScore());
                rowData.append("\t");
                rowData.append(sepConflictInfo.getWeakRelationshipScore());
                
                // And add the row String to the array
                rowArray[i] = rowData.toString();
            }
        }

        // Return an empty array if no rows were collected
        String[] returnArray;

        if (rowArray.length > 0)
            returnArray = rowArray;
        else
            returnArray = new String[0];

        // Finally, give the table data back to the caller.
        return returnArray;
    }
    
    /**
     * This is the custom action that will process the copy event. This action
     * will simply pass the event on to any listeners to notify them that the
     * user has asked to copy the table data to the clipboard.
     */
    private class CustomCopyAction extends AbstractAction
    {
        public CustomCopyAction()
        {
            super();
        }

        public void actionPerformed(ActionEvent event)
        {
            fireCopyActionPerformed(event);
        }
    }
    
    /**
     * Call the copy listeners, if any.
     * 
     * @param customCopyEvent - the ActionEvent passed in
     */
    private void fireCopyActionPerformed(ActionEvent customCopyEvent)
    {
        // If this table has copy listeners, then notify them
        // that a copy has occurred.
        if (this.copyListenerList != null && copyListenerList.size() > 0)
        {
            // Listeners are notified in reverse order of registration.
            for (int i = copyListenerList.size() - 1; i >= 0; i--)
            {
                ((ActionListener) copyListenerList.get(i)).actionPerformed(customCopyEvent);
            }
        }
    }

    private class AlertSummaryTableModel extends AbstractTableModel
    {
        private SepConflictInfo         tableData;
        private SepConflictSummary sepConflictSummary;
        
        public AlertSummaryTableModel(SepConflictInfo tableData, SepConflictSummary sepConflictSummary)
        {
            super();
            this.tableData = tableData;
            this.sepConflictSummary = sepConflictSummary;
        }

        public int getColumnCount()
        {
            // Five columns. This must match the cases in getColumnName and getValueAt and the
            // renderer indices set in the constructor.
            return 5;
        }

        public Object getRowData(int row)
        {
            return tableData;
        }
        
        public String getColumnName(int column)
        {
            String name = null;
            switch(column)
            {
                case 0: 
                    // The bundle is looked up on every call. A missing key throws
                    // MissingResourceException.
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("Description");
                    break;
                case 1: 
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("AlertSeverity");
                    break;
                case 2: 
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("ResolutionRule");
                    break;
                case 3: 
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("ResolutionScore");
                    break;
                case 4:
                    name = ResourceBundle.getBundle("resource/easVisualizer").getString("RelationshipScore");
                    break;
                // Any column outside 0 to 4 gets a null name.
                default: 
                    break;
            }
            
            return name;
        }
        
       
        public int getRowCount()
        {
            // There is always exactly one row, backed by tableData.
            return 1;
        }

        public Object getValueAt(int row, int column)
        {
            
            Object alertValue = null;
            if(tableData == null)
            {
                // With no tableData, every cell shows an empty string.
                return "";
            }
            
            switch(column)
            {
                case 0: 
                    alertValue = (tableData.getConflictRuleDescript() != null) ? tableData.getConflictRuleDescript() : "";
                    break;
                case 1: 
                    // Severity comes from the summary, not from tableData. A null summary or null
                    // severity both show as empty.
                    if(sepConflictSummary != null)
                    alertValue = (sepConflictSummary.getRoleAlertSeverity() != null) ? sepConflictSummary.getRoleAlertSeverity() : "";
                    else
                        alertValue = "";
                    break;
                case 2: 
                    alertValue = (tableData.getMatchMergeRuleDescript() != null) ? tableData.getMatchMergeRuleDescript() : "";
                    break;
                case 3: 
                    // Boxed as Long so the right-aligned renderer shows the number as text.
                    alertValue = new Long(tableData.getWeakLikeScore());
                    break;
                case 4:
                    // Shows the display variant of the relationship score.
                    alertValue = new Long(tableData.getWeakRelationshipScoreForDisplay());
                    break;
                default: 
                    break;
                    
            }

            return alertValue;
        }

        public boolean isCellEditable(int row, int column)
        {
            // Every cell is read-only.
            return false;
        }
        

        
    }

    /**
     * This <code>TableCellRenderer</code> wraps the default renderer component
     * in a panel with banded row backgrounds, and sizes each row's height to
     * the preferred height of its component.
     */
    private class AlertSummaryTableCellRenderer extends DefaultTableCellRenderer
    {
        private int counter = 0;
        private List rowHeightList = new ArrayList();
        private  java.awt.Font previousFont = null;
                
        public void resetRenderer()
        {
            rowHeightList = new ArrayList();
        }
        
        public AlertSummaryTableCellRenderer()
        {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column)
        {
            // Create a return panel
            JPanel returnPanel = new JPanel();
            returnPanel.setLayout(new GridBagLayout());
            UIManager.getLookAndFeelDefaults().getColor("Label.foreground");

            // Access the object to be rendered and retrieve the component using the JTable
            // default renderer.
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);

            Color cellForgroundColor = comp.getForeground();
            
            // Fonts are compared by reference. Any new Font instance clears the list, so every row
            // is measured again.
            if (previousFont != (comp.getFont() ))
            {
                previousFont = comp.getFont();
                resetRenderer();
            }
          
            // Always use foreground colored as expected.
            comp.setForeground(cellForgroundColor);

            // Now choose background color for a banded look.
            if (row % 2 == 0)
            {
                comp.setBackground(Color.WHITE);
                returnPanel.setBackground(Color.WHITE);
            }
            else
            {
                comp.setBackground(new Color(248, 248, 248));
                returnPanel.setBackground(new Color(248, 248, 248));
            }

            // Add fully configured renderer to our return panel
            java.awt.GridBagConstraints treeLabelGBC = new java.awt.GridBagConstraints();
            treeLabelGBC.gridx = 0;
            treeLabelGBC.gridy = 0;
            treeLabelGBC.anchor = java.awt.GridBagConstraints.NORTHWEST;
            treeLabelGBC.fill = java.awt.GridBagConstraints.BOTH;
            treeLabelGBC.weightx = 1.0;
            treeLabelGBC.weighty = 1.0;
            // A 2-pixel inset on every side of the wrapped component.
            treeLabelGBC.insets = new java.awt.Insets(2, 2, 2, 2);
            returnPanel.add(comp, treeLabelGBC);

            // The row height list makes sure that each row's height is set only once
            // (it is reset whenever the font changes).
            if(rowHeightList != null)
            if(!rowHeightList.contains(Integer.toString(row)))
            {
                // Size the row to the preferred height of the rendered component.
                int preferredHeight = (int)comp.getPreferredSize().getHeight();
                
                // Add room for a border
                preferredHeight += 2;
                
                // setRowHeight triggers a resize and repaint. The list check stops this from being
                // repeated on every paint of the same row.
                table.setRowHeight(row,preferredHeight);
                rowHeightList.add(Integer.toString(row));
            }
            
            // The panel is returned, not comp, so the banding and insets are what actually get
            // painted.
            return returnPanel;
        }

    }
}
