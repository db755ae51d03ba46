/*
 * Reads and writes dqm_generic rows, one row for each triple of column name, type id and value.
 * create inserts a full row, load reads the row for a triple, store updates its reason, status and
 * last-update stamp, and remove deletes it. KEY and setKey share the where clause and its
 * bindings, so every keyed statement binds the triple in the same order. The user written is the
 * UserInfo's user name, or the VO's own user when no UserInfo is given.
 */
package com.norvono.dqmgeneric;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.sql.DataSource;

/**
 * Default implementation of the DQMGenericDAO interface: the dqm_generic table, keyed by column
 * name, type id and value.
 */
public class DQMGenericDefaultDAO extends DAO implements DQMGenericDAO {

    /**
     * Three placeholders, always bound by setKey as column name, type id, then value.
     */
    private static final String KEY = " WHERE column_name = ? AND type_id = ? AND generic_value = ?";

    public DQMGenericDefaultDAO() {
        super();
    }

    public DQMGenericDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public void create(UserInfo userInfo, DQMGenericVO vo) throws SQLException {
        create(null, userInfo, vo);
    }

    public void create(Connection connection, UserInfo userInfo, DQMGenericVO vo) throws SQLException {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = getConnection(connection, userInfo);
            ps = con.prepareStatement("INSERT INTO dqm_generic (column_name, type_id, generic_value, reason,"
                + " generic_stat, sys_create_dt, sys_create_us, sys_lstupd_dt, sys_lstupd_us)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
            // One timestamp serves both the create and last-update columns, so a new row starts
            // with equal dates.
            Timestamp now = new Timestamp(System.currentTimeMillis());
            // With a null UserInfo the VO's creator is written to both user columns; the entity
            // bean always passes null, so the VO must carry that name.
            String user = (userInfo == null) ? vo.getSysCreateUser() : userInfo.getUserName();
            ps.setString(1, vo.getColumnName());
            ps.setString(2, vo.getTypeId());
            ps.setString(3, vo.getValue());
            ps.setString(4, vo.getReason());
            ps.setString(5, vo.getStatus());
            ps.setTimestamp(6, now);
            ps.setString(7, user);
            ps.setTimestamp(8, now);
            ps.setString(9, user);
            ps.executeUpdate();
        } finally {
            // There is no result set to close, so null is passed in its place.
            closeDB(connection, con, ps, null);
        }
    }

    public DQMGenericVO load(UserInfo userInfo, String columnName, String typeId, String value) throws SQLException {
        return load(null, userInfo, columnName, typeId, value);
    }

    public DQMGenericVO load(Connection connection, UserInfo userInfo, String columnName, String typeId, String value) throws SQLException {
        DQMGenericVO vo = null;
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            // SELECT * is read by column name below, so column order does not matter, but a
            // renamed column makes getString or getTimestamp throw.
            ps = con.prepareStatement("SELECT * FROM dqm_generic" + KEY);
            setKey(ps, 1, columnName, typeId, value);
            rs = ps.executeQuery();
            // Only the first row is read; with no row the method returns null.
            if (rs.next()) {
                vo = new DQMGenericVO(rs.getString("column_name"),
                                      rs.getString("type_id"),
                                      rs.getString("generic_value"),
                                      rs.getString("reason"),
                                      rs.getString("generic_stat"),
                                      rs.getTimestamp("sys_create_dt"),
                                      rs.getString("sys_create_us"),
                                      rs.getTimestamp("sys_lstupd_dt"),
                                      rs.getString("sys_lstupd_us"));
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return vo;
    }

    public void remove(UserInfo userInfo, String columnName, String typeId, String value) throws SQLException {
        remove(null, userInfo, columnName, typeId, value);
    }

    public void remove(Connection connection, UserInfo userInfo, String columnName, String typeId, String value) throws SQLException {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = getConnection(connection, userInfo);
            ps = con.prepareStatement("DELETE FROM dqm_generic" + KEY);
            setKey(ps, 1, columnName, typeId, value);
            // The affected row count is not read, so removing a triple that has no row passes
            // without error.
            ps.executeUpdate();
        } finally {
            closeDB(connection, con, ps, null);
        }
    }

    public void store(UserInfo userInfo, DQMGenericVO vo) throws SQLException {
        store(null, userInfo, vo);
    }

    public void store(Connection connection, UserInfo userInfo, DQMGenericVO vo) throws SQLException {
        Connection con = null;
        PreparedStatement ps = null;
        try {
            con = getConnection(connection, userInfo);
            // Only reason, status and the last-update stamp change; the key columns and create
            // stamp keep their inserted values.
            ps = con.prepareStatement("UPDATE dqm_generic SET reason = ?, generic_stat = ?, sys_lstupd_dt = ?,"
                + " sys_lstupd_us = ?" + KEY);
            ps.setString(1, vo.getReason());
            ps.setString(2, vo.getStatus());
            ps.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            // Without a UserInfo the VO's last-update user is written.
            ps.setString(4, (userInfo == null) ? vo.getSysLastUpdateUser() : userInfo.getUserName());
            // The key starts at 5 because the four SET values take placeholders 1 to 4: column
            // name at 5, type id at 6, value at 7.
            setKey(ps, 5, vo.getColumnName(), vo.getTypeId(), vo.getValue());
            // If no row matches the triple, nothing is written and no error is raised.
            ps.executeUpdate();
        } finally {
            closeDB(connection, con, ps, null);
        }
    }

    /**
     * first is the index of the column name; type id and value take the next two positions.
     */
    private static void setKey(PreparedStatement ps, int first, String columnName, String typeId, String value)
        throws SQLException {
        ps.setString(first, columnName);
        ps.setString(first + 1, typeId);
        ps.setString(first + 2, value);
    }
}
