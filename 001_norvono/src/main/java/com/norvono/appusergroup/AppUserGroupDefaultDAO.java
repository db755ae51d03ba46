package com.norvono.appusergroup;

import com.norvono.dao.DAO;
import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.DataSource;

/**
 *  The AppUserGroupDAO class provides the capability to select, 
 *  delete, etc. a AppUserGroupVO from the System of Record.
 *
 */

public class AppUserGroupDefaultDAO extends DAO 
    implements AppUserGroupDAO
{

/* ************************************************************************* */
/**
 *  Constructor for the object.
 */

    public AppUserGroupDefaultDAO() 
    {
        super();
    }

/* ************************************************************************* */
/**
 *  Constructor for the object.
 *
 * @param dataSourceName                name of data source
 * @param dataSource                    data source
 */

    public AppUserGroupDefaultDAO( String dataSourceName, 
        DataSource dataSource ) 
    {
        super(dataSourceName, dataSource);
    }

/* ************************************************************************* */
/**
 *  Creates a entity in the database using the specified
 *  AppUserGroupVO.
 *
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppUserGroupVO object
 *
 *  @exception SQLException               exception from the database
 */

    public void create( UserInfo userInfo, AppUserGroupVO source )
        throws SQLException 
    {
        // Passing null makes the full overload obtain its own connection and close it afterwards.
        create( null, userInfo, source );
    }


/* ************************************************************************* */
/**
 *  Creates a entity in the database using the specified
 *  AppUserGroupVO.  The <code>con</code> parameter identifies 
 *  an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppUserGroupVO object
 *
 *  @exception SQLException               exception from the database
 */

    public void create( Connection con, UserInfo userInfo, 
        AppUserGroupVO source )
            throws SQLException 
    {
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        PreparedStatement pstmtAdd = null;
       
        try 
        {
            // A caller's connection is used as is and left open. Only a connection obtained here
            // is closed in the finally block.
            connection = (con == null) ? getConnection(userInfo) : con;
            /*
             *  Get the next unique id.
             */
            stmt = connection.createStatement();
            // The key comes from the statement named autoSequence, looked up through
            // getSQLStatement, so its text depends on the DAO in use. The first column of the
            // first row becomes the new id.
            rs = stmt.executeQuery(getSQLStatement( "autoSequence", 
                null ) );
            if ( rs.next() ) 
            {
                // The id is written into source before the INSERT runs. If the insert then fails,
                // source keeps the new id although no row holds it.
                source.id = rs.getLong(1);
            }
            else
            {
                // A sequence query that returns no row ends the create before any INSERT. The
                // message is the UnableToGetID key of the resource/easVisualizer bundle.
                throw( new SQLException(ResourceBundle.getBundle(
                    "resource/easVisualizer").getString("UnableToGetID"     ) ) );
            }
            /*
             *  Add the entity.                  
             */
            pstmtAdd = connection.prepareStatement( 
                "INSERT INTO app_user_group " 
                + "(app_user_group_id, app_group, app_user, rec_stat, "
                + "sys_create_dt, sys_create_us) " 
                + "VALUES (?, ?, ?, ?, ?, ?)" ); 
                pstmtAdd.setLong( 1, source.id );
                pstmtAdd.setString( 2, source.group );
                pstmtAdd.setString( 3, source.user );
                pstmtAdd.setString( 4, source.status );
                // sysCreateDate must be non-null here. Unlike store, create has no NULL fallback,
                // and a null date throws NullPointerException after the id has already been taken.
                pstmtAdd.setTimestamp( 5, 
                    new Timestamp(source.sysCreateDate.getTime()) );
                pstmtAdd.setString( 6, source.sysCreateUser );
                pstmtAdd.executeUpdate();
                // Cleared only after the insert succeeds. On any failure the VO stays dirty.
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
                if (pstmtAdd != null) 
                { 
                    pstmtAdd.close(); 
                }
                // Close failures are swallowed so they cannot replace an SQLException thrown from
                // the try block.
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            }
        }
    }

/* ************************************************************************* */
/**
 *  Finds a AppUserGroupVO from the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @return                 the AppUserGroup ID or -1 (not found)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public long findById( UserInfo userInfo, long appUserGroupID )
        throws SQLException 
    {
        return( findById( null, userInfo, appUserGroupID ) );
    }

/* ************************************************************************* */
/**
 *  Find a AppUserGroupVO from the database.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @return                 the AppUserGroup ID or -1 (not found)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public long findById( Connection con, UserInfo userInfo, long appUserGroupID )
        throws SQLException 
    {
        // -1 means no row was found. On a hit, the returned value is read from the row and equals
        // appUserGroupID itself.
        long aliasID = -1;
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
            stmt = connection.createStatement();
            // The id is a long appended as digits: 42 gives "WHERE app_user_group_id = 42". No
            // quoting is involved.
            rs = stmt.executeQuery( 
                new StringBuffer()
                    .append( "SELECT app_user_group_id AS id FROM app_user_group " )
                    .append( "WHERE app_user_group_id = " )
                    .append( appUserGroupID )
                    .toString() );
            if ( rs.next() ) 
            {
                aliasID = rs.getLong("id");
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
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            }
        }
        return( aliasID );
    }

/* ************************************************************************* */
/**
 *  Loads a AppUserGroupVO from the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @return                 a AppUserGroupVO or null 
 *
 *  @exception SQLException               exception from the database
 */

    public AppUserGroupVO load( UserInfo userInfo, long appUserGroupID )
        throws SQLException 
    {
        return( load( null, userInfo, appUserGroupID ) );
    }

/* ************************************************************************* */
/**
 *  Load a AppUserGroupVO from the database.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @return                 a AppUserGroupVO or null
 *
 *  @exception SQLException               exception from the database
 */

    public AppUserGroupVO load( Connection con, UserInfo userInfo, 
        long appUserGroupID )
        throws SQLException 
    {
        AppUserGroupVO appUserGroupVO = null;
        Connection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
               
        try 
        {
            connection = 
                (con == null) ? getConnection(userInfo) : con;
            stmt = connection.createStatement();
            rs = stmt.executeQuery( 
                new StringBuffer()
                    .append( "SELECT * FROM app_user_group WHERE " )
                    .append( "app_user_group_id = " ).append( appUserGroupID )
                    .toString() );
            // Only the first row is used. When no row has this id, the method returns null.
            if( rs.next()) 
            {
                // getTimestamp keeps the time of day of the timestamp written by create.
                appUserGroupVO = new AppUserGroupVO(        
                    rs.getLong("app_user_group_id"), 
                    rs.getString("app_group"), 
                    rs.getString("app_user"), 
                    rs.getString("rec_stat"), 
                    rs.getTimestamp("sys_create_dt"), 
                    rs.getString("sys_create_us") );
                // The values match the stored row, so store skips this VO until a setter changes
                // it.
                appUserGroupVO.dirtyFlag = false;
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
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            }
        }
        return( appUserGroupVO );
    }

/* ************************************************************************* */
/**
 *  Deletes a entity in the database for the specified
 *  entity object.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public void remove( UserInfo userInfo, long appUserGroupID )
        throws SQLException 
    {
        remove( null, userInfo, appUserGroupID );
    }

/* ************************************************************************* */
/**
 *  Deletes a entity in the database for the specified
 *  entity object.  The <code>con</code> parameter identifies an active
 *  database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public void remove( Connection con, UserInfo userInfo, long appUserGroupID )
        throws SQLException 
    {
        Connection connection = null;
        Statement stmt = null;
        
        try 
        {
            connection = 
                (con == null) ? getConnection(userInfo) : con;
            stmt = connection.createStatement();
            // Deleting an id that has no row does not raise an error. The affected row count is
            // discarded.
            stmt.executeUpdate( 
                new StringBuffer()
                    .append( "DELETE FROM app_user_group" )
                    .append( " WHERE app_user_group_id" )
                    .append( " = " ).append( appUserGroupID )
                    .toString() );
        } 
        finally 
        {
            try 
            {
                if ( stmt != null ) 
                { 
                    stmt.close(); 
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
    }

/* ************************************************************************* */
/**
 *  Selects the groups for a specific user and returns a list of
 *  AppUserGroupVO objects.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUser          The app_user_group app_user.
 *
 *  @return                 a List of AppUserGroupVO objects
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public List selectByUser( UserInfo userInfo, String appUser )
        throws SQLException 
    {
        return( selectByUser( null, userInfo, appUser ) );
    }
    
/* ************************************************************************* */
/**
 *  Selects the groups for a specific user and returns a list of
 *  AppUserGroupVO objects.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appUser          The app_user_group appUser.
 *
 *  @return                 a List of AppUseGroupVOs
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public List selectByUser( Connection con, UserInfo userInfo, String appUser )
        throws SQLException 
    {
        // The method returns this empty list, never null, when the user belongs to no group.
        ArrayList list = new ArrayList();
        Connection connection = null;
        PreparedStatement pstmtSelect = null;
        ResultSet rs = null;
        
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
            pstmtSelect = connection.prepareStatement( 
                "SELECT * FROM app_user_group WHERE app_user" 
                + " = ? ORDER BY app_group" );
            pstmtSelect.setString( 1, appUser );
            rs = pstmtSelect.executeQuery();
            while( rs.next()) 
            {
                // Each row is one user-to-group pairing, so a user in three groups yields three
                // VOs, ordered by app_group.
                AppUserGroupVO appUserGroupVO = new AppUserGroupVO(        
                    rs.getLong("app_user_group_id"), 
                    rs.getString("app_group"), 
                    rs.getString("app_user"), 
                    rs.getString("rec_stat"), 
                    rs.getDate("sys_create_dt"), 
                    rs.getString("sys_create_us") );
                // Loaded VOs start clean, so a later store writes nothing unless a field has been
                // changed.
                appUserGroupVO.dirtyFlag = false;
                list.add( appUserGroupVO );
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
                if (pstmtSelect != null) 
                { 
                    pstmtSelect.close(); 
                }
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            } 
        }
        return( list );
    }

/* ************************************************************************* */
/**
 *  Selects all the users for a specific group and returns a 
 *  list of AppUserGroupVO objects.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appGroup         The app_user_group appGroup.
 *
 *  @return                 a List of AppUseGroupVOs
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public List selectUsersByGroup( UserInfo userInfo, String appGroup )
        throws SQLException 
    {
        return( selectUsersByGroup( null, userInfo, appGroup ) );
    }
    
/* ************************************************************************* */
/**
 *  Selects all the users for a specific group and returns a 
 *  list of AppUserGroupVO objects.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appGroup         The app_user_group appGroup.
 *
 *  @return                 a List of AppUseGroupVOs
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public List selectUsersByGroup( Connection con, UserInfo userInfo, 
        String appGroup )
        throws SQLException 
    {
        // The method returns this empty list, never null, when the group has no users.
        ArrayList list = new ArrayList();
        Connection connection = null;
        PreparedStatement pstmtSelect = null;
        ResultSet rs = null;
        
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
            pstmtSelect = connection.prepareStatement( 
                "SELECT * FROM app_user_group WHERE app_group" 
                + " = ? ORDER BY app_user" );
            pstmtSelect.setString( 1, appGroup );
            rs = pstmtSelect.executeQuery();
            while( rs.next()) 
            {
                // One VO per membership row, ordered by app_user.
                AppUserGroupVO appUserGroupVO = new AppUserGroupVO(        
                    rs.getLong("app_user_group_id"), 
                    rs.getString("app_group"), 
                    rs.getString("app_user"), 
                    rs.getString("rec_stat"), 
                    rs.getDate("sys_create_dt"), 
                    rs.getString("sys_create_us") );
                appUserGroupVO.dirtyFlag = false;
                list.add( appUserGroupVO );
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
                if (pstmtSelect != null) 
                { 
                    pstmtSelect.close(); 
                }
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            } 
        }
        return( list );
    }

/* ************************************************************************* */
/**
 *  Selects all active analyzer groups and returns a 
 *  list of group codes.
 *
 *  @param  userInfo        a UserInfo object
 *
 *  @return                 a List of Strings (groups)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public List selectAllGroups( UserInfo userInfo )
        throws SQLException 
    {
        return( selectAllGroups( null, userInfo ) );
    }
    
/* ************************************************************************* */
/**
 *  Selects all active analyzer groups and returns a 
 *  list of group codes.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *
 *  @return                 a List of Strings (groups)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public List selectAllGroups( Connection con, UserInfo userInfo )
        throws SQLException 
    {
        ArrayList list = new ArrayList();
        Connection connection = null;
        PreparedStatement pstmtSelect = null;
        ResultSet rs = null;
        
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
            // Reads the codes table, not app_user_group. A group with no members still appears,
            // and one whose code is not active ('A') does not. DISTINCT drops repeated codes.
            pstmtSelect = connection.prepareStatement( 
                "SELECT DISTINCT code FROM codes WHERE "
                + "code_type = 'ANALYZER_GROUP' AND rec_stat = 'A'"
                  );
            rs = pstmtSelect.executeQuery();
            while( rs.next()) 
            {
                // The list holds plain code Strings, not AppUserGroupVO objects.
                list.add( rs.getString("code") );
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
                if (pstmtSelect != null) 
                { 
                    pstmtSelect.close(); 
                }
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            } 
        }
        return( list );
    }

/* ************************************************************************* */
/**
 *  Selects the maximum id of all entities.
 *
 *  @param  userInfo        a UserInfo object
 *
 *  @return                 the maximum id
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public long selectMaxId( UserInfo userInfo )
        throws SQLException 
    {
        return( selectMaxId( null, userInfo ) );
    }
    
/* ************************************************************************* */
/**
 *  Selects the maximum id of all entities.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *
 *  @return                 the maximum id
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public long selectMaxId( Connection con, UserInfo userInfo )
        throws SQLException 
    {
        // -1 is returned only if the query yields no row. MAX over an empty table returns one row
        // holding NULL, which getLong reads as 0, so an empty table gives 0, not -1.
        long maxId = -1;
        Connection connection = null;
        PreparedStatement pstmtSelect = null;
        ResultSet rs = null;
        
        try 
        {
            connection = (con == null) ? getConnection(userInfo) : con;
            pstmtSelect = connection.prepareStatement( 
                "SELECT MAX(app_user_group_id) FROM app_user_group" );
            rs = pstmtSelect.executeQuery();
            if( rs.next()) 
            {
                maxId = rs.getLong(1);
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
                if (pstmtSelect != null) 
                { 
                    pstmtSelect.close(); 
                }
                if (connection != null && con == null) 
                {
                    connection.close(); 
                    connection = null;
                }
            } 
            catch (SQLException sqle) 
            {  
                // squelched 
            } 
        }
        return( maxId );
    }
    
/* ************************************************************************* */
/**
 *  Stores a AppUserGroupVO to the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppUserGroupVO object
 *
 *  @exception SQLException               exception from the database
 */

    public void store( UserInfo userInfo, AppUserGroupVO source )
        throws SQLException 
    {
        store( null, userInfo, source );
    }

/* ************************************************************************* */
/**
 *  Stores a AppUserGroupVO to the database.  The <code>con</code>
 *  parameter identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppUserGroupVO object
 *
 *  @exception SQLException               exception from the database
 */

    public void store( Connection con, UserInfo userInfo, AppUserGroupVO source )
        throws SQLException 
    {
        Connection connection = null;
        PreparedStatement pstmtStore = null;
        
        // The dirty check sits outside the try, so a clean VO returns before any connection is
        // opened.
        if (source.dirtyFlag)
        {
            try 
            {
                connection = (con == null) ? getConnection(userInfo) : con;
                /*
                 *  Store this entity.
                 */
                pstmtStore = connection.prepareStatement( 
                    "UPDATE app_user_group SET " 
                    + "app_group = ?, "
                    + "app_user = ?, "
                    + "rec_stat = ?, "
                    + "sys_create_dt = ?, "
                    + "sys_create_us = ? "
                    + "WHERE app_user_group_id = ?" );
                // app_user_group_id appears only in the WHERE clause, so store never changes a
                // row's id. The other five columns are rewritten from source.
                pstmtStore.setString( 1, source.group );
                pstmtStore.setString( 2, source.user );
                pstmtStore.setString( 3, source.status );
                if (source.sysCreateDate != null) 
                {
                    pstmtStore.setTimestamp( 4, 
                        new Timestamp(source.sysCreateDate.getTime()) );
                } 
                else
                {
                    // A null creation date is written as SQL NULL. AppSendDefaultDAO.store writes
                    // the current time instead.
                    pstmtStore.setNull( 4, Types.TIMESTAMP );
                }
                pstmtStore.setString( 5, source.sysCreateUser );  

                pstmtStore.setLong( 6, source.id );
                pstmtStore.executeUpdate();
                // The updated row count is not examined, so the flag is cleared even when no row
                // had this id.
                source.dirtyFlag = false;
            } 
            finally 
            {
                try 
                {
                    if (pstmtStore != null) 
                    { 
                        pstmtStore.close(); 
                    }
                    // A caller's connection is left open. Close failures are swallowed so they
                    // cannot replace an SQLException from the update.
                    if (connection != null && con == null) 
                    {
                        connection.close(); 
                        connection = null;
                    }
                } 
                catch (SQLException sqle) 
                {  
                    // squelched 
                }
            }
        }
    }
}
