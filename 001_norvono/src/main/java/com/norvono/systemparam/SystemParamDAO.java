package com.norvono.systemparam;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the system_param table. Every operation has a form that opens its own connection and one that works on the
 * caller's open connection.
 */
public interface SystemParamDAO {

    /**
     * Returns null if the parameter does not exist.
     */
    public SystemParamVO load(UserInfo userInfo, long id) throws SQLException;

    public SystemParamVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    /**
     * Returns null if no parameter has this group and code.
     */
    public SystemParamVO loadByGroupAndCode(UserInfo userInfo, String group, String code) throws SQLException;

    public SystemParamVO loadByGroupAndCode(Connection connection, UserInfo userInfo, String group, String code) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;
}
