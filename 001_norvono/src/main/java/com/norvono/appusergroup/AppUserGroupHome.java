package com.norvono.appusergroup;

import com.norvono.dao.DAOException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The Applications User Groups home interface.
 *
 */
 
public interface AppUserGroupHome extends EJBHome 
{

/* ************************************************************************* */
/**
 * Component environment name of the bean.
 */

    public static final String COMP_NAME = "java:comp/env/ejb/AppUserGroup";

/* ************************************************************************* */
/**
 * JNDI name of the published EJB.
 */

    public static final String JNDI_NAME = "com/norvono/appusergroup/AppUserGroup";

/* ************************************************************************* */
/**
 *  Creates an application user group by 
 *  using the supplied AppUserGroupVO object.
 *
 *  @param dataSource                      the name of the data source
 *  @param source                           The AppUserGroupVO object to create.
 *
 *  @return                 the application user group remote entity reference
 *  @exception   SQLException               exception from the database
 *  @exception   DAOException               exception from the EJB bean
 *  @exception   CreateException            exception from the EJB bean
 *  @exception   java.rmi.RemoteException   exception from network invocation
 */

    public AppUserGroup create( String dataSource, AppUserGroupVO source )
        throws CreateException, DAOException, SQLException, RemoteException;

/* ************************************************************************* */
/**
 *  Finds an application user group by 
 *  using the supplied primary key.
 *
 *  @param pk               the AppUserGroup primary key object
 *  @return                 the found AppUserGroup remote entity 
 *                          reference object
 *
 *  @exception javax.ejb.FinderException 
 *                          exception if there is an application 
 *                          error encountered by the implementation of the
 *                          finder method
 *  @exception javax.ejb.ObjectNotFoundException 
 *                          exception if an entity bean is not found
 *  @exception   SQLException               DB errors
 *  @exception   DAOException               exception from the EJB bean
 *  @exception   java.rmi.RemoteException   exception from network invocation
 */

    public AppUserGroup findByPrimaryKey( AppUserGroupPK pk )
        throws ObjectNotFoundException, DAOException, FinderException, 
            SQLException, RemoteException;

    
/* ************************************************************************* */
/**
 *  Finds an application user group by its id.
 *
 *  @param dataSource      the name of the data source
 *  @param appUserGroupID   The app_user_group app_user_group_id.
 *
 *  @return                 The found AppUserGroup
 *
 *  @exception javax.ejb.ObjectNotFoundException 
 *                          exception if an entity bean is not found
 *  @exception javax.ejb.FinderException 
 *                          exception if there is an application error 
 *                          encountered by the implementation of the
 *                          finder method
 *  @exception   DAOException               exception from the EJB bean
 *  @exception   SQLException               exception from the database
 *  @exception java.rmi.RemoteException   exception from network invocation
 */

    public AppUserGroup findById( String dataSource, long appUserGroupID )
        throws ObjectNotFoundException, DAOException, FinderException, 
            SQLException, RemoteException;

/* ************************************************************************* */
/**
 *  Checks the login.
 *  
 *  @exception java.rmi.RemoteException   exception from network invocation
 */

    public void checkLogin() throws RemoteException;

/* ************************************************************************* */
/**
 * Selects the groups for a user.
 *
 * @param dataSource       the name of the data source
 * @param appUser           String app_user to match
 *
 * @return                  List of AppUserGroupVOs
 *
 * @exception DAOException  exception not handled by the EJB implementation
 * @exception SQLException  exception thrown due to database exceptions
 * @exception java.rmi.RemoteException   exception from network invocation
 */

    public List selectByUser( String dataSource, String appUser )
        throws DAOException, SQLException, RemoteException;

/* ************************************************************************* */
/**
 *  Selects all the users for a specific group and returns a 
 *  List of AppUserGroupVOs.
 *
 * @param dataSource   the name of the data source
 * @param appGroup      String group for which to search
 *
 *  @return             a List of AppUserGroupVOs
 *
 * @exception DAOException  exception not handled by the EJB implementation
 * @exception SQLException  exception thrown due to database exceptions
 * @exception java.rmi.RemoteException   exception from network invocation
 */

    public List selectUsersByGroup( String dataSource, String appGroup )
        throws DAOException, SQLException, RemoteException;

/* ************************************************************************* */
/**
 *  Selects all the application groups.
 *
 * @param dataSource   the name of the data source
 *
 * @return              a List of Strings (groups)
 *
 * @exception DAOException exception not handled by the EJB implementation
 * @exception SQLException exception thrown due to database exceptions
 * @exception java.rmi.RemoteException   exception from network invocation
 */

    public List selectAllGroups( String dataSource )
        throws DAOException, SQLException, RemoteException;

}
