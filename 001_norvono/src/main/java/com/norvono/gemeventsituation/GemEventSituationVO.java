/*
 * Holds one event situation record as a serializable, cloneable value object made of long ids,
 * five text fields, a create date and a delete date, plus a dirty flag. Both dates are wrapped in
 * fresh CSCDate instances on every set, get and clone. As a result, the field never refers to the
 * caller's Date and no caller receives the stored object.
 */
package com.norvono.gemeventsituation;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * Event situation VO.
 */
public class GemEventSituationVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;
        
  
    private long id; //primary key
    private long initEventId;
    private long trigEventId;
    private long eventTypeId;
    private long entityId;
    private long erId;
    private String reasonCode;
    private String reasonDesc;
    private String sitCondition;
    private String eventSitStatus;
    private String alertGroup;
    private Date  sysCreateDate;
    private Date  sysDeleteDate;
    /**
     * Starts true, so a VO built with new counts as dirty; none of the setters touch it, and only
     * setDirtyFlag changes it.
     */
    private boolean dirtyFlag = true;



    /**
     * It sets all of the instance variables to their corresponding values in the
     * object on which this method is called.
     *
     * @return Object
     */
    public Object clone() {
        // Object.clone copies the primitive ids and the immutable String references as they are.
        // Only the two dates are then rebuilt as new CSCDate instances, so changing one copy's
        // dates cannot affect the other. The class implements Cloneable, so the catch is not
        // reached and vo is not null in practice.
        GemEventSituationVO vo = null;
        try {
            vo = (GemEventSituationVO) super.clone();
            vo.sysCreateDate = sysCreateDate != null ? 
                new CSCDate(sysCreateDate) : null;
            
            vo.sysDeleteDate = sysDeleteDate != null ? 
                    new CSCDate(sysDeleteDate) : null;                
            
        } catch (CloneNotSupportedException justInCase) {
            // Nothing to do
        }
        return vo;
    }
    
    public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getInitEventId() {
		return initEventId;
	}

	public void setInitEventId(long initEventId) {
		this.initEventId = initEventId;
	}	
	   
	public String getAlertGroup() {
		return alertGroup;
	}

	public void setAlertGroup(String alertGroup) {
		this.alertGroup = alertGroup;
	}
	
    public long getEntityId() {
		return entityId;
	}

	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}
	
    public long getErId() {
		return erId;
	}

	public void setErId(long erId) {
		this.erId = erId;
	}
    
    public String getEventSitStatus() {
		return eventSitStatus;
	}

	public void setEventSitStatus(String eventSitStatus) {
		this.eventSitStatus = eventSitStatus;
	}
	
    public String getReasonDesc() {
		return reasonDesc;
	}

	public void setReasonDesc(String reasonDesc) {
		this.reasonDesc = reasonDesc;
	}
	
    public String getSitCondition() {
		return sitCondition;
	}

	public void setSitCondition(String sitCondition) {
		this.sitCondition = sitCondition;
	}
	
    public long getTrigEventId() {
		return trigEventId;
	}

	public void setTrigEventId(long trigEventId) {
		this.trigEventId = trigEventId;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}	

    /**
     * Each call returns a new CSCDate, so changing the returned date leaves the stored value
     * untouched; a null date stays null.
     */
    public Date getSysCreateDate() {
        return sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
    }

    /**
     * A null argument clears the field; any other date is wrapped in a new CSCDate rather than
     * kept as given.
     */
    public void setSysCreateDate(Date systemcreateDate) {
        this.sysCreateDate = systemcreateDate != null ? new CSCDate(systemcreateDate) : null;
    }    

    public Date getSysDeleteDate() {
        return sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null;
    }

    public void setSysDeleteDate(Date systemDeleteDate) {
        this.sysDeleteDate = systemDeleteDate != null ? new CSCDate(systemDeleteDate) : null;
    }    
            
    /**
     * It gets the value of dirtyFlag.
     *
     * @return boolean
     */
    public boolean getDirtyFlag() {
        return dirtyFlag;
    }

    /**
     * Sets the dirty flag for this VO to the given flag.
     * Returns the given flag.
     *
     * @param flag  what to set the dirty flag to
     * @return flag
     */
    public boolean setDirtyFlag(boolean flag) {
        // Returns the value just stored, so the call can sit directly in a condition; for example,
        // setDirtyFlag(false) yields false.
        dirtyFlag = flag;
        return dirtyFlag;
    }

}
