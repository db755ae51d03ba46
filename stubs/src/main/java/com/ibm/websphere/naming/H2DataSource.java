/*
 * Stand-in for the application server's naming service (no registry serves it): the JDBC data
 * source it serves, an H2 DataSource (org.h2.jdbcx.JdbcDataSource). The first connection to a
 * database without tables runs the class path scripts /db/schema.sql and /db/data.sql.
 */
package com.ibm.websphere.naming;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.RunScript;

final class H2DataSource implements DataSource {

    private final JdbcDataSource h2 = new JdbcDataSource();
    private boolean checked;

    H2DataSource(String url, String user, String password) {
        h2.setURL(url);
        h2.setUser(user);
        h2.setPassword(password);
    }

    public Connection getConnection() throws SQLException {
        return prepared(h2.getConnection());
    }

    public Connection getConnection(String user, String password) throws SQLException {
        return prepared(h2.getConnection(user, password));
    }

    /**
     * Unlike a plain H2 data source, the first connection handed out is checked for tables in its
     * current schema and, if there are none, the class path scripts are run on it. A failed check
     * closes that connection and leaves checked false, so the next connection tries again. A
     * script missing from the class path is skipped without error.
     */
    private synchronized Connection prepared(Connection c) throws SQLException {
        if (!checked) {
            try {
                Statement st = c.createStatement();
                try {
                    ResultSet rs = st.executeQuery(
                        "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_SCHEMA");
                    rs.next();
                    if (rs.getInt(1) == 0) {
                        runScript(c, "/db/schema.sql");
                        runScript(c, "/db/data.sql");
                    }
                } finally {
                    st.close();
                }
            } catch (SQLException e) {
                c.close();
                throw e;
            }
            checked = true;
        }
        return c;
    }

    private static void runScript(Connection c, String resource) throws SQLException {
        InputStream in = H2DataSource.class.getResourceAsStream(resource);
        if (in == null) {
            return;
        }
        try {
            RunScript.execute(c, new InputStreamReader(in, "UTF-8"));
            if (!c.getAutoCommit()) {
                c.commit();
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new SQLException(e);
        } finally {
            try {
                in.close();
            } catch (java.io.IOException e) {
                // the script has been read
            }
        }
    }

    public PrintWriter getLogWriter() throws SQLException {
        return h2.getLogWriter();
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        h2.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        h2.setLoginTimeout(seconds);
    }

    public int getLoginTimeout() throws SQLException {
        return h2.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return h2.getParentLogger();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        return h2.unwrap(iface);
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || h2.isWrapperFor(iface);
    }
}
