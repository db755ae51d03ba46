package com.norvono.core.sql.query;

/**
 * Named SQL queries, each set as the system property
 * com.norvono.core.sql.query.&lt;name&gt;.
 */
public final class SQLQueryFactory {

    public static final String QUERY_PROPERTY_PREFIX = "com.norvono.core.sql.query.";

    private SQLQueryFactory() {
    }

    /**
     * Returns the SQL text of the query, or null if no such query is set.
     */
    public static String getQuery(String queryName) {
        return (queryName == null) ? null : System.getProperty(QUERY_PROPERTY_PREFIX + queryName);
    }
}
