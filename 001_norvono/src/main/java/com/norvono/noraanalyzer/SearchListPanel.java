/*
 * Shows the saved searches that the search home's selectByUser returns for the current data
 * source, in a table. A double click or the Enter key opens the selected row in a new SearchPanel,
 * which then becomes the application's main panel. refresh reloads the rows and keeps a valid row
 * selected. Screen copy puts the panel title, a blank line and the table text on the clipboard.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.idanalyzer.VisualizerViewPanel;
import com.norvono.search.SearchInfo;
import com.norvono.viscontainer.views.attributealertgenerator.AttributeAlertGeneratorTable;
import com.norvono.swing.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class SearchListPanel extends VisualizerViewPanel{
    /**
     * Records from this panel go to the logger named after SearchPanel, so they share that
     * logger's level and handlers.
     */
    private static Logger logger = Logger.getLogger(SearchPanel.class.getName());
    
    /**
     * Both singletons are fetched once per panel, when the panel is built.
     */
    private AppState appState = AppState.getInstance();
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();
    
    /** Creates new form SearchListPanel */
    public SearchListPanel() {
        initComponents();
        
    }
    
    public void refresh(){
        try{
            // If this lookup throws, setData is skipped and the table keeps the rows it showed
            // before.
            List list = serviceLocator.getSearchHome().selectByUser(appState.getDataSource());
            
            searchTable.setData(list);
            
            //reset selection
            if(searchTable.getRowCount() > 0){
                // The anchor index from before the reload is reused if it still fits. For example,
                // anchor 5 with 3 rows now loaded selects row 0, and so does an anchor of -1 when
                // nothing was selected.
                int selectedRow = searchTable.getSelectionModel().getAnchorSelectionIndex();
                if(selectedRow >= 0 && selectedRow < searchTable.getRowCount()){
                    searchTable.setRowSelectionInterval(selectedRow, selectedRow);
                }else{
                    searchTable.setRowSelectionInterval(0,0);
                }
            }
        }catch(Exception e){
            // Any failure is logged and shown as an error dialog parented to this panel, so
            // refresh itself never throws.
            logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
            AppState.getInstance().handleError(this, e.getLocalizedMessage(),
                    ResourceBundle.getBundle("resource/easVisualizer").getString("UnrecoverableError"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("MyAttributeAlertGeneratorList"));
        setIcon(new ImageIcon(getClass().getResource("/image/findagain_16.gif")));
        jScrollPane1 = new javax.swing.JScrollPane();
        searchTable = new AttributeAlertGeneratorTable();

        searchTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchList"));
        searchTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                searchTableMouseClicked(evt);
            }
        });

        // Binds Enter in the table's focused-input map to the same showDetails path that a double
        // click takes.
        searchTable.getInputMap().put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), "showInfo" );
        searchTable.getActionMap().put("showInfo", new AbstractAction(){
            public void actionPerformed(ActionEvent e) {
                showDetails();
            }
            
        });
        jScrollPane1.setViewportView(searchTable);

        setContentPane(jScrollPane1);

    }//GEN-END:initComponents
    
    private void searchTableMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_searchTableMouseClicked
        // Single clicks only change the selection; opening a search needs exactly two clicks.
        if(evt.getClickCount() == 2){
            showDetails();
        }
    }//GEN-LAST:event_searchTableMouseClicked
    
    private void showDetails(){
        // getSelectedRow returns -1 when no row is selected, and then nothing opens.
        if(searchTable.getSelectedRow() >= 0){
            SearchInfo searchInfo = searchTable.getRow(searchTable.getSelectedRow());
            
            // A fresh panel is built on each open. It is filled through setSearchInfo, which looks
            // up the entity and starts its load, before it replaces the main panel.
            SearchPanel searchPanel = new SearchPanel();
            
            searchPanel.setSearchInfo(searchInfo);
            NoraAnalyzerApp.getInstance().setMainPanel(searchPanel);
            
        }
    }
    
    public void requestFocus(){
        // Sends focus to the table so the Enter binding works at once.
        searchTable.requestFocus();
    }
    
    public boolean canScreenCopy() {
        return true;
    }
    
    /**
     * Always returns null. A failure while building or setting the clipboard text is logged, so
     * this action never throws.
     */
    public Object screenCopyActionPerformed(ActionEvent evt) {
        try {
            setClipboard(getTextForClipboard());
        }catch(Exception e){
            logger.log(Level.WARNING, e.getLocalizedMessage(), e);
        }
        return null;
    }
    
    protected String getTextForClipboard(){
        StringBuffer textBuffer = new StringBuffer();
        
        // The clipboard text starts with the panel title, then a blank line, then the table rows
        // as the shared table utility formats them.
        textBuffer.append(super.getTitle());
        textBuffer.append("\n\n");
        
        //add table text
        textBuffer.append(Utilities.getClipboardTextForTable(searchTable));
        
        return textBuffer.toString();
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private AttributeAlertGeneratorTable searchTable;
    // End of variables declaration//GEN-END:variables
    
}
