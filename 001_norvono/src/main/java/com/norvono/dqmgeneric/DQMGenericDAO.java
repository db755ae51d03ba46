package com.norvono.dqmgeneric;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data access to the data quality marks of generic values.
 */
public interface DQMGenericDAO {

    public void create(UserInfo userInfo, DQMGenericVO vo) throws SQLException;

    public void create(Connection connection, UserInfo userInfo, DQMGenericVO vo) throws SQLException;

    /**
     * @return the mark of this column, type and value, or null if there is none
     */
    public DQMGenericVO load(UserInfo userInfo, String columnName, String typeId, String value) throws SQLException;

    public DQMGenericVO load(Connection connection, UserInfo userInfo, String columnName, String typeId, String value) throws SQLException;

    public void remove(UserInfo userInfo, String columnName, String typeId, String value) throws SQLException;

    public void remove(Connection connection, UserInfo userInfo, String columnName, String typeId, String value) throws SQLException;

    /**
     * Writes the reason and status of the mark.
     */
    public void store(UserInfo userInfo, DQMGenericVO vo) throws SQLException;

    public void store(Connection connection, UserInfo userInfo, DQMGenericVO vo) throws SQLException;
}
