/*
 * Looks up single er_history columns by entity resolution id, and each query has a form that takes
 * a caller's open Connection, which the default implementation leaves open.
 */
package com.norvono.entityresolutionhistory;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public interface EntityResolutionHistoryDAO 
{
	public Date selectSystemCreateDateByEntityResolutionId(UserInfo userInfo, long er_id) throws SQLException;
	public Date selectSystemCreateDateByEntityResolutionId(Connection openConnection, UserInfo userInfo, long er_id) throws SQLException;

	/**
	 * The default implementation returns -1 when no row matches.
	 */
	public long selectAssignedEntityIdByEntityResolutionId(UserInfo userInfo, long er_id) throws SQLException;
	public long selectAssignedEntityIdByEntityResolutionId(Connection openConnection, UserInfo userInfo, long er_id) throws SQLException;
}
