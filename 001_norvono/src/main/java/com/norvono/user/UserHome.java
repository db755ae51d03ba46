package com.norvono.user;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Remote home for the User bean, so every method also declares RemoteException.
 */
public interface UserHome extends javax.ejb.EJBHome{

    /**
     * Creates an instance of the User.
     *
     * @param dataSource        the name of the data source
     * @param vo          // value object containing user data.
     * @return            // the created User object.
     * @exception         // CreateException if unable to create User
     * @exception         // EASException if internal error occurs.
     **/
    public abstract User create(String dataSource, UserVO vo) throws CreateException, EASException, RemoteException;

    /**
     * Gets the User for primary key specified.
     *
     * @param pk          // contains primary key
     * @return            // the User object
     * @exception         // EASException if internal error occurs.
     * @exception         // ObjectNotFoundException if unable to find the User.
     **/
    public abstract User findByPrimaryKey(UserPK pk) throws EASException, ObjectNotFoundException, FinderException, RemoteException;

    /**
     * Gets the User for user id.
     *
     * @param dataSource  the name of the data source
     * @param userId         // user id of the User
     * @return            // the User object
     * @exception         // EASException if internal error occurs.
     * @exception         // ObjectNotFoundException if unable to find the User.
     **/
    public abstract User findById(String dataSource, long userId) throws EASException, ObjectNotFoundException, FinderException, RemoteException;

    /**
     * Gets the User for user name and password.
     *
     * @param dataSource  the name of the data source
     * @param userName      // user name for the User
     * @param password     // password for the User
     * @return            // the User object
     * @exception         // FinderException if unable to find the User.
     **/
    public abstract User findByNameAndPassword(String dataSource, String userName, String password) throws EASException, ObjectNotFoundException, FinderException, RemoteException;

    /**
     * Simple checks to make sure the user has an established connection to the
     * GemEventSituation server.
     **/
    public abstract void checkLogin() throws RemoteException;

    /**
     * Gets the list of user for the company name.
     *
     * @param dataSource  the name of the data source
     * @return            // List of user value objects
     * @exception         // EASException if internal error occurs.
     **/
    public abstract List selectAll(String dataSource) throws EASException, RemoteException;

    /**
     * Resolved relative to a component's java:comp/env environment, so it only works inside a
     * component that declares an ejb/User reference.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/User";
    /**
     * Name without the java:comp/env prefix, so it does not depend on a component's declared
     * references.
     */
    public static final String JNDI_NAME = "com/norvono/user/User";

}
