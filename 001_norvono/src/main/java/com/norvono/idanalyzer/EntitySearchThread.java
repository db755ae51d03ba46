/*
 * Runs one entity search on a worker thread against the data source named in the application
 * preferences, choosing the kind of search by which criteria fields are filled. The caller must
 * call setDialog before start, because run spins until that dialog is visible. An entity id or an
 * account lookup resolves a single entity and hands its info to the shared show-entity action, or
 * fires ENTITY_NOT_FOUND on a miss. Otherwise a criteria search stores its result for
 * getSearchResult. Listeners are notified on this thread, and a searchStatus event is fired when
 * run ends so they can read getStatus and getSearchResult.
 */
package com.norvono.idanalyzer;

import com.norvono.datasourceaccount.DataSourceAccount;
import com.norvono.entity.Entity;
import com.norvono.entity.EntityHome;
import com.norvono.entity.EntityInfo;
import com.norvono.entity.EntityPK;
import com.norvono.entity.SearchCriteria;
import com.norvono.entity.SearchResult;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.preferences.AppPreferences;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.swing.JDialog;

public class EntitySearchThread extends Thread {
        private static Logger logger = java.util.logging.Logger.getLogger(EntitySearchPanel.class.getName());
	private JDialog dialog;
	/**
	 * Stays 0 unless the search throws, in which case run sets it to -1 before firing
	 * searchStatus.
	 */
	private int status;
        private PropertyChangeSupport propertyChangeSupport;
	private SearchCriteria searchCriteria;
	/**
	 * Remains null after the id and account branches; only the general criteria branch assigns it.
	 */
	private SearchResult searchResult;
	/**
	 * Property name fired with null old and new values when a single-entity lookup finds nothing
	 * usable.
	 */
	public static final String ENTITY_NOT_FOUND = "EntityNotFound";
        
 	/**
	* Constructor for EntitySearchThread.
	* @param searchCriteria SearchCriteria
	*/
	public EntitySearchThread(SearchCriteria searchCriteria) {
		super();
		this.searchCriteria = searchCriteria;
		status = 0;
		dialog = null;
                
                searchResult = null;
                propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
	}
        
       /**
         * Add a <code>PropertyChangeListener</code> to the listener list.
         * The listener is registered for all properties.
         *
         * @param listener The listener to add.
         */
        public void addPropertyChangeListener(PropertyChangeListener listener) {
            propertyChangeSupport.addPropertyChangeListener(listener);
        }

        /**
         * Add a <code>PropertyChangeListener</code> for a specific property.
         * The listener will be invoked only when a call on firePropertyChange
         * names that specific property.
         *
         * @param propertyName The name of the property to listen on.
         * @param listener The listener to add.
         */
        public void addPropertyChangeListener(String propertyName,
                                              PropertyChangeListener listener) {
            propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
        }

        public SearchCriteria getSearchCriteria() {
            	return searchCriteria;
        }

        public SearchResult getSearchResult() {
		return searchResult;
	}

	/**
	* Get the SearchThread status
	* @return status int
	*/
	public int getStatus() {
            	return status;
	}
        
        /**
         * Remove a <code>PropertyChangeListener</code> from the
         * listener list.
         *
         * @param listener The listener to remove.
         */
        public void removePropertyChangeListener(PropertyChangeListener listener) {
            propertyChangeSupport.removePropertyChangeListener(listener);
        }
        
	/** Waits for the dialog to become visible, then runs the search.
	 */
	public void run() {
		// Throws if setDialog was never called; the loop yields until the dialog shows, so results
		// never arrive before it is on screen.
		while (!dialog.isVisible()){
			yield();
		}

		try {
			AppPreferences prefs = AppPreferences.getInstance();
			ServiceLocator locator = ServiceLocator.getInstance();
			EntityHome ejbHome = locator.getEntityHome();
			// A non-zero entity id wins over any account criteria; zero means no id was given.
			if (searchCriteria.entityID != 0) {
				try{
					Entity eb = ejbHome.findRelocatedEntityByOriginalId(prefs.getProperty("dataSourceName"), searchCriteria.entityID);
					// An entity whose type id is 10 is treated like a missing one, so the same
					// ENTITY_NOT_FOUND path is taken.
					if (eb.getVO().getTypeId() == 10) throw new ObjectNotFoundException();
					// Details are read by the found entity's own primary key, which can differ
					// from the original id that was searched.
					EntityInfo sendInfo = ejbHome.selectInfoById(prefs.getProperty("dataSourceName"), ((EntityPK)eb.getPrimaryKey()).id);

					ShowEntityAction showEntityAction = ActionList.getInstance().getShowEntityAction();
					ActionEvent showAE = new ActionEvent(this, 0, "ShowEntity");
					// The shared action reads its data when performed, so setData must come before
					// actionPerformed.
					showEntityAction.setData(sendInfo);
					showEntityAction.actionPerformed(showAE);
				}
				catch (ObjectNotFoundException onfe) {
					// Both values are null, and PropertyChangeSupport only suppresses events whose
					// old and new values are equal and non-null, so this always reaches listeners.
					propertyChangeSupport.firePropertyChange(ENTITY_NOT_FOUND, null, null);
				}
			}
			else if (searchCriteria.dataSourceAccountSearchCriteria != null && searchCriteria.dataSourceAccountSearchCriteria.length() > 0) {
				try {
					DataSourceAccount dsa = locator.getDataSourceAccountHome().findByCodeAndAccount(prefs.getProperty("dataSourceName"), searchCriteria.dataSourceCodeSearchCriteria, searchCriteria.dataSourceAccountSearchCriteria);
					dsa.getVO();
					// The account's entity id is resolved through the same original-id lookup as
					// the id branch.
					Entity eb = ejbHome.findRelocatedEntityByOriginalId(prefs.getProperty("dataSourceName"), dsa.getVO().getEntityId());
					if (eb.getVO().getTypeId() == 10) throw new ObjectNotFoundException();
                                        EntityInfo sendInfo = ejbHome.selectInfoById(prefs.getProperty("dataSourceName"), ((EntityPK)eb.getPrimaryKey()).id);
					ShowEntityAction showEntityAction = ActionList.getInstance().getShowEntityAction();
					ActionEvent showAE = new ActionEvent(this, 0, "ShowEntity");
                                        showEntityAction.setData(sendInfo);
					showEntityAction.actionPerformed(showAE);
				}
				catch (ObjectNotFoundException onfe){
					propertyChangeSupport.firePropertyChange(ENTITY_NOT_FOUND, null, null);
				}
			}
			else {
				// Used when neither an id nor account text was supplied.
				searchResult = ejbHome.selectByCriteria(prefs.getProperty("dataSourceName"), searchCriteria);
                                logger.finest("List Size: " + searchResult.entityInfoList.size());
			}
		}
		catch (Exception ex) {
                        // Catches lookup and remote failures from every branch that were not
                        // ObjectNotFoundException.
                        logger.log(Level.SEVERE, ex.getMessage(), ex);
			status = -1;
			propertyChangeSupport.firePropertyChange("searchStatus", null, null);
		}
		// Reached on every path, including after the failure branch above.
		propertyChangeSupport.firePropertyChange("searchStatus", null, null);
	}

        public void setDialog(JDialog newDialog) {
            	this.dialog = newDialog;
        }
}
