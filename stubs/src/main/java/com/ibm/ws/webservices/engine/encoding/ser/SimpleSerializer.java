/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * writes a simple value (string, number, boolean, character) as an element holding its text.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.Serializer;

import javax.xml.namespace.QName;

public class SimpleSerializer implements Serializer {

    private static final long serialVersionUID = 1L;

    public String getMechanismType() {
        return MECHANISM;
    }

    public static boolean isSimple(Class type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
            || type == Boolean.class || type == Character.class;
    }

    public void serialize(QName name, Object value, StringBuilder xml) {
        start(name, xml);
        if (value == null) {
            xml.setLength(xml.length() - 1);
            xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/>");
            return;
        }
        escape(String.valueOf(value), xml);
        end(name, xml);
    }

    /** Appends the start tag; a qualified name is written with prefix "ns" and its declaration. */
    static void start(QName name, StringBuilder xml) {
        xml.append('<');
        if (name.getNamespaceURI().length() > 0) {
            xml.append("ns:").append(name.getLocalPart()).append(" xmlns:ns=\"");
            escape(name.getNamespaceURI(), xml);
            xml.append('"');
        } else {
            xml.append(name.getLocalPart());
        }
        xml.append('>');
    }

    static void end(QName name, StringBuilder xml) {
        xml.append("</").append(name.getNamespaceURI().length() > 0 ? "ns:" : "").append(name.getLocalPart()).append('>');
    }

    static void escape(String text, StringBuilder xml) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': xml.append("&lt;"); break;
                case '>': xml.append("&gt;"); break;
                case '&': xml.append("&amp;"); break;
                case '"': xml.append("&quot;"); break;
                default: xml.append(c);
            }
        }
    }
}
