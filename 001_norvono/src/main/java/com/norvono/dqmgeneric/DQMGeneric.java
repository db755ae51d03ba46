package com.norvono.dqmgeneric;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * EJB Remote Interface
 */
public interface DQMGeneric extends EJBObject {

    public DQMGenericVO getVO() throws RemoteException;

    /**
     * @return "1" (generic) or "N" (never generic)
     */
    public String getStatus() throws RemoteException;

    /** Marks the value generic, as set by a user. */
    public void alwaysGeneric() throws EASException, RemoteException;

    /** Marks the value never generic, as set by a user. */
    public void neverGeneric() throws EASException, RemoteException;
}
