package com.norvono.appactivityhistory;

import javax.sql.DataSource;

/**
 * <p>Title: AppActivityHistoryMSSQLDAO.java</p>
 * <p>Description: MS SQL Server implementation of the Data Access Object for
 * the APP_ACTIVITY_HISTORY table.</p>
 */
public final class AppActivityHistoryMSSQLDAO extends AppActivityHistoryDefaultDAO
{

   /**
    * Default constructor.
    */
   public AppActivityHistoryMSSQLDAO()
   {
      super();
   }

   /**
    * Constructor taking a data source name and data source.
    */
   public AppActivityHistoryMSSQLDAO(String dataSourceName, DataSource dataSource)
   {
      // Both arguments pass straight to the default DAO. No SQL is overridden for MS SQL Server.
      super(dataSourceName, dataSource);
   }

}
