/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * makes the serializer of a bean type: its helper's, else a BeanSerializer over its type
 * description.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

public class BeanSerializerFactory extends BaseSerializerFactory {

    private static final long serialVersionUID = 1L;

    public BeanSerializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Serializer getSerializerAs(String mechanismType) {
        Serializer s = (Serializer) helper(javaType, "getSerializer", new Class[] {String.class, Class.class, QName.class},
            new Object[] {mechanismType, javaType, xmlType});
        return s != null ? s : new BeanSerializer(javaType, xmlType, typeDesc(javaType));
    }
}
