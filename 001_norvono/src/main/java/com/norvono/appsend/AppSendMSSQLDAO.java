package com.norvono.appsend;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 *  The AppSendMSSQLDAO class provides the capability to make a 
 *  AppSendVO persistent in a storage service.
 */

public final class AppSendMSSQLDAO 
    extends AppSendDefaultDAO 
{
    
/* ************************************************************************* */
/**
 *  Constructor for the AppSendMSSQLDAO object.
 */

    public AppSendMSSQLDAO() 
    {
        super();
    }

/* ************************************************************************* */
/**
 *  Constructor for the AppSendMSSQLDAO object.
 *
 * @param dataSourceName string name of data source
 * @param dataSource     data source
 */

    public AppSendMSSQLDAO( String dataSourceName, DataSource dataSource ) 
    {
        // Only the connection-taking create is overridden. The UserInfo-only create in
        // AppSendDefaultDAO delegates to it, so both create overloads write nothing for this data
        // source. load, store and remove still run the inherited SQL, so store finds no row unless
        // one was inserted some other way.
        super( dataSourceName, dataSource );
    }

/* ************************************************************************* */
/**
 *  Does nothing for this data source; no entity is created.
 *
 *  @param  con                             a database connection
 *  @param  userInfo                        a UserInfo object
 *  @param source                           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public void create( Connection con, UserInfo userInfo, AppSendVO source )
        throws SQLException 
    {
    }

/* ************************************************************************** */
/**
 *  Creates a SQL statement by name.
 *  
 *  @param   statementName     the name of the SQL statement to return
 *  @param   whereClause       an Object.toString returning the criteria
 *  @return                    a String representing a SQL statement or null
 */

    public String getSQLStatement(String statementName, Object whereClause) 
    {
        // Returns the base statement unchanged.
        return super.getSQLStatement( statementName, whereClause );
    }

}
