/*
 * Declares the data-access contract for app_activity_history. It covers creating, loading, storing
 * and removing a row by id, listing the rows recorded against one source (a source type plus a
 * source id), and reading the highest id in the table. Each operation has two overloads, and the
 * one taking a Connection lets a caller run several calls on one connection.
 */
package com.norvono.appactivityhistory;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to the app_activity_history table. Every operation has a form that opens its own
 * connection and one that works on the caller's open connection.
 */
public interface AppActivityHistoryDAO {

    public void create(UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException;

    public void create(Connection con, UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException;

    /**
     * Returns a long id rather than a value object; load is the way to get the row's values.
     */
    public long findById(UserInfo userInfo, long id) throws SQLException;

    public long findById(Connection con, UserInfo userInfo, long id) throws SQLException;

    public AppActivityHistoryVO load(UserInfo userInfo, long id) throws SQLException;

    public AppActivityHistoryVO load(Connection con, UserInfo userInfo, long id) throws SQLException;

    public void remove(UserInfo userInfo, long id) throws SQLException;

    public void remove(Connection con, UserInfo userInfo, long id) throws SQLException;

    public List selectBySourceTypeAndSourceId(UserInfo userInfo, String sourceType, long sourceId) throws SQLException;

    public List selectBySourceTypeAndSourceId(Connection con, UserInfo userInfo, String sourceType, long sourceId)
            throws SQLException;

    /**
     * Reads the table's largest id as a long, with no filter by source.
     */
    public long selectMaxId(UserInfo userInfo) throws SQLException;

    public long selectMaxId(Connection con, UserInfo userInfo) throws SQLException;

    public void store(UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException;

    public void store(Connection con, UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException;
}
