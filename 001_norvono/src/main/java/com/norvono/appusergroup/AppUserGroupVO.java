/*
 * Value object for one membership. It has no setters and no no-argument constructor, so only the
 * constructor, subclasses or same-package code can change it; AppUserGroupEJB.ejbCreate, for one,
 * fills in a missing creation date and creator directly through the protected fields. The creation
 * date is copied on the way in, on clone and on get, so callers never share the stored Date.
 */
package com.norvono.appusergroup;

import com.norvono.common.CSCDate;

import java.io.Serializable;
import java.util.Date;

/**
 * One app_user_group row: the membership of an application user in an alert group.
 * dirtyFlag is true after construction; the DAO clears it once the object matches its row.
 */
public class AppUserGroupVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String group;
    protected String user;
    protected String status;
    protected Date sysCreateDate;
    protected String sysCreateUser;
    protected boolean dirtyFlag;

    public AppUserGroupVO(long id, String group, String user, String status, Date sysCreateDate,
            String sysCreateUser) {
        this.id = id;
        this.group = group;
        this.user = user;
        this.status = status;
        // A copy is stored, so a caller who later changes the Date it passed in does not change
        // this object.
        this.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
        this.sysCreateUser = sysCreateUser;
        dirtyFlag = true;
    }

    public Object clone() {
        AppUserGroupVO vo = null;
        try {
            vo = (AppUserGroupVO) super.clone();
            // Strings are immutable, so the date is the only field the shallow copy must
            // duplicate.
            vo.sysCreateDate = sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
        } catch (CloneNotSupportedException e) {
        }
        return vo;
    }

    public long getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }

    public String getUser() {
        return user;
    }

    public String getStatus() {
        return status;
    }

    public Date getSysCreateDate() {
        return sysCreateDate != null ? new CSCDate(sysCreateDate) : null;
    }

    public String getSysCreateUser() {
        return sysCreateUser;
    }
}
