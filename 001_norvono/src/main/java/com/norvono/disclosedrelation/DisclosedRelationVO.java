/*
 * Holds one disclosed relation record as a cloneable, serializable value object: an id, a log id,
 * two data-source account and id pairs, audit dates, a delete status, a description and a load
 * group. Every setter stores its value, sets dirtyFlag to true and only then reports the old and
 * new value to listeners registered through addPropertyChangeListener, so a listener always sees
 * the field already changed. Dates arrive as java.util.Date and are wrapped in new CSCDate
 * objects, while the getters hand back the stored CSCDate itself. Both constructors also leave
 * dirtyFlag set, so a new object counts as changed until other code clears the flag.
 */
package com.norvono.disclosedrelation;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class DisclosedRelationVO implements Cloneable, Serializable {
    protected long id;
    protected long umf_log_ID;
    protected String dataSourceAccount1;
    protected long dataSourceId1;
    protected String dataSourceAccount2;
    protected long dataSourceId2;
    protected CSCDate sysCreateDate;
    protected CSCDate sysLastUpdateDate;
    protected CSCDate sysDeleteDate;
    protected String sysDeleteStat;
    protected CSCDate sysExpirationDate;
    protected String description;
    protected String loadGroup;

    /**
     * Set to true by each constructor and each setter and never cleared in this class. clone
     * copies it unchanged through super.clone, and because it is protected, subclasses and classes
     * in this package can reset it.
     */
    protected boolean dirtyFlag;

    /**
     * Built around this instance, so every event names this VO as its source. clone gives the copy
     * its own support object, so the copy never shares the original's listeners.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    // Constructors

    public DisclosedRelationVO() {
        // Passes zeros and nulls, so every date field ends up null and dirtyFlag ends up true.
        this(0,0,null,0,null,0,null,null,null,null,null,null,null);
    }

    public DisclosedRelationVO(long id, long umf_log_ID, String dataSourceAccount1, long dataSourceId1, String dataSourceAccount2, long dataSourceId2,
                               Date sysCreateDate, Date sysLastUpdateDate, Date sysDeleteDate,
                               String sysDeleteStat, Date sysExpirationDate, String description, String loadGroup) {
        this.id = id;
        this.umf_log_ID = umf_log_ID;
        this.dataSourceAccount1 = dataSourceAccount1;
        this.dataSourceId1 = dataSourceId1;
        this.dataSourceAccount2 = dataSourceAccount2;
        this.dataSourceId2=dataSourceId2;
        // A non-null date is wrapped in a new CSCDate, and a null argument stays null rather than
        // becoming a date object.
        this.sysCreateDate = ( sysCreateDate != null ? new CSCDate(sysCreateDate) : null);
        this.sysLastUpdateDate = ( sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null);
        this.sysDeleteDate = ( sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null);
        this.sysDeleteStat = sysDeleteStat;
        this.sysExpirationDate = ( sysExpirationDate != null ? new CSCDate(sysExpirationDate) : null);
        this.description = description;
        this.loadGroup = loadGroup;


        // Set even when every argument is a default, so a newly built object always reads as
        // changed.
        this.dirtyFlag = true;
    }

    // PropertyChange

    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
    }

    /**
     * super.clone() already copies every field; apart from the copy's own propertyChangeSupport,
     * the assignments below set the same values again, so strings and CSCDate objects are shared
     * by reference with the copy.
     */
    public Object clone() {
        DisclosedRelationVO vo = null;

        try {
            vo = (DisclosedRelationVO) super.clone();
            // The copy starts with no listeners, and changes made to the copy notify nobody
            // registered on the original.
            vo.propertyChangeSupport = new PropertyChangeSupport(vo);
            vo.id = this.id;
            vo.dataSourceId1 = this.dataSourceId1;
            vo.umf_log_ID = this.umf_log_ID;
            vo.dataSourceAccount1 = this.dataSourceAccount1;
            vo.dataSourceId1 = this.dataSourceId1;
            vo.dataSourceAccount2 = this.dataSourceAccount2;
            vo.dataSourceId2=this.dataSourceId2;
            vo.sysCreateDate = this.sysCreateDate;
            vo.sysLastUpdateDate = this.sysLastUpdateDate;
            vo.sysDeleteDate = this.sysDeleteDate;
            vo.sysDeleteStat = this.sysDeleteStat;
            vo.sysExpirationDate = this.sysExpirationDate;
            vo.description = this.description;
            vo.loadGroup = this.loadGroup;
        }
        catch(CloneNotSupportedException e) { }

        return vo;
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
    }

    // Properties

    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        Long oldId = new Long(this.id);
        this.id = id;

        this.dirtyFlag = true;
        // PropertyChangeSupport skips the event when old and new values are equal and both
        // non-null. For example, setId(5) on an object whose id is already 5 still sets dirtyFlag
        // but notifies no listener.
        this.propertyChangeSupport.firePropertyChange("id", oldId, new Long(this.id));
    }


    public long getUMFLogID() {
        return this.umf_log_ID;
    }
    public void setUMFLogID(long umf_log_ID) {
        Long oldValue = new Long(this.umf_log_ID);
        this.umf_log_ID = umf_log_ID;

        this.dirtyFlag = true;
        // Listeners filtering by name must match UMF_LOG_ID exactly as written here; it differs in
        // form from the getter and setter names.
        this.propertyChangeSupport.firePropertyChange("UMF_LOG_ID", oldValue, new Long(this.umf_log_ID));
    }

    public String getDataSourceAccount1() {
        return this.dataSourceAccount1;
    }
    public void setDataSourceAccount1(String dataSourceAccount1) {
        String oldValue = this.dataSourceAccount1;
        this.dataSourceAccount1 = dataSourceAccount1;

        this.dirtyFlag = true;
        // Setting a string equal to the current one fires nothing, but null over null still fires,
        // because the library only suppresses events when both values are non-null and equal.
        this.propertyChangeSupport.firePropertyChange("dataSourceAccount1", oldValue, this.dataSourceAccount1);
    }

    public String getDataSourceAccount2() {
        return this.dataSourceAccount2;
    }
    public void setDataSourceAccount2(String dataSourceAccount2) {
        String oldValue = this.dataSourceAccount2;
        this.dataSourceAccount2 = dataSourceAccount2;

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("dataSourceAccount2", oldValue, this.dataSourceAccount2);
    }

    public long getDataSourceId1() {
        return this.dataSourceId1;
    }
    public void setDataSourceId1(long dataSourceId1) {
        Long oldValue = new Long(this.dataSourceId1);
        this.dataSourceId1 = dataSourceId1;

        this.dirtyFlag = true;
        // The event name is the literal datatSourceId1, so a listener filtering by name has to use
        // that exact string; setDataSourceId2 does the same with datatSourceId2.
        this.propertyChangeSupport.firePropertyChange("datatSourceId1", oldValue, new Long(this.dataSourceId1));
    }

    public long getDataSourceId2() {
        return this.dataSourceId2;
    }
    public void setDataSourceId2(long dataSourceId2) {
        Long oldValue = new Long(this.dataSourceId2);
        this.dataSourceId2 = dataSourceId2;

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("datatSourceId2", oldValue, new Long(this.dataSourceId2));
    }


    public Date getSysCreateDate() {
        // Returns the stored CSCDate itself, not a copy, so changing the returned object changes
        // this VO without firing an event or touching dirtyFlag.
        return this.sysCreateDate;
    }

    public void setSysCreateDate(Date sysCreateDate) {
        CSCDate oldSysCreateDate = this.sysCreateDate;
        // Old and new values are always different CSCDate objects, so whether an unchanged date
        // fires an event depends on how CSCDate compares; when either side is null, an event
        // always fires.
        this.sysCreateDate = ( sysCreateDate != null ? new CSCDate(sysCreateDate) : null);

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysCreateDate", oldSysCreateDate, this.sysCreateDate);
    }

    public Date getSysLastUpdateDate() {
        return this.sysLastUpdateDate;
    }

    public void setSysLastUpdateDate(Date sysLastUpdateDate) {
        CSCDate oldSysLastUpdateDate = this.sysLastUpdateDate;
        this.sysLastUpdateDate = ( sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null);

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysLastUpdateDate", oldSysLastUpdateDate, this.sysLastUpdateDate);
    }


    public Date getSysDeleteDate() {
        return this.sysDeleteDate;
    }

    public void setSysDeleteDate(Date sysDeleteDate) {
        CSCDate oldSysDeleteDate = this.sysDeleteDate;
        this.sysDeleteDate = ( sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null);

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysDeleteDate", oldSysDeleteDate, this.sysDeleteDate);
    }

    public String getSysDeleteStat() {
        return this.sysDeleteStat;
    }

    public void setSysDeleteStat(String sysDeleteStat) {
        String oldValue = this.sysDeleteStat;
        this.sysDeleteStat = sysDeleteStat;

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysDeleteStat", oldValue, this.sysDeleteStat);
    }

    public Date getSysExpirationDate() {
        return this.sysExpirationDate;
    }

    public void setSysExpirationDate(Date sysExpirationDate) {
        CSCDate oldSysExpirationDate = this.sysExpirationDate;
        this.sysExpirationDate = ( sysExpirationDate != null ? new CSCDate(sysExpirationDate) : null);

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysExpirationDate", oldSysExpirationDate, this.sysExpirationDate);
    }


    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        String oldValue = this.description;
        this.description = description;

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("description", oldValue, this.description);
    }

    public String getLoadGroup() {
        return this.loadGroup;
    }

    public void setLoadGroup(String loadGroup) {
        String oldValue = this.loadGroup;
        this.loadGroup = loadGroup;

        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("loadGroup", oldValue, this.loadGroup);
    }
}
