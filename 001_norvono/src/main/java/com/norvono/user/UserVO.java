package com.norvono.user;

import java.io.Serializable;

/**
 * One application user: the login name, the password hash, whether the user is listed among the
 * logged-in users, and the user's stored preferences. dirtyFlag is true after construction or a
 * setter; the DAO clears it once the object matches its row.
 */
public class UserVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String name;
    protected String password;
    protected String dbLoginFlag;
    protected String preferences;
    protected boolean dirtyFlag;

    public UserVO(long id, String name, String password, String dbLoginFlag, String preferences) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.dbLoginFlag = dbLoginFlag;
        this.preferences = preferences;
        dirtyFlag = true;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDBLoginFlag() {
        return dbLoginFlag;
    }

    public String getPreferences() {
        return preferences;
    }

    public void setPassword(String password) {
        this.password = password;
        dirtyFlag = true;
    }

    public void setPreferences(String preferences) {
        this.preferences = preferences;
        dirtyFlag = true;
    }
}
