/*
 * Remote view of an entity type bean, whose getVO returns the loaded entity_type row.
 */
package com.norvono.entitytype;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for <code>EntityType</code>.
 */
public interface EntityType extends EJBObject {

    public EntityTypeVO getVO() throws RemoteException;
}
