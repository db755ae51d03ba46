/*
 * Declares the remote home through which clients obtain Entity beans. After a lookup by one of the
 * two names below, callers either create or find an Entity remote, or call home methods that run a
 * query and return plain result objects instead of bean references. Every method except
 * findByPrimaryKey takes the data source name as its first argument, and any of them may fail
 * remotely with RemoteException.
 */
package com.norvono.entity;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

public interface EntityHome extends EJBHome {
    /**
     * Name under the java:comp/env component environment, for callers that declare an EJB
     * reference to this home.
     */
    public static final String COMP_NAME 
        = "java:comp/env/ejb/Entity";
    /**
     * Global JNDI name, used when the home is looked up directly rather than through the component
     * environment.
     */
    public static final String JNDI_NAME 
        = "com/norvono/entity/Entity";

    public com.norvono.entity.Entity create(String dataSource,
        com.norvono.datasourceaccount.DataSourceAccountInfo iDataSourceAccountVO)
        throws CreateException, com.norvono.lang.EASException, RemoteException;

    public com.norvono.entity.Entity create(String dataSource, String umf) 
        throws CreateException, com.norvono.lang.EASException, RemoteException;

    public com.norvono.entity.Entity findById(String dataSource, long iEntityId) 
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException,
        RemoteException;

    public com.norvono.entity.Entity findRelocatedEntityByOriginalId(String dataSource,
        long iEntityId) 
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException,
        RemoteException;

    public com.norvono.entity.Entity findByNameId(String dataSource, long iNameId) 
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException,
        RemoteException;

    /**
     * The only finder with no data source argument, since the key object identifies the row on its
     * own; it is also the only method that declares SQLException.
     */
    public com.norvono.entity.Entity
        findByPrimaryKey(com.norvono.entity.EntityPK iKey)
        throws com.norvono.lang.EASException, ObjectNotFoundException, FinderException,
        SQLException, RemoteException;

    /**
     * Takes the whole query as an XML string and returns the parsed result rather than Entity
     * remotes.
     */
    public QueryResult selectByEnhancedQuery(String dataSource, String iQueryXML)
        throws com.norvono.lang.EASException, RemoteException;
    
    public long getAssignedEntityIDForErId(String dataSource, long iErId)
        throws com.norvono.lang.EASException, RemoteException;
    
    public SearchResult selectByCriteria(String dataSource, SearchCriteria iSearchCriteria) 
        throws com.norvono.lang.EASException, RemoteException;
    
    public EntityInfo selectInfoByEntityResolutionIdEntityId(String dataSource, long iErId, long iEntityId)
        throws com.norvono.lang.EASException, RemoteException;

    public EntityInfo selectInfoById(String dataSource, long iEntityId)
        throws com.norvono.lang.EASException, RemoteException;

    /**
     * Declares java.lang.Exception, so callers must be ready to catch any checked exception.
     */
    public String sendUMFProc(String dataSource, String iUmfXmlString)
        throws com.norvono.lang.EASException, java.lang.Exception, RemoteException;
}
