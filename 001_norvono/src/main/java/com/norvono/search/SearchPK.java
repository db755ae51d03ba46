package com.norvono.search;

import java.io.Serializable;

/**
 * Primary key of the Search bean: the data source and the search id.
 */
public class SearchPK implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The data source (JNDI name) where the search is stored. */
    public String dataSource;

    /** The search id. */
    public long id;

    public SearchPK()
    {
        this(null, -1);
    }

    public SearchPK(String dataSource, long id)
    {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof SearchPK) {
            SearchPK pk = (SearchPK) obj;
            result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
        }
        return result;
    }

    public int hashCode()
    {
        return new StringBuffer().append(dataSource).append(id).toString().hashCode();
    }
}
