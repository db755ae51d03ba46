package com.norvono.seprelation;

import javax.sql.DataSource;

/**
 * Concrete implementation of the SepRelationDAO interface for DB2 data sources. Every statement comes
 * from SepRelationDefaultDAO.
 */
public final class SepRelationDB2DAO extends SepRelationDefaultDAO {

	public SepRelationDB2DAO() {
		super();
	}

	public SepRelationDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
