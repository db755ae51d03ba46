package com.norvono.systemparam;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * <p>This interface is used by client side containers to create, retrieve and
 * list the SystemParam objects from the database, and which are represented by instances of the
 * {@link SystemParam} interface.</p>
 * <p><b>The primary role</b> of this interface is to provide a list of public methods which are
 * generated at server side by the container, which allow client containers to interact with beans
 * developed by the application programmers. So, it works as a frontier between client and server
 * sides from the EJB point of view.</p>
 * 
 * @see		com.norvono.systemparam.SystemParam
 *
 */
public interface SystemParamHome extends javax.ejb.EJBHome {

    /**
     * Name in the component's own java:comp/env naming context; it resolves only inside a
     * component that declares this EJB reference.
     */
    String COMP_NAME = "java:comp/env/ejb/SystemParam";
    /**
     * Global JNDI name, used where no component environment entry exists. A changed deployment
     * binding must be matched here, or lookups through this name fail.
     */
    String JNDI_NAME = "com/norvono/systemparam/SystemParam";

    /**
     * Creates a persistent SystemParam entity in the database.
     * @param dataSource  the name of the data source
     * @param vo        An instance of the SystemParamVO for creating the bean.
     */
    public SystemParam create(java.lang.String dataSource, SystemParamVO vo)
           throws java.rmi.RemoteException, javax.ejb.CreateException, com.norvono.lang.EASException;

    /**
     * Finds a persistent SystemParam entity in the database.
     *
     * @param paukey	The primary key.
     */
    public SystemParam findByPrimaryKey(SystemParamPK paukey)
        throws EASException, ObjectNotFoundException, FinderException, RemoteException;

    /**
     * Finds a collection of SystemParam Entities in the database.
     *
     * @param dataSource	the name of the data source
     *
     * @return				The output list.
     */
    public List selectAll(String dataSource) throws com.norvono.lang.EASException, java.rmi.RemoteException;

    /**
     * Validates if the login has or not access to the system.
     */
    public void checkLogin() throws java.rmi.RemoteException;

    /**
     * <p>Finds an persistent SystemParam Entity in the database.</p>
     *
     * @param dataSource        the name of the data source
     * @param subId     A long value with the sub ID of the system parameter.
     * 
     * @return			The system parameter with the specified primary key.
     */
    public SystemParam findById(String dataSource, long subId) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

    /**
     * <p>Finds a system parameter by its group, code and sub code.</p>
     *
     * @param dataSource      The name of the data source.
     * @param group       A String object with the group.
     * @param code    A String object with the code.
     * 
     * @return The system parameter with the specified group and code.
     */
    public SystemParam findByGroupAndCode(String dataSource, String group, String code) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;
}
