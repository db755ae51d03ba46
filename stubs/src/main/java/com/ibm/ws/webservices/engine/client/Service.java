/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * a client-side service: the engine and the connections its port stubs call through. Calls
 * go through generated port stubs; the dynamic invocation interface (Call) is not offered.
 */
package com.ibm.ws.webservices.engine.client;

import java.net.URL;
import java.rmi.Remote;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.rpc.handler.HandlerRegistry;

public class Service implements javax.xml.rpc.Service {

    private final ClientEngine engine = new ClientEngine();

    public ClientEngine getEngine() {
        return engine;
    }

    public Connection getConnection(URL endpoint) {
        return new Connection(endpoint);
    }

    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("no port stub for " + portName);
    }

    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        throw new ServiceException("no port stub for " + serviceEndpointInterface);
    }

    public Call[] getCalls(QName portName) throws ServiceException {
        throw new ServiceException("dynamic invocation is not offered; use the port stub");
    }

    public Call createCall(QName portName) throws ServiceException {
        throw new ServiceException("dynamic invocation is not offered; use the port stub");
    }

    public Call createCall(QName portName, QName operationName) throws ServiceException {
        throw new ServiceException("dynamic invocation is not offered; use the port stub");
    }

    public Call createCall(QName portName, String operationName) throws ServiceException {
        throw new ServiceException("dynamic invocation is not offered; use the port stub");
    }

    public Call createCall() throws ServiceException {
        throw new ServiceException("dynamic invocation is not offered; use the port stub");
    }

    /**
     * The name is a fixed null in this stub, whereas a JAX-RPC Service returns its own qualified
     * name.
     */
    public QName getServiceName() {
        return null;
    }

    /**
     * An empty iterator in this stub, whereas a JAX-RPC Service lists the QNames of its ports or
     * throws ServiceException when it lacks the WSDL metadata.
     */
    public Iterator getPorts() throws ServiceException {
        return Collections.emptyList().iterator();
    }

    public URL getWSDLDocumentLocation() {
        return null;
    }

    public TypeMappingRegistry getTypeMappingRegistry() {
        throw new UnsupportedOperationException("type mappings are registered by the port stubs");
    }

    public HandlerRegistry getHandlerRegistry() {
        throw new UnsupportedOperationException("no handler chains in this engine");
    }
}
