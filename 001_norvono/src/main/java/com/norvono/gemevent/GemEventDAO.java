/*
 * Declares read and write access to GEM events, with each operation paired with a form taking an
 * open Connection; the default implementation passes null from the short form, so it opens and
 * closes its own connection.
 */
package com.norvono.gemevent;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Interface for data access to EAS Standard representation of GEM Event.
 * 
 */
public interface GemEventDAO {
	/**
	 * GemEventDefaultDAO always throws SQLException here, as it does for remove and store.
	 */
	public void create(UserInfo userInfo, GemEventVO vo) throws SQLException;

	public void create(Connection openConnection, UserInfo userInfo, GemEventVO vo) throws SQLException;

	/**
	 * Returns the id itself when a row matches, otherwise -1 in the default implementation.
	 */
	public long findById(UserInfo userInfo, long eventId) throws SQLException;

	public long findById(Connection openConnection, UserInfo userInfo, long eventId) throws SQLException;

	public GemEventVO load(UserInfo userInfo, long eventId) throws SQLException;

	public GemEventVO load(Connection openConnection, UserInfo userInfo, long eventId) throws SQLException;

	public void remove(UserInfo userInfo, long eventId) throws SQLException;

	public void remove(Connection openConnection, UserInfo userInfo, long eventId) throws SQLException;

	/**
	 * Both dates bound SYS_CREATE_DT inclusively and must be non-null, and results are
	 * GemEventInfo rows whose DSRC_ACCT_ID belongs to the entity.
	 */
	public List selectInfoByEntityIdAndTypeAndDateInterval(UserInfo userInfo, long entityId, long eventTypeId,
			Date startDate, Date endDate) throws SQLException;

	public List selectInfoByEntityIdAndTypeAndDateInterval(Connection openConnection, UserInfo userInfo, long entityId,
			long eventTypeId, Date startDate, Date endDate) throws SQLException;

	public List selectAll(UserInfo userInfo) throws SQLException;

	public List selectAll(Connection openConnection, UserInfo userInfo) throws SQLException;

	public void store(UserInfo userInfo, GemEventVO vo) throws SQLException;

	public void store(Connection openConnection, UserInfo userInfo, GemEventVO vo) throws SQLException;

}
