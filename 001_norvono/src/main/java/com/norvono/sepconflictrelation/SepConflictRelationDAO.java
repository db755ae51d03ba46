package com.norvono.sepconflictrelation;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the sep_conflict_rel table: the relationship path behind a role alert.
 */
public interface SepConflictRelationDAO {

    public List selectByConflictId(UserInfo userInfo, long conflictId) throws SQLException;

    public List selectByConflictId(Connection connection, UserInfo userInfo, long conflictId) throws SQLException;
}
