/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * fills a bean from an element: each attribute and each simple child goes to the try...FromString
 * hooks, each child with children of its own to tryElementSetFromObject (as its DOM element).
 * The default hooks set the property the type description names through its setter.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BeanDeserializer implements Deserializer {

    private static final long serialVersionUID = 1L;

    protected final Class javaType;
    protected final QName xmlType;
    protected final TypeDesc typeDesc;
    protected Object value;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc) {
        this.javaType = javaType;
        this.xmlType = xmlType;
        this.typeDesc = typeDesc;
    }

    public String getMechanismType() {
        return Serializer.MECHANISM;
    }

    public void createValue() {
        try {
            value = javaType.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + javaType.getName(), e);
        }
    }

    public Object deserialize(Element element) {
        createValue();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr a = (Attr) attributes.item(i);
            if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                tryAttributeSetFromString(QNameTable.createQName(a.getNamespaceURI(), a.getLocalName()), a.getValue());
            }
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                QName q = QNameTable.createQName(n.getNamespaceURI(), n.getLocalName());
                if (hasElements((Element) n)) {
                    tryElementSetFromObject(q, n);
                } else {
                    tryElementSetFromString(q, n.getTextContent());
                }
            }
        }
        return value;
    }

    private static boolean hasElements(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return true;
            }
        }
        return false;
    }

    protected boolean tryElementSetFromString(QName qName, String text) {
        Method setter = setter(qName);
        if (setter == null) {
            return false;
        }
        set(setter, SimpleDeserializer.parse(text, setter.getParameterTypes()[0]));
        return true;
    }

    /** No attributes are described by these type descriptions. */
    protected boolean tryAttributeSetFromString(QName qName, String text) {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object object) {
        Method setter = setter(qName);
        if (setter == null || !setter.getParameterTypes()[0].isInstance(object)) {
            return false;
        }
        set(setter, object);
        return true;
    }

    private Method setter(QName qName) {
        FieldDesc f = typeDesc == null ? null : typeDesc.getFieldByXmlName(qName);
        if (f == null) {
            return null;
        }
        String name = "set" + Character.toUpperCase(f.getFieldName().charAt(0)) + f.getFieldName().substring(1);
        for (Method m : javaType.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
                return m;
            }
        }
        return null;
    }

    private void set(Method setter, Object v) {
        try {
            setter.invoke(value, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot set " + setter.getName() + " of " + javaType.getName(), e);
        }
    }
}
