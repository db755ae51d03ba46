package com.norvono.entitytype;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the entity_type table. Every operation has a form that opens its own connection and one that works on the
 * caller's open connection.
 */
public interface EntityTypeDAO {

    /**
     * Returns null if the entity type does not exist.
     */
    public EntityTypeVO load(UserInfo userInfo, long id) throws SQLException;

    public EntityTypeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    /**
     * Returns null if no entity type has this code.
     */
    public EntityTypeVO loadByCode(UserInfo userInfo, String code) throws SQLException;

    public EntityTypeVO loadByCode(Connection connection, UserInfo userInfo, String code) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;
}
