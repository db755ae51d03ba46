package com.norvono.conflictrule;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the conflict_rules table. Every operation has a form that opens its own connection and one that works on the
 * caller's open connection.
 */
public interface ConflictRuleDAO {

    /**
     * Returns null if the rule does not exist.
     */
    public ConflictRuleVO load(UserInfo userInfo, long id) throws SQLException;

    public ConflictRuleVO load(Connection connection, UserInfo userInfo, long id) throws SQLException;

    public List selectAll(UserInfo userInfo) throws SQLException;

    public List selectAll(Connection connection, UserInfo userInfo) throws SQLException;
}
