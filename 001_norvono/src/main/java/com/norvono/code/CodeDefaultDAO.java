/*
 * Reads codes rows into CodeVO objects. The shared SELECT already filters by code type. load adds
 * a filter on the code, and selectByType adds an active-record filter and an ordering. Both go
 * through select, which binds one or two string parameters and closes resources through closeDB in
 * a finally block. Forms without a Connection pass null to the connection form.
 */
package com.norvono.code;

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
 * Default implementation of the CodeDAO interface.
 */
public class CodeDefaultDAO extends DAO implements CodeDAO {

    /**
     * The text ends in a WHERE with the code type placeholder, so any appended text must start
     * with AND or ORDER BY.
     */
    private static final String SELECT = "SELECT code_type, code, code_desc, rec_stat, sys_create_dt, "
            + "sys_lstupd_dt, sys_lstupd_us FROM codes WHERE code_type = ?";

    public CodeDefaultDAO() {
        super();
    }

    public CodeDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public CodeVO load(UserInfo userInfo, String codeType, String code) throws SQLException {
        return load(null, userInfo, codeType, code);
    }

    public CodeVO load(Connection connection, UserInfo userInfo, String codeType, String code) throws SQLException {
        // With no matching row the result is null; if several rows matched, the first would be
        // returned.
        List list = select(connection, userInfo, SELECT + " AND code = ?", codeType, code);
        return list.isEmpty() ? null : (CodeVO) list.get(0);
    }

    public List selectByType(UserInfo userInfo, String codeType) throws SQLException {
        return selectByType(null, userInfo, codeType);
    }

    public List selectByType(Connection connection, UserInfo userInfo, String codeType) throws SQLException {
        // A null code makes select bind only the first placeholder, which matches this text since
        // it has one. Only rows with rec_stat 'A' are returned, sorted by code.
        return select(connection, userInfo, SELECT + " AND rec_stat = 'A' ORDER BY code", codeType, null);
    }

    /**
     * Runs sql with the code type and, when not null, the code as parameters.
     */
    private List select(Connection connection, UserInfo userInfo, String sql, String codeType, String code)
            throws SQLException {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection(connection, userInfo);
            ps = conn.prepareStatement(sql);
            // Position 1 is always the code type; the code, when given, takes position 2, as in
            // the SQL that load builds.
            ps.setString(1, codeType);
            if (code != null) {
                ps.setString(2, code);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new CodeVO(rs.getString("code_type"), rs.getString("code"), rs.getString("code_desc"),
                        rs.getString("rec_stat"), rs.getTimestamp("sys_create_dt"), rs.getTimestamp("sys_lstupd_dt"),
                        rs.getString("sys_lstupd_us")));
            }
        } finally {
            // Runs even when the query throws, and receives both the caller's connection and the
            // one used.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
