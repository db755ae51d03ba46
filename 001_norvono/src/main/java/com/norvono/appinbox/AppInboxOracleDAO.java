/*
 * Inherits all behaviour from AppInboxDefaultDAO; its constructors just call the parent's.
 */
package com.norvono.appinbox;

import javax.sql.DataSource;

public final class AppInboxOracleDAO extends AppInboxDefaultDAO {
  public AppInboxOracleDAO() {
    super();
  }

  public AppInboxOracleDAO(String dataSourceName, DataSource dataSource) {
    super(dataSourceName, dataSource);
  }
}
