/*
 * Serializable value object for one ENTITY row: ids, quality status, lifecycle dates, type and
 * flags. Dates are copied on the way in and again on clone. Every constructed object starts dirty,
 * and relationshipCount is the only field settable after construction.
 */
package com.norvono.entity;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * The data of one ENTITY row. Dates are held as private CSCDate copies.
 */
public class EntityVO implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    protected long id;
    protected long bestNameId;
    protected long bestAddressId;
    protected short qcStat;
    protected Date sysCreateDate;
    protected Date sysLastUpdateDate;
    protected Date sysDeleteDate;
    protected boolean allowReMerge;
    protected byte typeId;
    protected String largeEntity;
    /** Number of relations of the entity (vis_relationship_summary), set by the DAO. */
    protected long relationshipCount;
    /** A new object counts as changed; the DAO clears the flag after a load. */
    protected boolean dirtyFlag;

    public EntityVO()
    {
        // Delegates to the full constructor, so a default object also gets zero ids, null dates
        // and a set dirty flag.
        this(0, 0, 0, (short) 0, null, null, null, false, (byte) 0, null);
    }

    public EntityVO(long id, long bestNameId, long bestAddressId, short qcStat,
        Date sysCreateDate, Date sysLastUpdateDate, Date sysDeleteDate,
        boolean allowReMerge, byte typeId, String largeEntity)
    {
        this.id = id;
        this.bestNameId = bestNameId;
        this.bestAddressId = bestAddressId;
        this.qcStat = qcStat;
        // A copy is stored, so later changes to the caller's Date object do not reach this VO.
        this.sysCreateDate = copy(sysCreateDate);
        this.sysLastUpdateDate = copy(sysLastUpdateDate);
        this.sysDeleteDate = copy(sysDeleteDate);
        this.allowReMerge = allowReMerge;
        this.typeId = typeId;
        this.largeEntity = largeEntity;
        this.dirtyFlag = true;
    }

    /**
     * A null date stays null; any other date becomes a new CSCDate built from it.
     */
    private static Date copy(Date date)
    {
        return (date == null) ? null : new CSCDate(date);
    }

    /**
     * super.clone is shallow and would share the three Date objects with the original; they are
     * copied again so the two objects stay independent. Strings and primitives can be shared as
     * they are.
     */
    public Object clone()
    {
        EntityVO c = null;
        try {
            c = (EntityVO) super.clone();
            c.sysCreateDate = copy(sysCreateDate);
            c.sysLastUpdateDate = copy(sysLastUpdateDate);
            c.sysDeleteDate = copy(sysDeleteDate);
        } catch (CloneNotSupportedException e) {
            // cannot happen: the class is Cloneable
        }
        // c stays null only if super.clone throws, which cannot happen because the class
        // implements Cloneable.
        return c;
    }

    public long getId()
    {
        return id;
    }

    public long getBestNameId()
    {
        return bestNameId;
    }

    public long getBestAddressId()
    {
        return bestAddressId;
    }

    public short getQcStat()
    {
        return qcStat;
    }

    public Date getSysCreateDate()
    {
        return sysCreateDate;
    }

    public Date getSysLastUpdateDate()
    {
        return sysLastUpdateDate;
    }

    public Date getSysDeleteDate()
    {
        return sysDeleteDate;
    }

    public boolean isAllowReMerge()
    {
        return allowReMerge;
    }

    public byte getTypeId()
    {
        return typeId;
    }

    public String getLargeEntity()
    {
        return largeEntity;
    }

    public long getRelationshipCount()
    {
        return relationshipCount;
    }

    /**
     * Setting the count does not touch dirtyFlag.
     */
    public void setRelationshipCount(long relationshipCount)
    {
        this.relationshipCount = relationshipCount;
    }

    public boolean isDirty()
    {
        return dirtyFlag;
    }
}
