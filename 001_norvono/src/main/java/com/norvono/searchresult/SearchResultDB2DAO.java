/*
 * Supplies the DB2-specific form of the unassigned-by-group query on top of
 * SearchResultDefaultDAO, using FETCH FIRST n ROWS ONLY to cap the rows. The method builds and
 * binds a PreparedStatement and returns it unexecuted. It chooses one of two SQL shapes depending
 * on whether the status counts as pending.
 */
package com.norvono.searchresult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * DB2 specific data access for search result records.
 */
public final class SearchResultDB2DAO extends SearchResultDefaultDAO {
    public SearchResultDB2DAO() {
    }
    
    /**
     * Hands the data source name and DataSource to the superclass unchanged.
     */
    public SearchResultDB2DAO(String dataSourceName, DataSource ds) {
        super (dataSourceName, ds);
    }
    
    /**
     * Builds the unassigned-by-group query with a DB2 row limit. A null or
     * pending status selects rows whose status is not set.
     */
    public PreparedStatement selectUnassignedByGroup_CreateDBVendorSpecificQueryAndStatement(
            String groupId,
            String status,
            String priority,
            String codeDesc,
            long max,
            Date startDate,
            Date endDate,
            Connection connection) throws SQLException {
        
        // Assigned in exactly one branch below. The caller owns the returned statement and must
        // execute and close it.
        PreparedStatement ps;
        
        // The status is compared case-insensitively with the PENDING entry of the
        // resource/easVisualizer bundle. If the bundle or key is missing, getBundle or getString
        // throws MissingResourceException. A null or pending status takes the else branch.
        if (status != null && !status.equalsIgnoreCase(ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING"))) {
            // max is appended into the SQL text rather than bound, so max 50 yields FETCH FIRST 50
            // ROWS ONLY. priority is matched against the user_text_1 column.
            ps = connection.prepareStatement(
                new StringBuffer()
                    .append("SELECT * FROM vis_maa_unasgn_det")
                    .append(" WHERE search_group = ?")
                    .append(" AND       status = ?")
                    .append(" AND       ? <= SYS_CREATE_DT")
                    .append(" AND       SYS_CREATE_DT <= ?")
                    .append(" AND       code_desc = ?")
                    .append(" AND ").append(getStringWhereClause("user_text_1", priority))
                    .append(" ").append("FETCH FIRST ").append(max).append(" ROWS ONLY")
                    .toString());
            ps.setString(1, groupId);
            ps.setString(2, status);
            // Both date bounds are inclusive. startDate and endDate must be non-null, or getTime
            // throws NullPointerException.
            ps.setTimestamp(3, new Timestamp(startDate.getTime()));
            ps.setTimestamp(4, new Timestamp(endDate.getTime()));
            ps.setString(5, codeDesc);
            // Parameter 6 is bound only for a non-empty priority, so the clause from
            // getStringWhereClause must hold a placeholder in exactly that case.
            if (priority != null && priority.length() > 0) ps.setString(6, priority);
        }
        else {
            // Tests status IS NULL instead of binding it, so every later parameter index shifts
            // down by one.
            ps = connection.prepareStatement(
                new StringBuffer()
                    .append("SELECT * FROM vis_maa_unasgn_det")
                    .append(" WHERE search_group = ?")
                    .append(" AND       status IS NULL")
                    .append(" AND       ? <= SYS_CREATE_DT")
                    .append(" AND       SYS_CREATE_DT <= ?")
                    .append(" AND       code_desc = ?")
                    .append(" AND ").append(getStringWhereClause("user_text_1", priority))
                    .append(" ").append("FETCH FIRST ").append(max).append(" ROWS ONLY")
                    .toString());
            ps.setString(1, groupId);
            ps.setTimestamp(2, new Timestamp(startDate.getTime()));
            ps.setTimestamp(3, new Timestamp(endDate.getTime()));
            ps.setString(4, codeDesc);
            // Here priority is parameter 5, because this branch binds no status.
            if (priority != null && priority.length() > 0) ps.setString(5, priority);
        }
        
        return ps;
    }        
}
