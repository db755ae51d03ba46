package com.norvono.umfloadsummary;

/**
 * EJB Home Interface
 */
public interface UMFLoadSummaryHome extends javax.ejb.EJBHome {
	/**
	 * The JNDI name of the EJB's home interface.
	 */
	public static final String JNDI_NAME = "com/norvono/umfloadsummary/UMFLoadSummary";

	UMFLoadSummary create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
