/*
 * Local home for creating Entity beans within the same JVM, from an account or from a UMF
 * document, and for finding them by entity id, by name id, by the original id of a relocated
 * entity, or by EntityPK. Each lookup names its data source, either directly or inside the
 * EntityPK.
 */
package com.norvono.entity;

import com.norvono.datasourceaccount.DataSourceAccountInfo;
import com.norvono.lang.EASException;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the Entity bean (the local forms the container home bean serves).
 */
public interface EntityLocalHome extends EJBLocalHome {
    /**
     * The name to look the home up by inside a component's java:comp/env; JNDI_NAME is the global
     * binding.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/EntityLocal";
    public static final String JNDI_NAME = "com/norvono/entity/EntityLocal";

    public EntityLocal create(String dataSource, DataSourceAccountInfo accountInfo) throws CreateException, EASException;

    public EntityLocal create(String dataSource, String umf) throws CreateException, EASException;

    public EntityLocal findById(String dataSource, long entityId) throws EASException, FinderException;

    public EntityLocal findRelocatedEntityByOriginalId(String dataSource, long entityId) throws EASException, FinderException;

    public EntityLocal findByNameId(String dataSource, long nameId) throws EASException, FinderException;

    public EntityLocal findByPrimaryKey(EntityPK key) throws EASException, FinderException;
}
