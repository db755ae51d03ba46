/*
 * Reads the row of umf_load_summary for one load id into a UMFLoadSummaryVO, or returns null when
 * no row matches. The form without a connection passes null to the connection-taking form. Only
 * the first row is read, so any further rows with the same load id are ignored.
 */
package com.norvono.umfloadsummary;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

public class UMFLoadSummaryDefaultDAO extends DAO implements UMFLoadSummaryDAO {

	public UMFLoadSummaryDefaultDAO() {
		super();
	}

	public UMFLoadSummaryDefaultDAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}

	public UMFLoadSummaryVO selectByLoadId(UserInfo userInfo, String loadId) throws SQLException {
		return this.selectByLoadId(null, userInfo, loadId);
	}

	public UMFLoadSummaryVO selectByLoadId(Connection openConnection, UserInfo userInfo, String loadId) throws SQLException {
		UMFLoadSummaryVO returnValue = null;
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			connection = getConnection(openConnection, userInfo);
			statement = connection.prepareStatement("SELECT load_id, entities_created_cnt, conflicts_created_cnt, umf_exception_cnt"
					+ " FROM umf_load_summary WHERE load_id = ?");
			statement.setString(1, loadId);
			rs = statement.executeQuery();
			// No matching row leaves returnValue null, which callers take to mean that no
			// statistics were recorded.
			if (rs.next()) {
				// getLong returns 0 for a SQL NULL, so a missing count reads as zero.
				returnValue = new UMFLoadSummaryVO(rs.getString("load_id"), rs.getLong("entities_created_cnt"),
						rs.getLong("conflicts_created_cnt"), rs.getLong("umf_exception_cnt"));
			}
		} finally {
			// Runs even when the query throws, with the caller's connection passed along beside
			// the one used.
			closeDB(openConnection, connection, statement, rs);
		}
		return returnValue;
	}
}
