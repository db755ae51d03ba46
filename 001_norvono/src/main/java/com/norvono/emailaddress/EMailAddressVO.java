package com.norvono.emailaddress;

import com.norvono.common.CSCDate;

import java.util.Date;

/**
 * Value object for an instance of an e-mail address.
 *
 */
public class EMailAddressVO implements Cloneable, java.io.Serializable {
    protected long id;
    protected long dsrcAcctId;
    protected String type;
    protected short histStat;
    protected long entityId;
    protected String address;
    protected String name;
    protected String host;
    protected String domain;
    protected String countryCode;
    protected String hash;
    protected String addrStat;
    protected Date addrStatDate;
    protected short qcStat;
    protected Date validFromDate,
        validThruDate;
    protected Date sysCreateDate,
        sysLastUpdateDate,
        sysDeleteDate;
    protected String sysDeleteStat;
    /**
     * The constructors and every setter except setDirtyFlag set this to true; setDirtyFlag is the
     * only method here that can set it back to false.
     */
    protected boolean dirtyFlag;
    
    /**
     * Fires a property change event whenever one of the attributes of the
     *   EMailAddress Value Object changes.
     */
    protected java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);

    /**
     * Constructs a new EMailAddressVO instance with default attributes.
     */
    public EMailAddressVO() {
        // Every long id and short code starts at zero, and every String and Date starts as null.
        this(0L,
            0L,
            null,
            (short) 0,
            0L,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            (short) 0,
            null,
            null,
            null,
            null,
            null,
            null
        );
    }

    /**
     * Arguments are positional and many share a type: three longs, two shorts, many Strings and
     * six Dates. A swapped pair compiles silently, so keep call sites in this exact order.
     */
    public EMailAddressVO(long _id,
        long _dsrcAcctId,
        String _type,
        short _histStat,
        long _entityId,
        String _address,
        String _name,
        String _host,
        String _domain,
        String _countryCode,
        String _hash,
        String _addrStat,
        Date _addrStatDate,
        short _qcStat,
        Date _validFromDate,
        Date _validThruDate,
        Date _sysCreateDate,
        Date _sysLastUpdateDate,
        Date _sysDeleteDate,
        String _sysDeleteStat
    ) {
        id = _id;
        dsrcAcctId = _dsrcAcctId;
        type = _type;
        histStat = _histStat;
        entityId = _entityId;
        address = _address;
        name = _name;
        host = _host;
        domain = _domain;
        countryCode = _countryCode;
        hash = _hash;
        addrStat = _addrStat;
        addrStatDate = (_addrStatDate != null) ? new CSCDate(_addrStatDate) : null;
        qcStat = _qcStat;
        validFromDate = (_validFromDate != null) ? new CSCDate(_validFromDate) : null;
        validThruDate = (_validThruDate != null) ? new CSCDate(_validThruDate) : null;
        sysCreateDate = (_sysCreateDate != null) ? new CSCDate(_sysCreateDate) : null;
        sysLastUpdateDate = (_sysLastUpdateDate != null) ? new CSCDate(_sysLastUpdateDate) : null;
        sysDeleteDate = (_sysDeleteDate != null) ? new CSCDate(_sysDeleteDate) : null;
        sysDeleteStat = _sysDeleteStat;
        // Even the no-argument constructor ends here, so a blank instance reports isDirty() as
        // true from the start.
        dirtyFlag = true;
    }

    /**
     * Add a PropertyChangeListener to the listener list. The listener is registered for all properties.
     * @param listener The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Return a clone of this object. The clone gets its own copy of the date attributes.
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        EMailAddressVO vo = null;

        try {
            // The class implements Cloneable, so super.clone() does not throw here and vo is never
            // null on return.
            vo = (EMailAddressVO) super.clone();
            vo.propertyChangeSupport = new java.beans.PropertyChangeSupport(vo);
            // super.clone() left every date field pointing at the original's objects. Rebuilding
            // each one gives the clone and the original distinct date objects.
            vo.addrStatDate = (addrStatDate != null) ? new CSCDate(addrStatDate) : null;
            vo.validFromDate = (validFromDate != null) ? new CSCDate(validFromDate) : null;
            vo.validThruDate = (validThruDate != null) ? new CSCDate(validThruDate) : null;
            vo.sysCreateDate = (sysCreateDate != null) ? new CSCDate(sysCreateDate) : null;
            vo.sysLastUpdateDate = (sysLastUpdateDate != null) ? new CSCDate(sysLastUpdateDate) : null;
            vo.sysDeleteDate = (sysDeleteDate != null) ? new CSCDate(sysDeleteDate) : null;
        } catch (CloneNotSupportedException ex) { }

        return vo;
    }

    /**
     * Access method for address.
     * @return  String the value of address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * Access method for addrStat.
     * @return  String the value of addrStat
     */
    public String getAddrStat() {
        return this.addrStat;
    }

    /**
     * Access method for addrStatDate.
     * @return  java.util.Date the value of addrStatDate
     */
    public Date getAddrStatDate() {
        // Returns a new CSCDate rather than the stored object, so a caller mutating the result
        // leaves this field unchanged. Each call yields a different instance.
        return (this.addrStatDate != null) ? new CSCDate(this.addrStatDate) : null;
    }


    /**
     * Access method for countryCode.
     * @return  String the value of countryCode
     */
    public String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Access method for domain.
     * @return  String the value of domain
     */
    public String getDomain() {
        return this.domain;
    }

    /**
     * Access method for dsrcAcctId.
     * @return  long the value of dsrcAcctId
     */
    public long getDsrcAcctId() {
        return this.dsrcAcctId;
    }

    /**
     * Access method for entityId.
     * @return  long the value of entityId
     */
    public long getEntityId() {
        return this.entityId;
    }


    /**
     * Access method for hash.
     * @return  String the value of hash
     */
    public String getHash() {
        return this.hash;
    }

    /**
     * Access method for histStat.
     * @return  short the value of histStat
     */
    public short getHistStat() {
        return this.histStat;
    }

    /**
     * Access method for host.
     * @return  String the value of host
     */
    public String getHost() {
        return this.host;
    }

    /**
     * Access method for id.
     * @return  long the value of id
     */
    public long getId() {
        return this.id;
    }


    /**
     * Access method for name.
     * @return  String the value of name
     */
    public String getName() {
        return this.name;
    }

    /**
     * Access method for qcStat.
     * @return  short the value of qcStat
     */
    public short getQcStat() {
        return this.qcStat;
    }

    /**
     * Access method for sysCreateDate.
     * @return  java.util.Date the value of sysCreateDate
     */
    public Date getSysCreateDate() {
        // Like getAddrStatDate, each call returns a new CSCDate, or null when unset.
        return (this.sysCreateDate != null) ? new CSCDate(this.sysCreateDate) : null;
    }

    /**
     * Access method for sysDeleteDate.
     * @return  java.util.Date the value of sysDeleteDate
     */
    public Date getSysDeleteDate() {
        return (this.sysDeleteDate != null) ? new CSCDate(this.sysDeleteDate) : null;
    }

    /**
     * Access method for sysDeleteStat.
     * @return  String the value of sysDeleteStat
     */
    public String getSysDeleteStat() {
        return this.sysDeleteStat;
    }

    /**
     * Access method for sysLastUpdateDate.
     * @return  java.util.Date the value of sysLastUpdateDate
     */
    public Date getSysLastUpdateDate() {
        return (this.sysLastUpdateDate != null) ? new CSCDate(this.sysLastUpdateDate) : null;
    }

    /**
     * Access method for type.
     * @return  String the value of type
     */
    public String getType() {
        return this.type;
    }

    /**
     * Access method for validFromDate.
     * @return  java.util.Date the value of validFromDate
     */
    public Date getValidFromDate() {
        return (this.validFromDate != null) ? new CSCDate(this.validFromDate) : null;
    }

    /**
     * Access method for validThruDate.
     * @return  java.util.Date the value of validThruDate
     */
    public Date getValidThruDate() {
        return (this.validThruDate != null) ? new CSCDate(this.validThruDate) : null;
    }

    /**
     * Indicates whether this Value Object is dirty, ie has changed since the Value Object
     *   was instantiated
     * @return <code>true</code> if this Value Object is dirty, ie has changed since the
     *   Value Object was instantiated, otherwise <code>false</code>
     */
    public boolean isDirty() {
        return dirtyFlag;
    }

    /**
     * Remove a PropertyChangeListener from the listener list.
     * @param listener The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Set method for address.
     * @param  String the new value for address
     */
    public void setAddress(String newValue) {
        String oldValue = this.address;
        this.address = newValue;
        this.dirtyFlag = true;
        // The field and dirtyFlag are updated before the event fires, so a listener that calls
        // getAddress() or isDirty() sees the new state. PropertyChangeSupport skips the event when
        // old and new values are equal and non-null, but a null-to-null call still fires.
        // dirtyFlag is set in every case, even when no event is sent.
        this.propertyChangeSupport.firePropertyChange("address", oldValue, this.address);
    }

    /**
     * Set method for addrStat.
     * @param  String the new value for addrStat
     */
    public void setAddrStat(String newValue) {
        String oldValue = this.addrStat;
        this.addrStat = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("addrStat", oldValue, this.addrStat);
    }

    /**
     * Set method for addrStatDate.
     * @param  java.util.Date the new value for addrStatDate
     */
    public void setAddrStatDate(Date newValue) {
        Date oldValue = this.addrStatDate;
        // The field holds a new CSCDate built from the argument, never the caller's Date object,
        // so later changes the caller makes through its own reference do not reach this field.
        // Null clears the field.
        this.addrStatDate = (newValue != null) ? new CSCDate(newValue) : null;
        this.dirtyFlag = true;
        // The old value handed to listeners is the previously stored object itself. Whether an
        // unchanged date fires an event depends on equals() of the two stored objects.
        this.propertyChangeSupport.firePropertyChange("addrStatDate", oldValue, this.addrStatDate);
    }

    /**
     * Set method for countryCode.
     * @param  String the new value for countryCode
     */
    public void setCountryCode(String newValue) {
        String oldValue = this.countryCode;
        this.countryCode = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("countryCode", oldValue, this.countryCode);
    }

    /**
     * Set method for dirtyFlag.
     * @param  boolean the new value for dirtyFlag
     */
    public void setDirtyFlag(boolean newValue) {
        boolean oldValue = this.dirtyFlag;
        this.dirtyFlag = newValue;
        // This setter leaves dirtyFlag exactly as passed in. The boolean overload of
        // firePropertyChange fires only when the flag actually flips, so calling
        // setDirtyFlag(false) on a clean object sends no event.
        this.propertyChangeSupport.firePropertyChange("dirtyFlag", oldValue, this.dirtyFlag);
    }

    /**
     * Set method for domain.
     * @param  String the new value for domain
     */
    public void setDomain(String newValue) {
        String oldValue = this.domain;
        this.domain = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("domain", oldValue, this.domain);
    }

    /**
     * Set method for dsrcAcctId.
     * @param  long the new value for dsrcAcctId
     */
    public void setDsrcAcctId(long newValue) {
        Long oldValue = new Long(this.dsrcAcctId);
        this.dsrcAcctId = newValue;
        this.dirtyFlag = true;
        // Both values are boxed as Long for listeners. Equal values fire no event, yet the object
        // still becomes dirty.
        this.propertyChangeSupport.firePropertyChange("dsrcAcctId", oldValue, new Long(this.dsrcAcctId));
    }

    /**
     * Set method for hash.
     * @param  String the new value for hash
     */
    public void setHash(String newValue) {
        String oldValue = this.hash;
        this.hash = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("hash", oldValue, this.hash);
    }


    /**
     * Set method for entityId.
     * @param  long the new value for entityId
     */
    public void setEntityId(long newValue) {
        Long oldValue = new Long(this.entityId);
        this.entityId = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("entityId", oldValue, new Long(this.entityId));
    }

    /**
     * Set method for histStat.
     * @param  short the new value for histStat
     */
    public void setHistStat(short newValue) {
        short oldValue = this.histStat;
        this.histStat = newValue;
        this.dirtyFlag = true;
        // As in setQcStat, listeners get Integer values and an unchanged value sends no event,
        // while dirtyFlag is set regardless.
        this.propertyChangeSupport.firePropertyChange("histStat", oldValue, this.histStat);
    }

    /**
     * Set method for host.
     * @param  String the new value for host
     */
    public void setHost(String newValue) {
        String oldValue = this.host;
        this.host = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("host", oldValue, this.host);
    }

    /**
     * Set method for id.
     * @param  long the new value for id
     */
    public void setId(long newValue) {
        long oldValue = this.id;
        this.id = newValue;
        this.dirtyFlag = true;
        // Listeners see Long values here too, and setting the same id again marks the object dirty
        // without sending an event.
        this.propertyChangeSupport.firePropertyChange("id", new Long(oldValue), new Long(this.id));
    }

    /**
     * Set method for name.
     * @param  String the new value for name
     */
    public void setName(String newValue) {
        String oldValue = this.name;
        this.name = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("name", oldValue, this.name);
    }

    /**
     * Set method for qcStat.
     * @param  short the new value for qcStat
     */
    public void setQcStat(short newValue) {
        short oldValue = this.qcStat;
        this.qcStat = newValue;
        this.dirtyFlag = true;
        // The short values widen to the int overload of firePropertyChange, so listeners receive
        // Integer objects, not Short. An unchanged value fires no event, but the object is still
        // marked dirty.
        this.propertyChangeSupport.firePropertyChange("qcStat", oldValue, this.qcStat);
    }

    /**
     * Set method for sysCreateDate.
     * @param  java.util.Date the new value for sysCreateDate
     */
    public void setSysCreateDate(Date newValue) {
        Date oldValue = this.sysCreateDate;
        // Stored the same way as in setAddrStatDate: a new CSCDate, or null to clear.
        this.sysCreateDate = (newValue != null) ? new CSCDate(newValue) : null;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysCreateDate", oldValue, this.sysCreateDate);
    }

    /**
     * Set method for sysDeleteDate.
     * @param  java.util.Date the new value for sysDeleteDate
     */
    public void setSysDeleteDate(Date newValue) {
        Date oldValue = this.sysDeleteDate;
        // Stored as a new CSCDate built from the argument; null clears the field.
        this.sysDeleteDate = (newValue != null) ? new CSCDate(newValue) : null;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysDeleteDate", oldValue, this.sysDeleteDate);
    }

    /**
     * Set method for sysDeleteStat.
     * @param  String the new value for sysDeleteStat
     */
    public void setSysDeleteStat(String newValue) {
        String oldValue = this.sysDeleteStat;
        this.sysDeleteStat = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysDeleteStat", oldValue, this.sysDeleteStat);
    }

    /**
     * Set method for sysLastUpdateDate.
     * @param  java.util.Date the new value for sysLastUpdateDate
     */
    public void setSysLastUpdateDate(Date newValue) {
        Date oldValue = this.sysLastUpdateDate;
        // Stored as a new CSCDate built from the argument; null clears the field.
        this.sysLastUpdateDate = (newValue != null) ? new CSCDate(newValue) : null;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("sysLastUpdateDate", oldValue, this.sysLastUpdateDate);
    }

    /**
     * Set method for type.
     * @param  String the new value for type
     */
    public void setType(String newValue) {
        String oldValue = this.type;
        this.type = newValue;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("type", oldValue, this.type);
    }

    /**
     * Set method for validFromDate.
     * @param  java.util.Date the new value for validFromDate
     */
    public void setValidFromDate(Date newValue) {
        Date oldValue = this.validFromDate;
        // Stored as a new CSCDate built from the argument; null clears the field.
        this.validFromDate = (newValue != null) ? new CSCDate(newValue) : null;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("validFromDate", oldValue, this.validFromDate);
    }

    /**
     * Set method for validThruDate.
     * @param  java.util.Date the new value for validThruDate
     */
    public void setValidThruDate(Date newValue) {
        Date oldValue = this.validThruDate;
        // Stored as a new CSCDate built from the argument; null clears the field.
        this.validThruDate = (newValue != null) ? new CSCDate(newValue) : null;
        this.dirtyFlag = true;
        this.propertyChangeSupport.firePropertyChange("validThruDate", oldValue, this.validThruDate);
    }
}
