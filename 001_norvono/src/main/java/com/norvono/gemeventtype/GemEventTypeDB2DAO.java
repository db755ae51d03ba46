/*
 * Reuses GemEventTypeDefaultDAO unchanged for DB2; both constructors only forward to the parent
 * class.
 */
package com.norvono.gemeventtype;

import javax.sql.DataSource;

/**
 * Database-specific implementation for DB2.
 */
public final class GemEventTypeDB2DAO extends GemEventTypeDefaultDAO {
    public GemEventTypeDB2DAO() {
        super();
    }
    
    public GemEventTypeDB2DAO(String dataSource, DataSource ds) {
        super(dataSource, ds);
    }
}
