/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * makes the deserializer of a bean type: its helper's, else a BeanDeserializer over its type
 * description.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

public class BeanDeserializerFactory extends BaseDeserializerFactory {

    private static final long serialVersionUID = 1L;

    public BeanDeserializerFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        Deserializer d = (Deserializer) BaseSerializerFactory.helper(javaType, "getDeserializer",
            new Class[] {String.class, Class.class, QName.class}, new Object[] {mechanismType, javaType, xmlType});
        return d != null ? d : new BeanDeserializer(javaType, xmlType, BaseSerializerFactory.typeDesc(javaType));
    }
}
