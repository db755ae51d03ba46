package com.norvono.entityresolutionentitystate;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Data access to the account states of entity resolutions (er_entity_state).
 */
public interface EntityResolutionEntityStateDAO
{
    /**
     * @return an EntityResolutionEntityStateVO for every account the entity held in the resolution,
     *         dated with the date of the resolution
     */
    public List selectByEntityResolutionIdAndEntityId(UserInfo userInfo, long erId, long entityId) throws SQLException;

    public List selectByEntityResolutionIdAndEntityId(Connection connection, UserInfo userInfo, long erId, long entityId)
        throws SQLException;
}
