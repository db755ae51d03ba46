package com.norvono.rolecode;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to the role_code table. Every operation has a form that opens its own connection
 * and one that works on the caller's open connection.
 */
public interface RoleCodeDAO {

    public void create(UserInfo user, RoleCodeVO vo) throws SQLException;

    public void create(Connection conn, UserInfo user, RoleCodeVO vo) throws SQLException;

    public long findById(UserInfo user, long key) throws SQLException;

    public long findById(Connection conn, UserInfo user, long key) throws SQLException;

    public RoleCodeVO load(UserInfo user, long key) throws SQLException;

    public RoleCodeVO load(Connection conn, UserInfo user, long key) throws SQLException;

    public void remove(UserInfo user, long key) throws SQLException;

    public void remove(Connection conn, UserInfo user, long key) throws SQLException;

    public List selectAll(UserInfo user) throws SQLException;

    public List selectAll(Connection conn, UserInfo user) throws SQLException;

    public void store(UserInfo user, RoleCodeVO vo) throws SQLException;

    public void store(Connection conn, UserInfo user, RoleCodeVO vo) throws SQLException;
}
