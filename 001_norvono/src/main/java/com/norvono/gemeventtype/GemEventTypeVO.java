/*
 * Carries one gem_event_type row as a serializable, cloneable value object: a long id, nine string
 * columns, a short display level and two timestamps. GemEventTypeDefaultDAO fills it column by
 * column and then marks it clean, while a VO built directly starts dirty. Both dates are stored,
 * returned and cloned as new CSCDate instances, so no Date object is shared with callers.
 */
package com.norvono.gemeventtype;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

public class GemEventTypeVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    private long id; //primary key
    private String eventType;
    private String eventTypeDesc;
    private String eventCat;
    private String eventSubCat;
    private String eventUom;
    private String recStat;
    private String displayMemo1;
    private String displayMemo2;
    private Date sysCreateDate;
    private Date sysLstupdDate;
    private String sysLstupdUs;
    private short eventDisplayLevel;
    /**
     * Starts true, so a VO made with new counts as changed; convertRowToVO resets it to false
     * after filling every field, and no setter touches it.
     */
    private boolean dirtyFlag = true;

    /**
     * It sets all of the instance variables to their corresponding values in the
     * object on which this method is called.
     *
     * @return Object
     */
    public Object clone() {
        // Object.clone copies the id, the string references and the display level as they are. The
        // two dates are then rebuilt as new CSCDate instances, so the clone's dates can change
        // without affecting the original. Cloneable is implemented, so the catch is not reached in
        // practice.
        GemEventTypeVO vo = null;
        try {
            vo = (GemEventTypeVO) super.clone();
            vo.sysCreateDate = sysCreateDate != null ? 
                new CSCDate(sysCreateDate) : null;                

            vo.sysLstupdDate = sysLstupdDate != null ? 
                    new CSCDate(sysLstupdDate) : null;    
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

    /**
     * Each call returns a new CSCDate, so altering the result does not alter this VO; a null date
     * stays null.
     */
    public Date getSysCreateDate() {
        return sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
    }

    public void setSysCreateDate(Date sysCreateDate) {
        this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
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
        dirtyFlag = flag;
        return dirtyFlag;
    }
    
    public Date getSysLstupdDate() {
        return sysLstupdDate != null ? new CSCDate(sysLstupdDate) : null;
    }

    /**
     * Null clears the timestamp, as happens when SYS_LSTUPD_DT is NULL in a loaded row; otherwise
     * the date is wrapped in a new CSCDate.
     */
    public void setSysLstupdDate(Date sysLstupdDate) {
        this.sysLstupdDate = sysLstupdDate != null ? new CSCDate(sysLstupdDate) : null;
    }     

    public String getSysLstupdUs() {
        return sysLstupdUs;
    }

    public void setSysLstupdUs(String sysLstupdUs) {
        this.sysLstupdUs = sysLstupdUs;
    }     
        

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventTypeDesc() {
		return eventTypeDesc;
	}

	public void setEventTypeDesc(String eventTypeDesc) {
		this.eventTypeDesc = eventTypeDesc;
	}

	public String getEventCat() {
		return eventCat;
	}

	public void setEventCat(String eventCat) {
		this.eventCat = eventCat;
	}

	public String getEventSubCat() {
		return eventSubCat;
	}

	public void setEventSubCat(String eventSubCat) {
		this.eventSubCat = eventSubCat;
	}

	public String getEventUom() {
		return eventUom;
	}

	public void setEventUom(String eventUom) {
		this.eventUom = eventUom;
	}

	public String getRecStat() {
		return recStat;
	}

	public void setRecStat(String recStat) {
		this.recStat = recStat;
	}

	public String getDisplayMemo1() {
		return displayMemo1;
	}

	public void setDisplayMemo1(String displayMemo1) {
		this.displayMemo1 = displayMemo1;
	}

	public String getDisplayMemo2() {
		return displayMemo2;
	}

	public void setDisplayMemo2(String displayMemo2) {
		this.displayMemo2 = displayMemo2;
	}
	   
	public short getEventDisplayLevel() {
		return eventDisplayLevel;
	}

	public void setEventDisplayLevel(short eventDisplayLevel) {
		this.eventDisplayLevel = eventDisplayLevel;
	}

}
