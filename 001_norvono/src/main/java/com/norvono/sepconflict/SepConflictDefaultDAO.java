package com.norvono.sepconflict;

import com.norvono.core.sql.SQLUtilities;
import com.norvono.dao.DAO;
import com.norvono.dao.DAOFactory;
import com.norvono.name.NameVO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * Abstract base DAO for conflicts; concrete subclasses supply the SQL text and parameter binding
 * for selectUnassignedInfoByConflictRuleId, and everything else runs on the shared queries here.
 */
public abstract class SepConflictDefaultDAO extends DAO implements SepConflictDAO {


	/**
	 * SQL statement keys passed to getSQLStatement; the first is used for a degree of separation
	 * of 0 or 1, the DSN one for higher degrees.
	 */
	public static final String SELECT_UNASSIGNED_INFO_BY_CONFLICT_RULE_ID = "selectUnassignedInfoByConflictRuleId";
	public static final String SELECT_UNASSIGNED_INFO_BY_CONFLICT_RULE_ID_DSN = "selectUnassignedInfoByConflictRuleIdDsn";
	public static final String GET_FIRST_MID_LAST = "getFirstMidLast";

	
	public static final String ROWS_TO_RETURN_PARAM = "ROWS_TO_RETURN";
	public static final Integer DEFAULT_ROWS_TO_RETURN = new Integer(100);
	
	public SepConflictDefaultDAO() {
		super();
	}
	public SepConflictDefaultDAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}

	/**
	 * Like every two-argument wrapper here, passes a null connection so the long form acquires and
	 * releases its own.
	 */
	public void create(UserInfo userInfo, SepConflictVO sepConflictVO) throws SQLException {
		create(null, userInfo, sepConflictVO);
	}
	/**
	 * Creation is not supported; the call always fails with a localized message read from the
	 * resource/easVisualizer bundle, and the connection argument is never touched.
	 */
	public void create(Connection connection, UserInfo userInfo, SepConflictVO sepConflictVO) throws SQLException {
		ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
		throw new SQLException(resource.getString("CreateNotSupported"));
	}
	public long findById(UserInfo userInfo, long conflictID) throws SQLException {
		return findById(null, userInfo, conflictID);
	}
	/**
	 * Checks whether a conflict row exists and returns its id, or -1 when no row has that id; only
	 * the first row is read.
	 */
	public long findById(Connection connection, UserInfo userInfo, long conflictID) throws SQLException {
		long foundConflictID = -1;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer buffer = null;
		try {
			// Ownership rule used throughout: a null argument means this method obtains the
			// connection and must close it, while a passed connection belongs to the caller.
			conn = connection == null ? getConnection(userInfo) : connection;
			stmt = conn.createStatement();
			buffer = new StringBuffer();
			// The id is a long and is appended as a number, so the statement text is built
			// directly rather than bound as a parameter.
			buffer.append("SELECT conflict_id AS id FROM sep_conflict WHERE conflict_id = ");
			buffer.append(conflictID);
			rs = stmt.executeQuery(buffer.toString());
			if (rs.next()) {
				foundConflictID = rs.getLong("id");
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				// Closing is skipped for a caller's connection so a caller can run several DAO
				// calls in one transaction; close errors are swallowed so they do not hide the
				// query result or an earlier exception.
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		buffer = null;
		return foundConflictID;
	}
	public String getSQLStatement(String sqlName, Object parameter) {
		return super.getSQLStatement(sqlName, parameter);
	}
	public abstract String getSQLStatement(String sqlName, Object parameter, Date from, Date through, String severity);

	public abstract void setSQLConflictRuleIDAndRows(PreparedStatement ps, long conflictRuleID, long resolutionID, float relationshipScore, float resolutionScore, float mediumAlertThreshold, String group, long dsnLvL, long userEntityId, Date from, Date through, String entityName) throws SQLException;
	public SepConflictVO load(UserInfo userInfo, long conflictId) throws SQLException {
		return load(null, userInfo, conflictId);
	}
	/**
	 * Loads one conflict row by id into a SepConflictVO, or returns null when none exists; the
	 * result is the same as selectById, but built with a plain Statement.
	 */
	public SepConflictVO load(Connection connection, UserInfo userInfo, long conflictId) throws SQLException {
		SepConflictVO sepConflictVO = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT * FROM sep_conflict WHERE conflict_id = ");
			buffer.append(conflictId);
			stmt = conn.createStatement();
			rs = stmt.executeQuery(buffer.toString());
			buffer = null;
			if (rs.next()) {
				sepConflictVO = new SepConflictVO(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength")
				);
				// A freshly loaded object matches the database, so store will not rewrite it until
				// a setter marks it dirty.
				sepConflictVO.dirtyFlag = false;
			}

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictVO;
	}
	public void remove(UserInfo userInfo, long conflictId) throws SQLException {
		remove(null, userInfo, conflictId);
	}
	/**
	 * Removal is not supported and always throws, with the message taken from the same resource
	 * bundle as create.
	 */
	public void remove(Connection connection, UserInfo userInfo, long conflictId) throws SQLException {
		ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
		throw new SQLException(resource.getString("RemoveNotSupported"));
	}
	public List selectAssignedInfoByUser(UserInfo userInfo, String userId) throws SQLException {
		return selectAssignedInfoByUser(null, userInfo, userId);
	}
	/**
	 * Lists the conflicts in a user's inbox that are in an assigned status, with rule
	 * descriptions, related-entity counts and display names.
	 */
	public List selectAssignedInfoByUser(Connection connection, UserInfo userInfo, String userId) throws SQLException {
		List tMList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			// Joins each conflict to its rule and to the app_inbox row whose source is that
			// conflict and whose sys_create_us is the given user; the status must be one of the
			// activity codes flagged ASSIGNED for conflicts.
			buffer.append("SELECT sep_conflict.*, conflict_rules_desc ");
			buffer.append("FROM sep_conflict, conflict_rules, app_inbox ");
			buffer.append("WHERE conflict_rule_id = conflict_rules_id ");
			buffer.append("AND app_inbox.source_type = 'CONFLICT' ");
			buffer.append("AND sep_conflict.conflict_id = app_inbox.source_id ");
			buffer.append("AND app_inbox.sys_create_us = ? ");
			buffer.append("AND sep_conflict.conflict_stat in ");
			buffer.append("(SELECT act_code from app_activity_codes WHERE source_type = 'CONFLICT' ");
			buffer.append("AND act_status_code = 'ASSIGNED')"); 
			ps = conn.prepareStatement(buffer.toString());
			ps.setString(1, userId);
			buffer = null;
			rs = ps.executeQuery();
			while (rs.next()) {
				// Related counts are looked up only for a nonzero entity id, and 0 is stored
				// otherwise; each lookup calls the short form of getRelatedToCount, which opens
				// and closes a separate connection even when a caller connection was passed.
				SepConflictInfo sepConflictInfo = new SepConflictInfo(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength"),
						null,
						null,
						null,
						rs.getString("conflict_rules_desc"),
						rs.getLong("conf_entity1") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity1")) : 0,  
						rs.getLong("conf_entity2") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity2")) : 0,
								null, //mmRuleDescription
								-10
				);
				sepConflictInfo.dirtyFlag = false;
				tMList.add(sepConflictInfo);
			}
			// The result set and statement are closed and nulled before names are resolved, so
			// each name lookup prepares its own statement on the same connection, and the finally
			// block will not close them a second time.
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			// Fills the inbound and both conflicting entity names for each row, keyed by the row's
			// sep test id, so each conflict costs up to six further queries.
			for (Iterator it = tMList.iterator(); it != null && it.hasNext(); ) {
				SepConflictInfo sepConflictInfo = (SepConflictInfo) it.next();
				sepConflictInfo.inboundEntityName = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.inboundEntityId);
				sepConflictInfo.confEntityName1 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId1);
				sepConflictInfo.confEntityName2 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId2);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return tMList;

	}
	public SepConflictSummary selectAssignedSummaryByUser(UserInfo userInfo, String userId) throws SQLException {
		return selectAssignedSummaryByUser(null, userInfo, userId);
	}
	/**
	 * Builds the single "Your Assigned Conflicts" summary entry holding the number of assigned
	 * conflicts in the user's inbox, using the same join rules as selectAssignedInfoByUser.
	 */
	public SepConflictSummary selectAssignedSummaryByUser(Connection connection, UserInfo userInfo, String userId) throws SQLException {
		SepConflictSummary sepConflictSummary = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT COUNT(*) AS cnt ");
			buffer.append("FROM sep_conflict, app_inbox ");
			buffer.append("WHERE app_inbox.source_type = 'CONFLICT' ");
			buffer.append("AND sep_conflict.conflict_id = app_inbox.source_id ");
			buffer.append("AND app_inbox.sys_create_us = ? ");
			buffer.append("AND sep_conflict.conflict_stat in ");
			buffer.append("(SELECT act_code from app_activity_codes WHERE source_type = 'CONFLICT' ");
			buffer.append("AND act_status_code = 'ASSIGNED')");
			ps = conn.prepareStatement(buffer.toString());
			ps.setString(1, userId);
			buffer = null;
			rs = ps.executeQuery();
			// COUNT(*) without GROUP BY always yields one row, so a summary is returned even when
			// the count is 0; the -1 rule id and the true group-header flag set it apart from the
			// per-rule summaries.
			if (rs.next()) {
				sepConflictSummary = new SepConflictSummary(
						-1,
						"Your Assigned Conflicts",
						"ASSIGNED",
						rs.getLong("cnt"),
						0,//mmRuleId
						"",//mmRuleDescription
						-1,//likenessScore
						-1,//relationshipScore
						0,//degreeOfSeparation
						(short)0,//alerted
						(short)0,//minAlertThreshold
						"",//appGroup
						0.0F, // relationship Strength
						true, // display group header
						""// Severity. not relevant here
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
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictSummary;

	}
	public List selectByEntityId(UserInfo userInfo, long entityId) throws SQLException {
		return selectByEntityId(null, userInfo, entityId);
	}
	/**
	 * Returns every conflict in which the entity is on either side, oldest conflict date first,
	 * and an empty list when there is none.
	 */
	public List selectByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException {
		List sepConflictVOList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT * FROM sep_conflict WHERE conf_entity1 = ? OR conf_entity2 = ? ORDER BY conflict_dt");
			ps = conn.prepareStatement(buffer.toString());
			ps.setLong(1, entityId);
			ps.setLong(2, entityId);
			buffer = null;
			rs = ps.executeQuery();
			while (rs.next()) {
				SepConflictVO sepConflictVO = new SepConflictVO(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength")
				);
				sepConflictVO.dirtyFlag = false;
				sepConflictVOList.add(sepConflictVO);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictVOList;
	}
	public SepConflictVO selectById(UserInfo userInfo, long conflictId) throws SQLException {
		return selectById(null, userInfo, conflictId);
	}
	/**
	 * Same mapping as load, but the id is bound as a parameter; returns null when no row matches.
	 */
	public SepConflictVO selectById(Connection connection, UserInfo userInfo, long conflictId) throws SQLException {
		SepConflictVO sepConflictVO = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer buffer = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			buffer = new StringBuffer();
			buffer.append("SELECT * FROM sep_conflict WHERE conflict_id = ?");
			ps = conn.prepareStatement(buffer.toString());
			buffer = null;
			ps.setLong(1, conflictId);
			rs = ps.executeQuery();
			if (rs.next()) {
				sepConflictVO = new SepConflictVO(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength")
				);
				sepConflictVO.dirtyFlag = false;
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictVO;
	}
	public String selectOriginalAlertGroupById(UserInfo userInfo, long conflictId) throws SQLException {
		return selectOriginalAlertGroupById(null, userInfo, conflictId);
	}
	/**
	 * Finds the application group tied to the conflict's rule through app_conflict_group; returns
	 * null when there is no link, and the first row the database returns when there are several.
	 */
	public String selectOriginalAlertGroupById(Connection connection, UserInfo userInfo, long conflictId) throws SQLException {
		String appGroup = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT acg.app_group ");
			buffer.append("FROM app_conflict_group acg, sep_conflict sc ");
			buffer.append("WHERE sc.conflict_id = ? ");
			buffer.append("AND sc.conflict_rule_id = acg.app_conflict_rule_id");
			ps = conn.prepareStatement(buffer.toString());
			ps.setLong(1, conflictId);
			buffer = null;
			rs = ps.executeQuery();
			if (rs.next()) {
				appGroup = rs.getString("app_group");
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return appGroup;
	}
	public SepConflictInfo selectInfoById(UserInfo userInfo, long conflictId) throws SQLException {
		return selectInfoById(null, userInfo, conflictId);
	}
	/**
	 * Looks the conflict up in three inbox views in turn, the unassigned, assigned and closed
	 * views, and returns the first match with rule details, related counts and entity names, or
	 * null when no view has it.
	 */
	public SepConflictInfo selectInfoById(Connection connection, UserInfo userInfo, long conflictId) throws SQLException {
		SepConflictInfo sepConflictInfo = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		StringBuffer buffer = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			buffer = new StringBuffer();
			buffer.append("SELECT vm.conflict_id, vm.sep_test_id,");
			buffer.append("vm.inbound_entity_id, vm.conflict_rule_id,");
			buffer.append("vm.conf_entity1,vm.conf_entity2,vm.degree_of_sep,");
			buffer.append("vm.conflict_dt, vm.conflict_stat,");
			buffer.append("vm.conflict_stat_dt,vm.disp_stat,vm.disp_comments,");
			buffer.append("vm.disp_user_id, vm.disp_dt,vm.weak_link,");
			buffer.append("vm.weak_rel_score, vm.weak_like_score,");
			buffer.append("vm.path_strength, vm.alerted,");
			buffer.append("vm.primary_conflict_id, vm.mm_rule_id,");
			buffer.append(" vm.app_group, vm.mm_rule_desc, ");
			buffer.append("vm.conflict_rules_desc ");
			buffer.append("FROM ");
			buffer.append("vis_inbox_role_alert vm ");
			buffer.append("WHERE ");
			buffer.append("(vm.conflict_id = ?) ");
			// The same column list and mapping are repeated for each view, so a column added to
			// one query must be added to all three.
			ps = conn.prepareStatement(buffer.toString());
			buffer = null;
			ps.setLong(1, conflictId);
			rs = ps.executeQuery();
			if (rs.next()) {
				sepConflictInfo = new SepConflictInfo(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength"),
						null,
						null,
						null,
						rs.getString("conflict_rules_desc"),
						rs.getLong("conf_entity1") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity1")) : 0,  
						rs.getLong("conf_entity2") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity2")) : 0,
								rs.getString("mm_rule_desc"),
								rs.getLong("mm_rule_id")
						
				);
				sepConflictInfo.dirtyFlag = false;
			}
			// The first statement is closed and nulled before the fallback query reuses the ps and
			// rs variables.
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			if (sepConflictInfo == null) {  // didn't find it in unassigned , then check in assigned

				buffer = new StringBuffer();
				buffer.append("SELECT vm.conflict_id, vm.sep_test_id,");
				buffer.append("vm.inbound_entity_id, vm.conflict_rule_id,");
				buffer.append("vm.conf_entity1,vm.conf_entity2,vm.degree_of_sep,");
				buffer.append("vm.conflict_dt, vm.conflict_stat,");
				buffer.append("vm.conflict_stat_dt,vm.disp_stat,vm.disp_comments,");
				buffer.append("vm.disp_user_id, vm.disp_dt,vm.weak_link,");
				buffer.append("vm.weak_rel_score, vm.weak_like_score,");
				buffer.append("vm.path_strength, vm.alerted,");
				buffer.append("vm.primary_conflict_id, vm.mm_rule_id,");
				buffer.append(" vm.app_group, vm.mm_rule_desc, ");
				buffer.append("vm.conflict_rules_desc ");
				buffer.append("FROM ");
				buffer.append("vis_inbox_role_alert_asgn vm ");
				buffer.append("WHERE ");
				buffer.append("(vm.conflict_id = ?) ");

				// Runs only when the first view had no row; the id is bound again because this is
				// a fresh statement.
				ps = conn.prepareStatement(buffer.toString());
				buffer = null;
				ps.setLong(1, conflictId);
				rs = ps.executeQuery();
				if (rs.next()) {
					sepConflictInfo = new SepConflictInfo(
							rs.getLong("conflict_id"),
							rs.getLong("sep_test_id"),
							rs.getLong("inbound_entity_id"),
							rs.getLong("conflict_rule_id"),
							rs.getLong("conf_entity1"),
							rs.getLong("conf_entity2"),
							rs.getLong("degree_of_sep"),
							rs.getTimestamp("conflict_dt"),
							rs.getString("conflict_stat"),
							rs.getTimestamp("conflict_stat_dt"),
							rs.getString("disp_stat"),
							rs.getString("disp_comments"),
							rs.getString("disp_user_id"),
							rs.getTimestamp("disp_dt"),
							rs.getLong("weak_link"),
							rs.getLong("weak_rel_score"),
							rs.getLong("weak_like_score"),
							rs.getDouble("path_strength"),
							null,
							null,
							null,
							rs.getString("conflict_rules_desc"),
							rs.getLong("conf_entity1") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity1")) : 0,
									rs.getLong("conf_entity2") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity2")) : 0,
									rs.getString("mm_rule_desc"),
									rs.getLong("mm_rule_id")
							);

					sepConflictInfo.dirtyFlag = false;
				}
				rs.close();
				rs = null;
				ps.close();
				ps = null;
			}
			if (sepConflictInfo == null) {  // didn't find it in unassigned or assigned, then check in 'closed'

				buffer = new StringBuffer();
				buffer.append("SELECT vm.conflict_id, vm.sep_test_id,");
				buffer.append("vm.inbound_entity_id, vm.conflict_rule_id,");
				buffer.append("vm.conf_entity1,vm.conf_entity2,vm.degree_of_sep,");
				buffer.append("vm.conflict_dt, vm.conflict_stat,");
				buffer.append("vm.conflict_stat_dt,vm.disp_stat,vm.disp_comments,");
				buffer.append("vm.disp_user_id, vm.disp_dt,vm.weak_link,");
				buffer.append("vm.weak_rel_score, vm.weak_like_score,");
				buffer.append("vm.path_strength, vm.alerted,");
				buffer.append("vm.primary_conflict_id, vm.mm_rule_id,");
				buffer.append(" vm.app_group, vm.mm_rule_desc, ");
				buffer.append("vm.conflict_rules_desc ");
				buffer.append("FROM ");
				buffer.append("vis_inbox_role_alert_clsd vm ");
				buffer.append("WHERE ");
				buffer.append("(vm.conflict_id = ?) ");

				// The last fallback, reached only when neither earlier view matched.
				ps = conn.prepareStatement(buffer.toString());
				buffer = null;
				ps.setLong(1, conflictId);
				rs = ps.executeQuery();
				if (rs.next()) {
					sepConflictInfo = new SepConflictInfo(
							rs.getLong("conflict_id"),
							rs.getLong("sep_test_id"),
							rs.getLong("inbound_entity_id"),
							rs.getLong("conflict_rule_id"),
							rs.getLong("conf_entity1"),
							rs.getLong("conf_entity2"),
							rs.getLong("degree_of_sep"),
							rs.getTimestamp("conflict_dt"),
							rs.getString("conflict_stat"),
							rs.getTimestamp("conflict_stat_dt"),
							rs.getString("disp_stat"),
							rs.getString("disp_comments"),
							rs.getString("disp_user_id"),
							rs.getTimestamp("disp_dt"),
							rs.getLong("weak_link"),
							rs.getLong("weak_rel_score"),
							rs.getLong("weak_like_score"),
							rs.getDouble("path_strength"),
							null,
							null,
							null,
							rs.getString("conflict_rules_desc"),
							rs.getLong("conf_entity1") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity1")) : 0,
									rs.getLong("conf_entity2") != 0 ? getRelatedToCount(userInfo, rs.getLong("conf_entity2")) : 0,
									rs.getString("mm_rule_desc"),
									rs.getLong("mm_rule_id")
							);

					sepConflictInfo.dirtyFlag = false;
				}
				rs.close();
				rs = null;
				ps.close();
				ps = null;
			}
			// Names are resolved only after all three statements are closed, and only for a found
			// conflict.
			if (sepConflictInfo != null) {
				sepConflictInfo.inboundEntityName = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.inboundEntityId);
				sepConflictInfo.confEntityName1 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId1);
				sepConflictInfo.confEntityName2 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId2);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictInfo;
	}

	public List selectInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException {
		List sepConflictInfoList = new ArrayList();
		return selectInfoByEntityId(null, userInfo, entityId);
	}
	/**
	 * Like selectByEntityId, but joins the rule description in and adds related-entity counts and
	 * resolved entity names to each row.
	 */
	public List selectInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException {
		List sepConflictInfoList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT sep_conflict.*, conflict_rules_desc ");
			buffer.append("FROM sep_conflict INNER JOIN conflict_rules ON conflict_rule_id = conflict_rules_id  ");
			buffer.append("WHERE conf_entity1 = ? OR conf_entity2 = ? ");
			buffer.append("ORDER BY conflict_dt");

			ps = conn.prepareStatement(buffer.toString());
			ps.setLong(1, entityId);
			ps.setLong(2, entityId);

			buffer = null;
			rs = ps.executeQuery();
			while (rs.next()) {
				long conf_entity1_count = 0;
				long conf_entity2_count = 0;
				
				// With a caller connection the counts run on it; without one, each count call
				// opens and closes its own connection, while the outer connection stays open for
				// the whole loop.
				if (connection == null) { 
					conf_entity1_count = getRelatedToCount(userInfo,  rs.getLong("conf_entity1"));
					conf_entity2_count = getRelatedToCount(userInfo, rs.getLong("conf_entity2"));
				} else {
					conf_entity1_count = getRelatedToCount(connection, userInfo,  rs.getLong("conf_entity1"));
					conf_entity2_count = getRelatedToCount(connection,userInfo, rs.getLong("conf_entity2"));
				}
				// The counts are always computed, but a count is stored only when its entity id is
				// nonzero, for example 0 when conf_entity2 is 0.
				SepConflictInfo sepConflictInfo = new SepConflictInfo(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength"),
						null,
						null,
						null,
						rs.getString("conflict_rules_desc"),
						rs.getLong("conf_entity1") != 0 ? conf_entity1_count : 0,
								rs.getLong("conf_entity2") != 0 ? conf_entity2_count : 0,
								null, //mmRuleDescription
								-10
				);
				sepConflictInfo.dirtyFlag = false;
				sepConflictInfoList.add(sepConflictInfo);
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			for (Iterator it = sepConflictInfoList.iterator(); it != null && it.hasNext(); ) {
				SepConflictInfo sepConflictInfo = (SepConflictInfo) it.next();
				sepConflictInfo.inboundEntityName = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.inboundEntityId);
				sepConflictInfo.confEntityName1 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId1);
				sepConflictInfo.confEntityName2 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId2);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictInfoList;
	}
	public List selectSummaryByUserId(UserInfo userInfo, String userId) throws SQLException {
		return selectSummaryByUserId(null, userInfo, userId);
	}
	/**
	 * Returns one summary for each combination of rule, status, description and severity among
	 * conflicts not in the CLOSED status, with the row count in each.
	 */
	public List selectSummaryByUserId(Connection connection, UserInfo userInfo, String userId) throws SQLException {
		List sepConflictSummaryList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			// Every column that is not aggregated appears in the GROUP BY, so a rule whose
			// conflicts have two statuses yields two summaries.
			ps = conn.prepareStatement("SELECT conflict_rule_id, conflict_stat, conflict_rules_desc, COUNT(*) AS cnt, conflict_rules_sev FROM sep_conflict, conflict_rules WHERE conflict_rule_id = conflict_rules_id AND conflict_stat <> 'CLOSED' GROUP BY conflict_rule_id, conflict_stat, conflict_rules_desc, conflict_rules_sev");
			rs = ps.executeQuery();
			while (rs.next()) {
				sepConflictSummaryList.add(new SepConflictSummary(
						rs.getLong("conflict_rule_id"),
						rs.getString("conflict_rules_desc"),
						rs.getString("conflict_stat"),
						rs.getLong("cnt"),
						0,//mmRuleId
						"",//mmRuleDescription
						0,//likenessScore
						0,//relationshipScore
						0,
						(short)0,//alerted
						(short)0,//minAlertThreshold
						"",//appGroup
						0.0F, // relationship Strength
						false, // display group header
						rs.getString("conflict_rules_sev")
						));
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictSummaryList;
	}
	public List selectUnassignedInfoByConflictRuleId(UserInfo userInfo, long conflictRuleID, long resolutionId, float relationshipScore, float likenessScore, float mediumAlertThreshold, String group, long dsnLvL, String userId, long userEntityId) throws SQLException {
		return selectUnassignedInfoByConflictRuleId(null, userInfo, conflictRuleID, resolutionId, relationshipScore, likenessScore, mediumAlertThreshold, group, dsnLvL, userId, userEntityId);
	}
	// Base implementation returns an empty list.
	public List selectUnassignedInfoByConflictRuleId(Connection connection, UserInfo userInfo, long conflictRuleId, long resolutionId, float relationshipScore, float likenessScore, float mediumAlertThreshold, String group, long dsnLvL, String userId, long userEntityId) throws SQLException {
		return new ArrayList();
	}
	public List selectUnassignedInfoByConflictRuleId(UserInfo userInfo, long conflictRuleID, long resolutionId, float relationshipScore, float likenessScore, float mediumAlertThreshold, String group, long dsnLvL, String userId, long userEntityId, Date from, Date through, String entityName) throws SQLException {
		return selectUnassignedInfoByConflictRuleId(null, userInfo, conflictRuleID, resolutionId, relationshipScore, likenessScore, mediumAlertThreshold, group, dsnLvL, userId, userEntityId, from, through, entityName);
	}
	/**
	 * Returns the unassigned conflicts that match one summary row (rule, resolution, scores,
	 * threshold, group, degree and date range), with entity names resolved according to the degree
	 * of separation.
	 */
	public List selectUnassignedInfoByConflictRuleId(Connection connection, UserInfo userInfo, long conflictRuleId, long resolutionId, float relationshipScore, float likenessScore, float mediumAlertThreshold, String group, long dsnLvL, String userId, long userEntityId, Date from, Date through, String entityName) throws SQLException {

		List sepConflictInfoList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			// The degree chooses the SQL key, for example dsnLvL 1 selects the plain statement and
			// dsnLvL 3 the DSN statement; the subclass turns the key into SQL text and may use
			// userEntityId, the dates and entityName when building it.
			String sqlname =  dsnLvL <= 1 ?SELECT_UNASSIGNED_INFO_BY_CONFLICT_RULE_ID :SELECT_UNASSIGNED_INFO_BY_CONFLICT_RULE_ID_DSN;
			String sql = getSQLStatement(sqlname, new Long(userEntityId), from, through,entityName  );
			// -2 marks a missing score, matched with "is null"
			if (relationshipScore == -2) {
				// replaceString changes only the first occurrence and removes one placeholder, so
				// the statement then has one fewer parameter than when the score is present.
				sql = replaceString(sql, "weak_rel_score = ?", "weak_rel_score is null");
			}
			if(likenessScore==-2){ 
				sql = replaceString(sql,"weak_like_score = ?" ,"weak_like_score is null");
			}
			ps = conn.prepareStatement(sql);
			// The subclass binds parameters in the order its own SQL expects, so changes to the
			// statement text and to this binding must be made together.
			setSQLConflictRuleIDAndRows(ps, conflictRuleId, resolutionId, relationshipScore, likenessScore, mediumAlertThreshold, group, dsnLvL,userEntityId, from, through, userId);

			rs = ps.executeQuery();

			while (rs.next()) {
				// Unlike the other info queries, the related counts come from the query's
				// entity1_rel_cnt and entity2_rel_cnt columns rather than from extra
				// getRelatedToCount calls.
				SepConflictInfo sepConflictInfo = new SepConflictInfo(
						rs.getLong("conflict_id"),
						rs.getLong("sep_test_id"),
						rs.getLong("inbound_entity_id"),
						rs.getLong("conflict_rule_id"),
						rs.getLong("conf_entity1"),
						rs.getLong("conf_entity2"),
						rs.getLong("degree_of_sep"),
						rs.getTimestamp("conflict_dt"),
						rs.getString("conflict_stat"),
						rs.getTimestamp("conflict_stat_dt"),
						rs.getString("disp_stat"),
						rs.getString("disp_comments"),
						rs.getString("disp_user_id"),
						rs.getTimestamp("disp_dt"),
						rs.getLong("weak_link"),
						rs.getLong("weak_rel_score"),
						rs.getLong("weak_like_score"),
						rs.getDouble("path_strength"),
						null,
						null,
						null,
						rs.getString("conflict_rules_desc"),
						rs.getLong("entity1_rel_cnt"),
						rs.getLong("entity2_rel_cnt"),
						rs.getString("mm_rule_desc"),
						rs.getLong("mm_rule_id")
				);
				sepConflictInfo.dirtyFlag = false;
				sepConflictInfoList.add(sepConflictInfo);
			}
			rs.close();
			rs = null;
			ps.close();
			ps = null;
			for (Iterator it = sepConflictInfoList.iterator(); it != null && it.hasNext(); ) {
				SepConflictInfo sepConflictInfo = (SepConflictInfo) it.next();

				// Degrees 0 and 1 resolve names through the conflict name tables keyed by sep test
				// id; degree 2 or more looks for a relation link at that degree through
				// getEntityNameDSN.
				if (sepConflictInfo.getDegreeOfSeparation() < 2) {
					sepConflictInfo.inboundEntityName = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.inboundEntityId);
					sepConflictInfo.confEntityName1 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId1);
					sepConflictInfo.confEntityName2 = getEntityName(conn, sepConflictInfo.getSepTestId(), sepConflictInfo.confEntityId2);
				} else {
					sepConflictInfo.inboundEntityName = getEntityNameDSN(conn, sepConflictInfo.inboundEntityId, sepConflictInfo.degreeOfSeparation, sepConflictInfo.id);
					sepConflictInfo.confEntityName1 = getEntityNameDSN(conn, sepConflictInfo.confEntityId1, sepConflictInfo.degreeOfSeparation, sepConflictInfo.id);
					sepConflictInfo.confEntityName2 = getEntityNameDSN(conn, sepConflictInfo.confEntityId2, sepConflictInfo.degreeOfSeparation, sepConflictInfo.id);
				}
			}
			
		} catch (SQLException e) {
			// A database error is printed and passed on to the caller, so a failure is not
			// mistaken for an empty result.
			System.out.println("EX:" + e.getLocalizedMessage());
			throw e;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return sepConflictInfoList;
	}
	/**
	 * Replaces only the first occurrence of the target, for example "a = ? and a = ?" with target
	 * "a = ?" and replacement "a is null" gives "a is null and a = ?"; with no match, the string
	 * is returned unchanged.
	 */
	public String replaceString(String pString, String pTarget, String pReplace) {
		int i = pString.indexOf(pTarget);
		if (i != -1) {
			pString = pString.substring(0, i) + pReplace + pString.substring(i + pTarget.length());
		}
		return pString;
	}
	public List selectUnassignedSummaryByGroup(UserInfo userInfo, String appGroup, int pMinThreshold, boolean applySliders,boolean showUnalerted) throws SQLException {
		return selectUnassignedSummaryByGroup(null, userInfo, appGroup, pMinThreshold, applySliders,showUnalerted);
	}
	/**
	 * Reads the unassigned summary rows for one application group from vis_ra_unasgn_sum and keeps
	 * those that pass includeSummary.
	 */
	public List selectUnassignedSummaryByGroup(Connection connection, UserInfo userInfo, String appGroup, int pMinThreshold, boolean applySliders,boolean showUnalerted) throws SQLException {
		List sepConflictSummaryList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql = "";
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			sql = "SELECT * FROM vis_ra_unasgn_sum WHERE app_group = ? ";
			ps = conn.prepareStatement(sql);
			ps.setString(1, appGroup);
			
		
			rs = ps.executeQuery();
			while (rs.next()) {
				// The resolution description is trimmed, and the degree 0 and 1 labels are shown
				// as the localized "n/a" text instead.
				String dsnDesc = rs.getString("mm_rule_desc"); 
				dsnDesc = dsnDesc.trim();
				if (dsnDesc.equalsIgnoreCase("DSN - 0") || dsnDesc.equalsIgnoreCase("DSN - 1")) {
					ResourceBundle bundle = ResourceBundle.getBundle("resource/easVisualizer");
					dsnDesc = bundle.getString("n/a");
				}
				SepConflictSummary rms = new SepConflictSummary(
						rs.getLong("conflict_rule_id"),
						rs.getString("conflict_rules_desc"),
						rs.getString("conflict_stat"),
						rs.getLong("cnt"),
						rs.getLong("mm_rule_id"),
						dsnDesc,
						rs.getLong("weak_like_score"),
						rs.getLong("weak_rel_score"),
						rs.getLong("degree_of_sep"),
						rs.getShort("alerted"),
						rs.getShort("min_alert_threshold"),
						"",
						rs.getFloat("path_strength"),
						false, // group header
						"" // Severity. not relevant here
						);
				// a NULL score is marked as -2
				long relationshipScore = rs.getLong("weak_rel_score");
				// wasNull reports on the last column read, so each score is read again just before
				// its check; a NULL score becomes -2, which selectUnassignedInfoByConflictRuleId
				// later turns back into an "is null" test.
				if(rs.wasNull()) {
					rms.setRelationshipScore(-2);
				}
				long likenessScore = rs.getLong("weak_like_score");
				if(rs.wasNull()) {
					rms.setLikenessScore(-2);
				}

				// pMinThreshold and applySliders decide the filtering; see includeSummary.
				if (includeSummary(rms, pMinThreshold, applySliders,showUnalerted)) {
					sepConflictSummaryList.add(rms);
				}
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		
		return sepConflictSummaryList;
	}

public List selectUnassignedSummaryByGroup(UserInfo userInfo, String appGroup,AlertFilterSettings afSettings,  boolean applySliders,boolean showUnalerted) throws SQLException {
	return selectUnassignedSummaryByGroup(null, userInfo, appGroup, afSettings, applySliders,showUnalerted);
}
/**
 * Builds the group's summary from the VIS_INBOX_ROLE_ALERT view, adding a WHERE condition for each
 * filter setting that is present and counting the rows in each distinct combination of grouped
 * columns.
 */
public List selectUnassignedSummaryByGroup(Connection connection, UserInfo userInfo, String appGroup,AlertFilterSettings afSettings,  boolean applySliders,boolean showUnalerted) throws SQLException {
	List sepConflictSummaryList = new ArrayList();
	Connection conn = null;
	PreparedStatement ps = null;
	ResultSet rs = null;
	String sql = "";
	Date start = new Date(108,10,00,0,0,0);
	Date end = new Date(108,11,00,0,0,0);
	try {
		conn = connection == null ? getConnection(userInfo) : connection;
		
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("SELECT ");
		buffer.append("    conflict_rule_id, ");
		buffer.append("    conflict_rules_desc, ");
		buffer.append("    conflict_stat, ");
		buffer.append("    mm_rule_id, ");
		buffer.append("    mm_rule_desc, ");
		buffer.append("    weak_like_score, ");
		buffer.append("    weak_rel_score, ");
		buffer.append("    degree_of_sep, ");
		buffer.append("    alerted, ");
		buffer.append("    path_strength, ");
		buffer.append("    conflict_rules_sev, ");
		buffer.append("    app_group , "); 
		buffer.append("    count(*) as cnt ");	
		buffer.append("FROM ");
		buffer.append("    VIS_INBOX_ROLE_ALERT ");
		
		buffer.append("WHERE app_group = ? ");
		
		// A placeholder is appended only for a non-null setting, and the binding further down
		// checks the same conditions in the same order, so the two blocks must stay in step.
		if (afSettings.getFromDate() != null) {
			buffer.append("and ? <= CONFLICT_DT ");
		}
		
		if (afSettings.getThroughDate() != null) {
			buffer.append("and CONFLICT_DT <= ? ");
		}
		
		if (afSettings.getAlertSeverityLevel() != null) {
			buffer.append("and conflict_rules_sev = ? ");
			
		}
		
		if (afSettings.getResolutionRuleDescription() != null) {
			buffer.append("and mm_rule_desc = ? ");
			
		}

		// The two score minimums are written into the SQL as literal values rather than bound, so
		// they take no parameter index.
		buffer.append("and weak_rel_score >= ");
		buffer.append(afSettings.getRelationshipScoreMinValue());
		buffer.append(" ");
		buffer.append("and weak_like_score >= ");
		buffer.append(afSettings.getResolutionScoreMinValue());
		buffer.append(" ");
		
		// Without showUnalerted, only alerted rows (alerted = 1) are counted.
		if (showUnalerted == false) {
			buffer.append("and alerted = 1 ");
		}
		buffer.append("GROUP BY ");
		buffer.append("    conflict_rule_id, ");
		buffer.append("    conflict_rules_desc, ");
		buffer.append("    conflict_stat, ");
		buffer.append("    mm_rule_id, ");
		buffer.append("    mm_rule_desc, ");
		buffer.append("    weak_like_score, ");
		buffer.append("    weak_rel_score, ");
		buffer.append("    degree_of_sep, ");
		buffer.append("    alerted, ");
		buffer.append("    path_strength, ");
		buffer.append("    conflict_rules_sev, ");
		buffer.append("    app_group ");  
		
		ps = conn.prepareStatement(buffer.toString());
		
		// The index is pre-incremented for each bound value; for example, with only a from date
		// and a severity set, app_group is parameter 1, the from date 2 and the severity 3.
		int parmCtr = 0;
		
		ps.setString(++parmCtr, appGroup);
		if (afSettings.getFromDate() != null) {
			// The filter dates are converted to Timestamps so that the time of day is compared,
			// not just the date.
			Timestamp fromDate = new Timestamp(afSettings.getFromDate().getTime());
			ps.setTimestamp(++parmCtr, fromDate);
		}
		if (afSettings.getThroughDate() != null) {
			Timestamp throughDate = new Timestamp(afSettings.getThroughDate().getTime());
			ps.setTimestamp(++parmCtr, throughDate);
		}
		if (afSettings.getAlertSeverityLevel() != null) {
			ps.setString(++parmCtr, afSettings.getAlertSeverityLevel().toString());
		}
		if (afSettings.getResolutionRuleDescription() != null) {
			ps.setString(++parmCtr, String.valueOf(afSettings.getResolutionRuleDescription()));
		}

		rs = ps.executeQuery();
		while (rs.next()) {
			SepConflictSummary rms = new SepConflictSummary(
					rs.getLong("conflict_rule_id"),
					rs.getString("conflict_rules_desc"),
					rs.getString("conflict_stat"),
					rs.getLong("cnt"),
					rs.getLong("mm_rule_id"),
					rs.getString("mm_rule_desc").trim(),
					rs.getLong("weak_like_score"),
					rs.getLong("weak_rel_score"),
					rs.getLong("degree_of_sep"),
					rs.getShort("alerted"),
					(short)0,//minAlertThreshold 
					"",
					rs.getFloat("path_strength"),
					false, // group header
					rs.getString("conflict_rules_sev")
					);

			
			// The relationship score minimum from the settings also serves as the display
			// threshold, so with applySliders a row is tested against it a second time, after the
			// SQL filter.
			if (includeSummary(rms, afSettings.getRelationshipScoreMinValue(), applySliders,showUnalerted)) {
				sepConflictSummaryList.add(rms);
			}
		}
		
	} finally {
		try {
			if (rs != null) {
				rs.close();
			}
			if (ps != null) {
				ps.close();
			}
			if (conn != null && connection == null) {
				conn.close();
			}
		} catch (SQLException se) {
		}
	}
	return sepConflictSummaryList;
}


	
	/**
	 * Keeps a summary unless sliders are applied and its display relationship score is below the
	 * threshold; for example, with threshold 50 a score of 40 is dropped only when applySliders is
	 * true. The includeUnalerted argument does not affect the result.
	 */
	public boolean includeSummary(SepConflictSummary rms, int pMinThreshold, boolean applySliders, boolean includeUnalerted) {
		boolean include = true;
		if (applySliders && rms.getRelationshipScoreForDisplay() < pMinThreshold) {
			include = false;
		}
		return include;
	}
	
	public long getRelatedToCount(UserInfo userInfo, long entityId) throws SQLException {
		return getRelatedToCount(null, userInfo, entityId);
	}
	
	
	/**
	 * Counts the vis_relatedentities rows where the entity appears on either side, as entity_id or
	 * relto_id; returns 0 when the query yields no row.
	 */
	public long getRelatedToCount(Connection connection, UserInfo userInfo, long entityId) throws SQLException {
		List sepConflictInfoList = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		long result = 0;
		try {
			conn = connection == null ? getConnection(userInfo) : connection;
			StringBuffer buffer = new StringBuffer();
			buffer.append("SELECT DISTINCT COUNT(*) FROM vis_relatedentities ");
			buffer.append("WHERE entity_id = ? OR relto_id = ?");
			ps = conn.prepareStatement(buffer.toString());
			buffer = null;
			ps.setLong(1, entityId);
			ps.setLong(2, entityId);
			rs = ps.executeQuery();
			if (rs.next()) {
				// Read by column position because the count column has no alias.
				result = rs.getLong(1);
			}
			
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (conn != null && connection == null) {
					conn.close();
				}
			} catch (SQLException se) {
			}
		}
		return result;

	}
	public void store(UserInfo userInfo, SepConflictVO sepConflictVO) throws SQLException {
		store(null, userInfo, sepConflictVO);
	}
	/**
	 * Writes only the status and disposition fields back to the conflict row, and does nothing at
	 * all unless the object is dirty.
	 */
	public void store(Connection connection, UserInfo userInfo, SepConflictVO sepConflictVO) throws SQLException {
		Connection conn = null;
		PreparedStatement ps = null;
		if (sepConflictVO.dirtyFlag) {
			try {
				conn = connection == null ? getConnection(userInfo) : connection;
				ps = conn.prepareStatement("UPDATE sep_conflict SET " +
						" conflict_stat = ?, conflict_stat_dt = ?, disp_stat = ?, disp_comments = ?" +
						", disp_user_id = ?, disp_dt = ?" +
						" WHERE conflict_id = ?" );
				ps.setString(1, sepConflictVO.conflictStat);
				// A null status or disposition date is written as SQL NULL, because a Timestamp
				// cannot be built from null.
				if (sepConflictVO.conflictStatDate != null) {
					ps.setTimestamp(2, new Timestamp(sepConflictVO.conflictStatDate.getTime()));
				} else {
					ps.setNull(2, java.sql.Types.TIMESTAMP);
				}
				ps.setString(3, sepConflictVO.dispositionStat);
				ps.setString(4, sepConflictVO.dispositionComment);
				ps.setString(5, sepConflictVO.dispositionUserId);
				if (sepConflictVO.dispositionDate != null) {
					ps.setTimestamp(6, new Timestamp(sepConflictVO.dispositionDate.getTime()));
				} else {
					ps.setNull(6, java.sql.Types.TIMESTAMP);
				}
				ps.setLong(7, sepConflictVO.id);
				ps.executeUpdate();
				// The flag is cleared only after the update succeeds; if executeUpdate throws, the
				// object stays dirty and a later store retries it.
				sepConflictVO.dirtyFlag = false;
			} finally {
				try {
					if (ps != null) {
						ps.close();
					}
					if (conn != null && connection == null) {
						conn.close();
					}
				} catch (SQLException se) {
				}
			}
		}
	}
	
	/**
	 * Tries the conflict name tables first and, when they give nothing, finds a name id from
	 * er_detail or from the name DAO and formats that name row; returns the empty string when
	 * every source fails.
	 */
	private String getEntityName(Connection conn, long entityId, long sepTestID, boolean inbound) throws SQLException {
		String name = getEntityName(conn, sepTestID, entityId);
		if (name == null || name.length() == 0) {
			PreparedStatement ps = null;
			ResultSet rs = null;
			long nameId = -1;
			try {
				if (inbound) {
					// The inbound side uses inbound_key_id and the other side matched_key_id, from
					// the first NAME detail row of this resolution whose score_adjustment is not
					// negative.
					ps = conn.prepareStatement("SELECT inbound_key_id FROM er_detail WHERE matched_type = 'NAME' AND er_id = ? and score_adjustment >= 0");
					ps.setLong(1, sepTestID);
					rs = ps.executeQuery();
					if (rs.next()) {
						nameId = rs.getLong(1);
					} else {
						NameVO bestNameVO =  null;
						try {
							// Any exception from the name DAO is swallowed, which leaves nameId at
							// -1, so no name row is read and the first lookup's result is
							// returned.
							bestNameVO = DAOFactory.getNameDAO(getDataSourceName()).selectBestConflictNameByResolutionIdAndEntityId(null, entityId, sepTestID);
							if (bestNameVO != null) {
								nameId = bestNameVO.getId();
							}
						}catch(Exception ex) {
							
						}
						
					}
				} else {
					ps = conn.prepareStatement("SELECT matched_key_id FROM er_detail WHERE matched_type = 'NAME' AND er_id = ? and score_adjustment >= 0");
					ps.setLong(1, sepTestID);
					rs = ps.executeQuery();
					if (rs.next()) {						
						nameId = rs.getLong(1);
					} else {
						NameVO bestNameVO =  null;
						try {
							bestNameVO = DAOFactory.getNameDAO(getDataSourceName()).selectBestConflictNameByResolutionIdAndEntityId(null, entityId, sepTestID);
							if (bestNameVO != null) {
								nameId = bestNameVO.getId();
							}
						}catch(Exception ex) {
							
						}
					}
				}
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
					if (ps != null) {
						ps.close();
					}
				} catch (SQLException se) {
				}
			}
			// Only a positive id is looked up; the name is formatted as first, middle, last and
			// generation, each present part added with a leading space except the first name.
			if (nameId > 0) {
				try {
					ps = conn.prepareStatement("SELECT first_name, mid_name, last_name, name_gen FROM name WHERE name_id = ?");
					ps.setLong(1, nameId);
					rs = ps.executeQuery();
					if (rs.next()) {
						StringBuffer buffer = new StringBuffer();
						String firstName = rs.getString("first_name");
						String middleName = rs.getString("mid_name");
						String lastName = rs.getString("last_name");
						String nameGene = rs.getString("name_gen");
						buffer.append(firstName != null && firstName.length() > 0 ? firstName : "");
						buffer.append(middleName != null && middleName.length() > 0 ? " " + middleName : "");
						buffer.append(lastName != null && lastName.length() > 0 ? " " + lastName : "");
						buffer.append(nameGene != null && nameGene.length() > 0 ? " " + nameGene : "");
						name = buffer.toString();
						buffer = null;
					}
				} finally {
					try {
						if (rs != null) {
							rs.close();
						}
						if (ps != null) {
							ps.close();
						}
					} catch (SQLException se) {
					}
				}
			}	
		}
		return name;
	}
	
	
	
	/**
	 * Formats an entity's name from best_name_conflict for this resolution and entity when a row
	 * exists, otherwise from best_name by entity id alone; returns an empty string when neither
	 * table has a row.
	 */
	private String getEntityName(Connection conn, long sepTestID, long entityId) throws SQLException {
		
		StringBuffer buffer = new StringBuffer();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// prefer best_name_conflict if a match is found, otherwise fall back to best_name
			ps = conn.prepareStatement("SELECT first_name, mid_name, last_name, name_gen FROM best_name_conflict WHERE er_id = ? AND conflict_entity_id = ?");
			ps.setLong(1, sepTestID);
			ps.setLong(2, entityId);
			rs = ps.executeQuery();
			if (rs.next()) {
				String firstName = rs.getString("first_name");
				String middleName = rs.getString("mid_name");
				String lastName = rs.getString("last_name");
				String nameGene = rs.getString("name_gen");
				// A part is added only when it is non-null and non-empty, with a separating space
				// before every part except the first name.
				buffer.append(firstName != null && firstName.length() > 0 ? firstName : "");
				buffer.append(middleName != null && middleName.length() > 0 ? " " + middleName : "");
				buffer.append(lastName != null && lastName.length() > 0 ? " " + lastName : "");
				buffer.append(nameGene != null && nameGene.length() > 0 ? " " + nameGene : "");
			} else {
				
				// The first statement is closed before the fallback query reuses the variables,
				// and the finally block closes whichever statement is current.
				SQLUtilities.close(rs);
				SQLUtilities.close(ps)
				;rs = null;
				ps = null;
				
		
				ps = conn.prepareStatement("SELECT first_name, mid_name, last_name, name_gen FROM best_name WHERE entity_id = ?");
				
				
				ps.setLong(1, entityId);
				rs = ps.executeQuery();
				if (rs.next()) {
					String firstName = rs.getString("first_name");
					String middleName = rs.getString("mid_name");
					String lastName = rs.getString("last_name");
					String nameGene = rs.getString("name_gen");
					buffer.append(firstName != null && firstName.length() > 0 ? firstName : "");
					buffer.append(middleName != null && middleName.length() > 0 ? " " + middleName : "");
					buffer.append(lastName != null && lastName.length() > 0 ? " " + lastName : "");
					buffer.append(nameGene != null && nameGene.length() > 0 ? " " + nameGene : "");
				}
			}
		} finally {
			SQLUtilities.close(rs);
			SQLUtilities.close(ps);
			rs = null;
			ps = null;	
		}
		// Trimming removes the leading space left when there is no first name; for example, first
		// null, mid empty, last "Smith" and gen "Jr" gives " Smith Jr" and then "Smith Jr".
		return buffer.toString().trim();
	}
	
	
	/**
	 * Formats the entity's name from best_name alone, in the same way as the fallback in
	 * getEntityName, and returns an empty string when there is no row.
	 */
	private String getBestEntityName(Connection conn, long entityId) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			
				ps = conn.prepareStatement("SELECT first_name, mid_name, last_name, name_gen FROM best_name WHERE entity_id = ?");
				ps.setLong(1, entityId);
				rs = ps.executeQuery();
				if (rs.next()) {
					String firstName = rs.getString("first_name");
					String middleName = rs.getString("mid_name");
					String lastName = rs.getString("last_name");
					String nameGene = rs.getString("name_gen");
					buffer.append(firstName != null && firstName.length() > 0 ? firstName : "");
					buffer.append(middleName != null && middleName.length() > 0 ? " " + middleName : "");
					buffer.append(lastName != null && lastName.length() > 0 ? " " + lastName : "");
					buffer.append(nameGene != null && nameGene.length() > 0 ? " " + nameGene : "");
				}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
				
			} catch (SQLException se) {
			}
		}
		return buffer.toString().trim();
	}
		
	/**
	 * Resolves a display name for a conflict with a degree of separation of 2 or more, by finding
	 * a relation link of the conflict that touches the entity and using its match id as the
	 * resolution key for the name lookup.
	 */
	private String getEntityNameDSN(Connection conn, long entityId, long dsnLvL, long conflictId) throws SQLException {
		StringBuffer buffer = new StringBuffer();
		PreparedStatement ps = null;
		ResultSet rs = null;
		long matchId = -1;
		try {
			// find the match id of the relation link touching this entity, at the first level or at dsnLvL
			String dsnDetailSql =  "SELECT * FROM sep_conflict_rel WHERE conflict_id = ? AND degree_of_sep = 1 UNION SELECT * FROM sep_conflict_rel WHERE conflict_id = ? AND degree_of_sep = ? ";
			
			// UNION removes rows that appear in both halves, so when dsnLvL is 1 each first-level
			// link is scanned once.
			ps = conn.prepareStatement(dsnDetailSql);
			ps.setLong(1, conflictId);
			ps.setLong(2, conflictId);
			ps.setLong(3, dsnLvL);
			
			rs = ps.executeQuery();
			
			while (rs.next()) {
				// The entity may be either end of a link; the first link touching it that has a
				// positive match id wins, and a link with a match id of 0 or less keeps the scan
				// going.
				if(entityId == rs.getLong("parent_entity_id")
						|| entityId == rs.getLong("child_entity_id") ) {
					
					matchId = rs.getLong("match_id");
					if (matchId > 0) {
						break;
					}
				}
			}
			
		} finally {
			SQLUtilities.close(rs);
			SQLUtilities.close(ps);
			rs = null;
			ps = null;
			
		}
		
		if (matchId > 0) {
			// The match id is passed in the sep test id position, so best_name_conflict is
			// searched by that match id as er_id; best_name is searched by the entity id alone.
			buffer.append(getEntityName(conn, matchId, entityId));
		}
		
		// Falls back to the plain best name when no link matched or the conflict-name lookup gave
		// an empty string.
		if (buffer.length() == 0) {
			buffer.append(getBestEntityName(conn, entityId));
		}	
		
		return buffer.toString().trim();
	}
	
}
