/*
 * Remote view of one system parameter entity, read as a value object.
 */
package com.norvono.systemparam;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>SystemParam</code>.
 */
public interface SystemParam extends EJBObject {

    public SystemParamVO getVO() throws RemoteException;
}
