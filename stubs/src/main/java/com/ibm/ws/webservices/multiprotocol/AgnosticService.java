/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * superclass of a generated service locator. getStub makes the generated port stub for an
 * endpoint address, on this service's engine.
 */
package com.ibm.ws.webservices.multiprotocol;

import com.ibm.ws.webservices.engine.client.Service;

import java.net.URL;
import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

public abstract class AgnosticService extends Service {

    protected ServiceContext context;
    private final QName serviceName;

    protected AgnosticService(QName serviceName) {
        this.serviceName = serviceName;
        this.context = new ServiceContext();
    }

    protected AgnosticService(ServiceContext context) {
        this.serviceName = null;
        this.context = context;
    }

    public QName getServiceName() {
        return serviceName;
    }

    /** The stub class's instance for the address; its (URL, Service) constructor gets this service. */
    protected Remote getStub(String portName, String bindingNamespace, Class serviceEndpointInterface,
                             String stubClassName, String address) throws ServiceException {
        try {
            Class stubClass = Class.forName(stubClassName, true, serviceEndpointInterface.getClassLoader());
            return (Remote) stubClass.getConstructor(URL.class, javax.xml.rpc.Service.class)
                .newInstance(new URL(address), this);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new ServiceException("cannot create the stub of port " + portName, e.getCause());
        } catch (Exception e) {
            throw new ServiceException("cannot create the stub of port " + portName, e);
        }
    }

    protected Call createCall(QName portName, String operationName, String inputName) throws ServiceException {
        return createCall(portName, operationName);
    }
}
