/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * writes a value as an XML element.
 */
package com.ibm.ws.webservices.engine.encoding;

import javax.xml.namespace.QName;

public interface Serializer extends javax.xml.rpc.encoding.Serializer {

    String MECHANISM = "DOM";

    /** Appends the value as an element of this name. */
    void serialize(QName name, Object value, StringBuilder xml);
}
