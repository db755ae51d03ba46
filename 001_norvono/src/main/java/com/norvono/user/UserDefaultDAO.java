/*
 * Reads and updates app_user rows as UserVO objects. Every lookup ends in the private select,
 * which binds the parameters, builds one UserVO per row and clears its dirtyFlag. store writes
 * back only users whose dirtyFlag is set, and clears the flag once the update has run. The forms
 * without a connection pass null to the connection-taking form.
 */
package com.norvono.user;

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
 * Default implementation of the UserDAO interface.
 */
public class UserDefaultDAO extends DAO implements UserDAO {

    /**
     * Shared column list; the lookups append only their WHERE or ORDER BY clause, and select reads
     * these column names.
     */
    private static final String SELECT = "SELECT user_id, user_name, user_password, db_login_flag, preferences FROM app_user";

    public UserDefaultDAO() {
        super();
    }

    public UserDefaultDAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public UserVO load(UserInfo userInfo, long id) throws SQLException {
        return load(null, userInfo, id);
    }

    public UserVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
        // The id is boxed so that select can bind it with setObject.
        List list = select(connection, userInfo, SELECT + " WHERE user_id = ?", new Object[] {Long.valueOf(id)});
        return list.isEmpty() ? null : (UserVO) list.get(0);
    }

    public UserVO loadByNameAndPassword(UserInfo userInfo, String name, String password) throws SQLException {
        return loadByNameAndPassword(null, userInfo, name, password);
    }

    public UserVO loadByNameAndPassword(Connection connection, UserInfo userInfo, String name, String password) throws SQLException {
        // Matches name and password together; a wrong password gives no row, so the method returns
        // null just as for an unknown name.
        List list = select(connection, userInfo, SELECT + " WHERE user_name = ? AND user_password = ?", new Object[] {name, password});
        return list.isEmpty() ? null : (UserVO) list.get(0);
    }

    public List selectAll(UserInfo userInfo) throws SQLException {
        return selectAll(null, userInfo);
    }

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException {
        // Ordered by user name; the empty array leaves nothing to bind.
        return select(connection, userInfo, SELECT + " ORDER BY user_name", new Object[] {});
    }

    public void store(UserInfo userInfo, UserVO vo) throws SQLException {
        store(null, userInfo, vo);
    }

    public void store(Connection connection, UserInfo userInfo, UserVO vo) throws SQLException {
        // An unchanged user does no database work at all, not even getting a connection.
        if (vo.dirtyFlag) {
            Connection conn = null;
            PreparedStatement ps = null;
            try {
                conn = getConnection(connection, userInfo);
                // Only password and preferences are written; changes to user_name or db_login_flag
                // in the value object are not stored.
                ps = conn.prepareStatement("UPDATE app_user SET user_password = ?, preferences = ? WHERE user_id = ?");
                ps.setString(1, vo.password);
                ps.setString(2, vo.preferences);
                ps.setLong(3, vo.id);
                ps.executeUpdate();
                // Cleared only after executeUpdate returns; if the update throws, the flag stays
                // set and a later store tries again.
                vo.dirtyFlag = false;
            } finally {
                // There is no result set here, so null is passed in its place.
                closeDB(connection, conn, ps, null);
            }
        }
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
                // JDBC placeholders are numbered from 1, so element i binds to i + 1.
                ps.setObject(i + 1, parameters[i]);
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                UserVO vo = new UserVO(rs.getLong("user_id"), rs.getString("user_name"), rs.getString("user_password"),
                        rs.getString("db_login_flag"), rs.getString("preferences"));
                // A user just read matches its row, so the flag is cleared and store will not
                // write it back until something sets the flag again.
                vo.dirtyFlag = false;
                list.add(vo);
            }
        } finally {
            // Runs even when the query fails, and gets the caller's connection beside the one
            // used.
            closeDB(connection, conn, ps, rs);
        }
        return list;
    }
}
