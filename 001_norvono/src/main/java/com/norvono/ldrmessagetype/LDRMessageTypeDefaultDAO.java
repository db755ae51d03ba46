/*
 * Reads every row of ldr_message_type into a list of doc_type Strings, sorted by doc_type. Getting
 * and releasing the connection is left to the DAO superclass, so the same query works on a
 * caller's connection or on one the DAO obtains itself.
 */
package com.norvono.ldrmessagetype;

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
 * Default implementation of the LDRMessageTypeDAO interface.
 */
public class LDRMessageTypeDefaultDAO extends DAO implements LDRMessageTypeDAO {

    public LDRMessageTypeDefaultDAO() {
        super();
    }

    public LDRMessageTypeDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public List selectDocTypes(UserInfo userInfo) throws SQLException {
        // Passes null as the connection, leaving getConnection in the superclass to supply one.
        return selectDocTypes(null, userInfo);
    }

    public List selectDocTypes(Connection connection, UserInfo userInfo) throws SQLException {
        // An empty table gives an empty list, never null.
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = getConnection(connection, userInfo);
            ps = conn.prepareStatement("SELECT doc_type FROM ldr_message_type ORDER BY doc_type");
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(rs.getString("doc_type"));
            }
        } finally {
            // Runs even when the query throws, and receives the caller's connection alongside the
            // one used. A failure still propagates as SQLException.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
