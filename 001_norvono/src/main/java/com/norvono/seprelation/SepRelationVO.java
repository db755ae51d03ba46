package com.norvono.seprelation;

import com.norvono.common.CSCDate;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one relation row. A DAO loads it, and listeners can observe changes to its
 * properties.
 */
public class SepRelationVO
	implements
		Cloneable,
		Serializable
{
	/* The fields in the VO. */
	protected long	id;
	protected long	entityId;
	protected long	relatedToId;
	protected short likeConfirm;
	protected short relConfirm;
	protected byte	disclosed;
	protected long	matchId;
	protected Date	sysDeleteDate;

	/* Set to true whenever a value is set on the VO; the DAO clears it
	 * after loading the VO from the database.
	 */
	protected boolean dirtyFlag;

	/* This class is used to support bound properties for Javabean conformity
	 */
	protected PropertyChangeSupport propertyChangeSupport =
		new PropertyChangeSupport(this);

	public SepRelationVO()
	{
		this(0L, 0L, 0L, (short) 0, (short) 0, 0L, null);
	}

	public SepRelationVO(
		long vNewId,
		long vNewEntityId,
		long vNewRelatedToId,
		short vNewLikeConfirm,
		short vNewRelConfirm,
		long vNewMatchId,
		Date vNewSysDeleteDate)
	{
		id = vNewId;
		entityId = vNewEntityId;
		relatedToId = vNewRelatedToId;
		likeConfirm = vNewLikeConfirm;
		relConfirm = vNewRelConfirm;
		matchId = vNewMatchId;
		// Held as a new CSCDate rather than the caller's Date object. A null date stays null.
		sysDeleteDate =
			(vNewSysDeleteDate != null)
				? new CSCDate(vNewSysDeleteDate)
				: null;
		// A newly built VO counts as unsaved until a DAO clears the flag.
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

	public Object clone()
	{
		SepRelationVO myClone = null;

		try
		{
			// Primitive fields are copied by value, and the date gets its own CSCDate.
			// The clone gets its own propertyChangeSupport.
			myClone = (SepRelationVO) super.clone();
			myClone.propertyChangeSupport = new PropertyChangeSupport(myClone);
			myClone.sysDeleteDate =
				(sysDeleteDate != null) ? new CSCDate(sysDeleteDate) : null;
		}
		catch (CloneNotSupportedException vNewCloneNotSupportedException)
		{
			/* Since this VO implements the Cloneable interface we know that we
			 * support cloning.
			 */
		}

		return myClone;
	}

	public long getId()
	{
		return id;
	}

	public long getEntityId()
	{
		return entityId;
	}

	public long getRelatedToId()
	{
		return relatedToId;
	}

	public short getLikeConfirm()
	{
		return likeConfirm;
	}

	public short getRelConfirm()
	{
		return relConfirm;
	}

	public long getMatchId()
	{
		return matchId;
	}

	public Date getSysDeleteDate()
	{
		// Each call returns a new CSCDate, so changing the returned Date does not change this VO.
		return (sysDeleteDate != null) ? new CSCDate(sysDeleteDate) : null;
	}

	/** Remove a property change listener.
	 * <p>
	 * @param vNewPropertyChangeListener a property change listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener vNewPropertyChangeListener)
	{
		propertyChangeSupport.removePropertyChangeListener(vNewPropertyChangeListener);
	}

	public void setId(long vNewId)
	{
		Long myOldId = new Long(id);

		id = vNewId;

		// The flag is set even when the value is unchanged. PropertyChangeSupport then fires no
		// event, since old and new are equal.
		dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("id", myOldId, new Long(id));
	}

	public void setEntityId(long vNewEntityId)
	{
		Long myOldEntityId = new Long(entityId);

		entityId = vNewEntityId;

		dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("entityId", myOldEntityId, new Long(entityId));
	}

	public void setRelatedToId(long vNewRelatedToId)
	{
		Long myOldRelatedToId = new Long(relatedToId);

		relatedToId = vNewRelatedToId;

		dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("relatedToId", myOldRelatedToId, new Long(relatedToId));
	}

	public void setLikeConfirm(short vNewLikeConfirm)
	{
		short myOldLikeConfirm = likeConfirm;

		likeConfirm = vNewLikeConfirm;

		dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("likeConfirm", myOldLikeConfirm, likeConfirm);
	}

	public void setRelConfirm(short vNewRelConfirm)
	{
		short myOldRelConfirm = relConfirm;

		relConfirm = vNewRelConfirm;

		dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("relConfirm", myOldRelConfirm, relConfirm);
	}

	public void setMatchId(long vNewMatchId)
	{
		long myOldMatchId = matchId;

		matchId = vNewMatchId;

		dirtyFlag = true;
		propertyChangeSupport.firePropertyChange("matchId", new Long(myOldMatchId), new Long(matchId));
	}

	public void setSysDeleteDate(Date vNewSysDeleteDate)
	{
		Date myOldSysDeleteDate = sysDeleteDate;

		sysDeleteDate =
			(vNewSysDeleteDate != null) ? new CSCDate(vNewSysDeleteDate) : null;

		dirtyFlag = true;
		// Setting null over a null date still fires an event. Two non-null dates that are equal
		// fire none.
		propertyChangeSupport.firePropertyChange("sysDeleteDate", myOldSysDeleteDate, sysDeleteDate);
	}
}
