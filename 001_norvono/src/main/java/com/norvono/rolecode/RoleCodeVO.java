/*
 * Holds one role code row as a serializable, cloneable value object. On construction and on clone
 * each non-null date is wrapped in a new CSCDate, so this object never holds the caller's Date
 * instance or shares one with its clone.
 */
package com.norvono.rolecode;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * One role_code row: a role an entity can hold, with its description and class. dirtyFlag is
 * true after construction; the DAO clears it once the object matches its row.
 */
public class RoleCodeVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected short id;
    protected String code;
    protected String descript;
    protected String clazz;
    protected String recStat;
    protected Date sysCreateDate;
    protected Date sysLastUpdateDate;
    protected String sysLastUpdateUser;
    protected boolean dirtyFlag;

    public RoleCodeVO(short id, String code, String descript, String clazz, String recStat,
            Date sysCreateDate, Date sysLastUpdateDate, String sysLastUpdateUser) {
        this.id = id;
        this.code = code;
        this.descript = descript;
        this.clazz = clazz;
        this.recStat = recStat;
        // A null date stays null; any other date is wrapped in a new CSCDate rather than kept as
        // the given instance.
        this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
        this.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
        this.sysLastUpdateUser = sysLastUpdateUser;
        dirtyFlag = true;
    }

    public Object clone() {
        RoleCodeVO vo = null;
        try {
            // super.clone copies every field shallowly, dirtyFlag included; the two dates are then
            // replaced with new CSCDate objects, while the strings stay shared.
            vo = (RoleCodeVO) super.clone();
            vo.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
            vo.sysLastUpdateDate = sysLastUpdateDate != null ? new CSCDate(sysLastUpdateDate) : null;
        } catch (CloneNotSupportedException e) {
        }
        // The class implements Cloneable, so super.clone does not throw and vo is set by this
        // point.
        return vo;
    }

    public short getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getDescript() {
        return descript;
    }

    public String getClazz() {
        return clazz;
    }
}
