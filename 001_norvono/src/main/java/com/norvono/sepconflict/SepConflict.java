/*
 * Declares the remote client view of a SepConflict bean. Because it extends EJBObject, calls pass
 * through the EJB container and any of them can throw RemoteException, and all but getVO and setVO
 * can also throw EASException. State moves as whole value objects through getVO and setVO.
 */
package com.norvono.sepconflict;

import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>SepConflict</code>.
 */
public interface SepConflict extends EJBObject {

   public SepConflictVO getVO() throws RemoteException;

   public void setVO(SepConflictVO vo) throws RemoteException;

   public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO vo) throws EASException, RemoteException;

   public void assignToUser(String appUser) throws EASException, RemoteException;

   /**
    * The raw List carries no element type, so callers must cast each entry they read.
    */
   public List getSepConflictRelationList() throws EASException, RemoteException;

   public void deleteFromAppInbox(long appInboxId) throws EASException, RemoteException;

   public List getAppActivityHistory() throws EASException, RemoteException;

   public int removeFromTransferQueue(String dataSource, long appConflictId) throws EASException, RemoteException;

   public List transferAlertGroup(String dataSource, AppSendVO appSend) throws EASException, RemoteException;

}
