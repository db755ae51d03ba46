/*
 * Remote view of a role code entity that exposes only its value object.
 */
package com.norvono.rolecode;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>RoleCode</code>.
 */
public interface RoleCode extends EJBObject {

    public RoleCodeVO getVO() throws RemoteException;
}
