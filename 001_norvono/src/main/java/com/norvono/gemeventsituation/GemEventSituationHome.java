package com.norvono.gemeventsituation;

import com.norvono.lang.EASException;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Home interface for the GemEventSituation bean.  
 */
public interface GemEventSituationHome extends EJBHome {
	/**
	 * Name used to look the home up in the calling component's own environment (java:comp/env). It
	 * resolves only through an ejb reference declared for that component, so renaming it means
	 * changing those declarations too. As with any home that extends EJBHome, the object found
	 * under this name is a remote reference that callers narrow to GemEventSituationHome before
	 * calling it.
	 */
	String COMP_NAME = "java:comp/env/ejb/GemEventSituation";
	/**
	 * Global JNDI name for the same home, used where no component environment reference exists. It
	 * must match the name the bean is bound under at deployment, and it is independent of
	 * COMP_NAME, so a change to one does not carry over to the other.
	 */
	String JNDI_NAME = "com/norvono/gemeventsituation/GemEventSituation";
	/**
	 * Creates a new GemEventSituation using the given VO.
	 */
	GemEventSituation create(String dataSource,GemEventSituationVO newGemEventSituation)
		throws CreateException, EASException,RemoteException;
	/**
	 * Finds the GemEventSituation with the given primary key.
	 */
	GemEventSituation findByPrimaryKey(GemEventSituationPK primaryKey)
		throws EASException,ObjectNotFoundException, FinderException, RemoteException;
	/**
	 * Returns the GemEventSituation object corresponding to the given id
	 * 
	 * @param eventSitId The id of the GemEventSituation we want to load
	 */
	GemEventSituation findById(String dataSource,long eventSitId) 
		throws EASException, ObjectNotFoundException, FinderException, RemoteException;
	/**
	 * Selects all of the GemEventSituation objects in the database
	 * 
	 * @return a list GemEventSituationVO objects populated with GemEventSituation info from the database
	 */
	List selectAll(String dataSource)
        throws EASException, RemoteException;
	/**
	 * Finds all of the unassigned summaries segmented by alert group.
	 *
	 * @param dataSource
	 * @return list of summary info
	 */
	List selectUnassignedSummaryByGroup(String dataSource)
        throws EASException, RemoteException;
	/**
	 * Finds all of the unassigned summaries segmented by alert group.
	 * Only returns data that is within the given date range.
	 *
	 * @param dataSource
	 * @param filterSettings
	 * @return list of summary info
	 */
	List selectUnassignedSummaryByGroup(String dataSource, AlertFilterSettings filterSettings)
        throws EASException, RemoteException;
	/**
	 * Given a single GemEventSituationSummary this method will return all of the GemEventSituations
	 * that are Unassigned for that summary.
	 *
	 * @param dataSource
	 * @param summary
	 * @param group
	 * @param rows - maximum number of rows
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	List selectUnassignedInfoByGroup(
		String dataSource,GemEventSituationSummary summary, String group, int rows)
        throws EASException, RemoteException;
	/**
	 * Given a single GemEventSituationSummary this method will return all of the GemEventSituations
	 * that are Unassigned for that summary.
	 * Only returns data that is within the given date range.
	 * 
	 * @param dataSource
	 * @param summary
	 * @param group
	 * @param rows - maximum number of rows
	 * @param fromDate
	 * @param throughDate
	 * 
	 * @return a list of GemEventSituationInfo objects
	 */
	List selectUnassignedInfoByGroup(
		String dataSource,GemEventSituationSummary summary, String group, int rows, java.util.Date fromDate, java.util.Date throughDate)
        throws EASException, RemoteException;
	/**
	 * This method will return all of the GemEventSituations
	 * that are assigned to the calling user.
	 *
	 * @param dataSource the name of the data source
	 * @param summary - The GemEventSituationSummary to partially identify the GemEventSituationsInfo
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	List selectAssignedInfoByUser(String dataSource, GemEventSituationSummary summary)
        throws EASException, RemoteException;
	/**
	 * Selects a single GemEventSituationInfo for the given EventSituationId
	 *
	 * @param dataSource the name of the data source
	 * @param eventSitId
	 *
	 * @return the GemEventSituationInfo for the given id
	 */
	GemEventSituationInfo selectGemEventSituationInfoById(String dataSource, long eventSitId)
        throws EASException, RemoteException;

	/**
	 * Select the assigned Summaries by User
	 *
	 * @param dataSource
	 * @return the assigned Summaries
	 */
	GemEventSituationSummary selectAssignedSummaryByUser(String dataSource)
        throws EASException, RemoteException;
	/**
	 * Selects the EventAlertTableInfo objects associated with the given event and entity.
	 *
	 * @param dataSource
	 * @param associatedEventId - The id of the event
	 * @param entityId - The id of the entity
	 *
	 * @return a list of EventAlertTableInfo objects
	 */
	List selectAssociatedAlertTableInfoByEventIDAndEntityID(String dataSource, long associatedEventId, long entityId)
        throws EASException, RemoteException;
}
