/*
 * Reads system_param rows into SystemParamVO objects. Every public method ends in the private
 * select, which binds the parameters, runs the query and builds one value object per row. The
 * forms without a connection pass null as the connection to their connection-taking form. Each
 * single-row lookup returns the first row of the list, or null when the list is empty.
 */
package com.norvono.systemparam;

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
 * Default implementation of the SystemParamDAO interface.
 */
public class SystemParamDefaultDAO extends DAO implements SystemParamDAO {

    /**
     * Shared column list; each query appends only its WHERE or ORDER BY clause, so the column
     * names read in select must match these.
     */
    private static final String SELECT = "SELECT sys_param_id, param_group, param_code, current_value FROM system_param";

    public SystemParamDefaultDAO() {
        super();
    }

    public SystemParamDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public SystemParamVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public SystemParamVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // The id is boxed to a Long because select binds every parameter with setObject.
        List list = select(connection, userInfo, SELECT + " WHERE sys_param_id = ?", new Object[] {Long.valueOf(id)});
        return list.isEmpty() ? null : (SystemParamVO) list.get(0);
    }

    public SystemParamVO loadByGroupAndCode(UserInfo userInfo, String group, String code) throws SQLException {
        return loadByGroupAndCode(null, userInfo, group, code);
    }

    public SystemParamVO loadByGroupAndCode(Connection connection, UserInfo userInfo, String group, String code) throws SQLException {
        // If several rows share a group and code, only the first row the database returns is used.
        List list = select(connection, userInfo, SELECT + " WHERE param_group = ? AND param_code = ?", new Object[] {group, code});
        return list.isEmpty() ? null : (SystemParamVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // Sorted by group and then code; the empty parameter array means the binding loop in
        // select does nothing.
        return select(connection, userInfo, SELECT + " ORDER BY param_group, param_code", new Object[] {});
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
            for (int i = 0; i < parameters.length; i++) {
                // JDBC parameter indices start at 1, so array element i goes to placeholder i + 1.
                ps.setObject(i + 1, parameters[i]);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new SystemParamVO(rs.getLong("sys_param_id"), rs.getString("param_group"), rs.getString("param_code"),
                        rs.getString("current_value")));
            }
        } finally {
            // closeDB gets both the caller's connection and the one actually used, and it runs
            // even when the query throws.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
