package com.norvono.search;

import com.norvono.lang.EASException;
import com.norvono.searchresult.SearchResultSummary;
import com.norvono.security.UserInfo;
import com.norvono.sepconflict.AlertFilterSettings;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public interface SearchHome extends javax.ejb.EJBHome {
    public static final String COMP_NAME="java:comp/env/ejb/Search";
    public static final String JNDI_NAME="com/norvono/search/Search";

    public com.norvono.search.Search create(String data, 
            com.norvono.search.SearchInfo info) 
        throws java.rmi.RemoteException, 
            javax.ejb.CreateException, 
            com.norvono.lang.EASException;

    public com.norvono.search.Search findByPrimaryKey(SearchPK id) 
        throws java.rmi.RemoteException, 
            javax.ejb.FinderException, 
            javax.ejb.ObjectNotFoundException, 
            com.norvono.lang.EASException;

    public List selectAll(String str) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectByUser(String data) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public SearchResultSummary selectAssignedSummaryByUser(String data) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public com.norvono.search.Search findById(String s, 
            long id) 
        throws java.rmi.RemoteException, 
            javax.ejb.FinderException, 
            javax.ejb.ObjectNotFoundException, 
            com.norvono.lang.EASException;

    public List selectAssignedInfoByUser(String data) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException, 
            java.sql.SQLException;

    public List selectUnassignedSummaryByGroup(String group) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedSummaryByGroup(String group, 
            AlertFilterSettings settings) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedByGroup(String group) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedInfoByGroup(String group) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedInfoByGroup(String group, 
            String status, 
            String priorityCode, 
            String searchCode) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public List selectUnassignedInfoByGroup(String s, 
            String s1, 
            String s2, 
            String s3, 
            long l, 
            Date date, 
            Date date1) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;

    public com.norvono.search.SearchInfo loadSearchInfo(SearchPK id, 
            UserInfo info) throws RemoteException, EASException;

    public void processExpiredSearchs(String s) 
        throws java.rmi.RemoteException, 
            com.norvono.lang.EASException;
}
