/*
 * Reads conflict_rules rows into ConflictRuleVO objects made of an id, a description and a
 * severity. load appends a WHERE on the id and keeps the first row, while selectAll appends an
 * ORDER BY and binds nothing. Both go through select, which binds an array of parameters in order
 * and closes resources through closeDB in a finally block. Forms without a Connection pass null to
 * the connection form.
 */
package com.norvono.conflictrule;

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
 * Default implementation of the ConflictRuleDAO interface.
 */
public class ConflictRuleDefaultDAO extends DAO implements ConflictRuleDAO {

    private static final String SELECT = "SELECT conflict_rules_id, conflict_rules_desc, conflict_rules_sev FROM conflict_rules";

    public ConflictRuleDefaultDAO() {
        super();
    }

    public ConflictRuleDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public ConflictRuleVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public ConflictRuleVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // Parameters travel in an array so select can bind any number of them; the id is boxed for
        // setObject.
        List list = select(connection, userInfo, SELECT + " WHERE conflict_rules_id = ?", new Object[] {Long.valueOf(id)});
        return list.isEmpty() ? null : (ConflictRuleVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // An empty array rather than null, because select reads parameters.length.
        return select(connection, userInfo, SELECT + " ORDER BY conflict_rules_id", new Object[] {});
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
            // JDBC positions start at 1, so element 0 binds the first placeholder.
            for (int i = 0; i < parameters.length; i++) {
                ps.setObject(i + 1, parameters[i]);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new ConflictRuleVO(rs.getLong("conflict_rules_id"), rs.getString("conflict_rules_desc"),
                        rs.getString("conflict_rules_sev")));
            }
        } finally {
            // Runs even when the query throws, and receives both the caller's connection and the
            // one used.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
