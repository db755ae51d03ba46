package com.norvono.dqmgeneric;

import java.io.Serializable;

/**
 * Primary key of the DQMGeneric bean: the data source and the column, type and value marked.
 */
public class DQMGenericPK implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The data source (JNDI name) where the mark is stored. */
    public String dataSource;
    public String columnName;
    public String typeId;
    public String value;

    public DQMGenericPK() {
        this(null, null, null, null);
    }

    public DQMGenericPK(String dataSource, String columnName, String typeId, String value) {
        this.dataSource = dataSource;
        this.columnName = columnName;
        this.typeId = typeId;
        this.value = value;
    }

    private static boolean same(String a, String b) {
        return (a == null) ? b == null : a.equals(b);
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof DQMGenericPK) {
            DQMGenericPK pk = (DQMGenericPK) obj;
            result = same(dataSource, pk.dataSource) && same(columnName, pk.columnName)
                && same(typeId, pk.typeId) && same(value, pk.value);
        }
        return result;
    }

    public int hashCode() {
        return new StringBuffer().append(dataSource).append('|').append(columnName).append('|')
            .append(typeId).append('|').append(value).toString().hashCode();
    }
}
