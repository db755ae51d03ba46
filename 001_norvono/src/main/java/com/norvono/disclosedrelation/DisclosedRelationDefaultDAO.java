package com.norvono.disclosedrelation;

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
 *	The default implementation of DisclosedRelationDAO, shared by the
 *	database specific implementations.
 */
public abstract class DisclosedRelationDefaultDAO extends DAO implements DisclosedRelationDAO {

	/**
	* 	The default, NO-ARG version of this class.
	*/
	public DisclosedRelationDefaultDAO() {
		super();
	}

	/**
	*	The DisclosedRelationDefaultDAO version of this class.
	* 
	*	@param	dataSourceName	the name to be used when creating the datasource.
	*	@param	dataSource	the DataSource used by this DisclosedRelationDAO.
	*/
	public DisclosedRelationDefaultDAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}

	/**
	*  Create a new DisclosedRelation using vo as the creational data.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the creational information for this DisclosedRelation
	*  @exception  SQLException if a database error occurs.
	*/
	public void create(UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException {
		// A null connection means the three-argument overload opens its own connection. That
		// overload always throws, so creation never succeeds through this DAO.
		create(null, userInfo, disclosedRelationVO);
	}


	/**
	*  Creating a DisclosedRelation is not supported by this implementation.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the creational information for this DisclosedRelation
	*  @exception  SQLException always, as creation is not supported.
	*/
	public void create(Connection connection, UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException {
		// Create, remove and store all throw, so this DAO only reads. The message comes from the
		// resource/easVisualizer bundle; a missing bundle or key raises MissingResourceException
		// instead of SQLException.
		throw new SQLException
			(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
	}


	/**
	*  Find the id of an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the disclosedRelationId of the DisclosedRelation to find the id of.
	*  @return the disclosedRelationId of the the DisclosedRelation found or -1 if no DisclosedRelation was found with that id.
	*  @exception SQLException if a database error occurs.
	*/
	public long findById(UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
		return findById(null, userInfo, disclosedRelationId);
	}

	/**
	*  Find the id of an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the disclosedRelationId of the DisclosedRelation to find the id of.
	*  @return the disclosedRelationId of the the DisclosedRelation found or -1 if no DisclosedRelation was found with that id.
	*  @exception SQLException if a database error occurs.
	*/
	public long findById(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException {

      // -1 is the not-found result, so callers must test for it rather than for zero.
      long foundId = -1;

	  	Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			// Connection ownership: with null, this method opens a connection from
			// getConnection(userInfo) and closes it in the finally block. A connection supplied by
			// the caller is used and left open for the caller's transaction.
			if (connection == null) {
				conn = getConnection(userInfo);
			} else {
				conn = connection;
			}

			stmt = conn.createStatement();
			// The id is a long, so the concatenated SQL text can hold only digits and a minus
			// sign.
			rs = stmt.executeQuery
				(new StringBuffer()
						.append("SELECT disclosed_relation_id AS id ")
						.append("FROM disclosed_relations ")
						.append("WHERE disclosed_relation_id = ")
						.append(disclosedRelationId)
						.toString());

			if (rs.next()) {
				foundId = rs.getLong("id");
			} 
		} finally {
			// Close errors are swallowed, so a failed close never replaces the query's result or
			// its exception.
			try {
				if (rs != null) {       rs.close(); }
				if (stmt != null) {     stmt.close(); }
				// Only a connection opened here is closed; closing a caller's connection would end
				// the caller's transaction.
				if (conn != null && connection == null) { conn.close(); }
			} catch (SQLException e) {} 
		}

		return foundId;
	}

	/**
	*  Load an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the disclosedRelationId of the DisclosedRelation to find the id of.
	*  @return the DisclosedRelationVO for the DisclosedRelation with the specified id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationVO load(UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
		return load(null, userInfo, disclosedRelationId);
	}

	/**
	*  Load an existing DisclosedRelation using id as the search criterion.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the disclosedRelationId of the DisclosedRelation to find the id of.
	*  @return the DisclosedRelationVO for the DisclosedRelation with the specified id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationVO load(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
		DisclosedRelationInfo disclosedRelationVO = null;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			if (connection == null) {
				conn = getConnection(userInfo);
			} else {
				conn = connection;
			}

			stmt = conn.createStatement();
			// This reads the vis_entity_disclosures view, whereas findById reads the
			// disclosed_relations table. A row present in the table but missing from the view is
			// therefore found by findById yet loads as null here.
			rs = stmt.executeQuery
				(new StringBuffer()
						.append("SELECT * ")
						.append("FROM vis_entity_disclosures ")
						.append("WHERE disclosed_relation_id = ")
						.append(disclosedRelationId)
						.toString());

			if (rs.next()) {
				// The object built is a DisclosedRelationInfo, so callers may downcast the
				// returned VO to reach the extra view fields.
				disclosedRelationVO = createDisclosedRelationInfoFromRow(rs);
							
				// A freshly loaded object is marked unchanged.
				disclosedRelationVO.dirtyFlag = false;
			}
		} finally {
			try {
				if (rs != null) {       rs.close(); }
				if (stmt != null) {     stmt.close(); }
				if (conn != null && connection == null) { conn.close(); }
			} catch (SQLException e) {} 
		}
		// null when no row matches; deleted rows are returned too, because nothing here checks
		// sys_delete_dt.
		return disclosedRelationVO;
	}

	/**
	*  Find a DisclosedRelationInfo by an id.
	*
	*  @param	userInfo	the user making the request.
	*	@param	disclosedRelationId	the id of the DisclosedRelationInfo to select.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by that id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoById(UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
      DisclosedRelationInfo di = null;
		return selectInfoById(null, userInfo, disclosedRelationId);
	}

	/**
	*  Find a DisclosedRelationInfo by an id.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user making the request.
	*	@param	disclosedRelationId	the id of the DisclosedRelationInfo to select.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by that id.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoById(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
		DisclosedRelationInfo disclosedRelationInfo = null;

		Connection conn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;

		try {
			if (connection == null) {
				conn = getConnection(userInfo);
			} else {
				conn = connection;
			}

			pStmt = conn.prepareStatement
				(new StringBuffer()
						.append("SELECT * ")
						.append("FROM vis_entity_disclosures ")
						.append("WHERE disclosed_relation_id = ?")
						.toString());

			pStmt.setLong(1, disclosedRelationId);

			rs = pStmt.executeQuery();

			// If the view holds several rows for one id, each overwrites the previous one and the
			// last row read is returned.
			while (rs.next()) {
				disclosedRelationInfo = createDisclosedRelationInfoFromRow(rs);
								
				disclosedRelationInfo.dirtyFlag = false;
	      }

		} finally {
			try {
				if (rs != null) {       rs.close(); }
				if (pStmt != null) {     pStmt.close(); }
				if (conn != null && connection == null) { conn.close(); }
			} catch (SQLException e) {} 
		}

		return disclosedRelationInfo;
	}

   /**
    * Column names must match the view. Arguments must follow the constructor's positional order,
    * where the entity ids come before the dsrc codes. By the JDBC rule, getLong returns 0 for SQL
    * NULL, so a missing id reads as 0.
    */
   private DisclosedRelationInfo createDisclosedRelationInfoFromRow(ResultSet rs) throws SQLException {

   	DisclosedRelationInfo disclosedRelationInfo 
				= new DisclosedRelationInfo(rs.getLong("disclosed_relation_id"),
						rs.getLong("umf_log_id"),
						rs.getString("dsrc_acct_1"),
						rs.getLong("dsrc_id_1"),
						rs.getString("dsrc_acct_2"),
						rs.getLong("dsrc_id_2"),
						rs.getTimestamp("sys_create_dt"),
						rs.getTimestamp("sys_lstupd_dt"),
						rs.getTimestamp("sys_delete_dt"),
						rs.getString("sys_delete_stat"),
						rs.getTimestamp("sys_expire_dt"),
						rs.getString("description"),
						rs.getString("load_group"),
						rs.getString("dsrc1_desc"),
						rs.getString("dsrc2_desc"),
						rs.getLong("acct1_entity_id"),
						rs.getLong("acct2_entity_id"),
						rs.getString("dsrc1_code"),
						rs.getString("dsrc2_code"));
										
	
   	return disclosedRelationInfo;
   }

	/**
	*  Find a DisclosedRelationInfo by its dsrc and dsrc accts.
	*
	*  @param	userInfo	the user making the request.
	*	@param	dsrc1	the first dsrc.
	*	@param	dsrcAcct1	the first dsrc acct.
	*	@param	dsrc2	the second dsrc.
	*	@param	dsrcAcct2	the second dsrc acct.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by those accounts.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoByAccounts(UserInfo userInfo, 
				long dsrc1, 
				String dsrcAcct1, 
				long dsrc2, 
				String dsrcAcct2)
		throws SQLException {
      DisclosedRelationInfo di = null;
		return selectInfoByAccounts(null, userInfo, dsrc1, dsrcAcct1, dsrc2, dsrcAcct2);
	}

	/**
	*  Find a DisclosedRelationInfo by its dsrc and dsrc accts, in either order.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user making the request.
	*	@param	dsrc1	the first dsrc.
	*	@param	dsrcAcct1	the first dsrc acct.
	*	@param	dsrc2	the second dsrc.
	*	@param	dsrcAcct2	the second dsrc acct.
	*  @return the DisclosedRelationInfo found or null if no DisclosedRelation was found by those accounts.
	*  @exception SQLException if a database error occurs.
	*/
	public DisclosedRelationInfo selectInfoByAccounts(Connection connection, UserInfo userInfo, 
				long dsrc1,
				String dsrcAcct1,
				long dsrc2,
				String dsrcAcct2)
		throws SQLException {
		DisclosedRelationInfo disclosedRelationInfo = null;

		Connection conn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;

		try {
			if (connection == null) {
				conn = getConnection(userInfo);
			} else {
				conn = connection;
			}
			StringBuffer statement = new StringBuffer();
			// Matches the pair in either order. Asking for (7, "A", 9, "B") also finds a row
			// stored with dsrc 9 account "B" first and dsrc 7 account "A" second.
			statement.append("SELECT * ")
				.append("FROM vis_entity_disclosures ")
				.append("WHERE (dsrc_acct_1 = ? AND dsrc_id_1 = ? ")
				.append("AND dsrc_acct_2 = ? AND dsrc_id_2 = ? ) ")
				.append("OR (dsrc_acct_1 = ? AND dsrc_id_1 = ? ")
				.append("AND dsrc_acct_2 = ? AND dsrc_id_2 = ? )");
			pStmt = conn.prepareStatement(statement.toString());

			// Parameters 1 to 4 bind the accounts as given, and 5 to 8 bind them swapped. Each
			// index must stay aligned with its placeholder in the SQL above.
			pStmt.setString(1, dsrcAcct1);
			pStmt.setLong(2, dsrc1);
			pStmt.setString(3, dsrcAcct2);
			pStmt.setLong(4, dsrc2);

			pStmt.setString(5, dsrcAcct2);
			pStmt.setLong(6, dsrc2);
			pStmt.setString(7, dsrcAcct1);
			pStmt.setLong(8, dsrc1);

			rs = pStmt.executeQuery();

			// If rows exist in both orders, the last one read is returned.
			while (rs.next()) {
				disclosedRelationInfo = createDisclosedRelationInfoFromRow(rs);
								
				disclosedRelationInfo.dirtyFlag = false;
	      }
		} finally {
			try {
				if (rs != null) {       rs.close(); }
				if (pStmt != null) {     pStmt.close(); }
				if (conn != null && connection == null) { conn.close(); }
			} catch (SQLException e) {} 
		}

		return disclosedRelationInfo;
	}

	/**
	*  Find a list of DisclosedRelationInfo by an entityid.
	*
	*  @param	userInfo	the user making the request.
	*	@param	entityId		the entityId of the DisclosedRelationInfo to select.
	*  @return the list of DisclosedRelationInfo's, empty if no DisclosedRelation was found by that entityId.
	*  @exception SQLException if a database error occurs.
	*/
	public List selectByEntityId(UserInfo userInfo, long entityId)
		throws SQLException {
		return selectByEntityId(null, userInfo, entityId);
	}

	public List selectByEntityId(Connection connection, UserInfo userInfo, long entityId)
		throws SQLException {
		// Never null; an empty list means nothing matched.
		ArrayList list = new ArrayList();
	
		Connection conn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null;
	
		try {
			if (connection == null) {
				conn = getConnection(userInfo);
			} else {
				conn = connection;
			}
	
			// UNION removes duplicate rows. A relation whose two accounts both belong to entityId
			// matches both halves but appears once.
			pStmt = conn.prepareStatement
			(new StringBuffer()
				.append("SELECT * ")
				.append("FROM vis_entity_disclosures ")
				.append("WHERE acct1_entity_id = ? ")
				.append("UNION ")
				.append("SELECT * ")
				.append("FROM vis_entity_disclosures ")
				.append("WHERE acct2_entity_id = ?")
				.toString());
	
			pStmt.setLong(1, entityId);
			pStmt.setLong(2, entityId);
			rs = pStmt.executeQuery();
	
			// Rows with a non-null sys_delete_dt are skipped here, unlike load, selectInfoById and
			// selectInfoByAccounts, which return them.
			while (rs.next()) {
				//Only include if this is not deleted
				if (rs.getTimestamp("sys_delete_dt") != null) {
					continue;
				}
				DisclosedRelationInfo disclosedRelationInfo =
						createDisclosedRelationInfoFromRow(rs);
								
				disclosedRelationInfo.dirtyFlag = false;
	
				list.add(disclosedRelationInfo);
			}
	
		} finally {
			try {
				if (rs != null) {        rs.close(); }
				if (pStmt != null) {     pStmt.close(); }
				if (conn != null && connection == null) { conn.close(); }
			} catch (SQLException e) {} 
		}
		return list;
	}

	/**
	*  Remove the data associated with a DisclosedRelation by id.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to remove.
	*  @exception SQLException if a database error occurs.
	*/
	public void remove(UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
		remove(null, userInfo, disclosedRelationId);
	}

	/**
	*  Removing a DisclosedRelation is not supported by this implementation.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*	@param	disclosedRelationId	the id of the DisclosedRelation to remove.
	*  @exception SQLException always, as removal is not supported.
	*/
	public void remove(Connection connection, UserInfo userInfo, long disclosedRelationId)
		throws SQLException {
		// Always throws; see create.
		throw new SQLException
			(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
	}

	/**
	*  Store the information associated with a DisclosedRelation.
	*
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the DisclosedRelationVO to store. 
	*  @exception SQLException if a database error occurs.
	*/
	public void store(UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException {
		store(null, userInfo, disclosedRelationVO);
	}

	/**
	*  Storing a DisclosedRelation is not supported by this implementation.
	*
	*  @param	connection	the database connection to use for this transaction.
	*  @param	userInfo	the user information for the user making the transaction.
	*  @param	disclosedRelationVO	the DisclosedRelationVO to store. 
	*  @exception SQLException always, as storing is not supported.
	*/
	public void store(Connection connection, UserInfo userInfo, DisclosedRelationVO disclosedRelationVO)
		throws SQLException {
		// Always throws; see create.
		throw new SQLException
			(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
	}
}
