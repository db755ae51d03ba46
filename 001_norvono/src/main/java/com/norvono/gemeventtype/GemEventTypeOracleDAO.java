/*
 * Reuses GemEventTypeDefaultDAO unchanged for Oracle; both constructors only forward to the parent
 * class.
 */
package com.norvono.gemeventtype;

import javax.sql.DataSource;

/**
 * Database-specific implementation for Oracle.
 */
public final class GemEventTypeOracleDAO extends GemEventTypeDefaultDAO {
    public GemEventTypeOracleDAO() {
        super();
    }
    
    public GemEventTypeOracleDAO(String dataSource, DataSource ds) {
        super(dataSource, ds);
    }
}
