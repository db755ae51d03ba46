/*
 * Gives ResultSet, Statement and Connection one close overload each, all built the same way. Each
 * checks for null and catches only SQLException, so a runtime exception thrown by a driver's close
 * still propagates to the caller.
 */
package com.norvono.core.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Closes JDBC resources quietly: null is ignored and a failure to close is
 * only logged.
 */
public final class SQLUtilities {

    private static final Logger LOGGER = Logger.getLogger(SQLUtilities.class.getName());

    private SQLUtilities() {
    }

    public static void close(ResultSet resultSet) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (SQLException e) {
            // The message and stack trace are logged at FINE, below the default threshold of
            // java.util.logging, so they appear only when this logger is configured to a finer
            // level.
            LOGGER.log(Level.FINE, e.getMessage(), e);
        }
    }

    public static void close(Statement statement) {
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException e) {
            LOGGER.log(Level.FINE, e.getMessage(), e);
        }
    }

    public static void close(Connection connection) {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            LOGGER.log(Level.FINE, e.getMessage(), e);
        }
    }
}
