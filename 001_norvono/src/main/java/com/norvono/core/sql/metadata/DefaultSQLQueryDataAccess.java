/*
 * Prepares the query, reads the result columns from the prepared statement's metadata without
 * executing it, and closes the statement on every path.
 */
package com.norvono.core.sql.metadata;

import com.norvono.core.sql.SQLUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Reads the columns of a query's result through JDBC, without running the
 * query.
 */
public class DefaultSQLQueryDataAccess implements SQLQueryDataAccess {

    public SQLTableMetaData getTable(Connection connection, String description, String query) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(query);
        try {
            ResultSetMetaData metaData = statement.getMetaData();
            // A driver that cannot describe a result before execution returns null here, so the
            // caller gets null instead of an empty table.
            if (metaData == null) {
                return null;
            }
            SQLTableMetaData table = new SQLTableMetaData(description);
            // JDBC columns are numbered from 1, so a three-column query reads indexes 1, 2 and 3.
            // A column counts as nullable unless the driver reports columnNoNulls, so unknown
            // nullability also counts as nullable.
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                table.add(new SQLTableMetaData.Column(metaData.getColumnLabel(i), metaData.getColumnType(i),
                    metaData.getColumnTypeName(i), metaData.getPrecision(i),
                    metaData.isNullable(i) != ResultSetMetaData.columnNoNulls));
            }
            return table;
        } finally {
            SQLUtilities.close(statement);
        }
    }
}
