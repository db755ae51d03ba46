package com.norvono.appsend;

import javax.sql.DataSource;

/**
 *  The AppSendOracleDAO class provides the capability to make a 
 *  AppSendVO persistent in a storage service.
 */

public final class AppSendOracleDAO extends AppSendDefaultDAO 
{
    
/* ************************************************************************* */
/**
 *  Constructor for the AppSendOracleDAO object.
 */

    public AppSendOracleDAO() 
    {
        super();
    }

/* ************************************************************************* */
/**
 *  Constructor for the AppSendOracleDAO object.
 *
 * @param dataSourceName string name of data source
 * @param dataSource     data source
 */

    public AppSendOracleDAO( String dataSourceName, DataSource dataSource ) 
    {
        // The data source is passed through unchanged. All persistence methods come from
        // AppSendDefaultDAO, so the same SQL is issued.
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
