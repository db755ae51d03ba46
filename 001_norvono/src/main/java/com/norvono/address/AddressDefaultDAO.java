/*
 * Reads address rows for resolved entities from the vis_entity_address table and maps each row
 * into an AddressVO. Every read comes in two overloads: a convenience form that passes a null
 * connection, and a form that takes a caller's Connection. When the connection is null the method
 * opens one through the inherited getConnection(userInfo) and closes it in its finally block; a
 * caller-supplied connection is used and left open. The create, remove and store operations always
 * throw SQLException, so through this class the table can only be read. The one query against
 * best_address fills just the seven address text fields of its result.
 */
package com.norvono.address;

import com.norvono.dao.DAO;
import com.norvono.entityresolutionentitystate.EntityResolutionEntityStateVO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Abstract, with no abstract members declared here; the query logic lives in this class and
 * subclasses only pick which inherited constructor to use.
 */
public abstract class AddressDefaultDAO extends DAO implements AddressDAO
{
    private static Logger logger = Logger.getLogger(AddressDefaultDAO.class.getName());

    /**
     * Builds the DAO through the parent's no-argument constructor, so any application id or data
     * source must be set up by DAO itself.
     */
    public AddressDefaultDAO()
    {
        super();
    }

    /**
     * Passes the application id and data source up to DAO, where getConnection(userInfo) is
     * expected to draw connections from them.
     */
    public AddressDefaultDAO(String applid, DataSource dataSource)
    {
        super(applid, dataSource);
    }

    /**
     * Delegates with a null connection, but the target overload throws before it touches any
     * connection.
     */
    public void create(UserInfo userInfo, AddressVO vo) throws SQLException
    {
        this.create(null, userInfo, vo);
    }

    /**
     * Creating addresses is not supported: this always throws SQLException, with its message read
     * from the resource/easVisualizer bundle under CreateNotSupported. If the bundle or key cannot
     * be found, ResourceBundle throws MissingResourceException instead.
     */
    public void create(Connection conn, UserInfo userInfo, AddressVO vo) throws SQLException
    {
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
    }

    /**
     * Convenience form: a null connection makes the worker open and close its own.
     */
    public List findByEntityId(UserInfo userInfo, long pEntityId) throws SQLException
    {
        return findByEntityId(null, userInfo, pEntityId);
    }

    /**
     * Returns only the addr_id values, each boxed as a Long, for the entity's addresses that have
     * no delete date. An entity with no such rows gives an empty list, never null.
     */
    public List findByEntityId(Connection pConn, UserInfo userInfo, long pEntityId) throws SQLException
    {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // Connection ownership rule shared by every overload pair: a null argument means this
            // method opens the connection and must close it; otherwise the caller owns it.
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            // Soft-deleted rows (non-null sys_delete_dt) are left out. The ordering matches
            // selectByEntityId, so the nth id here lines up with the nth full row there, as long
            // as no rows change in between.
            String sql = "SELECT addr_id AS id FROM vis_entity_address WHERE entity_id = ? AND sys_delete_dt IS NULL ORDER BY addr1, city, state, postal_code, country";
            ps = conn.prepareStatement(sql);
            ps.setLong(1, pEntityId);
            rs = ps.executeQuery();

            while (rs.next())
            {
                // The column is read through its alias "id"; rs.getLong returns 0 for a SQL NULL,
                // but addr_id is the key being matched elsewhere.
                list.add(new Long(rs.getLong("id")));
            }

        }
        finally
        {
            // Resources are closed in reverse order of opening. A SQLException from any close is
            // caught and dropped, so the query's result or exception still reaches the caller;
            // after a failed close, the later closes in the same try are skipped.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (ps != null)
                {
                    ps.close();
                }
                // The pConn == null test keeps a caller-supplied connection open, so the caller
                // can go on using it for other DAO calls or a transaction.
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return list;
    }

    /**
     * Convenience form that opens and closes its own connection.
     */
    public long findById(UserInfo userInfo, long pId) throws SQLException
    {
        return findById(null, userInfo, pId);
    }

    /**
     * Checks whether an address row exists. It returns its addr_id, or -1 when no row matches, so
     * for example findById(user, 42) gives 42 if row 42 exists and -1 if not. Deleted rows are not
     * filtered out here.
     */
    public long findById(Connection pConn, UserInfo userInfo, long pId) throws SQLException
    {
        // -1 is the not-found sentinel returned when the query yields no rows.
        long id = -1;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            stmt = conn.createStatement();
            // The id is a Java long and is appended to the SQL text as its decimal digits, for
            // example "... WHERE addr_id = 42".
            rs = stmt.executeQuery("SELECT addr_id AS id FROM vis_entity_address WHERE addr_id = " + pId);

            // Only the first row is read; a second matching row would be ignored.
            if (rs.next())
            {
                id = rs.getLong("id");
            }

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return id;
    }

    /**
     * Convenience form that opens and closes its own connection.
     */
    public AddressVO load(UserInfo userInfo, long pId) throws SQLException
    {
        return load(null, userInfo, pId);
    }

    /**
     * Loads the full address row for one addr_id, or returns null when there is none. Unlike the
     * entity-based selects, it also returns rows that carry a delete date.
     */
    public AddressVO load(Connection pConn, UserInfo userInfo, long pId) throws SQLException
    {
        // Stays null unless the query returns a row, which is how callers tell "not found".
        AddressVO vo = null;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            stmt = conn.createStatement();
            // SELECT * is read back by column name below, so every column named in the mapping
            // must exist in vis_entity_address or getXxx throws SQLException.
            rs = stmt.executeQuery("SELECT * FROM vis_entity_address WHERE addr_id = " + pId);

            if (rs.next())
            {
                // Argument order must match the AddressVO constructor exactly, because many
                // neighbouring arguments share a type and a swap would still compile. For SQL
                // NULLs, getShort, getLong, getInt and getDouble return 0 (so a missing latitude
                // reads as 0.0), while getString and getTimestamp return null.
                vo = new AddressVO(
                    rs.getLong("addr_id"),
                    rs.getLong("dsrc_acct_id"),
                    rs.getString("addr_type"),
                    rs.getLong("entity_id"),
                    rs.getString("company_name"),
                    rs.getString("job_title"),
                    rs.getString("addr1"),
                    rs.getString("addr2"),
                    rs.getString("addr3"),
                    rs.getString("city"),
                    rs.getString("state"),
                    rs.getString("state_code"),
                    rs.getString("country"),
                    rs.getString("country_code"),
                    rs.getString("postal_code"),
                    rs.getString("addr_leftovrs"),
                    rs.getShort("dlv_prob"),
                    rs.getString("dpbc"),
                    rs.getString("carrier_route"),
                    rs.getString("lot_code"),
                    rs.getString("addr_stat"),
                    rs.getTimestamp("addr_stat_dt"),
                    rs.getDouble("latitude"),
                    rs.getDouble("longitude"),
                    rs.getString("addr_hash"),
                    rs.getTimestamp("valid_from_dt"),
                    rs.getTimestamp("valid_thru_dt"),
                    rs.getTimestamp("sys_create_dt"),
                    rs.getTimestamp("sys_lstupd_dt"),
                    rs.getTimestamp("sys_delete_dt"),
                    rs.getString("sys_delete_stat"),
                    rs.getShort("qc_stat"),
                    rs.getLong("enhanced"),
                    rs.getLong("enhance_id"),
                    rs.getInt("enhance_dsrc_id"),
                    rs.getTimestamp("enhance_dt"),
                    rs.getString("usps_rectype"));
                // The flag is cleared after construction, so every object built from a row starts
                // with dirtyFlag false. All four row-mapping blocks below do the same.
                vo.dirtyFlag = false;
            }

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return vo;
    }

    /**
     * Delegates with a null connection; the target always throws.
     */
    public void remove(UserInfo userInfo, long pId) throws SQLException
    {
        this.remove(null, userInfo, pId);
    }

    /**
     * Removal is not supported: this always throws SQLException with the RemoveNotSupported text
     * from the resource/easVisualizer bundle.
     */
    public void remove(Connection pConn, UserInfo userInfo, long pId) throws SQLException
    {
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
    }

    /**
     * Looks up the entity's single row in best_address and returns a partly filled AddressVO, or
     * null when the entity has no row. There is no Connection overload: it always opens its own
     * connection and always closes it.
     */
    public AddressVO selectBestAddressByEntityId(UserInfo userInfo, long pId) throws SQLException
    {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Built before the query so the setters can fill it; it is replaced by null in the else
        // branch when nothing is found.
        AddressVO addressVO = new AddressVO();
        try
        {
            conn = this.getConnection(userInfo);
            // Only seven text columns are fetched, so ids, dates, coordinates and the other
            // AddressVO fields keep whatever the no-argument constructor set.
            stmt = conn.prepareStatement(
                "SELECT addr1, addr2, addr3, state, city, postal_code, country" + "  FROM best_address WHERE entity_id = ?");
            stmt.setLong(1, pId);
            rs = stmt.executeQuery();

            if (rs.next())
            {
                addressVO.setAddress1(rs.getString("addr1"));
                addressVO.setAddress2(rs.getString("addr2"));
                addressVO.setAddress3(rs.getString("addr3"));
                addressVO.setState(rs.getString("state"));
                addressVO.setCity(rs.getString("city"));
                addressVO.setCountry(rs.getString("country"));
                addressVO.setPostalCode(rs.getString("postal_code"));
            }else
                addressVO = null;
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (stmt != null)
                {
                    stmt.close();
                }
                // No pConn test here, because this method always owns the connection it opened.
                if (conn != null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }

        // Either the filled object or null; a SQLException from the query propagates after the
        // finally block has run.
        return addressVO;
    }

    /**
     * Convenience form that opens and closes its own connection.
     */
    public List selectByEntityId(UserInfo userInfo, long pEntityId) throws SQLException
    {
        return selectByEntityId(null, userInfo, pEntityId);
    }

    /**
     * Returns a fully mapped AddressVO for each undeleted address of the entity, in the same order
     * as findByEntityId, or an empty list when there are none.
     */
    public List selectByEntityId(Connection pConn, UserInfo userInfo, long pEntityId) throws SQLException
    {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            // Same filter and order as findByEntityId, but every column is fetched so each row can
            // be mapped in full.
            String sql = "SELECT * FROM vis_entity_address WHERE entity_id = ? AND sys_delete_dt IS NULL ORDER BY addr1, city, state, postal_code, country";
            ps = conn.prepareStatement(sql);
            ps.setLong(1, pEntityId);
            rs = ps.executeQuery();

            AddressVO vo;
            while (rs.next())
            {
                vo =
                    new AddressVO(
                        rs.getLong("addr_id"),
                        rs.getLong("dsrc_acct_id"),
                        rs.getString("addr_type"),
                        rs.getLong("entity_id"),
                        rs.getString("company_name"),
                        rs.getString("job_title"),
                        rs.getString("addr1"),
                        rs.getString("addr2"),
                        rs.getString("addr3"),
                        rs.getString("city"),
                        rs.getString("state"),
                        rs.getString("state_code"),
                        rs.getString("country"),
                        rs.getString("country_code"),
                        rs.getString("postal_code"),
                        rs.getString("addr_leftovrs"),
                        rs.getShort("dlv_prob"),
                        rs.getString("dpbc"),
                        rs.getString("carrier_route"),
                        rs.getString("lot_code"),
                        rs.getString("addr_stat"),
                        rs.getTimestamp("addr_stat_dt"),
                        rs.getDouble("latitude"),
                        rs.getDouble("longitude"),
                        rs.getString("addr_hash"),
                        rs.getTimestamp("valid_from_dt"),
                        rs.getTimestamp("valid_thru_dt"),
                        rs.getTimestamp("sys_create_dt"),
                        rs.getTimestamp("sys_lstupd_dt"),
                        rs.getTimestamp("sys_delete_dt"),
                        rs.getString("sys_delete_stat"),
                        rs.getShort("qc_stat"),
                        rs.getLong("enhanced"),
                        rs.getLong("enhance_id"),
                        rs.getInt("enhance_dsrc_id"),
                        rs.getTimestamp("enhance_dt"),
                        rs.getString("usps_rectype"));
                // Every object is added after its flag is cleared, so the list keeps the query's
                // order.
                vo.dirtyFlag = false;
                list.add(vo);
            }

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return list;
    }

    /**
     * Convenience form that opens and closes its own connection.
     */
    public List selectByEntityIdAndHash(UserInfo userInfo, long pEntityId, String hash)
        throws SQLException
    {
        return selectByEntityIdAndHash(null, userInfo, pEntityId, hash);
    }

    /**
     * Like selectByEntityId, but keeps only the rows whose addr_hash equals the given hash. A null
     * hash bound to "addr_hash = ?" matches no rows under SQL comparison rules, so the result is
     * then an empty list.
     */
    public List selectByEntityIdAndHash(
        Connection pConn,
        UserInfo userInfo,
        long pEntityId,
        String hash)
        throws SQLException
    {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            // The two placeholders are bound in order: the entity id first, then the hash.
            String sql =
                "SELECT * FROM vis_entity_address WHERE entity_id = ? AND addr_hash = ? AND sys_delete_dt IS NULL ORDER BY addr1, city, state, postal_code, country";
            ps = conn.prepareStatement(sql);
            ps.setLong(1, pEntityId);
            // Bound as a parameter, so the hash text is never spliced into the SQL.
            ps.setString(2, hash);
            rs = ps.executeQuery();

            AddressVO vo;
            while (rs.next())
            {
                vo =
                    new AddressVO(
                        rs.getLong("addr_id"),
                        rs.getLong("dsrc_acct_id"),
                        rs.getString("addr_type"),
                        rs.getLong("entity_id"),
                        rs.getString("company_name"),
                        rs.getString("job_title"),
                        rs.getString("addr1"),
                        rs.getString("addr2"),
                        rs.getString("addr3"),
                        rs.getString("city"),
                        rs.getString("state"),
                        rs.getString("state_code"),
                        rs.getString("country"),
                        rs.getString("country_code"),
                        rs.getString("postal_code"),
                        rs.getString("addr_leftovrs"),
                        rs.getShort("dlv_prob"),
                        rs.getString("dpbc"),
                        rs.getString("carrier_route"),
                        rs.getString("lot_code"),
                        rs.getString("addr_stat"),
                        rs.getTimestamp("addr_stat_dt"),
                        rs.getDouble("latitude"),
                        rs.getDouble("longitude"),
                        rs.getString("addr_hash"),
                        rs.getTimestamp("valid_from_dt"),
                        rs.getTimestamp("valid_thru_dt"),
                        rs.getTimestamp("sys_create_dt"),
                        rs.getTimestamp("sys_lstupd_dt"),
                        rs.getTimestamp("sys_delete_dt"),
                        rs.getString("sys_delete_stat"),
                        rs.getShort("qc_stat"),
                        rs.getLong("enhanced"),
                        rs.getLong("enhance_id"),
                        rs.getInt("enhance_dsrc_id"),
                        rs.getTimestamp("enhance_dt"),
                        rs.getString("usps_rectype"));
                vo.dirtyFlag = false;
                list.add(vo);
            }

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return list;
    }

    /**
     * Convenience form that opens and closes its own connection.
     */
    public List selectByEntityStateList(UserInfo userInfo, List pStateList) throws SQLException
    {
        return selectByEntityStateList(null, userInfo, pStateList);
    }

    /**
     * Returns the address rows as they stood at each entity-resolution run in pStateList. Each
     * EntityResolutionEntityStateVO adds one SELECT for its data source account, filtered to its
     * run date, and the SELECTs are joined with UNION. The SQL is built in full before any
     * connection is taken, and the parameters are then bound in a second pass over the same list.
     */
    public List selectByEntityStateList(Connection pConn, UserInfo userInfo, List pStateList)
        throws SQLException
    {
        List list = new ArrayList();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        StringBuffer sql;
        // Makes sure " UNION " goes only between SELECT blocks, never before the first one.
        boolean first = true;

        try
        {
            // One SELECT block is appended for each element of pStateList, in the list's iteration
            // order.
            sql = new StringBuffer();

            // Every element must be an EntityResolutionEntityStateVO; anything else fails the cast
            // with ClassCastException before any SQL is run.
            Iterator iter = pStateList.iterator();
            while (iter.hasNext())
            {
                // store entity resolution state item
                EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO) iter.next();

                if (first == true)
                {
                    first = false;
                }
                else
                {
                    // UNION, as opposed to UNION ALL, drops identical rows, so an address that
                    // qualifies under two state entries is returned once.
                    sql.append(" UNION ");
                }
                sql.append("SELECT address.addr_id AS addr_id, ");
                sql.append("       address.dsrc_acct_id AS dsrc_acct_id, ");
                sql.append("       address.addr_type AS addr_type, ");
                sql.append("       address.entity_id AS entity_id, ");
                sql.append("       address.company_name AS company_name, ");
                sql.append("       address.job_title AS job_title, ");
                sql.append("       address.addr1 AS addr1, ");
                sql.append("       address.addr2 AS addr2, ");
                sql.append("       address.addr3 AS addr3, ");
                sql.append("       address.city AS city, ");
                sql.append("       address.state AS state, ");
                sql.append("       address.state_code AS state_code, ");
                sql.append("       address.country AS country, ");
                sql.append("       address.country_code AS country_code, ");
                sql.append("       address.postal_code AS postal_code, ");
                sql.append("       address.addr_leftovrs AS addr_leftovrs, ");
                sql.append("       address.dlv_prob AS dlv_prob, ");
                sql.append("       address.dpbc AS dpbc, ");
                sql.append("       address.carrier_route AS carrier_route, ");
                sql.append("       address.lot_code AS lot_code, ");
                sql.append("       address.addr_stat AS addr_stat, ");
                sql.append("       address.addr_stat_dt AS addr_stat_dt, ");
                sql.append("       address.latitude AS latitude, ");
                sql.append("       address.longitude AS longitude, ");
                sql.append("       address.addr_hash AS addr_hash, ");
                sql.append("       address.valid_from_dt AS valid_from_dt, ");
                sql.append("       address.valid_thru_dt AS valid_thru_dt, ");
                sql.append("       address.sys_create_dt AS sys_create_dt, ");
                sql.append("       address.sys_lstupd_dt AS sys_lstupd_dt, ");
                sql.append("       address.sys_delete_dt AS sys_delete_dt, ");
                sql.append("       address.sys_delete_stat AS sys_delete_stat, ");
                sql.append("       address.qc_stat AS qc_stat, ");
                sql.append("       address.enhanced AS enhanced, ");
                sql.append("       address.enhance_id AS enhance_id, ");
                sql.append("       address.enhance_dsrc_id AS enhance_dsrc_id, ");
                sql.append("       address.enhance_dt AS enhance_dt, ");
                sql.append("       address.usps_rectype AS usps_rectype ");
                sql.append("FROM vis_entity_address address ");
                // The account id is written into the SQL text as a literal, while the two dates
                // stay placeholders. Each block therefore adds exactly two parameters, and the
                // binding loop below depends on that.
                sql.append("WHERE dsrc_acct_id = ").append(vo.getDsrcAcctId());
                // Together with the next condition, this keeps a row only if it already existed at
                // the run date. For a run date of noon, a row created at 9:00 and deleted at 15:00
                // is kept, while a row created at 13:00, or deleted at 11:00, is not.
                sql.append(" AND sys_create_dt <= ?");
                // A row that has not been deleted, or that was deleted after the run date, still
                // counted as present at that date.
                sql.append(" AND (sys_delete_dt IS NULL OR sys_delete_dt > ?)");
            }
            // Placed after the last block, so under standard SQL it orders the whole UNION result,
            // not just the final SELECT.
            sql.append(" ORDER BY addr1, city, state, postal_code, country");

            // The connection is taken only after the SQL text is built, so an exception while
            // building it leaves nothing open.
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            // The placeholder count is twice the size of pStateList; for three state entries the
            // statement has six parameters.
            ps = conn.prepareStatement(sql.toString());

            // A fresh iterator walks the list in the same order used to build the SQL, so each
            // block's dates land on that block's own placeholders.
            iter = pStateList.iterator();

            // Runs 1, 2 for the first entry, 3, 4 for the second, and so on; after n entries it
            // stands at 2n+1.
            int parameterIndex = 1;
            while (iter.hasNext())
            {
                // store entity resolution state item
                EntityResolutionEntityStateVO vo = (EntityResolutionEntityStateVO) iter.next();

                // apply date ER was run to first and second parameter
                Timestamp erDate = new Timestamp(vo.getEr_date().getTime());

                // Both placeholders of a block get the same run date: the first compares with
                // sys_create_dt, the second with sys_delete_dt.
                ps.setTimestamp(parameterIndex++, erDate);
                ps.setTimestamp(parameterIndex++, erDate);
            }

            // All placeholders are bound by now; the mapping that follows is the same as in the
            // other select methods.
            rs = ps.executeQuery();

            AddressVO vo;
            while (rs.next())
            {
                vo =
                    new AddressVO(
                        rs.getLong("addr_id"),
                        rs.getLong("dsrc_acct_id"),
                        rs.getString("addr_type"),
                        rs.getLong("entity_id"),
                        rs.getString("company_name"),
                        rs.getString("job_title"),
                        rs.getString("addr1"),
                        rs.getString("addr2"),
                        rs.getString("addr3"),
                        rs.getString("city"),
                        rs.getString("state"),
                        rs.getString("state_code"),
                        rs.getString("country"),
                        rs.getString("country_code"),
                        rs.getString("postal_code"),
                        rs.getString("addr_leftovrs"),
                        rs.getShort("dlv_prob"),
                        rs.getString("dpbc"),
                        rs.getString("carrier_route"),
                        rs.getString("lot_code"),
                        rs.getString("addr_stat"),
                        rs.getTimestamp("addr_stat_dt"),
                        rs.getDouble("latitude"),
                        rs.getDouble("longitude"),
                        rs.getString("addr_hash"),
                        rs.getTimestamp("valid_from_dt"),
                        rs.getTimestamp("valid_thru_dt"),
                        rs.getTimestamp("sys_create_dt"),
                        rs.getTimestamp("sys_lstupd_dt"),
                        rs.getTimestamp("sys_delete_dt"),
                        rs.getString("sys_delete_stat"),
                        rs.getShort("qc_stat"),
                        rs.getLong("enhanced"),
                        rs.getLong("enhance_id"),
                        rs.getInt("enhance_dsrc_id"),
                        rs.getTimestamp("enhance_dt"),
                        rs.getString("usps_rectype"));
                vo.dirtyFlag = false;
                list.add(vo);
            }

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return list;
    }

    /**
     * Convenience form that opens and closes its own connection.
     */
    public AddressVO selectById(UserInfo userInfo, long pId) throws SQLException
    {
        return selectById(null, userInfo, pId);
    }

    /**
     * Fetches one address row by addr_id with a bound parameter and does not filter out deleted
     * rows. It returns null when nothing matches.
     */
    public AddressVO selectById(Connection pConn, UserInfo userInfo, long pId) throws SQLException
    {
        AddressVO vo = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            if (pConn == null)
            {
                conn = this.getConnection(userInfo);
            }
            else
            {
                conn = pConn;
            }
            // Unlike load, which puts the id into the SQL text, this binds the id as a parameter;
            // the column mapping is the same.
            String sql = "SELECT * FROM vis_entity_address WHERE addr_id = ?";
            ps = conn.prepareStatement(sql);
            ps.setLong(1, pId);
            rs = ps.executeQuery();

            // A loop rather than an if, so if several rows matched, each would overwrite vo and
            // the last one read would be returned.
            while (rs.next())
            {
                vo = new AddressVO(
                    rs.getLong("addr_id"),
                    rs.getLong("dsrc_acct_id"),
                    rs.getString("addr_type"),
                    rs.getLong("entity_id"),
                    rs.getString("company_name"),
                    rs.getString("job_title"),
                    rs.getString("addr1"),
                    rs.getString("addr2"),
                    rs.getString("addr3"),
                    rs.getString("city"),
                    rs.getString("state"),
                    rs.getString("state_code"),
                    rs.getString("country"),
                    rs.getString("country_code"),
                    rs.getString("postal_code"),
                    rs.getString("addr_leftovrs"),
                    rs.getShort("dlv_prob"),
                    rs.getString("dpbc"),
                    rs.getString("carrier_route"),
                    rs.getString("lot_code"),
                    rs.getString("addr_stat"),
                    rs.getTimestamp("addr_stat_dt"),
                    rs.getDouble("latitude"),
                    rs.getDouble("longitude"),
                    rs.getString("addr_hash"),
                    rs.getTimestamp("valid_from_dt"),
                    rs.getTimestamp("valid_thru_dt"),
                    rs.getTimestamp("sys_create_dt"),
                    rs.getTimestamp("sys_lstupd_dt"),
                    rs.getTimestamp("sys_delete_dt"),
                    rs.getString("sys_delete_stat"),
                    rs.getShort("qc_stat"),
                    rs.getLong("enhanced"),
                    rs.getLong("enhance_id"),
                    rs.getInt("enhance_dsrc_id"),
                    rs.getTimestamp("enhance_dt"),
                    rs.getString("usps_rectype"));
                vo.dirtyFlag = false;
            }

        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (ps != null)
                {
                    ps.close();
                }
                if (conn != null && pConn == null)
                {
                    conn.close();
                }
            }
            catch (SQLException sqle)
            {
            }
        }
        return vo;
    }

    /**
     * Delegates with a null connection; the target always throws.
     */
    public void store(UserInfo userInfo, AddressVO vo) throws SQLException
    {
        this.store(null, userInfo, vo);
    }

    /**
     * Updating addresses is not supported: this always throws SQLException with the
     * StoreNotSupported text from the resource/easVisualizer bundle.
     */
    public void store(Connection pConn, UserInfo userInfo, AddressVO vo) throws SQLException
    {
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
    }

}
