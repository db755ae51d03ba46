package com.norvono.gemevent;

/**
 * EJB Remote Interface
 */
public interface GemEvent extends javax.ejb.EJBObject {
	/**
	 * @return com.norvono.gemevent.GemEventVO
	 * @exception java.rmi.RemoteException
	 */
	GemEventVO getVO() throws java.rmi.RemoteException;
}
