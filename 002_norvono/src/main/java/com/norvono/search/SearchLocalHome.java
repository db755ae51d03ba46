/*
 * Local (in-process) home interface for the Search entity bean, used to create a search, find one
 * by key or by id plus version, and run bulk queries that return lists or summaries of searches by
 * user or group. Its create and finder methods return SearchLocal references, and
 * processExpiredSearchs acts on expired searches as a batch. No method declares RemoteException,
 * as EJB local interfaces require.
 */
package com.norvono.search;

public interface SearchLocalHome extends javax.ejb.EJBLocalHome {

    /**
     * COMP_NAME is the java:comp/env name, resolved through the calling component's own
     * references, while JNDI_NAME is a plain name string without that prefix.
     */
    public static final String COMP_NAME="java:comp/env/ejb/SearchLocal";
    public static final String JNDI_NAME="com/norvono/search/SearchLocal";

    public com.norvono.search.SearchLocal create(java.lang.String owner, com.norvono.search.SearchInfo settings) throws javax.ejb.CreateException, com.norvono.lang.EASException;

    public com.norvono.search.SearchLocal findByPrimaryKey(com.norvono.search.SearchPK primaryKey) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException;

    /**
     * ObjectNotFoundException is a subclass of FinderException, so a catch of FinderException
     * placed first would also take the not-found case.
     */
    public com.norvono.search.SearchLocal findById(java.lang.String id, long version) throws com.norvono.lang.EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException;

    public com.norvono.search.SearchInfo loadSearchInfo(com.norvono.search.SearchPK searchId, com.norvono.security.UserInfo user) throws com.norvono.lang.EASException;

    public com.norvono.searchresult.SearchResultSummary selectAssignedSummaryByUser(java.lang.String user) throws com.norvono.lang.EASException;

    public java.util.List selectAll(java.lang.String groupName) throws com.norvono.lang.EASException;

    /**
     * This is the only select method here that also declares SQLException.
     */
    public java.util.List selectAssignedInfoByUser(java.lang.String user) throws com.norvono.lang.EASException, java.sql.SQLException;

    public java.util.List selectByUser(java.lang.String user) throws com.norvono.lang.EASException;

    public java.util.List selectUnassignedByGroup(java.lang.String grpName) throws com.norvono.lang.EASException;

    public java.util.List selectUnassignedInfoByGroup(java.lang.String grpName) throws com.norvono.lang.EASException;

    public java.util.List selectUnassignedInfoByGroup(java.lang.String group, java.lang.String labFilter, java.lang.String patientFilter, java.lang.String testFilter) throws com.norvono.lang.EASException;

    /**
     * The three overloads are told apart only by argument count (1, 4 or 7).
     */
    public java.util.List selectUnassignedInfoByGroup(java.lang.String group, java.lang.String labFilter, java.lang.String patientFilter, java.lang.String testFilter, long orgFilter, java.util.Date startDate, java.util.Date endDate) throws com.norvono.lang.EASException;

    public java.util.List selectUnassignedSummaryByGroup(java.lang.String groupName) throws com.norvono.lang.EASException;

    public java.util.List selectUnassignedSummaryByGroup(java.lang.String groupName, com.norvono.sepconflict.AlertFilterSettings settings) throws com.norvono.lang.EASException;

    /**
     * Returns nothing, so callers learn of failure only through EASException.
     */
    public void processExpiredSearchs(java.lang.String processingAgent) throws com.norvono.lang.EASException;

}
