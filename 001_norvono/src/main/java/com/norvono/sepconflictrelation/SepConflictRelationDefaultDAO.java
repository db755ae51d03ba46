package com.norvono.sepconflictrelation;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Read-only access to sep_conflict_rel. Connections come from the DAO base class.
 */
abstract public class SepConflictRelationDefaultDAO
	extends
		DAO
	implements
		SepConflictRelationDAO
{
	/** Creates an instance of SepConflictRelationDefaultDAO that will obtain
	 * its connections from the default data source.
	 */
	public SepConflictRelationDefaultDAO()
	{
		super();
	}

	/** Creates an instance of SepConflictRelationDefaultDAO that will obtain
	 * its connections from the specified data source.
	 */
	public SepConflictRelationDefaultDAO(
		String vNewConnectionType,
		DataSource vNewDataSource)
	{
		super(vNewConnectionType, vNewDataSource);
	}

	/** Fills a list with the relations of the given conflict. The list will
	 * contain zero or more instances of the SepConflictRelationVO class.
	 */
	public List selectByConflictId(UserInfo vNewSessionInfo, long vConflictId)
		throws
			SQLException
	{
		// Passing no connection makes the method open its own connection and close it when done.
		return selectByConflictId(null, vNewSessionInfo, vConflictId);
	}

	/** Fills a list with the relations of the given conflict. The list will
	 * contain zero or more instances of the SepConflictRelationVO class.
	 * A supplied connection is used but not closed.
	 */
	public List selectByConflictId(
		Connection vNewConnection,
		UserInfo vNewSessionInfo,
		long vConflictId)
		throws
			SQLException
	{
		List myMatches = new ArrayList();
		Connection myConnection = null;
		PreparedStatement myCall = null;
		ResultSet myResults = null;
		SepConflictRelationVO myMatch = null;

		try
		{
			// A caller-supplied connection is borrowed and left open. One obtained here is closed
			// in the finally block.
			if (vNewConnection == null)
			{
				myConnection = getConnection(vNewSessionInfo);
			}
			else
			{
				myConnection = vNewConnection;
			}

			// Rows with child_entity_id = -1 are not included
			String mySQL = "SELECT * FROM sep_conflict_rel WHERE conflict_id = ? AND child_entity_id != -1 ORDER BY degree_of_sep";
			// Rows come back nearest first, by ascending degree_of_sep. The order of rows with the
			// same degree is not fixed.
			myCall = myConnection.prepareStatement(mySQL);

			myCall.setLong(1, vConflictId);

			myResults = myCall.executeQuery();

			while (myResults.next())
			{
				/* Construct the VO. */
				myMatch = new SepConflictRelationVO(
										myResults.getLong("conflict_id"),
										myResults.getLong("parent_entity_id"),
										myResults.getLong("child_entity_id"),
										myResults.getShort("degree_of_sep"),
										myResults.getShort("like_conf"),
										myResults.getShort("rel_conf"),
										myResults.getLong("match_id")
				);

				/* A freshly loaded VO matches the database, so it is not dirty. */
				myMatch.dirtyFlag = false;

				/* Add this match. */
				myMatches.add(myMatch);
			}
		}
		finally
		{
			// Close errors are swallowed, so an SQLException from the query itself still reaches
			// the caller.
			try
			{
				if (myResults != null)
				{
					myResults.close();
				}
			}
			catch (SQLException vNewSQLException)
			{
				/* Exceptions while closing are ignored. */
			}
			try
			{
				if (myCall != null)
				{
					myCall.close();
				}
			}
			catch (SQLException vNewSQLException)
			{
				/* Exceptions while closing are ignored. */
			}
			try
			{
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

		// Never null. The list is empty when no rows match.
		return myMatches;
	}

}
