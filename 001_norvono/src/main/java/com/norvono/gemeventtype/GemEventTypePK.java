/*
 * Identifies one GemEventType by data source name and id, with equality over both fields and a
 * null-safe name comparison.
 */
package com.norvono.gemeventtype;

import java.io.Serializable;

/**
 * Primary Key class for GemEventType.
 * 
 */
public class GemEventTypePK implements Serializable {

    private static final long serialVersionUID = 1L;
    public String dataSource;
    public long id;
    
    public GemEventTypePK() {
        this(null, -1);
    }

    public GemEventTypePK(String dataSource, long id) {
        this.dataSource = dataSource;
        this.id = id;
    }

    public boolean equals(Object obj) {

        boolean isEqual = false;

        if (obj instanceof GemEventTypePK) {
        	GemEventTypePK o = (GemEventTypePK)obj;

            isEqual = (dataSource == null ? o.dataSource == null : dataSource.equals(o.dataSource)) && id == o.id;
        }

        return isEqual;
    }

    /**
     * Hashes the concatenated text; for example, "ds1" and 7 give "ds17", and a null name gives
     * "null7". Equal keys always build the same text, so this agrees with equals.
     */
    public int hashCode() {

        StringBuffer sb = new StringBuffer();
        sb.append(dataSource).append(id);
        return sb.toString().hashCode();
    }
}
