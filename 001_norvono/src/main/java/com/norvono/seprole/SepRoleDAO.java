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

    /**
     * @return the SepRoleInfo of every role of the entity states' accounts as it stood at each
     *         state's er_date
     */
    public List selectInfoByEntityStateList(UserInfo userInfo, List entityStates) throws SQLException;

    public List selectInfoByEntityStateList(Connection connection, UserInfo userInfo, List entityStates) throws SQLException;
}
