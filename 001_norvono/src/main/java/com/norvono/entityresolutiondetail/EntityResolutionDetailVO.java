package com.norvono.entityresolutiondetail;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Bean-style value object for one entity-resolution detail. Every setter marks it dirty and
 * notifies registered PropertyChangeListeners. The constructors also set the dirty flag.
 */
public class EntityResolutionDetailVO implements Cloneable, Serializable 
{
	protected long entityResolutionId;
	protected long matchedAcctId;
	protected long matchedEntityId;
	protected String matchedType;
	protected long matchedKeyId;
	protected long inboundKeyId;
    protected String precisionDescript;
    protected float matchPrecision;
  	protected float scoreAdjustment;
  	protected long assignedEntityID;
	/**
	 * Set to true by every constructor and setter. Nothing in this class clears it or reads it.
	 */
	protected boolean dirtyFlag;

	/**
	 * Created in the constructor before any field is assigned, so the setters can fire events from
	 * the first call on.
	 */
	protected PropertyChangeSupport propertyChangeSupport;

    /**
	 * Constructs an "empty VO" with NULL object references and
	 * primitives that have a zero value (the assigned entity id is -1).
	 */
	public EntityResolutionDetailVO() 
	{
		// Delegates to the nine-argument constructor, so even an empty VO starts dirty and has an
		// assignedEntityID of -1.
		this(0, 0 ,0, null, 0, 0, null, 0, 0);
	}

	/**
	 * Constructs a VO initialized with the given values. The assigned entity id is -1.
	 *
	 * @param entityResolutionId long
	 * @param matchedAcctId long
	 * @param matchedEntityId long
	 * @param matchedType java.lang.String
	 * @param matchedKeyId long
	 * @param inboundKeyId long
	 * @param precisionDescript java.lang.String
	 * @param matchPrecision float
	 * @param scoreAdjustment float
	 */
	public EntityResolutionDetailVO(long entityResolutionId, long matchedAcctId, long matchedEntityId,
			String matchedType, long matchedKeyId, long inboundKeyId,
			String precisionDescript, float matchPrecision, float scoreAdjustment) 
	{
				
		super();
		propertyChangeSupport = new PropertyChangeSupport(this);

		this.entityResolutionId = entityResolutionId;
		this.matchedAcctId = matchedAcctId;
		this.matchedEntityId = matchedEntityId;
		this.matchedType = matchedType;
		this.matchedKeyId = matchedKeyId;
		this.inboundKeyId = inboundKeyId;
		this.precisionDescript = precisionDescript;
		this.matchPrecision = matchPrecision;
		this.scoreAdjustment = scoreAdjustment;
		// -1 is the default here. The history DAO returns the same value when no er_history row
		// matches.
		this.assignedEntityID = -1;
		// A newly built VO counts as dirty until something outside this class says otherwise.
		dirtyFlag = true;
	}
	
	public EntityResolutionDetailVO(long entityResolutionId, long matchedAcctId, long matchedEntityId,
			String matchedType, long matchedKeyId, long inboundKeyId,
			String precisionDescript, float matchPrecision, float scoreAdjustment, long assignedEntityID)
	{
	    // Must run first: the nine-argument constructor sets assignedEntityID to -1, which the
	    // assignment below then overwrites.
	    this(entityResolutionId, matchedAcctId, matchedEntityId, matchedType, matchedKeyId,
				inboundKeyId, precisionDescript, matchPrecision, scoreAdjustment);
		
	    this.assignedEntityID = assignedEntityID;	     
	}
	/**
	 * @param listener java.beans.PropertyChangeListener
	 */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) 
	{
   	    propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Clones this value object. Implementation is very simple (makes field-for-field copy).
	 */
	public Object clone() 
	{
		// Object.clone copies every field as is, then the clone gets its own change support with
		// no listeners. The catch cannot be reached because this class implements Cloneable, so
		// the method never returns null.
		EntityResolutionDetailVO vo = null;
		
		try 
		{
		    vo = (EntityResolutionDetailVO)super.clone();
		    vo.propertyChangeSupport = new PropertyChangeSupport(vo);
		} 
		catch (CloneNotSupportedException e) 
		{
		    // This class is Cloneable, so we can ignore this exception
		}

		return vo;
	}
	/**
	 * @return long
	 */
	public long getEntityResolutionId() 
	{
		return entityResolutionId;
	}
	/**
	 * @return long
	 */
	public long getInboundKeyId() 
	{
		return inboundKeyId;
	}
	/**
	 * @return long
	 */
	public long getMatchedAcctId() 
	{
		return matchedAcctId;
	}
	/**
	 * @return long
	 */
	public long getMatchedEntityId() 
	{
		return matchedEntityId;
	}
	/**
	 * @return long
	 */
	public long getMatchedKeyId() 
	{
		return matchedKeyId;
	}
	/**
	 * @return java.lang.String
	 */
	public String getMatchedType() 
	{
		return matchedType;
	}
	/**
	 * @return float
	 */
	public float getMatchPrecision() 
	{
		return matchPrecision;
	}
	/**
	 * @return java.lang.String
	 */
	public String getPrecisionDescript() 
	{
		return precisionDescript;
	}
	/**
	 * @return float
	 */
	public float getScoreAdjustment() 
	{
		return scoreAdjustment;
	}
	
	/**
	 * @return long
	 */
	public long getAssignedEntityId() 
	{
		return assignedEntityID;
	}
	/**
	 * @param listener java.beans.PropertyChangeListener
	 */
	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) 
	{
	    propertyChangeSupport.removePropertyChangeListener(listener);
	}
	/**
	 * @param entityResolutionId long
	 */
	public void setEntityResolutionId(long entityResolutionId) 
	{
		// The old value is captured before the assignment so listeners receive both values.
		// PropertyChangeSupport skips the event when old and new are equal and non-null, but
		// dirtyFlag is set either way.
		Long oldValue = new Long(this.entityResolutionId);
		
		this.entityResolutionId = entityResolutionId;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("entityResolutionId", oldValue, new Long(this.entityResolutionId));
	}
	/**
	 * @param inboundKeyId long
	 */
	public void setInboundKeyId(long inboundKeyId) 
	{
		Long oldValue = new Long(this.inboundKeyId);
		
		this.inboundKeyId = inboundKeyId;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("inboundKeyId", oldValue, new Long(this.inboundKeyId));
	}
	
	/**
	 * @param matchedAcctId long
	 */
	public void setMatchedAcctId(long matchedAcctId) 
	{
		Long oldValue = new Long(this.matchedAcctId);
		
		this.matchedAcctId = matchedAcctId;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("matchedAcctId", oldValue, new Long(this.matchedAcctId));
	}
	/**
	 * @param matchedEntityId long
	 */
	public void setMatchedEntityId(long matchedEntityId) 
	{
		Long oldValue = new Long(this.matchedEntityId);
		
		this.matchedEntityId = matchedEntityId;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("matchedEntityId", oldValue, new Long(this.matchedEntityId));
	}
	/**
	 * @param matchedKeyId long
	 */
	public void setMatchedKeyId(long matchedKeyId) 
	{
		Long oldValue = new Long(this.matchedKeyId);
		
		this.matchedKeyId = matchedKeyId;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("matchedKeyId", oldValue, new Long(this.matchedKeyId));
	}
	/**
	 * @param matchedType java.lang.String
	 */
	public void setMatchedType(String matchedType) 
	{
		String oldValue = this.matchedType;
		
		this.matchedType = matchedType;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("matchedType", oldValue, this.matchedType);
	}
	/**
	 * @param matchPrecision float
	 */
	public void setMatchPrecision(float matchPrecision) 
	{
		// Float.equals compares bit patterns. Setting NaN over NaN fires no event, while changing
		// 0.0f to -0.0f does.
		Float oldValue = new Float(this.matchPrecision);
		
		this.matchPrecision = matchPrecision;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("matchedPrecision", oldValue, new Float(this.matchPrecision));
	}
	
	/**
	 * @param precisionDescript java.lang.String
	 */
	public void setPrecisionDescript(String precisionDescript) 
	{
		String oldValue = this.precisionDescript;
		
		this.precisionDescript = precisionDescript;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("precisionDescript", oldValue, this.precisionDescript);
	}
	/**
	 * @param scoreAdjustment float
	 */
	public void setScoreAdjustment(float scoreAdjustment) 
	{
		Float oldValue = new Float(this.scoreAdjustment);
		
		this.scoreAdjustment = scoreAdjustment;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("scoreAdjustment", oldValue, new Float(this.scoreAdjustment));
	}
	
	
	/**
	 * @param assignedEntityID long
	 */
	public void setAssignedEntityId(long assignedEntityID) 
	{
		Long oldValue = new Long(this.assignedEntityID);
		
		this.assignedEntityID = assignedEntityID;
		dirtyFlag = true;	
			
		propertyChangeSupport.firePropertyChange("assignedEntityId", oldValue, new Long(this.assignedEntityID));
	}
	
	
}
