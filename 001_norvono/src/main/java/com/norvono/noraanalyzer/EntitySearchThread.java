/*
 * Runs one entity search on a worker thread and reports the outcome to listeners through property
 * change events. run picks one of three searches: a lookup by entity id, a lookup through a data
 * source code and account, or a criteria query whose SearchResult is kept for getSearchResult. The
 * two lookups store the found entity in AppState and open the entity panel. Each lookup fires
 * searchStatus, and also fires ENTITY_NOT_FOUND when nothing is found; the criteria query fires
 * searchStatus unless the progress dialog was cancelled. Listeners and setDialog must be set
 * before start, and events fire on this worker thread, not the Swing event thread.
 */
package com.norvono.noraanalyzer;

import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.common.AppState;
import com.norvono.datasourceaccount.DataSourceAccountVO;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.SearchCriteria;
import com.norvono.entity.SearchResult;
import com.norvono.swing.ProgressWaitManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class EntitySearchThread extends Thread {
    /**
     * Property name fired right after searchStatus when a lookup finds no entity.
     */
    public static final String ENTITY_NOT_FOUND = "EntityNotFound";

    private static Logger logger = Logger.getLogger(EntitySearchPanel.class.getName());
    private JDialog dialog;
    private PropertyChangeSupport propertyChangeSupport;
    private SearchCriteria searchCriteria;
    private SearchResult searchResult;

    public EntitySearchThread(SearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;

        dialog = null;
        searchResult = null;
        // The thread itself is the event source, and listeners are added through the methods
        // below.
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public void addPropertyChangeListener(String s, PropertyChangeListener pcl) {
        propertyChangeSupport.addPropertyChangeListener(s, pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSupport.removePropertyChangeListener(pcl);
    }

    public SearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    /**
     * Branch order matters: a non-zero entityID wins over account criteria, and the criteria query
     * runs only when both are absent. Events with null old and new values always reach listeners,
     * because PropertyChangeSupport skips an event only when both values are non-null and equal.
     * The events therefore carry no data, and listeners read getSearchResult or AppState instead.
     */
    public void run() {
        // We need to pause while the progress dialog is displayed.
        // We don't want to start processing until AFTER the progress
        // dialog is visible.
        if (dialog != null) {
            // The wait polls the shared progress dialog from ProgressWaitManager, not the dialog
            // field, which only switches the wait on. yield hands the processor to other threads
            // while the dialog is being shown.
            while (!ProgressWaitManager.getProgressDialogInstance().isVisible()) {
                yield();
            }
        }

        try {
            if (searchCriteria.entityID != 0) {
                // Get the data based on the search criteria.
                try {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Searching for entity id: " + searchCriteria.entityID);
                    }

                    AppState appState = AppState.getInstance();
                    ServiceLocator serviceLocator = ServiceLocator.getInstance();
                    EntityHome entityHome = serviceLocator.getEntityHome();

                    // Throws an ObjectNotFoundException if this member is not found.
                    Entity anEntity = entityHome.findRelocatedEntityByOriginalId(appState.getDataSource(),
                            searchCriteria.entityID);

                    if (anEntity.getVO().getTypeId() == 10) {
                        // Entities of this type are treated as not found.
                        throw new ObjectNotFoundException();
                    }

                    // The entity is stored before the events fire and before showEntityPanel, so
                    // both can read it from AppState.
                    appState.setEntity(anEntity);

                    propertyChangeSupport.firePropertyChange("searchStatus", null, null);

                    NoraAnalyzerApp.getInstance().showEntityPanel();
                } catch (ObjectNotFoundException ex) {
                    logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
                    propertyChangeSupport.firePropertyChange("searchStatus", null, null);
                    propertyChangeSupport.firePropertyChange(EntitySearchThread.ENTITY_NOT_FOUND, null, null);
                }
            } else if ((searchCriteria.dataSourceAccountSearchCriteria != null) &&
                    (searchCriteria.dataSourceAccountSearchCriteria.length() > 0)) {
                // Get the data based on the search criteria.
                try {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Searching by data source code: " + searchCriteria.dataSourceCodeSearchCriteria +
                            " and data source account: " + searchCriteria.dataSourceAccountSearchCriteria);
                    }

                    AppState appState = AppState.getInstance();
                    ServiceLocator serviceLocator = ServiceLocator.getInstance();

                    // The account record supplies the entity id, which is then resolved with the
                    // same relocated-entity lookup that the id branch uses.
                    DataSourceAccountVO dataSourceAccount = serviceLocator.getDataSourceAccountHome().findByCodeAndAccount(appState.getDataSource(),
                            searchCriteria.dataSourceCodeSearchCriteria, searchCriteria.dataSourceAccountSearchCriteria)
                                                                                 .getVO();

                    EntityHome entityHome = serviceLocator.getEntityHome();

                    // Throws an ObjectNotFoundException if this member is not found.
                    Entity anEntity = entityHome.findRelocatedEntityByOriginalId(appState.getDataSource(), dataSourceAccount.getEntityId());

                    appState.setEntity(anEntity);

                    propertyChangeSupport.firePropertyChange("searchStatus", null, null);

                    NoraAnalyzerApp.getInstance().showEntityPanel();
                } catch (ObjectNotFoundException ex) {
                    logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
                    propertyChangeSupport.firePropertyChange("searchStatus", null, null);
                    propertyChangeSupport.firePropertyChange(EntitySearchThread.ENTITY_NOT_FOUND, null, null);
                }
            } else {
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("Searching using the pipeline.");
                }

                // Perform the search.
                AppState appState = AppState.getInstance();
                ServiceLocator serviceLocator = ServiceLocator.getInstance();
                EntityHome entityHome = serviceLocator.getEntityHome();
                // searchResult is set even when the search was cancelled; only the event is
                // withheld in that case.
                searchResult = entityHome.selectByCriteria(appState.getDataSource(), searchCriteria);

                if (!ProgressWaitManager.getProgressDialogInstance().wasCancelled()) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("List Size: " + searchResult.entityInfoList.size());
                    }

                    propertyChangeSupport.firePropertyChange("searchStatus", null, null);
                }
            }
        } catch (Exception ex) {
            // An exception after the user cancelled ends the thread with no log or message.
            // Otherwise the error is shown, and the progress dialog is cancelled so it does not
            // stay open.
            if (ProgressWaitManager.getProgressDialogInstance().wasCancelled()) {
                return;
            }

            // Handle the error
            logger.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
            AppState.getInstance()
                    .handleError(NoraAnalyzerApp.getInstance(), ex.getLocalizedMessage(),
                ResourceBundle.getBundle("resource/easVisualizer").getString("PipelineAccessError"), JOptionPane.WARNING_MESSAGE);

            ProgressWaitManager.getProgressDialogInstance().cancelDialog();
        }
    }

    /**
     * run only checks whether this is non-null, which turns on the wait for the progress dialog.
     */
    public void setDialog(JDialog dialog) {
        this.dialog = dialog;
    }
}
