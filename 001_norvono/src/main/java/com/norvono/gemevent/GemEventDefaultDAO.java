package com.norvono.gemevent;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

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
 * Default implementation of the GemEventDAO interface.
 * 
 */
public class GemEventDefaultDAO extends DAO implements GemEventDAO {

	/**
	 * Constructs an object using the default database operator name and data source.
	 */
	public GemEventDefaultDAO() {
		// This DAO only reads. create, store and remove always throw an SQLException with a
		// message from the easVisualizer bundle.
		super();
	}

	/**
	 * Constructs an object using the specified database operator name and data source.
	 * 
	 * @param superUser
	 *            java.lang.String The identity of the database operator.
	 * @param dataSource
	 *            javax.sql.DataSource The data source providing connections to the underlying persistent store.
	 */
	public GemEventDefaultDAO(String superUser, DataSource dataSource) {
		super(superUser, dataSource);
	}

	/**
	 * @see com.norvono.gemevent.GemEventDAO#create(com.norvono.security.UserInfo, com.norvono.gemevent.GemEventVO)
	 */
	public void create(UserInfo userInfo, GemEventVO vo) throws SQLException {
		this.create(null, userInfo, vo);
	}

	/**
	 * Not supported; always throws an SQLException with the message from the resource bundle.
	 * 
	 * @exception java.sql.SQLException
	 *                Always thrown.
	 */
	public void create(Connection openConnection, UserInfo userInfo, GemEventVO vo) throws SQLException {
		// This base class does not support a create operation
		// Interrogate resource bundle for unsupported message
		ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
		// If the bundle or the key is missing, getBundle or getString throws
		// MissingResourceException instead of the SQLException below.
		String message = resource.getString("CreateNotSupported");
		throw new java.sql.SQLException(message);
	}

	/**
	 * @see com.norvono.gemevent.GemEventDAO#findById(com.norvono.security.UserInfo, long)
	 */
	public long findById(UserInfo superUser, long eventId) throws SQLException {
		return this.findById(null, superUser, eventId);
	}

	/**
	 * Returns the event id if a GEM_EVENT row with that id exists, otherwise -1.
	 */
	public long findById(Connection openConnection, UserInfo userInfo, long eventId) throws SQLException {
		// Returned when no row has this event_id; otherwise the result equals eventId.
		long returnValue = -1L;
		Connection connection = null;
		Statement sqlStatement = null;
		ResultSet rs = null;

		try {
			// open a connection if none was passed in
			if (openConnection == null) {
				connection = this.getConnection(userInfo);
			} else {
				connection = openConnection;
			}

			StringBuffer sqlText = new StringBuffer();
			sqlText.append("SELECT event_id AS id");
			sqlText.append(" FROM gem_event");
			sqlText.append(" WHERE event_id = ");
			sqlText.append(eventId);

			sqlStatement = connection.createStatement();
			rs = sqlStatement.executeQuery(sqlText.toString());

			if (rs.next()) {
				returnValue = rs.getLong("id");
			}
		} finally { // guarantee cleanup of all resources
			try {
				if (rs != null)
					rs.close(); // close the result set
				if (sqlStatement != null)
					sqlStatement.close(); // close the statement
				// A caller's connection is left open; only a connection opened here is closed.
				// Close errors are ignored.
				if ((connection != null) && (openConnection == null))
					connection.close(); // close the connection
			} catch (SQLException e) { // Ignore exceptions
			}
		}

		return returnValue;
	}

	/**
	 * @see com.norvono.gemevent.GemEventDAO#load(com.norvono.security.UserInfo, long)
	 */
	public GemEventVO load(UserInfo superUser, long eventId) throws SQLException {
		return this.load(null, superUser, eventId);
	}

	/**
	 * Loads a GemEventVO from the underlying persistent store based on its event id.
	 * 
	 * @param openConnection
	 *            Connection An open connection to the underlying persistent store, or null to open one.
	 * @param userInfo
	 *            The user info to use as the principal to open the connection.
	 * @param eventId
	 *            long The unique identifier of the event.
	 * @return com.norvono.gemevent.GemEventVO The value object restored from the persistent store, null if not found.
	 * @exception java.sql.SQLException
	 *                Any exceptional SQL conditions encountered during the data access.
	 */
	public GemEventVO load(Connection openConnection, UserInfo userInfo, long eventId) throws SQLException {
		GemEventVO returnValue = null;
		Connection connection = null;
		Statement sqlStatement = null;
		ResultSet rs = null;

		try {
			// open a connection if none was passed in
			if (openConnection == null) {
				connection = this.getConnection(userInfo);
			} else {
				connection = openConnection;
			}

			StringBuffer sqlText = new StringBuffer();
			sqlText.append("SELECT * FROM gem_event");
			sqlText.append(" WHERE event_id = ");
			sqlText.append(eventId);

			sqlStatement = connection.createStatement();
			rs = sqlStatement.executeQuery(sqlText.toString());

			if (rs.next()) {
				// Only the first matching row is converted. The method returns null when none
				// matches.
				returnValue = this.convertRowToVO(rs);
			}
		} finally { // guarantee cleanup of all resources
			try {
				if (rs != null)
					rs.close(); // close the result set
				if (sqlStatement != null)
					sqlStatement.close(); // close the statement
				if ((connection != null) && (openConnection == null))
					connection.close(); // close the connection
			} catch (SQLException e) { // Ignore exceptions
			}
		}

		return returnValue;
	}

	/**
	 * Converts the current GEM_EVENT row into a GemEventVO.
	 */
	private GemEventVO convertRowToVO(ResultSet rs) throws SQLException {
		// Columns are read by name, so the query must return every column listed. getLong and
		// getDouble yield 0 for SQL NULL, while getString and getTimestamp yield null.
		GemEventVO returnValue = null;

		returnValue = new GemEventVO();
		returnValue.setId(rs.getLong("EVENT_ID"));
		returnValue.setDsrcAcctId(rs.getLong("DSRC_ACCT_ID"));
		returnValue.setEventRef(rs.getString("EVENT_REF"));
		returnValue.setEventLoc(rs.getString("EVENT_LOC"));
		returnValue.setEventMemo1(rs.getString("EVENT_MEMO1"));
		returnValue.setEventMemo2(rs.getString("EVENT_MEMO2"));
		returnValue.setEventStartDate(rs.getTimestamp("EVENT_START_DT"));
		returnValue.setEventEndDate(rs.getTimestamp("EVENT_END_DT"));
		returnValue.setEventTypeId(rs.getLong("EVENT_TYPE_ID"));
		returnValue.setEventQty(rs.getDouble("EVENT_QTY"));
		returnValue.setEventUnitValue(rs.getDouble("EVENT_UNIT_VALUE"));
		returnValue.setEventValue(rs.getDouble("EVENT_VALUE"));
		returnValue.setEventStatus(rs.getString("EVENT_STATUS"));
		returnValue.setSysCreateDate(rs.getTimestamp("SYS_CREATE_DT"));
		returnValue.setSysLstupdDate(rs.getTimestamp("SYS_LSTUPD_DT"));
		returnValue.setSysLstupdUs(rs.getString("SYS_LSTUPD_US"));
		returnValue.setSysDeleteDate(rs.getTimestamp("SYS_DELETE_DT"));
		// Cleared after all the setters so the returned VO starts clean even if those setters mark
		// it dirty.
		returnValue.setDirtyFlag(false);

		return returnValue;
	}

	/**
	 * Converts the current VIS_GEM_EVENT row into a GemEventInfo.
	 */
	public static GemEventInfo convert_VIS_GEM_EVENT_RowToInfo(ResultSet rs) throws SQLException {
		// Static, so it needs no DAO instance. It expects the VIS_GEM_EVENT columns: the GEM_EVENT
		// columns plus type, account, source, unit and display fields.
		GemEventInfo returnValue = null;

		returnValue = new GemEventInfo();
		returnValue.setId(rs.getLong("EVENT_ID"));
		returnValue.setDsrcAcctId(rs.getLong("DSRC_ACCT_ID"));
		returnValue.setEventRef(rs.getString("EVENT_REF"));
		returnValue.setEventLoc(rs.getString("EVENT_LOC"));
		returnValue.setEventMemo1(rs.getString("EVENT_MEMO1"));
		returnValue.setEventMemo2(rs.getString("EVENT_MEMO2"));
		returnValue.setEventStartDate(rs.getTimestamp("EVENT_START_DT"));
		returnValue.setEventEndDate(rs.getTimestamp("EVENT_END_DT"));
		returnValue.setEventTypeId(rs.getLong("EVENT_TYPE_ID"));
		returnValue.setEventQty(rs.getDouble("EVENT_QTY"));
		returnValue.setEventUnitValue(rs.getDouble("EVENT_UNIT_VALUE"));
		returnValue.setEventValue(rs.getDouble("EVENT_VALUE"));
		returnValue.setEventStatus(rs.getString("EVENT_STATUS"));
		returnValue.setSysCreateDate(rs.getTimestamp("SYS_CREATE_DT"));
		returnValue.setSysLstupdDate(rs.getTimestamp("SYS_LSTUPD_DT"));
		returnValue.setSysLstupdUs(rs.getString("SYS_LSTUPD_US"));
		returnValue.setSysDeleteDate(rs.getTimestamp("SYS_DELETE_DT"));
		returnValue.setEventTypeDesc(rs.getString("EVENT_TYPE_DESC"));
		returnValue.setDsrcAcct(rs.getString("DSRC_ACCT"));
		returnValue.setDsrcCode(rs.getString("DSRC_CODE"));
		returnValue.setDsrcDesc(rs.getString("DSRC_DESC"));
		returnValue.setEventUom(rs.getString("EVENT_UOM"));
		returnValue.setDisplayMemo1(rs.getString("DISPLAY_MEMO1"));
		returnValue.setDisplayMemo2(rs.getString("DISPLAY_MEMO2"));
		returnValue.setDirtyFlag(false);

		return returnValue;
	}

	/**
	 * @see com.norvono.gemevent.GemEventDAO#remove(com.norvono.security.UserInfo, long)
	 */
	public void remove(UserInfo superUser, long eventId) throws SQLException {
		this.remove(null, superUser, eventId);
	}

	/**
	 * Not supported; always throws an SQLException with the message from the resource bundle.
	 * 
	 * @exception java.sql.SQLException
	 *                Always thrown.
	 */
	public void remove(Connection openConnection, UserInfo userInfo, long eventId) throws SQLException {
		ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
		String message = resource.getString("RemoveNotSupported");
		throw new java.sql.SQLException(message);
	}

	/**
	 * @see com.norvono.gemevent.GemEventDAO#selectAll(com.norvono.security.UserInfo)
	 */
	public List selectAll(UserInfo superuser) throws SQLException {
		return this.selectAll(null, superuser);
	}

	/**
	 * Returns all GEM_EVENT rows as value objects, ordered by event id.
	 * 
	 * @param openConnection
	 *            java.sql.Connection An open connection to the underlying persistent store, or null to open one.
	 * @param userInfo
	 *            The user info to use as the principal to open the connection.
	 * @return java.util.List The value objects restored from the persistent store, empty if none found.
	 * @exception java.sql.SQLException
	 *                Any exceptional SQL conditions encountered during the data access.
	 */
	public List selectAll(Connection openConnection, UserInfo userInfo) throws SQLException {
		// Stays empty when the table has no rows. Otherwise the rows arrive ordered by event_id.
		List returnValue = new ArrayList();
		Connection connection = null;
		Statement sqlStatement = null;
		ResultSet rs = null;

		try {
			// open a connection if none was passed in
			if (openConnection == null) {
				connection = this.getConnection(userInfo);
			} else {
				connection = openConnection;
			}

			StringBuffer sqlText = new StringBuffer();
			sqlText.append("SELECT * FROM gem_event");
			sqlText.append(" ORDER BY event_id");

			sqlStatement = connection.createStatement();
			rs = sqlStatement.executeQuery(sqlText.toString());

			while (rs.next()) {
				returnValue.add(this.convertRowToVO(rs));
			}
		} finally { // guarantee cleanup of all resources
			try {
				if (rs != null)
					rs.close(); // close the result set
				if (sqlStatement != null)
					sqlStatement.close(); // close the statement
				if ((connection != null) && (openConnection == null))
					connection.close(); // close the connection
			} catch (SQLException e) { // Ignore exceptions
			}
		}

		return returnValue;
	}

	/**
	 * Returns details of events that meet the entityId, eventTypeId, startDate, endDate
	 * parameters.
	 */
	public List selectInfoByEntityIdAndTypeAndDateInterval(UserInfo superUser, long entityId, long eventTypeId,
			Date startDate, Date endDate) throws SQLException {
		return this.selectInfoByEntityIdAndTypeAndDateInterval(null, superUser, entityId, eventTypeId, startDate,
				endDate);
	}

	/**
	 * Provides the implementation of returning the detailed information associated with a set of events for an
	 * entity. The list contains zero or more GemEventInfo objects. If no events are found, the returned list is empty.
	 * 
	 * @param openConnection
	 *            Connection The open connection to the underlying persistent store, or null to open one.
	 * @param userInfo
	 *            UserInfo The userInfo to use as the principal to open the connection.
	 * @param entityId
	 *            long The identifier associated with an entity
	 * @param eventTypeId
	 *            long The GemEventType to filter by.
	 * @param startDate
	 *            Date starting inclusive interval date. Required.
	 * @param endDate
	 *            Date ending inclusive interval date. Required.
	 * @return List: a list of GemEventInfo objects. If no events are found, the
	 *         list will be empty.
	 * @exception SQLException
	 *                A SQL error occurred while processing the operation.
	 */
	public List selectInfoByEntityIdAndTypeAndDateInterval(Connection openConnection, UserInfo userInfo,
			long entityId, long eventTypeId, Date startDate, Date endDate) throws SQLException {
		Connection connection = null;
		PreparedStatement sqlStatement = null;
		ResultSet rs = null;
		List returnList = new ArrayList();

		try {
			// Get a database connection, if not pass one in
			connection = this.getConnection(openConnection, userInfo);
			StringBuffer sqlText = new StringBuffer();

			sqlText
					.append("SELECT         VIS_GEM_EVENT.* FROM VIS_GEM_EVENT WHERE VIS_GEM_EVENT.EVENT_TYPE_ID = ? AND ");
			// Both bounds are inclusive and apply to SYS_CREATE_DT, not EVENT_START_DT. For
			// example, a start of 00:00:00.000 and an end of 23:59:59.999 on the same day cover
			// events created on that day.
			sqlText.append("      VIS_GEM_EVENT.SYS_CREATE_DT >= ? AND ");
			sqlText.append("      VIS_GEM_EVENT.SYS_CREATE_DT <= ? AND ");
			// Matches events from any data source account whose ENTITY_ID is the given entity.
			sqlText.append("      VIS_GEM_EVENT.DSRC_ACCT_ID IN ");
			sqlText.append("          (SELECT DSRC_ACCT_ID ");
			sqlText.append("           FROM DSRC_ACCT ");
			sqlText.append("           WHERE DSRC_ACCT.ENTITY_ID = ?)");

			sqlStatement = connection.prepareStatement(sqlText.toString());

			// Parameter indexes follow the order of the placeholders: 1 is the type, 2 the start,
			// 3 the end, 4 the entity.
			sqlStatement.setLong(1, eventTypeId);
			// startDate and endDate must not be null: getTime would throw NullPointerException
			// before the query runs.
			sqlStatement.setTimestamp(2, new Timestamp(startDate.getTime()));
			sqlStatement.setTimestamp(3, new Timestamp(endDate.getTime()));
			sqlStatement.setLong(4, entityId);

			rs = sqlStatement.executeQuery();

			while (rs.next()) {
				returnList.add(convert_VIS_GEM_EVENT_RowToInfo(rs));
			}
		} finally {
			closeDB(openConnection, connection, sqlStatement, rs);
		}

		return returnList;
	}

	/**
	 * @see com.norvono.gemevent.GemEventDAO#store(com.norvono.security.UserInfo,
	 *      com.norvono.gemevent.GemEventVO)
	 */
	public void store(UserInfo userInfo, GemEventVO vo) throws SQLException {
		this.store(null, userInfo, vo);
	}

	/**
	 * Not supported; always throws an SQLException with the message from the resource bundle.
	 * 
	 * @exception java.sql.SQLException
	 *                Always thrown.
	 */
	public void store(Connection openConnection, UserInfo userInfo, GemEventVO vo) throws SQLException {
		// Same as create and remove: writing is not supported by this DAO.
		ResourceBundle resource = ResourceBundle.getBundle("resource/easVisualizer");
		String message = resource.getString("StoreNotSupported");
		throw new java.sql.SQLException(message);
	}

}
