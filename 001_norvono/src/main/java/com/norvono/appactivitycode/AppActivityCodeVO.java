package com.norvono.appactivitycode;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * <p>Title: AppActivityCodeVO.java</p>
 * <p>Description: This VO holds all of the attribute data for an
 * AppActivityCodeBean, an entity bean.</p>
 */
public class AppActivityCodeVO implements Cloneable, Serializable
{

   /**
    * The activity code source type for entries in the conflict table
    */
   public static final String kConflictSourceType = "CONFLICT";

   /**
    * The activity code source type for entries in the search table
    */
   public static final String kSearchSourceType = "SEARCH";

   /**
    * The activity code source type for entries in the event table
    */
   public static final String kEventSourceType = "EVENT";

   // Local primitive copies of bean properties.
   protected long   id;
   /**
    * Nothing here restricts this field to the k*SourceType constants.
    */
   protected String sourceType;
   protected String code;
   protected String descript;
   protected String statusCode;
   protected String status;
   /**
    * Both dates are stored as CSCDate objects built here, never as the caller's Date object. The
    * constructor, setters, getters and clone all create new ones.
    */
   protected Date   sysCreateDate;
   protected Date   sysLastUpdateDate;
   protected String sysLastUpdateUser;

   /**
    * Set by the constructor and by every setter. Nothing in this class clears it; only code with
    * access to the protected field can.
    */
   protected boolean dirtyFlag;

   // Bean property-change support.
   protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

   /**
    * Constructor for usage as a VO.
    */
   public AppActivityCodeVO()
   {
      // Starts with id 0 and every other field null, and is still marked dirty.
      this(0L,
           null,
           null,
           null,
           null,
           null,
           null,
           null,
           null);
   }


   /**
    * JavaBean constructor.
    */
   public AppActivityCodeVO(long id, String sourceType, String code, String descript, String statusCode, String status, Date sysCreateDate, Date sysLastUpdateDate, String sysLastUpdateUser)
   {
      this.id = id;
      this.sourceType = sourceType;
      this.code = code;
      this.descript = descript;
      this.statusCode = statusCode;
      this.status = status;
      // Wraps incoming dates in new CSCDate objects rather than storing the caller's reference;
      // null stays null.
      this.sysCreateDate = sysCreateDate!=null?new CSCDate(sysCreateDate):null;
      this.sysLastUpdateDate = sysLastUpdateDate!=null?new CSCDate(sysLastUpdateDate):null;
      this.sysLastUpdateUser = sysLastUpdateUser;

      // A newly constructed VO always starts out marked as changed.
      this.dirtyFlag = true;

   }

   /**
    * Registered listeners are notified by every setter, including setId.
    */
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      propertyChangeSupport.addPropertyChangeListener(listener);
   }


   public Object clone()
   {
      AppActivityCodeVO value;
      try
      {
         // The two Date fields and the PropertyChangeSupport get new objects below. All other
         // fields are shared with the original.
         value = (AppActivityCodeVO)super.clone();
         value.propertyChangeSupport = new PropertyChangeSupport(value);

         // Clone the following java.util.Date references if they are non-null.
         value.sysCreateDate = sysCreateDate!=null?new CSCDate(sysCreateDate):null;
         value.sysLastUpdateDate = sysLastUpdateDate!=null?new CSCDate(sysLastUpdateDate):null;
      }
      catch (CloneNotSupportedException e)
      {
         // Unreachable while this class implements Cloneable.
         value = null;
      }

      return value;
   }


   /**
    * Get the value of id.
    */
   public long getId()
   {
      return id;
   }

   /**
    * Get the value of sourceType.
    */
   public String getSourceType()
   {
      return sourceType;
   }

   /**
    * Get the value of code.
    */
   public String getCode()
   {
      return code;
   }

   /**
    * Get the value of descript.
    */
   public String getDescript()
   {
      return descript;
   }

   /**
    * Get the value of statusCode.
    */
   public String getStatusCode()
   {
      return statusCode;
   }

   /**
    * Get the value of status.
    */
   public String getStatus()
   {
      return status;
   }

   /**
    * Get the value of sysCreateDate as a CSC date.
    * @see CSCDate
    */
   public Date getSysCreateDate()
   {
      // We always return a new CSCDate object.
      return sysCreateDate!=null?new CSCDate(sysCreateDate):null;
   }

   /**
    * Get the value of sysLastUpdateDate as a CSC date.
    * @see CSCDate
    */
   public Date getSysLastUpdateDate()
   {
      // We always return a new CSCDate object.
      return sysLastUpdateDate!=null?new CSCDate(sysLastUpdateDate):null;
   }

   /**
    * Get the value of sysLastUpdateUser.
    */
   public String getSysLastUpdateUser()
   {
      return sysLastUpdateUser;
   }

   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      propertyChangeSupport.removePropertyChangeListener(listener);
   }

   /**
    * Set the value of id.
    */
   public void setId(long id)
   {
      // Each setter changes the field, then the flag, then fires, so listeners see the new state.
      long oldId = this.id;
      this.id = id;
      // The flag is set even when the new value equals the old one.
      dirtyFlag = true;
      // PropertyChangeSupport fires no event when old and new values are equal and non-null, such
      // as setting id 5 over 5.
      propertyChangeSupport.firePropertyChange("id", new Long(oldId), new Long(this.id));
   }

   /**
    * Set the value of sourceType.
    */
   public void setSourceType(String sourceType)
   {
      String oldSourceType = this.sourceType;
      this.sourceType = sourceType;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("sourceType", oldSourceType, this.sourceType);
   }

   /**
    * Set the value of code.
    */
   public void setCode(String code)
   {
      String oldCode = this.code;
      this.code = code;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("code", oldCode, this.code);
   }

   /**
    * Set the value of descript.
    */
   public void setDescript(String descript)
   {
      String oldDescript = this.descript;
      this.descript = descript;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("descript", oldDescript, this.descript);
   }

   /**
    * Set the value of statusCode.
    */
   public void setStatusCode(String statusCode)
   {
      String oldStatusCode = this.statusCode;
      this.statusCode = statusCode;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("statusCode", oldStatusCode, this.statusCode);
   }

   /**
    * Set the value of status.
    */
   public void setStatus(String status)
   {
      String oldStatus = this.status;
      this.status = status;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("status", oldStatus, this.status);
   }

   /**
    * Set the value of sysCreateDate as a CSC date.
    * @see CSCDate
    */
   public void setSysCreateDate(Date sysCreateDate)
   {
      Date oldSysCreateDate = this.sysCreateDate;
      this.sysCreateDate = sysCreateDate!=null?new CSCDate(sysCreateDate):null;
      dirtyFlag = true;
      // Listeners receive the stored CSCDate objects themselves, not the fresh copies the getter
      // returns.
      propertyChangeSupport.firePropertyChange("sysCreateDate", oldSysCreateDate, this.sysCreateDate);
   }

   /**
    * Set the value of sysLastUpdateDate as a CSC date.
    * @see CSCDate
    */
   public void setSysLastUpdateDate(Date sysLastUpdateDate)
   {
      Date oldSysLastUpdateDate = this.sysLastUpdateDate;
      this.sysLastUpdateDate = sysLastUpdateDate!=null?new CSCDate(sysLastUpdateDate):null;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("sysLastUpdateDate", oldSysLastUpdateDate, this.sysLastUpdateDate);
   }

   /**
    * Set the value of sysLastUpdateUser.
    */
   public void setSysLastUpdateUser(String sysLastUpdateUser)
   {
      String oldSysLastUpdateUser = this.sysLastUpdateUser;
      this.sysLastUpdateUser = sysLastUpdateUser;
      dirtyFlag = true;
      propertyChangeSupport.firePropertyChange("sysLastUpdateUser", oldSysLastUpdateUser, this.sysLastUpdateUser);
   }

}
