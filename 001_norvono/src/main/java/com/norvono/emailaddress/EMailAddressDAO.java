/*
 * Declares the e-mail address data operations: create, find, load, store, remove, and three kinds
 * of select (by entity id, by a list of entity states and by id). Each operation comes in a pair:
 * one form takes only the caller's UserInfo, and the other also takes a java.sql.Connection.
 * EMailAddressDB2DAO gets its implementation of all of them by extending EMailAddressDefaultDAO.
 */
package com.norvono.emailaddress;

import com.norvono.security.UserInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to e mail addresses (the public operations of EMailAddressDefaultDAO).
 */
public interface EMailAddressDAO {
    public void create(UserInfo userInfo, EMailAddressVO vo) throws SQLException;

    public void create(Connection conn, UserInfo userInfo, EMailAddressVO vo) throws SQLException;

    /**
     * Unlike load and selectById, which yield an EMailAddressVO, findById yields a long.
     */
    public long findById(UserInfo userInfo, long emailAddrId) throws SQLException;

    public long findById(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException;

    public EMailAddressVO load(UserInfo userInfo, long emailAddrId) throws SQLException;

    public EMailAddressVO load(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException;

    public void remove(UserInfo userInfo, long emailAddrId) throws SQLException;

    public void remove(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException;

    public List selectByEntityId(UserInfo userInfo, long entityId) throws SQLException;

    public List selectByEntityId(Connection conn, UserInfo userInfo, long entityId) throws SQLException;

    public void store(UserInfo userInfo, EMailAddressVO vo) throws SQLException;

    public void store(Connection conn, UserInfo userInfo, EMailAddressVO vo) throws SQLException;

    /**
     * The entity states come as a raw List, so the element type is not checked by the compiler
     * here.
     */
    public List selectInfoByEntityStateList(UserInfo userInfo, List entityStateList) throws SQLException;

    public List selectInfoByEntityStateList(Connection conn, UserInfo userInfo, List entityStateList) throws SQLException;

    public EMailAddressVO selectById(UserInfo userInfo, long emailAddrId) throws SQLException;

    public EMailAddressVO selectById(Connection conn, UserInfo userInfo, long emailAddrId) throws SQLException;

}
