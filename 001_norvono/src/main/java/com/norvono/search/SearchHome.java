/*
 * Declares the remote EJB home through which clients create, find and query Search beans. create
 * and the find methods return Search remote references. The select methods return lists or a
 * SearchResultSummary directly, without going through a bean instance. Most methods take a data
 * source name as their first argument; findByPrimaryKey and loadSearchInfo identify the search by
 * SearchPK instead. Every method can throw RemoteException and EASException.
 */
package com.norvono.search;

import com.norvono.lang.EASException;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public interface SearchHome extends javax.ejb.EJBHome {
    /**
     * Component-relative name under java:comp/env, resolvable only from a component that declares
     * the ejb/Search reference.
     */
    public static final String COMP_NAME="java:comp/env/ejb/Search";
    /**
     * Global JNDI name for the home, for lookups made without that component environment.
     */
    public static final String JNDI_NAME="com/norvono/search/Search";

    /**
     * Creates a bean from the given SearchInfo in the named data source, signalling a failed
     * creation with CreateException.
     */
    public com.norvono.search.Search create(String dataSource, 
            com.norvono.search.SearchInfo info) 
        throws java.rmi.RemoteException, 
            javax.ejb.CreateException, 
            com.norvono.lang.EASException;

    /**
     * ObjectNotFoundException is a subclass of FinderException, so callers catching
     * FinderException also catch the not-found case.
     */
    public com.norvono.search.Search findByPrimaryKey(SearchPK id) 
        throws java.rmi.RemoteException, 
            javax.ejb.FinderException, 
            javax.ejb.ObjectNotFoundException, 
            com.norvono.lang.EASException;

    public List selectAll(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectByUser(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public SearchResultSummary selectAssignedSummaryByUser(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    /**
     * Alternative finder that takes a raw numeric id plus a data source name instead of a
     * SearchPK.
     */
    public com.norvono.search.Search findById(String dataSource, 
            long id) 
        throws java.rmi.RemoteException, 
            javax.ejb.FinderException, 
            javax.ejb.ObjectNotFoundException, 
            com.norvono.lang.EASException;

    /**
     * The only select method here that also declares SQLException, so callers must handle it.
     */
    public List selectAssignedInfoByUser(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException, 
            java.sql.SQLException;

    public List selectUnassignedSummaryByGroup(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    /**
     * Same query as the single-argument overload, narrowed by the given AlertFilterSettings.
     */
    public List selectUnassignedSummaryByGroup(String dataSource, 
            AlertFilterSettings settings) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedByGroup(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedInfoByGroup(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedInfoByGroup(String dataSource, 
            String status, 
            String userText, 
            String codeDesc) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    /**
     * Adds a row cap and a from/through date range to the status, user text and code description
     * filters.
     */
    public List selectUnassignedInfoByGroup(String dataSource, 
            String status, 
            String userText, 
            String codeDesc, 
            long max, 
            Date fromDate, 
            Date throughDate) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    /**
     * Takes the caller's UserInfo rather than a data source name, and returns a SearchInfo value,
     * not a bean reference.
     */
    public com.norvono.search.SearchInfo loadSearchInfo(SearchPK id, 
            UserInfo info) throws RemoteException, EASException;

    public void processExpiredSearchs(String dataSource) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;
}
