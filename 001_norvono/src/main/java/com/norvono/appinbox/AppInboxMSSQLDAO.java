/*
 * A plain subclass of AppInboxDefaultDAO whose constructors only forward to the parent.
 */
package com.norvono.appinbox;

import javax.sql.DataSource;

public final class AppInboxMSSQLDAO extends AppInboxDefaultDAO {
  public AppInboxMSSQLDAO() {
    super();
  }

  public AppInboxMSSQLDAO(String dataSourceName, DataSource dataSource) {
    super(dataSourceName, dataSource);
  }
}
