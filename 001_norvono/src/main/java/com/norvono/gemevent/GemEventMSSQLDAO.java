package com.norvono.gemevent;

import javax.sql.DataSource;

/**
 *   This class is the DAO (data access object) for MS SQL databases. This
 *   class is a thin wrapper around GemEventDefaultDAO that never defines its own
 *   SQL Statements but rather relies on the base class to provide them.
 */
public final class GemEventMSSQLDAO extends GemEventDefaultDAO
{
	public GemEventMSSQLDAO () {}

	/**
	 * Passes both arguments straight to GemEventDefaultDAO, which supplies every SQL statement
	 * this class uses.
	 */
	public GemEventMSSQLDAO (String dataSourceName, DataSource dataSource)
	{
		super(dataSourceName, dataSource);
	}
}
