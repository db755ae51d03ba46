package com.norvono.rolecode;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * This class implements the RoleCodeDAO interface using
 * java.sql.Statement queries.
 * In ALL cases create, remove, and store throw exceptions unless
 * overridden by Custom code.
 * <p>
 */
public  abstract class RoleCodeDefaultDAO extends DAO implements RoleCodeDAO {

    public RoleCodeDefaultDAO() {
        super();
    }

    public RoleCodeDefaultDAO(String dataSource,DataSource ds) {
        super(dataSource,ds);
    }

    /**
     * RoleCode is a ROLE-CODE VisualObject and cannot be created.
     */
    public void create(UserInfo user, RoleCodeVO vo)
        throws SQLException
    {
        // Delegates with a null connection; the target always throws, so nothing is written.
        create(null,user, vo);
    }

    /**
     * RoleCode is a ROLE - CODE VisualObject and cannot be created.
     */
    public void create(Connection conn, UserInfo user, RoleCodeVO vo)
        throws SQLException
    {
        // Create is never supported here: this always throws SQLException with the
        // CreateNotSupported text from the resource/easVisualizer bundle. If the bundle or the key
        // is missing, MissingResourceException is thrown instead.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = rb.getString("CreateNotSupported");
        throw new SQLException(message);
    }

    /**
     * This method searches for a role by primary key.
     * @param key the role code id to search for.
     * @return a long value identifying the key, or -1 if not found.
     */
    public long findById(UserInfo user, long key)
        throws SQLException {
        return findById(null, user, key);
    }

    /**
     * This method searches for a role by primary key.
     * @param key the role code id to search for.
     * @return a long value identifying the key, or -1 if not found.
     */
    public long findById(Connection conn, UserInfo user, long key)
        throws SQLException
    {
        // -1 is returned when no row matches, so it cannot be told apart from a stored id of -1.
        long id = -1;
        Connection connection = null;
        Statement stmt = null;
        ResultSet result = null;
        try {
            // A caller-supplied connection is used as is and left open so the query can run in the
            // caller's transaction. Only a connection obtained here is closed in the finally
            // block.
            if (conn == null) {
                connection = getConnection(user);
            } else {
                connection = conn;
            }
      stmt = connection.createStatement();
          // key is a long, so appending it adds only digits and an optional sign; key 12 gives
          // "... WHERE role_code_id = 12".
          StringBuffer sql = new StringBuffer()
              .append("SELECT role_code_id AS id")
    .append(" FROM ").append("role_code")
    .append(" WHERE ").append("role_code_id")
    .append(" = ").append(key);
          result = stmt.executeQuery(sql.toString());
            if (result.next()) {
                id = result.getLong("id");
            }

        } finally {
      // Close failures are swallowed so they cannot replace an exception thrown by the query or
      // discard the value being returned.
      try {
                if (result != null) {
          result.close();
                }
                if (stmt != null) {
          stmt.close();
                }
        // conn == null marks a connection this method opened; only that one is closed.
        if (connection != null && conn == null) {
          connection.close();
        }
      } catch (SQLException sqle) {
        // Ignore
      }
        }
        return id;
    }

    /**
     * This method loads a DataObject using the key.
     * @param key the data needed for the search query.
     * @return the values found in the search.
     */
    public RoleCodeVO load(UserInfo user, long key)
        throws SQLException {
        return load(null, user, key);
    }

    /**
     * This method loads a DataObject using the key.
     * @param key the data needed for the search query.
     * @return the values found in the search
     */
    public RoleCodeVO load(Connection conn, UserInfo user, long key)
        throws SQLException
    {
        RoleCodeVO returnVo = null;
        Connection connection = null;
        Statement stmt = null;
        ResultSet result = null;
        try {
            if (conn == null) {
                connection = getConnection(user);
            } else {
                connection = conn;
            }
      stmt = connection.createStatement();
          StringBuffer sql = new StringBuffer()
              .append("SELECT * FROM ").append("role_code")
        .append(" WHERE ").append("role_code_id")
              .append(" = ").append(key);

          result = stmt.executeQuery(sql.toString());
            // Only the first matching row is read; with no row, null is returned.
            if (result.next()) {
                returnVo = new RoleCodeVO(
                  result.getShort("role_code_id")
                , result.getString("role_code")
                , result.getString("role_desc")
                , result.getString("role_class")
                , result.getString("rec_stat")
                , result.getDate("sys_create_dt")
                , result.getDate("sys_lstupd_dt")
                , result.getString("sys_lstupd_us") );
                // The values were just read from the database, so the VO starts unmodified.
                returnVo.dirtyFlag = false;
            }
      } finally {
      try {
                if (result != null) {
          result.close();
                }
                if (stmt != null) {
          stmt.close();
                }
        if (connection != null && conn == null) {
          connection.close();
        }
      } catch (SQLException sqle) {
        // Ignore
      }
        }

        return returnVo;
    }

    /**
     * A  ROLE - CODE is a View only and cannot be removed.
     */
    public void remove(UserInfo user, long key)
        throws SQLException
    {
        remove(null, user, key);
    }

    /**
     * A ROLE - CODE_DAO's delete method will return an error.
     */
    public void remove(Connection conn, UserInfo user, long key)
        throws SQLException
    {
        // Removal always fails with the CannotRemoveARole message.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = rb.getString("CannotRemoveARole");
        throw new SQLException(message);
    }

    /**
     * This method selects all the DataObjects in the database.
     * @return a List of all VOs in the database.
     */
    public List selectAll(UserInfo user)
        throws SQLException
    {
        return selectAll(null, user);
    }

    /**
     * This method selects all the DataObjects in the database.
     * @return a List of all VOs in the database.
     */
    public List selectAll(Connection conn, UserInfo user)
        throws SQLException
    {
        // Starts empty and is returned as is when the table has no rows, so the result is never
        // null.
        List returnList = new ArrayList();
        Connection connection = null;
        Statement stmt = null;
        ResultSet result = null;
        try {
            if (conn == null) {
                connection = getConnection(user);
            } else {
                connection = conn;
            }
      stmt = connection.createStatement();
            // Sorted by description, with no filter on rec_stat, so every row is returned.
            String sql = "SELECT * FROM role_code ORDER BY role_desc";

            result = stmt.executeQuery(sql);
            while (result.next()) {
                RoleCodeVO vo = new RoleCodeVO(
                    result.getShort("role_code_id")
                  , result.getString("role_code")
                  , result.getString("role_desc")
                  , result.getString("role_class")
                  , result.getString("rec_stat")
                  , result.getDate("sys_create_dt")
                  , result.getDate("sys_lstupd_dt")
                  , result.getString("sys_lstupd_us") );
                vo.dirtyFlag = false;
                returnList.add(vo);
            }
        } finally {
      try {
                if (result != null) {
          result.close();
                }
                if (stmt != null) {
          stmt.close();
                }
        if (connection != null && conn == null) {
          connection.close();
        }
      } catch (SQLException sqle) {
        // Ignore
      }
        }
        return returnList;
    }

    /**
     * A ROLE - CODE DAO's store method will throw an exception
     */
    public void store(UserInfo user, RoleCodeVO vo)
        throws SQLException
    {
        store(null, user, vo);
    }

    /**
     * A ROLE - CODE DAO's store method will throw an exception
     */
    public void store(Connection conn, UserInfo user, RoleCodeVO vo)
        throws SQLException
    {
        // Store always fails with the CannotStoreARole message. Role codes cannot be written
        // through this DAO unless a subclass overrides it.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = rb.getString("CannotStoreARole");
        throw new SQLException(message);
    }

}
