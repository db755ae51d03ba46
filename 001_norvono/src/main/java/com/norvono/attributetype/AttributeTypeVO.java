/*
 * Holds one attribute type record as a cloneable, serializable value object with bound JavaBeans
 * properties. Each setter stores its value, sets dirtyFlag and fires a property change through
 * propertyChangeSupport to listeners added with addPropertyChangeListener. The constructor,
 * setters, getters and clone all copy the two dates into new CSCDate objects, so no caller holds
 * the stored Date instances.
 */
package com.norvono.attributetype;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class AttributeTypeVO implements Cloneable, Serializable {

	// Display level constants
	public static final int HIDDEN_DISPLAY_LEVEL = 500;
	/**
	 * Display level the no-argument constructor assigns.
	 */
	public static final int DEFAULT_DISPLAY_VALUE = 999;

	// Fixed attribute type ids
	public static final short kDateOfBirthId = 1;
	public static final short kGenderId = 2;
	public static final short kDateOfDeathId = 3;
	public static final short kDeceasedId = 4;
	public static final short kMaritalStatusId = 5;
	public static final short kApproximateDateOfBirthId = 6;
	public static final short kPlaceOfBirthId = 7;
	public static final short kNationalityId = 8;
	public static final short kCitizenshipId = 9;
	protected short id;
        protected String type;
	protected String descript;
	protected String clazz;
	protected String dataType;
	protected long matchLevel;
	protected String recStat;
	protected Date sysCreateDate;
	protected Date sysLastUpdateDate;
	protected String sysLastUpdateUser;
	protected String keepHistory;
	protected int attrDisplayLevel;
	/**
	 * Set to true by both constructors and by every setter, even when the new value equals the old
	 * one; clone copies it unchanged.
	 */
	protected boolean dirtyFlag;

	//
	// BEAN PROPERTY SUPPORT
	// 
	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	
	public AttributeTypeVO() { 
		// Zero id and match level, null strings and dates, and display level 999.
		this((short)0, null, null, null, null, 0,  null, null, null, null, null, DEFAULT_DISPLAY_VALUE);
	}

	public AttributeTypeVO(short id, String type, String descript, String clazz, String dataType, long matchLevel, String recStat, Date sysCreateDate, Date sysLastUpdateDate, String sysLastUpdateUser, String keepHistory, int attrDisplayLevel) {
            this.id= id;
            this.type = type;
            this.descript= descript;
            this.clazz= clazz;
            this.dataType= dataType;
            this.matchLevel= matchLevel;
            this.recStat= recStat;
            // A null date stays null; any other date is copied, so later changes to the caller's
            // Date leave this object untouched.
            this.sysCreateDate= (sysCreateDate != null ? new CSCDate(sysCreateDate) : null);
            this.sysLastUpdateDate= (sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null);
            this.sysLastUpdateUser= sysLastUpdateUser;
            this.keepHistory= keepHistory;
            this.attrDisplayLevel= attrDisplayLevel;
            // A freshly built object already counts as dirty.
            this.dirtyFlag = true;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
                this.propertyChangeSupport.addPropertyChangeListener(l);
    }

	public Object clone() {
		AttributeTypeVO c = null;

		try { 
			c= (AttributeTypeVO)super.clone();
			// super.clone copies fields shallowly, so without a new support object the copy would
			// share the original's listener list and fire events with the original as source.
			c.propertyChangeSupport = new PropertyChangeSupport(c);
			// Fresh date copies keep the clone's dates independent of the original's.
			c.sysCreateDate= (sysCreateDate != null? new CSCDate(sysCreateDate) : null );
			c.sysLastUpdateDate= (sysLastUpdateDate != null? new CSCDate(sysLastUpdateDate) : null);
		} catch(CloneNotSupportedException e) { 
			// Ignore...  we are cloneable
		} 

		// c could stay null only if super.clone threw, which cannot happen because this class
		// implements Cloneable.
		return c;
	}
        
	public short getId() {
		return this.id;
	}

        public String getType() {
		return this.type;
	}

        public String getDescript() {
		return this.descript;
	}

	public String getClazz() {
		return this.clazz;
	}

	public String getDataType() {
		return this.dataType;
	}

	public long getMatchLevel() {
		return this.matchLevel;
	}

	public String getRecStat() {
		return this.recStat;
	}

	public Date getSysCreateDate() {
		// Returns a copy, so changing the result does not change the stored date.
		return (this.sysCreateDate != null ? new CSCDate(this.sysCreateDate) : null);
	}

	public Date getSysLastUpdateDate() {
		return (this.sysLastUpdateDate != null ?  new CSCDate(this.sysLastUpdateDate) : null);
	}

	public String getSysLastUpdateUser() {
		return this.sysLastUpdateUser;
	}

	public String getKeepHistory() {
		return this.keepHistory;
	}

	public int getAttrDisplayLevel() {
		return this.attrDisplayLevel;
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
                this.propertyChangeSupport.removePropertyChangeListener(l);
    }

	public void setId(short _id) {
		short old = this.id;
		this.id= _id;
		this.dirtyFlag= true;
		// The shorts widen to the int overload, which sends no event when old and new are equal,
		// for example 3 and 3.
		this.propertyChangeSupport.firePropertyChange("id", old, this.id);
	}
        
	public void setType(String _type) {
            String old = this.type;
            this.type = _type;
            this.dirtyFlag = true;
            // The Object overload fires nothing if both strings are equal and non-null; two nulls
            // still fire an event.
            this.propertyChangeSupport.firePropertyChange("type", old, this.type);
	}

	public void setDescript(String _descript) {
		String old = this.descript;
		this.descript= _descript;
		this.dirtyFlag= true;
		this.propertyChangeSupport.firePropertyChange("descript", old, this.descript);
	}

	public void setClazz(String _clazz) {
		String old = this.clazz;
		this.clazz = _clazz;
		this.dirtyFlag = true;
		this.propertyChangeSupport.firePropertyChange("clazz", old, this.clazz);
	}

	public void setDataType(String _dataType) {
		String old = this.dataType;
		this.dataType = _dataType;
		this.dirtyFlag = true;
		this.propertyChangeSupport.firePropertyChange("dataType", old, this.dataType);
	}

	public void setMatchLevel(long _matchLevel) {
		// PropertyChangeSupport has no long overload, so both values are boxed as Long for the
		// Object overload.
		Long old = new Long(this.matchLevel);
		this.matchLevel= _matchLevel;
		this.dirtyFlag= true;
		this.propertyChangeSupport.firePropertyChange("matchLevel", old, new Long( this.matchLevel));
	}

	public void setRecStat(String _recStat) {
		String old = this.recStat;
		this.recStat = _recStat;
		this.dirtyFlag = true;
		this.propertyChangeSupport.firePropertyChange("recStat", old, this.recStat);
	}

	public void setSysCreateDate(Date _sysCreateDate) {
		Date old = this.sysCreateDate;
		// A new CSCDate is stored even when the argument is already one, so the caller keeps no
		// handle on the stored date.
		this.sysCreateDate= (_sysCreateDate != null? new CSCDate(_sysCreateDate) : null);
		this.dirtyFlag= true;
		// Date.equals compares milliseconds, so setting the same instant again fires no event,
		// though the object is still marked dirty.
		this.propertyChangeSupport.firePropertyChange("sysCreateDate", old, this.sysCreateDate);
	}

	public void setSysLastUpdateDate(Date _sysLastUpdateDate) {
		Date old = this.sysLastUpdateDate;
		this.sysLastUpdateDate= (_sysLastUpdateDate != null ? new CSCDate(_sysLastUpdateDate) : null);
		this.dirtyFlag= true;
		this.propertyChangeSupport.firePropertyChange("sysLastUpdateDate", old, this.sysLastUpdateDate);
	}
     
	public void setSysLastUpdateUser(String _sysLastUpdateUser) {
		String old = this.sysLastUpdateUser;
		this.sysLastUpdateUser= _sysLastUpdateUser;
		this.dirtyFlag= true;
		this.propertyChangeSupport.firePropertyChange("sysLastUpdateUser", old, this.sysLastUpdateUser);
	}

	public void setKeepHistory(String _keepHistory) {
		String old = this.keepHistory;
		this.keepHistory= _keepHistory;
		this.dirtyFlag= true;
		this.propertyChangeSupport.firePropertyChange("keepHistory", old, this.keepHistory);
	}

	public void setAttrDisplayLevel(int _attrDisplayLevel) {
		// Boxed as Integer, so this goes through the Object overload rather than the int one; the
		// outcome is the same.
		Integer old = new Integer(this.attrDisplayLevel);
		this.attrDisplayLevel= _attrDisplayLevel;
		this.dirtyFlag= true;
		this.propertyChangeSupport.firePropertyChange("attrDisplayLevel", old, new Integer(this.attrDisplayLevel));
	}
}
