package com.norvono.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a search by resolution (EntityHome.selectByCriteria) returns: the id of the entity
 * resolution run for the search and the EntityInfo of every entity it matched.
 */
public class SearchResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    public long eRId;
    public List entityInfoList = new ArrayList();
}
