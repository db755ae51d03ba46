/*
 * Declares the attribute data-access contract. It covers creating, storing, loading and removing
 * an attribute by id, and listing an entity's attributes. It also reads AttributeInfo views,
 * either filtered by entity, by attribute type, by value or by a list of entity states, or looked
 * up singly by attribute id. Every operation comes in two overloads, one of which also takes the
 * caller's open Connection.
 */
package com.norvono.attribute;

import com.norvono.security.UserInfo;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to attributes (the public operations of AttributeDefaultDAO).
 */
public interface AttributeDAO {
    public void create(UserInfo userInfo, AttributeVO vo) throws SQLException;

    public void create(Connection con, UserInfo userInfo, AttributeVO vo) throws SQLException;

    public long findById(UserInfo userInfo, long entityId) throws SQLException;

    public long findById(Connection con, UserInfo userInfo, long entityId) throws SQLException;

    public AttributeVO load(UserInfo userInfo, long attrId) throws SQLException;

    public AttributeVO load(Connection con, UserInfo userInfo, long attrId) throws SQLException;

    public void remove(UserInfo userInfo, long attrId) throws SQLException;

    public void remove(Connection con, UserInfo userInfo, long attrId) throws SQLException;

    public List selectByEntityId(UserInfo userInfo, long entityId) throws SQLException;

    public List selectByEntityId(Connection con, UserInfo userInfo, long entityId) throws SQLException;

    public List selectInfoByEntityId(UserInfo info, long entityId) throws SQLException;

    public List selectInfoByEntityId(Connection connection, UserInfo info, long entityId) throws SQLException;

    /**
     * The attribute type id is a short, so it must lie between -32768 and 32767, and an int type
     * id has to be cast before the call.
     */
    public List selectInfoByEntityIdAndTypeId(UserInfo info, long entityId, short attrTypeId) throws SQLException;

    public List selectInfoByEntityIdAndTypeId(Connection connection, UserInfo info, long entityId, short attrTypeId) throws SQLException;

    public List selectInfoByEntityIdAndValue(UserInfo info, long entityId, String attrValue) throws SQLException;

    public List selectInfoByEntityIdAndValue(Connection connection, UserInfo info, long entityId, String attrValue) throws SQLException;

    /**
     * The entity states come as a raw List, so the type of its elements is fixed by the
     * implementation.
     */
    public List selectInfoByEntityStateList(UserInfo userInfo, List entityStates) throws SQLException;

    public List selectInfoByEntityStateList(Connection con, UserInfo userInfo, List entityStates) throws SQLException;

    /**
     * Unlike the other info queries, this returns a single AttributeInfo instead of a List.
     */
    public AttributeInfo selectInfoById(UserInfo info, long attrId) throws SQLException;

    public AttributeInfo selectInfoById(Connection connection, UserInfo info, long attrId) throws SQLException;

    public void store(UserInfo userInfo, AttributeVO vo) throws SQLException;

    public void store(Connection con, UserInfo userInfo, AttributeVO vo) throws SQLException;

}
