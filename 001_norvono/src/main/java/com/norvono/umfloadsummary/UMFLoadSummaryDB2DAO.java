package com.norvono.umfloadsummary;

import javax.sql.DataSource;

public final class UMFLoadSummaryDB2DAO extends UMFLoadSummaryDefaultDAO {

	public UMFLoadSummaryDB2DAO() {
		super();
	}

	public UMFLoadSummaryDB2DAO(String dataSourceName, DataSource dataSource) {
		super(dataSourceName, dataSource);
	}
}
