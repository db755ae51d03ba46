package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.entity.EntityInfo;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.swing.SearchResultTable;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;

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
 * SearchResultListPanel is panel to display search result list for a search id.
 * 
 */
@SuppressWarnings("serial")
public class SearchResultListPanel extends com.norvono.idanalyzer.VisualizerViewPanel {
    /**
     * Logger named after this class; records failures while loading result details.
     */
    private static Logger logger = Logger.getLogger(SearchResultListPanel.class.getName());
    
    private JScrollPane jScrollPane1;
    private SearchResultTable searchResultTable;
    
    /*
     * The field contains context information for the ID Analyzer and is used across the app
     */
    private AppState appState = AppState.getInstance();

	/*
	 * The entity info for the search that generated the search result. This may be null, and if so the
	 * EntityInfo will be obtained when needed. This is here to prevent having to get it from the database
	 * a second time if the value is passed in to setData.
	 */
    private EntityInfo entityInfo; 
    
    /*
     * The ServiceLocator instance used to access services
     */
    private ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /**
     * Creates SearchResultListPanel.
     */
    public SearchResultListPanel() {
        initComponents();
    }
    
    /**
     * Populate this pane with data.
     * 
     * @param entityInfo the search entityInfo, may be null
     * @param searchResultList the data for this panel, a List of SearchResultInfo
     */
    public void setData(EntityInfo entityInfo, List searchResultList) {
    	// Kept so showDetails can reuse it without a second database lookup; a null here makes
    	// showDetails resolve the entity from the result's search id instead.
    	this.entityInfo = entityInfo;
    	searchResultTable.setData(searchResultList);
    	
    	// Keeps the row the user last anchored selected across a reload. If the new list is
    	// shorter than that index, the first row is selected instead, e.g. anchor 5 with 3 rows
    	// selects row 0.
    	if (searchResultTable.getRowCount() > 0) {
    		int anchorIndex = searchResultTable.getSelectionModel().getAnchorSelectionIndex();
    		if (anchorIndex >= 0 && anchorIndex < searchResultTable.getRowCount()) {
    			searchResultTable.setRowSelectionInterval(anchorIndex, anchorIndex);
    		} else {
    			searchResultTable.setRowSelectionInterval(0,0);
    		}
    	}
    }
    
    /**
     * Populates this pane the components
     */
    private void initComponents() {//GEN-BEGIN:initComponents
    	setTitle(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertList"));
    	setIcon(new ImageIcon(getClass().getResource("/image/zoomi_16.gif")));

    	jScrollPane1 = new JScrollPane();

    	searchResultTable = new SearchResultTable();
    	searchResultTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("SearchList"));
    	searchResultTable.setRowSelectionAllowed(true);
    	searchResultTable.addMouseListener(new MouseAdapter() {
    		public void mouseClicked(MouseEvent evt) {
    			searchResultTableMouseClicked(evt);
    		}
    	});
    	// Enter runs the same "showInfo" action as a double-click. The default input map only
    	// applies while the table has focus.
    	searchResultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"showInfo");
    	searchResultTable.getActionMap().put("showInfo", new AbstractAction() {
    		public void actionPerformed(ActionEvent e) {
    			showDetails();
    		}
    	});

    	jScrollPane1.setViewportView(searchResultTable);
    	setContentPane(jScrollPane1);
    }//GEN-END:initComponents
    
    /*
     * 
	 * Displays the search result detail if user double-clicks on a row.
	 * 
     */
    private void searchResultTableMouseClicked(MouseEvent evt) {//GEN-FIRST:event_megAlertTableMouseClicked
        // Only double-clicks open details; a single click just changes the selection.
        if (evt.getClickCount() == 2) {
            showDetails();
        }
    }//GEN-LAST:event_megAlertTableMouseClicked

    /*
     * 
	 * Show the matched data for the selected search result in the table.
	 * 
     */
    private void showDetails() {
    	
        // Does nothing when no row is selected, since getSelectedRow returns -1.
        if (searchResultTable.getSelectedRow() >= 0) {
            // The wait cursor is cleared in finishWork on both the success and the error path.
            setShowWaitCursor(true);
            
            // Read on the event thread and handed to the worker, so doWork never touches the
            // table.
            SearchResultInfo selectedSearchResultInfo = searchResultTable.getSelectedValue();
            
        	new SwingThread(selectedSearchResultInfo) {
                // Filled in by doWork and read by finishWork; finishWork only uses them when no
                // error is flagged.
                private EntityInfo theEntityInfo = null;
                private List theMatchDataList = null;
                
                // This method will be executed in a background thread.
                // DO NOT do any UI work here. It is not thread-safe.
                public Object doWork(Object paramObject) {
                    try {
                    	SearchResultInfo sri = (SearchResultInfo)paramObject;
                        // Reuses the entity passed to setData. Otherwise the entity is found in
                        // two steps: search id to search, then the search's entity id to the
                        // entity.
                        if (entityInfo != null) {
                        	theEntityInfo = entityInfo;
                        } else {
                        	SearchInfo searchInfo = ServiceLocator.getInstance().getSearch(sri.getSearchId()).getInfo();
                        	theEntityInfo = ServiceLocator.getInstance().getEntityHome().selectInfoById(appState.getDataSource(), searchInfo.getEntityId());
                        }

                        theMatchDataList = serviceLocator.getEntityResolutionDetail().getMatchDataBySearchResultId(appState.getDataSource(), ((SearchResultInfo)paramObject).getId());
            		
                        return paramObject;
                    } catch (Exception exception) {
                        // The failure is logged here and returned as the result rather than thrown
                        // out of doWork.
                        logger.log(Level.SEVERE, exception.getLocalizedMessage(), exception);
                        return exception;
                    }
                }
                
                // This method will be executed back in the event dispatch thread.
                // Safe to do UI work here.
                public void finishWork(Object result, boolean errorFlag, Exception exception) {
                    // On error no panel is opened; the failure is only logged.
                    if (!errorFlag) {
                        SearchResultInfo searchResultInfo = (SearchResultInfo)result;
                        NoraAnalyzerApp.getInstance().showSearchResultPanel(
                        		searchResultInfo, 
                        		theEntityInfo, 
                        		searchResultInfo.getMatchedEntityInfo(),
                        		theMatchDataList);
                    } else {
                        logger.log(Level.SEVERE, exception.getLocalizedMessage(), exception);
                    }
                    // Runs after either branch, so the wait cursor never stays on.
                    setShowWaitCursor(false);
                }
            }.start();
            
        }
        
    }
    
    /* (non-Javadoc)
     * Request focus after it becomes visible
     * @see com.norvono.idanalyzer.VisualizerViewPanel#requestFocus()
     */
    public void requestFocus() {
    	// The column reset below casts column 7's renderer to EASDefaultTableCellRenderer. Any
    	// other renderer in that column throws ClassCastException.
    	searchResultTable.requestFocus();
       
    	// Redisplay the table column with the minimum size so that the width can be properly set for the user's
    	// results layout.
    	((EASDefaultTableCellRenderer) searchResultTable.getColumnModel().getColumn(
    			7).getCellRenderer()).resetMinimumWidth();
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
        // Copy is always enabled for this panel, even when the table is empty.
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
        // Any failure while building or setting the clipboard text is logged. The method returns
        // null in every case because the text goes onto the clipboard directly.
        try {
            setClipboard(getTextForClipboard());
        } catch (Exception exception) {
            logger.log(Level.WARNING, exception.getLocalizedMessage(), exception);
        }
        return null;
    }
    
    /**
     * Gets the text of the table to place on the clipboard when Copy is used
     * @return String the text to place in the clipboard
     */
    protected String getTextForClipboard() {
        StringBuffer text = new StringBuffer();
        
        // Clipboard layout is the panel title, one blank line, then the table text, e.g.
        // "Title\n\n<rows>".
        text.append(super.getTitle());
        text.append("\n\n");
        text.append(Utilities.getClipboardTextForTable(searchResultTable));
        
        return text.toString();
    }
}
