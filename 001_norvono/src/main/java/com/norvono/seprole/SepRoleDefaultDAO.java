/*
 * Reads roles together with their role descriptions and turns each row into a SepRoleInfo. Both
 * queries start from SELECT_INFO, which joins each role to its role code. The entity query appends
 * an entity filter and keeps only undeleted rows, sorted by description. The entity-state query
 * leaves building the statement to EntityResolutionEntityStateDefaultDAO.prepareByEntityStateList.
 * The overloads without a Connection pass null to their connection-taking versions, and each query
 * hands the caller's connection to getConnection and closeDB.
 */
package com.norvono.seprole;

import com.norvono.dao.DAO;
import com.norvono.entityresolutionentitystate.EntityResolutionEntityStateDefaultDAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Default implementation of the SepRoleDAO interface: reads sep_role joined with role_code for
 * the role description.
 */
public class SepRoleDefaultDAO extends DAO implements SepRoleDAO
{
    /**
     * Ends in a WHERE clause with one condition, so callers append further conditions starting
     * with AND.
     */
    private static final String SELECT_INFO = "SELECT r.role_id, r.dsrc_acct_id, r.entity_id, r.role_code_id,"
        + " r.sys_create_dt, r.sys_delete_dt, c.role_desc"
        + " FROM sep_role r, role_code c WHERE r.role_code_id = c.role_code_id";

    public SepRoleDefaultDAO()
    {
        super();
    }

    public SepRoleDefaultDAO(String dataSourceName, DataSource dataSource)
    {
        super(dataSourceName, dataSource);
    }

    public List selectInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException
    {
        return selectInfoByEntityId(null, userInfo, entityId);
    }

    public List selectInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException
    {
        List list = new ArrayList();
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            // Keeps only rows with no sys_delete_dt, sorted by role description; an entity with no
            // such roles gives an empty list.
            ps = con.prepareStatement(SELECT_INFO + " AND r.entity_id = ? AND r.sys_delete_dt IS NULL"
                + " ORDER BY c.role_desc");
            ps.setLong(1, entityId);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(toInfo(rs));
            }
        } finally {
            // Runs when the query fails as well, so the statement and result set reach closeDB on
            // every path.
            closeDB(connection, con, ps, rs);
        }
        return list;
    }

    public List selectInfoByEntityStateList(UserInfo userInfo, List entityStates) throws SQLException
    {
        return selectInfoByEntityStateList(null, userInfo, entityStates);
    }

    /**
     * One SELECT per entity state, joined by UNION: the roles of the state's account created on or
     * before its er_date and not deleted by then.
     */
    public List selectInfoByEntityStateList(Connection connection, UserInfo userInfo, List entityStates) throws SQLException
    {
        List list = new ArrayList();
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            // Passes the base query together with the table alias "r" and the sort column
            // "role_desc".
            ps = EntityResolutionEntityStateDefaultDAO.prepareByEntityStateList(con, SELECT_INFO, "r", "role_desc", entityStates);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(toInfo(rs));
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return list;
    }

    private static SepRoleInfo toInfo(ResultSet rs) throws SQLException
    {
        // role_code_id is read as a short to match SepRoleVO; the timestamps are Dates and are
        // wrapped again by the constructor.
        return new SepRoleInfo(rs.getLong("role_id"),
                               rs.getLong("dsrc_acct_id"),
                               rs.getLong("entity_id"),
                               rs.getShort("role_code_id"),
                               rs.getTimestamp("sys_create_dt"),
                               rs.getTimestamp("sys_delete_dt"),
                               rs.getString("role_desc"));
    }
}
