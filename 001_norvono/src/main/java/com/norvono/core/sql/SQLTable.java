package com.norvono.core.sql;

import java.util.List;

/**
 * A table (or the result of a query) as a named list of columns.
 */
public interface SQLTable {

    String getName();

    /**
     * The column names in table order.
     */
    List<String> getColumnNames();
}
