/*
 * Reads entity_type rows through JDBC and turns each one into an EntityTypeVO. Every public lookup
 * adds a WHERE or ORDER BY clause to the shared SELECT and hands it, with its bind values, to the
 * private select. That method does all the connection, statement and result set work. The forms
 * without a Connection pass null on to the forms that take one, and the Connection argument goes
 * unchanged to the inherited getConnection and closeDB.
 */
package com.norvono.entitytype;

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
 * Default implementation of the EntityTypeDAO interface.
 */
public class EntityTypeDefaultDAO extends DAO implements EntityTypeDAO {

    /**
     * The column names here are the ones select reads from each row; callers append their clause
     * after the table name.
     */
    private static final String SELECT = "SELECT entity_type_id, entity_type_code, entity_type_desc FROM entity_type";

    public EntityTypeDefaultDAO() {
        super();
    }

    public EntityTypeDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public EntityTypeVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public EntityTypeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // The id is boxed so it can travel in the Object[] of bind values; an empty result gives
        // null, otherwise the first row is returned.
        List list = select(connection, userInfo, SELECT + " WHERE entity_type_id = ?", new Object[] {Long.valueOf(id)});
        return list.isEmpty() ? null : (EntityTypeVO) list.get(0);
    }

    public EntityTypeVO loadByCode(UserInfo userInfo, String code) throws SQLException {
        return loadByCode(null, userInfo, code);
    }

    public EntityTypeVO loadByCode(Connection connection, UserInfo userInfo, String code) throws SQLException {
        List list = select(connection, userInfo, SELECT + " WHERE entity_type_code = ?", new Object[] {code});
        return list.isEmpty() ? null : (EntityTypeVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // The parameter array is empty, so nothing is bound, and rows come back in ascending id
        // order.
        return select(connection, userInfo, SELECT + " ORDER BY entity_type_id", new Object[] {});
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
            // JDBC parameter indexes start at 1, so element i binds to placeholder i + 1.
            for (int i = 0; i < parameters.length; i++) {
                ps.setObject(i + 1, parameters[i]);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new EntityTypeVO(rs.getLong("entity_type_id"), rs.getString("entity_type_code"),
                        rs.getString("entity_type_desc")));
            }
        } finally {
            // This runs in finally, so the statement and result set reach closeDB even when
            // preparing or executing the query throws.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
