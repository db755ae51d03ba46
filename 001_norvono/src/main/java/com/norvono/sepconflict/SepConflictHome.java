/*
 * EJB home interface for the SepConflict bean: create and the two finders return the SepConflict
 * remote object, while the select methods return data objects and lists directly. Apart from
 * findByPrimaryKey, every method takes a data source name string as its first argument, and every
 * method can throw EASException and RemoteException.
 */
package com.norvono.sepconflict;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * The SepConflict Home is the entry point into the bean behavior for the Home
 * interface specification.
 */
public interface SepConflictHome extends javax.ejb.EJBHome {
/**
 * COMP_NAME is a lookup in the standard java:comp/env component namespace; JNDI_NAME is the
 * alternative name without that prefix.
 */
public static final String COMP_NAME = "java:comp/env/ejb/SepConflict";
public static final String JNDI_NAME = "com/norvono/sepconflict/SepConflict";

/**
 * Home methods take the data source name. The DAO takes UserInfo instead.
 */
public SepConflict create(String dataSource, SepConflictVO data)
		throws CreateException, EASException, RemoteException;

public SepConflict findByPrimaryKey(SepConflictPK pk)
		throws EASException, ObjectNotFoundException, FinderException, RemoteException;

public SepConflict findById(String dataSource, long id)
		throws EASException, ObjectNotFoundException, FinderException, RemoteException;

public List selectAssignedInfoByUser(String dataSource)
		throws EASException, RemoteException;

public SepConflictSummary selectAssignedSummaryByUser(String dataSource)
		throws EASException, RemoteException;

public SepConflictVO selectById(String dataSource, long id)
		throws EASException, RemoteException;

public SepConflictInfo selectInfoById(String dataSource, long id)
		throws EASException, RemoteException;

public List selectSummaryByUserId(String dataSource, String sortBy)
		throws EASException, RemoteException;

/**
 * Row limits here are int, where the matching DAO methods take a long rowsToReturn.
 */
public List selectUnassignedInfoByConflictRuleId(String dataSource, long cid, long mid, float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows)
		throws EASException, RemoteException;

public List selectUnassignedInfoByConflictRuleId(String dataSource, long cid, long mid, float weakRelScore, float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows,
							java.util.Date fromDate, java.util.Date toDate,
							String severity)
		throws EASException, RemoteException;

/**
 * The first form limits by a row count; the second takes an AlertFilterSettings placed after the
 * two flags, whereas in the DAO the settings come before them.
 */
public List selectUnassignedSummaryByGroup(String dataSource, int rows, boolean lock, boolean unassignDups)
		throws EASException, RemoteException;

public List selectUnassignedSummaryByGroup(String dataSource, boolean lock, boolean unassignDups, AlertFilterSettings filterSettings)
		throws EASException, RemoteException;
}
