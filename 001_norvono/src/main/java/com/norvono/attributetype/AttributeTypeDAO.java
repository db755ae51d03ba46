package com.norvono.attributetype;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the attr_type table. Every operation has a form that opens its own connection
 * and one that works on the caller's open connection.
 */
public interface AttributeTypeDAO {

    /**
     * Returns null if the attribute type does not exist.
     */
    public AttributeTypeVO load(UserInfo userInfo, long id) throws SQLException;

    public AttributeTypeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;
}
