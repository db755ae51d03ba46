/*
 * Declares how local callers create, find and query role alerts. Every method takes the data
 * source, which SepConflictEJB uses to pick its DAOs; for create and the finders, it is also
 * stored in the returned key.
 */
package com.norvono.sepconflict;

import com.norvono.lang.EASException;

import java.util.Date;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Local home for <code>SepConflict</code>; the methods of SepConflictHome without RemoteException.
 */
public interface SepConflictLocalHome extends EJBLocalHome {

    /**
     * Name under which local callers look up this home.
     */
    public static final String JNDI_NAME = "com/norvono/sepconflict/SepConflictLocal";

    public SepConflictLocal create(String dataSource, SepConflictVO data) throws CreateException, EASException;

    public SepConflictLocal findByPrimaryKey(SepConflictPK pk)
            throws EASException, ObjectNotFoundException, FinderException;

    /**
     * Fails with ObjectNotFoundException when the DAO finds no row for the id.
     */
    public SepConflictLocal findById(String dataSource, long id)
            throws EASException, ObjectNotFoundException, FinderException;

    /**
     * Selects for the calling user, not for a user given as an argument.
     */
    public List selectAssignedInfoByUser(String dataSource) throws EASException;

    public SepConflictSummary selectAssignedSummaryByUser(String dataSource) throws EASException;

    public SepConflictVO selectById(String dataSource, long id) throws EASException;

    public SepConflictInfo selectInfoById(String dataSource, long id) throws EASException;

    public List selectSummaryByUserId(String dataSource, String sortBy) throws EASException;

    /**
     * Without dates or severity, this searches from the epoch until now with no severity filter.
     */
    public List selectUnassignedInfoByConflictRuleId(String dataSource, long cid, long mid, float weakRelScore,
            float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows)
            throws EASException;

    public List selectUnassignedInfoByConflictRuleId(String dataSource, long cid, long mid, float weakRelScore,
            float weakLikeScore, float pathStrength, String stat, long dos, String groups, int rows,
            Date fromDate, Date toDate, String severity) throws EASException;

    /**
     * Collects summaries over every alert group of the calling user.
     */
    public List selectUnassignedSummaryByGroup(String dataSource, int rows, boolean lock, boolean unassignDups)
            throws EASException;

    /**
     * Applies the filter settings to each group's query in place of a row limit.
     */
    public List selectUnassignedSummaryByGroup(String dataSource, boolean lock, boolean unassignDups,
            AlertFilterSettings filterSettings) throws EASException;
}
