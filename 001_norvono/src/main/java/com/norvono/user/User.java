package com.norvono.user;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>User</code>.
 */
public interface User extends EJBObject {

    public UserVO getVO() throws RemoteException;

    /**
     * Stores the password and preferences of the value object.
     */
    public void setVO(UserVO vo) throws RemoteException;
}
