package com.norvono.entity;

import java.io.Serializable;

/**
 * Primary key of the Entity bean: the data source and the entity id.
 */
public class EntityPK implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The data source (JNDI name) where the entity is stored. */
    public String dataSource;

    /** The entity id. */
    public long id;

    public EntityPK()
    {
        this(null, -1);
    }

    public EntityPK(String dataSource, long id)
    {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof EntityPK) {
            EntityPK pk = (EntityPK) obj;
            result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
        }
        return result;
    }

    public int hashCode()
    {
        return new StringBuffer().append(dataSource).append(id).toString().hashCode();
    }
}
