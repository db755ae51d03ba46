/*
 * Primary key of a SystemParam entity: the data source name plus the row id. Two keys are equal
 * when both fields match, a null data source matching only another null.
 */
package com.norvono.systemparam;

import java.io.Serializable;

/**
 * Primary key of a SystemParam: the data source that holds the row and the row's id.
 */
public class SystemParamPK implements Serializable {

    private static final long serialVersionUID = 1L;

    public String dataSource;

    public long id;

    public SystemParamPK() {
        // The no-argument form, with a null data source and id -1, matches no row that the finders
        // create.
        this(null, -1);
    }

    public SystemParamPK(String dataSource, long id) {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof SystemParamPK) {
            SystemParamPK pk = (SystemParamPK) obj;
            result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
        }
        return result;
    }

    public int hashCode() {
        // Builds a hash from the text of both fields; for example "ds" and 7 hash as "ds7", and a
        // null source appends "null". Keys that are equal therefore always hash alike.
        return new StringBuffer().append(dataSource).append(id).toString().hashCode();
    }
}
