package com.norvono.app.webservice;

/**
 * Service interface of the SRD web service; SRDWebServiceEndpointLocator
 * implements it.
 */
public interface SRDWebServiceEndpoint extends javax.xml.rpc.Service {

    public String getSRDWebServiceAddress();

    public SRDWebService getSRDWebService() throws javax.xml.rpc.ServiceException;

    public SRDWebService getSRDWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
