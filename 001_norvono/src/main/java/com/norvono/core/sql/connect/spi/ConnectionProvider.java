package com.norvono.core.sql.connect.spi;

import com.norvono.core.spi.ProviderImplementationException;
import com.norvono.core.spi.ServiceProvider;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Provides connections to databases by name. Each method returns null when
 * the provider does not serve the name or the kind of connection asked for
 * (transactional or not, when transactional is not null).
 */
public interface ConnectionProvider extends ServiceProvider {

    ConnectionBuilder getBuilder(String databaseName, boolean anonymous, Boolean transactional)
        throws IllegalStateException, SQLException, ProviderImplementationException;

    /**
     * Returns a connection under the provider's own (static) login.
     */
    Connection getConnection(String databaseName, Boolean transactional)
        throws IllegalStateException, SQLException, ProviderImplementationException;

    /**
     * Returns a connection under the caller's login.
     */
    Connection getConnection(String databaseName, String userName, String password, Boolean transactional)
        throws IllegalStateException, SQLException, ProviderImplementationException;
}
