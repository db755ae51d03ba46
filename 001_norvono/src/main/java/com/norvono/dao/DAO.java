package com.norvono.dao;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

/**
 * A base class intended to be used as a Data Access Object
 */
public class DAO {

    public final static String AUTO_SEQUENCE = "autoSequence";

    private DataSource dataSource;
    private String dataSourceName;

    /**
     * With this constructor dataSource and dataSourceName stay null, so getConnection fails with a
     * NullPointerException.
     */
    public DAO() {
        super();
    }

    public DAO( String dataSourceName, DataSource dataSource ) {
        super();
        this.dataSourceName = dataSourceName;
        this.dataSource = dataSource;
    }

    /**
     * Return a <code>Connection</code> object for the data source.  The
     * connection must be explicitly freed by the implementation.
     *
     * @param userInfo the <code>UserInfo</code> element from a value object
     * @return a connection to the data source
     * @throws SQLException
     */
    public Connection getConnection( UserInfo userInfo ) throws SQLException {
        Connection connection = null;

        // A null userInfo falls back to the pool's default login. Otherwise the caller's userName
        // and password are sent with every connection request.
        if ( userInfo != null ) {
            //---------------------------------------------
            //  If user credentials are provided, use them
            //  in using the known data source and credentials
            //  for that data source
            //---------------------------------------------
            connection = dataSource.getConnection( userInfo.userName, userInfo.password );
        } else {
            //---------------------------------------------
            //  If no user credentials are provided, use the
            //  data source's default credentials
            //---------------------------------------------
            connection = dataSource.getConnection();
        }

        return connection;

    }

    /**
     * Use the connection provided, if possible, otherwise, open a new connection
     * to the default data source using the <code>UserInfo</code>.
     *
     * @param connection
     * @param userInfo
     * @throws SQLException
     */
    protected Connection getConnection( Connection connection, UserInfo userInfo ) throws SQLException {
        Connection returnConnection;

        // Only a null argument opens a new connection. A connection passed in is handed back
        // unchanged and stays owned by the caller, who must close it.
        if ( connection == null ) {
            //-----------------------------------------------
            //  If the <code>Connection</code> was passed in,
            //  then don't open another <code>Connection</code>
            //-----------------------------------------------
            returnConnection = this.getConnection( userInfo );
        } else {
            returnConnection = connection;
        }

        return returnConnection;
    }

    /**
     * Return the <code>DataSource</code> used for this DAO
     *
     * @return the <code>DataSource</code> used for this DAO
     */
    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * Return the name of the default data source for this DAO
     * @return the name of the data source
     */
    public String getDataSourceName() {
        return dataSourceName;
    }

    /**
     * This method returns the SQL statement that corresponds to the key
     * passed to it and the object to be used for replacement by that SQL
     * statement.
     *
     * @param key the <code>String</code> naming the SQL statement
     * @param object an <code>Object</code> containing data to be used in the SQL statement
     * @return a <code>String</code> containing the SQL
     */
    public String getSQLStatement( String key, Object object ) {
        // This base form returns null for every key and object.
        return null;
    }        

    /**
     * This method takes the Connection, if it exists, Statement and
     * Resultset objects and closes them in the proper order.
     *
     * @param userConnection the Connection object that was passed into
     *        a method by the user.
     * @param connection the Connection object to be closed if connection
     *        is not null and userConnection is null.
     * @param statement the statement to be closed
     * @param resultSet the resultSet to be closed.
     */
    protected void closeDB(Connection userConnection,
			   Connection connection,
			   Statement statement,
			   ResultSet resultSet) {

	// Closes in reverse order of opening: result set, statement, then connection. Any null
	// argument is skipped.
	try {
	    if (resultSet != null) {
		resultSet.close();
	    }
	    if (statement != null)
		{ statement.close(); }
	    // The connection is closed only when the caller supplied none, so a caller's connection
	    // stays open for its transaction.
	    if (connection != null && userConnection == null) {
		connection.close();
	    }
	} catch (SQLException e) {
	    // ignore
	}
    }
}
