/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * a call on a stub that has no endpoint address.
 */
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    private static final long serialVersionUID = 1L;

    public NoEndPointException() {
        super("no endpoint address is set for this port");
    }
}
