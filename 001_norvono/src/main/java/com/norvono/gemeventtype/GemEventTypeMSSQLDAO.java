/*
 * Reuses GemEventTypeDefaultDAO unchanged for SQL Server; both constructors only forward to the
 * parent class.
 */
package com.norvono.gemeventtype;

import javax.sql.DataSource;

/**
 * Database-specific implementation for Microsoft SQL Server.
 */
public final class GemEventTypeMSSQLDAO extends GemEventTypeDefaultDAO {
    public GemEventTypeMSSQLDAO() {
        super();
    }
    
    public GemEventTypeMSSQLDAO(String dataSource, DataSource ds) {
        super(dataSource, ds);
    }
}
