/*
 * Shows attribute alerts (search results) in a scrollable table and opens the details of a
 * selected row. A double click or Enter calls showDetails, which sets a wait cursor on the parent
 * window and starts a SwingThread. That thread's doWork resolves the entity and loads the match
 * data, and its finishWork passes the results to every registered WindowRequestListener through
 * showAttributeAlert and then clears the cursor. setData must supply the rows, and optionally a
 * fixed entity, before details can be shown. Clipboard copies combine a localized title with the
 * table's text.
 */
package com.norvono.viscontainer.inboxwindow;

import com.norvono.entity.EntityInfo;
import com.norvono.search.SearchInfo;
import com.norvono.searchresult.SearchResultInfo;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.swing.SearchResultTable;
import com.norvono.swing.SwingThread;
import com.norvono.swing.Utilities;
import com.norvono.swing.table.EASDefaultTableCellRenderer;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.viscontainer.viewinterfaces.VisualizerWindow;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestListener;
import com.norvono.viscontainer.viewinterfaces.windowrequest.WindowRequestProvider;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Panel showing a list of attribute alerts (search results).
 *
 */
public class SearchResultListPanel extends JPanel implements WindowRequestProvider {
    /**
     * The logger is shared by all panels and used for failures in both the worker and the
     * clipboard copy.
     */
    private static Logger logger = Logger.getLogger(SearchResultListPanel.class.getName());
    private javax.swing.JScrollPane jScrollPane1;
    private SearchResultTable searchResultTable;

    private AppState appState;
    private EntityInfo entityInfo;
    private ServiceLocator serviceLocator;

    /**
     * The list is created lazily on the first non-null add, so the fire and remove methods must
     * handle null.
     */
    private List windowRequestListeners;

    private VisualizerWindow parentWindow;
    /**
     * initComponents fills this from the bundle, and getTextForClipboard uses it as the first line
     * of the copied text.
     */
    private String title = "";

    /** Creates a new instance of SearchResultListPanel */
    public SearchResultListPanel(VisualizerWindow parentWindow) {
        // These singletons are captured once, but the data source is read from appState each time
        // a worker runs.
        this.appState = AppState.getInstance();
        this.serviceLocator = ServiceLocator.getInstance();
        this.parentWindow = parentWindow;
        initComponents();
    }

    /**
     * entityInfo may be null, and the worker then looks up the entity for each selected row
     * through that row's search.
     */
    public void setData(EntityInfo entityInfo, List searchResultList) {
        this.entityInfo = entityInfo;
        this.searchResultTable.setData(searchResultList);
    }

    private void initComponents() {
        this.title = ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertList");
        setLayout(new BorderLayout());
        jScrollPane1 = new JScrollPane();
        searchResultTable = new SearchResultTable();
        searchResultTable.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("resource/easVisualizer").getString("AttributeAlertList"));
        searchResultTable.setRowSelectionAllowed(true);
        searchResultTable.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                searchResultTableMouseClicked(e);
            }
        }
        );
        // Enter goes through the table's default focused input map to the same "showInfo" action
        // that a double click uses.
        searchResultTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "showInfo");
        searchResultTable.getActionMap().put("showInfo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showDetails();
            }
        }
        );
        jScrollPane1.setViewportView(searchResultTable);

        add(jScrollPane1, BorderLayout.CENTER);
    }

    private void searchResultTableMouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 opens details; a triple click reports 3 and is ignored.
        if(e.getClickCount() == 2) {
            showDetails();
        }
    }

    private void showDetails() {
        // With no selection, getSelectedRow returns -1, so no cursor change happens and no thread
        // starts.
        if( searchResultTable.getSelectedRow() >= 0 ) {
            // The wait cursor is turned on before the thread starts, and finishWork turns it off
            // on both its paths.
            this.parentWindow.setShowWaitCursor(true);
            SearchResultInfo searchResultInfo = searchResultTable.getSelectedValue();
            (
             new SwingThread(searchResultInfo) {
                // doWork returns only the search result, so these fields carry the entity and
                // match data over to finishWork.
                private EntityInfo theEntityInfo = null;
                private List theMatchDataList = null;
                // inputInfo is the row value passed to the SwingThread constructor; on any
                // exception it logs and returns the exception object instead of the result.
                public Object doWork(Object inputInfo) {
                    try {
                        SearchResultInfo theSearchResultInfo = (SearchResultInfo)inputInfo;
                        // A fixed entity from setData wins; otherwise the search is fetched by the
                        // result's search id to get its entity id, and that entity is then
                        // selected from the current data source.
                        if(SearchResultListPanel.this.entityInfo != null) {
                            this.theEntityInfo = SearchResultListPanel.this.entityInfo;
                        } else {
                            SearchInfo searchInfo = ServiceLocator.getInstance().getSearch(theSearchResultInfo.getSearchId()).getInfo();
                            this.theEntityInfo = ServiceLocator.getInstance().getEntityHome().selectInfoById(SearchResultListPanel.this.appState.getDataSource(), searchInfo.getEntityId());
                        }
                        // The match data is fetched in both branches, keyed by the search result
                        // id.
                        this.theMatchDataList = SearchResultListPanel.this.serviceLocator.getEntityResolutionDetail().getMatchDataBySearchResultId(SearchResultListPanel.this.appState.getDataSource(), theSearchResultInfo.getId());
                        return theSearchResultInfo;
                    } catch (Exception e) {
                        logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
                        return e;
                    }
                }
                public void finishWork(Object outputInfo, boolean isException, Exception e) {
                    // Only a successful run fires the request; the summary argument is null
                    // because this panel keeps no summary.
                    if(!isException) {
                        SearchResultInfo theSearchResultInfo = (SearchResultInfo)outputInfo;
                        // The matched entity is taken from the search result itself, while the
                        // primary entity comes from the worker.
                        fireShowAlertWindowEvent(null,
                                                 theSearchResultInfo,
                                                 this.theEntityInfo,
                                                 theSearchResultInfo.getMatchedEntityInfo(),
                                                 this.theMatchDataList);
                    } else {
                        logger.log(Level.SEVERE, e.getLocalizedMessage(), e);
                    }
                    // This runs after either branch, so the cursor is restored whenever finishWork
                    // is reached.
                    SearchResultListPanel.this.parentWindow.setShowWaitCursor(false);
                }
            }
            ).start();
        }
    }

    public void requestFocus() {
        this.searchResultTable.requestFocus();
        // The table must have a column at index 7 whose renderer is an
        // EASDefaultTableCellRenderer, or the index lookup or the cast throws.
        EASDefaultTableCellRenderer cellRenderer = (EASDefaultTableCellRenderer) searchResultTable.getColumnModel().getColumn(7).getCellRenderer();
        cellRenderer.resetMinimumWidth();
    }

    public boolean canScreenCopy() {
        return true;
    }

    /**
     * Any failure while building or setting the text is logged as a warning and swallowed, and the
     * method returns null on every path.
     */
    public Object screenCopyActionPerformed(ActionEvent e) {
        try {
            String textToCopy = getTextForClipboard();
            this.parentWindow.setClipboard(textToCopy);
        } catch(Exception ex) {
            logger.log(Level.WARNING, ex.getLocalizedMessage(), ex);
        }
        return null;
    }

    /**
     * A null listener is ignored, and a listener already present (by equals) is not added a second
     * time.
     */
    public void addWindowRequestListener(WindowRequestListener listener) {
        if (listener != null) {
            if(this.windowRequestListeners == null) {
                this.windowRequestListeners = new ArrayList();
            }
            if(!this.windowRequestListeners.contains(listener)) {
                this.windowRequestListeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added, or removing before any add, does nothing.
     */
    public void removeWindowRequestListener(WindowRequestListener listener) {
        if(this.windowRequestListeners != null) {
            if(this.windowRequestListeners.contains(listener)) {
                this.windowRequestListeners.remove(listener);
            }
        }
    }

    private void fireShowAlertWindowEvent(SearchResultSummary searchResultSummary,
                                          SearchResultInfo searchResultInfo,
                                          EntityInfo entityInfo,
                                          EntityInfo matchEntityInfo,
                                          List matchDataList) {
        // The loop runs from the last index down, so the most recently added listener is notified
        // first.
        if(this.windowRequestListeners != null && this.windowRequestListeners.size() > 0) {
            for(int i = this.windowRequestListeners.size()-1; i >= 0; i--) {
                ((WindowRequestListener)this.windowRequestListeners.get(i)).showAttributeAlert(searchResultSummary, searchResultInfo, entityInfo, matchEntityInfo, matchDataList);
            }
        }
    }

    protected String getTextForClipboard() {
        // The result is the title, a blank line, and then the table text, for example "Title\n\n"
        // followed by the rows.
        StringBuffer textToCopy = new StringBuffer();
        textToCopy.append(this.title);
        textToCopy.append("\n\n");
        textToCopy.append(Utilities.getClipboardTextForTable(this.searchResultTable));
        return textToCopy.toString();
    }

}
