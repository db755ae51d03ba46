package com.norvono.user;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Access to the app_user table. Every operation has a form that opens its own connection and one that works on the
 * caller's open connection.
 */
public interface UserDAO {

    /**
     * Returns null if the user does not exist.
     */
    public UserVO load(UserInfo userInfo, long id) throws SQLException;

    public UserVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    /**
     * Returns null unless a user has this name and password hash.
     */
    public UserVO loadByNameAndPassword(UserInfo userInfo, String name, String password) throws SQLException;

    public UserVO loadByNameAndPassword(Connection connection, UserInfo userInfo, String name, String password) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;

    /**
     * Writes the password and preferences of a changed user.
     */
    public void store(UserInfo userInfo, UserVO vo) throws SQLException;

    public void store(Connection connection, UserInfo userInfo, UserVO vo) throws SQLException;
}
