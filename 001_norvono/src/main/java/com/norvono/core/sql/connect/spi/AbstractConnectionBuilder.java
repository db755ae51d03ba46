/*
 * Checks which login kind the database allows before opening anything. Each public getConnection
 * first tests its own flag and throws SQLException naming the database when that kind is off.
 * Otherwise it hands off to doGetConnection, which subclasses implement.
 */
package com.norvono.core.sql.connect.spi;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class AbstractConnectionBuilder implements ConnectionBuilder {

    private final String databaseName;
    private final boolean transactional;
    private final boolean anonymousSupported;
    private final boolean authenticatedSupported;

    /**
     * The two flags are independent; with both false every getConnection call fails before
     * doGetConnection is reached.
     */
    protected AbstractConnectionBuilder(String databaseName, boolean transactional,
                                        boolean anonymousSupported, boolean authenticatedSupported) {
        this.databaseName = databaseName;
        this.transactional = transactional;
        this.anonymousSupported = anonymousSupported;
        this.authenticatedSupported = authenticatedSupported;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public boolean isTransactional() {
        return transactional;
    }

    public Connection getConnection() throws SQLException {
        if (!anonymousSupported) {
            throw new SQLException("Connections to " + databaseName + " need a user name and password.");
        }
        return doGetConnection(true, null, null);
    }

    public Connection getConnection(String userName, String password) throws SQLException {
        if (!authenticatedSupported) {
            throw new SQLException("Connections to " + databaseName + " use the provider's own login.");
        }
        return doGetConnection(false, userName, password);
    }

    /**
     * Called only after the matching flag has passed. anonymous is true with a null user name and
     * password for the provider's own login, and false with the caller's credentials.
     */
    protected abstract Connection doGetConnection(boolean anonymous, String userName, String password)
        throws SQLException;
}
