/*
 * Reads activity codes from app_activity_codes through one private select helper. Each overload
 * without a Connection passes null to its twin. load narrows the query to one id and returns the
 * first row or null, and findById reduces that result to the id or -1. The list queries add an
 * ordering. The helper gets its connection from the DAO base class, binds at most one parameter,
 * maps each row to a value object marked as matching its row, and in finally hands closeDB both
 * the caller's connection and the one it actually used.
 */
package com.norvono.appactivitycode;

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
 * Default implementation of the AppActivityCodeDAO interface.
 */
public class AppActivityCodeDefaultDAO extends DAO implements AppActivityCodeDAO {

    /**
     * This column list is shared by every query, and the helper reads the columns back by these
     * same names, so a renamed column has to change in both places.
     */
    private static final String SELECT = "SELECT act_code_id, source_type, act_code, act_desc, act_status_code, "
            + "rec_stat, sys_create_dt, sys_lstupd_dt, sys_lstupd_us FROM app_activity_codes";

    public AppActivityCodeDefaultDAO() {
        super();
    }

    public AppActivityCodeDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public long findById(UserInfo userInfo, long id) throws SQLException {
        return findById(null, userInfo, id);
    }

    public long findById(Connection connection, UserInfo userInfo, long id) throws SQLException {
        AppActivityCodeVO vo = load(connection, userInfo, id);
        return vo != null ? vo.getId() : -1;
    }

    public AppActivityCodeVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public AppActivityCodeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // If more than one row matched, only the first one in the list is returned.
        List list = select(connection, userInfo, SELECT + " WHERE act_code_id = ?", Long.valueOf(id));
        return list.isEmpty() ? null : (AppActivityCodeVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // Passing null as the parameter makes the helper skip binding, which fits a statement that
        // has no placeholder.
        return select(connection, userInfo, SELECT + " ORDER BY source_type, act_code_id", null);
    }

    public List selectBySourceType(UserInfo userInfo, String sourceType) throws SQLException {
        return selectBySourceType(null, userInfo, sourceType);
    }

    public List selectBySourceType(Connection connection, UserInfo userInfo, String sourceType) throws SQLException {
        return select(connection, userInfo, SELECT + " WHERE source_type = ? ORDER BY act_code_id", sourceType);
    }

    /**
     * Runs sql with at most one parameter and returns one AppActivityCodeVO a row.
     */
    private List select(Connection connection, UserInfo userInfo, String sql, Object parameter) throws SQLException {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection(connection, userInfo);
            ps = conn.prepareStatement(sql);
            if (parameter != null) {
                // setObject takes a Long for the id query and a String for the source-type query,
                // so one helper serves both.
                ps.setObject(1, parameter);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                AppActivityCodeVO vo = new AppActivityCodeVO(rs.getLong("act_code_id"), rs.getString("source_type"),
                        rs.getString("act_code"), rs.getString("act_desc"), rs.getString("act_status_code"),
                        rs.getString("rec_stat"), rs.getTimestamp("sys_create_dt"), rs.getTimestamp("sys_lstupd_dt"),
                        rs.getString("sys_lstupd_us"));
                // The object was just filled from its row, so it is marked as matching the
                // database before it is returned.
                vo.dirtyFlag = false;
                list.add(vo);
            }
        } finally {
            // Runs on success and on failure, so the statement and result set are released even if
            // mapping a row throws.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
