/*
 * Holds the ids, the role code and the create and delete timestamps of one role. Dates are wrapped
 * in new CSCDate objects in the constructor and in clone, while the getters return the stored
 * instances.
 */
package com.norvono.seprole;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for one role an entity plays in a data source account (a sep_role row).
 */
public class SepRoleVO implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    protected long id;
    protected long dsrcAcctId;
    protected long entityId;
    protected short roleCodeId;
    protected Date sysCreateDate;
    /**
     * Null for a role with no delete time; SepRoleDefaultDAO's entity query returns only such
     * roles.
     */
    protected Date sysDeleteDate;

    public SepRoleVO(long id, long dsrcAcctId, long entityId, short roleCodeId,
                     Date sysCreateDate, Date sysDeleteDate)
    {
        this.id = id;
        this.dsrcAcctId = dsrcAcctId;
        this.entityId = entityId;
        this.roleCodeId = roleCodeId;
        this.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
        this.sysDeleteDate = (sysDeleteDate == null) ? null : new CSCDate(sysDeleteDate);
    }

    public Object clone()
    {
        SepRoleVO vo = null;
        try {
            vo = (SepRoleVO) super.clone();
            // Wraps the dates again after super.clone so that the clone holds its own date
            // objects; the other fields are primitives and are copied by value.
            vo.sysCreateDate = (sysCreateDate == null) ? null : new CSCDate(sysCreateDate);
            vo.sysDeleteDate = (sysDeleteDate == null) ? null : new CSCDate(sysDeleteDate);
        } catch (CloneNotSupportedException e) {
            // cannot happen: the class is Cloneable
        }
        return vo;
    }

    public long getId() { return id; }
    public long getDsrcAcctId() { return dsrcAcctId; }
    public long getEntityId() { return entityId; }
    public short getRoleCodeId() { return roleCodeId; }
    public Date getSysCreateDate() { return sysCreateDate; }
    public Date getSysDeleteDate() { return sysDeleteDate; }
}
