/*
 * Home of the NumberType entity bean. It holds the bean's two lookup names, finders by key or by
 * data source and id, and a home method that lists all number types of a data source without
 * finding a bean first.
 */
package com.norvono.numbertype;

import com.norvono.lang.EASException;

import java.util.List;

/**
 * EJB Home Interface
 */
public interface NumberTypeHome extends javax.ejb.EJBHome {
	public static final String COMP_NAME = "java:comp/env/ejb/NumberType";
	public static final String JNDI_NAME = "com/norvono/numbertype/NumberType";

	public NumberType findByPrimaryKey(NumberTypePK key) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

	public NumberType findById(String dataSource, short numberTypeId) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

	/**
	 * @return the NumberTypeVO of every number type
	 */
	public List selectAll(String dataSource) throws EASException, java.rmi.RemoteException;
}
