/*
 * Serializable bean with a no-argument constructor and one getter/setter pair per field, so a bean
 * serializer can build and read it; the fields stay 0 and false until set.
 */
package com.norvono.app.webservice;

/**
 * Result of SRDWebService.loadRecord (XML type
 * urn:webservice.app.norvono.com:LoadResult).
 */
public class LoadResult implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private long entityID;
    private boolean merged;

    public LoadResult() {
    }

    public long getEntityID() {
        return entityID;
    }

    public void setEntityID(long entityID) {
        this.entityID = entityID;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }
}
