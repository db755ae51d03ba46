package com.norvono.security;

/**
 * EJB Home Interface
 */
public interface ActiveUserCacheHome extends javax.ejb.EJBHome {
	/**
	 * The JNDI name of the EJB's home interface.
	 */
	public static final String JNDI_NAME = "com/norvono/security/ActiveUserCache";

	ActiveUserCache create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
