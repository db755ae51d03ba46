package com.norvono.address;

import javax.sql.DataSource;

/**
 * Concrete implementation of the AddressDAO interface for DB2 data sources. Every statement comes
 * from AddressDefaultDAO.
 */
public final class AddressDB2DAO extends AddressDefaultDAO {

	public AddressDB2DAO() {
		super();
	}

	public AddressDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
