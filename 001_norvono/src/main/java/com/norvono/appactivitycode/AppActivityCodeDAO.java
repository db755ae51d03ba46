package com.norvono.appactivitycode;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the app_activity_codes table. Every operation has a form that opens its own
 * connection and one that works on the caller's open connection.
 */
public interface AppActivityCodeDAO {

    /**
     * Returns the id if the code exists, otherwise -1.
     */
    public long findById(UserInfo userInfo, long id) throws SQLException;

    public long findById(Connection connection, UserInfo userInfo, long id) throws SQLException;

    /**
     * Returns null if the code does not exist.
     */
    public AppActivityCodeVO load(UserInfo userInfo, long id) throws SQLException;

    public AppActivityCodeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;

    public List selectBySourceType(UserInfo userInfo, String sourceType) throws SQLException;

    public List selectBySourceType(Connection connection, UserInfo userInfo, String sourceType) throws SQLException;
}
