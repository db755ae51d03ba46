package com.norvono.sepconflictrelation;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Value object for one sep_conflict_rel row, with JavaBean bound properties. A DAO loads it.
 */
public class SepConflictRelationVO
	implements
		Cloneable,
		Serializable
{
	/* The fields in the VO. */
	protected long	conflictId;
	protected long	parentEntityId;
	protected long	childEntityId;
	protected short degreeOfSeparation;
	protected short likeConformation;
	protected short relatedConformation;
	protected long	matchId;

	/* Set to true whenever a value is set on the VO; the DAO clears it
	 * after loading the VO from the database.
	 */
	protected boolean dirtyFlag;

	/* This class is used to support bound properties for Javabean conformity
	 */
	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public SepConflictRelationVO()
	{
		this (0L, 0L, 0L, (short) 0, (short) 0, (short) 0, 0L);
	}

	public SepConflictRelationVO(long vNewConflictId, long vNewParentEntityId, long vNewChildEntityId, short vNewDegreeOfSeparation,
		short vNewLikeConformation, short vNewRelatedConformation, long vNewMatchId)
	{
		conflictId = vNewConflictId;
		parentEntityId = vNewParentEntityId;
		childEntityId = vNewChildEntityId;
		degreeOfSeparation = vNewDegreeOfSeparation;
		likeConformation = vNewLikeConformation;
		relatedConformation = vNewRelatedConformation;
		matchId = vNewMatchId;
		// A newly built VO counts as unsaved until a DAO clears the flag after loading it.
		dirtyFlag = true;
	}

	/** Add a property change listener.
	 * <p>
	 * @param vNewPropertyChangeListener a property change listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener vNewPropertyChangeListener)
	{
		propertyChangeSupport.addPropertyChangeListener(vNewPropertyChangeListener);
	}

	/**
	 * Field-by-field copy. The clone gets its own propertyChangeSupport with no listeners, and the
	 * clone is the event source for its own changes.
	 */
	public Object clone()
	{
		SepConflictRelationVO myClone = null;

		try
		{
			myClone = (SepConflictRelationVO) super.clone();
			myClone.propertyChangeSupport = new PropertyChangeSupport(myClone);
		}
		catch (CloneNotSupportedException vNewCloneNotSupportedException)
		{
			/* Since this VO implements the Cloneable interface we know that we
			 * support cloning.
			 */
		}

		// Null only if super.clone() failed, which Cloneable rules out.
		return myClone;
	}

	public long getConflictId()
	{
		return conflictId;
	}

	public long getParentEntityId()
	{
		return parentEntityId;
	}

	public long getChildEntityId()
	{
		return childEntityId;
	}

	public short getDegreeOfSeparation()
	{
		return degreeOfSeparation;
	}

	public short getLikeConformation()
	{
		return likeConformation;
	}

	public short getRelatedConformation()
	{
		return relatedConformation;
	}

	public long getMatchId()
	{
		return matchId;
	}

	/** Remove a property change listener.
	 * <p>
	 * @param vNewPropertyChangeListener a property change listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener vNewPropertyChangeListener)
	{
		propertyChangeSupport.removePropertyChangeListener(vNewPropertyChangeListener);
	}

	public void setConflictId(long vNewConflictId)
	{
		// The old value is captured before the field changes. The flag is set even when the value
		// is unchanged. In that case PropertyChangeSupport fires no event, because old and new are
		// equal.
		Long myOldConflictId = new Long(conflictId);

		conflictId = vNewConflictId;
		dirtyFlag = true;

		propertyChangeSupport.firePropertyChange("conflictId", myOldConflictId, new Long(conflictId));
	}

	public void setParentEntityId(long vNewParentEntityId)
	{
		Long myOldParentEntityId = new Long(parentEntityId);

		parentEntityId = vNewParentEntityId;
		dirtyFlag = true;

		propertyChangeSupport.firePropertyChange("parentEntityId", myOldParentEntityId, new Long(parentEntityId));
	}

	public void setChildEntityId(long vNewChildEntityId)
	{
		Long myOldChildEntityId = new Long(childEntityId);

		childEntityId = vNewChildEntityId;
		dirtyFlag = true;

		propertyChangeSupport.firePropertyChange("childEntityId", myOldChildEntityId, new Long(childEntityId));
	}

	public void setDegreeOfSeparation(short vNewDegreeOfSeparation)
	{
		short myOldDegreeOfSeparation = degreeOfSeparation;

		degreeOfSeparation = vNewDegreeOfSeparation;
		dirtyFlag = true;

		// The shorts widen to the int overload, so listeners receive Integer values, not Short.
		propertyChangeSupport.firePropertyChange("degreeOfSeparation", myOldDegreeOfSeparation, degreeOfSeparation);
	}

	public void setLikeConformation(short vNewLikeConformation)
	{
		short myOldLikeConformation = likeConformation;

		likeConformation = vNewLikeConformation;
		dirtyFlag = true;

		propertyChangeSupport.firePropertyChange("likeConformation", myOldLikeConformation, likeConformation);
	}

	public void setRelatedConformation(short vNewRelatedConformation)
	{
		short myOldRelatedConformation = relatedConformation;

		relatedConformation = vNewRelatedConformation;
		dirtyFlag = true;

		propertyChangeSupport.firePropertyChange("relatedConformation", myOldRelatedConformation, relatedConformation);
	}

	public void setMatchId(long vNewMatchId)
	{
		long myOldMatchId = matchId;

		matchId = vNewMatchId;
		dirtyFlag = true;

		propertyChangeSupport.firePropertyChange("matchId", new Long(myOldMatchId), new Long(matchId));
	}
}
