/*
 * Locates and builds the client stub for a single SOAP port named "SRDWebService", on top of the
 * multiprotocol service base class. Callers get the stub through getSRDWebService or either
 * getPort form. The no-argument path resolves the endpoint address, preferring an override on the
 * shared service context, then hands the URL to getStub. getStub also receives the lazily loaded
 * interface class and the port namespace from a lazily built map. The WSDD port name is set
 * through the setter or setPortNamePrefix and is stamped on each stub created afterwards, while
 * getPorts and getCalls describe the same single port and its four operations.
 */
package com.norvono.app.webservice;

import javax.xml.namespace.QName;

public class SRDWebServiceEndpointLocator extends com.ibm.ws.webservices.multiprotocol.AgnosticService implements com.ibm.ws.webservices.multiprotocol.GeneratedService, com.norvono.app.webservice.SRDWebServiceEndpoint {

    // Use to get a proxy class for SRDWebService
    private final String SRDWebService_address = "http://localhost:9080/easws/services/SRDWebService";

    // The WSDD port name defaults to the port name.
    private String SRDWebServicePortName = "SRDWebService";
    /**
     * Only stubs created after a change to this field pick up the new value.
     */
    private String SRDWebServiceWSDDPortName = "SRDWebService";

    private java.util.Map port2NamespaceMap = null;
    private java.util.HashSet ports = null;

    public SRDWebServiceEndpointLocator() {
        // Same service QName that getServiceName returns, so both constructors and getPorts agree
        // on the namespace.
        super(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint"));

        context.setLocatorName("com.norvono.app.webservice.SRDWebServiceEndpointLocator");
    }

    public SRDWebServiceEndpointLocator(com.ibm.ws.webservices.multiprotocol.ServiceContext context) {
        super(context);
        this.context.setLocatorName("com.norvono.app.webservice.SRDWebServiceEndpointLocator");
    }

    public java.lang.String getSRDWebServiceAddress() {
        // A null override map and a missing key both fall back to the default address.
        if (context.getOverriddingEndpointURIs() == null) return SRDWebService_address;
        
        String endpoint = (String)context.getOverriddingEndpointURIs().get("SRDWebService");
        
        if (endpoint != null) return endpoint;
        return SRDWebService_address;
    }

    public java.lang.String getSRDWebServiceWSDDPortName() {
        return SRDWebServiceWSDDPortName;
    }

    public void setSRDWebServiceWSDDPortName(java.lang.String name) {
        SRDWebServiceWSDDPortName = name;
    }

    public com.norvono.app.webservice.SRDWebService getSRDWebService() throws javax.xml.rpc.ServiceException {
        java.net.URL url = null;
       try {
           url = new java.net.URL(getSRDWebServiceAddress());
       }
       catch (java.net.MalformedURLException e) {
           // A malformed address yields null rather than a ServiceException, so this method and
           // getPort(Class) can return a null stub.
           return null; // MalformedURLException
       }

       return getSRDWebService(url);
    }

    public com.norvono.app.webservice.SRDWebService getSRDWebService(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        com.norvono.app.webservice.SRDWebService _stub = null;
        // The interface class is loaded on first use and cached in the static field, and the port
        // namespace comes from getPort2NamespaceMap.
        _stub = (com.norvono.app.webservice.SRDWebService) getStub(SRDWebServicePortName, (String) getPort2NamespaceMap().get(SRDWebServicePortName), srdWebServiceClass == null ? (srdWebServiceClass = loadClass("com.norvono.app.webservice.SRDWebService")) : srdWebServiceClass, "com.norvono.app.webservice.SRDWebServiceSoapBindingStub",  portAddress.toString());
        // Only engine stubs carry a port name; any other stub type from getStub is returned
        // unchanged.
        if (_stub instanceof com.ibm.ws.webservices.engine.client.Stub) {
            ((com.ibm.ws.webservices.engine.client.Stub) _stub).setPortName(SRDWebServiceWSDDPortName);
        }
        return _stub;
    }

    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
       try {

            // True when the argument is SRDWebService or a subtype of it; a null argument throws
            // inside the try and is wrapped below.
            if ((srdWebServiceClass == null ? (srdWebServiceClass = loadClass("com.norvono.app.webservice.SRDWebService")) : srdWebServiceClass).isAssignableFrom(serviceEndpointInterface)) {
                return getSRDWebService();
            }
       }
       catch (java.lang.Throwable t) {
            // Any failure, including the NoClassDefFoundError from loadClass, surfaces as a
            // ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
       }

       throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));

    }

    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part is compared; the namespace and the interface argument are ignored.
        if ("SRDWebService".equals(portName.getLocalPart())) {
            return getSRDWebService();
        }

        throw new javax.xml.rpc.ServiceException();
    }

    public void setPortNamePrefix(String prefix) {
        // For example, prefix "app" gives "app/SRDWebService", while the plain port name used for
        // the stub lookup stays unchanged.
        SRDWebServiceWSDDPortName = prefix + "/" +  SRDWebServicePortName;
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("urn:webservice.app.norvono.com", "SRDWebServiceEndpoint");
    }

    /**
     * Synchronized so that concurrent first calls build a single map.
     */
    protected synchronized java.util.Map getPort2NamespaceMap() {
        if (port2NamespaceMap == null) {
            port2NamespaceMap = new java.util.HashMap();
            // This namespace is what getSRDWebService passes to getStub for the port.
            port2NamespaceMap.put("SRDWebService", "http://schemas.xmlsoap.org/wsdl/soap/");
        }
        return port2NamespaceMap;
    }

    public java.util.Iterator getPorts() {
        // Built once from the map keys, each qualified with the service namespace, so here it
        // holds one QName.
        if (ports == null) {
            ports = new java.util.HashSet();

            String nsURI = getServiceName().getNamespaceURI();
            java.util.Iterator it = getPort2NamespaceMap().keySet().iterator();
            while (it.hasNext()) {
                ports.add(com.ibm.ws.webservices.engine.utils.QNameTable.createQName(nsURI, (String) it.next()));
            }
        }

        return ports.iterator();
    }

    public javax.xml.rpc.Call[] getCalls(QName portQName) throws javax.xml.rpc.ServiceException {
        if (portQName == null) {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }

        String portName = portQName.getLocalPart();

        // Any other local part throws, with the same message as the null case.
        if (portName.equals("SRDWebService")) {
            // One Call per operation, each paired with its request element name.
            javax.xml.rpc.Call[] calls = {
                createCall(portQName, "loadRecord", "loadRecordRequest"),
                createCall(portQName, "basicQuery", "basicQueryRequest"),
                createCall(portQName, "process", "processRequest"),
                createCall(portQName, "score", "scoreRequest")
            };
            return calls;
        }
        else {
            throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
        }
    }

	// Static class init fragment
	static Class srdWebServiceClass;

	/**
	 * Wraps the checked exception in a NoClassDefFoundError with the original as its cause, so
	 * callers need no catch clause.
	 */
	static Class loadClass(String className) {
	    try { return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	    }
	}

}
