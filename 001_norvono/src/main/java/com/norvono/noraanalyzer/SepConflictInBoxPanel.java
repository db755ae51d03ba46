package com.norvono.noraanalyzer;

import com.norvono.sepconflict.SepConflictInfo;
import com.norvono.sepconflict.SepConflictSummary;
import com.norvono.swing.SepConflictTable;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * SepConflictInBoxPanel displays the SOD Rule Conflict list of matched data elements for the Alerted resource
 */
@SuppressWarnings("serial")
public class SepConflictInBoxPanel extends com.norvono.idanalyzer.VisualizerViewPanel {
    private static Logger logger = Logger.getLogger(SepConflictInBoxPanel.class.getName());
    
    private JScrollPane jScrollPane1;
    private SepConflictTable sepConflictTable;
    
    /*
     * The sepConflictSummary containing the alerted resource's information
     */
    private SepConflictSummary sepConflictSummary;
    
    /** 
     * Creates new instance of SepConflictInBoxPanel
     */
    public SepConflictInBoxPanel() {
        initComponents();
    }
    
    /**
     * Populate this pane with data
     *
     * @param   aSepConflictSummary    The sepConflictSummary containing the alerted resource's information
     * @param   title       The subtitle for this panel, may be null
     *                      The title is made visible using the setSubTitle(title," - ") method
     * @param   sepConflictList     The List containing the SepConflictInfo records for this inbox
     */
    public void setData(SepConflictSummary  aSepConflictSummary, String title , List sepConflictList) {
        // A null list leaves both the table and the stored summary unchanged; the title is still
        // applied.
        if (sepConflictList != null) {
        	// The summary is replaced only together with the rows, so showDetails pairs each row
        	// with the summary it was loaded with.
        	sepConflictSummary = aSepConflictSummary;
            sepConflictTable.setData(sepConflictList);
            
            if (sepConflictTable.getRowCount() > 0) {
                // Restores the last anchored row after a reload. If the list is now shorter than
                // that index, the first row is selected.
                int anchorIndex = sepConflictTable.getSelectionModel().getAnchorSelectionIndex();
                if (anchorIndex >= 0 && anchorIndex < sepConflictTable.getRowCount()) {
                    sepConflictTable.setRowSelectionInterval(anchorIndex, anchorIndex);
                } else {
                    sepConflictTable.setRowSelectionInterval(0,0);
                }
            }
        } 
        // A null title leaves the current subtitle as it is.
        if (title != null) {   
            setSubTitle(title, " - ");
        }
    }
    
    /** 
     * Populates this pane the components
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertList"));
        setIcon(new ImageIcon(getClass().getResource("/image/table_16.gif")));
        
        jScrollPane1 = new JScrollPane();
        // The viewport, scroll pane and table are all non-opaque so the panel background shows
        // through behind the rows.
        jScrollPane1.getViewport().setOpaque(false);
        sepConflictTable = new SepConflictTable();
        sepConflictTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("RoleAlertList"));
    	
        setName("sepConflictInBoxPanel");
        setOpaque(false);
        
        jScrollPane1.setName("scrollPane");
        jScrollPane1.setOpaque(false);
        
        sepConflictTable.setName("sepConflictTable");
        sepConflictTable.setOpaque(false);
        sepConflictTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                sepConflictTableMouseClicked(evt);
            }
        });
        // Enter runs the same "showInfo" action as a double-click, while the table has focus.
        sepConflictTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"showInfo");
        sepConflictTable.getActionMap().put("showInfo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showDetails();
            }
        });
        
        jScrollPane1.setViewportView(sepConflictTable);
        
        setContentPane(jScrollPane1);
    }//GEN-END:initComponents
    
    /**
     * Handles mouse actions for the SepConflictTable 
     */
    private void sepConflictTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_megAlertTableMouseClicked
        // Only double-clicks open the conflict panel; single clicks only change the selection.
        if (evt.getClickCount() == 2) {
            showDetails();
        }
    }//GEN-LAST:event_megAlertTableMouseClicked
    
    /**
     * Displays the SepConflictPanel
     */
    private void showDetails() {
        // get the data for the selected Conflicted Data
            SepConflictInfo selectedSepConflictInfo = sepConflictTable.get(sepConflictTable.getSelectedRow());
            // call NoraAnalyzerApp to display the SepConflictPanel
            NoraAnalyzerApp.getInstance().showSepConflictPanel(sepConflictSummary , selectedSepConflictInfo );
    }
    
    /* (non-Javadoc)
     * Request focus after it becomes visible
     * @see com.norvono.idanalyzer.VisualizerViewPanel#requestFocus()
     */
    public void requestFocus() {
        sepConflictTable.requestFocus();
    }
    
    //
    // Screen Clipboard Copy Code
    // --------------------------
    
    /**
     * Returns true if the screen Copy is enabled should return true if the Copy icon or menu item should be enabled and false if the
     * Copy icon or menu item should be disabled
     * @return        true if the screen Copy is enabled
     *
     */
    public boolean canScreenCopy() {
        // Copy is always enabled for this panel, even with no rows.
        return true;
    }
    
    /**
     * Directs this panel to perform a screen Copy action returns an Object containing the data to copy.
     *   1) a String to be copied as text using the system clipboard text Copy function
     * Note: Other types of objects may be returned to work with additional Copy functions in the future
     * @param   evt the ActionEvent for the Copy
     * @return  Object the object containing the data to copy
     */
    public Object screenCopyActionPerformed(ActionEvent evt) {
        // Any copy failure is logged, and the method always returns null.
        try {
            setClipboard(getTextForClipboard());
        } catch (Exception exception) {
            logger.log(Level.WARNING, exception.getLocalizedMessage(), exception);
        }
        return(null);
    }
    
    /**
     * Gets the text of the table to place on the clipboard when Copy is used
     * @return String the text to place in the clipboard
     */
    protected String getTextForClipboard() {
        StringBuffer text = new StringBuffer();
        
        // Clipboard layout is the panel title, one blank line, then the table text.
        text.append(super.getTitle());
        text.append("\n\n");
        text.append(com.norvono.swing.Utilities.getClipboardTextForTable(sepConflictTable));
        
        return(text.toString());
    }
}
