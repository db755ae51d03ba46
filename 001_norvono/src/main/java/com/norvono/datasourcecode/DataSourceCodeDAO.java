package com.norvono.datasourcecode;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the dsrc_code table. Every operation has a form that opens its own connection and one that works on the
 * caller's open connection.
 */
public interface DataSourceCodeDAO {

    /**
     * Returns null if the data source code does not exist.
     */
    public DataSourceCodeVO load(UserInfo userInfo, long id) throws SQLException;

    public DataSourceCodeVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;
}
