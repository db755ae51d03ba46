package com.norvono.gemevent;

import javax.sql.DataSource;

/**
 * Concrete implementation of the GemEventDAO interface for DB2 data source.
 * 
 */
public final class GemEventDB2DAO extends GemEventDefaultDAO {
	/**
	 * Constructs an object using the default database operator name and data source.
	 */
	public GemEventDB2DAO() {
		// Adds no behaviour of its own. Every query, and every unsupported write, comes from
		// GemEventDefaultDAO.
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
	public GemEventDB2DAO(String superUser, DataSource dataSource) {
		super(superUser, dataSource);
	}

}
