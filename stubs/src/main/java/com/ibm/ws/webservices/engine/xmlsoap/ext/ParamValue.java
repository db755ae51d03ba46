/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * one value of a reply, with the name of its part.
 */
package com.ibm.ws.webservices.engine.xmlsoap.ext;

import javax.xml.namespace.QName;

public class ParamValue {

    private final QName name;
    private final Object value;

    public ParamValue(QName name, Object value) {
        this.name = name;
        this.value = value;
    }

    public QName getQName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
