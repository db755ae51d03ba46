package com.norvono.rolecode;

import javax.sql.DataSource;

/**
 * DB2 variant of RoleCodeDefaultDAO. It adds no behaviour of its own; every statement comes from
 * the superclass.
 */
public final class RoleCodeDB2DAO extends RoleCodeDefaultDAO {

    public RoleCodeDB2DAO() {
        super();
    }

    public RoleCodeDB2DAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }
}
