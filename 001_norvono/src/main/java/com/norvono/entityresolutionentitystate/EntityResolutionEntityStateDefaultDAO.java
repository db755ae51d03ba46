/*
 * Reads the account states an entity held in one entity resolution, each dated with that
 * resolution's er_history creation date. It also builds the UNION query that other DAOs run on
 * such a state list to fetch an account's rows as they stood at that date.
 */
package com.norvono.entityresolutionentitystate;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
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
            // Inner join, so a state without a matching er_history row is left out; one VO is
            // built per state row.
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
        // Returns an empty list when nothing matches; EntityReader.readInfo then falls back to the
        // entity's current details.
        return list;
    }

    /**
     * One select per entity state, joined by UNION and bound: the rows (table alias alias) of the
     * state's account created on or before its er_date and not deleted by then, ordered by orderBy.
     */
    public static PreparedStatement prepareByEntityStateList(Connection con, String select, String alias, String orderBy,
        List entityStates) throws SQLException
    {
        StringBuffer sql = new StringBuffer();
        // The list must not be empty: with no states the SQL holds only the ORDER BY clause.
        for (int i = 0; i < entityStates.size(); i++) {
            if (i > 0) {
                sql.append(" UNION ");
            }
            // select must already end in a WHERE clause, since the conditions are joined with AND.
            // Each part adds three placeholders, so two states need six parameters.
            sql.append(select + " AND " + alias + ".dsrc_acct_id = ? AND " + alias + ".sys_create_dt <= ?"
                + " AND (" + alias + ".sys_delete_dt IS NULL OR " + alias + ".sys_delete_dt > ?)");
        }
        // The ORDER BY applies to the whole UNION result, which also drops duplicate rows.
        PreparedStatement ps = con.prepareStatement(sql.append(" ORDER BY " + orderBy).toString());
        int index = 1;
        // Parameters are bound in the order the parts were appended, three per state, with JDBC
        // indexes starting at 1.
        for (Iterator it = entityStates.iterator(); it.hasNext();) {
            EntityResolutionEntityStateVO state = (EntityResolutionEntityStateVO) it.next();
            Timestamp erDate = new Timestamp(state.getEr_date().getTime());
            ps.setLong(index++, state.getDsrcAcctId());
            ps.setTimestamp(index++, erDate);
            // The same er_date serves both bounds. For a date T, a row counts if it was created at
            // or before T and not deleted, or deleted after T; a row deleted exactly at T is
            // excluded.
            ps.setTimestamp(index++, erDate);
        }
        // The caller executes and closes the returned statement.
        return ps;
    }
}
