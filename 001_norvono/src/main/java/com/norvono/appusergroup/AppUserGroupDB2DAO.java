package com.norvono.appusergroup;

import javax.sql.DataSource;

/**
 * DB2 variant of AppUserGroupDefaultDAO: supplies the autoSequence statement that create uses to
 * take the next app_user_group_id from the sequence app_user_group_seq.
 */
public final class AppUserGroupDB2DAO extends AppUserGroupDefaultDAO {

    public AppUserGroupDB2DAO() {
        super();
    }

    public AppUserGroupDB2DAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }

    public String getSQLStatement(String key, Object object) {
        if (AUTO_SEQUENCE.equals(key)) {
            return "VALUES NEXT VALUE FOR app_user_group_seq";
        }
        return super.getSQLStatement(key, object);
    }
}
