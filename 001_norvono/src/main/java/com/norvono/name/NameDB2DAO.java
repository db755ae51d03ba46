package com.norvono.name;

import javax.sql.DataSource;

/**
 * Concrete implementation of the NameDAO interface for DB2 data sources. Every statement comes
 * from NameDefaultDAO.
 */
public final class NameDB2DAO extends NameDefaultDAO {

	public NameDB2DAO() {
		super();
	}

	public NameDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
