/*
 * Reads dsrc_code rows into DataSourceCodeVO objects, either the one row with a given id or every
 * row ordered by code. Each public method builds its query from the shared SELECT column list and
 * hands it, with its parameters, to select, which binds them, runs the query and maps each row.
 * The forms without a connection pass null as the connection to the connection-taking forms.
 */
package com.norvono.datasourcecode;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Default implementation of the DataSourceCodeDAO interface.
 */
public class DataSourceCodeDefaultDAO extends DAO implements DataSourceCodeDAO {

    /**
     * Lists only the columns the row mapper reads; each caller appends its own WHERE or ORDER BY
     * clause to it.
     */
    private static final String SELECT = "SELECT dsrc_id, dsrc_code, dsrc_desc, search_flag, rec_stat, sys_create_dt, sys_lstupd_dt, sys_lstupd_us FROM dsrc_code";

    public DataSourceCodeDefaultDAO() {
        super();
    }

    public DataSourceCodeDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public DataSourceCodeVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public DataSourceCodeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // The id is bound as a Long to the single placeholder. An id with no row gives an empty
        // list and so null; if several rows matched, only the first would be returned.
        List list = select(connection, userInfo, SELECT + " WHERE dsrc_id = ?", new Object[] {Long.valueOf(id)});
        return list.isEmpty() ? null : (DataSourceCodeVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // The parameter array is empty, so the bind loop in select does nothing.
        return select(connection, userInfo, SELECT + " ORDER BY dsrc_code", new Object[] {});
    }

    /**
     * Runs sql with the given parameters and returns one value object a row.
     */
    private List select(Connection connection, UserInfo userInfo, String sql, Object[] parameters)
            throws SQLException {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection(connection, userInfo);
            ps = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, so element i goes to position i + 1; for load,
            // the id at index 0 binds to placeholder 1.
            for (int i = 0; i < parameters.length; i++) {
                ps.setObject(i + 1, parameters[i]);
            }
            rs = ps.executeQuery();
            // Each row becomes one value object; the zeros and nulls passed between the read
            // columns fill the constructor's setting positions, in the VO's argument order.
            while (rs.next()) {
                // The settings the program never reads are not columns of the table.
                list.add(new DataSourceCodeVO(rs.getLong("dsrc_id"), rs.getString("dsrc_code"), rs.getString("dsrc_desc"),
                        (short) 0, 0L, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, rs.getInt("search_flag"),
                        (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, rs.getString("rec_stat"),
                        rs.getTimestamp("sys_create_dt"), rs.getTimestamp("sys_lstupd_dt"), rs.getString("sys_lstupd_us"),
                        null, (short) 0, (short) 0, 0L, (short) 0, null));
            }
        } finally {
            // Runs in finally, so the statement and result set reach closeDB even when preparing
            // or executing throws; the caller's connection is passed along too.
            closeDB(connection, conn, ps, rs);
        }
        // With no matching rows the list is empty, never null.
        return list;
    }
}
