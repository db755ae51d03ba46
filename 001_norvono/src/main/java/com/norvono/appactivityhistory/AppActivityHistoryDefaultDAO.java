package com.norvono.appactivityhistory;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

/**
 * <p>Title: AppActivityHistoryDefaultDAO.java</p>
 * <p>Description: Default implementation of the Data Access Object for
 * the APP_ACTIVITY_HISTORY table.</p>
 */
public class AppActivityHistoryDefaultDAO extends DAO implements AppActivityHistoryDAO
{

   /**
    * Default constructor.
    */
   public AppActivityHistoryDefaultDAO()
   {
      super();
   }

   /**
    * Constructor taking a data source name and data source.
    */
   public AppActivityHistoryDefaultDAO(String dataSourceName, DataSource dataSource)
   {
      super(dataSourceName, dataSource);
   }

   /**
    * Create an APP_ACTIVITY_HISTORY table entry using the information in the
    * supplied AppActivityHistoryVO object.  Sets the new APP_ACTIVITY_HISTORY.ACT_HIST_ID in the
    * supplied AppActivityHistoryVO object;
    * @param userInfo The creating user's context.
    * @param vo A AppActivityHistoryVO object containing the information needed to create the APP_ACTIVITY_HISTORY table entry.
    */
   public void create(UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException
   {
      // A null connection tells the three-argument form to open and later close its own
      // connection.
      create(null, userInfo, vo);
   }

   /**
    * Create an APP_ACTIVITY_HISTORY table entry using the information in the
    * supplied AppActivityHistoryVO object.  Sets the new APP_ACTIVITY_HISTORY.ACT_HIST_ID in the
    * supplied AppActivityHistoryVO object;
    * @param con A JDBC connection.
    * @param userInfo The creating user's context.
    * @param vo A AppActivityHistoryVO object containing the information needed to create the APP_ACTIVITY_HISTORY table entry.
    */
   public void create(Connection con, UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException
   {
      Connection conn = null;
      Statement stmt = null;
      ResultSet rs = null;
      PreparedStatement pstmt = null;

      try
      {

         // A supplied connection stays owned by the caller. It is used but never closed here, and
         // no commit is issued.
         if (con == null)
         {
            conn = getConnection(userInfo);
         }
         else
         {
            conn = con;
         }

         stmt = conn.createStatement();

         try
         {
            // Attempt retrieving a new identifier.
            long[] newId = EASSystemSequence.getSequence(getDataSourceName(),
                                                         new String[] {"APP_ACTIVITY_HISTORY_ID"});


            // If the sequence returns nothing, vo.id keeps its previous value and is inserted as
            // is.
            if (newId != null && newId.length > 0) {
               vo.id = newId[0];
            }

         } catch (Exception e) {
            // Any failure getting the id surfaces as an SQLException carrying only the message
            // text.
            throw new SQLException(e.getLocalizedMessage());
         }

         // The create time is always set here, overwriting any value already in the VO.
         vo.sysCreateDate = new Date();

         // Placeholder order must match the column list: 1 id through 8 sys_create_dt.
         pstmt = conn.prepareStatement("INSERT INTO app_activity_history (act_hist_id, source_type, source_id, act_code_id, act_comment, act_user, entity_id, sys_create_dt) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");

         pstmt.setLong(1, vo.id);
         pstmt.setString(2, vo.sourceType);
         pstmt.setLong(3, vo.sourceId);
         pstmt.setLong(4, vo.actCodeId);
         pstmt.setString(5, vo.comment);
         pstmt.setString(6, vo.user);
         pstmt.setLong(7, vo.entityId);
         pstmt.setTimestamp(8, new Timestamp(vo.sysCreateDate.getTime()));

         pstmt.executeUpdate();

         // Cleared only after the insert succeeds; if an exception is thrown the flag is left as
         // it was.
         vo.dirtyFlag = false;
      }
      finally
      {
         // This block is called regardless of whether an exception is thrown or not.
         try
         {
            // Close failures are ignored so they cannot replace an exception thrown from the try
            // block.
            if (rs != null)
            {
               rs.close();
            }
            if (stmt != null)
            {
               stmt.close();
            }
            if (pstmt != null)
            {
               pstmt.close();
            }
            if (conn != null)
            {
               // Close this connection only if it wasn't supplied by the client.
               if (con == null)
               {
                  conn.close();
               }
            }
         }
         catch (SQLException e)
         {
         }

      }
   }

   /**
    * Determines if an APP_ACTIVITY_HISTORY table entry with the supplied ID
    * exists in the database.
    * @param userInfo The user's context.
    * @param id The primary key value to search for.
    * @return A long primary key value if the entry exists or -1 if it does not.
    */
   public long findById(UserInfo userInfo, long id) throws SQLException
   {
      return findById(null, userInfo, id);
   }

   /**
    * Determines if an APP_ACTIVITY_HISTORY table entry with the supplied ID
    * exists in the database.
    * @param con A JDBC connection.
    * @param userInfo The user's context.
    * @param id The primary key value to search for.
    * @return A long primary key value if the entry exists or -1 if it does not.
    */
   public long findById(Connection con, UserInfo userInfo, long id) throws SQLException
   {
      // -1 is returned when no row matches; otherwise the id itself.
      long key = -1;
      Connection conn = null;
      Statement stmt = null;
      ResultSet rs = null;

      try
      {

         if (con == null)
         {
            conn = getConnection(userInfo);
         }
         else
         {
            conn = con;
         }

         // Locate the APP_ACTIVITY_HISTORY table entry.
         stmt = conn.createStatement();
         rs = stmt.executeQuery(new StringBuffer().append("SELECT act_hist_id AS id FROM app_activity_history WHERE act_hist_id = ").append(id).toString());

         // Only the first row is read.
         if (rs.next())
         {
            // We found an APP_ACTIVITY_HISTORY table entry with this ID.
            key = rs.getLong("id");
         }
      }
      finally
      {
         // This block is called regardless of whether an exception is thrown or not.
         try
         {
            if (rs != null)
            {
               rs.close();
            }
            if (stmt != null)
            {
               stmt.close();
            }
            if (conn != null)
            {
               // Close this connection only if it wasn't supplied by the client.
               if (con == null)
               {
                  conn.close();
               }
            }
         }
         catch (SQLException e)
         {
         }

      }

      return key;
   }

   /**
    * Load an APP_ACTIVITY_HISTORY table entry using the supplied primary key value.
    * @param userInfo The user's context.
    * @param id The ID of the APP_ACTIVITY_HISTORY table entry to load.
    * @return A AppActivityHistoryVO object containing the data from the database.
    */
   public AppActivityHistoryVO load(UserInfo userInfo, long id) throws SQLException
   {
      return load(null, userInfo, id);
   }

   /**
    * Load an APP_ACTIVITY_HISTORY table entry using the supplied primary key value.
    * @param con A JDBC connection.
    * @param userInfo The user's context.
    * @param id The ID of the APP_ACTIVITY_HISTORY table entry to load.
    * @return A AppActivityHistoryVO object containing the data from the database.
    */
   public AppActivityHistoryVO load(Connection con, UserInfo userInfo, long id) throws SQLException
   {
      // Stays null when no row matches, so callers get null rather than an exception.
      AppActivityHistoryVO vo = null;
      Connection conn = null;
      Statement stmt = null;
      ResultSet rs = null;

      try
      {

         if (con == null)
         {
            conn = getConnection(userInfo);
         }
         else
         {
            conn = con;
         }

         // Create a statement.
         stmt = conn.createStatement();

         // Execute the statement.
         rs = stmt.executeQuery(new StringBuffer().append("SELECT * FROM app_activity_history WHERE act_hist_id = ").append(id).toString());

         // Process the result set.
         if (rs.next())
         {
            // getLong reads SQL NULL as 0, so a null source_id, act_code_id or entity_id comes
            // back as 0.
            vo = new AppActivityHistoryVO(rs.getLong("act_hist_id"),
                            rs.getString("source_type"),
                            rs.getLong("source_id"),
                            rs.getLong("act_code_id"),
                            rs.getString("act_comment"),
                            rs.getString("act_user"),
                            rs.getLong("entity_id"),
                            rs.getTimestamp("sys_create_dt"));

            // Marks the VO as matching the row, so a following store() skips the UPDATE.
            vo.dirtyFlag = false;
         }
      }
      finally
      {
         // This block is called regardless of whether an exception is thrown or not.
         try
         {
            if (rs != null)
            {
               rs.close();
            }
            if (stmt != null)
            {
               stmt.close();
            }
            if (conn != null)
            {
               // Close this connection only if it wasn't supplied by the client.
               if (con == null)
               {
                  conn.close();
               }
            }
         }
         catch (SQLException e)
         {
         }

      }

      return vo;
   }

   /**
    * Remove an APP_ACTIVITY_HISTORY table entry using the supplied ID value.
    * @param userInfo The user's context.
    * @param id The ID value of the APP_ACTIVITY_HISTORY table entry to remove.
    */
   public void remove(UserInfo userInfo, long id) throws SQLException
   {
      remove(null, userInfo, id);
   }

   /**
    * Remove an APP_ACTIVITY_HISTORY table entry using the supplied ID value.
    * @param con A JDBC connection.
    * @param userInfo The user's context.
    * @param id The ID value of the APP_ACTIVITY_HISTORY table entry to remove.
    */
   public void remove(Connection con, UserInfo userInfo, long id) throws SQLException
   {
      Connection conn = null;
      Statement stmt = null;

      try
      {

         if (con == null)
         {
            conn = getConnection(userInfo);
         }
         else
         {
            conn = con;
         }

         stmt = conn.createStatement();
         // A missing id is not an error; the update count is ignored.
         stmt.executeUpdate(new StringBuffer().append("DELETE FROM app_activity_history WHERE act_hist_id = ").append(id).toString());
      }
      finally
      {
         // This block is called regardless of whether an exception is thrown or not.
         try
         {
            if (stmt != null)
            {
               stmt.close();
            }
            if (conn != null)
            {
               // Close this connection only if it wasn't supplied by the client.
               if (con == null)
               {
                  conn.close();
               }
            }
         }
         catch (SQLException e)
         {
         }

      }
   }

   /**
    * Retrieve a collection of APP_ACTIVITY_HISTORY table entries using the supplied
    * source type and source ID.
    * @param userInfo The user's context.
    * @param sourceType The source type value for the table entries to retrieve.
    * @param sourceId The source ID value for the table entries to retrieve.
    * @return A List containing AppActivityHistoryVO objects for each
    * retrieved table entry.
    */
   public List selectBySourceTypeAndSourceId(UserInfo userInfo, String sourceType, long sourceId) throws SQLException
   {
      return selectBySourceTypeAndSourceId(null, userInfo, sourceType, sourceId);
   }

   /**
    * Retrieve a collection of APP_ACTIVITY_HISTORY table entries using the supplied
    * source type and source ID.
    * @param con A JDBC connection.
    * @param userInfo The user's context.
    * @param sourceType The source type value for the table entries to retrieve.
    * @param sourceId The source ID value for the table entries to retrieve.
    * @return A List containing AppActivityHistoryVO objects for each
    * retrieved table entry.
    */
   public List selectBySourceTypeAndSourceId(Connection con, UserInfo userInfo, String sourceType, long sourceId) throws SQLException
   {
      List theList = new ArrayList();
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try
      {

         if (con == null)
         {
            conn = getConnection(userInfo);
         }
         else
         {
            conn = con;
         }

         // Rows come back ordered by sys_create_dt, oldest first; ties have no defined order. The
         // List is empty, never null, when nothing matches.
         stmt = conn.prepareStatement("SELECT * FROM app_activity_history WHERE source_type = ? AND source_id = ? ORDER BY sys_create_dt");
         stmt.setString(1, sourceType);
         stmt.setLong(2, sourceId);

         rs = stmt.executeQuery();

         AppActivityHistoryVO vo;
         while (rs.next())
         {
            // Create an AppActivityHistoryVO for each table entry.
            vo = new AppActivityHistoryVO(rs.getLong("act_hist_id"),
                            rs.getString("source_type"),
                            rs.getLong("source_id"),
                            rs.getLong("act_code_id"),
                            rs.getString("act_comment"),
                            rs.getString("act_user"),
                            rs.getLong("entity_id"),
                            rs.getTimestamp("sys_create_dt"));

            // Loaded rows start clean, as in load().
            vo.dirtyFlag = false;

            // Add the AppActivityHistoryVO to the List.
            theList.add(vo);
         }
      }
      finally
      {
         // This block is called regardless of whether an exception is thrown or not.
         try
         {
            if (rs != null)
            {
               rs.close();
            }
            if (stmt != null)
            {
               stmt.close();
            }
            if (conn != null)
            {
               // Close this connection only if it wasn't supplied by the client.
               if (con == null)
               {
                  conn.close();
               }
            }
         }
         catch (SQLException e)
         {
         }

      }

      return theList;
   }

   /**
    * Retrieve the largest primary key value in the APP_ACTIVITY_HISTORY table.
    * @param userInfo The user's context.
    * @return A long value containing the largest primary key value, or -1 if
    * the query returns no row.
    */
   public long selectMaxId(UserInfo userInfo) throws SQLException
   {
      return selectMaxId(null, userInfo);
   }

   /**
    * Retrieve the largest primary key value in the APP_ACTIVITY_HISTORY table.
    * @param con A JDBC connection.
    * @param userInfo The user's context.
    * @return A long value containing the largest primary key value, or -1 if
    * the query returns no row.
    */
   public long selectMaxId(Connection con, UserInfo userInfo) throws SQLException
   {
      long maxId = -1;
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try
      {

         if (con == null)
         {
            conn = getConnection(userInfo);
         }
         else
         {
            conn = con;
         }

         stmt = conn.prepareStatement("SELECT MAX(act_hist_id) FROM app_activity_history");

         rs = stmt.executeQuery();
         if (rs.next())
         {
            // MAX over an empty table still returns one row holding NULL, which getLong reads as
            // 0. So an empty table yields 0, and -1 appears only if no row comes back.
            maxId = rs.getLong(1);
         }
      }
      finally
      {
         // This block is called regardless of whether an exception is thrown or not.
         try
         {
            if (rs != null)
            {
               rs.close();
            }
            if (stmt != null)
            {
               stmt.close();
            }
            if (conn != null)
            {
               // Close this connection only if it wasn't supplied by the client.
               if (con == null)
               {
                  conn.close();
               }
            }
         }
         catch (SQLException e)
         {
         }

      }

      return maxId;
   }

   /**
    * Update an APP_ACTIVITY_HISTORY table entry using the information in the
    * supplied AppActivityHistoryVO object.
    * @param userInfo The user's context.
    * @param vo A AppActivityHistoryVO object containing the information needed to update the APP_ACTIVITY_HISTORY table entry.
    */
   public void store(UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException
   {
      store(null, userInfo, vo);
   }

   /**
    * Update an APP_ACTIVITY_HISTORY table entry using the information in the
    * supplied AppActivityHistoryVO object.
    * @param con A JDBC connection.
    * @param userInfo The user's context.
    * @param vo A AppActivityHistoryVO object containing the information needed to update the APP_ACTIVITY_HISTORY table entry.
    */
   public void store(Connection con, UserInfo userInfo, AppActivityHistoryVO vo) throws SQLException
   {
      Connection conn = null;
      PreparedStatement stmt = null;

      // A clean VO skips the update entirely and no connection is opened.
      if (vo.dirtyFlag)
      {

         try
         {

            if (con == null)
            {
               conn = getConnection(userInfo);
            }
            else
            {
               conn = con;
            }

            // Every column except the key is rewritten, including sys_create_dt.
            stmt = conn.prepareStatement("UPDATE app_activity_history SET source_type = ?, source_id = ?, act_code_id = ?, act_comment = ?, act_user = ?, entity_id = ?, sys_create_dt = ? WHERE act_hist_id = ?");

            stmt.setString(1, vo.sourceType);
            stmt.setLong(2, vo.sourceId);
            stmt.setLong(3, vo.actCodeId);
            stmt.setString(4, vo.comment);
            stmt.setString(5, vo.user);
            stmt.setLong(6, vo.entityId);
            // A null create date is written as SQL NULL, whereas create() always sets one.
            if (vo.sysCreateDate != null)
            {
               stmt.setTimestamp(7, new Timestamp(vo.sysCreateDate.getTime()));
            }
            else
            {
               stmt.setNull(7, Types.TIMESTAMP);
            }
            stmt.setLong(8, vo.id);

            stmt.executeUpdate();

            // Cleared after the UPDATE runs even if it matched no row, because the update count is
            // not checked.
            vo.dirtyFlag = false;
         }
         finally
         {
            // This block is called regardless of whether an exception is thrown or not.
            try
            {
               if (stmt != null)
               {
                  stmt.close();
               }
               if (conn != null)
               {
                  // Close this connection only if it wasn't supplied by the client.
                  if (con == null)
                  {
                     conn.close();
                  }
               }
            }
            catch (SQLException e)
            {
            }

         }

      }
   }

}
