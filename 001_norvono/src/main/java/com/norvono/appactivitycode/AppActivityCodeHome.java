/*
 * Remote home interface through which clients create AppActivityCode entity beans, find one, or
 * get lists of them. Each call except findByPrimaryKey names a data source first; create takes the
 * initial values as an AppActivityCodeVO.
 */
package com.norvono.appactivitycode;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * <p>Title: AppActivityCodeHome.java</p>
 * <p>Description: Public home interface for
 * AppActivityCodeBean, an entity bean.</p>
 */

public interface AppActivityCodeHome extends EJBHome
{

   /**
    * A java:comp/env name resolves only in the calling component's own environment, whereas
    * JNDI_NAME is a global name.
    */
   String COMP_NAME = "java:comp/env/ejb/AppActivityCode";
   String JNDI_NAME = "com/norvono/appactivitycode/AppActivityCode";

   AppActivityCode create(String dataSource, AppActivityCodeVO value)
      throws CreateException, EASException, RemoteException;

   AppActivityCode findById(String dataSource, long id)
      throws EASException, ObjectNotFoundException, FinderException, RemoteException;

   AppActivityCode findByPrimaryKey(AppActivityCodePK key)
      throws EASException, ObjectNotFoundException, FinderException, RemoteException;

   List selectAll(String dataSource) throws EASException, RemoteException;
   List selectBySourceType(String dataSource, String sourceType) throws EASException, RemoteException;

}
