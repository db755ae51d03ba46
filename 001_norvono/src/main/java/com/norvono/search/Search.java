package com.norvono.search;

import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * The Remote interface defines the business methods of the <code>SearchEJB</code>
 * session  reusable business object. This is an EJB Remote Interface. 
 */
public interface Search extends EJBObject {

  /**
   * Returns the SearchInfo held by this bean; like every call here it can fail with
   * RemoteException.
   */
  public SearchInfo getInfo() throws RemoteException;

  /**
   * Replaces the SearchInfo held by this bean with the given one.
   */
  public void setInfo(SearchInfo info) throws RemoteException;

    /**
     * This method adds an activity history record.
     */
    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO vo)
        throws EASException, RemoteException;

    /**
     * This method returns a list of assigned AppActivityInfo objects,
     * given user credentials.
     */
    public List getUserAssignedResultList()
        throws EASException,  RemoteException;

    /**
     * This method returns a list of unassigned AppActivityInfo objects,
     * given user credentials.
     */
    public List getUnassignedResultList()
        throws EASException,  RemoteException;

    /**
     * This method assigns the users  result object and its activity to
     * a session user, and removes it from the inboxes.
     */
    public void assignResultToUser(long appId)
      throws EASException,  RemoteException;
      
    /**
     * This method assigns the search result object and its activity to
     * a session user, and removes it from the inboxes.
     */
    public void assignResultToUser(long appId, String userId) 
	throws EASException,  RemoteException;

    /**
     * This method removes a result from the application inbox.
     */
    public void deleteFromAppInbox(long appId) 
	throws EASException,  RemoteException;

    /**
     * This method selects all history records by a key.
     */
    public List getResultAppActivityHistory(long resultId)
        throws EASException,  RemoteException;
}
