package com.norvono.seprole;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to the roles entities play in their data source accounts.
 */
public interface SepRoleDAO
{
    /**
     * @return the SepRoleInfo of every role of the entity that is not deleted
     */
    public List selectInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException;

    public List selectInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException;
}
