/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * how one property of a bean maps to XML.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public abstract class FieldDesc {

    private String fieldName;
    private QName xmlName;
    private QName xmlType;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public QName getXmlName() {
        return xmlName;
    }

    public void setXmlName(QName xmlName) {
        this.xmlName = xmlName;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public void setXmlType(QName xmlType) {
        this.xmlType = xmlType;
    }
}
