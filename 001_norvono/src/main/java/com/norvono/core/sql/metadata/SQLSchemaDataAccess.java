package com.norvono.core.sql.metadata;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Set;

/**
 * Reads the column metadata of database tables.
 */
public interface SQLSchemaDataAccess {

    /**
     * The (lower-case) column names a "*" column exclusion stands for.
     */
    Set getDefaultExcludedColumns();

    /**
     * Returns the columns of the table, less the excluded ones (lower-case
     * names), or null if the table does not exist.
     */
    SQLTableMetaData getTable(Connection connection, String tableName, Set excludedColumns) throws SQLException;
}
