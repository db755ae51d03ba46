/*
 * Adds nothing to AppInboxDefaultDAO; both constructors pass straight to the parent.
 */
package com.norvono.appinbox;

import javax.sql.DataSource;

public final class AppInboxDB2DAO extends AppInboxDefaultDAO {
  public AppInboxDB2DAO() {
    super();
  }

  public AppInboxDB2DAO(String dataSourceName, DataSource dataSource) {
    super(dataSourceName, dataSource);
  }
}
