package com.norvono.umfloadsummary;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;

public interface UMFLoadSummaryDAO {

	/**
	 * Reads the load summary row of a load id; null if there is none.
	 */
	UMFLoadSummaryVO selectByLoadId(UserInfo userInfo, String loadId) throws SQLException;

	UMFLoadSummaryVO selectByLoadId(Connection openConnection, UserInfo userInfo, String loadId) throws SQLException;
}
