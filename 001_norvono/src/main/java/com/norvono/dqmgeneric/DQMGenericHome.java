/*
 * Declares the remote EJB home for DQMGeneric beans, with its component-environment and global
 * JNDI names. A bean is created from a data-source name and a DQMGenericVO, and found by primary
 * key or by a data source, column name, type id and value.
 */
package com.norvono.dqmgeneric;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public interface DQMGenericHome extends EJBHome {
    public static final String COMP_NAME = "java:comp/env/ejb/DQMGeneric";
    public static final String JNDI_NAME = "com/norvono/dqmgeneric/DQMGeneric";

    public DQMGeneric findBy(String dataSource, String columnName, String typeId, String value) 
        throws EASException, ObjectNotFoundException, FinderException, RemoteException;

    public DQMGeneric create(String dataSource, DQMGenericVO vo)
        throws CreateException, EASException, RemoteException;

    public DQMGeneric findByPrimaryKey(DQMGenericPK key)
        throws EASException, ObjectNotFoundException, FinderException, RemoteException;
}
