package com.norvono.entity;

import com.norvono.lang.EASException;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote interface of the stateless EntitySession bean.
 */
public interface EntitySession extends EJBObject {
    /**
     * @return the EntityInfo of every entity related to the given entity
     */
    public List getRelatedEntityInfo(String dataSource, long entityId) throws EASException, RemoteException;
}
