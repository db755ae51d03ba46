/*
 * Remote EJB interface that returns lists of match data for a data source, looked up either by
 * entity-resolution id and entity id or by search result id.
 */
package com.norvono.noraanalyzer;

import java.rmi.RemoteException;

public interface EntityResolutionDetail extends javax.ejb.EJBObject {
	java.util.List getMatchDataByERIdEntityId(java.lang.String dataSource, long _erId, long _entityId)
    	throws com.norvono.lang.EASException, RemoteException;
	java.util.List getMatchDataBySearchResultId(String dataSource, long _searchResultId)                 
	    throws com.norvono.lang.EASException, RemoteException;
}
