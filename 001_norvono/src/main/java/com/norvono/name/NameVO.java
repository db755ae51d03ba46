/*
 * Holds one name row as twenty-one fields set through the full constructor. Setters exist only for
 * id, dsrcAcctId, type, entityId, and the last, first and middle names and generation. Each of
 * these setters keeps the old value, assigns the new one, then calls changed. Getters return the
 * held Date objects themselves, not copies. clone gives the copy its own dates and listener
 * support, so the original and the copy change independently.
 */
package com.norvono.name;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one name of an entity (a vis_entity_name row). Dates are held as private
 * CSCDate copies; every setter marks the object dirty and notifies property change listeners.
 */
public class NameVO implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    protected long id;
    protected long dsrcAcctId;
    protected String type;
    protected short histStat;
    protected long entityId;
    protected String prefix;
    protected String lastName;
    protected String firstName;
    protected String middleName;
    protected String generation;
    protected String suffix;
    protected String lfnHash;
    protected String lmnHash;
    protected Date validFromDate;
    protected Date validThruDate;
    protected Date sysCreateDate;
    protected Date sysLastUpdateDate;
    protected Date sysDeleteDate;
    protected String sysDeleteStat;
    protected short qcStat;
    protected String culture;
    /** Set by the constructors and every setter; the DAO clears it after a load. */
    protected boolean dirtyFlag;

    /**
     * Built with this object as the event source. clone replaces it, because a copied reference
     * would keep the original as source and listeners.
     */
    protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public NameVO()
    {
        // Because the full constructor sets dirtyFlag, even an empty NameVO starts out dirty.
        this(0, 0, null, (short) 0, 0, null, null, null, null, null, null, null, null,
             null, null, null, null, null, null, (short) 0, null);
    }

    public NameVO(long id, long dsrcAcctId, String type, short histStat, long entityId,
                  String prefix, String lastName, String firstName, String middleName,
                  String generation, String suffix, String lfnHash, String lmnHash,
                  Date validFromDate, Date validThruDate, Date sysCreateDate,
                  Date sysLastUpdateDate, Date sysDeleteDate, String sysDeleteStat,
                  short qcStat, String culture)
    {
        this.id = id;
        this.dsrcAcctId = dsrcAcctId;
        this.type = type;
        this.histStat = histStat;
        this.entityId = entityId;
        this.prefix = prefix;
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.generation = generation;
        this.suffix = suffix;
        this.lfnHash = lfnHash;
        this.lmnHash = lmnHash;
        this.validFromDate = copy(validFromDate);
        this.validThruDate = copy(validThruDate);
        this.sysCreateDate = copy(sysCreateDate);
        this.sysLastUpdateDate = copy(sysLastUpdateDate);
        this.sysDeleteDate = copy(sysDeleteDate);
        this.sysDeleteStat = sysDeleteStat;
        this.qcStat = qcStat;
        this.culture = culture;
        // A freshly built object counts as changed until setDirtyFlag(false) is called.
        this.dirtyFlag = true;
    }

    private static Date copy(Date date)
    {
        // Null stays null. Any other Date, even a CSCDate, becomes a new CSCDate, so later changes
        // to the caller's Date do not reach this object.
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

    public Object clone()
    {
        NameVO vo = null;
        try {
            // super.clone copies fields shallowly. Strings are immutable and can be shared, but
            // the dates would be shared too, which is why they are copied next.
            vo = (NameVO) super.clone();
            vo.validFromDate = copy(validFromDate);
            vo.validThruDate = copy(validThruDate);
            vo.sysCreateDate = copy(sysCreateDate);
            vo.sysLastUpdateDate = copy(sysLastUpdateDate);
            vo.sysDeleteDate = copy(sysDeleteDate);
            // Without this, events fired on the clone would name the original as their source and
            // reach the original's listeners.
            vo.propertyChangeSupport = new PropertyChangeSupport(vo);
        } catch (CloneNotSupportedException e) {
            // cannot happen: the class is Cloneable
        }
        // dirtyFlag is copied unchanged from the original.
        return vo;
    }

    /**
     * First, middle and last name and generation, each non-empty part separated by one space.
     */
    public String getFullName()
    {
        // Prefix and suffix are left out. Example: first "Ann", middle null, last "Lee",
        // generation "Jr" gives "Ann" + "" + " Lee" + " Jr" = "Ann Lee Jr".
        StringBuffer name = new StringBuffer();
        name.append((firstName != null && firstName.length() > 0) ? firstName : "");
        name.append((middleName != null && middleName.length() > 0) ? " " + middleName : "");
        name.append((lastName != null && lastName.length() > 0) ? " " + lastName : "");
        name.append((generation != null && generation.length() > 0) ? " " + generation : "");
        // trim removes the leading space left when firstName is empty. Example: first "", middle
        // "B" gives " B", which becomes "B". All parts null or empty gives "".
        return name.toString().trim();
    }

    /** The full name: lists of names (the entity resume's NameList) show their values as text. */
    public String toString()
    {
        return getFullName();
    }

    public long getId() { return id; }
    public long getDsrcAcctId() { return dsrcAcctId; }
    public String getType() { return type; }
    public short getHistStat() { return histStat; }
    public long getEntityId() { return entityId; }
    public String getPrefix() { return prefix; }
    public String getLastName() { return lastName; }
    public String getFirstName() { return firstName; }
    public String getMiddleName() { return middleName; }
    public String getGeneration() { return generation; }
    public String getSuffix() { return suffix; }
    public String getLfnHash() { return lfnHash; }
    public String getLmnHash() { return lmnHash; }
    public Date getValidFromDate() { return validFromDate; }
    public Date getValidThruDate() { return validThruDate; }
    public Date getSysCreateDate() { return sysCreateDate; }
    public Date getSysLastUpdateDate() { return sysLastUpdateDate; }
    public Date getSysDeleteDate() { return sysDeleteDate; }
    public String getSysDeleteStat() { return sysDeleteStat; }
    public short getQcStat() { return qcStat; }
    public String getCulture() { return culture; }

    /**
     * True from construction until setDirtyFlag(false), and true again after any setter call.
     */
    public boolean isDirty()
    {
        return dirtyFlag;
    }

    /**
     * Fires no property change event, unlike the field setters.
     */
    public void setDirtyFlag(boolean dirtyFlag)
    {
        this.dirtyFlag = dirtyFlag;
    }

    private void changed(String property, Object oldValue, Object newValue)
    {
        dirtyFlag = true;
        // PropertyChangeSupport fires nothing when old and new are equal and non-null, but the
        // flag is still set. Example: setLastName("Lee") on a name whose lastName is already "Lee"
        // marks it dirty without notifying anyone.
        propertyChangeSupport.firePropertyChange(property, oldValue, newValue);
    }

    public void setId(long id)
    {
        long old = this.id;
        this.id = id;
        // Boxing both values lets equal ids compare equal, so setting the same id sends no event.
        changed("id", new Long(old), new Long(id));
    }

    public void setDsrcAcctId(long dsrcAcctId)
    {
        long old = this.dsrcAcctId;
        this.dsrcAcctId = dsrcAcctId;
        changed("dsrcAcctId", new Long(old), new Long(dsrcAcctId));
    }

    public void setType(String type)
    {
        String old = this.type;
        this.type = type;
        changed("type", old, type);
    }

    public void setEntityId(long entityId)
    {
        long old = this.entityId;
        this.entityId = entityId;
        changed("entityId", new Long(old), new Long(entityId));
    }

    public void setLastName(String lastName)
    {
        String old = this.lastName;
        this.lastName = lastName;
        changed("lastName", old, lastName);
    }

    public void setFirstName(String firstName)
    {
        String old = this.firstName;
        this.firstName = firstName;
        changed("firstName", old, firstName);
    }

    public void setMiddleName(String middleName)
    {
        String old = this.middleName;
        this.middleName = middleName;
        changed("middleName", old, middleName);
    }

    public void setGeneration(String generation)
    {
        String old = this.generation;
        this.generation = generation;
        changed("generation", old, generation);
    }
}
