/*
 * Reads entity numbers from vis_entity_number, joins number_type for the type name, and maps each
 * row to a NumberInfo. Every query starts from the shared SELECT_INFO text and appends its own
 * conditions. The query for a list of entity states is built by
 * EntityResolutionEntityStateDefaultDAO. Each public method has an overload that passes a null
 * connection. Each query takes its connection from getConnection and hands connection, statement
 * and result set to closeDB in a finally block, so that step runs even when the query throws.
 * toInfo turns a row into a NumberInfo and clears its dirty flag.
 */
package com.norvono.number;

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
 * Default implementation of the NumberDAO interface: reads vis_entity_number joined with
 * number_type for the type name.
 */
public class NumberDefaultDAO extends DAO implements NumberDAO {

    /**
     * The text ends with the join condition inside WHERE, so each query adds further conditions
     * with AND. Its columns use the alias n, which is also the alias handed to
     * prepareByEntityStateList.
     */
    private static final String SELECT_INFO =
        "SELECT n.num_id, n.dsrc_acct_id, n.num_type_id, n.entity_id, n.num_value, n.num_location,"
        + " n.num_hash, n.valid_from_dt, n.valid_thru_dt, n.sys_create_dt, n.sys_lstupd_dt,"
        + " n.sys_delete_dt, n.sys_delete_stat, n.qc_stat, t.num_type"
        + " FROM vis_entity_number n, number_type t WHERE n.num_type_id = t.num_type_id";

    public NumberDefaultDAO() {
        super();
    }

    public NumberDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public List selectInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException {
        return selectInfoByEntityId(null, userInfo, entityId);
    }

    public List selectInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException {
        List list = new ArrayList();
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            // Only rows with no delete date are kept, ordered by type id and then value; for
            // example type 1 "555" comes before type 1 "777", which comes before type 2 "A1".
            ps = con.prepareStatement(SELECT_INFO + " AND n.entity_id = ? AND n.sys_delete_dt IS NULL"
                + " ORDER BY n.num_type_id, n.num_value");
            ps.setLong(1, entityId);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(toInfo(rs));
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return list;
    }

    public List selectInfoByEntityStateList(UserInfo userInfo, List entityStates) throws SQLException {
        return selectInfoByEntityStateList(null, userInfo, entityStates);
    }

    /**
     * One SELECT per entity state, joined by UNION: the numbers of the state's account created on
     * or before its er_date and not deleted by then.
     */
    public List selectInfoByEntityStateList(Connection connection, UserInfo userInfo, List entityStates) throws SQLException {
        List list = new ArrayList();
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            // The builder gets the base query, the alias of its number table and the ordering
            // columns. executeQuery follows directly, so any parameters the statement needs are
            // bound by the builder.
            ps = EntityResolutionEntityStateDefaultDAO.prepareByEntityStateList(con, SELECT_INFO, "n", "num_type_id, num_value", entityStates);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(toInfo(rs));
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return list;
    }

    public NumberInfo selectInfoById(UserInfo userInfo, long numberId) throws SQLException {
        return selectInfoById(null, userInfo, numberId);
    }

    public NumberInfo selectInfoById(Connection connection, UserInfo userInfo, long numberId) throws SQLException {
        NumberInfo info = null;
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            // There is no sys_delete_dt condition here, so a deleted number is still found by its
            // id.
            ps = con.prepareStatement(SELECT_INFO + " AND n.num_id = ?");
            ps.setLong(1, numberId);
            rs = ps.executeQuery();
            // Only the first row is mapped; info stays null when no row matches.
            if (rs.next()) {
                info = toInfo(rs);
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return info;
    }

    private NumberInfo toInfo(ResultSet rs) throws SQLException {
        // hist_stat is not among the selected columns, so histStat is always 0 here. qc_stat and
        // num_type_id read as 0 when they are SQL NULL, because getShort returns 0 for NULL.
        NumberInfo info = new NumberInfo(rs.getLong("num_id"),
                                         rs.getLong("dsrc_acct_id"),
                                         rs.getShort("num_type_id"),
                                         (short) 0,
                                         rs.getLong("entity_id"),
                                         rs.getString("num_value"),
                                         rs.getString("num_location"),
                                         rs.getString("num_hash"),
                                         rs.getTimestamp("valid_from_dt"),
                                         rs.getTimestamp("valid_thru_dt"),
                                         rs.getTimestamp("sys_create_dt"),
                                         rs.getTimestamp("sys_lstupd_dt"),
                                         rs.getTimestamp("sys_delete_dt"),
                                         rs.getString("sys_delete_stat"),
                                         rs.getShort("qc_stat"),
                                         rs.getString("num_type"));
        // A freshly read object matches its row.
        info.setDirtyFlag(false);
        return info;
    }
}
