/*
 * Remote home through which clients obtain EntitySession beans; COMP_NAME serves java:comp/env
 * lookups and JNDI_NAME the global binding.
 */
package com.norvono.entity;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home of the stateless EntitySession bean.
 */
public interface EntitySessionHome extends EJBHome {
    public static final String COMP_NAME = "java:comp/env/ejb/EntitySession";
    public static final String JNDI_NAME = "com/norvono/entity/EntitySession";

    public EntitySession create() throws CreateException, RemoteException;
}
