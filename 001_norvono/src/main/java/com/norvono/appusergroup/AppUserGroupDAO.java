package com.norvono.appusergroup;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 *  The interface for Data Access Object for the AppUserGroupVO object.<br>
 *  The JavaBeans component AppUserGroupDAO provides how application 
 *  groups and their associated users are made persistent and is used 
 *  by the AppUserGroup EJB.<br>
 *  <br> 
 *  The JavaBeans component AppUserGroupDAO that provides methods 
 *  that correspond to the data management method calls specified for 
 *  data persistence.
 */

public interface AppUserGroupDAO
{

/* ************************************************************************* */
/**
 *  Creates a entity in the database using the specified
 *  AppUserGroupVO.
 *
 *  @param  userInfo                        a UserInfo object
 *  @param source                           a AppUserGroupVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public abstract void create( UserInfo userInfo, AppUserGroupVO source )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Creates a entity in the database using the specified
 *  AppUserGroupVO.  The <code>con</code> parameter identifies 
 *  an active and open database connection.
 *
 *  @param  con                             a database connection
 *  @param  userInfo                        a UserInfo object
 *  @param source                           a AppUserGroupVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public abstract void create( Connection con, UserInfo userInfo, 
        AppUserGroupVO source )
        throws SQLException;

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

    public abstract long findById( UserInfo userInfo, long appUserGroupID )
        throws SQLException;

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

    public abstract long findById( Connection con, UserInfo userInfo, 
        long appUserGroupID )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Loads a AppUserGroupVO from the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @return                 a AppUserGroupVO or null  
 *
 *  @exception   SQLException               exception from the database
 */

    public abstract AppUserGroupVO load( UserInfo userInfo, 
        long appUserGroupID )
        throws SQLException;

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
 *  @exception   SQLException               exception from the database
 */

    public abstract AppUserGroupVO load( Connection con, UserInfo userInfo, 
        long appUserGroupID )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Removes a AppUserGroupVO from the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract void remove( UserInfo userInfo, long appUserGroupID )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Removes a AppUserGroupVO from the database.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract void remove( Connection con, UserInfo userInfo, 
        long appUserGroupID )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Selects the groups for a specific user and returns a 
 *  List of AppUserGroupVO objects.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appUser          The app_user_group app_user.
 *
 *  @return                 a List of AppUserGroupVO objects
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract List selectByUser( UserInfo userInfo, String appUser )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Selects the groups for a specific user and returns a 
 *  List of AppUserGroupVO objects.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appUser          The app_user_group app_user.
 *
 *  @return                 a List of AppUserGroupVO objects
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract List selectByUser( Connection con, UserInfo userInfo, 
        String appUser )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Selects all the users for a specific group and returns a 
 *  List of AppUserGroupVO objects.
 *
 *  @param  userInfo        a UserInfo object
 *  @param appGroup         The app_user_group app_group.
 *
 *  @return                 a List of AppUserGroupVO objects
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract List selectUsersByGroup( UserInfo userInfo, String appGroup )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Selects all the users for a specific group and returns a 
 *  List of AppUserGroupVO objects.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param appGroup         The app_user_group app_group.
 *
 *  @return                 a List of AppUserGroupVO objects
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract List selectUsersByGroup( Connection con, 
        UserInfo userInfo, String appGroup )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Selects all active groups and returns a 
 *  List of group code Strings.
 *
 *  @param  userInfo        a UserInfo object
 *
 *  @return                 a List of Strings (groups)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract List selectAllGroups( UserInfo userInfo )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Selects all active groups and returns a 
 *  List of group code Strings.  The <code>con</code> parameter 
 *  identifies an active and open database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *
 *  @return                 a List of Strings (groups)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract List selectAllGroups( Connection con, UserInfo userInfo )
        throws SQLException;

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

    public abstract long selectMaxId( UserInfo userInfo )
        throws SQLException;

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

    public abstract long selectMaxId( Connection con, UserInfo userInfo )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Stores a AppUserGroupVO to the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppUserGroupVO object
 *
 *  @exception SQLException               exception from the database
 */

    public abstract void store( UserInfo userInfo, AppUserGroupVO source )
        throws SQLException;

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

    public abstract void store( Connection con, UserInfo userInfo, 
        AppUserGroupVO source )
        throws SQLException;
}
