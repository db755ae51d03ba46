/*
 * Holds the values of one entity attribute row and tracks changes to them. The constructors and
 * setters copy each incoming date into a CSCDate. The four setters all go through changed, which
 * sets dirtyFlag and fires a PropertyChangeEvent to registered listeners. clone gives an
 * independent copy with its own dates and its own listener list. Since every constructor sets
 * dirtyFlag to true, an object stays dirty until setDirtyFlag(false) is called.
 */
package com.norvono.attribute;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one attribute of an entity (a vis_entity_attribute row). Dates are held as
 * private CSCDate copies; every setter marks the object dirty and notifies property change
 * listeners.
 */
public class AttributeVO implements Cloneable, Serializable {

  private static final long serialVersionUID = 1L;

  protected long id;
  protected long dsrcAcctId;
  protected short typeId;
  protected short sysDeleteStat;
  protected long entityId;
  protected String value;
  protected Date attrDate;
  protected Date validFromDate;
  protected Date validThruDate;
  protected Date sysCreateDate;
  protected Date sysLastUpdateDate;
  protected Date sysDeleteDate;
  protected short qcStat;
  /** Set by the constructors and every setter; the DAO clears it after a load. */
  protected boolean dirtyFlag;

  /**
   * Registry of listeners; events name this object as their source, which is why clone replaces
   * it.
   */
  protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  public AttributeVO() {
    // Every id, type and status is zero, and every text and date is null; the object starts dirty
    // like any newly built one.
    this(0, 0, (short) 0, (short) 0, 0, null, null, null, null, null, null, null, (short) 0);
  }

  public AttributeVO(long id, long dsrcAcctId, short typeId, short sysDeleteStat, long entityId,
    String value, Date attrDate, Date validFromDate, Date validThruDate, Date sysCreateDate,
    Date sysLastUpdateDate, Date sysDeleteDate, short qcStat) {
    this.id = id;
    this.dsrcAcctId = dsrcAcctId;
    this.typeId = typeId;
    this.sysDeleteStat = sysDeleteStat;
    this.entityId = entityId;
    this.value = value;
    // Dates are copied, so later changes to the caller's Date objects do not reach this object.
    this.attrDate = copy(attrDate);
    this.validFromDate = copy(validFromDate);
    this.validThruDate = copy(validThruDate);
    this.sysCreateDate = copy(sysCreateDate);
    this.sysLastUpdateDate = copy(sysLastUpdateDate);
    this.sysDeleteDate = copy(sysDeleteDate);
    this.qcStat = qcStat;
    this.dirtyFlag = true;
  }

  /**
   * Null stays null; any other date becomes a new CSCDate built from it.
   */
  private static Date copy(Date date) {
    return (date == null) ? null : new CSCDate(date);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public Object clone() {
    AttributeVO vo = null;
    try {
      // super.clone copies every field as it is, including dirtyFlag and the immutable value
      // string; the dates and the listener support are replaced below.
      vo = (AttributeVO) super.clone();
      vo.attrDate = copy(attrDate);
      vo.validFromDate = copy(validFromDate);
      vo.validThruDate = copy(validThruDate);
      vo.sysCreateDate = copy(sysCreateDate);
      vo.sysLastUpdateDate = copy(sysLastUpdateDate);
      vo.sysDeleteDate = copy(sysDeleteDate);
      // Without a fresh support the clone would share the original's listeners and fire events
      // that name the original as source.
      vo.propertyChangeSupport = new PropertyChangeSupport(vo);
    } catch (CloneNotSupportedException e) {
      // cannot happen: the class is Cloneable
    }
    return vo;
  }

  public long getId() { return id; }
  public long getDsrcAcctId() { return dsrcAcctId; }
  public short getTypeId() { return typeId; }
  public short getSysDeleteStat() { return sysDeleteStat; }
  public long getEntityId() { return entityId; }
  public String getValue() { return value; }
  public Date getAttrDate() { return attrDate; }
  public Date getValidFromDate() { return validFromDate; }
  public Date getValidThruDate() { return validThruDate; }
  public Date getSysCreateDate() { return sysCreateDate; }
  public Date getSysLastUpdateDate() { return sysLastUpdateDate; }
  public Date getSysDeleteDate() { return sysDeleteDate; }
  public short getQcStat() { return qcStat; }

  public boolean isDirty() {
    return dirtyFlag;
  }

  public void setDirtyFlag(boolean dirtyFlag) {
    this.dirtyFlag = dirtyFlag;
  }

  /**
   * Dirty is set even when nothing changed, while PropertyChangeSupport fires no event when old
   * and new are equal and non-null. For example, setValue("x") on a value already "x" marks the
   * object dirty without notifying anyone.
   */
  private void changed(String property, Object oldValue, Object newValue) {
    dirtyFlag = true;
    propertyChangeSupport.firePropertyChange(property, oldValue, newValue);
  }

  public void setTypeId(short typeId) {
    short old = this.typeId;
    this.typeId = typeId;
    // The shorts are boxed because events carry objects; equal old and new ids fire no event.
    changed("typeId", new Short(old), new Short(typeId));
  }

  public void setValue(String value) {
    String old = this.value;
    this.value = value;
    changed("value", old, value);
  }

  public void setValidFromDate(Date validFromDate) {
    Date old = this.validFromDate;
    this.validFromDate = copy(validFromDate);
    // The value passed to listeners is the stored copy, not the caller's date.
    changed("validFromDate", old, this.validFromDate);
  }

  public void setValidThruDate(Date validThruDate) {
    Date old = this.validThruDate;
    this.validThruDate = copy(validThruDate);
    changed("validThruDate", old, this.validThruDate);
  }
}
