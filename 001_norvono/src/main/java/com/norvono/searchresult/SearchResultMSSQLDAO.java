/*
 * Builds the SQL Server form of the unassigned-results query that SearchResultDefaultDAO
 * delegates, limited to a row count and bounded by creation date. The status value decides between
 * two statements, and each one is returned with every placeholder already bound, for the base
 * class to execute and close.
 */
package com.norvono.searchresult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * This is a MSSQL specific class to implement the database engine specific part of the search result DAO 
 * implementation.
 */
public final class SearchResultMSSQLDAO extends SearchResultDefaultDAO {
	/**
	 * Constructor. 
	 * @param pDatabaseName Logical database name.
	 * @param pDataSource Data source to use. 
	 */
	public SearchResultMSSQLDAO(final String pDatabaseName, final DataSource pDataSource) {
		// Only passes its arguments on to SearchResultDefaultDAO.
		super(pDatabaseName, pDataSource);
	}
	
	/**
	 * Default constructor.
	 */
	public SearchResultMSSQLDAO() {
		super();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public PreparedStatement selectUnassignedByGroup_CreateDBVendorSpecificQueryAndStatement(
		final String pSearchGroup, final String pSearchResultStatus, final String pUserText, final String pCodeDesc,
		final long pLimit, final Date pFromDate, final Date pThroughDate, final Connection pConnection)
													throws SQLException {
		PreparedStatement ps = null;
		
		// This is the base class's pending test inverted: a non-null status that differs from the
		// bundle's PENDING text, ignoring case, is bound as a value.
		if (pSearchResultStatus != null && 
			!pSearchResultStatus.equalsIgnoreCase(ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING"))) {
			// pLimit is appended as a number for SQL Server's TOP, so a limit of 50 produces
			// "SELECT top 50 * FROM vis_maa_unasgn_det ...".
			ps = pConnection.prepareStatement(new StringBuffer().append("SELECT top ").append(pLimit).append(" * ")
						.append("FROM vis_maa_unasgn_det ")
						.append("WHERE search_group = ? AND ")
						.append("      status = ? AND ")
						.append("      ? <= SYS_CREATE_DT AND ")
						.append("      SYS_CREATE_DT <= ? AND ")
						.append("      code_desc = ? AND ")
						.append(getStringWhereClause("user_text_1", pUserText)).toString());
			ps.setString(1, pSearchGroup);
			ps.setString(2, pSearchResultStatus);
			// Both dates must be non-null, or a NullPointerException is thrown; the range includes
			// both ends.
			ps.setTimestamp(3, new Timestamp(pFromDate.getTime()));
			ps.setTimestamp(4, new Timestamp(pThroughDate.getTime()));
			ps.setString(5, pCodeDesc);
			if (pUserText != null && pUserText.length() > 0) {
				ps.setString(6, pUserText);
			}
		} else { // PENDING selected
			// Without a status placeholder, the dates move to positions 2 and 3, code_desc to 4,
			// and the optional user text to 5.
			ps = pConnection.prepareStatement(new StringBuffer().append("SELECT top ").append(pLimit).append(" * ")
					.append("FROM vis_maa_unasgn_det ")
					.append("WHERE search_group = ? AND ")
					.append("      status IS NULL AND ")
					.append("      ? <= SYS_CREATE_DT AND ")
					.append("      SYS_CREATE_DT <= ? AND ")
					.append("      code_desc = ? AND ")
					.append(getStringWhereClause("user_text_1", pUserText))
					.append(" ").toString());
			ps.setString(1, pSearchGroup);
			ps.setTimestamp(2, new Timestamp(pFromDate.getTime()));
			ps.setTimestamp(3, new Timestamp(pThroughDate.getTime()));
			ps.setString(4, pCodeDesc);
			if (pUserText != null && pUserText.length() > 0) {
				ps.setString(5, pUserText);
			}
		}
		return ps;
	}
}
