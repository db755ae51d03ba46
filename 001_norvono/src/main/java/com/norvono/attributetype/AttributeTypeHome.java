/*
 * Remote EJB home for attribute type entities, looked up by the names below: it creates an entity
 * from a value object, finds one by primary key or by data source and numeric id, and returns a
 * list or a map for a data source.
 */
package com.norvono.attributetype;

import com.norvono.lang.EASException;

import java.util.List;

public interface AttributeTypeHome extends javax.ejb.EJBHome {
    /**
     * COMP_NAME is the java:comp/env reference name, and JNDI_NAME is the global binding.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/AttributeType";
    public static final String JNDI_NAME = "com/norvono/attributetype/AttributeType";

    public AttributeType create(String dataSource, AttributeTypeVO attributetypeVO) throws javax.ejb.CreateException, EASException, java.rmi.RemoteException;

    public AttributeType findByPrimaryKey(AttributeTypePK attributetypePK) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

    public AttributeType findById(String dataSource, long attributeTypeId) throws EASException, javax.ejb.ObjectNotFoundException, javax.ejb.FinderException, java.rmi.RemoteException;

    public java.util.Map getIdMap(String dataSource, boolean includeHidden) throws EASException, java.rmi.RemoteException;

    public List selectAll(String dataSource) throws EASException, java.rmi.RemoteException;
}
