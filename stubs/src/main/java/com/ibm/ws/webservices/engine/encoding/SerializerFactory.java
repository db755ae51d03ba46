/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * makes serializers for one Java type and XML type.
 */
package com.ibm.ws.webservices.engine.encoding;

public interface SerializerFactory extends javax.xml.rpc.encoding.SerializerFactory {
}
