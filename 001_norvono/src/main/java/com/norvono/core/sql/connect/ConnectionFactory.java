package com.norvono.core.sql.connect;

import com.norvono.core.spi.ProviderInitializationException;
import com.norvono.core.sql.connect.spi.ConnectionProvider;

import java.security.Principal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * Opens connections by database name through a DataSourceConnectionProvider
 * (the JNDI name of the DataSource is the database name). A user context
 * carrying a principal and a password (char[] private credential) gets a
 * connection under that login; any other gets the provider's own login.
 */
public final class ConnectionFactory {

    private static ConnectionProvider provider;

    private ConnectionFactory() {
    }

    private static synchronized ConnectionProvider getProvider() throws SQLException {
        if (provider == null) {
            DataSourceConnectionProvider dataSourceProvider = new DataSourceConnectionProvider();
            try {
                dataSourceProvider.initialize("authentication=both");
            } catch (ProviderInitializationException e) {
                throw new SQLException(e.getMessage(), e);
            }
            provider = dataSourceProvider;
        }
        return provider;
    }

    /**
     * Returns a connection to the database, or null if there is no such
     * database.
     */
    public static Connection getConnection(String databaseName, Subject userContext) throws SQLException {
        if (userContext != null) {
            Iterator principals = userContext.getPrincipals().iterator();
            Iterator passwords = userContext.getPrivateCredentials(char[].class).iterator();
            if (principals.hasNext() && passwords.hasNext()) {
                return getProvider().getConnection(databaseName, ((Principal) principals.next()).getName(),
                    new String((char[]) passwords.next()), null);
            }
        }
        return getProvider().getConnection(databaseName, null);
    }
}
