package com.norvono.core.sql.metadata;

import com.norvono.core.sql.SQLUtilities;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads table metadata through JDBC DatabaseMetaData. A table name may be
 * qualified by its schema ("SCHEMA.TABLE"); unquoted names are folded the way
 * the database stores identifiers.
 */
public class DefaultSQLSchemaDataAccess implements SQLSchemaDataAccess {

    /** The audit columns of the schema. */
    private static final Set DEFAULT_EXCLUDED_COLUMNS = Collections.unmodifiableSet(new HashSet(Arrays.asList(
        "sys_create_dt", "sys_create_us", "sys_lstupd_dt", "sys_lstupd_us", "sys_delete_dt", "sys_delete_stat")));

    public Set getDefaultExcludedColumns() {
        return DEFAULT_EXCLUDED_COLUMNS;
    }

    public SQLTableMetaData getTable(Connection connection, String tableName, Set excludedColumns) throws SQLException {
        DatabaseMetaData metaData = connection.getMetaData();
        String schema = null;
        String table = tableName;
        int dot = tableName.lastIndexOf('.');
        if (dot >= 0) {
            schema = fold(metaData, tableName.substring(0, dot));
            table = tableName.substring(dot + 1);
        }
        table = fold(metaData, table);
        SQLTableMetaData tableMetaData = null;
        ResultSet rs = metaData.getColumns(null, schema, table, null);
        try {
            while (rs.next()) {
                if (tableMetaData == null) {
                    tableMetaData = new SQLTableMetaData(tableName);
                }
                String column = rs.getString("COLUMN_NAME");
                if (excludedColumns == null || !excludedColumns.contains(column.toLowerCase())) {
                    tableMetaData.add(new SQLTableMetaData.Column(column, rs.getInt("DATA_TYPE"), rs.getString("TYPE_NAME"),
                        rs.getInt("COLUMN_SIZE"), rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls));
                }
            }
        } finally {
            SQLUtilities.close(rs);
        }
        return tableMetaData;
    }

    private static String fold(DatabaseMetaData metaData, String name) throws SQLException {
        if (metaData.storesUpperCaseIdentifiers()) {
            return name.toUpperCase();
        } else if (metaData.storesLowerCaseIdentifiers()) {
            return name.toLowerCase();
        }
        return name;
    }
}
