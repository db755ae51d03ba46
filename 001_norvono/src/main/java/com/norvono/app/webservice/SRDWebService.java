package com.norvono.app.webservice;

/**
 * Port (service endpoint interface) of the SRD web service of the resolution
 * engine: each operation takes and returns UMF XML text.
 */
public interface SRDWebService extends java.rmi.Remote {

    /**
     * Loads one UMF_ENTITY record; returns the id of the entity it resolved
     * to and whether it merged into an existing entity.
     */
    public LoadResult loadRecord(String umfEntity) throws java.rmi.RemoteException;

    public String basicQuery(String umfSearch) throws java.rmi.RemoteException;

    /**
     * Runs a UMF request (UMF_PROC, SOA_NEXT_IDENTITY_VALUE_REQUEST, ...).
     */
    public String process(String umfRequest) throws java.rmi.RemoteException;

    public String score(String scoreDefinition) throws java.rmi.RemoteException;
}
