/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * base of the serializer factories; a type's generated "<type>_Helper" class, where there is
 * one, supplies its serializer and type description.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.QName;

public abstract class BaseSerializerFactory implements SerializerFactory {

    private static final long serialVersionUID = 1L;

    protected final Class javaType;
    protected final QName xmlType;

    protected BaseSerializerFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** A factory of this class for the types, or null when the class cannot make one. */
    public static SerializerFactory createFactory(Class factoryClass, Class javaType, QName xmlType) {
        return (SerializerFactory) newFactory(factoryClass, javaType, xmlType);
    }

    static Object newFactory(Class factoryClass, Class javaType, QName xmlType) {
        if (factoryClass == null) {
            return null;
        }
        try {
            return factoryClass.getConstructor(Class.class, QName.class).newInstance(javaType, xmlType);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Calls a static method of the type's "_Helper" class; null when there is none. */
    static Object helper(Class javaType, String method, Class[] types, Object[] args) {
        try {
            Class h = Class.forName(javaType.getName() + "_Helper", true, javaType.getClassLoader());
            return h.getMethod(method, types).invoke(null, args);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(javaType.getName() + "_Helper." + method + ": " + e, e);
        }
    }

    static TypeDesc typeDesc(Class javaType) {
        return (TypeDesc) helper(javaType, "getTypeDesc", new Class[0], new Object[0]);
    }

    public Iterator getSupportedMechanismTypes() {
        return Collections.singleton(Serializer.MECHANISM).iterator();
    }
}
