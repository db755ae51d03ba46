package com.norvono.viscontainer.views.find.byresolution;

import com.norvono.datasourceaccount.DataSourceAccountVO;
import com.norvono.entity.SearchCriteria;
import com.norvono.entity.SearchResult;
import com.norvono.swing.ProgressWaitManager;
import com.norvono.viscontainer.ServiceLocator;
import com.norvono.viscontainer.VisualizerDesktop;
import com.norvono.viscontainer.common.AppState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ObjectNotFoundException;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * This class attempts to find an entity in the pipeline. 
 */

public class EntitySearchThread extends Thread
{
	/**
	 * The dialog associated with this thread record.
	 */ 
	
	 private JDialog dialog;             
	
	/**
	 * Search result.
	 */
	
	private SearchResult searchResult;

	/**
	 * Property support object.
	 */
	
	private PropertyChangeSupport propertyChangeSupport;
	
	/**
	 * Search criteria to search for.
	 */
	
	private SearchCriteria searchCriteria;
	

	/**
	 * The property change notification when an entity Resolve request has
	 * completed and no entity was found.
	 */
	
	public static final String ENTITY_NOT_FOUND = "EntityNotFound";
	

	/**
	 * The property change notification when the search failed with an
	 * error.
	 */
	
	public static final String SEARCH_THREAD_ERROR = "SearchThreadError";
	
	/**
	 * Class logger.
	 */
	
    private static Logger logger =
        Logger.getLogger( EntitySearchThread.class.getName () );

	
	/**
	 * EntitySearchThread constructor.
	 *
	 * @param   searchCriteria the criteria to search for.
	 */
	
	public EntitySearchThread( SearchCriteria searchCriteria )
	{
		// The dialog starts null, so run does not wait for a progress dialog unless setDialog is
		// called before the thread starts.
		this.searchCriteria = searchCriteria;
		
		this.dialog = null;          
		this.searchResult = null;
		this.propertyChangeSupport = new PropertyChangeSupport( this );
	}
	

	/**
	 * Add another listener to this class.
	 *
	 * @param   listener to add.
	 */
	
	public void addPropertyChangeListener
											( PropertyChangeListener listener )
	{
		this.propertyChangeSupport.addPropertyChangeListener( listener );
	}
	

	/**
	 * Add another listener to this class.
	 *
	 * @param   forProperty property for which the listener is interested.
	 * @param   listener to add.
	 */
	
	public void addPropertyChangeListener
		( String forProperty, PropertyChangeListener listener )
	{
		this.propertyChangeSupport.addPropertyChangeListener
												( forProperty, listener );
	}
	

	/**
	 * Remove the passed listener.
	 *
	 * @param   listener to remove.
	 */
	
	public void removePropertyChangeListener
												( PropertyChangeListener listener )
	{
		this.propertyChangeSupport.removePropertyChangeListener( listener );
	}
	

	/**
	 * Get the search criteria.
	 *
	 * @return   search criteria.
	 */
	
	public SearchCriteria getSearchCriteria()
	{
		return this.searchCriteria;
	}
	

	/**
	 * Get the results of the search.
	 *
	 * @return   search result.
	 */
	
	public SearchResult getSearchResult()
	{
		return this.searchResult;
	}
	

	/**
	 * Run the thread.
	 */
	
	public void run()
	{
		// If a dialog exists then have this thread manage its state.

		if ( this.dialog != null )
		{
			// Wait until the dialog is visible before working.
			
			while ( ProgressWaitManager.
						getProgressDialogInstance().isVisible() == false )
			{
				// Spins until ProgressWaitManager's shared progress dialog is visible. The dialog
				// field only decides whether to wait at all; visibility is never read from it.
				Thread.yield();
			}
		}
		
		try
		{
			// Precedence: a nonzero entityID wins, then a non-empty data source account. Only when
			// both are absent does the pipeline query run.
			if ( this.searchCriteria.entityID != 0 )
			{
				try
				{
					if ( logger.isLoggable( Level.FINE ) )
					{
						logger.fine( "Searching for entity id: "
										+ this.searchCriteria.entityID );
					}
					
					AppState appState = AppState.getInstance();
					
					// The id and account paths put the found entity into AppState and never set
					// searchResult. For them, getSearchResult stays null.
					appState.setEntity( ServiceLocator.getInstance().
										getEntityHome().findRelocatedEntityByOriginalId(
												appState.getDataSource(), this.searchCriteria.entityID ) );
					
					// PropertyChangeSupport fires even with null old and new values.
					// "searchStatus" is just a completion signal, not a success flag.
					this.propertyChangeSupport.firePropertyChange
										( "searchStatus", null, null );
				}
				catch( ObjectNotFoundException e )
				{
					logger.log( Level.SEVERE, e.getLocalizedMessage(), e );
					
					// On not-found, "searchStatus" fires before ENTITY_NOT_FOUND. A listener
					// reacting to searchStatus alone cannot tell success from not-found.
					this.propertyChangeSupport.firePropertyChange
												( "searchStatus", null, null );

					this.propertyChangeSupport.firePropertyChange
												( ENTITY_NOT_FOUND, null, null );
				}
			}
			else if ( this.searchCriteria.dataSourceAccountSearchCriteria != null &&
									this.searchCriteria.
										dataSourceAccountSearchCriteria.length() > 0 )
			{
				// Only the account is checked for presence. The data source code is passed as is,
				// even when null.
				try
				{
					if ( logger.isLoggable( Level.FINE ) )
					{
						logger.fine( "Searching by data source code: " +
							this.searchCriteria.dataSourceCodeSearchCriteria +
							" and data source account: " +
							this.searchCriteria.dataSourceAccountSearchCriteria );
					}
					
					AppState appState = AppState.getInstance();
					ServiceLocator serviceLocator = ServiceLocator.getInstance();
					

					DataSourceAccountVO dataSourceAccountVO =
										serviceLocator.getDataSourceAccountHome().
														findByCodeAndAccount(
														appState.getDataSource(),
														this.searchCriteria.
																dataSourceCodeSearchCriteria, 
														this.searchCriteria.
																dataSourceAccountSearchCriteria ).getVO();
					
					appState.setEntity( serviceLocator.getEntityHome().
							findRelocatedEntityByOriginalId( appState.getDataSource(),
															dataSourceAccountVO.getEntityId() ) );
					
					this.propertyChangeSupport.firePropertyChange
												( "searchStatus", null, null );
				}
				catch( ObjectNotFoundException e )
				{
					logger.log( Level.SEVERE, e.getLocalizedMessage(), e );
					
					this.propertyChangeSupport.firePropertyChange
												( "searchStatus", null, null );

					this.propertyChangeSupport.firePropertyChange
												( ENTITY_NOT_FOUND, null, null );
				}
			}
			else
			{
				if ( logger.isLoggable( Level.FINE ) )
				{
					logger.fine( "Searching using the pipeline." );
				}

				AppState appState = AppState.getInstance();
				
				// Only this path fills searchResult. Listeners should read it after "searchStatus"
				// arrives.
				this.searchResult = ServiceLocator.getInstance().
										getEntityHome().selectByCriteria(
												appState.getDataSource(), searchCriteria );
				
				if ( logger.isLoggable( Level.FINEST ) )
				{
					logger.finest( "List Size: "
									+ this.searchResult.entityInfoList.size() );
				}
				
				this.propertyChangeSupport.firePropertyChange
											( "searchStatus", null, null );
			}
		}
		catch( Exception e )
		{
			// Errors other than ObjectNotFoundException land here. The user sees an error dialog,
			// and listeners get SEARCH_THREAD_ERROR but never "searchStatus".
			logger.log( Level.SEVERE, e.getLocalizedMessage(), e );
			
			AppState.getInstance().handleError
				( VisualizerDesktop.getInstance(), e.getLocalizedMessage(),
					ResourceBundle.getBundle( "resource/easVisualizer" ).
						getString( "PipelineAccessError" ),
					JOptionPane.WARNING_MESSAGE );
			
			// Notify listeners of the failure.
			this.propertyChangeSupport.firePropertyChange
                                        ( SEARCH_THREAD_ERROR , null, null );
		}
		
	}
	

	/**
	 * Set the dialog associated with this thread.
	 * 
	 * @param   dialog to associate.
	 */
	 
	public void setDialog( JDialog dialog )
	{
		// Takes effect only if called before start(), since run checks the field once at its
		// beginning.
		this.dialog = dialog;       
	}

}
