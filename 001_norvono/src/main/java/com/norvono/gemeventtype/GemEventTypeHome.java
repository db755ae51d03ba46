package com.norvono.gemeventtype;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Remote interface for home GemEventType.
 */
public interface GemEventTypeHome extends EJBHome {
    /**
     * Name of the bean reference in the component environment, for lookups made from inside a
     * component.
     */
    String COMP_NAME = "java:comp/env/ejb/GemEventType";
    /**
     * Global lookup name; the concatenation yields "com/norvono/gemeventtype/GemEventType". Beans
     * are located through either this name or COMP_NAME, so a change here must be matched by the
     * deployment that binds the name.
     */
    String JNDI_NAME = "com/norvono/gemeventtype/" + "GemEventType";

    /**
     * Returns the GemEventType having the primary key. Throws an exception if the
     * GemEventType is not found.
     *
     * @param primaryKey encapsulates the values that make up the GemEventType's unique identifier.
     * @return GemEventType a remote interface of an GemEventType EJB.
     * @throws EASException if there is a problem looking up the bean.
     * @throws ObjectNotFoundException if no object is found.
     * @throws RemoteException if there is a problem looking up the bean.
     * @throws FinderException if multiple or no beans are found for the primary key.
     */
    GemEventType findByPrimaryKey(GemEventTypePK primaryKey) throws EASException, ObjectNotFoundException,
        FinderException, RemoteException;

    /**
     * Returns the GemEventType having the following parameters. Throws an exception if the
     * GemEventType is not found.
     * @param dataSource the data source to look in
     * @param id the id of the GemEventType
     * @return GemEventType a remote interface of an GemEventType EJB.
     * @throws EASException if there is a problem looking up the bean.
     * @throws ObjectNotFoundException if no object is found.
     * @throws RemoteException if there is a problem looking up the bean.
     * @throws FinderException if multiple or no beans are found for the primary key.
     */
    GemEventType findById(String dataSource, long id)
        throws EASException, ObjectNotFoundException, FinderException, RemoteException;

    /**
     * Returns all GemEventTypeVO EJBs in the GemEventType table.
     *
     * @param dataSource the data source to look in
     * @return a List of GemEventTypeVO objects.  If no objects are found the returned List will be empty.
     * @throws EASException if there is a problem with the service.
     * @throws RemoteException if there is a problem with the service.
     */
    List selectAll(String dataSource)
        throws EASException, RemoteException;
    
    /**
     * Creates the GemEventType. Returns a GemEventType EJB. Throws an exception if the
     * GemEventType already exists.
     *
     * @param dataSource the data source to create in
     * @param vo The VO that will be stored in the database.
     * @return a remote interface of the GemEventType EJB.
     * @throws CreateException if the object can't be created.
     * @throws EASException if there is a problem looking up the bean.
     * @throws RemoteException if there is a problem looking up the bean.
     */
    GemEventType create(String dataSource, GemEventTypeVO vo)
        throws CreateException, EASException,
        RemoteException;

}
