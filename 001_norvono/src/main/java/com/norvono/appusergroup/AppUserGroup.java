/*
 * Remote view of the user-group membership bean, which exposes only its value object.
 */
package com.norvono.appusergroup;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>AppUserGroup</code>.
 */
public interface AppUserGroup extends EJBObject {

    public AppUserGroupVO getVO() throws RemoteException;
}
