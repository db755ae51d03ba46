/*
 * Local view of an event alert bean, with business methods for events, activity history, inbox,
 * transfer queue and assignment, plus getVO for the loaded row.
 */
package com.norvono.gemeventsituation;

import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.lang.EASException;

import java.util.List;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for <code>GemEventSituation</code>; the remote methods without RemoteException.
 */
public interface GemEventSituationLocal extends EJBLocalObject {

    public List getEvents(String filter) throws EASException;

    public List getAppActivityHistory() throws EASException;

    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO vo) throws EASException;

    /**
     * The argument is the id of the alert to take out of every inbox, matched together with the
     * event source type.
     */
    public void deleteFromAppInbox(long appActId) throws EASException;

    public List transferAlertGroup(String dataSource, AppSendVO appSend) throws EASException;

    /**
     * key is the alert id whose queue entries are removed; the result is the number of entries
     * deleted.
     */
    public int removeFromTransferQueue(String dataSource, long key) throws EASException;

    public void assignToUser(String userId) throws EASException;

    public GemEventSituationVO getVO();
}
