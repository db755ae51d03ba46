package com.norvono.entityresolutionhistory;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

import javax.sql.DataSource;

/**
 * Reads single columns from er_history by er_id. Each two-argument method passes a null connection
 * to its three-argument form, which then opens and closes its own connection.
 */
public class EntityResolutionHistoryDefaultDAO extends DAO implements EntityResolutionHistoryDAO {
	/**
	 * Constructs an object using the default database operator name and data source.
	 */
	public EntityResolutionHistoryDefaultDAO() {
		super();
	}

	/**
	 * Constructs an object using the specified database operator name and data source.
	 * 
	 * @param superUser
	 *            java.lang.String The identity of the database operator.
	 * @param dataSource
	 *            javax.sql.DataSource The data source providing connections to the
	 *            underlying persistent store.
	 */
	public EntityResolutionHistoryDefaultDAO(String superUser, DataSource dataSource) {
		super(superUser, dataSource);
	}

	public Date selectSystemCreateDateByEntityResolutionId(UserInfo userInfo, long er_id) throws SQLException
	{
		return this.selectSystemCreateDateByEntityResolutionId(null, userInfo, er_id);
	}
	
	public Date selectSystemCreateDateByEntityResolutionId(Connection openConnection, UserInfo userInfo, long er_id) throws SQLException 
	{
		// Stays null when no row matches er_id.
		Timestamp sysCreateDate = null;
		Connection connection = null;
		Statement sqlStatement = null;
		ResultSet rs = null;

		try 
		{
			// open a connection if none was passed in
			if (openConnection == null) 
			{
				connection = this.getConnection(userInfo);
			} 
			else 
			{
				connection = openConnection;
			}
			
			StringBuffer sqlText = new StringBuffer();
			sqlText.append("SELECT sys_create_dt");
			sqlText.append(" FROM er_history");
			sqlText.append(" WHERE er_id = ");
			sqlText.append(er_id);

			sqlStatement = connection.createStatement();
			rs = sqlStatement.executeQuery(sqlText.toString());

			// If several rows share er_id, only the first one returned is read.
			if (rs.next()) 
			{
				sysCreateDate = rs.getTimestamp("sys_create_dt");		
			}
		}
		finally { // guarantee cleanup of all resources
			try {
				if (rs != null)
					rs.close(); // close the result set
				if (sqlStatement != null)
					sqlStatement.close(); // close the statement
				// A caller's connection is left open; only a connection opened here is closed.
				// Close errors are swallowed so they never replace the result or an exception
				// thrown in the try block.
				if ((connection != null) && (openConnection == null))
					connection.close(); // close the connection
			} catch (SQLException e) { // Ignore exceptions
			}
		}

		return sysCreateDate;
	}
	
	public long selectAssignedEntityIdByEntityResolutionId(UserInfo userInfo, long er_id) throws SQLException
	{
		return this.selectAssignedEntityIdByEntityResolutionId(null, userInfo, er_id);
	}
	
	public long selectAssignedEntityIdByEntityResolutionId(Connection openConnection, UserInfo userInfo, long er_id) throws SQLException 
	{
		// Returned unchanged when no row matches er_id.
		long assignedEntityId = -1L;
		Connection connection = null;
		Statement sqlStatement = null;
		ResultSet rs = null;

		try 
		{
			// open a connection if none was passed in
			if (openConnection == null) 
			{
				connection = this.getConnection(userInfo);
			} 
			else 
			{
				connection = openConnection;
			}
			
			StringBuffer sqlText = new StringBuffer();
			sqlText.append("SELECT assigned_entity_id");
			sqlText.append(" FROM er_history");
			sqlText.append(" WHERE er_id = ");
			sqlText.append(er_id);

			sqlStatement = connection.createStatement();
			rs = sqlStatement.executeQuery(sqlText.toString());

			if (rs.next()) 
			{
				// getLong yields 0 for a SQL NULL column, so 0 means a row with no value, while -1
				// means no row at all.
				assignedEntityId = rs.getLong("assigned_entity_id");		
			}
		}
		finally { // guarantee cleanup of all resources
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

		return assignedEntityId;
	}
	
	

}
