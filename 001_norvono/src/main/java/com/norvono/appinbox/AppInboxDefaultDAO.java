/*
 * Implements AppInboxDAO over the app_inbox table with JDBC, mapping rows to and from AppInboxVO.
 * Each two-argument method delegates with a null Connection; the full form then opens one through
 * the inherited getConnection(userInfo) and closes it in finally, or uses the given one and leaves
 * it open so several calls can share a connection. create, load and store clear the VO's
 * dirtyFlag, and store checks that flag before writing anything.
 */
package com.norvono.appinbox;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;
import com.norvono.umf.EASSystemSequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import javax.sql.DataSource;

public class AppInboxDefaultDAO extends DAO implements AppInboxDAO {
  public AppInboxDefaultDAO() {
    super();
  }

  public AppInboxDefaultDAO(String dataSourceName, DataSource dataSource) {
    super(dataSourceName, dataSource);
  }

  public void create(UserInfo userInfo, AppInboxVO vo) throws SQLException {
    this.create(null, userInfo, vo);
  }

  public void create(Connection connection, UserInfo userInfo, AppInboxVO vo) throws SQLException {
    Connection conn = null;
    Statement stmt = null;
    ResultSet rs1 = null;
    PreparedStatement prepStmt1 = null;
    
    try {
      if (connection == null) conn = getConnection(userInfo);
      else conn = connection;
      
      stmt = conn.createStatement();
      
      try {
        // Takes one value from the APP_INBOX_ID sequence for this DAO's data source and overwrites
        // vo.id with it; if null or an empty array comes back, vo.id keeps whatever the caller
        // set.
        long[] ids = EASSystemSequence.getSequence(getDataSourceName(), new String[] {"APP_INBOX_ID"});
        if (ids != null && ids.length > 0) {
          vo.id = ids[0];
        }
      } catch (Exception e) {
        // Any failure in the sequence lookup is rethrown as a SQLException carrying only the
        // message, so the original exception type and stack trace are not kept.
        throw new SQLException(e.getLocalizedMessage());
      }
      
      // sys_create_dt and sys_create_us are taken from the VO as given, not from the database
      // clock or from the UserInfo.
      String sql = "INSERT INTO app_inbox (app_inbox_id, source_type, source_id, status, sys_create_dt, sys_create_us) VALUES (?, ?, ?, ?, ?, ?)";
     
      prepStmt1 = conn.prepareStatement(sql);
      
      prepStmt1.setLong(1, vo.id);
      
      prepStmt1.setString(2, vo.sourceType);
      
      prepStmt1.setLong(3, vo.sourceId);
      
      prepStmt1.setString(4, vo.status);
      
      // Requires vo.sysCreateDate to be non-null, since getTime() is called on it directly; store,
      // by contrast, writes SQL NULL for a missing date.
      prepStmt1.setTimestamp(5, new Timestamp(vo.sysCreateDate.getTime()));
      
      prepStmt1.setString(6, vo.sysCreateUser);
      
      prepStmt1.executeUpdate();
      
      // Cleared only after executeUpdate returns, so a failed insert leaves the VO dirty; after a
      // successful one, store on the same VO does nothing until a setter is called.
      vo.dirtyFlag = false;
    } finally {
      // Close errors are swallowed so that they cannot replace an exception already leaving the
      // try block.
      try {
        if (rs1 != null) rs1.close();
        if (stmt != null) stmt.close();
        if (prepStmt1 != null) prepStmt1.close();
        if (conn != null && connection == null) conn.close(); 
      } catch (SQLException e) {}
    }
  }

  public long findById(UserInfo userInfo, long id) throws SQLException {
    return this.findById(null, userInfo, id);
  }

  public long findById(Connection connection, UserInfo userInfo, long id) throws SQLException {
    long retval = -1l;
    
    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try {
      if (connection == null) conn = this.getConnection(userInfo);
      else conn = connection;
      
      stmt = conn.createStatement();
      
      // id is a long, so only its decimal digits are placed into the SQL text.
      rs = stmt.executeQuery(
        new StringBuffer()
          .append("SELECT app_inbox_id AS id ")
          .append("FROM app_inbox ")
          .append("WHERE app_inbox_id = ")
          .append(id)
          .toString()
      );
      
      // The value read equals the argument, so the method works as an existence check, with -1
      // meaning no row.
      if (rs.next()) retval = rs.getLong("id");
    } finally {
      try {
        if (rs != null) rs.close();
        if (stmt != null) stmt.close();
        if (conn != null && connection == null) conn.close(); 
      } catch (SQLException e) {}
    }

    return retval;
  }

  public AppInboxVO load(UserInfo userInfo, long id) throws SQLException {
    return this.load(null, userInfo, id);
  }

  public AppInboxVO load(Connection connection, UserInfo userInfo, long id) throws SQLException {
    AppInboxVO vo = null;
    
    Connection conn = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try {
      if (connection == null) conn = this.getConnection(userInfo);
      else conn = connection;
      
      stmt = conn.createStatement();
      
      rs = stmt.executeQuery(
        new StringBuffer()
          .append("SELECT * ")
          .append("FROM app_inbox ")
          .append("WHERE app_inbox_id = ")
          .append(id)
          .toString()
      );
      
      // With no matching row vo stays null, and null is returned.
      if (rs.next()) {
        // sys_create_dt is read as a Timestamp, matching how create and store write it.
        vo = new AppInboxVO(
          rs.getLong("app_inbox_id"),
          rs.getString("source_type"),
          rs.getLong("source_id"),
          rs.getString("status"),
          rs.getTimestamp("sys_create_dt"),
          rs.getString("sys_create_us")
        );
        
        // The constructor marks every new VO dirty; resetting it here means an unchanged loaded VO
        // is skipped by store.
        vo.dirtyFlag = false;
      }
    } finally {
      try {
        if (rs != null) rs.close();
        if (stmt != null) stmt.close();
        if (conn != null && connection == null) conn.close(); 
      } catch (SQLException e) {}
    }
    
    return vo;
  }

  public void remove(UserInfo userInfo, long id) throws SQLException {
    this.remove(null, userInfo, id);
  }

  public void remove(Connection connection, UserInfo userInfo, long id) throws SQLException {
    Connection conn = null;
    Statement stmt = null;
    
    try {
      if (connection == null) conn = this.getConnection(userInfo);
      else conn = connection;
      
      stmt = conn.createStatement();
      
      // The affected-row count is ignored, so removing an id that has no row completes silently.
      stmt.executeUpdate(
        new StringBuffer()
          .append("DELETE FROM app_inbox ")
          .append("WHERE app_inbox_id = ")
          .append(id)
          .toString()
      );
    } finally {
      try {
        if (stmt != null) stmt.close();
        if (conn != null && connection == null) conn.close();
      } catch (SQLException e) {}
    }
  }

  public void deleteBySourceID(UserInfo userInfo, long sourceId, String sourceType) throws SQLException {
    this.deleteBySourceID(null, userInfo, sourceId, sourceType);
  }

  public void deleteBySourceID(Connection connection, UserInfo userInfo, long sourceId, String sourceType) throws SQLException {
    Connection conn = null;
    PreparedStatement stmt = null;
    
    try {
      if (connection == null) conn = this.getConnection(userInfo);
      else conn = connection;
      
      // Both conditions must hold, so rows with the same source_id but another source_type stay;
      // any number of rows, including none, may be deleted, and a null sourceType matches none
      // because SQL equality with NULL is never true.
      stmt = conn.prepareStatement("DELETE FROM app_inbox WHERE source_id = ? AND source_type = ?");
      
      stmt.setLong(1, sourceId);
      
      stmt.setString(2, sourceType);
      
      stmt.executeUpdate();
    } finally {
      try {
        if (stmt != null) stmt.close();
        if (conn != null && connection == null) conn.close();
      } catch (SQLException e) {}
    }
  }

  public long selectMaxId(UserInfo userInfo) throws SQLException {
    return this.selectMaxId(null, userInfo);
  }

  public long selectMaxId(Connection connection, UserInfo userInfo) throws SQLException {
    long maxId = -1l;

    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      if (connection == null) conn = getConnection(userInfo);
      else conn = connection;

      stmt = conn.prepareStatement("SELECT MAX(app_inbox_id) FROM app_inbox"); 

      rs = stmt.executeQuery();

      // MAX over an empty table yields one row holding SQL NULL, which getLong reads as 0, so an
      // empty table returns 0 rather than -1.
      if (rs.next()) maxId = rs.getLong(1);
    } finally {
      try {
        if (rs != null) rs.close();
        if (stmt != null) stmt.close();
        if (conn != null && connection == null) conn.close(); 
      } catch (SQLException e) {}
    }

    return maxId;
  }

  public void store(UserInfo userInfo, AppInboxVO vo) throws SQLException {
    this.store(null, userInfo, vo);
  }

  public void store(Connection connection, UserInfo userInfo, AppInboxVO vo) throws SQLException {
    Connection conn = null;
    PreparedStatement stmt = null;
    
    // A VO that is not dirty opens no connection and runs no SQL.
    if (vo.dirtyFlag) {
      try {
        if (connection == null) conn = getConnection(userInfo);
        else conn = connection;
      
        // Every column except the key is rewritten from the VO, including the creation date and
        // user.
        stmt = conn.prepareStatement("UPDATE app_inbox SET source_type = ?, source_id = ?, status = ?, sys_create_dt = ?, sys_create_us = ? WHERE app_inbox_id = ?");
        
        stmt.setString(1, vo.sourceType);
        
        stmt.setLong(2, vo.sourceId);
        
        stmt.setString(3, vo.status);
        
        // Unlike create, a null creation date is accepted here and written as SQL NULL.
        if (vo.sysCreateDate != null) {
          stmt.setTimestamp(4, new Timestamp(vo.sysCreateDate.getTime()));
        } else {
          stmt.setNull(4, Types.TIMESTAMP);
        }
        
        stmt.setString(5, vo.sysCreateUser);
        
        stmt.setLong(6, vo.id);
        
        stmt.executeUpdate();
        
        // The update count is not checked; if no row has vo.id nothing changes, and the flag is
        // cleared in that case too.
        vo.dirtyFlag = false;
      } finally {
        try {
          if (stmt != null) stmt.close();
          if (conn != null && connection == null) conn.close(); 
         } catch (SQLException e) {}
      }
    }
  }
}
