/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * base of the deserializer factories; a type's generated "<type>_Helper" class, where there is
 * one, supplies its deserializer and type description.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;

public abstract class BaseDeserializerFactory implements DeserializerFactory {

    private static final long serialVersionUID = 1L;

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseDeserializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** A factory of this class for the types, or null when the class cannot make one. */
    public static DeserializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType) {
        return (DeserializerFactory) BaseSerializerFactory.newFactory(factoryClass, javaType, xmlType);
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singleton(Serializer.MECHANISM).iterator();
    }
}
