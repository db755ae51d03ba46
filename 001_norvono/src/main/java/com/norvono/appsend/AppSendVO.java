package com.norvono.appsend;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 *  The AppSendVO class provides the capability to make the how a known 
 *  applets communication
 *  destination is made persistent in a storage service and is used by 
 *  the AppSend EJB.
 */


public class AppSendVO implements Cloneable, Serializable
{   
 
    /**
     *  The source type associated with a search operation.<br>
     */
    public static final String kSearchSourceType = "SEARCH";
    /**
     *  The source type associated with a conflict operation.<br>
     */
    public static final String kConflictSourceType = "CONFLICT";
    /**
     *  The source type associated with a event operation.<br>
     */
    public static final String kEventSourceType = "EVENT";
    // The record type
    /**
     *  The search, conflict, event, etc. source type.<br>
     */
    protected String sourceType;
    // The id of a source (e.g., a search id)
    /**
     *  The ID associated with this entity.<br>
     */
    protected long sourceID;     
    // The group to send to
    /**
     *  The group this entity is to be sent to.<br>
     */
    protected String sendGroup;
    /**
     *  The date this entity was created.<br>
     */
    protected CSCDate sysCreateDate;
    /**
     *  Set when this entity has changes not yet stored.<br>
     */
    protected boolean dirtyFlag;
    /**
     *  The property change support to use to communicate.<br>
     */
    protected PropertyChangeSupport 
                  propertyChangeSupport = new PropertyChangeSupport( this );

/* ************************************************************************* */
/**
 *  Constructor for the object.
 */

    public AppSendVO()
    {
        // Starts with no type, id 0, no group and no date. It is dirty, because the full
        // constructor always sets dirtyFlag.
        this(null, 0, null, null );
    }

/* ************************************************************************* */
/**
 *  Constructor.
 *  
 *  @param sourceType  the source type
 *  @param sourceID    the entity id
 *  @param sendGroup   the send to group
 *  @param createDate  the creation date
 */

    public AppSendVO(String sourceType, long sourceID, String sendGroup,
        Date createDate) 
    {
        super();
        this.sourceType = sourceType;
        this.sourceID = sourceID;
        this.sendGroup = sendGroup;
        // Keeps a new CSCDate built from the argument rather than the caller's Date object. Null
        // stays null.
        this.sysCreateDate = (createDate != null) 
            ? new CSCDate(createDate) : null;
        // Every newly built VO counts as unsaved. The DAOs clear the flag after load, create or a
        // successful store.
        this.dirtyFlag = true;
    }

/* ************************************************************************* */
/**
 *  Adds a new property change listener.
 *
 *  @param listener  the property change listener
 */

    public void addPropertyChangeListener( PropertyChangeListener listener ) 
    {
        propertyChangeSupport.addPropertyChangeListener( listener );
    }

/* ************************************************************************* */
/**
 *  The clone.  The clone creates new object references for each 
 *  attribute which is not a literal.
 *
 * @return    a clone
 */

    public Object clone() 
    {
        AppSendVO appSendVO = null;
        try 
        {
            // super.clone copies fields shallowly, so dirtyFlag is copied. The clone gets its own
            // propertyChangeSupport, with the clone as event source and no listeners.
            appSendVO = (AppSendVO) super.clone();
            appSendVO.propertyChangeSupport = new PropertyChangeSupport( appSendVO );
            // Only the date gets a fresh object. Strings are immutable and the other copied fields
            // are primitives.
            appSendVO.sysCreateDate = 
                (sysCreateDate != null) 
                    ? new CSCDate( sysCreateDate ) 
                    : null;
        } 
        catch (CloneNotSupportedException cnse) 
        {
           //  follows from parent
        }
        // Not null in practice: this class implements Cloneable, so super.clone does not throw.
        return( appSendVO );
    }

/* ************************************************************************* */
/**
 * Returns the value of sourceType.
 *
 * @return    the sourceType
 */

    public String getSourceType() 
    {
        return(this.sourceType);
    }

/* ************************************************************************* */
/**
 * Returns the value of sourceID.
 *
 * @return    the sourceID
 */

    public long getSourceId() 
    {
        return(this.sourceID);
    }

/* ************************************************************************* */
/**
 * Returns the value of sendGroup.
 *
 * @return    the sendGroup
 */

    public String getSendGroup() 
    {
        return(this.sendGroup);
    }

/* ************************************************************************* */
/**
 * Returns the value of sysCreateDate.
 *
 * @return    the sysCreateDate
 */

    public Date getSysCreateDate() 
    {
        // Returns a new CSCDate so callers never hold the VO's own date object.
        return( (this.sysCreateDate != null) 
            ? new CSCDate(this.sysCreateDate) : null );
    }

/* ************************************************************************* */
/**
 *  Removes a property change listener from the notification list.
 *
 *  @param listener  the property change listener
 */

    public void removePropertyChangeListener( PropertyChangeListener listener ) 
    {
        propertyChangeSupport.removePropertyChangeListener( listener );
    }

/* ************************************************************************* */
/**
 * Sets the sourceType.
 *
 * @param sourceType  the sourceType to set.
 */

    public void setSourceType( String sourceType ) 
    {
        String oldValue = this.sourceType;
        this.sourceType = sourceType;
        // The VO is marked dirty even when the new value equals the old one. PropertyChangeSupport
        // skips the event when both values are equal and non-null.
        this.dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("sourceType", oldValue, 
            this.sourceType );
    }

/* ************************************************************************* */
/**
 * Sets the sourceID.
 *
 * @param sourceID  the sourceID to set.
 */

    public void setSourceId( long sourceID ) 
    {
        Long oldValue = new Long(this.sourceID);
        this.sourceID = sourceID;
        this.dirtyFlag = true;
        // The event name is sourceID, matching the field rather than getSourceId. Listeners that
        // filter by name must use this spelling.
        propertyChangeSupport.firePropertyChange("sourceID", oldValue, 
            new Long(this.sourceID) );
    }

/* ************************************************************************* */
/**
 * Sets the sendGroup.
 *
 * @param sendGroup  the sendGroup to set.
 */

    public void setSendGroup( String sendGroup ) 
    {
        String oldValue = this.sendGroup;
        this.sendGroup = sendGroup;
        this.dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("sendGroup", oldValue, 
            this.sendGroup );
    }

/* ************************************************************************* */
/**
 * Sets the sysCreateDate.
 *
 * @param sysCreateDate  the sysCreateDate to set.
 */

    public void setSysCreateDate( Date sysCreateDate ) 
    {
        CSCDate oldValue = this.sysCreateDate;
        this.sysCreateDate = (sysCreateDate != null) 
            ? new CSCDate(sysCreateDate) : null;
        this.dirtyFlag = true;
        propertyChangeSupport.firePropertyChange("sysCreateDate", oldValue, 
            this.sysCreateDate );
    }

}
