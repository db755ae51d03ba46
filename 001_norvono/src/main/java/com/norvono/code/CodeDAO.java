package com.norvono.code;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the codes table. Every operation has a form that opens its own connection and
 * one that works on the caller's open connection.
 */
public interface CodeDAO {

    /**
     * Returns null if the code does not exist.
     */
    public CodeVO load(UserInfo userInfo, String codeType, String code) throws SQLException;

    public CodeVO load(Connection connection, UserInfo userInfo, String codeType, String code) throws SQLException;

    /**
     * Returns the active codes of one code type.
     */
    public List selectByType(UserInfo userInfo, String codeType) throws SQLException;

    public List selectByType(Connection connection, UserInfo userInfo, String codeType) throws SQLException;
}
