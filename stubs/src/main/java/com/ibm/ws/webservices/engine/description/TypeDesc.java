/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * how a bean class maps to XML: its fields in order.
 */
package com.ibm.ws.webservices.engine.description;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class TypeDesc extends Options {

    private final Class javaType;
    private final List<FieldDesc> fields = new ArrayList<FieldDesc>();

    public TypeDesc(Class javaType) {
        this.javaType = javaType;
    }

    public Class getJavaType() {
        return javaType;
    }

    public void addFieldDesc(FieldDesc field) {
        fields.add(field);
    }

    public List<FieldDesc> getFields() {
        return fields;
    }

    public FieldDesc getFieldByXmlName(QName xmlName) {
        for (FieldDesc f : fields) {
            if (xmlName.equals(f.getXmlName())) {
                return f;
            }
        }
        return null;
    }
}
