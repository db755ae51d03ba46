/*
 * Declares the address data-access contract: creating, storing, loading and removing an address by
 * id, and listing addresses by entity id, by entity id plus a hash string, or by a list of entity
 * states. Most operations come in two overloads, one taking only the UserInfo and one also taking
 * the caller's open Connection so several calls can share it. selectBestAddressByEntityId is the
 * exception and has only the form without a connection. Every method can fail with SQLException.
 */
package com.norvono.address;

import com.norvono.security.UserInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to addresses (the public operations of AddressDefaultDAO).
 */
public interface AddressDAO {
    public void create(UserInfo userInfo, AddressVO vo) throws SQLException;

    public void create(Connection conn, UserInfo userInfo, AddressVO vo) throws SQLException;

    public List findByEntityId(UserInfo userInfo, long pEntityId) throws SQLException;

    public List findByEntityId(Connection pConn, UserInfo userInfo, long pEntityId) throws SQLException;

    /**
     * findById returns a long rather than an AddressVO; load and selectById are the ways to get
     * the row's values.
     */
    public long findById(UserInfo userInfo, long pId) throws SQLException;

    public long findById(Connection pConn, UserInfo userInfo, long pId) throws SQLException;

    public AddressVO load(UserInfo userInfo, long pId) throws SQLException;

    public AddressVO load(Connection pConn, UserInfo userInfo, long pId) throws SQLException;

    public void remove(UserInfo userInfo, long pId) throws SQLException;

    public void remove(Connection pConn, UserInfo userInfo, long pId) throws SQLException;

    public AddressVO selectBestAddressByEntityId(UserInfo userInfo, long pId) throws SQLException;

    public List selectByEntityId(UserInfo userInfo, long pEntityId) throws SQLException;

    public List selectByEntityId(Connection pConn, UserInfo userInfo, long pEntityId) throws SQLException;

    /**
     * The hash is passed as a plain String and narrows the entity's addresses to the ones that
     * match it.
     */
    public List selectByEntityIdAndHash(UserInfo userInfo, long pEntityId, String hash) throws SQLException;

    public List selectByEntityIdAndHash(Connection pConn, UserInfo userInfo, long pEntityId, String hash) throws SQLException;

    /**
     * The state list is a raw List, so the type of its elements is fixed by the implementation,
     * not by this contract.
     */
    public List selectByEntityStateList(UserInfo userInfo, List pStateList) throws SQLException;

    public List selectByEntityStateList(Connection pConn, UserInfo userInfo, List pStateList) throws SQLException;

    public AddressVO selectById(UserInfo userInfo, long pId) throws SQLException;

    public AddressVO selectById(Connection pConn, UserInfo userInfo, long pId) throws SQLException;

    public void store(UserInfo userInfo, AddressVO vo) throws SQLException;

    public void store(Connection pConn, UserInfo userInfo, AddressVO vo) throws SQLException;

}
