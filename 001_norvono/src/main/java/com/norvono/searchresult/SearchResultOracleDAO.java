package com.norvono.searchresult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * Oracle DAO subclass
 */
public final class SearchResultOracleDAO extends SearchResultDefaultDAO
{
	/**
	 * Creates a new instance of the SearchResultOracleDAO object using the default constructor.
	 */
	public SearchResultOracleDAO()
	{
		super();
	}
	/**
	 * Creates a new instance of the SearchResultOracleDAO object using a JNDI name for the DataSource.
	 */
	public SearchResultOracleDAO(String jndiName, DataSource dataSource)
	{
		super(jndiName, dataSource);
	}

	/**
	 * Builds the Oracle specific query for unassigned results of a group and binds its parameters.
	 * A null or pending status selects the rows that have no status.
	 */
	public PreparedStatement selectUnassignedByGroup_CreateDBVendorSpecificQueryAndStatement(String appGroup, String status ,String descr, String codeDesc, long rowsToReturn, java.util.Date fromDate, java.util.Date toDate,Connection dbc) throws java.sql.SQLException {
		PreparedStatement ps;
		// A null status, or one equal (ignoring case) to the PENDING text from the
		// resource/easVisualizer bundle, takes the else branch and selects rows whose status IS
		// NULL. A missing bundle or key throws at this point.
		if(status != null && !status.equalsIgnoreCase(ResourceBundle.getBundle("resource/easVisualizer").getString("PENDING"))) {
			ps =  dbc.prepareStatement(
			"SELECT "
			+"* "
			+"FROM vis_maa_unasgn_det "
			+"WHERE search_group = ? "
			+"AND "
			+"      status = ? "
			+"AND "
			+"      ? <= SYS_CREATE_DT "
			+"AND "
			+"      SYS_CREATE_DT <= ? "
			+"AND "
			+"      code_desc = ? "
			+"AND "
			+ getStringWhereClause("user_text_1", descr)+" "
			+"and ROWNUM <= " + rowsToReturn + " " );
			// Bind order follows the placeholders: group, status, from, to, code_desc. The row
			// limit is written into the SQL text, so it takes no index.
			ps.setString(1,appGroup);
			ps.setString(2,status);
			// fromDate and toDate must not be null. Both bounds are inclusive.
			ps.setTimestamp(3,new java.sql.Timestamp(fromDate.getTime()));
			ps.setTimestamp(4,new java.sql.Timestamp(toDate.getTime()));
			ps.setString(5, codeDesc);
			if (descr != null && descr.length() > 0) ps.setString(6, descr);
		} else {
			ps =  dbc.prepareStatement(
			"SELECT "
			+"* "
			+"FROM vis_maa_unasgn_det "
			+"WHERE search_group = ? "
			+"AND "
			+"      status IS NULL "
			+"AND "
			+"      ? <= SYS_CREATE_DT "
			+"AND "
			+"      SYS_CREATE_DT <= ? "
			+"AND "
			+"      code_desc = ? "
			+"AND "
			+ getStringWhereClause("user_text_1", descr)+" "
			+"and ROWNUM <= " + rowsToReturn + " " );
			// This query has no status placeholder, so each later index is one lower than in the
			// status branch: group 1, from 2, to 3, code_desc 4.
			ps.setString(1,appGroup);
			ps.setTimestamp(2,new java.sql.Timestamp(fromDate.getTime()));
			ps.setTimestamp(3,new java.sql.Timestamp(toDate.getTime()));
			ps.setString(4, codeDesc);
			if (descr != null && descr.length() > 0) ps.setString(5, descr);
		}
		return ps;
	}
}
