package com.norvono.entityresolutiondetail;

import javax.sql.DataSource;

/**
 * Concrete implementation of the EntityResolutionDetailDAO interface for DB2 data sources. Every statement comes
 * from EntityResolutionDetailDefaultDAO.
 */
public final class EntityResolutionDetailDB2DAO extends EntityResolutionDetailDefaultDAO {

	public EntityResolutionDetailDB2DAO() {
		super();
	}

	public EntityResolutionDetailDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
