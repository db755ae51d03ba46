package com.norvono.emailaddress;

import javax.sql.DataSource;

/**
 * Concrete implementation of the EMailAddressDAO interface for DB2 data sources. Every statement comes
 * from EMailAddressDefaultDAO.
 */
public final class EMailAddressDB2DAO extends EMailAddressDefaultDAO {

	public EMailAddressDB2DAO() {
		super();
	}

	public EMailAddressDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
