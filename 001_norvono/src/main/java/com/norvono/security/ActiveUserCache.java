package com.norvono.security;

/**
 * Remote interface for Enterprise Bean: ActiveUserCache
 */
public interface ActiveUserCache extends javax.ejb.EJBObject {
	/**
	 * Adds (or replaces) the login of a user who logs in to the database with
	 * his own credentials.
	 */
	void addUser(UserInfo userInfo) throws java.rmi.RemoteException;
}
