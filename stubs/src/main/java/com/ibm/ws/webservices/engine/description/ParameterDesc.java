/*
 * Stand-in for the application server's web-services client engine (no registry serves it):
 * one part of an operation: its element name, mode (IN, OUT, INOUT), XML type and Java type.
 * The six flags of a generated description are accepted; this engine needs none of them.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class ParameterDesc extends Options {

    public static final byte IN = 1;
    public static final byte OUT = 2;
    public static final byte INOUT = 3;

    private final QName name;
    private final byte mode;
    private final QName typeQName;
    private final Class javaType;

    public ParameterDesc(QName name, byte mode, QName typeQName, Class javaType,
                         boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6) {
        this.name = name;
        this.mode = mode;
        this.typeQName = typeQName;
        this.javaType = javaType;
    }

    public QName getQName() {
        return name;
    }

    public byte getMode() {
        return mode;
    }

    public QName getTypeQName() {
        return typeQName;
    }

    public Class getJavaType() {
        return javaType;
    }
}
