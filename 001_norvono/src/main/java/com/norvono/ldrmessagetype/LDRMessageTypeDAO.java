package com.norvono.ldrmessagetype;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the ldr_message_type table, the document types a UMF load accepts.
 */
public interface LDRMessageTypeDAO {

    /**
     * Returns the document type codes as Strings.
     */
    public List selectDocTypes(UserInfo userInfo) throws SQLException;

    public List selectDocTypes(Connection connection, UserInfo userInfo) throws SQLException;
}
