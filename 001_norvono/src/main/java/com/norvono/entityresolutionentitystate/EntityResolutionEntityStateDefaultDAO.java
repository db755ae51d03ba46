package com.norvono.entityresolutionentitystate;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Default implementation of the EntityResolutionEntityStateDAO interface: er_entity_state joined
 * with er_history for the date of the resolution.
 */
public class EntityResolutionEntityStateDefaultDAO extends DAO implements EntityResolutionEntityStateDAO
{
    public EntityResolutionEntityStateDefaultDAO()
    {
        super();
    }

    public EntityResolutionEntityStateDefaultDAO(String dataSourceName, DataSource dataSource)
    {
        super(dataSourceName, dataSource);
    }

    public List selectByEntityResolutionIdAndEntityId(UserInfo userInfo, long erId, long entityId) throws SQLException
    {
        return selectByEntityResolutionIdAndEntityId(null, userInfo, erId, entityId);
    }

    public List selectByEntityResolutionIdAndEntityId(Connection connection, UserInfo userInfo, long erId, long entityId)
        throws SQLException
    {
        List list = new ArrayList();
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            ps = con.prepareStatement("SELECT s.er_id, s.entity_id, s.dsrc_acct_id, h.sys_create_dt"
                + " FROM er_entity_state s, er_history h"
                + " WHERE s.er_id = h.er_id AND s.er_id = ? AND s.entity_id = ?");
            ps.setLong(1, erId);
            ps.setLong(2, entityId);
            rs = ps.executeQuery();
            while (rs.next()) {
                list.add(new EntityResolutionEntityStateVO(rs.getLong("er_id"), rs.getLong("entity_id"),
                    rs.getLong("dsrc_acct_id"), rs.getTimestamp("sys_create_dt")));
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return list;
    }
}
