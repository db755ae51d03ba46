package com.norvono.entity;

import com.norvono.lang.EASException;

import java.util.List;

import javax.ejb.EJBLocalObject;

/**
 * Local interface of the stateless EntitySession bean.
 */
public interface EntitySessionLocal extends EJBLocalObject {
    public List getRelatedEntityInfo(String dataSource, long entityId) throws EASException;
}
