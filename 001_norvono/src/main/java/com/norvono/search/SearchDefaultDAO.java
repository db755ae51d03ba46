package com.norvono.search;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * This class implements the SearchDAO interface using JDBC
 * statements.
 * In ALL cases create, remove, and store throw exceptions unless
 * overridden by Custom code.
 *
 */
public  class SearchDefaultDAO extends DAO implements SearchDAO {

    public SearchDefaultDAO() {
        super();
    }

    public SearchDefaultDAO(String dataSource, DataSource ds) {
        super(dataSource,ds);
    }

    /**
     * Search is a SEARCH Visual Object and cannot be created
     */
    public void create(UserInfo user, SearchVO vo)
        throws SQLException	{
        create(null,user, vo);
    }

    /**
     * Search is a SEARCH VIEW and cannot be created
     */
    public void create(Connection conn, UserInfo user, SearchVO vo)
        throws SQLException	{
        // Create is never supported: this always throws SQLException with the CreateNotSupported
        // text from resource/easVisualizer.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = rb.getString("CreateNotSupported");
        throw new SQLException(message);
    }

    /**
     * This method searches for a Search by primary key.
     * @param key the search id to look for.
     * @return a long value identifying the key, or -1 if not found.
     */
    public long findById(UserInfo user, long key)
        throws SQLException {
        return findById(null, user, key);
    }

    /**
     * This method searches for a Search by primary key.
     * @param key the search id to look for.
     * @return a long value identifying the key, or -1 if not found.
     */
    public long findById(Connection conn, UserInfo user, long key)
        throws SQLException	{
        // -1 means no search row has this id.
        long id = -1;
        Connection connection = null;
        Statement stmt = null;
        ResultSet result = null;
        try {
            if (conn == null) {
                // Connections passed in stay open for the caller; only one obtained here is closed
                // in the finally block.
                connection = getConnection(user);
            } else {
                connection = conn;
            }
	    stmt = connection.createStatement();
	    StringBuffer sql = new StringBuffer()
	        .append("SELECT search_id AS id")
		.append(" FROM ").append("search")
		.append(" WHERE ").append("search_id")
		.append(" = ").append(key);
	    result = stmt.executeQuery(sql.toString());
            if (result.next()) {
                id = result.getLong("id");
            }

	} finally {
	    // Close errors are ignored so they cannot mask an exception from the query.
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
        return id;
    }

    /**
     * This method loads a DataObject using the key.
     * @param key the data needed for the search query.
     * @return the values found in the search
     */
    public SearchInfo load(UserInfo user, long key)
        throws SQLException {
        return load(null, user, key);
    }

    /**
     * This method loads a DataObject using the key.
     * @param key the data needed for the search query.
     * @return the values found in the search
     */
    public SearchInfo load(Connection conn, UserInfo user, long key)
        throws SQLException 	{
        SearchInfo returnVo = null;
        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;
        try {
            if (conn == null) {
                connection = getConnection(user);
            } else {
                connection = conn;
            }
	    // Inner joins: a search whose account, data source or reason code has no matching row
	    // loads as null even though the search row exists. codes is not filtered by code_type, and
	    // only the first joined row is read.
	    stmt = connection.prepareStatement(
		  "SELECT " +
		            "search.*"   +
		            ", dsrc_code" +
		            ", dsrc_acct" +
		            ", dsrc_ref" +
		            ", code_desc" +
		        " FROM " + "search" +
		             ", " + "dsrc_acct" +
		             ", " + "dsrc_code" +
		             ", " + "codes" +
		        " WHERE " +
		            "search.dsrc_acct_id = " +
		            "dsrc_acct.dsrc_acct_id" +
		           " AND " +
		            "dsrc_acct.dsrc_id = " +
		            "dsrc_code.dsrc_id" +
		           " AND " +
		            "search.reason_code = " +
		            "codes.code" +
		           " AND search.search_id = ?");
	    stmt.setLong(1, key);

            result = stmt.executeQuery();
            if (result.next()) {
                // The fourth field is not read from the row and is always 0 here.
                returnVo = new SearchInfo(
                      result.getLong("search_id")
                    , result.getLong("entity_id")
                    , result.getLong("dsrc_acct_id")
                    , (short) 0
                    , result.getShort("min_like_score")
                    , result.getString("reason_code")
                    , result.getString("user_text_1")
                    , result.getString("user_text_2")
                    , result.getString("status")
                    , result.getString("search_group")
                    , result.getDate(  "sys_expire_dt")
                    , result.getDate(  "sys_create_dt")
                    , result.getDate(  "sys_lstupd_dt")
                    , result.getString("sys_create_us")
                    , result.getDate(  "sys_delete_dt") // Delete Date used to hide these searches instead of deletion.
                    , result.getString("sys_delete_stat")
                    , result.getString("dsrc_code")
                    , result.getString("dsrc_acct")
                    , result.getString("dsrc_ref")
                    , result.getString("code_desc")
                );
                // The VO mirrors the stored row, so it starts unmodified.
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

    /*
     * @see SearchDAO.processExpiredSearchs
     */
    public void processExpiredSearchs(UserInfo user)
        throws SQLException {
        processExpiredSearchs(null, user);
    }

    /*
     * @see SearchDAO.processExpiredSearchs
     */
    public void processExpiredSearchs(Connection conn, UserInfo user)
        throws SQLException 	{
        Connection connection = null;
        PreparedStatement stmt = null;

        try {
            // One instant is used for both placeholders, so the recorded delete date equals the
            // expiry cutoff. A search whose sys_expire_dt equals now is closed.
            java.sql.Timestamp now = new java.sql.Timestamp((new java.util.Date()).getTime());
            if (conn == null) {
                connection = getConnection(user);
            } else {
                connection = conn;
            }
            // status IS NULL is listed separately because NULL <> 'CLOSED' is not true in SQL, so
            // those rows would otherwise be skipped. Rows already CLOSED keep their earlier
            // sys_delete_dt.
            stmt = connection.prepareStatement(
          "UPDATE " +
          "search SET sys_delete_dt = ?, status = 'CLOSED'" +
          " WHERE sys_expire_dt <= ? AND (status <> 'CLOSED' OR status IS NULL)");

            stmt.setTimestamp(1, now);
            stmt.setTimestamp(2, now);
            // The row count is not checked; zero expired searches is a normal outcome.
            stmt.executeUpdate();
	} finally {
	    try {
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
    }

    /**
     * A SEARCH view cannot be removed.
     */
    public void remove(UserInfo user, long key)
        throws SQLException 	{
        remove(null, user, key);
    }

    /**
     * A SEARCH view cannot be removed.
     */
    public void remove(Connection conn, UserInfo user, long key)
        throws SQLException 	{
        // Removal always fails with the RemoveNotSupported message; searches are hidden via
        // sys_delete_dt instead.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = rb.getString("RemoveNotSupported");
        throw new SQLException(message);
    }

    /**
     * This method selects all the DataObjects in the database.
     * @return a List of all VOs in the database.
     */
    public List selectAll(UserInfo user)
        throws SQLException	{
        return selectAll(null, user);
    }

    /**
     * This method selects all the DataObjects in the database.
     * @return a List of all VOs in the database.
     */
    public List selectAll(Connection conn, UserInfo user)
        throws SQLException 	{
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
	    // No joins or filters: deleted and expired searches are included. Without ORDER BY, row
	    // order is whatever the database returns.
	    String sql = "SELECT * FROM " + "search";

            result = stmt.executeQuery(sql);
            while (result.next()) {
                // SearchVO is built without the data source and reason description fields that the
                // joined queries supply.
                SearchVO vo = new SearchVO(
                 result.getLong(  "search_id")
	       , result.getLong(  "entity_id")
	       , result.getLong(  "dsrc_acct_id")
	       , (short) 0
	       , result.getShort( "min_like_score")
	       , result.getString("reason_code")
	       , result.getString("user_text_1")
	       , result.getString("user_text_2")
	       , result.getString("status")
	       , result.getString("search_group")
	       , result.getDate(  "sys_expire_dt")
	       , result.getDate(  "sys_create_dt")
	       , result.getDate(  "sys_lstupd_dt")
	       , result.getString("sys_create_us")
	       , result.getDate(  "sys_delete_dt")
	       , result.getString("sys_delete_stat"));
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

    /*
     * This method will retrieve the latest unexpired, undeleted search
     * per entity created by the given user.
     *
     * @param user     User credentials
     * @param userId   User identifier
     * @return         a List of Search VOs
     */
    public List selectByUser(UserInfo user, String userId)
        throws SQLException {
      return selectByUser(null, user, userId);
    }

    /*
     * This method will retrieve the latest unexpired, undeleted search
     * per entity created by the given user.
     *
     * @param user     User credentials
     * @param userId   User identifier
     * @return         a List of Search VOs
     */
    public List selectByUser(Connection conn, UserInfo user, String userId)
        throws SQLException 	{
	    List returnList = new ArrayList();
	    Connection connection = null;
	    PreparedStatement stmt = null;
	    ResultSet result = null;

	    try {
        if (conn == null) {
	        connection = getConnection(user);
        } else {
	        connection = conn;
        }

	// The subquery finds, per entity, the newest creation time among this user's searches that are
	// unexpired and not deleted. The outer match uses only entity and creation time, so two
	// searches of one entity with the same sys_create_dt both appear.
	stmt = connection.prepareStatement(
		"SELECT " +
		          "s.*"        + // get all columns from SEARCH
		          ", dsrc_code" +
		          ", dsrc_acct" +
		          ", dsrc_ref" +
		          ", code_desc" +
		     " FROM " + "search s" +
		         ", " + "dsrc_acct" +
		         ", " + "dsrc_code" +
		         ", " + "codes" +
		             ",    (SELECT s2.entity_id, max(s2.sys_create_dt) as maxcreatedate" +
		              "     FROM search s2" +
		              "     WHERE s2.sys_create_us = ? and" +
		              "           s2.sys_expire_dt >= ? and" +
		              "           s2.sys_delete_dt is null" +
		              "     GROUP by s2.entity_id) maxresults" +
		     " WHERE s.entity_id = maxresults.entity_id AND" +
		     "       s.sys_create_dt = maxresults.maxcreatedate AND" +
		     "       s.dsrc_acct_id = dsrc_acct.dsrc_acct_id AND" +
		     "       dsrc_acct.dsrc_id = dsrc_code.dsrc_id AND" +
		     "       s.reason_code = codes.code" +
	     " ORDER BY s.sys_expire_dt, s.sys_create_dt");

	  stmt.setString(1, userId);
	  // The current time is taken per call, so the same user can get fewer rows on a later call as
	  // searches expire.
	  java.sql.Timestamp now = new java.sql.Timestamp((new java.util.Date()).getTime());
	  stmt.setTimestamp(2, now);

	  result = stmt.executeQuery();

	    while (result.next()) {
  	        SearchInfo info = new SearchInfo(
          result.getLong(  "search_id")
		    , result.getLong(  "entity_id")
		    , result.getLong(  "dsrc_acct_id")
		    , (short) 0
		    , result.getShort( "min_like_score")
		    , result.getString("reason_code")
	      , result.getString("user_text_1")
		    , result.getString("user_text_2")
	      , result.getString("status")
	      , result.getString("search_group")
	      , result.getTimestamp("sys_expire_dt")
	      , result.getTimestamp("sys_create_dt")
	      , result.getTimestamp("sys_lstupd_dt")
	      , result.getString("sys_create_us")
	      , result.getTimestamp("sys_delete_dt")
	      , result.getString("sys_delete_stat")
		    , result.getString("dsrc_code")
		    , result.getString("dsrc_acct")
		    , result.getString("dsrc_ref")
		    , result.getString("code_desc"));
		    info.dirtyFlag = false;

       returnList.add(info);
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

    /*
     * This method will retrieve the members of the given
     * search group that have NOT been assigned.
     *
     * @param group   Search group name
     * @return        a List of Search VOs
     */
    public List selectUnassignedByGroup(UserInfo user, String group)
        throws SQLException {
      return selectUnassignedByGroup(null, user, group);
    }

    /*
     * This method will retrieve the members of the given
     * search group that have NOT been assigned.
     *
     * @param group   Search group name
     * @return        a List of Search VOs
     */
    public List selectUnassignedByGroup(Connection conn, UserInfo user, String group)
        throws SQLException 	{
        List returnList = new ArrayList();
        Connection connection = null;
        PreparedStatement stmt = null;
        ResultSet result = null;

        try {
            if (conn == null) {
                connection = getConnection(user);
            } else {
                connection = conn;
            }

      // Joining search_result returns a search once per result row that passes the status test. A
      // result with no status, or one in an activity code for SEARCH that is neither CLOSED nor
      // ASSIGNED, counts as unassigned.
      stmt = connection.prepareStatement(
        "SELECT " +
          "search.*"   +
          ", dsrc_code" +
          ", dsrc_acct" +
          ", dsrc_ref" +
          ", code_desc" +
        " FROM " + "search" +
          ", " + "search_result" +
          ", " + "dsrc_acct" +
          ", " + "dsrc_code" +
          ", " + "codes" +
        " WHERE " + "search.search_id = " +
                          "search_result.search_id AND" +
            " " + "search.dsrc_acct_id = " +
                     "dsrc_acct.dsrc_acct_id AND" +
            " " + "dsrc_acct.dsrc_id = " +
                     "dsrc_code.dsrc_id AND" +
            " (codes.code_type = 'SEARCH_REASON' and " +
            "search.reason_code = " +
                     "codes.code) AND" +
            " " + "search.search_group = ? AND" +
            " " + "search.sys_delete_dt IS NULL AND" +
            " (" + "search_result.status IS NULL OR" +
            " " + "search_result.status in (SELECT act_code from "
                    + "app_activity_codes WHERE source_type = 'SEARCH'" +
                    " AND act_status_code <> 'CLOSED' AND act_status_code <> 'ASSIGNED'))" +
            " AND " + "search.sys_expire_dt >= " + "search.sys_create_dt");


      // The group is bound as a parameter.
      stmt.setString(1, group);

      result = stmt.executeQuery();

      while (result.next()) {
          SearchInfo info = new SearchInfo(
              result.getLong(  "search_id")
            , result.getLong(  "entity_id")
            , result.getLong(  "dsrc_acct_id")
            , (short) 0
            , result.getShort( "min_like_score")
            , result.getString("reason_code")
            , result.getString("user_text_1")
            , result.getString("user_text_2")
            , result.getString("status")
            , result.getString("search_group")
            , result.getDate(  "sys_expire_dt")
            , result.getDate(  "sys_create_dt")
            , result.getDate(  "sys_lstupd_dt")
            , result.getString("sys_create_us")
            , result.getDate(  "sys_delete_dt")
            , result.getString("sys_delete_stat")
            , result.getString("dsrc_code")
            , result.getString("dsrc_acct")
            , result.getString("dsrc_ref")
            , result.getString("code_desc"));
          info.dirtyFlag = false;
          returnList.add(info);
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
     * A SEARCH view cannot be stored.
     */
    public void store(UserInfo user, SearchVO vo)
        throws SQLException 	{
        store(null,user, vo);
    }

    /**
     * A SEARCH view cannot be stored.
     */
    public void store(Connection conn, UserInfo user, SearchVO vo)
        throws SQLException 	{
        // Store always fails with the StoreNotSupported message.
        ResourceBundle rb = ResourceBundle.getBundle("resource/easVisualizer");
        String message = rb.getString("StoreNotSupported");
        throw new SQLException(message);
    }

}
