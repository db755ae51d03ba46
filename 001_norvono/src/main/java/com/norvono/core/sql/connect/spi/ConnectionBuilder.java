package com.norvono.core.sql.connect.spi;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Opens connections to one database, found once.
 */
public interface ConnectionBuilder {

    String getDatabaseName();

    boolean isTransactional();

    /**
     * Opens a connection under the provider's own (static) login.
     */
    Connection getConnection() throws SQLException;

    /**
     * Opens a connection under the caller's login.
     */
    Connection getConnection(String userName, String password) throws SQLException;
}
