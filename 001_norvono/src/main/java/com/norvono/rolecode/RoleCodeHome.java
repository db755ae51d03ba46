package com.norvono.rolecode;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * A Role Code is one of the roles that users can have.
 * <p>
 * This defines an interface for access the EJB on the client. The EJB
 * Specification states  that the following is true about Home interfaces:
 * This interface defines the create and findByPrimaryKey() methods. In the case of
 * an Entity Bean, the home should NOT define publicly accessible methods such as
 * remove() because the EJB container may cache Entity Beans for reuse. These methods
 * at the Bean level should be controling access to the database concurrently using
 * transactions.  The Bean level interface should provide a remove() method that Bean
 * clients can use to remove the Bean and delete the data from the database.  The Bean
 * level interfaceshould also provide appropriate Bean "busines methods", including
 * appropriate finder methods.<P>
 */
public interface RoleCodeHome extends EJBHome {

    /**
     * This is the name of the rolecode ejb bean &lt;ejb-name> in
     * a ejb-jar.xml descriptor.
     */
    public static final String COMP_NAME =
        "java:comp/env/ejb/RoleCode";

    /**
     * This is the JNDI name of the rolecode bean.
     */
    public static final String JNDI_NAME =
        "com/norvono/rolecode/RoleCode";

    /**
     * Finder method to find a rolecode instance by a RoleCodePK object
     * @see com.norvono.rolecode.RoleCodePK
     * @return the found instance
     * @exception ObjectNotFoundException thrown when an existing 
     * entity is not found by a finder method
     * @exception FinderException thrown when a finder method finds 
     * more than one instance
     * @exception RemoteException is thrown by the server to indicate that 
     * a remote invocation failed for some reason
     */
    public RoleCode findByPrimaryKey(RoleCodePK pk)
        throws EASException
             , ObjectNotFoundException
             , FinderException
             , RemoteException;

    /**
     * This is the only create method declared in the RoleCode
     * home interface.
     */
    public RoleCode create(String dataSource,RoleCodeVO vo)
        throws CreateException, EASException,
        RemoteException;


    /**
     * This methd is a user credentialed finder method that finds a role
     * by defining a role id  and user credentials.
     * @param dataSource the name of the data source
     * @param  role the role code primary key.
     * @return a valid role code instance.this instance is not the 
     * same reference as a Bean returned by the create method.
     * @exception ObjectNotFoundException thrown when an existing 
     * ejb is not found by a finder method.
     */
    public RoleCode findById(String dataSource, short role)
        throws EASException
             , ObjectNotFoundException
             , FinderException
             , RemoteException;

    /**
     * This method returns all role codes.
     */
    public List selectAll(String dataSource)
        throws EASException,
        RemoteException;

}
