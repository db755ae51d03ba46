package com.norvono.appsend;

import com.norvono.security.UserInfo;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *  The interface for Data Access Object for the AppSendVO object.<br>
 *  The JavaBeans component AppSendDAO provides how a known applets communication
 *  destination is made persistent and is used by the AppSend EJB.<br>
 *  <br> 
 *  The JavaBeans component AppSendDAO that provides methods 
 *  that correspond to the data management method calls specification for 
 *  data persistence.
 */

public interface AppSendDAO 
{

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

    public abstract void create( UserInfo userInfo, AppSendVO source )
        throws SQLException;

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

    public abstract void create( Connection con, UserInfo userInfo, 
        AppSendVO source )
        throws SQLException;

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

    public abstract AppSendVO load( UserInfo userInfo, String sourceType, 
        long sourceId )
        throws SQLException;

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

    public abstract AppSendVO load( Connection con, UserInfo userInfo, 
        String sourceType, long sourceId )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Removes the AppSendVO from the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param sourceType       The app_send source_type.
 *  @param sourceId         The app_send source_id.
 *
 *  @return                 the number of entities removed 
 *                          (zero if not found)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract int remove( UserInfo userInfo, String sourceType, 
        long sourceId )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Removes the AppSendVO from the database.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param sourceType       The app_send source_type.
 *  @param sourceId         The app_send source_id.
 *
 *  @return                 the number of entities removed 
 *                          (zero if not found)
 *
 *  @exception java.sql.SQLException exception from the database
 */

    public abstract int remove( Connection con, UserInfo userInfo, 
        String sourceType, long sourceId )
        throws SQLException;
 
/* ************************************************************************* */
/**
 *  Stores the AppSendVO to the database.
 *
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public abstract void store( UserInfo userInfo, AppSendVO source )
        throws SQLException;

/* ************************************************************************* */
/**
 *  Stores the AppSendVO to the database.  The <code>con</code> 
 *  parameter identifies an active database connection.
 *
 *  @param  con             a database connection
 *  @param  userInfo        a UserInfo object
 *  @param source           a AppSendVO object
 *
 *  @exception   SQLException               exception from the database
 */

    public abstract void store( Connection con, UserInfo userInfo, 
        AppSendVO source )
        throws SQLException;

}
