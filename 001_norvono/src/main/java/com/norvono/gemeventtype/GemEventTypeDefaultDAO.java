/*
 * Reads event type rows from the gem_event_type table into GemEventTypeVO objects, and refuses
 * create, store and remove with an SQLException carrying a message from a resource bundle. Every
 * method without a Connection parameter delegates to its overload with a null connection. That
 * overload then fetches its own connection through getConnection and closes it when done, while a
 * caller-supplied connection is used and left open. load and selectAll map rows through
 * convertRowToVO. findById only tests for existence, returning the id or -1.
 */
package com.norvono.gemeventtype;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 * Default implementation for GemEventType.  This class encapsulates the interface to
 * the data storage for the GemEventType VO object.  This implements Data Access
 * Object pattern (J2EE Core Patterns).
 */
public class GemEventTypeDefaultDAO extends DAO implements GemEventTypeDAO {
    /**
     * Constructor for the class.
     */
    public GemEventTypeDefaultDAO() {

    }

    /**
     * Constructor for the class, taking in the datasource and dataSourceDescriptor.
     * @param dataSourceDescriptor The unique string descriptor for use in runtime for this datasource
     * @param dataSource  the datasource implementation.
     */
    public GemEventTypeDefaultDAO(String dataSourceDescriptor,
                           DataSource dataSource) {
        // Both values go to the DAO base class; this class keeps no fields of its own.
        super(dataSourceDescriptor, dataSource);
    }

    /**
     * {@inheritDoc}
     */
    public void create(UserInfo consumerID, GemEventTypeVO vo) throws SQLException {
        create(null, consumerID, vo);
    }
  
    /**
     * {@inheritDoc}
     */
    public void create(Connection conn, UserInfo consumerID, GemEventTypeVO vo) throws SQLException  {
        // Always fails with the text under CreateNotSupported in the resource/easVisualizer
        // bundle; if that bundle or key is missing, ResourceBundle throws MissingResourceException
        // instead.
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("CreateNotSupported"));
    }
    
    /**
     * {@inheritDoc}
     */
    public long findById(final UserInfo consumerID, long id) throws SQLException {
        return findById(null, consumerID, id);
    }

    /**
     * {@inheritDoc}
     */
    public long findById(final Connection conn, UserInfo consumerID, long id) throws SQLException {

        // This will be set to the id of the row, 
        // Or -1 if there is no matching row.
        long idResult = -1;

        Connection nonTxConnection = null;
        Statement stmt             = null;
        ResultSet rs               = null;
        try
        {
            // A null conn means this call owns its connection: it is fetched here and closed in
            // finally, whereas a supplied connection is only borrowed and left open for the
            // caller.
            if (conn == null)
                nonTxConnection = getConnection(consumerID);
            else nonTxConnection = conn;
            stmt = nonTxConnection.createStatement();

            // For example, id 42 builds SELECT event_type_id AS id FROM gem_event_type WHERE
            // event_type_id = 42; the alias lets the value be read back by the name id.
            rs = stmt.executeQuery(new StringBuffer().append("SELECT ").append(
                    "event_type_id AS id").toString()
                + " FROM gem_event_type " 
                + "WHERE event_type_id = " + id); 
            
            // Only the first row is read; with no match idResult keeps -1, so callers must read -1
            // as not found rather than as an id.
            if (rs.next())
                idResult = rs.getLong("id");
        }
        finally {

            // Closes the result set, the statement, then the connection only if it was fetched
            // here. SQLExceptions from closing are dropped so they do not replace the query's own
            // exception or result.
            try {

                if (rs != null)
                    rs.close();

                if (stmt != null)
                    stmt.close();

                if ((null != nonTxConnection) && (conn == null))
                    nonTxConnection.close();

            } catch (SQLException e) { /* Nothing to do */ }
        }

        return idResult;
    }    
    
    /**
     * Maps the current row by column name without moving the cursor. SQL NULL becomes null for
     * strings and timestamps, but 0 for EVENT_TYPE_ID and EVENT_DISPLAY_LEVEL because getLong and
     * getShort return 0. The VO is marked clean last, since its setters leave the flag at its
     * initial true.
     */
    private GemEventTypeVO convertRowToVO(ResultSet rs) throws SQLException {
        
        GemEventTypeVO vo = new GemEventTypeVO();
       
        vo.setId(rs.getLong("EVENT_TYPE_ID"));
        vo.setEventType(rs.getString("EVENT_TYPE"));
        vo.setEventTypeDesc(rs.getString("EVENT_TYPE_DESC"));
        vo.setEventCat(rs.getString("EVENT_CAT"));
        vo.setEventSubCat(rs.getString("EVENT_SUBCAT"));
        vo.setEventUom(rs.getString("EVENT_UOM"));
        vo.setRecStat(rs.getString("REC_STAT"));
        vo.setDisplayMemo1(rs.getString("DISPLAY_MEMO1"));
        vo.setDisplayMemo2(rs.getString("DISPLAY_MEMO2"));        
        vo.setSysCreateDate(rs.getTimestamp("SYS_CREATE_DT"));  
        vo.setSysLstupdDate(rs.getTimestamp("SYS_LSTUPD_DT"));  
        vo.setSysLstupdUs(rs.getString("SYS_LSTUPD_US"));  
        
        vo.setEventDisplayLevel(rs.getShort("EVENT_DISPLAY_LEVEL"));  
        
        vo.setDirtyFlag(false);
        
        return vo;
    }

    /**
     * {@inheritDoc}
     */
    public GemEventTypeVO load(UserInfo consumerID, long id) throws SQLException {
        return load(null, consumerID, id);
    }

    /**
     * {@inheritDoc}
     */
    public GemEventTypeVO load(Connection conn, UserInfo consumerID, long id) throws SQLException {

        GemEventTypeVO vo = null;

        Connection nonTxConnection = null;
        Statement stmt             = null;
        ResultSet rs               = null;

        try {
            if (conn == null)
                nonTxConnection = getConnection(consumerID);
            else nonTxConnection = conn;
            stmt = nonTxConnection.createStatement();   

            // For example, id 42 builds SELECT * FROM gem_event_type WHERE event_type_id = 42;
            // with no matching row vo stays null and null is returned.
            rs = stmt.executeQuery(new StringBuffer().append("SELECT ").append(
                                "* FROM gem_event_type ")
                            .append("WHERE event_type_id = ").append(id).toString());

            if (rs.next()) {
                // There should be only one row found, so we can ignore any others if they exist.
                vo = convertRowToVO(rs);
            }
        } finally {

            try {

                if (rs != null)
                    rs.close();

                if (stmt != null)
                    stmt.close();

                if ((null != nonTxConnection) && (conn == null))
                    nonTxConnection.close();

            } catch (SQLException ignore) { /* Nothing to do */ }
        }

        // Loading is done.
        return vo;
    }

    // A save is not supported
    /**
     * {@inheritDoc}
     */
    public void store(UserInfo consumerID, GemEventTypeVO vo) throws SQLException {
        store(null, consumerID, vo);
    }

	// A save is not supported
    /**
     * {@inheritDoc}
     */
    public void store(Connection conn, UserInfo consumerID, GemEventTypeVO vo) throws SQLException {
        // Always fails with the StoreNotSupported message, so the overload without a connection
        // fails the same way.
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("StoreNotSupported"));
    }
    
    /**
     * {@inheritDoc}
     */
    public void remove(UserInfo consumerID, long id) throws SQLException {
        remove(null, consumerID, id);
    }
    
    // A removal is not supported
    /**
     * {@inheritDoc}
     */
    public void remove(Connection conn, UserInfo consumerID, long id) throws SQLException {
        // Always fails with the RemoveNotSupported message; remove without a connection delegates
        // here and fails identically.
        throw new SQLException(ResourceBundle.getBundle("resource/easVisualizer").getString("RemoveNotSupported"));
    }    

    /**
     * {@inheritDoc}
     */
    public List selectAll(UserInfo consumerID) throws SQLException {
        return selectAll(null, consumerID);
    }

    /**
     * {@inheritDoc}
     */
    public List selectAll(Connection conn, UserInfo consumerID) throws SQLException {
        // An empty table yields an empty list, not null; each row becomes one VO, in ascending
        // event_type_id order.
        List list = new ArrayList();

        Connection nonTxConnection = null;
        Statement stmt             = null;
        ResultSet rs               = null;
        try {
            if (conn == null)
                nonTxConnection = getConnection(consumerID);
            else nonTxConnection = conn;            
            stmt = nonTxConnection.createStatement();

            rs = stmt.executeQuery( 
                    "SELECT * FROM gem_event_type " +
                    "ORDER BY event_type_id");

            while (rs.next()) {
            	list.add(convertRowToVO(rs));
            }
        } finally {

            try {

                if (rs != null)
                    rs.close();

                if (stmt != null)
                    stmt.close();

                if ((null != nonTxConnection) && (conn == null))
                    nonTxConnection.close();

            } catch (SQLException ignore) { /* Nothing to do */ }
        }

        // Loading is done.
        return list;
    }
    

 
}
