package com.norvono.appactivitycode;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * <p>Title: AppActivityCode.java</p>
 * <p>Description: Public interface for
 * AppActivityCodeBean, an entity bean.</p>
 */

public interface AppActivityCode extends EJBObject
{

   /**
    * Returns the bean's attribute data as a single value object.
    */
   AppActivityCodeVO getVO() throws RemoteException;

}
