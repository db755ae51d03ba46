/*
 * Defines data access for search result rows: create, find, load, store, remove, status update,
 * and queries for assigned or unassigned results by user, group or search id. Every operation
 * comes as a pair of overloads that differ only by a leading Connection parameter. This lets a
 * caller run several calls on a connection it already holds. Every method passes a UserInfo and
 * reports database failures as SQLException.
 */
package com.norvono.searchresult;

import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Data access interface for search result records.
 */
public interface SearchResultDAO {    
    void create(UserInfo info, SearchResultVO vo) throws SQLException;
    void create(Connection connection, UserInfo info, SearchResultVO vo) throws SQLException;
    /**
     * Returns a long rather than a loaded SearchResultVO; use load to get the record itself.
     */
    long findById(UserInfo info, long id) throws SQLException;
    long findById(Connection connection, UserInfo info, long id) throws SQLException;
    SearchResultVO load(UserInfo info, long id) throws SQLException;
    SearchResultVO load(Connection connection, UserInfo info, long id) throws SQLException;
    void remove(UserInfo info, long id) throws SQLException;
    void remove(Connection connection, UserInfo info, long id) throws SQLException;
      
    /**
     * Each assigned-by-user query keys on an explicit userId passed separately from the UserInfo.
     */
    public List selectAssignedByUser(UserInfo info, String userId) throws SQLException;
    public List selectAssignedByUser(Connection connection, UserInfo info, 
            String userId) throws SQLException;
    public List selectAssignedBySearchIdAndUser(UserInfo info, long searchId, 
            String userId) throws SQLException;    
    public List selectAssignedBySearchIdAndUser(Connection connection, UserInfo info, 
            long searchId, String userId) throws SQLException;    
    /**
     * Returns one aggregate summary rather than a list of rows.
     */
    public SearchResultSummary selectAssignedSummaryByUser(UserInfo info, 
            String userId) throws SQLException;
    public SearchResultSummary selectAssignedSummaryByUser(Connection connection, 
            UserInfo info, String userId) throws SQLException;
    
    public List selectUnassignedByGroup(UserInfo info, String groupId)
            throws SQLException;
    public List selectUnassignedByGroup(Connection connection, UserInfo info, 
            String groupId) throws SQLException;
    /**
     * The filtered variants add status, user text and code description criteria to the group
     * match.
     */
    public List selectUnassignedByGroup(UserInfo info, 
            String groupId, 
            String status, 
            String userText, 
            String codeDesc) throws SQLException;
    public List selectUnassignedByGroup(Connection connection, 
            UserInfo info, 
            String groupId, 
            String status, 
            String userText, 
            String codeDesc) throws SQLException;
    /**
     * Widest variant: adds a row cap and a start/end date range. A vendor-specific subclass may
     * build this query with a database row limit.
     */
    public List selectUnassignedByGroup(UserInfo info, 
            String groupId, 
            String status, 
            String userText, 
            String codeDesc, 
            long max, 
            Date startdate, 
            Date enddate) throws SQLException;
    public List selectUnassignedByGroup(Connection connection, UserInfo info, 
            String groupId, 
            String status, 
            String userText, 
            String codeDesc, 
            long max, 
            Date startdate, 
            Date enddate) throws SQLException;
    public List selectUnassignedBySearchId(UserInfo info, long searchId)
            throws SQLException;
    public List selectUnassignedBySearchId(Connection connection, UserInfo info, 
            long searchId) throws SQLException;
    
    /**
     * The AlertFilterSettings overload narrows this summary query further.
     */
    public List selectUnassignedSummaryByGroup(UserInfo info, String groupId) 
            throws SQLException;
    public List selectUnassignedSummaryByGroup(Connection connection, 
            UserInfo info, String groupId) throws SQLException;
    public List selectUnassignedSummaryByGroup(UserInfo info, String groupId, 
            AlertFilterSettings settings) throws SQLException;
    public List selectUnassignedSummaryByGroup(Connection connection, 
            UserInfo info, String groupId, AlertFilterSettings settings) throws SQLException;
    
    public List selectBySearchId(UserInfo info, long searchId)
            throws SQLException;
    public List selectBySearchId(Connection connection, UserInfo info, 
            long searchId) throws SQLException;
            
    /**
     * Writes the fields of an existing record from the given value object; create is the insert
     * path.
     */
    void store(UserInfo info, SearchResultVO vo) throws SQLException;
    void store(Connection connection, UserInfo info, SearchResultVO vo) 
            throws SQLException;
    
    /**
     * Changes only the status of the record with this id.
     */
    void updateStatus(UserInfo info, long id, String status) throws SQLException;
    void updateStatus(Connection connection, UserInfo info, long id, String status) 
            throws SQLException;
}
