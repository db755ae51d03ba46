package com.norvono.appsend;

import javax.sql.DataSource;

/**
 *  The AppSendDB2DAO class provides the capability to make a 
 *  AppSendVO persistent in a storage service.
 */

public final class AppSendDB2DAO extends AppSendDefaultDAO 
{
    
/* ************************************************************************* */
/**
 *  Constructor for the AppSendDB2DAO object.
 */

    public AppSendDB2DAO() 
    {
        super();
    }

/* ************************************************************************* */
/**
 *  Constructor for the AppSendDB2DAO object.
 *
 * @param dataSourceName string name of data source
 * @param dataSource     data source
 */

    public AppSendDB2DAO( String dataSourceName, DataSource dataSource ) 
    {
        // The data source is passed through unchanged. Every persistence method is inherited from
        // AppSendDefaultDAO, so this class issues the same SQL.
        super(dataSourceName, dataSource);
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
        // Returns exactly what the DAO base returns. No statement is changed for this database.
        return super.getSQLStatement( statementName, whereClause );
    }

}
