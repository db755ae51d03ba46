/*
 * Holds one event's data: its id, account and type ids, reference, location, memos, start and end
 * dates, quantity, unit value, value, status, audit dates and last update user, plus a dirty flag.
 * Every Date field is copied into a new CSCDate on both set and get, so no caller shares the
 * stored instance, and a null passes through as null. The numeric and String fields are stored as
 * given. The class is both Serializable and Cloneable, and clone gives the copy its own system
 * date objects.
 */
package com.norvono.gemevent;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

public class GemEventVO implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	private long id;
	private long dsrcAcctId;
	private String eventRef;
	private String eventLoc;
	private String eventMemo1;
	private String eventMemo2;
	private Date eventStartDate;
	private Date eventEndDate;
	private long eventTypeId;
	private double eventQty;
	private double eventUnitValue;
	private double eventValue;
	private String eventStatus;
	private Date sysCreateDate;
	private Date sysLstupdDate;
	private String sysLstupdUs;
	private Date sysDeleteDate;
	/**
	 * Starts true, and none of the setters here change it; only setDirtyFlag does.
	 */
	private boolean dirtyFlag = true;

	/**
	 * Creates a copy of the object, with copies of its system date fields.
	 *
	 * @return the clone
	 */
	public Object clone()
	{
		GemEventVO vo = null;
		try
		{
			// Object.clone copies every field, including those declared in subclasses such as
			// GemEventInfo. The cast holds because the copy keeps the runtime type.
			vo = (GemEventVO) super.clone();

			// Date is mutable, so without new CSCDate objects a setTime on the clone's system
			// dates would also change the original's.
			vo.sysCreateDate  = (sysCreateDate  != null ? new CSCDate(sysCreateDate) : null);
			vo.sysLstupdDate  = (sysLstupdDate != null ? new CSCDate(sysLstupdDate): null);
			vo.sysDeleteDate = (sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null);
		}
		catch (CloneNotSupportedException e)
		{
		}
		// Since the class implements Cloneable, super.clone does not throw here, so the catch is
		// not reached and vo is the copy.
		return vo;
	}


		public long getId()
		{
			return id;
		}

		public void setId(long id)
		{
			this.id = id;
		}

		public long getDsrcAcctId()
		{
			return dsrcAcctId;
		}

		public void setDsrcAcctId(long dsrcAcctId)
		{
			this.dsrcAcctId = dsrcAcctId;
		}

		public long getEventTypeId()
		{
			return eventTypeId;
		}

		public void setEventTypeId(long eventTypeId)
		{
			this.eventTypeId = eventTypeId;
		}


        /**
		 * @return Returns a copy of the sysCreateDate.
		 */
			public Date getSysCreateDate()
			{
				// A copy is returned, so a caller that changes the result does not alter the
				// stored date.
				return sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
			}

			public void setSysCreateDate(Date date)
			{
				sysCreateDate = (date != null ? new CSCDate(date) : null);
			}


        /**
		 * @return Returns a copy of the sysDeleteDate.
		 */
			public Date getSysDeleteDate()
			{
				return sysDeleteDate != null ? new CSCDate(sysDeleteDate) : null;
			}

			public void setSysDeleteDate(Date date)
			{
				sysDeleteDate = (date != null ? new CSCDate(date) : null);
			}

			/**
			 * @return Returns the dirtyFlag.
			 */
				public boolean getDirtyFlag()
				{
					return dirtyFlag;
				}


				public boolean setDirtyFlag(boolean dirtyFlag)
				{
					// An assignment expression yields the assigned value, so this returns the flag
					// just set.
					return this.dirtyFlag = dirtyFlag;
				}


    public String getEventRef()
    {
        return eventRef;
    }


    public void setEventRef(String eventRef)
    {
        this.eventRef = eventRef;
    }


    public String getEventLoc()
    {
        return eventLoc;
    }


    public void setEventLoc(String eventLoc)
    {
        this.eventLoc = eventLoc;
    }


    public String getEventMemo1()
    {
        return eventMemo1;
    }


    public void setEventMemo1(String eventMemo1)
    {
        this.eventMemo1 = eventMemo1;
    }


    public String getEventMemo2()
    {
        return eventMemo2;
    }


    public void setEventMemo2(String eventMemo2)
    {
        this.eventMemo2 = eventMemo2;
    }


    /**
     * @return Returns a copy of the eventStartDate.
     */
    public Date getEventStartDate()
    {
        return eventStartDate != null ? new CSCDate(eventStartDate) : null;
    }

        public void setEventStartDate(Date date)
        {
            eventStartDate = (date != null ? new CSCDate(date) : null);
        }


    public Date getEventEndDate()
    {
        return eventEndDate != null ? new CSCDate(eventEndDate) : null;
    }


    public void setEventEndDate(Date eventEndDate)
    {
        this.eventEndDate = (eventEndDate != null ? new CSCDate(eventEndDate) : null);
    }

    public double getEventQty()
    {
        return eventQty;
    }


    public void setEventQty(double eventQty)
    {
        this.eventQty = eventQty;
    }


    public double getEventUnitValue()
    {
        return eventUnitValue;
    }


    public void setEventUnitValue(double eventUnitValue)
    {
        this.eventUnitValue = eventUnitValue;
    }


    public double getEventValue()
    {
        return eventValue;
    }


    public void setEventValue(double eventValue)
    {
        // Stored as given; nothing here computes it from eventQty times eventUnitValue, so callers
        // keep the three values consistent.
        this.eventValue = eventValue;
    }


    public String getEventStatus()
    {
        return eventStatus;
    }


    public void setEventStatus(String eventStatus)
    {
        this.eventStatus = eventStatus;
    }


    public Date getSysLstupdDate()
    {
        return sysLstupdDate != null ? new CSCDate(sysLstupdDate) : null;
    }


    public void setSysLstupdDate(Date sysLstupdDate)
    {
            this.sysLstupdDate = (sysLstupdDate != null ? new CSCDate(sysLstupdDate) : null);
    }


    public String getSysLstupdUs()
    {
        return sysLstupdUs;
    }


    public void setSysLstupdUs(String lstupdUs)
    {
        sysLstupdUs = lstupdUs;
    }
}
