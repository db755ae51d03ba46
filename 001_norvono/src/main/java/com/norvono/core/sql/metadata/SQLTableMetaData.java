/*
 * Holds a named, ordered list of column descriptions that is filled by repeated add calls. Readers
 * get a read-only view, a fresh list of names, or a case-insensitive lookup by name.
 */
package com.norvono.core.sql.metadata;

import com.norvono.core.sql.SQLTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The column metadata of a table or a query.
 */
public class SQLTableMetaData implements SQLTable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One column: its name, java.sql.Types type, database type name, size
     * and nullability.
     */
    public static class Column implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String name;
        private final int sqlType;
        private final String typeName;
        private final int size;
        private final boolean nullable;

        public Column(String name, int sqlType, String typeName, int size, boolean nullable) {
            this.name = name;
            this.sqlType = sqlType;
            this.typeName = typeName;
            this.size = size;
            this.nullable = nullable;
        }

        public String getName() {
            return name;
        }

        public int getSQLType() {
            return sqlType;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getSize() {
            return size;
        }

        public boolean isNullable() {
            return nullable;
        }

        /**
         * For a column named ID with type name INTEGER, size 10 and not nullable, this gives "ID
         * INTEGER(10) NOT NULL".
         */
        public String toString() {
            return name + " " + typeName + "(" + size + ")" + (nullable ? "" : " NOT NULL");
        }
    }

    private final String name;
    /**
     * Keeps insertion order, which is the column order of the table or query; duplicate names are
     * kept.
     */
    private final List<Column> columns = new ArrayList<Column>();

    public SQLTableMetaData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void add(Column column) {
        columns.add(column);
    }

    /**
     * The view reflects later add calls but rejects changes made through it.
     */
    public List<Column> getColumns() {
        return Collections.unmodifiableList(columns);
    }

    /**
     * Builds a new list on each call, so callers may change it without touching this table.
     */
    public List<String> getColumnNames() {
        List<String> names = new ArrayList<String>();
        for (Column column : columns) {
            names.add(column.getName());
        }
        return names;
    }

    /**
     * Returns the column of that name (ignoring case), or null.
     */
    public Column getColumn(String columnName) {
        // Scans in insertion order, so when two names differ only in case the first one added
        // wins; a null argument matches nothing.
        for (Column column : columns) {
            if (column.getName().equalsIgnoreCase(columnName)) {
                return column;
            }
        }
        return null;
    }

    /**
     * Prints the name followed by the list's own form, for example T[ID INTEGER(10) NOT NULL].
     */
    public String toString() {
        return name + columns;
    }
}
