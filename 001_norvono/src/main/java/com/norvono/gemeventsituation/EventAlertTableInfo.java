/*
 * Serializable holder for an alert's event situation id, reason text and creation date. The
 * accessors store and return values as given; eventSitId reads 0 until set, and the other fields
 * read null until set.
 */
package com.norvono.gemeventsituation;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds information about an alert.
 */
public class EventAlertTableInfo implements Serializable
{
    
    private Date sysCreateDate;
    
    private long eventSitId;
    
    private String reasonDesc;
    
    
    
    private static final long serialVersionUID = 1L;

    
    /**
     * @return Returns the eventSitId.
     */
    public long getEventSitId()
    {
        return eventSitId;
    }

    public void setEventSitId(long eventSitId)
    {
        this.eventSitId = eventSitId;
    }

    
    /**
     * @return Returns the reasonDesc.
     */
    public String getReasonDesc()
    {
        return reasonDesc;
    }

    /**
     * @param reasonDesc The reasonDesc to set.
     */
    public void setReasonDesc(String reasonDesc)
    {
        this.reasonDesc = reasonDesc;
    }


    public Date getSysCreateDate()
    {
        return sysCreateDate;
    }

    public void setSysCreateDate(Date sysCreateDate)
    {
        // Keeps the caller's Date object rather than a copy as GemEventVO makes, so changing that
        // object afterwards also changes this record's date.
        this.sysCreateDate = sysCreateDate;
    }


}
