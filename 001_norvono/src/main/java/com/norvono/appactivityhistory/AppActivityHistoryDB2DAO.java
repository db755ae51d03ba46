package com.norvono.appactivityhistory;

import javax.sql.DataSource;

/**
 * <p>Title: AppActivityHistoryDB2DAO.java</p>
 * <p>Description: DB2 implementation of the Data Access Object for
 * the APP_ACTIVITY_HISTORY table.</p>
 */
public final class AppActivityHistoryDB2DAO extends AppActivityHistoryDefaultDAO
{

   /**
    * Default constructor.
    */
   public AppActivityHistoryDB2DAO()
   {
      super();
   }

   /**
    * Constructor taking a data source name and data source.
    */
   public AppActivityHistoryDB2DAO(String dataSourceName, DataSource dataSource)
   {
      // Both arguments pass straight to the default DAO. No SQL is overridden for DB2.
      super(dataSourceName, dataSource);
   }

}
