/*
 * Implements the read side of SepRelationDAO over JDBC, while create, remove and store each throw
 * SQLException with a message from the easVisualizer resource bundle. Each two-argument method
 * passes null to its Connection-taking overload. That null makes the overload get its own
 * connection from the inherited getConnection and close it in its finally block, while a
 * connection the caller supplies is used but left open. Id lookups read sep_relations, and the
 * entity list and count read vis_relatedentities, matching the entity on either side of a
 * relation.
 */
package com.norvono.seprelation;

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

abstract public class SepRelationDefaultDAO
	extends
		DAO
	implements
		SepRelationDAO
{
	/** Creates an instance of SepRelationDefaultDAO that will obtain
	 * its connections from the default data source.
	 */
	public SepRelationDefaultDAO()
	{
		super();
	}

	/** Creates an instance of SepRelationDefaultDAO that will obtain
	 * its connections from the specified data source.
	 */
	public SepRelationDefaultDAO(
		String vNewConnectionType,
		DataSource vNewDataSource)
	{
		super(vNewConnectionType, vNewDataSource);
	}

	public void create(UserInfo vNewSessionInfo, SepRelationVO vNewSepRelationVO)
		throws
			SQLException
	{
		create(null, vNewSessionInfo, vNewSepRelationVO);
	}

	public void create(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		SepRelationVO vNewSepRelationVO)
		throws
			SQLException
	{
		// The message comes from the "CreateNotSupported" key; if the bundle or key cannot be
		// found, ResourceBundle throws MissingResourceException instead of this SQLException.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
	}

	public long findById(UserInfo vNewSessionInfo, long vSepRelationId)
		throws
			SQLException
	{
		return findById(null, vNewSessionInfo, vSepRelationId);
	}

	/**
	 * Acts as an existence check: for an id of 42, it returns 42 if a sep_relations row has
	 * relation_id 42, and -1 otherwise.
	 */
	public long findById(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException
	{
		// -1 is the not-found value, kept when the query yields no row.
		long mySepRelationId = -1L;
		Connection myConnection = null;
		Statement myCall = null;
		ResultSet myResults = null;

		try
		{
			// A null connection means this method owns the connection it obtains and must close
			// it.
			if (vNewConnection == null)
			{
				myConnection = getConnection(vNewSessionInfo);
			}
			else
			{
				myConnection = vNewConnection;
			}

			myCall = myConnection.createStatement();
			myResults =
				myCall.executeQuery(
					"SELECT relation_id AS id" +
					" FROM sep_relations" +
					" WHERE relation_id = " + vSepRelationId
				);

			if (myResults.next())
			{
				mySepRelationId = myResults.getLong("id");
			}
		}
		finally
		{
			try
			{
				if (myResults != null)
				{
					myResults.close();
				}
				if (myCall != null)
				{
					myCall.close();
				}
				// Only a connection opened by this method is closed, so a caller's connection
				// stays usable for its next call.
				if (myConnection != null && vNewConnection == null)
				{
					myConnection.close();
				}
			}
			catch (SQLException vNewSQLException)
			{
				/* Exceptions while closing are ignored. */
			}
		}

		return mySepRelationId;
	}
	
	public SepRelationVO load(
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException
	{
		return load(null, vNewSessionInfo, vSepRelationId);
	}

	/**
	 * Returns null, not an exception, when no row has the given id, so callers must check the
	 * result.
	 */
	public SepRelationVO load(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException
	{
		SepRelationVO mySepRelationVO = null;
		Connection myConnection = null;
		Statement myCall = null;
		ResultSet myResults = null;

		try
		{
			if (vNewConnection == null)
			{
				myConnection = getConnection(vNewSessionInfo);
			}
			else
			{
				myConnection = vNewConnection;
			}

			myCall = myConnection.createStatement();
			myResults =
				myCall.executeQuery(
					"SELECT *" +
					" FROM sep_relations" +
					" WHERE relation_id = " + vSepRelationId
				);

			// Only the first matching row is mapped; any further rows are ignored.
			if (myResults.next())
			{
				// relto_id becomes relatedToId, like_conf and rel_conf become the two confirm
				// shorts, and a non-null sys_delete_dt is copied into a CSCDate by the
				// constructor.
				mySepRelationVO = new SepRelationVO(
										myResults.getLong("relation_id"),
										myResults.getLong("entity_id"),
										myResults.getLong("relto_id"),
										myResults.getShort("like_conf"),
										myResults.getShort("rel_conf"),
										myResults.getLong("match_id"),
										myResults.getTimestamp("sys_delete_dt")
				);

				// The constructor always sets dirtyFlag to true; clearing it here marks the VO as
				// matching the stored row.
				mySepRelationVO.dirtyFlag = false;
			}
		}
		finally
		{
			try
			{
				if (myResults != null)
				{
					myResults.close();
				}
				if (myCall != null)
				{
					myCall.close();
				}
				if (myConnection != null && vNewConnection == null)
				{
					myConnection.close();
				}
			}
			catch (SQLException vNewSQLException)
			{
				/* Exceptions while closing are ignored. */
			}
		}

		return mySepRelationVO;
	}

	public void remove(UserInfo vNewSessionInfo, long vSepRelationId)
		throws
			SQLException
	{
		remove(null, vNewSessionInfo, vSepRelationId);
	}

	public void remove(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vSepRelationId)
		throws
			SQLException
	{
		// Removal is not supported, so both overloads end in this SQLException, which carries the
		// "RemoveNotSupported" message.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
	}

	public List selectByEntityId(UserInfo vNewSessionInfo, long vEntityId)
		throws
			SQLException
	{
		return selectByEntityId(null, vNewSessionInfo, vEntityId);
	}

	/**
	 * Returns an empty list, never null, when no relation involves the entity; with no ORDER BY,
	 * the row order is whatever the database returns.
	 */
	public List selectByEntityId(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vEntityId)
		throws
			SQLException
	{
		List mysepRelations = new ArrayList();
		Connection myConnection = null;
		PreparedStatement myCall = null;
		ResultSet myResults = null;
		SepRelationVO mySepRelationVO = null;

		try
		{
			if (vNewConnection == null)
			{
				myConnection = getConnection(vNewSessionInfo);
			}
			else
			{
				myConnection = vNewConnection;
			}

			// The same entity id fills both placeholders, so entity 7 matches a row (entity_id 7,
			// relto_id 9) as well as a row (entity_id 3, relto_id 7).
			myCall =
				myConnection.prepareStatement(
					"SELECT *" +
					" FROM vis_relatedentities" +
					" WHERE ((entity_id = ? ) OR (relto_id = ? ))"
				);
			myCall.setLong(1, vEntityId);
			myCall.setLong(2, vEntityId);
			myResults = myCall.executeQuery();

			while (myResults.next())
			{
				/* Construct the VO. */
				mySepRelationVO =
					new SepRelationVO(
						myResults.getLong("relation_id"),
						myResults.getLong("entity_id"),
						myResults.getLong("relto_id"),
						myResults.getShort("like_conf"),
						myResults.getShort("rel_conf"),
						myResults.getLong("match_id"),
						myResults.getTimestamp("sys_delete_dt")
				);

				/* A freshly loaded VO matches the database, so it is not dirty. */
				mySepRelationVO.dirtyFlag = false;

				/* Add this SepRelation. */
				mysepRelations.add(mySepRelationVO);
			}
		}
		finally
		{
			try
			{
				if (myResults != null)
				{
					myResults.close();
				}
				if (myCall != null)
				{
					myCall.close();
				}
				if (myConnection != null && vNewConnection == null)
				{
					myConnection.close();
				}
			}
			catch (SQLException vNewSQLException)
			{
				/* Exceptions while closing are ignored. */
			}
		}

		return mysepRelations;
	}

	public long selectCountByEntityId(UserInfo vNewSessionInfo, long vEntityId)
		throws
			SQLException
	{
		return selectCountByEntityId(null, vNewSessionInfo, vEntityId);
	}

	/**
	 * Uses the same WHERE clause as selectByEntityId, so with unchanged data the count equals the
	 * size of that list.
	 */
	public long selectCountByEntityId(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vEntityId)
		throws
			SQLException
	{
		// count(*) yields one row even when nothing matches, so the usual result is 0 or more, and
		// -1 stays only if no row comes back.
		long mySepRelationsCount = -1L;
		Connection myConnection = null;
		PreparedStatement myCall = null;
		ResultSet myResults = null;

		try
		{
			if (vNewConnection == null)
			{
				myConnection = getConnection(vNewSessionInfo);
			}
			else
			{
				myConnection = vNewConnection;
			}

			myCall =
				myConnection.prepareStatement(
					"SELECT count(*)" +
					" FROM vis_relatedentities" +
					" WHERE ((entity_id = ? ) OR (relto_id = ? ))"
				);
			myCall.setLong(1, vEntityId);
			myCall.setLong(2, vEntityId);
			myResults = myCall.executeQuery();

			// With the single row that count(*) returns, this loop body runs once.
			while (myResults.next())
			{
				mySepRelationsCount = myResults.getLong(1);
			}
		}
		finally
		{
			try
			{
				if (myResults != null)
				{
					myResults.close();
				}
				if (myCall != null)
				{
					myCall.close();
				}
				if (myConnection != null && vNewConnection == null)
				{
					myConnection.close();
				}
			}
			catch (SQLException vNewSQLException)
			{
				/* Exceptions while closing are ignored. */
			}
		}

		return mySepRelationsCount;
	}

	public void store(UserInfo vNewSessionInfo, SepRelationVO vNewSepRelationVO)
		throws
			SQLException
	{
		store(null, vNewSessionInfo, vNewSepRelationVO);
	}

	public void store(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		SepRelationVO vNewSepRelationVO)
		throws
			SQLException
	{
		// Storing is not supported; the SQLException carries the "StoreNotSupported" message, so
		// changes made to a VO through its setters are never written back by this class.
		throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
	}
}
