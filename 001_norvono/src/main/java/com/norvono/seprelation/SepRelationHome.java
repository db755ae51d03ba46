package com.norvono.seprelation;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * EJB home for SepRelation beans. COMP_NAME is the lookup name inside the component environment,
 * and JNDI_NAME is the global name.
 */
public interface SepRelationHome extends EJBHome
{
	public static final String COMP_NAME = "java:comp/env/ejb/SepRelation";
	
	public static final String JNDI_NAME = "com/norvono/seprelation/SepRelation";

	/* Creates a SepRelation bean. */
	public SepRelation create(
		String dataSource,
		SepRelationVO vNewSepRelationVO)
		throws
			CreateException,
			EASException,
			RemoteException;

	/* Finds a bean by its primary key. */
	public SepRelation findByPrimaryKey(SepRelationPK primaryKey)
		throws
			EASException,
			ObjectNotFoundException,
			FinderException,
			RemoteException;

	/* Finds a bean by its relation id. */
	public SepRelation findById(
		String dataSource,
		long vSepRelationsId)
		throws
			EASException,
			ObjectNotFoundException,
			FinderException,
			RemoteException;

	/** Selects the relations that involve the given entity. */
	public List selectByEntityId(String dataSource, long vEntityId)
		throws
			EASException,
			RemoteException;
}
