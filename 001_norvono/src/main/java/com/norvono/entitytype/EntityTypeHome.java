package com.norvono.entitytype;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

/**
 * EJB home for the EntityType component. Code inside a component that declares the reference looks
 * it up under COMP_NAME; other clients use JNDI_NAME. Under the EJB finder contract, the finders
 * raise ObjectNotFoundException when nothing matches.
 */
public interface EntityTypeHome extends javax.ejb.EJBHome {
	/**
	 * The JNDI name of the component in the component (java:comp) environment.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/EntityType";

	/**
	 * The JNDI name of the EJB's home interface.
	 */
	public static final String JNDI_NAME = "com/norvono/entitytype/EntityType";

	/**
	 * 
	 * @param dataSource
	 *            String
	 * @param vo
	 *            EntityTypeVO
	 * @return EntityType
	 * @exception javax.ejb.CreateException
	 * @exception com.norvono.lang.EASException
	 */
	EntityType create(String dataSource, EntityTypeVO vo) throws javax.ejb.CreateException,
			com.norvono.lang.EASException, java.rmi.RemoteException;

	/**
	 * 
	 * @param primaryKey
	 *            EntityTypePK
	 * @return EntityType
	 * @exception com.norvono.lang.EASException
	 * @exception javax.ejb.ObjectNotFoundException
	 * @exception javax.ejb.FinderException
	 */
	EntityType findByPrimaryKey(EntityTypePK primaryKey) throws com.norvono.lang.EASException,
			javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

	/**
	 * @return com.norvono.entitytype.EntityType
	 * @param entityTypeId
	 *            long
	 * @param dataSource
	 *            java.lang.String
	 * @exception com.norvono.lang.EASException
	 * @exception javax.ejb.FinderException
	 * @exception javax.ejb.ObjectNotFoundException
	 */
	EntityType findById(String dataSource, long entityTypeId) throws com.norvono.lang.EASException,
			javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

	/**
	 * @return com.norvono.entitytype.EntityType
	 * @param entityTypeCode
	 *            java.lang.String
	 * @param dataSource
	 *            java.lang.String
	 * @exception com.norvono.lang.EASException
	 * @exception javax.ejb.FinderException
	 * @exception javax.ejb.ObjectNotFoundException
	 */
	EntityType findByCode(String dataSource, String entityTypeCode)
			throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException,
			java.rmi.RemoteException;

	void checkLogin() throws java.rmi.RemoteException;

	/**
	 * @return java.util.List
	 */
	List selectAll(String dataSource) throws EASException, RemoteException;

}
