/*
 * Serializable holder for an alert's event situation id, status string and creation date, read and
 * set through plain accessors with no checks.
 */
package com.norvono.gemeventsituation;

import java.io.Serializable;
import java.util.Date;

public class AssociatedAlertTableInfo implements Serializable{

    private Date sysCreateDate;
    
    private long eventSitId;
    
    private String status;
    
    private static final long serialVersionUID = 1L;

    public long getEventSitId()
    {
        return eventSitId;
    }

    public void setEventSitId(long eventSitId)
    {
        this.eventSitId = eventSitId;
    }

    public Date getSysCreateDate()
    {
        return sysCreateDate;
    }

    public void setSysCreateDate(Date sysCreateDate)
    {
        // Keeps the caller's Date itself rather than a copy, so later changes to that object show
        // here.
        this.sysCreateDate = sysCreateDate;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
    
}
