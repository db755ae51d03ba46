/*
 * Identifies an attribute type by data source name and id, with equality and hashing that agree,
 * so it can serve as a bean key.
 */
package com.norvono.attributetype;

import java.io.Serializable;

/**
 * Primary key of a AttributeType: the data source that holds the row and the row's id.
 */
public class AttributeTypePK implements Serializable {

    private static final long serialVersionUID = 1L;

    public String dataSource;

    public long id;

    public AttributeTypePK() {
        // The default key has no data source and id -1.
        this(null, -1);
    }

    public AttributeTypePK(String dataSource, long id) {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof AttributeTypePK) {
            AttributeTypePK pk = (AttributeTypePK) obj;
            // A null data source equals only another null data source.
            result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
        }
        return result;
    }

    public int hashCode() {
        // Hashes the concatenated text: "main" and 7 give "main7". Equal keys give equal text and
        // so equal hashes; a null data source appends "null".
        return new StringBuffer().append(dataSource).append(id).toString().hashCode();
    }
}
