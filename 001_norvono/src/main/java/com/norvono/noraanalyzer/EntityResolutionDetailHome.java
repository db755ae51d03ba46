/*
 * Declares the remote home of the EntityResolutionDetail bean: a component-scoped and a global
 * lookup name, and a no-argument create that returns its remote interface.
 */
package com.norvono.noraanalyzer;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home of the stateless EntityResolutionDetail bean (JNDI com/norvono/entity/EntityResolutionDetail).
 */
public interface EntityResolutionDetailHome extends javax.ejb.EJBHome {
	public static final String COMP_NAME = "java:comp/env/ejb/EntityResolutionDetail";
	public static final String JNDI_NAME = "com/norvono/entity/EntityResolutionDetail";

	EntityResolutionDetail create() throws CreateException, RemoteException;
}
