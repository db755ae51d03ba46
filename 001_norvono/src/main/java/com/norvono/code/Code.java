/*
 * Remote view of a code bean; its state is read as one CodeVO.
 */
package com.norvono.code;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>Code</code>.
 */
public interface Code extends EJBObject {

    public CodeVO getVO() throws RemoteException;
}
