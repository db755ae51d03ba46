/*
 * Identifies a RoleCode row by its data source and short id. Equality and hashing both use the two
 * parts, and a null data source matches only another null.
 */
package com.norvono.rolecode;

import java.io.Serializable;

/**
 * Primary key of a RoleCode: the data source that holds the row and the row's id.
 */
public class RoleCodePK implements Serializable {

    private static final long serialVersionUID = 1L;

    public String dataSource;

    public short id;

    public RoleCodePK() {
        this(null, (short) -1);
    }

    public RoleCodePK(String dataSource, short id) {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof RoleCodePK) {
            RoleCodePK pk = (RoleCodePK) obj;
            result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
        }
        return result;
    }

    public int hashCode() {
        // Hashes the joined text, so ("ds", 7) hashes as "ds7"; a null data source appends "null",
        // so equal keys still get equal hashes.
        return new StringBuffer().append(dataSource).append(id).toString().hashCode();
    }
}
