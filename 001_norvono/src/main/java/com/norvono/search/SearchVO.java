/*
 * Holds one search row in memory and reports edits to it. The constructor and the four setters
 * store every Date as a new CSCDate built from the argument. Each setter goes through changed,
 * which marks the object dirty and fires a property change event to the registered listeners.
 * Listeners live in a PropertyChangeSupport owned by this instance, and clone gives the copy its
 * own support object and its own date objects, so a clone starts with no listeners. Only
 * reasonCode, userText1, userText2 and sysExpireDate have setters; the other fields are fixed at
 * construction apart from subclass access.
 */
package com.norvono.search;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one persistent search (a search row). Dates are held as private CSCDate
 * copies; every setter marks the object dirty and notifies property change listeners.
 */
public class SearchVO implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    protected long id;
    protected long entityId;
    protected long dsrcAcctId;
    protected short histStat;
    protected short minLikeScore;
    protected String reasonCode;
    protected String userText1;
    protected String userText2;
    protected String status;
    protected String searchGroup;
    protected Date sysExpireDate;
    protected Date sysCreateDate;
    protected Date sysLastUpdateDate;
    protected String sysCreateUser;
    protected Date sysDeleteDate;
    protected String sysDeleteStat;
    /** Set by the constructor and every setter; the DAO clears it after a load. */
    protected boolean dirtyFlag;

    /**
     * Events fired through it name this instance as their source, which is why clone replaces it
     * rather than sharing it with the copy.
     */
    protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public SearchVO(long id, long entityId, long dsrcAcctId, short histStat, short minLikeScore,
                    String reasonCode, String userText1, String userText2, String status,
                    String searchGroup, Date sysExpireDate, Date sysCreateDate,
                    Date sysLastUpdateDate, String sysCreateUser, Date sysDeleteDate,
                    String sysDeleteStat)
    {
        this.id = id;
        this.entityId = entityId;
        this.dsrcAcctId = dsrcAcctId;
        this.histStat = histStat;
        this.minLikeScore = minLikeScore;
        this.reasonCode = reasonCode;
        this.userText1 = userText1;
        this.userText2 = userText2;
        this.status = status;
        this.searchGroup = searchGroup;
        // Each date goes through copy, so the field holds a new CSCDate object rather than the
        // caller's instance; a null argument stays null.
        this.sysExpireDate = copy(sysExpireDate);
        this.sysCreateDate = copy(sysCreateDate);
        this.sysLastUpdateDate = copy(sysLastUpdateDate);
        this.sysCreateUser = sysCreateUser;
        this.sysDeleteDate = copy(sysDeleteDate);
        this.sysDeleteStat = sysDeleteStat;
        this.dirtyFlag = true;
    }

    private static Date copy(Date date)
    {
        return (date == null) ? null : new CSCDate(date);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * super.clone copies every field as it stands, dirtyFlag included. The four Date fields are
     * then replaced by new CSCDate objects, and the listener support is rebuilt around the clone,
     * so listeners of the original hear nothing of the clone's changes.
     */
    public Object clone()
    {
        SearchVO vo = null;
        try {
            vo = (SearchVO) super.clone();
            vo.sysExpireDate = copy(sysExpireDate);
            vo.sysCreateDate = copy(sysCreateDate);
            vo.sysLastUpdateDate = copy(sysLastUpdateDate);
            vo.sysDeleteDate = copy(sysDeleteDate);
            vo.propertyChangeSupport = new PropertyChangeSupport(vo);
        } catch (CloneNotSupportedException e) {
            // cannot happen: the class is Cloneable
        }
        return vo;
    }

    public long getId() { return id; }
    public long getEntityId() { return entityId; }
    public long getDsrcAcctId() { return dsrcAcctId; }
    public short getHistStat() { return histStat; }
    public short getMinLikeScore() { return minLikeScore; }
    public String getReasonCode() { return reasonCode; }
    public String getUserText1() { return userText1; }
    public String getUserText2() { return userText2; }
    public String getStatus() { return status; }
    public String getSearchGroup() { return searchGroup; }
    /**
     * The date getters return the held object itself, not a new one.
     */
    public Date getSysExpireDate() { return sysExpireDate; }
    public Date getSysCreateDate() { return sysCreateDate; }
    public Date getSysLastUpdateDate() { return sysLastUpdateDate; }
    public String getSysCreateUser() { return sysCreateUser; }
    public Date getSysDeleteDate() { return sysDeleteDate; }
    public String getSysDeleteStat() { return sysDeleteStat; }

    public boolean isDirty()
    {
        return dirtyFlag;
    }

    /**
     * This sets dirtyFlag even when the value did not change, but PropertyChangeSupport fires
     * nothing when the old and new values are equal and non-null. So setReasonCode("A") on a
     * reasonCode of "A" marks the object dirty with no event, while a change from null to "A"
     * fires one.
     */
    private void changed(String property, Object oldValue, Object newValue)
    {
        dirtyFlag = true;
        propertyChangeSupport.firePropertyChange(property, oldValue, newValue);
    }

    public void setReasonCode(String reasonCode)
    {
        String old = this.reasonCode;
        this.reasonCode = reasonCode;
        changed("reasonCode", old, reasonCode);
    }

    public void setUserText1(String userText1)
    {
        String old = this.userText1;
        this.userText1 = userText1;
        changed("userText1", old, userText1);
    }

    public void setUserText2(String userText2)
    {
        String old = this.userText2;
        this.userText2 = userText2;
        changed("userText2", old, userText2);
    }

    public void setSysExpireDate(Date sysExpireDate)
    {
        Date old = this.sysExpireDate;
        // The event carries the stored CSCDate, not the caller's argument, so listeners see the
        // same object that getSysExpireDate returns.
        this.sysExpireDate = copy(sysExpireDate);
        changed("sysExpireDate", old, this.sysExpireDate);
    }
}
