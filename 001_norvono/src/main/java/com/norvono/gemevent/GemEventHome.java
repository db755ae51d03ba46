package com.norvono.gemevent;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * EJB Home Interface
 */
public interface GemEventHome extends javax.ejb.EJBHome {
	/**
	 * The JNDI name of the component in the component (java:comp) environment.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/GemEvent";

	/**
	 * The JNDI name of the EJB's home interface.
	 */
	public static final String JNDI_NAME = "com/norvono/gemevent/GemEvent";

	/**
	 * @return com.norvono.gemevent.GemEvent
	 * @param dataSource
	 *            java.lang.String
	 * @param vo
	 *            com.norvono.gemevent.GemEventVO
	 * @exception javax.ejb.CreateException
	 * @exception com.norvono.lang.EASException
	 */
	GemEvent create(String dataSource, GemEventVO vo) throws javax.ejb.CreateException,
			com.norvono.lang.EASException, java.rmi.RemoteException;

	/**
	 * @return com.norvono.gemevent.GemEvent
	 * @param primaryKey
	 *            com.norvono.gemevent.GemEventPK
	 * @exception com.norvono.lang.EASException
	 * @exception javax.ejb.ObjectNotFoundException
	 * @exception javax.ejb.FinderException
	 */
	GemEvent findByPrimaryKey(GemEventPK primaryKey) throws com.norvono.lang.EASException,
			javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

	/**
	 * @return com.norvono.gemevent.GemEvent
	 * @param eventId
	 *            long
	 * @param dataSource
	 *            java.lang.String
	 * @exception com.norvono.lang.EASException
	 * @exception javax.ejb.FinderException
	 * @exception javax.ejb.ObjectNotFoundException
	 * @exception java.rmi.RemoteException
	 */
	GemEvent findById(String dataSource, long eventId) throws com.norvono.lang.EASException,
			javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

	/**
	 * @return java.util.List
	 */
	List selectAll(String dataSource) throws EASException, RemoteException;
}
