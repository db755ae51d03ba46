/*
 * Key of one conflict row: a data source name and a numeric id. Two keys are equal when both
 * fields match, and a null data source matches only another null one.
 */
package com.norvono.sepconflict;

import java.io.Serializable;

/**
 * Primary key of a SepConflict: the data source that holds the row and the row's id.
 */
public class SepConflictPK implements Serializable {

    private static final long serialVersionUID = 1L;

    public String dataSource;

    public long id;

    public SepConflictPK() {
        this(null, -1);
    }

    public SepConflictPK(String dataSource, long id) {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof SepConflictPK) {
            SepConflictPK pk = (SepConflictPK) obj;
            result = (dataSource == null ? pk.dataSource == null : dataSource.equals(pk.dataSource)) && id == pk.id;
        }
        return result;
    }

    public int hashCode() {
        // Hashes the name and id joined as text, so equal keys get equal hashes; for example "DS"
        // with id 42 hashes "DS42", and a null name gives "null42".
        return new StringBuffer().append(dataSource).append(id).toString().hashCode();
    }
}
