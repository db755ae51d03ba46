package com.norvono.seprole;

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
 * Default implementation of the SepRoleDAO interface: reads sep_role joined with role_code for
 * the role description.
 */
public class SepRoleDefaultDAO extends DAO implements SepRoleDAO
{
    public SepRoleDefaultDAO()
    {
        super();
    }

    public SepRoleDefaultDAO(String dataSourceName, DataSource dataSource)
    {
        super(dataSourceName, dataSource);
    }

    public List selectInfoByEntityId(UserInfo userInfo, long entityId) throws SQLException
    {
        return selectInfoByEntityId(null, userInfo, entityId);
    }

    public List selectInfoByEntityId(Connection connection, UserInfo userInfo, long entityId) throws SQLException
    {
        List list = new ArrayList();
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            con = getConnection(connection, userInfo);
            ps = con.prepareStatement("SELECT r.role_id, r.dsrc_acct_id, r.entity_id, r.role_code_id,"
                + " r.sys_create_dt, r.sys_delete_dt, c.role_desc"
                + " FROM sep_role r, role_code c"
                + " WHERE r.role_code_id = c.role_code_id AND r.entity_id = ? AND r.sys_delete_dt IS NULL"
                + " ORDER BY c.role_desc");
            ps.setLong(1, entityId);
            rs = ps.executeQuery();
            while (rs.next()) {
                SepRoleInfo info = new SepRoleInfo(rs.getLong("role_id"),
                                                   rs.getLong("dsrc_acct_id"),
                                                   rs.getLong("entity_id"),
                                                   rs.getShort("role_code_id"),
                                                   rs.getTimestamp("sys_create_dt"),
                                                   rs.getTimestamp("sys_delete_dt"),
                                                   rs.getString("role_desc"));
                list.add(info);
            }
        } finally {
            closeDB(connection, con, ps, rs);
        }
        return list;
    }
}
