package com.norvono.gemeventsituation;

import com.norvono.dao.DAO;
import com.norvono.gemevent.GemEventDefaultDAO;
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
 * This is the Data Access Object for working with GEM Event Situations.
 *
 */
public class GemEventSituationDefaultDAO extends DAO implements GemEventSituationDAO {

	// These statements are used in GemEventSituationDefaultDAO and overridden in various databases
	public static final String STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP =
		"STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP";
	/**
	 * Fallback row limit the database specific getSQLStatement overrides use when the limit passed
	 * in is not a Long. For example, an Integer of 25 is replaced by this 100.
	 */
	public static final Integer DEFAULT_ROWS_TO_RETURN = new Integer(100);
	/**
	 * Token written into statement text and later replaced textually by the row limit. It must not
	 * appear anywhere else in a statement that goes through that substitution, or that text would
	 * be replaced as well.
	 */
	public static final String ROWS_TO_RETURN_PARAM = "ROWS_TO_RETURN";

	/**
	 * Empty constructor
	 */
	public GemEventSituationDefaultDAO() {
		super();
	}
	/**
	 * Creates a new GemEventSituationDefaultDAO instance with the given bean name
	 * and data source.
	 */
	public GemEventSituationDefaultDAO(String beanName, DataSource ds) {
		super(beanName, ds);
	}
	/**
	 * Creating a GemEventSituation is not supported; always throws an SQLException.
	 */
	public void create(UserInfo userInfo, GemEventSituationVO newGemEventSituation) throws SQLException {
		// A null connection is the convention every short overload in this class follows. The
		// longer overload then obtains one through getConnection.
		this.create(null, userInfo, newGemEventSituation);
	}

	/**
	 * Creating a GemEventSituation is not supported; always throws an SQLException.
	 */
	public void create(Connection useConn, UserInfo userInfo, GemEventSituationVO newGemEventSituation) throws SQLException {
		// The connection and the VO are ignored. The message comes from the resource bundle, so a
		// missing bundle or key surfaces as a MissingResourceException instead of this
		// SQLException.
		String message = ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported");
		throw new SQLException(message);
	}
	/**
	 * Finds the GemEventSituation with the given ID
	 * 
	 * @param eventSitId
	 * @return the id, or -1 if not found
	 */
	public long findById(UserInfo userInfo, long eventSitId) throws SQLException {
		return this.findById(null, userInfo, eventSitId);
	}
	/**
	 * Finds the GemEventSituation with the given ID
	 * 
	 * @param eventSitId
	 * @return the id, or -1 if not found
	 */
	public long findById(Connection useConn, UserInfo userInfo, long eventSitId) throws SQLException {
		// Stays -1 when no row matches. A found row yields the same id that was passed in, so the
		// result only tells whether the row exists.
		long gpId = -1;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		try {
			conn = this.getConnection(useConn, userInfo);
			stmt = conn.createStatement();
			// eventSitId is a long, so concatenating it can only put digits and a minus sign into
			// the statement text.
			rset = stmt.executeQuery(
				"SELECT event_sit_id AS id FROM gem_event_situation WHERE event_sit_id = " + eventSitId);
			if (rset.next()) {
				gpId = rset.getLong("id");
			}
		} finally {
			this.closeDB(useConn,conn,stmt,rset);
		}
		return gpId;
	}
	/**
	 * returns the EventSitUation with the given id
	 * 
	 * @param eventSitId
	 */
	public GemEventSituationVO load(UserInfo userInfo, long eventSitId) throws SQLException {
		return this.load(null, userInfo, eventSitId);
	}
	/**
	 * returns the EventSitUation with the given id
	 * 
	 * @param eventSitId
	 */
	public GemEventSituationVO load(Connection useConn, UserInfo userInfo, long eventSitId) throws SQLException {
		// Stays null when no row matches, which is what callers get for an unknown id.
		GemEventSituationVO gemEventSituationVO = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		try {
			conn = this.getConnection(useConn, userInfo);
			stmt = conn.createStatement();
			rset = stmt.executeQuery("SELECT * FROM gem_event_situation WHERE event_sit_id = " + eventSitId);
			if (rset.next()) {
				gemEventSituationVO = convertRowToVO(rset);
			}
		} finally {
			this.closeDB(useConn,conn,stmt,rset);
		}
		return gemEventSituationVO;
	}

	/**
	 * Returns the GemEventSituationVO that has the fields populated with the current 
	 * row from the ResultSet.
	 * 
	 * @param resultSet containing a row with Event Situation information
	 */
	private GemEventSituationVO convertRowToVO(ResultSet resultSet) throws SQLException {
		GemEventSituationVO gemEventSituationVO = new GemEventSituationVO();
		// Per JDBC, getLong returns 0, and getString and getTimestamp return null, for SQL NULL
		// columns. A missing initial_event_id, for example, reads as 0.
		gemEventSituationVO.setId(resultSet.getLong("event_sit_id"));
		gemEventSituationVO.setInitEventId(resultSet.getLong("initial_event_id"));
		gemEventSituationVO.setTrigEventId(resultSet.getLong("trig_event_id"));
		gemEventSituationVO.setEntityId(resultSet.getLong("entity_id"));
		gemEventSituationVO.setErId(resultSet.getLong("er_id"));
		gemEventSituationVO.setReasonCode(resultSet.getString("reason_code"));
		gemEventSituationVO.setReasonDesc(resultSet.getString("reason_desc"));
		gemEventSituationVO.setSitCondition(resultSet.getString("sit_condition"));
		gemEventSituationVO.setEventSitStatus(resultSet.getString("event_sit_status"));
		gemEventSituationVO.setSysCreateDate(resultSet.getTimestamp("sys_create_dt"));
		gemEventSituationVO.setSysDeleteDate(resultSet.getTimestamp("sys_delete_dt"));
		gemEventSituationVO.setAlertGroup(resultSet.getString("alert_group"));
		// The VO matches the stored row, so it starts clean and store writes nothing for it until
		// the dirty flag is set again.
		gemEventSituationVO.setDirtyFlag(false);
		return gemEventSituationVO;
	}
	/**
	 * Returns the given exception as an SQLException, wrapping it when it is not one.
	 */
	private static SQLException toSQLException(Exception e) {
		if (e instanceof SQLException) {
			return (SQLException) e;
		}
		SQLException sqlException = new SQLException(e.getLocalizedMessage());
		sqlException.initCause(e);
		return sqlException;
	}
	/**
	 * Removing a GemEventSituation is not supported; always throws an SQLException.
	 * 
	 * @param eventSitId
	 */
	public void remove(UserInfo userInfo, long eventSitId) throws SQLException {
		this.remove(null, userInfo, eventSitId);
	}
	/**
	 * Removing a GemEventSituation is not supported; always throws an SQLException.
	 * 
	 * @param eventSitId
	 */
	public void remove(Connection useConn, UserInfo userInfo, long eventSitId) throws SQLException {
		// The connection and the id are ignored. A missing bundle or key surfaces as a
		// MissingResourceException instead of this SQLException.
		String message = ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported");
		throw new SQLException(message);
	}
	/**
	 * Finds all GemEventSituations in the database
	 */
	public List selectAll(UserInfo userInfo) throws SQLException {
		return this.selectAll(null, userInfo);
	}/**
	 * Finds all Gemeventsituations in the database
	 */
	public List selectAll(Connection useConn, UserInfo userInfo) throws SQLException {
		List gemEventSituations = new ArrayList();
			Connection conn = null;
			Statement stmt = null;
			ResultSet rset = null;
			try {
				conn = this.getConnection(useConn, userInfo);
				stmt = conn.createStatement();
				// Ordered by id so repeated calls list situations in the same order. The whole
				// table is read into memory with no row limit.
				rset = stmt.executeQuery("SELECT * FROM gem_event_situation ORDER BY event_sit_id");
				while (rset.next()) {
					GemEventSituationVO gemEventSituation =  convertRowToVO(rset);
					gemEventSituations.add(gemEventSituation);
				}
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return gemEventSituations;
	}
	/**
	 * Select the assigned Summaries by User
	 *
	 * @param userInfo
	 * @param userId
	 * @return the assigned Summaries
	 */
	public GemEventSituationSummary selectAssignedSummaryByUser(UserInfo userInfo, String userId)
		throws SQLException
	{
		return this.selectAssignedSummaryByUser(null, userInfo, userId);
	}

	public GemEventSituationSummary selectAssignedSummaryByUser(Connection useConn,
																UserInfo userInfo,
																String userId)
		throws SQLException
	{
		// Stays null when the user has no assigned rows.
		GemEventSituationSummary assignedSummary = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// Get the summary of the Event Situations assigned to the user
			conn = this.getConnection(useConn, userInfo);

			// Grouping is by user and alert group, so a user with alerts in two groups yields two
			// rows, each with its own total.
			stmt = conn.prepareStatement(
												"SELECT alert_group," + "\t\t" +
												   "sys_create_us," + "        " +
												   "sum(count) as totalcount" + " " +
												"FROM vis_gem_event_alert_asgn_sum" + " "  +
												"WHERE sys_create_us = ?" + " " +
												"GROUP BY sys_create_us, alert_group");

			stmt.setString(1, userId);
			rset = stmt.executeQuery();
			// The totals of all grouped rows are added up. With no ORDER BY, the database decides
			// which alert group is named when there are several.
			if (rset.next()) {
				assignedSummary = new GemEventSituationSummary();
				assignedSummary.setDescript("Your Assigned Event Alerts");
				assignedSummary.setStatus("ASSIGNED");
				assignedSummary.setAlertGroup(rset.getString("alert_group"));
				assignedSummary.setSysCreateUser(rset.getString("sys_create_us"));
				long total = rset.getLong("totalcount");
				while (rset.next()) {
					total += rset.getLong("totalcount");
				}
				assignedSummary.setCount(total);
				// Both scores are -1, as in every summary built by this class.
				assignedSummary.setLikenessScore(-1);
				assignedSummary.setRelationshipScore(-1);
				assignedSummary.setAssigned(true);
			}
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}

		return assignedSummary;
	}


	/**
	 * Finds all of the unassigned summaries segmented by alert group.
	 *
	 * @param userInfo
	 * @param alertGroup
	 * @return list of summary info
	 */
	public List  selectUnassignedSummaryByGroup(UserInfo userInfo,
												String alertGroup) throws SQLException {
		return this.selectUnassignedSummaryByGroup(null, userInfo, alertGroup);
	}
	/**
	 * Without filter settings the creation dates are not limited.
	 *
	 * @param userInfo
	 * @param alertGroup
	 * @return list of summary info
	 */
	public List selectUnassignedSummaryByGroup(Connection useConn,
											   UserInfo userInfo,
											   String alertGroup) throws SQLException {
		return this.selectUnassignedSummaryByGroup(useConn, userInfo, alertGroup, null);
	}


	/**
	 * Finds all of the unassigned summaries segmented by alert group.
	 * Only returns data created within the date range of the filter settings.
	 *
	 * @param userInfo
	 * @param alertGroup
	 * @param filterSettings
	 * @return list of summary info
	 */
	public List  selectUnassignedSummaryByGroup(UserInfo userInfo,
												String alertGroup,
												AlertFilterSettings filterSettings) throws SQLException {
		return this.selectUnassignedSummaryByGroup(null, userInfo, alertGroup, filterSettings);
	}
	/**
	 * Finds all of the unassigned summaries segmented by alert group.
	 * Only returns data created within the date range of the filter settings.
	 *
	 * @param userInfo
	 * @param alertGroup
	 * @param filterSettings
	 * @return list of summary info
	 */
	public List selectUnassignedSummaryByGroup(Connection useConn,
											   UserInfo userInfo,
											   String alertGroup,
											   AlertFilterSettings filterSettings) throws SQLException {
		List summaries = new ArrayList();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = this.getConnection(useConn, userInfo);
			stmt = conn.prepareStatement(
												"SELECT reason_desc, " + "       " +
														"event_sit_status, " + "       " +
													    "alert_group, " + "       " +
												   		"COUNT(*) as count" + " "  +
												"FROM vis_gem_event_alert_unasgn_sum" + " "  +
												"WHERE alert_group = ?" + " "+
												(filterSettings == null ? "" :
												"AND       sys_create_dt >= ?" + " " +
												"AND       sys_create_dt <= ?" + " ") +
												"GROUP BY reason_desc, event_sit_status, alert_group");
			stmt.setString(1, alertGroup);
			// Filter settings must hold both dates. The Timestamp keeps the Date's milliseconds.
			if (filterSettings != null) {
				Timestamp from = new Timestamp(filterSettings.getFromDate().getTime());
				Timestamp to = new Timestamp(filterSettings.getThroughDate().getTime());
				stmt.setTimestamp(2, from);
				stmt.setTimestamp(3, to);
			}
			rset = stmt.executeQuery();
			while (rset.next()) {
				GemEventSituationSummary summary = new GemEventSituationSummary();
				summary.setDescript(rset.getString("reason_desc"));
				summary.setStatus(rset.getString("event_sit_status"));
				summary.setAlertGroup(rset.getString("alert_group"));
				summary.setCount(rset.getLong("count"));
				// Both scores are -1, as in the assigned summary.
				summary.setLikenessScore(-1);
				summary.setRelationshipScore(-1);
				summaries.add(summary);
			}            
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}

		return summaries;
	}

	/**
	 * Given a single GemEventSituationSummary this method will return all of the GemEventSituations
	 * that are Unassigned for that summary.
	 *
	 * @param userInfo
	 * @param summary
	 * @param rowsToReturn - maximum number of rows
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	public List selectUnassignedInfoByGroup(UserInfo userInfo,
											GemEventSituationSummary summary,
											long rowsToReturn)
		throws SQLException
	{
		return this.selectUnassignedInfoByGroup(null, userInfo, summary, rowsToReturn);
	}

	/**
	 * Given a single GemEventSituationSummary this method will return all of the GemEventSituations
	 * that are Unassigned for that summary.
	 *
	 * @param userInfo
	 * @param summary
	 * @param rowsToReturn - maximum number of rows
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	public List selectUnassignedInfoByGroup(Connection useConn,
											UserInfo userInfo,
											GemEventSituationSummary summary,
											long rowsToReturn)
		throws SQLException
	{
		List gemEventSituationsInfo = new ArrayList();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		GemEventSituationInfo psi;
		try {
			conn = this.getConnection(useConn, userInfo);
			// The statement text comes from getSQLStatement, which database specific subclasses
			// override. It must have exactly three placeholders in the order reason description,
			// status, alert group, matching the setString calls below.
			stmt = conn.prepareStatement(
				getSQLStatement("STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP",
								new Long(rowsToReturn)));
			stmt.setString(1,summary.getDescript());
			stmt.setString(2, summary.getStatus());
			stmt.setString(3, summary.getAlertGroup());
			rset = stmt.executeQuery();
			while (rset.next()) {
				psi = new GemEventSituationInfo();
				psi.setSysCreateDate(rset.getTimestamp("sys_create_dt"));
				psi.setEventSitId(rset.getLong("event_sit_id"));
				psi.setReasonDesc(rset.getString("reason_desc"));
				psi.setEntityId(rset.getLong("entity_id"));
				psi.setErId(rset.getLong("er_id"));
				psi.setBestName(rset.getString("best_name"));
				psi.setRelationCount(rset.getLong("relation_count"));
				psi.setEventSitStatus(rset.getString("event_sit_status"));
				gemEventSituationsInfo.add(psi);
			}
		}

		catch (Exception e) {
			// Any exception, SQLException included, is printed and passed on to the caller as an
			// SQLException.
			System.out.println("EX:" + e.getLocalizedMessage());
			throw toSQLException(e);
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return gemEventSituationsInfo;
	}

	/**
	 * Given a single GemEventSituationSummary this method will return all of the GemEventSituations
	 * that are Unassigned for that summary.
	 * Only returns data created within the given date range.
	 *
	 * @param userInfo
	 * @param summary
	 * @param rowsToReturn - maximum number of rows
	 * @param fromDate
	 * @param throughDate
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	public List selectUnassignedInfoByGroup(UserInfo userInfo,
											GemEventSituationSummary summary,
											long rowsToReturn,
											Date fromDate,
											Date throughDate)
		throws SQLException
	{
		return this.selectUnassignedInfoByGroup(null, userInfo,  summary,  rowsToReturn, fromDate, throughDate);
	}

	/**
	 * Given a single GemEventSituationSummary this method will return all of the GemEventSituations
	 * that are Unassigned for that summary.
	 * Only returns data created within the given date range.
	 *
	 * @param userInfo
	 * @param summary
	 * @param rowsToReturn - maximum number of rows
	 * @param fromDate
	 * @param throughDate
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	public List selectUnassignedInfoByGroup(Connection useConn,
											UserInfo userInfo,
											GemEventSituationSummary summary,
											long rowsToReturn,
											Date fromDate,
											Date throughDate)
		throws SQLException
	{
		List gemEventSituationsInfo = new ArrayList();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		GemEventSituationInfo psi;
		try {
			conn = this.getConnection(useConn, userInfo);
			// The date overload of getSQLStatement builds the text. The dates are only bound
			// below, so its placeholders must run: reason description, status, from, through,
			// alert group.
			stmt = conn.prepareStatement(
				getSQLStatement("STATEMENT_FOR_UNASSIGNED_INFO_BY_GROUP",
								new Long(rowsToReturn),
								fromDate,
								throughDate));

			stmt.setString(1,summary.getDescript());
			stmt.setString(2, summary.getStatus());
			
    		// fromDate and throughDate must be non-null. A null here throws inside the try and
    		// ends with an SQLException.
    		Timestamp from = new Timestamp(fromDate.getTime());
    		Timestamp to = new Timestamp(throughDate.getTime());
			// Positions 3 to 5 follow the MSSQL statement, where the two date bounds come before
			// alert_group. Reordering that WHERE clause needs the same change here.
			stmt.setTimestamp(3, from);
			stmt.setTimestamp(4, to);			
			stmt.setString(5,summary.getAlertGroup());

			rset = stmt.executeQuery();
			while (rset.next()) {
				psi = new GemEventSituationInfo();
				psi.setSysCreateDate(rset.getTimestamp("sys_create_dt"));
				psi.setEventSitId(rset.getLong("event_sit_id"));
				psi.setReasonDesc(rset.getString("reason_desc"));
				psi.setEntityId(rset.getLong("entity_id"));
				psi.setErId(rset.getLong("er_id"));
				psi.setBestName(rset.getString("best_name"));
				psi.setRelationCount(rset.getLong("relation_count"));
				psi.setEventSitStatus(rset.getString("event_sit_status"));
				gemEventSituationsInfo.add(psi);
			}
		}

		catch (Exception e) {
			// Failures are printed and passed on as in the overload without dates.
			System.out.println("EX:" + e.getLocalizedMessage());
			throw toSQLException(e);
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return gemEventSituationsInfo;
	}


	/**
	 * Returns the SQL statement with the given name for a date range query.
	 * The default implementation has no statement and returns null; database
	 * specific subclasses override it.
	 *
	 * @param sqlStatementName
	 * @param rowsToReturn
	 * @param fromDate
	 * @param throughDate
	 */
	public String getSQLStatement(String sqlStatementName,
								  Object rowsToReturn,
								  Date fromDate,
								  Date throughDate) {
		// Has no statement of its own. A subclass must override this for the date range query to
		// have any SQL.
		return null;
	}

	/**
	 * Given a single userId this method will return all of the GemEventSituations
	 * that are assigned to the user of the userid passed in.
	 *
	 * @param userInfo
	 * @param userId - Users system id, matched against the sys_create_us column.
	 * @param summary - not used by this query
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	public List selectAssignedInfoByUser(UserInfo userInfo, String userId, GemEventSituationSummary summary)
		throws SQLException
	{
		return this.selectAssignedInfoByUser(null, userInfo, userId, summary);
	}

	/**
	 * Given a single userId this method will return all of the GemEventSituations
	 * that are assigned to the user of the userid passed in.
	 *
	 * @param userInfo
	 * @param userId - Users system id, matched against the sys_create_us column.
	 * @param summary - not used by this query
	 *
	 * @return a list of GemEventSituationInfo objects
	 */
	public List selectAssignedInfoByUser(Connection useConn,
										 UserInfo userInfo,
										 String userId, GemEventSituationSummary summary)
		throws SQLException
	{
		List gemEventSituationsInfo = new ArrayList();

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		GemEventSituationInfo psi;
		try {
			conn = this.getConnection(useConn,userInfo);
			// Filtered on sys_create_us alone. The summary argument plays no part, and there is no
			// row limit or ordering.
			stmt = conn.prepareStatement(
				"SELECT sys_create_dt,        event_sit_id,        reason_desc,        entity_id,        er_id," + "        " +
				"best_name,        relation_count,        event_sit_status FROM vis_gem_event_alert_asgn_det WHERE   " +
				"sys_create_us = ?");

			stmt.setString(1, userId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				psi = new GemEventSituationInfo();
				psi.setSysCreateDate(rset.getTimestamp("sys_create_dt"));
				psi.setEventSitId(rset.getLong("event_sit_id"));
				psi.setReasonDesc(rset.getString("reason_desc"));
				psi.setEntityId(rset.getLong("entity_id"));
				psi.setErId(rset.getLong("er_id"));
				psi.setBestName(rset.getString("best_name"));
				psi.setRelationCount(rset.getLong("relation_count"));
				psi.setEventSitStatus(rset.getString("event_sit_status"));
				gemEventSituationsInfo.add(psi);
			}
		}

		catch (Exception e) {
			// Failures are printed and passed on to the caller as an SQLException.
			System.out.println("EX:" + e.getLocalizedMessage());
			throw toSQLException(e);
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return gemEventSituationsInfo;
	}

	/**
	 * Selects a single GemEventSituationInfo for the given EventSituationId
	 *
	 * @param userInfo
	 * @param userId - not used by this query
	 * @param eventSitId
	 *
	 * @return the GemEventSituationInfo, or null if not found
	 */
	public GemEventSituationInfo selectGemEventSituationInfoById(UserInfo userInfo,
																 String userId,
																 long eventSitId)
		throws SQLException
	{
		return this.selectGemEventSituationInfoById(null, userInfo, userId, eventSitId);
	}

	/**
	 * Selects a single GemEventSituationInfo for the given EventSituationId
	 *
	 * @param userInfo
	 * @param userId - not used by this query
	 * @param eventSitId
	 *
	 * @return the GemEventSituationInfo, or null if not found
	 */
	public GemEventSituationInfo selectGemEventSituationInfoById(Connection useConn,
																 UserInfo userInfo,
																 String userId, long eventSitId)
		throws SQLException
	{
		GemEventSituationInfo gemEventSituationInfo = null;

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = this.getConnection(useConn, userInfo);
			// userId is never bound. The row is found by event_sit_id alone in
			// vis_gem_event_alert_det.
			stmt = conn.prepareStatement(
				"SELECT sys_create_dt,        event_sit_id,        reason_desc,        entity_id,        er_id," + "        " +
				"best_name,        relation_count,        event_sit_status FROM vis_gem_event_alert_det WHERE " +
				"event_sit_id = ?");
			stmt.setLong(1, eventSitId);
			rset = stmt.executeQuery();
			// Stays null when no row matches.
			if (rset.next()) {
				gemEventSituationInfo = new GemEventSituationInfo();
				gemEventSituationInfo.setSysCreateDate(rset.getTimestamp("sys_create_dt"));
				gemEventSituationInfo.setEventSitId(rset.getLong("event_sit_id"));
				gemEventSituationInfo.setReasonDesc(rset.getString("reason_desc"));
				gemEventSituationInfo.setEntityId(rset.getLong("entity_id"));
				gemEventSituationInfo.setErId(rset.getLong("er_id"));
				gemEventSituationInfo.setBestName(rset.getString("best_name"));
				gemEventSituationInfo.setRelationCount(rset.getLong("relation_count"));
				gemEventSituationInfo.setEventSitStatus(rset.getString("event_sit_status"));
			}
		}

		catch (Exception e) {
			System.out.println("EX:" + e.getLocalizedMessage());
			throw toSQLException(e);
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return gemEventSituationInfo;
	}




	/**
	 * Selects all of the events that belong to the given event situation.
	 *
	 * @param userInfo
	 * @param vo - The event situation
	 *
	 * @return a list of event info objects
	 */
	public List selectEventsForSituation(UserInfo userInfo, GemEventSituationVO vo) throws SQLException {
		return this.selectEventsForSituation(null, userInfo, vo);
	}
	/**
	 * Selects all of the events that belong to the given event situation.
	 *
	 * @param userInfo
	 * @param vo - The event situation
	 *
	 * @return a list of event info objects
	 */
	public List selectEventsForSituation(Connection useConn,
										 UserInfo userInfo,
										 GemEventSituationVO vo) throws SQLException {
		List events = new ArrayList();
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try  {
			conn = getConnection(useConn, userInfo);
			//NOTE: We want our query to select only those rows from the GemEvent table which
			//have appropriate mapping to gem_situation_detail
			stmt = conn.prepareStatement(
			 "SELECT ge.* " +
			 "FROM vis_gem_event ge " +
			 "WHERE  ge.event_id IN (SELECT event_id FROM gem_situation_detail  WHERE event_sit_id = ?) ");
			// vo must be non-null. Only its id, and for the fallback its entity id, are read.
			stmt.setLong(1,vo.getId());
			rset = stmt.executeQuery();
			while (rset.next()) {
				events.add(GemEventDefaultDAO.convert_VIS_GEM_EVENT_RowToInfo(rset));
			}
			// Closing and nulling here frees the variables for the fallback query and keeps the
			// finally block from closing these objects a second time.
			rset.close();
			stmt.close();
			rset = null;
            stmt = null;
            
			//If there is no mapping in gem_situation_detail, select the entity's events
			//created between the situation's initial_event_dt and trigger_event_dt
			if(events.size() == 0 ) {				
				// Runs only when the mapping produced no events, so the two sources are never
				// mixed in one result. Both time bounds are inclusive and are read from the
				// situation view itself.
				stmt = conn.prepareStatement(
				" SELECT   ge.*  " +
				"FROM   vis_gem_event ge  " +
				"WHERE   ge.sys_create_dt >=" +
				"     (SELECT initial_event_dt FROM vis_gem_event_situation " +
				"\t\t\tWHERE event_sit_id = ?) " +
				"AND   ge.sys_create_dt <=" +
				"     (SELECT trigger_event_dt FROM vis_gem_event_situation " +
				"\t\t\tWHERE event_sit_id = ?)" +
				"\t AND    ge.dsrc_acct_id IN (SELECT dsrc_acct_id FROM dsrc_acct WHERE entity_id = ?) ");
				// Positions 1 and 2 are both the situation id, one for each subquery. Position 3
				// ties events to the entity through its data source accounts.
				stmt.setLong(1,vo.getId());//mapping# 1 in query
				stmt.setLong(2,vo.getId());//mapping# 2 in query
				stmt.setLong(3,vo.getEntityId());//mapping# 3 in query
				rset = stmt.executeQuery();
				while (rset.next()) {
					events.add(GemEventDefaultDAO.convert_VIS_GEM_EVENT_RowToInfo(rset));
				}
				rset.close();
			    stmt.close();
			}
		}
		catch (Exception e) {
			// Failures in either query are printed and passed on to the caller as an SQLException.
			System.out.println("EX:" + e.getLocalizedMessage());
			throw toSQLException(e);
		} finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return events;
	}

	/**
	 * Selects the EventAlertTableInfo objects for all event situations of the given entity.
	 *
	 * @param userInfo
	 * @param entityId - The entity id.
	 *
	 * @return a list of EventAlertTableInfo objects
	 */
	public List selectEventAlertTableInfoByEntityId(UserInfo userInfo,
													long entityId) throws SQLException {
		return this.selectEventAlertTableInfoByEntityId(null, userInfo, entityId);
	}

	/**
	 * Selects the EventAlertTableInfo objects for all event situations of the given entity.
	 *
	 * @param userInfo
	 * @param entityId - The entity id.
	 *
	 * @return a list of EventAlertTableInfo objects
	 */
	public List selectEventAlertTableInfoByEntityId(Connection useConn,
													UserInfo userInfo,
													long entityId) throws SQLException {
		List events = new ArrayList();
		EventAlertTableInfo eati;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try  {
			conn = getConnection(useConn, userInfo);
			// Unlike the info queries above, this method has no catch, so an SQLException reaches
			// the caller. Rows come back in no defined order.
			stmt = conn.prepareStatement(
			 "SELECT GEM_EVENT_SITUATION.SYS_CREATE_DT,        GEM_EVENT_SITUATION.EVENT_SIT_ID,        GEM_EVENT_SITUATION.REASON_DESC " +
			 "FROM GEM_EVENT_SITUATION " +
			 "WHERE GEM_EVENT_SITUATION.ENTITY_ID = ?");

			stmt.setLong(1,entityId);
			rset = stmt.executeQuery();
			while (rset.next()) {
				eati = new EventAlertTableInfo();
				eati.setSysCreateDate(rset.getTimestamp("SYS_CREATE_DT"));
				eati.setEventSitId(rset.getLong("EVENT_SIT_ID"));
				eati.setReasonDesc(rset.getString("REASON_DESC"));
				events.add(eati);
			}
		}
		finally {
			closeDB(useConn,conn,stmt,rset);
		}
		return events;
	}
	/**
	 * Updates the given GemEventSituation state.
	 * Only the status is updated, and only when the VO is dirty.
	 * 
	 * @param userInfo
	 * @param gemEventSituation holds the information we will update in the storage
	 */
	public void store(UserInfo userInfo, GemEventSituationVO gemEventSituation) throws SQLException {
		this.store(null, userInfo, gemEventSituation);
	}
	/**
	 * Updates the given GemEventSituation state.
	 * Only the status is updated, and only when the VO is dirty.
	 * 
	 * @param userInfo
	 * @param gemEventSituation holds the information we will update in the storage
	 */
	public void store(Connection useConn, UserInfo userInfo, GemEventSituationVO gemEventSituation) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		// A clean VO is a no-op: no connection is opened and nothing is written.
		if (gemEventSituation.getDirtyFlag()) {
			try { 
				// A caller-supplied connection is used as is and left open for the caller. Only a
				// connection opened here is closed below.
				if (useConn == null) {
					conn = this.getConnection(userInfo);
				}
				else {
					conn = useConn;
				}
				// Only event_sit_status is written. Other VO fields changed by the caller are not
				// stored.
				stmt = conn.prepareStatement(
					"UPDATE gem_event_situation SET event_sit_status = ? WHERE event_sit_id = ?");
				stmt.setString(1,gemEventSituation.getEventSitStatus());
				stmt.setLong(2,gemEventSituation.getId());
				stmt.executeUpdate();
				// Cleared only after executeUpdate returns, so a failed update leaves the VO dirty
				// for another try. The update count is not checked, so an id with no matching row
				// also clears the flag.
				gemEventSituation.setDirtyFlag(false);
			} finally {
				try {
					// Close errors are caught so they cannot replace an exception thrown by the
					// update.
					if (stmt != null) {
						stmt.close();
					}
					if (conn != null && useConn == null) {
						conn.close();
					}
				} catch (SQLException ignore) {}
			}
		}
	}
}
