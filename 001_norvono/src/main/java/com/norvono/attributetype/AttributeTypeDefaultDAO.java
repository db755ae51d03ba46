/*
 * Reads attr_type rows into AttributeTypeVO objects. Both public operations build on one SELECT
 * text: load appends a WHERE on the id and keeps the first row, and selectAll appends an ORDER BY.
 * Both delegate to select, which binds the optional parameter, maps each row and hands everything
 * to closeDB in a finally block. The forms without a Connection pass null, which the interface
 * describes as the form that opens its own connection.
 */
package com.norvono.attributetype;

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
 * Default implementation of the AttributeTypeDAO interface.
 */
public class AttributeTypeDefaultDAO extends DAO implements AttributeTypeDAO {

    /**
     * Shared column list ending with the table name, so callers can append their own WHERE or
     * ORDER BY clause.
     */
    private static final String SELECT = "SELECT attr_type_id, attr_type, attr_desc, attr_class, data_type, "
            + "match_level, rec_stat, sys_create_dt, sys_lstupd_dt, sys_lstupd_us, keep_history, attr_display_level "
            + "FROM attr_type";

    public AttributeTypeDefaultDAO() {
        super();
    }

    public AttributeTypeDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public AttributeTypeVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public AttributeTypeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // The id is boxed so select can bind it with setObject; when no row matches, the list is
        // empty and the result is null.
        List list = select(connection, userInfo, SELECT + " WHERE attr_type_id = ?", Long.valueOf(id));
        return list.isEmpty() ? null : (AttributeTypeVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // A null parameter tells select to bind nothing, which matches this text since it has no
        // placeholder.
        return select(connection, userInfo, SELECT + " ORDER BY attr_type_id", null);
    }

    /**
     * Runs sql with at most one parameter and returns one AttributeTypeVO a row. A NULL display
     * level reads as AttributeTypeVO.DEFAULT_DISPLAY_VALUE.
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
                ps.setObject(1, parameter);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                // getInt returns 0 for NULL, so only wasNull tells a stored 0 apart from a missing
                // level.
                int displayLevel = rs.getInt("attr_display_level");
                if (rs.wasNull()) {
                    displayLevel = AttributeTypeVO.DEFAULT_DISPLAY_VALUE;
                }
                AttributeTypeVO vo = new AttributeTypeVO(rs.getShort("attr_type_id"), rs.getString("attr_type"),
                        rs.getString("attr_desc"), rs.getString("attr_class"), rs.getString("data_type"),
                        rs.getLong("match_level"), rs.getString("rec_stat"), rs.getTimestamp("sys_create_dt"),
                        rs.getTimestamp("sys_lstupd_dt"), rs.getString("sys_lstupd_us"), rs.getString("keep_history"),
                        displayLevel);
                // The dirty state set by the constructor is cleared, as the values match the row
                // just read.
                vo.dirtyFlag = false;
                list.add(vo);
            }
        } finally {
            // closeDB receives the caller's connection and the one actually used, in that order,
            // and runs even when the query throws.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
