/*
 * Reads search results from the search_result table and from the vis_maa_* views, maps each row to
 * a SearchResultVO, SearchResultInfo or SearchResultSummary, and updates a result's status;
 * create, remove and store always throw SQLException instead. Each operation comes as a pair: the
 * overload without a Connection passes null to the Connection overload. When the Connection
 * overload gets null, it opens its own connection through getConnection(pUserInfo) and closes it
 * in finally; a connection supplied by the caller is used but left open, so several calls can
 * share one connection. Result sets and statements are closed in finally, and errors raised while
 * closing are swallowed. The one query whose SQL differs by database is built by an abstract
 * method that subclasses implement; getStringWhereClause builds the user_text_1 condition, whose
 * placeholder callers bind only for non-empty text.
 */
package com.norvono.searchresult;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * The default class for DB independent code for operations of search result data entity.
 */
public abstract class SearchResultDefaultDAO extends DAO implements SearchResultDAO {
	
	/**
	 * Type of search result code description.
	 */
	private static final int CODE_DESC = 1;
	/**
	 * Type of search result summary with statuses.
	 */
	private static final int STATUS = 2;
	/**
	 * Constructor.
	 * @param pDatabaseName Logical database name.
	 * @param pDataSource Data source to use. 
	 */
	public SearchResultDefaultDAO(final String pDatabaseName, final DataSource pDataSource) {
		// The logical name and data source go to DAO; getConnection, which every Connection
		// overload below calls, is inherited rather than declared here.
		super(pDatabaseName, pDataSource);
	}
	
	/**
	 * Default constructor.
	 */
	public SearchResultDefaultDAO() {
		super();
	}
	
	/** {@inheritDoc} */
	public void create(final UserInfo pUserInfo, final SearchResultVO pSearchResultVO) throws SQLException {
		// Passing null means "open a connection here", but the target overload throws before it
		// uses one, so this call always fails as well.
		create(null, pUserInfo, pSearchResultVO);
	}
	
	/** {@inheritDoc} */
	public void create(final Connection pConnection, final UserInfo pUserInfo, final SearchResultVO pSearchResultVO)
																		throws SQLException {
		// Fails unconditionally, with the message stored under key CreateNotSupported in the
		// resource/easVisualizer bundle; ResourceBundle.getBundle throws MissingResourceException
		// if that bundle or key cannot be found.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
	}
	
	/** {@inheritDoc} */
	public long findById(final UserInfo pUserInfo, final long pSearchResultId) throws SQLException {
		// A null connection makes the overload below open and close a connection of its own for
		// this single lookup.
		return findById(null, pUserInfo, pSearchResultId);
	}
	
	/** {@inheritDoc} */
	public long findById(final Connection pConnection, final UserInfo pUserInfo, final long pSearchResultId)
																		throws SQLException {
		// -1 is the "not found" result, so callers test the return value instead of catching an
		// exception; a hit returns the same id that was asked for, e.g. findById(u, 42) yields 42
		// if the row exists and -1 if it does not.
		long id = -1;
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		
		// The connection is closed in finally only when it was opened here; a caller's connection
		// stays open and remains the caller's to close.
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			st = con.createStatement();
			// The id is appended straight into the SQL text; being a primitive long, it can only
			// contribute digits and an optional minus sign.
			rs = st.executeQuery(new StringBuffer().append("SELECT search_result_id AS id FROM search_result ")
					.append("WHERE search_result_id = ").append(pSearchResultId).toString());
			// Only the first row is read; any further matching rows are ignored.
			if (rs.next()) {
				id = rs.getLong("id");
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (st != null) {
					st.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return id;
	}
	
	/** {@inheritDoc} */
	public SearchResultVO load(final UserInfo pUserInfo, final long pSearchResultId) throws SQLException {
		return load(null, pUserInfo, pSearchResultId);
	}
	
	/** {@inheritDoc} */
	public SearchResultVO load(final Connection pConnection, final UserInfo pUserInfo,
			final long pSearchResultId) throws SQLException {
		// Stays null when no row has that id, so a missing result comes back as null rather than
		// as an exception.
		SearchResultVO db = null;
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			st = con.createStatement();
			rs = st.executeQuery(new StringBuffer().append("SELECT * FROM search_result ")
					.append("WHERE search_result_id = ").append(pSearchResultId).toString());
			if (rs.next()) {
				// The last four arguments (null, null, 0, -1) fill the slots that view-based
				// readers fill from code_desc, user_text_1, like_score and relcount; the plain
				// search_result query here does not supply those values.
				db = new SearchResultVO(rs.getLong("search_result_id"),
										rs.getLong("search_id"),
										rs.getLong("matched_entity_id"), 
										rs.getLong("search_entity_id"),
										rs.getLong("er_id"),
										rs.getString("status"),
										rs.getTimestamp("sys_create_dt"),
										null,
										null,
										0,
										-1);
				// Every reader in this class clears dirtyFlag right after construction, so each
				// object it returns starts with the flag false.
				db.dirtyFlag = false;
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (st != null) {
					st.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return db;
	}

	/**
	 * Uses the same null-connection delegation as the documented pairs.
	 */
	public List selectAssignedBySearchIdAndUser(final UserInfo pUserInfo, final long pSearchId, final String pUserName) throws SQLException {
		return selectAssignedBySearchIdAndUser(null, pUserInfo, pSearchId, pUserName);
	}

	public List selectAssignedBySearchIdAndUser(final Connection pConnection, final UserInfo pUserInfo,
			final long pSearchId, final String pUserName) throws SQLException {
		// An empty list, never null, is returned when nothing matches.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// An app_inbox row of source_type SEARCH links to a result through source_id =
			// search_result_id; rows are kept for one search, one inbox creator (sys_create_us)
			// and the literal status ASSIGNED.
			ps = con.prepareStatement(
						"SELECT * FROM search_result, app_inbox "
				+		"WHERE app_inbox.source_type = 'SEARCH' AND "
				+ 		"search_result.search_result_id = app_inbox.source_id AND "
				+ 		"search_result.search_id = ? AND "
				+ 		"app_inbox.sys_create_us = ? AND "
				+ 		"search_result.status = 'ASSIGNED'");
			// Bind positions follow the placeholder order: 1 is search_id, 2 is the inbox
			// creator's user name.
			ps.setLong(1, pSearchId);
			ps.setString(2, pUserName);

			rs = ps.executeQuery();
			while (rs.next()) {
				SearchResultVO srVO;
				srVO = new SearchResultVO(
							rs.getLong("search_result_id"),
							rs.getLong("search_id"),							
							rs.getLong("matched_entity_id"),
							rs.getLong("search_entity_id"),
							rs.getLong("er_id"),
							rs.getString("status"),
							rs.getTimestamp("sys_create_dt"),
							null,
							null,
							0,
							-1);
				srVO.dirtyFlag = false;
				searchResultList.add(srVO);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/** {@inheritDoc} */
	public List selectAssignedByUser(final UserInfo pUserInfo, final String pUserName) throws SQLException {
		return selectAssignedByUser(null, pUserInfo, pUserName);
	}

	/** {@inheritDoc} */
	public List selectAssignedByUser(final Connection pConnection, final UserInfo pUserInfo, final String pUserName)
																			throws SQLException {
		// Stays empty, not null, when the user has no rows in the view.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// The vis_maa_asgn_det view is filtered only by creator, and it supplies code_desc,
			// user_text_1, like_score and relcount, so all eleven constructor values are read from
			// the row.
			ps = con.prepareStatement("SELECT * FROM vis_maa_asgn_det WHERE sys_create_us = ? ");
			ps.setString(1, pUserName);

			rs = ps.executeQuery();
			while (rs.next()) {
				SearchResultInfo srVO;
				// Unlike the SearchResultVO readers above, all four extra slots receive real
				// column values.
				srVO = new SearchResultInfo(rs.getLong("search_result_id"),
										rs.getLong("search_id"),							
										rs.getLong("matched_entity_id"),
										rs.getLong("search_entity_id"),
										rs.getLong("er_id"),
										rs.getString("status"),
										rs.getTimestamp("sys_create_dt"),
										rs.getString("code_desc"),
										rs.getString("user_text_1"),
										rs.getLong("like_score"),
										rs.getLong("relcount"));
				srVO.dirtyFlag = false;
				searchResultList.add(srVO);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/** {@inheritDoc} */
	public SearchResultSummary selectAssignedSummaryByUser(final UserInfo pUserInfo, final String pUserName)
	 																	throws SQLException {
		return selectAssignedSummaryByUser(null, pUserInfo, pUserName);
	}
			
	/** {@inheritDoc} */
	public SearchResultSummary selectAssignedSummaryByUser(final Connection pConnection, final UserInfo pUserInfo,
			final String pUserName) throws SQLException {
		// COUNT(*) without GROUP BY returns exactly one row in SQL, so the loop below runs once
		// and the summary is non-null whenever the query succeeds.
		SearchResultSummary searchResultSummary = null;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// Status is matched against every act_code that app_activity_codes maps to ASSIGNED
			// for SEARCH, so any code mapped there is counted, not only the literal 'ASSIGNED'
			// used by selectAssignedBySearchIdAndUser.
			ps = con.prepareStatement(
					"SELECT COUNT(*) AS cnt FROM search_result, app_inbox "
				+	"WHERE app_inbox.source_type = 'SEARCH' AND "
				+	"search_result.search_result_id = app_inbox.source_id AND "
				+	"app_inbox.sys_create_us = ? AND "
				+	"search_result.status in "
				+	"(SELECT act_code from app_activity_codes "
				+	"WHERE source_type = 'SEARCH' AND "
				+	"act_status_code = 'ASSIGNED')");
			
			// The single placeholder is the inbox creator's user name.
			ps.setString(1, pUserName);
			rs = ps.executeQuery();
			while (rs.next()) {
				
				// The summary type is STATUS (2), with a fixed title, status ASSIGNED and the
				// count; the other arguments are constant defaults, and the final true is where
				// the group summaries below pass false.
				searchResultSummary = new SearchResultSummary(STATUS,
									"Your Assigned Search Results",
									"ASSIGNED",
									rs.getLong("cnt"),
									0,
									"",
									-1,
									-1,
									0,
									(short) 0,
									(short) 0,
									"",
									true);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultSummary;
	}
	
	/** {@inheritDoc} */
	public List selectBySearchId(final UserInfo pUserInfo, final long pSearchId) throws SQLException {
		return selectBySearchId(null, pUserInfo, pSearchId);
	}
	
	/** {@inheritDoc} */
	public List selectBySearchId(final Connection pConnection, final UserInfo pUserInfo, final long pSearchId)
																			throws SQLException {
		// Empty, not null, when the search has no results.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// This reads the base table, so it uses the same null/null/0/-1 defaults as load;
			// code_desc and score values are not available here.
			ps = con.prepareStatement("SELECT * FROM search_result WHERE search_id = ?");
			ps.setLong(1, pSearchId);

			rs = ps.executeQuery();
			while (rs.next()) {
				SearchResultVO srVO;
				srVO = new SearchResultVO(rs.getLong("search_result_id"),
										rs.getLong("search_id"),							
										rs.getLong("matched_entity_id"),
										rs.getLong("search_entity_id"),										
										rs.getLong("er_id"),
										rs.getString("status"),
										rs.getTimestamp("sys_create_dt"),
										null,
										null,
										0,
										-1);
				srVO.dirtyFlag = false;
				searchResultList.add(srVO);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedByGroup(final UserInfo pUserInfo, final String pSearchGroup) throws SQLException {
		return selectUnassignedByGroup(null, pUserInfo, pSearchGroup);
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedByGroup(final Connection pConnection, final UserInfo pUserInfo,
			final String pSearchGroup) throws SQLException {
		// Empty, not null, when the group has no unassigned rows.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// Filters only by search_group, whatever the status, code or user text; the filtered
			// overloads below narrow this further.
			ps = con.prepareStatement("SELECT * FROM vis_maa_unasgn_det WHERE search_group = ?");
			ps.setString(1, pSearchGroup);

			rs = ps.executeQuery();
			while (rs.next()) {
				SearchResultInfo srInfo;
				srInfo = new SearchResultInfo(rs.getLong("search_result_id"),
											  rs.getLong("search_id"),
											  rs.getLong("matched_entity_id"),
											  rs.getLong("search_entity_id"),
											  rs.getLong("er_id"),
											  rs.getString("status"),
											  rs.getTimestamp("sys_create_dt"),
											  rs.getString("code_desc"),
											  rs.getString("user_text_1"),
											  rs.getLong("like_score"),
											  rs.getLong("relcount"));
				srInfo.dirtyFlag = false;
				searchResultList.add(srInfo);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedByGroup(final UserInfo pUserInfo, final String pSearchGroup,
			final String pSearchResultStatus, final String pUserText, final String pCodeDesc)
																throws SQLException {
		return selectUnassignedByGroup(null, pUserInfo, pSearchGroup, pSearchResultStatus, pUserText, pCodeDesc);
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedByGroup(final Connection pConnection, final UserInfo pUserInfo,
			final String pSearchGroup, final String pSearchResultStatus, final String pUserText,
			final String pCodeDesc) throws SQLException {
		// The list is only filled, never cleared, so it comes back empty when nothing matches.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// A null status, or one equal to the bundle's PENDING text ignoring case, selects the
			// pending branch, which matches a NULL status column instead of binding a status. For
			// example, with PENDING = "PENDING", the input "pending" takes this branch.
			if (pSearchResultStatus == null || pSearchResultStatus.equalsIgnoreCase(
                                    ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING"))) {
				// PENDING selected
			  ps = con.prepareStatement(
          "SELECT * " 
				+	"FROM vis_maa_unasgn_det "
        + "WHERE search_group = ? AND "
        + "status IS NULL AND "
		+ "code_desc = ? AND "
        + getStringWhereClause("user_text_1", pUserText)
        + " ");
			
				ps.setString(1, pSearchGroup);
				ps.setString(2, pCodeDesc);
				// This test must match the emptiness test in getStringWhereClause; if the two
				// diverged, the number of bound values would not equal the number of placeholders
				// and the query would fail.
				if (pUserText != null && pUserText.length() > 0) {
					ps.setString(3, pUserText);
				}
			} else {
				// With a status bound at 2, code_desc moves to 3 and user text to 4. For example,
				// text "abc" needs four bindings, while empty text needs three because the clause
				// becomes IS NULL.
				ps = con.prepareStatement(
					"SELECT * " 
				+	"FROM vis_maa_unasgn_det "
        + "WHERE search_group = ? AND "
        + "status = ? AND "
		+ "code_desc = ? AND "
        + getStringWhereClause("user_text_1", pUserText));
				ps.setString(1, pSearchGroup);
				ps.setString(2, pSearchResultStatus);
				ps.setString(3, pCodeDesc);
				if (pUserText != null && pUserText.length() > 0) {
					ps.setString(4, pUserText);
				}
			}
			rs = ps.executeQuery();
			
			while (rs.next()) {
				SearchResultInfo srInfo;
				srInfo = new SearchResultInfo(rs.getLong("search_result_id"),
											  rs.getLong("search_id"),
											  rs.getLong("matched_entity_id"),
											  rs.getLong("search_entity_id"),											  
											  rs.getLong("er_id"),
											  rs.getString("status"),
											  rs.getTimestamp("sys_create_dt"),
											  rs.getString("code_desc"), 
											  rs.getString("user_text_1"),
											  rs.getLong("like_score"),
											  rs.getLong("relcount"));
				srInfo.dirtyFlag = false;
				searchResultList.add(srInfo);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedByGroup(final UserInfo pUserInfo, final String pSearchGroup,
			final String pSearchResultStatus, final String pUserText, final String pCodeDesc,
			final long pLimit, final Date pFromDate, final Date pThroughDate) throws SQLException {
		return selectUnassignedByGroup(null, pUserInfo, pSearchGroup, pSearchResultStatus, pUserText,
																	pCodeDesc, pLimit, pFromDate, pThroughDate);
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedByGroup(final Connection pConnection, final UserInfo pUserInfo,
			final String pSearchGroup, final String pSearchResultStatus, final String pUserText,
			final String pCodeDesc, final long pLimit, final Date pFromDate, final Date pThroughDate)
																		throws SQLException {
		// Empty, not null, when nothing matches.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			
			// The subclass both writes the SQL and binds every placeholder, so it must return a
			// statement ready to execute; this method still owns the statement and closes it in
			// finally.
			ps = selectUnassignedByGroup_CreateDBVendorSpecificQueryAndStatement(
														pSearchGroup, pSearchResultStatus, pUserText, pCodeDesc,
														pLimit, pFromDate, pThroughDate, con);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				SearchResultInfo srInfo;
				srInfo = new SearchResultInfo(rs.getLong("search_result_id"),
											  rs.getLong("search_id"),
											  rs.getLong("matched_entity_id"),
											  rs.getLong("search_entity_id"),											  
											  rs.getLong("er_id"),
											  rs.getString("status"),
											  rs.getTimestamp("sys_create_dt"),
											  rs.getString("code_desc"), 
											  rs.getString("user_text_1"),
											  rs.getLong("like_score"),
											  rs.getLong("relcount"));
				srInfo.dirtyFlag = false;
				searchResultList.add(srInfo);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/**
	 * Let child classes to create a vendor specific query depending on different SQL syntax in each vendor.
	 * @param pSearchGroup Search group.
	 * @param pSearchResultStatus Search result status.
	 * @param pUserText User text.
	 * @param pCodeDesc Code description. 
	 * @param pLimit Result limit
	 * @param pFromDate From search date.
	 * @param pThroughDate Through search date.
	 * @param pConnection Database connection.
	 * @return A database vendor specific statement object corresponding to the provided query.
	 * @throws SQLException SQL Exception.
	 */
	protected abstract PreparedStatement selectUnassignedByGroup_CreateDBVendorSpecificQueryAndStatement(
		String pSearchGroup, String pSearchResultStatus, String pUserText, String pCodeDesc, long pLimit, Date pFromDate,
		Date pThroughDate, Connection pConnection)
		throws SQLException;
	
	/** {@inheritDoc} */
	public List selectUnassignedBySearchId(final UserInfo pUserInfo, final long pSearchId) 
																			throws SQLException {
		return selectUnassignedBySearchId(null, pUserInfo, pSearchId);
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedBySearchId(final Connection pConnection, final UserInfo pUserInfo,
			final long pSearchId) throws SQLException {
		// Empty, not null, when the search has no unassigned rows.
		List searchResultList = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// Although this builds SearchResultVO objects, the view supplies code_desc,
			// user_text_1, like_score and relcount, so every slot is filled, unlike load and
			// selectBySearchId.
			ps = con.prepareStatement("SELECT * FROM vis_maa_unasgn_det WHERE search_id = ?");
			ps.setLong(1, pSearchId);

			rs = ps.executeQuery();
			while (rs.next()) {
				SearchResultVO srVO;
				srVO = new SearchResultVO(rs.getLong("search_result_id"),
										rs.getLong("search_id"),							
										rs.getLong("matched_entity_id"),
										rs.getLong("search_entity_id"),
										rs.getLong("er_id"),
										rs.getString("status"),
										rs.getTimestamp("sys_create_dt"),
										rs.getString("code_desc"),
										rs.getString("user_text_1"),
										rs.getLong("like_score"),
										rs.getLong("relcount"));
				srVO.dirtyFlag = false;
				searchResultList.add(srVO);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultList;
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedSummaryByGroup(final UserInfo pUserInfo, final String pSearchGroup)
																			throws SQLException {
		return selectUnassignedSummaryByGroup(null, pUserInfo, pSearchGroup);
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedSummaryByGroup(final Connection pConnection, final UserInfo pUserInfo,
			final String pSearchGroup) throws SQLException {
		// Holds one summary per group row, or none when the search group has no rows.
		List searchResultSummary = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String srStatus;
		
		try {
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// Rows of one search group are counted per distinct code_desc, searchResultStatus and
			// user_text_1; since search_group is fixed by the WHERE clause, grouping by it adds no
			// split. For example, three rows with code X, NULL status and text T give one summary
			// with count 3.
			ps = con.prepareStatement("SELECT code_desc, searchResultStatus, COUNT(*) AS cnt,"
							+ " user_text_1 "
							+ "FROM vis_maa_unasgn_sum "
							+ "WHERE search_group = ? "
							+ "GROUP BY "
							+ " code_desc, searchResultStatus, user_text_1, search_group");
			ps.setString(1, pSearchGroup);
			rs = ps.executeQuery();
			while (rs.next()) {
				// A NULL status is shown as the bundle's PENDING text, which is the value the
				// filtered selectUnassignedByGroup overloads recognise as the pending case, so a
				// summary's status can be passed back to them.
				srStatus = rs.getString("searchResultStatus");
				// Summary type CODE_DESC (1), with the count and user text from the row, fixed
				// defaults, the constant "Above" and false in the final slot.
				searchResultSummary.add(new SearchResultSummary(CODE_DESC,
						rs.getString("code_desc"),
						(srStatus == null)?ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING"):srStatus,
						rs.getLong("cnt"),
						0,
						rs.getString("user_text_1"),
						-1,
						-1,
						0,
						(short) 0,
						(short) 0,
						"Above",
						false)
						);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultSummary;
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedSummaryByGroup(final UserInfo pUserInfo, final String pSearchGroup,
			final AlertFilterSettings pFilterSettings) throws SQLException {
		return selectUnassignedSummaryByGroup(null, pUserInfo, pSearchGroup, pFilterSettings);
	}
	
	/** {@inheritDoc} */
	public List selectUnassignedSummaryByGroup(final Connection pConnection, final UserInfo pUserInfo,
			final String pSearchGroup, final AlertFilterSettings pFilterSettings) throws SQLException {
		// Holds one summary per group row, or none when nothing falls in the date range.
		List searchResultSummary = new ArrayList();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String srStatus;
		
		try {
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			// Same grouping as the overload above, but only rows with sys_create_dt between the
			// two dates, both ends included; COUNT(search_result_id) counts only rows whose id is
			// not NULL.
			ps = con.prepareStatement("SELECT code_desc, searchResultStatus, COUNT(search_result_id) AS cnt, "
							+ "user_text_1 "
							+ "FROM vis_maa_unasgn_sum "
							+ "WHERE search_group = ? AND "
							+ "      sys_create_dt >= ? AND "
							+ "      sys_create_dt <= ? "
							+ "GROUP BY "
							+ " code_desc, searchResultStatus, user_text_1, search_group");
			ps.setString(1, pSearchGroup);
			// pFilterSettings and both of its dates must be non-null, or a NullPointerException is
			// thrown before the query runs; the Timestamp keeps the Date's millisecond value.
			ps.setTimestamp(2, new Timestamp(pFilterSettings.getFromDate().getTime()));
			ps.setTimestamp(3, new Timestamp(pFilterSettings.getThroughDate().getTime()));
			rs = ps.executeQuery();
			while (rs.next()) {
				srStatus = rs.getString("searchResultStatus");
				searchResultSummary.add(new SearchResultSummary(CODE_DESC,
						rs.getString("code_desc"),
						(srStatus == null)?ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING"):srStatus,
						rs.getLong("cnt"),
						0,
						rs.getString("user_text_1"),
						-1,
						-1,
						0,
						(short) 0,
						(short) 0,
						"Above",
						false)
						);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}
		return searchResultSummary;
	}
	
	/** {@inheritDoc} */
	public void remove(final UserInfo pUserInfo, final long pSearchResultId) throws SQLException {
		// Passes null for the connection, but the overload below always throws.
		remove(null, pUserInfo, pSearchResultId);
	}
	
	/** {@inheritDoc} */
	public void remove(final Connection pConnection, final UserInfo pUserInfo, final long pSearchResultId)
																			throws SQLException {
		// Fails unconditionally, with the message under key RemoveNotSupported.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
	}
	
	/** {@inheritDoc} */
	public void store(final UserInfo pUserInfo, final SearchResultVO pSearchResultVO) throws SQLException {
		// Passes null for the connection, but the overload below always throws.
		store(null, pUserInfo, pSearchResultVO);
	}
	
	/** {@inheritDoc} */
	public void store(final Connection pConnection, final UserInfo pUserInfo, final SearchResultVO pSearchResultVO)
																			throws SQLException {
		// Fails unconditionally, with the message under key StoreNotSupported.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
	}
	
	/** {@inheritDoc} */
	public void updateStatus(final UserInfo pUserInfo,
							 final long pSearchResultId, final String pStatus) throws SQLException {
		updateStatus(null, pUserInfo, pSearchResultId, pStatus);
		
	}
	
	/** {@inheritDoc} */
	public void updateStatus(final Connection pConnection, final UserInfo pUserInfo,
			final long pSearchResultId, final String pStatus) throws SQLException {
		// Only a statement is needed, since an UPDATE returns no result set.
		Connection con = null;
		PreparedStatement ps = null;

		try { // try to close all resources in finally
			if (pConnection == null) {
				con = getConnection(pUserInfo);
			} else {
				con = pConnection;
			}
			
				// The row count returned by executeUpdate is not checked, so an id that matches no
				// row changes nothing and raises no error. No commit is issued here, so whether
				// the change is kept on its own depends on the connection's auto-commit setting.
				ps = con.prepareStatement("UPDATE search_result SET status = ? WHERE search_result_id = ?");
				ps.setString(1, pStatus);
				ps.setLong(2, pSearchResultId);
				ps.executeUpdate();
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
				if (con != null && pConnection == null) { // only close it if it was created here
					con.close();
				}
			} catch (SQLException ex) {
				// ignore exception while closing
			}
		}

	}
	
	/**
	 * Builds the where clause part for a text field. If the user text is empty the field is checked with
	 * IS NULL, otherwise it is compared with operator = against a bind parameter, which the caller sets to
	 * the user text.
	 * @param pFieldName A field name as it is in the where clause.
	 * @param pUserText User input text.
	 * @return A string to set in the where clause.
	 */
	protected String getStringWhereClause(final String pFieldName, final String pUserText) {
		// The field name is appended verbatim, so callers pass a column name written directly in
		// the code.
		StringBuffer sql = new StringBuffer();
		
		// Null and empty text are treated alike. ("user_text_1", "") gives "user_text_1 IS NULL ",
		// and ("user_text_1", "abc") gives "user_text_1 = ? "; the trailing space keeps any text
		// appended afterwards separate.
		if (pUserText == null || pUserText.length() == 0) {
			sql.append(pFieldName).append(" IS NULL ");
		} else {
				sql.append(pFieldName).append(" = ? ");
		}
		return sql.toString();
	}
}
