package com.norvono.entity;

import javax.sql.DataSource;

/**
 * Concrete implementation of the EntityDAO interface for DB2 data sources. Every statement comes
 * from EntityDefaultDAO.
 */
public final class EntityDB2DAO extends EntityDefaultDAO {

	public EntityDB2DAO() {
		super();
	}

	public EntityDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
