/*
 * Gives two names for finding this home: COMP_NAME in the component environment, and JNDI_NAME as
 * the direct name. create returns a remote handle to the stateless bean.
 */
package com.norvono.ldrmessagetype;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the stateless <code>LDRMessageType</code> session bean.
 */
public interface LDRMessageTypeHome extends EJBHome {

    public static final String COMP_NAME = "java:comp/env/ejb/LDRMessageType";
    public static final String JNDI_NAME = "com/norvono/ldrmessagetype/LDRMessageType";

    public LDRMessageType create() throws CreateException, RemoteException;
}
