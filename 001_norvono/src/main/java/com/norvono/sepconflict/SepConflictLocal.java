/*
 * Declares the business methods of a role alert for callers in the same server; SepConflictEJB
 * implements each one.
 */
package com.norvono.sepconflict;

import com.norvono.appactivityhistory.AppActivityHistoryVO;
import com.norvono.appsend.AppSendVO;
import com.norvono.lang.EASException;

import java.util.List;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for <code>SepConflict</code>; the remote methods without RemoteException.
 */
public interface SepConflictLocal extends EJBLocalObject {

    public SepConflictVO getVO();

    /**
     * Only the status and disposition fields of the argument are taken.
     */
    public void setVO(SepConflictVO vo);

    public AppActivityHistoryVO addAppActivityHistory(AppActivityHistoryVO vo) throws EASException;

    public void assignToUser(String appUser) throws EASException;

    public List getSepConflictRelationList() throws EASException;

    /**
     * The argument is used as the alert id whose inbox entries are removed, not as an inbox entry
     * id.
     */
    public void deleteFromAppInbox(long appInboxId) throws EASException;

    public List getAppActivityHistory() throws EASException;

    public int removeFromTransferQueue(String dataSource, long appConflictId) throws EASException;

    public List transferAlertGroup(String dataSource, AppSendVO appSend) throws EASException;
}
