/*
 * Holds one app_inbox row as a JavaBean whose fields mirror the table columns. Each setter stores
 * the value, sets dirtyFlag and fires a property change event to registered listeners. The
 * creation date is held as a new CSCDate wherever it enters or leaves the object.
 * AppInboxDefaultDAO, in the same package, reads the protected fields and clears dirtyFlag
 * directly.
 */
package com.norvono.appinbox;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class AppInboxVO implements Cloneable, Serializable {
  public static final String kConflictSourceType = "CONFLICT"; 
  
  public static final String kSearchSourceType = "SEARCH";
  
  public static final String kEventSourceType = "EVENT";
  
  public static final String kAssignedStatus = "ASSIGNED";
  
  protected long id;
  
  protected String sourceType;
  
  protected long sourceId;
  
  protected String status;
  
  protected Date sysCreateDate;
  
  protected String sysCreateUser;
  
  /**
   * Set by the constructor and by every setter, even when the value does not change;
   * AppInboxDefaultDAO.store writes only while it is true.
   */
  protected boolean dirtyFlag;
  
  protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  public AppInboxVO() {
    // Defaults are id 0, sourceId 0 and null for the rest; the VO still starts dirty.
    this(0l, null, 0l, null, null, null);	  
  }

  public AppInboxVO(long id, String sourceType, long sourceId, String status, Date sysCreateDate, String sysCreateUser) {
    super();
    this.id = id;
    this.sourceType = sourceType;
    this.sourceId = sourceId;
    this.status = status;
    // A new CSCDate is built from the argument, so the caller's Date object is not the one stored.
    this.sysCreateDate = (sysCreateDate != null) ? new CSCDate(sysCreateDate) : null;
    this.sysCreateUser = sysCreateUser;
    dirtyFlag = true;
  }
  
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(listener);
  } 
  
  /**
   * The copy is shallow except for sysCreateDate. The clone gets its own propertyChangeSupport,
   * with the clone as event source and no listeners.
   */
  public Object clone() {
	  AppInboxVO retval = null;
	  
	  try {
	    // Object.clone cannot throw here because the class implements Cloneable, so retval is not
	    // null on return; the copy keeps the original's dirtyFlag.
	    retval = (AppInboxVO)super.clone();
	    retval.sysCreateDate = (sysCreateDate != null) ? new CSCDate(sysCreateDate) : null;
	    retval.propertyChangeSupport = new PropertyChangeSupport(retval);
	  } catch (CloneNotSupportedException cnse) {}
	  
	  return retval;
  }

  public long getId() {
    return id;
  }
  
  public String getSourceType() {
    return sourceType;
  }

  public long getSourceId() {
    return sourceId;
  }
  
  public String getStatus() {
    return status;
  }
  
  public Date getSysCreateDate() {
    // Returns a new CSCDate on each call, so changing the returned Date leaves the stored one
    // untouched.
    return (sysCreateDate != null) ? new CSCDate(sysCreateDate) : null;
  }
  
  public String getSysCreateUser() {
    return sysCreateUser;
  }
  
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
  
  public void setId(long id) {
    // Values are boxed because firePropertyChange takes objects; no event is sent when old and new
    // are equal and non-null, as with setId(5) on an id of 5, though dirtyFlag is still set.
    Long oldVal = new Long(this.id);
    
    this.id = id;
    
    dirtyFlag = true;
    
    propertyChangeSupport.firePropertyChange("id", oldVal, new Long(this.id));
  }

  public void setSourceType(String sourceType) {
    String oldVal = this.sourceType;
    
    this.sourceType = sourceType;
    
    dirtyFlag = true;
    
    propertyChangeSupport.firePropertyChange("sourceType", oldVal, this.sourceType);
  }

  public void setSourceId(long sourceId) {
    Long oldVal = new Long(this.sourceId);
    
    this.sourceId = sourceId;
    
    dirtyFlag = true;
    
    propertyChangeSupport.firePropertyChange("sourceId", oldVal, new Long(this.sourceId));
  }

  public void setStatus(String status) {
    String oldVal = this.status;
    
    this.status = status;
    
    dirtyFlag = true;
    
    propertyChangeSupport.firePropertyChange("status", oldVal, this.status);
  }

  public void setSysCreateDate(Date sysCreateDate) {
    Date oldVal = this.sysCreateDate;
    
    // The event carries the previous CSCDate and the newly built one, so listeners never receive
    // the caller's Date object.
    this.sysCreateDate = (sysCreateDate != null) ? new CSCDate(sysCreateDate) : null;
    
    dirtyFlag = true;
    
    propertyChangeSupport.firePropertyChange("sysCreateDate", oldVal, this.sysCreateDate);
  }

  public void setSysCreateUser(String sysCreateUser) {
    String oldVal = this.sysCreateUser;
    
    this.sysCreateUser = sysCreateUser;
    
    dirtyFlag = true;
    
    propertyChangeSupport.firePropertyChange("sysCreateUser", oldVal, this.sysCreateUser);
  }
}
