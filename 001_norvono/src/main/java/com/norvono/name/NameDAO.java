/*
 * Declares the name operations as pairs. One form takes only the user info; the other also takes a
 * Connection the caller supplies. selectBestNameByEntityID and
 * selectBestConflictNameByResolutionIdAndEntityId are declared only without a Connection. Every
 * method can throw SQLException. Lists are raw, so callers must cast their elements.
 */
package com.norvono.name;

import com.norvono.security.UserInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to names (the public operations of NameDefaultDAO).
 */
public interface NameDAO {
    public void create(UserInfo pUserInfo, NameVO pNameVO) throws SQLException;

    public void create(Connection pConnection, UserInfo pUserInfo, NameVO pNameVO) throws SQLException;

    /**
     * Returns a long, unlike load and selectById, which return a NameVO.
     */
    public long findById(UserInfo pUserInfo, long pId) throws SQLException;

    public long findById(Connection pConnection, UserInfo pUserInfo, long pId) throws SQLException;

    public NameVO load(UserInfo pUserInfo, long pId) throws SQLException;

    public NameVO load(Connection pConnection, UserInfo pUserInfo, long pId) throws SQLException;

    public void remove(UserInfo pUserInfo, long pId) throws SQLException;

    public void remove(Connection pConnection, UserInfo pUserInfo, long pId) throws SQLException;

    /**
     * Has no Connection overload, so it cannot run on a connection the caller already holds.
     */
    public NameVO selectBestNameByEntityID(UserInfo pUserInfo, long pEntityId) throws SQLException;

    public NameVO selectBestConflictNameByResolutionIdAndEntityId(UserInfo pUserInfo, long pResolutionId, long pEntityId) throws SQLException;

    public List selectByEntityId(UserInfo pUserInfo, long pEntityId) throws SQLException;

    public List selectByEntityId(Connection pConnection, UserInfo pUserInfo, long pEntityId) throws SQLException;

    public List selectByEntityIdAndHash(UserInfo pUserInfo, long pEntityId, String pHash) throws SQLException;

    public List selectByEntityIdAndHash(Connection pConnection, UserInfo pUserInfo, long pEntityId, String pHash) throws SQLException;

    public List selectByEntityResolutionIdAndEntityId(UserInfo pUserInfo, long pResolutionId, long pEntityId) throws SQLException;

    public List selectByEntityResolutionIdAndEntityId(Connection pConnection, UserInfo pUserInfo, long pResolutionId, long pEntityId) throws SQLException;

    /**
     * Takes a raw List of states, and the result is also a raw List.
     */
    public List selectByEntityStateList(UserInfo pUserInfo, List pEntityReaolutionEntityStates) throws SQLException;

    public List selectByEntityStateList(Connection pConnection, UserInfo pUserInfo, List pEntityReaolutionEntityStates) throws SQLException;

    public NameVO selectById(UserInfo pUserInfo, long pId) throws SQLException;

    public NameVO selectById(Connection pConnection, UserInfo pUserInfo, long pId) throws SQLException;

    public List selectRelatedToByEntityId(UserInfo pUserInfo, long pEntityId) throws SQLException;

    public List selectRelatedToByEntityId(Connection pConnection, UserInfo pUserInfo, long pEntityId) throws SQLException;

    /**
     * store, like create, takes the whole NameVO rather than single fields.
     */
    public void store(UserInfo pUserInfo, NameVO pNameVO) throws SQLException;

    public void store(Connection pConnection, UserInfo pUserInfo, NameVO pNameVO) throws SQLException;

}
