package com.norvono.attribute;

import javax.sql.DataSource;

/**
 * Concrete implementation of the AttributeDAO interface for DB2 data sources. Every statement comes
 * from AttributeDefaultDAO.
 */
public final class AttributeDB2DAO extends AttributeDefaultDAO {

	public AttributeDB2DAO() {
		super();
	}

	public AttributeDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
