package com.norvono.core.sql.metadata;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Reads the column metadata of the result of a query.
 */
public interface SQLQueryDataAccess {

    SQLTableMetaData getTable(Connection connection, String description, String query) throws SQLException;
}
