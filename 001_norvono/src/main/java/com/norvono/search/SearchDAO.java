/*
 * Declares the search data operations, each in two forms: one with no connection argument and one
 * that runs on a Connection the caller passes. Reads return SearchInfo, which adds data source and
 * reason details to a SearchVO, while create and store take the plain SearchVO.
 */
package com.norvono.search;

import com.norvono.security.UserInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to searches (the public operations of SearchDefaultDAO).
 */
public interface SearchDAO {
    public void create(UserInfo user, SearchVO vo) throws SQLException;

    public void create(Connection conn, UserInfo user, SearchVO vo) throws SQLException;

    public long findById(UserInfo user, long key) throws SQLException;

    /**
     * SearchEJB treats -1 from findById as no search with that key.
     */
    public long findById(Connection conn, UserInfo user, long key) throws SQLException;

    public SearchInfo load(UserInfo user, long key) throws SQLException;

    public SearchInfo load(Connection conn, UserInfo user, long key) throws SQLException;

    public void processExpiredSearchs(UserInfo user) throws SQLException;

    public void processExpiredSearchs(Connection conn, UserInfo user) throws SQLException;

    public void remove(UserInfo user, long key) throws SQLException;

    public void remove(Connection conn, UserInfo user, long key) throws SQLException;

    public List selectAll(UserInfo user) throws SQLException;

    public List selectAll(Connection conn, UserInfo user) throws SQLException;

    public List selectByUser(UserInfo user, String userId) throws SQLException;

    public List selectByUser(Connection conn, UserInfo user, String userId) throws SQLException;

    /**
     * Takes a single group name; SearchEJB calls it once for each alert group of the calling user
     * and joins the lists.
     */
    public List selectUnassignedByGroup(UserInfo user, String group) throws SQLException;

    public List selectUnassignedByGroup(Connection conn, UserInfo user, String group) throws SQLException;

    public void store(UserInfo user, SearchVO vo) throws SQLException;

    public void store(Connection conn, UserInfo user, SearchVO vo) throws SQLException;

}
