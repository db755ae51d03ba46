/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * writes a bean as an element with one child element per field of its type description, each
 * holding the value its getter (get<Field> or is<Field>) returns; null values are left out.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Serializer;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

public class BeanSerializer implements Serializer {

    private static final long serialVersionUID = 1L;

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;

    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return MECHANISM;
    }

    public void serialize(QName name, Object bean, StringBuilder xml) {
        if (typeDesc == null) {
            throw new IllegalStateException("no type description for " + javaType.getName());
        }
        SimpleSerializer.start(name, xml);
        for (FieldDesc f : typeDesc.getFields()) {
            Object v = property(bean, f.getFieldName());
            if (v != null) {
                new SimpleSerializer().serialize(f.getXmlName(), v, xml);
            }
        }
        SimpleSerializer.end(name, xml);
    }

    private Object property(Object bean, String field) {
        String cap = Character.toUpperCase(field.charAt(0)) + field.substring(1);
        for (String prefix : new String[] {"get", "is"}) {
            try {
                Method m = javaType.getMethod(prefix + cap);
                return m.invoke(bean);
            } catch (NoSuchMethodException e) {
                // try the other prefix
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read " + field + " of " + javaType.getName(), e);
            }
        }
        throw new IllegalStateException(javaType.getName() + " has no getter for " + field);
    }
}
