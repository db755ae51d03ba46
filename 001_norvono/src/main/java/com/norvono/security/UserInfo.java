package com.norvono.security;

import java.io.Serializable;

/**
 * The login of one application user: the name and password used for the
 * JAAS login and, when the user logs in to the database, for the DAO
 * connections (see com.norvono.dao.DAO.getConnection), plus the user's id.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String userName;
    public String password;
    private long id;

    public UserInfo(String userName, String password, long id) {
        this.userName = userName;
        this.password = password;
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
