package com.norvono.gemeventsituation;

import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote EJB interface. Every call can fail with RemoteException, and arguments and results are
 * passed by value. Changes a caller makes to a returned List or VO, or to an argument after the
 * call, do not reach the bean. getVO is the only method that does not declare EASException. The
 * Lists are untyped, so their element types come only from each method's Javadoc.
 */
public interface GemEventSituation extends EJBObject
{
    /**
     * Simple finder to get a collection of events, filtered by the method parameter.
     *
     * @param filter
     *
     * @return List - of events
     *
     * @throws EASException
     */
    public List getEvents(String filter) throws EASException, RemoteException;
    
    /**
     * Gets the app activity history records.
     * 
     * @return List - of AppActivityHistoryVO
     * 
     * @throws EASException
     */
    public List getAppActivityHistory() throws EASException, RemoteException;
    
    /**
     * Adds an app activity history record.
     * 
     * @param vo - AppActivityHistoryVO
     * 
     * @return AppActivityHistoryVO - the added one
     * 
     * @throws EASException
     */
    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO vo) throws EASException, RemoteException;
    
    /**
     * deleteFromAppInbox 
     * 
     * @param appActId app activity id
     * 
     * @throws EASException
     */
    public void deleteFromAppInbox(long appActId) throws EASException, RemoteException;
    
    /**
     * Transfer this alert group to another transfer Queue 
     * @param dataSource
     * @param appSend
     * @return List
     * 
     */
    public List transferAlertGroup(String dataSource, AppSendVO appSend) throws EASException, RemoteException;

    /**
     * Removes the event situation from a transfer queue.
     * 
     * @param dataSource
     * @param key - Event Situation Id
     * @return - the count of removes
     * @throws RemoteException
     */
    public int removeFromTransferQueue(String dataSource, long key) throws EASException, RemoteException;

    /**
     * Assigns this event situation to a user
     * 
     * @param userId
     */
    public void assignToUser(String userId) throws EASException, RemoteException;

    /**
     * Returns the value object of the EJB.
     *
     * @return the data value object
     * @throws java.rmi.RemoteException
     */
    public GemEventSituationVO getVO() throws RemoteException;
    
}
