package com.norvono.entity;

import com.norvono.core.sql.SQLUtilities;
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
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sql.DataSource;

public abstract class EntityDefaultDAO extends DAO implements EntityDAO {

	static Class entityDaoClass;
	/**
	 * The logger is named after the EntityDAO interface, not this class, so logging settings for
	 * that name apply to every subclass. The class is resolved once and cached in entityDaoClass.
	 */
	protected static Logger logger = Logger.getLogger((entityDaoClass != null) ? entityDaoClass.getName() : (entityDaoClass = classForName("com.norvono.entity.EntityDAO")).getName());

	/**
	 * EntityDefaultDAO constructor.
	 */
	public EntityDefaultDAO() {
	}

	/**
	 * EntityDefaultDAO constructor.
	 *
	 * @param	daoName String Name to give the DAO
	 *
	 * @param	inDataSource DataSource DataSource object for this DAO
	 */
	public EntityDefaultDAO(String daoName, DataSource inDataSource) {
		// The DAO name and data source are stored by the DAO superclass. The connection helpers
		// used below depend on them.
		super(daoName, inDataSource);
	}

	/**
	 * Inserts entity data using a new connection.
	 * @param info UserInfo
	 * @param newEntityVO EntityVO
	 */
	public void create(UserInfo info, EntityVO newEntityVO) throws SQLException {
		// A null connection makes the three-argument overload open its own connection. The same
		// holds for every two-argument overload below.
		create(null, info, newEntityVO);
	}

	/**
	 * Inserts entity data. Not supported; always throws.
	 * @param conn Connection
	 * @param info UserInfo
	 * @param newEntityVO EntityVO
	 * @exception java.sql.SQLException
	 */
	public void create(Connection conn, UserInfo info, EntityVO newEntityVO) throws SQLException {
		// Creation always fails here. The message comes from the easVisualizer bundle, and
		// ResourceBundle throws MissingResourceException if that bundle or key cannot be found.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
	}

	/**
	 * Searches for an entity in EAS data using a new connection.
	 * @return long
	 * @param info UserInfo
 	 * @param entityId long
	 */
	public long findById(UserInfo info, long entityId) throws SQLException {
		return findById(null, info, entityId);
	}

	/**
	 * Searches for an entity in EAS data.
	 * @return long The ID of the entity that was found, otherwise -1.
	 * @param conn Connection DB connection
	 * @param info UserInfo
 	 * @param entityId long The ID for which to search
	 */
	public long findById(Connection conn, UserInfo info, long entityId) throws SQLException {
		long foundEntityId = -1;
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;

		try {
			if (conn == null)
				connection = getConnection(info);
			else
				connection = conn;

			statement = connection.createStatement();
			resultSet =
				statement.executeQuery(
					new StringBuffer().append("SELECT entity_id AS id FROM entity WHERE entity_id = ").append(entityId).toString());
			// Returns -1 when no ENTITY row has this ID. Otherwise it returns the ID itself, as
			// read back from the table.
			if (resultSet.next()) {
				foundEntityId = resultSet.getLong("id");
			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				// The connection is closed only when this method opened it. A connection passed in
				// by the caller stays open and remains the caller's to close. The same rule holds
				// in every method below.
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return foundEntityId;
	}

	/**
	 * Finds the entity an existing entity was relocated to, using a new connection.
	 * @param info UserInfo
	 * @param origEntityID long
	 * @return long
	 */
	public long findRelocatedEntityByOriginalId(UserInfo info, long origEntityID) throws SQLException {
		return findRelocatedEntityByOriginalId(null, info, origEntityID);
	}

	/**
	 * Finds the entity an existing entity was relocated to.
	 * @return long The relocated entity ID, otherwise -1.
	 * @param conn Connection
	 * @param info UserInfo
	 * @param origEntityID long
	 */
	public long findRelocatedEntityByOriginalId(Connection conn, UserInfo info, long origEntityID) throws SQLException {

		long relocatedEntityID = -1;
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;

		try {
			if (conn == null)
				connection = getConnection(info);
			else
				connection = conn;

			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT entity_id as id FROM ENTITY where entity_id = " + origEntityID);
			// The chain is walked only when the original ID exists in ENTITY. An unknown ID
			// returns -1 without any relocation lookups.
			if (resultSet.next()) {
				relocatedEntityID = -1;

				//If the entity exists, follow its relocation chain until an entity with a DSRC_ACCT is found
				boolean searching = true;
				int count = 0;
				long entityIDBeingAnalyzed = origEntityID;

				// Follows the relocation chain from the original entity until some entity in it
				// owns a DSRC_ACCT row. Example: A relocated to B, B to C, and only C has an
				// account. Pass 1 moves A to B, pass 2 moves B to C, and pass 3 finds C, so C is
				// returned. If the original itself has an account, it is returned on pass 1.
				while (searching) {
					//If we reach 5 attempts, fail, and return -1 later
					if (++count > 5) {
						searching = false;
						logger.fine("Entity relocation search exceeded threshold of 5 attempts.");
						break;
					}

					// The previous result set and statement are closed before they are replaced.
					// The finally block only sees the last pair, so any earlier pair would stay
					// open.
					if (resultSet != null)
						resultSet.close();
					if (statement != null)
						statement.close();

					statement = connection.createStatement();
					resultSet = statement.executeQuery("SELECT entity_id as id FROM DSRC_ACCT where entity_id = " + entityIDBeingAnalyzed);
					if (resultSet.next()) {
						//we found a relocated entity in DSRC_ACCT
						relocatedEntityID = resultSet.getLong("id");
						searching = false;
					} else {
						//we didnt find it in DSRC_ACCT;
						//if we can, continue search for the relocated entity in ER_RELOCATION
						if (resultSet != null)
							resultSet.close();
						if (statement != null)
							statement.close();

						statement = connection.createStatement();
						// Only the first destination row is followed. If an entity has several
						// ER_RELOCATION rows, which one is taken depends on the database's row
						// order.
						resultSet = statement.executeQuery("SELECT dest_entity_id as id FROM ER_RELOCATION where org_entity_id = " + entityIDBeingAnalyzed);
						if (resultSet.next()) {
							entityIDBeingAnalyzed = resultSet.getLong("id");
						} else {
							//we reached the end of the ER_RELOCATION chain before finding a relocated entity
							searching = false;
						}
					}
				}
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return relocatedEntityID;
	}

	/**
	 * Searches for a NAME_ID in EAS data using a new connection.
	 * @return long
	 * @param info UserInfo
 	 * @param nameId long
	 */
	public long findByNameId(UserInfo info, long nameId) throws SQLException {
		return findByNameId(null, info, nameId);
	}
	
	/**
	 * Searches for a NAME_ID in EAS data, returning the ID of the entity with which it is associated.
	 * @return long entityId The ID of the entity that was found, otherwise -1.
	 * @param conn Connection DB connection
	 * @param info UserInfo Contains user credentials for database login
 	 * @param nameId long The ID of the NAME to search
	 */
	public long findByNameId(Connection conn, UserInfo info, long nameId) throws SQLException {
		long foundEntityId = -1;
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;

		try {
			if (conn == null)
				connection = getConnection(info);
			else
				connection = conn;

			statement = connection.createStatement();
			resultSet =
				statement.executeQuery(
					new StringBuffer().append("SELECT entity_id AS id FROM name WHERE name_id = ").append(nameId).toString());
			// Returns -1 when no NAME row has this name_id. Otherwise it returns the entity that
			// owns that name.
			if (resultSet.next()) {
				foundEntityId = resultSet.getLong("id");
			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return foundEntityId;
	}

	/**
	 * Loads an entity.
	 * @return EntityVO The loaded entity object
	 * @param info UserInfo
 	 * @param entityId long
	 * @exception java.sql.SQLException
	 */
	public EntityVO load(UserInfo info, long entityId) throws SQLException {
		return load(null, info, entityId);
	}

	/**
	 * Loads an entity.
	 * @return EntityVO The loaded entity object
	 * @param conn Connection DB connection
	 * @param info UserInfo
 	 * @param entityId long
	 * @exception java.sql.SQLException
	 */
	public EntityVO load(Connection conn, UserInfo info, long entityId) throws SQLException {

		EntityVO outEntityVO = null;
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;

		try {
			if (conn == null)
				connection = getConnection(info);
			else
				connection = conn;

			statement = connection.createStatement();
			resultSet = statement.executeQuery(new StringBuffer().append("SELECT * FROM entity WHERE entity_id = ").append(entityId).toString());
			// Returns null when no ENTITY row has this ID.
			if (resultSet.next()) {
				outEntityVO = new EntityVO(
										resultSet.getLong("entity_id"),
										resultSet.getLong("best_name_id"),
										resultSet.getLong("best_addr_id"),
										resultSet.getShort("qc_stat"),
										resultSet.getTimestamp("sys_create_dt"),
										resultSet.getTimestamp("sys_lstupd_dt"),
										resultSet.getTimestamp("sys_delete_dt"),
										resultSet.getBoolean("allow_re_merge"),
										resultSet.getByte("entity_type_id"),
										resultSet.getString("large_entity"));
				// A freshly loaded entity is marked as not dirty. Its fields match the row just
				// read.
				outEntityVO.dirtyFlag = false;
			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return outEntityVO;
	}

	/**
	 * Removes entity data given the input entity's id.
	 * @param info UserInfo
	 * @param entityId long The entity id we want to remove.
	 * @exception java.sql.SQLException
	 */
	public void remove(UserInfo info, long entityId) throws SQLException {
		remove(null, info, entityId);
	}

	/**
	 * Removes entity data given the input entity's id. Not supported; always throws.
	 * @param conn Connection DB connection
	 * @param info UserInfo
	 * @param entityId long The entity id we want to remove.
	 * @exception java.sql.SQLException
	 */
	public void remove(Connection conn, UserInfo info, long entityId) throws SQLException {
		// Removal always fails. The message comes from the easVisualizer bundle under
		// RemoveNotSupported.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
	}

	/**
	 * Selects the match info for the relation between two entities, using a new connection.
	 * @return java.util.List
	 * @param info UserInfo
	 * @param entityId long
	 * @param relatedId long
	 */
	public List selectMatchInfo(UserInfo info, long entityId, long relatedId) throws SQLException {
		return selectMatchInfo(null, info, entityId, relatedId);
	}

	/** 
	 * Selects the match info for the relation between two entities.
	 * @return java.util.List
	 * @param conn Connection DB connection
	 * @param info UserInfo
	 * @param entityId long
	 * @param relatedId long
	 */
	public List selectMatchInfo(Connection conn, UserInfo info, long entityId, long relatedId) throws SQLException {

		ArrayList outList = new ArrayList();
		Connection connection = null;
		PreparedStatement statement = null;
		PreparedStatement relationIDStatement = null;
		ResultSet resultSet = null;
		ResultSet relationIDResultSet = null;

		try {
			if (conn == null)
				connection = getConnection(info);
			else
				connection = conn;

			// A relation may be stored with the two entities in either order, so both orderings
			// are queried. UNION removes a duplicate ID when a row matches both. Only the first
			// relation_id returned is used.
			String sql1 = "SELECT relation_id FROM sep_relations WHERE (entity_id = ? AND relto_id = ?) UNION SELECT relation_id FROM sep_relations WHERE (entity_id = ? AND relto_id = ?)";

			relationIDStatement = connection.prepareStatement(sql1);
			// The parameter order is entityId, relatedId, relatedId, entityId, matching the two
			// WHERE clauses in sql1.
			relationIDStatement.setLong(1, entityId);
			relationIDStatement.setLong(2, relatedId);
			relationIDStatement.setLong(3, relatedId);
			relationIDStatement.setLong(4, entityId);
			relationIDResultSet = relationIDStatement.executeQuery();
			// If no relation links the two entities, an empty list is returned, never null.
			if (relationIDResultSet.next()) {
				long relationID = relationIDResultSet.getLong("relation_id");

				// Only rows with a non-negative score_adjustment are kept. A row qualifies when
				// its matched and assigned entities are the two ends of the relation, in either
				// direction.
				String sql2 = "SELECT d.* FROM er_detail d, sep_relations r, er_history h WHERE d.score_adjustment >= 0 AND d.er_id = r.match_id AND d.er_id = h.er_id AND ((d.matched_entity_id = r.entity_id and h.assigned_entity_id = r.relto_id) or (d.matched_entity_id = r.relto_id and h.assigned_entity_id = r.entity_id )) and r.relation_id = ?";
				statement = connection.prepareStatement(sql2);
				statement.setLong(1, relationID);
				resultSet = statement.executeQuery();
				while (resultSet.next()) {
					long kID;
					//use the matched key if entityId is the matched entity, otherwise the inbound key
					if (entityId == resultSet.getLong("matched_entity_id"))
						kID = resultSet.getLong("matched_key_id");
					else
						kID = resultSet.getLong("inbound_key_id");

					MatchInfo matchInfo = new MatchInfo(resultSet.getString("matched_type"), kID);
					outList.add(matchInfo);
				}
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (relationIDResultSet != null)
					relationIDResultSet.close();
				if (relationIDStatement != null)
					relationIDStatement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}
		return outList;
	}

	public List getEventSummaryList(UserInfo info, long nodeId, java.util.Date startDate, java.util.Date endDate) throws SQLException {
		return getEventSummaryList(null, info, nodeId, startDate, endDate);
	}

	public List getEventSummaryList(Connection conn, UserInfo info, long nodeId, java.util.Date startDate, java.util.Date endDate)
		throws SQLException {

		Connection myConn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List outList = new ArrayList();

		try {

			myConn = getConnection(conn, info);

			String sqlStmt = "SELECT GEM_EVENT_TYPE.EVENT_TYPE_ID," +
								"        GEM_EVENT_TYPE.EVENT_TYPE_DESC," +
								"        COUNT(*) as COUNT, " +
								"        SUM(GEM_EVENT.EVENT_VALUE) as VALUE," +
								"        SUM(GEM_EVENT.EVENT_QTY) as QUANTITY," +
								"        GEM_EVENT_TYPE.EVENT_UOM as UOM" +
								" FROM GEM_EVENT, GEM_EVENT_TYPE, DSRC_ACCT" +
								" WHERE GEM_EVENT.EVENT_TYPE_ID = GEM_EVENT_TYPE.EVENT_TYPE_ID AND" +
								"     GEM_EVENT.DSRC_ACCT_ID = DSRC_ACCT.DSRC_ACCT_ID AND" +
								"     GEM_EVENT.SYS_CREATE_DT >= ? AND" +
								"     GEM_EVENT.SYS_CREATE_DT <= ? AND" +
								"     DSRC_ACCT.DSRC_ACCT_ID IN" +
								"         (SELECT DSRC_ACCT_ID" +
								"          FROM DSRC_ACCT" +
								"          WHERE DSRC_ACCT.ENTITY_ID = ?)" +
								" GROUP BY GEM_EVENT_TYPE.EVENT_TYPE_ID," +
								"          GEM_EVENT_TYPE.EVENT_TYPE_DESC," +
								"          GEM_EVENT_TYPE.EVENT_UOM";

			ps = myConn.prepareStatement(sqlStmt);

			// Both bounds are inclusive. startDate and endDate must not be null, because getTime
			// is called on them.
			ps.setTimestamp(1, new Timestamp(startDate.getTime())); //SYS_CREATE_DT >= ?
			ps.setTimestamp(2, new Timestamp(endDate.getTime())); //SYS_CREATE_DT <= ?
			ps.setLong(3, nodeId); //ENTITY_ID = ? (SUBSELECT)

			rs = ps.executeQuery();

			// Only event types that have events in the interval produce a row. If none do, the
			// returned list is empty.
			while (rs.next()) { // for each event type ID associated with the node in the given time interval
				EventSummaryByTypeInfo summaryByTypeInfo = new EventSummaryByTypeInfo();

				summaryByTypeInfo.setEventTypeID(rs.getLong("EVENT_TYPE_ID"));
				summaryByTypeInfo.setEventTypeName(rs.getString("EVENT_TYPE_DESC"));
				summaryByTypeInfo.setCount(rs.getLong("COUNT"));
				summaryByTypeInfo.setValue(rs.getDouble("VALUE"));
				summaryByTypeInfo.setQuantity(rs.getDouble("QUANTITY"));
				summaryByTypeInfo.setUnitOfMeasure(rs.getString("UOM"));

				outList.add(summaryByTypeInfo);
			}

		} finally {
			closeDB(conn, myConn, ps, rs);
		}

		return outList;
	}

	public java.util.Date getEarliestEventDate(UserInfo info, long nodeId) throws SQLException {
		return getEarliestEventDate(null, info, nodeId);
	}

	public java.util.Date getEarliestEventDate(Connection conn, UserInfo info, long nodeId) throws SQLException {

		Connection myConn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		java.util.Date retDate = null;

		try {

			myConn = getConnection(conn, info);

			// MIN always returns exactly one row, with a null value when the entity has no events.
			// In that case the method returns null. The value is a Timestamp, which is a Date.
			String sqlStmt = "SELECT MIN(GEM_EVENT.SYS_CREATE_DT) FROM GEM_EVENT, DSRC_ACCT" +
							" WHERE GEM_EVENT.DSRC_ACCT_ID = DSRC_ACCT.DSRC_ACCT_ID AND" +
							"       DSRC_ACCT.DSRC_ACCT_ID IN" +
							"           (SELECT DSRC_ACCT_ID" +
							"            FROM DSRC_ACCT" +
							"            WHERE DSRC_ACCT.ENTITY_ID = ? )";

			ps = myConn.prepareStatement(sqlStmt);

			ps.setLong(1, nodeId);

			rs = ps.executeQuery();

			while (rs.next()) {
				retDate = rs.getTimestamp(1);
			}

		} finally {
			closeDB(conn, myConn, ps, rs);
		}

		return retDate;
	}

	public boolean hasEvent(UserInfo info, long nodeId) throws SQLException {
		return hasEvent(null, info, nodeId);
	}

	public boolean hasEvent(Connection conn, UserInfo info, long nodeId) throws SQLException {

		Connection myConn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		boolean found = false;

		try {

			myConn = getConnection(conn, info);

			String sqlStmt = "SELECT count(*) FROM GEM_EVENT, DSRC_ACCT WHERE GEM_EVENT.DSRC_ACCT_ID = DSRC_ACCT.DSRC_ACCT_ID and" +
							"       DSRC_ACCT.ENTITY_ID = ? ";

			ps = myConn.prepareStatement(sqlStmt);

			ps.setLong(1, nodeId);

			rs = ps.executeQuery();

			// The result is true only when at least one event is joined to one of the entity's
			// DSRC_ACCT rows.
			if (rs.next() && rs.getLong(1) > 0) {
				found = true;
			}

		} finally {
			closeDB(conn, myConn, ps, rs);
		}

		return found;
	}

	/**
	 * Find the number of relationships attached to the given node.
	 */
	public long getRelatedToCount(UserInfo info, long entityId) throws SQLException {
		return getRelatedToCount(null, info, entityId);
	}

	/**
	 * Find the number of relationships attached to the given node.
	 */
	public long getRelatedToCount(Connection conn, UserInfo info, long id) throws SQLException {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		long outId = 0;

		try {
			if (conn == null) {
				connection = getConnection(info);
			} else {
				connection = conn;
			}

			// The OR covers both ends of a relationship. A row whose two ends are both this entity
			// is counted once.
			statement = connection.prepareStatement("select count(*) from vis_relatedentities where ( relto_id = ? or entity_id = ? )");
			statement.setLong(1, id);
			statement.setLong(2, id);

			resultSet = statement.executeQuery();

			if (resultSet.next()) {
				outId = resultSet.getLong(1);
			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return outId;
	}

	public long getAlertCount(UserInfo info, long entityId) throws SQLException {
		return getAlertCount(null, info, entityId);
	}

	/**
	 * Gets the number of conflicts associated with the given node
	 * @param conn Connection
	 * @param info UserInfo
	 * @param id long Node ID
	 * @return long alertCount The number of conflicts associated with the node
	 */
	public long getAlertCount(Connection conn, UserInfo info, long id) throws SQLException {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		long alertCount = 0;

		try {
			if (conn == null) {
				connection = getConnection(info);
			} else {
				connection = conn;
			}

			// The UNION collapses identical rows, so a conflict whose two ends are both this
			// entity is counted once. COUNT(*) returns a single row, so the loop adds exactly one
			// value.
			statement = connection.prepareStatement("SELECT COUNT(*) as CONFLICT_COUNT FROM " +
							"(SELECT * FROM vis_entity_conflicts WHERE conf_entity1 = ? " +
							"UNION SELECT * FROM vis_entity_conflicts WHERE conf_entity2 = ?) t1");
			statement.setLong(1, id);
			statement.setLong(2, id);

			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				alertCount += resultSet.getLong(1);
			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return alertCount;
	}

	/**
	 * Gets the BestEntityInfoVO associated with the given entity id.
	 * @param info UserInfo
	 * @param entityId long
	 * @return BestEntityInfoVO
	 */
	public BestEntityInfoVO getBestEntityInfoByEntityId(UserInfo info, long entityId) throws SQLException {
		return getBestEntityInfoByEntityId(null, info, entityId);
	}

	/**
	 * Gets the BestEntityInfoVO associated with the given entity id.
	 * @param conn Connection
	 * @param info UserInfo
	 * @param entityId long
	 * @return BestEntityInfoVO
	 */
	public BestEntityInfoVO getBestEntityInfoByEntityId(Connection conn, UserInfo info, long entityId) throws SQLException {

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		BestEntityInfoVO bestEntityInfo = null;
		try {
			if (conn == null) {
				connection = getConnection(info);
			} else {
				connection = conn;
			}

			statement = connection.prepareStatement("SELECT * from BEST_ENTITY_INFO where ENTITY_ID = ?");
			statement.setLong(1, entityId);

			resultSet = statement.executeQuery();

			// Returns null when BEST_ENTITY_INFO has no row for the entity.
			if (resultSet.next()) {
				bestEntityInfo = new BestEntityInfoVO();
				bestEntityInfo.setEntityID(resultSet.getLong("ENTITY_ID"));
				bestEntityInfo.setAddressCount(resultSet.getInt("ADDRESS_COUNT"));
				bestEntityInfo.setNameCount(resultSet.getInt("NAME_COUNT"));
				bestEntityInfo.setNumsCount(resultSet.getInt("NUMS_COUNT"));
				bestEntityInfo.setAttributeCount(resultSet.getInt("ATTRIBUTE_COUNT"));
				bestEntityInfo.setEmailCount(resultSet.getInt("EMAIL_COUNT"));
				bestEntityInfo.setAlertCount(resultSet.getInt("ALERT_COUNT"));
				bestEntityInfo.setRelationCount(resultSet.getInt("RELATION_COUNT"));

				bestEntityInfo.setBestName(resultSet.getString("BEST_NAME"));

				bestEntityInfo.setBestAddress(resultSet.getString("BEST_ADDRESS"));

				bestEntityInfo.setBestNumber(resultSet.getString("BEST_NUMBER"));

				bestEntityInfo.setBestAttribute(resultSet.getString("BEST_ATTRIBUTE"));
			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (statement != null)
					statement.close();
				if (connection != null && conn == null)
					connection.close();
			} catch (SQLException sqlEx) {
			}
		}

		return bestEntityInfo;
	}

	/**
	* Loads the BestEntityInfoVOs for the given entity ids, querying at most 1000 ids at a time.
	* @param conn java.sql.Connection
	* @param info UserInfo
	* @param inEntityIdList list of entity id's
	* @return list of best entity objects
	*/
	public List getBestEntityInfoByEntityIdList(Connection conn, UserInfo info, List inEntityIdList) throws SQLException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		logger.finest("inEntityIdList.size() = " + (inEntityIdList == null ? 0 : inEntityIdList.size()));
		List outBestEntityInfoList = new ArrayList();
		// A null or empty list returns an empty list before any connection is opened.
		if (inEntityIdList == null || inEntityIdList.size() == 0)
			return outBestEntityInfoList; //if null or empty, return empty list
		try {
			if (conn == null)
				connection = getConnection(info);
			else
				connection = conn;
			Iterator listIterator = inEntityIdList.iterator();
			while (listIterator.hasNext()) {
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT * from BEST_ENTITY_INFO where ENTITY_ID in (");
				Long id;
				int numPrepared = 0;
				// Every element must be a non-null Long. Any other type fails the cast, and a null
				// element throws on toString.
				id = (Long) listIterator.next();
				sql.append(id.toString()); //to avoid returning a string with a leading ", "
				numPrepared++;
				// IDs are sent in batches of at most 1000 per query. Example: 2500 IDs give three
				// queries holding 1000, 1000 and 500 IDs.
				while (listIterator.hasNext() && numPrepared < 1000) {
					id = (Long) listIterator.next();
					sql.append(", " + id.toString());
					numPrepared++;
				}
				sql.append(")");
				//if we get here, we have 1000 prepared or no more ids left in listIterator
				logger.finest(sql.toString());
				statement = connection.prepareStatement(sql.toString());
				resultSet = statement.executeQuery();
				// Results are appended in the order the database returns them, batch by batch, not
				// in input order. IDs with no BEST_ENTITY_INFO row are left out, and duplicate
				// input IDs in one batch yield a single row.
				while (resultSet.next()) {
					BestEntityInfoVO bestEntityObject = new BestEntityInfoVO();
					bestEntityObject.setEntityID(resultSet.getLong("ENTITY_ID"));
					bestEntityObject.setAddressCount(resultSet.getInt("ADDRESS_COUNT"));
					bestEntityObject.setNameCount(resultSet.getInt("NAME_COUNT"));
					bestEntityObject.setNumsCount(resultSet.getInt("NUMS_COUNT"));
					bestEntityObject.setAttributeCount(resultSet.getInt("ATTRIBUTE_COUNT"));
					bestEntityObject.setEmailCount(resultSet.getInt("EMAIL_COUNT"));
					bestEntityObject.setAlertCount(resultSet.getInt("ALERT_COUNT"));
					bestEntityObject.setRelationCount(resultSet.getInt("RELATION_COUNT"));
					bestEntityObject.setBestName(resultSet.getString("BEST_NAME"));
					bestEntityObject.setBestAddress(resultSet.getString("BEST_ADDRESS"));
					bestEntityObject.setBestNumber(resultSet.getString("BEST_NUMBER"));
					bestEntityObject.setBestAttribute(resultSet.getString("BEST_ATTRIBUTE"));
					outBestEntityInfoList.add(bestEntityObject);
				}
				// Each batch's result set and statement are closed here. They are then set to null
				// so the finally block does not close them a second time.
				SQLUtilities.close(resultSet);
				resultSet = null;
				SQLUtilities.close(statement);
				statement = null;
			}
		} finally {
			SQLUtilities.close(resultSet);
			SQLUtilities.close(statement);
			// As elsewhere, only a connection this method obtained itself is closed.
			if (conn == null)
				SQLUtilities.close(connection);
		}
		return outBestEntityInfoList;
	}

	/**
	 * Stores entity data.
	 * @param info UserInfo
	 * @param inEntityVO EntityVO
	 * @exception java.sql.SQLException
	 */
	public void store(UserInfo info, EntityVO inEntityVO) throws SQLException {
		store(null, info, inEntityVO);
	}

	/**
	 * Stores entity data. Not supported; always throws.
	 * @param conn Connection DB connection
	 * @param info UserInfo
	 * @param inEntityVO EntityVO
	 * @exception java.sql.SQLException
	 */
	public void store(Connection conn, UserInfo info, EntityVO inEntityVO) throws SQLException {
		// Storing always fails. The message comes from the easVisualizer bundle under
		// StoreNotSupported.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
	}

	/**
	 * Sets the event count, event alert count, role alert count and relationship count for this node.
	 * @param info UserInfo
	 * @param entityInfo EntityInfo
	 */
	public void populateCountsForEntityInfo(UserInfo info, EntityInfo entityInfo) throws SQLException {
		populateCountsForEntityInfo(null, info, entityInfo);
	}

	/**
	 * Sets the event count, event alert count, role alert count and relationship count for this node.
	 * @param conn Connection
	 * @param info UserInfo
	 * @param entityInfo EntityInfo
	 */
	public void populateCountsForEntityInfo(Connection conn, UserInfo info, EntityInfo entityInfo) throws SQLException {
		Connection myConn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {

			myConn = getConnection(conn, info);

			String sqlStmt =
				"SELECT rs.entity_id," +
					"        rs.alert_count," +
					"        rs.relation_count," +
					"        es.event_alert_count," +
					"        es.event_count" +
					" FROM vis_relationship_summary rs," +
					" vis_gem_event_summary es" +
					" WHERE rs.entity_id = es.entity_id " +
					"  AND rs.entity_id = ?";

			ps = myConn.prepareStatement(sqlStmt);

			// The entity ID is read from entityInfo, so it must be set before this call.
			ps.setLong(1, entityInfo.getId());

			rs = ps.executeQuery();

			if (rs.next()) {
				entityInfo.setRoleAlertCount(rs.getLong("alert_count"));
				entityInfo.setRelationshipCount(rs.getLong("relation_count"));
				entityInfo.setEventAlertCount(rs.getLong("event_alert_count"));
				entityInfo.setEventCount(rs.getLong("event_count"));
			}

		} finally {
			closeDB(conn, myConn, ps, rs);
		}
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is rethrown as an Error, with the original kept
			// as the cause. This lets the method run inside the static field initializer. Because
			// it is an Error, it propagates directly and fails class initialization.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
