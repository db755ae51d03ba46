package com.norvono.appactivityhistory;

import javax.sql.DataSource;

/**
 * <p>Title: AppActivityHistoryOracleDAO.java</p>
 * <p>Description: Oracle implementation of the Data Access Object for
 * the APP_ACTIVITY_HISTORY table.</p>
 */
public final class AppActivityHistoryOracleDAO extends AppActivityHistoryDefaultDAO
{

   /**
    * Default constructor.
    */
   public AppActivityHistoryOracleDAO()
   {
      super();
   }

   /**
    * Constructor taking a data source name and data source.
    */
   public AppActivityHistoryOracleDAO(String dataSourceName, DataSource dataSource)
   {
      // Both arguments pass straight to the default DAO. No SQL is overridden for Oracle.
      super(dataSourceName, dataSource);
   }

}
