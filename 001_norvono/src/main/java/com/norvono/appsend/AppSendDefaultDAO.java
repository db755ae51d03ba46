package com.norvono.appsend;

import com.norvono.common.CSCDate;
import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

import javax.sql.DataSource;

/**
 *  The AppSendDAO class provides the capability to make a 
 *  AppSendVO persistent in a storage service.
 */

public class AppSendDefaultDAO extends DAO 
    implements AppSendDAO 
{
    
/* ************************************************************************* */
/**
 *  Constructor for the AppSendDefaultDAO object.
 */

    public AppSendDefaultDAO() 
    {
        super();
    }
    
/* ************************************************************************* */
/**
 *  Constructor for the AppSendDAO object.
 *
 * @param dataSourceName                name of data source
 * @param dataSource                    data source
 */

    public AppSendDefaultDAO( String dataSourceName, DataSource dataSource ) 
    {
        super(dataSourceName, dataSource);
    }

/* ************************************************************************* */
/**
 *  Creates a entity in the database using the specified
 *  AppSendVO.
 *
 *  @param  userInfo                        a UserInfo object
 *  @param source                           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public void create( UserInfo userInfo, AppSendVO source )
        throws SQLException 
    {
        // Passing null makes the full overload obtain its own connection and close it when done.
        create( null, userInfo, source );
    }

/* ************************************************************************* */
/**
 *  Creates a entity in the database using the specified
 *  AppSendVO.  The <code>con</code> parameter identifies 
 *  an active and open database connection.
 *
 *  @param  con                             a database connection
 *  @param  userInfo                        a UserInfo object
 *  @param source                           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public void create( Connection con, UserInfo userInfo, AppSendVO source )
        throws SQLException 
    {
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtInsert = null;
   
        try 
        {
            // A connection supplied by the caller is used as is and is never closed here. Only one
            // obtained from getConnection is closed in the finally block.
            connection = (con == null) ? getConnection(userInfo) : con;
            // On insert, sys_create_dt is always the current time. Any date already held in source
            // is ignored.
            CSCDate dateCreate = new CSCDate(new java.util.Date());
            /*
             *  Create the entity.                  
             */
            pstmtInsert = connection.prepareStatement( 
                "INSERT INTO app_send " 
                + "(source_type, source_id, send_group, sys_create_dt) "
                + "VALUES (?, ?, ?, ?)" ); 
            pstmtInsert.setString( 1, source.getSourceType() );
            pstmtInsert.setLong( 2, source.getSourceId() );
            pstmtInsert.setString( 3, source.getSendGroup() );
            pstmtInsert.setTimestamp( 4, new Timestamp(dateCreate.getTime()) );
            pstmtInsert.executeUpdate();
            // Cleared only after executeUpdate returns. If the insert throws, the VO stays dirty.
            source.dirtyFlag = false;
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
                if (pstmtInsert != null) 
                {
                    pstmtInsert.close();
                }
                // The con == null test leaves a caller's connection open so the caller can go on
                // using it. Close failures are swallowed so they cannot replace an SQLException
                // already thrown from the try block.
                if (connection != null && con == null) 
                {
                    connection.close();
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {
                //  squelched
            }
        }
    }

/* ************************************************************************* */
/**
 *  Loads a AppSendVO from the database.
 *
 *  @param  userInfo                        a UserInfo object
 *  @param sourceType                       The app_send source_type.
 *  @param sourceId                         The app_send source_id.
 *
 *  @return                                 a AppSendVO or null
 *
 *  @exception   SQLException               exception from the database
 */

    public AppSendVO load( UserInfo userInfo, String sourceType, 
        long sourceId )
        throws SQLException 
    {
        // A null connection makes the overload open and close its own.
        return( load( null, userInfo, sourceType, sourceId ) );
    }

/* ************************************************************************* */
/**
 *  Loads a AppSendVO from the database.  The <code>con</code> parameter
 *  identifies an active and open database connection.
 *
 *  @param  con                             a database connection
 *  @param  userInfo                        a UserInfo object
 *  @param sourceType                       The app_send source_type.
 *  @param sourceId                         The app_send source_id.
 *
 *  @return                                 a AppSendVO or null
 *
 *  @exception   SQLException               exception from the database
 */

    public AppSendVO load( Connection con, UserInfo userInfo, 
        String sourceType, long sourceId )
        throws SQLException 
    {
        AppSendVO appSendVO = null;
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtLoad = null;
               
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
            /*
             *  Load the entity.                  
             */
            pstmtLoad = 
                connection.prepareStatement( 
                "SELECT * FROM app_send WHERE " 
                +   "source_id = ? AND source_type = ?" );
            // Parameter 1 is source_id and parameter 2 is source_type, the reverse of the DELETE
            // and UPDATE statements. Keep these setters in step with the SQL text.
            pstmtLoad.setLong( 1, sourceId );
            pstmtLoad.setString( 2, sourceType );
            rs = pstmtLoad.executeQuery();
            // Only the first matching row is read. When nothing matches, the method returns null.
            if( rs.next()) 
            {
                // getTimestamp keeps the time of day, matching the timestamp that create writes.
                appSendVO = new AppSendVO(        
                    rs.getString("source_type"), 
                    rs.getLong("source_id"), 
                    rs.getString("send_group"), 
                    rs.getTimestamp("sys_create_dt") );
                // The values match the row just read, so the VO starts clean and store skips it
                // until a setter runs.
                appSendVO.dirtyFlag = false;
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
                if (pstmtLoad != null) 
                {
                    pstmtLoad.close();
                }
                if (connection != null && con == null) 
                {
                    connection.close();
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {
                //  squelched
            }
        }
        return( appSendVO );
    }

/* ************************************************************************* */
/**
 *  Deletes the a entity in the database for the specified
 *  entity object.
 *
 *  @param  userInfo        a UserInfo object
 *  @param sourceType       The app_send source_type.
 *  @param sourceId         The app_send source_id.
 *
 *  @return                 the number of entities deleted 
 *                          (zero if not found) 
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public int remove( UserInfo userInfo, String sourceType, long sourceId )
        throws SQLException 
    {
        return( remove( null, userInfo, sourceType, sourceId ) );
    }

/* ************************************************************************* */
/**
 *  Deletes the a entity in the database for the specified
 *  entity object.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param sourceType       The app_send source_type.
 *  @param sourceId         The app_send source_id.
 *
 *  @return                 the number of entities deleted 
 *                          (zero if not found) 
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public int remove( Connection con, UserInfo userInfo, 
        String sourceType, long sourceId )
        throws SQLException 
    {
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtRemove = null;
        // The -1 start value never reaches a caller. A failed delete throws, and a completed one
        // overwrites the value with the row count, which is 0 when nothing matched.
        int numDeleted = -1;
        
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
                            
            /*
             *  Delete the entity.                  
             */
            pstmtRemove = connection.prepareStatement( 
                "DELETE FROM app_send WHERE " 
                +   "source_type = ? AND source_id = ?" );
            pstmtRemove.setString( 1, sourceType );
            pstmtRemove.setLong( 2, sourceId );
            numDeleted = pstmtRemove.executeUpdate();
        } 
        finally 
        {
            try 
            {
                if ( rs != null ) 
                {
                    rs.close(); 
                }
                if ( stmt != null ) 
                {
                    stmt.close();  
                }
                if ( pstmtRemove != null ) 
                {
                    pstmtRemove.close();  
                }
                if ( connection != null && con == null ) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch ( SQLException sqle ) 
            {  
                // squelched 
            }
        }
        return( numDeleted );
    }

/* ************************************************************************* */
/**
 *  Updates the a entity in the database using the specified
 *  AppSendVO.
 *
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public void store( UserInfo userInfo, AppSendVO source )
        throws SQLException 
    {
        store( null, userInfo, source );
    }

/* ************************************************************************* */
/**
 *  Updates the a entity in the database using the specified
 *  AppSendVO.  The <code>con</code> parameter identifies an active 
 *  database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public void store( Connection con, UserInfo userInfo, AppSendVO source )
        throws SQLException 
    {
        Connection connection = null;
        PreparedStatement pstmtStore = null;
      
        try 
        {
            // A clean VO is skipped before any connection is opened, so storing an unchanged
            // object makes no database call.
            if ( source.dirtyFlag )
            {    
                connection = (con == null) ? getConnection(userInfo) : con;

                /*
                 *  Store this entity.
                 */
                pstmtStore = connection.prepareStatement( 
                    "UPDATE app_send SET " 
                    + "source_type = ?, "
                    + "source_id = ?, "
                    + "send_group = ?, "
                    + "sys_create_dt = ? "
                    + "WHERE source_type = ? AND "
                    + "source_id = ?"
                    );
                // The key columns appear in the SET list, but parameters 5 and 6 bind the same
                // current values in the WHERE clause. So this UPDATE never moves a row to a new
                // key. After setSourceType or setSourceId, the row is looked up by the new key and
                // the old row is left as it was.
                pstmtStore.setString( 1, source.sourceType );
                pstmtStore.setLong( 2, source.sourceID );
                pstmtStore.setString( 3, source.sendGroup );
                // A null creation date is written as the current time rather than as NULL.
                // AppUserGroupDefaultDAO.store writes NULL instead.
                if ( source.sysCreateDate != null )
                {
                    pstmtStore.setTimestamp( 4, 
                        new Timestamp(source.sysCreateDate.getTime()) );
                }
                else
                {
                    CSCDate dateCreate = new CSCDate(new java.util.Date());
                    pstmtStore.setTimestamp( 4, 
                        new Timestamp(dateCreate.getTime()) );
                }
                pstmtStore.setString( 5, source.sourceType );
                pstmtStore.setLong( 6, source.sourceID );
                // The updated row count is not examined, so the flag below is cleared even when no
                // row matched.
                pstmtStore.executeUpdate();
                source.dirtyFlag = false;
            }
        } 
        finally 
        {
            try 
            {
                if (pstmtStore != null) 
                { 
                    pstmtStore.close(); 
                }
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch ( SQLException sqle ) 
            {  
                // squelched 
            }
        }
    }

}
