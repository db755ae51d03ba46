package com.norvono.number;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to the numbers (identifiers) of entities.
 */
public interface NumberDAO {

    /**
     * @return the NumberInfo of every number of the entity that is not deleted
     */
    public List selectInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException;

    public List selectInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException;

    /**
     * @return the NumberInfo of every number of the entity states' accounts as it stood at each
     *         state's er_date
     */
    public List selectInfoByEntityStateList(UserInfo userInfo, List entityStates) throws SQLException;

    public List selectInfoByEntityStateList(Connection connection, UserInfo userInfo, List entityStates) throws SQLException;

    /**
     * @return the number with this id, or null if there is none
     */
    public NumberInfo selectInfoById(UserInfo userInfo, long numberId) throws SQLException;

    public NumberInfo selectInfoById(Connection connection, UserInfo userInfo, long numberId) throws SQLException;
}
