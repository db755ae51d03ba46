/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * one value of a reply.
 */
package com.ibm.ws.webservices.engine.xmlsoap.ext;

public class ParamValue {

    private final Object value;

    public ParamValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
