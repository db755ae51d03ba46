/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * a failed call (a SOAP fault from the service or a transport failure).
 */
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

public class WebServicesFault extends RemoteException {

    private static final long serialVersionUID = 1L;

    public WebServicesFault(String message) {
        super(message);
    }

    public WebServicesFault(String message, Throwable cause) {
        super(message, cause);
    }

    public static WebServicesFault makeFault(Exception e) {
        return e instanceof WebServicesFault ? (WebServicesFault) e : new WebServicesFault(e.toString(), e);
    }

    /**
     * The application exception the fault carries. Only a fault the operation declares (a
     * FaultDesc) maps to one; the operations served here declare none, so there is none.
     */
    public Exception getUserException() {
        return null;
    }
}
