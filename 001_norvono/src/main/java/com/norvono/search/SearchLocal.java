/*
 * Lists the local business methods that SearchEJB implements: reading and replacing the search
 * data, recording activity on its results, listing those results and managing their inbox entries.
 * setInfo only swaps the cached data, and SearchEJB sends a change on when the container stores
 * the bean and the data reports itself dirty.
 */
package com.norvono.search;

import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.lang.EASException;

import java.util.List;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the Search bean (the business methods of Search without RemoteException).
 */
public interface SearchLocal extends EJBLocalObject {

    public SearchInfo getInfo();

    public void setInfo(SearchInfo info);

    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO vo) throws EASException;

    public List getUserAssignedResultList() throws EASException;

    public List getUnassignedResultList() throws EASException;

    public void assignResultToUser(long appId) throws EASException;

    public void assignResultToUser(long appId, String userId) throws EASException;

    public void deleteFromAppInbox(long appId) throws EASException;

    public List getResultAppActivityHistory(long resultId) throws EASException;
}
