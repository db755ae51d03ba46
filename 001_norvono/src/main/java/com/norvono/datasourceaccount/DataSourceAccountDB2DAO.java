package com.norvono.datasourceaccount;

import javax.sql.DataSource;

/**
 * Concrete implementation of the DataSourceAccountDAO interface for DB2 data sources. Every statement comes
 * from DataSourceAccountDefaultDAO.
 */
public final class DataSourceAccountDB2DAO extends DataSourceAccountDefaultDAO {

	public DataSourceAccountDB2DAO() {
		super();
	}

	public DataSourceAccountDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
