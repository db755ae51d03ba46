/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * reads a simple value (string, number, boolean, character) from an element's text.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.Deserializer;

import org.w3c.dom.Element;

public class SimpleDeserializer implements Deserializer {

    private static final long serialVersionUID = 1L;

    private final Class javaType;

    public SimpleDeserializer(Class javaType) {
        this.javaType = javaType;
    }

    public String getMechanismType() {
        return com.ibm.ws.webservices.engine.encoding.Serializer.MECHANISM;
    }

    public Object deserialize(Element element) {
        if ("true".equals(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
            return null;
        }
        return parse(element.getTextContent(), javaType);
    }

    public static long parselong(String text) {
        return Long.parseLong(text.trim());
    }

    public static boolean parseboolean(String text) {
        String t = text.trim();
        return "true".equals(t) || "1".equals(t);
    }

    /** The text as a value of this simple type. */
    public static Object parse(String text, Class type) {
        if (type == String.class || type == Object.class) {
            return text;
        }
        String t = text.trim();
        if (type == long.class || type == Long.class) {
            return Long.valueOf(t);
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(t);
        } else if (type == short.class || type == Short.class) {
            return Short.valueOf(t);
        } else if (type == byte.class || type == Byte.class) {
            return Byte.valueOf(t);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(t);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(t);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(parseboolean(t));
        } else if (type == char.class || type == Character.class) {
            return Character.valueOf(t.charAt(0));
        } else if (type == java.math.BigDecimal.class) {
            return new java.math.BigDecimal(t);
        } else if (type == java.math.BigInteger.class) {
            return new java.math.BigInteger(t);
        }
        throw new IllegalArgumentException("not a simple type: " + type.getName());
    }
}
