package com.norvono.gemeventtype;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * DAO definition for GemEventType.
 * 
 */
public interface GemEventTypeDAO {
    /**
     * Loads the GemEventType represented by id from  the data store.
     * @param userInfo  user rights, security constraints, and pagination
     * @param id  the id of this value object.
     * @return  generated GemEventTypeVO
     * @throws SQLException  if the load fails
     */
    public GemEventTypeVO load(UserInfo userInfo, long id) throws SQLException;

    /**
     * Loads the GemEventType represented by id from  the data store.
     * @param conn  a database connection
     * @param userInfo  user rights, security constraints, and pagination
     * @param id  the id of this value object.
     * @return  generated GemEventTypeVO
     * @throws SQLException  if the load fails
     */
    public GemEventTypeVO load(Connection conn, UserInfo userInfo, long id) throws SQLException;

    /**
     * Stores the GemEventType in the data store.
     * @param userInfo  user rights, security constraints, and pagination
     * @param value  the value object to store
     * @throws SQLException  if the store fails
     */
    public void store(UserInfo userInfo, GemEventTypeVO value) throws SQLException;

    /**
     * Stores the GemEventType in the data store.
     * @param conn  a database connection
     * @param userInfo  user rights, security constraints, and pagination
     * @param value  the value object to store
     * @throws SQLException  if the store fails
     */
    public void store(Connection conn, UserInfo userInfo, GemEventTypeVO value) throws SQLException;

    /**
     * Creates the GemEventType in the data store.
     * @param userInfo  user rights, security constraints, and pagination
     * @param value  the value object to create
     * @throws SQLException  if the create fails
     */
    public void create(UserInfo userInfo, GemEventTypeVO value) throws SQLException;

    /**
     * Creates the GemEventType in the data store.
     * @param conn  a database connection
     * @param userInfo  user rights, security constraints, and pagination
     * @param value  the value object to create
     * @throws SQLException  if the create fails
     */
    public void create(Connection conn, UserInfo userInfo, GemEventTypeVO value) throws SQLException;

    /**
     * Removes the GemEventType represented by id from the data store.
     * @param userInfo  user rights, security constraints, and pagination
     * @param id  the id of this value object.
     * @throws SQLException  if the remove fails
     */
    public void remove(UserInfo userInfo, long id) throws SQLException;

    /**
     * Removes the GemEventType represented by id from the data store.
     * @param conn  a database connection
     * @param userInfo  user rights, security constraints, and pagination
     * @param id  the id of this value object.
     * @throws SQLException  if the remove fails
     */
    public void remove(Connection conn, UserInfo userInfo, long id) throws SQLException;

    /**
     * Selects all GemEventType objects and returns them in a List.
     * @param userInfo  user rights, security constraints, and pagination
     * @return  the collection of GemEventTypeVOs
     * @throws SQLException  if the select fails
     */
    public List selectAll(UserInfo userInfo) throws SQLException;

    /**
     * Selects all GemEventType objects and returns them in a List.
     * @param conn  a database connection
     * @param userInfo  user rights, security constraints, and pagination
     * @return  the collection of GemEventTypeVOs
     * @throws SQLException  if the select fails
     */
    public List selectAll(Connection conn, UserInfo userInfo) throws SQLException;

    /**
     * Finds the GemEventType with the given id.
     * @param userInfo  user rights, security constraints, and pagination
     * @param id the id of this value object.
     * @return the id found, or -1 if there is none
     * @throws SQLException  if find fails
     */
    public long findById(final UserInfo userInfo, long id) throws SQLException;
    /**
     * Finds the GemEventType with the given id.
     * @param conn  a database connection
     * @param userInfo  user rights, security constraints, and pagination
     * @param id the id of this value object.
     * @return the id found, or -1 if there is none
     * @throws SQLException  if find fails
     */
    public long findById(final Connection conn, UserInfo userInfo, long id) throws SQLException;    
}
